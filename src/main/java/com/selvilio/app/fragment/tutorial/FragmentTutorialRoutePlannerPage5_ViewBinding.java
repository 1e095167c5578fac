/*
 * Binds dlgClose, lyMainLayout and text1 from a root view into FragmentTutorialRoutePlannerPage5,
 * and unbind clears all three fields. After the first unbind, the binding refuses further calls by
 * throwing.
 */
package com.selvilio.app.fragment.tutorial;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvilio.app.R;

public class FragmentTutorialRoutePlannerPage5_ViewBinding implements Unbinder {
  private FragmentTutorialRoutePlannerPage5 target;

  public FragmentTutorialRoutePlannerPage5_ViewBinding(FragmentTutorialRoutePlannerPage5 target,
      View source) {
    this.target = target;

    // Each required lookup stops binding with an error naming the quoted field if the id is absent
    // or the view has another type.
    target.dlgClose = Utils.findRequiredViewAsType(source, R.id.dlgClose, "field 'dlgClose'", ImageView.class);
    target.lyMainLayout = Utils.findRequiredViewAsType(source, R.id.lyMainLayout, "field 'lyMainLayout'", RelativeLayout.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentTutorialRoutePlannerPage5 target = this.target;
    // target is null only after an earlier unbind, so a repeated call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dlgClose = null;
    target.lyMainLayout = null;
    target.text1 = null;
  }
}
