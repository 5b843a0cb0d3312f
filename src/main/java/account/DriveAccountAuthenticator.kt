package account

import android.content.Context

/** The app's account authenticator, built over the application context. */
class DriveAccountAuthenticator(val context: Context)
