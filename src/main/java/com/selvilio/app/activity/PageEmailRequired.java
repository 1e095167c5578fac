package com.selvilio.app.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.model.VerifyEmail;
import com.selvilio.app.model.login.EmailStatus;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.response.VerifyEmailResponse;
import com.selvilio.app.networks.response.login.EmailStatusResponse;

import app.sync.AppPrefs;
import app.sync.BaseRetrofitCallback;
import app.sync.EmailValidator;
import app.sync.SyncManager;

import dialogs.LoadingDialog;
import mainthread.MainThreadScheduler;
import schedulers.RxSchedulers;

/**
 * Asks for the e-mail address a social log-in did not give ("socialLogin" extra: the provider's
 * name). Opened for a result (the guest sign-up's Apple path, with the provider's data as JSON in
 * the "Apple" extra), it returns the address's account status in "status" and the data with the
 * address put in. Otherwise the signed-in account gets the address through the server's social
 * e-mail check, and the first sync starts as after any log-in.
 */
public class PageEmailRequired extends BaseActivity {

    EditText edtEmail;
    Button btnSubmit;
    ImageView btnBack;
    TextView lblDesc;

    protected TravellerBuddy app;
    protected LoadingDialog progressDialog;
    protected String socialLogin = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_email_required);
        app = (TravellerBuddy) getApplication();
        // The sync started after the sign-up opens the home screen through this handler.
        handler = new Handler();
        progressDialog = new LoadingDialog(this, 5);
        edtEmail = findViewById(R.id.actEmailRequired_email);
        btnSubmit = findViewById(R.id.actEmailRequired_btnSubmit);
        btnBack = findViewById(R.id.actEmailRequired_btnBack);
        lblDesc = findViewById(R.id.actEmailRequired_desc);
        String social = getIntent().getStringExtra("socialLogin");
        if (social != null) socialLogin = social;
        lblDesc.setText(getString(R.string.pageSocial_descTitle) + " " + socialLogin.trim());
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    void submit() {
        Drawable alert = getResources().getDrawable(R.drawable.icon_alert_warning);
        alert.setBounds(0, 0, 40, 36);
        edtEmail.setError(null);
        String email = edtEmail.getText().toString().replace(" ", "").trim().toLowerCase();
        if (!EmailValidator.isValid(email)) {
            edtEmail.setError(getString(R.string.notvalidemail), alert);
            return;
        }
        progressDialog.setTitleText(getString(R.string.loading));
        progressDialog.setCancelable(false);
        progressDialog.show();
        if (getCallingActivity() != null) {
            returnStatus(email);
        } else {
            verifyEmail(email);
        }
    }

    /**
     * Hands the address's status back to the page that asked, with the provider's data (when given)
     * carrying the address.
     */
    void returnStatus(final String email) {
        NetworkManagerRx.getInstance().postEmailStatus(new EmailStatus(email))
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new BaseRetrofitCallback<EmailStatusResponse>(this, app, progressDialog) {
                    @Override
                    protected void onRequestSuccess(EmailStatusResponse response) {
                        if (progressDialog.isShowing()) progressDialog.dismiss();
                        Intent data = new Intent();
                        data.putExtra("status", response.data.status);
                        data.putExtra("email", email);
                        String apple = getIntent().getStringExtra("Apple");
                        if (apple != null && !apple.isEmpty()) {
                            JsonObject client = new Gson().fromJson(apple, JsonObject.class);
                            client.addProperty("email", email);
                            data.putExtra("Apple", client.toString());
                        }
                        setResult(RESULT_OK, data);
                        finish();
                    }

                    @Override
                    protected void onRequestFinished() {
                    }
                });
    }

    /**
     * Gives the signed-in social account its address, then syncs it as a log-in would.
     */
    void verifyEmail(final String email) {
        NetworkManagerRx.getInstance().postVerifyEmail("application/json", new VerifyEmail(email))
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new BaseRetrofitCallback<VerifyEmailResponse>(this, app, progressDialog) {
                    @Override
                    protected void onRequestSuccess(VerifyEmailResponse response) {
                        onEmailVerified(email);
                    }

                    @Override
                    protected void onRequestFinished() {
                    }
                });
    }

    protected void onEmailVerified(String email) {
        AppPrefs.setEmail(email);
        AppPrefs.setIsVerifiedAccount(true);
        AppPrefs.setIsLoginFromSocialMedia(true);
        AppPrefs.setFirstTimeUser(false);
        AppPrefs.setBackgroundSyncAfterLogin(true);
        progressDialog.setTitleText(getString(R.string.syc_profile));
        SyncManager.startSyncWithHandler(this, app, handler);
    }
}
