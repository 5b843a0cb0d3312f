/*
 * More tab presenter, which loads its data with or without a forced reload.
 */
package presenters

import com.cysaria.v3.mvp.core.Presenter
import views.MoreTabView

interface MoreTabPresenter : Presenter<MoreTabView> {
    fun loadData(forceReload: Boolean)
}
