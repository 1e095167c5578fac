/*
 * onCreate shows the background and the action rows, and each row starts another app with its own
 * request code. onActivityResult then turns whatever comes back into a file in the cache
 * directory. The PDF row is visible only when allowsPdf() returns true, which subclasses override.
 * A saved file ends the dialog with RESULT_OK, and an I/O failure ends it with RESULT_CANCELED. A
 * cancelled or empty answer leaves the dialog open for another choice.
 */
package com.selvilio.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.selvilio.app.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picker shown over a screenshot of the calling page ("background" extra, Base64): take a photo or
 * choose one from the gallery. The picture is copied into the app's cache and its path comes back
 * in "pictPath", its type in "pictPathExt"; cancelling returns nothing.
 */
public class DialogUploadImg extends AppCompatActivity {

    /**
     * Request codes tell onActivityResult which row was used. Only REQUEST_CAMERA has its own
     * path, and any other code that returns a content Uri is copied.
     */
    static final int REQUEST_CAMERA = 1;
    static final int REQUEST_GALLERY = 2;
    static final int REQUEST_PDF = 3;

    LinearLayout lyCamera;
    LinearLayout lyGallery;
    LinearLayout lyPdf;
    ImageView btnClose;
    ImageView imgBackground;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_upload_img);
        imgBackground = findViewById(R.id.dlgUploadImg_background);
        lyCamera = findViewById(R.id.dlgUploadImg_camera);
        lyGallery = findViewById(R.id.dlgUploadImg_gallery);
        lyPdf = findViewById(R.id.dlgUploadImg_pdf);
        btnClose = findViewById(R.id.dlgUploadImg_btnClose);

        String background = getIntent().getStringExtra("background");
        if (background != null && !background.isEmpty()) {
            byte[] bytes = Base64.decode(background, Base64.DEFAULT);
            // decodeByteArray returns null for bytes that are not an image, and in that case the
            // layout's own background stays.
            Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bmp != null) imgBackground.setImageDrawable(new BitmapDrawable(getResources(), bmp));
        }
        lyPdf.setVisibility(allowsPdf() ? View.VISIBLE : View.GONE);

        lyCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
            }
        });
        lyGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_GALLERY);
            }
        });
        lyPdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("application/pdf"), REQUEST_PDF);
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /** Whether the PDF row is offered (the Pdf variants). */
    protected boolean allowsPdf() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning here without finish() keeps the dialog open, so backing out of the camera or
        // gallery lets the user choose again.
        if (resultCode != RESULT_OK || data == null) return;
        try {
            File file;
            String type;
            if (requestCode == REQUEST_CAMERA) {
                // Without an output Uri, the camera app returns its picture as a Bitmap in the
                // "data" extra, which is written out here as JPEG at quality 90.
                Bitmap photo = data.getExtras() != null ? (Bitmap) data.getExtras().get("data") : null;
                if (photo == null) return;
                file = newCacheFile(".jpg");
                OutputStream out = new FileOutputStream(file);
                photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
                type = "image/jpeg";
            } else if (data.getData() != null) {
                Uri uri = data.getData();
                type = getContentResolver().getType(uri);
                // When the provider reports no type, the fallback depends on the request:
                // application/pdf for the PDF row and image/jpeg otherwise.
                if (type == null) type = requestCode == REQUEST_PDF ? "application/pdf" : "image/jpeg";
                // Only application/pdf gets a .pdf name. Any other type, image/png for example, is
                // saved as .jpg, while pictPathExt still carries the reported type.
                file = newCacheFile(type.equals("application/pdf") ? ".pdf" : ".jpg");
                copy(getContentResolver().openInputStream(uri), file);
            } else {
                return;
            }
            Intent result = new Intent();
            result.putExtra("pictPath", file.getAbsolutePath());
            result.putExtra("pictPathExt", type);
            setResult(RESULT_OK, result);
            finish();
        } catch (IOException e) {
            e.printStackTrace();
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private File newCacheFile(String extension) {
        return new File(getCacheDir(), "upload_" + System.currentTimeMillis() + extension);
    }

    private static void copy(InputStream in, File to) throws IOException {
        // openInputStream can return null, and turning that into an IOException sends it down the
        // same cancel path as other read failures.
        if (in == null) throw new IOException("unreadable content");
        try {
            OutputStream out = new FileOutputStream(to);
            try {
                byte[] buf = new byte[8192];
                // read returns -1 at end of stream, which ends the loop. The nested finally blocks
                // close the output first and the input last, even if a read or write throws.
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
