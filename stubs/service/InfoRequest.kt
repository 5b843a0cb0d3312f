package service

// Stand-in for a Play services info request (shrunk): the name asked for.
class InfoRequest(val name: String?)
