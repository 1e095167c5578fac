package com.selvilio.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.UUID;

import androidx.fragment.app.FragmentActivity;

import com.selvilio.app.R;

import app.sync.AppPrefs;

/**
 * Sign in with Apple in a web view, the way LoginToLinkedIn does LinkedIn's: it opens Apple's
 * authorisation page, whose answer is posted to the app's callback address; that address answers
 * with the user's id, token, e-mail and names in its query, which go back to the caller as the
 * "apple...Field" extras ("appleCallbackUrlKey" holds the callback address itself).
 */
public class LoginToApple extends FragmentActivity {

    private final String authorizationUrl = "https://appleid.apple.com/auth/authorize";
    private final String stateToken = UUID.randomUUID().toString();

    private WebView webView;
    private String clientId;
    private String callbackUrl;

    private String buildAuthorizationUrl() {
        return authorizationUrl + "?response_type=code%20id_token&response_mode=form_post"
                + "&scope=name%20email"
                + "&client_id=" + Uri.encode(clientId)
                + "&state=" + stateToken
                + "&redirect_uri=" + Uri.encode(callbackUrl);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_apple);
        clientId = getApplicationContext().getString(R.string.apple_client_id);
        callbackUrl = getApplicationContext().getString(R.string.apple_callback_url);
        webView = findViewById(R.id.webViewLoginToApple);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new AuthWebViewClient());
        webView.loadUrl(buildAuthorizationUrl());
    }

    /**
     * Reads the callback's answer. Returns false when it is not this sign-in's (wrong state) or
     * carries no user id, so the caller keeps waiting.
     */
    boolean handleCallback(String url) {
        Uri uri = Uri.parse(url);
        String state = uri.getQueryParameter("state");
        if (state != null && !state.equals(stateToken)) {
            Log.e("Authorize", "State token doesn't match");
            return false;
        }
        String id = uri.getQueryParameter("id");
        if (id == null) {
            Log.i("Authorize", "The user doesn't allow authorization.");
            return false;
        }
        String token = uri.getQueryParameter("token");
        AppPrefs.setAppleAccessToken(token);
        Intent data = new Intent();
        data.putExtra("appleCallbackUrlKey", url);
        data.putExtra("appleIdField", id);
        data.putExtra("appleAccessTokenField", token);
        data.putExtra("appleEmailField", uri.getQueryParameter("email"));
        data.putExtra("appleFirstNameField", uri.getQueryParameter("first_name"));
        data.putExtra("appleLastNameField", uri.getQueryParameter("last_name"));
        setResult(RESULT_OK, data);
        finish();
        return true;
    }

    private class AuthWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith(callbackUrl)) {
                handleCallback(url);
                return true;
            }
            return false;
        }
    }
}
