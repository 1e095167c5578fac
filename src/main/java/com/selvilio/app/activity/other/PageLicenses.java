/*
 * Shows a license text from string resources in a WebView, as white text on a transparent
 * background, with sizes scaled by the user's font preference. The HTML is rebuilt and reloaded in
 * initViews and again in each onResume, so a changed font preference reaches the page body when
 * the screen returns. Link taps inside the page are intercepted: mailto links become an email send
 * intent, and other links open through an ACTION_VIEW intent. Back opens the home screen, clearing
 * activities above it.
 */
package com.selvilio.app.activity.other;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.MailTo;
import android.net.Uri;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.services.DbService;

import app.sync.AppPrefs;
import app.sync.DisplayUtils;

import me.grantland.widget.AutofitTextView;

public class PageLicenses extends BaseHomeActivity {
    @BindView(R.id.tbToolbar_lblTitle)
    AutofitTextView tbToolbarLblTitle;
    @BindView(R.id.help_detail_content)
    WebView helpDetailContent;
    @BindView(R.id.txtTitle)
    TextView txtTitle;

    @BindView(R.id.tbToolbar_btnMenu)
    ImageView tbToolbarBtnMenu;
    @BindView(R.id.tbToolbar_btnHome)
    ImageView tbToolbarBtnHome;

    @BindView(R.id.sqlcipher_license_title)
    RelativeLayout licenseTitle;

    private DaoSession session;

    @Override
    protected void initViews() {
        session = DbService.getSessionInstance();

        helpDetailContent.setBackgroundColor(Color.TRANSPARENT);
        licenseTitle.setVisibility(View.VISIBLE);

        float orginalFontSize = 20;
        // A base size of 20 is scaled by AppPrefs.getFontSize and applied in dip units. It is set
        // only here, not on resume.
        float scaleFontSize = DisplayUtils.scaleFontSize(orginalFontSize, AppPrefs.getFontSize());
        txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, scaleFontSize);

        loadLicenseContent();

    }

    private void loadLicenseContent() {
        // A base of 16 is scaled to pixels and written into the CSS. If the scaled value is 18,
        // for example, the style reads font-size:18px.
        int size = DisplayUtils.scaleFontSizePx(16, AppPrefs.getFontSize());
        String content = "<html><head><style type=\"text/css\">body{color: #fff;word-wrap:break-word; font-size:" + Integer.toString(size) + "px;}</style></head><body>"
                + getResources().getString(R.string.sqlcipher_license)
                + "</body></html>";
        // The page is loaded from the string with a null base URL and UTF-8 encoding.
        helpDetailContent.loadDataWithBaseURL(null,content,"text/html", "utf-8", null);
        // The client handles later link taps; setting it again on each reload replaces the
        // previous instance.
        helpDetailContent.setWebViewClient(webViewClient);
    }


    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Parses the mailto URL into recipient, subject, body and cc for the send intent, then
            // reloads the page. Returning true stops the WebView from loading the URL itself.
            if(url.startsWith("mailto:")) {
                MailTo mt = MailTo.parse(url);
                Intent i = createEmailIntent(PageLicenses.this, mt.getTo(),mt.getSubject(),mt.getBody(),mt.getCc());
                startActivity(i);
                view.reload();
                return true;
            }else {

                Log.e("et","HERE");

                // Any other URL goes to an app that handles ACTION_VIEW, and returning true keeps
                // the WebView on the license text.
                Intent explicit = new Intent(android.content.Intent.ACTION_VIEW);
                explicit.setData(android.net.Uri.parse(url));
                startActivity(explicit);

                return true;
            }

        }
    };

    /**
     * Builds an ACTION_SEND intent with type message/rfc822 so email apps are offered. Recipient
     * and cc are wrapped in single-element arrays, as EXTRA_EMAIL and EXTRA_CC expect. The cc
     * extra is null when cc is null.
     */
    public static Intent createEmailIntent(Context context, String email, String subject,String body, String cc){
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        intent.putExtra(Intent.EXTRA_TEXT, body);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_CC, cc != null ? new String[]{cc} : null);
        intent.setType("message/rfc822");
        return intent;
    }

    @Override
    protected void initData() {
        // The title is the licenses menu label in upper case.
        setToolbarTitle(getResources().getString(R.string.sideMenu_licenses).toUpperCase());
        tbToolbarBtnMenu.setVisibility(View.VISIBLE);
        tbToolbarBtnHome.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_tnc;
    }

    @OnClick(R.id.tbToolbar_btnMenu)
    public void toolBarMenuPress() {
        slidingMenu.showMenu(true);
    }

    @OnClick(R.id.tbToolbar_btnBack)
    public void backPress() {
        onBackPressed();
    }

    @OnClick(R.id.tbToolbar_btnHome)
    public void homeLogoPress() {
        PageHomeTripPie.setShouldRefresh(false);
        startActivity(new Intent(getApplicationContext(), PageHomeTripPie.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back does not return to the previous screen; it opens the home screen with CLEAR_TOP and
        // finishes this activity.
        startActivity(new Intent(getApplicationContext(), PageHomeTripPie.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the page so it uses the current font preference.
        loadLicenseContent();
    }

    @OnClick(R.id.tbToolbar_btnRefresh)
    public void refressPress() {
        triggerSyncForeground(this);
    }
}
