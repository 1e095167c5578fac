/*
 * Pairs a stored cancel time with an expiry window. The default factory uses a one-day window over
 * a SharedPreferences-backed store.
 */
package app.tracking

import android.content.SharedPreferences
import com.google.android.play.core.appupdate.AppUpdateInfo
import java.util.concurrent.TimeUnit

interface TimedCancelPolicy : CancelTimeStore {

    fun isExpired(): Boolean

    fun checkEvent(event: AppUpdateInfo): Boolean

    companion object FACTORY {
        fun create(storage: SharedPreferences) =
            createWithWindow(1, TimeUnit.DAYS, CancelTimeStore.create(storage))

        /**
         * The window is a length paired with a unit; create passes 1 with DAYS.
         */
        fun createWithWindow(
            window: Long,
            timeUnit: TimeUnit,
            storage: CancelTimeStore
        ): TimedCancelPolicy {
            return WindowedCancelPolicy(window, timeUnit, storage)
        }
    }
}
