package platform

// Stand-in for Firebase's LibraryVersion (not served): a library name and its version.
data class VersionEntry(val libraryName: String, val version: String)
