// Stand-in for Play services' resolution screen (not served here): there is nothing to resolve, so
// it closes at once as cancelled.
package com.google.android.gms.common.api

import android.app.Activity
import android.os.Bundle

class GoogleApiActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }
}
