/*
 * Connects the @BindView fields of FragmentIntro to views in an inflated layout. The constructor
 * looks up each id in source and assigns the typed view to the target's field, and unbind sets all
 * ten fields back to null. One instance serves a single bind, since unbind succeeds only once.
 */
package com.selvilio.app.fragment.intro;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvilio.app.R;

public class FragmentIntro_ViewBinding implements Unbinder {
  private FragmentIntro target;

  public FragmentIntro_ViewBinding(FragmentIntro target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another class.
    // The quoted field name appears in that error message.
    target.lyStyleA = Utils.findRequiredViewAsType(source, R.id.lyIntro_style_a, "field 'lyStyleA'", ConstraintLayout.class);
    target.txtA1 = Utils.findRequiredViewAsType(source, R.id.txt_a1, "field 'txtA1'", TextView.class);
    target.txtA2 = Utils.findRequiredViewAsType(source, R.id.txt_a2, "field 'txtA2'", TextView.class);
    target.lyStyleB = Utils.findRequiredViewAsType(source, R.id.lyIntro_style_b, "field 'lyStyleB'", RelativeLayout.class);
    target.txtB1 = Utils.findRequiredViewAsType(source, R.id.txt_b1, "field 'txtB1'", TextView.class);
    target.txtB2 = Utils.findRequiredViewAsType(source, R.id.txt_b2, "field 'txtB2'", TextView.class);
    target.lyStyleC = Utils.findRequiredViewAsType(source, R.id.lyIntro_style_c, "field 'lyStyleC'", ConstraintLayout.class);
    target.txtC1 = Utils.findRequiredViewAsType(source, R.id.txt_c1, "field 'txtC1'", TextView.class);
    target.logoC = Utils.findRequiredViewAsType(source, R.id.logo_c, "field 'logoC'", AppCompatImageView.class);
    target.txtC2 = Utils.findRequiredViewAsType(source, R.id.txt_c2, "field 'txtC2'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentIntro target = this.target;
    // target acts as the bound flag. It is nulled before the fields are cleared, so a second
    // unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyStyleA = null;
    target.txtA1 = null;
    target.txtA2 = null;
    target.lyStyleB = null;
    target.txtB1 = null;
    target.txtB2 = null;
    target.lyStyleC = null;
    target.txtC1 = null;
    target.logoC = null;
    target.txtC2 = null;
  }
}
