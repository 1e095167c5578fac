/*
 * Wires one screen's inflated layout to a PageTripSetupLandTrans instance. The constructor walks a
 * fixed list of required views under a root view, stores typed references in the target's fields,
 * and gives 33 of those views debounced click listeners that forward taps to the target's
 * no-argument handler methods. Each of the 33 listener views is also kept in a private field of
 * this binding, because unbind() needs it to detach the listener. unbind() then nulls all 81
 * target fields the constructor filled, detaches the listeners, and may run only once per binding.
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
 * Binds the views of PageTripSetupLandTrans to its fields and routes their clicks to its handler methods, as
 * ButterKnife.bind finds it. unbind() clears the fields and detaches the listeners.
 */
public class PageTripSetupLandTrans_ViewBinding implements Unbinder {
    /**
     * The instance being wired. It is non-null from construction until the first unbind(), and
     * unbind() treats null as "already released" and throws.
     */
    private PageTripSetupLandTrans target;

    /**
     * Each view...0 field holds the one view whose click listener was set for the matching
     * handler. unbind() reads each of them once to call setOnClickListener(null), so every field
     * here must be assigned in the constructor or unbind() would hit a NullPointerException.
     */
    private View viewBackPress0;
    private View viewBookingNo0;
    private View viewBookingVia0;
    private View viewCancelClicked0;
    private View viewCompany0;
    private View viewContactNo0;
    private View viewContactNum0;
    private View viewCurrency0;
    private View viewDeleteThisItemClicked0;
    private View viewDriverName0;
    private View viewDropOffCity0;
    private View viewDropOffCountry0;
    private View viewDropOffLoc0;
    private View viewDropoffDateClicked0;
    private View viewDropoffTimeClicked0;
    private View viewEmail0;
    private View viewHomeLogoPress0;
    /**
     * This field and viewLaunchCountrySelector20 hold the picker text views themselves, not their
     * enclosing layouts, so tapping the country text opens the selector.
     */
    private View viewLaunchCountrySelector10;
    private View viewLaunchCountrySelector20;
    private View viewMeetingPoint0;
    private View viewPayment0;
    private View viewPicCity0;
    private View viewPicCountry0;
    private View viewPicLoc0;
    private View viewPickupDateClicked0;
    private View viewPickupTimeClicked0;
    private View viewRefrence0;
    /**
     * This field holds the toolbar refresh ImageView, the same view stored in target.btnRefresh.
     */
    private View viewRefressPress0;
    private View viewSaveClicked0;
    private View viewShowAdvancedSection0;
    private View viewTotalCost0;
    private View viewVehicleNo0;
    private View viewWeb0;

    /**
     * source must be the root that already contains every id looked up below. Each lookup is
     * required, so a missing view or a wrong type throws IllegalStateException from ButterKnife's
     * Utils part-way through. In that case the target fields and listeners set before the failure
     * stay in place and no binding object is returned.
     */
    public PageTripSetupLandTrans_ViewBinding(final PageTripSetupLandTrans target, View source) {
        this.target = target;

        // A single scratch reference is reused for every lookup that also needs a listener. Its
        // value only matters until it is copied into the matching view...0 field.
        View view;
        // This view is found by a literal id rather than an R.id constant and gets only a
        // listener, with no target field. The layout given as source must contain a view with
        // exactly this id, or the constructor throws here.
        view = Utils.findRequiredView(source, 2131431222, "method 'backPress'");
        viewBackPress0 = view;
        // DebouncingOnClickListener swallows a click that arrives while an earlier debounced click
        // is still being handled in the same main-thread pass. A quick double tap therefore
        // reaches backPress() once, not twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The listener calls the constructor parameter target, not this.target. It keeps
                // reaching the same instance even after unbind() nulls this.target, which is why
                // unbind() must also detach every listener.
                target.backPress();
            }
        });
        // When a view feeds both a field and a handler, it is looked up once with
        // findRequiredView. castView then checks it is a LinearLayout before the assignment, and
        // the uncast view is what gets the listener and goes into viewBookingNo0.
        view = Utils.findRequiredView(source, R.id.stpTripLtrans_lyBookingNo, "field 'lyBookingNo' and method 'bookingNo'");
        // The description string is used only in the exception message if the cast fails, so it
        // must name the field for the error to point at the right binding.
        target.lyBookingNo = Utils.castView(view, R.id.stpTripLtrans_lyBookingNo, "field 'lyBookingNo'", LinearLayout.class);
        viewBookingNo0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bookingNo();
            }
        });
        // This view is also located by a literal id and stored only for listener removal. The
        // target has no field through which it can reach this view.
        view = Utils.findRequiredView(source, 2131430905, "method 'bookingVia'");
        viewBookingVia0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bookingVia();
            }
        });
        // Cancel is bound as a Button, so the layout element with this id must be a Button or a
        // subclass of it, or castView throws.
        view = Utils.findRequiredView(source, R.id.stpTripLtrans_btnCancel, "field 'btnCancel' and method 'cancelClicked'");
        target.btnCancel = Utils.castView(view, R.id.stpTripLtrans_btnCancel, "field 'btnCancel'", Button.class);
        viewCancelClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelClicked();
            }
        });
        // This view is found by a literal id and only routes taps to company(). It is separate
        // from txtCompany, which is bound later by an R.id constant without a listener.
        view = Utils.findRequiredView(source, 2131430906, "method 'company'");
        viewCompany0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.company();
            }
        });
        view = Utils.findRequiredView(source, 2131430907, "method 'contactNo'");
        viewContactNo0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.contactNo();
            }
        });
        // This literal-id view routes taps to contactNum(), while the EditText with the R.id
        // contact-num id is stored in txtBookingNum further down. They are two distinct lookups.
        view = Utils.findRequiredView(source, 2131430908, "method 'contactNum'");
        viewContactNum0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.contactNum();
            }
        });
        // Tapping this literal-id view calls currency(). The currency Spinner is bound separately
        // as spinnerCurrency with no listener of its own from this binding.
        view = Utils.findRequiredView(source, 2131430909, "method 'currency'");
        viewCurrency0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.currency();
            }
        });
        // The delete button is bound like cancel and save. Each of the three keeps its own
        // view...0 reference, so unbind() detaches all three independently.
        view = Utils.findRequiredView(source, R.id.stpTripLtrans_btnDelete, "field 'btnDelete' and method 'deleteThisItemClicked'");
        target.btnDelete = Utils.castView(view, R.id.stpTripLtrans_btnDelete, "field 'btnDelete'", Button.class);
        viewDeleteThisItemClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deleteThisItemClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripLtrans_lyDriverName, "field 'lyDriverName' and method 'driverName'");
        target.lyDriverName = Utils.castView(view, R.id.stpTripLtrans_lyDriverName, "field 'lyDriverName'", LinearLayout.class);
        viewDriverName0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.driverName();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripLtrans_lyDropOffCity, "field 'lyDropOffCity' and method 'dropOffCity'");
        target.lyDropOffCity = Utils.castView(view, R.id.stpTripLtrans_lyDropOffCity, "field 'lyDropOffCity'", LinearLayout.class);
        viewDropOffCity0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dropOffCity();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripLtrans_lyDropOffCountry, "field 'lyDropOffCountry' and method 'dropOffCountry'");
        target.lyDropOffCountry = Utils.castView(view, R.id.stpTripLtrans_lyDropOffCountry, "field 'lyDropOffCountry'", LinearLayout.class);
        viewDropOffCountry0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dropOffCountry();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripLtrans_lyDropoffLoc, "field 'lyDropoffLoc' and method 'dropOffLoc'");
        target.lyDropoffLoc = Utils.castView(view, R.id.stpTripLtrans_lyDropoffLoc, "field 'lyDropoffLoc'", LinearLayout.class);
        viewDropOffLoc0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dropOffLoc();
            }
        });
        // The field is lyOffDate, but the id is stpTripLtrans_loffDate and the handler is
        // dropoffDateClicked(). A rename in the layout must keep this id, or the lookup fails at
        // construction.
        view = Utils.findRequiredView(source, R.id.stpTripLtrans_loffDate, "field 'lyOffDate' and method 'dropoffDateClicked'");
        target.lyOffDate = Utils.castView(view, R.id.stpTripLtrans_loffDate, "field 'lyOffDate'", LinearLayout.class);
        viewDropoffDateClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dropoffDateClicked();
            }
        });
        // The dropoff-time layout is stored as lyOffTime, and its click goes to
        // dropoffTimeClicked(), not to the EditText txtDropoffTime bound later.
        view = Utils.findRequiredView(source, R.id.stpTripLtrans_lyDropoffTime, "field 'lyOffTime' and method 'dropoffTimeClicked'");
        target.lyOffTime = Utils.castView(view, R.id.stpTripLtrans_lyDropoffTime, "field 'lyOffTime'", LinearLayout.class);
        viewDropoffTimeClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dropoffTimeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripLtrans_lyEmail, "field 'lyEmail' and method 'email'");
        target.lyEmail = Utils.castView(view, R.id.stpTripLtrans_lyEmail, "field 'lyEmail'", LinearLayout.class);
        viewEmail0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.email();
            }
        });
        // The home and refresh buttons use tbToolbar_ ids instead of the screen's stpTripLtrans_
        // prefix. The source root must therefore include the toolbar views as well as the form.
        view = Utils.findRequiredView(source, R.id.tbToolbar_btnHome, "field 'tbToolbarBtnHome' and method 'homeLogoPress'");
        target.tbToolbarBtnHome = Utils.castView(view, R.id.tbToolbar_btnHome, "field 'tbToolbarBtnHome'", ImageView.class);
        viewHomeLogoPress0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.homeLogoPress();
            }
        });
        // The pickup country text is cast to UniversalPickerTextView, and the cast succeeds only
        // if the layout declares that class or a subclass of it. The same view then receives the
        // launchCountrySelector1 listener.
        view = Utils.findRequiredView(source, R.id.stpTripLtrans_txtPickUpCountry, "field 'txtCountry1' and method 'launchCountrySelector1'");
        target.txtCountry1 = Utils.castView(view, R.id.stpTripLtrans_txtPickUpCountry, "field 'txtCountry1'", UniversalPickerTextView.class);
        viewLaunchCountrySelector10 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.launchCountrySelector1();
            }
        });
        // The dropoff country text mirrors the pickup one, with txtCountry2 and
        // launchCountrySelector2.
        view = Utils.findRequiredView(source, R.id.stpTripLtrans_txtDropOffCountry, "field 'txtCountry2' and method 'launchCountrySelector2'");
        target.txtCountry2 = Utils.castView(view, R.id.stpTripLtrans_txtDropOffCountry, "field 'txtCountry2'", UniversalPickerTextView.class);
        viewLaunchCountrySelector20 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.launchCountrySelector2();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripLtrans_lyMeetingPoint, "field 'lyMeetingPoint' and method 'meetingPoint'");
        target.lyMeetingPoint = Utils.castView(view, R.id.stpTripLtrans_lyMeetingPoint, "field 'lyMeetingPoint'", LinearLayout.class);
        viewMeetingPoint0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.meetingPoint();
            }
        });
        // This view is found by literal id and calls payment() on tap. The payment Spinner is a
        // separate view, spnPayment, bound later.
        view = Utils.findRequiredView(source, 2131430917, "method 'payment'");
        viewPayment0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.payment();
            }
        });
        // The pickup city layout calls picCity(), and the AutoCompleteTextView inside it is stored
        // separately as txtPickUpCity.
        view = Utils.findRequiredView(source, R.id.stpTripLtrans_lyPickUpCity, "field 'lyPickUpCity' and method 'picCity'");
        target.lyPickUpCity = Utils.castView(view, R.id.stpTripLtrans_lyPickUpCity, "field 'lyPickUpCity'", LinearLayout.class);
        viewPicCity0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.picCity();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripLtrans_lyPickUpCountry, "field 'lyPickUpCountry' and method 'picCountry'");
        target.lyPickUpCountry = Utils.castView(view, R.id.stpTripLtrans_lyPickUpCountry, "field 'lyPickUpCountry'", LinearLayout.class);
        viewPicCountry0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.picCountry();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripLtrans_lyPickupLoc, "field 'lyPickupLoc' and method 'picLoc'");
        target.lyPickupLoc = Utils.castView(view, R.id.stpTripLtrans_lyPickupLoc, "field 'lyPickupLoc'", LinearLayout.class);
        viewPicLoc0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.picLoc();
            }
        });
        // The pickup date and time click targets are found by literal ids and have no target
        // field. The EditTexts txtPickupDate and txtPickupTime are looked up separately by R.id.
        view = Utils.findRequiredView(source, 2131430920, "method 'pickupDateClicked'");
        viewPickupDateClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pickupDateClicked();
            }
        });
        view = Utils.findRequiredView(source, 2131430922, "method 'pickupTimeClicked'");
        viewPickupTimeClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pickupTimeClicked();
            }
        });
        // The handler name refrence is called exactly as declared on the target. Renaming either
        // side alone breaks the build, not runtime behaviour.
        view = Utils.findRequiredView(source, 2131430923, "method 'refrence'");
        viewRefrence0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.refrence();
            }
        });
        // The refresh ImageView goes into target.btnRefresh and viewRefressPress0. unbind() nulls
        // the field and separately detaches the listener through the second reference.
        view = Utils.findRequiredView(source, R.id.tbToolbar_btnRefresh, "field 'btnRefresh' and method 'refressPress'");
        target.btnRefresh = Utils.castView(view, R.id.tbToolbar_btnRefresh, "field 'btnRefresh'", ImageView.class);
        viewRefressPress0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.refressPress();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripLtrans_btnSave, "field 'btnSave' and method 'saveClicked'");
        target.btnSave = Utils.castView(view, R.id.stpTripLtrans_btnSave, "field 'btnSave'", Button.class);
        viewSaveClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saveClicked();
            }
        });
        // The add-more-fields button calls showAdvancedSection(). The section it refers to is
        // bound separately as sectionAdvanced with id tripSetupAdvancedSection.
        view = Utils.findRequiredView(source, R.id.stpTripLtrans_btnAddMoreFields, "field 'btnAddMoreFields' and method 'showAdvancedSection'");
        target.btnAddMoreFields = Utils.castView(view, R.id.stpTripLtrans_btnAddMoreFields, "field 'btnAddMoreFields'", Button.class);
        viewShowAdvancedSection0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showAdvancedSection();
            }
        });
        // totalCost() is reached through a literal-id view. The EditText txtTotalCost is looked up
        // later by its own R.id constant.
        view = Utils.findRequiredView(source, 2131430924, "method 'totalCost'");
        viewTotalCost0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.totalCost();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripLtrans_lyVehicleNo, "field 'lyVehicleNo' and method 'vehicleNo'");
        target.lyVehicleNo = Utils.castView(view, R.id.stpTripLtrans_lyVehicleNo, "field 'lyVehicleNo'", LinearLayout.class);
        viewVehicleNo0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.vehicleNo();
            }
        });
        // This is the last listener binding, and its view goes into viewWeb0. The 33 view...0
        // fields are now all non-null, which unbind() relies on.
        view = Utils.findRequiredView(source, 2131430926, "method 'web'");
        viewWeb0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.web();
            }
        });
        // From here on, views get only a field and no listener. findRequiredViewAsType does the
        // lookup and the type check in one call, so these views need no view...0 reference, and
        // unbind() only nulls their target fields.
        target.lyTripItemType = Utils.findRequiredViewAsType(source, R.id.lyTripItemType, "field 'lyTripItemType'", LinearLayout.class);
        target.spinnerType = Utils.findRequiredViewAsType(source, R.id.spnType, "field 'spinnerType'", Spinner.class);
        target.txtPickupDate = Utils.findRequiredViewAsType(source, R.id.stpTripLtrans_txtPickupdate, "field 'txtPickupDate'", EditText.class);
        target.txtPickupTime = Utils.findRequiredViewAsType(source, R.id.stpTripLtrans_txtPickupTime, "field 'txtPickupTime'", EditText.class);
        // The three location fields and the two city fields are typed AutoCompleteTextView, so the
        // layout elements for these ids must be that class or a subclass.
        target.txtPickupLoc = Utils.findRequiredViewAsType(source, R.id.stpTripLtrans_txtPickupLoc, "field 'txtPickupLoc'", AutoCompleteTextView.class);
        // The four map icons for pickup and dropoff city and country are plain ImageViews with no
        // click listener set here.
        target.imgPickUpCityMap = Utils.findRequiredViewAsType(source, R.id.stpTripLtrans_imgPickUpCityMaps, "field 'imgPickUpCityMap'", ImageView.class);
        target.txtPickUpCity = Utils.findRequiredViewAsType(source, R.id.stpTripLtrans_txtPickUpCity, "field 'txtPickUpCity'", AutoCompleteTextView.class);
        target.imgPickUpCountryMap = Utils.findRequiredViewAsType(source, R.id.stpTripLtrans_imgPickUpCountryMaps, "field 'imgPickUpCountryMap'", ImageView.class);
        target.txtDropoffDate = Utils.findRequiredViewAsType(source, R.id.stpTripLtrans_txtDropoffDate, "field 'txtDropoffDate'", EditText.class);
        target.txtDropoffTime = Utils.findRequiredViewAsType(source, R.id.stpTripLtrans_txtDropoffTime, "field 'txtDropoffTime'", EditText.class);
        target.txtDropoffLoc = Utils.findRequiredViewAsType(source, R.id.stpTripLtrans_txtDropoffLoc, "field 'txtDropoffLoc'", AutoCompleteTextView.class);
        target.imgDropOffCityMap = Utils.findRequiredViewAsType(source, R.id.stpTripLtrans_imgDropOffCityMaps, "field 'imgDropOffCityMap'", ImageView.class);
        target.txtDropOffCity = Utils.findRequiredViewAsType(source, R.id.stpTripLtrans_txtDropOffCity, "field 'txtDropOffCity'", AutoCompleteTextView.class);
        target.imgDropOffCountryMap = Utils.findRequiredViewAsType(source, R.id.stpTripLtrans_imgDropOffCountryMaps, "field 'imgDropOffCountryMap'", ImageView.class);
        target.txtCompany = Utils.findRequiredViewAsType(source, R.id.stpTripLtrans_txtCompany, "field 'txtCompany'", EditText.class);
        target.txtContactNo = Utils.findRequiredViewAsType(source, R.id.stpTripLtrans_txtContactNo, "field 'txtContactNo'", EditText.class);
        target.txtBookingNo = Utils.findRequiredViewAsType(source, R.id.stpTripLtrans_txtBookingNo, "field 'txtBookingNo'", EditText.class);
        target.txtMeetingPoint = Utils.findRequiredViewAsType(source, R.id.stpTripLtrans_txtMeetingPoint, "field 'txtMeetingPoint'", EditText.class);
        target.txtVehicleNo = Utils.findRequiredViewAsType(source, R.id.stpTripLtrans_txtVehicleNo, "field 'txtVehicleNo'", EditText.class);
        target.txtDriverName = Utils.findRequiredViewAsType(source, R.id.stpTripLtrans_txtDriverName, "field 'txtDriverName'", EditText.class);
        target.txtEmail = Utils.findRequiredViewAsType(source, R.id.stpTripLtrans_txtEmail, "field 'txtEmail'", EditText.class);
        // sectionAdvanced is the LinearLayout that showAdvancedSection() can act on through the
        // target. This binding only stores it.
        target.sectionAdvanced = Utils.findRequiredViewAsType(source, R.id.tripSetupAdvancedSection, "field 'sectionAdvanced'", LinearLayout.class);
        target.txtBookingVia = Utils.findRequiredViewAsType(source, R.id.stpTripLtrans_txtBookingVia, "field 'txtBookingVia'", EditText.class);
        target.txtWebsite = Utils.findRequiredViewAsType(source, R.id.stpTripLtrans_txtWebsite, "field 'txtWebsite'", EditText.class);
        target.txtReferences = Utils.findRequiredViewAsType(source, R.id.stpTripLtrans_txtReference, "field 'txtReferences'", EditText.class);
        // The field named txtBookingNum is filled from the id stpTripLtrans_txtContactNum. Code
        // reading txtBookingNum on the target gets the view with that id.
        target.txtBookingNum = Utils.findRequiredViewAsType(source, R.id.stpTripLtrans_txtContactNum, "field 'txtBookingNum'", EditText.class);
        // The payment and currency choices are Spinners. The currency one uses the unprefixed id
        // currencyField, which the source root must contain.
        target.spnPayment = Utils.findRequiredViewAsType(source, R.id.stpTripLtrans_spnPayment, "field 'spnPayment'", Spinner.class);
        target.spinnerCurrency = Utils.findRequiredViewAsType(source, R.id.currencyField, "field 'spinnerCurrency'", Spinner.class);
        target.txtTotalCost = Utils.findRequiredViewAsType(source, R.id.stpTripLtrans_txtTotalCost, "field 'txtTotalCost'", EditText.class);
        // toolbarTitle and tbToolbarBtnMenu come from the shared toolbar ids like the home and
        // refresh buttons, but the menu button gets no listener here.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.tbToolbar_lblTitle, "field 'toolbarTitle'", TextView.class);
        // The ScrollView is looked up by id TIT_scrollview, and any view type other than
        // ScrollView makes the constructor throw.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.TIT_scrollview, "field 'scrollView'", ScrollView.class);
        target.tbToolbarBtnMenu = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnMenu, "field 'tbToolbarBtnMenu'", ImageView.class);
        // txtTitle1 through txtTitle26 are 26 separate required TextViews. All 26 ids must exist
        // in the layout, or the constructor fails at the first missing one.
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
        target.txtTitle20 = Utils.findRequiredViewAsType(source, R.id.txtTitle20, "field 'txtTitle20'", TextView.class);
        target.txtTitle21 = Utils.findRequiredViewAsType(source, R.id.txtTitle21, "field 'txtTitle21'", TextView.class);
        target.txtTitle22 = Utils.findRequiredViewAsType(source, R.id.txtTitle22, "field 'txtTitle22'", TextView.class);
        target.txtTitle23 = Utils.findRequiredViewAsType(source, R.id.txtTitle23, "field 'txtTitle23'", TextView.class);
        target.txtTitle24 = Utils.findRequiredViewAsType(source, R.id.txtTitle24, "field 'txtTitle24'", TextView.class);
        target.txtTitle25 = Utils.findRequiredViewAsType(source, R.id.txtTitle25, "field 'txtTitle25'", TextView.class);
        target.txtTitle26 = Utils.findRequiredViewAsType(source, R.id.txtTitle26, "field 'txtTitle26'", TextView.class);
        // The toolbar container is a RelativeLayout with id homeTrip_toolbar, and the cast fails
        // if the layout uses another container type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.homeTrip_toolbar, "field 'toolbar'", RelativeLayout.class);
        // offlineIndicator is the final lookup, so a failure here comes after every other field
        // and listener has already been set.
        target.offlineIndicator = Utils.findRequiredViewAsType(source, R.id.offline_indicator, "field 'offlineIndicator'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // this.target is copied to a local first so the field can be cleared before the target's
        // own fields are nulled through the local.
        PageTripSetupLandTrans target = this.target;
        // A second call finds this.target already null and throws IllegalStateException. Callers
        // must keep track of whether they have already unbound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this.target at the start is what makes the check above catch repeated calls,
        // even though the rest of the method still works through the local copy.
        this.target = null;

        // All 81 target fields the constructor assigned are set to null, covering both field-only
        // views and views that also carry a listener. Code on the target that touches these fields
        // after unbind() sees null.
        target.btnRefresh = null;
        target.lyTripItemType = null;
        target.lyBookingNo = null;
        target.lyMeetingPoint = null;
        target.lyOffDate = null;
        target.lyOffTime = null;
        target.lyDriverName = null;
        target.lyVehicleNo = null;
        target.lyEmail = null;
        target.spinnerType = null;
        target.txtPickupDate = null;
        target.txtPickupTime = null;
        target.txtPickupLoc = null;
        target.lyPickupLoc = null;
        target.imgPickUpCityMap = null;
        target.lyPickUpCity = null;
        target.txtPickUpCity = null;
        target.imgPickUpCountryMap = null;
        target.lyPickUpCountry = null;
        // txtCountry1 and txtCountry2 are nulled here as fields. Their click listeners are removed
        // separately through viewLaunchCountrySelector10 and 20.
        target.txtCountry1 = null;
        target.txtDropoffDate = null;
        target.txtDropoffTime = null;
        target.lyDropoffLoc = null;
        target.txtDropoffLoc = null;
        target.imgDropOffCityMap = null;
        target.lyDropOffCity = null;
        target.txtDropOffCity = null;
        target.imgDropOffCountryMap = null;
        target.lyDropOffCountry = null;
        target.txtCountry2 = null;
        target.txtCompany = null;
        target.txtContactNo = null;
        target.txtBookingNo = null;
        target.txtMeetingPoint = null;
        target.txtVehicleNo = null;
        target.txtDriverName = null;
        target.txtEmail = null;
        target.btnDelete = null;
        target.btnCancel = null;
        target.btnSave = null;
        target.sectionAdvanced = null;
        target.btnAddMoreFields = null;
        target.txtBookingVia = null;
        target.txtWebsite = null;
        target.txtReferences = null;
        target.txtBookingNum = null;
        target.spnPayment = null;
        target.spinnerCurrency = null;
        target.txtTotalCost = null;
        target.toolbarTitle = null;
        target.scrollView = null;
        target.tbToolbarBtnMenu = null;
        // tbToolbarBtnHome is cleared here with the other fields, while its listener goes through
        // viewHomeLogoPress0 below.
        target.tbToolbarBtnHome = null;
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
        target.txtTitle20 = null;
        target.txtTitle21 = null;
        target.txtTitle22 = null;
        target.txtTitle23 = null;
        target.txtTitle24 = null;
        target.txtTitle25 = null;
        target.txtTitle26 = null;
        // toolbar and offlineIndicator are the last two field-only bindings, matching the end of
        // the constructor's lookup list.
        target.toolbar = null;
        target.offlineIndicator = null;

        // Each listener is detached before its reference is dropped. The listeners hold the target
        // captured in the constructor, so leaving one attached would keep that instance reachable
        // from the view and still call its handlers.
        viewBackPress0.setOnClickListener(null);
        viewBackPress0 = null;
        // The same view is also referenced by lyBookingNo, which was already nulled above. Only
        // this reference can still reach it to remove the listener.
        viewBookingNo0.setOnClickListener(null);
        viewBookingNo0 = null;
        viewBookingVia0.setOnClickListener(null);
        viewBookingVia0 = null;
        viewCancelClicked0.setOnClickListener(null);
        viewCancelClicked0 = null;
        viewCompany0.setOnClickListener(null);
        viewCompany0 = null;
        viewContactNo0.setOnClickListener(null);
        viewContactNo0 = null;
        viewContactNum0.setOnClickListener(null);
        viewContactNum0 = null;
        viewCurrency0.setOnClickListener(null);
        viewCurrency0 = null;
        viewDeleteThisItemClicked0.setOnClickListener(null);
        viewDeleteThisItemClicked0 = null;
        viewDriverName0.setOnClickListener(null);
        viewDriverName0 = null;
        viewDropOffCity0.setOnClickListener(null);
        viewDropOffCity0 = null;
        viewDropOffCountry0.setOnClickListener(null);
        viewDropOffCountry0 = null;
        viewDropOffLoc0.setOnClickListener(null);
        viewDropOffLoc0 = null;
        viewDropoffDateClicked0.setOnClickListener(null);
        viewDropoffDateClicked0 = null;
        viewDropoffTimeClicked0.setOnClickListener(null);
        viewDropoffTimeClicked0 = null;
        viewEmail0.setOnClickListener(null);
        viewEmail0 = null;
        viewHomeLogoPress0.setOnClickListener(null);
        viewHomeLogoPress0 = null;
        viewLaunchCountrySelector10.setOnClickListener(null);
        viewLaunchCountrySelector10 = null;
        viewLaunchCountrySelector20.setOnClickListener(null);
        viewLaunchCountrySelector20 = null;
        viewMeetingPoint0.setOnClickListener(null);
        viewMeetingPoint0 = null;
        // Literal-id views such as this one have no target field, so this detach-and-null pair is
        // the only cleanup they get.
        viewPayment0.setOnClickListener(null);
        viewPayment0 = null;
        viewPicCity0.setOnClickListener(null);
        viewPicCity0 = null;
        viewPicCountry0.setOnClickListener(null);
        viewPicCountry0 = null;
        viewPicLoc0.setOnClickListener(null);
        viewPicLoc0 = null;
        viewPickupDateClicked0.setOnClickListener(null);
        viewPickupDateClicked0 = null;
        viewPickupTimeClicked0.setOnClickListener(null);
        viewPickupTimeClicked0 = null;
        viewRefrence0.setOnClickListener(null);
        viewRefrence0 = null;
        // Removing the listener from the refresh button means a later tap no longer calls
        // refressPress() on the released target.
        viewRefressPress0.setOnClickListener(null);
        viewRefressPress0 = null;
        viewSaveClicked0.setOnClickListener(null);
        viewSaveClicked0 = null;
        viewShowAdvancedSection0.setOnClickListener(null);
        viewShowAdvancedSection0 = null;
        viewTotalCost0.setOnClickListener(null);
        viewTotalCost0 = null;
        viewVehicleNo0.setOnClickListener(null);
        viewVehicleNo0 = null;
        // After the last pair, every view...0 field is null. The binding holds no view or target
        // reference, and calling unbind() again would throw at the null check above.
        viewWeb0.setOnClickListener(null);
        viewWeb0 = null;
    }
}
