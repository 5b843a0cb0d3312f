package S2

import android.content.Context
import android.content.SharedPreferences
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

// Stand-in for the Play services sign-in storage (not served): its lock a and preferences b; a(context)
// gives the one storage, b() and c() read the stored account and options.
class a_2 private constructor(context: Context) {
    @JvmField
    val a: Lock = ReentrantLock()

    @JvmField
    val b: SharedPreferences = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE)

    fun b(): String? = b.getString("defaultGoogleSignInAccount", null)

    fun c(): String? = b.getString("googleSignInOptions", null)

    companion object {
        private var instance: a_2? = null

        @JvmStatic
        @Synchronized
        fun a(context: Context): a_2 = instance ?: a_2(context.applicationContext).also { instance = it }
    }
}
