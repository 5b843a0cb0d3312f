package web

import com.cysaria.v3.mvp.core.MvpView

/** The view of a web tab; it needs only what every view has. */
interface WebTabView : MvpView
