package k4

// Stand-in for Firebase's @UiThread executor qualifier (not served).
@Retention(AnnotationRetention.RUNTIME)
annotation class b_2
