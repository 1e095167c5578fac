/*
 * Connects the calendar sync settings screen's views to its fields and click methods, and later
 * undoes that connection. The constructor runs bind on a root view through the view finder. bind
 * fills the title, switch, home and menu fields, attaches debounced click listeners to the home,
 * back and refresh buttons, and returns an unbinder that keeps those three buttons. The first
 * unbind clears the fields and listeners, and any later call throws.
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

public class PageSettingCalendarSync_ViewBinding<T extends PageSettingCalendarSync> implements ViewBinder<T>, Unbinder {
  /**
   * Unbinder of the bind the constructor runs; ButterKnife.bind calls the constructor.
   */
  private final Unbinder binding;

  public PageSettingCalendarSync_ViewBinding(T target, View source) {
    binding = bind(Finder.VIEW, target, source);
  }

  @Override
  public void unbind() {
    binding.unbind();
  }

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup so that each clickable view can be stored on it as
    // soon as its listener is set.
    CalendarSyncUnbinder<T> unbinder = createUnbinder(target);
    // If the id is not in the layout, findRequiredView throws an exception naming the field. If
    // the view has the wrong type, castView throws. A layout without any of these ids stops
    // binding partway through.
    target.tbToolbarTitle = finder.castView(finder.findRequiredView(source, R.id.tbToolbar_lblTitle, "field 'tbToolbarTitle'"), R.id.tbToolbar_lblTitle, "field 'tbToolbarTitle'");
    target.switchBtn = finder.castView(finder.findRequiredView(source, R.id.settingCal_switch, "field 'switchBtn'"), R.id.settingCal_switch, "field 'switchBtn'");
    View view;
    // A single lookup feeds both the field and the click method, so the description names both.
    view = finder.findRequiredView(source, R.id.tbToolbar_btnHome, "field 'tbToolbarBtnHome' and method 'homeLogoPress'");
    target.tbToolbarBtnHome = finder.castView(view, R.id.tbToolbar_btnHome, "field 'tbToolbarBtnHome'");
    unbinder.homeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.homeLogoPress();
      }
    });
    target.tbMenu = finder.castView(finder.findRequiredView(source, R.id.tbToolbar_btnMenu, "field 'tbMenu'"), R.id.tbToolbar_btnMenu, "field 'tbMenu'");
    // Back and refresh get a listener but no field on the target, so the unbinder's reference is
    // the only way to detach them later.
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
   * Protected hook: a subclass can return its own unbinder that clears more fields, as long as it
   * still has the three button fields that bind fills.
   */
  protected CalendarSyncUnbinder<T> createUnbinder(T target) {
    return new CalendarSyncUnbinder<>(target);
  }

  protected static class CalendarSyncUnbinder<T extends PageSettingCalendarSync> implements Unbinder {
    private T target;

    View homeButton;

    View backButton;

    View refreshButton;

    protected CalendarSyncUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks the bindings as cleared. It is set to null after release, so a second
      // unbind throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    /**
     * Listeners are removed through the unbinder's own view references, because back and refresh
     * have no target field. The menu field is only nulled, since bind gave it no listener.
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
