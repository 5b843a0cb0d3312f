package k4

// Stand-in for Firebase's @Background executor qualifier (not served).
@Retention(AnnotationRetention.RUNTIME)
annotation class d_2
