/*
 * Connects a PageTripSetupPoi screen to its inflated layout. The constructor looks up each
 * required child view by resource id and stores typed references in the target's fields. It also
 * attaches debounced click listeners that forward taps to the target's handler methods. Every view
 * that gets a listener is also kept in this object's own fields, so unbind() can later clear the
 * target's view fields, detach each of those listeners, and refuse a second call. The constructor
 * needs a view tree that contains every listed id, or it fails partway through.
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
 * Implements Unbinder so the owner can release all view references and click listeners with a
 * single unbind() call.
 */
public class PageTripSetupPoi_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind(). A null value here is how a repeated
   * unbind() is detected.
   */
  private PageTripSetupPoi target;

  /**
   * Each of these fields holds a view that got a click listener in the constructor. unbind() needs
   * them to call setOnClickListener(null), because the target's own fields are already null by
   * then and several clickable rows are never stored on the target.
   */
  private View refreshView;
  private View deleteView;
  private View homeView;
  private View countryPickerView;
  private View endDateView;
  private View endTimeView;
  private View websiteView;
  private View addMoreFieldsView;
  private View cityView;
  private View countryView;
  private View addressView;
  private View addParticipantView;
  private View saveView;
  private View cancelView;
  private View companyView;
  private View contactNumView;
  private View contactPersonView;
  private View emailView;
  private View meetingPointView;
  private View nameView;
  private View totalFeesView;
  private View bookRefView;
  private View backView;
  private View startDateView;
  private View startTimeView;
  private View currencyView;

  /**
   * Lookups run in the order written. The first id that is absent, or of the wrong class, throws
   * IllegalStateException with the quoted description. Earlier assignments and listeners stay in
   * place and later ones are never set. source must be a root that contains all of these ids.
   */
  public PageTripSetupPoi_ViewBinding(final PageTripSetupPoi target, View source) {
    this.target = target;

    // Reused for every view that needs both a typed field and a listener, so one found reference
    // can be cast into the field and also kept for unbind().
    View view;
    // findRequiredView only checks that the view exists. The ImageView cast is a separate step so
    // the same untyped reference can also be saved in refreshView.
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnRefresh, "field 'btnRefresh' and method 'refressPress'");
    target.btnRefresh = Utils.castView(view, R.id.tbToolbar_btnRefresh, "field 'btnRefresh'", ImageView.class);
    refreshView = view;
    // The anonymous listener captures the final constructor parameter rather than this.target. It
    // keeps calling into the target until unbind() removes it. Being a DebouncingOnClickListener,
    // it drops a second click that arrives before the previous one has been released, so a quick
    // double tap runs refressPress once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refressPress();
      }
    });
    // Views that the target only reads or updates, with no click handler, use
    // findRequiredViewAsType, which does the presence check and the class check in one call.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.homeTrip_toolbar, "field 'toolbar'", RelativeLayout.class);
    target.offlineIndicator = Utils.findRequiredViewAsType(source, R.id.offline_indicator, "field 'offlineIndicator'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.tbToolbar_lblTitle, "field 'toolbarTitle'", TextView.class);
    // txtAddress, txtName and txtCity are requested as AutoCompleteTextView. The layout must use
    // that class or a subclass for these ids, or binding throws.
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.stpTripPoi_txtAddress, "field 'txtAddress'", AutoCompleteTextView.class);
    target.txtCompanyName = Utils.findRequiredViewAsType(source, R.id.stpTripPoi_txtCompanyName, "field 'txtCompanyName'", EditText.class);
    target.txtContactNumber = Utils.findRequiredViewAsType(source, R.id.stpTripPoi_txtContactNum, "field 'txtContactNumber'", EditText.class);
    target.txtContactPerson = Utils.findRequiredViewAsType(source, R.id.stpTripPoi_txtContactPerson, "field 'txtContactPerson'", EditText.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.stpTripPoi_txtEmail, "field 'txtEmail'", EditText.class);
    target.txtEndDate = Utils.findRequiredViewAsType(source, R.id.stpTripPoi_txtEndDate, "field 'txtEndDate'", EditText.class);
    target.txtEndTime = Utils.findRequiredViewAsType(source, R.id.stpTripPoi_txtEndTime, "field 'txtEndTime'", EditText.class);
    target.txtMeetingPoint = Utils.findRequiredViewAsType(source, R.id.stpTripPoi_txtMeetingPoint, "field 'txtMeetingPoint'", EditText.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.stpTripPoi_txtName, "field 'txtName'", AutoCompleteTextView.class);
    target.txtStartDate = Utils.findRequiredViewAsType(source, R.id.stpTripPoi_txtStartDate, "field 'txtStartDate'", EditText.class);
    target.txtStartTime = Utils.findRequiredViewAsType(source, R.id.stpTripPoi_txtStartTime, "field 'txtStartTime'", EditText.class);
    target.txtTotalFees = Utils.findRequiredViewAsType(source, R.id.stpTripPoi_txtTotalFees, "field 'txtTotalFees'", EditText.class);
    target.txtWebsite = Utils.findRequiredViewAsType(source, R.id.stpTripPoi_txtWebsite, "field 'txtWebsite'", EditText.class);
    view = Utils.findRequiredView(source, R.id.stpTripPoi_btnDelete, "field 'btnDelete' and method 'deleteThisItemClicked'");
    target.btnDelete = Utils.castView(view, R.id.stpTripPoi_btnDelete, "field 'btnDelete'", Button.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteThisItemClicked();
      }
    });
    // The menu button is bound as a field only. Any click behaviour for it has to be set up by the
    // target itself.
    target.tbToolbarBtnMenu = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnMenu, "field 'tbToolbarBtnMenu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnHome, "field 'tbToolbarBtnHome' and method 'homeLogoPress'");
    target.tbToolbarBtnHome = Utils.castView(view, R.id.tbToolbar_btnHome, "field 'tbToolbarBtnHome'", ImageView.class);
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.homeLogoPress();
      }
    });
    target.emptyData = Utils.findRequiredViewAsType(source, R.id.emptyData, "field 'emptyData'", TextView.class);
    // lvParticipant is bound as a FixedListView without a listener. The add-participant button
    // further down calls addParticipants.
    target.lvParticipant = Utils.findRequiredViewAsType(source, R.id.stpTripPoi_listParticipant, "field 'lvParticipant'", FixedListView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.TIT_scrollview, "field 'scrollView'", ScrollView.class);
    // The country text view gets its own listener here, apart from the lyCountry row bound further
    // down. Tapping the text calls launchCountrySelector, while tapping the surrounding row calls
    // countryClicked.
    view = Utils.findRequiredView(source, R.id.stpTripPoi_txtCountry, "field 'txtCountry' and method 'launchCountrySelector'");
    target.txtCountry = Utils.castView(view, R.id.stpTripPoi_txtCountry, "field 'txtCountry'", UniversalPickerTextView.class);
    countryPickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.launchCountrySelector();
      }
    });
    // txtCity has no listener of its own. City taps are caught by the lyCity row below.
    target.txtCity = Utils.findRequiredViewAsType(source, R.id.stpTripPoi_txtCity, "field 'txtCity'", AutoCompleteTextView.class);
    target.imgCountryMap = Utils.findRequiredViewAsType(source, R.id.stpTripPoi_imgCountryMaps, "field 'imgCountryMap'", ImageView.class);
    target.imgCityMap = Utils.findRequiredViewAsType(source, R.id.stpTripPoi_imgCityMaps, "field 'imgCityMap'", ImageView.class);
    // End date and end time are clickable as whole LinearLayout rows. txtEndDate and txtEndTime
    // above are bound without listeners of their own.
    view = Utils.findRequiredView(source, R.id.stpTripPoi_lyEndDate, "field 'lyEndDate' and method 'endDateClicked'");
    target.lyEndDate = Utils.castView(view, R.id.stpTripPoi_lyEndDate, "field 'lyEndDate'", LinearLayout.class);
    endDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.endDateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.stpTripPoi_lyEndTime, "field 'lyEndTime' and method 'endTimeClicked'");
    target.lyEndTime = Utils.castView(view, R.id.stpTripPoi_lyEndTime, "field 'lyEndTime'", LinearLayout.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.endTimeClicked();
      }
    });
    // The description string is used only in the exception message when the id is missing. The
    // listener below decides which target methods actually run.
    view = Utils.findRequiredView(source, R.id.stpTripPoi_lyWebsite, "field 'lyWebsite', method 'a13', and method 'websiteClicked'");
    target.lyWebsite = Utils.castView(view, R.id.stpTripPoi_lyWebsite, "field 'lyWebsite'", LinearLayout.class);
    websiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // focusWebsite always runs before websiteClicked within the same click, so whatever the
        // first call sets up is already in place when the second runs.
        target.focusWebsite();
        target.websiteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.stpTripPoi_btnAddMoreFields, "field 'btnAddMoreFields' and method 'showAdvancedSection'");
    target.btnAddMoreFields = Utils.castView(view, R.id.stpTripPoi_btnAddMoreFields, "field 'btnAddMoreFields'", Button.class);
    addMoreFieldsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showAdvancedSection();
      }
    });
    // sectionAdvanced and txtBookRef are required like every other id. findViewById-style lookup
    // ignores visibility, so they must be present in the inflated layout even when not shown.
    target.sectionAdvanced = Utils.findRequiredViewAsType(source, R.id.tripSetupAdvancedSection, "field 'sectionAdvanced'", LinearLayout.class);
    target.txtBookRef = Utils.findRequiredViewAsType(source, R.id.stpTripPoi_txtBookRef, "field 'txtBookRef'", EditText.class);
    // City and country rows get container-level listeners, cityClicked and countryClicked, that
    // are separate from any listener on the views inside them.
    view = Utils.findRequiredView(source, R.id.stpTripPoi_lyCity, "field 'lyCity' and method 'cityClicked'");
    target.lyCity = Utils.castView(view, R.id.stpTripPoi_lyCity, "field 'lyCity'", LinearLayout.class);
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cityClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.stpTripPoi_lyCountry, "field 'lyCountry' and method 'countryClicked'");
    target.lyCountry = Utils.castView(view, R.id.stpTripPoi_lyCountry, "field 'lyCountry'", LinearLayout.class);
    countryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.countryClicked();
      }
    });
    // Like the website row, the address row calls its focus method first and then its click
    // handler, both in one listener.
    view = Utils.findRequiredView(source, R.id.stpTripPoi_lyAddress, "field 'lyAddress', method 'a1', and method 'addressClicked'");
    target.lyAddress = Utils.castView(view, R.id.stpTripPoi_lyAddress, "field 'lyAddress'", LinearLayout.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.focusAddress();
        target.addressClicked();
      }
    });
    // The currency spinner is bound without a listener. Taps on its surrounding lyCurrency row go
    // to currency() at the end of the constructor.
    target.spinnerCurrency = Utils.findRequiredViewAsType(source, R.id.currencyField, "field 'spinnerCurrency'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.stpTripPoi_btnAddParticipant, "field 'btnAddParticipant' and method 'addParticipants'");
    target.btnAddParticipant = Utils.castView(view, R.id.stpTripPoi_btnAddParticipant, "field 'btnAddParticipant'", Button.class);
    addParticipantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addParticipants();
      }
    });
    // spinnerType and its container lyTripItemType are bound for the target to fill and show or
    // hide. Neither gets a click listener.
    target.spinnerType = Utils.findRequiredViewAsType(source, R.id.spnType, "field 'spinnerType'", Spinner.class);
    target.lyTripItemType = Utils.findRequiredViewAsType(source, R.id.lyTripItemType, "field 'lyTripItemType'", LinearLayout.class);
    // Save and cancel use the same debounced listener type, so a quick double tap calls
    // saveClicked or cancelClicked once.
    view = Utils.findRequiredView(source, R.id.stpTripPoi_btnSave, "field 'btnSave' and method 'saveClicked'");
    target.btnSave = Utils.castView(view, R.id.stpTripPoi_btnSave, "field 'btnSave'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.stpTripPoi_btnCancel, "field 'btnCancel' and method 'cancelClicked'");
    target.btnCancel = Utils.castView(view, R.id.stpTripPoi_btnCancel, "field 'btnCancel'", Button.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelClicked();
      }
    });
    // Twenty-three numbered title labels are bound here, and unbind() clears the same twenty-three
    // fields.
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
    // From here on, rows are found with findRequiredView and never cast or stored on the target.
    // Their only reference is the field in this class, which is why unbind() can still detach
    // them.
    view = Utils.findRequiredView(source, R.id.stpTripPoi_lyCompanyName, "method 'a2' and method 'organisationClicked'");
    companyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each of the following row listeners calls the matching focus method and then the row's
        // click handler, in that order. This covers the company, contact number, contact person,
        // email, meeting point, name and total fees rows.
        target.focusCompanyName();
        target.organisationClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.stpTripPoi_lyContactNum, "method 'a3' and method 'contactNumClicked'");
    contactNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.focusContactNumber();
        target.contactNumClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.stpTripPoi_lyContactPerson, "method 'a4' and method 'contactPersonClicked'");
    contactPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.focusContactPerson();
        target.contactPersonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.stpTripPoi_lyEmail, "method 'a5' and method 'emailClicked'");
    emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.focusEmail();
        target.emailClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.stpTripPoi_lyMeetingPoint, "method 'a8' and method 'meetingPointClicked'");
    meetingPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.focusMeetingPoint();
        target.meetingPointClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.stpTripPoi_lyName, "method 'a9' and method 'nameClicked'");
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.focusName();
        target.nameClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.stpTripPoi_lyTotalFees, "method 'a12' and method 'totalFeesClicked'");
    totalFeesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.focusTotalFees();
        target.totalFeesClicked();
      }
    });
    // The booking reference row only calls focusBookRef and has no separate click handler.
    view = Utils.findRequiredView(source, R.id.stpTripPoi_lyBookRef, "method 'a14'");
    bookRefView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.focusBookRef();
      }
    });
    // The toolbar back button is not stored on the target, so backPress is reachable only through
    // this listener.
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnBack, "method 'backPress'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backPress();
      }
    });
    // Unlike end date and end time, the start date and start time rows are not kept as target
    // fields. Only their listeners exist.
    view = Utils.findRequiredView(source, R.id.stpTripPoi_lyStartDate, "method 'startDateClicked'");
    startDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startDateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.stpTripPoi_lyStartTime, "method 'startTimeClicked'");
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startTimeClicked();
      }
    });
    // currency() is the last listener attached. A missing lyCurrency id therefore throws only
    // after every field and listener above has been set.
    view = Utils.findRequiredView(source, R.id.stpTripPoi_lyCurrency, "method 'currency'");
    currencyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.currency();
      }
    });
  }

  /**
   * Call this at most once, after the constructor has finished. It drops the target reference,
   * then nulls every view field on the target, then detaches every stored listener.
   */
  @Override
  public void unbind() {
    // The field is copied to a local so the target's fields can still be cleared after this.target
    // is set to null.
    PageTripSetupPoi target = this.target;
    // A second call finds null here and throws IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the binding counts as released even if a later step
    // throws.
    this.target = null;

    // Nulling the target's view fields lets the view tree be collected even if the target object
    // itself lives on.
    target.btnRefresh = null;
    target.toolbar = null;
    target.offlineIndicator = null;
    target.toolbarTitle = null;
    target.txtAddress = null;
    target.txtCompanyName = null;
    target.txtContactNumber = null;
    target.txtContactPerson = null;
    target.txtEmail = null;
    target.txtEndDate = null;
    target.txtEndTime = null;
    target.txtMeetingPoint = null;
    target.txtName = null;
    target.txtStartDate = null;
    target.txtStartTime = null;
    target.txtTotalFees = null;
    target.txtWebsite = null;
    target.btnDelete = null;
    target.tbToolbarBtnMenu = null;
    target.tbToolbarBtnHome = null;
    target.emptyData = null;
    target.lvParticipant = null;
    target.scrollView = null;
    target.txtCountry = null;
    target.txtCity = null;
    target.imgCountryMap = null;
    target.imgCityMap = null;
    target.lyEndDate = null;
    target.lyEndTime = null;
    target.lyWebsite = null;
    target.btnAddMoreFields = null;
    target.sectionAdvanced = null;
    target.txtBookRef = null;
    target.lyCity = null;
    target.lyCountry = null;
    target.lyAddress = null;
    target.spinnerCurrency = null;
    target.btnAddParticipant = null;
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
    target.txtTitle17 = null;
    target.txtTitle18 = null;
    target.txtTitle19 = null;
    target.txtTitle20 = null;
    target.txtTitle21 = null;
    target.txtTitle22 = null;
    target.txtTitle23 = null;

    // Each listener holds the target through its captured constructor parameter. Removing the
    // listener is what breaks the link from the view tree back to the target; nulling this class's
    // field alone would not.
    refreshView.setOnClickListener(null);
    refreshView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    homeView.setOnClickListener(null);
    homeView = null;
    countryPickerView.setOnClickListener(null);
    countryPickerView = null;
    endDateView.setOnClickListener(null);
    endDateView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    websiteView.setOnClickListener(null);
    websiteView = null;
    addMoreFieldsView.setOnClickListener(null);
    addMoreFieldsView = null;
    cityView.setOnClickListener(null);
    cityView = null;
    countryView.setOnClickListener(null);
    countryView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    addParticipantView.setOnClickListener(null);
    addParticipantView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    companyView.setOnClickListener(null);
    companyView = null;
    contactNumView.setOnClickListener(null);
    contactNumView = null;
    contactPersonView.setOnClickListener(null);
    contactPersonView = null;
    emailView.setOnClickListener(null);
    emailView = null;
    meetingPointView.setOnClickListener(null);
    meetingPointView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    totalFeesView.setOnClickListener(null);
    totalFeesView = null;
    bookRefView.setOnClickListener(null);
    bookRefView = null;
    backView.setOnClickListener(null);
    backView = null;
    startDateView.setOnClickListener(null);
    startDateView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    // Every view given a listener in the constructor is detached in this list. Each listener added
    // there needs a matching setOnClickListener(null) and field reset here.
    currencyView.setOnClickListener(null);
    currencyView = null;
  }
}
