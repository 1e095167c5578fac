/*
 * Shows the PIN reset screen. The user first sees the account email; on submit, the app asks the
 * server to reset the PIN and switches to a verification view that shows the same email with a
 * single OK button. initViews prepares the network service and the starting layout, and
 * btnUpdateClicked drives the switch through showVerifyView. Cancel, OK and the toolbar back
 * button all leave via onBackPressed.
 */
package com.selvilio.app.activity.settings;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import mainthread.MainThreadScheduler;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.response.PinResponse;

import app.sync.AppPrefs;
import app.sync.AnalyticsLogger;
import app.sync.BaseRetrofitCallback;

import schedulers.RxSchedulers;

import dialogs.LoadingDialog;

public class PageSettingProfilePinReset extends BaseHomeActivity {

    @BindView(R.id.tbToolbar_lblTitle)TextView tbToolbarTitle;
    @BindView(R.id.tbToolbar_btnHome) ImageView tbToolbarBtnHome;
    @BindView(R.id.tbToolbar_btnMenu)ImageView tbMenu;

    @BindView(R.id.pinSetting_txtPrimaryEmail)TextView txtEmail;
    @BindView(R.id.pinSettingReset_txtEmail)TextView txtEmailVerification;
    @BindView(R.id.pinReset_lyPinReset)LinearLayout lyReset;
    @BindView(R.id.pinReset_lyPinVerify_)LinearLayout lyVerify;

    @BindView(R.id.settingPass_btnUpdate)Button settingPassBtnUpdate;
    @BindView(R.id.settingPass_btnCancel)Button settingPassBtnCancel;
    @BindView(R.id.settingPass_btnOk)Button settingPassBtnOk;

    AnalyticsLogger pinManager;

    private LoadingDialog progressDialog;
    protected TravellerBuddy travellerApp;
    private NetworkServiceRx networkService;

    @Override
    protected int getLayoutId() {
        return R.layout.act_setting_pin_reset;
    }

    /**
     * Shows a non-cancelable loading dialog while getResetPin runs on the io scheduler, and closes
     * it on success on the main thread. The dialog is also passed to BaseRetrofitCallback, and the
     * response body is not read.
     */
    private void sendResetRequest(){
        progressDialog = new LoadingDialog(PageSettingProfilePinReset.this,5);
        progressDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.progress_color));
        progressDialog.setTitleText(getString( R.string.send_request ) );
        progressDialog.setCancelable(false);
        progressDialog.show();

        networkService.getResetPin( "application/json" )
        .subscribeOn(RxSchedulers.io())
        .observeOn(MainThreadScheduler.get())
        .subscribe(new BaseRetrofitCallback<PinResponse>(PageSettingProfilePinReset.this, travellerApp, progressDialog) {
            @Override
            protected void onRequestSuccess(PinResponse jsonBody) {
                if(progressDialog!=null) progressDialog.close();
            }

            @Override
            protected void onRequestFinished() {
                //empty intentionally
            }
        });
    }

    /**
     * The views change right after the request starts, without waiting for its result, so the
     * verification text appears behind the still-open dialog. With update and cancel hidden, OK is
     * the only action left, and it goes back.
     */
    private void showVerifyView() {
        sendResetRequest();
        lyReset.setVisibility(View.GONE);
        lyVerify.setVisibility(View.VISIBLE);
        settingPassBtnUpdate.setVisibility(View.GONE);
        settingPassBtnCancel.setVisibility(View.GONE);
        settingPassBtnOk.setVisibility(View.VISIBLE);
    }


    /**
     * Starting state: the reset view is visible, the AppPrefs email is written into both text
     * views up front, and the update button is relabelled as submit.
     */
    private void init(){
        lyReset.setVisibility(View.VISIBLE);
        lyVerify.setVisibility(View.GONE);
        txtEmail.setText(AppPrefs.getEmail());
        txtEmailVerification.setText(AppPrefs.getEmail());
        settingPassBtnUpdate.setText(getString(R.string.submit));
    }

    @OnClick({R.id.settingPass_btnCancel, R.id.settingPass_btnOk})
    public void btnCancelClicked(){
        onBackPressed();
    }

    @Override
    protected void initViews() {
        travellerApp = (TravellerBuddy) getApplication();
        // pinManager is created here, before homeLogoPress can log through it.
        pinManager = AnalyticsLogger.create(this);
        networkService = NetworkManagerRx.getInstance();

        settingPassBtnUpdate.setEnabled(true);
        init();
    }

    @Override
    protected void initData() {
        tbToolbarTitle.setText(R.string.settings);
        tbMenu.setVisibility(View.GONE);
        tbToolbarBtnHome.setVisibility(View.GONE);
    }

    @OnClick(R.id.tbToolbar_btnBack)
    public void backPress() {
        onBackPressed();
    }

    @OnClick(R.id.tbToolbar_btnRefresh)
    public void refressPress() {
        BaseHomeActivity.triggerSyncForegroundAsync(this,travellerApp,handler);
    }

    @OnClick(R.id.tbToolbar_btnHome)
    public void homeLogoPress() {
        pinManager.logClickHomeButton();
        startActivity(new Intent(getApplicationContext(), PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * Each tap on submit calls showVerifyView, which sends a new reset request before swapping the
     * views.
     */
    @OnClick(R.id.settingPass_btnUpdate)
    public void btnUpdateClicked() {
        showVerifyView();
    }
}
