/*
 * Shows the stored terms-and-policies text in a WebView, under the shared home toolbar and sliding
 * menu. initViews reads the launch flags and loads the content, and onResume loads it again; each
 * load builds an HTML page from the first Tnc row found through the database session. When the
 * page finishes loading, the WebView client scrolls to a section chosen by the launch flags. The
 * client also sends every link out of the WebView, mailto links to an email app and all others to
 * an external viewer.
 */
package com.selvilio.app.activity.other;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.MailTo;
import android.net.Uri;
import android.os.BaseBundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.Tnc;
import com.selvilio.app.services.DbService;

import app.sync.AppPrefs;
import app.sync.DisplayUtils;

import me.grantland.widget.AutofitTextView;

public class PageTnc extends BaseHomeActivity {

    @BindView(R.id.tbToolbar_lblTitle)
    AutofitTextView tbToolbarLblTitle;
    @BindView(R.id.tbToolbar_btnMenu)
    ImageView tbToolbarBtnMenu;
    @BindView(R.id.help_detail_content)
    WebView helpDetailContent;
    @BindView(R.id.tbToolbar_btnHome)
    ImageView tbToolbarBtnHome;
    /**
     * Set in initViews. loadTncData dereferences it, so loadTncData has to run after initViews.
     */
    private DaoSession daoSession;
    /**
     * The launch flags are read in initViews and checked in onPageFinished to pick the section to
     * scroll to. All of them stay false when the intent has no extras.
     */
    private boolean fromShare = false;
    private boolean fromShareProfile = false;
    private boolean fromApply = false;

    private void loadTncData() {
        // limit(1) keeps unique() to at most one row, so it returns the first row or null instead
        // of failing when the table holds several entries.
        Tnc tnc = daoSession.getTncDao().queryBuilder().limit(1).unique();

        boolean bolTampil = (tnc != null);
        Log.e("getTNCData: ", String.valueOf(bolTampil));
        String htmlContent = "";
        // With no row, the WebView gets an empty document. Otherwise the page uses white text and
        // word breaking, with a pixel font size that comes from scaling 16 by the value
        // AppPrefs.getFontSize returns.
        if (bolTampil) {
            htmlContent = "<html><head><style type=\"text/css\">body{color: #fff;word-wrap:break-word; font-size:" + DisplayUtils.scaleFontSize(16, AppPrefs.getFontSize()) + "px}</style></head><body>" + tnc.getDescription() + "</body></html>";
        }

        // JavaScript is enabled so the javascript: URLs in onPageFinished can run scrollIntoView.
        helpDetailContent.getSettings().setJavaScriptEnabled(true);
        helpDetailContent.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);
        helpDetailContent.setWebViewClient(webViewClient);
    }

    WebViewClient webViewClient = new WebViewClient() {
        // Scrolls to the section matching the screen this page was opened from
        @Override
        public void onPageFinished(WebView view, String url) {
            // The flags are checked in this order. For example, if FLAG_FROM_SHARE and
            // FLAG_FROM_APPLY are both true, only the "share" element is scrolled to.
            if (fromShare) {
                helpDetailContent.loadUrl("javascript:document.getElementById(\"share\").scrollIntoView()");
            } else if (fromShareProfile) {
                helpDetailContent.loadUrl("javascript:document.getElementById(\"share-id\").scrollIntoView()");
            } else if (fromApply) {
                helpDetailContent.loadUrl("javascript:document.getElementById(\"sherpa\").scrollIntoView()");
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Both branches return true, so the WebView itself never navigates away from the terms
            // page.
            if (url.startsWith("mailto:")) {
                MailTo mt = MailTo.parse(url);
                Intent i = createEmailIntent(PageTnc.this, mt.getTo(), mt.getSubject(), mt.getBody(), mt.getCc());
                startActivity(i);
                view.reload();
                return true;
            } else {
                Log.e("et", "HERE");
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse(url));
                startActivity(browserIntent);
                return true;
            }
        }
    };

    /**
     * Builds an email send intent. The recipient and cc are each wrapped in an array.
     */
    public static Intent createEmailIntent(Context context, String to, String subject, String body, String cc) {
        // The message/rfc822 type limits the chooser to apps that handle email. A null cc stores a
        // null extra rather than an empty array.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        intent.putExtra(Intent.EXTRA_TEXT, body);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_CC, cc != null ? new String[]{cc} : null);
        intent.setType("message/rfc822");
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_tnc;
    }

    @Override
    protected void initViews() {
        daoSession = DbService.getSessionInstance();

        // An alpha of 0 makes the WebView background fully transparent, so the layout behind it
        // shows under the white text.
        helpDetailContent.setBackgroundColor((Color.argb(0, 0, 0, 0)));

        BaseBundle bundle = getIntent().getExtras();
        // getBoolean returns false for a missing key, so an absent flag means no scroll.
        if (bundle != null) {
            fromShare = bundle.getBoolean("FLAG_FROM_SHARE");
            fromShareProfile = bundle.getBoolean("FLAG_FROM_SHARE_PROFILE");
            fromApply = bundle.getBoolean("FLAG_FROM_APPLY");
        }

        loadTncData();
    }

    @Override
    protected void initData() {
        setToolbarTitle(getResources().getString(R.string.terms_n_policies));
        // The menu button is shown and the home button is hidden. A view set to GONE receives no
        // clicks, so homeLogoPress stays bound but cannot be tapped here.
        tbToolbarBtnMenu.setVisibility(View.VISIBLE);
        tbToolbarBtnHome.setVisibility(View.GONE);
    }

    @OnClick(R.id.tbToolbar_btnBack)
    public void backPress() {
        onBackPressed();
    }

    @OnClick(R.id.tbToolbar_btnHome)
    public void homeLogoPress() {
        // The home activity is started with CLEAR_TOP, so if it is already on the stack, the
        // activities above it are closed. finish() then removes this page as well.
        PageHomeTripPie.setShouldRefresh(false);
        startActivity(new Intent(getApplicationContext(), PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the content on every resume. On the first start, this follows the load already
        // done in initViews.
        loadTncData();
    }

    @OnClick(R.id.tbToolbar_btnRefresh)
    public void refressPress() {
        triggerSyncForeground(this);
    }

    @OnClick(R.id.tbToolbar_btnMenu)
    public void toolBarMenuPress() {
        slidingMenu.showMenu(true);
    }
}
