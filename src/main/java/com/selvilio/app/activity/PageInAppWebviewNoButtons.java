/*
 * Shows one web page inside a WebView and routes each link to one of three places: the same view,
 * another in-app web page, or an outside app. onCreate reads the URL, title and interactive-map
 * flag from the launching intent and binds the views. It then calls setupWebView, which installs
 * the navigation, download, file-chooser and JavaScript-bridge handlers before it loads the URL.
 * The url field stays the reference host for later links. fileUploadCallback is shared: the chrome
 * client sets it before opening a picker, and onActivityResult answers it and clears it.
 * Non-network links go to openUrlExternal, which prefers a non-browser app and otherwise falls
 * back to AppUtils.
 */
package com.selvilio.app.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rajat.pdfviewer.PdfViewerActivity;
import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.dialog.DialogInAppAdsBlur;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.activity.priceplan.PagePricePlanCurrent;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.services.DbService;

import app.sync.AppUtils;
import app.sync.SyncManager;
import app.sync.WebAppShareBridge;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import me.grantland.widget.AutofitTextView;

public class PageInAppWebviewNoButtons extends BaseActivity {

    /**
     * Application object, cast in onCreate. It is used for the ad banner sync, the share chooser
     * title and the refresh sync.
     */
    protected TravellerBuddy app;

    private DaoSession daoSession;

    /**
     * Initial URL from the intent extras. Its host is compared with the host of each later network
     * link to decide whether an interactive map leaves this view.
     */
    private String url;

    /**
     * The view fields below are filled by ButterKnife.bind in onCreate and set back to null by the
     * binding's unbind, so they are only usable between those two calls.
     */
    @BindView(R.id.homeTrip_toolbar)
    RelativeLayout homeTripToolbar;
    @BindView(R.id.tbToolbar_btnBack)
    ImageView tbToolbarBtnBack;
    @BindView(R.id.tbToolbar_btnHome)
    ImageView tbToolbarBtnHome;
    @BindView(R.id.tbToolbar_btnClose)
    ImageView tbToolbarBtnClose;
    @BindView(R.id.tbToolbar_btnRefresh)
    ImageView tbToolbarBtnRefresh;
    @BindView(R.id.tbToolbar_btnMenu)
    ImageView tbToolbarBtnMenu;
    @BindView(R.id.tbToolbar_lyBtn)
    LinearLayout tbToolbarLyBtn;
    @BindView(R.id.tbToolbar_lblTitle)
    AutofitTextView tbToolbarLblTitle;
    @BindView(R.id.pageInAppWebview_webview)
    WebView pageInAppWebview_webview;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    private NetworkServiceRx networkService = NetworkManagerRx.getInstance();

    /**
     * Title from the intent. It is shown in the toolbar and passed on to the PDF viewer and to
     * PageInAppWebviewV2.
     */
    private String title;
    /**
     * When true, a network link whose host differs from the initial URL's host opens in
     * PageInAppWebviewV2 instead of this WebView. It is read from the intent with a default of
     * false.
     */
    boolean isInteractiveMap = false;

    /**
     * Created in setupWebView. Its onShowFileChooser stores the page's callback in
     * fileUploadCallback, which onActivityResult later answers.
     */
    PageInAppWebviewNoButtons.FileChooserChromeClient chromeClient;

    /**
     * Returns true only when PackageManager knows a package with exactly this name; a lookup miss
     * arrives as NameNotFoundException and becomes false. The WebView client passes the whole link
     * string as the name.
     */
    private boolean isAppInstalled(String packageName) {
        PackageManager pm = this.getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Starts a banner sync. The listener clears the home refresh flag and shows the blurred in-app
     * ad dialog only once SyncManager reports completion.
     */
    private void showAdDialog() {
        SyncManager.AdListener callback = new SyncManager.AdListener() {
            @Override
            public void onComplete() {
                PageHomeTripPie.setShouldRefresh(false);
                FragmentManager fragmentManager = getSupportFragmentManager();
                final DialogInAppAdsBlur dialogInAppMessage = new DialogInAppAdsBlur();
                dialogInAppMessage.show(fragmentManager, "dialog_in_app_ads");
            }
        };
        SyncManager.startSyncBanners(this, app, callback);
    }

    /**
     * Succeeds only when a non-browser app claims the URI, because
     * FLAG_ACTIVITY_REQUIRE_NON_BROWSER makes the start fail with ActivityNotFoundException when
     * only browsers, or nothing, could open it. That exception becomes false. NEW_TASK allows
     * starting from a context that is not an activity.
     */
    static boolean launchBrowser(Context context, Uri targetUri) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, targetUri)
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .addFlags(Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(browserIntent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    // Opens the URI only in an app that handles it and is not a plain browser
    private static boolean launchBrowserChooser(Context context, Uri targetUri) {
        final PackageManager pm = context.getPackageManager();
        final Intent httpIntent = new Intent()
                .setAction(Intent.ACTION_VIEW)
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .setData(Uri.fromParts("http", "", null));

        // Packages that answer a bare http link are treated as browsers. Example: if a browser and
        // a maps app both handle the target, the browser's package is removed below and only the
        // maps app is left.
        final Set<String> browsers = new HashSet<String>();
        for (ResolveInfo browser : pm.queryIntentActivities(httpIntent, 0)) {
            browsers.add(browser.activityInfo.packageName);
        }

        Intent viewIntent = new Intent(Intent.ACTION_VIEW, targetUri).addCategory(Intent.CATEGORY_BROWSABLE);

        Set<String> handlers = new HashSet<String>();
        for (ResolveInfo handler : pm.queryIntentActivities(viewIntent, 0)) {
            handlers.add(handler.activityInfo.packageName);
        }

        // The set difference keeps only dedicated handlers. For an ordinary web page every handler
        // is a browser, so the set becomes empty and false is returned.
        handlers.removeAll(browsers);

        if (handlers.isEmpty()) {
            return false;
        } else {
            // The remaining set only decides whether to start; the intent itself is sent
            // unrestricted. NEW_TASK lets a non-activity context start it.
            viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(viewIntent);
            return true;
        }
    }

    /**
     * Uses the flag-based check on Android 11 (R) and later, and the package subtraction on
     * earlier versions. When neither finds a non-browser handler, deviceOverride is true and the
     * link is passed to AppUtils.openUrlFromPushNotification.
     */
    public static void openUrlExternal(Context context, Uri url) {
        boolean deviceOverride;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            deviceOverride = !launchBrowser(context, url);
        else deviceOverride = !launchBrowserChooser(context, url);

        if (deviceOverride) {
            AppUtils.openUrlFromPushNotification(context, url.toString());
        }
    }

    /**
     * A URL ending in .pdf is handed to PdfViewerActivity with the current title, and this
     * activity is finished. The settings and handlers are all installed before the final loadUrl,
     * so the first page load already uses them.
     */
    private void setupWebView(String url) {
        if (url.endsWith(".pdf")) {
            startActivity(PdfViewerActivity.Companion.launchPdfFromUrl(this, url, title, "", false));
            finish();
        }

        pageInAppWebview_webview.setBackgroundColor(Color.WHITE);
        pageInAppWebview_webview.getSettings().setDisplayZoomControls(false);
        pageInAppWebview_webview.getSettings().setJavaScriptEnabled(true);
        pageInAppWebview_webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        pageInAppWebview_webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        pageInAppWebview_webview.getSettings().setDomStorageEnabled(true);
        pageInAppWebview_webview.getSettings().setDatabaseEnabled(true);
        pageInAppWebview_webview.getSettings().setUseWideViewPort(true);
        pageInAppWebview_webview.getSettings().setLoadWithOverviewMode(true);
        pageInAppWebview_webview.getSettings().setPluginState(WebSettings.PluginState.ON);
        pageInAppWebview_webview.getSettings().setAllowContentAccess(true);
        // File URLs may be loaded, but the next two settings stop their scripts from reading other
        // file URLs or content from other origins.
        pageInAppWebview_webview.getSettings().setAllowFileAccess(true);
        pageInAppWebview_webview.getSettings().setAllowFileAccessFromFileURLs(false);
        pageInAppWebview_webview.getSettings().setAllowUniversalAccessFromFileURLs(false);
        pageInAppWebview_webview.getSettings().setSupportZoom(true);
        pageInAppWebview_webview.getSettings().setBuiltInZoomControls(true);
        pageInAppWebview_webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // Both shouldOverrideUrlLoading overloads route links the same way. Returning true means
        // the app took the link; returning false lets the WebView continue the navigation itself.
        pageInAppWebview_webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The bar is shown at each page start and hidden at each finish, so a chain of
                // redirects toggles it several times.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https links: the two ad marker URLs either close the page or open the
                // ad dialog, and both clear the home refresh flag. Other links stay in this
                // WebView unless an interactive map leaves the starting host.
                if (URLUtil.isNetworkUrl(url)) {
                    if (url.contains("https://web-qa.exampleapp.example/ad/close")) {
                        PageHomeTripPie.setShouldRefresh(false);
                        finish();
                    } else if (url.contains("https://web-qa.exampleapp.example/ad/more")) {
                        PageHomeTripPie.setShouldRefresh(false);
                        showAdDialog();
                    } else if (!isAppInstalled(url)) {
                        // Example: the page started on host A with isInteractiveMap true. A link
                        // to host B opens PageInAppWebviewV2 with the same title and flag, and
                        // true is returned. A link on host A is loaded here.
                        String initialDomain = Uri.parse(PageInAppWebviewNoButtons.this.url).getHost();
                        String newUrlDomain = Uri.parse(url).getHost();
                        if (isInteractiveMap && !newUrlDomain.equals(initialDomain)) {
                            Intent intent = new Intent(PageInAppWebviewNoButtons.this, PageInAppWebviewV2.class);
                            intent.putExtra("urlWebview", url);
                            intent.putExtra("titleWebview", title);
                            intent.putExtra("isInteractiveMap", isInteractiveMap);
                            startActivity(intent);
                            return true;
                        } else {
                            view.loadUrl(url);
                        }
                    } else {
                        // Reached when a package matches the link string. The link is then sent
                        // out as ACTION_VIEW and kept out of the WebView by returning true.
                        if(isAppInstalled(url)) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(browserIntent);
                            return true;
                        }

                    }
                } else {
                    // Non-network schemes such as mailto: or intent: are always handed outside. If
                    // the link also contains the marker text checked next, this page closes as
                    // well.
                    PageInAppWebviewNoButtons.openUrlExternal(PageInAppWebviewNoButtons.this, Uri.parse(url));
                    if (url.contains("exampleapp")) {
                        finish();
                    }
                    return true;
                }
                // The ad markers and in-view loads fall through to here, so the WebView keeps
                // handling the navigation.
                return false;
            }

            // Request-based overload, called by the system on Android N and later; it reads the
            // link from request.getUrl(). Unlike the string version, its installed-app branch
            // starts the ACTION_VIEW intent without checking again.
            @SuppressLint("WrongConstant")
            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (URLUtil.isNetworkUrl(url)) {
                    if (url.contains("https://web-qa.exampleapp.example/ad/close")) {
                        PageHomeTripPie.setShouldRefresh(false);
                        finish();
                    } else if (url.contains("https://web-qa.exampleapp.example/ad/more")) {
                        PageHomeTripPie.setShouldRefresh(false);
                        showAdDialog();
                    } else if (!isAppInstalled(url)) {
                        String initialDomain = Uri.parse(PageInAppWebviewNoButtons.this.url).getHost();
                        String newUrlDomain = Uri.parse(url).getHost();
                        if (isInteractiveMap && !newUrlDomain.equals(initialDomain)) {
                            Intent intent = new Intent(PageInAppWebviewNoButtons.this, PageInAppWebviewV2.class);
                            intent.putExtra("urlWebview", url);
                            intent.putExtra("titleWebview", title);
                            intent.putExtra("isInteractiveMap", isInteractiveMap);
                            startActivity(intent);
                            return true;
                        } else {
                            view.loadUrl(url);
                        }
                    } else {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(browserIntent);
                        return true;
                    }
                } else {
                    PageInAppWebviewNoButtons.openUrlExternal(PageInAppWebviewNoButtons.this, Uri.parse(url));
                    if (url.contains("exampleapp")) {
                        finish();
                    }
                    return true;
                }
                return false;
            }
        });

        chromeClient = new FileChooserChromeClient(this);
        pageInAppWebview_webview.setWebChromeClient(chromeClient);
        // DownloadManager.Request accepts only http and https URIs, so blob: and data:image/ links
        // are passed to AppUtils instead of being queued.
        pageInAppWebview_webview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

                if (url.startsWith("blob") || url.startsWith("data:image/")) {
                    AppUtils.openUrlFromPushNotification(PageInAppWebviewNoButtons.this, url);
                } else {
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                    request.setMimeType(mimetype);
                    // The page session's cookies and user agent are copied onto the request so the
                    // server sees the same session the WebView had.
                    String cookies = CookieManager.getInstance().getCookie(url);
                    request.addRequestHeader("cookie", cookies);
                    request.addRequestHeader("User-Agent", userAgent);
                    request.setDescription(getString(R.string.download_file));
                    request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimetype));
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    // The same guessed name serves as the notification title and the Downloads
                    // file name. It is captured so the completion receiver can rebuild the file
                    // path.
                    final String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                    // The queue id is captured so the receiver ignores completions of other
                    // downloads.
                    final long downloadId = downloadManager.enqueue(request);
                    Toast.makeText(getApplicationContext(), getString(R.string.download_file), Toast.LENGTH_SHORT).show();
                    // Each queued download registers its own receiver. When its own download
                    // finishes, the receiver builds the path under the public Downloads folder,
                    // turns it into a content URI and offers it in a share chooser.
                    BroadcastReceiver onComplete = new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context ctxt, Intent intent) {
                            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                            if (downloadId == id) {
                                Toast.makeText(PageInAppWebviewNoButtons.this, getString(R.string.download_complete), Toast.LENGTH_SHORT).show();

                                String filePath = new File(Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS), fileName).getPath();

                                if (!filePath.isEmpty()) {
                                    File downloadedFile = new File(filePath);
                                    // The authority must match a FileProvider declared in the
                                    // manifest with a path covering Downloads; otherwise
                                    // getUriForFile throws IllegalArgumentException.
                                    Uri downloadedPdfUri = FileProvider.getUriForFile(PageInAppWebviewNoButtons.this, "com.selvilio.app.provider", downloadedFile);

                                    Intent intent1 = new Intent(Intent.ACTION_SEND);
                                    intent1.setType("*/*");

                                    intent1.putExtra(Intent.EXTRA_STREAM, downloadedPdfUri);
                                    startActivity(Intent.createChooser(intent1, getString(R.string.share_using)));
                                }
                            }
                        }
                    };
                    registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                }
            }
        });

        // Exposed to page script as the global AndroidFunction. Only methods marked
        // @JavascriptInterface can be called, and they run on a WebView background thread, not the
        // UI thread. share sends only text; subject and additional_info are not used.
        pageInAppWebview_webview.addJavascriptInterface(new WebAppShareBridge() {
            @Override
            @JavascriptInterface
            public void share(String subject, String additional_info, String text) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, text);
                sendIntent.setType("text/plain");
                // Verify that the intent will resolve to an activity
                if (sendIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(Intent.createChooser(sendIntent, app.getString(R.string.share_using)));
                }
            }

            @Override
            @JavascriptInterface
            public void toSubscription() {
                // Opens the current price plan page with is_normal and show_dialog both set.
                Intent intent = new Intent(PageInAppWebviewNoButtons.this, PagePricePlanCurrent.class);
                intent.putExtra("is_normal", true);
                intent.putExtra("show_dialog", true);
                startActivity(intent);
            }
        }, "AndroidFunction");

        // Injects a viewport meta tag that fixes the scale at 1.0 and turns off user zoom for the
        // document present at this moment.
        pageInAppWebview_webview.evaluateJavascript("var meta = document.createElement('meta');meta.setAttribute('name', 'viewport');meta.setAttribute('content', 'width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no');document.getElementsByTagName('head')[0].appendChild(meta);", null);

        pageInAppWebview_webview.loadUrl(url);
    }

    /**
     * Steps back through the WebView history first; only when there is none does the activity's
     * back handling run. The home refresh flag is cleared in both cases.
     */
    @OnClick(R.id.tbToolbar_btnBack)
    public void backPress() {
        PageHomeTripPie.setShouldRefresh(false);
        if (pageInAppWebview_webview.canGoBack()) {
            pageInAppWebview_webview.goBack();
        } else {
            onBackPressed();
        }
    }

    /**
     * Leaves the page whatever its history holds, after clearing the home refresh flag.
     */
    @OnClick(R.id.tbToolbar_btnClose)
    public void closePress() {
        PageHomeTripPie.setShouldRefresh(false);
        onBackPressed();
    }

    /**
     * Connects HTML file inputs to a system picker started with request code 100. The picked
     * result comes back through the activity's onActivityResult, not through this class.
     */
    class FileChooserChromeClient extends WebChromeClient {
        Activity activity;

        public FileChooserChromeClient(Activity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // An earlier callback that was never answered is cancelled with null, so that page is
            // not left waiting before the new callback takes its place.
            if (fileUploadCallback != null) {
                fileUploadCallback.onReceiveValue(null);
                fileUploadCallback = null;
            }

            fileUploadCallback = filePathCallback;
            Intent intent = fileChooserParams.createIntent();
            try {
                // The type is widened to any file, replacing the accept filter the page asked for.
                intent.setType("*/*");
                startActivityForResult(intent, 100);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                fileUploadCallback = null;
                Toast.makeText(activity.getApplicationContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                // The callback is cleared and false is returned to tell the WebView that no
                // chooser was shown.
                return false;
            }
            return true;
        }
    }

    /**
     * Pending file-input callback; it is non-null only between a chooser launch and its result.
     */
    public ValueCallback<Uri[]> fileUploadCallback;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // parseResult returns null for a cancelled result or missing data, and a one-element array
        // when a single file comes back as the intent's data.
        if (requestCode == 100) {
            if (fileUploadCallback == null) {
                return;
            }

            fileUploadCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            // Cleared after use so the page's callback is answered exactly once.
            fileUploadCallback = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_in_app_webview_no_buttons);
        ButterKnife.bind(this);

        daoSession = DbService.getSessionInstance();

        // The title stays empty unless the extras supply one.
        tbToolbarLblTitle.setText("");
        // Only the back and close buttons stay visible. Refresh is hidden, so refressPress has no
        // visible trigger on this page.
        tbToolbarBtnHome.setVisibility(View.GONE);
        tbToolbarBtnMenu.setVisibility(View.GONE);
        tbToolbarBtnRefresh.setVisibility(View.GONE);
        tbToolbarBtnClose.setVisibility(View.VISIBLE);

        progressBar.setVisibility(View.VISIBLE);

        app = (TravellerBuddy) getApplication();

        Bundle bundle = getIntent().getExtras();

        // Without extras nothing is loaded and url stays null.
        if (bundle != null) {
            url = bundle.getString("urlWebview");
            title = bundle.getString("titleWebview");
            isInteractiveMap = bundle.getBoolean("isInteractiveMap", false);

            tbToolbarLblTitle.setText(title);
            setupWebView(url);
            Log.e("url webview", url);
        }
    }

    /**
     * The hardware back key works like backPress (web history first, then leave) but does not
     * clear the home refresh flag. Other keys and non-down actions get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return super.onKeyDown(keyCode, event);
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (pageInAppWebview_webview.canGoBack()) {
                    pageInAppWebview_webview.goBack();
                } else {
                    onBackPressed();
                }
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @OnClick(R.id.tbToolbar_btnRefresh)
    public void refressPress() {
        // Runs BaseHomeActivity's foreground sync with this activity's handler field; the WebView
        // itself is not reloaded.
        BaseHomeActivity.triggerSyncForegroundAsync(this, app, handler);
    }
}
