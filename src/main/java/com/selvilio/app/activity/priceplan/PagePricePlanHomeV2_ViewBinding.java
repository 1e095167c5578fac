/*
 * Connects PagePricePlanHomeV2's toolbar home button, view pager and title text to its fields, and
 * sends clicks on the home, back, refresh and menu buttons to its methods. The base binding runs
 * first. Each lookup throws during construction if the id is missing or the view has the wrong
 * type. unbind clears the three fields, detaches the four listeners, then calls the base unbind,
 * and it throws if the binding was already cleared.
 */
package com.selvilio.app.activity.priceplan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity_ViewBinding;

public class PagePricePlanHomeV2_ViewBinding extends BaseHomeActivity_ViewBinding {
  private PagePricePlanHomeV2 target;

  private View homeButtonView;

  private View backButtonView;

  private View refreshButtonView;

  private View menuButtonView;

  public PagePricePlanHomeV2_ViewBinding(final PagePricePlanHomeV2 target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The home button is both a field and a click target, so the description names both.
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnHome, "field 'tbToolbarBtnHome' and method 'homeLogoPress'");
    target.tbToolbarBtnHome = Utils.castView(view, R.id.tbToolbar_btnHome, "field 'tbToolbarBtnHome'", ImageView.class);
    homeButtonView = view;
    // The debounced listener ignores a second click that arrives before the first has been
    // handled, so a double tap calls homeLogoPress once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.homeLogoPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.pricePlan_viewpager, "field 'viewPager'");
    target.viewPager = Utils.castView(view, R.id.pricePlan_viewpager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.pricePlan_title_name, "field 'titleName'");
    target.titleName = Utils.castView(view, R.id.pricePlan_title_name, "field 'titleName'", TextView.class);
    // The back, refresh and menu views are not stored on the activity. These fields are the only
    // references, kept for unbind.
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnBack, "method 'backPress'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnRefresh, "method 'refressPress'");
    refreshButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refressPress();
      }
    });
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
    PagePricePlanHomeV2 target = this.target;
    // A repeated unbind throws because this.target is already null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tbToolbarBtnHome = null;
    target.viewPager = null;
    target.titleName = null;

    // Clearing the listeners stops the views from holding the activity through the captured
    // target.
    homeButtonView.setOnClickListener(null);
    homeButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    refreshButtonView.setOnClickListener(null);
    refreshButtonView = null;
    menuButtonView.setOnClickListener(null);
    menuButtonView = null;

    super.unbind();
  }
}
