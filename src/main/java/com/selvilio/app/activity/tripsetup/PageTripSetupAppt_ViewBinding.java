/*
 * Connects a PageTripSetupAppt to the views of its appointment setup layout, storing typed views
 * in the target's fields and routing clicks on some of them to the target's handler methods. The
 * constructor does all the lookups, type checks and listener wiring in one pass over the source
 * view. Views that get a click listener are also kept in this object's own fields, so unbind can
 * detach each listener after clearing the target's fields. The expected order is one construction,
 * then at most one unbind; a second unbind throws, and nothing is rebound afterwards.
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
 * Holds the bound target plus one reference per clickable view, which are the views that must be
 * released when the binding ends.
 */
public class PageTripSetupAppt_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null and uses that null as its
   * "already cleared" marker.
   */
  private PageTripSetupAppt target;

  /**
   * Each of these fields holds a view whose click listener calls back into the target, kept so
   * unbind can clear that listener even after the target's own field for the view is nulled.
   */
  private View viewBtnHome;

  private View viewBtnRefresh;

  private View viewTxtStartDate;

  private View viewTxtStartTime;

  private View viewTxtEndDate;

  private View viewTxtEndTime;

  private View viewTxtCountry;

  private View viewLyCountry;

  private View viewLyCity;

  private View viewBtnDelete;

  private View viewLyLocAddress;

  private View viewBtnAddParticipant;

  private View viewBtnSave;

  private View viewBtnCancel;

  /**
   * The back button and the five layouts below (title, start and end date and time, venue) have no
   * field on the target, so these private fields are the binding's only references to them.
   */
  private View viewBtnBack;

  private View viewLyTitle;

  private View viewLyStartDate;

  private View viewLyStartTime;

  private View viewLyEndDate;

  private View viewLyEndTime;

  private View viewLyVenue;

  /**
   * Every lookup here is required, so a missing id or a view of the wrong class throws an
   * exception before the constructor returns, and no binding object is produced for that layout.
   */
  public PageTripSetupAppt_ViewBinding(final PageTripSetupAppt target, View source) {
    this.target = target;

    // Reused for each view that needs both a target field and a click listener, so the same
    // instance can be cast, stored and given its listener.
    View view;
    // Finds the view by id under source and checks it against the given class; the quoted text
    // serves only to name the field in the error raised when the lookup or cast fails.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.homeTrip_toolbar, "field 'toolbar'", RelativeLayout.class);
    target.offlineIndicator = Utils.findRequiredViewAsType(source, R.id.offline_indicator, "field 'offlineIndicator'", TextView.class);
    // Split into find then cast because this view is both stored on the target and given a click
    // handler; the description names both, so a failure message points to the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnHome, "field 'tbToolbarBtnHome' and method 'homeLogoPress'");
    target.tbToolbarBtnHome = Utils.castView(view, R.id.tbToolbar_btnHome, "field 'tbToolbarBtnHome'", ImageView.class);
    viewBtnHome = view;
    // ButterKnife's debouncing listener shares one enabled flag among its listeners and re-enables
    // it on the next main-thread pass, so a second tap on any debounced view before then is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target parameter is final so this anonymous listener can capture it; after unbind
        // clears the listener, this call can no longer run from a click on this view.
        target.homeLogoPress();
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.tbToolbar_lblTitle, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnRefresh, "field 'btnRefresh' and method 'refreshPress'");
    target.btnRefresh = Utils.castView(view, R.id.tbToolbar_btnRefresh, "field 'btnRefresh'", ImageView.class);
    viewBtnRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshPress();
      }
    });
    // Bound only as a field; this binding attaches no click handler to the menu button.
    target.tbToolbarBtnMenu = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnMenu, "field 'tbToolbarBtnMenu'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.TIT_scrollview, "field 'scrollView'", ScrollView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.stpTripAppt_txtTitle, "field 'txtTitle'", EditText.class);
    // Address and city entries are bound as AutoCompleteTextView, so the layout must declare those
    // ids with that class or the cast check throws.
    target.txtLocAddress = Utils.findRequiredViewAsType(source, R.id.stpTripAppt_txtLocAddress, "field 'txtLocAddress'", AutoCompleteTextView.class);
    // The start date field has its own handler, txtStartDateClicked, separate from
    // startDateClicked wired to the start date layout further down; the same split applies to
    // start time, end date and end time.
    view = Utils.findRequiredView(source, R.id.stpTripAppt_txtStartDate, "field 'txtStartDate' and method 'txtStartDateClicked'");
    target.txtStartDate = Utils.castView(view, R.id.stpTripAppt_txtStartDate, "field 'txtStartDate'", EditText.class);
    viewTxtStartDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtStartDateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.stpTripAppt_txtStartTime, "field 'txtStartTime' and method 'txtStartTimeClicked'");
    target.txtStartTime = Utils.castView(view, R.id.stpTripAppt_txtStartTime, "field 'txtStartTime'", EditText.class);
    viewTxtStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtStartTimeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.stpTripAppt_txtEndDate, "field 'txtEndDate' and method 'txtEndDateClicked'");
    target.txtEndDate = Utils.castView(view, R.id.stpTripAppt_txtEndDate, "field 'txtEndDate'", EditText.class);
    viewTxtEndDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtEndDateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.stpTripAppt_txtEndTime, "field 'txtEndTime' and method 'txtEndTimeClicked'");
    target.txtEndTime = Utils.castView(view, R.id.stpTripAppt_txtEndTime, "field 'txtEndTime'", EditText.class);
    viewTxtEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtEndTimeClicked();
      }
    });
    // Venue, the participant list, its empty-data label and the participant name, email and
    // contact entries are bound as fields only, with no listeners here.
    target.txtVenue = Utils.findRequiredViewAsType(source, R.id.stpTripAppt_txtVenue, "field 'txtVenue'", EditText.class);
    target.emptyParticipantData = Utils.findRequiredViewAsType(source, R.id.emptyData, "field 'emptyParticipantData'", TextView.class);
    // The participant list must be the app's FixedListView class, not a plain ListView, to pass
    // the type check.
    target.lvParticipant = Utils.findRequiredViewAsType(source, R.id.stpTripAppt_listParticipant, "field 'lvParticipant'", FixedListView.class);
    target.txtParticipantConNo = Utils.findRequiredViewAsType(source, R.id.stpTripAppt_txtParticipantContactNo, "field 'txtParticipantConNo'", EditText.class);
    target.txtParticipantEmail = Utils.findRequiredViewAsType(source, R.id.stpTripAppt_txtParticipantEmail, "field 'txtParticipantEmail'", EditText.class);
    target.txtParticipantName = Utils.findRequiredViewAsType(source, R.id.stpTripAppt_txtParticipantName, "field 'txtParticipantName'", EditText.class);
    // The country picker view and the country layout below call two different handlers,
    // launchCountrySelector and countryClicked.
    view = Utils.findRequiredView(source, R.id.stpTripAppt_txtCountry, "field 'txtCountry' and method 'launchCountrySelector'");
    target.txtCountry = Utils.castView(view, R.id.stpTripAppt_txtCountry, "field 'txtCountry'", UniversalPickerTextView.class);
    viewTxtCountry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchCountrySelector();
      }
    });
    // City is bound as a plain field; clicks for city go through the city layout's cityClicked
    // handler instead.
    target.txtCity = Utils.findRequiredViewAsType(source, R.id.stpTripAppt_txtCity, "field 'txtCity'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.stpTripAppt_lyCountry, "field 'lyCountry' and method 'countryClicked'");
    target.lyCountry = Utils.castView(view, R.id.stpTripAppt_lyCountry, "field 'lyCountry'", LinearLayout.class);
    viewLyCountry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.countryClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.stpTripAppt_lyCity, "field 'lyCity' and method 'cityClicked'");
    target.lyCity = Utils.castView(view, R.id.stpTripAppt_lyCity, "field 'lyCity'", LinearLayout.class);
    viewLyCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cityClicked();
      }
    });
    // Both map images are bound as fields only; no click handler is attached to them here.
    target.imgCountryMap = Utils.findRequiredViewAsType(source, R.id.stpTripAppt_imgCountryMaps, "field 'imgCountryMap'", ImageView.class);
    target.imgCityMap = Utils.findRequiredViewAsType(source, R.id.stpTripAppt_imgCityMaps, "field 'imgCityMap'", ImageView.class);
    // The delete button's handler is deleteThisItemClicked; like every handler here it is called
    // with no arguments, so the clicked view is not passed on.
    view = Utils.findRequiredView(source, R.id.stpTripAppt_btnDelete, "field 'btnDelete' and method 'deleteThisItemClicked'");
    target.btnDelete = Utils.castView(view, R.id.stpTripAppt_btnDelete, "field 'btnDelete'", Button.class);
    viewBtnDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteThisItemClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.stpTripAppt_lyLocAddress, "field 'lyLocAddress' and method 'locAddressClicked'");
    target.lyLocAddress = Utils.castView(view, R.id.stpTripAppt_lyLocAddress, "field 'lyLocAddress'", LinearLayout.class);
    viewLyLocAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.locAddressClicked();
      }
    });
    // The type spinner and its layout are bound as fields only; this binding sets no selection or
    // click listener on them.
    target.spinnerType = Utils.findRequiredViewAsType(source, R.id.spnType, "field 'spinnerType'", Spinner.class);
    target.lyTripItemType = Utils.findRequiredViewAsType(source, R.id.lyTripItemType, "field 'lyTripItemType'", LinearLayout.class);
    // The target field is btnAddPeople while the id and the handler use participant naming; the
    // field name given in the description is what appears in any lookup error.
    view = Utils.findRequiredView(source, R.id.stpTripAppt_btnAddParticipant, "field 'btnAddPeople' and method 'addParticipantClicked'");
    target.btnAddPeople = Utils.castView(view, R.id.stpTripAppt_btnAddParticipant, "field 'btnAddPeople'", Button.class);
    viewBtnAddParticipant = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addParticipantClicked();
      }
    });
    // Save and cancel route to saveClicked and cancelClicked; both are debounced by the same
    // shared flag as every other handler in this binding.
    view = Utils.findRequiredView(source, R.id.stpTripAppt_btnSave, "field 'btnSave' and method 'saveClicked'");
    target.btnSave = Utils.castView(view, R.id.stpTripAppt_btnSave, "field 'btnSave'", Button.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.stpTripAppt_btnCancel, "field 'btnCancel' and method 'cancelClicked'");
    target.btnCancel = Utils.castView(view, R.id.stpTripAppt_btnCancel, "field 'btnCancel'", Button.class);
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClicked();
      }
    });
    // Fourteen label TextViews, txtTitle1 through txtTitle14, each a required id, so the layout
    // must contain all fourteen.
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
    // From here on each view is found only to get a click listener; the description names just the
    // method because no target field receives the view.
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnBack, "method 'backPress'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.stpTripAppt_lyTitle, "method 'titleClicked'");
    viewLyTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.titleClicked();
      }
    });
    // The date and time layouts call startDateClicked, startTimeClicked, endDateClicked and
    // endTimeClicked, which differ from the handlers already attached to the text fields they are
    // named after.
    view = Utils.findRequiredView(source, R.id.stpTripAppt_lyStartDate, "method 'startDateClicked'");
    viewLyStartDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startDateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.stpTripAppt_lyStartTime, "method 'startTimeClicked'");
    viewLyStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startTimeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.stpTripAppt_lyEndDate, "method 'endDateClicked'");
    viewLyEndDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endDateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.stpTripAppt_lyEndTime, "method 'endTimeClicked'");
    viewLyEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endTimeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.stpTripAppt_lyVenue, "method 'venueClicked'");
    viewLyVenue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.venueClicked();
      }
    });
  }

  /**
   * Releases everything the constructor set up: first the target's view fields, then every click
   * listener, leaving the target with null views.
   */
  @Override
  public void unbind() {
    // Copied to a local because the field is cleared on the next lines while the target is still
    // needed to null its fields.
    PageTripSetupAppt target = this.target;
    // A second call finds the field already null and throws, so callers must unbind exactly once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the target's references to the views, so the target no longer
    // holds them once unbind returns.
    target.toolbar = null;
    target.offlineIndicator = null;
    target.tbToolbarBtnHome = null;
    target.toolbarTitle = null;
    target.btnRefresh = null;
    target.tbToolbarBtnMenu = null;
    target.scrollView = null;
    target.txtTitle = null;
    target.txtLocAddress = null;
    target.txtStartDate = null;
    target.txtStartTime = null;
    target.txtEndDate = null;
    target.txtEndTime = null;
    target.txtVenue = null;
    target.emptyParticipantData = null;
    target.lvParticipant = null;
    target.txtParticipantConNo = null;
    target.txtParticipantEmail = null;
    target.txtParticipantName = null;
    target.txtCountry = null;
    target.txtCity = null;
    target.lyCountry = null;
    target.lyCity = null;
    target.imgCountryMap = null;
    target.imgCityMap = null;
    target.btnDelete = null;
    target.lyLocAddress = null;
    target.spinnerType = null;
    target.lyTripItemType = null;
    target.btnAddPeople = null;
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

    // Each listener was an anonymous class holding the target; setting it to null removes that
    // reference from the view and stops later clicks from reaching the target, then the binding's
    // own reference is dropped.
    viewBtnHome.setOnClickListener(null);
    viewBtnHome = null;
    viewBtnRefresh.setOnClickListener(null);
    viewBtnRefresh = null;
    viewTxtStartDate.setOnClickListener(null);
    viewTxtStartDate = null;
    viewTxtStartTime.setOnClickListener(null);
    viewTxtStartTime = null;
    viewTxtEndDate.setOnClickListener(null);
    viewTxtEndDate = null;
    viewTxtEndTime.setOnClickListener(null);
    viewTxtEndTime = null;
    viewTxtCountry.setOnClickListener(null);
    viewTxtCountry = null;
    viewLyCountry.setOnClickListener(null);
    viewLyCountry = null;
    viewLyCity.setOnClickListener(null);
    viewLyCity = null;
    viewBtnDelete.setOnClickListener(null);
    viewBtnDelete = null;
    viewLyLocAddress.setOnClickListener(null);
    viewLyLocAddress = null;
    viewBtnAddParticipant.setOnClickListener(null);
    viewBtnAddParticipant = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    // These six views were never stored on the target, so clearing them here is the only cleanup
    // they receive.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewLyTitle.setOnClickListener(null);
    viewLyTitle = null;
    viewLyStartDate.setOnClickListener(null);
    viewLyStartDate = null;
    viewLyStartTime.setOnClickListener(null);
    viewLyStartTime = null;
    viewLyEndDate.setOnClickListener(null);
    viewLyEndDate = null;
    viewLyEndTime.setOnClickListener(null);
    viewLyEndTime = null;
    viewLyVenue.setOnClickListener(null);
    viewLyVenue = null;
  }
}
