/*
 * Binds the expense-assistant teaser screen's views and click handlers onto its target, on top of
 * the shared home-screen bindings, and undoes them on unbind. The constructor runs bind with
 * Finder.VIEW against the given root view. bind first lets the base class do its own binding, then
 * looks up each required id, stores the view in a target field and wires five click listeners to
 * target methods. The unbinder keeps those five clicked views so unbindViews can drop their
 * listeners after it clears the target's fields.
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
 * This object is the Unbinder the caller holds, but it does no unbinding of its own; the work sits
 * in bind and the nested unbinder, and unbind only forwards to them.
 */
public class PageTeaserExpenseAssistant_ViewBinding<T extends PageTeaserExpenseAssistant> extends BaseHomeActivity$$ViewBinder<T> implements Unbinder {
  /**
   * Unbinder of the bind the constructor runs; ButterKnife.bind calls the constructor.
   */
  private final Unbinder binding;

  /**
   * Binding happens during construction, so every id looked up in bind must already exist in
   * source's hierarchy; a missing view or a view of the wrong type makes the lookup throw, and no
   * instance is returned.
   */
  public PageTeaserExpenseAssistant_ViewBinding(T target, View source) {
    binding = bind(Finder.VIEW, target, source);
  }

  @Override
  public void unbind() {
    binding.unbind();
  }

  /**
   * The base class asks for the unbinder through this method, so it builds the subtype that has
   * the extra View fields bind fills in below.
   */
  @Override protected PageTeaserExpenseAssistantViewUnbinder<T> createUnbinder(T target) {
    return new PageTeaserExpenseAssistantViewUnbinder<T>(target);
  }

  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The base bindings run first. The cast holds only because createUnbinder above supplies this
    // subtype.
    PageTeaserExpenseAssistantViewUnbinder<T> unbinder = (PageTeaserExpenseAssistantViewUnbinder<T>) super.bind(finder, target, source);
    View view;
    // The description text goes into the exception message if the id is absent or castView meets
    // an incompatible type.
    view = finder.findRequiredView(source, R.id.pager, "field 'vp'");
    target.vp = finder.castView(view, R.id.pager, "field 'vp'");
    // The three indicators are stored as plain View, so they skip the castView step.
    view = finder.findRequiredView(source, R.id.homeStart_indicator1, "field 'indicator1'");
    target.indicator1 = view;
    view = finder.findRequiredView(source, R.id.homeStart_indicator2, "field 'indicator2'");
    target.indicator2 = view;
    view = finder.findRequiredView(source, R.id.homeStart_indicator3, "field 'indicator3'");
    target.indicator3 = view;
    view = finder.findRequiredView(source, R.id.home_footer, "field 'lyFooter'");
    target.lyFooter = finder.castView(view, R.id.home_footer, "field 'lyFooter'");
    view = finder.findRequiredView(source, R.id.footer_notifVerification, "field 'lyNotif'");
    target.lyNotif = finder.castView(view, R.id.footer_notifVerification, "field 'lyNotif'");
    view = finder.findRequiredView(source, R.id.footer_btnHide, "field 'btnHide'");
    target.btnHide = finder.castView(view, R.id.footer_btnHide, "field 'btnHide'");
    // One lookup serves both the btnBack field and the backPress listener, which is why its
    // description names both.
    view = finder.findRequiredView(source, R.id.tbToolbar_btnBack, "field 'btnBack' and method 'backPress'");
    target.btnBack = finder.castView(view, R.id.tbToolbar_btnBack, "field 'btnBack'");
    // The view is kept on the unbinder as well, so its listener can still be removed whatever
    // happens to target.btnBack.
    unbinder.backButton = view;
    // ButterKnife's debouncing listener ignores a click that arrives right on the heels of one
    // still being handled, so a double tap calls backPress once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.backPress();
      }
    });
    // The refresh, home, menu and upgrade buttons get no target field; the unbinder's reference is
    // the only handle kept for removing their listeners.
    view = finder.findRequiredView(source, R.id.tbToolbar_btnRefresh, "method 'refressPress'");
    unbinder.refreshButton = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.refressPress();
      }
    });
    view = finder.findRequiredView(source, R.id.tbToolbar_btnHome, "method 'homeLogoPress'");
    unbinder.homeButton = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.homeLogoPress();
      }
    });
    view = finder.findRequiredView(source, R.id.tbToolbar_btnMenu, "method 'toolBarMenuPress'");
    unbinder.menuButton = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toolBarMenuPress();
      }
    });
    view = finder.findRequiredView(source, R.id.actTeaserExpense_btnUpgrade, "method 'btnUpgradej'");
    unbinder.upgradeButton = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnUpgradej();
      }
    });
    return unbinder;
  }

  /**
   * Holds the views that received listeners in bind; the fields are package-private so bind can
   * assign them directly.
   */
  protected static class PageTeaserExpenseAssistantViewUnbinder<T extends PageTeaserExpenseAssistant> extends BaseHomeUnbinder<T> {
    View backButton;

    View refreshButton;

    View homeButton;

    View menuButton;

    View upgradeButton;

    protected PageTeaserExpenseAssistantViewUnbinder(T target) {
      super(target);
    }

    /**
     * Runs the base clearing first, then nulls every field bind set and removes every listener it
     * added, so the target no longer holds views from this hierarchy after unbind.
     */
    @Override protected void unbindViews(T target) {
      super.unbindViews(target);
      target.vp = null;
      target.indicator1 = null;
      target.indicator2 = null;
      target.indicator3 = null;
      target.lyFooter = null;
      target.lyNotif = null;
      target.btnHide = null;
      backButton.setOnClickListener(null);
      target.btnBack = null;
      refreshButton.setOnClickListener(null);
      homeButton.setOnClickListener(null);
      menuButton.setOnClickListener(null);
      upgradeButton.setOnClickListener(null);
    }
  }
}
