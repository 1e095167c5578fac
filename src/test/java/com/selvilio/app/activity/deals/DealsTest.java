/*
 * The tests drive the deals screens against ApiServer. Each one puts its data on the server from
 * SignedInRig.begin's callback, opens the deals landing page from the side menu and clicks the
 * first category row to reach PageCategoryDeals, then reads that page's category, deals and
 * dealList fields directly. The deal helper builds the JSON of every deal they publish. The last
 * two tests show DialogSecondIapuBlur on a bare AppCompatActivity: once with no stored BannerIapu
 * for its track id, once with a stored banner across a recreate. SignedInRig.end runs after every
 * test, pairing the begin each test calls.
 */
package com.selvilio.app.activity.deals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selvilio.app.R;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.StartRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.activity.dialog.DialogSecondIapuBlur;
import com.selvilio.app.entity.AdCategory;
import com.selvilio.app.entity.BannerIapu;
import com.selvilio.app.services.DbService;
import com.selvilio.server.ApiServer;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.sync.FileUtils;

/**
 * The deals pages, from the home's side menu: the log-in's sync brings the deals and their
 * categories the operator publishes; a category of the landing page opens its own page, which
 * lists the deals of that category, those with a category priority first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class DealsTest {

    /**
     * Every test calls SignedInRig.begin, so this end closes the rig whichever test ran.
     */
    @After
    public void tearDown() {
        SignedInRig.end();
    }

    /**
     * Builds one deal by string concatenation; nothing is escaped, so header and category must
     * hold no quote or backslash.
     */
    private static String deal(String header, String category, Integer categoryPriority) {
        // categoryPriority is appended unquoted, so null becomes the JSON literal null:
        // deal("Late", "hotels", null) gives "category_priority":null, and a priority of 2 gives
        // "category_priority":2. The header also yields client_name, e.g. "Client Late".
        return "{\"header\":\"" + header + "\",\"client_name\":\"Client " + header + "\",\"client_id\":\"client\","
                + "\"category\":\"" + category + "\",\"category_priority\":" + categoryPriority + ",\"logo\":\"\"}";
    }

    @Test
    public void theLogInsSyncBringsTheDealsAndACategoryOpensItsDealsPrioritisedFirst() throws Exception {
        // The category and deals are published from begin's callback; the test depends on them
        // being on the server by the time the log-in's sync runs.
        SignedInRig.begin(account -> {
            // The icon is saved with three bytes, and its URL becomes the category's app_icon_url;
            // those three bytes are the file length checked at the end.
            String icon = ApiServer.store().saveFile("hotels.png", "image/png", new byte[]{1, 2, 3}).url;
            SignedInRig.publish("ad/category", "{\"key\":\"hotels\",\"name\":\"Hotels\",\"order_no\":1,\"app_icon_url\":\"" + icon + "\"}");
            // The hotel deals are given out of order (null, 2, 1), and one deal is car_rental. The
            // expected order First, Second, Late shows ascending priority with no priority last,
            // and the count of 3 shows the car deal is left out.
            SignedInRig.publish("deals", deal("Late", "hotels", null), deal("Second", "hotels", 2),
                    deal("First", "hotels", 1), deal("Car", "car_rental", 1));
        });
        PageDeals landing = SignedInRig.menu(R.id.sideMenu2_btnDeals, PageDeals.class);
        // laidOut gives back the RecyclerView with its rows in place, so child 0 exists; it is the
        // only category published.
        RecyclerView categories = StartRig.laidOut(landing.findViewById(R.id.listCategory));
        categories.getChildAt(0).findViewById(R.id.lyCat1).performClick();

        PageCategoryDeals page = StartRig.open(landing, PageCategoryDeals.class);
        // The published name "Hotels" is shown upper-cased.
        assertEquals("HOTELS", page.category.getText().toString());
        assertEquals(3, page.dealList.getAdapter().getItemCount());
        assertEquals("First", page.deals.get(0).getHeader());
        assertEquals("Second", page.deals.get(1).getHeader());
        assertEquals("Late", page.deals.get(2).getHeader());

        // the category's icon is kept on the device for the next time
        SignedInRig.await("the icon downloaded", () -> FileUtils.isLocalPath(
                DbService.getSessionInstance().getAdCategoryDao().loadAll().get(0).getApp_icon_url()));
        // After the await, the stored category's app_icon_url holds a local path instead of the
        // server URL.
        AdCategory hotels = DbService.getSessionInstance().getAdCategoryDao().loadAll().get(0);
        // Three bytes, the same length as the bytes saved on the server, so the downloaded file
        // holds the icon.
        assertEquals(3, new File(hotels.getApp_icon_url()).length());
    }

    @Test
    public void theFinancePageListsEachOfItsDealsOnceAfterTheInsuranceDeals() throws Exception {
        SignedInRig.begin(account -> {
            String icon = ApiServer.store().saveFile("finance.png", "image/png", new byte[]{1, 2, 3}).url;
            SignedInRig.publish("ad/category", "{\"key\":\"finance\",\"name\":\"Finance\",\"order_no\":1,\"app_icon_url\":\"" + icon + "\"}");
            // One finance deal without priority, and two insurance deals: one with priority 1 and
            // one without.
            SignedInRig.publish("deals", deal("Card", "finance", null), deal("Cover", "insurance", 1),
                    deal("Later cover", "insurance", null));
        });
        PageDeals landing = SignedInRig.menu(R.id.sideMenu2_btnDeals, PageDeals.class);
        RecyclerView categories = StartRig.laidOut(landing.findViewById(R.id.listCategory));
        categories.getChildAt(0).findViewById(R.id.lyCat1).performClick();

        // finance merges in the prioritised insurance deals; its own deal without priority comes last, once
        PageCategoryDeals page = StartRig.open(landing, PageCategoryDeals.class);
        assertEquals("FINANCE", page.category.getText().toString());
        // Two rows, not three or four: the insurance deal without priority is left out, and Card
        // is not listed twice.
        assertEquals(2, page.dealList.getAdapter().getItemCount());
        assertEquals("Cover", page.deals.get(0).getHeader());
        assertEquals("Card", page.deals.get(1).getHeader());
    }

    @Test
    public void theBannersSecondDialogClosesWhenNoBannerHasItsTrackId() throws Exception {
        // No BannerIapu is stored, so nothing in the database can match the dialog's track id.
        SignedInRig.begin();
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // The last |-separated part, banner-gone, is the track id; no stored banner has it, so the
        // dialog removes itself.
        new DialogSecondIapuBlur("promo|city,Rome,Italy|banner-gone").show(screen.get().getSupportFragmentManager(), "dialog_2nd_iapu");
        ScreenTestRig.idle();
        // After idling, the fragment tagged dialog_2nd_iapu is gone from the manager.
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("dialog_2nd_iapu"));
    }

    @Test
    public void theBannersSecondDialogShowsItsBannerAgainWhenItsScreenIsMadeAgain() throws Exception {
        SignedInRig.begin();
        BannerIapu banner = new BannerIapu();
        banner.setTrack_id("banner-1");
        banner.setInapp_category("Hotels in Rome");
        // The banner is in the local database before the dialog is shown, so the dialog can find
        // it by track id banner-1.
        DbService.getSessionInstance().getBannerIapuDao().insert(banner);
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        new DialogSecondIapuBlur("promo|city,Rome,Italy|banner-1").show(screen.get().getSupportFragmentManager(), "dialog_2nd_iapu");
        ScreenTestRig.idle();
        // the system makes the screen again, as on a rotation, and the dialog with it
        screen.recreate();
        ScreenTestRig.idle();
        // After recreate, screen.get() is the new activity, and the restored dialog is looked up
        // again under the same tag.
        DialogFragment shown = (DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("dialog_2nd_iapu");
        // The title is the stored banner's inapp_category, so the restored dialog still finds its
        // banner.
        assertEquals("Hotels in Rome", ((TextView) shown.getView().findViewById(R.id.dlgInAppAds_title)).getText().toString());
    }
}
