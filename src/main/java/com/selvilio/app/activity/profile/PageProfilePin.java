/*
 * Locks the profile, or the document box, behind a four-digit PIN and, where the device and
 * settings allow it, a biometric prompt. Typing goes into one hidden field; onTextChanged copies
 * each character into four visible boxes and, at the fourth, checkPin tests the PIN against the
 * stored value. On success the screen either returns RESULT_OK or opens PageProfile with flags
 * read from the intent, then finishes; on failure the boxes shake and are cleared. initViews must
 * run readIntentExtras before anything that reads those flags, such as the subtitle and the prompt
 * title.
 */
package com.selvilio.app.activity.profile;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.activity.settings.PageSettingProfilePin;
import com.selvilio.app.activity.settings.PageSettingProfilePinHome;
import com.selvilio.app.activity.settings.PageSettingProfilePinReset;

import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.DisplayUtils;

import java.util.concurrent.Executor;

public class PageProfilePin extends BaseHomeActivity implements View.OnFocusChangeListener, View.OnKeyListener, TextWatcher {
    @BindView(R.id.tbToolbar_lblTitle)
    TextView tbToolbarTitle;
    @BindView(R.id.tbToolbar_btnHome)
    ImageView tbToolbarBtnHome;
    @BindView(R.id.tbToolbar_btnBack)
    ImageView tbToolbarBtnBack;
    @BindView(R.id.tbToolbar_btnRefresh)
    ImageView tbRefresh;
    @BindView(R.id.tbToolbar_btnMenu)
    ImageView btnMenu;
    @BindView(R.id.pin_first_edittext)
    EditText mPinFirstDigitEditText;
    @BindView(R.id.pin_second_edittext)
    EditText mPinSecondDigitEditText;
    @BindView(R.id.pin_third_edittext)
    EditText mPinThirdDigitEditText;
    @BindView(R.id.pin_forth_edittext)
    EditText mPinForthDigitEditText;
    @BindView(R.id.pin_hidden_edittext)
    EditText mPinHiddenEditText;
    @BindView(R.id.pinProfile_lyEnter)
    LinearLayout pinLayoutBoxParent;
    @BindView(R.id.setupBioButton)
    TextView setupBioButton;
    @BindView(R.id.pin_subtitle)
    TextView pinSubtitle;
    @BindView(R.id.resetPinButton)
    TextView resetPinButton;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtTitle1)
    TextView txtTitle1;
    /**
     * Holds the four characters joined by getEnteredPin; it is rewritten on every check.
     */
    private String enteredPin;
    /**
     * All default to false and are set only from intent extras. docBoxRedirectPage chooses between
     * returning a result and opening the profile; the rest are passed on to PageProfile.
     */
    private boolean travelDocsRedirectPage, travelDocsRedirectPageWithToast, docBoxRedirectPage, profileDetailRedirectPage, profileEmergRedirectPage, fromDeeplink, fromImmigration, fromImmigrationVisa, fromSideMenu;
    /**
     * Passed to PageProfile unchanged; stays empty when the extra is absent.
     */
    private String autoPtc = "";

    // Verifies the entered PIN against the stored hash.
    crypto.Argon2Hasher verifier = new crypto.Argon2Hasher();

    /**
     * The base sizes 12 and 24 are scaled by the user's font-size preference and applied in dip
     * units. The title and both buttons get the larger size; the subtitle and txtTitle1 get the
     * smaller one.
     */
    private void applyMenuTextSizes() {
        float textSmall =  DisplayUtils.getScaledFontSize(12f, AppPrefs.getFontSize());
        float textMedium = DisplayUtils.getScaledFontSize(24f, AppPrefs.getFontSize());

        txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textMedium);
        pinSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSmall);
        resetPinButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textMedium);
        setupBioButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textMedium);
        txtTitle1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSmall);
    }


    private void checkPin() {
        enteredPin = getEnteredPin();
        boolean verified = false;
        try {
            // The stored value from AppPrefs and the bytes of the AppUtils.md5 string for the
            // typed PIN go to the verifier. Any exception it throws is printed and leaves verified
            // false, which is handled as a wrong PIN.
            verified = verifier.verify(crypto.HashAlgorithm.ARGON2_ID, AppPrefs.getProfilePinNumber(), AppUtils.md5(enteredPin).getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Same success branch as the biometric callback, so both unlock paths end in the same
        // place.
        if (verified) {
            if (docBoxRedirectPage) {
                returnResult();
            } else {
                openProfile();
            }

        } else {
            // Clearing the hidden field fires onTextChanged again with length 0, which empties the
            // first box and restarts entry.
            playShakeAnimation();
            clearPinFields();
        }
    }

    /**
     * Joins the visible boxes in order; an empty box adds nothing, so the result can be shorter
     * than four characters.
     */
    private String getEnteredPin() {
        return mPinFirstDigitEditText.getText().toString() + mPinSecondDigitEditText.getText().toString() + mPinThirdDigitEditText.getText().toString() + mPinForthDigitEditText.getText().toString();
    }

    /**
     * Incoming extras are renamed on the way out; for example "deeplink" becomes "fromDeeplink2".
     * The residence-country popup flag is forced to false for deep links.
     */
    private void openProfile() {
        Intent intent = new Intent(getApplicationContext(), PageProfile.class);
        intent.putExtra("travelDocsPageProfilePassport", travelDocsRedirectPage);
        intent.putExtra("travelDocsPageProfilePassportWithToast", travelDocsRedirectPageWithToast);
        if (!fromDeeplink) {
            intent.putExtra("residenceCountryPopup", profileDetailRedirectPage);
        } else {
            intent.putExtra("residenceCountryPopup", false);
        }
        intent.putExtra("fromDeeplink2", fromDeeplink);
        intent.putExtra("fromImmigration", fromImmigration);
        intent.putExtra("fromImmigrationVisa", fromImmigrationVisa);
        intent.putExtra("fromEmergencyAddCont", profileEmergRedirectPage);
        intent.putExtra("fromSideMenu", fromSideMenu);
        intent.putExtra("autoPtc", autoPtc);
        startActivity(intent);
        // Finishing removes the PIN screen, so going back from the profile does not return to it.
        finish();
    }

    /**
     * The result intent is empty; the RESULT_OK code alone tells a caller that started this screen
     * for a result that the unlock succeeded.
     */
    private void returnResult() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The visible boxes have no text watcher, so they are cleared directly; resetting the hidden
     * field also runs onTextChanged with empty text.
     */
    private void clearPinFields() {
        mPinFirstDigitEditText.setText("");
        mPinSecondDigitEditText.setText("");
        mPinThirdDigitEditText.setText("");
        mPinForthDigitEditText.setText("");
        mPinHiddenEditText.setText("");
    }

    /**
     * Making the view focusable, including in touch mode, lets requestFocus take effect even if it
     * was not focusable before; null is ignored.
     */
    public static void focusEditText(EditText edtInput) {
        if (edtInput == null) return;
        edtInput.setFocusable(true);
        edtInput.setFocusableInTouchMode(true);
        edtInput.requestFocus();
    }

    /**
     * The text watcher goes only on the hidden field, so text written into the visible boxes never
     * re-enters onTextChanged. The visible boxes get focus listeners that pass focus on to the
     * hidden field.
     */
    private void registerListeners() {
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
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_pin;
    }

    @Override
    protected void initViews() {
        // Must run first: the flags it sets decide the subtitle and the prompt title below.
        readIntentExtras();
        applyMenuTextSizes();
        // Back and refresh are hidden; home stays visible and, through backPress, leads to the
        // home screen.
        tbToolbarBtnBack.setVisibility(View.GONE);
        tbRefresh.setVisibility(View.GONE);
        tbToolbarBtnHome.setVisibility(View.VISIBLE);

        registerListeners();
        if (docBoxRedirectPage) {
            pinSubtitle.setText(R.string.docboxPinSecurity_access);
        } else {
            pinSubtitle.setText(R.string.profilePin_subTitleTwo);
        }
        PackageManager packageManager = getApplicationContext().getPackageManager();
        // The prompt opens at once only when fingerprint or face hardware exists and the user has
        // turned biometric unlock on; otherwise only PIN entry is offered.
        if ((packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)
                || packageManager.hasSystemFeature(PackageManager.FEATURE_FACE)) && AppPrefs.getUseBiometric() == true) {
            // Biometric hardware present and biometric unlock enabled: prompt right away.
            if (docBoxRedirectPage) {
                // The title names the document box or the profile, matching what a success
                // unlocks. No confirmation tap is required after a passive biometric such as a
                // face match.
                promptInfo = new BiometricPrompt.PromptInfo.Builder()
                        .setTitle(getString(R.string.documentBox_unlock))
                        .setSubtitle(getString(R.string.unlock_using_biometric))
                        .setNegativeButtonText("Cancel")
                        .setConfirmationRequired(false)
                        .build();

            } else {
                promptInfo = new BiometricPrompt.PromptInfo.Builder()
                        .setTitle(getString(R.string.profile_unlock))
                        .setSubtitle(getString(R.string.unlock_using_biometric))
                        .setNegativeButtonText("Cancel")
                        .setConfirmationRequired(false)
                        .build();

            }
            // A main-thread executor, so the callbacks below can show toasts and start activities
            // directly.
            executor = ContextCompat.getMainExecutor(this);
            biometricPrompt = new BiometricPrompt(PageProfilePin.this, executor, new BiometricPrompt.AuthenticationCallback() {
                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    super.onAuthenticationError(errorCode, errString);
                    Toast.makeText(getApplicationContext(), "Authentication error: " + errString, Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onAuthenticationFailed() {
                    super.onAuthenticationFailed();
                    Toast.makeText(getApplicationContext(), getString(R.string.error_auth_failed), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                    super.onAuthenticationSucceeded(result);
                    if (docBoxRedirectPage) {
                        returnResult();
                    } else {
                        openProfile();
                    }
                }
            });
            // Reached only inside the branch above, so promptInfo and biometricPrompt stay null
            // when that branch is skipped.
            biometricPrompt.authenticate(promptInfo);
        }

        // The setup button appears only on capable devices where biometric unlock is still off.
        // For example, fingerprint hardware with useBiometric false shows it; with useBiometric
        // true, or with no such hardware, it is hidden.
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)
                || packageManager.hasSystemFeature(PackageManager.FEATURE_FACE)) {
            if (AppPrefs.getUseBiometric() == false) {
                // Show biometric setup button.
                setupBioButton.setVisibility(View.VISIBLE);
            } else {
                // Hide biometric setup button.
                setupBioButton.setVisibility(View.GONE);
            }
        } else {
            // Hide biometric setup button.
            setupBioButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        setToolbarTitle(getString(R.string.profile_pin));
        btnMenu.setVisibility(View.VISIBLE);
    }

    /**
     * Bound to the toolbar home button. CLEAR_TOP removes any activities above an existing
     * PageHomeTripPie, and finish closes this screen too.
     */
    @OnClick(R.id.tbToolbar_btnHome)
    public void backPress() {
        startActivity(new Intent(getApplicationContext(), PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    void readIntentExtras() {
        // With no extras, every flag stays false and autoPtc stays empty; getBoolean also returns
        // false for any single missing key.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            travelDocsRedirectPage = extras.getBoolean("traveldocsRedirectPage");
            travelDocsRedirectPageWithToast = extras.getBoolean("traveldocsRedirectPageWithToast");
            profileDetailRedirectPage = extras.getBoolean("profileDetailRedirectPage");
            fromDeeplink = extras.getBoolean("deeplink");
            profileEmergRedirectPage = extras.getBoolean("profileEmergRedirectPage");
            docBoxRedirectPage = extras.getBoolean("docBoxRedirectPage");
            fromImmigration = extras.getBoolean("fromImmigration");
            fromImmigrationVisa = extras.getBoolean("fromImmigrationVisa");
            autoPtc = extras.getString("autoPtc", "");
            fromSideMenu = extras.getBoolean("fromSideMenu");
            // A visa flow skips the PIN check when profile PIN is turned off, calling openProfile
            // directly from here.
            if (fromImmigrationVisa) {
                //by pass and move to profile page if not profile pin enabled
                if (!AppPrefs.getProfilePinStatus()) {
                    openProfile();
                }
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Whichever visible box takes focus, focus moves to the hidden field and the keyboard
        // opens on it, so every keystroke lands in one place; losing focus is ignored.
        switch (v.getId()) {
            case R.id.pin_first_edittext:
                if (hasFocus) {
                    focusEditText(mPinHiddenEditText);
                    showSoftKeyboard(mPinHiddenEditText);
                }
                break;
            case R.id.pin_forth_edittext:
                if (hasFocus) {
                    focusEditText(mPinHiddenEditText);
                    showSoftKeyboard(mPinHiddenEditText);
                }
                break;
            case R.id.pin_second_edittext:
                if (hasFocus) {
                    focusEditText(mPinHiddenEditText);
                    showSoftKeyboard(mPinHiddenEditText);
                }
                break;
            case R.id.pin_third_edittext:
                if (hasFocus) {
                    focusEditText(mPinHiddenEditText);
                    showSoftKeyboard(mPinHiddenEditText);
                }
                break;
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down on the hidden field is handled here; other keys and views return false, so
        // default handling continues.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (v.getId()) {
                case R.id.pin_hidden_edittext:
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        // Example: with hidden text "123", delete clears the third box, then the
                        // hidden text is cut to "12". Its onTextChanged rewrites the second box
                        // and blanks the third and fourth.
                        if (mPinHiddenEditText.getText().length() == 4)
                            mPinForthDigitEditText.setText("");
                        else if (mPinHiddenEditText.getText().length() == 3)
                            mPinThirdDigitEditText.setText("");
                        else if (mPinHiddenEditText.getText().length() == 2)
                            mPinSecondDigitEditText.setText("");
                        else if (mPinHiddenEditText.getText().length() == 1)
                            mPinFirstDigitEditText.setText("");

                        if (mPinHiddenEditText.length() > 0)
                            mPinHiddenEditText.setText(mPinHiddenEditText.getText().subSequence(0, mPinHiddenEditText.length() - 1));

                        // Consuming the event stops the field's own delete handling, which would
                        // remove a second character.
                        return true;
                    }
                    break;
            }
        }

        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Focusing the first box triggers onFocusChange, which hands focus to the hidden field;
        // the keyboard request runs 50 ms later on the UI thread.
        mPinFirstDigitEditText.requestFocus();
        mPinFirstDigitEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(mPinFirstDigitEditText, 0);
            }
        }, 50);
    }

    /**
     * Empty because TextWatcher requires it; only the new text is acted on.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    // Mirrors the hidden field's digits into the four visible boxes.
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        clearDigitState(mPinFirstDigitEditText);
        clearDigitState(mPinSecondDigitEditText);
        clearDigitState(mPinThirdDigitEditText);
        clearDigitState(mPinForthDigitEditText);

        // The length of the hidden text picks which box to fill. Each branch writes only the
        // newest character and blanks the boxes after it, while earlier boxes keep what previous
        // calls wrote. For example, "12" sets the second box to "2" and relies on the first
        // already holding "1".
        if (s.length() == 0)//start state
        {
            selectDigit(mPinFirstDigitEditText);
            mPinFirstDigitEditText.setText("");
        } else if (s.length() == 1) {
            selectDigit(mPinSecondDigitEditText);

            mPinFirstDigitEditText.setText("" + s.charAt(0));
            mPinSecondDigitEditText.setText("");
            mPinThirdDigitEditText.setText("");
            mPinForthDigitEditText.setText("");
        } else if (s.length() == 2) {
            selectDigit(mPinThirdDigitEditText);

            mPinSecondDigitEditText.setText("" + s.charAt(1));
            mPinThirdDigitEditText.setText("");
            mPinForthDigitEditText.setText("");
        } else if (s.length() == 3) {
            selectDigit(mPinForthDigitEditText);

            mPinThirdDigitEditText.setText("" + s.charAt(2));
            mPinForthDigitEditText.setText("");
        } else if (s.length() == 4) {
            mPinForthDigitEditText.setText("" + s.charAt(3));
            clearDigitState(mPinForthDigitEditText);

            // At length four the last box is filled and the check runs at once; checkPin either
            // leaves the screen or clears all fields.
            checkPin();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void clearDigitState(EditText editText) {
    }

    private void selectDigit(EditText editText) {
    }

    public void showSoftKeyboard(EditText editText) {
        if (editText == null) return;

        // TYPE_CLASS_PHONE asks for a phone-style numeric keypad.
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    @OnClick(R.id.tbToolbar_btnMenu)
    public void toolBarMenuPress() {
        slidingMenu.toggle(true);
    }

    @OnClick(R.id.resetPinButton)
    public void openResetPage() {
        // Opens the reset screen on top without finishing, so going back returns here.
        startActivity(new Intent(getApplicationContext(), PageSettingProfilePinReset.class));
    }

    @OnClick(R.id.setupBioButton)
    public void openSetupBioPage() {
        PageHomeTripPie.setShouldRefresh(false);
        // The target depends on whether a profile PIN is already on: PageSettingProfilePin when it
        // is, PageSettingProfilePinHome when it is not.
        if (AppPrefs.getProfilePinStatus() == true) {
            // Open profile PIN setup.
            startActivity(new Intent(getApplicationContext(), PageSettingProfilePin.class));
        } else {
            // Open profile PIN setup.
            startActivity(new Intent(getApplicationContext(), PageSettingProfilePinHome.class));
        }
    }

    public void playShakeAnimation() {
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
        // The shake runs on the row that holds the four boxes, to mark a wrong PIN.
        pinLayoutBoxParent.startAnimation(animation);
    }

    /**
     * These three are set only when initViews creates the biometric prompt; otherwise they stay
     * null.
     */
    Executor executor;
    BiometricPrompt biometricPrompt;
    BiometricPrompt.PromptInfo promptInfo;
}
