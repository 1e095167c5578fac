/*
 * Shows one web page in a WebView and turns link taps, downloads, file-picker requests and
 * page-side JavaScript calls into Android actions. onCreate reads the start URL, title and
 * interactive-map flag from the launching intent. It then calls loadPage, which configures the
 * WebView, installs the link-routing client, the file-chooser chrome client, the download listener
 * and the "AndroidFunction" bridge, and finally loads the URL. The file chooser and
 * onActivityResult share fileUploadCallback and meet on request code 100. Toolbar, bottom-bar and
 * sliding-menu clicks drive history, reload, stop, sharing, copying and opening of the current
 * URL.
 */
package com.selvilio.app.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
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
import android.view.animation.Animation;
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
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.dialog.DialogInAppAdsBlur;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.activity.priceplan.PagePricePlanCurrent;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.services.DbService;

import app.sync.WebAppShareBridge;
import app.sync.SyncManager;
import app.sync.AppUtils;
import app.sync.AnimationHelper;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import me.grantland.widget.AutofitTextView;

public class PageInAppWebviewV2 extends BaseActivity {
    /**
     * Bound by ButterKnife.bind in onCreate, so it is null before that call; every navigation
     * button and loadPage act on this single instance.
     */
    @BindView(R.id.pageInAppWebview_webview)
    WebView pageInAppWebview_webview;

    //Progress Var
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Each intercepted link starts an infinite fade animation on this bar, whichever branch the
     * link then takes.
     */
    @BindView(R.id.lyBottomRedBar)
    LinearLayout lyBottomRedBar;

    //Toolbar Var
    @BindView(R.id.tbToolbar_lblTitle)
    AutofitTextView tbToolbarLblTitle;
    @BindView(R.id.tbToolbar_lyBtn)
    LinearLayout tbToolbarLyBtn;
    @BindView(R.id.tbToolbar_btnHome)
    ImageView tbToolbarBtnHome;
    @BindView(R.id.tbToolbar_btnMenu)
    ImageView tbToolbarBtnMenu;
    @BindView(R.id.tbToolbar_btnRefresh)
    ImageView tbToolbarBtnRefresh;
    @BindView(R.id.tbToolbar_btnClose)
    ImageView tbToolbarBtnClose;
    @BindView(R.id.tbToolbar_btnBack)
    ImageView tbToolbarBtnBack;

    //Bottom Bar
    @BindView(R.id.lyBottomOptions)
    LinearLayout lyBottomOptions;
    @BindView(R.id.icBottomBack)
    ImageView icBottomBack;
    @BindView(R.id.icBottomForward)
    ImageView icBottomForward;
    @BindView(R.id.icBottomStop)
    ImageView icBottomStop;
    @BindView(R.id.icBottomRefresh)
    ImageView icBottomRefresh;

    /**
     * Menu actions collapse this panel before they do their work, and onCreate makes a tap on the
     * faded area collapse it too.
     */
    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout slidingPanel;

    @BindView(R.id.homeTrip_toolbar)
    RelativeLayout homeTripToolbar;

    /**
     * Start URL from the intent, not the current page; link routing compares each new link's host
     * with this URL's host, so it must keep the initial value.
     */
    private String url;
    private String title;
    private NetworkServiceRx networkService = NetworkManagerRx.getInstance();

    protected TravellerBuddy app;
    private DaoSession daoSession;
    FileChooserChromeClient fileChooserClient;
    /**
     * Holds the WebView's pending upload callback from onShowFileChooser until onActivityResult
     * answers it; it is reset to null after each answer so the WebView receives exactly one result
     * per request.
     */
    public ValueCallback<Uri[]> fileUploadCallback;

    /**
     * Copied from the "isInteractiveMap" extra; when true, a link to a host other than the start
     * URL's opens a new instance of this activity, which is passed the flag again so the rule
     * carries down the chain.
     */
    boolean isInteractiveMap = false;

    /**
     * Returns true when PackageManager finds an installed package with exactly this name, and
     * false when it throws NameNotFoundException; the link handlers pass it the whole link string.
     */
    private boolean isPackageInstalled(String packageName) {
        PackageManager packageManager = getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The ads dialog is not shown at once: SyncManager.startSyncBanners runs first, and only its
     * onComplete callback clears the home refresh flag and shows DialogInAppAdsBlur under the tag
     * "dialog_in_app_ads".
     */
    private void showAdsDialog () {
        final SyncManager.AdListener myCallback = new SyncManager.AdListener() {
            @Override
            public void onComplete() {
                PageHomeTripPie.setShouldRefresh(false);
                FragmentManager fm = getSupportFragmentManager();
                DialogInAppAdsBlur dialogInAppAdsBlur = new DialogInAppAdsBlur();
                dialogInAppAdsBlur.show(fm, "dialog_in_app_ads");
            }
        };
        SyncManager.startSyncBanners(this, app, myCallback);
    }

    /**
     * On Android 11 and later, FLAG_ACTIVITY_REQUIRE_NON_BROWSER makes startActivity throw
     * ActivityNotFoundException when only browsers could take the link, so false means no
     * dedicated app exists; NEW_TASK lets the call start from any context.
     */
    static boolean tryOpenInBrowser(Context context, Uri uri) {
        // only non-browser apps may handle this intent
        Intent intent = new Intent(Intent.ACTION_VIEW, uri)
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException ignored) {
            return false;
        }
    }

    /**
     * Attempt to show the uri in another customized browser
     */
    private static boolean tryOpenWithOtherBrowsers(Context context, Uri uri) {
        // Pre-Android 11 way to find dedicated apps: collect packages that handle a plain http
        // link, collect packages that handle the given uri, and keep only those in the second set.
        // Example: a browser and a maps app both resolve a maps link and only the browser resolves
        // plain http, so the maps app remains and the intent is started.
        PackageManager packageManager = context.getPackageManager();

        // Ask Android for applications that can resolve this generic Http(s) URL
        Intent genericWebIntent = new Intent().setAction(Intent.ACTION_VIEW)
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .setData(Uri.fromParts("http", "", null));
        // The probe uri is http with an empty host, so only generic web handlers resolve it and
        // end up in this set.
        Set<String> genericWebActivities = new HashSet<>();
        for (ResolveInfo ri : packageManager.queryIntentActivities(genericWebIntent, 0)) {
            genericWebActivities.add(ri.activityInfo.packageName);
        }

        // Ask Android for application that can resolve the given deep-link (typically not a Http(s) URL)
        Intent intent = new Intent(Intent.ACTION_VIEW, uri)
                .addCategory(Intent.CATEGORY_BROWSABLE);
        Set<String> appActivities = new HashSet<>();
        for (ResolveInfo ri : packageManager.queryIntentActivities(intent, 0)) {
            appActivities.add(ri.activityInfo.packageName);
        }

        // Take set difference, thus gaining the set of dedicated customized browsers
        // (the apps which can ONLY handle the given uri, but are not generic Http(s) handlers)
        appActivities.removeAll(genericWebActivities);

        // The intent is started without a target package, so the system itself resolves it among
        // all matching apps.
        if (appActivities.isEmpty()) {
            // there is no response for the given uri
            return false;
        } else {
            // there is some customized browsers that can handle the given uri, start the first one
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }
    }

    /**
     * Opens the uri in a dedicated (non-browser) app if one can handle it,
     * otherwise falls back to AppUtils.openUrlFromPushNotification.
     */
    public static void openUrlExternally(Context context, Uri uri) {
        boolean success;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11 (R) and above: let the system pick a non-browser app directly
            success = tryOpenInBrowser(context, uri);
        } else {
            // below Android 11 (R): look for apps that handle the uri but are not generic browsers
            success = tryOpenWithOtherBrowsers(context, uri);
        }
        if (!success) {
            AppUtils.openUrlFromPushNotification(context, uri.toString());
        }
    }

    private void loadPage(String url) {
        // A case-sensitive suffix test on the whole string: "a.pdf" goes to PdfViewerActivity with
        // the current title, while "a.PDF" or "a.pdf?x=1" load in the WebView instead.
        if(url.endsWith(".pdf")) {
            startActivity(PdfViewerActivity.Companion.launchPdfFromUrl(this, url, title, "", false));
            finish();
        }
        pageInAppWebview_webview.setBackgroundColor(Color.WHITE);

        pageInAppWebview_webview.getSettings().setDisplayZoomControls(false);
        // JavaScript must be on for the AndroidFunction bridge and for the viewport script
        // injected just before loadUrl.
        pageInAppWebview_webview.getSettings().setJavaScriptEnabled(true);
        pageInAppWebview_webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        pageInAppWebview_webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        pageInAppWebview_webview.getSettings().setDomStorageEnabled(true);
        pageInAppWebview_webview.getSettings().setDatabaseEnabled(true);
        pageInAppWebview_webview.getSettings().setUseWideViewPort(true);
        pageInAppWebview_webview.getSettings().setLoadWithOverviewMode(true);
        // WebSettings.setPluginState is deprecated and has no effect on recent Android versions.
        pageInAppWebview_webview.getSettings().setPluginState(WebSettings.PluginState.ON);
        pageInAppWebview_webview.getSettings().setAllowContentAccess(true);
        pageInAppWebview_webview.getSettings().setAllowFileAccess(true);
        // File and content access stay open, but pages loaded from file URLs may not read other
        // files or reach other origins.
        pageInAppWebview_webview.getSettings().setAllowFileAccessFromFileURLs(false);
        pageInAppWebview_webview.getSettings().setAllowUniversalAccessFromFileURLs(false);

        pageInAppWebview_webview.getSettings().setSupportZoom(true);
        pageInAppWebview_webview.getSettings().setBuiltInZoomControls(true);

        // A hardware layer draws the WebView on the GPU.
        pageInAppWebview_webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // Two shouldOverrideUrlLoading overloads with identical bodies follow: the String form is
        // called by older WebViews, the WebResourceRequest form on API 24 and later, so any change
        // must be made in both.
        pageInAppWebview_webview.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The progress bar shown in onCreate and on every page start is hidden once the
                // page finishes loading.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            // Network urls stay in the webview (or open a new page for interactive maps),
            // other schemes are handed to external apps
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                Animation flickeringAnimation = AnimationHelper.loadInfiniteFadeAnimation(PageInAppWebviewV2.this);
                lyBottomRedBar.startAnimation(flickeringAnimation);

                // Network links are checked in this order: ad close, ad more, installed package
                // name, off-host link on an interactive map, and otherwise a load in this WebView.
                // Example: the start URL is on a.example and isInteractiveMap is true; a link to
                // b.example/x opens a new activity with that URL and the same title, while a link
                // to a.example/y loads here.
                if (URLUtil.isNetworkUrl(url)) {
                    // The ad close link clears the home refresh flag and finishes the activity,
                    // and the method then still returns false.
                    if (url.contains("https://web-qa.companionapp.example/ad/close")) {
                        PageHomeTripPie.setShouldRefresh(false);
                        finish();
                    } else if (url.contains("https://web-qa.companionapp.example/ad/more")) {
                        // The ad more link keeps this page open and starts the banner sync that
                        // ends with the ads dialog.
                        PageHomeTripPie.setShouldRefresh(false);
                        showAdsDialog();
                    } else {
                        if (isPackageInstalled(url)) {
                            // start the custom app
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                            return true;
                        } else {
                            // PageInAppWebviewV2.this.url is needed because the parameter url
                            // shadows the start-URL field.
                            String initialDomain = Uri.parse(PageInAppWebviewV2.this.url).getHost();
                            String newUrlDomain = Uri.parse(url).getHost();
                            if (isInteractiveMap && !newUrlDomain.equals(initialDomain)) {
                                Intent intent = new Intent(PageInAppWebviewV2.this, PageInAppWebviewV2.class);
                                intent.putExtra("urlWebview", url);
                                intent.putExtra("titleWebview", title);
                                intent.putExtra("isInteractiveMap", isInteractiveMap);
                                startActivity(intent);
                                return true;
                            } else {
                                // let the webview handle it itself
                                view.loadUrl(url);
                            }
                        }
                    }
                    // Returning false lets the WebView go on with its own load of the link.
                    return false;
                } else {
                    // allow android to handle the url e.g. for link to phone, email
                    openUrlExternally(PageInAppWebviewV2.this, Uri.parse(url));
                    // finish the webview if the link points back to the app's own site
                    if (url.contains("companionapp")) {
                        finish();
                    }
                    // Returning true stops the WebView from trying to load non-network schemes
                    // such as tel: or mailto: itself.
                    return true;
                }
            }

            // Network urls stay in the webview (or open a new page for interactive maps),
            // other schemes are handed to external apps
            @SuppressLint("WrongConstant")
            @Override
            @TargetApi(Build.VERSION_CODES.N)
            public boolean shouldOverrideUrlLoading(final WebView view, WebResourceRequest request) {
                // Reads the full link from the request and then routes it exactly as the String
                // overload does.
                String url = request.getUrl().toString();
                Animation flickeringAnimation = AnimationHelper.loadInfiniteFadeAnimation(PageInAppWebviewV2.this);
                lyBottomRedBar.startAnimation(flickeringAnimation);

                if (URLUtil.isNetworkUrl(url)) {
                    if (url.contains("https://web-qa.companionapp.example/ad/close")) {
                        PageHomeTripPie.setShouldRefresh(false);
                        finish();
                    } else if (url.contains("https://web-qa.companionapp.example/ad/more")) {
                        PageHomeTripPie.setShouldRefresh(false);
                        showAdsDialog();
                    } else {
                        if (isPackageInstalled(url)) {
                            // start the custom app
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                            return true;
                        } else {
                            String initialDomain = Uri.parse(PageInAppWebviewV2.this.url).getHost();
                            String newUrlDomain = Uri.parse(url).getHost();
                            // Same host comparison as the String overload: newUrlDomain is the
                            // link's host and initialDomain is the start URL's host.
                            if (isInteractiveMap && !newUrlDomain.equals(initialDomain)) {
                                Intent intent = new Intent(PageInAppWebviewV2.this, PageInAppWebviewV2.class);
                                intent.putExtra("urlWebview", url);
                                intent.putExtra("titleWebview", title);
                                intent.putExtra("isInteractiveMap", isInteractiveMap);
                                startActivity(intent);
                                return true;
                            } else {
                                // let the webview handle it itself
                                view.loadUrl(url);
                            }
                        }
                    }
                    return false;
                } else {
                    // allow android to handle the url e.g. for link to phone, email
                    openUrlExternally(PageInAppWebviewV2.this, Uri.parse(url));
                    // finish the webview if the link points back to the app's own site
                    if (url.contains("companionapp")) {
                        finish();
                    }
                    return true;
                }
            }
        });
        // Gets the activity so it can show its toast; its callbacks share fileUploadCallback with
        // onActivityResult.
        fileChooserClient = new FileChooserChromeClient(this);
        pageInAppWebview_webview.setWebChromeClient(fileChooserClient);

        pageInAppWebview_webview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimeType,
                                        long contentLength) {
                // blob and data:image URLs exist only inside the page, so they go to AppUtils
                // instead of DownloadManager; all other URLs are queued as public downloads.
                DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                // blob and data-image urls are handed to AppUtils instead of DownloadManager
                if(url.startsWith("blob") || url.startsWith("data:image/")) {
                    AppUtils.openUrlFromPushNotification(PageInAppWebviewV2.this, url);
                } else {
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                    request.setMimeType(mimeType);
                    //------------------------COOKIE!!------------------------
                    String cookies = CookieManager.getInstance().getCookie(url);
                    // Passing the WebView's cookies for this URL lets a download that depends on
                    // the page's login session be fetched with that same session.
                    request.addRequestHeader("cookie", cookies);
                    //------------------------COOKIE!!------------------------
                    request.addRequestHeader("User-Agent", userAgent);
                    request.setDescription(getString(R.string.download_file));
                    // The same name guess is made again below for the destination file, and the
                    // receiver later rebuilds the path from it. Example: ".../report.pdf" with no
                    // Content-Disposition gives "report.pdf".
                    request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimeType));
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED); //Notify client once download is completed!
                    final String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                    // enqueue returns the id that the completion receiver uses to match its own
                    // download.
                    final long downloadId = downloadManager.enqueue(request); // enqueue puts the download request in the queue.
                    Toast.makeText(getApplicationContext(), getString(R.string.download_file), Toast.LENGTH_SHORT).show();

                    // Each download registers its own receiver; a broadcast for another download,
                    // or one without the id extra (which reads as -1), fails the id check and is
                    // ignored.
                    BroadcastReceiver onComplete = new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context ctxt, Intent intent) {
                            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                            if (downloadId == id) {
                                Toast.makeText(PageInAppWebviewV2.this, getString(R.string.download_complete), Toast.LENGTH_SHORT).show();
                                // The path is rebuilt from the public Downloads directory and the
                                // guessed name, the same place named by
                                // setDestinationInExternalPublicDir.
                                String path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName).getPath();
                                if (!path.isEmpty()) {
                                    // download complete, show share
                                    File file = new File(path);
                                    // The authority "com.selvilio.app.provider" must match a
                                    // FileProvider declared for the app with paths that cover the
                                    // Downloads directory, or getUriForFile throws
                                    // IllegalArgumentException.
                                    Uri fileUri = FileProvider.getUriForFile(PageInAppWebviewV2.this, "com.selvilio.app.provider", file);
                                    Intent fileIntent = new Intent(Intent.ACTION_SEND);
                                    fileIntent.setType("*/*");
                                    fileIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                                    startActivity(Intent.createChooser(fileIntent, getString(R.string.share_using)));
                                }
                            }
                        }
                    };
                    // The receiver is registered on this activity's context for all
                    // DOWNLOAD_COMPLETE broadcasts, and the id check inside narrows them to this
                    // download.
                    registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                }
            }
        });

        // Page script reaches this object as window.AndroidFunction; only methods marked
        // @JavascriptInterface can be called, and the WebView calls them on a background thread
        // rather than the UI thread.
        pageInAppWebview_webview.addJavascriptInterface(new WebAppShareBridge() {
            @Override
            @JavascriptInterface
            public void share(String title, String from, String body) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // Only body is placed in the share text; the title and from arguments are not
                // sent.
                shareIntent.putExtra(Intent.EXTRA_TEXT, body);
                shareIntent.setType("text/plain");

                // The chooser opens only when some app can take a text/plain send; otherwise the
                // call does nothing.
                if (shareIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(Intent.createChooser(shareIntent, app.getString(R.string.share_using)));
                }
            }

            @Override
            @JavascriptInterface
            public void toSubscription() {
                // Opens the current price-plan page with is_normal and show_dialog both set to
                // true.
                Intent intent = new Intent(PageInAppWebviewV2.this, PagePricePlanCurrent.class);
                intent.putExtra("is_normal", true);
                intent.putExtra("show_dialog", true);
                startActivity(intent);
            }
        }, "AndroidFunction");
        // Adds a viewport meta tag that fixes the width to the device and turns off user scaling;
        // it runs against whatever document is loaded at this moment, before loadUrl starts the
        // real page.
        pageInAppWebview_webview.evaluateJavascript("var meta = document.createElement('meta');" + "meta.setAttribute('name', 'viewport');" + "meta.setAttribute('content', 'width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no');" + "document.getElementsByTagName('head')[0].appendChild(meta);", null);
        pageInAppWebview_webview.loadUrl(url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_in_app_webview);
        // Binding must come before any view field is used, and every line below relies on it.
        ButterKnife.bind(this);
        daoSession = DbService.getSessionInstance();

        tbToolbarLblTitle.setText("");
        tbToolbarBtnHome.setVisibility(View.GONE);
        tbToolbarBtnMenu.setVisibility(View.GONE);
        tbToolbarBtnRefresh.setVisibility(View.GONE);
        tbToolbarBtnClose.setVisibility(View.VISIBLE);

        progressBar.setVisibility(View.VISIBLE);
        // app must be set before loadPage, because the ads dialog path and the share bridge read
        // it.
        app = (TravellerBuddy) getApplication();

        //Load from bundle
        Bundle extra = getIntent().getExtras();
        // Without extras no page loads, and the progress bar shown above stays visible.
        if(extra != null) {
            url = extra.getString("urlWebview");
            title = extra.getString("titleWebview");
            isInteractiveMap = extra.getBoolean("isInteractiveMap", false);

            tbToolbarLblTitle.setText(title);
            loadPage(url);
            Log.e("url webview",url);
        }

        // Tapping the dimmed area outside the sliding menu collapses it.
        slidingPanel.setFadeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });
    }

    // Back key navigates the webview history first
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed on its down event: it steps back in the WebView history when
        // possible and closes the activity otherwise.
        if ((event.getAction() == KeyEvent.ACTION_DOWN)
                && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if(pageInAppWebview_webview.canGoBack()) {
                pageInAppWebview_webview.goBack();
            } else {
                onBackPressed();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The toolbar refresh and the bottom refresh icon share this handler, which collapses the menu
     * and reloads the current page rather than the start URL.
     */
    @OnClick({R.id.tbBottomMenuRefresh, R.id.icBottomRefresh})
    public void refreshClicked() {
        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        pageInAppWebview_webview.reload();
    }

    /**
     * Clears the home refresh flag first, then steps back in history, or leaves when there is
     * none.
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
     * Closes the activity at once, whatever history the WebView holds.
     */
    @OnClick({R.id.tbToolbar_btnClose,R.id.tbBottomMenuClose})
    public void closePress() {
        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        PageHomeTripPie.setShouldRefresh(false);
        onBackPressed();
    }

    /**
     * Starts the shared foreground sync from BaseHomeActivity with syncHandler; onCreate hides
     * this button.
     */
    @OnClick(R.id.tbToolbar_btnRefresh)
    public void refressPress() {
        BaseHomeActivity.triggerSyncForegroundAsync(this, app, syncHandler);
    }

    @OnClick(R.id.icBottomStop)
    public void bottomStopClicked() {
        // Stops the page that is loading now, leaving the history as it is.
        pageInAppWebview_webview.stopLoading();
    }

    @OnClick(R.id.icBottomForward)
    public void bottomForwardClicked() {
        // Does nothing when there is no forward history.
        if(pageInAppWebview_webview.canGoForward()) {
            pageInAppWebview_webview.goForward();
        }
    }

    @OnClick(R.id.icBottomBack)
    public void bottomBackClicked() {
        // Unlike the toolbar back button, this one never leaves the activity when there is no
        // history.
        if(pageInAppWebview_webview.canGoBack()) {
            pageInAppWebview_webview.goBack();
        }
    }

    @OnClick(R.id.tbBottomMenuShare)
    public void shareClicked() {
        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // Shares the URL now shown in the WebView, which may differ from the start URL after
        // in-page navigation.
        shareIntent.putExtra(Intent.EXTRA_TEXT, pageInAppWebview_webview.getUrl());
        shareIntent.setType("text/plain");
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_using)));
    }

    @OnClick(R.id.tbBottomMenuCopy)
    public void copyClicked() {
        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        ClipboardManager clipboard = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Puts the current URL on the clipboard under a localized label, then confirms with a
        // toast.
        ClipData clip = ClipData.newPlainText(getApplicationContext().getString(R.string.Adapter_copiedText), pageInAppWebview_webview.getUrl());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(this, getString(R.string.copied), Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.tbBottomMenuBrowser)
    public void browserClicked() {
        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        // Opens the current URL through AppUtils instead of the dedicated-app lookup in
        // openUrlExternally.
        AppUtils.openUrlFromPushNotification(this, pageInAppWebview_webview.getUrl());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 100 is the request code used in onShowFileChooser. parseResult gives null on cancel, and
        // that null is passed on, which the WebView takes as "no file chosen".
        if (requestCode == 100) {
            if (fileUploadCallback == null) return;
            fileUploadCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            fileUploadCallback = null;
        }
    }

    /**
     * An inner class rather than a static one, so it can reach the activity's fileUploadCallback
     * and startActivityForResult directly.
     */
    class FileChooserChromeClient extends WebChromeClient {
        Activity activity;
        public FileChooserChromeClient(Activity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // A callback still pending from an earlier request is first answered with null, so the
            // WebView is not left waiting before the new one replaces it.
            if (fileUploadCallback != null) {
                fileUploadCallback.onReceiveValue(null);
                fileUploadCallback = null;
            }
            fileUploadCallback = filePathCallback;

            Intent intent = fileChooserParams.createIntent();
            try {
                intent.setType("*/*");
                startActivityForResult(intent, 100);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                fileUploadCallback = null;
                Toast.makeText(activity.getApplicationContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                // Returning false tells the WebView no chooser was shown; the callback was already
                // cleared, so onActivityResult will not answer it.
                return false;
            }
            return true;
        }
    }
}
