package infostate

import com.cysaria.domain.logic.PublishLogic
import com.cysaria.domain.logic.UpdateLogic
import com.cysaria.domain.prefs.UpdatePrefs
import com.cysaria.v3.ui.post.domain.PostInfoLimitsUseCase
import javax.inject.Provider

/** What the info stage's view model is built from. */
open class InfoState(
    private val publishLogicProvider: Provider<out PublishLogic>,
    private val updateLogicProvider: Provider<out UpdateLogic>,
    private val updatePrefsProvider: Provider<out UpdatePrefs>,
) {
    val publishLogic: PublishLogic get() = publishLogicProvider.get()
    val updateLogic: UpdateLogic get() = updateLogicProvider.get()
    val limitsUseCase: PostInfoLimitsUseCase get() = PostInfoLimitsUseCase(updatePrefsProvider.get())
}
