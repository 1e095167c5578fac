/*
 * Drives the notes screens under Robolectric against the test server, with each test signed in by
 * setUp and signed out by tearDown. writeNote plays the user's path through the notes screens: it
 * taps the list's add button, builds the note screen from the intent that tap recorded, types the
 * text and saves. The online test then checks the note in three places: on the server, in the
 * local notes table, and in the list after the note screen's result is handed back and after a
 * refresh. The offline test checks that the note gets a local offline id and that one queued call
 * carries its text.
 */
package com.selvilio.app.activity.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selvilio.app.R;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.entity.NotesHeader;
import com.selvilio.app.entity.NotesHeaderDao;
import com.selvilio.app.entity.OfflineApiCall;
import com.selvilio.app.services.DbService;
import com.selvilio.server.Store;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Notes, opened from home's side menu: a note written on the note screen opened from the list is stored with
 * the server's id for it and listed, and listed again from the server by the list's refresh;
 * written offline, its creation waits in the queue of calls the sync sends later.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class NotesTest {

    /**
     * Set anew before each test by setUp; the online test reads the server's notes collection for
     * profile-1 through it.
     */
    private Store.Account account;

    @Before
    public void setUp() throws Exception {
        account = SignedInRig.begin();
    }

    @After
    public void tearDown() {
        SignedInRig.end();
    }

    /** Opens the add screen from the list, as its add button does, and saves the text there. */
    public static PageNoteIntentAction writeNote(PageNoteIntentList list, String text) {
        // Under Robolectric the click only records the started activity for result and creates
        // nothing, so the note screen is built by hand from that recorded intent.
        list.findViewById(R.id.home_note_btn_add).performClick();
        ScreenTestRig.idle();
        ShadowActivity.IntentForResult add = shadowOf(list).getNextStartedActivityForResult();
        // NOTE_MODE 0 is what the add button sends; the -1 default makes a missing extra fail here
        // rather than pass.
        assertEquals(0, add.intent.getIntExtra("NOTE_MODE", -1));
        PageNoteIntentAction page = Robolectric.buildActivity(PageNoteIntentAction.class, add.intent).setup().get();
        ScreenTestRig.idle();
        ((EditText) page.findViewById(R.id.note_edit_text_content)).setText(text);
        // Returns without waiting for the save, so callers await page.isFinishing before checking
        // stored data.
        page.findViewById(R.id.note_txt_save).performClick();
        return page;
    }

    @Test
    public void aNewNoteIsPostedStoredWithItsServerIdAndListed() throws Exception {
        PageNoteIntentList list = SignedInRig.menu(R.id.sideMenu2_btnNotes, PageNoteIntentList.class);
        PageNoteIntentAction page = writeNote(list, "Buy a plug adapter");
        SignedInRig.await("the note screen to close", page::isFinishing);

        Store.Coll onServer = account.colls.get("profile/profile-1/notes");
        assertEquals(1, onServer.items.size());
        JsonObject posted = onServer.items.values().iterator().next();
        assertEquals("Buy a plug adapter", Store.str(posted, "description"));
        // unique() fails if more than one header was stored, so this also checks that the save
        // made exactly one.
        NotesHeader stored = DbService.getSessionInstance().getNotesHeaderDao().queryBuilder().unique();
        assertEquals(Store.str(posted, "id"), stored.getId_server());
        assertEquals("profile-1", stored.getProfile_id());

        ShadowActivity shadow = shadowOf(page);
        // Robolectric does not return results by itself; receiveResult hands the note screen's
        // result code and intent to the list as its pending request's answer.
        shadowOf(list).receiveResult(page.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        ScreenTestRig.idle();
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(1, list.listView.getAdapter().getCount());
        // The list's row is drawn inside the window, not below the page's other views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        View row = list.listView.getChildAt(0);
        assertNotNull("the list lays out no row", row);
        assertTrue("the note's row lies outside the window", row.getGlobalVisibleRect(new Rect()));

        // The list's refresh lists the server's notes again: the note, made on the day shown.
        String day = ((TextView) row.findViewById(R.id.rowNote_txtDate)).getText().toString();
        NotesHeaderDao notes = DbService.getSessionInstance().getNotesHeaderDao();
        list.findViewById(R.id.tbToolbar_btnRefresh).performClick();
        // Still one note but under a different local id means the refresh replaced the local row
        // with the server's copy.
        SignedInRig.await("the refreshed list", () -> notes.count() == 1 && !notes.loadAll().get(0).getId().equals(stored.getId()));
        row = list.listView.getAdapter().getView(0, null, list.listView);
        assertEquals("Buy a plug adapter", ((TextView) row.findViewById(R.id.rowNote_txtNote)).getText().toString());
        assertEquals(day, ((TextView) row.findViewById(R.id.rowNote_txtDate)).getText().toString());
    }

    @Test
    public void offlineTheNewNoteWaitsInTheQueueUnderAnOfflineId() throws Exception {
        // Offline before the list opens, so the save cannot reach the server and must be queued.
        ScreenTestRig.offline();
        PageNoteIntentList list = SignedInRig.menu(R.id.sideMenu2_btnNotes, PageNoteIntentList.class);
        PageNoteIntentAction page = writeNote(list, "Call the hotel");
        SignedInRig.await("the note screen to close", page::isFinishing);

        NotesHeader stored = DbService.getSessionInstance().getNotesHeaderDao().queryBuilder().unique();
        // The id is passed as the failure message so a wrong prefix shows the actual value.
        assertTrue(stored.getId_server(), stored.getId_server().startsWith("offline"));
        List<OfflineApiCall> queued = DbService.getSessionInstance().getOfflineApiCallDao().loadAll();
        assertEquals(1, queued.size());
        assertEquals("postNote", queued.get(0).getApi_name());
        // The queued call and the stored header share the offline id, which links the two.
        assertEquals(stored.getId_server(), queued.get(0).getId_server());
        assertTrue(queued.get(0).getApi_body().contains("Call the hotel"));
    }
}
