/*
 * Connects a ViewHolderDropDown's six view fields to the views inside one dropdown row, and clears
 * them again. The constructor looks up each id in source, checks the view's type and stores it in
 * the holder. unbind nulls those same fields and may run only once per binding.
 */
package com.selvilio.app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvilio.app.R;

public class SpinnerAdapterPreTravelDocument$ViewHolderDropDown_ViewBinding implements Unbinder {
  private SpinnerAdapterPreTravelDocument.ViewHolderDropDown target;

  public SpinnerAdapterPreTravelDocument$ViewHolderDropDown_ViewBinding(
      SpinnerAdapterPreTravelDocument.ViewHolderDropDown target, View source) {
    // The holder is kept so that unbind can later reach the same fields it filled here.
    this.target = target;

    target.containerView = Utils.findRequiredViewAsType(source, R.id.dropdown_view_travel_doc_container, "field 'containerView'", LinearLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.dropdown_view_travel_doc_root, "field 'rootView'", LinearLayout.class);
    target.passportNumber = Utils.findRequiredViewAsType(source, R.id.rowSpnTravelDoc_passportNumber, "field 'passportNumber'", TextView.class);
    target.passportDetail = Utils.findRequiredViewAsType(source, R.id.rowSpnTravelDoc_passportDetail, "field 'passportDetail'", TextView.class);
    target.manualInputText = Utils.findRequiredViewAsType(source, R.id.rowTravelDoc_manual_input, "field 'manualInputText'", TextView.class);
    target.bottomArrowLayout = Utils.findRequiredViewAsType(source, R.id.up_arrow_icon, "field 'bottomArrowLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SpinnerAdapterPreTravelDocument.ViewHolderDropDown target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing. target is
    // nulled before the fields so this binding cannot be used again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerView = null;
    target.rootView = null;
    target.passportNumber = null;
    target.passportDetail = null;
    target.manualInputText = null;
    target.bottomArrowLayout = null;
  }
}
