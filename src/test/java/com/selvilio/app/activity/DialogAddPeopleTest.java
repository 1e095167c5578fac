package com.selvilio.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.selvilio.app.R;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.TestTravellerBuddy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The older add-participant dialog: a contact picked from the device's contacts comes back with its
 * name, number and e-mail; manual entry hands back an empty participant.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class DialogAddPeopleTest {

    /** The device's contacts: one contact, Ana, with one number, one e-mail and no photo. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (uri.getPath().endsWith(ContactsContract.Contacts.Photo.CONTENT_DIRECTORY)) {
                return new MatrixCursor(new String[]{ContactsContract.Contacts.Photo.PHOTO});
            }
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.Contacts._ID,
                    ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER});
            c.addRow(new Object[]{"7", "Ana Example", uri.getPath().contains("phones") ? "+43 1 234" : "ana@mail.example"});
            return c;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        ScreenTestRig.begin();
    }

    @Test
    public void pickedContactIsHandedBack() {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        DialogAddPeople dialog = Robolectric.buildActivity(DialogAddPeople.class).setup().get();
        dialog.findViewById(R.id.dlgBtn_prtcContact).performClick();
        ShadowActivity shadow = shadowOf(dialog);
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());

        shadow.receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        ScreenTestRig.idle();

        assertTrue(dialog.isFinishing());
        Intent result = shadow.getResultIntent();
        assertTrue(result.getBooleanExtra("oneLine", false));
        assertEquals("Ana Example", result.getStringExtra("name"));
        assertEquals("+43 1 234", result.getStringExtra("phoneNumber"));
        assertEquals("ana@mail.example", result.getStringExtra("email"));
        assertNull(result.getStringExtra("photo"));
    }

    @Test
    public void manualEntryReturnsAnEmptyParticipant() {
        DialogAddPeople dialog = Robolectric.buildActivity(DialogAddPeople.class).setup().get();
        dialog.findViewById(R.id.dlgBtn_prtcManual).performClick();
        ScreenTestRig.idle();

        ShadowActivity shadow = shadowOf(dialog);
        assertTrue(dialog.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertFalse(result.getBooleanExtra("oneLine", true));
        assertEquals("", result.getStringExtra("name"));
        assertEquals("", result.getStringExtra("photo"));
    }
}
