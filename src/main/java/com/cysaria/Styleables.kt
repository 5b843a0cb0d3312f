package com.cysaria

/** The attribute sets the app's own views read, by the index each view reads them at. */
object Styleables {
    @JvmField
    val AppWebView: IntArray = R.styleable.AppWebView

    @JvmField
    val BottomNavigationImageView: IntArray = R.styleable.BottomNavigationImageView

    @JvmField
    val ChatMessageView: IntArray = R.styleable.ChatMessageView
}
