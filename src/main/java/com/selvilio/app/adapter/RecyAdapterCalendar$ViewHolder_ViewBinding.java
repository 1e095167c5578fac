/*
 * Binds the single radio button of a calendar option row to the holder and clears it again on
 * unbind. After unbind the target is null, so a second call throws IllegalStateException.
 */
package com.selvilio.app.adapter;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvilio.app.R;

public class RecyAdapterCalendar$ViewHolder_ViewBinding implements Unbinder {
  private RecyAdapterCalendar.ViewHolder target;

  public RecyAdapterCalendar$ViewHolder_ViewBinding(RecyAdapterCalendar.ViewHolder target,
      View source) {
    this.target = target;

    // The lookup fails with an exception if the layout has no such id or the view is not a
    // RadioButton.
    target.option = Utils.findRequiredViewAsType(source, R.id.option, "field 'option'", RadioButton.class);
  }

  @Override
  public void unbind() {
    RecyAdapterCalendar.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.option = null;
  }
}
