/*
 * Binds the immigration-assist teaser screen's views and toolbar clicks onto its target, extending
 * the shared home-screen bindings, and releases them on unbind. The constructor calls bind with
 * Finder.VIEW on the root view. bind lets the base class bind first, then fills the pager, two
 * indicators and footer fields, and wires five click listeners. Each clicked view is also stored
 * on an ActivityUnbinder so that unbindViews can remove its listener after it nulls the target
 * fields.
 */
package com.selvilio.app.activity.teaser;

import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity$$ViewBinder;

/**
 * The caller keeps this object as its Unbinder; unbind simply delegates to the unbinder that bind
 * returned.
 */
public class PageTeaserImmigrationAssist_ViewBinding<T extends PageTeaserImmigrationAssist> extends BaseHomeActivity$$ViewBinder<T> implements Unbinder {
  /**
   * Unbinder of the bind the constructor runs; ButterKnife.bind calls the constructor.
   */
  private final Unbinder binding;

  /**
   * Every id in bind is required, so constructing this against a layout without one of them throws
   * instead of leaving a field null.
   */
  public PageTeaserImmigrationAssist_ViewBinding(T target, View source) {
    binding = bind(Finder.VIEW, target, source);
  }

  @Override
  public void unbind() {
    binding.unbind();
  }

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The base class binds its own views first and returns the unbinder it obtained from
    // createUnbinder.
    Unbinder unbinder = super.bind(finder, target, source);
    View view;
    // The cast relies on createUnbinder below returning an ActivityUnbinder; the view fields for
    // listener removal exist only on that subtype.
    ActivityUnbinder<T> unbinder2 = (ActivityUnbinder<T>) unbinder;

    // castView checks the found view against the field's type and throws with the given
    // description when they do not match.
    target.vp = (ViewPager) finder.castView(
        (View) finder.findRequiredView(source, R.id.pager, "field 'vp'"),
        R.id.pager, "field 'vp'");
    // Only two indicators are bound here; the indicators go in as plain View, so no castView step
    // is needed.
    target.indicator1 = (View) finder.findRequiredView(source, R.id.homeStart_indicator1, "field 'indicator1'");
    target.indicator2 = (View) finder.findRequiredView(source, R.id.homeStart_indicator2, "field 'indicator2'");
    target.lyFooter = (PercentRelativeLayout) finder.castView(
        (View) finder.findRequiredView(source, R.id.home_footer, "field 'lyFooter'"),
        R.id.home_footer, "field 'lyFooter'");
    target.lyNotif = (LinearLayout) finder.castView(
        (View) finder.findRequiredView(source, R.id.footer_notifVerification, "field 'lyNotif'"),
        R.id.footer_notifVerification, "field 'lyNotif'");
    target.btnHide = (ImageView) finder.castView(
        (View) finder.findRequiredView(source, R.id.footer_btnHide, "field 'btnHide'"),
        R.id.footer_btnHide, "field 'btnHide'");

    // One lookup yields the view for both the btnBack field and the backPress listener.
    view = (View) finder.findRequiredView(source, R.id.tbToolbar_btnBack, "field 'btnBack' and method 'backPress'");
    target.btnBack = (ImageView) finder.castView(view, R.id.tbToolbar_btnBack, "field 'btnBack'");
    // The view is held on the unbinder so its listener can be cleared independently of the target
    // field.
    unbinder2.backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPress();
      }
    });

    // The chained assignment stores the found view on the unbinder and in view in one step; these
    // buttons get no target field, so this stored reference is the only handle for removing their
    // listeners.
    unbinder2.refreshButtonView = view = (View) finder.findRequiredView(source, R.id.tbToolbar_btnRefresh, "method 'refressPress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refressPress();
      }
    });
    unbinder2.homeButtonView = view = (View) finder.findRequiredView(source, R.id.tbToolbar_btnHome, "method 'homeLogoPress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.homeLogoPress();
      }
    });
    unbinder2.menuButtonView = view = (View) finder.findRequiredView(source, R.id.tbToolbar_btnMenu, "method 'toolBarMenuPress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolBarMenuPress();
      }
    });
    // The upgrade button is looked up by this screen's own id and calls btnUpgrade on the target.
    unbinder2.upgradeButtonView = view = (View) finder.findRequiredView(source, R.id.actTeaserImmigration_btnUpgrade_btnUpgrade, "method 'btnUpgrade'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnUpgrade();
      }
    });
    // The same unbinder the base class created is returned, now carrying the five clicked views.
    return unbinder2;
  }

  /**
   * Supplies the subtype that bind casts to.
   */
  @Override
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<>(target);
  }

  /**
   * Carries the five views that received click listeners, in package-private fields that bind
   * assigns directly.
   */
  protected static class ActivityUnbinder<T extends PageTeaserImmigrationAssist> extends BaseHomeActivity$$ViewBinder.BaseHomeUnbinder<T> {
    View backButtonView;

    View refreshButtonView;

    View homeButtonView;

    View menuButtonView;

    View upgradeButtonView;

    protected ActivityUnbinder(final T target) {
      super(target);
    }

    /**
     * Base clearing runs first; then every target field bind set is nulled and every listener bind
     * added is removed, leaving the target holding no views from this hierarchy.
     */
    @Override
    protected void unbindViews(final T target) {
      super.unbindViews(target);
      target.vp = null;
      target.indicator1 = null;
      target.indicator2 = null;
      target.lyFooter = null;
      target.lyNotif = null;
      target.btnHide = null;

      backButtonView.setOnClickListener(null);
      target.btnBack = null;

      refreshButtonView.setOnClickListener(null);

      homeButtonView.setOnClickListener(null);

      menuButtonView.setOnClickListener(null);

      upgradeButtonView.setOnClickListener(null);
    }
  }
}
