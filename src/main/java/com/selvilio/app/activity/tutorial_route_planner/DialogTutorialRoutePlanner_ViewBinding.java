/*
 * Binds the views of a DialogTutorialRoutePlanner layout onto the dialog's fields, wires one click
 * handler, and undoes both in unbind. The constructor looks up each required view in source by id
 * and assigns it straight to the target's field. The lyMainLayout view gets a debouncing listener
 * that forwards clicks to setLyMainLayout. unbind can run only once. When adding a bound field,
 * update both the constructor and unbind so that no view reference outlives the binding.
 */
package com.selvilio.app.activity.tutorial_route_planner;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;

import me.grantland.widget.AutofitTextView;

public class DialogTutorialRoutePlanner_ViewBinding implements Unbinder {
    /**
     * Holds the dialog from construction until unbind; null means the bindings have already been
     * cleared.
     */
    private DialogTutorialRoutePlanner target;

    /**
     * Kept only so unbind can detach the click listener, because no field on the target holds this
     * view.
     */
    private View mainLayoutView;

    public DialogTutorialRoutePlanner_ViewBinding(DialogTutorialRoutePlanner target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when source has no view with this id or the view is of
        // another type; the quoted string names the field in that error.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.indicatorArea = Utils.findRequiredViewAsType(source, R.id.tutorialHomescreen_pageControl, "field 'indicatorArea'", LinearLayout.class);
        target.indicator1 = Utils.findRequiredView(source, R.id.indicator1, "field 'indicator1'");
        target.indicator2 = Utils.findRequiredView(source, R.id.indicator2, "field 'indicator2'");
        target.indicator3 = Utils.findRequiredView(source, R.id.indicator3, "field 'indicator3'");
        target.indicator4 = Utils.findRequiredView(source, R.id.indicator4, "field 'indicator4'");
        target.indicator5 = Utils.findRequiredView(source, R.id.indicator5, "field 'indicator5'");
        target.indicator6 = Utils.findRequiredView(source, R.id.indicator6, "field 'indicator6'");
        target.titleDate = Utils.findRequiredViewAsType(source, R.id.ti_lblTitleDate, "field 'titleDate'", AutofitTextView.class);
        target.titleName = Utils.findRequiredViewAsType(source, R.id.ti_lblTitleName, "field 'titleName'", TextView.class);
        target.txtCurDate = Utils.findRequiredViewAsType(source, R.id.txtCurDate, "field 'txtCurDate'", TextView.class);
        target.edtAddress1 = Utils.findRequiredViewAsType(source, R.id.edtAddress1, "field 'edtAddress1'", TextView.class);
        target.edtAddress3 = Utils.findRequiredViewAsType(source, R.id.edtAddress3, "field 'edtAddress3'", TextView.class);
        target.txtDistance = Utils.findRequiredViewAsType(source, R.id.txt_distance, "field 'txtDistance'", TextView.class);
        target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
        // The description names the method, not a field, because this view is bound only to a
        // click handler and is not stored on the target.
        view = Utils.findRequiredView(source, R.id.lyMainLayout, "method 'setLyMainLayout'");
        mainLayoutView = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // dispatched, so a fast double tap calls setLyMainLayout once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setLyMainLayout();
            }
        });
    }

    @Override
    public void unbind() {
        DialogTutorialRoutePlanner target = this.target;
        // Reading into a local and nulling this.target first makes a second unbind fail here
        // instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.indicatorArea = null;
        target.indicator1 = null;
        target.indicator2 = null;
        target.indicator3 = null;
        target.indicator4 = null;
        target.indicator5 = null;
        target.indicator6 = null;
        target.titleDate = null;
        target.titleName = null;
        target.txtCurDate = null;
        target.edtAddress1 = null;
        target.edtAddress3 = null;
        target.txtDistance = null;
        target.txtTime = null;

        // Removing the listener stops the view from keeping the anonymous class, and through it
        // the dialog, alive.
        mainLayoutView.setOnClickListener(null);
        mainLayoutView = null;
    }
}
