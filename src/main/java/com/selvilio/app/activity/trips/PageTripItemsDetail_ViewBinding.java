/*
 * Finds the toolbar, offline indicator, title, menu, home, refresh and view pager views inside the
 * source view and stores them in the matching fields of a PageTripItemsDetail, and makes the back
 * button call its backAction. The constructor does all the binding at once, and unbind reverses it
 * by nulling those fields and detaching the back-button listener. Unbind may run only once after
 * construction, because it clears the stored target and a second call throws.
 */
package com.selvilio.app.activity.trips;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;
import com.selvilio.app.util.CustomViewPager;

public class PageTripItemsDetail_ViewBinding implements Unbinder {
  private PageTripItemsDetail target;

  private View btnBackView;

  public PageTripItemsDetail_ViewBinding(final PageTripItemsDetail target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is absent from the source view or the view
    // is not of the requested class, so the layout and the field types must stay in step.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.homeTrip_toolbar, "field 'toolbar'", RelativeLayout.class);
    target.offlineIndicator = Utils.findRequiredViewAsType(source, R.id.offline_indicator, "field 'offlineIndicator'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.tbToolbar_lblTitle, "field 'toolbarTitle'", TextView.class);
    target.tbBtnMenu = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnMenu, "field 'tbBtnMenu'", ImageView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.tripDetail_viewpager, "field 'vp'", CustomViewPager.class);
    target.tbToolbarBtnHome = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnHome, "field 'tbToolbarBtnHome'", ImageView.class);
    target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnRefresh, "field 'btnRefresh'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnBack, "method 'backAction'");
    // The back button has no field on the target, so the view is kept here only so that unbind can
    // detach its listener.
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backAction();
      }
    });
  }

  @Override
  public void unbind() {
    PageTripItemsDetail target = this.target;
    // A cleared target means unbind already ran, and a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.offlineIndicator = null;
    target.toolbarTitle = null;
    target.tbBtnMenu = null;
    target.vp = null;
    target.tbToolbarBtnHome = null;
    target.btnRefresh = null;

    // Removing the listener drops the anonymous class's reference to the target, so the button no
    // longer keeps the activity reachable or calls into it.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
