package D5

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import kotlin.properties.ReadOnlyProperty

/**
 * A fragment the app's graph injects when it attaches; it hands [injector] on to its own child
 * fragments.
 */
abstract class b_2 : Fragment(), HasAndroidInjector {
    @JvmField
    var injector: DispatchingAndroidInjector<Any>? = null

    override fun androidInjector(): AndroidInjector<Any>? = injector

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    /** The binding of this fragment's current view; reading it without a view throws. */
    fun <T : ViewBinding> viewBindingLazy(bind: (View) -> T): ReadOnlyProperty<Fragment, T> =
        ReadOnlyProperty { owner, _ -> bind(owner.requireView()) }
}
