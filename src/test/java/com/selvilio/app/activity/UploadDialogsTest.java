package com.selvilio.app.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.selvilio.app.R;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.TestTravellerBuddy;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import app.sync.AppUtils;

/**
 * The upload pickers: over a screenshot of the page that opened them, the picked picture (or, in
 * the PDF variants, document) is copied into the app's cache and its path and type go back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class UploadDialogsTest {

    @Before
    public void setUp() throws Exception {
        ScreenTestRig.begin();
    }

    /** Opens the picker as the note and expense pages do, picks through row, and returns its result. */
    private static Intent pick(Class<? extends DialogUploadImg> picker, int row, boolean pdfRowShown, byte[] content) throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), picker)
                .putExtra("background", AppUtils.encodeBitmapToBase64(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        Activity dialog = Robolectric.buildActivity(picker, open).setup().get();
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
        return result.putExtra("requestType", request.getType());
    }

    @Test
    public void galleryPictureGoesBackAsACachedImage() throws Exception {
        Intent result = pick(DialogUploadImg.class, R.id.dlgUploadImg_gallery, false, new byte[]{1, 2, 3});
        assertEquals("image/*", result.getStringExtra("requestType"));
        assertEquals("image/jpeg", result.getStringExtra("pictPathExt"));
        assertTrue(result.getStringExtra("pictPath").endsWith(".jpg"));
    }

    @Test
    public void expenseReceiptCanBeAPdf() throws Exception {
        Intent result = pick(DialogUploadImgPdfExpense.class, R.id.dlgUploadImg_pdf, true, new byte[]{'%', 'P', 'D', 'F'});
        assertEquals("application/pdf", result.getStringExtra("requestType"));
        assertEquals("application/pdf", result.getStringExtra("pictPathExt"));
        assertTrue(result.getStringExtra("pictPath").endsWith(".pdf"));
    }
}
