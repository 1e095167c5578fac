/*
 * Connects a layout's views to fields of a PageTripSetupParking and sends taps on them to its
 * handler methods. The constructor looks up each view in source, casts and stores the field views
 * on the target, and attaches a debouncing click listener to the clickable ones. Each clickable
 * view is also kept in a per-handler field here. Those fields are the only state shared with
 * unbind(), which nulls the target's view fields and then uses them to remove the listeners. After
 * unbind() the object holds no views, and a second unbind() throws.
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
 * Binds the views of PageTripSetupParking to its fields and routes their clicks to its handler methods, as
 * ButterKnife.bind finds it. unbind() clears the fields and detaches the listeners.
 */
public class PageTripSetupParking_ViewBinding implements Unbinder {
    /**
     * The page that receives the views and clicks. It is non-null from construction until
     * unbind(), which sets it to null first; that null is how a repeated unbind() is detected.
     */
    private PageTripSetupParking target;

    /**
     * One field per clickable view, named after the handler it calls, holding the view the
     * listener was set on. For views that also go into a target field this duplicates the
     * reference. For the views found by bare integer id (viewBackPress0 through
     * viewPaymentClicked0) it is the only reference kept, so without these unbind() could not
     * reach their listeners.
     */
    private View viewSaveClicked0;
    private View viewCancelClicked0;
    private View viewDeleteThisItemClicked0;
    private View viewShowAdvancedSection0;
    private View viewLaunchCountrySelector0;
    private View viewTxtEndDateClicked0;
    private View viewTxtEndTimeClicked0;
    private View viewRefreshPress0;
    private View viewHomeLogoPress0;
    private View viewBackPress0;
    private View viewBookingVia0;
    private View viewStartDate0;
    private View viewTime0;
    private View viewCostPerDay0;
    private View viewTotalCost0;
    private View viewWebsite0;
    private View viewContactNum0;
    private View viewDropOffLoc0;
    private View viewDropOffCity0;
    private View viewPicLoc0;
    private View viewPicCountry0;
    private View viewPicCity0;
    private View viewCompany0;
    private View viewCurrency0;
    private View viewPaymentClicked0;
    private View viewTxtStartTimeClicked0;
    private View viewTxtStartDateClicked0;

    /**
     * Binds in a fixed order: the click-handled views first, then the field-only views. Every
     * lookup is required, so a layout lacking any of these ids makes Utils throw an
     * IllegalStateException that carries the description string. Listeners attached and target
     * fields set before the failing lookup stay in place, and since the constructor throws, no
     * binding object exists to unbind them.
     */
    public PageTripSetupParking_ViewBinding(final PageTripSetupParking target, View source) {
        this.target = target;

        // Holds only the view of the current block. It is reassigned at the start of each block,
        // and the per-handler fields keep the references that unbind() needs.
        View view;
        // The third argument is only text for the error message when the id is absent from source.
        // It names both the field and the handler, so the message shows what the missing view was
        // bound to.
        view = Utils.findRequiredView(source, R.id.stpTripPark_btnSave, "field 'btnSave' and method 'saveClicked'");
        // castView checks the found view against the declared widget class and throws with the
        // field name if the layout supplies another type, for example a TextView where a Button is
        // expected.
        target.btnSave = Utils.castView(view, R.id.stpTripPark_btnSave, "field 'btnSave'", Button.class);
        viewSaveClicked0 = view;
        // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier
        // click on any debounced view is still pending, until its posted re-enable runs on the
        // main thread. A quick double tap on Save therefore reaches saveClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view p0 is not passed on. The handlers take no arguments and read
                // what they need from the target's fields.
                target.saveClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripPark_btnCancel, "field 'btnCancel' and method 'cancelClicked'");
        target.btnCancel = Utils.castView(view, R.id.stpTripPark_btnCancel, "field 'btnCancel'", Button.class);
        viewCancelClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripPark_btnDelete, "field 'btnDelete' and method 'deleteThisItemClicked'");
        target.btnDelete = Utils.castView(view, R.id.stpTripPark_btnDelete, "field 'btnDelete'", Button.class);
        viewDeleteThisItemClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deleteThisItemClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripPark_btnAddMoreFields, "field 'btnAddMoreFields' and method 'showAdvancedSection'");
        target.btnAddMoreFields = Utils.castView(view, R.id.stpTripPark_btnAddMoreFields, "field 'btnAddMoreFields'", Button.class);
        viewShowAdvancedSection0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showAdvancedSection();
            }
        });
        // txtCountry is bound as the app's UniversalPickerTextView rather than a plain text
        // widget, and a tap on it calls launchCountrySelector.
        view = Utils.findRequiredView(source, R.id.stpTripPark_txtCountry, "field 'txtCountry' and method 'launchCountrySelector'");
        target.txtCountry = Utils.castView(view, R.id.stpTripPark_txtCountry, "field 'txtCountry'", UniversalPickerTextView.class);
        viewLaunchCountrySelector0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.launchCountrySelector();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripPark_txtEndDate, "field 'txtEndDate' and method 'txtEndDateClicked'");
        target.txtEndDate = Utils.castView(view, R.id.stpTripPark_txtEndDate, "field 'txtEndDate'", EditText.class);
        viewTxtEndDateClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.txtEndDateClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripPark_txtEndTime, "field 'txtEndTime' and method 'txtEndTimeClicked'");
        target.txtEndTime = Utils.castView(view, R.id.stpTripPark_txtEndTime, "field 'txtEndTime'", EditText.class);
        viewTxtEndTimeClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.txtEndTimeClicked();
            }
        });
        // The refresh and home buttons use tbToolbar_ ids rather than stpTripPark_ ones, so the
        // inflated layout must contain views with those ids as well. Their fields are cleared in
        // unbind() along with the rest.
        view = Utils.findRequiredView(source, R.id.tbToolbar_btnRefresh, "field 'btnRefresh' and method 'refreshPress'");
        target.btnRefresh = Utils.castView(view, R.id.tbToolbar_btnRefresh, "field 'btnRefresh'", ImageView.class);
        viewRefreshPress0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.refreshPress();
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
        // From here through the payment block, views are looked up by a literal integer id instead
        // of an R.id constant and get no target field; only the click is bound. Nothing at compile
        // time ties these values to the layout.
        view = Utils.findRequiredView(source, 2131431222, "method 'backPress'");
        viewBackPress0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backPress();
            }
        });
        // Each of these blocks binds only a handler call. The target gets no field for these
        // views, so its handlers cannot reach the tapped view through this binding.
        view = Utils.findRequiredView(source, 2131430958, "method 'bookingVia'");
        viewBookingVia0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bookingVia();
            }
        });
        view = Utils.findRequiredView(source, 2131430969, "method 'startDate'");
        viewStartDate0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startDate();
            }
        });
        view = Utils.findRequiredView(source, 2131430970, "method 'time'");
        viewTime0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.time();
            }
        });
        view = Utils.findRequiredView(source, 2131430961, "method 'costPerDay'");
        viewCostPerDay0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.costPerDay();
            }
        });
        view = Utils.findRequiredView(source, 2131430971, "method 'totalCost'");
        viewTotalCost0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.totalCost();
            }
        });
        view = Utils.findRequiredView(source, 2131430972, "method 'website'");
        viewWebsite0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.website();
            }
        });
        view = Utils.findRequiredView(source, 2131430960, "method 'contactNum'");
        viewContactNum0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.contactNum();
            }
        });
        view = Utils.findRequiredView(source, 2131430957, "method 'dropOffLoc'");
        viewDropOffLoc0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dropOffLoc();
            }
        });
        view = Utils.findRequiredView(source, 2131430967, "method 'dropOffCity'");
        viewDropOffCity0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dropOffCity();
            }
        });
        view = Utils.findRequiredView(source, 2131430956, "method 'picLoc'");
        viewPicLoc0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.picLoc();
            }
        });
        view = Utils.findRequiredView(source, 2131430962, "method 'picCountry'");
        viewPicCountry0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.picCountry();
            }
        });
        view = Utils.findRequiredView(source, 2131430959, "method 'picCity'");
        viewPicCity0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.picCity();
            }
        });
        view = Utils.findRequiredView(source, 2131430966, "method 'company'");
        viewCompany0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.company();
            }
        });
        view = Utils.findRequiredView(source, 2131430963, "method 'currency'");
        viewCurrency0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.currency();
            }
        });
        view = Utils.findRequiredView(source, 2131430968, "method 'paymentClicked'");
        viewPaymentClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.paymentClicked();
            }
        });
        // Start time and start date are bound after the field-less views. Each block is
        // independent, so the order between blocks only decides which missing id is reported
        // first.
        view = Utils.findRequiredView(source, R.id.stpTripPark_txtStartTime, "field 'txtStartTime' and method 'txtStartTimeClicked'");
        target.txtStartTime = Utils.castView(view, R.id.stpTripPark_txtStartTime, "field 'txtStartTime'", EditText.class);
        viewTxtStartTimeClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.txtStartTimeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripPark_txtStartDate, "field 'txtStartDate' and method 'txtStartDateClicked'");
        target.txtStartDate = Utils.castView(view, R.id.stpTripPark_txtStartDate, "field 'txtStartDate'", EditText.class);
        viewTxtStartDateClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.txtStartDateClicked();
            }
        });
        // The remaining views get fields but no listeners. findRequiredViewAsType does the lookup
        // and the type check in one call, and because nothing is attached, unbind() only nulls
        // these fields.
        target.lyAddr = Utils.findRequiredViewAsType(source, R.id.stpTripPark_lyAddress, "field 'lyAddr'", LinearLayout.class);
        target.txtAddress = Utils.findRequiredViewAsType(source, R.id.stpTripPark_txtAddress, "field 'txtAddress'", AutoCompleteTextView.class);
        target.imgCityMap = Utils.findRequiredViewAsType(source, R.id.stpTripPark_imgCityMaps, "field 'imgCityMap'", ImageView.class);
        target.txtCity = Utils.findRequiredViewAsType(source, R.id.stpTripPark_txtCity, "field 'txtCity'", AutoCompleteTextView.class);
        // offlineIndicator, toolbar and tbToolbarBtnMenu come from ids outside the stpTripPark_
        // set, which the layout must also contain.
        target.offlineIndicator = Utils.findRequiredViewAsType(source, R.id.offline_indicator, "field 'offlineIndicator'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.homeTrip_toolbar, "field 'toolbar'", RelativeLayout.class);
        target.tbToolbarBtnMenu = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnMenu, "field 'tbToolbarBtnMenu'", ImageView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.TIP_scrollview, "field 'scrollView'", ScrollView.class);
        target.txtBookNo = Utils.findRequiredViewAsType(source, R.id.stpTripPark_txtBookNo, "field 'txtBookNo'", EditText.class);
        target.txtBookingVia = Utils.findRequiredViewAsType(source, R.id.stpTripPark_txtBookingVia, "field 'txtBookingVia'", EditText.class);
        target.txtContactNum = Utils.findRequiredViewAsType(source, R.id.stpTripPark_txtContactNum, "field 'txtContactNum'", EditText.class);
        target.txtCostPerday = Utils.findRequiredViewAsType(source, R.id.stpTripPark_txtCostPerDay, "field 'txtCostPerday'", EditText.class);
        target.txtName = Utils.findRequiredViewAsType(source, R.id.stpTripPark_txtName, "field 'txtName'", EditText.class);
        target.txtParkLot = Utils.findRequiredViewAsType(source, R.id.stpTripPark_txtParkLot, "field 'txtParkLot'", EditText.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.tbToolbar_lblTitle, "field 'toolbarTitle'", TextView.class);
        target.txtTotalCost = Utils.findRequiredViewAsType(source, R.id.stpTripPark_txtTotalCost, "field 'txtTotalCost'", EditText.class);
        target.txtWebsite = Utils.findRequiredViewAsType(source, R.id.stpTripPark_txtWebsite, "field 'txtWebsite'", EditText.class);
        // sectionAdvanced is bound separately from btnAddMoreFields, whose click calls
        // showAdvancedSection.
        target.sectionAdvanced = Utils.findRequiredViewAsType(source, R.id.tripSetupAdvancedSection, "field 'sectionAdvanced'", LinearLayout.class);
        target.spinnerCurrency = Utils.findRequiredViewAsType(source, R.id.stpTripPark_spinnerCurrency, "field 'spinnerCurrency'", Spinner.class);
        target.imgCountryMap = Utils.findRequiredViewAsType(source, R.id.stpTripPark_imgCountryMaps, "field 'imgCountryMap'", ImageView.class);
        target.spnPayment = Utils.findRequiredViewAsType(source, R.id.stpTripPark_spnPayment, "field 'spnPayment'", Spinner.class);
        target.spinnerType = Utils.findRequiredViewAsType(source, R.id.spnType, "field 'spinnerType'", Spinner.class);
        // Nineteen numbered title labels, txtTitle1 to txtTitle19, are each required, so a layout
        // with fewer fails at the first missing one.
        target.txtTitle1 = Utils.findRequiredViewAsType(source, R.id.txtTitle1, "field 'txtTitle1'", TextView.class);
        target.txtTitle2 = Utils.findRequiredViewAsType(source, R.id.txtTitle2, "field 'txtTitle2'", TextView.class);
        target.txtTitle3 = Utils.findRequiredViewAsType(source, R.id.txtTitle3, "field 'txtTitle3'", TextView.class);
        target.txtTitle4 = Utils.findRequiredViewAsType(source, R.id.txtTitle4, "field 'txtTitle4'", TextView.class);
        target.txtTitle5 = Utils.findRequiredViewAsType(source, R.id.txtTitle5, "field 'txtTitle5'", TextView.class);
        target.txtTitle6 = Utils.findRequiredViewAsType(source, R.id.txtTitle6, "field 'txtTitle6'", TextView.class);
        target.txtTitle7 = Utils.findRequiredViewAsType(source, R.id.txtTitle7, "field 'txtTitle7'", TextView.class);
        target.txtTitle8 = Utils.findRequiredViewAsType(source, R.id.txtTitle8, "field 'txtTitle8'", TextView.class);
        target.txtTitle9 = Utils.findRequiredViewAsType(source, R.id.txtTitle9, "field 'txtTitle9'", TextView.class);
        target.txtTitle10 = Utils.findRequiredViewAsType(source, R.id.txtTitle10, "field 'txtTitle10'", TextView.class);
        target.txtTitle11 = Utils.findRequiredViewAsType(source, R.id.txtTitle11, "field 'txtTitle11'", TextView.class);
        target.txtTitle12 = Utils.findRequiredViewAsType(source, R.id.txtTitle12, "field 'txtTitle12'", TextView.class);
        target.txtTitle13 = Utils.findRequiredViewAsType(source, R.id.txtTitle13, "field 'txtTitle13'", TextView.class);
        target.txtTitle14 = Utils.findRequiredViewAsType(source, R.id.txtTitle14, "field 'txtTitle14'", TextView.class);
        target.txtTitle15 = Utils.findRequiredViewAsType(source, R.id.txtTitle15, "field 'txtTitle15'", TextView.class);
        target.txtTitle16 = Utils.findRequiredViewAsType(source, R.id.txtTitle16, "field 'txtTitle16'", TextView.class);
        target.txtTitle17 = Utils.findRequiredViewAsType(source, R.id.txtTitle17, "field 'txtTitle17'", TextView.class);
        target.txtTitle18 = Utils.findRequiredViewAsType(source, R.id.txtTitle18, "field 'txtTitle18'", TextView.class);
        target.txtTitle19 = Utils.findRequiredViewAsType(source, R.id.txtTitle19, "field 'txtTitle19'", TextView.class);
        target.lyTripItemType = Utils.findRequiredViewAsType(source, R.id.lyTripItemType, "field 'lyTripItemType'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is captured into a local so the field can be nulled before the work below,
        // while the views are still cleared through the local.
        PageTripSetupParking target = this.target;
        // A second call finds the field null and throws, so each binding must be unbound exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the field before the rest means that a throw later in this method still leaves
        // the binding marked as unbound.
        this.target = null;

        // Every target field set in the constructor is nulled, both the click-handled and the
        // field-only ones. After this the page holds no view references, and any page code that
        // runs after unbind() sees null in these fields.
        target.lyAddr = null;
        target.txtAddress = null;
        target.imgCityMap = null;
        target.txtCity = null;
        target.btnRefresh = null;
        target.offlineIndicator = null;
        target.tbToolbarBtnHome = null;
        target.toolbar = null;
        target.tbToolbarBtnMenu = null;
        target.scrollView = null;
        target.txtBookNo = null;
        target.txtBookingVia = null;
        target.txtContactNum = null;
        target.txtCostPerday = null;
        target.txtCountry = null;
        target.txtEndDate = null;
        target.txtEndTime = null;
        target.txtName = null;
        target.txtParkLot = null;
        target.txtStartDate = null;
        target.txtStartTime = null;
        target.toolbarTitle = null;
        target.txtTotalCost = null;
        target.txtWebsite = null;
        target.btnAddMoreFields = null;
        target.btnSave = null;
        target.btnCancel = null;
        target.btnDelete = null;
        target.sectionAdvanced = null;
        target.spinnerCurrency = null;
        target.imgCountryMap = null;
        target.spnPayment = null;
        target.spinnerType = null;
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
        target.txtTitle13 = null;
        target.txtTitle14 = null;
        target.txtTitle15 = null;
        target.txtTitle16 = null;
        target.txtTitle17 = null;
        target.txtTitle18 = null;
        target.txtTitle19 = null;
        target.lyTripItemType = null;

        // Each listener is removed before its reference is dropped. The order within a pair
        // matters: once the field is null, the view and its listener, which holds the target, can
        // no longer be reached from here.
        viewSaveClicked0.setOnClickListener(null);
        viewSaveClicked0 = null;
        viewCancelClicked0.setOnClickListener(null);
        viewCancelClicked0 = null;
        viewDeleteThisItemClicked0.setOnClickListener(null);
        viewDeleteThisItemClicked0 = null;
        viewShowAdvancedSection0.setOnClickListener(null);
        viewShowAdvancedSection0 = null;
        viewLaunchCountrySelector0.setOnClickListener(null);
        viewLaunchCountrySelector0 = null;
        viewTxtEndDateClicked0.setOnClickListener(null);
        viewTxtEndDateClicked0 = null;
        viewTxtEndTimeClicked0.setOnClickListener(null);
        viewTxtEndTimeClicked0 = null;
        viewRefreshPress0.setOnClickListener(null);
        viewRefreshPress0 = null;
        viewHomeLogoPress0.setOnClickListener(null);
        viewHomeLogoPress0 = null;
        // The field-less views from the constructor are detached here too, because these
        // per-handler fields were their only handle.
        viewBackPress0.setOnClickListener(null);
        viewBackPress0 = null;
        viewBookingVia0.setOnClickListener(null);
        viewBookingVia0 = null;
        viewStartDate0.setOnClickListener(null);
        viewStartDate0 = null;
        viewTime0.setOnClickListener(null);
        viewTime0 = null;
        viewCostPerDay0.setOnClickListener(null);
        viewCostPerDay0 = null;
        viewTotalCost0.setOnClickListener(null);
        viewTotalCost0 = null;
        viewWebsite0.setOnClickListener(null);
        viewWebsite0 = null;
        viewContactNum0.setOnClickListener(null);
        viewContactNum0 = null;
        viewDropOffLoc0.setOnClickListener(null);
        viewDropOffLoc0 = null;
        viewDropOffCity0.setOnClickListener(null);
        viewDropOffCity0 = null;
        viewPicLoc0.setOnClickListener(null);
        viewPicLoc0 = null;
        viewPicCountry0.setOnClickListener(null);
        viewPicCountry0 = null;
        viewPicCity0.setOnClickListener(null);
        viewPicCity0 = null;
        viewCompany0.setOnClickListener(null);
        viewCompany0 = null;
        viewCurrency0.setOnClickListener(null);
        viewCurrency0 = null;
        viewPaymentClicked0.setOnClickListener(null);
        viewPaymentClicked0 = null;
        viewTxtStartTimeClicked0.setOnClickListener(null);
        viewTxtStartTimeClicked0 = null;
        viewTxtStartDateClicked0.setOnClickListener(null);
        viewTxtStartDateClicked0 = null;
    }
}
