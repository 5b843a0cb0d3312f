package app.di

import androidx.lifecycle.L_2
import com.cysaria.App
import com.cysaria.dagger.LogicModule_ProvideAuthLogicFactory
import com.cysaria.domain.logic.AuthLogic
import com.cysaria.domain.prefs.UpdatePrefs
import com.cysaria.SwitchingProvider
import com.cysaria.UiModeController
import com.cysaria.v3.reception.ReceptionPresenter
import com.cysaria.v3.settings.UiModeViewModel
import com.cysaria.v3.ui.post.domain.PostInfoLimitsUseCase
import javax.inject.Provider

/**
 * switchId picks what get() returns: 0 gives back source itself, and 1 to 3 each cast source to a
 * different type. Any other value takes the last branch.
 */
class ProviderFactory(
    val switchId: Int,
    val source: Any
) : Provider<Any> {

    // The module argument only selects this overload; the source must wrap the App instance.
    constructor(module: L_2, source: ProviderFactory) : this(1, source)

    /**
     * Id 0 returns the same object on every call. Ids 1 to 4 build or fetch a value on each call,
     * and a wrong source type throws ClassCastException.
     */
    override fun get(): Any {
        return when (switchId) {
            0 -> source
            1 -> ((source as ProviderFactory).source as App).applicationContext
            2 -> ReceptionPresenter((source as LogicModule_ProvideAuthLogicFactory).get() as AuthLogic)
            3 -> UiModeViewModel((source as Provider<*>).get() as UiModeController)
            else -> PostInfoLimitsUseCase((source as SwitchingProvider<*>).get() as UpdatePrefs)
        }
    }

    /** The held object, as id 0 gives it; the injectors read it directly. */
    @JvmField
    val instance: Any = source

    companion object {
        /** Holds [source] and gives it back on every get(), like [of]. */
        @JvmStatic
        fun create(source: Any?): ProviderFactory = of(source)

        @JvmStatic
        fun of(source: Any?): ProviderFactory {
            // Rejecting null here means id 0 never hands out null from get().
            if (source == null) {
                throw NullPointerException("instance cannot be null")
            } else {
                return ProviderFactory(0, source)
            }
        }
    }
}
