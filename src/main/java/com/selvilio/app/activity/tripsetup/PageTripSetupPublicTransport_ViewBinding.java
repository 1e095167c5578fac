/*
 * Wires the public-transport trip setup page to its inflated layout. The constructor looks up each
 * required view in source by id, casts it to the type of the matching page field and stores it on
 * the page. For tappable views it also attaches a debounced click listener that forwards to a page
 * method, and keeps the view in a field of this object. unbind reverses that work: it nulls every
 * page field and detaches each listener, and it may run only once per binding. The constructor
 * must run after the layout is inflated, because any missing id or wrong view type aborts binding
 * with an exception.
 */
package com.selvilio.app.activity.tripsetup;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;
import com.selvilio.app.ui.FixedListView;
import com.selvilio.app.ui.UniversalPickerTextView;

/**
 * ViewBinding for {@link PageTripSetupPublicTransport}. Uses ButterKnife-style view discovery so
 * every injected field and click handler in the page resolves at runtime.
 */
public class PageTripSetupPublicTransport_ViewBinding implements Unbinder {
    /**
     * The page being bound, set by the constructor and nulled by unbind. A null value marks the
     * binding as already cleared, and unbind checks it to reject a second call.
     */
    private PageTripSetupPublicTransport target;

    /**
     * Each view field below holds a view that received a click listener in the constructor, so
     * that unbind can clear that listener later. Several of them, such as the platform, date, time
     * and currency rows, have no matching page field at all, so this object holds the only
     * reference to them.
     */
    private View viewBtnRefresh;
    private View viewTxtArrStation;
    private View viewTbToolbarBtnHome;
    private View viewTxtCountry1;
    private View viewTxtCountry2;
    private View viewLyReservationNo;
    private View viewLyTravelClass;
    private View viewLySeat;
    private View viewLyDepartureCity;
    private View viewLyDepartureCountry;
    private View viewLyArrivalCity;
    private View viewLyArrivalCountry;
    private View viewBtnAddMoreFields;
    private View viewLyDepStation;
    private View viewLyArrStation;
    private View viewBtnDelete;
    private View viewLyTicket;
    private View viewBtnSave;
    private View viewBtnCancel;
    private View viewLyArrPlatform;
    private View viewLyDepPlatform;
    private View viewLyPublicTransportNo;
    private View viewLyArrDate;
    private View viewLyArrTime;
    private View viewLyBookingVia;
    private View viewLyCarrier;
    private View viewLyContactNum;
    private View viewLyDepDate;
    private View viewLyDepTime;
    private View viewLyMembership;
    private View viewLyPassenger;
    private View viewLyPayment;
    private View viewLyReference;
    private View viewLyTotalCost;
    private View viewLyWebsite;
    private View viewLyFreqFlyer;
    private View viewBtnBack;
    private View viewLyCurrency;

    /**
     * Precondition: source must contain every id used below with a compatible view class. When a
     * lookup fails, the Utils helpers throw IllegalStateException whose message includes the
     * quoted description string. Binding then stops at that point, and the fields and listeners
     * already set stay in place because nothing is rolled back.
     */
    public PageTripSetupPublicTransport_ViewBinding(PageTripSetupPublicTransport target, View source) {
        this.target = target;

        // One scratch variable is reused for every lookup that also needs a listener. Each block
        // stores it into its own view field before the next lookup overwrites it.
        View view;
        // A click-bound view is fetched untyped first and then cast separately. This keeps the raw
        // View for both the listener and the view field, whereas findRequiredViewAsType would only
        // hand back the cast result.
        view = Utils.findRequiredView(source, R.id.tbToolbar_btnRefresh, "field 'btnRefresh' and method 'refreshPressed'");
        // castView fails with IllegalStateException, not ClassCastException, if the layout
        // declares a different widget class for this id.
        target.btnRefresh = Utils.castView(view, R.id.tbToolbar_btnRefresh, "field 'btnRefresh'", ImageView.class);
        viewBtnRefresh = view;
        // DebouncingOnClickListener drops a click while an earlier one is still pending. Its
        // enabled flag is shared by all such listeners and is set again by a runnable posted to
        // the main thread. So two taps on different rows in the same main-loop pass invoke only
        // the first handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The anonymous listener captures the constructor's target parameter, not
                // this.target. Because of that, nulling this.target in unbind does not stop it
                // firing; only clearing the listener on the view does.
                target.refreshPressed();
            }
        });
        // Views that the page only reads or changes, with no click handling, are looked up and
        // cast in one call and are not kept in this object.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.homeTrip_toolbar, "field 'toolbar'", RelativeLayout.class);
        target.offlineIndicator = Utils.findRequiredViewAsType(source, R.id.offline_indicator, "field 'offlineIndicator'", TextView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.tbToolbar_lblTitle, "field 'toolbarTitle'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.TIT_scrollview, "field 'scrollView'", ScrollView.class);
        // The date, time and text fields below are typed as EditText, so the layout must declare
        // EditText or a subclass for each id. A plain TextView there would fail the cast.
        target.txtArrDate = Utils.findRequiredViewAsType(source, R.id.stpTripPublicTransport_txtArrDate, "field 'txtArrDate'", EditText.class);
        target.txtBookingVia = Utils.findRequiredViewAsType(source, R.id.stpTripPublicTransport_txtBookingVia, "field 'txtBookingVia'", EditText.class);
        target.txtConfirmation = Utils.findRequiredViewAsType(source, R.id.stpTripPublicTransport_txtReservationNo, "field 'txtConfirmation'", EditText.class);
        target.txtContactNum = Utils.findRequiredViewAsType(source, R.id.stpTripPublicTransport_txtContactNum, "field 'txtContactNum'", EditText.class);
        target.txtDepDate = Utils.findRequiredViewAsType(source, R.id.stpTripPublicTransport_txtDepDate, "field 'txtDepDate'", EditText.class);
        target.txtDepTime = Utils.findRequiredViewAsType(source, R.id.stpTripPublicTransport_txtDepTime, "field 'txtDepTime'", EditText.class);
        target.txtArrTime = Utils.findRequiredViewAsType(source, R.id.stpTripPublicTransport_txtArrTime, "field 'txtArrTime'", EditText.class);
        // The departure and arrival stations, and both city fields, are AutoCompleteTextView,
        // which lets the page attach suggestion adapters to them.
        target.txtDepStation = Utils.findRequiredViewAsType(source, R.id.stpTripPublicTransport_txtDepStation, "field 'txtDepStation'", AutoCompleteTextView.class);
        // The arrival station field is both a page field and a click target, unlike the departure
        // station field above, which has no listener of its own.
        view = Utils.findRequiredView(source, R.id.stpTripPublicTransport_txtArrStation, "field 'txtArrStation' and method 'reqeustFocusArrtation'");
        target.txtArrStation = Utils.castView(view, R.id.stpTripPublicTransport_txtArrStation, "field 'txtArrStation'", AutoCompleteTextView.class);
        viewTxtArrStation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Tapping the arrival station field calls reqeustFocusArrtation on the page. The
                // row around it, bound further down, calls focusArrivalStation instead.
                target.reqeustFocusArrtation();
            }
        });
        target.txtLineVehicleNR = Utils.findRequiredViewAsType(source, R.id.stpTripPublicTransport_txtPublicTransportLineVehicleNR, "field 'txtLineVehicleNR'", EditText.class);
        target.txtPassenger = Utils.findRequiredViewAsType(source, R.id.stpTripPublicTransport_txtPassenger, "field 'txtPassenger'", EditText.class);
        target.txtReference = Utils.findRequiredViewAsType(source, R.id.stpTripPublicTransport_txtReference, "field 'txtReference'", EditText.class);
        target.txtSeat = Utils.findRequiredViewAsType(source, R.id.stpTripPublicTransport_txtSeat, "field 'txtSeat'", EditText.class);
        target.txtTotalCost = Utils.findRequiredViewAsType(source, R.id.stpTripPublicTransport_txtTotalCost, "field 'txtTotalCost'", EditText.class);
        target.txtWebsite = Utils.findRequiredViewAsType(source, R.id.stpTripPublicTransport_txtWebsite, "field 'txtWebsite'", EditText.class);
        target.spnPayment = Utils.findRequiredViewAsType(source, R.id.stpTripPublicTransport_spnPayment, "field 'spnPayment'", Spinner.class);
        target.txtTravelClass = Utils.findRequiredViewAsType(source, R.id.stpTripPublicTransport_txtTravelClass, "field 'txtTravelClass'", EditText.class);
        target.tbToolbarBtnMenu = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnMenu, "field 'tbToolbarBtnMenu'", ImageView.class);
        // The home icon is bound as an ImageView, and its clicks go to homeLogoPress. The menu
        // icon just above it is bound with no listener.
        view = Utils.findRequiredView(source, R.id.tbToolbar_btnHome, "field 'tbToolbarBtnHome' and method 'homeLogoPress'");
        target.tbToolbarBtnHome = Utils.castView(view, R.id.tbToolbar_btnHome, "field 'tbToolbarBtnHome'", ImageView.class);
        viewTbToolbarBtnHome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.homeLogoPress();
            }
        });
        // Departure and arrival countries use UniversalPickerTextView. Tapping either field starts
        // the page's matching country selector, launchCountrySelector1 for departure and
        // launchCountrySelector2 for arrival.
        view = Utils.findRequiredView(source, R.id.stpTripPublicTransport_txtDepartureCountry, "field 'txtCountry1' and method 'launchCountrySelector1'");
        target.txtCountry1 = Utils.castView(view, R.id.stpTripPublicTransport_txtDepartureCountry, "field 'txtCountry1'", UniversalPickerTextView.class);
        viewTxtCountry1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.launchCountrySelector1();
            }
        });
        target.txtDepartureCity = Utils.findRequiredViewAsType(source, R.id.stpTripPublicTransport_txtDepartureCity, "field 'txtDepartureCity'", AutoCompleteTextView.class);
        // The map icons next to the country and city fields are bound as plain ImageViews without
        // listeners here, so any tap handling for them must be set up by the page itself.
        target.imgDepartureCountryMap = Utils.findRequiredViewAsType(source, R.id.stpTripPublicTransport_imgDepartureCountryMaps, "field 'imgDepartureCountryMap'", ImageView.class);
        target.imgDepartureCityMap = Utils.findRequiredViewAsType(source, R.id.stpTripPublicTransport_imgDepartureCityMaps, "field 'imgDepartureCityMap'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.stpTripPublicTransport_txtArrivalCountry, "field 'txtCountry2' and method 'launchCountrySelector2'");
        target.txtCountry2 = Utils.castView(view, R.id.stpTripPublicTransport_txtArrivalCountry, "field 'txtCountry2'", UniversalPickerTextView.class);
        viewTxtCountry2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.launchCountrySelector2();
            }
        });
        target.txtArrivalCity = Utils.findRequiredViewAsType(source, R.id.stpTripPublicTransport_txtArrivalCity, "field 'txtArrivalCity'", AutoCompleteTextView.class);
        target.imgArrivalCountryMap = Utils.findRequiredViewAsType(source, R.id.stpTripPublicTransport_imgArrivalCountryMaps, "field 'imgArrivalCountryMap'", ImageView.class);
        target.imgArrivalCityMap = Utils.findRequiredViewAsType(source, R.id.stpTripPublicTransport_imgArrivalCityMaps, "field 'imgArrivalCityMap'", ImageView.class);
        // From here on, the LinearLayout rows that wrap the inputs get their own listeners, so a
        // tap anywhere on a row reaches the page even outside the input inside it.
        view = Utils.findRequiredView(source, R.id.stpTripPublicTransport_lyReservationNo, "field 'lyReservationNo' and method 'confirmationClicked'");
        target.lyReservationNo = Utils.castView(view, R.id.stpTripPublicTransport_lyReservationNo, "field 'lyReservationNo'", LinearLayout.class);
        viewLyReservationNo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.confirmationClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripPublicTransport_lyTravelClass, "field 'lyTravelClass' and method 'travClassClicked'");
        target.lyTravelClass = Utils.castView(view, R.id.stpTripPublicTransport_lyTravelClass, "field 'lyTravelClass'", LinearLayout.class);
        viewLyTravelClass = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.travClassClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripPublicTransport_lySeat, "field 'lySeat' and method 'seatClicked'");
        target.lySeat = Utils.castView(view, R.id.stpTripPublicTransport_lySeat, "field 'lySeat'", LinearLayout.class);
        viewLySeat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.seatClicked();
            }
        });
        // The departure and arrival city and country rows are bound to four separate page methods,
        // so each of the four rows can behave differently.
        view = Utils.findRequiredView(source, R.id.stpTripPublicTransport_lyDepartureCity, "field 'lyDepartureCity' and method 'departureCity'");
        target.lyDepartureCity = Utils.castView(view, R.id.stpTripPublicTransport_lyDepartureCity, "field 'lyDepartureCity'", LinearLayout.class);
        viewLyDepartureCity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.departureCity();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripPublicTransport_lyDepartureCountry, "field 'lyDepartureCountry' and method 'departureCountry'");
        target.lyDepartureCountry = Utils.castView(view, R.id.stpTripPublicTransport_lyDepartureCountry, "field 'lyDepartureCountry'", LinearLayout.class);
        viewLyDepartureCountry = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.departureCountry();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripPublicTransport_lyArrivalCity, "field 'lyArrivalCity' and method 'arrivalCity'");
        target.lyArrivalCity = Utils.castView(view, R.id.stpTripPublicTransport_lyArrivalCity, "field 'lyArrivalCity'", LinearLayout.class);
        viewLyArrivalCity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.arrivalCity();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripPublicTransport_lyArrivalCountry, "field 'lyArrivalCountry' and method 'arrivalCountry'");
        target.lyArrivalCountry = Utils.castView(view, R.id.stpTripPublicTransport_lyArrivalCountry, "field 'lyArrivalCountry'", LinearLayout.class);
        viewLyArrivalCountry = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.arrivalCountry();
            }
        });
        // The button that reveals extra fields is bound just before sectionAdvanced, the container
        // it is named to expand. Both must exist in the layout even while that section is hidden.
        view = Utils.findRequiredView(source, R.id.stpTripPublicTransport_btnAddMoreFields, "field 'btnAddMoreFields' and method 'showAdvancedSection'");
        target.btnAddMoreFields = Utils.castView(view, R.id.stpTripPublicTransport_btnAddMoreFields, "field 'btnAddMoreFields'", Button.class);
        viewBtnAddMoreFields = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showAdvancedSection();
            }
        });
        target.sectionAdvanced = Utils.findRequiredViewAsType(source, R.id.tripSetupAdvancedSection, "field 'sectionAdvanced'", LinearLayout.class);
        // A tap on the departure station row calls focusDepartureStation on the page. The arrival
        // station row below calls focusArrivalStation in the same way.
        view = Utils.findRequiredView(source, R.id.stpTripPublicTransport_lyDepStation, "field 'lyDepStation' and method 'a2'");
        target.lyDepStation = Utils.castView(view, R.id.stpTripPublicTransport_lyDepStation, "field 'lyDepStation'", LinearLayout.class);
        viewLyDepStation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.focusDepartureStation();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripPublicTransport_lyArrStation, "field 'lyArrStation' and method 'a1'");
        target.lyArrStation = Utils.castView(view, R.id.stpTripPublicTransport_lyArrStation, "field 'lyArrStation'", LinearLayout.class);
        viewLyArrStation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.focusArrivalStation();
            }
        });
        // Lookups resolve purely by id within source, so the ids in this stretch, including those
        // under the train-item prefix, must all appear in the layout this page inflates.
        target.txtPublicTransportOperator = Utils.findRequiredViewAsType(source, R.id.stpTripPublicTransport_txtPublicTransportOperator, "field 'txtPublicTransportOperator'", EditText.class);
        // The currency spinner is bound here without a listener. Taps on the row around it are
        // bound near the end of the constructor and go to the page's currency method.
        target.spinnerCurrency = Utils.findRequiredViewAsType(source, R.id.currencyField, "field 'spinnerCurrency'", Spinner.class);
        target.txtCarrier = Utils.findRequiredViewAsType(source, R.id.stpTripTrain_txtCarrier, "field 'txtCarrier'", EditText.class);
        target.txtArrPlatform = Utils.findRequiredViewAsType(source, R.id.stpTripTrain_txtArrPlatform, "field 'txtArrPlatform'", EditText.class);
        target.txtDepPlatform = Utils.findRequiredViewAsType(source, R.id.stpTripTrain_txtDepPlatform, "field 'txtDepPlatform'", EditText.class);
        target.txtMembershipNo = Utils.findRequiredViewAsType(source, R.id.stpTripTrain_txtMembershipNo, "field 'txtMembershipNo'", EditText.class);
        target.txtTicket = Utils.findRequiredViewAsType(source, R.id.stpTripTrain_txtTicket, "field 'txtTicket'", EditText.class);
        // The reward list uses FixedListView. The add-reward button next to it is bound without a
        // listener, so its click handling lies outside this binding.
        target.listReward = Utils.findRequiredViewAsType(source, R.id.stpTripTrain_listReward, "field 'listReward'", FixedListView.class);
        target.spnFreqFlyer = Utils.findRequiredViewAsType(source, R.id.stpTripTrain_spnFreqFlyer, "field 'spnFreqFlyer'", Spinner.class);
        // The delete button gets a field and a listener, so the page can both change its
        // visibility and receive its taps through deleteThisItemClicked.
        view = Utils.findRequiredView(source, R.id.stpTripTrain_btnDelete, "field 'btnDelete' and method 'deleteThisItemClicked'");
        target.btnDelete = Utils.castView(view, R.id.stpTripTrain_btnDelete, "field 'btnDelete'", Button.class);
        viewBtnDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.deleteThisItemClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripTrain_lyTicket, "field 'lyTicket' and method 'ticketClicked'");
        target.lyTicket = Utils.castView(view, R.id.stpTripTrain_lyTicket, "field 'lyTicket'", LinearLayout.class);
        viewLyTicket = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ticketClicked();
            }
        });
        // The item type spinner and the layout wrapping it are only stored on the page. Any
        // selection handling for the spinner is attached elsewhere.
        target.spinnerType = Utils.findRequiredViewAsType(source, R.id.spnType, "field 'spinnerType'", Spinner.class);
        target.lyTripItemType = Utils.findRequiredViewAsType(source, R.id.lyTripItemType, "field 'lyTripItemType'", LinearLayout.class);
        target.btnAddReward = Utils.findRequiredViewAsType(source, R.id.stpTripTrain_btnAddReward, "field 'btnAddReward'", Button.class);
        // Save and cancel are wired the same way as delete, with a field for the button and a
        // debounced listener. A rapid double tap on save therefore invokes saveClicked only once
        // per main-loop pass.
        view = Utils.findRequiredView(source, R.id.stpTripTrain_btnSave, "field 'btnSave' and method 'saveClicked'");
        target.btnSave = Utils.castView(view, R.id.stpTripTrain_btnSave, "field 'btnSave'", Button.class);
        viewBtnSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.saveClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripTrain_btnCancel, "field 'btnCancel' and method 'cancelClicked'");
        target.btnCancel = Utils.castView(view, R.id.stpTripTrain_btnCancel, "field 'btnCancel'", Button.class);
        viewBtnCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancelClicked();
            }
        });
        // Thirty-two label views, txtTitle1 to txtTitle32, are bound in sequence. Each id is
        // required, so a layout missing any one of them makes the constructor throw before the
        // remaining click-only rows below get their listeners.
        target.txtTitle1 = Utils.findRequiredViewAsType(source, R.id.txtTitle1, "field 'txtTitle1'", TextView.class);
        target.txtTitle2 = Utils.findRequiredViewAsType(source, R.id.txtTitle2, "field 'txtTitle2'", TextView.class);
        target.txtTitle3 = Utils.findRequiredViewAsType(source, R.id.txtTitle3, "field 'txtTitle3'", TextView.class);
        target.txtTitle4 = Utils.findRequiredViewAsType(source, R.id.txtTitle4, "field 'txtTitle4'", TextView.class);
        target.txtTitle5 = Utils.findRequiredViewAsType(source, R.id.txtTitle5, "field 'txtTitle5'", TextView.class);
        target.txtTitle6 = Utils.findRequiredViewAsType(source, R.id.txtTitle6, "field 'txtTitle6'", TextView.class);
        target.txtTitle7 = Utils.findRequiredViewAsType(source, R.id.txtTitle7, "field 'txtTitle7'", TextView.class);
        target.txtTitle8 = Utils.findRequiredViewAsType(source, R.id.txtTitle8, "field 'txtTitle8'", TextView.class);
        target.txtTitle9 = Utils.findRequiredViewAsType(source, R.id.txtTitle9, "field 'txtTitle9'", TextView.class);
        target.txtTitle10 = Utils.findRequiredViewAsType(source, R.id.txtTitle10, "field 'txtTitle10'", TextView.class);
        target.txtTitle11 = Utils.findRequiredViewAsType(source, R.id.txtTitle11, "field 'txtTitle11'", TextView.class);
        target.txtTitle12 = Utils.findRequiredViewAsType(source, R.id.txtTitle12, "field 'txtTitle12'", TextView.class);
        target.txtTitle13 = Utils.findRequiredViewAsType(source, R.id.txtTitle13, "field 'txtTitle13'", TextView.class);
        target.txtTitle14 = Utils.findRequiredViewAsType(source, R.id.txtTitle14, "field 'txtTitle14'", TextView.class);
        target.txtTitle15 = Utils.findRequiredViewAsType(source, R.id.txtTitle15, "field 'txtTitle15'", TextView.class);
        target.txtTitle16 = Utils.findRequiredViewAsType(source, R.id.txtTitle16, "field 'txtTitle16'", TextView.class);
        target.txtTitle17 = Utils.findRequiredViewAsType(source, R.id.txtTitle17, "field 'txtTitle17'", TextView.class);
        target.txtTitle18 = Utils.findRequiredViewAsType(source, R.id.txtTitle18, "field 'txtTitle18'", TextView.class);
        target.txtTitle19 = Utils.findRequiredViewAsType(source, R.id.txtTitle19, "field 'txtTitle19'", TextView.class);
        target.txtTitle20 = Utils.findRequiredViewAsType(source, R.id.txtTitle20, "field 'txtTitle20'", TextView.class);
        target.txtTitle21 = Utils.findRequiredViewAsType(source, R.id.txtTitle21, "field 'txtTitle21'", TextView.class);
        target.txtTitle22 = Utils.findRequiredViewAsType(source, R.id.txtTitle22, "field 'txtTitle22'", TextView.class);
        target.txtTitle23 = Utils.findRequiredViewAsType(source, R.id.txtTitle23, "field 'txtTitle23'", TextView.class);
        target.txtTitle24 = Utils.findRequiredViewAsType(source, R.id.txtTitle24, "field 'txtTitle24'", TextView.class);
        target.txtTitle25 = Utils.findRequiredViewAsType(source, R.id.txtTitle25, "field 'txtTitle25'", TextView.class);
        target.txtTitle26 = Utils.findRequiredViewAsType(source, R.id.txtTitle26, "field 'txtTitle26'", TextView.class);
        target.txtTitle27 = Utils.findRequiredViewAsType(source, R.id.txtTitle27, "field 'txtTitle27'", TextView.class);
        target.txtTitle28 = Utils.findRequiredViewAsType(source, R.id.txtTitle28, "field 'txtTitle28'", TextView.class);
        target.txtTitle29 = Utils.findRequiredViewAsType(source, R.id.txtTitle29, "field 'txtTitle29'", TextView.class);
        target.txtTitle30 = Utils.findRequiredViewAsType(source, R.id.txtTitle30, "field 'txtTitle30'", TextView.class);
        target.txtTitle31 = Utils.findRequiredViewAsType(source, R.id.txtTitle31, "field 'txtTitle31'", TextView.class);
        target.txtTitle32 = Utils.findRequiredViewAsType(source, R.id.txtTitle32, "field 'txtTitle32'", TextView.class);
        // From here on, the views carry only a click handler and no page field; the description
        // string names just a method. The view is reachable afterwards only through the matching
        // field of this object.
        view = Utils.findRequiredView(source, R.id.stpTripTrain_lyArrPlatform, "method 'a3'");
        viewLyArrPlatform = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.focusArrivalPlatform();
            }
        });
        // Rows for the departure platform, line or vehicle number, dates and times each forward to
        // one page method without any argument. The handler has to find the row's input through
        // the page's own fields.
        view = Utils.findRequiredView(source, R.id.stpTripTrain_lyDepPlatform, "method 'depPLatformClicked'");
        viewLyDepPlatform = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.depPLatformClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripPublicTransport_lyPublicTransportNo, "method 'a4'");
        viewLyPublicTransportNo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.focusLineVehicleNr();
            }
        });
        // The arrival date and arrival time rows call arrDateClicked and arrTimeClicked. The
        // departure date and time rows further down follow the same pattern with depDateClicked
        // and depTimeClicked.
        view = Utils.findRequiredView(source, R.id.stpTripPublicTransport_lyArrDate, "method 'arrDateClicked'");
        viewLyArrDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.arrDateClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripPublicTransport_lyArrTime, "method 'arrTimeClicked'");
        viewLyArrTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.arrTimeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripPublicTransport_lyBookingVia, "method 'bookingViaClicked'");
        viewLyBookingVia = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bookingViaClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripTrain_lyCarrier, "method 'carrierClicked'");
        viewLyCarrier = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.carrierClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripPublicTransport_lyContactNum, "method 'contactClicked'");
        viewLyContactNum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.contactClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripPublicTransport_lyDepDate, "method 'depDateClicked'");
        viewLyDepDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.depDateClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripPublicTransport_lyDepTime, "method 'depTimeClicked'");
        viewLyDepTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.depTimeClicked();
            }
        });
        // The membership row is looked up under the id stpTripTrain_lyMembershipo. That id must
        // exist in the inflated layout for the lookup to succeed.
        view = Utils.findRequiredView(source, R.id.stpTripTrain_lyMembershipo, "method 'membershipClicked'");
        viewLyMembership = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.membershipClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripPublicTransport_lyPassenger, "method 'passengerClicked'");
        viewLyPassenger = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.passengerClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripPublicTransport_lyPayment, "method 'paymentClicked'");
        viewLyPayment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.paymentClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripPublicTransport_lyReference, "method 'referenceClicked'");
        viewLyReference = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.referenceClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripPublicTransport_lyTotalCost, "method 'ttlCostClicked'");
        viewLyTotalCost = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ttlCostClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripPublicTransport_lyWebsite, "method 'websiteClicked'");
        viewLyWebsite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.websiteClicked();
            }
        });
        // The frequent-flyer row's listener goes to freqFlyerClicked. The spinner inside the row
        // is bound separately, as spnFreqFlyer, without a listener.
        view = Utils.findRequiredView(source, R.id.stpTripTrain_lyFreqFlyer, "method 'freqFlyerClicked'");
        viewLyFreqFlyer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.freqFlyerClicked();
            }
        });
        // The toolbar back button has no page field, only this listener forwarding to backPress,
        // so the page cannot reach this view through the binding.
        view = Utils.findRequiredView(source, R.id.tbToolbar_btnBack, "method 'backPress'");
        viewBtnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backPress();
            }
        });
        // The currency row's listener is the last one attached. When the constructor returns
        // normally, every view field of this object is non-null, which unbind relies on when it
        // calls setOnClickListener on each field.
        view = Utils.findRequiredView(source, R.id.stpTripPublicTransport_lyCurrency, "method 'currency'");
        viewLyCurrency = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.currency();
            }
        });
    }

    /**
     * Clears everything the constructor set. It must be called at most once; the second call
     * throws. After it returns, the page's bound fields are null, so any page code that touches
     * them would throw NullPointerException.
     */
    @Override
    public void unbind() {
        // The target is copied to a local variable so the rest of the method can use it after
        // this.target is nulled.
        PageTripSetupPublicTransport target = this.target;
        // A null this.target means unbind already ran. This throws instead of returning quietly,
        // so a double unbind surfaces at once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The field is nulled before any other clearing, so a second call is rejected by the check
        // above even if a later step throws.
        this.target = null;

        // Every page field assigned in the constructor is reset to null, both the click-bound ones
        // and the lookup-only ones, so the page holds no reference to the old view hierarchy.
        target.btnRefresh = null;
        target.toolbar = null;
        target.offlineIndicator = null;
        target.toolbarTitle = null;
        target.scrollView = null;
        target.txtArrDate = null;
        target.txtBookingVia = null;
        target.txtConfirmation = null;
        target.txtContactNum = null;
        target.txtDepDate = null;
        target.txtDepTime = null;
        target.txtArrTime = null;
        target.txtDepStation = null;
        target.txtArrStation = null;
        target.txtLineVehicleNR = null;
        target.txtPassenger = null;
        target.txtReference = null;
        target.txtSeat = null;
        target.txtTotalCost = null;
        target.txtWebsite = null;
        target.spnPayment = null;
        target.txtTravelClass = null;
        target.tbToolbarBtnMenu = null;
        target.tbToolbarBtnHome = null;
        target.txtCountry1 = null;
        target.txtDepartureCity = null;
        target.imgDepartureCountryMap = null;
        target.imgDepartureCityMap = null;
        target.txtCountry2 = null;
        target.txtArrivalCity = null;
        target.imgArrivalCountryMap = null;
        target.imgArrivalCityMap = null;
        target.lyReservationNo = null;
        target.lyTravelClass = null;
        target.lySeat = null;
        target.lyDepartureCity = null;
        target.lyDepartureCountry = null;
        target.lyArrivalCity = null;
        target.lyArrivalCountry = null;
        target.btnAddMoreFields = null;
        target.sectionAdvanced = null;
        target.lyDepStation = null;
        target.lyArrStation = null;
        target.txtPublicTransportOperator = null;
        target.spinnerCurrency = null;
        target.txtCarrier = null;
        target.txtArrPlatform = null;
        target.txtDepPlatform = null;
        target.txtMembershipNo = null;
        target.txtTicket = null;
        target.listReward = null;
        target.spnFreqFlyer = null;
        target.btnDelete = null;
        target.lyTicket = null;
        target.spinnerType = null;
        target.lyTripItemType = null;
        target.btnAddReward = null;
        target.btnSave = null;
        target.btnCancel = null;
        // All thirty-two title label fields are nulled just as they were assigned, in order from
        // txtTitle1 to txtTitle32.
        target.txtTitle1 = null;
        target.txtTitle2 = null;
        target.txtTitle3 = null;
        target.txtTitle4 = null;
        target.txtTitle5 = null;
        target.txtTitle6 = null;
        target.txtTitle7 = null;
        target.txtTitle8 = null;
        target.txtTitle9 = null;
        target.txtTitle10 = null;
        target.txtTitle11 = null;
        target.txtTitle12 = null;
        target.txtTitle13 = null;
        target.txtTitle14 = null;
        target.txtTitle15 = null;
        target.txtTitle16 = null;
        target.txtTitle17 = null;
        target.txtTitle18 = null;
        target.txtTitle19 = null;
        target.txtTitle20 = null;
        target.txtTitle21 = null;
        target.txtTitle22 = null;
        target.txtTitle23 = null;
        target.txtTitle24 = null;
        target.txtTitle25 = null;
        target.txtTitle26 = null;
        target.txtTitle27 = null;
        target.txtTitle28 = null;
        target.txtTitle29 = null;
        target.txtTitle30 = null;
        target.txtTitle31 = null;
        target.txtTitle32 = null;

        // Each listener is removed before its view field is dropped. The anonymous listeners hold
        // the page, so a view that outlives this binding would otherwise keep the page reachable
        // and still call into it on tap.
        viewBtnRefresh.setOnClickListener(null);
        viewBtnRefresh = null;
        viewTxtArrStation.setOnClickListener(null);
        viewTxtArrStation = null;
        viewTbToolbarBtnHome.setOnClickListener(null);
        viewTbToolbarBtnHome = null;
        viewTxtCountry1.setOnClickListener(null);
        viewTxtCountry1 = null;
        viewTxtCountry2.setOnClickListener(null);
        viewTxtCountry2 = null;
        viewLyReservationNo.setOnClickListener(null);
        viewLyReservationNo = null;
        viewLyTravelClass.setOnClickListener(null);
        viewLyTravelClass = null;
        viewLySeat.setOnClickListener(null);
        viewLySeat = null;
        viewLyDepartureCity.setOnClickListener(null);
        viewLyDepartureCity = null;
        viewLyDepartureCountry.setOnClickListener(null);
        viewLyDepartureCountry = null;
        viewLyArrivalCity.setOnClickListener(null);
        viewLyArrivalCity = null;
        viewLyArrivalCountry.setOnClickListener(null);
        viewLyArrivalCountry = null;
        viewBtnAddMoreFields.setOnClickListener(null);
        viewBtnAddMoreFields = null;
        viewLyDepStation.setOnClickListener(null);
        viewLyDepStation = null;
        viewLyArrStation.setOnClickListener(null);
        viewLyArrStation = null;
        viewBtnDelete.setOnClickListener(null);
        viewBtnDelete = null;
        viewLyTicket.setOnClickListener(null);
        viewLyTicket = null;
        viewBtnSave.setOnClickListener(null);
        viewBtnSave = null;
        viewBtnCancel.setOnClickListener(null);
        viewBtnCancel = null;
        // The click-only rows, which have no page field, are cleared the same way. This is the
        // reason their views were kept in fields of this object.
        viewLyArrPlatform.setOnClickListener(null);
        viewLyArrPlatform = null;
        viewLyDepPlatform.setOnClickListener(null);
        viewLyDepPlatform = null;
        viewLyPublicTransportNo.setOnClickListener(null);
        viewLyPublicTransportNo = null;
        viewLyArrDate.setOnClickListener(null);
        viewLyArrDate = null;
        viewLyArrTime.setOnClickListener(null);
        viewLyArrTime = null;
        viewLyBookingVia.setOnClickListener(null);
        viewLyBookingVia = null;
        viewLyCarrier.setOnClickListener(null);
        viewLyCarrier = null;
        viewLyContactNum.setOnClickListener(null);
        viewLyContactNum = null;
        viewLyDepDate.setOnClickListener(null);
        viewLyDepDate = null;
        viewLyDepTime.setOnClickListener(null);
        viewLyDepTime = null;
        viewLyMembership.setOnClickListener(null);
        viewLyMembership = null;
        viewLyPassenger.setOnClickListener(null);
        viewLyPassenger = null;
        viewLyPayment.setOnClickListener(null);
        viewLyPayment = null;
        viewLyReference.setOnClickListener(null);
        viewLyReference = null;
        viewLyTotalCost.setOnClickListener(null);
        viewLyTotalCost = null;
        viewLyWebsite.setOnClickListener(null);
        viewLyWebsite = null;
        viewLyFreqFlyer.setOnClickListener(null);
        viewLyFreqFlyer = null;
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        // The currency row is cleared last, just as it was bound last. After this, each of this
        // object's view fields and the target field is null.
        viewLyCurrency.setOnClickListener(null);
        viewLyCurrency = null;
    }
}
