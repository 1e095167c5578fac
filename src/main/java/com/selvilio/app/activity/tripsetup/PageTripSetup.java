/*
 * Collects a trip name and optional start and end dates, then creates the trip in one of two ways.
 * With a network it posts the trip to the server and stores the returned server id. Without one it
 * stores the trip locally under an "offline"-prefixed id and queues the create call as an
 * OfflineApiCall. initViews prefills the fields from intent extras in move mode and sets up text
 * sizes, listeners and the teaser. The start picker chains into the end picker, and btnNextClicked
 * runs validateInput before building the TripsData. In move mode the new trip's id goes back to
 * the caller as a result; otherwise PageTripSetupItemList opens.
 */
package com.selvilio.app.activity.tripsetup;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.Gson;
import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.dialog.DialogTipsSetupTripBlur;
import com.selvilio.app.activity.dialog.DialogWelcomeMessageBlur;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.OfflineApiCall;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.entity.TripsDataDao;
import com.selvilio.app.model.server.trips.PostServerTripsData;
import com.selvilio.app.networks.response.trip.CreateTripResponse;
import com.selvilio.app.services.DbService;
import com.selvilio.app.ui.CustomAutoCompleteTextView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import app.sync.AppPrefs;
import app.sync.BaseRetrofitCallback;
import app.sync.SyncManager;
import app.sync.ErrorToastCallback;
import app.sync.DomainTextReplacer;
import app.sync.DateUtil;
import app.sync.AppUtils;
import app.sync.FileUtils;
import app.sync.AnalyticsLogger;
import app.sync.DisplayUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import dialogs.LoadingDialog;
import logging.LogUtil;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Implements OnConnectionFailedListener only to log the failure's error code; no connection is set
 * up here.
 */
public class PageTripSetup extends BaseHomeActivity implements GoogleApiClient.OnConnectionFailedListener {

    private final String TAG = "PageTripSetup";
    /**
     * Created anew by btnNextClicked on every Next press, which logs the save event through it;
     * homeLogoPress also logs through this field.
     */
    private AnalyticsLogger analytics;
    /**
     * Result-intent key used in move mode: it holds the server trip id when online, or the
     * generated "offline" id when offline.
     */
    public static String NEW_TRIP_EXTRA = "newTrip";
    /**
     * Shown while a trip is being created; the online branch also hands it to
     * BaseRetrofitCallback, and both branches close it once the trip is stored.
     */
    private LoadingDialog progressDialog;
    //move mode
    long endDateExtra;
    /**
     * Move-mode prefill values read in initViews; an empty name or a date of 0 leaves the matching
     * field blank.
     */
    String tripNameExtra;
    long startDateExtra;
    /**
     * Chooses where btnNextClicked ends: true returns the new trip id via setResult, false opens
     * the item list screen.
     */
    boolean isMoveMode;
    /**
     * Set by validateInput() as seconds. Null means no full date range was entered, and
     * btnNextClicked() then falls back to now and now plus DateUtil.defaultTripDuration.
     */
    Integer startDateSeconds;
    /**
     * Set or cleared together with startDateSeconds, so the two are either both null or both hold
     * parsed values with start not after end.
     */
    Integer endDateSeconds;


    @BindView(R.id.textViewTeaserAddNewTrip)
    TextView textViewTeaserAddNewTrip;
    @BindView(R.id.setupTrip_txtTripName)
    CustomAutoCompleteTextView txtTripName;
    @BindView(R.id.setupTrip_txtStartDate)
    EditText txtTripStart;
    @BindView(R.id.setupTrip_txtEndDate)
    EditText txtTripEnd;
    @BindView(R.id.setupTrip_btnNext)
    TextView btnNext;
    @BindView(R.id.tbToolbar_btnHome)
    ImageView btnHome;
    @BindView(R.id.tbToolbar_btnRefresh)
    ImageView btnRefresh;
    @BindView(R.id.txtTitleAddTrip)
    TextView txtTitle;

    /**
     * Only the start picker writes this; the end picker uses it for its opening day and its
     * minimum date.
     */
    Calendar startCalendar = Calendar.getInstance();
    protected static final LatLngBounds SYDNEY_BOUNDS = new LatLngBounds(
            new LatLng(-34.041458, 150.790100), new LatLng(-33.682247, 151.383362));
    protected double latitude = 0;
    protected double longitude = 0;


    /**
     * Scales the base sp sizes by the user's font setting: 27 for the title, 15 for the three
     * inputs and the dropdown rows, 14 for the teaser, 30 for Next.
     */
    private void applyMenuTextSizes() {
        // Base sizes scaled by the user's font size setting
        float txtTeaser = DisplayUtils.scaleFontSize(14f, AppPrefs.getFontSize());
        float txtEdtTripName = DisplayUtils.scaleFontSize(15f, AppPrefs.getFontSize());
        float txtTitleTrip = DisplayUtils.scaleFontSize(27f, AppPrefs.getFontSize());
        float txtBtnNext = DisplayUtils.scaleFontSize(30f, AppPrefs.getFontSize());
        txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, txtTitleTrip);
        txtTripName.setTextSize(TypedValue.COMPLEX_UNIT_SP, txtEdtTripName);
        txtTripStart.setTextSize(TypedValue.COMPLEX_UNIT_SP, txtEdtTripName);
        txtTripEnd.setTextSize(TypedValue.COMPLEX_UNIT_SP, txtEdtTripName);
        textViewTeaserAddNewTrip.setTextSize(TypedValue.COMPLEX_UNIT_SP, txtTeaser);
        btnNext.setTextSize(TypedValue.COMPLEX_UNIT_SP, txtBtnNext);
        // Popup Adapter Change size
        final float fontSizeText = txtEdtTripName;
        // Autocomplete suggestions come from FileUtils.getSuggestionList; the subclass only
        // restyles each dropdown row.
        final ArrayAdapter<String> adapterCountry = new ArrayAdapter<String>(PageTripSetup.this, android.R.layout.simple_dropdown_item_1line, FileUtils.getSuggestionList(PageTripSetup.this)) {

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // Builds dropdown rows through getView, so they use the simple_dropdown_item_1line
                // item layout and then get the input's size, dark-mode colour and padding.
                View rowView = super.getView(position, convertView, parent);

                final TextView textView = rowView.findViewById(android.R.id.text1);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizeText);
                textView.setTextColor(PageTripSetup.this.getResources().getColor(R.color.black_dark_mode));
                textView.setPadding(AppUtils.getHorizontalPadding(PageTripSetup.this), AppUtils.getVerticalPadding(PageTripSetup.this),
                        0, AppUtils.getVerticalPadding(PageTripSetup.this));
                return rowView;
            }
        };
        txtTripName.setAdapter(adapterCountry);
        txtTripName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // On a pick, resizes the list's first child row if one exists, then writes the
                // chosen suggestion into the name field.
                TextView textView1 = (TextView) adapterView.getChildAt(0);
                if (textView1 != null) {
                    textView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizeText);
                }
                // getItem(i) reads the adapter at the clicked position, which is the position in
                // the currently shown suggestion list.
                final String selected = adapterCountry.getItem(i);
                txtTripName.setText(selected);

            }
        });

    }

    /**
     * Wires the keyboard and teaser actions; setting the IME and click listeners once in initViews
     * is enough for the screen's lifetime.
     */
    private void setupListeners() {
        txtTripName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // On the keyboard's Next action, focus moves to the start field and performClick
                // fires tripStartDateClicked, opening the start picker; returning true consumes
                // only that action.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    txtTripStart.requestFocus();
                    txtTripStart.performClick();

                    handled = true;
                }
                return handled;
            }
        });
        textViewTeaserAddNewTrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Tapping the teaser copies the domain-replaced inbox address to the clipboard,
                // labelled with the copied_trip_email text, and toasts the same text.
                final ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                final ClipData clip = ClipData.newPlainText(DomainTextReplacer.replaceDomain(getString(R.string.copied_trip_email)), DomainTextReplacer.replaceDomain("inbox@mail.example"));
                clipboard.setPrimaryClip(clip);
                Toast.makeText(PageTripSetup.this, DomainTextReplacer.replaceDomain(getString(R.string.copied_trip_email)), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * True as soon as any of the three fields holds text, including values prefilled from
     * move-mode extras; onBackPressed uses it to decide whether to ask.
     */
    private boolean hasUnsavedInput() {
        if (!txtTripName.getText().toString().isEmpty())
            return true;
        if (!txtTripStart.getText().toString().isEmpty())
            return true;
        if (!txtTripEnd.getText().toString().isEmpty())
            return true;

        return false;
    }

    /**
     * The name is required; dates are used only when both are filled, and a start after the end is
     * rejected on the end field, while equal dates pass.
     */
    private boolean validateInput() {
        // The drawable needs bounds before TextView.setError(CharSequence, Drawable) can draw it,
        // so they are set here on each call.
        Drawable warningIcon = getResources().getDrawable(R.drawable.icon_alert_warning);
        warningIcon.setBounds(5, 0, 40, 36);
        if (txtTripName.getText().toString().isEmpty()) {
            txtTripName.setError(getString(R.string.cantempty), warningIcon);
            return false;
        }
        // Both fields must be non-empty; with only one filled, the code drops to the null branch
        // below, so for example a start with no end gives a trip starting now.
        if (!(txtTripStart.getText().toString().isEmpty() || txtTripEnd.getText().toString().isEmpty())) {
            // The parse results are cast from long to int seconds, the unit the int date fields of
            // TripsData take.
            startDateSeconds = (int) DateUtil.parseStartDate(txtTripStart.getText().toString());
            endDateSeconds = (int) DateUtil.parseEndDate(txtTripEnd.getText().toString());

            if (startDateSeconds > endDateSeconds) {
                txtTripEnd.setError(getString(R.string.trip_start_end), warningIcon);
                return false;
            }
            return true;
        }
        startDateSeconds=null;
        endDateSeconds = null;
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_trip_setup;
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.e(TAG, "onConnectionFailed: ConnectionResult.getErrorCode() = " + connectionResult.getErrorCode());
    }

    @Override
    protected void initViews() {

        // trip setup data
        Bundle b = getIntent().getExtras();
        // Without extras the fields keep their defaults (false, 0, null), so nothing is prefilled
        // and isMoveMode stays false.
        if (b != null) {
            isMoveMode = b.getBoolean("isMoveMode");
            startDateExtra = b.getLong("startDateExtras", 0);
            // The end date is read from the key "endstartDateExtras"; callers must use that exact
            // key.
            endDateExtra = b.getLong("endstartDateExtras", 0);
            tripNameExtra = b.getString("tripNameExtras", "");

        }
        if (tripNameExtra != null && !tripNameExtra.isEmpty()) {
            Log.e("MOVE DATE name", tripNameExtra + "");
            txtTripName.setText(tripNameExtra);
        }
        if (startDateExtra > 0) {
            Log.e("MOVE DATE start", startDateExtra + "");
            txtTripStart.setText(DateUtil.formatDate(startDateExtra));
        }
        if (endDateExtra > 0) {
            Log.e("MOVE DATE end", endDateExtra + "");
            txtTripEnd.setText(DateUtil.formatDate(endDateExtra));
        }
         /* first time popup tips on setup trip*/
        if (AppPrefs.getFirstTimeAddTripItem() == 0) {
            FragmentManager fm = getSupportFragmentManager();
            DialogTipsSetupTripBlur dialogFilterPinnedTrip = new DialogTipsSetupTripBlur();
            dialogFilterPinnedTrip.show(fm, "dialog_tips_setup_trip");
            AppPrefs.setFirstTimeAddTripItem(1);
        }
        // highlightTeaserEmail runs after underlineTeaser because it searches the teaser text for
        // the domain-replaced address.
        applyMenuTextSizes();
        underlineTeaser();
        setupListeners();
        highlightTeaserEmail();
    }

    @Override
    protected void initData() {
        // Hidden with INVISIBLE rather than GONE, so the toolbar keeps its layout space.
        btnRefresh.setVisibility(View.INVISIBLE);
        btnHome.setVisibility(View.INVISIBLE);

        // Toolbar Title
        setToolbarTitle(getString(R.string.tripSetup_toolbarTitle));
    }

    @OnClick(R.id.tbToolbar_btnHome)
    public void homeLogoPress() {
        analytics.logClickHomeButton();

        // FLAG_ACTIVITY_CLEAR_TOP returns to an existing PageHomeTripPie and clears the activities
        // above it.
        startActivity(new Intent(getApplicationContext(), PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    @OnClick(R.id.backPress)
    public void backPress() {

        onBackPressed();
    }

    @Override
    public void onBackPressed() {

        // With any input present a discard dialog asks first: yes finishes the screen, no only
        // dismisses the dialog; with no input the screen finishes at once.
        if (hasUnsavedInput()) {
            new LoadingDialog(PageTripSetup.this, 3)
                    .setTitleText(getString(R.string.discard_changes))
                    .setConfirmText(getString(R.string.yes))
                    .setCancelText(getString(R.string.no))
                    .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) { //yes
                            finish();
                            dialog.dismiss();
                        }
                    }).setCancelClickListener(new LoadingDialog.DialogClickListener() {
                @Override
                public void onClick(LoadingDialog dialog) {
                    dialog.dismiss();
                }
            })
                    .show();

        } else {
            finish();
        }
    }

    @OnClick(R.id.tbToolbar_btnRefresh)
    public void refreshPress() {
        // Starts a foreground sync through the base activity, although initData hides this button.
        triggerSyncForeground(PageTripSetup.this);
    }

    @OnClick(R.id.tbToolbar_btnMenu)
    public void toolBarMenuPress() {
        slidingMenu.showMenu(true);
    }

    @OnClick(R.id.setupTrip_txtLabelTripName)
    public void tripNameClicked() {
        txtTripName.requestFocus();
    }

    /**
     * Same flow in both branches: check the guest limit, validate, build the trip with date
     * defaults, then store it and move on. The online branch stores after the server replies; the
     * offline branch stores at once and queues the create call.
     */
    @OnClick(R.id.setupTrip_btnNext)
    public void btnNextClicked() {
        analytics = AnalyticsLogger.create(this);
        analytics.logSaveNewTrip();

        if (AppUtils.isNetworkAvailable(this)) {
            final DaoSession session = DbService.getSessionInstance();
            // Guests with 5 or more non-demo trips cannot add another: for example 5 stored trips
            // gives 5 >= 5, so a welcome dialog shows and the method returns before validation.
            if (AppPrefs.getIsGuest() && session.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Is_demo.eq(0)).list().size() >= 5) {
                FragmentManager fm = getSupportFragmentManager();
                TripsData trip = new TripsData();
                trip.setMobile_id("tripdata_" + AppPrefs.getUniqueUid());
                trip.setTrip_title("Get guest PN");
                trip.setId_server("");
                trip.setImg_url("");
                trip.setLast_updated(0);
                trip.setLast_updated_new(new Date());
                trip.setTrip_start_date(0);
                trip.setTrip_start_date_new(new Date());
                trip.setTrip_end_date(0);
                trip.setTrip_end_date_new(new Date());
                trip.setProfile_id(AppPrefs.getPrimaryProfile().getProfileId());
                // Posts a fixed "Get guest PN" trip with zero dates; its response handlers are
                // empty, so nothing from the reply is stored.
                final PostServerTripsData postTrip = new PostServerTripsData(trip);
                this.app.getNetworkService().postSetupTripCreate("application/json", AppPrefs.getPrimaryProfile().getIdServer(), postTrip)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ErrorToastCallback<CreateTripResponse>(this, app, null) {
                            @Override
                            protected void onStartRequest() {
                            }

                            @Override
                            protected void onData(CreateTripResponse data) {
                            }
                        });

                DialogWelcomeMessageBlur dialogWelcomeMessageBlur = new DialogWelcomeMessageBlur(true);
                dialogWelcomeMessageBlur.show(fm, "dialog_welcome_message");
                dialogWelcomeMessageBlur.setListener(new DialogWelcomeMessageBlur.WelcomeBlurListener() {
                    @Override
                    public void onClose() {

                    }
                });
                return;
            }

            if (validateInput()) {
                // One timestamp feeds both the int seconds fields and the Date fields, so they
                // agree. Without dates, start is now and end is now plus
                // DateUtil.defaultTripDuration.
                final long nowUnix = DateUtil.getNowUnix();

                final TripsData trip = new TripsData();
                trip.setMobile_id("tripdata_" + AppPrefs.getUniqueUid());
                String tripName = FileUtils.getUniqueTripTitle(this, session, txtTripName.getText().toString());
                trip.setTrip_title(tripName);
                trip.setId_server("");
                trip.setImg_url("");
                // Narrowed copy for the int fields; the long nowUnix is kept for the Date fields
                // and the default end.
                int nowUnixSeconds = (int) nowUnix;
                trip.setLast_updated(nowUnixSeconds);
                trip.setLast_updated_new(new Date(nowUnix));
                // A null start means no full range was entered, so start becomes now and end
                // becomes now plus DateUtil.defaultTripDuration.
                trip.setTrip_start_date(startDateSeconds==null?nowUnixSeconds:startDateSeconds);
                trip.setTrip_start_date_new(new Date(startDateSeconds==null?nowUnix:startDateSeconds));
                trip.setTrip_end_date(endDateSeconds==null?(nowUnixSeconds + (int) DateUtil.defaultTripDuration):endDateSeconds);
                trip.setTrip_end_date_new(new Date(endDateSeconds==null?(nowUnix + DateUtil.defaultTripDuration):endDateSeconds));
                trip.setProfile_id(AppPrefs.getPrimaryProfile().getProfileId());
                // The trip's start and end, as Date.getTime() values, are saved in prefs before
                // the request goes out.
                AppPrefs.setServerIdDateStart(trip.getTrip_start_date_new().getTime());
                AppPrefs.setServerIdDateEnd(trip.getTrip_end_date_new().getTime());

                // Shown before the request; BaseRetrofitCallback receives this dialog and
                // onRequestSuccess closes it.
                progressDialog = new LoadingDialog(PageTripSetup.this, 5);
                progressDialog.setTitleText(getString(R.string.creating_trip)).show();
                // Insert new trip on server
                final PostServerTripsData postTrip = new PostServerTripsData(trip);
                this.app.getNetworkService().postSetupTripCreate("application/json", AppPrefs.getPrimaryProfile().getIdServer(), postTrip)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseRetrofitCallback<CreateTripResponse>(PageTripSetup.this, app, this.progressDialog) {
                            @Override
                            protected void onRequestFinished() {
                            }

                            @Override
                            protected void onRequestSuccess(CreateTripResponse data) {

                                // Only update details returned from server, eg server id
                                trip.setImg_url(data.data.trip_image);
                                trip.setId_server(data.data.trip_id);
                                trip.setIs_demo(false);
                                trip.setHas_check_tips(false);

                                // Insert to database; a sync that ran during the request may
                                // have stored this trip already, and its row is then replaced.
                                TripsData synced = session.getTripsDataDao().queryBuilder()
                                        .where(TripsDataDao.Properties.Id_server.eq(data.data.trip_id)).limit(1).unique();
                                // Taking the synced row's local id makes insertOrReplace overwrite
                                // that row instead of adding a second copy of the trip.
                                if (synced != null) trip.setId(synced.getId());
                                final long itemId = DbService.getSessionInstance().getTripsDataDao().insertOrReplace(trip);

                                // Checked after the insert, so it fires only when this trip makes
                                // the count exactly 5, for example going from 4 to 5.
                                if (AppPrefs.getIsGuest() && session.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Is_demo.eq(0)).list().size() == 5) {
                                    AppPrefs.setShowMax5TripsPopup(true);
                                }

                                AppPrefs.setTripName(trip.getTrip_title());
                                // itemId is the local row id returned by the insert; the server id
                                // is stored separately just below.
                                AppPrefs.setTripId(itemId);
                                AppPrefs.setServerId(data.data.trip_id);
                                LogUtil.d(data.data.toString());

                                if (progressDialog != null)
                                    progressDialog.close();

                                // A forced sync starts once the trip is saved locally and the
                                // prefs point at it.
                                SyncManager.startForcedSync(PageTripSetup.this, PageTripSetup.this.app);
                                if (AppPrefs.getIsGuest() && AppPrefs.getFirstTimeTripGuest() == 0) {
                                    AppPrefs.setFirstTimeTripGuest(1);
                                }
                                // In move mode the caller gets the server trip id under
                                // NEW_TRIP_EXTRA, and the item list screen is skipped.
                                if (isMoveMode) {
                                    Intent intent = new Intent();
                                    intent.putExtra(NEW_TRIP_EXTRA, data.data.trip_id);
                                    PageTripSetup.this.setResult(RESULT_OK, intent);
                                    finish();
                                } else {
                                    // Rate US
                                    if (!AppPrefs.hasPopupRateUs()) {
                                        AppPrefs.setPopupRateUs(true);
                                    }
                                    // Starts a notes sync tagged "create_trip", then hands the new
                                    // trip's local id, title and image to the item list as a
                                    // first-time setup.
                                    SyncManager.startSyncNotes(getApplicationContext(), PageTripSetup.this.app, "create_trip");
                                    Intent addNewItemIntent = new Intent(PageTripSetup.this, PageTripSetupItemList.class);
                                    addNewItemIntent.putExtra("tripId", trip.getId());
                                    addNewItemIntent.putExtra("tripTitle", trip.getTrip_title());
                                    addNewItemIntent.putExtra("tripImg", trip.getImg_url());
                                    addNewItemIntent.putExtra("isLocalBackgroundImage", false);
                                    addNewItemIntent.putExtra("isFromTripList", false);
                                    addNewItemIntent.putExtra("isTripSetupFirstTime", true);
                                    startActivity(addNewItemIntent);
                                    finish();
                                }
                            }
                        });
            }
        } else {
            // Same guest limit as the online branch, but no placeholder trip is posted; only the
            // dialog shows.
            final DaoSession session = DbService.getSessionInstance();
            if (AppPrefs.getIsGuest() && session.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Is_demo.eq(0)).list().size() >= 5) {
                FragmentManager fm = getSupportFragmentManager();
                TripsData trip = new TripsData();
                trip.setMobile_id("tripdata_" + AppPrefs.getUniqueUid());
                trip.setTrip_title("Get guest PN");
                trip.setId_server("");
                trip.setImg_url("");
                trip.setLast_updated(0);
                trip.setLast_updated_new(new Date());
                trip.setTrip_start_date(0);
                trip.setTrip_start_date_new(new Date());
                trip.setTrip_end_date(0);
                trip.setTrip_end_date_new(new Date());
                trip.setProfile_id(AppPrefs.getPrimaryProfile().getProfileId());


                DialogWelcomeMessageBlur dialogWelcomeMessageBlur = new DialogWelcomeMessageBlur(true);
                dialogWelcomeMessageBlur.show(fm, "dialog_welcome_message");
                dialogWelcomeMessageBlur.setListener(new DialogWelcomeMessageBlur.WelcomeBlurListener() {
                    @Override
                    public void onClose() {

                    }
                });
                return;
            }

            if (validateInput()) {

                // Same timestamp and date defaults as the online branch, so both paths store the
                // same values for the same input.
                final long nowUnix = DateUtil.getNowUnix();

                final TripsData trip = new TripsData();
                trip.setMobile_id("tripdata_" + AppPrefs.getUniqueUid());
                String tripName = FileUtils.getUniqueTripTitle(this, session, txtTripName.getText().toString());
                trip.setTrip_title(tripName);
                trip.setId_server("");
                trip.setImg_url("");
                int nowUnixSeconds = (int) nowUnix;
                trip.setLast_updated(nowUnixSeconds);
                trip.setLast_updated_new(new Date(nowUnix));
                trip.setTrip_start_date(startDateSeconds==null?nowUnixSeconds:startDateSeconds);
                trip.setTrip_start_date_new(new Date(startDateSeconds==null?nowUnix:startDateSeconds));
                trip.setTrip_end_date(endDateSeconds==null?(nowUnixSeconds + (int) DateUtil.defaultTripDuration):endDateSeconds);
                trip.setTrip_end_date_new(new Date(endDateSeconds==null?(nowUnix + DateUtil.defaultTripDuration):endDateSeconds));
                trip.setProfile_id(AppPrefs.getPrimaryProfile().getProfileId());
                AppPrefs.setServerIdDateStart(trip.getTrip_start_date_new().getTime());
                AppPrefs.setServerIdDateEnd(trip.getTrip_end_date_new().getTime());

                progressDialog = new LoadingDialog(PageTripSetup.this, 5);
                progressDialog.setTitleText(getString(R.string.creating_trip)).show();
                // Building offline api call
                final List<OfflineApiCall> offlineApis = new ArrayList<>();
                String uuid;
                {
                    final PostServerTripsData postTrip = new PostServerTripsData(trip);

                    // The generated "offline" plus random UUID id is stored on the trip, in the
                    // queued call, in prefs, and returned to the caller in move mode.
                    final String newId = "offline" + UUID.randomUUID().toString();
                    final OfflineApiCall apiCall = new OfflineApiCall();
                    apiCall.setTimestamp(System.currentTimeMillis());
                    apiCall.setId_server(newId);
                    apiCall.setApi_name("postSetupTripCreate");
                    // The body is the Gson JSON of the same PostServerTripsData the online branch
                    // posts, and the params carry the profile's server id, matching the online
                    // call's second argument.
                    apiCall.setApi_body(new Gson().toJson(postTrip));
                    apiCall.setApi_params(AppPrefs.getPrimaryProfile().getIdServer());
                    offlineApis.add(apiCall);

                    uuid = newId;
                }

                // Insert to database
                trip.setImg_url("");
                trip.setId_server(uuid);
                trip.setIs_demo(false);
                trip.setHas_check_tips(false);
                trip.setIs_pinned(false);

                // A plain insert is used because the new offline id cannot already be in the
                // database.
                final long itemId = DbService.getSessionInstance().getTripsDataDao().insert(trip);

                // Same rule as online: the max-trips popup is flagged when this insert brings the
                // non-demo count to exactly 5.
                if (AppPrefs.getIsGuest() && session.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Is_demo.eq(0)).list().size() == 5) {
                    AppPrefs.setShowMax5TripsPopup(true);
                }

                AppPrefs.setTripName(trip.getTrip_title());
                AppPrefs.setTripId(itemId);
                AppPrefs.setServerId(uuid);

                if (progressDialog != null)
                    progressDialog.close();

                // This name is recorded in both modes; the ad-fetch event below is recorded only
                // outside move mode.
                this.recordOfflineApiCall("initAndBeginBackgroundExpenseAll", offlineApis);

                if (AppPrefs.getIsGuest() && AppPrefs.getFirstTimeTripGuest() == 0) {
                    AppPrefs.setFirstTimeTripGuest(1);
                }
                if (isMoveMode) {
                    // Both modes insert the queued calls in one transaction before leaving the
                    // screen; move mode does it here and returns the offline id.
                    session.getOfflineApiCallDao().insertInTx(offlineApis);
                    Intent intent = new Intent();
                    intent.putExtra(NEW_TRIP_EXTRA, uuid);
                    PageTripSetup.this.setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // Rate US
                    if (!AppPrefs.hasPopupRateUs()) {
                        AppPrefs.setPopupRateUs(true);
                    }
                    this.recordOfflineApiCall("initAndBeginBackgroundAdFetchEvent", offlineApis);
                    // Stored after both recordOfflineApiCall calls, so the list is saved only once
                    // those have run.
                    session.getOfflineApiCallDao().insertInTx(offlineApis);

                    Intent addNewItemIntent = new Intent(PageTripSetup.this, PageTripSetupItemList.class);
                    // Opens the item list with the trip's local id even though the trip has no
                    // server id yet.
                    addNewItemIntent.putExtra("tripId", trip.getId());
                    addNewItemIntent.putExtra("tripTitle", trip.getTrip_title());
                    addNewItemIntent.putExtra("tripImg", trip.getImg_url());
                    addNewItemIntent.putExtra("isLocalBackgroundImage", false);
                    addNewItemIntent.putExtra("isFromTripList", false);
                    addNewItemIntent.putExtra("isTripSetupFirstTime", true);
                    startActivity(addNewItemIntent);
                    finish();
                }

            }
        }
    }

    /**
     * Opens on the current start date if one is entered, otherwise on today.
     */
    @OnClick(R.id.setupTrip_txtStartDate)
    public void tripStartDateClicked() {
        // Date picker

        Calendar now = Calendar.getInstance();
        if (!txtTripStart.getText().toString().equals("")) {
            int startTime = (int) DateUtil.parseStartDate(txtTripStart.getText().toString());
            // Multiplying by 1000L does the math in long, so a value such as 3,000,000 seconds
            // gives 3,000,000,000 ms instead of overflowing int.
            now.setTimeInMillis(startTime * 1000L);
        }
        DatePickerDialog dpd = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                final Calendar cal = Calendar.getInstance();
                // set(year, month, day) keeps the current time of day from getInstance, so the
                // stored start carries that time.
                cal.set(year, monthOfYear, dayOfMonth);
                String chosenDate = DateUtil.getDateFormat().format(cal.getTime());

                // startCalendar is updated before the text so the end picker, opened at once by
                // performClick, can use it as its minimum and opening day.
                startCalendar.setTimeInMillis(cal.getTimeInMillis());
                txtTripStart.setText(chosenDate);
                txtTripEnd.performClick();
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        dpd.setThemeDark(AppPrefs.getDarkmode());

        dpd.setOkColor(getResources().getColor(R.color.black_dark_mode));
        dpd.setCancelColor(getResources().getColor(R.color.black_dark_mode));
        dpd.show(getSupportFragmentManager(), "tripSetupDateStartPicker");

    }

    @OnClick(R.id.setupTrip_txtEndDate)
    public void tripEndDateClicked() {
        // Date picker

        Calendar now = Calendar.getInstance();
        // The check reads the start text, but the offset is added to startCalendar, which only the
        // start picker sets.
        if (!txtTripStart.getText().toString().equals("")) {
            // The end picker opens DateUtil.endDateOffset seconds after the chosen start.
            // Without a start date it opens on today.
            now.setTimeInMillis(startCalendar.getTimeInMillis() + DateUtil.endDateOffset * 1000L);
        }

        DatePickerDialog dpd = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                final Calendar cal = Calendar.getInstance();
                // Like the start picker this keeps the current time of day; the end picker writes
                // only the text, not startCalendar.
                cal.set(year, monthOfYear, dayOfMonth);
                String chosenDate = DateUtil.getDateFormat().format(cal.getTime());

                txtTripEnd.setText(chosenDate);
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));

        if (!txtTripStart.getText().toString().equals("")) {
            // Days before the chosen start are blocked only when a start is entered; validateInput
            // still rejects a start after the end.
            dpd.setMinDate(startCalendar);
        }
        dpd.setThemeDark(AppPrefs.getDarkmode());
        dpd.setOkColor(getResources().getColor(R.color.black_dark_mode));
        dpd.setCancelColor(getResources().getColor(R.color.black_dark_mode));

        dpd.show(getSupportFragmentManager(), "tripSetupDateEndPicker");

    }

    /**
     * Delegates to DomainTextReplacer.replaceDomainInView on the teaser view; initViews runs it
     * before highlightTeaserEmail.
     */
    void underlineTeaser() {
        DomainTextReplacer.replaceDomainInView(this.textViewTeaserAddNewTrip);
    }

    /**
     * Colours the domain-replaced inbox address inside the teaser text with red_text and sets the
     * result as spannable text.
     */
    void highlightTeaserEmail() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        final String emailSpan = DomainTextReplacer.replaceDomain("inbox@mail.example");
        final String editText = this.textViewTeaserAddNewTrip.getText().toString();
        // The search uses the same domain-replaced address that the teaser click copies to the
        // clipboard.
        final int indexEnd = editText.indexOf(emailSpan);

        SpannableString emailStyle = new SpannableString(editText);
        // The span covers the address from its first occurrence through its full length, with
        // flags 0.
        emailStyle.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(this, R.color.red_text)),
                indexEnd, indexEnd + emailSpan.length(), 0
        );

        spannableStringBuilder.append(emailStyle);
        this.textViewTeaserAddNewTrip.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
    }
}
