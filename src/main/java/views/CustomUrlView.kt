package views

import com.cysaria.v3.mvp.core.MvpView

interface CustomUrlView : MvpView {
    val url: String?
}
