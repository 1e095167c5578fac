package com.selvilio.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.selvilio.app.R;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.entity.ExpenseAssistant;
import com.selvilio.app.services.DbService;
import com.selvilio.server.ApiServer;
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
 * The older share screens: the missing-data step hands the trip on to the share dialog, which
 * shares the server's text or moves to e-mail; e-mail sends the trip (or, from the export dialog,
 * an expense item) to the typed address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class ShareTripTest {

    private Store.Account account;

    @Before
    public void setUp() throws Exception {
        account = SignedInRig.begin(account -> SignedInRig.trip(account, "Rome", 10));
    }

    @After
    public void tearDown() {
        SignedInRig.end();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    @Test
    public void missingDataStepOpensTheShareDialogWhichSharesTheServersText() throws Exception {
        DialogShareMissingData step = open(DialogShareMissingData.class,
                new Intent().putExtra("title", "Rome").putExtra("tripIdServer", "trip-Rome"));
        step.findViewById(R.id.btn_OK).performClick();
        Intent next = shadowOf(step).getNextStartedActivity();
        assertEquals(DialogShare.class.getName(), next.getComponent().getClassName());
        assertTrue(step.isFinishing());

        DialogShare share = open(DialogShare.class, next);
        share.findViewById(R.id.dlgShare_btnShare).performClick();
        SignedInRig.await("the chooser", () -> shadowOf(share).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Rome " + ApiServer.baseUrl() + "shared/"));
        assertTrue(share.isFinishing());
    }

    @Test
    public void emailSendsTheTripToTheTypedAddress() throws Exception {
        DialogShare share = open(DialogShare.class, new Intent().putExtra("title", "Rome").putExtra("tripIdServer", "trip-Rome"));
        share.findViewById(R.id.dlgShare_btnEmail).performClick();
        DialogShareEmail email = open(DialogShareEmail.class, shadowOf(share).getNextStartedActivity());

        ((EditText) email.findViewById(R.id.txt_email)).setText(" bo@mail.example ");
        email.findViewById(R.id.dlgTrip_btnSend).performClick();
        SignedInRig.await("the mail", () -> !ApiServer.store().outbox.isEmpty());
        assertEquals("bo@mail.example", ApiServer.store().outbox.get(0).get("to").getAsString());
        SignedInRig.await("the dialog to close", email::isFinishing);
    }

    @Test
    public void anInvalidAddressIsMarkedAndNothingIsSent() throws Exception {
        DialogShareEmail email = open(DialogShareEmail.class, new Intent().putExtra("type", "trip").putExtra("tripIdServer", "trip-Rome"));
        EditText address = email.findViewById(R.id.txt_email);
        address.setText("bo@");
        email.findViewById(R.id.dlgTrip_btnSend).performClick();
        assertNotNull(address.getError());
        assertTrue(ApiServer.store().outbox.isEmpty());
    }

    @Test
    public void exportOfAnItemMailsItAndMarksTheExpenseSubmitted() throws Exception {
        ExpenseAssistant expense = new ExpenseAssistant();
        expense.setId_server("exp-1");
        expense.setIs_submitted(false);
        DbService.getSessionInstance().getExpenseAssistantDao().insert(expense);

        DialogShareExport export = open(DialogShareExport.class, new Intent().putExtra("type", "singleItem")
                .putExtra("tripId", "trip-Rome").putExtra("expenseId", "exp-1").putExtra("itemId", "item-7"));
        export.findViewById(R.id.mail).performClick();
        DialogShareEmail email = open(DialogShareEmail.class, shadowOf(export).getNextStartedActivity());
        ((EditText) email.findViewById(R.id.txt_email)).setText("boss@mail.example");
        email.findViewById(R.id.dlgTrip_btnSend).performClick();

        SignedInRig.await("the expense to be submitted", () -> {
            DbService.getSessionInstance().clear();
            return Boolean.TRUE.equals(DbService.getSessionInstance().getExpenseAssistantDao().load(expense.getId()).getIs_submitted());
        });
        JsonObject sent = ApiServer.store().find(account, "profile/profile-1/expense/exp-1/export", "item-7");
        assertNotNull(sent);
        assertEquals("boss@mail.example", sent.get("email").getAsString());
    }
}
