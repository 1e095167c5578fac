package app.sync;

import android.content.Context;

import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.entity.AdCategory;
import com.selvilio.app.entity.Country;
import com.selvilio.app.entity.Deals;
import com.selvilio.app.entity.Profile;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripItemsDao;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.networks.response.trip.TripArrayResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import dialogs.LoadingDialog;

/**
 * Inner callbacks use the enclosing instance's daoSession and sync methods, so they can only be
 * created from a SyncManager.
 */
public class SyncManager {
    /**
     * After the trips response is parsed, this collects destination country codes from the stored
     * trips, then syncs travel documents and, on success, the rest.
     */
    class TripsLoadCallback extends BaseRetrofitCallback<TripArrayResponse> {
        private final String profileId;

        private final Profile profile;
        private final List notes;

        TripsLoadCallback(Context context, TravellerBuddy buddy, LoadingDialog progressDialog,
                          String profileId, Profile profile, List notes) {
            super(context, buddy, progressDialog);
            this.profileId = profileId;
            this.profile = profile;
            this.notes = notes;
        }

        @Override
        protected void onRequestFinished() {
            // This reads every trip in the local database, so trips stored before this response
            // also count.
            List<TripsData> userTrips = daoSession.getTripsDataDao().loadAll();
            // With no stored trips, neither risks nor restrictions are fetched, but the
            // travel-document sync below still runs.
            if (userTrips.size() > 0) {
                List<String> currentTripCountry = new ArrayList<>();
                List<String> futureTripCountry = new ArrayList<>();
                for (TripsData data : userTrips) {
                    // Items are sorted by UTC start ascending, so the first item that qualifies is
                    // the earliest one.
                    List<TripItems> trips = daoSession.getTripItemsDao().queryBuilder()
                            .where(TripItemsDao.Properties.Trip_id_server.eq(data.getId_server()))
                            .orderCustom(TripItemsDao.Properties.Utc_start_date_new, "ASC").list();
                    // only the first upcoming item of each trip counts as its current country
                    boolean isCurrentlyAdded = false;
                    for (int x = 0; x < trips.size(); x++) {
                        TripItems tripItem = trips.get(x);

                        String tripStatus = TripStatus.getTripStatusUtc(tripItem.getUtc_start_date_new().getTime(), tripItem.getUtc_end_date_new().getTime());
                        // Past items are skipped, and so are items with no resolvable country;
                        // neither uses up the trip's current-country slot.
                        if (!tripStatus.equals(TripStatus.PAST)) {
                            Country country = CountryUtils.getItemCountry(tripItem);
                            if (country == null)
                                continue;
                            else {
                                // An item counts as current if it has not started yet, or if it is
                                // the trip's last item and has not ended. For items A (running
                                // now, not last) and B (starts tomorrow), B is taken and A is not.
                                if(((DateTimeUtils.getCurrentUnixTime() < tripItem.getUtc_start_date_new().getTime()) || (x == trips.size() - 1 && DateTimeUtils.getCurrentUnixTime() < tripItem.getUtc_end_date_new().getTime()))
                                        && !isCurrentlyAdded){
                                    // If the code is already listed from another trip,
                                    // isCurrentlyAdded stays false, so a later item of this trip
                                    // can still add a different country.
                                    if(!currentTripCountry.contains(country.getCode())){
                                        currentTripCountry.add(country.getCode());
                                        isCurrentlyAdded = true;
                                    }
                                }

                                // Every item that has not started adds its country, deduplicated
                                // across all trips, not just the first per trip.
                                if((DateTimeUtils.getCurrentUnixTime() < tripItem.getUtc_start_date_new().getTime())){
                                    if(!futureTripCountry.contains(country.getCode())){
                                        futureTripCountry.add(country.getCode());
                                    }
                                }

                            }
                        }
                    }
                }

                // Upcoming countries go to risks, and current countries go to restrictions.
                fetchTravelRisks(futureTripCountry);
                fetchRestrictionsFirstLogin(currentTripCountry);
            }
            syncTravelDocsSince(new TripsLoadedListener(this));
        }

        @Override
        protected void onTripsResponse(TripArrayResponse response) {
            System.currentTimeMillis();
            parseTripArray(response, profileId);
            System.currentTimeMillis();
        }

        class TripsLoadedListener implements SyncCallback {
            private final TripsLoadCallback tripsLoadCallback;

            TripsLoadedListener(TripsLoadCallback tripsLoadCallback) {
                this.tripsLoadCallback = tripsLoadCallback;
            }

            @Override
            public void onSuccess2() {
                finishSync();
                syncAll();
                syncNotesOrProfile(profileId, profile, notes);
            }

            @Override
            public void onFailure() {

            }
        }
    }

    /**
     * Downloads a deal's logo to logoPath and points the deal at that local file only after it has
     * been written.
     */
    class DealLogoCallback extends ErrorToastCallback<ResponseBody> {
        private final String logoPath;
        private final Deals deal;

        DealLogoCallback(Context context, TravellerBuddy buddy, LoadingDialog progressDialog, String logoPath, Deals deal) {
            super(context, buddy, progressDialog);
            this.logoPath = logoPath;
            this.deal = deal;
        }

        @Override
        protected void onData(ResponseBody body) {
            FileUtils.writeResponseBodyToFile(body, logoPath, new LogoSaveListener(this));
        }

        @Override
        protected void onStartRequest() {

        }

        class LogoSaveListener implements FileUtils.CompletionCallback {
            private final DealLogoCallback callback;

            LogoSaveListener(DealLogoCallback callback) {
                this.callback = callback;
            }

            @Override
            public void onComplete() {
                // If no file exists after the write, the deal keeps its previous logo value.
                if(new File(logoPath).exists()) {
                    //Perform update after download the images
                    try {
                        deal.setLogo(logoPath);
                        daoSession.getDealsDao().update(deal);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Same pattern as DealLogoCallback: once the icon file exists, the category's app_icon_url is
     * replaced with its local path.
     */
    class AdIconCallback extends ErrorToastCallback<ResponseBody> {
        private final String iconPath;
        private final AdCategory category;

        AdIconCallback(Context context, TravellerBuddy buddy, LoadingDialog progressDialog, String iconPath, AdCategory category) {
            super(context, buddy, progressDialog);
            this.iconPath = iconPath;
            this.category = category;
        }

        @Override
        protected void onData(ResponseBody body) {
            FileUtils.writeResponseBodyToFile(body, iconPath, new IconSaveListener(this));
        }

        @Override
        protected void onStartRequest() {

        }

        class IconSaveListener implements FileUtils.CompletionCallback {
            private final AdIconCallback callback;

            IconSaveListener(AdIconCallback callback) {
                this.callback = callback;
            }

            @Override
            public void onComplete() {
                if(new File(iconPath).exists()) {
                    //Perform update after download the images
                    try {
                        category.setApp_icon_url(iconPath);
                        daoSession.getAdCategoryDao().update(category);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
