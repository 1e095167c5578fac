/*
 * Binds the trip-combining settings screen: it fills the target's title text, its switch and its
 * toolbar image fields, and attaches debounced handlers to the toolbar's home, back and refresh
 * buttons. The constructor runs bind on the given root view and keeps the unbinder it returns.
 * Calling unbind on this object forwards to that unbinder. The unbinder nulls each field and
 * removes each listener once, and throws on any repeat call.
 */
package com.selvilio.app.activity.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.selvilio.app.R;

public class PageSettingCombineTrip_ViewBinding<T extends PageSettingCombineTrip> implements ViewBinder<T>, Unbinder {
  /**
   * Unbinder of the bind the constructor runs; ButterKnife.bind calls the constructor.
   */
  private final Unbinder binding;

  public PageSettingCombineTrip_ViewBinding(T target, View source) {
    binding = bind(Finder.VIEW, target, source);
  }

  @Override
  public void unbind() {
    binding.unbind();
  }

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first because the click wiring below stores the home, back and
    // refresh views on it.
    CombineTripUnbinder<T> unbinder = createUnbinder(target);
    target.tbToolbarTitle = finder.castView(finder.findRequiredView(source, R.id.tbToolbar_lblTitle, "field 'tbToolbarTitle'"), R.id.tbToolbar_lblTitle, "field 'tbToolbarTitle'");
    // The switch id is specific to this screen, while the toolbar ids are shared with the other
    // settings bindings. A missing or mistyped view makes findRequiredView or castView throw an
    // exception that names the field.
    target.switchBtn = finder.castView(finder.findRequiredView(source, R.id.settingCombine_switch, "field 'switchBtn'"), R.id.settingCombine_switch, "field 'switchBtn'");
    View view;
    view = finder.findRequiredView(source, R.id.tbToolbar_btnHome, "field 'tbToolbarBtnHome' and method 'homeLogoPress'");
    target.tbToolbarBtnHome = finder.castView(view, R.id.tbToolbar_btnHome, "field 'tbToolbarBtnHome'");
    unbinder.homeButton = view;
    // The listener holds the final target parameter, and it stays attached until the unbinder
    // clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.homeLogoPress();
      }
    });
    target.tbMenu = finder.castView(finder.findRequiredView(source, R.id.tbToolbar_btnMenu, "field 'tbMenu'"), R.id.tbToolbar_btnMenu, "field 'tbMenu'");
    // No target field receives this view. It is looked up only so it can get the backPress
    // handler, and the unbinder keeps it so the handler can be removed.
    view = finder.findRequiredView(source, R.id.tbToolbar_btnBack, "method 'backPress'");
    unbinder.backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPress();
      }
    });
    view = finder.findRequiredView(source, R.id.tbToolbar_btnRefresh, "method 'refressPress'");
    unbinder.refreshButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refressPress();
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory; bind relies on the returned unbinder exposing homeButton, backButton and
   * refreshButton.
   */
  protected CombineTripUnbinder<T> createUnbinder(T target) {
    return new CombineTripUnbinder<>(target);
  }

  protected static class CombineTripUnbinder<T extends PageSettingCombineTrip> implements Unbinder {
    private T target;

    View homeButton;

    View backButton;

    View refreshButton;

    protected CombineTripUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null only after a successful release, so it serves as the used-once flag.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    /**
     * The menu view had no listener attached, so it only needs its field nulled. The three buttons
     * are detached through the references that bind stored.
     */
    protected void releaseViews(T target) {
      target.tbToolbarTitle = null;
      target.switchBtn = null;
      homeButton.setOnClickListener(null);
      target.tbToolbarBtnHome = null;
      target.tbMenu = null;
      backButton.setOnClickListener(null);
      refreshButton.setOnClickListener(null);
    }
  }
}
