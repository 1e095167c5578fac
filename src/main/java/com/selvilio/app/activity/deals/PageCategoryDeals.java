/*
 * Shows one category's deals from the local DAO session in a list that supports search, and routes
 * taps to an external link or a deal dialog. initViews creates the loading dialog and calls
 * loadDeals. loadDeals reads the intent extras, builds the deals list, copies it into allDeals,
 * and wires the adapter, impression tracking and the search view. filterDeals and the adapter
 * share the same deals list instance, so searching changes it in place. refreshPress runs a sync
 * and then calls loadDeals again. The two style methods switch the search view between a collapsed
 * look and a focused look, and show or hide the cancel button.
 */
package com.selvilio.app.activity.deals;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import mainthread.MainThreadScheduler;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.dialog.DialogDealsBlur;
import com.selvilio.app.adapter.DealsCategoryAdapter;
import com.selvilio.app.entity.AdCategory;
import com.selvilio.app.entity.AdCategoryDao;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.Deals;
import com.selvilio.app.entity.DealsDao;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.gson.GIntegratedLink;
import com.selvilio.app.networks.gson.GIntegratedTrack;
import com.selvilio.app.networks.response.BaseResponse;
import com.selvilio.app.networks.response.IntegratedLinkResponse;
import com.selvilio.app.services.DbService;

import app.sync.AppPrefs;
import app.sync.BaseRetrofitCallback;
import app.sync.SyncManager;
import app.sync.DateUtil;
import app.sync.AppUtils;
import app.sync.FileUtils;
import app.sync.DisplayUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import schedulers.RxSchedulers;

import dialogs.LoadingDialog;

public class PageCategoryDeals extends BaseHomeActivity {

    @BindView(R.id.tbToolbar_btnBack)
    ImageView btnBack;

    @BindView(R.id.tbToolbar_btnMenu)
    ImageView btnMenu;

    @BindView(R.id.tbToolbar_btnHome)
    ImageView btnHome;

    @BindView(R.id.tbToolbar_btnRefresh)
    ImageView btnRefresh;

    @BindView(R.id.category)
    TextView category;

    @BindView(R.id.cancelButton)
    TextView btnCancel;

    @BindView(R.id.categoryImg)
    ImageView categoryImg;

    @BindView(R.id.sourceBox_searchView)
    SearchView searchView;
    @BindView(R.id.searchContainer)
    LinearLayout lySearchContainer;

    @BindView(R.id.sourceBox_listNoSearchResult)
    TextView txtEmpty;
    @BindView(R.id.btnCloseSearch)
    ImageButton btnCloseSearch;
    @BindView(R.id.dealList)
    RecyclerView dealList;


    /**
     * Same list instance that is handed to the adapter; filterDeals clears and refills it rather
     * than replacing it, so adapter positions always index into this list.
     */
    DealsCategoryAdapter dealsAdapter;
    List<Deals> deals;

    private LoadingDialog progressDialog;

    private DaoSession daoSession = DbService.getSessionInstance();
    /**
     * Snapshot of the list built by loadDeals, used to restore the view when the search query
     * drops below three characters.
     */
    List<Deals> allDeals = new ArrayList<>();

    /**
     * dealsId holds comma-separated server ids from the intent; category_key is the category used
     * in every DAO query below.
     */
    String dealsId = "", category_key;
    private NetworkServiceRx networkService = NetworkManagerRx.getInstance();

    String city = "", country = "", iata_code = "", type = "", ib_id = "";
    /**
     * Chooses the link dispatcher and the impression-tracking mode; it stays 3 unless the intent
     * supplies another value.
     */
    int platform = 3;

    /**
     * Scales base sizes of 12 and 15 by the user's font-size preference; any exception is only
     * printed, so a layout without these views does not crash here.
     */
    private void applyMenuTextSizes() {
        float f = DisplayUtils.scaleTextSize(12.0F, AppPrefs.getFontSize());
        float fCancel = DisplayUtils.scaleTextSize(15.0F, AppPrefs.getFontSize());
        try {
            category.setTextSize(TypedValue.COMPLEX_UNIT_DIP, f);
            btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fCancel);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Collapsed look: the edit frame wraps its content with weight 0, the text field is fixed at
     * 90dp, the bar is centred and the cancel button is hidden.
     */
    private void resetSearchViewStyle(SearchView searchView) {
        // Get the SearchView parts
        LinearLayout searchBar = searchView.findViewById(R.id.search_bar);
        EditText searchText = searchView.findViewById(R.id.search_src_text);
        ImageView searchIcon = searchView.findViewById(R.id.search_mag_icon);
        LinearLayout editFrame = searchView.findViewById(R.id.search_edit_frame);
        LinearLayout searchPlate = searchView.findViewById(R.id.search_plate);

        if (searchText != null) {
            searchText.setTextColor(getResources().getColor(R.color.white));
            searchText.setHintTextColor(getResources().getColor(R.color.gray_search_text));
            searchText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

            int widthDp = 90;
            // Converts dp to pixels with the screen density; for example, 90dp at density 2.0
            // gives 180px.
            int widthPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthDp, getResources().getDisplayMetrics());
            searchText.setMinimumWidth(widthPx);
            searchText.setWidth(widthPx);
            searchText.setPadding(0, 0, 0, 0);
        }

        if (searchIcon != null) {
            searchIcon.setColorFilter(
                Color.parseColor("#656565"),
                PorterDuff.Mode.SRC_ATOP
            );
            // Tapping the magnifier gives the search view focus, and the focus listener set in
            // loadDeals then applies the focused style.
            searchIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    searchView.requestFocus();
                }
            });

        }

        // Reset edit frame to wrap content
        if (editFrame != null) {
            LinearLayout.LayoutParams toggleParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            toggleParams.weight = 0f;
            editFrame.setLayoutParams(toggleParams);
            editFrame.setWeightSum(0f);
        }

        if (searchBar != null) {
            LinearLayout.LayoutParams toggleParams = new LinearLayoutCompat.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
            );
            toggleParams.gravity = Gravity.CENTER;
            searchBar.setLayoutParams(toggleParams);
            searchBar.setGravity(Gravity.CENTER);
        }
        btnCancel.setVisibility(View.GONE);
        // Apply focused style only if there is query text
        if (!searchView.getQuery().toString().isEmpty()) {
            applySearchViewFocusedStyle(searchView);
        }
    }

    /**
     * Rebuilds the shared deals list from the query and notifies the adapter; the empty-results
     * label is hidden first and shown again only when a real search finds nothing.
     */
    private void filterDeals(String query) {
        txtEmpty.setVisibility(View.GONE);
        List<Deals> filteredDeals = new ArrayList<>();

        // Queries of one or two characters, and the empty string sent when search is cleared,
        // restore allDeals; for example, "ho" shows everything, while "hot" queries the database.
        if (query.length() < 3) {
            deals.clear();
            deals.addAll(allDeals);
            dealsAdapter.notifyDataSetChanged();
        } else {
            // "Hot" becomes "%hot%", which matches a header or client name containing that text;
            // results are limited to category_key and ordered by category priority.
            String likeQuery = "%" + query.toLowerCase() + "%";
            filteredDeals = daoSession.getDealsDao().queryBuilder()
                    .where(DealsDao.Properties.Category.eq(category_key))
                    .whereOr(
                            DealsDao.Properties.Header.like(likeQuery),
                            DealsDao.Properties.Client_name.like(likeQuery)
                    ).orderCustom(DealsDao.Properties.Category_priority, "ASC").list();

            // No match clears the list, so the adapter shows nothing and txtEmpty explains why.
            if (filteredDeals != null && !filteredDeals.isEmpty()) {
                deals.clear();
                deals.addAll(filteredDeals);
                dealsAdapter.notifyDataSetChanged();
            } else {
                txtEmpty.setVisibility(View.VISIBLE);
                deals.clear();
                dealsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Lets the click handler react to the outcome of requestIntegratedLink.
     */
    private interface LinkCallback {
        void onLinkReceived(String link);
        void onLinkFailed();
    }

    /**
     * Posts the link request on the io scheduler and handles the reply on the main thread; the
     * path segment is "pn" for platform 5, "email" for 1, and "android" for anything else.
     */
    private void requestIntegratedLink(GIntegratedLink gIntegratedLink, final LinkCallback callback) {
        String dispatcher = "android";
        if (platform == 5) {
            dispatcher = "pn";
        } else if (platform == 1) {
            dispatcher = "email";
        }
        networkService.postIntegratedDealLink(dispatcher, gIntegratedLink).subscribeOn(RxSchedulers.io()).observeOn(MainThreadScheduler.mainThread()).subscribe(new BaseRetrofitCallback<IntegratedLinkResponse>(this, this.app, null) {
            @Override
            protected void onRequestSuccess(IntegratedLinkResponse response) {
                // An empty url calls neither callback method, so the tap then opens nothing.
                if (!response.data.url.isEmpty())
                    callback.onLinkReceived(response.data.url);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The base error handling runs first, then the caller falls back to showing the
                // deal dialog.
                callback.onLinkFailed();
            }

            @Override
            protected void onRequestFinished() {
            }

        });
    }

    /**
     * All setup except text sizing happens only when the intent has extras. A refresh calls this
     * again, which rebuilds the adapter and attaches the listeners again.
     */
    private void loadDeals() {

        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            dealsId = extras.getString("dealsId", "");
            category_key = extras.getString("category");
            city = extras.getString("city", "");
            country = extras.getString("country", "");
            iata_code = extras.getString("iataCode", "");
            type = extras.getString("type", "");
            ib_id = extras.getString("ib_id", "");
            platform = extras.getInt("platform", 3);

            // The header uses the category's name in upper case and its icon, loaded from a local
            // file when the path is local and from a URL otherwise; without a matching category, a
            // generic deals title and icon are used.
            AdCategory adCategory = daoSession.getAdCategoryDao().queryBuilder().where(AdCategoryDao.Properties.Key.eq(category_key)).limit(1).unique();

            if (adCategory != null) {
                this.category.setText(adCategory.getName().toUpperCase());

                if (FileUtils.isLocalPath(adCategory.getApp_icon_url())) {
                    Picasso.get().load(new File(adCategory.getApp_icon_url())).into(this.categoryImg);
                } else {
                    Picasso.get().load(adCategory.getApp_icon_url()).into(this.categoryImg);
                }
            } else {
                this.category.setText(getString(R.string.landing_page_deals));
                Picasso.get().load(R.drawable.ic_percent_deals).into(this.categoryImg);
            }
            Log.e("DealsId", dealsId);

            // An explicit id list takes priority: "12,40" leads to two single-row lookups by
            // server id. Ids with no match are skipped, and parts are not trimmed, so "12, 40"
            // looks up " 40".
            if (!dealsId.isEmpty()) {

                deals = new ArrayList<>();
                String temp[] = dealsId.split(",");
                for (String temp1 : temp) {
                    Deals deal = daoSession.getDealsDao().queryBuilder().where(DealsDao.Properties.Id_server.eq(temp1)).limit(1).unique();
                    if (deal != null) deals.add(deal);
                }
            }

            // Fallback when no ids were given or none resolved; category_key must be non-null here
            // because of the equals calls below.
            if (dealsId.isEmpty() || deals.size() == 0) {

                // Deals that have a priority come first, in ascending priority order.
                deals = daoSession.getDealsDao().queryBuilder()
                        .where(DealsDao.Properties.Category.eq(category_key), DealsDao.Properties.Category_priority.isNotNull())
                        .orderCustom(DealsDao.Properties.Category_priority, "ASC").list();


                List<Deals> deals1 = daoSession.getDealsDao().queryBuilder().where(DealsDao.Properties.Category.eq(category_key), DealsDao.Properties.Category_priority.isNull()).list();

                // For finance and shopping, the prioritized deals of insurance or travel_gear are
                // appended, but only when that related category also has at least one deal without
                // a priority; those unprioritized related deals are never added.
                if (category_key.equals("finance")) {

                    List<Deals> deals2 = daoSession.getDealsDao().queryBuilder().where(DealsDao.Properties.Category.eq("insurance"), DealsDao.Properties.Category_priority.isNotNull()).orderCustom(DealsDao.Properties.Category_priority, "ASC").list();
                    List<Deals> deals3 = daoSession.getDealsDao().queryBuilder().where(DealsDao.Properties.Category.eq("insurance"), DealsDao.Properties.Category_priority.isNull()).list();

                    if (deals3.size() > 0) {
                        deals.addAll(deals2);
                    }
                } else if (category_key.equals("shopping")) {
                    List<Deals> deals2 = daoSession.getDealsDao().queryBuilder().where(DealsDao.Properties.Category.eq("travel_gear"), DealsDao.Properties.Category_priority.isNotNull()).orderCustom(DealsDao.Properties.Category_priority, "ASC").list();
                    List<Deals> deals3 = daoSession.getDealsDao().queryBuilder().where(DealsDao.Properties.Category.eq("travel_gear"), DealsDao.Properties.Category_priority.isNull()).list();

                    if (deals3.size() > 0) {
                        deals.addAll(deals2);
                    }
                }


                // This category's deals without a priority go last, so the final order is
                // prioritized, then related, then unprioritized.
                if (deals1.size() > 0)
                    deals.addAll(deals1);
            }
            for (Deals deal : deals) {
                // Each loaded deal from this client id triggers logDealEvent, on every load
                // including refreshes.
                if (deal.getClient_id().equalsIgnoreCase("Travel_&_Leisure")) {
                    logDealEvent(deal.getId_server());
                }
            }

            // Original list, restored when the search query is cleared
            allDeals.clear();
            allDeals.addAll(deals);
            // The adapter gets the deals instance itself, not a copy, which is why filterDeals
            // mutates it in place.
            dealsAdapter = new DealsCategoryAdapter(this, deals,
                    new DealsCategoryAdapter.ItemClickListener() {
                        @Override
                        public void onItemClick(View view, final int position) {
                            // When offline, an error dialog is shown and the tap does nothing
                            // more; the dialog cancels itself only while the activity is not
                            // finishing.
                            if (!AppUtils.isNetworkAvailable(PageCategoryDeals.this)) {

                                LoadingDialog dialog = new LoadingDialog(PageCategoryDeals.this, 3);
                                dialog.setTitleText(getString(R.string.alert_error_offline_header))
                                        .setContentText(getString(R.string.no_connection))
                                        .setConfirmText(getString(R.string.ok))
                                        .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                                            @Override
                                            public void onClick(LoadingDialog sweetAlertDialog) {
                                                if (!PageCategoryDeals.this.isFinishing()) {
                                                    if (sweetAlertDialog != null) {
                                                        sweetAlertDialog.cancel();
                                                    }
                                                }
                                            }

                                        }).show();
                                return;
                            }
                            // A non-empty type means the deal's link must first be resolved by the
                            // server, using the location extras from the intent plus the tapped
                            // deal's server id.
                            if (!type.isEmpty()) {
                                GIntegratedLink gIntegratedLink = new GIntegratedLink();
                                gIntegratedLink.city = city;
                                gIntegratedLink.country = country;
                                gIntegratedLink.type = type;
                                gIntegratedLink.iata_code = iata_code;

                                // position indexes the current deals list, which may be the
                                // filtered list; this is consistent because the adapter displays
                                // that same list.
                                gIntegratedLink.id = PageCategoryDeals.this.deals.get(position).getId_server();
                                // ib_id is sent only when the intent supplied one.
                                if (!ib_id.isEmpty()) {
                                    gIntegratedLink.ib_id = ib_id;
                                }
                                requestIntegratedLink(gIntegratedLink, new LinkCallback() {
                                    @Override
                                    public void onLinkReceived(String link) {
                                        // Links with either app scheme are opened through an
                                        // ACTION_VIEW intent; any other link is passed to the deal
                                        // dialog.
                                        if (link.contains("selvilio:") || link.contains("travelerbuddyqa:")) {
                                            Intent intent = new Intent(Intent.ACTION_VIEW);
                                            intent.setData(Uri.parse(link));
                                            startActivity(intent);
                                        } else {
                                            FragmentManager fm = getSupportFragmentManager();
                                            DialogDealsBlur dialogDealsBlur = new DialogDealsBlur(PageCategoryDeals.this.deals.get(position));
                                            dialogDealsBlur.setLink(link);
                                            dialogDealsBlur.show(fm, "dialog_in_app_ads");
                                        }
                                    }

                                    @Override
                                    public void onLinkFailed() {
                                        // A failed request still shows the deal dialog, just
                                        // without a link.
                                        FragmentManager fm = getSupportFragmentManager();
                                        DialogDealsBlur dialogDealsBlur = new DialogDealsBlur(PageCategoryDeals.this.deals.get(position));
                                        dialogDealsBlur.show(fm, "dialog_in_app_ads");
                                    }
                                });

                            } else {

                                // With no type there is no server round trip, and the dialog opens
                                // directly.
                                FragmentManager fm = getSupportFragmentManager();
                                DialogDealsBlur dialogDealsBlur = new DialogDealsBlur(PageCategoryDeals.this.deals.get(position));
                                dialogDealsBlur.show(fm, "dialog_in_app_ads");

                            }
                        }
                    });

            dealList.setLayoutManager(new LinearLayoutManager(this));
            dealList.setAdapter(dealsAdapter);
            // Platform 3 records impressions while the user scrolls. Platforms 1 and 5 record
            // every deal once at load. Any other platform records no impressions.
            if (platform == 3) {
                dealList.setOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        try {
                            // Both positions are -1 when nothing is visible, hence the checks
                            // below. The try block also covers a position that no longer exists
                            // after the list was filtered.
                            int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                            int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                            if (firstVisibleItem > -1) {
                                Deals deal = deals.get(firstVisibleItem);
                                trackDealShown(deal);
                            }
                            if (lastVisibleItem > -1) {
                                Deals deal = deals.get(lastVisibleItem);
                                trackDealShown(deal);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else if (platform == 1 || platform == 5) {
                for (Deals deal : deals) {
                    trackDealShown(deal);
                }
            }
            dealList.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                }
            });


            // Initialize SearchView
            searchView.setIconifiedByDefault(false);
            // Gaining focus expands the search field; losing focus collapses it.
            searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        applySearchViewFocusedStyle(searchView);
                    } else {
                        resetSearchViewStyle(searchView);
                    }
                }
            });

            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

                // Returning false leaves submit to the default SearchView handling, because
                // filtering already happens as the user types.
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Filters on every keystroke, then scrolls back to the top so the first result
                    // is visible.
                    PageCategoryDeals.this.filterDeals(newText);
                    PageCategoryDeals.this.dealList.smoothScrollToPosition(0);
                    return true;
                }
            });

            // Collapses the field first. Because the view is not iconified by default,
            // setBtnCancel is also posted 100 ms later so it runs after this setup, clearing any
            // query and focus taken during start.
            resetSearchViewStyle(searchView);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setBtnCancel();
                }
            }, 100);
            bindSearchContainer(searchView);
        }
        // Runs even without extras, so the header and cancel sizes always follow the font
        // preference.
        applyMenuTextSizes();
    }

    /**
     * Focused look: the edit frame takes weight 1 to fill the bar, content is vertically centred
     * instead of centred, and the cancel button becomes visible.
     */
    private void applySearchViewFocusedStyle(SearchView searchView) {
        // Get the SearchView parts
        LinearLayout searchBar = searchView.findViewById(R.id.search_bar);
        EditText searchText = searchView.findViewById(R.id.search_src_text);
        ImageView searchIcon = searchView.findViewById(R.id.search_mag_icon);
        LinearLayout editFrame = searchView.findViewById(R.id.search_edit_frame);

        if (searchText != null) {
            searchText.setTextColor(getResources().getColor(R.color.white));
            searchText.setHintTextColor(getResources().getColor(R.color.gray_search_text));
            searchText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }

        if (searchIcon != null) {
            searchIcon.setColorFilter(
                Color.parseColor("#656565"),
                PorterDuff.Mode.SRC_ATOP
            );
        }

        if (editFrame != null) {
            LinearLayout.LayoutParams toggleParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            toggleParams.weight = 1f;
            editFrame.setLayoutParams(toggleParams);
            editFrame.setWeightSum(1f);
        }

        if (searchBar != null) {
            LinearLayout.LayoutParams toggleParams = new LinearLayoutCompat.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
            );
            toggleParams.gravity = Gravity.CENTER_VERTICAL;
            searchBar.setLayoutParams(toggleParams);
            searchBar.setGravity(Gravity.CENTER_VERTICAL);
        }
        btnCancel.setVisibility(View.VISIBLE);
    }

    /**
     * Makes the whole search container a tap target that focuses the search view, and through that
     * triggers the focused style.
     */
    private void bindSearchContainer(SearchView searchView) {
        lySearchContainer.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchView.requestFocus();
                }
            }
        );

    }

    /**
     * Sends a "showed" event only for deals whose display_popup string is exactly "false".
     * Requests are throttled per deal to one every 300 seconds, except on platform 5, which sends
     * every time this is called.
     */
    private void trackDealShown(Deals deal) {
        if (deal != null) {
            if (deal.getDisplay_popup().equals("false")) {
                long lastShown = deal.getLast_shown().getTime();
                long currentTime = DateUtil.nowLocalSeconds();

                // Example: last shown at 1000 and now 1250 gives 250, which is under 300, so
                // nothing is sent; at 1300 the difference is 300 and the event is sent.
                long diff = currentTime - lastShown;

                if (platform == 5 || diff >= (60 * 5)) {
                    GIntegratedTrack trackDeal = new GIntegratedTrack();
                    trackDeal.track_id = deal.getTrack_id();
                    trackDeal.ref_id = deal.getRef_id();
                    trackDeal.ref_user = "android";
                    trackDeal.type = "showed";
                    if (!ib_id.isEmpty()) {
                        trackDeal.ib_id = ib_id;//optional
                    }
                    trackDeal.platform = platform;//1->email,3->android,5->pn

                    // The request is fire-and-forget: its success, error and finish handlers are
                    // empty, so failures are ignored.
                    networkService.postDealTrack(trackDeal).subscribeOn(RxSchedulers.io()).observeOn(MainThreadScheduler.mainThread()).subscribe(new BaseRetrofitCallback<BaseResponse>(app, app, null) {
                        @Override
                        protected void onRequestFinished() {

                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        protected void onRequestSuccess(BaseResponse model) {
                        }
                    });

                    // Stores the seconds value straight in the Date, so getTime returns that same
                    // seconds count and the next comparison stays in seconds; the row is saved so
                    // the throttle also holds across loads.
                    deal.setLast_shown(new Date(DateUtil.nowLocalSeconds()));
                    daoSession.getDealsDao().update(deal);

                }
            }
        }
    }

    /**
     * The progress dialog must exist before refreshPress can show it; loadDeals then builds the
     * page.
     */
    @Override
    protected void initViews() {
        progressDialog = new LoadingDialog(this, 5);
        progressDialog.setTitleText(getString(R.string.loading));
        loadDeals();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_deals_category;
    }

    /**
     * Sets up the toolbar: the back and menu buttons are shown and the home button is hidden.
     */
    @Override
    protected void initData() {
        setToolbarTitle(getString(R.string.landing_page_deals));
        btnMenu.setVisibility(View.VISIBLE);
        btnHome.setVisibility(View.GONE);
        btnBack.setVisibility(View.VISIBLE);

    }

    @OnClick(R.id.tbToolbar_btnBack)
    public void backPress() {
        onBackPressed();
    }

    /**
     * Shows the progress dialog and starts a sync. On success the dialog is closed and the list is
     * rebuilt from the synced database; on failure the dialog is only closed. Both callbacks
     * switch to the UI thread before touching views.
     */
    @OnClick(R.id.tbToolbar_btnRefresh)
    public void refreshPress() {

        progressDialog.show();
        SyncManager.startSyncSignal(this, app, new SyncManager.SyncCallback() {
            @Override
            public void onSuccess2() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        loadDeals();
                    }
                });
            }

            @Override
            public void onFailure() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                    }
                });
            }
        });


    }

    /**
     * Passes the deal's server id, with the "deal" type, to the app-wide Travel & Leisure URL
     * fetch.
     */
    public void logDealEvent(String idDeal) {
        TravellerBuddy applicationContext = (TravellerBuddy) getApplicationContext();
        AppUtils.fetchTravelLeisureUrl(this, applicationContext, "deal", idDeal);
    }

    /**
     * Clearing the query fires onQueryTextChange with an empty string, so filterDeals restores the
     * full list before the field collapses.
     */
    @OnClick(R.id.cancelButton)
    public void setBtnCancel() {
        searchView.setQuery("", false); // Clear the text in SearchView
        searchView.clearFocus(); // Remove focus from SearchView
        resetSearchViewStyle(searchView);

    }

    /**
     * Opens the sliding side menu provided by the base activity.
     */
    @OnClick(R.id.tbToolbar_btnMenu)
    public void toolBarMenuPress() {
        slidingMenu.showMenu(true);
    }


}
