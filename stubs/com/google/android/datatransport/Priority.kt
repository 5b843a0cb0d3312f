// Stand-in for Firebase data transport's event priority (not served here).
package com.google.android.datatransport

enum class Priority { DEFAULT, VERY_LOW, HIGHEST }
