/*
 * Binds the eight view fields of a BasicViewHolder to views found by id under a source view, and
 * clears them again. The constructor fills each field through ButterKnife's required lookup, which
 * checks the found view against the given class. It keeps the holder so that unbind can later null
 * the same fields. unbind can succeed only once per binding object, because it drops its holder
 * reference before touching the fields.
 */
package com.selvilio.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvilio.app.R;

public class RecyAdapterTravelStats$BasicViewHolder_ViewBinding implements Unbinder {
  private RecyAdapterTravelStats.BasicViewHolder target;

  public RecyAdapterTravelStats$BasicViewHolder_ViewBinding(RecyAdapterTravelStats.BasicViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches only under source, not the whole screen; the quoted field name is used
    // just for ButterKnife's error when the id is absent or the view has another type.
    target.iconStat = Utils.findRequiredViewAsType(source, R.id.iconStat, "field 'iconStat'", ImageView.class);
    target.iconStar = Utils.findRequiredViewAsType(source, R.id.iconStar, "field 'iconStar'", ImageView.class);
    target.titleStat = Utils.findRequiredViewAsType(source, R.id.titleStat, "field 'titleStat'", TextView.class);
    target.txtMinValue = Utils.findRequiredViewAsType(source, R.id.txtMinValue, "field 'txtMinValue'", TextView.class);
    target.txtMaxValue = Utils.findRequiredViewAsType(source, R.id.txtMaxValue, "field 'txtMaxValue'", TextView.class);
    target.txtMidValue = Utils.findRequiredViewAsType(source, R.id.txtMidValue, "field 'txtMidValue'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.infoText = Utils.findRequiredViewAsType(source, R.id.infoText, "field 'infoText'", TextView.class);
  }

  @Override
  public void unbind() {
    RecyAdapterTravelStats.BasicViewHolder target = this.target;
    // A second unbind finds target already null and throws here instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconStat = null;
    target.iconStar = null;
    target.titleStat = null;
    target.txtMinValue = null;
    target.txtMaxValue = null;
    target.txtMidValue = null;
    target.progressBar = null;
    target.infoText = null;
  }
}
