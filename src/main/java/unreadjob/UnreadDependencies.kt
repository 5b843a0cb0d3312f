package unreadjob

import javax.inject.Provider

/**
 * What the unread worker is built from: the site logic and the notification prefs.
 */
class UnreadDependencies(val driveLogicFactory: Provider<*>, val notificationPrefsProvider: Provider<*>)
