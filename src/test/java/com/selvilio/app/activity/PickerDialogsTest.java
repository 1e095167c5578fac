package com.selvilio.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.google.gson.Gson;
import com.selvilio.app.R;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.services.DbService;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The pickers: the note's trip-item picker starts with the note's items checked and returns what
 * is checked; the card's valid-thru picker returns the first moment of the picked month.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class PickerDialogsTest {

    @Before
    public void setUp() throws Exception {
        ScreenTestRig.begin();
    }

    private static TripItems item(String type, Long noteId, long start) {
        TripItems item = new TripItems();
        item.setTrip_id_server("trip-1");
        item.setTripItemType(type);
        item.setNote_id(noteId);
        item.setStart_datetime_new(new Date(start));
        DbService.getSessionInstance().getTripItemsDao().insert(item);
        return item;
    }

    @Test
    public void tripPickerReturnsTheCheckedItemsOfTheNote() {
        TripsData trip = new TripsData();
        trip.setMobile_id("m-rome");
        trip.setId_server("trip-1");
        trip.setTrip_title("Rome");
        DbService.getSessionInstance().getTripsDataDao().insert(trip);
        item("flight", 5L, 1000000L);
        TripItems hotel = item("hotel_ci", null, 2000000L);

        // As the note page opens it: the note's id and its current assignments.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DialogTripPicker.class)
                .putExtra("TRIPS_ASSIGNED", "[]").putExtra("NOTE_ID", 5L);
        DialogTripPicker picker = Robolectric.buildActivity(DialogTripPicker.class, open).setup().get();
        ListView list = picker.findViewById(R.id.dlgTripPicker_list);
        assertEquals(2, list.getCount());
        assertEquals(1, list.getCheckedItemCount());
        list.setItemChecked(0, false);
        list.setItemChecked(1, true);
        picker.findViewById(R.id.dlgTripPicker_btnDone).performClick();

        ShadowActivity shadow = shadowOf(picker);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        TripItems[] picked = new Gson().fromJson(shadow.getResultIntent().getStringExtra("ITEMS_ASSIGNED"), TripItems[].class);
        assertEquals(1, picked.length);
        assertEquals(hotel.getId(), picked[0].getId());
    }

    @Test
    public void monthPickerReturnsTheStartOfThePickedMonth() {
        DialogMonthPicker picker = Robolectric.buildActivity(DialogMonthPicker.class).setup().get();
        NumberPicker year = picker.findViewById(R.id.dlgMonthPicker_year);
        ((NumberPicker) picker.findViewById(R.id.dlgMonthPicker_month)).setValue(2);
        year.setValue(year.getValue() + 1);
        picker.findViewById(R.id.dlgMonthPicker_btnOk).performClick();

        long expected = LocalDate.of(year.getValue(), 3, 1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(expected, shadowOf(picker).getResultIntent().getLongExtra("timeStamp", 0));
    }
}
