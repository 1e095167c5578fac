/*
 * Checks whether the address a guest types already has an account, and sends the guest on to
 * sign-up or log-in accordingly. next() runs on the Next tap. It cleans and validates the field,
 * shows the shared loading dialog, then posts the lowercased address to the e-mail status request
 * on an I/O thread, and handles the reply on the main thread. The reply's status picks the next
 * page, and this page then finishes.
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
import com.selvilio.app.activity.v2.PageSignUpSocialGuest;
import com.selvilio.app.activity.v2.PageSignUpV2;
import com.selvilio.app.model.login.EmailStatus;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.response.login.EmailStatusResponse;

import app.sync.BaseRetrofitCallback;
import app.sync.EmailValidator;

import dialogs.LoadingDialog;
import mainthread.MainThreadScheduler;
import schedulers.RxSchedulers;

/**
 * E-mail step of a guest's sign-up (the guest sign-up dialog's e-mail row). An address with no
 * account goes on to the e-mail sign-up, which turns the guest into that account; an address that
 * already has one is handed to the e-mail entry page, which logs in to it.
 */
public class PageEnterEmailGuest extends BaseActivity {

    EditText edtEmail;
    Button btnNext;
    ImageView btnBack;

    protected TravellerBuddy app;
    private LoadingDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_enter_email_guest);
        app = (TravellerBuddy) getApplication();
        // Built once and reused for every request; it is also passed to the callback, which gets
        // it along with the activity and the application.
        progressDialog = new LoadingDialog(this, 5);
        edtEmail = findViewById(R.id.actEnterEmailGuest_email);
        btnNext = findViewById(R.id.actEnterEmailGuest_btnNext);
        btnBack = findViewById(R.id.actEnterEmailGuest_btnBack);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    void next() {
        // setError draws an icon only if the drawable already has bounds, so it is sized here to
        // 40 by 36 pixels before use.
        Drawable alert = getResources().getDrawable(R.drawable.icon_alert_warning);
        alert.setBounds(0, 0, 40, 36);
        // Clears an earlier error first, so an address that is now valid shows none.
        edtEmail.setError(null);
        final String email = edtEmail.getText().toString().replace(" ", "").trim();
        if (!EmailValidator.isValid(email)) {
            edtEmail.setError(getString(R.string.notvalidemail), alert);
            return;
        }
        progressDialog.setTitleText(getString(R.string.loading));
        progressDialog.setCancelable(false);
        progressDialog.show();
        NetworkManagerRx.getInstance().postEmailStatus(new EmailStatus(email.toLowerCase()))
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new BaseRetrofitCallback<EmailStatusResponse>(this, app, progressDialog) {
                    @Override
                    protected void onRequestSuccess(EmailStatusResponse response) {
                        // Dismissed only while it is showing, so a dialog that is already closed
                        // is left alone.
                        if (progressDialog.isShowing()) progressDialog.dismiss();
                        Intent next;
                        // The literal comes first, so a null status takes the else branch, like
                        // every status other than "unregistered".
                        if ("unregistered".equals(response.data.status)) {
                            next = new Intent(PageEnterEmailGuest.this, PageSignUpV2.class);
                            next.putExtra(PageEnterEmail.INPUTTED_EMAIL_EXTRA, email);
                        } else {
                            next = new Intent(PageEnterEmailGuest.this, PageEnterEmail.class);
                            next.putExtra(PageSignUpSocialGuest.EMAIL_KEY, email);
                        }
                        startActivity(next);
                        // Finishing removes this page from the back stack, so pressing back on the
                        // next page does not return here.
                        finish();
                    }

                    // Left empty, so this page adds no step of its own when the request ends.
                    @Override
                    protected void onRequestFinished() {
                    }
                });
    }
}
