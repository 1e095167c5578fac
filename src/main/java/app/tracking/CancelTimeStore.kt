/*
 * Saves and reads the time of the latest cancellation; the factory backs the store with
 * SharedPreferences.
 */
package app.tracking

import android.content.SharedPreferences

interface CancelTimeStore {

    fun saveCancelTime()

    fun getLatestCancelTime(): Long

    companion object FACTORY {
        fun create(storage: SharedPreferences): CancelTimeStore {
            return PrefsCancelTimeStore(storage)
        }
    }
}
