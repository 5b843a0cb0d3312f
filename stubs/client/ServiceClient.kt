package client

// Stand-in for a Play services client (shrunk): gives the bound remote service.
interface ServiceClient {
    fun getService(): Any
}
