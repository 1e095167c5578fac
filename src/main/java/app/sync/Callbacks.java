/*
 * Replays API calls that were queued while the device was offline, one at a time and oldest first,
 * and brings the local greenDAO tables in line with each reply. retryRequest picks the next row it
 * can send. Car rental, land transfer and train rows go to AsyncTasks that geocode a place on a
 * worker thread before sending, and every other row goes to QueuedCallTask, which finds the
 * NetworkServiceRxTimestamp method by name through reflection. Each request is sent on the IO
 * scheduler and answered on the main thread; on success the row is deleted, and onRequestFinished
 * calls retryRequest again, which chains the replay. Ids containing "offline" are looked up in the
 * OfflineIdReferral table, which maps them to the ids the server returned, so later rows go out
 * under server ids. Errors reach the caller through ResultCallback.onFailure and leave the row
 * queued.
 */
package app.sync;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;

import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.entity.DaoSession;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.selvilio.app.entity.OfflineApiCall;
import com.selvilio.app.entity.OfflineApiCallDao;
import com.selvilio.app.entity.OfflineIdReferral;
import com.selvilio.app.entity.OfflineIdReferralDao;
import com.selvilio.app.entity.Profile;
import com.selvilio.app.entity.ProfileDao;
import com.selvilio.app.entity.TripItemCarRental;
import com.selvilio.app.entity.TripItemCarRentalDao;
import com.selvilio.app.entity.TripItemLandTrans;
import com.selvilio.app.entity.TripItemLandTransDao;
import com.selvilio.app.entity.TripItemTrain;
import com.selvilio.app.entity.TripItemTrainDao;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripItemsDao;
import com.selvilio.app.model.server.tripitems.PostServerTripItemCarRental;
import com.selvilio.app.model.server.tripitems.PostServerTripItemLandTrans;
import com.selvilio.app.model.server.tripitems.PostServerTripItemTrain;
import com.selvilio.app.networks.NetworkServiceRxTimestamp;
import com.selvilio.app.networks.response.EmbassyResponse;
import com.selvilio.app.networks.gson.sync.TripItemLandTransferSyncResponse;
import com.selvilio.app.networks.response.trip.TripItemCarRentResponse;
import com.selvilio.app.networks.response.trip.TripItemLandTransResponse;
import com.selvilio.app.networks.response.trip.TripItemTrainResponse;

import dialogs.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.MultipartBody;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * Groups the tasks that replay queued offline trip item calls for car rentals, land transfers and
 * trains. Each task geocodes the pickup or departure place, sends the create or edit request, and
 * on success brings the local rows in line with the server's answer. QueuedCallTask replays the
 * queued calls of every other kind.
 */
public class Callbacks {

    /**
     * Replays one queued postTripItemCarRental row in three steps. doInBackground geocodes the
     * pickup address on a worker thread. onPostExecute, back on the main thread, fills in the
     * coordinates, resolves the trip id and sends the create request. CarRentalPostCallback then
     * moves the local rows from the offline id to the server's id. retryRequest calls execute()
     * with no values, so the String varargs are always empty, and the result is the geocoder's
     * list of at most one address.
     */
    static class CarRentalPostTask extends AsyncTask<String, Void, List<Address>> {
        /**
         * Keeps every value the callback needs later, since the callback reads them through its
         * task reference. The Geocoder is built with the device's default locale, which sets the
         * language the lookup works in.
         */
        CarRentalPostTask(Context context, PostServerTripItemCarRental carRental, OfflineApiCall apiCall, DaoSession daoSession, NetworkServiceRxTimestamp networkService, TravellerBuddy buddy, ResultCallback callback) {
            this.context = context;
            this.rental = carRental;
            this.call = apiCall;
            this.session = daoSession;
            this.timestamp = networkService;
            this.buddy = buddy;
            this.callback = callback;
            this.geocoder = new Geocoder(context, Locale.getDefault());
        }

        final Context context;
        /**
         * The request body parsed from the row's Api_body; onPostExecute writes the geocoded
         * pickup coordinates into it before it is sent.
         */
        final PostServerTripItemCarRental rental;
        /**
         * The queued row itself: its Api_params, Id_server and Timestamp shape the request, and
         * the callback deletes this same object from the queue on success.
         */
        final OfflineApiCall call;
        /**
         * Shared greenDAO session; the referral lookups, the local updates in the callback and the
         * next retryRequest pass all read and write through it.
         */
        final DaoSession session;
        /**
         * Service whose request methods return Observables; each one here takes the row's
         * timestamp in seconds as its last argument.
         */
        final NetworkServiceRxTimestamp timestamp;
        final TravellerBuddy buddy;
        /**
         * Told onFailure when this request errors, and passed on to retryRequest so later rows
         * report to the same listener.
         */
        final ResultCallback callback;

        /**
         * Used only from doInBackground, on the AsyncTask's worker thread.
         */
        Geocoder geocoder;

        /**
         * Runs off the main thread because a Geocoder lookup blocks on a service call. The query
         * joins location, city and country with ", " and asks for at most one match. String
         * concatenation writes a null part as the text "null", so the lookup still runs. An
         * IOException yields null, and the request then goes out with whatever coordinates the
         * queued body already held.
         */
        @Override
        protected List<Address> doInBackground(String... urls) {
            List<Address> addresses = null;
            try {
                addresses = geocoder.getFromLocationName(rental.getCarrental_pickup_loc()+", "+rental.getCarrental_pickup_city()+", "+rental.getCarrental_pickup_country(), 1);
            } catch (IOException e) {
                // The failure is only logged; the null result lets onPostExecute send the request
                // without new coordinates.
                e.printStackTrace();
            }
            return addresses;
        }

        @Override
        protected void onPreExecute() {
        }

        // Once Complete, do this.
        @Override
        protected void onPostExecute(List<Address> addresses) {
            // An empty list (no match) is handled like null: the coordinates stay as they were
            // queued. Only the first address is read, since at most one was asked for.
            if (addresses != null && addresses.size() > 0) {
                double lat = addresses.get(0).getLatitude();
                double lng = addresses.get(0).getLongitude();
                rental.setCarrental_pickup_loc_lat(lat);
                rental.setCarrental_pickup_loc_long(lng);
            }

            // Api_params holds the trip id and a second value, joined by "|". The backslashes are
            // needed because split takes a regular expression, and a bare "|" matches the empty
            // string, which would split between every character. The value must have at least two
            // parts, such as "trip|profile", for index 1 below.
            String[] session_token_userid = call.getApi_params().split("\\|");
            // The row's Id_server is the id the car rental was created under while offline; the
            // callback finds the local rows by it.
            String itemid = call.getId_server();

            // save offline referral
            OfflineIdReferral offline = new OfflineIdReferral();
            // Registers the offline id in the referral table with no live id yet. The callback
            // fills in the server's id on success, and later rows that name this offline id are
            // then sent under that server id.
            offline.setOffline_id(itemid); // Offline ID server
            session.getOfflineIdReferralDao().insertOrReplace(offline); // Save new offline ID

            // Get OfflineID Referral
            String trxid = session_token_userid[0];
            // Only ids containing "offline" are looked up. A referral whose live id is null or
            // empty leaves trxid unchanged. For example, a trip created offline whose own create
            // has already gone through has its server id stored, and that id is sent instead.
            if(trxid.contains("offline")) { // Set to live_id if offline_id in referral table
                OfflineIdReferral offlineIdReferral = session.getOfflineIdReferralDao().queryBuilder()
                        .where(OfflineIdReferralDao.Properties.Offline_id.eq(trxid))
                        .limit(1).unique();
                if ( !(offlineIdReferral==null) ) {  // Fill trip items ID with live_id in offline referral
                    if(!(offlineIdReferral.getLive_id()==null)) {
                        if (!(offlineIdReferral.getLive_id().isEmpty())) {
                            trxid = offlineIdReferral.getLive_id();
                        }
                    }
                }
            }

            // Sends the content type, the second params part, the resolved trip id, the body and
            // the row's timestamp in seconds. The division is integer division, so 12345 ms
            // becomes 12. The callback gets the unresolved itemid because the local rows are still
            // stored under the offline id.
            timestamp.postTripItemCarRental("application/json", session_token_userid[1], trxid, rental, call.getTimestamp()/1000)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CarRentalPostCallback(this, context.getApplicationContext(), buddy, null, itemid));
        }

        /**
         * Handles the server's reply to one queued car rental create. It is an inner class holding
         * its task, whose session, row and listener it uses.
         */
        class CarRentalPostCallback extends BaseRetrofitCallback<TripItemCarRentResponse> {
            /**
             * Passes null for the dialog, so the base class gets no loading dialog for a
             * background replay.
             */
            CarRentalPostCallback(CarRentalPostTask task, Context context, TravellerBuddy buddy, LoadingDialog dialog, String itemid) {
                super(context, buddy, dialog);
                this.task = task;
                this.itemid = itemid;
            }

            final CarRentalPostTask task;
            final String itemid;

            /**
             * Starts the next pass over the queue. retryRequest rereads the table, so a row
             * deleted in onRequestSuccess is not picked again; a row that is still present would
             * be sent again.
             */
            @Override
            protected void onRequestFinished() {
                retryRequest(task.context, task.session, task.buddy, task.timestamp, task.callback);
            }

            /**
             * Deletes the row, rewrites the local car rental and its trip item from the offline id
             * to response.data.id, and then records that id as the referral's live id. Every
             * lookup here uses the offline itemid, which stays valid because no earlier step
             * changes the column being searched in that table.
             */
            @Override
            protected void onRequestSuccess(TripItemCarRentResponse response) {
                // Delete off table api call offline post car rental
                task.session.getOfflineApiCallDao().delete(task.call);
                // Find local Car Rental
                TripItemCarRental trip = task.session.getTripItemCarRentalDao().queryBuilder()
                        .where(TripItemCarRentalDao.Properties.Id_server.eq(itemid))
                        .limit(1).unique();
                // With no local car rental under the offline id there is nothing to move, but the
                // reply is still applied to the trip item and the referral.
                if (trip != null) {
                    // Set response carrenatl id_server and update
                    trip.setId_server(response.data.id);
                    // The duration is taken from the server's reply rather than from the queued
                    // body.
                    trip.setDuration(response.data.duration);
                    // Marks the row as being in step with the server.
                    trip.setSync(true);
                    task.session.getTripItemCarRentalDao().update(trip);
                }

                // Find local tripitem rental
                TripItems tripItems = task.session.getTripItemsDao().queryBuilder()
                        .where(TripItemsDao.Properties.Id_server.eq(itemid))
                        .limit(1).unique();
                // The pickup and dropoff moments are rebuilt from the reply's date and time fields
                // through DateUtil, then shifted to UTC below.
                if (tripItems != null) {
                    String pickupDatetime = DateUtil.formatShortDateOrEmpty(response.data.carrental_pickup_date) + " " + DateUtil.formatTime(response.data.carrental_pickup_time);
                    String dropoffDatetime = DateUtil.formatShortDateOrEmpty(response.data.carrental_dropoff_date) + " " + DateUtil.formatTime(response.data.carrental_dropoff_time);
                    long pickupTime = DateUtil.parseDateTimeAmPm(pickupDatetime);
                    long dropoffTime = DateUtil.parseDateTimeAmPm(dropoffDatetime);
                    // UTC is the fallback zone. It is used when the reply's zone is null, and also
                    // when it is the text "null".
                    String timezone_start = "UTC";
                    String timezone_end = "UTC";
                    if(response.data.getTz_start()!=null) {
                        if(!response.data.getTz_start().equals("null")) timezone_start = response.data.getTz_start();
                    }
                    if(response.data.getTz_end()!=null) {
                        if(!response.data.getTz_end().equals("null")) timezone_end = response.data.getTz_end();
                    }

                    // Each value is the parsed local time minus the zone's offset at that time
                    // (daylight saving included), converted from milliseconds to seconds. For a
                    // zone at UTC+08:00 the offset is 28800000 ms, so 28800 is subtracted. An
                    // unknown zone id resolves to GMT with offset 0. The int fields
                    // keep only the low 32 bits of the result.
                    tripItems.setUtc_start_date((int)(pickupTime-(TimeZone.getTimeZone(timezone_start).getOffset(pickupTime*1000L)/1000)));
                    // Each _new setter gets the same number wrapped in a Date. The date and time
                    // fields of one end receive identical values, so all four start fields hold
                    // one instant, and the four end fields another.
                    tripItems.setUtc_start_date_new(new Date(pickupTime-(TimeZone.getTimeZone(timezone_start).getOffset(pickupTime*1000L)/1000)));
                    tripItems.setUtc_start_time((int)(pickupTime-(TimeZone.getTimeZone(timezone_start).getOffset(pickupTime*1000L)/1000)));
                    tripItems.setUtc_start_time_new(new Date(pickupTime-(TimeZone.getTimeZone(timezone_start).getOffset(pickupTime*1000L)/1000)));
                    tripItems.setUtc_end_date((int)(dropoffTime-(TimeZone.getTimeZone(timezone_end).getOffset(dropoffTime*1000L)/1000)));
                    tripItems.setUtc_end_date_new(new Date(dropoffTime-(TimeZone.getTimeZone(timezone_end).getOffset(dropoffTime*1000L)/1000)));
                    tripItems.setUtc_end_time((int)(dropoffTime-(TimeZone.getTimeZone(timezone_end).getOffset(dropoffTime*1000L)/1000)));
                    tripItems.setUtc_end_time_new(new Date(dropoffTime-(TimeZone.getTimeZone(timezone_end).getOffset(dropoffTime*1000L)/1000)));
                    //Set new id and update ! important id change
                    tripItems.setId_server(response.data.id);
                    tripItems.setSync(true);
                    // update writes by the entity's primary key, so the changed id_server is saved
                    // onto the existing row instead of creating a new one.
                    task.session.getTripItemsDao().update(tripItems);
                }

                // save new offline ID replacement
                OfflineIdReferral offlineNew = task.session.getOfflineIdReferralDao().queryBuilder()
                        .where(OfflineIdReferralDao.Properties.Offline_id.eq(itemid))
                        .limit(1).unique();
                // The referral inserted in onPostExecute is found by the offline id. Setting its
                // live id lets later rows that refer to this car rental be sent under the server's
                // id.
                if (offlineNew != null) {
                    offlineNew.setLive_id(response.data.id);
                    task.session.getOfflineIdReferralDao().update(offlineNew); // Save new offline ID
                }
            }

            /**
             * Nothing here deletes the row, so it stays queued for a later replay while the
             * listener hears of the failure.
             */
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                task.callback.onFailure();
            }
        }
    }

    /**
     * Replays a queued postEditTripItemCarRental row in the same steps as CarRentalPostTask, with
     * two differences. The item's own id is resolved through the referral table as well as the
     * trip id, and no referral is inserted, because the item already exists. On success the local
     * car rental is rebuilt from the reply rather than patched.
     */
    static class CarRentalEditTask extends AsyncTask<String, Void, List<Address>> {
        CarRentalEditTask(Context context, PostServerTripItemCarRental carRental, OfflineApiCall apiCall, DaoSession daoSession, NetworkServiceRxTimestamp networkService, TravellerBuddy buddy, ResultCallback callback) {
            this.context = context;
            this.rental = carRental;
            this.call = apiCall;
            this.session = daoSession;
            this.timestamp = networkService;
            this.buddy = buddy;
            this.callback = callback;
            // Same default-locale Geocoder as the create task.
            this.geocoder = new Geocoder(context, Locale.getDefault());
        }

        final Context context;
        final PostServerTripItemCarRental rental;
        final OfflineApiCall call;
        final DaoSession session;
        final NetworkServiceRxTimestamp timestamp;
        final TravellerBuddy buddy;
        final ResultCallback callback;

        Geocoder geocoder;

        /**
         * Repeats the pickup lookup so the edited address gets fresh coordinates before the edit
         * is sent; an IOException yields null.
         */
        @Override
        protected List<Address> doInBackground(String... urls) {
            List<Address> addresses = null;
            try {
                addresses = geocoder.getFromLocationName(rental.getCarrental_pickup_loc()+", "+rental.getCarrental_pickup_city()+", "+rental.getCarrental_pickup_country(), 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return addresses;
        }

        @Override
        protected void onPreExecute() {
        }

        // Once Complete, do this.
        @Override
        protected void onPostExecute(List<Address> addresses) {
            // The coordinates stay as queued when the lookup failed or found nothing.
            if (addresses != null && addresses.size() > 0) {
                double lat = addresses.get(0).getLatitude();
                double lng = addresses.get(0).getLongitude();
                rental.setCarrental_pickup_loc_lat(lat);
                rental.setCarrental_pickup_loc_long(lng);
            }

            // Part 0 is the trip id and part 1 is sent as it is; at least two parts are needed.
            String[] session_token_userid = call.getApi_params().split("\\|");
            // For an edit, Id_server names the car rental being changed. It may still be an
            // offline id when the car rental was made offline.
            String itemid = call.getId_server();

            // Get OfflineID Referral
            if(itemid.contains("offline")) { // Set to live_id if offline_id in referral table
                // Once the create for this item has gone through, its referral carries the
                // server's id. That id is then used both in the request path and in the callback's
                // local lookups, and it matches the id_server the create callback wrote into the
                // local rows.
                OfflineIdReferral offlineIdReferral = session.getOfflineIdReferralDao().queryBuilder()
                        .where(OfflineIdReferralDao.Properties.Offline_id.eq(itemid))
                        .limit(1).unique();
                if ( !(offlineIdReferral==null) ) {  // Fill trip items ID with live_id in offline referral
                    if(!(offlineIdReferral.getLive_id()==null)) {
                        if (!(offlineIdReferral.getLive_id().isEmpty())) {
                            itemid = offlineIdReferral.getLive_id();
                        }
                    }
                }
            }

            // Get OfflineID Referral
            String trxid = session_token_userid[0];
            // The trip id is resolved the same way, so the edit is addressed to the trip's server
            // id.
            if(trxid.contains("offline")) { // Set to live_id if offline_id in referral table
                OfflineIdReferral offlineIdReferral = session.getOfflineIdReferralDao().queryBuilder()
                        .where(OfflineIdReferralDao.Properties.Offline_id.eq(trxid))
                        .limit(1).unique();
                if ( !(offlineIdReferral==null) ) {  // Fill trip items ID with live_id in offline referral
                    if(!(offlineIdReferral.getLive_id()==null)) {
                        if (!(offlineIdReferral.getLive_id().isEmpty())) {
                            trxid = offlineIdReferral.getLive_id();
                        }
                    }
                }
            }

            // itemid is sent as the item to edit and handed to the callback already resolved, so
            // the callback searches the local tables by the id they now hold.
            timestamp.postEditTripItemCarRental("application/json", session_token_userid[1], trxid, itemid, rental, call.getTimestamp()/1000)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CarRentalEditCallback(this, context.getApplicationContext(), buddy, null, itemid));
        }

        /**
         * Replaces the local car rental with the server's version of the edited item and retimes
         * its trip item.
         */
        class CarRentalEditCallback extends BaseRetrofitCallback<TripItemCarRentResponse> {
            CarRentalEditCallback(CarRentalEditTask task, Context context, TravellerBuddy buddy, LoadingDialog dialog, String itemid) {
                super(context, buddy, dialog);
                this.task = task;
                this.itemid = itemid;
            }

            final CarRentalEditTask task;
            final String itemid;

            @Override
            protected void onRequestFinished() {
                // As in the create callback, this rereads the queue and sends the next row.
                retryRequest(task.context, task.session, task.buddy, task.timestamp, task.callback);
            }

            /**
             * Deletes the row, swaps the local car rental for the reply's version and retimes the
             * trip item. No id changes here, because itemid is already the server's id whenever a
             * referral for it was known.
             */
            @Override
            protected void onRequestSuccess(TripItemCarRentResponse response) {
                // Delete off table api call offline edit trip car rental
                task.session.getOfflineApiCallDao().delete(task.call);

                // Find local Car Rental
                TripItemCarRental trip = task.session.getTripItemCarRentalDao().queryBuilder()
                        .where(TripItemCarRentalDao.Properties.Id_server.eq(itemid))
                        .limit(1).unique();
                // The old row is deleted rather than updated. If the helper below returns null, no
                // local car rental remains for this item.
                if (trip != null) {
                    // Remove the stale local car rental
                    task.session.getTripItemCarRentalDao().delete(trip);
                }

                // TripSyncHelper turns the reply's data into a local entity. insertOrReplace
                // writes it whether or not a row with its key exists.
                TripSyncHelper syncHelper = new TripSyncHelper(task.context);
                TripItemCarRental rentalTrip = syncHelper.saveCarRental(response.data);
                if (rentalTrip != null) {
                    // Save to database
                    task.session.getTripItemCarRentalDao().insertOrReplace(rentalTrip);
                }

                // Find local tripitem rental
                TripItems tripItems = task.session.getTripItemsDao().queryBuilder()
                        .where(TripItemsDao.Properties.Id_server.eq(itemid))
                        .limit(1).unique();
                // The same UTC conversion as in the create callback. The trip item's id_server is
                // left unchanged here.
                if (tripItems != null) {
                    String pickupDatetime = DateUtil.formatShortDateOrEmpty(response.data.carrental_pickup_date) + " " + DateUtil.formatTime(response.data.carrental_pickup_time);
                    String dropoffDatetime = DateUtil.formatShortDateOrEmpty(response.data.carrental_dropoff_date) + " " + DateUtil.formatTime(response.data.carrental_dropoff_time);
                    long pickupTime = DateUtil.parseDateTimeAmPm(pickupDatetime);
                    long dropoffTime = DateUtil.parseDateTimeAmPm(dropoffDatetime);
                    String timezone_start = "UTC";
                    String timezone_end = "UTC";
                    if(response.data.getTz_start()!=null) {
                        if(!response.data.getTz_start().equals("null")) timezone_start = response.data.getTz_start();
                    }
                    if(response.data.getTz_end()!=null) {
                        if(!response.data.getTz_end().equals("null")) timezone_end = response.data.getTz_end();
                    }
                    tripItems.setUtc_start_date((int)(pickupTime-(TimeZone.getTimeZone(timezone_start).getOffset(pickupTime*1000L)/1000)));
                    tripItems.setUtc_start_date_new(new Date(pickupTime-(TimeZone.getTimeZone(timezone_start).getOffset(pickupTime*1000L)/1000)));
                    tripItems.setUtc_start_time((int)(pickupTime-(TimeZone.getTimeZone(timezone_start).getOffset(pickupTime*1000L)/1000)));
                    tripItems.setUtc_start_time_new(new Date(pickupTime-(TimeZone.getTimeZone(timezone_start).getOffset(pickupTime*1000L)/1000)));
                    tripItems.setUtc_end_date((int)(dropoffTime-(TimeZone.getTimeZone(timezone_end).getOffset(dropoffTime*1000L)/1000)));
                    tripItems.setUtc_end_date_new(new Date(dropoffTime-(TimeZone.getTimeZone(timezone_end).getOffset(dropoffTime*1000L)/1000)));
                    tripItems.setUtc_end_time((int)(dropoffTime-(TimeZone.getTimeZone(timezone_end).getOffset(dropoffTime*1000L)/1000)));
                    tripItems.setUtc_end_time_new(new Date(dropoffTime-(TimeZone.getTimeZone(timezone_end).getOffset(dropoffTime*1000L)/1000)));

                    // The new times and the sync flag are written together by the update below.
                    tripItems.setSync(true);
                    task.session.getTripItemsDao().update(tripItems);
                }
            }

            /**
             * Leaves the row queued and tells the listener the replay failed.
             */
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                task.callback.onFailure();
            }
        }
    }


    /**
     * Replays a queued postTripItemLandTrans row. The flow matches CarRentalPostTask, with the
     * land transfer's pickup fields, request method and DAO in place of the car rental's.
     */
    static class LandTransPostTask extends AsyncTask<String, Void, List<Address>> {
        LandTransPostTask(Context context, PostServerTripItemLandTrans landTransfer, OfflineApiCall apiCall, DaoSession daoSession, NetworkServiceRxTimestamp networkService, TravellerBuddy buddy, ResultCallback callback) {
            this.context = context;
            this.trans = landTransfer;
            this.call = apiCall;
            this.session = daoSession;
            this.timestamp = networkService;
            this.buddy = buddy;
            this.callback = callback;
            // Geocoder with the device's default locale, used only on the worker thread.
            this.geocoder = new Geocoder(context, Locale.getDefault());
        }

        final Context context;
        /**
         * Body parsed from Api_body; its pickup coordinates are overwritten when the lookup finds
         * a match.
         */
        final PostServerTripItemLandTrans trans;
        final OfflineApiCall call;
        final DaoSession session;
        final NetworkServiceRxTimestamp timestamp;
        final TravellerBuddy buddy;
        final ResultCallback callback;

        Geocoder geocoder;

        /**
         * Runs the blocking lookup off the main thread; an IOException yields null, and the
         * request still goes out.
         */
        @Override
        protected List<Address> doInBackground(String... urls) {
            List<Address> addresses = null;
            try {
                // Geocodes the transfer's pickup place, joined as location, city and country,
                // asking for one result at most.
                addresses = geocoder.getFromLocationName(trans.getLandtrans_pickup_loc()+", "+trans.getLandtrans_pickup_city()+", "+trans.getLandtrans_pickup_country(), 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return addresses;
        }

        @Override
        protected void onPreExecute() {
        }

        // Once Complete, do this.
        @Override
        protected void onPostExecute(List<Address> addresses) {
            // Fills in the pickup coordinates only when a match came back.
            if (addresses != null && addresses.size() > 0) {
                double lat = addresses.get(0).getLatitude();
                double lng = addresses.get(0).getLongitude();
                trans.setLandtrans_pickup_loc_lat(lat);
                trans.setLandtrans_pickup_loc_long(lng);
            }

            // Part 0 is the trip id, resolved below, and part 1 is sent unchanged; a params value
            // without "|" has no part 1.
            String[] session_token_userid = call.getApi_params().split("\\|");
            String itemid = call.getId_server();

            // save offline referral
            OfflineIdReferral offline = new OfflineIdReferral();
            // Registers the offline id before the send, so the callback can attach the server's id
            // to it.
            offline.setOffline_id(itemid); // Offline ID server
            session.getOfflineIdReferralDao().insertOrReplace(offline); // Save new offline ID

            // Get OfflineID Referral
            String trxid = session_token_userid[0];
            // A trip created offline is sent under its server id once its own create has gone
            // through; otherwise the offline id goes out unchanged.
            if(trxid.contains("offline")) { // Set to live_id if offline_id in referral table
                OfflineIdReferral offlineIdReferral = session.getOfflineIdReferralDao().queryBuilder()
                        .where(OfflineIdReferralDao.Properties.Offline_id.eq(trxid))
                        .limit(1).unique();
                if ( !(offlineIdReferral==null) ) {  // Fill trip items ID with live_id in offline referral
                    if(!(offlineIdReferral.getLive_id()==null)) {
                        if (!(offlineIdReferral.getLive_id().isEmpty())) {
                            trxid = offlineIdReferral.getLive_id();
                        }
                    }
                }
            }

            // Sends under the resolved trip id. The callback keeps the raw offline itemid, because
            // the local rows are still stored under it.
            timestamp.postTripItemLandTrans("application/json", session_token_userid[1], trxid, trans, call.getTimestamp()/1000)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new LandTransPostCallback(this, context.getApplicationContext(), buddy, null, itemid));
        }

        /**
         * Applies the reply to one land transfer create to the local tables.
         */
        class LandTransPostCallback extends BaseRetrofitCallback<TripItemLandTransResponse> {
            LandTransPostCallback(LandTransPostTask task, Context context, TravellerBuddy buddy, LoadingDialog dialog, String itemid) {
                super(context, buddy, dialog);
                this.task = task;
                this.itemid = itemid;
            }

            final LandTransPostTask task;
            final String itemid;

            @Override
            protected void onRequestFinished() {
                // Rereads the queue and dispatches the next row.
                retryRequest(task.context, task.session, task.buddy, task.timestamp, task.callback);
            }

            /**
             * Deletes the row, moves the land transfer and its trip item to the server's id, and
             * records that id in the referral. The order lets every lookup use the offline itemid.
             */
            @Override
            protected void onRequestSuccess(TripItemLandTransResponse response) {
                // Delete off table api call offline post land transfer
                task.session.getOfflineApiCallDao().delete(task.call);
                // Find local land transfer
                TripItemLandTrans trip = task.session.getTripItemLandTransDao().queryBuilder()
                        .where(TripItemLandTransDao.Properties.Id_server.eq(itemid))
                        .limit(1).unique();
                // With no local land transfer under the offline id, only the trip item and the
                // referral are updated.
                if (trip != null) {
                    // Set response data id_server and update
                    trip.setId_server(response.data.id);
                    // The duration comes from the reply.
                    trip.setDuration(response.data.duration);
                    trip.setSync(true);
                    task.session.getTripItemLandTransDao().update(trip);
                }

                // Find local trip item
                TripItems tripItems = task.session.getTripItemsDao().queryBuilder()
                        .where(TripItemsDao.Properties.Id_server.eq(itemid))
                        .limit(1).unique();
                // The reply's pickup and dropoff date and time fields give the start and end
                // moments, which are then shifted to UTC.
                if (tripItems != null) {
                    String pickupDatetime = DateUtil.formatShortDateOrEmpty(response.data.landtrans_pickup_date) + " " + DateUtil.formatTime(response.data.landtrans_pickup_time);
                    String dropoffDatetime = DateUtil.formatShortDateOrEmpty(response.data.landtrans_dropoff_date) + " " + DateUtil.formatTime(response.data.landtrans_dropoff_time);
                    long pickupTime = DateUtil.parseDateTimeAmPm(pickupDatetime);
                    long dropoffTime = DateUtil.parseDateTimeAmPm(dropoffDatetime);
                    // The zone falls back to UTC when the reply gives null or the text "null".
                    String timezone_start = "UTC";
                    String timezone_end = "UTC";
                    if(response.data.getTz_start()!=null) {
                        if(!response.data.getTz_start().equals("null")) timezone_start = response.data.getTz_start();
                    }
                    if(response.data.getTz_end()!=null) {
                        if(!response.data.getTz_end().equals("null")) timezone_end = response.data.getTz_end();
                    }

                    // The same shift as in the car rental create callback: the parsed local
                    // seconds minus that zone's offset at the moment, in seconds.
                    tripItems.setUtc_start_date((int)(pickupTime-(TimeZone.getTimeZone(timezone_start).getOffset(pickupTime*1000L)/1000)));
                    tripItems.setUtc_start_date_new(new Date(pickupTime-(TimeZone.getTimeZone(timezone_start).getOffset(pickupTime*1000L)/1000)));
                    tripItems.setUtc_start_time((int)(pickupTime-(TimeZone.getTimeZone(timezone_start).getOffset(pickupTime*1000L)/1000)));
                    tripItems.setUtc_start_time_new(new Date(pickupTime-(TimeZone.getTimeZone(timezone_start).getOffset(pickupTime*1000L)/1000)));
                    tripItems.setUtc_end_date((int)(dropoffTime-(TimeZone.getTimeZone(timezone_end).getOffset(dropoffTime*1000L)/1000)));
                    tripItems.setUtc_end_date_new(new Date(dropoffTime-(TimeZone.getTimeZone(timezone_end).getOffset(dropoffTime*1000L)/1000)));
                    tripItems.setUtc_end_time((int)(dropoffTime-(TimeZone.getTimeZone(timezone_end).getOffset(dropoffTime*1000L)/1000)));
                    tripItems.setUtc_end_time_new(new Date(dropoffTime-(TimeZone.getTimeZone(timezone_end).getOffset(dropoffTime*1000L)/1000)));
                    //Set new id and update ! important id change
                    tripItems.setId_server(response.data.id);
                    tripItems.setSync(true);
                    // Saved by primary key, so the changed id_server stays on the same row.
                    task.session.getTripItemsDao().update(tripItems);
                }

                // save new offline ID replacement
                OfflineIdReferral offlineNew = task.session.getOfflineIdReferralDao().queryBuilder()
                        .where(OfflineIdReferralDao.Properties.Offline_id.eq(itemid))
                        .limit(1).unique();
                // Setting the live id lets later rows naming this transfer's offline id be sent
                // under the server's id.
                if (offlineNew != null) {
                    offlineNew.setLive_id(response.data.id);
                    task.session.getOfflineIdReferralDao().update(offlineNew); // Save new offline ID
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // The row is not deleted, so it stays queued, and the listener is told of the
                // failure.
                super.onError(throwable);
                task.callback.onFailure();
            }
        }
    }

    /**
     * Replays a queued postEditTripItemLandTrans row. Both the item id and the trip id are
     * resolved before the edit is sent, and on success the local land transfer is replaced with
     * the server's copy.
     */
    static class LandTransEditTask extends AsyncTask<String, Void, List<Address>> {
        LandTransEditTask(Context context, PostServerTripItemLandTrans landTransfer, OfflineApiCall apiCall, DaoSession daoSession, NetworkServiceRxTimestamp networkService, TravellerBuddy buddy, ResultCallback callback) {
            this.context = context;
            this.trans = landTransfer;
            this.call = apiCall;
            this.session = daoSession;
            this.timestamp = networkService;
            this.buddy = buddy;
            this.callback = callback;
            // Default-locale Geocoder for the pickup lookup.
            this.geocoder = new Geocoder(context, Locale.getDefault());
        }

        final Context context;
        final PostServerTripItemLandTrans trans;
        final OfflineApiCall call;
        final DaoSession session;
        final NetworkServiceRxTimestamp timestamp;
        final TravellerBuddy buddy;
        final ResultCallback callback;

        Geocoder geocoder;

        /**
         * Blocking lookup off the main thread; a failure yields null, and the edit goes out with
         * the queued coordinates.
         */
        @Override
        protected List<Address> doInBackground(String... urls) {
            List<Address> addresses = null;
            try {
                addresses = geocoder.getFromLocationName(trans.getLandtrans_pickup_loc()+", "+trans.getLandtrans_pickup_city()+", "+trans.getLandtrans_pickup_country(), 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return addresses;
        }

        @Override
        protected void onPreExecute() {
        }

        // Once Complete, do this.
        @Override
        protected void onPostExecute(List<Address> addresses) {
            // The coordinates change only when a match came back.
            if (addresses != null && addresses.size() > 0) {
                double lat = addresses.get(0).getLatitude();
                double lng = addresses.get(0).getLongitude();
                trans.setLandtrans_pickup_loc_lat(lat);
                trans.setLandtrans_pickup_loc_long(lng);
            }

            String[] session_token_userid = call.getApi_params().split("\\|");
            // Id_server names the land transfer being edited; it may be an offline id.
            String itemid = call.getId_server();

            // Get OfflineID Referral
            if(itemid.contains("offline")) { // Set to live_id if offline_id in referral table
                // A land transfer whose create already went through is edited under its server id,
                // which is also the id_server its local rows now hold.
                OfflineIdReferral offlineIdReferral = session.getOfflineIdReferralDao().queryBuilder()
                        .where(OfflineIdReferralDao.Properties.Offline_id.eq(itemid))
                        .limit(1).unique();
                if ( !(offlineIdReferral==null) ) {  // Fill trip items ID with live_id in offline referral
                    if(!(offlineIdReferral.getLive_id()==null)) {
                        if (!(offlineIdReferral.getLive_id().isEmpty())) {
                            itemid = offlineIdReferral.getLive_id();
                        }
                    }
                }
            }

            // Get OfflineID Referral
            String trxid = session_token_userid[0];
            if(trxid.contains("offline")) { // Set to live_id if offline_id in referral table
                // The trip id is resolved the same way.
                OfflineIdReferral offlineIdReferral = session.getOfflineIdReferralDao().queryBuilder()
                        .where(OfflineIdReferralDao.Properties.Offline_id.eq(trxid))
                        .limit(1).unique();
                if ( !(offlineIdReferral==null) ) {  // Fill trip items ID with live_id in offline referral
                    if(!(offlineIdReferral.getLive_id()==null)) {
                        if (!(offlineIdReferral.getLive_id().isEmpty())) {
                            trxid = offlineIdReferral.getLive_id();
                        }
                    }
                }
            }

            // The resolved itemid is sent as the item to edit and is given to the callback for the
            // local lookups.
            timestamp.postEditTripItemLandTrans("application/json", session_token_userid[1], trxid, itemid, trans, call.getTimestamp()/1000)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new LandTransEditCallback(this, context.getApplicationContext(), buddy, null, itemid));
        }

        /**
         * The reply is read as TripItemLandTransferSyncResponse; TripSyncHelper.saveLandTransfer
         * turns its data into a local row.
         */
        class LandTransEditCallback extends BaseRetrofitCallback<TripItemLandTransferSyncResponse> {
            LandTransEditCallback(LandTransEditTask task, Context context, TravellerBuddy buddy, LoadingDialog dialog, String itemid) {
                super(context, buddy, dialog);
                this.task = task;
                this.itemid = itemid;
            }

            final LandTransEditTask task;
            final String itemid;

            @Override
            protected void onRequestFinished() {
                // Rereads the queue for the next row.
                retryRequest(task.context, task.session, task.buddy, task.timestamp, task.callback);
            }

            @Override
            protected void onRequestSuccess(TripItemLandTransferSyncResponse response) {
                // Delete off table api call offline edit trip land transfer
                task.session.getOfflineApiCallDao().delete(task.call);

                // Find local land transfer
                TripItemLandTrans trip = task.session.getTripItemLandTransDao().queryBuilder()
                        .where(TripItemLandTransDao.Properties.Id_server.eq(itemid))
                        .limit(1).unique();
                // The old row is deleted, not updated. If the helper returns null, no land
                // transfer row remains for this item.
                if (trip != null) {
                    // Remove the stale local land transfer
                    task.session.getTripItemLandTransDao().delete(trip);
                }

                // insertOrReplace stores the helper's entity whether or not its key already
                // exists.
                TripSyncHelper syncHelper = new TripSyncHelper(task.context);
                TripItemLandTrans transTrip = syncHelper.saveLandTransfer(response.data);
                if (transTrip != null) {
                    // Save to database
                    task.session.getTripItemLandTransDao().insertOrReplace(transTrip);
                }

                // Find local trip item
                TripItems tripItems = task.session.getTripItemsDao().queryBuilder()
                        .where(TripItemsDao.Properties.Id_server.eq(itemid))
                        .limit(1).unique();
                // The same UTC conversion as the other callbacks; the trip item's id_server is
                // left as it is.
                if (tripItems != null) {
                    String pickupDatetime = DateUtil.formatShortDateOrEmpty(response.data.landtrans_pickup_date) + " " + DateUtil.formatTime(response.data.landtrans_pickup_time);
                    String dropoffDatetime = DateUtil.formatShortDateOrEmpty(response.data.landtrans_dropoff_date) + " " + DateUtil.formatTime(response.data.landtrans_dropoff_time);
                    long pickupTime = DateUtil.parseDateTimeAmPm(pickupDatetime);
                    long dropoffTime = DateUtil.parseDateTimeAmPm(dropoffDatetime);
                    String timezone_start = "UTC";
                    String timezone_end = "UTC";
                    if(response.data.getTz_start()!=null) {
                        if(!response.data.getTz_start().equals("null")) timezone_start = response.data.getTz_start();
                    }
                    if(response.data.getTz_end()!=null) {
                        if(!response.data.getTz_end().equals("null")) timezone_end = response.data.getTz_end();
                    }
                    tripItems.setUtc_start_date((int)(pickupTime-(TimeZone.getTimeZone(timezone_start).getOffset(pickupTime*1000L)/1000)));
                    tripItems.setUtc_start_date_new(new Date(pickupTime-(TimeZone.getTimeZone(timezone_start).getOffset(pickupTime*1000L)/1000)));
                    tripItems.setUtc_start_time((int)(pickupTime-(TimeZone.getTimeZone(timezone_start).getOffset(pickupTime*1000L)/1000)));
                    tripItems.setUtc_start_time_new(new Date(pickupTime-(TimeZone.getTimeZone(timezone_start).getOffset(pickupTime*1000L)/1000)));
                    tripItems.setUtc_end_date((int)(dropoffTime-(TimeZone.getTimeZone(timezone_end).getOffset(dropoffTime*1000L)/1000)));
                    tripItems.setUtc_end_date_new(new Date(dropoffTime-(TimeZone.getTimeZone(timezone_end).getOffset(dropoffTime*1000L)/1000)));
                    tripItems.setUtc_end_time((int)(dropoffTime-(TimeZone.getTimeZone(timezone_end).getOffset(dropoffTime*1000L)/1000)));
                    tripItems.setUtc_end_time_new(new Date(dropoffTime-(TimeZone.getTimeZone(timezone_end).getOffset(dropoffTime*1000L)/1000)));
                    // The sync flag is saved with the new times by the update below.
                    tripItems.setSync(true);
                    task.session.getTripItemsDao().update(tripItems);
                }
            }

            /**
             * The row stays queued, and the listener hears onFailure.
             */
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                task.callback.onFailure();
            }
        }
    }


    /**
     * Replays a queued postTripItemTrain row. It geocodes the departure station with its city and
     * country, and the coordinates go into the station's lat and long fields. The rest of the flow
     * matches CarRentalPostTask.
     */
    static class TrainPostTask extends AsyncTask<String, Void, List<Address>> {
        TrainPostTask(Context context, PostServerTripItemTrain train, OfflineApiCall apiCall, DaoSession daoSession, NetworkServiceRxTimestamp networkService, TravellerBuddy buddy, ResultCallback callback) {
            this.context = context;
            this.train = train;
            this.call = apiCall;
            this.session = daoSession;
            this.timestamp = networkService;
            this.buddy = buddy;
            this.callback = callback;
            // Default-locale Geocoder, used only on the worker thread.
            this.geocoder = new Geocoder(context, Locale.getDefault());
        }

        final Context context;
        final PostServerTripItemTrain train;
        final OfflineApiCall call;
        final DaoSession session;
        final NetworkServiceRxTimestamp timestamp;
        final TravellerBuddy buddy;
        final ResultCallback callback;

        Geocoder geocoder;

        /**
         * Blocking station lookup off the main thread; an IOException yields null, and the create
         * still goes out.
         */
        @Override
        protected List<Address> doInBackground(String... urls) {
            List<Address> addresses = null;
            try {
                // Joins station, city and country with ", " and asks for one match.
                addresses = geocoder.getFromLocationName(train.getTrain_depature_station()+", "+train.getTrain_depature_city()+", "+train.getTrain_depature_country(), 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return addresses;
        }

        @Override
        protected void onPreExecute() {
        }

        // Once Complete, do this.
        @Override
        protected void onPostExecute(List<Address> addresses) {
            // The station coordinates are set only when a match came back.
            if (addresses != null && addresses.size() > 0) {
                double lat = addresses.get(0).getLatitude();
                double lng = addresses.get(0).getLongitude();
                train.setTrain_depature_station_lat(lat);
                train.setTrain_depature_station_long(lng);
            }

            // Part 0 is the trip id, resolved below; part 1 is sent as it is.
            String[] session_token_userid = call.getApi_params().split("\\|");
            String itemid = call.getId_server();

            // save offline referral
            OfflineIdReferral offline = new OfflineIdReferral();
            // Registers the train's offline id, so the callback can store the server's id against
            // it.
            offline.setOffline_id(itemid); // Offline ID server
            session.getOfflineIdReferralDao().insertOrReplace(offline); // Save new offline ID

            // Get OfflineID Referral
            String trxid = session_token_userid[0];
            // The trip's server id replaces an offline trip id once the referral holds one.
            if(trxid.contains("offline")) { // Set to live_id if offline_id in referral table
                OfflineIdReferral offlineIdReferral = session.getOfflineIdReferralDao().queryBuilder()
                        .where(OfflineIdReferralDao.Properties.Offline_id.eq(trxid))
                        .limit(1).unique();
                if ( !(offlineIdReferral==null) ) {  // Fill trip items ID with live_id in offline referral
                    if(!(offlineIdReferral.getLive_id()==null)) {
                        if (!(offlineIdReferral.getLive_id().isEmpty())) {
                            trxid = offlineIdReferral.getLive_id();
                        }
                    }
                }
            }

            // Sends under the resolved trip id; the callback keeps the offline itemid for the
            // local lookups.
            timestamp.postTripItemTrain("application/json", session_token_userid[1], trxid, train, call.getTimestamp()/1000)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new TrainPostCallback(this, context.getApplicationContext(), buddy, null, itemid));
        }

        /**
         * Applies the reply to one train create to the local tables.
         */
        class TrainPostCallback extends BaseRetrofitCallback<TripItemTrainResponse> {
            TrainPostCallback(TrainPostTask task, Context context, TravellerBuddy buddy, LoadingDialog dialog, String itemid) {
                super(context, buddy, dialog);
                this.task = task;
                this.itemid = itemid;
            }

            final TrainPostTask task;
            final String itemid;

            @Override
            protected void onRequestFinished() {
                // Rereads the queue for the next row.
                retryRequest(task.context, task.session, task.buddy, task.timestamp, task.callback);
            }

            /**
             * Deletes the row, moves the local train and its trip item to the server's id, then
             * records that id in the referral.
             */
            @Override
            protected void onRequestSuccess(TripItemTrainResponse response) {
                // Delete off table api call offline post train
                task.session.getOfflineApiCallDao().delete(task.call);
                // Find local train
                TripItemTrain trip = task.session.getTripItemTrainDao().queryBuilder()
                        .where(TripItemTrainDao.Properties.Id_server.eq(itemid))
                        .limit(1).unique();
                // With no local train under the offline id, only the trip item and the referral
                // change.
                if (trip != null) {
                    // Set response data id_server and update
                    trip.setId_server(response.data.id);
                    // The duration comes from the server's reply.
                    trip.setDuration(response.data.duration);
                    trip.setSync(true);
                    task.session.getTripItemTrainDao().update(trip);
                }

                // Find local trip item
                TripItems tripItems = task.session.getTripItemsDao().queryBuilder()
                        .where(TripItemsDao.Properties.Id_server.eq(itemid))
                        .limit(1).unique();
                if (tripItems != null) {
                    // Departure and arrival take the place of pickup and dropoff here, and they
                    // feed the same variables as in the other callbacks.
                    String pickupDatetime = DateUtil.formatShortDateOrEmpty(response.data.train_depature_date) + " " + DateUtil.formatTime(response.data.train_depature_time);
                    String dropoffDatetime = DateUtil.formatShortDateOrEmpty(response.data.train_arrival_date) + " " + DateUtil.formatTime(response.data.train_arrival_time);
                    long pickupTime = DateUtil.parseDateTimeAmPm(pickupDatetime);
                    long dropoffTime = DateUtil.parseDateTimeAmPm(dropoffDatetime);
                    // Zones fall back to UTC when the reply gives null or the text "null".
                    String timezone_start = "UTC";
                    String timezone_end = "UTC";
                    if(response.data.getTz_start()!=null) {
                        if(!response.data.getTz_start().equals("null")) timezone_start = response.data.getTz_start();
                    }
                    if(response.data.getTz_end()!=null) {
                        if(!response.data.getTz_end().equals("null")) timezone_end = response.data.getTz_end();
                    }

                    // The same shift to UTC as in the car rental create callback.
                    tripItems.setUtc_start_date((int)(pickupTime-(TimeZone.getTimeZone(timezone_start).getOffset(pickupTime*1000L)/1000)));
                    tripItems.setUtc_start_date_new(new Date(pickupTime-(TimeZone.getTimeZone(timezone_start).getOffset(pickupTime*1000L)/1000)));
                    tripItems.setUtc_start_time((int)(pickupTime-(TimeZone.getTimeZone(timezone_start).getOffset(pickupTime*1000L)/1000)));
                    tripItems.setUtc_start_time_new(new Date(pickupTime-(TimeZone.getTimeZone(timezone_start).getOffset(pickupTime*1000L)/1000)));
                    tripItems.setUtc_end_date((int)(dropoffTime-(TimeZone.getTimeZone(timezone_end).getOffset(dropoffTime*1000L)/1000)));
                    tripItems.setUtc_end_date_new(new Date(dropoffTime-(TimeZone.getTimeZone(timezone_end).getOffset(dropoffTime*1000L)/1000)));
                    tripItems.setUtc_end_time((int)(dropoffTime-(TimeZone.getTimeZone(timezone_end).getOffset(dropoffTime*1000L)/1000)));
                    tripItems.setUtc_end_time_new(new Date(dropoffTime-(TimeZone.getTimeZone(timezone_end).getOffset(dropoffTime*1000L)/1000)));
                    //Set new id and update ! important id change
                    tripItems.setId_server(response.data.id);
                    tripItems.setSync(true);
                    // Saved by primary key, so the new id_server stays on the same row.
                    task.session.getTripItemsDao().update(tripItems);
                }

                // save new offline ID replacement
                OfflineIdReferral offlineNew = task.session.getOfflineIdReferralDao().queryBuilder()
                        .where(OfflineIdReferralDao.Properties.Offline_id.eq(itemid))
                        .limit(1).unique();
                // Setting the live id lets later rows naming this train's offline id be sent under
                // the server's id.
                if (offlineNew != null) {
                    offlineNew.setLive_id(response.data.id);
                    task.session.getOfflineIdReferralDao().update(offlineNew); // Save new offline ID
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // The row is not deleted, so it stays queued, and the listener is told of the
                // failure.
                super.onError(throwable);
                task.callback.onFailure();
            }
        }
    }

    /**
     * Replays a queued postEditTripItemTrain row. The item id and the trip id are both resolved,
     * and on success the local train is replaced with the server's copy.
     */
    static class TrainEditTask extends AsyncTask<String, Void, List<Address>> {
        TrainEditTask(Context context, PostServerTripItemTrain train, OfflineApiCall apiCall, DaoSession daoSession, NetworkServiceRxTimestamp networkService, TravellerBuddy buddy, ResultCallback callback) {
            this.context = context;
            this.train = train;
            this.call = apiCall;
            this.session = daoSession;
            this.timestamp = networkService;
            this.buddy = buddy;
            this.callback = callback;
            // Default-locale Geocoder for the station lookup.
            this.geocoder = new Geocoder(context, Locale.getDefault());
        }

        final Context context;
        final PostServerTripItemTrain train;
        final OfflineApiCall call;
        final DaoSession session;
        final NetworkServiceRxTimestamp timestamp;
        final TravellerBuddy buddy;
        final ResultCallback callback;

        Geocoder geocoder;

        /**
         * Blocking station lookup off the main thread; a failure yields null.
         */
        @Override
        protected List<Address> doInBackground(String... urls) {
            List<Address> addresses = null;
            try {
                addresses = geocoder.getFromLocationName(train.getTrain_depature_station()+", "+train.getTrain_depature_city()+", "+train.getTrain_depature_country(), 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return addresses;
        }

        @Override
        protected void onPreExecute() {
        }

        // Once Complete, do this.
        @Override
        protected void onPostExecute(List<Address> addresses) {
            // The station coordinates are changed only when a match came back.
            if (addresses != null && addresses.size() > 0) {
                double lat = addresses.get(0).getLatitude();
                double lng = addresses.get(0).getLongitude();
                train.setTrain_depature_station_lat(lat);
                train.setTrain_depature_station_long(lng);
            }

            String[] session_token_userid = call.getApi_params().split("\\|");
            // Id_server names the train being edited; it may still be an offline id.
            String itemid = call.getId_server();

            // Get OfflineID Referral
            if(itemid.contains("offline")) { // Set to live_id if offline_id in referral table
                // A train whose create already went through is edited under its server id,
                // matching the id_server its local rows now hold.
                OfflineIdReferral offlineIdReferral = session.getOfflineIdReferralDao().queryBuilder()
                        .where(OfflineIdReferralDao.Properties.Offline_id.eq(itemid))
                        .limit(1).unique();
                if ( !(offlineIdReferral==null) ) {  // Fill trip items ID with live_id in offline referral
                    if(!(offlineIdReferral.getLive_id()==null)) {
                        if (!(offlineIdReferral.getLive_id().isEmpty())) {
                            itemid = offlineIdReferral.getLive_id();
                        }
                    }
                }
            }

            // Get OfflineID Referral
            String trxid = session_token_userid[0];
            if(trxid.contains("offline")) { // Set to live_id if offline_id in referral table
                // The trip id is resolved the same way.
                OfflineIdReferral offlineIdReferral = session.getOfflineIdReferralDao().queryBuilder()
                        .where(OfflineIdReferralDao.Properties.Offline_id.eq(trxid))
                        .limit(1).unique();
                if ( !(offlineIdReferral==null) ) {  // Fill trip items ID with live_id in offline referral
                    if(!(offlineIdReferral.getLive_id()==null)) {
                        if (!(offlineIdReferral.getLive_id().isEmpty())) {
                            trxid = offlineIdReferral.getLive_id();
                        }
                    }
                }
            }

            // The resolved itemid goes into the request and to the callback.
            timestamp.postEditTripItemTrain("application/json", session_token_userid[1], trxid, itemid, train, call.getTimestamp()/1000)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new TrainEditCallback(this, context.getApplicationContext(), buddy, null, itemid));
        }

        /**
         * Replaces the local train with the server's version and retimes its trip item.
         */
        class TrainEditCallback extends BaseRetrofitCallback<TripItemTrainResponse> {
            TrainEditCallback(TrainEditTask task, Context context, TravellerBuddy buddy, LoadingDialog dialog, String itemid) {
                super(context, buddy, dialog);
                this.task = task;
                this.itemid = itemid;
            }

            final TrainEditTask task;
            final String itemid;

            @Override
            protected void onRequestFinished() {
                // Rereads the queue for the next row.
                retryRequest(task.context, task.session, task.buddy, task.timestamp, task.callback);
            }

            /**
             * Deletes the row, swaps the local train for the server's copy and retimes the trip
             * item; no ids change.
             */
            @Override
            protected void onRequestSuccess(TripItemTrainResponse response) {
                // Delete off table api call offline edit trip train
                task.session.getOfflineApiCallDao().delete(task.call);

                // Find local train
                TripItemTrain trip = task.session.getTripItemTrainDao().queryBuilder()
                        .where(TripItemTrainDao.Properties.Id_server.eq(itemid))
                        .limit(1).unique();
                // The stale train row is deleted. If saveTrain returns null, none remains for this
                // item.
                if (trip != null) {
                    // Remove the stale local train
                    task.session.getTripItemTrainDao().delete(trip);
                }

                // insertOrReplace stores the helper's entity whether or not its key exists.
                TripSyncHelper syncHelper = new TripSyncHelper(task.context);
                TripItemTrain tripTrain = syncHelper.saveTrain(response.data);
                if (tripTrain != null) {
                    // Save to database
                    task.session.getTripItemTrainDao().insertOrReplace(tripTrain);
                }

                // Find local trip item
                TripItems tripItems = task.session.getTripItemsDao().queryBuilder()
                        .where(TripItemsDao.Properties.Id_server.eq(itemid))
                        .limit(1).unique();
                // The same UTC conversion as the other callbacks; the trip item keeps its
                // id_server.
                if (tripItems != null) {
                    String pickupDatetime = DateUtil.formatShortDateOrEmpty(response.data.train_depature_date) + " " + DateUtil.formatTime(response.data.train_depature_time);
                    String dropoffDatetime = DateUtil.formatShortDateOrEmpty(response.data.train_arrival_date) + " " + DateUtil.formatTime(response.data.train_arrival_time);
                    long pickupTime = DateUtil.parseDateTimeAmPm(pickupDatetime);
                    long dropoffTime = DateUtil.parseDateTimeAmPm(dropoffDatetime);
                    String timezone_start = "UTC";
                    String timezone_end = "UTC";
                    if(response.data.getTz_start()!=null) {
                        if(!response.data.getTz_start().equals("null")) timezone_start = response.data.getTz_start();
                    }
                    if(response.data.getTz_end()!=null) {
                        if(!response.data.getTz_end().equals("null")) timezone_end = response.data.getTz_end();
                    }
                    tripItems.setUtc_start_date((int)(pickupTime-(TimeZone.getTimeZone(timezone_start).getOffset(pickupTime*1000L)/1000)));
                    tripItems.setUtc_start_date_new(new Date(pickupTime-(TimeZone.getTimeZone(timezone_start).getOffset(pickupTime*1000L)/1000)));
                    tripItems.setUtc_start_time((int)(pickupTime-(TimeZone.getTimeZone(timezone_start).getOffset(pickupTime*1000L)/1000)));
                    tripItems.setUtc_start_time_new(new Date(pickupTime-(TimeZone.getTimeZone(timezone_start).getOffset(pickupTime*1000L)/1000)));
                    tripItems.setUtc_end_date((int)(dropoffTime-(TimeZone.getTimeZone(timezone_end).getOffset(dropoffTime*1000L)/1000)));
                    tripItems.setUtc_end_date_new(new Date(dropoffTime-(TimeZone.getTimeZone(timezone_end).getOffset(dropoffTime*1000L)/1000)));
                    tripItems.setUtc_end_time((int)(dropoffTime-(TimeZone.getTimeZone(timezone_end).getOffset(dropoffTime*1000L)/1000)));
                    tripItems.setUtc_end_time_new(new Date(dropoffTime-(TimeZone.getTimeZone(timezone_end).getOffset(dropoffTime*1000L)/1000)));
                    // The sync flag is saved together with the new times.
                    tripItems.setSync(true);
                    task.session.getTripItemsDao().update(tripItems);
                }
            }

            /**
             * Leaves the row queued and tells the listener the replay failed.
             */
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                task.callback.onFailure();
            }
        }
    }

    /**
     * Replays a queued call of any other kind through the NetworkServiceRxTimestamp method its
     * name stands for, as the tasks above replay theirs: the call goes out with the values it was
     * queued with (an offline id that the server has since given an id of its own goes out as that
     * id), and once the server took it the row is deleted and what the call made is mapped from
     * its offline id to the server's id. Then the replay goes on with the next row.
     */
    static class QueuedCallTask extends BaseRetrofitCallback<Object> {
        /**
         * Hands the base class the application context and no dialog, as the trip item callbacks
         * do. The task is its own reply handler.
         */
        QueuedCallTask(Context context, OfflineApiCall apiCall, DaoSession daoSession, NetworkServiceRxTimestamp networkService, TravellerBuddy buddy, ResultCallback callback) {
            super(context.getApplicationContext(), buddy, null);
            this.context = context;
            this.call = apiCall;
            this.session = daoSession;
            this.timestamp = networkService;
            this.buddy = buddy;
            this.callback = callback;
        }

        /**
         * The content type passed first to the request methods whose parameter list starts with
         * one.
         */
        static final String JSON = "application/json";

        final Context context;
        final OfflineApiCall call;
        final DaoSession session;
        final NetworkServiceRxTimestamp timestamp;
        final TravellerBuddy buddy;
        final ResultCallback callback;

        /** The offline id of what the call makes, or null. */
        String madeId;

        /** Sends the call; false when its name stands for no call or its values do not fit it. */
        boolean execute() {
            // Building the request can fail in several ways: a params value with too few parts, a
            // flag that does not parse, a null Api_name reaching the switch, a body Gson cannot
            // parse, or a method that throws when invoked. Each of these is caught, and the row
            // counts as not sendable.
            Observable<?> request;
            try {
                request = request(call.getApi_name());
            } catch (ReflectiveOperationException | RuntimeException e) {
                e.printStackTrace();
                return false;
            }
            // null means no case matched or no method fit the values. retryRequest then leaves
            // this row queued and tries the next one.
            if (request == null) return false;
            // The task subscribes itself, so its own onRequestSuccess, onRequestFinished and
            // onError handle the reply.
            request.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this);
            return true;
        }

        /**
         * The request of each queued name. Api_params holds the ids of what the call acts on,
         * separated by "|" (the profile's, and the trip's, note's, expense's or record's, or a
         * delete flag), Id_server the id of the item itself and Api_body the request body or the
         * path of the file to upload.
         */
        Observable<?> request(String name) throws ReflectiveOperationException {
            // A null Api_params gives no parts, so any case that reads p[0] throws, and the row
            // counts as unsendable.
            String[] p = call.getApi_params() == null ? new String[0] : call.getApi_params().split("\\|");
            // Each part is swapped for its server id when the referral table holds one. For
            // example, a trip created offline and already sent goes out under the trip's server
            // id.
            for (int i = 0; i < p.length; i++) p[i] = liveId(p[i]);
            String id = liveId(call.getId_server());
            // The item id is placed before the params so the loop below checks it first.
            List<String> ids = new ArrayList<>(Arrays.asList(p));
            ids.add(0, id);
            // madeId becomes the first value that still contains "offline" after resolution. A
            // value whose create already went through no longer contains it and is skipped, and a
            // row for something made offline picks that thing's own id ahead of any unresolved
            // parent id.
            for (String value : ids) {
                if (madeId == null && value != null && value.contains("offline")) madeId = value;
            }
            // The raw Api_body. send converts it into the parameter's type, or into a file part
            // when the parameter is an upload.
            String body = call.getApi_body();
            // The queued time in seconds, by integer division of the stored milliseconds.
            long ts = call.getTimestamp() / 1000;
            // Each case lists the values in the order the named method takes them. send then
            // chooses the method by its name and by the number of values.
            switch (name) {
                // a new trip item, the note's trips, an expense delete: "trip|profile",
                // "note|profile", "deleteTrip|profile"
                case "postTripItemFlight": case "postTripItemHotelCI": case "postTripItemHotelCO":
                case "postTripItemRestaurant": case "postTripItemEvent": case "postTripItemPoi":
                case "postTripItemCruise": case "postTripItemAppointment": case "postTripItemParking":
                case "postTripItemHomestay": case "postNoteTripAssign": case "deleteExpense":
                    // With params "T|P", the method receives the content type, "P", "T", the body
                    // and the seconds.
                    return send(name, JSON, p[1], p[0], body, ts);
                // "trip|profile", the item's id
                case "postEditTripItemFlight": case "postEditTripItemHotelCI": case "postEditTripItemHotelCO":
                case "postEditTripItemRestaurant": case "postEditTripItemEvent": case "postEditTripItemPoi":
                case "postEditTripItemCruise": case "postEditTripItemAppointment": case "postEditTripItemParking":
                case "postEditTripItemHomestay":
                    // The same order as the create calls, with the resolved item id inserted
                    // before the body.
                    return send(name, JSON, p[1], p[0], id, body, ts);
                // "trip|withExpenses|profile", the item's id
                case "deleteEditTripItemFlight": case "deleteEditTripItemHotelCI": case "deleteEditTripItemHotelCO":
                case "deleteEditTripItemRestaurant": case "deleteEditTripItemEvent": case "deleteEditTripItemPoi":
                case "deleteEditTripItemCruise": case "deleteEditTripItemAppointment": case "deleteEditTripItemParking":
                case "deleteEditTripItemHomestay": case "deleteEditTripItemTrain": case "deleteEditTripItemCarRental":
                case "deleteEditTripItemLandTrans":
                    // The middle part is the flag and goes after the item id. send turns "true" or
                    // "false" into 1 or 0 when the method takes that parameter as an int.
                    return send(name, p[2], p[0], id, p[1], ts);
                // "withExpenses|profile", the trip's id
                case "deleteSetupTrip":
                    // The profile, then the trip's id, then the withExpenses flag.
                    return send(name, p[1], id, p[0], ts);
                // "profile": a new trip, note or expense, the profile's data
                case "postSetupTripCreate": case "postNote": case "postExpense": case "postAutoPopulate":
                case "deleteExpenseItemsMonthly":
                    // Content type, profile, body and time, with no record id.
                    return send(name, JSON, p[0], body, ts);
                // "profile", the note's, visa's or expense's id
                case "postUpdateNote": case "updateVisa": case "postExpenseUpdate": case "postMoveExpenseItem":
                case "deleteExpenseItems":
                    // The record's id is inserted between the profile and the body.
                    return send(name, JSON, p[0], id, body, ts);
                // "profile", the record's id
                case "deleteNote": case "deleteCard": case "deleteEmergencyContact": case "deleteHealthCert":
                case "deleteIdentification": case "deleteInsurance": case "deleteLuggage": case "deletePassport":
                case "deleteVaccine": case "deleteVisa": case "deleteRewardV2":
                    // Only the profile, the record's id and the time are sent.
                    return send(name, p[0], id, ts);
                // "profile", the record's (or the trip's) id, its data (or the image's path)
                case "postBackgroudImage": case "updateCardV2": case "updateIdentification": case "updateInsurance":
                case "updateLuggage": case "updatePassport": case "postUpdateEmergencyContact":
                case "postUpdateHealthCert": case "postUpdateVaccine":
                    // The body is either JSON for the record or a file path, depending on the
                    // parameter type send finds.
                    return send(name, p[0], id, body, ts);
                // "profile|image", the record's id
                case "deleteCardImage": case "deleteEmergencyImage": case "deleteHealthCertImage":
                case "deleteIdentificationPicture": case "deleteInsuranceImage": case "deleteLuggageImage":
                case "deletePassportPicture": case "deleteVaccineImage": case "deleteVisaImage":
                case "deleteRewardPictureV2":
                    // The image part from params comes after the record's id.
                    return send(name, p[0], id, p[1], ts);
                // "note|profile", the document's, image's or trip's id
                case "deleteNoteDoc": case "deleteNoteImage": case "deleteNoteTripAssign":
                    // The profile comes first, then the note, then the item removed from it.
                    return send(name, p[1], p[0], id, ts);
                // "record|profile" (or "item|profile", "0|profile"), the file's path (or the data)
                case "postNoteDocument": case "postNoteImage": case "postUploadDocBox": case "assignDocumentBox":
                case "uploadCardImage": case "uploadIdentificationPicture": case "uploadInsurancePicture":
                case "uploadLuggagePicture": case "uploadPassportPicture": case "uploadRewardPicture":
                case "postVisaImage": case "postEmergencyImage":
                    // The body is read as a file path when the method's parameter is a multipart
                    // part.
                    return send(name, p[1], p[0], body, ts);
                // "record|profile", the image's mobile id, the file's path
                case "uploadCardImageWithMobileId": case "uploadIdentificationPictureWithMobileId":
                case "uploadInsurancePictureWithMobileId": case "uploadLuggagePictureWithMobileId":
                case "uploadPassportPictureWithMobileId": case "uploadRewardPictureWithMobileId":
                case "postVisaImageWithMobileId": case "postEmergencyImageWithMobileId":
                    // The image's mobile id comes from Id_server and sits between the record and
                    // the file.
                    return send(name, p[1], p[0], id, body, ts);
                case "postHealthCertImageMobileId": case "postVaccineImageMobileId":
                    // The suffix is dropped, so these rows use the plain method. The image's
                    // mobile id fills the slot that the plain case below fills with an empty
                    // string; both send five values.
                    return send(name.replace("MobileId", ""), p[1], p[0], id, body, ts);
                case "postHealthCertImage": case "postVaccineImage":
                    // An empty string takes the place of the mobile id.
                    return send(name, p[1], p[0], "", body, ts);
                case "deleteProfilePhoto": case "getEmbassy":
                    // Only the profile and the time are sent.
                    return send(name, p[0], ts);
                case "postReward":
                    // The profile, the reward's data and the time.
                    return send(name, p[0], body, ts);
                case "updateProfile":
                    // The body comes first and the profile second, matching that method's
                    // parameter order.
                    return send(name, body, p[0], ts);
                // the body holds the request part, not its file: the profile's photo is that file
                case "uploadProfilePhoto":
                    // The file is taken from the local Profile row's photo, not from the body.
                    // With no profile row for that id, null is returned and the row stays queued.
                    Profile profile = session.getProfileDao().queryBuilder()
                            .where(ProfileDao.Properties.Id_server.eq(p[0])).limit(1).unique();
                    return profile == null ? null : send(name, p[0], profile.getPhoto(), ts);
                // "item|deleteTrip|profile", the expense's id
                case "deleteExpenseItem":
                    // Content type, profile, expense id, item, delete flag and time.
                    return send(name, JSON, p[2], id, p[0], p[1], ts);
                // "item|profile", the expense's id
                case "postExpenseItem":
                    // Content type, profile, expense id, body and time; the item part of params is
                    // not sent.
                    return send(name, JSON, p[1], id, body, ts);
                // "item|deleteItem|deleteAttachment|profile", the expense's id
                case "postExpenseEditItem":
                    // Eight values: content type, profile, expense id, the item, the two delete
                    // parts, the body and the time.
                    return send(name, JSON, p[3], id, p[0], p[1], p[2], body, ts);
                // "item|expense|profile", the file's path
                case "postAttachment":
                    // The profile, the expense, the item and then the file path.
                    return send(name, p[2], p[1], p[0], body, ts);
                default:
                    // An unknown name gives null, which execute reports as false.
                    return null;
            }
        }

        /** The id the server gave what was made offline under this id, else the id itself. */
        String liveId(String id) {
            // A null id, or one without "offline", comes back unchanged, so server ids pass
            // straight through.
            if (id == null || !id.contains("offline")) return id;
            OfflineIdReferral referral = session.getOfflineIdReferralDao().queryBuilder()
                    .where(OfflineIdReferralDao.Properties.Offline_id.eq(id))
                    .limit(1).unique();
            // A referral still waiting for its live id, null or empty, leaves the offline id in
            // place.
            return referral == null || referral.getLive_id() == null || referral.getLive_id().isEmpty() ? id : referral.getLive_id();
        }

        /**
         * Calls the method of that name with the values, each in the form its parameter takes:
         * a flag ("true", "false", "1", "0") as a number, a file's path as the upload's part, the
         * JSON of a body as that body.
         */
        Observable<?> send(String method, Object... values) throws ReflectiveOperationException {
            // getMethods lists the public methods, including those declared on interfaces. The
            // first one with this name and as many parameters as values is used, so overloads are
            // told apart only by how many values they take.
            for (Method m : NetworkServiceRxTimestamp.class.getMethods()) {
                if (!m.getName().equals(method) || m.getParameterTypes().length != values.length) continue;
                // Generic types are read so that Gson can build parameters of parameterized types,
                // such as lists.
                Type[] types = m.getGenericParameterTypes();
                Object[] args = new Object[values.length];
                for (int i = 0; i < values.length; i++) {
                    Object value = values[i];
                    // Non-string values, such as the boxed time or a null id, and strings for
                    // String parameters are passed as they are.
                    if (!(value instanceof String) || types[i] == String.class) {
                        args[i] = value;
                    } else if (types[i] == int.class) {
                        // "true" gives 1, "false" gives 0 and "1" gives 1. Any other non-number
                        // throws NumberFormatException, which execute catches.
                        args[i] = value.equals("true") ? 1 : value.equals("false") ? 0 : Integer.parseInt((String) value);
                    } else if (types[i] == MultipartBody.Part.class) {
                        // The string is taken as a file path, and FileUtils builds the multipart
                        // part from that file.
                        args[i] = FileUtils.createFilePart(context, (String) value);
                    } else {
                        // Any other parameter type is filled by parsing the string as JSON into
                        // that type, for example a body into the method's request object.
                        args[i] = new Gson().fromJson((String) value, types[i]);
                    }
                }
                // The method's return value is cast for execute to subscribe to.
                return (Observable<?>) m.invoke(timestamp, args);
            }
            // No method has this name and parameter count.
            return null;
        }

        /**
         * Runs when the server took the call. It deletes the row, refreshes the embassy table for
         * an embassy reply, and, if the row made something under an offline id, moves every local
         * reference to the server's id.
         */
        @Override
        protected void onRequestSuccess(Object response) {
            // Delete off table api call offline
            session.getOfflineApiCallDao().delete(call);
            // An embassy reply replaces the whole embassy table with its data, inserted in one
            // transaction.
            if (response instanceof EmbassyResponse) {
                session.getEmbassyDao().deleteAll();
                session.getEmbassyDao().insertInTx(((EmbassyResponse) response).data);
            }
            // The reply becomes a JSON tree, so serverId can read it without knowing its class.
            String liveId = serverId(new Gson().toJsonTree(response));
            // With no made id, because every value was already a server id, or with no id in the
            // reply, nothing is remapped.
            if (madeId != null && liveId != null) {
                // save new offline ID replacement
                OfflineIdReferral offline = new OfflineIdReferral();
                offline.setOffline_id(madeId);
                offline.setLive_id(liveId);
                // Stores the pair, so later rows resolve the offline id through liveId and through
                // the trip item tasks' own lookups.
                session.getOfflineIdReferralDao().insertOrReplace(offline);
                // the phone's rows made under the offline id take the server's id
                for (AbstractDao<?, ?> dao : session.getAllDaos()) {
                    for (Property column : dao.getProperties()) {
                        if (!column.columnName.endsWith("ID_SERVER")) continue;
                        session.getDatabase().execSQL("UPDATE " + dao.getTablename() + " SET " + column.columnName + " = ? WHERE "
                                + column.columnName + " = ?", new Object[]{liveId, madeId});
                    }
                }
                // The raw SQL goes around greenDAO's entity caches. clear() drops the cached
                // entities, so later loads read the new ids from the database.
                session.clear();
            }
        }

        @Override
        protected void onRequestFinished() {
            // Rereads the queue and sends the next row; a row deleted on success is not picked
            // again.
            retryRequest(context, session, buddy, timestamp, callback);
        }

        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
            callback.onFailure();
        }

        /**
         * The id in the server's reply for what the call made: data's id, or its trip_id (a trip)
         * or trip_note_id (a note), or the id of the one record data holds (a contact).
         */
        static String serverId(JsonElement reply) {
            // A reply that is not an object, or whose data is missing or is not an object (a list,
            // for example), yields null.
            JsonElement data = reply.isJsonObject() ? reply.getAsJsonObject().get("data") : null;
            if (data == null || !data.isJsonObject()) return null;
            // The keys are checked in order: {"data":{"id":12,"trip_id":3}} gives "12", and
            // {"data":{"trip_id":3}} gives "3".
            String id = idOf(data, "id", "trip_id", "trip_note_id");
            // With none of those keys, the first member of data that is an object with a primitive
            // id supplies it. For example, {"data":{"contact":{"id":5}}} gives "5"; once an id is
            // found, the null check skips the rest.
            for (Map.Entry<String, JsonElement> member : data.getAsJsonObject().entrySet()) {
                if (id == null) id = idOf(member.getValue(), "id");
            }
            return id;
        }

        /**
         * Returns, as a string, the first key whose value is a primitive. A number 7 gives "7",
         * while a JSON null or a nested object is passed over. A value that is not an object gives
         * null.
         */
        static String idOf(JsonElement value, String... keys) {
            if (!value.isJsonObject()) return null;
            for (String key : keys) {
                JsonElement id = value.getAsJsonObject().get(key);
                if (id != null && id.isJsonPrimitive()) return id.getAsString();
            }
            return null;
        }
    }

    /**
     * Told by SyncManager.syncAll whether the queued offline calls went out, so the caller can go
     * on (onSuccess) or stop (onFailure).
     */
    public interface ResultCallback {
        /**
         * Called by retryRequest at the end of a pass that dispatched no row, after any
         * background-sync rows have started a sync.
         */
        void onSuccess();

        /**
         * Called from each request's onError; the failed row is left in the queue.
         */
        void onFailure();
    }

    /**
     * Replays the oldest queued call that a task here can send. Each task comes back here once its
     * call has gone through (and was taken off the queue), so the queue is worked off in order;
     * a failed call ends the replay with onFailure. A call whose values fit no request stays
     * queued. The rows named after a background sync (initAndBeginBackground...) ask for a sync
     * once the calls have gone out: with nothing left to send they are taken off the queue and one
     * trip pass brings back what the calls changed, and the callback hears onSuccess.
     */
    static void retryRequest(Context context, DaoSession session, TravellerBuddy buddy, NetworkServiceRxTimestamp timestamp, ResultCallback callback) {
        // One Gson parses the body of whichever trip item row is dispatched.
        Gson gson = new Gson();
        // Oldest first by Timestamp, so a create queued before an edit of the same item is sent
        // first.
        List<OfflineApiCall> calls = session.getOfflineApiCallDao().queryBuilder()
                .orderAsc(OfflineApiCallDao.Properties.Timestamp).list();
        // Background-sync rows are collected rather than sent, and only acted on when this pass
        // dispatches no other row.
        List<OfflineApiCall> syncs = new ArrayList<>();
        for (OfflineApiCall call : calls) {
            // A null name is switched on as "" so the switch does not throw. QueuedCallTask still
            // reads the name as stored, and catches what that throws.
            String name = call.getApi_name() == null ? "" : call.getApi_name();
            switch (name) {
                case "postTripItemCarRental":
                    // Returns right after starting the task, so only one request is in flight; its
                    // callback calls this method again for the next row.
                    new CarRentalPostTask(context, gson.fromJson(call.getApi_body(), PostServerTripItemCarRental.class), call, session, timestamp, buddy, callback).execute();
                    return;
                case "postEditTripItemCarRental":
                    new CarRentalEditTask(context, gson.fromJson(call.getApi_body(), PostServerTripItemCarRental.class), call, session, timestamp, buddy, callback).execute();
                    return;
                case "postTripItemLandTrans":
                    new LandTransPostTask(context, gson.fromJson(call.getApi_body(), PostServerTripItemLandTrans.class), call, session, timestamp, buddy, callback).execute();
                    return;
                case "postEditTripItemLandTrans":
                    new LandTransEditTask(context, gson.fromJson(call.getApi_body(), PostServerTripItemLandTrans.class), call, session, timestamp, buddy, callback).execute();
                    return;
                case "postTripItemTrain":
                    new TrainPostTask(context, gson.fromJson(call.getApi_body(), PostServerTripItemTrain.class), call, session, timestamp, buddy, callback).execute();
                    return;
                case "postEditTripItemTrain":
                    new TrainEditTask(context, gson.fromJson(call.getApi_body(), PostServerTripItemTrain.class), call, session, timestamp, buddy, callback).execute();
                    return;
                default:
                    // Any name with this prefix marks a request for a background sync.
                    if (name.startsWith("initAndBeginBackground")) {
                        syncs.add(call);
                    } else if (new QueuedCallTask(context, call, session, timestamp, buddy, callback).execute()) {
                        return;
                    }
                    break;
            }
        }
        if (!syncs.isEmpty()) {
            // The markers are deleted before the sync starts, so the next pass does not start it
            // again.
            session.getOfflineApiCallDao().deleteInTx(syncs);
            SyncManager.startSync(context.getApplicationContext(), buddy);
        }
        // The callback may be null here. onSuccess is reached only when this pass dispatched no
        // row.
        if (callback != null) callback.onSuccess();
    }
}
