/*
 * Adds PagePricePlanHome's bindings on top of those made by BaseHomeActivity$$ViewBinder. These
 * are the current-package and price-plan rows, four plan labels and the toolbar home button, plus
 * click handlers on six views. bind starts from the base bind and records its own clicked views in
 * the unbinder that call returns. On unbind, PricePlanHomeUnbinder lets the base clear its
 * bindings first, then detaches each listener this class set and nulls this class's fields.
 */
package com.selvilio.app.activity.priceplan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity$$ViewBinder;

public class PagePricePlanHome_ViewBinding<T extends com.selvilio.app.activity.priceplan.PagePricePlanHome> extends BaseHomeActivity$$ViewBinder<T> implements Unbinder {
  /**
   * Unbinder of the bind the constructor runs; ButterKnife.bind calls the constructor.
   */
  private final Unbinder binding;

  /**
   * bind runs inside this constructor, so createUnbinder is reached before a subclass's own fields
   * are set; an override must not depend on them.
   */
  public PagePricePlanHome_ViewBinding(T target, View source) {
    binding = bind(Finder.VIEW, target, source);
  }

  @Override
  public void unbind() {
    binding.unbind();
  }

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast holds only if the base bind returns the object made by createUnbinder, which this
    // class overrides to give a PricePlanHomeUnbinder; any other unbinder throws
    // ClassCastException here.
    PricePlanHomeUnbinder<T> unbinder = (PricePlanHomeUnbinder<T>) super.bind(finder, target, source);
    View view;
    // This row is both a field and a click target, so one lookup serves the field, the unbinder
    // slot and the listener; a missing id raises an error naming the quoted field and method.
    view = finder.findRequiredView(source, R.id.homeCurrentPackage, "field 'homeCurrentPackage' and method 'currentPackageClick'");
    target.homeCurrentPackage = finder.castView(view, R.id.homeCurrentPackage, "field 'homeCurrentPackage'");
    unbinder.currentPackageView = view;
    // The debouncing listener ignores further taps until a re-enable it posts to the view has run,
    // so one double tap calls currentPackageClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.currentPackageClick();
      }
    });
    view = finder.findRequiredView(source, R.id.homePricePlans, "field 'homePricePlans' and method 'pricePlansClick'");
    target.homePricePlans = finder.castView(view, R.id.homePricePlans, "field 'homePricePlans'");
    unbinder.pricePlansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.pricePlansClick();
      }
    });
    // The four plan labels get no listener, so the unbinder does not keep them; nulling their
    // fields is enough.
    target.labelStarter = finder.castView((View) finder.findRequiredView(source, R.id.labelStarter, "field 'labelStarter'"), R.id.labelStarter, "field 'labelStarter'");
    target.labelFree = finder.castView((View) finder.findRequiredView(source, R.id.labelFree, "field 'labelFree'"), R.id.labelFree, "field 'labelFree'");
    target.labelBiz = finder.castView((View) finder.findRequiredView(source, R.id.labelBiz, "field 'labelBiz'"), R.id.labelBiz, "field 'labelBiz'");
    target.labelPro = finder.castView((View) finder.findRequiredView(source, R.id.labelPro, "field 'labelPro'"), R.id.labelPro, "field 'labelPro'");
    view = finder.findRequiredView(source, R.id.tbToolbar_btnHome, "field 'tbToolbarBtnHome' and method 'homeLogoPress'");
    target.tbToolbarBtnHome = finder.castView(view, R.id.tbToolbar_btnHome, "field 'tbToolbarBtnHome'");
    unbinder.homeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.homeLogoPress();
      }
    });
    // Back, refresh and menu are bound for clicks only; each view is kept solely to remove its
    // listener on unbind.
    view = finder.findRequiredView(source, R.id.tbToolbar_btnBack, "method 'backPress'");
    unbinder.backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.backPress();
      }
    });
    view = finder.findRequiredView(source, R.id.tbToolbar_btnRefresh, "method 'refressPress'");
    unbinder.refreshButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.refressPress();
      }
    });
    view = finder.findRequiredView(source, R.id.tbToolbar_btnMenu, "method 'toolBarMenuPress'");
    unbinder.menuButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.toolBarMenuPress();
      }
    });
    return unbinder;
  }

  /**
   * Covariant override returning the type with the six view slots that bind's cast expects.
   */
  @Override
  protected PricePlanHomeUnbinder<T> createUnbinder(T target) {
    return new PricePlanHomeUnbinder<>(target);
  }

  protected static class PricePlanHomeUnbinder<T extends com.selvilio.app.activity.priceplan.PagePricePlanHome> extends BaseHomeActivity$$ViewBinder.BaseHomeUnbinder<T> {
    View currentPackageView;

    View pricePlansView;

    View homeButtonView;

    View backButtonView;

    View refreshButtonView;

    View menuButtonView;

    protected PricePlanHomeUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbindViews(T target) {
      // Base bindings are cleared first; after that, each listener this class set is removed and
      // its field nulled, in the order bind set them.
      super.unbindViews(target);
      currentPackageView.setOnClickListener(null);
      target.homeCurrentPackage = null;

      pricePlansView.setOnClickListener(null);
      target.homePricePlans = null;
      target.labelStarter = null;
      target.labelFree = null;
      target.labelBiz = null;
      target.labelPro = null;

      homeButtonView.setOnClickListener(null);
      target.tbToolbarBtnHome = null;

      backButtonView.setOnClickListener(null);
      refreshButtonView.setOnClickListener(null);
      menuButtonView.setOnClickListener(null);
    }
  }
}
