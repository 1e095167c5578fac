/*
 * Sends a password-reset request for the address in the field, then returns to PageLogin.
 * sendResetLink() validates the lowercased address and checks for a network. Only then does it
 * show the loading dialog and post the request off the main thread. On success it shows a
 * confirmation dialog whose OK leads to onBackPressed(). onBackPressed() restarts PageLogin with
 * the field's current address and finishes this page, so Back and OK end the same way.
 */
package com.selvilio.app.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.gson.GForgotPassword;
import com.selvilio.app.networks.response.BaseResponse;

import app.sync.AppUtils;
import app.sync.BaseRetrofitCallback;
import app.sync.EmailValidator;

import dialogs.LoadingDialog;
import mainthread.MainThreadScheduler;
import schedulers.RxSchedulers;

/**
 * Forgotten password, opened from PageLogin with the typed address in the "email" extra: asks the
 * server to mail a reset link to the address, says so, and goes back to the log-in page with the
 * address filled in.
 */
public class PageForgotPassword extends BaseActivity {

    EditText txtEmail;
    Button btnSend;
    ImageView btnBack;

    protected TravellerBuddy app;
    private LoadingDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_forgot_password);
        app = (TravellerBuddy) getApplication();
        progressDialog = new LoadingDialog(this, 5);
        txtEmail = findViewById(R.id.actForgotPassword_email);
        btnSend = findViewById(R.id.actForgotPassword_btnSend);
        btnBack = findViewById(R.id.actForgotPassword_btnBack);

        String email = getIntent().getStringExtra("email");
        // The field is prefilled only when the caller passed an "email" extra; otherwise it stays
        // as the layout left it.
        if (email != null) txtEmail.setText(email);

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendResetLink();
            }
        });
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Removes all spaces and then any other outer whitespace, without changing case.
     */
    private String typedEmail() {
        return txtEmail.getText().toString().replace(" ", "").trim();
    }

    void sendResetLink() {
        Drawable alert = getResources().getDrawable(R.drawable.icon_alert_warning);
        // setError draws the icon only if the drawable has bounds, so it is given a 40 by 36 pixel
        // size first.
        alert.setBounds(0, 0, 40, 36);
        txtEmail.setError(null);
        // Lowercased before validation, so the check and the request both see the same string.
        final String email = typedEmail().toLowerCase();
        if (!EmailValidator.isValid(email)) {
            txtEmail.setError(getString(R.string.notvalidemail), alert);
            return;
        }
        // Checked before the loading dialog is shown, so an offline tap shows only the offline
        // alert and sends nothing.
        if (!AppUtils.isNetworkAvailable(this)) {
            new LoadingDialog(this, 3)
                    .setTitleText(getString(R.string.alert_error_offline_header))
                    .setContentText(getString(R.string.offline))
                    .setConfirmText(getString(R.string.ok))
                    .show();
            return;
        }
        progressDialog.setTitleText(getString(R.string.loading));
        progressDialog.setCancelable(false);
        progressDialog.show();
        NetworkManagerRx.getInstance().postForgotPassword(new GForgotPassword(email))
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new BaseRetrofitCallback<BaseResponse>(this, app, progressDialog) {
                    @Override
                    protected void onRequestSuccess(BaseResponse data) {
                        if (progressDialog.isShowing()) progressDialog.dismiss();
                        new LoadingDialog(PageForgotPassword.this, 2)
                                .setTitleText(getString(R.string.app_name))
                                .setContentText(getString(R.string.forgetPassword_text1) + " " + email)
                                .setConfirmText(getString(R.string.ok))
                                .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                                    @Override
                                    public void onClick(LoadingDialog dialog) {
                                        dialog.dismiss();
                                        // OK ends like Back, returning to the log-in page.
                                        onBackPressed();
                                    }
                                })
                                .show();
                    }

                    // Left empty, so this page adds nothing when the request ends.
                    @Override
                    protected void onRequestFinished() {
                    }
                });
    }

    /**
     * PageLogin finished itself when it opened this page, so back opens it again with the address.
     */
    @Override
    public void onBackPressed() {
        Intent login = new Intent(getApplicationContext(), PageLogin.class);
        login.putExtra(PageEnterEmail.INPUTTED_EMAIL_EXTRA, typedEmail());
        startActivity(login);
        // Finishing keeps this page out of the back stack under the new log-in page.
        finish();
    }
}
