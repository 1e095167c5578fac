/*
 * Links lyMainLayout and text1 of FragmentTutorialRoutePlannerPage1 to their views by id, and
 * clears both on unbind.
 */
package com.selvilio.app.fragment.tutorial;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvilio.app.R;

public class FragmentTutorialRoutePlannerPage1_ViewBinding implements Unbinder {
  private FragmentTutorialRoutePlannerPage1 target;

  public FragmentTutorialRoutePlannerPage1_ViewBinding(FragmentTutorialRoutePlannerPage1 target,
      View source) {
    this.target = target;

    // Throws if either id is missing from the layout or has another view class.
    target.lyMainLayout = Utils.findRequiredViewAsType(source, R.id.lyMainLayout, "field 'lyMainLayout'", RelativeLayout.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentTutorialRoutePlannerPage1 target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyMainLayout = null;
    target.text1 = null;
  }
}
