/*
 * Lists travel statistics, one row per stat key. Each row shows a localized title and the minimum
 * value needed for the silver, gold and platinum tiers. The mode passed in selects which category
 * of TravelStatTier rows is read from the database session on every bind.
 */
package com.selvilio.app.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvilio.app.R;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.TravelStatTier;
import com.selvilio.app.entity.TravelStatTierDao;
import com.selvilio.app.services.DbService;

import app.sync.AppPrefs;
import app.sync.DisplayUtils;

import java.util.List;

public class RecyAdapterTiers extends RecyclerView.Adapter<RecyAdapterTiers.ViewHolder> {

    Context ctx;
    private LayoutInflater mInflater;
    public DaoSession dao = DbService.getSessionInstance();
    List<String> items;
    /**
     * Matched against the Category column of TravelStatTier; the MODE_ constants give its two
     * named values.
     */
    String mode;

    public static final String MODE_YEARLY="YEARLY";
    public static final String MODE_ALL_TIME="ALL_TIME";


    public RecyAdapterTiers(Context context, List<String> list, String mode) {
        mInflater = LayoutInflater.from(context);
        ctx = context;
        items = list;
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewholder, int position) {

        String name = items.get(position);
        String title="";

        // Maps the stat key to its string resource. A key not listed here leaves the title empty,
        // but its tiers are still looked up.
        switch (name){
            case "flight" : title = ctx.getString(R.string.tripItemNotificationHelper_flight);
                break;
            case "restaurant" : title = ctx.getString(R.string.tripItemNotificationHelper_restaurant);
                break;
            case "car_rental" : title = ctx.getString(R.string.tripItemNotificationHelper_car_rental);
                break;
            case "point_of_interest" : title = ctx.getString(R.string.tripItemNotificationHelper_point_of_interest);
                break;
            case "homestay_nights" : title = ctx.getString(R.string.homestay_nights);
                break;
            case "flight_hours" : title = ctx.getString(R.string.flight_hours);
                break;
            case "hotel_nights" : title = ctx.getString(R.string.hotel_nights);
                break;
            case "trip_days" : title = ctx.getString(R.string.trip_days);
                break;
            case "countries" : title = ctx.getString(R.string.countries);
                break;
            case "trips_taken" : title = ctx.getString(R.string.trips_taken);
                break;

        }

        viewholder.title.setText(title);

        // Fetches every tier row whose Name equals the stat key and whose Category equals the
        // mode.
        List<TravelStatTier> list = dao.getTravelStatTierDao().queryBuilder()
                .where(
                        TravelStatTierDao.Properties.Name.eq(name),
                        TravelStatTierDao.Properties.Category.eq(mode))
                .list();

        // The labels are cleared first because these holders are recycled. Otherwise a row with no
        // tier for a level would show the value left from an earlier row.
        viewholder.silverRange.setText("");
        viewholder.goldRange.setText("");
        viewholder.platinumRange.setText("");

        // Each row fills the label for its level with its minimum followed by a plus sign; for
        // example, level gold with min 10 shows 10+. Other level strings are skipped, and a
        // repeated level keeps the last row read.
        for(TravelStatTier tier : list){

            switch (tier.getLevel()){

                case "silver" :

                    viewholder.silverRange.setText(tier.getMin()+"+");

                    break;
                case "gold" :
                    viewholder.goldRange.setText(tier.getMin()+"+");
                    break;
                case "platinum" :
                    viewholder.platinumRange.setText(tier.getMin()+"+");
                    break;
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_tier, parent, false);
        return new ViewHolder(itemView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.silverRange)
        TextView silverRange;

        @BindView(R.id.goldRange)
        TextView goldRange;

        @BindView(R.id.platinumRange)
        TextView platinumRange;

        /**
         * The same preference-scaled size, computed from 12, is applied to the title and to all
         * three range labels.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            //Set adjusted font size
            float textSize = DisplayUtils.scaleFontSize(12, AppPrefs.getFontSize());
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            silverRange.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            goldRange.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            platinumRange.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        }
    }
}
