package base

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty

/** A plain fragment of the image picker, with a view binding over its current view. */
abstract class BaseFragment : Fragment() {

    /** The binding of this fragment's current view; reading it without a view throws. */
    fun <T : ViewBinding> viewBindingLazy(bind: (View) -> T): ReadOnlyProperty<Fragment, T> =
        ReadOnlyProperty { owner, _ -> bind(owner.requireView()) }
}
