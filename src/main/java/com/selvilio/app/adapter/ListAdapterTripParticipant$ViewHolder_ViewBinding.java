/*
 * Looks up every view of a trip participant row by resource id and stores it in the matching field
 * of ListAdapterTripParticipant.ViewHolder, then clears those fields again in unbind.
 * ButterKnife.bind, called from the ViewHolder constructor, finds this class by the holder's class
 * name followed by _ViewBinding, so the lookups run once for each inflated row. unbind may be
 * called only once per instance.
 */
package com.selvilio.app.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvilio.app.R;

public class ListAdapterTripParticipant$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which is how a second unbind is detected.
   */
  private ListAdapterTripParticipant.ViewHolder target;

  /**
   * source is the inflated row root. Each id must exist under it with the stated widget type, and
   * the quoted field text is what the library names in its error if one is missing.
   */
  public ListAdapterTripParticipant$ViewHolder_ViewBinding(ListAdapterTripParticipant.ViewHolder target,
      View source) {
    this.target = target;

    // Both the compact line and the form line are looked up, since the adapter switches between
    // them row by row.
    target.profilePicture = Utils.findRequiredViewAsType(source, R.id.prtc_img_profile, "field 'profilePicture'", ImageView.class);
    target.firstLine = Utils.findRequiredViewAsType(source, R.id.row_prtc, "field 'firstLine'", LinearLayout.class);
    target.secondLine = Utils.findRequiredViewAsType(source, R.id.row_prtcManual, "field 'secondLine'", LinearLayout.class);
    target.txtNameFirstLine = Utils.findRequiredViewAsType(source, R.id.prtc_text_name, "field 'txtNameFirstLine'", TextView.class);
    target.btnDeleteFirstLine = Utils.findRequiredViewAsType(source, R.id.prtc_remove, "field 'btnDeleteFirstLine'", ImageButton.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.rowTripParticipant_btnDelete, "field 'btnDelete'", ImageView.class);
    target.lyContactNo = Utils.findRequiredViewAsType(source, R.id.prtcManual_lyParticipantContactNo, "field 'lyContactNo'", LinearLayout.class);
    target.lyEmail = Utils.findRequiredViewAsType(source, R.id.prtcManual_lyParticipantEmail, "field 'lyEmail'", LinearLayout.class);
    target.lyName = Utils.findRequiredViewAsType(source, R.id.prtcManual_lyParticipantName, "field 'lyName'", LinearLayout.class);
    target.txtContactNo = Utils.findRequiredViewAsType(source, R.id.prtcManual_txtParticipantContactNo, "field 'txtContactNo'", EditText.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.prtcManual_txtParticipantEmail, "field 'txtEmail'", EditText.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.prtcManual_txtParticipantName, "field 'txtName'", EditText.class);
    target.txtLabel = Utils.findRequiredViewAsType(source, R.id.label_part, "field 'txtLabel'", TextView.class);
    target.txtTitle1 = Utils.findRequiredViewAsType(source, R.id.txtTitle1, "field 'txtTitle1'", TextView.class);
    target.txtTitle2 = Utils.findRequiredViewAsType(source, R.id.txtTitle2, "field 'txtTitle2'", TextView.class);
    target.txtTitle3 = Utils.findRequiredViewAsType(source, R.id.txtTitle3, "field 'txtTitle3'", TextView.class);
  }

  @Override
  public void unbind() {
    ListAdapterTripParticipant.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field drops the holder's references to the row's views, so any use of the
    // holder after unbind sees null.
    target.profilePicture = null;
    target.firstLine = null;
    target.secondLine = null;
    target.txtNameFirstLine = null;
    target.btnDeleteFirstLine = null;
    target.btnDelete = null;
    target.lyContactNo = null;
    target.lyEmail = null;
    target.lyName = null;
    target.txtContactNo = null;
    target.txtEmail = null;
    target.txtName = null;
    target.txtLabel = null;
    target.txtTitle1 = null;
    target.txtTitle2 = null;
    target.txtTitle3 = null;
  }
}
