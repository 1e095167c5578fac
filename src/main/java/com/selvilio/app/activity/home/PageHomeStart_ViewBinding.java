/*
 * Connects PageHomeStart's view fields to the views in the inflated layout and sends taps on five
 * views to the matching handler methods, alongside the bindings set up by the parent class. The
 * constructor looks up each id and throws if a required view is absent or has the wrong type.
 * unbind reverses the work by nulling the target's fields and removing the five click listeners,
 * then lets the parent unbind its own views.
 */
package com.selvilio.app.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity_ViewBinding;

public class PageHomeStart_ViewBinding extends BaseHomeActivity_ViewBinding {
/**
 * Null once unbind has run; a second unbind checks this and throws.
 */
private PageHomeStart target;

/**
 * The five click-target views are kept so unbind can remove their listeners.
 */
private View viewBtnMenu;

private View viewBtnBack;

private View viewBtnAddTrip;

private View viewBtnRefresh;

private View viewBtnHome;

public PageHomeStart_ViewBinding(final PageHomeStart target, View source) {
    super(target, source);

    this.target = target;

    // Reused for each view that has a click handler; the menu and back buttons are also stored as
    // fields, while the other three clickable views are not.
    View view;
        view = Utils.findRequiredView(source, R.id.tbToolbar_btnMenu, "field 'btnMenu' and method 'toolBarMenuPress'");
        target.btnMenu = Utils.castView(view, R.id.tbToolbar_btnMenu, "field 'btnMenu'", ImageView.class);
        viewBtnMenu = view;
        // The debouncing listener drops a repeat click that arrives before its reset has run on
        // the main thread, so a quick double tap calls toolBarMenuPress once.
        view.setOnClickListener(new DebouncingOnClickListener() {
@Override
public void doClick(View clicked) {
        target.toolBarMenuPress();
        }
        });
target.imgBg = Utils.findRequiredViewAsType(source, R.id.homeTrip_bg, "field 'imgBg'", ImageView.class);
target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.homeStart_viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
target.indicator1 = Utils.findRequiredView(source, R.id.homeStart_indicator1, "field 'indicator1'");
target.indicator2 = Utils.findRequiredView(source, R.id.homeStart_indicator2, "field 'indicator2'");
target.desc2 = Utils.findRequiredViewAsType(source, R.id.homeStart_descStart2, "field 'desc2'", TextView.class);
target.desc3 = Utils.findRequiredViewAsType(source, R.id.homeStart_descStart3, "field 'desc3'", TextView.class);
target.indicator3 = Utils.findRequiredView(source, R.id.homeStart_indicator3, "field 'indicator3'");
target.indicator4 = Utils.findRequiredView(source, R.id.homeStart_indicator4, "field 'indicator4'");
target.emailLink = Utils.findRequiredViewAsType(source, R.id.emailLink, "field 'emailLink'", TextView.class);
target.lyFooter = Utils.findRequiredViewAsType(source, R.id.home_footer, "field 'lyFooter'", LinearLayout.class);
target.lyNotif = Utils.findRequiredViewAsType(source, R.id.footer_notifVerification, "field 'lyNotif'", LinearLayout.class);
target.btnHide = Utils.findRequiredViewAsType(source, R.id.footer_btnHide, "field 'btnHide'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tbToolbar_btnBack, "field 'btnBack' and method 'backPress'");
        target.btnBack = Utils.castView(view, R.id.tbToolbar_btnBack, "field 'btnBack'", ImageView.class);
        viewBtnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
@Override
public void doClick(View clicked) {
        target.backPress();
        }
        });
target.txtNotifVerification = Utils.findRequiredViewAsType(source, R.id.footer_notifVerificationText, "field 'txtNotifVerification'", TextView.class);
        // The add-trip button has no field in PageHomeStart, only the btnAddTrip click handler.
        view = Utils.findRequiredView(source, R.id.home_btnAddTrip, "method 'btnAddTrip'");
        viewBtnAddTrip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
@Override
public void doClick(View clicked) {
        target.btnAddTrip();
        }
        });
        view = Utils.findRequiredView(source, R.id.tbToolbar_btnRefresh, "method 'refressPress'");
        viewBtnRefresh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
@Override
public void doClick(View clicked) {
        target.refressPress();
        }
        });
        view = Utils.findRequiredView(source, R.id.tbToolbar_btnHome, "method 'homeLogoPress'");
        viewBtnHome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
@Override
public void doClick(View clicked) {
        target.homeLogoPress();
        }
        });
        }

/**
 * Fields are cleared before the listeners are removed, and super.unbind runs last so the parent's
 * bindings are released only after this class's own.
 */
@Override
public void unbind() {
        PageHomeStart target = this.target;
        // Calling unbind twice throws instead of silently doing nothing.
        if (target == null)throw new IllegalStateException("Bindings already cleared." );
        this.target = null;

        target.btnMenu = null;
        target.imgBg = null;
        target.viewFlipper = null;
        target.indicator1 = null;
        target.indicator2 = null;
        target.desc2 = null;
        target.desc3 = null;
        target.indicator3 = null;
        target.indicator4 = null;
        target.emailLink = null;
        target.lyFooter = null;
        target.lyNotif = null;
        target.btnHide = null;
        target.btnBack = null;
        target.txtNotifVerification = null;

        viewBtnMenu.setOnClickListener(null);
        viewBtnMenu = null;
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        viewBtnAddTrip.setOnClickListener(null);
        viewBtnAddTrip = null;
        viewBtnRefresh.setOnClickListener(null);
        viewBtnRefresh = null;
        viewBtnHome.setOnClickListener(null);
        viewBtnHome = null;

        super.unbind();
        }
        }
