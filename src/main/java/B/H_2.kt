package B

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.cysaria.v3.content.AddContentBottomSheetDialogFragment
import com.cysaria.v3.ui.common.DriveActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Kind 26 opens the editor picked in the add-content sheet on the activity in [value]; kind 10
 * ends an in-app review flow, which reports nothing back.
 */
class H_2(private val kind: Int, private val value: Any?) : FragmentResultListener, OnCompleteListener<Void?> {

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        if (kind == 26) {
            val id = result.get(AddContentBottomSheetDialogFragment.RESULT_ID) as Long?
            (value as DriveActivity).openCreateEditor(result.getInt(AddContentBottomSheetDialogFragment.RESULT_TYPE), id)
        }
    }

    override fun onComplete(task: Task<Void?>) = Unit
}
