package picker

import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.format.DateFormat
import androidx.fragment.app.DialogFragment
import org.joda.time.DateTime
import org.joda.time.LocalTime
import utils.BundleUtils

/** Picks a time, starting at the DateTime in "ARG_DATE"; the picked LocalTime goes to the fragment result under this dialog's tag. */
class PostTimePickerFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val date = requireArguments().getSerializable("ARG_DATE") as DateTime
        return TimePickerDialog(requireContext(), { _, hour, minute ->
            parentFragmentManager.setFragmentResult(tag ?: "", BundleUtils.bundleOf(BundleUtils.RESULT to LocalTime(hour, minute)))
        }, date.hourOfDay, date.minuteOfHour, DateFormat.is24HourFormat(requireContext()))
    }
}
