/*
 * Connects the pie-chart home screen's layout to its PageHomeTripPie instance. The constructor
 * looks up each view, stores typed references in the activity's fields and attaches debounced
 * click listeners that call its handler methods, and unbind() undoes all of this. Four views, the
 * add-trip text, its container, its layout and its image, all call btnAddTrip(), while a separate
 * view calls btnAddTripClicked(). Seven views are bound for clicks only and have no activity
 * field, so unbind() detaches their listeners but has nothing to null on the activity. The base
 * binding runs before the lookups here, and its unbind runs after this class clears its own
 * references.
 */
package com.selvilio.app.activity.home;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity_ViewBinding;

public class PageHomeTripPie_ViewBinding extends BaseHomeActivity_ViewBinding {
    /**
     * Cleared first in unbind(); a null value means the bindings are already released, and it
     * makes a second call throw.
     */
    private PageHomeTripPie target;

    // Views holding click listeners, kept so unbind() can detach them
    private View btnMenuView;
    private View btnBackView;
    private View btnShareTripView;
    private View btnAddTripView;
    private View addTripContainerView;
    private View lyAddTripView;
    private View imageViewAddTripView;
    private View btnChangeBackgroundView;
    private View btnRefreshView;
    private View btnHomeView;
    private View globHomeTripView;

    /**
     * Every lookup is required, so a layout missing any of these ids makes construction throw
     * IllegalStateException after the earlier fields are already assigned.
     */
    public PageHomeTripPie_ViewBinding(PageHomeTripPie target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tbToolbar_btnMenu, "field 'btnMenu' and method 'toolBarMenuPress'");
        target.btnMenu = Utils.castView(view, R.id.tbToolbar_btnMenu, "field 'btnMenu'", ImageView.class);
        btnMenuView = view;
        // The debounced listener lets one click through and ignores others until the main thread
        // runs again; it calls the handler on the constructor's target parameter, which keeps the
        // activity reachable from the view until unbind() detaches it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.toolBarMenuPress();
            }
        });
        // ViewPager2 comes from AndroidX and TabLayout below comes from Material, so the layout
        // must declare those exact classes or the type check throws.
        target.vp = Utils.findRequiredViewAsType(source, R.id.homeTripPie_viewpager, "field 'vp'", ViewPager2.class);
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.homeTrip_bg, "field 'ivBg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tbToolbar_btnBack, "field 'btnBack' and method 'backPress'");
        target.btnBack = Utils.castView(view, R.id.tbToolbar_btnBack, "field 'btnBack'", ImageView.class);
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.backPress();
            }
        });
        target.lyFooter = Utils.findRequiredViewAsType(source, R.id.homePie_footer, "field 'lyFooter'", LinearLayout.class);
        target.lyNotif = Utils.findRequiredViewAsType(source, R.id.footer_notifVerification, "field 'lyNotif'", LinearLayout.class);
        target.btnHide = Utils.findRequiredViewAsType(source, R.id.footer_btnHide, "field 'btnHide'", ImageView.class);
        // Cast as ImageButton, unlike the ImageView toolbar buttons, so the share view must be an
        // ImageButton in the layout.
        view = Utils.findRequiredView(source, R.id.home_btnShareTrip, "field 'btnShareTrip' and method 'share'");
        target.btnShareTrip = Utils.castView(view, R.id.home_btnShareTrip, "field 'btnShareTrip'", ImageButton.class);
        btnShareTripView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.share();
            }
        });
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        // The add-trip text is the first of four views wired to btnAddTrip(); the container,
        // layout and image that follow are listener-only.
        view = Utils.findRequiredView(source, R.id.home_btnAddTrip, "field 'txtAddTrip' and method 'btnAddTrip'");
        target.txtAddTrip = Utils.castView(view, R.id.home_btnAddTrip, "field 'txtAddTrip'", TextView.class);
        btnAddTripView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.btnAddTrip();
            }
        });
        target.txtNotifVerification = Utils.findRequiredViewAsType(source, R.id.footer_notifVerificationText, "field 'txtNotifVerification'", TextView.class);
        // loadingPlaceholder is bound as a field only, so this object saves nothing for it.
        target.loadingPlaceholder = Utils.findRequiredViewAsType(source, R.id.loadingPlaceholder, "field 'loadingPlaceholder'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.home_lyAddTripContainer, "method 'btnAddTrip'");
        addTripContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.btnAddTrip();
            }
        });
        view = Utils.findRequiredView(source, R.id.home_lyAddTrip, "method 'btnAddTrip'");
        lyAddTripView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.btnAddTrip();
            }
        });
        view = Utils.findRequiredView(source, R.id.home_imageViewAddTrip, "method 'btnAddTrip'");
        imageViewAddTripView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.btnAddTrip();
            }
        });
        // From here on every binding is listener-only: the view is looked up just to attach a
        // handler, and it is saved so that unbind() can remove it.
        view = Utils.findRequiredView(source, R.id.home_btnChangeBackground, "method 'changeBackground'");
        btnChangeBackgroundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.changeBackground();
            }
        });
        view = Utils.findRequiredView(source, R.id.tbToolbar_btnRefresh, "method 'refressPress'");
        btnRefreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.refressPress();
            }
        });
        view = Utils.findRequiredView(source, R.id.tbToolbar_btnHome, "method 'homeLogoPress'");
        btnHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.homeLogoPress();
            }
        });
        // This view calls btnAddTripClicked(), a different handler from the btnAddTrip() used by
        // the four add-trip views above.
        view = Utils.findRequiredView(source, R.id.lyGlobHome_trip, "method 'btnAddTripClicked'");
        globHomeTripView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.btnAddTripClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PageHomeTripPie target = this.target;
        // Throws on a second call, because the first one set this.target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnMenu = null;
        target.vp = null;
        target.ivBg = null;
        target.btnBack = null;
        target.lyFooter = null;
        target.lyNotif = null;
        target.btnHide = null;
        target.btnShareTrip = null;
        target.tabLayout = null;
        target.txtAddTrip = null;
        target.txtNotifVerification = null;
        target.loadingPlaceholder = null;

        // Removing each listener drops the captured activity reference that the view was holding.
        btnMenuView.setOnClickListener(null);
        btnMenuView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnShareTripView.setOnClickListener(null);
        btnShareTripView = null;
        btnAddTripView.setOnClickListener(null);
        btnAddTripView = null;
        addTripContainerView.setOnClickListener(null);
        addTripContainerView = null;
        lyAddTripView.setOnClickListener(null);
        lyAddTripView = null;
        imageViewAddTripView.setOnClickListener(null);
        imageViewAddTripView = null;
        btnChangeBackgroundView.setOnClickListener(null);
        btnChangeBackgroundView = null;
        btnRefreshView.setOnClickListener(null);
        btnRefreshView = null;
        btnHomeView.setOnClickListener(null);
        btnHomeView = null;
        globHomeTripView.setOnClickListener(null);
        globHomeTripView = null;

        // The base unbind goes last, after this class's own references are gone.
        super.unbind();
    }
}
