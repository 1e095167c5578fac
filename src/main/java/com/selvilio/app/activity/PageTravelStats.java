/*
 * Shows travel statistics as a scrolling list with a spinner that picks either all-time totals or
 * a single year. initViews builds the year choices and a selection listener; each selection
 * downloads the tier table and then that period's stats into the local database, or reads the
 * stored rows when offline, and refills the shared travelStats list. Before setupAdapter hands the
 * list to a new adapter, a placeholder row named "tiers" is always appended at the end. For the
 * current year, stats whose level rose to gold or platinum since the last stored copy are saved
 * through AppPrefs.setTravelStatsPopup.
 */
package com.selvilio.app.activity;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.selvilio.app.R;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.adapter.RecyAdapterTravelStats;
import com.selvilio.app.entity.TravelStat;
import com.selvilio.app.entity.TravelStatTier;
import com.selvilio.app.entity.TravelStatYearly;
import com.selvilio.app.entity.TravelStatYearlyDao;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.entity.TripsDataDao;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.gson.GTravelStat;
import com.selvilio.app.networks.gson.GTravelStatTier;
import com.selvilio.app.networks.response.TravelStatTiersResponse;
import com.selvilio.app.networks.response.TravelStatsResponse;
import com.selvilio.app.ui.CustomLinearLayoutManager;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import io.reactivex.schedulers.Schedulers;
import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.BaseRetrofitCallback;
import app.sync.DateUtil;
import app.sync.DisplayUtils;
import app.sync.StringUtil;
import dialogs.LoadingDialog;

public class PageTravelStats extends BaseHomeActivity {
    /**
     * Shown at the start of every spinner selection and dismissed once the list has been rebuilt
     * for that selection.
     */
    private LoadingDialog loadingDialog;

    @BindView(R.id.tbToolbar_btnMenu)
    ImageView btnMenu;
    @BindView(R.id.spinner_version)
    Spinner spinnerVersion;
    @BindView(R.id.tbToolbar_btnRefresh)
    ImageView btnRefresh;
    @BindView(R.id.tbToolbar_btnHome)
    ImageView btnHome;
    @BindView(R.id.tbToolbar_btnBack)
    ImageView btnBack;
    @BindView(R.id.listTravelStats)
    RecyclerView listTravelStats;

    /**
     * Replaced by a new instance on every setupAdapter call.
     */
    RecyAdapterTravelStats adapter;
    /**
     * Kept as a field so the adapter's setRecyclerScrollable callback can switch vertical
     * scrolling on and off.
     */
    ScrollableLayoutManager layoutManager;
    /**
     * The one list every adapter reads; each load clears it and refills it in place instead of
     * assigning a new list.
     */
    List<TravelStatYearly> travelStats = new ArrayList<>();

    /**
     * Sent as the version argument on the tiers, all-time and yearly requests.
     */
    public static String apiVersion = "2.6.9";

    private NetworkServiceRx networkService = NetworkManagerRx.getInstance();

    @OnClick(R.id.tbToolbar_btnMenu)
    public void toolBarMenuPress() {
        slidingMenu.showMenu(true);
    }

    @OnClick(R.id.tbToolbar_btnBack)
    public void backPress() {
        // Clears the home pie page's refresh flag before returning, so going back from here does
        // not ask that page to reload.
        PageHomeTripPie.setShouldRefresh(false);
        onBackPressed();
    }

    @Override
    protected int getLayoutId() {return R.layout.act_travel_stats;}

    @Override
    protected void initViews() {
        loadingDialog = new LoadingDialog(this, 5);

        layoutManager = new ScrollableLayoutManager(this);

        // Stacking from the end lays the rows out from the bottom of the list.
        layoutManager.setStackFromEnd(true);
        listTravelStats.setLayoutManager(layoutManager);
        listTravelStats.setHasFixedSize(true);

        // Spinner positions map straight onto this list: index 0 is the all-time label, index 1
        // the current year, and later indexes hold earlier years in descending order.
        List<String> years = new ArrayList<>();
        years.add(getString(R.string.all_time));
        String year = DateUtil.formatYearNumber(DateUtil.getTodayStartUnix());
        years.add(year);
        // When getFirstTravelAt returns anything other than 11111, that value gives the first
        // year; when it returns 11111, the start date of the earliest non-demo trip is used
        // instead.
        long firstTravelAt = StringUtil.getFirstTravelAt();
        if (firstTravelAt != 11111) {
            int todayYear = Integer.parseInt(year);
            int firstYear = Integer.parseInt(DateUtil.formatYearNumber(firstTravelAt));

            // Counts down from the current year to the first year. For current year Y and first
            // year Y-2 the list becomes [all time, Y, Y-1, Y-2], and the contains check skips Y,
            // which is already at index 1. When the first year is later than Y, no year is added.
            while (todayYear >= firstYear) {
                if (!years.contains("" + todayYear)) {
                    years.add("" + todayYear);
                }
                todayYear--;
            }
        } else {
            // Non-demo trips sorted by start date ascending, so the first entry holds the earliest
            // start; when there are none, only the all-time label and the current year are
            // offered.
            List<TripsData> upcomingTrips = daoSession.getTripsDataDao()
                    .queryBuilder()
                    .where(TripsDataDao.Properties.Is_demo.eq(false))
                    .orderCustom(TripsDataDao.Properties.Trip_start_date_new, "ASC")
                    .list();

            if (upcomingTrips != null && upcomingTrips.size() > 0) {
                TripsData data = upcomingTrips.get(0);
                Date startDate = data.getTrip_start_date_new();
                String firstYearTrip = DateUtil.formatYearNumber(startDate.getTime());
                int todayYear = Integer.parseInt(year);
                int firstYear = Integer.parseInt(firstYearTrip);

                while (todayYear >= firstYear) {
                    if (!years.contains("" + todayYear)) {
                        years.add("" + todayYear);
                    }
                    todayYear--;
                }
            }
        }

        // Uses the closed view's layout for drop-down rows too, then applies the user's scaled
        // font size, black text and padding.
        spinnerAdapter = new ArrayAdapter<String>(this, R.layout.spinner_ptc, years) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);

                float fontSize = DisplayUtils.scaleFont(14, AppPrefs.getFontSize());

                TextView selectedTextView = view.findViewById(android.R.id.text1);
                selectedTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
                selectedTextView.setTextColor(getContext().getResources().getColor(R.color.black));
                selectedTextView.setPadding(
                        AppUtils.dp15ToPx(getContext()),
                        AppUtils.dp10ToPx(getContext()),
                        0,
                        AppUtils.dp10ToPx(getContext())
                );

                return view;
            }
        };

        spinnerVersion.setAdapter(spinnerAdapter);

        // Android also delivers this callback for the spinner's initial selection, so the all-time
        // stats load when the page first opens.
        spinnerVersion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                float fontSize = DisplayUtils.scaleFont(14, AppPrefs.getFontSize());

                // Child 0 is the view the closed spinner shows; it gets the same scaled font size
                // as the drop-down rows.
                TextView selectedTextView = (TextView) adapterView.getChildAt(0);
                selectedTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);

                String offset = getString(R.string.loading);

                loadingDialog.setTitleText(offset).show();

                // The online path fetches fresh data and stores it; the offline path only reads
                // what earlier online loads saved.
                if (AppUtils.isNetworkAvailable(PageTravelStats.this)) {
                    // The stats request is started from this call's onRequestFinished, so the tier
                    // download and the stats download run one after the other.
                    networkService.getTravelStatsTiers(1, apiVersion)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseRetrofitCallback<TravelStatTiersResponse>(PageTravelStats.this, PageTravelStats.this.app, null) {
                                @Override
                                protected void onRequestSuccess(TravelStatTiersResponse data) {
                                    // Clears the whole tier table before inserting, so tiers the
                                    // server no longer returns are not kept.
                                    daoSession.getTravelStatTierDao().deleteAll();

                                    List<GTravelStatTier> gTiers = data.data;
                                    List<TravelStatTier> tiers = new ArrayList<>();
                                    for (GTravelStatTier gTier : gTiers) {
                                        TravelStatTier tier = new TravelStatTier();
                                        tier.setCategory(gTier.category);
                                        tier.setLevel(gTier.tier);
                                        tier.setMin(gTier.value);
                                        tier.setName(gTier.name);
                                        tiers.add(tier);
                                    }
                                    daoSession.getTravelStatTierDao().insertInTx(tiers);

                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                }

                                @Override
                                protected void onRequestFinished() {
                                    // position is the spinner index captured when this selection
                                    // was made; 0 means all time.
                                    if (position == 0) {
                                        List<TravelStatYearly> newData = new ArrayList<>();
                                        networkService.getTravelStatsAllTime(1, apiVersion)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new BaseRetrofitCallback<TravelStatsResponse>(PageTravelStats.this, PageTravelStats.this.app, null) {
                                                    @Override
                                                    protected void onRequestSuccess(TravelStatsResponse data) {
                                                        // An empty response leaves the stored all-time table
                                                        // as it was, and the list then shows only the
                                                        // placeholder row.
                                                        if (data.data.size() > 0) {
                                                            // Each all-time stat is stored twice over: a
                                                            // TravelStat row goes to the database, and a
                                                            // TravelStatYearly copy with a null year goes only
                                                            // into the displayed list.
                                                            daoSession.getTravelStatDao().deleteAll();

                                                            Gson gson = new Gson();
                                                            List<TravelStat> newStats = new ArrayList<>();

                                                            for (GTravelStat stat : data.data) {
                                                                TravelStat trviewavelStat = new TravelStat();
                                                                trviewavelStat.setName(stat.name);
                                                                trviewavelStat.setLevel(stat.tier);
                                                                trviewavelStat.setMin(stat.start);
                                                                trviewavelStat.setMax(stat.next);
                                                                trviewavelStat.setValue(stat.value);
                                                                trviewavelStat.setCountries_code(gson.toJson(stat.countries_code));
                                                                newStats.add(trviewavelStat);

                                                                TravelStatYearly stat2 = new TravelStatYearly();
                                                                stat2.setYear(null);
                                                                stat2.setName(stat.name);
                                                                stat2.setLevel(stat.tier);
                                                                stat2.setMin(stat.start);
                                                                stat2.setMax(stat.next);
                                                                stat2.setValue(stat.value);
                                                                stat2.setCountries_code(gson.toJson(stat.countries_code));

                                                                // The "countries" stat is inserted at the front and
                                                                // every other stat is appended. Example: names
                                                                // [flights, countries, cities] become [countries,
                                                                // flights, cities].
                                                                if (stat.name.equals("countries")) {
                                                                    newData.add(0, stat2);
                                                                } else {
                                                                    newData.add(stat2);
                                                                }
                                                            }

                                                            daoSession.getTravelStatDao().insertOrReplaceInTx(newStats);
                                                        }
                                                    }

                                                    @Override
                                                    protected void onRequestFinished() {
                                                        // If the user picked another entry while this
                                                        // request was running, the result is dropped and the
                                                        // dialog is left for the newer selection's load to
                                                        // dismiss.
                                                        if (spinnerVersion.getSelectedItemPosition() != position) {
                                                            return;
                                                        }
                                                        loadingDialog.dismiss();
                                                        travelStats.clear();
                                                        travelStats.addAll(newData);
                                                        //add dummy item
                                                        TravelStatYearly tiersData = new TravelStatYearly();
                                                        tiersData.setName("tiers");
                                                        travelStats.add(tiersData);
                                                        setupAdapter("ALL_TIME");
                                                    }
                                                });
                                    } else {
                                        // Years are stored as strings, so this value is used
                                        // unchanged both as the request argument and as the
                                        // database key.
                                        String clickedYear = years.get(position);
                                        List<TravelStatYearly> newData = new ArrayList<>();

                                        networkService.getTravelStatsYearly(clickedYear, 1, apiVersion)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new BaseRetrofitCallback<TravelStatsResponse>(PageTravelStats.this, PageTravelStats.this.app, null) {
                                                    @Override
                                                    protected void onRequestSuccess(TravelStatsResponse data) {

                                                        // An empty response leaves the stored rows for this
                                                        // year untouched.
                                                        if (data.data.size() > 0) {
                                                            Gson gson = new Gson();
                                                            for (GTravelStat stat : data.data) {
                                                                TravelStatYearly trviewavelStat = new TravelStatYearly();
                                                                trviewavelStat.setYear(clickedYear);
                                                                trviewavelStat.setName(stat.name);
                                                                trviewavelStat.setLevel(stat.tier);
                                                                trviewavelStat.setMin(stat.start);
                                                                trviewavelStat.setMax(stat.next);
                                                                trviewavelStat.setValue(stat.value);
                                                                trviewavelStat.setCountries_code(gson.toJson(stat.countries_code));

                                                                if (stat.name.equals("countries")) {
                                                                    newData.add(0, trviewavelStat);
                                                                } else {
                                                                    newData.add(trviewavelStat);
                                                                }
                                                            }

                                                            // Rank-up detection runs only for the current year
                                                            // and only when yearly rows are already stored, so
                                                            // the first load never produces a popup.
                                                            if (clickedYear.equals(year)) {
                                                                List<TravelStatYearly> toCompare = new ArrayList<>();

                                                                if(daoSession.getTravelStatYearlyDao().loadAll().size() > 0) {
                                                                    for (TravelStatYearly stat : newData) {
                                                                        // Looks up the stored row for the same year and stat
                                                                        // name; a stat with no stored row is never reported.
                                                                        TravelStatYearly oldData = daoSession.getTravelStatYearlyDao()
                                                                                .queryBuilder()
                                                                                .where(
                                                                                        TravelStatYearlyDao.Properties.Year.eq(clickedYear),
                                                                                        TravelStatYearlyDao.Properties.Name.eq(stat.getName())
                                                                                )
                                                                                .limit(1)
                                                                                .unique();
                                                                        if (oldData != null) {
                                                                            int oldRank = tierRank(oldData.getLevel());
                                                                            int newRank = tierRank(stat.getLevel());
                                                                            // Only a new level of gold or platinum can pass:
                                                                            // none, bronze and silver are excluded by name, and
                                                                            // the rank must be higher than the old one. Example:
                                                                            // old gold (rank 2) to new platinum (rank 3) is
                                                                            // added; old silver to new silver is not.
                                                                            if (!stat.getLevel().equals("none")
                                                                                    && !stat.getLevel().equals("bronze")
                                                                                    && !stat.getLevel().equals("silver")
                                                                                    && !oldData.getLevel().equals(stat.getLevel())
                                                                                    && oldRank < newRank
                                                                            ) {
                                                                                toCompare.add(stat);
                                                                            }
                                                                        }
                                                                    }

                                                                    Log.e("TSpop save popup yearly", gson.toJson(toCompare));
                                                                    // The list is saved even when it is empty, replacing
                                                                    // whatever was saved before.
                                                                    AppPrefs.setTravelStatsPopup(toCompare);
                                                                }
                                                            }

                                                            // Comparison has to finish before this point,
                                                            // because the old rows for the year are deleted
                                                            // here. Deleting the whole year before inserting
                                                            // means stat names dropped by the server do not
                                                            // linger.
                                                            List<TravelStatYearly> oldData = daoSession.getTravelStatYearlyDao()
                                                                    .queryBuilder()
                                                                    .where(TravelStatYearlyDao.Properties.Year.eq(clickedYear))
                                                                    .list();
                                                            daoSession.getTravelStatYearlyDao().deleteInTx(oldData);
                                                            daoSession.getTravelStatYearlyDao().insertOrReplaceInTx(newData);

                                                        }

                                                    }

                                                    @Override
                                                    protected void onRequestFinished() {
                                                        // Drops the result when the spinner has moved to a
                                                        // different entry while the request was running.
                                                        if (spinnerVersion.getSelectedItemPosition() != position) {
                                                            return;
                                                        }
                                                        loadingDialog.dismiss();
                                                        //add dummy item
                                                        TravelStatYearly tiersData = new TravelStatYearly();
                                                        tiersData.setName("tiers");
                                                        // The placeholder row is appended to newData itself
                                                        // before it is copied into travelStats.
                                                        newData.add(tiersData);
                                                        travelStats.clear();
                                                        travelStats.addAll(newData);
                                                        setupAdapter("YEARLY");
                                                    }

                                                    // Orders the levels for the rank-up check: silver 1,
                                                    // gold 2, platinum 3; any other value, including
                                                    // bronze and none, counts as 0.
                                                    private int tierRank(String level) {
                                                        switch (level) {
                                                            case "silver":
                                                                return 1;
                                                            case "gold":
                                                                return 2;
                                                            case "platinum":
                                                                return 3;
                                                            default:
                                                                return 0;
                                                        }
                                                    }
                                                });
                                    }
                                }
                            });
                } else {
                    //get offline data
                    if (position == 0) {
                        // Offline all-time view: rebuilds display rows from the stored TravelStat
                        // table, with the year left null and "countries" placed first, just as the
                        // online path does.
                        List<TravelStatYearly> newData = new ArrayList<>();
                        List<TravelStat> oldData = daoSession.getTravelStatDao().loadAll();

                        for (TravelStat stat : oldData) {
                            TravelStatYearly trviewavelStat = new TravelStatYearly();
                            trviewavelStat.setYear(null);
                            trviewavelStat.setName(stat.getName());
                            trviewavelStat.setLevel(stat.getLevel());
                            trviewavelStat.setMin(stat.getMin());
                            trviewavelStat.setMax(stat.getMax());
                            trviewavelStat.setValue(stat.getValue());
                            trviewavelStat.setCountries_code(stat.getCountries_code());

                            if (stat.getName().equals("countries")) {
                                newData.add(0, trviewavelStat);
                            } else {
                                newData.add(trviewavelStat);
                            }
                        }

                        travelStats.clear();
                        travelStats.addAll(newData);
                        //add dummy item
                        TravelStatYearly tiersData = new TravelStatYearly();
                        tiersData.setName("tiers");
                        travelStats.add(tiersData);
                        setupAdapter("ALL_TIME");
                    } else {
                        // Offline yearly view: copies the stored rows for the chosen year into new
                        // objects, with "countries" first; a year never loaded online shows only
                        // the placeholder row.
                        String clickedYear = years.get(position);
                        List<TravelStatYearly> oldData = daoSession.getTravelStatYearlyDao()
                                .queryBuilder()
                                .where(TravelStatYearlyDao.Properties.Year.eq(clickedYear))
                                .list();

                        List<TravelStatYearly> newData = new ArrayList<>();

                        for (TravelStatYearly stat : oldData) {
                            TravelStatYearly trviewavelStat = new TravelStatYearly();
                            trviewavelStat.setYear(clickedYear);
                            trviewavelStat.setName(stat.getName());
                            trviewavelStat.setLevel(stat.getLevel());
                            trviewavelStat.setMin(stat.getMin());
                            trviewavelStat.setMax(stat.getMax());
                            trviewavelStat.setValue(stat.getValue());
                            trviewavelStat.setCountries_code(stat.getCountries_code());

                            if (stat.getName().equals("countries")) {
                                newData.add(0, trviewavelStat);
                            } else {
                                newData.add(trviewavelStat);
                            }
                        }

                        TravelStatYearly tiersData = new TravelStatYearly();
                        tiersData.setName("tiers");
                        newData.add(tiersData);

                        travelStats.clear();
                        travelStats.addAll(newData);

                        setupAdapter("YEARLY");
                    }
                    // Runs after both offline branches; the online path dismisses the dialog in
                    // its own onRequestFinished instead.
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    private ArrayAdapter<String> spinnerAdapter;

    /**
     * Builds a new adapter over the shared travelStats list and the base activity's handler; mode
     * is "ALL_TIME" or "YEARLY". The callbacks let the adapter scroll the list and lock or unlock
     * scrolling.
     */
    private void setupAdapter(String mode) {
        adapter = new RecyAdapterTravelStats(this, travelStats, handler, new RecyAdapterTravelStats.Action() {
            @Override
            public void scrollToBottom() {
                // Scrolls to the last index, which after every load is the placeholder "tiers"
                // row.
                listTravelStats.scrollToPosition(travelStats.size() - 1);
            }

            @Override
            public void setRecyclerScrollable(boolean isRecyclerScrollable) {
                layoutManager.setScrollable(isRecyclerScrollable);
            }
        });
        adapter.setMode(mode);
        listTravelStats.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Sets up the toolbar for this page: the menu and back buttons are shown, and the home and
        // refresh buttons are hidden.
        setToolbarTitle(getString(R.string.travel_stats));
        btnMenu.setVisibility(View.VISIBLE);
        btnHome.setVisibility(View.GONE);
        btnRefresh.setVisibility(View.GONE);
        btnBack.setVisibility(View.VISIBLE);
    }

    /**
     * A linear layout manager whose vertical scrolling the adapter can switch off, and which lays
     * out a fixed amount of extra space outside the visible area.
     */
    class ScrollableLayoutManager extends CustomLinearLayoutManager {
        private boolean scrollable = true;

        public ScrollableLayoutManager(Context context) {
            super(context);
        }

        public void setScrollable(boolean isScrollable) {
            this.scrollable = isScrollable;
        }

        @Override
        public boolean canScrollVertically() {
            // Scrolling needs both the flag and the base class's own permission; while the flag is
            // false the list cannot be scrolled vertically.
            return scrollable && super.canScrollVertically();
        }

        @Override
        protected int getExtraLayoutSpace(RecyclerView.State state) {
            // Returns a fixed 4000 pixels of extra layout space, so rows beyond the visible area
            // are laid out ahead of time.
            return 4000;
        }
    }

}
