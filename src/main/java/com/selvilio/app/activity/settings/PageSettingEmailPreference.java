/*
 * Android settings screen for the account's email addresses: the primary login address, a personal
 * internal inbox address, up to five secondary addresses, one manager address, an email-forward
 * toggle and mailbox auto-import. Four boolean flags record which mode the screen is in; click
 * handlers set them and call refreshView, which turns them into layout visibility and reloads the
 * profile, secondary and manager emails from the local DAO session. Server calls go through
 * NetworkServiceRx observables that run on the io scheduler and deliver to the main thread. Their
 * success callbacks write the local database before refreshing the views, and enabling auto-import
 * finishes in onActivityResult with an AppAuth authorization response.
 */
package com.selvilio.app.activity.settings;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.dialog.DialogInboxScan;
import com.selvilio.app.activity.tutorial_email_pref.DialogTutorialEmailPref;
import com.selvilio.app.adapter.ListAdapterAlternativeEmail;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.Profile;
import com.selvilio.app.entity.ProfileDao;
import com.selvilio.app.entity.ProfileManagerEmail;
import com.selvilio.app.entity.ProfileSecondaryEmail;
import com.selvilio.app.entity.ProfileSecondaryEmailDao;
import com.selvilio.app.model.SecondaryEmail;
import com.selvilio.app.model.SecondaryEmails;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.gson.GAutoImport;
import com.selvilio.app.networks.gson.GDefaultEmail;
import com.selvilio.app.networks.gson.GInternalEmailBody;
import com.selvilio.app.networks.gson.GManagerEmail;
import com.selvilio.app.networks.response.BaseResponse;
import com.selvilio.app.networks.response.InternalEmailResponse;
import com.selvilio.app.networks.response.ManagerEmailResponse;
import com.selvilio.app.networks.response.ManagerEmailResponseDelete;
import com.selvilio.app.services.DbService;

import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.AnalyticsLogger;
import app.sync.BaseRetrofitCallback;
import app.sync.DisplayUtils;
import app.sync.EmailValidator;
import app.sync.StringUtil;

import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationResponse;

import format.TemperatureFormatter;

import io.reactivex.schedulers.Schedulers;

import dialogs.LoadingDialog;

public class PageSettingEmailPreference extends BaseHomeActivity {

    /**
     * Set in initViews from getApplication and handed to every BaseRetrofitCallback and to the
     * email-forward and foreground sync calls.
     */
    protected TravellerBuddy app;
    /**
     * Taken from DbService when the activity is constructed; every local read and write of
     * profile, secondary and manager email rows goes through this session.
     */
    private DaoSession  daoSession = DbService.getSessionInstance();
    private NetworkServiceRx networkService = NetworkManagerRx.getInstance();
    /**
     * Recreated on every refreshView call, so it is non-null once the first refresh has run. The
     * offline branches show it and then give it the no-connection text.
     */
    private LoadingDialog connectionDialog;

    /**
     * Reloaded by refreshView for the primary profile and passed to the adapter, so adapter
     * positions index this same list. btnAddClicked checks its size against the limit of five, and
     * deleteSecondaryEmail reads from it by position.
     */
    private List<ProfileSecondaryEmail> secondaryEmails;

    private ListAdapterAlternativeEmail alternativeEmailAdapter;

    @BindView(R.id.footer_container) LinearLayout lyFooterText;
    @BindView(R.id.add_email_functions) RelativeLayout layButtonAddEmail;
    @BindView(R.id.add_email_btn) LinearLayout layBtnAddEmail;
    @BindView(R.id.add_email_functions_manager) RelativeLayout lyButtons;
    @BindView(R.id.dividerTransparent) View dividerTransparent;
    @BindView(R.id.lySwitchEmailForward) RelativeLayout lySwitchEmailForward;
    @BindView(R.id.editTextManagersEmail) EditText editTextEmail;
    @BindView(R.id.txtManagersEmail) TextView txtEmail;
    @BindView(R.id.managerEmailRemove) ImageButton btnEmailRemove;
    @BindView(R.id.pageSettingManagersEmail_btnCancel) Button btnCancel;
    @BindView(R.id.pageSettingManagersEmail_btnSave) Button btnSave;

    @BindView(R.id.txtTitle1) TextView txtTitle1;
    @BindView(R.id.txtTitle2) TextView txtTitle2;
    @BindView(R.id.txtTitle3) TextView txtTitle3;
    @BindView(R.id.txtTitle4) TextView txtTitle4;
    @BindView(R.id.email_addresses_title) TextView txtEmailAddressesTitle;

    @BindView(R.id.add_email_field) LinearLayout layFieldAddEmail;
    @BindView(R.id.add_email_verify) LinearLayout layVerifyAddEmail;
    @BindView(R.id.list_alt_email) RecyclerView layListView;
    @BindView(R.id.alt_email_field) EditText txtAltEmail;
    @BindView(R.id.alt_email_receiver) TextView txtAltEmailReceiver;
    @BindView(R.id.settingAltEmail_btnOk) Button btnOkVerify;
    @BindView(R.id.settingAltEmail_btnUpdate) Button updateEmail;
    @BindView(R.id.btn_defaultEmail_change) Button btnDefaultEmailChange;
    @BindView(R.id.lyTopBar) LinearLayout lyTopBar;

    @BindView(R.id.txtCurrentEmail) TextView txtCurrentEmail;
    @BindView(R.id.txtCurrentPersonalEmail) TextView txtCurrentPersonalEmail;

    @BindView(R.id.tbToolbar_btnHome) ImageView tbToolbarHome;
    @BindView(R.id.tbToolbar_lblTitle) AutofitTextView tbToolbarTitle;
    @BindView(R.id.tbToolbar_btnMenu) ImageView tbToolbarMenu;
    @BindView(R.id.tbToolbar_btnRefresh) ImageView tbToolbarRefresh;

    @BindView(R.id.imgCheckmark) ImageView imgCheckmark;
    @BindView(R.id.lyPersonal) LinearLayout lyPersonal;
    @BindView(R.id.btn_auto_import) Button btnAutoImport;
    @BindView(R.id.personal_email_label) TextView lblPersonalEmail;

    @BindView(R.id.lyManagerEmail) LinearLayout layManagerEmail;

    /**
     * Mode flags read by refreshView. With none set it shows the overview; isAdding without
     * isVerificationSent shows the entry form, and isChangingDefault or isChangingPersonal picks
     * which form; isVerificationSent without isAdding shows the verification notice. No handler
     * here sets isAdding and isVerificationSent together, and refreshView has no branch for that
     * pair.
     */
    boolean isAdding = false;
    boolean isVerificationSent = false;
    boolean isChangingDefault = false;
    boolean isChangingPersonal = false;

    /**
     * Reassigned by each click handler that logs an event, just before the event is logged.
     */
    AnalyticsLogger analytics;

    /**
     * Scales base sizes of 12, 13, 14 and 15 by the stored font-size preference and applies them
     * in dip. It runs from onResume, so a size changed on another screen takes effect when the
     * user comes back here.
     */
    private void applyMenuTextSizes() {
        float txtDesc = DisplayUtils.scaleTextSize(12, AppPrefs.getFontSize());
        float txtDestName = DisplayUtils.scaleTextSize(13, AppPrefs.getFontSize());
        float txtM = DisplayUtils.scaleTextSize(14, AppPrefs.getFontSize());
        float txtL = DisplayUtils.scaleTextSize(15, AppPrefs.getFontSize());

        txtTitle1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtM);
        txtTitle2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtM);
        txtTitle3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtDestName);
        txtTitle4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtM);

        txtCurrentEmail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtM);
        btnAutoImport.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtDesc);
        txtEmailAddressesTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtDestName);
        txtCurrentPersonalEmail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtM);
        editTextEmail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtDestName);
        btnSave.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtL);
        btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtL);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_setting_email_preference;
    }

    @Override
    protected void initViews() {
        app = (TravellerBuddy) getApplication();

        refreshView();
    }

    /**
     * Empties both the read-only manager address label and its edit field, so neither shows a
     * stale address after a delete or save.
     */
    private void clearEmailFields() {
        txtEmail.setText("");
        editTextEmail.setText("");
    }

    /**
     * The checkmark is visible when the stored forward setting is false and hidden when it is
     * true. layoutOnClick calls this after flipping the setting.
     */
    private void updateCheckmark() {
        if(AppPrefs.getUserSettingDetailEmailForward()) {
            imgCheckmark.setVisibility(View.GONE);
        } else {
            imgCheckmark.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows a single-button dialog with the given message; confirming only cancels the dialog.
     */
    private void showErrorDialog(String message) {
        new LoadingDialog(this, 3).setTitleText(getString(R.string.error))
                .setContentText(message).setConfirmText(getString(R.string.ok))
                .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                    @Override
                    public void onClick(LoadingDialog dialog) {
                        dialog.cancel();
                    }
                }).show();
    }

    @Override
    protected void initData() {
        tbToolbarTitle.setText(R.string.pageSettingEmailPreference_title);
        tbToolbarHome.setVisibility(View.GONE);
        tbToolbarMenu.setVisibility(View.GONE);
        tbToolbarRefresh.setVisibility(View.GONE);
    }

    @OnClick(2131431222)
    public void backPress() {
        this.onBackPressed();
    }

    @OnClick(2131427807)
    public void btnAddClicked() {

        if(secondaryEmails.size() < 5) {
            isAdding = true;
            isVerificationSent = false;
            refreshView();
        } else
        {
            new LoadingDialog(PageSettingEmailPreference.this, 3).setTitleText(getString(R.string.pageSettingAlternativeEmail_limit))
                    .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            dialog.dismissWithAnimation();
                        }
                    }).show();
        }
    }

    @OnClick(2131427812)
    public void btnAutoImportClicked() {
        analytics = AnalyticsLogger.create(this);
        analytics.logClickAutoImportSettings();
        if (StringUtil.getAutoImportMailbox()) {
            FragmentManager fm = getSupportFragmentManager();
            DialogInboxScan dialog = new DialogInboxScan(false, new DialogInboxScan.InboxScanListener() {
                @Override public void onCancelled() {
                    btnAutoImport.setText(R.string.deactivate_auto_import);
                }

                @Override public void onConfirmed() {
                    btnAutoImport.setText(R.string.activate_auto_import);
                }
            });
            dialog.showDialog(fm, "dialog_inbox_scan");
        } else {
            FragmentManager fm = getSupportFragmentManager();
            DialogInboxScan dialog = new DialogInboxScan(true, new DialogInboxScan.InboxScanListener() {
                @Override public void onCancelled() {
                    btnAutoImport.setText(R.string.activate_auto_import);
                }

                @Override public void onConfirmed() {
                    btnAutoImport.setText(R.string.deactivate_auto_import);
                }
            });
            dialog.showDialog(fm, "dialog_inbox_scan");
        }
    }

    @OnClick(2131430259)
    public void btnCancelClicked() {
        isAdding = false;
        isVerificationSent = false;
        isChangingDefault = false;
        isChangingPersonal = false;
        refreshView();
        txtAltEmail.setText("");
    }

    @OnClick(2131427746)
    public void btnCopyClicked() {
        analytics = AnalyticsLogger.create(this);
        analytics.logClickCopyPersonalTbdyEmailSettings();
        ClipboardManager clipboard = (ClipboardManager) this
                .getSystemService(Context.CLIPBOARD_SERVICE);

        ClipData clip1 = ClipData.newPlainText(getString(R.string.Adapter_copiedText) ,txtCurrentPersonalEmail.getText());
        clipboard.setPrimaryClip(clip1);

        Toast.makeText(this,  txtCurrentPersonalEmail.getText().toString() + " " + getString(R.string.Adapter_copiedClipboard), Toast.LENGTH_SHORT).show();

        if (AppUtils.isNetworkAvailable(this)) {
            // Both subscribe and observe use the io scheduler because the callbacks touch no
            // views. The response is ignored, and errors go to the base callback's handler.
            networkService.getUserChecklistSet("use_personal_email", txtCurrentPersonalEmail.getText().toString())
                    .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                    .subscribe(new BaseRetrofitCallback<BaseResponse>(this, app, null) {
                        @Override protected void onRequestSuccess(BaseResponse response) {
                        }

                        @Override protected void onRequestFinished() {

                        }

                        @Override public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });

        }
    }

    @OnClick(2131430260)
    public void btnOkClicked() {
        isAdding = false;
        isVerificationSent = false;
        isChangingDefault = false;
        isChangingPersonal = false;
        refreshView();
        txtAltEmail.setText("");
    }

    @OnClick(2131430261)
    public void btnSaveClicked() {
        String personalEmail;
        if (isChangingPersonal) {
            // In personal mode the field holds only the local part. The fixed domain suffix is
            // appended so the email validator checks a full address, and the same suffix is
            // removed again before the body is sent.
            personalEmail = txtAltEmail.getText().toString().replaceAll("\\s+", "");
            personalEmail += "@inbox.example";
            Log.e("personalEmail", personalEmail);
        } else {
            personalEmail = txtAltEmail.getText().toString().replaceAll("\\s+", "");
            // Outside personal mode the field is rewritten with the stripped value, so the user
            // sees exactly the address that was validated and sent.
            txtAltEmail.setText(personalEmail);
        }

        // A failed check puts an error on the entry field and nothing is sent.
        if(validateAltEmail(personalEmail)) {

            if(AppUtils.isNetworkAvailable(getApplicationContext())) {
                if (isChangingDefault) {
                    // Asks the server to change the primary address. On success the verification
                    // notice shows the requested address; the primary email shown by
                    // showCurrentEmail comes from AppPrefs and is not changed by this handler.
                    final GDefaultEmail defaultEmail = new GDefaultEmail(personalEmail);
                    networkService.postChangeEmail("application/json", defaultEmail)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseRetrofitCallback<BaseResponse>(this, app, null) {
                                @Override protected void onRequestSuccess(BaseResponse response) {
                                    isAdding = false;
                                    isVerificationSent = true;

                                    refreshView();
                                    txtAltEmailReceiver.setText(defaultEmail.email);
                                }

                                @Override protected void onRequestFinished() {

                                }
                            });
                }
                else if (isChangingPersonal) {
                    GInternalEmailBody internalEmailBody = new GInternalEmailBody();
                    // Example: an entry of "my name" becomes "myname" plus the suffix for
                    // validation, and internal_email is sent as "myname".
                    internalEmailBody.internal_email = personalEmail.replace("@inbox.example","");
                    networkService.postInternalEmail(internalEmailBody)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseRetrofitCallback<InternalEmailResponse>(this, app, null) {
                                @Override protected void onRequestSuccess(InternalEmailResponse response) {
                                    // The profile row is updated with the internal_email the
                                    // server returns, not the entered text, and that value is
                                    // shown. btnOkClicked then resets the mode and refreshes.
                                    Profile profile = daoSession.getProfileDao().queryBuilder()
                                            .where(ProfileDao.Properties.Id.eq(AppPrefs.getPrimaryProfile().getProfileId()))
                                            .limit(1).unique();
                                    if(profile != null) {
                                        profile.setInternal_email(response.data.internal_email);
                                        profile.update();
                                        txtCurrentPersonalEmail.setText(profile.getInternal_email());
                                    }
                                    btnOkClicked();
                                }

                                @Override
                                protected void onRequestFinished() {

                                }
                            });
                } else {
                    // The new secondary address is sent as a one-element list and is also the key
                    // for the local lookup that follows.
                    final List<String> emails = new ArrayList<>();
                    emails.add(personalEmail);

                    final SecondaryEmail email = new SecondaryEmail(emails);
                    networkService.addProfileSecondaryEmail("application/json", email)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseRetrofitCallback<BaseResponse>(this, app, null) {
                                @Override protected void onRequestSuccess(BaseResponse response) {

                                    // Looks up a row already stored under the same address so that
                                    // row is reused by insertOrReplace. Without a match, a new row
                                    // is created. Either way it is marked unverified and tied to
                                    // the primary profile until a later sync changes it.
                                    ProfileSecondaryEmail newSecondEmail = daoSession.getProfileSecondaryEmailDao().queryBuilder()
                                            .where(ProfileSecondaryEmailDao.Properties.Secondary_email.eq(emails.get(0)))
                                            .limit(1)
                                            .unique();
                                    if(newSecondEmail == null)newSecondEmail = new ProfileSecondaryEmail();

                                    newSecondEmail.setSecondary_email(emails.get(0));
                                    newSecondEmail.setIs_verified(false);
                                    newSecondEmail.setProfileId(AppPrefs.getPrimaryProfile().getProfileId());
                                    daoSession.getProfileSecondaryEmailDao().insertOrReplace(newSecondEmail);

                                    isAdding = false;
                                    isVerificationSent = true;
                                    refreshView();
                                    txtAltEmailReceiver.setText(emails.get(0));
                                }

                                @Override
                                protected void onRequestFinished() {

                                }
                            });
                }
            } else {
                // Offline: the dialog is shown first, and its title and OK listener are set only
                // if it is actually showing. Pressing OK dismisses it.
                if(connectionDialog != null) connectionDialog.show();
                if(connectionDialog !=null && connectionDialog.isShowing()) {
                    connectionDialog.setTitleText(getString(R.string.no_connection)).setConfirmText(getString(R.string.ok))
                            .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                                @Override
                                public void onClick(LoadingDialog dialog) {

                                    if(connectionDialog!=null) connectionDialog.dismiss();
                                }
                            });
                }
            }
        }
    }

    @OnClick(2131429553)
    public void cancelPressed() {
        onBackPressed();
    }

    @OnClick(2131427816)
    public void changeEmail() {
        analytics = AnalyticsLogger.create(this);
        analytics.logClickChangePrimaryEmailSettings();
        isChangingDefault = true;
        isAdding = true;
        isVerificationSent = false;
        refreshView();
    }

    @OnClick(2131427821)
    public void changePersonalEmail() {
        analytics = AnalyticsLogger.create(this);
        analytics.logClickUpdatePersonalTbdyEmailSettings();
        isChangingPersonal = true;
        isAdding = true;
        isVerificationSent = false;
        refreshView();
    }

    @OnClick(2131427749)
    public void copyEmail() {
        ClipboardManager clipboard = (ClipboardManager) this
                .getSystemService(Context.CLIPBOARD_SERVICE);

        ClipData emailClip = ClipData.newPlainText(getString(R.string.Adapter_copiedText) , txtCurrentEmail.getText());
        clipboard.setPrimaryClip(emailClip);

        Toast.makeText(this, txtCurrentEmail.getText().toString() + " " + getString(R.string.Adapter_copiedClipboard), Toast.LENGTH_SHORT).show();
    }

    @OnClick(2131429287)
    public void deleteManagerEmail() {
        if(AppUtils.isNetworkAvailable(getApplicationContext())) {
            networkService.deleteManagerEmail()
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseRetrofitCallback<ManagerEmailResponseDelete>(this, app, null) {
                        @Override protected void onRequestSuccess(ManagerEmailResponseDelete response) {
                            daoSession.getProfileManagerEmailDao().deleteAll();
                            clearEmailFields();
                            showManagerEmailEditor();
                        }

                        @Override
                        protected void onRequestFinished() {

                        }
                    });
        } else {
            if(connectionDialog != null) connectionDialog.show();
            if(connectionDialog !=null && connectionDialog.isShowing()) {
                connectionDialog.setTitleText(getString(R.string.no_connection)).setConfirmText(getString(R.string.ok))
                        .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                            @Override
                            public void onClick(LoadingDialog dialog) {

                                if(connectionDialog!=null) connectionDialog.dismiss();
                            }
                        });
            }
        }
    }

    /**
     * Returns true only if every check passes. Each failing check sets an error with a warning
     * icon on the manager edit field; the icon bounds are a fixed pixel rectangle.
     */
    boolean validateManagerEmail() {
        boolean flag = true;
        Drawable icon = getResources().getDrawable(R.drawable.icon_alert_warning);
        icon.setBounds(5, 0, 40, 36);

        if (!EmailValidator.isValid(editTextEmail.getText().toString())) {
            editTextEmail.setError(getString(R.string.notvalidemail), icon);
            flag = false;
        }

        if(!editTextEmail.getText().toString().equals(editTextEmail.getText().toString())) {
            editTextEmail.setError(getString(R.string.pageSettingManagersEmail_input), icon);
            flag = false;
        }
        return flag;
    }

    @OnClick(2131429242)
    public void layoutOnClick() {
        if(AppUtils.isNetworkAvailable(getApplicationContext())) {
            AppPrefs.setUserSettingDetailEmailForward(!AppPrefs.getUserSettingDetailEmailForward());
            TemperatureFormatter.syncEmailForward(PageSettingEmailPreference.this, app,
                    AppPrefs.getUserSettingDetailEmailForward());
            updateCheckmark();
        } else {
            showErrorDialog(getString(R.string.no_connection));
        }
    }

    /**
     * Reads the row at the adapter position from secondaryEmails and sends its address as a
     * one-element SecondaryEmails through updateProfileSecondaryEmail. Any exception, such as a
     * position outside the list, is caught and printed, and then no request is made.
     */
    void deleteSecondaryEmail(final int position) {
        try {
            ArrayList<String> tempEmail = new ArrayList<>();
            final ProfileSecondaryEmail target = secondaryEmails.get(position);
            tempEmail.add(target.getSecondary_email());
            SecondaryEmails email = new SecondaryEmails(tempEmail);

            // This runs on the plain thread started by the adapter's delete action. observeOn the
            // main thread moves the success callback there, where it touches the database and
            // views.
            networkService.updateProfileSecondaryEmail("application/json", email)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseRetrofitCallback<BaseResponse>(this, app, null) {
                        @Override protected void onRequestSuccess(BaseResponse response) {
                            isAdding = false;
                            isVerificationSent = false;

                            // The row sent is removed only after the server accepts the update.
                            // refreshView then reloads the list from the database.
                            daoSession.getProfileSecondaryEmailDao().delete(target);

                            refreshView();
                        }

                        @Override
                        protected void onRequestFinished() {

                        }
                    });
        } catch (Exception e) {e.printStackTrace();}
    }

    /**
     * Reads the primary address from AppPrefs, not from the database.
     */
    void showCurrentEmail() {
        txtCurrentEmail.setText(AppPrefs.getEmail());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("resultCode: ", String.valueOf(resultCode));
        Log.e("onActivityResult: ", String.valueOf(requestCode));
        if (resultCode == Activity.RESULT_OK) {
            // Result of the mailbox authorization started by the inbox scan dialog
            if (requestCode == DialogInboxScan.AUTH_REQUEST_CODE) {
                if (data != null) {
                    AuthorizationResponse authResponse = AuthorizationResponse.fromIntent(data);
                    AuthorizationException authException = AuthorizationException.fromIntent(data);

                    // A non-empty authorization code is exchanged by the server, not on the
                    // device.
                    if(authResponse != null
                            && authResponse.authorizationCode != null
                            && !authResponse.authorizationCode.isEmpty()) {

                        String authCode = authResponse.authorizationCode;
                        Log.e("Bundle Debug", "authcode received");

                        final GAutoImport gAutoImport = new GAutoImport();
                        gAutoImport.provider = "gmail";
                        gAutoImport.code = authCode;
                        // The redirect URI of the original authorization request is sent with the
                        // code, because an OAuth code exchange must repeat the redirect URI used
                        // to obtain it.
                        gAutoImport.redirect_uri = authResponse.request.redirectUri.toString();

                        networkService.postEnableAutoImport(gAutoImport)
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseRetrofitCallback<BaseResponse>(this, app, null) {
                                    @Override
                                    protected void onRequestFinished() {
                                        // Runs whether or not the request succeeded, so the
                                        // auto-import button label always reflects the stored flag
                                        // afterwards.
                                        refreshView();
                                    }

                                    @Override
                                    protected void onRequestSuccess(BaseResponse response) {
                                        // Only this response status stores auto-import as enabled;
                                        // any other successful response leaves the flag as it was.
                                        if (response.status.equals("000000")) {
                                            StringUtil.setAutoImportMailbox(true);
                                        }
                                    }

                                    @Override public void onError(Throwable e) {
                                        super.onError(e);
                                    }
                                });
                    } else if (authException != null
                            && authException.errorDescription != null
                            && !authException.errorDescription.isEmpty()) {
                        showErrorDialog(authException.errorDescription);
                    } else {
                        showErrorDialog(getString(R.string.inbox_scan_warning));
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), PageSettingList.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        applyMenuTextSizes();
    }

    /**
     * Rebuilds the whole screen from the mode flags, the stored preferences and the database. Many
     * handlers and callbacks call it after changing state, so it must stay safe to call
     * repeatedly.
     */
    public void refreshView() {

        // A fresh dialog is created on every refresh; the offline branches rely on it being
        // non-null.
        connectionDialog = new LoadingDialog(PageSettingEmailPreference.this, 3);

        showCurrentEmail();
        updateCheckmark();
        // The auto-import button appears only for the one provider value checked here, and its
        // label follows the stored flag.
        if(StringUtil.getEmailProvider().equals("gmail")) {
            btnAutoImport.setVisibility(View.VISIBLE);
            if (StringUtil.getAutoImportMailbox()) {
                btnAutoImport.setText(R.string.deactivate_auto_import);
            } else {
                btnAutoImport.setText(R.string.activate_auto_import);
            }
        } else {
            btnAutoImport.setVisibility(View.GONE);
        }

        // Defaults come first, and loadManagerEmail runs before the mode branches. The branches
        // below must override the lyButtons and layManagerEmail visibility that loadManagerEmail
        // sets, so this order matters.
        layManagerEmail.setVisibility(View.VISIBLE);
        layButtonAddEmail.setVisibility(View.GONE);
        loadManagerEmail();

        if(!isAdding && !isVerificationSent) {
            layFieldAddEmail.setVisibility(View.GONE);
            layVerifyAddEmail.setVisibility(View.GONE);
            btnOkVerify.setVisibility(View.GONE);
            layBtnAddEmail.setVisibility(View.VISIBLE);
            layListView.setVisibility(View.VISIBLE);
            lyTopBar.setVisibility(View.VISIBLE);
            lyPersonal.setVisibility(View.VISIBLE);
        } else if(isAdding && !isVerificationSent) {
            layBtnAddEmail.setVisibility(View.GONE);
            layFieldAddEmail.setVisibility(View.VISIBLE);
            layVerifyAddEmail.setVisibility(View.GONE);
            btnOkVerify.setVisibility(View.GONE);
            layListView.setVisibility(View.GONE);
            lyTopBar.setVisibility(View.GONE);
            lyPersonal.setVisibility(View.GONE);
            if(isChangingDefault){
                txtAltEmail.setVisibility(View.VISIBLE);
                lblPersonalEmail.setVisibility(View.GONE);
                txtAltEmail.setHint(R.string.defaultEmail_form_placeholder);
                layManagerEmail.setVisibility(View.GONE);
                lyButtons.setVisibility(View.GONE);
                layButtonAddEmail.setVisibility(View.VISIBLE);
                updateEmail.setText(R.string.update);
            }else if(isChangingPersonal){
                txtAltEmail.setVisibility(View.VISIBLE);
                lblPersonalEmail.setVisibility(View.VISIBLE);
                txtAltEmail.setHint(R.string.enterEmail_personal_label);
                layManagerEmail.setVisibility(View.GONE);
                lyButtons.setVisibility(View.GONE);
                layButtonAddEmail.setVisibility(View.VISIBLE);
                updateEmail.setText(R.string.update);
            }
            else {
                txtAltEmail.setVisibility(View.VISIBLE);
                lblPersonalEmail.setVisibility(View.GONE);
                txtAltEmail.setHint(R.string.pageSettingAlternativeEmail_enterEmail);
                layManagerEmail.setVisibility(View.GONE);
                lyButtons.setVisibility(View.GONE);
                layButtonAddEmail.setVisibility(View.VISIBLE);
                updateEmail.setText(R.string.save);
            }
        } else if(!isAdding && isVerificationSent) {
            lyButtons.setVisibility(View.GONE);
            layButtonAddEmail.setVisibility(View.GONE);
            layBtnAddEmail.setVisibility(View.GONE);
            layListView.setVisibility(View.GONE);
            layFieldAddEmail.setVisibility(View.GONE);
            layVerifyAddEmail.setVisibility(View.VISIBLE);
            btnOkVerify.setVisibility(View.VISIBLE);
            layManagerEmail.setVisibility(View.GONE);
            lyTopBar.setVisibility(View.GONE);
            lyPersonal.setVisibility(View.GONE);
        }

        // The personal address is shown only when the profile row has one; otherwise the label
        // keeps its previous text.
        Profile profile = daoSession.getProfileDao().queryBuilder()
                .where(ProfileDao.Properties.Id.eq(AppPrefs.getPrimaryProfile().getProfileId()))
                .limit(1).unique();
        if(profile != null && profile.getInternal_email()!=null){
            txtCurrentPersonalEmail.setText(profile.getInternal_email());
        }

        // The list is requeried on each refresh, so rows inserted or deleted by the callbacks
        // appear without patching the adapter.
        secondaryEmails = daoSession.getProfileSecondaryEmailDao().queryBuilder()
                .where(ProfileSecondaryEmailDao.Properties.ProfileId.eq(AppPrefs.getPrimaryProfile().getProfileId()))
                .list();

        // for checking size of Secondary Emails
        if(secondaryEmails.size() > 0) {
            dividerTransparent.setVisibility(View.GONE);
        } else {
            dividerTransparent.setVisibility(View.VISIBLE);
        }

        // set adapter listview
        alternativeEmailAdapter = new ListAdapterAlternativeEmail(this, secondaryEmails);
        alternativeEmailAdapter.setOnListActionClicked(new ListAdapterAlternativeEmail.Action()
        {
            @Override
            public void copyEmail(String email) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(getString(R.string.Adapter_copiedText) , email);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(PageSettingEmailPreference.this, email + " " + getString(R.string.Adapter_copiedClipboard), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void deleteEmail(final int position) {
                // Deletion starts on a separate thread only when online; offline it shows the
                // no-connection dialog and nothing is sent.
                if (AppUtils.isNetworkAvailable(getApplicationContext())) {
                    new Thread() {
                        @Override
                        public void run() {
                            deleteSecondaryEmail(position);
                        }
                    }.start();
                } else {
                    if(connectionDialog != null) connectionDialog.show();
                    if(connectionDialog !=null && connectionDialog.isShowing()) {
                        connectionDialog.setTitleText(getString(R.string.no_connection)).setConfirmText(getString(R.string.ok))
                                .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                                    @Override
                                    public void onClick(LoadingDialog dialog) {

                                        if(connectionDialog!=null) connectionDialog.dismiss();
                                    }
                                });
                    }
                }
            }
        });

        layListView.setAdapter(alternativeEmailAdapter);
        layListView.setLayoutManager(new LinearLayoutManager(this));


        // Applied after the mode branches, so guests never see the personal section, the address
        // list title, the add button or the change-default button, whatever the mode.
        if (AppPrefs.getIsGuest()) {
            lyPersonal.setVisibility(View.GONE);
            txtEmailAddressesTitle.setVisibility(View.GONE);
            layBtnAddEmail.setVisibility(View.GONE);
            btnDefaultEmailChange.setVisibility(View.GONE);
        }

        // Opens the tutorial on every refresh for a non-guest while the stored seen flag stays
        // false, and refresh runs after many actions here.
        if (!AppPrefs.getIsGuest() && !StringUtil.hasSeenEmailPreferenceTutorial()) {
            Intent intent = new Intent(getApplicationContext(), DialogTutorialEmailPref.class);
            startActivity(intent);
        }
    }

    /**
     * Read-only manager state: shows the saved address with its remove button and the footer, and
     * hides the editor. It is the exact opposite of showManagerEmailEditor.
     */
    void showManagerEmail() {
        lyFooterText.setVisibility(View.VISIBLE);
        lyButtons.setVisibility(View.GONE);

        editTextEmail.setVisibility(View.GONE);
        txtEmail.setVisibility(View.VISIBLE);
        btnEmailRemove.setVisibility(View.VISIBLE);
    }

    void showManagerEmailEditor() {
        lyFooterText.setVisibility(View.GONE);
        lyButtons.setVisibility(View.VISIBLE);

        editTextEmail.setVisibility(View.VISIBLE);
        txtEmail.setVisibility(View.GONE);
        btnEmailRemove.setVisibility(View.GONE);
    }

    @OnClick(2131431226)
    public void refressPress() {
        BaseHomeActivity.triggerSyncForegroundAsync(this, app, handler);
    }

    /**
     * Only the first stored manager row is displayed. An empty table switches to the editor so an
     * address can be entered.
     */
    void loadManagerEmail() {
        List<ProfileManagerEmail> managerEmails = daoSession.getProfileManagerEmailDao().loadAll();
        if(managerEmails.size() > 0) {
            txtEmail.setText(managerEmails.get(0).getManager_email());
            showManagerEmail();
        } else {
            showManagerEmailEditor();
        }
    }

    @OnClick(2131429554)
    public void savePressed() {

        if(validateManagerEmail()) {
            if(AppUtils.isNetworkAvailable(getApplicationContext())) {
                GManagerEmail managerEmail = new GManagerEmail(editTextEmail.getText().toString());
                networkService.postManagerEmail("application/json", managerEmail)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseRetrofitCallback<ManagerEmailResponse>(this, app, null) {
                            @Override protected void onRequestSuccess(ManagerEmailResponse response) {
                                clearEmailFields();

                                ProfileManagerEmail manager_email = new ProfileManagerEmail();
                                manager_email.setManager_email(response.data.manager_email);
                                daoSession.insertOrReplace(manager_email);

                                txtEmail.setText(response.data.manager_email);
                                showManagerEmail();
                            }

                            @Override
                            protected void onRequestFinished() {

                            }
                        });
            } else {
                if(connectionDialog != null) connectionDialog.show();
                if(connectionDialog !=null && connectionDialog.isShowing()) {
                    connectionDialog.setTitleText(getString(R.string.no_connection)).setConfirmText(getString(R.string.ok))
                            .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                                @Override
                                public void onClick(LoadingDialog dialog) {

                                    if(connectionDialog!=null) connectionDialog.dismiss();
                                }
                            });
                }
            }
        }
    }

    /**
     * Validates the given string, which in personal mode includes the appended suffix, but puts
     * the error on the entry field that holds only the local part.
     */
    public boolean validateAltEmail(String emailAdd) {
        if(!EmailValidator.isValid(emailAdd)) {
            txtAltEmail.setError(getString(R.string.notvalidemail));
            return false;
        } else {
            return true;
        }
    }
}
