/*
 * Binds lyMainLayout and text1 from a root view into FragmentTutorialShareTripPage1, and unbind
 * sets both fields back to null. A second unbind on the same binding throws.
 */
package com.selvilio.app.fragment.tutorial;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvilio.app.R;

public class FragmentTutorialShareTripPage1_ViewBinding implements Unbinder {
  private FragmentTutorialShareTripPage1 target;

  public FragmentTutorialShareTripPage1_ViewBinding(FragmentTutorialShareTripPage1 target,
      View source) {
    this.target = target;

    // The lookup fails with the quoted field name when source lacks the id or holds a view of
    // another type.
    target.lyMainLayout = Utils.findRequiredViewAsType(source, R.id.lyMainLayout, "field 'lyMainLayout'", RelativeLayout.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentTutorialShareTripPage1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyMainLayout = null;
    target.text1 = null;
  }
}
