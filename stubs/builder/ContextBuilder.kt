package builder

import android.content.Context

// Stand-in for the datatransport runtime's component builder (shrunk): it holds the application
// context it is given.
class ContextBuilder {
    var context: Context? = null
}
