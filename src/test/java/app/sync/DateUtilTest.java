package app.sync;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DateUtilTest {

    @Before
    public void setUp() {
        new AppPrefs(RuntimeEnvironment.getApplication());
    }

    @Test
    public void addedDateHelpers() {
        long instant = 1700000000L; // 2023-11-14 22:13:20 GMT
        assertEquals(DateUtil.truncateToDay(instant), DateUtil.parseUnixTime(DateUtil.formatDaysAgo(instant, 0)));
        assertEquals(1L, DateUtil.parseUnixTime("not a date"));
        assertEquals(instant, DateUtil.toUnixTime(DateUtil.toLocalTime(instant)));
        assertEquals(318, DateUtil.getDayOfYear(instant));
        assertEquals("2023", DateUtil.getYear(instant));
        assertEquals("22", DateUtil.getHourOfDay(instant));
        long day = DateUtil.truncateToDay(instant);
        assertEquals(DateUtil.formatDateTime(day + 9 * 3600), DateUtil.formatDateTime(instant, 9 * 3600));
        assertEquals("2023-11-14", DateUtil.formatDateForUrl(instant));
    }
}
