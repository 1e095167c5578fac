/*
 * Binds PageBuyAIG's toolbar buttons and price labels and attaches its six click handlers, on top
 * of the base activity binding. The constructor runs the base binding first, then looks up each
 * view by id in source. Views that receive clicks are kept in fields so that unbind can detach
 * their listeners. unbind clears the target's fields, removes those listeners and only then calls
 * the base unbind.
 */
package com.selvilio.app.activity.upgrade;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity_ViewBinding;

public class PageBuyAIG_ViewBinding extends BaseHomeActivity_ViewBinding {
    /**
     * This class keeps its own reference to the page, separate from the base binding's; null marks
     * bindings as cleared.
     */
    private PageBuyAIG target;

    /**
     * These six views are stored only so unbind can remove their click listeners.
     */
    private View viewBack;
    private View viewMenu;
    private View viewAig10;
    private View viewAig20;
    private View viewAig50;
    private View viewUpgrade;

    @UiThread
    public PageBuyAIG_ViewBinding(final PageBuyAIG target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // A single lookup serves both the field and the click handler. The message names both, so
        // a missing id reports each use. castView then checks the type before the view is
        // assigned.
        view = Utils.findRequiredView(source, R.id.tbToolbar_btnBack, "field 'tbToolbar_btnBack' and method 'backPress'");
        target.tbToolbar_btnBack = Utils.castView(view, R.id.tbToolbar_btnBack, "field 'tbToolbar_btnBack'", ImageView.class);
        viewBack = view;
        // The debouncing listener drops a click that arrives while another bound click is still
        // being handled. It then forwards to backPress.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backPress();
            }
        });
        target.tbToolbar_btnRefresh = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnRefresh, "field 'tbToolbar_btnRefresh'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tbToolbar_btnMenu, "field 'tbToolbar_btnMenu' and method 'toolBarMenuPress'");
        target.tbToolbar_btnMenu = Utils.castView(view, R.id.tbToolbar_btnMenu, "field 'tbToolbar_btnMenu'", ImageView.class);
        viewMenu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toolBarMenuPress();
            }
        });
        target.tbToolbar_btnHome = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnHome, "field 'tbToolbar_btnHome'", ImageView.class);
        target.aig10Price = Utils.findRequiredViewAsType(source, R.id.txt_price_aig10, "field 'aig10Price'", TextView.class);
        target.aig20Price = Utils.findRequiredViewAsType(source, R.id.txt_price_aig20, "field 'aig20Price'", TextView.class);
        target.aig50Price = Utils.findRequiredViewAsType(source, R.id.txt_price_aig50, "field 'aig50Price'", TextView.class);
        // The upgrade button and the three pack layouts get click handlers only; the page has no
        // fields for them.
        view = Utils.findRequiredView(source, R.id.btn_upgrade_package, "method 'btnUpgradeClicked'");
        viewUpgrade = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnUpgradeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_aig_10, "method 'btnBuy10CreditClicked'");
        viewAig10 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnBuy10CreditClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_aig_20, "method 'btnBuy20CreditClicked'");
        viewAig20 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnBuy20CreditClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_aig_50, "method 'btnBuy50CreditClicked'");
        viewAig50 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnBuy50CreditClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PageBuyAIG target = this.target;
        // A second unbind throws here before anything is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbToolbar_btnBack = null;
        target.tbToolbar_btnRefresh = null;
        target.tbToolbar_btnMenu = null;
        target.tbToolbar_btnHome = null;
        target.aig10Price = null;
        target.aig20Price = null;
        target.aig50Price = null;

        // Removing each listener drops the anonymous listener's captured reference to the page, so
        // the views no longer keep it alive.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewMenu.setOnClickListener(null);
        viewMenu = null;
        viewUpgrade.setOnClickListener(null);
        viewUpgrade = null;
        viewAig10.setOnClickListener(null);
        viewAig10 = null;
        viewAig20.setOnClickListener(null);
        viewAig20 = null;
        viewAig50.setOnClickListener(null);
        viewAig50 = null;

        // The base binding is cleared last, after this class's own fields and listeners.
        super.unbind();
    }
}
