/*
 * Connects a PagePricePlanSuccess screen to its layout. The constructor looks up each required
 * view by id, stores it in the screen's field, and attaches click handlers to the close button and
 * to the toolbar close and home buttons. unbind later undoes all of this. Base-class bindings are
 * set up first and torn down last, so these calls nest inside those of
 * BaseHomeActivity_ViewBinding.
 */
package com.selvilio.app.activity.priceplan;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity_ViewBinding;

public class PagePricePlanSuccess_ViewBinding extends BaseHomeActivity_ViewBinding {
  private PagePricePlanSuccess target;

  /**
   * Kept only so unbind can remove the click listener; the same view also sits in target.btnClose.
   */
  private View btnCloseView;

  private View tbToolbarBtnCloseView;

  private View tbToolbarBtnHomeView;

  public PagePricePlanSuccess_ViewBinding(final PagePricePlanSuccess target, View source) {
    // Binds the base class's views before this screen's own.
    super(target, source);

    this.target = target;

    View view;
    // Throws an exception naming the quoted field and method if the layout lacks this id, so a
    // missing view fails at bind time instead of as a later null.
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'setBtnClose'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", Button.class);
    btnCloseView = view;
    // The debouncing listener ignores rapid repeat clicks before calling the screen's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBtnClose();
      }
    });
    target.imgGuide = Utils.findRequiredViewAsType(source, R.id.img_guide, "field 'imgGuide'", ImageView.class);
    target.tbToolbarBtnBack = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnBack, "field 'tbToolbarBtnBack'", ImageView.class);
    target.tbToolbarBtnMenu = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnMenu, "field 'tbToolbarBtnMenu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnClose, "field 'tbToolbarBtnClose' and method 'backPress'");
    target.tbToolbarBtnClose = Utils.castView(view, R.id.tbToolbar_btnClose, "field 'tbToolbarBtnClose'", ImageView.class);
    tbToolbarBtnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnHome, "field 'tbToolbarBtnHome' and method 'homeLogoPress'");
    target.tbToolbarBtnHome = Utils.castView(view, R.id.tbToolbar_btnHome, "field 'tbToolbarBtnHome'", ImageView.class);
    tbToolbarBtnHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.homeLogoPress();
      }
    });
    target.tbToolbarBtnRefresh = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnRefresh, "field 'tbToolbarBtnRefresh'", ImageView.class);
  }

  @Override
  public void unbind() {
    PagePricePlanSuccess target = this.target;
    // A second unbind is rejected; clearing target first marks the binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.imgGuide = null;
    target.tbToolbarBtnBack = null;
    target.tbToolbarBtnMenu = null;
    target.tbToolbarBtnClose = null;
    target.tbToolbarBtnHome = null;
    target.tbToolbarBtnRefresh = null;

    // Removing the listeners drops the anonymous classes' references to the screen, so the views
    // no longer keep it reachable.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    tbToolbarBtnCloseView.setOnClickListener(null);
    tbToolbarBtnCloseView = null;
    tbToolbarBtnHomeView.setOnClickListener(null);
    tbToolbarBtnHomeView = null;

    super.unbind();
  }
}
