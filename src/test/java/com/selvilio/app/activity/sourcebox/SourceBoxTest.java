/*
 * Exercises the document box pages on a signed-in session whose server account is seeded with
 * documents before the app syncs. signedIn sets the plan and stores two JPEG documents through
 * document(). It keeps the second one's server record in receipt for later comparison. Tests reach
 * PageSourceBox or PageSourceBoxList through the side menu, act on rows with tap() or delete(),
 * and compare the adapters or the server's collection. Rows are found by title, not by position,
 * so list order does not matter. Several tests search or switch tabs and then call
 * SignedInRig.sync to check that the list keeps its filter when the data is loaded again.
 */
package com.selvilio.app.activity.sourcebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvilio.app.R;
import com.selvilio.app.Launcher;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.StartRig;
import com.selvilio.app.activity.expense.PageExpenseAssistantList;
import com.selvilio.app.activity.expensesetup.DialogQuickExpenseWithReport;
import com.selvilio.app.entity.DocumentBox;
import com.selvilio.app.services.DbService;
import com.selvilio.server.ApiServer;
import com.selvilio.server.Store;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.sync.DateUtil;

/**
 * The source box (document box): the documents of the profile on the server come with the log-in's
 * sync and are listed on PageSourceBox; opened from the home's side menu a tap opens
 * PageSourceBoxDetail, which keeps a copy on the device; opened by the expense form to pick one,
 * a tap hands the document back to the form, by its URL when the device holds no copy.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class SourceBoxTest {

    /**
     * The Taxi receipt record from the last signedIn call; the expense-form test compares its id
     * and url with the page's result.
     */
    private JsonObject receipt;

    @After
    public void tearDown() {
        SignedInRig.end();
    }

    /** Signed in to an account whose server holds two documents in the profile's box, on the given plan. */
    private void signedIn(String plan) throws Exception {
        // The lambda seeds the server account, and the documents reach the app through the
        // log-in's sync.
        SignedInRig.begin(account -> {
            SignedInRig.plan(account, plan);
            // Hotel invoice's record is not kept; tests find it by its title.
            document(account, "Hotel invoice", "invoice.jpg");
            receipt = document(account, "Taxi receipt", "receipt.jpg");
        });
    }

    /** A document the server holds in the profile's box (sent there by e-mail, say). */
    private static JsonObject document(Store.Account account, String title, String file) {
        Store store = ApiServer.store();
        // saveFile stores the bytes and returns the file whose url the document record points to.
        String url = store.saveFile(file, "image/jpeg", new byte[]{(byte) 0xFF, (byte) 0xD8, 1}).url;
        // The record is built by string concatenation, so a title containing a quote or a
        // backslash would break the JSON.
        return store.put(account, "profile/profile-1/documentbox", JsonParser.parseString("{\"title\":\"" + title
                + "\",\"category\":\"receipt\",\"file_type\":\".jpg\",\"url\":\"" + url + "\",\"is_processed\":true,"
                + "\"is_accessed\":true,\"is_attached\":false,\"created_at\":" + DateUtil.now() + "}").getAsJsonObject());
    }

    /** Taps the row whose document has this title. */
    private static void tap(PageSourceBox page, String title) {
        ListView rows = page.recyclerResult;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (title.equals(((DocumentBox) rows.getAdapter().getItem(i)).getTitle())) {
                // getView with a null convertView builds a fresh row for position i. Clicking it
                // reaches only a click listener the adapter set on the row itself, not the
                // ListView's item-click listener.
                rows.getAdapter().getView(i, null, rows).performClick();
                ScreenTestRig.idle();
                return;
            }
        }
        // A missing title fails the test here, instead of letting a later assertion fail for an
        // unclear reason.
        throw new AssertionError("no row " + title);
    }

    @Test
    public void aDocumentOfTheServerIsListedAndOpensInTheDetailScreenWhichKeepsACopy() throws Exception {
        signedIn("free");
        PageSourceBox page = SignedInRig.menu(R.id.sideMenu2_btnSourcebox, PageSourceBox.class);
        // Both seeded documents arrived with the log-in sync.
        assertEquals(2, page.recyclerResult.getAdapter().getCount());
        tap(page, "Hotel invoice");

        PageSourceBoxDetail detail = StartRig.open(page, PageSourceBoxDetail.class);
        // Opening the detail page finishes the list behind it.
        assertTrue(page.isFinishing());
        assertEquals("Hotel invoice", detail.txtSubjectemail.getText().toString());
        // The copy is saved in the background, so the test polls the device's DocumentBox rows
        // until one has a local path.
        SignedInRig.await("the copy on the device", () -> DbService.getSessionInstance().getDocumentBoxDao().loadAll().stream()
                .anyMatch(d -> d.getLocal_path() != null));
    }

    @Test
    public void theExpenseFormPicksADocumentWithoutACopyOnTheDeviceByItsUrl() throws Exception {
        // The expense assistant needs a paid plan, which the app learns at its start.
        signedIn("pro");
        // The app starts again so it learns the pro plan set on the server; SignedInRig.home then
        // holds the new home page.
        SignedInRig.restart();
        SignedInRig.home.findViewById(R.id.lyGlobHome_expense).performClick();
        PageExpenseAssistantList reports = StartRig.open(SignedInRig.home, PageExpenseAssistantList.class);
        reports.findViewById(R.id.btn_add_expense).performClick();
        DialogQuickExpenseWithReport form = StartRig.open(reports, DialogQuickExpenseWithReport.class);
        // The browse button opens the box in picking mode, so a tap returns a result instead of
        // opening the detail page.
        form.findViewById(R.id.dlgQuickExpense_browseDoc).performClick();

        PageSourceBox page = StartRig.open(form, PageSourceBox.class);
        tap(page, "Taxi receipt");
        // No copy of the receipt is on the device, so the result's path is the server URL and
        // id_server is the server id.
        ShadowActivity shadow = shadowOf(page);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(Store.str(receipt, "id"), shadow.getResultIntent().getStringExtra("id_server"));
        assertEquals(Store.str(receipt, "url"), shadow.getResultIntent().getStringExtra("path"));
    }

    @Test
    public void aSearchKeepsOnlyItsMatchesAfterASync() throws Exception {
        signedIn("free");
        PageSourceBox page = SignedInRig.menu(R.id.sideMenu2_btnSourcebox, PageSourceBox.class);
        // Runs main-looper tasks scheduled up to a second ahead, so work the page posted with a
        // delay is done before the query is set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // false sets the text without submitting; the filtering comes from the text change alone.
        page.searchView.setQuery("taxi", false);
        ScreenTestRig.idle();
        // Lower-case taxi matches the capitalised Taxi receipt and not Hotel invoice.
        assertEquals(1, page.recyclerResult.getAdapter().getCount());

        // The sync reloads the documents, and the count must still be 1, so the reload keeps the
        // search applied.
        SignedInRig.sync();
        assertEquals(1, page.recyclerResult.getAdapter().getCount());
        assertEquals("Taxi receipt", ((DocumentBox) page.recyclerResult.getAdapter().getItem(0)).getTitle());
    }

    /** Opens the list of one kind of document from the source box's buttons. */
    private static PageSourceBoxList list(int kind) throws Exception {
        PageSourceBox box = SignedInRig.menu(R.id.sideMenu2_btnSourcebox, PageSourceBox.class);
        box.findViewById(kind).performClick();
        return StartRig.open(box, PageSourceBoxList.class);
    }

    /** Taps the delete button of the row whose document has this title, then the answer of the dialog it asks. */
    private static void delete(PageSourceBoxList page, String title, int answer) {
        ListView rows = page.listView;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (title.equals(((DocumentBox) rows.getAdapter().getItem(i)).getTitle())) {
                rows.getAdapter().getView(i, null, rows).findViewById(R.id.rowSourceBox_btnDelete).performClick();
                ScreenTestRig.idle();
                // StartRig.find looks up the answer button by its text in the latest dialog, the
                // one the delete button just opened.
                StartRig.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), page.getString(answer)).performClick();
                ScreenTestRig.idle();
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void aRowDeleteAnsweredNoThenAnotherAnsweredYesDeletesOnlyTheOther() throws Exception {
        signedIn("free");
        PageSourceBoxList page = list(R.id.linearSourceBoxAll);
        // Answering no must leave Hotel invoice on the server; yes on Taxi receipt must delete
        // only that one.
        delete(page, "Hotel invoice", R.string.no);
        delete(page, "Taxi receipt", R.string.yes);
        // The lambda's account is not kept, so the account is looked up again by e-mail.
        Store.Account account = ApiServer.store().findByEmail(Launcher.EMAIL);
        // The delete reaches the server in the background, so the test polls the collection.
        SignedInRig.await("the delete", () -> !ApiServer.store().list(account, "profile/profile-1/documentbox").toString().contains("Taxi receipt"));

        JsonArray kept = ApiServer.store().list(account, "profile/profile-1/documentbox");
        assertEquals(1, kept.size());
        assertEquals("Hotel invoice", Store.str(kept.get(0).getAsJsonObject(), "title"));
    }

    @Test
    public void eachReceiptsTabKeepsItsOwnReceiptsAfterASync() throws Exception {
        SignedInRig.begin(account -> {
            // Both documents are in the RECEIPTS category and only Taxi receipt is marked
            // attached, so each tab of the receipt list should hold exactly one.
            document(account, "Hotel invoice", "invoice.jpg").addProperty("category", "RECEIPTS");
            JsonObject attached = document(account, "Taxi receipt", "receipt.jpg");
            attached.addProperty("category", "RECEIPTS");
            attached.addProperty("is_attached", true);
        });
        // The receipt list opens on the tab of documents that are not attached.
        PageSourceBoxList page = list(R.id.linearSourceBoxReceipt);
        assertEquals(1, page.listView.getAdapter().getCount());
        assertEquals("Hotel invoice", ((DocumentBox) page.listView.getAdapter().getItem(0)).getTitle());

        // After the switch to the attached tab, a sync must not bring back the other tab's
        // document.
        page.txtAttached.performClick();
        SignedInRig.sync();
        assertEquals(1, page.listView.getAdapter().getCount());
        assertEquals("Taxi receipt", ((DocumentBox) page.listView.getAdapter().getItem(0)).getTitle());
    }

    /** How many source box lists the broadcast manager holds a sync receiver of. */
    private static long listening(PageSourceBoxList page) throws Exception {
        // Reads LocalBroadcastManager's private mReceivers map, keyed by registered receiver;
        // getDeclaredField throws NoSuchFieldException if the library names the field differently.
        Field receivers = LocalBroadcastManager.class.getDeclaredField("mReceivers");
        receivers.setAccessible(true);
        return ((Map<?, ?>) receivers.get(LocalBroadcastManager.getInstance(page))).keySet().stream()
                .filter(receiver -> receiver instanceof PageSourceBoxList.SyncStatusReceiver).count();
    }

    @Test
    public void theListMadeAgainListensForTheSyncOnce() throws Exception {
        signedIn("free");
        PageSourceBoxList page = list(R.id.linearSourceBoxAll);
        long before = listening(page);
        // recreate destroys and rebuilds the activity. An unchanged count means the old instance's
        // receiver was unregistered when the new one registered its own.
        page.recreate();
        ScreenTestRig.idle();
        assertEquals(before, listening(page));
    }

    @Test
    public void aListSearchKeepsOnlyItsMatchesAfterASync() throws Exception {
        signedIn("free");
        PageSourceBoxList page = list(R.id.linearSourceBoxAll);
        // Same sequence as the PageSourceBox search test, run against the list page's own search
        // view and ListView.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.searchView.setQuery("taxi", false);
        ScreenTestRig.idle();
        assertEquals(1, page.listView.getAdapter().getCount());

        SignedInRig.sync();
        assertEquals(1, page.listView.getAdapter().getCount());
        assertEquals("Taxi receipt", ((DocumentBox) page.listView.getAdapter().getItem(0)).getTitle());
    }
}
