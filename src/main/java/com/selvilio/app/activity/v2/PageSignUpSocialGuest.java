/*
 * Turns a guest into a registered account through a social provider (Apple, Facebook, Google or
 * LinkedIn), whose profile arrives as a JSON string in the launching intent. onCreate logs the
 * signing key hashes and runs initialize, which reads the extras, may start sign-up at once, and
 * hides most of the login layout to leave a read-only email form. It then checks the signature,
 * debug flag and emulator, and any failure ends the process. Sign-up takes two requests:
 * signUpV2Click posts a pre-registration carrying the promo code, and its success callback decodes
 * the provider JSON and calls the matching signUp method. That response either sends the user to
 * the email-required page or stores the account in AppPrefs, starts syncing and closes the page.
 */
package com.selvilio.app.activity.v2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.BaseActivity;
import com.selvilio.app.activity.PageEmailRequiredGuest;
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

import app.sync.AnalyticsLogger;
import app.sync.BaseRetrofitCallback;
import app.sync.AppUtils;
import app.sync.FileUtils;
import app.sync.ErrorDialogCallback;
import app.sync.AppPrefs;
import app.sync.SyncManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import schedulers.RxSchedulers;

import dialogs.LoadingDialog;

public class PageSignUpSocialGuest extends BaseActivity {

    /**
     * Cast from getApplication in initialize, then passed to every network callback and to each
     * SyncManager call.
     */
    protected TravellerBuddy app;
    /**
     * Its value must be exactly "Apple", "Facebook", "Google" or "LinkedIn" to match a case in
     * signUpV2Click. It is also appended to the description text in configureSocialLayout.
     */
    public static String SOCIAL_LOGIN_EXTRA = "socialLogin";
    /**
     * Whether this extra is missing, empty or non-empty decides in initialize whether sign-up
     * starts right away or waits for the user.
     */
    public static String EMAIL_PRE_REGISTER_EXTRA = "emailPreRegister";
    /**
     * The names the guest sign-up dialog writes these two extras under.
     */
    public static String SOCIAL_LOGIN_KEY = SOCIAL_LOGIN_EXTRA;
    public static String EMAIL_PRE_REGISTER_KEY = EMAIL_PRE_REGISTER_EXTRA;
    /**
     * Extra of PageEnterEmail: an address a guest typed that already has an account, filled in
     * there and submitted at once.
     */
    public static String EMAIL_KEY = "guestEmail";

    /**
     * All bound views are null until ButterKnife.bind runs in initialize, so nothing may touch
     * them before that call.
     */
    @BindView(R.id.actLogin_email)
    EditText txtUserEmail;
    @BindView(R.id.actLogin_password)
    EditText txtUserPassword;
    @BindView(R.id.actLogin_promoCode)
    EditText txtUserPromoCode;

    @BindView(R.id.actLogin_btnPromoContainer)
    RelativeLayout promoCodeBtnLy;
    @BindView(R.id.actLogin_btnPromo)
    TextView promoCodeBtn;

    @BindView(R.id.actAccount_socialAccDesc)
    TextView socialAccDesc;

    @BindView(R.id.spaceSignUp)
    Space spaceSignUp;
    @BindView(R.id.spaceSignIn)
    Space spaceSignIn;

    @BindView(R.id.actLogin_password_show)
    CheckBox passwordShow;

    @BindView(R.id.actLogin_footerBtnLogin)
    Button btnFooterLogin;
    @BindView(R.id.actLogin_footerBtnSignup)
    Button btnFooterSignUp;
    @BindView(R.id.actLogin_btnLogin)
    Button btnLogin;
    @BindView(R.id.actLogin_btnSignUp)
    Button btnSignup;
    @BindView(R.id.actLogin_btnForgot)
    Button btnForgot;

    @BindView(R.id.layLogin_promoCode)
    LinearLayout promoCodeLy;

    @BindView(R.id.lyPassword)
    LinearLayout lyPassword;
    @BindView(R.id.separatorPassword)
    View separatorPassword;

    @BindView(R.id.lyEula)
    RelativeLayout lyEula;

    @BindView(R.id.pageLogin_btnGoToLogIn)
    LinearLayout lyGoToLogin;
    @BindView(R.id.pageLogin_btnGoToSignUp)
    LinearLayout lyGoToSignup;

    private Activity activity;
    private AnalyticsLogger tracker;
    private NetworkServiceRx networkService;
    /**
     * errorDialog is used only by showError. progressDialog is also handed to the network
     * callbacks and dismissed in onDestroy.
     */
    private LoadingDialog errorDialog;
    private LoadingDialog progressDialog;
    /**
     * True only between onStart and onStop. signUpApple and signUpGoogle show the progress dialog
     * only while it is set.
     */
    boolean isStarted = false;

    private String preRegisterEmail = "";
    private String socialLoginType = "";
    /**
     * Provider profiles as JSON, read from extras keyed by the provider name. Each is decoded only
     * after its pre-registration succeeds, and an empty string skips sign-up for that provider.
     */
    private String facebookJson = "";
    private String googleJson = "";
    private String linkedInJson = "";
    private String appleJson = "";
    /**
     * Replaced with the response user on each successful sign-up that does not redirect to the
     * email-required page.
     */
    private GLogin loginUser;
    /**
     * Address handed over by PageEnterEmail. initialize shows it in the email field, but a
     * non-empty pre-register email written later takes its place.
     */
    private String email;

    /**
     * Logs the Base64 SHA digest of each certificate that signs the fixed package name. Each
     * digest is logged twice, and the two lines differ only in wrapping. Errors are logged and
     * swallowed, so this never throws. onCreate calls it every time.
     */
    public static void printKeyHashes(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    "com.selvilio.app",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md;
                // "SHA" is the standard alias for SHA-1.
                md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                byte[] digest = md.digest();
                // Flag 0 is Base64.DEFAULT, which ends the text with a line break. The NO_WRAP
                // line below has none.
                String something = new String(Base64.encode(digest, 0));
                Log.i("KeyHash:", something);
                Log.i("KeyHash:", new String(Base64.encode(digest, Base64.NO_WRAP)));

            }
        } catch (PackageManager.NameNotFoundException e1) {
            Log.e("showHashKey: ", e1.toString());
        } catch (NoSuchAlgorithmException e) {
            Log.e("showHashKey: ", e.toString());
        }
    }

    // 0 when the stored signature matches, 1 otherwise
    public static int checkSignature(Context mcontext) {
        // The package name comes from AppPrefs, not the fixed name used by printKeyHashes. Any
        // exception in this block, such as an unknown package or a missing algorithm, lands in the
        // empty catch and falls through to 1.
        try {
            Signature[] signatureList;
            PackageInfo packageInfo = mcontext.getPackageManager().getPackageInfo(AppPrefs.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            signatureList = packageInfo.signatures;
            for (Signature signature : signatureList) {
                byte[] signatureBytes = signature.toByteArray();
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String currentSignature = Base64.encodeToString(md.digest(), Base64.NO_WRAP);
                if (AppPrefs.getSignature().trim().equals(Base64.encodeToString(md.digest(), Base64.NO_WRAP))) {
                    return 0;
                }
            }
        } catch (Exception e) {
        }

        // Reached when the certificate list is empty, when no certificate matched or when anything
        // threw. checkEnvironment treats all three as a signature failure.
        return 1;
    }

    /**
     * Both the go-to-login and go-to-signup links just leave the page through onBackPressed, so
     * the tutorial flag is set on this path too.
     */
    @OnClick({R.id.pageLogin_btnGoToLogIn, R.id.pageLogin_btnGoToSignUp})
    public void btnToLoginClicked() {
        onBackPressed();
    }

    /**
     * Leaves the disabled email field, the EULA row and the sign-up spacer visible. The disabled
     * field stops the user from editing the address filled in from the extras. For a
     * socialLoginType of "Google" the description becomes the title string + " Google". For an
     * empty type it is the title alone.
     */
    void configureSocialLayout() {
        btnForgot.setVisibility(View.GONE);
        btnLogin.setVisibility(View.GONE);
        btnFooterSignUp.setVisibility(View.GONE);
        lyGoToSignup.setVisibility(View.GONE);
        promoCodeLy.setVisibility(View.GONE);
        socialAccDesc.setText(getString(R.string.pageSocial_descTitle) + (!socialLoginType.equals("") ? " " + socialLoginType : ""));
        spaceSignIn.setVisibility(View.GONE);
        spaceSignUp.setVisibility(View.VISIBLE);
        lyPassword.setVisibility(View.GONE);
        separatorPassword.setVisibility(View.GONE);
        txtUserEmail.setEnabled(false);
        lyEula.setVisibility(View.VISIBLE);
    }

    /**
     * The "no error" sentinel from checkEnvironment shows nothing. Any other text opens a dialog
     * whose confirm sets the tutorial flag, finishes and kills the process, so the app cannot
     * carry on past a failed check.
     */
    public void showError(String msg) {
        if (!msg.equals("no error")) {
            errorDialog.setTitleText(app.getString(R.string.whoops))
                    .setContentText(msg)
                    .setConfirmText(app.getString(R.string.ok))
                    .setConfirmClickListener(new LoadingDialog.DialogClickListener() {

                        @Override
                        public void onClick(LoadingDialog dialog) {
                            AppPrefs.setCanShowTutorial(true);
                            finish();
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    }).show();
        }
    }

    /**
     * Called from the Apple pre-registration callback. It shows the progress dialog only when the
     * page is started, logs the sign-up, then posts the decoded profile with the promo code.
     */
    void signUpApple(RegisterSocialApple appleData) {
        if (isStarted) {
            progressDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.progress_color));
            progressDialog.setTitleText(getString(R.string.loading));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
        tracker.logSignUp("Apple", appleData.getEmail());

        // The request runs on the io scheduler, and results come back on the main thread so the
        // callback can touch dialogs and prefs.
        networkService.postUserGuestSignUpSocialApple("application/json", appleData).subscribeOn(RxSchedulers.io()).observeOn(MainThreadScheduler.mainThread()).subscribe(new BaseRetrofitCallback<LoginResponse>(this, app, progressDialog) {

            @Override
            protected void onRequestSuccess(LoginResponse response) {
                try {
                    if (response.data.email.equals("") && !response.data.is_verified) {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                        openEmailRequired("Apple ");
                    } else if (!response.data.email.equals("") && !response.data.is_verified) {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                        loginUser = response.data;
                        AppPrefs.setEmail(response.data.email);
                        AppPrefs.setIsVerifiedAccount(response.data.is_verified);
                        AppPrefs.setIsGuest(false);
                        SyncManager.startSyncTagged(PageSignUpSocialGuest.this, app, response.data.email);

                        SyncManager.startSyncTips(PageSignUpSocialGuest.this, app);
                        SyncManager.startSync(PageSignUpSocialGuest.this, app);

                    } else {
                        loginUser = response.data;
                        AppPrefs.setEmail(response.data.email);
                        AppPrefs.setIsVerifiedAccount(response.data.is_verified);
                        AppPrefs.setIsGuest(false);
                        SyncManager.startSyncTagged(PageSignUpSocialGuest.this, app, response.data.email);

                        SyncManager.startSyncTips(PageSignUpSocialGuest.this, app);
                        SyncManager.startSync(PageSignUpSocialGuest.this, app);

                    }
                    // Runs after every branch, including the redirect, which has already finished
                    // the page itself.
                    AppPrefs.setCanShowTutorial(true);
                    finish();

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
     * Unlike the Apple and Google paths, this shows no progress dialog and does no tracking, since
     * the Facebook pre-register callback has already logged the sign-up. The callback type is
     * ErrorDialogCallback, with onData as the success hook.
     */
    void signUpFacebook(RegisterSocialFacebook regData) {

        // The language comes from the system configuration, which gives the device language rather
        // than any locale the app may set.
        regData.setLanguage_code(Resources.getSystem().getConfiguration().locale.getLanguage());

        networkService.postUserGuestSignUpSocialFb("application/json", regData).subscribeOn(RxSchedulers.io()).observeOn(MainThreadScheduler.mainThread()).subscribe(new ErrorDialogCallback<LoginResponse>(this, app, progressDialog) {

            @Override
            protected void onData(LoginResponse aVoid) {
                try {

                    // A null email skips the checks below and goes straight to the email-required
                    // page through the outer else.
                    if (aVoid.data.email != null) {
                        if (progressDialog != null)
                            progressDialog.setTitleText(getString(R.string.syc_profile));

                        if ((aVoid.data.email == null || aVoid.data.email.equals("")) && (aVoid.data.is_verified == null || !aVoid.data.is_verified)) {
                            if (progressDialog != null)
                                progressDialog.dismiss();
                            openEmailRequired("Facebook ");
                        } else if ((aVoid.data.email != null || !aVoid.data.email.equals("")) && aVoid.data.is_verified != null && !aVoid.data.is_verified) {
                            if (progressDialog != null)
                                progressDialog.dismiss();
                            loginUser = aVoid.data;
                            AppPrefs.setEmail(aVoid.data.email);
                            AppPrefs.setIsVerifiedAccount(aVoid.data.is_verified);
                            AppPrefs.setIsGuest(false);
                            SyncManager.startSyncTagged(PageSignUpSocialGuest.this, app, aVoid.data.email);

                            SyncManager.startSyncTips(PageSignUpSocialGuest.this, app);
                            SyncManager.startSync(PageSignUpSocialGuest.this, app);
                        } else {
                            loginUser = aVoid.data;
                            AppPrefs.setEmail(aVoid.data.email);
                            AppPrefs.setIsVerifiedAccount(aVoid.data.is_verified);
                            AppPrefs.setIsGuest(false);
                            SyncManager.startSyncTagged(PageSignUpSocialGuest.this, app, aVoid.data.email);

                            SyncManager.startSyncTips(PageSignUpSocialGuest.this, app);
                            SyncManager.startSync(PageSignUpSocialGuest.this, app);
                        }
                    } else {
                        if (progressDialog != null)
                            progressDialog.dismiss();
                        openEmailRequired("Facebook ");
                    }
                    AppPrefs.setCanShowTutorial(true);
                    finish();

                } catch (Exception e) {
                    Log.e("failed: ", e.getMessage());
                }
            }

            @Override
            protected void onStartRequest() {
            }

            @Override
            protected void onDismissed() {
            }

        });
    }

    /**
     * Same flow as signUpApple, plus the system language code. The redirect passes "GooglePlus "
     * as the provider name.
     */
    void signUpGoogle(RegisterSocialGoogle regData) {
        if (isStarted) {
            progressDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.progress_color));
            progressDialog.setTitleText(getString(R.string.loading));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
        regData.setLanguage_code(Resources.getSystem().getConfiguration().locale.getLanguage());
        tracker.logSignUp("Google", regData.getEmail());

        networkService.postUserGuestSignUpSocialGoogle("application/json", regData).subscribeOn(RxSchedulers.io()).observeOn(MainThreadScheduler.mainThread()).subscribe(new BaseRetrofitCallback<LoginResponse>(this, app, progressDialog) {

            @Override
            protected void onRequestSuccess(LoginResponse response) {

                try {
                    if (response.data.email.equals("") && !response.data.is_verified) {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                        openEmailRequired("GooglePlus ");
                    } else if (!response.data.email.equals("") && !response.data.is_verified) {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                        loginUser = response.data;
                        AppPrefs.setEmail(response.data.email);
                        AppPrefs.setIsVerifiedAccount(response.data.is_verified);
                        AppPrefs.setIsGuest(false);
                        SyncManager.startSyncTagged(PageSignUpSocialGuest.this, app, response.data.email);

                        SyncManager.startSyncTips(PageSignUpSocialGuest.this, app);
                        SyncManager.startSync(PageSignUpSocialGuest.this, app);

                    } else {
                        loginUser = response.data;
                        AppPrefs.setEmail(response.data.email);
                        AppPrefs.setIsVerifiedAccount(response.data.is_verified);
                        AppPrefs.setIsGuest(false);
                        SyncManager.startSyncTagged(PageSignUpSocialGuest.this, app, response.data.email);

                        SyncManager.startSyncTips(PageSignUpSocialGuest.this, app);
                        SyncManager.startSync(PageSignUpSocialGuest.this, app);

                    }
                    AppPrefs.setCanShowTutorial(true);
                    finish();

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
     * Shows no progress dialog and has no try/catch, so an exception here is not caught in this
     * method. The email "0" is treated like an empty one when deciding on the redirect.
     */
    void signUpLinkedIn(RegisterSocialLinkedIn regData) {
        regData.setLanguage_code(Resources.getSystem().getConfiguration().locale.getLanguage());
        tracker.logSignUp("LinkedIn", regData.getEmail());
        networkService.postUserGuestSignUpSocialLinkedIn("application/json", regData).subscribeOn(RxSchedulers.io()).observeOn(MainThreadScheduler.mainThread()).subscribe(new BaseRetrofitCallback<LoginResponse>(this, app, progressDialog) {

            @Override
            protected void onRequestSuccess(LoginResponse response) {
                if ((response.data.email.equals("") || response.data.email.equals("0")) && !response.data.is_verified) {
                    if (progressDialog != null)
                        progressDialog.dismiss();
                    openEmailRequired("LinkedIn ");
                } else if (!response.data.email.equals("") && !response.data.is_verified) {
                    if (progressDialog != null)
                        progressDialog.dismiss();
                    loginUser = response.data;
                    // Copies the firstname field into first_name on the stored user.
                    loginUser.first_name = loginUser.firstname;
                    loginUser.last_name = loginUser.last_name;
                    AppPrefs.setEmail(response.data.email);
                    AppPrefs.setIsVerifiedAccount(response.data.is_verified);
                    AppPrefs.setIsGuest(false);
                    SyncManager.startSyncTagged(PageSignUpSocialGuest.this, app, response.data.email);

                    SyncManager.startSyncTips(PageSignUpSocialGuest.this, app);
                    SyncManager.startSync(PageSignUpSocialGuest.this, app);

                } else {
                    loginUser = response.data;
                    loginUser.first_name = loginUser.firstname;
                    loginUser.last_name = loginUser.last_name;
                    AppPrefs.setEmail(response.data.email);
                    AppPrefs.setIsVerifiedAccount(response.data.is_verified);
                    AppPrefs.setIsGuest(false);
                    SyncManager.startSyncTagged(PageSignUpSocialGuest.this, app, response.data.email);

                    SyncManager.startSyncTips(PageSignUpSocialGuest.this, app);
                    SyncManager.startSync(PageSignUpSocialGuest.this, app);

                }
                AppPrefs.setCanShowTutorial(true);
                finish();
            }

            @Override
            protected void onRequestFinished() {
            }

        });

    }

    /**
     * Swaps the promo button for the promo field. Setting NEXT on the password keyboard lets its
     * listener move focus to the promo field.
     */
    @OnClick(R.id.actLogin_btnPromo)
    public void promoCodeBtnClicked() {
        showPromoCode();
        txtUserPromoCode.requestFocus();
        txtUserPassword.setImeOptions(EditorInfo.IME_ACTION_NEXT);
    }

    /**
     * Opens the EULA page on top of this one, leaving this page in place.
     */
    @OnClick(R.id.lyEula)
    public void eulaClicked() {
        startActivity(new Intent(getApplicationContext(), PageEula.class));
    }

    /**
     * Does not call super. It sets the tutorial flag and finishes directly, and the go-to buttons
     * use it too.
     */
    @Override
    public void onBackPressed() {
        AppPrefs.setCanShowTutorial(true);
        finish();
    }

    /**
     * Order matters. initialize must follow setContentView because ButterKnife binds from the
     * inflated layout. checkEnvironment runs last, so a pre-register request started by initialize
     * may already be in flight when a failure dialog appears.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_loginv6_merge);

        printKeyHashes(getApplicationContext());
        initialize();
        checkEnvironment();
    }

    /**
     * Dismissing a showing dialog as the activity goes away keeps its window from outliving the
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    protected void onStart() {
        super.onStart();
        isStarted = true;
    }

    @Override
    protected void onStop() {
        isStarted = false;
        super.onStop();
    }

    /**
     * The checks run in order, and only the first failure is reported. A signature mismatch on an
     * emulator shows only the signatureKey message.
     */
    public void checkEnvironment() {
        String msg = "";
        if (checkSignature(getApplicationContext()) == 1) {
            msg = getString(R.string.signatureKey);
        } else if (AppUtils.isDebuggable(getApplicationContext())) {
            msg = getString(R.string.errorDebugMode);
        } else if (AppUtils.isEmulator()) {
            msg = getString(R.string.errorEmulator);
        } else {
            msg = "no error";
        }

        showError(msg);
    }

    /**
     * Does nothing while the password is empty. Otherwise it switches between visible and masked
     * text to match the checkbox.
     */
    @OnClick(R.id.actLogin_password_show)
    public void showPassword() {

        if (txtUserPassword.getText().length() > 0) {
            if (passwordShow.isChecked()) {
                txtUserPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                txtUserPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            // Puts the cursor at the end of the text after the input type changes.
            txtUserPassword.setSelection(txtUserPassword.getText().length());
        }
    }

    /**
     * Starts sign-up from initialize or from a keyboard Done action. The exact, case-sensitive
     * provider name picks a pre-register endpoint. Any other value, including the empty default,
     * does nothing.
     */
    @OnClick(R.id.actLogin_footerBtnSignup)
    public void signUpV2Click() {
        switch (socialLoginType) {
            case "Apple": {
                // The pre-registration carries only the current promo code. Its callback gets no
                // dialog.
                PreRegisterSocial regData = new PreRegisterSocial(txtUserPromoCode.getText().toString());
                networkService.postPreRegisterApple("application/json", regData).subscribeOn(RxSchedulers.io()).observeOn(MainThreadScheduler.mainThread()).subscribe(new BaseRetrofitCallback<BaseResponse>(getApplicationContext(), app, null) {

                    @Override
                    protected void onRequestSuccess(BaseResponse aVoid) {
                        // Only after pre-registration succeeds is the stored Apple profile
                        // decoded, given the current promo code and sent. An empty profile string
                        // ends the flow here without any message.
                        if (!appleJson.equals("")) {
                            RegisterSocialApple appleData = (RegisterSocialApple) new Gson().fromJson(appleJson, new TypeToken<RegisterSocialApple>() {
                            }.getType());
                            appleData.setPromo_code(txtUserPromoCode.getText().toString());
                            signUpApple(appleData);
                        }
                    }

                    @Override
                    protected void onRequestFinished() {

                    }

                });
                break;
            }
            case "Facebook": {
                PreRegisterSocial regData = new PreRegisterSocial(txtUserPromoCode.getText().toString());
                networkService.postPreRegisterFacebook("application/json", regData).subscribeOn(RxSchedulers.io()).observeOn(MainThreadScheduler.mainThread()).subscribe(new BaseRetrofitCallback<BaseResponse>(this, app, null) {

                    @Override
                    protected void onRequestSuccess(BaseResponse aVoid) {
                        // Facebook sign-ups are logged here with the email field's text, because
                        // signUpFacebook does no logging of its own.
                        tracker.logSignUp("FB", txtUserEmail.getText().toString());
                        if (!facebookJson.equals("")) {
                            RegisterSocialFacebook fbData = (RegisterSocialFacebook) new Gson().fromJson(facebookJson, new TypeToken<RegisterSocialFacebook>() {
                            }.getType());
                            fbData.setPromo_code(txtUserPromoCode.getText().toString());
                            signUpFacebook(fbData);
                        }
                    }

                    @Override
                    protected void onRequestFinished() {

                    }

                });

                break;
            }
            case "Google": {
                PreRegisterSocial regData = new PreRegisterSocial(txtUserPromoCode.getText().toString());
                networkService.postPreRegisterGoogle("application/json", regData).subscribeOn(RxSchedulers.io()).observeOn(MainThreadScheduler.mainThread()).subscribe(new BaseRetrofitCallback<BaseResponse>(getApplicationContext(), app, null) {

                    @Override
                    protected void onRequestSuccess(BaseResponse aVoid) {
                        if (!googleJson.equals("")) {
                            RegisterSocialGoogle googleData = (RegisterSocialGoogle) new Gson().fromJson(googleJson, new TypeToken<RegisterSocialGoogle>() {
                            }.getType());
                            googleData.setPromo_code(txtUserPromoCode.getText().toString());
                            signUpGoogle(googleData);
                        }
                    }

                    @Override
                    protected void onRequestFinished() {

                    }

                });

                break;
            }
            case "LinkedIn": {
                PreRegisterSocial regData = new PreRegisterSocial(txtUserPromoCode.getText().toString());
                networkService.postPreRegisterLinkedIn("application/json", regData).subscribeOn(RxSchedulers.io()).observeOn(MainThreadScheduler.mainThread()).subscribe(new BaseRetrofitCallback<BaseResponse>(this, app, null) {

                    @Override
                    protected void onRequestSuccess(BaseResponse s) {
                        // LinkedIn is logged both here and in signUpLinkedIn, which logs the
                        // profile's email.
                        tracker.logSignUp("LinkedIn", txtUserEmail.getText().toString());
                        if (!linkedInJson.equals("")) {
                            RegisterSocialLinkedIn linkedInData = (RegisterSocialLinkedIn) new Gson().fromJson(linkedInJson, new TypeToken<RegisterSocialLinkedIn>() {
                            }.getType());
                            linkedInData.setPromo_code(txtUserPromoCode.getText().toString());
                            signUpLinkedIn(linkedInData);
                        }
                    }

                    @Override
                    protected void onRequestFinished() {

                    }

                });
                break;
            }
        }
    }

    /**
     * FacebookSdk is initialized before anything else here. The views must be bound before the
     * extras are applied, because the code below writes to the email field and may start sign-up.
     */
    public void initialize() {
        FacebookSdk.sdkInitialize(getApplicationContext());
        ButterKnife.bind(this);
        tracker = AnalyticsLogger.create(this);
        this.activity = this;
        networkService = NetworkManagerRx.getInstance();
        app = (TravellerBuddy) this.getApplication();

        // progressDialog is the instance shared with every network callback on this page.
        errorDialog = new LoadingDialog(PageSignUpSocialGuest.this, 3);
        progressDialog = new LoadingDialog(PageSignUpSocialGuest.this, 5);

        // Bundle.getString returns null for a missing key. Each field read here, except
        // socialLoginType, can therefore become null even though its declared default is an
        // empty string. Without extras, all
        // defaults stay empty.
        Bundle recData = getIntent().getExtras();
        if (recData != null) {
            email = recData.getString(PageEnterEmail.INPUTTED_EMAIL_EXTRA);

            preRegisterEmail = recData.getString(EMAIL_PRE_REGISTER_EXTRA);

            socialLoginType = recData.getString(SOCIAL_LOGIN_EXTRA, "");
            facebookJson = recData.getString("Facebook");
            linkedInJson = recData.getString("LinkedIn");
            googleJson = recData.getString("Google");
            appleJson = recData.getString("Apple");
        }

        // A non-empty pre-register email set below replaces this value in the field.
        if (!FileUtils.isBlank(email)) {
            txtUserEmail.setText(email);
        }

        // pre-register
        if (preRegisterEmail != null) {
            if (!preRegisterEmail.equals("")) {
                txtUserEmail.setText(preRegisterEmail);
            } else {
                signUpV2Click();
            }
        } else if (!socialLoginType.equals("") && preRegisterEmail == null) {

            signUpV2Click();
        }

        // Runs after socialLoginType is read, so the description can name the provider.
        configureSocialLayout();

        setListeners();

        txtUserEmail.setHint(getString(R.string.pageSignUp_hintEmailAddressText));
        txtUserPassword.setHint(getString(R.string.pageSignUp_hintPasswordText));

        AppUtils.hideKeyboard(txtUserEmail, this);
    }

    /**
     * Passes the provider name under the same "socialLogin" key as SOCIAL_LOGIN_EXTRA, with a
     * trailing space, for example "Facebook ". It finishes so that Back does not return here.
     */
    void openEmailRequired(String social) {
        Intent intent = new Intent(getApplicationContext(), PageEmailRequiredGuest.class);
        intent.putExtra("socialLogin", social);

        startActivity(intent);
        finish();
    }

    void setListeners() {
        txtUserEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean isFocused) {
            }
        });

        txtUserPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean isFocused) {
                if (!isFocused) {
                    int inputLen = txtUserPassword.getText().toString().length();

                    Log.e("onFocusChangePass: ", "password");
                }
            }
        });

        // Both Next and Send move focus from the email field to the password field.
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

        // Next moves on to the promo field, and Done submits through signUpV2Click.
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

        // Next is consumed without moving focus, so the cursor stays in the promo field. Done
        // submits through signUpV2Click.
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
     * Hides the promo button and its container, then shows the promo field with focus so its code
     * can be typed at once.
     */
    void showPromoCode() {
        promoCodeBtn.setVisibility(View.GONE);
        promoCodeBtnLy.setVisibility(View.GONE);
        promoCodeLy.setVisibility(View.VISIBLE);
        txtUserPromoCode.requestFocus();
    }
}
