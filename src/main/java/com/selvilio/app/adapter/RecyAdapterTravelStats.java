/*
 * Feeds a RecyclerView of yearly travel statistics, one card per TravelStatYearly, with the layout
 * picked by the item's name. "countries" gets a map card with a collapsible map and country list,
 * "tiers" gets a card listing every other stat name, and all other names get a basic progress
 * card. Binding turns each item's min, max, value and tier level into labels, a progress
 * percentage, a star tint and a localized hint. It then posts a delayed Runnable on the supplied
 * Handler that moves the current-value label above the bar once the views have widths. The
 * countries map starts lazily when an expanded card is attached or expanded, gets one marker per
 * country code found in the Country table, and is released when its holder is recycled.
 */
package com.selvilio.app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.selvilio.app.R;
import com.selvilio.app.activity.BaseActivity;
import com.selvilio.app.activity.PageTravelStats;
import com.selvilio.app.activity.dialog.DialogCountryList;
import com.selvilio.app.activity.settings.PageSettingLanguageSwitcher;
import com.selvilio.app.entity.Country;
import com.selvilio.app.entity.CountryDao;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.TravelStatYearly;
import com.selvilio.app.services.DbService;

import app.sync.AnalyticsLogger;
import app.sync.AppPrefs;
import app.sync.DisplayUtils;
import app.sync.FileUtils;
import app.sync.ThemeManager;

import locale.LocaleUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.GoogleMap;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.CameraUpdateFactory;

/**
 * Items are read straight from the list passed in at construction; the adapter never sorts or
 * filters it, so cards appear in the list's order.
 */
public class RecyAdapterTravelStats extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stat names matched against getName(): TS_COUNTRIES routes an item to the map card, and the
     * others choose icon, title and hint template in the basic card.
     */
    public final static String TS_COUNTRIES = "countries";
    public final static String TS_RESTAURANT = "restaurant";
    public final static String TS_FLIGHT = "flight";
    public final static String TS_CAR_RENTAL = "car_rental";
    public final static String TS_POI = "point_of_interest";
    public final static String TS_HOTEL_NIGHTS = "hotel_nights";
    public final static String TS_HOMESTAY_NIGHTS = "homestay_nights";
    public final static String TS_FLIGHT_HOURS = "flight_hours";
    public final static String TS_TRIP_DAYS = "trip_days";
    public final static String TS_TRIPS_TAKEN = "trips_taken";

    /**
     * Tier values matched against getLevel(); they decide the star tint and the next tier named in
     * the hint, and TIER_PLATINUM forces a full bar.
     */
    public final static String TIER_NONE = "none";
    public final static String TIER_BRONZE = "bronze";
    public final static String TIER_SILVER = "silver";
    public final static String TIER_GOLD = "gold";
    public final static String TIER_PLATINUM = "platinum";

    /**
     * View type codes returned by getItemViewType and turned back into layouts by
     * onCreateViewHolder; they only need to differ from each other.
     */
    private final static int MAP_VIEW = 1;
    private final static int BASIC_VIEW = 2;
    private final static int TIERS_VIEW = 3;

    /**
     * One DaoSession fetched when the adapter is built; every Country lookup in the map and the
     * country list runs through it while binding.
     */
    public DaoSession dao = DbService.getSessionInstance();
    private LayoutInflater mInflater;
    /**
     * Refers to the adapter made for the most recently bound countries card; each bind that finds
     * at least one country replaces it.
     */
    RecyAdapterCountries recyAdapterCountries;
    /**
     * Handed as is to every RecyAdapterTiers; stays null until setMode is called.
     */
    String mode;

    Context ctx;
    List<TravelStatYearly> items;

    /**
     * Runs the delayed label placement, which touches views, so it must post to the UI thread's
     * looper.
     */
    Handler handler;

    /**
     * The star click handlers test this for null before calling it.
     */
    Action action;
    /**
     * The list is kept by reference, so changes the caller makes to it show up only after the
     * usual notify calls.
     */
    public RecyAdapterTravelStats(Context context, List<TravelStatYearly> items, Handler handler, Action action) {
        this.mInflater = LayoutInflater.from(context);
        this.ctx = context;
        this.items = items;
        this.action = action;
        this.handler = handler;

    }

    /**
     * Collects the names of all items except the "tiers" entry, in list order with duplicates
     * kept, for the tiers card; [countries, flight, tiers] gives [countries, flight].
     */
    private List<String> getStatList() {
        List<String> stat = new ArrayList<>();
        for (TravelStatYearly item : items) {
            if (!item.getName().equals("tiers"))
                stat.add(item.getName());
        }
        return stat;
    }

    /**
     * Acts only on a countries card that has a bound item and a visible map section; any other
     * holder or state returns without touching the map. Each call requests the map, adds a marker
     * for each located code and recentres the camera.
     */
    private void refreshMap(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof CountriesViewHolder) {
            // Get the current state of the item
            final CountriesViewHolder holder = (CountriesViewHolder) viewHolder;
            final TravelStatYearly item = holder.item;
            if (item != null && holder.mapList.getVisibility() == View.VISIBLE) {
                // All map setup happens inside this callback, after getMapAsync delivers the map.
                holder.getMapFragmentAndCallback(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(GoogleMap googleMap) {
                        changeMapTheme(googleMap);
                        holder.map = googleMap;
                        // While the camera moves, list scrolling is switched off through Action so
                        // drags pan the map; it is switched back on when the camera goes idle.
                        holder.map.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener() {
                            @Override
                            public void onCameraMoveStarted(int reason) {
                                action.setRecyclerScrollable(false);
                            }
                        });

                        holder.map.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
                            @Override
                            public void onCameraIdle() {
                                action.setRecyclerScrollable(true);
                            }
                        });
                        Gson gson = new Gson();
                        TypeToken<List<String>> token = new TypeToken<List<String>>() {
                        };
                        // Countries_code holds a JSON array of country code strings, such as
                        // ["DE","FR"]; if parsing yields null, no marker is added and the camera
                        // is not moved.
                        List<String> countriesObj = gson.fromJson(item.getCountries_code(), token.getType());
                        if (countriesObj != null) {
                            int totalEurope = 0;
                            int totalAsia = 0;
                            int totalNA = 0;
                            int totalOC = 0;
                            int totalSA = 0;
                            int totalAfrica = 0;
                            for (String countryCode : countriesObj) {
                                // Each code is queried on its own; only the first matching row is
                                // used, and a code with no row or with a missing latitude or
                                // longitude gets neither a marker nor a continent count.
                                List<Country> countries = dao.getCountryDao().queryBuilder()
                                        .where(CountryDao.Properties.Code.eq(countryCode))
                                        .list();
                                if (countries.size() > 0 && countries.get(0).getLatitude() != null && countries.get(0).getLongitude() != null) {
                                    Country c = countries.get(0);
                                    // A continent code outside these six still gets a marker below
                                    // but is counted nowhere.
                                    switch (c.getContinent_code()) {
                                        case "EU":
                                            totalEurope += 1;
                                            break;
                                        case "NA":
                                            totalNA += 1;
                                            break;
                                        case "AS":
                                            totalAsia += 1;
                                            break;
                                        case "OC":
                                            totalOC += 1;
                                            break;
                                        case "AF":
                                            totalAfrica += 1;
                                            break;
                                        case "SA":
                                            totalSA += 1;
                                            break;
                                    }
                                    // Coordinates are stored as strings and parsed here; a value
                                    // that is not a number makes parseDouble throw.
                                    LatLng positionMarker = new LatLng(Double.parseDouble(countries.get(0).getLatitude()), Double.parseDouble(countries.get(0).getLongitude()));
                                    MarkerOptions marker = new MarkerOptions().position(positionMarker);
                                    // The marker title is the country's name for its code, and
                                    // every marker uses the same small pin.
                                    googleMap.addMarker(marker.title(FileUtils.getCountryNameByCode(ctx, dao, countryCode)).icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_com_mappin_small)));
                                }
                            }
                            // Fixed camera targets, one per counted continent plus a central
                            // fallback.
                            LatLng europe = new LatLng(45.1191041, 44.0285438);
                            LatLng asia = new LatLng(27.5655296, 98.9601844);
                            LatLng nAmerika = new LatLng(41.9926123, -93.6494727);
                            LatLng oceania = new LatLng(-16.1148823, 135.2457402);
                            LatLng southAmerika = new LatLng(-11.7416761, -52.034855);
                            LatLng central = new LatLng(11.2181303, 23.8147543);

                            // total is the highest single continent count, not the number of
                            // markers.
                            int total = Math.max(totalEurope, Math.max(totalAsia, Math.max(totalNA, Math.max(totalOC, Math.max(totalSA, totalAfrica)))));
                            // The chain below takes the first continent whose count equals total,
                            // checking Europe, Asia, North America, Oceania and South America in
                            // that order, so ties go to the earlier one. Africa has no branch:
                            // with 2 European and 3 African countries, total is 3, nothing
                            // matches, and central is kept.
                            LatLng positionMarker = central;
                            // No located country at all also falls back to Europe
                            if (total == 0 || totalEurope == total) {
                                positionMarker = europe;
                            } else if (totalAsia == total) {
                                positionMarker = asia;
                            } else if (totalNA == total) {
                                positionMarker = nAmerika;
                            } else if (totalOC == total) {
                                positionMarker = oceania;
                            } else if (totalSA == total) {
                                positionMarker = southAmerika;
                            }
                            // Zoom 2.5 is fixed, however widely the markers are spread.
                            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(positionMarker, 2.5f));
                        }
                    }
                });
            }
        }
    }

    /**
     * Applies the raw style resource only when the theme mode is "dark"; other modes keep the
     * map's default style. A style that fails to parse or a missing resource is only logged.
     */
    protected void changeMapTheme(GoogleMap map) {
        try {
            if (ThemeManager.getThemeMode().equals("dark")) {
                boolean success = map.setMapStyle(MapStyleOptions.loadRawResourceStyle(ctx, R.raw.style_json));

                if (!success) {
                    Log.e("MapTheme", "Style parsing failed.");
                }
            }
        } catch (Resources.NotFoundException e) {
            Log.e("MapTheme", "Can't find style. Error: ", e);
        }
    }


    @Override
    public int getItemCount() {
        // Counts every item, the tiers entry included.
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Defers to RecyclerView's default; nothing here enables stable ids.
        return super.getItemId(position);
    }

    /**
     * "countries" maps to MAP_VIEW, "tiers" to TIERS_VIEW, and any other name, including ones
     * outside the constants, to BASIC_VIEW.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.get(position).getName().equals(TS_COUNTRIES)) {
            return MAP_VIEW;
        } else if (items.get(position).getName().equals("tiers")) {
            return TIERS_VIEW;
        } else
            return BASIC_VIEW;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder vh, final int position) {
        final TravelStatYearly item = items.get(position);
        if (vh instanceof CountriesViewHolder) {

            final CountriesViewHolder holder = (CountriesViewHolder) vh;

            // The listener is set again on every bind, so a recycled holder does not keep an older
            // one.
            holder.iconStar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (action!=null)
                        action.scrollToBottom();
                }
            });

            //convert the String object to an actual value
            Gson gson = new Gson();
            TypeToken<List<String>> token = new TypeToken<List<String>>() {
            };
            // The item's codes become a list; null is replaced by an empty list so the size checks
            // below work.
            List<String> countriesObj = gson.fromJson(item.getCountries_code(), token.getType());
            if (countriesObj == null) countriesObj = new ArrayList<>();
            List<Country> countries = new ArrayList<>();
            for (int get = 0; get < countriesObj.size(); get++) {
                // Codes with no Country row are dropped, so countries can end up shorter than
                // countriesObj.
                Country country = dao.getCountryDao().queryBuilder().where(CountryDao.Properties.Code.eq(countriesObj.get(get)))
                        .limit(1)
                        .unique();
                if (country != null)
                    countries.add(country);
            }

            // The sort key is the name column for the app language, English, German, French or
            // Italian; any other language keeps query order. Only the first five after sorting
            // appear in the card.
            if (countries.size() > 0) {
                String languageCode = LocaleUtils.getLanguageCode(ctx, Locale.getDefault().getLanguage());
                if (languageCode.equals(PageSettingLanguageSwitcher.englishLocale.getLanguage()))
                    Collections.sort(countries, (Country o1, Country o2) -> o1.getName().compareTo(o2.getName()));
                else if (languageCode.equals(PageSettingLanguageSwitcher.germanLocale.getLanguage()))
                    Collections.sort(countries, (Country o1, Country o2) -> o1.getDe_name().compareTo(o2.getDe_name()));
                else if (languageCode.equals(PageSettingLanguageSwitcher.frenchLocale.getLanguage()))
                    Collections.sort(countries, (Country o1, Country o2) -> o1.getFr_name().compareTo(o2.getFr_name()));
                else if (languageCode.equals(PageSettingLanguageSwitcher.italianLocale.getLanguage()))
                    Collections.sort(countries, (Country o1, Country o2) -> o1.getIt_name().compareTo(o2.getIt_name()));

                holder.countryList.setLayoutManager(new LinearLayoutManager(ctx));
                // subList is a view of the sorted list, at most five long; when no country is
                // found, the list keeps whatever adapter it had before.
                recyAdapterCountries = new RecyAdapterCountries(ctx, countries.subList(0, Math.min(countries.size(), 5)));
                holder.countryList.setAdapter(recyAdapterCountries);
            }

            // Based on how many codes were parsed, unknown ones included, not on how many
            // countries were found.
            if (countriesObj.size() > 5)
                holder.btnExpandCountries.setVisibility(View.VISIBLE);
            else
                holder.btnExpandCountries.setVisibility(View.GONE);

            holder.btnExpandCountries.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsLogger.create(ctx).logClickTapToSeeMoreTravelStats();
                    // The dialog gets the full sorted list captured at bind time; ctx is cast to
                    // BaseActivity to reach its fragment manager.
                    DialogCountryList dialogCountryList = new DialogCountryList(countries);
                    dialogCountryList.show(((BaseActivity)ctx).getSupportFragmentManager(), "dialogCountryList");
                }
            });

            // Expansion state lives on the item, not the holder, so it is restored whenever a
            // holder is bound to that item; -90 and 90 degrees point the arrow for open and
            // closed.
            if (item.isExpanded) {
                holder.mapList.setVisibility(View.VISIBLE);
                holder.arrow.setRotation(-90);

            } else {
                holder.mapList.setVisibility(View.GONE);
                holder.arrow.setRotation(90);

            }

            holder.arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle flips the item's flag and the views together, so they stay in
                    // step.
                    if (item.isExpanded) {
                        item.isExpanded = false;
                        holder.mapList.setVisibility(View.GONE);
                        holder.arrow.setRotation(90);
                    } else {
                        item.isExpanded = true;
                        holder.mapList.setVisibility(View.VISIBLE);
                        // The section is made visible before refreshMap because refreshMap skips
                        // the map while mapList is not visible.
                        refreshMap(holder);
                        holder.arrow.setRotation(-90);
                    }
                }
            });

            // remaining only picks singular or plural text: above 1 gives the plural template,
            // while 1, 0, a negative value or no max give the singular one.
            int remaining = 0;
            if (item.getMax() != null) remaining = item.getMax() - item.getValue();

            holder.iconStat.setImageDrawable(ctx.getResources().getDrawable(R.drawable.ic_world));
            String title = ctx.getString(R.string.countries);
            String infoText = remaining > 1 ? ctx.getString(R.string.ts_xy_countries) : ctx.getString(R.string.ts_xy_country);
            // Starts as the raw level string and becomes the localized tier name for the four
            // known tiers.
            String info_y = item.getLevel();
            holder.iconStar.setVisibility(View.VISIBLE);
            // Tints the star with the tier colour or hides it for TIER_NONE; an unlisted level
            // leaves it visible with any tint it already had.
            switch (item.getLevel()) {
                case TIER_BRONZE:
                    info_y = ctx.getString(R.string.bronze);
                    holder.iconStar.setColorFilter(androidx.core.content.ContextCompat.getColor(ctx, R.color.bronze), PorterDuff.Mode.SRC_IN);
                    break;
                case TIER_SILVER:
                    info_y = ctx.getString(R.string.silver);
                    holder.iconStar.setColorFilter(androidx.core.content.ContextCompat.getColor(ctx, R.color.silver), PorterDuff.Mode.SRC_IN);
                    break;
                case TIER_GOLD:
                    info_y = ctx.getString(R.string.gold);
                    holder.iconStar.setColorFilter(androidx.core.content.ContextCompat.getColor(ctx, R.color.gold), PorterDuff.Mode.SRC_IN);
                    break;
                case TIER_PLATINUM:
                    info_y = ctx.getString(R.string.platinum);
                    holder.iconStar.setColorFilter(androidx.core.content.ContextCompat.getColor(ctx, R.color.platinum), PorterDuff.Mode.SRC_IN);
                    break;
                case TIER_NONE:
                    holder.iconStar.setVisibility(View.GONE);
                    break;
            }
            // The next tier named in the hint: silver leads to gold, gold to platinum, none to
            // silver; bronze, platinum and anything else give an empty string.
            String nextTier;
            switch (item.getLevel()) {
                case TIER_SILVER:
                    nextTier = ctx.getString(R.string.gold);
                    break;
                case TIER_GOLD:
                    nextTier = ctx.getString(R.string.platinum);
                    break;
                case TIER_NONE:
                    nextTier = ctx.getString(R.string.silver);
                    break;
                default:
                    nextTier = "";
                    break;
            }

            holder.titleStat.setText(title);

            // Without a max, the right-hand label shows the current value, so the bar spans from
            // min up to the user's value.
            holder.txtMinValue.setText(item.getMin() == null ? "0" : item.getMin() + "");
            holder.txtMaxValue.setText(item.getMax() != null ? item.getMax() + "" : item.getValue() + "");

            // Progress is the truncated percentage of the way from min to max: min 5, max 15 and
            // value 9 give (9-5)/(15-5)*100 = 40. A value at or below min gives 0, and a value
            // above min with no max gives 100.
            int progress = 0;
            int min = item.getMin() == null ? 0 : item.getMin();
            if (item.getValue() > min) {
                if (item.getMax() != null)
                    progress = (int) ((item.getValue() - min) * 1f / (item.getMax() - min) * 1f * 100f);
                else
                    progress = 100;
            }

            // Platinum always shows a full bar, whatever the numbers.
            if (item.getLevel().equals(TIER_PLATINUM))
                progress = 100;

            Log.e("progress country", progress + "");
            holder.progressBar.setProgress(progress);
            // The middle label shows the value only when there is a max, since otherwise the max
            // label already shows it.
            holder.txtMidValue.setText(item.getMax() != null ? item.getValue() + "" : "");

            final int progressValue = progress;

            // The floating label appears only for partial progress; at 0 or 100 it is hidden.
            if (progress > 0 && progress < 100) {
                holder.txtMidValue.setVisibility(View.VISIBLE);

                // Screen width comes from the activity's display, so ctx must be a PageTravelStats
                // here.
                Point size = new Point();
                ((PageTravelStats) ctx).getWindowManager().getDefaultDisplay().getSize(size);
                final int width = size.x;
                // The delay is the adapter position times 100 ms, 300 ms for row 3; run needs
                // measured widths and returns early without them.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (holder.progressBar.getWidth() <= 0 || holder.txtMinValue.getWidth() <= 0 ||
                                holder.txtMaxValue.getWidth() <= 0 || holder.txtMidValue.getWidth() <= 0) {
                            //widths not ready, the label is left where it is
                            return;
                        }
                        float maxX = holder.txtMaxValue.getX();
                        float minX = holder.txtMinValue.getX();

                        // Inside run, position is a pixel offset that shadows the adapter
                        // position. It starts at the bar's pixel point for the progress: 40 on a
                        // 502 px bar with max 100 gives 40*500/100 = 200.
                        int position = progressValue * (holder.progressBar.getWidth() - 2) / holder.progressBar.getMax();

                        // Centres the label on that point when the result stays at or right of
                        // zero; a 60 px label moves 200 to 170.
                        if ((position - holder.txtMidValue.getWidth() / 2) >= 0)
                            position = position - (holder.txtMidValue.getWidth() / 2);

                        // If the label's right edge would pass the screen width, the label is
                        // pinned 5 px inside it; otherwise it is nudged 5 px right, turning 170
                        // into 175.
                        int pos2 = position + holder.txtMidValue.getWidth();
                        if (pos2 > width) {
                            position = (width - holder.txtMidValue.getWidth()) - 5;
                        } else
                            position += 5;

                        // A positive offset is then clamped to end 20 px before the max label and
                        // start 20 px after the min label; the min bound is applied last, so it
                        // wins when both apply. A zero or negative offset hides the label.
                        if (position > 0) {
                            if ((position + holder.txtMidValue.getWidth()) > maxX)
                                position = (int) maxX - (holder.txtMidValue.getWidth() + 20);

                            if (position < minX + holder.txtMinValue.getWidth())
                                position = (int) minX + holder.txtMinValue.getWidth() + 20;

                            // New params replace the label's own, keeping only the left margin and
                            // the rule placing it above the progress bar.
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.leftMargin = position;
                            layoutParams.addRule(RelativeLayout.ABOVE, holder.progressBar.getId());

                            holder.txtMidValue.setLayoutParams(layoutParams);
                        } else
                            holder.txtMidValue.setVisibility(View.GONE);
                    }
                }, position * 100);
            } else
                holder.txtMidValue.setVisibility(View.GONE);

            // With a max, [x] becomes the amount still missing and [y] the next tier: max 15,
            // value 9 and level silver give 6 and the gold name. Without a max, the text names the
            // tier reached, using info_y.
            infoText = item.getMax() != null ?
                    infoText.replace("[x]", "" + (item.getMax() - item.getValue())).replace("[y]", nextTier) :
                    ctx.getString(R.string.ts_x_reached_tier).replace("[x]", info_y);

            holder.infoText.setText(infoText);

            // Set last, so refreshMap on attach sees the item this holder now shows.
            holder.item = item;
        } else if (vh instanceof TiersViewHolder) {

            final TiersViewHolder holder = ((TiersViewHolder) vh);

            // Each bind builds a fresh RecyAdapterTiers from the current stat names and mode.
            holder.tierList.setLayoutManager(new LinearLayoutManager(ctx));
            RecyAdapterTiers adapterTiers = new RecyAdapterTiers(ctx, getStatList(), mode);
            holder.tierList.setAdapter(adapterTiers);

        } else {

            // Any holder that is neither a countries nor a tiers holder is treated as a basic
            // card.
            final BasicViewHolder holder = (BasicViewHolder) vh;

            holder.iconStar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (action!=null)
                        action.scrollToBottom();
                }
            });

            int remaining = 0;
            if (item.getMax() != null) remaining = item.getMax() - item.getValue();

            String title = "";
            String infoText = "";

            // Picks icon, title and hint template by stat name; a name with no case keeps an empty
            // title and hint and leaves the icon as it was.
            switch (item.getName()) {
                case TS_RESTAURANT:
                    holder.iconStat.setImageDrawable(ctx.getResources().getDrawable(R.drawable.ico_itr_restaurant));
                    title = ctx.getString(R.string.tripItemNotificationHelper_restaurant);
                    infoText = remaining > 1 ? ctx.getString(R.string.ts_xy_restaurants) : ctx.getString(R.string.ts_xy_restaurant);
                    break;
                case TS_POI:
                    holder.iconStat.setImageDrawable(ctx.getResources().getDrawable(R.drawable.ico_itr_poi));
                    title = ctx.getString(R.string.tripItemNotificationHelper_point_of_interest);
                    infoText = remaining > 1 ? ctx.getString(R.string.ts_xy_pois) : ctx.getString(R.string.ts_xy_poi);
                    break;
                case TS_FLIGHT:
                    holder.iconStat.setImageDrawable(ctx.getResources().getDrawable(R.drawable.ico_itr_flight));
                    title = ctx.getString(R.string.tripItemNotificationHelper_flight);
                    infoText = remaining > 1 ? ctx.getString(R.string.ts_xy_flights) : ctx.getString(R.string.ts_xy_flight);
                    break;
                case TS_HOMESTAY_NIGHTS:
                    holder.iconStat.setImageDrawable(ctx.getResources().getDrawable(R.drawable.ico_itr_homestay));
                    title = ctx.getString(R.string.homestay_nights);
                    infoText = remaining > 1 ? ctx.getString(R.string.ts_xy_homestays) : ctx.getString(R.string.ts_xy_homestay);
                    break;
                case TS_HOTEL_NIGHTS:
                    holder.iconStat.setImageDrawable(ctx.getResources().getDrawable(R.drawable.ico_itr_hotels));
                    title = ctx.getString(R.string.hotel_nights);
                    infoText = remaining > 1 ? ctx.getString(R.string.ts_xy_hotel_nights) : ctx.getString(R.string.ts_xy_hotel_night);
                    break;
                case TS_FLIGHT_HOURS:
                    holder.iconStat.setImageDrawable(ctx.getResources().getDrawable(R.drawable.ico_itr_flight));
                    title = ctx.getString(R.string.flight_hours);
                    infoText = remaining > 1 ? ctx.getString(R.string.ts_xy_flight_hours) : ctx.getString(R.string.ts_xy_flight_hour);
                    break;
                case TS_CAR_RENTAL:
                    holder.iconStat.setImageDrawable(ctx.getResources().getDrawable(R.drawable.ico_itr_carrental));
                    title = ctx.getString(R.string.tripItemNotificationHelper_car_rental);
                    infoText = remaining > 1 ? ctx.getString(R.string.ts_xy_car_rentals) : ctx.getString(R.string.ts_xy_car_rental);
                    break;
                case TS_TRIP_DAYS:
                    holder.iconStat.setImageDrawable(ctx.getResources().getDrawable(R.drawable.ic_calendar));
                    title = ctx.getString(R.string.trip_days);
                    infoText = remaining > 1 ? ctx.getString(R.string.ts_xy_trip_days) : ctx.getString(R.string.ts_xy_trip_day);
                    break;
                case TS_TRIPS_TAKEN:
                    holder.iconStat.setImageDrawable(ctx.getResources().getDrawable(R.drawable.icon_landing_trips));
                    title = ctx.getString(R.string.trips_taken);
                    infoText = remaining > 1 ? ctx.getString(R.string.ts_xy_trips) : ctx.getString(R.string.ts_xy_trip);
                    break;
                case TS_COUNTRIES:
                    holder.iconStat.setImageDrawable(ctx.getResources().getDrawable(R.drawable.ic_world));
                    title = ctx.getString(R.string.countries);
                    infoText = remaining > 1 ? ctx.getString(R.string.ts_xy_countries) : ctx.getString(R.string.ts_xy_country);
                    break;
            }

            // From here on, the tier, progress and label logic matches the countries card step for
            // step.
            String info_y = item.getLevel();
            holder.iconStar.setVisibility(View.VISIBLE);
            switch (item.getLevel()) {
                case TIER_BRONZE:
                    info_y = ctx.getString(R.string.bronze);
                    holder.iconStar.setColorFilter(androidx.core.content.ContextCompat.getColor(ctx, R.color.bronze), PorterDuff.Mode.SRC_IN);
                    break;
                case TIER_SILVER:
                    info_y = ctx.getString(R.string.silver);
                    holder.iconStar.setColorFilter(androidx.core.content.ContextCompat.getColor(ctx, R.color.silver), PorterDuff.Mode.SRC_IN);
                    break;
                case TIER_GOLD:
                    info_y = ctx.getString(R.string.gold);
                    holder.iconStar.setColorFilter(androidx.core.content.ContextCompat.getColor(ctx, R.color.gold), PorterDuff.Mode.SRC_IN);
                    break;
                case TIER_PLATINUM:
                    info_y = ctx.getString(R.string.platinum);
                    holder.iconStar.setColorFilter(androidx.core.content.ContextCompat.getColor(ctx, R.color.platinum), PorterDuff.Mode.SRC_IN);
                    break;
                case TIER_NONE:
                    holder.iconStar.setVisibility(View.GONE);
                    break;
            }
            String nextTier;
            switch (item.getLevel()) {
                case TIER_SILVER:
                    nextTier = ctx.getString(R.string.gold);
                    break;
                case TIER_GOLD:
                    nextTier = ctx.getString(R.string.platinum);
                    break;
                case TIER_NONE:
                    nextTier = ctx.getString(R.string.silver);
                    break;
                default:
                    nextTier = "";
                    break;
            }

            holder.titleStat.setText(title);

            holder.txtMinValue.setText(item.getMin() == null ? "0" : item.getMin() + "");
            holder.txtMaxValue.setText(item.getMax() != null ? item.getMax() + "" : item.getValue() + "");

            int progress = 0;
            int min = item.getMin() == null ? 0 : item.getMin();
            if (item.getValue() > min) {
                if (item.getMax() != null)
                    progress = (int) ((item.getValue() - min) * 1f / (item.getMax() - min) * 1f * 100f);
                else
                    progress = 100;
            }

            if (item.getLevel().equals(TIER_PLATINUM))
                progress = 100;

            holder.progressBar.setProgress(progress);
            holder.txtMidValue.setText(item.getMax() != null ? item.getValue() + "" : "");

            final int progressValue = progress;

            if (progress > 0 && progress < 100) {
                holder.txtMidValue.setVisibility(View.VISIBLE);

                Point size = new Point();
                ((PageTravelStats) ctx).getWindowManager().getDefaultDisplay().getSize(size);
                final int width = size.x;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Unlike the countries card, this placement catches any exception and
                        // prints it, so a failure leaves the label where it was.
                        try {
                            if (holder.progressBar.getWidth() <= 0 || holder.txtMinValue.getWidth() <= 0 ||
                                    holder.txtMaxValue.getWidth() <= 0 || holder.txtMidValue.getWidth() <= 0) {
                                //widths not ready, the label is left where it is
                                return;
                            }
                            float maxX = holder.txtMaxValue.getX();
                            float minX = holder.txtMinValue.getX();

                            int position = progressValue * (holder.progressBar.getWidth() - 2) / holder.progressBar.getMax();

                            if ((position - holder.txtMidValue.getWidth() / 2) >= 0)
                                position = position - (holder.txtMidValue.getWidth() / 2);

                            int pos2 = position + holder.txtMidValue.getWidth();
                            if (pos2 > width) {
                                position = (width - holder.txtMidValue.getWidth()) - 5;
                            } else
                                position += 5;

                            if (position > 0) {
                                if ((position + holder.txtMidValue.getWidth()) > maxX)
                                    position = (int) maxX - (holder.txtMidValue.getWidth() + 20);

                                if (position < minX + holder.txtMinValue.getWidth())
                                    position = (int) minX + holder.txtMinValue.getWidth() + 20;

                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                layoutParams.leftMargin = position;
                                layoutParams.addRule(RelativeLayout.ABOVE, holder.progressBar.getId());

                                holder.txtMidValue.setLayoutParams(layoutParams);
                            } else
                                holder.txtMidValue.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, position * 100);
            } else
                holder.txtMidValue.setVisibility(View.GONE);

            // Same [x]/[y] filling as the countries card; for a name with no case the template is
            // empty and stays empty.
            infoText = item.getMax() != null ?
                    infoText.replace("[x]", "" + (item.getMax() - item.getValue())).replace("[y]", nextTier) :
                    ctx.getString(R.string.ts_x_reached_tier).replace("[x]", info_y);

            holder.infoText.setText(infoText);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the layout for the type; parent supplies layout params, but the view is not
        // attached, since RecyclerView adds it itself.
        if (viewType == MAP_VIEW) {
            View view = mInflater.inflate(R.layout.item_travel_stat_countries, parent, false);
            return new CountriesViewHolder(view);
        } else if (viewType == TIERS_VIEW) {
            View view = mInflater.inflate(R.layout.item_travel_stat_tiers, parent, false);
            return new TiersViewHolder(view);
        } else {
            View view = mInflater.inflate(R.layout.item_travel_stat, parent, false);
            return new BasicViewHolder(view);
        }
    }

    /**
     * Holds the countries card's views plus its map state; the adapter sets item at the end of
     * binding and map once the map is ready.
     */
    public class CountriesViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iconStat)
        ImageView iconStat;
        @BindView(R.id.iconStar)
        ImageView iconStar;
        @BindView(R.id.titleStat)
        TextView titleStat;

        @BindView(R.id.txtMinValue)
        TextView txtMinValue;
        @BindView(R.id.txtMaxValue)
        TextView txtMaxValue;
        @BindView(R.id.txtMidValue)
        TextView txtMidValue;

        @BindView(R.id.progressBar)
        ProgressBar progressBar;

        @BindView(R.id.infoText)
        TextView infoText;

        @BindView(R.id.mapList)
        LinearLayout mapList;

        @BindView(R.id.arrow)
        ImageView arrow;

        @BindView(R.id.countryList)
        RecyclerView countryList;

        @BindView(R.id.btnExpandCountries)
        TextView btnExpandCountries;

        public TravelStatYearly item;
        public GoogleMap map;

        /**
         * The map view is looked up by id rather than bound, and may be absent from the layout.
         */
        private MapView mapView;
        /**
         * True between the onCreate/onResume pair and releaseMap, so those lifecycle calls run
         * once per start.
         */
        private boolean mapStarted;
        View view;

        public CountriesViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            mapView = view.findViewById(R.id.statMap);
            this.view = view;
            // Text sizes derive from 11, 14 and 18 sp, scaled by the user's font-size setting.
            float smallFont = DisplayUtils.getScaledFontSize(11f, AppPrefs.getFontSize());
            float mediumFont = DisplayUtils.getScaledFontSize(14f, AppPrefs.getFontSize());
            float slightlyLargeFont = DisplayUtils.getScaledFontSize(18f, AppPrefs.getFontSize());

            titleStat.setTextSize(TypedValue.COMPLEX_UNIT_SP, slightlyLargeFont);
            txtMinValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, smallFont);
            txtMaxValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, smallFont);
            txtMidValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, smallFont);
            infoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, mediumFont);
            btnExpandCountries.setTextSize(TypedValue.COMPLEX_UNIT_SP, mediumFont);
        }

        /**
         * Re-finds the map view if needed, starts it on first use with no saved state, and
         * requests the map on every call; without a map view the callback never runs.
         */
        public void getMapFragmentAndCallback(OnMapReadyCallback callback) {
            if (mapView == null) mapView = view.findViewById(R.id.statMap);
            if (mapView != null) {
                if (!mapStarted) {
                    mapView.onCreate(null);
                    mapView.onResume();
                    mapStarted = true;
                }
                mapView.getMapAsync(callback);
            }
        }

        /**
         * Pauses and destroys a started map view and forgets the map, so the next request starts
         * it afresh.
         */
        private void releaseMap() {
            if (mapView != null && mapStarted) {
                mapView.onPause();
                mapView.onDestroy();
                mapStarted = false;
                map = null;
            }
        }
    }

    /**
     * Basic card holder, sized like the countries card but without the map section and expand
     * button.
     */
    public static class BasicViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iconStat)
        ImageView iconStat;
        @BindView(R.id.iconStar)
        ImageView iconStar;
        @BindView(R.id.titleStat)
        TextView titleStat;

        @BindView(R.id.txtMinValue)
        TextView txtMinValue;
        @BindView(R.id.txtMaxValue)
        TextView txtMaxValue;
        @BindView(R.id.txtMidValue)
        TextView txtMidValue;

        @BindView(R.id.progressBar)
        ProgressBar progressBar;

        @BindView(R.id.infoText)
        TextView infoText;

        public BasicViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            float smallFont = DisplayUtils.getScaledFontSize(11f, AppPrefs.getFontSize());
            float mediumFont = DisplayUtils.getScaledFontSize(14f, AppPrefs.getFontSize());
            float slightlyLargeFont = DisplayUtils.getScaledFontSize(18f, AppPrefs.getFontSize());

            titleStat.setTextSize(TypedValue.COMPLEX_UNIT_SP, slightlyLargeFont);
            txtMinValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, smallFont);
            txtMaxValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, smallFont);
            txtMidValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, smallFont);
            infoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, mediumFont);
        }
    }

    public static class TiersViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tierList)
        RecyclerView tierList;

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.titleSilver)
        TextView titleSilver;
        @BindView(R.id.titleGold)
        TextView titleGold;
        @BindView(R.id.titlePlatinum)
        TextView titlePlatinum;

        public TiersViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The tiers card uses 12 sp for the tier labels and 18 sp for the title, both scaled
            // by the font-size setting.
            float smallFont = DisplayUtils.getScaledFontSize(12f, AppPrefs.getFontSize());
            float mediumFont = DisplayUtils.getScaledFontSize(18f, AppPrefs.getFontSize());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, mediumFont);
            titleSilver.setTextSize(TypedValue.COMPLEX_UNIT_SP, smallFont);
            titleGold.setTextSize(TypedValue.COMPLEX_UNIT_SP, smallFont);
            titlePlatinum.setTextSize(TypedValue.COMPLEX_UNIT_SP, smallFont);

        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Starts or refreshes the map when an expanded countries card comes on screen; refreshMap
        // ignores other holders.
        refreshMap(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Nothing is released on detach; the map keeps running until the holder is recycled.
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Clears markers and sets map type 0, GoogleMap's type with no tiles, before releasing the
        // map view, so a reused holder shows no map until refreshMap runs again.
        if (holder instanceof CountriesViewHolder) {
            final CountriesViewHolder holderCountries = (CountriesViewHolder) holder;
            if (holderCountries.map!=null) {
                holderCountries.map.clear();
                holderCountries.map.setMapType(0);
            }
            holderCountries.releaseMap();
        }
        super.onViewRecycled(holder);
    }

    /**
     * Host callbacks: scrollToBottom is triggered by the tier star, and setRecyclerScrollable by
     * map camera movement.
     */
    public interface Action {
        void scrollToBottom();
        void setRecyclerScrollable(boolean isAllowed);
    }

    /**
     * Takes effect on the next bind of the tiers card; nothing here triggers a rebind.
     */
    public void setMode(String mode) {
        this.mode = mode;
    }
}
