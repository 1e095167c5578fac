/*
 * Looks up the delete button, the two tap areas, the frequent-flyer spinner, the membership
 * EditText and three titles of a reward row, and stores them in ListAdapterTripReward.ViewHolder.
 * unbind nulls them again and refuses a second call. ButterKnife.bind in the holder constructor
 * finds this class by the holder's class name plus _ViewBinding.
 */
package com.selvilio.app.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvilio.app.R;

public class ListAdapterTripReward$ViewHolder_ViewBinding implements Unbinder {
  private ListAdapterTripReward.ViewHolder target;

  /**
   * Every lookup must succeed under source, the inflated reward row, with the stated type; the
   * quoted text names the field in the library's error.
   */
  public ListAdapterTripReward$ViewHolder_ViewBinding(ListAdapterTripReward.ViewHolder target,
      View source) {
    this.target = target;

    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.rowTripReward_btnDelete, "field 'btnDelete'", ImageView.class);
    target.lyFreqFlyer = Utils.findRequiredViewAsType(source, R.id.rowTripReward_lyFreqFlyer, "field 'lyFreqFlyer'", LinearLayout.class);
    target.lyMembershipNo = Utils.findRequiredViewAsType(source, R.id.rowTripReward_lyMembershipo, "field 'lyMembershipNo'", LinearLayout.class);
    target.spnFreqFlyer = Utils.findRequiredViewAsType(source, R.id.rowTripReward_spnFreqFlyer, "field 'spnFreqFlyer'", Spinner.class);
    target.txtMembershipNo = Utils.findRequiredViewAsType(source, R.id.rowTripReward_txtMembershipNo, "field 'txtMembershipNo'", EditText.class);
    target.txtTitle1 = Utils.findRequiredViewAsType(source, R.id.txtTitle1, "field 'txtTitle1'", TextView.class);
    target.txtTitle2 = Utils.findRequiredViewAsType(source, R.id.txtTitle2, "field 'txtTitle2'", TextView.class);
    target.txtTitle3 = Utils.findRequiredViewAsType(source, R.id.txtTitle3, "field 'txtTitle3'", TextView.class);
  }

  @Override
  public void unbind() {
    ListAdapterTripReward.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw at the check above.
    this.target = null;

    target.btnDelete = null;
    target.lyFreqFlyer = null;
    target.lyMembershipNo = null;
    target.spnFreqFlyer = null;
    target.txtMembershipNo = null;
    target.txtTitle1 = null;
    target.txtTitle2 = null;
    target.txtTitle3 = null;
  }
}
