package com.selvilio.app.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.selvilio.app.R;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.entity.Faq;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Help: the questions on the server come with the sync the refresh button runs; the list searches
 * them by title, and a question found opens its answer page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class HelpTest {

    @Before
    public void setUp() throws Exception {
        SignedInRig.begin();
    }

    @After
    public void tearDown() {
        SignedInRig.end();
    }

    private static String faq(int priority, String title) {
        return "{\"priority\":" + priority + ",\"title\":\"" + title + "\",\"description\":\"<p>" + title + "</p>\",\"url\":\"\"}";
    }

    private static PageHelpList open() {
        PageHelpList list = Robolectric.buildActivity(PageHelpList.class,
                new Intent(RuntimeEnvironment.getApplication(), PageHelpList.class)).setup().get();
        // The page clears its search field 100 ms after it opens.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        return list;
    }

    @Test
    public void searchedQuestionOfTheServerOpensItsAnswer() throws Exception {
        SignedInRig.publish("help",
                "{\"id\":\"cat-account\",\"priority\":2,\"faqs\":[" + faq(1, "How do I change my password?") + "]}",
                "{\"id\":\"cat-trips\",\"priority\":1,\"faqs\":[" + faq(2, "How do I share a trip?") + ","
                        + faq(1, "How do I add a flight?") + "]}");
        PageHelpList before = open();
        assertEquals(0, before.categories.size());
        SignedInRig.refresh(before.findViewById(R.id.tbToolbar_btnRefresh));

        PageHelpList list = open();
        assertEquals(2, list.categories.size());
        assertEquals("cat-trips", list.categories.get(0).getId_server());
        list.searchView.setQuery("SHARE", false);
        ScreenTestRig.idle();
        assertEquals(1, list.categories.size());
        assertEquals("cat-trips", list.categories.get(0).getId_server());

        list.listView.measure(0, 0);
        list.listView.layout(0, 0, 1080, 1920);
        list.listView.performItemClick(list.listView.getChildAt(1), 1, 0);
        ScreenTestRig.idle();

        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(PageHelpDetail.class.getName(), detail.getComponent().getClassName());
        Faq shown = (Faq) detail.getSerializableExtra("HELP_CONTENT");
        assertEquals("How do I share a trip?", shown.getTitle());
        PageHelpDetail page = Robolectric.buildActivity(PageHelpDetail.class, detail).setup().get();
        ScreenTestRig.idle();
        assertTrue(shadowOf(page.helpDetailContent).getLastLoadDataWithBaseURL().data.contains("How do I share a trip?"));
    }
}
