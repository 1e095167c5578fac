package com.selvilio.app.activity.trips;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import mainthread.MainThreadScheduler;

import butterknife.BindView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.PageInAppWebviewV2;
import com.selvilio.app.activity.dialog.DialogDeleteTripExpense;
import com.selvilio.app.activity.dialog.DialogShareMissingDataBlur;
import com.selvilio.app.activity.dialog.DialogShareNew;
import com.selvilio.app.adapter.ListAdapterPretravelCheck;
import com.selvilio.app.adapter.ListRecyclerAdapterTripItem;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.MsigBanner;
import com.selvilio.app.entity.MsigBannerDao;
import com.selvilio.app.entity.SherpaCountry;
import com.selvilio.app.entity.SherpaCountryDao;
import com.selvilio.app.entity.TravelDocs;
import com.selvilio.app.entity.TravelDocsDao;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.entity.TripsDataDao;
import com.selvilio.app.fab.SpeedDialActionItem;
import com.selvilio.app.fab.SpeedDialView;
import com.selvilio.app.model.TripItenList;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.gson.GIntegratedTrack;
import com.selvilio.app.networks.gson.traveldoc.GPreTravelDocMessage;
import com.selvilio.app.networks.response.BaseResponse;
import com.selvilio.app.services.DbService;
import com.selvilio.app.ui.CustomLinearLayoutManager;

import app.sync.AnalyticsLogger;
import app.sync.AppPrefs;
import app.sync.AppUtil;
import app.sync.BaseRetrofitCallback;
import app.sync.DisplayUtils;
import app.sync.FileUtils;
import app.sync.ProfileSync;
import app.sync.TripHelper;
import app.sync.TripStatus;
import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;

import playservices.PlayServicesApi;
import worker.RxSchedulers;

public class PageTripItemList extends BaseHomeActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    @BindView(R.id.tbToolbar_lblTitle)
    AutofitTextView tbToolbarLblTitle;
    @BindView(R.id.shareButton)
    TextView btnShare;
    @BindView(R.id.msig_banner_trip_item_list)
    FrameLayout msigBanner;
    @BindView(R.id.msig_title)
    TextView msigTitle;
    @BindView(R.id.msig_subtitle)
    TextView msigSubTitle;

    private DaoSession daoSession = DbService.getSessionInstance();
    private String tripTitle = "", backgroundPath = "", tripId, tripLocation;
    private boolean isLocalBackground = false;
    private boolean isFromTripSetup = false;
    private String targetTitle = "";
    private int targetStartTime;
    private int totalItems;
    private boolean isFromTripList = false;
    private boolean isFromTripListPast = false;
    private boolean isFromNotification = false;
    private boolean isFromRouteDeeplink = false;
    private String travelDocId = "";
    private TravelDocs travelDocs = null;
    private boolean hasRedVisaMessage = false;

    public NetworkServiceRx networkService = NetworkManagerRx.getInstance();

    private GoogleApiClient googleApiClient;
    CustomLinearLayoutManager layoutManager;

    MsigBanner fixedBottomBanner = null;
    MsigBanner currentBanner = null;

    @BindView(R.id.tbToolbar_btnHome)
    ImageView btnHome;
    @BindView(R.id.tbToolbar_btnMenu)
    ImageView btnMenu;

    private void showItineraryBanner(boolean showVisa){
        if (ProfileSync.isAvailable()) {
            List<MsigBanner> banners = daoSession.getMsigBannerDao().queryBuilder()
                    .where(MsigBannerDao.Properties.Position.eq("itinerary"))
                    .list();

            String closedBanners = AppPrefs.getClosedBannerRecord();
            for (MsigBanner item : banners) {
                if(!showVisa && item.getCategory().equals("visa_services")){
                    continue;
                }
                // Closed banners are matched per trip by substring against the stored record,
                // whose entries look like "tripId trackId". With tripId "abc" and track id 7, the
                // key is "abc 7". The first banner not closed for this trip wins.
                if (!closedBanners.contains(tripId + " " + item.getTrack_id())) {
                    currentBanner = item;
                    break;
                }
            }


            // Show banner if there is any
            if (currentBanner != null && tripItems.get(0).getTripStatus().equals(TripStatus.FUTURE)) {
                msigTitle.setText(currentBanner.getHeader());
                msigSubTitle.setText(currentBanner.getBody());

                // Append body 2 if not empty
                if (!currentBanner.getBody2().isEmpty()) {
                    // Body 2 is appended on a new line after the body text already set. getBody2
                    // must not return null.
                    String body = msigSubTitle.getText().toString();
                    body += "\n" + currentBanner.getBody2();
                    msigSubTitle.setText(body);
                }

                buildBannerUrl(currentBanner.getUrl());
                msigBanner.setVisibility(View.VISIBLE);

                // The logo is preferred, and the category name is the fallback when the logo is
                // null or empty.
                String icon = (currentBanner.getLogo() != null) && !currentBanner.getLogo().isEmpty() ?
                        currentBanner.getLogo() : currentBanner.getCategory();

                loadItemIcon(icon);

                if (currentBanner.getType().equals("visa_reminder_sherpa")) {
                    // This overwrites any travelDocId passed in the intent. An empty result means
                    // no warned document, and then travelDocs keeps whatever it held before.
                    travelDocId = TripHelper.findWarnedTravelDocId(tripDbId);

                    if (!travelDocId.isEmpty()) {
                        travelDocs = daoSession.getTravelDocsDao()
                            .queryBuilder()
                            .where(TravelDocsDao.Properties.Id_server.eq(travelDocId))
                            .limit(1)
                            .unique();
                    }

                    // Only show when it contains red tag
                    if (travelDocs != null) {
                        Log.e("if2 tdca", travelDocs.getCountry_arrival());
                        // Check country arrival
                        SherpaCountry travelState = daoSession
                            .getSherpaCountryDao()
                            .queryBuilder()
                            .where(SherpaCountryDao.Properties.Name.eq(travelDocs.getCountry_arrival()))
                            .limit(1)
                            .unique();

                        // The red check runs only when the arrival country matches a SherpaCountry
                        // name exactly. Otherwise hasRedVisaMessage is left as it was.
                        if (travelState != null) {
                            Gson gson = new Gson();
                            ArrayList<GPreTravelDocMessage> messages = gson.
                                fromJson(travelDocs.getLevel1_messages(), new TypeToken<ArrayList<GPreTravelDocMessage>>() {
                                }.getType());

                            // A message list that is null or empty counts as not red. One RED_TAG
                            // or RED_NONE_TAG entry among the messages is enough to mark it red.
                            if (messages != null && !messages.isEmpty()) {
                                boolean isRed = false;
                                for (GPreTravelDocMessage data : messages) {
                                    if (data.message_status.equals(ListAdapterPretravelCheck.RED_TAG)
                                            || data.message_status.equals(ListAdapterPretravelCheck.RED_NONE_TAG)) {
                                        isRed = true;
                                    }
                                }

                                Log.e("if3 visa", "" + isRed);
                                if (isRed) {
                                    // This field is only ever set to true in this method, so once
                                    // one red message is seen it stays true for later calls.
                                    hasRedVisaMessage = true;
                                }
                            }
                        }
                    }
                }

                // A visa reminder is kept only when a red message was found. Otherwise it is
                // hidden and the search is re-run with currentBanner cleared, and that re-run
                // skips banners whose category is "visa_services".
                if (currentBanner.getType().equals("visa_reminder_sherpa") && !hasRedVisaMessage) {
                    msigBanner.setVisibility(View.GONE);
                    // The adapter's top line is removed whenever no itinerary banner is visible,
                    // and restored when one is.
                    adapter.setRemoveTopLine(true);
                    currentBanner = null;
                    showItineraryBanner(false);
                } else {
                    adapter.setRemoveTopLine(false);

                    // "showed" is tracked only for a banner that stays visible. Hidden visa
                    // reminders send no event.
                    trackBannerEvent(currentBanner, "showed");
                }
            } else {
                msigBanner.setVisibility(View.GONE);
                adapter.setRemoveTopLine(true);
            }
        }
    }

    /**
     * Track MSIG banner event
     * @param banner                Banner item
     * @param eventType             Event type (clicked, showed, closed)
     */
    private void trackBannerEvent(MsigBanner banner, String eventType) {
        // A null banner sends nothing. The request is fire-and-forget: all callbacks are empty, so
        // failures are ignored and nothing updates the UI.
        if (banner != null) {
            GIntegratedTrack params = new GIntegratedTrack();
            params.track_id = banner.getTrack_id();
            params.ref_id = banner.getRef_id();
            params.ref_user = "android";
            params.type = eventType;

            // Prepare async tasks
            networkService.postIntegratedTrack(params)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new BaseRetrofitCallback<BaseResponse>(this, app, null) {
                    @Override
                    protected void onRequestFinished() {

                    }

                    @Override
                    protected void onRequestSuccess(BaseResponse response) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        try {
            // Exceptions, including a null client, are only printed, so connection problems never
            // reach the user.
            if (!googleApiClient.isConnected())
                buildGoogleApiClient();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    synchronized void buildGoogleApiClient() {
        try {
            // Init google play services client
            googleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(PlayServicesApi.API)
                    .build();
            googleApiClient.connect();
        } catch (Exception e) {
            Log.e("BuildGoogleAPI: ", e.getMessage() + "");
        }
    }

    private ArrayList<TripItenList> tripItems;

    /*region For Floating Action Button (FAB)*/
        @BindView(R.id.fab) SpeedDialView fab;
    private AnalyticsLogger analytics;
    /*endregion*/

    @BindView(R.id.tripItenList_emptyView)
    TextView lblEmpytList;

    private ListRecyclerAdapterTripItem adapter;
    private long tripDbId;

    @Override
    protected void hideMsigBanner() {
        if (fixedBottomBanner != null) {
            // The close is tracked, and the banner remembered for this trip only, before the base
            // class hides the view.
            trackBannerEvent(fixedBottomBanner, "closed");

            // Remember the closed banner for this trip
            String trackID = tripId + " " + fixedBottomBanner.getTrack_id();
            String previousRecord = AppPrefs.getClosedBannerRecordBottom();

            if (previousRecord.isEmpty()) {
                AppPrefs.setClosedBannerRecordBottom(trackID);
            } else {
                // Records are joined with "|". The first one has no leading separator, so two
                // closes on trip "abc" give "abc 7|abc 9".
                AppPrefs.setClosedBannerRecordBottom(previousRecord + "|" + trackID); // Add the new record to existing records
            }
        }

        super.hideMsigBanner();
    }

    @Override
    protected void initViews() {
        /*region make home invisible*/
            btnHome.getLayoutParams().height = 1;
            btnHome.getLayoutParams().width = 1;
            btnHome.setVisibility(View.INVISIBLE);
            btnMenu.setVisibility(View.GONE);
        /*endregion*/

        /*region get data from intent*/
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){

            Log.i("testURL", "From bundle");

            // 0 means no local trip. In that case the database lookup below is skipped and only
            // the bundle title is stored.
            tripDbId = bundle.getLong("tripId", 0);
            tripTitle = bundle.getString("tripTitle", "");
            backgroundPath = bundle.getString("tripImg", "");
            isFromTripSetup = bundle.getBoolean("showDialog", false);
            targetTitle = bundle.getString("targetTitle", "");
            targetStartTime = bundle.getInt("targetStartTime", 11111);
            totalItems = bundle.getInt("totalItems", 0);
            isLocalBackground = bundle.getBoolean("isLocalBackgroundImage", false);
            isFromTripList = bundle.getBoolean("isFromTripList", false);
            isFromTripListPast = bundle.getBoolean("isFromTripListPast", false);
            isFromNotification = bundle.getBoolean("isFromNotification", false);
            isFromRouteDeeplink = bundle.getBoolean("isFromRouteDeeplink", false);
            travelDocId = bundle.getString("travelDocId", "");

            // This is a provisional title from the bundle. It is set again after this block from
            // the stored trip name, which may by then be the database title.
            tbToolbarLblTitle.setText(FileUtils.getCountryNameByLocale(this, daoSession, tripTitle));

            // This is stored even when it is 0.
            AppPrefs.setTripId(tripDbId);

            if (tripDbId>0) {
                TripsData data = daoSession
                        .getTripsDataDao()
                        .queryBuilder()
                        .where(TripsDataDao.Properties.Id.eq(tripDbId))
                        .limit(1)
                        .unique();

                if (data != null) {
                    AppPrefs.setTripName(data.getTrip_title());
                    AppPrefs.setServerId(data.getId_server());

                    // Both trip dates must be non-null here. They are stored as epoch
                    // milliseconds.
                    AppPrefs.setServerIdDateStart(data.getTrip_start_date_new().getTime());
                    AppPrefs.setServerIdDateEnd(data.getTrip_end_date_new().getTime());

                    tripId = data.getId_server();
                    tripLocation = data.getMobile_id();

                    // The background is resolved in this order: the bundle image, then the demo
                    // image URL for demo trips, then the local image. isLocalBackground is
                    // recomputed from the final path and overrides the bundle flag.
                    if (data.getIs_demo() && backgroundPath.equals("")) {
                        backgroundPath = data.getImg_url();
                    }

                    if(backgroundPath.equals("")){
                        backgroundPath = data.getLocal_img();
                    }

                    isLocalBackground = FileUtils.isLocalPath(backgroundPath);
                }else{
                    // With no matching trip the activity goes back, but this method keeps running.
                    // tripId stays unset, and the bundle title is stored only when it is
                    // non-empty.
                    this.onBackPressed();
                    if(tripTitle != null && !tripTitle.equals("")){
                        AppPrefs.setTripName(tripTitle);
                    }
                }

            }else{
                AppPrefs.setTripName(tripTitle);
            }
        }
        /*endregion*/

        initDialogs();
        // The move dialog opens only when the trip-setup flag was passed, and it gets the target
        // data read from the same bundle.
        if (isFromTripSetup) {
            Intent intent = new Intent(this, DialogMoveTrips.class);
            intent.putExtra("targetTitle", targetTitle);
            intent.putExtra("targetStartTime", targetStartTime);
            intent.putExtra("totalItems", totalItems);
            startActivity(intent);
        }

        /*region Handling Header Title*/
        tbToolbarLblTitle.setText(FileUtils.getCountryNameByLocale(this, daoSession, AppPrefs.getTripName()));
        /*endregion*/

        fetchTripIfIncomplete();

        fab.getMainFab().setSize(FloatingActionButton.SIZE_MINI);
        fab.d(new SpeedDialActionItem.b_2(R.id.fab_menu, R.drawable.ic_floating_menu)
                .n(getResources().getColor(R.color.tb_lightRed))
                .q("")
                .t(getResources().getColor(R.color.white))
                .o(FloatingActionButton.SIZE_MINI)
                .m());
        fab.d(new SpeedDialActionItem.b_2(R.id.fab_delete, R.drawable.ico_actionlist3)
                    .n(getResources().getColor(R.color.tb_lightRed))
                    .p(R.string.delete)
                    .t(getResources().getColor(R.color.white))
                    .o(FloatingActionButton.SIZE_MINI)
                    .m());
        fab.d(new SpeedDialActionItem.b_2(R.id.fab_sync, R.drawable.icon_landing_synch)
                    .n(getResources().getColor(R.color.tb_lightRed))
                    .p(R.string.trip_tab_sync)
                    .t(getResources().getColor(R.color.white))
                    .o(FloatingActionButton.SIZE_MINI)
                    .m());
        fab.d(new SpeedDialActionItem.b_2(R.id.fab_share, R.drawable.ico_actionlist4)
                    .n(getResources().getColor(R.color.tb_lightRed))
                    .p(R.string.share)
                    .t(getResources().getColor(R.color.white))
                    .o(FloatingActionButton.SIZE_MINI)
                    .m());
        fab.d(new SpeedDialActionItem.b_2(R.id.fab_edit, R.drawable.ico_actionlist6)
                    .n(getResources().getColor(R.color.tb_lightRed))
                    .p(R.string.edit)
                    .t(getResources().getColor(R.color.white))
                    .o(FloatingActionButton.SIZE_MINI)
                    .m());
        fab.d(new SpeedDialActionItem.b_2(R.id.fab_route, R.drawable.ic_floating_route)
                    .n(getResources().getColor(R.color.tb_lightRed))
                    .q(getString(R.string.route_planner))
                    .t(getResources().getColor(R.color.white))
                    .o(FloatingActionButton.SIZE_MINI)
                    .m());

        fab.setOnChangeListener(new SpeedDialView.h_2() {
            @Override
            public void b(boolean isOpen) {
                analytics = AnalyticsLogger.create(PageTripItemList.this);
                analytics.logClickMoreFloatingMenuTrips();
            }

            @Override
            public boolean a() {
                return false;
            }
        });
        fab.setOnActionSelectedListener(new SpeedDialView.g_2() {
            @Override
            public boolean a(SpeedDialActionItem item) {
                // Ids that match none of these cases still fall through to closing the speed dial
                // below.
                switch (item.B()) {
                    case R.id.fab_menu:
                        fab.z();
                        break;
                    case R.id.fab_route:
                        openRoutePlanner();
                        break;
                    case R.id.fab_delete:
                        deleteTrip();
                        break;
                    case R.id.fab_sync:
                        initMsigClient();
                        break;
                    case R.id.fab_edit:
                        editTrip();
                        break;
                    case R.id.fab_share:
                        shareTrip();
                        break;
                }

                fab.i(); // Will close the Speed Dial
                return true;
            }
        });

        // 22 is scaled by the user's font-size preference and applied in dip units.
        float btnShareFontSize = DisplayUtils.scaleTextSize(22f, AppPrefs.getFontSize());
        btnShare.setTextSize(TypedValue.COMPLEX_UNIT_DIP, btnShareFontSize);

    }

    String shareTripId;

    public void deleteTrip(){
        Log.e("tripId",shareTripId);
        analytics = AnalyticsLogger.create(this);

        analytics.logClickDeleteFloatingMenuTrips();
        new DialogDeleteTripExpense("trip", tripTitle, new DialogDeleteTripExpense.DeleteConfirmListener() {
            @Override
            public void onPrimaryAction() {
                // Connectivity is checked when the user confirms. The primary action passes true
                // and the secondary passes false, both remotely and locally.
                if (AppUtil.isNetworkAvailable(PageTripItemList.this)) {
                    deleteTripRemote(true);
                } else {
                    deleteTripLocal(true);
                }
            }

            @Override
            public void onSecondaryAction() {
                if (AppUtil.isNetworkAvailable(PageTripItemList.this)) {
                    deleteTripRemote(false);
                } else {
                    deleteTripLocal(false);
                }
            }

            @Override
            public void onCancel() {

            }
        }).showDialog(getSupportFragmentManager(), "delete_trip");
    }

    @Override
    protected void hideEmptyView(){
        lblEmpytList.setVisibility(View.GONE);
    }

    public void editTrip(){
        analytics = AnalyticsLogger.create(this);
        analytics.logClickEditFloatingMenuTrips();

        startActivity(new Intent(getApplicationContext(), PageTripItenListEdit.class)
              .putExtra("tripId", tripDbId)
              .putExtra("isFromTripListPast", isFromTripListPast)
        );
    }

    public void shareTrip(){
        analytics = AnalyticsLogger.create(this);
        analytics.logClickShareFloatingMenuTrips();

        // A trip with a missing address gets the blurred missing-data dialog instead of the normal
        // share dialog. With no adapter yet, the normal share dialog is used.
        if (adapter != null && adapter.getMissingAddress()) {
            FragmentManager fm = getSupportFragmentManager();
            DialogShareMissingDataBlur dialogShareMissingDataBlur = DialogShareMissingDataBlur.newInstance(tripTitle, shareTripId);
            dialogShareMissingDataBlur.showDialog(fm, "dialog_share_missing_data");
        } else {
            FragmentManager fm = getSupportFragmentManager();
            DialogShareNew dialogShareNew = new DialogShareNew("type_trip", tripTitle, "", shareTripId, new DialogShareNew.DismissCallback() {
                @Override
                public void onDismissed() {
                }
            });
            dialogShareNew.showDialog(fm, "dialog_share");
        }
    }

    @Override
    protected void showMsigBanner() {
        try {
            List<MsigBanner> banners = daoSession.getMsigBannerDao().queryBuilder()
                .where(MsigBannerDao.Properties.Position.eq("fixed_bottom_itinerary"))
                .list();

            String closedBanners = AppPrefs.getClosedBannerRecordBottom();

            // fixedBottomBanner is not cleared first, so a banner picked by an earlier call stays
            // set when none qualifies now. This uses the bottom record, which is kept apart from
            // the itinerary record.
            for (MsigBanner item : banners) {
                if (!closedBanners.contains(tripId + " " + item.getTrack_id())) {
                    fixedBottomBanner = item;
                    break;
                }
            }

            // tripItems must be non-empty, or get(0) throws and is caught below. The banner shows
            // only for future trips when ProfileSync is available.
            if (ProfileSync.isAvailable() && fixedBottomBanner != null && tripItems.get(0).getTripStatus().equals(TripStatus.FUTURE)) {
                // The click handler captures this copy, so a click opens and tracks the banner
                // that was shown even if the field is later reassigned.
                final MsigBanner bottomBanner = fixedBottomBanner;

                // Append body 2 if not empty
                if (!fixedBottomBanner.getBody2().isEmpty()) {
                    // Body 2 goes on its own line. This needs a non-null body 2, and the icon line
                    // below needs a non-null logo.
                    setMsigText(fixedBottomBanner.getHeader(), fixedBottomBanner.getBody() + '\n' + fixedBottomBanner.getBody2());
                } else {
                    setMsigText(fixedBottomBanner.getHeader(), fixedBottomBanner.getBody());
                }

                loadMsigIcon(fixedBottomBanner.getLogo().isEmpty() ? fixedBottomBanner.getCategory() : fixedBottomBanner.getLogo());

                // Onclick
                setMsigClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        trackBannerEvent(bottomBanner, "clicked");

                        Intent goToWebView = new Intent(PageTripItemList.this, PageInAppWebviewV2.class);

                        goToWebView.putExtra("urlWebview", bottomBanner.getUrl());
                        goToWebView.putExtra("titleWebview", "");
                        startActivity(goToWebView);
                    }
                });

                super.showMsigBanner();
                trackBannerEvent(fixedBottomBanner, "showed");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
