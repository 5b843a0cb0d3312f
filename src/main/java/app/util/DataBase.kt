package app.util

/** The base of the app's stateless singletons, such as CoordinatorBehavior.INSTANCE; it holds nothing. */
abstract class DataBase
