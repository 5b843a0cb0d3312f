/*
 * Home tab presenter for a web tab view, also its web data source.
 */
package presenters

import com.cysaria.v3.mvp.core.Presenter
import web.WebDataSource
import web.WebTabView

interface HomeTabPresenter : Presenter<WebTabView>, WebDataSource
