package com.selvilio.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.selvilio.app.R;
import com.selvilio.app.entity.Tnc;
import com.selvilio.app.services.DbService;

import app.sync.AppPrefs;
import app.sync.DisplayUtils;

/**
 * The licence terms the sign-up pages point to (their "EULA" row): the stored terms text in a web
 * view, as the settings' terms page shows it, with links handed to the browser.
 */
public class PageEula extends BaseActivity {

    WebView eulaContent;
    ImageView btnBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_eula);
        eulaContent = findViewById(R.id.actEula_content);
        btnBack = findViewById(R.id.actEula_btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        eulaContent.setBackgroundColor(Color.argb(0, 0, 0, 0));
        eulaContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
        });
        eulaContent.loadDataWithBaseURL(null, eulaHtml(), "text/html", "utf-8", null);
    }

    /**
     * The first stored terms row, sized by the user's font setting; empty when none is stored yet.
     */
    String eulaHtml() {
        Tnc tnc = DbService.getSessionInstance().getTncDao().queryBuilder().limit(1).unique();
        String body = tnc != null && tnc.getDescription() != null ? tnc.getDescription() : "";
        return "<html><head><style type=\"text/css\">body{word-wrap:break-word; font-size:"
                + DisplayUtils.scaleFontSize(16, AppPrefs.getFontSize()) + "px}</style></head><body>"
                + body + "</body></html>";
    }
}
