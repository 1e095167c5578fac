/*
 * Robolectric tests that seed the local API server with two unread alerts and, optionally, notes,
 * then drive the inbox and alerts screens by clicks. Each test calls signedIn first. It fills the
 * account through SignedInRig.begin, restarts the app and waits until both alerts sit in the local
 * notifications table. alert writes each alert's date into the static checkInAt, so after signedIn
 * it holds the date of the last alert stored, which the second test compares with the first row's
 * shown date. inbox() clicks the home's bottom-bar entry and returns the PageInbox that click
 * started.
 */
package com.selvilio.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.selvilio.app.R;
import com.selvilio.app.Launcher;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.activity.notes.PageNoteIntentList;
import com.selvilio.server.ApiServer;
import com.selvilio.server.Store;
import com.selvilio.app.entity.Notifications;
import com.selvilio.app.services.DbService;

import java.text.DateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.sync.DateUtil;

/**
 * The inbox of the bottom bar and the alerts page it leads to: the inbox counts the unread alerts
 * and the notes, and the alerts page lists the stored alerts newest first, with their dates, and
 * marks them read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class InboxAlertsTest {

    /** When the newest alert was dated, in seconds. */
    private static long checkInAt;

    /**
     * JUnit runs this after every test, pass or fail, so the session SignedInRig began is always
     * ended.
     */
    @After
    public void tearDown() {
        SignedInRig.end();
    }

    /** Signed in to an account whose server holds two alerts (dates in seconds) and the given notes. */
    private static void signedIn(String... notes) throws Exception {
        // The lambda fills the server account before the app asks for it. "Gate changed" is dated
        // 600 s ago and "Check in now" 60 s ago, so the second is the newer. Each note gets the
        // current Unix time as its creation date.
        SignedInRig.begin(account -> {
            alert(account, "Gate changed", 600);
            alert(account, "Check in now", 60);
            for (String note : notes) {
                // The note text is pasted into single-quoted JSON that JsonParser.parseString
                // accepts, so a note must not itself contain a single quote.
                ApiServer.store().put(account, "profile/profile-1/notes", JsonParser.parseString("{'note_description':'" + note
                        + "','note_created_at':" + DateUtil.getCurrentUnixTime() + "}").getAsJsonObject());
            }
        });
        // The alerts come down at the app's signed-in start.
        SignedInRig.restart();
        // Polls until exactly 2 alerts are stored locally. Without this wait, the test would race
        // the download started by the restart.
        SignedInRig.await("the alerts", () -> DbService.getSessionInstance().getNotificationsDao().count() == 2);
    }

    private static void alert(Store.Account account, String title, long secondsAgo) {
        // Overwritten on each call. With a current time of 1,700,000,000 s, the last call ("Check
        // in now", 60 s ago) leaves 1,699,999,940.
        checkInAt = DateUtil.getCurrentUnixTime() - secondsAgo;
        ApiServer.store().put(account, "notification", JsonParser.parseString("{'title':'" + title + "','message':'" + title
                + " message','message_date':" + checkInAt + ",'is_read':false,'data':{}}").getAsJsonObject());
    }

    /** The inbox as the home's bottom bar opens it. */
    private static PageInbox inbox() throws Exception {
        // The click only starts the inbox by intent; Launcher.open then yields the PageInbox
        // started from home.
        SignedInRig.home.findViewById(R.id.lyGlobHome_inbox).performClick();
        return (PageInbox) Launcher.open(SignedInRig.home, PageInbox.class);
    }

    @Test
    public void inboxCountsUnreadAlertsAndNotesAndOpensThem() throws Exception {
        signedIn("Buy adapter");
        PageInbox inbox = inbox();
        TextView alerts = inbox.findViewById(R.id.inbox_lblAlerts);
        assertEquals("2", alerts.getText().toString());
        assertEquals(View.VISIBLE, alerts.getVisibility());
        // The general inbox counter is INVISIBLE, not GONE, so it keeps its place in the layout
        // while hidden.
        assertEquals(View.INVISIBLE, inbox.findViewById(R.id.inbox_lblInboxCounter).getVisibility());

        // The notes list's refresh brings the server's note; the inbox then counts it.
        inbox.findViewById(R.id.inbox_notes).performClick();
        // The note exists only on the server until the notes list's refresh is pressed.
        Launcher.open(inbox, PageNoteIntentList.class).findViewById(R.id.tbToolbar_btnRefresh).performClick();
        SignedInRig.await("the note", () -> DbService.getSessionInstance().getNotesHeaderDao().count() == 1);
        // The inbox is opened anew so its counters are read after the note is in the local table.
        inbox = inbox();
        assertEquals("1", ((TextView) inbox.findViewById(R.id.inbox_lblNotesCounter)).getText().toString());
        inbox.findViewById(R.id.inbox_alerts).performClick();
        // The alerts entry must start PageNotification and pass "free" as the userType extra.
        Intent toAlerts = shadowOf(inbox).getNextStartedActivity();
        assertEquals(PageNotification.class.getName(), toAlerts.getComponent().getClassName());
        assertEquals("free", toAlerts.getStringExtra("userType"));
    }

    @Test
    public void alertsPageListsNewestFirstAndMarksThemRead() throws Exception {
        signedIn();
        // The alerts are already stored locally before going offline, so the page has to list them
        // without the server.
        ScreenTestRig.offline();
        Activity inbox = inbox();
        inbox.findViewById(R.id.inbox_alerts).performClick();
        PageNotification page = (PageNotification) Launcher.open(inbox, PageNotification.class);
        RecyclerView list = page.findViewById(R.id.notif_listView);
        assertEquals(2, list.getAdapter().getItemCount());
        // A holder is created and bound by hand for position 0, with a bare FrameLayout as parent
        // and view type 0, so no layout pass is needed.
        RecyclerView.ViewHolder first = list.getAdapter().createViewHolder(new FrameLayout(page), 0);
        list.getAdapter().bindViewHolder(first, 0);
        assertEquals("Check in now", ((TextView) first.itemView.findViewById(R.id.rowNotification_title)).getText().toString());
        // Date takes milliseconds, so the seconds are multiplied by 1000; 1,699,999,940 s becomes
        // 1,699,999,940,000 ms, formatted in the medium date style.
        assertEquals(DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(checkInAt * 1000)),
                ((TextView) first.itemView.findViewById(R.id.rowNotification_date)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.alertsFilled).getVisibility());
        // The server sent every alert with is_read false, so each stored alert being read shows
        // that the page marked them.
        for (Notifications n : DbService.getSessionInstance().getNotificationsDao().loadAll()) {
            assertTrue(n.getIs_read());
        }
    }
}
