/*
 * Connects FragmentProfileLuggage to its layout: the add button is stored and a debounced click
 * calls addLuggage, while the list view and empty-state text are stored as fields. unbind clears
 * the fields, removes the button's listener and throws if called twice.
 */
package com.selvilio.app.fragment.profile;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;

public class FragmentProfileLuggage_ViewBinding implements Unbinder {
  private FragmentProfileLuggage target;

  private View btnAddView;

  public FragmentProfileLuggage_ViewBinding(final FragmentProfileLuggage target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.frgProfileNew_btnAdd, "field 'btnAdd' and method 'addLuggage'");
    target.btnAdd = Utils.castView(view, R.id.frgProfileNew_btnAdd, "field 'btnAdd'", Button.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addLuggage();
      }
    });
    // Throws during binding if this id is missing or its view is not a ListView.
    target.listViewLuggage = Utils.findRequiredViewAsType(source, R.id.frgProfileNew_recyclerView, "field 'listViewLuggage'", ListView.class);
    target.txtEmpty = Utils.findRequiredViewAsType(source, R.id.frgProfileNew_txtEmptyDesc, "field 'txtEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentProfileLuggage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAdd = null;
    target.listViewLuggage = null;
    target.txtEmpty = null;

    // Removing the listener drops its capture of the fragment from the button.
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
