/*
 * Binds the missing-data dialog's OK and Cancel buttons. Each is a target field and also a click
 * that calls btnOkClicked or btnCancelClicked. The constructor runs bind immediately, and unbind
 * forwards to the unbinder it returns. That unbinder removes each listener and nulls each field
 * once; a second unbind throws.
 */
package com.selvilio.app.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.selvilio.app.R;

public class DialogShareMissingData_ViewBinding<T extends DialogShareMissingData> implements ViewBinder<T>, Unbinder {
  /**
   * Unbinder of the bind the constructor runs; ButterKnife.bind calls the constructor.
   */
  private final Unbinder binding;

  public DialogShareMissingData_ViewBinding(T target, View source) {
    binding = bind(Finder.VIEW, target, source);
  }

  @Override
  public void unbind() {
    binding.unbind();
  }

  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    ShareMissingDataUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description names both the field and the method, because a missing id breaks both
    // bindings and findRequiredView reports the failure with this text.
    view = finder.findRequiredView(source, R.id.btn_OK, "field 'btnOk' and method 'btnOkClicked'");
    target.btnOk = finder.castView(view, R.id.btn_OK, "field 'btnOk'");
    // The same view is also kept in the unbinder, so removing the listener does not depend on
    // target.btnOk, which releaseViews nulls in the same pass.
    unbinder.okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnOkClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_Cancel, "field 'btnCancel' and method 'btnCancelClicked'");
    target.btnCancel = finder.castView(view, R.id.btn_Cancel, "field 'btnCancel'");
    unbinder.cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCancelClicked();
      }
    });
    return unbinder;
  }

  protected ShareMissingDataUnbinder<T> createUnbinder(T target) {
    return new ShareMissingDataUnbinder<>(target);
  }

  protected static class ShareMissingDataUnbinder<T extends DialogShareMissingData> implements Unbinder {
    private T target;

    View okView;
    View cancelView;

    protected ShareMissingDataUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Removing the listeners drops the anonymous listeners, and with them their captured
     * references to the target.
     */
    protected void releaseViews(T target) {
      okView.setOnClickListener(null);
      target.btnOk = null;
      cancelView.setOnClickListener(null);
      target.btnCancel = null;
    }
  }
}
