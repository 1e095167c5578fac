package app.tracking

/** Source of the current time, in milliseconds since the epoch. */
interface Clock {

    fun now(): Long

    /** The system's wall clock. */
    object SystemClock : Clock {
        override fun now(): Long = System.currentTimeMillis()
    }
}
