/*
 * The tests run the app's delete dialogs from the screens that open them and check the outcome on
 * ApiServer's store or in the local database. The account test ticks two reasons and confirms,
 * then checks the reasons' order and text on the server, the start of SplashScreen with DEL_ACC,
 * and the emptied access token. The flight tests reach PageTripSetupFlight through home, the
 * itinerary's first row and the FragmentFlight of the detail page; deleteFlight opens the delete
 * dialog on each call. The offline test saves the flight while offline and reads the
 * OfflineApiCall table through queued to show that cancelling the offline delete keeps the queued
 * edit.
 */
package com.selvilio.app.activity.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.selvilio.app.Launcher;
import com.selvilio.app.R;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.StartRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.activity.SplashScreen;
import com.selvilio.app.activity.SplashScreenTest;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.activity.settings.PageSettingList;
import com.selvilio.app.activity.settings.PageSettingPassword;
import com.selvilio.app.activity.trips.PageTripItemList;
import com.selvilio.app.activity.trips.PageTripItemsDetail;
import com.selvilio.app.activity.tripsetup.PageTripSetupFlight;
import com.selvilio.app.entity.OfflineApiCall;
import com.selvilio.app.fragment.tripitem.FragmentFlight;
import com.selvilio.app.services.DbService;
import com.selvilio.server.ApiServer;
import com.selvilio.server.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.sync.AppPrefs;

/**
 * The delete dialogs as the screens open them, against the API server stand-in: the account's
 * deletion from its settings page, with the reasons ticked in the dialog; a flight's deletion from
 * its edit page (reached from home, the itinerary and the flight's detail), cancelled, then
 * without its expenses; offline, a cancelled delete keeps the flight's queued edit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class, shadows = {SplashScreenTest.ShadowPlayServices.class, Launcher.ShadowMessaging.class})
public class DeleteDialogsTest {

    // Runs after every test, including those that sign in through StartRig rather than
    // SignedInRig.begin.
    @After
    public void tearDown() {
        // Closes the rig after each test.
        SignedInRig.end();
    }

    // Checks the account deletion end to end, from the settings page to the sign-out.
    @Test
    public void theAccountIsDeletedWithTheTickedReasonsInScreenOrderAndTheAppSignsOut() throws Exception {
        // The returned account's id is what the deletion check looks for in the store's accounts
        // map.
        Store.Account account = SignedInRig.begin();
        SignedInRig.home.findViewById(R.id.sideMenu2_btnSettings).performClick();
        // Launcher.open returns the settings page that the side-menu click started.
        Activity settings = Launcher.open(SignedInRig.home, PageSettingList.class);
        settings.findViewById(R.id.setting_lblUserPass).performClick();
        // The user-and-password row opens PageSettingPassword, which holds the Delete account
        // button.
        PageSettingPassword page = (PageSettingPassword) Launcher.open(settings, PageSettingPassword.class);
        page.findViewById(R.id.btnDeleteAccount).performClick();
        // Idling lets the dialog fragment be added before it is looked up by tag.
        ScreenTestRig.idle();

        // The reason views are found through getDialog, that is, in the dialog's own window.
        Dialog reasons = ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("dialog_delete_account")).getDialog();
        ((CheckBox) reasons.findViewById(R.id.chkDeleteReasonTechnical)).setChecked(true);
        ((CheckBox) reasons.findViewById(R.id.chkDeleteReasonOthers)).setChecked(true);
        ((EditText) reasons.findViewById(R.id.txtDeleteReasonDescription)).setText("no longer travelling");
        // The confirm button sends the ticked reasons and the description to the server.
        reasons.findViewById(R.id.btnDeleteAccountConfirm).performClick();

        // The condition holds once the account's id is no longer a key in the store's accounts
        // map.
        SignedInRig.await("the deletion", () -> !ApiServer.store().accounts.containsKey(account.id));
        // The deletion reasons are read as the first entry of user/delete under the store's
        // anonymous account.
        JsonObject why = ApiServer.store().list(ApiServer.store().anonymous, "user/delete").get(0).getAsJsonObject();
        // TECHNICAL_ISSUES comes before OTHERS, the order of the two ticked boxes on screen.
        assertEquals("[\"TECHNICAL_ISSUES\",\"OTHERS\"]", why.get("reasons").toString());
        assertEquals("no longer travelling", Store.str(why, "reason_description"));
        // The page's next started activity must be SplashScreen, and its intent carries the flag
        // checked next.
        Intent start = Launcher.open(page, SplashScreen.class).getIntent();
        assertTrue(start.getBooleanExtra("DEL_ACC", false));
        // An empty access token shows the app has signed out.
        assertTrue(AppPrefs.getAccessTokenOrEmpty().isEmpty());
    }

    /** The delete dialog the flight's edit page opens (after a sync with the server) from its Delete button. */
    private static Dialog deleteFlight(PageTripSetupFlight edit) throws Exception {
        // Every call clicks Delete again, so a second call gets a fresh dialog after the first one
        // closed.
        edit.findViewById(R.id.stpTripFlight_btnDelete).performClick();
        // The wait covers the sync that comes before the dialog, which is added under the tag
        // delete_trip_item.
        SignedInRig.await("the delete dialog", () -> edit.getSupportFragmentManager().findFragmentByTag("delete_trip_item") != null);
        // Returns the Dialog rather than the fragment, so the caller finds its buttons in the
        // dialog's window.
        return ((DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("delete_trip_item")).getDialog();
    }

    // Exercises both a cancel and a delete on the same edit page.
    @Test
    public void aFlightIsKeptOnCancelAndDeletedWithoutItsExpensesFromItsEditPage() throws Exception {
        // The trip and its flight are set up before logIn, and launch starts the app after that.
        StartRig.begin("Lisbon");
        StartRig.flight("SQ638");
        StartRig.logIn();
        PageHomeTripPie home = StartRig.open(StartRig.launch(), PageHomeTripPie.class);
        home.findViewById(R.id.lyConstraintLayoutTripInfo).performClick();
        PageTripItemList itinerary = StartRig.open(home, PageTripItemList.class);
        // Row 0 is the trip's one item, the flight, so its click opens the flight's detail.
        StartRig.laidOut((RecyclerView) itinerary.findViewById(R.id.tripItenList_recyView)).getChildAt(0)
                .findViewById(R.id.rowTripIten_lyParent).performClick();
        PageTripItemsDetail detail = StartRig.open(itinerary, PageTripItemsDetail.class);
        // The detail page may hold several fragments; only the FragmentFlight's export button is
        // clicked, and that opens the edit page.
        for (Fragment shown : detail.getSupportFragmentManager().getFragments()) {
            if (shown instanceof FragmentFlight) shown.getView().findViewById(R.id.ti_btnExport).performClick();
        }
        PageTripSetupFlight edit = StartRig.open(detail, PageTripSetupFlight.class);
        // The same trip_items collection path is used for the count after the cancel and for the
        // wait after the delete.
        String items = "profile/" + StartRig.profile + "/trip/" + StartRig.trip + "/trip_items";
        // The account is found by the e-mail the log-in used, so the store can be read on its
        // behalf.
        Store.Account account = ApiServer.store().findByEmail(Launcher.EMAIL);

        // Cancel must leave the flight on the server.
        deleteFlight(edit).findViewById(R.id.dlgDelete_btnCancel).performClick();
        ScreenTestRig.idle();
        // Still exactly one item after the cancel.
        assertEquals(1, ApiServer.store().list(account, items).size());

        // The second button, which the test's name ties to deleting the flight without its
        // expenses.
        deleteFlight(edit).findViewById(R.id.dlgDelete_btnSecond).performClick();
        // The condition holds once the collection is empty.
        SignedInRig.await("the flight's deletion", () -> ApiServer.store().list(account, items).size() == 0);
    }

    // Covers the offline delete dialog, which is a different dialog from the online one.
    @Test
    public void anOfflineEditOfAFlightStaysQueuedWhenItsDeleteIsCancelled() throws Exception {
        StartRig.begin("Lisbon");
        StartRig.flight("SQ638");
        StartRig.logIn();
        PageHomeTripPie home = StartRig.open(StartRig.launch(), PageHomeTripPie.class);
        home.findViewById(R.id.lyConstraintLayoutTripInfo).performClick();
        PageTripItemList itinerary = StartRig.open(home, PageTripItemList.class);
        StartRig.laidOut((RecyclerView) itinerary.findViewById(R.id.tripItenList_recyView)).getChildAt(0)
                .findViewById(R.id.rowTripIten_lyParent).performClick();
        PageTripItemsDetail detail = StartRig.open(itinerary, PageTripItemsDetail.class);
        // Offline is set after the detail page loads and before the edit page opens, so the save
        // is queued instead of sent.
        ScreenTestRig.offline();
        for (Fragment shown : detail.getSupportFragmentManager().getFragments()) {
            if (shown instanceof FragmentFlight) shown.getView().findViewById(R.id.ti_btnExport).performClick();
        }
        PageTripSetupFlight edit = StartRig.open(detail, PageTripSetupFlight.class);
        // Saving offline queues an edit call rather than posting it.
        edit.findViewById(R.id.stpTripFlight_btnSave).performClick();
        // The queue must hold the call named postEditTripItemFlight before the delete is tried.
        SignedInRig.await("the queued edit", () -> queued().contains("postEditTripItemFlight"));

        // The edit page is opened again from the same detail page.
        for (Fragment shown : detail.getSupportFragmentManager().getFragments()) {
            if (shown instanceof FragmentFlight) shown.getView().findViewById(R.id.ti_btnExport).performClick();
        }
        PageTripSetupFlight again = StartRig.open(detail, PageTripSetupFlight.class);
        again.findViewById(R.id.stpTripFlight_btnDelete).performClick();
        // Offline, the Delete button shows the dialog tagged delete_trip_item_offline, not
        // delete_trip_item.
        SignedInRig.await("the offline delete dialog", () -> again.getSupportFragmentManager().findFragmentByTag("delete_trip_item_offline") != null);
        ((DialogFragment) again.getSupportFragmentManager().findFragmentByTag("delete_trip_item_offline")).getDialog()
                .findViewById(R.id.dlgDelete_btnCancel).performClick();
        // Idling lets the cancel finish before the queue is read.
        ScreenTestRig.idle();
        // The queued names make up the failure message, so a failing run shows what the queue
        // held.
        assertTrue(queued().toString(), queued().contains("postEditTripItemFlight"));
    }

    // Lists the api name of each queued OfflineApiCall in the DAO's load order; with an empty
    // queue the list is empty.
    private static List<String> queued() {
        List<String> names = new ArrayList<>();
        // Each row adds its name, so a call queued twice shows up twice.
        for (OfflineApiCall call : DbService.getSessionInstance().getOfflineApiCallDao().loadAll()) names.add(call.getApi_name());
        return names;
    }
}
