/*
 * Connects the car trip-setup screen's views to a PageTripSetupCar instance and sends taps on its
 * buttons and rows to that instance's handler methods. The constructor looks up each view by
 * resource ID in the given source view and assigns it to a target field. Tappable views also get a
 * debouncing listener, and each of these views is kept in a private field here. unbind() later
 * uses those fields to detach the listeners after it nulls every target field. Call unbind() once
 * per binding.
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
 * Binds the views of PageTripSetupCar to its fields and routes their clicks to its handler methods, as
 * ButterKnife.bind finds it. unbind() clears the fields and detaches the listeners.
 */
public class PageTripSetupCar_ViewBinding implements Unbinder {
    /**
     * The bound screen. It is captured by every listener created in the constructor, and unbind()
     * sets it to null, which marks the binding as spent.
     */
    private PageTripSetupCar target;

    /**
     * These fields hold each view that received a click listener, one per handler method. Several
     * of them (back, the date, time, country, payment and currency rows) are not stored on the
     * target at all. These references are the only way unbind() can reach those views to remove
     * their listeners.
     */
    private View viewRefressPress0;
    private View viewHomeLogoPress0;
    private View viewBackPress0;
    private View viewCancelClicked0;
    private View viewDeleteThisItemClicked0;
    private View viewShowAdvancedSection0;
    private View viewPickupDateClicked0;
    private View viewPickupTimeClicked0;
    private View viewDropoffDateClicked0;
    private View viewDropoffTimeClicked0;
    private View viewPickupCountryClicked0;
    private View viewDropoffCountryClicked0;
    private View viewPaymentClicked0;
    private View viewCurrency0;
    private View viewSaveClicked0;

    /**
     * Every lookup here is "required": if source lacks an ID, or a view has an unexpected class,
     * ButterKnife throws at once with the quoted description. A layout change therefore fails at
     * bind time rather than leaving a null field on the screen. All lookups and listener
     * attachments finish before the constructor returns.
     */
    public PageTripSetupCar_ViewBinding(final PageTripSetupCar target, View source) {
        this.target = target;

        // A single local is reused for each lookup. Each value must be copied into its viewXxx0
        // field before the local is overwritten, or unbind() loses the view.
        View view;
        // For views that are both a field and a click target, the view is looked up untyped first.
        // That lets the same reference be cast for the field and also kept for listener removal.
        view = Utils.findRequiredView(source, R.id.tbToolbar_btnRefresh, "field 'btnRefresh' and method 'refressPress'");
        target.btnRefresh = Utils.castView(view, R.id.tbToolbar_btnRefresh, "field 'btnRefresh'", ImageView.class);
        viewRefressPress0 = view;
        // DebouncingOnClickListener forwards a tap to doClick only if no other debounced click has
        // fired just before it. A quick double tap on refresh therefore calls refressPress once,
        // not twice.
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
        // The back button gets a listener but no target field. Its view can be reached only
        // through viewBackPress0.
        view = Utils.findRequiredView(source, R.id.tbToolbar_btnBack, "method 'backPress'");
        viewBackPress0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backPress();
            }
        });
        // The cancel, delete, add-more-fields and save buttons follow the refresh pattern. The
        // typed Button goes on the target, and the raw view is kept for unbind().
        view = Utils.findRequiredView(source, R.id.stpTripCar_btnCancel, "field 'btnCancel' and method 'cancelClicked'");
        target.btnCancel = Utils.castView(view, R.id.stpTripCar_btnCancel, "field 'btnCancel'", Button.class);
        viewCancelClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripCar_btnDelete, "field 'btnDelete' and method 'deleteThisItemClicked'");
        target.btnDelete = Utils.castView(view, R.id.stpTripCar_btnDelete, "field 'btnDelete'", Button.class);
        viewDeleteThisItemClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deleteThisItemClicked();
            }
        });
        // A tap here calls showAdvancedSection on the target. The section that method works with
        // is bound separately below as sectionAdvanced.
        view = Utils.findRequiredView(source, R.id.stpTripCar_btnAddMoreFields, "field 'btnAddMoreFields' and method 'showAdvancedSection'");
        target.btnAddMoreFields = Utils.castView(view, R.id.stpTripCar_btnAddMoreFields, "field 'btnAddMoreFields'", Button.class);
        viewShowAdvancedSection0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showAdvancedSection();
            }
        });
        // The pickup and dropoff date, time and country rows are clickable containers. Their
        // listeners call the target, but the editable text views inside them are bound on their
        // own further down.
        view = Utils.findRequiredView(source, R.id.stpTripCar_lyPickupDate, "method 'pickupDateClicked'");
        viewPickupDateClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pickupDateClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripCar_lyPickupTime, "method 'pickupTimeClicked'");
        viewPickupTimeClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pickupTimeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripCar_lyDropoffDate, "method 'dropoffDateClicked'");
        viewDropoffDateClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dropoffDateClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripCar_lyDropoffTime, "method 'dropoffTimeClicked'");
        viewDropoffTimeClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dropoffTimeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripCar_lyPickupCountry, "method 'pickupCountryClicked'");
        viewPickupCountryClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pickupCountryClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripCar_lyDropoffCountry, "method 'dropoffCountryClicked'");
        viewDropoffCountryClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dropoffCountryClicked();
            }
        });
        // The payment row's tap goes to paymentClicked, while the Spinner inside it is bound
        // separately as spnPayment. The currency row works the same way with spinnerCurrency.
        view = Utils.findRequiredView(source, R.id.stpTripCar_lyPayment, "method 'paymentClicked'");
        viewPaymentClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.paymentClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripCar_lyCurrency, "method 'currency'");
        viewCurrency0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.currency();
            }
        });
        // Save is the last view given a listener. For example, a tap on btnSave runs onClick, then
        // doClick, then target.saveClicked(), with the same debounce as the other listeners.
        view = Utils.findRequiredView(source, R.id.stpTripCar_btnSave, "field 'btnSave' and method 'saveClicked'");
        target.btnSave = Utils.castView(view, R.id.stpTripCar_btnSave, "field 'btnSave'", Button.class);
        viewSaveClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saveClicked();
            }
        });
        // The remaining fields are display or input views with no listener from this binding.
        // findRequiredViewAsType does the lookup and the typed cast in one call, so no viewXxx0
        // reference is kept for them.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.homeTrip_toolbar, "field 'toolbar'", RelativeLayout.class);
        target.offlineIndicator = Utils.findRequiredViewAsType(source, R.id.offline_indicator, "field 'offlineIndicator'", TextView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.tbToolbar_lblTitle, "field 'toolbarTitle'", TextView.class);
        // The menu button is bound only as a field. Any click handling for it must be set up by
        // the target itself, because nothing here attaches one.
        target.tbToolbarBtnMenu = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnMenu, "field 'tbToolbarBtnMenu'", ImageView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.TIT_scrollview, "field 'scrollView'", ScrollView.class);
        target.txtCompany = Utils.findRequiredViewAsType(source, R.id.stpTripCar_txtCompany, "field 'txtCompany'", AutoCompleteTextView.class);
        target.txtReservation = Utils.findRequiredViewAsType(source, R.id.stpTripCar_txtReservation, "field 'txtReservation'", EditText.class);
        target.txtDriver = Utils.findRequiredViewAsType(source, R.id.stpTripCar_txtDriver, "field 'txtDriver'", EditText.class);
        target.txtVehicle = Utils.findRequiredViewAsType(source, R.id.stpTripCar_txtVehicle, "field 'txtVehicle'", EditText.class);
        target.txtLicensePlate = Utils.findRequiredViewAsType(source, R.id.stpTripCar_txtLicensePlate, "field 'txtLicensePlate'", EditText.class);
        target.txtPickupLoc = Utils.findRequiredViewAsType(source, R.id.stpTripCar_txtPickupLoc, "field 'txtPickupLoc'", AutoCompleteTextView.class);
        target.txtPickupCity = Utils.findRequiredViewAsType(source, R.id.stpTripCar_txtPickupCity, "field 'txtPickupCity'", AutoCompleteTextView.class);
        // The pickup and dropoff country fields are typed as UniversalPickerTextView. A layout
        // that declares a different class at these IDs fails the cast during binding.
        target.txtPickupCountry = Utils.findRequiredViewAsType(source, R.id.stpTripCar_txtPickupCountry, "field 'txtPickupCountry'", UniversalPickerTextView.class);
        target.txtPickupDate = Utils.findRequiredViewAsType(source, R.id.stpTripCar_txtPickupDate, "field 'txtPickupDate'", EditText.class);
        target.txtPickupTime = Utils.findRequiredViewAsType(source, R.id.stpTripCar_txtPickupTime, "field 'txtPickupTime'", EditText.class);
        target.txtDropoffLoc = Utils.findRequiredViewAsType(source, R.id.stpTripCar_txtDropoffLoc, "field 'txtDropoffLoc'", AutoCompleteTextView.class);
        target.txtDropoffCity = Utils.findRequiredViewAsType(source, R.id.stpTripCar_txtDropoffCity, "field 'txtDropoffCity'", AutoCompleteTextView.class);
        target.txtDropoffCountry = Utils.findRequiredViewAsType(source, R.id.stpTripCar_txtDropoffCountry, "field 'txtDropoffCountry'", UniversalPickerTextView.class);
        target.txtDropoffDate = Utils.findRequiredViewAsType(source, R.id.stpTripCar_txtDropoffDate, "field 'txtDropoffDate'", EditText.class);
        target.txtDropoffTime = Utils.findRequiredViewAsType(source, R.id.stpTripCar_txtDropoffTime, "field 'txtDropoffTime'", EditText.class);
        target.txtContactPerson = Utils.findRequiredViewAsType(source, R.id.stpTripCar_txtContactPerson, "field 'txtContactPerson'", EditText.class);
        target.txtContactNo = Utils.findRequiredViewAsType(source, R.id.stpTripCar_txtContactNo, "field 'txtContactNo'", EditText.class);
        target.txtEmail = Utils.findRequiredViewAsType(source, R.id.stpTripCar_txtEmail, "field 'txtEmail'", EditText.class);
        target.txtBookingVia = Utils.findRequiredViewAsType(source, R.id.stpTripCar_txtBookingVia, "field 'txtBookingVia'", EditText.class);
        target.txtWebsite = Utils.findRequiredViewAsType(source, R.id.stpTripCar_txtWebsite, "field 'txtWebsite'", EditText.class);
        target.txtReference = Utils.findRequiredViewAsType(source, R.id.stpTripCar_txtReference, "field 'txtReference'", EditText.class);
        // Of the fields bound in this constructor, only the payment, currency and type spinners
        // are Spinners. Their adapters and selection listeners are not set here.
        target.spnPayment = Utils.findRequiredViewAsType(source, R.id.stpTripCar_spnPayment, "field 'spnPayment'", Spinner.class);
        target.txtCostPerDay = Utils.findRequiredViewAsType(source, R.id.stpTripCar_txtCostPerDay, "field 'txtCostPerDay'", EditText.class);
        target.txtTotalCost = Utils.findRequiredViewAsType(source, R.id.stpTripCar_txtTotalCost, "field 'txtTotalCost'", EditText.class);
        target.spinnerCurrency = Utils.findRequiredViewAsType(source, R.id.currencyField, "field 'spinnerCurrency'", Spinner.class);
        target.spinnerType = Utils.findRequiredViewAsType(source, R.id.spnType, "field 'spinnerType'", Spinner.class);
        target.lyTripItemType = Utils.findRequiredViewAsType(source, R.id.lyTripItemType, "field 'lyTripItemType'", LinearLayout.class);
        // After this line every target field assigned above is non-null, which holds until
        // unbind() runs.
        target.sectionAdvanced = Utils.findRequiredViewAsType(source, R.id.tripSetupAdvancedSection, "field 'sectionAdvanced'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading the target into a local before clearing this.target lets the method still null
        // the target's fields below.
        PageTripSetupCar target = this.target;
        // A second call finds target already null and throws here. That keeps the listener-removal
        // code from dereferencing the viewXxx0 fields it set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field assigned in the constructor is reset, so the target no longer holds the views
        // once they are detached. Code on the target that reads these fields after unbind() will
        // get null.
        target.btnRefresh = null;
        target.toolbar = null;
        target.offlineIndicator = null;
        target.toolbarTitle = null;
        target.tbToolbarBtnMenu = null;
        target.tbToolbarBtnHome = null;
        target.scrollView = null;
        target.txtCompany = null;
        target.txtReservation = null;
        target.txtDriver = null;
        target.txtVehicle = null;
        target.txtLicensePlate = null;
        target.txtPickupLoc = null;
        target.txtPickupCity = null;
        target.txtPickupCountry = null;
        target.txtPickupDate = null;
        target.txtPickupTime = null;
        target.txtDropoffLoc = null;
        target.txtDropoffCity = null;
        target.txtDropoffCountry = null;
        target.txtDropoffDate = null;
        target.txtDropoffTime = null;
        target.txtContactPerson = null;
        target.txtContactNo = null;
        target.txtEmail = null;
        target.txtBookingVia = null;
        target.txtWebsite = null;
        target.txtReference = null;
        target.spnPayment = null;
        target.txtCostPerDay = null;
        target.txtTotalCost = null;
        target.spinnerCurrency = null;
        target.spinnerType = null;
        target.lyTripItemType = null;
        target.sectionAdvanced = null;
        target.btnAddMoreFields = null;
        target.btnSave = null;
        target.btnCancel = null;
        target.btnDelete = null;

        // Each anonymous listener holds a reference to the target. Clearing the listener stops the
        // view from keeping the screen reachable, and nulling the field then drops this binding's
        // own reference to the view.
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
        viewPickupDateClicked0.setOnClickListener(null);
        viewPickupDateClicked0 = null;
        viewPickupTimeClicked0.setOnClickListener(null);
        viewPickupTimeClicked0 = null;
        viewDropoffDateClicked0.setOnClickListener(null);
        viewDropoffDateClicked0 = null;
        viewDropoffTimeClicked0.setOnClickListener(null);
        viewDropoffTimeClicked0 = null;
        viewPickupCountryClicked0.setOnClickListener(null);
        viewPickupCountryClicked0 = null;
        viewDropoffCountryClicked0.setOnClickListener(null);
        viewDropoffCountryClicked0 = null;
        viewPaymentClicked0.setOnClickListener(null);
        viewPaymentClicked0 = null;
        viewCurrency0.setOnClickListener(null);
        viewCurrency0 = null;
        // Save is the last of the listener views, so after this line the binding holds no view or
        // target reference.
        viewSaveClicked0.setOnClickListener(null);
        viewSaveClicked0 = null;
    }
}
