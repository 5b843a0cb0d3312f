package presenters

import com.cysaria.v3.mvp.core.Presenter
import views.StartupView

interface StartupPresenter : Presenter<StartupView> {
    /** The state type the start-up screen is declared with. */
    interface State

    fun performUpdates()
}
