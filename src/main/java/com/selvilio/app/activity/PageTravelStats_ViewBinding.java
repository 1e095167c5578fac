/*
 * Connects PageTravelStats to its layout: the constructor finds each required view by id, stores
 * it in the activity's fields, and routes clicks on the menu and back views to toolBarMenuPress
 * and backPress. unbind runs once, after the constructor; it clears those fields, removes both
 * listeners, then calls the base binding's unbind.
 */
package com.selvilio.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;

public class PageTravelStats_ViewBinding extends BaseHomeActivity_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind, which uses that null to reject a second call.
   */
  private PageTravelStats target;

  private View toolbarMenuView;

  private View toolbarBackView;

  public PageTravelStats_ViewBinding(final PageTravelStats target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The menu view is looked up once, then both cast into btnMenu and given the click listener.
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnMenu, "field 'btnMenu' and method 'toolBarMenuPress'");
    target.btnMenu = Utils.castView(view, R.id.tbToolbar_btnMenu, "field 'btnMenu'", ImageView.class);
    toolbarMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toolBarMenuPress();
      }
    });
    target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnRefresh, "field 'btnRefresh'", ImageView.class);
    target.btnHome = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnHome, "field 'btnHome'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnBack, "field 'btnBack' and method 'backPress'");
    target.btnBack = Utils.castView(view, R.id.tbToolbar_btnBack, "field 'btnBack'", ImageView.class);
    // Kept so unbind can remove this listener; the refresh and home views have no listeners and
    // need no such field.
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backPress();
      }
    });
    target.listTravelStats = Utils.findRequiredViewAsType(source, R.id.listTravelStats, "field 'listTravelStats'", RecyclerView.class);
    target.spinnerVersion = Utils.findRequiredViewAsType(source, R.id.spinner_version, "field 'spinnerVersion'", Spinner.class);
  }

  @Override
  public void unbind() {
    PageTravelStats target = this.target;
    // A second unbind call fails here because the first call already nulled the target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.btnMenu = null;
    target.btnRefresh = null;
    target.btnHome = null;
    target.btnBack = null;
    target.listTravelStats = null;
    target.spinnerVersion = null;

    // Detaches both listeners so the views stop referring to the unbound activity.
    toolbarMenuView.setOnClickListener(null);
    toolbarMenuView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;

    super.unbind();
  }
}
