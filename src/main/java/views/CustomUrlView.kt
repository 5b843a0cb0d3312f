/*
 * View of a custom URL page: its URL, loading, reloading, cache and title.
 */
package views

import com.cysaria.v3.mvp.core.MvpView

interface CustomUrlView : MvpView {
    val url: String?

    fun isSpecialUrl(): Boolean

    fun stopLoading()

    fun reloadPage(forceReload: Boolean)

    fun clearWebCache()

    fun isTitleVisible(): Boolean
}
