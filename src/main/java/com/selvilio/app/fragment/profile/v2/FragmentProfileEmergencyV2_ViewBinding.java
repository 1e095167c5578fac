/*
 * Connects the emergency list fragment's fields to views in its inflated layout and sends
 * add-button clicks to addProfileEmergency. The constructor fills btnAdd, list and emptyEmergency
 * and fails if a required view is missing. unbind reverses this once, nulling the fields and the
 * click listener; a second call throws.
 */
package com.selvilio.app.fragment.profile.v2;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;

public class FragmentProfileEmergencyV2_ViewBinding implements Unbinder {
  private FragmentProfileEmergencyV2 target;

  /**
   * Kept only so unbind can remove the click listener from the add button.
   */
  private View btnAddView;

  public FragmentProfileEmergencyV2_ViewBinding(final FragmentProfileEmergencyV2 target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.frgProfileNew_btnAdd, "field 'btnAdd' and method 'addProfileEmergency'");
    target.btnAdd = Utils.castView(view, R.id.frgProfileNew_btnAdd, "field 'btnAdd'", Button.class);
    btnAddView = view;
    // A debounced listener: a rapid repeat tap is dropped, so the add dialog opens once per tap
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addProfileEmergency();
      }
    });
    target.list = Utils.findRequiredViewAsType(source, R.id.frgProfileNew_recyclerView, "field 'list'", ListView.class);
    target.emptyEmergency = Utils.findRequiredViewAsType(source, R.id.frgProfileNew_txtEmptyDesc, "field 'emptyEmergency'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentProfileEmergencyV2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAdd = null;
    target.list = null;
    target.emptyEmergency = null;

    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
