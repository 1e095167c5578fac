/*
 * Binds the time zone settings screen. It fills the title, the time zone spinner and the home and
 * menu image fields on the target, and wires debounced home, back and refresh taps to the target's
 * press methods. The constructor runs bind on the supplied root view, and unbind hands off to the
 * returned unbinder. That unbinder keeps the three clickable views so their listeners can be
 * removed. It works once only.
 */
package com.selvilio.app.activity.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.selvilio.app.R;

public class PageSettingTimeZone_ViewBinding<T extends PageSettingTimeZone> implements ViewBinder<T>, Unbinder {
  /**
   * Unbinder of the bind the constructor runs; ButterKnife.bind calls the constructor.
   */
  private final Unbinder binding;

  public PageSettingTimeZone_ViewBinding(T target, View source) {
    binding = bind(Finder.VIEW, target, source);
  }

  @Override
  public void unbind() {
    binding.unbind();
  }

  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // Created before the lookups so that each clickable view can be stored as soon as its listener
    // is set.
    PageSettingTimeZoneViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tbToolbar_lblTitle, "field 'tbToolbarTitle'");
    target.tbToolbarTitle = finder.castView(view, R.id.tbToolbar_lblTitle, "field 'tbToolbarTitle'");
    // The spinner id is specific to this screen. If it is missing from the layout,
    // findRequiredView throws before any listener is attached.
    view = finder.findRequiredView(source, R.id.settingTimezone_spn, "field 'spnTimezone'");
    target.spnTimezone = finder.castView(view, R.id.settingTimezone_spn, "field 'spnTimezone'");
    // This single lookup gives both the field and the homeLogoPress handler. The unbinder keeps
    // its own copy of the view for detaching.
    view = finder.findRequiredView(source, R.id.tbToolbar_btnHome, "field 'tbToolbarBtnHome' and method 'homeLogoPress'");
    target.tbToolbarBtnHome = finder.castView(view, R.id.tbToolbar_btnHome, "field 'tbToolbarBtnHome'");
    unbinder.homeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.homeLogoPress();
      }
    });
    view = finder.findRequiredView(source, R.id.tbToolbar_btnMenu, "field 'tbMenu'");
    target.tbMenu = finder.castView(view, R.id.tbToolbar_btnMenu, "field 'tbMenu'");
    // Back gets a listener but no field, so the unbinder's reference is the only way to remove it.
    view = finder.findRequiredView(source, R.id.tbToolbar_btnBack, "method 'backPress'");
    unbinder.backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.backPress();
      }
    });
    view = finder.findRequiredView(source, R.id.tbToolbar_btnRefresh, "method 'refressPress'");
    unbinder.refreshButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.refressPress();
      }
    });
    return unbinder;
  }

  /**
   * Protected factory; bind fills the three button slots on whatever unbinder it returns.
   */
  protected PageSettingTimeZoneViewUnbinder<T> createUnbinder(T target) {
    return new PageSettingTimeZoneViewUnbinder<T>(target);
  }

  protected static class PageSettingTimeZoneViewUnbinder<T extends PageSettingTimeZone> implements Unbinder {
    private T target;

    View backButton;

    View refreshButton;

    View homeButton;

    protected PageSettingTimeZoneViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target means this unbinder has already run, so a repeat call throws instead of
      // releasing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * The order of the field declarations above does not matter. What matters is that bind set all
     * three views before this runs, since each one is dereferenced here to clear its listener.
     */
    protected void unbindViews(T target) {
      target.tbToolbarTitle = null;
      target.spnTimezone = null;
      homeButton.setOnClickListener(null);
      target.tbToolbarBtnHome = null;
      target.tbMenu = null;
      backButton.setOnClickListener(null);
      refreshButton.setOnClickListener(null);
    }
  }
}
