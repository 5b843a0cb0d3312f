package k4

// Stand-in for Firebase's @Blocking executor qualifier (not served).
@Retention(AnnotationRetention.RUNTIME)
annotation class a_2
