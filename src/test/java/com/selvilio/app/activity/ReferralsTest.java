/*
 * Robolectric tests, with QueuedWork shadowed, of the referral page and the referral push. setUp
 * signs in before each test and keeps the account, whose code ContentApi.code gives. other adds
 * more accounts to the server store; passing a code stores it as invited_by in their
 * user-checklist. That is how the first test makes two friends invited by this account. The second
 * test feeds a push to the FCM listener service, takes the intents saved in the notification's tap
 * PendingIntent and builds home from the last of them.
 */
package com.selvilio.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selvilio.app.R;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.StartRig;
import com.selvilio.app.TestTravellerBuddy;
import com.google.gson.JsonObject;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.services.MyFcmListenerService;
import com.selvilio.app.services.QueuedWork;
import com.selvilio.server.ApiServer;
import com.selvilio.server.ContentApi;
import com.selvilio.server.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Referrals: the referral page of the home's bottom bar shows the account's own code and link from
 * the server, how many friends are still to invite, and takes the code of the friend who invited
 * the user; a referral push, tapped, opens the dialog that shares a text with its link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class, shadows = QueuedWork.class)
public class ReferralsTest {

    /**
     * Set by setUp before each test and read by both tests for its code and its server singles.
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

    /** Another account on the server, which entered inviterCode when it had one. */
    private static Store.Account other(String email, String inviterCode) {
        Store store = ApiServer.store();
        Store.Account a = new Store.Account();
        a.id = store.newId();
        a.email = email;
        store.accounts.put(a.id, a);
        // A null code leaves the account without a user-checklist, as bob is made below.
        if (inviterCode != null) {
            JsonObject checklist = new JsonObject();
            checklist.addProperty("invited_by", inviterCode);
            a.singles.put("user-checklist", checklist);
        }
        return a;
    }

    @Test
    public void referralPageShowsTheAccountsCodeLinkAndProgressAndSendsTheInvitersCode() throws Exception {
        // cy and di both entered this account's code; bob entered none.
        String code = ContentApi.code(account);
        other("cy@mail.example", code);
        other("di@mail.example", code);
        Store.Account bob = other("bob@mail.example", null);

        SignedInRig.home.findViewById(R.id.lyGlobHome_invite).performClick();
        PageReferrals page = StartRig.open(SignedInRig.home, PageReferrals.class);
        // The page fills only after a sync, so the test polls until the code text is non-empty.
        SignedInRig.await("the sync before the page fills", () -> page.txtCode.getText().length() > 0);
        assertEquals(code, page.txtCode.getText().toString());
        // The link is the server's base URL followed by "invite/" and the code.
        assertEquals(ApiServer.baseUrl() + "invite/" + code, page.txtLink.getText().toString());
        // Only cy and di carry this account's code; with them the bar reads 40 and the info text
        // names 3.
        assertEquals(40, page.progressBar.getProgress());
        assertTrue(page.infoText.getText().toString().contains("3"));
        assertEquals(View.VISIBLE, page.lyInputCode.getVisibility());

        // The user enters bob's code as their own inviter's code.
        page.txtInputRefCode.setText(ContentApi.code(bob));
        page.findViewById(R.id.btnSaveRefCode).performClick();
        // The input layout turns GONE once the code is sent. The server copy of this account's
        // checklist then holds bob's code as invited_by.
        SignedInRig.await("the code sent", () -> page.lyInputCode.getVisibility() == View.GONE);
        assertEquals(ContentApi.code(bob), account.singles.get("user-checklist").get("invited_by").getAsString());
    }

    @Test
    public void aReferralPushTappedOpensTheDialogThatSharesItsLink() throws Exception {
        // A trip is put on the server and synced before the push arrives.
        SignedInRig.trip(account, "Rome", 5);
        SignedInRig.sync();
        // The push as Firebase hands it to the app; the user taps its notification, which opens home.
        String push = "{'notif_data':{'notif_title':'Invite friends','notif_message':'Earn a month','notif_type':'referral',"
                + "'data':{'url':'https%3A%2F%2Finvite.example%2FANA42'}}}";
        // The single quotes are swapped for double quotes to make strict JSON. The intent carries
        // the receive action, a sender in "from" and the payload in "message".
        Robolectric.buildService(MyFcmListenerService.class).create().get().handleIntent(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("from", "sender-1").putExtra("message", push.replace('\'', '"')));
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // A PendingIntent can hold several intents; the last one saved is the activity a tap
        // brings to the front, here the home.
        Intent[] tap = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntents();
        PageHomeTripPie home = Robolectric.buildActivity(PageHomeTripPie.class, tap[tap.length - 1]).setup().get();

        // The home built from the tapped intent opens the referral dialog.
        DialogAppReferral dialog = StartRig.open(home, DialogAppReferral.class);
        dialog.findViewById(R.id.dlgAppReferral_btnShare).performClick();
        // Share starts a chooser, so the real send intent is read from its EXTRA_INTENT.
        Intent shared = shadowOf(dialog).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith(" https://invite.example/ANA42"));
        // The dialog closes itself once it has shared.
        assertTrue(dialog.isFinishing());
    }
}
