/*
 * An Android activity that shows a sign-up form (email, password and an optional promo code) and
 * either logs in an existing account or starts registration. On creation it hides the login-only
 * controls and checks the app's signing certificate, debug mode and emulator; the first failure
 * shows a dialog whose confirm button kills the process. On submit the email and password are
 * validated. Guests go straight to pre-registration. Everyone else first posts device info to get
 * a session token, then tries to log in with the entered credentials: a known account goes on to
 * sync, and an unknown user falls through to pre-registration. When pre-registration succeeds, the
 * naming page opens with the entered values passed as extras.
 */
package com.selvilio.app.activity.v2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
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
import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.BaseActivity;
import com.selvilio.app.activity.PageEnterEmail;
import com.selvilio.app.activity.SplashScreen;
import com.selvilio.app.entity.DeviceInfo;
import com.selvilio.app.model.EmailRegister;
import com.selvilio.app.model.PreRegister;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.gson.GLogin;
import com.selvilio.app.networks.response.BaseResponse;
import com.selvilio.app.networks.response.DeviceInfoResponse;
import com.selvilio.app.networks.response.LoginResponse;

import app.sync.AnalyticsLogger;
import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.BaseRetrofitCallback;
import app.sync.EmailValidator;
import app.sync.ErrorDialogCallback;
import app.sync.ErrorHandlingCallback;
import app.sync.FileUtils;
import app.sync.StringUtil;
import app.sync.SyncManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import schedulers.RxSchedulers;

import dialogs.LoadingDialog;

public class PageSignUpV2 extends BaseActivity {
    /**
     * Keys under which beginSignUpFlow passes the entered email, password and promo code to
     * PageSignUpV2NamingPage.
     */
    public static String EXTRA_EMAIL_PRE_REGISTER = "emailPreRegister";
    public static String EXTRA_PASSWORD_PRE_REGISTER = "passwordPreRegister";
    public static String EXTRA_PROMO_CODE_PRE_REGISTER = "promoCodePreRegister";

    /**
     * These view fields stay null until ButterKnife.bind runs in initViews, so nothing may touch
     * them before that.
     */
    @BindView(R.id.actLogin_btnForgot) Button btnForgot;
    @BindView(R.id.actLogin_btnLogin) Button btnLogin;
    @BindView(R.id.actLogin_btnSignUp) Button btnSignup;
    @BindView(R.id.actLogin_footerBtnLogin) Button btnFooterLogin;
    @BindView(R.id.actLogin_footerBtnSignup) Button btnFooterSignUp;
    @BindView(R.id.actLogin_btnPromo) TextView promoCodeBtn;
    @BindView(R.id.actLogin_email) EditText txtUserEmail;
    @BindView(R.id.actLogin_password) EditText txtUserPassword;
    @BindView(R.id.actLogin_promoCode) EditText txtUserPromoCode;
    @BindView(R.id.layLogin_promoCode) LinearLayout promoCodeLy;
    @BindView(R.id.actLogin_btnPromoContainer) RelativeLayout promoCodeBtnLy;
    @BindView(R.id.pageLogin_btnGoToLogIn) LinearLayout lyGoToLogin;
    @BindView(R.id.pageLogin_btnGoToSignUp) LinearLayout lyGoToSignup;
    @BindView(R.id.actLogin_password_show) CheckBox passwordShow;
    @BindView(R.id.actAccount_socialAccDesc) TextView socialAccDesc;
    @BindView(R.id.spaceSignIn) Space spaceSignIn;
    @BindView(R.id.spaceSignUp) Space spaceSignUp;

    /**
     * Set to this in initViews; showPassword reads the focused view through it.
     */
    private Activity activity;
    private NetworkServiceRx networkService;
    private LoadingDialog progressDialog;
    /**
     * One dialog instance is shared by validatePassword and showErrorAndExit, and each caller
     * reconfigures its title, text and listener before showing it.
     */
    private LoadingDialog alertDialog;
    private String extraEmail;
    protected TravellerBuddy app;
    private String screenName = "Log In Page";
    private String linkedInLabel = "LinkedIn";
    private String facebookLabel = "Facebook";
    private String googleLabel = "Google";
    private AnalyticsLogger analytics;
    /**
     * True between onStart and onStop; beginSignUpFlow shows its progress dialog only while this
     * is set.
     */
    boolean isActive = false;

    /**
     * For each signing certificate of the hard-coded package, takes a SHA digest and logs it in
     * Base64 twice: once with DEFAULT flags, which wrap lines and end with a newline, and once
     * with NO_WRAP. A lookup or algorithm failure is only logged.
     */
    public static void showHashKey(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo("com.selvilio.app", PackageManager.GET_SIGNATURES);

            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                byte[] digest = md.digest();
                Log.i("KeyHash:", Base64.encodeToString(digest, Base64.DEFAULT));
                Log.i("KeyHash:", Base64.encodeToString(digest, Base64.NO_WRAP));
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            Log.e("showHashKey: ", e.toString());
        }
    }

    /**
     * Returns 0 as soon as any signing certificate of the package named in AppPrefs encodes to the
     * trimmed stored signature, otherwise 1. Trimming the stored value means trailing whitespace
     * or newlines in it do not affect the comparison.
     */
    public static int checkSignature(Context mthis) {
        int result = 1;
        try {
            String packageName = AppPrefs.getPackageName();
            PackageInfo packageInfo = mthis.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            for (Signature signature : signatures) {
                signature.toByteArray();
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());

                // digest() resets md, so the second digest below is taken over empty input
                Base64.encodeToString(md.digest(), Base64.NO_WRAP);
                if (AppPrefs.getSignature().trim().equals(Base64.encodeToString(md.digest(), Base64.NO_WRAP))) {
                    return 0;
                }
            }

        } catch (Exception e) {
            // Any exception, such as the package not being found, is reported as failure (1)
            // rather than propagated.
            result = 1;
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_loginv6_merge);
        // The certificate hashes are logged on every creation of this screen, in every build type.
        showHashKey(getApplicationContext());
        initViews();
        // Must run after initViews, because showErrorAndExit uses alertDialog and app, which
        // initViews assigns; swapping the order would throw a NullPointerException.
        checkDeviceIntegrity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // A progress dialog still showing when the activity is destroyed is dismissed so its
        // window is not left attached to a dead activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        isActive = true;
    }

    @Override
    protected void onStop() {
        isActive = false;
        super.onStop();
    }

    /**
     * Reveals the promo field and switches the password keyboard action to NEXT, so the password
     * listener can move focus to the promo code instead of submitting.
     */
    @OnClick(R.id.actLogin_btnPromo)
    public void promoCodeBtnClicked() {
        showPromoCode();
        txtUserPromoCode.requestFocus();
        txtUserPassword.setImeOptions(EditorInfo.IME_ACTION_NEXT);
    }

    /**
     * The checks run in priority order, and only the first failure's message is shown: a signature
     * mismatch on an emulator reports only the signature error. When all pass, the sentinel "no
     * error" is passed, and showErrorAndExit ignores it.
     */
    public void checkDeviceIntegrity() {
        int signature = checkSignature(getApplicationContext());
        String message = "no error";

        if (signature == 1) {
            message = getString(R.string.signatureKey);
        } else if (AppUtils.isDebuggable(getApplicationContext())) {
            message = getString(R.string.errorDebugMode);
        } else if (AppUtils.isEmulator()) {
            message = getString(R.string.errorEmulator);
        }
        showErrorAndExit(message);
    }

    @OnClick(R.id.actLogin_password_show)
    public void showPassword() {

        if (activity.getCurrentFocus() == txtUserPassword) {
            txtUserPassword.clearFocus();
        }

        // With an empty field the checkbox still toggles but the input type is left unchanged, so
        // masking only changes once some text has been entered.
        if(txtUserPassword.getText().length() > 0){
            if (passwordShow.isChecked()) {
                txtUserPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                txtUserPassword.setInputType(InputType.TYPE_CLASS_TEXT |
                        InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        }
    }

    @OnClick(R.id.actLogin_btnSignUp)
    public void signUpV2Click() {
        // The attempt is logged with the lowercased email before any validation, so invalid
        // attempts are logged too.
        analytics = AnalyticsLogger.create(this);
        analytics.logSignUp("email", txtUserEmail.getText().toString().toLowerCase());
        AppUtils.hideKeyboard(txtUserPassword, this);

        // The && short-circuits, so the password check and its dialog run only when the email is
        // valid. Spaces are removed first: "ab cd efg h" becomes "abcdefgh", 8 characters, which
        // passes.
        if (validateEmail() && validatePassword(txtUserPassword.getText().toString().replace(" ", "").trim())) {
            submitSignUp();
        }
    }

    public void initViews() {
        // The Facebook SDK is initialised before binding views and creating network objects.
        FacebookSdk.sdkInitialize(getApplicationContext());

        ButterKnife.bind(this);

        activity = this;
        networkService = NetworkManagerRx.getInstance();
        app = (TravellerBuddy) getApplication();
        progressDialog = new LoadingDialog(this, 5);
        alertDialog = new LoadingDialog(this, 3);
        showSignUpLayout();

        // Extras are null when the screen is started without any, so the email prefill is skipped.
        Bundle bun = getIntent().getExtras();

        if (bun != null) {
            extraEmail = bun.getString(PageEnterEmail.INPUTTED_EMAIL_EXTRA);
        }

        // A prefilled email is shown and, further down, focus moves to the password field,
        // overriding the initial focus on the email field.
        if (!FileUtils.isBlank(extraEmail)) {
            txtUserEmail.setText(extraEmail);
        }

        AppUtils.focusAndShowKeyboard(txtUserEmail, this);

        setupListeners();

        txtUserEmail.setHint(getString(R.string.pageSignUp_hintEmailAddressText));
        txtUserPassword.setHint(getString(R.string.pageSignUp_hintPasswordText));

        if (!FileUtils.isBlank(extraEmail)) {
            txtUserPassword.requestFocus();
        }
        // Guests cannot navigate to login, so both links to it are hidden.
        if (AppPrefs.getIsGuest() == true) {
            lyGoToLogin.setVisibility(View.GONE);
            btnFooterLogin.setVisibility(View.GONE);
        }
    }

    void setupListeners() {
        txtUserEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });

        txtUserPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    int pass = txtUserPassword.getText().toString().length();
                    Log.e("onFocusChangePass: ", "password");
                }
            }
        });

        // Both NEXT and SEND on the email keyboard move focus to the password field.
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

        txtUserPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;

                // NEXT only arrives here after promoCodeBtnClicked changes the IME option; DONE
                // submits the form.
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

        txtUserPromoCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;

                // NEXT on the promo field is consumed without moving focus; DONE submits the form.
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
     * Hides the login-only controls and the promo field, which stays hidden until showPromoCode
     * reveals it.
     */
    void showSignUpLayout() {
        btnForgot.setVisibility(View.GONE);
        btnLogin.setVisibility(View.GONE);
        btnFooterSignUp.setVisibility(View.GONE);
        lyGoToSignup.setVisibility(View.GONE);
        promoCodeLy.setVisibility(View.GONE);
        socialAccDesc.setText(getString(R.string.pageLogin_btnSignup));
        // set visibility
        spaceSignIn.setVisibility(View.GONE);
        spaceSignUp.setVisibility(View.VISIBLE);
    }

    void showPromoCode() {
        promoCodeBtn.setVisibility(View.GONE);
        promoCodeBtnLy.setVisibility(View.GONE);
        promoCodeLy.setVisibility(View.VISIBLE);
        txtUserPromoCode.requestFocus();
    }

    private boolean validateEmail() {
        // setError with an icon draws the drawable at its bounds, so they must be set first, here
        // to 40 by 36 pixels.
        Drawable alertIcon = getResources().getDrawable(R.drawable.icon_alert_warning);
        alertIcon.setBounds(0, 0, 40, 36);
        boolean ret = true;
        // Any earlier error is cleared first, so a now-valid email shows no stale warning.
        txtUserEmail.setError(null);

        String userEmail = txtUserEmail.getText().toString().replace(" ", "").trim();

        if (!EmailValidator.isValid(userEmail)) {
            ret = false;
            txtUserEmail.setError(getString(R.string.notvalidemail), alertIcon);
        }
        return ret;
    }

    private boolean validatePassword(String userPassword) {
        boolean valid = true;
        String passMinimCrit = getString(R.string.password_minimum);

        // A password of 7 characters after space removal shows the minimum-length dialog and
        // blocks submission; 8 or more passes.
        if (userPassword.length() < 8) {
            alertDialog.setTitleText(getString(R.string.app_name))
                    .setContentText(passMinimCrit)
                    .setConfirmText(getString(R.string.ok))
                    .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog d) {
                            d.dismiss();
                        }
                    })
                    .show();
            valid = false;
        }

        return valid;
    }

    private void submitSignUp() {
        // Guests skip device registration and the login attempt and go straight to
        // pre-registration.
        if (AppPrefs.getIsGuest() == true) {
            beginSignUpFlow();
        } else {
            if (AppUtils.isNetworkAvailable(this)) {
                // Device info comes from the local database and is posted to obtain a session
                // token.
                final DeviceInfo deviceInfo = app.getDbService().getDeviceInfo();

                networkService.postDeviceData("application/json", "no-cache", deviceInfo)
                        .subscribeOn(RxSchedulers.background())
                        .observeOn(MainThreadScheduler.mainThread())
                        .subscribe(new ErrorDialogCallback<DeviceInfoResponse>(this, app, null) {
                            @Override
                            protected void onDismissed() {
                                // Dismissing the error dialog runs onBackPressed, which for
                                // non-guests returns to PageEnterEmail.
                                onBackPressed();
                            }

                            @Override
                            protected void onData(DeviceInfoResponse deviceInfoResponse) {
                                Log.i(SplashScreen.class.getSimpleName(), deviceInfoResponse.toString());

                                // The session token is stored before the network service is reset,
                                // and networkService is re-read afterwards, so the login call uses
                                // the instance created after the token was saved.
                                AppPrefs.setAccessTkn(deviceInfoResponse.data.session);

                                PageSignUpV2.this.app.resetNetworkService();
                                networkService = NetworkManagerRx.getInstance();

                                // The login body carries the lowercased, space-stripped email, the
                                // space-stripped password and the system locale's language code,
                                // with every other field empty.
                                final EmailRegister emailRegister = new EmailRegister(
                                        txtUserEmail.getText().toString().toLowerCase().replace(" ", ""),
                                        "", "", txtUserPassword.getText().toString().replace(" ", "").trim(),
                                        "", "",
                                        "", "", "", "",
                                        "", "", "", "",
                                        Resources.getSystem().getConfiguration().locale.getLanguage()
                                );

                                networkService.postUserLogin2("application/json", "no-cache", emailRegister)
                                        .subscribeOn(RxSchedulers.background())
                                        .observeOn(MainThreadScheduler.mainThread())
                                        .subscribe(new ErrorHandlingCallback<LoginResponse>(PageSignUpV2.this, PageSignUpV2.this.app, null) {
                                            @Override
                                            protected void onRequestStart() {}

                                            @Override
                                            protected void onUserNotFound() {
                                                // An email with no account leads to
                                                // pre-registration, which is how a new user
                                                // continues to sign up.
                                                beginSignUpFlow();
                                            }

                                            @Override
                                            protected void handleResult(LoginResponse result) {
                                                GLogin tmp = result.data;

                                                // On a first mobile login, preference defaults are
                                                // reset; otherwise only the sync timestamps are
                                                // reset.
                                                if(tmp.first_login_mobile){
                                                    SyncManager.resetPreferenceDefaults();
                                                }else{
                                                    SyncManager.resetSyncTimestamps();
                                                }

                                                AppPrefs.setIsLoginFromSocialMedia(false);
                                                AppPrefs.setEmail(tmp.email);
                                                AppPrefs.setIsVerifiedAccount(tmp.is_verified);

                                                // The login is marked as an email login, the account
                                                // details are stored, and then a sync starts with
                                                // this activity's handler.
                                                AppPrefs.setBackgroundSyncAfterLogin(true);
                                                SyncManager.startSyncWithHandler(PageSignUpV2.this, PageSignUpV2.this.app,
                                                        PageSignUpV2.this.handler);
                                            }
                                        });
                            }

                            @Override
                            protected void onStartRequest() {}
                        });
            } else {
                // A new offline dialog is built on each attempt, and it is cancelled only while
                // the activity is not finishing.
                new LoadingDialog(this, 3)
                .setTitleText(getString(R.string.alert_error_offline_header))
                .setContentText(getString(R.string.offline_message))
                .setConfirmText(getString(R.string.ok))
                .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                    @Override
                    public void onClick(LoadingDialog dialog) {
                        if (!isFinishing()) {
                            if (dialog != null) {
                                dialog.cancel();
                            }
                        }
                    }
                })
                .show();
            }
        }
    }

    private void beginSignUpFlow() {
        Log.e("LoginSyncUtil", "beginSignUpFlow");
        // The progress dialog is shown only while the activity is visible, but the request is sent
        // either way.
        if (isActive) {
            progressDialog.getProgressHelper()
                    .setBarColor(getResources().getColor(R.color.progress_color));
            progressDialog.setTitleText(getString(R.string.loading));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        // The request uses the lowercased, space-stripped email, the space-stripped password and
        // the promo code exactly as typed.
        final PreRegister preRegister = new PreRegister(
                txtUserEmail.getText().toString().toLowerCase().replace(" ", ""),
                txtUserPassword.getText().toString().replace(" ", "").trim(), txtUserPromoCode.getText().toString());

        networkService.postPreRegister("application/json", preRegister)
                .subscribeOn(RxSchedulers.background())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new BaseRetrofitCallback<BaseResponse>(this, app, progressDialog) {
                    @Override
                    protected void onRequestFinished() {}

                    @Override
                    protected void onRequestSuccess(BaseResponse data) {

                        // The progress dialog is dismissed explicitly before the next page opens.
                        if(PageSignUpV2.this.progressDialog != null)
                            PageSignUpV2.this.progressDialog.dismiss();

                        Intent i = new Intent(getApplicationContext(), PageSignUpV2NamingPage.class);
                        // This extra carries the raw field text, while the request used the
                        // lowercased, space-stripped email.
                        i.putExtra(EXTRA_EMAIL_PRE_REGISTER, txtUserEmail.getText().toString());
                        i.putExtra(EXTRA_PASSWORD_PRE_REGISTER,
                                txtUserPassword.getText().toString().replace(" ", "").trim());
                        i.putExtra(EXTRA_PROMO_CODE_PRE_REGISTER,
                                txtUserPromoCode.getText().toString());
                        // The first and last name extras come from StringUtil, not from this form.
                        i.putExtra(PageSignUpV2NamingPage.EXTRA_FIRST_NAME, StringUtil.getFirstName());
                        i.putExtra(PageSignUpV2NamingPage.EXTRA_LAST_NAME, StringUtil.getLastName());

                        startActivity(i);

                        // Guests leave this screen; non-guests keep it on the back stack under the
                        // naming page.
                        if (AppPrefs.getIsGuest() == true) {
                            finish();
                        }
                    }
                });
    }

    @OnClick(R.id.pageLogin_btnGoToLogIn)
    public void btnToLoginClicked() {
        onBackPressed();
    }

    /**
     * Guests simply close; other users are sent to PageEnterEmail with CLEAR_TOP, which removes
     * any activities above an existing instance in the task, and this screen then finishes.
     */
    @Override
    public void onBackPressed() {
        if (AppPrefs.getIsGuest() == true) {

            finish();
        } else {
            startActivity(new Intent(getApplicationContext(), PageEnterEmail.class)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        }
    }

    /**
     * Shows nothing for the "no error" sentinel. For any other message, confirming the dialog
     * finishes the activity and then kills the whole process.
     */
    public void showErrorAndExit(String message) {
        if (!message.equals("no error")) {
            alertDialog.setTitleText(app.getString(R.string.whoops))
                    .setContentText(message)
                    .setConfirmText(app.getString(R.string.ok))
                    .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog d) {
                            finish();
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    })
                    .show();
        }
    }
}
