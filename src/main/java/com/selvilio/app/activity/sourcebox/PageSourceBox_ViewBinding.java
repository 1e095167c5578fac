/*
 * Connects a PageSourceBox screen to the views of its inflated layout. The constructor looks up
 * each view by resource id, stores it in the screen's fields, and attaches click listeners that
 * forward taps to the screen's handler methods. Views that carry a listener are also kept in this
 * object's own fields so that unbind can detach them later. The superclass binds its own views
 * first through the super call and is released last in unbind. Each instance binds once, and
 * unbind may run at most once after that, because a second call throws.
 */
package com.selvilio.app.activity.sourcebox;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity_ViewBinding;

/**
 * Holds the bound screen plus one reference per clickable view; views that are only read, with no
 * listener, are stored on the screen and not here.
 */
public class PageSourceBox_ViewBinding extends BaseHomeActivity_ViewBinding {
    /**
     * Non-null from construction until unbind, which uses null here as the marker that bindings
     * were already cleared.
     */
    private PageSourceBox target;
    /**
     * Kept only so unbind can remove the listener; nothing else in this class reads it.
     */
    private View sourceBoxAllView;
    private View sourceBoxDocsView;
    private View sourceBoxTripsView;
    private View sourceBoxReceiptView;
    private View sourceBoxVaccineView;
    private View sourceBoxVisaView;
    private View sourceBoxInsuranceView;
    private View sourceBoxUnreadableDocsView;
    private View homeButtonView;
    private View cancelButtonView;
    private View dynamicPinTextView;
    private View backButtonView;
    private View refreshButtonView;
    private View menuButtonView;

    public PageSourceBox_ViewBinding(PageSourceBox target, View view) {
        // The parent binding runs first, so the base screen's views are populated before this
        // screen's fields are set.
        super(target, view);
        this.target = target;
        // A missing id or a view of another type makes the lookup throw during construction, so
        // the layout and these ids must stay in step; the quoted string only feeds that error
        // message.
        target.lyParent = Utils.findRequiredViewAsType(view, R.id.lyParent, "field 'lyParent'", LinearLayout.class);
        // Looked up as a plain View because the same reference serves both the typed field and the
        // listener; the message names both uses, so a missing view reports which field and handler
        // depend on it.
        View view2 = Utils.findRequiredView(view, R.id.linearSourceBoxAll, "field 'linearSourceBoxAll' and method 'sourceBoxAll'");
        // castView checks the runtime type, so if the layout changes this id to something other
        // than a LinearLayout, binding fails here rather than at first use.
        target.linearSourceBoxAll = Utils.castView(view2, R.id.linearSourceBoxAll, "field 'linearSourceBoxAll'", LinearLayout.class);
        this.sourceBoxAllView = view2;
        // Debouncing keeps a rapid double tap from running the handler twice. The listener calls
        // the constructor's target parameter, not the field, so removing the listener in unbind is
        // what stops it reaching the screen.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sourceBoxAll();
            }
        });
        // Each category row follows the same three steps: find the view, store it on the screen,
        // and store it here with a listener. Adding a category means repeating all three, plus the
        // matching lines in unbind.
        View view3 = Utils.findRequiredView(view, R.id.linearSourceBoxDocuments, "field 'linearSourceBoxDocuments' and method 'sourceBoxDocs'");
        target.linearSourceBoxDocuments = Utils.castView(view3, R.id.linearSourceBoxDocuments, "field 'linearSourceBoxDocuments'", LinearLayout.class);
        this.sourceBoxDocsView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sourceBoxDocs();
            }
        });
        View view4 = Utils.findRequiredView(view, R.id.linearSourceBoxTrips, "field 'linearSourceBoxTrips' and method 'sourceBoxTrips'");
        target.linearSourceBoxTrips = Utils.castView(view4, R.id.linearSourceBoxTrips, "field 'linearSourceBoxTrips'", LinearLayout.class);
        this.sourceBoxTripsView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sourceBoxTrips();
            }
        });
        View view5 = Utils.findRequiredView(view, R.id.linearSourceBoxReceipt, "field 'linearSourceBoxReceipt' and method 'sourceBoxReceipt'");
        target.linearSourceBoxReceipt = Utils.castView(view5, R.id.linearSourceBoxReceipt, "field 'linearSourceBoxReceipt'", LinearLayout.class);
        this.sourceBoxReceiptView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sourceBoxReceipt();
            }
        });
        View view6 = Utils.findRequiredView(view, R.id.linearSourceBoxVaccine, "field 'linearSourceBoxVaccine' and method 'sourceBoxVaccine'");
        target.linearSourceBoxVaccine = Utils.castView(view6, R.id.linearSourceBoxVaccine, "field 'linearSourceBoxVaccine'", LinearLayout.class);
        this.sourceBoxVaccineView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sourceBoxVaccine();
            }
        });
        View view7 = Utils.findRequiredView(view, R.id.linearSourceBoxVisa, "field 'linearSourceBoxVisa' and method 'sourceBoxVisa'");
        target.linearSourceBoxVisa = Utils.castView(view7, R.id.linearSourceBoxVisa, "field 'linearSourceBoxVisa'", LinearLayout.class);
        this.sourceBoxVisaView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sourceBoxVisa();
            }
        });
        View view8 = Utils.findRequiredView(view, R.id.linearSourceBoxInsurance, "field 'linearSourceBoxInsurance' and method 'sourceBoxInsurance'");
        target.linearSourceBoxInsurance = Utils.castView(view8, R.id.linearSourceBoxInsurance, "field 'linearSourceBoxInsurance'", LinearLayout.class);
        this.sourceBoxInsuranceView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sourceBoxInsurance();
            }
        });
        // These views are only assigned and get no listener, so they appear in unbind's
        // field-clearing list but not in its listener-removal list.
        target.btnCloseSearch = Utils.findRequiredViewAsType(view, R.id.btnCloseSearch, "field 'btnCloseSearch'", ImageButton.class);
        target.searchView = Utils.findRequiredViewAsType(view, R.id.sourceBox_searchView, "field 'searchView'", SearchView.class);
        // The lookup checks against the ListView class given here, so the screen's field must be
        // declared as a type that accepts a ListView.
        target.recyclerResult = Utils.findRequiredViewAsType(view, R.id.sourceBox_listViewSearchResult, "field 'recyclerResult'", ListView.class);
        target.sourceBox_category = Utils.findRequiredViewAsType(view, R.id.sourceBox_category, "field 'sourceBox_category'", LinearLayout.class);
        View view9 = Utils.findRequiredView(view, R.id.linearSourceBoxUnreadableDocuments, "field 'linearSourceBoxUnreadableDocuments' and method 'sourceBoxUnreadableDocs'");
        target.linearSourceBoxUnreadableDocuments = Utils.castView(view9, R.id.linearSourceBoxUnreadableDocuments, "field 'linearSourceBoxUnreadableDocuments'", LinearLayout.class);
        this.sourceBoxUnreadableDocsView = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sourceBoxUnreadableDocs();
            }
        });
        // Toolbar buttons are looked up from the same root view, so the toolbar must be part of
        // the layout passed in; a missing toolbar button fails binding like any other view.
        View view10 = Utils.findRequiredView(view, R.id.tbToolbar_btnHome, "field 'btnHome' and method 'homeLogoPress'");
        target.btnHome = Utils.castView(view10, R.id.tbToolbar_btnHome, "field 'btnHome'", ImageView.class);
        this.homeButtonView = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.homeLogoPress();
            }
        });
        target.footerMenuContainer = Utils.findRequiredViewAsType(view, R.id.home_footer, "field 'footerMenuContainer'", LinearLayout.class);
        target.txtEmpty = Utils.findRequiredViewAsType(view, R.id.sourceBox_listNoSearchResult, "field 'txtEmpty'", TextView.class);
        // Bound as a TextView while it acts as a clickable control, so any layout change must keep
        // it a TextView or a subclass of one.
        View view11 = Utils.findRequiredView(view, R.id.cancelButton, "field 'btnCancel' and method 'setBtnCancel'");
        target.btnCancel = Utils.castView(view11, R.id.cancelButton, "field 'btnCancel'", TextView.class);
        this.cancelButtonView = view11;
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setBtnCancel();
            }
        });
        target.lySearchContainer = Utils.findRequiredViewAsType(view, R.id.searchContainer, "field 'lySearchContainer'", LinearLayout.class);
        target.lyPinDataBanner = Utils.findRequiredViewAsType(view, R.id.lyPinDataBanner, "field 'lyPinDataBanner'", LinearLayout.class);
        // The pin text is both displayed and tappable, so it gets a typed field on the screen and
        // a listener held here.
        View view12 = Utils.findRequiredView(view, R.id.txtDynamicPinText, "field 'txtDynamicPinText' and method 'dynamicPinTextClicked'");
        target.txtDynamicPinText = Utils.castView(view12, R.id.txtDynamicPinText, "field 'txtDynamicPinText'", TextView.class);
        this.dynamicPinTextView = view12;
        view12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dynamicPinTextClicked();
            }
        });
        // Only the handler needs this view, so no screen field is set and the message mentions
        // just the method; the view is still required, and binding fails if the id is absent.
        View view13 = Utils.findRequiredView(view, R.id.tbToolbar_btnBack, "method 'backPress'");
        this.backButtonView = view13;
        view13.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backPress();
            }
        });
        // The handler is called by this exact name, so renaming it on the screen means changing
        // this call as well.
        View view14 = Utils.findRequiredView(view, R.id.tbToolbar_btnRefresh, "method 'refressPress'");
        this.refreshButtonView = view14;
        view14.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.refressPress();
            }
        });
        View view15 = Utils.findRequiredView(view, R.id.tbToolbar_btnMenu, "method 'toolBarMenuPress'");
        this.menuButtonView = view15;
        view15.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toolBarMenuPress();
            }
        });
    }

    /**
     * Releases every reference taken in the constructor, so the screen and its views are no longer
     * held by this binding once the layout is gone.
     */
    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared first while the rest of the method still
        // reaches the screen.
        PageSourceBox target = this.target;
        if (target != null) {
            // Cleared before any other step, so a repeated call reaches the throw below even if a
            // later step fails partway through.
            this.target = null;
            target.lyParent = null;
            target.linearSourceBoxAll = null;
            target.linearSourceBoxDocuments = null;
            target.linearSourceBoxTrips = null;
            target.linearSourceBoxReceipt = null;
            target.linearSourceBoxVaccine = null;
            target.linearSourceBoxVisa = null;
            target.linearSourceBoxInsurance = null;
            target.btnCloseSearch = null;
            target.searchView = null;
            target.recyclerResult = null;
            target.sourceBox_category = null;
            target.linearSourceBoxUnreadableDocuments = null;
            target.btnHome = null;
            target.footerMenuContainer = null;
            target.txtEmpty = null;
            target.btnCancel = null;
            target.lySearchContainer = null;
            target.lyPinDataBanner = null;
            target.txtDynamicPinText = null;
            // Each listener is removed before its view reference is dropped; otherwise the view
            // would keep a listener that still reaches the screen.
            this.sourceBoxAllView.setOnClickListener(null);
            this.sourceBoxAllView = null;
            this.sourceBoxDocsView.setOnClickListener(null);
            this.sourceBoxDocsView = null;
            this.sourceBoxTripsView.setOnClickListener(null);
            this.sourceBoxTripsView = null;
            this.sourceBoxReceiptView.setOnClickListener(null);
            this.sourceBoxReceiptView = null;
            this.sourceBoxVaccineView.setOnClickListener(null);
            this.sourceBoxVaccineView = null;
            this.sourceBoxVisaView.setOnClickListener(null);
            this.sourceBoxVisaView = null;
            this.sourceBoxInsuranceView.setOnClickListener(null);
            this.sourceBoxInsuranceView = null;
            this.sourceBoxUnreadableDocsView.setOnClickListener(null);
            this.sourceBoxUnreadableDocsView = null;
            this.homeButtonView.setOnClickListener(null);
            this.homeButtonView = null;
            this.cancelButtonView.setOnClickListener(null);
            this.cancelButtonView = null;
            this.dynamicPinTextView.setOnClickListener(null);
            this.dynamicPinTextView = null;
            this.backButtonView.setOnClickListener(null);
            this.backButtonView = null;
            this.refreshButtonView.setOnClickListener(null);
            this.refreshButtonView = null;
            this.menuButtonView.setOnClickListener(null);
            this.menuButtonView = null;
            // Parent bindings are released last, after this screen's own, which reverses the order
            // used in construction.
            super.unbind();
            return;
        }
        // Reached only when target is already null, meaning unbind has run before; callers must
        // not unbind twice.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
