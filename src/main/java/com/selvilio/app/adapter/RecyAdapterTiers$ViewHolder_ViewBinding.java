/*
 * Binds the tier row's title and its silver, gold and platinum range labels from the inflated view
 * into the holder, and clears them on unbind. A missing id makes findRequiredViewAsType throw
 * during construction. Calling unbind twice throws IllegalStateException because the target was
 * already cleared.
 */
package com.selvilio.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvilio.app.R;

public class RecyAdapterTiers$ViewHolder_ViewBinding implements Unbinder {
  private RecyAdapterTiers.ViewHolder target;

  public RecyAdapterTiers$ViewHolder_ViewBinding(RecyAdapterTiers.ViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.silverRange = Utils.findRequiredViewAsType(source, R.id.silverRange, "field 'silverRange'", TextView.class);
    target.goldRange = Utils.findRequiredViewAsType(source, R.id.goldRange, "field 'goldRange'", TextView.class);
    target.platinumRange = Utils.findRequiredViewAsType(source, R.id.platinumRange, "field 'platinumRange'", TextView.class);
  }

  @Override
  public void unbind() {
    RecyAdapterTiers.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.silverRange = null;
    target.goldRange = null;
    target.platinumRange = null;
  }
}
