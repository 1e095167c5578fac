/*
 * Connects FragmentProfileLuggageEdt to its inflated layout: the constructor looks up each view by
 * id in source, stores it in the fragment's fields and attaches debounced click listeners, and
 * unbind later clears all of it. Eight edit fields, three footer buttons, the pager widgets and
 * eight titles become fields. The buttons call the cancel, delete and save methods, while eight
 * label rows have no field and all route to clickIdView. A missing id or a view of the wrong type
 * makes the constructor throw, so layout and fragment must agree.
 */
package com.selvilio.app.fragment.profile;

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

public class FragmentProfileLuggageEdt_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to reject a second call.
   */
  private FragmentProfileLuggageEdt target;

  /**
   * Kept only so unbind can detach the click listeners; none of the label views is exposed on the
   * fragment.
   */
  private View btnCancelView;
  private View btnDeleteView;
  private View btnSaveView;
  private View lblBrandView;
  private View lblModelView;
  private View lblColorView;
  private View lblCapacityView;
  private View lblSizeView;
  private View lblWheelsView;
  private View btnSpecialTagView;
  private View lblLockCodeView;

  public FragmentProfileLuggageEdt_ViewBinding(final FragmentProfileLuggageEdt target,
      View source) {
    this.target = target;

    // Temporary reused for each view that needs both a field and a listener, or a listener only.
    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent from source or the
    // view is not an EditText; the quoted text names the field in that message.
    target.brandEdt = Utils.findRequiredViewAsType(source, R.id.rowLuggageEdt_brand, "field 'brandEdt'", EditText.class);
    target.modelEdt = Utils.findRequiredViewAsType(source, R.id.rowLuggageEdt_model, "field 'modelEdt'", EditText.class);
    target.colorEdt = Utils.findRequiredViewAsType(source, R.id.rowLuggageEdt_color, "field 'colorEdt'", EditText.class);
    target.capacityEdt = Utils.findRequiredViewAsType(source, R.id.rowLuggageEdt_capacity, "field 'capacityEdt'", EditText.class);
    target.sizeEdt = Utils.findRequiredViewAsType(source, R.id.rowLuggageEdt_size, "field 'sizeEdt'", EditText.class);
    target.wheelsEdt = Utils.findRequiredViewAsType(source, R.id.rowLuggageEdt_wheels, "field 'wheelsEdt'", EditText.class);
    target.specialTagEdt = Utils.findRequiredViewAsType(source, R.id.rowLuggageEdt_specialTag, "field 'specialTagEdt'", EditText.class);
    target.lockCodeEdt = Utils.findRequiredViewAsType(source, R.id.rowLuggageEdt_lockCode, "field 'lockCodeEdt'", EditText.class);
    // The view is fetched untyped first so the same reference can be cast into the field and also
    // given a listener.
    view = Utils.findRequiredView(source, R.id.rowFooterListview_btnCancel, "field 'btnCancel' and method 'cancelBtnClicked'");
    // castView uses the id and description only to build the error message if the view is not a
    // Button.
    target.btnCancel = Utils.castView(view, R.id.rowFooterListview_btnCancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    // The debouncing listener drops a click that arrives before the previous debounced click has
    // been released on the next frame, so a quick double tap on Cancel calls cancelBtnClicked
    // once. The gate is shared by all such listeners, so tapping Save right after Delete is also
    // ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rowFooterListview_btnDelete, "field 'btnDelete' and method 'btnDeleteLuggageClicked'");
    target.btnDelete = Utils.castView(view, R.id.rowFooterListview_btnDelete, "field 'btnDelete'", Button.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDeleteLuggageClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rowFooterListview_btnSave, "field 'btnSave' and method 'btnSaveLuggageClicked'");
    target.btnSave = Utils.castView(view, R.id.rowFooterListview_btnSave, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSaveLuggageClicked();
      }
    });
    // Pager, tabs, arrows, counter and titles are only stored; no listener is attached to them
    // here.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.bannerPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.leftArrow = Utils.findRequiredViewAsType(source, R.id.leftArrow, "field 'leftArrow'", ImageView.class);
    target.rightArrow = Utils.findRequiredViewAsType(source, R.id.rightArrow, "field 'rightArrow'", ImageView.class);
    target.counter = Utils.findRequiredViewAsType(source, R.id.counter, "field 'counter'", TextView.class);
    target.txtTitle1 = Utils.findRequiredViewAsType(source, R.id.txtTitle1, "field 'txtTitle1'", TextView.class);
    target.txtTitle2 = Utils.findRequiredViewAsType(source, R.id.txtTitle2, "field 'txtTitle2'", TextView.class);
    target.txtTitle3 = Utils.findRequiredViewAsType(source, R.id.txtTitle3, "field 'txtTitle3'", TextView.class);
    target.txtTitle4 = Utils.findRequiredViewAsType(source, R.id.txtTitle4, "field 'txtTitle4'", TextView.class);
    target.txtTitle5 = Utils.findRequiredViewAsType(source, R.id.txtTitle5, "field 'txtTitle5'", TextView.class);
    target.txtTitle6 = Utils.findRequiredViewAsType(source, R.id.txtTitle6, "field 'txtTitle6'", TextView.class);
    target.txtTitle7 = Utils.findRequiredViewAsType(source, R.id.txtTitle7, "field 'txtTitle7'", TextView.class);
    target.txtTitle8 = Utils.findRequiredViewAsType(source, R.id.txtTitle8, "field 'txtTitle8'", TextView.class);
    // Label rows get a listener but no fragment field. The clicked view is cast to ViewGroup
    // before clickIdView is called, which throws if the row is not a ViewGroup; since eight rows
    // share the method, that view is the only thing telling them apart.
    view = Utils.findRequiredView(source, R.id.rowLuggageEdt_lblBrand, "method 'clickIdView'");
    lblBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIdView(Utils.castParam(p0, "doClick", 0, "clickIdView", 0, ViewGroup.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rowLuggageEdt_lblModel, "method 'clickIdView'");
    lblModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIdView(Utils.castParam(p0, "doClick", 0, "clickIdView", 0, ViewGroup.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rowLuggageEdt_lblColor, "method 'clickIdView'");
    lblColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIdView(Utils.castParam(p0, "doClick", 0, "clickIdView", 0, ViewGroup.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rowLuggageEdt_lblCapacity, "method 'clickIdView'");
    lblCapacityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIdView(Utils.castParam(p0, "doClick", 0, "clickIdView", 0, ViewGroup.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rowLuggageEdt_lblSize, "method 'clickIdView'");
    lblSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIdView(Utils.castParam(p0, "doClick", 0, "clickIdView", 0, ViewGroup.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rowLuggageEdt_lblWheels, "method 'clickIdView'");
    lblWheelsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIdView(Utils.castParam(p0, "doClick", 0, "clickIdView", 0, ViewGroup.class));
      }
    });
    // Bound the same way as the label rows, so this view must also be a ViewGroup.
    view = Utils.findRequiredView(source, R.id.rowLuggageEdt_btnSpecialTag, "method 'clickIdView'");
    btnSpecialTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIdView(Utils.castParam(p0, "doClick", 0, "clickIdView", 0, ViewGroup.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rowLuggageEdt_lblLockCode, "method 'clickIdView'");
    lblLockCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIdView(Utils.castParam(p0, "doClick", 0, "clickIdView", 0, ViewGroup.class));
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the field be cleared before the fragment's fields are reset; a second
    // call finds it null and throws.
    FragmentProfileLuggageEdt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields stops it holding views from a layout that is being torn
    // down.
    target.brandEdt = null;
    target.modelEdt = null;
    target.colorEdt = null;
    target.capacityEdt = null;
    target.sizeEdt = null;
    target.wheelsEdt = null;
    target.specialTagEdt = null;
    target.lockCodeEdt = null;
    target.btnCancel = null;
    target.btnDelete = null;
    target.btnSave = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.leftArrow = null;
    target.rightArrow = null;
    target.counter = null;
    target.txtTitle1 = null;
    target.txtTitle2 = null;
    target.txtTitle3 = null;
    target.txtTitle4 = null;
    target.txtTitle5 = null;
    target.txtTitle6 = null;
    target.txtTitle7 = null;
    target.txtTitle8 = null;

    // Each listener captures the fragment, so removing it breaks the link from the view tree back
    // to the fragment; the stored views are then dropped too.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    lblBrandView.setOnClickListener(null);
    lblBrandView = null;
    lblModelView.setOnClickListener(null);
    lblModelView = null;
    lblColorView.setOnClickListener(null);
    lblColorView = null;
    lblCapacityView.setOnClickListener(null);
    lblCapacityView = null;
    lblSizeView.setOnClickListener(null);
    lblSizeView = null;
    lblWheelsView.setOnClickListener(null);
    lblWheelsView = null;
    btnSpecialTagView.setOnClickListener(null);
    btnSpecialTagView = null;
    lblLockCodeView.setOnClickListener(null);
    lblLockCodeView = null;
  }
}
