package f0

import android.app.Application

// Stand-in for a shrunk library's activity lifecycle callbacks, unregistered when no longer needed.
interface a_2 : Application.ActivityLifecycleCallbacks
