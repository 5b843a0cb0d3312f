/*
 * Presenter of a custom URL screen that is also its web data source.
 */
package presenters

import com.cysaria.v3.mvp.core.Presenter
import views.CustomUrlView
import web.WebDataSource

interface CustomUrlPresenter : Presenter<CustomUrlView>, WebDataSource
