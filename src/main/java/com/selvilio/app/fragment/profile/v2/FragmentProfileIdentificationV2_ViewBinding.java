/*
 * Links FragmentProfileIdentificationV2's list, empty-text and add-button fields to views found by
 * id in a source view, and sends add-button clicks to addProfileIdentification. unbind clears the
 * fields and removes that click listener.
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

public class FragmentProfileIdentificationV2_ViewBinding implements Unbinder {
  private FragmentProfileIdentificationV2 target;

  private View btnAddView;

  public FragmentProfileIdentificationV2_ViewBinding(
      final FragmentProfileIdentificationV2 target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if its id is missing or the view has the wrong type, and the
    // description string names the field in that error.
    target.list = Utils.findRequiredViewAsType(source, R.id.frgProfileNew_recyclerView, "field 'list'", ListView.class);
    target.emptyIdentification = Utils.findRequiredViewAsType(source, R.id.frgProfileNew_txtEmptyDesc, "field 'emptyIdentification'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frgProfileNew_btnAdd, "field 'btnAdd' and method 'addProfileIdentification'");
    target.btnAdd = Utils.castView(view, R.id.frgProfileNew_btnAdd, "field 'btnAdd'", Button.class);
    btnAddView = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so one tap opens one add screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addProfileIdentification();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentProfileIdentificationV2 target = this.target;
    // A second unbind call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.emptyIdentification = null;
    target.btnAdd = null;

    // The listener is removed so the button no longer references the fragment.
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
