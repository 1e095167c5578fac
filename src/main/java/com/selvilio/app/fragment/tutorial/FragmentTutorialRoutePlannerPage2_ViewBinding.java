/*
 * Links lyMainLayout and text1 of FragmentTutorialRoutePlannerPage2 to views of the same ids, and
 * nulls both on unbind.
 */
package com.selvilio.app.fragment.tutorial;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvilio.app.R;

public class FragmentTutorialRoutePlannerPage2_ViewBinding implements Unbinder {
  private FragmentTutorialRoutePlannerPage2 target;

  public FragmentTutorialRoutePlannerPage2_ViewBinding(FragmentTutorialRoutePlannerPage2 target,
      View source) {
    this.target = target;

    // A missing id or mismatched view class makes this throw while the view is being created.
    target.lyMainLayout = Utils.findRequiredViewAsType(source, R.id.lyMainLayout, "field 'lyMainLayout'", RelativeLayout.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentTutorialRoutePlannerPage2 target = this.target;
    // Only the first unbind is allowed; a later one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyMainLayout = null;
    target.text1 = null;
  }
}
