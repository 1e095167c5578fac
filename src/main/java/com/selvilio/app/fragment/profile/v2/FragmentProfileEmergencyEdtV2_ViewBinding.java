/*
 * Binds the emergency-contact edit layout to a FragmentProfileEmergencyEdtV2. Each required ID is
 * found under the given root, cast to the field's type and stored on the fragment. Buttons and
 * rows get click listeners that forward to the fragment's handlers. A missing or wrongly typed
 * view makes the constructor throw IllegalStateException naming the field or method. Views with
 * listeners are kept in private fields so that unbind can detach them; unbind may run once and
 * leaves the fragment's view fields null.
 */
package com.selvilio.app.fragment.profile.v2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.hbb20.CountryCodePicker;
import com.selvilio.app.R;

public class FragmentProfileEmergencyEdtV2_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it, and a second unbind then throws.
   */
  private FragmentProfileEmergencyEdtV2 target;

  /**
   * Only views that received a listener are remembered, because unbind must remove those
   * listeners.
   */
  private View callButton;

  private View emailButton;

  private View cancelButtonView;

  private View deleteButtonView;

  private View saveButtonView;

  /**
   * The four row containers have no fragment field and are looked up only to route taps to
   * clickIdView.
   */
  private View lastNameRowView;

  private View firstNameRowView;

  private View contactNoRowView;

  private View emailRowView;

  /**
   * source must contain every ID below, including the footer buttons and the pager, tab and
   * country-code views. A failed lookup stops binding with the earlier fields already set.
   */
  public FragmentProfileEmergencyEdtV2_ViewBinding(final FragmentProfileEmergencyEdtV2 target,
      View source) {
    this.target = target;

    View view;
    // Edit fields are found and cast in one step and are not kept by the binder.
    target.txtLastName = Utils.findRequiredViewAsType(source, R.id.rowlastName, "field 'txtLastName'", EditText.class);
    target.txtFirstName = Utils.findRequiredViewAsType(source, R.id.rowfirstName, "field 'txtFirstName'", EditText.class);
    target.txtContactNo = Utils.findRequiredViewAsType(source, R.id.rowContactNo, "field 'txtContactNo'", EditText.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.rowEdtEmail, "field 'txtEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnCallContactNo, "field 'btnCall' and method 'callClicked'");
    target.btnCall = Utils.castView(view, R.id.btnCallContactNo, "field 'btnCall'", Button.class);
    callButton = view;
    // Debounced: a click that arrives before the pending debounced click re-enables is dropped,
    // and that gate is shared across all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the captured constructor parameter, so the call keeps reaching the fragment until
        // unbind removes the listener.
        target.callClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEmailAddress, "field 'btnEmail' and method 'emailClicked'");
    target.btnEmail = Utils.castView(view, R.id.btnEmailAddress, "field 'btnEmail'", Button.class);
    emailButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emailClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rowFooterListview_btnCancel, "field 'btnCancel' and method 'cancelClicked'");
    target.btnCancel = Utils.castView(view, R.id.rowFooterListview_btnCancel, "field 'btnCancel'", Button.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClicked();
      }
    });
    // Delete gets both a field and a deleteClicked listener.
    view = Utils.findRequiredView(source, R.id.rowFooterListview_btnDelete, "field 'btnDelete' and method 'deleteClicked'");
    target.btnDelete = Utils.castView(view, R.id.rowFooterListview_btnDelete, "field 'btnDelete'", Button.class);
    deleteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rowFooterListview_btnSave, "field 'btnSave' and method 'saveClicked'");
    target.btnSave = Utils.castView(view, R.id.rowFooterListview_btnSave, "field 'btnSave'", Button.class);
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveClicked();
      }
    });
    // The counter, pager, tabs, arrows and country-code picker are field-only, and this binder
    // sets no listeners on them.
    target.counter = Utils.findRequiredViewAsType(source, R.id.counter, "field 'counter'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.bannerPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.leftArrow = Utils.findRequiredViewAsType(source, R.id.leftArrow, "field 'leftArrow'", ImageView.class);
    target.rightArrow = Utils.findRequiredViewAsType(source, R.id.rightArrow, "field 'rightArrow'", ImageView.class);
    target.ccp = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'ccp'", CountryCodePicker.class);
    target.txtTitle1 = Utils.findRequiredViewAsType(source, R.id.txtTitle1, "field 'txtTitle1'", TextView.class);
    target.txtTitle2 = Utils.findRequiredViewAsType(source, R.id.txtTitle2, "field 'txtTitle2'", TextView.class);
    target.txtTitle3 = Utils.findRequiredViewAsType(source, R.id.txtTitle3, "field 'txtTitle3'", TextView.class);
    target.txtTitle4 = Utils.findRequiredViewAsType(source, R.id.txtTitle4, "field 'txtTitle4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rowLyLastName, "method 'clickIdView'");
    lastNameRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam turns the clicked view into a LinearLayout for clickIdView. A row of another
        // type would fail at click time, not at bind time, with an IllegalStateException.
        target.clickIdView(Utils.<LinearLayout>castParam(p0, "doClick", 0, "clickIdView", 0, LinearLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rowLyFirstName, "method 'clickIdView'");
    firstNameRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIdView(Utils.<LinearLayout>castParam(p0, "doClick", 0, "clickIdView", 0, LinearLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rowLyContactNo, "method 'clickIdView'");
    contactNoRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIdView(Utils.<LinearLayout>castParam(p0, "doClick", 0, "clickIdView", 0, LinearLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rowLyEmail, "method 'clickIdView'");
    emailRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIdView(Utils.<LinearLayout>castParam(p0, "doClick", 0, "clickIdView", 0, LinearLayout.class));
      }
    });
  }

  /**
   * Clears the target first, then nulls the fragment's fields, then detaches the remembered
   * listeners.
   */
  @Override
  public void unbind() {
    FragmentProfileEmergencyEdtV2 target = this.target;
    // A second call throws here, so unbind is single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the view tree, so fragment code must
    // not use them after unbind.
    target.txtLastName = null;
    target.txtFirstName = null;
    target.txtContactNo = null;
    target.txtEmail = null;
    target.btnCall = null;
    target.btnEmail = null;
    target.btnCancel = null;
    target.btnDelete = null;
    target.btnSave = null;
    target.counter = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.leftArrow = null;
    target.rightArrow = null;
    target.ccp = null;
    target.txtTitle1 = null;
    target.txtTitle2 = null;
    target.txtTitle3 = null;
    target.txtTitle4 = null;

    // Each listener holds the fragment through its captured target, so clearing the listeners
    // breaks the reference from views back to the fragment. None of these nine fields is null
    // here, because a constructor that returned normally set every one of them.
    callButton.setOnClickListener(null);
    callButton = null;
    emailButton.setOnClickListener(null);
    emailButton = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    lastNameRowView.setOnClickListener(null);
    lastNameRowView = null;
    firstNameRowView.setOnClickListener(null);
    firstNameRowView = null;
    contactNoRowView.setOnClickListener(null);
    contactNoRowView = null;
    emailRowView.setOnClickListener(null);
    emailRowView = null;
  }
}
