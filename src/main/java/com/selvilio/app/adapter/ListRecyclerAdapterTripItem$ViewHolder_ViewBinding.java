/*
 * Looks up each child view of a trip list row by resource id and stores it in the matching field
 * of a ListRecyclerAdapterTripItem.ViewHolder, then lets those references be dropped later. The
 * constructor does every lookup once, against the row view it is given, and keeps the holder in a
 * single field. unbind() uses that field as a one-shot flag: the first call clears it and nulls
 * every view field, and any later call throws. The constructor and unbind() must list the same
 * fields, so a view added to one belongs in the other.
 */
package com.selvilio.app.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvilio.app.R;

public class ListRecyclerAdapterTripItem$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(), which sets it to null to mark the
   * bindings as cleared.
   */
  private ListRecyclerAdapterTripItem.ViewHolder target;

  /**
   * source is the inflated row, and every id below is searched for within it, so the row's layout
   * must contain all of these ids.
   */
  public ListRecyclerAdapterTripItem$ViewHolder_ViewBinding(ListRecyclerAdapterTripItem.ViewHolder target,
      View source) {
    this.target = target;

    // Butterknife's required lookup fails with an exception that carries the quoted field
    // description when the id is missing, so a layout without one of these views fails here rather
    // than leaving a null field.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.lyParent = Utils.findRequiredViewAsType(source, R.id.rowTripIten_lyParent, "field 'lyParent'", RelativeLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.rowTripIten_iv, "field 'ivIcon'", ImageView.class);
    target.lblDate = Utils.findRequiredViewAsType(source, R.id.rowTripIten_lblTripDate, "field 'lblDate'", TextView.class);
    target.lblTitle = Utils.findRequiredViewAsType(source, R.id.rowTripIten_lblTripTitle, "field 'lblTitle'", TextView.class);
    target.btnCalSync = Utils.findRequiredViewAsType(source, R.id.rowTripIten_btnSync, "field 'btnCalSync'", ImageView.class);
    target.btnMaps = Utils.findRequiredViewAsType(source, R.id.rowTripIten_btnMaps, "field 'btnMaps'", ImageView.class);
    target.btnRemove = Utils.findRequiredViewAsType(source, R.id.rowTripIten_btnRemove, "field 'btnRemove'", ImageView.class);
    target.btnExcMark = Utils.findRequiredViewAsType(source, R.id.rowTripIten_btnExcMark, "field 'btnExcMark'", ImageView.class);
    target.btnImmigration = Utils.findRequiredViewAsType(source, R.id.rowTripIten_btnJumpImmigration, "field 'btnImmigration'", ImageView.class);
    target.btnOnlineCheckIn = Utils.findRequiredViewAsType(source, R.id.rowTripIten_btnCheckIn, "field 'btnOnlineCheckIn'", ImageView.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.rowTripIten_btnAddHotel, "field 'btnAdd'", ImageView.class);
    target.btnRemoveHotel = Utils.findRequiredViewAsType(source, R.id.rowTripIten_btnRemoveHotel, "field 'btnRemoveHotel'", ImageView.class);
    target.lyMissingHotel = Utils.findRequiredViewAsType(source, R.id.rowTripIten_lyMissingHotel, "field 'lyMissingHotel'", RelativeLayout.class);
    // The lines and dividers are bound as plain View with no cast, since only the base View type
    // is needed for them.
    target.lineAbove = Utils.findRequiredView(source, R.id.lineAbove, "field 'lineAbove'");
    target.lineBelow = Utils.findRequiredView(source, R.id.lineBelow, "field 'lineBelow'");
    target.itemDivider1 = Utils.findRequiredView(source, R.id.itemDivider, "field 'itemDivider1'");
    target.itemDivider2 = Utils.findRequiredView(source, R.id.itemDivider2, "field 'itemDivider2'");
    target.shareText = Utils.findRequiredViewAsType(source, R.id.shareButton, "field 'shareText'", TextView.class);
    target.packingListText = Utils.findRequiredViewAsType(source, R.id.packingListButton, "field 'packingListText'", TextView.class);
    target.checkBoxItem = Utils.findRequiredViewAsType(source, R.id.rowTripIten_btnCheck, "field 'checkBoxItem'", CheckBox.class);
    target.lySynchronize = Utils.findRequiredViewAsType(source, R.id.rowTripIten_lySynchronize, "field 'lySynchronize'", LinearLayout.class);
    target.lyCancel = Utils.findRequiredViewAsType(source, R.id.rowTripIten_lyCancel, "field 'lyCancel'", LinearLayout.class);
    target.txtFlightStatus = Utils.findRequiredViewAsType(source, R.id.rowTripIten_lblFlightStatus, "field 'txtFlightStatus'", TextView.class);
    // Two parallel banner groups follow, each with its own container, two lines, title, subtitle,
    // icon and close button; the first group uses ids ending in _above, the second uses the
    // unsuffixed ids.
    target.lyBanner_above = Utils.findRequiredViewAsType(source, R.id.ly_banner_above, "field 'lyBanner_above'", RelativeLayout.class);
    target.msigLineAbove_above = Utils.findRequiredView(source, R.id.lineAbove1_above, "field 'msigLineAbove_above'");
    target.msigLineBelow_above = Utils.findRequiredView(source, R.id.lineBelow1_above, "field 'msigLineBelow_above'");
    target.msigTitle_above = Utils.findRequiredViewAsType(source, R.id.msig_title_above, "field 'msigTitle_above'", TextView.class);
    target.msigSubTitle_above = Utils.findRequiredViewAsType(source, R.id.msig_subtitle_above, "field 'msigSubTitle_above'", TextView.class);
    target.msigIcon_above = Utils.findRequiredViewAsType(source, R.id.icon_umbrella_above, "field 'msigIcon_above'", ImageView.class);
    target.bannerClose_above = Utils.findRequiredViewAsType(source, R.id.bannerClose_above, "field 'bannerClose_above'", ImageView.class);
    target.lyBanner_below = Utils.findRequiredViewAsType(source, R.id.ly_banner_below, "field 'lyBanner_below'", RelativeLayout.class);
    // lineAbove1 here is a separate id from lineAbove used for the row line, so mixing the two
    // would attach this banner field to the row's line.
    target.msigLineAbove_below = Utils.findRequiredView(source, R.id.lineAbove1, "field 'msigLineAbove_below'");
    target.msigLineBelow_below = Utils.findRequiredView(source, R.id.lineBelow1, "field 'msigLineBelow_below'");
    target.msigTitle_below = Utils.findRequiredViewAsType(source, R.id.msig_title, "field 'msigTitle_below'", TextView.class);
    target.msigSubTitle_below = Utils.findRequiredViewAsType(source, R.id.msig_subtitle, "field 'msigSubTitle_below'", TextView.class);
    target.msigIcon_below = Utils.findRequiredViewAsType(source, R.id.icon_umbrella, "field 'msigIcon_below'", ImageView.class);
    target.bannerClose_below = Utils.findRequiredViewAsType(source, R.id.bannerClose, "field 'bannerClose_below'", ImageView.class);
  }

  /**
   * Releases every view reference bound in the constructor; the holder object itself stays usable,
   * with null fields.
   */
  @Override
  public void unbind() {
    // Copied to a local so the fields can still be nulled after this.target is cleared below.
    ListRecyclerAdapterTripItem.ViewHolder target = this.target;
    // A second unbind() finds target already null and throws, e.g. calling unbind() twice on the
    // same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the state reads as unbound even though the holder's fields are
    // still being reset.
    this.target = null;

    // Each field set in the constructor is set back to null here in the same order, so the holder
    // no longer keeps the row's views reachable.
    target.root = null;
    target.lyParent = null;
    target.ivIcon = null;
    target.lblDate = null;
    target.lblTitle = null;
    target.btnCalSync = null;
    target.btnMaps = null;
    target.btnRemove = null;
    target.btnExcMark = null;
    target.btnImmigration = null;
    target.btnOnlineCheckIn = null;
    target.btnAdd = null;
    target.btnRemoveHotel = null;
    target.lyMissingHotel = null;
    target.lineAbove = null;
    target.lineBelow = null;
    target.itemDivider1 = null;
    target.itemDivider2 = null;
    target.shareText = null;
    target.packingListText = null;
    target.checkBoxItem = null;
    target.lySynchronize = null;
    target.lyCancel = null;
    target.txtFlightStatus = null;
    target.lyBanner_above = null;
    target.msigLineAbove_above = null;
    target.msigLineBelow_above = null;
    target.msigTitle_above = null;
    target.msigSubTitle_above = null;
    target.msigIcon_above = null;
    target.bannerClose_above = null;
    // The second banner group is cleared last, matching the end of the constructor's list.
    target.lyBanner_below = null;
    target.msigLineAbove_below = null;
    target.msigLineBelow_below = null;
    target.msigTitle_below = null;
    target.msigSubTitle_below = null;
    target.msigIcon_below = null;
    target.bannerClose_below = null;
  }
}
