package com.selvilio.app.activity.deals;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.selvilio.app.R;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.entity.AdCategory;
import com.selvilio.app.services.DbService;
import com.selvilio.server.ApiServer;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.sync.FileUtils;

/**
 * The deals pages: the refresh button brings the deals and their categories from the server; a
 * category of the landing page opens its own page, which lists the deals of that category, those
 * with a category priority first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class DealsTest {

    @Before
    public void setUp() throws Exception {
        SignedInRig.begin();
    }

    @After
    public void tearDown() {
        SignedInRig.end();
    }

    private static String deal(String header, String category, Integer categoryPriority) {
        return "{\"header\":\"" + header + "\",\"client_name\":\"Client " + header + "\",\"client_id\":\"client\","
                + "\"category\":\"" + category + "\",\"category_priority\":" + categoryPriority + ",\"logo\":\"\"}";
    }

    @Test
    public void refreshBringsTheDealsAndACategoryOpensItsDealsPrioritisedFirst() throws Exception {
        String icon = ApiServer.store().saveFile("hotels.png", "image/png", new byte[]{1, 2, 3}).url;
        SignedInRig.publish("ad/category", "{\"key\":\"hotels\",\"name\":\"Hotels\",\"order_no\":1,\"app_icon_url\":\"" + icon + "\"}");
        SignedInRig.publish("deals", deal("Late", "hotels", null), deal("Second", "hotels", 2),
                deal("First", "hotels", 1), deal("Car", "car_rental", 1));

        PageDeals landing = Robolectric.buildActivity(PageDeals.class).setup().get();
        ScreenTestRig.idle();
        RecyclerView categories = landing.findViewById(R.id.listCategory);
        assertEquals(0, categories.getAdapter().getItemCount());
        SignedInRig.refresh(landing.findViewById(R.id.tbToolbar_btnRefresh));
        categories = landing.findViewById(R.id.listCategory);
        categories.measure(0, 0);
        categories.layout(0, 0, 1080, 1920);
        categories.getChildAt(0).findViewById(R.id.lyCat1).performClick();
        ScreenTestRig.idle();

        Intent open = shadowOf(landing).getNextStartedActivity();
        assertEquals(PageCategoryDeals.class.getName(), open.getComponent().getClassName());
        assertEquals("hotels", open.getStringExtra("category"));

        PageCategoryDeals page = Robolectric.buildActivity(PageCategoryDeals.class, open).setup().get();
        ScreenTestRig.idle();
        assertEquals("HOTELS", page.category.getText().toString());
        assertEquals(3, page.dealList.getAdapter().getItemCount());
        assertEquals("First", page.deals.get(0).getHeader());
        assertEquals("Second", page.deals.get(1).getHeader());
        assertEquals("Late", page.deals.get(2).getHeader());

        // the category's icon is kept on the device for the next time
        SignedInRig.await("the icon downloaded", () -> FileUtils.isLocalPath(
                DbService.getSessionInstance().getAdCategoryDao().loadAll().get(0).getApp_icon_url()));
        AdCategory hotels = DbService.getSessionInstance().getAdCategoryDao().loadAll().get(0);
        assertEquals(3, new File(hotels.getApp_icon_url()).length());
    }
}
