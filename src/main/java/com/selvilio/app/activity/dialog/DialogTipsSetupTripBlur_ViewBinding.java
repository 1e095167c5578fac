/*
 * Connects DialogTipsSetupTripBlur to its inflated layout. The constructor looks up the subtitle
 * text view and the Got-it button by id, and a debounced click on the button calls btGotItPressed.
 * unbind clears the field and the listener, and it may run only once.
 */
package com.selvilio.app.activity.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;

public class DialogTipsSetupTripBlur_ViewBinding implements Unbinder {
    private DialogTipsSetupTripBlur target;

    private View viewBtnGotIt;

    public DialogTipsSetupTripBlur_ViewBinding(final DialogTipsSetupTripBlur target, View source) {
        this.target = target;

        View view;
        target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_GotIt, "method 'btGotItPressed'");
        viewBtnGotIt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btGotItPressed();
            }
        });
    }

    @Override
    public void unbind() {
        DialogTipsSetupTripBlur target = this.target;
        // target doubles as the marker for an unbind that has already run, so a second call throws
        // instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.subtitle = null;

        viewBtnGotIt.setOnClickListener(null);
        viewBtnGotIt = null;
    }
}
