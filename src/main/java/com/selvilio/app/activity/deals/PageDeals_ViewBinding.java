/*
 * Connects the deals screen's layout views to PageDeals fields and routes three toolbar clicks
 * (menu, refresh, back) to its handlers. The constructor requires every listed id to exist in the
 * source view tree, or it throws naming the field. unbind clears the fields and listeners and can
 * run only once.
 */
package com.selvilio.app.activity.deals;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity_ViewBinding;

public class PageDeals_ViewBinding extends BaseHomeActivity_ViewBinding {
  /**
   * Set to null on unbind, which marks the bindings as released and blocks a repeat call.
   */
  private PageDeals target;

  /**
   * The clickable views are stored only so unbind can remove their listeners.
   */
  private View menuButtonView;
  private View refreshButtonView;
  private View backButtonView;

  public PageDeals_ViewBinding(final PageDeals target, View source) {
    // The base binding fills the shared home-activity fields before this class binds its own.
    super(target, source);

    this.target = target;

    View menuButton;
    View refreshButton;
    View backButton;
    menuButton = Utils.findRequiredView(source, R.id.tbToolbar_btnMenu, "field 'btnMenu' and method 'toolBarMenuPress'");
    target.btnMenu = Utils.castView(menuButton, R.id.tbToolbar_btnMenu, "field 'btnMenu'", ImageView.class);
    this.menuButtonView = menuButton;
    // The debouncing listener drops a repeat tap until the first is handled, so refresh or back
    // cannot fire twice from one double tap.
    menuButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolBarMenuPress();
      }
    });
    refreshButton = Utils.findRequiredView(source, R.id.tbToolbar_btnRefresh, "field 'btnRefresh' and method 'refreshPress'");
    target.btnRefresh = Utils.castView(refreshButton, R.id.tbToolbar_btnRefresh, "field 'btnRefresh'", ImageView.class);
    this.refreshButtonView = refreshButton;
    refreshButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshPress();
      }
    });
    // btnHome is only bound as a field; PageDeals hides it in initData.
    target.btnHome = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnHome, "field 'btnHome'", ImageView.class);
    backButton = Utils.findRequiredView(source, R.id.tbToolbar_btnBack, "field 'btnBack' and method 'backPress'");
    target.btnBack = Utils.castView(backButton, R.id.tbToolbar_btnBack, "field 'btnBack'", ImageView.class);
    this.backButtonView = backButton;
    backButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPress();
      }
    });
    // The pager, tab dots and category list must exist before initViews runs loadDeals, which uses
    // all three.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.bannerPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayoutDeals, "field 'tabLayout'", TabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.listCategory, "field 'recyclerView'", RecyclerView.class);
    target.txtRecommended = Utils.findRequiredViewAsType(source, R.id.deals_recommended, "field 'txtRecommended'", TextView.class);
    target.txtGetMore = Utils.findRequiredViewAsType(source, R.id.get_more, "field 'txtGetMore'", TextView.class);
  }

  @Override
  public void unbind() {
    PageDeals target = this.target;
    // A second unbind fails here, before touching the already-null listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMenu = null;
    target.btnRefresh = null;
    target.btnHome = null;
    target.btnBack = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.recyclerView = null;
    target.txtRecommended = null;
    target.txtGetMore = null;

    // Removing the listeners drops the anonymous classes that reference target.
    this.menuButtonView.setOnClickListener(null);
    this.menuButtonView = null;
    this.refreshButtonView.setOnClickListener(null);
    this.refreshButtonView = null;
    this.backButtonView.setOnClickListener(null);
    this.backButtonView = null;

    super.unbind();
  }
}
