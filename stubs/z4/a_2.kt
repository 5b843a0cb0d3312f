package z4

// Stand-in for Crashlytics' app settings (not served); only its type is checked.
interface a_2
