/*
 * setUp signs in with an account that has a Rome trip and keeps that account for the tests to put
 * data into and read from. The tests that start from the home, detail or emergency screen click a
 * share control, look up the sheet by its fragment tag, and wait for the sheet's view before
 * clicking inside it. Results are read from the server's store (shares, outbox and the account's
 * collections), from the clipboard, or by decoding the shown QR bitmap with ZXing in qrText. Three
 * tests show a dialog on a bare AppCompatActivity and recreate the activity to check the texts
 * restored with it.
 */
package com.selvilio.app.activity.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.selvilio.app.R;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.StartRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.activity.emergency.PageEmergencyServices;
import com.selvilio.app.activity.trips.PageTripItemList;
import com.selvilio.app.activity.trips.PageTripItemsDetail;
import com.selvilio.app.activity.tutorial_share.DialogTutorialShareTrip;
import com.selvilio.server.ApiServer;
import com.selvilio.server.Store;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The share sheets: the trip sheet the trip lists open (its link fetched once and reused, and its
 * QR codes), the trip-item sheet of the item cards, and the emergency sheet of the emergency page,
 * which sends the message with where the user is.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class ShareSheetTest {

    /**
     * Set fresh by setUp for each test; tests use it to put items and flags into the store and to
     * read the collections sent for it.
     */
    private Store.Account account;

    /**
     * Runs before each test, so every test starts signed in with the Rome trip.
     */
    @Before
    public void setUp() throws Exception {
        // The trip is made in begin's callback; its id trip-Rome appears in the paths and the
        // import link checked later.
        account = SignedInRig.begin(account -> SignedInRig.trip(account, "Rome", 10));
    }

    @After
    public void tearDown() {
        // Ends the rig that setUp began.
        SignedInRig.end();
    }

    @Test
    public void tripSheetShowsTheTutorialFirstAndCopiesTheLinkItFetchedOnce() throws Exception {
        // The cast gives access to the support fragment manager, where the sheets are looked up by
        // tag.
        AppCompatActivity home = (AppCompatActivity) SignedInRig.home;
        home.findViewById(R.id.home_btnShareTrip).performClick();
        // The sheet is looked up under the tag dialog_share.
        SignedInRig.await("the sheet", () -> home.getSupportFragmentManager().findFragmentByTag("dialog_share") != null);
        DialogShareNew sheet = (DialogShareNew) home.getSupportFragmentManager().findFragmentByTag("dialog_share");
        // The fragment is added before its view exists, so the wait is needed before any click
        // inside it.
        SignedInRig.await("its view", () -> sheet.getView() != null);
        // The first opening of the sheet also shows the share tutorial.
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("dialog_tutorial_share_trip"));

        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        // The link row copies the trip's share link to the clipboard.
        sheet.getView().findViewById(R.id.ly_link).performClick();
        SignedInRig.await("the copied link", clipboard::hasPrimaryClip);
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The copied text is "Rome ", then the server's base URL, then shared/ and a token.
        assertTrue(link, link.startsWith("Rome " + ApiServer.baseUrl() + "shared/"));
        // One share on the server after the first copy.
        assertEquals(1, ApiServer.store().shares.size());

        // The clip is cleared so the next wait sees only the second copy.
        clipboard.clearPrimaryClip();
        sheet.getView().findViewById(R.id.ly_link).performClick();
        SignedInRig.await("the link again", clipboard::hasPrimaryClip);
        // The same link as before, and the share count stays at 1, so the link was fetched once
        // and reused.
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(1, ApiServer.store().shares.size());

        // the QR button shows the QR code of the link, and its switch the code that copies the trip
        sheet.getView().findViewById(R.id.ly_qr).performClick();
        // The QR dialog is added under its own tag, dialog_share_qr.
        SignedInRig.await("the QR dialog", () -> home.getSupportFragmentManager().findFragmentByTag("dialog_share_qr") != null);
        DialogFragment qrDialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("dialog_share_qr");
        View qr = qrDialog.getView();
        // The QR code holds the link without its "Rome " prefix; substring drops those five
        // characters.
        assertEquals(link.substring("Rome ".length()), qrText(qr.findViewById(R.id.imgQr)));
        // the QR code and Back lie within the dialog's window, each with its size
        View window = qrDialog.getDialog().getWindow().getDecorView();
        // Positions and sizes are only meaningful after layout, hence the wait for a height above
        // zero.
        SignedInRig.await("the QR dialog laid out", () -> window.getHeight() > 0);
        // Checks the QR image and the Back button in turn.
        for (int id : new int[] {R.id.imgQr, R.id.btnBack}) {
            View shown = qr.findViewById(id);
            int[] at = new int[2];
            shown.getLocationInWindow(at);
            // at[1] is the view's top edge in the window, so top plus height must not pass the
            // window's height; the message gives the size and position if it does.
            assertTrue(shown.getWidth() + "x" + shown.getHeight() + " at " + at[1] + " of " + window.getHeight(),
                    shown.getWidth() > 0 && shown.getHeight() > 0 && at[1] + shown.getHeight() <= window.getHeight());
        }
        // The switch makes the image show the other code.
        qr.findViewById(R.id.switchQr).performClick();
        // The second code ends with the import link of the trip's id.
        assertTrue(qrText(qr.findViewById(R.id.imgQr)).endsWith("import-trip?trip_id=trip-Rome"));
    }

    /**
     * Covers Back pressed in the QR dialog before its tutorial is due.
     */
    @Test
    public void theQrDialogClosedBeforeItsTutorialIsDueLeavesTheSheetOpen() throws Exception {
        AppCompatActivity home = (AppCompatActivity) SignedInRig.home;
        home.findViewById(R.id.home_btnShareTrip).performClick();
        SignedInRig.await("the sheet", () -> home.getSupportFragmentManager().findFragmentByTag("dialog_share") != null);
        DialogShareNew sheet = (DialogShareNew) home.getSupportFragmentManager().findFragmentByTag("dialog_share");
        // Clicks inside the sheet need its view, hence the wait.
        SignedInRig.await("its view", () -> sheet.getView() != null);
        sheet.getView().findViewById(R.id.ly_qr).performClick();
        SignedInRig.await("the QR dialog", () -> home.getSupportFragmentManager().findFragmentByTag("dialog_share_qr") != null);
        DialogFragment qrDialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("dialog_share_qr");
        // The Back button lives in the QR dialog's view, so the wait is needed before the click.
        SignedInRig.await("the QR dialog's view", () -> qrDialog.getView() != null);
        // Back before the QR tutorial's 500 ms have passed
        qrDialog.getView().findViewById(R.id.btnBack).performClick();
        // Idling runs the dismissal that Back started.
        ScreenTestRig.idle();
        // Moving the main looper's clock on one second runs anything posted with a delay up to
        // then, which includes the 500 ms mentioned above.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The QR dialog is closed.
        assertNull(home.getSupportFragmentManager().findFragmentByTag("dialog_share_qr"));
        // The QR tutorial was never shown.
        assertNull(home.getSupportFragmentManager().findFragmentByTag("dialog_tutorial_qr_trip"));
        // The share sheet is still open.
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("dialog_share"));
    }

    /** The text of the QR code an image view shows (the image holds just the code). */
    private static String qrText(ImageView view) throws Exception {
        // The image view must hold a BitmapDrawable, or the cast throws.
        Bitmap image = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // One int for each pixel of the bitmap.
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        // Copies the ARGB pixels row by row, using the width as the stride.
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        LuminanceSource source = new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels);
        // PURE_BARCODE tells ZXing the image holds only the code; decode throws if no code is
        // found, which fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    /**
     * Checks that the QR dialog's texts and image survive a recreate.
     */
    @Test
    public void theQrDialogShowsTheTripsTextsAndCodeAgainWhenItsScreenIsMadeAgain() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 2x2 PNG, base64-encoded without line breaks, serves as both code arguments; the test
        // checks only that an image is shown.
        Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        String code = Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // The listener's callbacks are empty because the test never presses Back or Close.
        new DialogShareQrCode("type_trip", "Rome", code, code, new DialogShareQrCode.Listener() {
            @Override
            public void onClose() {
            }

            @Override
            public void onBack() {
            }
        }).show(screen.get().getSupportFragmentManager(), "dialog_share_qr");
        // Idling lets the dialog be added before the activity is made again.
        ScreenTestRig.idle();
        // the system makes the screen again, as on a rotation, and the dialog with it
        screen.recreate();
        // Idling after recreate lets the dialog be restored under its tag.
        ScreenTestRig.idle();
        View qr = ((DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("dialog_share_qr")).getView();
        // For type_trip, the restored dialog shows the share_trip_pdf string.
        assertEquals(screen.get().getString(R.string.share_trip_pdf), ((TextView) qr.findViewById(R.id.txtShareQr)).getText().toString());
        // The restored dialog still has its image.
        assertNotNull(((ImageView) qr.findViewById(R.id.imgQr)).getDrawable());
    }

    /**
     * Checks that the share tutorial keeps its trip-item title across a recreate.
     */
    @Test
    public void theShareTutorialKeepsItsTripItemTitleWhenItsScreenIsMadeAgain() throws Exception {
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // type_trip_item selects the trip-item title; the callback does nothing.
        new DialogTutorialShareTrip("type_trip_item", () -> { }).show(screen.get().getSupportFragmentManager(), "dialog_tutorial_share_trip");
        ScreenTestRig.idle();
        // Makes the activity again, and the dialog with it.
        screen.recreate();
        ScreenTestRig.idle();
        View tutorial = ((DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("dialog_tutorial_share_trip")).getView();
        // After the recreate, the title is still share_your_trip_item.
        assertEquals(screen.get().getString(R.string.share_your_trip_item), ((TextView) tutorial.findViewById(R.id.dialogTitle)).getText().toString());
    }

    /**
     * Shares a trip item through the chooser and through e-mail.
     */
    @Test
    public void tripItemSheetSharesTheItemsLink() throws Exception {
        // A sport event of the trip, made on another device, comes down with the app's next start.
        long day = System.currentTimeMillis() / 1000 + 11 * 86400;
        // day is in epoch seconds, eleven times 86400 seconds from now; the item's ids are what
        // the shares map is later checked against.
        ApiServer.store().put(account, "profile/profile-1/trip/trip-Rome/trip_items", JsonParser.parseString("{'id':'sport-1',"
                + "'mobile_id':'m-sport-1','type':'sport_event','sport_name':'Derby','sport_start_date':" + day
                + ",'sport_end_date':" + day + ",'sport_start_time':72000,'sport_end_time':79200,'trip_docs_id':[]}").getAsJsonObject());
        // Restarting makes the app fetch the item added on the server.
        SignedInRig.restart();
        SignedInRig.home.findViewById(R.id.lyConstraintLayoutTripInfo).performClick();
        PageTripItemList itinerary = StartRig.open(SignedInRig.home, PageTripItemList.class);
        // Row 0 is the sport event, the trip's only item, so its click opens that item's detail.
        StartRig.laidOut((RecyclerView) itinerary.findViewById(R.id.tripItenList_recyView)).getChildAt(0)
                .findViewById(R.id.rowTripIten_lyParent).performClick();
        PageTripItemsDetail detail = StartRig.open(itinerary, PageTripItemsDetail.class);
        // The detail page's share button opens the item's share sheet.
        detail.findViewById(R.id.ti_btnShareTripItem).performClick();
        SignedInRig.await("the sheet", () -> detail.getSupportFragmentManager().findFragmentByTag("dialog_share_trip_item") != null);
        DialogShareTripItemBlur sheet = (DialogShareTripItemBlur) detail.getSupportFragmentManager().findFragmentByTag("dialog_share_trip_item");
        // Clicks inside the sheet need its view, hence the wait.
        SignedInRig.await("its view", () -> sheet.getView() != null);
        sheet.getView().findViewById(R.id.dlgShare_btnShare).performClick();
        // peekNextStartedActivity waits without taking the intent, so getNextStartedActivity below
        // still finds it.
        SignedInRig.await("the chooser", () -> shadowOf(detail).peekNextStartedActivity() != null);

        // The started intent is a chooser, and the SEND intent inside it is its EXTRA_INTENT.
        Intent send = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Rome " + ApiServer.baseUrl() + "shared/"));
        // The only share on the server; index 2 of its entry holds the shared item's id.
        String token = ApiServer.store().shares.keySet().iterator().next();
        // The share points to the sport event.
        assertEquals("sport-1", ApiServer.store().shares.get(token)[2]);

        // its e-mail mails the item's link too
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // The e-mail button opens the mail form; contacts permission was granted just before.
        sheet.getView().findViewById(R.id.dlgShare_btnEmail).performClick();
        SignedInRig.await("the mail form", () -> detail.getSupportFragmentManager().findFragmentByTag("dialog_share_email_trip_item") != null);
        DialogFragment form = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("dialog_share_email_trip_item");
        SignedInRig.await("its view", () -> form.getView() != null);
        ((EditText) form.getView().findViewById(R.id.dlgShareEmail_edtEmail)).setText("friend@mail.example");
        // The outbox size before sending is the index where the new mail will appear.
        int sent = ApiServer.store().outbox.size();
        form.getView().findViewById(R.id.dlgShareEmail_btnSend).performClick();
        // The condition holds once the outbox has grown by at least one.
        SignedInRig.await("the mail", () -> ApiServer.store().outbox.size() > sent);
        String mailed = ApiServer.store().outbox.get(sent).get("text").getAsString();
        // The mailed text ends with the share token after its last slash, and that token maps to
        // the same item.
        assertEquals("sport-1", ApiServer.store().shares.get(mailed.substring(mailed.lastIndexOf('/') + 1))[2]);
    }

    /**
     * Sends an emergency message and checks the details, the safe flag and the position on the
     * server.
     */
    @Test
    public void emergencySheetSendsTheMessageWithTheUsersPosition() throws Exception {
        // Both location permissions are granted so the app can read the simulated position.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(1.5);
        here.setLongitude(103.75);
        // The simulated fix at latitude 1.5 and longitude 103.75 is what the message's location
        // field must carry.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);

        // The profile saw the emergency tutorial on another device; the app learns it at its next start.
        ApiServer.store().find(account, "user/profile", "profile-1").addProperty("has_emergency_tutorial", true);
        // Restarting makes the app learn the tutorial flag, so the emergency page skips its
        // tutorial.
        SignedInRig.restart();
        SignedInRig.home.findViewById(R.id.lyGlobHome_emergency).performClick();
        PageEmergencyServices page = StartRig.open(SignedInRig.home, PageEmergencyServices.class);
        ((EditText) page.findViewById(R.id.emergencyDetails)).setText("All fine at the hotel");
        // The Yes button marks the user safe and opens the share sheet.
        page.findViewById(R.id.btnYes).performClick();
        SignedInRig.await("the sheet", () -> page.getSupportFragmentManager().findFragmentByTag("dialog_share") != null);
        DialogShareBlur sheet = (DialogShareBlur) page.getSupportFragmentManager().findFragmentByTag("dialog_share");
        SignedInRig.await("its view", () -> sheet.getView() != null);
        // The share button sends the message.
        sheet.getView().findViewById(R.id.dlgShare_btnShare).performClick();

        // The condition holds once the account has an emergency-service/share-message collection.
        SignedInRig.await("the sent message", () -> account.colls.get("emergency-service/share-message") != null);
        // The sent message is the first item of that collection.
        JsonObject sent = account.colls.get("emergency-service/share-message").items.values().iterator().next();
        assertEquals("All fine at the hotel", sent.get("details").getAsString());
        // is_safe is true because Yes was clicked.
        assertTrue(sent.get("is_safe").getAsBoolean());
        // The location is latitude and longitude joined by a comma, with no space.
        assertEquals("1.5,103.75", sent.get("location").getAsString());
        // Once sent, the sheet closes and its tag is no longer found.
        SignedInRig.await("the sheet to close", () -> page.getSupportFragmentManager().findFragmentByTag("dialog_share") == null);
    }
}
