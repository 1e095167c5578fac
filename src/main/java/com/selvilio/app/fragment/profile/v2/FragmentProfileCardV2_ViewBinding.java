/*
 * Connects FragmentProfileCardV2 to its inflated layout. The constructor looks up the add button,
 * the empty-text view and the list by id, stores them in the fragment's fields and routes
 * add-button clicks to btnAddProfileVisaClicked; unbind clears all of them.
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

public class FragmentProfileCardV2_ViewBinding implements Unbinder {
  private FragmentProfileCardV2 target;

  private View btnAddView;

  public FragmentProfileCardV2_ViewBinding(final FragmentProfileCardV2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.frgProfileNew_btnAdd, "field 'btnAdd' and method 'btnAddProfileVisaClicked'");
    target.btnAdd = Utils.castView(view, R.id.frgProfileNew_btnAdd, "field 'btnAdd'", Button.class);
    btnAddView = view;
    // DebouncingOnClickListener drops a rapid repeat click, so a double tap starts only one add
    // flow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAddProfileVisaClicked();
      }
    });
    target.txtEmptyDesc = Utils.findRequiredViewAsType(source, R.id.frgProfileNew_txtEmptyDesc, "field 'txtEmptyDesc'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.frgProfileNew_recyclerView, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    FragmentProfileCardV2 target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAdd = null;
    target.txtEmptyDesc = null;
    target.listView = null;

    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
