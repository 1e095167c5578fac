/*
 * Runs the passwordless email login. The user enters an address, requestLink posts it to the
 * magic-link endpoint off the main thread, and the response's login_method decides the next step.
 * A social method opens DialogGetStarted with that method, while email swaps the form for a
 * sent-mail panel, after which the same button opens the mail app. initViews can go straight to
 * either path from an extra, and the emailSent flag switches requestLink between sending and
 * opening mail.
 */
package com.selvilio.app.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.BaseBundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import mainthread.MainThreadScheduler;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.gson.GDefaultEmail;
import com.selvilio.app.networks.response.login.EmailStatusResponse;

import app.sync.AnalyticsLogger;
import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.BaseRetrofitCallback;
import app.sync.DisplayUtils;
import app.sync.FileUtils;

import schedulers.RxSchedulers;

import dialogs.LoadingDialog;

public class PageLoginPasswordless extends BaseHomeActivity {

    @BindView(R.id.actLogin_email)
    EditText edtEmail;
    @BindView(R.id.actLogin_requestLink)
    Button btnReqLink;
    @BindView(R.id.actLogin_loginManually)
    TextView btnLoginManually;
    @BindView(R.id.lyEmailForm)
    LinearLayout lyEmailForm;
    @BindView(R.id.lyEmailSent)
    LinearLayout lyEmailSent;
    @BindView(R.id.txtEmailSent)
    TextView txtEmailSent;
    @BindView(R.id.txtEmailSent2)
    TextView txtEmailSent2;
    @BindView(R.id.lyToolbar)
    FrameLayout lyToolbar;
    @BindView(R.id.tbToolbar_btnMenu)
    ImageView btnMenu;
    @BindView(R.id.tbToolbar_btnRefresh)
    ImageView btnRefresh;
    @BindView(R.id.tbToolbar_btnHome)
    ImageView btnHome;
    @BindView(R.id.tbToolbar_btnBack)
    ImageView btnBack;

    /**
     * These are set in initViews. requestLink depends on networkService, loadingDialog and
     * loginHelper, so it must not run before initViews.
     */
    private NetworkServiceRx networkService;
    private LoadingDialog loadingDialog;
    private LoadingDialog errorDialog;
    /**
     * Handed to BaseRetrofitCallback together with loadingDialog for each link request.
     */
    protected TravellerBuddy app2;
    private AnalyticsLogger loginHelper;
    /**
     * Set only by the two sent-state methods and never reset, so once true the request button only
     * opens the mail app.
     */
    boolean emailSent = false;

    @Override
    protected int getLayoutId() {
        return R.layout.act_login_passwordless;
    }

    @OnClick(R.id.tbToolbar_btnMenu)
    public void toolBarMenuPress() {
        slidingMenu.showMenu(true);
    }

    @OnClick({R.id.tbToolbar_btnBack})
    public void backPress() {
        // Tells PageHomeTripPie not to refresh, then leaves through the normal back handling.
        PageHomeTripPie.setShouldRefresh(false);
        onBackPressed();
    }

    @OnClick(R.id.actLogin_loginManually)
    public void goToLoginManually() {
        // Only finishes, returning to whichever screen started this one.
        finish();
    }

    /**
     * Also called from initViews when an address arrives in the extras, so a link request can fire
     * without a tap.
     */
    @OnClick(R.id.actLogin_requestLink)
    public void requestLink() {
        if (emailSent) {
            // ACTION_MAIN with CATEGORY_APP_EMAIL opens the device's email app in its own task. If
            // no app handles it, nothing opens.
            Intent sendIntent = new Intent(Intent.ACTION_MAIN);
            sendIntent.addCategory(Intent.CATEGORY_APP_EMAIL);
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(sendIntent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            if (AppUtils.isNetworkAvailable(this)) {
                // The click is logged only when online, before the request is sent.
                loginHelper.logClickLoginWithout();
                // Sends the field's current text as the address.
                GDefaultEmail data = new GDefaultEmail(edtEmail.getText().toString());
                // The request runs on the background scheduler, and results return on the main
                // thread so the callback can change views and start activities.
                networkService.postRequestMagicLink(data).subscribeOn(RxSchedulers.background()).observeOn(MainThreadScheduler.mainThread())
                        .subscribe(new BaseRetrofitCallback<EmailStatusResponse>(this, app2, loadingDialog) {
                            @Override
                            protected void onRequestSuccess(EmailStatusResponse response) {
                                // Example: login_method "apple" opens DialogGetStarted with
                                // loginMethod set to "apple", "email" shows the sent panel, and
                                // any other value leaves the screen unchanged.
                                switch (response.data.login_method) {
                                    case "google":
                                    case "apple":
                                    case "facebook":
                                    case "linkedin":
                                        Intent intent = new Intent(PageLoginPasswordless.this.getApplicationContext(), DialogGetStarted.class);
                                        intent.putExtra("loginMethod", response.data.login_method);
                                        PageLoginPasswordless.this.startActivity(intent);
                                        break;
                                    case "email":
                                        showEmailSentState();
                                        break;
                                    default:
                                        break;
                                }
                            }

                            @Override
                            protected void onRequestFinished() {
                            }
                        });
            } else {
                // Offline means no request and no analytics event. A dismiss-only dialog is shown
                // instead.
                new LoadingDialog(this, 3)
                        .setTitleText(getString(R.string.alert_error_offline_header)) // Title bar string
                        .setContentText(getString(R.string.offline)) // Body string
                        .setConfirmText(getString(R.string.ok))
                        .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                            @Override
                            public void onClick(LoadingDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        }
    }

    /**
     * Body texts use a base of 16 and the request button 20, both scaled by the same font-size
     * preference. An exception on one view skips the views after it in the block.
     */
    private void applyMenuTextSizes() {
        // Set font size from preference
        float selectedFontSize = 16;
        float textSize = DisplayUtils.scaleFontSize(selectedFontSize, AppPrefs.getFontSize());
        float selectedFontSize2 = 20;
        float textSize2 = DisplayUtils.scaleFontSize(selectedFontSize2, AppPrefs.getFontSize());
        try {
            txtEmailSent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            txtEmailSent2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            btnReqLink.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize2);
            btnLoginManually.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the open-mail text by replacing its [x] marker with the entered address. Changing the
     * button label marks the switch: from now on that button opens the mail app.
     */
    private void showEmailSentState() {
        emailSent = true;
        lyEmailForm.setVisibility(View.GONE);
        lyEmailSent.setVisibility(View.VISIBLE);
        String txtEmailTmp = getString(R.string.open_mail_app_1).replace("[x]", edtEmail.getText().toString());
        FileUtils.setEmailSentText(txtEmailTmp, edtEmail.getText().toString(), txtEmailSent, PageLoginPasswordless.this, new FileUtils.ClickCallback() {
            @Override
            public void onClick2() {
            }
        });
        btnReqLink.setText(R.string.open_mail_app);
    }

    /**
     * Like showEmailSentState, but for a verification mail: the address comes from the extra
     * instead of the field, the second line says to verify the account, the login-manually link is
     * hidden and the toolbar shown.
     */
    private void showVerifySentState(String email) {
        emailSent = true;
        lyEmailForm.setVisibility(View.GONE);
        lyEmailSent.setVisibility(View.VISIBLE);
        String txtEmailTmp = getString(R.string.forgetPassword_text1) + " " + email;
        FileUtils.setEmailSentText(txtEmailTmp, email, txtEmailSent, PageLoginPasswordless.this, new FileUtils.ClickCallback() {
            @Override
            public void onClick2() {
            }
        });
        txtEmailSent2.setText(R.string.verify_account);
        btnReqLink.setText(R.string.open_mail_app);
        btnLoginManually.setVisibility(View.GONE);
        lyToolbar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        app2 = (TravellerBuddy) getApplication();
        networkService = NetworkManagerRx.getInstance();
        loadingDialog = new LoadingDialog(this, 5);
        errorDialog = new LoadingDialog(this, 2);
        loginHelper = AnalyticsLogger.create(this);
        BaseBundle extras = getIntent().getExtras();
        if (extras != null) {
            // The empty default lets a missing key fall through the isEmpty check with no change
            // to the screen.
            String inputtedEmail = extras.getString(PageEnterEmail.INPUTTED_EMAIL_EXTRA, "");
            if (!inputtedEmail.isEmpty()) {
                // A value of "verif:" followed by an address shows the verification panel for that
                // address. Any other non-empty value fills the field and requests a link at once.
                if (inputtedEmail.startsWith("verif:")) showVerifySentState(inputtedEmail.replace("verif:", ""));
                else {
                    edtEmail.setText(inputtedEmail);
                    requestLink();
                }
            }
        }
        // Runs after the state choice, so the sizes apply to whichever panel is showing.
        applyMenuTextSizes();
    }

    @Override
    protected void initData() {
        // Only the menu and back buttons stay visible in the toolbar.
        setToolbarTitle(getString(R.string.email_verification));
        btnMenu.setVisibility(View.VISIBLE);
        btnRefresh.setVisibility(View.GONE);
        btnHome.setVisibility(View.GONE);
        btnBack.setVisibility(View.VISIBLE);
    }
}
