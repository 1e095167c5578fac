/*
 * Connects views from an inflated layout to the fields of a PageTravelDocsDetail and routes their
 * clicks to its handler methods, then undoes all of it on unbind. The constructor runs the base
 * binding first, fills each target field by resource id, and attaches debounced click listeners to
 * four views: the subtitle text, travel risk section 4, and the toolbar back and menu buttons. It
 * keeps those four views in its own fields so that unbind can detach their listeners after nulling
 * every target field. unbind may run only once per binding, and it hands off to the base class's
 * unbind last.
 */
package com.selvilio.app.activity.pretravelcheck;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bluejamesbond.text.DocumentView;
import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity_ViewBinding;
import com.selvilio.app.ui.FixedListView;

public class PageTravelDocsDetail_ViewBinding extends BaseHomeActivity_ViewBinding {
    /**
     * Holds the bound screen from construction until unbind, and a null value here marks the
     * binding as already cleared.
     */
    private PageTravelDocsDetail target;

    /**
     * Kept only so unbind can remove the click listeners; the back and menu buttons have no field
     * on the target, so these references are the only way to reach them later.
     */
    private View subtitleView;
    private View travelRiskSection4View;
    private View backButtonView;
    private View menuButtonView;

    /**
     * Calling super first lets the base binding set up the shared views before this class adds the
     * screen-specific ones.
     */
    public PageTravelDocsDetail_ViewBinding(final PageTravelDocsDetail target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not of the given
        // class, and the quoted description names the field in that error.
        target.toolbarHome = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnHome, "field 'toolbarHome'", ImageView.class);
        target.toolbarRefresh = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnRefresh, "field 'toolbarRefresh'", ImageView.class);
        target.txtArrival = Utils.findRequiredViewAsType(source, R.id.actTrvlDocDetail_arrival, "field 'txtArrival'", TextView.class);
        target.txtCountry = Utils.findRequiredViewAsType(source, R.id.actTrvlDocDetail_country, "field 'txtCountry'", TextView.class);
        target.listMessages = Utils.findRequiredViewAsType(source, R.id.actTrvlDocDetail_Messages, "field 'listMessages'", FixedListView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", WebView.class);
        target.lyDisclaimer = Utils.findRequiredViewAsType(source, R.id.pageTravelDocsDetail_relativeLayoutDisclaimer, "field 'lyDisclaimer'", RelativeLayout.class);
        target.txtDisclaimer = Utils.findRequiredViewAsType(source, R.id.pageTravelDocsDetail_textViewDisclaimer, "field 'txtDisclaimer'", TextView.class);
        target.dlgPvcTravelRisk_titleText = Utils.findRequiredViewAsType(source, R.id.dlgPvcTravelRisk_titleText, "field 'dlgPvcTravelRisk_titleText'", TextView.class);

        View view;
        // Lookup and cast are split here because the raw view is needed for the listener as well
        // as for the typed field.
        view = Utils.findRequiredView(source, R.id.dlgPvcTravelRisk_subtitleText, "field 'dlgPvcTravelRisk_subtitleText' and method 'subtitleClicked'");
        target.dlgPvcTravelRisk_subtitleText = Utils.castView(view, R.id.dlgPvcTravelRisk_subtitleText, "field 'dlgPvcTravelRisk_subtitleText'", TextView.class);
        subtitleView = view;
        // The Butterknife debouncing listener drops a repeated click that arrives before the
        // earlier one has been handled, so a double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.subtitleClicked();
            }
        });

        target.dlgPvcTravelRisk_footerText = Utils.findRequiredViewAsType(source, R.id.dlgPvcTravelRisk_footerText, "field 'dlgPvcTravelRisk_footerText'", DocumentView.class);
        target.dlgPvcTravelRisk_footerText2 = Utils.findRequiredViewAsType(source, R.id.dlgPvcTravelRisk_footerText2, "field 'dlgPvcTravelRisk_footerText2'", TextView.class);
        target.ic_link = Utils.findRequiredViewAsType(source, R.id.ic_link, "field 'ic_link'", ImageView.class);
        target.dlgPvcTravelRisk_footerText2Link = Utils.findRequiredViewAsType(source, R.id.dlgPvcTravelRisk_footerText2Link, "field 'dlgPvcTravelRisk_footerText2Link'", TextView.class);
        target.dlgPvcTravelRisk_infoContent1 = Utils.findRequiredViewAsType(source, R.id.dlgPvcTravelRisk_infoContent1, "field 'dlgPvcTravelRisk_infoContent1'", DocumentView.class);
        target.countryListLeft = Utils.findRequiredViewAsType(source, R.id.countryListLeft, "field 'countryListLeft'", ListView.class);
        target.countryListRight = Utils.findRequiredViewAsType(source, R.id.countryListRight, "field 'countryListRight'", ListView.class);
        target.detailMessagesSection = Utils.findRequiredViewAsType(source, R.id.detailMessagesSection, "field 'detailMessagesSection'", RelativeLayout.class);
        target.travelRiskSection1 = Utils.findRequiredViewAsType(source, R.id.travelRiskSection1, "field 'travelRiskSection1'", RelativeLayout.class);
        target.travelRiskSection2 = Utils.findRequiredViewAsType(source, R.id.travelRiskSection2, "field 'travelRiskSection2'", RelativeLayout.class);
        target.travelRiskSection3 = Utils.findRequiredViewAsType(source, R.id.travelRiskSection3, "field 'travelRiskSection3'", RelativeLayout.class);

        // Wired to the same handler as the subtitle text, so a tap on either view runs
        // subtitleClicked.
        view = Utils.findRequiredView(source, R.id.travelRiskSection4, "field 'travelRiskSection4' and method 'subtitleClicked'");
        target.travelRiskSection4 = Utils.castView(view, R.id.travelRiskSection4, "field 'travelRiskSection4'", RelativeLayout.class);
        travelRiskSection4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.subtitleClicked();
            }
        });

        target.spinnerVersion = Utils.findRequiredViewAsType(source, R.id.spinner_version, "field 'spinnerVersion'", Spinner.class);
        target.lySelector = Utils.findRequiredViewAsType(source, R.id.version_selector, "field 'lySelector'", RelativeLayout.class);
        target.lyHomeFooterContainer = Utils.findRequiredViewAsType(source, R.id.home_footer_container, "field 'lyHomeFooterContainer'", LinearLayout.class);

        // Bound only for its click, since the target declares no field for this button.
        view = Utils.findRequiredView(source, R.id.tbToolbar_btnBack, "method 'backPress'");
        backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backPress();
            }
        });

        // Like the back button, the menu button gets a listener but no target field.
        view = Utils.findRequiredView(source, R.id.tbToolbar_btnMenu, "method 'toolBarMenuPress'");
        menuButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toolBarMenuPress();
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy keeps the target reachable for clearing after the field itself has been
        // nulled.
        PageTravelDocsDetail target = this.target;
        // A second unbind on the same binding fails here instead of nulling fields that are
        // already cleared.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Nulling the field before the other steps makes any later unbind fail at the check above.
        this.target = null;

        // Clearing every bound field keeps the screen from holding views of a layout that is no
        // longer in use.
        target.toolbarHome = null;
        target.toolbarRefresh = null;
        target.txtArrival = null;
        target.txtCountry = null;
        target.listMessages = null;
        target.content = null;
        target.lyDisclaimer = null;
        target.txtDisclaimer = null;
        target.dlgPvcTravelRisk_titleText = null;
        target.dlgPvcTravelRisk_subtitleText = null;
        target.dlgPvcTravelRisk_footerText = null;
        target.dlgPvcTravelRisk_footerText2 = null;
        target.ic_link = null;
        target.dlgPvcTravelRisk_footerText2Link = null;
        target.dlgPvcTravelRisk_infoContent1 = null;
        target.countryListLeft = null;
        target.countryListRight = null;
        target.detailMessagesSection = null;
        target.travelRiskSection1 = null;
        target.travelRiskSection2 = null;
        target.travelRiskSection3 = null;
        target.travelRiskSection4 = null;
        target.spinnerVersion = null;
        target.lySelector = null;
        target.lyHomeFooterContainer = null;

        // The anonymous listeners capture target, so removing them stops these views from keeping
        // the screen object alive.
        subtitleView.setOnClickListener(null);
        subtitleView = null;
        travelRiskSection4View.setOnClickListener(null);
        travelRiskSection4View = null;
        backButtonView.setOnClickListener(null);
        backButtonView = null;
        menuButtonView.setOnClickListener(null);
        menuButtonView = null;

        // The base class is unbound last, the reverse of the constructor, so this class's own
        // state is fully cleared before the base runs its own clearing and check.
        super.unbind();
    }
}
