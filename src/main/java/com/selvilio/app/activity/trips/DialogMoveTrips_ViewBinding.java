/*
 * Connects DialogMoveTrips' OK button and three text views when onCreate calls ButterKnife.bind.
 * This happens before onCreate fills those text views from the intent extras. unbind undoes the
 * binding once.
 */
package com.selvilio.app.activity.trips;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.selvilio.app.R;

/**
 * Binds the views of DialogMoveTrips to its fields and routes their clicks to its handler methods, as
 * ButterKnife.bind finds it. unbind() clears the fields and detaches the listeners.
 */
public class DialogMoveTrips_ViewBinding implements Unbinder {
    private DialogMoveTrips target;

    /**
     * Kept only so unbind can remove the listener that routes OK taps to okClicked, which finishes
     * the activity.
     */
    private View viewOkClicked0;

    public DialogMoveTrips_ViewBinding(final DialogMoveTrips target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.dlgMoveTrips_btnOk, "field 'btnOk' and method 'okClicked'");
        target.btnOk = Utils.castView(view, R.id.dlgMoveTrips_btnOk, "field 'btnOk'", Button.class);
        viewOkClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.okClicked();
            }
        });
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.dlgMoveTrips_txtTitle, "field 'txtTitle'", TextView.class);
        target.txtMessage = Utils.findRequiredViewAsType(source, R.id.dlgMoveTrips_txtMessage, "field 'txtMessage'", TextView.class);
        target.txtStartDate = Utils.findRequiredViewAsType(source, R.id.dlgMoveTrips_txtStartDate, "field 'txtStartDate'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DialogMoveTrips target = this.target;
        // Nulling target before clearing the fields makes a second unbind throw here instead of
        // touching a released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.txtMessage = null;
        target.txtStartDate = null;
        target.btnOk = null;

        // Dropping both the listener and the reference leaves this binding holding no views.
        viewOkClicked0.setOnClickListener(null);
        viewOkClicked0 = null;
    }
}
