/*
 * Looks up each toolbar and content view of the tips screen by id, stores it in the matching
 * PageTips field and connects the clickable ones to PageTips methods through debouncing listeners,
 * which ignore rapid repeat taps. unbind reverses this: it nulls the fields, removes the listeners
 * and then lets the base binding do the same for its own views.
 */
package com.selvilio.app.activity.tips;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity_ViewBinding;

import me.grantland.widget.AutofitTextView;

public class PageTips_ViewBinding extends BaseHomeActivity_ViewBinding {
  /**
   * Set to null by unbind; a second unbind detects this and throws.
   */
  private PageTips target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View tbMenuView;
  private View tbHomeView;
  private View backView;
  private View refreshView;

  /**
   * Lookups fail with an error when a required id is missing from the layout. The description
   * string names the field or method in that error.
   */
  public PageTips_ViewBinding(PageTips target, View source) {
    super(target, source);
    this.target = target;
    // The menu button is bound both as a field and as a click target, so its description names
    // both.
    View tmpBtMenu = Utils.findRequiredView(source, R.id.tbToolbar_btnMenu, "field 'tbMenu' and method 'toolBarMenuPress'");
    target.tbMenu = Utils.castView(tmpBtMenu, R.id.tbToolbar_btnMenu, "field 'tbMenu'", ImageView.class);
    tbMenuView = tmpBtMenu;
    tmpBtMenu.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toolBarMenuPress();
      }
    });
    // The title and content views need only a typed lookup because they take no clicks.
    target.tbToolbarLblTitle = Utils.findRequiredViewAsType(source, R.id.tbToolbar_lblTitle, "field 'tbToolbarLblTitle'", AutofitTextView.class);
    View viewHome = Utils.findRequiredView(source, R.id.tbToolbar_btnHome, "field 'tbToolbarBtnHome' and method 'homeLogoPress'");
    target.tbToolbarBtnHome = Utils.castView(viewHome, R.id.tbToolbar_btnHome, "field 'tbToolbarBtnHome'", ImageView.class);
    tbHomeView = viewHome;
    viewHome.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.homeLogoPress();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.actTips_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.actTips_contentTitle, "field 'title'", TextView.class);
    // The back and refresh buttons are only click targets; no field holds them.
    View viewBack = Utils.findRequiredView(source, R.id.tbToolbar_btnBack, "method 'backPress'");
    backView = viewBack;
    viewBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backPress();
      }
    });
    View viewRefresh = Utils.findRequiredView(source, R.id.tbToolbar_btnRefresh, "method 'refreshPress'");
    refreshView = viewRefresh;
    viewRefresh.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refreshPress();
      }
    });
  }

  /**
   * The target's fields and the view listeners are cleared before super.unbind runs, so that the
   * base binding releases its own views last.
   */
  @Override
  public void unbind() {
    // Calling unbind twice is an error, because the target was already set to null the first time.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    PageTips target = this.target;
    this.target = null;

    target.tbMenu = null;
    target.tbToolbarLblTitle = null;
    target.tbToolbarBtnHome = null;
    target.recyclerView = null;
    target.title = null;
    tbMenuView.setOnClickListener(null);
    tbMenuView = null;
    tbHomeView.setOnClickListener(null);
    tbHomeView = null;
    backView.setOnClickListener(null);
    backView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    super.unbind();
  }
}
