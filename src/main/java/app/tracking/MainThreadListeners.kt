/*
 * Extension functions that register or unregister an install-state listener on AppUpdateManager.
 * When the caller is already on the main thread, the call is posted to the main looper; otherwise
 * it is made directly.
 */
package app.tracking

import android.os.Handler
import android.os.Looper
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallStateUpdatedListener

/** Registers the listener from a task posted to the main looper. */
fun AppUpdateManager.doRegisterListenerSafe(listener: InstallStateUpdatedListener) {
    // Posting runs the registration in a later main-looper message, after the caller's current one
    // returns.
    val handler = Handler(Looper.getMainLooper())
    handler.post { runRegister(listener) }
}

private fun AppUpdateManager.runRegister(listener: InstallStateUpdatedListener) {
    registerListener(listener)
}

/** Unregisters the listener from a task posted to the main looper. */
fun AppUpdateManager.doUnregisterListenerSafe(listener: InstallStateUpdatedListener) {
    val handler = Handler(Looper.getMainLooper())
    handler.post { runUnregister(listener) }
}

private fun AppUpdateManager.runUnregister(listener: InstallStateUpdatedListener) {
    unregisterListener(listener)
}

fun AppUpdateManager.registerListener(listener: InstallStateUpdatedListener) {
    if (ThreadUtils.isMainThread()) {
        doRegisterListenerSafe(listener)
    } else {
        // Kotlin resolves this unqualified call to AppUpdateManager's own member function, because
        // members take precedence over extensions with the same signature.
        registerListener(listener)
    }
}

fun AppUpdateManager.unregisterListener(listener: InstallStateUpdatedListener) {
    if (ThreadUtils.isMainThread()) {
        doUnregisterListenerSafe(listener)
    } else {
        unregisterListener(listener)
    }
}
