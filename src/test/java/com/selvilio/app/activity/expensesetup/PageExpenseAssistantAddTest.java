/*
 * Robolectric tests that walk the expense report screens from the signed-in home against an
 * in-process server. Each test seeds the account's plan, and two of them also an active
 * expense_plus credit, then restarts the app so its start picks these up. The tests then click
 * through the report list, the report form and the item screens as a user would. Each screen is
 * reached with StartRig.open from the screen that started it, and results are checked on the
 * screens and in the server's store. Two tests listen for the sync status broadcast and poll with
 * SignedInRig.await, because the sync and the reloads it causes end after the click that starts
 * them.
 */
package com.selvilio.app.activity.expensesetup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.widget.SearchView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.leinardi.android.speeddial.FabWithLabelView;
import com.leinardi.android.speeddial.SpeedDialView;
import com.selvilio.app.R;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.StartRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.activity.DialogUploadImgPdfExpense;
import com.selvilio.app.activity.UploadDialogsTest;
import com.selvilio.app.activity.expense.PageExpenseAssistantItemList;
import com.selvilio.app.activity.expense.PageExpenseAssistantList;
import com.selvilio.app.model.expense.ExpenseClaimType;
import com.selvilio.server.ApiServer;
import com.selvilio.server.Store;

import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.sync.DateUtil;
import app.sync.SyncManager;


/**
 * The Expense Plus add screen, opened by the report list's add button while the account's
 * Expense Plus is active: with no report yet it has the report made first on the report form,
 * which opens it again for the new report as the item form, whose receipt picker may pick a PDF.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class PageExpenseAssistantAddTest {

    /**
     * JUnit runs this after a failed test too, so the rig begun in each test is always ended.
     */
    @After
    public void tearDown() {
        SignedInRig.end();
    }

    @Test
    public void withoutAReportTheReportIsMadeFirstThenTheItemFormOpens() throws Exception {
        // A paid plan with Expense Plus, as the account holds them on the server; the app learns them at its start.
        Store.Account account = SignedInRig.begin(onServer -> {
            // The credit record has total 1 and used 0, leaving one use; Gson's
            // JsonParser.parseString reads leniently, so it accepts the single-quoted JSON.
            SignedInRig.plan(onServer, "pro");
            ApiServer.store().put(onServer, "profile/profile-1/credit", JsonParser.parseString("{'category':'expense_plus',"
                    + "'active':true,'show_counter':false,'total':1,'used':0}").getAsJsonObject());
        });
        SignedInRig.restart();
        SignedInRig.home.findViewById(R.id.lyGlobHome_expense).performClick();
        PageExpenseAssistantList reports = StartRig.open(SignedInRig.home, PageExpenseAssistantList.class);
        reports.findViewById(R.id.btn_add_expense).performClick();

        // The first add screen is already finishing; peekNextStartedActivity leaves the form's
        // intent queued, so StartRig.open can still take it below.
        PageExpenseAssistantAdd add = StartRig.open(reports, PageExpenseAssistantAdd.class);
        Intent next = shadowOf(add).peekNextStartedActivity();
        assertTrue(add.isFinishing());
        assertTrue(next.getBooleanExtra("isFromAddMonthly", false));
        assertEquals("expenseItem", next.getStringExtra("expenseMode"));
        DialogQuickExpenseWithReport form = StartRig.open(add, DialogQuickExpenseWithReport.class);
        ((EditText) form.findViewById(R.id.txt_expenseTitle)).setText("Tokyo fair");
        // Start and end are both today, in the app's own short date format, making a one-day
        // report.
        String today = DateUtil.createShortDateFormat().format(new Date());
        ((EditText) form.findViewById(R.id.txt_expenseStartDate)).setText(today);
        ((EditText) form.findViewById(R.id.txt_expenseEndDate)).setText(today);
        form.findViewById(R.id.dlgQuickExpense_next).performClick();

        // Next on the form makes the report and starts the add screen a second time.
        PageExpenseAssistantAdd item = StartRig.open(form, PageExpenseAssistantAdd.class);
        // As the account's only report it is at index 0, and its id must equal the expenseIdServer
        // extra that the second add screen received.
        JsonObject report = ApiServer.store().list(account, "profile/profile-1/expense").get(0).getAsJsonObject();
        assertEquals("Tokyo fair", Store.str(report, "title"));
        assertEquals(Store.str(report, "id"), item.getIntent().getStringExtra("expenseIdServer"));
        // Unlike the first visit, this add screen stays open and shows the item list as the item
        // form.
        assertTrue(item.findViewById(R.id.expenseDetailEditList).isShown());
        assertTrue(!item.isFinishing());

        // a PDF receipt, picked on the receipt picker the form's photo area opens
        item.findViewById(R.id.noPhotoYet).performClick();
        // pick is given the upload dialog class, its PDF button and file content starting with
        // %PDF; it returns the intent with the type and path the screen received.
        Intent picked = UploadDialogsTest.pick(item, DialogUploadImgPdfExpense.class, R.id.dlgUploadImg_pdf, true, new byte[]{'%', 'P', 'D', 'F'});
        assertEquals("application/pdf", picked.getStringExtra("requestType"));
        assertEquals("application/pdf", picked.getStringExtra("pictPathExt"));
        assertTrue(picked.getStringExtra("pictPath").endsWith(".pdf"));
        // With the PDF attached the photo pager shows and the no-photo placeholder is made
        // INVISIBLE rather than GONE.
        assertEquals(View.VISIBLE, item.findViewById(R.id.expensePhotoPager).getVisibility());
        assertEquals(View.INVISIBLE, item.findViewById(R.id.noPhotoYet).getVisibility());
    }

    @Test
    public void aSyncReloadOfTheReportListListsEachReportOnceInASearch() throws Exception {
        SignedInRig.begin(onServer -> {
            SignedInRig.plan(onServer, "pro");
            ApiServer.store().put(onServer, "profile/profile-1/credit", JsonParser.parseString("{'category':'expense_plus',"
                    + "'active':true,'show_counter':false,'total':1,'used':0}").getAsJsonObject());
        });
        SignedInRig.restart();
        SignedInRig.home.findViewById(R.id.lyGlobHome_expense).performClick();
        PageExpenseAssistantList reports = StartRig.open(SignedInRig.home, PageExpenseAssistantList.class);
        reports.findViewById(R.id.btn_add_expense).performClick();
        // As in the test above, the first add screen hands over to the report form, so the two
        // opens are chained.
        DialogQuickExpenseWithReport form = StartRig.open(StartRig.open(reports, PageExpenseAssistantAdd.class), DialogQuickExpenseWithReport.class);
        ((EditText) form.findViewById(R.id.txt_expenseTitle)).setText("Tokyo fair");
        String today = DateUtil.createShortDateFormat().format(new Date());
        ((EditText) form.findViewById(R.id.txt_expenseStartDate)).setText(today);
        ((EditText) form.findViewById(R.id.txt_expenseEndDate)).setText(today);
        form.findViewById(R.id.dlgQuickExpense_next).performClick();
        // Opening the item screen takes the intent the form started off its queue, as in the first
        // test.
        StartRig.open(form, PageExpenseAssistantAdd.class);

        // the report list opened again from home, then reloaded by the sync's status broadcast
        SignedInRig.home.findViewById(R.id.lyGlobHome_expense).performClick();
        PageExpenseAssistantList list = StartRig.open(SignedInRig.home, PageExpenseAssistantList.class);
        ListView pending = list.findViewById(R.id.expenseListPending);
        View loading = list.findViewById(R.id.progress_bg);
        // await polls until the one report is listed and the loading overlay is gone, so the first
        // load has ended before the sync starts.
        SignedInRig.await("the report list", () -> pending.getAdapter().getCount() == 1 && loading.getVisibility() == View.GONE);
        // A one-element array lets the anonymous receiver set a flag that the lambda below reads;
        // a plain local would have to be effectively final.
        final boolean[] broadcast = {false};
        LocalBroadcastManager.getInstance(list).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcast[0] = true;
            }
        }, new IntentFilter(SyncManager.ACTION_SYNC_STATUS));
        SignedInRig.sync();
        // Waiting for both the broadcast and the hidden overlay means the reload that followed the
        // broadcast has also ended.
        SignedInRig.await("the list's reload", () -> broadcast[0] && loading.getVisibility() == View.GONE);

        ((SearchView) list.findViewById(R.id.sourceBox_searchView)).setQuery("Tokyo", false);
        assertEquals(1, pending.getAdapter().getCount());
    }

    /** A report made on the report form opened by the report list's add button; its item list. */
    private static PageExpenseAssistantItemList report(String title) throws Exception {
        SignedInRig.home.findViewById(R.id.lyGlobHome_expense).performClick();
        PageExpenseAssistantList reports = StartRig.open(SignedInRig.home, PageExpenseAssistantList.class);
        reports.findViewById(R.id.btn_add_expense).performClick();
        // The form opens from the list itself; the only caller of this helper seeds no
        // expense_plus credit.
        DialogQuickExpenseWithReport form = StartRig.open(reports, DialogQuickExpenseWithReport.class);
        ((EditText) form.findViewById(R.id.txt_expenseTitle)).setText(title);
        String today = DateUtil.createShortDateFormat().format(new Date());
        ((EditText) form.findViewById(R.id.txt_expenseStartDate)).setText(today);
        ((EditText) form.findViewById(R.id.txt_expenseEndDate)).setText(today);
        form.findViewById(R.id.dlgQuickExpense_next).performClick();
        // Next on the form leads to the new report's item list, which is returned so the caller
        // can add items.
        return StartRig.open(form, PageExpenseAssistantItemList.class);
    }

    @Test
    public void aMoveScreenClosedBeforeItsSyncEndsOpensNoReport() throws Exception {
        SignedInRig.begin(onServer -> SignedInRig.plan(onServer, "pro"));
        SignedInRig.restart();
        // A first report is made so that, besides Tokyo fair, there is another report to move the
        // item to.
        report("Oslo");
        PageExpenseAssistantItemList tokyo = report("Tokyo fair");
        tokyo.findViewById(R.id.btn_add_expense).performClick();
        PageExpenseAssistantItemAdd item = StartRig.open(tokyo, PageExpenseAssistantItemAdd.class);
        View row = StartRig.laidOut((ListView) item.findViewById(R.id.expenseDetailEditList)).getChildAt(0);
        Spinner types = row.findViewById(R.id.claimTypeField);
        // The loop walks the claim type adapter until it reaches the entry whose value is Airfare,
        // so the test does not depend on where that entry sits.
        int airfare = 0;
        while (!"Airfare".equals(((ExpenseClaimType) types.getAdapter().getItem(airfare)).getValue())) airfare++;
        types.setSelection(airfare);
        ((Spinner) row.findViewById(R.id.currencyField)).setSelection(1);
        ((EditText) row.findViewById(R.id.merchantField)).setText("Cafe Luso");
        ((EditText) row.findViewById(R.id.amountField)).setText("12.5");
        // idle runs the selection events posted by the spinners before save reads the row.
        ScreenTestRig.idle();
        item.findViewById(R.id.buttonSave).performClick();
        PageExpenseAssistantItemList after = StartRig.open(item, PageExpenseAssistantItemList.class);

        // the report's edit page from its menu, the item ticked and moved
        SpeedDialView menu = after.findViewById(R.id.fab);
        // The speed-dial menu is opened first so that its edit action is shown; the click goes to
        // that action's inner FAB.
        menu.open();
        ScreenTestRig.idle();
        ((FabWithLabelView) after.findViewById(R.id.fab_exp_edit)).getFab().performClick();
        PageExpenseAssistantItemEdit edit = StartRig.open(after, PageExpenseAssistantItemEdit.class);
        RecyclerView items = StartRig.laidOut((RecyclerView) edit.findViewById(R.id.expenseEditRecyclerView));
        items.getChildAt(0).findViewById(R.id.rowExpenseItemEdit_chkItem).performClick();
        edit.findViewById(R.id.expenseEditBtnMoveExpense).performClick();
        // The edit page may have started other activities first, so intents are popped until the
        // one for the move screen.
        Intent opened = shadowOf(edit).getNextStartedActivity();
        while (!opened.getComponent().getClassName().equals(PageExpenseAssistantItemListMove.class.getName())) {
            opened = shadowOf(edit).getNextStartedActivity();
        }
        // started as the system starts it, kept by its controller so that it can be closed as the system closes it
        ActivityController<PageExpenseAssistantItemListMove> screen = Robolectric.buildActivity(PageExpenseAssistantItemListMove.class, opened).setup();
        PageExpenseAssistantItemListMove move = screen.get();
        final boolean[] synced = {false};
        LocalBroadcastManager.getInstance(move).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                synced[0] = true;
            }
        }, new IntentFilter(SyncManager.ACTION_SYNC_STATUS));
        ListView targets = move.findViewById(R.id.expenseEditRecyclerView);
        // The row is taken from the adapter's getView, which needs no layout pass; clicking its
        // container picks the first report as the target and starts the move's sync.
        targets.getAdapter().getView(0, null, targets).findViewById(R.id.tripDataContainer).performClick();

        // the user leaves before the move's sync ends
        screen.pause().stop().destroy();
        SignedInRig.await("the move's sync", () -> synced[0]);
        // The half-second sleep and the idle after the broadcast let work posted at the sync's end
        // reach the main looper before the check.
        Thread.sleep(500);
        ScreenTestRig.idle();
        // Every intent the destroyed screen started is drained, and none of them may open a
        // report's item list.
        for (Intent next; (next = shadowOf(move).getNextStartedActivity()) != null; ) {
            assertNotEquals(PageExpenseAssistantItemList.class.getName(), next.getComponent().getClassName());
        }
    }
}
