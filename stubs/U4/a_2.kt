package U4

// Stand-in for Firebase's LibraryVersion (shrunk): a library name and version.
class a_2(val libraryName: String, val version: String)
