/*
 * Runs the guest sign-up screen. Each option checks connectivity first, and the social options
 * also ask for privacy consent before launching the provider's login activity, whose result
 * returns through onActivityResult by request code. For Facebook, LinkedIn and Google the profile
 * email goes to checkEmailStatus, and a SignUpFlowCallback then does one of three things: it opens
 * a sign-up page for a new user, restarts the flow with the method the server reports, or, when
 * that method matches, registers the device and calls the matching signInWith* method. Apple logs
 * in right away and reaches the same status routing later, through the PageEmailRequired result.
 * The login observers store the session in AppPrefs, clear the guest flag and start sync, and
 * onResume closes the page once the flag is off. The shared progressDialog, the networkService
 * rebuilt after each token change, and pendingSession carry state between these asynchronous
 * steps.
 */
package com.selvilio.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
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
import com.linkedin.platform.errors.LIApiError;
import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.dialog.DialogPrivacySignup;
import com.selvilio.app.activity.v2.PageSignUpSocialGuest;
import com.selvilio.app.activity.v2.PageSignUpSocialV2;
import com.selvilio.app.entity.DeviceInfo;
import com.selvilio.app.model.LoginSocialApple;
import com.selvilio.app.model.LoginSocialFacebook;
import com.selvilio.app.model.LoginSocialGoogle;
import com.selvilio.app.model.LoginSocialLinkedin;
import com.selvilio.app.model.PublicKey;
import com.selvilio.app.model.RegisterSocialApple;
import com.selvilio.app.model.RegisterSocialFacebook;
import com.selvilio.app.model.RegisterSocialGoogle;
import com.selvilio.app.model.RegisterSocialLinkedIn;
import com.selvilio.app.model.ResponsePublic;
import com.selvilio.app.model.login.EmailStatus;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.gson.GLogin;
import com.selvilio.app.networks.gson.GPublicKey;
import com.selvilio.app.networks.response.DeviceInfoResponse;
import com.selvilio.app.networks.response.LoginResponse;
import com.selvilio.app.networks.response.PasskeyResponse;
import com.selvilio.app.networks.response.login.EmailStatusResponse;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CredentialManager;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.PublicKeyCredential;
import androidx.credentials.GetPublicKeyCredentialOption;
import androidx.credentials.Credential;

import com.linkedin.platform.AccessToken;
import com.linkedin.platform.APIHelper;
import com.linkedin.platform.LISessionManager;

import com.linkedin.platform.listeners.ApiListener;
import com.linkedin.platform.listeners.ApiResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.permission.PermissionHelper;

import schedulers.RxSchedulers;
import mainthread.MainThreadScheduler;

import app.sync.AnalyticsLogger;
import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.BaseRetrofitCallback;
import app.sync.ErrorDialogCallback;
import app.sync.ErrorResponseObserver;
import sync.LinkedInHttpHelper;
import app.sync.LoginResponseObserver;
import app.sync.SyncManager;

import com.google.android.gms.tasks.Task;

import java.util.Arrays;
import java.util.List;

import dialogs.LoadingDialog;

/**
 * Guest sign-up page (dlg_get_started layout). Offers sign-in with Facebook,
 * LinkedIn, Google, Apple, a passkey or email, and a close option.
 *
 * <p>Once the user is no longer a guest this page closes itself.</p>
 */
public class DialogGuestSignUp extends BaseActivity {

    // Social platform request codes
    private final int facebookRequestCode = 23;
    /**
     * onActivityResult compares incoming codes against linkedIn, google, apple and email in that
     * order. Any other code, including whatever the Facebook LoginButton produces, is passed to
     * the Facebook CallbackManager in the final else branch.
     */
    private final int linkedInRequestCode = 24;
    private final int googleRequestCode = 25;
    private final int appleRequestCode = 26;
    /**
     * Tags the PageEmailRequired launch made by goToAppleSignUp. That result carries a status
     * string and an "Apple" JSON extra, which onActivityResult routes through AppleStatusCallback.
     */
    private final int emailRequestCode = 27;

    // Social platform identifiers
    private final String linkedInLabel = "LinkedIn";
    /**
     * Each label is used twice in a sign-up intent: once as the SOCIAL_LOGIN_KEY value and once as
     * the extra key for the provider's registration JSON, so the receiving page can find the
     * payload by the label it was given.
     */
    private final String facebookLabel = "Facebook";
    private final String googleLabel = "Google";

    // Login type labels and the session saved before device registration
    private String defaultLoginType = "SignIn";
    private String emailHint = "";
    /**
     * Reset to defaultLoginType by the Google login handler once a login response arrives.
     */
    private String lastLoginType = "SignIn";
    /**
     * Holds the access token read just before registerDevice replaces it in the Apple result path.
     * handleSessionExpired in signInWithApple writes it back and resets it to empty, so an empty
     * value means there is nothing to restore.
     */
    private String pendingSession = "";

    // View handles
    @BindView(R.id.lyGoogle)
    LinearLayout lyGoogle;
    @BindView(R.id.lyFacebook)
    LinearLayout lyFacebook;
    @BindView(R.id.lyLinkedIn)
    LinearLayout lyLinkedIn;
    /**
     * The SDK LoginButton. clickFacebook triggers it with performClick after consent, so the
     * callback registered in setupFacebookLogin receives the outcome.
     */
    @BindView(R.id.actLogin_fb)
    LoginButton btnFb;
    @BindView(R.id.lyEmail)
    LinearLayout lyEmail;
    @BindView(R.id.lyClose)
    LinearLayout lyClose;
    /**
     * Hidden by initViews on devices below Android 9, so passkeyLogin is reachable only from API
     * 28 upward.
     */
    @BindView(R.id.lyPasskey)
    LinearLayout lyPasskey;

    // Network & SDK wiring
    private GoogleSignInClient googleSignInClient;
    /**
     * Created in setupFacebookLogin, which must run before any Facebook result reaches the last
     * branch of onActivityResult.
     */
    private CallbackManager callbackManager;
    /**
     * Reassigned from NetworkManagerRx.getInstance() right after app.resetNetworkService() in
     * registerDevice, registerPasskeyDevice and the Apple session restore. Requests made after a
     * token change therefore go through the rebuilt instance, not the one captured in initViews.
     */
    private NetworkServiceRx networkService;
    protected TravellerBuddy app;

    // Cached login response & UI flags
    GLogin loginData;
    /**
     * Holds an AnalyticsLogger. It records the passkey click and the Google sign-up event.
     */
    private AnalyticsLogger sessionManager;
    private Activity activity;
    /**
     * Shared loading dialog built in initViews. checkEmailStatus, fetchLinkedInProfile, the Apple
     * result branch and registerPasskeyDevice show it; it is passed to the response observers; and
     * the error paths, the privacy-decline listeners and onResume dismiss it.
     */
    LoadingDialog progressDialog;
    /**
     * Set true in onStart and false in onStop, so it reflects whether the activity is currently
     * started.
     */
    boolean started = false;

    /**
     * Receives the outcome of checkEmailStatus. The second argument of onExistingAccount is the
     * server's status string. Every implementation compares it with the provider the flow began
     * with: equal means register the device and log in, and different means handleAccountStatus
     * restarts with the reported method.
     */
    public interface SignUpFlowCallback {
        void onNewUser();

        void onExistingAccount(String loginType, String email);
    }

    /**
     * Continuation handed to registerDevice. Each social implementation calls the signInWith*
     * method of its provider with the data it captured earlier in the chain.
     */
    public interface DeviceRegisterCallback {
        void onDeviceRegistered();
    }

    @Override
    protected void onStop() {
        super.onStop();
        started = false;
    }

    /**
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS has to be set for setStatusBarColor to take effect, so the
     * window draws the status bar in R.color.clear.
     */
    void setTransparentStatusBar() {
        Window w = getWindow();
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(getResources().getColor(R.color.clear));
    }

    /**
     * Must run after setContentView, because ButterKnife.bind needs the inflated views. The
     * activity field must be assigned before setupGoogleSignIn, which passes it to
     * GoogleSignIn.getClient.
     */
    public void initViews() {
        ButterKnife.bind(this);

        networkService = NetworkManagerRx.getInstance();
        progressDialog = new LoadingDialog(this, 5);
        app = (TravellerBuddy) getApplication();
        activity = this;

        sessionManager = AnalyticsLogger.create(this);

        setupGoogleSignIn();
        setupFacebookLogin();

        // Build.VERSION_CODES.P is API 28, so the passkey row is removed on older releases.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            lyPasskey.setVisibility(View.GONE);
        }
    }

    /**
     * Registers a single callback on the LoginButton for the activity's lifetime. Success
     * continues to requestFacebookProfile; error and cancel each show a one-button dialog and end
     * the flow.
     */
    void setupFacebookLogin() {
        callbackManager = CallbackManager.Factory.create();

        // Asking for email alongside the public profile is what lets the Graph request in
        // requestFacebookProfile return an email field.
        List<String> permissionNeeds = Arrays.asList("public_profile", "email");
        btnFb.setPermissions(permissionNeeds);

        btnFb.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onError(FacebookException exception) {
                LoadingDialog dialog = new LoadingDialog(DialogGuestSignUp.this, 3);
                dialog.setTitle(DialogGuestSignUp.this.getString(R.string.facebook_failed_login));
                dialog.setOnPositiveListener(new LoadingDialog.DialogClickListener() {
                    @Override
                    public void onClick(LoadingDialog dialog) {
                        // The isFinishing check keeps the dialog from being dismissed while the
                        // activity is already closing.
                        if (!DialogGuestSignUp.this.isFinishing())
                            dialog.dismissDialog();
                    }
                });
                dialog.show();
            }

            @Override
            public void onSuccess(LoginResult loginResult) {
                requestFacebookProfile(loginResult);
            }

            @Override
            public void onCancel() {
                LoadingDialog dialog = new LoadingDialog(DialogGuestSignUp.this, 3);
                dialog.setTitle(DialogGuestSignUp.this.getString(R.string.facebook_cancel_login));
                dialog.setOnPositiveListener(new LoadingDialog.DialogClickListener() {
                    @Override
                    public void onClick(LoadingDialog dialog) {
                        if (!DialogGuestSignUp.this.isFinishing())
                            dialog.dismissDialog();
                    }
                });
                dialog.show();
            }
        });
    }

    void setupGoogleSignIn() {
        // requestIdToken with the web client id makes the returned account carry an ID token,
        // which LoginSocialGoogle and RegisterSocialGoogle later send to the server together with
        // the account id and email.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(getString(R.string.google_web_client_devkey))
                .build();
        googleSignInClient = GoogleSignIn.getClient(activity, gso);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The status bar is styled and the entry animation set before the layout is inflated;
        // initViews follows setContentView so the views it binds exist.
        setTransparentStatusBar();
        overridePendingTransition(R.anim.bottom_up, R.anim.bottom_down);

        setContentView(R.layout.dlg_get_started);

        initViews();
    }

    /**
     * Reached from the Google row and from handleAccountStatus. Offline, it shows an error dialog.
     * Online, it shows the privacy dialog, and only onAccept launches sign-in; declining leaves
     * the page as it is.
     */
    @OnClick(R.id.lyGoogle)
    public void clickGooglePlus() {
        if (AppUtils.isNetworkAvailable(this)) {
            new DialogPrivacySignup(new DialogPrivacySignup.PrivacyChoiceListener() {
                @Override
                public void onAccept() {
                    // Signing out first drops the cached account, so the sign-in intent lets the
                    // user choose an account again instead of reusing the previous one.
                    signOutGoogle();
                    Intent signInIntent = googleSignInClient.getSignInIntent();
                    // The result returns to onActivityResult under googleRequestCode, which hands
                    // it to handleGoogleSignInResult.
                    startActivityForResult(signInIntent, googleRequestCode);
                }

                @Override
                public void onDecline() {

                }
            }).show(getSupportFragmentManager(), "privacy_popup");
        } else {
            LoadingDialog dialog = new LoadingDialog(this, 3);
            dialog.setTitle(getString(R.string.alert_error_offline_header))
                    .setMessage(getString(R.string.offline))
                    .setPositiveText(getString(R.string.ok))
                    .setOnPositiveListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    /**
     * Any exception thrown while starting the sign-out is only printed, so the sign-in intent is
     * still launched afterwards.
     */
    private void signOutGoogle() {
        try {
            googleSignInClient.signOut();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same connectivity and consent gate as the other social buttons. After consent, LoginToApple
     * runs for result under appleRequestCode.
     */
    @OnClick(R.id.lyApple)
    public void clickApple() {
        if (AppUtils.isNetworkAvailable(this)) {
            new DialogPrivacySignup(new DialogPrivacySignup.PrivacyChoiceListener() {
                @Override
                public void onAccept() {
                    launchAppleLogin();
                }

                @Override
                public void onDecline() {

                }
            }).show(getSupportFragmentManager(), "privacy_popup");
        } else {
            LoadingDialog dialog = new LoadingDialog(this, 3);
            dialog.setTitle(getString(R.string.alert_error_offline_header))
                    .setMessage(getString(R.string.offline))
                    .setPositiveText(getString(R.string.ok))
                    .setOnPositiveListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    /**
     * LoginToApple reports back through extras such as appleIdField and appleAccessTokenField,
     * which the appleRequestCode branch of onActivityResult reads.
     */
    private void launchAppleLogin() {
        Intent intentToLoginApple = new Intent(DialogGuestSignUp.this, LoginToApple.class);
        startActivityForResult(intentToLoginApple, appleRequestCode);
    }

    /**
     * Clicking the hidden LoginButton programmatically starts the Facebook SDK flow behind the
     * privacy dialog, so consent always comes before the provider screen.
     */
    @OnClick(R.id.lyFacebook)
    public void clickFacebook() {
        if (AppUtils.isNetworkAvailable(this)) {
            new DialogPrivacySignup(new DialogPrivacySignup.PrivacyChoiceListener() {
                @Override
                public void onAccept() {
                    btnFb.performClick();
                }

                @Override
                public void onDecline() {

                }
            }).show(getSupportFragmentManager(), "privacy_popup");
        } else {
            LoadingDialog dialog = new LoadingDialog(this, 3);
            dialog.setTitle(getString(R.string.alert_error_offline_header))
                    .setMessage(getString(R.string.offline))
                    .setPositiveText(getString(R.string.ok))
                    .setOnPositiveListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    /**
     * Same gate; after consent, LoginToLinkedIn runs for result under linkedInRequestCode.
     */
    @OnClick(R.id.lyLinkedIn)
    public void clickLinkedIn() {
        if (AppUtils.isNetworkAvailable(this)) {
            new DialogPrivacySignup(new DialogPrivacySignup.PrivacyChoiceListener() {
                @Override
                public void onAccept() {
                    launchLinkedInLogin();
                }

                @Override
                public void onDecline() {

                }
            }).show(getSupportFragmentManager(), "privacy_popup");
        } else {
            LoadingDialog dialog = new LoadingDialog(this, 3);
            dialog.setTitle(getString(R.string.alert_error_offline_header))
                    .setMessage(getString(R.string.offline))
                    .setPositiveText(getString(R.string.ok))
                    .setOnPositiveListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    /**
     * The LinkedIn token itself is read from AppPrefs when the result returns; the result intent
     * only has to carry the extra.callbackUrlKey extra.
     */
    private void launchLinkedInLogin() {
        Intent intentToLoginLinkedIn = new Intent(DialogGuestSignUp.this, LoginToLinkedIn.class);
        startActivityForResult(intentToLoginLinkedIn, linkedInRequestCode);
    }

    /**
     * Logs the click before the permission check, so the event is recorded even when the flow
     * stops there.
     */
    @OnClick(R.id.lyPasskey)
    public void passkeyLogin() {
        if (AppUtils.isNetworkAvailable(this)) {
            sessionManager.logClickContinueWithPasskey();
            // Only a return value of 0 continues to startPasskeyLogin; any other value ends the
            // click at this point without a message.
            int permission = PermissionHelper.checkLegacyStoragePermission(this);
            if (permission == 0) {
                startPasskeyLogin();
            }
        } else {
            LoadingDialog dialog = new LoadingDialog(this, 3);
            dialog.setTitle(getString(R.string.alert_error_offline_header))
                    .setMessage(getString(R.string.offline))
                    .setPositiveText(getString(R.string.ok))
                    .setOnPositiveListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    /**
     * Three asynchronous steps: fetch request options from the server, ask Credential Manager for
     * an assertion, then hand the assertion to registerPasskeyDevice. The CredentialManager
     * instance is captured by the inner callbacks.
     */
    private void startPasskeyLogin() {
        CredentialManager credentialManager = CredentialManager.create(this);
        networkService.getPasskeyLoginReq("android")
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new ErrorDialogCallback<PasskeyResponse>(this, app, null) {
            @Override
            protected void onStartRequest() {

            }

            @Override
            protected void onData(PasskeyResponse response) {
                // String concatenation keeps the server challenge as text. That raw text is later
                // stored in GPublicKey.challenge, while the options given to Credential Manager
                // carry its encoded form.
                String challenge = "" + response.data.getChallenge();
                // These flags give the base64url form with no line breaks and no trailing '='
                // signs. For example, a 5-byte challenge becomes 7 characters instead of the
                // padded 8.
                String challangeBase64 = Base64.encodeToString(challenge.getBytes(), Base64.NO_WRAP | Base64.URL_SAFE | Base64.NO_PADDING);
                response.data.setChallenge(challangeBase64);
                Gson gson = new Gson();
                // The whole response object, with the challenge replaced, is serialized as the
                // request JSON. It is also recorded in Crashlytics if an unexpected credential
                // error occurs.
                String requestJson = gson.toJson(response.data);
                GetPublicKeyCredentialOption publicKeyCredentialRequestOptions = new GetPublicKeyCredentialOption(requestJson);
                GetCredentialRequest request = new GetCredentialRequest.Builder()
                        .addCredentialOption(publicKeyCredentialRequestOptions).build();
                // A fresh CancellationSignal is never cancelled here. The main executor delivers
                // onResult and onError on the UI thread, which the dialogs and toasts inside them
                // need.
                credentialManager.getCredentialAsync(DialogGuestSignUp.this, request,
                        new CancellationSignal(), ContextCompat.getMainExecutor(DialogGuestSignUp.this), new CredentialManagerCallback<GetCredentialResponse, GetCredentialException>() {
                            @Override
                            public void onResult(GetCredentialResponse authenticationResponse) {
                                Credential credential = authenticationResponse.getCredential();
                                // Only a PublicKeyCredential continues to device registration; any
                                // other credential type is logged and the flow ends.
                                if (credential instanceof PublicKeyCredential) {
                                    String responseJson = ((PublicKeyCredential) credential).getAuthenticationResponseJson();
                                    try {
                                        Gson gson = new Gson();
                                        // The authentication JSON is mapped onto PublicKey so that
                                        // the raw id and the nested response fields can be copied
                                        // one by one.
                                        PublicKey publicKey = gson.fromJson(responseJson,
                                                new TypeToken<PublicKey>() {
                                                }.getType()
                                        );

                                        ResponsePublic responsePublic = publicKey.getResponse();
                                        GPublicKey publicKeyObj = new GPublicKey();
                                        // The challenge sent back is the original text, not the
                                        // base64url form; the other fields are copied exactly as
                                        // the authenticator returned them.
                                        publicKeyObj.challenge = challenge;
                                        publicKeyObj.client_data = responsePublic.getClientDataJSON();
                                        publicKeyObj.credential_id = publicKey.getRawId();
                                        publicKeyObj.authenticator_data = responsePublic.getAuthenticatorData();
                                        publicKeyObj.signature = responsePublic.getSignature();

                                        registerPasskeyDevice(publicKeyObj);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                        Toast.makeText(DialogGuestSignUp.this, R.string.error_went_wrong, Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    // Catch any other unexpected type of credential.
                                    Log.e("other", "Unexpected type of credential: " + credential.getClass().getName());
                                }
                            }

                            @Override
                            public void onError(GetCredentialException e) {
                                Log.e("error", "Sign in failed with exception", e);
                                // Errors map to four outcomes. No credential shows a dialog whose
                                // [x] placeholder is replaced with the oauth_host string;
                                // cancellation and DOM errors end silently; an interruption shows
                                // a toast; anything else goes to Crashlytics with the request JSON
                                // attached.
                                if (e instanceof NoCredentialException) {
                                    LoadingDialog no_passkey_available = new LoadingDialog(DialogGuestSignUp.this, 3);
                                    no_passkey_available.setTitle(getString(R.string.no_passkey_available_1));
                                    no_passkey_available.setMessage(getString(R.string.no_passkey_available_2).replace("[x]", getString(R.string.oauth_host)));
                                    no_passkey_available.show();
                                } else if (e instanceof GetCredentialCancellationException
                                        || e instanceof GetPublicKeyCredentialDomException) {
                                    // do nothing
                                } else if (e instanceof GetCredentialInterruptedException) {
                                    Toast.makeText(DialogGuestSignUp.this, R.string.error_went_wrong, Toast.LENGTH_SHORT).show();
                                } else {
                                    FirebaseCrashlytics.getInstance().setCustomKey("requestJson", requestJson);
                                    FirebaseCrashlytics.getInstance().recordException(e);
                                }
                            }
                        });
            }

            @Override
            protected void onDismissed() {
                // onBackPressed calls finish, so dismissing the error dialog closes the sign-up
                // page through the overridden finish.
                onBackPressed();
            }
        });
    }

    /**
     * Called when the server reports a different method for the email. It restarts that method's
     * button handler, with its own connectivity and consent checks. For example, a Google flow
     * whose status comes back as "facebook" ends in clickFacebook. For "email" it opens PageLogin
     * prefilled with the email; any unknown type only dismisses the progress dialog.
     */
    final void handleAccountStatus(String type, String inputtedEmail) {
        if (progressDialog != null)
            progressDialog.dismiss();

        switch (type) {
            case "google":
                clickGooglePlus();
                break;
            case "facebook":
                clickFacebook();
                break;
            case "linkedin":
                clickLinkedIn();
                break;
            case "apple":
                clickApple();
                break;
            case "email":
                Intent iEmail = new Intent(DialogGuestSignUp.this, PageLogin.class);
                iEmail.putExtra(PageEnterEmail.INPUTTED_EMAIL_EXTRA, inputtedEmail);
                startActivity(iEmail);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes straight to finish, so the overridden finish also runs on back navigation.
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        started = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The guest flag is cleared by the login handlers on this page and possibly by pages
        // started from it, so returning here after a successful login closes the page.
        if (!AppPrefs.getIsGuest()) {
            // No longer a guest: close the sign-up page.
            finish();
        }
        // finish() does not return early, so execution continues here; the isFinishing check skips
        // the dismiss when the page is already closing.
        if (!isFinishing() && progressDialog != null)
            progressDialog.dismiss();
    }

    @OnClick(R.id.lyEmail)
    public void setLyEmail() {
        if (AppUtils.isNetworkAvailable(this)) {
            // Unlike the social options, the email path shows no privacy dialog here.
            Intent inputEmailIntent = new Intent(DialogGuestSignUp.this, com.selvilio.app.activity.PageEnterEmailGuest.class);
            startActivity(inputEmailIntent);
        } else {
            LoadingDialog dialog = new LoadingDialog(this, 3);
            dialog.setTitle(getString(R.string.alert_error_offline_header))
                    .setMessage(getString(R.string.offline))
                    .setPositiveText(getString(R.string.ok))
                    .setOnPositiveListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    @OnClick(R.id.lyClose)
    public void btnCloseClicked() {
        // Closing goes through the overridden finish, which sets the tutorial flag.
        finish();
    }

    @OnClick(2131429145)
    public void guestLogin() {
        // Bound to a view id given as a literal number; clicking it closes the page the same way
        // lyClose does.
        finish();
    }

    @Override
    public void finish() {
        // Close, back and the onResume guest check all end here, so the tutorial flag is set on
        // each of these exits. The exit animation is applied after super.finish.
        AppPrefs.setCanShowTutorial(true);
        super.finish();
        overridePendingTransition(R.anim.bottom_up, R.anim.bottom_down);
    }

    /**
     * Asks the server how the given email is registered and reports the
     * result to the callback: a new user, or an existing account with its
     * login method.
     */
    final void checkEmailStatus(final String loginType, final String email, SignUpFlowCallback callback) {
        // A null email ends the flow here, with no request and no callback.
        // FacebookProfileCallback passes null when the Graph response has no readable email.
        if (email == null)
            return;

        progressDialog.getProgressView().setProgressColor(getResources().getColor(R.color.progress_color));
        progressDialog.setTitle(getString(R.string.loading));
        progressDialog.setCancelable(false);
        if (progressDialog != null)
            progressDialog.show();

        EmailStatus emailStatus = new EmailStatus(email.toLowerCase().replace(" ", "").trim());
        networkService.postEmailStatus(emailStatus)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new BaseRetrofitCallback<EmailStatusResponse>(this, app, progressDialog) {
                    @Override
                    protected void onRequestFinished() {
                    }

                    @Override
                    protected void onRequestSuccess(EmailStatusResponse response) {
                        // Only the six listed statuses trigger a callback. Any other value
                        // completes the request without continuing the flow.
                        switch (response.data.status) {
                            case "unregistered":
                                callback.onNewUser();
                                break;
                            case "facebook":
                            case "linkedin":
                            case "google":
                            case "apple":
                            case "email":
                                // Passes the provider the flow began with together with the
                                // server's status, so the callback can decide between logging in
                                // and switching method.
                                callback.onExistingAccount(loginType, response.data.status);
                                break;
                        }
                    }
                });
    }

    /**
     * Posts the stored device info and, on success, makes the returned session the access token.
     * The callback runs from onStartRequest, after onData. Every social flow calls this between
     * the email-status check and the provider login.
     */
    final void registerDevice(final DeviceRegisterCallback callback) {
        // Device details come from the local database service, and the response session becomes
        // the token for the calls that follow.
        DeviceInfo deviceInfo = app.getDbService().getDeviceInfo();
        networkService.postDeviceData(
                "application/json",
                "no-cache",
                deviceInfo
        )
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new ErrorDialogCallback<DeviceInfoResponse>(getApplicationContext(), app, null) {
                    @Override
                    protected void onStartRequest() {
                        callback.onDeviceRegistered();
                    }

                    @Override
                    protected void onDismissed() {
                        DialogGuestSignUp.this.onBackPressed();
                    }

                    @Override
                    protected void onData(DeviceInfoResponse response) {
                        // User data is cleared before the device session is stored, so the stored
                        // token and the local data are both fresh from this point.
                        app.clearUserData();
                        AppPrefs.setAccessTkn(response.data.session);

                        // The network service is rebuilt after the token changes, and the field is
                        // refreshed so the following signInWith* call uses the new instance.
                        app.resetNetworkService();
                        networkService = NetworkManagerRx.getInstance();
                    }
                });
    }

    void signInWithGoogle(final GoogleSignInAccount acct) {
        // Sends the account id, the ID token requested in setupGoogleSignIn, and the email.
        LoginSocialGoogle loginSocialGoogle = new LoginSocialGoogle(acct.getId(), acct.getIdToken(), acct.getEmail());
        networkService.loginWithGoogleV2("application/json", loginSocialGoogle)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new ErrorResponseObserver<LoginResponse>(DialogGuestSignUp.this, app, progressDialog) {
                    @Override
                    protected void handleLoginMethod(String method) {

                    }

                    @Override
                    protected void handleSessionExpired() {
                        // In the session-expired branch, the user is asked for consent again;
                        // accepting opens PageSignUpSocialV2 with the Google registration JSON
                        // stored under the googleLabel key.
                        DialogPrivacySignup dialog = new DialogPrivacySignup(new DialogPrivacySignup.PrivacyChoiceListener() {
                            @Override
                            public void onAccept() {
                                // The language sent is taken from the system configuration's
                                // locale, not the app's own resources.
                                RegisterSocialGoogle data = new RegisterSocialGoogle(acct.getIdToken(), acct.getEmail(),
                                        acct.getGivenName(), acct.getFamilyName(), "",
                                        acct.getId(), Resources.getSystem().getConfiguration().locale.getLanguage());

                                Intent addDetailSignUp = new Intent(DialogGuestSignUp.this, PageSignUpSocialV2.class);
                                addDetailSignUp.putExtra(PageSignUpSocialV2.SOCIAL_LOGIN_KEY, googleLabel);
                                addDetailSignUp.putExtra(PageSignUpSocialV2.EMAIL_PRE_REGISTER_KEY, acct.getEmail());
                                addDetailSignUp.putExtra(googleLabel, (new Gson()).toJson(data));
                                startActivity(addDetailSignUp);
                            }

                            @Override
                            public void onDecline() {
                                progressDialog.dismiss();
                            }
                        });
                        dialog.show(getSupportFragmentManager(), "privacy_popup");
                    }


                    @Override
                    protected void handleResult(LoginResponse response) {
                        lastLoginType = defaultLoginType;

                        // A first mobile login resets preference defaults; a returning account
                        // only resets the sync timestamps.
                        if (response.data.first_login_mobile) {
                            SyncManager.resetPreferenceDefaults();
                        } else {
                            SyncManager.resetSyncTimestamps();
                        }

                        // Three cases: a non-null but empty email with an unverified account goes
                        // to PageEmailRequired; a non-empty email that is unverified logs in after
                        // dismissing the progress dialog; everything else logs in directly.
                        if (acct.getEmail() != null && acct.getEmail().equals("") && !response.data.is_verified) {
                            if (!isFinishing() && progressDialog != null)
                                progressDialog.dismiss();
                            goToEmailRequired("GooglePlus ");
                        } else {
                            if (acct.getEmail() != null && !acct.getEmail().equals("") && !response.data.is_verified) {
                                if (!isFinishing() && progressDialog != null)
                                    progressDialog.dismiss();

                                // Pending sync requests and the network singleton are cleared
                                // before the account session is written, keeping guest-session
                                // work apart from the account that follows.
                                SyncManager.cancelRequests();
                                app.clearUserData();
                                app.resetNetworkService();
                                NetworkManagerRx.voidInstance();
                                NetworkManagerRx.dispatcherCancel();

                                // Turning off the guest flag is what makes onResume close this
                                // page after login.
                                AppPrefs.setIsGuest(false);
                                AppPrefs.setFirstTimeTripGuest(0);
                                AppPrefs.setShowPopupExpenseGuest(true);
                                AppPrefs.setFirstTimeUser(false);

                                AppPrefs.setAccessTkn(response.data.session);
                                AppPrefs.setIsVerifiedAccount(response.data.is_verified);
                                loginData = response.data;
                                AppPrefs.setEmail(response.data.email);
                                AppPrefs.setBackgroundSyncAfterLogin(true);
                                // Sync starts with the new session; the progress dialog is not
                                // dismissed in this branch before it starts.
                                SyncManager.startSyncWithHandler(DialogGuestSignUp.this, app, handler);

                            } else {
                                SyncManager.cancelRequests();
                                app.clearUserData();
                                app.resetNetworkService();
                                NetworkManagerRx.voidInstance();
                                NetworkManagerRx.dispatcherCancel();

                                AppPrefs.setIsGuest(false);
                                AppPrefs.setFirstTimeTripGuest(0);
                                AppPrefs.setShowPopupExpenseGuest(true);
                                AppPrefs.setFirstTimeUser(false);

                                AppPrefs.setAccessTkn(response.data.session);
                                AppPrefs.setIsVerifiedAccount(response.data.is_verified);
                                loginData = response.data;
                                AppPrefs.setEmail(response.data.email);

                                AppPrefs.setBackgroundSyncAfterLogin(true);
                                SyncManager.startSyncWithHandler(DialogGuestSignUp.this, app, handler);
                            }
                        }
                    }

                    @Override
                    protected void handleCompleted() {

                    }
                });
    }

    void signInWithApple(final String id, final String code, final String email, final String first_name, final String last_name) {
        // Apple's code value is sent in place of a token, together with the id and email from
        // LoginToApple.
        LoginSocialApple loginSocialApple = new LoginSocialApple(id, code, email);
        networkService.loginWithAppleV2("application/json", loginSocialApple)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new LoginResponseObserver<LoginResponse>(this, app, progressDialog) {
                    @Override
                    protected void handleLoginMethod(String method) {
                    }

                    @Override
                    protected void handleSessionExpired() {
                        // The Apple result path saved the earlier token in pendingSession before
                        // registerDevice overwrote it. Here it is written back and the service
                        // rebuilt, then the field is emptied so the restore happens only once.
                        if (!pendingSession.isEmpty()) {
                            // Restore the session saved before the device was registered.
                            AppPrefs.setAccessTkn(pendingSession);
                            app.resetNetworkService();
                            networkService = NetworkManagerRx.getInstance();
                            pendingSession = "";
                        }
                        RegisterSocialApple data = new RegisterSocialApple(id, code, email, first_name, last_name, "");
                        // Continues to PageEmailRequired for result; its answer comes back under
                        // emailRequestCode.
                        goToAppleSignUp("Apple ", data);
                    }

                    @Override
                    protected void handleResult(LoginResponse response) {
                        try {
                            if (response.data.first_login_mobile) {
                                SyncManager.resetPreferenceDefaults();
                            } else {
                                SyncManager.resetSyncTimestamps();
                            }

                            // A null email sends the user to PageEmailRequired. Inside this branch
                            // the email is non-null, so the first test holds only for an empty
                            // email with is_verified null or false, and the second for a non-empty
                            // email with is_verified false; other cases log in without dismissing
                            // the dialog.
                            if (response.data.email != null) {
                                if (progressDialog != null)
                                    progressDialog.setTitle(getString(R.string.syc_profile));
                                if ((response.data.email == null || response.data.email.equals("")) && (response.data.is_verified == null || !response.data.is_verified)) {
                                    if (progressDialog != null)
                                        progressDialog.dismiss();
                                    goToEmailRequired("Apple ");
                                } else if ((response.data.email != null || response.data.email.equals("")) && (response.data.is_verified != null && !response.data.is_verified)) {
                                    if (progressDialog != null)
                                        progressDialog.dismiss();
                                    // Same teardown and session storage as the Google handler, run
                                    // before sync starts.
                                    SyncManager.cancelRequests();
                                    app.clearUserData();
                                    app.resetNetworkService();
                                    NetworkManagerRx.voidInstance();
                                    NetworkManagerRx.dispatcherCancel();

                                    AppPrefs.setIsGuest(false);
                                    AppPrefs.setFirstTimeTripGuest(0);
                                    AppPrefs.setShowPopupExpenseGuest(true);
                                    AppPrefs.setFirstTimeUser(false);

                                    AppPrefs.setAccessTkn(response.data.session);
                                    AppPrefs.setIsVerifiedAccount(response.data.is_verified);
                                    loginData = response.data;
                                    AppPrefs.setEmail(response.data.email);
                                    AppPrefs.setBackgroundSyncAfterLogin(true);
                                    SyncManager.startSyncWithHandler(DialogGuestSignUp.this, app, handler);
                                } else {
                                    SyncManager.cancelRequests();
                                    app.clearUserData();
                                    app.resetNetworkService();
                                    NetworkManagerRx.voidInstance();
                                    NetworkManagerRx.dispatcherCancel();

                                    AppPrefs.setIsGuest(false);
                                    AppPrefs.setFirstTimeTripGuest(0);
                                    AppPrefs.setShowPopupExpenseGuest(true);
                                    AppPrefs.setFirstTimeUser(false);

                                    AppPrefs.setAccessTkn(response.data.session);
                                    AppPrefs.setIsVerifiedAccount(response.data.is_verified);
                                    loginData = response.data;
                                    AppPrefs.setEmail(response.data.email);
                                    AppPrefs.setBackgroundSyncAfterLogin(true);
                                    SyncManager.startSyncWithHandler(DialogGuestSignUp.this, app, handler);
                                }
                            } else {
                                if (progressDialog != null)
                                    progressDialog.dismiss();
                                goToEmailRequired("Apple ");
                            }
                        } catch (Exception e) {
                            // Exceptions raised while handling the response are logged and not
                            // rethrown.
                            e.printStackTrace();
                            Log.e("failed: ", "signInWithApple");
                        }
                    }

                    @Override
                    protected void handleDialogDismissed() {
                        // Dismissing the observer's error dialog closes the sign-up page.
                        onBackPressed();
                    }

                    @Override
                    protected void handleCompleted() {

                    }
                });
    }

    /**
     * Runs for result under emailRequestCode; the "Apple" extra is read back in onActivityResult
     * and deserialized into a RegisterSocialApple.
     */
    private void goToAppleSignUp(String socialLogin, RegisterSocialApple client) {
        startActivityForResult(
                new Intent(getApplicationContext(), PageEmailRequired.class)
                        .putExtra("socialLogin", socialLogin)
                        .putExtra("isGuest", true)
                        .putExtra("Apple", (new Gson()).toJson(client)),
                emailRequestCode
        );
    }

    private void loginWithPasskey(GPublicKey entity) {
        // The language is taken from the system locale, and the platform argument is the literal
        // "android", the same value used for the options request.
        networkService.postPasskeyLogin("android", Resources.getSystem().getConfiguration().locale.getLanguage(), entity)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new BaseRetrofitCallback<LoginResponse>(this, app, null) {
                    @Override
                    protected void onRequestFinished() {
                        // Polling sync is started from onRequestFinished, independent of the
                        // success handler.
                        SyncManager.startSyncPolling(DialogGuestSignUp.this, app, handler);
                    }

                    @Override
                    protected void onRequestSuccess(LoginResponse response) {
                        try {
                            if (progressDialog != null)
                                progressDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        GLogin data = response.data;
                        if (data.first_login_mobile) {
                            SyncManager.resetPreferenceDefaults();
                        } else {
                            SyncManager.resetSyncTimestamps();
                        }
                        // The login is marked as not coming from social media, and the guest flag
                        // is cleared last, after the session, email and verification state are
                        // stored.
                        AppPrefs.setIsLoginFromSocialMedia(false);
                        AppPrefs.setAccessTkn(data.session);
                        AppPrefs.setEmail(data.email);
                        AppPrefs.setIsVerifiedAccount(data.is_verified);
                        AppPrefs.setBackgroundSyncAfterLogin(true);

                        AppPrefs.setIsGuest(false);
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The parent's error handling runs first, then the shared progress dialog
                        // is closed.
                        if (progressDialog != null)
                            progressDialog.dismiss();
                    }
                });
    }

    /**
     * The loading dialog is shown before the device call. The passkey login runs from onData,
     * once the device session has replaced the stored token.
     */
    private void registerPasskeyDevice(GPublicKey entity) {

        // The dialog is shown before the device request and stays up through loginWithPasskey,
        // which dismisses it on success or error.
        progressDialog.getProgressView().setProgressColor(getResources().getColor(R.color.progress_color));
        progressDialog.setTitle(getString(R.string.loading));
        progressDialog.show();
        DeviceInfo deviceInfo = app.getDbService().getDeviceInfo();
        networkService.postDeviceData(
                "application/json",
                "no-cache",
                deviceInfo
        )
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new ErrorDialogCallback<DeviceInfoResponse>(getApplicationContext(), app, null) {
                    @Override
                    protected void onStartRequest() {
                    }

                    @Override
                    protected void onDismissed() {
                        // If the device request fails and its error dialog is dismissed, the
                        // loading dialog is closed and the page exits.
                        if (progressDialog != null)
                            progressDialog.dismiss();
                        onBackPressed();
                    }

                    @Override
                    protected void onData(DeviceInfoResponse response) {
                        app.clearUserData();
                        AppPrefs.setAccessTkn(response.data.session);
                        app.resetNetworkService();
                        networkService = NetworkManagerRx.getInstance();
                        loginWithPasskey(entity);
                    }
                });
    }

    void goToEmailRequired(String socialLogin) {
        // The socialLogin value carries the caller's label with its trailing space, such as "Apple
        // ".
        Intent emailRequiredIntent = new Intent(getApplicationContext(), com.selvilio.app.activity.PageEmailRequired.class);
        emailRequiredIntent.putExtra("socialLogin", socialLogin);
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing PageEmailRequired forward and removes the
        // activities above it, instead of stacking a second copy.
        emailRequiredIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(emailRequiredIntent);
    }

    void signInWithFacebook(String id, final String first_name, final String last_name, final String email) {
        // Only the Facebook user id and email go to the login request; the names travel to
        // FacebookLoginCallback for the sign-up branch.
        LoginSocialFacebook loginSocialFacebook = new LoginSocialFacebook(id, email);
        networkService.loginWithFBV2("application/json", loginSocialFacebook)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new FacebookLoginCallback(this, this, app, progressDialog, id, first_name, last_name, email));
    }

    void signInWithLinkedIn(String id, String code, String email, String first_name, String last_name) {
        // The code parameter holds the LinkedIn access token passed along the callback chain.
        LoginSocialLinkedin loginSocialLinkedin = new LoginSocialLinkedin(id, code, email);
        networkService.loginWithLinkedInV2("application/json", loginSocialLinkedin)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new LinkedInLoginCallback(this, this, app, progressDialog, id, code, email, first_name, last_name));
    }

    /**
     * Shows the loading dialog, then picks the transport. With useSdkHelper false the token is
     * appended as a query parameter; with true the bare URL goes to the SDK APIHelper. For
     * example, URL U and token t become U?oauth2_access_token=t. onActivityResult calls this with
     * false.
     */
    private void fetchLinkedInProfile(String token, boolean useSdkHelper) {
        progressDialog.getProgressView().setProgressColor(getResources().getColor(R.color.progress_color));
        progressDialog.setTitle(getString(R.string.loadingBar_linkedIn_get_profile));
        progressDialog.setCancelable(false);
        if (progressDialog != null)
            progressDialog.show();

        String url = getString(R.string.linkedIn_url);
        if (!useSdkHelper) {
            fetchLinkedInProfileWeb(token, url + "?oauth2_access_token=" + token);
        } else {
            fetchLinkedInProfileSdk(token, url);
        }
    }

    void fetchLinkedInProfileSdk(String token, String url) {
        APIHelper apiHelper = APIHelper.getInstance(this);
        apiHelper.getRequest(this, url, new LinkedInProfileCallback(this, token, apiHelper));
    }

    void fetchLinkedInProfileWeb(String token, String url) {
        LinkedInHttpHelper apiHelper = LinkedInHttpHelper.getInstance(this);
        apiHelper.getRequest(this, url, new LinkedInWebProfileCallback(this, token, apiHelper));
    }

    private void requestFacebookProfile(LoginResult loginResult) {
        // The user id comes from the access token, since the Graph fields are read only later in
        // FacebookProfileCallback.
        String id = loginResult.getAccessToken().getUserId();

        GraphRequest request = GraphRequest.newMeRequest(
                loginResult.getAccessToken(),
                new FacebookProfileCallback(this, id)
        );

        Bundle parameters = new Bundle();
        // Requests names and email explicitly, because the Graph me request returns only the
        // fields it is asked for.
        parameters.putString("fields", "id,name,email,first_name,last_name");
        request.setParameters(parameters);
        request.executeAsync();
    }

    void handleGoogleAccount(final GoogleSignInAccount account) {
        sessionManager.logSignUp(googleLabel, account.getEmail());

        // The registration payload is built before the status check, so a new user can go straight
        // to PageSignUpSocialGuest with it.
        final RegisterSocialGoogle data = new RegisterSocialGoogle(account.getIdToken(), account.getEmail(), account.getGivenName(), account.getFamilyName(), "", account.getId(), Resources.getSystem().getConfiguration().locale.getLanguage());
        // Starts the status check with "google" as the login type, which GoogleStatusCallback
        // compares with the server's answer.
        checkEmailStatus("google", account.getEmail(), new GoogleStatusCallback(this, account, data));
    }

    private void handleGoogleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in failed, so the account is used only on
            // success.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            handleGoogleAccount(account);
        } catch (ApiException e) {
            Log.w("GOOGLE-SIGNIN", "signInResult:failed code=" + e.getStatusCode());
            // A user cancellation is silent; any other status code shows a retry toast.
            if (e.getStatusCode() != GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                Toast.makeText(DialogGuestSignUp.this, getString(R.string.pageAccount_tryAgain), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The LinkedIn session manager sees every activity result before the request-code dispatch
        // below.
        LISessionManager.getInstance(this).onActivityResult(this, requestCode, resultCode, data);

        if (requestCode == linkedInRequestCode) {
            // The token used is the one stored in AppPrefs; the callbackUrlKey extra is checked
            // only for presence.
            if (resultCode == RESULT_OK && data.getStringExtra("extra.callbackUrlKey") != null) {
                AccessToken liAccessToken = new AccessToken(AppPrefs.getLinkedInAccessToken(), AppPrefs.getLinkedInTokenExpiry());
                LISessionManager.getInstance(this).init(liAccessToken);
                fetchLinkedInProfile(liAccessToken.getValue(), false);
            }
        } else if (requestCode == googleRequestCode) {
            // Handled whatever the resultCode is; a failed or cancelled sign-in shows up as an
            // ApiException in handleGoogleSignInResult.
            handleGoogleSignInResult(GoogleSignIn.getSignedInAccountFromIntent(data));
        } else if (requestCode == appleRequestCode) {

            if (resultCode == RESULT_OK && data.getStringExtra("appleCallbackUrlKey") != null) {
                AppPrefs.getAppleAccessToken();

                // The loading dialog covers both device registration and the Apple login request
                // that follows.
                progressDialog.getProgressView().setProgressColor(getResources().getColor(R.color.progress_color));
                progressDialog.setTitle("Get Apple Profile");
                progressDialog.setCancelable(false);
                if (progressDialog != null)
                    progressDialog.show();

                // Each field is null when LoginToApple did not put the matching extra.
                String appleId = (data.getStringExtra("appleIdField") != null ? data.getStringExtra("appleIdField") : null);
                String appleAccessToken = (data.getStringExtra("appleAccessTokenField") != null ? data.getStringExtra("appleAccessTokenField") : null);
                String appleEmail = (data.getStringExtra("appleEmailField") != null ? data.getStringExtra("appleEmailField") : null);
                String appleFirstName = (data.getStringExtra("appleFirstNameField") != null ? data.getStringExtra("appleFirstNameField") : null);
                String appleLastName = (data.getStringExtra("appleLastNameField") != null ? data.getStringExtra("appleLastNameField") : null);

                RegisterSocialApple client = new RegisterSocialApple(appleId, appleAccessToken, appleEmail, appleFirstName, appleLastName, "");
                // The current token is saved before registerDevice replaces it, so signInWithApple
                // can restore it in its session-expired branch.
                pendingSession = AppPrefs.getAccessTokenOrEmpty();
                // Unlike the other providers, Apple goes straight to device registration and login
                // without checkEmailStatus. Its status check arrives later as the
                // PageEmailRequired result under emailRequestCode.
                registerDevice(new DeviceRegisterCallback() {
                    @Override
                    public void onDeviceRegistered() {
                        signInWithApple(appleId, appleAccessToken, appleEmail, appleFirstName, appleLastName);
                    }
                });
            }
        } else if (requestCode == emailRequestCode) {
            // The status is routed the same way checkEmailStatus routes it, with "apple" as the
            // login type. For example, status "apple" registers the device and calls
            // signInWithApple again, while "google" goes to handleAccountStatus and
            // clickGooglePlus.
            if (resultCode == RESULT_OK && data.getStringExtra("status") != null) {
                String status = data.getStringExtra("status");
                String appleJson = data.getStringExtra("Apple");
                // A missing or empty "Apple" extra gives a null client.
                RegisterSocialApple client = appleJson != null && !appleJson.isEmpty() ? (RegisterSocialApple) (new Gson()).fromJson(
                        appleJson,
                        new TypeToken<RegisterSocialApple>() {
                        }.getType()
                ) : null;
                SignUpFlowCallback callback = new AppleStatusCallback(this, client);
                switch (status) {
                    case "unregistered":
                        callback.onNewUser();
                        break;
                    case "email":
                    case "apple":
                    case "google":
                    case "facebook":
                    case "linkedin":
                        callback.onExistingAccount("apple", status);
                        break;
                }
            }
        } else {
            // Every result not matched above, including the Facebook login result, is forwarded to
            // the Facebook SDK.
            this.callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Reads email and names from the Graph response, builds the Facebook registration payload, and
     * starts the status check; it begins the chain that ends in FacebookDeviceCallback.
     */
    class FacebookProfileCallback implements GraphRequest.GraphJSONObjectCallback {
        final DialogGuestSignUp signUp;
        final String userId;

        FacebookProfileCallback(DialogGuestSignUp signUp, String userId) {
            this.signUp = signUp;
            this.userId = userId;
        }

        @Override
        public void onCompleted(JSONObject object, GraphResponse response) {
            String email = null;
            String firstName = "";
            String lastName = "";
            if (response != null) {
                try {
                    // The fields are read in order inside one try block. If "email" is missing,
                    // getString throws, the names keep their "" defaults, the email stays null,
                    // and checkEmailStatus returns without a request.
                    email = response.getJSONObject().getString("email");
                    firstName = response.getJSONObject().getString("first_name");
                    lastName = response.getJSONObject().getString("last_name");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The registration payload carries the user id, names and system language; the email
            // travels separately as the pre-register extra.
            RegisterSocialFacebook client = new RegisterSocialFacebook(
                    userId,
                    firstName,
                    lastName,
                    "",
                    Resources.getSystem().getConfiguration().locale.getLanguage()
            );
            signUp.checkEmailStatus("facebook", email, new FacebookStatusCallback(this, email, client, firstName, lastName));
        }
    }

    /**
     * Holds the Facebook profile data between the status check and the login request.
     */
    class FacebookStatusCallback implements SignUpFlowCallback {
        final FacebookProfileCallback profileCallback;
        final String email;
        final RegisterSocialFacebook facebook;
        final String firstName;
        final String lastName;

        FacebookStatusCallback(FacebookProfileCallback profileCallback, String email, RegisterSocialFacebook facebook, String firstName, String lastName) {
            this.profileCallback = profileCallback;
            this.email = email;
            this.facebook = facebook;
            this.firstName = firstName;
            this.lastName = lastName;
        }

        @Override
        public void onNewUser() {
            // A new user goes to PageSignUpSocialGuest, with the payload stored under the
            // facebookLabel key that is also sent as SOCIAL_LOGIN_KEY.
            Intent addDetailSignUp = new Intent(profileCallback.signUp, PageSignUpSocialGuest.class);
            addDetailSignUp.putExtra(PageSignUpSocialGuest.SOCIAL_LOGIN_KEY, facebookLabel);
            addDetailSignUp.putExtra(PageSignUpSocialGuest.EMAIL_PRE_REGISTER_KEY, email);
            addDetailSignUp.putExtra(facebookLabel, (new Gson()).toJson(facebook));
            profileCallback.signUp.startActivity(addDetailSignUp);
        }

        @Override
        public void onExistingAccount(String loginType, String status) {
            // Equal means the email is already a Facebook account, so the device is registered and
            // the login follows; otherwise the reported method's flow restarts with the same
            // email.
            if (loginType.equals(status))
                profileCallback.signUp.registerDevice(new FacebookDeviceCallback(this));
            else
                profileCallback.signUp.handleAccountStatus(status, email);
        }
    }

    class FacebookDeviceCallback implements DeviceRegisterCallback {
        final FacebookStatusCallback statusCallback;

        FacebookDeviceCallback(FacebookStatusCallback statusCallback) {
            this.statusCallback = statusCallback;
        }

        @Override
        public void onDeviceRegistered() {
            // The user id comes from the profile callback, and the names and email from the status
            // callback.
            statusCallback.profileCallback.signUp.signInWithFacebook(
                    statusCallback.profileCallback.userId,
                    statusCallback.firstName,
                    statusCallback.lastName,
                    statusCallback.email
            );
        }
    }

    /**
     * Handles the Facebook login response. The session-expired branch asks for consent again, and
     * handleDialogDismissed leaves the page open.
     */
    class FacebookLoginCallback extends LoginResponseObserver<LoginResponse> {
        final DialogGuestSignUp signUp;
        final String userId;
        final String firstName;
        final String lastName;
        final String email;

        FacebookLoginCallback(DialogGuestSignUp signUp, Context context, TravellerBuddy buddy, LoadingDialog progressDialog, String id, String firstName, String lastName, String email) {
            super(context, buddy, progressDialog);
            this.signUp = signUp;
            this.userId = id;
            this.firstName = firstName;
            this.lastName = lastName;
            this.email = email;
        }

        @Override
        protected void handleLoginMethod(String method) {
        }

        @Override
        protected void handleSessionExpired() {
            DialogPrivacySignup dialog = new DialogPrivacySignup(new FacebookPrivacyListener(this));
            dialog.show(signUp.getSupportFragmentManager(), "privacy_popup");
        }

        @Override
        protected void handleResult(LoginResponse response) {
            try {
                if (response.data.first_login_mobile) {
                    SyncManager.resetPreferenceDefaults();
                } else {
                    SyncManager.resetSyncTimestamps();
                }
                // Same structure as the Apple handler. A null email, or an empty email with
                // is_verified null or false, leads to PageEmailRequired; otherwise the session is
                // stored and the guest flag cleared.
                if (response.data.email != null) {
                    if (signUp.progressDialog != null)
                        signUp.progressDialog.setTitle(signUp.getString(R.string.syc_profile));
                    if ((response.data.email == null || response.data.email.equals("")) && (response.data.is_verified == null || !response.data.is_verified)) {
                        if (!signUp.isFinishing() && signUp.progressDialog != null)
                            signUp.progressDialog.dismiss();
                        signUp.goToEmailRequired("Facebook ");
                    } else if ((response.data.email != null || response.data.email.equals("")) && (response.data.is_verified != null && !response.data.is_verified)) {
                        if (!signUp.isFinishing() && signUp.progressDialog != null)
                            signUp.progressDialog.dismiss();

                        // These branches store the session and clear the guest flag without the
                        // SyncManager and NetworkManagerRx teardown that the Google and Apple
                        // handlers run first.
                        AppPrefs.setFirstTimeUser(false);
                        AppPrefs.setAccessTkn(response.data.session);
                        AppPrefs.setIsVerifiedAccount(response.data.is_verified);
                        signUp.loginData = response.data;
                        AppPrefs.setIsGuest(false);
                        AppPrefs.setEmail(response.data.email);
                        AppPrefs.setBackgroundSyncAfterLogin(true);
                        SyncManager.startSyncWithHandler(signUp, signUp.app, signUp.handler);
                    } else {
                        AppPrefs.setFirstTimeUser(false);
                        AppPrefs.setAccessTkn(response.data.session);
                        AppPrefs.setIsVerifiedAccount(response.data.is_verified);
                        signUp.loginData = response.data;
                        AppPrefs.setIsGuest(false);
                        AppPrefs.setEmail(response.data.email);
                        AppPrefs.setBackgroundSyncAfterLogin(true);
                        SyncManager.startSyncWithHandler(signUp, signUp.app, signUp.handler);
                    }
                } else {
                    if (!signUp.isFinishing() && signUp.progressDialog != null)
                        signUp.progressDialog.dismiss();
                    signUp.goToEmailRequired("Facebook ");
                }
            } catch (Exception e) {
                // Exceptions raised while handling the response are logged and not rethrown.
                e.printStackTrace();
                Log.e("failed: ", "signInWithFacebook");
            }
        }

        @Override
        protected void handleDialogDismissed() {

        }

        @Override
        protected void handleCompleted() {

        }
    }

    /**
     * Consent handler for the Facebook session-expired branch.
     */
    class FacebookPrivacyListener implements DialogPrivacySignup.PrivacyChoiceListener {
        final FacebookLoginCallback loginCallback;

        FacebookPrivacyListener(FacebookLoginCallback loginCallback) {
            this.loginCallback = loginCallback;
        }

        @Override
        public void onDecline() {
            // Declining closes the loading dialog and leaves the page open.
            loginCallback.signUp.progressDialog.dismiss();
        }

        @Override
        public void onAccept() {
            RegisterSocialFacebook data = new RegisterSocialFacebook(
                    loginCallback.userId,
                    loginCallback.firstName,
                    loginCallback.lastName,
                    "",
                    Resources.getSystem().getConfiguration().locale.getLanguage()
            );

            // After consent the user goes to PageSignUpSocialV2, not the guest sign-up page the
            // status callbacks use.
            Intent addDetailSignUp = new Intent(loginCallback.signUp, PageSignUpSocialV2.class);
            addDetailSignUp.putExtra(PageSignUpSocialV2.SOCIAL_LOGIN_KEY, facebookLabel);
            addDetailSignUp.putExtra(PageSignUpSocialV2.EMAIL_PRE_REGISTER_KEY, loginCallback.email);
            addDetailSignUp.putExtra(facebookLabel, (new Gson()).toJson(data));
            loginCallback.signUp.startActivity(addDetailSignUp);
        }
    }

    /**
     * First step of the SDK LinkedIn fetch: reads the id and localized names, then requests the
     * email with the same helper and token. Any JSON or API error closes the dialog and clears the
     * LinkedIn session.
     */
    class LinkedInProfileCallback implements ApiListener {
        final DialogGuestSignUp signUp;
        final String accessToken;
        final APIHelper sdkHelper;

        LinkedInProfileCallback(DialogGuestSignUp signUp, String accessToken, APIHelper sdkHelper) {
            this.signUp = signUp;
            this.accessToken = accessToken;
            this.sdkHelper = sdkHelper;
        }

        @Override
        public void onApiSuccess(ApiResponse apiResponse) {
            JSONObject responseData = apiResponse.getResponseDataAsJson();
            try {
                String id = responseData.getString("id");
                String firstName = responseData.getString("localizedFirstName");
                String lastName = responseData.getString("localizedLastName");

                // The access token is appended to the email URL as a query parameter.
                String emailUrl = "https://api.linkedin.com/v2/emailAddress?q=members&projection=(elements*(handle~))&oauth2_access_token=" + accessToken;
                sdkHelper.getRequest(signUp, emailUrl, new LinkedInEmailCallback(this, id, firstName, lastName));
            } catch (JSONException e) {
                e.printStackTrace();
                if (!signUp.isFinishing() && signUp.progressDialog != null)
                    signUp.progressDialog.dismiss();
                // Clearing the session makes the next LinkedIn attempt start from a fresh login.
                LISessionManager.getInstance(signUp).clearSession();
            }
        }

        @Override
        public void onApiError(LIApiError liApiError) {
            if (!signUp.isFinishing() && signUp.progressDialog != null)
                signUp.progressDialog.dismiss();
            LISessionManager.getInstance(signUp).clearSession();
        }
    }

    /**
     * Second step: extracts the email, builds the LinkedIn registration payload and starts the
     * status check with "linkedin".
     */
    class LinkedInEmailCallback implements ApiListener {
        final LinkedInProfileCallback profileCallback;
        final String id;
        final String firstName;
        final String lastName;

        LinkedInEmailCallback(LinkedInProfileCallback profileCallback, String id, String firstName, String lastName) {
            this.profileCallback = profileCallback;
            this.id = id;
            this.firstName = firstName;
            this.lastName = lastName;
        }

        @Override
        public void onApiSuccess(ApiResponse apiResponse) {
            JSONObject responseData = apiResponse.getResponseDataAsJson();
            try {
                JSONArray elements = responseData.getJSONArray("elements");
                // Only the first entry of "elements" is read, through its "handle~" object, to get
                // the email address.
                String email = elements.getJSONObject(0).getJSONObject("handle~").getString("emailAddress");

                // The payload carries the id, the access token, the email, the names and the
                // system language.
                RegisterSocialLinkedIn dataLi = new RegisterSocialLinkedIn(
                        id,
                        profileCallback.accessToken,
                        email,
                        firstName,
                        lastName,
                        "",
                        Resources.getSystem().getConfiguration().locale.getLanguage()
                );
                profileCallback.signUp.checkEmailStatus("linkedin", email, new LinkedInStatusCallback(this, email, dataLi));
            } catch (JSONException e) {
                e.printStackTrace();
                if (!profileCallback.signUp.isFinishing() && profileCallback.signUp.progressDialog != null)
                    profileCallback.signUp.progressDialog.dismiss();
                // A malformed email response ends the flow the same way an API error does.
                LISessionManager.getInstance(profileCallback.signUp).clearSession();
            }
        }

        @Override
        public void onApiError(LIApiError liApiError) {
            if (!profileCallback.signUp.isFinishing() && profileCallback.signUp.progressDialog != null)
                profileCallback.signUp.progressDialog.dismiss();
            LISessionManager.getInstance(profileCallback.signUp).clearSession();
        }
    }

    /**
     * Routes the status check for the SDK LinkedIn chain.
     */
    class LinkedInStatusCallback implements SignUpFlowCallback {
        final LinkedInEmailCallback emailCallback;
        final String email;
        final RegisterSocialLinkedIn linkedIn;

        LinkedInStatusCallback(LinkedInEmailCallback emailCallback, String email, RegisterSocialLinkedIn linkedIn) {
            this.emailCallback = emailCallback;
            this.email = email;
            this.linkedIn = linkedIn;
        }

        @Override
        public void onNewUser() {
            // A new user goes to PageSignUpSocialGuest with the LinkedIn payload under
            // linkedInLabel.
            Intent addDetailSignUp = new Intent(emailCallback.profileCallback.signUp, PageSignUpSocialGuest.class);
            addDetailSignUp.putExtra(PageSignUpSocialGuest.SOCIAL_LOGIN_KEY, linkedInLabel);
            addDetailSignUp.putExtra(PageSignUpSocialGuest.EMAIL_PRE_REGISTER_KEY, email);
            addDetailSignUp.putExtra(linkedInLabel, (new Gson()).toJson(linkedIn));
            emailCallback.profileCallback.signUp.startActivity(addDetailSignUp);
        }

        @Override
        public void onExistingAccount(String loginType, String status) {
            // A matching status registers the device and then logs in; any other status restarts
            // the reported method's flow with this email.
            if (loginType.equals(status))
                emailCallback.profileCallback.signUp.registerDevice(new LinkedInDeviceCallback(this));
            else
                emailCallback.profileCallback.signUp.handleAccountStatus(status, email);
        }
    }

    class LinkedInDeviceCallback implements DeviceRegisterCallback {
        final LinkedInStatusCallback statusCallback;

        LinkedInDeviceCallback(LinkedInStatusCallback statusCallback) {
            this.statusCallback = statusCallback;
        }

        @Override
        public void onDeviceRegistered() {
            // The access token from the first step goes to the login request as its code.
            statusCallback.emailCallback.profileCallback.signUp.signInWithLinkedIn(
                    statusCallback.emailCallback.id,
                    statusCallback.emailCallback.profileCallback.accessToken,
                    statusCallback.email,
                    statusCallback.emailCallback.firstName,
                    statusCallback.emailCallback.lastName
            );
        }
    }

    /**
     * Same two-step fetch as LinkedInProfileCallback, but through LinkedInHttpHelper. This is the
     * path onActivityResult uses.
     */
    class LinkedInWebProfileCallback implements ApiListener {
        /**
         * Holds the web helper so the email request uses the same transport as the profile
         * request.
         */
        final DialogGuestSignUp signUp;
        final String accessToken;
        final LinkedInHttpHelper webHelper;

        LinkedInWebProfileCallback(DialogGuestSignUp signUp, String accessToken, LinkedInHttpHelper webHelper) {
            this.signUp = signUp;
            this.accessToken = accessToken;
            this.webHelper = webHelper;
        }

        @Override
        public void onApiSuccess(ApiResponse apiResponse) {
            JSONObject responseData = apiResponse.getResponseDataAsJson();
            try {
                String id = responseData.getString("id");
                String firstName = responseData.getString("localizedFirstName");
                String lastName = responseData.getString("localizedLastName");

                // Same email endpoint as the SDK path, with the token as a query parameter.
                String emailUrl = "https://api.linkedin.com/v2/emailAddress?q=members&projection=(elements*(handle~))&oauth2_access_token=" + accessToken;
                webHelper.getRequest(signUp, emailUrl, new LinkedInWebEmailCallback(this, id, firstName, lastName));
            } catch (JSONException e) {
                e.printStackTrace();
                if (!signUp.isFinishing() && signUp.progressDialog != null)
                    signUp.progressDialog.dismiss();
                // Clearing the session makes the next LinkedIn attempt start over.
                LISessionManager.getInstance(signUp).clearSession();
            }
        }

        @Override
        public void onApiError(LIApiError liApiError) {
            if (!signUp.isFinishing() && signUp.progressDialog != null)
                signUp.progressDialog.dismiss();
            LISessionManager.getInstance(signUp).clearSession();
        }
    }

    /**
     * Email step of the web chain; it matches LinkedInEmailCallback but continues with
     * LinkedInWebStatusCallback.
     */
    class LinkedInWebEmailCallback implements ApiListener {
        final LinkedInWebProfileCallback profileCallback;
        final String id;
        final String firstName;
        final String lastName;

        LinkedInWebEmailCallback(LinkedInWebProfileCallback profileCallback, String id, String firstName, String lastName) {
            this.profileCallback = profileCallback;
            this.id = id;
            this.firstName = firstName;
            this.lastName = lastName;
        }

        @Override
        public void onApiSuccess(ApiResponse apiResponse) {
            JSONObject responseData = apiResponse.getResponseDataAsJson();
            try {
                JSONArray elements = responseData.getJSONArray("elements");
                // Only the first element's "handle~" email address is used.
                String email = elements.getJSONObject(0).getJSONObject("handle~").getString("emailAddress");

                RegisterSocialLinkedIn dataLi = new RegisterSocialLinkedIn(
                        id,
                        profileCallback.accessToken,
                        email,
                        firstName,
                        lastName,
                        "",
                        Resources.getSystem().getConfiguration().locale.getLanguage()
                );
                // The status check uses "linkedin" as the login type, which
                // LinkedInWebStatusCallback compares with the server status.
                profileCallback.signUp.checkEmailStatus("linkedin", email, new LinkedInWebStatusCallback(this, email, dataLi));
            } catch (JSONException e) {
                e.printStackTrace();
                if (!profileCallback.signUp.isFinishing() && profileCallback.signUp.progressDialog != null)
                    profileCallback.signUp.progressDialog.dismiss();
                // A malformed response closes the dialog and clears the LinkedIn session.
                LISessionManager.getInstance(profileCallback.signUp).clearSession();
            }
        }

        @Override
        public void onApiError(LIApiError liApiError) {
            if (!profileCallback.signUp.isFinishing() && profileCallback.signUp.progressDialog != null)
                profileCallback.signUp.progressDialog.dismiss();
            LISessionManager.getInstance(profileCallback.signUp).clearSession();
        }
    }

    /**
     * Routes the status check for the web LinkedIn chain.
     */
    class LinkedInWebStatusCallback implements SignUpFlowCallback {
        final LinkedInWebEmailCallback emailCallback;
        final String email;
        final RegisterSocialLinkedIn linkedIn;

        LinkedInWebStatusCallback(LinkedInWebEmailCallback emailCallback, String email, RegisterSocialLinkedIn linkedIn) {
            this.emailCallback = emailCallback;
            this.email = email;
            this.linkedIn = linkedIn;
        }

        @Override
        public void onNewUser() {
            // A new user goes to PageSignUpSocialGuest with the LinkedIn payload.
            Intent addDetailSignUp = new Intent(emailCallback.profileCallback.signUp, PageSignUpSocialGuest.class);
            addDetailSignUp.putExtra(PageSignUpSocialGuest.SOCIAL_LOGIN_KEY, linkedInLabel);
            addDetailSignUp.putExtra(PageSignUpSocialGuest.EMAIL_PRE_REGISTER_KEY, email);
            addDetailSignUp.putExtra(linkedInLabel, (new Gson()).toJson(linkedIn));
            emailCallback.profileCallback.signUp.startActivity(addDetailSignUp);
        }

        @Override
        public void onExistingAccount(String loginType, String status) {
            // A matching status registers the device before the LinkedIn login; any other status
            // restarts the reported method's flow.
            if (loginType.equals(status))
                emailCallback.profileCallback.signUp.registerDevice(new LinkedInWebDeviceCallback(this));
            else
                emailCallback.profileCallback.signUp.handleAccountStatus(status, email);
        }
    }

    /**
     * Final link of the web chain; it reaches the signUp activity through the email and profile
     * callbacks.
     */
    class LinkedInWebDeviceCallback implements DeviceRegisterCallback {
        final LinkedInWebStatusCallback statusCallback;

        LinkedInWebDeviceCallback(LinkedInWebStatusCallback statusCallback) {
            this.statusCallback = statusCallback;
        }

        @Override
        public void onDeviceRegistered() {
            // Sends the id, token, email and names gathered across the web chain to
            // signInWithLinkedIn.
            statusCallback.emailCallback.profileCallback.signUp.signInWithLinkedIn(
                    statusCallback.emailCallback.id,
                    statusCallback.emailCallback.profileCallback.accessToken,
                    statusCallback.email,
                    statusCallback.emailCallback.firstName,
                    statusCallback.emailCallback.lastName
            );
        }
    }

    /**
     * Handles the LinkedIn login response and keeps the login fields for the session-expired
     * sign-up branch.
     */
    class LinkedInLoginCallback extends ErrorResponseObserver<LoginResponse> {
        final DialogGuestSignUp signUp;
        final String loginId;
        final String accessToken;
        final String email;
        final String firstName;
        final String lastName;

        LinkedInLoginCallback(DialogGuestSignUp signUp, Context context, TravellerBuddy buddy, LoadingDialog progressDialog, String id, String code, String email, String first_name, String last_name) {
            super(context, buddy, progressDialog);
            this.signUp = signUp;
            this.loginId = id;
            this.accessToken = code;
            this.email = email;
            this.firstName = first_name;
            this.lastName = last_name;
        }

        @Override
        protected void handleLoginMethod(String method) {

        }

        @Override
        protected void handleSessionExpired() {
            // In the session-expired branch, the user is asked for consent again before the
            // sign-up page opens.
            DialogPrivacySignup dialog = new DialogPrivacySignup(new LinkedInPrivacyListener(this));
            dialog.show(signUp.getSupportFragmentManager(), "privacy_popup");
        }

        @Override
        protected void handleResult(LoginResponse response) {
            // A first mobile login resets preference defaults; otherwise only the sync timestamps
            // are reset.
            if (response.data.first_login_mobile) {
                SyncManager.resetPreferenceDefaults();
            } else {
                SyncManager.resetSyncTimestamps();
            }

            // An email of "" or "0" on an unverified account goes to PageEmailRequired. A
            // non-empty unverified email logs in after dismissing the dialog, and any other case
            // logs in directly.
            if ((response.data.email.equals("") || response.data.email.equals("0")) && !response.data.is_verified) {
                if (!signUp.isFinishing() && signUp.progressDialog != null)
                    signUp.progressDialog.dismiss();
                signUp.goToEmailRequired("LinkedIn ");
            } else {
                if (!response.data.email.equals("") && !response.data.is_verified) {
                    if (!signUp.isFinishing() && signUp.progressDialog != null)
                        signUp.progressDialog.dismiss();

                    // loginData keeps the response, with first_name filled in from the firstname
                    // field.
                    signUp.loginData = response.data;
                    signUp.loginData.first_name = signUp.loginData.firstname;
                    signUp.loginData.last_name = signUp.loginData.last_name;

                    // As in the Facebook handler, the session is stored and the guest flag cleared
                    // without the network teardown.
                    AppPrefs.setIsGuest(false);
                    AppPrefs.setAccessTkn(response.data.session);
                    AppPrefs.setEmail(response.data.email);
                    AppPrefs.setIsVerifiedAccount(response.data.is_verified);
                    AppPrefs.setBackgroundSyncAfterLogin(true);

                    SyncManager.startSyncWithHandler(signUp, signUp.app, signUp.handler);

                } else {
                    signUp.loginData = response.data;
                    signUp.loginData.first_name = signUp.loginData.firstname;
                    signUp.loginData.last_name = signUp.loginData.last_name;

                    AppPrefs.setIsGuest(false);
                    AppPrefs.setAccessTkn(response.data.session);
                    AppPrefs.setEmail(response.data.email);
                    AppPrefs.setIsVerifiedAccount(response.data.is_verified);
                    AppPrefs.setBackgroundSyncAfterLogin(true);

                    SyncManager.startSyncWithHandler(signUp, signUp.app, signUp.handler);
                }
            }
        }

        @Override
        protected void handleCompleted() {

        }
    }

    /**
     * Consent handler for the LinkedIn session-expired branch.
     */
    class LinkedInPrivacyListener implements DialogPrivacySignup.PrivacyChoiceListener {
        final LinkedInLoginCallback loginCallback;

        LinkedInPrivacyListener(LinkedInLoginCallback loginCallback) {
            this.loginCallback = loginCallback;
        }

        @Override
        public void onDecline() {
            // Declining closes the loading dialog and leaves the page open.
            loginCallback.signUp.progressDialog.dismiss();
        }

        @Override
        public void onAccept() {
            // The registration payload is rebuilt from the fields the login callback kept, with
            // the system language appended.
            RegisterSocialLinkedIn data = new RegisterSocialLinkedIn(
                    loginCallback.loginId,
                    loginCallback.accessToken,
                    loginCallback.email,
                    loginCallback.firstName,
                    loginCallback.lastName,
                    "",
                    Resources.getSystem().getConfiguration().locale.getLanguage()
            );

            // After consent the user goes to PageSignUpSocialV2 with the LinkedIn payload under
            // linkedInLabel.
            Intent addDetailSignUp = new Intent(loginCallback.signUp, PageSignUpSocialV2.class);
            addDetailSignUp.putExtra(PageSignUpSocialV2.SOCIAL_LOGIN_KEY, linkedInLabel);
            addDetailSignUp.putExtra(PageSignUpSocialV2.EMAIL_PRE_REGISTER_KEY, loginCallback.email);
            addDetailSignUp.putExtra(linkedInLabel, (new Gson()).toJson(data));
            loginCallback.signUp.startActivity(addDetailSignUp);
        }
    }

    /**
     * Built in onActivityResult from the PageEmailRequired result. Its data is the
     * RegisterSocialApple deserialized from the "Apple" extra.
     */
    class AppleStatusCallback implements SignUpFlowCallback {
        final DialogGuestSignUp signUp;
        final RegisterSocialApple apple;

        AppleStatusCallback(DialogGuestSignUp signUp, RegisterSocialApple apple) {
            this.signUp = signUp;
            this.apple = apple;
        }

        @Override
        public void onNewUser() {
            Intent addDetailSignUp = new Intent(signUp, PageSignUpSocialGuest.class);
            // The literal "Apple" serves as both the label and the payload key, matching the
            // "Apple" extra name used by goToAppleSignUp.
            addDetailSignUp.putExtra(PageSignUpSocialGuest.SOCIAL_LOGIN_KEY, "Apple");
            addDetailSignUp.putExtra(PageSignUpSocialGuest.EMAIL_PRE_REGISTER_KEY, apple.getEmail());
            addDetailSignUp.putExtra("Apple", (new Gson()).toJson(apple));
            signUp.startActivity(addDetailSignUp);
        }

        @Override
        public void onExistingAccount(String loginType, String status) {
            // Called with "apple" as the login type, so a status of "apple" registers the device
            // and logs in again, while any other status restarts that method's flow with the Apple
            // email.
            if (loginType.equals(status))
                signUp.registerDevice(new AppleDeviceCallback(this));
            else
                signUp.handleAccountStatus(status, apple.getEmail());
        }
    }

    class AppleDeviceCallback implements DeviceRegisterCallback {
        final AppleStatusCallback statusCallback;

        AppleDeviceCallback(AppleStatusCallback statusCallback) {
            this.statusCallback = statusCallback;
        }

        @Override
        public void onDeviceRegistered() {
            // Each argument comes from the getter of the stored RegisterSocialApple, in the order
            // signInWithApple expects: id, code, email, first name, last name.
            statusCallback.signUp.signInWithApple(
                    statusCallback.apple.getId(),
                    statusCallback.apple.getCode(),
                    statusCallback.apple.getEmail(),
                    statusCallback.apple.getFirst_name(),
                    statusCallback.apple.getLast_name()
            );
        }
    }

    /**
     * Holds the Google account and its registration payload between the status check and the
     * login.
     */
    class GoogleStatusCallback implements SignUpFlowCallback {
        final DialogGuestSignUp signUp;
        final GoogleSignInAccount googleAccount;
        final RegisterSocialGoogle google;

        GoogleStatusCallback(DialogGuestSignUp signUp, GoogleSignInAccount googleAccount, RegisterSocialGoogle google) {
            this.signUp = signUp;
            this.googleAccount = googleAccount;
            this.google = google;
        }

        @Override
        public void onNewUser() {
            Intent addDetailSignUp = new Intent(signUp, PageSignUpSocialGuest.class);
            // A new user goes to PageSignUpSocialGuest with the Google payload under googleLabel
            // and the account email as the pre-register email.
            addDetailSignUp.putExtra(PageSignUpSocialGuest.SOCIAL_LOGIN_KEY, googleLabel);
            addDetailSignUp.putExtra(PageSignUpSocialGuest.EMAIL_PRE_REGISTER_KEY, googleAccount.getEmail());
            addDetailSignUp.putExtra(googleLabel, (new Gson()).toJson(google));
            signUp.startActivity(addDetailSignUp);
        }

        @Override
        public void onExistingAccount(String loginType, String status) {
            // Equal means the email already belongs to a Google account, so the device is
            // registered and the login follows; otherwise the reported method's flow restarts with
            // the account email.
            if (loginType.equals(status))
                signUp.registerDevice(new GoogleDeviceCallback(this));
            else
                signUp.handleAccountStatus(status, googleAccount.getEmail());
        }
    }

    class GoogleDeviceCallback implements DeviceRegisterCallback {
        final GoogleStatusCallback statusCallback;

        GoogleDeviceCallback(GoogleStatusCallback statusCallback) {
            this.statusCallback = statusCallback;
        }

        @Override
        public void onDeviceRegistered() {
            // The same account object is reused, so the login sends the ID token obtained at
            // sign-in.
            statusCallback.signUp.signInWithGoogle(statusCallback.googleAccount);
        }
    }
}
