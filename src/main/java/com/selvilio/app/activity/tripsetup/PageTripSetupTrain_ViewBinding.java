/*
 * Connects the views of a train trip setup layout to the fields and no-argument click handlers of
 * a PageTripSetupTrain target, and later undoes that connection. The constructor runs bind against
 * a View root. bind gets an empty unbinder from createUnbinder, then for each id looks up the
 * required view, casts it into a target field, or records it in an unbinder slot and attaches a
 * debounced listener that calls a target method, or does both. The returned unbinder shares those
 * slots with clearFields: unbind calls clearFields once to detach every recorded listener and null
 * the target fields, then drops the target. bind must return before unbind is called, and unbind
 * works only once.
 */
package com.selvilio.app.activity.tripsetup;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.selvilio.app.R;
import com.selvilio.app.ui.FixedListView;

/**
 * Binds view fields and click handlers on a PageTripSetupTrain or a subclass of it. Every id here
 * is required, so a layout lacking any of them fails inside bind rather than at first use of the
 * field.
 */
public class PageTripSetupTrain_ViewBinding<T extends PageTripSetupTrain>
        implements ViewBinder<T>, Unbinder {
    /**
     * Unbinder of the bind the constructor runs; ButterKnife.bind calls the constructor.
     */
    private final Unbinder binding;

    /**
     * Binding finishes inside the constructor, so when it returns every required view has been
     * found, cast and stored and every listener is attached. A lookup or cast failure escapes the
     * constructor, and the caller then has no binding object to unbind.
     */
    public PageTripSetupTrain_ViewBinding(T target, View source) {
        // Finder.VIEW casts source to a View and looks each id up beneath it, so source must be a
        // root that contains the whole train setup layout, toolbar ids included.
        binding = bind(Finder.VIEW, target, source);
    }

    @Override
    public void unbind() {
        // Delegates to the unbinder built in the constructor, whose unbind is final. Calling
        // unbind a second time on this object throws IllegalStateException from that unbinder's
        // check.
        binding.unbind();
    }

    /**
     * source is typed as Object so any Finder can be passed. All lookups and casts go through
     * finder, and source is never used directly. target is final because each anonymous listener
     * below captures it.
     */
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup so each clickable view can be recorded as it
        // is wired. If a required id is missing, findRequiredView throws and this partly filled
        // unbinder is never returned, so clearFields never sees a null slot.
        PageTripSetupTrainUnbinder<T> unbinder = createUnbinder(target);
        // Reused for every view that gets a listener. It holds the found view just long enough to
        // assign the field, fill the unbinder slot and attach the listener, and the next lookup
        // overwrites it.
        View view;
        // One view instance serves the target field, the unbinder slot and the listener. The
        // quoted text is used only in the exception message when the id is absent from the layout.
        view = finder.findRequiredView(source, R.id.tbToolbar_btnRefresh, "field 'btnRefresh' and method 'refressPress'");
        // castView gets the same id and a field-only label so that a type-mismatch error names the
        // field. Its generic return type is inferred from the field being assigned, which is how
        // one call serves widgets of different types.
        target.btnRefresh = finder.castView(view, R.id.tbToolbar_btnRefresh, "field 'btnRefresh'");
        // The slot is filled before the listener is attached. clearFields later calls
        // setOnClickListener(null) on this exact instance, so the slot must hold the same view
        // that received the listener.
        unbinder.refreshView = view;
        // DebouncingOnClickListener ignores a click that arrives before its queued re-enable has
        // run on the main thread. A quick double tap therefore reaches refressPress once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            // doClick receives the clicked view, but every handler wired in bind takes no
            // argument, so v is ignored here and in every listener below.
            @Override
            public void doClick(View v) {
                target.refressPress();
            }
        });
        // This is a field-only binding. castView throws if the found view is not the field's
        // declared type, so the layout widget and the field type must match.
        target.toolbar = finder.castView(finder.findRequiredView(source, R.id.homeTrip_toolbar, "field 'toolbar'"), R.id.homeTrip_toolbar, "field 'toolbar'");
        // If any lookup from here on throws, the fields assigned above keep their views and the
        // listeners already attached stay on their views, because bind stops at the throw and
        // hands back no unbinder to clear them.
        target.toolbarTitle = finder.castView(finder.findRequiredView(source, R.id.tbToolbar_lblTitle, "field 'toolbarTitle'"), R.id.tbToolbar_lblTitle, "field 'toolbarTitle'");
        target.scrollView = finder.castView(finder.findRequiredView(source, R.id.TIT_scrollview, "field 'scrollView'"), R.id.TIT_scrollview, "field 'scrollView'");
        target.txtArrDate = finder.castView(finder.findRequiredView(source, R.id.stpTripTrain_txtArrDate, "field 'txtArrDate'"), R.id.stpTripTrain_txtArrDate, "field 'txtArrDate'");
        target.txtBookingVia = finder.castView(finder.findRequiredView(source, R.id.stpTripTrain_txtBookingVia, "field 'txtBookingVia'"), R.id.stpTripTrain_txtBookingVia, "field 'txtBookingVia'");
        target.txtCarrier = finder.castView(finder.findRequiredView(source, R.id.stpTripTrain_txtCarrier, "field 'txtCarrier'"), R.id.stpTripTrain_txtCarrier, "field 'txtCarrier'");
        target.txtConfirmation = finder.castView(finder.findRequiredView(source, R.id.stpTripTrain_txtConfirmation, "field 'txtConfirmation'"), R.id.stpTripTrain_txtConfirmation, "field 'txtConfirmation'");
        target.txtContactNum = finder.castView(finder.findRequiredView(source, R.id.stpTripTrain_txtContactNum, "field 'txtContactNum'"), R.id.stpTripTrain_txtContactNum, "field 'txtContactNum'");
        target.txtDepDate = finder.castView(finder.findRequiredView(source, R.id.stpTripTrain_txtDepDate, "field 'txtDepDate'"), R.id.stpTripTrain_txtDepDate, "field 'txtDepDate'");
        target.txtDepTime = finder.castView(finder.findRequiredView(source, R.id.stpTripTrain_txtDepTime, "field 'txtDepTime'"), R.id.stpTripTrain_txtDepTime, "field 'txtDepTime'");
        target.txtArrTime = finder.castView(finder.findRequiredView(source, R.id.stpTripTrain_txtArrTime, "field 'txtArrTime'"), R.id.stpTripTrain_txtArrTime, "field 'txtArrTime'");
        // The departure station text field is field-only. Clicks for the departure station go
        // through its row, stpTripTrain_lyDepStation, which is wired further down to
        // depStationClicked.
        target.txtDepStation = finder.castView(finder.findRequiredView(source, R.id.stpTripTrain_txtDepStation, "field 'txtDepStation'"), R.id.stpTripTrain_txtDepStation, "field 'txtDepStation'");
        // The arrival station text field is clickable itself and calls reqeustFocusArrtation. Its
        // row stpTripTrain_lyArrStation is wired separately below to arrStationClicked, so it has
        // its own unbinder slot, arrStationRowView.
        view = finder.findRequiredView(source, R.id.stpTripTrain_txtArrStation, "field 'txtArrStation' and method 'reqeustFocusArrtation'");
        target.txtArrStation = finder.castView(view, R.id.stpTripTrain_txtArrStation, "field 'txtArrStation'");
        unbinder.arrStationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Android delivers a touch to the clickable child first, so a tap on the text
                // field itself calls reqeustFocusArrtation. Only touches elsewhere in the row
                // reach the row's listener, which calls arrStationClicked.
                target.reqeustFocusArrtation();
            }
        });
        target.txtArrPlatform = finder.castView(finder.findRequiredView(source, R.id.stpTripTrain_txtArrPlatform, "field 'txtArrPlatform'"), R.id.stpTripTrain_txtArrPlatform, "field 'txtArrPlatform'");
        target.txtDepPlatform = finder.castView(finder.findRequiredView(source, R.id.stpTripTrain_txtDepPlatform, "field 'txtDepPlatform'"), R.id.stpTripTrain_txtDepPlatform, "field 'txtDepPlatform'");
        // The platform and train number text fields are field-only. Their rows lyArrPlatform,
        // lyDepPlatform and lyTrainNo carry the click handlers and are bound later with
        // method-only lookups.
        target.txtTrainNo = finder.castView(finder.findRequiredView(source, R.id.stpTripTrain_txtTrainNo, "field 'txtTrainNo'"), R.id.stpTripTrain_txtTrainNo, "field 'txtTrainNo'");
        target.txtMembershipNo = finder.castView(finder.findRequiredView(source, R.id.stpTripTrain_txtMembershipNo, "field 'txtMembershipNo'"), R.id.stpTripTrain_txtMembershipNo, "field 'txtMembershipNo'");
        target.txtPassenger = finder.castView(finder.findRequiredView(source, R.id.stpTripTrain_txtPassenger, "field 'txtPassenger'"), R.id.stpTripTrain_txtPassenger, "field 'txtPassenger'");
        target.txtTicket = finder.castView(finder.findRequiredView(source, R.id.stpTripTrain_txtTicket, "field 'txtTicket'"), R.id.stpTripTrain_txtTicket, "field 'txtTicket'");
        target.txtReference = finder.castView(finder.findRequiredView(source, R.id.stpTripTrain_txtReference, "field 'txtReference'"), R.id.stpTripTrain_txtReference, "field 'txtReference'");
        target.txtSeat = finder.castView(finder.findRequiredView(source, R.id.stpTripTrain_txtSeat, "field 'txtSeat'"), R.id.stpTripTrain_txtSeat, "field 'txtSeat'");
        target.txtTotalCost = finder.castView(finder.findRequiredView(source, R.id.stpTripTrain_txtTotalCost, "field 'txtTotalCost'"), R.id.stpTripTrain_txtTotalCost, "field 'txtTotalCost'");
        target.txtWebsite = finder.castView(finder.findRequiredView(source, R.id.stpTripTrain_txtWebsite, "field 'txtWebsite'"), R.id.stpTripTrain_txtWebsite, "field 'txtWebsite'");
        // The reward list gets no click binding here. Adding a reward is the separate
        // stpTripTrain_btnAddReward view, which is wired to addRewardClicked below.
        target.listReward = finder.castView(finder.findRequiredView(source, R.id.stpTripTrain_listReward, "field 'listReward'"), R.id.stpTripTrain_listReward, "field 'listReward'");
        // The frequent-flyer and payment spinners are bound as fields only. Their rows lyFreqFlyer
        // and lyPayment get the listeners later and call freqFlyerClicked and paymentClicked.
        target.spnFreqFlyer = finder.castView(finder.findRequiredView(source, R.id.stpTripTrain_spnFreqFlyer, "field 'spnFreqFlyer'"), R.id.stpTripTrain_spnFreqFlyer, "field 'spnFreqFlyer'");
        target.spnPayment = finder.castView(finder.findRequiredView(source, R.id.stpTripTrain_spnPayment, "field 'spnPayment'"), R.id.stpTripTrain_spnPayment, "field 'spnPayment'");
        target.txtTravelClass = finder.castView(finder.findRequiredView(source, R.id.stpTripTrain_txtTravelClass, "field 'txtTravelClass'"), R.id.stpTripTrain_txtTravelClass, "field 'txtTravelClass'");
        // Delete is both a field and a click source, so clearFields must null btnDelete and also
        // detach the listener from deleteView. Dropping either half leaves the other behind.
        view = finder.findRequiredView(source, R.id.stpTripTrain_btnDelete, "field 'btnDelete' and method 'deleteThisItemClicked'");
        target.btnDelete = finder.castView(view, R.id.stpTripTrain_btnDelete, "field 'btnDelete'");
        unbinder.deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.deleteThisItemClicked();
            }
        });
        // The menu button is field-only, unlike the home and refresh buttons next to it, so no
        // handler bound here fires when it is clicked.
        target.tbToolbarBtnMenu = finder.castView(finder.findRequiredView(source, R.id.tbToolbar_btnMenu, "field 'tbToolbarBtnMenu'"), R.id.tbToolbar_btnMenu, "field 'tbToolbarBtnMenu'");
        view = finder.findRequiredView(source, R.id.tbToolbar_btnHome, "field 'tbToolbarBtnHome' and method 'homeLogoPress'");
        target.tbToolbarBtnHome = finder.castView(view, R.id.tbToolbar_btnHome, "field 'tbToolbarBtnHome'");
        unbinder.homeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.homeLogoPress();
            }
        });
        // The country spinners, city text fields and the four map images for both ends of the trip
        // are field-only. Clicks on those areas are taken by the ly rows wired just after.
        target.spinnerDepartureCountry = finder.castView(finder.findRequiredView(source, R.id.stpTripTrain_spinnerDepartureCountry, "field 'spinnerDepartureCountry'"), R.id.stpTripTrain_spinnerDepartureCountry, "field 'spinnerDepartureCountry'");
        target.txtDepartureCity = finder.castView(finder.findRequiredView(source, R.id.stpTripTrain_txtDepartureCity, "field 'txtDepartureCity'"), R.id.stpTripTrain_txtDepartureCity, "field 'txtDepartureCity'");
        target.imgDepartureCountryMap = finder.castView(finder.findRequiredView(source, R.id.stpTripTrain_imgDepartureCountryMaps, "field 'imgDepartureCountryMap'"), R.id.stpTripTrain_imgDepartureCountryMaps, "field 'imgDepartureCountryMap'");
        target.imgDepartureCityMap = finder.castView(finder.findRequiredView(source, R.id.stpTripTrain_imgDepartureCityMaps, "field 'imgDepartureCityMap'"), R.id.stpTripTrain_imgDepartureCityMaps, "field 'imgDepartureCityMap'");
        target.spinnerArrivalCountry = finder.castView(finder.findRequiredView(source, R.id.stpTripTrain_spinnerArrivalCountry, "field 'spinnerArrivalCountry'"), R.id.stpTripTrain_spinnerArrivalCountry, "field 'spinnerArrivalCountry'");
        target.txtArrivalCity = finder.castView(finder.findRequiredView(source, R.id.stpTripTrain_txtArrivalCity, "field 'txtArrivalCity'"), R.id.stpTripTrain_txtArrivalCity, "field 'txtArrivalCity'");
        target.imgArrivalCountryMap = finder.castView(finder.findRequiredView(source, R.id.stpTripTrain_imgArrivalCountryMaps, "field 'imgArrivalCountryMap'"), R.id.stpTripTrain_imgArrivalCountryMaps, "field 'imgArrivalCountryMap'");
        target.imgArrivalCityMap = finder.castView(finder.findRequiredView(source, R.id.stpTripTrain_imgArrivalCityMaps, "field 'imgArrivalCityMap'"), R.id.stpTripTrain_imgArrivalCityMaps, "field 'imgArrivalCityMap'");
        // From here the ly rows are bound both as target fields and as click sources. Each follows
        // the same order: find, cast into the field, record in a slot, attach the listener.
        view = finder.findRequiredView(source, R.id.stpTripTrain_lyConfirmation, "field 'lyConfirmation' and method 'confirmationClicked'");
        target.lyConfirmation = finder.castView(view, R.id.stpTripTrain_lyConfirmation, "field 'lyConfirmation'");
        unbinder.confirmationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.confirmationClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.stpTripTrain_lyTicket, "field 'lyTicket' and method 'ticketClicked'");
        target.lyTicket = finder.castView(view, R.id.stpTripTrain_lyTicket, "field 'lyTicket'");
        unbinder.ticketView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ticketClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.stpTripTrain_lyTravelClass, "field 'lyTravelClass' and method 'travClassClicked'");
        target.lyTravelClass = finder.castView(view, R.id.stpTripTrain_lyTravelClass, "field 'lyTravelClass'");
        unbinder.travelClassView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.travClassClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.stpTripTrain_lySeat, "field 'lySeat' and method 'seatClicked'");
        target.lySeat = finder.castView(view, R.id.stpTripTrain_lySeat, "field 'lySeat'");
        unbinder.seatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.seatClicked();
            }
        });
        // The departure city and country and the arrival city and country rows each call their own
        // handler. The binder does not order or link these calls; any dependency between them
        // lives in the target.
        view = finder.findRequiredView(source, R.id.stpTripTrain_lyDepartureCity, "field 'lyDepartureCity' and method 'departureCity'");
        target.lyDepartureCity = finder.castView(view, R.id.stpTripTrain_lyDepartureCity, "field 'lyDepartureCity'");
        unbinder.departureCityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.departureCity();
            }
        });
        view = finder.findRequiredView(source, R.id.stpTripTrain_lyDepartureCountry, "field 'lyDepartureCountry' and method 'departureCountry'");
        target.lyDepartureCountry = finder.castView(view, R.id.stpTripTrain_lyDepartureCountry, "field 'lyDepartureCountry'");
        unbinder.departureCountryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.departureCountry();
            }
        });
        view = finder.findRequiredView(source, R.id.stpTripTrain_lyArrivalCity, "field 'lyArrivalCity' and method 'arrivalCity'");
        target.lyArrivalCity = finder.castView(view, R.id.stpTripTrain_lyArrivalCity, "field 'lyArrivalCity'");
        unbinder.arrivalCityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.arrivalCity();
            }
        });
        view = finder.findRequiredView(source, R.id.stpTripTrain_lyArrivalCountry, "field 'lyArrivalCountry' and method 'arrivalCountry'");
        target.lyArrivalCountry = finder.castView(view, R.id.stpTripTrain_lyArrivalCountry, "field 'lyArrivalCountry'");
        unbinder.arrivalCountryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.arrivalCountry();
            }
        });
        // A click calls showAdvancedSection. The binder binds sectionAdvanced only as a field, so
        // any change to that section happens in the target's handler and not here.
        view = finder.findRequiredView(source, R.id.stpTripTrain_btnAddMoreFields, "field 'btnAddMoreFields' and method 'showAdvancedSection'");
        target.btnAddMoreFields = finder.castView(view, R.id.stpTripTrain_btnAddMoreFields, "field 'btnAddMoreFields'");
        unbinder.addMoreFieldsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showAdvancedSection();
            }
        });
        // sectionAdvanced has no listener, so the unbinder keeps no slot for it and clearFields
        // only nulls the target field.
        target.sectionAdvanced = finder.castView(finder.findRequiredView(source, R.id.tripSetupAdvancedSection, "field 'sectionAdvanced'"), R.id.tripSetupAdvancedSection, "field 'sectionAdvanced'");
        // Save has no field on the target. The unbinder slot is the only reference kept, so
        // clearFields can detach its listener.
        view = finder.findRequiredView(source, R.id.stpTripTrain_btnSave, "method 'saveClicked'");
        unbinder.saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.saveClicked();
            }
        });
        // Add reward is click-only, like Save. addRewardView is the only reference to this view
        // that the binder keeps.
        view = finder.findRequiredView(source, R.id.stpTripTrain_btnAddReward, "method 'addRewardClicked'");
        unbinder.addRewardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addRewardClicked();
            }
        });
        // The quoted label only appears in the missing-view error message. The handler actually
        // called is arrStationClicked.
        view = finder.findRequiredView(source, R.id.stpTripTrain_lyArrStation, "method 'a1'");
        unbinder.arrStationRowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.arrStationClicked();
            }
        });
        // As above, the label only feeds the error message; a click calls depStationClicked.
        view = finder.findRequiredView(source, R.id.stpTripTrain_lyDepStation, "method 'a2'");
        unbinder.depStationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.depStationClicked();
            }
        });
        // The label only feeds the error message; a click calls arrPlatformClicked.
        view = finder.findRequiredView(source, R.id.stpTripTrain_lyArrPlatform, "method 'a3'");
        unbinder.arrPlatformView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.arrPlatformClicked();
            }
        });
        // Unlike the a-labelled rows above, this label names the handler that a click actually
        // calls, depPLatformClicked.
        view = finder.findRequiredView(source, R.id.stpTripTrain_lyDepPlatform, "method 'depPLatformClicked'");
        unbinder.depPlatformView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.depPLatformClicked();
            }
        });
        // The label only feeds the error message; a click calls trainNoClicked.
        view = finder.findRequiredView(source, R.id.stpTripTrain_lyTrainNo, "method 'a4'");
        unbinder.trainNoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.trainNoClicked();
            }
        });
        // Every binding from here to the cancel button is click-only. The target has no field for
        // these rows, so the unbinder slot is this binder's only handle on each of them.
        view = finder.findRequiredView(source, R.id.stpTripTrain_lyArrDate, "method 'arrDateClicked'");
        unbinder.arrDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.arrDateClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.stpTripTrain_lyArrTime, "method 'arrTimeClicked'");
        unbinder.arrTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.arrTimeClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.stpTripTrain_lyBookingVia, "method 'bookingViaClicked'");
        unbinder.bookingViaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bookingViaClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.stpTripTrain_lyCarrier, "method 'carrierClicked'");
        unbinder.carrierView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.carrierClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.stpTripTrain_lyContactNum, "method 'contactClicked'");
        unbinder.contactNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.contactClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.stpTripTrain_lyDepDate, "method 'depDateClicked'");
        unbinder.depDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.depDateClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.stpTripTrain_lyDepTime, "method 'depTimeClicked'");
        unbinder.depTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.depTimeClicked();
            }
        });
        // The id is stpTripTrain_lyMembershipo as it stands in R. The layout must declare that
        // exact id, or findRequiredView throws and stops bind here.
        view = finder.findRequiredView(source, R.id.stpTripTrain_lyMembershipo, "method 'membershipClicked'");
        unbinder.membershipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.membershipClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.stpTripTrain_lyPassenger, "method 'passengerClicked'");
        unbinder.passengerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.passengerClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.stpTripTrain_lyPayment, "method 'paymentClicked'");
        unbinder.paymentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.paymentClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.stpTripTrain_lyReference, "method 'referenceClicked'");
        unbinder.referenceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.referenceClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.stpTripTrain_lyTotalCost, "method 'ttlCostClicked'");
        unbinder.totalCostView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ttlCostClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.stpTripTrain_lyWebsite, "method 'websiteClicked'");
        unbinder.websiteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.websiteClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.stpTripTrain_lyFreqFlyer, "method 'freqFlyerClicked'");
        unbinder.freqFlyerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.freqFlyerClicked();
            }
        });
        // Back uses a tbToolbar_ id like home and refresh, but unlike them it is click-only and
        // has no field on the target.
        view = finder.findRequiredView(source, R.id.tbToolbar_btnBack, "method 'backPress'");
        unbinder.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backPress();
            }
        });
        // Cancel is the last lookup. Reaching the return below means every slot that clearFields
        // dereferences has been filled.
        view = finder.findRequiredView(source, R.id.stpTripTrain_btnCancel, "method 'cancelClicked'");
        unbinder.cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancelClicked();
            }
        });
        // The caller must keep this unbinder and call unbind exactly once when the target's views
        // go away; a second call throws.
        return unbinder;
    }
    
    /**
     * Subclasses can override this to return an unbinder whose clearFields also releases their own
     * bindings.
     */
    protected PageTripSetupTrainUnbinder<T> createUnbinder(T target) {
        // Called from bind, which itself runs during this class's constructor. An override
        // therefore executes before any subclass of this binder has initialized its own fields.
        // The new unbinder starts with every view slot null.
        return new PageTripSetupTrainUnbinder<T>(target);
    }
    
    /**
     * Holds the target and every view that got a click listener. Unbind can then detach those
     * listeners and null the target's view fields, without looking the views up again.
     */
    protected static class PageTripSetupTrainUnbinder<T extends PageTripSetupTrain>
            implements Unbinder {
        /**
         * This is null once unbound, and it doubles as the already-cleared flag that unbind
         * checks.
         */
        private T train;

        /**
         * One package-private slot per view that bind gives a listener. bind fills the slots and
         * only clearFields reads them; field-only views such as the toolbar, the spinners and the
         * map images have none.
         */
        View refreshView;
        
        View deleteView;
        
        View homeView;
        
        View confirmationView;
        
        View ticketView;
        
        View travelClassView;
        
        View seatView;
        
        View departureCityView;
        
        View departureCountryView;
        
        View arrivalCityView;
        
        View arrivalCountryView;
        
        View addMoreFieldsView;
        
        View saveView;
        
        View addRewardView;
        
        /**
         * The arrival station row, kept separate from arrStationView, the text field declared
         * last, because both views get their own listener.
         */
        View arrStationRowView;
        
        View depStationView;
        
        View arrPlatformView;
        
        View depPlatformView;
        
        View trainNoView;
        
        View arrDateView;
        
        View arrTimeView;
        
        View bookingViaView;
        
        View carrierView;
        
        View contactNumView;
        
        View depDateView;
        
        View depTimeView;
        
        View membershipView;
        
        View passengerView;
        
        View paymentView;
        
        View referenceView;
        
        View totalCostView;
        
        View websiteView;
        
        View freqFlyerView;
        
        View backView;
        
        View cancelView;
        
        /**
         * Declared last although bound midway through bind. Slot order has no effect, since
         * clearFields names each slot explicitly.
         */
        View arrStationView;
        
        /**
         * Keeps the target until unbind. The reference is what clearFields receives, and setting
         * it to null marks the bindings as released.
         */
        protected PageTripSetupTrainUnbinder(T target) {
            // target is stored as given. bind dereferences it at its first field assignment, so a
            // null target fails there with a NullPointerException before any view is wired.
            this.train = target;
        }

        /**
         * Final so subclasses cannot bypass the once-only check. They add cleanup by overriding
         * clearFields instead.
         */
        @Override
        public final void unbind() {
            // Unbinding works only once. After the first call train is null, so a second call
            // throws here instead of touching views that may belong to a layout already torn down.
            if (train == null)
                throw new IllegalStateException("Bindings already cleared.");
            // clearFields runs before train is nulled. It dereferences every stored view slot, and
            // bind fills all of them before it returns this unbinder.
            clearFields(train);
            // Removes this unbinder's reference to the target and makes the null check above
            // reject any later call.
            train = null;
        }
        
        /**
         * Every listener slot must be non-null here. Dropping a binding from bind without dropping
         * its line here throws a NullPointerException on unbind.
         */
        protected void clearFields(T target) {
            // Each anonymous listener captures target. Clearing it means a view that outlives the
            // target no longer keeps the target reachable.
            refreshView.setOnClickListener(null);
            // Only the target's field is cleared. The views stay in their layout, and refreshView
            // itself is still held by its slot.
            target.btnRefresh = null;
            target.toolbar = null;
            target.toolbarTitle = null;
            target.scrollView = null;
            target.txtArrDate = null;
            target.txtBookingVia = null;
            target.txtCarrier = null;
            target.txtConfirmation = null;
            target.txtContactNum = null;
            target.txtDepDate = null;
            target.txtDepTime = null;
            target.txtArrTime = null;
            target.txtDepStation = null;
            // The text field's listener is detached next to its field. The row slot
            // arrStationRowView is detached further down with the click-only views.
            arrStationView.setOnClickListener(null);
            target.txtArrStation = null;
            target.txtArrPlatform = null;
            target.txtDepPlatform = null;
            target.txtTrainNo = null;
            target.txtMembershipNo = null;
            target.txtPassenger = null;
            target.txtTicket = null;
            target.txtReference = null;
            target.txtSeat = null;
            target.txtTotalCost = null;
            target.txtWebsite = null;
            target.listReward = null;
            target.spnFreqFlyer = null;
            target.spnPayment = null;
            target.txtTravelClass = null;
            deleteView.setOnClickListener(null);
            target.btnDelete = null;
            // No listener is detached for the menu button because bind gave it none and the
            // unbinder has no slot for it.
            target.tbToolbarBtnMenu = null;
            homeView.setOnClickListener(null);
            target.tbToolbarBtnHome = null;
            target.spinnerDepartureCountry = null;
            target.txtDepartureCity = null;
            target.imgDepartureCountryMap = null;
            target.imgDepartureCityMap = null;
            target.spinnerArrivalCountry = null;
            target.txtArrivalCity = null;
            target.imgArrivalCountryMap = null;
            target.imgArrivalCityMap = null;
            confirmationView.setOnClickListener(null);
            target.lyConfirmation = null;
            ticketView.setOnClickListener(null);
            target.lyTicket = null;
            travelClassView.setOnClickListener(null);
            target.lyTravelClass = null;
            seatView.setOnClickListener(null);
            target.lySeat = null;
            departureCityView.setOnClickListener(null);
            target.lyDepartureCity = null;
            departureCountryView.setOnClickListener(null);
            target.lyDepartureCountry = null;
            arrivalCityView.setOnClickListener(null);
            target.lyArrivalCity = null;
            arrivalCountryView.setOnClickListener(null);
            target.lyArrivalCountry = null;
            addMoreFieldsView.setOnClickListener(null);
            target.btnAddMoreFields = null;
            // Field-only bindings such as sectionAdvanced, toolbar and the map images carry no
            // listener, so only the target field is cleared.
            target.sectionAdvanced = null;
            // Views bound only for a click handler have no target field to null. Removing their
            // listeners is all that is needed.
            saveView.setOnClickListener(null);
            // These click-only views have no target fields, so detaching the listener is their
            // whole cleanup. The order among them has no effect.
            addRewardView.setOnClickListener(null);
            arrStationRowView.setOnClickListener(null);
            depStationView.setOnClickListener(null);
            arrPlatformView.setOnClickListener(null);
            depPlatformView.setOnClickListener(null);
            trainNoView.setOnClickListener(null);
            arrDateView.setOnClickListener(null);
            arrTimeView.setOnClickListener(null);
            bookingViaView.setOnClickListener(null);
            carrierView.setOnClickListener(null);
            contactNumView.setOnClickListener(null);
            depDateView.setOnClickListener(null);
            depTimeView.setOnClickListener(null);
            membershipView.setOnClickListener(null);
            passengerView.setOnClickListener(null);
            paymentView.setOnClickListener(null);
            referenceView.setOnClickListener(null);
            totalCostView.setOnClickListener(null);
            websiteView.setOnClickListener(null);
            freqFlyerView.setOnClickListener(null);
            backView.setOnClickListener(null);
            // After the last detach the slots still reference their views. Only listeners are
            // removed and target fields cleared, so those views stay reachable from this unbinder
            // for as long as it is held.
            cancelView.setOnClickListener(null);
        }
    }
}
