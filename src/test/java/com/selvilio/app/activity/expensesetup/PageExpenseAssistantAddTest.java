package com.selvilio.app.activity.expensesetup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.activity.expense.PageExpenseAssistantList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


/**
 * The Expense Plus add screen as its callers open it: from the report list ("expenseMode"
 * "expense", no report yet) it has the report created first by DialogQuickExpenseWithReport; for
 * an existing report it is the item form itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class PageExpenseAssistantAddTest {

    @Before
    public void setUp() throws Exception {
        // Signed in on a paid plan the account holds on the server, which the app learns at its start.
        SignedInRig.begin(account -> SignedInRig.plan(account, "pro"));
        SignedInRig.restart();
        ScreenTestRig.offline();
    }

    @After
    public void tearDown() {
        SignedInRig.end();
    }

    @Test
    public void withoutAReportTheReportIsCreatedFirst() {
        Intent fromList = new Intent(RuntimeEnvironment.getApplication(), PageExpenseAssistantAdd.class);
        fromList.putExtra("expenseMode", "expense");
        PageExpenseAssistantAdd add = Robolectric.buildActivity(PageExpenseAssistantAdd.class, fromList).setup().get();
        ScreenTestRig.idle();

        Intent next = shadowOf(add).getNextStartedActivity();
        assertEquals(DialogQuickExpenseWithReport.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isFromAddMonthly", false));
        assertFalse(next.getBooleanExtra("isQuickExpense", true));
        assertEquals("add", next.getStringExtra("mode"));
        assertEquals("expenseItem", next.getStringExtra("expenseMode"));
        assertTrue(add.isFinishing());
    }

    @Test
    public void forAReportItIsTheItemForm() {
        Intent forReport = new Intent(RuntimeEnvironment.getApplication(), PageExpenseAssistantAdd.class);
        forReport.putExtra("expenseIdServer", "exp-1");
        forReport.putExtra("expenseTitle", "Tokyo");
        forReport.putExtra("expenseStatus", "open");
        forReport.putExtra("mode", "add");
        forReport.putExtra("expenseMode", "expenseItem");
        PageExpenseAssistantAdd add = Robolectric.buildActivity(PageExpenseAssistantAdd.class, forReport).setup().get();
        ScreenTestRig.idle();

        assertNull(shadowOf(add).getNextStartedActivity());
        assertFalse(add.isFinishing());
        assertTrue(add.findViewById(com.selvilio.app.R.id.expenseDetailEditList).isShown());
    }
}
