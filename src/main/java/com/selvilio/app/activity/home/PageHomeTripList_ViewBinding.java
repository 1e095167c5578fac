/*
 * Connects the trip-list home screen's layout to its PageHomeTripList instance. The constructor
 * looks up each view by id, stores typed references in the activity's fields and attaches
 * debounced click listeners that call the activity's handler methods. Several views share one
 * handler, so the pinned, upcoming and past sections each respond to a tap on their label, on
 * their icon or on their row button. Views that carry a listener are also kept in this object's
 * own fields, because unbind() needs them to detach the listeners after it has nulled the
 * activity's references. The base class binds first on construction and unbinds last, and this
 * object can be unbound only once.
 */
package com.selvilio.app.activity.home;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity_ViewBinding;

/**
 * Extends the base home binding, so the views that base handles are bound and released through
 * super in both the constructor and unbind().
 */
public class PageHomeTripList_ViewBinding extends BaseHomeActivity_ViewBinding {
    /**
     * Set in the constructor and cleared first in unbind(); its null value is the only record that
     * unbinding has already happened.
     */
    private PageHomeTripList target;

    // Views holding click listeners, kept so unbind() can detach them
    private View btnMenuView;
    private View btnHomeView;
    private View btnBackView;
    private View txtEmailCopyView;
    private View textPinnedTripView;
    private View imagePinnedTripView;
    private View textUpcomingTripView;
    private View imageUpcomingTripView;
    private View textPastTripView;
    private View imagePastTripView;
    private View btnUpcomingTripView;
    private View btnPastTripView;
    private View btnNewTripView;
    private View cancelButtonView;
    private View btnPinnedTripView;
    private View btnRefreshView;

    /**
     * Every lookup here is required: a missing id throws IllegalStateException whose message
     * includes the description string, and binding stops partway with the earlier fields already
     * set, so this activity's layout must contain all of these ids.
     */
    public PageHomeTripList_ViewBinding(PageHomeTripList target, View source) {
        // Runs the base binding before this class's own lookups.
        super(target, source);

        this.target = target;

        // Scratch reference, reused for each view that gets both a field and a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.tbToolbar_btnMenu, "field 'btnMenu' and method 'toolBarMenuPress'");
        // castView throws IllegalStateException if the view found for this id is not an ImageView.
        target.btnMenu = Utils.castView(view, R.id.tbToolbar_btnMenu, "field 'btnMenu'", ImageView.class);
        // Kept apart from target.btnMenu because unbind() nulls the activity field before it
        // detaches the listener through this reference.
        btnMenuView = view;
        // The debouncing listener lets one click through and ignores further clicks until the main
        // thread runs again, and that enabled flag is shared by all such listeners, so a double
        // tap, or taps on two bound views in the same frame, call a handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // target here is the constructor parameter, not the field, so this listener keeps
                // the activity reachable until unbind() removes it.
                target.toolBarMenuPress();
            }
        });
        view = Utils.findRequiredView(source, R.id.tbToolbar_btnHome, "field 'btnHome' and method 'homeLogoPress'");
        target.btnHome = Utils.castView(view, R.id.tbToolbar_btnHome, "field 'btnHome'", ImageView.class);
        btnHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.homeLogoPress();
            }
        });
        // The three trip lists, the empty-state layout and the footer views are bound as fields
        // only, so there is no saved View or listener to clear for them.
        target.layPinnedTrip = Utils.findRequiredViewAsType(source, R.id.home_pinned_trip_list, "field 'layPinnedTrip'", ListView.class);
        target.layUpcomingTrip = Utils.findRequiredViewAsType(source, R.id.home_upcoming_trip_list, "field 'layUpcomingTrip'", ListView.class);
        target.layPastTrip = Utils.findRequiredViewAsType(source, R.id.home_past_trip_list, "field 'layPastTrip'", ListView.class);
        target.layEmptyList = Utils.findRequiredViewAsType(source, R.id.home_trip_list_empty, "field 'layEmptyList'", RelativeLayout.class);
        target.lyFooter = Utils.findRequiredViewAsType(source, R.id.home_footer, "field 'lyFooter'", LinearLayout.class);
        target.lyNotif = Utils.findRequiredViewAsType(source, R.id.footer_notifVerification, "field 'lyNotif'", LinearLayout.class);
        target.btnHide = Utils.findRequiredViewAsType(source, R.id.footer_btnHide, "field 'btnHide'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tbToolbar_btnBack, "field 'btnBack' and method 'backPress'");
        target.btnBack = Utils.castView(view, R.id.tbToolbar_btnBack, "field 'btnBack'", ImageView.class);
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.backPress();
            }
        });
        view = Utils.findRequiredView(source, R.id.email_copy, "field 'txtEmailCopy' and method 'emailClicked'");
        target.txtEmailCopy = Utils.castView(view, R.id.email_copy, "field 'txtEmailCopy'", TextView.class);
        txtEmailCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.emailClicked();
            }
        });
        // The pinned label here, the pinned icon below and the pinned row button further down all
        // call pinnedClicked(), so any of the three triggers the same handler.
        view = Utils.findRequiredView(source, R.id.homeList_textPinnedTrip, "field 'homeList_textPinnedTrip' and method 'pinnedClicked'");
        target.homeList_textPinnedTrip = Utils.castView(view, R.id.homeList_textPinnedTrip, "field 'homeList_textPinnedTrip'", TextView.class);
        textPinnedTripView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.pinnedClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.homeList_imagePinnedTrip, "field 'homeList_imagePinnedTrip' and method 'pinnedClicked'");
        target.homeList_imagePinnedTrip = Utils.castView(view, R.id.homeList_imagePinnedTrip, "field 'homeList_imagePinnedTrip'", ImageView.class);
        imagePinnedTripView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.pinnedClicked();
            }
        });
        // The upcoming label, the upcoming icon and btnUpcomingTrip all route to flightClicked().
        view = Utils.findRequiredView(source, R.id.homeList_textUpcomingTrip, "field 'homeList_textUpcomingTrip' and method 'flightClicked'");
        target.homeList_textUpcomingTrip = Utils.castView(view, R.id.homeList_textUpcomingTrip, "field 'homeList_textUpcomingTrip'", TextView.class);
        textUpcomingTripView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.flightClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.homeList_imageUpcomingTrip, "field 'homeList_imageUpcomingTrip' and method 'flightClicked'");
        target.homeList_imageUpcomingTrip = Utils.castView(view, R.id.homeList_imageUpcomingTrip, "field 'homeList_imageUpcomingTrip'", ImageView.class);
        imageUpcomingTripView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.flightClicked();
            }
        });
        // The past label, the past icon and btnPastTrip all route to expListClicked().
        view = Utils.findRequiredView(source, R.id.homeList_textPastTrip, "field 'homeList_textPastTrip' and method 'expListClicked'");
        target.homeList_textPastTrip = Utils.castView(view, R.id.homeList_textPastTrip, "field 'homeList_textPastTrip'", TextView.class);
        textPastTripView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.expListClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.homeList_imagePastTrip, "field 'homeList_imagePastTrip' and method 'expListClicked'");
        target.homeList_imagePastTrip = Utils.castView(view, R.id.homeList_imagePastTrip, "field 'homeList_imagePastTrip'", ImageView.class);
        imagePastTripView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.expListClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.homeList_btnUpcomingTrip, "field 'btnUpcomingTrip' and method 'flightClicked'");
        target.btnUpcomingTrip = Utils.castView(view, R.id.homeList_btnUpcomingTrip, "field 'btnUpcomingTrip'", LinearLayout.class);
        btnUpcomingTripView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.flightClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.homeList_btnPastTrip, "field 'btnPastTrip' and method 'expListClicked'");
        target.btnPastTrip = Utils.castView(view, R.id.homeList_btnPastTrip, "field 'btnPastTrip'", LinearLayout.class);
        btnPastTripView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.expListClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.homeList_btnNewTrip, "field 'fabBtnAdd' and method 'btnAddTripCLicked'");
        // Cast as the Material FloatingActionButton, so the layout must use that class for this
        // id.
        target.fabBtnAdd = Utils.castView(view, R.id.homeList_btnNewTrip, "field 'fabBtnAdd'", FloatingActionButton.class);
        btnNewTripView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.btnAddTripCLicked();
            }
        });
        target.txtNotifVerification = Utils.findRequiredViewAsType(source, R.id.footer_notifVerificationText, "field 'txtNotifVerification'", TextView.class);
        // btnCloseSearch is bound as a field only, and this binding attaches no click listener to
        // it.
        target.btnCloseSearch = Utils.findRequiredViewAsType(source, R.id.btnCloseSearch, "field 'btnCloseSearch'", ImageButton.class);
        view = Utils.findRequiredView(source, R.id.cancelButton, "field 'btnCancel' and method 'setBtnCancel'");
        target.btnCancel = Utils.castView(view, R.id.cancelButton, "field 'btnCancel'", TextView.class);
        cancelButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.setBtnCancel();
            }
        });
        // Typed as the AndroidX SearchView, so a layout that declares the framework
        // android.widget.SearchView fails the type check.
        target.searchView = Utils.findRequiredViewAsType(source, R.id.sourceBox_searchView, "field 'searchView'", SearchView.class);
        target.txtEmpty = Utils.findRequiredViewAsType(source, R.id.sourceBox_listNoSearchResult, "field 'txtEmpty'", TextView.class);
        target.lySearchContainer = Utils.findRequiredViewAsType(source, R.id.searchContainer, "field 'lySearchContainer'", LinearLayout.class);
        // Listener-only binding: the activity has no field for this view, so unbind() only
        // detaches its listener.
        view = Utils.findRequiredView(source, R.id.homeList_btnPinnedTrip, "method 'pinnedClicked'");
        btnPinnedTripView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.pinnedClicked();
            }
        });
        // Also listener-only, and it calls refressPress() on the activity.
        view = Utils.findRequiredView(source, R.id.tbToolbar_btnRefresh, "method 'refressPress'");
        btnRefreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.refressPress();
            }
        });
    }

    @Override
    public void unbind() {
        PageHomeTripList target = this.target;
        // A second call throws, since the first one left this.target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the remaining steps, so if one of them throws, a retry reports that the
        // bindings are already cleared rather than repeating the work.
        this.target = null;

        // Nulling these drops the activity's references to views of the old layout; any handler
        // that reads these fields afterwards gets null.
        target.btnMenu = null;
        target.btnHome = null;
        target.layPinnedTrip = null;
        target.layUpcomingTrip = null;
        target.layPastTrip = null;
        target.layEmptyList = null;
        target.lyFooter = null;
        target.lyNotif = null;
        target.btnHide = null;
        target.btnBack = null;
        target.txtEmailCopy = null;
        target.homeList_textPinnedTrip = null;
        target.homeList_imagePinnedTrip = null;
        target.homeList_textUpcomingTrip = null;
        target.homeList_imageUpcomingTrip = null;
        target.homeList_textPastTrip = null;
        target.homeList_imagePastTrip = null;
        target.btnUpcomingTrip = null;
        target.btnPastTrip = null;
        target.fabBtnAdd = null;
        target.txtNotifVerification = null;
        target.btnCloseSearch = null;
        target.btnCancel = null;
        target.searchView = null;
        target.txtEmpty = null;
        target.lySearchContainer = null;

        // Each listener captured the activity, so removing them breaks the path from these views
        // back to the activity, and the saved view references are then released as well.
        btnMenuView.setOnClickListener(null);
        btnMenuView = null;
        btnHomeView.setOnClickListener(null);
        btnHomeView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        txtEmailCopyView.setOnClickListener(null);
        txtEmailCopyView = null;
        textPinnedTripView.setOnClickListener(null);
        textPinnedTripView = null;
        imagePinnedTripView.setOnClickListener(null);
        imagePinnedTripView = null;
        textUpcomingTripView.setOnClickListener(null);
        textUpcomingTripView = null;
        imageUpcomingTripView.setOnClickListener(null);
        imageUpcomingTripView = null;
        textPastTripView.setOnClickListener(null);
        textPastTripView = null;
        imagePastTripView.setOnClickListener(null);
        imagePastTripView = null;
        btnUpcomingTripView.setOnClickListener(null);
        btnUpcomingTripView = null;
        btnPastTripView.setOnClickListener(null);
        btnPastTripView = null;
        btnNewTripView.setOnClickListener(null);
        btnNewTripView = null;
        cancelButtonView.setOnClickListener(null);
        cancelButtonView = null;
        btnPinnedTripView.setOnClickListener(null);
        btnPinnedTripView = null;
        btnRefreshView.setOnClickListener(null);
        btnRefreshView = null;

        // The base unbind runs last, after this class's own fields and listeners are cleared.
        super.unbind();
    }
}
