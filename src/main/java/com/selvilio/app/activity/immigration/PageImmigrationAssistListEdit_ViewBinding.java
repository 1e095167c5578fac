/*
 * Connects the views of the inflated immigration edit layout to the PageImmigrationAssistListEdit
 * screen and wires its clicks, following ButterKnife's Unbinder contract. The constructor finds
 * each required view in source by resource id, casts it to the widget type the screen expects and
 * stores it in the screen's fields. It then attaches debounced click listeners that forward to the
 * screen's handler methods. Every view that gets a listener is also kept in this object, so unbind
 * can later detach the listeners and null both sets of references. The constructor runs once after
 * the layout exists, and unbind may succeed only once after that.
 */
package com.selvilio.app.activity.immigration;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;

public class PageImmigrationAssistListEdit_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind, so a null value means the bindings
   * have already been released.
   */
  private PageImmigrationAssistListEdit target;

  /**
   * Kept only so unbind can remove the click listener; the screen also holds this same view as
   * editImmigrationSave.
   */
  private View saveButtonView;

  private View homeButtonView;

  private View cancelButtonView;

  /**
   * The four date row views exist only here, because the screen has no field for them, so these
   * references are the sole handle for removing their listeners.
   */
  private View departureDateRowView;

  private View arrivalDateRowView;

  private View passportIssueDateRowView;

  private View passportExpiryDateRowView;

  /**
   * The back and refresh toolbar buttons likewise have no screen field and are tracked here just
   * for unbind.
   */
  private View backButtonView;

  private View refreshButtonView;

  /**
   * Requires source to contain every id used below. A missing id, or a view of the wrong class,
   * makes the ButterKnife lookup throw with the field or method named in the description string,
   * so binding fails at once instead of leaving a null field behind.
   */
  public PageImmigrationAssistListEdit_ViewBinding(PageImmigrationAssistListEdit target, View source) {
    this.target = target;

    // Reused scratch reference for each view that needs a click listener, whether or not it also
    // fills a screen field.
    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.tbToolbar_lblTitle, "field 'toolbarTitle'", TextView.class);
    target.txtIssueDate = Utils.findRequiredViewAsType(source, R.id.immigration_passportDateOfIssueField, "field 'txtIssueDate'", TextView.class);
    target.txtExpiryDate = Utils.findRequiredViewAsType(source, R.id.immigration_passportDateOfExpiryField, "field 'txtExpiryDate'", TextView.class);
    target.txtArrivalDate = Utils.findRequiredViewAsType(source, R.id.immigration_arrivalDateField, "field 'txtArrivalDate'", TextView.class);
    target.txtDepartureDate = Utils.findRequiredViewAsType(source, R.id.immigration_departureDateField, "field 'txtDepartureDate'", TextView.class);
    // The visa container and its fields are required like every other view, so the layout must
    // always include them.
    target.lyVisaContainer = Utils.findRequiredViewAsType(source, R.id.visaContainer, "field 'lyVisaContainer'", LinearLayout.class);
    target.visaNo = Utils.findRequiredViewAsType(source, R.id.immigration_visaNumberField, "field 'visaNo'", EditText.class);
    target.txtIssueDateVisa = Utils.findRequiredViewAsType(source, R.id.immigration_visaDateOfIssueField, "field 'txtIssueDateVisa'", TextView.class);
    target.txtExpiryDateVisa = Utils.findRequiredViewAsType(source, R.id.immigration_visaDateOfExpiryField, "field 'txtExpiryDateVisa'", TextView.class);
    target.immigrationCountry = Utils.findRequiredViewAsType(source, R.id.ImmigrationCountry, "field 'immigrationCountry'", TextView.class);
    target.txtCountry = Utils.findRequiredViewAsType(source, R.id.immigration_countryField, "field 'txtCountry'", TextView.class);
    target.passportNumber = Utils.findRequiredViewAsType(source, R.id.immigration_passportNumberField, "field 'passportNumber'", EditText.class);
    target.passportPlaceOfIssue = Utils.findRequiredViewAsType(source, R.id.immigration_passportPlaceOfIssueField, "field 'passportPlaceOfIssue'", EditText.class);
    target.arrivalPlace = Utils.findRequiredViewAsType(source, R.id.immigration_arrivaLastPlaceField, "field 'arrivalPlace'", EditText.class);
    target.arrivalNo = Utils.findRequiredViewAsType(source, R.id.immigration_arrivalVesselNoField, "field 'arrivalNo'", EditText.class);
    target.visitAddress = Utils.findRequiredViewAsType(source, R.id.immigration_arrivalAddressInVisitField, "field 'visitAddress'", EditText.class);
    target.departureImmediate = Utils.findRequiredViewAsType(source, R.id.immigration_departureImmediateDestinationField, "field 'departureImmediate'", EditText.class);
    target.departureNo = Utils.findRequiredViewAsType(source, R.id.immigration_departureVesselNoField, "field 'departureNo'", EditText.class);
    // The save button needs both a typed field and a click handler. It is therefore fetched
    // untyped, cast separately for the field, and its raw view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.editImmigrationSave, "field 'editImmigrationSave' and method 'savePressed'");
    target.editImmigrationSave = Utils.castView(view, R.id.editImmigrationSave, "field 'editImmigrationSave'", Button.class);
    saveButtonView = view;
    // The debouncing listener ignores a click that arrives before an earlier debounced click has
    // been released on the main thread, so a fast double tap calls savePressed only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.savePressed();
      }
    });
    // The menu button is bound as a field only, and no click listener is attached to it in this
    // binding.
    target.buttonMenu = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnMenu, "field 'buttonMenu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnHome, "field 'btnHome' and method 'homeLogoPress'");
    target.btnHome = Utils.castView(view, R.id.tbToolbar_btnHome, "field 'btnHome'", ImageView.class);
    homeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.homeLogoPress();
      }
    });
    target.lyVisitingAddressName = Utils.findRequiredViewAsType(source, R.id.lyVisitingAddressName, "field 'lyVisitingAddressName'", LinearLayout.class);
    target.lyVisitingAddressDesc = Utils.findRequiredViewAsType(source, R.id.lyVisitingAddressDesc, "field 'lyVisitingAddressDesc'", LinearLayout.class);
    target.visitingAddressName = Utils.findRequiredViewAsType(source, R.id.immigration_visitingAddressName, "field 'visitingAddressName'", EditText.class);
    target.visitingAddressDesc = Utils.findRequiredViewAsType(source, R.id.immigration_visitingAddressDesc, "field 'visitingAddressDesc'", EditText.class);
    // The txtTitle14 id is bound to labelVisitingAddressName, which is why the run of txtTitle
    // fields below skips 14.
    target.labelVisitingAddressName = Utils.findRequiredViewAsType(source, R.id.txtTitle14, "field 'labelVisitingAddressName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.editImmigrationCancel, "field 'editImmigrationCancel' and method 'cancelPressed'");
    target.editImmigrationCancel = Utils.castView(view, R.id.editImmigrationCancel, "field 'editImmigrationCancel'", Button.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelPressed();
      }
    });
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
    target.txtTitle15 = Utils.findRequiredViewAsType(source, R.id.txtTitle15, "field 'txtTitle15'", TextView.class);
    target.txtTitle16 = Utils.findRequiredViewAsType(source, R.id.txtTitle16, "field 'txtTitle16'", TextView.class);
    target.txtTitle17 = Utils.findRequiredViewAsType(source, R.id.txtTitle17, "field 'txtTitle17'", TextView.class);
    target.txtTitle18 = Utils.findRequiredViewAsType(source, R.id.txtTitle18, "field 'txtTitle18'", TextView.class);
    target.txtTitle19 = Utils.findRequiredViewAsType(source, R.id.txtTitle19, "field 'txtTitle19'", TextView.class);
    target.txtTitle20 = Utils.findRequiredViewAsType(source, R.id.txtTitle20, "field 'txtTitle20'", TextView.class);
    target.txtTitle21 = Utils.findRequiredViewAsType(source, R.id.txtTitle21, "field 'txtTitle21'", TextView.class);
    // Rows map to handlers out of id order: departure calls calender04Pressed, arrival calls
    // calender03Pressed, passport issue calls calender02Pressed and passport expiry calls
    // calender01Pressed. Check the matching handler on the screen before changing any row.
    view = Utils.findRequiredView(source, R.id.immigration_departureDateRow, "method 'calender04Pressed'");
    departureDateRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.calender04Pressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.immigration_arrivalDateRow, "method 'calender03Pressed'");
    arrivalDateRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.calender03Pressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.immigration_passportDateOfIssueRow, "method 'calender02Pressed'");
    passportIssueDateRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.calender02Pressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.immigration_passportDateOfExpiryRow, "method 'calender01Pressed'");
    passportExpiryDateRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.calender01Pressed();
      }
    });
    // Back and refresh get listeners only, with no field on the screen.
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnBack, "method 'backPress'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnRefresh, "method 'refreshPressed'");
    refreshButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refreshPressed();
      }
    });
  }

  @Override
  public void unbind() {
    // The screen reference is copied to a local and the field is nulled before any cleanup, so a
    // second call hits the check and throws instead of touching views that are already released.
    PageImmigrationAssistListEdit target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled so the screen stops holding views from a layout
    // that is being discarded.
    target.toolbarTitle = null;
    target.txtIssueDate = null;
    target.txtExpiryDate = null;
    target.txtArrivalDate = null;
    target.txtDepartureDate = null;
    target.lyVisaContainer = null;
    target.visaNo = null;
    target.txtIssueDateVisa = null;
    target.txtExpiryDateVisa = null;
    target.immigrationCountry = null;
    target.txtCountry = null;
    target.passportNumber = null;
    target.passportPlaceOfIssue = null;
    target.arrivalPlace = null;
    target.arrivalNo = null;
    target.visitAddress = null;
    target.departureImmediate = null;
    target.departureNo = null;
    target.editImmigrationSave = null;
    target.buttonMenu = null;
    target.btnHome = null;
    target.lyVisitingAddressName = null;
    target.lyVisitingAddressDesc = null;
    target.visitingAddressName = null;
    target.visitingAddressDesc = null;
    target.labelVisitingAddressName = null;
    target.editImmigrationCancel = null;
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
    target.txtTitle15 = null;
    target.txtTitle16 = null;
    target.txtTitle17 = null;
    target.txtTitle18 = null;
    target.txtTitle19 = null;
    target.txtTitle20 = null;
    target.txtTitle21 = null;

    // Each listener captures the screen, so clearing it breaks the reference from view to screen.
    // These view fields are still non-null here because the guard above lets cleanup run only
    // once.
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    homeButtonView.setOnClickListener(null);
    homeButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    departureDateRowView.setOnClickListener(null);
    departureDateRowView = null;
    arrivalDateRowView.setOnClickListener(null);
    arrivalDateRowView = null;
    passportIssueDateRowView.setOnClickListener(null);
    passportIssueDateRowView = null;
    passportExpiryDateRowView.setOnClickListener(null);
    passportExpiryDateRowView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    refreshButtonView.setOnClickListener(null);
    refreshButtonView = null;
  }
}
