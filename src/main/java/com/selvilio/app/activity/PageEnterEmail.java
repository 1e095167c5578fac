/*
 * Asks the user for an email address, asks the server how that address is registered, and then
 * opens password sign-up, password login, or one of four social sign-in flows (Facebook, Google,
 * LinkedIn, Apple). Each social flow records which provider is pending and checks the legacy
 * storage permission. It then posts device info, which replaces the session token and network
 * service, and gets a provider token or profile. That result goes to a login method whose server
 * reply either opens the social sign-up page or stores the session in AppPrefs and starts a sync.
 * Results from the provider screens come back through onActivityResult and are routed by request
 * code. The shared loading dialog, the network service and the Google client (connected in
 * onStart, disconnected in onStop) are used across all flows.
 */
package com.selvilio.app.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import mainthread.MainThreadScheduler;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.gson.Gson;
import com.linkedin.platform.errors.LIApiError;
import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.v2.PageSignUpSocialGuest;
import com.selvilio.app.activity.v2.PageSignUpSocialV2;
import com.selvilio.app.activity.v2.PageSignUpV2;
import com.selvilio.app.entity.DeviceInfo;
import com.selvilio.app.model.LoginSocialApple;
import com.selvilio.app.model.LoginSocialFacebook;
import com.selvilio.app.model.LoginSocialGoogle;
import com.selvilio.app.model.LoginSocialLinkedin;
import com.selvilio.app.model.RegisterSocialApple;
import com.selvilio.app.model.RegisterSocialFacebook;
import com.selvilio.app.model.RegisterSocialGoogle;
import com.selvilio.app.model.RegisterSocialLinkedIn;
import com.selvilio.app.model.login.EmailStatus;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.gson.GLogin;
import com.selvilio.app.networks.response.DeviceInfoResponse;
import com.selvilio.app.networks.response.LoginResponse;
import com.selvilio.app.networks.response.login.EmailStatusResponse;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;

import com.linkedin.platform.AccessToken;
import com.linkedin.platform.APIHelper;
import com.linkedin.platform.LISession;
import com.linkedin.platform.LISessionManager;
import com.linkedin.platform.errors.LIAuthError;
import com.linkedin.platform.listeners.ApiListener;
import com.linkedin.platform.listeners.ApiResponse;
import com.linkedin.platform.listeners.AuthListener;
import com.linkedin.platform.utils.Scope;

import app.permission.PermissionHelper;

import app.sync.AnalyticsLogger;
import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.BaseRetrofitCallback;
import app.sync.EmailValidator;
import app.sync.ErrorDialogCallback;
import app.sync.ErrorResponseObserver;
import sync.LinkedInHttpHelper;
import app.sync.LoginResponseObserver;
import app.sync.SyncManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import schedulers.RxSchedulers;

import logging.LogUtil;

import dialogs.LoadingDialog;

public class PageEnterEmail extends BaseActivity {

    /**
     * Intent extra key under which the typed email, with its spaces removed, is handed to
     * PageSignUpV2 or PageLogin.
     */
    public static String INPUTTED_EMAIL_EXTRA = "inputted_email";
    /**
     * Replaced in registerDeviceInfo once the server hands out a new session token, so requests
     * made afterwards from this activity go through the refreshed instance.
     */
    private NetworkServiceRx networkService;
    private AnalyticsLogger tracker;
    /**
     * One dialog shared by every flow and also passed into the response observers. dismissProgress
     * checks for null and for whether it is showing, so several paths can close it without
     * clashing.
     */
    private LoadingDialog progressDialog;
    /**
     * The application object gives access to the local database service and is passed into every
     * response observer.
     */
    protected TravellerBuddy app;
    /**
     * The Facebook login button is clicked in code by clickFacebook; its result reaches
     * callbackManager through the last branch of onActivityResult.
     */
    @BindView(R.id.actLogin_fb)
    LoginButton btnFb;
    @BindView(R.id.btnActEnterEmail_next)
    Button btnNext;
    @BindView(R.id.actEnterEmail_email)
    EditText edtEmail;
    /**
     * Created in setupFacebookLogin. onActivityResult passes it every request code that none of
     * this activity's own codes match.
     */
    private CallbackManager callbackManager;
    /**
     * Holds the data object from the most recent server login or registration reply that led to a
     * sync.
     */
    private GLogin loginData;
    private GoogleApiClient googleApiClient;
    /**
     * Set by the connection-failed listener and read by resolveSignInError; it stays null until
     * the Google client first fails to connect.
     */
    private ConnectionResult connectionResult;
    private GoogleApiClient.OnConnectionFailedListener connectionFailedListener;
    private GoogleApiClient.ConnectionCallbacks connectionCallbacks;


    /**
     * The request codes 23 to 26 must stay distinct from each other and from Facebook's codes,
     * because onActivityResult picks a flow only by comparing against them.
     */
    private final int REQUEST_RESOLVE_ERROR = 23;

    /**
     * True between onStart and onStop.
     */
    boolean resumed = false;

    /**
     * Code used when the LinkedIn web login activity is started for a result.
     */
    private final int REQUEST_LINKEDIN_LOGIN = 24;
    private final int REQUEST_GOOGLE_LOGIN = 25;
    private final int REQUEST_APPLE_LOGIN = 26;

    /**
     * handleGoogleSignInResult compares socialLoginTagState with socialLoginTag: when they are
     * equal a Google result is sent to loginWithGoogle, otherwise to registerWithGoogle. Both
     * start as "SignIn", and loginWithGoogle copies the tag back into the state.
     */
    private String socialLoginTag = "SignIn";
    private String socialLoginTagState = "SignIn";
    /**
     * Shows a non-cancelable dialog and then loads the LinkedIn profile in one of two ways. The
     * SDK path sends the base URL as is. The HTTP path appends the token as a query parameter:
     * base URL U and token T give U?oauth2_access_token=T. In both paths accessToken is passed on
     * to loginWithLinkedIn.
     */
    private void fetchLinkedInProfile(final String accessToken, final boolean isSdk){

        this.progressDialog.getProgressHelper().setBarColor(this.getResources().getColor(R.color.progress_color));
        this.progressDialog.setTitleText(this.getString(R.string.loadingBar_linkedIn_get_profile));
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();

        // The base profile URL comes from a string resource.
        String url = getString(R.string.linkedIn_url);
        if(!isSdk) fetchLinkedInProfileHttp(accessToken, url + "?oauth2_access_token=" + accessToken);
        else fetchLinkedInProfileSdk(accessToken, url);
    }

    /**
     * Sends the request through the LinkedIn SDK's APIHelper with the bare URL, without the token
     * in the query. accessToken is only forwarded to the server login once the profile is parsed.
     */
    void fetchLinkedInProfileSdk(final String accessToken, String url){
        final String reqUrl = url;
        APIHelper.getInstance(this).getRequest(this, reqUrl,
                new ApiListener() {
                    @Override
                    public void onApiSuccess(ApiResponse result) {
                        // "id", "firstName" and "lastName" are read with getString, which throws
                        // JSONException when a key is missing. The exception is only printed, so
                        // no login request is made and the loading dialog keeps showing.
                        JSONObject json = result.getResponseDataAsJson();
                        try {
                            String linkedInId = json.getString("id");
                            String email = "";
                            // A missing or JSON-null "emailAddress" leaves the email as "".
                            // loginWithLinkedIn and its server reply then decide whether the
                            // email-required page is needed.
                            if (!json.isNull("emailAddress"))  email = json.getString("emailAddress");
                            String firstName = json.getString("firstName");
                            String lastName = json.getString("lastName");
                            loginWithLinkedIn(linkedInId, accessToken, email, firstName, lastName);
                        } catch (JSONException e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onApiError(LIApiError error) {
                        // handle error here
                        Log.e("ERROR GET LINKEDIN", String.valueOf(error));
                        // On a failed profile request the dialog is closed and the SDK session is
                        // cleared. The next clickLinkedIn then finds no valid session and starts
                        // authorization again instead of reusing the token that failed.
                        dismissProgress();
                        LISessionManager.getInstance(PageEnterEmail.this).clearSession();
                    }
                });
    }

    /**
     * Same parsing and error handling as the SDK variant, but the request goes through
     * LinkedInHttpHelper to a URL that already carries the token. Used after the web login
     * activity returns.
     */
    void fetchLinkedInProfileHttp(final String accessToken, String reqUrl){
        LinkedInHttpHelper.getInstance(this).getRequest(this, reqUrl,
                new ApiListener() {
                    @Override
                    public void onApiSuccess(ApiResponse result) {
                        JSONObject json = result.getResponseDataAsJson();
                        try {
                            String linkedInId = json.getString("id");
                            String email = "";
                            if (!json.isNull("emailAddress"))  email = json.getString("emailAddress");
                            String firstName = json.getString("firstName");
                            String lastName = json.getString("lastName");
                            loginWithLinkedIn(linkedInId, accessToken, email, firstName, lastName);
                        } catch (JSONException e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onApiError(LIApiError error) {
                        // handle error here
                        Log.e("ERROR GET LINKEDIN", String.valueOf(error));
                        dismissProgress();
                        LISessionManager.getInstance(PageEnterEmail.this).clearSession();
                    }
                });
    }

    /**
     * Called when activity created
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initialize, because ButterKnife.bind inside it looks up
        // edtEmail, btnNext and btnFb in this view.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_enter_email);
        initialize();
    }

    @Override
    protected void onDestroy() {
        // The loading dialog is closed before the activity is destroyed so it does not stay
        // attached to a window that is going away.
        dismissProgress();
        super.onDestroy();
    }

    /**
     * All variables & layouts initialization process done here
     */
    public void initialize()
    {
        // Order matters here. The views are bound before the setup methods that attach listeners
        // to edtEmail and btnFb. The network service and dialog are created before the email extra
        // below can trigger setBtnNext, which uses both.
        app = (TravellerBuddy) PageEnterEmail.this.getApplication();
        ButterKnife.bind(this);
        networkService = NetworkManagerRx.getInstance();
        progressDialog = new LoadingDialog(this, 5);
        tracker = AnalyticsLogger.create(PageEnterEmail.this);

        setupEmailEditorAction();

        setupGoogleSignIn();

        setupFacebookLogin();

        // When the launching intent carries a non-empty email under
        // PageSignUpSocialGuest.EMAIL_KEY, the field is filled and submitted at once, so the user
        // does not have to press NEXT. A null or empty email leaves the screen waiting for input.
        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            String email = extras.getString(PageSignUpSocialGuest.EMAIL_KEY);
            if(email != null && !email.isEmpty())
            {
                edtEmail.setText(email);
                setBtnNext();
            }
        }
    }

    /**
     * The provider whose sign-in was last started: 1 Apple, 2 Facebook, 3 LinkedIn, 4 Google, 0
     * none yet. Each click method sets it before the permission check, so a permission result with
     * request code 101 can restart the same flow.
     */
    private int pendingLoginType = 0;

    /**
     * On click button "NEXT"
     */
    @OnClick(R.id.btnActEnterEmail_next)
    public void setBtnNext(){

        // Nothing happens when the address fails validation. validateEmailInput has already put an
        // error on the field, and no dialog or request is started.
        if(validateEmailInput()){
            progressDialog.setTitleText(getString(R.string.loading));
            progressDialog.setCancelable(false);
            progressDialog.show();
            final EmailStatus emailStatus = new EmailStatus(edtEmail.getText().toString().toLowerCase().replace(" ", "").trim());
            networkService.postEmailStatus(emailStatus)
                    .subscribeOn(RxSchedulers.background())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(new BaseRetrofitCallback<EmailStatusResponse>(this, app, progressDialog){
                        @Override
                        protected void onRequestSuccess(EmailStatusResponse response) {

                            // The dialog is closed before routing, because each branch either
                            // leaves this screen or starts a provider flow that shows its own
                            // dialogs.
                            dismissProgress();

                            // response.data.status = twitter, email, apple, unregistered, facebook, google, linkedin
                            int status = -1;
                            // The server status string is first turned into a number and then
                            // acted on. A status not listed here keeps -1, matches no case below,
                            // and leaves the user on this page. "twitter" maps to 6, whose case
                            // does nothing.
                            switch (response.data.status){
                                case "unregistered"     : status = 0; break;
                                case "email"            : status = 1; break;
                                case "facebook"         : status = 2; break;
                                case "google"           : status = 3; break;
                                case "linkedin"         : status = 4; break;
                                case "apple"            : status = 5; break;
                                case "twitter"          : status = 6; break;
                            }

                            switch (status){
                                case 0:
                                    Intent in = new Intent(PageEnterEmail.this, PageSignUpV2.class);
                                    in.putExtra(INPUTTED_EMAIL_EXTRA, edtEmail.getText().toString().replace(" ", "").trim());
                                    startActivity(in);
                                    break;
                                case 1:
                                    // An address registered with a password goes to PageLogin with
                                    // the same space-stripped, case-preserved email.
                                    Intent inPageLogin = new Intent(PageEnterEmail.this, PageLogin.class);
                                    inPageLogin.putExtra(INPUTTED_EMAIL_EXTRA, edtEmail.getText().toString().replace(" ", "").trim());
                                    startActivity(inPageLogin);
                                    break;
                                // An address registered through a provider starts that provider's
                                // sign-in flow directly, as if its button had been pressed.
                                case 2: clickFacebook(); break;
                                case 3: clickGooglePlus(); break;
                                case 4: clickLinkedIn(); break;
                                case 5: clickApple(); break;
                                case 6: break;
                            }
                        }

                        // Completion needs no work here, since the success path already closes the
                        // dialog.
                        @Override
                        protected void onRequestFinished() {

                        }
                    });
        }
    }

    /**
     * Any earlier error is cleared first, so a corrected address does not keep the old warning.
     * The same space-stripping as the request is applied before validation. The icon bounds
     * (5,0,40,36) give a drawable 35 px wide and 36 px high.
     */
    private boolean validateEmailInput(){
        Drawable alert = getResources().getDrawable(R.drawable.icon_alert_warning);
        alert.setBounds(5,0,40,36);
        edtEmail.setError(null);
        if(!EmailValidator.isValid(edtEmail.getText().toString().replace(" ", "").trim())){
            edtEmail.setError(getString(R.string.notvalidemail), alert);
            return false;
        } else {
            return true;
        }
    }


    /**
     * Facebook Send Intent to Login
     */
    public void clickFacebook(){
        // The provider flow continues only when PermissionHelper reports the legacy storage
        // permission as granted. Otherwise nothing more happens here, and pendingLoginType lets
        // onRequestPermissionsResult call this method again for request code 101.
        pendingLoginType = 2;
        if(PermissionHelper.checkLegacyStoragePermission(this) == PackageManager.PERMISSION_GRANTED){
            // Device registration runs in the background and is not awaited. The Facebook login
            // starts right away, and the session token and network service may be swapped while it
            // is in progress.
            registerDeviceInfo();
            // Clicking the bound button starts the Facebook SDK login. Success goes to
            // requestFacebookProfile through the callback registered in setupFacebookLogin.
            btnFb.performClick();
        }
    }

    /**
     * LinkedIn Send Intent to Login
     */
    public void clickLinkedIn(){
        // There are three paths. If the LinkedIn app is installed and its SDK session is not
        // valid, the SDK authorizes first. If the app is installed and the session is still valid,
        // its token is used right away. If the app is not installed, the web login activity
        // handles authorization.
        pendingLoginType = 3;
        if(PermissionHelper.checkLegacyStoragePermission(this) == PackageManager.PERMISSION_GRANTED){
            registerDeviceInfo();

            if(AppUtils.isLinkedInInstalled(PageEnterEmail.this)){
                LISession session = LISessionManager.getInstance(PageEnterEmail.this).getSession();
                if (!session.isValid()) {
                    // Asks for the basic profile, share and email address scopes. The SDK reports
                    // success or failure through the listener below, after onActivityResult passes
                    // it the result.
                    LISessionManager.getInstance(PageEnterEmail.this).init(PageEnterEmail.this, Scope.build(Scope.R_BASICPROFILE, Scope.W_SHARE, Scope.R_EMAILADDRESS),  new AuthListener() {
                        @Override
                        public void onAuthSuccess() {
                            // The token is read from the freshly authorized session and the
                            // profile is fetched through the SDK path.
                            AccessToken accessToken = LISessionManager.getInstance(PageEnterEmail.this).getSession().getAccessToken();
                            String tkn = accessToken.getValue();
                            fetchLinkedInProfile(tkn, true);
                        }

                        @Override
                        public void onAuthError(LIAuthError authError) {
                            // The error's string form is parsed as JSON with "errorCode" and
                            // "errorMessage". Only the six codes listed set isError and show the
                            // message in a dialog. Any other code, or text that is not JSON, is
                            // only logged.
                            String errorString = authError.toString();
                            try {
                                JSONObject errorData = new JSONObject(errorString);
                                String errorCode = errorData.getString("errorCode");
                                String errorMessage = errorData.getString("errorMessage");

                                boolean isError = false;
                                switch (errorCode) {
                                    case "LINKEDIN_APP_NOT_FOUND" :
                                        isError = true;
                                        break;
                                    case "NETWORK_UNAVAILABLE" :
                                        isError = true;
                                        break;
                                    case "SERVER_ERROR" :
                                        isError = true;
                                        break;
                                    case "INVALID_REQUEST" :
                                        isError = true;
                                        break;
                                    case "UNKNOWN_ERROR" :
                                        isError = true;
                                        break;
                                    case "NOT_AUTHENTICATED" :
                                        isError = true;
                                        break;
                                }
                                if(isError){
                                    // Dialog type 1 shows the message from LinkedIn as its title;
                                    // it is not tied to the shared progress dialog.
                                    LoadingDialog dialog = new LoadingDialog(PageEnterEmail.this, 1);
                                    dialog.setTitleText(errorMessage).show();
                                }

                            } catch (JSONException e){
                                e.printStackTrace();
                            }
                            Log.e("linked in login error: ", authError.toString());
                        }
                    }, true);
                } else {
                    // A still-valid session skips authorization and its token goes straight to the
                    // SDK profile fetch.
                    AccessToken accessToken = session.getAccessToken();
                    fetchLinkedInProfile(accessToken.getValue(), true);
                }
            } else {
                // Without the LinkedIn app, the web login activity is started; its result comes
                // back under REQUEST_LINKEDIN_LOGIN.
                startLinkedInLogin();
            }
        }
    }

    /**
     * GooglePlus Send Intent to Login
     */
    public void clickGooglePlus(){
        // signOutGoogle runs before the sign-in intent is built, so a previously signed-in account
        // on the connected client is cleared first. signOutGoogle does nothing when the client is
        // not connected.
        pendingLoginType = 4;
        if(PermissionHelper.checkLegacyStoragePermission(this) == PackageManager.PERMISSION_GRANTED) {
            registerDeviceInfo();
            signOutGoogle();
            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
            // The result comes back under REQUEST_GOOGLE_LOGIN and is parsed in onActivityResult.
            startActivityForResult(signInIntent, REQUEST_GOOGLE_LOGIN);
        }
    }

    /**
     * Apple Send Intent to Login
     */
    public void clickApple(){
        // Apple has no SDK here. The LoginToApple activity handles the login, and its result
        // returns under REQUEST_APPLE_LOGIN with the id, token, email and names in extras.
        pendingLoginType = 1;
        if(PermissionHelper.checkLegacyStoragePermission(this) == PackageManager.PERMISSION_GRANTED) {
            registerDeviceInfo();
            startAppleLogin();
        }
    }

    /**
     * The web login activity's result is read in onActivityResult, which then builds the session
     * from tokens kept in AppPrefs.
     */
    private void startLinkedInLogin(){
        Intent intent = new Intent(PageEnterEmail.this, LoginToLinkedIn.class);
        startActivityForResult(intent, REQUEST_LINKEDIN_LOGIN);
    }

    /**
     * Started for a result so onActivityResult can read the Apple fields from the returned intent.
     */
    private void startAppleLogin(){
        Intent intent = new Intent(PageEnterEmail.this, LoginToApple.class);
        startActivityForResult(intent, REQUEST_APPLE_LOGIN);
    }

    /**
     * Does nothing unless a connection failure was recorded and that failure offers a resolution.
     * In that case the resolution screen is started, and its return under REQUEST_RESOLVE_ERROR
     * makes onActivityResult reconnect the client.
     */
    private void resolveSignInError() {
        if(connectionResult == null) return;

        if (connectionResult.hasResolution()) {
            Log.e("resolveSignInError: ", "has resolution");
            try {
                connectionResult.startResolutionForResult(this, REQUEST_RESOLVE_ERROR);
            } catch (IntentSender.SendIntentException ex) {
                // There was an error with the resolution intent. Try again.
                googleApiClient.connect();
            }
        }
    }

    /**
     * Posts the stored device info. On a reply, the new session token is saved before the
     * application resets its network service. This activity then fetches the fresh
     * NetworkManagerRx instance, because its own field would otherwise keep the old one. If the
     * error dialog shown by the callback is dismissed, the activity goes back.
     */
    private void registerDeviceInfo() {
        DeviceInfo deviceInfo = app.getDbService().getDeviceInfo();
        networkService.postDeviceData("application/json", "no-cache", deviceInfo)
                .subscribeOn(RxSchedulers.background())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new ErrorDialogCallback<DeviceInfoResponse>(getApplicationContext(), app, null) {
                    @Override
                    protected void onDismissed() {
                        PageEnterEmail.this.onBackPressed();
                    }

                    @Override
                    protected void onData(DeviceInfoResponse response) {
                        AppPrefs.setAccessTkn(response.data.session);
                        app.resetNetworkService();
                        PageEnterEmail.this.networkService = NetworkManagerRx.getInstance();
                    }

                    @Override
                    protected void onStartRequest() {

                    }
                });
    }

    /**
     * Setup Email Editor Action
     */
    private void setupEmailEditorAction ()
    {
        // Only the IME "send" action submits the email. Returning false for any other action
        // leaves it to the default handling.
        edtEmail.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                boolean handled = false;
                if (i == EditorInfo.IME_ACTION_SEND)
                {
                    setBtnNext();
                    handled = true;
                }
                return handled;
            }
        });
    }

    /**
     * Login With Facebook
     */
    void setupFacebookLogin(){

        // The manager must exist before registerCallback below. It receives Facebook's activity
        // results from the last branch of onActivityResult.
        callbackManager = CallbackManager.Factory.create();

        // Public profile and email are requested so the Graph call in requestFacebookProfile can
        // return the email and name fields.
        btnFb.setPermissions(Arrays.asList("public_profile","email"));

        btnFb.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(final LoginResult loginResult) {

                // A Facebook token alone is not enough for the server call; the profile request
                // supplies the email and names first.
                requestFacebookProfile(loginResult);

            }

            @Override
            public void onCancel() {
                (new LoadingDialog(PageEnterEmail.this, 3))
                        .setTitleText(getString(R.string.facebook_cancel_login))
                        .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                            @Override
                            public void onClick(LoadingDialog dialog) {
                                dialog.dismissWithAnimation();
                            }
                        }).show();
            }

            @Override
            public void onError(FacebookException e) {
                (new LoadingDialog(PageEnterEmail.this, 3))
                        .setTitleText(getString(R.string.facebook_failed_login))
                        .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                            @Override
                            public void onClick(LoadingDialog dialog) {
                                dialog.dismissWithAnimation();
                            }
                        }).show();
            }
        });
    }

    /**
     * The token string is taken before the asynchronous request so the callback can pass it to
     * loginWithFacebook.
     */
    private void requestFacebookProfile(LoginResult loginResult){
        final String accessToken = loginResult.getAccessToken().getToken();
        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                String email = null;
                String firstName = "";
                String lastName = "";
                try {
                    // The three fields are read in order, and the first missing one ends the
                    // block. If "email" is absent, email stays null and both names stay "" even
                    // when the names are present. loginWithFacebook is still called with whatever
                    // was read.
                    email = response.getJSONObject().getString("email");
                    firstName = response.getJSONObject().getString("first_name");
                    lastName = response.getJSONObject().getString("last_name");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                loginWithFacebook(accessToken, firstName, lastName, email);
            }
        });
        Bundle parameters = new Bundle();
        // The "fields" parameter limits the Graph reply to these keys; without it the email and
        // split name fields would not be included.
        parameters.putString("fields", "id,name,email,first_name,last_name");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Setup Google For Login
     */
    void setupGoogleSignIn(){
        // Each time the client connects it signs out immediately, so every new connection starts
        // without a signed-in account.
        connectionCallbacks = new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected(Bundle bundle) {
                Log.i("TBV-TB", "User is connected");
                signOutGoogle();
            }

            @Override
            public void onConnectionSuspended(int i) {
                Log.i("TBV-TB", "User isn't connected");
            }
        };

        // ConnectionFailedListener
        connectionFailedListener = new GoogleApiClient.OnConnectionFailedListener() {
            @Override
            public void onConnectionFailed(ConnectionResult result) {
                Log.i("TBV-TB", "GPlus onConnectionFailed");
                Log.i("TBV-TB", String.valueOf(result));
                // The failure is stored for resolveSignInError, which runs only after a Google
                // sign-in result reports failure.
                connectionResult = result;
            }
        };
        // The ID token is requested for the web client id held in resources. loginWithGoogle sends
        // that token, with the account id and email, to the server.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(getString(R.string.google_web_client_devkey))
                .build();

        // The client is only built here. onStart connects it and onStop disconnects it, so sign-in
        // intents depend on the activity being started.
        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(connectionCallbacks)
                .addOnConnectionFailedListener(connectionFailedListener)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }

    /**
     * Opens the page that asks for an email, passing the provider label under "socialLogin".
     * Callers pass labels with a trailing space, such as "Apple " or "GooglePlus ".
     * FLAG_ACTIVITY_CLEAR_TOP closes activities above an existing instance of that page in the
     * task.
     */
    void openEmailRequired(final String socialLogin){
        //Open Email Required Page.
        Intent emailRequired = new Intent(getApplicationContext(), PageEmailRequired.class);
        emailRequired.putExtra("socialLogin", socialLogin);
        emailRequired.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(emailRequired);
    }

    /**
     * The server gets the Apple id, the token returned by LoginToApple, and the email. The
     * observer's session-expired hook opens the social sign-up page. Its dismissed hook backs out
     * of this activity. Its result hook stores the session and starts a sync.
     */
    void loginWithApple(final String id, final String accessToken, final String email, final String firstName, final String lastName){
        LoginSocialApple jsonObject = new LoginSocialApple(id, accessToken, email);
        networkService.loginWithAppleV2("application/json", jsonObject)
                .subscribeOn(RxSchedulers.background())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new LoginResponseObserver<LoginResponse>(this, app, progressDialog) {
                    @Override
                    protected void handleSessionExpired() {
                        // The sign-up page receives a Gson-serialized RegisterSocialApple under
                        // the extra key "Apple", which matches the SOCIAL_LOGIN_KEY value set just
                        // below. The sixth field is passed as an empty string.
                        RegisterSocialApple jsonObjectReg = new RegisterSocialApple(id, accessToken, email, firstName, lastName, "");
                        Log.e("onSignUp_apple: ", email);

                        Intent intent = new Intent(PageEnterEmail.this, PageSignUpSocialV2.class);
                        intent.putExtra(PageSignUpSocialV2.SOCIAL_LOGIN_KEY, "Apple");
                        intent.putExtra(PageSignUpSocialV2.EMAIL_PRE_REGISTER_KEY, email);
                        intent.putExtra("Apple", new Gson().toJson(jsonObjectReg));
                        startActivity(intent);
                    }

                    @Override
                    protected void handleDialogDismissed() {
                        PageEnterEmail.this.onBackPressed();
                    }

                    @Override
                    protected void handleLoginMethod(String method) {

                    }

                    @Override
                    protected void handleCompleted() {

                    }

                    @Override
                    protected void handleResult(LoginResponse loginResponse) {
                        try{
                            // The server's first_login_mobile flag decides whether preference
                            // defaults are reset or only the sync timestamps.
                            if(loginResponse.data.first_login_mobile) SyncManager.resetPreferenceDefaults();
                            else SyncManager.resetSyncTimestamps();

                            // A null email opens the email-required page. Inside this branch the
                            // email is not null, so the first inner test reduces to an empty email
                            // with is_verified null or false. Every other case saves the session
                            // and syncs. For example, email "" with is_verified true syncs with an
                            // empty stored email.
                            if(loginResponse.data.email != null){
                                if(progressDialog != null) progressDialog.setTitleText(getString(R.string.syc_profile));
                                if((loginResponse.data.email == null || loginResponse.data.email.equals("")) && (loginResponse.data.is_verified == null || !loginResponse.data.is_verified)) {
                                    if(progressDialog != null) progressDialog.dismiss();
                                    openEmailRequired("Apple ");
                                } else {
                                    // A non-empty email with is_verified explicitly false closes
                                    // the dialog before the sync. A verified account keeps the
                                    // dialog open with the profile-sync title during the sync.
                                    if(!(loginResponse.data.email == null || loginResponse.data.email.equals("")) && (loginResponse.data.is_verified != null && !loginResponse.data.is_verified)){
                                        if(progressDialog != null) progressDialog.dismiss();
                                    }
                                    AppPrefs.setFirstTimeUser(false);
                                    // The new session token is written before the sync is started,
                                    // so it is already stored when the sync begins.
                                    AppPrefs.setAccessTkn(loginResponse.data.session);
                                    AppPrefs.setIsVerifiedAccount(loginResponse.data.is_verified);
                                    loginData = loginResponse.data;
                                    AppPrefs.setEmail(loginResponse.data.email);
                                    AppPrefs.setBackgroundSyncAfterLogin(true); // do sync after signin
                                    SyncManager.startSyncWithHandler(PageEnterEmail.this, app, handler);
                                }

                            } else {
                                if(progressDialog != null) progressDialog.dismiss();
                                openEmailRequired("Apple ");
                            }
                        }
                        catch (Exception e) {
                            Log.e("failed: ", e.getMessage());
                        }
                    }
                });
    }

    /**
     * Login with Facebook Request to Server
     */
    void loginWithFacebook(final String accessToken, final String firstName, final String lastName, final String email){

        // Works like loginWithApple, but the server gets only the Facebook token and the email,
        // which may be null when the Graph reply had no email. Here the dismissed hook leaves the
        // activity open.
        LoginSocialFacebook jsonObject = new LoginSocialFacebook(accessToken, email);
        networkService.loginWithFBV2("application/json", jsonObject)
                .subscribeOn(RxSchedulers.background())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new LoginResponseObserver<LoginResponse>(this, app, progressDialog) {
                    @Override
                    protected void handleSessionExpired() {
                        // The registration payload carries the device's system language code, such
                        // as "en", taken from the system configuration rather than the app's
                        // resources.
                        RegisterSocialFacebook jsonObjectReg = new RegisterSocialFacebook(accessToken, firstName, lastName, "", Resources.getSystem().getConfiguration().locale.getLanguage());

                        Intent intent = new Intent(PageEnterEmail.this, PageSignUpSocialV2.class);
                        intent.putExtra(PageSignUpSocialV2.SOCIAL_LOGIN_KEY, "Facebook");
                        intent.putExtra(PageSignUpSocialV2.EMAIL_PRE_REGISTER_KEY, email);
                        intent.putExtra("Facebook", new Gson().toJson(jsonObjectReg));
                        startActivity(intent);
                    }

                    @Override
                    protected void handleDialogDismissed() {

                    }

                    @Override
                    protected void handleLoginMethod(String method) {

                    }

                    @Override
                    protected void handleCompleted() {

                    }

                    @Override
                    protected void handleResult(LoginResponse loginResponse) {

                        try{

                            if(loginResponse.data.first_login_mobile) SyncManager.resetPreferenceDefaults();
                            else SyncManager.resetSyncTimestamps();

                            // Same decision table as the Apple handler: a null email or an
                            // unverified empty email goes to the email-required page, and
                            // everything else stores the session and syncs. dismissProgress is
                            // used here instead of closing the dialog directly.
                            if(loginResponse.data.email != null){
                                if(progressDialog != null) progressDialog.setTitleText(getString(R.string.syc_profile));
                                if((loginResponse.data.email == null || loginResponse.data.email.equals("")) && (loginResponse.data.is_verified == null || !loginResponse.data.is_verified)) {
                                    dismissProgress();
                                    openEmailRequired("Facebook ");
                                } else {
                                    if(!(loginResponse.data.email == null || loginResponse.data.email.equals("")) && (loginResponse.data.is_verified != null && !loginResponse.data.is_verified)){
                                        dismissProgress();
                                    }
                                    AppPrefs.setFirstTimeUser(false);
                                    AppPrefs.setAccessTkn(loginResponse.data.session);
                                    AppPrefs.setIsVerifiedAccount(loginResponse.data.is_verified);
                                    loginData = loginResponse.data;
                                    AppPrefs.setEmail(loginResponse.data.email);
                                    AppPrefs.setBackgroundSyncAfterLogin(true); // do sync after signin
                                    SyncManager.startSyncWithHandler(PageEnterEmail.this, app, handler);
                                }
                            } else {
                                dismissProgress();
                                openEmailRequired("Facebook ");
                            }
                        }
                        catch (Exception e) {
                            Log.e("failed: ", e.getMessage());
                        }
                    }
                });
    }

    /**
     * Login with Google Request to Server
     */
    void loginWithGoogle(final GoogleSignInAccount acct){

        // Uses ErrorResponseObserver instead of the LoginResponseObserver used by the Apple and
        // Facebook logins. The server gets the Google account id, ID token and email.
        LoginSocialGoogle jsonObject = new LoginSocialGoogle(acct.getId(), acct.getIdToken(), acct.getEmail());
        networkService.loginWithGoogleV2("application/json", jsonObject)
                .subscribeOn(RxSchedulers.background())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new ErrorResponseObserver<LoginResponse>(this, app, progressDialog) {
                    @Override
                    protected void handleSessionExpired() {

                        Log.e("onSignUp: ", "onSignUp");
                        Log.e("acct.getEmail(): ", acct.getEmail());

                        // The sign-up payload holds the ID token, email, given and family names,
                        // an empty field, the account id and the system language code.
                        RegisterSocialGoogle jsonObjectReg = new RegisterSocialGoogle(acct.getIdToken(), acct.getEmail(), acct.getGivenName(), acct.getFamilyName(), "", acct.getId(), Resources.getSystem().getConfiguration().locale.getLanguage());

                        Intent intent = new Intent(PageEnterEmail.this, PageSignUpSocialV2.class);
                        intent.putExtra(PageSignUpSocialV2.SOCIAL_LOGIN_KEY, "Google");
                        intent.putExtra(PageSignUpSocialV2.EMAIL_PRE_REGISTER_KEY, acct.getEmail());
                        intent.putExtra("Google", new Gson().toJson(jsonObjectReg));
                        startActivity(intent);
                    }

                    @Override
                    protected void handleLoginMethod(String method) {

                    }

                    @Override
                    protected void handleCompleted() {

                    }

                    @Override
                    protected void handleResult(LoginResponse loginResponse) {

                        // Copies the sign-in tag back into the state, so the next Google result
                        // also goes to loginWithGoogle.
                        socialLoginTagState = socialLoginTag;

                        if(loginResponse.data.first_login_mobile) SyncManager.resetPreferenceDefaults();
                        else SyncManager.resetSyncTimestamps();

                        if(acct.getEmail() != null && acct.getEmail().equals("") && !loginResponse.data.is_verified){
                            dismissProgress();
                            openEmailRequired("GooglePlus ");
                        } else if( (acct.getEmail() != null && !acct.getEmail().equals("")) && !loginResponse.data.is_verified) {
                            dismissProgress();
                            AppPrefs.setFirstTimeUser(false);
                            AppPrefs.setAccessTkn(loginResponse.data.session);
                            AppPrefs.setIsVerifiedAccount(loginResponse.data.is_verified);
                            loginData = loginResponse.data;
                            AppPrefs.setEmail(loginResponse.data.email);
                            AppPrefs.setBackgroundSyncAfterLogin(true); // do sync after signin
                            SyncManager.startSyncWithHandler(PageEnterEmail.this, app, handler);
                        } else {
                            AppPrefs.setFirstTimeUser(false);
                            AppPrefs.setAccessTkn(loginResponse.data.session);
                            AppPrefs.setIsVerifiedAccount(loginResponse.data.is_verified);
                            loginData = loginResponse.data;
                            AppPrefs.setEmail(loginResponse.data.email);
                            AppPrefs.setBackgroundSyncAfterLogin(true); // do sync after signin
                            SyncManager.startSyncWithHandler(PageEnterEmail.this, app, handler);
                        }
                    }
                });
    }

    /**
     * LIN  - Request Login with LinkedIn to Server
     */
    void loginWithLinkedIn(final String id, final String accessToken, final String email,
                           final String firstName, final String lastName){

        // The server gets the LinkedIn id, token and email. An empty email from the profile is
        // sent as "".
        LoginSocialLinkedin jsonObject = new LoginSocialLinkedin(id, accessToken, email);
        networkService.loginWithLinkedInV2("application/json", jsonObject)
                .subscribeOn(RxSchedulers.background())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new ErrorResponseObserver<LoginResponse>(this, app, progressDialog) {
                    @Override
                    protected void handleSessionExpired() {
                        RegisterSocialLinkedIn jsonObjectReg = new RegisterSocialLinkedIn(id, accessToken, email, firstName, lastName, "", Resources.getSystem().getConfiguration().locale.getLanguage());

                        Intent intent = new Intent(PageEnterEmail.this, PageSignUpSocialV2.class);
                        intent.putExtra(PageSignUpSocialV2.SOCIAL_LOGIN_KEY, "LinkedIn");
                        intent.putExtra(PageSignUpSocialV2.EMAIL_PRE_REGISTER_KEY, email);
                        intent.putExtra("LinkedIn", new Gson().toJson(jsonObjectReg));
                        startActivity(intent);
                    }

                    @Override
                    protected void handleLoginMethod(String method) {

                    }

                    @Override
                    protected void handleCompleted() {

                    }

                    @Override
                    protected void handleResult(LoginResponse loginResponse) {

                        if(loginResponse.data.first_login_mobile) SyncManager.resetPreferenceDefaults();
                        else SyncManager.resetSyncTimestamps();

                        // An email of "" or "0" on an unverified account opens the email-required
                        // page. A non-empty email on an unverified account closes the dialog, then
                        // stores and syncs. A verified account stores and syncs with the dialog
                        // still showing. An email of "0" on a verified account also stores and
                        // syncs.
                        if((loginResponse.data.email.equals("") || loginResponse.data.email.equals("0")) && !loginResponse.data.is_verified) {
                            dismissProgress();
                            openEmailRequired("LinkedIn ");
                        } else if(!loginResponse.data.email.equals("") && !loginResponse.data.is_verified){
                            dismissProgress();
                            loginData = loginResponse.data;
                            // The reply's firstname value is copied into first_name on the kept
                            // login data.
                            loginData.first_name = loginData.firstname;
                            loginData.last_name = loginData.last_name;

                            AppPrefs.setAccessTkn(loginResponse.data.session);
                            AppPrefs.setEmail(loginResponse.data.email);
                            AppPrefs.setIsVerifiedAccount(loginResponse.data.is_verified);
                            AppPrefs.setBackgroundSyncAfterLogin(true); // do sync after signin
                            SyncManager.startSyncWithHandler(PageEnterEmail.this, app, handler);
                        } else {
                            loginData = loginResponse.data;
                            loginData.first_name = loginData.firstname;
                            loginData.last_name = loginData.last_name;
                            AppPrefs.setAccessTkn(loginResponse.data.session);
                            AppPrefs.setEmail(loginResponse.data.email);
                            AppPrefs.setIsVerifiedAccount(loginResponse.data.is_verified);
                            AppPrefs.setBackgroundSyncAfterLogin(true); // do sync after signin
                            SyncManager.startSyncWithHandler(PageEnterEmail.this, app, handler);
                        }
                    }
                });
    }

    /**
     * Shows the dialog and records a Google sign-up event with the email in analytics. It then
     * posts a RegisterSocialGoogle whose last field is "", unlike the system language sent on the
     * login path.
     */
    void registerWithGoogle(final GoogleSignInAccount acct){

        progressDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.progress_color));
        progressDialog.setTitleText(getString(R.string.loading));
        progressDialog.setCancelable(false);
        progressDialog.show();
        tracker.logSignUp("Google", acct.getEmail());

        RegisterSocialGoogle jsonObject = new RegisterSocialGoogle(acct.getIdToken(), acct.getEmail(), acct.getGivenName(), acct.getFamilyName(), "", acct.getId(),"");
        networkService.registerWithGoogle("application/json", jsonObject)
                .subscribeOn(RxSchedulers.background())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new BaseRetrofitCallback<LoginResponse>(this, app, progressDialog) {
                    @Override
                    protected void onRequestFinished() {

                    }

                    @Override
                    protected void onRequestSuccess(LoginResponse loginResponse) {
                        try{
                            // A clean sync is started first. After that the same three-way check
                            // on the server email and is_verified as in the LinkedIn handler
                            // decides whether to ask for an email or store the session and sync
                            // again.
                            SyncManager.startSyncClean(PageEnterEmail.this, app);

                            if(loginResponse.data.first_login_mobile) SyncManager.resetPreferenceDefaults();
                            else SyncManager.resetSyncTimestamps();

                            if(loginResponse.data.email.equals("") && !loginResponse.data.is_verified) {
                                dismissProgress();
                                openEmailRequired("GooglePlus ");
                            } else if(!loginResponse.data.email.equals("") && !loginResponse.data.is_verified){
                                dismissProgress();
                                AppPrefs.setAccessTkn(loginResponse.data.session);
                                loginData = loginResponse.data;
                                AppPrefs.setEmail(loginResponse.data.email);
                                AppPrefs.setIsVerifiedAccount(loginResponse.data.is_verified);
                                AppPrefs.setBackgroundSyncAfterLogin(true); // do sync after signin
                                SyncManager.startSyncWithHandler(PageEnterEmail.this, app, handler);
                            } else {
                                AppPrefs.setAccessTkn(loginResponse.data.session);
                                loginData = loginResponse.data;
                                AppPrefs.setEmail(loginResponse.data.email);
                                AppPrefs.setIsVerifiedAccount(loginResponse.data.is_verified);
                                AppPrefs.setBackgroundSyncAfterLogin(true); // do sync after signin
                                SyncManager.startSyncWithHandler(PageEnterEmail.this, app, handler);
                            }
                        }
                        catch (Exception e) {
                            Log.e("failed: ", e.getMessage());
                        }
                    }
                });
    }

    /**
     * On social login results
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The LinkedIn SDK receives every result first so the authorization it started in
        // clickLinkedIn can finish. Only then is the request code matched against this activity's
        // own codes.
        super.onActivityResult(requestCode, resultCode, data);
        LISessionManager.getInstance(PageEnterEmail.this).onActivityResult(PageEnterEmail.this, requestCode, resultCode, data);

        // After the user returns from the resolution screen, the client reconnects unless a
        // connection attempt is already under way.
        if (requestCode == REQUEST_RESOLVE_ERROR) {
            if (!googleApiClient.isConnecting()) {
                googleApiClient.connect();
            }
        } else if(requestCode == REQUEST_LINKEDIN_LOGIN){
            // Proceeds only on RESULT_OK with a non-null "extra.callbackUrlKey". The token and
            // expiry are then read from AppPrefs, loaded into the LinkedIn SDK session, and the
            // profile is fetched over HTTP with the token in the URL.
            if (resultCode == Activity.RESULT_OK) {
                String data2 = data.getStringExtra("extra.callbackUrlKey");
                if (data2 != null) {

                    AccessToken accessToken = new AccessToken(AppPrefs.getLinkedinAccessToken(), AppPrefs.getLinkedinExpires());
                    LISessionManager.getInstance(PageEnterEmail.this).init(accessToken);

                    String tkn = accessToken.getValue();
                    fetchLinkedInProfile(tkn, false);
                }
            }
        } else if (requestCode == REQUEST_GOOGLE_LOGIN) {
            // The Google result is parsed whatever the result code. A cancelled or failed sign-in
            // reaches handleGoogleSignInResult as an unsuccessful result.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleGoogleSignInResult(result);
        }
        else if(requestCode == REQUEST_APPLE_LOGIN){
            // On RESULT_OK with a non-null "appleCallbackUrlKey", the dialog is shown and the
            // Apple fields are read from the extras. The value under "appleAccessTokenField" is
            // passed as the token to loginWithApple.
            if (resultCode == Activity.RESULT_OK) {
                String data2 = data.getStringExtra("appleCallbackUrlKey");
                if (data2 != null) {

                    AppPrefs.getAppleAccessToken();

                    progressDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.progress_color));
                    progressDialog.setTitleText("Get Apple Profile");
                    progressDialog.setCancelable(false);
                    if (progressDialog != null)
                        progressDialog.show();

                    final String id = data.getStringExtra("appleIdField") != null ? data.getStringExtra("appleIdField"): null;
                    final String code = data.getStringExtra("appleAccessTokenField") != null ? data.getStringExtra("appleAccessTokenField"): null;
                    final String email = data.getStringExtra("appleEmailField") != null ? data.getStringExtra("appleEmailField"): null;
                    final String firstName = data.getStringExtra("appleFirstNameField") != null ? data.getStringExtra("appleFirstNameField"): null;
                    final String lastName = data.getStringExtra("appleLastNameField") != null ? data.getStringExtra("appleLastNameField"): null;

                    Log.e("onActivityResult: ","XTC_2");
                    Log.e("id: ",String.valueOf(id));
                    Log.e("email: ",String.valueOf(email));
                    Log.e("first_name: ",String.valueOf(firstName));
                    Log.e("last_name: ",String.valueOf(lastName));


                    // Any field missing from the extras is passed on as null. The server request
                    // and the reply handling in loginWithApple decide what happens next.
                    loginWithApple(id, code , email, firstName, lastName);
                }
            }
        }
        else {
            // Every other request code, including the Facebook login's, goes to Facebook's
            // callback manager.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * A successful result goes to login or registration depending on the tag state, and any
     * exception from those calls is printed. A failed result goes to resolveSignInError, which
     * only acts if a connection failure has been recorded.
     */
    private void handleGoogleSignInResult(GoogleSignInResult result) {
        if (result.isSuccess()) {
            final GoogleSignInAccount acct = result.getSignInAccount();
            try {
                Log.e("handleGoogleResult: ", "google!!");

                Log.e("socialLoginTagState.equals(SIGN_IN_TAG): ", String.valueOf(socialLoginTagState.equals(socialLoginTag)));

                if(socialLoginTagState.equals(socialLoginTag)) loginWithGoogle(acct);
                else {
                    registerWithGoogle(acct);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            resolveSignInError();
        }
    }

    /**
     * Sign out of Google when the client is connected
     */
    private void signOutGoogle(){
        // Signs out only while the client is connected. Any exception thrown by the sign-out is
        // caught and printed. The result callback only logs the status.
        try {
            if(googleApiClient.isConnected()) Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(new ResultCallback<Status>() {
                @Override
                public void onResult(Status status) {
                    // this callback only for sign out
                    Log.e("signOut - onResult: ", String.valueOf(status));
                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 100 reads only the first grant result. Code 101 handles the storage
        // permission request and restarts the pending provider flow. Other codes go to the base
        // class.
        Log.e("requestCode: ", String.valueOf(requestCode));
        switch (requestCode) {
            case 100:
                if (grantResults.length > 0) {
                    boolean writePermission = (grantResults[0] == PackageManager.PERMISSION_GRANTED);
                    if (writePermission) {

                    }
                }
                break;
            case 101:
                // The pending flow is restarted before the grant results are read. Each click
                // method checks the permission again itself, so a flow whose permission is still
                // denied stops at that check.
                if(pendingLoginType == 1) clickApple();
                else if(pendingLoginType == 2) clickFacebook();
                else if(pendingLoginType == 3) clickLinkedIn();
                else if(pendingLoginType == 4) clickGooglePlus();

                Map<String, Integer> perms = new HashMap<>();

                // Initial
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, 0);
                // Both storage permissions start at 0, the value of PERMISSION_GRANTED, and are
                // overwritten only by entries found in the results. For example, permissions
                // [READ] with grants [-1] leaves WRITE at 0 and READ at -1, so "Some permissions
                // are not granted" is logged.
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, 0);

                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++) perms.put(permissions[i], grantResults[i]);
                    if ( perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        LogUtil.log("Read and write external storage services permission granted");
                    } else {
                        LogUtil.log("Some permissions are not granted ask again ");

                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onStart() {
        // Connecting here allows the Google sign-in intent to be built. A successful connection
        // triggers onConnected, which signs out any cached account.
        super.onStart();
        resumed = true;
        googleApiClient.connect();
    }

    @Override
    protected void onStop() {
        // The client is disconnected only if it is connected, and is reconnected in onStart the
        // next time the activity starts.
        super.onStop();
        resumed = false;
        if (googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
    }

    /**
     * Does nothing when the dialog is null or already hidden, so the several success, error and
     * destroy paths can call it in any order.
     */
    public void dismissProgress(){
        if(progressDialog!=null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }
}
