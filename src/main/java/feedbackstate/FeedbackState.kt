package feedbackstate

import com.cysaria.domain.logic.PublishLogic
import javax.inject.Provider

/** What the feedback stage's view model is built from. */
open class FeedbackState(val publishLogicProvider: Provider<out PublishLogic>)
