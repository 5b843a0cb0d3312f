package M

/**
 * What a social network's sign-in gives the app: the network's name as the server knows it
 * ("vkontakte", "yandex", "google"), its access token, and the user id and e-mail where it has them.
 */
class SocialAuthData(val network: String, val token: String, val userId: String?, val email: String?)
