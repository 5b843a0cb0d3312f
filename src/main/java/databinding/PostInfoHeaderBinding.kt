package databinding

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.cysaria.R

/** Binding of layout/post_info_header: mileage and unit, price and currency, publish date of a car post. */
class PostInfoHeaderBinding private constructor(
    private val rootView: LinearLayout,
    val txtPrimary: EditText,
    val spPrimary: Spinner,
    val mileageError: TextView,
    val txtAction: EditText,
    val spSecondary: Spinner,
    val priceError: TextView,
    val publishDateView: TextView,
    val btnAction: View,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    /** mileageEdit is the same view as txtPrimary. */
    val mileageEdit: EditText get() = txtPrimary

    /** mileageUnitSpinner is the same view as spPrimary. */
    val mileageUnitSpinner: Spinner get() = spPrimary

    /** priceEdit is the same view as txtAction. */
    val priceEdit: EditText get() = txtAction

    /** priceUnitSpinner is the same view as spSecondary. */
    val priceUnitSpinner: Spinner get() = spSecondary

    companion object {
        @JvmStatic
        fun bind(view: View): PostInfoHeaderBinding {
            val root = view as LinearLayout
            return PostInfoHeaderBinding(
                root,
                root.requireViewById(R.id.txtPrimary),
                root.requireViewById(R.id.spPrimary),
                root.requireViewById(R.id.mileageError),
                root.requireViewById(R.id.txtAction),
                root.requireViewById(R.id.spSecondary),
                root.requireViewById(R.id.priceError),
                root.requireViewById(R.id.publishDateView),
                root.requireViewById(R.id.btnAction),
            )
        }
    }
}
