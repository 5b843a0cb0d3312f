package l4

// Stand-in for Firebase's Qualified (not served): a type under a qualifier annotation.
data class n_2(val qualifier: Class<out Annotation>, val type: Class<*>)
