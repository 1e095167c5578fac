package com.selvilio.app.activity.sourcebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.entity.DocumentBox;
import com.selvilio.app.entity.Profile;
import com.selvilio.app.services.DbService;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import app.sync.AppPrefs;
import app.sync.DateUtil;

/**
 * The source box (document box): documents the sync stored are listed on PageSourceBox; in browse
 * mode a tap opens PageSourceBoxDetail, in pick mode (as the expense and trip item screens open
 * it) a tap hands the document back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class SourceBoxTest {

    @Before
    public void setUp() throws Exception {
        ScreenTestRig.begin();
        ScreenTestRig.offline();
        Profile profile = new Profile();
        profile.setId_server("profile-1");
        long id = DbService.getSessionInstance().getProfileDao().insert(profile);
        AppPrefs.setPrimaryProfile(id, "profile-1");
        document("doc-1", "Hotel invoice", "/data/docs/invoice.jpg", "https://files.example/doc-1.jpg");
        document("doc-2", "Taxi receipt", "", "https://files.example/doc-2.jpg");
    }

    private static void document(String idServer, String title, String localPath, String url) {
        DocumentBox box = new DocumentBox();
        box.setId_server(idServer);
        box.setTitle(title);
        box.setCategory("receipt");
        box.setFile_type(".jpg");
        box.setLocal_path(localPath);
        box.setUrl(url);
        box.setIs_sync(true);
        box.setIs_processed(true);
        box.setIs_accessed(true);
        box.setIs_attached(false);
        box.setCreated_at_new(new Date(DateUtil.now()));
        box.setLast_updated_new(new Date(DateUtil.now()));
        DbService.getSessionInstance().getDocumentBoxDao().insert(box);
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
    public void aStoredDocumentIsListedAndOpensInTheDetailScreen() {
        PageSourceBox page = open(0);
        assertEquals(2, page.recyclerResult.getAdapter().getCount());
        tap(page, "Hotel invoice");

        Intent detailIntent = shadowOf(page).getNextStartedActivity();
        assertEquals(PageSourceBoxDetail.class.getName(), detailIntent.getComponent().getClassName());
        assertTrue(page.isFinishing());
        PageSourceBoxDetail detail = Robolectric.buildActivity(PageSourceBoxDetail.class, detailIntent).setup().get();
        ScreenTestRig.idle();
        assertEquals("Hotel invoice", detail.txtSubjectemail.getText().toString());
    }

    @Test
    public void inPickModeATapReturnsTheDocumentWithItsLocalCopyOrElseItsUrl() {
        PageSourceBox page = open(1);
        tap(page, "Hotel invoice");
        ShadowActivity shadow = shadowOf(page);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("doc-1", shadow.getResultIntent().getStringExtra("id_server"));
        assertEquals("/data/docs/invoice.jpg", shadow.getResultIntent().getStringExtra("path"));

        page = open(1);
        tap(page, "Taxi receipt");
        assertEquals("https://files.example/doc-2.jpg", shadowOf(page).getResultIntent().getStringExtra("path"));
    }
}
