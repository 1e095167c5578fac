/*
 * Wires a trip-setup sport page to its layout. The constructor first looks up twenty-four
 * clickable views by id and gives each a debounced click listener that calls one no-argument
 * handler on the page. It then assigns forty typed views into the page's fields. Every lookup uses
 * ButterKnife's required-view helpers, so a missing view, or a view of the wrong class, stops
 * binding with an IllegalStateException naming the method or field. The binding keeps the page and
 * each clicked view in its own fields so that unbind() can later null the page's view fields and
 * remove every listener; a second unbind() throws.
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
import com.selvilio.app.ui.TBSearchableSpinner;

/**
 * Binds the views of PageTripSetupSport to its fields and routes their clicks to its handler methods, as
 * ButterKnife.bind finds it. unbind() clears the fields and detaches the listeners.
 */
public class PageTripSetupSport_ViewBinding implements Unbinder {
    /**
     * The page being bound. It is set in the constructor and nulled by unbind(), which treats null
     * here as the sign that bindings are already cleared.
     */
    private PageTripSetupSport target;

    /**
     * Each of these fields holds the view whose click listener the constructor set. They exist so
     * unbind() can detach that listener and drop the reference. They are kept here rather than
     * read back from the page, because unbind() nulls the page's fields before it removes
     * listeners.
     */
    private View viewRefressPress0;
    private View viewStartDateClicked0;
    private View viewStartTimeClicked0;
    private View viewEndDateClicked0;
    private View viewEndTimeClicked0;
    private View viewBackPress0;
    private View viewHomeLogoPress0;
    private View viewCountryClicked0;
    private View viewCurrency0;
    private View viewDeleteThisItemClicked0;
    private View viewShowAdvancedSection0;
    private View viewOrganisationClicked0;
    private View viewContactPersonClicked0;
    private View viewContactNumClicked0;
    private View viewEmailClicked0;
    private View viewMeetingPointClicked0;
    private View viewTotalFeesClicked0;
    private View viewWebsiteClicked0;
    private View viewCancelClicked0;
    private View viewNameClicked0;
    private View viewAddressClicked0;
    private View viewCityClicked0;
    private View viewSaveClicked0;
    private View viewAddPeopleClicked0;

    /**
     * source is the root searched for every id, so it must already contain the whole layout: each
     * lookup is required and throws rather than returning null. Click listeners are attached
     * before any page field is assigned. If a lookup fails partway, the views bound earlier keep
     * their listeners and the page's view fields stay unset.
     */
    public PageTripSetupSport_ViewBinding(final PageTripSetupSport target, View source) {
        this.target = target;

        // Reused for each click lookup in turn; only the matching viewXxx0 field keeps each result
        // for unbind().
        View view;
        // findRequiredView throws IllegalStateException, quoting the description string, when no
        // view with this id exists under source. The id is passed exactly as written.
        view = Utils.findRequiredView(source, 2131431226, "method 'refressPress'");
        viewRefressPress0 = view;
        // ButterKnife's DebouncingOnClickListener shares one enabled flag across all such
        // listeners. A click clears the flag and posts a re-enable to the view. Another click on
        // any of these views before that post runs is dropped, so a quick double tap reaches the
        // handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls the captured constructor argument, not this.target. The listener would
                // therefore keep reaching the same page after unbind() nulls the field; detaching
                // the listener in unbind() is what stops these calls.
                target.refressPress();
            }
        });
        // Start date and start time have separate clickable views and separate handlers. Both
        // lookups are required, so both views must exist in the layout.
        view = Utils.findRequiredView(source, 2131431143, "method 'startDateClicked'");
        viewStartDateClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startDateClicked();
            }
        });
        view = Utils.findRequiredView(source, 2131431144, "method 'startTimeClicked'");
        viewStartTimeClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startTimeClicked();
            }
        });
        // End date and end time follow the same pattern as the start pair, each with its own view
        // and handler.
        view = Utils.findRequiredView(source, 2131431138, "method 'endDateClicked'");
        viewEndDateClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.endDateClicked();
            }
        });
        view = Utils.findRequiredView(source, 2131431139, "method 'endTimeClicked'");
        viewEndTimeClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.endTimeClicked();
            }
        });
        // The back and home-logo handlers are bound the same way as the form fields and share the
        // same debounce flag.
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
        view = Utils.findRequiredView(source, 2131431135, "method 'countryClicked'");
        viewCountryClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.countryClicked();
            }
        });
        // The description names the method currency, matching the call below, so a failure message
        // points at the right handler.
        view = Utils.findRequiredView(source, 2131431136, "method 'currency'");
        viewCurrency0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.currency();
            }
        });
        view = Utils.findRequiredView(source, 2131431126, "method 'deleteThisItemClicked'");
        viewDeleteThisItemClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deleteThisItemClicked();
            }
        });
        // Only the click is routed here. The panel itself, sectionAdvanced, is assigned later as a
        // field, which is fine because the handler can only run after a click, once the
        // constructor has finished.
        view = Utils.findRequiredView(source, 2131431123, "method 'showAdvancedSection'");
        viewShowAdvancedSection0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showAdvancedSection();
            }
        });
        view = Utils.findRequiredView(source, 2131431142, "method 'organisationClicked'");
        viewOrganisationClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.organisationClicked();
            }
        });
        view = Utils.findRequiredView(source, 2131431134, "method 'contactPersonClicked'");
        viewContactPersonClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.contactPersonClicked();
            }
        });
        view = Utils.findRequiredView(source, 2131431133, "method 'contactNumClicked'");
        viewContactNumClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.contactNumClicked();
            }
        });
        view = Utils.findRequiredView(source, 2131431137, "method 'emailClicked'");
        viewEmailClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.emailClicked();
            }
        });
        view = Utils.findRequiredView(source, 2131431140, "method 'meetingPointClicked'");
        viewMeetingPointClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.meetingPointClicked();
            }
        });
        view = Utils.findRequiredView(source, 2131431145, "method 'totalFeesClicked'");
        viewTotalFeesClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.totalFeesClicked();
            }
        });
        view = Utils.findRequiredView(source, 2131431146, "method 'websiteClicked'");
        viewWebsiteClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.websiteClicked();
            }
        });
        view = Utils.findRequiredView(source, 2131431125, "method 'cancelClicked'");
        viewCancelClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelClicked();
            }
        });
        view = Utils.findRequiredView(source, 2131431141, "method 'nameClicked'");
        viewNameClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.nameClicked();
            }
        });
        view = Utils.findRequiredView(source, 2131431131, "method 'addressClicked'");
        viewAddressClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addressClicked();
            }
        });
        view = Utils.findRequiredView(source, 2131431132, "method 'cityClicked'");
        viewCityClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cityClicked();
            }
        });
        // The save handler shares the debounce flag with every other listener here. A save tap is
        // dropped if it lands before the re-enable posted by a click on any other bound view.
        view = Utils.findRequiredView(source, 2131431127, "method 'saveClicked'");
        viewSaveClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saveClicked();
            }
        });
        view = Utils.findRequiredView(source, 2131431124, "method 'addPeopleClicked'");
        viewAddPeopleClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addPeopleClicked();
            }
        });
        // Field assignments start here. findRequiredViewAsType also checks the view's class and
        // throws IllegalStateException naming the field when the class does not match. For
        // example, a plain EditText where AutoCompleteTextView is requested would fail.
        target.sectionAdvanced = Utils.findRequiredViewAsType(source, R.id.tripSetupAdvancedSection, "field 'sectionAdvanced'", LinearLayout.class);
        target.txtStartTime = Utils.findRequiredViewAsType(source, R.id.stpTripSports_txtStartTime, "field 'txtStartTime'", EditText.class);
        target.txtTotalFees = Utils.findRequiredViewAsType(source, R.id.stpTripSports_txtTotalFees, "field 'txtTotalFees'", EditText.class);
        target.txtOrganisation = Utils.findRequiredViewAsType(source, R.id.stpTripSports_txtOrganisation, "field 'txtOrganisation'", EditText.class);
        target.txtFriendEmail = Utils.findRequiredViewAsType(source, R.id.stpTripSports_txtParticipantEmail, "field 'txtFriendEmail'", EditText.class);
        target.txtFriendName = Utils.findRequiredViewAsType(source, R.id.stpTripSports_txtParticipantName, "field 'txtFriendName'", EditText.class);
        target.txtFriendContact = Utils.findRequiredViewAsType(source, R.id.stpTripSports_txtParticipantContact, "field 'txtFriendContact'", EditText.class);
        // lvParticipant must be the app's FixedListView, and spinnerCountry below must be a
        // TBSearchableSpinner. A plain ListView or Spinner in the layout would fail the type
        // check.
        target.lvParticipant = Utils.findRequiredViewAsType(source, R.id.stpTripSports_listParticipant, "field 'lvParticipant'", FixedListView.class);
        target.btnAddMoreFields = Utils.findRequiredViewAsType(source, R.id.stpTripSports_btnAddMoreFields, "field 'btnAddMoreFields'", Button.class);
        target.txtEndTime = Utils.findRequiredViewAsType(source, R.id.stpTripSports_txtEndTime, "field 'txtEndTime'", EditText.class);
        target.txtEndDate = Utils.findRequiredViewAsType(source, R.id.stpTripSports_txtEndDate, "field 'txtEndDate'", EditText.class);
        target.spinnerCountry = Utils.findRequiredViewAsType(source, R.id.stpTripSports_spinnerCountry, "field 'spinnerCountry'", TBSearchableSpinner.class);
        target.btnDelete = Utils.findRequiredViewAsType(source, R.id.stpTripSports_btnDelete, "field 'btnDelete'", Button.class);
        target.txtContactPerson = Utils.findRequiredViewAsType(source, R.id.stpTripSports_txtContactPerson, "field 'txtContactPerson'", EditText.class);
        target.txtContactNo = Utils.findRequiredViewAsType(source, R.id.stpTripSports_txtContactNum, "field 'txtContactNo'", EditText.class);
        target.txtEmail = Utils.findRequiredViewAsType(source, R.id.stpTripSports_txtEmail, "field 'txtEmail'", EditText.class);
        target.txtStartDate = Utils.findRequiredViewAsType(source, R.id.stpTripSports_txtStartDate, "field 'txtStartDate'", EditText.class);
        target.lyWebsite = Utils.findRequiredViewAsType(source, R.id.stpTripSports_lyWebsite, "field 'lyWebsite'", LinearLayout.class);
        target.txtWebsite = Utils.findRequiredViewAsType(source, R.id.stpTripSports_txtWebsite, "field 'txtWebsite'", EditText.class);
        target.txtMeetingPoint = Utils.findRequiredViewAsType(source, R.id.stpTripSports_txtMeetingPoint, "field 'txtMeetingPoint'", EditText.class);
        target.imgCountryMap = Utils.findRequiredViewAsType(source, R.id.stpTripSports_imgCountryMaps, "field 'imgCountryMap'", ImageView.class);
        target.imgCityMap = Utils.findRequiredViewAsType(source, R.id.stpTripSports_imgCityMaps, "field 'imgCityMap'", ImageView.class);
        target.txtName = Utils.findRequiredViewAsType(source, R.id.stpTripSports_txtName, "field 'txtName'", EditText.class);
        // Address and city are requested as AutoCompleteTextView, so the layout must use that
        // class or a subclass of it for both.
        target.txtAddress = Utils.findRequiredViewAsType(source, R.id.stpTripSports_txtAddress, "field 'txtAddress'", AutoCompleteTextView.class);
        target.txtCity = Utils.findRequiredViewAsType(source, R.id.stpTripSports_txtCity, "field 'txtCity'", AutoCompleteTextView.class);
        target.lyTripItemType = Utils.findRequiredViewAsType(source, R.id.lyTripItemType, "field 'lyTripItemType'", LinearLayout.class);
        // spinnerType and spinnerCurrency are requested as plain Spinner, so any Spinner subclass
        // in the layout passes the check.
        target.spinnerType = Utils.findRequiredViewAsType(source, R.id.spnType, "field 'spinnerType'", Spinner.class);
        target.emptyData = Utils.findRequiredViewAsType(source, R.id.emptyData, "field 'emptyData'", TextView.class);
        target.lyCountry = Utils.findRequiredViewAsType(source, R.id.stpTripSports_lyCountry, "field 'lyCountry'", LinearLayout.class);
        target.spinnerCurrency = Utils.findRequiredViewAsType(source, R.id.currencyField, "field 'spinnerCurrency'", Spinner.class);
        target.tbToolbarBtnHome = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnHome, "field 'tbToolbarBtnHome'", ImageView.class);
        target.tbToolbarBtnMenu = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnMenu, "field 'tbToolbarBtnMenu'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.homeTrip_toolbar, "field 'toolbar'", RelativeLayout.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.tbToolbar_lblTitle, "field 'toolbarTitle'", TextView.class);
        target.lyAddress = Utils.findRequiredViewAsType(source, R.id.stpTripSports_lyAddress, "field 'lyAddress'", LinearLayout.class);
        target.lyCity = Utils.findRequiredViewAsType(source, R.id.stpTripSports_lyCity, "field 'lyCity'", LinearLayout.class);
        target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnRefresh, "field 'btnRefresh'", ImageView.class);
        target.lyEndTime = Utils.findRequiredViewAsType(source, R.id.stpTripSports_lyEndTime, "field 'lyEndTime'", LinearLayout.class);
        target.lyEndDate = Utils.findRequiredViewAsType(source, R.id.stpTripSports_lyEndDate, "field 'lyEndDate'", LinearLayout.class);
        // This is the last required lookup. Reaching the end of the constructor means all
        // sixty-four lookups succeeded: twenty-four for clicks and forty for fields.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.TIS_scrollview, "field 'scrollView'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so this.target can be nulled before the page's fields are cleared. A
        // second unbind() then sees null and throws instead of touching the views again.
        PageTripSetupSport target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each of the forty view fields the constructor assigned, leaving the page with no
        // view references. Page code that reads these fields after unbinding gets null.
        target.sectionAdvanced = null;
        target.txtStartTime = null;
        target.txtTotalFees = null;
        target.txtOrganisation = null;
        target.txtFriendEmail = null;
        target.txtFriendName = null;
        target.txtFriendContact = null;
        target.lvParticipant = null;
        target.btnAddMoreFields = null;
        target.txtEndTime = null;
        target.txtEndDate = null;
        target.spinnerCountry = null;
        target.btnDelete = null;
        target.txtContactPerson = null;
        target.txtContactNo = null;
        target.txtEmail = null;
        target.txtStartDate = null;
        target.lyWebsite = null;
        target.txtWebsite = null;
        target.txtMeetingPoint = null;
        target.imgCountryMap = null;
        target.imgCityMap = null;
        target.txtName = null;
        target.txtAddress = null;
        target.txtCity = null;
        target.lyTripItemType = null;
        target.spinnerType = null;
        target.emptyData = null;
        target.lyCountry = null;
        target.spinnerCurrency = null;
        target.tbToolbarBtnHome = null;
        target.tbToolbarBtnMenu = null;
        target.toolbar = null;
        target.toolbarTitle = null;
        target.lyAddress = null;
        target.lyCity = null;
        target.btnRefresh = null;
        target.lyEndTime = null;
        target.lyEndDate = null;
        target.scrollView = null;

        // Listeners are removed through the views kept in this binding, since the page's fields
        // are already null. Each setOnClickListener(null) also drops the anonymous listener, and
        // with it that listener's reference to the page.
        viewRefressPress0.setOnClickListener(null);
        viewRefressPress0 = null;
        viewStartDateClicked0.setOnClickListener(null);
        viewStartDateClicked0 = null;
        viewStartTimeClicked0.setOnClickListener(null);
        viewStartTimeClicked0 = null;
        viewEndDateClicked0.setOnClickListener(null);
        viewEndDateClicked0 = null;
        viewEndTimeClicked0.setOnClickListener(null);
        viewEndTimeClicked0 = null;
        viewBackPress0.setOnClickListener(null);
        viewBackPress0 = null;
        viewHomeLogoPress0.setOnClickListener(null);
        viewHomeLogoPress0 = null;
        viewCountryClicked0.setOnClickListener(null);
        viewCountryClicked0 = null;
        viewCurrency0.setOnClickListener(null);
        viewCurrency0 = null;
        viewDeleteThisItemClicked0.setOnClickListener(null);
        viewDeleteThisItemClicked0 = null;
        viewShowAdvancedSection0.setOnClickListener(null);
        viewShowAdvancedSection0 = null;
        viewOrganisationClicked0.setOnClickListener(null);
        viewOrganisationClicked0 = null;
        viewContactPersonClicked0.setOnClickListener(null);
        viewContactPersonClicked0 = null;
        viewContactNumClicked0.setOnClickListener(null);
        viewContactNumClicked0 = null;
        viewEmailClicked0.setOnClickListener(null);
        viewEmailClicked0 = null;
        viewMeetingPointClicked0.setOnClickListener(null);
        viewMeetingPointClicked0 = null;
        viewTotalFeesClicked0.setOnClickListener(null);
        viewTotalFeesClicked0 = null;
        viewWebsiteClicked0.setOnClickListener(null);
        viewWebsiteClicked0 = null;
        viewCancelClicked0.setOnClickListener(null);
        viewCancelClicked0 = null;
        viewNameClicked0.setOnClickListener(null);
        viewNameClicked0 = null;
        viewAddressClicked0.setOnClickListener(null);
        viewAddressClicked0 = null;
        viewCityClicked0.setOnClickListener(null);
        viewCityClicked0 = null;
        viewSaveClicked0.setOnClickListener(null);
        viewSaveClicked0 = null;
        // Last of the twenty-four click views. After this line the binding holds no views and no
        // page.
        viewAddPeopleClicked0.setOnClickListener(null);
        viewAddPeopleClicked0 = null;
    }
}
