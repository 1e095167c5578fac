/*
 * Looks up the cancel, proceed and close buttons and two RecyclerViews in the source view, stores
 * four of them in the target's fields and routes each button's click to a target method. The
 * constructor must run on an inflated layout that contains all five ids. unbind may run only once;
 * afterwards the target's fields are null and the buttons hold no listeners.
 */
package com.selvilio.app.activity.dialog;

import android.view.View;
import android.widget.Button;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;

/**
 * Binds DialogVisaApplyBanner's view fields and click handlers to its layout, and clears them again on
 * unbind. ButterKnife.bind finds this class by its name.
 */
public class DialogVisaApplyBanner_ViewBinding implements Unbinder {
    private DialogVisaApplyBanner target;

    /**
     * These references let unbind remove the listeners after the target fields are cleared; the
     * close button has no target field, so viewBtnClose is its only handle.
     */
    private View viewBtnCancel;

    private View viewBtnProceed;

    private View viewBtnClose;

    public DialogVisaApplyBanner_ViewBinding(final DialogVisaApplyBanner target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the source view; the description text goes into that
        // error message.
        view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'cancelButtonClicked'");
        // The cast is checked, so a view of another type under this id fails here.
        target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
        viewBtnCancel = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a double tap calls cancelButtonClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelButtonClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnProceed, "field 'btnProceed' and method 'proceedButtonClicked'");
        target.btnProceed = Utils.castView(view, R.id.btnProceed, "field 'btnProceed'", Button.class);
        viewBtnProceed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.proceedButtonClicked();
            }
        });
        target.listTripsVisa = Utils.findRequiredViewAsType(source, R.id.listTripsVisa, "field 'listTripsVisa'", RecyclerView.class);
        target.listCountryVisa = Utils.findRequiredViewAsType(source, R.id.listCountryVisa, "field 'listCountryVisa'", RecyclerView.class);
        // Bound only for its click, so the description names just the method.
        view = Utils.findRequiredView(source, R.id.btnClose, "method 'closeButtonClicked'");
        viewBtnClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        DialogVisaApplyBanner target = this.target;
        // Because target is cleared on the next line, a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnCancel = null;
        target.btnProceed = null;
        target.listTripsVisa = null;
        target.listCountryVisa = null;

        // Removing the listeners stops the views from keeping the target alive through the
        // anonymous listener classes.
        viewBtnCancel.setOnClickListener(null);
        viewBtnCancel = null;
        viewBtnProceed.setOnClickListener(null);
        viewBtnProceed = null;
        viewBtnClose.setOnClickListener(null);
        viewBtnClose = null;
    }
}
