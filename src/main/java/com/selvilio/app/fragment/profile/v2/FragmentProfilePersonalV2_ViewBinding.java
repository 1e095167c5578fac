/*
 * Connects FragmentProfilePersonalV2's annotated fields and click handlers to the views of its
 * inflated layout. The constructor looks up each view by id and assigns it to the fragment's
 * field. For clickable rows it attaches a debouncing listener that forwards to selectedItem or
 * dynamicPinTextClicked. Each clickable view is also kept in a private field so unbind can remove
 * its listener. unbind nulls every fragment field the constructor set, and it may run only once.
 */
package com.selvilio.app.fragment.profile.v2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;

public class FragmentProfilePersonalV2_ViewBinding implements Unbinder {

  /**
   * The fragment being bound. unbind sets it to null, and a second unbind call detects that.
   */
  private FragmentProfilePersonalV2 target;

  /**
   * Clickable views are held only so unbind can detach their listeners; nothing else reads them.
   */
  private View viewCards;

  private View viewDynamicPinText;

  private View viewProfileInformation;

  private View viewIdentification;

  private View viewPassport;

  private View viewVisa;

  private View viewInsurance;

  private View viewHealth;

  private View viewVaccine;

  private View viewRewardPrograms;

  private View viewLuggages;

  private View viewEmergency;

  private View viewSettings;

  /**
   * source is the inflated root. Every lookup is required, so a layout that lacks any of these ids
   * throws at bind time, with the quoted description naming the field or method.
   */
  public FragmentProfilePersonalV2_ViewBinding(final FragmentProfilePersonalV2 target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one call; it is used for views that have no click
    // handler.
    target.profileName = Utils.findRequiredViewAsType(source, R.id.actPrflPrs_profileName1, "field 'profileName'", TextView.class);
    target.imgProfile = Utils.findRequiredViewAsType(source, R.id.prflPrs_imgProfile, "field 'imgProfile'", ImageView.class);
    // The cards row is both a field and a click target. It is looked up once with findRequiredView
    // and then cast, and that same view gets the listener.
    view = Utils.findRequiredView(source, R.id.prflPrs_cards, "field 'lyCreditCard' and method 'selectedItem'");
    target.lyCreditCard = Utils.castView(view, R.id.prflPrs_cards, "field 'lyCreditCard'", RelativeLayout.class);
    viewCards = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap cannot push the same screen
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam checks that the clicked view is a RelativeLayout, as selectedItem requires,
        // and throws otherwise.
        target.selectedItem(Utils.<RelativeLayout>castParam(p0, "doClick", 0, "selectedItem", 0, RelativeLayout.class));
      }
    });
    // Kept as a plain View, so no cast is needed.
    target.separatorCreditCard = Utils.findRequiredView(source, R.id.separatorCreditCard, "field 'separatorCreditCard'");
    view = Utils.findRequiredView(source, R.id.txtDynamicPinText, "field 'txtDynamicPinText' and method 'dynamicPinTextClicked'");
    target.txtDynamicPinText = Utils.castView(view, R.id.txtDynamicPinText, "field 'txtDynamicPinText'", TextView.class);
    viewDynamicPinText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // dynamicPinTextClicked takes no argument, so the clicked view is not passed on.
        target.dynamicPinTextClicked();
      }
    });
    target.txtStaticPinText = Utils.findRequiredViewAsType(source, R.id.txtStaticPinText, "field 'txtStaticPinText'", TextView.class);
    // The twelve title labels are display-only and get no listener.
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
    // Rows that are bound only for their click have no fragment field, so the description names
    // just the method.
    view = Utils.findRequiredView(source, R.id.prflPrs_profileInformation, "method 'selectedItem'");
    viewProfileInformation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectedItem(Utils.<RelativeLayout>castParam(p0, "doClick", 0, "selectedItem", 0, RelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.prflPrs_indentification, "method 'selectedItem'");
    viewIdentification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectedItem(Utils.<RelativeLayout>castParam(p0, "doClick", 0, "selectedItem", 0, RelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.prflPrs_passport, "method 'selectedItem'");
    viewPassport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectedItem(Utils.<RelativeLayout>castParam(p0, "doClick", 0, "selectedItem", 0, RelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.prflPrs_visa, "method 'selectedItem'");
    viewVisa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectedItem(Utils.<RelativeLayout>castParam(p0, "doClick", 0, "selectedItem", 0, RelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.prflPrs_insurance, "method 'selectedItem'");
    viewInsurance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectedItem(Utils.<RelativeLayout>castParam(p0, "doClick", 0, "selectedItem", 0, RelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.prflPrs_health, "method 'selectedItem'");
    viewHealth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectedItem(Utils.<RelativeLayout>castParam(p0, "doClick", 0, "selectedItem", 0, RelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.prflPrs_vacc, "method 'selectedItem'");
    viewVaccine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectedItem(Utils.<RelativeLayout>castParam(p0, "doClick", 0, "selectedItem", 0, RelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.prflPrs_rewardProgrames, "method 'selectedItem'");
    viewRewardPrograms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectedItem(Utils.<RelativeLayout>castParam(p0, "doClick", 0, "selectedItem", 0, RelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.prflPrs_luggages, "method 'selectedItem'");
    viewLuggages = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectedItem(Utils.<RelativeLayout>castParam(p0, "doClick", 0, "selectedItem", 0, RelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.prflPrs_emergency, "method 'selectedItem'");
    viewEmergency = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectedItem(Utils.<RelativeLayout>castParam(p0, "doClick", 0, "selectedItem", 0, RelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.prflPrs_settings, "method 'selectedItem'");
    viewSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectedItem(Utils.<RelativeLayout>castParam(p0, "doClick", 0, "selectedItem", 0, RelativeLayout.class));
      }
    });
  }

  /**
   * Nulls every view field on the fragment first, then clears and drops each stored listener, so
   * the views no longer hold a reference to the fragment.
   */
  @Override
  public void unbind() {
    FragmentProfilePersonalV2 target = this.target;
    // A second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileName = null;
    target.imgProfile = null;
    target.lyCreditCard = null;
    target.separatorCreditCard = null;
    target.txtDynamicPinText = null;
    target.txtStaticPinText = null;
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

    // Each listener is removed through its stored view before that reference is dropped; this is
    // why the constructor kept each clickable view.
    viewCards.setOnClickListener(null);
    viewCards = null;
    viewDynamicPinText.setOnClickListener(null);
    viewDynamicPinText = null;
    viewProfileInformation.setOnClickListener(null);
    viewProfileInformation = null;
    viewIdentification.setOnClickListener(null);
    viewIdentification = null;
    viewPassport.setOnClickListener(null);
    viewPassport = null;
    viewVisa.setOnClickListener(null);
    viewVisa = null;
    viewInsurance.setOnClickListener(null);
    viewInsurance = null;
    viewHealth.setOnClickListener(null);
    viewHealth = null;
    viewVaccine.setOnClickListener(null);
    viewVaccine = null;
    viewRewardPrograms.setOnClickListener(null);
    viewRewardPrograms = null;
    viewLuggages.setOnClickListener(null);
    viewLuggages = null;
    viewEmergency.setOnClickListener(null);
    viewEmergency = null;
    viewSettings.setOnClickListener(null);
    viewSettings = null;
  }
}
