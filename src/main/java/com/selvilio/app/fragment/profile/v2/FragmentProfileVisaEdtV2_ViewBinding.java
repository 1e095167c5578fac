/*
 * Binds the visa edit fragment to its layout. The constructor finds each required view by id,
 * casts it into the fragment's fields, and wires debounced click listeners for the country picker,
 * the copy, delete and save buttons, and seven label or button rows. Those seven rows all pass the
 * tapped view, cast to ViewGroup, into the single clickIdView handler, so the fragment has to tell
 * them apart by the view it receives. Every view with a listener is also saved privately; unbind,
 * allowed once, clears all 28 fragment fields and the 11 listeners.
 */
package com.selvilio.app.fragment.profile.v2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.selvilio.app.R;
import com.selvilio.app.ui.UniversalPickerTextView;

/**
 * A null target marks bindings that unbind has already cleared.
 */
public class FragmentProfileVisaEdtV2_ViewBinding implements Unbinder {
  private FragmentProfileVisaEdtV2 target;

  /**
   * Private copies of the clickable views. The last seven have no fragment field and exist only so
   * unbind can remove their listeners.
   */
  private View txtCountryView;

  private View copyNoView;

  private View btnDeleteView;

  private View btnSaveView;

  private View lastNameLabelView;

  private View firstNameLabelView;

  private View btnCountryView;

  private View visaNoLabelView;

  private View numberOfEntriesLabelView;

  private View btnExpiryDateView;

  private View btnFromDateView;

  /**
   * A missing id or a mismatched view type throws IllegalStateException naming the quoted field or
   * method. target is final because every listener captures it.
   */
  public FragmentProfileVisaEdtV2_ViewBinding(final FragmentProfileVisaEdtV2 target, View source) {
    this.target = target;

    View view;
    target.txtLastName = Utils.findRequiredViewAsType(source, R.id.rowVisaEdt_lastName, "field 'txtLastName'", EditText.class);
    target.txtFirstName = Utils.findRequiredViewAsType(source, R.id.rowVisaEdt_firstName, "field 'txtFirstName'", EditText.class);
    // The country field is both bound and clickable and calls launchCountrySelector. The separate
    // rowVisaEdt_btnCountry view further down calls clickIdView instead.
    view = Utils.findRequiredView(source, R.id.rowVisaTxt_country, "field 'txtCountry' and method 'launchCountrySelector'");
    target.txtCountry = Utils.castView(view, R.id.rowVisaTxt_country, "field 'txtCountry'", UniversalPickerTextView.class);
    txtCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.launchCountrySelector();
      }
    });
    target.txtVisaNo = Utils.findRequiredViewAsType(source, R.id.rowVisaEdt_visaNo, "field 'txtVisaNo'", EditText.class);
    // The copy button is typed as Button and calls copyVisaNo. Its view is saved in copyNoView so
    // unbind can reach it.
    view = Utils.findRequiredView(source, R.id.rowVisa_btnCopyVisaNo, "field 'btnCopyNo' and method 'copyVisaNo'");
    target.btnCopyNo = Utils.castView(view, R.id.rowVisa_btnCopyVisaNo, "field 'btnCopyNo'", Button.class);
    copyNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.copyVisaNo();
      }
    });
    target.txtEntries = Utils.findRequiredViewAsType(source, R.id.rowVisaEdt_numberOfEntries, "field 'txtEntries'", EditText.class);
    target.txtExpiryDate = Utils.findRequiredViewAsType(source, R.id.rowVisaEdt_expiryDate, "field 'txtExpiryDate'", TextView.class);
    target.txtFromDate = Utils.findRequiredViewAsType(source, R.id.rowVisaEdt_fromDate, "field 'txtFromDate'", TextView.class);
    // The country error view is cast to EditText, not TextView, so the layout element must be an
    // EditText or a subclass.
    target.txtCountryError = Utils.findRequiredViewAsType(source, R.id.rowVisaEdt_countryError, "field 'txtCountryError'", EditText.class);
    target.lyVisaType = Utils.findRequiredViewAsType(source, R.id.rowVisaEdt_lyVisaType, "field 'lyVisaType'", RelativeLayout.class);
    target.spinnerVisaType = Utils.findRequiredViewAsType(source, R.id.rowVisaEdt_spinnerVisaType, "field 'spinnerVisaType'", Spinner.class);
    // Unlike delete and save, the cancel button is only bound as a field and gets no listener
    // here. Any cancel behaviour has to be set up by the fragment itself.
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.rowFooterListview_btnCancel, "field 'btnCancel'", Button.class);
    view = Utils.findRequiredView(source, R.id.rowFooterListview_btnDelete, "field 'btnDelete' and method 'btnDeleteVisaClicked'");
    target.btnDelete = Utils.castView(view, R.id.rowFooterListview_btnDelete, "field 'btnDelete'", Button.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnDeleteVisaClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rowFooterListview_btnSave, "field 'btnSave' and method 'btnSaveVisaClicked'");
    target.btnSave = Utils.castView(view, R.id.rowFooterListview_btnSave, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnSaveVisaClicked();
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.bannerPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // Here the arrows are plain fields with no click handler, unlike the vaccine edit binding,
    // where they call goToPreviousItem and goToNextItem.
    target.leftArrow = Utils.findRequiredViewAsType(source, R.id.leftArrow, "field 'leftArrow'", ImageView.class);
    target.rightArrow = Utils.findRequiredViewAsType(source, R.id.rightArrow, "field 'rightArrow'", ImageView.class);
    target.counter = Utils.findRequiredViewAsType(source, R.id.counter, "field 'counter'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.txtTitle1 = Utils.findRequiredViewAsType(source, R.id.txtTitle1, "field 'txtTitle1'", TextView.class);
    target.txtTitle2 = Utils.findRequiredViewAsType(source, R.id.txtTitle2, "field 'txtTitle2'", TextView.class);
    target.txtTitle3 = Utils.findRequiredViewAsType(source, R.id.txtTitle3, "field 'txtTitle3'", TextView.class);
    target.txtTitle4 = Utils.findRequiredViewAsType(source, R.id.txtTitle4, "field 'txtTitle4'", TextView.class);
    target.txtTitle5 = Utils.findRequiredViewAsType(source, R.id.txtTitle5, "field 'txtTitle5'", TextView.class);
    target.txtTitle6 = Utils.findRequiredViewAsType(source, R.id.txtTitle6, "field 'txtTitle6'", TextView.class);
    target.txtTitle7 = Utils.findRequiredViewAsType(source, R.id.txtTitle7, "field 'txtTitle7'", TextView.class);
    target.txtTitle8 = Utils.findRequiredViewAsType(source, R.id.txtTitle8, "field 'txtTitle8'", TextView.class);
    // No fragment field is bound for this label; tapping it calls clickIdView with the tapped
    // view.
    view = Utils.findRequiredView(source, R.id.rowVisaEdt_lblLastName, "method 'clickIdView'");
    lastNameLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam converts the clicked View to ViewGroup for clickIdView's first parameter. It
        // throws IllegalStateException if the view is not a ViewGroup, so each of the seven ids
        // routed here must be a layout container.
        target.clickIdView(Utils.castParam(v, "doClick", 0, "clickIdView", 0, ViewGroup.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rowVisaEdt_lblFirstName, "method 'clickIdView'");
    firstNameLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickIdView(Utils.castParam(v, "doClick", 0, "clickIdView", 0, ViewGroup.class));
      }
    });
    // The same handler serves all seven rows from the last-name label down to the from-date
    // button. Adding another row needs a private field, a listener here and a matching clear in
    // unbind.
    view = Utils.findRequiredView(source, R.id.rowVisaEdt_btnCountry, "method 'clickIdView'");
    btnCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickIdView(Utils.castParam(v, "doClick", 0, "clickIdView", 0, ViewGroup.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rowVisaEdt_lblVisaNo, "method 'clickIdView'");
    visaNoLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickIdView(Utils.castParam(v, "doClick", 0, "clickIdView", 0, ViewGroup.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rowVisaEdt_lblNumberOfEntries, "method 'clickIdView'");
    numberOfEntriesLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickIdView(Utils.castParam(v, "doClick", 0, "clickIdView", 0, ViewGroup.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rowVisaEdt_btnExpiryDate, "method 'clickIdView'");
    btnExpiryDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickIdView(Utils.castParam(v, "doClick", 0, "clickIdView", 0, ViewGroup.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rowVisaEdt_btnFromDate, "method 'clickIdView'");
    btnFromDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickIdView(Utils.castParam(v, "doClick", 0, "clickIdView", 0, ViewGroup.class));
      }
    });
  }

  /**
   * May run only once; a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    FragmentProfileVisaEdtV2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before any clearing, so a repeated call stops at the check instead of
    // acting on already cleared fields.
    this.target = null;

    // All 28 fields the constructor set, including btnCancel and the two arrows, which have no
    // listener, are nulled so the fragment drops the old view tree.
    target.txtLastName = null;
    target.txtFirstName = null;
    target.txtCountry = null;
    target.txtVisaNo = null;
    target.btnCopyNo = null;
    target.txtEntries = null;
    target.txtExpiryDate = null;
    target.txtFromDate = null;
    target.txtCountryError = null;
    target.lyVisaType = null;
    target.spinnerVisaType = null;
    target.btnCancel = null;
    target.btnDelete = null;
    target.btnSave = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.leftArrow = null;
    target.rightArrow = null;
    target.counter = null;
    target.info = null;
    target.txtTitle1 = null;
    target.txtTitle2 = null;
    target.txtTitle3 = null;
    target.txtTitle4 = null;
    target.txtTitle5 = null;
    target.txtTitle6 = null;
    target.txtTitle7 = null;
    target.txtTitle8 = null;

    // Detaching the 11 listeners releases the fragment they captured. Each saved view is non-null
    // because the constructor either set all of them or threw.
    txtCountryView.setOnClickListener(null);
    txtCountryView = null;
    copyNoView.setOnClickListener(null);
    copyNoView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    lastNameLabelView.setOnClickListener(null);
    lastNameLabelView = null;
    firstNameLabelView.setOnClickListener(null);
    firstNameLabelView = null;
    btnCountryView.setOnClickListener(null);
    btnCountryView = null;
    visaNoLabelView.setOnClickListener(null);
    visaNoLabelView = null;
    numberOfEntriesLabelView.setOnClickListener(null);
    numberOfEntriesLabelView = null;
    btnExpiryDateView.setOnClickListener(null);
    btnExpiryDateView = null;
    btnFromDateView.setOnClickListener(null);
    btnFromDateView = null;
  }
}
