/*
 * Connects a reward row's ViewHolder to its layout. The constructor finds four views by id in the
 * source view and assigns each one, cast to its widget type, to the holder's fields, and unbind
 * sets them back to null. A second unbind throws because target is cleared on the first call.
 */
package com.selvilio.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvilio.app.R;

public class ListAdapterProfileRewardV2$ViewHolder_ViewBinding implements Unbinder {
  private ListAdapterProfileRewardV2.ViewHolder target;

  public ListAdapterProfileRewardV2$ViewHolder_ViewBinding(
      ListAdapterProfileRewardV2.ViewHolder target, View source) {
    this.target = target;

    // A missing view or a view of the wrong type makes this lookup throw, with the quoted field
    // named in the error.
    target.lyParent = Utils.findRequiredViewAsType(source, R.id.rowProfileList_labelRow, "field 'lyParent'", LinearLayout.class);
    target.lblTitle = Utils.findRequiredViewAsType(source, R.id.rowProfile_cellTitle, "field 'lblTitle'", TextView.class);
    target.lblDesc = Utils.findRequiredViewAsType(source, R.id.rowProfile_cellDesc, "field 'lblDesc'", TextView.class);
    target.imgCard = Utils.findRequiredViewAsType(source, R.id.rowProfile_cellPic, "field 'imgCard'", ImageView.class);
  }

  @Override
  public void unbind() {
    ListAdapterProfileRewardV2.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyParent = null;
    target.lblTitle = null;
    target.lblDesc = null;
    target.imgCard = null;
  }
}
