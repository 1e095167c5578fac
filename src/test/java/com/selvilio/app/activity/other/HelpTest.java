package com.selvilio.app.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.entity.CategoryFaq;
import com.selvilio.app.entity.Faq;
import com.selvilio.app.services.DbService;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.sync.AppPrefs;

/**
 * Help: the list searches the questions by title, and a question found opens its answer page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class HelpTest {

    @Before
    public void setUp() throws Exception {
        ScreenTestRig.begin();
        AppPrefs.setPrimaryProfile(1L, "profile-1");
    }

    private static void faq(String category, int priority, String title) {
        Faq f = new Faq();
        f.setCategory_id(category);
        f.setPriority(priority);
        f.setTitle(title);
        f.setDescription("<p>" + title + "</p>");
        f.setUrl("");
        DbService.getSessionInstance().getFaqDao().insert(f);
    }

    @Test
    public void searchedQuestionOpensItsAnswer() {
        CategoryFaq trips = new CategoryFaq();
        trips.setId_server("cat-trips");
        trips.setPriority(1);
        CategoryFaq account = new CategoryFaq();
        account.setId_server("cat-account");
        account.setPriority(2);
        DbService.getSessionInstance().getCategoryFaqDao().insert(trips);
        DbService.getSessionInstance().getCategoryFaqDao().insert(account);
        faq("cat-trips", 1, "How do I add a flight?");
        faq("cat-trips", 2, "How do I share a trip?");
        faq("cat-account", 1, "How do I change my password?");

        PageHelpList list = Robolectric.buildActivity(PageHelpList.class,
                new Intent(RuntimeEnvironment.getApplication(), PageHelpList.class)).setup().get();
        // The page clears its search field 100 ms after it opens.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(2, list.categories.size());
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
