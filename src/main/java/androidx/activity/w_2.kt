package androidx.activity

import androidx.lifecycle.ViewModelProvider
import com.cysaria.v3.ui.snap.CreateSnapActivity
import com.cysaria.v3.ui.snap.CreateSnapViewModel

/** Back in the snap editor, enabled past the photo stage: goes back one stage. */
class w_2(private val activity: CreateSnapActivity) : OnBackPressedCallback(false) {

    override fun handleOnBackPressed() {
        val viewModel = ViewModelProvider(activity)[CreateSnapViewModel::class.java]
        viewModel.savedStateHandle["savedState_snapIndex"] = viewModel.snapIndexState.value - 1
    }
}
