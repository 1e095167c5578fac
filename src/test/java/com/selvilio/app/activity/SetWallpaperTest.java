/*
 * Drives the change-background flow under Robolectric. A signed-in rig is begun with one server
 * trip, and a PNG is generated in the cache directory and handed back to home as the gallery's
 * result. The page's set button is then pressed, and the test checks the activity the page starts,
 * the stored background row and the bytes the server received. The trip JSON made in the rig's
 * callback is kept in a one-element array so the test can read its image URL after the upload.
 */
package com.selvilio.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import com.google.gson.JsonObject;
import com.selvilio.app.R;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.StartRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.entity.LocalBackgroundImage;
import com.selvilio.app.entity.LocalBackgroundImageDao;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.services.DbService;
import com.selvilio.server.ApiServer;
import com.selvilio.server.Store;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The wallpaper page as the home page's change-background button opens it with a picture picked
 * from the gallery: setting it uploads the picture as the trip's background, keeps the server's
 * image for the trip and returns home.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class SetWallpaperTest {

    @After
    public void tearDown() {
        // Ends the rig begun in the test, whether it passed or failed, so no signed-in session
        // reaches the next test.
        SignedInRig.end();
    }

    @Test
    public void pickedPictureBecomesTheTripsBackground() throws Exception {
        // A one-element array because the lambda below may only write through an effectively final
        // reference; the last assertions read trip_custom_image from the trip it holds.
        JsonObject[] serverTrip = new JsonObject[1];
        // The callback gets the account the rig makes and returns the trip it creates for it,
        // which is both kept here and handed back to the rig.
        SignedInRig.begin(account -> serverTrip[0] = SignedInRig.trip(account, "Kyoto", 10));
        // The app's synced copy of that trip, whose id the wallpaper page must receive as its
        // tripId extra.
        TripsData trip = SignedInRig.synced("Kyoto");
        // A file in the app's cache directory, so a file Uri to it can stand as the gallery's
        // pick.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // PNG is lossless, so quality 100 has no effect. The 1200 by 1800 size is compared
            // with the card's size at the end, so a match there shows the page re-sized the
            // picture rather than sending it as picked.
            Bitmap.createBitmap(1200, 1800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // The home's change-background button asks the gallery for a picture; the user picks the file.
        Activity home = SignedInRig.home;
        // Home is expected to start a pick intent rather than the wallpaper page itself; the page
        // opens only after the result comes back.
        home.findViewById(R.id.home_btnChangeBackground).performClick();
        Intent pick = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Delivers RESULT_OK with the file's Uri as data to home, as the gallery would after a
        // choice.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        PageSetWallpaper page = StartRig.open(home, PageSetWallpaper.class);
        // A default of -1 makes a missing extra fail this comparison instead of matching by
        // chance.
        assertEquals((long) trip.getId(), page.getIntent().getLongExtra("tripId", -1));
        // Pressing set before layout would give the crop frame a zero width, so the test waits for
        // the image area to be measured.
        SignedInRig.await("the page laid out", () -> page.imgArea.getWidth() > 0);
        page.findViewById(R.id.btn_set).performClick();

        // The upload runs off the main thread; the page starting its next activity marks its end.
        // peek leaves the intent queued for the next line.
        SignedInRig.await("the upload", () -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(PageHomeTripPie.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // The background row is looked up by the server id the rig gave the trip; unique() returns
        // null when no row matches, which the next assertion catches.
        LocalBackgroundImage stored = DbService.getSessionInstance().getLocalBackgroundImageDao().queryBuilder()
                .where(LocalBackgroundImageDao.Properties.Id_server.eq("trip-Kyoto")).unique();
        assertNotNull(stored);
        assertEquals(serverTrip[0].get("trip_custom_image").getAsString(), stored.getLocal_img());
        // the picture uploaded has the crop frame's size: the window's width, the shape of home's trip card
        Store.FileRec upload = ApiServer.store().files.values().stream().filter(f -> f.url.equals(stored.getLocal_img())).findFirst().get();
        Bitmap received = BitmapFactory.decodeByteArray(upload.bytes, 0, upload.bytes.length);
        View card = home.findViewById(R.id.homeTripPie_viewpager);
        // Widths and heights are compared as one "WxH" string so a failure message shows both
        // sizes at once.
        assertEquals(card.getWidth() + "x" + card.getHeight(), received.getWidth() + "x" + received.getHeight());
    }
}
