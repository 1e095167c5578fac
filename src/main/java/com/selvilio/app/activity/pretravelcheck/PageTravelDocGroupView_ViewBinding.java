/*
 * Wires `PageTravelDocGroupView`'s bound fields and click handlers to views found under the given
 * root, on top of the base activity's bindings. The constructor looks up each view, and the lookup
 * fails if an id is missing from the layout. `unbind` reverses this: it nulls the target's fields
 * and detaches the four click listeners it set. It can run only once, since `target` is cleared as
 * the marker.
 */
package com.selvilio.app.activity.pretravelcheck;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity_ViewBinding;

public class PageTravelDocGroupView_ViewBinding extends BaseHomeActivity_ViewBinding {

    /**
     * Non-null only between construction and `unbind`. A null value means the bindings were
     * already cleared, and a second `unbind` throws.
     */
    private PageTravelDocGroupView target;
    /**
     * Clickable views are kept here only so `unbind` can remove their listeners later.
     */
    private View viewToolbarHome;
    private View viewToolbarRefresh;
    private View viewToolbarBack;
    private View viewToolbarMenu;

    public PageTravelDocGroupView_ViewBinding(final PageTravelDocGroupView target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The description names both the field and the method, so the missing-view error explains
        // which binding failed. Home and refresh get a field and a handler.
        view = Utils.findRequiredView(source, R.id.tbToolbar_btnHome, "field 'toolbarHome' and method 'homeLogoPress'");
        target.toolbarHome = Utils.castView(view, R.id.tbToolbar_btnHome, "field 'toolbarHome'", ImageView.class);
        viewToolbarHome = view;
        // Each handler calls the target's annotated method, and the debouncing listener filters
        // rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.homeLogoPress();
            }
        });
        view = Utils.findRequiredView(source, R.id.tbToolbar_btnRefresh, "field 'toolbarRefresh' and method 'refressPress'");
        target.toolbarRefresh = Utils.castView(view, R.id.tbToolbar_btnRefresh, "field 'toolbarRefresh'", ImageView.class);
        viewToolbarRefresh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.refressPress();
            }
        });
        // Views with no click handler are found and cast to their type in one call.
        target.txtArrival = Utils.findRequiredViewAsType(source, R.id.actTrvlDocView_arrival, "field 'txtArrival'", TextView.class);
        target.txtCountry = Utils.findRequiredViewAsType(source, R.id.actTrvlDocView_country, "field 'txtCountry'", TextView.class);
        target.lyPassportDetail = Utils.findRequiredViewAsType(source, R.id.actTrvlDocView_passportInformationTopSection, "field 'lyPassportDetail'", LinearLayout.class);
        target.txtPassportDetail = Utils.findRequiredViewAsType(source, R.id.actTrvlDocView_passportDetail, "field 'txtPassportDetail'", TextView.class);
        target.txtVisaDetail = Utils.findRequiredViewAsType(source, R.id.actTrvlDocView_visaDetail, "field 'txtVisaDetail'", TextView.class);
        target.lyVisaInformation = Utils.findRequiredViewAsType(source, R.id.actTrvlDocView_visatInformation, "field 'lyVisaInformation'", LinearLayout.class);
        target.lightEntireTrip = Utils.findRequiredViewAsType(source, R.id.landingPageImagePTCLightEntireTrip, "field 'lightEntireTrip'", ImageView.class);
        target.listGroupItem = Utils.findRequiredViewAsType(source, R.id.listGroupItem, "field 'listGroupItem'", RecyclerView.class);
        target.passportInfoTitle = Utils.findRequiredViewAsType(source, R.id.passportInfoTitle, "field 'passportInfoTitle'", TextView.class);
        target.visaInfoTitle = Utils.findRequiredViewAsType(source, R.id.visaInfoTitle, "field 'visaInfoTitle'", TextView.class);
        target.entireTripTitle = Utils.findRequiredViewAsType(source, R.id.entireTripTitle, "field 'entireTripTitle'", TextView.class);
        // Back and menu have only a handler bound and no field on the target.
        view = Utils.findRequiredView(source, R.id.tbToolbar_btnBack, "method 'backPress'");
        viewToolbarBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.backPress();
            }
        });
        view = Utils.findRequiredView(source, R.id.tbToolbar_btnMenu, "method 'toolBarMenuPress'");
        viewToolbarMenu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.toolBarMenuPress();
            }
        });
    }

    public void unbind() {
        PageTravelDocGroupView target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // `target` is cleared first so any repeat call hits the check above.
        this.target = null;
        target.toolbarHome = null;
        target.toolbarRefresh = null;
        target.txtArrival = null;
        target.txtCountry = null;
        target.lyPassportDetail = null;
        target.txtPassportDetail = null;
        target.txtVisaDetail = null;
        target.lyVisaInformation = null;
        target.lightEntireTrip = null;
        target.listGroupItem = null;
        target.passportInfoTitle = null;
        target.visaInfoTitle = null;
        target.entireTripTitle = null;
        // Listeners are detached before the references are dropped, so the views no longer call
        // into the activity.
        viewToolbarHome.setOnClickListener((View.OnClickListener) null);
        viewToolbarHome = null;
        viewToolbarRefresh.setOnClickListener((View.OnClickListener) null);
        viewToolbarRefresh = null;
        viewToolbarBack.setOnClickListener((View.OnClickListener) null);
        viewToolbarBack = null;
        viewToolbarMenu.setOnClickListener((View.OnClickListener) null);
        viewToolbarMenu = null;
        // The base class's bindings are released last, after this class's own.
        super.unbind();
    }
}
