/*
 * Lets the user create, edit or delete one passport of a profile together with its page images,
 * and persists changes either directly through network calls or as queued OfflineApiCall rows,
 * chosen by connectivity at the moment of the action. initViews builds the adapters, listeners and
 * dialogs; loadData then fills the form from the database, or from profile defaults and an
 * optional scan; setupImagePager binds the image list last. Pickers, text watchers, the gender
 * spinner and the pre-travel switch mutate the in-memory passport and refresh
 * pageProfile.dataModel. saveClicked encrypts the fields and continues through saveAndSyncOnline
 * and updatePassportOnServer, or through saveAndSyncOffline and saveOfflinePassport. Images move
 * through the shared lists images, newImages and removedImages, and are uploaded, queued or
 * deleted according to isEdit and connectivity.
 */
package com.selvilio.app.fragment.profile.v2;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.dialog.DialogSharePassportImageBlur;
import com.selvilio.app.activity.dialog.DialogUniversalPicker;
import com.selvilio.app.activity.dialog.DialogUploadImgPdfBlur;
import com.selvilio.app.activity.profile.PageProfile;
import com.selvilio.app.adapter.ProfileImagesPagerAdapter;
import com.selvilio.app.adapter.TBSearchableAdapter;
import com.selvilio.app.entity.Country;
import com.selvilio.app.entity.CountryDao;
import com.selvilio.app.entity.OfflineApiCall;
import com.selvilio.app.entity.OfflineApiCallDao;
import com.selvilio.app.entity.ProfileDefault;
import com.selvilio.app.entity.ProfileDefaultDao;
import com.selvilio.app.entity.ProfileImages;
import com.selvilio.app.entity.ProfileImagesDao;
import com.selvilio.app.entity.ProfilePassport;
import com.selvilio.app.entity.ProfilePassportDao;
import com.selvilio.app.fragment.profile.BaseProfileFragment;
import com.selvilio.app.model.ProfileDefaultModel;
import com.selvilio.app.model.server.profiles.PostServerProfilePassport;
import com.selvilio.app.networks.gson.GScanDocumentResult;
import com.selvilio.app.networks.gson.profile.GPassport;
import com.selvilio.app.networks.response.BaseResponse;
import com.selvilio.app.networks.response.profile.PassportListResponse;
import com.selvilio.app.networks.response.profile.PassportResponse;
import com.selvilio.app.networks.response.profile.PassportSingleResponse;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import app.sync.AnalyticsLogger;
import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.BaseRetrofitCallback;
import app.sync.Crypto;
import app.sync.DateUtil;
import app.sync.DisplayUtils;
import app.sync.ErrorDialogCallback;
import app.sync.FileUtils;
import app.sync.StringUtil;
import app.sync.GuestHelper;
import app.sync.SyncManager;
import app.sync.TripItemDeleter;

import dialogs.LoadingDialog;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.MultipartBody;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Edit screen for one passport. With isEdit it loads the stored row whose id_server equals
 * passportIdServer; otherwise it builds a new ProfilePassport from profile defaults and, if given,
 * a scan result. After every edit, pageProfile.dataModel is refreshed with the Gson JSON of
 * passport. pageProfile.originalData holds the JSON taken at load and again just before a save.
 */
public class FragmentProfilePassportDetailEdtV2 extends BaseProfileFragment {

    /**
     * Its text is encrypted into the passport code on save, and whether it is empty decides if
     * btnCopyCode is shown.
     */
    @BindView(R.id.rowPassportEdt_code)
    EditText txtCode;
    /**
     * Holds the passport number: copyPassportNo copies it, validatePassportFields requires it, and
     * the save paths encrypt it into passport_no.
     */
    @BindView(R.id.rowPassportEdt_passportNo)
    EditText txtPasswordNo;
    @BindView(R.id.rowPassportEdt_lastName)
    EditText txtLastName;
    @BindView(R.id.rowPassportEdt_firstName)
    EditText txtFirstName;
    /**
     * Shows the date in the short date format; dateClicked parses this text back to seed the
     * picker, so the text and the picker format must match.
     */
    @BindView(R.id.rowPassportEdt_dateOfBirth)
    TextView txtDateOfBirth;
    /**
     * The selected position is mapped to an English label through FileUtils.getEnglishArrayItem,
     * upper-cased and encrypted into the passport's gender.
     */
    @BindView(R.id.rowPassportEdt_gender)
    Spinner txtGender;
    /**
     * Shows a country display name; the save paths look the country up by this text to get its
     * name and code, so text that matches no country leaves the stored nationality unchanged.
     */
    @BindView(R.id.rowPassportTxt_nationality)
    TextView txtNationality;
    @BindView(R.id.rowPassportEdt_placeOfBirth)
    EditText txtPlaceOfBirth;
    @BindView(R.id.rowPassportTxt_countryOfBirth)
    TextView txtCountryOfBirth;
    @BindView(R.id.rowPassportEdt_issueDate)
    TextView txtIssueDate;
    @BindView(R.id.rowPassportEdt_expiryDate)
    TextView txtExpiryDate;
    @BindView(R.id.rowPassportEdt_issuingAuthority)
    EditText txtIssuingAuthority;
    @BindView(R.id.rowPassportEdt_placeOfIssuing)
    EditText txtPlaceOfIssue;
    /**
     * Used only to carry the nationality validation error; validatePassportFields judges emptiness
     * from txtNationality, not from this field's own text.
     */
    @BindView(R.id.rowPassportCCP_nationalityError)
    EditText edtNationality;
    /**
     * Label rows are listed in clickIdView's OnClick ids and forward taps to their field or
     * picker; lblGender also gets a FocusClearTouchListener in loadData.
     */
    @BindView(R.id.rowPassportEdt_lblGender)
    LinearLayout lblGender;
    @BindView(R.id.rowPassportEdt_lblNationality)
    RelativeLayout lblNationality;
    @BindView(R.id.rowPassportEdt_lblCountryOfBirth)
    LinearLayout lblCountryOfBirth;
    @BindView(R.id.rowPassportEdt_btnDateOfBirth)
    LinearLayout lblDateOfBirth;
    @BindView(R.id.rowPassportEdt_btnIssueDate)
    LinearLayout lblIssueDate;
    @BindView(R.id.rowPassportEdt_btnExpiryDate)
    LinearLayout lblExpiryDate;
    @BindView(R.id.rowFooterListview_btnCancel)
    Button btnCancel;
    @BindView(R.id.rowFooterListview_btnDelete)
    Button btnDelete;
    @BindView(R.id.rowFooterListview_btnSave)
    Button btnSave;
    /**
     * saveClicked decides whether validation applies by comparing this switch's text, not its
     * checked state, with the localized "yes"; the checked-change listener keeps that text in
     * step.
     */
    @BindView(R.id.rowPassportEdt_switchPreTravelChk)
    SwitchCompat preTravelCheck;
    /**
     * The pager, tab dots, arrows and counter together show the images list; updateImageCounter
     * and the page change listener decide which arrows and dots are visible.
     */
    @BindView(R.id.bannerPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.rightArrow)
    ImageView rightArrow;
    @BindView(R.id.leftArrow)
    ImageView leftArrow;
    @BindView(R.id.counter)
    TextView counter;

    /**
     * Both copy buttons are shown only while the matching field has text; loadData and
     * PassportTextWatcher re-evaluate this after every change.
     */
    @BindView(R.id.rowPassport_btnCopyPassportCode)
    Button btnCopyCode;
    @BindView(R.id.rowPassport_btnCopyPassportNo)
    Button btnCopyNo;

    /**
     * These fourteen titles are only resized in initViews, to the medium scaled font size.
     */
    @BindView(R.id.txtTitle1)
    TextView txtTitle1;
    @BindView(R.id.txtTitle2)
    TextView txtTitle2;
    @BindView(R.id.txtTitle3)
    TextView txtTitle3;
    @BindView(R.id.txtTitle4)
    TextView txtTitle4;
    @BindView(R.id.txtTitle5)
    TextView txtTitle5;
    @BindView(R.id.txtTitle6)
    TextView txtTitle6;
    @BindView(R.id.txtTitle7)
    TextView txtTitle7;
    @BindView(R.id.txtTitle8)
    TextView txtTitle8;
    @BindView(R.id.txtTitle9)
    TextView txtTitle9;
    @BindView(R.id.txtTitle10)
    TextView txtTitle10;
    @BindView(R.id.txtTitle11)
    TextView txtTitle11;
    @BindView(R.id.txtTitle12)
    TextView txtTitle12;
    @BindView(R.id.txtTitle13)
    TextView txtTitle13;
    @BindView(R.id.txtTitle14)
    TextView txtTitle14;

    /**
     * Registered in onStart and removed in onStop through LocalBroadcastManager, so sync
     * broadcasts reach it only while the fragment is started.
     */
    private PassportStatusReceiver statusReceiver = new PassportStatusReceiver();
    /**
     * Each call to initViews replaces both adapters.
     */
    private TBSearchableAdapter<Country> countryAdapter;
    /**
     * Replaced by loadData, then mutated in place by pickers, listeners and the save paths before
     * being serialized into pageProfile.dataModel; most text columns hold encrypted strings once
     * saved.
     */
    private ProfilePassport passport;
    /**
     * Read from the arguments with a default of true when the key is absent; if there is no
     * argument bundle at all it stays false, and the screen behaves as an add screen.
     */
    private boolean isEdit;
    /**
     * Server id of the passport being edited; it is also written into id_profile of new image
     * rows, and it defaults to an empty string when the argument is missing.
     */
    private String passportIdServer;
    private ArrayAdapter<String> genderAdapter;

    /**
     * Scratch calendars handed to DateUtil.formatCalendarDate and DateUtil.setDateUnix by the
     * three date pickers.
     */
    private Calendar dateOfBirthCalendar;
    private Calendar issueDateCalendar;
    private Calendar expiryDateCalendar;
    /**
     * Country array with an empty entry added in front, backing countryAdapter; the pickers use
     * countryList instead.
     */
    private Country[] countries;

    /**
     * Set in onStart and cleared in onStop; PassportStatusReceiver and PassportTextWatcher both
     * ignore events while it is false.
     */
    boolean isStarted = false;

    private Map<String, String> countryCache;
    Gson gson = new Gson();
    /**
     * Images picked during this visit that are not yet uploaded or queued; entries are removed
     * when the user deletes them from the pager and cleared once they are dispatched.
     */
    List<ProfileImages> newImages = new ArrayList<>();
    /**
     * Images taken out of the pager that still need a server delete or an offline queue entry;
     * both delete helpers clear it after processing.
     */
    List<ProfileImages> removedImages = new ArrayList<>();
    /**
     * The same list object is handed to ProfileImagesPagerAdapter, so additions and removals made
     * here must be followed by notifyDataSetChanged.
     */
    private List<ProfileImages> images;

    /**
     * pendingImageCount, saveStep and requestCount are reset to zero at the start of each save;
     * requestCount is incremented once per passport save request and saveStep once per offline
     * save.
     */
    private int pendingImageCount;
    int saveStep;
    private int requestCount;
    private int pendingDeleteCount;
    /**
     * Parsed from the "prefillData" argument; when it is non-null, loadData fills the form from it
     * and keeps originalData as it was before the scan, so the screen starts out changed.
     */
    GScanDocumentResult scanResult;
    String prefillImagePath;

    private ProfileImagesPagerAdapter imagesPagerAdapter;

    private String pageTitle = "Passport Page";
    /**
     * Filled from the passport during a save and passed to GuestHelper.applyProfileDefaults, so
     * profile defaults follow the latest saved passport.
     */
    private ProfileDefaultModel profileModel = new ProfileDefaultModel();
    private boolean userTouched = false;

    /**
     * Created when the pager's add button is tapped; the image-adding paths dismiss it after
     * adding or dispatching images.
     */
    DialogUploadImgPdfBlur uploadDialog;
    private final int IMAGE_REQUEST_CODE = 100;
    /**
     * Created once in initViews and reused for the loading, deleting and save-progress messages;
     * dismissDialogAndGoBack receives it when the screen closes.
     */
    LoadingDialog loadingDialog;

    /**
     * Blocks a second save while one is running; within this class it is reset only when
     * validation fails.
     */
    boolean isSaving = false;

    /**
     * Sorted country list with an empty entry, shared by both country pickers.
     */
    ArrayList<Country> countryList;

    @OnClick(R.id.rowFooterListview_btnCancel)
    public void cancelClicked() {
        // Marks the profile page as changed and hands it the current passport JSON before leaving,
        // so whatever was edited stays in dataModel without being saved here.
        pageProfile.dataChanged = true;
        pageProfile.dataModel = gson.toJson(passport);
        dismissDialogAndGoBack(loadingDialog);
    }

    @OnClick({R.id.rowPassportEdt_dateOfBirth, R.id.rowPassportEdt_btnDateOfBirth})
    public void dateClicked() {
        // c seeds the picker with the shown date, or today when the field is empty; cNowFixed
        // becomes the latest selectable date.
        Calendar c = Calendar.getInstance();
        Calendar cNowFixed = Calendar.getInstance();

        //SET CALENDER WITH EXISTING DATE
        if(!txtDateOfBirth.getText().toString().equals("")) {
            // DateUtil.parseShortDate returns Unix seconds, so the value is multiplied by 1000 to
            // get the milliseconds that Calendar expects.
            c.setTimeInMillis((int) DateUtil.parseShortDate(txtDateOfBirth.getText().toString())*1000L);
        }

        // Latest selectable date of birth, about 13 years ago
        cNowFixed.setTimeInMillis(cNowFixed.getTimeInMillis() - 410240038000L);

        DatePickerDialog dpd = DatePickerDialog.newInstance(
                //TASK CATCHER SETDATE
                (view, year, monthOfYear, dayOfMonth) -> {
                    // dateOfBirthCalendar serves as the working calendar for formatting, and
                    // setDateUnix reuses it to produce the Unix seconds that are stored.
                    txtDateOfBirth.setText(DateUtil.formatCalendarDate(dateOfBirthCalendar, year, monthOfYear, dayOfMonth));
                    // The plain and Date columns are set to zero so that the encrypted _e column
                    // alone carries the date; loadData and the save paths read only the _e column.
                    passport.setDate_of_birth(0);
                    passport.setDate_of_birth_new(new Date(0L));
                    try {
                        // If encryption fails, the error is only logged, and the previous
                        // encrypted value stays while the text field already shows the new date.
                        passport.setDate_of_birth_e(Crypto.encrypt("" + DateUtil.setDateUnix(dateOfBirthCalendar, year, monthOfYear, dayOfMonth)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    pageProfile.dataModel = gson.toJson(passport);
                    // Moves the form on to place of birth, continuing the input sequence: first
                    // name, gender, nationality, date of birth, place of birth, country of birth,
                    // issue date, expiry date, issuing authority.
                    txtPlaceOfBirth.requestFocus();
                    AppUtils.focusAndShowKeyboard(txtPlaceOfBirth, context);
                },
                c.get(Calendar.YEAR),
                c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH)
        );

        // Picker theme and colors
        dpd.setThemeDark(AppPrefs.getDarkmode());
        dpd.setOkColor(getResources().getColor(R.color.black_dark_mode));
        dpd.setCancelColor(getResources().getColor(R.color.black_dark_mode));

        // Dates later than cNowFixed are disabled in the picker.
        dpd.setMaxDate(cNowFixed);
        dpd.show(pageProfile.getSupportFragmentManager(), "dateOfBirth");
    }

    @OnClick(R.id.rowFooterListview_btnDelete)
    public void deleteClicked() {
        // dataModel is emptied as soon as the button is tapped, before the user confirms, and it
        // stays empty if they cancel.
        pageProfile.dataChanged = true;
        pageProfile.dataModel = "";
        // Connectivity is checked when the button is tapped, not when the user confirms, which
        // decides between the server delete and the offline queue path; the two dialogs are
        // otherwise the same.
        if (AppUtils.isNetworkAvailable(context)){
            new LoadingDialog(pageProfile, 3)
                .setMessage(pageProfile.getString(R.string.profile_content_visa_alert_title))
                .setPositiveLabel(pageProfile.getString(R.string.yes))
                .setNegativeLabel(pageProfile.getString(R.string.cancel))
                .showCancelButton(true)
                .setClickListener(dialog -> {
                    dialog.dismissWithAnimation();
                    deletePassportOnline(passport);
                })
                .show();
        }else{
            new LoadingDialog(pageProfile, 3)
                    .setMessage(pageProfile.getString(R.string.profile_content_visa_alert_title))
                    .setPositiveLabel(pageProfile.getString(R.string.yes))
                    .setNegativeLabel(pageProfile.getString(R.string.cancel))
                    .showCancelButton(true)
                    .setClickListener(dialog -> {
                        dialog.dismissWithAnimation();
                        deletePassportOffline(passport);
                    })
                    .show();
        }
    }

    @OnClick({R.id.rowPassportEdt_expiryDate, R.id.rowPassportEdt_btnExpiryDate})
    public void expiryDateClicked() {
        Calendar c = Calendar.getInstance();
        if(!txtExpiryDate.getText().toString().equals("")) {
            // Seeds the picker from the shown expiry date, converting the Unix seconds from
            // parseShortDate to milliseconds, or uses today when the field is empty.
            c.setTimeInMillis((int) DateUtil.parseShortDate(txtExpiryDate.getText().toString())*1000L);
        }

        // Start one year later
        c.setTimeInMillis(c.getTimeInMillis() + 31556952000L);

        DatePickerDialog dpd = DatePickerDialog.newInstance(
                (view, year, monthOfYear, dayOfMonth) -> {
                    txtExpiryDate.setText(DateUtil.formatCalendarDate(expiryDateCalendar, year, monthOfYear, dayOfMonth));
                    if (txtExpiryDate != null) {
                        // Clears the "can't be empty" marker that validatePassportFields may have
                        // set on this field.
                        txtExpiryDate.setError(null);
                    }
                    // As with the date of birth, only the encrypted _e column keeps the picked
                    // date, as Unix seconds from setDateUnix.
                    passport.setExpiry_date(0);
                    passport.setExpiry_date_new(new Date(0L));
                    try {
                        passport.setExpiry_date_e(Crypto.encrypt("" + DateUtil.setDateUnix(expiryDateCalendar, year, monthOfYear, dayOfMonth)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    pageProfile.dataModel = gson.toJson(passport);
                    txtIssuingAuthority.requestFocus();
                    AppUtils.focusAndShowKeyboard(txtIssuingAuthority, context);
                },
                c.get(Calendar.YEAR),
                c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH)
        );

        // Picker theme and colors
        dpd.setThemeDark(AppPrefs.getDarkmode());
        dpd.setOkColor(getResources().getColor(R.color.black_dark_mode));
        dpd.setCancelColor(getResources().getColor(R.color.black_dark_mode));

        // Expiry date can't be before the issue date
        if (txtIssueDate!=null && !txtIssueDate.getText().toString().equals("")) {
            String issueText = txtIssueDate.getText().toString();
            DateFormat df = DateUtil.createShortDateFormat();
            Calendar cal = Calendar.getInstance();
            try {
                Date date = df.parse(issueText);
                cal.setTime(date);
                dpd.setMinDate(cal);
                Log.e("expireDateAdd", "Set Min Date");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        dpd.show(pageProfile.getSupportFragmentManager(), "expiryDate");
    }

    @OnClick(R.id.rowFooterListview_btnSave)
    public void saveClicked() {
        // Ignores taps while a save is already in progress.
        if(!isSaving) {
            isSaving = true;
            try {
                // The text fields hold plain text, so they are encrypted into the passport before
                // anything is logged or validated; an encryption failure leaves the remaining
                // fields unencrypted for now, and the save paths encrypt them again.
                passport.setPlace_of_issue(Crypto.encrypt(txtPlaceOfIssue.getText().toString()));
                passport.setIssuing_authority(Crypto.encrypt(txtIssuingAuthority.getText().toString()));
                passport.setPlace_of_birth(Crypto.encrypt(txtPlaceOfBirth.getText().toString()));
                passport.setCode(Crypto.encrypt(txtCode.getText().toString()));
                passport.setPassport_no(Crypto.encrypt(txtPasswordNo.getText().toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // For scanned data this makes the scan result the new baseline even if validation
            // fails below.
            if (scanResult != null) {
                pageProfile.originalData = pageProfile.dataModel;
            }

            // Log the save event
            appHelper = AnalyticsLogger.create(context);
            appHelper.logSavePassport();
            try {
                appHelper.logPassportSave(preTravelCheck.getText().toString(), DateUtil.formatDateMonthAbbrev(Long.parseLong(Crypto.decrypt(passport.getExpiry_date_e()))));
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (AppUtils.isNetworkAvailable(context)) {
                // The online and offline branches are the same apart from the final call: reset
                // the counters, validate only when pre-travel checks are allowed, and on success
                // copy dataModel into originalData so the discard prompt sees no pending change.
                pendingImageCount = 0;
                saveStep = 0;
                requestCount = 0;

                if(this.preTravelCheck.getText().toString().equals(context.getString(R.string.yes))){
                    if (validatePassportFields()) {
                        pageProfile.originalData = pageProfile.dataModel;
                        saveAndSyncOnline();
                    } else {
                        // On failed validation the guard is released so the user can fix the
                        // marked fields and save again.
                        isSaving = false;
                        new LoadingDialog(pageProfile, 3)
                                .setMessage(context.getString(R.string.profile_content_passport_validation))
                                .setPositiveLabel(context.getString(R.string.ok_small))
                                .setClickListener(dialog -> dialog.dismissWithAnimation())
                                .show();
                    }
                }else{
                    pageProfile.originalData = pageProfile.dataModel;
                    saveAndSyncOnline();
                }
            } else {
                pendingImageCount = 0;
                saveStep = 0;
                requestCount = 0;

                if(this.preTravelCheck.getText().toString().equals(context.getString(R.string.yes))){
                    if (validatePassportFields()) {
                        pageProfile.originalData = pageProfile.dataModel;
                        saveAndSyncOffline();
                    } else {
                        isSaving = false;
                        new LoadingDialog(pageProfile, 3)
                                .setMessage(context.getString(R.string.profile_content_passport_validation))
                                .setPositiveLabel(context.getString(R.string.ok_small))
                                .setClickListener(dialog -> dialog.dismissWithAnimation())
                                .show();
                    }
                }else{
                    pageProfile.originalData = pageProfile.dataModel;
                    saveAndSyncOffline();
                }
            }
        }
    }

    @OnClick({R.id.rowPassportEdt_issueDate, R.id.rowPassportEdt_btnIssueDate})
    public void issueDateClicked() {
        Calendar c = Calendar.getInstance();
        if (!txtIssueDate.getText().toString().equals("")) {
            // Seeds the picker from the shown issue date, converting seconds to milliseconds, or
            // uses today when the field is empty.
            c.setTimeInMillis((int) DateUtil.parseShortDate(txtIssueDate.getText().toString())*1000L);
        }

        DatePickerDialog dpd = DatePickerDialog.newInstance(
                (view, year, monthOfYear, dayOfMonth) -> {
                    txtIssueDate.setText(DateUtil.formatCalendarDate(issueDateCalendar, year, monthOfYear, dayOfMonth));
                    // Only the encrypted _e column keeps the new issue date; the plain and Date
                    // columns are zeroed.
                    passport.setIssue_date(0);
                    passport.setIssue_date_new(new Date(0));
                    try {
                        passport.setIssue_date_e(Crypto.encrypt("" + DateUtil.setDateUnix(issueDateCalendar, year, monthOfYear, dayOfMonth)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Clear expiry date if it is before the issue date
                    if (txtExpiryDate!=null && !txtExpiryDate.getText().toString().equals("")) {
                        try {
                            // Both dates are compared as decrypted Unix seconds; for example an
                            // issue date of 1700000000 against an expiry of 1600000000 clears the
                            // expiry field and its stored value.
                            if (Long.parseLong(Crypto.decrypt(passport.getIssue_date_e())) > Long.parseLong(Crypto.decrypt(passport.getExpiry_date_e()))) {
                                txtExpiryDate.setText("");
                                passport.setExpiry_date(0);
                                passport.setExpiry_date_new(new Date(0L));
                                // The literal "0" matches what loadData stores in the _e columns
                                // of a new passport.
                                passport.setExpiry_date_e("0");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    pageProfile.dataModel = gson.toJson(passport);
                    // Opens the expiry picker straight away; because the issue text is already
                    // updated, the new issue date becomes that picker's minimum.
                    expiryDateClicked();
                },
                c.get(Calendar.YEAR),
                c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH)
        );

        // The issue date can't be later than today.
        Calendar cNowFixed = Calendar.getInstance();

        // Picker theme and colors
        dpd.setThemeDark(AppPrefs.getDarkmode());
        dpd.setOkColor(getResources().getColor(R.color.black_dark_mode));
        dpd.setCancelColor(getResources().getColor(R.color.black_dark_mode));

        dpd.setMaxDate(cNowFixed);
        dpd.show(pageProfile.getSupportFragmentManager(), "issueDate");
    }

    @OnClick({R.id.rowPassportEdt_lblCode, R.id.rowPassportEdt_lblPassportNo, R.id.rowPassportEdt_lblLastName, R.id.rowPassportEdt_lblFirstName, R.id.rowPassportEdt_lblGender, R.id.rowPassportEdt_lblNationality, R.id.rowPassportEdt_lblPlaceOfBirth, R.id.rowPassportEdt_lblCountryOfBirth, R.id.rowPassportEdt_lblIssuingAuthority, R.id.rowPassportEdt_lblPlaceOfIssuing})
    public void clickIdView(ViewGroup view) {
        // Label rows forward taps: text rows move focus to their field, the gender row opens the
        // spinner, and the country rows open their pickers.
        switch (view.getId()) {
            case R.id.rowPassportEdt_btnDateOfBirth: {
                dateClicked();
                break;
            }
            case R.id.rowPassportEdt_btnExpiryDate: {
                expiryDateClicked();
                break;
            }
            case R.id.rowPassportEdt_btnIssueDate: {
                issueDateClicked();
                break;
            }
            case R.id.rowPassportEdt_lblCode:{
                txtCode.requestFocus();
                break;
            }
            case R.id.rowPassportEdt_lblCountryOfBirth:{
                launchCountryOfBirthSelector();
                break;
            }
            case R.id.rowPassportEdt_lblFirstName: {
                txtFirstName.requestFocus();
                break;
            }
            case R.id.rowPassportEdt_lblGender:{
                txtGender.performClick();
                break;
            }
            case R.id.rowPassportEdt_lblIssuingAuthority: {
                txtIssuingAuthority.requestFocus();
                break;
            }
            case R.id.rowPassportEdt_lblLastName: {
                txtLastName.requestFocus();
                break;
            }
            case R.id.rowPassportEdt_lblNationality:{
                launchNationalitySelector();
                break;
            }
            case R.id.rowPassportEdt_lblPassportNo:{
                txtPasswordNo.requestFocus();
                break;
            }
            case R.id.rowPassportEdt_lblPlaceOfBirth: {
                txtPlaceOfBirth.requestFocus();
                break;
            }
            case R.id.rowPassportEdt_lblPlaceOfIssuing: {
                txtPlaceOfIssue.requestFocus();
                break;
            }
        }
    }

    @OnClick(R.id.rowPassport_btnCopyPassportCode)
    public void copyPassportCode(){
        // Puts the visible passport code on the clipboard as plain text, labelled with a localized
        // string.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(pageProfile.getString(R.string.Adapter_copiedText), txtCode.getText());
        clipboard.setPrimaryClip(clip);

        // The label is lower-cased and then only its first letter is capitalized, so a resource
        // reading "PASSPORT CODE" produces the toast "Passport code" followed by the copied
        // message; the resource must not be empty for substring to work.
        String label = getString(R.string.fragment_passportCode).toLowerCase();
        Toast.makeText(context,label.substring(0,1).toUpperCase()+label.substring(1)+" "+context.getString(R.string.Adapter_copiedClipboard), Toast.LENGTH_SHORT).show();
    }
    @OnClick(R.id.rowPassport_btnCopyPassportNo)
    public void copyPassportNo(){
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Same as copyPassportCode, but for the passport number.
        ClipData clip = ClipData.newPlainText(pageProfile.getString(R.string.Adapter_copiedText), txtPasswordNo.getText());
        clipboard.setPrimaryClip(clip);

        String label = getString(R.string.fragment_passportNo).toLowerCase();
        Toast.makeText(context,label.substring(0,1).toUpperCase()+label.substring(1)+" "+context.getString(R.string.Adapter_copiedClipboard), Toast.LENGTH_SHORT).show();
    }

    private void updatePassportOnServer(ProfilePassport passport) {
        // Counts the request before building the payload from the passport's current, mostly
        // encrypted, fields.
        requestCount++;
        PostServerProfilePassport paramPassport = new PostServerProfilePassport(passport);
        // The passport is addressed by passportIdServer, which is an empty string for a new
        // passport; the result is handled by PassportSaveCallback, which receives this fragment
        // and the passport being saved.
        networkService.updatePassport(profileReference.getIdServer(), passportIdServer, paramPassport)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new PassportSaveCallback(this, pageProfile.getApplicationContext(), app, null, passport));
    }

    private void saveOfflinePassport(ProfilePassport passport) {
        // Builds one updatePassport OfflineApiCall and collects any image calls into the same
        // list, so everything is inserted together at the end.
        final BaseHomeActivity activity = (BaseHomeActivity) getActivity();
        List<OfflineApiCall> offlineCalls = new ArrayList<>();

        requestCount++;
        PostServerProfilePassport paramPassport = new PostServerProfilePassport(passport);
        long currentMillis = System.currentTimeMillis();
        // A passport without a server id gets a placeholder id made of "offline" plus a random
        // UUID; both the queued call and the stored row use it, so later image calls and deletes
        // can find them by that id.
        String listIdServer = paramPassport.getId_server();
        if (listIdServer == null || listIdServer.isEmpty()) {
            listIdServer = "offline" + UUID.randomUUID().toString();
        }

        OfflineApiCall offlineApiCall = new OfflineApiCall();
        offlineApiCall.setTimestamp(currentMillis);
        offlineApiCall.setId_server(listIdServer);
        offlineApiCall.setApi_name("updatePassport");
        Gson gSon = new Gson();
        offlineApiCall.setApi_body(gSon.toJson(paramPassport));
        offlineApiCall.setApi_params(profileReference.getIdServer());

        // A call already pending for the activity is not added again; with no activity the call is
        // neither recorded nor queued.
        if (activity != null && !activity.hasPendingOfflineCall(offlineApiCall)) {
            offlineCalls.add(offlineApiCall);
        }
        if (activity != null) {
            // Both sync names receive the same list object, which is still filled with image calls
            // afterwards and then inserted.
            activity.recordOfflineApiCall("initAndBeginBackgroundPassportValidityCheckSync", offlineCalls);
            activity.recordOfflineApiCall("initAndBeginBackgroundImmigrationSync", offlineCalls);
        }

        // The row is marked unsynced and given the real or placeholder id; insertOrReplace handles
        // both a new and an existing row.
        passport.setSync(false);
        passport.setId_server(listIdServer);
        daoSession.getProfilePassportDao().insertOrReplace(passport);
        saveStep++;

        // Queues deletes or cancellations for images removed in this visit into the same list.
        queueRemovedImageDeletes(offlineCalls);

        // Uploads are queued here only for a new passport; in edit mode addImageFromPath already
        // uploaded or queued each image when it was picked.
        if (newImages.size() > 0 && isEdit == false) {
            queueImageUploads(passport, listIdServer, offlineCalls);
        }
        // All collected calls are written in one transaction.
        daoSession.getOfflineApiCallDao().insertInTx(offlineCalls);

        dismissDialogAndGoBack(loadingDialog);
    }

    final void uploadPassportImages(final ProfilePassport passport, String idServer) {
        if (passport != null) {
            // Add mode: each new image is uploaded to the server id just returned for the
            // passport, and the image row is created only from the server response.
            if (isEdit == false) {
                for (final ProfileImages image : newImages) {
                    passport.setSync(false);

                    MultipartBody.Part filePart = FileUtils.createFilePart(pageProfile.getApplicationContext(), image.getUrl());
                    networkService.uploadPassportPicture(profileReference.getIdServer(), idServer, filePart)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseRetrofitCallback<PassportResponse>(pageProfile.getApplicationContext(), app, null) {
                                @Override
                                protected void onRequestSuccess(final PassportResponse response) {
                                    // The response carries the owner id, the image id and the
                                    // image URL, which become a new local ProfileImages row.
                                    GPassport remotePassport = response.data;
                                    String id = remotePassport.id;
                                    String url = remotePassport.image_url;
                                    String imageId = remotePassport.image_id;
                                    ProfileImages imageItem = new ProfileImages();
                                    imageItem.setId_profile(id);
                                    imageItem.setId_server(imageId);
                                    imageItem.setUrl(url);
                                    daoSession.getProfileImagesDao().insertOrReplace(imageItem);

                                    // Finds the stored passport by the id the images were uploaded
                                    // to, to mark it synced and refresh its last-updated values.
                                    ProfilePassport dbPassport = daoSession.getProfilePassportDao().queryBuilder()
                                            .where(ProfilePassportDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                                    if (dbPassport != null) {
                                        // Download the uploaded image so it can be used by listing and detail pages
                                        FileUtils.ProfileImageTask downloadFileTask = new FileUtils.ProfileImageTask(context);
                                        // Starts the image download in the background; the array
                                        // elements are positional arguments of
                                        // FileUtils.ProfileImageTask.
                                        downloadFileTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{url, FileUtils.getExtensionNoQuery(imageItem.getUrl()), imageId, "0", id, "ProfilePassport"});

                                        dbPassport.setSync(true);
                                        dbPassport.setLast_updated((int) response.data.last_updated);
                                        dbPassport.setLast_updated_new(new Date(response.data.last_updated));
                                        daoSession.getProfilePassportDao().insertOrReplace(dbPassport);
                                    } else {
                                        // When no stored row has that id, this fragment's passport
                                        // takes the id from the response and is stored as synced.
                                        FragmentProfilePassportDetailEdtV2.this.passport.setId_server(id);
                                        FragmentProfilePassportDetailEdtV2.this.passport.setSync(true);
                                        FragmentProfilePassportDetailEdtV2.this.passport.setLast_updated((int) response.data.last_updated);
                                        FragmentProfilePassportDetailEdtV2.this.passport.setLast_updated_new(new Date(response.data.last_updated));
                                        daoSession.getProfilePassportDao().insertOrReplace(FragmentProfilePassportDetailEdtV2.this.passport);
                                    }
                                    Log.i("uploading", "Upload Profile passport image success");
                                }

                                @Override
                                protected void onRequestFinished() {

                                }
                            });
                }
                // Runs right after all uploads are dispatched, not after they finish; the
                // callbacks still update the database later.
                dismissDialogAndGoBack(loadingDialog);
            } else {
                for (final ProfileImages image : newImages) {
                    // Edit mode: the image is stored locally first, and its row id is sent as the
                    // mobile id so the response can be matched back to this row.
                    final long mId = daoSession.getProfileImagesDao().insertOrReplace(image);

                    passport.setSync(false);

                    MultipartBody.Part filePart = FileUtils.createFilePart(pageProfile.getApplicationContext(), image.getUrl());
                    networkService.uploadPassportPictureWithMobileId(profileReference.getIdServer(), idServer, mId + "", filePart)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseRetrofitCallback<PassportResponse>(pageProfile.getApplicationContext(), app, null) {
                                @Override
                                protected void onRequestSuccess(final PassportResponse response) {
                                    long mobileId;
                                    // An empty mobile_id becomes -1, and the response is then
                                    // ignored.
                                    if (response.data.mobile_id.isEmpty()) {
                                        mobileId = -1L;
                                    } else {
                                        mobileId = Long.parseLong(response.data.mobile_id);
                                    }

                                    if (mobileId != -1L) {
                                        GPassport remotePassport = response.data;
                                        String id = remotePassport.id;
                                        String url = remotePassport.image_url;
                                        String imageId = remotePassport.image_id;
                                        // Fills the local row found by its mobile id with the
                                        // server's image id, owner id and URL.
                                        ProfileImages md = daoSession.getProfileImagesDao().queryBuilder().where(ProfileImagesDao.Properties.Id.eq(mobileId)).limit(1).unique();
                                        md.setId_profile(id);
                                        md.setId_server(imageId);
                                        md.setUrl(url);
                                        daoSession.getProfileImagesDao().update(md);

                                        // The pager and counter are refreshed only while the
                                        // activity is not finishing.
                                        if (!pageProfile.isFinishing()) {
                                            pageProfile.runOnUiThread(new Runnable() {
                                                public void run() {
                                                    imagesPagerAdapter.notifyDataSetChanged();
                                                    updateImageCounter();
                                                }
                                            });
                                        }

                                        ProfilePassport dbPassport = daoSession.getProfilePassportDao().queryBuilder()
                                                .where(ProfilePassportDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                                        if (dbPassport != null) {
                                            // Download the uploaded image so it can be used by listing and detail pages
                                            FileUtils.ProfileImageTask downloadFileTask = new FileUtils.ProfileImageTask(context);
                                            downloadFileTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{url, FileUtils.getExtensionNoQuery(url), imageId, "0", id, "ProfilePassport"});

                                            dbPassport.setSync(true);
                                            dbPassport.setLast_updated((int) response.data.last_updated);
                                            dbPassport.setLast_updated_new(new Date(response.data.last_updated));
                                            daoSession.getProfilePassportDao().update(dbPassport);
                                        } else {
                                            FragmentProfilePassportDetailEdtV2.this.passport.setId_server(id);
                                            FragmentProfilePassportDetailEdtV2.this.passport.setSync(true);
                                            FragmentProfilePassportDetailEdtV2.this.passport.setLast_updated((int) response.data.last_updated);
                                            FragmentProfilePassportDetailEdtV2.this.passport.setLast_updated_new(new Date(response.data.last_updated));
                                            daoSession.getProfilePassportDao().update(FragmentProfilePassportDetailEdtV2.this.passport);
                                        }
                                        Log.i("uploading", "Upload Profile passport image success");
                                    }

                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    // If the upload fails, the local row inserted for it is
                                    // deleted again, using the captured row id.
                                    ProfileImages dbImage = daoSession.getProfileImagesDao().queryBuilder()
                                            .where(ProfileImagesDao.Properties.Id.eq(mId)).limit(1).unique();
                                    if (dbImage != null) {
                                        daoSession.getProfileImagesDao().delete(dbImage);
                                    }
                                }

                                @Override
                                protected void onRequestFinished() {

                                }
                            });
                }

                // Runs right after the uploads are dispatched; each callback keeps its own
                // captured image and row id, so clearing the list does not affect them.
                newImages.clear();
                imagesPagerAdapter.notifyDataSetChanged();
                updateImageCounter();
                uploadDialog.dismiss();
            }
        }

    }

    private void queueImageUploads(ProfilePassport passport, String idServer, List<OfflineApiCall> offlineCalls) {
        if (passport != null) {
            // Edit mode with a real server id: each image is stored locally and queued as
            // uploadPassportPictureWithMobileId, keyed by its local row id.
            if (isEdit == true && !idServer.contains("offline")) {
                for (final ProfileImages image : newImages) {
                    final long mId = daoSession.getProfileImagesDao().insertOrReplace(image);

                    passport.setSync(false);

                    OfflineApiCall offlineApiCall = new OfflineApiCall();
                    offlineApiCall.setTimestamp(System.currentTimeMillis());
                    offlineApiCall.setId_server(mId + "");
                    offlineApiCall.setApi_name("uploadPassportPictureWithMobileId");
                    // The body holds the local file path, and the parameters join passport and
                    // profile ids with "|", for example "p1" and "42" give "p1|42".
                    offlineApiCall.setApi_body(image.getUrl());
                    offlineApiCall.setApi_params(idServer + "|" + profileReference.getIdServer());
                    // With a list, the call joins the caller's transaction; with null, as from
                    // addImageFromPath, it is inserted at once.
                    if (offlineCalls != null) {
                        offlineCalls.add(offlineApiCall);
                    } else {
                        daoSession.getOfflineApiCallDao().insert(offlineApiCall);
                    }
                }
                newImages.clear();
                imagesPagerAdapter.notifyDataSetChanged();
                updateImageCounter();
                uploadDialog.dismiss();
            } else {
                // Add mode, or a passport that still has a placeholder id: each image gets its own
                // "offline" UUID placeholder, used as the call id and as the image row's
                // id_server.
                for (final ProfileImages image : newImages) {

                    passport.setSync(false);

                    String newIdServer = "offline" + UUID.randomUUID().toString();
                    OfflineApiCall offlineApiCall = new OfflineApiCall();
                    offlineApiCall.setTimestamp(System.currentTimeMillis());
                    offlineApiCall.setId_server(newIdServer);
                    offlineApiCall.setApi_name("uploadPassportPicture");
                    offlineApiCall.setApi_body(image.getUrl());
                    offlineApiCall.setApi_params(idServer + "|" + profileReference.getIdServer());
                    if (offlineCalls != null) {
                        offlineCalls.add(offlineApiCall);
                    } else {
                        daoSession.getOfflineApiCallDao().insert(offlineApiCall);
                    }
                    // Storing the placeholder on the image row lets queueRemovedImageDeletes
                    // cancel this queued upload if the image is removed later.
                    image.setId_profile(idServer);
                    image.setId_server(newIdServer);
                    daoSession.getProfileImagesDao().insertOrReplace(image);
                }
                // With a placeholder passport id the screen stays open with a refreshed pager;
                // otherwise it closes.
                if (idServer.contains("offline")) {
                    newImages.clear();
                    imagesPagerAdapter.notifyDataSetChanged();
                    updateImageCounter();
                    uploadDialog.dismiss();
                } else {
                    dismissDialogAndGoBack(loadingDialog);
                }
            }
        }
    }

    @Override
    protected void initViews() {

        // Sorted countries with an empty first entry, used by both country pickers.
        countryList = new ArrayList<Country>(Arrays.asList(FileUtils.sortCountriesWithEmpty(context, FileUtils.getCountries())));

        // Tapping the page's discard action runs a normal save rather than throwing the edits
        // away.
        pageListener = new PageProfile.DiscardListener() {
            @Override
            public void onDiscard() {
                saveClicked();
            }
        };
        pageProfile.setDiscardListener(pageListener);

        pageProfile.btnRefresh.setVisibility(View.INVISIBLE);
        pageProfile.btnMenu.setVisibility(View.GONE);

        pageProfile.lyProfilePinDataBanner.setVisibility(View.GONE);

        // Get arguments
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // Arguments decide the mode, the passport to load, and any scan data and image to
            // prefill.
            isEdit = bundle.getBoolean("isEdit", true);
            passportIdServer = bundle.getString(FragmentProfilePassportV2.KEY_PASSPORT_ID, "");
            scanResult = bundle.getParcelable("prefillData");
            prefillImagePath = bundle.getString("prefillImage", "");
        }


        countries = FileUtils.withEmptyCountry(FileUtils.getCountries());
        // Drop-down rows reuse getView and are restyled to black text with extra padding.
        countryAdapter = new TBSearchableAdapter<Country>(pageProfile, R.layout.spinner_white_background_white_text, countries) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                //Change Selected Text Color
                TextView tv = view.findViewById(android.R.id.text1);
                tv.setTextColor(Color.BLACK);
                tv.setPadding(AppUtils.dp25ToPx(context), AppUtils.dp10ToPx( context), 0, AppUtils.dp10ToPx(context));
                return view;
            }
        };

        // Until the delayed listener below replaces it, selections, including those caused by
        // setSelection in loadData, are handled here without opening the nationality picker.
        txtGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                float fontSizeSmall = DisplayUtils.scaledFontSize(12, AppPrefs.getFontSize());
                TextView selectedText = (TextView) parent.getChildAt(0);
                if (selectedText != null) {
                    selectedText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeSmall);
                }

                try {
                    String pData = Crypto.decrypt(passport.getGender());
                    // Compares the upper-cased English label for the selected position, for
                    // example "MALE", with the decrypted stored gender, and re-encrypts only when
                    // they differ.
                    if (!FileUtils.getEnglishArrayItem(context, R.array.gender_array, txtGender.getSelectedItemPosition()).toUpperCase().equals(pData)) {
                        passport.setGender(Crypto.encrypt(FileUtils.getEnglishArrayItem(context, R.array.gender_array, txtGender.getSelectedItemPosition()).toUpperCase()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                pageProfile.dataModel = gson.toJson(passport);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        dateOfBirthCalendar = Calendar.getInstance();
        issueDateCalendar = Calendar.getInstance();
        expiryDateCalendar = Calendar.getInstance();

        countryCache = new HashMap<>();
        loadingDialog = new LoadingDialog(pageProfile, 5);

        // Scale text sizes to the user's font size setting
        float fontSizeSmall = DisplayUtils.scaledFontSize(12, AppPrefs.getFontSize());
        float fontSizeMedium = DisplayUtils.scaledFontSize(13, AppPrefs.getFontSize());
        float fontSizeBig = DisplayUtils.scaledFontSize(15, AppPrefs.getFontSize());

        counter.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeMedium);

        txtTitle1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeMedium);
        txtTitle2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeMedium);
        txtTitle3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeMedium);
        txtTitle4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeMedium);
        txtTitle5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeMedium);
        txtTitle6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeMedium);
        txtTitle7.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeMedium);
        txtTitle8.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeMedium);
        txtTitle9.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeMedium);
        txtTitle10.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeMedium);
        txtTitle11.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeMedium);
        txtTitle12.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeMedium);
        txtTitle13.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeMedium);
        txtTitle14.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeMedium);

        txtCode.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeSmall);
        txtPasswordNo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeSmall);
        txtLastName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeSmall);
        txtFirstName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeSmall);
        txtDateOfBirth.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeSmall);
        txtPlaceOfBirth.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeSmall);
        txtIssueDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeSmall);
        txtExpiryDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeSmall);
        txtIssuingAuthority.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeSmall);
        txtPlaceOfIssue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeSmall);
        // The gender list gets an empty option added in front through
        // pageProfile.prependEmptyOption.
        genderAdapter = new ArrayAdapter<String>(pageProfile, R.layout.spinner_white_background_white_text, pageProfile.prependEmptyOption( pageProfile.getResources().getStringArray(R.array.gender_array))) {

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView text_view = view.findViewById(android.R.id.text1);
                text_view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeSmall);
                text_view.setTextColor(Color.BLACK);
                text_view.setPadding(AppUtils.dp25ToPx(context), AppUtils.dp10ToPx(context), 0, AppUtils.dp10ToPx(context));
                return view;
            }
        };

        txtGender.setAdapter(genderAdapter);

        // After 2000 ms the listener is replaced by one that does the same work and then opens the
        // nationality picker, moving the user from gender to nationality.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    txtGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            TextView selectedText = (TextView) parent.getChildAt(0);
                            if (selectedText != null) {
                                selectedText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeSmall);
                            }

                            try {
                                String pData = Crypto.decrypt(passport.getGender());
                                if (!FileUtils.getEnglishArrayItem(context, R.array.gender_array, txtGender.getSelectedItemPosition()).toUpperCase().equals(pData)) {
                                    passport.setGender(Crypto.encrypt(FileUtils.getEnglishArrayItem(context, R.array.gender_array, txtGender.getSelectedItemPosition()).toUpperCase()));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            pageProfile.dataModel = gson.toJson(passport);
                            launchNationalitySelector();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }, 2000);


        txtNationality.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeSmall);
        txtCountryOfBirth.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeSmall);
        btnSave.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeBig);
        btnDelete.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeBig);
        btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeBig);
    }

    private void setupImagePager() {
        //PASSPORT IMAGE SETUP
        if (isEdit) {
            boolean isNetworkAvailable = AppUtils.isNetworkAvailable(context);
            imagesPagerAdapter = new ProfileImagesPagerAdapter(getActivity(), images, true, isNetworkAvailable, new ProfileImagesPagerAdapter.ProfileImagesActionListener() {
                @Override
                public void addImagesClicked() {

                    //ADDING FILE OPTION
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    uploadDialog = new DialogUploadImgPdfBlur();
                    uploadDialog.show(fragmentManager, "dialog_upload_img_pdf");

                }

                @Override
                public void deleteImagesClicked(final int position) {
                    Log.e("deleteimgpos",""+position);
                    // An image picked in this visit is dropped from newImages so that it is never
                    // uploaded, then moved from images into removedImages.
                    if (newImages.contains(images.get(position))) {
                        Log.e("deleteimgadd", images.get(position).getUrl());
                        newImages.remove(images.get(position));
                    }

                    removedImages.add(images.remove(position));
                    imagesPagerAdapter.notifyDataSetChanged();
                    updateImageCounter();
                    // Online, the delete requests go out now; offline, the deletes or
                    // cancellations are queued in one transaction.
                    if (AppUtils.isNetworkAvailable(context)) {
                        deleteRemovedImages(new ImagesDeletedCallback() {
                            @Override
                            public void onFinished() {

                            }
                        });
                    } else {
                        List<OfflineApiCall> offlineCalls = new ArrayList<>();
                        queueRemovedImageDeletes(offlineCalls);
                        daoSession.getOfflineApiCallDao().insertInTx(offlineCalls);
                    }
                }

                @Override
                public void openImageClicked(int position) {
                    //PASPOR IMAGE OPEN DIALOG
                    openImageDialog(images.get(position).getUrl(), context.getString(R.string.fragmentTitle_passport), passportIdServer, images.get(position).getId_server());

                }

                @Override
                public void shareImagesClicked(int position) {
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    DialogSharePassportImageBlur dialog = DialogSharePassportImageBlur.newInstance(passportIdServer, images.get(position).getId_server());
                    dialog.show(fragmentManager, "passport_share");
                }
            });
        } else {
            imagesPagerAdapter = new ProfileImagesPagerAdapter(getActivity(), images, true, false, new ProfileImagesPagerAdapter.ProfileImagesActionListener() {
                @Override
                public void addImagesClicked() {

                    //ADDING FILE OPTION
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    uploadDialog = new DialogUploadImgPdfBlur();
                    uploadDialog.show(fragmentManager, "dialog_upload_img_pdf");

                }

                @Override
                public void deleteImagesClicked(int position) {
                    Log.e("deleteimgpos",""+position);
                    if (newImages.contains(images.get(position))) {
                        Log.e("deleteimgadd", images.get(position).getUrl());
                        newImages.remove(images.get(position));
                    }

                    removedImages.add(images.remove(position));
                    imagesPagerAdapter.notifyDataSetChanged();
                    updateImageCounter();
                }

                @Override
                public void openImageClicked(int position) {
                    //PASPOR IMAGE OPEN DIALOG
                    openImageDialog(images.get(position).getUrl(), context.getString(R.string.fragmentTitle_passport), passportIdServer, images.get(position).getId_server());

                }

                @Override
                public void shareImagesClicked(int position) {
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    DialogSharePassportImageBlur dialog = DialogSharePassportImageBlur.newInstance(passportIdServer, images.get(position).getId_server());
                    dialog.show(fragmentManager, "passport_share");
                }
            });
        }
        // Show the arrows that fit the current page
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With three pages, page 0 shows only the right arrow, page 2 only the left arrow
                // and page 1 both; with a single page, updateImageCounter hides the right arrow.
                if (position == 0) {
                    leftArrow.setVisibility(View.GONE);
                    rightArrow.setVisibility(View.VISIBLE);
                } else if (position == imagesPagerAdapter.getCount() - 1) {
                    leftArrow.setVisibility(View.VISIBLE);
                    rightArrow.setVisibility(View.GONE);
                } else {
                    leftArrow.setVisibility(View.VISIBLE);
                    rightArrow.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setAdapter(imagesPagerAdapter);
        // Creates one tab per page; updateImageCounter uses the tab count to tell whether there is
        // only a single image.
        tabLayout.setupWithViewPager(viewPager, true);

        updateImageCounter();
        // The pager starts on page 0, which has nothing to its left.
        leftArrow.setVisibility(View.GONE);
    }

    private boolean validatePassportFields() {
        // The warning icon is drawn at 32 by 32 pixels beside each failing field.
        Drawable errorIcon = getResources().getDrawable(R.drawable.icon_alert_warning);
        errorIcon.setBounds(0, 0, 32, 32);
        // All three checks always run, so every empty field shows its marker at once instead of
        // only the first; each error is cleared before it is checked again.
        boolean result = true;

        if (txtExpiryDate!=null) {
            txtExpiryDate.setError(null);
            if (txtExpiryDate.getText().toString().isEmpty()) {
                txtExpiryDate.setError(getString(R.string.cantempty), errorIcon);
                result = false;
            }
        }

        if (txtPasswordNo!=null) {
            txtPasswordNo.setError(null);
            if (txtPasswordNo.getText().toString().isEmpty()) {
                txtPasswordNo.setError(getString(R.string.cantempty), errorIcon);
                result = false;
            }
        }

        if(edtNationality!=null) {
            edtNationality.setError(null);
            if(txtNationality.getText().length()==0) {
                edtNationality.setError(getString(R.string.cantempty), errorIcon);
                result = false;
            }
        }

        return result;
    }

    private void updateImageCounter() {
        try {
            // The limit of 10 matches the size checks in addImageFromPath and addImagesFromClip.
            counter.setText(images.size() + "/10");

            // A single tab means a single image, so the dots and the right arrow are hidden;
            // otherwise the right arrow is hidden only on the last page.
            if (tabLayout.getTabCount() == 1) {
                tabLayout.setVisibility(View.GONE);
                rightArrow.setVisibility(View.GONE);
            } else {
                tabLayout.setVisibility(View.VISIBLE);
                if (viewPager.getCurrentItem() == imagesPagerAdapter.getCount() - 1) {
                    rightArrow.setVisibility(View.GONE);
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    final void deleteRemovedImages(final ImagesDeletedCallback callback) {
        // The counter drops once per image before its request is sent, so the callback runs after
        // the last request has been dispatched, not after the responses arrive; with an empty list
        // it never runs.
        pendingDeleteCount = removedImages.size();
        for (final ProfileImages removedImage : removedImages) {
            pendingDeleteCount--;
            // Images with no server id were never uploaded, so no request is sent for them.
            if (!removedImage.getId_server().isEmpty()) {
                networkService.deletePassportPicture(profileReference.getIdServer(), passportIdServer, removedImage.getId_server())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ErrorDialogCallback<BaseResponse>(pageProfile.getApplicationContext(), app, null) {
                            @Override
                            protected void onData(BaseResponse data) {

                                // Remove image from local storage
                                List<ProfileImages> existingImages = daoSession.getProfileImagesDao().queryBuilder()
                                        .where(ProfileImagesDao.Properties.Id_server.eq(removedImage.getId_server())).list();
                                if (existingImages.size() > 0) {
                                    daoSession.getProfileImagesDao().deleteInTx(existingImages);
                                }
                            }

                            @Override
                            protected void onStartRequest() {

                            }

                            @Override
                            protected void onDismissed() {

                            }
                        });
            }
            if (pendingDeleteCount == 0) {
                callback.onFinished();
            }
        }
        // The list is cleared right after dispatch; each callback keeps its own captured image.
        removedImages.clear();
    }

    /**
     * Offline counterpart of deleteRemovedImages. It handles three cases: a placeholder id cancels
     * the queued upload, a real id queues a delete, and an empty id cancels the upload queued by
     * the image's local row id. For a real or placeholder id, local rows with that id_server are
     * removed; for an empty id, only the image's own row is removed.
     */
    private void queueRemovedImageDeletes(List<OfflineApiCall> offlineCalls) {
        if (removedImages.size() > 0) {
            pendingDeleteCount = removedImages.size();
            for (final ProfileImages removedImage : removedImages) {
                pendingDeleteCount--;
                // if it exists in offline api calls, delete it from offline api calls
                if (removedImage.getId_server().contains("offline")) {
                    List<OfflineApiCall> existingCalls = daoSession.getOfflineApiCallDao().queryBuilder()
                            .where(OfflineApiCallDao.Properties.Id_server.eq(removedImage.getId_server())).list();
                    Log.e("addedImage",""+existingCalls.size());
                    if (existingCalls.size() > 0) {
                        daoSession.getOfflineApiCallDao().deleteInTx(existingCalls);
                    }
                } else if (!removedImage.getId_server().isEmpty()) {
                    OfflineApiCall offlineApiCall = new OfflineApiCall();
                    offlineApiCall.setTimestamp(System.currentTimeMillis());
                    // The call is keyed by the passport id, and its parameters join profile id and
                    // image id with "|".
                    offlineApiCall.setId_server(passportIdServer);
                    offlineApiCall.setApi_name("deletePassportPicture");
                    offlineApiCall.setApi_params(profileReference.getIdServer() + "|" + removedImage.getId_server());
                    offlineCalls.add(offlineApiCall);
                }


                if (removedImage.getId_server().isEmpty()) {
                    // A non-null key means the row was stored locally, as edit-mode picks are, so
                    // the queued upload keyed by its row id is cancelled together with the row.
                    if (daoSession.getProfileImagesDao().getKey(removedImage) != null) {
                        daoSession.getOfflineApiCallDao().deleteInTx(daoSession.getOfflineApiCallDao().queryBuilder()
                                .where(OfflineApiCallDao.Properties.Id_server.eq(removedImage.getId() + ""),
                                        OfflineApiCallDao.Properties.Api_name.eq("uploadPassportPictureWithMobileId")).list());
                        daoSession.getProfileImagesDao().delete(removedImage);
                    }
                } else {
                List<ProfileImages> existingImages = daoSession.getProfileImagesDao().queryBuilder()
                        .where(ProfileImagesDao.Properties.Id_server.eq(removedImage.getId_server())).list();
                if (existingImages.size() > 0) {
                    daoSession.getProfileImagesDao().deleteInTx(existingImages);
                }
                }
            }
            removedImages.clear();
        }
    }

    private void deletePassportOnline(ProfilePassport passport) {

        // The shared loading dialog is shown and then passed to the request callback and to
        // dismissDialogAndGoBack.
        loadingDialog.setMessage(getString(R.string.delete_data));
        loadingDialog.show();

        // A passport without a server id exists only locally, so no request is sent.
        if (passport.getId_server() == null || passport.getId_server().equals("")) {
            passport.delete();
            daoSession.getProfilePassportDao().update(passport);
            if (loadingDialog != null) loadingDialog.dismissWithAnimation();
            dismissDialogAndGoBack(loadingDialog);
        } else {
            networkService.deletePassport(profileReference.getIdServer(), passport.getId_server())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseRetrofitCallback<PassportListResponse>(pageProfile.getApplicationContext(), app, loadingDialog) {
                        @Override
                        protected void onRequestSuccess(PassportListResponse data) {
                            // A full sync is started first, then the local rows for the passport
                            // and its images are removed.
                            SyncManager.runFullSync(getActivity(), app);
                            // After successful deletion, delete local as well
                            ProfilePassport dbPassport = passport;
                            passport.delete();

                            // Remove all images in database
                            List<ProfileImages> dbImages = daoSession.getProfileImagesDao().queryBuilder()
                                    .where(ProfileImagesDao.Properties.Id_profile.eq(dbPassport.getId_server())).list();
                            if (dbImages.size() > 0) {
                                daoSession.getProfileImagesDao().deleteInTx(dbImages);
                            }

                            daoSession.getProfilePassportDao().delete(dbPassport);

                            if (loadingDialog != null) loadingDialog.dismissWithAnimation();
                            dismissDialogAndGoBack(loadingDialog);
                        }

                        @Override
                        protected void onRequestFinished() {
                        }
                    });
        }
    }

    private void deletePassportOffline(final ProfilePassport passport) {

        loadingDialog.setMessage(getString(R.string.delete_data));
        loadingDialog.show();

        // A passport without a server id is handled locally, as in deletePassportOnline.
        if (passport.getId_server() == null || passport.getId_server().equals("")) {
            passport.delete();
            daoSession.getProfilePassportDao().update(passport);
            if (loadingDialog != null) loadingDialog.dismissWithAnimation();
            dismissDialogAndGoBack(loadingDialog);
        } else {
            // This matches calls keyed on the passport id as well as calls whose parameters
            // hold it as a field, such as image uploads using "passportId|profileId".
            List<OfflineApiCall> existingCalls = daoSession.getOfflineApiCallDao().queryBuilder()
                    .whereOr(OfflineApiCallDao.Properties.Id_server.eq(passport.getId_server()),
                            OfflineApiCallDao.Properties.Api_params.like("%" + passport.getId_server() + "%"))
                    .list();
            // LIKE with % on both sides matches any parameters containing the id as a substring;
            // only the list returned by TripItemDeleter.callsForItem is deleted.
            existingCalls = TripItemDeleter.callsForItem(existingCalls, passport.getId_server());
            if (existingCalls.size() > 0) {
                daoSession.getOfflineApiCallDao().deleteInTx(existingCalls);
            }

            // Placeholder ids never reached the server, so cancelling their queued calls is
            // enough; real ids also get a queued deletePassport call.
            if (!passport.getId_server().contains("offline")) {
                // Queue the delete request
                OfflineApiCall offlineApiCall = new OfflineApiCall();
                offlineApiCall.setTimestamp(System.currentTimeMillis());
                offlineApiCall.setId_server(passport.getId_server());
                offlineApiCall.setApi_name("deletePassport");
                offlineApiCall.setApi_params(profileReference.getIdServer());
                daoSession.getOfflineApiCallDao().insert(offlineApiCall);
            }

            // Delete local data as well
            ProfilePassport dbPassport = passport;
            passport.delete();

            // Remove all images in database
            List<ProfileImages> dbImages = daoSession.getProfileImagesDao().queryBuilder()
                    .where(ProfileImagesDao.Properties.Id_profile.eq(dbPassport.getId_server())).list();
            if (dbImages.size() > 0) {
                daoSession.getProfileImagesDao().deleteInTx(dbImages);
            }

            daoSession.getProfilePassportDao().update(passport);

            if (loadingDialog != null) loadingDialog.dismissWithAnimation();
            dismissDialogAndGoBack(loadingDialog);
        }
    }

    /**
     * Reloads the screen on the sync status broadcast, but only in edit mode while the fragment is
     * started.
     */
    public class PassportStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("onReceive: ","profilePassport");
            if (isStarted && isEdit) {
                loadData();
            }
        }
    }

    /**
     * Registered in onStart and unregistered in onStop.
     */
    void registerStatusReceiver() {
        // Listens for the sync status action in the default category.
        IntentFilter statusIntentFilter = new IntentFilter("com.selvilio.app.dialogsync.STATUS");
        statusIntentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        LocalBroadcastManager.getInstance(context).registerReceiver(statusReceiver, statusIntentFilter);
    }

    public void saveAndSyncOnline(){

        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.show();

        // Names are stored as plain text, while the other text fields are encrypted.
        passport.setLast_name(txtLastName.getText().toString());
        passport.setFirst_name(txtFirstName.getText().toString());
        try {
            // A date still holding 0, never picked, is stored as the encrypted string "11111", the
            // same value loadData displays for a zero date.
            if (Long.parseLong(Crypto.decrypt(passport.getExpiry_date_e())) == 0) {
                passport.setExpiry_date(0);
                passport.setExpiry_date_new(new Date(0L));
                passport.setExpiry_date_e(Crypto.encrypt("11111"));
            }
            if (Long.parseLong(Crypto.decrypt(passport.getIssue_date_e())) == 0) {
                passport.setIssue_date(0);
                passport.setIssue_date_new(new Date(0L));
                passport.setIssue_date_e(Crypto.encrypt("11111"));
            }
            passport.setPlace_of_issue(Crypto.encrypt(txtPlaceOfIssue.getText().toString()));
            passport.setIssuing_authority(Crypto.encrypt(txtIssuingAuthority.getText().toString()));
            // Countries are looked up by their displayed name; if nothing matches, the earlier
            // stored name and code stay.
            Country country = FileUtils.findCountryByName(context, daoSession, txtCountryOfBirth.getText().toString());
            if (country != null) {
                passport.setCountry_of_birth(Crypto.encrypt(country.getName()));
                passport.setCountry_of_birth_code(Crypto.encrypt(country.getCode()));
            }
            passport.setPlace_of_birth(Crypto.encrypt(txtPlaceOfBirth.getText().toString()));
            Country nationality = FileUtils.findCountryByName(context, daoSession, txtNationality.getText().toString());
            if (nationality != null) {
                passport.setNationality(Crypto.encrypt(nationality.getName()));
                passport.setNationality_country_code(Crypto.encrypt(nationality.getCode()));
            }
            passport.setCode(Crypto.encrypt(txtCode.getText().toString()));
            passport.setPassport_no(Crypto.encrypt(txtPasswordNo.getText().toString()));
            // Gender is always taken again from the spinner position, as its upper-cased English
            // label.
            passport.setGender(Crypto.encrypt(FileUtils.getEnglishArrayItem(context, R.array.gender_array, txtGender.getSelectedItemPosition()).toUpperCase()));
        } catch (Exception e) {
            e.printStackTrace();
        }  // Update profile defaults

        // Profile defaults are refreshed from the saved values; a stored date of birth of 11111 is
        // replaced by StringUtil.getDateOfBirth(), and an unsaved passport reports id 0.
        try {
        profileModel.setLast_name(passport.getLast_name());
        profileModel.setFirst_name(passport.getFirst_name());
        profileModel.setPlace_of_birth(txtPlaceOfBirth.getText().toString());
        Country country = FileUtils.findCountryByName(context, daoSession, txtCountryOfBirth.getText().toString());
        if (country != null) {
            profileModel.setCountry_of_birth(country.getName());
            profileModel.setCountry_of_birth_code(country.getCode());
        }
        // A decryption failure here skips only date of birth, gender and passport number.
        try {
            profileModel.setDate_of_birth(Long.parseLong(Crypto.decrypt(passport.getDate_of_birth_e())) == 11111L? StringUtil.getDateOfBirth() : Long.parseLong(Crypto.decrypt(passport.getDate_of_birth_e())));
            profileModel.setGender(Crypto.decrypt(passport.getGender()));
            profileModel.setPassport_no(Crypto.decrypt(passport.getPassport_no()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        profileModel.setPassport_id(passport.getId() != null ? passport.getId() : 0L);

        GuestHelper.applyProfileDefaults(profileModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // In edit mode the row is written locally before the server request; a new passport is
        // stored once the response or image upload arrives.
        if(isEdit) {daoSession.getProfilePassportDao().update(passport);}
        updatePassportOnServer(passport);
    }

    public void saveAndSyncOffline(){
        // Prepares the passport and profile defaults exactly as saveAndSyncOnline does, and
        // differs only in handing over to saveOfflinePassport.
        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.show();

        passport.setLast_name(txtLastName.getText().toString());
        passport.setFirst_name(txtFirstName.getText().toString());
        try {
            // A zero date is stored as the encrypted "11111", as on the online path.
            if (Long.parseLong(Crypto.decrypt(passport.getExpiry_date_e())) == 0) {
                passport.setExpiry_date(0);
                passport.setExpiry_date_new(new Date(0L));
                passport.setExpiry_date_e(Crypto.encrypt("11111"));
            }
            if (Long.parseLong(Crypto.decrypt(passport.getIssue_date_e())) == 0) {
                passport.setIssue_date(0);
                passport.setIssue_date_new(new Date(0L));
                passport.setIssue_date_e(Crypto.encrypt("11111"));
            }
            passport.setPlace_of_issue(Crypto.encrypt(txtPlaceOfIssue.getText().toString()));
            passport.setIssuing_authority(Crypto.encrypt(txtIssuingAuthority.getText().toString()));
            Country country = FileUtils.findCountryByName(context, daoSession, txtCountryOfBirth.getText().toString());
            if (country != null) {
                passport.setCountry_of_birth(Crypto.encrypt(country.getName()));
                passport.setCountry_of_birth_code(Crypto.encrypt(country.getCode()));
            }
            passport.setPlace_of_birth(Crypto.encrypt(txtPlaceOfBirth.getText().toString()));
            // As on the online path, a name with no matching country leaves nationality unchanged.
            Country nationality = FileUtils.findCountryByName(context, daoSession, txtNationality.getText().toString());
            if (nationality != null) {
                passport.setNationality(Crypto.encrypt(nationality.getName()));
                passport.setNationality_country_code(Crypto.encrypt(nationality.getCode()));
            }
            passport.setCode(Crypto.encrypt(txtCode.getText().toString()));
            passport.setPassport_no(Crypto.encrypt(txtPasswordNo.getText().toString()));
            passport.setGender(Crypto.encrypt(FileUtils.getEnglishArrayItem(context, R.array.gender_array, txtGender.getSelectedItemPosition()).toUpperCase()));
        } catch (Exception e) {
            e.printStackTrace();
        }  // Update profile defaults

        try {
            profileModel.setLast_name(passport.getLast_name());
            profileModel.setFirst_name(passport.getFirst_name());
            profileModel.setPlace_of_birth(txtPlaceOfBirth.getText().toString());
            Country country = FileUtils.findCountryByName(context, daoSession, txtCountryOfBirth.getText().toString());
            if (country != null) {
                profileModel.setCountry_of_birth(country.getName());
                profileModel.setCountry_of_birth_code(country.getCode());
            }
            try {
                // The date of birth value 11111 maps back to StringUtil.getDateOfBirth(), as on
                // the online path.
                profileModel.setDate_of_birth(Long.parseLong(Crypto.decrypt(passport.getDate_of_birth_e())) == 11111L ? StringUtil.getDateOfBirth() : Long.parseLong(Crypto.decrypt(passport.getDate_of_birth_e())));
                profileModel.setGender(Crypto.decrypt(passport.getGender()));
                profileModel.setPassport_no(Crypto.decrypt(passport.getPassport_no()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            profileModel.setPassport_id(passport.getId() != null ? passport.getId() : 0L);

            GuestHelper.applyProfileDefaults(profileModel);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Edit mode updates the existing row first; saveOfflinePassport then uses insertOrReplace,
        // which also covers a new passport.
        if(isEdit) {
            daoSession.getProfilePassportDao().update(passport);
        }

        saveOfflinePassport(passport);
    }

    void unregisterStatusReceiver() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(statusReceiver);
    }

    /*----======--- NATIONALITY PICKER----====*/

    @OnClick(R.id.rowPassportTxt_nationality)
    public void launchNationalitySelector(){

        // The picker's list includes the empty entry; the choice is shown by display name, and the
        // save paths resolve that name back to a country.
        DialogUniversalPicker dialog = new DialogUniversalPicker(countryList,false);
        dialog.setDialogTitle(context.getString(R.string.choose_nationality));
        dialog.setListener(new DialogUniversalPicker.ItemPickerListener() {
            @Override
            public void onItemSelected(Object item) {
                Country theChoice = (Country) item;
                txtNationality.setText(FileUtils.getCountryDisplayName(context, theChoice));
                // Moves straight on to the date of birth picker in the input sequence.
                dateClicked();
            }
        });

        dialog.show(pageProfile.getSupportFragmentManager(),"nationality_picker");
    }

    @OnClick(R.id.rowPassportTxt_countryOfBirth)
    public void launchCountryOfBirthSelector(){

        // Same picker for country of birth; after a choice the issue date picker opens.
        DialogUniversalPicker dialog = new DialogUniversalPicker(countryList,false);
        dialog.setDialogTitle(context.getString(R.string.choose_country_birth));
        dialog.setListener(new DialogUniversalPicker.ItemPickerListener() {
            @Override
            public void onItemSelected(Object item) {
                Country theChoice = (Country) item;
                txtCountryOfBirth.setText(FileUtils.getCountryDisplayName(context, theChoice));
                issueDateClicked();
            }
        });

        // Uses the same fragment tag as the nationality picker.
        dialog.show(pageProfile.getSupportFragmentManager(),"nationality_picker");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Shows the passport title, turns on the discard prompt and hides the page footer while
        // this screen is open.
        pageProfile.showPassportTitle();
        pageProfile.setDiscardPromptEnabled(true);

        pageProfile.setFooterHidden(true);
    }

    @Override
    protected void loadData() {

        // Cleared on every load, including reloads from the sync broadcast.
        countryCache.clear();

        //LOAD DATA FROM DEFAULT USER REFERENCE
        ProfileDefault profileDefault = null;
        if(profileReference != null) {
            profileDefault = daoSession.getProfileDefaultDao().queryBuilder()
                    .where(ProfileDefaultDao.Properties.ProfileId.eq(profileReference.getProfileId())).limit(1).unique();
        }
        // When the default profile has no place of birth, it is filled from the passports of the
        // current profile; each non-empty value overwrites the last, so the last one in query
        // order wins.
        if(profileDefault != null) {
            if (profileDefault.getPlace_of_birth()==null) {
                List<ProfilePassport> profilePassports = daoSession.getProfilePassportDao().queryBuilder()
                        .where(ProfilePassportDao.Properties.Profile_id.eq(AppPrefs.getProfileId())).list();

                for (ProfilePassport passport:profilePassports) {
                    if (passport.getPlace_of_birth()!=null && !passport.getPlace_of_birth().equals("")) {
                        try {
                            profileDefault.setPlace_of_birth(Crypto.decrypt(passport.getPlace_of_birth()));
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            daoSession.getProfileDefaultDao().update(profileDefault);
        }

        if(isEdit) {

            // Loads the passport by server id and its images by id_profile; if no row matches, the
            // form stays empty and only the delete button is shown.
            passport = daoSession.getProfilePassportDao().queryBuilder().where(ProfilePassportDao.Properties.Id_server.eq(passportIdServer)).limit(1).unique();
            images = daoSession.getProfileImagesDao().queryBuilder().where(ProfileImagesDao.Properties.Id_profile.eq(passportIdServer)).list();

            if(passport != null) {
                // All fields are decrypted inside one try block, so a failure stops filling every
                // later field.
                try {
                            txtLastName.setText(passport.getLast_name());
                            txtFirstName.setText(passport.getFirst_name());
                            txtDateOfBirth.setText(DateUtil.formatShortDate(Long.parseLong(Crypto.decrypt(passport.getDate_of_birth_e()))));
                            txtCode.setText(Crypto.decrypt(passport.getCode()));
                            if (!txtCode.getText().toString().isEmpty()) {
                                btnCopyCode.setVisibility(View.VISIBLE);
                            } else {
                                btnCopyCode.setVisibility(View.GONE);
                            }
                            txtPasswordNo.setText(Crypto.decrypt(passport.getPassport_no()));
                            if (!txtPasswordNo.getText().toString().isEmpty()) {
                                btnCopyNo.setVisibility(View.VISIBLE);
                            } else {
                                btnCopyNo.setVisibility(View.GONE);
                            }
                            txtGender.setSelection(FileUtils.findLocalizedIndex(context, R.array.gender_array, passport.getGender() != null && !passport.getGender().equals("") ? Crypto.decrypt(passport.getGender()) : StringUtil.getGender()));
                            txtNationality.setText(FileUtils.getCountryNameByCode(context, daoSession, Crypto.decrypt(passport.getNationality_country_code())));
                            txtPlaceOfBirth.setText(Crypto.decrypt(passport.getPlace_of_birth()));
                            txtCountryOfBirth.setText(FileUtils.getCountryNameByCode(context, daoSession, Crypto.decrypt(passport.getCountry_of_birth_code())));
                            txtIssuingAuthority.setText(Crypto.decrypt(passport.getIssuing_authority()));
                            txtPlaceOfIssue.setText(Crypto.decrypt(passport.getPlace_of_issue()));
                            // A zero issue or expiry date is shown as
                            // DateUtil.formatShortDate(11111), the same value the save paths store
                            // for an unset date.
                            txtIssueDate.setText(DateUtil.formatShortDate(Long.parseLong(Crypto.decrypt(passport.getIssue_date_e())) != 0 ? Long.parseLong(Crypto.decrypt(passport.getIssue_date_e())) : 11111L));
                            txtExpiryDate.setText(DateUtil.formatShortDate(Long.parseLong(Crypto.decrypt(passport.getExpiry_date_e())) != 0 ? Long.parseLong(Crypto.decrypt(passport.getExpiry_date_e())) : 11111L));
                        }catch (Exception e) {
                            e.printStackTrace();
                        }

                // A null allow_pretravel is shown as "no".
                if(passport.getAllow_pretravel()!=null){
                    if(passport.getAllow_pretravel()) {
                        preTravelCheck.setChecked(true);
                        preTravelCheck.setText(context.getString(R.string.yes));
                    }
                    else {
                        preTravelCheck.setChecked(false);
                        preTravelCheck.setText(context.getString(R.string.no));
                    }
                }else{
                    preTravelCheck.setChecked(false);
                    preTravelCheck.setText(context.getString(R.string.no));
                }

                // Store previously uploaded images in the database
                if (images.size() == 0) {
                    if (passport.getPassportImage_first() != null && !passport.getPassportImage_first().equals("")) {
                        ProfileImages md1 = new ProfileImages();
                        md1.setId_profile(passportIdServer);
                        md1.setId_server(passport.getPassportImage_first_id());
                        md1.setUrl(passport.getPassportImage_first());
                        daoSession.getProfileImagesDao().insert(md1);
                    }
                    if (passport.getPassportImage_second() != null && !passport.getPassportImage_second().equals("")) {
                        ProfileImages md2 = new ProfileImages();
                        md2.setId_profile(passportIdServer);
                        md2.setId_server(passport.getPassportImage_second_id());
                        md2.setUrl(passport.getPassportImage_second());
                        daoSession.getProfileImagesDao().insert(md2);
                    }
                }
                // Dots are shown only when there are two or more images.
                if (images.size() < 2) {
                    tabLayout.setVisibility(View.GONE);
                } else {
                    tabLayout.setVisibility(View.VISIBLE);
                }
            }
            btnDelete.setVisibility(View.VISIBLE);
        }else{
            //CONDITION ADD
            passport = new ProfilePassport();
            txtLastName.setText(StringUtil.getLastName());
            txtFirstName.setText(StringUtil.getFirstName());
            txtDateOfBirth.setText(DateUtil.formatShortDate(StringUtil.getDateOfBirth()));
            passport.setExpiry_date(0);
            passport.setExpiry_date_new(new Date(0L));
            passport.setExpiry_date_e("0");
            passport.setIssue_date(0);
            passport.setIssue_date_new(new Date(0L));
            passport.setIssue_date_e("0");
            passport.setAllow_pretravel(true);
            String uuid = AppPrefs.getUniqueUid();
            passport.setMobile_id(uuid);
            passport.setProfile_id(profileReference.getProfileId());
            passport.setPassportImage_first("");
            passport.setPassportImage_second("");
            passport.setPassportImage_first_id("");
            passport.setPassportImage_second_id("");

            try {
                passport.setDate_of_birth(0);
                passport.setDate_of_birth_new(new Date(0L));
                passport.setDate_of_birth_e(Crypto.encrypt("" +  StringUtil.getDateOfBirth()));
                // The stored gender is still empty here, so the spinner selects the default gender
                // from StringUtil.
                txtGender.setSelection(FileUtils.findLocalizedIndex(context, R.array.gender_array, passport.getGender() != null && !passport.getGender().equals("") ? Crypto.decrypt(passport.getGender()) : StringUtil.getGender()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The default country of birth is matched by name and then displayed through its code;
            // if there is no match the field stays empty.
            Country def = daoSession.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.eq(StringUtil.getCountryOfBirth())).limit(1).unique();
            txtCountryOfBirth.setText(def != null ? FileUtils.getCountryNameByCode(context, daoSession, def.getCode()) : "");
            txtNationality.setText(FileUtils.getCountryNameByCode(context, daoSession, StringUtil.getNationalityCountryCode()));

            // Keep the data model in sync while editing
            PassportTextWatcher textChangedListener = new PassportTextWatcher();
            txtLastName.addTextChangedListener(textChangedListener);
            txtFirstName.addTextChangedListener(textChangedListener);
            txtCode.addTextChangedListener(textChangedListener);
            txtPasswordNo.addTextChangedListener(textChangedListener);

            txtPlaceOfBirth.addTextChangedListener(textChangedListener);
            txtIssuingAuthority.addTextChangedListener(textChangedListener);
            txtPlaceOfIssue.addTextChangedListener(textChangedListener);

            // The baseline JSON is taken before any scan values are applied.
            pageProfile.originalData = new Gson().toJson(passport);
            images = new ArrayList<>();

            btnDelete.setVisibility(View.GONE);
            //DEFAULT PASSPORT CHECK BOX
            preTravelCheck.setChecked(true);
            preTravelCheck.setText(getActivity().getApplicationContext().getString(R.string.yes));

            //FOR SCAN
            if(scanResult != null) {
                try {
                    txtLastName.setText(scanResult.last_name);
                    txtFirstName.setText(scanResult.first_name);
                    if (scanResult.date_of_birth != null) {
                        txtDateOfBirth.setText(DateUtil.formatShortDate(scanResult.date_of_birth));
                        passport.setDate_of_birth(0);
                        passport.setDate_of_birth_new(new Date(0L));
                        try {
                            passport.setDate_of_birth_e(Crypto.encrypt("" + scanResult.date_of_birth));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    txtCode.setText(scanResult.code);
                    if (!txtCode.getText().toString().isEmpty()) {
                        btnCopyCode.setVisibility(View.VISIBLE);
                    } else {
                        btnCopyCode.setVisibility(View.GONE);
                    }

                    txtPasswordNo.setText(scanResult.passport_no);
                    if (!txtPasswordNo.getText().toString().isEmpty()) {
                        btnCopyNo.setVisibility(View.VISIBLE);
                    } else {
                        btnCopyNo.setVisibility(View.GONE);
                    }

                    // Map scanned gender codes to localized labels
                    String gender = scanResult.gender;
                    // Scanned "m" and "f" are mapped to the localized male and female labels; any
                    // other value is looked up as it is.
                    if (gender != null && !scanResult.gender.isEmpty()) {
                        gender = scanResult.gender;
                    } else {
                        gender = "";
                    }
                    if (gender.equals("m")) {
                        gender = getString(R.string.male);
                    } else if (gender.equals("f")) {
                        gender = getString(R.string.female);
                    }
                    txtGender.setSelection(FileUtils.findLocalizedIndex(context, R.array.gender_array, gender));

                    // Scanned country codes are resolved through the country table before they are
                    // displayed.
                    if (scanResult.nationality_country_code != null) {
                        Country country = daoSession.getCountryDao().queryBuilder().where(CountryDao.Properties.Code.eq(scanResult.nationality_country_code)).limit(1).unique();
                        txtNationality.setText(FileUtils.getCountryDisplayName(context, country));
                    }
                    txtPlaceOfBirth.setText(scanResult.place_of_birth);
                    if (scanResult.country_of_birth_code != null) {
                        Country country = daoSession.getCountryDao().queryBuilder().where(CountryDao.Properties.Code.eq(scanResult.country_of_birth_code)).limit(1).unique();
                        txtCountryOfBirth.setText(FileUtils.getCountryDisplayName(context, country));
                    }
                    txtIssuingAuthority.setText(scanResult.issuing_authority);
                    txtPlaceOfIssue.setText(scanResult.place_of_issue);

                    if (scanResult.issue_date != null) {
                        txtIssueDate.setText(DateUtil.formatShortDate(scanResult.issue_date));
                        passport.setIssue_date(0);
                        passport.setIssue_date_new(new Date(0L));
                        try {
                            passport.setIssue_date_e(Crypto.encrypt("" + scanResult.issue_date));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (scanResult.expiry_date != null) {
                        txtExpiryDate.setText(DateUtil.formatShortDate(scanResult.expiry_date));
                        passport.setExpiry_date(0);
                        passport.setExpiry_date_new(new Date(0L));
                        try {
                            passport.setExpiry_date_e(Crypto.encrypt("" + scanResult.expiry_date));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }

                // These fields are copied as plain scan values; saveClicked and the save paths
                // encrypt them later.
                passport.setLast_name(scanResult.last_name);
                passport.setFirst_name(scanResult.first_name);
                    passport.setCode(scanResult.code);
                    passport.setPassport_no(scanResult.passport_no);
                    passport.setGender(scanResult.gender);
                    passport.setPlace_of_birth(scanResult.place_of_birth);
                    passport.setIssuing_authority(scanResult.issuing_authority);
                    passport.setPlace_of_issue(scanResult.place_of_issue);
                pageProfile.dataModel = gson.toJson(passport);



                // The scanned image becomes a pending new image, so it is uploaded or queued along
                // with the save.
                if(prefillImagePath != null) {
                    ProfileImages newImage = new ProfileImages();
                    newImage.setUrl(prefillImagePath);
                    newImage.setId_profile(passportIdServer);
                    newImage.setId_server("");
                    images.add(newImage);
                    newImages.add(newImage);
                }
            }

        }

        //REAL TIME DATA SNAPSHOT
        setupImagePager();
        // With a scan, originalData keeps the pre-scan JSON while dataModel holds the scanned one,
        // so the scanned values count as unsaved changes.
        if(scanResult == null){
            pageProfile.originalData = gson.toJson(passport);
            pageProfile.dataModel = pageProfile.originalData;
        }

        // Touching the gender spinner or its label hides the keyboard opened for the first name
        // field.
        txtGender.setOnTouchListener(new FocusClearTouchListener());
        lblGender.setOnTouchListener(new FocusClearTouchListener());

        PassportTextWatcher textChangedListener = new PassportTextWatcher();
        txtLastName.addTextChangedListener(textChangedListener);
        txtFirstName.addTextChangedListener(textChangedListener);
        txtCode.addTextChangedListener(textChangedListener);
        txtPasswordNo.addTextChangedListener(textChangedListener);

        txtPlaceOfBirth.addTextChangedListener(textChangedListener);
        txtIssuingAuthority.addTextChangedListener(textChangedListener);
        txtPlaceOfIssue.addTextChangedListener(textChangedListener);

        txtFirstName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // The IME "next" action on first name opens the gender spinner instead of moving
                // focus to another text field.
                if (i == EditorInfo.IME_ACTION_NEXT) {
                    // Move on to the gender picker
                    AppUtils.hideKeyboard(txtFirstName,context);
                    txtGender.performClick();
                    txtFirstName.clearFocus();
                    return true;
                }
                return false;
            }
        });

        txtPlaceOfBirth.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // The IME "next" action on place of birth opens the country of birth picker.
                if (i == EditorInfo.IME_ACTION_NEXT) {
                    // Move on to the country of birth picker
                    AppUtils.hideKeyboard(txtPlaceOfBirth,context);
                    launchCountryOfBirthSelector();
                    txtPlaceOfBirth.clearFocus();

                    return true;
                }
                return false;
            }
        });

        preTravelCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Turning the switch on validates at once and warns about missing fields; turning
                // it off clears the markers, since the fields are then optional.
                passport.setAllow_pretravel(b);
                if(b) {
                    preTravelCheck.setText(context.getString(R.string.yes));
                    if (!validatePassportFields()) {
                        new LoadingDialog(pageProfile, 3)
                                .setMessage(context.getString(R.string.profile_content_passport_validation))
                                .setPositiveLabel(context.getString(R.string.ok_small))
                                .setClickListener(dialog -> dialog.dismissWithAnimation())
                                .show();
                    }
                }else{
                    preTravelCheck.setText(context.getString(R.string.no));
                    if(txtExpiryDate!=null) {txtExpiryDate.setError(null); }
                    if(txtPasswordNo!=null) {txtPasswordNo.setError(null);}
                    if(edtNationality!=null) { edtNationality.setError(null); }
                }
                pageProfile.dataModel = gson.toJson(passport);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the view fields through ButterKnife and keeps the unbinder in the base fragment.
        View view = inflater.inflate(R.layout.frg_profile_passport_edt_v6, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Enables the status receiver and the text watchers, which check isStarted.
        isStarted = true;
        registerStatusReceiver();
    }

    @Override
    public void onStop() {
        // The flag is cleared before the receiver is unregistered.
        isStarted = false;
        unregisterStatusReceiver();
        super.onStop();
    }

    //METHOD FOR GETTING DATA FROM BASE CAMERA
    public void addImageFromPath(String imagePath,String ext){
        // Nothing is added once there are 10 images; the attempt is only logged.
        if(images.size() < 10) {
            Log.e("checkimgpicpath", imagePath);
            Log.e("checkimgpicpathext", ext);
            ProfileImages newImage = new ProfileImages();
            newImage.setUrl(imagePath);
            newImage.setId_profile(passportIdServer);
            newImage.setId_server("");

            // Files must pass FileUtils.isUnder2Mb, otherwise a toast is shown and nothing
            // changes.
            if(FileUtils.isUnder2Mb(newImage.getUrl())) {
                images.add(newImage);
                newImages.add(newImage);

                // In add mode the image waits in newImages for the save; in edit mode it is
                // uploaded at once online or queued directly offline.
                if (!isEdit) {
                    imagesPagerAdapter.notifyDataSetChanged();
                    updateImageCounter();
                    uploadDialog.dismiss();
                } else {

                    imagesPagerAdapter.notifyDataSetChanged();

                    if (AppUtils.isNetworkAvailable(app)){
                        uploadPassportImages(passport, passportIdServer);
                    }else {
                        queueImageUploads(passport, passportIdServer,null);
                    }
                }
            }else{
                Toast.makeText(app, "File size must be less than 2 Mb",Toast.LENGTH_SHORT).show();
            }
        }
        else {
            Log.e("image full",""+images.size());
        }
    }

    public void addImagesFromClip(ClipData clip){
        // Items are added until the list reaches 10; for example, with 8 images and a clip of 4,
        // two are added and the loop stops at the third.
        for (int i=0;i<clip.getItemCount();i++){
            if (images.size()<10) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri!=null) {
                    String pictPath = FileUtils.getPathFromUri(getActivity(), uri);
                    String mimeType = getActivity().getContentResolver().getType(uri);

                    // Items without a URI, a resolvable path or a MIME type are skipped without a
                    // message.
                    if (mimeType != null && pictPath != null) {
                        Log.e("MULTIIMG", pictPath + " " + mimeType);
                        ProfileImages newImage = new ProfileImages();
                        newImage.setUrl(pictPath);
                        newImage.setId_profile(passportIdServer);
                        newImage.setId_server("");

                        if(FileUtils.isUnder2Mb(newImage.getUrl())) { images.add(newImage); newImages.add(newImage); }
                    }
                }
            } else {
                Log.e("image full",""+images.size());
                break;
            }
        }

        // After the loop, edit mode uploads or queues every entry in newImages in one pass.
        if (!isEdit) {
            imagesPagerAdapter.notifyDataSetChanged();
            updateImageCounter();
            uploadDialog.dismiss();
        } else {
            if (AppUtils.isNetworkAvailable(app)){
                uploadPassportImages(passport, passportIdServer);
            }else {
                queueImageUploads(passport, passportIdServer,null);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful result with data refreshes dataModel from the passport.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == IMAGE_REQUEST_CODE) {
                String filename = data.getExtras().getString("pictPath");
                String fileext = data.getExtras().getString("pictPathExt");
            }
            pageProfile.dataModel = gson.toJson(passport);
        }
    }

    interface ImagesDeletedCallback {
        void onFinished();
    }

    /**
     * With pending images, the saved passport is stored as unsynced and the images are uploaded to
     * the server id from the response; otherwise the screen closes at once.
     */
    void onPassportSaved(ProfilePassport data, ProfilePassport savingPassport, PassportSingleResponse response) {
        if (newImages.size() > 0) {
            savingPassport.setSync(false);
            daoSession.getProfilePassportDao().insertOrReplace(savingPassport);
            uploadPassportImages(data, response.data.id);
        } else {
            dismissDialogAndGoBack(loadingDialog);
        }
    }

    private class PassportTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Ignored before onStart and while no passport is loaded.
            if (isStarted && passport != null) {
                // Names and issuing authority are copied in plain form; the save paths encrypt
                // issuing authority again from its field.
                passport.setLast_name(txtLastName.getText().toString());
                passport.setFirst_name(txtFirstName.getText().toString());
                passport.setIssuing_authority(txtIssuingAuthority.getText().toString());
                if (!txtCode.getText().toString().isEmpty()) {
                    btnCopyCode.setVisibility(View.VISIBLE);
                } else {
                    btnCopyCode.setVisibility(View.GONE);
                }

                if (!txtPasswordNo.getText().toString().isEmpty()) {
                    btnCopyNo.setVisibility(View.VISIBLE);
                } else {
                    btnCopyNo.setVisibility(View.GONE);
                }

                // Every text change refreshes dataModel, which the discard prompt compares with
                // originalData.
                pageProfile.dataModel = gson.toJson(passport);
            }
        }
    }

    private class FocusClearTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false lets the spinner or label still handle the touch after the keyboard
            // is hidden.
            userTouched = true;
            AppUtils.hideKeyboard(txtFirstName,context);


            return false;
        }
    }
}
