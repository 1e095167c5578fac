package app.tracking

import android.os.Looper

/** Tells whether the caller runs on the main (UI) thread. */
object ThreadUtils {

    fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()
}
