/*
 * Connects a flight trip-setup screen's views to fields of a PageTripSetupFlight object and sends
 * their clicks to its handler methods, then undoes all of it on request. The constructor looks up
 * each view by resource id inside the given source view, casts it to the expected widget class and
 * stores it on the target. Clickable views also get a debouncing click listener that calls one
 * target method, and are kept in private fields here. unbind later uses those fields to detach the
 * listeners, nulls every view field on the target, and may run only once per binding.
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

public class PageTripSetupFlight_ViewBinding implements Unbinder
{
    /**
     * Object whose fields are filled and whose handlers are called; unbind sets this to null, so
     * it also serves as the flag that the binding is still live.
     */
    private PageTripSetupFlight target;

    /**
     * Each View field below holds one view that got a click listener in the constructor, kept only
     * so unbind can remove that listener; none of them is read anywhere else here.
     */
    private View viewBtnRefresh;

    private View viewBtnDelete;

    private View viewBtnHome;

    private View viewLyTicket;

    private View viewLySeat;

    private View viewLyDepGate;

    private View viewLyArrGate;

    private View viewBtnAddMoreFields;

    private View viewBtnSave;

    private View viewBtnCancel;

    /**
     * Unlike the fields above it, this one and those after it hold views that the target never
     * receives as fields, so this binding holds the only reference to them.
     */
    private View viewBtnAddReward;

    private View viewLyArrAirport;

    private View viewLyArrDate;

    private View viewLyArrTerminal;

    private View viewLyArrTime;

    private View viewLyBookingVia;

    private View viewLyCarrier;

    private View viewLyConfirmation;

    private View viewLyContactNum;

    private View viewLyDepAirport;

    private View viewLyDepTerminal;

    private View viewLyDepDate;

    private View viewLyDepTime;

    private View viewLyFlightNo;

    private View viewLyPassenger;

    private View viewLyPayment;

    private View viewLyReference;

    private View viewLyTotalCost;

    private View viewLyWebsite;

    private View viewLyFreqFlyer;

    private View viewBtnBack;

    private View viewLyCurrency;

    /**
     * Precondition: source must contain every id listed below with the widget class given for it.
     * If one is missing or of another class, the library lookup throws and construction stops
     * partway. For example, if stpTripFlight_lySeat is absent, the error text names field 'lySeat'
     * and method 'seatClicked', and the fields bound before it stay set on the target with no
     * binding object to unbind them.
     */
    public PageTripSetupFlight_ViewBinding(PageTripSetupFlight target, View source)
    {
        // Only unbind reads this field; the listeners capture the constructor parameter instead,
        // so clearing this field alone would not stop clicks from reaching the target.
        this.target = target;

        // Reused for each view that needs both a field and a listener, because the untyped View is
        // what gets stored here and handed a listener.
        View view;
        // The description names both the field and the method so that a failed lookup reports
        // which of the two depends on the missing id.
        view = Utils.findRequiredView(source, R.id.tbToolbar_btnRefresh, "field 'btnRefresh' and method 'refressPress'");
        target.btnRefresh = Utils.castView(view, R.id.tbToolbar_btnRefresh, "field 'btnRefresh'", ImageView.class);
        // Kept before the listener is attached so unbind can find this exact view again, even
        // though the target also holds it as btnRefresh.
        viewBtnRefresh = view;
        // DebouncingOnClickListener runs doClick only while its shared enabled flag is set and
        // re-enables it on a later pass of the main thread, so a second tap arriving before then,
        // even on another bound view, is ignored.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                // Calls the captured target directly, so the handler runs with the target's fields
                // as they are at click time.
                target.refressPress();
            }
        });
        // Views that need no listener use the typed lookup, which finds and casts in one call and
        // is not kept in a field here, so unbind only nulls the target field for them.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.homeTrip_toolbar, "field 'toolbar'", RelativeLayout.class);
        target.offlineIndicator = Utils.findRequiredViewAsType(source, R.id.offline_indicator, "field 'offlineIndicator'", TextView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.tbToolbar_lblTitle, "field 'toolbarTitle'", TextView.class);
        // Airport and carrier fields are cast to AutoCompleteTextView while most other inputs are
        // EditText; changing the widget in the layout without changing the class here makes the
        // cast throw at bind time.
        target.txtArrAirport = Utils.findRequiredViewAsType(source, R.id.stpTripFlight_txtArrAirport, "field 'txtArrAirport'", AutoCompleteTextView.class);
        target.txtArrDate = Utils.findRequiredViewAsType(source, R.id.stpTripFlight_txtArrDate, "field 'txtArrDate'", EditText.class);
        target.txtArrGate = Utils.findRequiredViewAsType(source, R.id.stpTripFlight_txtArrGate, "field 'txtArrGate'", EditText.class);
        target.txtArrTime = Utils.findRequiredViewAsType(source, R.id.stpTripFlight_txtArrTime, "field 'txtArrTime'", EditText.class);
        target.txtBookingVia = Utils.findRequiredViewAsType(source, R.id.stpTripFlight_txtBookingVia, "field 'txtBookingVia'", EditText.class);
        target.txtCarrier = Utils.findRequiredViewAsType(source, R.id.stpTripFlight_txtCarrier, "field 'txtCarrier'", AutoCompleteTextView.class);
        target.txtConfirmation = Utils.findRequiredViewAsType(source, R.id.stpTripFlight_txtConfirmation, "field 'txtConfirmation'", EditText.class);
        target.txtContactNum = Utils.findRequiredViewAsType(source, R.id.stpTripFlight_txtContactNum, "field 'txtContactNum'", EditText.class);
        target.txtDepAirport = Utils.findRequiredViewAsType(source, R.id.stpTripFlight_txtDepAirport, "field 'txtDepAirport'", AutoCompleteTextView.class);
        target.txtDepGate = Utils.findRequiredViewAsType(source, R.id.stpTripFlight_txtDepGate, "field 'txtDepGate'", EditText.class);
        target.txtDepDate = Utils.findRequiredViewAsType(source, R.id.stpTripFlight_txtDepDate, "field 'txtDepDate'", EditText.class);
        target.txtDepTime = Utils.findRequiredViewAsType(source, R.id.stpTripFlight_txtDepTime, "field 'txtDepTime'", EditText.class);
        target.txtFlightNo = Utils.findRequiredViewAsType(source, R.id.stpTripFlight_txtFlightNo, "field 'txtFlightNo'", EditText.class);
        target.txtMembershipNo = Utils.findRequiredViewAsType(source, R.id.stpTripFlight_txtMembershipNo, "field 'txtMembershipNo'", EditText.class);
        target.txtPassenger = Utils.findRequiredViewAsType(source, R.id.stpTripFlight_txtPassenger, "field 'txtPassenger'", EditText.class);
        target.txtTicket = Utils.findRequiredViewAsType(source, R.id.stpTripFlight_txtTicket, "field 'txtTicket'", EditText.class);
        target.txtReference = Utils.findRequiredViewAsType(source, R.id.stpTripFlight_txtReference, "field 'txtReference'", EditText.class);
        target.txtSeat = Utils.findRequiredViewAsType(source, R.id.stpTripFlight_txtSeat, "field 'txtSeat'", EditText.class);
        target.txtTotalCost = Utils.findRequiredViewAsType(source, R.id.stpTripFlight_txtTotalCost, "field 'txtTotalCost'", EditText.class);
        target.txtWebsite = Utils.findRequiredViewAsType(source, R.id.stpTripFlight_txtWebsite, "field 'txtWebsite'", EditText.class);
        // FixedListView comes from the app's own ui package; the layout must declare that exact
        // class, or a subclass of it, for the cast to succeed.
        target.listReward = Utils.findRequiredViewAsType(source, R.id.stpTripFlight_listReward, "field 'listReward'", FixedListView.class);
        target.spnFreqFlyer = Utils.findRequiredViewAsType(source, R.id.stpTripFlight_spnFreqFlyer, "field 'spnFreqFlyer'", Spinner.class);
        target.spnPayment = Utils.findRequiredViewAsType(source, R.id.stpTripFlight_spnPayment, "field 'spnPayment'", Spinner.class);
        target.txtDepTerminal = Utils.findRequiredViewAsType(source, R.id.stpTripFlight_txtDepTerminal, "field 'txtDepTerminal'", EditText.class);
        target.txtArrTerminal = Utils.findRequiredViewAsType(source, R.id.stpTripFlight_txtArrTerminal, "field 'txtArrTerminal'", EditText.class);
        // The travel class text view, its two containers, its spinner and the extra dummy spinner
        // are all required, so each must stay in the layout even if the screen only ever shows
        // some of them.
        target.txtTravelClass = Utils.findRequiredViewAsType(source, R.id.stpTripFlight_txtTravelClass, "field 'txtTravelClass'", TextView.class);
        target.lyTxtTravelClass = Utils.findRequiredViewAsType(source, R.id.stpTripFlight_lyTxtTravelClass, "field 'lyTxtTravelClass'", LinearLayout.class);
        target.lySpnTravelClass = Utils.findRequiredViewAsType(source, R.id.stpTripFlight_lySpnTravelClass, "field 'lySpnTravelClass'", LinearLayout.class);
        target.spnTravelClass = Utils.findRequiredViewAsType(source, R.id.stpTripFlight_spnTravelClass, "field 'spnTravelClass'", Spinner.class);
        target.spnTravelClassDummy = Utils.findRequiredViewAsType(source, R.id.stpTripFlight_spnTravelClassDummy, "field 'spnTravelClassDummy'", Spinner.class);
        target.rewardContainer = Utils.findRequiredViewAsType(source, R.id.stpTripFlight_lyRewardCont, "field 'rewardContainer'", LinearLayout.class);
        // The delete button is both exposed to the target and wired to deleteThisItemClicked, so
        // it follows the same find, cast, store, listen pattern as the refresh button.
        view = Utils.findRequiredView(source, R.id.stpTripFlight_btnDelete, "field 'btnDelete' and method 'deleteThisItemClicked'");
        target.btnDelete = Utils.castView(view, R.id.stpTripFlight_btnDelete, "field 'btnDelete'", Button.class);
        viewBtnDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.deleteThisItemClicked();
            }
        });
        // The menu button is only stored on the target; any click handling for it must be set up
        // by the target itself.
        target.tbToolbarBtnMenu = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnMenu, "field 'tbToolbarBtnMenu'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tbToolbar_btnHome, "field 'tbToolbarBtnHome' and method 'homeLogoPress'");
        target.tbToolbarBtnHome = Utils.castView(view, R.id.tbToolbar_btnHome, "field 'tbToolbarBtnHome'", ImageView.class);
        viewBtnHome = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.homeLogoPress();
            }
        });
        // Ids with other prefixes, such as this one and the tbToolbar_ ones, are resolved in the
        // same source tree, so they must be descendants of source just like the stpTripFlight_
        // views.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.TIT_scrollview, "field 'scrollView'", ScrollView.class);
        // Whole rows are made clickable here, so a tap anywhere on the ticket row reaches
        // ticketClicked, not only a tap on its text field.
        view = Utils.findRequiredView(source, R.id.stpTripFlight_lyTicket, "field 'lyTicket' and method 'ticketClicked'");
        target.lyTicket = Utils.castView(view, R.id.stpTripFlight_lyTicket, "field 'lyTicket'", LinearLayout.class);
        viewLyTicket = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.ticketClicked();
            }
        });
        target.lyTravelClass = Utils.findRequiredViewAsType(source, R.id.stpTripFlight_lyTravelClass, "field 'lyTravelClass'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.stpTripFlight_lySeat, "field 'lySeat' and method 'seatClicked'");
        target.lySeat = Utils.castView(view, R.id.stpTripFlight_lySeat, "field 'lySeat'", LinearLayout.class);
        viewLySeat = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.seatClicked();
            }
        });
        // Field name and id differ here (lyDepartureGate versus lyDepGate); lookup errors quote
        // the field name, so search the layout by the id in the first argument.
        view = Utils.findRequiredView(source, R.id.stpTripFlight_lyDepGate, "field 'lyDepartureGate' and method 'depGateClicked'");
        target.lyDepartureGate = Utils.castView(view, R.id.stpTripFlight_lyDepGate, "field 'lyDepartureGate'", LinearLayout.class);
        viewLyDepGate = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.depGateClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripFlight_lyArrGate, "field 'lyArrivalGate' and method 'arrGateClicked'");
        target.lyArrivalGate = Utils.castView(view, R.id.stpTripFlight_lyArrGate, "field 'lyArrivalGate'", LinearLayout.class);
        viewLyArrGate = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.arrGateClicked();
            }
        });
        // The button is stored on the target and routed to showAdvancedSection; sectionAdvanced,
        // bound a few lines below, is found the same way whether or not it is visible.
        view = Utils.findRequiredView(source, R.id.stpTripFlight_btnAddMoreFields, "field 'btnAddMoreFields' and method 'showAdvancedSection'");
        target.btnAddMoreFields = Utils.castView(view, R.id.stpTripFlight_btnAddMoreFields, "field 'btnAddMoreFields'", Button.class);
        viewBtnAddMoreFields = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.showAdvancedSection();
            }
        });
        target.sectionAdvanced = Utils.findRequiredViewAsType(source, R.id.tripSetupAdvancedSection, "field 'sectionAdvanced'", LinearLayout.class);
        // Currency and type spinners live under ids without the stpTripFlight_ prefix and get no
        // listener here, so selection handling, if any, is the target's own.
        target.spinnerCurrency = Utils.findRequiredViewAsType(source, R.id.currencyField, "field 'spinnerCurrency'", Spinner.class);
        target.spinnerType = Utils.findRequiredViewAsType(source, R.id.spnType, "field 'spinnerType'", Spinner.class);
        target.lyTripItemType = Utils.findRequiredViewAsType(source, R.id.lyTripItemType, "field 'lyTripItemType'", LinearLayout.class);
        // Save and cancel are bound in this order; nothing depends on the order except that an id
        // missing earlier in the constructor stops binding before these are reached.
        view = Utils.findRequiredView(source, R.id.stpTripFlight_btnSave, "field 'btnSave' and method 'saveClicked'");
        target.btnSave = Utils.castView(view, R.id.stpTripFlight_btnSave, "field 'btnSave'", Button.class);
        viewBtnSave = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.saveClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripFlight_btnCancel, "field 'btnCancel' and method 'cancelClicked'");
        target.btnCancel = Utils.castView(view, R.id.stpTripFlight_btnCancel, "field 'btnCancel'", Button.class);
        viewBtnCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.cancelClicked();
            }
        });
        // Each title text view bound here has a matching null assignment in unbind; adding or
        // removing one here without doing the same there leaves a stale reference or a field that
        // is never cleared.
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
        target.txtTitle18 = Utils.findRequiredViewAsType(source, R.id.txtTitle18, "field 'txtTitle18'", TextView.class);
        target.txtTitle19 = Utils.findRequiredViewAsType(source, R.id.txtTitle19, "field 'txtTitle19'", TextView.class);
        target.txtTitle20 = Utils.findRequiredViewAsType(source, R.id.txtTitle20, "field 'txtTitle20'", TextView.class);
        target.txtTitle20Title = Utils.findRequiredViewAsType(source, R.id.txtTitle20Title, "field 'txtTitle20Title'", TextView.class);
        target.txtTitle21 = Utils.findRequiredViewAsType(source, R.id.txtTitle21, "field 'txtTitle21'", TextView.class);
        target.txtTitle22 = Utils.findRequiredViewAsType(source, R.id.txtTitle22, "field 'txtTitle22'", TextView.class);
        target.txtTitle23 = Utils.findRequiredViewAsType(source, R.id.txtTitle23, "field 'txtTitle23'", TextView.class);
        target.txtTitle24 = Utils.findRequiredViewAsType(source, R.id.txtTitle24, "field 'txtTitle24'", TextView.class);
        target.txtTitle25 = Utils.findRequiredViewAsType(source, R.id.txtTitle25, "field 'txtTitle25'", TextView.class);
        target.txtTitle26 = Utils.findRequiredViewAsType(source, R.id.txtTitle26, "field 'txtTitle26'", TextView.class);
        target.txtTitle27 = Utils.findRequiredViewAsType(source, R.id.txtTitle27, "field 'txtTitle27'", TextView.class);
        target.txtTitle28 = Utils.findRequiredViewAsType(source, R.id.txtTitle28, "field 'txtTitle28'", TextView.class);
        target.txtTitle29 = Utils.findRequiredViewAsType(source, R.id.txtTitle29, "field 'txtTitle29'", TextView.class);
        // From here to the end of the constructor, each view is found only to attach a listener;
        // it is never given to the target, so the description names a method and no field.
        view = Utils.findRequiredView(source, R.id.stpTripFlight_btnAddReward, "method 'addRewardClicked'");
        viewBtnAddReward = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.addRewardClicked();
            }
        });
        // The handler name arrAirporClicked must match the target's method exactly, since the call
        // is written directly against it.
        view = Utils.findRequiredView(source, R.id.stpTripFlight_lyArrAirport, "method 'arrAirporClicked'");
        viewLyArrAirport = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.arrAirporClicked();
            }
        });
        // Date and time rows are wired separately for arrival and departure; each row's listener
        // calls its own handler and shares no state with the others in this class.
        view = Utils.findRequiredView(source, R.id.stpTripFlight_lyArrDate, "method 'arrDateClicked'");
        viewLyArrDate = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.arrDateClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripFlight_lyArrTerminal, "method 'arrTerminalClicked'");
        viewLyArrTerminal = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.arrTerminalClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripFlight_lyArrTime, "method 'arrTimeClicked'");
        viewLyArrTime = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.arrTimeClicked();
            }
        });
        // Booking source, carrier, confirmation and contact rows below follow the same one-view,
        // one-listener, one-field pattern, and each field is cleared in unbind in the same
        // sequence.
        view = Utils.findRequiredView(source, R.id.stpTripFlight_lyBookingVia, "method 'bookingViaClicked'");
        viewLyBookingVia = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.bookingViaClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripFlight_lyCarrier, "method 'carrierClicked'");
        viewLyCarrier = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.carrierClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripFlight_lyConfirmation, "method 'confirmationClicked'");
        viewLyConfirmation = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.confirmationClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripFlight_lyContactNum, "method 'contactClicked'");
        viewLyContactNum = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.contactClicked();
            }
        });
        // Departure rows mirror the arrival rows above; a new row needs a field, a lookup with
        // listener here, and a detach plus null in unbind.
        view = Utils.findRequiredView(source, R.id.stpTripFlight_lyDepAirport, "method 'depAirportClicked'");
        viewLyDepAirport = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.depAirportClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripFlight_lyDepTerminal, "method 'depTerminalClicked'");
        viewLyDepTerminal = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.depTerminalClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripFlight_lyDepDate, "method 'depDateClicked'");
        viewLyDepDate = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.depDateClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripFlight_lyDepTime, "method 'depTimeClicked'");
        viewLyDepTime = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.depTimeClicked();
            }
        });
        // The flight number row is clickable even though txtFlightNo is bound separately above;
        // the row and its text field are distinct views with distinct ids.
        view = Utils.findRequiredView(source, R.id.stpTripFlight_lyFlightNo, "method 'flightNoClicked'");
        viewLyFlightNo = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.flightNoClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripFlight_lyPassenger, "method 'passengerClicked'");
        viewLyPassenger = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.passengerClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripFlight_lyPayment, "method 'paymentClicked'");
        viewLyPayment = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.paymentClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripFlight_lyReference, "method 'referenceClicked'");
        viewLyReference = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.referenceClicked();
            }
        });
        // The total cost row calls ttlCostClicked; the currency row further down has its own
        // listener calling currency.
        view = Utils.findRequiredView(source, R.id.stpTripFlight_lyTotalCost, "method 'ttlCostClicked'");
        viewLyTotalCost = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.ttlCostClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripFlight_lyWebsite, "method 'websiteClicked'");
        viewLyWebsite = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.websiteClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripFlight_lyFreqFlyer, "method 'freqFlyerClicked'");
        viewLyFreqFlyer = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.freqFlyerClicked();
            }
        });
        // The back button sits among the toolbar ids but, unlike refresh and home, is never
        // exposed to the target, so only this listener reacts to it.
        view = Utils.findRequiredView(source, R.id.tbToolbar_btnBack, "method 'backPress'");
        viewBtnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.backPress();
            }
        });
        // Last binding; if every lookup before it succeeded, every listener field in this class is
        // non-null once the constructor returns, which unbind relies on.
        view = Utils.findRequiredView(source, R.id.stpTripFlight_lyCurrency, "method 'currency'");
        viewLyCurrency = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.currency();
            }
        });
    }

    /**
     * Releases everything the constructor set up: target fields first, then listeners. A second
     * call throws instead of doing the work again.
     */
    @Override
    public void unbind()
    {
        // Copied to a local so the field can be cleared at once while the rest of the method still
        // has the target to write to.
        PageTripSetupFlight target = this.target;
        // First call sees the target set by the constructor; after it, this.target is null, so a
        // repeat call reaches this check and throws "Bindings already cleared."
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other step, so even if a later line throws, the binding already
        // counts as released and cannot be run a second time.
        this.target = null;

        // Nulling the target's view fields lets the view tree be freed while the target lives on;
        // target code that runs after unbind sees null here and must not assume these views still
        // exist.
        target.btnRefresh = null;
        target.toolbar = null;
        target.offlineIndicator = null;
        target.toolbarTitle = null;
        target.txtArrAirport = null;
        target.txtArrDate = null;
        target.txtArrGate = null;
        target.txtArrTime = null;
        target.txtBookingVia = null;
        target.txtCarrier = null;
        target.txtConfirmation = null;
        target.txtContactNum = null;
        target.txtDepAirport = null;
        target.txtDepGate = null;
        target.txtDepDate = null;
        target.txtDepTime = null;
        target.txtFlightNo = null;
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
        target.txtDepTerminal = null;
        target.txtArrTerminal = null;
        target.txtTravelClass = null;
        target.lyTxtTravelClass = null;
        target.lySpnTravelClass = null;
        target.spnTravelClass = null;
        target.spnTravelClassDummy = null;
        target.rewardContainer = null;
        target.btnDelete = null;
        target.tbToolbarBtnMenu = null;
        target.tbToolbarBtnHome = null;
        target.scrollView = null;
        target.lyTicket = null;
        target.lyTravelClass = null;
        target.lySeat = null;
        target.lyDepartureGate = null;
        target.lyArrivalGate = null;
        target.btnAddMoreFields = null;
        target.sectionAdvanced = null;
        target.spinnerCurrency = null;
        target.spinnerType = null;
        target.lyTripItemType = null;
        target.btnSave = null;
        target.btnCancel = null;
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
        target.txtTitle18 = null;
        target.txtTitle19 = null;
        target.txtTitle20 = null;
        target.txtTitle20Title = null;
        target.txtTitle21 = null;
        target.txtTitle22 = null;
        target.txtTitle23 = null;
        target.txtTitle24 = null;
        target.txtTitle25 = null;
        target.txtTitle26 = null;
        target.txtTitle27 = null;
        target.txtTitle28 = null;
        target.txtTitle29 = null;

        // Listeners are removed because each one holds the target through the captured constructor
        // parameter; left in place, a tap on a still-attached view would call the target after
        // unbind.
        viewBtnRefresh.setOnClickListener(null);
        viewBtnRefresh = null;
        viewBtnDelete.setOnClickListener(null);
        viewBtnDelete = null;
        viewBtnHome.setOnClickListener(null);
        viewBtnHome = null;
        viewLyTicket.setOnClickListener(null);
        viewLyTicket = null;
        viewLySeat.setOnClickListener(null);
        viewLySeat = null;
        viewLyDepGate.setOnClickListener(null);
        viewLyDepGate = null;
        viewLyArrGate.setOnClickListener(null);
        viewLyArrGate = null;
        viewBtnAddMoreFields.setOnClickListener(null);
        viewBtnAddMoreFields = null;
        viewBtnSave.setOnClickListener(null);
        viewBtnSave = null;
        viewBtnCancel.setOnClickListener(null);
        viewBtnCancel = null;
        // Views never exposed to the target are released here the same way; this is their only
        // cleanup, since the target holds no reference to them.
        viewBtnAddReward.setOnClickListener(null);
        viewBtnAddReward = null;
        viewLyArrAirport.setOnClickListener(null);
        viewLyArrAirport = null;
        viewLyArrDate.setOnClickListener(null);
        viewLyArrDate = null;
        viewLyArrTerminal.setOnClickListener(null);
        viewLyArrTerminal = null;
        viewLyArrTime.setOnClickListener(null);
        viewLyArrTime = null;
        viewLyBookingVia.setOnClickListener(null);
        viewLyBookingVia = null;
        viewLyCarrier.setOnClickListener(null);
        viewLyCarrier = null;
        viewLyConfirmation.setOnClickListener(null);
        viewLyConfirmation = null;
        viewLyContactNum.setOnClickListener(null);
        viewLyContactNum = null;
        viewLyDepAirport.setOnClickListener(null);
        viewLyDepAirport = null;
        viewLyDepTerminal.setOnClickListener(null);
        viewLyDepTerminal = null;
        // Each detach relies on the field being non-null, which holds because the constructor
        // either set all of them or threw before a binding object existed.
        viewLyDepDate.setOnClickListener(null);
        viewLyDepDate = null;
        viewLyDepTime.setOnClickListener(null);
        viewLyDepTime = null;
        viewLyFlightNo.setOnClickListener(null);
        viewLyFlightNo = null;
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
        // Last pair; after it, this object holds no views and no target, and only its constructor
        // could make a new binding.
        viewLyCurrency.setOnClickListener(null);
        viewLyCurrency = null;
    }
}
