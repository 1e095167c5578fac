/*
 * Stand-in for the Pdf-Viewer library's class com.rajat.pdfviewer.PdfViewerActivity (its 1.x form,
 * with Companion.launchPdfFromUrl(Context, String, String, String, boolean)), written from this
 * app's calls, because the registry serves only the 2.x release, whose launchPdfFromUrl differs.
 * It downloads the PDF to the cache and shows its pages with the platform's PdfRenderer.
 */
package com.rajat.pdfviewer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Shows the PDF at the URL of its intent, one page under the other, with the title of its intent.
 */
public class PdfViewerActivity extends Activity {

    private static final String EXTRA_URL = "pdf_file_url";
    private static final String EXTRA_TITLE = "pdf_file_title";

    public static final Companion Companion = new Companion();

    private PdfRenderer renderer;
    private ParcelFileDescriptor descriptor;

    /**
     * Builds the intent that opens a PDF from a URL.
     */
    public static final class Companion {

        private Companion() {
        }

        /**
         * Returns an intent for this activity showing the PDF at url under title. The directory
         * name and the download switch are kept for the callers; this viewer offers no download.
         */
        public Intent launchPdfFromUrl(Context context, String url, String title, String directoryName,
                                       boolean enableDownload) {
            Intent intent = new Intent(context, PdfViewerActivity.class);
            intent.putExtra(EXTRA_URL, url);
            intent.putExtra(EXTRA_TITLE, title);
            return intent;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        final String url = getIntent().getStringExtra(EXTRA_URL);
        final File file = new File(getCacheDir(), "pdf_viewer.pdf");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download(url, file);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            show(file);
                        }
                    });
                } catch (IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            fail();
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        close();
    }

    private static void download(String url, File file) throws IOException {
        InputStream in = new URL(url).openStream();
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    private void show(File file) {
        if (isFinishing()) {
            return;
        }
        try {
            descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
        } catch (IOException | SecurityException e) {
            close();
            fail();
            return;
        }
        ListView pages = new ListView(this);
        pages.setDividerHeight(0);
        pages.setAdapter(new PageAdapter());
        setContentView(pages);
    }

    private void fail() {
        if (!isFinishing()) {
            Toast.makeText(this, "The PDF could not be opened.", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    private void close() {
        try {
            if (renderer != null) {
                renderer.close();
            }
            if (descriptor != null) {
                descriptor.close();
            }
        } catch (IOException ignored) {
            // The file is in the cache; nothing is lost when it does not close.
        }
        renderer = null;
        descriptor = null;
    }

    /**
     * Renders each page, as it scrolls into view, at the width of the list.
     */
    private class PageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return renderer != null ? renderer.getPageCount() : 0;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(PdfViewerActivity.this);
            view.setAdjustViewBounds(true);
            int width = Math.max(parent.getWidth(), 1);
            PdfRenderer.Page page = renderer.openPage(position);
            try {
                Bitmap bitmap = Bitmap.createBitmap(width, Math.max(width * page.getHeight() / page.getWidth(), 1),
                        Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                view.setImageBitmap(bitmap);
            } finally {
                page.close();
            }
            return view;
        }
    }
}
