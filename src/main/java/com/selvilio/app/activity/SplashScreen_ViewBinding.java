/*
 * Finds five SplashScreen views by id, checks each one's type, and stores them in the activity's
 * fields; unbind nulls the same fields again. The one-argument constructor searches the activity's
 * window decor view, and the two-argument one searches any root it is given.
 */
package com.selvilio.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.selvilio.app.R;
import com.selvilio.app.ui.ProgressRoundIconText;

/**
 * Binds the views of SplashScreen (ButterKnife's generated form), and clears them again in
 * unbind().
 */
public class SplashScreen_ViewBinding implements Unbinder {
  private SplashScreen target;

  @UiThread
  public SplashScreen_ViewBinding(SplashScreen target) {
    // Each lookup below throws when its id is missing, so this must run once the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashScreen_ViewBinding(SplashScreen target, View source) {
    this.target = target;

    // The quoted text names the field in the exception message when the view is absent or has
    // another type.
    target.prgsBar = Utils.findRequiredViewAsType(source, R.id.splashScreen_prgs, "field 'prgsBar'", ProgressRoundIconText.class);
    target.updatingLayout = Utils.findRequiredViewAsType(source, R.id.updatingLayout, "field 'updatingLayout'", RelativeLayout.class);
    target.loadingText = Utils.findRequiredViewAsType(source, R.id.loadingText, "field 'loadingText'", TextView.class);
    target.percentText = Utils.findRequiredViewAsType(source, R.id.percentText, "field 'percentText'", TextView.class);
    target.splashscreenImageView = Utils.findRequiredViewAsType(source, R.id.splashscreenImageView, "field 'splashscreenImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashScreen target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prgsBar = null;
    target.updatingLayout = null;
    target.loadingText = null;
    target.percentText = null;
    target.splashscreenImageView = null;
  }
}
