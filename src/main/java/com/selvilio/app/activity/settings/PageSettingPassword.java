/*
 * Runs the account settings screen where a user sets a new password, sees its strength while
 * typing, copies their email and can request account deletion. Setup starts in initViews, which
 * calls setupFields, so every bound view must already be assigned by the binding class before
 * then. setupFields reads the delete-popup flag from the intent, fills the email from AppPrefs,
 * enables or disables the password inputs, attaches the strength watcher and may open the delete
 * dialog at once. The update button runs validateInputs and then updatePassword, which posts the
 * change and on success clears user data and restarts at SplashScreen. Confirming the delete
 * dialog posts the chosen reasons and logs out on success.
 */
package com.selvilio.app.activity.settings;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.res.Resources;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import io.reactivex.android.schedulers.AndroidSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.daasuu.ahp.AnimateHorizontalProgressBar;
import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.SplashScreen;
import com.selvilio.app.activity.dialog.DialogDeleteAccount;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.model.EmailRegister;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.gson.GDeleteUserBody;
import com.selvilio.app.networks.response.BaseResponse;
import com.selvilio.app.networks.response.NoteResponse;

import app.sync.AppPrefs;
import app.sync.BaseRetrofitCallback;
import app.sync.AppUtils;
import app.sync.AnalyticsLogger;
import app.sync.DisplayUtils;
import app.sync.EmailValidator;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.schedulers.Schedulers;

import dialogs.LoadingDialog;

public class PageSettingPassword extends BaseHomeActivity {
    @BindView(R.id.tbToolbar_lblTitle) TextView tbToolbarTitle;
    @BindView(R.id.settingPass_txtEmail) TextView txtEmail;
    @BindView(R.id.settingPass_txtPass) EditText txtPass1;
    @BindView(R.id.settingPass_txtPass2) EditText txtPass2;
    @BindView(R.id.tbToolbar_btnHome) ImageView tbToolbarBtnHome;
    @BindView(R.id.tbToolbar_btnMenu) ImageView tbMenu;
    @BindView(R.id.tbToolbar_btnRefresh) ImageView tbRefresh;
    @BindView(R.id.settingPass_btnUpdate) Button settingPassBtnUpdate;
    @BindView(R.id.settingPass_btnCancel) Button settingPassBtnCancel;
    @BindView(R.id.progBarPasswordStrength) AnimateHorizontalProgressBar progBarPasswordStrength;
    @BindView(R.id.txtTitle1) TextView txtTitle1;
    @BindView(R.id.txtTitle2) TextView txtTitle2;
    @BindView(R.id.txtTitle3) TextView txtTitle3;
    @BindView(R.id.txtTitle4) TextView txtTitle4;
    @BindView(R.id.txtTitle5) TextView txtTitle5;
    @BindView(R.id.txtTitle6) TextView txtTitle6;
    @BindView(R.id.txtPasswordStrength) TextView txtPasswordStrength;

    @BindView(R.id.btnCopyEmail) Button btnCopy;
    @BindView(R.id.actSignup_password_show) CheckBox passwordShow;
    @BindView(R.id.actSignup_secondPassword_show) CheckBox secondPasswordShow;
    @BindView(R.id.btnDeleteAccount) Button btnDeleteAccount;
    /**
     * Created lazily by updatePassword and kept, so later attempts reuse the same dialog for both
     * the progress state and the no-connection alert.
     */
    private LoadingDialog progressDialog;
    protected TravellerBuddy app;
    /**
     * Read from the "isOpenDeletePopup" intent extra; when true, setupFields opens the delete
     * dialog as soon as the screen is set up.
     */
    boolean openDeletePopup = false;
    AnalyticsLogger navigator;

    /**
     * Used only by the delete flow; updatePassword fetches its own instance.
     */
    private NetworkServiceRx networkService = NetworkManagerRx.getInstance();

    /**
     * Each size starts from a base dp value and is scaled by the stored font-size preference
     * through DisplayUtils.getScaledSize, then applied in DIP units.
     */
    private void applyMenuTextSizes(){
        float tinyTextSize = DisplayUtils.getScaledSize(9,AppPrefs.getFontSize());
        float smallTextSize = DisplayUtils.getScaledSize(11,AppPrefs.getFontSize());
        float mediumTextSize = DisplayUtils.getScaledSize(12,AppPrefs.getFontSize());
        float normalTextSize = DisplayUtils.getScaledSize(13,AppPrefs.getFontSize());
        float largeTextSize = DisplayUtils.getScaledSize(14,AppPrefs.getFontSize());
        float xLargeTextSize = DisplayUtils.getScaledSize(15,AppPrefs.getFontSize());
        float xxLargeTextSize = DisplayUtils.getScaledSize(22,AppPrefs.getFontSize());

        txtTitle1.setTextSize(TypedValue.COMPLEX_UNIT_DIP,largeTextSize);
        txtTitle2.setTextSize(TypedValue.COMPLEX_UNIT_DIP,normalTextSize);
        txtEmail.setTextSize(TypedValue.COMPLEX_UNIT_DIP,normalTextSize);
        txtTitle3.setTextSize(TypedValue.COMPLEX_UNIT_DIP,normalTextSize);
        txtPass1.setTextSize(TypedValue.COMPLEX_UNIT_DIP,normalTextSize);
        txtPass2.setTextSize(TypedValue.COMPLEX_UNIT_DIP,normalTextSize);
        txtTitle4.setTextSize(TypedValue.COMPLEX_UNIT_DIP,smallTextSize);
        txtPasswordStrength.setTextSize(TypedValue.COMPLEX_UNIT_DIP,largeTextSize);
        txtTitle5.setTextSize(TypedValue.COMPLEX_UNIT_DIP,tinyTextSize);
        txtTitle6.setTextSize(TypedValue.COMPLEX_UNIT_DIP,mediumTextSize);
        btnDeleteAccount.setTextSize(TypedValue.COMPLEX_UNIT_DIP,xxLargeTextSize);
        settingPassBtnUpdate.setTextSize(TypedValue.COMPLEX_UNIT_DIP,xLargeTextSize);
        settingPassBtnCancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP,xLargeTextSize);
    }

    /**
     * Shows a blocking dialog, then sends the email, the new password and the phone's language;
     * when offline, the same dialog becomes an alert instead.
     */
    private void updatePassword() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this, 5);
        }
        NetworkServiceRx apiServices = NetworkManagerRx.getInstance();

        progressDialog.getProgressHelper().setBarColor(this.getResources().getColor(R.color.progress_color));
        progressDialog.setTitleText(this.getString(R.string.pageSettingUser_updating));
        // Not cancelable, so the user cannot dismiss it while the request is running.
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Only the email, the new password (fourth argument) and the language (last argument)
        // carry values; every other field is an empty string.
        EmailRegister emailRegister = new EmailRegister(txtEmail.getText().toString(),
                "", "", txtPass1.getText().toString(), "", "",
                "", "", "", "", "",
                "", "", "", Resources.getSystem().getConfiguration().locale.getLanguage()); // get locale info from phone's general settings
        if (AppUtils.isNetworkAvailable(getApplicationContext())) {
            apiServices.postUpdatePassword("application/json", emailRegister)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseRetrofitCallback<NoteResponse.NotePostResponse>(this, app, progressDialog) {
                        @Override
                        protected void onRequestSuccess(NoteResponse.NotePostResponse jsonResponse) {
                            // Dismissed before the activity finishes, so the dialog window does
                            // not outlive the activity.
                            progressDialog.dismiss();
                            ((TravellerBuddy) getApplication()).clearUserData();
                            startActivity(new Intent(getApplicationContext(), SplashScreen.class));
                            finish();
                        }

                        @Override
                        protected void onRequestFinished() {
                        }
                    });
        } else if (progressDialog != null) {
            // Without a network the same dialog is turned into an alert with a no_connection title
            // and an OK button that dismisses it.
            progressDialog.show();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.changeAlertType(3);
                progressDialog
                        .setTitleText(getString(R.string.no_connection))
                        .setConfirmText(getString(R.string.ok))
                        .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                            @Override
                            public void onClick(LoadingDialog dialog) {
                                if (progressDialog != null) progressDialog.dismiss();
                            }
                        });
            }
        }
    }

    /**
     * Scores the password from 0 to 100 for the bar and picks a label separately from four flags.
     * Example "Passw0rd!" (9 chars): 25 for length, +10 upper, +20 lower, +20 digit, +25 symbol =
     * 100, and all flags set gives "strong". Example "abc": 3*3 = 9, +10 lower = 19, and under 8
     * chars gives "not allowed". Below 8 chars the score can reach at most 21+10+10+10+10 = 61.
     */
    private void updatePasswordStrength(String password){
        int maxLength = 8;
        boolean hasMinimum8Char = password.length() >= 8 ? true : false;
        Pattern p = Pattern.compile("\\d");
        Matcher m = p.matcher(password);
        boolean hasNumber = m.find();
        float progress = 0;
        boolean hasMixedCase = false;
        boolean hasNonAlpha = false;
        boolean hasAlpha = false;

        int length = password.length();
        // Each character counts 3 points up to 7 characters (21); from 8 characters on, length
        // gives a flat 25.
        if(length < maxLength) // Min length
            progress += length*3;
        else
            progress += 25;

        // The text differs from its lowercase form only if it holds an uppercase letter.
        if(!password.equals(password.toLowerCase())) { //At least one upper case character
            progress += 10;
            hasMixedCase = true;
        }

        // The text differs from its uppercase form only if it holds a lowercase letter, so
        // hasAlpha means a lowercase letter is present.
        if(!password.equals(password.toUpperCase())) { //At least one lower case character
            if(length >= maxLength)
                progress += 20;
            else
                progress += 10;
            hasAlpha = true;
        }

        if(hasNumber) { //At least one number
            if(length >= maxLength)
                progress += 20;
            else
                progress += 10;
        }
        // Any character outside ASCII letters, digits and space counts, including accented letters
        // such as "é".
        if(!password.matches("[A-Za-z0-9 ]*")) { //At least one symbol
            if(length >= maxLength)
                progress += 25;
            else
                progress += 10;
            hasNonAlpha = true;
        }
        // 100 is also the highest score the rules above can reach.
        progBarPasswordStrength.setMax(100);
        progBarPasswordStrength.setProgress((int)progress);
        // The labels are checked from strongest to weakest. Only length, digit and lowercase are
        // needed for "medium", and any password of 8 or more characters is at least "weak".
        if(hasMinimum8Char && hasNumber && hasAlpha && hasMixedCase && hasNonAlpha){
            txtPasswordStrength.setText(getString(R.string.pageSettingUser_strengthLevel_strong));
        }
        else if(hasMinimum8Char && hasNumber && hasAlpha){
            txtPasswordStrength.setText(getString(R.string.pageSettingUser_strengthLevel_medium));
        }
        else if(hasMinimum8Char){
            txtPasswordStrength.setText(getString(R.string.pageSettingUser_strengthLevel_weak));
        }
        else{
            txtPasswordStrength.setText(getString(R.string.pageSettingUser_strengthLevel_notAllowed));

        }
        // Overrides the label and bar when the password contains the email. An empty email is
        // contained in every string, so then every password shows "not allowed" with the bar at 0.
        if(txtPass1.getText().toString().contains(txtEmail.getText().toString())) {
            txtPasswordStrength.setText(getString(R.string.pageSettingUser_strengthLevel_notAllowed));
            progBarPasswordStrength.setProgress(0);
        }
    }

    /**
     * Runs three checks in order, stops at the first one that fails and marks that field with an
     * error; the strength score plays no part in whether the update is sent.
     */
    private boolean validateInputs() {
        if (!EmailValidator.isValid(txtEmail.getText().toString())) {
            txtEmail.setError(getString(R.string.notvalidemail));
            return false;
        }

        // The comparison is exact, so two empty fields pass this check.
        if (!txtPass1.getText().toString().equals(txtPass2.getText().toString())) {
            txtPass2.setError(getString(R.string.passdoesntmatch));
            return false;
        }
        if (txtPass1.getText().toString().contains(txtEmail.getText().toString())) {
            txtPass1.setError(getString(R.string.notallowed));
            return false;
        }
        return true;
    }

    @Override
    protected void initViews() {
        setupFields();
    }

    @Override
    protected void initData() {
        // Hides menu, refresh and home on this screen, even though home and refresh still have
        // click handlers.
        tbToolbarTitle.setText(R.string.pageSettingUser_title);
        tbMenu.setVisibility(View.GONE);
        tbRefresh.setVisibility(View.GONE);
        tbToolbarBtnHome.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_setting_password;
    }

    public void setupFields() {
        // Bundle.getBoolean returns false when the key is absent, so the dialog opens only if the
        // extra is explicitly true.
        if (getIntent().getExtras() != null) {
            openDeletePopup = getIntent().getExtras().getBoolean("isOpenDeletePopup");
        }
        txtEmail.setText(AppPrefs.getEmail());
        app = (TravellerBuddy) getApplication();
        navigator = AnalyticsLogger.create(this);
        // For social-media logins both password fields and the update button are disabled, while
        // copy and delete stay usable.
        if(AppPrefs.getIsLoginFromSocialMedia()){
            txtPass1.setEnabled(false);
            txtPass2.setEnabled(false);
            settingPassBtnUpdate.setEnabled(false);
        }
        else{
            txtPass1.setEnabled(true);
            txtPass2.setEnabled(true);
            settingPassBtnUpdate.setEnabled(true);
        }
        // Only the first password field is watched; the score is recomputed from the full text
        // after every edit.
        txtPass1.addTextChangedListener(new TextWatcher() {
            public void  afterTextChanged(Editable s) {
                updatePasswordStrength(s.toString());
            }

            public void  beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void  onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        // Opened after the watcher is attached, so the screen behind the dialog is fully set up
        // apart from the text sizes.
        if (openDeletePopup) {
            deleteAccountPressed();
        }
        applyMenuTextSizes();
    }

    @OnClick(R.id.tbToolbar_btnBack)
    public void backPress() {
        onBackPressed();
    }

    @OnClick(R.id.settingPass_btnCancel)
    public void btnCancelClicked() {
        onBackPressed();
    }

    @OnClick(R.id.settingPass_btnUpdate)
    public void btnUpdateClicked() {
        if (validateInputs()) {
            updatePassword();
        }
    }

    /**
     * Only switches visibility when the field has text; with an empty field the checkbox toggles
     * but the input type stays as it was.
     */
    @OnClick(R.id.actSignup_password_show)
    public void showPassword() {
        if (txtPass1.getText().length() > 0) {
            if (passwordShow.isChecked()) {
                txtPass1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                txtPass1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        }
    }

    @OnClick(R.id.actSignup_secondPassword_show)
    public void showSecondPassword(){
        if (txtPass2.getText().length() > 0) {
            if (secondPasswordShow.isChecked()) {
                txtPass2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                txtPass2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        }
    }
    @OnClick(R.id.btnCopyEmail)
    public void copyEmail() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The clip label comes from a string resource, and the copied text is the email currently
        // shown.
        ClipData clip = ClipData.newPlainText(getString(R.string.Adapter_copiedText), txtEmail.getText());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(this,txtEmail.getText().toString() + " " + getString(R.string.Adapter_copiedClipboard), Toast.LENGTH_SHORT).show();
    }
    @OnClick(R.id.tbToolbar_btnHome)
    public void homeLogoPress() {
        navigator.logClickHomeButton();
        // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing home page, so that instance
        // is brought forward instead of stacking a new one.
        Intent newPage = new Intent(getApplicationContext(), PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(newPage);
    }

    @OnClick(R.id.tbToolbar_btnRefresh)
    public void refressPress() {
        // Hands off to the shared foreground sync in BaseHomeActivity.
        BaseHomeActivity.triggerSyncForegroundAsync(this, app, handler);
    }

    /**
     * Also called directly from setupFields when the intent asks for it.
     */
    @OnClick(R.id.btnDeleteAccount)
    public void deleteAccountPressed() {
        (new DialogDeleteAccount(new DialogDeleteAccount.DeleteReasonListener() {
            @Override
            public void onConfirm(List<Boolean> selectedCheckboxes, String description) {
                GDeleteUserBody deletedata = new GDeleteUserBody();
                deletedata.reasons = new ArrayList<>();
                // Checkbox i maps to reasonValues[i], so the dialog's list must follow this order
                // and have at most six entries. Example: [false, true, false, false, false, true]
                // sends ["TECHNICAL_ISSUES", "OTHERS"].
                String[] reasonValues = {"COST","TECHNICAL_ISSUES","MISSING_FEATURES","SWITCHING_TO_ANOTHER_APP","DIFFICULT_TO_USE","OTHERS"};
                for (int i=0;i < selectedCheckboxes.size(); i++) {
                    if (selectedCheckboxes.get(i)) deletedata.reasons.add(reasonValues[i]);
                }
                deletedata.reason_description = description;

                // A null dialog is passed to the callback because no progress dialog is shown
                // during deletion. On success the app logs out with an empty string.
                networkService.deleteUser(deletedata)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseRetrofitCallback<BaseResponse>(PageSettingPassword.this,app,null) {
                            @Override
                            protected void onRequestSuccess(BaseResponse item) {
                                app.logout("");
                            }
                            @Override
                            protected void onRequestFinished()
                            {

                            }
                        });
            }

            @Override
            public void onCancel() {

            }
        })).show(getSupportFragmentManager(), "dialog_delete_account");

    }
}
