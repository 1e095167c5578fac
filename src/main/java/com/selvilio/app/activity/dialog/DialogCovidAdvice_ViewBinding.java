/*
 * Six DialogCovidAdvice views are looked up by id, type-checked and stored in the dialog's fields,
 * and three buttons get click listeners that call closeButtonClicked, tab1Clicked and tab2Clicked.
 * The three clickable views are kept here as well, because unbind must remove their listeners
 * after nulling the dialog's fields.
 */
package com.selvilio.app.activity.dialog;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;

/**
 * Binds DialogCovidAdvice's view fields and click handlers to its layout, and clears them again on
 * unbind. ButterKnife.bind finds this class by its name.
 */
public class DialogCovidAdvice_ViewBinding implements Unbinder {
    private DialogCovidAdvice target;

    /**
     * Kept only so unbind can detach this button's listener; the dialog holds no field for it.
     */
    private View viewBtnClose;

    private View viewBtnTab1;

    private View viewBtnTab2;

    /**
     * source is the root searched; a missing id or wrong type throws from here, before any later
     * binding is made.
     */
    public DialogCovidAdvice_ViewBinding(final DialogCovidAdvice target, View source) {
        this.target = target;

        View view;
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", WebView.class);
        target.countryName = Utils.findRequiredViewAsType(source, R.id.dlgPvcCovid_countryText, "field 'countryName'", TextView.class);
        target.imgRequirements = Utils.findRequiredViewAsType(source, R.id.imgRequirements, "field 'imgRequirements'", ImageView.class);
        target.txtRequirements = Utils.findRequiredViewAsType(source, R.id.txtRequirements, "field 'txtRequirements'", TextView.class);
        target.imgEntryRest = Utils.findRequiredViewAsType(source, R.id.imgEntryRest, "field 'imgEntryRest'", ImageView.class);
        target.txtEntryRest = Utils.findRequiredViewAsType(source, R.id.txtEntryRest, "field 'txtEntryRest'", TextView.class);
        // The quoted text names the bound method in the exception raised when the button is
        // missing.
        view = Utils.findRequiredView(source, R.id.btnClose, "method 'closeButtonClicked'");
        viewBtnClose = view;
        // DebouncingOnClickListener ignores a second click that arrives before the first has been
        // handled and reset, so a quick double tap calls closeButtonClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeButtonClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnTab1, "method 'tab1Clicked'");
        viewBtnTab1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tab1Clicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnTab2, "method 'tab2Clicked'");
        viewBtnTab2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tab2Clicked();
            }
        });
    }

    @Override
    public void unbind() {
        DialogCovidAdvice target = this.target;
        // target is cleared on the first call, so a second unbind throws instead of touching the
        // views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.content = null;
        target.countryName = null;
        target.imgRequirements = null;
        target.txtRequirements = null;
        target.imgEntryRest = null;
        target.txtEntryRest = null;

        // Removing the listeners drops the anonymous classes that hold the dialog, so the views no
        // longer reference it.
        viewBtnClose.setOnClickListener(null);
        viewBtnClose = null;
        viewBtnTab1.setOnClickListener(null);
        viewBtnTab1 = null;
        viewBtnTab2.setOnClickListener(null);
        viewBtnTab2 = null;
    }
}
