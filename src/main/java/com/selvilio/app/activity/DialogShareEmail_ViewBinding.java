/*
 * Binds the share-by-email dialog. Four views go into the target's fields, and two buttons get
 * click listeners that call cancelClicked and sendEmail. The constructor runs bind on the given
 * view and keeps the returned unbinder, to which unbind forwards. Unbinding nulls the four fields
 * and removes both listeners, and only the first call does so; later calls throw.
 */
package com.selvilio.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.selvilio.app.R;

public class DialogShareEmail_ViewBinding<T extends com.selvilio.app.activity.DialogShareEmail> implements ViewBinder<T>, Unbinder {
  /**
   * Unbinder of the bind the constructor runs; ButterKnife.bind calls the constructor.
   */
  private final Unbinder binding;

  /**
   * Because bind runs here and calls createUnbinder, a subclass override of createUnbinder runs
   * before the subclass's own fields are initialized.
   */
  public DialogShareEmail_ViewBinding(T target, View source) {
    binding = bind(Finder.VIEW, target, source);
  }

  @Override
  public void unbind() {
    binding.unbind();
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent and castView fails if the view does not fit the
    // field's type; either error names the field through this description string.
    view = finder.findRequiredView(source, R.id.txt_email, "field 'txtEmail'");
    target.txtEmail = finder.castView(view, R.id.txt_email, "field 'txtEmail'");
    view = finder.findRequiredView(source, R.id.title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.spinner_email_container, "field 'laySpinner'");
    target.laySpinner = finder.castView(view, R.id.spinner_email_container, "field 'laySpinner'");
    view = finder.findRequiredView(source, R.id.spiiner_email, "field 'spnEmail'");
    target.spnEmail = finder.castView(view, R.id.spiiner_email, "field 'spnEmail'");
    view = finder.findRequiredView(source, R.id.dlgTrip_btnCancel, "method 'cancelClicked'");
    // The cancel button is not stored on the target, so the unbinder keeps it in order to remove
    // the listener later.
    unbinder.cancelButton = view;
    // The debouncing listener ignores a tap that comes while an earlier tap is still being let
    // through, so a double tap calls cancelClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.dlgTrip_btnSend, "method 'sendEmail'");
    unbinder.sendButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendEmail();
      }
    });
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends com.selvilio.app.activity.DialogShareEmail> implements Unbinder {
    private T target;

    View cancelButton;

    View sendButton;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * The fields are nulled so that the target no longer holds references to the dialog's views
     * after unbinding.
     */
    protected void clearFields(T target) {
      target.txtEmail = null;
      target.txtTitle = null;
      target.laySpinner = null;
      target.spnEmail = null;

      cancelButton.setOnClickListener(null);

      sendButton.setOnClickListener(null);
    }
  }
}
