package com.selvilio.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.rajat.pdfviewer.PdfViewerActivity;
import com.selvilio.app.R;
import com.squareup.picasso.Picasso;

import java.io.File;

import app.sync.FileUtils;

/**
 * Full-screen view of one attached document ("url" extra: a local path or a web address) under
 * the title in "titleToolbar". Pictures are shown in place and a local PDF in the PDF view; a PDF
 * on the web opens in the PDF viewer instead of this screen.
 */
public class DialogDetailView extends AppCompatActivity {

    TextView txtTitle;
    ImageView imgDocument;
    PDFView pdfDocument;
    ImageView btnClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_detail_view);
        txtTitle = findViewById(R.id.dlgDetailView_title);
        imgDocument = findViewById(R.id.dlgDetailView_image);
        pdfDocument = findViewById(R.id.dlgDetailView_pdf);
        btnClose = findViewById(R.id.dlgDetailView_btnClose);

        String title = getIntent().getStringExtra("titleToolbar");
        String url = getIntent().getStringExtra("url");
        txtTitle.setText(title != null ? title : "");
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (FileUtils.isBlank(url)) {
            return;
        }

        boolean isPdf = url.toLowerCase().endsWith(".pdf");
        boolean isLocal = FileUtils.isLocalPath(url);
        if (isPdf && !isLocal) {
            startActivity(PdfViewerActivity.Companion.launchPdfFromUrl(this, url, title != null ? title : "", "", false));
            finish();
        } else if (isPdf) {
            imgDocument.setVisibility(View.GONE);
            pdfDocument.setVisibility(View.VISIBLE);
            pdfDocument.fromFile(new File(url.replace("file://", ""))).load();
        } else {
            pdfDocument.setVisibility(View.GONE);
            imgDocument.setVisibility(View.VISIBLE);
            if (isLocal) {
                Picasso.get().load(new File(url.replace("file://", ""))).into(imgDocument);
            } else {
                Picasso.get().load(url).into(imgDocument);
            }
        }
    }
}
