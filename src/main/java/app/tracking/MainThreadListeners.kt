package app.tracking

import android.os.Handler
import android.os.Looper
import registry.ListenerRegistry
import listeners.EventListener

/** Registers the listener from a task posted to the main looper. */
fun ListenerRegistry.doRegisterListenerSafe(listener: EventListener) {
    // The post queues the task, so registration happens after this returns, in the main looper's
    // posting order.
    val handler = Handler(Looper.getMainLooper())
    handler.post { runRegister(listener) }
}

private fun ListenerRegistry.runRegister(listener: EventListener) {
    register(listener)
}

/** Unregisters the listener from a task posted to the main looper. */
fun ListenerRegistry.doUnregisterListenerSafe(listener: EventListener) {
    // Like registration, removal is queued and does not take effect before this call returns.
    val handler = Handler(Looper.getMainLooper())
    handler.post { runUnregister(listener) }
}

private fun ListenerRegistry.runUnregister(listener: EventListener) {
    unregister(listener)
}

fun ListenerRegistry.registerListener(listener: EventListener) {
    // On the main thread the call is queued; otherwise it registers right away.
    if (ThreadUtils.isMainThread()) {
        doRegisterListenerSafe(listener)
    } else {
        register(listener)
    }
}

fun ListenerRegistry.unregisterListener(listener: EventListener) {
    if (ThreadUtils.isMainThread()) {
        doUnregisterListenerSafe(listener)
    } else {
        unregister(listener)
    }
}
