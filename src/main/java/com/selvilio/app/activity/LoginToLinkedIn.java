/*
 * Runs the LinkedIn OAuth 2.0 authorization-code login inside a WebView and returns the resulting
 * access token to the calling activity. onCreate reads the client id, secret and callback URL from
 * resources and loads the authorization page. AuthWebViewClient watches navigation until the
 * callback URL appears, checks the returned state against this instance's stateToken, and passes
 * the code to AccessTokenTask. The task POSTs the code exchange off the main thread, saves the
 * token and its expiry in AppPrefs, and then finishes the activity with RESULT_OK or
 * RESULT_CANCELED.
 */
package com.selvilio.app.activity;

import android.content.Intent;
import android.net.ParseException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.perf.network.FirebasePerfHttpClient;
import com.selvilio.app.R;

import app.sync.AppPrefs;

import java.io.IOException;
import java.util.Calendar;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import dialogs.LoadingDialog;

public class LoginToLinkedIn extends FragmentActivity {

    /**
     * Created once per activity instance, so a recreated activity has a different value and cannot
     * accept a callback that carries the old one.
     */
    private final String stateToken = UUID.randomUUID().toString();
    /**
     * Kept already percent-encoded because the URL builders append values without any encoding.
     */
    private final String scope = "r_liteprofile%20r_emailaddress%20w_member_social";
    private final String authorizationUrl = "https://www.linkedin.com/oauth/v2/authorization";
    private final String accessTokenUrl = "https://www.linkedin.com/oauth/v2/accessToken";

    private WebView webView;
    private String clientId;
    private String clientSecret;
    private String callbackUrl;
    private LoadingDialog loadingDialog;

    private final String clientSecretKey = "client_secret";
    private final String responseTypeKey = "response_type";
    private final String grantTypeKey = "grant_type";
    private final String authorizationCodeGrant = "authorization_code";
    private final String codeKey = "code";
    private final String clientIdKey = "client_id";
    private final String stateKey = "state";
    private final String redirectUriKey = "redirect_uri";
    private final String scopeKey = "scope";
    private final String queryStart = "?";
    private final String paramSeparator = "&";
    private final String keyValueSeparator = "=";
    /**
     * Written by AccessTokenTask.doInBackground and read in its onPostExecute once the task has
     * succeeded.
     */
    private String accessToken = null;

    /**
     * Exchanges an authorization code for an access token; params[0] must be the complete URL from
     * buildAccessTokenUrl.
     */
    private class AccessTokenTask extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {}

        @Override
        protected Boolean doInBackground(String... params) {
            // With no URL argument nothing is requested, and the task reports failure.
            if (params.length > 0) {
                String url = params[0];
                DefaultHttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(url);
                HttpResponse response;
                try {
                    // The POST has no body, because every exchange parameter travels in the query
                    // string.
                    response = FirebasePerfHttpClient.execute(httpClient, httpPost);
                    if(response != null) {
                        if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                            String token = null;
                            int expires = 0;
                            String strResponse = EntityUtils.toString(response.getEntity());
                            JSONObject jsonResponse = new JSONObject(strResponse);
                            if (jsonResponse.has("expires_in"))
                                expires = jsonResponse.getInt("expires_in");
                            if (jsonResponse.has("access_token"))
                                token = jsonResponse.getString("access_token");
                            // Success needs both a token and a positive lifetime; a 200 response
                            // that lacks either falls through to false.
                            if (expires > 0 && token != null) {
                                Log.i("Authorize", "Access token received. It will expires in " + expires + " secs");
                                Calendar calendar = Calendar.getInstance();
                                calendar.add(Calendar.SECOND, expires);


                                // Stores an absolute expiry time in epoch milliseconds rather than
                                // the lifetime itself, e.g. expires_in 3600 gives the current time
                                // plus one hour.
                                AppPrefs.setLinkedinExpires(calendar.getTimeInMillis());
                                AppPrefs.setLinkedinAccessToken(token);

                                accessToken = token;

                                return true;
                            }
                        }
                    }
                } catch (IOException e) {
                    Log.e("Authorize","Error Http response " + e.getLocalizedMessage());
                } catch (ParseException e) {
                    Log.e("Authorize","Error Parsing Http response " + e.getLocalizedMessage());
                } catch (JSONException e) {
                    Log.e("Authorize","Error Parsing Http response " + e.getLocalizedMessage());
                } finally {
                    // Runs on every path, including failures, so each task's client releases its
                    // connections.
                    httpClient.getConnectionManager().shutdown();
                }
            }
            // Reached for a missing argument, a non-200 status, a null response, incomplete JSON
            // or a caught IO or parse error.
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Either way the activity finishes, so the caller always receives a result after the
            // exchange.
            if (result) {
                Intent data = new Intent();
                // The caller reads the access token from this extra key.
                data.putExtra("extra.callbackUrlKey", accessToken);
                setResult(RESULT_OK, data);
                finish();
            } else {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    /**
     * Produces
     * authorizationUrl?response_type=code&client_id=<id>&state=<uuid>&scope=<scopes>&redirect_uri=<callback>,
     * with each value inserted as it stands.
     */
    private String buildAuthorizationUrl() {
        return authorizationUrl + queryStart
                + responseTypeKey + keyValueSeparator + codeKey
                + paramSeparator + clientIdKey + keyValueSeparator + clientId
                + paramSeparator + stateKey + keyValueSeparator + stateToken
                + paramSeparator + scopeKey + keyValueSeparator + scope
                + paramSeparator + redirectUriKey + keyValueSeparator + callbackUrl;
    }

    /**
     * Same joining scheme as buildAuthorizationUrl, with grant_type=authorization_code, the
     * received code, the client id, the redirect URI and the client secret.
     */
    private String buildAccessTokenUrl(String authToken) {
        return accessTokenUrl + queryStart
                + grantTypeKey + keyValueSeparator + authorizationCodeGrant
                + paramSeparator + codeKey + keyValueSeparator + authToken
                + paramSeparator + clientIdKey + keyValueSeparator + clientId
                + paramSeparator + redirectUriKey + keyValueSeparator + callbackUrl
                + paramSeparator + clientSecretKey + keyValueSeparator + clientSecret;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login_linkedin);
        // These must be loaded before buildAuthorizationUrl runs, because it reads clientId and
        // callbackUrl.
        clientId = getApplicationContext().getString(R.string.linkedin_client_id);
        clientSecret = getApplicationContext().getString(R.string.linkedin_secret_key);
        callbackUrl = getApplicationContext().getString(R.string.linkedin_callback_url);
        getIntent().getStringExtra("extra.authUrlKey");
        loadingDialog = new LoadingDialog(this, 5);
        loadingDialog.setMessage(getString(R.string.loading));
        webView = findViewById(R.id.webViewLoginToTwitter);
        // JavaScript is enabled for the login page that the WebView renders.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new AuthWebViewClient());
        String oauthUrl = buildAuthorizationUrl();
        webView.loadUrl(oauthUrl);

    }

    private class AuthWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A prefix match, so the callback URL with any query string counts as the redirect.
            if (url.startsWith(callbackUrl)) {
                Log.i("Authorize", "");
                Uri uri = Uri.parse(url);
                String stateToken = uri.getQueryParameter(stateKey);
                // On a missing or different state the redirect is swallowed and the activity stays
                // open without a result.
                if (stateToken==null || !stateToken.equals(LoginToLinkedIn.this.stateToken)) {
                    Log.e("Authorize", "State token doesn't match");
                    return true;
                }
                //If the user doesn't allow authorization to our application, the authorizationToken Will be null.
                String authorizationToken = uri.getQueryParameter(codeKey);
                // A callback without a code also leaves the activity open with no result set.
                if (authorizationToken == null) {
                    Log.i("Authorize", "The user doesn't allow authorization.");
                    return true;
                }
                Log.i("Authorize", "Auth token received");

                //Generate URL for requesting Access Token
                String accessTokenUrl = buildAccessTokenUrl(authorizationToken);

                // The network exchange runs in the background, and the activity finishes later in
                // onPostExecute.
                new AccessTokenTask().execute(accessTokenUrl);

            } else {
                //Default behaviour
                Log.i("Authorize", "Redirecting to: " + url);
                // Returning true below stops the WebView's own navigation, so every other URL is
                // loaded explicitly here.
                webView.loadUrl(url);
            }
            return true;
        }
    }

}
