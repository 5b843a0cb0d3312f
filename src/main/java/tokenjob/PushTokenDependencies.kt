package tokenjob

import javax.inject.Provider

/**
 * What the push-token worker is built from: the auth logic and the provider of the token source.
 */
class PushTokenDependencies(val authLogicFactory: Provider<*>, val kind: Int, val pushHelperProvider: Provider<*>)
