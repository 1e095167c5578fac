/*
 * Feedback page: requires a subject and a message, posts them with the stored account email, and
 * moves to PageFeedback2 once the server accepts them. A single loading dialog is created in
 * initData and shared by the send and its callback. The back, cancel and home actions all end in
 * the same way: they go to PageHomeTripPie with clear-top and no home refresh, and finish this
 * page.
 */
package com.selvilio.app.activity.other;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.model.Feedback;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.response.FeedbackResponse;

import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.BaseRetrofitCallback;

import dialogs.LoadingDialog;
import mainthread.MainThreadScheduler;
import schedulers.RxSchedulers;

/**
 * Feedback form of the side menu: subject and message go to the server with the user's address,
 * and the thank-you page (PageFeedback2) follows. The support address label opens a mail app.
 */
public class PageFeedback extends BaseHomeActivity {

    ImageView tbMenu;
    ImageView tbRefresh;
    TextView tbToolbarTitle;
    EditText txtMessage;
    TextView lblEmail;
    EditText txtSubject;
    ImageView tbToolbarBtnHome;
    TextView txtTitle1;
    TextView txtTitle2;
    Button btnSave;
    Button btnCancel;

    private LoadingDialog progressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.act_feedback;
    }

    @Override
    protected void initData() {
        // This one dialog is reused for every send and also handed to the retrofit callback.
        progressDialog = new LoadingDialog(this, 5);
    }

    @Override
    protected void initViews() {
        tbToolbarTitle.setText(R.string.feedback);
        // INVISIBLE rather than GONE, so the hidden refresh button still takes up its space in the
        // toolbar layout.
        tbRefresh.setVisibility(View.INVISIBLE);
    }

    void toolBarMenuPress() {
        slidingMenu.showMenu(true);
    }

    void refressPress() {
        triggerSyncForeground(this);
    }

    /**
     * Opens a mail app addressed to the support address the label shows.
     */
    void lblEmailClicked() {
        Intent mail = new Intent(Intent.ACTION_SEND);
        // EXTRA_EMAIL expects an array of recipients. Here it holds one address, the label's text,
        // and the subject field is copied as typed, even if empty.
        mail.putExtra(Intent.EXTRA_EMAIL, new String[]{lblEmail.getText().toString()});
        mail.putExtra(Intent.EXTRA_SUBJECT, txtSubject.getText().toString());
        // The message/rfc822 type limits the chooser to apps that handle email.
        mail.setType("message/rfc822");
        startActivity(Intent.createChooser(mail, getString(R.string.feedback)));
    }

    void homeLogoPress() {
        // CLEAR_TOP returns to an existing PageHomeTripPie, closing the activities above it,
        // instead of opening a second copy.
        PageHomeTripPie.setShouldRefresh(false);
        startActivity(new Intent(getApplicationContext(), PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    /**
     * Both fields are required; an empty one gets an error and nothing is sent.
     */
    void btnSaveClicked() {
        String subject = txtSubject.getText().toString().trim();
        String message = txtMessage.getText().toString().trim();
        // Old errors are cleared first, so a field the user has fixed no longer shows one. If both
        // fields are empty, only the subject error appears, because the method returns before it
        // checks the message.
        txtSubject.setError(null);
        txtMessage.setError(null);
        if (subject.isEmpty()) {
            txtSubject.setError(getString(R.string.cantempty));
            return;
        }
        if (message.isEmpty()) {
            txtMessage.setError(getString(R.string.cantempty));
            return;
        }
        progressDialog.setTitleText(getString(R.string.loading));
        // A non-cancelable dialog stops the user from dismissing it while the request is still
        // running.
        progressDialog.setCancelable(false);
        progressDialog.show();
        NetworkManagerRx.getInstance().postFeedback("application/json", new Feedback(subject, message, AppPrefs.getEmail()))
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new BaseRetrofitCallback<FeedbackResponse>(this, app, progressDialog) {
                    @Override
                    protected void onRequestSuccess(FeedbackResponse data) {
                        if (progressDialog.isShowing()) progressDialog.dismiss();
                        startActivity(new Intent(getApplicationContext(), PageFeedback2.class));
                        finish();
                    }

                    @Override
                    protected void onRequestFinished() {
                    }
                });
    }

    void btnCancelClicked() {
        onBackPressed();
    }

    /**
     * A tap anywhere on the message box puts the cursor in the message.
     */
    void msgContainerClicked() {
        AppUtils.focusAndShowKeyboard(txtMessage, this);
    }

    void backPress() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // System back leads to the home page, not to the previous activity.
        PageHomeTripPie.setShouldRefresh(false);
        startActivity(new Intent(getApplicationContext(), PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }
}
