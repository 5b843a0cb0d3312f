package viewmodel

import com.cysaria.domain.logic.PublishLogic
import com.cysaria.domain.logic.UpdateLogic
import com.cysaria.v3.ui.snap.comment.SnapAddCommentViewModel
import javax.inject.Provider

/**
 * Builds the snap comment screen's view model from the update and publish logic the graph hands
 * in; [id] is the graph's number for this provider.
 */
class SnapCommentViewModelProvider(
    private val updateLogic: Provider<*>,
    private val publishLogic: Provider<*>,
    val id: Int,
) : Provider<SnapAddCommentViewModel> {
    override fun get() = SnapAddCommentViewModel(updateLogic.get() as UpdateLogic, publishLogic.get() as PublishLogic)
}
