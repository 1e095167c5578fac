package app.tracking

import android.util.Log

/** Writes formatted lines to the Android log under one tag. */
class Logger(private val tag: String) {

    fun info(format: String, vararg args: Any?) {
        Log.i(tag, String.format(format, *args))
    }
}

/** The logger of a tagged class, under its tag. */
val Tagged.logger: Logger
    get() = Logger(getTag())

/** Cuts the string to the 23 characters Android allows in a log tag. */
fun String.asTag(): String = take(23)
