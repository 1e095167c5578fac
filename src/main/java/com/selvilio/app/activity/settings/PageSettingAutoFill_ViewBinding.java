/*
 * Binds PageSettingAutoFill's toolbar title, auto-fill switch, home button and menu to the
 * activity's fields. It wires home, back and refresh clicks to homeLogoPress, backPress and
 * refressPress. The constructor runs bind once and keeps the ViewUnbinder. On unbind it nulls the
 * four fields, detaches the three listeners and drops its target, so unbind can be called only
 * once.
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

public class PageSettingAutoFill_ViewBinding<T extends PageSettingAutoFill> implements ViewBinder<T>, Unbinder {
  /**
   * Unbinder of the bind the constructor runs; ButterKnife.bind calls the constructor.
   */
  private final Unbinder binding;

  /**
   * bind runs inside this constructor, so an override of createUnbinder executes before a
   * subclass's own fields are set.
   */
  public PageSettingAutoFill_ViewBinding(T target, View source) {
    binding = bind(Finder.VIEW, target, source);
  }

  @Override
  public void unbind() {
    binding.unbind();
  }

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Made first so each clicked view is stored as it is bound; findRequiredView raises an error
    // quoting the field or method when an id is missing from source.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.tbToolbarTitle = finder.castView(finder.findRequiredView(source, R.id.tbToolbar_lblTitle, "field 'tbToolbarTitle'"), R.id.tbToolbar_lblTitle, "field 'tbToolbarTitle'");
    // The switch is bound as a field only; no listener is set on it here.
    target.switchBtn = finder.castView(finder.findRequiredView(source, R.id.settingAuto_switch, "field 'switchBtn'"), R.id.settingAuto_switch, "field 'switchBtn'");
    // Home is both a field and a click target, so one lookup serves the field, the unbinder slot
    // and the debounced listener.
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
    // Back and refresh have no field, so each view is kept in the unbinder just to remove its
    // listener.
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

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends PageSettingAutoFill> implements Unbinder {
    private T target;

    View homeButton;

    View backButton;

    View refreshButton;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target null, since the line after clearFields nulls it, and throws
      // instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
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
