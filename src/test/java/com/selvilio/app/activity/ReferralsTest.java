package com.selvilio.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.selvilio.app.R;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.entity.UserChecklist;
import com.selvilio.app.services.DbService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Referrals and invites: the referral page shows how many friends are still to invite and takes
 * the code of the friend who invited the user; the invite page and the referral dialog share a
 * text with the link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class ReferralsTest {

    @Before
    public void setUp() throws Exception {
        SignedInRig.begin();
    }

    @After
    public void tearDown() {
        SignedInRig.end();
    }

    private static void checklist(String name, Integer count, String text, Boolean flag) {
        UserChecklist c = new UserChecklist();
        c.setName(name);
        c.setValueInt(count);
        c.setValueString(text);
        c.setValueBool(flag);
        DbService.getSessionInstance().getUserChecklistDao().insert(c);
    }

    @Test
    public void referralPageShowsProgressAndSendsTheInvitersCode() throws Exception {
        checklist("invite_friend", 2, null, null);
        checklist("invite_friend_code", null, "ANA42", null);
        checklist("invite_friend_link", null, "https://invite.example/ANA42", null);
        checklist("invited", null, null, false);

        PageReferrals page = Robolectric.buildActivity(PageReferrals.class,
                new Intent(RuntimeEnvironment.getApplication(), PageReferrals.class)).setup().get();
        SignedInRig.await("the sync before the page fills", () -> page.txtCode.getText().length() > 0);
        assertEquals("ANA42", page.txtCode.getText().toString());
        assertEquals(40, page.progressBar.getProgress());
        assertTrue(page.infoText.getText().toString().contains("3"));
        assertEquals(View.VISIBLE, page.lyInputCode.getVisibility());

        page.txtInputRefCode.setText("BOB7");
        page.findViewById(R.id.btnSaveRefCode).performClick();
        SignedInRig.await("the code sent", () -> page.lyInputCode.getVisibility() == View.GONE);
    }

    @Test
    public void invitePageAndReferralDialogShareTheLink() {
        PageInviteFriends invite = Robolectric.buildActivity(PageInviteFriends.class,
                new Intent(RuntimeEnvironment.getApplication(), PageInviteFriends.class)).setup().get();
        invite.findViewById(R.id.actInvite_inviteViaFacebook).performClick();
        Intent shared = shadowOf(invite).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("http://share-link.example/app"));

        Intent fromSync = new Intent(RuntimeEnvironment.getApplication(), DialogAppReferral.class)
                .putExtra(DialogAppReferral.EXTRA_LINK_URL, "https%3A%2F%2Finvite.example%2FANA42");
        DialogAppReferral dialog = Robolectric.buildActivity(DialogAppReferral.class, fromSync).setup().get();
        dialog.findViewById(R.id.dlgAppReferral_btnShare).performClick();
        shared = shadowOf(dialog).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith(" https://invite.example/ANA42"));
        assertTrue(dialog.isFinishing());
    }
}
