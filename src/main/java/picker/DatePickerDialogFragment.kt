package picker

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.cysaria.v3.ui.post.info.PostInfoFragment
import org.joda.time.DateTime
import utils.BundleUtils

/**
 * Picks a date, starting at the DateTime in "arg_date". The picked day (at the time of "arg_date")
 * goes to the fragment result under this dialog's tag; then the time picker opens.
 */
class DatePickerDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val date = requireArguments().getSerializable("arg_date") as DateTime
        return DatePickerDialog(requireContext(), { _, year, month, day ->
            val picked = date.withDate(year, month + 1, day)
            parentFragmentManager.setFragmentResult(tag ?: "", BundleUtils.bundleOf(BundleUtils.RESULT to picked))
            PostTimePickerFragment().apply { arguments = BundleUtils.bundleOf("ARG_DATE" to picked) }
                .show(parentFragmentManager, PostInfoFragment.REQUEST_TIME)
        }, date.year, date.monthOfYear - 1, date.dayOfMonth)
    }
}
