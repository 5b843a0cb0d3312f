package views

import com.cysaria.v3.mvp.core.MvpView

interface ChatView : MvpView
