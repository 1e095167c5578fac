/*
 * Binds the setup-trip tips dialog. The emailLink view goes into the target's field, and the
 * got-it button calls btGotItPressed on a click. The constructor binds at once. unbind forwards to
 * the returned unbinder, which nulls the field and removes the listener once and throws if called
 * again.
 */
package com.selvilio.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.selvilio.app.R;

public class DialogTipsSetupTrip_ViewBinding<T extends DialogTipsSetupTrip> implements ViewBinder<T>, Unbinder {
  /**
   * Unbinder of the bind the constructor runs; ButterKnife.bind calls the constructor.
   */
  private final Unbinder binding;

  public DialogTipsSetupTrip_ViewBinding(T target, View source) {
    binding = bind(Finder.VIEW, target, source);
  }

  @Override
  public void unbind() {
    binding.unbind();
  }

  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    TipsSetupTripUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.emailLink, "field 'emailLink'");
    // castView checks the found view against the field's type, and a mismatch fails with this
    // description.
    target.emailLink = finder.castView(view, R.id.emailLink, "field 'emailLink'");
    view = finder.findRequiredView(source, R.id.btn_GotIt, "method 'btGotItPressed'");
    // Held in the unbinder because the button is not a target field, so releaseViews has no other
    // way to reach it.
    unbinder.gotItView = view;
    // Debouncing makes a quick double tap call btGotItPressed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btGotItPressed();
      }
    });
    return unbinder;
  }

  protected TipsSetupTripUnbinder<T> createUnbinder(T target) {
    return new TipsSetupTripUnbinder<>(target);
  }

  protected static class TipsSetupTripUnbinder<T extends DialogTipsSetupTrip> implements Unbinder {
    private T target;

    View gotItView;

    protected TipsSetupTripUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.emailLink = null;
      gotItView.setOnClickListener(null);
    }
  }
}
