/*
 * Binds the currency settings screen: it assigns the title, the currency spinner and the toolbar
 * image fields on the target, and hooks the home, back and refresh buttons to the target's press
 * methods through debounced listeners. The constructor binds at once to the supplied root view.
 * unbind releases everything through the unbinder that bind returned. That unbinder accepts one
 * unbind only.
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

public class PageSettingCurrency_ViewBinding<T extends PageSettingCurrency> implements ViewBinder<T>, Unbinder {
  /**
   * Unbinder of the bind the constructor runs; ButterKnife.bind calls the constructor.
   */
  private final Unbinder binding;

  public PageSettingCurrency_ViewBinding(T target, View source) {
    binding = bind(Finder.VIEW, target, source);
  }

  @Override
  public void unbind() {
    binding.unbind();
  }

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Each clickable view is recorded on this unbinder while it is being wired, so that its
    // listener can be detached later.
    CurrencyUnbinder<T> unbinder = createUnbinder(target);
    target.tbToolbarTitle = finder.castView(finder.findRequiredView(source, R.id.tbToolbar_lblTitle, "field 'tbToolbarTitle'"), R.id.tbToolbar_lblTitle, "field 'tbToolbarTitle'");
    // The spinner is looked up by its own id and cast to the field's type. A layout without it
    // makes binding throw before any click listener is attached.
    target.spnCurrency = finder.castView(finder.findRequiredView(source, R.id.settingCurrency_spn, "field 'spnCurrency'"), R.id.settingCurrency_spn, "field 'spnCurrency'");
    View view;
    // The home view gets both a field and a click handler from one lookup. The unbinder also keeps
    // it, so the listener can be removed even after the field is nulled.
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
    view = finder.findRequiredView(source, R.id.tbToolbar_btnBack, "method 'backPress'");
    unbinder.backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPress();
      }
    });
    // Refresh calls refressPress, the method name as the target declares it. Like back, it gets no
    // field.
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
   * Protected so a subclass can supply an unbinder with extra cleanup. bind writes the button
   * fields of whatever this returns.
   */
  protected CurrencyUnbinder<T> createUnbinder(T target) {
    return new CurrencyUnbinder<>(target);
  }

  protected static class CurrencyUnbinder<T extends PageSettingCurrency> implements Unbinder {
    private T target;

    View homeButton;

    View backButton;

    View refreshButton;

    protected CurrencyUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws, so release runs at most once per
      // bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    /**
     * The menu field is cleared without touching listeners, since none was set. The back and
     * refresh listeners are reached only through this unbinder.
     */
    protected void releaseViews(T target) {
      target.tbToolbarTitle = null;
      target.spnCurrency = null;
      homeButton.setOnClickListener(null);
      target.tbToolbarBtnHome = null;
      target.tbMenu = null;
      backButton.setOnClickListener(null);
      refreshButton.setOnClickListener(null);
    }
  }
}
