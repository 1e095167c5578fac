/*
 * Links each field of the list row holder to its view in an inflated row layout, and later cuts
 * those links. The constructor looks up every view by resource id under the given root and stores
 * it on the holder. unbind sets the same fields back to null so the holder stops pointing at the
 * row's views. The constructor must run before any holder field is read. unbind may run only once
 * per binding, because a second call finds the target already cleared and throws.
 */
package com.selvilio.app.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.selvilio.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds one holder's bindings; the target field also serves as the "still bound" flag that unbind
 * checks.
 */
public class ListAdapterExpenseAssistantList$ViewHolder_ViewBinding implements Unbinder {
    private ListAdapterExpenseAssistantList.ViewHolder target;

    /**
     * Called with the row's root view, and each lookup searches only the subtree of source. Every
     * id below must therefore exist in the inflated row layout, or building the binding fails.
     */
    public ListAdapterExpenseAssistantList$ViewHolder_ViewBinding(ListAdapterExpenseAssistantList.ViewHolder target,
                                                                  View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the
        // id is missing or the view has another type. A layout change that drops or retypes any of
        // these views breaks row creation straight away.
        target.tripTitle = Utils.findRequiredViewAsType(source, R.id.tripName, "field 'tripTitle'", TextView.class);
        target.tripPeriod = Utils.findRequiredViewAsType(source, R.id.tripPeriod, "field 'tripPeriod'", TextView.class);
        target.ivTripIcon = Utils.findRequiredViewAsType(source, R.id.rowHomeTrip_iv, "field 'ivTripIcon'", ImageView.class);
        target.ivTripIconEmpty = Utils.findRequiredViewAsType(source, R.id.rowHomeTrip_ivEmpty, "field 'ivTripIconEmpty'", ImageView.class);
        target.ivTripIconFlag = Utils.findRequiredViewAsType(source, R.id.rowHomeTrip_ivFlag, "field 'ivTripIconFlag'", ImageView.class);
        target.ivTripIconFlagSpecial = Utils.findRequiredViewAsType(source, R.id.rowHomeTrip_ivFlag_special, "field 'ivTripIconFlagSpecial'", ImageView.class);
        target.tripTotalAmount = Utils.findRequiredViewAsType(source, R.id.tripTotalAmount, "field 'tripTotalAmount'", TextView.class);
        target.tripStatus = Utils.findRequiredViewAsType(source, R.id.tripStatus, "field 'tripStatus'", TextView.class);
        target.tripCircleIndicator = Utils.findRequiredViewAsType(source, R.id.tripCircleIndicator, "field 'tripCircleIndicator'", CircleImageView.class);
        // The field called tripImage is bound to the row's parent ConstraintLayout, not to an
        // ImageView; the adapter resizes it together with the icon views.
        target.tripImage = Utils.findRequiredViewAsType(source, R.id.rowHomeTrip_lyParents, "field 'tripImage'", ConstraintLayout.class);
        target.tripDataContainer = Utils.findRequiredViewAsType(source, R.id.tripDataContainer, "field 'tripDataContainer'", ConstraintLayout.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.rowExpense_swipeLayout, "field 'swipeLayout'", SwipeLayout.class);
        target.delete = Utils.findRequiredViewAsType(source, R.id.rowExpense_btnDelete, "field 'delete'", RelativeLayout.class);
        target.share = Utils.findRequiredViewAsType(source, R.id.rowExpense_btnShare, "field 'share'", RelativeLayout.class);
        target.submit = Utils.findRequiredViewAsType(source, R.id.rowExpense_btnSubmit, "field 'submit'", RelativeLayout.class);
        target.edit = Utils.findRequiredViewAsType(source, R.id.rowExpense_btnEdit, "field 'edit'", RelativeLayout.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
        target.checkBoxContainer = Utils.findRequiredViewAsType(source, R.id.checkBoxContainer, "field 'checkBoxContainer'", RelativeLayout.class);
        target.swipeArrow = Utils.findRequiredViewAsType(source, R.id.rowHomeTrip_arrowButton, "field 'swipeArrow'", ImageView.class);
        // Uses the untyped lookup because the holder declares this field as a plain View, so any
        // view type under this id is accepted.
        target.foregroundView = Utils.findRequiredView(source, R.id.rowHomeTrip_foregroundView, "field 'foregroundView'");
        target.txtEdit = Utils.findRequiredViewAsType(source, R.id.txtEdit, "field 'txtEdit'", TextView.class);
        target.txtDelete = Utils.findRequiredViewAsType(source, R.id.txtDelete, "field 'txtDelete'", TextView.class);
        target.txtShare = Utils.findRequiredViewAsType(source, R.id.txtShare, "field 'txtShare'", TextView.class);
        target.txtSubmit = Utils.findRequiredViewAsType(source, R.id.txtSubmit, "field 'txtSubmit'", TextView.class);
    }

    @Override
    public void unbind() {
        ListAdapterExpenseAssistantList.ViewHolder target = this.target;
        // A null target means the fields were already cleared, so a repeated unbind fails here
        // instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields marks this binding as spent; that is what makes a
        // second call hit the check above.
        this.target = null;

        // From here on every view field of the holder is null, so holder code that touches a view
        // after unbind gets a NullPointerException.
        target.tripTitle = null;
        target.tripPeriod = null;
        target.ivTripIcon = null;
        target.ivTripIconEmpty = null;
        target.ivTripIconFlag = null;
        target.ivTripIconFlagSpecial = null;
        target.tripTotalAmount = null;
        target.tripStatus = null;
        target.tripCircleIndicator = null;
        target.tripImage = null;
        target.tripDataContainer = null;
        target.swipeLayout = null;
        target.delete = null;
        target.share = null;
        target.submit = null;
        target.edit = null;
        target.checkBox = null;
        target.checkBoxContainer = null;
        target.swipeArrow = null;
        target.foregroundView = null;
        target.txtEdit = null;
        target.txtDelete = null;
        target.txtShare = null;
        target.txtSubmit = null;
    }
}
