package switching

import feedbackstate.FeedbackState
import javax.inject.Provider

/** The feedback stage's state as the graph builds it; [id] is the binding's number in the graph. */
class IdSwitchingProvider(val id: Int, publishLogicProvider: Provider<*>) :
    FeedbackState(publishLogicProvider as Provider<out com.cysaria.domain.logic.PublishLogic>)
