package k4

// Stand-in for Firebase's @Lightweight executor qualifier (not served).
@Retention(AnnotationRetention.RUNTIME)
annotation class c_2
