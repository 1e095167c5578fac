/*
 * Connects the trip setup screen's layout to PageTripSetup. The constructor first lets the base
 * home binding bind its own views, then looks up each required view, stores some of them in the
 * activity's fields, and attaches click listeners that call the activity's handler methods. Every
 * view that gets a listener is also kept in this object's own fields, so unbind() can detach it
 * later. unbind() clears the activity's fields and listeners, then hands over to the base binding,
 * and it may run only once.
 */
package com.selvilio.app.activity.tripsetup;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity_ViewBinding;
import com.selvilio.app.ui.CustomAutoCompleteTextView;

/**
 * Binds the views of PageTripSetup to its fields and routes their clicks to its handler methods, as
 * ButterKnife.bind finds it. unbind() clears the fields and detaches the listeners.
 */
public class PageTripSetup_ViewBinding extends BaseHomeActivity_ViewBinding {
    /**
     * Held until unbind(); it is null afterwards, which is how a second unbind() is detected.
     */
    private PageTripSetup target;

    /**
     * Each view with a click listener is kept here, whether or not the activity also stores it,
     * because unbind() must reach it to remove the listener, and that listener holds the activity.
     */
    private View viewHomeLogoPress0;
    private View viewBackPress0;
    private View viewRefreshPress0;
    private View viewToolBarMenuPress0;
    private View viewTripNameClicked0;
    private View viewBtnNextClicked0;
    private View viewTripStartDateClicked0;
    private View viewTripEndDateClicked0;

    /**
     * super binds the base activity's views first. A missing or wrongly typed view makes Utils
     * throw with the quoted description, which names the field or method that needed it.
     */
    public PageTripSetup_ViewBinding(final PageTripSetup target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // btnHome is both stored in the activity and wired to homeLogoPress.
        // DebouncingOnClickListener drops repeat clicks that arrive before the first one has been
        // handled.
        view = Utils.findRequiredView(source, R.id.tbToolbar_btnHome, "field 'btnHome' and method 'homeLogoPress'");
        target.btnHome = Utils.castView(view, R.id.tbToolbar_btnHome, "field 'btnHome'", ImageView.class);
        viewHomeLogoPress0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.homeLogoPress();
            }
        });
        // backPress and the menu button get only a handler and no activity field, so their views
        // live only in this binding's fields.
        view = Utils.findRequiredView(source, R.id.backPress, "method 'backPress'");
        viewBackPress0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backPress();
            }
        });
        view = Utils.findRequiredView(source, R.id.tbToolbar_btnRefresh, "field 'btnRefresh' and method 'refreshPress'");
        target.btnRefresh = Utils.castView(view, R.id.tbToolbar_btnRefresh, "field 'btnRefresh'", ImageView.class);
        viewRefreshPress0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.refreshPress();
            }
        });
        view = Utils.findRequiredView(source, R.id.tbToolbar_btnMenu, "method 'toolBarMenuPress'");
        viewToolBarMenuPress0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toolBarMenuPress();
            }
        });
        view = Utils.findRequiredView(source, R.id.setupTrip_txtLabelTripName, "method 'tripNameClicked'");
        viewTripNameClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tripNameClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.setupTrip_btnNext, "field 'btnNext' and method 'btnNextClicked'");
        target.btnNext = Utils.castView(view, R.id.setupTrip_btnNext, "field 'btnNext'", TextView.class);
        viewBtnNextClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnNextClicked();
            }
        });
        // The start and end date EditTexts are each made clickable, and each calls its own date
        // handler in the activity.
        view = Utils.findRequiredView(source, R.id.setupTrip_txtStartDate, "field 'txtTripStart' and method 'tripStartDateClicked'");
        target.txtTripStart = Utils.castView(view, R.id.setupTrip_txtStartDate, "field 'txtTripStart'", EditText.class);
        viewTripStartDateClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tripStartDateClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.setupTrip_txtEndDate, "field 'txtTripEnd' and method 'tripEndDateClicked'");
        target.txtTripEnd = Utils.castView(view, R.id.setupTrip_txtEndDate, "field 'txtTripEnd'", EditText.class);
        viewTripEndDateClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tripEndDateClicked();
            }
        });
        // These three views get no listener, so they have no entry in the fields above, and
        // unbind() only nulls them in the activity.
        target.textViewTeaserAddNewTrip = Utils.findRequiredViewAsType(source, R.id.textViewTeaserAddNewTrip, "field 'textViewTeaserAddNewTrip'", TextView.class);
        target.txtTripName = Utils.findRequiredViewAsType(source, R.id.setupTrip_txtTripName, "field 'txtTripName'", CustomAutoCompleteTextView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitleAddTrip, "field 'txtTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copying the field into a local and nulling it first makes any second call fail with
        // IllegalStateException instead of clearing everything twice.
        PageTripSetup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewTeaserAddNewTrip = null;
        target.txtTripName = null;
        target.txtTripStart = null;
        target.txtTripEnd = null;
        target.btnNext = null;
        target.btnHome = null;
        target.btnRefresh = null;
        target.txtTitle = null;

        // Removing each listener drops its reference to the activity, which the anonymous class
        // holds by capturing target.
        viewHomeLogoPress0.setOnClickListener(null);
        viewHomeLogoPress0 = null;
        viewBackPress0.setOnClickListener(null);
        viewBackPress0 = null;
        viewRefreshPress0.setOnClickListener(null);
        viewRefreshPress0 = null;
        viewToolBarMenuPress0.setOnClickListener(null);
        viewToolBarMenuPress0 = null;
        viewTripNameClicked0.setOnClickListener(null);
        viewTripNameClicked0 = null;
        viewBtnNextClicked0.setOnClickListener(null);
        viewBtnNextClicked0 = null;
        viewTripStartDateClicked0.setOnClickListener(null);
        viewTripStartDateClicked0 = null;
        viewTripEndDateClicked0.setOnClickListener(null);
        viewTripEndDateClicked0 = null;

        // The base binding's fields are cleared last, after this class's own fields.
        super.unbind();
    }
}
