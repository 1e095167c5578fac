/*
 * Binds the insurance list fragment to its layout: the add button gets a field and a debounced
 * listener that calls btnAddInsuranceClicked, the list and empty text are bound as fields, and
 * unbind clears all three fields and the listener, only once.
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

public class FragmentProfileInsurance_ViewBinding implements Unbinder {
  private FragmentProfileInsurance target;

  private View viewBtnAdd;

  public FragmentProfileInsurance_ViewBinding(final FragmentProfileInsurance target, View source) {
    this.target = target;

    View view;
    // A missing add button, or a view at that id that is not a Button, throws at bind time, before
    // the list and empty text are bound.
    view = Utils.findRequiredView(source, R.id.frgProfileNew_btnAdd, "field 'btnAdd' and method 'btnAddInsuranceClicked'");
    target.btnAdd = Utils.castView(view, R.id.frgProfileNew_btnAdd, "field 'btnAdd'", Button.class);
    viewBtnAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnAddInsuranceClicked();
      }
    });
    target.layInsurance = Utils.findRequiredViewAsType(source, R.id.frgProfileNew_recyclerView, "field 'layInsurance'", ListView.class);
    target.txtEmpty = Utils.findRequiredViewAsType(source, R.id.frgProfileNew_txtEmptyDesc, "field 'txtEmpty'", TextView.class);
  }

  /**
   * Throws IllegalStateException if called a second time, since target is nulled on the first
   * call.
   */
  @Override
  public void unbind() {
    FragmentProfileInsurance target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAdd = null;
    target.layInsurance = null;
    target.txtEmpty = null;

    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
  }
}
