/*
 * View of the tab manager: notification permission, custom URLs, registration and user changes.
 */
package views

import com.cysaria.v3.model.User
import com.cysaria.v3.mvp.core.MvpView

interface TabManagerView : MvpView {
    fun requestPostNotificationsPermission()

    fun openCustomUrl(url: String, title: String?)

    fun openRegistration()

    fun onUserChanged(user: User?)

    fun userUnauthenticated()
}
