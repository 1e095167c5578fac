package com.selvilio.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selvilio.app.R;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.StartRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.activity.notes.PageNoteIntentAction;
import com.selvilio.server.ApiServer;
import com.selvilio.server.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import app.sync.DateUtil;

/**
 * The note's trip-item picker, opened from a new note's assign button: it lists the trip items
 * that came down from the server under their trip's title, the checked ones go back to the note,
 * which shows them, starts the picker again with them checked, and assigns them on the server
 * when it is saved. (The card's valid-thru month picker is tried through the card form in
 * ProfileDocumentsTest.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class PickerDialogsTest {

    @After
    public void tearDown() {
        SignedInRig.end();
    }

    @Test
    public void theCheckedItemsOfThePickerAreAssignedToTheNote() throws Exception {
        long now = DateUtil.nowLocalSeconds();
        String[] trip = new String[1];
        Store.Account account = SignedInRig.begin(onServer -> trip[0] =
                SignedInRig.tripWithFlight(onServer, "Lisbon", "TP1351", "LHR", "LIS", now + 5 * 86400, now + 5 * 86400 + 7200));
        String flight = Store.str(ApiServer.store().list(account, "profile/profile-1/trip/" + trip[0] + "/trip_items")
                .get(0).getAsJsonObject(), "id");

        PageNoteIntentAction note = UploadDialogsTest.newNote();
        note.findViewById(R.id.note_txt_assign).performClick();
        ShadowActivity.IntentForResult toPicker = shadowOf(note).getNextStartedActivityForResult();
        DialogTripPicker picker = Robolectric.buildActivity(DialogTripPicker.class, toPicker.intent).setup().get();
        ListView list = picker.findViewById(R.id.dlgTripPicker_list);
        assertEquals(1, list.getCount());
        assertTrue(StartRig.shows(StartRig.laidOut(list), "Lisbon"));
        assertEquals(0, list.getCheckedItemCount());
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        picker.findViewById(R.id.dlgTripPicker_btnDone).performClick();
        shadowOf(note).receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ScreenTestRig.idle();
        assertTrue(StartRig.shows(note, "TP1351"));
        // opened again, the picker starts with the note's items checked
        note.findViewById(R.id.note_txt_assign).performClick();
        DialogTripPicker again = Robolectric.buildActivity(DialogTripPicker.class,
                shadowOf(note).getNextStartedActivityForResult().intent).setup().get();
        assertEquals(1, ((ListView) again.findViewById(R.id.dlgTripPicker_list)).getCheckedItemCount());
        again.findViewById(R.id.dlgTripPicker_btnClose).performClick();

        ((EditText) note.findViewById(R.id.note_edit_text_content)).setText("Seat by the window");
        note.findViewById(R.id.note_txt_save).performClick();
        SignedInRig.await("the note to close", note::isFinishing);
        JsonObject posted = ApiServer.store().list(account, "profile/profile-1/notes").get(0).getAsJsonObject();
        Store.Coll assigned = account.colls.get("profile/profile-1/notes/" + Store.str(posted, "id") + "/assign");
        JsonElement trips = assigned.items.values().iterator().next().get("trip_assign");
        assertEquals(flight, Store.str(trips.getAsJsonArray().get(0).getAsJsonObject(), "trip_item_id"));
    }
}
