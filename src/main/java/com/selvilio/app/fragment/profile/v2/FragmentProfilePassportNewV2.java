/*
 * Edits a new passport record for the current profile and sends it to the server. initViews builds
 * the adapters and sets passport to null. loadData then creates the ProfilePassport, fills in
 * defaults and attaches listeners; each listener encrypts an edited value into passport and writes
 * its Gson JSON to pageProfile.dataModel. saveClicked checks the network and, when the pre-travel
 * switch reads yes, the required fields; saveProfile then encrypts the form, checks the issue date
 * against the expiry date, updates the profile defaults and calls uploadPassport. A successful
 * upload stores the server's copy locally, and uploadPassportImages sends any local attachment
 * files and records their server image ids.
 */
package com.selvilio.app.fragment.profile.v2;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.selvilio.app.R;
import com.selvilio.app.activity.dialog.DialogUploadImgPdfBlur;
import com.selvilio.app.activity.profile.PageProfile;
import com.selvilio.app.adapter.TBSearchableAdapter;
import com.selvilio.app.entity.Country;
import com.selvilio.app.entity.ProfileDefault;
import com.selvilio.app.entity.ProfileDefaultDao;
import com.selvilio.app.entity.ProfilePassport;
import com.selvilio.app.entity.ProfilePassportDao;
import com.selvilio.app.fragment.profile.BaseProfileFragment;
import com.selvilio.app.model.ProfileDefaultModel;
import com.selvilio.app.model.server.profiles.PostServerProfilePassport;
import com.selvilio.app.networks.gson.profile.GPassport;
import com.selvilio.app.networks.response.profile.PassportResponse;
import com.selvilio.app.networks.response.profile.PassportSingleResponse;
import com.selvilio.app.ui.TBSearchableSpinner;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import dialogs.LoadingDialog;
import app.sync.AnalyticsLogger;
import app.sync.AppUtils;
import app.sync.BaseRetrofitCallback;
import app.sync.FileUtils;
import app.sync.Crypto;
import app.sync.DateUtil;
import app.sync.GuestHelper;
import app.sync.AppPrefs;
import app.sync.StringUtil;
import app.sync.SyncManager;
import mainthread.MainThreadScheduler;
import schedulers.RxSchedulers;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * Fragment behind the create-passport screen. It works through the inherited pageProfile,
 * daoSession, networkService, profileReference and context, and keeps pageProfile.originalData and
 * dataModel as JSON snapshots of the passport being edited.
 */
public class FragmentProfilePassportNewV2 extends BaseProfileFragment {

    @BindView(R.id.rowPassportEdt_dateOfBirth)
    TextView txtDateOfBirth;

    @BindView(R.id.rowPassportEdt_gender)
    Spinner txtGender;

    /**
     * Its text is encrypted into passport_no by both saveClicked and saveProfile, and
     * validateRequiredFields requires it to be non-empty.
     */
    @BindView(R.id.rowPassportEdt_passportNo)
    EditText txtPasswordNo;

    @BindView(R.id.rowPassportEdt_btnExpiryDate)
    LinearLayout lblExpiryDate;

    /**
     * Shows the picked expiry date. Empty text counts as a missing required field, and
     * issueDateClicked treats it as meaning no expiry has been chosen.
     */
    @BindView(R.id.rowPassportEdt_expiryDate)
    TextView txtExpiryDate;

    @BindView(R.id.rowPassportEdt_code)
    EditText txtCode;

    @BindView(R.id.rowPassportEdt_btnIssueDate)
    LinearLayout lblIssueDate;

    @BindView(R.id.rowPassportEdt_issueDate)
    TextView txtIssueDate;

    @BindView(R.id.rowPassportEdt_placeOfBirth)
    EditText txtPlaceOfBirth;

    /**
     * Shares countryAdapter with countryOfBirthSpinner, so both spinners show the same Country
     * array at the same positions. saveProfile reads the selected Country here for the encrypted
     * nationality name and code.
     */
    TBSearchableSpinner nationalitySpinner;

    @BindView(R.id.rowPassportEdt_firstName)
    EditText txtFirstName;

    @BindView(R.id.rowPassportEdt_lastName)
    EditText txtLastName;

    @BindView(R.id.rowPassportEdt_placeOfIssuing)
    EditText txtPlaceOfIssue;

    @BindView(R.id.rowPassportEdt_issuingAuthority)
    EditText txtIssuingAuthority;

    /**
     * saveClicked compares the switch's displayed text, not its checked state, with R.string.yes
     * to decide whether validation runs. The change listener therefore keeps the text in step with
     * the state.
     */
    @BindView(R.id.rowPassportEdt_switchPreTravelChk)
    SwitchCompat preTravelCheck;

    /**
     * Its first selection is the default country that loadData finds with
     * StringUtil.findCountryIndex.
     */
    TBSearchableSpinner countryOfBirthSpinner;

    @BindView(R.id.rowPassportEdt_btnDateOfBirth)
    LinearLayout lblDateOfBirth;

    @BindView(R.id.rowPassportEdt_lblGender)
    LinearLayout lblGender;

    @BindView(R.id.rowPassportEdt_lblNationality)
    LinearLayout lblNationality;

    @BindView(R.id.rowPassportEdt_lblCountryOfBirth)
    LinearLayout lblCountryOfBirth;

    /**
     * Preview for the first attachment. refreshImagePreviews controls whether it is visible, and
     * tapping it passes the stored path to openUrlDialog.
     */
    @BindView(R.id.photoPassport_1)
    ImageView fileOne;

    @BindView(R.id.photoPassport_2)
    ImageView fileTwo;

    /**
     * The add and delete controls of each slot are shown in turn: refreshImagePreviews shows the
     * add button when the slot path is empty and the delete button otherwise.
     */
    @BindView(R.id.photoPassport_btnAdd_1)
    Button fileOneButton;

    @BindView(R.id.photoPassport_btnDelete_1)
    ImageButton fileOneRedButton;

    @BindView(R.id.photoPassport_btnAdd_2)
    Button fileTwoButton;

    @BindView(R.id.photoPassport_btnDelete_2)
    ImageButton fileTwoRedButton;

    @BindView(R.id.rowPassportEdt_btnCopyPassportNo)
    Button copyButton;

    @BindView(R.id.rowFooterListview_btnDelete)
    Button deleteButton;

    /**
     * A new picker dialog is created by each add button, and onImagePicked dismisses it after
     * handling the result.
     */
    DialogUploadImgPdfBlur imagePickerDialog;

    /**
     * Scratch calendars handed to DateUtil.formatPickedDate and toPickedTimestamp by the three
     * date pickers; initViews recreates them.
     */
    private Calendar dateOfBirthCalendar;
    private Calendar issueCalendar;
    private Calendar expiryCalendar;

    /**
     * These adapters are rebuilt on every initViews. One country adapter backs both the
     * nationality and the country-of-birth spinners.
     */
    private TBSearchableAdapter<Country> countryAdapter;
    /**
     * Gender items come from R.array.gender_array with the option added by
     * PageProfile.prependEmptyOption. The selected position is later passed to
     * FileUtils.getEnglishArrayItem, so it indexes that extended list.
     */
    private ArrayAdapter<String> genderAdapter;
    /**
     * Country list from FileUtils.withEmptyCountry, shared by both country spinners.
     * StringUtil.findCountryIndex searches it for the default selection.
     */
    private Country[] countries;
    /**
     * Element 1 holds the slot chosen by the last add button, 0 for the first attachment and 1 for
     * the second, and onImagePicked reads it to decide where the picked file goes. Both add
     * buttons set element 0 to 0.
     */
    private int[] imageSlot;
    /**
     * After a pick, element 0 holds the slot index as a string and element 1 the MIME type;
     * secondImageArgs does the same for the second slot.
     */
    private String[] firstImageArgs;
    private String[] secondImageArgs;
    /**
     * onImagePicked matches these with equals, and any other MIME type is ignored.
     */
    public static String jpegMimeType = "image/jpeg";
    public static String pngMimeType = "image/png";
    public static String pdfMimeType = "application/pdf";
    /**
     * Request codes matched in onActivityResult: requestCodeImageOne is 100 + 1 = 101 for the
     * first attachment and requestCodeImageTwo is 100 + 2 = 102 for the second.
     */
    private final int requestCodeBase = 100;
    private final int requestCodeImageOne = requestCodeBase + 1;
    private final int requestCodeImageTwo = requestCodeBase + 2;

    /**
     * The single record being edited. It is null after initViews until loadData builds it; the
     * listeners, pickers, image handlers and saveProfile all write into this one object.
     */
    private ProfilePassport passport;
    private LoadingDialog loadingDialog;
    private String profileArg;
    /**
     * Reloads data on the local status broadcast while registered, which is only between onStart
     * and onStop.
     */
    private ProfileStatusReceiver statusReceiver = new ProfileStatusReceiver();
    /**
     * True only between onStart and onStop. The status receiver and FieldChangeWatcher do nothing
     * while it is false.
     */
    boolean isStarted = false;

    private String pageTitle = "Passport Page";
    private ProfileDefaultModel defaultModel = new ProfileDefaultModel();
    /**
     * Counts issue-after-expiry failures. saveClicked resets it to 0 before each saveProfile, so a
     * non-zero value means the current save failed the date check and the upload is skipped.
     */
    private int invalidDateCount;

    /**
     * Set by the first touch on any spinner or its row and never reset. Until then the
     * item-selected listeners ignore selections made in code.
     */
    private boolean userTouched = false;


    /**
     * Inflates the layout and binds the views. The switch is checked and given the yes text here,
     * before loadData attaches its change listener, which matches the allow_pretravel true that
     * loadData sets.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //inflate
        View view = inflater.inflate(R.layout.frg_profile_passport_edt_v6, container, false);
        unbinder = ButterKnife.bind(this, view);

        preTravelCheck.setChecked(true);
        preTravelCheck.setText(getActivity().getApplicationContext().getString(R.string.yes));

        return view;
    }

    /**
     * Prepares the screen for a new entry. It hooks the page's discard action to saveClicked,
     * hides page controls that creating does not use, rebuilds the adapters, calendars and
     * attachment state, and sets passport to null so the next loadData creates a fresh record.
     */
    @Override
    protected void initViews() {
        // When the page fires onDiscard, this fragment runs saveClicked, so the edit goes through
        // the same network check, validation and upload as the save button. The listener is also
        // kept in pageListener.
        PageProfile.DiscardListener listener = pageListener = new PageProfile.DiscardListener() {
            @Override
            public void onDiscard() {
                saveClicked();
            }
        };
        pageProfile.setDiscardListener(listener);
        // The refresh and menu buttons and the pin banner are hidden on the page, and the footer
        // delete and copy buttons are hidden here as well.
        pageProfile.btnRefresh.setVisibility(View.INVISIBLE);
        pageProfile.btnMenu.setVisibility(View.GONE);
        pageProfile.lyProfilePinDataBanner.setVisibility(View.GONE);
        deleteButton.setVisibility(View.GONE);
        copyButton.setVisibility(View.GONE);

        Bundle args = getArguments();
        // profileArg stays null when the fragment has no arguments. It is read with the key
        // defined in FragmentProfilePassportV2.
        if (args != null) profileArg = args.getString(FragmentProfilePassportV2.KEY_PASSPORT_ID);

        countries = FileUtils.withEmptyCountry(FileUtils.getCountries());
        genderAdapter = new ArrayAdapter<String>(getActivity(),
                R.layout.spinner_white_background_white_text, ((PageProfile) getActivity()).prependEmptyOption(getActivity().getResources().getStringArray(R.array.gender_array))) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // Dropdown rows reuse the closed view from getView, then set text1 to black and
                // pad it with AppUtils.dp25ToPx on the left and dp10ToPx at top and bottom.
                View view = super.getView(position, convertView, parent);
                TextView tv = view.findViewById(android.R.id.text1);
                tv.setTextColor(Color.BLACK);
                tv.setPadding(AppUtils.dp25ToPx(context), AppUtils.dp10ToPx(context), 0,
                        AppUtils.dp10ToPx(context));
                return view;
            }
        };
        // Same dropdown styling as the gender adapter, over the Country array. One instance backs
        // both country spinners.
        countryAdapter = new TBSearchableAdapter<Country>(getActivity(),
                R.layout.spinner_white_background_white_text, countries) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView tv = view.findViewById(android.R.id.text1);
                tv.setTextColor(Color.BLACK);
                tv.setPadding(AppUtils.dp25ToPx(context), AppUtils.dp10ToPx(context), 0,
                        AppUtils.dp10ToPx(context));
                return view;
            }
        };

        dateOfBirthCalendar = Calendar.getInstance();
        issueCalendar = Calendar.getInstance();
        expiryCalendar = Calendar.getInstance();

        txtGender.setAdapter(genderAdapter);
        nationalitySpinner.setAdapter(countryAdapter);
        nationalitySpinner.setTitle(getString(R.string.choose_nationality));
        countryOfBirthSpinner.setAdapter(countryAdapter);
        countryOfBirthSpinner.setTitle(getString(R.string.choose_country_birth));
        // Resets the attachment state: no slot chosen and no pick details. Both delete buttons
        // stay hidden until refreshImagePreviews finds a stored path.
        imageSlot = new int[2];
        firstImageArgs = new String[2];
        secondImageArgs = new String[2];

        fileOneRedButton.setVisibility(View.GONE);
        fileTwoRedButton.setVisibility(View.GONE);

        loadingDialog = new LoadingDialog(getActivity(), 5);
        // Clearing passport is what lets the next loadData take its creation branch. Without this,
        // a reused fragment would keep the earlier record and its mobile id.
        passport = null;
    }

    /**
     * Reruns loadData on the status broadcast only while the fragment is started. Once passport
     * exists, loadData returns before its creation branch, so these reloads only refresh the
     * profile default's place of birth.
     */
    public class ProfileStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("onReceive: ", "profilePassport");
            if (isStarted) {
                loadData();
            }
        }
    }

    /**
     * Registers for this action with the default category. onStart calls it, and onStop undoes it
     * through unregisterStatusReceiver.
     */
    void registerStatusReceiver() {
        IntentFilter filter = new IntentFilter("com.selvilio.app.dialogsync.STATUS");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        LocalBroadcastManager.getInstance(context).registerReceiver(statusReceiver, filter);
    }

    /**
     * Runs in two parts. First it fills a missing place of birth on the current ProfileDefault
     * from stored passports. Then, only when passport is null, it creates the new record, puts
     * defaults into the form and attaches every listener. Both page snapshots are set equal at the
     * end, so the page starts with no difference between them.
     */
    @Override
    protected void loadData() {

        ProfileDefault profileDefault = null;
        // With no profileReference, the default row is not looked up and the place-of-birth step
        // is skipped.
        if (profileReference != null) {
            profileDefault = daoSession.getProfileDefaultDao().queryBuilder()
                    .where(ProfileDefaultDao.Properties.ProfileId.eq(profileReference.getProfileId())).limit(1).unique();
        }


        // Only a null place of birth starts the search; an empty string is kept as it is.
        if (profileDefault != null) {
            if (profileDefault.getPlace_of_birth() == null) {
                List<ProfilePassport> passportList =
                        daoSession.getProfilePassportDao().queryBuilder().where(ProfilePassportDao.Properties.Profile_id.eq(AppPrefs.getDefaultProfileId())).list();
                // The loop does not stop at the first match, so with several passports the last
                // non-empty one in list order wins. For example, passports holding empty, X and Y
                // give Y. A decrypt that throws leaves the earlier value. The query uses
                // AppPrefs.getDefaultProfileId, not profileReference.
                for (ProfilePassport passport : passportList) {
                    if (passport.getPlace_of_birth() == null || passport.getPlace_of_birth().equals("")) {
                        continue;
                    }
                    try {
                        profileDefault.setPlace_of_birth(Crypto.decrypt(passport.getPlace_of_birth()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // The default row is written back whenever it was found, even when nothing changed.
            daoSession.getProfileDefaultDao().update(profileDefault);
        }


        // Only the first load after initViews builds a new passport with a fresh mobile id and
        // attaches the text watchers; later reloads keep the passport being edited.
        if (passport != null) return;
        // Creation branch. The name and date-of-birth texts come from the StringUtil defaults.
        // Every date is stored as int 0 and Date(0), with the value itself kept in the matching _e
        // string.
        passport = new ProfilePassport();
        txtLastName.setText(StringUtil.getDefaultLastName());
        txtFirstName.setText(StringUtil.getDefaultFirstName());
        txtDateOfBirth.setText(DateUtil.formatTimestamp(StringUtil.getDefaultDateOfBirth()));
        passport.setExpiry_date(0);
        passport.setExpiry_date_new(new Date(0));
        passport.setExpiry_date_e("0");
        passport.setIssue_date(0);
        passport.setIssue_date_new(new Date(0));
        passport.setIssue_date_e("0");
        passport.setAllow_pretravel(true);
        // Each created record gets a new AppPrefs.newMobileId and is tied to profileReference's
        // profile id. The image paths and ids start empty, so both slots show their add buttons.
        passport.setMobile_id(AppPrefs.newMobileId());
        passport.setProfile_id(profileReference.getProfileId());
        passport.setPassportImage_first("");
        passport.setPassportImage_second("");
        passport.setPassportImage_first_id("");
        passport.setPassportImage_second_id("");

        try {
            passport.setDate_of_birth(0);
            passport.setDate_of_birth_new(new Date(0));
            // The date of birth is kept only in date_of_birth_e, here the encrypted default
            // timestamp as a decimal string. saveProfile reads it back for the profile defaults.
            passport.setDate_of_birth_e(Crypto.encrypt(StringUtil.getDefaultDateOfBirth() + ""));
            // Gender starts from StringUtil.getDefaultGender when the passport has none, and
            // otherwise from its decrypted value. FileUtils.findLocalizedIndex maps it to a
            // spinner position. An exception here only skips the selection.
            txtGender.setSelection(FileUtils.findLocalizedIndex(context, R.array.gender_array,
                    passport.getGender() == null || passport.getGender().equals("") ?
                            StringUtil.getDefaultGender() : Crypto.decrypt(passport.getGender())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        //Choose default country
        countryOfBirthSpinner.setSelection(StringUtil.findCountryIndex(countries, StringUtil.getDefaultCountry()));

        // Each watcher copies only the first and last name into passport, and only while
        // isStarted. The other five watched fields reach passport when saveClicked or saveProfile
        // reads their text.
        txtLastName.addTextChangedListener(new FieldChangeWatcher());
        txtFirstName.addTextChangedListener(new FieldChangeWatcher());
        txtCode.addTextChangedListener(new FieldChangeWatcher());
        txtPasswordNo.addTextChangedListener(new FieldChangeWatcher());
        txtPlaceOfBirth.addTextChangedListener(new FieldChangeWatcher());
        txtIssuingAuthority.addTextChangedListener(new FieldChangeWatcher());
        txtPlaceOfIssue.addTextChangedListener(new FieldChangeWatcher());


        // The original snapshot is taken after the defaults are set and before any listener is
        // attached.
        pageProfile.originalData = new Gson().toJson(passport);


        // userTouched is set by touches on the three spinners and their labels, and it is never
        // cleared. After the first such touch, every selection in all three spinners is copied
        // into passport.
        txtGender.setOnTouchListener(new TouchMarkListener());
        lblGender.setOnTouchListener(new TouchMarkListener());
        nationalitySpinner.setOnTouchListener(new TouchMarkListener());
        lblNationality.setOnTouchListener(new TouchMarkListener());
        countryOfBirthSpinner.setOnTouchListener(new TouchMarkListener());
        lblCountryOfBirth.setOnTouchListener(new TouchMarkListener());

        // Copies the chosen nationality's encrypted name and code into passport and refreshes
        // dataModel. Before the first touch, selections made in code, such as the adapter's
        // initial one, are ignored.
        nationalitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.e("userSelect: ", String.valueOf(userTouched));
                if(userTouched){
                    nationalitySpinner.getSelectedItem().toString().equals("");
                    Log.e("asd: ", "asdd");
                    Log.e("txtNationality.getSelectedItem().toString(): ", nationalitySpinner.getSelectedItem().toString());
                    try {
                        passport.setNationality(Crypto.encrypt(((Country) nationalitySpinner.getSelectedItem()).getName()));
                        passport.setNationality_country_code(Crypto.encrypt(((Country) nationalitySpinner.getSelectedItem()).getCode()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    pageProfile.dataModel = gson.toJson(passport);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Same pattern as the nationality listener, writing country_of_birth and its code.
        // saveProfile reads this spinner again on save, so the default selection reaches passport
        // even if the user never touches it.
        countryOfBirthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(userTouched){
                    countryOfBirthSpinner.getSelectedItem().toString().equals("");

                    try {
                        passport.setCountry_of_birth(Crypto.encrypt(((Country) countryOfBirthSpinner.getSelectedItem()).getName()));
                        passport.setCountry_of_birth_code(Crypto.encrypt(((Country) countryOfBirthSpinner.getSelectedItem()).getCode()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    pageProfile.dataModel = gson.toJson(passport);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        txtGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(userTouched){
                    try {
                        // Stores the FileUtils.getEnglishArrayItem entry for the selected
                        // position, upper-cased and then encrypted. saveProfile repeats this to
                        // take the final value.
                        passport.setGender(Crypto.encrypt(FileUtils.getEnglishArrayItem(context, R.array.gender_array,
                                txtGender.getSelectedItemPosition()).toUpperCase()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    pageProfile.dataModel = gson.toJson(passport);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Pre Travel Check listener
        preTravelCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // allow_pretravel follows the checked state, and the text switches between yes and
                // no for saveClicked's comparison. Turning the switch on runs
                // validateRequiredFields at once and shows the validation dialog if it fails,
                // marking the empty fields. Turning it off clears those three error marks.
                // dataModel is refreshed in both cases.
                passport.setAllow_pretravel(isChecked);
                if (isChecked) {
                    preTravelCheck.setText(getActivity().getApplicationContext().getString(R.string.yes));

                    if (!validateRequiredFields()) {

                        new LoadingDialog(pageProfile, 3)
                                .setMessage(app.getString(R.string.profile_content_passport_validation))
                                .setPositiveText(app.getString(R.string.ok))
                                .setPositiveListener(new LoadingDialog.DialogClickListener() {
                                    @Override
                                    public void onClick(LoadingDialog dialog) {
                                        dialog.closeDialog();
                                    }
                                }).show();
                    }
                } else {
                    preTravelCheck.setText(getActivity().getApplicationContext().getString(R.string.no));

                    txtExpiryDate.setError(null);
                    txtPasswordNo.setError(null);
                    ((TextView) nationalitySpinner.getSelectedView()).setError(null);
                }

                pageProfile.dataModel = gson.toJson(passport);
            }
        });

        // Both snapshots match here; afterwards only the listeners and handlers change dataModel.
        pageProfile.dataModel = pageProfile.originalData;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pageProfile.showPassportTitle();
        // Sets the page's passport title, turns on its discard prompt and hides its footer.
        pageProfile.setDiscardPromptEnabled(true);
        // The status receiver is registered in onStart and unregistered in onStop.
        pageProfile.setFooterHidden(true);

    }

    void unregisterStatusReceiver() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(statusReceiver);
    }

    /**
     * isStarted is set before registering, so a broadcast delivered right after registration
     * already triggers a reload.
     */
    @Override
    public void onStart() {
        super.onStart();
        isStarted = true;
        registerStatusReceiver();
    }

    @Override
    public void onStop() {
        // isStarted is cleared and the receiver removed before the base onStop runs. While
        // stopped, no broadcast reload or name copy happens.
        isStarted = false;
        unregisterStatusReceiver();
        super.onStop();
    }

    /**
     * Routes taps on the row containers. Text rows move focus to their EditText, date rows open
     * the matching picker, and spinner rows open the spinner; an id without a case does nothing.
     */
    @OnClick({R.id.rowPassportEdt_lblLastName, R.id.rowPassportEdt_lblGender,
            R.id.rowPassportEdt_lblFirstName, R.id.rowPassportEdt_lblPassportNo,
            R.id.rowPassportEdt_btnExpiryDate, R.id.rowPassportEdt_lblCode,
            R.id.rowPassportEdt_btnIssueDate, R.id.rowPassportEdt_lblPlaceOfBirth,
            R.id.rowPassportEdt_lblNationality, R.id.rowPassportEdt_lblCountryOfBirth,
            R.id.rowPassportEdt_btnDateOfBirth, R.id.rowPassportEdt_lblPlaceOfIssuing,
            R.id.rowPassportEdt_lblIssuingAuthority})
    public void clickIdView(LinearLayout viewId) {
        switch (viewId.getId()) {
            case R.id.rowPassportEdt_lblLastName:
                txtLastName.requestFocus();
                break;
            case R.id.rowPassportEdt_lblFirstName:
                txtFirstName.requestFocus();
                break;
            case R.id.rowPassportEdt_btnDateOfBirth:
                dateClicked();
                break;
            case R.id.rowPassportEdt_lblPlaceOfBirth:
                txtPlaceOfBirth.requestFocus();
                break;
            case R.id.rowPassportEdt_lblPassportNo:
                txtPasswordNo.requestFocus();
                break;
            case R.id.rowPassportEdt_lblGender:
                txtGender.performClick();
                break;
            case R.id.rowPassportEdt_btnExpiryDate:
                expiryDateClicked();
                break;
            case R.id.rowPassportEdt_lblCode:
                txtCode.requestFocus();
                break;
            case R.id.rowPassportEdt_btnIssueDate:
                issueDateClicked();
                break;
            case R.id.rowPassportEdt_lblNationality:
                nationalitySpinner.performClick();
                break;
            case R.id.rowPassportEdt_lblCountryOfBirth:
                countryOfBirthSpinner.performClick();
                break;
            case R.id.rowPassportEdt_lblPlaceOfIssuing:
                txtPlaceOfIssue.requestFocus();
                break;
            case R.id.rowPassportEdt_lblIssuingAuthority:
                txtIssuingAuthority.requestFocus();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the final record from the form and decides whether to upload it. Every text and
     * spinner value is encrypted into passport, a zero issue or expiry date is replaced by the
     * encrypted value 11111, and the issue date is compared with the expiry date. If the check
     * passes, the plain values go into defaultModel for GuestHelper.applyProfileDefaults and then
     * uploadPassport runs. If it fails, the loading dialog is only dismissed through
     * dismissDialogAndGoBack.
     */
    public void saveProfile() {
        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.show();

        // First and last names are stored as plain text, unlike the other fields.
        passport.setLast_name(txtLastName.getText().toString());
        passport.setFirst_name(txtFirstName.getText().toString());

        try {
            passport.setPlace_of_issue(Crypto.encrypt(txtPlaceOfIssue.getText().toString()));
            passport.setIssuing_authority(Crypto.encrypt(txtIssuingAuthority.getText().toString()));
            passport.setCountry_of_birth(Crypto.encrypt(((Country) countryOfBirthSpinner.getSelectedItem()).getName()));
            passport.setCountry_of_birth_code(Crypto.encrypt(((Country) countryOfBirthSpinner.getSelectedItem()).getCode()));
            passport.setPlace_of_birth(Crypto.encrypt(txtPlaceOfBirth.getText().toString()));
            passport.setNationality(Crypto.encrypt(((Country) nationalitySpinner.getSelectedItem()).getName()));
            passport.setNationality_country_code(Crypto.encrypt(((Country) nationalitySpinner.getSelectedItem()).getCode()));
            passport.setGender(Crypto.encrypt(FileUtils.getEnglishArrayItem(context, R.array.gender_array,
                    txtGender.getSelectedItemPosition()).toUpperCase()));
            passport.setPassport_no(Crypto.encrypt(txtPasswordNo.getText().toString()));
            passport.setCode(Crypto.encrypt(txtCode.getText().toString()));

            // If decrypting or parsing either date throws, the rest of this block is skipped after
            // the fields already set, and the check below still runs on whatever is stored.
            if (Long.parseLong(Crypto.decrypt(passport.getIssue_date_e())) == 0) {
                passport.setIssue_date(0);
                passport.setIssue_date_new(new Date(0));
                passport.setIssue_date_e(Crypto.encrypt(11111 + ""));
            }

            if (Long.parseLong(Crypto.decrypt(passport.getExpiry_date_e())) == 0) {
                passport.setExpiry_date(0);
                passport.setExpiry_date_new(new Date(0));
                passport.setExpiry_date_e(Crypto.encrypt(11111 + ""));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        //Validation : an issue date after the expiry date blocks the upload
        try {
            // An expiry of 11111 skips the comparison and goes straight to the else branch.
            // Example: issue 1500000000 against expiry 1400000000 gives 1500000000 > 1400000000,
            // so invalidDateCount goes from 0 to 1 and nothing is uploaded; with expiry 1600000000
            // the else branch runs. An exception here skips both branches and leaves the count at
            // 0, so the upload still happens.
            if (Long.parseLong(Crypto.decrypt(passport.getExpiry_date_e())) != 11111 &&
                    Long.parseLong(Crypto.decrypt(passport.getIssue_date_e())) > Long.parseLong(Crypto.decrypt(passport.getExpiry_date_e()))) {
                invalidDateCount++;
            } else {
                // defaultModel receives plain values taken straight from the widgets, not
                // decrypted from passport, except the names, which passport already holds as plain
                // text.
                defaultModel.setLast_name(passport.getLast_name());
                defaultModel.setFirst_name(passport.getFirst_name());
                defaultModel.setCountry_of_birth(((Country) countryOfBirthSpinner.getSelectedItem()).getName());
                defaultModel.setCountry_of_birth_code(((Country) countryOfBirthSpinner.getSelectedItem()).getCode());
                defaultModel.setPlace_of_birth(txtPlaceOfBirth.getText().toString());
                defaultModel.setPassport_no(txtPasswordNo.getText().toString());
                defaultModel.setGender(FileUtils.getEnglishArrayItem(context, R.array.gender_array,
                        txtGender.getSelectedItemPosition()).toUpperCase());
                try {
                    // A stored date of birth of 11111 falls back to
                    // StringUtil.getDefaultDateOfBirth; any other parsed value is used as it is.
                    defaultModel.setDate_of_birth(Long.parseLong(Crypto.decrypt(passport.getDate_of_birth_e())) != 11111 ? Long.parseLong(Crypto.decrypt(passport.getDate_of_birth_e())) : StringUtil.getDefaultDateOfBirth());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 0 is used as the passport id while the record has no local id.
                defaultModel.setPassport_id(passport.getId() != null ? passport.getId() : 0);
                GuestHelper.applyProfileDefaults(defaultModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Relies on saveClicked having reset the count to 0 just before, so only this save's check
        // decides.
        if (invalidDateCount == 0) {
            uploadPassport(passport);
        } else {
            dismissDialogAndGoBack(loadingDialog);
        }

    }

    /**
     * Returns false when the passport number, the expiry date text or the nationality spinner's
     * selected label is empty, and marks each empty one with the cantempty error. The first two
     * marks are cleared first, so filled fields lose an old error. It does not stop at the first
     * failure, so every empty field gets marked in one pass.
     */
    private boolean validateRequiredFields() {
        boolean valid = true;
        //Clear error states
        txtPasswordNo.setError(null);
        txtExpiryDate.setError(null);
        // The nationality check reads the text of the spinner's selected row view, so a Country
        // whose label is empty counts as missing.
        TextView txtNationalSelected = (TextView) nationalitySpinner.getSelectedView();

        // Do not allow required field to be empty
        if (txtPasswordNo == null || txtPasswordNo.getText().toString().equals("")) {
            valid = false;
            txtPasswordNo.setError(getString(R.string.cantempty));
        }

        if (txtExpiryDate == null || txtExpiryDate.getText().toString().isEmpty()) {
            valid = false;
            txtExpiryDate.setError(getString(R.string.cantempty));
        }

        if ((txtNationalSelected.getText().toString()).equals("")) {
            valid = false;
            txtNationalSelected.setError(getString(R.string.cantempty));
        }

        return valid;
    }

    /**
     * Posts the edited passport for profileReference's server id. The request runs on the io
     * scheduler and its callbacks on the main thread.
     */
    private void uploadPassport(final ProfilePassport mPassport) {
        PostServerProfilePassport postServerProfilePassport = new PostServerProfilePassport(mPassport);
        networkService.addPassport(profileReference.getIdServer(), postServerProfilePassport)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(new BaseRetrofitCallback<PassportSingleResponse>(pageProfile.getApplicationContext(), app, null) {
                    @Override
                    protected void onRequestFinished() {
                        // onRequestFinished starts syncProfile for the inherited profileId,
                        // separately from the success handling below.
                        syncProfile(networkService, profileId);
                    }

                    @Override
                    protected void onRequestSuccess(PassportSingleResponse response) {
                        // The local row is rebuilt from the response, not from the edited object.
                        // Values are re-encrypted while the names stay plain, the int and Date
                        // date fields are zeroed with the timestamps kept in the _e strings, and
                        // the image paths and ids start empty. sync is true for the first
                        // insertOrReplace.
                        ProfilePassport passport = new ProfilePassport();
                        passport.setId_server(response.data.id);
                        try {
                            passport.setCode(Crypto.encrypt(response.data.code));
                            passport.setPassport_no(Crypto.encrypt(response.data.passport_no));
                            passport.setGender(Crypto.encrypt(response.data.gender));
                            passport.setNationality(Crypto.encrypt(response.data.nationality));
                            passport.setNationality_country_code(Crypto.encrypt(response.data.nationality_country_code));
                            passport.setPlace_of_birth(Crypto.encrypt(response.data.place_of_birth));
                            passport.setCountry_of_birth(Crypto.encrypt(response.data.country_of_birth));
                            passport.setCountry_of_birth_code(Crypto.encrypt(response.data.country_of_birth_code));
                            passport.setIssuing_authority(Crypto.encrypt(response.data.issuing_authority));
                            passport.setPlace_of_issue(Crypto.encrypt(response.data.place_of_issue));

                            passport.setDate_of_birth(0);
                            passport.setDate_of_birth_new(new Date(0));
                            passport.setDate_of_birth_e(Crypto.encrypt(response.data.date_of_birth + ""));
                            passport.setIssue_date(0);
                            passport.setIssue_date_new(new Date(0));
                            passport.setIssue_date_e(Crypto.encrypt(response.data.issue_date + ""));
                            passport.setExpiry_date(0);
                            passport.setExpiry_date_new(new Date(0));
                            passport.setExpiry_date_e(Crypto.encrypt(response.data.expiry_date + ""));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        passport.setFirst_name(response.data.first_name);
                        passport.setLast_name(response.data.last_name);

                        passport.setAllow_pretravel(response.data.allow_pretravel);
                        passport.setLast_updated((int) response.data.last_updated);
                        passport.setLast_updated_new(new Date(response.data.last_updated));

                        passport.setMobile_id(response.data.mobile_id);
                        passport.setSync(true);
                        passport.setProfile_id(profileReference.getProfileId());
                        passport.setPassportImage_first("");
                        passport.setPassportImage_second("");
                        passport.setPassportImage_first_id("");
                        passport.setPassportImage_second_id("");
                        daoSession.getProfilePassportDao().insertOrReplace(passport);

                        // The image check uses the edited object mPassport, because the stored
                        // row's image fields were just emptied. With any image path present, the
                        // row is saved again as not synced and the image uploads start with the
                        // server id; otherwise the dialog is dismissed here. If an encrypt call
                        // throws, the rest of that block is skipped, but the row is still saved.
                        if (mPassport.getPassportImage_first() != null && !mPassport.getPassportImage_first().equals("") ||
                                mPassport.getPassportImage_second() != null && !mPassport.getPassportImage_second().equals("")) {
                            passport.setSync(false);
                            daoSession.getProfilePassportDao().insertOrReplace(passport);
                            uploadPassportImages(mPassport, response.data.id);
                        } else {
                            dismissDialogAndGoBack(loadingDialog);
                        }
                        Log.i("uploading", "Upload Profile passport success");
                    }
                });
    }

    /**
     * Uploads each attachment slot separately. A slot is sent only when its path is non-empty and
     * FileUtils.isLocalPath accepts it, so a path that is not local is left alone. The dialog is
     * dismissed and navigation happens right after the requests are subscribed, without waiting
     * for their results.
     */
    private void uploadPassportImages(final ProfilePassport passport, String passportId) {
        if (passport != null) {
            if (passport.getPassportImage_first() != null && passport.getPassportImage_first().length() > 0) {
                if (FileUtils.isLocalPath(passport.getPassportImage_first())) {
                    passport.setSync(false);
                    MultipartBody.Part filePart = FileUtils.createFilePart(pageProfile.getApplicationContext(),
                            passport.getPassportImage_first());

                    networkService.uploadPassportPicture(profileReference.getIdServer(), passportId, filePart)
                            .subscribeOn(RxSchedulers.io())
                            .observeOn(MainThreadScheduler.get())
                            .subscribe(new BaseRetrofitCallback<PassportResponse>(pageProfile.getApplicationContext(), app, null) {
                                @Override
                                protected void onRequestFinished() {
                                }

                                @Override
                                protected void onRequestSuccess(PassportResponse response) {
                                    GPassport gprofilePassport = response.data;
                                    String passportId = gprofilePassport.id;
                                    String file_url_1 = gprofilePassport.image_url;
                                    String image_id = gprofilePassport.image_id;

                                    // The success handler finds the stored row by the server id in
                                    // the response. It starts SyncManager with the returned image
                                    // url, its extension, the image id and slot index "0", then
                                    // saves the image id with sync true and the new last_updated.
                                    // When no row matches, only the logs run.
                                    ProfilePassport passport = daoSession.getProfilePassportDao().queryBuilder()
                                            .where(ProfilePassportDao.Properties.Id_server.eq(passportId))
                                            .limit(1).unique();
                                    if (passport != null) {
                                        // Start image sync
                                        SyncManager.start(pageProfile.getApplicationContext(), app, file_url_1, FileUtils.getExtensionNoQuery(file_url_1),
                                                image_id, "0", passportId, "ProfilePassport"); // 0 for image index one
                                        passport.setPassportImage_first_id(image_id); //Update image_id
                                        passport.setSync(true);
                                        passport.setLast_updated((int) response.data.last_updated);
                                        passport.setLast_updated_new(new Date(response.data.last_updated));
                                        daoSession.getProfilePassportDao().insertOrReplace(passport);
                                    }
                                    Log.e("passportId", passportId);
                                    Log.i("uploading", "Upload Profile passport image 1 success");
                                }
                            });
                }
            }
            if (passport.getPassportImage_second() != null && passport.getPassportImage_second().length() > 0) {
                if (FileUtils.isLocalPath(passport.getPassportImage_second())) {
                    passport.setSync(false);
                    MultipartBody.Part filePart = FileUtils.createFilePart(pageProfile.getApplicationContext(),
                            passport.getPassportImage_second());

                    networkService.uploadPassportPicture(profileReference.getIdServer(), passportId, filePart)
                            .subscribeOn(RxSchedulers.io())
                            .observeOn(MainThreadScheduler.get())
                            .subscribe(new BaseRetrofitCallback<PassportResponse>(pageProfile.getApplicationContext(), app, null) {
                                @Override
                                protected void onRequestFinished() {
                                }

                                @Override
                                protected void onRequestSuccess(PassportResponse response) {
                                    GPassport gprofilePassport = response.data;
                                    String passportId = gprofilePassport.id;
                                    String file_url_1 = gprofilePassport.image_url;
                                    String image_id = gprofilePassport.image_id;

                                    // Same steps as the first slot, but it passes index "1" to
                                    // SyncManager and stores the id in passportImage_second_id.
                                    ProfilePassport passport = daoSession.getProfilePassportDao().queryBuilder()
                                            .where(ProfilePassportDao.Properties.Id_server.eq(passportId))
                                            .limit(1).unique();
                                    if (passport != null) {
                                        // Start image sync
                                        SyncManager.start(pageProfile.getApplicationContext(), app, file_url_1, FileUtils.getExtensionNoQuery(file_url_1),
                                                image_id, "1", passportId, "ProfilePassport"); // 1 for image index two
                                        passport.setPassportImage_second_id(image_id); //Update image_id
                                        passport.setSync(true);
                                        passport.setLast_updated((int) response.data.last_updated);
                                        passport.setLast_updated_new(new Date(response.data.last_updated));
                                        daoSession.getProfilePassportDao().insertOrReplace(passport);
                                    }
                                    Log.i("uploading", "Upload Profile passport image 2 success");
                                }
                            });
                }
            }
        }
        dismissDialogAndGoBack(loadingDialog);
    }

    /**
     * Redraws both attachment slots from passport. An empty or null path shows the add button and
     * hides the preview and delete button. Otherwise the preview and delete button show, and the
     * file is drawn by type: .pdf gets the placeholder, while .jpeg, .png and .jpg are loaded.
     * Local paths use FileUtils.getExtension and other paths use getExtensionNoQuery, so a remote
     * path with a query string after its extension still matches. Any other extension leaves the
     * preview visible with whatever it showed before.
     */
    private void refreshImagePreviews() {
        if (passport.getPassportImage_first() == null || passport.getPassportImage_first().equals("")) {
            //Set Button Add to picture
            fileOneRedButton.setVisibility(View.GONE);
            fileOneButton.setVisibility(View.VISIBLE);
            fileOne.setVisibility(View.GONE);
        } else {
            //Set Button Delete to picture
            fileOneRedButton.setVisibility(View.VISIBLE);
            fileOneButton.setVisibility(View.GONE);
            fileOne.setVisibility(View.VISIBLE);
            //Check Image new or old
            if (FileUtils.isLocalPath(passport.getPassportImage_first())) {

                // is pdf
                if (FileUtils.getExtension(passport.getPassportImage_first()).equals(".pdf")) {
                    showPdfPlaceholder(fileOne);
                } // is image
                else if (FileUtils.getExtension(passport.getPassportImage_first()).equals(".jpeg") ||
                        FileUtils.getExtension(passport.getPassportImage_first()).equals(".png") ||
                        FileUtils.getExtension(passport.getPassportImage_first()).equals(".jpg")) {
                    loadFileImage(passport.getPassportImage_first(), fileOne);
                }
            } else {
                // is pdf
                if (FileUtils.getExtensionNoQuery(passport.getPassportImage_first()).equals(".pdf")) {
                    showPdfPlaceholder(fileOne);
                } // is image
                else if (FileUtils.getExtensionNoQuery(passport.getPassportImage_first()).equals(".jpeg") ||
                        FileUtils.getExtensionNoQuery(passport.getPassportImage_first()).equals(".png") ||
                        FileUtils.getExtensionNoQuery(passport.getPassportImage_first()).equals(".jpg")) {
                    loadUrlImage(passport.getPassportImage_first(), fileOne);
                }
            }
        }

        // Same rules for the second slot, using fileTwo and its buttons.
        if (passport.getPassportImage_second() == null || passport.getPassportImage_second().equals("")) {
            //Set Button Add to picture
            fileTwoRedButton.setVisibility(View.GONE);
            fileTwoButton.setVisibility(View.VISIBLE);
            fileTwo.setVisibility(View.GONE);
        } else {
            //Set Button Delete to picture
            fileTwoRedButton.setVisibility(View.VISIBLE);
            fileTwoButton.setVisibility(View.GONE);
            fileTwo.setVisibility(View.VISIBLE);
            //Check Image new or old
            if (FileUtils.isLocalPath(passport.getPassportImage_second())) {
                // is pdf
                if (FileUtils.getExtension(passport.getPassportImage_second()).equals(".pdf")) {
                    showPdfPlaceholder(fileTwo);
                } // is image
                else if (FileUtils.getExtension(passport.getPassportImage_second()).equals(".jpeg") ||
                        FileUtils.getExtension(passport.getPassportImage_second()).equals(".png") ||
                        FileUtils.getExtension(passport.getPassportImage_second()).equals(".jpg")) {
                    loadFileImage(passport.getPassportImage_second(), fileTwo);
                }
            } else {
                // is pdf
                if (FileUtils.getExtensionNoQuery(passport.getPassportImage_second()).equals(".pdf")) {
                    showPdfPlaceholder(fileTwo);
                } // is image
                else if (FileUtils.getExtensionNoQuery(passport.getPassportImage_second()).equals(".jpeg") ||
                        FileUtils.getExtensionNoQuery(passport.getPassportImage_second()).equals(".png") ||
                        FileUtils.getExtensionNoQuery(passport.getPassportImage_second()).equals(".jpg")) {
                    loadUrlImage(passport.getPassportImage_second(), fileTwo);
                }
            }
        }

    }

    /**
     * Receives the picker's result; the target slot is imageSlot[1], as set by the add button that
     * opened the dialog. JPEG, PNG and PDF picks all take the same steps. A null path, any other
     * MIME type or a slot other than 0 or 1 changes nothing, but the dialog is dismissed in every
     * case.
     */
    public void onImagePicked(String filePath, String mimeType) {
        if (filePath != null) {
            if (mimeType.equals(jpegMimeType) || mimeType.equals(pngMimeType)) {
                int index = imageSlot[1];
                if (index == 0) {
                    passport.setPassportImage_first(filePath);
                    refreshImagePreviews();
                    firstImageArgs[0] = String.valueOf(imageSlot[1]);
                    firstImageArgs[1] = mimeType;
                } else if (index == 1) {
                    passport.setPassportImage_second(filePath);
                    refreshImagePreviews();
                    secondImageArgs[0] = String.valueOf(imageSlot[1]);
                    secondImageArgs[1] = mimeType;
                }
            } else if (mimeType.equals(pdfMimeType)) {
                int index2 = imageSlot[1];
                if (index2 == 0) {
                    passport.setPassportImage_first(filePath);
                    refreshImagePreviews();
                    firstImageArgs[0] = String.valueOf(imageSlot[1]);
                    firstImageArgs[1] = mimeType;
                } else if (index2 == 1) {
                    passport.setPassportImage_second(filePath);
                    refreshImagePreviews();
                    secondImageArgs[0] = String.valueOf(imageSlot[1]);
                    secondImageArgs[1] = mimeType;
                }
            }
        }
        imagePickerDialog.dismiss();
    }

    /**
     * Sets userTouched on any touch and returns false, so the spinner or row still handles the
     * event normally.
     */
    private class TouchMarkListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            userTouched = true;
            return false;
        }
    }

    /**
     * Sets the target slot to 0 before showing a new picker dialog, whose result arrives through
     * onImagePicked.
     */
    @OnClick(R.id.photoPassport_btnAdd_1)
    public void imageOneClicked() {
        imageSlot[0] = 0;
        imageSlot[1] = 0; // target image slot
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        imagePickerDialog = new DialogUploadImgPdfBlur();
        imagePickerDialog.show(fragmentManager, "dialog_upload_img_pdf");
    }

    /**
     * Passes the first attachment's stored path, local or remote, to openUrlDialog with the
     * passport toolbar title.
     */
    @OnClick(R.id.photoPassport_1)
    public void firstAttachmentClicked() {
        openUrlDialog(passport.getPassportImage_first(), context.getString(R.string.toolbar_passport));
    }

    @OnClick(R.id.photoPassport_btnAdd_2)
    public void imageTwoClicked() {
        imageSlot[0] = 0;
        imageSlot[1] = 1; // target image slot
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        imagePickerDialog = new DialogUploadImgPdfBlur();
        imagePickerDialog.show(fragmentManager, "dialog_upload_img_pdf");
    }

    @OnClick(R.id.photoPassport_2)
    public void secondAttachmentClicked() {
        openUrlDialog(passport.getPassportImage_second(), context.getString(R.string.toolbar_passport));
    }

    /**
     * Stores the returned pictPath in the first slot for request code 101 and the second slot for
     * 102; any other code only refreshes dataModel. A result that is not OK, or has no data,
     * changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && data != null) {
            String picturePath = data.getExtras().getString("pictPath");
            if (requestCode == requestCodeImageOne) {
                Log.e("onActivityResult: ", "left");
                passport.setPassportImage_first(picturePath);
                refreshImagePreviews();
            } else if (requestCode == requestCodeImageTwo) {
                Log.e("onActivityResult: ", "right");
                passport.setPassportImage_second(picturePath);
                refreshImagePreviews();
            }
            pageProfile.dataModel = gson.toJson(passport);
        }
    }

    /**
     * Clearing both the path and the image id empties the slot for refreshImagePreviews and for
     * the image check in uploadPassport.
     */
    @OnClick(R.id.photoPassport_btnDelete_1)
    public void deleteFileOne() {
        passport.setPassportImage_first("");
        passport.setPassportImage_first_id("");
        refreshImagePreviews();
        pageProfile.dataModel = gson.toJson(passport);
    }

    @OnClick(R.id.photoPassport_btnDelete_2)
    public void deleteFileTwo() {
        passport.setPassportImage_second("");
        passport.setPassportImage_second_id("");
        refreshImagePreviews();
        pageProfile.dataModel = gson.toJson(passport);
    }

    /**
     * Opens the expiry picker at the date already shown, or today when the field is empty, with
     * the shown issue date as the minimum. The parsed display date is treated as seconds and
     * multiplied by 1000; for example, 1600000000 becomes 1600000000000 ms.
     */
    @OnClick(R.id.rowPassportEdt_expiryDate)
    public void expiryDateClicked() {
        Calendar now = Calendar.getInstance();
        if (!txtExpiryDate.getText().toString().equals("")) {
            now.setTimeInMillis((int) DateUtil.parseDisplayDate(txtExpiryDate.getText().toString().toString()) * 1000L);
        }

        DatePickerDialog datePicker = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
                // The chosen day is written both as display text and, encrypted, as the
                // DateUtil.toPickedTimestamp value; the int and Date fields stay zero. Clearing
                // the error removes any mark left by validateRequiredFields.
                txtExpiryDate.setText(DateUtil.formatPickedDate(expiryCalendar, year, monthOfYear, dayOfMonth));
                txtExpiryDate.setError(null);
                passport.setExpiry_date(0);
                passport.setExpiry_date_new(new Date(0));
                try {
                    passport.setExpiry_date_e(Crypto.encrypt(DateUtil.toPickedTimestamp(expiryCalendar, year, monthOfYear, dayOfMonth) + ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                pageProfile.dataModel = gson.toJson(passport);
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));

        datePicker.setThemeDark(AppPrefs.getDatePickerSetting());
        datePicker.setOkColor(getResources().getColor(R.color.black_dark_mode));
        datePicker.setCancelColor(getResources().getColor(R.color.black_dark_mode));

        // If the issue text cannot be parsed with DateUtil.getDisplayFormat, the picker opens with
        // no minimum date.
        Calendar min_date_c = Calendar.getInstance();
        Log.e("expireDateAdd", "Before check " + this.txtIssueDate.getText().toString());

        if (txtIssueDate != null && !txtIssueDate.getText().toString().equals("")){
            Log.e("expireDateAdd", "Issue Date Not Null Or Empty");
            Log.e("expireDateAdd", this.txtIssueDate.getText().toString());

            String strdate = this.txtIssueDate.getText().toString();
            DateFormat date_format_str = DateUtil.getDisplayFormat();

            try {
                min_date_c.setTime(date_format_str.parse(strdate));
                datePicker.setMinDate(min_date_c); // min date = date not null at field issue date
                Log.e("expireDateAdd", "Set Min Date");
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }



        datePicker.show(getActivity().getSupportFragmentManager(), "expiryDate");
    }

    /**
     * Opens the issue picker capped at today. After a pick, an expiry earlier than the new issue
     * date is cleared both on screen and in passport. For example, issue 1500000000 against expiry
     * 1400000000 empties the expiry field and resets expiry_date_e to "0", so a new expiry must be
     * picked.
     */
    @OnClick(R.id.rowPassportEdt_issueDate)
    public void issueDateClicked() {
        Calendar now = Calendar.getInstance();
        if (!txtIssueDate.getText().toString().equals("")) {
            now.setTimeInMillis((int) DateUtil.parseDisplayDate(txtIssueDate.getText().toString()) * 1000L);
        }
        DatePickerDialog datePicker = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
                txtIssueDate.setText(DateUtil.formatPickedDate(issueCalendar, year, monthOfYear, dayOfMonth));
                passport.setIssue_date(0);
                passport.setIssue_date_new(new Date(0));
                try {
                    passport.setIssue_date_e(Crypto.encrypt(DateUtil.toPickedTimestamp(issueCalendar, year, monthOfYear, dayOfMonth) + ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The expiry is compared only when its field shows a date; an exception while
                // decrypting or parsing leaves the expiry as it is.
                if (txtExpiryDate != null && !txtExpiryDate.getText().toString().equals("")) {
                    try {
                        if (Long.parseLong(Crypto.decrypt(passport.getIssue_date_e())) > Long.parseLong(Crypto.decrypt(passport.getExpiry_date_e()))) {
                            txtExpiryDate.setText("");
                            passport.setExpiry_date(0);
                            passport.setExpiry_date_new(new Date(0));
                            passport.setExpiry_date_e("0");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                pageProfile.dataModel = gson.toJson(passport);
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        Calendar min_date_c = Calendar.getInstance();
        datePicker.setThemeDark(AppPrefs.getDatePickerSetting());

        // The maximum is the moment the picker is built, so no future issue date can be picked.
        datePicker.setMaxDate(min_date_c);
        datePicker.setOkColor(getResources().getColor(R.color.black_dark_mode));
        datePicker.setCancelColor(getResources().getColor(R.color.black_dark_mode));
        datePicker.show(getActivity().getSupportFragmentManager(), "issueDate");
    }

    /**
     * Date-of-birth picker capped at today. Like the other pickers, it stores the encrypted
     * timestamp in date_of_birth_e, and saveProfile later copies that value into the profile
     * defaults.
     */
    @OnClick(R.id.rowPassportEdt_dateOfBirth)
    public void dateClicked() {
        Calendar now = Calendar.getInstance();

        if (!txtDateOfBirth.getText().toString().equals("")) {
            now.setTimeInMillis((int) DateUtil.parseDisplayDate(txtDateOfBirth.getText().toString()) * 1000L);
        }

        DatePickerDialog datePicker = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
                txtDateOfBirth.setText(DateUtil.formatPickedDate(dateOfBirthCalendar, year, monthOfYear, dayOfMonth));
                passport.setDate_of_birth(0);
                passport.setDate_of_birth_new(new Date(0));
                try {
                    passport.setDate_of_birth_e(Crypto.encrypt(DateUtil.toPickedTimestamp(dateOfBirthCalendar, year, monthOfYear, dayOfMonth) + ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                pageProfile.dataModel = gson.toJson(passport);
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));

        Calendar max_date_c = Calendar.getInstance();
        datePicker.setThemeDark(AppPrefs.getDatePickerSetting());
        datePicker.setOkColor(getResources().getColor(R.color.black_dark_mode));
        datePicker.setCancelColor(getResources().getColor(R.color.black_dark_mode));
        datePicker.setMaxDate(max_date_c);


        datePicker.show(getActivity().getSupportFragmentManager(), "dateOfBirth");
    }

    /**
     * Leaves the screen by popping the fragment back stack without saving.
     */
    @OnClick(2131429856)
    public void cancelClicked() {
        getFragmentManager().popBackStack();
    }

    /**
     * Entry point for both the save button and the page's discard action. The text fields are
     * encrypted into passport and analytics are logged before the network check, so both happen
     * even offline; with no network nothing else runs. With network, invalidDateCount is reset,
     * then saveProfile runs directly when the switch text is not yes, or only after
     * validateRequiredFields passes when it is.
     */
    @OnClick(2131429859)
    public void saveClicked() {
        try {

            passport.setPlace_of_issue(Crypto.encrypt(txtPlaceOfIssue.getText().toString()));
            passport.setIssuing_authority(Crypto.encrypt(txtIssuingAuthority.getText().toString()));
            passport.setPlace_of_birth(Crypto.encrypt(txtPlaceOfBirth.getText().toString()));

            passport.setCode(Crypto.encrypt(txtCode.getText().toString()));
            passport.setPassport_no(Crypto.encrypt(txtPasswordNo.getText().toString()));

        } catch (Exception e) {
            e.printStackTrace();
        }

        appHelper = AnalyticsLogger.create(context);
        appHelper.logSavePassport();
        try {
            // The expiry label comes from the decrypted expiry timestamp; a value that fails to
            // decrypt or parse only skips this log.
            appHelper.logPassportSave(preTravelCheck.getText().toString(),
                    DateUtil.expiryLabel(Long.parseLong(Crypto.decrypt(passport.getExpiry_date_e()))));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (AppUtils.isNetworkAvailable(getActivity().getApplicationContext())) {
            invalidDateCount = 0;
            Log.e("AllowSave PTC Stat ", preTravelCheck.getText().toString());
            // Example: with the switch showing yes and an empty passport number, the validation
            // dialog appears and nothing is saved; the same form with the switch showing no goes
            // straight to saveProfile.
            if (preTravelCheck.getText().toString().equals(getActivity().getApplicationContext().getString(R.string.yes))) {
                Log.e("AllowSave ", "With PTC");
                if (validateRequiredFields()) {
                    Log.e("AllowSave PP No", txtPasswordNo.getText().toString());
                    Log.e("AllowSave Nation", nationalitySpinner.getSelectedItem().toString());
                    Log.e("AllowSave Ex date", txtExpiryDate.getText().toString());
                    saveProfile();
                } else {
                    new LoadingDialog(pageProfile, 3)
                            .setMessage(app.getString(R.string.profile_content_passport_validation))
                            .setPositiveText(app.getString(R.string.ok))
                            .setPositiveListener(new LoadingDialog.DialogClickListener() {
                                @Override
                                public void onClick(LoadingDialog dialog) {
                                    dialog.closeDialog();
                                }
                            }).show();
                }
            } else {
                Log.e("AllowSave ", "No PTC");
                saveProfile();
            }

        }
    }

    /**
     * Each EditText gets its own instance, but every instance copies only the two name fields into
     * passport, whichever field changed, and refreshes dataModel.
     */
    private class FieldChangeWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Edits made while stopped are not copied here; the next edit while started or
            // saveProfile picks them up.
            if (isStarted) {
                passport.setLast_name(txtLastName.getText().toString());
                passport.setFirst_name(txtFirstName.getText().toString());

                pageProfile.dataModel = gson.toJson(passport);
            }
        }
    }

    /**
     * Shared Gson for the dataModel snapshots written by the listeners, pickers and image
     * handlers; loadData builds its own instance for originalData.
     */
    Gson gson = new Gson();

}
