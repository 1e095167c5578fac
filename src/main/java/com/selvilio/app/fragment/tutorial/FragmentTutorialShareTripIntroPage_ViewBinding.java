/*
 * Binds lyMainLayout, txtIntroTitle and txtIntroSubtitle from a root view into
 * FragmentTutorialShareTripIntroPage. unbind nulls all three fields. A binding can be unbound only
 * once; later calls throw IllegalStateException.
 */
package com.selvilio.app.fragment.tutorial;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvilio.app.R;

public class FragmentTutorialShareTripIntroPage_ViewBinding implements Unbinder {
  private FragmentTutorialShareTripIntroPage target;

  public FragmentTutorialShareTripIntroPage_ViewBinding(FragmentTutorialShareTripIntroPage target,
      View source) {
    this.target = target;

    // The root is looked up as a ConstraintLayout, so a layout whose lyMainLayout has another type
    // makes this lookup fail with a message naming the field.
    target.lyMainLayout = Utils.findRequiredViewAsType(source, R.id.lyMainLayout, "field 'lyMainLayout'", ConstraintLayout.class);
    target.txtIntroTitle = Utils.findRequiredViewAsType(source, R.id.txtIntroTitle, "field 'txtIntroTitle'", TextView.class);
    target.txtIntroSubtitle = Utils.findRequiredViewAsType(source, R.id.txtIntroSubtitle, "field 'txtIntroSubtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentTutorialShareTripIntroPage target = this.target;
    // A null target shows unbind already ran, so the repeated call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyMainLayout = null;
    target.txtIntroTitle = null;
    target.txtIntroSubtitle = null;
  }
}
