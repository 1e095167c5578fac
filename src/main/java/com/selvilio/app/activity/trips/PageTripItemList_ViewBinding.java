/*
 * Connects one layout to PageTripItemList for ButterKnife. The constructor first looks up nine
 * clickable views. It gives each one a debouncing listener that calls a single handler on the
 * target, then assigns seventeen required views to the target's fields, checking each one's type.
 * The clickable views are held only in this object's own fields, because unbind() needs them to
 * detach the listeners. unbind() undoes the constructor: it nulls the target's view fields,
 * detaches and drops the nine listeners, then lets the parent binding clear its part.
 */
package com.selvilio.app.activity.trips;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity_ViewBinding;
import me.grantland.widget.AutofitTextView;

/**
 * Binds the views of PageTripItemList to its fields and routes their clicks to its handler methods, as
 * ButterKnife.bind finds it. unbind() clears the fields and detaches the listeners.
 */
public class PageTripItemList_ViewBinding extends BaseHomeActivity_ViewBinding {
    /**
     * Non-null from construction until unbind(), which sets it to null and uses that null to
     * detect a second call.
     */
    private PageTripItemList target;

    /**
     * Each field keeps the view whose click listener calls the handler of the same name, so
     * unbind() can remove that listener again.
     */
    private View viewBackPress0;
    private View viewBtnAddTripClickedList0;
    private View viewBtnHomeExpenseAssistantClicked0;
    private View viewClickBanner0;
    private View viewClickMiniFab0;
    private View viewCloseBanner0;
    private View viewHomeLogoPress0;
    private View viewRefressPress0;
    private View viewToolBarMenuPress0;

    public PageTripItemList_ViewBinding(final PageTripItemList target, View source) {
        // The parent binding runs first, so the base class's views are bound before this class's;
        // unbind() clears them in the reverse order.
        super(target, source);
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, naming the quoted handler, when the id is
        // absent from source. A layout without this view therefore fails at bind time rather than
        // on the first click.
        view = Utils.findRequiredView(source, R.id.btnBackTripItemTitleLayout, "method 'backPress'");
        viewBackPress0 = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled and the listener re-enabled, so a quick double tap does not call backPress
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backPress();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnHomeAddTrip, "method 'btnAddTripClickedList'");
        viewBtnAddTripClickedList0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnAddTripClickedList();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnHomeExpenseAssistant, "method 'btnHomeExpenseAssistantClicked'");
        viewBtnHomeExpenseAssistantClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnHomeExpenseAssistantClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.rlTripsTabCheckInBannerClick, "method 'clickBanner'");
        viewClickBanner0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBanner();
            }
        });
        // Looked up by a literal id rather than an R.id name, like the four views after it. Only
        // the quoted handler name in the error text tells which view it is.
        view = Utils.findRequiredView(source, 2131428012, "method 'clickMiniFab'");
        viewClickMiniFab0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMiniFab();
            }
        });
        view = Utils.findRequiredView(source, 2131427695, "method 'closeBanner'");
        viewCloseBanner0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeBanner();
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
        view = Utils.findRequiredView(source, 2131431226, "method 'refressPress'");
        viewRefressPress0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.refressPress();
            }
        });
        view = Utils.findRequiredView(source, 2131431225, "method 'toolBarMenuPress'");
        viewToolBarMenuPress0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toolBarMenuPress();
            }
        });
        // findRequiredViewAsType also checks the view against the given class and throws
        // IllegalStateException on a mismatch, so each target field's declared type must match the
        // layout.
        target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnRefresh, "field 'btnRefresh'", ImageView.class);
        target.btnMenu = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnMenu, "field 'btnMenu'", ImageView.class);
        target.btnHome = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnHome, "field 'btnHome'", ImageView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.tripItenList_recyView, "field 'listView'", RecyclerView.class);
        target.btnShare = Utils.findRequiredViewAsType(source, R.id.shareButton, "field 'btnShare'", TextView.class);
        target.lblEmpytList = Utils.findRequiredViewAsType(source, R.id.tripItenList_emptyView, "field 'lblEmpytList'", TextView.class);
        target.btnAddTripItem = Utils.findRequiredViewAsType(source, R.id.btn_add_trip_item, "field 'btnAddTripItem'", FloatingActionButton.class);
        target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", com.leinardi.android.speeddial.SpeedDialView.class);
        target.customMiniFab = Utils.findRequiredViewAsType(source, R.id.customMiniFab, "field 'customMiniFab'", ImageView.class);
        target.imgBg = Utils.findRequiredViewAsType(source, R.id.tripItenList_bg, "field 'imgBg'", ImageView.class);
        target.imgBgFlag = Utils.findRequiredViewAsType(source, R.id.tripItenList_bg_flag, "field 'imgBgFlag'", ImageView.class);
        target.tbToolbarLblTitle = Utils.findRequiredViewAsType(source, R.id.tbToolbar_lblTitle, "field 'tbToolbarLblTitle'", AutofitTextView.class);
        target.lyShareEmptyList = Utils.findRequiredViewAsType(source, R.id.lyShare_emptyList, "field 'lyShareEmptyList'", LinearLayout.class);
        target.msigBanner = Utils.findRequiredViewAsType(source, R.id.msig_banner_trip_item_list, "field 'msigBanner'", FrameLayout.class);
        target.msigIcon = Utils.findRequiredViewAsType(source, R.id.icon_umbrella, "field 'msigIcon'", ImageView.class);
        target.msigTitle = Utils.findRequiredViewAsType(source, R.id.msig_title, "field 'msigTitle'", TextView.class);
        target.msigSubTitle = Utils.findRequiredViewAsType(source, R.id.msig_subtitle, "field 'msigSubTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be nulled at once while the target's fields are still
        // cleared through the local.
        PageTripItemList target = this.target;
        // A second unbind() fails here instead of calling setOnClickListener on view references
        // that were already dropped.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the target's fields drops its references to the views once they are no longer
        // bound.
        target.btnRefresh = null;
        target.btnMenu = null;
        target.btnHome = null;
        target.listView = null;
        target.btnShare = null;
        target.lblEmpytList = null;
        target.btnAddTripItem = null;
        target.fab = null;
        target.customMiniFab = null;
        target.imgBg = null;
        target.imgBgFlag = null;
        target.tbToolbarLblTitle = null;
        target.lyShareEmptyList = null;
        target.msigBanner = null;
        target.msigIcon = null;
        target.msigTitle = null;
        target.msigSubTitle = null;

        // Each listener is removed before its reference is dropped, so a click on a view that
        // outlives the binding no longer reaches the target.
        viewBackPress0.setOnClickListener(null);
        viewBackPress0 = null;
        viewBtnAddTripClickedList0.setOnClickListener(null);
        viewBtnAddTripClickedList0 = null;
        viewBtnHomeExpenseAssistantClicked0.setOnClickListener(null);
        viewBtnHomeExpenseAssistantClicked0 = null;
        viewClickBanner0.setOnClickListener(null);
        viewClickBanner0 = null;
        viewClickMiniFab0.setOnClickListener(null);
        viewClickMiniFab0 = null;
        viewCloseBanner0.setOnClickListener(null);
        viewCloseBanner0 = null;
        viewHomeLogoPress0.setOnClickListener(null);
        viewHomeLogoPress0 = null;
        viewRefressPress0.setOnClickListener(null);
        viewRefressPress0 = null;
        viewToolBarMenuPress0.setOnClickListener(null);
        viewToolBarMenuPress0 = null;

        // Called last, so the base class's bindings are cleared after this subclass's, the reverse
        // of the constructor's order.
        super.unbind();
    }
}
