/*
 * Binds the date and time format settings screen. It assigns the title, separate date and time
 * format spinners, and the home and menu image fields on the target, and it attaches debounced
 * listeners that call the target's home, back and refresh methods. The constructor binds at once
 * to the given root view and keeps the returned unbinder for unbind. That unbinder releases the
 * fields and listeners once and rejects any second call.
 */
package com.selvilio.app.activity.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.selvilio.app.R;

public class PageSettingTimeDate_ViewBinding<T extends PageSettingTimeDate> implements ViewBinder<T>, Unbinder {
    /**
     * Unbinder of the bind the constructor runs; ButterKnife.bind calls the constructor.
     */
    private final Unbinder binding;

    public PageSettingTimeDate_ViewBinding(T target, View source) {
        binding = bind(Finder.VIEW, target, source);
    }

    @Override
    public void unbind() {
        binding.unbind();
    }

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder exists before any listener is attached, so each clickable view can be saved
        // on it right away.
        PageSettingTimeDate_ViewBinding.TimeDateUnbinder<T> viewBinder = this.createUnbinder(target);
        // Each required lookup throws with the quoted field description if the id is missing, and
        // castView throws if the view type does not match.
        View view = (View)finder.findRequiredView(source, R.id.tbToolbar_lblTitle, "field \'tbToolbarTitle\'");
        target.tbToolbarTitle = (TextView)finder.castView(view, R.id.tbToolbar_lblTitle, "field \'tbToolbarTitle\'");
        // The date and time formats use two separate spinner ids. Swapping these ids would bind
        // each field to the other spinner.
        view = (View)finder.findRequiredView(source, R.id.settingDateFormat_spnDate, "field \'spnDateFormat\'");
        target.spnDateFormat = (Spinner)finder.castView(view, R.id.settingDateFormat_spnDate, "field \'spnDateFormat\'");
        view = (View)finder.findRequiredView(source, R.id.settingDateFormat_spnTime, "field \'spnTimeFormat\'");
        target.spnTimeFormat = (Spinner)finder.castView(view, R.id.settingDateFormat_spnTime, "field \'spnTimeFormat\'");
        // The home view serves as both a field and a click source. The unbinder keeps its own
        // reference so the listener can still be detached after the field is cleared.
        view = (View)finder.findRequiredView(source, R.id.tbToolbar_btnHome, "field \'tbToolbarBtnHome\' and method \'homeLogoPress\'");
        target.tbToolbarBtnHome = (ImageView)finder.castView(view, R.id.tbToolbar_btnHome, "field \'tbToolbarBtnHome\'");
        viewBinder.homeButton = view;
        // The listener captures the final target. It keeps the target reachable until clearFields
        // sets the listener to null.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.homeLogoPress();
            }
        });
        // The menu is looked up for its field only and gets no handler.
        view = (View)finder.findRequiredView(source, R.id.tbToolbar_btnMenu, "field \'tbMenu\'");
        target.tbMenu = (ImageView)finder.castView(view, R.id.tbToolbar_btnMenu, "field \'tbMenu\'");
        // Back and refresh have no target fields. They are looked up only to attach handlers, and
        // the unbinder keeps them for later removal.
        view = (View)finder.findRequiredView(source, R.id.tbToolbar_btnBack, "method \'backPress\'");
        viewBinder.backButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.backPress();
            }
        });
        view = (View)finder.findRequiredView(source, R.id.tbToolbar_btnRefresh, "method \'refressPress\'");
        viewBinder.refreshButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.refressPress();
            }
        });
        return viewBinder;
    }

    /**
     * Protected hook; whatever it returns must keep homeButton, backButton and refreshButton for
     * bind to fill.
     */
    protected PageSettingTimeDate_ViewBinding.TimeDateUnbinder<T> createUnbinder(T target) {
        return new PageSettingTimeDate_ViewBinding.TimeDateUnbinder<>(target);
    }

    protected static class TimeDateUnbinder<T extends PageSettingTimeDate> implements Unbinder {
        private T target;
        View homeButton;
        View backButton;
        View refreshButton;

        protected TimeDateUnbinder(T target) {
            this.target = target;
        }

        /**
         * The target turns null after the first successful clear, so calling unbind again throws
         * IllegalStateException.
         */
        public final void unbind() {
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.clearFields(this.target);
                this.target = null;
            }
        }

        /**
         * Both spinner fields are nulled together with the title and toolbar fields. The three
         * listeners are removed through the stored views, not through target fields.
         */
        protected void clearFields(T target) {
            target.tbToolbarTitle = null;
            target.spnDateFormat = null;
            target.spnTimeFormat = null;
            this.homeButton.setOnClickListener(null);
            target.tbToolbarBtnHome = null;
            target.tbMenu = null;
            this.backButton.setOnClickListener(null);
            this.refreshButton.setOnClickListener(null);
        }
    }
}
