/*
 * Binds the two views that FragmentTutorialRoutePlannerPage3 reads, lyMainLayout and text1, from a
 * root view into its fields. unbind clears those fields again, and any later call to unbind on the
 * same binding throws.
 */
package com.selvilio.app.fragment.tutorial;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvilio.app.R;

public class FragmentTutorialRoutePlannerPage3_ViewBinding implements Unbinder {
  private FragmentTutorialRoutePlannerPage3 target;

  /**
   * Each lookup fails at once, naming the quoted field, when source has no view with that id or
   * the view is of another type.
   */
  public FragmentTutorialRoutePlannerPage3_ViewBinding(FragmentTutorialRoutePlannerPage3 target,
      View source) {
    this.target = target;

    target.lyMainLayout = Utils.findRequiredViewAsType(source, R.id.lyMainLayout, "field 'lyMainLayout'", RelativeLayout.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentTutorialRoutePlannerPage3 target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyMainLayout = null;
    target.text1 = null;
  }
}
