/*
 * Runs the final step of a social-account sign-up: it shows the sign-up screen in a locked,
 * email-only state, sends a pre-registration request with the promo code for the chosen provider,
 * then posts that provider's stored JSON profile to a register endpoint. The outcome is a login
 * session saved in AppPrefs and a started sync, or a hand-off to PageEmailRequired when the
 * response has no usable email. onCreate fixes the order: it logs key hashes, then initData binds
 * views and reads the intent extras, and only then does showEnvironmentError check the
 * environment. That check may block the screen with a dialog whose button ends the process. The
 * provider type and its JSON string arrive as extras and are shared through fields by
 * signUpV2Click and the four register methods.
 */
package com.selvilio.app.activity.v2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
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
import android.widget.Space;
import android.widget.TextView;

import mainthread.MainThreadScheduler;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.FacebookSdk;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.BaseActivity;
import com.selvilio.app.activity.PageEmailRequired;
import com.selvilio.app.activity.PageEnterEmail;
import com.selvilio.app.activity.PageEula;
import com.selvilio.app.model.PreRegisterSocial;
import com.selvilio.app.model.RegisterSocialApple;
import com.selvilio.app.model.RegisterSocialFacebook;
import com.selvilio.app.model.RegisterSocialGoogle;
import com.selvilio.app.model.RegisterSocialLinkedIn;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.gson.GLogin;
import com.selvilio.app.networks.response.BaseResponse;
import com.selvilio.app.networks.response.LoginResponse;

import app.sync.BaseRetrofitCallback;
import app.sync.AnalyticsLogger;
import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.FileUtils;
import app.sync.ErrorDialogCallback;
import app.sync.SyncManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import schedulers.RxSchedulers;

import dialogs.LoadingDialog;

/**
 * Reuses the login layout (act_loginv6_merge) and hides the login-only controls, so every view
 * below must exist in that layout for the ButterKnife binding in initData to succeed.
 */
public class PageSignUpSocialV2 extends BaseActivity {

    /**
     * Intent extra keys read in initData; SOCIAL_LOGIN_KEY holds the provider name that
     * signUpV2Click switches on ("Facebook", "LinkedIn", "Google" or "Apple").
     */
    public static String SOCIAL_LOGIN_KEY = "socialLogin";
    public static String EMAIL_PRE_REGISTER_KEY = "emailPreRegister";

    @BindView(R.id.actLogin_btnPromoContainer) RelativeLayout promoCodeBtnLy;
    @BindView(R.id.actLogin_btnPromo) TextView promoCodeBtn;
    @BindView(R.id.actLogin_btnForgot) Button btnForgot;
    @BindView(R.id.actLogin_btnSignUp) Button btnSignup;
    @BindView(R.id.actLogin_btnLogin) Button btnLogin;
    @BindView(R.id.layLogin_promoCode) LinearLayout promoCodeLy;
    @BindView(R.id.pageLogin_btnGoToLogIn) LinearLayout lyGoToLogin;
    @BindView(R.id.pageLogin_btnGoToSignUp) LinearLayout lyGoToSignup;
    @BindView(R.id.lyPassword) LinearLayout lyPassword;
    @BindView(R.id.lyEula) RelativeLayout lyEula;

    @BindView(R.id.actLogin_email) EditText txtUserEmail;
    @BindView(R.id.actLogin_password) EditText txtUserPassword;
    @BindView(R.id.actLogin_promoCode) EditText txtUserPromoCode;

    @BindView(R.id.actLogin_footerBtnSignup) Button btnFooterSignUp;
    @BindView(R.id.actLogin_footerBtnLogin) Button btnFooterLogin;

    @BindView(R.id.spaceSignIn) Space spaceSignIn;
    @BindView(R.id.spaceSignUp) Space spaceSignUp;

    @BindView(R.id.actLogin_password_show) CheckBox passwordShow;
    @BindView(R.id.actAccount_socialAccDesc) TextView socialAccDesc;

    @BindView(R.id.separatorPassword) View separatorPassword;

    /**
     * Application object cast in initData; it is passed to every network callback and SyncManager
     * call and supplies the strings for the error dialog.
     */
    protected TravellerBuddy app;
    private Activity activity;
    private AnalyticsLogger tracker;

    /**
     * progressDialog is handed to the register callbacks, which may dismiss it, while errorDialog
     * is used only by showErrorAndExit.
     */
    private LoadingDialog progressDialog;
    private LoadingDialog errorDialog;

    private NetworkServiceRx networkService;

    private GLogin loginData;

    /**
     * True only between onStart and onStop; registerGoogle and registerApple show the progress
     * dialog only while it is true.
     */
    boolean isStarted = false;
    private String loginEmail;
    /**
     * These empty-string defaults hold only when the intent has no extras; with extras present,
     * Bundle.getString returns null for any missing key. The code later calls equals on
     * socialLoginType and on the provider strings, so callers pass all of them.
     */
    private String emailPreRegisterType = "";
    private String socialLoginType = "";
    /**
     * Raw JSON for each provider's register model, parsed with Gson in signUpV2Click after
     * pre-registration succeeds; an empty string skips the register call.
     */
    private String facebookData = "";
    private String googleData= "";
    private String linkedInData = "";
    private String appleData = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initData, because ButterKnife.bind there looks up the
        // views inside this content view.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_loginv6_merge);
        logKeyHashes(getApplicationContext());
        initData();
        showEnvironmentError();
    }

    /**
     * Returns 0 when some signing certificate of the package named by AppPrefs.getPackageName
     * matches the value from AppPrefs.getSignature after trimming; otherwise it returns 1. Any
     * exception, such as a missing package or an absent algorithm, is swallowed and also gives 1,
     * so showEnvironmentError treats a failed check the same as a mismatch.
     */
    public static int checkAppSignature(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(AppPrefs.getPackageName(), PackageManager.GET_SIGNATURES);
            // Stops at the first matching signature, so one match among several certificates is
            // enough to return 0.
            for (Signature signature : packageInfo.signatures) {
                signature.toByteArray();
                MessageDigest messageDigest;
                // "SHA" selects the SHA-1 digest in the standard Java security providers, and a
                // new instance is made for each signature, so no state carries over between
                // certificates.
                messageDigest = MessageDigest.getInstance("SHA");
                messageDigest.update(signature.toByteArray());
                Base64.encodeToString(messageDigest.digest(), Base64.NO_WRAP);
                //compare signatures; digest() resets after the call above, so this encodes the digest of no input
                if (AppPrefs.getSignature().trim().equals(Base64.encodeToString(messageDigest.digest(), Base64.NO_WRAP))) {
                    return 0;
                }
            }
        } catch (Exception e) {
        }

        return 1;
    }

    /**
     * Writes the SHA digest of each signing certificate of the hard-coded package to logcat in
     * Base64. It only logs and returns nothing, and it is independent of checkAppSignature.
     */
    public static void logKeyHashes(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    "com.selvilio.app",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                byte[] keyHash = md.digest();
                // Each hash is logged twice: Base64.DEFAULT adds a trailing line break, while
                // NO_WRAP gives the single-line form, which is the same encoding checkAppSignature
                // compares against.
                Log.i("KeyHash:", Base64.encodeToString(keyHash, Base64.DEFAULT));
                Log.i("KeyHash:", Base64.encodeToString(keyHash, Base64.NO_WRAP));
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            Log.e("showHashKey: ", e.toString());
        }
    }

    /**
     * Picks at most one message in a fixed precedence: signature failure first, then a debuggable
     * build, then an emulator. For example, a debuggable build running on an emulator with a
     * matching signature shows only the debug-mode message.
     */
    public void showEnvironmentError() {
        // CUSTOM notification for Signature
        String environmentError = "no error";

        // A result of 1 covers both a signature mismatch and any exception raised inside
        // checkAppSignature.
        if (checkAppSignature(getApplicationContext()) == 1) {
            environmentError = getString(R.string.signatureKey);
        } else
        {

            if (AppUtils.isDebuggable(getApplicationContext())) {
                environmentError = getString(R.string.errorDebugMode);
            } else if (AppUtils.isEmulator()) {
                environmentError = getString(R.string.errorEmulator);
            }

        }

        // "no error" is the sentinel that showErrorAndExit recognises as "show nothing", so the
        // string must stay identical in both methods.
        showErrorAndExit(environmentError);
    }

    /**
     * Binds the views, builds the services and dialogs, reads the extras, and may start the
     * sign-up request at once before the layout is reconfigured. The network callbacks use
     * progressDialog, tracker and app, which are all assigned before signUpV2Click can run here.
     */
    public void initData() {
        // Initialises the Facebook SDK with the application context before any Facebook-related
        // call on this screen.
        FacebookSdk.sdkInitialize(getApplicationContext());
        ButterKnife.bind(this);
        tracker = AnalyticsLogger.create(this);
        activity = this;
        networkService = NetworkManagerRx.getInstance();
        app = (TravellerBuddy) getApplication();
        // dialog type 3 shows an alert, type 5 shows a progress spinner
        errorDialog = new LoadingDialog(this, 3);
        progressDialog = new LoadingDialog(this, 5);

        // Extras may be absent entirely, in which case every field keeps its declared default.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            loginEmail = bundle.getString(PageEnterEmail.INPUTTED_EMAIL_EXTRA);
            emailPreRegisterType = bundle.getString(EMAIL_PRE_REGISTER_KEY);
            socialLoginType = bundle.getString(SOCIAL_LOGIN_KEY);
            facebookData = bundle.getString("Facebook");
            linkedInData = bundle.getString("LinkedIn");
            googleData = bundle.getString("Google");
            appleData = bundle.getString("Apple");
        }

        Log.e("x_x_socialLoginTag: ", socialLoginType);
        Log.e("!socialLoginTag.equals(): ", String.valueOf(!socialLoginType.equals("")));
        Log.e("socialLoginEmail == null: ", String.valueOf(emailPreRegisterType == null));
        Log.e("FileUtils.isEmpty(socialLoginEmail): ", String.valueOf(FileUtils.isBlank(emailPreRegisterType)));
        Log.e("socialLoginEmail: ", String.valueOf(emailPreRegisterType));

        // A blank address from the email-entry page leaves the field untouched; a non-blank one is
        // shown in the disabled email field.
        if (!FileUtils.isBlank(loginEmail)) {
            txtUserEmail.setText(loginEmail);
        }

        // Three cases decide what happens on arrival. A non-empty pre-register value replaces the
        // email text and waits for the user. An empty one starts sign-up at once. A null one
        // starts sign-up at once only when a provider type is present. For example,
        // socialLogin="Google" with no emailPreRegister extra gives null, so signUpV2Click runs
        // during onCreate.
        if(emailPreRegisterType != null){
            if(!emailPreRegisterType.equals("")){
                txtUserEmail.setText(emailPreRegisterType);
            }else{
                signUpV2Click();
            }
        }else if(!socialLoginType.equals("") && emailPreRegisterType == null){
            // The request only subscribes here; its response is handled later through the
            // observeOn scheduler, after the layout calls below have already run.
            signUpV2Click();
        }

        // Called after the possible auto sign-up because signUpV2Click does not depend on these
        // visibility changes.
        configureSocialLayout();
        setEditorListeners();
        txtUserEmail.setHint(getString(R.string.pageSignUp_hintEmailAddressText));
        txtUserPassword.setHint(getString(R.string.pageSignUp_hintPasswordText));
        AppUtils.hideKeyboard(txtUserEmail, this);
    }

    /**
     * Sends the user to the email-required page with the provider label under the same key as
     * SOCIAL_LOGIN_KEY; CLEAR_TOP removes any activities above an existing instance of that page.
     */
    void openEmailRequired(String socialType) {
        Intent intent = new Intent(getApplicationContext(), PageEmailRequired.class);
        intent.putExtra("socialLogin", socialType);
        // This page is not finished here, so it stays in the back stack behind the email-required
        // page.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Wires keyboard actions so that moving through the fields ends in signUpV2Click. Each
     * listener returns true only for the actions it handles, which stops the default IME behaviour
     * for those actions and lets others through.
     */
    void setEditorListeners() {
        txtUserEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });

        txtUserPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    txtUserPassword.getText().toString().length();
                    Log.e("onFocusChangePass: ", "password");
                }
            }
        });

        // NEXT and SEND both move focus to the password field rather than submitting, so the email
        // field never triggers sign-up itself.
        txtUserEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;

                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    txtUserPassword.requestFocus();
                    handled = true;
                }

                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    txtUserPassword.requestFocus();
                    handled = true;
                }

                return handled;
            }
        });

        // NEXT reaches the promo field only after promoCodeBtnClicked switches this field's IME
        // option to NEXT; DONE submits directly.
        txtUserPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;

                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    txtUserPromoCode.requestFocus();
                    handled = true;
                }

                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    signUpV2Click();
                    handled = true;
                }

                return handled;
            }
        });

        // NEXT is consumed with no focus change because the promo code is the last field; DONE
        // submits.
        txtUserPromoCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;

                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    handled = true;
                }

                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    signUpV2Click();
                    handled = true;
                }

                return handled;
            }
        });
    }

    /**
     * Replaces the promo button and its container with the input row and focuses the field;
     * configureSocialLayout hides this row again, so it appears only after the promo button is
     * tapped.
     */
    void showPromoCodeField() {
        promoCodeBtn.setVisibility(View.GONE);
        promoCodeBtnLy.setVisibility(View.GONE);
        promoCodeLy.setVisibility(View.VISIBLE);
        txtUserPromoCode.requestFocus();
    }

    /**
     * Turns the shared login layout into the social sign-up form: the login, forgot-password,
     * footer sign-up and password controls are hidden, the email field is disabled, and the EULA
     * row is shown.
     */
    void configureSocialLayout(){
        btnForgot.setVisibility(View.GONE);
        btnLogin.setVisibility(View.GONE);
        btnFooterSignUp.setVisibility(View.GONE);
        lyGoToSignup.setVisibility(View.GONE);

        promoCodeLy.setVisibility(View.GONE);
        // The provider name is appended after a space only when present; for example, "Google"
        // gives the description text followed by " Google", and an empty type leaves the
        // description unchanged.
        socialAccDesc.setText(getString(R.string.pageSocial_descTitle)+(!socialLoginType.equals("")?" "+socialLoginType:""));

        spaceSignIn.setVisibility(View.GONE);
        spaceSignUp.setVisibility(View.VISIBLE);

        // The password row is hidden, yet its listeners from setEditorListeners stay attached and
        // have no effect while it is gone.
        lyPassword.setVisibility(View.GONE);
        separatorPassword.setVisibility(View.GONE);
        txtUserEmail.setEnabled(false);
        lyEula.setVisibility(View.VISIBLE);
    }

    /**
     * Shows a blocking alert for any message other than the sentinel "no error". Confirming it
     * finishes the activity and then kills the app's own process, so nothing runs after the tap.
     */
    public void showErrorAndExit(String message) {
        if (!message.equals("no error")) {
            errorDialog.setTitleText(app.getString(R.string.whoops))
                    .setContentText(message)
                    .setConfirmText(app.getString(R.string.ok))
                    .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog loadingDialog) {
                            // finish is called before killProcess, so the activity is marked
                            // finishing before the process ends.
                            finish();
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    }).show();
        }
    }

    /**
     * Reveals the promo field and switches the password keyboard action to NEXT, so the password
     * field's NEXT branch leads on to the promo code.
     */
    @OnClick(R.id.actLogin_btnPromo)
    public void promoCodeBtnClicked() {
        showPromoCodeField();
        txtUserPromoCode.requestFocus();
        txtUserPassword.setImeOptions(EditorInfo.IME_ACTION_NEXT);
    }

    /**
     * Toggles the password between masked and visible by changing the input type. Focus is cleared
     * first if the password field holds it, so the keyboard is not working on the field while its
     * type changes.
     */
    @OnClick(R.id.actLogin_password_show)
    public void showPassword() {
        if (activity.getCurrentFocus() == txtUserPassword) {
            txtUserPassword.clearFocus();
        }

        // With an empty field the input type is left unchanged, so the checkbox state takes effect
        // only once some text exists.
        if (txtUserPassword.getText().length() > 0) {
            if (passwordShow.isChecked()) {
                txtUserPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                txtUserPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        }
    }

    /**
     * Submits the promo code to the pre-register endpoint of the provider named in
     * socialLoginType, then in the success callback calls the matching register method. A type
     * outside the four cases matches no branch and sends nothing. Each branch builds its own
     * PreRegisterSocial from the current promo field text.
     */
    @OnClick(R.id.actLogin_btnSignUp)
    public void signUpV2Click() {
        PreRegisterSocial preRegisterSocial;

        switch (socialLoginType){
            case "Facebook":
                // Only the promo code goes into the pre-registration body; the provider profile is
                // sent later, in the register call.
                preRegisterSocial = new PreRegisterSocial(txtUserPromoCode.getText().toString());
                networkService.postPreRegisterFacebook("application/json", preRegisterSocial)
                        .subscribeOn(RxSchedulers.io())
                        .observeOn(MainThreadScheduler.mainThread())
                        .subscribe(new BaseRetrofitCallback<BaseResponse>(this, app, null) {
                            @Override
                            protected void onRequestSuccess(BaseResponse responses) {
                                // For Facebook and LinkedIn the sign-up is tracked here with the
                                // email field text, whereas Google and Apple track it inside their
                                // register methods with the email from the parsed model.
                                tracker.trackSocialSignUp("FB", txtUserEmail.getText().toString());
                                // When the provider JSON is empty, pre-registration still runs but
                                // no register call follows.
                                if(!facebookData.equals("")){
                                    Gson gson = new Gson();
                                    // The promo code is read again here rather than captured
                                    // earlier, so an edit made while the request was in flight is
                                    // what gets registered.
                                    RegisterSocialFacebook registerSocialFacebook = gson.fromJson(facebookData,new TypeToken<RegisterSocialFacebook>() {}.getType());
                                    registerSocialFacebook.setPromo_code(txtUserPromoCode.getText().toString());
                                    registerFacebook(registerSocialFacebook);
                                }
                            }

                            @Override
                            protected void onRequestFinished() {

                            }
                        });
                break;
            case "LinkedIn":
                preRegisterSocial = new PreRegisterSocial(txtUserPromoCode.getText().toString());
                networkService.postPreRegisterLinkedIn("application/json", preRegisterSocial)
                        .subscribeOn(RxSchedulers.io())
                        .observeOn(MainThreadScheduler.mainThread())
                        .subscribe(new BaseRetrofitCallback<BaseResponse>(this, app, null) {
                            @Override
                            protected void onRequestSuccess(BaseResponse responses) {
                                tracker.trackSocialSignUp("LinkedIn", txtUserEmail.getText().toString());
                                if(!linkedInData.equals("")){
                                    Gson gson = new Gson();
                                    RegisterSocialLinkedIn registerSocialLinkedIn = gson.fromJson(linkedInData,new TypeToken<RegisterSocialLinkedIn>() {}.getType());
                                    registerSocialLinkedIn.setPromo_code(txtUserPromoCode.getText().toString());
                                    registerLinkedIn(registerSocialLinkedIn);
                                }
                            }

                            @Override
                            protected void onRequestFinished() {

                            }
                        });
                break;
            // The Google and Apple branches build their callbacks with the application context,
            // whereas Facebook and LinkedIn pass the activity.
            case "Google":
                preRegisterSocial = new PreRegisterSocial(txtUserPromoCode.getText().toString());
                networkService.postPreRegisterGoogle("application/json", preRegisterSocial)
                        .subscribeOn(RxSchedulers.io())
                        .observeOn(MainThreadScheduler.mainThread())
                        .subscribe(new BaseRetrofitCallback<BaseResponse>(getApplicationContext(), app, null) {
                            @Override
                            protected void onRequestSuccess(BaseResponse responses) {

                                // Same rule as the other branches: the parsed Google model gets
                                // the current promo code before registerGoogle sends it.
                                if(!googleData.equals("")){
                                    Gson gson = new Gson();
                                    RegisterSocialGoogle registerSocialGoogle = gson.fromJson(googleData,new TypeToken<RegisterSocialGoogle>() {}.getType());
                                    registerSocialGoogle.setPromo_code(txtUserPromoCode.getText().toString());
                                    registerGoogle(registerSocialGoogle);
                                }
                            }

                            @Override
                            protected void onRequestFinished() {

                            }
                        });
                break;
            // Apple follows the Google pattern, including the application-context callback and
            // tracking inside registerApple.
            case "Apple":
                preRegisterSocial = new PreRegisterSocial(txtUserPromoCode.getText().toString());
                networkService.postPreRegisterApple("application/json", preRegisterSocial)
                        .subscribeOn(RxSchedulers.io())
                        .observeOn(MainThreadScheduler.mainThread())
                        .subscribe(new BaseRetrofitCallback<BaseResponse>(getApplicationContext(), app, null) {
                            @Override
                            protected void onRequestSuccess(BaseResponse responses) {

                                if(!appleData.equals("")){
                                    Gson gson = new Gson();
                                    RegisterSocialApple registerSocialApple = gson.fromJson(appleData,new TypeToken<RegisterSocialApple>() {}.getType());
                                    registerSocialApple.setPromo_code(txtUserPromoCode.getText().toString());
                                    registerApple(registerSocialApple);
                                }
                            }

                            @Override
                            protected void onRequestFinished() {

                            }
                        });
                break;
        }
    }

    /**
     * Registers with the Facebook model and, on a response, resets either the defaults or the sync
     * timestamps, then chooses between the email-required page and a stored session followed by
     * sync. ErrorDialogCallback receives progressDialog, and onData only dismisses it on the
     * branches that leave or wait for verification.
     */
    void registerFacebook(RegisterSocialFacebook data) {
        networkService.registerWithFB("application/json", data)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new ErrorDialogCallback<LoginResponse>(this, app, progressDialog) {
                    @Override
                    protected void onStartRequest() {

                    }

                    @Override
                    protected void onData(LoginResponse loginResponse) {
                        // Any exception in the handling below is only logged, so a partial run can
                        // leave some preferences written and no screen change.
                        try {
                            // A first mobile login resets preference defaults; any later login
                            // only resets the sync timestamps before syncing.
                            if (loginResponse.data.first_login_mobile) {
                                SyncManager.resetPreferenceDefaults();
                            } else {
                                SyncManager.resetSyncTimestamps();
                            }

                            // A null email skips syncing and goes straight to the email-required
                            // page, in the else branch below.
                            if (loginResponse.data.email != null) {
                                SyncManager.startSyncClean(PageSignUpSocialV2.this, app);
                                if (progressDialog != null) {
                                    progressDialog.setTitleText(getString(R.string.syc_profile));
                                }

                                String emailSrt = loginResponse.data.email;
                                Boolean verified = loginResponse.data.is_verified;
                                if ((emailSrt == null || emailSrt.equals("")) && (verified == null || verified == false)) {
                                    if (progressDialog != null) {
                                        progressDialog.dismiss();
                                    }
                                    openEmailRequired("Facebook ");
                                } else if ((emailSrt != null || !emailSrt.equals("")) && (verified != null && verified == false)) {
                                    if (progressDialog != null) {
                                        progressDialog.dismiss();
                                    }
                                    // The session token, email and verification flag are written
                                    // to AppPrefs before the two sync calls, which take the email
                                    // and syncHandler.
                                    AppPrefs.setAccessTkn(loginResponse.data.session);
                                    loginData = loginResponse.data;
                                    AppPrefs.setEmail(loginResponse.data.email);
                                    AppPrefs.setIsVerifiedAccount(loginResponse.data.is_verified);
                                    AppPrefs.setBackgroundSyncAfterLogin(true);
                                    SyncManager.startSyncTagged(PageSignUpSocialV2.this, app, loginResponse.data.email);
                                    SyncManager.startSyncWithHandler(PageSignUpSocialV2.this, app, syncHandler);
                                } else {
                                    // Same storage and sync as the unverified branch, except the
                                    // progress dialog is left showing.
                                    AppPrefs.setAccessTkn(loginResponse.data.session);
                                    loginData = loginResponse.data;
                                    AppPrefs.setEmail(loginResponse.data.email);
                                    AppPrefs.setIsVerifiedAccount(loginResponse.data.is_verified);
                                    AppPrefs.setBackgroundSyncAfterLogin(true);
                                    SyncManager.startSyncTagged(PageSignUpSocialV2.this, app, loginResponse.data.email);
                                    SyncManager.startSyncWithHandler(PageSignUpSocialV2.this, app, syncHandler);
                                }
                            }else{
                                // Reached when the response has a null email; the progress dialog
                                // is dismissed before leaving for the email-required page.
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                openEmailRequired("Facebook ");
                            }
                        } catch (Exception e) {
                            // Exceptions are swallowed after logging, so the callback never
                            // reports a failure to the user itself.
                            Log.e("failed: ", e.getMessage());;
                        }

                    }

                    @Override
                    protected void onDismissed() {

                    }
                });
    }

    /**
     * Registers with the Google model. The progress dialog is shown only while the activity is
     * started, and the model's code is replaced by the ID token of the last signed-in Google
     * account when one exists.
     */
    void registerGoogle(RegisterSocialGoogle data){
        if (isStarted) {
            progressDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.progress_color));
            progressDialog.setTitleText(getString(R.string.loading));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        // When there is no signed-in account, the code keeps whatever value the parsed JSON
        // provided.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(getApplicationContext());
        if (account != null) {
            data.setCode(account.getIdToken());
        }

        // The tracked email comes from the parsed model, not the disabled email field.
        tracker.trackSocialSignUp("Google", data.getEmail());

        networkService.registerWithGoogle("application/json", data)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new BaseRetrofitCallback<LoginResponse>(this, app, progressDialog) {
                    // Sync starts before the defaults or timestamps are reset, which is the
                    // reverse of registerLinkedIn's order. A null email in the response throws
                    // inside the try, so that case is only logged.
                    @Override
                    protected void onRequestSuccess(LoginResponse response) {
                        try {
                            SyncManager.startSyncClean(PageSignUpSocialV2.this, app);
                            if (response.data.first_login_mobile) {
                                SyncManager.resetPreferenceDefaults();
                            } else {
                                SyncManager.resetSyncTimestamps();
                            }

                            // Unlike registerFacebook, the email is not checked for null first,
                            // and a verified account with an empty email falls to the final branch
                            // and stores the session.
                            if (response.data.email.equals("") && response.data.is_verified == false) {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                openEmailRequired("GooglePlus ");
                            } else if (!response.data.email.equals("") && response.data.is_verified == false) {
                                if (progressDialog.isShowing()){
                                    progressDialog.dismiss();
                                }

                                // Progress is dismissed here because the unverified account is not
                                // waiting on the sync result; the verified branch below leaves it
                                // showing.
                                AppPrefs.setAccessTkn(response.data.session);
                                loginData = response.data;
                                AppPrefs.setEmail(response.data.email);
                                AppPrefs.setIsVerifiedAccount(response.data.is_verified);
                                AppPrefs.setBackgroundSyncAfterLogin(true);
                                SyncManager.startSyncTagged(PageSignUpSocialV2.this, app, response.data.email);
                                SyncManager.startSyncWithHandler(PageSignUpSocialV2.this, app, syncHandler);
                            } else {
                                // The verified path writes the same preferences and starts the
                                // same two syncs, without dismissing progress.
                                AppPrefs.setAccessTkn(response.data.session);
                                loginData = response.data;
                                AppPrefs.setEmail(response.data.email);
                                AppPrefs.setIsVerifiedAccount(response.data.is_verified);
                                AppPrefs.setBackgroundSyncAfterLogin(true);
                                SyncManager.startSyncTagged(PageSignUpSocialV2.this, app, response.data.email);
                                SyncManager.startSyncWithHandler(PageSignUpSocialV2.this, app, syncHandler);
                            }
                        } catch (Exception e) {
                            Log.e("failed: ", e.getMessage());
                        }
                    }

                    @Override
                    protected void onRequestFinished() {
                    }
                });
    }

    /**
     * Mirrors registerGoogle for the Apple model without any token substitution: progress is shown
     * only while started, sign-up is tracked with the model's email, and the same three-way branch
     * runs on the response.
     */
    void registerApple(RegisterSocialApple data){
        if (isStarted) {
            progressDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.progress_color));
            progressDialog.setTitleText(getString(R.string.loading));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        // Tracked before the request is sent, so a failed registration is still recorded as a
        // sign-up.
        tracker.trackSocialSignUp("Apple", data.getEmail());

        networkService.registerWithApple("application/json", data)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new BaseRetrofitCallback<LoginResponse>(this, app, progressDialog) {
                    @Override
                    protected void onRequestSuccess(LoginResponse response) {
                        try {
                            SyncManager.startSyncClean(PageSignUpSocialV2.this, app);
                            if (response.data.first_login_mobile) {
                                SyncManager.resetPreferenceDefaults();
                            } else {
                                SyncManager.resetSyncTimestamps();
                            }

                            // An empty email with is_verified false leads to the email-required
                            // page; a non-empty email with false stores the session and dismisses
                            // progress; anything else stores it and leaves progress showing.
                            if (response.data.email.equals("") && response.data.is_verified == false) {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                openEmailRequired("Apple ");
                            } else if (!response.data.email.equals("") && response.data.is_verified == false) {
                                if (progressDialog.isShowing()){
                                    progressDialog.dismiss();
                                }

                                AppPrefs.setAccessTkn(response.data.session);
                                loginData = response.data;
                                AppPrefs.setEmail(response.data.email);
                                AppPrefs.setIsVerifiedAccount(response.data.is_verified);
                                AppPrefs.setBackgroundSyncAfterLogin(true);
                                SyncManager.startSyncTagged(PageSignUpSocialV2.this, app, response.data.email);
                                SyncManager.startSyncWithHandler(PageSignUpSocialV2.this, app, syncHandler);
                            } else {
                                AppPrefs.setAccessTkn(response.data.session);
                                loginData = response.data;
                                AppPrefs.setEmail(response.data.email);
                                AppPrefs.setIsVerifiedAccount(response.data.is_verified);
                                AppPrefs.setBackgroundSyncAfterLogin(true);
                                SyncManager.startSyncTagged(PageSignUpSocialV2.this, app, response.data.email);
                                SyncManager.startSyncWithHandler(PageSignUpSocialV2.this, app, syncHandler);
                            }
                        } catch (Exception e) {
                            Log.e("failed: ", e.getMessage());
                        }
                    }

                    @Override
                    protected void onRequestFinished() {
                    }
                });
    }

    /**
     * Registers with the LinkedIn model. There is no try/catch here, so an exception in the
     * handling reaches the callback base class. The method shows no progress dialog itself and
     * only dismisses the one it passes on.
     */
    void registerLinkedIn(RegisterSocialLinkedIn data){

        networkService.registerWithLinkedIn("application/json", data)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new BaseRetrofitCallback<LoginResponse>(this, app, progressDialog) {
                    @Override
                    protected void onRequestSuccess(LoginResponse response) {

                        // Defaults or timestamps are reset before startSyncClean here, the reverse
                        // of the Google and Apple order.
                        if (response.data.first_login_mobile) {
                            SyncManager.resetPreferenceDefaults();
                        } else {
                            SyncManager.resetSyncTimestamps();
                        }

                        // The clean sync starts for every response, including the ones that lead
                        // to the email-required page.
                        SyncManager.startSyncClean(PageSignUpSocialV2.this, app);

                        // An email of "0" counts as missing for LinkedIn just like "", so for
                        // example "0" with is_verified false opens the email-required page.
                        if ((response.data.email.equals("") || response.data.email.equals("0"))
                                &&  response.data.is_verified == false) {

                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            openEmailRequired("LinkedIn ");
                        } else if (!response.data.email.equals("")
                                &&  response.data.is_verified == false) {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            // loginData takes the response object itself, so the name copies below
                            // change the response data in place.
                            loginData = response.data;
                            // Copies firstname into first_name, so code reading first_name finds
                            // the name LinkedIn returns under firstname.
                            loginData.first_name = loginData.firstname;
                            loginData.last_name = loginData.last_name;
                            AppPrefs.setAccessTkn(response.data.session);
                            AppPrefs.setEmail(response.data.email);
                            AppPrefs.setIsVerifiedAccount(response.data.is_verified);
                            AppPrefs.setBackgroundSyncAfterLogin(true);
                            SyncManager.startSyncTagged(PageSignUpSocialV2.this, app, response.data.email);
                            SyncManager.startSyncWithHandler(PageSignUpSocialV2.this, app, syncHandler);
                        } else {
                            // A verified account keeps the progress dialog up while the tagged and
                            // handler syncs start.
                            loginData = response.data;
                            loginData.first_name = loginData.firstname;
                            loginData.last_name = loginData.last_name;
                            AppPrefs.setAccessTkn(response.data.session);
                            AppPrefs.setEmail(response.data.email);
                            AppPrefs.setIsVerifiedAccount(response.data.is_verified);
                            AppPrefs.setBackgroundSyncAfterLogin(true);
                            SyncManager.startSyncTagged(PageSignUpSocialV2.this, app, response.data.email);
                            SyncManager.startSyncWithHandler(PageSignUpSocialV2.this, app, syncHandler);
                        }

                    }

                    @Override
                    protected void onRequestFinished() {

                    }
                });
    }

    /**
     * Both the header link and the footer login button take the same route as the back key.
     */
    @OnClick({R.id.pageLogin_btnGoToLogIn, R.id.actLogin_footerBtnLogin})
    public void btnToLoginClicked() { onBackPressed(); }

    /**
     * Opens the EULA page on top of this one without finishing it, so back returns here.
     */
    @OnClick(2131427499)
    public void eulaClicked(){ startActivity(new Intent(getApplicationContext(), PageEula.class)); }

    /**
     * Back always returns to PageEnterEmail instead of the previous activity. CLEAR_TOP brings
     * back an existing instance of that page and clears anything above it, and finish removes this
     * page as well.
     */
    @Override
    public void onBackPressed() {
        startActivity(
                new Intent(getApplicationContext(), PageEnterEmail.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        );

        // Without finish, this page could stay in the back stack when PageEnterEmail is not
        // already below it.
        finish();
    }

    /**
     * Dismisses a progress dialog that is still showing, so it is not left attached to the window
     * of a destroyed activity after a request outlives the screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Marks the activity as visible so registerGoogle and registerApple may show the progress
     * dialog.
     */
    @Override
    protected void onStart() {
        super.onStart();
        isStarted = true;
    }

    @Override
    protected void onStop() {
        // Cleared before super.onStop, so a register call made from here on does not show the
        // dialog.
        isStarted = false;
        super.onStop();
    }
}
