/*
 * Connects a PageTripSetupEvent to its inflated layout. The constructor looks up 25 clickable
 * views by raw integer id and gives each a debounced listener that calls one no-argument handler
 * on the target. It then looks up 66 views by R.id constants, casts them and stores them in the
 * target's fields. The views that carry listeners are also kept in this object so that unbind()
 * can reach them later. unbind() reverses both steps and may run only once per binding: the field
 * that holds the target doubles as the "still bound" flag.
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
 * Binds the views of PageTripSetupEvent to its fields and routes their clicks to its handler methods, as
 * ButterKnife.bind finds it. unbind() clears the fields and detaches the listeners.
 */
public class PageTripSetupEvent_ViewBinding implements Unbinder {
    /**
     * Holds the bound screen until unbind(); being non-null is the only marker that bindings are
     * still live, and unbind() checks it.
     */
    private PageTripSetupEvent target;

    /**
     * Each of these 25 fields keeps a view that got a click listener in the constructor, for no
     * other use than to detach that listener in unbind(). Adding a click handler needs a new field
     * here, a block in the constructor, and a matching pair of lines in unbind(), or unbind()
     * leaves the listener attached.
     */
    private View viewAddPeopleClicked0;
    private View viewCancelClicked0;
    private View viewDeleteThisItemClicked0;
    private View viewRefressPress0;
    private View viewAddressClicked0;
    private View viewCityClicked0;
    private View viewContactNumClicked0;
    private View viewContactPersonClicked0;
    private View viewCountryClicked0;
    private View viewCurrency0;
    private View viewEmailClicked0;
    private View viewMeetingPointClicked0;
    private View viewNameClicked0;
    private View viewOrganisationClicked0;
    private View viewEndDateClicked0;
    private View viewEndTimeClicked0;
    private View viewStartDateClicked0;
    private View viewStartTimeClicked0;
    private View viewTotalFeesClicked0;
    private View viewWebsiteClicked0;
    private View viewBackPress0;
    private View viewHomeLogoPress0;
    private View viewLaunchCountrySelector0;
    private View viewShowAdvancedSection0;
    private View viewSaveClicked0;

    /**
     * Must run after the target's layout is inflated, with source as the root that contains every
     * id used below. Listeners are attached first and fields are assigned second. If any required
     * lookup throws, the constructor stops part way: the listeners attached so far stay on their
     * views, and the target fields stay unset.
     */
    public PageTripSetupEvent_ViewBinding(final PageTripSetupEvent target, View source) {
        this.target = target;

        // One scratch variable is reused for each lookup. Each result is copied into its own field
        // straight away, so the next assignment cannot lose it.
        View view;
        // findRequiredView throws IllegalStateException when the id is not under source. The
        // quoted description names the handler in that error message, so it should match the
        // method the listener calls.
        view = Utils.findRequiredView(source, 2131431182, "method 'addPeopleClicked'");
        viewAddPeopleClicked0 = view;
        // DebouncingOnClickListener runs doClick for the first click only. A shared flag blocks
        // later clicks on any debounced view until a posted task sets the flag again, so a rapid
        // double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The anonymous listener captures the final constructor parameter target, not the
                // field. That is why unbind() must remove the listener: nulling this.target alone
                // would leave the view pointing at the screen.
                target.addPeopleClicked();
            }
        });
        view = Utils.findRequiredView(source, 2131430687, "method 'cancelClicked'");
        viewCancelClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelClicked();
            }
        });
        view = Utils.findRequiredView(source, 2131430688, "method 'deleteThisItemClicked'");
        viewDeleteThisItemClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deleteThisItemClicked();
            }
        });
        // Same pattern as above; the handler name refressPress must match the method declared on
        // the target exactly, since this call is plain Java and fails to compile otherwise.
        view = Utils.findRequiredView(source, 2131431226, "method 'refressPress'");
        viewRefressPress0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.refressPress();
            }
        });
        view = Utils.findRequiredView(source, 2131430693, "method 'addressClicked'");
        viewAddressClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addressClicked();
            }
        });
        view = Utils.findRequiredView(source, 2131430694, "method 'cityClicked'");
        viewCityClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cityClicked();
            }
        });
        view = Utils.findRequiredView(source, 2131430695, "method 'contactNumClicked'");
        viewContactNumClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.contactNumClicked();
            }
        });
        view = Utils.findRequiredView(source, 2131430696, "method 'contactPersonClicked'");
        viewContactPersonClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.contactPersonClicked();
            }
        });
        view = Utils.findRequiredView(source, 2131430697, "method 'countryClicked'");
        viewCountryClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.countryClicked();
            }
        });
        // The currency handler is attached to a view found by raw id. The spinnerCurrency field
        // below is found by R.id.currencyField, and the shown code does not show whether these are
        // the same view.
        view = Utils.findRequiredView(source, 2131430698, "method 'currency'");
        viewCurrency0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.currency();
            }
        });
        view = Utils.findRequiredView(source, 2131430699, "method 'emailClicked'");
        viewEmailClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.emailClicked();
            }
        });
        view = Utils.findRequiredView(source, 2131430702, "method 'meetingPointClicked'");
        viewMeetingPointClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.meetingPointClicked();
            }
        });
        view = Utils.findRequiredView(source, 2131430703, "method 'nameClicked'");
        viewNameClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.nameClicked();
            }
        });
        view = Utils.findRequiredView(source, 2131430704, "method 'organisationClicked'");
        viewOrganisationClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.organisationClicked();
            }
        });
        // The ids are not bound in ascending order (end date and time come after organisation).
        // Only the id to handler pairing matters, because each block is independent.
        view = Utils.findRequiredView(source, 2131430700, "method 'endDateClicked'");
        viewEndDateClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.endDateClicked();
            }
        });
        view = Utils.findRequiredView(source, 2131430701, "method 'endTimeClicked'");
        viewEndTimeClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.endTimeClicked();
            }
        });
        view = Utils.findRequiredView(source, 2131430705, "method 'startDateClicked'");
        viewStartDateClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startDateClicked();
            }
        });
        view = Utils.findRequiredView(source, 2131430706, "method 'startTimeClicked'");
        viewStartTimeClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startTimeClicked();
            }
        });
        view = Utils.findRequiredView(source, 2131430707, "method 'totalFeesClicked'");
        viewTotalFeesClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.totalFeesClicked();
            }
        });
        view = Utils.findRequiredView(source, 2131430708, "method 'websiteClicked'");
        viewWebsiteClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.websiteClicked();
            }
        });
        // The back and home-logo handlers use the same debounce as the form fields, so a double
        // tap that would otherwise call backPress twice calls it once.
        view = Utils.findRequiredView(source, 2131431222, "method 'backPress'");
        viewBackPress0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backPress();
            }
        });
        view = Utils.findRequiredView(source, 2131431224, "method 'homeLogoPress'");
        viewHomeLogoPress0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.homeLogoPress();
            }
        });
        // launchCountrySelector and countryClicked are two separate handlers bound to two
        // different raw ids. Changing one does not affect the other.
        view = Utils.findRequiredView(source, 2131430713, "method 'launchCountrySelector'");
        viewLaunchCountrySelector0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.launchCountrySelector();
            }
        });
        // The last two listener blocks follow the same pattern. After this point no more views get
        // listeners, only field assignments.
        view = Utils.findRequiredView(source, 2131430686, "method 'showAdvancedSection'");
        viewShowAdvancedSection0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showAdvancedSection();
            }
        });
        // saveClicked is wired by raw id here, and the btnSave field below is looked up separately
        // by R.id. Both lookups must succeed for the constructor to finish.
        view = Utils.findRequiredView(source, 2131430689, "method 'saveClicked'");
        viewSaveClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saveClicked();
            }
        });
        // findRequiredViewAsType does the same lookup as findRequiredView and then casts to the
        // given class. It throws IllegalStateException with the quoted field name if the view is
        // missing or of another type, so a layout change that swaps a widget class breaks here at
        // bind time, not later at use.
        target.txtName = Utils.findRequiredViewAsType(source, R.id.stpTripEvent_txtName, "field 'txtName'", EditText.class);
        target.txtStartDate = Utils.findRequiredViewAsType(source, R.id.stpTripEvent_txtStartDate, "field 'txtStartDate'", EditText.class);
        target.txtStartTime = Utils.findRequiredViewAsType(source, R.id.stpTripEvent_txtStartTime, "field 'txtStartTime'", EditText.class);
        target.txtEndDate = Utils.findRequiredViewAsType(source, R.id.stpTripEvent_txtEndDate, "field 'txtEndDate'", EditText.class);
        target.txtEndTime = Utils.findRequiredViewAsType(source, R.id.stpTripEvent_txtEndTime, "field 'txtEndTime'", EditText.class);
        // Address and city are bound as AutoCompleteTextView. The target fields must be declared
        // as that type or a supertype for these assignments to compile.
        target.txtAddress = Utils.findRequiredViewAsType(source, R.id.stpTripEvent_txtAddress, "field 'txtAddress'", AutoCompleteTextView.class);
        // The country field uses the app's own UniversalPickerTextView class, so the layout must
        // declare that exact class (or a subclass) at this id.
        target.txtCountry = Utils.findRequiredViewAsType(source, R.id.stpTripEvent_txtCountry, "field 'txtCountry'", UniversalPickerTextView.class);
        target.txtCity = Utils.findRequiredViewAsType(source, R.id.stpTripEvent_txtCity, "field 'txtCity'", AutoCompleteTextView.class);
        target.txtWebsite = Utils.findRequiredViewAsType(source, R.id.stpTripEvent_txtWebsite, "field 'txtWebsite'", EditText.class);
        target.txtOrganisation = Utils.findRequiredViewAsType(source, R.id.stpTripEvent_txtOrganisation, "field 'txtOrganisation'", EditText.class);
        target.txtContactPerson = Utils.findRequiredViewAsType(source, R.id.stpTripEvent_txtContactPerson, "field 'txtContactPerson'", EditText.class);
        // The field txtContactNo is filled from the id ending in txtContactNum. The field name and
        // the id name differ, so searching for one will not find the other.
        target.txtContactNo = Utils.findRequiredViewAsType(source, R.id.stpTripEvent_txtContactNum, "field 'txtContactNo'", EditText.class);
        target.txtEmail = Utils.findRequiredViewAsType(source, R.id.stpTripEvent_txtEmail, "field 'txtEmail'", EditText.class);
        target.txtMeetingPoint = Utils.findRequiredViewAsType(source, R.id.stpTripEvent_txtMeetingPoint, "field 'txtMeetingPoint'", EditText.class);
        target.txtTotalFees = Utils.findRequiredViewAsType(source, R.id.stpTripEvent_txtTotalFees, "field 'txtTotalFees'", EditText.class);
        // The three txtFriend fields are bound to the participant ids; the names differ in the
        // same way as above.
        target.txtFriendName = Utils.findRequiredViewAsType(source, R.id.stpTripEvent_txtParticipantName, "field 'txtFriendName'", EditText.class);
        target.txtFriendContact = Utils.findRequiredViewAsType(source, R.id.stpTripEvent_txtParticipantContact, "field 'txtFriendContact'", EditText.class);
        target.txtFriendEmail = Utils.findRequiredViewAsType(source, R.id.stpTripEvent_txtParticipantEmail, "field 'txtFriendEmail'", EditText.class);
        // lvParticipant must be a FixedListView in the layout; a plain ListView at this id fails
        // the cast check.
        target.lvParticipant = Utils.findRequiredViewAsType(source, R.id.stpTripEvent_listParticipant, "field 'lvParticipant'", FixedListView.class);
        target.btnAddMoreFields = Utils.findRequiredViewAsType(source, R.id.stpTripEvent_btnAddMoreFields, "field 'btnAddMoreFields'", Button.class);
        // This id is spelled with a lowercase "event" (stpTripevent_btnAddPeople), unlike its
        // neighbours, and it has to stay spelled that way to match R.id.
        target.btnAddMorePeople = Utils.findRequiredViewAsType(source, R.id.stpTripevent_btnAddPeople, "field 'btnAddMorePeople'", Button.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.stpTripEvent_btnSave, "field 'btnSave'", Button.class);
        target.btnDelete = Utils.findRequiredViewAsType(source, R.id.stpTripEvent_btnDelete, "field 'btnDelete'", Button.class);
        target.lyWebsite = Utils.findRequiredViewAsType(source, R.id.stpTripEvent_lyWebsite, "field 'lyWebsite'", LinearLayout.class);
        target.lyAddress = Utils.findRequiredViewAsType(source, R.id.stpTripEvent_lyAddress, "field 'lyAddress'", LinearLayout.class);
        target.lyCountry = Utils.findRequiredViewAsType(source, R.id.stpTripEvent_lyCountry, "field 'lyCountry'", LinearLayout.class);
        target.lyCity = Utils.findRequiredViewAsType(source, R.id.stpTripEvent_lyCity, "field 'lyCity'", LinearLayout.class);
        target.lyEndDate = Utils.findRequiredViewAsType(source, R.id.stpTripEvent_lyEndDate, "field 'lyEndDate'", LinearLayout.class);
        target.lyEndTime = Utils.findRequiredViewAsType(source, R.id.stpTripEvent_lyEndTime, "field 'lyEndTime'", LinearLayout.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.stpTripEvent_btnCancel, "field 'btnCancel'", Button.class);
        // btnRefresh and the other toolbar fields are ImageView or RelativeLayout lookups from
        // tbToolbar_ ids. The toolbar layout must sit inside source, or these required lookups
        // throw.
        target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnRefresh, "field 'btnRefresh'", ImageView.class);
        target.tbToolbarBtnHome = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnHome, "field 'tbToolbarBtnHome'", ImageView.class);
        target.tbToolbarBtnMenu = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnMenu, "field 'tbToolbarBtnMenu'", ImageView.class);
        // The toolbar field is filled from homeTrip_toolbar, an id outside the stpTripEvent_
        // prefix. The layout passed as source must therefore contain that view as well.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.homeTrip_toolbar, "field 'toolbar'", RelativeLayout.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.tbToolbar_lblTitle, "field 'toolbarTitle'", TextView.class);
        target.lyTripItemType = Utils.findRequiredViewAsType(source, R.id.lyTripItemType, "field 'lyTripItemType'", LinearLayout.class);
        target.offlineIndicator = Utils.findRequiredViewAsType(source, R.id.offline_indicator, "field 'offlineIndicator'", TextView.class);
        // scrollView, emptyData and offlineIndicator are plain required lookups. Missing any of
        // them aborts the rest of the field assignments.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.TIE_scrollview, "field 'scrollView'", ScrollView.class);
        target.emptyData = Utils.findRequiredViewAsType(source, R.id.emptyData, "field 'emptyData'", TextView.class);
        target.imgCountryMap = Utils.findRequiredViewAsType(source, R.id.stpTripEvent_imgCountryMaps, "field 'imgCountryMap'", ImageView.class);
        target.imgCityMap = Utils.findRequiredViewAsType(source, R.id.stpTripEvent_imgCityMaps, "field 'imgCityMap'", ImageView.class);
        // Both Spinner fields are cast-checked; replacing either widget with another class in the
        // layout fails here.
        target.spinnerType = Utils.findRequiredViewAsType(source, R.id.spnType, "field 'spinnerType'", Spinner.class);
        target.spinnerCurrency = Utils.findRequiredViewAsType(source, R.id.currencyField, "field 'spinnerCurrency'", Spinner.class);
        target.sectionAdvanced = Utils.findRequiredViewAsType(source, R.id.tripSetupAdvancedSection, "field 'sectionAdvanced'", LinearLayout.class);
        // The 22 title TextViews are bound one per id, txtTitle1 through txtTitle22. Adding a 23rd
        // needs a line here and a matching null assignment in unbind().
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
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local before the field is cleared, so the rest of the method
        // can still reach the screen's fields.
        PageTripSetupEvent target = this.target;
        // A second call finds target null and throws instead of running again. After one
        // successful unbind the binding cannot be reused.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets, so a throw later in this method still leaves the
        // binding marked as unbound.
        this.target = null;

        // Every field set in the constructor is set back to null, in the same order. This drops
        // the screen's references to views of a layout that is being discarded; code on the target
        // that reads these fields after unbind gets null.
        target.txtName = null;
        target.txtStartDate = null;
        target.txtStartTime = null;
        target.txtEndDate = null;
        target.txtEndTime = null;
        target.txtAddress = null;
        target.txtCountry = null;
        target.txtCity = null;
        target.txtWebsite = null;
        target.txtOrganisation = null;
        target.txtContactPerson = null;
        target.txtContactNo = null;
        target.txtEmail = null;
        target.txtMeetingPoint = null;
        target.txtTotalFees = null;
        target.txtFriendName = null;
        target.txtFriendContact = null;
        target.txtFriendEmail = null;
        target.lvParticipant = null;
        target.btnAddMoreFields = null;
        target.btnAddMorePeople = null;
        target.btnSave = null;
        target.btnDelete = null;
        target.lyWebsite = null;
        target.lyAddress = null;
        target.lyCountry = null;
        target.lyCity = null;
        target.lyEndDate = null;
        target.lyEndTime = null;
        target.btnCancel = null;
        target.btnRefresh = null;
        target.tbToolbarBtnHome = null;
        target.tbToolbarBtnMenu = null;
        target.toolbar = null;
        target.toolbarTitle = null;
        target.lyTripItemType = null;
        target.offlineIndicator = null;
        target.scrollView = null;
        target.emptyData = null;
        target.imgCountryMap = null;
        target.imgCityMap = null;
        target.spinnerType = null;
        target.spinnerCurrency = null;
        target.sectionAdvanced = null;
        // The title fields are cleared last among the target fields, matching their order of
        // assignment.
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

        // Removing the listener breaks the link from view to anonymous listener to target; the
        // field is then nulled so this binding no longer holds the view. Each of the 25 listener
        // views is handled in this same two-line form.
        viewAddPeopleClicked0.setOnClickListener(null);
        viewAddPeopleClicked0 = null;
        viewCancelClicked0.setOnClickListener(null);
        viewCancelClicked0 = null;
        viewDeleteThisItemClicked0.setOnClickListener(null);
        viewDeleteThisItemClicked0 = null;
        viewRefressPress0.setOnClickListener(null);
        viewRefressPress0 = null;
        viewAddressClicked0.setOnClickListener(null);
        viewAddressClicked0 = null;
        viewCityClicked0.setOnClickListener(null);
        viewCityClicked0 = null;
        viewContactNumClicked0.setOnClickListener(null);
        viewContactNumClicked0 = null;
        viewContactPersonClicked0.setOnClickListener(null);
        viewContactPersonClicked0 = null;
        viewCountryClicked0.setOnClickListener(null);
        viewCountryClicked0 = null;
        viewCurrency0.setOnClickListener(null);
        viewCurrency0 = null;
        viewEmailClicked0.setOnClickListener(null);
        viewEmailClicked0 = null;
        viewMeetingPointClicked0.setOnClickListener(null);
        viewMeetingPointClicked0 = null;
        viewNameClicked0.setOnClickListener(null);
        viewNameClicked0 = null;
        viewOrganisationClicked0.setOnClickListener(null);
        viewOrganisationClicked0 = null;
        viewEndDateClicked0.setOnClickListener(null);
        viewEndDateClicked0 = null;
        viewEndTimeClicked0.setOnClickListener(null);
        viewEndTimeClicked0 = null;
        viewStartDateClicked0.setOnClickListener(null);
        viewStartDateClicked0 = null;
        viewStartTimeClicked0.setOnClickListener(null);
        viewStartTimeClicked0 = null;
        viewTotalFeesClicked0.setOnClickListener(null);
        viewTotalFeesClicked0 = null;
        viewWebsiteClicked0.setOnClickListener(null);
        viewWebsiteClicked0 = null;
        viewBackPress0.setOnClickListener(null);
        viewBackPress0 = null;
        viewHomeLogoPress0.setOnClickListener(null);
        viewHomeLogoPress0 = null;
        viewLaunchCountrySelector0.setOnClickListener(null);
        viewLaunchCountrySelector0 = null;
        viewShowAdvancedSection0.setOnClickListener(null);
        viewShowAdvancedSection0 = null;
        // Save is the last listener detached; after this line neither this object nor any listener
        // it created refers to the target.
        viewSaveClicked0.setOnClickListener(null);
        viewSaveClicked0 = null;
    }
}
