package com.selvilio.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.selvilio.app.R;

import app.sync.AppUtils;

/**
 * Dialog-styled page the sync service opens when the server sends a referral link
 * (EXTRA_LINK_URL): the user can share the link, which goes through AppUtils.shareReferral, or
 * close the page.
 */
public class DialogAppReferral extends AppCompatActivity {

    public static final String EXTRA_LINK_URL = "EXTRA_LINK_URL";

    Button btnShare;
    ImageView btnClose;
    private String linkUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_app_referral);
        linkUrl = getIntent().getStringExtra(EXTRA_LINK_URL);
        btnShare = findViewById(R.id.dlgAppReferral_btnShare);
        btnClose = findViewById(R.id.dlgAppReferral_btnClose);
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (linkUrl != null && !linkUrl.isEmpty()) {
                    AppUtils.shareReferral(DialogAppReferral.this, linkUrl);
                }
                finish();
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
