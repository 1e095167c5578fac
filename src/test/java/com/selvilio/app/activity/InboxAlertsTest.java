package com.selvilio.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvilio.app.R;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.activity.notes.PageNoteIntentList;
import com.selvilio.app.entity.NotesHeader;
import com.selvilio.app.entity.Notifications;
import com.selvilio.app.entity.Profile;
import com.selvilio.app.services.DbService;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.sync.AppPrefs;
import app.sync.DateUtil;

/**
 * The inbox of the bottom bar and the alerts page it leads to: the inbox counts the unread alerts
 * and the notes, and the alerts page lists the stored alerts newest first and marks them read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class InboxAlertsTest {

    @Before
    public void setUp() throws Exception {
        ScreenTestRig.begin();
        ScreenTestRig.offline();
        Profile profile = new Profile();
        profile.setId_server("profile-1");
        AppPrefs.setPrimaryProfile(DbService.getSessionInstance().getProfileDao().insert(profile), "profile-1");
    }

    /** An alert as the sync stores it: its date in seconds, in the Date field too. */
    private static void alert(String title, long secondsAgo) {
        long at = DateUtil.getCurrentUnixTime() - secondsAgo;
        Notifications n = new Notifications();
        n.setTitle(title);
        n.setMessage(title + " message");
        n.setMessage_date((int) at);
        n.setMessage_date_new(new Date(at));
        n.setIs_read(false);
        DbService.getSessionInstance().getNotificationsDao().insert(n);
    }

    @Test
    public void inboxCountsUnreadAlertsAndNotesAndOpensThem() {
        alert("Gate changed", 600);
        alert("Check in now", 60);
        NotesHeader note = new NotesHeader();
        note.setProfile_id("profile-1");
        note.setNote("Buy adapter");
        DbService.getSessionInstance().getNotesHeaderDao().insert(note);

        PageInbox inbox = Robolectric.buildActivity(PageInbox.class).setup().get();
        ScreenTestRig.idle();
        TextView alerts = inbox.findViewById(R.id.inbox_lblAlerts);
        assertEquals("2", alerts.getText().toString());
        assertEquals(View.VISIBLE, alerts.getVisibility());
        assertEquals("1", ((TextView) inbox.findViewById(R.id.inbox_lblNotesCounter)).getText().toString());
        assertEquals(View.INVISIBLE, inbox.findViewById(R.id.inbox_lblInboxCounter).getVisibility());

        inbox.findViewById(R.id.inbox_notes).performClick();
        ScreenTestRig.idle();
        assertEquals(PageNoteIntentList.class.getName(), shadowOf(inbox).getNextStartedActivity().getComponent().getClassName());
        inbox.findViewById(R.id.inbox_alerts).performClick();
        Intent toAlerts = shadowOf(inbox).getNextStartedActivity();
        assertEquals(PageNotification.class.getName(), toAlerts.getComponent().getClassName());
        assertEquals("free", toAlerts.getStringExtra("userType"));
    }

    @Test
    public void alertsPageListsNewestFirstAndMarksThemRead() {
        alert("Gate changed", 600);
        alert("Check in now", 60);

        PageNotification page = Robolectric.buildActivity(PageNotification.class,
                new Intent().putExtra("userType", "free")).setup().get();
        ScreenTestRig.idle();
        RecyclerView list = page.findViewById(R.id.notif_listView);
        assertEquals(2, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = list.getAdapter().createViewHolder(new FrameLayout(page), 0);
        list.getAdapter().bindViewHolder(first, 0);
        assertEquals("Check in now", ((TextView) first.itemView.findViewById(R.id.rowNotification_title)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.alertsFilled).getVisibility());
        for (Notifications n : DbService.getSessionInstance().getNotificationsDao().loadAll()) {
            assertTrue(n.getIs_read());
        }
    }
}
