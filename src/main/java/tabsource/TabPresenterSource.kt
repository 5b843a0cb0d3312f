package tabsource

import a2.ReviewUseCase
import android.content.Context
import com.cysaria.UiModeController
import com.cysaria.domain.prefs.AppPrefs
import javax.inject.Provider
import platform.DefaultInAppReview

/**
 * Builds on each get() a use case the screens' presenters take: with factory id 0 the in-app review
 * one over the app preferences ([first]); otherwise the UiModeController over the context ([first])
 * and the app preferences ([second]).
 */
class TabPresenterSource(val first: Provider<*>, val second: Provider<*>, val factoryId: Int = -1) : Provider<Any> {
    override fun get(): Any = when (factoryId) {
        0 -> ReviewUseCase(first.get() as AppPrefs, DefaultInAppReview())
        else -> UiModeController(first.get() as Context, second.get() as AppPrefs)
    }
}
