package com.cysaria

/**
 * The app theme the user picks: light, dark or the system's setting.
 */
enum class UiMode {
    Light,
    Dark,
    System,
}
