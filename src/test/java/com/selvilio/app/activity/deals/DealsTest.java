package com.selvilio.app.activity.deals;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.selvilio.app.R;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.entity.AdCategory;
import com.selvilio.app.entity.Deals;
import com.selvilio.app.services.DbService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.sync.AppPrefs;

/**
 * The deals pages: a category of the landing page opens its own page, which lists the deals of
 * that category, those with a category priority first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class DealsTest {

    @Before
    public void setUp() throws Exception {
        ScreenTestRig.begin();
        AppPrefs.setPrimaryProfile(1L, "profile-1");
    }

    private static void deal(String header, String category, Integer categoryPriority) {
        Deals d = new Deals();
        d.setId_server("deal-" + header);
        d.setHeader(header);
        d.setClient_name("Client " + header);
        d.setClient_id("client");
        d.setCategory(category);
        d.setCategory_priority(categoryPriority);
        d.setLogo("");
        DbService.getSessionInstance().getDealsDao().insert(d);
    }

    @Test
    public void categoryOpensItsDealsPrioritisedFirst() {
        AdCategory hotels = new AdCategory();
        hotels.setKey("hotels");
        hotels.setName("Hotels");
        hotels.setOrder_no(1);
        hotels.setApp_icon_url("https://img.example/hotels.png");
        DbService.getSessionInstance().getAdCategoryDao().insert(hotels);
        deal("Late", "hotels", null);
        deal("Second", "hotels", 2);
        deal("First", "hotels", 1);
        deal("Car", "car_rental", 1);

        PageDeals landing = Robolectric.buildActivity(PageDeals.class).setup().get();
        ScreenTestRig.idle();
        RecyclerView categories = landing.findViewById(R.id.listCategory);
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
    }
}
