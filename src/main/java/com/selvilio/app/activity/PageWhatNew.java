/*
 * Shows a title followed by the installed version name and a fixed release-notes text, and
 * finishes the activity when the close button is tapped; versionName asks the package manager
 * about the app's own package.
 */
package com.selvilio.app.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selvilio.app.R;

/**
 * "What's new" page, opened from the side menu and once after an update (PageHomeStart): the
 * installed version's name over the release notes; the button closes it.
 */
public class PageWhatNew extends BaseActivity {

    TextView lblVersion;
    TextView lblContent;
    Button btnClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_what_new);
        lblVersion = findViewById(R.id.actWhatNew_version);
        lblContent = findViewById(R.id.actWhatNew_content);
        btnClose = findViewById(R.id.actWhatNew_btnClose);
        // Title and version are joined by one space, so an empty version name leaves the title
        // ending in that space.
        lblVersion.setText(getString(R.string.whats_new_title) + " " + versionName());
        lblContent.setText(getString(R.string.whats_new_content));
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Returns an empty string both when the package has no versionName and when the lookup throws
     * NameNotFoundException, so the label never reads "null".
     */
    private String versionName() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            return info.versionName != null ? info.versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
