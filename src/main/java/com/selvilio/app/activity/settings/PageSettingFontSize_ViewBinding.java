/*
 * Connects the font size screen to its layout. The constructor looks up each required view by id,
 * casts it into the matching field of the target, and for the five clickable views attaches a
 * debounced listener that calls the target's handler method. The clickable views are kept in
 * fields so unbind can detach their listeners. unbind clears everything and then lets the
 * superclass release its own bindings, and it may be called only once.
 */
package com.selvilio.app.activity.settings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity_ViewBinding;

public class PageSettingFontSize_ViewBinding extends BaseHomeActivity_ViewBinding {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings were already released.
     */
    private PageSettingFontSize target;

    /**
     * This and the next four fields hold the clickable views only so unbind can remove their
     * listeners.
     */
    private View menuView;

    private View backView;

    private View arrowDownView;

    private View saveView;

    private View cancelView;

    public PageSettingFontSize_ViewBinding(final PageSettingFontSize target, View source) {
        // The superclass binds its own views from the same source first.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws with the description string if the id is absent, so a layout
        // lacking any of these views fails at bind time rather than on first use.
        view = Utils.findRequiredView(source, R.id.tbToolbar_btnMenu, "field 'btnMenu' and method 'toolBarMenuPress'");
        target.btnMenu = Utils.castView(view, R.id.tbToolbar_btnMenu, "field 'btnMenu'", ImageView.class);
        menuView = view;
        // The debouncing listener ignores further clicks until the main thread has re-enabled it
        // after the first one, so a quick double tap runs a handler such as save only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toolBarMenuPress();
            }
        });
        // Views without click handlers are found and cast in one step.
        target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnRefresh, "field 'btnRefresh'", ImageView.class);
        target.btnHome = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnHome, "field 'btnHome'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tbToolbar_btnBack, "field 'btnBack' and method 'backPress'");
        target.btnBack = Utils.castView(view, R.id.tbToolbar_btnBack, "field 'btnBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backPress();
            }
        });
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.txtPreview = Utils.findRequiredViewAsType(source, R.id.txt_preview, "field 'txtPreview'", TextView.class);
        target.spnFontSize = Utils.findRequiredViewAsType(source, R.id.spn_font_size, "field 'spnFontSize'", Spinner.class);
        target.btnDelete = Utils.findRequiredViewAsType(source, R.id.rowFooterListview_btnDelete, "field 'btnDelete'", Button.class);
        view = Utils.findRequiredView(source, R.id.ic_arrow_down, "field 'arrowDown' and method 'arrowDownClicked'");
        target.arrowDown = Utils.castView(view, R.id.ic_arrow_down, "field 'arrowDown'", ImageView.class);
        arrowDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.arrowDownClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.rowFooterListview_btnSave, "field 'settingPassBtnSave' and method 'save'");
        target.settingPassBtnSave = Utils.castView(view, R.id.rowFooterListview_btnSave, "field 'settingPassBtnSave'", Button.class);
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.save();
            }
        });
        view = Utils.findRequiredView(source, R.id.rowFooterListview_btnCancel, "field 'settingPassBtnCancel' and method 'cancel'");
        target.settingPassBtnCancel = Utils.castView(view, R.id.rowFooterListview_btnCancel, "field 'settingPassBtnCancel'", Button.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancel();
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local first so the field can be cleared right away; a second call then sees
        // null and throws.
        PageSettingFontSize target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clears the target's view fields so they no longer refer to this layout's views.
        target.btnMenu = null;
        target.btnRefresh = null;
        target.btnHome = null;
        target.btnBack = null;
        target.txtTitle = null;
        target.txtPreview = null;
        target.spnFontSize = null;
        target.btnDelete = null;
        target.arrowDown = null;
        target.settingPassBtnSave = null;
        target.settingPassBtnCancel = null;

        // Listeners are removed from the kept views before the references are dropped.
        menuView.setOnClickListener(null);
        menuView = null;
        backView.setOnClickListener(null);
        backView = null;
        arrowDownView.setOnClickListener(null);
        arrowDownView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;

        // Superclass bindings are released last, after this class's own.
        super.unbind();
    }
}
