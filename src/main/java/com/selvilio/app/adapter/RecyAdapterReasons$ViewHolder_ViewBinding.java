/*
 * Binds the ViewHolder's checkbox field of RecyAdapterReasons to its view by id through
 * ButterKnife, and unbind nulls it again.
 */
package com.selvilio.app.adapter;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvilio.app.R;

public class RecyAdapterReasons$ViewHolder_ViewBinding implements Unbinder {
  private RecyAdapterReasons.ViewHolder target;

  public RecyAdapterReasons$ViewHolder_ViewBinding(RecyAdapterReasons.ViewHolder target,
      View source) {
    this.target = target;

    target.option = Utils.findRequiredViewAsType(source, R.id.option, "field 'option'", CheckBox.class);
  }

  @Override
  public void unbind() {
    RecyAdapterReasons.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.option = null;
  }
}
