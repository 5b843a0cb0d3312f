/*
 * Casts the results of three untyped providers to the info stage's logic and use case. Every
 * property read calls get() again, and a provider of another type throws ClassCastException there.
 */
package infostate

import com.cysaria.domain.logic.PublishLogic
import com.cysaria.domain.logic.UpdateLogic
import com.cysaria.v3.ui.post.domain.PostInfoLimitsUseCase
import javax.inject.Provider

/** What the info stage's view model is built from. */
open class InfoState(
    private val publishLogicProvider: Provider<*>,
    private val updateLogicProvider: Provider<*>,
    private val limitsProvider: Provider<*>,
) {
    val publishLogic: PublishLogic get() = publishLogicProvider.get() as PublishLogic
    val updateLogic: UpdateLogic get() = updateLogicProvider.get() as UpdateLogic
    val limitsUseCase: PostInfoLimitsUseCase get() = limitsProvider.get() as PostInfoLimitsUseCase
}
