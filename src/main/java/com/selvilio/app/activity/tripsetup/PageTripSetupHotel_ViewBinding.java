/*
 * Connects one PageTripSetupHotel screen to the views in its inflated hierarchy. The constructor
 * finds each view by resource id, casts it to the declared widget type and stores it in a field of
 * the page. For fifteen views it also installs a debounced click listener that calls one
 * no-argument handler on the page. Each view given a listener is also kept in a field of this
 * binder, so unbind() can later remove that listener. The constructor runs once with the page and
 * its root view; unbind() runs at most once, and a second call throws.
 */
package com.selvilio.app.activity.tripsetup;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.selvilio.app.R;
import com.selvilio.app.ui.FixedListView;
import com.selvilio.app.ui.UniversalPickerTextView;

/**
 * Binds the views of PageTripSetupHotel to its fields and routes their clicks to its handler methods, as
 * ButterKnife.bind finds it. unbind() clears the fields and detaches the listeners.
 */
public class PageTripSetupHotel_ViewBinding implements Unbinder {
    /**
     * The page whose fields are written and whose handlers are called; it is null after unbind(),
     * which is how unbind() detects a repeated call.
     */
    private PageTripSetupHotel target;

    /**
     * One field per click target, kept only so unbind() can call setOnClickListener(null) on it;
     * several of them, such as the back button and the check-in views, have no matching page
     * field, so this is the only reference the binder holds to them.
     */
    private View viewRefressPress0;
    private View viewHomeLogoPress0;
    private View viewBackPress0;
    private View viewCancelClicked0;
    private View viewDeleteThisItemClicked0;
    private View viewShowAdvancedSection0;
    private View viewAddRewardClicked0;
    private View viewLaunchCountrySelector0;
    private View viewCheckInDateClicked0;
    private View viewCheckInTimeClicked0;
    private View viewCheckOutDateClicked0;
    private View viewCheckOutTimeClicked0;
    private View viewPaymentClicked0;
    private View viewCurrency0;
    private View viewSaveClicked0;

    /**
     * target is final because each anonymous listener captures it. The listeners call this
     * parameter directly rather than this.target, so they keep calling the page and keep it
     * reachable until unbind() detaches them. source must contain every id used below, because
     * each lookup is required.
     */
    public PageTripSetupHotel_ViewBinding(final PageTripSetupHotel target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, using the description string in its
        // message, when the id is absent from source; a throw at any lookup leaves every earlier
        // assignment and listener in place.
        view = Utils.findRequiredView(source, R.id.tbToolbar_btnRefresh, "field 'btnRefresh' and method 'refressPress'");
        // castView checks the found view against ImageView and throws IllegalStateException naming
        // the field if the layout declares another class, so the page field never holds a view of
        // the wrong type.
        target.btnRefresh = Utils.castView(view, R.id.tbToolbar_btnRefresh, "field 'btnRefresh'", ImageView.class);
        viewRefressPress0 = view;
        // DebouncingOnClickListener shares one enabled flag among all its instances. After one
        // click runs doClick, further clicks on any bound view are ignored until a re-enable
        // posted to the main thread runs, so a double tap on refresh, or tapping save and cancel
        // in quick succession, triggers only the first handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.refressPress();
            }
        });
        view = Utils.findRequiredView(source, R.id.tbToolbar_btnHome, "field 'tbToolbarBtnHome' and method 'homeLogoPress'");
        target.tbToolbarBtnHome = Utils.castView(view, R.id.tbToolbar_btnHome, "field 'tbToolbarBtnHome'", ImageView.class);
        viewHomeLogoPress0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.homeLogoPress();
            }
        });
        // The back button gets a listener but no page field, so its description names only the
        // method and viewBackPress0 is its sole holder here.
        view = Utils.findRequiredView(source, R.id.tbToolbar_btnBack, "method 'backPress'");
        viewBackPress0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backPress();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripHotel_btnCancel, "field 'btnCancel' and method 'cancelClicked'");
        target.btnCancel = Utils.castView(view, R.id.stpTripHotel_btnCancel, "field 'btnCancel'", Button.class);
        viewCancelClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripHotel_btnDelete, "field 'btnDelete' and method 'deleteThisItemClicked'");
        target.btnDelete = Utils.castView(view, R.id.stpTripHotel_btnDelete, "field 'btnDelete'", Button.class);
        viewDeleteThisItemClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deleteThisItemClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripHotel_btnAddMoreFields, "field 'btnAddMoreFields' and method 'showAdvancedSection'");
        target.btnAddMoreFields = Utils.castView(view, R.id.stpTripHotel_btnAddMoreFields, "field 'btnAddMoreFields'", Button.class);
        viewShowAdvancedSection0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showAdvancedSection();
            }
        });
        // From here through the currency view, each click target has no page field, so only the
        // listener and this binder's own reference tie it to the page.
        view = Utils.findRequiredView(source, R.id.stpTripHotel_btnAddReward, "method 'addRewardClicked'");
        viewAddRewardClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addRewardClicked();
            }
        });
        // The listener goes on the view with id stpTripHotel_lyCountry, looked up as a plain View
        // and separate from txtCountry bound below; its clicks call launchCountrySelector().
        view = Utils.findRequiredView(source, R.id.stpTripHotel_lyCountry, "method 'launchCountrySelector'");
        viewLaunchCountrySelector0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.launchCountrySelector();
            }
        });
        // The four check-in and check-out views each get their own handler; the EditText fields
        // for the same dates and times are bound separately below and get no listener from this
        // class.
        view = Utils.findRequiredView(source, R.id.stpTripHotel_lyCheckInDate, "method 'checkInDateClicked'");
        viewCheckInDateClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkInDateClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripHotel_lyCheckInTime, "method 'checkInTimeClicked'");
        viewCheckInTimeClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkInTimeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripHotel_lyCheckOutDate, "method 'checkOutDateClicked'");
        viewCheckOutDateClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkOutDateClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripHotel_lyCheckOutTime, "method 'checkOutTimeClicked'");
        viewCheckOutTimeClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkOutTimeClicked();
            }
        });
        // paymentClicked() is wired to this view, while the spnPayment spinner is bound later
        // without a listener, so spinner selections are not routed through this binder.
        view = Utils.findRequiredView(source, R.id.stpTripHotel_lyPayment, "method 'paymentClicked'");
        viewPaymentClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.paymentClicked();
            }
        });
        // Likewise currency() is tied to the stpTripHotel_lyCurrency view, and spinnerCurrency,
        // found by the currencyField id, receives no listener here.
        view = Utils.findRequiredView(source, R.id.stpTripHotel_lyCurrency, "method 'currency'");
        viewCurrency0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.currency();
            }
        });
        // btnSave is the last view that gets both a page field and a handler; every lookup after
        // it only sets a field.
        view = Utils.findRequiredView(source, R.id.stpTripHotel_btnSave, "field 'btnSave' and method 'saveClicked'");
        target.btnSave = Utils.castView(view, R.id.stpTripHotel_btnSave, "field 'btnSave'", Button.class);
        viewSaveClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saveClicked();
            }
        });
        // findRequiredViewAsType combines the required lookup and the cast, so each of these lines
        // throws IllegalStateException if its id is missing or its view is not the named class.
        // tbToolbarBtnMenu is bound below without a listener, unlike the other toolbar buttons
        // above.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.homeTrip_toolbar, "field 'toolbar'", RelativeLayout.class);
        target.offlineIndicator = Utils.findRequiredViewAsType(source, R.id.offline_indicator, "field 'offlineIndicator'", TextView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.tbToolbar_lblTitle, "field 'toolbarTitle'", TextView.class);
        target.tbToolbarBtnMenu = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnMenu, "field 'tbToolbarBtnMenu'", ImageView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.TIT_scrollview, "field 'scrollView'", ScrollView.class);
        target.txtHotelName = Utils.findRequiredViewAsType(source, R.id.stpTripHotel_txtHotelName, "field 'txtHotelName'", AutoCompleteTextView.class);
        target.txtAddress = Utils.findRequiredViewAsType(source, R.id.stpTripHotel_txtAddress, "field 'txtAddress'", AutoCompleteTextView.class);
        target.txtCity = Utils.findRequiredViewAsType(source, R.id.stpTripHotel_txtCity, "field 'txtCity'", AutoCompleteTextView.class);
        // txtCountry is cast to UniversalPickerTextView, so the layout must declare that class or
        // a subclass at this id for the cast to succeed.
        target.txtCountry = Utils.findRequiredViewAsType(source, R.id.stpTripHotel_txtCountry, "field 'txtCountry'", UniversalPickerTextView.class);
        target.txtCheckInDate = Utils.findRequiredViewAsType(source, R.id.stpTripHotel_txtCheckInDate, "field 'txtCheckInDate'", EditText.class);
        target.txtCheckInTime = Utils.findRequiredViewAsType(source, R.id.stpTripHotel_txtCheckInTime, "field 'txtCheckInTime'", EditText.class);
        target.txtCheckOutDate = Utils.findRequiredViewAsType(source, R.id.stpTripHotel_txtCheckOutDate, "field 'txtCheckOutDate'", EditText.class);
        target.txtCheckOutTime = Utils.findRequiredViewAsType(source, R.id.stpTripHotel_txtCheckOutTime, "field 'txtCheckOutTime'", EditText.class);
        target.txtReservation = Utils.findRequiredViewAsType(source, R.id.stpTripHotel_txtReservation, "field 'txtReservation'", EditText.class);
        target.txtGuestName = Utils.findRequiredViewAsType(source, R.id.stpTripHotel_txtGuestName, "field 'txtGuestName'", EditText.class);
        target.txtNoOfGuests = Utils.findRequiredViewAsType(source, R.id.stpTripHotel_txtNoOfGuests, "field 'txtNoOfGuests'", EditText.class);
        target.txtNoOfRooms = Utils.findRequiredViewAsType(source, R.id.stpTripHotel_txtNoOfRooms, "field 'txtNoOfRooms'", EditText.class);
        target.txtRoomType = Utils.findRequiredViewAsType(source, R.id.stpTripHotel_txtRoomType, "field 'txtRoomType'", EditText.class);
        target.txtContactNo = Utils.findRequiredViewAsType(source, R.id.stpTripHotel_txtContactNo, "field 'txtContactNo'", EditText.class);
        target.txtEmail = Utils.findRequiredViewAsType(source, R.id.stpTripHotel_txtEmail, "field 'txtEmail'", EditText.class);
        target.txtBookingVia = Utils.findRequiredViewAsType(source, R.id.stpTripHotel_txtBookingVia, "field 'txtBookingVia'", EditText.class);
        target.txtWebsite = Utils.findRequiredViewAsType(source, R.id.stpTripHotel_txtWebsite, "field 'txtWebsite'", EditText.class);
        target.txtReference = Utils.findRequiredViewAsType(source, R.id.stpTripHotel_txtReference, "field 'txtReference'", EditText.class);
        target.spnPayment = Utils.findRequiredViewAsType(source, R.id.stpTripHotel_spnPayment, "field 'spnPayment'", Spinner.class);
        target.txtCostPerNight = Utils.findRequiredViewAsType(source, R.id.stpTripHotel_txtCostPerNight, "field 'txtCostPerNight'", EditText.class);
        target.txtTotalCost = Utils.findRequiredViewAsType(source, R.id.stpTripHotel_txtTotalCost, "field 'txtTotalCost'", EditText.class);
        target.spinnerCurrency = Utils.findRequiredViewAsType(source, R.id.currencyField, "field 'spinnerCurrency'", Spinner.class);
        target.spinnerType = Utils.findRequiredViewAsType(source, R.id.spnType, "field 'spinnerType'", Spinner.class);
        target.lyTripItemType = Utils.findRequiredViewAsType(source, R.id.lyTripItemType, "field 'lyTripItemType'", LinearLayout.class);
        // listReward is cast to FixedListView, so the same rule applies: the layout must use that
        // class or a subclass here.
        target.listReward = Utils.findRequiredViewAsType(source, R.id.stpTripHotel_listReward, "field 'listReward'", FixedListView.class);
        target.spnFreqFlyer = Utils.findRequiredViewAsType(source, R.id.stpTripHotel_spnFreqFlyer, "field 'spnFreqFlyer'", Spinner.class);
        target.txtMembershipNo = Utils.findRequiredViewAsType(source, R.id.stpTripHotel_txtMembershipNo, "field 'txtMembershipNo'", EditText.class);
        target.sectionAdvanced = Utils.findRequiredViewAsType(source, R.id.tripSetupAdvancedSection, "field 'sectionAdvanced'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local first so the page's fields can still be cleared after this.target is
        // set to null.
        PageTripSetupHotel target = this.target;
        // A second unbind() finds target null and throws here, before it could call
        // setOnClickListener on view fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the remaining steps means a later call reports the bindings as
        // cleared even if a step below throws, so the cleanup never runs twice.
        this.target = null;

        // Every page field written in the constructor is reset to null, including the button
        // fields that also carry listeners, so page code that reads a view after unbind() sees
        // null.
        target.btnRefresh = null;
        target.toolbar = null;
        target.offlineIndicator = null;
        target.toolbarTitle = null;
        target.tbToolbarBtnMenu = null;
        target.tbToolbarBtnHome = null;
        target.scrollView = null;
        target.txtHotelName = null;
        target.txtAddress = null;
        target.txtCity = null;
        target.txtCountry = null;
        target.txtCheckInDate = null;
        target.txtCheckInTime = null;
        target.txtCheckOutDate = null;
        target.txtCheckOutTime = null;
        target.txtReservation = null;
        target.txtGuestName = null;
        target.txtNoOfGuests = null;
        target.txtNoOfRooms = null;
        target.txtRoomType = null;
        target.txtContactNo = null;
        target.txtEmail = null;
        target.txtBookingVia = null;
        target.txtWebsite = null;
        target.txtReference = null;
        target.spnPayment = null;
        target.txtCostPerNight = null;
        target.txtTotalCost = null;
        target.spinnerCurrency = null;
        target.spinnerType = null;
        target.lyTripItemType = null;
        target.listReward = null;
        target.spnFreqFlyer = null;
        target.txtMembershipNo = null;
        target.sectionAdvanced = null;
        target.btnAddMoreFields = null;
        target.btnSave = null;
        target.btnCancel = null;
        target.btnDelete = null;

        // Removing each listener drops the anonymous object that captured target, which would
        // otherwise let the view keep the page reachable; the binder's own reference is cleared
        // right after.
        viewRefressPress0.setOnClickListener(null);
        viewRefressPress0 = null;
        viewHomeLogoPress0.setOnClickListener(null);
        viewHomeLogoPress0 = null;
        viewBackPress0.setOnClickListener(null);
        viewBackPress0 = null;
        viewCancelClicked0.setOnClickListener(null);
        viewCancelClicked0 = null;
        viewDeleteThisItemClicked0.setOnClickListener(null);
        viewDeleteThisItemClicked0 = null;
        viewShowAdvancedSection0.setOnClickListener(null);
        viewShowAdvancedSection0 = null;
        viewAddRewardClicked0.setOnClickListener(null);
        viewAddRewardClicked0 = null;
        viewLaunchCountrySelector0.setOnClickListener(null);
        viewLaunchCountrySelector0 = null;
        viewCheckInDateClicked0.setOnClickListener(null);
        viewCheckInDateClicked0 = null;
        viewCheckInTimeClicked0.setOnClickListener(null);
        viewCheckInTimeClicked0 = null;
        viewCheckOutDateClicked0.setOnClickListener(null);
        viewCheckOutDateClicked0 = null;
        viewCheckOutTimeClicked0.setOnClickListener(null);
        viewCheckOutTimeClicked0 = null;
        viewPaymentClicked0.setOnClickListener(null);
        viewPaymentClicked0 = null;
        viewCurrency0.setOnClickListener(null);
        viewCurrency0 = null;
        // Save is detached last; after this the binder holds no reference to any view or to the
        // page.
        viewSaveClicked0.setOnClickListener(null);
        viewSaveClicked0 = null;
    }
}
