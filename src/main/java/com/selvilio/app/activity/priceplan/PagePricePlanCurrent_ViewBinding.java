/*
 * Connects the views of PagePricePlanCurrent's layout to that activity's fields, and sends clicks
 * on four toolbar buttons (home, back, refresh, menu) to its methods. The constructor first lets
 * the base binding attach its own views. It then looks up each id in the source view and casts it
 * to the field's declared type, so a missing id or a view of the wrong type fails while the screen
 * is being bound rather than later. The four clickable views are kept in fields so that unbind can
 * detach their listeners. unbind undoes the work in reverse: it clears the activity's fields,
 * removes the listeners and then lets the base binding clean up. A second call throws.
 */
package com.selvilio.app.activity.priceplan;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity_ViewBinding;

/**
 * The binding is valid from construction until the first unbind call. After that, every field it
 * wrote on the target is null again.
 */
public class PagePricePlanCurrent_ViewBinding extends BaseHomeActivity_ViewBinding {
  /**
   * Held so unbind can reach the activity's fields. It becomes null on the first unbind, which is
   * how a repeated unbind is detected.
   */
  private PagePricePlanCurrent target;

  /**
   * These four views are kept only so unbind can remove the click listeners set on them. The back,
   * refresh and menu views are stored nowhere else.
   */
  private View homeButtonView;

  private View backButtonView;

  private View refreshButtonView;

  private View menuButtonView;

  public PagePricePlanCurrent_ViewBinding(final PagePricePlanCurrent target, View source) {
    // The base class binds the views it declares before this class binds the page-specific ones.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent from source, and the
    // quoted text names the field in that message. castView throws the same way if the view is not
    // a TextView.
    view = Utils.findRequiredView(source, R.id.planFree, "field 'planFree'");
    target.planFree = Utils.castView(view, R.id.planFree, "field 'planFree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.planPurchased, "field 'planPurchased'");
    target.planPurchased = Utils.castView(view, R.id.planPurchased, "field 'planPurchased'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.labelStarter, "field 'labelStarter'");
    target.labelStarter = Utils.castView(view, R.id.labelStarter, "field 'labelStarter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.labelBiz, "field 'labelBiz'");
    target.labelBiz = Utils.castView(view, R.id.labelBiz, "field 'labelBiz'", TextView.class);
    view = Utils.findRequiredView(source, R.id.labelPro, "field 'labelPro'");
    target.labelPro = Utils.castView(view, R.id.labelPro, "field 'labelPro'", TextView.class);
    view = Utils.findRequiredView(source, R.id.renewalDate, "field 'renewalDate'");
    target.renewalDate = Utils.castView(view, R.id.renewalDate, "field 'renewalDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnUpgradePlan, "field 'btnUpgradePlan'");
    target.btnUpgradePlan = Utils.castView(view, R.id.btnUpgradePlan, "field 'btnUpgradePlan'", Button.class);
    view = Utils.findRequiredView(source, R.id.linearLayoutUpgrade, "field 'linearLayoutUpgrade'");
    target.linearLayoutUpgrade = Utils.castView(view, R.id.linearLayoutUpgrade, "field 'linearLayoutUpgrade'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txtTitleRenewal, "field 'txtTitleRenewal'");
    target.txtTitleRenewal = Utils.castView(view, R.id.txtTitleRenewal, "field 'txtTitleRenewal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.icon_ptc, "field 'icon_ptc'");
    target.icon_ptc = Utils.castView(view, R.id.icon_ptc, "field 'icon_ptc'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.text_ptc, "field 'text_ptc'");
    target.text_ptc = Utils.castView(view, R.id.text_ptc, "field 'text_ptc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.icon_immigration, "field 'icon_immigration'");
    target.icon_immigration = Utils.castView(view, R.id.icon_immigration, "field 'icon_immigration'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.text_immigration, "field 'text_immigration'");
    target.text_immigration = Utils.castView(view, R.id.text_immigration, "field 'text_immigration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.checkMarkerImmigration, "field 'checkMarkerImmigration'");
    target.checkMarkerImmigration = Utils.castView(view, R.id.checkMarkerImmigration, "field 'checkMarkerImmigration'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.icon_expense, "field 'icon_expense'");
    target.icon_expense = Utils.castView(view, R.id.icon_expense, "field 'icon_expense'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.text_expense, "field 'text_expense'");
    target.text_expense = Utils.castView(view, R.id.text_expense, "field 'text_expense'", TextView.class);
    view = Utils.findRequiredView(source, R.id.checkMarkerExpense, "field 'checkMarkerExpense'");
    target.checkMarkerExpense = Utils.castView(view, R.id.checkMarkerExpense, "field 'checkMarkerExpense'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.getPTC_general, "field 'getPTC_general'");
    target.getPTC_general = Utils.castView(view, R.id.getPTC_general, "field 'getPTC_general'", Button.class);
    view = Utils.findRequiredView(source, R.id.getPTC_pro, "field 'getPTC_pro'");
    target.getPTC_pro = Utils.castView(view, R.id.getPTC_pro, "field 'getPTC_pro'", Button.class);
    view = Utils.findRequiredView(source, R.id.getPTC_biz, "field 'getPTC_biz'");
    target.getPTC_biz = Utils.castView(view, R.id.getPTC_biz, "field 'getPTC_biz'", Button.class);
    view = Utils.findRequiredView(source, R.id.getImmigration_pro, "field 'getImmigration_pro'");
    target.getImmigration_pro = Utils.castView(view, R.id.getImmigration_pro, "field 'getImmigration_pro'", Button.class);
    view = Utils.findRequiredView(source, R.id.getImmigration_biz, "field 'getImmigration_biz'");
    target.getImmigration_biz = Utils.castView(view, R.id.getImmigration_biz, "field 'getImmigration_biz'", Button.class);
    view = Utils.findRequiredView(source, R.id.getExpense_biz, "field 'getExpense_biz'");
    target.getExpense_biz = Utils.castView(view, R.id.getExpense_biz, "field 'getExpense_biz'", Button.class);
    view = Utils.findRequiredView(source, R.id.getPTC_container, "field 'getPTC_container'");
    target.getPTC_container = Utils.castView(view, R.id.getPTC_container, "field 'getPTC_container'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.getImmigration_container, "field 'getImmigration_container'");
    target.getImmigration_container = Utils.castView(view, R.id.getImmigration_container, "field 'getImmigration_container'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.getExpense_container, "field 'getExpense_container'");
    target.getExpense_container = Utils.castView(view, R.id.getExpense_container, "field 'getExpense_container'", LinearLayout.class);
    // The ids and field names differ from here on (markAIG fills imgMarkAIG,
    // planAutoGenerateAmount fills autoGenerateCounter). The description strings follow the field
    // names, so an error message names the Java field, not the layout id.
    view = Utils.findRequiredView(source, R.id.markAIG, "field 'imgMarkAIG'");
    target.imgMarkAIG = Utils.castView(view, R.id.markAIG, "field 'imgMarkAIG'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.planAutoGenerateAmount, "field 'autoGenerateCounter'");
    target.autoGenerateCounter = Utils.castView(view, R.id.planAutoGenerateAmount, "field 'autoGenerateCounter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.markPTC, "field 'imgMarkPTC'");
    target.imgMarkPTC = Utils.castView(view, R.id.markPTC, "field 'imgMarkPTC'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.planPreTravelChecksAmount, "field 'ptcCounter'");
    target.ptcCounter = Utils.castView(view, R.id.planPreTravelChecksAmount, "field 'ptcCounter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_notif_atg, "field 'layNotifAtg'");
    target.layNotifAtg = Utils.castView(view, R.id.lay_notif_atg, "field 'layNotifAtg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnLayNotif_atg_close, "field 'btnCloseNotifAtg'");
    target.btnCloseNotifAtg = Utils.castView(view, R.id.btnLayNotif_atg_close, "field 'btnCloseNotifAtg'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.btn_atg_get_more, "field 'btnGetMoreAtg'");
    target.btnGetMoreAtg = Utils.castView(view, R.id.btn_atg_get_more, "field 'btnGetMoreAtg'", Button.class);
    view = Utils.findRequiredView(source, R.id.btn_atg_upgrade, "field 'btnUpgradeAtg'");
    target.btnUpgradeAtg = Utils.castView(view, R.id.btn_atg_upgrade, "field 'btnUpgradeAtg'", Button.class);
    view = Utils.findRequiredView(source, R.id.planPTCLow, "field 'layNotifPTC'");
    target.layNotifPTC = Utils.castView(view, R.id.planPTCLow, "field 'layNotifPTC'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnPlanPTCLow_Close, "field 'btnCloseNotifPTC'");
    target.btnCloseNotifPTC = Utils.castView(view, R.id.btnPlanPTCLow_Close, "field 'btnCloseNotifPTC'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.btnPlanPTCLow_getMore, "field 'btnGetMorePTC'");
    target.btnGetMorePTC = Utils.castView(view, R.id.btnPlanPTCLow_getMore, "field 'btnGetMorePTC'", Button.class);
    view = Utils.findRequiredView(source, R.id.btnPlanPTCLow_upgrade, "field 'btnUpgradePTC'");
    target.btnUpgradePTC = Utils.castView(view, R.id.btnPlanPTCLow_upgrade, "field 'btnUpgradePTC'", Button.class);
    // This one view is both a bound field and a click target, which is why the description names
    // both the field and homeLogoPress.
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnHome, "field 'tbToolbarBtnHome' and method 'homeLogoPress'");
    target.tbToolbarBtnHome = Utils.castView(view, R.id.tbToolbar_btnHome, "field 'tbToolbarBtnHome'", ImageView.class);
    homeButtonView = view;
    // The debouncing listener drops a click that arrives before the previous debounced click has
    // re-enabled clicking. A quick double tap therefore calls the target method once. The listener
    // captures the final target parameter, which keeps the activity reachable for as long as the
    // listener stays set.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.homeLogoPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.planOnlineCheckin, "field 'lyOnlineCheckin'");
    target.lyOnlineCheckin = Utils.castView(view, R.id.planOnlineCheckin, "field 'lyOnlineCheckin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.planNoOnlineCheckin, "field 'lyNoOnlineCheckin'");
    target.lyNoOnlineCheckin = Utils.castView(view, R.id.planNoOnlineCheckin, "field 'lyNoOnlineCheckin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.getOnlineCheckin_container, "field 'getOnlineCheckin_container'");
    target.getOnlineCheckin_container = Utils.castView(view, R.id.getOnlineCheckin_container, "field 'getOnlineCheckin_container'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.getOnlineCheckin_pro, "field 'getOnlineCheckin_pro'");
    target.getOnlineCheckin_pro = Utils.castView(view, R.id.getOnlineCheckin_pro, "field 'getOnlineCheckin_pro'", Button.class);
    view = Utils.findRequiredView(source, R.id.getOnlineCheckin_biz, "field 'getOnlineCheckin_biz'");
    target.getOnlineCheckin_biz = Utils.castView(view, R.id.getOnlineCheckin_biz, "field 'getOnlineCheckin_biz'", Button.class);
    view = Utils.findRequiredView(source, R.id.lyParent, "field 'lyParent'");
    target.lyParent = Utils.castView(view, R.id.lyParent, "field 'lyParent'", LinearLayout.class);
    // The back button gets no field on the activity. The listener and the stored view are all that
    // bind it.
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnBack, "method 'backPress'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backPress();
      }
    });
    // The method name refressPress must match the activity's method exactly, since the listener
    // calls it directly.
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnRefresh, "method 'refressPress'");
    refreshButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refressPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnMenu, "method 'toolBarMenuPress'");
    menuButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toolBarMenuPress();
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the fields be cleared after this.target is already null.
    PagePricePlanCurrent target = this.target;
    // Calling unbind twice is rejected rather than ignored.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Setting each field back to null drops the activity's references to views that belong to the
    // torn-down layout.
    target.planFree = null;
    target.planPurchased = null;
    target.labelStarter = null;
    target.labelBiz = null;
    target.labelPro = null;
    target.renewalDate = null;
    target.btnUpgradePlan = null;
    target.linearLayoutUpgrade = null;
    target.txtTitleRenewal = null;
    target.icon_ptc = null;
    target.text_ptc = null;
    target.icon_immigration = null;
    target.text_immigration = null;
    target.checkMarkerImmigration = null;
    target.icon_expense = null;
    target.text_expense = null;
    target.checkMarkerExpense = null;
    target.getPTC_general = null;
    target.getPTC_pro = null;
    target.getPTC_biz = null;
    target.getImmigration_pro = null;
    target.getImmigration_biz = null;
    target.getExpense_biz = null;
    target.getPTC_container = null;
    target.getImmigration_container = null;
    target.getExpense_container = null;
    target.imgMarkAIG = null;
    target.autoGenerateCounter = null;
    target.imgMarkPTC = null;
    target.ptcCounter = null;
    target.layNotifAtg = null;
    target.btnCloseNotifAtg = null;
    target.btnGetMoreAtg = null;
    target.btnUpgradeAtg = null;
    target.layNotifPTC = null;
    target.btnCloseNotifPTC = null;
    target.btnGetMorePTC = null;
    target.btnUpgradePTC = null;
    target.tbToolbarBtnHome = null;
    target.lyOnlineCheckin = null;
    target.lyNoOnlineCheckin = null;
    target.getOnlineCheckin_container = null;
    target.getOnlineCheckin_pro = null;
    target.getOnlineCheckin_biz = null;
    target.lyParent = null;

    // Removing the listeners breaks the link from each view back to the activity, which every
    // anonymous listener holds through target.
    homeButtonView.setOnClickListener(null);
    homeButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    refreshButtonView.setOnClickListener(null);
    refreshButtonView = null;
    menuButtonView.setOnClickListener(null);
    menuButtonView = null;

    // The base binding clears its own fields only after this class has finished with the
    // page-specific ones.
    super.unbind();
  }
}
