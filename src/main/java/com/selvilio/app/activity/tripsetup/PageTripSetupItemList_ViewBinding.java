/*
 * Connects PageTripSetupItemList to its inflated layout. The constructor finds each required view
 * by id, stores the views the activity uses into its fields, and attaches debounced click
 * listeners that call the matching activity methods. The binding keeps its own reference to every
 * clickable view so that unbind can detach the listeners later. unbind may run once; after it the
 * activity's bound fields are null and a second call throws. Whatever BaseHomeActivity_ViewBinding
 * binds is set up by the super constructor before anything here, and released by super.unbind
 * after everything here.
 */
package com.selvilio.app.activity.tripsetup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity_ViewBinding;

public class PageTripSetupItemList_ViewBinding extends BaseHomeActivity_ViewBinding {
    /**
     * Non-null from construction until unbind, which uses null to detect a second call.
     */
    private PageTripSetupItemList target;

    /**
     * Only views that get click listeners are remembered here; title and teaser text views are
     * written straight into the activity and need no reference of their own.
     */
    private View homeButtonView, skipButtonView;
    private View flightView, hotelView, homestayView, restaurantView;
    private View landTransferView, poiView, apptView, carRentalView;
    private View publicTransportView, cruiseView, eventView, parkingView;
    private View backButtonView, refreshButtonView, menuButtonView;

    /**
     * source is the root view searched for each id; the super constructor runs before target is
     * touched, so the base-class bindings are in place first.
     */
    public PageTripSetupItemList_ViewBinding(final PageTripSetupItemList target, View source) {
        super(target, source);
        this.target = target;

        // Reused for every lookup; it holds the view just found until the next lookup overwrites
        // it.
        View view;

        //region btnHome
        view = Utils.findRequiredView(source, R.id.tbToolbar_btnHome,
                "field 'btnHome' and method 'homeLogoPress'");
        // findRequiredView throws an IllegalStateException whose message includes the description
        // string when the id is absent, and castView throws likewise when the view is not the
        // expected class, so a layout mismatch fails at bind time rather than later.
        target.btnHome = Utils.castView(view, R.id.tbToolbar_btnHome, "field 'btnHome'",
                ImageView.class);
        // Kept so that unbind can clear this view's listener.
        this.homeButtonView = view;
        // DebouncingOnClickListener lets one click through and ignores further clicks until the
        // main thread has finished with it, so a quick double tap runs the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // doClick receives the clicked view, but the activity handlers take no arguments,
                // so p0 goes unused.
                target.homeLogoPress();
            }
        });
        //endregion
        //region stpTripItemList_btnSkip
        view = Utils.findRequiredView(source, R.id.stpTripItemList_btnSkip,
                "field 'stpTripItemList_btnSkip' and method 'skipClicked'");
        // The skip button is both assigned to the activity, which shows or hides it, and given a
        // listener that calls skipClicked.
        target.stpTripItemList_btnSkip = Utils.castView(view, R.id.stpTripItemList_btnSkip,
                "field 'stpTripItemList_btnSkip'", Button.class);
        this.skipButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.skipClicked();
            }
        });
        //endregion
        //region textViewTeaserAddNewTripItem
        view = Utils.findRequiredView(source, R.id.textViewTeaserAddNewTripItem,
                "field 'textViewTeaserAddNewTripItem'");
        // The teaser gets no listener here; setupEmailCopy in the activity attaches its click
        // listener at runtime.
        target.textViewTeaserAddNewTripItem = Utils.castView(view, R.id.textViewTeaserAddNewTripItem,
                "field 'textViewTeaserAddNewTripItem'", TextView.class);
        //endregion
        //region txtTitle
        view = Utils.findRequiredView(source, R.id.txtTitle,
                "field 'txtTitle'");
        // Title views are bound only as fields, so applyMenuTextSizes can resize them; a missing
        // id among txtTitle to txtTitle12 makes the whole binding fail.
        target.txtTitle = Utils.castView(view, R.id.txtTitle,
                "field 'txtTitle'", TextView.class);
        //endregion
        //region txtTitle1
        view = Utils.findRequiredView(source, R.id.txtTitle1,
                "field 'txtTitle1'");
        target.txtTitle1 = Utils.castView(view, R.id.txtTitle1,
                "field 'txtTitle1'", TextView.class);
        //endregion
        //region txtTitle2
        view = Utils.findRequiredView(source, R.id.txtTitle2,
                "field 'txtTitle2'");
        target.txtTitle2 = Utils.castView(view, R.id.txtTitle2,
                "field 'txtTitle2'", TextView.class);
        //endregion
        //region txtTitle3
        view = Utils.findRequiredView(source, R.id.txtTitle3,
                "field 'txtTitle3'");
        target.txtTitle3 = Utils.castView(view, R.id.txtTitle3,
                "field 'txtTitle3'", TextView.class);
        //endregion
        //region txtTitle4
        view = Utils.findRequiredView(source, R.id.txtTitle4,
                "field 'txtTitle4'");
        target.txtTitle4 = Utils.castView(view, R.id.txtTitle4,
                "field 'txtTitle4'", TextView.class);
        //endregion
        //region txtTitle5
        view = Utils.findRequiredView(source, R.id.txtTitle5,
                "field 'txtTitle5'");
        target.txtTitle5 = Utils.castView(view, R.id.txtTitle5,
                "field 'txtTitle5'", TextView.class);
        //endregion
        //region txtTitle6
        view = Utils.findRequiredView(source, R.id.txtTitle6,
                "field 'txtTitle6'");
        target.txtTitle6 = Utils.castView(view, R.id.txtTitle6,
                "field 'txtTitle6'", TextView.class);
        //endregion
        //region txtTitle7
        view = Utils.findRequiredView(source, R.id.txtTitle7,
                "field 'txtTitle7'");
        target.txtTitle7 = Utils.castView(view, R.id.txtTitle7,
                "field 'txtTitle7'", TextView.class);
        //endregion
        //region txtTitle8
        view = Utils.findRequiredView(source, R.id.txtTitle8,
                "field 'txtTitle8'");
        target.txtTitle8 = Utils.castView(view, R.id.txtTitle8,
                "field 'txtTitle8'", TextView.class);
        //endregion
        //region txtTitle9
        view = Utils.findRequiredView(source, R.id.txtTitle9,
                "field 'txtTitle9'");
        target.txtTitle9 = Utils.castView(view, R.id.txtTitle9,
                "field 'txtTitle9'", TextView.class);
        //endregion
        //region txtTitle10
        view = Utils.findRequiredView(source, R.id.txtTitle10,
                "field 'txtTitle10'");
        target.txtTitle10 = Utils.castView(view, R.id.txtTitle10,
                "field 'txtTitle10'", TextView.class);
        //endregion
        //region txtTitle11
        view = Utils.findRequiredView(source, R.id.txtTitle11,
                "field 'txtTitle11'");
        target.txtTitle11 = Utils.castView(view, R.id.txtTitle11,
                "field 'txtTitle11'", TextView.class);
        //endregion
        //region txtTitle12
        view = Utils.findRequiredView(source, R.id.txtTitle12,
                "field 'txtTitle12'");
        target.txtTitle12 = Utils.castView(view, R.id.txtTitle12,
                "field 'txtTitle12'", TextView.class);
        //endregion
        //region flightView
        view = Utils.findRequiredView(source, R.id.stpTripItemList_ivFlight,
                "method 'flightClicked'");
        // Item icons are not stored on the activity; only this binding holds them, so that unbind
        // can clear them.
        this.flightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.flightClicked();
            }
        });
        //endregion
        //region hotelView
        view = Utils.findRequiredView(source, R.id.stpTripItemList_ivHotel,
                "method 'hotelClicked'");
        this.hotelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.hotelClicked();
            }
        });
        //endregion
        //region homestayView
        view = Utils.findRequiredView(source, R.id.stpTripItemList_ivHomestay,
                "method 'homestayClicked'");
        this.homestayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.homestayClicked();
            }
        });
        //endregion
        //region restaurantView
        view = Utils.findRequiredView(source, R.id.stpTripItemList_ivRestaurant,
                "method 'restaurantClicked'");
        this.restaurantView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.restaurantClicked();
            }
        });
        //endregion
        //region landTransferView
        view = Utils.findRequiredView(source, R.id.stpTripItemList_ivLandTransfer,
                "method 'landTransClicked'");
        this.landTransferView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.landTransClicked();
            }
        });
        //endregion
        //region poiView
        view = Utils.findRequiredView(source, R.id.stpTripItemList_ivPoi,
                "method 'poiClicked'");
        this.poiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.poiClicked();
            }
        });
        //endregion
        //region apptView
        view = Utils.findRequiredView(source, R.id.stpTripItemList_ivAppt,
                "method 'meetingClicked'");
        this.apptView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.meetingClicked();
            }
        });
        //endregion
        //region carRentalView
        view = Utils.findRequiredView(source, R.id.stpTripItemList_ivCarRental,
                "method 'carRentalClicked'");
        this.carRentalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.carRentalClicked();
            }
        });
        //endregion
        //region publicTransportView
        view = Utils.findRequiredView(source, R.id.stpTripItemList_ivPublicTransport,
                "method 'publicTransportClicked'");
        this.publicTransportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.publicTransportClicked();
            }
        });
        //endregion
        //region cruise
        view = Utils.findRequiredView(source, R.id.stpTripItemList_ivCruise,
                "method 'cruiseClicked'");
        this.cruiseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cruiseClicked();
            }
        });
        //endregion
        //region event
        view = Utils.findRequiredView(source, R.id.stpTripItemList_ivEvent,
                "method 'eventClicked'");
        this.eventView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.eventClicked();
            }
        });
        //endregion
        //region parking
        view = Utils.findRequiredView(source, R.id.stpTripItemList_ivParking,
                "method 'parkClicked'");
        this.parkingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.parkClicked();
            }
        });
        //endregion
        //region backButtonView
        view = Utils.findRequiredView(source, R.id.tbToolbar_btnBack,
                "method 'backPress'");
        // Back, refresh and menu are bound as click targets only, reaching backPress, refressPress
        // and toolBarMenuPress respectively.
        this.backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backPress();
            }
        });
        //endregion
        //region refreshButtonView
        view = Utils.findRequiredView(source, R.id.tbToolbar_btnRefresh,
                "method 'refressPress'");
        this.refreshButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.refressPress();
            }
        });
        //endregion
        //region menuButtonView
        view = Utils.findRequiredView(source, R.id.tbToolbar_btnMenu,
                "method 'toolBarMenuPress'");
        this.menuButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toolBarMenuPress();
            }
        });
        //endregion
    }

    @Override
    public void unbind() {
        // Copies the target into a local so its fields can still be cleared after this.target is
        // set to null.
        PageTripSetupItemList target = this.target;
        // A second call finds the target already null and throws, so each binding can be released
        // only once.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's bound fields drops its references to the views; any activity code
        // that reads them afterwards sees null.
        target.btnHome = null;
        target.stpTripItemList_btnSkip = null;
        target.textViewTeaserAddNewTripItem = null;
        target.txtTitle = null;
        target.txtTitle1 = null;
        target.txtTitle2 = null;
        target.txtTitle3 = null;
        target.txtTitle4 = null;
        target.txtTitle5 = null;
        target.txtTitle6 = null;
        target.txtTitle7 = null;
        target.txtTitle8 = null;
        target.txtTitle9 = null;
        target.txtTitle10 = null;
        target.txtTitle11 = null;
        target.txtTitle12 = null;

        // Each remembered view has its listener removed before the reference is dropped, so the
        // views no longer reach the activity through the listeners that captured it.
        this.homeButtonView.setOnClickListener(null);
        this.homeButtonView = null;
        this.skipButtonView.setOnClickListener(null);
        this.skipButtonView = null;
        this.flightView.setOnClickListener(null);
        this.flightView = null;
        this.hotelView.setOnClickListener(null);
        this.hotelView = null;
        this.homestayView.setOnClickListener(null);
        this.homestayView = null;
        this.restaurantView.setOnClickListener(null);
        this.restaurantView = null;
        this.landTransferView.setOnClickListener(null);
        this.landTransferView = null;
        this.poiView.setOnClickListener(null);
        this.poiView = null;
        this.apptView.setOnClickListener(null);
        this.apptView = null;
        this.carRentalView.setOnClickListener(null);
        this.carRentalView = null;
        this.publicTransportView.setOnClickListener(null);
        this.publicTransportView = null;
        this.cruiseView.setOnClickListener(null);
        this.cruiseView = null;
        this.eventView.setOnClickListener(null);
        this.eventView = null;
        this.parkingView.setOnClickListener(null);
        this.parkingView = null;
        this.backButtonView.setOnClickListener(null);
        this.backButtonView = null;
        this.refreshButtonView.setOnClickListener(null);
        this.refreshButtonView = null;
        this.menuButtonView.setOnClickListener(null);
        this.menuButtonView = null;

        // The base binding is released last, the reverse of the constructor, which bound it first.
        super.unbind();
    }
}
