/*
 * Connects the layout's list, empty-state text and add button to FragmentProfilePassportV2's
 * fields and wires the button's click to addProfilePassport. unbind reverses this by clearing the
 * fields and the click listener.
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

public class FragmentProfilePassportV2_ViewBinding implements Unbinder {
  private FragmentProfilePassportV2 target;

  private View btnAddView;

  public FragmentProfilePassportV2_ViewBinding(final FragmentProfilePassportV2 target1, View source) {
    target = target1;

    View view;
    target.list = Utils.findRequiredViewAsType(source, R.id.frgProfileNew_recyclerView, "field 'list'", ListView.class);
    target.emptyPassport = Utils.findRequiredViewAsType(source, R.id.frgProfileNew_txtEmptyDesc, "field 'emptyPassport'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frgProfileNew_btnAdd, "field 'btnAdd' and method 'addProfilePassport'");
    target.btnAdd = Utils.castView(view, R.id.frgProfileNew_btnAdd, "field 'btnAdd'", Button.class);
    btnAddView = view;
    // A debouncing listener drops rapid repeated taps, so one click opens one add flow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target1.addProfilePassport();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentProfilePassportV2 target1 = target;
    // A second unbind call throws, because target is cleared to null on the first call.
    if (target1 == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    target1.list = null;
    target1.emptyPassport = null;
    target1.btnAdd = null;

    // The listener is removed so the button view no longer holds a reference to the fragment.
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
