/*
 * Connects PageEnterEmail's button, text and social log-in fields to views found under a root
 * view, and routes Next taps to setBtnNext. unbind() clears the same fields and the Next listener.
 * Because every lookup is required, construction must come after the activity's content view is
 * set. unbind() may run only once.
 */
package com.selvilio.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.facebook.login.widget.LoginButton;
import com.selvilio.app.R;

/**
 * Binds the views and click handlers of PageEnterEmail (ButterKnife's generated form), and clears
 * them again in unbind().
 */
public class PageEnterEmail_ViewBinding implements Unbinder {
  private PageEnterEmail target;

  private View viewbtnActEnterEmail_next;

  @UiThread
  public PageEnterEmail_ViewBinding(PageEnterEmail target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PageEnterEmail_ViewBinding(final PageEnterEmail target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent; the quoted text names the field in that
    // error.
    target.btnFb = Utils.findRequiredViewAsType(source, R.id.actLogin_fb, "field 'btnFb'", LoginButton.class);
    view = Utils.findRequiredView(source, R.id.btnActEnterEmail_next, "field 'btnNext' and method 'setBtnNext'");
    target.btnNext = Utils.castView(view, R.id.btnActEnterEmail_next, "field 'btnNext'", Button.class);
    // Kept so that unbind() can remove the listener later.
    viewbtnActEnterEmail_next = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has run once
    // more, so a quick double tap calls setBtnNext once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnNext();
      }
    });
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.actEnterEmail_email, "field 'edtEmail'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PageEnterEmail target = this.target;
    // target is nulled below, so a second unbind() fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnFb = null;
    target.btnNext = null;
    target.edtEmail = null;

    viewbtnActEnterEmail_next.setOnClickListener(null);
    viewbtnActEnterEmail_next = null;
  }
}
