/*
 * Wires a PageTripSetupHomestay screen to its inflated layout. The constructor looks up each view
 * by id under source, stores it on the target's fields with the expected type, and attaches click
 * listeners that call the target's handler methods. Each view that got a listener is also kept in
 * this object's own fields, because unbind() needs them to detach those listeners after the
 * target's fields have been cleared. The constructor must run before unbind(), and unbind() may
 * run only once; a second call throws. Every lookup is mandatory, so a layout missing any of these
 * ids fails at construction rather than later.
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
import com.selvilio.app.ui.UniversalPickerTextView;

/**
 * Binds the views of PageTripSetupHomestay to its fields and routes their clicks to its handler methods, as
 * ButterKnife.bind finds it. unbind() clears the fields and detaches the listeners.
 */
public class PageTripSetupHomestay_ViewBinding implements Unbinder {
    /**
     * Held only so unbind() can reach the target. It is nulled there, and a null here is what
     * marks the bindings as already cleared. The click listeners do not read this field; they
     * capture the constructor parameter instead.
     */
    private PageTripSetupHomestay target;

    /**
     * Each of these keeps the one view that received a click listener for the matching handler.
     * That lets unbind() call setOnClickListener(null) on it even where the view has no field on
     * the target, as with the back image and the payment and reservation layouts.
     */
    private View viewCheckInDateClicked0;
    private View viewAddMoreFields0;
    private View viewAddressClicked0;
    private View viewBackPress0;
    private View viewCancelClicked0;
    private View viewCheckInTimeClicked0;
    private View viewCheckOutDateClicked0;
    private View viewCheckOutTimeClicked0;
    private View viewCityClicked0;
    private View viewContactNumClicked0;
    private View viewCountryClicked0;
    private View viewDeleteThisItemClicked0;
    private View viewEmailClicked0;
    private View viewHHomestayNameClicked0;
    private View viewLaunchCountrySelector0;
    private View viewPaymentClicked0;
    private View viewResercationClicked0;
    private View viewSaveClicked0;

    /**
     * source is the root under which every id is searched. findRequiredView throws an
     * IllegalStateException that quotes the description string when an id is missing. castView
     * throws when the found view is not of the requested class. A mismatch between this binding
     * and the layout therefore surfaces here, with the field and method names in the message.
     */
    public PageTripSetupHomestay_ViewBinding(final PageTripSetupHomestay target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, so an error for a missing id says
        // which binding failed. The same found view is then cast to LinearLayout for the field.
        view = Utils.findRequiredView(source, R.id.stpTripHomestay_lyCheckInDate, "field 'lyCheckInDate' and method 'CheckInDateClicked'");
        target.lyCheckInDate = Utils.castView(view, R.id.stpTripHomestay_lyCheckInDate, "field 'lyCheckInDate'", LinearLayout.class);
        viewCheckInDateClicked0 = view;
        // DebouncingOnClickListener runs doClick only when no other debounced click is being
        // handled. It re-enables clicks on the next main-thread post, so a quick second tap is
        // dropped, even one on another of these views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.CheckInDateClicked();
            }
        });
        // The same steps repeat for each clickable view: find it once, store the typed field when
        // the target has one, remember the raw view, then attach the listener. Reusing the single
        // local variable is harmless because each listener refers to target, not to view.
        view = Utils.findRequiredView(source, R.id.stpTripHomestay_btnAddMoreFields, "field 'btnAddMoreFields' and method 'addMoreFields'");
        target.btnAddMoreFields = Utils.castView(view, R.id.stpTripHomestay_btnAddMoreFields, "field 'btnAddMoreFields'", Button.class);
        viewAddMoreFields0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addMoreFields();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripHomestay_lyHomestayAddr, "field 'lyHomestayAddr' and method 'addressClicked'");
        target.lyHomestayAddr = Utils.castView(view, R.id.stpTripHomestay_lyHomestayAddr, "field 'lyHomestayAddr'", LinearLayout.class);
        viewAddressClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addressClicked();
            }
        });
        // The toolbar back image has no field on the target, so only its listener and the
        // reference in viewBackPress0 exist. The description string therefore mentions only the
        // method.
        view = Utils.findRequiredView(source, R.id.tbToolbar_imgBack, "method 'backPress'");
        viewBackPress0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backPress();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripHomestay_btnCancel, "field 'btnCancel' and method 'cancelClicked'");
        target.btnCancel = Utils.castView(view, R.id.stpTripHomestay_btnCancel, "field 'btnCancel'", Button.class);
        viewCancelClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripHomestay_lyCheckInTime, "field 'lyCheckInTime' and method 'checkInTimeClicked'");
        target.lyCheckInTime = Utils.castView(view, R.id.stpTripHomestay_lyCheckInTime, "field 'lyCheckInTime'", LinearLayout.class);
        viewCheckInTimeClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkInTimeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripHomestay_lyCheckOutDate, "field 'lyCheckOutDate' and method 'checkOutDateClicked'");
        target.lyCheckOutDate = Utils.castView(view, R.id.stpTripHomestay_lyCheckOutDate, "field 'lyCheckOutDate'", LinearLayout.class);
        viewCheckOutDateClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkOutDateClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripHomestay_lyCheckOutTime, "field 'lyCheckOutTime' and method 'checkOutTimeClicked'");
        target.lyCheckOutTime = Utils.castView(view, R.id.stpTripHomestay_lyCheckOutTime, "field 'lyCheckOutTime'", LinearLayout.class);
        viewCheckOutTimeClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkOutTimeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripHomestay_lyCity, "field 'lyCity' and method 'cityClicked'");
        target.lyCity = Utils.castView(view, R.id.stpTripHomestay_lyCity, "field 'lyCity'", LinearLayout.class);
        viewCityClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cityClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripHomestay_lyContactNumHomestay, "field 'lyContactNumHomestay' and method 'contactNumClicked'");
        target.lyContactNumHomestay = Utils.castView(view, R.id.stpTripHomestay_lyContactNumHomestay, "field 'lyContactNumHomestay'", LinearLayout.class);
        viewContactNumClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.contactNumClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripHomestay_lyCountry, "field 'lyCountry' and method 'countryClicked'");
        target.lyCountry = Utils.castView(view, R.id.stpTripHomestay_lyCountry, "field 'lyCountry'", LinearLayout.class);
        viewCountryClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.countryClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripHomestay_btnDelete, "field 'btnDelete' and method 'deleteThisItemClicked'");
        target.btnDelete = Utils.castView(view, R.id.stpTripHomestay_btnDelete, "field 'btnDelete'", Button.class);
        viewDeleteThisItemClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deleteThisItemClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripHomestay_lyEmailAddr, "field 'lyEmailAddress' and method 'emailClicked'");
        target.lyEmailAddress = Utils.castView(view, R.id.stpTripHomestay_lyEmailAddr, "field 'lyEmailAddress'", LinearLayout.class);
        viewEmailClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.emailClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripHomestay_lyHomestayName, "field 'lyHomestayName' and method 'hHomestayNameClicked'");
        target.lyHomestayName = Utils.castView(view, R.id.stpTripHomestay_lyHomestayName, "field 'lyHomestayName'", LinearLayout.class);
        viewHHomestayNameClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.hHomestayNameClicked();
            }
        });
        // txtCountry is both a typed UniversalPickerTextView field and a click source. Its click
        // goes to launchCountrySelector, while a click on lyCountry goes to countryClicked, so the
        // two ids reach different handlers.
        view = Utils.findRequiredView(source, R.id.stpTripHomestay_txtCountry, "field 'txtCountry' and method 'launchCountrySelector'");
        target.txtCountry = Utils.castView(view, R.id.stpTripHomestay_txtCountry, "field 'txtCountry'", UniversalPickerTextView.class);
        viewLaunchCountrySelector0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.launchCountrySelector();
            }
        });
        // Like the back image, the payment and reservation layouts are bound for clicks only. The
        // payment spinner and reservation text are bound as fields further down under their own
        // ids.
        view = Utils.findRequiredView(source, R.id.stpTripHomestay_lyPayment, "method 'paymentClicked'");
        viewPaymentClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.paymentClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripHomestay_lyReservation, "method 'resercationClicked'");
        viewResercationClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.resercationClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripHomestay_btnSave, "field 'btnSave' and method 'saveClicked'");
        target.btnSave = Utils.castView(view, R.id.stpTripHomestay_btnSave, "field 'btnSave'", Button.class);
        viewSaveClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saveClicked();
            }
        });
        // From here on the views are fields only, with no listener, so unbind() just nulls them.
        // findRequiredViewAsType combines lookup and cast, and fails the same way when an id is
        // missing or the view is of another type.
        target.advancedSection = Utils.findRequiredViewAsType(source, R.id.tripSetupAdvancedSection, "field 'advancedSection'", LinearLayout.class);
        target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnRefresh, "field 'btnRefresh'", ImageView.class);
        target.imgCityMap = Utils.findRequiredViewAsType(source, R.id.stpTripHomestay_imgCityMaps, "field 'imgCityMap'", ImageView.class);
        target.imgCountryMap = Utils.findRequiredViewAsType(source, R.id.stpTripHomestay_imgCountryMaps, "field 'imgCountryMap'", ImageView.class);
        target.lyBookedVia = Utils.findRequiredViewAsType(source, R.id.stpTripHomestay_lyBookedVia, "field 'lyBookedVia'", LinearLayout.class);
        target.lyCurrency = Utils.findRequiredViewAsType(source, R.id.stpTripHomestay_lyCurrency, "field 'lyCurrency'", LinearLayout.class);
        target.lyTripItemType = Utils.findRequiredViewAsType(source, R.id.lyTripItemType, "field 'lyTripItemType'", LinearLayout.class);
        target.offlineIndicator = Utils.findRequiredViewAsType(source, R.id.offline_indicator, "field 'offlineIndicator'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.TIT_scrollview, "field 'scrollView'", ScrollView.class);
        target.spinnerCurrency = Utils.findRequiredViewAsType(source, R.id.currencyField, "field 'spinnerCurrency'", Spinner.class);
        target.spinnerType = Utils.findRequiredViewAsType(source, R.id.spnType, "field 'spinnerType'", Spinner.class);
        target.spnPayment = Utils.findRequiredViewAsType(source, R.id.stpTripHomestay_spnPayment, "field 'spnPayment'", Spinner.class);
        // The home, menu and refresh toolbar images are stored as fields only; this binding adds
        // no click handling for them.
        target.tbToolbarBtnHome = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnHome, "field 'tbToolbarBtnHome'", ImageView.class);
        target.tbToolbarBtnMenu = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnMenu, "field 'tbToolbarBtnMenu'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.homeTrip_toolbar, "field 'toolbar'", RelativeLayout.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.tbToolbar_lblTitle, "field 'toolbarTitle'", TextView.class);
        target.txtBookedVia = Utils.findRequiredViewAsType(source, R.id.stpTripHomestay_txtBookedVia, "field 'txtBookedVia'", EditText.class);
        target.txtCheckInDate = Utils.findRequiredViewAsType(source, R.id.stpTripHomestay_txtCheckInDate, "field 'txtCheckInDate'", EditText.class);
        target.txtCheckInTime = Utils.findRequiredViewAsType(source, R.id.stpTripHomestay_txtCheckInTime, "field 'txtCheckInTime'", EditText.class);
        target.txtCheckOutDate = Utils.findRequiredViewAsType(source, R.id.stpTripHomestay_txtCheckOutDate, "field 'txtCheckOutDate'", EditText.class);
        target.txtCheckOutTime = Utils.findRequiredViewAsType(source, R.id.stpTripHomestay_txtCheckOutTime, "field 'txtCheckOutTime'", EditText.class);
        target.txtCity = Utils.findRequiredViewAsType(source, R.id.stpTripHomestay_txtCity, "field 'txtCity'", AutoCompleteTextView.class);
        target.txtContactNumHomestay = Utils.findRequiredViewAsType(source, R.id.stpTripHomestay_txtContactNumHomestay, "field 'txtContactNumHomestay'", EditText.class);
        target.txtEmailAddr = Utils.findRequiredViewAsType(source, R.id.stpTripHomestay_txtEmailAddr, "field 'txtEmailAddr'", EditText.class);
        target.txtHomestayAddress = Utils.findRequiredViewAsType(source, R.id.stpTripHomestay_txtHomestayAddr, "field 'txtHomestayAddress'", AutoCompleteTextView.class);
        target.txtHomestayHostName = Utils.findRequiredViewAsType(source, R.id.stpTripHomestay_txtHomestayHostName, "field 'txtHomestayHostName'", EditText.class);
        target.txtHomestayName = Utils.findRequiredViewAsType(source, R.id.stpTripHomestay_txtHomestayName, "field 'txtHomestayName'", AutoCompleteTextView.class);
        target.txtReservation = Utils.findRequiredViewAsType(source, R.id.stpTripHomestay_txtReservation, "field 'txtReservation'", EditText.class);
        // The eighteen title labels use plain ids without the screen prefix and are bound as
        // fields only.
        target.txtTitle1 = Utils.findRequiredViewAsType(source, R.id.txtTitle1, "field 'txtTitle1'", TextView.class);
        target.txtTitle10 = Utils.findRequiredViewAsType(source, R.id.txtTitle10, "field 'txtTitle10'", TextView.class);
        target.txtTitle11 = Utils.findRequiredViewAsType(source, R.id.txtTitle11, "field 'txtTitle11'", TextView.class);
        target.txtTitle12 = Utils.findRequiredViewAsType(source, R.id.txtTitle12, "field 'txtTitle12'", TextView.class);
        target.txtTitle13 = Utils.findRequiredViewAsType(source, R.id.txtTitle13, "field 'txtTitle13'", TextView.class);
        target.txtTitle14 = Utils.findRequiredViewAsType(source, R.id.txtTitle14, "field 'txtTitle14'", TextView.class);
        target.txtTitle15 = Utils.findRequiredViewAsType(source, R.id.txtTitle15, "field 'txtTitle15'", TextView.class);
        target.txtTitle16 = Utils.findRequiredViewAsType(source, R.id.txtTitle16, "field 'txtTitle16'", TextView.class);
        target.txtTitle17 = Utils.findRequiredViewAsType(source, R.id.txtTitle17, "field 'txtTitle17'", TextView.class);
        target.txtTitle18 = Utils.findRequiredViewAsType(source, R.id.txtTitle18, "field 'txtTitle18'", TextView.class);
        target.txtTitle2 = Utils.findRequiredViewAsType(source, R.id.txtTitle2, "field 'txtTitle2'", TextView.class);
        target.txtTitle3 = Utils.findRequiredViewAsType(source, R.id.txtTitle3, "field 'txtTitle3'", TextView.class);
        target.txtTitle4 = Utils.findRequiredViewAsType(source, R.id.txtTitle4, "field 'txtTitle4'", TextView.class);
        target.txtTitle5 = Utils.findRequiredViewAsType(source, R.id.txtTitle5, "field 'txtTitle5'", TextView.class);
        target.txtTitle6 = Utils.findRequiredViewAsType(source, R.id.txtTitle6, "field 'txtTitle6'", TextView.class);
        target.txtTitle7 = Utils.findRequiredViewAsType(source, R.id.txtTitle7, "field 'txtTitle7'", TextView.class);
        target.txtTitle8 = Utils.findRequiredViewAsType(source, R.id.txtTitle8, "field 'txtTitle8'", TextView.class);
        target.txtTitle9 = Utils.findRequiredViewAsType(source, R.id.txtTitle9, "field 'txtTitle9'", TextView.class);
        target.txtTotalPrice = Utils.findRequiredViewAsType(source, R.id.stpTripHomestay_txtTotalPrice, "field 'txtTotalPrice'", EditText.class);
        target.lyHostName = Utils.findRequiredViewAsType(source, R.id.stpTripHomestay_lyHostName, "field 'lyHostName'", LinearLayout.class);
        target.lyTotalPrice = Utils.findRequiredViewAsType(source, R.id.stpTripHomestay_lyTotalPrice, "field 'lyTotalPrice'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied into a local and this.target is nulled before anything else. A
        // repeated call therefore fails at the check instead of clearing twice, and the local
        // still reaches the target's fields below.
        PageTripSetupHomestay target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each view field the constructor set is nulled here, including those that also got
        // listeners, so the target no longer references the view hierarchy after unbinding.
        target.advancedSection = null;
        target.btnAddMoreFields = null;
        target.btnCancel = null;
        target.btnDelete = null;
        target.btnRefresh = null;
        target.btnSave = null;
        target.imgCityMap = null;
        target.imgCountryMap = null;
        target.lyBookedVia = null;
        target.lyCheckInDate = null;
        target.lyCheckInTime = null;
        target.lyCheckOutDate = null;
        target.lyCheckOutTime = null;
        target.lyContactNumHomestay = null;
        target.lyCurrency = null;
        target.lyTripItemType = null;
        target.offlineIndicator = null;
        target.scrollView = null;
        target.spinnerCurrency = null;
        target.spinnerType = null;
        target.spnPayment = null;
        target.tbToolbarBtnHome = null;
        target.tbToolbarBtnMenu = null;
        target.toolbar = null;
        target.toolbarTitle = null;
        target.txtBookedVia = null;
        target.txtCheckInDate = null;
        target.txtCheckInTime = null;
        target.txtCheckOutDate = null;
        target.txtCheckOutTime = null;
        target.txtCity = null;
        target.txtContactNumHomestay = null;
        target.txtCountry = null;
        target.txtEmailAddr = null;
        target.txtHomestayAddress = null;
        target.txtHomestayHostName = null;
        target.txtHomestayName = null;
        target.txtReservation = null;
        target.txtTitle1 = null;
        target.txtTitle10 = null;
        target.txtTitle11 = null;
        target.txtTitle12 = null;
        target.txtTitle13 = null;
        target.txtTitle14 = null;
        target.txtTitle15 = null;
        target.txtTitle16 = null;
        target.txtTitle17 = null;
        target.txtTitle18 = null;
        target.txtTitle2 = null;
        target.txtTitle3 = null;
        target.txtTitle4 = null;
        target.txtTitle5 = null;
        target.txtTitle6 = null;
        target.txtTitle7 = null;
        target.txtTitle8 = null;
        target.txtTitle9 = null;
        target.txtTotalPrice = null;
        target.lyHostName = null;
        target.lyHomestayName = null;
        target.lyHomestayAddr = null;
        target.lyCity = null;
        target.lyCountry = null;
        target.lyEmailAddress = null;
        target.lyTotalPrice = null;

        // Listeners are removed from the remembered views after the target's fields are nulled.
        // Each listener captured the target, so clearing them stops a view that outlives this
        // binding from keeping the target reachable or calling into it. All eighteen remembered
        // views are handled the same way: detach the listener, then drop the reference.
        viewCheckInDateClicked0.setOnClickListener(null);
        viewCheckInDateClicked0 = null;
        viewAddMoreFields0.setOnClickListener(null);
        viewAddMoreFields0 = null;
        viewAddressClicked0.setOnClickListener(null);
        viewAddressClicked0 = null;
        viewBackPress0.setOnClickListener(null);
        viewBackPress0 = null;
        viewCancelClicked0.setOnClickListener(null);
        viewCancelClicked0 = null;
        viewCheckInTimeClicked0.setOnClickListener(null);
        viewCheckInTimeClicked0 = null;
        viewCheckOutDateClicked0.setOnClickListener(null);
        viewCheckOutDateClicked0 = null;
        viewCheckOutTimeClicked0.setOnClickListener(null);
        viewCheckOutTimeClicked0 = null;
        viewCityClicked0.setOnClickListener(null);
        viewCityClicked0 = null;
        viewContactNumClicked0.setOnClickListener(null);
        viewContactNumClicked0 = null;
        viewCountryClicked0.setOnClickListener(null);
        viewCountryClicked0 = null;
        viewDeleteThisItemClicked0.setOnClickListener(null);
        viewDeleteThisItemClicked0 = null;
        viewEmailClicked0.setOnClickListener(null);
        viewEmailClicked0 = null;
        viewHHomestayNameClicked0.setOnClickListener(null);
        viewHHomestayNameClicked0 = null;
        viewLaunchCountrySelector0.setOnClickListener(null);
        viewLaunchCountrySelector0 = null;
        viewPaymentClicked0.setOnClickListener(null);
        viewPaymentClicked0 = null;
        viewResercationClicked0.setOnClickListener(null);
        viewResercationClicked0 = null;
        viewSaveClicked0.setOnClickListener(null);
        viewSaveClicked0 = null;
    }
}
