/*
 * Lets the user create, edit or delete a coach booking for the current trip, kept in local
 * greenDAO tables and sent to a remote API. onCreate starts from a blank working TripItemCoach, or
 * fills it from the coach in the intent, and saves its JSON as a baseline for the discard prompt.
 * It then wires adapters and listeners that copy most field edits into that coach. Picking a place
 * or a date opens the next picker, leading the user from departure to arrival. Saving needs a
 * network: a new coach is stored with a TripItems row that shares its mobile id and is then
 * posted, while an edit rewrites both rows and then posts. When the server answers, the returned
 * id, duration and sync flag are written back and SyncManager is started.
 */
package com.selvilio.app.activity.tripsetup;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import mainthread.MainThreadScheduler;
import schedulers.RxSchedulers;
import logging.LogUtil;
import dialogs.LoadingDialog;

import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.gson.Gson;
import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.activity.trips.PageTripItemList;
import com.selvilio.app.adapter.PlacesAutoCompleteAdapter;
import com.selvilio.app.adapter.TBSearchableAdapter;
import com.selvilio.app.entity.TripItemCoach;
import com.selvilio.app.entity.TripItemCoachDao;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripItemsDao;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.entity.TripsDataDao;
import com.selvilio.app.model.server.tripitems.PostServerTripItemCoach;
import com.selvilio.app.networks.gson.sync.GlobalTripItemSyncResponse;
import com.selvilio.app.networks.response.trip.TripItemCoachResponse;
import com.selvilio.app.ui.TBSearchableSpinner;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import app.sync.AnalyticsLogger;
import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.BaseRetrofitCallback;
import app.sync.Crypto;
import app.sync.DateUtil;
import app.sync.FileUtils;
import app.sync.ItemType;
import app.sync.StringUtil;
import app.sync.SyncManager;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Extends BaseTripSetupActivity and uses its daoSession, networkService, gson, originalData,
 * progressDialog, startSeconds, place adapters and coordinate fields without declaring them.
 * Departure station coordinates are read from latitude and longitude, and arrival ones from
 * secondLatitude and secondLongitude. populateForm sets these pairs and both save methods read
 * them.
 */
public class PageTripSetupCoach extends BaseTripSetupActivity {
    private final String logTag = "SetupTripItemCoach";
    private final int requestCodeCreate = 101;
    private final int requestCodeEdit = 102;
    private boolean isMissingMap = false;
    /**
     * True only when the intent asked for edit mode and also carried a coach. saveClicked uses it
     * to choose between createNewCoach and updateExistingCoach.
     */
    private boolean editMode;
    /**
     * Lets onResume reload the stored coach and refill the form once per activity instance, not on
     * every return from a picker dialog or another screen.
     */
    private boolean isStoredRowLoaded;
    /**
     * A spinner reports a selection once its adapter is first laid out. This flag lets that first
     * callback record the payment without moving focus to the total cost field.
     */
    private boolean firstPaymentSelection = true;
    /**
     * Cleared after the first departure place choice opens the departure date picker, so later
     * place changes do not open it again.
     */
    private boolean firstDepartureDatePending = true;
    /**
     * Cleared after the first arrival place choice opens the arrival date picker, so picking
     * another arrival station later does not open it again.
     */
    private boolean firstArrivalDatePending = true;
    /**
     * Country lists for the two searchable spinners, each built with an empty entry added at the
     * front. An adapter is replaced whenever a chosen place names a country that lands on index 0.
     */
    private TBSearchableAdapter<String> departureCountryAdapter, arrivalCountryAdapter;
    /**
     * In edit mode, originalCoach and formCoach point to the same object passed to populateForm.
     * Otherwise formCoach comes from resetFormCoach or createNewCoach. The watchers, pickers and
     * back-press check all work on formCoach. editCoach is the coach from the intent, replaced by
     * the stored row in onResume.
     */
    private TripItemCoach originalCoach, editCoach, formCoach;
    /**
     * Server id taken from the intent coach in onCreate, which onResume uses to find the stored
     * row. It stays null in create mode.
     */
    private String editCoachIdServer;
    private ArrayAdapter<String> paymentAdapter;
    /**
     * Progress dialog for the delete request only. The save requests pass the base progressDialog
     * to their callbacks instead.
     */
    private LoadingDialog progressDialog2;
    /**
     * The TripItems row created next to a new coach. The upload success handler updates this
     * object directly when it is set, and otherwise finds the row by mobile id.
     */
    private TripItems newTripItems;
    private TravellerBuddy app;

    /**
     * Every view field below is injected by ButterKnife.bind in onCreate, so none of them can be
     * touched before that call.
     */
    @BindView(R.id.tbToolbar_btnRefresh)
    ImageView btnRefresh;
    @BindView(R.id.stpTripCoach_btnAddMoreFields)
    Button btnAddMoreFields;
    @BindView(R.id.stpTripCoach_btnDelete)
    Button btnDelete;
    @BindView(R.id.stpTripCoach_imgArrivalCityMaps)
    ImageView imgArrivalCityMap;
    @BindView(R.id.stpTripCoach_imgArrivalCountryMaps)
    ImageView imgArrivalCountryMap;
    @BindView(R.id.stpTripCoach_imgDepartureCityMaps)
    ImageView imgDepartureCityMap;
    @BindView(R.id.stpTripCoach_imgDepartureCountryMaps)
    ImageView imgDepartureCountryMap;
    @BindView(R.id.stpTripCoach_lyArrStation)
    LinearLayout lyArrStation;
    @BindView(R.id.stpTripCoach_lyArrivalCity)
    LinearLayout lyArrivalCity;
    @BindView(R.id.stpTripCoach_lyArrivalCountry)
    LinearLayout lyArrivalCountry;
    @BindView(R.id.stpTripCoach_lyDepStation)
    LinearLayout lyDepStation;
    @BindView(R.id.stpTripCoach_lyDepartureCity)
    LinearLayout lyDepartureCity;
    @BindView(R.id.stpTripCoach_lyDepartureCountry)
    LinearLayout lyDepartureCountry;
    @BindView(R.id.stpTripCoach_lyReservationNo)
    LinearLayout lyReservationNo;
    @BindView(R.id.stpTripCoach_lySeat)
    LinearLayout lySeat;
    @BindView(R.id.stpTripCoach_lyTicketNo)
    LinearLayout lyTicketNo;
    @BindView(R.id.stpTripCoach_lyTravelClass)
    LinearLayout lyTravelClass;
    @BindView(R.id.stpTripCoach_lyVehicle)
    LinearLayout lyVehicle;
    /**
     * Scrolled by validateForm when a required field is empty.
     */
    @BindView(R.id.TIT_scrollview)
    ScrollView scrollView;
    /**
     * Advanced section that stays hidden until addMoreFields reveals it together with the optional
     * rows.
     */
    @BindView(R.id.tripSetupAdvancedSection)
    LinearLayout sectionAdvanced;
    @BindView(R.id.stpTripCoach_spinnerArrivalCountry)
    TBSearchableSpinner spinnerArrivalCountry;
    @BindView(R.id.stpTripCoach_spinnerDepartureCountry)
    TBSearchableSpinner spinnerDepartureCountry;
    @BindView(R.id.stpTripCoach_spnPayment)
    Spinner spnPayment;
    @BindView(R.id.tbToolbar_btnHome)
    ImageView tbToolbarBtnHome;
    @BindView(R.id.tbToolbar_btnMenu)
    ImageView tbToolbarBtnMenu;
    @BindView(R.id.homeTrip_toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.tbToolbar_lblTitle)
    TextView toolbarTitle;
    @BindView(R.id.stpTripCoach_txtArrDate)
    EditText txtArrDate;
    @BindView(R.id.stpTripCoach_txtArrStation)
    AutoCompleteTextView txtArrStation;
    @BindView(R.id.stpTripCoach_txtArrTime)
    EditText txtArrTime;
    @BindView(R.id.stpTripCoach_txtArrivalCity)
    AutoCompleteTextView txtArrivalCity;
    @BindView(R.id.stpTripCoach_txtBookingVia)
    EditText txtBookingVia;
    @BindView(R.id.stpTripCoach_txtContactNum)
    EditText txtContactNum;
    @BindView(R.id.stpTripCoach_txtDepDate)
    EditText txtDepDate;
    @BindView(R.id.stpTripCoach_txtDepStation)
    AutoCompleteTextView txtDepStation;
    @BindView(R.id.stpTripCoach_txtDepTime)
    EditText txtDepTime;
    @BindView(R.id.stpTripCoach_txtDepartureCity)
    AutoCompleteTextView txtDepartureCity;
    /**
     * Line or vehicle number field. Its text is stored as coach_no and is required by
     * validateForm.
     */
    @BindView(R.id.stpTripCoach_txtLineVehicleNR)
    EditText txtCoachNo;
    @BindView(R.id.stpTripCoach_txtOperator)
    EditText txtOperator;
    @BindView(R.id.stpTripCoach_txtPassenger)
    EditText txtPassenger;
    @BindView(R.id.stpTripCoach_txtReference)
    EditText txtReferences;
    @BindView(R.id.stpTripCoach_txtReservationNo)
    EditText txtReservationNo;
    @BindView(R.id.stpTripCoach_txtSeat)
    EditText txtSeat;
    @BindView(R.id.stpTripCoach_txtTicketNo)
    EditText txtTicketNo;
    @BindView(R.id.stpTripCoach_txtTotalCost)
    EditText txtTotalCost;
    @BindView(R.id.stpTripCoach_txtTravelClass)
    EditText txtTravelClass;
    @BindView(R.id.stpTripCoach_txtVehicle)
    EditText txtVehicle;
    @BindView(R.id.stpTripCoach_txtWebsite)
    EditText txtWebsite;
    /**
     * Used by homeLogoPress to log the home button click.
     */
    private AnalyticsLogger analytics;

    /**
     * Deletes on the server first and removes local rows only from the success callback, so a
     * failed request leaves the local coach and its TripItems rows in place. The request is
     * addressed by the primary profile id, the trip's server id and the coach's server id.
     */
    private void deleteCoach(TripItemCoach coach, TripsData trip) {
        progressDialog2 = new LoadingDialog(this, 5);
        progressDialog2.setTitleText(getString(R.string.delete_data));
        progressDialog2.show();
        // The progress dialog is handed to the callback together with the app. The success handler
        // below dismisses it itself before leaving the screen.
        BaseRetrofitCallback<GlobalTripItemSyncResponse> cb = new BaseRetrofitCallback<GlobalTripItemSyncResponse>
                (this, app, progressDialog2) {
            @Override
            protected void onRequestSuccess(GlobalTripItemSyncResponse response) {
                // Looks up the stored coach by the same server id that was sent for deletion. A
                // missing row is tolerated, because the server delete already happened.
                TripItemCoach temp = daoSession.getTripItemCoachDao().queryBuilder()
                        .where(TripItemCoachDao.Properties.Id_server.eq(coach.getId_server()))
                        .limit(1).unique();
                if (temp != null) {
                    daoSession.getTripItemCoachDao().delete(temp);
                }
                try {
                    // Every TripItems row with that server id is removed in one transaction. Any
                    // exception here is only logged, and sync and navigation still go ahead.
                    List<TripItems> dels = daoSession.getTripItemsDao().queryBuilder()
                            .where(TripItemsDao.Properties.Id_server.eq(coach.getId_server()))
                            .list();
                    daoSession.getTripItemsDao().deleteInTx(dels);
                } catch (Exception ex) {
                    Log.e("TBV-TB", ex.getMessage());
                }
                // Starts a sync so other stored data catches up with the server after the
                // deletion.
                SyncManager.startSync(getApplicationContext(), app);
                LogUtil.info("Delete Success " + response.toString());
                if (progressDialog2 != null)
                    progressDialog2.dismiss();
                // Opens the trip item list for the current trip id and closes this form, so Back
                // cannot return to the deleted coach.
                startActivity(new Intent(getApplicationContext(),
                        PageTripItemList.class).putExtra("tripId", AppPrefs.getTripId()));
                finish();
            }

            @Override
            protected void onRequestFinished() {

            }
        };

        String primary = AppPrefs.getPrimaryProfile().getIdServer();
        // The request runs on the background scheduler and the callback runs on the main thread,
        // where the DAO writes and activity changes in onRequestSuccess take place.
        networkService.deleteEditTripItemCoach(primary, trip.getId_server(), coach.getId_server())
                .subscribeOn(RxSchedulers.background())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(cb);
    }

    /**
     * Saves an edit. It overwrites the stored coach and its TripItems row from the widgets, then
     * posts either an edit or a create, depending on whether the coach already has a server id.
     * The finally block closes the screen as soon as the method ends, without waiting for the
     * server response.
     */
    private void updateExistingCoach() {
        try {

            // Reads the row again by editCoach's server id and writes it, not editCoach itself.
            // Every field is taken again from the visible widgets, so the stored result matches
            // the screen even for fields whose watchers are empty.
            TripItemCoach coach = daoSession.getTripItemCoachDao().queryBuilder()
                    .where(TripItemCoachDao.Properties.Id_server.eq(editCoach.getId_server()))
                    .limit(1).unique();

            if (coach != null) {
                coach.setBooking_contact(txtContactNum.getText().toString());
                // Stores the English item at the selected position, not the localized label.
                // populateForm maps it back with findLocalizedIndexOrDefault, so the stored value
                // does not depend on the device locale.
                coach.setBooking_payment(FileUtils.getEnglishArrayItemByValue(getApplicationContext(),
                        R.array.payment, spnPayment.getSelectedItemPosition()));
                try {
                    // The booking reference, ticket number and confirmation are stored encrypted,
                    // and populateForm decrypts them. If encryption throws, the stack trace is
                    // printed and the field keeps its previous stored value.
                    coach.setBooking_reference(Crypto.encrypt(txtReferences.getText().toString()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                coach.setBooking_ttl_cost(txtTotalCost.getText().toString());
                coach.setBooking_via(txtBookingVia.getText().toString());
                coach.setBooking_website(txtWebsite.getText().toString());
                // Each date and time is stored twice, as an int field and as a Date field, both
                // from the same parse of the displayed text.
                coach.setCoach_arrival_date((int) DateUtil.parseShortDate(txtArrDate.getText().toString()));
                coach.setCoach_arrival_date_new(new Date(
                        DateUtil.parseShortDate(txtArrDate.getText().toString())));
                coach.setCoach_arrival_station(txtArrStation.getText().toString());
                // Arrival uses the second coordinate pair and departure the first, the same split
                // populateForm uses when it restores them.
                coach.setCoach_arrival_station_lat(secondLatitude);
                coach.setCoach_arrival_station_long(secondLongitude);
                coach.setCoach_arrival_time((int) DateUtil.parseTime(txtArrTime.getText().toString()));
                coach.setCoach_arrival_time_new(new Date(
                        DateUtil.parseTime(txtArrTime.getText().toString())));
                coach.setCoach_depature_date((int) DateUtil.parseShortDate(txtDepDate.getText().toString()));
                coach.setCoach_depature_date_new(new Date(
                        DateUtil.parseShortDate(txtDepDate.getText().toString())));
                coach.setCoach_depature_station(txtDepStation.getText().toString());
                coach.setCoach_depature_station_lat(latitude);
                coach.setCoach_depature_station_long(longitude);
                coach.setCoach_depature_time((int) DateUtil.parseTime(txtDepTime.getText().toString()));
                coach.setCoach_depature_time_new(new Date(
                        DateUtil.parseTime(txtDepTime.getText().toString())));
                coach.setCoach_passenger(txtPassenger.getText().toString());
                coach.setCoach_seat(txtSeat.getText().toString());

                // The ticket number and confirmation share one try block. If encrypting the ticket
                // number throws, the confirmation is left unchanged as well.
                try {
                    coach.setCoach_ticketno(Crypto.encrypt(txtTicketNo.getText().toString()));
                    coach.setCoach_confirmation(Crypto.encrypt(txtReservationNo.getText().toString()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                coach.setCoach_vehicle(txtVehicle.getText().toString());
                // The country spinners are read by the text of their selected item, not by index,
                // so the stored value is the list entry exactly as shown.
                coach.setCoach_depature_country(spinnerDepartureCountry.getSelectedItem().toString());
                coach.setCoach_depature_city(txtDepartureCity.getText().toString());
                coach.setCoach_arrival_country(spinnerArrivalCountry.getSelectedItem().toString());
                coach.setCoach_arrival_city(txtArrivalCity.getText().toString());
                // Marked unsynced here. Only a successful server response later sets the flag back
                // to true.
                coach.setSync(false);
                coach.setIs_map_valid(
                        (AppUtils.isValidLatLng(getApplicationContext(), coach.getCoach_arrival_station_lat(),
                                coach.getCoach_arrival_station_long()) == true
                                || AppUtils.isValidLatLng(getApplicationContext(), coach.getCoach_depature_station_lat(),
                                coach.getCoach_depature_station_long()) == true ? false : true));

                coach.setCoach_operator(txtOperator.getText().toString());
                coach.setCoach_no(txtCoachNo.getText().toString());
                coach.setCoach_travel_class(txtTravelClass.getText().toString());
                Gson json = new Gson();
                LogUtil.debug("json tif : " + json.toJson(coach));
                daoSession.getTripItemCoachDao().update(coach);
            }

            // Update the matching TripItems
            long dateStart = DateUtil.parseDateTime(txtDepDate.getText().toString() + " " + txtDepTime.getText().toString());
            // Start and end are parsed from the date text and the time text joined by one space,
            // for example the departure date text, a space and "09:00". The TripItems row keeps
            // these combined instants, while the coach keeps date and time apart.
            long dateEnd = DateUtil.parseDateTime(txtArrDate.getText().toString() + " " + txtArrTime.getText().toString());


            // The TripItems row is found by the same server id as the coach. It is updated even
            // when the coach row itself was not found.
            TripItems modelTripItems = daoSession.getTripItemsDao().queryBuilder()
                    .where(TripItemsDao.Properties.Id_server.eq(editCoach.getId_server()))
                    .limit(1).unique();
            if (modelTripItems != null) {
                modelTripItems.setStart_datetime((int) dateStart);
                modelTripItems.setStart_datetime_new(new Date(dateStart));
                modelTripItems.setEnd_datetime((int) dateEnd);
                modelTripItems.setEnd_datetime_new(new Date(dateEnd));
                modelTripItems.setSync(false);
                daoSession.getTripItemsDao().update(modelTripItems);
            }

            // Without a stored coach there is nothing to send. The finally block still closes the
            // screen.
            if (coach == null) {
                return;
            }
            // A coach the server never confirmed has an empty server id, so it goes through the
            // create request. Otherwise the edit endpoint is used with that id.
            if (coach.getId_server().isEmpty()) {
                uploadNewCoach(coach);
            } else {
                String tripServerId = AppPrefs.getServerId();
                // uniqueOrThrow throws DaoException when no trip matches the stored server id. The
                // catch below logs it and the screen closes without sending a request.
                TripsData trip = daoSession.getTripsDataDao().queryBuilder()
                        .where(TripsDataDao.Properties.Id_server.eq(tripServerId))
                        .limit(1).uniqueOrThrow();
                tripServerId = trip.getId_server();
                // An empty trip server id means the trip has no server id yet, so the edit cannot
                // be addressed and no request is made.
                if (tripServerId.isEmpty()) {
                    return;
                }
                // Shows the base progress dialog that is passed to the callback. The success
                // handler dismisses it through dismissProgressDialog.
                showProgressDialog(this);
                PostServerTripItemCoach request = new PostServerTripItemCoach(coach);
                BaseRetrofitCallback<TripItemCoachResponse> coachCallback
                        = new BaseRetrofitCallback<TripItemCoachResponse>(this, app, progressDialog) {
                    @Override
                    protected void onRequestSuccess(TripItemCoachResponse response) {
                        dismissProgressDialog(PageTripSetupCoach.this);
                        // In the edit case the local rows already carry the response id, so the
                        // lookups find them by it. The server-computed duration is written only
                        // here.
                        TripItemCoach temp = daoSession.getTripItemCoachDao().queryBuilder()
                                .where(TripItemCoachDao.Properties.Id_server.eq(response.data.id))
                                .limit(1).unique();
                        if (temp != null) {
                            temp.setDuration(response.data.duration);
                            temp.setSync(true);
                            daoSession.getTripItemCoachDao().update(temp);
                        }

                        //update sync in trip items
                        TripItems tempTrip = daoSession.getTripItemsDao().queryBuilder()
                                .where(TripItemsDao.Properties.Id_server.eq(response.data.id))
                                .limit(1).unique();
                        // The matching TripItems row is marked synced as well, so both tables
                        // agree once the server accepts the edit.
                        if (tempTrip != null) {
                            tempTrip.setSync(true);
                            daoSession.getTripItemsDao().update(tempTrip);
                        }
                        LogUtil.info("Connection Success " + response.data.toString());
                        // Starts a full sync after the edit, as the create and delete paths also
                        // do.
                        SyncManager.startSync(getApplicationContext(), app);
                    }

                    @Override
                    protected void onRequestFinished() {

                    }
                };
                String primary = AppPrefs.getPrimaryProfile().getIdServer();
                // The edit request carries the JSON content type, the primary profile id, the trip
                // server id and the coach server id. The callback runs on the main thread.
                networkService.postEditTripItemCoach("application/json",
                        primary, tripServerId, coach.getId_server(), request)
                        .subscribeOn(RxSchedulers.background())
                        .observeOn(MainThreadScheduler.mainThread())
                        .subscribe(coachCallback);
            }
        } catch (DaoException e) {
            // Only DaoException is caught. It is logged, and finally still closes the screen.
            LogUtil.error(e.toString());
        } finally {
            // finish runs right after the request is subscribed, or after an early return or a
            // caught error. The activity is gone by the time a response arrives, and the success
            // handler then updates the local rows and starts sync by itself.
            finish();
        }
    }

    /**
     * Saves a new coach. It builds a fresh coach from the widgets, inserts it, inserts a TripItems
     * row with the same mobile id, and posts the coach only if both inserts succeeded. Replacing
     * formCoach here means only the screen text decides what is stored, not values the watchers
     * held earlier.
     */
    private void createNewCoach() {
        /*
         * Create Trip Item
         */
        String newMobileId = AppPrefs.getUniqueUid();
        formCoach = new TripItemCoach();
        // Fields are copied in the same way as in updateExistingCoach, including the English
        // payment item and the encrypted reference, ticket and confirmation, so both paths store
        // the same shapes.
        formCoach.setBooking_contact(txtContactNum.getText().toString());
        formCoach.setBooking_payment(FileUtils.getEnglishArrayItemByValue(getApplicationContext(),
                R.array.payment, spnPayment.getSelectedItemPosition()));
        // If encrypting the reference throws, the stack trace is printed and booking_reference
        // stays unset on the new object.
        try {
            formCoach.setBooking_reference(Crypto.encrypt(txtReferences.getText().toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        formCoach.setBooking_ttl_cost(txtTotalCost.getText().toString());
        formCoach.setBooking_via(txtBookingVia.getText().toString());
        formCoach.setBooking_website(txtWebsite.getText().toString());
        formCoach.setCoach_arrival_date((int) DateUtil.parseShortDate(txtArrDate.getText().toString()));
        formCoach.setCoach_arrival_date_new(new Date(
                DateUtil.parseShortDate(txtArrDate.getText().toString())));
        formCoach.setCoach_arrival_station(txtArrStation.getText().toString());
        formCoach.setCoach_arrival_station_lat(secondLatitude);
        formCoach.setCoach_arrival_station_long(secondLongitude);
        formCoach.setCoach_arrival_time((int) DateUtil.parseTime(txtArrTime.getText().toString()));
        formCoach.setCoach_arrival_time_new(new Date(
                DateUtil.parseTime(txtArrTime.getText().toString())));
        formCoach.setCoach_depature_date((int) DateUtil.parseShortDate(txtDepDate.getText().toString()));
        formCoach.setCoach_depature_date_new(new Date(
                DateUtil.parseShortDate(txtDepDate.getText().toString())));
        formCoach.setCoach_depature_station(txtDepStation.getText().toString());
        formCoach.setCoach_depature_station_lat(latitude);
        formCoach.setCoach_depature_station_long(longitude);
        formCoach.setCoach_depature_time((int) DateUtil.parseTime(txtDepTime.getText().toString()));
        formCoach.setCoach_depature_time_new(new Date(
                DateUtil.parseTime(txtDepTime.getText().toString())));
        formCoach.setCoach_passenger(txtPassenger.getText().toString());
        formCoach.setCoach_seat(txtSeat.getText().toString());
        try {
            formCoach.setCoach_ticketno(Crypto.encrypt(txtTicketNo.getText().toString()));
            formCoach.setCoach_confirmation(Crypto.encrypt(txtReservationNo.getText().toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        formCoach.setCoach_vehicle(txtVehicle.getText().toString());
        formCoach.setCoach_depature_country(spinnerDepartureCountry.getSelectedItem().toString());
        formCoach.setCoach_depature_city(txtDepartureCity.getText().toString());
        formCoach.setCoach_arrival_country(spinnerArrivalCountry.getSelectedItem().toString());
        formCoach.setCoach_arrival_city(txtArrivalCity.getText().toString());
        formCoach.setSync(false);
        // An empty server id together with a fresh mobile id marks the row as local only. The
        // upload success handler fills in the server id.
        formCoach.setId_server("");
        // The same mobile id is given to the TripItems row below. This lets the upload handler
        // find that row by mobile id when newTripItems is not set.
        formCoach.setMobile_id(newMobileId);
        formCoach.setIs_map_valid(
                (AppUtils.isValidLatLng(getApplicationContext(), formCoach.getCoach_arrival_station_lat()
                        , formCoach.getCoach_arrival_station_long()) == true
                        || AppUtils.isValidLatLng(getApplicationContext(), formCoach.getCoach_depature_station_lat()
                        , formCoach.getCoach_depature_station_long()) == true ?
                        false : true)
        );
        formCoach.setCoach_operator(txtOperator.getText().toString());
        formCoach.setCoach_no(txtCoachNo.getText().toString());
        formCoach.setCoach_travel_class(txtTravelClass.getText().toString());
        Gson gson = new Gson();
        Log.i("SetupTripItemCoach", "json ticoach : " + gson.toJson(formCoach));
        // The insert result is checked against -1 below. The variable tripId is reused for both
        // insert results and is not a trip id.
        long tripId = app.getDbService().insertOrReplaceTripItemCoach(formCoach);

        //Create TripItems
        long dateStart = DateUtil.parseDateTime(txtDepDate.getText().toString() + " " + txtDepTime.getText().toString());
        // For example, an arrival date text plus a space plus "14:30" is parsed as one instant and
        // becomes the TripItems end time.
        long dateEnd = DateUtil.parseDateTime(txtArrDate.getText().toString() + " " + txtArrTime.getText().toString());

        // When the coach insert returned -1, neither the TripItems row nor the upload is created.
        // Nothing in this method closes the screen, so the form stays open.
        if (tripId != -1) {

            newTripItems = new TripItems();
            newTripItems.setMobile_id(newMobileId);
            newTripItems.setId_server("");
            /*simpan ID ke TripItems*/
            newTripItems.setTripItemId(newMobileId);
            // Looks up the current trip by its stored server id. If none matches, the item is
            // stored with an empty trip server id.
            TripsData trip = daoSession.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId())).unique();
            newTripItems.setTrip_id_server(trip != null ? trip.getId_server() : "");
            newTripItems.setStart_datetime((int) dateStart);
            newTripItems.setStart_datetime_new(new Date(dateStart));
            newTripItems.setEnd_datetime((int) dateEnd);
            newTripItems.setEnd_datetime_new(new Date(dateEnd));
            newTripItems.setSync(true);
            // The type string lets TripItems rows from different item types share one table.
            newTripItems.setTripItemType(ItemType.COACH.toString());

            // The upload starts only after both local rows exist, so the success handler has rows
            // to mark synced.
            tripId = app.getDbService().insertOrReplaceTripItems(newTripItems);
            if (tripId != -1) {
                uploadNewCoach(formCoach);
            }
            Log.i("SetupTripItemCoach", "json modelTripItems : " + gson.toJson(newTripItems));
        }
    }

    /**
     * Posts a coach that has no server id yet. On success it writes the returned id, duration and
     * sync flag to the coach and its TripItems row, starts sync and returns to the trip item list.
     * It is called by createNewCoach and by updateExistingCoach when the edited coach has an empty
     * server id.
     */
    private void uploadNewCoach(TripItemCoach coach) {
        TripsData trip = null;
        try {
            // Any exception from uniqueOrThrow, such as no match, is swallowed, and the list query
            // below tries the same server id again.
            trip = daoSession.getTripsDataDao().queryBuilder()
                    .where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId()))
                    .limit(1).uniqueOrThrow();
        } catch (Exception e) {
        }
        if (trip == null) {
            String serverId = AppPrefs.getServerId();
            if (serverId != null) {
                List<TripsData> tripsData = daoSession.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Id_server.eq(serverId)).list();
                if (tripsData != null && tripsData.size() > 0) {
                    // When the list query returns rows, the last one is used.
                    trip = tripsData.get(tripsData.size() - 1);
                }
            }
        }
        // With no trip row, or a trip that has no server id yet, nothing is posted and the coach
        // keeps its local state with sync false.
        if (trip == null)
            return;
        String serverId = trip.getId_server();
        if (serverId.isEmpty())
            return;

        // The base progress dialog is shown here and handed to the callback. The success handler
        // dismisses it first.
        showProgressDialog(this);
        PostServerTripItemCoach request = new PostServerTripItemCoach(coach);
        BaseRetrofitCallback<TripItemCoachResponse> coachCallback = new BaseRetrofitCallback<TripItemCoachResponse>(this, app, progressDialog) {

            @Override
            protected void onRequestSuccess(TripItemCoachResponse response) {
                dismissProgressDialog(PageTripSetupCoach.this);
                // A newly created local coach has an empty server id, so this lookup by the
                // returned id finds a row only if one already carries that id. Otherwise the else
                // branch updates formCoach instead.
                TripItemCoach temp = daoSession.getTripItemCoachDao().queryBuilder()
                        .where(TripItemCoachDao.Properties.Id_server.eq(response.data.id))
                        .limit(1).unique();
                if (temp != null) {
                    temp.setDuration(response.data.duration);
                    temp.setId_server(response.data.id);
                    temp.setSync(true);
                    daoSession.getTripItemCoachDao().update(temp);
                } else {
                    // formCoach is the object passed to insertOrReplaceTripItemCoach in
                    // createNewCoach. Setting the server id here connects it to the server item.
                    formCoach.setDuration(response.data.duration);
                    formCoach.setId_server(response.data.id);
                    formCoach.setSync(true);
                    daoSession.getTripItemCoachDao().update(formCoach);
                }

                //Update Trip items
                TripItems tempTrip = daoSession.getTripItemsDao().queryBuilder()
                        .where(TripItemsDao.Properties.Id_server.eq(response.data.id))
                        .limit(1).unique();
                if (tempTrip != null) {
                    tempTrip.setId_server(response.data.id);
                    tempTrip.setSync(true);
                    daoSession.getTripItemsDao().update(tempTrip);
                } else {
                    // Uses newTripItems when createNewCoach set it. Otherwise it looks the row up
                    // by the coach's mobile id, which covers coaches saved earlier and uploaded
                    // from the edit path.
                    TripItems items = newTripItems != null ? newTripItems
                            : daoSession.getTripItemsDao().queryBuilder()
                            .where(TripItemsDao.Properties.Mobile_id.eq(coach.getMobile_id()))
                            .limit(1).unique();
                    if (items != null) {
                        items.setId_server(response.data.id);
                        items.setSync(true);
                        daoSession.getTripItemsDao().update(items);
                    }
                }

                // Sync starts only after both local rows carry the server id, so a later sync
                // works with the server's id.
                SyncManager.startSync(getApplicationContext(), app);
                LogUtil.debug("Connection Success " + response.data.toString());
                // Unlike the edit path, creation returns to the trip item list only after the
                // server confirms the item.
                startActivity(new Intent(getApplicationContext(),
                        PageTripItemList.class).putExtra("tripId", AppPrefs.getTripId()));
                finish();
            }

            @Override
            protected void onRequestFinished() {

            }
        };
        String primary = AppPrefs.getPrimaryProfile().getIdServer();
        // A create request, so no coach id appears in the call: only the content type, profile id
        // and trip server id, plus the coach body.
        networkService.postTripItemCoach("application/json", primary, serverId, request)
                .subscribeOn(RxSchedulers.background())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(coachCallback);
    }

    /**
     * Fills the form from a stored coach. It is called from onCreate and again from the first
     * onResume.
     * formCoach becomes the same object as the item passed in, so watcher edits land on it
     * directly.
     */
    private void populateForm(TripItemCoach item) {
        // The coach passed in is kept as both originalCoach and formCoach.
        originalCoach = item;
        formCoach = item;

        // populate form
        txtArrStation.setText(item.getCoach_arrival_station());
        txtBookingVia.setText(item.getBooking_via());
        txtContactNum.setText(item.getBooking_contact());
        txtDepStation.setText(item.getCoach_depature_station());
        // A null or empty stored passenger is shown as StringUtil.getFullName(), the same default
        // resetFormCoach uses.
        txtPassenger.setText((item.getCoach_passenger() != null
                && !item.getCoach_passenger().equals("")) ?
                item.getCoach_passenger() : StringUtil.getFullName());
        txtSeat.setText(item.getCoach_seat());
        // All three decrypt calls share one try block. If one throws, the fields after it keep
        // their earlier text.
        try {
            txtReferences.setText(Crypto.decrypt(item.getBooking_reference()));
            txtTicketNo.setText(Crypto.decrypt(item.getCoach_ticketno()));
            txtReservationNo.setText(Crypto.decrypt(item.getCoach_confirmation()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        txtTotalCost.setText(item.getBooking_ttl_cost());
        txtVehicle.setText(item.getCoach_vehicle());
        txtWebsite.setText(item.getBooking_website());

        // Restores the coordinate pairs the save methods read back: arrival into the second pair
        // and departure into the first.
        secondLongitude = item.getCoach_arrival_station_long();
        secondLatitude = item.getCoach_arrival_station_lat();
        latitude = item.getCoach_depature_station_lat();
        longitude = item.getCoach_depature_station_long();

        /*
          Populate spinner
         */
        String pymntLocalized = item.getBooking_payment();
        // The stored value is the English payment item. findLocalizedIndexOrDefault maps it to a
        // position in the localized array shown by the spinner.
        spnPayment.setSelection(FileUtils.findLocalizedIndexOrDefault(getApplicationContext(), R.array.payment,
                pymntLocalized));
        // Dates are shown by formatting the Date fields, not the int fields, in the same short
        // format the date pickers write and parseShortDate reads.
        txtDepDate.setText(DateUtil.formatWithFormat(DateUtil.createShortDateFormat(),
                item.getCoach_depature_date_new().getTime()));
        txtArrDate.setText(DateUtil.formatWithFormat(DateUtil.createShortDateFormat(),
                item.getCoach_arrival_date_new().getTime()));
        // Each country spinner gets a list built around the stored country, capitalized the way
        // the place callbacks capitalize, so the stored name can be selected. A null or empty
        // country is passed as an empty string.
        setupDepartureCountryAdapter(item.getCoach_depature_country() != null
                && !item.getCoach_depature_country().equals("") ?
                FileUtils.capitalizeWords(item.getCoach_depature_country()) : "");
        setupArrivalCountryAdapter(item.getCoach_arrival_country() != null
                && !item.getCoach_arrival_country().equals("") ?
                FileUtils.capitalizeWords(item.getCoach_arrival_country()) : "");
        txtDepartureCity.setText(item.getCoach_depature_city());
        txtArrivalCity.setText(item.getCoach_arrival_city());
        txtOperator.setText(item.getCoach_operator());
        txtCoachNo.setText(item.getCoach_no());
        txtTravelClass.setText(item.getCoach_travel_class());
        // Times are shown through DateUtil.formatTime from the Date fields. Both save methods
        // later read them back with DateUtil.parseTime.
        txtDepTime.setText(DateUtil.formatTime(item.getCoach_depature_time_new().getTime()));
        txtArrTime.setText(DateUtil.formatTime(item.getCoach_arrival_time_new().getTime()));
    }

    /**
     * Checks the nine required fields in form order and stops at the first empty one. It marks
     * that field with an error icon and scrolls, so one save attempt shows at most one error.
     */
    private boolean validateForm() {
        final String mustNotEmpty = getResources().getString(R.string.cantempty);
        // The warning icon gets explicit bounds, because TextView.setError with a drawable draws
        // it with bounds already set. The box runs from 5 to 40 horizontally and from 0 to 36
        // vertically.
        final Drawable alert = getResources().getDrawable(R.drawable.icon_alert_warning);
        alert.setBounds(5, 0, 40, 36);
        // Operator comes first, then line number, passenger, departure station, date and time, and
        // finally arrival station, date and time.
        if (txtOperator.getText().toString().isEmpty()) {
            txtOperator.setError(mustNotEmpty, alert);
            // Every check passes the same argument to scrollViewTo, whichever field failed.
            AppUtils.scrollViewTo(scrollView, 1);
            return false;
        }

        if (txtCoachNo.getText().toString().isEmpty()) {
            txtCoachNo.setError(mustNotEmpty, alert);
            AppUtils.scrollViewTo(scrollView, 1);
            return false;
        }
        if (txtPassenger.getText().toString().isEmpty()) {
            txtPassenger.setError(mustNotEmpty, alert);
            AppUtils.scrollViewTo(scrollView, 1);
            return false;
        }
        if (txtDepStation.getText().toString().isEmpty()) {
            txtDepStation.setError(mustNotEmpty, alert);
            AppUtils.scrollViewTo(scrollView, 1);
            return false;
        }
        if (txtDepDate.getText().toString().isEmpty()) {
            txtDepDate.setError(mustNotEmpty, alert);
            AppUtils.scrollViewTo(scrollView, 1);
            return false;
        }
        if (txtDepTime.getText().toString().isEmpty()) {
            txtDepTime.setError(mustNotEmpty, alert);
            AppUtils.scrollViewTo(scrollView, 1);
            return false;
        }
        if (txtArrStation.getText().toString().isEmpty()) {
            txtArrStation.setError(mustNotEmpty, alert);
            AppUtils.scrollViewTo(scrollView, 1);
            return false;
        }
        if (txtArrDate.getText().toString().isEmpty()) {
            txtArrDate.setError(mustNotEmpty, alert);
            AppUtils.scrollViewTo(scrollView, 1);
            return false;
        }
        if (txtArrTime.getText().toString().isEmpty()) {
            txtArrTime.setError(mustNotEmpty, alert);
            AppUtils.scrollViewTo(scrollView, 1);
            return false;
        }
        // Country, city, booking, cost, seat and class fields are optional and never block saving.
        return true;
    }

    /**
     * Row tap handlers pass focus to the field inside, so the whole row acts as the touch target
     * for that field.
     */
    @OnClick(R.id.stpTripCoach_lyPassenger)
    public void focusPassenger() {
        txtPassenger.requestFocus();
    }

    /**
     * Opens the payment dropdown as if the spinner itself had been tapped.
     */
    @OnClick(R.id.stpTripCoach_lyPayment)
    public void openPaymentSpinner() {
        spnPayment.performClick();
    }

    @OnClick(R.id.stpTripCoach_lyReference)
    public void focusReference() {
        txtReferences.requestFocus();
    }

    @OnClick(R.id.stpTripCoach_lySeat)
    public void focusSeat() {
        txtSeat.requestFocus();
    }

    @OnClick(R.id.stpTripCoach_lyTicketNo)
    public void focusTicketNo() {
        txtTicketNo.requestFocus();
    }

    @OnClick(R.id.stpTripCoach_lyTotalCost)
    public void focusTotalCost() {
        txtTotalCost.requestFocus();
    }

    @OnClick(R.id.stpTripCoach_lyVehicle)

    public void focusVehicle() {
        txtVehicle.requestFocus();
    }

    @OnClick(R.id.stpTripCoach_lyWebsite)
    public void focusWebsite() {
        txtWebsite.requestFocus();
    }

    @OnClick(R.id.stpTripCoach_lyDepartureCity)
    public void focusDepartureCity() {
        txtDepartureCity.requestFocus();
    }

    /**
     * Opens the searchable departure country list from anywhere on its row.
     */
    @OnClick(R.id.stpTripCoach_lyDepartureCountry)
    public void openDepartureCountrySpinner() {
        spinnerDepartureCountry.performClick();
    }

    @OnClick(R.id.stpTripCoach_lyArrStation)
    public void focusArrivalStation() {
        txtArrStation.requestFocus();
    }

    @OnClick(R.id.stpTripCoach_lyArrivalCity)
    public void focusArrivalCity() {
        txtArrivalCity.requestFocus();
    }

    /**
     * Opens the searchable arrival country list from anywhere on its row.
     */
    @OnClick(R.id.stpTripCoach_lyArrivalCountry)
    public void openArrivalCountrySpinner() {
        spinnerArrivalCountry.performClick();
    }

    @OnClick(R.id.stpTripCoach_lyBookingVia)
    public void focusBookingVia() {
        txtBookingVia.requestFocus();
    }

    @OnClick(R.id.stpTripCoach_lyLineVehicleNR)
    public void focusCoachNo() {
        txtCoachNo.requestFocus();
    }

    @OnClick(R.id.stpTripCoach_lyContactNum)
    public void focusContactNum() {
        txtContactNum.requestFocus();
    }

    /**
     * Reveals the optional rows and the advanced section and hides its own button. Nothing in this
     * class hides them again.
     */
    @OnClick(R.id.stpTripCoach_btnAddMoreFields)
    public void addMoreFields() //show more fields
    {
        btnAddMoreFields.setVisibility(View.GONE);
        lyReservationNo.setVisibility(View.VISIBLE);
        lyTravelClass.setVisibility(View.VISIBLE);
        lyDepartureCity.setVisibility(View.VISIBLE);
        lyDepartureCountry.setVisibility(View.VISIBLE);
        lyArrivalCity.setVisibility(View.VISIBLE);
        lyArrivalCountry.setVisibility(View.VISIBLE);
        lySeat.setVisibility(View.VISIBLE);
        sectionAdvanced.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the arrival date picker. Choosing a date writes it into the field and formCoach, then
     * opens the arrival time picker.
     */
    @OnClick(R.id.stpTripCoach_lyArrDate)
    public void arrivalDateClicked() {
        // The starting day comes from the current calendar passed through applyStartTime, then
        // through applyStartDateFromText for the departure text and then for the arrival text. The
        // arrival field is applied last.
        Calendar currentDate = applyStartTime(Calendar.getInstance());
        currentDate = applyStartDateFromText(txtDepDate, currentDate);
        currentDate = applyStartDateFromText(txtArrDate, currentDate);
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                // Starts from now and overwrites only year, month and day. The stored value is
                // parsed back from the formatted text, so formCoach holds exactly what the field
                // shows.
                Calendar cal = Calendar.getInstance(); // creates calendar
                cal.set(year, monthOfYear, dayOfMonth); // sets calendar to arrival date selected
                String formattedDate = DateUtil.createShortDateFormat().format(cal.getTime());
                txtArrDate.setText(formattedDate);
                formCoach.setCoach_arrival_date((int) DateUtil.parseShortDate(txtArrDate.getText().toString()));
                formCoach.setCoach_arrival_date_new(new Date(
                        DateUtil.parseShortDate(txtArrDate.getText().toString())));
                // A click on the arrival time field runs the listener set in
                // setupArrivalListeners, which opens the arrival time picker right after the date
                // is chosen.
                txtArrTime.performClick();
            }
        }, currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH), currentDate.get(Calendar.DAY_OF_MONTH));
        // The picker follows the app's dark mode setting, and both buttons use the same color.
        datePickerDialog.setThemeDark(AppPrefs.getDarkmode());
        datePickerDialog.setOkColor(getResources().getColor(R.color.black_dark_mode));
        datePickerDialog.setCancelColor(getResources().getColor(R.color.black_dark_mode));
        datePickerDialog.show(getSupportFragmentManager(), "stp");
    }

    /**
     * Opens the arrival time picker in the user's 12 or 24 hour setting. The chosen time is
     * written as text and parsed back into formCoach, then focus moves to the vehicle field.
     */
    @OnClick(R.id.stpTripCoach_lyArrTime)
    public void arrivalTimeClicked() {
        Calendar currentTime = Calendar.getInstance();
        // Passes hour 10 and minute 0 to applyTimeOrDefault together with the arrival time field.
        // The departure picker passes 9 and 0.
        currentTime = applyTimeOrDefault(txtArrTime, currentTime, 10, 0);
        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                boolean is24hours = AppPrefs.getDefTimeFormatIs24();
                Calendar cal = Calendar.getInstance(); // creates calendar
                // Only hour and minute are read from this calendar. The year, month and day of 0
                // are never used.
                cal.set(0, 0, 0, hourOfDay, minute);
                if (is24hours) {
                    // 24-hour text is zero-padded, for example 9:05 becomes "09:05".
                    String formattedTime = String.format("%02d:%02d", cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));
                    txtArrTime.setText(formattedTime);
                } else {
                    // In 12-hour mode Calendar.HOUR runs 0 to 11, and hour 0 is written as 12.
                    // For example, 14:05 becomes "02:05 PM" and 12:15 becomes "12:15 PM".
                    String timeFormat = (cal.get(Calendar.AM_PM) == 0) ? " AM" : " PM";
                    String formattedTime = String.format("%02d:%02d", cal.get(Calendar.HOUR) == 0 ? 12 : cal.get(Calendar.HOUR), cal.get(Calendar.MINUTE)) + timeFormat;
                    txtArrTime.setText(formattedTime);
                }
                // Parsed back from the text just written, so both the 24-hour form and the AM/PM
                // form go through DateUtil.parseTime.
                formCoach.setCoach_arrival_time((int) DateUtil.parseTime(txtArrTime.getText().toString()));
                formCoach.setCoach_arrival_time_new(new Date(
                        DateUtil.parseTime(txtArrTime.getText().toString())));
                // Moves on to the vehicle field with the keyboard open. This is the last step of
                // the arrival sequence.
                txtVehicle.requestFocus();
                AppUtils.focusAndShowKeyboard(txtVehicle, getApplicationContext());
            }
        }, currentTime.get(Calendar.HOUR_OF_DAY), currentTime.get(Calendar.MINUTE), AppPrefs.getDefTimeFormatIs24());
        timePickerDialog.setThemeDark(AppPrefs.getDarkmode());
        timePickerDialog.setOkColor(getResources().getColor(R.color.black_dark_mode));
        timePickerDialog.setCancelColor(getResources().getColor(R.color.black_dark_mode));
        timePickerDialog.show(getSupportFragmentManager(), "setup");
    }

    /**
     * The toolbar back and cancel buttons both go through onBackPressed, so unsaved changes raise
     * the discard prompt.
     */
    @OnClick(R.id.tbToolbar_btnBack)
    public void backPress() {
        onBackPressed();
    }

    @OnClick(R.id.stpTripCoach_btnCancel)
    public void cancelClicked() {
        onBackPressed();
    }

    /**
     * Asks for confirmation and then deletes the coach being edited. This needs a network, because
     * local rows are removed only after the server confirms.
     */
    @OnClick(R.id.stpTripCoach_btnDelete)
    public void deleteThisItemClicked() {
        if (AppUtils.isNetworkAvailable(getApplicationContext())) {
            LoadingDialog dialog = new LoadingDialog(this, 3);
            dialog.setTitleText(getString(R.string.are_you_sure)).
                    setConfirmText(getString(R.string.yes)).setCancelText(getString(R.string.cancel)).
                    showCancelButton(true).
                    setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            // The confirmation is cancelled before the request starts, and
                            // deleteCoach opens its own progress dialog.
                            dialog.cancel();
                            // The trip is looked up by the stored server id. If no row matches,
                            // nothing is deleted and the dialog is already closed.
                            TripsData trip = daoSession.getTripsDataDao().queryBuilder()
                                    .where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId()))
                                    .limit(1).unique();
                            if (trip != null) {
                                deleteCoach(editCoach, trip);
                            }
                        }
                    }).show();
        } else {
            showErrorDialog(this, getString(R.string.alert_error_offline_content_trip));
        }
    }

    /**
     * Opens the departure date picker. Choosing a date writes it into the field and formCoach,
     * then opens the departure time picker.
     */
    @OnClick(R.id.stpTripCoach_lyDepDate)
    public void departureDateClicked() {
        // Only the departure text is applied here. The arrival picker also takes the departure
        // date into account.
        Calendar currentDate = applyStartTime(Calendar.getInstance());
        currentDate = applyStartDateFromText(txtDepDate, currentDate);
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                Calendar cal = Calendar.getInstance(); // creates calendar
                cal.set(year, monthOfYear, dayOfMonth); // sets calendar to departure date selected
                String formattedDate = DateUtil.createShortDateFormat().format(cal.getTime());
                txtDepDate.setText(formattedDate);
                formCoach.setCoach_depature_date((int) DateUtil.parseShortDate(txtDepDate.getText().toString()));
                formCoach.setCoach_depature_date_new(new Date(
                        DateUtil.parseShortDate(txtDepDate.getText().toString())));
                // Opens the departure time picker through the click listener set in
                // setupDepartureListeners.
                txtDepTime.performClick();
            }
        }, currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH), currentDate.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setThemeDark(AppPrefs.getDarkmode());
        datePickerDialog.setOkColor(getResources().getColor(R.color.black_dark_mode));
        datePickerDialog.setCancelColor(getResources().getColor(R.color.black_dark_mode));
        datePickerDialog.show(getSupportFragmentManager(), "stp");
    }

    /**
     * Opens the departure time picker. The chosen time is written as text, parsed back into
     * formCoach, and then focus moves to the arrival station.
     */
    @OnClick(R.id.stpTripCoach_lyDepTime)
    public void departureTimeClicked() {
        Calendar currentTime = Calendar.getInstance();
        currentTime = applyTimeOrDefault(txtDepTime, currentTime, 9, 0);
        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                boolean is24hours = AppPrefs.getDefTimeFormatIs24();
                Calendar cal = Calendar.getInstance(); // creates calendar
                cal.set(0, 0, 0, hourOfDay, minute);
                if (is24hours) {
                    String formattedTime = String.format("%02d:%02d", cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));
                    txtDepTime.setText(formattedTime);
                } else {
                    // For example, 00:30 gives Calendar.HOUR 0 and AM_PM 0, written as "12:30 AM",
                    // and 23:45 is written as "11:45 PM".
                    String timeFormat = (cal.get(Calendar.AM_PM) == 0) ? " AM" : " PM";
                    String formattedTime = String.format("%02d:%02d", cal.get(Calendar.HOUR) == 0 ? 12 : cal.get(Calendar.HOUR), cal.get(Calendar.MINUTE)) + timeFormat;
                    txtDepTime.setText(formattedTime);
                }
                formCoach.setCoach_depature_time((int) DateUtil.parseTime(txtDepTime.getText().toString()));
                formCoach.setCoach_depature_time_new(new Date(
                        DateUtil.parseTime(txtDepTime.getText().toString())));
                // Focus moves to the arrival station with the keyboard open, so picking a place
                // there leads to the arrival date picker.
                txtArrStation.requestFocus();
                AppUtils.focusAndShowKeyboard(txtArrStation, getApplicationContext());
            }
        }, currentTime.get(Calendar.HOUR_OF_DAY), currentTime.get(Calendar.MINUTE), AppPrefs.getDefTimeFormatIs24());
        timePickerDialog.setThemeDark(AppPrefs.getDarkmode());
        timePickerDialog.setOkColor(getResources().getColor(R.color.black_dark_mode));
        timePickerDialog.setCancelColor(getResources().getColor(R.color.black_dark_mode));
        timePickerDialog.show(getSupportFragmentManager(), "setup");
    }

    /**
     * Rebuilds the arrival country list around centerCountry and selects that country, so a
     * country from a chosen place or the stored coach can be shown.
     */
    void setupArrivalCountryAdapter(String centerCountry) {
        spinnerArrivalCountry.setAdapter(null);
        arrivalCountryAdapter = new TBSearchableAdapter<String>(this,
                R.layout.spinner_white_background_black_text,
                FileUtils.prependEmpty(FileUtils.getCountryNamesWithInput(centerCountry))) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // Dropdown rows reuse getView, so they have the closed spinner's layout. They are
                // then recolored and padded, 25dp on the left and 10dp at top and bottom.
                View v = super.getView(position, convertView, parent);
                TextView tv = v.findViewById(android.R.id.text1);
                tv.setTextColor(getResources().getColor(R.color.trip_card_text_color_edit_text));
                tv.setPadding(AppUtils.dp25ToPx(getApplicationContext()), AppUtils.dp10ToPx(getApplicationContext()),
                        0, AppUtils.dp10ToPx(getApplicationContext()));
                return v;
            }
        };
        arrivalCountryAdapter.notifyDataSetChanged();
        spinnerArrivalCountry.setAdapter(arrivalCountryAdapter);
        // The list is built a second time for the index lookup, and it has to match the adapter's
        // order for the selection to be correct. A null or empty country looks up an empty string.
        spinnerArrivalCountry.setSelection(StringUtil.indexOfIgnoreCase(FileUtils.prependEmpty(
                FileUtils.getCountryNamesWithInput(centerCountry)),
                centerCountry != null && !centerCountry.equals("") ?
                        FileUtils.capitalizeWords(centerCountry) : "")
        );
    }

    /**
     * Works like setupArrivalCountryAdapter, but for the departure spinner and
     * departureCountryAdapter.
     */
    void setupDepartureCountryAdapter(String centerCountry) {
        spinnerDepartureCountry.setAdapter(null);
        departureCountryAdapter = new TBSearchableAdapter<String>(this,
                R.layout.spinner_white_background_black_text,
                FileUtils.prependEmpty(FileUtils.getCountryNamesWithInput(centerCountry))) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                TextView tv = v.findViewById(android.R.id.text1);
                tv.setTextColor(getResources().getColor(R.color.trip_card_text_color_edit_text));
                tv.setPadding(AppUtils.dp25ToPx(getApplicationContext()), AppUtils.dp10ToPx(getApplicationContext()),
                        0, AppUtils.dp10ToPx(getApplicationContext()));
                return v;
            }
        };
        departureCountryAdapter.notifyDataSetChanged();
        spinnerDepartureCountry.setAdapter(departureCountryAdapter);
        spinnerDepartureCountry.setSelection(StringUtil.indexOfIgnoreCase(
                FileUtils.prependEmpty(FileUtils.getCountryNamesWithInput(centerCountry)),
                centerCountry != null && !centerCountry.equals("") ?
                        FileUtils.capitalizeWords(centerCountry) : ""));
    }

    /**
     * Installs the payment list and full country lists, links the station autocompletes to the
     * base place adapters, and turns off typing in the four date and time fields.
     */
    void setupSpinnerAdapters() {
        paymentAdapter = new ArrayAdapter<String>(this,
                R.layout.spinner_white_background_black_text,
                getResources().getStringArray(R.array.payment)) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // The same dropdown styling as the country adapters: closed-view layout, edit text
                // color, 25dp left padding and 10dp vertical padding.
                View v = super.getView(position, convertView, parent);
                TextView tv = v.findViewById(android.R.id.text1);
                tv.setTextColor(getResources().getColor(R.color.trip_card_text_color_edit_text));
                tv.setPadding(AppUtils.dp25ToPx(getApplicationContext()), AppUtils.dp10ToPx(getApplicationContext()),
                        0, AppUtils.dp10ToPx(getApplicationContext()));
                return v;
            }
        };
        // These full-list country adapters replace any adapters populateForm set earlier in
        // onCreate. The first onResume calls populateForm again and rebuilds them around the
        // stored countries.
        departureCountryAdapter = new TBSearchableAdapter<String>(this,
                R.layout.spinner_white_background_black_text,
                FileUtils.prependEmpty(FileUtils.getCountryNames())) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                TextView tv = v.findViewById(android.R.id.text1);
                tv.setTextColor(getResources().getColor(R.color.trip_card_text_color_edit_text));
                tv.setPadding(AppUtils.dp25ToPx(getApplicationContext()), AppUtils.dp10ToPx(getApplicationContext()),
                        0, AppUtils.dp10ToPx(getApplicationContext()));
                return v;
            }
        };
        arrivalCountryAdapter = new TBSearchableAdapter<String>(this,
                R.layout.spinner_white_background_black_text,
                FileUtils.prependEmpty(FileUtils.getCountryNames())) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                TextView tv = v.findViewById(android.R.id.text1);
                tv.setTextColor(getResources().getColor(R.color.trip_card_text_color_edit_text));
                tv.setPadding(AppUtils.dp25ToPx(getApplicationContext()), AppUtils.dp10ToPx(getApplicationContext()),
                        0, AppUtils.dp10ToPx(getApplicationContext()));
                return v;
            }
        };

        spinnerDepartureCountry.setAdapter(departureCountryAdapter);
        spinnerDepartureCountry.setTitle(getString(R.string.choose_country));
        spinnerArrivalCountry.setAdapter(arrivalCountryAdapter);
        spinnerArrivalCountry.setTitle(getString(R.string.choose_country));
        spnPayment.setAdapter(paymentAdapter);
        // Departure station suggestions use allPlacesAdapter and arrival ones use
        // secondaryAllPlacesAdapter, matching the primary and secondary place callbacks set in the
        // listener methods.
        txtDepStation.setAdapter(allPlacesAdapter);
        txtArrStation.setAdapter(secondaryAllPlacesAdapter);
        // TYPE_NULL keeps the soft keyboard from editing these fields. Their text comes only from
        // the pickers or from populateForm.
        txtDepDate.setInputType(InputType.TYPE_NULL);
        txtDepTime.setInputType(InputType.TYPE_NULL);
        txtArrDate.setInputType(InputType.TYPE_NULL);
        txtArrTime.setInputType(InputType.TYPE_NULL);
    }

    /**
     * Wires the arrival side: place choice, station and city suggestions, country selection, the
     * city watcher, the date and time field clicks, and the Next key on the city field.
     */
    void setupArrivalListeners() {
        // Runs when an arrival place is chosen. It fills country, city and station, and on the
        // first choice only opens the arrival date picker.
        setSecondaryCallback(new PlaceSelectionListener() {
            @Override
            public void onPlaceChosen(String name, String placeId, String suburb, String country, String caCode, String countryCode) {
                // The country is capitalized to match list entries. A null or empty country looks
                // up an empty string.
                spinnerArrivalCountry.setSelection(StringUtil.indexOfAdapterItem(arrivalCountryAdapter,
                        country != null && !country.equals("") ?
                                FileUtils.capitalizeWords(country) : ""));
                txtArrivalCity.setText(suburb);
                txtArrStation.setText(name);
                lyArrStation.requestFocus();
                spinnerArrivalCountry.requestFocus();
                // Index 0 is the empty entry added to the list. When a non-empty country lands
                // there, the list is rebuilt around that country, and the city is set again after
                // the rebuild.
                if (StringUtil.indexOfAdapterItem(
                        arrivalCountryAdapter, country != null && !country.equals("") ?
                                FileUtils.capitalizeWords(country) : "")
                        == 0 && country != null && !country.equals("")) {
                    setupArrivalCountryAdapter(country);
                    txtArrivalCity.setText(suburb);
                    spinnerArrivalCountry.requestFocus();
                }
                if (firstArrivalDatePending) {
                    txtArrDate.performClick();
                    firstArrivalDatePending = false;
                }
            }
        });

        // The station and city autocompletes use click listeners from the base class: fifth and
        // sixth for arrival, fourth and third for departure.
        txtArrStation.setOnItemClickListener(fifthPlaceItemClickListener);
        txtArrivalCity.setOnItemClickListener(sixthPlaceItemClickListener);
        // Every country selection, including the one reported when the adapter is first laid out,
        // replaces the city suggestions with cities-only places results for that country's code.
        // It also copies the country into formCoach.
        spinnerArrivalCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
                secondaryCitiesAdapter = new PlacesAutoCompleteAdapter(PageTripSetupCoach.this,
                        TypeFilter.CITIES, AppUtils.getCountryCode(daoSession,
                        spinnerArrivalCountry.getSelectedItem().toString()));
                txtArrivalCity.setOnItemClickListener(sixthPlaceItemClickListener); //Register the listener
                txtArrivalCity.setAdapter(secondaryCitiesAdapter);
                spinnerArrivalCountry.requestFocus();
                formCoach.setCoach_arrival_country(spinnerArrivalCountry.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Keeps formCoach's arrival city equal to the field, including text set by place callbacks
        // and populateForm, so the back-press check sees the change.
        txtArrivalCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                formCoach.setCoach_arrival_city(txtArrivalCity.getText().toString());
            }
        });

        // The arrival place callback calls performClick on this field, and this listener turns
        // that click into the date picker.
        txtArrDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                arrivalDateClicked();
            }
        });

        // The arrival date picker calls performClick on this field, so this listener opens the
        // time picker that follows the date.
        txtArrTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                arrivalTimeClicked();
            }
        });

        // The keyboard's Next action on the city field opens the country list and consumes the
        // event. Any other action returns false and keeps its default handling.
        txtArrivalCity.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if(i== EditorInfo.IME_ACTION_NEXT){
                    spinnerArrivalCountry.performClick();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP brings an existing home screen forward and closes activities above
     * it. This leaves without the discard prompt.
     */
    @OnClick(R.id.tbToolbar_btnHome)
    public void homeLogoPress() {
        analytics.logClickHomeButton();
        startActivity(new Intent(getApplicationContext(), PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * Builds a blank coach with empty strings, epoch-zero dates, zero times and coordinates, sync
     * false and the user's full name as passenger. In create mode its JSON becomes the onCreate
     * baseline, so only real edits count as changes.
     */
    void resetFormCoach() {
        formCoach = new TripItemCoach();
        formCoach.setCoach_carrier("");
        formCoach.setCoach_passenger(StringUtil.getFullName());
        formCoach.setCoach_depature_station("");
        formCoach.setCoach_depature_date(0);
        formCoach.setCoach_depature_date_new(new Date(0L));
        formCoach.setCoach_depature_time(0);
        formCoach.setCoach_depature_time_new(new Date(0L));
        formCoach.setCoach_arrival_station("");
        formCoach.setCoach_arrival_date(0);
        formCoach.setCoach_arrival_date_new(new Date(0L));
        formCoach.setCoach_arrival_time(0);
        formCoach.setCoach_arrival_time_new(new Date(0L));
        formCoach.setCoach_vehicle("");
        formCoach.setCoach_ticketno("");
        formCoach.setCoach_seat("");
        formCoach.setCoach_depature_city("");
        formCoach.setCoach_depature_country("");
        formCoach.setCoach_arrival_city("");
        formCoach.setCoach_arrival_country("");
        formCoach.setBooking_via("");
        formCoach.setBooking_website("");
        formCoach.setBooking_reference("");
        formCoach.setBooking_contact("");
        formCoach.setBooking_payment("");
        formCoach.setBooking_ttl_cost("");
        formCoach.setCoach_arrival_station_lat(0.0);
        formCoach.setCoach_arrival_station_long(0.0);
        formCoach.setCoach_depature_station_lat(0.0);
        formCoach.setCoach_depature_station_long(0.0);
        formCoach.setSync(false);
        formCoach.setId_server("");
        formCoach.setMobile_id("");
        formCoach.setIs_map_valid(false);
        formCoach.setCoach_operator("");
        formCoach.setCoach_no("");
        formCoach.setCoach_confirmation("");
        formCoach.setCoach_travel_class("");
    }

    /**
     * Wires the departure side the same way as setupArrivalListeners, using the primary place
     * callback, the departure widgets and departureCountryAdapter.
     */
    void setupDepartureListeners() {
        // Runs when a departure place is chosen. It fills country, city and station, and on the
        // first choice only opens the departure date picker.
        setPrimaryCallback(new PlaceSelectionListener() {
            @Override
            public void onPlaceChosen(String name, String placeId, String suburb, String country, String caCode, String countryCode) {
                spinnerDepartureCountry.setSelection(StringUtil.indexOfAdapterItem(departureCountryAdapter,
                        country != null && !country.equals("") ?
                                FileUtils.capitalizeWords(country) : ""));
                txtDepartureCity.setText(suburb);
                txtDepStation.setText(name);
                lyDepStation.requestFocus();
                spinnerDepartureCountry.requestFocus();
                // A non-empty country that resolves to index 0, the empty entry, is not in the
                // current list, so the list is rebuilt around it and the city is set again.
                if (StringUtil.indexOfAdapterItem(departureCountryAdapter,
                        country != null && !country.equals("") ? FileUtils.capitalizeWords(country) : "")
                        == 0 && country != null && !country.equals("")) {
                    setupDepartureCountryAdapter(country);
                    txtDepartureCity.setText(suburb);
                    spinnerDepartureCountry.requestFocus();
                }
                if (firstDepartureDatePending) {
                    txtDepDate.performClick();
                    firstDepartureDatePending = false;
                }
            }
        });

        txtDepStation.setOnItemClickListener(fourthPlaceItemClickListener);
        txtDepartureCity.setOnItemClickListener(thirdPlaceItemClickListener);
        // Every departure country selection replaces the city suggestions with cities-only places
        // results for that country's code and records the country in formCoach.
        spinnerDepartureCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
                citiesAdapter = new PlacesAutoCompleteAdapter(PageTripSetupCoach.this,
                        TypeFilter.CITIES, AppUtils.getCountryCode(daoSession,
                        spinnerDepartureCountry.getSelectedItem().toString()));
                txtDepartureCity.setOnItemClickListener(thirdPlaceItemClickListener); //Register the listener
                txtDepartureCity.setAdapter(citiesAdapter);
                spinnerDepartureCountry.requestFocus();
                formCoach.setCoach_depature_country(spinnerDepartureCountry.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Copies every departure city change into formCoach for the back-press comparison.
        txtDepartureCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                formCoach.setCoach_depature_city(txtDepartureCity.getText().toString());
            }
        });

        txtDepDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                departureDateClicked();
            }
        });

        // The departure date picker calls performClick on this field, so this listener opens the
        // departure time picker.
        txtDepTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                departureTimeClicked();
            }
        });

        // The keyboard's Next action on the departure city field opens the country list and
        // consumes the event.
        txtDepartureCity.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if(i== EditorInfo.IME_ACTION_NEXT){
                    spinnerDepartureCountry.performClick();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Copies each text field into formCoach after every change, so onBackPressed's JSON comparison
     * sees unsaved edits. The save methods still read the widgets directly.
     */
    void setupTextWatchers() {
        txtOperator.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                formCoach.setCoach_operator(txtOperator.getText().toString());
            }
        });
        txtCoachNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                formCoach.setCoach_no(txtCoachNo.getText().toString());
            }
        });
        txtPassenger.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("model+1=: ", String.valueOf(formCoach != null));
                Log.e("txtPassenger.getText().toString(): ", txtPassenger.getText().toString());
                // This is the one watcher that checks formCoach for null before writing.
                if (formCoach != null)
                    formCoach.setCoach_passenger(txtPassenger.getText().toString());
            }
        });
        txtDepStation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                formCoach.setCoach_depature_station(txtDepStation.getText().toString());
            }
        });
        txtArrStation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                formCoach.setCoach_arrival_station(txtArrStation.getText().toString());
            }
        });
        txtVehicle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                formCoach.setCoach_vehicle(txtVehicle.getText().toString());
            }
        });
        // The reservation number, ticket number and reference watchers have empty bodies, so
        // formCoach is not updated from those fields. The save methods encrypt them straight from
        // the widgets.
        txtReservationNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        txtTravelClass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                formCoach.setCoach_travel_class(txtTravelClass.getText().toString());
            }
        });
        txtTicketNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        txtSeat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                formCoach.setCoach_seat(txtSeat.getText().toString());
            }
        });
        txtBookingVia.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                formCoach.setBooking_via(txtBookingVia.getText().toString());
            }
        });
        txtWebsite.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                formCoach.setBooking_website(txtWebsite.getText().toString());
            }
        });
        txtReferences.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        txtContactNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                formCoach.setBooking_contact(txtContactNum.getText().toString());
            }
        });
        txtTotalCost.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                formCoach.setBooking_ttl_cost(txtTotalCost.getText().toString());
            }
        });
    }

    /**
     * Attaches the departure, arrival and text listeners, then makes the payment spinner open when
     * it gains focus and record each selection.
     */
    void setupAllListeners() {
        setupDepartureListeners();
        setupArrivalListeners();
        setupTextWatchers();

        // Being focusable in touch mode lets the spinner take focus from the keyboard's Next key
        // or from requestFocus, and the focus listener then opens its dropdown.
        spnPayment.setFocusable(true);
        spnPayment.setFocusableInTouchMode(true);
        spnPayment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b)
                    spnPayment.performClick();
            }
        });
        spnPayment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
                // After the first automatic callback, choosing a payment moves focus to the total
                // cost field. The English item for the position is stored each time.
                if (!firstPaymentSelection)
                    txtTotalCost.requestFocus();
                firstPaymentSelection = false;
                formCoach.setBooking_payment(FileUtils.getEnglishArrayItemByValue(getApplicationContext(),
                        R.array.payment, spnPayment.getSelectedItemPosition()));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @OnClick(R.id.stpTripCoach_lyOperator)
    public void lyOperatorClicked() {
        txtOperator.requestFocus();
    }

    @OnClick(R.id.stpTripCoach_lyReservationNo)
    public void lyReservationNoClicked() {
        txtReservationNo.requestFocus();
    }

    @OnClick(R.id.stpTripCoach_lyTravelClass)
    public void lyTravelClassClicked() {
        txtTravelClass.requestFocus();
    }

    /**
     * Compares formCoach's current JSON with originalData from onCreate through isDataChanged. If
     * they differ the user must confirm discarding, otherwise the screen just closes.
     */
    @Override
    public void onBackPressed() {
        if (isDataChanged(gson.toJson(formCoach))) {
            LoadingDialog dialog = new LoadingDialog(this, 3);
            dialog.setTitleText(getString(R.string.discard_changes)).setConfirmText(getString(R.string.yes)).setCancelText(getString(R.string.no)).
                    setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            // Confirming closes the activity without saving, and the dialog is
                            // dismissed afterwards.
                            finish();
                            dialog.dismiss();
                        }
                    }).setCancelClickListener(new LoadingDialog.DialogClickListener() {
                @Override
                public void onClick(LoadingDialog dialog) {
                    dialog.dismiss();
                }
            }).show();
        } else {
            finish();
        }
    }

    /**
     * The empty body means results sent to this activity are ignored and the superclass version is
     * not called.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Sets up the screen. It binds views, starts from a blank coach, switches to edit mode when
     * the intent carries a coach, records the baseline JSON, and then attaches adapters and
     * listeners in that order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_trip_setup_coachv2);
        ButterKnife.bind(this);
        btnRefresh.setVisibility(View.INVISIBLE);
        app = (TravellerBuddy) getApplication();

        tbToolbarBtnMenu.setVisibility(View.GONE);
        tbToolbarBtnHome.setVisibility(View.GONE);

        // A blank coach is set first, so formCoach is not null once listeners are attached, even
        // without extras or without a coach.
        resetFormCoach();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The trip setup start date from the extras, stored in the base class field; 0 when
            // absent.
            startSeconds = extras.getLong("tripSetupStartDate", 0L);
            if (extras.getBoolean("editMode")) {
                editCoach = (TripItemCoach) extras.getSerializable("coachModel");
                isMissingMap = extras.getBoolean("isMissingMap");
                // When edit mode arrives without a coach, editMode stays false and saving goes
                // through the create path.
                if (editCoach != null) {
                    editMode = true;
                    editCoachIdServer = editCoach.getId_server();
                    toolbarTitle.setText(getString(R.string.tripSetupPublicTransport_title_edit));
                    populateForm(editCoach);
                    btnDelete.setVisibility(View.VISIBLE);
                }
            } else {
                btnDelete.setVisibility(View.INVISIBLE);
            }
        } else {
            btnDelete.setVisibility(View.INVISIBLE);
            toolbarTitle.setText(getString(R.string.tripSetupPublicTransport_title_new));
            editMode = false;
            resetFormCoach(); // create a new form, clearing old data
        }
        // The baseline is taken before adapters and listeners are attached, so their first
        // callbacks write into formCoach only after this snapshot.
        originalData = gson.toJson(formCoach);
        setupSpinnerAdapters();
        setupAllListeners();
        // Fills in the user's full name when neither populateForm nor anything else set a
        // passenger.
        if (txtPassenger.getText().toString().equals("")) {
            txtPassenger.setText(StringUtil.getFullName());
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the base progress dialog before the window goes away, since save requests can
        // still be running when the activity ends.
        dismissProgressDialog(this);
        super.onDestroy();
    }

    /**
     * On the first resume, re-reads the stored coach by the server id captured in onCreate and
     * fills the form again; later resumes keep the form as typed. If the lookup throws, it is
     * logged and editCoach keeps its previous value; in create mode that is null, so nothing is
     * repopulated.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isStoredRowLoaded) return;
        isStoredRowLoaded = true;
        QueryBuilder<TripItemCoach> qb = daoSession.getTripItemCoachDao().queryBuilder();
        try {
            editCoach = qb.where(TripItemCoachDao.Properties.Id_server.eq(editCoachIdServer)).limit(1).uniqueOrThrow();
        } catch (Exception ex) {
            Log.e("TBV-TB", ex.getMessage());
        }
        if (editCoach != null) {
            // Refills the form from the stored row, which also rebuilds the country spinners that
            // setupSpinnerAdapters replaced in onCreate.
            populateForm(editCoach);
        }
    }

    /**
     * Starts a foreground sync through BaseHomeActivity only when the current trip exists locally.
     * onCreate makes this refresh button invisible.
     */
    @OnClick(R.id.tbToolbar_btnRefresh)
    public void refressPress() {
        Log.i("TBV-TB", "Sync");
        String tripServerId = AppPrefs.getServerId();
        if (daoSession.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Id_server.eq(tripServerId)).limit(1)
                .unique() != null) {
            BaseHomeActivity.triggerSyncForegroundAsync(this, app, handler);
        }
    }

    @OnClick(R.id.stpTripCoach_lyDepStation)
    public void reqeustFocusDepStation() {
        txtDepStation.requestFocus();
    }

    /**
     * Both paths need a network. Validation runs first, and an invalid form shows one field error
     * and saves nothing.
     */
    @OnClick(R.id.stpTripCoach_btnSave)
    public void saveClicked() {
        if (AppUtils.isNetworkAvailable(getApplicationContext())) {
            // editMode, set in onCreate, decides whether the form is inserted as a new coach or
            // written over the stored one.
            if (!editMode) {
                if (validateForm()) {
                    createNewCoach();
                }
            } else {
                if (validateForm()) {
                    updateExistingCoach();
                }
            }
        } else {
            showErrorDialog(this, getString(R.string.alert_error_offline_content_trip));
        }
    }

    // Second handler bound to the departure station row; does nothing.
    @OnClick(R.id.stpTripCoach_lyDepStation)
    public void ignoredClick() {

    }
}
