/*
 * An Android screen that collects a new user's birth date, three countries, passport number and
 * passport dates, plus an optional profile photo, and posts them to the server. The date pickers,
 * searchable spinners and passport field are chained so that finishing one input opens or focuses
 * the next. Picked values go straight into a shared CompleteUser and CompleteUserPhoto instead of
 * being read back from the views at save time. Saving sends the user record and, when a photo was
 * chosen, the photo as two independent requests; the screen closes with RESULT_OK after a success
 * while it is started, and "add later" closes it with the same result without sending anything.
 */
package com.selvilio.app.activity.v2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.BaseActivity;
import com.selvilio.app.activity.DialogUploadImg;
import com.selvilio.app.adapter.TBSearchableAdapter;
import com.selvilio.app.entity.Country;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.model.CompleteUser;
import com.selvilio.app.model.CompleteUserPhoto;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.response.BaseResponse;
import com.selvilio.app.services.DbService;
import com.selvilio.app.ui.TBSearchableSpinner;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import app.sync.AppPrefs;
import app.sync.BaseRetrofitCallback;
import app.sync.DateUtil;
import app.sync.AppUtils;
import app.sync.FileUtils;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;

import mainthread.MainThreadScheduler;

import me.grantland.widget.AutofitTextView;

import okhttp3.MultipartBody;

import schedulers.RxSchedulers;

import dialogs.LoadingDialog;

import transform.CircleTransform;

/**
 * Views are bound by ButterKnife in onCreate, so every bound field is null until ButterKnife.bind
 * runs, and initAll must come after it.
 */
public class PageWelcomeEdt extends BaseActivity {
    @BindView(R.id.tbToolbar_lblTitle)
    AutofitTextView pageTitle;
    @BindView(R.id.tbToolbar_btnMenu)
    ImageView btnMenu;
    @BindView(R.id.tbToolbar_btnBack)
    ImageView btnBack;
    @BindView(R.id.tbToolbar_btnHome)
    ImageView btnHome;
    @BindView(R.id.tbToolbar_btnRefresh)
    ImageView btnRefresh;

    @BindView(R.id.actProfileDetailEdt_imgProfile)
    ImageView imgViewProfile;
    @BindView(R.id.actProfileDetailEdt_changeImgProfile)
    Button btnChangeImgProfile;

    @BindView(R.id.actWelcomeDetailEdt_dateOfBirth)
    TextView txtDateOfBirth;
    @BindView(R.id.actWelcomeDetailEdt_countryOfBirth)
    TBSearchableSpinner spinnerCountryOfBirth;
    @BindView(R.id.actWelcomeDetailEdt_nationality)
    TBSearchableSpinner spinnerNationality;
    @BindView(R.id.actWelcomeDetailEdt_residenceCountry)
    TBSearchableSpinner spinnerResidenceCountry;
    @BindView(R.id.actWelcomeDetailEdt_passportNo)
    EditText editTxtPassportNo;
    @BindView(R.id.actWelcomeDetailEdt_passportIssueDate)
    TextView editTxtPassportIssueDate;
    @BindView(R.id.actWelcomeDetailEdt_passportExpiryDate)
    TextView editTxtPassportExpiryDate;

    @BindView(R.id.pageWelcome_btnAddLater)
    Button btnAddLater;
    @BindView(R.id.pageWelcome_btnSave)
    Button btnSave;
    @BindView(R.id.photoPassport_btnDelete_1)
    ImageButton imageBtnDelete;

    /**
     * Taken when the activity object is constructed, before onCreate.
     */
    private DaoSession daoSession = DbService.getSessionInstance();
    private NetworkServiceRx networkService = NetworkManagerRx.getInstance();
    /**
     * Receives each value as its picker or spinner reports it; saveToDB sends whatever this object
     * holds at that moment.
     */
    private CompleteUser user;
    /**
     * Holds the local path of the chosen photo, or an empty string when there is none; saveToDB
     * uploads only when the path is non-empty.
     */
    private CompleteUserPhoto userPhoto;
    /**
     * One adapter instance backs all three country spinners, so they share the same list and row
     * styling.
     */
    private TBSearchableAdapter<Country> countryAdapter;
    private LoadingDialog progressDialog;
    /**
     * Gates the spinner selection listeners, since Android fires onItemSelected when an adapter is
     * first laid out, not only when the user picks. A touch on any spinner or a picked date of
     * birth sets it, and nothing resets it.
     */
    private boolean userInteracted = false;
    private TravellerBuddy app;
    /**
     * Lets the network callbacks skip setResult and finish when the screen is not visible; it is
     * true between onStart and onStop.
     */
    private boolean isStarted = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (TravellerBuddy) getApplication();
        setContentView(R.layout.act_welcome_detail_edt);
        ButterKnife.bind(this);

        initAll();
    }

    /**
     * Handles the result of DialogUploadImg, started with request code 1 in addProfileImgClicked;
     * other codes, cancelled results and missing data are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && requestCode == 1) {
            final String pictPath = data.getExtras().getString("pictPath");
            if (pictPath != null) {
                Picasso.get().load(new File(pictPath)).fit().centerCrop().transform(new CircleTransform()).into(imgViewProfile);
                showDeleteImgButton();
                // Only the path is stored here; the file is read when saveToDB builds the
                // multipart part.
                userPhoto.setPhoto(pictPath);
            }
        }
    }

    @Override
    public void onStart() {
        this.isStarted = true;
        super.onStart();
    }

    @Override
    public void onStop() {
        this.isStarted = false;
        super.onStop();
    }

    /**
     * The list comes from FileUtils.getCountries passed through withEmptyCountry. Drop-down rows
     * reuse getView's layout, then get recoloured and padded, so the closed spinner and its rows
     * share the spinner_white_background_white_text layout.
     */
    void initCountryAdapter() {
        countryAdapter = new TBSearchableAdapter<Country>(this, R.layout.spinner_white_background_white_text, FileUtils.withEmptyCountry(FileUtils.getCountries())) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView textView = view.findViewById(android.R.id.text1);
                textView.setTextColor(getResources().getColor(R.color.black_dark_mode));
                textView.setPadding(AppUtils.getDropDownPaddingLeft(PageWelcomeEdt.this), AppUtils.getDropDownPaddingVertical(PageWelcomeEdt.this),
                        0, AppUtils.getDropDownPaddingVertical(PageWelcomeEdt.this));
                return view;
            }
        };
    }

    /**
     * Order matters: the adapter must exist before setupSpinners attaches it, and user must exist
     * before any listener can write into it.
     */
    void initAll() {
        showChangeImgButton();
        initToolbar();
        initUserData();
        initCountryAdapter();
        setupSpinners();
        setupListeners();

    }

    /**
     * Creates the loading dialog that both network callbacks in saveToDB receive and dismiss.
     */
    void initToolbar() {
        progressDialog = new LoadingDialog(this, 5);
        btnHome.setVisibility(View.GONE);
        btnRefresh.setVisibility(View.GONE);
        btnMenu.setVisibility(View.GONE);

        pageTitle.setText(getApplicationContext().getString(R.string.fragmentTitle_personalInfo));
        btnAddLater.setText(getApplicationContext().getString(R.string.addLater));
        btnSave.setText(getApplicationContext().getString(R.string.save));
    }

    /**
     * Starts from a blank user whose issue and expiry dates are read back as 11111, the value
     * validateDates treats as unset, and a photo path of "" meaning no photo.
     */
    void initUserData() {
        user = new CompleteUser(11111, "", "", "", "", 11111, 11111);
        userPhoto = new CompleteUserPhoto("");
    }

    /**
     * Validates the passport dates, shows the loading dialog, then fires the user and photo
     * requests without waiting for each other; whichever success arrives first while the screen is
     * started closes it.
     */
    @OnClick(R.id.pageWelcome_btnSave)
    public void saveToDB() {
        if (!validateDates()) {
            return;
        }

        progressDialog.setTitleText(getString(R.string.loading));
        progressDialog.show();
        // An empty passport field leaves whatever passport number the user object already holds.
        if (editTxtPassportNo != null && !editTxtPassportNo.getText().toString().equals("")) {
            user.setPassport_no(editTxtPassportNo.getText().toString());
        }

        // The request runs on a background scheduler and the callback on the main thread, so the
        // view and finish calls inside it are made from the UI thread.
        networkService.postCompleteUser("application/json", AppPrefs.getCurrentUser().getIdServer(), user)
                .subscribeOn(RxSchedulers.background())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new BaseRetrofitCallback<BaseResponse>(this, app, progressDialog) {
                    @Override
                    protected void onRequestSuccess(BaseResponse data) {
                        // When the activity is stopped, the success is swallowed: the dialog stays
                        // as is and the screen does not finish.
                        if (isStarted) {
                            if (progressDialog != null) progressDialog.dismiss();
                            setResult(RESULT_OK);
                            finish();
                        }
                    }

                    @Override
                    protected void onRequestFinished() {
                    }
                });

        // Skipped entirely when no photo was picked or the chosen one was deleted, which leaves
        // the user request as the only one sent.
        if (!userPhoto.getPhoto().equals("")) {
            MultipartBody.Part photo = FileUtils.createPhotoPart(getApplicationContext(), userPhoto.getPhoto());

            networkService.postCompleteUserPhoto(AppPrefs.getCurrentUser().getIdServer(), photo)
                    .subscribeOn(RxSchedulers.background())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(new BaseRetrofitCallback<BaseResponse>(this, app, progressDialog) {
                        @Override
                        protected void onRequestSuccess(BaseResponse data) {
                            if (isStarted) {
                                if (progressDialog != null) progressDialog.dismiss();
                                setResult(RESULT_OK);
                                finish();
                            }
                        }

                        @Override
                        protected void onRequestFinished() {
                        }
                    });
        }

    }

    /**
     * Returns false and shows an error dialog only when both dates are set and issue is later than
     * expiry; equal dates pass. Example: issue 200 and expiry 100 fail, issue 100 and expiry 11111
     * pass because expiry counts as unset.
     */
    boolean validateDates() {
        if (user.getIssue_date() != 11111 && user.getExpiry_date() != 11111
                && user.getIssue_date() > user.getExpiry_date()) {
            new LoadingDialog(this, 3)
                    .setTitleText(getString(R.string.error))
                    .setContentText(getString(R.string.issue_expiry_date))
                    .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog mDialog) {
                            mDialog.dismiss();
                        }
                    }).show();
            return false;
        }
        return true;
    }

    /**
     * All three spinners share countryAdapter; only the title differs.
     */
    void setupSpinners() {
        spinnerCountryOfBirth.setAdapter(countryAdapter);
        spinnerCountryOfBirth.setTitle(getString(R.string.choose_country_birth));

        spinnerNationality.setAdapter(countryAdapter);
        spinnerNationality.setTitle(getString(R.string.choose_nationality));

        spinnerResidenceCountry.setAdapter(countryAdapter);
        spinnerResidenceCountry.setTitle(getString(R.string.choose_country_residence));
    }

    /**
     * The delete button and the change button occupy the same role, so exactly one of them is
     * shown; INVISIBLE keeps the hidden one's layout space.
     */
    void showDeleteImgButton() {
        imageBtnDelete.setVisibility(View.VISIBLE);
        btnChangeImgProfile.setVisibility(View.INVISIBLE);
    }

    /**
     * The touch listeners set userInteracted, which the selection listeners below check before
     * writing into user or moving focus.
     */
    void setupListeners() {
        spinnerCountryOfBirth.setOnTouchListener(new SpinnerTouchListener());
        spinnerNationality.setOnTouchListener(new SpinnerTouchListener());
        spinnerResidenceCountry.setOnTouchListener(new SpinnerTouchListener());

        spinnerCountryOfBirth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Opens the nationality spinner right after a country of birth is chosen,
                // continuing the input chain.
                if (userInteracted) {
                    spinnerNationality.performClick();
                    user.setCountry_of_birth(((Country)spinnerCountryOfBirth.getSelectedItem()).getName());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinnerNationality.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (userInteracted) {
                    user.setNationality(((Country) spinnerNationality.getSelectedItem()).getName());
                    // Next step in the chain: residence country opens once nationality is set.
                    spinnerResidenceCountry.performClick();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinnerResidenceCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (userInteracted) {
                    user.setResidence_country(((Country) spinnerResidenceCountry.getSelectedItem()).getName());
                    // The chain ends by focusing the passport number field.
                    editTxtPassportNo.requestFocus();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        editTxtPassportNo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Pressing the keyboard's Next action moves focus to the issue date; any other
                // action is left to default handling by returning false.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    editTxtPassportIssueDate.requestFocus();
                    handled = true;
                }
                return handled;
            }
        });
    }

    /**
     * Initial state and the state after deleting a photo: the change button shows and the delete
     * button hides.
     */
    void showChangeImgButton() {
        imageBtnDelete.setVisibility(View.INVISIBLE);
        btnChangeImgProfile.setVisibility(View.VISIBLE);
    }

    /**
     * Passes a Base64 snapshot of the current content view to the dialog under "background", and
     * opens it without animation; the reply arrives in onActivityResult with request code 1.
     */
    @OnClick(R.id.actProfileDetailEdt_changeImgProfile)
    public void addProfileImgClicked() {
        Intent dialog = new Intent(getApplicationContext(), DialogUploadImg.class);

        Bitmap bmp = AppUtils.captureView(getWindow().getDecorView().findViewById(android.R.id.content), this);
        String b64Img = AppUtils.bitmapToBase64(bmp);
        dialog.putExtra("background", b64Img);
        dialog.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivityForResult(dialog, 1);
    }

    /**
     * Restores the placeholder image and clears the path, so saveToDB will not upload a photo.
     */
    @OnClick(R.id.photoPassport_btnDelete_1)
    public void deleteProfileImgClicked() {
        showChangeImgButton();
        Picasso.get().load(R.drawable.dummy_profile).fit().centerCrop().transform(new CircleTransform()).into(imgViewProfile);
        userPhoto.setPhoto("");
    }

    /**
     * Ends the screen with the same RESULT_OK as a successful save, so the caller cannot tell the
     * two apart by result code.
     */
    @OnClick(R.id.pageWelcome_btnAddLater)
    public void addLaterClicked() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Routes the toolbar back button through the same path as the system back key.
     */
    @OnClick(R.id.tbToolbar_btnBack)
    public void backPressed() {
        onBackPressed();
    }

    /**
     * Opens a date picker positioned at the current date of birth when one is shown, otherwise
     * today, and limited by a maximum date set below.
     */
    @OnClick(R.id.actWelcomeDetailEdt_dateOfBirth)
    public void dateBirthClick() {
        Calendar now = Calendar.getInstance();
        Calendar max = Calendar.getInstance();

        if (!txtDateOfBirth.getText().toString().equals("")) {
            // toTimestamp's value is treated as seconds: it is cast to int, then multiplied by
            // 1000L in long arithmetic to get milliseconds. Example: 1000000000 seconds becomes
            // 1000000000000 ms.
            now.setTimeInMillis((int) DateUtil.toTimestamp(txtDateOfBirth.getText().toString()) * 1000L);
        }

        // Setting Max Date
        max.setTimeInMillis(max.getTimeInMillis() - 410240038000L); // 13 year ago

        DatePickerDialog datePicker = DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                        // set keeps the current time-of-day fields of c and changes only year,
                        // month and day.
                        Calendar c = Calendar.getInstance();
                        c.set(year, monthOfYear, dayOfMonth);
                        String date = DateUtil.getDateFormat().format(c.getTime());
                        txtDateOfBirth.setText(date);
                        // The stored timestamp is parsed back from the formatted text, so it
                        // matches exactly what the field shows.
                        user.setDate_of_birth((int) DateUtil.toTimestamp(txtDateOfBirth.getText().toString()));

                        // Setting userInteracted here, before the user picks a country, lets the
                        // chained spinner selections pass their check even when the chain started
                        // from the date picker.
                        spinnerCountryOfBirth.performClick();
                        userInteracted = true;
                    }
                },
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );

        datePicker.setThemeDark(AppPrefs.isDarkMode());

        datePicker.setOkColor(getResources().getColor(R.color.black_dark_mode));
        datePicker.setCancelColor(getResources().getColor(R.color.black_dark_mode));
        datePicker.setMaxDate(max);
        datePicker.show(getSupportFragmentManager(), "dateOfBirth");
    }

    /**
     * Opens a picker at the shown issue date or today; the maximum is set to now, so a future
     * issue date cannot be picked.
     */
    @OnClick(R.id.actWelcomeDetailEdt_passportIssueDate)
    public void issueDateClick() {
        Calendar date = Calendar.getInstance();
        if (!editTxtPassportIssueDate.getText().toString().equals("")) {
            date.setTimeInMillis((int) DateUtil.toTimestamp(editTxtPassportIssueDate.getText().toString()) * 1000L);
        }

        DatePickerDialog datePicker = DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar c = Calendar.getInstance();
                        c.set(year, monthOfYear, dayOfMonth);
                        String date = DateUtil.getDateFormat().format(c.getTime());
                        editTxtPassportIssueDate.setText(date);
                        // As with the birth date, the value stored comes from the formatted text,
                        // not from c.
                        user.setIssue_date((int) DateUtil.toTimestamp(editTxtPassportIssueDate.getText().toString()));

                        // Additional check
                        if (editTxtPassportExpiryDate != null && !editTxtPassportExpiryDate.getText().toString().equals("")) {
                            Log.e("issueVSexpire", "Expire Date Not Null Or Empty");
                            Log.e("issueVSexpire Issue", String.valueOf(user.getIssue_date()));
                            Log.e("issueVSexpire Expire", String.valueOf(user.getExpiry_date()));
                            if (user.getIssue_date() > user.getExpiry_date()) {
                                editTxtPassportExpiryDate.setText("");
                                user.setExpiry_date(11111);
                            }
                        }else{
                            // With no expiry yet, the chain continues by opening the expiry
                            // picker.
                            editTxtPassportExpiryDate.performClick();
                        }
                    }
                },
                date.get(Calendar.YEAR),
                date.get(Calendar.MONTH),
                date.get(Calendar.DAY_OF_MONTH)
        );

        // getInstance returns the current moment, which becomes the picker's latest allowed date.
        Calendar max = Calendar.getInstance();
        datePicker.setThemeDark(AppPrefs.isDarkMode());

        datePicker.setOkColor(getResources().getColor(R.color.black_dark_mode));
        datePicker.setCancelColor(getResources().getColor(R.color.black_dark_mode));
        datePicker.setMaxDate(max);
        datePicker.show(getSupportFragmentManager(), "issueDate");
    }

    /**
     * Opens a picker at the shown expiry date or today; when an issue date is shown it becomes the
     * minimum, so an expiry earlier than the issue cannot be picked.
     */
    @OnClick(R.id.actWelcomeDetailEdt_passportExpiryDate)
    public void expiryDateClick() {
        Calendar date = Calendar.getInstance();
        if (!editTxtPassportExpiryDate.getText().toString().equals("")) {
            date.setTimeInMillis((int) DateUtil.toTimestamp(editTxtPassportExpiryDate.getText().toString()) * 1000L);
        }



        DatePickerDialog datePicker = DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar c = Calendar.getInstance();
                        c.set(year, monthOfYear, dayOfMonth);
                        String date = DateUtil.getDateFormat().format(c.getTime());
                        editTxtPassportExpiryDate.setText(date);
                        // Only the expiry is stored here; the issue-versus-expiry order is kept by
                        // the picker's minimum date, the issue date handler and validateDates.
                        user.setExpiry_date((int) DateUtil.toTimestamp(editTxtPassportExpiryDate.getText().toString()));
                    }
                },
                date.get(Calendar.YEAR),
                date.get(Calendar.MONTH),
                date.get(Calendar.DAY_OF_MONTH)
        );

        datePicker.setThemeDark(AppPrefs.isDarkMode());

        datePicker.setOkColor(getResources().getColor(R.color.black_dark_mode));
        datePicker.setCancelColor(getResources().getColor(R.color.black_dark_mode));

        Log.e("expireDateAdd", "Before check " + editTxtPassportIssueDate.getText().toString());
        // The issue text is parsed with the same DateUtil format used to write it, so a value
        // written by issueDateClick parses back to that day.
        if (editTxtPassportIssueDate != null && !editTxtPassportIssueDate.getText().toString().equals("")) {
            Log.e("expireDateAdd", "Issue Date Not Null Or Empty");
            Log.e("expireDateAdd", editTxtPassportIssueDate.getText().toString());

            String issueDateString = editTxtPassportIssueDate.getText().toString();
            DateFormat mDateFormat = DateUtil.getDateFormat();

            Calendar issueDate = Calendar.getInstance();
            try {
                // If parsing fails, the stack trace is printed and the picker opens with no
                // minimum date.
                issueDate.setTime(mDateFormat.parse(issueDateString));
                datePicker.setMinDate(issueDate);
                Log.e("expireDateAdd", "Set Min Date");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        datePicker.show(getSupportFragmentManager(), "expiryDate");
    }

    /**
     * Returns false so the touch still reaches the spinner and opens its drop-down; its only
     * effect is to mark that the user touched a spinner.
     */
    public class SpinnerTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            userInteracted = true;
            return false;
        }
    }

}
