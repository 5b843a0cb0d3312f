package W2

// Stand-in for Play services' IAccountAccessor (shrunk).
interface g_2
