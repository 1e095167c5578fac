/*
 * Shows a single help FAQ entry, passed in the launching Intent, as HTML in a WebView. onCreate
 * sets up the toolbar, reads the serialized entry and hands it to loadContent. loadContent
 * configures the WebView, installs the link and window handlers, and builds one HTML page from the
 * entry's title, description, image, deep link and URL before loading it. Links tapped in the page
 * never navigate inside this WebView. Network URLs open in PageInAppWebviewV2, other schemes go to
 * openUrlExternally, and nothing opens while the device is offline. Pages that ask for a new
 * window are routed the same way through WindowChromeClient.
 */
package com.selvilio.app.activity.other;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.BaseActivity;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.PageInAppWebviewV2;

import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.DisplayUtils;

import me.grantland.widget.AutofitTextView;

import dialogs.LoadingDialog;

import display.DimensionUtils;

public class PageHelpDetail extends BaseActivity {

    /**
     * Kept in a field so the chrome client stays referenced for as long as the activity is alive.
     */
    WindowChromeClient chromeClient;

    /**
     * Null when the Intent has no extras, in which case nothing is loaded and the WebView stays
     * empty.
     */
    private com.selvilio.app.entity.Faq helpFaq;
    protected TravellerBuddy app;

    @BindView(R.id.help_detail_webview)
    WebView helpDetailContent;
    @BindView(R.id.tbToolbar_btnBack)
    ImageView tbToolbarBtnBack;
    @BindView(R.id.tbToolbar_btnHome)
    ImageView tbToolbarBtnHome;
    @BindView(R.id.tbToolbar_btnRefresh)
    ImageView tbToolbarBtnRefresh;
    @BindView(R.id.tbToolbar_btnMenu)
    ImageView tbToolbarBtnMenu;
    @BindView(R.id.tbToolbar_lyBtn)
    LinearLayout tbToolbarLyBtn;
    @BindView(R.id.tbToolbar_lblTitle)
    AutofitTextView tbToolbarLblTitle;
    @BindView(R.id.homeTrip_toolbar)
    RelativeLayout homeTripToolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_help_detail);
        ButterKnife.bind(this);

        tbToolbarLblTitle.setText(R.string.help);
        tbToolbarBtnHome.setVisibility(View.GONE);
        tbToolbarBtnMenu.setVisibility(View.GONE);

        // The application object is passed to the sync call when the refresh button is pressed.
        app = (TravellerBuddy) getApplication();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The entry must be put in the Intent as a Serializable under the key HELP_CONTENT; a
            // missing key gives null, which loadContent ignores.
            helpFaq = (com.selvilio.app.entity.Faq) extras.getSerializable("HELP_CONTENT");
            loadContent(helpFaq);
        }
    }

    @OnClick(R.id.tbToolbar_btnBack)
    public void backPress() {
        onBackPressed();;
    }

    @OnClick(R.id.tbToolbar_btnRefresh)
    public void refressPress() {
        // Starts a foreground sync using this screen's syncHandler. The help page itself is not
        // rebuilt.
        BaseHomeActivity.triggerSyncForegroundAsync(this, app, syncHandler);
    }

    /**
     * Returns early on a null entry; otherwise it must run after ButterKnife.bind, because it uses
     * the bound WebView.
     */
    private void loadContent(com.selvilio.app.entity.Faq faq) {
        if (faq == null) {
            return;
        }
        // The transparent background lets the activity's background show behind the page, whose
        // body text the style block sets to white.
        helpDetailContent.setBackgroundColor(Color.TRANSPARENT);
        helpDetailContent.getSettings().setDisplayZoomControls(false);
        helpDetailContent.getSettings().setJavaScriptEnabled(true);
        helpDetailContent.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        helpDetailContent.getSettings().setDomStorageEnabled(true);
        helpDetailContent.getSettings().setDatabaseEnabled(true);
        // A wide viewport together with overview mode makes the page start zoomed out to fit its
        // content to the screen width.
        helpDetailContent.getSettings().setUseWideViewPort(true);
        helpDetailContent.getSettings().setLoadWithOverviewMode(true);
        // Allowing multiple windows is what makes the WebView call
        // WindowChromeClient.onCreateWindow for links that target a new window.
        helpDetailContent.getSettings().setSupportMultipleWindows(true);
        // zoom scale
        final int scalePercent = 125;
        // Text zoom is a percentage, so 125 renders page text at 1.25 times its CSS size; for
        // example, a 16px body font is drawn like a 20px one.
        helpDetailContent.getSettings().setTextZoom(scalePercent);
        // render with a hardware layer
        helpDetailContent.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        helpDetailContent.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // While offline, every link tap shows an error dialog, and returning true keeps
                // the WebView on the current page.
                if (!AppUtils.isNetworkAvailable(PageHelpDetail.this)) {
                    new LoadingDialog(PageHelpDetail.this, 3)
                        .setTitle(getString(R.string.alert_error_offline_header))
                        .setMessage(getString(R.string.no_connection))
                        .setPositiveLabel(getString(R.string.ok))
                        .setPositiveListener(new LoadingDialog.DialogClickListener() {
                            @Override
                            public void onClick(LoadingDialog loadingDialog) {
                                // The dialog is only cancelled while the activity is still
                                // running.
                                if (!isFinishing() && loadingDialog != null)
                                    loadingDialog.cancel();
                            }
                        })
                        .show();
                    // Returning true tells the WebView that the app handled the URL, so the
                    // WebView does not load it itself.
                    return true;
                } else {
                    // Only http and https URLs count as network URLs and open in the in-app
                    // browser; mailto, tel or custom deep-link schemes go to openUrlExternally
                    // instead.
                    if (URLUtil.isNetworkUrl(url)) {
                        Intent intent = new Intent(PageHelpDetail.this, PageInAppWebviewV2.class);
                        intent.putExtra("urlWebview", url);
                        // An empty title is passed along with the URL.
                        intent.putExtra("titleWebview", "");
                        startActivity(intent);
                    } else {
                        PageInAppWebviewV2.openUrlExternally(PageHelpDetail.this, Uri.parse(url));
                    }
                    return true;
                }
            }

            // method added in API 24
            @TargetApi(Build.VERSION_CODES.N)
            @SuppressLint("WrongConstant")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Same logic as the String overload. On API 24 and above the WebView calls this
                // request-based version, so both overloads must be kept in step.
                if (!AppUtils.isNetworkAvailable(PageHelpDetail.this)) {
                    new LoadingDialog(PageHelpDetail.this, 3)
                        .setTitle(getString(R.string.alert_error_offline_header))
                        .setMessage(getString(R.string.no_connection))
                        .setPositiveLabel(getString(R.string.ok))
                        .setPositiveListener(new LoadingDialog.DialogClickListener() {
                            @Override
                            public void onClick(LoadingDialog loadingDialog) {
                                if (!isFinishing() && loadingDialog != null)
                                    loadingDialog.cancel();
                            }
                        })
                        .show();
                    return true;
                } else {
                    // The URL is taken from the request so the same network check and routing as
                    // the older overload can be applied.
                    String url = request.getUrl().toString();
                    if (URLUtil.isNetworkUrl(url)) {
                        Intent intent = new Intent(PageHelpDetail.this, PageInAppWebviewV2.class);
                        intent.putExtra("urlWebview", url);
                        intent.putExtra("titleWebview", "");
                        startActivity(intent);
                    } else {
                        PageInAppWebviewV2.openUrlExternally(PageHelpDetail.this, Uri.parse(url));
                    }
                    return true;
                }
            }
        });
        // Installed before the page loads so window-opening links in the first rendering are
        // already handled.
        chromeClient = new WindowChromeClient(this);
        helpDetailContent.setWebChromeClient(chromeClient);
        // content
        String titleStr = "<p class='help-title'>"+faq.getTitle()+"</p>";
        // The title and description are inserted as raw HTML, so any markup they contain is
        // rendered, not shown as text.
        String decripStr = "<p>"+faq.getDescription()+"</p>";
        String imageStr = "";
        // An image tag is built only for a non-empty image value; a non-empty alignment wraps it
        // in a div whose text-align takes that value.
        if (faq.getImage() != null && faq.getImage().length() > 0) {
            imageStr = "<img src='"+faq.getImage()+"' class='help-image'>";
            if(faq.getAlignment() != null && faq.getAlignment().length() > 0)
                imageStr = "<div style='text-align:"+faq.getAlignment()+"'>"+imageStr+"</div>";
        }
        // The deep link applies only when both the link text and its target are non-empty.
        if (faq.getDeep_link_text() != null && faq.getDeeplink() != null
                && faq.getDeep_link_text().length() > 0 && faq.getDeeplink().length() > 0) {
            String linkStr = "<a href='"+faq.getDeeplink()+"'>"+faq.getDeep_link_text()+"</a>";
            // String.replace swaps every occurrence. If the link text is "settings" and it appears
            // twice in the description, both occurrences become the same anchor.
            if (titleStr.contains(faq.getDeep_link_text())) {
                titleStr = titleStr.replace(faq.getDeep_link_text(), linkStr);
            }
            if (decripStr.contains(faq.getDeep_link_text())) {
                decripStr = decripStr.replace(faq.getDeep_link_text(), linkStr);
            }
        }
        // add head
        int txtSize = DisplayUtils.getScaledFontSize(DimensionUtils.toPixels(this, 12.0f), AppPrefs.getFontSize());
        // Body and title sizes start from 12 and 14 density-independent units, converted to
        // pixels, and are then scaled by the same font-size preference, so the title stays larger
        // than the body.
        int txtSizeTitle = DisplayUtils.getScaledFontSize(DimensionUtils.toPixels(this, 14.0f), AppPrefs.getFontSize());
        // The font's src is a relative path, which the asset base URL used when loading resolves
        // against the app's assets folder.
        String headStr = "<style type=\"text/css\"> " +
                "@font-face{ font-family: 'Roboto-Regular'; src: url('Roboto-Regular.ttf');} " +
                "body { font-family: \"Roboto-Regular\"; font-size: "+txtSize+"px; color: white; } " +
                "a{color:#f04d49; text-decoration:none; } " +
                ".help-image { max-width: 100%; } " +
                ".help-title {font-weight: bold; font-size: "+txtSizeTitle+"px;}" +
                "</style>";
        // Page order is title, an image marked before_description, description, URL link, then an
        // image with any other position value.
        String strHtml = "<html><head>"+headStr+"</head><body>";
        // add body
        if (titleStr.length() > 0)
            strHtml += titleStr;
        if (imageStr.length() > 0) {
            // The image goes above the description only when its position is exactly
            // before_description.
            if (faq.getPosition()!= null && faq.getPosition().equals("before_description"))
                strHtml += imageStr;
        }
        if (decripStr.length() > 0)
            strHtml += decripStr;
        // The entry's URL becomes a link that shows the URL as its own text, so tapping it goes
        // through shouldOverrideUrlLoading like any other link.
        if (faq.getUrl().length() > 0) {
            String urlStr = "<p><a href='"+faq.getUrl()+"'>"+faq.getUrl()+"</a></p>";
            strHtml += urlStr;
        }
        if (imageStr.length() > 0) {
            // A non-null position other than before_description puts the image last, after the URL
            // link. With a null position the image is left out, even if an image value is set.
            if (faq.getPosition()!= null && !faq.getPosition().equals("before_description"))
                strHtml += imageStr;
        }
        strHtml += "</body></html>";
        // load content
        helpDetailContent.loadDataWithBaseURL("file:///android_asset/", strHtml, "text/html", "utf-8", null);
    }

    /**
     * Catches new-window requests from the help page and forwards the requested URL to
     * PageInAppWebviewV2, so no popup window is ever shown.
     */
    class WindowChromeClient extends WebChromeClient {
        Activity activity;

        public WindowChromeClient(Activity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onCreateWindow(final WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // The temporary WebView is never added to the layout; it only exists so the WebView
            // has a target for the new window's first navigation.
            WebView tempWebView = new WebView(view.getContext());
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(tempWebView);
            // The transport must get its WebView before the message is sent; sending it completes
            // the window creation and makes the temporary view start loading.
            resultMsg.sendToTarget();
            tempWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    // The URL arrives when the temporary view starts loading, and is handed to the
                    // in-app browser with an empty title.
                    Intent intent = new Intent(activity, PageInAppWebviewV2.class);
                    intent.putExtra("urlWebview", url);
                    intent.putExtra("titleWebview", "");
                    startActivity(intent);
                    super.onPageStarted(view, url, favicon);
                }
            });
            // Returning true reports that a window was created; returning false would cancel the
            // request.
            return true;
        }
    }
}
