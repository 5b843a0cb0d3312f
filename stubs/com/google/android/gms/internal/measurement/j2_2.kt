package com.google.android.gms.internal.measurement

// Stand-in for a shrunk measurement metadata message (Play services not served).
class j2_2
