package com.selvilio.app.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selvilio.app.R;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.StartRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.activity.notes.PageNoteIntentAction;
import com.selvilio.app.activity.notes.PageNoteIntentList;
import com.selvilio.server.ApiServer;
import com.selvilio.server.Store;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;


/**
 * The upload pickers, over a screenshot of the page that opened them: the picked file (the
 * device's gallery or file picker answers) is copied into the app's cache and goes back to the
 * page. The note page's picture goes to the server with the note; the expense item's receipt
 * picker, which may also pick a PDF, is tried in PageExpenseAssistantAddTest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class UploadDialogsTest {

    @After
    public void tearDown() {
        SignedInRig.end();
    }

    /** The picker the page opened: picks through row and hands its result back to the page; returns the result. */
    public static Intent pick(Activity page, Class<? extends DialogUploadImg> kind, int row, boolean pdfRowShown, byte[] content) throws Exception {
        ShadowActivity.IntentForResult open;
        do { // the screens started before it, for a result too, are let be
            open = shadowOf(page).getNextStartedActivityForResult();
        } while (!open.intent.getComponent().getClassName().equals(kind.getName()));
        Activity dialog = Robolectric.buildActivity(kind, open.intent).setup().get();
        assertEquals(pdfRowShown, dialog.findViewById(R.id.dlgUploadImg_pdf).getVisibility() == View.VISIBLE);
        dialog.findViewById(row).performClick();

        ShadowActivity shadow = shadowOf(dialog);
        Intent request = shadow.getNextStartedActivityForResult().intent;
        Uri uri = Uri.parse("content://picked/file-1");
        shadowOf(dialog.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(content));
        shadow.receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
        assertTrue(dialog.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertArrayEquals(content, Files.readAllBytes(Paths.get(result.getStringExtra("pictPath"))));
        shadowOf(page).receiveResult(open.intent, Activity.RESULT_OK, result);
        ScreenTestRig.idle();
        return result.putExtra("requestType", request.getType());
    }

    /** A new note, from the home's side menu and the notes list's add button. */
    public static PageNoteIntentAction newNote() throws Exception {
        SignedInRig.home.findViewById(R.id.sideMenu2_btnNotes).performClick();
        PageNoteIntentList notes = StartRig.open(SignedInRig.home, PageNoteIntentList.class);
        notes.findViewById(R.id.home_note_btn_add).performClick();
        ScreenTestRig.idle();
        PageNoteIntentAction note = Robolectric.buildActivity(PageNoteIntentAction.class,
                shadowOf(notes).getNextStartedActivityForResult().intent).setup().get();
        ScreenTestRig.idle();
        return note;
    }

    @Test
    public void aGalleryPictureOfANoteIsSentWithTheNote() throws Exception {
        Store.Account account = SignedInRig.begin();
        PageNoteIntentAction note = newNote();
        note.findViewById(R.id.note_take_image).performClick();
        Intent result = pick(note, DialogUploadImg.class, R.id.dlgUploadImg_gallery, false, new byte[]{1, 2, 3});
        assertEquals("image/*", result.getStringExtra("requestType"));
        assertEquals("image/jpeg", result.getStringExtra("pictPathExt"));
        assertTrue(result.getStringExtra("pictPath").endsWith(".jpg"));
        assertTrue(note.findViewById(R.id.note_lay_image).isShown());
        assertEquals(1, ((RecyclerView) note.findViewById(R.id.note_image_recy)).getAdapter().getItemCount());

        ((EditText) note.findViewById(R.id.note_edit_text_content)).setText("Passport photo");
        note.findViewById(R.id.note_txt_save).performClick();
        SignedInRig.await("the picture on the server", () -> {
            JsonArray posted = ApiServer.store().list(account, "profile/profile-1/notes");
            return posted.size() == 1 && posted.get(0).getAsJsonObject().has("images");
        });
        JsonObject posted = ApiServer.store().list(account, "profile/profile-1/notes").get(0).getAsJsonObject();
        assertEquals("Passport photo", Store.str(posted, "description"));
        assertEquals(1, posted.getAsJsonArray("images").size());
    }
}
