/*
 * Start-up screen view: loading, ready, or an initialization error.
 */
package views

import com.cysaria.domain.api.exception.InitException
import com.cysaria.v3.mvp.core.MvpView

interface StartupView : MvpView {
    fun showLoadingView()

    fun showReadyView()

    fun showInitError(e: InitException)
}
