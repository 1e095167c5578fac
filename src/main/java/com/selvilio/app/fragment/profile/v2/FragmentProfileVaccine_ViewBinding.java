/*
 * Binds the vaccine list fragment to its layout. The constructor finds four required views, stores
 * them in the fragment's fields, and makes the add button call addVaccine through a debounced
 * click listener. unbind may run only once; it clears those fields and removes that listener.
 */
package com.selvilio.app.fragment.profile.v2;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;

public class FragmentProfileVaccine_ViewBinding implements Unbinder {
  private FragmentProfileVaccine target;

  private View btnAddView;

  public FragmentProfileVaccine_ViewBinding(final FragmentProfileVaccine target, View source) {
    this.target = target;

    View view;
    // The add button is kept in btnAddView as well as in the fragment field, so unbind can still
    // detach its listener after nulling the fragment's copy.
    view = Utils.findRequiredView(source, R.id.frgProfileNew_btnAdd, "field 'btnAdd' and method 'addVaccine'");
    target.btnAdd = Utils.castView(view, R.id.frgProfileNew_btnAdd, "field 'btnAdd'", Button.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addVaccine();
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.visa_banner, "field 'banner'", RelativeLayout.class);
    // Despite the recyclerView wording of the id, the view is cast to ListView, so the layout
    // element must be a ListView or castView throws.
    target.list = Utils.findRequiredViewAsType(source, R.id.frgProfileNew_recyclerView, "field 'list'", ListView.class);
    target.emptyVaccine = Utils.findRequiredViewAsType(source, R.id.frgProfileNew_txtEmptyDesc, "field 'emptyVaccine'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentProfileVaccine target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind call fail at the check above.
    this.target = null;

    target.btnAdd = null;
    target.banner = null;
    target.list = null;
    target.emptyVaccine = null;

    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
