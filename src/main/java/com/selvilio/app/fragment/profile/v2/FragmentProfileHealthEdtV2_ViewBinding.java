/*
 * Connects the health-certificate edit fragment's fields to views in its inflated layout and sends
 * clicks on six views to its handler methods. The constructor looks up each view by id and fails
 * if a required one is missing or of the wrong type. Clickable views are also kept in private
 * fields so unbind can detach their listeners. unbind nulls its own target reference first, then
 * clears every target field and listener, so calling it twice throws.
 */
package com.selvilio.app.fragment.profile.v2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.selvilio.app.R;
import com.selvilio.app.ui.UniversalPickerTextView;

public class FragmentProfileHealthEdtV2_ViewBinding implements Unbinder {
  private FragmentProfileHealthEdtV2 target;

  /**
   * Kept only so unbind can remove the click listener; the same holds for the other five view
   * fields below.
   */
  private View lblIssueDateView;

  private View txtIssueDateView;

  private View countryPickerView;

  private View cancelView;

  private View deleteView;

  private View saveView;

  public FragmentProfileHealthEdtV2_ViewBinding(final FragmentProfileHealthEdtV2 target,
      View source) {
    this.target = target;

    View view;
    target.spinnerTest = Utils.findRequiredViewAsType(source, R.id.rowHealthCertSpinner_test, "field 'spinnerTest'", Spinner.class);
    // The issue-date row and its text field both call issueDateClicked, so a tap on either runs
    // the same handler.
    view = Utils.findRequiredView(source, R.id.rowHealthCertEdt_btnIssueDate, "field 'lblIssueDate' and method 'issueDateClicked'");
    target.lblIssueDate = Utils.castView(view, R.id.rowHealthCertEdt_btnIssueDate, "field 'lblIssueDate'", LinearLayout.class);
    lblIssueDateView = view;
    // Debounced: repeat taps that arrive before the listener re-enables itself are ignored, so the
    // handler runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.issueDateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rowHealthCertEdt_issueDate, "field 'txtIssueDate' and method 'issueDateClicked'");
    target.txtIssueDate = Utils.castView(view, R.id.rowHealthCertEdt_issueDate, "field 'txtIssueDate'", TextView.class);
    txtIssueDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.issueDateClicked();
      }
    });
    // The country text view is a UniversalPickerTextView, and a tap on it calls
    // launchCountrySelector.
    view = Utils.findRequiredView(source, R.id.rowHealthCertTxt_country, "field 'txtCountryOfIssue' and method 'launchCountrySelector'");
    target.txtCountryOfIssue = Utils.castView(view, R.id.rowHealthCertTxt_country, "field 'txtCountryOfIssue'", UniversalPickerTextView.class);
    countryPickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchCountrySelector();
      }
    });
    // Cancel, delete and save come from the footer ids of the shared list layout, and each has its
    // own handler.
    view = Utils.findRequiredView(source, R.id.rowFooterListview_btnCancel, "field 'btnCancel' and method 'cancelClicked'");
    target.btnCancel = Utils.castView(view, R.id.rowFooterListview_btnCancel, "field 'btnCancel'", Button.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rowFooterListview_btnDelete, "field 'btnDelete' and method 'deleteClicked'");
    target.btnDelete = Utils.castView(view, R.id.rowFooterListview_btnDelete, "field 'btnDelete'", Button.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rowFooterListview_btnSave, "field 'btnSave' and method 'saveClicked'");
    target.btnSave = Utils.castView(view, R.id.rowFooterListview_btnSave, "field 'btnSave'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveClicked();
      }
    });
    // The remaining fields are plain lookups with no click handling; each must exist with the
    // named type or construction fails.
    target.counter = Utils.findRequiredViewAsType(source, R.id.counter, "field 'counter'", TextView.class);
    // The warning views for test, country and issue date are typed as EditText, so the cast fails
    // if the layout uses another class.
    target.warningTest = Utils.findRequiredViewAsType(source, R.id.actHealthCertEdtWarning_test, "field 'warningTest'", EditText.class);
    target.warningCountry = Utils.findRequiredViewAsType(source, R.id.actHealthCertEdtWarning_country, "field 'warningCountry'", EditText.class);
    target.warningIssueDate = Utils.findRequiredViewAsType(source, R.id.actHealthCertEdtWarning_issueDate, "field 'warningIssueDate'", EditText.class);
    // No listeners are set on the pager, tabs or arrows here; only their references are assigned.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.bannerPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.leftArrow = Utils.findRequiredViewAsType(source, R.id.leftArrow, "field 'leftArrow'", ImageView.class);
    target.rightArrow = Utils.findRequiredViewAsType(source, R.id.rightArrow, "field 'rightArrow'", ImageView.class);
    target.txtTitle1 = Utils.findRequiredViewAsType(source, R.id.txtTitle1, "field 'txtTitle1'", TextView.class);
    target.txtTitle2 = Utils.findRequiredViewAsType(source, R.id.txtTitle2, "field 'txtTitle2'", TextView.class);
    target.txtTitle3 = Utils.findRequiredViewAsType(source, R.id.txtTitle3, "field 'txtTitle3'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentProfileHealthEdtV2 target = this.target;
    // Guards against a second unbind, because the target reference is nulled right after this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the released view hierarchy.
    target.spinnerTest = null;
    target.lblIssueDate = null;
    target.txtIssueDate = null;
    target.txtCountryOfIssue = null;
    target.btnCancel = null;
    target.btnDelete = null;
    target.btnSave = null;
    target.counter = null;
    target.warningTest = null;
    target.warningCountry = null;
    target.warningIssueDate = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.leftArrow = null;
    target.rightArrow = null;
    target.txtTitle1 = null;
    target.txtTitle2 = null;
    target.txtTitle3 = null;

    // Listeners are removed from the views themselves, so those views no longer call back into the
    // fragment.
    lblIssueDateView.setOnClickListener(null);
    lblIssueDateView = null;
    txtIssueDateView.setOnClickListener(null);
    txtIssueDateView = null;
    countryPickerView.setOnClickListener(null);
    countryPickerView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
