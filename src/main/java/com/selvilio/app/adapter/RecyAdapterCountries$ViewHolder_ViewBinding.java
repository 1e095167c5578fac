/*
 * Binds the flag image and the name text of a country row to the holder, and unbind nulls both
 * again. The holder reference is dropped on unbind, so the method works once and a repeat call
 * throws IllegalStateException.
 */
package com.selvilio.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvilio.app.R;

public class RecyAdapterCountries$ViewHolder_ViewBinding implements Unbinder {
  private RecyAdapterCountries.ViewHolder target;

  public RecyAdapterCountries$ViewHolder_ViewBinding(RecyAdapterCountries.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception if the view is missing or has another type.
    target.flagIcon = Utils.findRequiredViewAsType(source, R.id.flagIcon, "field 'flagIcon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    RecyAdapterCountries.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flagIcon = null;
    target.name = null;
  }
}
