/*
 * Binds the single dlgClose image from a root view into FragmentTutorialRoutePlannerPage6, and
 * unbind sets it back to null. Only the first unbind succeeds.
 */
package com.selvilio.app.fragment.tutorial;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvilio.app.R;

public class FragmentTutorialRoutePlannerPage6_ViewBinding implements Unbinder {
  private FragmentTutorialRoutePlannerPage6 target;

  public FragmentTutorialRoutePlannerPage6_ViewBinding(FragmentTutorialRoutePlannerPage6 target,
      View source) {
    this.target = target;

    // Fails immediately, naming the field, if source has no dlgClose view or it is not an
    // ImageView.
    target.dlgClose = Utils.findRequiredViewAsType(source, R.id.dlgClose, "field 'dlgClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    FragmentTutorialRoutePlannerPage6 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dlgClose = null;
  }
}
