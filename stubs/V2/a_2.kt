package V2

// Stand-in for Play services' ApiKey (shrunk): the key of an API client in the manager.
data class a_2(@JvmField val name: String)
