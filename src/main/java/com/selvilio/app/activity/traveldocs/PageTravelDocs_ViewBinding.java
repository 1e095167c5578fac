/*
 * Wires PageTravelDocs' views and click handlers on top of what BaseHomeActivity$$ViewBinder
 * binds. The constructor runs bind straight away. bind lets the base class bind first and obtain
 * its unbinder from createUnbinder. It then looks up this page's views and stores each one in a
 * target field. For every view with a handler, it also records the view in PageTravelDocsUnbinder
 * and attaches a debounced listener that calls the matching target method. Unbinding is delegated
 * to that unbinder, whose unbindViews override clears the base part first, then this page's fields
 * and listeners.
 */
package com.selvilio.app.activity.traveldocs;

import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity$$ViewBinder;

/**
 * The bound T extends PageTravelDocs lets a binding for a subclass reuse this code, since every
 * field and method touched here is reached through that bound.
 */
public class PageTravelDocs_ViewBinding<T extends PageTravelDocs> extends BaseHomeActivity$$ViewBinder<T> implements Unbinder {
    /**
     * Unbinder of the bind the constructor runs; ButterKnife.bind calls the constructor.
     */
    private final Unbinder binding;

    /**
     * Binding happens inside the constructor, so every id looked up in bind must already exist in
     * source; a missing one makes findRequiredView throw and no binding object is produced.
     */
    public PageTravelDocs_ViewBinding(T target, View source) {
        binding = bind(Finder.VIEW, target, source);
    }

    @Override
    public void unbind() {
        // Delegates to the unbinder that bind returned, which holds the view references needed to
        // release this page's listeners.
        binding.unbind();
    }

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The cast relies on the base bind returning the object made by createUnbinder below.
        PageTravelDocsUnbinder<T> unbinder = (PageTravelDocsUnbinder<T>)super.bind(finder, target, source);

        // Reused for each id that also gets a click listener, so each setOnClickListener call
        // works on the view just looked up.
        View view;
        // castView checks the found view against the expected type and names the field on a
        // mismatch; the outer cast only fixes the static type.
        target.contentFlipper = (ViewFlipper) finder.castView(
                (View) finder.findRequiredView(source, R.id.travelCheckFlipper, "field \'contentFlipper\'"),
                R.id.travelCheckFlipper, "field \'contentFlipper\'");
        target.arrowTravelCheck = (ImageView) finder.castView(
                (View) finder.findRequiredView(source, R.id.travDoc_arrowTravelCheck, "field \'arrowTravelCheck\'"),
                R.id.travDoc_arrowTravelCheck, "field \'arrowTravelCheck\'");

        // One lookup serves both the field and the click method bound to this id.
        view = (View) finder.findRequiredView(source, R.id.travDoc_btnPreTravelCheck, "field \'txtTravelCheck\' and method \'btnPreTravelCheckClicked\'");
        target.txtTravelCheck = (TextView) finder.castView(view, R.id.travDoc_btnPreTravelCheck, "field \'txtTravelCheck\'");
        // Kept so unbindViews can remove the listener later.
        unbinder.preTravelCheckButton = view;
        // DebouncingOnClickListener drops repeat taps that arrive too quickly, so a double tap
        // does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.btnPreTravelCheckClicked();
            }
        });

        target.arrowMyLibrary = (ImageView) finder.castView(
                (View) finder.findRequiredView(source, R.id.travDoc_arrowMyLibrary, "field \'arrowMyLibrary\'"),
                R.id.travDoc_arrowMyLibrary, "field \'arrowMyLibrary\'");
        // Same pattern as the pre-travel check button: the text field and btnMyLibraryClicked
        // share one lookup, and the view is also kept in myLibraryButton.
        view = (View) finder.findRequiredView(source, R.id.travDoc_btnMyLibrary, "field \'txtMyLibrary\' and method \'btnMyLibraryClicked\'");
        target.txtMyLibrary = (TextView) finder.castView(view, R.id.travDoc_btnMyLibrary, "field \'txtMyLibrary\'");
        unbinder.myLibraryButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.btnMyLibraryClicked();
            }
        });

        // From here down to the footer, views are bound as fields only; this class attaches
        // nothing to them, so unbindViews has only their fields to null.
        target.recyCreateTravel = (ListView) finder.castView(
                (View) finder.findRequiredView(source, R.id.actTravelDocs_listCreateTravelDoc, "field \'recyCreateTravel\'"),
                R.id.actTravelDocs_listCreateTravelDoc, "field \'recyCreateTravel\'");
        target.editPreTravelLibrary = (ImageButton) finder.castView(
                (View) finder.findRequiredView(source, R.id.editPreTravelLibrary, "field \'editPreTravelLibrary\'"),
                R.id.editPreTravelLibrary,"field \'editPreTravelLibrary\'");
        target.destinationTxt = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.destinationTxt, "field \'destinationTxt\'"),
                R.id.destinationTxt, "field \'destinationTxt\'");
        target.emptyList = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.PretravelLib_listEmpty, "field \'emptyList\'"),
                R.id.PretravelLib_listEmpty, "field \'emptyList\'");
        target.rvPretravel = (RecyclerView) finder.castView(
                (View) finder.findRequiredView(source, R.id.recyclerviewPretravel, "field \'rvPretravel\'"),
                R.id.recyclerviewPretravel, "field \'rvPretravel\'");

        target.layContent = (RelativeLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.travelCheckContent, "field \'layContent\'"),
                R.id.travelCheckContent, "field \'layContent\'");
        target.layTeaser = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.travelCheckTutorial, "field \'layTeaser\'"),
                R.id.travelCheckTutorial, "field \'layTeaser\'");
        target.teaserFlipper = (ViewFlipper) finder.castView(
                (View) finder.findRequiredView(source, R.id.tutorialPtc_flipper, "field \'teaserFlipper\'"),
                R.id.tutorialPtc_flipper,"field \'teaserFlipper\'");

        // Bound as plain View, so no cast is needed.
        target.indicator1 = (View) finder.findRequiredView(source, R.id.tutorial_indicator1, "field \'indicator1\'");
        target.indicator2 = (View) finder.findRequiredView(source, R.id.tutorial_indicator2, "field \'indicator2\'");

        target.ptc_counter = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.ptc_counter, "field 'ptc_counter'"),
                R.id.ptc_counter, "field 'ptc_counter'");
        target.btnOptionOne = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.iap_ptc_button_option_1, "field 'btnOptionOne'"),
                R.id.iap_ptc_button_option_1, "field 'btnOptionOne'");
        target.btnPrice = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.iap_ptc_button_option_1_price, "field 'btnPrice'"),
                R.id.iap_ptc_button_option_1_price, "field 'btnPrice'");
        target.lyFooter = (PercentRelativeLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.home_footer, "field 'lyFooter'"),
                R.id.home_footer, "field 'lyFooter'");
        target.lyNotif = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.footer_notifVerification, "field 'lyNotif'"),
                R.id.footer_notifVerification, "field 'lyNotif'");
        target.btnHide = (ImageView) finder.castView(
                (View) finder.findRequiredView(source, R.id.footer_btnHide, "field 'btnHide'"),
                R.id.footer_btnHide, "field 'btnHide'");

        // Back is the one toolbar view held both as a target field and as a listener reference;
        // btnBack and backButton point to the same view and are cleared separately in unbindViews.
        view = (View) finder.findRequiredView(source, R.id.tbToolbar_btnBack, "field \'btnBack\' and method 'backPress'");
        target.btnBack = (ImageView) finder.castView(view, R.id.tbToolbar_btnBack, "field \'btnBack\'");
        unbinder.backButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.backPress();
            }
        });

        // Only the click is bound here; PageTravelDocs has no field for this view.
        view = (View) finder.findRequiredView(source, R.id.travelDocs_btnUpgrade, "method 'btnUpgradePress'");
        unbinder.upgradeButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.btnUpgradePress();
            }
        });
        // Like upgrade, the check button has a listener but no target field, so checkButton is the
        // only reference this binding keeps to it.
        view = (View) finder.findRequiredView(source, R.id.actTravelDocs_btnCheck, "method 'btnCheckTrvlDoc'");
        unbinder.checkButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.btnCheckTrvlDoc();
            }
        });

        // Unlike the detail page binding, which takes home and refresh only as fields, this page
        // wires refresh, home and menu to handler methods.
        view = (View) finder.findRequiredView(source, R.id.tbToolbar_btnRefresh, "method 'refressPress'");
        unbinder.refreshButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.refressPress();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tbToolbar_btnHome, "method 'homeLogoPress'");
        unbinder.homeButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.homeLogoPress();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tbToolbar_btnMenu, "method 'toolBarMenuPress'");
        unbinder.menuButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.toolBarMenuPress();
            }
        });

        // Returned so the constructor can keep it in binding; unbind then acts on this same
        // object.
        return unbinder;
    }
    /**
     * Gives the base class the subclass unbinder, which has slots for this page's click views.
     */
    @Override
    protected PageTravelDocsUnbinder<T> createUnbinder(T target) {
        // Returning a plain BaseHomeUnbinder here would make the cast at the top of bind throw
        // ClassCastException before any view is looked up.
        return new PageTravelDocsUnbinder<>(target);
    }

    /**
     * Holds the views that received click listeners so unbind can detach them; the field views are
     * cleared through target.
     */
    protected static class PageTravelDocsUnbinder<T extends PageTravelDocs> extends BaseHomeUnbinder<T> {
        /**
         * Each of these is assigned once in bind and never reset to null, so after a successful
         * bind unbindViews can call setOnClickListener on every one of them.
         */
        View preTravelCheckButton;
        View myLibraryButton;
        View backButton;
        View upgradeButton;
        View checkButton;
        View refreshButton;
        View homeButton;
        View menuButton;

        protected PageTravelDocsUnbinder(T target) { super(target); }

        /**
         * super runs first to clear the base fields, then this page's fields are nulled and its
         * listeners removed so the views stop holding the activity.
         */
        @Override
        protected void unbindViews(T target) {
            super.unbindViews(target);
            target.contentFlipper = null;
            target.arrowTravelCheck = null;
            // The unbinder's own reference is used to drop the listener, so its order relative to
            // nulling txtTravelCheck does not matter, because both name the same view.
            preTravelCheckButton.setOnClickListener(null);
            target.txtTravelCheck = null;

            target.arrowMyLibrary = null;
            myLibraryButton.setOnClickListener(null);
            target.txtMyLibrary = null;

            target.recyCreateTravel = null;
            target.editPreTravelLibrary = null;
            target.destinationTxt = null;
            target.emptyList = null;
            target.rvPretravel = null;

            target.layContent = null;
            target.layTeaser = null;
            target.teaserFlipper = null;
            target.indicator1 = null;
            target.indicator2 = null;
            target.ptc_counter = null;
            target.btnOptionOne = null;
            target.btnPrice = null;

            target.lyFooter = null;
            target.lyNotif = null;
            target.btnHide = null;
            // backButton and target.btnBack are the same view, so this detaches the listener from
            // the view the field held.
            backButton.setOnClickListener(null);
            target.btnBack = null;

            // Upgrade and check have no target fields, so removing their listeners is the only
            // cleanup they need.
            upgradeButton.setOnClickListener(null);
            checkButton.setOnClickListener(null);

            refreshButton.setOnClickListener(null);
            homeButton.setOnClickListener(null);
            menuButton.setOnClickListener(null);
        }
    }
}
