/*
 * Links the lyMainLayout field of FragmentTutorialRoutePlannerIntroPage to its view in the layout,
 * and clears it on unbind.
 */
package com.selvilio.app.fragment.tutorial;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvilio.app.R;

public class FragmentTutorialRoutePlannerIntroPage_ViewBinding implements Unbinder {
  private FragmentTutorialRoutePlannerIntroPage target;

  public FragmentTutorialRoutePlannerIntroPage_ViewBinding(
      FragmentTutorialRoutePlannerIntroPage target, View source) {
    this.target = target;

    target.lyMainLayout = Utils.findRequiredViewAsType(source, R.id.lyMainLayout, "field 'lyMainLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    FragmentTutorialRoutePlannerIntroPage target = this.target;
    // Only the first unbind succeeds; repeating it throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyMainLayout = null;
  }
}
