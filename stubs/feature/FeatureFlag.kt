// Stand-in for a shrunk library's feature flag with its switch and override, and the set of all flags.
package feature

class FeatureFlag(override val name: String, val isEnabled: Boolean, val isOverridden: Boolean) : Feature {
    init {
        instances.add(this)
    }

    companion object {
        @JvmField
        val instances: MutableSet<Feature> = HashSet()
    }
}
