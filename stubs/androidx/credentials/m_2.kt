package androidx.credentials

// Stand-in for a shrunk credential response (only its type is used).
interface m_2
