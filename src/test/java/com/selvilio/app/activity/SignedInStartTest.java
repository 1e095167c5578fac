package com.selvilio.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selvilio.app.Launcher;
import com.selvilio.app.R;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.StartRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.activity.expense.PageExpenseAssistantItemList;
import com.selvilio.app.activity.expense.PageExpenseAssistantList;
import com.selvilio.app.activity.expensesetup.DialogQuickExpenseWithReport;
import com.selvilio.app.activity.expensesetup.PageExpenseAssistantItemAdd;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.services.DbService;
import com.selvilio.server.ApiServer;

import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.sync.DateUtil;

/**
 * The start of a signed-in app: after a log-in on the app's pages, the app started again from the
 * launcher runs its start-up sync against the server stand-in and opens home.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class,
        shadows = {SplashScreenTest.ShadowPlayServices.class, Launcher.ShadowMessaging.class})
public class SignedInStartTest {

    @Before
    public void setUp() throws Exception {
        StartRig.begin();
    }

    @After
    public void tearDown() {
        StartRig.end();
    }

    @Test
    public void restartAfterLogInOpensHomeWithTheServersCountries() throws Exception {
        StartRig.trip("Lisbon");
        StartRig.logIn();

        Activity splash = StartRig.launch();
        StartRig.open(splash, PageHomeTripPie.class);
        assertTrue(DbService.getSessionInstance().getCountryDao().count() > 200);
    }

    @Test
    public void withAPaidPlanOnTheServerTheExpenseAssistantMakesAReportAndItsItem() throws Exception {
        StartRig.trip("Lisbon");
        // The plan the account holds on the server (no store here sells one).
        JsonObject plan = new JsonObject();
        plan.addProperty("user_category", "pro");
        plan.add("packages", new JsonArray());
        ApiServer.store().findByEmail(StartRig.EMAIL).singles.put("subscription", plan);
        StartRig.logIn();
        PageHomeTripPie home = StartRig.open(StartRig.launch(), PageHomeTripPie.class);

        home.findViewById(R.id.lyGlobHome_expense).performClick();
        PageExpenseAssistantList reports = StartRig.open(home, PageExpenseAssistantList.class);
        reports.findViewById(R.id.btn_add_expense).performClick();
        DialogQuickExpenseWithReport form = StartRig.open(reports, DialogQuickExpenseWithReport.class);
        ((EditText) form.findViewById(R.id.txt_expenseTitle)).setText("Lisbon fair");
        String today = DateUtil.createShortDateFormat().format(new Date());
        ((EditText) form.findViewById(R.id.txt_expenseStartDate)).setText(today);
        ((EditText) form.findViewById(R.id.txt_expenseEndDate)).setText(today);
        form.findViewById(R.id.dlgQuickExpense_next).performClick();

        PageExpenseAssistantItemList report = StartRig.open(form, PageExpenseAssistantItemList.class);
        assertTrue(StartRig.shows(report, "Lisbon fair"));
        report.findViewById(R.id.btn_add_expense).performClick();
        PageExpenseAssistantItemAdd item = StartRig.open(report, PageExpenseAssistantItemAdd.class);
        ListView rows = item.findViewById(R.id.expenseDetailEditList);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        View row = rows.getChildAt(0);
        ((Spinner) row.findViewById(R.id.claimTypeField)).setSelection(1);
        ((Spinner) row.findViewById(R.id.currencyField)).setSelection(1);
        ((EditText) row.findViewById(R.id.merchantField)).setText("Cafe Luso");
        ((EditText) row.findViewById(R.id.amountField)).setText("12.5");
        ScreenTestRig.idle();
        item.findViewById(R.id.buttonSave).performClick();

        PageExpenseAssistantItemList after = StartRig.open(item, PageExpenseAssistantItemList.class);
        ListView list = after.findViewById(R.id.listView);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(StartRig.shows(list.getAdapter().getView(0, null, list), "Cafe Luso"));
    }
}
