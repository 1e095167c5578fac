/*
 * Binds every view field of a ListAdapterHomeTripList.ViewHolder to a view found under a row's
 * root view, and clears those fields again on unbind. ButterKnife.bind, called from the ViewHolder
 * constructor, locates and runs this class for the holder. Each lookup goes through
 * Utils.findRequiredViewAsType, or findRequiredView for the plain View field, so a missing id or
 * wrong view type fails at bind time with the quoted field name in the message. The holder is kept
 * until unbind, which may run only once.
 */
package com.selvilio.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.selvilio.app.R;

public class ListAdapterHomeTripList$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it stays set until unbind, and null here marks the bindings as already
   * cleared.
   */
  private ListAdapterHomeTripList.ViewHolder target;

  /**
   * source is the inflated row root; every id below must exist beneath it, or construction throws
   * before the holder is used.
   */
  public ListAdapterHomeTripList$ViewHolder_ViewBinding(ListAdapterHomeTripList.ViewHolder target, View source) {
    this.target = target;

    // The quoted text names the holder field, so an error message points at the field whose view
    // was missing or of the wrong class.
    target.btnCloseNextEvent = Utils.findRequiredViewAsType(source, R.id.rowHomeTrip_btnCloseDesc, "field 'btnCloseNextEvent'", ImageView.class);
    target.ivTripIcon = Utils.findRequiredViewAsType(source, R.id.rowHomeTrip_iv, "field 'ivTripIcon'", ImageView.class);
    target.ivTripIconEmpty = Utils.findRequiredViewAsType(source, R.id.rowHomeTrip_ivEmpty, "field 'ivTripIconEmpty'", ImageView.class);
    target.ivTripIconFlag = Utils.findRequiredViewAsType(source, R.id.rowHomeTrip_ivFlag, "field 'ivTripIconFlag'", ImageView.class);
    target.ivTripIconFlagSpecial = Utils.findRequiredViewAsType(source, R.id.rowHomeTrip_ivFlag_special, "field 'ivTripIconFlagSpecial'", ImageView.class);
    // foregroundView is declared as a plain View, so it is looked up without a class check, unlike
    // the typed fields around it.
    target.foregroundView = Utils.findRequiredView(source, R.id.rowHomeTrip_foregroundView, "field 'foregroundView'");
    target.ivRedArrow = Utils.findRequiredViewAsType(source, R.id.rowHomeTrip_ivArrow, "field 'ivRedArrow'", ImageView.class);
    target.pinButton = Utils.findRequiredViewAsType(source, R.id.rowHomeTrip_pinButton, "field 'pinButton'", ImageView.class);
    target.shareButton = Utils.findRequiredViewAsType(source, R.id.rowHomeTrip_shareButton, "field 'shareButton'", ImageView.class);
    target.lblTripDate = Utils.findRequiredViewAsType(source, R.id.rowHomeTrip_lblTripDate, "field 'lblTripDate'", TextView.class);
    target.lblTripNextEvent = Utils.findRequiredViewAsType(source, R.id.rowHomeTrip_lblTripDesc, "field 'lblTripNextEvent'", TextView.class);
    target.lblTripTitle = Utils.findRequiredViewAsType(source, R.id.rowHomeTrip_lblTripTitle, "field 'lblTripTitle'", TextView.class);
    target.lyNextEvent = Utils.findRequiredViewAsType(source, R.id.rowHomeTrip_lyNotif, "field 'lyNextEvent'", LinearLayout.class);
    target.lyParent = Utils.findRequiredViewAsType(source, R.id.rowHomeTrip_lyParent, "field 'lyParent'", ConstraintLayout.class);
    target.lyParents = Utils.findRequiredViewAsType(source, R.id.rowHomeTrip_lyParents, "field 'lyParents'", ConstraintLayout.class);
    target.lyAction = Utils.findRequiredViewAsType(source, R.id.rowHomeTrip_lyAction, "field 'lyAction'", LinearLayout.class);
    target.btnCloseAction = Utils.findRequiredViewAsType(source, R.id.rowHomeTrip_btnCloseAction, "field 'btnCloseAction'", ImageView.class);
    target.btnTripDetail = Utils.findRequiredViewAsType(source, R.id.rowHomeTrip_btnDetails, "field 'btnTripDetail'", RelativeLayout.class);
    target.btnTripCombine = Utils.findRequiredViewAsType(source, R.id.rowHomeTrip_btnCombine, "field 'btnTripCombine'", RelativeLayout.class);
    target.btnTripDelete = Utils.findRequiredViewAsType(source, R.id.rowHomeTrip_btnDelete, "field 'btnTripDelete'", RelativeLayout.class);
    target.btnTripShare = Utils.findRequiredViewAsType(source, R.id.rowHomeTrip_btnShare, "field 'btnTripShare'", RelativeLayout.class);
    // The swipe container is cast to the library's SwipeLayout, which the adapter opens, closes
    // and attaches listeners to.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.rowHomeTrip_swLayout, "field 'swipeLayout'", SwipeLayout.class);
    target.txtCombine = Utils.findRequiredViewAsType(source, R.id.txtCombine, "field 'txtCombine'", TextView.class);
    target.txtShare = Utils.findRequiredViewAsType(source, R.id.txtShare, "field 'txtShare'", TextView.class);
    target.txtDelete = Utils.findRequiredViewAsType(source, R.id.txtDelete, "field 'txtDelete'", TextView.class);
  }

  /**
   * Drops every reference the holder keeps to the row's views.
   */
  @Override
  public void unbind() {
    ListAdapterHomeTripList.ViewHolder target = this.target;
    // A second call throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked cleared before the fields are nulled, so even a partly finished unbind
    // still blocks a repeat call.
    this.target = null;

    // Each field set in the constructor is reset here, and the holder keeps no view references
    // afterwards.
    target.btnCloseNextEvent = null;
    target.ivTripIcon = null;
    target.ivTripIconEmpty = null;
    target.ivTripIconFlag = null;
    target.ivTripIconFlagSpecial = null;
    target.foregroundView = null;
    target.ivRedArrow = null;
    target.pinButton = null;
    target.shareButton = null;
    target.lblTripDate = null;
    target.lblTripNextEvent = null;
    target.lblTripTitle = null;
    target.lyNextEvent = null;
    target.lyParent = null;
    target.lyParents = null;
    target.lyAction = null;
    target.btnCloseAction = null;
    target.btnTripDetail = null;
    target.btnTripCombine = null;
    target.btnTripDelete = null;
    target.btnTripShare = null;
    target.swipeLayout = null;
    target.txtCombine = null;
    target.txtShare = null;
    target.txtDelete = null;
  }
}
