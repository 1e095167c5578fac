/*
 * Methods a WebView page can call from JavaScript to trigger share and toSubscription.
 */
package app.sync;

import android.webkit.JavascriptInterface;

public interface WebAppShareBridge {
    @JavascriptInterface
    public void share(String title, String message, String base64images);
    @JavascriptInterface
    public void toSubscription();
}
