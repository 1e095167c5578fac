/*
 * Binds the three category cells of a deals row to the holder fields, each cell being a container,
 * a title and an image, and nulls all nine again on unbind. Every view is required, so a missing
 * id or a wrong view type makes construction fail. Unbind drops the holder reference first, so a
 * second call throws IllegalStateException.
 */
package com.selvilio.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvilio.app.R;

public class RecyAdapterDealsCategory$ViewHolder_ViewBinding implements Unbinder {
  private RecyAdapterDealsCategory.ViewHolder target;

  public RecyAdapterDealsCategory$ViewHolder_ViewBinding(RecyAdapterDealsCategory.ViewHolder target,
      View source) {
    this.target = target;

    // The fields come in sets of three, and suffixes 1 to 3 match the cell positions within one
    // row.
    target.lyCat1 = Utils.findRequiredViewAsType(source, R.id.lyCat1, "field 'lyCat1'", LinearLayout.class);
    target.lyCat2 = Utils.findRequiredViewAsType(source, R.id.lyCat2, "field 'lyCat2'", LinearLayout.class);
    target.lyCat3 = Utils.findRequiredViewAsType(source, R.id.lyCat3, "field 'lyCat3'", LinearLayout.class);
    target.txtTitle1 = Utils.findRequiredViewAsType(source, R.id.txtTitle1, "field 'txtTitle1'", TextView.class);
    target.txtTitle2 = Utils.findRequiredViewAsType(source, R.id.txtTitle2, "field 'txtTitle2'", TextView.class);
    target.txtTitle3 = Utils.findRequiredViewAsType(source, R.id.txtTitle3, "field 'txtTitle3'", TextView.class);
    target.imgCat1 = Utils.findRequiredViewAsType(source, R.id.imgCat1, "field 'imgCat1'", ImageView.class);
    target.imgCat2 = Utils.findRequiredViewAsType(source, R.id.imgCat2, "field 'imgCat2'", ImageView.class);
    target.imgCat3 = Utils.findRequiredViewAsType(source, R.id.imgCat3, "field 'imgCat3'", ImageView.class);
  }

  @Override
  public void unbind() {
    RecyAdapterDealsCategory.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing releases the views so the holder no longer references them.
    target.lyCat1 = null;
    target.lyCat2 = null;
    target.lyCat3 = null;
    target.txtTitle1 = null;
    target.txtTitle2 = null;
    target.txtTitle3 = null;
    target.imgCat1 = null;
    target.imgCat2 = null;
    target.imgCat3 = null;
  }
}
