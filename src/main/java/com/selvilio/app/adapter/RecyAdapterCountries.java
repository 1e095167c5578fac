/*
 * Shows countries with a flag and a localized name. The constructor builds one flag provider for
 * the adapter. Each bind takes the country's code, resolves its display name through the database
 * session and fetches its flag from that provider, so rows hold no state beyond their views.
 */
package com.selvilio.app.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvilio.app.R;
import com.selvilio.app.entity.Country;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.services.DbService;
import com.selvilio.app.util.Flags;

import app.sync.AppPrefs;
import app.sync.DisplayUtils;
import app.sync.FileUtils;
import helpers.FlagProvider;

import java.util.List;

public class RecyAdapterCountries extends RecyclerView.Adapter<RecyAdapterCountries.ViewHolder>{
    private LayoutInflater mInflater;
    List<Country> items;
    FlagProvider flagProvider;
    Context ctx;
    public DaoSession dao = DbService.getSessionInstance();
    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.flagIcon)
        ImageView flagIcon;
        @BindView(R.id.name)
        TextView name;
        public ViewHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The base text size of 14 is scaled by the stored font preference when the holder is
            // created.
            float fontSize = AppPrefs.getFontSize();
            float size = 14;
            size = DisplayUtils.scaleFontSize(size, fontSize);
            name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        }
    }

    public RecyAdapterCountries(Context ctx, List<Country> items ){
        this.mInflater = LayoutInflater.from(ctx);
        this.ctx = ctx;
        this.items = items;
        // Built once here and reused for every row instead of on each bind.
        this.flagProvider = new Flags.FlagProviderBuilder(ctx).build();
    }

    @Override
    public int getItemCount(){
        return items.size();
    }

    @Override
    public long getItemId(int i){
        return super.getItemId(i);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position){
        final Country x = items.get(position);
        // Both the displayed name and the flag are derived from the country code alone.
        String countryName = FileUtils.getCountryNameByCode(ctx, dao, x.getCode());
        BitmapDrawable flag = flagProvider.getFlag(x.getCode());
        holder.flagIcon.setImageDrawable(flag);
        holder.name.setText(countryName);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View view = mInflater.inflate(R.layout.item_country, parent, false);
        return new ViewHolder(view);
    }
}
