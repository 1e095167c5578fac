/*
 * Connects a PageTripSetupRestaurant screen to the views of an inflated layout and routes their
 * clicks back into it. The constructor looks up each required view by its resource id under the
 * given root and writes it into a matching field of the target. For clickable views it also
 * attaches a debouncing listener that calls one target method (two for the address row) and keeps
 * the view in one of this object's own fields. unbind must come after construction and at most
 * once: it clears every target field, then detaches and forgets each listener so the views no
 * longer reach the target.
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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;
import com.selvilio.app.ui.FixedListView;
import com.selvilio.app.ui.UniversalPickerTextView;

/**
 * One instance belongs to one target. It implements Butter Knife's Unbinder so the owner can call
 * unbind when its views go away, and it holds the state needed to undo exactly what the
 * constructor set up.
 */
public class PageTripSetupRestaurant_ViewBinding implements Unbinder {

    /**
     * The bound screen, or null once unbind has run; the null check in unbind uses it as the
     * already-unbound flag.
     */
    private PageTripSetupRestaurant target;
    /**
     * Each of these twenty-six view fields holds a view whose click listener this binding
     * installed, so unbind can remove it even after the target's own fields have been nulled.
     * Where the target also has a field for the view, both refer to the same object.
     */
    private View viewBtnRefresh;
    private View viewLyCountry;
    private View viewLyCity;
    private View viewBtnDelete;
    private View viewBtnHome;
    private View viewTxtCountry;
    private View viewBtnAddMoreFields;
    private View viewLyEndTime;
    private View viewLyPax;
    private View viewLyDate;
    private View viewLyContact;
    private View viewLyEmail;
    private View viewLyAddress;
    private View viewBtnAddPeople;
    private View viewBtnSave;
    private View viewBtnCancel;
    private View viewLyBookingVia;
    private View viewLyStartTime;
    private View viewLyParticipantCont;
    private View viewLyParticipantEmail;
    private View viewLyParticipantName;
    private View viewLyReference;
    private View viewLyReservationName;
    private View viewLyRestName;
    private View viewLyWebsite;
    /**
     * The back button has no field on the target, so this reference is the only one kept for it,
     * and it is needed solely to detach its listener.
     */
    private View viewBtnBack;

    /**
     * source is the root to search, and every id must resolve under it to a view of the stated
     * class. Otherwise Butter Knife throws IllegalStateException carrying the quoted description.
     * Construction then stops at that lookup, leaving the fields and listeners assigned before it
     * in place.
     */
    public PageTripSetupRestaurant_ViewBinding(final PageTripSetupRestaurant target, View source) {
        this.target = target;

        View view;
        // Two-step lookup: findRequiredView returns the plain View needed for the listener, then
        // castView checks its type before it is written to the field. Views without a click method
        // use the single findRequiredViewAsType call instead.
        view = Utils.findRequiredView(source, R.id.tbToolbar_btnRefresh, "field 'btnRefresh' and method 'refressPress'");
        target.btnRefresh = Utils.castView(view, R.id.tbToolbar_btnRefresh, "field 'btnRefresh'", ImageView.class);
        viewBtnRefresh = view;
        // A debouncing listener ignores clicks that arrive before it has re-enabled itself after
        // handling one, so rapid repeated taps do not run the target method again and again. The
        // anonymous class captures the final target parameter, which is why unbind must clear the
        // listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.refressPress();
            }
        });
        // Display-only views from here to the next listener: they are bound by id and type, get no
        // listener, and no copy is kept in this class.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.homeTrip_toolbar, "field 'toolbar'", RelativeLayout.class);
        target.offlineIndicator = Utils.findRequiredViewAsType(source, R.id.offline_indicator, "field 'offlineIndicator'", TextView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.tbToolbar_lblTitle, "field 'toolbarTitle'", TextView.class);
        // txtAddress, txtCity and txtRestaurantName must be AutoCompleteTextView in the layout,
        // while the other text inputs below are only checked as EditText. A layout that turns one
        // of these three into a plain EditText therefore fails the cast at bind time.
        target.txtAddress = Utils.findRequiredViewAsType(source, R.id.stpTripResta_txtAddress, "field 'txtAddress'", AutoCompleteTextView.class);
        target.txtCity = Utils.findRequiredViewAsType(source, R.id.stpTripResta_txtCity, "field 'txtCity'", AutoCompleteTextView.class);
        // Tapping the country row calls countryClicked. The txtCountry view, bound further down,
        // has its own listener that calls launchCountrySelector.
        view = Utils.findRequiredView(source, R.id.stpTripResta_lyCountry, "field 'lyCountry' and method 'countryClicked'");
        target.lyCountry = Utils.castView(view, R.id.stpTripResta_lyCountry, "field 'lyCountry'", LinearLayout.class);
        viewLyCountry = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.countryClicked();
            }
        });
        // The city row follows the same pattern as the country row: the layout is both stored on
        // the target and made clickable, and its clicks go to cityClicked.
        view = Utils.findRequiredView(source, R.id.stpTripResta_lyCity, "field 'lyCity' and method 'cityClicked'");
        target.lyCity = Utils.castView(view, R.id.stpTripResta_lyCity, "field 'lyCity'", LinearLayout.class);
        viewLyCity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cityClicked();
            }
        });
        target.txtBookingVia = Utils.findRequiredViewAsType(source, R.id.stpTripResta_txtBookingVia, "field 'txtBookingVia'", EditText.class);
        target.txtContact = Utils.findRequiredViewAsType(source, R.id.stpTripResta_txtContact, "field 'txtContact'", EditText.class);
        target.txtDate = Utils.findRequiredViewAsType(source, R.id.stpTripResta_txtDate, "field 'txtDate'", EditText.class);
        target.txtEmail = Utils.findRequiredViewAsType(source, R.id.stpTripResta_txtEmail, "field 'txtEmail'", EditText.class);
        target.txtEndTime = Utils.findRequiredViewAsType(source, R.id.stpTripResta_txtEndTime, "field 'txtEndTime'", EditText.class);
        target.txtFriendContact = Utils.findRequiredViewAsType(source, R.id.stpTripResta_txtParticipantContactNo, "field 'txtFriendContact'", EditText.class);
        target.txtFriendEmail = Utils.findRequiredViewAsType(source, R.id.stpTripResta_txtParticipantEmail, "field 'txtFriendEmail'", EditText.class);
        target.txtFriendName = Utils.findRequiredViewAsType(source, R.id.stpTripResta_txtParticipantName, "field 'txtFriendName'", EditText.class);
        target.txtReferences = Utils.findRequiredViewAsType(source, R.id.stpTripResta_txtReference, "field 'txtReferences'", EditText.class);
        target.txtReservationName = Utils.findRequiredViewAsType(source, R.id.stpTripResta_txtReservationName, "field 'txtReservationName'", EditText.class);
        target.txtRestaurantName = Utils.findRequiredViewAsType(source, R.id.stpTripResta_txtRestName, "field 'txtRestaurantName'", AutoCompleteTextView.class);
        target.txtStartTime = Utils.findRequiredViewAsType(source, R.id.stpTripResta_txtStartTime, "field 'txtStartTime'", EditText.class);
        target.txtWebsite = Utils.findRequiredViewAsType(source, R.id.stpTripResta_txtWebsite, "field 'txtWebsite'", EditText.class);
        target.txtPax = Utils.findRequiredViewAsType(source, R.id.stpTripResta_txtPax, "field 'txtPax'", EditText.class);
        // FixedListView is an app class, so the layout's element must be that type or a subtype of
        // it for the cast to pass.
        target.lvParticipant = Utils.findRequiredViewAsType(source, R.id.stpTripResta_listParticipant, "field 'lvParticipant'", FixedListView.class);
        // The delete button is the only view wired to deleteThisItemClicked, and like the others
        // it is kept in viewBtnDelete so unbind can detach it.
        view = Utils.findRequiredView(source, R.id.stpTripResta_btnDelete, "field 'btnDelete' and method 'deleteThisItemClicked'");
        target.btnDelete = Utils.castView(view, R.id.stpTripResta_btnDelete, "field 'btnDelete'", Button.class);
        viewBtnDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deleteThisItemClicked();
            }
        });
        // The menu button is bound as a field only. Any click handling for it has to be set up by
        // the target itself, and unbind does not touch its listener.
        target.tbToolbarBtnMenu = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnMenu, "field 'tbToolbarBtnMenu'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tbToolbar_btnHome, "field 'tbToolbarBtnHome' and method 'homeLogoPress'");
        target.tbToolbarBtnHome = Utils.castView(view, R.id.tbToolbar_btnHome, "field 'tbToolbarBtnHome'", ImageView.class);
        viewBtnHome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.homeLogoPress();
            }
        });
        target.emptyData = Utils.findRequiredViewAsType(source, R.id.emptyData, "field 'emptyData'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.TIT_scrollview, "field 'scrollView'", ScrollView.class);
        target.imgCountryMap = Utils.findRequiredViewAsType(source, R.id.stpTripResta_imgCountryMaps, "field 'imgCountryMap'", ImageView.class);
        target.imgCityMap = Utils.findRequiredViewAsType(source, R.id.stpTripResta_imgCityMaps, "field 'imgCityMap'", ImageView.class);
        // Unlike the other inputs, the country field is a UniversalPickerTextView and is itself
        // clickable, calling launchCountrySelector.
        view = Utils.findRequiredView(source, R.id.stpTripResta_txtCountry, "field 'txtCountry' and method 'launchCountrySelector'");
        target.txtCountry = Utils.castView(view, R.id.stpTripResta_txtCountry, "field 'txtCountry'", UniversalPickerTextView.class);
        viewTxtCountry = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.launchCountrySelector();
            }
        });
        target.sectionAdvanced = Utils.findRequiredViewAsType(source, R.id.tripSetupAdvancedSection, "field 'sectionAdvanced'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.stpTripResta_btnAddMoreFields, "field 'btnAddMoreFields' and method 'showAdvancedSection'");
        target.btnAddMoreFields = Utils.castView(view, R.id.stpTripResta_btnAddMoreFields, "field 'btnAddMoreFields'", Button.class);
        viewBtnAddMoreFields = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showAdvancedSection();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripResta_lyEndTime, "field 'lyEndTime' and method 'endTimeClicked'");
        target.lyEndTime = Utils.castView(view, R.id.stpTripResta_lyEndTime, "field 'lyEndTime'", LinearLayout.class);
        viewLyEndTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.endTimeClicked();
            }
        });
        // The description string passed here appears only in error messages from a failed lookup
        // or cast. The listener itself calls focusPax.
        view = Utils.findRequiredView(source, R.id.stpTripResta_lyPax, "field 'lyPax' and method 'a10'");
        target.lyPax = Utils.castView(view, R.id.stpTripResta_lyPax, "field 'lyPax'", LinearLayout.class);
        viewLyPax = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.focusPax();
            }
        });
        // The date row calls startDateClicked. The start-time row, bound later without a target
        // field, calls startTimeClicked, and the end-time row above calls endTimeClicked.
        view = Utils.findRequiredView(source, R.id.stpTripResta_lyDate, "field 'lyDate' and method 'startDateClicked'");
        target.lyDate = Utils.castView(view, R.id.stpTripResta_lyDate, "field 'lyDate'", LinearLayout.class);
        viewLyDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startDateClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripResta_lyContact, "field 'lyContact' and method 'a3'");
        target.lyContact = Utils.castView(view, R.id.stpTripResta_lyContact, "field 'lyContact'", LinearLayout.class);
        viewLyContact = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.focusContact();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripResta_lyEmail, "field 'lyEmail' and method 'a5'");
        target.lyEmail = Utils.castView(view, R.id.stpTripResta_lyEmail, "field 'lyEmail'", LinearLayout.class);
        viewLyEmail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.focusEmail();
            }
        });
        // The address row's listener runs two target methods per click: focusAddressNoop first,
        // then addressClicked. Any effect of the first is therefore already applied when the
        // second runs, and swapping the calls changes that order.
        view = Utils.findRequiredView(source, R.id.stpTripResta_lyAddress, "field 'lyAddress', method 'a1', and method 'addressClicked'");
        target.lyAddress = Utils.castView(view, R.id.stpTripResta_lyAddress, "field 'lyAddress'", LinearLayout.class);
        viewLyAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.focusAddressNoop();
                target.addressClicked();
            }
        });
        // These ids lack the stpTripResta_ prefix used by the restaurant inputs, so the layout
        // passed as source must supply them under exactly these names.
        target.spinnerType = Utils.findRequiredViewAsType(source, R.id.spnType, "field 'spinnerType'", Spinner.class);
        target.lyTripItemType = Utils.findRequiredViewAsType(source, R.id.lyTripItemType, "field 'lyTripItemType'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.stpTripResta_btnAddPeople, "field 'btnAddPeople' and method 'addPeopleClicked'");
        target.btnAddPeople = Utils.castView(view, R.id.stpTripResta_btnAddPeople, "field 'btnAddPeople'", Button.class);
        viewBtnAddPeople = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addPeopleClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripResta_btnSave, "field 'btnSave' and method 'saveClicked'");
        target.btnSave = Utils.castView(view, R.id.stpTripResta_btnSave, "field 'btnSave'", Button.class);
        // Save and Cancel each get their own debouncing listener. Taps that arrive before the
        // listener re-enables are ignored rather than running saveClicked or cancelClicked again.
        viewBtnSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saveClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripResta_btnCancel, "field 'btnCancel' and method 'cancelClicked'");
        target.btnCancel = Utils.castView(view, R.id.stpTripResta_btnCancel, "field 'btnCancel'", Button.class);
        viewBtnCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelClicked();
            }
        });
        // Twenty title labels, txtTitle1 to txtTitle20, are all required. Removing one from the
        // layout throws at bind time, and unbind nulls each of them.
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
        // From here on, the views have a click method but no target field. findRequiredView is
        // called without castView, so any View subclass is accepted, and only the listener and
        // this class's reference tie the view to the binding.
        view = Utils.findRequiredView(source, R.id.stpTripResta_lyBookingVia, "method 'a2'");
        viewLyBookingVia = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.focusBookingVia();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripResta_lyStartTime, "method 'startTimeClicked'");
        viewLyStartTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startTimeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripResta_lyParticipantCont, "method 'a7'");
        viewLyParticipantCont = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.focusFriendContact();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripResta_lyParticipantEmail, "method 'a8'");
        viewLyParticipantEmail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.focusFriendEmail();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripResta_lyParticipantName, "method 'a9'");
        viewLyParticipantName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.focusFriendName();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripResta_lyReference, "method 'a11'");
        viewLyReference = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.focusReferences();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripResta_lyReservationName, "method 'a12'");
        viewLyReservationName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.focusReservationName();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripResta_lyRestName, "method 'a13'");
        viewLyRestName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.focusRestaurantName();
            }
        });
        view = Utils.findRequiredView(source, R.id.stpTripResta_lyWebsite, "method 'a15'");
        viewLyWebsite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.focusWebsite();
            }
        });
        // The back button sits under the same toolbar id prefix as the refresh and home buttons,
        // but it is kept only here, and its handler is backPress.
        view = Utils.findRequiredView(source, R.id.tbToolbar_btnBack, "method 'backPress'");
        viewBtnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backPress();
            }
        });
    }

    /**
     * Undoes the constructor's work in two phases: first the target loses its view references,
     * then every installed listener is removed.
     */
    @Override
    public void unbind() {
        // Reads target into a local so that this.target can be cleared before the field work,
        // while the local still reaches the screen.
        PageTripSetupRestaurant target = this.target;
        // A second call finds null and throws, so each binding must be paired with exactly one
        // unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so even if a later statement throws, a repeated call
        // reports the bindings as cleared instead of running again.
        this.target = null;

        // Nulling each field drops the screen's references to the views, so they can be released
        // while the screen object lives on. The assignments cover every field the constructor set,
        // in the same order.
        target.btnRefresh = null;
        target.toolbar = null;
        target.offlineIndicator = null;
        target.toolbarTitle = null;
        target.txtAddress = null;
        target.txtCity = null;
        target.lyCountry = null;
        target.lyCity = null;
        target.txtBookingVia = null;
        target.txtContact = null;
        target.txtDate = null;
        target.txtEmail = null;
        target.txtEndTime = null;
        target.txtFriendContact = null;
        target.txtFriendEmail = null;
        target.txtFriendName = null;
        target.txtReferences = null;
        target.txtReservationName = null;
        target.txtRestaurantName = null;
        target.txtStartTime = null;
        target.txtWebsite = null;
        target.txtPax = null;
        target.lvParticipant = null;
        target.btnDelete = null;
        target.tbToolbarBtnMenu = null;
        target.tbToolbarBtnHome = null;
        target.emptyData = null;
        target.scrollView = null;
        target.imgCountryMap = null;
        target.imgCityMap = null;
        target.txtCountry = null;
        target.sectionAdvanced = null;
        target.btnAddMoreFields = null;
        target.lyEndTime = null;
        target.lyPax = null;
        target.lyDate = null;
        target.lyContact = null;
        target.lyEmail = null;
        target.lyAddress = null;
        target.spinnerType = null;
        target.lyTripItemType = null;
        target.btnAddPeople = null;
        target.btnSave = null;
        target.btnCancel = null;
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

        // Listener removal must use these saved references, because the target fields were nulled
        // above and the listener-only views never had one. Each listener holds the target, so
        // leaving it attached would keep the screen reachable from the view. Nulling the field
        // afterwards drops this binding's own hold on the view.
        viewBtnRefresh.setOnClickListener(null);
        viewBtnRefresh = null;
        viewLyCountry.setOnClickListener(null);
        viewLyCountry = null;
        viewLyCity.setOnClickListener(null);
        viewLyCity = null;
        viewBtnDelete.setOnClickListener(null);
        viewBtnDelete = null;
        viewBtnHome.setOnClickListener(null);
        viewBtnHome = null;
        viewTxtCountry.setOnClickListener(null);
        viewTxtCountry = null;
        viewBtnAddMoreFields.setOnClickListener(null);
        viewBtnAddMoreFields = null;
        viewLyEndTime.setOnClickListener(null);
        viewLyEndTime = null;
        viewLyPax.setOnClickListener(null);
        viewLyPax = null;
        viewLyDate.setOnClickListener(null);
        viewLyDate = null;
        viewLyContact.setOnClickListener(null);
        viewLyContact = null;
        viewLyEmail.setOnClickListener(null);
        viewLyEmail = null;
        viewLyAddress.setOnClickListener(null);
        viewLyAddress = null;
        viewBtnAddPeople.setOnClickListener(null);
        viewBtnAddPeople = null;
        viewBtnSave.setOnClickListener(null);
        viewBtnSave = null;
        viewBtnCancel.setOnClickListener(null);
        viewBtnCancel = null;
        viewLyBookingVia.setOnClickListener(null);
        viewLyBookingVia = null;
        viewLyStartTime.setOnClickListener(null);
        viewLyStartTime = null;
        viewLyParticipantCont.setOnClickListener(null);
        viewLyParticipantCont = null;
        viewLyParticipantEmail.setOnClickListener(null);
        viewLyParticipantEmail = null;
        viewLyParticipantName.setOnClickListener(null);
        viewLyParticipantName = null;
        viewLyReference.setOnClickListener(null);
        viewLyReference = null;
        viewLyReservationName.setOnClickListener(null);
        viewLyReservationName = null;
        viewLyRestName.setOnClickListener(null);
        viewLyRestName = null;
        viewLyWebsite.setOnClickListener(null);
        viewLyWebsite = null;
        // Last of the twenty-six listener views. A view given a new click binding in the
        // constructor needs a matching field and a matching pair of lines here, or its listener
        // stays attached after unbind.
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
    }
}
