/*
 * Wires RecyAdapterPicker.ViewHolder fields to their views by id through ButterKnife, failing at
 * bind time if a required view is missing or has the wrong type. unbind nulls those fields and
 * drops the target.
 */
package com.selvilio.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvilio.app.R;

public class RecyAdapterPicker$ViewHolder_ViewBinding implements Unbinder {
  private RecyAdapterPicker.ViewHolder target;

  public RecyAdapterPicker$ViewHolder_ViewBinding(RecyAdapterPicker.ViewHolder target, View source) {
    this.target = target;

    target.lyParent = Utils.findRequiredViewAsType(source, R.id.lyParent, "field 'lyParent'", RelativeLayout.class);
    target.flagIcon = Utils.findRequiredViewAsType(source, R.id.flagIcon, "field 'flagIcon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
  }

  @Override
  public void unbind() {
    RecyAdapterPicker.ViewHolder target = this.target;
    // A second unbind throws, since the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyParent = null;
    target.flagIcon = null;
    target.name = null;
    target.code = null;
  }
}
