package com.selvilio.app.activity.sourcebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvilio.app.R;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.entity.DocumentBox;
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
import org.robolectric.shadows.ShadowActivity;

import app.sync.DateUtil;

/**
 * The source box (document box): the documents of the profile on the server come with the sync of
 * its refresh button and are listed on PageSourceBox; in browse mode a tap opens
 * PageSourceBoxDetail, which keeps a copy on the device; in pick mode (as the expense and trip
 * item screens open it) a tap hands the document back to the caller, its copy or else its URL.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class SourceBoxTest {

    private JsonObject receipt;

    @Before
    public void setUp() throws Exception {
        Store.Account account = SignedInRig.begin();
        document(account, "Hotel invoice", "invoice.jpg");
        receipt = document(account, "Taxi receipt", "receipt.jpg");
    }

    @After
    public void tearDown() {
        SignedInRig.end();
    }

    /** A document the server holds in the profile's box (sent there by e-mail, say). */
    private static JsonObject document(Store.Account account, String title, String file) {
        Store store = ApiServer.store();
        String url = store.saveFile(file, "image/jpeg", new byte[]{(byte) 0xFF, (byte) 0xD8, 1}).url;
        return store.put(account, "profile/profile-1/documentbox", JsonParser.parseString("{\"title\":\"" + title
                + "\",\"category\":\"receipt\",\"file_type\":\".jpg\",\"url\":\"" + url + "\",\"is_processed\":true,"
                + "\"is_accessed\":true,\"is_attached\":false,\"created_at\":" + DateUtil.now() + "}").getAsJsonObject());
    }

    private PageSourceBox open(int mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PageSourceBox.class);
        intent.putExtra("MODE", mode);
        PageSourceBox page = Robolectric.buildActivity(PageSourceBox.class, intent).setup().get();
        ScreenTestRig.idle();
        return page;
    }

    /** Taps the row whose document has this title. */
    private static void tap(PageSourceBox page, String title) {
        ListView rows = page.recyclerResult;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (title.equals(((DocumentBox) rows.getAdapter().getItem(i)).getTitle())) {
                rows.getAdapter().getView(i, null, rows).performClick();
                ScreenTestRig.idle();
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void aDocumentOfTheServerIsListedAndOpensInTheDetailScreenWhichKeepsACopy() throws Exception {
        PageSourceBox page = open(0);
        assertEquals(0, page.recyclerResult.getAdapter().getCount());
        SignedInRig.refresh(page.findViewById(R.id.tbToolbar_btnRefresh));
        assertEquals(2, page.recyclerResult.getAdapter().getCount());
        tap(page, "Hotel invoice");

        Intent detailIntent = shadowOf(page).getNextStartedActivity();
        assertEquals(PageSourceBoxDetail.class.getName(), detailIntent.getComponent().getClassName());
        assertTrue(page.isFinishing());
        PageSourceBoxDetail detail = Robolectric.buildActivity(PageSourceBoxDetail.class, detailIntent).setup().get();
        ScreenTestRig.idle();
        assertEquals("Hotel invoice", detail.txtSubjectemail.getText().toString());
        SignedInRig.await("the copy on the device", () -> DbService.getSessionInstance().getDocumentBoxDao().loadAll().stream()
                .anyMatch(d -> d.getLocal_path() != null));

        page = open(1);
        tap(page, "Hotel invoice");
        String copy = shadowOf(page).getResultIntent().getStringExtra("path");
        assertTrue(copy, copy.contains("/documents/"));
    }

    @Test
    public void inPickModeADocumentWithoutACopyOnTheDeviceIsHandedBackByItsUrl() throws Exception {
        PageSourceBox page = open(1);
        SignedInRig.refresh(page.findViewById(R.id.tbToolbar_btnRefresh));
        tap(page, "Taxi receipt");
        ShadowActivity shadow = shadowOf(page);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(Store.str(receipt, "id"), shadow.getResultIntent().getStringExtra("id_server"));
        assertEquals(Store.str(receipt, "url"), shadow.getResultIntent().getStringExtra("path"));
    }
}
