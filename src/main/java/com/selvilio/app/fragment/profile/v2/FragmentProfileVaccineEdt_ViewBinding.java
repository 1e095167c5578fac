/*
 * Binds the vaccine edit fragment to its inflated layout. The constructor looks up each required
 * view by resource id, casts it into the matching fragment field, and attaches debounced click
 * listeners that call the fragment's handler methods. Each view that gets a listener is also kept
 * in a private field here, because unbind needs it later. Construction must run once, on a fully
 * inflated view tree that contains every listed id. unbind may then run at most once: it nulls
 * every fragment field and removes every listener, so the views stop holding a reference to the
 * fragment.
 */
package com.selvilio.app.fragment.profile.v2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.selvilio.app.R;
import com.selvilio.app.ui.UniversalPickerTextView;

/**
 * Holds the fragment only from construction until unbind. A null target means the bindings are
 * already cleared, and unbind checks for exactly that.
 */
public class FragmentProfileVaccineEdt_ViewBinding implements Unbinder {
  private FragmentProfileVaccineEdt target;

  /**
   * Each private View field keeps the exact view a listener was set on, because unbind needs it
   * after the fragment's fields are nulled. The last two, vaccineLabelView and vacDateLabelView,
   * have no matching fragment field at all.
   */
  private View vaccineNameView;

  private View vaccineBrandView;

  private View countryVaccView;

  private View vacDateView;

  private View btnCancelView;

  private View btnDeleteView;

  private View btnSaveView;

  private View btnAddVacDateView;

  private View leftArrowView;

  private View rightArrowView;

  private View vaccineLabelView;

  private View vacDateLabelView;

  /**
   * Throws IllegalStateException if any id is missing from source or a found view is not the
   * expected type. The quoted description string names the field and method in that error. target
   * is final so the anonymous listeners can capture it, which is why unbind has to remove them
   * again.
   */
  public FragmentProfileVaccineEdt_ViewBinding(final FragmentProfileVaccineEdt target, View source) {
    this.target = target;

    View view;
    // A view that also takes a click handler is found untyped with findRequiredView, so the plain
    // View can be stored for unbind. castView then does the typed assignment as a separate step.
    view = Utils.findRequiredView(source, R.id.rowVacText_vacc, "field 'vaccineName' and method 'showVaccineSelector'");
    target.vaccineName = Utils.castView(view, R.id.rowVacText_vacc, "field 'vaccineName'", UniversalPickerTextView.class);
    vaccineNameView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending within the same frame. A fast double tap therefore reaches showVaccineSelector
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showVaccineSelector();
      }
    });
    // Views without a handler are found and cast in a single findRequiredViewAsType call and need
    // no private View copy.
    target.lyOthers = Utils.findRequiredViewAsType(source, R.id.rowVacEdt_lblOthers, "field 'lyOthers'", LinearLayout.class);
    target.vaccineOthers = Utils.findRequiredViewAsType(source, R.id.actVacEdtOthers, "field 'vaccineOthers'", EditText.class);
    target.lyBrand = Utils.findRequiredViewAsType(source, R.id.rowVacEdt_lblBrand, "field 'lyBrand'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rowVacText_brand, "field 'vaccineBrand' and method 'showBrandSelector'");
    target.vaccineBrand = Utils.castView(view, R.id.rowVacText_brand, "field 'vaccineBrand'", UniversalPickerTextView.class);
    vaccineBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showBrandSelector();
      }
    });
    view = Utils.findRequiredView(source, R.id.rowVacTxt_country, "field 'txtCountryVacc' and method 'launchCountrySelector'");
    target.txtCountryVacc = Utils.castView(view, R.id.rowVacTxt_country, "field 'txtCountryVacc'", UniversalPickerTextView.class);
    countryVaccView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.launchCountrySelector();
      }
    });
    // The date row is bound as a plain TextView rather than a UniversalPickerTextView, so only
    // TextView methods are available on target.txtVacDate.
    view = Utils.findRequiredView(source, R.id.rowVacEdt_vacDate, "field 'txtVacDate' and method 'vaccineDateClicked'");
    target.txtVacDate = Utils.castView(view, R.id.rowVacEdt_vacDate, "field 'txtVacDate'", TextView.class);
    vacDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.vaccineDateClicked();
      }
    });
    // Both warning views are cast to EditText, so the layout elements must be EditText or a
    // subclass, or castView throws during construction.
    target.warningVacName = Utils.findRequiredViewAsType(source, R.id.actVacEdtWarning_vacc, "field 'warningVacName'", EditText.class);
    target.warningVacDate = Utils.findRequiredViewAsType(source, R.id.actVacEdtWarning_vacDate, "field 'warningVacDate'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rowFooterListview_btnCancel, "field 'btnCancel' and method 'cancelClicked'");
    target.btnCancel = Utils.castView(view, R.id.rowFooterListview_btnCancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rowFooterListview_btnDelete, "field 'btnDelete' and method 'deleteClicked'");
    target.btnDelete = Utils.castView(view, R.id.rowFooterListview_btnDelete, "field 'btnDelete'", Button.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rowFooterListview_btnSave, "field 'btnSave' and method 'saveClicked'");
    target.btnSave = Utils.castView(view, R.id.rowFooterListview_btnSave, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveClicked();
      }
    });
    target.counter = Utils.findRequiredViewAsType(source, R.id.counter, "field 'counter'", TextView.class);
    target.listVacDate = Utils.findRequiredViewAsType(source, R.id.listVacDate, "field 'listVacDate'", RecyclerView.class);
    // The add-date control is cast to LinearLayout, not Button. Its click handling comes entirely
    // from the listener set below.
    view = Utils.findRequiredView(source, R.id.rowVacEdt_btnAddVacDate, "field 'btnAddVacDate' and method 'addDateClicked'");
    target.btnAddVacDate = Utils.castView(view, R.id.rowVacEdt_btnAddVacDate, "field 'btnAddVacDate'", LinearLayout.class);
    btnAddVacDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addDateClicked();
      }
    });
    target.lyFullyVac = Utils.findRequiredViewAsType(source, R.id.rowVacEdt_fullyVac, "field 'lyFullyVac'", LinearLayout.class);
    target.switchFullyVac = Utils.findRequiredViewAsType(source, R.id.switchFullyVac, "field 'switchFullyVac'", SwitchCompat.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.bannerPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // Unlike viewPager and tabLayout above, which are plain fields, the arrows get click handlers
    // that call the fragment's goToPreviousItem and goToNextItem.
    view = Utils.findRequiredView(source, R.id.leftArrow, "field 'leftArrow' and method 'goToPreviousItem'");
    target.leftArrow = Utils.castView(view, R.id.leftArrow, "field 'leftArrow'", ImageView.class);
    leftArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToPreviousItem();
      }
    });
    view = Utils.findRequiredView(source, R.id.rightArrow, "field 'rightArrow' and method 'goToNextItem'");
    target.rightArrow = Utils.castView(view, R.id.rightArrow, "field 'rightArrow'", ImageView.class);
    rightArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToNextItem();
      }
    });
    target.txtTitle1 = Utils.findRequiredViewAsType(source, R.id.txtTitle1, "field 'txtTitle1'", TextView.class);
    target.txtTitle2 = Utils.findRequiredViewAsType(source, R.id.txtTitle2, "field 'txtTitle2'", TextView.class);
    target.txtTitle3 = Utils.findRequiredViewAsType(source, R.id.txtTitle3, "field 'txtTitle3'", TextView.class);
    target.txtTitle4 = Utils.findRequiredViewAsType(source, R.id.txtTitle4, "field 'txtTitle4'", TextView.class);
    // The field name does not follow the id: txtVacDateTitle is read from R.id.txtTitle5. Renaming
    // either the field or the id must keep this pairing.
    target.txtVacDateTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle5, "field 'txtVacDateTitle'", TextView.class);
    target.txtTitle6 = Utils.findRequiredViewAsType(source, R.id.txtTitle6, "field 'txtTitle6'", TextView.class);
    // This label has no fragment field and only adds a second tap target for showVaccineSelector,
    // the same handler vaccineName uses. The handler must therefore behave the same whichever view
    // was tapped.
    view = Utils.findRequiredView(source, R.id.rowVacEdt_lblVac, "method 'showVaccineSelector'");
    vaccineLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showVaccineSelector();
      }
    });
    // Same pattern as the label above: a second view that routes to vaccineDateClicked besides
    // txtVacDate, with only a private copy kept for unbind.
    view = Utils.findRequiredView(source, R.id.rowVacEdt_btnVacDate, "method 'vaccineDateClicked'");
    vacDateLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.vaccineDateClicked();
      }
    });
  }

  /**
   * May run only once; a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    FragmentProfileVaccineEdt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting this.target to null before clearing anything means a repeated call fails at the
    // check above instead of touching fields that are already null.
    this.target = null;

    // All 27 view fields set by the constructor are nulled, so the fragment does not keep the old
    // view tree alive after its view is gone.
    target.vaccineName = null;
    target.lyOthers = null;
    target.vaccineOthers = null;
    target.lyBrand = null;
    target.vaccineBrand = null;
    target.txtCountryVacc = null;
    target.txtVacDate = null;
    target.warningVacName = null;
    target.warningVacDate = null;
    target.btnCancel = null;
    target.btnDelete = null;
    target.btnSave = null;
    target.counter = null;
    target.listVacDate = null;
    target.btnAddVacDate = null;
    target.lyFullyVac = null;
    target.switchFullyVac = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.leftArrow = null;
    target.rightArrow = null;
    target.txtTitle1 = null;
    target.txtTitle2 = null;
    target.txtTitle3 = null;
    target.txtTitle4 = null;
    target.txtVacDateTitle = null;
    target.txtTitle6 = null;

    // Removing each listener releases the target captured by its anonymous class. None of these
    // saved views can be null here, because the constructor either assigned all twelve or threw
    // before returning.
    vaccineNameView.setOnClickListener(null);
    vaccineNameView = null;
    vaccineBrandView.setOnClickListener(null);
    vaccineBrandView = null;
    countryVaccView.setOnClickListener(null);
    countryVaccView = null;
    vacDateView.setOnClickListener(null);
    vacDateView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnAddVacDateView.setOnClickListener(null);
    btnAddVacDateView = null;
    leftArrowView.setOnClickListener(null);
    leftArrowView = null;
    rightArrowView.setOnClickListener(null);
    rightArrowView = null;
    vaccineLabelView.setOnClickListener(null);
    vaccineLabelView = null;
    vacDateLabelView.setOnClickListener(null);
    vacDateLabelView = null;
  }
}
