/*
 * Connects FragmentProfileRewardV2's view fields and its add-button click handler to views found
 * in the inflated layout, and clears them again when unbind is called.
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

public class FragmentProfileRewardV2_ViewBinding implements Unbinder {
  private FragmentProfileRewardV2 target;

  private View viewBtnAdd;

  public FragmentProfileRewardV2_ViewBinding(final FragmentProfileRewardV2 target, View source) {
    this.target = target;

    View view;
    // Every lookup is required, so a layout that lacks any of these ids fails during binding with
    // a message naming the field.
    view = Utils.findRequiredView(source, R.id.frgProfileNew_btnAdd, "field 'btnAdd' and method 'btnAddProfileRewardClicked'");
    target.btnAdd = Utils.castView(view, R.id.frgProfileNew_btnAdd, "field 'btnAdd'", Button.class);
    viewBtnAdd = view;
    // The debouncing listener ignores taps repeated in quick succession before it calls the
    // fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAddProfileRewardClicked();
      }
    });
    target.txtEmptyDesc = Utils.findRequiredViewAsType(source, R.id.frgProfileNew_txtEmptyDesc, "field 'txtEmptyDesc'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.frgProfileNew_recyclerView, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    FragmentProfileRewardV2 target = this.target;
    // A second unbind throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAdd = null;
    target.txtEmptyDesc = null;
    target.listView = null;

    // Removing the listener drops the button's reference back to the fragment.
    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
  }
}
