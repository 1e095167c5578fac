/*
 * Binds lyMainLayout and text1 from a root view into FragmentTutorialRoutePlannerPage4, and unbind
 * sets both fields back to null. A binding can be unbound once; a second unbind throws
 * IllegalStateException.
 */
package com.selvilio.app.fragment.tutorial;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvilio.app.R;

public class FragmentTutorialRoutePlannerPage4_ViewBinding implements Unbinder {
  private FragmentTutorialRoutePlannerPage4 target;

  public FragmentTutorialRoutePlannerPage4_ViewBinding(FragmentTutorialRoutePlannerPage4 target,
      View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is missing from source or
    // the view has another type.
    target.lyMainLayout = Utils.findRequiredViewAsType(source, R.id.lyMainLayout, "field 'lyMainLayout'", RelativeLayout.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentTutorialRoutePlannerPage4 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyMainLayout = null;
    target.text1 = null;
  }
}
