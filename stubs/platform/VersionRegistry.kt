package platform

// Stand-in for Firebase's GlobalLibraryVersionRegistrar (not served): the one registry of library
// versions that components add to at run time.
class VersionRegistry(@Suppress("UNUSED_PARAMETER") kind: Int) {
    private val versions = HashSet<VersionEntry>()

    @Synchronized
    fun register(entry: VersionEntry) {
        versions += entry
    }

    @Synchronized
    fun getRegisteredVersions(): Set<VersionEntry> = HashSet(versions)

    companion object {
        @Volatile
        @JvmStatic
        var instance: VersionRegistry? = null
    }
}
