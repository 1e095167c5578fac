package com.selvilio.app.activity.v2;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.BaseActivity;
import com.selvilio.app.model.EmailRegister;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.gson.GLogin;
import com.selvilio.app.networks.response.LoginResponse;

import app.sync.AnalyticsLogger;
import app.sync.AppPrefs;
import app.sync.BaseRetrofitCallback;
import app.sync.SyncManager;

import dialogs.LoadingDialog;
import io.reactivex.Observable;
import mainthread.MainThreadScheduler;
import schedulers.RxSchedulers;

/**
 * Last step of the e-mail sign-up: PageSignUpV2 has pre-registered the e-mail and password and
 * hands them over with the promo code; here the user gives first and last name and the account is
 * registered (a guest's own account is turned into the registered one). The reply's session is
 * kept and the first sync starts on the activity's handler, as after a log-in.
 */
public class PageSignUpV2NamingPage extends BaseActivity {
    /**
     * Keys of the name extras PageSignUpV2 fills in from what the app already knows.
     */
    public static String EXTRA_FIRST_NAME = "firstNamePreRegister";
    public static String EXTRA_LAST_NAME = "lastNamePreRegister";

    EditText txtFirstName;
    EditText txtLastName;
    Button btnSignUp;

    protected TravellerBuddy app;
    private NetworkServiceRx networkService;
    private LoadingDialog progressDialog;
    private String email = "";
    private String password = "";
    private String promoCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_signup_naming);
        app = (TravellerBuddy) getApplication();
        // The sync started after the sign-up opens the home screen through this handler.
        handler = new Handler();
        networkService = NetworkManagerRx.getInstance();
        progressDialog = new LoadingDialog(this, 5);
        txtFirstName = findViewById(R.id.actSignUpNaming_firstName);
        txtLastName = findViewById(R.id.actSignUpNaming_lastName);
        btnSignUp = findViewById(R.id.actSignUpNaming_btnSignUp);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            email = valueOf(extras.getString(PageSignUpV2.EXTRA_EMAIL_PRE_REGISTER));
            password = valueOf(extras.getString(PageSignUpV2.EXTRA_PASSWORD_PRE_REGISTER));
            promoCode = valueOf(extras.getString(PageSignUpV2.EXTRA_PROMO_CODE_PRE_REGISTER));
            txtFirstName.setText(valueOf(extras.getString(EXTRA_FIRST_NAME)));
            txtLastName.setText(valueOf(extras.getString(EXTRA_LAST_NAME)));
        }

        btnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signUp();
            }
        });
    }

    private static String valueOf(String s) {
        return s == null ? "" : s;
    }

    /**
     * Both names are required. The e-mail goes lowercased without spaces, as in the earlier steps.
     */
    void signUp() {
        String firstName = txtFirstName.getText().toString().trim();
        String lastName = txtLastName.getText().toString().trim();
        txtFirstName.setError(null);
        txtLastName.setError(null);
        if (firstName.isEmpty()) {
            txtFirstName.setError(getString(R.string.cantempty));
            return;
        }
        if (lastName.isEmpty()) {
            txtLastName.setError(getString(R.string.cantempty));
            return;
        }
        progressDialog.setTitleText(getString(R.string.loading));
        progressDialog.setCancelable(false);
        progressDialog.show();

        final String userEmail = email.toLowerCase().replace(" ", "");
        EmailRegister register = new EmailRegister(userEmail, firstName, lastName, password,
                "", "", "", "", "", "", "", "", "", promoCode,
                Resources.getSystem().getConfiguration().locale.getLanguage());
        Observable<LoginResponse> call = AppPrefs.getIsGuest()
                ? networkService.postUserGuestSignUpEmail("application/json", register)
                : networkService.postRegister("application/json", register);
        call.subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new BaseRetrofitCallback<LoginResponse>(this, app, progressDialog) {
                    @Override
                    protected void onRequestSuccess(LoginResponse response) {
                        onSignedUp(response.data, userEmail);
                    }

                    @Override
                    protected void onRequestFinished() {
                    }
                });
    }

    /**
     * The new account is signed in: its session and e-mail are kept, the guest state ends, and the
     * first sync runs as after a log-in.
     */
    void onSignedUp(GLogin login, String userEmail) {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        if (login.first_login_mobile) {
            SyncManager.resetPreferenceDefaults();
        } else {
            SyncManager.resetSyncTimestamps();
        }
        if (login.session != null) AppPrefs.setAccessTkn(login.session);
        AppPrefs.setIsGuest(false);
        AppPrefs.setIsLoginFromSocialMedia(false);
        AppPrefs.setFirstTimeUser(false);
        AppPrefs.setEmail(login.email != null ? login.email : userEmail);
        AppPrefs.setIsVerifiedAccount(Boolean.TRUE.equals(login.is_verified));
        AnalyticsLogger.create(this).logSignUp("Email", userEmail);
        AppPrefs.setBackgroundSyncAfterLogin(true);
        SyncManager.startSyncWithHandler(this, app, handler);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), PageSignUpV2.class)
                .putExtra(com.selvilio.app.activity.PageEnterEmail.INPUTTED_EMAIL_EXTRA, email)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }
}
