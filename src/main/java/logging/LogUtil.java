package logging;

import android.util.Log;

/**
 * Writes to the Android log under one app tag, or under a caller's tag where one is given.
 * Messages longer than the log's line limit are split into several lines so none is cut off.
 */
public class LogUtil {

    private static final String TAG = "TravellerBuddy";
    // The log drops the rest of an entry beyond about 4000 characters.
    private static final int MAX_LENGTH = 4000;

    private static void write(int priority, String tag, String message) {
        String text = String.valueOf(message);
        for (int start = 0; start < text.length() || start == 0; start += MAX_LENGTH) {
            int end = Math.min(text.length(), start + MAX_LENGTH);
            Log.println(priority, tag, text.substring(start, end));
            if (end >= text.length()) {
                break;
            }
        }
    }

    public static void debug(String message) {
        write(Log.DEBUG, TAG, message);
    }

    /** Same as debug(message). */
    public static void d(String message) {
        debug(message);
    }

    public static void info(String message) {
        write(Log.INFO, TAG, message);
    }

    public static void info(String tag, String message) {
        write(Log.INFO, tag, message);
    }

    public static void error(String message) {
        write(Log.ERROR, TAG, message);
    }

    /** Same as debug(message). */
    public static void log(String message) {
        debug(message);
    }

    /** Same as info(message). */
    public static void logInfo(String message) {
        info(message);
    }

    /** Same as info(tag, message). */
    public static void logInfo(String tag, String message) {
        info(tag, message);
    }

    /** Same as error(message). */
    public static void logError(String message) {
        error(message);
    }
}
