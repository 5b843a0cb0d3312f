package base

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.vk.api.sdk.okhttp.SdkUtils
import kotlin.properties.ReadOnlyProperty

/** A plain fragment of the image picker, with its view binding made on first read. */
abstract class BaseFragment : Fragment() {

    /** The binding of this fragment's view, made on its first read and dropped with the view. */
    fun <T : ViewBinding> viewBindingLazy(bind: (View) -> T): ReadOnlyProperty<Fragment, T> {
        val holder = SdkUtils.viewBindingLazy(this, bind)
        return ReadOnlyProperty { owner, property -> holder.getValue(owner, property) }
    }
}
