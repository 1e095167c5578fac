package app.tracking;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The update cancel policy: a cancel holds updates back for the window, then the policy expires.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WindowedCancelPolicyTest {

    /** A store holding one fixed cancel time. */
    private static CancelTimeStore cancelledAt(final long time) {
        return new CancelTimeStore() {
            @Override
            public void saveCancelTime() {
            }

            @Override
            public long getLatestCancelTime() {
                return time;
            }
        };
    }

    @Test
    public void window() {
        long now = System.currentTimeMillis();
        assertTrue(new WindowedCancelPolicy(1, TimeUnit.DAYS, cancelledAt(0)).isExpired());
        assertFalse(new WindowedCancelPolicy(1, TimeUnit.DAYS, cancelledAt(now - TimeUnit.HOURS.toMillis(1))).isExpired());
        assertTrue(new WindowedCancelPolicy(1, TimeUnit.DAYS, cancelledAt(now - TimeUnit.DAYS.toMillis(2))).isExpired());
        assertTrue(new WindowedCancelPolicy(30, TimeUnit.MINUTES, cancelledAt(now - TimeUnit.HOURS.toMillis(1))).isExpired());
    }

    @Test
    public void cancelSavedInPreferences() {
        TimedCancelPolicy policy = TimedCancelPolicy.FACTORY2.create(
                RuntimeEnvironment.getApplication().getSharedPreferences("uiState", Context.MODE_PRIVATE));
        assertTrue(policy.isExpired());
        policy.saveCancelTime();
        assertFalse(policy.isExpired());
    }
}
