package androidx.credentials

// Stand-in for a shrunk credential manager callback holder (only its type is used).
interface f_2
