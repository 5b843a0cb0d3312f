package k3

// Stand-in for the Play services sign-in client (not served); only its type is used.
interface b_2
