/*
 * Checks in Robolectric that the app name reads the same through the com.cysaria and
 * com.cysaria.v3 R classes, and that the package name matches.
 */
package com.cysaria

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    @Test
    fun appResourcesLoad() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        assertEquals(context.getString(com.cysaria.v3.R.string.app_name), context.getString(R.string.app_name))
        assertEquals("com.cysaria.business_account", context.packageName)
    }
}
