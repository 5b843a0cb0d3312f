// Stand-in for a shrunk library's registry of feature flags; reading it makes its flags exist.
package feature

object FeatureRegistry {
    @JvmField
    val firstFeature: Feature? = FeatureFlag.instances.firstOrNull()
}
