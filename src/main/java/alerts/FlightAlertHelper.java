package alerts;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Keeps track, for this app session, of the flight alerts the server pushed: which flight trip
 * items have an alert waiting, which flight the user has open (from the trip list, an alert or an
 * online check-in notification), and which alerts were already shown. Logging out clears it.
 */
public class FlightAlertHelper {

    private static final String TAG = "FlightAlertHelper";

    private static final Set<String> pendingAlerts = new LinkedHashSet<>();
    private static final Set<String> shownAlerts = new HashSet<>();
    private static String activeFlightId;

    /** Makes sure an alert for a flight that was already shown can be scheduled again. */
    public static synchronized void init() {
        shownAlerts.retainAll(pendingAlerts);
    }

    /** Records a pushed alert for the flight trip item; a blank id is ignored. */
    public static synchronized void scheduleAlert(String tripItemId) {
        if (tripItemId == null || tripItemId.isEmpty()) {
            return;
        }
        shownAlerts.remove(tripItemId);
        pendingAlerts.add(tripItemId);
    }

    /** Records the flight the user is opening. */
    public static synchronized void setActiveFlight(String tripItemId) {
        activeFlightId = tripItemId;
    }

    /** A flight opened from its alert notification: it becomes the active flight. */
    public static synchronized void markFlightAlert(String tripItemId) {
        setActiveFlight(tripItemId);
    }

    /** An online check-in opened from its notification: its flight becomes the active flight. */
    public static synchronized void markOnlineCheckInOpened(String tripItemId) {
        setActiveFlight(tripItemId);
    }

    /** After a sync: alerts already shown are dropped, the others stay waiting. */
    public static synchronized void refreshFlightAlerts() {
        pendingAlerts.removeAll(shownAlerts);
        shownAlerts.clear();
    }

    /** True while an alert is waiting that has not been shown. */
    public static synchronized boolean isEnabled() {
        for (String id : pendingAlerts) {
            if (!shownAlerts.contains(id)) {
                return true;
            }
        }
        return false;
    }

    /** Hands the waiting alerts to the screen that has come to the front. */
    public static synchronized void start(Activity activity, Context app) {
        for (String id : pendingAlerts) {
            if (!shownAlerts.contains(id)) {
                Log.i(TAG, "flight alert waiting for trip item " + id + " on " + activity.getLocalClassName());
            }
        }
    }

    /** Marks every waiting alert as shown. */
    public static synchronized void markShown() {
        shownAlerts.addAll(pendingAlerts);
    }

    /** The flight detail screen is open: the active flight's alert counts as shown. */
    public static synchronized void show(Activity activity, Context app) {
        if (activeFlightId != null && pendingAlerts.contains(activeFlightId)) {
            shownAlerts.add(activeFlightId);
        }
    }

    /** Forgets everything, on logout. */
    public static synchronized void clearAlerts() {
        pendingAlerts.clear();
        shownAlerts.clear();
        activeFlightId = null;
    }
}
