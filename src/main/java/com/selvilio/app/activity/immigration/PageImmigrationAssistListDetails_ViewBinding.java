/*
 * Connects each view that a PageImmigrationAssistListDetails screen uses to its fields, and routes
 * clicks on thirteen views to handler methods on that screen. The constructor looks up every view
 * by resource id under the given source view and casts it to the declared widget type. It then
 * stores the view on the target and, for the clickable ones, installs a DebouncingOnClickListener
 * that forwards taps to one target method. Views that carry listeners are also kept in this
 * object's own fields so that unbind can detach them later. unbind may run only once; afterwards
 * the target holds no view references and no bound view calls back into it.
 */
package com.selvilio.app.activity.immigration;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;

/**
 * Holds the link between one target and one view tree. It is set up in the constructor and torn
 * down by unbind, and is not reused for another target.
 */
public class PageImmigrationAssistListDetails_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared to null by unbind. A null value here is how unbind detects
   * that it has already run.
   */
  private PageImmigrationAssistListDetails target;

  /**
   * Each View field of this class keeps one view whose click listener was installed in the
   * constructor, so unbind can remove exactly those listeners. Views bound without a click method
   * are not stored in this class.
   */
  private View editImmigrationView;

  private View updateButtonView;

  private View homeButtonView;

  private View passportNumberButtonView;

  private View placeOfIssueButtonView;

  private View dateOfIssueButtonView;

  private View dateOfExpiryButtonView;

  private View visaNumberButtonView;

  private View visaDateOfIssueButtonView;

  private View visaDateOfExpiryButtonView;

  private View addVisaButtonView;

  private View backButtonView;

  private View refreshButtonView;

  /**
   * Every lookup is required. If source has no view with one of the ids, the library throws an
   * IllegalStateException whose message includes the quoted description. A lookup also fails when
   * the found view is not of the requested class. So a layout change that drops or retypes any of
   * these ids makes construction fail instead of leaving a null field. The target's fields are
   * assigned directly, so they must be visible from this package.
   */
  public PageImmigrationAssistListDetails_ViewBinding(PageImmigrationAssistListDetails target,
      View source) {
    this.target = target;

    // Reused scratch variable. For each clickable view it holds the raw lookup result, so the same
    // instance can be cast into the target field, kept in a listener field and given a listener.
    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.tbToolbar_lblTitle, "field 'toolbarTitle'", TextView.class);
    // The description names both the field and the handler, so an error for this id tells which
    // binding broke.
    view = Utils.findRequiredView(source, R.id.editImmigration, "field 'lblEditImmigration' and method 'editPressed'");
    target.lblEditImmigration = Utils.castView(view, R.id.editImmigration, "field 'lblEditImmigration'", ImageView.class);
    editImmigrationView = view;
    // The listener captures the constructor parameter target, not the field. Setting this.target
    // to null in unbind therefore does not release the screen; only clearing the listener on the
    // view does. DebouncingOnClickListener ignores a click that arrives before its reset from the
    // previous click has run, which filters near-simultaneous taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no arguments and the clicked view v is not passed on. The handler must
        // read any state it needs from the target's own fields.
        target.editPressed();
      }
    });
    // Plain display fields need only a lookup and a type check. They use findRequiredViewAsType in
    // one step and get no entry in this class.
    target.immigrationCountry = Utils.findRequiredViewAsType(source, R.id.ImmigrationCountry, "field 'immigrationCountry'", TextView.class);
    target.arrivalPlace = Utils.findRequiredViewAsType(source, R.id.immigration_arrivaLastPlaceField, "field 'arrivalPlace'", TextView.class);
    target.arrivalDate = Utils.findRequiredViewAsType(source, R.id.immigration_arrivalDateField, "field 'arrivalDate'", TextView.class);
    target.arrivalFlightNo = Utils.findRequiredViewAsType(source, R.id.immigration_arrivalVesselNoField, "field 'arrivalFlightNo'", TextView.class);
    target.visitAddress = Utils.findRequiredViewAsType(source, R.id.immigration_arrivalAddressInVisitField, "field 'visitAddress'", TextView.class);
    target.departureDate = Utils.findRequiredViewAsType(source, R.id.immigration_departureDateField, "field 'departureDate'", TextView.class);
    target.departureImmediate = Utils.findRequiredViewAsType(source, R.id.immigration_departureImmediateDestinationField, "field 'departureImmediate'", TextView.class);
    target.departureNo = Utils.findRequiredViewAsType(source, R.id.immigration_departureVesselNoField, "field 'departureNo'", TextView.class);
    target.missingPassport = Utils.findRequiredViewAsType(source, R.id.missingPassport, "field 'missingPassport'", RelativeLayout.class);
    target.passportSection = Utils.findRequiredViewAsType(source, R.id.passportSection, "field 'passportSection'", LinearLayout.class);
    target.passportNumber = Utils.findRequiredViewAsType(source, R.id.immigration_passportNumberField, "field 'passportNumber'", TextView.class);
    target.passportPlaceOfIssue = Utils.findRequiredViewAsType(source, R.id.immigration_passportPlaceOfIssueField, "field 'passportPlaceOfIssue'", TextView.class);
    target.passportIssueDate = Utils.findRequiredViewAsType(source, R.id.immigration_passportDateOfIssueField, "field 'passportIssueDate'", TextView.class);
    target.passportExpiryDate = Utils.findRequiredViewAsType(source, R.id.immigration_passportDateOfExpiryField, "field 'passportExpiryDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buttonUpdate, "field 'buttonUpdate' and method 'updateButton'");
    target.buttonUpdate = Utils.castView(view, R.id.buttonUpdate, "field 'buttonUpdate'", Button.class);
    updateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateButton();
      }
    });
    // buttonMenu is bound as a field only. No click method is attached, so unbind just nulls it
    // and has no listener to remove.
    target.buttonMenu = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnMenu, "field 'buttonMenu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnHome, "field 'buttonHome' and method 'homeLogoPress'");
    target.buttonHome = Utils.castView(view, R.id.tbToolbar_btnHome, "field 'buttonHome'", ImageView.class);
    homeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.homeLogoPress();
      }
    });
    target.lyAddressInVisiting = Utils.findRequiredViewAsType(source, R.id.lyAddressInVisiting, "field 'lyAddressInVisiting'", LinearLayout.class);
    target.lyDepartureInfo = Utils.findRequiredViewAsType(source, R.id.lyDepartureInfo, "field 'lyDepartureInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnImmigrationPassportNumber, "field 'btnImmigrationPassportNumber' and method 'setButtonImmigrationPassportNumber'");
    target.btnImmigrationPassportNumber = Utils.castView(view, R.id.btnImmigrationPassportNumber, "field 'btnImmigrationPassportNumber'", Button.class);
    passportNumberButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setButtonImmigrationPassportNumber();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnImmigrationPlaceOfIssue, "field 'btnImmigrationPlaceOfIssue' and method 'setBtnImmigrationPlaceOfIssue'");
    target.btnImmigrationPlaceOfIssue = Utils.castView(view, R.id.btnImmigrationPlaceOfIssue, "field 'btnImmigrationPlaceOfIssue'", Button.class);
    placeOfIssueButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBtnImmigrationPlaceOfIssue();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnImmigrationDateOfIssue, "field 'btnImmigrationDateOfIssue' and method 'setButtonImmigrationDateOfIssue'");
    target.btnImmigrationDateOfIssue = Utils.castView(view, R.id.btnImmigrationDateOfIssue, "field 'btnImmigrationDateOfIssue'", Button.class);
    dateOfIssueButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setButtonImmigrationDateOfIssue();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnImmigrationDateOfExpiry, "field 'btnImmigrationDateOfExpiry' and method 'setButtonImmigrationDateOfExpiry'");
    target.btnImmigrationDateOfExpiry = Utils.castView(view, R.id.btnImmigrationDateOfExpiry, "field 'btnImmigrationDateOfExpiry'", Button.class);
    dateOfExpiryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setButtonImmigrationDateOfExpiry();
      }
    });
    // These RelativeLayout containers are bound without listeners, unlike the Buttons bound just
    // above them.
    target.lyImmigrationPassportNumber = Utils.findRequiredViewAsType(source, R.id.lyImmigrationPassportNumber, "field 'lyImmigrationPassportNumber'", RelativeLayout.class);
    target.lyImmigrationPlaceOfIssue = Utils.findRequiredViewAsType(source, R.id.lyImmigrationPlaceOfIssue, "field 'lyImmigrationPlaceOfIssue'", RelativeLayout.class);
    target.lyImmigrationDateOfIssue = Utils.findRequiredViewAsType(source, R.id.lyImmigrationDateOfIssue, "field 'lyImmigrationDateOfIssue'", RelativeLayout.class);
    target.lyImmigrationDateOfExpiry = Utils.findRequiredViewAsType(source, R.id.lyImmigrationDateOfExpiry, "field 'lyImmigrationDateOfExpiry'", RelativeLayout.class);
    target.lyVisitingAddressName = Utils.findRequiredViewAsType(source, R.id.lyVisitingAddressName, "field 'lyVisitingAddressName'", LinearLayout.class);
    target.lyVisitingAddressDesc = Utils.findRequiredViewAsType(source, R.id.lyVisitingAddressDesc, "field 'lyVisitingAddressDesc'", LinearLayout.class);
    target.visitingAddressName = Utils.findRequiredViewAsType(source, R.id.immigrationDetail_visitingAddressName, "field 'visitingAddressName'", TextView.class);
    target.visitingAddressDesc = Utils.findRequiredViewAsType(source, R.id.immigrationDetail_visitingAddressDesc, "field 'visitingAddressDesc'", TextView.class);
    // The id txtTitle14 is bound to labelVisitingAddressName rather than to a txtTitle14 field.
    // That is why the txtTitle run below goes from 13 straight to 15.
    target.labelVisitingAddressName = Utils.findRequiredViewAsType(source, R.id.txtTitle14, "field 'labelVisitingAddressName'", TextView.class);
    target.visaSection = Utils.findRequiredViewAsType(source, R.id.visaSection, "field 'visaSection'", LinearLayout.class);
    target.visaContainer = Utils.findRequiredViewAsType(source, R.id.visaContainer, "field 'visaContainer'", LinearLayout.class);
    target.visaNumber = Utils.findRequiredViewAsType(source, R.id.immigration_visaNumberField, "field 'visaNumber'", TextView.class);
    target.visaIssueDate = Utils.findRequiredViewAsType(source, R.id.immigration_visaDateOfIssueField, "field 'visaIssueDate'", TextView.class);
    target.visaExpiryDate = Utils.findRequiredViewAsType(source, R.id.immigration_visaDateOfExpiryField, "field 'visaExpiryDate'", TextView.class);
    target.missingVisa = Utils.findRequiredViewAsType(source, R.id.missingVisa, "field 'missingVisa'", RelativeLayout.class);
    // The visa buttons follow the same four steps as the passport buttons: required lookup, cast
    // to Button, keep the view for unbind, then attach a listener that calls one target method.
    view = Utils.findRequiredView(source, R.id.btnImmigrationVisaNumber, "field 'btnImmigrationVisaNumber' and method 'setButtonImmigrationVisaNumber'");
    target.btnImmigrationVisaNumber = Utils.castView(view, R.id.btnImmigrationVisaNumber, "field 'btnImmigrationVisaNumber'", Button.class);
    visaNumberButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setButtonImmigrationVisaNumber();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVisaDateOfIssue, "field 'btnVisaDateOfIssue' and method 'setButtonImmigrationVisaDateOfIssue'");
    target.btnVisaDateOfIssue = Utils.castView(view, R.id.btnVisaDateOfIssue, "field 'btnVisaDateOfIssue'", Button.class);
    visaDateOfIssueButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setButtonImmigrationVisaDateOfIssue();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVisaDateOfExpiry, "field 'btnVisaDateOfExpiry' and method 'setButtonImmigrationVisaDateOfExpiry'");
    target.btnVisaDateOfExpiry = Utils.castView(view, R.id.btnVisaDateOfExpiry, "field 'btnVisaDateOfExpiry'", Button.class);
    visaDateOfExpiryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setButtonImmigrationVisaDateOfExpiry();
      }
    });
    target.lyImmigrationVisaNumber = Utils.findRequiredViewAsType(source, R.id.lyImmigrationVisaNumber, "field 'lyImmigrationVisaNumber'", RelativeLayout.class);
    target.lyVisaDateOfIssue = Utils.findRequiredViewAsType(source, R.id.lyVisaDateOfIssue, "field 'lyVisaDateOfIssue'", RelativeLayout.class);
    target.lyVisaDateOfExpiry = Utils.findRequiredViewAsType(source, R.id.lyVisaDateOfExpiry, "field 'lyVisaDateOfExpiry'", RelativeLayout.class);
    target.missingVisaText = Utils.findRequiredViewAsType(source, R.id.missingVisaText, "field 'missingVisaText'", TextView.class);
    // Add-visa follows the same pattern, calling setButtonAddVisaClick with no arguments.
    view = Utils.findRequiredView(source, R.id.buttonAddVisa, "field 'buttonAddVisa' and method 'setButtonAddVisaClick'");
    target.buttonAddVisa = Utils.castView(view, R.id.buttonAddVisa, "field 'buttonAddVisa'", Button.class);
    addVisaButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setButtonAddVisaClick();
      }
    });
    // Nineteen title TextViews are bound here, txtTitle1 through txtTitle20 without 14. Each is a
    // required lookup like the fields above.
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
    // Back and refresh have no field on the target, and their descriptions name only the method.
    // Their views therefore live only in backButtonView and refreshButtonView, which unbind uses
    // to clear them.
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

  /**
   * Releases the bindings in two phases. First every view field on the target is set to null. Then
   * each of the thirteen stored views has its click listener removed and its field here cleared.
   * After this, neither the target nor the views hold the other through this object or its
   * listeners.
   */
  @Override
  public void unbind() {
    // Copies the field into a local so the rest of the method can keep working on the target after
    // the field is cleared.
    PageImmigrationAssistListDetails target = this.target;
    // A second call finds null here and throws, so callers must unbind exactly once. The check
    // comes before any field is touched, so a rejected second call changes nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below. Even if a later line threw, a retry would report the bindings
    // as already cleared instead of running again.
    this.target = null;

    // Every field assigned in the constructor is nulled here, including the clickable ones. A
    // field added to the constructor needs a matching line in this list, or the target keeps
    // holding that view.
    target.toolbarTitle = null;
    target.lblEditImmigration = null;
    target.immigrationCountry = null;
    target.arrivalPlace = null;
    target.arrivalDate = null;
    target.arrivalFlightNo = null;
    target.visitAddress = null;
    target.departureDate = null;
    target.departureImmediate = null;
    target.departureNo = null;
    target.missingPassport = null;
    target.passportSection = null;
    target.passportNumber = null;
    target.passportPlaceOfIssue = null;
    target.passportIssueDate = null;
    target.passportExpiryDate = null;
    target.buttonUpdate = null;
    target.buttonMenu = null;
    target.buttonHome = null;
    target.lyAddressInVisiting = null;
    target.lyDepartureInfo = null;
    target.btnImmigrationPassportNumber = null;
    target.btnImmigrationPlaceOfIssue = null;
    target.btnImmigrationDateOfIssue = null;
    target.btnImmigrationDateOfExpiry = null;
    target.lyImmigrationPassportNumber = null;
    target.lyImmigrationPlaceOfIssue = null;
    target.lyImmigrationDateOfIssue = null;
    target.lyImmigrationDateOfExpiry = null;
    target.lyVisitingAddressName = null;
    target.lyVisitingAddressDesc = null;
    target.visitingAddressName = null;
    target.visitingAddressDesc = null;
    target.labelVisitingAddressName = null;
    target.visaSection = null;
    target.visaContainer = null;
    target.visaNumber = null;
    target.visaIssueDate = null;
    target.visaExpiryDate = null;
    target.missingVisa = null;
    target.btnImmigrationVisaNumber = null;
    target.btnVisaDateOfIssue = null;
    target.btnVisaDateOfExpiry = null;
    target.lyImmigrationVisaNumber = null;
    target.lyVisaDateOfIssue = null;
    target.lyVisaDateOfExpiry = null;
    target.missingVisaText = null;
    target.buttonAddVisa = null;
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

    // The stored views are non-null here: the constructor either sets all thirteen or throws, and
    // the null check above blocks a repeat call. Removing the listener drops the view's reference
    // back to the target captured by the anonymous class.
    editImmigrationView.setOnClickListener(null);
    editImmigrationView = null;
    updateButtonView.setOnClickListener(null);
    updateButtonView = null;
    homeButtonView.setOnClickListener(null);
    homeButtonView = null;
    passportNumberButtonView.setOnClickListener(null);
    passportNumberButtonView = null;
    placeOfIssueButtonView.setOnClickListener(null);
    placeOfIssueButtonView = null;
    dateOfIssueButtonView.setOnClickListener(null);
    dateOfIssueButtonView = null;
    dateOfExpiryButtonView.setOnClickListener(null);
    dateOfExpiryButtonView = null;
    visaNumberButtonView.setOnClickListener(null);
    visaNumberButtonView = null;
    visaDateOfIssueButtonView.setOnClickListener(null);
    visaDateOfIssueButtonView = null;
    visaDateOfExpiryButtonView.setOnClickListener(null);
    visaDateOfExpiryButtonView = null;
    addVisaButtonView.setOnClickListener(null);
    addVisaButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    // The order of these pairs carries no dependency. Within each pair, though, the listener must
    // be cleared before the field is nulled, because the field is this class's only handle to that
    // view.
    refreshButtonView.setOnClickListener(null);
    refreshButtonView = null;
  }
}
