/*
 * Links FragmentProfileHealthV2's button, list and empty-text fields to views found by id in a
 * source view, and sends add-button clicks to addHealthCert. unbind reverses both the field
 * assignments and the click listener.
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

public class FragmentProfileHealthV2_ViewBinding implements Unbinder {
  private FragmentProfileHealthV2 target;

  private View btnAddView;

  public FragmentProfileHealthV2_ViewBinding(final FragmentProfileHealthV2 target, View source) {
    this.target = target;

    View view;
    // The required lookup fails if the id is missing from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.frgProfileNew_btnAdd, "field 'btnAdd' and method 'addHealthCert'");
    target.btnAdd = Utils.castView(view, R.id.frgProfileNew_btnAdd, "field 'btnAdd'", Button.class);
    btnAddView = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so one tap opens one add screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addHealthCert();
      }
    });
    target.list = Utils.findRequiredViewAsType(source, R.id.frgProfileNew_recyclerView, "field 'list'", ListView.class);
    target.emptyHealthCert = Utils.findRequiredViewAsType(source, R.id.frgProfileNew_txtEmptyDesc, "field 'emptyHealthCert'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentProfileHealthV2 target = this.target;
    // A second unbind call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAdd = null;
    target.list = null;
    target.emptyHealthCert = null;

    // The listener is removed so the button no longer holds a reference to the fragment.
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
