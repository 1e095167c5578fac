package com.selvilio.app.activity.expense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.selvilio.app.R;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.activity.expensesetup.PageExpenseAssistantItemAdd;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.ExpenseAssistant;
import com.selvilio.app.entity.ExpenseAssistantItem;
import com.selvilio.app.entity.ExpenseAssistantItemDao;
import com.selvilio.app.entity.ExpenseAssistantItems;
import com.selvilio.app.entity.ExpenseAssistantItemsDao;
import com.selvilio.app.entity.IabData;
import com.selvilio.app.fragment.profile.ProfileServer;
import com.selvilio.app.model.expense.ExpenseList;
import com.selvilio.app.services.DbService;

import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.sync.DateUtil;

/**
 * The expense assistant: the report list (PageExpenseAssistantList) opening a report, the report's
 * item list (PageExpenseAssistantItemList) with its
 * totals per currency, and an item added to the report through its Add button and the item form
 * (PageExpenseAssistantItemAdd), which the API server receives and the database stores.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class ExpenseAssistantTest {

    private ProfileServer server;
    private DaoSession session;

    @Before
    public void setUp() throws Exception {
        server = new ProfileServer();
        session = DbService.getSessionInstance();
        IabData plan = new IabData();
        plan.setUser_category("pro");
        session.getIabDataDao().insert(plan);
        ExpenseAssistant report = new ExpenseAssistant();
        report.setId_server("exp-1");
        report.setTitle("Tokyo");
        report.setStatus("open");
        report.setIs_submitted(false);
        report.setRef_number("");
        report.setReprocess_count(0);
        report.setQuick_expense_file_count(0);
        report.setComment("");
        report.setDate_new(new Date(DateUtil.now()));
        report.setEnddate_new(new Date(DateUtil.now()));
        session.getExpenseAssistantDao().insert(report);
        // The user's affiliate, as the app keeps it in its preferences.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit()
                .putString("affiliate", "{\"type\":\"personal\",\"claim_types\":[],\"cost_centers\":[]}").commit();
    }

    @After
    public void tearDown() {
        ShadowPausedAsyncTask.overrideExecutor(null);
        server.stop();
    }

    private Intent itemList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PageExpenseAssistantItemList.class);
        intent.putExtra("expenseId", 1L);
        intent.putExtra("expenseIdServer", "exp-1");
        intent.putExtra("expenseTripTitle", "Tokyo");
        intent.putExtra("expenseStatus", "open");
        intent.putExtra("ref_number", "");
        intent.putExtra("userType", "pro");
        return intent;
    }

    private void entry(String itemId, String currency, float amount) {
        ExpenseAssistantItems item = new ExpenseAssistantItems();
        item.setId_server(itemId);
        item.setExpense_id_server("exp-1");
        item.setStatus("open");
        item.setIs_complete(true);
        session.getExpenseAssistantItemsDao().insert(item);
        ExpenseAssistantItem entry = new ExpenseAssistantItem();
        entry.setExpense_items_id_server(itemId);
        entry.setCurrency(currency);
        entry.setAmount(amount);
        entry.setType("Meals");
        entry.setMerchant("Kiosk");
        entry.setPayment("Cash");
        entry.setDate((int) DateUtil.now());
        entry.setDate_new(new Date(DateUtil.now()));
        session.getExpenseAssistantItemDao().insert(entry);
    }

    @Test
    public void aReportOnTheReportListOpensItsItemList() {
        // The list loads in an AsyncTask; it runs in place here.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ActivityController<PageExpenseAssistantList> controller = Robolectric.buildActivity(PageExpenseAssistantList.class,
                new Intent(RuntimeEnvironment.getApplication(), PageExpenseAssistantList.class)).setup();
        PageExpenseAssistantList reports = controller.get();
        ScreenTestRig.idle();
        ListView pending = reports.findViewById(R.id.expenseListPending);
        assertTrue(pending.getAdapter().getCount() > 0);
        assertEquals("Tokyo", ((ExpenseList) pending.getAdapter().getItem(0)).getTripTitle());
        pending.getAdapter().getView(0, null, pending).findViewById(R.id.tripDataContainer).performClick();
        ScreenTestRig.idle();

        Intent opened = shadowOf(reports).getNextStartedActivity();
        assertEquals(PageExpenseAssistantItemList.class.getName(), opened.getComponent().getClassName());
        assertEquals("exp-1", opened.getStringExtra("expenseIdServer"));
        assertEquals("Tokyo", opened.getStringExtra("expenseTripTitle"));
        controller.pause().stop().destroy();
    }

    @Test
    public void theItemListTotalsItsItemsPerCurrency() {
        entry("item-1", "EUR", 10f);
        entry("item-2", "JPY", 1000f);
        entry("item-3", "EUR", 2.5f);

        PageExpenseAssistantItemList list = Robolectric.buildActivity(PageExpenseAssistantItemList.class, itemList()).setup().get();
        ScreenTestRig.idle();

        // Amounts are written with the separators of the currency's country.
        assertEquals("EUR\n12.5", list.curOne.getText().toString().replace(',', '.'));
        assertEquals("JPY\n1000", list.curTwo.getText().toString().replace(",", "").replace(".", ""));
    }

    @Test
    public void anItemAddedFromTheListIsSentToTheServerAndStored() {
        PageExpenseAssistantItemList list = Robolectric.buildActivity(PageExpenseAssistantItemList.class, itemList()).setup().get();
        ScreenTestRig.idle();
        list.findViewById(R.id.btn_add_expense).performClick();
        ScreenTestRig.idle();
        Intent addIntent = shadowOf(list).getNextStartedActivity();
        assertNotNull(addIntent);
        assertEquals(PageExpenseAssistantItemAdd.class.getName(), addIntent.getComponent().getClassName());
        assertEquals("exp-1", addIntent.getStringExtra("expenseIdServer"));

        PageExpenseAssistantItemAdd form = Robolectric.buildActivity(PageExpenseAssistantItemAdd.class, addIntent).setup().get();
        ScreenTestRig.idle();
        ListView rows = form.findViewById(R.id.expenseDetailEditList);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        View row = rows.getChildAt(0);
        ((Spinner) row.findViewById(R.id.claimTypeField)).setSelection(1);
        ((Spinner) row.findViewById(R.id.currencyField)).setSelection(1);
        ((EditText) row.findViewById(R.id.merchantField)).setText("Ramen Ya");
        ((EditText) row.findViewById(R.id.amountField)).setText("24.5");
        ScreenTestRig.idle();
        form.findViewById(R.id.buttonSave).performClick();
        ScreenTestRig.idle();

        List<ExpenseAssistantItems> items = session.getExpenseAssistantItemsDao().queryBuilder()
                .where(ExpenseAssistantItemsDao.Properties.Expense_id_server.eq("exp-1")).list();
        assertEquals(1, items.size());
        assertFalse(items.get(0).getId_server() == null || items.get(0).getId_server().isEmpty());
        List<ExpenseAssistantItem> entries = session.getExpenseAssistantItemDao().queryBuilder()
                .where(ExpenseAssistantItemDao.Properties.Expense_items_id_server.eq(items.get(0).getId_server())).list();
        assertEquals(1, entries.size());
        assertEquals(24.5f, entries.get(0).getAmount(), 0.001f);
        assertEquals("Ramen Ya", entries.get(0).getMerchant());
    }
}
