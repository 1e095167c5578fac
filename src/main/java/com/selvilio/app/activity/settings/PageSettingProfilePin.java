/*
 * Runs the profile PIN settings screen, where a four-digit PIN is created and confirmed, checked
 * against a stored hash, or bypassed with a biometric prompt. Digits go into one hidden field, and
 * its text watcher copies each character into four visible boxes and submits automatically once
 * four are present. The intent flags read in initViews, together with the stored enabled status,
 * choose between the create path (handlePinEntry, then savePin) and the manage path
 * (verifyCurrentPin or verifyExistingPin, with an optional biometric prompt). Verification
 * MD5-hashes the entered digits and checks them against an Argon2id encoded hash held in AppPrefs;
 * savePin posts the PIN to the server and then closes the screen.
 */
package com.selvilio.app.activity.settings;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import mainthread.MainThreadScheduler;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.model.SettingPin;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.response.PinResponse;

import app.sync.AnalyticsLogger;
import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.BaseRetrofitCallback;
import app.sync.DisplayUtils;
import app.sync.SyncManager;

import com.lambdapioneer.argon2kt.Argon2Kt;
import com.lambdapioneer.argon2kt.Argon2Mode;

import java.util.concurrent.Executor;

import schedulers.RxSchedulers;

import dialogs.LoadingDialog;

/**
 * Acts as its own focus, key and text listener, so every PIN box and the hidden field share the
 * handlers below and branch on the view id or the current flags.
 */
public class PageSettingProfilePin extends BaseHomeActivity implements View.OnFocusChangeListener, View.OnKeyListener, TextWatcher {

    @BindView(R.id.tbToolbar_btnMenu)
    ImageView tbMenu;
    @BindView(R.id.tbToolbar_btnRefresh)
    ImageView tbRefresh;
    @BindView(R.id.tbToolbar_btnHome)
    ImageView tbToolbarBtnHome;
    @BindView(R.id.tbToolbar_lblTitle)
    TextView tbToolbarTitle;
    @BindView(R.id.txtTitle1)
    TextView txtTitle1;
    @BindView(R.id.txtTitle2)
    TextView txtTitle2;
    @BindView(R.id.pin_first_edittext)
    EditText mPinFirstDigitEditText;
    @BindView(R.id.pin_second_edittext)
    EditText mPinSecondDigitEditText;
    @BindView(R.id.pin_third_edittext)
    EditText mPinThirdDigitEditText;
    @BindView(R.id.pin_forth_edittext)
    EditText mPinForthDigitEditText;
    /**
     * The field that actually receives keystrokes; the four visible boxes above only mirror its
     * characters and hand focus back to it.
     */
    @BindView(R.id.pin_hidden_edittext)
    EditText mPinHiddenEditText;
    @BindView(R.id.settingPass_btnUpdate)
    Button settingPassBtnUpdate;
    @BindView(R.id.settingPass_btnCancel)
    Button settingPassBtnCancel;
    @BindView(R.id.pinSetting_text)
    TextView pinTitle;
    @BindView(R.id.pinSetting_textStatus)
    TextView pinStatus;
    @BindView(R.id.pinSetting_lyEnter)
    LinearLayout pinLayoutBoxParent;
    @BindView(R.id.pinSetting_lyStatus)
    LinearLayout linearFirstRow;

    @BindView(R.id.biometricSetting_textStatus)
    TextView bioStatus;

    private NetworkServiceRx networkService;
    private LoadingDialog loadingDialog;
    private AnalyticsLogger session;

    /**
     * Flags set in initViews: isFirstEntry separates the first typing of a new PIN from its
     * confirmation, and turningOffPin makes a successful check save the PIN as inactive instead of
     * opening the PIN home screen.
     */
    private boolean isFirstEntry, turningOnPin, turningOffPin, isPinEnabled;
    private boolean isChangingPin;
    /**
     * enteredPin keeps the first entry of a new PIN until the second entry, confirmPin, is
     * compared with it; currentPin holds the digits being checked against the stored hash.
     */
    private String enteredPin, confirmPin, currentPin;
    protected TravellerBuddy travellerBuddy;

    /**
     * Used only for verify calls that compare MD5-hashed digits with the Argon2id encoded string
     * from AppPrefs.getProfilePinNumber().
     */
    Argon2Kt hasher = new Argon2Kt();

    /**
     * Below Variables for Fingerprint*
     */
    Executor mainExecutor;
    BiometricPrompt biometricPrompt;
    BiometricPrompt.PromptInfo promptInfo;

    private void showCreatePinState() {
        setCreatePinTexts();
    }

    /**
     * Sends the PIN record to the server when a network is available; otherwise it only shows a
     * dismissible no-connection dialog and the screen stays open.
     */
    private void savePin(SettingPin pin) {
        if (AppUtils.isNetworkAvailable(getApplicationContext())) {
            loadingDialog = new LoadingDialog(PageSettingProfilePin.this, 5);
            loadingDialog.setTitleText(getString(R.string.loading));
            loadingDialog.show();
            // The request runs on the IO scheduler and its callbacks come back on the main thread,
            // so the preference writes and dialog calls below happen on the UI thread.
            networkService.postDataPin("application/json", pin)
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(new BaseRetrofitCallback<PinResponse>(PageSettingProfilePin.this, travellerBuddy, null) {

                        @Override
                        protected void onRequestSuccess(PinResponse data) {
                            // Only the first record of the response is read; its active flag,
                            // stored PIN hash and biometric flag replace the local values that
                            // later checks verify against.
                            AppPrefs.setProfilePinStatus(data.data.get(0).is_active);
                            AppPrefs.setProfilePinNumber(data.data.get(0).pin);
                            AppPrefs.setUseBiometric(data.data.get(0).use_biometric);
                            loadingDialog.dismiss();
                        }

                        @Override
                        protected void onRequestFinished() {
                            // Closes the screen once the request has finished, after
                            // onRequestSuccess has run whenever the request succeeded.
                            PageSettingProfilePin.this.finish();
                        }
                    });
        } else {
            loadingDialog = new LoadingDialog(PageSettingProfilePin.this, 3);
            loadingDialog.setTitleText(getString(R.string.no_connection))
                    .setConfirmText(getString(R.string.ok))
                    .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog loadingDialog) {
                            if (PageSettingProfilePin.this.loadingDialog != null)
                                PageSettingProfilePin.this.loadingDialog.dismiss();
                        }
                    });
            loadingDialog.show();
        }
    }

    /**
     * The hidden field is cleared last, and that change reaches onTextChanged with length zero,
     * which clears the first box once more.
     */
    private void clearPinFields() {
        mPinFirstDigitEditText.setText("");
        mPinSecondDigitEditText.setText("");
        mPinThirdDigitEditText.setText("");
        mPinForthDigitEditText.setText("");
        mPinHiddenEditText.setText("");
    }

    /**
     * Makes the target focusable in both touch and non-touch modes before asking for focus, so the
     * hidden field can take focus when a visible box forwards it.
     */
    public static void focusEditText(EditText target) {
        if (target == null) {
            return;
        }
        target.setFocusable(true);
        target.setFocusableInTouchMode(true);
        target.requestFocus();
    }

    private void bindListeners() {
        // Only the hidden field has a text watcher, which makes it the single source of the
        // entered digits; the visible boxes get focus and key listeners only.
        mPinHiddenEditText.addTextChangedListener(this);

        mPinFirstDigitEditText.setOnFocusChangeListener(this);
        mPinSecondDigitEditText.setOnFocusChangeListener(this);
        mPinThirdDigitEditText.setOnFocusChangeListener(this);
        mPinForthDigitEditText.setOnFocusChangeListener(this);

        mPinFirstDigitEditText.setOnKeyListener(this);
        mPinSecondDigitEditText.setOnKeyListener(this);
        mPinThirdDigitEditText.setOnKeyListener(this);
        mPinForthDigitEditText.setOnKeyListener(this);
        mPinHiddenEditText.setOnKeyListener(this);

        settingPassBtnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnUpdateClicked();
            }
        });
    }

    /**
     * Used when a newly created PIN is confirmed: it logs the event and saves the PIN with
     * biometric use switched on, whatever the biometric setting was before.
     */
    private void savePinWithBiometric(boolean isActive, String pinNumber) {

        session = AnalyticsLogger.create(PageSettingProfilePin.this);
        session.logSaveTurnOnPin();
        SettingPin settingPin = new SettingPin(pinNumber, isActive);
        settingPin.setUse_biometric(true);
        savePin(settingPin);
    }

    /**
     * Base sizes of 12, 13, 14 and 15 sp are scaled by the user's font-size preference through
     * DisplayUtils before they are applied.
     */
    private void applyMenuTextSizes() {

        float xsmlTextSize = DisplayUtils.scaleTextSize(12.0F, AppPrefs.getFontSize());
        float smlTextSize = DisplayUtils.scaleTextSize(13.0F, AppPrefs.getFontSize());
        float medTextSize = DisplayUtils.scaleTextSize(14.0F, AppPrefs.getFontSize());
        float lrgTextSize = DisplayUtils.scaleTextSize(15.0F, AppPrefs.getFontSize());

        txtTitle1.setTextSize(TypedValue.COMPLEX_UNIT_SP, medTextSize);
        txtTitle2.setTextSize(TypedValue.COMPLEX_UNIT_SP, xsmlTextSize);

        pinTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, xsmlTextSize);
        settingPassBtnUpdate.setTextSize(TypedValue.COMPLEX_UNIT_SP, lrgTextSize);
        settingPassBtnCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, lrgTextSize);

        pinStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, smlTextSize);
        bioStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, smlTextSize);
    }

    /**
     * Order matters: sizes and the entry box come first, then showInitialState sets the texts for
     * the current mode and may show the biometric prompt, and the listeners are bound last.
     */
    private void init() {
        applyMenuTextSizes();
        showPinEntryBox();
        showInitialState();
        bindListeners();
    }

    /**
     * Reached from the update button while a PIN is enabled. When no hash is stored locally it
     * shows a loading dialog and syncs the profile before running the check; otherwise it checks
     * straight away. In both cases only the turning-off mode with a matching PIN saves; every
     * other result opens the reset screen.
     */
    private void verifyExistingPin() {
        if (AppPrefs.getProfilePinNumber() == null) {
            loadingDialog = new LoadingDialog(PageSettingProfilePin.this, 5);
            loadingDialog.setTitleText(getString(R.string.loading));
            loadingDialog.show();
            // Runs before the sync returns, so the manage texts and any biometric prompt show
            // while the profile is still loading.
            refreshManageState();

            SyncManager.syncProfile(this, travellerBuddy, new SyncManager.SyncCallback() {
                @Override
                public void onSuccess2() {
                    loadingDialog.dismiss();

                    enteredPin = getEnteredPin();
                    // The entry is read only after the sync finishes, so the boxes hold whatever
                    // was typed at that moment, and the hash it is checked against is the one the
                    // sync just stored.
                    boolean match = hasher.verify(Argon2Mode.ARGON2_ID, AppPrefs.getProfilePinNumber(), AppUtils.md5(enteredPin).getBytes());
                    if (turningOffPin) {
                        if (match) {
                            savePinWithoutBiometric(enteredPin);
                        } else {
                            openResetPage();
                        }
                    } else {
                        openResetPage();
                    }
                }

                @Override
                public void onFailure() {
                    loadingDialog.dismiss();
                }
            });

        } else {

            enteredPin = getEnteredPin();
            boolean match = hasher.verify(Argon2Mode.ARGON2_ID, AppPrefs.getProfilePinNumber(), AppUtils.md5(enteredPin).getBytes());
            // Resets the manage texts and may show the biometric prompt again before the result
            // below leads to a save or to the reset screen.
            refreshManageState();

            if (turningOffPin) {
                if (match) {
                    savePinWithoutBiometric(enteredPin);
                } else {
                    openResetPage();
                }
            } else {
                openResetPage();
            }
        }
    }

    private void openResetPage() {
        startActivity(new Intent(getApplicationContext(), PageSettingProfilePinReset.class));
    }

    /**
     * Switches the title and button to the manage texts, then shows the prompt only when the
     * screen is not turning the PIN off, the device reports a fingerprint or face feature, and the
     * user has biometric use enabled.
     */
    private void setupBiometricPrompt() {

        pinTitle.setText(getString(R.string.profilePin_manage));
        settingPassBtnUpdate.setText(getString(R.string.profilePin_reset));

        final PackageManager pm = getApplicationContext().getPackageManager();

        if (!turningOffPin &&
                (pm.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)
                        || pm.hasSystemFeature(PackageManager.FEATURE_FACE)) &&
                AppPrefs.getUseBiometric()) {

            // Without a confirmation step, a passive method such as face unlock can succeed
            // without the user pressing an extra confirm button.
            promptInfo = new BiometricPrompt.PromptInfo.Builder()
                    .setTitle(getString(R.string.profile_unlock))
                    .setSubtitle(getString(R.string.unlock_using_biometric))
                    .setNegativeButtonText("Cancel")
                    .setConfirmationRequired(false)
                    .build();

            // Prompt callbacks run on the main thread, so the toasts and the activity switch in
            // them touch the UI from the right thread.
            mainExecutor = ContextCompat.getMainExecutor(this);

            biometricPrompt = new BiometricPrompt(this,
                    mainExecutor, new BiometricPrompt.AuthenticationCallback() {
                @Override
                public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                    super.onAuthenticationError(errorCode, errString);
                    // Errors and failed attempts only show a toast; the user can still type the
                    // PIN into the boxes.
                    Toast.makeText(getApplicationContext(),
                            "Authentication error: " + errString, Toast.LENGTH_SHORT)
                            .show();
                }

                @Override
                public void onAuthenticationFailed() {
                    super.onAuthenticationFailed();
                    Toast.makeText(getApplicationContext(), getString(R.string.error_auth_failed),
                            Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onAuthenticationSucceeded(
                        @NonNull BiometricPrompt.AuthenticationResult result) {
                    super.onAuthenticationSucceeded(result);
                    // A successful biometric check acts like a correct PIN and opens the PIN home
                    // screen without any digits being entered.
                    openPinHome();
                }
            });

            biometricPrompt.authenticate(promptInfo);
        }
    }

    /**
     * Runs after the first entry of a new PIN: it sets the title from the profilePin_wrongPin
     * string and the button to save, then reopens the keyboard for the confirmation entry.
     */
    private void showWrongPinState() {
        pinTitle.setText(getString(R.string.profilePin_wrongPin));
        settingPassBtnUpdate.setText(R.string.save);
        mPinFirstDigitEditText.requestFocus();
        // The 50 ms delay lets the focus request go through before the soft keyboard is asked for.
        mPinFirstDigitEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imgr.showSoftInput(mPinFirstDigitEditText, 0);
            }
        }, 50);
    }

    private void setCreatePinTexts() {
        pinTitle.setText(getString(R.string.profilePin_create));
        settingPassBtnUpdate.setText(getString(R.string.next));
    }

    /**
     * The change-PIN flag wins over the stored status, so a user who already has a PIN still sees
     * the create texts when changing it.
     */
    private void showInitialState() {
        Log.e("PINPAGEchg", "" + isChangingPin);
        Log.e("PINPAGEact", "" + isPinEnabled);

        if (isChangingPin) {
            showCreatePinState();
        } else if (isPinEnabled) {
            refreshManageState();
        } else {
            showCreatePinState();
        }
    }

    /**
     * Saves the PIN as inactive with biometric use off; the turning-off flows call it after the
     * current PIN matches.
     */
    private void savePinWithoutBiometric(String pinCode) {
        SettingPin settingPin = new SettingPin(pinCode, false);
        settingPin.setUse_biometric(false);
        savePin(settingPin);
    }

    /**
     * Called by the text watcher when the fourth digit arrives while a PIN is enabled. An empty
     * entry or a missing stored hash counts as a mismatch, and a mismatch shakes the box and
     * clears all fields so the user can try again.
     */
    private void verifyCurrentPin() {
        currentPin = getEnteredPin();
        boolean match = false;

        if (!(currentPin == null || currentPin.isEmpty()) && AppPrefs.getProfilePinNumber() != null) {
            match = hasher.verify(Argon2Mode.ARGON2_ID, AppPrefs.getProfilePinNumber(), AppUtils.md5(currentPin).getBytes());
        }

        if (match) {
            // With turningOffPin set, a correct PIN disables the PIN at once; otherwise it opens
            // the PIN home screen and this screen closes.
            if (turningOffPin) savePinWithoutBiometric(currentPin);
            else openPinHome();
        } else {
            shakePinBox();
            clearPinFields();
        }
    }

    /**
     * Joins the four visible boxes rather than reading the hidden field, so the result is the
     * mirrored digits, e.g. boxes 1, 2, 3, 4 give "1234".
     */
    private String getEnteredPin() {
        return mPinFirstDigitEditText.getText().toString() +
                mPinSecondDigitEditText.getText().toString() +
                mPinThirdDigitEditText.getText().toString() +
                mPinForthDigitEditText.getText().toString();
    }

    /**
     * finish() removes this screen from the back stack, so going back from the PIN home screen
     * does not return here.
     */
    private void openPinHome() {
        startActivity(new Intent(getApplicationContext(), PageSettingProfilePinHome.class));
        finish();
    }

    /**
     * Hides the status row and shows the digit boxes; this is the only layout change, and it runs
     * once from init.
     */
    private void showPinEntryBox() {
        linearFirstRow.setVisibility(View.GONE);
        pinLayoutBoxParent.setVisibility(View.VISIBLE);
    }

    private void refreshManageState() {
        setupBiometricPrompt();
    }

    /**
     * The first call stores the digits and resets the boxes for the confirmation entry. The second
     * call compares the two entries: e.g. "1234" then "1234" saves the PIN as active with
     * biometrics, while "1234" then "1243" only shakes the box and leaves the confirmation digits
     * in place.
     */
    private void handlePinEntry() {
        if (isFirstEntry) {
            enteredPin = getEnteredPin();
            clearPinFields();
            isFirstEntry = false;
            highlightField(mPinFirstDigitEditText);
            focusEditText(mPinHiddenEditText);
            showWrongPinState();
        } else {
            confirmPin = getEnteredPin();
            boolean match = enteredPin.equals(confirmPin);
            if (match) {
                savePinWithBiometric(true, confirmPin);
            } else {
                shakePinBox();
            }
        }
    }

    /**
     * Loads the shake animation each time and runs it on the whole row of boxes; it is the only
     * feedback for an incomplete entry or a mismatch.
     */
    public void shakePinBox() {
        Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
        pinLayoutBoxParent.startAnimation(shake);
    }

    /**
     * Called through BaseHomeActivity; resets every flag first, so any intent extra that is
     * missing leaves its flag false, because Bundle.getBoolean returns false for a key that is not
     * there.
     */
    @Override
    protected void initViews() {
        travellerBuddy = (TravellerBuddy) getApplication();
        loadingDialog = new LoadingDialog(PageSettingProfilePin.this, 3);
        turningOffPin = false;
        turningOnPin = false;
        isChangingPin = false;
        isFirstEntry = true;
        // The enabled status comes from preferences on each entry to the screen, and it decides
        // whether four digits are checked or taken as a new PIN.
        isPinEnabled = AppPrefs.getProfilePinStatus();
        networkService = NetworkManagerRx.getInstance();
        settingPassBtnUpdate.setEnabled(true);


        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isChangingPin = extras.getBoolean("isChangingPin");
            turningOnPin = extras.getBoolean("turningOnPin");
            turningOffPin = extras.getBoolean("turningOffPin");
        }

        // Must run after the flags are read, because showInitialState and the listeners depend on
        // them.
        init();
    }

    // Styling hooks for the PIN boxes; currently no-ops.
    private void highlightField(EditText editText) {

    }

    private void updateFieldState(EditText editText) {

    }

    /**
     * Sets the phone input class before asking for the keyboard, so the soft keyboard opens in its
     * number-pad layout.
     */
    public void showNumericKeyboard(EditText editText) {
        if (editText == null) return;

        editText.setInputType(InputType.TYPE_CLASS_PHONE);

        InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.showSoftInput(editText, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_setting_pin;
    }

    /**
     * Sets the toolbar title and hides the menu, refresh and home buttons, so on this screen only
     * the back button remains.
     */
    @Override
    protected void initData() {
        tbToolbarTitle.setText(R.string.profile_pin);
        tbMenu.setVisibility(View.GONE);
        tbRefresh.setVisibility(View.GONE);
        tbToolbarBtnHome.setVisibility(View.GONE);
    }

    @OnClick(R.id.tbToolbar_btnBack)
    public void backPress() {
        onBackPressed();
    }

    @OnClick(R.id.settingPass_btnCancel)
    public void btnCancelClicked() {
        onBackPressed();
    }

    /**
     * The create and change paths require four characters in the hidden field before
     * handlePinEntry, and the enabled path goes to verifyExistingPin.
     */
    public void btnUpdateClicked() {
        // Counts the hidden field, which can hold more than the four visible boxes show; exactly
        // four characters count as a complete entry.
        boolean isPinComplete = mPinHiddenEditText.length() == 4;

        if (isChangingPin) {
            if (isPinComplete) {
                handlePinEntry();
            } else {
                shakePinBox();
            }
        } else if (isPinEnabled) {
            verifyExistingPin();
        } else {
            if (isPinComplete) {
                handlePinEntry();
            } else {
                shakePinBox();
            }
        }
    }

    /**
     * Logs the click through the session created in savePinWithBiometric and returns to the home
     * screen, clearing activities stacked above it.
     */
    @OnClick(R.id.tbToolbar_btnHome)
    public void homeLogoPress() {
        session.logClickHomeButton();
        startActivity(new Intent(getApplicationContext(), PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * Whichever visible box gains focus hands it straight to the hidden field and opens the
     * numeric keyboard there, so typing always lands in one place; losing focus is ignored.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.pin_first_edittext:
                if (hasFocus) {
                    focusEditText(mPinHiddenEditText);
                    showNumericKeyboard(mPinHiddenEditText);
                }
                break;
            case R.id.pin_second_edittext:
                if (hasFocus) {
                    focusEditText(mPinHiddenEditText);
                    showNumericKeyboard(mPinHiddenEditText);
                }
                break;
            case R.id.pin_third_edittext:
                if (hasFocus) {
                    focusEditText(mPinHiddenEditText);
                    showNumericKeyboard(mPinHiddenEditText);
                }
                break;
            case R.id.pin_forth_edittext:
                if (hasFocus) {
                    focusEditText(mPinHiddenEditText);
                    showNumericKeyboard(mPinHiddenEditText);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only a delete key press on the hidden field is handled here; other keys and views return
     * false so the normal input handling still runs.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (v.getId() == R.id.pin_hidden_edittext) {
                // Handle backspace on the hidden field: clear the last visible digit and trim the hidden text
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    // The current length tells which visible box holds the last digit, e.g. length
                    // 3 clears the third box.
                    if (mPinHiddenEditText.getText().length() == 4)
                        mPinForthDigitEditText.setText("");
                    else if (mPinHiddenEditText.getText().length() == 3)
                        mPinThirdDigitEditText.setText("");
                    else if (mPinHiddenEditText.getText().length() == 2)
                        mPinSecondDigitEditText.setText("");
                    else if (mPinHiddenEditText.getText().length() == 1)
                        mPinFirstDigitEditText.setText("");

                    // Trimming the hidden text makes onTextChanged run again, and it redraws the
                    // boxes for the shorter length.
                    if (mPinHiddenEditText.length() > 0)
                        mPinHiddenEditText.setText(mPinHiddenEditText.getText().subSequence(0, mPinHiddenEditText.length() - 1));

                    // Returning true consumes the key, so the EditText does not delete a character
                    // a second time.
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Focus goes to the first box each time the screen resumes; the focus listener then moves it
     * to the hidden field, and after 50 ms the keyboard is requested.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPinFirstDigitEditText.requestFocus();
        mPinFirstDigitEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imgr.showSoftInput(mPinFirstDigitEditText, 0);

            }
        }, 50);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Mirrors the hidden field into the boxes by its length. Length one rewrites the first box and
     * blanks the rest; lengths two and three set their own box and blank the boxes after it. E.g.
     * hidden "12" puts "2" in the second box and clears the third and fourth.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateFieldState(mPinFirstDigitEditText);
        updateFieldState(mPinSecondDigitEditText);
        updateFieldState(mPinThirdDigitEditText);
        updateFieldState(mPinForthDigitEditText);

        if (s.length() == 0) {
            highlightField(mPinFirstDigitEditText);
            mPinFirstDigitEditText.setText("");
        } else if (s.length() == 1) {
            highlightField(mPinSecondDigitEditText);
            mPinFirstDigitEditText.setText(String.valueOf(s.charAt(0)));
            mPinSecondDigitEditText.setText("");
            mPinThirdDigitEditText.setText("");
            mPinForthDigitEditText.setText("");
        } else if (s.length() == 2) {
            highlightField(mPinThirdDigitEditText);
            mPinSecondDigitEditText.setText(String.valueOf(s.charAt(1)));
            mPinThirdDigitEditText.setText("");
            mPinForthDigitEditText.setText("");
        } else if (s.length() == 3) {
            highlightField(mPinForthDigitEditText);
            mPinThirdDigitEditText.setText(String.valueOf(s.charAt(2)));
            mPinForthDigitEditText.setText("");
        } else if (s.length() == 4) {
            mPinForthDigitEditText.setText(String.valueOf(s.charAt(3)));
            updateFieldState(mPinForthDigitEditText);

            if (!isChangingPin) {
                if (isPinEnabled) {
                    verifyCurrentPin();
                } else {
                    btnUpdateClicked();
                }
            } else {
                btnUpdateClicked();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Starts the inherited foreground sync with this activity's application object and handler.
     */
    @OnClick(R.id.tbToolbar_btnRefresh)
    public void refressPress() {
        triggerSyncForegroundAsync(this, travellerBuddy, handler);
    }
}
