package platform

// Stand-in for Firebase's DefaultUserAgentPublisher (not served): the user agent made of the
// component libraries and the registered ones, as "name/version" pairs.
class VersionPublisher(private val entries: Set<VersionEntry>, private val registry: VersionRegistry?) {
    fun getUserAgent(): String =
        (entries + registry?.getRegisteredVersions().orEmpty()).joinToString(" ") { "${it.libraryName}/${it.version}" }
}
