/*
 * Binds the five fields of a TiersViewHolder, the tier RecyclerView and four title labels, to
 * views found by id under a source view; unbind nulls them again. The lookups use ButterKnife's
 * required typed search. unbind may run only once, because it clears its holder reference before
 * the fields.
 */
package com.selvilio.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvilio.app.R;

public class RecyAdapterTravelStats$TiersViewHolder_ViewBinding implements Unbinder {
  private RecyAdapterTravelStats.TiersViewHolder target;

  public RecyAdapterTravelStats$TiersViewHolder_ViewBinding(RecyAdapterTravelStats.TiersViewHolder target,
      View source) {
    this.target = target;

    // tierList is the only list-typed field; the other four are TextViews.
    target.tierList = Utils.findRequiredViewAsType(source, R.id.tierList, "field 'tierList'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleSilver = Utils.findRequiredViewAsType(source, R.id.titleSilver, "field 'titleSilver'", TextView.class);
    target.titleGold = Utils.findRequiredViewAsType(source, R.id.titleGold, "field 'titleGold'", TextView.class);
    target.titlePlatinum = Utils.findRequiredViewAsType(source, R.id.titlePlatinum, "field 'titlePlatinum'", TextView.class);
  }

  @Override
  public void unbind() {
    RecyAdapterTravelStats.TiersViewHolder target = this.target;
    // Throws on a repeated unbind rather than nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tierList = null;
    target.title = null;
    target.titleSilver = null;
    target.titleGold = null;
    target.titlePlatinum = null;
  }
}
