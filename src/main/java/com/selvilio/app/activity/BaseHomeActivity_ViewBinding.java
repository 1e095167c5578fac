/*
 * Connects the home screen's views to an activity instance. The constructor looks up each view by
 * resource id under a given root view, stores it in a field on the activity, and attaches click
 * listeners that forward taps to no-argument methods on that activity. Every lookup is required,
 * so a layout that lacks any of these ids makes construction throw rather than leave a field null.
 * Views that only carry a click handler are kept in private fields here so that unbind can later
 * detach their listeners. unbind must run exactly once, and after it the activity fields and this
 * object's view references are all null.
 */
package com.selvilio.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;

import me.grantland.widget.AutofitTextView;

/**
 * One instance serves one activity and one view tree, from the constructor to a single unbind
 * call; the same ids are used for both the field bindings and the click bindings.
 */
public class BaseHomeActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null and treats that null as the sign
   * that the bindings were already cleared, so a second unbind throws.
   */
  private BaseHomeActivity target;

  /**
   * Each private View field from here down keeps a view that received a click listener, so unbind
   * can detach it later. For views bound only for a click, such as the side-menu alerts row, this
   * is the only reference kept anywhere in this class.
   */
  private View emergencyView;

  private View expenseProView;

  private View emergencyProView;

  private View expenseView;

  private View getStartedView;

  private View dealsView;

  private View termsView;

  private View signUpView;

  private View signOutView;

  private View alertsView;

  private View notesView;

  private View sourceBoxView;

  private View pricePlansView;

  private View settingsView;

  private View helpView;

  private View tipsView;

  private View introView;

  private View feedbackView;

  private View tncView;

  private View licensesView;

  private View whatNewView;

  private View multimediaView;

  private View profileView;

  private View headerInboxView;

  private View headerSupportView;

  private View headerTestSitesView;

  private View headerTravelStatsView;

  private View exploreView;

  private View homeView;

  private View inviteView;

  private View inboxView;

  private View tripView;

  private View travelDocView;

  private View homeProfileView;

  private View moreView;

  private View testButtonView;

  private View bannerCloseView;

  /**
   * Looks up every view under source in one fixed order: typed toolbar and bottom-bar fields,
   * click-bound layouts, labels, side-menu rows, then views that only get a listener. The first
   * missing id or wrong view class throws IllegalStateException from the ButterKnife Utils
   * helpers, with the quoted description in its message. Any fields assigned on target before that
   * point stay assigned.
   */
  public BaseHomeActivity_ViewBinding(BaseHomeActivity target, View source) {
    // Kept for unbind. The listeners below capture the constructor parameter named target, not
    // this field, so they keep reaching the activity after unbind nulls the field until their
    // views are detached.
    this.target = target;

    // Reused for each view that is both a field and a click target. The untyped lookup result
    // feeds the cast, the private reference and the listener in turn.
    View view;
    // findRequiredViewAsType combines lookup and cast in one call. The quoted text is only used in
    // the error message, so it should name the field it fills for that message to point at the
    // right binding.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.homeTrip_toolbar, "field 'toolbar'", RelativeLayout.class);
    target.offlineIndicator = Utils.findRequiredViewAsType(source, R.id.offline_indicator, "field 'offlineIndicator'", TextView.class);
    // Both toolbar labels are cast to AutofitTextView, so the layout must declare that class or a
    // subclass at these ids, or the cast throws during construction.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.tbToolbar_lblTitle, "field 'toolbarTitle'", AutofitTextView.class);
    target.toolbarSubTitle = Utils.findRequiredViewAsType(source, R.id.tbToolbar_lblSubTitle, "field 'toolbarSubTitle'", AutofitTextView.class);
    target.toolbarLogo = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnHome, "field 'toolbarLogo'", ImageView.class);
    target.tbBtnMenu = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnMenu, "field 'tbBtnMenu'", ImageView.class);
    // Bottom-bar icons are bound as fields only. Taps for that bar are attached to the separate
    // lyGlobHome_ layouts bound further down, not to these ImageViews.
    target.btnHome = Utils.findRequiredViewAsType(source, R.id.globHome_btnHome, "field 'btnHome'", ImageView.class);
    target.btnHomeAddTrip = Utils.findRequiredViewAsType(source, R.id.globHome_btnAddTrip, "field 'btnHomeAddTrip'", ImageView.class);
    target.btnHomeTravelDoc = Utils.findRequiredViewAsType(source, R.id.globHome_btnTravelDoc, "field 'btnHomeTravelDoc'", ImageView.class);
    target.btnHomeExpenseAssistant = Utils.findRequiredViewAsType(source, R.id.globHome_btnExpenseAssistant, "field 'btnHomeExpenseAssistant'", ImageView.class);
    target.btnHomeProfile = Utils.findRequiredViewAsType(source, R.id.globHome_btnProfile, "field 'btnHomeProfile'", ImageView.class);
    target.btnHomeEmergency = Utils.findRequiredViewAsType(source, R.id.globHome_btnEmergency, "field 'btnHomeEmergency'", ImageView.class);
    target.btnInvite = Utils.findRequiredViewAsType(source, R.id.globHome_btnInvite, "field 'btnInvite'", ImageView.class);
    target.btnExplore = Utils.findRequiredViewAsType(source, R.id.globHome_btnExplore, "field 'btnExplore'", ImageView.class);
    target.btnMore = Utils.findRequiredViewAsType(source, R.id.globHome_btnMore, "field 'btnMore'", ImageView.class);
    target.btnInbox = Utils.findRequiredViewAsType(source, R.id.globHome_btnInbox, "field 'btnInbox'", ImageView.class);
    // The Pro icons have ids of their own. The layout therefore has to carry both the plain and
    // the Pro versions, even if only one set is shown at a time.
    target.btnHomeEmergencyPro = Utils.findRequiredViewAsType(source, R.id.globHome_btnEmergencyPro, "field 'btnHomeEmergencyPro'", ImageView.class);
    target.btnHomeExpenseAssistantPro = Utils.findRequiredViewAsType(source, R.id.globHome_btnExpenseAssistantPro, "field 'btnHomeExpenseAssistantPro'", ImageView.class);
    // The view is looked up untyped first so one View can be both cast into the field and given a
    // listener. The description names the field and the method because both bindings fail when
    // this id is missing.
    view = Utils.findRequiredView(source, R.id.lyGlobHome_emergency, "field 'lyBtnEmergency' and method 'btnHomeEmergencyClicked'");
    target.lyBtnEmergency = Utils.castView(view, R.id.lyGlobHome_emergency, "field 'lyBtnEmergency'", LinearLayout.class);
    emergencyView = view;
    // DebouncingOnClickListener ignores a click that arrives before the re-enable step posted by
    // the previous click has run. That flag is shared by all such listeners, so two fast taps on
    // different controls here also produce only one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the activity method with no arguments. The clicked View is not passed on, so the
        // handler cannot tell which emergency layout was tapped.
        target.btnHomeEmergencyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyGlobHome_expensePro, "field 'lyBtnExpensePro' and method 'btnHomeExpenseAssistantClicked'");
    target.lyBtnExpensePro = Utils.castView(view, R.id.lyGlobHome_expensePro, "field 'lyBtnExpensePro'", LinearLayout.class);
    expenseProView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnHomeExpenseAssistantClicked();
      }
    });
    // The Pro emergency layout forwards to the same btnHomeEmergencyClicked as the plain one. Any
    // difference between the two entry points has to come from the activity's own state, not from
    // this binding.
    view = Utils.findRequiredView(source, R.id.lyGlobHome_emergencyPro, "field 'lyBtnEmergencyPro' and method 'btnHomeEmergencyClicked'");
    target.lyBtnEmergencyPro = Utils.castView(view, R.id.lyGlobHome_emergencyPro, "field 'lyBtnEmergencyPro'", LinearLayout.class);
    emergencyProView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnHomeEmergencyClicked();
      }
    });
    // lyGlobHome_expense and lyGlobHome_expensePro both end in btnHomeExpenseAssistantClicked, in
    // the same way as the two emergency layouts.
    view = Utils.findRequiredView(source, R.id.lyGlobHome_expense, "field 'lyBtnExpense' and method 'btnHomeExpenseAssistantClicked'");
    target.lyBtnExpense = Utils.castView(view, R.id.lyGlobHome_expense, "field 'lyBtnExpense'", LinearLayout.class);
    expenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnHomeExpenseAssistantClicked();
      }
    });
    // Bound as a typed field only; no listener is attached to this container here.
    target.moreContainer = Utils.findRequiredViewAsType(source, R.id.more_footer_container, "field 'moreContainer'", LinearLayout.class);
    // Text labels whose names pair them with the bottom-bar icons above. Each is only a field and
    // gets no listener.
    target.txtHome = Utils.findRequiredViewAsType(source, R.id.globHome_txtHome, "field 'txtHome'", TextView.class);
    target.txtHomeAddTrip = Utils.findRequiredViewAsType(source, R.id.globHome_txtAddTrip, "field 'txtHomeAddTrip'", TextView.class);
    target.txtHomeTravelDoc = Utils.findRequiredViewAsType(source, R.id.globHome_txtTravelDoc, "field 'txtHomeTravelDoc'", TextView.class);
    target.txtHomeExpenseAssistant = Utils.findRequiredViewAsType(source, R.id.globHome_txtExpenseAssistant, "field 'txtHomeExpenseAssistant'", TextView.class);
    target.txtHomeProfile = Utils.findRequiredViewAsType(source, R.id.globHome_txtProfile, "field 'txtHomeProfile'", TextView.class);
    target.txtHomeEmergency = Utils.findRequiredViewAsType(source, R.id.globHome_txtEmergency, "field 'txtHomeEmergency'", TextView.class);
    target.txtInvite = Utils.findRequiredViewAsType(source, R.id.globHome_txtInvite, "field 'txtInvite'", TextView.class);
    target.txtExplore = Utils.findRequiredViewAsType(source, R.id.globHome_txtExplore, "field 'txtExplore'", TextView.class);
    target.txtMore = Utils.findRequiredViewAsType(source, R.id.globHome_txtMore, "field 'txtMore'", TextView.class);
    target.txtInbox = Utils.findRequiredViewAsType(source, R.id.globHome_txtInbox, "field 'txtInbox'", TextView.class);
    target.txtHomeEmergencyPro = Utils.findRequiredViewAsType(source, R.id.globHome_txtEmergencyPro, "field 'txtHomeEmergencyPro'", TextView.class);
    target.txtHomeExpenseAssistantPro = Utils.findRequiredViewAsType(source, R.id.globHome_txtExpenseAssistantPro, "field 'txtHomeExpenseAssistantPro'", TextView.class);
    // Side-menu rows that are RelativeLayouts are bound both as a field and as a click target. A
    // layout that changes one of these to another view class breaks the cast even though the click
    // binding would still work.
    view = Utils.findRequiredView(source, R.id.sideMenu2_btnGetStarted, "field 'btnGetStarted' and method 'btnGetStartedClicked'");
    target.btnGetStarted = Utils.castView(view, R.id.sideMenu2_btnGetStarted, "field 'btnGetStarted'", RelativeLayout.class);
    getStartedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnGetStartedClicked();
      }
    });
    // Counter and version labels are plain TextView fields. Filling their text is left to the
    // activity, since nothing here writes to them.
    target.lblAlertsCounter = Utils.findRequiredViewAsType(source, R.id.sideMenu3_lblAlerts, "field 'lblAlertsCounter'", TextView.class);
    target.lblNotesCounter = Utils.findRequiredViewAsType(source, R.id.sideMenu2_lblNotesCounter, "field 'lblNotesCounter'", TextView.class);
    target.lblInboxCounter = Utils.findRequiredViewAsType(source, R.id.sideMenu2_lblInboxCounter, "field 'lblInboxCounter'", TextView.class);
    target.lblAppVersion = Utils.findRequiredViewAsType(source, R.id.sideMenu2_lblAppVersion, "field 'lblAppVersion'", TextView.class);
    // Like the get-started row, the deals row is a field as well as a listener source, so the
    // activity can reach it through btnDeals while taps go to btnMenuDealsClicked.
    view = Utils.findRequiredView(source, R.id.sideMenu2_btnDeals, "field 'btnDeals' and method 'btnMenuDealsClicked'");
    target.btnDeals = Utils.castView(view, R.id.sideMenu2_btnDeals, "field 'btnDeals'", RelativeLayout.class);
    dealsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnMenuDealsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.sideMenu2_btnTerms, "field 'btnTerms' and method 'btnTermsClicked'");
    target.btnTerms = Utils.castView(view, R.id.sideMenu2_btnTerms, "field 'btnTerms'", RelativeLayout.class);
    termsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnTermsClicked();
      }
    });
    // dealsLine is bound with the untyped findRequiredView, so the field receives a plain View and
    // no class check runs. signOutBottomLine and signUpLine are bound the same way.
    target.dealsLine = Utils.findRequiredView(source, R.id.dealsLine, "field 'dealsLine'");
    view = Utils.findRequiredView(source, R.id.sideMenu2_btnSignUp, "field 'btnSignUp' and method 'btnMenuSignUpClicked'");
    target.btnSignUp = Utils.castView(view, R.id.sideMenu2_btnSignUp, "field 'btnSignUp'", RelativeLayout.class);
    signUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnMenuSignUpClicked();
      }
    });
    // The sign-up and sign-out rows are both required, so both must exist in the layout at once,
    // whatever the activity later shows or hides.
    view = Utils.findRequiredView(source, R.id.sideMenu2_btnSignOut, "field 'btnSignOut' and method 'btnMenuSignOutClicked'");
    target.btnSignOut = Utils.castView(view, R.id.sideMenu2_btnSignOut, "field 'btnSignOut'", RelativeLayout.class);
    signOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnMenuSignOutClicked();
      }
    });
    target.signOutBottomLine = Utils.findRequiredView(source, R.id.signOutBottomLine, "field 'signOutBottomLine'");
    // The up and down arrows for the inbox, support and terms sections are independent ImageView
    // fields. Nothing here ties one arrow's state to its partner's.
    target.inboxArrowDown = Utils.findRequiredViewAsType(source, R.id.inbox_arrowDown, "field 'inboxArrowDown'", ImageView.class);
    target.inboxArrowUp = Utils.findRequiredViewAsType(source, R.id.inbox_arrowUp, "field 'inboxArrowUp'", ImageView.class);
    target.supportArrowDown = Utils.findRequiredViewAsType(source, R.id.support_arrowDown, "field 'supportArrowDown'", ImageView.class);
    target.supportArrowUp = Utils.findRequiredViewAsType(source, R.id.support_arrowUp, "field 'supportArrowUp'", ImageView.class);
    target.tncArrowDown = Utils.findRequiredViewAsType(source, R.id.tnc_arrowDown, "field 'tncArrowDown'", ImageView.class);
    target.tncArrowUp = Utils.findRequiredViewAsType(source, R.id.tnc_arrowUp, "field 'tncArrowUp'", ImageView.class);
    // Sub-menu containers are bound as LinearLayouts without listeners. Their expand and collapse
    // behaviour is not wired in this class.
    target.subMenuInbox = Utils.findRequiredViewAsType(source, R.id.subMenu_inbox, "field 'subMenuInbox'", LinearLayout.class);
    target.subMenuSupport = Utils.findRequiredViewAsType(source, R.id.subMenu_support, "field 'subMenuSupport'", LinearLayout.class);
    // Fields for the banner's root, title, subtitle and icon. Its close control, bannerClose2, is
    // bound near the end of the constructor with btnMsigBannerClose as its handler.
    target.msigBanner2 = Utils.findRequiredViewAsType(source, R.id.msig_banner2, "field 'msigBanner2'", RelativeLayout.class);
    target.msigTitle2 = Utils.findRequiredViewAsType(source, R.id.msig_title2, "field 'msigTitle2'", TextView.class);
    target.msigSubtitle2 = Utils.findRequiredViewAsType(source, R.id.msig_subtitle2, "field 'msigSubtitle2'", TextView.class);
    target.msigIcon2 = Utils.findRequiredViewAsType(source, R.id.icon_umbrella2, "field 'msigIcon2'", ImageView.class);
    target.signUpLine = Utils.findRequiredView(source, R.id.signUpLine, "field 'signUpLine'");
    // Bound as a RecyclerView field only; no adapter or layout manager is set here, so the list
    // stays empty until the activity supplies them.
    target.termsList = Utils.findRequiredViewAsType(source, R.id.termsList, "field 'termsList'", RecyclerView.class);
    // Side-menu text labels are bound as fields only, and none gets a listener. sideMenu_getStart
    // and sideMenu_getStarted are distinct ids bound to distinct fields.
    target.sideMenuFullName = Utils.findRequiredViewAsType(source, R.id.sideMenu_fullName, "field 'sideMenuFullName'", TextView.class);
    target.sideMenuGetStarted = Utils.findRequiredViewAsType(source, R.id.sideMenu_getStarted, "field 'sideMenuGetStarted'", TextView.class);
    target.sideMenuSubs = Utils.findRequiredViewAsType(source, R.id.sideMenu_subs, "field 'sideMenuSubs'", TextView.class);
    target.sideMenuInbox = Utils.findRequiredViewAsType(source, R.id.sideMenu_inbox, "field 'sideMenuInbox'", TextView.class);
    target.sideMenuAlerts = Utils.findRequiredViewAsType(source, R.id.sideMenu_alerts, "field 'sideMenuAlerts'", TextView.class);
    target.sideMenuNotes = Utils.findRequiredViewAsType(source, R.id.sideMenu_notes, "field 'sideMenuNotes'", TextView.class);
    target.sideMenuDocbox = Utils.findRequiredViewAsType(source, R.id.sideMenu_docbox, "field 'sideMenuDocbox'", TextView.class);
    target.sideMenuSettings = Utils.findRequiredViewAsType(source, R.id.sideMenu_settings, "field 'sideMenuSettings'", TextView.class);
    target.sideMenuDeals = Utils.findRequiredViewAsType(source, R.id.sideMenu_deals, "field 'sideMenuDeals'", TextView.class);
    target.sideMenuExplore = Utils.findRequiredViewAsType(source, R.id.sideMenu_explore, "field 'sideMenuExplore'", TextView.class);
    target.sideMenuTestSites = Utils.findRequiredViewAsType(source, R.id.sideMenu_testSites, "field 'sideMenuTestSites'", TextView.class);
    target.sideMenuTravelStats = Utils.findRequiredViewAsType(source, R.id.sideMenu_travelStats, "field 'sideMenuTravelStats'", TextView.class);
    target.sideMenuSupport = Utils.findRequiredViewAsType(source, R.id.sideMenu_support, "field 'sideMenuSupport'", TextView.class);
    target.sideMenuHelp = Utils.findRequiredViewAsType(source, R.id.sideMenu_help, "field 'sideMenuHelp'", TextView.class);
    target.sideMenuGetStart = Utils.findRequiredViewAsType(source, R.id.sideMenu_getStart, "field 'sideMenuGetStart'", TextView.class);
    target.sideMenuWhatNew = Utils.findRequiredViewAsType(source, R.id.sideMenu_whatNew, "field 'sideMenuWhatNew'", TextView.class);
    target.sideMenuTips = Utils.findRequiredViewAsType(source, R.id.sideMenu_tips, "field 'sideMenuTips'", TextView.class);
    target.sideMenuFeedback = Utils.findRequiredViewAsType(source, R.id.sideMenu_feedback, "field 'sideMenuFeedback'", TextView.class);
    target.sideMenuLicenses = Utils.findRequiredViewAsType(source, R.id.sideMenu_licenses, "field 'sideMenuLicenses'", TextView.class);
    target.sideMenuPrivacy = Utils.findRequiredViewAsType(source, R.id.sideMenu_privacy, "field 'sideMenuPrivacy'", TextView.class);
    target.sideMenuSignOut = Utils.findRequiredViewAsType(source, R.id.sideMenu_signOut, "field 'sideMenuSignOut'", TextView.class);
    target.txtSignUp = Utils.findRequiredViewAsType(source, R.id.sideMenu3_tvSignUp, "field 'txtSignUp'", TextView.class);
    // From here on, views get only a listener. There is no target field, the description names
    // only the method, and the private field is the single reference unbind later uses to detach
    // the listener.
    view = Utils.findRequiredView(source, R.id.sideMenu2_btnAlerts, "method 'btnMenuAlertsClicked'");
    alertsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnMenuAlertsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.sideMenu2_btnNotes, "method 'btnMenuNotesClicked'");
    notesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnMenuNotesClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.sideMenu2_btnSourcebox, "method 'btnMenuSourceBoxClicked'");
    sourceBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnMenuSourceBoxClicked();
      }
    });
    // The handler name does not follow the Clicked suffix used elsewhere. The binding is by this
    // exact method name, so renaming it on the activity requires the same change here.
    view = Utils.findRequiredView(source, R.id.sideMenu2_btnPricePlans, "method 'btnPricePlans'");
    pricePlansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnPricePlans();
      }
    });
    view = Utils.findRequiredView(source, R.id.sideMenu2_btnSettings, "method 'btnMenuSettingsClicked'");
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnMenuSettingsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.sideMenu2_btnHelp, "method 'btnMenuHelpClicked'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnMenuHelpClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.sideMenu2_btnTips, "method 'btnMenuTipsClicked'");
    tipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnMenuTipsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.sideMenu2_btnIntro, "method 'btnMenuIntroClicked'");
    introView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnMenuIntroClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.sideMenu2_btnFeedback, "method 'btnMenuFeedbackClicked'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnMenuFeedbackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.sideMenu2_btnTnc, "method 'btnMenuTncClicked'");
    tncView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnMenuTncClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.sideMenu2_btnLicenses, "method 'btnMenuLicensesClicked'");
    licensesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnMenuLicensesClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.sideMenu2_btnWhatNew, "method 'btnMenuWhatNewClicked'");
    whatNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnMenuWhatNewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.sideMenu2_btnMulti, "method 'btnMultimediaClickedSide'");
    multimediaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnMultimediaClickedSide();
      }
    });
    // sideMenu_btnProfile calls btnProfileClicked, while the bottom-bar lyGlobHome_profile below
    // calls btnHomeProfileClicked. The two profile entry points reach different handlers.
    view = Utils.findRequiredView(source, R.id.sideMenu_btnProfile, "method 'btnProfileClicked'");
    profileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnProfileClicked();
      }
    });
    // The side-menu header inbox calls btnInboxClicked, whereas the bottom-bar lyGlobHome_inbox
    // calls btnInboxBottomClicked, so the two inbox entry points are also kept apart.
    view = Utils.findRequiredView(source, R.id.sideMenu_btnHeader_inbox, "method 'btnInboxClicked'");
    headerInboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnInboxClicked();
      }
    });
    // Header rows for support, test sites and travel stats each forward to a handler of their own.
    // The arrows and sub-menus bound above are not touched here.
    view = Utils.findRequiredView(source, R.id.sideMenu2_btnHeader_support, "method 'btnSupportClicked'");
    headerSupportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnSupportClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.sideMenu2_btnHeader_testSites, "method 'btnTestSitesClicked'");
    headerTestSitesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnTestSitesClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.sideMenu2_btnHeader_travelStats, "method 'btnTravelStatsClicked'");
    headerTravelStatsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnTravelStatsClicked();
      }
    });
    // Bottom-bar layouts begin here. Each lyGlobHome_ layout forwards to one activity method and,
    // unlike the four lyBtn layouts earlier, gets no field on the activity.
    view = Utils.findRequiredView(source, R.id.lyGlobHome_explore, "method 'btnExploreClicked'");
    exploreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnExploreClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyGlobHome_home, "method 'btnHomeClicked'");
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnHomeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyGlobHome_invite, "method 'btnInviteBottomClicked'");
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnInviteBottomClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyGlobHome_inbox, "method 'btnInboxBottomClicked'");
    inboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnInboxBottomClicked();
      }
    });
    // lyGlobHome_trip forwards to btnAddTripClicked, and lyGlobHome_ptc forwards to
    // btnHomeTravelDocClicked. Ids and method names do not line up by word, so match them through
    // these calls when editing the layout.
    view = Utils.findRequiredView(source, R.id.lyGlobHome_trip, "method 'btnAddTripClicked'");
    tripView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnAddTripClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyGlobHome_ptc, "method 'btnHomeTravelDocClicked'");
    travelDocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnHomeTravelDocClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyGlobHome_profile, "method 'btnHomeProfileClicked'");
    homeProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnHomeProfileClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyGlobHome_more, "method 'btnMoreClicked'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnMoreClicked();
      }
    });
    // testButton is bound as required like every other view, so any layout used with this activity
    // must contain that id or construction throws.
    view = Utils.findRequiredView(source, R.id.testButton, "method 'testButton'");
    testButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.testButton();
      }
    });
    // The final binding. After it runs without throwing, every private view field holds a non-null
    // view, which unbind relies on when it calls setOnClickListener on each one without a null
    // check.
    view = Utils.findRequiredView(source, R.id.bannerClose2, "method 'btnMsigBannerClose'");
    bannerCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnMsigBannerClose();
      }
    });
  }

  /**
   * Clears in three steps: it marks this binding as cleared, nulls every activity field set in the
   * constructor, then detaches and drops each stored click view. Detaching matters because each
   * listener holds the activity through the captured constructor parameter. Without it, a view
   * that outlives the activity would still reference it and could still call its handlers.
   */
  @Override
  public void unbind() {
    // The field is read into a local so the check and the resets below work on one value, even
    // after the field itself is nulled on the next lines.
    BaseHomeActivity target = this.target;
    // A second call finds null and throws instead of doing nothing, so callers must make sure they
    // unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set before the resets, so the cleared state is already recorded while the field and listener
    // clean-up runs.
    this.target = null;

    // Resets follow the constructor's assignment order. A field added to the constructor needs a
    // matching reset here, or the activity keeps holding that view after unbind.
    target.toolbar = null;
    target.offlineIndicator = null;
    target.toolbarTitle = null;
    target.toolbarSubTitle = null;
    target.toolbarLogo = null;
    target.tbBtnMenu = null;
    target.btnHome = null;
    target.btnHomeAddTrip = null;
    target.btnHomeTravelDoc = null;
    target.btnHomeExpenseAssistant = null;
    target.btnHomeProfile = null;
    target.btnHomeEmergency = null;
    target.btnInvite = null;
    target.btnExplore = null;
    target.btnMore = null;
    target.btnInbox = null;
    target.btnHomeEmergencyPro = null;
    target.btnHomeExpenseAssistantPro = null;
    // The four lyBtn layouts are also held in private fields. Nulling these activity fields does
    // not remove their listeners; the block further down does that.
    target.lyBtnEmergency = null;
    target.lyBtnExpensePro = null;
    target.lyBtnEmergencyPro = null;
    target.lyBtnExpense = null;
    target.moreContainer = null;
    target.txtHome = null;
    target.txtHomeAddTrip = null;
    target.txtHomeTravelDoc = null;
    target.txtHomeExpenseAssistant = null;
    target.txtHomeProfile = null;
    target.txtHomeEmergency = null;
    target.txtInvite = null;
    target.txtExplore = null;
    target.txtMore = null;
    target.txtInbox = null;
    target.txtHomeEmergencyPro = null;
    target.txtHomeExpenseAssistantPro = null;
    target.btnGetStarted = null;
    target.lblAlertsCounter = null;
    target.lblNotesCounter = null;
    target.lblInboxCounter = null;
    target.lblAppVersion = null;
    target.btnDeals = null;
    target.btnTerms = null;
    target.dealsLine = null;
    target.btnSignUp = null;
    target.btnSignOut = null;
    target.signOutBottomLine = null;
    target.inboxArrowDown = null;
    target.inboxArrowUp = null;
    target.supportArrowDown = null;
    target.supportArrowUp = null;
    target.tncArrowDown = null;
    target.tncArrowUp = null;
    target.subMenuInbox = null;
    target.subMenuSupport = null;
    target.msigBanner2 = null;
    target.msigTitle2 = null;
    target.msigSubtitle2 = null;
    target.msigIcon2 = null;
    target.signUpLine = null;
    target.termsList = null;
    target.sideMenuFullName = null;
    target.sideMenuGetStarted = null;
    target.sideMenuSubs = null;
    target.sideMenuInbox = null;
    target.sideMenuAlerts = null;
    target.sideMenuNotes = null;
    target.sideMenuDocbox = null;
    target.sideMenuSettings = null;
    target.sideMenuDeals = null;
    target.sideMenuExplore = null;
    target.sideMenuTestSites = null;
    target.sideMenuTravelStats = null;
    target.sideMenuSupport = null;
    target.sideMenuHelp = null;
    target.sideMenuGetStart = null;
    target.sideMenuWhatNew = null;
    target.sideMenuTips = null;
    target.sideMenuFeedback = null;
    target.sideMenuLicenses = null;
    target.sideMenuPrivacy = null;
    target.sideMenuSignOut = null;
    target.txtSignUp = null;

    // Listeners are removed through the private references because the activity fields are already
    // null. For the views bound only for a click, these are the only references held. Each view is
    // detached before its field is nulled, so no listener is left attached to a view this object
    // can no longer reach.
    emergencyView.setOnClickListener(null);
    emergencyView = null;
    expenseProView.setOnClickListener(null);
    expenseProView = null;
    emergencyProView.setOnClickListener(null);
    emergencyProView = null;
    expenseView.setOnClickListener(null);
    expenseView = null;
    getStartedView.setOnClickListener(null);
    getStartedView = null;
    dealsView.setOnClickListener(null);
    dealsView = null;
    termsView.setOnClickListener(null);
    termsView = null;
    signUpView.setOnClickListener(null);
    signUpView = null;
    signOutView.setOnClickListener(null);
    signOutView = null;
    // This group matches the listener-only bindings in the constructor, from the alerts row
    // through the banner close control.
    alertsView.setOnClickListener(null);
    alertsView = null;
    notesView.setOnClickListener(null);
    notesView = null;
    sourceBoxView.setOnClickListener(null);
    sourceBoxView = null;
    pricePlansView.setOnClickListener(null);
    pricePlansView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    tipsView.setOnClickListener(null);
    tipsView = null;
    introView.setOnClickListener(null);
    introView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    tncView.setOnClickListener(null);
    tncView = null;
    licensesView.setOnClickListener(null);
    licensesView = null;
    whatNewView.setOnClickListener(null);
    whatNewView = null;
    multimediaView.setOnClickListener(null);
    multimediaView = null;
    profileView.setOnClickListener(null);
    profileView = null;
    headerInboxView.setOnClickListener(null);
    headerInboxView = null;
    headerSupportView.setOnClickListener(null);
    headerSupportView = null;
    headerTestSitesView.setOnClickListener(null);
    headerTestSitesView = null;
    headerTravelStatsView.setOnClickListener(null);
    headerTravelStatsView = null;
    exploreView.setOnClickListener(null);
    exploreView = null;
    homeView.setOnClickListener(null);
    homeView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
    inboxView.setOnClickListener(null);
    inboxView = null;
    tripView.setOnClickListener(null);
    tripView = null;
    travelDocView.setOnClickListener(null);
    travelDocView = null;
    homeProfileView.setOnClickListener(null);
    homeProfileView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    // The last two pairs mirror the constructor's final two bindings. After them every private
    // view field is null, and this object holds no reference to the view tree or the activity.
    testButtonView.setOnClickListener(null);
    testButtonView = null;
    bannerCloseView.setOnClickListener(null);
    bannerCloseView = null;
  }
}
