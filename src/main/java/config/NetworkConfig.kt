package config

/**
 * What the HTTP clients send about the app: the User-Agent.
 */
interface NetworkConfig {
    val userAgent: String
}
