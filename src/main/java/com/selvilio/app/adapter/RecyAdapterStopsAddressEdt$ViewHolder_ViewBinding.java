/*
 * Binds the stop row's address field, delete icon and drag handle from the inflated row view into
 * the holder's fields, and clears them again on unbind. findRequiredViewAsType throws if an id is
 * missing from the layout. A second unbind throws IllegalStateException because target is already
 * null.
 */
package com.selvilio.app.adapter;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvilio.app.R;

public class RecyAdapterStopsAddressEdt$ViewHolder_ViewBinding implements Unbinder {
  private RecyAdapterStopsAddressEdt.ViewHolder target;

  public RecyAdapterStopsAddressEdt$ViewHolder_ViewBinding(
      RecyAdapterStopsAddressEdt.ViewHolder target, View source) {
    this.target = target;

    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edtAddress, "field 'edtAddress'", AutoCompleteTextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.ic_delete, "field 'btnDelete'", ImageView.class);
    target.dragHandle = Utils.findRequiredViewAsType(source, R.id.ic_drag, "field 'dragHandle'", ImageView.class);
  }

  @Override
  public void unbind() {
    RecyAdapterStopsAddressEdt.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtAddress = null;
    target.btnDelete = null;
    target.dragHandle = null;
  }
}
