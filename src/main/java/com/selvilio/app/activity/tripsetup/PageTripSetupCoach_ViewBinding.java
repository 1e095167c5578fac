/*
 * Wires the coach trip setup screen to its inflated layout. The constructor looks up each view by
 * resource id inside a source view, stores typed references into the target's fields, and attaches
 * click listeners that forward taps to methods on the target. A missing id, or a view of an
 * unexpected class, makes the lookup throw IllegalStateException with the description string given
 * beside it. Every view that gets a listener is also kept in a private field here. This lets
 * unbind later detach each listener and null every target field, which it does once and then
 * refuses to repeat.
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
import com.selvilio.app.ui.TBSearchableSpinner;

/**
 * Implements Unbinder so the owning screen can keep this object and call unbind when its views are
 * torn down. All binding happens eagerly in the constructor; nothing is looked up lazily
 * afterwards.
 */
public class PageTripSetupCoach_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind. A null here is what marks the binding as
   * released and makes a repeated unbind throw.
   */
  private PageTripSetupCoach target;

  /**
   * Each view field keeps the exact view a listener was set on. The anonymous listeners capture
   * the target themselves, so clearing this.target alone would leave every view still referring to
   * the screen. Unbind therefore needs these views to remove the listeners.
   */
  private View viewBtnRefresh;

  private View viewBtnDelete;

  private View viewBtnHome;

  private View viewLyVehicle;

  private View viewLyTicketNo;

  private View viewLySeat;

  private View viewLyDepartureCity;

  private View viewLyDepartureCountry;

  private View viewLyArrivalCity;

  private View viewLyArrivalCountry;

  private View viewBtnAddMoreFields;

  private View viewLyDepStation;

  private View viewLyArrStation;

  private View viewLyReservationNo;

  private View viewLyTravelClass;

  /**
   * From here on the views have no matching field on the target, since the screen only reacts to
   * their clicks. In the shown code this binding is the only holder of a reference for detaching
   * their listeners later.
   */
  private View viewBtnSave;

  private View viewLyArrDate;

  private View viewLyArrTime;

  private View viewLyBookingVia;

  private View viewLyLineVehicleNR;

  private View viewLyContactNum;

  private View viewLyDepDate;

  private View viewLyDepTime;

  private View viewLyPassenger;

  private View viewLyPayment;

  private View viewLyReference;

  private View viewLyTotalCost;

  private View viewLyWebsite;

  private View viewLyOperator;

  private View viewBtnBack;

  private View viewBtnCancel;

  /**
   * source is the root searched for every id. Because target fields are assigned and target
   * methods are called directly, they must be reachable from this package. Lookups run top to
   * bottom, so a missing id stops binding partway. Earlier fields are then already set with
   * listeners attached, and later ones stay unset.
   */
  public PageTripSetupCoach_ViewBinding(PageTripSetupCoach target, View source) {
    this.target = target;

    // Reused for every view that needs both a target field and a listener, so one lookup serves
    // the cast, the kept reference and the listener.
    View view;
    // Lookup and cast are separate steps so each failure gets its own message. A missing id
    // reports "field 'btnRefresh' and method 'refressPress'", while a wrong widget class reports
    // only "field 'btnRefresh'".
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnRefresh, "field 'btnRefresh' and method 'refressPress'");
    target.btnRefresh = Utils.castView(view, R.id.tbToolbar_btnRefresh, "field 'btnRefresh'", ImageView.class);
    viewBtnRefresh = view;
    // DebouncingOnClickListener keeps a single enabled flag shared by all its instances. After one
    // tap is forwarded, taps on any other bound view are dropped until the re-enable posted to the
    // main thread runs. Two near-simultaneous taps on Save and Cancel therefore reach only the
    // first method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refressPress();
      }
    });
    // Views from here through the payment spinner need no listener. findRequiredViewAsType does
    // lookup and cast in one call, and this binding keeps no extra reference to them.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.homeTrip_toolbar, "field 'toolbar'", RelativeLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.tbToolbar_lblTitle, "field 'toolbarTitle'", TextView.class);
    target.txtArrDate = Utils.findRequiredViewAsType(source, R.id.stpTripCoach_txtArrDate, "field 'txtArrDate'", EditText.class);
    target.txtArrStation = Utils.findRequiredViewAsType(source, R.id.stpTripCoach_txtArrStation, "field 'txtArrStation'", AutoCompleteTextView.class);
    target.txtArrTime = Utils.findRequiredViewAsType(source, R.id.stpTripCoach_txtArrTime, "field 'txtArrTime'", EditText.class);
    target.txtBookingVia = Utils.findRequiredViewAsType(source, R.id.stpTripCoach_txtBookingVia, "field 'txtBookingVia'", EditText.class);
    // The field name and the id differ here. txtCoachNo is filled from the view whose id carries
    // LineVehicleNR, and that row's container later forwards clicks to focusCoachNo.
    target.txtCoachNo = Utils.findRequiredViewAsType(source, R.id.stpTripCoach_txtLineVehicleNR, "field 'txtCoachNo'", EditText.class);
    target.txtOperator = Utils.findRequiredViewAsType(source, R.id.stpTripCoach_txtOperator, "field 'txtOperator'", EditText.class);
    target.txtContactNum = Utils.findRequiredViewAsType(source, R.id.stpTripCoach_txtContactNum, "field 'txtContactNum'", EditText.class);
    target.txtDepDate = Utils.findRequiredViewAsType(source, R.id.stpTripCoach_txtDepDate, "field 'txtDepDate'", EditText.class);
    target.txtDepStation = Utils.findRequiredViewAsType(source, R.id.stpTripCoach_txtDepStation, "field 'txtDepStation'", AutoCompleteTextView.class);
    target.txtDepTime = Utils.findRequiredViewAsType(source, R.id.stpTripCoach_txtDepTime, "field 'txtDepTime'", EditText.class);
    target.txtPassenger = Utils.findRequiredViewAsType(source, R.id.stpTripCoach_txtPassenger, "field 'txtPassenger'", EditText.class);
    target.txtReferences = Utils.findRequiredViewAsType(source, R.id.stpTripCoach_txtReference, "field 'txtReferences'", EditText.class);
    target.txtSeat = Utils.findRequiredViewAsType(source, R.id.stpTripCoach_txtSeat, "field 'txtSeat'", EditText.class);
    target.txtReservationNo = Utils.findRequiredViewAsType(source, R.id.stpTripCoach_txtReservationNo, "field 'txtReservationNo'", EditText.class);
    target.txtTravelClass = Utils.findRequiredViewAsType(source, R.id.stpTripCoach_txtTravelClass, "field 'txtTravelClass'", EditText.class);
    target.txtTicketNo = Utils.findRequiredViewAsType(source, R.id.stpTripCoach_txtTicketNo, "field 'txtTicketNo'", EditText.class);
    target.txtTotalCost = Utils.findRequiredViewAsType(source, R.id.stpTripCoach_txtTotalCost, "field 'txtTotalCost'", EditText.class);
    target.txtVehicle = Utils.findRequiredViewAsType(source, R.id.stpTripCoach_txtVehicle, "field 'txtVehicle'", EditText.class);
    target.txtWebsite = Utils.findRequiredViewAsType(source, R.id.stpTripCoach_txtWebsite, "field 'txtWebsite'", EditText.class);
    target.spnPayment = Utils.findRequiredViewAsType(source, R.id.stpTripCoach_spnPayment, "field 'spnPayment'", Spinner.class);
    // Uses the same find, cast, keep and listen sequence as the refresh button. The cast to Button
    // fails if the layout declares another widget class under this id.
    view = Utils.findRequiredView(source, R.id.stpTripCoach_btnDelete, "field 'btnDelete' and method 'deleteThisItemClicked'");
    target.btnDelete = Utils.castView(view, R.id.stpTripCoach_btnDelete, "field 'btnDelete'", Button.class);
    viewBtnDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteThisItemClicked();
      }
    });
    // The menu image is bound as a field only, with no listener here. Any click handling for it
    // has to be set up by the target itself.
    target.tbToolbarBtnMenu = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnMenu, "field 'tbToolbarBtnMenu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnHome, "field 'tbToolbarBtnHome' and method 'homeLogoPress'");
    target.tbToolbarBtnHome = Utils.castView(view, R.id.tbToolbar_btnHome, "field 'tbToolbarBtnHome'", ImageView.class);
    viewBtnHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.homeLogoPress();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.TIT_scrollview, "field 'scrollView'", ScrollView.class);
    // The cast succeeds only if the layout inflates TBSearchableSpinner, or a subclass of it,
    // under this id. A plain Spinner in the layout would make binding throw.
    target.spinnerDepartureCountry = Utils.findRequiredViewAsType(source, R.id.stpTripCoach_spinnerDepartureCountry, "field 'spinnerDepartureCountry'", TBSearchableSpinner.class);
    target.txtDepartureCity = Utils.findRequiredViewAsType(source, R.id.stpTripCoach_txtDepartureCity, "field 'txtDepartureCity'", AutoCompleteTextView.class);
    target.imgDepartureCountryMap = Utils.findRequiredViewAsType(source, R.id.stpTripCoach_imgDepartureCountryMaps, "field 'imgDepartureCountryMap'", ImageView.class);
    target.imgDepartureCityMap = Utils.findRequiredViewAsType(source, R.id.stpTripCoach_imgDepartureCityMaps, "field 'imgDepartureCityMap'", ImageView.class);
    target.spinnerArrivalCountry = Utils.findRequiredViewAsType(source, R.id.stpTripCoach_spinnerArrivalCountry, "field 'spinnerArrivalCountry'", TBSearchableSpinner.class);
    target.txtArrivalCity = Utils.findRequiredViewAsType(source, R.id.stpTripCoach_txtArrivalCity, "field 'txtArrivalCity'", AutoCompleteTextView.class);
    target.imgArrivalCountryMap = Utils.findRequiredViewAsType(source, R.id.stpTripCoach_imgArrivalCountryMaps, "field 'imgArrivalCountryMap'", ImageView.class);
    target.imgArrivalCityMap = Utils.findRequiredViewAsType(source, R.id.stpTripCoach_imgArrivalCityMaps, "field 'imgArrivalCityMap'", ImageView.class);
    // The method named in the description appears only in the error text if this lookup fails. The
    // method actually run on a tap is the one called inside doClick below.
    view = Utils.findRequiredView(source, R.id.stpTripCoach_lyVehicle, "field 'lyVehicle' and method 'a16'");
    target.lyVehicle = Utils.castView(view, R.id.stpTripCoach_lyVehicle, "field 'lyVehicle'", LinearLayout.class);
    viewLyVehicle = view;
    // A tap anywhere on the row container, not just on the field inside it, is routed to the
    // target's focus method. The whole row thus acts as the touch area for its input.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.focusVehicle();
      }
    });
    view = Utils.findRequiredView(source, R.id.stpTripCoach_lyTicketNo, "field 'lyTicketNo' and method 'a14'");
    target.lyTicketNo = Utils.castView(view, R.id.stpTripCoach_lyTicketNo, "field 'lyTicketNo'", LinearLayout.class);
    viewLyTicketNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.focusTicketNo();
      }
    });
    view = Utils.findRequiredView(source, R.id.stpTripCoach_lySeat, "field 'lySeat' and method 'a13'");
    target.lySeat = Utils.castView(view, R.id.stpTripCoach_lySeat, "field 'lySeat'", LinearLayout.class);
    viewLySeat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.focusSeat();
      }
    });
    view = Utils.findRequiredView(source, R.id.stpTripCoach_lyDepartureCity, "field 'lyDepartureCity' and method 'a18'");
    target.lyDepartureCity = Utils.castView(view, R.id.stpTripCoach_lyDepartureCity, "field 'lyDepartureCity'", LinearLayout.class);
    viewLyDepartureCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.focusDepartureCity();
      }
    });
    // Country rows differ from city rows. Their taps open the searchable country spinners bound
    // above instead of focusing a text field.
    view = Utils.findRequiredView(source, R.id.stpTripCoach_lyDepartureCountry, "field 'lyDepartureCountry' and method 'a19'");
    target.lyDepartureCountry = Utils.castView(view, R.id.stpTripCoach_lyDepartureCountry, "field 'lyDepartureCountry'", LinearLayout.class);
    viewLyDepartureCountry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openDepartureCountrySpinner();
      }
    });
    view = Utils.findRequiredView(source, R.id.stpTripCoach_lyArrivalCity, "field 'lyArrivalCity' and method 'a20'");
    target.lyArrivalCity = Utils.castView(view, R.id.stpTripCoach_lyArrivalCity, "field 'lyArrivalCity'", LinearLayout.class);
    viewLyArrivalCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.focusArrivalCity();
      }
    });
    view = Utils.findRequiredView(source, R.id.stpTripCoach_lyArrivalCountry, "field 'lyArrivalCountry' and method 'a21'");
    target.lyArrivalCountry = Utils.castView(view, R.id.stpTripCoach_lyArrivalCountry, "field 'lyArrivalCountry'", LinearLayout.class);
    viewLyArrivalCountry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openArrivalCountrySpinner();
      }
    });
    // The button keeps a target field as well as its listener. This lets the screen change the
    // button itself, not only react to its taps.
    view = Utils.findRequiredView(source, R.id.stpTripCoach_btnAddMoreFields, "field 'btnAddMoreFields' and method 'addMoreFields'");
    target.btnAddMoreFields = Utils.castView(view, R.id.stpTripCoach_btnAddMoreFields, "field 'btnAddMoreFields'", Button.class);
    viewBtnAddMoreFields = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addMoreFields();
      }
    });
    // This row's description names two methods, and its listener calls two target methods.
    view = Utils.findRequiredView(source, R.id.stpTripCoach_lyDepStation, "field 'lyDepStation', method 'a8', and method 'reqeustFocusDepStation'");
    target.lyDepStation = Utils.castView(view, R.id.stpTripCoach_lyDepStation, "field 'lyDepStation'", LinearLayout.class);
    viewLyDepStation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // ignoredClick always runs first and reqeustFocusDepStation second, on the same debounced
        // tap. Swapping them would change what state the focus request sees.
        target.ignoredClick();
        target.reqeustFocusDepStation();
      }
    });
    view = Utils.findRequiredView(source, R.id.stpTripCoach_lyArrStation, "field 'lyArrStation' and method 'a2'");
    target.lyArrStation = Utils.castView(view, R.id.stpTripCoach_lyArrStation, "field 'lyArrStation'", LinearLayout.class);
    viewLyArrStation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.focusArrivalStation();
      }
    });
    // The reservation number and travel class rows keep both a target field and a listener. Their
    // handlers are named for the row click rather than the focus target.
    view = Utils.findRequiredView(source, R.id.stpTripCoach_lyReservationNo, "field 'lyReservationNo' and method 'lyReservationNoClicked'");
    target.lyReservationNo = Utils.castView(view, R.id.stpTripCoach_lyReservationNo, "field 'lyReservationNo'", LinearLayout.class);
    viewLyReservationNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lyReservationNoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.stpTripCoach_lyTravelClass, "field 'lyTravelClass' and method 'lyTravelClassClicked'");
    target.lyTravelClass = Utils.castView(view, R.id.stpTripCoach_lyTravelClass, "field 'lyTravelClass'", LinearLayout.class);
    viewLyTravelClass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lyTravelClassClicked();
      }
    });
    // sectionAdvanced is bound as a field only. Any showing or hiding of it is left to the
    // target's own methods.
    target.sectionAdvanced = Utils.findRequiredViewAsType(source, R.id.tripSetupAdvancedSection, "field 'sectionAdvanced'", LinearLayout.class);
    // Save binds a method only: the view is looked up so it can receive a listener, but the target
    // gets no field for it. If the layout lacks this id, the error names just "method
    // 'saveClicked'".
    view = Utils.findRequiredView(source, R.id.stpTripCoach_btnSave, "method 'saveClicked'");
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveClicked();
      }
    });
    // Date and time rows call their own click methods on the target rather than plain focus
    // methods.
    view = Utils.findRequiredView(source, R.id.stpTripCoach_lyArrDate, "method 'arrivalDateClicked'");
    viewLyArrDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.arrivalDateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.stpTripCoach_lyArrTime, "method 'arrivalTimeClicked'");
    viewLyArrTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.arrivalTimeClicked();
      }
    });
    // Booking, line number and contact rows forward to focus methods, like the earlier rows, but
    // keep no target field.
    view = Utils.findRequiredView(source, R.id.stpTripCoach_lyBookingVia, "method 'a4'");
    viewLyBookingVia = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.focusBookingVia();
      }
    });
    view = Utils.findRequiredView(source, R.id.stpTripCoach_lyLineVehicleNR, "method 'a5'");
    viewLyLineVehicleNR = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.focusCoachNo();
      }
    });
    view = Utils.findRequiredView(source, R.id.stpTripCoach_lyContactNum, "method 'a6'");
    viewLyContactNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.focusContactNum();
      }
    });
    view = Utils.findRequiredView(source, R.id.stpTripCoach_lyDepDate, "method 'departureDateClicked'");
    viewLyDepDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.departureDateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.stpTripCoach_lyDepTime, "method 'departureTimeClicked'");
    viewLyDepTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.departureTimeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.stpTripCoach_lyPassenger, "method 'a10'");
    viewLyPassenger = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.focusPassenger();
      }
    });
    // The payment row opens the spinner bound earlier as spnPayment, rather than focusing a text
    // input.
    view = Utils.findRequiredView(source, R.id.stpTripCoach_lyPayment, "method 'a11'");
    viewLyPayment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openPaymentSpinner();
      }
    });
    view = Utils.findRequiredView(source, R.id.stpTripCoach_lyReference, "method 'a12'");
    viewLyReference = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.focusReference();
      }
    });
    view = Utils.findRequiredView(source, R.id.stpTripCoach_lyTotalCost, "method 'a15'");
    viewLyTotalCost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.focusTotalCost();
      }
    });
    view = Utils.findRequiredView(source, R.id.stpTripCoach_lyWebsite, "method 'a17'");
    viewLyWebsite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.focusWebsite();
      }
    });
    view = Utils.findRequiredView(source, R.id.stpTripCoach_lyOperator, "method 'lyOperatorClicked'");
    viewLyOperator = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lyOperatorClicked();
      }
    });
    // The back button is found inside the same source root as the rest of the form. The toolbar
    // ids must therefore be part of the layout passed in.
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnBack, "method 'backPress'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backPress();
      }
    });
    // Cancel is the last binding. Once the constructor returns, every listed id has been found and
    // each listener is live.
    view = Utils.findRequiredView(source, R.id.stpTripCoach_btnCancel, "method 'cancelClicked'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelClicked();
      }
    });
  }

  /**
   * Releases in three steps. It checks and clears this.target, then nulls each target field the
   * constructor set, then removes each listener and drops each kept view.
   */
  @Override
  public void unbind() {
    PageTripSetupCoach target = this.target;
    // A second call finds target already null and throws, so the owner must call unbind exactly
    // once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so after unbind this binding no longer refers to the screen,
    // while the local copy is still used to null its fields.
    this.target = null;

    // Only fields assigned in the constructor are nulled here. Save, the date and time rows and
    // the other method-only rows have no target field and appear only in the listener sweep below.
    target.btnRefresh = null;
    target.toolbar = null;
    target.toolbarTitle = null;
    target.txtArrDate = null;
    target.txtArrStation = null;
    target.txtArrTime = null;
    target.txtBookingVia = null;
    target.txtCoachNo = null;
    target.txtOperator = null;
    target.txtContactNum = null;
    target.txtDepDate = null;
    target.txtDepStation = null;
    target.txtDepTime = null;
    target.txtPassenger = null;
    target.txtReferences = null;
    target.txtSeat = null;
    target.txtReservationNo = null;
    target.txtTravelClass = null;
    target.txtTicketNo = null;
    target.txtTotalCost = null;
    target.txtVehicle = null;
    target.txtWebsite = null;
    target.spnPayment = null;
    target.btnDelete = null;
    target.tbToolbarBtnMenu = null;
    target.tbToolbarBtnHome = null;
    target.scrollView = null;
    target.spinnerDepartureCountry = null;
    target.txtDepartureCity = null;
    target.imgDepartureCountryMap = null;
    target.imgDepartureCityMap = null;
    target.spinnerArrivalCountry = null;
    target.txtArrivalCity = null;
    target.imgArrivalCountryMap = null;
    target.imgArrivalCityMap = null;
    target.lyVehicle = null;
    target.lyTicketNo = null;
    target.lySeat = null;
    target.lyDepartureCity = null;
    target.lyDepartureCountry = null;
    target.lyArrivalCity = null;
    target.lyArrivalCountry = null;
    target.btnAddMoreFields = null;
    target.lyDepStation = null;
    target.lyArrStation = null;
    target.lyReservationNo = null;
    target.lyTravelClass = null;
    target.sectionAdvanced = null;

    // Removing each listener drops the captured target. Without this, a view that outlives the
    // screen would keep it reachable. A late tap could also call a method on a screen whose view
    // fields are now null.
    viewBtnRefresh.setOnClickListener(null);
    viewBtnRefresh = null;
    viewBtnDelete.setOnClickListener(null);
    viewBtnDelete = null;
    viewBtnHome.setOnClickListener(null);
    viewBtnHome = null;
    viewLyVehicle.setOnClickListener(null);
    viewLyVehicle = null;
    viewLyTicketNo.setOnClickListener(null);
    viewLyTicketNo = null;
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
    viewLyReservationNo.setOnClickListener(null);
    viewLyReservationNo = null;
    viewLyTravelClass.setOnClickListener(null);
    viewLyTravelClass = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewLyArrDate.setOnClickListener(null);
    viewLyArrDate = null;
    viewLyArrTime.setOnClickListener(null);
    viewLyArrTime = null;
    viewLyBookingVia.setOnClickListener(null);
    viewLyBookingVia = null;
    viewLyLineVehicleNR.setOnClickListener(null);
    viewLyLineVehicleNR = null;
    viewLyContactNum.setOnClickListener(null);
    viewLyContactNum = null;
    viewLyDepDate.setOnClickListener(null);
    viewLyDepDate = null;
    viewLyDepTime.setOnClickListener(null);
    viewLyDepTime = null;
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
    viewLyOperator.setOnClickListener(null);
    viewLyOperator = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    // After this line the binding holds neither views nor target. Its only remaining behaviour is
    // throwing if unbind is called again.
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
  }
}
