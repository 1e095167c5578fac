/*
 * Connects DialogTransitCountry to its inflated layout. The constructor finds the list, the add
 * label, the history label and the subtitle container by id, throwing if any is missing, and wires
 * two debounced clicks: the add label calls addTransitItem and the close view calls
 * closeButtonClicked. unbind nulls the four fields and removes both click listeners; a second call
 * throws.
 */
package com.selvilio.app.activity.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;

public class DialogTransitCountry_ViewBinding implements Unbinder {
    private DialogTransitCountry target;

    private View viewDlgClose;

    private View viewTxtAddTransit;

    public DialogTransitCountry_ViewBinding(final DialogTransitCountry target, View source) {
        this.target = target;

        View view;
        target.listTransitItems = Utils.findRequiredViewAsType(source, R.id.listTransitItems, "field 'listTransitItems'", RecyclerView.class);
        // This view both fills the txtAddTransit field and receives a click handler, so it is
        // looked up once and then cast to TextView.
        view = Utils.findRequiredView(source, R.id.txtAddTransit, "field 'txtAddTransit' and method 'addTransitItem'");
        target.txtAddTransit = Utils.castView(view, R.id.txtAddTransit, "field 'txtAddTransit'", TextView.class);
        viewTxtAddTransit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addTransitItem();
            }
        });
        target.txtHistoryLabel = Utils.findRequiredViewAsType(source, R.id.labelTravelHistory, "field 'txtHistoryLabel'", TextView.class);
        target.labelSubtitleHistory = Utils.findRequiredViewAsType(source, R.id.labelSubtitleHistory, "field 'labelSubtitleHistory'", LinearLayout.class);
        // The close view is only clicked and never stored in a field, so it needs no cast.
        view = Utils.findRequiredView(source, R.id.dlgClose, "method 'closeButtonClicked'");
        viewDlgClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        DialogTransitCountry target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listTransitItems = null;
        target.txtAddTransit = null;
        target.txtHistoryLabel = null;
        target.labelSubtitleHistory = null;

        // The listeners are removed through the stored view references, because the dialog holds
        // no field for the close view.
        viewTxtAddTransit.setOnClickListener(null);
        viewTxtAddTransit = null;
        viewDlgClose.setOnClickListener(null);
        viewDlgClose = null;
    }
}
