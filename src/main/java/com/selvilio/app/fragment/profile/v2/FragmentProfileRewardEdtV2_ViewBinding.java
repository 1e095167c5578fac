/*
 * Binds FragmentProfileRewardEdtV2 to its inflated layout inside the constructor. Each required id
 * is looked up under source, cast to the field's type and stored on the fragment, and the
 * clickable views get debounced listeners that call the fragment's handlers. The binder keeps the
 * fragment and each clickable view in its own fields, because unbind needs them to null the
 * fragment's fields and detach every listener.
 */
package com.selvilio.app.fragment.profile.v2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.selvilio.app.R;

/**
 * Binds the reward programme edit form: its fields, the label rows that focus their field, the
 * copy and call buttons, and save and delete.
 */
public class FragmentProfileRewardEdtV2_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to reject a second call.
   */
  private FragmentProfileRewardEdtV2 target;

  /**
   * This field and the View fields after it each hold a clicked view, so that unbind can remove
   * its listener.
   */
  private View copyView;

  private View callView;

  private View saveView;

  private View deleteView;

  private View lblTitleView;

  private View lblOperatorView;

  private View lblMemberShipView;

  private View lblExpiryDateView;

  private View lblServiceHotlineView;

  public FragmentProfileRewardEdtV2_ViewBinding(final FragmentProfileRewardEdtV2 target,
      View source) {
    // Set before any lookup, because the label listeners built in bindLabel read this field and
    // not the constructor parameter.
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not an EditText, so a
    // layout change shows up at bind time rather than on first use.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.rowRewardEdt_title, "field 'txtTitle'", EditText.class);
    target.txtOperator = Utils.findRequiredViewAsType(source, R.id.rowRewardEdt_operator, "field 'txtOperator'", EditText.class);
    target.txtMembershipNo = Utils.findRequiredViewAsType(source, R.id.rowRewardEdt_membershipNo, "field 'txtMembershipNo'", EditText.class);
    // The copy button is both a field and a click target, so one lookup feeds the cast field,
    // copyView and the listener.
    view = Utils.findRequiredView(source, R.id.rowReward_btnCopyProgMembershipNo, "field 'btnCopy' and method 'btnCopyMembershipNoClicked'");
    target.btnCopy = Utils.castView(view, R.id.rowReward_btnCopyProgMembershipNo, "field 'btnCopy'", Button.class);
    copyView = view;
    // The listener calls through the constructor's final target parameter, so it keeps the
    // fragment reachable until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCopyMembershipNoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rowReward_btnCallServiceHotline, "field 'btnCall' and method 'btnCopyHotlineClicked'");
    target.btnCall = Utils.castView(view, R.id.rowReward_btnCallServiceHotline, "field 'btnCall'", Button.class);
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCopyHotlineClicked();
      }
    });
    // The expiry date is bound as a TextView, while the other form inputs are bound as EditText.
    target.txtExpiryDate = Utils.findRequiredViewAsType(source, R.id.rowRewardEdt_expiryDate, "field 'txtExpiryDate'", TextView.class);
    target.txtHotline = Utils.findRequiredViewAsType(source, R.id.rowRewardEdt_serviceHotline, "field 'txtHotline'", EditText.class);
    target.counter = Utils.findRequiredViewAsType(source, R.id.counter, "field 'counter'", TextView.class);
    target.leftArrow = Utils.findRequiredViewAsType(source, R.id.leftArrow, "field 'leftArrow'", ImageView.class);
    target.rightArrow = Utils.findRequiredViewAsType(source, R.id.rightArrow, "field 'rightArrow'", ImageView.class);
    target.txtTitle1 = Utils.findRequiredViewAsType(source, R.id.txtTitle1, "field 'txtTitle1'", TextView.class);
    target.txtTitle2 = Utils.findRequiredViewAsType(source, R.id.txtTitle2, "field 'txtTitle2'", TextView.class);
    target.txtTitle3 = Utils.findRequiredViewAsType(source, R.id.txtTitle3, "field 'txtTitle3'", TextView.class);
    target.txtTitle4 = Utils.findRequiredViewAsType(source, R.id.txtTitle4, "field 'txtTitle4'", TextView.class);
    target.txtTitle5 = Utils.findRequiredViewAsType(source, R.id.txtTitle5, "field 'txtTitle5'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.bannerPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.rowFooterListview_btnSave, "field 'btnSave' and method 'btnSaveRewardClicked'");
    target.btnSave = Utils.castView(view, R.id.rowFooterListview_btnSave, "field 'btnSave'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSaveRewardClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rowFooterListview_btnDelete, "field 'btnDelete' and method 'btnDeleteRewardClicked'");
    target.btnDelete = Utils.castView(view, R.id.rowFooterListview_btnDelete, "field 'btnDelete'", Button.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDeleteRewardClicked();
      }
    });
    // btnCancel is bound as a field only; no listener is attached to it here.
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.rowFooterListview_btnCancel, "field 'btnCancel'", Button.class);
    // Each label row hands itself to clickIdView, which picks the field by the row's id.
    lblTitleView = bindLabel(source, R.id.rowRewardEdt_lblTitle);
    lblOperatorView = bindLabel(source, R.id.rowRewardEdt_lblOperator);
    lblMemberShipView = bindLabel(source, R.id.rowRewardEdt_lblMemberShip);
    lblExpiryDateView = bindLabel(source, R.id.rowRewardEdt_lblExpiryDate);
    lblServiceHotlineView = bindLabel(source, R.id.rowRewardEdt_lblServiceHotline);
  }

  /**
   * Looks up a required label row and attaches a listener that passes the clicked view to
   * clickIdView as a ViewGroup. The view is returned so that unbind can detach that listener.
   */
  private View bindLabel(View source, int id) {
    View view = Utils.findRequiredView(source, id, "method 'clickIdView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam checks that the clicked view is a ViewGroup and throws, naming the method and
        // the parameter, if it is not; each label row must therefore be a ViewGroup in the layout.
        target.clickIdView(Utils.castParam(p0, "doClick", 0, "clickIdView", 0, ViewGroup.class));
      }
    });
    return view;
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the rest of unbind still reaches the
    // fragment after this.target is null.
    FragmentProfileRewardEdtV2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the resets below, so a second unbind throws even if one of them fails partway
    // through.
    this.target = null;

    target.txtTitle = null;
    target.txtOperator = null;
    target.txtMembershipNo = null;
    target.btnCopy = null;
    target.btnCall = null;
    target.txtExpiryDate = null;
    target.txtHotline = null;
    target.counter = null;
    target.leftArrow = null;
    target.rightArrow = null;
    target.txtTitle1 = null;
    target.txtTitle2 = null;
    target.txtTitle3 = null;
    target.txtTitle4 = null;
    target.txtTitle5 = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.btnSave = null;
    target.btnDelete = null;
    target.btnCancel = null;

    // Removing each listener drops its reference to the fragment, and nulling the field drops the
    // binder's own reference to the view.
    copyView.setOnClickListener(null);
    copyView = null;
    callView.setOnClickListener(null);
    callView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    lblTitleView.setOnClickListener(null);
    lblTitleView = null;
    lblOperatorView.setOnClickListener(null);
    lblOperatorView = null;
    lblMemberShipView.setOnClickListener(null);
    lblMemberShipView = null;
    lblExpiryDateView.setOnClickListener(null);
    lblExpiryDateView = null;
    lblServiceHotlineView.setOnClickListener(null);
    lblServiceHotlineView = null;
  }
}
