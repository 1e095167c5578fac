/*
 * Connects the cruise trip-setup page to its inflated layout. The constructor looks up each
 * required view by resource id in the given root and stores it in the matching field of the
 * PageTripSetupCruise instance. It also attaches debounced click listeners that forward taps to
 * methods on that page. Views that carry a listener are also kept in this object's own fields, so
 * unbind can detach those listeners later. unbind may run once after construction; it nulls the
 * page fields set here, clears each listener and drops its own references.
 */
package com.selvilio.app.activity.tripsetup;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;
import com.selvilio.app.ui.FixedListView;
import com.selvilio.app.ui.LockableScrollView;
import com.selvilio.app.ui.UniversalPickerTextView;

public class PageTripSetupCruise_ViewBinding implements Unbinder {
  /**
   * The page being bound. The constructor sets it and unbind clears it; unbind treats null here as
   * proof that unbinding already happened, so a second call throws.
   */
  private PageTripSetupCruise page;

  /**
   * Each View field from here down holds a view that this class gave a click listener, whether or
   * not the page also has a field for it. unbind calls setOnClickListener(null) on all of them, so
   * each must be non-null once the constructor finishes.
   */
  private View refreshButtonView;

  /**
   * Holds the departure port-of-call AutoCompleteTextView, which the page also holds as
   * txtDepPortOfCall. A tap on it calls setReqFocusDepPort.
   */
  private View depPortOfCallView;

  private View arrPortOfCallView;

  private View deleteButtonView;

  /**
   * Holds the toolbar home image, also stored on the page as tbToolbarBtnHome. A tap on it calls
   * homeLogoPress.
   */
  private View homeButtonView;

  /**
   * Holds the departure UniversalPickerTextView. The departure-country LinearLayout has its own
   * field below, because the two views get separate listeners.
   */
  private View departureCountryView;

  private View lyDepartureCountryView;

  private View lyDepartureCityView;

  private View arrivalCountryView;

  private View lyArrivalCountryView;

  private View lyArrivalCityView;

  private View lyConfirmationView;

  private View lyTicketView;

  private View lyTravelClassView;

  private View lyCabinView;

  private View lyDepGateView;

  private View lyArrGateView;

  /**
   * Holds the button whose tap calls showAdvancedSection on the page.
   */
  private View addMoreFieldsButtonView;

  private View lyDepPortOfCallView;

  private View lyArrPortOfCallView;

  private View addRewardButtonView;

  /**
   * Holds the save button. Keeping it here lets unbind remove the listener after target.btnSave
   * has already been nulled.
   */
  private View saveButtonView;

  private View cancelButtonView;

  /**
   * From lyArrBerthView down to lyCurrencyView, the views are looked up only for their click
   * handlers and are never assigned to a page field. These fields are the only references this
   * class keeps to them.
   */
  private View lyArrBerthView;

  private View lyArrDateView;

  private View lyArrTimeView;

  private View lyBookingViaView;

  private View lyCarrierView;

  private View lyContactNumView;

  private View lyCruiseNoView;

  private View lyDepBerthView;

  private View lyDepDateView;

  private View lyDepTimeView;

  private View lyFreqFlyerView;

  private View lyMembershipView;

  private View lyPassengerView;

  private View lyPaymentView;

  private View lyReferenceView;

  private View lyTotalCostView;

  private View lyVesselNameView;

  private View lyWebsiteView;

  /**
   * Holds the toolbar back button. Unlike refresh and home, it has no page field.
   */
  private View backButtonView;

  private View addStopButtonView;

  private View lyCurrencyView;

  /**
   * Needs the page and a root view that contains every id used below. Each lookup is required: a
   * missing id, or a view of the wrong class, makes Utils throw IllegalStateException with the
   * quoted description. In that case the page keeps only the fields assigned before the failure.
   */
  public PageTripSetupCruise_ViewBinding(final PageTripSetupCruise target, View source) {
    // Stored before any lookup, so that a completed binding can later find the page in unbind.
    this.page = target;

    // Reused for each view that needs both a page field and a listener. The view is first found
    // untyped, then cast for the page field, then kept in this binding's own field for the
    // listener.
    View view;
    // The description names both a field and a method because this one view serves both roles. The
    // text appears only in the exception message if the id is missing.
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnRefresh, "field 'btnRefresh' and method 'refressPress'");
    // castView checks the view already found against ImageView instead of searching the tree
    // again. The id is passed only so that a type mismatch can be reported.
    target.btnRefresh = Utils.castView(view, R.id.tbToolbar_btnRefresh, "field 'btnRefresh'", ImageView.class);
    refreshButtonView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and turns it back
    // on by posting to the view. Two taps that land before that post runs, even on different views
    // bound here, trigger only the first handler. The anonymous class captures target, which is
    // why unbind must clear this listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refressPress();
      }
    });
    // Views with no click handler are found and cast in one call and stored only on the page.
    // unbind nulls them but has no listener to detach.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.homeTrip_toolbar, "field 'toolbar'", RelativeLayout.class);
    target.offlineIndicator = Utils.findRequiredViewAsType(source, R.id.offline_indicator, "field 'offlineIndicator'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.tbToolbar_lblTitle, "field 'toolbarTitle'", TextView.class);
    // Every id in this run must resolve to an EditText or a subclass of it, or the cast inside
    // findRequiredViewAsType throws. None of these inputs gets a listener from this class.
    target.txtArrBerth = Utils.findRequiredViewAsType(source, R.id.stpTripCruise_txtArrBerth, "field 'txtArrBerth'", EditText.class);
    target.txtArrDate = Utils.findRequiredViewAsType(source, R.id.stpTripCruise_txtArrDate, "field 'txtArrDate'", EditText.class);
    target.txtArrGate = Utils.findRequiredViewAsType(source, R.id.stpTripCruise_txtArrGate, "field 'txtArrGate'", EditText.class);
    target.txtArrTime = Utils.findRequiredViewAsType(source, R.id.stpTripCruise_txtArrTime, "field 'txtArrTime'", EditText.class);
    target.txtBookingVia = Utils.findRequiredViewAsType(source, R.id.stpTripCruise_txtBookingVia, "field 'txtBookingVia'", EditText.class);
    target.txtCabin = Utils.findRequiredViewAsType(source, R.id.stpTripCruise_txtCabin, "field 'txtCabin'", EditText.class);
    target.txtCarrier = Utils.findRequiredViewAsType(source, R.id.stpTripCruise_txtCarrier, "field 'txtCarrier'", EditText.class);
    target.txtConfirmation = Utils.findRequiredViewAsType(source, R.id.stpTripCruise_txtConfirmation, "field 'txtConfirmation'", EditText.class);
    target.txtContactNum = Utils.findRequiredViewAsType(source, R.id.stpTripCruise_txtContactNum, "field 'txtContactNum'", EditText.class);
    target.txtCruiseNo = Utils.findRequiredViewAsType(source, R.id.stpTripCruise_txtCruiseNo, "field 'txtCruiseNo'", EditText.class);
    target.txtDepBerth = Utils.findRequiredViewAsType(source, R.id.stpTripCruise_txtDepBerth, "field 'txtDepBerth'", EditText.class);
    target.txtDepDate = Utils.findRequiredViewAsType(source, R.id.stpTripCruise_txtDepDate, "field 'txtDepDate'", EditText.class);
    target.txtDepGate = Utils.findRequiredViewAsType(source, R.id.stpTripCruise_txtDepGate, "field 'txtDepGate'", EditText.class);
    target.txtDepTime = Utils.findRequiredViewAsType(source, R.id.stpTripCruise_txtDepTime, "field 'txtDepTime'", EditText.class);
    target.txtMembershipNo = Utils.findRequiredViewAsType(source, R.id.stpTripCruise_txtMembershipNo, "field 'txtMembershipNo'", EditText.class);
    target.txtPassenger = Utils.findRequiredViewAsType(source, R.id.stpTripCruise_txtPassenger, "field 'txtPassenger'", EditText.class);
    target.txtReferences = Utils.findRequiredViewAsType(source, R.id.stpTripCruise_txtReference, "field 'txtReferences'", EditText.class);
    target.txtTicket = Utils.findRequiredViewAsType(source, R.id.stpTripCruise_txtTicket, "field 'txtTicket'", EditText.class);
    target.txtTotalCost = Utils.findRequiredViewAsType(source, R.id.stpTripCruise_txtTotalCost, "field 'txtTotalCost'", EditText.class);
    target.txtTravelClass = Utils.findRequiredViewAsType(source, R.id.stpTripCruise_txtTravelClass, "field 'txtTravelClass'", EditText.class);
    target.txtVesselName = Utils.findRequiredViewAsType(source, R.id.stpTripCruise_txtVesselName, "field 'txtVesselName'", EditText.class);
    target.txtWebsite = Utils.findRequiredViewAsType(source, R.id.stpTripCruise_txtWebsite, "field 'txtWebsite'", EditText.class);
    // This view is stored in txtDepPortOfCall and also wired to setReqFocusDepPort. The id is used
    // exactly as it is spelled in R, so renaming it on either side breaks compilation.
    view = Utils.findRequiredView(source, R.id.stpTripCruise_txtDepPortOfClall, "field 'txtDepPortOfCall' and method 'setReqFocusDepPort'");
    target.txtDepPortOfCall = Utils.castView(view, R.id.stpTripCruise_txtDepPortOfClall, "field 'txtDepPortOfCall'", AutoCompleteTextView.class);
    depPortOfCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setReqFocusDepPort();
      }
    });
    // Mirrors the departure block with the arrival ids. Each port field is kept in its own binding
    // field so unbind can detach each listener separately.
    view = Utils.findRequiredView(source, R.id.stpTripCruise_txtArrPortOfCall, "field 'txtArrPortOfCall' and method 'setReqFocusArrPort'");
    target.txtArrPortOfCall = Utils.castView(view, R.id.stpTripCruise_txtArrPortOfCall, "field 'txtArrPortOfCall'", AutoCompleteTextView.class);
    arrPortOfCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setReqFocusArrPort();
      }
    });
    // The two Spinner fields get no listener here. The lyFreqFlyer and lyPayment views bound
    // further down call openFreqFlyerSpinner and openPaymentSpinner instead.
    target.spnFreqFlyer = Utils.findRequiredViewAsType(source, R.id.stpTripCruise_spnFreqFlyer, "field 'spnFreqFlyer'", Spinner.class);
    target.spnPayment = Utils.findRequiredViewAsType(source, R.id.stpTripCruise_spnPayment, "field 'spnPayment'", Spinner.class);
    // The cast targets the project's FixedListView, so a plain ListView under this id fails the
    // check; a subclass of FixedListView would pass.
    target.listReward = Utils.findRequiredViewAsType(source, R.id.stpTripCruise_listReward, "field 'listReward'", FixedListView.class);
    // The delete button is kept both on the page and in deleteButtonView. A tap calls
    // deleteThisItemClicked.
    view = Utils.findRequiredView(source, R.id.stpTripCruise_btnDelete, "field 'btnDelete' and method 'deleteThisItemClicked'");
    target.btnDelete = Utils.castView(view, R.id.stpTripCruise_btnDelete, "field 'btnDelete'", Button.class);
    deleteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteThisItemClicked();
      }
    });
    // The menu image is bound as a field only. Unlike the refresh and home images, it gets no
    // click listener from this class.
    target.tbToolbarBtnMenu = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnMenu, "field 'tbToolbarBtnMenu'", ImageView.class);
    // The home image is bound both ways: as tbToolbarBtnHome on the page and with a listener that
    // calls homeLogoPress.
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnHome, "field 'tbToolbarBtnHome' and method 'homeLogoPress'");
    target.tbToolbarBtnHome = Utils.castView(view, R.id.tbToolbar_btnHome, "field 'tbToolbarBtnHome'", ImageView.class);
    homeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.homeLogoPress();
      }
    });
    // The departure country picker and the departure-country LinearLayout both get listeners. A
    // tap on the picker calls launchCountrySelector1, and a tap on the layout calls
    // clickDepartureCountry.
    view = Utils.findRequiredView(source, R.id.stpTripCruise_txtDepartureCountry, "field 'txtCountry1' and method 'launchCountrySelector1'");
    target.txtCountry1 = Utils.castView(view, R.id.stpTripCruise_txtDepartureCountry, "field 'txtCountry1'", UniversalPickerTextView.class);
    departureCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchCountrySelector1();
      }
    });
    // txtDepartureCity is stored without a listener. A tap on lyDepartureCity, bound just after
    // the country layout, calls focusDepartureCity.
    target.txtDepartureCity = Utils.findRequiredViewAsType(source, R.id.stpTripCruise_txtDepartureCity, "field 'txtDepartureCity'", AutoCompleteTextView.class);
    // The departure-country layout is kept both on the page and in lyDepartureCountryView. unbind
    // nulls the page fields before it detaches listeners, so it relies on the binding's copy.
    view = Utils.findRequiredView(source, R.id.stpTripCruise_lyDepartureCountry, "field 'lyDepartureCountry' and method 'a29'");
    target.lyDepartureCountry = Utils.castView(view, R.id.stpTripCruise_lyDepartureCountry, "field 'lyDepartureCountry'", LinearLayout.class);
    lyDepartureCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDepartureCountry();
      }
    });
    view = Utils.findRequiredView(source, R.id.stpTripCruise_lyDepartureCity, "field 'lyDepartureCity' and method 'a28'");
    target.lyDepartureCity = Utils.castView(view, R.id.stpTripCruise_lyDepartureCity, "field 'lyDepartureCity'", LinearLayout.class);
    lyDepartureCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.focusDepartureCity();
      }
    });
    // The departure country and city map icons are plain ImageView fields with no click listener
    // from this class.
    target.imgDepartureCountryMap = Utils.findRequiredViewAsType(source, R.id.stpTripCruise_imgDepartureCountryMaps, "field 'imgDepartureCountryMap'", ImageView.class);
    target.imgDepartureCityMap = Utils.findRequiredViewAsType(source, R.id.stpTripCruise_imgDepartureCityMaps, "field 'imgDepartureCityMap'", ImageView.class);
    // Arrival counterpart of the departure picker. A tap calls launchCountrySelector2, while the
    // arrival-country layout below calls clickArrivalCountry.
    view = Utils.findRequiredView(source, R.id.stpTripCruise_txtArrivalCountry, "field 'txtCountry2' and method 'launchCountrySelector2'");
    target.txtCountry2 = Utils.castView(view, R.id.stpTripCruise_txtArrivalCountry, "field 'txtCountry2'", UniversalPickerTextView.class);
    arrivalCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchCountrySelector2();
      }
    });
    // txtArrivalCity has no listener of its own. The lyArrivalCity handler further down calls
    // focusArrivalCity.
    target.txtArrivalCity = Utils.findRequiredViewAsType(source, R.id.stpTripCruise_txtArrivalCity, "field 'txtArrivalCity'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.stpTripCruise_lyArrivalCountry, "field 'lyArrivalCountry' and method 'a31'");
    target.lyArrivalCountry = Utils.castView(view, R.id.stpTripCruise_lyArrivalCountry, "field 'lyArrivalCountry'", LinearLayout.class);
    lyArrivalCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickArrivalCountry();
      }
    });
    view = Utils.findRequiredView(source, R.id.stpTripCruise_lyArrivalCity, "field 'lyArrivalCity' and method 'a30'");
    target.lyArrivalCity = Utils.castView(view, R.id.stpTripCruise_lyArrivalCity, "field 'lyArrivalCity'", LinearLayout.class);
    lyArrivalCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.focusArrivalCity();
      }
    });
    // The arrival map icons, like the departure ones, are stored on the page only.
    target.imgArrivalCountryMap = Utils.findRequiredViewAsType(source, R.id.stpTripCruise_imgArrivalCountryMaps, "field 'imgArrivalCountryMap'", ImageView.class);
    target.imgArrivalCityMap = Utils.findRequiredViewAsType(source, R.id.stpTripCruise_imgArrivalCityMaps, "field 'imgArrivalCityMap'", ImageView.class);
    // From here through lyArrPortOfCall, each LinearLayout is stored on the page and given a
    // listener that calls a focus method. For example, a tap on lyCabin calls focusCabin and a tap
    // on lyDepGate calls focusDepartureGate.
    view = Utils.findRequiredView(source, R.id.stpTripCruise_lyConfirmation, "field 'lyConfirmation' and method 'a9'");
    target.lyConfirmation = Utils.castView(view, R.id.stpTripCruise_lyConfirmation, "field 'lyConfirmation'", LinearLayout.class);
    lyConfirmationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.focusConfirmation();
      }
    });
    view = Utils.findRequiredView(source, R.id.stpTripCruise_lyTicket, "field 'lyTicket' and method 'a23'");
    target.lyTicket = Utils.castView(view, R.id.stpTripCruise_lyTicket, "field 'lyTicket'", LinearLayout.class);
    lyTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.focusTicket();
      }
    });
    view = Utils.findRequiredView(source, R.id.stpTripCruise_lyTravelClass, "field 'lyTravelClass' and method 'a25'");
    target.lyTravelClass = Utils.castView(view, R.id.stpTripCruise_lyTravelClass, "field 'lyTravelClass'", LinearLayout.class);
    lyTravelClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.focusTravelClass();
      }
    });
    view = Utils.findRequiredView(source, R.id.stpTripCruise_lyCabin, "field 'lyCabin' and method 'a7'");
    target.lyCabin = Utils.castView(view, R.id.stpTripCruise_lyCabin, "field 'lyCabin'", LinearLayout.class);
    lyCabinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.focusCabin();
      }
    });
    view = Utils.findRequiredView(source, R.id.stpTripCruise_lyDepGate, "field 'lyDepGate' and method 'a14'");
    target.lyDepGate = Utils.castView(view, R.id.stpTripCruise_lyDepGate, "field 'lyDepGate'", LinearLayout.class);
    lyDepGateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.focusDepartureGate();
      }
    });
    view = Utils.findRequiredView(source, R.id.stpTripCruise_lyArrGate, "field 'lyArrGate' and method 'a3'");
    target.lyArrGate = Utils.castView(view, R.id.stpTripCruise_lyArrGate, "field 'lyArrGate'", LinearLayout.class);
    lyArrGateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.focusArrivalGate();
      }
    });
    // btnAddMoreFields calls showAdvancedSection. The sectionAdvanced LinearLayout bound on the
    // next step is stored on the page without a listener.
    view = Utils.findRequiredView(source, R.id.stpTripCruise_btnAddMoreFields, "field 'btnAddMoreFields' and method 'showAdvancedSection'");
    target.btnAddMoreFields = Utils.castView(view, R.id.stpTripCruise_btnAddMoreFields, "field 'btnAddMoreFields'", Button.class);
    addMoreFieldsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAdvancedSection();
      }
    });
    // This id lacks the stpTripCruise_ prefix, as do currencyField, spnType, lyTripItemType, the
    // txtTitle ids, lyListStops and TIT_scrollview. The layout passed as source must still carry
    // those exact ids.
    target.sectionAdvanced = Utils.findRequiredViewAsType(source, R.id.tripSetupAdvancedSection, "field 'sectionAdvanced'", LinearLayout.class);
    // The two port-of-call layouts call focusDeparturePortOfCall and focusArrivalPortOfCall. These
    // are separate from the setReqFocus handlers attached to the AutoCompleteTextViews themselves.
    view = Utils.findRequiredView(source, R.id.stpTripCruise_lyDepPortOfCall, "field 'lyDepPortOfCall' and method 'a15'");
    target.lyDepPortOfCall = Utils.castView(view, R.id.stpTripCruise_lyDepPortOfCall, "field 'lyDepPortOfCall'", LinearLayout.class);
    lyDepPortOfCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.focusDeparturePortOfCall();
      }
    });
    view = Utils.findRequiredView(source, R.id.stpTripCruise_lyArrPortOfCall, "field 'lyArrPortOfCall' and method 'a4'");
    target.lyArrPortOfCall = Utils.castView(view, R.id.stpTripCruise_lyArrPortOfCall, "field 'lyArrPortOfCall'", LinearLayout.class);
    lyArrPortOfCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.focusArrivalPortOfCall();
      }
    });
    // spinnerCurrency gets no listener here. The lyCurrency view bound at the end calls currency
    // on the page.
    target.spinnerCurrency = Utils.findRequiredViewAsType(source, R.id.currencyField, "field 'spinnerCurrency'", Spinner.class);
    target.spinnerType = Utils.findRequiredViewAsType(source, R.id.spnType, "field 'spinnerType'", Spinner.class);
    target.lyTripItemType = Utils.findRequiredViewAsType(source, R.id.lyTripItemType, "field 'lyTripItemType'", LinearLayout.class);
    // The add-reward button is stored on the page and calls addRewardClicked. The rewards list is
    // the listReward field bound earlier.
    view = Utils.findRequiredView(source, R.id.stpTripCruise_btnAddReward, "field 'btnAddReward' and method 'addRewardClicked'");
    target.btnAddReward = Utils.castView(view, R.id.stpTripCruise_btnAddReward, "field 'btnAddReward'", Button.class);
    addRewardButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addRewardClicked();
      }
    });
    // Save and cancel are debounced like every listener here. A quick double tap on save, before
    // the re-enable post runs, calls saveClicked once.
    view = Utils.findRequiredView(source, R.id.stpTripCruise_btnSave, "field 'btnSave' and method 'saveClicked'");
    target.btnSave = Utils.castView(view, R.id.stpTripCruise_btnSave, "field 'btnSave'", Button.class);
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.stpTripCruise_btnCancel, "field 'btnCancel' and method 'cancelClicked'");
    target.btnCancel = Utils.castView(view, R.id.stpTripCruise_btnCancel, "field 'btnCancel'", Button.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClicked();
      }
    });
    // The title TextViews txtTitle1 to txtTitle37 are stored on the page with no listener. Each
    // numbered id must exist in the layout, so dropping a title means removing its line here and
    // its null assignment in unbind.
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
    target.txtTitle33 = Utils.findRequiredViewAsType(source, R.id.txtTitle33, "field 'txtTitle33'", TextView.class);
    target.txtTitle34 = Utils.findRequiredViewAsType(source, R.id.txtTitle34, "field 'txtTitle34'", TextView.class);
    target.txtTitle35 = Utils.findRequiredViewAsType(source, R.id.txtTitle35, "field 'txtTitle35'", TextView.class);
    target.txtTitle36 = Utils.findRequiredViewAsType(source, R.id.txtTitle36, "field 'txtTitle36'", TextView.class);
    target.txtTitle37 = Utils.findRequiredViewAsType(source, R.id.txtTitle37, "field 'txtTitle37'", TextView.class);
    // lyListStops must be a RecyclerView and lyScrollView the project's LockableScrollView. Both
    // are fields only.
    target.lyListStops = Utils.findRequiredViewAsType(source, R.id.lyListStops, "field 'lyListStops'", RecyclerView.class);
    target.lyScrollView = Utils.findRequiredViewAsType(source, R.id.TIT_scrollview, "field 'lyScrollView'", LockableScrollView.class);
    // The description names only a method, because no page field is assigned. The view is held
    // solely in lyArrBerthView.
    view = Utils.findRequiredView(source, R.id.stpTripCruise_lyArrBerth, "method 'a1'");
    lyArrBerthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.focusArrivalBerth();
      }
    });
    // The date and time views call arrivalDateClicked and arrivalTimeClicked, not focus methods
    // like the text views around them.
    view = Utils.findRequiredView(source, R.id.stpTripCruise_lyArrDate, "method 'arrivalDateClicked'");
    lyArrDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.arrivalDateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.stpTripCruise_lyArrTime, "method 'arrivalTimeClicked'");
    lyArrTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.arrivalTimeClicked();
      }
    });
    // The views from lyBookingVia to lyWebsite each call one page method, such as focusCarrier or
    // focusCruiseNo. They are kept only in this binding.
    view = Utils.findRequiredView(source, R.id.stpTripCruise_lyBookingVia, "method 'a6'");
    lyBookingViaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.focusBookingVia();
      }
    });
    view = Utils.findRequiredView(source, R.id.stpTripCruise_lyCarrier, "method 'a8'");
    lyCarrierView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.focusCarrier();
      }
    });
    view = Utils.findRequiredView(source, R.id.stpTripCruise_lyContactNum, "method 'a10'");
    lyContactNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.focusContactNum();
      }
    });
    view = Utils.findRequiredView(source, R.id.stpTripCruise_lyCruiseNo, "method 'a11'");
    lyCruiseNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.focusCruiseNo();
      }
    });
    view = Utils.findRequiredView(source, R.id.stpTripCruise_lyDepBerth, "method 'a12'");
    lyDepBerthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.focusDepartureBerth();
      }
    });
    // Departure counterparts of the arrival date and time handlers. They call departureDateClicked
    // and departureTimeClicked.
    view = Utils.findRequiredView(source, R.id.stpTripCruise_lyDepDate, "method 'departureDateClicked'");
    lyDepDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.departureDateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.stpTripCruise_lyDepTime, "method 'departureTimeClicked'");
    lyDepTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.departureTimeClicked();
      }
    });
    // lyFreqFlyer pairs with the spnFreqFlyer field stored earlier. Its tap calls
    // openFreqFlyerSpinner rather than a focus method.
    view = Utils.findRequiredView(source, R.id.stpTripCruise_lyFreqFlyer, "method 'a17'");
    lyFreqFlyerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openFreqFlyerSpinner();
      }
    });
    // Uses the id stpTripCruise_lyMembershipo exactly as it stands in R. The handler called is
    // focusMembershipNo.
    view = Utils.findRequiredView(source, R.id.stpTripCruise_lyMembershipo, "method 'a18'");
    lyMembershipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.focusMembershipNo();
      }
    });
    view = Utils.findRequiredView(source, R.id.stpTripCruise_lyPassenger, "method 'a19'");
    lyPassengerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.focusPassenger();
      }
    });
    // lyPayment pairs with spnPayment and calls openPaymentSpinner.
    view = Utils.findRequiredView(source, R.id.stpTripCruise_lyPayment, "method 'a20'");
    lyPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPaymentSpinner();
      }
    });
    view = Utils.findRequiredView(source, R.id.stpTripCruise_lyReference, "method 'a22'");
    lyReferenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.focusReference();
      }
    });
    view = Utils.findRequiredView(source, R.id.stpTripCruise_lyTotalCost, "method 'a24'");
    lyTotalCostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.focusTotalCost();
      }
    });
    view = Utils.findRequiredView(source, R.id.stpTripCruise_lyVesselName, "method 'a26'");
    lyVesselNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.focusVesselName();
      }
    });
    view = Utils.findRequiredView(source, R.id.stpTripCruise_lyWebsite, "method 'a27'");
    lyWebsiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.focusWebsite();
      }
    });
    // The toolbar back button is not stored on the page. Only backButtonView keeps it, so its
    // listener can be removed later.
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnBack, "method 'backPress'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPress();
      }
    });
    // The add-stop button has no page field. Its tap calls addStop on the page, whose stops list
    // is the lyListStops RecyclerView stored earlier.
    view = Utils.findRequiredView(source, R.id.stpTripCruise_btnAddStop, "method 'addStop'");
    addStopButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addStop();
      }
    });
    // Last binding in the constructor. Its tap calls currency on the page, which pairs with the
    // spinnerCurrency field that has no listener of its own.
    view = Utils.findRequiredView(source, R.id.stpTripCruise_lyCurrency, "method 'currency'");
    lyCurrencyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.currency();
      }
    });
  }

  /**
   * Undoes the constructor in two passes. First, each page field this class set is nulled; then
   * each held view loses its listener and is dropped. A second call throws IllegalStateException
   * because page is already null.
   */
  @Override
  public void unbind() {
    PageTripSetupCruise target = this.page;
    // page is non-null only between a completed constructor and the first unbind, so this check is
    // what rejects repeat calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work, so a repeat call is refused even if a later step in this
    // method were to throw.
    this.page = null;

    // Nulling the page's view fields lets the page outlive the view tree without keeping it
    // reachable. Page code that reads any of these fields after unbind sees null.
    target.btnRefresh = null;
    target.toolbar = null;
    target.offlineIndicator = null;
    target.toolbarTitle = null;
    target.txtArrBerth = null;
    target.txtArrDate = null;
    target.txtArrGate = null;
    target.txtArrTime = null;
    target.txtBookingVia = null;
    target.txtCabin = null;
    target.txtCarrier = null;
    target.txtConfirmation = null;
    target.txtContactNum = null;
    target.txtCruiseNo = null;
    target.txtDepBerth = null;
    target.txtDepDate = null;
    target.txtDepGate = null;
    target.txtDepTime = null;
    target.txtMembershipNo = null;
    target.txtPassenger = null;
    target.txtReferences = null;
    target.txtTicket = null;
    target.txtTotalCost = null;
    target.txtTravelClass = null;
    target.txtVesselName = null;
    target.txtWebsite = null;
    target.txtDepPortOfCall = null;
    target.txtArrPortOfCall = null;
    target.spnFreqFlyer = null;
    target.spnPayment = null;
    target.listReward = null;
    target.btnDelete = null;
    target.tbToolbarBtnMenu = null;
    target.tbToolbarBtnHome = null;
    target.txtCountry1 = null;
    target.txtDepartureCity = null;
    target.lyDepartureCountry = null;
    target.lyDepartureCity = null;
    target.imgDepartureCountryMap = null;
    target.imgDepartureCityMap = null;
    target.txtCountry2 = null;
    target.txtArrivalCity = null;
    target.lyArrivalCountry = null;
    target.lyArrivalCity = null;
    target.imgArrivalCountryMap = null;
    target.imgArrivalCityMap = null;
    target.lyConfirmation = null;
    target.lyTicket = null;
    target.lyTravelClass = null;
    target.lyCabin = null;
    target.lyDepGate = null;
    target.lyArrGate = null;
    target.btnAddMoreFields = null;
    target.sectionAdvanced = null;
    target.lyDepPortOfCall = null;
    target.lyArrPortOfCall = null;
    target.spinnerCurrency = null;
    target.spinnerType = null;
    target.lyTripItemType = null;
    target.btnAddReward = null;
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
    target.txtTitle33 = null;
    target.txtTitle34 = null;
    target.txtTitle35 = null;
    target.txtTitle36 = null;
    target.txtTitle37 = null;
    target.lyListStops = null;
    target.lyScrollView = null;

    // Listeners are removed through this binding's own view fields. The page fields were just
    // nulled, and 21 of these views never had a page field at all. Each listener captured the
    // page, so leaving one set would keep the page reachable from that view.
    refreshButtonView.setOnClickListener(null);
    refreshButtonView = null;
    depPortOfCallView.setOnClickListener(null);
    depPortOfCallView = null;
    arrPortOfCallView.setOnClickListener(null);
    arrPortOfCallView = null;
    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;
    homeButtonView.setOnClickListener(null);
    homeButtonView = null;
    departureCountryView.setOnClickListener(null);
    departureCountryView = null;
    lyDepartureCountryView.setOnClickListener(null);
    lyDepartureCountryView = null;
    lyDepartureCityView.setOnClickListener(null);
    lyDepartureCityView = null;
    arrivalCountryView.setOnClickListener(null);
    arrivalCountryView = null;
    lyArrivalCountryView.setOnClickListener(null);
    lyArrivalCountryView = null;
    lyArrivalCityView.setOnClickListener(null);
    lyArrivalCityView = null;
    lyConfirmationView.setOnClickListener(null);
    lyConfirmationView = null;
    lyTicketView.setOnClickListener(null);
    lyTicketView = null;
    lyTravelClassView.setOnClickListener(null);
    lyTravelClassView = null;
    lyCabinView.setOnClickListener(null);
    lyCabinView = null;
    lyDepGateView.setOnClickListener(null);
    lyDepGateView = null;
    lyArrGateView.setOnClickListener(null);
    lyArrGateView = null;
    addMoreFieldsButtonView.setOnClickListener(null);
    addMoreFieldsButtonView = null;
    lyDepPortOfCallView.setOnClickListener(null);
    lyDepPortOfCallView = null;
    lyArrPortOfCallView.setOnClickListener(null);
    lyArrPortOfCallView = null;
    addRewardButtonView.setOnClickListener(null);
    addRewardButtonView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    lyArrBerthView.setOnClickListener(null);
    lyArrBerthView = null;
    lyArrDateView.setOnClickListener(null);
    lyArrDateView = null;
    lyArrTimeView.setOnClickListener(null);
    lyArrTimeView = null;
    lyBookingViaView.setOnClickListener(null);
    lyBookingViaView = null;
    lyCarrierView.setOnClickListener(null);
    lyCarrierView = null;
    lyContactNumView.setOnClickListener(null);
    lyContactNumView = null;
    lyCruiseNoView.setOnClickListener(null);
    lyCruiseNoView = null;
    lyDepBerthView.setOnClickListener(null);
    lyDepBerthView = null;
    lyDepDateView.setOnClickListener(null);
    lyDepDateView = null;
    lyDepTimeView.setOnClickListener(null);
    lyDepTimeView = null;
    lyFreqFlyerView.setOnClickListener(null);
    lyFreqFlyerView = null;
    lyMembershipView.setOnClickListener(null);
    lyMembershipView = null;
    lyPassengerView.setOnClickListener(null);
    lyPassengerView = null;
    lyPaymentView.setOnClickListener(null);
    lyPaymentView = null;
    lyReferenceView.setOnClickListener(null);
    lyReferenceView = null;
    lyTotalCostView.setOnClickListener(null);
    lyTotalCostView = null;
    lyVesselNameView.setOnClickListener(null);
    lyVesselNameView = null;
    lyWebsiteView.setOnClickListener(null);
    lyWebsiteView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    addStopButtonView.setOnClickListener(null);
    addStopButtonView = null;
    // lyCurrencyView is the last held view. A listener added in the constructor needs a matching
    // field and a matching pair of lines here, or it stays attached along with the page it
    // captured.
    lyCurrencyView.setOnClickListener(null);
    lyCurrencyView = null;
  }
}
