package com.selvilio.app.activity.trips;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.adapter.ListRecyclerAdapterTripItem;
import com.selvilio.app.entity.Airport;
import com.selvilio.app.entity.AirportDao;
import com.selvilio.app.entity.Country;
import com.selvilio.app.entity.CountryDao;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.MsigBanner;
import com.selvilio.app.entity.TripItemCarRental;
import com.selvilio.app.entity.TripItemCarRentalDao;
import com.selvilio.app.entity.TripItemCoach;
import com.selvilio.app.entity.TripItemCoachDao;
import com.selvilio.app.entity.TripItemCruise;
import com.selvilio.app.entity.TripItemCruiseDao;
import com.selvilio.app.entity.TripItemEvent;
import com.selvilio.app.entity.TripItemEventDao;
import com.selvilio.app.entity.TripItemFlights;
import com.selvilio.app.entity.TripItemFlightsDao;
import com.selvilio.app.entity.TripItemHomestay;
import com.selvilio.app.entity.TripItemHomestayDao;
import com.selvilio.app.entity.TripItemHotel;
import com.selvilio.app.entity.TripItemHotelDao;
import com.selvilio.app.entity.TripItemLandTrans;
import com.selvilio.app.entity.TripItemLandTransDao;
import com.selvilio.app.entity.TripItemMeeting;
import com.selvilio.app.entity.TripItemMeetingDao;
import com.selvilio.app.entity.TripItemParking;
import com.selvilio.app.entity.TripItemParkingDao;
import com.selvilio.app.entity.TripItemPoi;
import com.selvilio.app.entity.TripItemPoiDao;
import com.selvilio.app.entity.TripItemRestaurant;
import com.selvilio.app.entity.TripItemRestaurantDao;
import com.selvilio.app.entity.TripItemSport;
import com.selvilio.app.entity.TripItemSportDao;
import com.selvilio.app.entity.TripItemTrain;
import com.selvilio.app.entity.TripItemTrainDao;
import com.selvilio.app.fab.SpeedDialView;
import com.selvilio.app.model.TripItenList;
import com.selvilio.app.services.DbService;

import app.sync.AppPrefs;
import app.sync.DateUtils2;
import app.sync.AnalyticsLogger;
import app.sync.FileUtils;
import app.permission.PermissionHelper;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import me.grantland.widget.AutofitTextView;

import state.BundleSaver;

/**
 * Screen that lists the current trip's items and hosts a dismissible banner. It also receives
 * connection callbacks for its GoogleApiClient.
 */
public class PageTripItemList extends BaseHomeActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    private ArrayList<TripItenList> tripItems;
    private ListRecyclerAdapterTripItem adapter;
    private String tripId;
    private GoogleApiClient googleApiClient;
    private boolean isLoaded = false;
    @BindView(R.id.fab) SpeedDialView fab;
    private DaoSession daoSession = DbService.getSessionInstance();
    @BindView(R.id.msig_banner_trip_item_list) FrameLayout msigBanner;
    @BindView(R.id.tbToolbar_lblTitle) AutofitTextView tbToolbarLblTitle;
    MsigBanner currentBanner = null;
    /**
     * Opens or closes the speed-dial menu.
     */
    @OnClick(2131428012) public void clickMiniFab() {
        fab.toggle();
    }
    /**
     * currentBanner must be set before this runs, because its track id is read here.
     */
    @OnClick(2131427695) public void closeBanner() {
        // The close event is tracked before the banner is hidden.
        trackBannerEvent(currentBanner, "closed");
        msigBanner.setVisibility(View.GONE);
        // With the banner gone, the adapter is told to drop its top line.
        adapter.setRemoveTopLine(true);
        // Each record is "<tripId> <trackId>" with a space between the two. Records are joined
        // with "|", so a second close turns "T1 B1" into "T1 B1|T2 B2". tripId and the track id
        // therefore must not contain "|" or the records become ambiguous.
        String forSurvey = tripId+" "+currentBanner.getTrack_id();
        String currentRecords = AppPrefs.getClosedBannerRecord();
        // The first record is stored without a leading "|".
        if(currentRecords.isEmpty()){
            AppPrefs.setClosedBannerRecord(forSurvey);
        } else{
            AppPrefs.setClosedBannerRecord(currentRecords+"|"+forSurvey);
        }
    }

    @OnClick(2131431224) public void homeLogoPress() {
        analytics.logClickHomeButton();
        startActivity(new Intent(getApplicationContext(), PageHomeTripPie.class));
    }
    private String bannerUrl = "";
    /**
     * Rebuilds bannerUrl from scratch on every call, so repeated calls never stack parameters.
     * tripItems must hold at least one item, because get(0) and get(size()-1) throw
     * IndexOutOfBoundsException on an empty list. The first item gives the start date and the last
     * item gives the end date, so the list order decides the date range.
     */
    public void buildBannerUrl(String url){
        bannerUrl = url;
        // A base with no query string gets "/?" (or just "?" if it already ends in "/"). A base
        // that already has a query gets "&", so that depart is added as a further parameter.
        if(!bannerUrl.contains("?")){
            if(!bannerUrl.endsWith("/")){
                bannerUrl += "/";
            }
            bannerUrl += "?";
        } else {
            bannerUrl += "&";
        }
        bannerUrl += "depart=";
        try {
            // The formatted date holds slashes, which URL encoding turns into "%2F". UTF-8 is
            // always supported, so this catch never runs in practice. If it did, depart would be
            // left with an empty value.
            bannerUrl += URLEncoder.encode(DateUtils2.formatDateSlash(tripItems.get(0).getStartDate()), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        bannerUrl += "&arrive=";
        try {
            bannerUrl += URLEncoder.encode(DateUtils2.formatDateSlash(tripItems.get(tripItems.size()-1).getEndDate()), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        bannerUrl += "&country_code=";
        String curr = "";

        // Keeps looking only while no country code or only "SG" has been found
        for(TripItenList curItem : tripItems){
            if(curr.isEmpty() || curr.equals("SG")){
                switch(curItem.getItenType()){
                    case HOMESTAY:
                    case HOMESTAY_CI:
                    case HOMESTAY_CO:{
                        // Each case finds the detail row by server id and looks up its country
                        // name in the Country table to get the code. A missing row, a null country
                        // field or an unknown country name all leave curr unchanged.
                        TripItemHomestay tripHs = daoSession.getTripItemHomestayDao().queryBuilder()
                                .where(TripItemHomestayDao.Properties.Id_server.eq(curItem.getItenServerId())).limit(1).unique();
                        if(tripHs != null && tripHs.getHomestay_address_country() != null){
                            Country ctry = daoSession.getCountryDao().queryBuilder()
                                    .where(CountryDao.Properties.Name.eq(tripHs.getHomestay_address_country())).limit(1).unique();
                            if(ctry != null){
                                curr = ctry.getCode();
                            }
                        }
                        break;
                    }
                    case HOTEL_CI:
                    case HOTEL_CO:{
                        TripItemHotel tripHotel = daoSession.getTripItemHotelDao().queryBuilder()
                                .where(TripItemHotelDao.Properties.Id_server.eq(curItem.getItenServerId())).limit(1).unique();
                        if(tripHotel != null && tripHotel.getHotel_country() != null){
                            Country ctry = daoSession.getCountryDao().queryBuilder()
                                    .where(CountryDao.Properties.Name.eq(tripHotel.getHotel_country())).limit(1).unique();
                            if(ctry != null){
                                curr = ctry.getCode();
                            }
                        }
                        break;
                    }
                    case FLIGHT:{
                        TripItemFlights tripFlight = daoSession.getTripItemFlightsDao().queryBuilder()
                                .where(TripItemFlightsDao.Properties.Id_server.eq(curItem.getItenServerId())).limit(1).unique();
                        if(tripFlight != null && tripFlight.getFlight_arrival_airport_name() != null){
                            // Flights resolve country in two steps. The arrival airport field is
                            // matched against the IATA column, and the airport's country name is
                            // then matched against Country.
                            Airport airportData = daoSession.getAirportDao().queryBuilder()
                                    .where(AirportDao.Properties.Iata.eq(tripFlight.getFlight_arrival_airport_name())).limit(1).unique();
                            if(airportData != null && airportData.getCountry() != null){
                                Country ctry = daoSession.getCountryDao().queryBuilder()
                                        .where(CountryDao.Properties.Name.eq(airportData.getCountry())).limit(1).unique();
                                if(ctry != null){
                                    curr = ctry.getCode();
                                }
                            }
                        }
                        break;
                    }
                    case RESTAURANT:{
                        TripItemRestaurant tripRest = daoSession.getTripItemRestaurantDao().queryBuilder()
                                .where(TripItemRestaurantDao.Properties.Id_server.eq(curItem.getItenServerId())).limit(1).unique();
                        if(tripRest != null && tripRest.getRest_address_country() != null){
                            Country ctry = daoSession.getCountryDao().queryBuilder()
                                    .where(CountryDao.Properties.Name.eq(tripRest.getRest_address_country())).limit(1).unique();
                            if(ctry != null){
                                curr = ctry.getCode();
                            }
                        }
                        break;
                    }
                    case CAR_RENTAL:
                    case CAR_RENTAL_DROPOFF:
                    case CAR_RENTAL_PICKUP:{
                        // All three car rental item types use the drop-off country, including the
                        // pickup entry.
                        TripItemCarRental carRental = daoSession.getTripItemCarRentalDao().queryBuilder()
                                .where(TripItemCarRentalDao.Properties.Id_server.eq(curItem.getItenServerId())).limit(1).unique();
                        if(carRental != null && carRental.getCarrental_dropoff_country() != null){
                            Country ctry = daoSession.getCountryDao().queryBuilder()
                                    .where(CountryDao.Properties.Name.eq(carRental.getCarrental_dropoff_country())).limit(1).unique();
                            if(ctry != null){
                                curr = ctry.getCode();
                            }
                        }
                        break;
                    }
                    case PARKING:{
                        TripItemParking tipar = daoSession.getTripItemParkingDao().queryBuilder()
                                .where(TripItemParkingDao.Properties.Id_server.eq(curItem.getItenServerId())).limit(1).unique();
                        if(tipar != null && tipar.getParking_address_country() != null){
                            Country ctry = daoSession.getCountryDao().queryBuilder()
                                    .where(CountryDao.Properties.Name.eq(tipar.getParking_address_country())).limit(1).unique();
                            if(ctry != null){
                                curr = ctry.getCode();
                            }
                        }
                        break;
                    }
                    case COACH:{
                        TripItemCoach tipco = daoSession.getTripItemCoachDao().queryBuilder()
                                .where(TripItemCoachDao.Properties.Id_server.eq(curItem.getItenServerId())).limit(1).unique();
                        if(tipco != null && tipco.getCoach_arrival_country() != null){
                            Country ctry = daoSession.getCountryDao().queryBuilder()
                                    .where(CountryDao.Properties.Name.eq(tipco.getCoach_arrival_country())).limit(1).unique();
                            if(ctry != null){
                                curr = ctry.getCode();
                            }
                        }
                        break;
                    }
                    case TRAIN:
                    case PUBLIC_TRANSPORT:{
                        TripItemTrain tiptt = daoSession.getTripItemTrainDao().queryBuilder()
                                .where(TripItemTrainDao.Properties.Id_server.eq(curItem.getItenServerId())).limit(1).unique();
                        if(tiptt != null && tiptt.getTrain_arrival_country() != null){
                            Country ctry = daoSession.getCountryDao().queryBuilder()
                                    .where(CountryDao.Properties.Name.eq(tiptt.getTrain_arrival_country())).limit(1).unique();
                            if(ctry != null){
                                curr = ctry.getCode();
                            }
                        }
                        break;
                    }
                    case CRUISE:{
                        TripItemCruise tipcrs = daoSession.getTripItemCruiseDao().queryBuilder()
                                .where(TripItemCruiseDao.Properties.Id_server.eq(curItem.getItenServerId())).limit(1).unique();
                        if(tipcrs != null && tipcrs.getCruise_arrival_country() != null){
                            Country ctry = daoSession.getCountryDao().queryBuilder()
                                    .where(CountryDao.Properties.Name.eq(tipcrs.getCruise_arrival_country())).limit(1).unique();
                            if(ctry != null){
                                curr = ctry.getCode();
                            }
                        }
                        break;
                    }
                    case EVENT:{
                        TripItemEvent tievt = daoSession.getTripItemEventDao().queryBuilder()
                                .where(TripItemEventDao.Properties.Id_server.eq(curItem.getItenServerId())).limit(1).unique();
                        if(tievt != null && tievt.getEvent_address_country() != null){
                            Country ctry = daoSession.getCountryDao().queryBuilder()
                                    .where(CountryDao.Properties.Name.eq(tievt.getEvent_address_country())).limit(1).unique();
                            if(ctry != null){
                                curr = ctry.getCode();
                            }
                        }
                        break;
                    }
                    case SPORT_EVENT:{
                        TripItemSport tispr = daoSession.getTripItemSportDao().queryBuilder()
                                .where(TripItemSportDao.Properties.Id_server.eq(curItem.getItenServerId())).limit(1).unique();
                        if(tispr != null && tispr.getSport_address_country() != null){
                            Country ctry = daoSession.getCountryDao().queryBuilder()
                                    .where(CountryDao.Properties.Name.eq(tispr.getSport_address_country())).limit(1).unique();
                            if(ctry != null){
                                curr = ctry.getCode();
                            }
                        }
                        break;
                    }
                    case LAND_TRANS:{
                        TripItemLandTrans tiplt = daoSession.getTripItemLandTransDao().queryBuilder()
                                .where(TripItemLandTransDao.Properties.Id_server.eq(curItem.getItenServerId())).limit(1).unique();
                        if(tiplt != null && tiplt.getLandtrans_dropoff_country() != null){
                            Country ctry = daoSession.getCountryDao().queryBuilder()
                                    .where(CountryDao.Properties.Name.eq(tiplt.getLandtrans_dropoff_country())).limit(1).unique();
                            if(ctry != null){
                                curr = ctry.getCode();
                            }
                        }
                        break;
                    }
                    case APPOINTMENT:{
                        TripItemMeeting tipmt = daoSession.getTripItemMeetingDao().queryBuilder()
                                .where(TripItemMeetingDao.Properties.Id_server.eq(curItem.getItenServerId())).limit(1).unique();
                        if(tipmt != null && tipmt.getMeeting_location_country() != null){
                            Country ctry = daoSession.getCountryDao().queryBuilder()
                                    .where(CountryDao.Properties.Name.eq(tipmt.getMeeting_location_country())).limit(1).unique();
                            if(ctry != null){
                                curr = ctry.getCode();
                            }
                        }
                        break;
                    }
                    case POI:{
                        TripItemPoi tiplt = daoSession.getTripItemPoiDao().queryBuilder()
                                .where(TripItemPoiDao.Properties.Id_server.eq(curItem.getItenServerId())).limit(1).unique();
                        if(tiplt != null && tiplt.getTipoi_address_country() != null){
                            Country ctry = daoSession.getCountryDao().queryBuilder()
                                    .where(CountryDao.Properties.Name.eq(tiplt.getTipoi_address_country())).limit(1).unique();
                            if(ctry != null){
                                curr = ctry.getCode();
                            }
                        }
                        break;
                    }
                }
            }
        }
        // When no item resolved to a country, the country_code parameter stays in the URL with an
        // empty value.
        if(!curr.isEmpty()){
            bannerUrl += curr;
        }

        bannerUrl += "&tb_email_address=";
        try {
            // The email is URL-encoded so that characters such as "+" and "@" don't break the
            // query string.
            bannerUrl += URLEncoder.encode(AppPrefs.getEmail(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.e("URL BANNER MSIG", bannerUrl);
    }
    private AnalyticsLogger analytics;
    /**
     * Creates the analytics logger used by homeLogoPress. That handler depends on this having run
     * first, or analytics is still null.
     */
    public void initMsigClient() {
        analytics = AnalyticsLogger.create(this);
        analytics.logClickSyncFloatingMenuTrips();

        int hasCalPermission = PermissionHelper.checkCalendarPermission(this);
        // The sync dialog opens only when the permission helper returns 0. For any other value
        // nothing is shown here.
        if (hasCalPermission == 0) {
            showSyncDialog();
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request code 13 triggers a reload of the current trip. Other results are left
            // to the superclass.
            case 13:
                loadCurrentTrip();
                break;
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    @Override
    protected void onStart() {
        super.onStart();
        Log.e("onStart: ", "onStart-PageTripItemList");
        // isSyncEnabled is true only between onStart and onStop, so it reflects whether the screen
        // is visible.
        isSyncEnabled = true;
        // A new GoogleApiClient is built on every start.
        buildGoogleApiClient();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The title is set before the trip data loads, so it shows even if loading is slow.
        tbToolbarLblTitle.setText(FileUtils.getCountryNameByLocale(this, daoSession, AppPrefs.getTripName()));

        // The current trip is loaded before the refresh so that refreshTripData works on that
        // trip.
        loadCurrentTrip();
        refreshTripData();
        // Hidden item ids are cleared on every resume, so items hidden earlier reappear when the
        // user returns to this screen.
        hiddenItemServerIds.clear();
        Log.i("onResume: ","PageTripitemList");
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        BundleSaver.saveState(this, outState);
        outState.clear();
    }
    @Override
    protected void onPause() {
        Log.e("onPause: ", "onPause-PageTripItemList");
        super.onPause();
    }
    @Override
    protected void onDestroy() {
        Log.e("onDestroy: ", "onDestroy-PageTripItemList");
        super.onDestroy();
        // Any exception raised while closing the client is caught and logged, so teardown carries
        // on past this point.
        try {
            // The client is only acted on when it was built.
            if (googleApiClient != null && googleApiClient.l() ) {
                googleApiClient.e();
            }
        } catch (Exception eee) {
            Log.e("onDestroy: ", eee.getMessage());
        }
    }
    @OnClick(2131431226) public void refressPress() {
        triggerSyncForeground(this);
    }
    @OnClick(2131431225) public void toolBarMenuPress() {
        drawer.toggle(true);
    }
    /**
     * Stays false until onStart runs and is set back to false in onStop.
     */
    boolean isSyncEnabled = false;
    @Override
    public void onStop() {
        Log.e("onStop: ", "onStop-PageTripItemList");
        isSyncEnabled = false;
        super.onStop();
    }
    private ArrayList<String> hiddenItemServerIds = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.act_trip_list_v2;
    }
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Every failed connection builds a fresh client, so a new attempt follows each failure.
        buildGoogleApiClient();
    }

    @Override
    public void onConnectionSuspended(int i) {
    }
}
