/*
 * Methods a WebView page can call from JavaScript once an implementation is registered.
 */
package app.sync;

import android.webkit.JavascriptInterface;

public interface WebAppAnalyticsBridge {

    @JavascriptInterface
    void logEvent(String action);

    @JavascriptInterface
    void showDisclaimer(String webpageTitle);
}
