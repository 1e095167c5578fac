/*
 * Hosts the sign-in choices and drives each provider flow to a backend login call. Each provider
 * button checks connectivity and records its flow in loginType. When the legacy storage permission
 * is already granted, it starts the flow; all flows but passkey post device info first. Otherwise
 * onRequestPermissionsResult resumes the flow under request code 101. Provider results arrive
 * through onActivityResult or SDK callbacks and become a login request on the io scheduler.
 * Observers then handle it on the main thread, store the result in AppPrefs and start a sync. The
 * handler and callback classes in this package read and write its package-private fields directly.
 */
package com.selvilio.app.activity;

import androidx.credentials.Credential;
import androidx.credentials.CredentialManager;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.GetPublicKeyCredentialOption;
import androidx.credentials.PublicKeyCredential;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.credentials.exceptions.GetCredentialCancellationException;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.GetCredentialInterruptedException;
import androidx.credentials.exceptions.NoCredentialException;
import androidx.credentials.exceptions.publickeycredential.GetPublicKeyCredentialDomException;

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
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.dialog.DialogPrivacySignup;
import com.selvilio.app.activity.v2.PageSignUpSocialV2;
import com.selvilio.app.entity.DeviceInfo;
import com.selvilio.app.model.EmailRegister;
import com.selvilio.app.model.LoginSocialApple;
import com.selvilio.app.model.LoginSocialFacebook;
import com.selvilio.app.model.LoginSocialGoogle;
import com.selvilio.app.model.LoginSocialLinkedin;
import com.selvilio.app.model.PublicKey;
import com.selvilio.app.model.RegisterSocialGoogle;
import com.selvilio.app.model.ResponsePublic;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.gson.GLogin;
import com.selvilio.app.networks.gson.GPublicKey;
import com.selvilio.app.networks.response.DeviceInfoResponse;
import com.selvilio.app.networks.response.LoginResponse;
import com.selvilio.app.networks.response.PasskeyResponse;

import com.linkedin.platform.AccessToken;
import com.linkedin.platform.APIHelper;
import com.linkedin.platform.LISessionManager;

import app.permission.PermissionHelper;

import mainthread.MainThreadScheduler;

import schedulers.RxSchedulers;

import app.sync.AnalyticsLogger;
import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.BaseRetrofitCallback;
import app.sync.ErrorDialogCallback;
import app.sync.ErrorResponseObserver;
import sync.LinkedInHttpHelper;
import app.sync.SyncManager;

import com.google.android.gms.tasks.Task;

import dialogs.LoadingDialog;

import java.util.Arrays;

import org.json.JSONObject;

public class DialogGetStarted extends BaseActivity {

    private final int resolveRequestCode = 23;
    /**
     * onActivityResult dispatches on these three request codes. Any other code falls through to
     * the Facebook CallbackManager.
     */
    private final int linkedInRequestCode = 24;
    private final int googleSignInRequestCode = 25;
    private final int appleRequestCode = 26;
    /**
     * googleLabel serves both as the SOCIAL_LOGIN_KEY value and as the extra key that holds the
     * Google registration JSON.
     */
    private final String linkedInLabel = "LinkedIn", facebookLabel = "Facebook", googleLabel = "Google";
    private String signInTag = "SignIn", pendingEmail = "";
    private String loginTagState = "SignIn";
    boolean isStarted = false;

    /**
     * The Facebook SDK button is driven in code. clickFacebook calls performClick, and the result
     * reaches the callback registered in setupFacebookLogin.
     */
    @BindView(R.id.actLogin_fb)
    LoginButton btnFb;

    @BindView(R.id.lyClose)
    LinearLayout lyClose;

    @BindView(R.id.lyFacebook)
    LinearLayout lyFacebook;

    @BindView(R.id.lyGoogle)
    LinearLayout lyGoogle;

    @BindView(R.id.lyParent)
    LinearLayout lyParent;

    @BindView(R.id.lyEmail)
    LinearLayout lyEmail;

    @BindView(R.id.lyLinkedIn)
    LinearLayout lyLinkedIn;

    /**
     * Hidden by initialize below API 28.
     */
    @BindView(R.id.lyPasskey)
    LinearLayout lyPasskey;

    protected TravellerBuddy travellerBuddy;
    private NetworkServiceRx networkService;
    private CallbackManager callbackManager;
    /**
     * A single loader shared with the login handlers, privacy listeners and LinkedIn callbacks,
     * which show, retitle and dismiss it. onDestroy dismisses it.
     */
    LoadingDialog loadingDialog;
    /**
     * Each handler sets this to the backend's login data on its success paths, before starting
     * sync.
     */
    GLogin loginData;
    /**
     * Passed to SyncManager. It is created in initialize and set to null in onPause, so a sync
     * started after the activity pauses receives null.
     */
    Handler handler;
    private Activity activity;
    private GoogleSignInClient googleSignInClient;
    /**
     * Records which flow a permission result must resume: 1 Apple, 2 Facebook, 3 LinkedIn, 4
     * Google, 5 guest, 6 passkey. It stays 0 until one of those buttons is pressed.
     */
    private int loginType = 0;
    /**
     * Provider named by the launching intent's "loginMethod" extra. An empty value means the full
     * chooser is shown.
     */
    private String loginMethod     = "";
    /**
     * Static, so once POST_NOTIFICATIONS is denied the flag stays false for every later instance
     * in the same process, and initialize stops requesting it.
     */
    private static boolean notificationsAllowed = true;
    private AnalyticsLogger analyticsLogger;

    void setTransparentStatusBar() {
        Window window = getWindow();
        // setStatusBarColor only takes effect while the window draws system bar backgrounds, so
        // this flag must be added first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.clear));
    }

    public void initialize() {
        // Binding must come before anything below touches a bound view: setupFacebookLogin
        // configures btnFb and the API check hides lyPasskey.
        ButterKnife.bind(this);
        AppPrefs.setIsLoginApp(false);
        networkService = NetworkManagerRx.getInstance();
        loadingDialog = new LoadingDialog(this, 5);
        // The application object must be a TravellerBuddy, or this cast throws.
        travellerBuddy = (TravellerBuddy) getApplication();
        activity = this;
        handler = new Handler();
        analyticsLogger = AnalyticsLogger.create(this);
        setupGoogleSignIn();
        setupFacebookLogin();
        travellerBuddy.isLoggingOut = false;
        // POST_NOTIFICATIONS is a runtime permission only from API 33. The static flag skips the
        // request once it has been denied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && notificationsAllowed ) {
            PermissionHelper.checkNotificationPermission(this);
        }
        // Passkey sign-in is offered only on API 28 and above.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P){
            lyPasskey.setVisibility(View.GONE);
        }
    }

    void setupFacebookLogin() {
        // This CallbackManager receives the activity results that onActivityResult passes on in
        // its last branch, and forwards them to the callback registered below.
        callbackManager = CallbackManager.Factory.create();
        // The email permission is requested because requestFacebookProfile reads the email field
        // of the profile.
        btnFb.setPermissions(Arrays.asList("public_profile", "email"));
        btnFb.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onError(FacebookException error) {
                // A separate one-button dialog is created here rather than reusing the shared
                // loader. Tapping it dismisses it unless the activity is already finishing.
                LoadingDialog loadingDialog = new LoadingDialog(DialogGetStarted.this, 3);
                loadingDialog.setTitle(getString(R.string.facebook_failed_login)).setClickListener(new LoadingDialog.DialogClickListener() {
                    @Override
                    public void onClick(LoadingDialog dialog) {
                        if(!isFinishing())
                            dialog.dismissWithAnimation();
                    }
                }).show();
            }

            @Override
            public void onSuccess(final LoginResult loginResult) {
                // A successful Facebook login yields only a token. The profile request supplies
                // the email and names before the backend call.
                requestFacebookProfile(loginResult);
            }

            @Override
            public void onCancel() {
                LoadingDialog loadingDialog = new LoadingDialog(DialogGetStarted.this, 3);
                loadingDialog.setTitle(getString(R.string.facebook_cancel_login)).setClickListener(new LoadingDialog.DialogClickListener() {
                    @Override
                    public void onClick(LoadingDialog dialog) {
                        if (!isFinishing())
                            dialog.dismissWithAnimation();
                    }
                }).show();
            }
        });
    }

    void setupGoogleSignIn() {
        // Requests an ID token, a server auth code and the email for the web client ID in
        // google_web_client_devkey. loginWithGoogle later sends the account's ID, ID token and
        // email.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestServerAuthCode(getString(R.string.google_web_client_devkey))
                .requestIdToken(getString(R.string.google_web_client_devkey))
                .requestEmail()
                .build();
        googleSignInClient = GoogleSignIn.getClient(this, gso);
    }

    void openEmailRequired(String methode) {
        // Callers pass a provider label with a trailing space, such as "Apple ", under
        // "socialLogin". FLAG_ACTIVITY_CLEAR_TOP closes anything above an existing
        // PageEmailRequired in the task.
        Intent intent = new Intent(getApplicationContext(), PageEmailRequired.class);
        intent.putExtra("socialLogin", methode);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    void loginWithApple(String id, String token, String email, String firstName, String lastName) {
        // Only id, token and email go to the backend. The names travel in AppleLoginHandler so the
        // privacy dialog can pass them to signup. subscribeOn(io) keeps the request off the main
        // thread, and observeOn(mainThread) lets the handler touch the UI.
        LoginSocialApple socialApple = new LoginSocialApple(id, token, email);
        networkService.loginWithAppleV2("application/json", socialApple )
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new AppleLoginHandler(this, this, travellerBuddy, loadingDialog, id, token, email, firstName, lastName));
    }

    void loginWithFacebook(String token, String firstName, String lastName, String email) {
        // Names are not part of the login request. FacebookLoginHandler keeps them for a possible
        // signup.
        LoginSocialFacebook socialFacebook = new LoginSocialFacebook(token, email);
        networkService.loginWithFBV2("application/json", socialFacebook)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new FacebookLoginHandler(this, this, travellerBuddy, loadingDialog, token, firstName, lastName, email));
    }

    void loginWithGoogle(final GoogleSignInAccount acct) {
        // acct is final because the observer and its privacy listener read it later for the email,
        // names, ID and token.
        LoginSocialGoogle socialGoogle = new LoginSocialGoogle(acct.getId(), acct.getIdToken(), acct.getEmail());
        networkService.loginWithGoogleV2("application/json", socialGoogle)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new ErrorResponseObserver<LoginResponse>(this, travellerBuddy, loadingDialog) {

                    @Override
                    protected void handleLoginMethod(String account) {
                        // Restarts the flow named by account. For "email" the Google email
                        // prefills PageLogin.
                        startSocialLogin(account, acct.getEmail());
                    }

                    @Override
                    protected void handleSessionExpired() {
                        // Offers signup instead of logging in. Cancelling dismisses the shared
                        // loader; continuing opens PageSignUpSocialV2 with the Google data as
                        // JSON.
                        DialogPrivacySignup dialogPrivacySignup = new DialogPrivacySignup(new DialogPrivacySignup.PrivacyChoiceListener() {

                            @Override
                            public void onCancel() {
                                DialogGetStarted.this.loadingDialog.dismiss();
                            }

                            @Override
                            public void onContinue() {

                                //Here is where the RegisterSocialGoogle object is created
                                String lang = Resources.getSystem().getConfiguration().locale.getLanguage();
                                // Resources.getSystem() reflects the device-wide locale, not any
                                // per-app configuration, so lang is the system language code such
                                // as "en".
                                RegisterSocialGoogle register = new RegisterSocialGoogle(acct.getIdToken(), acct.getEmail(), acct.getGivenName(), acct.getFamilyName(), "", acct.getId(), lang);

                                //Finally launch the activity
                                Intent signUpIntent = new Intent(DialogGetStarted.this, PageSignUpSocialV2.class);
                                signUpIntent.putExtra(PageSignUpSocialV2.SOCIAL_LOGIN_KEY, googleLabel);
                                signUpIntent.putExtra(PageSignUpSocialV2.EMAIL_PRE_REGISTER_KEY, acct.getEmail());
                                signUpIntent.putExtra(googleLabel, new Gson().toJson(register));
                                startActivity(signUpIntent);
                            }
                        });
                        dialogPrivacySignup.show(getSupportFragmentManager(), "privacy_popup");
                    }

                    @Override
                    protected void handleResult(LoginResponse response) {
                        loginTagState = signInTag;
                        // Preference defaults are reset on a first mobile login; otherwise only
                        // the sync timestamps are reset. This happens before any outcome is
                        // chosen.
                        if (response.data.first_login_mobile) { SyncManager.resetPreferenceDefaults(); } else { SyncManager.resetSyncTimestamps(); }
                        // Three outcomes. If acct.getEmail() is empty and the account is unverified, the
                        // email-required page opens. If it is non-empty and the account is
                        // unverified, the loader is dismissed and then the same store-and-sync
                        // steps run as in the last branch. Otherwise, including when acct.getEmail() is
                        // null, the loader stays up and sync starts.
                        if ((acct.getEmail() != null && acct.getEmail().equals("")) && !response.data.is_verified) {
                            if (!isFinishing() && DialogGetStarted.this.loadingDialog != null) {
                                DialogGetStarted.this.loadingDialog.dismiss();
                            }
                            openEmailRequired("GooglePlus ");

                        } else if ((acct.getEmail() != null && !acct.getEmail().equals("")) && !response.data.is_verified) {
                            if (!isFinishing() && DialogGetStarted.this.loadingDialog != null) {
                                DialogGetStarted.this.loadingDialog.dismiss();
                            }
                            AppPrefs.setFirstTimeUser(false);
                            AppPrefs.setAccessTkn(response.data.session);
                            AppPrefs.setIsVerifiedAccount(response.data.is_verified);
                            loginData = response.data;
                            AppPrefs.setEmail(response.data.email);
                            AppPrefs.setBackgroundSyncAfterLogin(true);
                            SyncManager.startSyncWithHandler(DialogGetStarted.this, DialogGetStarted.this.travellerBuddy, DialogGetStarted.this.handler);
                        } else {
                            AppPrefs.setFirstTimeUser(false);
                            AppPrefs.setAccessTkn(response.data.session);
                            AppPrefs.setIsVerifiedAccount(response.data.is_verified);
                            loginData = response.data;
                            AppPrefs.setEmail(response.data.email);
                            AppPrefs.setBackgroundSyncAfterLogin(true);
                            SyncManager.startSyncWithHandler(DialogGetStarted.this, DialogGetStarted.this.travellerBuddy, DialogGetStarted.this.handler);
                        }
                    }

                    @Override
                    protected void handleCompleted() { }

                });

    }

    void loginWithLinkedIn(final String id, final String accessToken, final String email, final String firstName, final String lastName) {
        // Runs at the end of both LinkedIn profile paths, once the email callback has read the
        // address.
        LoginSocialLinkedin socialLinkedin= new LoginSocialLinkedin(id, accessToken, email);
        networkService.loginWithLinkedInV2("application/json", socialLinkedin)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new LinkedInLoginHandler(this, this, travellerBuddy, loadingDialog, id, accessToken, email, firstName, lastName));
    }

    @OnClick(R.id.lyClose)
    public void btnCloseClicked() {
        this.finish();
    }

    @OnClick(R.id.lyFacebook)
    public void clickFacebook() {


        if (AppUtils.isNetworkAvailable(this)) {
            // Set before the permission check so that a 101 permission result can restart the
            // Facebook flow.
            loginType = 2;
            if (PermissionHelper.checkLegacyStoragePermission(this) == PackageManager.PERMISSION_GRANTED) {
                // sendDeviceInfo is not awaited. The SDK login starts at once while device info
                // posts in parallel.
                sendDeviceInfo();
                btnFb.performClick();
            }
        } else {
            // Offline: a one-button dialog explains it and nothing else happens.
            new LoadingDialog(this, 3).setTitle(getString(R.string.alert_error_offline_header)).setMessage(getString(R.string.offline))
                    .setPositiveButton(getString(R.string.ok))
                    .setClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    @OnClick(R.id.lyGoogle)
    public void clickGooglePlus() {
        if (AppUtils.isNetworkAvailable(this)) {
            // Google is flow 4 for the permission resume.
            loginType = 4;
            if (PermissionHelper.checkLegacyStoragePermission(this) == PackageManager.PERMISSION_GRANTED) {
                sendDeviceInfo();
                // Clears the client's signed-in account before the sign-in intent starts.
                signOutGoogle();
                Intent signInIntent = googleSignInClient.getSignInIntent();
                // The result comes back to onActivityResult under googleSignInRequestCode.
                startActivityForResult(signInIntent, googleSignInRequestCode);
            }
        } else {
            new LoadingDialog(this, 3).setTitle(getString(R.string.alert_error_offline_header)).setMessage(getString(R.string.offline))
                    .setPositiveButton(getString(R.string.ok))
                    .setClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    @OnClick(R.id.lyLinkedIn)
    public void clickLinkedIn() {
        if (AppUtils.isNetworkAvailable(this)) {
            loginType = 3;
            if (PermissionHelper.checkLegacyStoragePermission(this) == PackageManager.PERMISSION_GRANTED) {
                sendDeviceInfo();
                // LoginToLinkedIn reports back under linkedInRequestCode, which leads to the HTTP
                // profile fetch.
                startLinkedInLogin();
            }
        } else {
            new LoadingDialog(this, 3).setTitle(getString(R.string.alert_error_offline_header)).setMessage(getString(R.string.offline))
                    .setPositiveButton(getString(R.string.ok))
                    .setClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    @OnClick(R.id.lyEmail)
    public void setLyEmail() {
        // Email sign-in only needs connectivity. It sets no loginType and skips the permission
        // check.
        if(AppUtils.isNetworkAvailable(this))
            startActivity(new Intent(this, PageEnterEmail.class));
        else
            new LoadingDialog(this, 3).setTitle(getString(R.string.alert_error_offline_header)).setMessage(getString(R.string.offline)).setPositiveButton(getString(R.string.ok)).setClickListener(new LoadingDialog.DialogClickListener() {
                @Override
                public void onClick(LoadingDialog dialog) {
                    dialog.dismiss();
                }
            }).show();
    }

    @Override
    public void finish() {
        // Every exit, including back presses, plays the bottom_up/bottom_down transition. onCreate
        // uses the same pair when it opens as the full chooser.
        super.finish();
        overridePendingTransition(R.anim.bottom_up, R.anim.bottom_down);
    }

    @OnClick(R.id.lyGuest)
    public void guestLogin(){
        if (AppUtils.isNetworkAvailable(this)) {
            loginType = 5;
            // Logged before the permission check, so the click is counted even when the guest
            // login must wait for the permission result.
            analyticsLogger.logClickContinueGuestSignUp();
            if (PermissionHelper.checkLegacyStoragePermission(this) == PackageManager.PERMISSION_GRANTED) {
                // Unlike the social buttons, the guest login waits for the device-info reply
                // before logging in.
                sendDeviceInfoAndGuestLogin();
            }
        } else {
            new LoadingDialog(this, 3).setTitle(getString(R.string.alert_error_offline_header)).setMessage(getString(R.string.offline))
                    .setPositiveButton(getString(R.string.ok))
                    .setClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The LinkedIn SDK sees every result before the dispatch by request code below.
        LISessionManager.getInstance(this).onActivityResult(this, requestCode, resultCode, data);
        if (requestCode == linkedInRequestCode) {
            if (resultCode == RESULT_OK) {
                // Only the presence of the callback URL is checked. The token and expiry for the
                // session come from AppPrefs.
                String callbackUrl = data.getStringExtra("extra.callbackUrlKey");
                if (callbackUrl != null) {
                    AccessToken session = new AccessToken(AppPrefs.getLinkedinAccessToken(), AppPrefs.getLinkedinExpires());
                    LISessionManager.getInstance(this).init(session);
                    // false selects the HTTP path, which appends the token to the profile URL.
                    fetchLinkedInProfile(session.getValue(), false);
                }
            }
        } else if (requestCode == googleSignInRequestCode) {
            // Runs for any result code. A failed or cancelled sign-in surfaces as an ApiException
            // in handleGoogleSignInResult.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleGoogleSignInResult(task);
        } else if (requestCode == appleRequestCode) {
            if (resultCode == RESULT_OK) {
                String callbackAppleUrl = data.getStringExtra("appleCallbackUrlKey");
                if (callbackAppleUrl != null) {
                    AppPrefs.getAppleAccessToken();
                    // The loader is made non-cancelable while the Apple login request runs.
                    // AppleLoginHandler later dismisses or retitles it.
                    loadingDialog.getProgressView().setProgressColor(getResources().getColor(R.color.progress_color));
                    loadingDialog.setTitle("Get Apple Profile");
                    loadingDialog.setCancelable(false);
                    if (loadingDialog != null) loadingDialog.show();
                    // An extra that is absent stays null and reaches loginWithApple and the
                    // backend as null.
                    String idUser = null, firstName = null, lastname = null, email = null, accessToken = null;
                    if (data.getStringExtra("appleIdField") != null) idUser = data.getStringExtra("appleIdField");
                    if (data.getStringExtra("appleAccessTokenField") != null) accessToken = data.getStringExtra("appleAccessTokenField");
                    if (data.getStringExtra("appleEmailField") != null) email = data.getStringExtra("appleEmailField");
                    if (data.getStringExtra("appleFirstNameField") != null) firstName = data.getStringExtra("appleFirstNameField");
                    if (data.getStringExtra("appleLastNameField") != null) lastname = data.getStringExtra("appleLastNameField");
                    loginWithApple(idUser, accessToken, email, firstName, lastname);
                }
            }
        } else {
            // Pass the activity result to the Facebook SDK
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen through the animated finish instead of the default back handling.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_get_started);
        // Clears the guest flag on every entry. loginAsGuest sets it again after a successful
        // guest login.
        AppPrefs.setIsGuest(false);

        setTransparentStatusBar();
        initialize();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            loginMethod = bundle.getString("loginMethod","");
        }



        // An empty loginMethod shows the chooser with the entry animation. Otherwise the chooser
        // layout is hidden and the named flow starts at once; for example, "google" calls
        // clickGooglePlus.
        if (loginMethod.isEmpty()){
            overridePendingTransition(R.anim.bottom_up, R.anim.bottom_down);
        }else {


            lyParent.setVisibility(View.GONE);

            switch (loginMethod) {
                case "facebook":
                    clickFacebook();
                    break;

                case "google":
                    clickGooglePlus();
                    break;

                case "linkedin":
                    clickLinkedIn();
                    break;

                case "apple":
                    clickApple();
                    break;

                // An unrecognised loginMethod leaves the chooser hidden and starts nothing.
                default:
                    break;

            }
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing the shared loader first keeps it from outliving the activity's window.
        if (loadingDialog != null)
            loadingDialog.dismiss();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pending callbacks posted on the handler are dropped. The field then stays null until a
        // new onCreate runs initialize.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        Log.e("requestCode: ", String.valueOf(requestCode));

        // Any denied POST_NOTIFICATIONS entry in this result clears the static flag, whatever the
        // request code.
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            if(grantResults[i] == PackageManager.PERMISSION_DENIED &&
                    Manifest.permission.POST_NOTIFICATIONS.equals(permission)){
                notificationsAllowed = false;
                Log.e("post notif denied: ", String.valueOf(false));
            }
        }

        switch (requestCode) {

            case 100: {

                if (grantResults.length > 0) {

                    int storagePermission = grantResults[0];

                }


                break;
            }

            // The branch taken depends only on loginType, so the flow resumed is the last one
            // whose button set it.
            case 101: {

                // resume the login that was waiting for this permission
                if (loginType == 1) {
                    sendDeviceInfo();
                    startAppleLogin();
                } else if (loginType == 2) {
                    sendDeviceInfo();
                    btnFb.performClick();
                } else if (loginType == 3) {
                    sendDeviceInfo();
                    startLinkedInLogin();
                } else if (loginType == 4) {
                    sendDeviceInfo();
                    signOutGoogle();
                    Intent signInIntent = googleSignInClient.getSignInIntent();
                    startActivityForResult(signInIntent, googleSignInRequestCode);
                } else if (loginType == 5) {
                    sendDeviceInfoAndGuestLogin();
                } else if (loginType == 6) {
                    // Passkey resumes without posting device info here. That happens only after a
                    // credential has been obtained.
                    loginWithPasskey();
                }

                break;
            }

            default: {

                // Request codes this activity does not handle go to the base implementation.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // isStarted is true only between onStart and onStop.
        isStarted = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isStarted = false;
    }

    @OnClick(R.id.lyPasskey)
    public void passkeyLogin() {
        if (AppUtils.isNetworkAvailable(this)) {
            // Passkey is flow 6 for the permission resume.
            loginType = 6;
            analyticsLogger.logClickContinueWithPasskey();
            if (PermissionHelper.checkLegacyStoragePermission(this) == PackageManager.PERMISSION_GRANTED) {
                // Device info is posted later, in sendDeviceInfoForPasskey, once the credential
                // exists.
                loginWithPasskey();
            }
        } else {
            new LoadingDialog(this, 3).setTitle(getString(R.string.alert_error_offline_header)).setMessage(getString(R.string.offline))
                    .setPositiveButton(getString(R.string.ok))
                    .setClickListener(new LoadingDialog.DialogClickListener(){
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    private void loginWithPasskey() {

        // Created before the request so the callback can use it once the server's challenge
        // arrives.
        CredentialManager credentialManager = CredentialManager.create(this);

        // Fetches the assertion request options for the "android" platform. Dismissing an error
        // dialog closes this screen through onBackPressed.
        networkService.getPasskeyLoginReq("android")
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new ErrorDialogCallback<PasskeyResponse>(this, travellerBuddy, null) {
                    @Override
                    protected void onStartRequest() { }

                    @Override
                    protected void onDismissed() {
                        onBackPressed();
                    }

                    @Override
                    protected void onData(PasskeyResponse response) {

                        // Concatenation with "" turns the challenge into a string, and a null
                        // challenge becomes "null". The raw string is kept for the backend; the
                        // request JSON gets its base64url form.
                        String passkeyChallenge = "" + response.data.getChallenge();
                        // URL_SAFE, NO_WRAP and NO_PADDING produce base64url without padding or
                        // line breaks, the encoding WebAuthn uses for challenges. For example, the
                        // bytes of "abc" encode to "YWJj".
                        String challengeEncoded = Base64.encodeToString(passkeyChallenge.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
                        response.data.setChallenge(challengeEncoded);
                        // The serialized options, now carrying the encoded challenge, form the
                        // request JSON for the public key credential option.
                        String requestJson = new Gson().toJson(response.data);
                        GetPublicKeyCredentialOption getPublicKeyCredentialOption =
                                new GetPublicKeyCredentialOption(requestJson);
                        GetCredentialRequest getCredRequest = new GetCredentialRequest.Builder().addCredentialOption(getPublicKeyCredentialOption).build();
                        // The main executor delivers onResult and onError on the UI thread, so
                        // dialogs and toasts can be shown directly.
                        credentialManager.getCredentialAsync(
                                DialogGetStarted.this,
                                getCredRequest,
                                new CancellationSignal(),
                                ContextCompat.getMainExecutor(DialogGetStarted.this),
                                new CredentialManagerCallback<GetCredentialResponse, GetCredentialException>() {
                                    @Override
                                    public void onResult(GetCredentialResponse result) {
                                        Credential cred  = result.getCredential();
                                        // Only a PublicKeyCredential carries an assertion. Any
                                        // other credential type is logged and the flow stops.
                                        if (cred  instanceof PublicKeyCredential) {
                                            String responseJson = ((PublicKeyCredential) cred ).getAuthenticationResponseJson();
                                            try {
                                                // Parses the WebAuthn assertion JSON.
                                                // clientDataJSON, authenticatorData, signature and
                                                // rawId are copied into GPublicKey, and challenge
                                                // gets the unencoded string the server issued, not
                                                // the base64url one.
                                                PublicKey publicKey = new Gson().fromJson(responseJson, new TypeToken<PublicKey>(){}.getType());
                                                ResponsePublic responsePublic = publicKey.getResponse();
                                                GPublicKey gPublicKey = new GPublicKey();
                                                gPublicKey.challenge = passkeyChallenge;
                                                gPublicKey.client_data = responsePublic.getClientDataJSON();
                                                gPublicKey.credential_id = publicKey.getRawId();
                                                gPublicKey.authenticator_data = responsePublic.getAuthenticatorData();
                                                gPublicKey.signature = responsePublic.getSignature();
                                                sendDeviceInfoForPasskey(gPublicKey);
                                            } catch (Exception e) {
                                                // A response that cannot be parsed is reported to
                                                // Crashlytics with its raw JSON, and the user sees a
                                                // generic error toast. No login is attempted.
                                                e.printStackTrace();
                                                FirebaseCrashlytics.getInstance().setCustomKey("responseJson", responseJson);
                                                FirebaseCrashlytics.getInstance().recordException(e);
                                                Toast.makeText(DialogGetStarted.this, R.string.error_went_wrong, Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            Log.e("other", "Unexpected type of credential: " + cred.getClass().getName());
                                        }
                                    }

                                    @Override
                                    public void onError(GetCredentialException e) {
                                        Log.e("error", "Sign in failed with exception", e);

                                        // No passkey is available: a dialog explains it, with
                                        // "[x]" in the second string replaced by oauth_host.
                                        if (e instanceof NoCredentialException) {
                                            LoadingDialog loadingDialog = new LoadingDialog(DialogGetStarted.this, 3);
                                            loadingDialog.setTitle(getString(R.string.no_passkey_available_1));
                                            loadingDialog.setMessage(getString(R.string.no_passkey_available_2).replace("[x]", getString(R.string.oauth_host)));
                                            loadingDialog.show();
                                        } else if (e instanceof GetCredentialCancellationException) {
                                            // Do nothing
                                        } else if (e instanceof GetPublicKeyCredentialDomException) {
                                            // Do nothing
                                        } else if (e instanceof GetCredentialInterruptedException) {
                                            // An interrupted request only shows the generic error
                                            // toast.
                                            Toast.makeText(DialogGetStarted.this, R.string.error_went_wrong, Toast.LENGTH_SHORT).show();
                                        } else {
                                            // Any other failure is reported to Crashlytics
                                            // together with the request JSON, and the user is
                                            // shown nothing.
                                            FirebaseCrashlytics.getInstance().setCustomKey("requestJson", requestJson);
                                            FirebaseCrashlytics.getInstance().recordException(e);
                                        }
                                    }
                                });
                    }
                });


    }

    private void submitPasskeyLogin(GPublicKey publicKey) {
        // Uses the device-wide language from the system resources.
        String language = Resources.getSystem().getConfiguration().locale.getLanguage();
        networkService.postPasskeyLogin("android", language, publicKey)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new BaseRetrofitCallback<LoginResponse>(this, travellerBuddy, null) {

                    @Override
                    protected void onRequestFinished() {
                        // Here sync polling starts from onRequestFinished, whereas loginAsGuest
                        // starts it inside onRequestSuccess.
                        SyncManager.startSyncPolling(DialogGetStarted.this, DialogGetStarted.this.travellerBuddy, DialogGetStarted.this.handler);
                    }

                    @Override
                    protected void onRequestSuccess(LoginResponse response) {
                        try {
                            // The dismiss is wrapped in its own try so a failure there cannot stop
                            // the preferences below from being stored.
                            if (DialogGetStarted.this.loadingDialog != null)
                                DialogGetStarted.this.loadingDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // This local shadows the field, so the activity's loginData is not set on
                        // the passkey path.
                        GLogin loginData = response.data;

                        if (loginData.first_login_mobile) { SyncManager.resetPreferenceDefaults(); } else { SyncManager.resetSyncTimestamps(); }
                        AppPrefs.setFirstLaunch(false);
                        AppPrefs.setEmail(loginData.email);
                        AppPrefs.setIsVerifiedAccount(loginData.is_verified);
                        AppPrefs.setBackgroundSyncAfterLogin(true);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The base class handles the error first, then the loader shown by
                        // sendDeviceInfoForPasskey is dismissed.
                        super.onError(t);
                        if (DialogGetStarted.this.loadingDialog != null) DialogGetStarted.this.loadingDialog.dismiss();
                    }
                });
    }

    private void sendDeviceInfo() {
        // Posts the stored device info. On success the returned session becomes the access token,
        // and networkService is fetched again after travellerBuddy.resetNetworkService(), so later
        // requests from this activity use the instance obtained after the reset.
        DeviceInfo deviceInfo = travellerBuddy.getDbService().getDeviceInfo();
        networkService.postDeviceData("application/json", "no-cache", deviceInfo)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new ErrorDialogCallback<DeviceInfoResponse>(getApplicationContext(), travellerBuddy, null) {
                    @Override protected void onStartRequest() {
                    }

                    @Override
                    protected void onDismissed() {
                        // Dismissing the error dialog closes the whole screen.
                        onBackPressed();
                    }

                    @Override
                    protected void onData(DeviceInfoResponse response) {
                        AppPrefs.setAccessTkn(response.data.session);
                        DialogGetStarted.this.travellerBuddy.resetNetworkService();
                        networkService = NetworkManagerRx.getInstance();
                    }
                });
    }

    private void sendDeviceInfoAndGuestLogin() {
        // The loader stays up through both requests and is dismissed in loginAsGuest's success
        // path.
        loadingDialog.getProgressView().setProgressColor(getResources().getColor(R.color.progress_color));
        loadingDialog.setTitle(getString(R.string.loading));
        loadingDialog.show();
        DeviceInfo deviceInfo = travellerBuddy.getDbService().getDeviceInfo();
        networkService.postDeviceData("application/json", "no-cache", deviceInfo)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new ErrorDialogCallback<DeviceInfoResponse>(getApplicationContext(), travellerBuddy, null) {
                    @Override protected void onStartRequest() { }

                    @Override
                    protected void onDismissed() {
                        onBackPressed();
                    }

                    @Override
                    protected void onData(DeviceInfoResponse response) {
                        AppPrefs.setAccessTkn(response.data.session);
                        DialogGetStarted.this.travellerBuddy.resetNetworkService();
                        networkService = NetworkManagerRx.getInstance();
                        // Called only from onData, so the guest login always goes out with the new
                        // token and the replaced networkService.
                        loginAsGuest();
                    }
                });
    }

    private void loginAsGuest(){

        // A guest registration carries only the system language code.
        EmailRegister emailRegister = new EmailRegister();
        String lang = Resources.getSystem().getConfiguration().locale.getLanguage();
        emailRegister.setLanguage_code(lang);

        networkService.postUserGuest("application/json",emailRegister)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new BaseRetrofitCallback<LoginResponse>(this, travellerBuddy, null) {

                    @Override
                    protected void onRequestFinished() { }

                    @Override
                    protected void onRequestSuccess(LoginResponse response) {
                        try {
                            if (DialogGetStarted.this.loadingDialog != null)
                                DialogGetStarted.this.loadingDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // This local shadows the field, so the activity's loginData is not set for
                        // guests.
                        GLogin loginData = response.data;
                        if (loginData.first_login_mobile) { SyncManager.resetPreferenceDefaults(); } else { SyncManager.resetSyncTimestamps(); }
                        AppPrefs.setFirstLaunch(false);
                        AppPrefs.setEmail(loginData.email);
                        AppPrefs.setIsVerifiedAccount(loginData.is_verified);
                        AppPrefs.setBackgroundSyncAfterLogin(true);
                        // Marks the session as a guest, reversing the reset that onCreate performs
                        // on entry.
                        AppPrefs.setIsGuest(true);
                        SyncManager.startSyncPolling(DialogGetStarted.this, DialogGetStarted.this.travellerBuddy, DialogGetStarted.this.handler);
                    }
                });

    }

    /**
     * Shows a non-cancelable loader, then fetches the profile. bySDK true uses APIHelper.
     * false uses LinkedInHttpHelper with the token appended to the URL.
     */
    void fetchLinkedInProfile(String accessToken, boolean bySDK) {
        loadingDialog.getProgressView().setProgressColor(getResources().getColor(R.color.progress_color));
        loadingDialog.setTitle(getString(R.string.loadingBar_linkedIn_get_profile));
        loadingDialog.setCancelable(false);
        if (loadingDialog != null) loadingDialog.show();

        String url = getString(R.string.linkedIn_url);

        // The HTTP path adds "?oauth2_access_token=" to linkedIn_url, so that URL is expected to
        // have no query string. For example, "…/me" becomes "…/me?oauth2_access_token=T".
        if (!bySDK) { fetchLinkedInProfileHttp(accessToken, url + "?oauth2_access_token=" + accessToken); }
        else { fetchLinkedInProfileSdk(accessToken, url); }
    }

    void fetchLinkedInProfileSdk(String accessToken, String url) {
        APIHelper request = APIHelper.getInstance(this);
        // The same APIHelper goes to the callback so that the email request reuses it.
        request.getRequest(this, url, new LinkedInSdkProfileCallback(this, accessToken, request));
    }

    void fetchLinkedInProfileHttp(String accessToken, String url) {
        LinkedInHttpHelper requestHelper = LinkedInHttpHelper.getInstance(this);
        // The same LinkedInHttpHelper goes to the callback so that the email request reuses it.
        requestHelper.getRequest(this, url, new LinkedInProfileCallback(this, accessToken, requestHelper));
    }

    private void sendDeviceInfoForPasskey(final GPublicKey publicKey) {
        // The loader shown here stays up until submitPasskeyLogin succeeds or fails, or until the
        // error dialog is dismissed.
        loadingDialog.getProgressView().setProgressColor(getResources().getColor(R.color.progress_color));
        loadingDialog.setTitle(getString(R.string.loading));
        loadingDialog.show();
        DeviceInfo deviceInfo = travellerBuddy.getDbService().getDeviceInfo();
        networkService.postDeviceData("application/json", "no-cache", deviceInfo)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new ErrorDialogCallback<DeviceInfoResponse>(getApplicationContext(), travellerBuddy, null) {
                    // submitPasskeyLogin is called from onData, once the new session token has
                    // been stored.
                    @Override protected void onStartRequest() {
                    }

                    @Override
                    protected void onDismissed() {
                        // This path showed the loader, so it is dismissed before the screen
                        // closes.
                        if (DialogGetStarted.this.loadingDialog != null) DialogGetStarted.this.loadingDialog.dismiss();
                        onBackPressed();
                    }

                    @Override
                    protected void onData(DeviceInfoResponse response) {
                        AppPrefs.setAccessTkn(response.data.session);
                        DialogGetStarted.this.travellerBuddy.resetNetworkService();
                        networkService = NetworkManagerRx.getInstance();
                        submitPasskeyLogin(publicKey);
                    }
                });
    }

    final void startSocialLogin(String account, String email) {
        // Maps the account name handed back by a login handler to a flow. Provider names rerun
        // that provider's button handler, "email" opens PageLogin prefilled with the email, and
        // anything else does nothing.
        switch (account) {
            case "apple":
                clickApple();
                break;
            case "email":
                Intent intent = new Intent(this, com.selvilio.app.activity.PageLogin.class);
                intent.putExtra(PageEnterEmail.INPUTTED_EMAIL_EXTRA, email);
                startActivity(intent);
                break;
            case "facebook":
                clickFacebook();
                break;
            case "google":
                clickGooglePlus();
                break;
            case "linkedin":
                clickLinkedIn();
                break;
            default:
                break;
        }
    }

    private void handleGoogleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when the sign-in task failed, and that includes a
            // cancellation.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            loginWithGoogle(account);
        } catch (ApiException e) {
            Log.w("GOOGLE-SIGNIN", "signInResult:failed code=" + e.getStatusCode());
            // A user cancellation is silent. Every other failure code shows a retry toast.
            if (e.getStatusCode() != GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                Toast.makeText(this, getString(R.string.pageAccount_tryAgain),Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void requestFacebookProfile(LoginResult loginResult) {
        final String accessToken = loginResult.getAccessToken().getToken();

        GraphRequest request = GraphRequest.newMeRequest(
                loginResult.getAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject user, GraphResponse response) {

                        // Defaults are a null email and empty names. The fields are read in order,
                        // and the first missing one throws. A profile without an email keeps all
                        // three defaults; one missing only last_name keeps the email and first
                        // name.
                        String email = null;
                        String firstName = "";
                        String lastName = "";

                        if (response != null) {
                            try {
                                email = response.getJSONObject().getString("email");
                                firstName = response.getJSONObject().getString("first_name");
                                lastName = response.getJSONObject().getString("last_name");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // The backend call is made whatever the profile read produced, so the
                        // email may be null here.
                        loginWithFacebook(accessToken, firstName, lastName, email);
                    }
                }
        );
        Bundle parameters = new Bundle();
        // Limits the Graph response to the fields read in onCompleted, plus id and name.
        parameters.putString("fields", "id,name,email,first_name,last_name");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * The result returns to onActivityResult under linkedInRequestCode.
     */
    private void startLinkedInLogin() { startActivityForResult(new Intent(this, LoginToLinkedIn.class), linkedInRequestCode); }
    /**
     * The result returns to onActivityResult under appleRequestCode.
     */
    private void startAppleLogin() { startActivityForResult(new Intent(this, LoginToApple.class), appleRequestCode); }
    /**
     * A failing sign-out is printed and ignored, so the sign-in intent still starts.
     */
    private void signOutGoogle() { try { googleSignInClient.signOut(); } catch (Exception e) { e.printStackTrace(); } }
    @OnClick(2131429071)
    public void clickApple() {
        if (AppUtils.isNetworkAvailable(this)) {
            // Apple is flow 1 for the permission resume.
            loginType = 1;
            if (PermissionHelper.checkLegacyStoragePermission(this) == PackageManager.PERMISSION_GRANTED) {
                sendDeviceInfo();
                // The Apple flow starts without waiting for the device-info reply.
                startAppleLogin();
            }
        } else {
            new LoadingDialog(this, 3).setTitle(getString(R.string.alert_error_offline_header)).setMessage(getString(R.string.offline))
                    .setPositiveButton(getString(R.string.ok))
                    .setClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
        }
    }
}
