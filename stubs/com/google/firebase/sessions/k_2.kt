package com.google.firebase.sessions

// Stand-in for a shrunk Firebase sessions component (not served): b tells which app detail it
// gives (7 target SDK, 8 minimum SDK, 9 device type, else the installer).
class k_2(@JvmField val b: Int)
