/*
 * Publishes two help categories before sign-in, then opens the help list from the side menu. The
 * test checks that the list puts categories in priority order and that a case-insensitive title
 * search narrows them. A click on the found question must open an answer page whose HTML holds
 * that question.
 */
package com.selvilio.app.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.selvilio.app.R;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.StartRig;
import com.selvilio.app.TestTravellerBuddy;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Help, from the home's side menu: the questions the operator publishes come with the log-in's
 * sync; the list searches them by title, and a question found opens its answer page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class HelpTest {

    @After
    public void tearDown() {
        SignedInRig.end();
    }

    /**
     * The description wraps the title in a paragraph, so the answer page's HTML can be checked for
     * the title.
     */
    private static String faq(int priority, String title) {
        return "{\"priority\":" + priority + ",\"title\":\"" + title + "\",\"description\":\"<p>" + title + "</p>\",\"url\":\"\"}";
    }

    @Test
    public void searchedQuestionOfTheServerOpensItsAnswer() throws Exception {
        SignedInRig.begin(account -> SignedInRig.publish("help",
                "{\"id\":\"cat-account\",\"priority\":2,\"faqs\":[" + faq(1, "How do I change my password?") + "]}",
                "{\"id\":\"cat-trips\",\"priority\":1,\"faqs\":[" + faq(2, "How do I share a trip?") + ","
                        + faq(1, "How do I add a flight?") + "]}"));
        PageHelpList list = SignedInRig.menu(R.id.sideMenu2_btnHelp, PageHelpList.class);
        // The page clears its search field 100 ms after it opens.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(2, list.categories.size());
        // cat-trips has priority 1 and cat-account has 2, so the lower value comes first.
        assertEquals("cat-trips", list.categories.get(0).getId_server());
        list.searchView.setQuery("SHARE", false);
        ScreenTestRig.idle();
        assertEquals(1, list.categories.size());
        assertEquals("cat-trips", list.categories.get(0).getId_server());

        // Lays out the list first so getChildAt returns a row; position 1 opens the share
        // question, as the answer page's check confirms.
        StartRig.laidOut(list.listView);
        list.listView.performItemClick(list.listView.getChildAt(1), 1, 0);
        PageHelpDetail page = StartRig.open(list, PageHelpDetail.class);
        assertTrue(shadowOf(page.helpDetailContent).getLastLoadDataWithBaseURL().data.contains("How do I share a trip?"));
    }
}
