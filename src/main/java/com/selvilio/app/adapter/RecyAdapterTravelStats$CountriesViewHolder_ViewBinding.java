/*
 * Binds the twelve view fields of a CountriesViewHolder to views found by id under a source view.
 * Eight of them are shared with the basic card: stat icon, tier star, title, min/mid/max labels,
 * progress bar and info text. The other four are the map section, arrow, country list and expand
 * button. The constructor fills each field through ButterKnife's required typed lookup; unbind
 * nulls all of them and forgets the holder, so the object can unbind only once.
 */
package com.selvilio.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvilio.app.R;

public class RecyAdapterTravelStats$CountriesViewHolder_ViewBinding implements Unbinder {
  private RecyAdapterTravelStats.CountriesViewHolder target;

  public RecyAdapterTravelStats$CountriesViewHolder_ViewBinding(RecyAdapterTravelStats.CountriesViewHolder target,
      View source) {
    this.target = target;

    target.iconStat = Utils.findRequiredViewAsType(source, R.id.iconStat, "field 'iconStat'", ImageView.class);
    target.iconStar = Utils.findRequiredViewAsType(source, R.id.iconStar, "field 'iconStar'", ImageView.class);
    target.titleStat = Utils.findRequiredViewAsType(source, R.id.titleStat, "field 'titleStat'", TextView.class);
    target.txtMinValue = Utils.findRequiredViewAsType(source, R.id.txtMinValue, "field 'txtMinValue'", TextView.class);
    target.txtMaxValue = Utils.findRequiredViewAsType(source, R.id.txtMaxValue, "field 'txtMaxValue'", TextView.class);
    target.txtMidValue = Utils.findRequiredViewAsType(source, R.id.txtMidValue, "field 'txtMidValue'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.infoText = Utils.findRequiredViewAsType(source, R.id.infoText, "field 'infoText'", TextView.class);
    // mapList, arrow, countryList and btnExpandCountries exist only on the countries card; the map
    // view inside the card is not among them and is looked up separately by the holder.
    target.mapList = Utils.findRequiredViewAsType(source, R.id.mapList, "field 'mapList'", LinearLayout.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.countryList = Utils.findRequiredViewAsType(source, R.id.countryList, "field 'countryList'", RecyclerView.class);
    target.btnExpandCountries = Utils.findRequiredViewAsType(source, R.id.btnExpandCountries, "field 'btnExpandCountries'", TextView.class);
  }

  @Override
  public void unbind() {
    RecyAdapterTravelStats.CountriesViewHolder target = this.target;
    // Calling unbind twice throws here, since target was nulled on the first call.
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
    target.mapList = null;
    target.arrow = null;
    // Only the field is cleared; the RecyclerView itself keeps whatever adapter and layout manager
    // were set on it.
    target.countryList = null;
    target.btnExpandCountries = null;
  }
}
