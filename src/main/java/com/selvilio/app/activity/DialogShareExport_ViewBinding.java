/*
 * Binds the export dialog. The print button goes into the target's printButton field, and the mail
 * and cancel buttons call mailPressed and cancelPressed. The constructor binds at once, and unbind
 * forwards to the returned unbinder, which clears everything on its first call and throws on a
 * second.
 */
package com.selvilio.app.activity;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.selvilio.app.R;

public class DialogShareExport_ViewBinding<T extends com.selvilio.app.activity.DialogShareExport> implements ViewBinder<T>, Unbinder {
  /**
   * Unbinder of the bind the constructor runs; ButterKnife.bind calls the constructor.
   */
  private final Unbinder binding;

  public DialogShareExport_ViewBinding(T target, View source) {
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
    // printButton is bound as a field only and gets no listener here, so unbinding just nulls the
    // field.
    view = finder.findRequiredView(source, R.id.print, "field 'printButton'");
    target.printButton = finder.castView(view, R.id.print, "field 'printButton'");
    view = finder.findRequiredView(source, R.id.mail, "method 'mailPressed'");
    // Mail and cancel are method bindings only. Their views are kept in the unbinder, not on the
    // target, so that their listeners can be removed.
    unbinder.mailButton = view;
    // Debouncing makes a quick double tap call mailPressed only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mailPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.dlgUpload_btnCancel, "method 'cancelPressed'");
    unbinder.cancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelPressed();
      }
    });
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends com.selvilio.app.activity.DialogShareExport> implements Unbinder {
    private T target;

    View mailButton;

    View cancelButton;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.printButton = null;

      mailButton.setOnClickListener(null);

      cancelButton.setOnClickListener(null);
    }
  }
}
