/*
 * Wires the travel-document screen to its layout: the constructor looks up each required child of
 * the source view by id and stores it in a field of the PageTravelDocView target. For clickable
 * sections it also installs a debounced click listener that forwards to a handler method on the
 * target. Each view that received a listener is kept in a field of this class so that unbind can
 * detach it later. The constructor must run once before unbind, and unbind may run only once per
 * instance, since a second call throws.
 */
package com.selvilio.app.activity.pretravelcheck;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity_ViewBinding;
import com.selvilio.app.ui.FixedListView;

/**
 * Builds on the base home-activity binding. Its constructor binds the shared parts first, and its
 * unbind is chained last, so both layers are bound and released together.
 */
public class PageTravelDocView_ViewBinding extends BaseHomeActivity_ViewBinding {
  /**
   * Screen whose fields are filled in here; set to null by unbind, which also marks the binding as
   * released.
   */
  private PageTravelDocView target;

  /**
   * Each View field from here down holds a view that got a click listener, kept only so unbind can
   * remove that listener; some of these views have no matching field on the target.
   */
  private View homeView;

  private View refreshView;

  private View otherEntryAdviceView;

  private View healthView;

  private View customsView;

  private View embassyView;

  private View passportValidityView;

  private View passportInformationView;

  private View returnToResidenceView;

  /**
   * The text inside the return-to-residence section has its own listener, so a tap on either the
   * text or its container reaches completeClick.
   */
  private View returnToResidenceTextView;

  private View backView;

  private View menuView;

  private View travelRiskView;

  private View covidView;

  private View additionalRulesView;

  /**
   * Binding happens eagerly: if any id is absent from source, or a view has an unexpected class,
   * the lookup throws and the screen is left partly bound.
   */
  public PageTravelDocView_ViewBinding(final PageTravelDocView target, View source) {
    // The base binding runs first, so fields declared by the base activity are already set before
    // any listener below can fire.
    super(target, source);

    this.target = target;

    View view;
    // The description string only goes into the exception message when the id is missing, naming
    // the field and handler that needed it.
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnHome, "field 'toolbarHome' and method 'homeLogoPress'");
    target.toolbarHome = Utils.castView(view, R.id.tbToolbar_btnHome, "field 'toolbarHome'", ImageView.class);
    homeView = view;
    // The debouncing listener drops a second click that arrives before the first one has finished,
    // so a double tap calls homeLogoPress once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.homeLogoPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnRefresh, "field 'toolbarRefresh' and method 'refressPress'");
    target.toolbarRefresh = Utils.castView(view, R.id.tbToolbar_btnRefresh, "field 'toolbarRefresh'", ImageView.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refressPress();
      }
    });
    // Display-only views are looked up and cast in one step; they get no listener and so need no
    // kept reference.
    target.txtArrival = Utils.findRequiredViewAsType(source, R.id.actTrvlDocView_arrival, "field 'txtArrival'", TextView.class);
    target.txtCountry = Utils.findRequiredViewAsType(source, R.id.actTrvlDocView_country, "field 'txtCountry'", TextView.class);
    target.lyPassportDetail = Utils.findRequiredViewAsType(source, R.id.actTrvlDocView_passportInformationTopSection, "field 'lyPassportDetail'", LinearLayout.class);
    target.txtPassportDetail = Utils.findRequiredViewAsType(source, R.id.actTrvlDocView_passportDetail, "field 'txtPassportDetail'", TextView.class);
    target.txtVisaDetail = Utils.findRequiredViewAsType(source, R.id.actTrvlDocView_visaDetail, "field 'txtVisaDetail'", TextView.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.actTrvlDocView_arrow, "field 'imgArrow'", ImageView.class);
    target.imgArrow2 = Utils.findRequiredViewAsType(source, R.id.actTrvlDocView_arrow_2, "field 'imgArrow2'", ImageView.class);
    target.imgArrow3 = Utils.findRequiredViewAsType(source, R.id.actTrvlDocView_arrow_3, "field 'imgArrow3'", ImageView.class);
    target.imgArrow4 = Utils.findRequiredViewAsType(source, R.id.actTrvlDocView_arrow_4, "field 'imgArrow4'", ImageView.class);
    // FixedListView is a custom list class in the app's ui package; it is cast the same way as the
    // stock widgets.
    target.listLevel5Messages = Utils.findRequiredViewAsType(source, R.id.actTrvlDocView_level5Messages, "field 'listLevel5Messages'", FixedListView.class);
    // This and the next three sections follow one pattern: find the view, cast it to LinearLayout
    // for the target field, keep the raw view, then route clicks to a section-specific handler.
    view = Utils.findRequiredView(source, R.id.actTrvlDocView_otherEntryAdvice, "field 'lyListLevel2Messages' and method 'otherEntryAdviceClick'");
    target.lyListLevel2Messages = Utils.castView(view, R.id.actTrvlDocView_otherEntryAdvice, "field 'lyListLevel2Messages'", LinearLayout.class);
    otherEntryAdviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.otherEntryAdviceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.actTrvlDocView_health, "field 'lyListLevel3Messages' and method 'healthClick'");
    target.lyListLevel3Messages = Utils.castView(view, R.id.actTrvlDocView_health, "field 'lyListLevel3Messages'", LinearLayout.class);
    healthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.healthClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.actTrvlDocView_customs, "field 'lyListLevel4Messages' and method 'customsClick'");
    target.lyListLevel4Messages = Utils.castView(view, R.id.actTrvlDocView_customs, "field 'lyListLevel4Messages'", LinearLayout.class);
    customsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.customsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.actTrvlDocView_embassy, "field 'lyListLevel5Messages' and method 'embassyClick'");
    target.lyListLevel5Messages = Utils.castView(view, R.id.actTrvlDocView_embassy, "field 'lyListLevel5Messages'", LinearLayout.class);
    embassyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.embassyClick();
      }
    });
    // The visa-information block is shown but not clickable here; taps go to the
    // passport-information section bound below.
    target.lyVisaInformation = Utils.findRequiredViewAsType(source, R.id.actTrvlDocView_visatInformation, "field 'lyVisaInformation'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.actTrvlDocView_passportValidity, "field 'lyPassportValidity' and method 'passportValidityClick'");
    target.lyPassportValidity = Utils.castView(view, R.id.actTrvlDocView_passportValidity, "field 'lyPassportValidity'", LinearLayout.class);
    passportValidityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.passportValidityClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.actTrvlDocView_passportInformation, "field 'lyVisa' and method 'passportInformationClick'");
    target.lyVisa = Utils.castView(view, R.id.actTrvlDocView_passportInformation, "field 'lyVisa'", LinearLayout.class);
    passportInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.passportInformationClick();
      }
    });
    // Divider views stay as plain View with no cast, since any view type fits the target fields.
    target.lyPassportValidityDivider = Utils.findRequiredView(source, R.id.actTrvlDocView_passportValidityDivider, "field 'lyPassportValidityDivider'");
    target.lyVisaDivider = Utils.findRequiredView(source, R.id.actTrvlDocView_passportInformationDivider, "field 'lyVisaDivider'");
    target.lyListLevel2MessagesDivider = Utils.findRequiredView(source, R.id.actTrvlDocView_otherEntryAdviceDivider, "field 'lyListLevel2MessagesDivider'");
    target.lyListLevel3MessagesDivider = Utils.findRequiredView(source, R.id.actTrvlDocView_healthDivider, "field 'lyListLevel3MessagesDivider'");
    target.lyListLevel4MessagesDivider = Utils.findRequiredView(source, R.id.actTrvlDocView_customsDivider, "field 'lyListLevel4MessagesDivider'");
    target.lyListLevel5MessagesDivider = Utils.findRequiredView(source, R.id.actTrvlDocView_embassyDivider, "field 'lyListLevel5MessagesDivider'");
    // Light images for passport, visa, risk and covid are plain ImageViews that the target updates
    // itself.
    target.lightPass = Utils.findRequiredViewAsType(source, R.id.landingPageImagePTCLightPass, "field 'lightPass'", ImageView.class);
    target.lightVisa = Utils.findRequiredViewAsType(source, R.id.landingPageImagePTCLightVisa, "field 'lightVisa'", ImageView.class);
    target.lightRisk = Utils.findRequiredViewAsType(source, R.id.landingPageImagePTCLightRisk, "field 'lightRisk'", ImageView.class);
    target.lightCovid = Utils.findRequiredViewAsType(source, R.id.landingPageImagePTCLightCovid, "field 'lightCovid'", ImageView.class);
    // Both the section layout and its text view map to completeClick, so a tap in either place
    // gives the same result.
    view = Utils.findRequiredView(source, R.id.actTrvlDocView_returnToResidence, "field 'lyReturnToResidence' and method 'completeClick'");
    target.lyReturnToResidence = Utils.castView(view, R.id.actTrvlDocView_returnToResidence, "field 'lyReturnToResidence'", LinearLayout.class);
    returnToResidenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.completeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.returnToResidenceText, "field 'txtReturnToResidence' and method 'completeClick'");
    target.txtReturnToResidence = Utils.castView(view, R.id.returnToResidenceText, "field 'txtReturnToResidence'", TextView.class);
    returnToResidenceTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.completeClick();
      }
    });
    // Section title TextViews are bound in bulk so the target can set their text; none of them is
    // clickable.
    target.passportInfoTitle = Utils.findRequiredViewAsType(source, R.id.passportInfoTitle, "field 'passportInfoTitle'", TextView.class);
    target.visaInfoTitle = Utils.findRequiredViewAsType(source, R.id.visaInfoTitle, "field 'visaInfoTitle'", TextView.class);
    target.passportValidityTitle = Utils.findRequiredViewAsType(source, R.id.passportValidityTitle, "field 'passportValidityTitle'", TextView.class);
    target.passportTitle = Utils.findRequiredViewAsType(source, R.id.passportTitle, "field 'passportTitle'", TextView.class);
    target.travelRiskTitle = Utils.findRequiredViewAsType(source, R.id.travelRiskTitle, "field 'travelRiskTitle'", TextView.class);
    target.travelCovidTitle = Utils.findRequiredViewAsType(source, R.id.travelCovidTitle, "field 'travelCovidTitle'", TextView.class);
    target.healthTitle = Utils.findRequiredViewAsType(source, R.id.healthTitle, "field 'healthTitle'", TextView.class);
    target.customsTitle = Utils.findRequiredViewAsType(source, R.id.customsTitle, "field 'customsTitle'", TextView.class);
    target.embassyTitle = Utils.findRequiredViewAsType(source, R.id.embassyTitle, "field 'embassyTitle'", TextView.class);
    target.adviceTitle = Utils.findRequiredViewAsType(source, R.id.adviceTitle, "field 'adviceTitle'", TextView.class);
    target.additionalRulesTitle = Utils.findRequiredViewAsType(source, R.id.additionalRulesTitle, "field 'additionalRulesTitle'", TextView.class);
    // Toolbar back and menu buttons are bound only for clicks, so the local field is the only
    // reference kept to them.
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnBack, "method 'backPress'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnMenu, "method 'toolBarMenuPress'");
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolBarMenuPress();
      }
    });
    // Travel-risk, covid and additional-rules sections are click-only too: the target has no field
    // for them and gets only the handler call.
    view = Utils.findRequiredView(source, R.id.actTrvlDocView_travelRisk, "method 'travelRiskClick'");
    travelRiskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.travelRiskClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.actTrvlDocView_covid, "method 'covidClick'");
    covidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.covidClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.actTrvlDocView_additionalRules, "method 'additionalRulesClick'");
    additionalRulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.additionalRulesClick();
      }
    });
  }

  /**
   * Releases the target's view fields and every listener this class installed, then hands over to
   * the base binding.
   */
  @Override
  public void unbind() {
    // The target is copied to a local variable because the field is cleared before the views are
    // released.
    PageTravelDocView target = this.target;
    // A second unbind finds the field already null and fails fast here instead of clearing state
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the rest of the work means that a failure later in this method
    // still leaves the binding marked as released.
    this.target = null;

    // Setting each bound field to null drops the screen's references to the view tree, so views
    // are not held after the screen is finished with them.
    target.toolbarHome = null;
    target.toolbarRefresh = null;
    target.txtArrival = null;
    target.txtCountry = null;
    target.lyPassportDetail = null;
    target.txtPassportDetail = null;
    target.txtVisaDetail = null;
    target.imgArrow = null;
    target.imgArrow2 = null;
    target.imgArrow3 = null;
    target.imgArrow4 = null;
    target.listLevel5Messages = null;
    target.lyListLevel2Messages = null;
    target.lyListLevel3Messages = null;
    target.lyListLevel4Messages = null;
    target.lyListLevel5Messages = null;
    target.lyVisaInformation = null;
    target.lyPassportValidity = null;
    target.lyVisa = null;
    target.lyPassportValidityDivider = null;
    target.lyVisaDivider = null;
    target.lyListLevel2MessagesDivider = null;
    target.lyListLevel3MessagesDivider = null;
    target.lyListLevel4MessagesDivider = null;
    target.lyListLevel5MessagesDivider = null;
    target.lightPass = null;
    target.lightVisa = null;
    target.lightRisk = null;
    target.lightCovid = null;
    target.lyReturnToResidence = null;
    target.txtReturnToResidence = null;
    target.passportInfoTitle = null;
    target.visaInfoTitle = null;
    target.passportValidityTitle = null;
    target.passportTitle = null;
    target.travelRiskTitle = null;
    target.travelCovidTitle = null;
    target.healthTitle = null;
    target.customsTitle = null;
    target.embassyTitle = null;
    target.adviceTitle = null;
    target.additionalRulesTitle = null;

    // Each listener is removed before its reference is dropped; an anonymous listener keeps a
    // reference to the target, so a view that outlives the screen would otherwise call into a
    // released screen.
    homeView.setOnClickListener(null);
    homeView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    otherEntryAdviceView.setOnClickListener(null);
    otherEntryAdviceView = null;
    healthView.setOnClickListener(null);
    healthView = null;
    customsView.setOnClickListener(null);
    customsView = null;
    embassyView.setOnClickListener(null);
    embassyView = null;
    passportValidityView.setOnClickListener(null);
    passportValidityView = null;
    passportInformationView.setOnClickListener(null);
    passportInformationView = null;
    returnToResidenceView.setOnClickListener(null);
    returnToResidenceView = null;
    returnToResidenceTextView.setOnClickListener(null);
    returnToResidenceTextView = null;
    backView.setOnClickListener(null);
    backView = null;
    menuView.setOnClickListener(null);
    menuView = null;
    travelRiskView.setOnClickListener(null);
    travelRiskView = null;
    covidView.setOnClickListener(null);
    covidView = null;
    additionalRulesView.setOnClickListener(null);
    additionalRulesView = null;

    // The base binding is released last, mirroring the constructor, which bound the base first.
    super.unbind();
  }
}
