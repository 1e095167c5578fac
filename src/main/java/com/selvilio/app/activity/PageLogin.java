/*
 * Runs the email-and-password sign-in screen and also handles Google and LinkedIn sign-in results,
 * then hands each successful login to SyncManager. Email login goes through loginClick,
 * validateInput and sendDeviceInfo: the stored device record is posted, and its response session
 * becomes the new access token before an EmailRegister built from the typed fields goes to
 * SyncManager.startEmailRegisterSync. Social logins post provider ids and tokens through
 * networkService. Depending on the returned email and verification flags, they either store
 * session fields in AppPrefs and start sync, or open PageEmailRequired. The shared Handler exists
 * only between onResume and onPause. On create, a signature, debug and emulator check may show a
 * dialog whose confirmation kills the process.
 */
package com.selvilio.app.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.text.InputType;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import mainthread.MainThreadScheduler;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.linkedin.platform.errors.LIApiError;
import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.entity.DeviceInfo;
import com.selvilio.app.model.EmailRegister;
import com.selvilio.app.model.LoginSocialGoogle;
import com.selvilio.app.model.LoginSocialLinkedin;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.gson.GDeviceInfo;
import com.selvilio.app.networks.gson.GLogin;
import com.selvilio.app.networks.response.DeviceInfoResponse;
import com.selvilio.app.networks.response.LoginResponse;

import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.BaseRetrofitCallback;
import app.sync.EmailValidator;
import app.sync.ErrorDialogCallback;
import app.sync.FileUtils;
import sync.LinkedInHttpHelper;
import app.sync.SyncManager;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;

import com.linkedin.platform.AccessToken;
import com.linkedin.platform.APIHelper;
import com.linkedin.platform.LISessionManager;
import com.linkedin.platform.listeners.ApiListener;
import com.linkedin.platform.listeners.ApiResponse;

import app.permission.PermissionHelper;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import schedulers.RxSchedulers;

import logging.LogUtil;

import dialogs.LoadingDialog;

public class PageLogin extends BaseActivity {
    /**
     * Replaced in sendDeviceInfo after the network singleton is voided, so requests made after
     * that use the instance obtained once the new session token is stored.
     */
    private NetworkServiceRx networkService;
    /**
     * Progress dialog shared by every login flow; it is handed to the Retrofit callbacks and
     * dismissed by the social branches and in onDestroy.
     */
    private LoadingDialog loadingDialog;
    protected TravellerBuddy app;
    /**
     * Recreated in onResume and set to null in onPause, so a callback that fires while paused
     * passes null to SyncManager.
     */
    Handler handler;
    /**
     * Used only by showError; its confirm action ends the process.
     */
    private LoadingDialog errorDialog;
    @BindView(R.id.pageLogin_btnGoToLogIn)
    LinearLayout layoutToLogin;

    @BindView(R.id.layLogin_promoCode)
    LinearLayout layPromo;

    @BindView(R.id.actLogin_btnSignUp)
    Button btnSignUp;
    @BindView(R.id.actLogin_btnPromoContainer)
    RelativeLayout btnPromoContainer;
    @BindView(R.id.actLogin_btnPromo)
    Button btnPromo;
    @BindView(R.id.actLogin_btnLoginPasswordless)
    Button btnLoginPasswordless;
    @BindView(R.id.actLogin_footerBtnLogin)
    Button btnFooterLogin;
    @BindView(R.id.actLogin_footerBtnSignup)
    Button btnFooterSignUp;
    @BindView(R.id.actAccount_socialAccDesc)
    TextView socialAccDesc;
    @BindView(R.id.actLogin_email)
    EditText txtUserEmail;
    @BindView(R.id.actLogin_password)
    EditText txtUserPassword;
    @BindView(R.id.actLogin_password_show)
    CheckBox passwordShow;
    @BindView(R.id.actLogin_btnLogin)
    Button btnLogin;

    /**
     * Set true in onStart and false in onStop.
     */
    boolean isStarted = false;
    private GoogleApiClient.ConnectionCallbacks connectionCallbacks;
    private GoogleApiClient.OnConnectionFailedListener connectionFailedListener;
    /**
     * Filled by the connection-failure listener with the last Google connection result.
     */
    private ConnectionResult connectionResult;
    private GoogleApiClient googleApiClient;
    private CallbackManager callbackManager;
    /**
     * Request codes dispatched in onActivityResult; any other code falls through to the Facebook
     * callbackManager when one is set.
     */
    private final int RESOLVE_REQUEST_CODE = 23;
    private final int LINKEDIN_REQUEST_CODE = 24;
    private final int GOOGLE_SIGN_IN_REQUEST_CODE = 25;
    /**
     * Screen label passed to SyncManager.startEmailRegisterSync.
     */
    private String pageName = "Log In Page";
    private String linkedInLabel = "LinkedIn";
    private String facebookLabel = "Facebook";
    private String googleLabel = "Google";
    /**
     * Holds the last social-login response data after a successful Google or LinkedIn login.
     */
    private GLogin loginUser;
    private String googleAccountId = "";
    private String googleAccountEmail = "";
    /**
     * Prefilled address taken from the PageEnterEmail extra; when it is blank, the email field
     * stays empty and keeps focus.
     */
    private String email;

    /**
     * Forwards its three arguments unchanged, in the same order, to loginWithGoogle, whose third
     * parameter decides the email-required branch.
     */
    private void loginGoogleAccount(String email, String username, String accountId){
        loginWithGoogle(email, username, accountId);
    }


    private void sendDeviceInfo() {
        String contentType = "application/json";
        String pragma = "no-cache";
        DeviceInfo deviceInfo = app.getDbService().getDeviceInfo();
        networkService.postDeviceData(contentType, pragma ,deviceInfo)
                .subscribeOn(RxSchedulers.io())
                    .observeOn(MainThreadScheduler.get())
                    .subscribe(new ErrorDialogCallback<DeviceInfoResponse>(getApplicationContext(), this.app, null) {
                        @Override
                        protected void onStartRequest() {
                        }

                        // Dismissing the request's error dialog calls onBackPressed, which in this
                        // class kills the process rather than returning to a previous screen.
                        @Override
                        protected void onDismissed(){
                            onBackPressed();
                        }

                        @Override
                        protected void onData(DeviceInfoResponse response) {
                            GDeviceInfo deviceInfo = response.data;
                            // Pending sync requests, cached user data and the old network
                            // singleton are torn down before the new session token is stored. The
                            // order matters: getInstance on the later line must run after
                            // voidInstance and after setAccessTkn so it does not return the old
                            // instance.
                            SyncManager.cancelRequests();
                            app.clearUserData();

                            app.resetNetworkService();
                            NetworkManagerRx.voidInstance();
                            NetworkManagerRx.dispatcherCancel();

                            //it is not a guest
                            AppPrefs.setIsGuest(false);
                            // Guest-mode counters are reset along with the guest flag, so a later
                            // guest session starts from zero trips and shows the expense popup
                            // again.
                            AppPrefs.setFirstTimeTripGuest(0);
                            AppPrefs.setShowPopupExpenseGuest(true);

                            AppPrefs.setAccessTkn(deviceInfo.session);
                            networkService = NetworkManagerRx.getInstance();

                            String loginEmail = txtUserEmail.getText().toString().toLowerCase().replace(" ", "");
                            String loginPW = txtUserPassword.getText().toString();
                            // The language comes from the system configuration, not the app's
                            // resources, so it follows the device setting, such as "en".
                            String locale = Resources.getSystem().getConfiguration().locale.getLanguage();

                            // Only the email, the password (fourth position) and the locale (last)
                            // are filled; the other twelve positions are empty strings.
                            EmailRegister register = new EmailRegister(loginEmail, "", "", loginPW, "", "", "", "", "", "", "", "", "", "", locale);

                            SyncManager.startEmailRegisterSync(register, PageLogin.this, pageName, app, handler);

                        }
                    });
    }

    /**
     * Logs the SHA digest of each signing certificate of the hard-coded package under the tag
     * "KeyHash:". A missing package or digest algorithm is only logged as an error and never
     * thrown.
     */
    public static void logKeyHash(Context context) {
        try {
            PackageInfo info = context
                    .getPackageManager()
                    .getPackageInfo(
                            "com.selvilio.app",
                            PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // digest() returns the hash of the bytes fed so far and resets md to an empty
                // state.
                Log.i("KeyHash:",
                        Base64.encodeToString(md.digest(), Base64.DEFAULT));
                Log.i("KeyHash:",
                        Base64.encodeToString(md.digest(), Base64.NO_WRAP));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("showHashKey: ", e.toString());
        } catch (NoSuchAlgorithmException e) {
            Log.e("showHashKey: ", e.toString());
        }
    }

    /**
     * Called from onConnected, so the cached Google account is signed out every time the client
     * connects in onStart. The result status is only logged, and any exception, including a null
     * client, is printed and swallowed.
     */
    private void signOutGoogle(){
        try {
            if(googleApiClient.isConnected()) {
                Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {
                        Log.e("signOut - onResult: ", String.valueOf(status));
                    }
                });
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 as soon as the trimmed stored signature equals the Base64 NO_WRAP string computed
     * on the comparison line for any certificate, and 1 when nothing matches. Any exception also
     * yields 1, for example a null from AppPrefs.getSignature() throwing on trim.
     */
    public static int checkSignature(Context context){
        try{

            PackageInfo info = context.getPackageManager().getPackageInfo(AppPrefs.getPackageName(), PackageManager.GET_SIGNATURES);

            for (Signature signature : info.signatures) {
                signature.toByteArray();
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());

                // the first digest() resets the digest, so the comparison below uses the hash of no data
                Base64.encodeToString(md.digest(), Base64.NO_WRAP);

                if (AppPrefs.getSignature().trim().equals(Base64.encodeToString(md.digest(), Base64.NO_WRAP))){
                    return 0;
                };


            }




        }catch (Exception ex){

        }
        return 1;
    }

    /**
     * Clears both field errors first so stale warnings vanish, then runs every check without
     * stopping early, so the email and password errors can show together. Each failing check
     * attaches the warning icon, bounded to a 35 by 36 pixel box, and makes the result false.
     */
    private boolean validateInput(){

        final Drawable drawable = getResources().getDrawable(R.drawable.icon_alert_warning);
        boolean boolCheck = true;
        drawable.setBounds(5, 0, 40, 36);

        txtUserEmail.setError(null);
        txtUserPassword.setError(null);

        if (!EmailValidator.isValid(txtUserEmail.getText().toString().replace(" ", "").trim())){
            txtUserEmail.setError(getString(R.string.notvalidemail), drawable);
            boolCheck = false;
        }

        if (!txtUserEmail.getText().toString().replace(" ", "").trim().equals(txtUserEmail.getText().toString().replace(" ", "").trim())){
            txtUserEmail.setError("Please check your input", drawable);
            boolCheck = false;
        }

        // Only an empty password is rejected; whitespace-only input passes.
        if (txtUserPassword.getText().toString().isEmpty()){
            txtUserPassword.setError(getString(R.string.cantempty), drawable);
            boolCheck = false;
        }

        return boolCheck;
    }

    /**
     * Opens PageForgotPassword with the space-stripped email and finishes this screen, so
     * returning from there does not come back here.
     */
    @OnClick(R.id.actLogin_actLogin_btnForgotPass)
    public void forgotClick(){
        if(getCurrentFocus() == txtUserPassword){
            txtUserPassword.clearFocus();
        }
        Intent ssoForgotPage = new Intent(getApplicationContext(), PageForgotPassword.class);
        ssoForgotPage.putExtra("email", txtUserEmail.getText().toString().replace(" ","").trim());
        startActivity(ssoForgotPage);
        finish();
    }

    /**
     * Shows the progress dialog only if the activity isn't finishing, then picks a request path.
     * With linkedInSdkAuth false, the token is appended as a query parameter: url "U" and token
     * "t1" give "U?oauth2_access_token=t1", sent through LinkedInHttpHelper. Otherwise the plain
     * URL goes through the LinkedIn SDK helper.
     */
    private void fetchLinkedInProfile(String callbackUrl, boolean linkedInSdkAuth) {
        if(!isFinishing()) {
            loadingDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.progress_color));
            loadingDialog.setTitleText(getString(R.string.loadingBar_linkedIn_get_profile));
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }

        String url = getString(R.string.linkedIn_url);
        if(!linkedInSdkAuth) {
            url += "?oauth2_access_token=" + callbackUrl;
            String accessToken = callbackUrl;
            loginLinkedInApi(accessToken, url);
        }else{
            loginLinkedInSdk(callbackUrl, url);
        }
    }

    /**
     * Fetches the LinkedIn profile with the SDK session and posts its id, the given access token
     * and its email to the LinkedIn login endpoint. "id" is required: without it a JSONException
     * is printed and nothing is posted. A missing or null "emailAddress" becomes an empty string.
     */
    void loginLinkedInSdk(final String accessToken, String url){
        APIHelper.getInstance(this).getRequest(this, url, new ApiListener() {
            @Override
            public void onApiSuccess(ApiResponse apiResponse) {

                JSONObject apiResponseJSON = apiResponse.getResponseDataAsJson();

                try {
                    String id = apiResponseJSON.getString("id");
                    String email_address = "";
                    if(!apiResponseJSON.isNull("emailAddress")) {
                        email_address = apiResponseJSON.getString("emailAddress");
                    }
                    final String email = email_address;
                    LoginSocialLinkedin loginData = new LoginSocialLinkedin(id, accessToken, email);
                    String contentType = "application/json";

                    networkService.loginWithLinkedInV2(contentType, loginData)
                            .subscribeOn(RxSchedulers.io())
                                .observeOn(MainThreadScheduler.get())
                                .subscribe(new BaseRetrofitCallback<LoginResponse>(PageLogin.this, app,loadingDialog) {
                                    @Override
                                    protected void onRequestSuccess(LoginResponse response) {
                                        // A first mobile login resets all preference defaults;
                                        // otherwise only sync timestamps are reset, so the next
                                        // sync re-fetches.
                                        if(response.data.first_login_mobile){
                                            SyncManager.resetPreferenceDefaults();
                                        } else {
                                            SyncManager.resetSyncTimestamps();
                                        }
                                        // && binds tighter than ||, so this reads (email non-empty
                                        // and not "0") or verified. Email "0" with verified false
                                        // opens the email-required page, while email "" with
                                        // verified true proceeds to sync.
                                        if(!response.data.email.equals("") && !response.data.email.equals("0") || response.data.is_verified){
                                            // Both branches store the same preferences and start
                                            // sync; they differ only in that an unverified account
                                            // with an email dismisses the progress dialog first.
                                            if(!response.data.email.equals("") && !response.data.is_verified){
                                                if(!isFinishing() && loadingDialog != null) {
                                                    loadingDialog.dismiss();
                                                }

                                                loginUser = response.data;
                                                loginUser.first_name = loginUser.firstname;
                                                loginUser.last_name = loginUser.last_name;
                                                AppPrefs.setEmail(response.data.email);
                                                AppPrefs.setIsVerifiedAccount(response.data.is_verified);
                                                AppPrefs.setBackgroundSyncAfterLogin(true);

                                                SyncManager.startSyncWithHandler(PageLogin.this, app, handler);
                                            } else{
                                                loginUser = response.data;
                                                loginUser.first_name = loginUser.firstname;
                                                loginUser.last_name = loginUser.last_name;
                                                AppPrefs.setEmail(response.data.email);
                                                AppPrefs.setIsVerifiedAccount(response.data.is_verified);
                                                AppPrefs.setBackgroundSyncAfterLogin(true);
                                                SyncManager.startSyncWithHandler(PageLogin.this, app, handler);
                                            }

                                        } else {
                                            if(!isFinishing() && loadingDialog != null) {
                                                loadingDialog.dismiss();
                                            }
                                            // The label keeps its trailing space and is passed as
                                            // the "socialLogin" extra.
                                            openEmailRequired("LinkedIn ");
                                        }
                                    }

                                    @Override
                                    protected void onRequestFinished() {
                                    }
                                });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // On a profile-fetch failure, the dialog is dismissed and the LinkedIn SDK session is
            // cleared, so a retry starts without the old session.
            @Override
            public void onApiError(LIApiError error) {
                Log.e("ERROR GET LINKEDIN", String.valueOf(error));

                if(!isFinishing()&& loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                LISessionManager.getInstance(PageLogin.this).clearSession();
            }
        });
    }

    /**
     * Same login logic as loginLinkedInSdk, except that the profile request goes through
     * LinkedInHttpHelper with the token already in the URL, so it does not depend on an SDK
     * session.
     */
    void loginLinkedInApi(final String accessToken, String url){
        LinkedInHttpHelper.getInstance(this).getRequest(this, url, new ApiListener() {
            @Override
            public void onApiSuccess(ApiResponse apiResponse) {

                JSONObject apiResponseJSON = apiResponse.getResponseDataAsJson();

                try {
                    String id = apiResponseJSON.getString("id");
                    String email_address = "";
                    if(!apiResponseJSON.isNull("emailAddress")) {
                        email_address = apiResponseJSON.getString("emailAddress");
                    }
                    final String email = email_address;
                    LoginSocialLinkedin loginData = new LoginSocialLinkedin(id, accessToken, email);
                    String contentType = "application/json";

                    networkService.loginWithLinkedInV2(contentType, loginData)
                            .subscribeOn(RxSchedulers.io())
                                .observeOn(MainThreadScheduler.get())
                                .subscribe(new BaseRetrofitCallback<LoginResponse>(PageLogin.this, app,loadingDialog) {
                                    @Override
                                    protected void onRequestSuccess(LoginResponse response) {
                                        if(response.data.first_login_mobile){
                                            SyncManager.resetPreferenceDefaults();
                                        } else {
                                            SyncManager.resetSyncTimestamps();
                                        }
                                        if(!response.data.email.equals("") && !response.data.email.equals("0") || response.data.is_verified){
                                            if(!response.data.email.equals("") && !response.data.is_verified){
                                                if(!isFinishing() && loadingDialog != null) {
                                                    loadingDialog.dismiss();
                                                }

                                                loginUser = response.data;
                                                loginUser.first_name = loginUser.firstname;
                                                loginUser.last_name = loginUser.last_name;
                                                AppPrefs.setEmail(response.data.email);
                                                AppPrefs.setIsVerifiedAccount(response.data.is_verified);
                                                AppPrefs.setBackgroundSyncAfterLogin(true);

                                                SyncManager.startSyncWithHandler(PageLogin.this, app, handler);
                                            } else{
                                                loginUser = response.data;
                                                loginUser.first_name = loginUser.firstname;
                                                loginUser.last_name = loginUser.last_name;
                                                AppPrefs.setEmail(response.data.email);
                                                AppPrefs.setIsVerifiedAccount(response.data.is_verified);
                                                AppPrefs.setBackgroundSyncAfterLogin(true);
                                                SyncManager.startSyncWithHandler(PageLogin.this, app, handler);
                                            }

                                        } else {
                                            if(!isFinishing() && loadingDialog != null) {
                                                loadingDialog.dismiss();
                                            }
                                            openEmailRequired("LinkedIn ");
                                        }
                                    }

                                    @Override
                                    protected void onRequestFinished() {
                                    }
                                });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onApiError(LIApiError error) {
                Log.e("ERROR GET LINKEDIN", String.valueOf(error));

                if(!isFinishing()&& loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                LISessionManager.getInstance(PageLogin.this).clearSession();
            }
        });
    }

    /**
     * Called once from onCreate after setContentView. ButterKnife must bind before any view field
     * is touched, and the Google client built here must exist before onStart calls connect on it.
     * The promo, sign-up, footer-login and go-to-login views are hidden, and the passwordless
     * button is shown.
     */
    public void initViews() {
        FacebookSdk.sdkInitialize(getApplicationContext());
        ButterKnife.bind(this);
        networkService = NetworkManagerRx.getInstance();
        app = (TravellerBuddy) getApplication();

        errorDialog = new LoadingDialog(this, 3);
        handler = new Handler();
        loadingDialog = new LoadingDialog(PageLogin.this, 5);

        btnPromoContainer.setVisibility(View.GONE);
        btnSignUp.setVisibility(View.GONE);
        btnLoginPasswordless.setVisibility(View.VISIBLE);
        btnFooterLogin.setVisibility(View.GONE);
        layPromo.setVisibility(View.GONE);
        layoutToLogin.setVisibility(View.GONE);
        socialAccDesc.setText(getString(R.string.pageLogin_welcomeBack));
        Bundle extras = getIntent().getExtras();
        if(extras != null){
            email = extras.getString(PageEnterEmail.INPUTTED_EMAIL_EXTRA);
        }
        initGoogleClient();
        if(!FileUtils.isBlank(email)) {
            txtUserEmail.setText(email);
        }
        AppUtils.focusAndShowKeyboard(txtUserEmail, PageLogin.this);

        txtUserEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
            }
        });

        txtUserPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(!b){
                    txtUserPassword.getText().toString().length();
                    Log.i("onFocusChangePass: ", String.valueOf("password"));
                }
            }
        });

        // Next or Send on the email keyboard moves focus to the password field; returning true
        // stops the keyboard's default action.
        txtUserEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                boolean handled = false;
                if(i == EditorInfo.IME_ACTION_NEXT){
                    txtUserPassword.requestFocus();
                    handled = true;
                }
                if(i == EditorInfo.IME_ACTION_SEND){
                    txtUserPassword.requestFocus();
                    handled = true;
                }
                return handled;
            }
        });

        // Next is consumed without moving focus, and Done submits the form through loginClick.
        txtUserPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                boolean handled = false;
                if(i == EditorInfo.IME_ACTION_NEXT){
                    handled = true;
                }
                if(i == EditorInfo.IME_ACTION_DONE){
                    handled = true;
                    loginClick();
                }
                return handled;
            }
        });

        // With a prefilled email, focus moves on to the password field after the keyboard was
        // opened on the email field.
        if(!FileUtils.isBlank(email)) {
            txtUserPassword.requestFocus();
        }
    }

    /**
     * Builds, but does not connect, the Google client. The sign-in options ask for the email, a
     * server auth code and an ID token, all for the same web client id resource. A connection
     * failure is only stored in connectionResult; a RESOLVE_REQUEST_CODE result reconnects in
     * onActivityResult.
     */
    void initGoogleClient() {
        connectionCallbacks = new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected(Bundle bundle) {
                Log.i("TBV-TB","User is connected");
                signOutGoogle();
            }

            @Override
            public void onConnectionSuspended(int i) {
                Log.i("TBV-TB","User isn't connected");
            }
        };

        connectionFailedListener = new GoogleApiClient.OnConnectionFailedListener() {
            @Override
            public void onConnectionFailed(ConnectionResult result) {
                Log.i("TBV-TB","GPlus onConnectionFailed");
                Log.i("TBV-TB", String.valueOf(result));
                connectionResult = result;
            }
        };

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestServerAuthCode(getString(R.string.google_web_client_devkey))
                .requestIdToken(getString(R.string.google_web_client_devkey))
                .build();

        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(connectionCallbacks)
                .addOnConnectionFailedListener(connectionFailedListener)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }

    /**
     * Reached from onActivityResult with GOOGLE_SIGN_IN_REQUEST_CODE. On success, the account's
     * id, ID token and email are passed in that order to loginGoogleAccount; on failure, only a
     * short toast is shown.
     */
    private void handleGoogleSignInResult(GoogleSignInResult result) {
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            googleAccountId = acct.getEmail();
            googleAccountEmail = acct.getId();
            loginGoogleAccount(acct.getId(), acct.getIdToken(), acct.getEmail());
        } else {
            Toast.makeText(PageLogin.this, "Error Login with Google", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts the Google login and branches on the third argument and the verified flag. Empty id
     * with unverified opens the email-required page. Empty id or verified stores the session and
     * starts sync with the dialog left up. A non-empty id that is unverified dismisses the dialog,
     * then stores and syncs the same way. Unlike the LinkedIn callbacks, this path also stores the
     * session token and clears the first-time flag.
     */
    void loginWithGoogle(String email, String username, String id){
        LoginSocialGoogle loginData = new LoginSocialGoogle(email, username, id);
        String contentType = "application/json";

        networkService.loginWithGoogleV2(contentType, loginData)
        .subscribeOn(RxSchedulers.io())
        .observeOn(MainThreadScheduler.get())
        .subscribe(new BaseRetrofitCallback<LoginResponse>(this, app, loadingDialog) {
            @Override
            protected void onRequestSuccess(LoginResponse response) {
                if(response.data.first_login_mobile){
                    SyncManager.resetPreferenceDefaults();
                }else{
                    SyncManager.resetSyncTimestamps();
                }
                if(id.equals("") && !response.data.is_verified){
                    // isShowing is called without a null check; loadingDialog is always created in
                    // initViews before any login can run.
                    if(!isFinishing()&& loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    openEmailRequired("GooglePlus ");
                }else{
                    if(id.equals("") || response.data.is_verified){
                        AppPrefs.setFirstTimeUser(false);
                        AppPrefs.setAccessTkn(response.data.session);
                        AppPrefs.setIsVerifiedAccount(response.data.is_verified);
                        loginUser = response.data;
                        AppPrefs.setEmail(response.data.email);
                        AppPrefs.setBackgroundSyncAfterLogin(true);
                        SyncManager.startSyncWithHandler(PageLogin.this, app, handler);
                    } else{
                        if(!isFinishing()&& loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        AppPrefs.setFirstTimeUser(false);
                        AppPrefs.setAccessTkn(response.data.session);
                        AppPrefs.setIsVerifiedAccount(response.data.is_verified);
                        loginUser = response.data;
                        AppPrefs.setEmail(response.data.email);
                        AppPrefs.setBackgroundSyncAfterLogin(true);
                        SyncManager.startSyncWithHandler(PageLogin.this, app, handler);
                    }
                }
            }

            @Override
            protected void onRequestFinished() {
            }
        });
    }

    /**
     * Opens the email-required screen with the provider label and FLAG_ACTIVITY_CLEAR_TOP; this
     * activity is not finished here.
     */
    void openEmailRequired(String socialLogin) {
        Intent intent = new Intent(getApplicationContext(), PageEmailRequired.class);
        intent.putExtra("socialLogin", socialLogin);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * The literal "no error" is the sentinel from showSecurityError that suppresses the dialog.
     * Any other message shows a dialog whose confirm button finishes the activity and kills the
     * whole process.
     */
    public void showError(String errMessage){
        if(!errMessage.equals("no error") && !isFinishing()) {
            errorDialog
                    .setTitleText(app.getString(R.string.whoops))
                    .setContentText(errMessage)
                    .setConfirmText(app.getString(R.string.ok))
                    .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            finish();
                            Process.killProcess(Process.myPid());
                        }
                    }).show();
        }
    }

    /**
     * For a guest, this screen is only finished, returning to whatever launched it; otherwise
     * PageEnterEmail is opened and this screen finished.
     */
    @OnClick(R.id.pageLogin_btnGoToLogIn)
    public void goToPageEnterEmail(){
        if(getCurrentFocus() == txtUserPassword){
            txtUserPassword.clearFocus();
        }
        if(AppPrefs.getIsGuest()){
            finish();
        } else {
            Intent homePage = new Intent(getApplicationContext(), PageEnterEmail.class);
            startActivity(homePage);
            finish();
        }

    }

    /**
     * Passes the email text as typed, without stripping spaces, and keeps this screen on the back
     * stack.
     */
    @OnClick(R.id.actLogin_btnLoginPasswordless)
    public void goToPagePasswordless(){
        Intent loginPasswordless = new Intent(getApplicationContext(), PageLoginPasswordless.class);
        loginPasswordless.putExtra(PageEnterEmail.INPUTTED_EMAIL_EXTRA, txtUserEmail.getText().toString());
        startActivity(loginPasswordless);
    }

    /**
     * Moves focus to the button so neither field keeps it, then validates. validateInput runs
     * twice, once for the log and once for the decision; this is harmless because it clears and
     * re-sets the same errors. Without legacy storage permission, nothing is sent from this
     * method.
     */
    @OnClick(R.id.actLogin_btnLogin)
    public void loginClick(){
        Log.e("loginClick: ", "click");
        btnLogin.requestFocus();
        txtUserEmail.clearFocus();
        if(getCurrentFocus() == txtUserPassword){
            txtUserPassword.clearFocus();
        }

        Log.e("checkValidationLogin(): ", String.valueOf(validateInput()));
        if(validateInput()) {
            if(PermissionHelper.checkLegacyStoragePermission(this) == PackageManager.PERMISSION_GRANTED) {
                sendDeviceInfo();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The LinkedIn session manager sees every result first, whatever its request code.
        LISessionManager.getInstance(this).onActivityResult(this, requestCode, resultCode, data);
        if(requestCode == RESOLVE_REQUEST_CODE){
            if(!googleApiClient.isConnecting()) {
                googleApiClient.connect();
            }
        }else if(requestCode == LINKEDIN_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // The callback URL is only checked for null. The token actually used is rebuilt
                // from the LinkedIn token and expiry stored in AppPrefs, and it goes through the
                // non-SDK request path.
                String callbackUrl = data.getStringExtra("extra.callbackUrlKey");
                if (callbackUrl != null) {
                    AccessToken access = new AccessToken(AppPrefs.getLinkedinAccessToken(), AppPrefs.getLinkedinExpires());
                    LISessionManager.getInstance(this).init(access);
                    fetchLinkedInProfile(access.getValue(), false);
                }
            }
        }else if(requestCode == GOOGLE_SIGN_IN_REQUEST_CODE){
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleGoogleSignInResult(result);
        }
        else if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Back never returns to a previous screen; it ends the process, and super is not called.
     */
    @Override
    public void onBackPressed() {
        Process.killProcess(Process.myPid());
    }

    /**
     * The layout must be set before initViews binds views. The security check runs last so its
     * dialog appears over the fully set-up screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_loginv6_merge);
        logKeyHash(getApplicationContext());
        initViews();
        showSecurityError();
    }



    /**
     * Dismisses a progress dialog still showing as the activity is destroyed, so it is not left
     * attached to a dead window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Drops every pending callback and message, then nulls the handler until onResume makes a new
     * one, so nothing queued before the pause runs later.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if(handler != null){
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
    }

    /**
     * Code 100 only reads the first grant result. Code 101 starts the device-info post before
     * looking at the results, so it runs whatever was granted; the map then only picks a log line.
     * Both storage permissions default to granted, so one missing from the arrays counts as
     * granted. For example, permissions [READ] with grants [DENIED] leave WRITE granted and log
     * the "ask again" message.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        Log.e("requestCode: ", String.valueOf(requestCode));
        if (requestCode == 100){
            if (grantResults.length > 0) {
                int cameraPer = grantResults[0];
            }
        }else if(requestCode == 101){
            sendDeviceInfo();
            Map<String, Integer> perms = new HashMap<>();
            perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
            perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
            if (grantResults.length > 0) {
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);

                if ((perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) &&
                        (perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                    LogUtil.log("Read and write external storage services permission granted");

                } else {
                    LogUtil.log("Some permissions are not granted ask again ");
                }
            }
        }else{
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler = new Handler();
    }

    /**
     * Connects the Google client on every start; onConnected then signs out any cached account.
     */
    @Override
    protected void onStart() {
        super.onStart();
        isStarted = true;
        googleApiClient.connect();
    }

    /**
     * Disconnects only when connected, so a client still connecting is left as is.
     */
    @Override
    protected void onStop() {
        super.onStop();
        isStarted = false;
        if(googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
    }

    /**
     * Since checkSignature returns 0 on a match, !(… == 1) means the signature matched. A match
     * then still fails on a debuggable build, which is checked first, or on an emulator; otherwise
     * it yields the "no error" sentinel. A mismatch shows the signature message whether or not the
     * build is debuggable.
     */
    public void showSecurityError() {
        String message = "";
        if (!(checkSignature(getApplicationContext()) == 1)) {

            if (AppUtils.isDebuggable(getApplicationContext())) {
                message = getString(R.string.errorDebugMode);
            } else if (AppUtils.isEmulator()) {
                message = getString(R.string.errorEmulator);
            } else {
                message = "no error";
            }

        } else {
            message = getString(R.string.signatureKey);
        }

        showError(message);
    }

    /**
     * Acts only when the password is non-empty, so ticking the box on an empty field changes the
     * checkbox but not the input type. The type switch resets the cursor, hence the selection move
     * below.
     */
    @OnClick(R.id.actLogin_password_show)
    public void showPassword(){
        if(this.txtUserPassword.getText().length() > 0) {
            if (passwordShow.isChecked()) {
                this.txtUserPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                passwordShow.setContentDescription("Hide password");

            } else {
                this.txtUserPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                passwordShow.setContentDescription("Show password");
            }

            // move cursor at the end of the input
            this.txtUserPassword.setSelection(this.txtUserPassword.getText().length());
        }
    }
}
