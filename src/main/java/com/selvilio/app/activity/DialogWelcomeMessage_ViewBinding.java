/*
 * Binds the welcome-message dialog. Back, close and next are each a target field and a click that
 * calls btnBackClicked, btnCloseClicked or btnNextClicked, while the divider and description are
 * fields only. The constructor runs bind at once, and unbind forwards to the returned unbinder. On
 * its first call that unbinder removes the three listeners and nulls all five fields; any later
 * call throws.
 */
package com.selvilio.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.selvilio.app.R;

public class DialogWelcomeMessage_ViewBinding<T extends DialogWelcomeMessage> implements ViewBinder<T>, Unbinder {
  /**
   * Unbinder of the bind the constructor runs; ButterKnife.bind calls the constructor.
   */
  private final Unbinder binding;

  public DialogWelcomeMessage_ViewBinding(T target, View source) {
    binding = bind(Finder.VIEW, target, source);
  }

  @Override
  public void unbind() {
    binding.unbind();
  }

  /**
   * Lookups run in order, and the first missing id stops bind with an exception, leaving the
   * fields and listeners already set in place.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    WelcomeMessageUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.dlg_btnBack, "field 'btnBack' and method 'btnBackClicked'");
    target.btnBack = finder.castView(view, R.id.dlg_btnBack, "field 'btnBack'");
    // The unbinder keeps its own reference, so removing the listener does not rely on
    // target.btnBack, which releaseViews also nulls.
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBackClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.dlg_btnClose, "field 'btnClose' and method 'btnCloseClicked'");
    target.btnClose = finder.castView(view, R.id.dlg_btnClose, "field 'btnClose'");
    unbinder.closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCloseClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.dlg_btnNext, "field 'btnNext' and method 'btnNextClicked'");
    target.btnNext = finder.castView(view, R.id.dlg_btnNext, "field 'btnNext'");
    unbinder.nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNextClicked();
      }
    });
    // The divider and description get no listener, so the unbinder holds no reference to them and
    // releaseViews clears them through the target alone.
    target.viewDivider = finder.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    // castView checks the looked-up view against the type of txtDescription before it is assigned.
    target.txtDescription = finder.castView((View) finder.findRequiredView(source, R.id.textDescription, "field 'txtDescription'"), R.id.textDescription, "field 'txtDescription'");
    return unbinder;
  }

  protected WelcomeMessageUnbinder<T> createUnbinder(T target) {
    return new WelcomeMessageUnbinder<>(target);
  }

  protected static class WelcomeMessageUnbinder<T extends DialogWelcomeMessage> implements Unbinder {
    private T target;

    View backView;
    View closeView;
    View nextView;

    protected WelcomeMessageUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      backView.setOnClickListener(null);
      target.btnBack = null;
      closeView.setOnClickListener(null);
      target.btnClose = null;
      nextView.setOnClickListener(null);
      target.btnNext = null;
      target.viewDivider = null;
      target.txtDescription = null;
    }
  }
}
