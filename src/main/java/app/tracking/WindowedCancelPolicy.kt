package app.tracking

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.UpdateAvailability
import java.util.concurrent.TimeUnit

/**
 * Cancel policy with a fixed window: after the user cancels an update, no update is offered again
 * until the window (window in timeUnit) has passed since that cancel. Cancel times go to the store.
 */
class WindowedCancelPolicy(
    private val window: Long,
    private val timeUnit: TimeUnit,
    private val storage: CancelTimeStore,
) : TimedCancelPolicy, CancelTimeStore by storage {

    /** True when no cancel was saved, or the latest one is a full window ago or older. */
    override fun isExpired(): Boolean =
        Clock.SystemClock.now() - storage.getLatestCancelTime() >= timeUnit.toMillis(window)

    /** True when Play offers an update and no cancel within the window holds it back. */
    override fun checkEvent(event: AppUpdateInfo): Boolean =
        event.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && isExpired()
}
