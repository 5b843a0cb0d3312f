package navigation

/** A place the app can navigate to: a chat, a URL. */
abstract class Destination
