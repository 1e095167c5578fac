/*
 * Stores the latest cancellation time in SharedPreferences, taking the current time from an
 * injectable Clock.
 */
package app.tracking

import android.content.SharedPreferences

class PrefsCancelTimeStore(
    private val storage: SharedPreferences,
    private val clock: Clock = Clock.SystemClock,
) : CancelTimeStore, Tagged {

    override fun saveCancelTime() {
        val now = clock.now()
        logger.info("Saving time cancelled: %d", now)
        // apply updates the in-memory preferences immediately and writes them to disk in the
        // background.
        storage.edit().putLong("latestTimeCancelled", now).apply()
    }

    override fun getName(): String = Tagged.TagHelper.defaultName(this)

    override fun getLatestCancelTime(): Long {
        // Returns 0 when no cancel time has been saved yet.
        return storage.getLong("latestTimeCancelled", 0)
    }

    override fun getTag(): String = Tagged.TagHelper.buildTag(this)
}
