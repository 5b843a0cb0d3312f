package app.db

import com.cysaria.R
import android.content.Context

/**
 * Uses applicationContext so an Activity passed in is not retained.
 */
class DatabaseProvider(context: Context) : DatabaseSource {
    // The last argument is the resource id of the ORMLite config file
    val helper = DatabaseHelper(context.applicationContext, "drive2.db", null, 9, R.raw.ormlite_config)
}
