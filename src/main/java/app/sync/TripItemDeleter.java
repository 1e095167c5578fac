/*
 * Deletes trip items such as flights, hotel stays, restaurants, parking and homestays. Online, it
 * asks the server to delete an item and then removes its local greenDAO rows. Without a network,
 * it queues the server delete as an OfflineApiCall and removes the local rows at once.
 * deleteTripItem is the entry point: it builds a dialog label from the item's type, runs a full
 * sync when online, asks whether the linked expenses go too, and then dispatches to a per-type
 * Remote or Offline helper. Each type keeps a detail row in its own table plus TripItems rows,
 * both found by Id_server equal to the item id. Hotel stays are two detail rows, a check-in and a
 * check-out sharing name and dates, and are deleted as a chained pair, check-in first.
 */
package app.sync;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.BaseActivity;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.dialog.DialogDeleteTripExpense;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.activity.tripsetup.BaseTripSetupActivity;
import com.selvilio.app.activity.tripsetup.PageTripSetupAppt;
import com.selvilio.app.activity.tripsetup.PageTripSetupCar;
import com.selvilio.app.activity.tripsetup.PageTripSetupCruise;
import com.selvilio.app.activity.tripsetup.PageTripSetupEvent;
import com.selvilio.app.activity.tripsetup.PageTripSetupFlight;
import com.selvilio.app.activity.tripsetup.PageTripSetupHomestay;
import com.selvilio.app.activity.tripsetup.PageTripSetupHotel;
import com.selvilio.app.activity.tripsetup.PageTripSetupLandTrans;
import com.selvilio.app.activity.tripsetup.PageTripSetupParking;
import com.selvilio.app.activity.tripsetup.PageTripSetupPoi;
import com.selvilio.app.activity.tripsetup.PageTripSetupPublicTransport;
import com.selvilio.app.activity.tripsetup.PageTripSetupRestaurant;
import com.selvilio.app.activity.tripsetup.PageTripSetupSport;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.ExpenseAssistantItem;
import com.selvilio.app.entity.ExpenseAssistantItemDao;
import com.selvilio.app.entity.ExpenseAssistantItems;
import com.selvilio.app.entity.ExpenseAssistantItemsAttachment;
import com.selvilio.app.entity.ExpenseAssistantItemsAttachmentDao;
import com.selvilio.app.entity.ExpenseAssistantItemsDao;
import com.selvilio.app.entity.OfflineApiCall;
import com.selvilio.app.entity.OfflineApiCallDao;
import com.selvilio.app.entity.TripItemCarRental;
import com.selvilio.app.entity.TripItemCarRentalDao;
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
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripItemsDao;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.entity.TripsDataDao;
import com.selvilio.app.model.TripItem;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.gson.sync.GlobalTripItemSyncResponse;
import com.selvilio.app.networks.response.trip.MigrateTripItemResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import logging.LogUtil;

import org.greenrobot.greendao.DaoException;

import dialogs.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Every member is static and no field holds state, so each call gets its activity, DaoSession,
 * NetworkServiceRx and LoadingDialog as arguments. The network callbacks keep those references
 * until the request ends. Because every request is observed on AndroidSchedulers.mainThread(), the
 * callbacks can dismiss dialogs, write to the session and finish the activity directly.
 */
public class TripItemDeleter {

    /**
     * Sends the flight delete to the server and, in the success callback, removes the local
     * TripItemFlights row and every TripItems row whose Id_server is tripItem.getId(). The same id
     * is both the id sent to the server and the local lookup key, so it must be the server id.
     * Closing the screen is done in onRequestFinished, not in the success handler: that is where
     * the sync is started, the loader dismissed, the after-delete flag set and the activity
     * finished.
     */
    public static void deleteFlightRemote(final Activity activity, final DaoSession session, final NetworkServiceRx networkService,
                                          final LoadingDialog ld, final TripItem tripItem, boolean isDeleteExpense) {
        // The title is set before show() so the loader opens with the delete text.
        ld.setTitleText(activity.getString(R.string.delete_data));
        ld.show();

        // The current trip is the TripsData row whose Id_server equals AppPrefs.getServerId().
        // uniqueOrThrow throws a DaoException when no row matches, so the method stops before any
        // request is sent. deleteTripItem catches DaoException around these calls and dismisses
        // the loader it has just shown.
        TripsData tripsData = session.getTripsDataDao()
                .queryBuilder()
                .where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId()))
                .limit(1)
                .uniqueOrThrow();

        // Arguments go in this order: the primary profile's server id, the trip's server id, the
        // item's server id, and the expense flag mapped true to 1 and false to 0. subscribeOn(io)
        // keeps the call off the main thread, and observeOn(mainThread) brings each callback back
        // to it. That is what allows the callbacks below to touch dialogs and the activity.
        networkService.deleteEditTripItemFlight(AppPrefs.getPrimaryProfile().getIdServer(), tripsData.getId_server(), tripItem.getId(), isDeleteExpense ? 1 : 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRetrofitCallback<GlobalTripItemSyncResponse>(activity,
                        (TravellerBuddy) activity.getApplication(), ld) {
                    @Override
                    protected void onRequestFinished() {
                        // The sync is started with the application context, which outlives the
                        // activity that is finished a few lines below.
                        SyncManager.startSync(activity.getApplicationContext(), (TravellerBuddy) activity.getApplication());

                        if (ld != null) ld.dismissWithAnimation();

                        // The flag is stored before finish() is called, so it is already in
                        // AppPrefs when the screen underneath resumes.
                        AppPrefs.setAfterDeleteTripItem(true);
                        activity.finish();
                    }

                    @Override
                    protected void onRequestSuccess(GlobalTripItemSyncResponse globalTripItemSyncResponse) {
                        // The local cleanup sits in a try, so a database error here is only logged
                        // and does not leave the success callback.
                        try {
                            // limit(1) followed by unique() returns the first matching row or
                            // null. Because of the limit, a second row with the same Id_server
                            // cannot make unique() throw.
                            TripItemFlights tripItemFlights = session.getTripItemFlightsDao()
                                    .queryBuilder()
                                    .where(TripItemFlightsDao.Properties.Id_server.eq(tripItem.getId()))
                                    .limit(1)
                                    .unique();

                            // A missing flight row is skipped rather than treated as an error, so
                            // the TripItems cleanup below still runs.
                            if (tripItemFlights != null) {
                                session.getTripItemFlightsDao().delete(tripItemFlights);
                            }

                            // All TripItems rows with this Id_server are collected, not only the
                            // first one. deleteInTx removes them in a single transaction, and an
                            // empty list deletes nothing.
                            List<TripItems> tripItems = session.getTripItemsDao()
                                    .queryBuilder()
                                    .where(TripItemsDao.Properties.Id_server.eq(tripItem.getId()))
                                    .list();

                            session.getTripItemsDao().deleteInTx(tripItems);

                        } catch (Exception ex) {
                            // The other per-type helpers log their cleanup failures under this
                            // same tag, so those logs can be filtered together.
                            Log.e("TBV-TB", ex.getMessage());
                        }

                        // The response is logged after the local cleanup has run, whether or not
                        // that cleanup hit an exception.
                        LogUtil.log("Delete Success " + globalTripItemSyncResponse.toString());
                    }

                });
    }

    /**
     * Keeps the queued calls whose Id_server is the item id or whose params hold the item id as a
     * whole "|"-separated field.
     */
    public static List<OfflineApiCall> callsForItem(List<OfflineApiCall> calls, String itemId) {
        // The result is a new list and the input list is left unchanged, which is why callers
        // reassign their variable to the return value.
        List<OfflineApiCall> matches = new ArrayList<>();
        // Each call is tested on its own, so two identical queued calls both end up in the result
        // and are both purged.
        for (OfflineApiCall call : calls) {
            // A call with null params can still match, but only through its Id_server.
            String params = call.getApi_params();
            // itemId must not be null, because itemId.equals runs first; a null Id_server on a
            // call simply fails that test. Example with itemId "12": a call with Id_server "12"
            // matches at once. A call with Id_server "40" and params "5|false|123" does not match,
            // because split gives "5", "false" and "123" and none of them equals "12". Params
            // "12|true|9" would match through its first field.
            if (itemId.equals(call.getId_server())
                    || (params != null && Arrays.asList(params.split("\\|")).contains(itemId))) {
                matches.add(call);
            }
        }
        // An empty input, or no matches, gives an empty list, and callers then skip their
        // deleteInTx.
        return matches;
    }

    /**
     * Offline counterpart of deleteFlightRemote; it makes no network request. It drops earlier
     * queued calls for the flight, queues one deleteEditTripItemFlight call unless the id contains
     * "offline", deletes the local flight row and its TripItems rows, and finishes the activity.
     * Unlike the other offline helpers it neither sets the loader title nor shows the loader, and
     * only dismisses it at the end. The caller therefore has to show it first, as deleteTripItem
     * does.
     */
    public static void deleteFlightOffline(final Activity activity, final DaoSession session, final LoadingDialog ld,
                                           final TripItem tripItem, boolean isDeleteExpense) {

        // A missing trip row throws DaoException here, before anything is purged, queued or
        // deleted.
        TripsData tripsData = session.getTripsDataDao()
                .queryBuilder()
                .where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId()))
                .limit(1)
                .uniqueOrThrow();

        // tripServerId starts as an empty string and is replaced by the trip's server id, which
        // becomes the first field of the queued params.
        String tripServerId = "";
        if (tripsData != null) tripServerId = tripsData.getId_server();

        List<OfflineApiCall> offlineApiCalls;

        // delete previous apicall if any
        offlineApiCalls = session.getOfflineApiCallDao()
                .queryBuilder()
                .whereOr(OfflineApiCallDao.Properties.Id_server.eq(tripItem.getId()),
                        OfflineApiCallDao.Properties.Api_params.like("%" + tripItem.getId() + "%"))
                .list();
        // The database query is only a coarse filter. whereOr takes rows whose Id_server equals
        // the id, or whose Api_params contains the id anywhere as a substring through LIKE "%id%".
        // callsForItem then narrows that set to whole-field matches.
        offlineApiCalls = callsForItem(offlineApiCalls, tripItem.getId());
        // A queued call matches when its Id_server equals the item id or when the id is a whole
        // "|"-separated field of its Api_params. Any earlier queued call that refers to this item
        // is therefore dropped before the delete is queued.
        if (offlineApiCalls.size() > 0) session.getOfflineApiCallDao().deleteInTx(offlineApiCalls);

        // only add to offline apicall if existing trip item
        if (!tripItem.getId().contains("offline")) {
            // A fresh list is created so the calls just purged are not inserted back; from here on
            // the list holds only the new delete call.
            offlineApiCalls = new ArrayList<>();
            OfflineApiCall offlineApiCall = new OfflineApiCall();
            // The call is stamped with System.currentTimeMillis() and keyed by the flight's id in
            // Id_server. A later purge for the same id therefore finds it through the equality
            // test in callsForItem.
            offlineApiCall.setTimestamp(System.currentTimeMillis());
            offlineApiCall.setId_server(tripItem.getId());
            // The api name is the same string as the NetworkServiceRx method that
            // deleteFlightRemote calls.
            offlineApiCall.setApi_name("deleteEditTripItemFlight");

            // Params are three fields joined with "|": the trip's server id, the expense flag as
            // Java prints a boolean, and the primary profile's server id. Example: trip "77",
            // isDeleteExpense true and profile "9" give "77|true|9". The remote path sends the
            // flag as 1 or 0 instead.
            String params = tripServerId + "|" +
                    isDeleteExpense + "|" +
                    AppPrefs.getPrimaryProfile().getIdServer();
            offlineApiCall.setApi_params(params);
            offlineApiCalls.add(offlineApiCall);

            // The list goes to the activity's hook before it is inserted. saveOfflineApiCall on a
            // BaseTripSetupActivity, or recordOfflineApiCall on a BaseHomeActivity, receives this
            // same list object, so anything the hook adds to it is inserted together with the
            // delete call.
            if (activity instanceof BaseTripSetupActivity) {
                ((BaseTripSetupActivity) activity).saveOfflineApiCall("initAndBeginBackgroundTripSync", offlineApiCalls);
            }
            // The two checks are separate ifs, not an else-if, so an activity of both kinds has
            // both hooks called with the same list.
            if (activity instanceof BaseHomeActivity) {
                ((BaseHomeActivity) activity).recordOfflineApiCall("initAndBeginBackgroundTripSync", offlineApiCalls);
            }

            // insertInTx writes every call in the list in one transaction, and only after the
            // hooks have run.
            session.getOfflineApiCallDao().insertInTx(offlineApiCalls);
        }

        // delete local database
        TripItemFlights tripItemFlights = session.getTripItemFlightsDao()
                .queryBuilder()
                .where(TripItemFlightsDao.Properties.Id_server.eq(tripItem.getId()))
                .limit(1)
                .unique();
        // The local rows are removed whether or not a call was queued. An item whose id contains
        // "offline" therefore disappears locally without ever entering the server queue.
        if (tripItemFlights != null) session.getTripItemFlightsDao().delete(tripItemFlights);

        // This TripItems delete is not inside a try. A database error here propagates to the
        // caller and skips the dismiss and finish below; deleteTripItem catches only DaoException.
        List<TripItems> tripItems = session.getTripItemsDao()
                .queryBuilder()
                .where(TripItemsDao.Properties.Id_server.eq(tripItem.getId()))
                .list();

        session.getTripItemsDao().deleteInTx(tripItems);

        ld.dismiss();

        // Everything in this method runs synchronously, so the flag is set and the activity
        // finished as soon as the local deletes return.
        AppPrefs.setAfterDeleteTripItem(true);
        activity.finish();

    }

    /**
     * Opens the edit screen for a trip item and closes the current screen. selected picks the
     * target: 0 PageTripSetupFlight, 1 PageTripSetupHotel, 2 PageTripSetupHomestay, 3
     * PageTripSetupRestaurant, 4 PageTripSetupAppt, 5 PageTripSetupEvent, 6 PageTripSetupPoi, 7
     * PageTripSetupCar, 8 PageTripSetupParking, 9 PageTripSetupLandTrans, 10
     * PageTripSetupPublicTransport, 11 PageTripSetupCruise. Any other value leaves intent null and
     * the method does nothing.
     */
    public static void openEditPage(final Activity activity, int selected, final TripItem tripItem) {
        // intent stays null unless a branch sets it, and the null check at the end turns an
        // unmatched value into a no-op that leaves the current screen open.
        Intent intent = null;

        if (selected == 0) {
            intent = new Intent(activity.getApplicationContext(), PageTripSetupFlight.class);

        } else if (selected == 1) {
            intent = new Intent(activity.getApplicationContext(), PageTripSetupHotel.class);

        } else if (selected == 2) {
            intent = new Intent(activity.getApplicationContext(), PageTripSetupHomestay.class);

        } else if (selected == 3) {
            intent = new Intent(activity.getApplicationContext(), PageTripSetupRestaurant.class);

        } else if (selected == 4) {
            intent = new Intent(activity.getApplicationContext(), PageTripSetupAppt.class);

        } else if (selected == 5) {
            // When selected is 5 and the current activity is a PageTripSetupSport, no intent is
            // built, so nothing opens and nothing is finished.
            if (!(activity instanceof PageTripSetupSport)) {
                intent = new Intent(activity.getApplicationContext(), PageTripSetupEvent.class);
            }

        } else if (selected == 6) {
            intent = new Intent(activity.getApplicationContext(), PageTripSetupPoi.class);

        } else if (selected == 7) {
            intent = new Intent(activity.getApplicationContext(), PageTripSetupCar.class);

        } else if (selected == 8) {
            intent = new Intent(activity.getApplicationContext(), PageTripSetupParking.class);

        } else if (selected == 9) {
            intent = new Intent(activity.getApplicationContext(), PageTripSetupLandTrans.class);

        } else if (selected == 10) {
            intent = new Intent(activity.getApplicationContext(), PageTripSetupPublicTransport.class);

        } else if (selected == 11) {
            intent = new Intent(activity.getApplicationContext(), PageTripSetupCruise.class);

        }

        if (intent != null) {
            Bundle extras = new Bundle();
            // The item travels as a Serializable under the "universalModel" key, next to the
            // boolean "editMode" extra set on the same intent.
            extras.putSerializable("universalModel", tripItem); // trip item input
            intent.putExtra("editMode", true);
            intent.putExtras(extras);

            activity.startActivity(intent);
            // overridePendingTransition(0, 0) after startActivity turns off the opening animation,
            // and the second call after finish() turns off the closing one, so the swap shows no
            // transition.
            activity.overridePendingTransition(0, 0);

            // finish() drops the current screen, so Back from the edit screen does not return to
            // it.
            activity.finish();

            activity.overridePendingTransition(0, 0);

        }

    }

    /**
     * Sends the parking delete to the server. On success it removes the local TripItemParking row
     * and the TripItems rows and starts a sync. Unlike the flight helper, the sync is started in
     * the success handler, so it only runs when the request succeeded. onRequestFinished dismisses
     * the loader, sets the after-delete flag and finishes the activity.
     */
    public static void deleteParkingRemote(final Activity activity, final DaoSession session, final NetworkServiceRx networkService,
                                           final LoadingDialog ld, final TripItem tripItem, boolean isDeleteExpense) {
        ld.setTitleText(activity.getString(R.string.delete_data));
        ld.show();

        TripsData tripsData = session.getTripsDataDao()
                .queryBuilder()
                .where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId()))
                .limit(1)
                .uniqueOrThrow();

        // Same argument order as the other remote deletes: profile server id, trip server id, item
        // id, and expense flag as 1 or 0.
        networkService.deleteEditTripItemParking(AppPrefs.getPrimaryProfile().getIdServer(), tripsData.getId_server(), tripItem.getId(), isDeleteExpense ? 1 : 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRetrofitCallback<GlobalTripItemSyncResponse>(activity,
                        (TravellerBuddy) activity.getApplication(), ld) {
                    @Override
                    protected void onRequestFinished() {
                        // ld may be null here; the null check keeps the flag and finish() running
                        // in that case.
                        if (ld != null) ld.dismissWithAnimation();

                        AppPrefs.setAfterDeleteTripItem(true);
                        activity.finish();
                    }

                    @Override
                    protected void onRequestSuccess(GlobalTripItemSyncResponse globalTripItemSyncResponse) {
                        // The parking lookup and its delete sit outside the try below, so only the
                        // TripItems part has its errors logged and swallowed.
                        TripItemParking tripItemParking = session.getTripItemParkingDao()
                                .queryBuilder()
                                .where(TripItemParkingDao.Properties.Id_server.eq(tripItem.getId()))
                                .limit(1)
                                .unique();
                        if (tripItemParking != null) session.getTripItemParkingDao().delete(tripItemParking);

                        try {
                            List<TripItems> tripItems = session.getTripItemsDao()
                                    .queryBuilder()
                                    .where(TripItemsDao.Properties.Id_server.eq(tripItem.getId()))
                                    .list();
                            session.getTripItemsDao().deleteInTx(tripItems);

                        } catch (Exception ex) {
                            Log.e("TBV-TB", ex.getMessage());
                        }

                        // The sync starts after both local deletes, so it runs against a database
                        // that no longer holds the parking rows.
                        SyncManager.startSync(activity.getApplicationContext(), (TravellerBuddy) activity.getApplication());

                        LogUtil.log("Delete Success " + globalTripItemSyncResponse.toString());
                    }

                });
    }

    /**
     * Offline delete for parking. It shows the loader, drops earlier queued calls for the item,
     * queues deleteEditTripItemParking unless the id contains "offline", deletes the local rows
     * and finishes. The purge runs before the new call is queued, so the call this method adds is
     * never purged by the same run.
     */
    public static void deleteParkingOffline(final Activity activity, final DaoSession session, final LoadingDialog ld,
                                            final TripItem tripItem, boolean isDeleteExpense) {
        ld.setTitleText(activity.getString(R.string.delete_data));
        ld.show();

        // A missing trip row throws DaoException before the loader title or the queue is changed
        // any further; the loader is already showing at that point.
        TripsData tripsData = session.getTripsDataDao()
                .queryBuilder()
                .where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId()))
                .limit(1)
                .uniqueOrThrow();

        String tripServerId = "";
        if (tripsData != null) tripServerId = tripsData.getId_server();

        List<OfflineApiCall> offlineApiCalls;

        // delete previous apicall if any
        offlineApiCalls = session.getOfflineApiCallDao()
                .queryBuilder()
                .whereOr(OfflineApiCallDao.Properties.Id_server.eq(tripItem.getId()),
                        OfflineApiCallDao.Properties.Api_params.like("%" + tripItem.getId() + "%"))
                .list();
        // callsForItem keeps only the calls whose Id_server equals the id or whose params contain
        // the id as a whole "|"-separated field.
        offlineApiCalls = callsForItem(offlineApiCalls, tripItem.getId());
        // Purge by id: id equal, or id contained in the params.
        if (offlineApiCalls.size() > 0) session.getOfflineApiCallDao().deleteInTx(offlineApiCalls);

        // only add to offline apicall if existing trip item
        if (!tripItem.getId().contains("offline")) {
            // A new list so that the purged calls are not inserted back.
            offlineApiCalls = new ArrayList<>();
            OfflineApiCall offlineApiCall = new OfflineApiCall();
            offlineApiCall.setTimestamp(System.currentTimeMillis());
            offlineApiCall.setId_server(tripItem.getId());
            // The api name matches the NetworkServiceRx method called by deleteParkingRemote.
            offlineApiCall.setApi_name("deleteEditTripItemParking");

            // Example params: trip "31", no expense delete, profile "4" give "31|false|4".
            String params = tripServerId + "|" +
                    isDeleteExpense + "|" +
                    AppPrefs.getPrimaryProfile().getIdServer();
            offlineApiCall.setApi_params(params);
            offlineApiCalls.add(offlineApiCall);

            // Each hook receives the list that is inserted just after it, so calls the hook
            // appends are queued as well.
            if (activity instanceof BaseTripSetupActivity) {
                ((BaseTripSetupActivity) activity).saveOfflineApiCall("initAndBeginBackgroundTripSync", offlineApiCalls);
            }
            if (activity instanceof BaseHomeActivity) {
                ((BaseHomeActivity) activity).recordOfflineApiCall("initAndBeginBackgroundTripSync", offlineApiCalls);
            }

            // The queued delete is written in one transaction together with anything the hooks
            // added.
            session.getOfflineApiCallDao().insertInTx(offlineApiCalls);
        }

        // delete local database
        TripItemParking tripItemParking = session.getTripItemParkingDao()
                .queryBuilder()
                .where(TripItemParkingDao.Properties.Id_server.eq(tripItem.getId()))
                .limit(1)
                .unique();
        // A missing parking row is skipped and the TripItems rows are still deleted.
        if (tripItemParking != null) session.getTripItemParkingDao().delete(tripItemParking);

        // All TripItems rows for the id are deleted together, and an empty result deletes nothing.
        List<TripItems> tripItems = session.getTripItemsDao()
                .queryBuilder()
                .where(TripItemsDao.Properties.Id_server.eq(tripItem.getId()))
                .list();

        session.getTripItemsDao().deleteInTx(tripItems);

        // The loader is dismissed only after the local deletes have returned.
        ld.dismiss();

        AppPrefs.setAfterDeleteTripItem(true);
        activity.finish();

    }

    /**
     * Sends the homestay delete to the server, using ErrorDialogCallback rather than
     * BaseRetrofitCallback. The callback is given null instead of ld, so this method shows and
     * dismisses ld itself. onData removes the local rows. onComplete starts a sync and closes the
     * screen. onDismissed closes the screen without starting a sync.
     */
    public static void deleteHomestayRemote(final Activity activity, final DaoSession session, final NetworkServiceRx networkService,
                                            final LoadingDialog ld, final TripItem tripItem, boolean isDeleteExpense) {
        ld.setTitleText(activity.getString(R.string.delete_data));
        ld.show();

        TripsData tripsData = session.getTripsDataDao()
                .queryBuilder()
                .where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId()))
                .limit(1)
                .uniqueOrThrow();

        // The expense flag is sent as 1 or 0, after the profile, trip and item ids.
        networkService.deleteEditTripItemHomestay(AppPrefs.getPrimaryProfile().getIdServer(), tripsData.getId_server(), tripItem.getId(), isDeleteExpense ? 1 : 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorDialogCallback<GlobalTripItemSyncResponse>(activity,
                        (TravellerBuddy) activity.getApplication(), null) {
                    // onStartRequest is overridden with an empty body, so nothing extra runs when
                    // the request begins; the loader was already shown above.
                    @Override
                    protected void onStartRequest() {
                    }

                    @Override
                    public void onComplete() {
                        // The sync starts before the loader is dismissed and the activity is
                        // finished.
                        SyncManager.startSync(activity.getApplicationContext(), (TravellerBuddy) activity.getApplication());

                        if (ld != null) ld.dismissWithAnimation();

                        AppPrefs.setAfterDeleteTripItem(true);
                        activity.finish();
                    }

                    // onDismissed repeats the dismiss, the flag and finish() but starts no sync.
                    @Override
                    protected void onDismissed() {
                        if (ld != null) ld.dismissWithAnimation();

                        AppPrefs.setAfterDeleteTripItem(true);
                        activity.finish();
                    }

                    @Override
                    protected void onData(GlobalTripItemSyncResponse globalTripItemSyncResponse) {
                        // Errors during the local cleanup are logged under "delete homestay" and
                        // do not leave onData.
                        try {
                            TripItemHomestay tripItemHomestay = session.getTripItemHomestayDao()
                                    .queryBuilder()
                                    .where(TripItemHomestayDao.Properties.Id_server.eq(tripItem.getId()))
                                    .limit(1)
                                    .unique();

                            List<TripItems> tripItems = session.getTripItemsDao()
                                    .queryBuilder()
                                    .where(TripItemsDao.Properties.Id_server.eq(tripItem.getId()))
                                    .list();

                            // greenDAO's list() returns a list, possibly empty, so this guard in
                            // practice depends on the homestay row. When that row is missing, the
                            // TripItems rows are also kept.
                            if (tripItems != null && tripItemHomestay != null) {
                                session.getTripItemHomestayDao().delete(tripItemHomestay);
                                session.getTripItemsDao().deleteInTx(tripItems);
                            }

                        } catch (Exception e) {
                            Log.e("delete homestay", e.getMessage());
                        }
                    }

                });
    }

    /**
     * Offline delete for a homestay. It differs from the other offline helpers in three ways. It
     * inserts the queued call directly with insert(). The activity hooks then get fresh empty
     * lists whose contents are inserted separately. Local rows are deleted only when the homestay
     * row exists. It also closes the loader with dismissWithAnimation().
     */
    public static void deleteHomestayOffline(final Activity activity, final DaoSession session, final LoadingDialog ld,
                                             final TripItem tripItem, boolean isDeleteExpense) {
        ld.setTitleText(activity.getString(R.string.delete_data));
        ld.show();

        TripsData tripsData = session.getTripsDataDao()
                .queryBuilder()
                .where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId()))
                .limit(1)
                .uniqueOrThrow();

        String tripServerId = "";
        if (tripsData != null) tripServerId = tripsData.getId_server();

        List<OfflineApiCall> offlineApiCalls;

        // delete previous apicall if any
        offlineApiCalls = session.getOfflineApiCallDao()
                .queryBuilder()
                .whereOr(OfflineApiCallDao.Properties.Id_server.eq(tripItem.getId()),
                        OfflineApiCallDao.Properties.Api_params.like("%" + tripItem.getId() + "%"))
                .list();
        // The purge uses the same coarse LIKE query followed by the exact field match in
        // callsForItem.
        offlineApiCalls = callsForItem(offlineApiCalls, tripItem.getId());
        if (offlineApiCalls.size() > 0) session.getOfflineApiCallDao().deleteInTx(offlineApiCalls);

        // only add to offline apicall if existing trip item
        if (!tripItem.getId().contains("offline")) {
            // The call is built and inserted on its own before either hook runs, so it is queued
            // even when the activity is neither kind.
            OfflineApiCall offlineApiCall = new OfflineApiCall();
            offlineApiCall.setTimestamp(System.currentTimeMillis());
            offlineApiCall.setId_server(tripItem.getId());
            offlineApiCall.setApi_name("deleteEditTripItemHomestay");

            String params = tripServerId + "|" +
                    isDeleteExpense + "|" +
                    AppPrefs.getPrimaryProfile().getIdServer();
            offlineApiCall.setApi_params(params);
            // insert() writes this single call right away, outside any transaction shared with the
            // hook results.
            session.getOfflineApiCallDao().insert(offlineApiCall);

            if (activity instanceof BaseTripSetupActivity) {
                // The hook gets an empty list here, not the delete call, and whatever it adds is
                // inserted on the next line.
                offlineApiCalls = new ArrayList<>();
                ((BaseTripSetupActivity) activity).saveOfflineApiCall("initAndBeginBackgroundTripSync", offlineApiCalls);
                session.getOfflineApiCallDao().insertInTx(offlineApiCalls);
            }
            // A BaseHomeActivity gets its own fresh list. An activity of both kinds therefore has
            // two separate lists filled and inserted.
            if (activity instanceof BaseHomeActivity) {
                offlineApiCalls = new ArrayList<>();
                ((BaseHomeActivity) activity).recordOfflineApiCall("initAndBeginBackgroundTripSync", offlineApiCalls);
                session.getOfflineApiCallDao().insertInTx(offlineApiCalls);
            }

        }

        // delete from local database
        TripItemHomestay tripItemHomestay = session.getTripItemHomestayDao()
                .queryBuilder()
                .where(TripItemHomestayDao.Properties.Id_server.eq(tripItem.getId()))
                .limit(1)
                .unique();

        List<TripItems> tripItems = session.getTripItemsDao()
                .queryBuilder()
                .where(TripItemsDao.Properties.Id_server.eq(tripItem.getId()))
                .list();

        // Both the detail row and the TripItems rows stay when the homestay row is missing; the
        // loader and finish() below still run.
        if (tripItems != null && tripItemHomestay != null) {
            session.getTripItemHomestayDao().delete(tripItemHomestay);
            session.getTripItemsDao().deleteInTx(tripItems);
        }

        // Closed with animation, although the other offline helpers use dismiss().
        ld.dismissWithAnimation();

        AppPrefs.setAfterDeleteTripItem(true);
        activity.finish();

    }

    /**
     * Moves the stay's second hotel row on the server and then drops it locally. The paired row is
     * the hotel row with the same check-in date, check-out date and name as input but a different
     * Id_server. It is posted to postMigrateTripItem as a HOTEL_CO item together with
     * updatedTripItem and timeFormat. callback.onDone() runs from onRequestFinished. When no
     * paired row is found, no request is sent and onDone() is not called.
     */
    public static void migrateHotelCheckout(final Activity activity, final DaoSession session, final NetworkServiceRx networkService,
                                            final String tripId, final String timeFormat, final TripItem input, final TripItem updatedTripItem, final DeleteDoneCallback callback) {

        // The dates are built with new Date(...) from the input's values and must equal the stored
        // dates exactly, and the name must match exactly too. notEq on Id_server keeps input's own
        // row out of the result.
        final TripItemHotel tripItemHotelCO = session.getTripItemHotelDao()
                .queryBuilder()
                .where(
                        TripItemHotelDao.Properties.Hotel_checkin_date_new.eq(new Date(input.getHotel_checkin_date())),
                        TripItemHotelDao.Properties.Hotel_checkout_date_new.eq(new Date(input.getHotel_checkout_date())),
                        TripItemHotelDao.Properties.Hotel_name.eq(input.getHotel_name()),
                        TripItemHotelDao.Properties.Id_server.notEq(input.getId())
                )
                .limit(1)
                .unique();

        if (tripItemHotelCO != null) {
            // id_server is captured in a final local because the anonymous callback below reads it
            // after this method has returned.
            final String id_server = tripItemHotelCO.getId_server();
            // The item type is sent as the string form of ItemType.HOTEL_CO.
            String item_type = ItemType.HOTEL_CO.toString();

            // The request is built from the primary profile's server id, tripId, the paired row's
            // id, the item type, timeFormat and the updated item.
            networkService.postMigrateTripItem(AppPrefs.getPrimaryProfile().getIdServer(), tripId, id_server, item_type, timeFormat, updatedTripItem)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseRetrofitCallback<MigrateTripItemResponse>(activity, (TravellerBuddy) activity.getApplication(), null) {
                        @Override
                        protected void onRequestFinished() {
                            // callback must not be null when a paired row exists, because onDone()
                            // is called on it without a check.
                            callback.onDone();
                        }

                        @Override
                        protected void onRequestSuccess(MigrateTripItemResponse migrateTripItemResponse) {
                            // The trip row is read with unique() rather than uniqueOrThrow, so a
                            // missing trip gives null. That null blocks the local delete but not
                            // the callback.
                            TripsData tpd = session.getTripsDataDao()
                                    .queryBuilder()
                                    .where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId()))
                                    .limit(1)
                                    .unique();

                            try {
                                // Only the first TripItems row for the paired id is looked up and
                                // deleted, unlike the list-based deletes in the per-type helpers.
                                TripItems ti = session.getTripItemsDao()
                                        .queryBuilder()
                                        .where(TripItemsDao.Properties.Id_server.eq(id_server))
                                        .limit(1)
                                        .unique();

                                // Both the TripItems row and the trip row must exist; otherwise
                                // the paired hotel row is kept locally even though the server call
                                // succeeded.
                                if (ti != null && tpd != null) {
                                    session.getTripItemHotelDao().delete(tripItemHotelCO);
                                    session.getTripItemsDao().delete(ti);
                                }

                            } catch (Exception ex) {
                                Log.e("delete failed", ex.getMessage());
                            }
                        }

                    });
        }
    }

    /**
     * Sends the server delete for the check-in half. On success it removes the local check-in rows
     * and then starts the check-out delete, and that second request is the one that finishes the
     * activity. On failure a sync is started and the loader is dismissed: the check-out half is
     * not touched and the activity stays open. When the check-in row or the trip is null, nothing
     * is sent.
     */
    public static void deleteHotelCheckinRemote(final Activity activity, final DaoSession session, final NetworkServiceRx networkService,
                                                final LoadingDialog ld, final TripItemHotel tripItemHotelCI, final TripItemHotel tripItemHotelCO, final TripsData tpd, boolean isDeleteExpense) {

        // Both the check-in row and the trip row are required. Without either, this method returns
        // without sending anything and without touching the loader.
        if (tripItemHotelCI != null && tpd != null) {
            // The check-in's own Id_server is sent, not the TripItem id the user picked;
            // deleteHotelPair may have swapped the two halves.
            networkService.deleteEditTripItemHotelCI(AppPrefs.getPrimaryProfile().getIdServer(), tpd.getId_server(), tripItemHotelCI.getId_server(), isDeleteExpense ? 1 : 0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ErrorDialogCallback<GlobalTripItemSyncResponse>(activity, (TravellerBuddy) activity.getApplication(), null) {
                        // An empty onStartRequest, as in the homestay delete.
                        @Override
                        protected void onStartRequest() {
                        }

                        // Only the sync and the loader are handled here. The after-delete flag is
                        // not set and the activity is not finished.
                        @Override
                        protected void onDismissed() {
                            SyncManager.startSync(activity.getApplicationContext(), (TravellerBuddy) activity.getApplication());

                            if (ld != null) ld.dismiss();
                        }

                        // Closing the screen is left to the check-out request, so completion of
                        // this first request must not finish the activity.
                        @Override
                        public void onComplete() {
                            // do nothing
                        }

                        @Override
                        protected void onData(GlobalTripItemSyncResponse globalTripItemSyncResponse) {
                            try {
                                // Only the first TripItems row for the check-in id is fetched.
                                TripItems ti = session.getTripItemsDao()
                                        .queryBuilder()
                                        .where(TripItemsDao.Properties.Id_server.eq(tripItemHotelCI.getId_server()))
                                        .limit(1)
                                        .unique();

                                // The check-in rows are deleted only when its TripItems row
                                // exists. The check-out delete below starts either way, unless
                                // something above threw.
                                if (ti != null) {
                                    session.getTripItemHotelDao().delete(tripItemHotelCI);
                                    session.getTripItemsDao().delete(ti);
                                }

                                // then delete the paired check-out
                                TripItemDeleter.deleteHotelCheckoutRemote(activity, session, networkService, ld, tripItemHotelCO, tpd, isDeleteExpense);

                            } catch (Exception ex) {
                                Log.e("delete hotel ci", ex.getMessage());
                            }
                        }
                    });
        }

    }

    /**
     * Sends the server delete for the check-out half, the second link of the chain. onComplete
     * starts a sync, sets the after-delete flag and finishes the activity. onFailure starts a sync
     * and dismisses the loader, and the screen stays open. When the check-out row or the trip is
     * null, nothing is sent
     * and nothing is finished.
     */
    public static void deleteHotelCheckoutRemote(final Activity activity, final DaoSession session, final NetworkServiceRx networkService,
                                                 final LoadingDialog ld, final TripItemHotel tripItemHotelCO, final TripsData tpd, boolean isDeleteExpense) {

        // When the check-out row or the trip row is null, the chain stops here and the loader
        // stays as the caller left it.
        if (tripItemHotelCO != null && tpd != null) {
            // Sends the check-out's own Id_server with the same profile, trip and expense-flag
            // arguments as the check-in request.
            networkService.deleteEditTripItemHotelCO(AppPrefs.getPrimaryProfile().getIdServer(), tpd.getId_server(), tripItemHotelCO.getId_server(), isDeleteExpense ? 1 : 0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ErrorDialogCallback<GlobalTripItemSyncResponse>(activity, (TravellerBuddy) activity.getApplication(), null) {
                        // An empty onStartRequest, as in the check-in request.
                        @Override
                        protected void onStartRequest() {
                        }

                        // The sync runs before the flag is set and the activity is finished, as in
                        // the other remote deletes.
                        @Override
                        public void onComplete() {
                            SyncManager.startSync(activity.getApplicationContext(), (TravellerBuddy) activity.getApplication());

                            if (ld != null) ld.dismissWithAnimation();

                            AppPrefs.setAfterDeleteTripItem(true);
                            activity.finish();
                        }

                        // Same sync and dismiss as the check-in request's onDismissed; the screen
                        // is not finished from here.
                        @Override
                        protected void onDismissed() {
                            SyncManager.startSync(activity.getApplicationContext(), (TravellerBuddy) activity.getApplication());

                            if (ld != null) ld.dismiss();
                        }

                        @Override
                        protected void onData(GlobalTripItemSyncResponse globalTripItemSyncResponse) {
                            try {
                                // Only the first TripItems row for the check-out id is fetched.
                                TripItems ti = session.getTripItemsDao()
                                        .queryBuilder()
                                        .where(TripItemsDao.Properties.Id_server.eq(tripItemHotelCO.getId_server()))
                                        .limit(1)
                                        .unique();

                                // The check-out detail row is deleted only together with its
                                // TripItems row; if that row is missing, both are kept.
                                if (ti != null) {
                                    session.getTripItemHotelDao().delete(tripItemHotelCO);
                                    session.getTripItemsDao().delete(ti);
                                }


                            } catch (Exception ex) {
                                Log.e("delete hotel co", ex.getMessage());
                            }
                        }
                    });
        }

    }

    /**
     * Finds both halves of a hotel stay and starts the remote chain that deletes check-in first
     * and then check-out. Any exception during the lookups is caught, logged and ends with the
     * loader dismissed. Examples are a missing detail row, a missing TripItems row, or no second
     * row with the same name and dates. In those cases no request is sent.
     */
    public static void deleteHotelPair(final Activity activity, final DaoSession session, final NetworkServiceRx networkService,
                                       final LoadingDialog ld, final TripItem input, boolean isDeleteExpense) {
        // The loader is shown before the lookups, and each path below ends by either handing it on
        // to the chain or dismissing it.
        ld.setTitleText(activity.getString(R.string.delete_data));
        ld.show();

        // unique() gives null when no trip row matches instead of throwing, and that null is
        // checked before the chain starts.
        final TripsData tpd = session.getTripsDataDao()
                .queryBuilder()
                .where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId()))
                .limit(1)
                .unique();

        try {
            // The row for the item the user picked; a null here makes the TripItems lookup below
            // throw, which ends in the catch.
            final TripItemHotel tripItemHotelCIParam = session.getTripItemHotelDao()
                    .queryBuilder()
                    .where(TripItemHotelDao.Properties.Id_server.eq(input.getId()))
                    .limit(1)
                    .unique();

            // The other half is the hotel row with the same check-in date, check-out date and name
            // but a different Id_server. If several rows match, limit(1) takes the first.
            final TripItemHotel tripItemHotelCOParam = session.getTripItemHotelDao()
                    .queryBuilder()
                    .where(
                            TripItemHotelDao.Properties.Hotel_checkin_date_new.eq(new Date(input.getHotel_checkin_date())),
                            TripItemHotelDao.Properties.Hotel_checkout_date_new.eq(new Date(input.getHotel_checkout_date())),
                            TripItemHotelDao.Properties.Hotel_name.eq(input.getHotel_name()),
                            TripItemHotelDao.Properties.Id_server.notEq(input.getId())
                    )
                    .limit(1)
                    .unique();

            // tip is the TripItems row of the picked half, and its type string decides which half
            // is which.
            final TripItems tip =
                    session.getTripItemsDao()
                            .queryBuilder()
                            .where(TripItemsDao.Properties.Id_server.eq(tripItemHotelCIParam.getId_server()))
                            .limit(1)
                            .unique();

            // _tipCO is the TripItems row of the other half; a null here makes the type check
            // below throw.
            final TripItems _tipCO = session.getTripItemsDao()
                    .queryBuilder()
                    .where(TripItemsDao.Properties.Id_server.eq(tripItemHotelCOParam.getId_server()))
                    .limit(1)
                    .unique();

            TripItemHotel temp_tripItemHotelCO, tripItemHotelCI, tripItemHotelCO;

            // The halves are kept in order only when the picked one is typed "HOTEL_CI" and the
            // other "HOTEL_CO". Any other combination, including a null type, swaps them. Example:
            // the user picked row A typed "HOTEL_CO" and row B is the other half; the test fails,
            // so the check-in becomes B and the check-out becomes A.
            if (tip.getTripItemType() != null && _tipCO.getTripItemType() != null &&
                    tip.getTripItemType().equals("HOTEL_CI") && _tipCO.getTripItemType().equals("HOTEL_CO")) {

                // The halves are read again by their own Id_server; the check-in comes from the
                // picked row's id.
                tripItemHotelCI = session.getTripItemHotelDao()
                        .queryBuilder()
                        .where(TripItemHotelDao.Properties.Id_server.eq(tripItemHotelCIParam.getId_server()))
                        .limit(1)
                        .unique();

                tripItemHotelCO = session.getTripItemHotelDao()
                        .queryBuilder()
                        .where(TripItemHotelDao.Properties.Id_server.eq(tripItemHotelCOParam.getId_server()))
                        .limit(1)
                        .unique();

            } else {
                // Swapped case: the picked row is taken as the check-out.
                temp_tripItemHotelCO = session.getTripItemHotelDao()
                        .queryBuilder()
                        .where(TripItemHotelDao.Properties.Id_server.eq(tripItemHotelCIParam.getId_server()))
                        .limit(1)
                        .unique();

                // The other row is taken as the check-in.
                tripItemHotelCI = session.getTripItemHotelDao()
                        .queryBuilder()
                        .where(TripItemHotelDao.Properties.Id_server.eq(tripItemHotelCOParam.getId_server()))
                        .limit(1)
                        .unique();

                // The temporary variable completes the swap, so tripItemHotelCI and
                // tripItemHotelCO are set on both paths.
                tripItemHotelCO = temp_tripItemHotelCO;

            }

            // All three must be present before the chain starts; after that, closing the screen is
            // left to deleteHotelCheckoutRemote.
            if (tripItemHotelCI != null && tripItemHotelCO != null && tpd != null) {
                deleteHotelCheckinRemote(activity, session, networkService, ld, tripItemHotelCI, tripItemHotelCO, tpd, isDeleteExpense);
            } else {
                // Nothing is sent when a half or the trip is missing; the loader is dismissed and
                // the screen stays open.
                ld.dismiss();
            }

        } catch (Exception ex) {
            // Logged under "delete failed"; the dismiss below then closes the loader that was
            // shown at the start.
            Log.e("delete failed", ex.getMessage());

            ld.dismiss();
        }

    }

    /**
     * Queues the check-in delete and removes the check-in rows locally, then hands over to
     * deleteHotelCheckoutOffline. Earlier calls for the ids are not purged here;
     * deleteHotelPairOffline purges them before calling this method. Nothing at all happens when
     * the check-in row or the trip row is null.
     */
    public static void deleteHotelCheckinOffline(final Activity activity, final DaoSession session,
                                                 final LoadingDialog ld, final TripItemHotel tripItemHotelCI, final TripItemHotel tripItemHotelCO, final TripsData tpd, boolean isDeleteExpense) {

        if (tripItemHotelCI != null && tpd != null) {
            // Keyed by the check-in's own server id and named after the NetworkServiceRx method
            // that deleteHotelCheckinRemote uses.
            OfflineApiCall offlineApiCall = new OfflineApiCall();
            offlineApiCall.setTimestamp(System.currentTimeMillis());
            offlineApiCall.setId_server(tripItemHotelCI.getId_server());
            offlineApiCall.setApi_name("deleteEditTripItemHotelCI");

            // Params use the trip row's server id directly, then the expense flag printed as
            // "true" or "false", then the profile id. Example: trip "77", no expense delete,
            // profile "9" give "77|false|9".
            String params = tpd.getId_server() + "|" +
                    isDeleteExpense + "|" +
                    AppPrefs.getPrimaryProfile().getIdServer();
            offlineApiCall.setApi_params(params);
            // insert() writes this call at once and on its own; the activity hooks only run later,
            // in the check-out step.
            session.getOfflineApiCallDao().insert(offlineApiCall);

            // Only the first TripItems row for the check-in id is read.
            TripItems ti = session.getTripItemsDao()
                    .queryBuilder()
                    .where(TripItemsDao.Properties.Id_server.eq(tripItemHotelCI.getId_server()))
                    .limit(1)
                    .unique();

            // The check-in detail row and its TripItems row are deleted together or not at all.
            // The check-out step below runs in both cases.
            if (ti != null) {
                session.getTripItemHotelDao().delete(tripItemHotelCI);
                session.getTripItemsDao().delete(ti);
            }

            // then delete the paired check-out
            TripItemDeleter.deleteHotelCheckoutOffline(activity, session, ld, tripItemHotelCO, tpd, isDeleteExpense);

        }

    }

    /**
     * Queues the check-out delete, removes its local rows, runs the activity hooks with fresh
     * lists, and then closes the loader and the screen. It is the last link of the offline hotel
     * chain, and the only one that finishes the activity. With a null check-out row or trip row
     * nothing runs, including finish().
     */
    public static void deleteHotelCheckoutOffline(final Activity activity, final DaoSession session,
                                                  final LoadingDialog ld, final TripItemHotel tripItemHotelCO, final TripsData tpd, boolean isDeleteExpense) {

        // A null check-out row or trip row skips every step below, including the flag and
        // finish().
        if (tripItemHotelCO != null && tpd != null) {
            OfflineApiCall offlineApiCall = new OfflineApiCall();
            offlineApiCall.setTimestamp(System.currentTimeMillis());
            offlineApiCall.setId_server(tripItemHotelCO.getId_server());
            // Named after the NetworkServiceRx method that deleteHotelCheckoutRemote uses, and
            // keyed by the check-out's own server id.
            offlineApiCall.setApi_name("deleteEditTripItemHotelCO");

            String params = tpd.getId_server() + "|" +
                    isDeleteExpense + "|" +
                    AppPrefs.getPrimaryProfile().getIdServer();
            offlineApiCall.setApi_params(params);
            // Written at once with insert(), as in the check-in step.
            session.getOfflineApiCallDao().insert(offlineApiCall);

            TripItems ti = session.getTripItemsDao()
                    .queryBuilder()
                    .where(TripItemsDao.Properties.Id_server.eq(tripItemHotelCO.getId_server()))
                    .limit(1)
                    .unique();

            // The check-out detail row is deleted only together with its TripItems row.
            if (ti != null) {
                session.getTripItemHotelDao().delete(tripItemHotelCO);
                session.getTripItemsDao().delete(ti);
            }

            // The hook gets an empty list, not the queued calls, and anything it adds is inserted
            // right after.
            if (activity instanceof BaseTripSetupActivity) {
                List<OfflineApiCall> offlineApiCalls = new ArrayList<>();
                ((BaseTripSetupActivity) activity).saveOfflineApiCall("initAndBeginBackgroundTripSync", offlineApiCalls);
                session.getOfflineApiCallDao().insertInTx(offlineApiCalls);
            }
            // A BaseHomeActivity gets its own empty list, so an activity of both kinds has both
            // hooks run.
            if (activity instanceof BaseHomeActivity) {
                List<OfflineApiCall> offlineApiCalls = new ArrayList<>();
                ((BaseHomeActivity) activity).recordOfflineApiCall("initAndBeginBackgroundTripSync", offlineApiCalls);
                session.getOfflineApiCallDao().insertInTx(offlineApiCalls);
            }

            // The loader is closed with animation, unlike the plain dismiss() on the failure
            // paths.
            if (ld != null) ld.dismissWithAnimation();

            // The flag and finish() run only in this final link, after both halves are gone.
            AppPrefs.setAfterDeleteTripItem(true);
            activity.finish();

        }

    }

    /**
     * Offline version of deleteHotelPair. It pairs the two halves the same way and purges queued
     * calls for both ids. A server-known stay goes through the queue-and-delete chain. A stay
     * whose picked id contains "offline" has its four local rows deleted without queueing
     * anything. Lookup failures are caught, logged and end with the loader dismissed.
     */
    public static void deleteHotelPairOffline(final Activity activity, final DaoSession session,
                                              final LoadingDialog ld, final TripItem input, boolean isDeleteExpense) {
        ld.setTitleText(activity.getString(R.string.delete_data));
        ld.show();

        // unique() yields null for a missing trip row; the null is checked before anything is
        // purged.
        final TripsData tpd = session.getTripsDataDao()
                .queryBuilder()
                .where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId()))
                .limit(1)
                .unique();

        try {
            // The same pairing as deleteHotelPair: the picked row by id, then the row with
            // matching dates and name but another Id_server.
            final TripItemHotel tripItemHotelCIParam = session.getTripItemHotelDao()
                    .queryBuilder()
                    .where(TripItemHotelDao.Properties.Id_server.eq(input.getId()))
                    .limit(1)
                    .unique();

            final TripItemHotel tripItemHotelCOParam = session.getTripItemHotelDao()
                    .queryBuilder()
                    .where(
                            TripItemHotelDao.Properties.Hotel_checkin_date_new.eq(new Date(input.getHotel_checkin_date())),
                            TripItemHotelDao.Properties.Hotel_checkout_date_new.eq(new Date(input.getHotel_checkout_date())),
                            TripItemHotelDao.Properties.Hotel_name.eq(input.getHotel_name()),
                            TripItemHotelDao.Properties.Id_server.notEq(input.getId())
                    )
                    .limit(1)
                    .unique();

            final TripItems tip =
                    session.getTripItemsDao()
                            .queryBuilder()
                            .where(TripItemsDao.Properties.Id_server.eq(tripItemHotelCIParam.getId_server()))
                            .limit(1)
                            .unique();

            final TripItems _tipCO = session.getTripItemsDao()
                    .queryBuilder()
                    .where(TripItemsDao.Properties.Id_server.eq(tripItemHotelCOParam.getId_server()))
                    .limit(1)
                    .unique();

            TripItemHotel temp_tripItemHotelCO, tripItemHotelCI, tripItemHotelCO;

            // The same "HOTEL_CI"/"HOTEL_CO" test decides whether the halves are swapped; see
            // deleteHotelPair for a worked case.
            if (tip.getTripItemType() != null && _tipCO.getTripItemType() != null &&
                    tip.getTripItemType().equals("HOTEL_CI") && _tipCO.getTripItemType().equals("HOTEL_CO")) {

                tripItemHotelCI = session.getTripItemHotelDao()
                        .queryBuilder()
                        .where(TripItemHotelDao.Properties.Id_server.eq(tripItemHotelCIParam.getId_server()))
                        .limit(1)
                        .unique();

                tripItemHotelCO = session.getTripItemHotelDao()
                        .queryBuilder()
                        .where(TripItemHotelDao.Properties.Id_server.eq(tripItemHotelCOParam.getId_server()))
                        .limit(1)
                        .unique();

            } else {
                temp_tripItemHotelCO = session.getTripItemHotelDao()
                        .queryBuilder()
                        .where(TripItemHotelDao.Properties.Id_server.eq(tripItemHotelCIParam.getId_server()))
                        .limit(1)
                        .unique();

                tripItemHotelCI = session.getTripItemHotelDao()
                        .queryBuilder()
                        .where(TripItemHotelDao.Properties.Id_server.eq(tripItemHotelCOParam.getId_server()))
                        .limit(1)
                        .unique();

                // After this, tripItemHotelCI and tripItemHotelCO are set on both paths.
                tripItemHotelCO = temp_tripItemHotelCO;

            }

            // Nothing is purged or deleted unless both halves and the trip are present.
            if (tripItemHotelCI != null && tripItemHotelCO != null && tpd != null) {
                // delete previous apicall if any
                List<OfflineApiCall> offlineApiCalls = session.getOfflineApiCallDao()
                        .queryBuilder()
                        .whereOr(OfflineApiCallDao.Properties.Id_server.eq(tripItemHotelCI.getId_server()),
                                OfflineApiCallDao.Properties.Api_params.like("%" + tripItemHotelCI.getId_server() + "%"))
                        .list();
                // Purges every queued call that refers to the check-in id, using the same coarse
                // query plus exact field match as the single-item helpers.
                offlineApiCalls = callsForItem(offlineApiCalls, tripItemHotelCI.getId_server());
                if (offlineApiCalls.size() > 0) session.getOfflineApiCallDao().deleteInTx(offlineApiCalls);

                offlineApiCalls = session.getOfflineApiCallDao()
                        .queryBuilder()
                        .whereOr(OfflineApiCallDao.Properties.Id_server.eq(tripItemHotelCO.getId_server()),
                                OfflineApiCallDao.Properties.Api_params.like("%" + tripItemHotelCO.getId_server() + "%"))
                        .list();
                // The check-out id is purged separately, so calls that refer to either half are
                // dropped before any new call is queued.
                offlineApiCalls = callsForItem(offlineApiCalls, tripItemHotelCO.getId_server());
                if (offlineApiCalls.size() > 0) session.getOfflineApiCallDao().deleteInTx(offlineApiCalls);

                // The "offline" test is made on the picked item's id only, not on the ids of the
                // two halves.
                if (!input.getId().contains("offline")) {
                    // queue the server deletion and delete from the local database
                    TripItemDeleter.deleteHotelCheckinOffline(activity, session, ld, tripItemHotelCI, tripItemHotelCO, tpd, isDeleteExpense);

                } else {
                    // In the "offline" case the four rows are deleted without a guard. tip and
                    // _tipCO are the TripItems rows found for the picked row and the other row, so
                    // both halves' rows go whichever way the swap went.
                    session.getTripItemHotelDao().delete(tripItemHotelCI);
                    session.getTripItemsDao().delete(tip);
                    session.getTripItemHotelDao().delete(tripItemHotelCO);
                    session.getTripItemsDao().delete(_tipCO);

                    // This branch closes the loader and the screen itself, because no chain
                    // follows.
                    ld.dismissWithAnimation();

                    AppPrefs.setAfterDeleteTripItem(true);
                    activity.finish();

                }

            } else {
                // When a half or the trip is missing, the loader is dismissed and nothing is
                // deleted or purged.
                ld.dismiss();
            }

        } catch (Exception ex) {
            // The stack trace is printed and the message logged, and the loader is dismissed so it
            // does not stay on screen.
            ex.printStackTrace();

            Log.e("delete failed", ex.getMessage());

            ld.dismiss();
        }

    }

    /**
     * Sends the restaurant delete to the server. onRequestFinished is empty, so all of the work
     * runs in onRequestSuccess: removing the TripItemRestaurant row and the TripItems rows,
     * starting a sync, logging, dismissing the loader, setting the flag and finishing. Closing the
     * screen therefore depends on the success callback being reached.
     */
    public static void deleteRestaurantRemote(final Activity activity, final DaoSession session, final NetworkServiceRx networkService,
                                              final LoadingDialog ld, final TripItem tripItem, boolean isDeleteExpense) {
        ld.setTitleText(activity.getString(R.string.delete_data));
        ld.show();

        TripsData tripsData = session.getTripsDataDao()
                .queryBuilder()
                .where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId()))
                .limit(1)
                .uniqueOrThrow();

        // Same argument order as the other remote deletes, with the expense flag sent as 1 or 0.
        networkService.deleteEditTripItemRestaurant(AppPrefs.getPrimaryProfile().getIdServer(), tripsData.getId_server(), tripItem.getId(), isDeleteExpense ? 1 : 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRetrofitCallback<GlobalTripItemSyncResponse>(activity,
                        (TravellerBuddy) activity.getApplication(), ld) {
                    // Left empty, so a request that does not reach onRequestSuccess leaves this
                    // screen open.
                    @Override
                    protected void onRequestFinished() {
                    }

                    @Override
                    protected void onRequestSuccess(GlobalTripItemSyncResponse globalTripItemSyncResponse) {
                        // The restaurant row lookup and delete run outside the try below, so an
                        // error here is not caught by it.
                        TripItemRestaurant tripItemRestaurant = session.getTripItemRestaurantDao()
                                .queryBuilder()
                                .where(TripItemRestaurantDao.Properties.Id_server.eq(tripItem.getId()))
                                .limit(1)
                                .unique();
                        if (tripItemRestaurant != null) session.getTripItemRestaurantDao().delete(tripItemRestaurant);

                        // Only the TripItems delete is wrapped, and its errors are logged under
                        // "TBV-TB".
                        try {
                            List<TripItems> tripItems = session.getTripItemsDao()
                                    .queryBuilder()
                                    .where(TripItemsDao.Properties.Id_server.eq(tripItem.getId()))
                                    .list();
                            session.getTripItemsDao().deleteInTx(tripItems);

                        } catch (Exception ex) {
                            Log.e("TBV-TB", ex.getMessage());
                        }

                        // The sync is started after both local deletes and before the loader is
                        // closed.
                        SyncManager.startSync(activity.getApplicationContext(), (TravellerBuddy) activity.getApplication());

                        LogUtil.log("Delete Success " + globalTripItemSyncResponse.toString());

                        // A plain dismiss(), as in the sport, point-of-interest, train and
                        // land-transport remote deletes.
                        if (ld != null) ld.dismiss();

                        // The flag is set before finish(), as in every helper in this class that
                        // finishes the activity.
                        AppPrefs.setAfterDeleteTripItem(true);
                        activity.finish();
                    }

                });
    }

    /**
     * Offline delete for a restaurant, following the same steps as the parking offline helper. It
     * purges earlier calls for the id, queues deleteEditTripItemRestaurant unless the id contains
     * "offline", deletes the local rows, dismisses the loader and finishes. Only the TripItems
     * delete is wrapped in a try.
     */
    public static void deleteRestaurantOffline(final Activity activity, final DaoSession session, final LoadingDialog ld,
                                               final TripItem tripItem, boolean isDeleteExpense) {
        // The loader is shown first so that it is visible during the purge, queue and delete
        // steps.
        ld.setTitleText(activity.getString(R.string.delete_data));
        ld.show();

        TripsData tripsData = session.getTripsDataDao()
                .queryBuilder()
                .where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId()))
                .limit(1)
                .uniqueOrThrow();

        // The empty string is only the starting value; the trip's server id replaces it and
        // becomes the first params field.
        String tripServerId = "";
        if (tripsData != null) tripServerId = tripsData.getId_server();

        List<OfflineApiCall> offlineApiCalls;

        // delete previous apicall if any
        offlineApiCalls = session.getOfflineApiCallDao()
                .queryBuilder()
                .whereOr(OfflineApiCallDao.Properties.Id_server.eq(tripItem.getId()),
                        OfflineApiCallDao.Properties.Api_params.like("%" + tripItem.getId() + "%"))
                .list();
        // The coarse LIKE result is narrowed to whole-field matches before anything is deleted.
        offlineApiCalls = callsForItem(offlineApiCalls, tripItem.getId());
        if (offlineApiCalls.size() > 0) session.getOfflineApiCallDao().deleteInTx(offlineApiCalls);

        // only add to offline apicall if existing trip item
        if (!tripItem.getId().contains("offline")) {
            // A fresh list, so that the purged calls are not inserted again.
            offlineApiCalls = new ArrayList<>();
            OfflineApiCall offlineApiCall = new OfflineApiCall();
            offlineApiCall.setTimestamp(System.currentTimeMillis());
            offlineApiCall.setId_server(tripItem.getId());
            // The same name as the NetworkServiceRx method that deleteRestaurantRemote calls.
            offlineApiCall.setApi_name("deleteEditTripItemRestaurant");

            // Example params: trip "12", expense delete chosen, profile "3" give "12|true|3".
            String params = tripServerId + "|" +
                    isDeleteExpense + "|" +
                    AppPrefs.getPrimaryProfile().getIdServer();
            offlineApiCall.setApi_params(params);
            offlineApiCalls.add(offlineApiCall);

            // The hooks receive the list object that is inserted afterwards, so their additions
            // are queued too.
            if (activity instanceof BaseTripSetupActivity) {
                ((BaseTripSetupActivity) activity).saveOfflineApiCall("initAndBeginBackgroundTripSync", offlineApiCalls);
            }
            if (activity instanceof BaseHomeActivity) {
                ((BaseHomeActivity) activity).recordOfflineApiCall("initAndBeginBackgroundTripSync", offlineApiCalls);
            }

            // All calls in the list are written in one transaction.
            session.getOfflineApiCallDao().insertInTx(offlineApiCalls);
        }

        // delete local database
        TripItemRestaurant tripItemRestaurant = session.getTripItemRestaurantDao()
                .queryBuilder()
                .where(TripItemRestaurantDao.Properties.Id_server.eq(tripItem.getId()))
                .limit(1)
                .unique();
        // A missing restaurant row is skipped and the TripItems cleanup still runs.
        if (tripItemRestaurant != null) session.getTripItemRestaurantDao().delete(tripItemRestaurant);

        // TripItems errors are logged under "TBV-TB", and the method goes on to dismiss the loader
        // and finish.
        try {
            List<TripItems> tripItems = session.getTripItemsDao()
                    .queryBuilder()
                    .where(TripItemsDao.Properties.Id_server.eq(tripItem.getId()))
                    .list();

            session.getTripItemsDao().deleteInTx(tripItems);

        } catch (Exception ex) {
            Log.e("TBV-TB", ex.getMessage());
        }

        // Dismissed only after the local deletes have returned.
        ld.dismiss();

        AppPrefs.setAfterDeleteTripItem(true);
        activity.finish();

    }

    /**
     * Sends the sport event delete to the server. As with restaurants, onRequestFinished is empty
     * and onRequestSuccess does all of the work: it deletes the TripItemSport row and the
     * TripItems rows, syncs, dismisses the loader, sets the flag and finishes. The local row id is
     * logged before its delete.
     */
    public static void deleteSportRemote(final Activity activity, final DaoSession session, final NetworkServiceRx networkService,
                                         final LoadingDialog ld, final TripItem tripItem, boolean isDeleteExpense) {
        ld.setTitleText(activity.getString(R.string.delete_data));
        ld.show();

        TripsData tripsData = session.getTripsDataDao()
                .queryBuilder()
                .where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId()))
                .limit(1)
                .uniqueOrThrow();

        // The expense flag is sent as 1 or 0, after the profile, trip and item ids.
        networkService.deleteEditTripItemSport(AppPrefs.getPrimaryProfile().getIdServer(), tripsData.getId_server(), tripItem.getId(), isDeleteExpense ? 1 : 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRetrofitCallback<GlobalTripItemSyncResponse>(activity,
                        (TravellerBuddy) activity.getApplication(), ld) {
                    // Empty, so the screen stays open if the success handler is not reached.
                    @Override
                    protected void onRequestFinished() {
                    }

                    @Override
                    protected void onRequestSuccess(GlobalTripItemSyncResponse globalTripItemSyncResponse) {
                        TripItemSport tripItemSport = session.getTripItemSportDao()
                                .queryBuilder()
                                .where(TripItemSportDao.Properties.Id_server.eq(tripItem.getId()))
                                .limit(1)
                                .unique();

                        if (tripItemSport != null) {
                            // Logs the local primary key of the sport row, not its server id,
                            // before the row is deleted.
                            Log.e("tis", String.valueOf(tripItemSport.getId()));
                            session.getTripItemSportDao().delete(tripItemSport);
                        }

                        try {
                            List<TripItems> tripItems = session.getTripItemsDao()
                                    .queryBuilder()
                                    .where(TripItemsDao.Properties.Id_server.eq(tripItem.getId()))
                                    .list();
                            session.getTripItemsDao().deleteInTx(tripItems);

                        } catch (Exception ex) {
                            Log.e("TBV-TB", ex.getMessage());
                        }

                        // The sync starts after the local rows are gone.
                        SyncManager.startSync(activity.getApplicationContext(), (TravellerBuddy) activity.getApplication());

                        LogUtil.log("Delete Success " + globalTripItemSyncResponse.toString());

                        if (ld != null) ld.dismiss();

                        // Logs the trip id from AppPrefs under the "success: " tag before the flag
                        // is set.
                        Log.e("success: ", String.valueOf(AppPrefs.getTripId()));

                        AppPrefs.setAfterDeleteTripItem(true);
                        activity.finish();
                    }

                });
    }

    /**
     * Sends the event delete to the server. The shape is the same as deleteSportRemote: an empty
     * onRequestFinished and all of the work in onRequestSuccess. This one closes the loader with
     * dismissWithAnimation().
     */
    public static void deleteEventRemote(final Activity activity, final DaoSession session, final NetworkServiceRx networkService,
                                         final LoadingDialog ld, final TripItem tripItem, boolean isDeleteExpense) {
        ld.setTitleText(activity.getString(R.string.delete_data));
        ld.show();

        TripsData tripsData = session.getTripsDataDao()
                .queryBuilder()
                .where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId()))
                .limit(1)
                .uniqueOrThrow();

        // Same argument order as the other remote deletes.
        networkService.deleteEditTripItemEvent(AppPrefs.getPrimaryProfile().getIdServer(), tripsData.getId_server(), tripItem.getId(), isDeleteExpense ? 1 : 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRetrofitCallback<GlobalTripItemSyncResponse>(activity,
                        (TravellerBuddy) activity.getApplication(), ld) {
                    // Empty, so only a successful response finishes this screen.
                    @Override
                    protected void onRequestFinished() {
                    }

                    @Override
                    protected void onRequestSuccess(GlobalTripItemSyncResponse globalTripItemSyncResponse) {
                        TripItemEvent tripItemEvent = session.getTripItemEventDao()
                                .queryBuilder()
                                .where(TripItemEventDao.Properties.Id_server.eq(tripItem.getId()))
                                .limit(1)
                                .unique();

                        // The event row is deleted only when found, and its local primary key is
                        // logged first.
                        if (tripItemEvent != null) {
                            Log.e("tie", String.valueOf(tripItemEvent.getId()));
                            session.getTripItemEventDao().delete(tripItemEvent);
                        }

                        try {
                            List<TripItems> tripItems = session.getTripItemsDao()
                                    .queryBuilder()
                                    .where(TripItemsDao.Properties.Id_server.eq(tripItem.getId()))
                                    .list();
                            session.getTripItemsDao().deleteInTx(tripItems);

                        } catch (Exception ex) {
                            Log.e("TBV-TB", ex.getMessage());
                        }

                        SyncManager.startSync(activity.getApplicationContext(), (TravellerBuddy) activity.getApplication());

                        LogUtil.log("Delete Success " + globalTripItemSyncResponse.toString());

                        // Closed with animation, like the cruise, car-rental and appointment
                        // remote deletes.
                        if (ld != null) ld.dismissWithAnimation();

                        Log.e("success: ", String.valueOf(AppPrefs.getTripId()));

                        AppPrefs.setAfterDeleteTripItem(true);
                        activity.finish();
                    }

                });
    }

    /**
     * Offline delete for an event. It purges earlier calls for the id, queues
     * deleteEditTripItemEvent unless the id contains "offline", deletes the TripItemEvent row and
     * the TripItems rows, dismisses the loader and finishes.
     */
    public static void deleteEventOffline(final Activity activity, final DaoSession session, final LoadingDialog ld,
                                          final TripItem tripItem, boolean isDeleteExpense) {
        ld.setTitleText(activity.getString(R.string.delete_data));
        ld.show();

        TripsData tripsData = session.getTripsDataDao()
                .queryBuilder()
                .where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId()))
                .limit(1)
                .uniqueOrThrow();

        // The trip's server id, when present, becomes the first params field.
        String tripServerId = "";
        if (tripsData != null) tripServerId = tripsData.getId_server();

        List<OfflineApiCall> offlineApiCalls;

        // delete previous apicall if any
        offlineApiCalls = session.getOfflineApiCallDao()
                .queryBuilder()
                .whereOr(OfflineApiCallDao.Properties.Id_server.eq(tripItem.getId()),
                        OfflineApiCallDao.Properties.Api_params.like("%" + tripItem.getId() + "%"))
                .list();
        // Whole-field filtering of the LIKE result, so an id that only appears inside a longer
        // field is not purged.
        offlineApiCalls = callsForItem(offlineApiCalls, tripItem.getId());
        if (offlineApiCalls.size() > 0) session.getOfflineApiCallDao().deleteInTx(offlineApiCalls);

        // only add to offline apicall if existing trip item
        if (!tripItem.getId().contains("offline")) {
            offlineApiCalls = new ArrayList<>();
            OfflineApiCall offlineApiCall = new OfflineApiCall();
            offlineApiCall.setTimestamp(System.currentTimeMillis());
            offlineApiCall.setId_server(tripItem.getId());
            // Matches the NetworkServiceRx method used by deleteEventRemote.
            offlineApiCall.setApi_name("deleteEditTripItemEvent");

            // Example params: trip "8", no expense delete, profile "21" give "8|false|21".
            String params = tripServerId + "|" +
                    isDeleteExpense + "|" +
                    AppPrefs.getPrimaryProfile().getIdServer();
            offlineApiCall.setApi_params(params);
            offlineApiCalls.add(offlineApiCall);

            // The hooks run before the insert, with the same list that is then written.
            if (activity instanceof BaseTripSetupActivity) {
                ((BaseTripSetupActivity) activity).saveOfflineApiCall("initAndBeginBackgroundTripSync", offlineApiCalls);
            }
            if (activity instanceof BaseHomeActivity) {
                ((BaseHomeActivity) activity).recordOfflineApiCall("initAndBeginBackgroundTripSync", offlineApiCalls);
            }

            session.getOfflineApiCallDao().insertInTx(offlineApiCalls);
        }

        // The event row is looked up by the item's server id, as in the remote path.
        TripItemEvent tripItemEvent = session.getTripItemEventDao()
                .queryBuilder()
                .where(TripItemEventDao.Properties.Id_server.eq(tripItem.getId()))
                .limit(1)
                .unique();

        if (tripItemEvent != null) {
            Log.e("tie", String.valueOf(tripItemEvent.getId()));
            session.getTripItemEventDao().delete(tripItemEvent);
        }

        // Only the TripItems delete is guarded, with errors logged under "TBV-TB".
        try {
            List<TripItems> tripItems = session.getTripItemsDao()
                    .queryBuilder()
                    .where(TripItemsDao.Properties.Id_server.eq(tripItem.getId()))
                    .list();
            session.getTripItemsDao().deleteInTx(tripItems);

        } catch (Exception ex) {
            Log.e("TBV-TB", ex.getMessage());
        }

        // Plain dismiss, then the flag and finish(), all synchronously.
        ld.dismiss();

        AppPrefs.setAfterDeleteTripItem(true);
        activity.finish();

    }

    /**
     * Sends the point-of-interest delete to the server, but only when the item has a non-null id.
     * A null id shows a generic error dialog instead and leaves the screen open. On success it
     * deletes the TripItemPoi row and the TripItems rows, syncs, dismisses the loader, sets the
     * flag and finishes.
     */
    public static void deletePoiRemote(final Activity activity, final DaoSession session, final NetworkServiceRx networkService,
                                       final LoadingDialog ld, final TripItem tripItem, boolean isDeleteExpense) {
        ld.setTitleText(activity.getString(R.string.delete_data));
        ld.show();

        TripsData tripsData = session.getTripsDataDao()
                .queryBuilder()
                .where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId()))
                .limit(1)
                .uniqueOrThrow();

        // Checked here because the id is passed to the request and used as the local lookup key.
        // The trip lookup above still throws first if no trip row exists.
        if (tripItem.getId() != null) {
            // Expense flag sent as 1 or 0, as in the other remote deletes.
            networkService.deleteEditTripItemPoi(AppPrefs.getPrimaryProfile().getIdServer(), tripsData.getId_server(), tripItem.getId(), isDeleteExpense ? 1 : 0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseRetrofitCallback<GlobalTripItemSyncResponse>(activity,
                            (TravellerBuddy) activity.getApplication(), ld) {
                        // Empty, so closing the screen happens only inside onRequestSuccess.
                        @Override
                        protected void onRequestFinished() {
                        }

                        @Override
                        protected void onRequestSuccess(GlobalTripItemSyncResponse globalTripItemSyncResponse) {
                            TripItemPoi tripItemPoi = session.getTripItemPoiDao()
                                    .queryBuilder()
                                    .where(TripItemPoiDao.Properties.Id_server.eq(tripItem.getId()))
                                    .limit(1)
                                    .unique();
                            // A missing detail row is skipped, and the TripItems rows are still
                            // deleted.
                            if (tripItemPoi != null) session.getTripItemPoiDao().delete(tripItemPoi);

                            try {
                                List<TripItems> tripItems = session.getTripItemsDao()
                                        .queryBuilder()
                                        .where(TripItemsDao.Properties.Id_server.eq(tripItem.getId()))
                                        .list();
                                session.getTripItemsDao().deleteInTx(tripItems);

                            } catch (Exception ex) {
                                Log.e("TBV-TB", ex.getMessage());
                            }

                            SyncManager.startSync(activity.getApplicationContext(), (TravellerBuddy) activity.getApplication());

                            LogUtil.log("Delete Success " + globalTripItemSyncResponse.toString());

                            // The loader is dismissed before the flag is set and the activity
                            // finished.
                            if (ld != null) ld.dismiss();

                            AppPrefs.setAfterDeleteTripItem(true);
                            activity.finish();
                        }

                    });

        } else {
            // The loader is closed before the error dialog is shown, and no request is made.
            ld.dismiss();
            AppUtils.showErrorDialog(activity, activity.getString(R.string.error_went_wrong));
        }
    }

    /**
     * Offline delete for a point of interest. It purges earlier calls for the id, queues
     * deleteEditTripItemPoi unless the id contains "offline", deletes the local rows and finishes.
     * Unlike deletePoiRemote, it does not check the id for null; tripItem.getId().contains throws
     * when the id is null.
     */
    public static void deletePoiOffline(final Activity activity, final DaoSession session, final LoadingDialog ld,
                                        final TripItem tripItem, boolean isDeleteExpense) {
        ld.setTitleText(activity.getString(R.string.delete_data));
        ld.show();

        TripsData tripsData = session.getTripsDataDao()
                .queryBuilder()
                .where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId()))
                .limit(1)
                .uniqueOrThrow();

        // The trip's server id goes into the first params field.
        String tripServerId = "";
        if (tripsData != null) tripServerId = tripsData.getId_server();

        List<OfflineApiCall> offlineApiCalls;

        // delete previous apicall if any
        offlineApiCalls = session.getOfflineApiCallDao()
                .queryBuilder()
                .whereOr(OfflineApiCallDao.Properties.Id_server.eq(tripItem.getId()),
                        OfflineApiCallDao.Properties.Api_params.like("%" + tripItem.getId() + "%"))
                .list();
        // Narrowed to calls whose Id_server equals the id or whose params hold it as a whole
        // field.
        offlineApiCalls = callsForItem(offlineApiCalls, tripItem.getId());
        if (offlineApiCalls.size() > 0) session.getOfflineApiCallDao().deleteInTx(offlineApiCalls);

        // only add to offline apicall if existing trip item
        if (!tripItem.getId().contains("offline")) {
            offlineApiCalls = new ArrayList<>();
            OfflineApiCall offlineApiCall = new OfflineApiCall();
            offlineApiCall.setTimestamp(System.currentTimeMillis());
            offlineApiCall.setId_server(tripItem.getId());
            // Matches the NetworkServiceRx method used by deletePoiRemote.
            offlineApiCall.setApi_name("deleteEditTripItemPoi");

            // Example params: trip "5", expense delete chosen, profile "2" give "5|true|2".
            String params = tripServerId + "|" +
                    isDeleteExpense + "|" +
                    AppPrefs.getPrimaryProfile().getIdServer();
            offlineApiCall.setApi_params(params);
            offlineApiCalls.add(offlineApiCall);

            if (activity instanceof BaseTripSetupActivity) {
                ((BaseTripSetupActivity) activity).saveOfflineApiCall("initAndBeginBackgroundTripSync", offlineApiCalls);
            }
            if (activity instanceof BaseHomeActivity) {
                ((BaseHomeActivity) activity).recordOfflineApiCall("initAndBeginBackgroundTripSync", offlineApiCalls);
            }

            // Written together with anything the hooks appended to the list.
            session.getOfflineApiCallDao().insertInTx(offlineApiCalls);
        }

        // delete local database
        TripItemPoi tripItemPoi = session.getTripItemPoiDao()
                .queryBuilder()
                .where(TripItemPoiDao.Properties.Id_server.eq(tripItem.getId()))
                .limit(1)
                .unique();
        // Deleted only when found; a missing row does not stop the TripItems cleanup.
        if (tripItemPoi != null) session.getTripItemPoiDao().delete(tripItemPoi);

        // This TripItems delete is not inside a try, so a database error here propagates and skips
        // the dismiss and finish below.
        List<TripItems> tripItems = session.getTripItemsDao()
                .queryBuilder()
                .where(TripItemsDao.Properties.Id_server.eq(tripItem.getId()))
                .list();

        session.getTripItemsDao().deleteInTx(tripItems);

        // Reached only after the local deletes have succeeded.
        ld.dismiss();

        AppPrefs.setAfterDeleteTripItem(true);
        activity.finish();

    }

    /**
     * Sends the cruise delete to the server, with all of the work in onRequestSuccess. It deletes
     * the TripItemCruise row and the TripItems rows, syncs, logs, closes the loader with
     * animation, sets the flag and finishes.
     */
    public static void deleteCruiseRemote(final Activity activity, final DaoSession session, final NetworkServiceRx networkService,
                                          final LoadingDialog ld, final TripItem tripItem, boolean isDeleteExpense) {
        ld.setTitleText(activity.getString(R.string.delete_data));
        ld.show();

        TripsData tripsData = session.getTripsDataDao()
                .queryBuilder()
                .where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId()))
                .limit(1)
                .uniqueOrThrow();

        // Same argument order as the other remote deletes.
        networkService.deleteEditTripItemCruise(AppPrefs.getPrimaryProfile().getIdServer(), tripsData.getId_server(), tripItem.getId(), isDeleteExpense ? 1 : 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRetrofitCallback<GlobalTripItemSyncResponse>(activity,
                        (TravellerBuddy) activity.getApplication(), ld) {
                    // Empty, so the screen stays open when the request does not succeed.
                    @Override
                    protected void onRequestFinished() {
                    }

                    @Override
                    protected void onRequestSuccess(GlobalTripItemSyncResponse globalTripItemSyncResponse) {
                        TripItemCruise tripItemCruise = session.getTripItemCruiseDao()
                                .queryBuilder()
                                .where(TripItemCruiseDao.Properties.Id_server.eq(tripItem.getId()))
                                .limit(1)
                                .unique();
                        // Skipped when missing; the TripItems rows are handled in the try below.
                        if (tripItemCruise != null) session.getTripItemCruiseDao().delete(tripItemCruise);

                        try {
                            List<TripItems> tripItems = session.getTripItemsDao()
                                    .queryBuilder()
                                    .where(TripItemsDao.Properties.Id_server.eq(tripItem.getId()))
                                    .list();
                            session.getTripItemsDao().deleteInTx(tripItems);

                        } catch (Exception ex) {
                            Log.e("TBV-TB", ex.getMessage());
                        }

                        // The sync starts after the local deletes.
                        SyncManager.startSync(activity.getApplicationContext(), (TravellerBuddy) activity.getApplication());

                        LogUtil.log("Delete Success " + globalTripItemSyncResponse.toString());

                        // Closed with animation before the flag and finish().
                        if (ld != null) ld.dismissWithAnimation();

                        AppPrefs.setAfterDeleteTripItem(true);
                        activity.finish();
                    }

                });
    }

    /**
     * Offline delete for a cruise. It purges earlier calls for the id, queues
     * deleteEditTripItemCruise unless the id contains "offline", deletes the local rows with the
     * TripItems part guarded, dismisses the loader and finishes.
     */
    public static void deleteCruiseOffline(final Activity activity, final DaoSession session, final LoadingDialog ld,
                                           final TripItem tripItem, boolean isDeleteExpense) {
        ld.setTitleText(activity.getString(R.string.delete_data));
        ld.show();

        TripsData tripsData = session.getTripsDataDao()
                .queryBuilder()
                .where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId()))
                .limit(1)
                .uniqueOrThrow();

        // The empty string is replaced by the trip's server id for the params.
        String tripServerId = "";
        if (tripsData != null) tripServerId = tripsData.getId_server();

        List<OfflineApiCall> offlineApiCalls;

        // delete previous apicall if any
        offlineApiCalls = session.getOfflineApiCallDao()
                .queryBuilder()
                .whereOr(OfflineApiCallDao.Properties.Id_server.eq(tripItem.getId()),
                        OfflineApiCallDao.Properties.Api_params.like("%" + tripItem.getId() + "%"))
                .list();
        // The coarse query result is narrowed to exact field matches before deletion.
        offlineApiCalls = callsForItem(offlineApiCalls, tripItem.getId());
        if (offlineApiCalls.size() > 0) session.getOfflineApiCallDao().deleteInTx(offlineApiCalls);

        // only add to offline apicall if existing trip item
        if (!tripItem.getId().contains("offline")) {
            offlineApiCalls = new ArrayList<>();
            OfflineApiCall offlineApiCall = new OfflineApiCall();
            offlineApiCall.setTimestamp(System.currentTimeMillis());
            offlineApiCall.setId_server(tripItem.getId());
            // Matches the NetworkServiceRx method used by deleteCruiseRemote.
            offlineApiCall.setApi_name("deleteEditTripItemCruise");

            // Example params: trip "40", no expense delete, profile "6" give "40|false|6".
            String params = tripServerId + "|" +
                    isDeleteExpense + "|" +
                    AppPrefs.getPrimaryProfile().getIdServer();
            offlineApiCall.setApi_params(params);
            offlineApiCalls.add(offlineApiCall);

            if (activity instanceof BaseTripSetupActivity) {
                ((BaseTripSetupActivity) activity).saveOfflineApiCall("initAndBeginBackgroundTripSync", offlineApiCalls);
            }
            if (activity instanceof BaseHomeActivity) {
                ((BaseHomeActivity) activity).recordOfflineApiCall("initAndBeginBackgroundTripSync", offlineApiCalls);
            }

            // All queued calls, including those the hooks added, are written in one transaction.
            session.getOfflineApiCallDao().insertInTx(offlineApiCalls);
        }

        // delete local database
        TripItemCruise tripItemCruise = session.getTripItemCruiseDao()
                .queryBuilder()
                .where(TripItemCruiseDao.Properties.Id_server.eq(tripItem.getId()))
                .limit(1)
                .unique();
        // Skipped when missing, and the TripItems cleanup still runs.
        if (tripItemCruise != null) session.getTripItemCruiseDao().delete(tripItemCruise);

        // TripItems errors are logged under "TBV-TB" and do not stop the dismiss and finish below.
        try {
            List<TripItems> tripItems = session.getTripItemsDao()
                    .queryBuilder()
                    .where(TripItemsDao.Properties.Id_server.eq(tripItem.getId()))
                    .list();

            session.getTripItemsDao().deleteInTx(tripItems);

        } catch (Exception ex) {
            Log.e("TBV-TB", ex.getMessage());
        }

        ld.dismiss();

        AppPrefs.setAfterDeleteTripItem(true);
        activity.finish();

    }

    /**
     * Sends the train delete to the server. The same id and endpoint family are used for items
     * typed TRAIN and PUBLIC_TRANSPORT, which both live in the TripItemTrain table. All of the
     * work runs in onRequestSuccess.
     */
    public static void deleteTrainRemote(final Activity activity, final DaoSession session, final NetworkServiceRx networkService,
                                         final LoadingDialog ld, final TripItem tripItem, boolean isDeleteExpense) {
        ld.setTitleText(activity.getString(R.string.delete_data));
        ld.show();

        TripsData tripsData = session.getTripsDataDao()
                .queryBuilder()
                .where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId()))
                .limit(1)
                .uniqueOrThrow();

        // Same argument order as the other remote deletes, with the expense flag as 1 or 0.
        networkService.deleteEditTripItemTrain(AppPrefs.getPrimaryProfile().getIdServer(), tripsData.getId_server(), tripItem.getId(), isDeleteExpense ? 1 : 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRetrofitCallback<GlobalTripItemSyncResponse>(activity,
                        (TravellerBuddy) activity.getApplication(), ld) {
                    // Empty, so only a successful response closes the screen.
                    @Override
                    protected void onRequestFinished() {
                    }

                    @Override
                    protected void onRequestSuccess(GlobalTripItemSyncResponse globalTripItemSyncResponse) {
                        TripItemTrain tripItemTrain = session.getTripItemTrainDao()
                                .queryBuilder()
                                .where(TripItemTrainDao.Properties.Id_server.eq(tripItem.getId()))
                                .limit(1)
                                .unique();
                        // The train row is deleted only when found.
                        if (tripItemTrain != null) session.getTripItemTrainDao().delete(tripItemTrain);

                        try {
                            List<TripItems> tripItems = session.getTripItemsDao()
                                    .queryBuilder()
                                    .where(TripItemsDao.Properties.Id_server.eq(tripItem.getId()))
                                    .list();
                            // All TripItems rows for the id are removed in one transaction.
                            session.getTripItemsDao().deleteInTx(tripItems);

                        } catch (Exception ex) {
                            Log.e("TBV-TB", ex.getMessage());
                        }

                        SyncManager.startSync(activity.getApplicationContext(), (TravellerBuddy) activity.getApplication());

                        LogUtil.log("Delete Success " + globalTripItemSyncResponse.toString());

                        // A plain dismiss, then the flag and finish().
                        if (ld != null) ld.dismiss();

                        AppPrefs.setAfterDeleteTripItem(true);
                        activity.finish();
                    }

                });
    }

    /**
     * Offline delete for a train or public-transport item. It purges earlier calls for the id,
     * queues deleteEditTripItemTrain unless the id contains "offline", deletes the TripItemTrain
     * row and the TripItems rows, dismisses the loader and finishes.
     */
    public static void deleteTrainOffline(final Activity activity, final DaoSession session, final LoadingDialog ld,
                                          final TripItem tripItem, boolean isDeleteExpense) {

        ld.setTitleText(activity.getString(R.string.delete_data));
        ld.show();

        TripsData tripsData = session.getTripsDataDao()
                .queryBuilder()
                .where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId()))
                .limit(1)
                .uniqueOrThrow();

        // The trip's server id fills the first params field.
        String tripServerId = "";
        if (tripsData != null) tripServerId = tripsData.getId_server();

        List<OfflineApiCall> offlineApiCalls;

        // delete previous apicall if any
        offlineApiCalls = session.getOfflineApiCallDao()
                .queryBuilder()
                .whereOr(OfflineApiCallDao.Properties.Id_server.eq(tripItem.getId()),
                        OfflineApiCallDao.Properties.Api_params.like("%" + tripItem.getId() + "%"))
                .list();
        // Exact field matching keeps unrelated calls whose params merely contain the id as part of
        // a longer value.
        offlineApiCalls = callsForItem(offlineApiCalls, tripItem.getId());
        if (offlineApiCalls.size() > 0) session.getOfflineApiCallDao().deleteInTx(offlineApiCalls);

        // only add to offline apicall if existing trip item
        if (!tripItem.getId().contains("offline")) {
            offlineApiCalls = new ArrayList<>();
            OfflineApiCall offlineApiCall = new OfflineApiCall();
            offlineApiCall.setTimestamp(System.currentTimeMillis());
            offlineApiCall.setId_server(tripItem.getId());
            // Matches the NetworkServiceRx method used by deleteTrainRemote.
            offlineApiCall.setApi_name("deleteEditTripItemTrain");

            // Example params: trip "15", expense delete chosen, profile "7" give "15|true|7".
            String params = tripServerId + "|" +
                    isDeleteExpense + "|" +
                    AppPrefs.getPrimaryProfile().getIdServer();
            offlineApiCall.setApi_params(params);
            offlineApiCalls.add(offlineApiCall);

            if (activity instanceof BaseTripSetupActivity) {
                ((BaseTripSetupActivity) activity).saveOfflineApiCall("initAndBeginBackgroundTripSync", offlineApiCalls);
            }
            if (activity instanceof BaseHomeActivity) {
                ((BaseHomeActivity) activity).recordOfflineApiCall("initAndBeginBackgroundTripSync", offlineApiCalls);
            }

            // The hooks have run by this point, and the whole list is inserted in one transaction.
            session.getOfflineApiCallDao().insertInTx(offlineApiCalls);
        }

        // delete local database
        TripItemTrain tripItemTrain = session.getTripItemTrainDao()
                .queryBuilder()
                .where(TripItemTrainDao.Properties.Id_server.eq(tripItem.getId()))
                .limit(1)
                .unique();
        // Skipped when missing, so the TripItems rows are still cleaned up.
        if (tripItemTrain != null) session.getTripItemTrainDao().delete(tripItemTrain);

        // Only the TripItems part is guarded, with errors logged under "TBV-TB".
        try {
            List<TripItems> tripItems = session.getTripItemsDao()
                    .queryBuilder()
                    .where(TripItemsDao.Properties.Id_server.eq(tripItem.getId()))
                    .list();

            session.getTripItemsDao().deleteInTx(tripItems);

        } catch (Exception ex) {
            Log.e("TBV-TB", ex.getMessage());
        }

        ld.dismiss();

        AppPrefs.setAfterDeleteTripItem(true);
        activity.finish();

    }

    /**
     * Sends the car-rental delete to the server. Items typed CAR_RENTAL, CAR_RENTAL_PICKUP and
     * CAR_RENTAL_DROPOFF all come here and share the TripItemCarRental table. All of the work runs
     * in onRequestSuccess.
     */
    public static void deleteCarRentalRemote(final Activity activity, final DaoSession session, final NetworkServiceRx networkService,
                                             final LoadingDialog ld, final TripItem tripItem, boolean isDeleteExpense) {

        ld.setTitleText(activity.getString(R.string.delete_data));
        ld.show();

        TripsData tripsData = session.getTripsDataDao()
                .queryBuilder()
                .where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId()))
                .limit(1)
                .uniqueOrThrow();

        // Same argument order as the other remote deletes.
        networkService.deleteEditTripItemCarRental(AppPrefs.getPrimaryProfile().getIdServer(), tripsData.getId_server(), tripItem.getId(), isDeleteExpense ? 1 : 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRetrofitCallback<GlobalTripItemSyncResponse>(activity,
                        (TravellerBuddy) activity.getApplication(), ld) {
                    // Empty, so the screen stays open if the success handler is not reached.
                    @Override
                    protected void onRequestFinished() {
                    }

                    @Override
                    protected void onRequestSuccess(GlobalTripItemSyncResponse globalTripItemSyncResponse) {
                        TripItemCarRental tripItemCarRental = session.getTripItemCarRentalDao()
                                .queryBuilder()
                                .where(TripItemCarRentalDao.Properties.Id_server.eq(tripItem.getId()))
                                .limit(1)
                                .unique();
                        // The car-rental row is deleted only when found.
                        if (tripItemCarRental != null) session.getTripItemCarRentalDao().delete(tripItemCarRental);

                        try {
                            List<TripItems> tripItems = session.getTripItemsDao()
                                    .queryBuilder()
                                    .where(TripItemsDao.Properties.Id_server.eq(tripItem.getId()))
                                    .list();
                            session.getTripItemsDao().deleteInTx(tripItems);

                        } catch (Exception ex) {
                            Log.e("TBV-TB", ex.getMessage());
                        }

                        SyncManager.startSync(activity.getApplicationContext(), (TravellerBuddy) activity.getApplication());

                        LogUtil.log("Delete Success " + globalTripItemSyncResponse.toString());

                        // Closed with animation before the flag and finish().
                        if (ld != null) ld.dismissWithAnimation();

                        AppPrefs.setAfterDeleteTripItem(true);
                        activity.finish();
                    }

                });
    }

    /**
     * Offline delete for a car rental. It purges earlier calls for the id, queues
     * deleteEditTripItemCarRental unless the id contains "offline", deletes the local rows with
     * the TripItems part guarded, and finishes.
     */
    public static void deleteCarRentalOffline(final Activity activity, final DaoSession session, final LoadingDialog ld,
                                              final TripItem tripItem, boolean isDeleteExpense) {
        ld.setTitleText(activity.getString(R.string.delete_data));
        ld.show();

        TripsData tripsData = session.getTripsDataDao()
                .queryBuilder()
                .where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId()))
                .limit(1)
                .uniqueOrThrow();

        // The trip's server id becomes the first params field.
        String tripServerId = "";
        if (tripsData != null) tripServerId = tripsData.getId_server();

        List<OfflineApiCall> offlineApiCalls;

        // delete previous apicall if any
        offlineApiCalls = session.getOfflineApiCallDao()
                .queryBuilder()
                .whereOr(OfflineApiCallDao.Properties.Id_server.eq(tripItem.getId()),
                        OfflineApiCallDao.Properties.Api_params.like("%" + tripItem.getId() + "%"))
                .list();
        // Narrowed to calls that refer to the id by Id_server or as a whole params field.
        offlineApiCalls = callsForItem(offlineApiCalls, tripItem.getId());
        if (offlineApiCalls.size() > 0) session.getOfflineApiCallDao().deleteInTx(offlineApiCalls);

        // only add to offline apicall if existing trip item
        if (!tripItem.getId().contains("offline")) {
            offlineApiCalls = new ArrayList<>();
            OfflineApiCall offlineApiCall = new OfflineApiCall();
            offlineApiCall.setTimestamp(System.currentTimeMillis());
            offlineApiCall.setId_server(tripItem.getId());
            // Matches the NetworkServiceRx method used by deleteCarRentalRemote.
            offlineApiCall.setApi_name("deleteEditTripItemCarRental");

            // Example params: trip "3", no expense delete, profile "11" give "3|false|11".
            String params = tripServerId + "|" +
                    isDeleteExpense + "|" +
                    AppPrefs.getPrimaryProfile().getIdServer();
            offlineApiCall.setApi_params(params);
            offlineApiCalls.add(offlineApiCall);

            if (activity instanceof BaseTripSetupActivity) {
                ((BaseTripSetupActivity) activity).saveOfflineApiCall("initAndBeginBackgroundTripSync", offlineApiCalls);
            }
            if (activity instanceof BaseHomeActivity) {
                ((BaseHomeActivity) activity).recordOfflineApiCall("initAndBeginBackgroundTripSync", offlineApiCalls);
            }

            // Written in one transaction after the hooks have seen the list.
            session.getOfflineApiCallDao().insertInTx(offlineApiCalls);
        }

        // delete local database
        TripItemCarRental tripItemCarRental = session.getTripItemCarRentalDao()
                .queryBuilder()
                .where(TripItemCarRentalDao.Properties.Id_server.eq(tripItem.getId()))
                .limit(1)
                .unique();
        // Skipped when missing, and the TripItems rows are still deleted.
        if (tripItemCarRental != null) session.getTripItemCarRentalDao().delete(tripItemCarRental);

        // TripItems errors are logged under "TBV-TB" and do not prevent the dismiss and finish.
        try {
            List<TripItems> tripItems = session.getTripItemsDao()
                    .queryBuilder()
                    .where(TripItemsDao.Properties.Id_server.eq(tripItem.getId()))
                    .list();

            session.getTripItemsDao().deleteInTx(tripItems);

        } catch (Exception ex) {
            Log.e("TBV-TB", ex.getMessage());
        }

        ld.dismiss();

        AppPrefs.setAfterDeleteTripItem(true);
        activity.finish();

    }

    /**
     * Sends the appointment delete to the server. Locally an appointment is a TripItemMeeting row,
     * so the endpoint name and the table name differ. All of the work runs in onRequestSuccess,
     * and this helper logs no response text.
     */
    public static void deleteAppointmentRemote(final Activity activity, final DaoSession session, final NetworkServiceRx networkService,
                                               final LoadingDialog ld, final TripItem tripItem, boolean isDeleteExpense) {
        ld.setTitleText(activity.getString(R.string.delete_data));
        ld.show();

        TripsData tripsData = session.getTripsDataDao()
                .queryBuilder()
                .where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId()))
                .limit(1)
                .uniqueOrThrow();

        // The expense flag is sent as 1 or 0, after the profile, trip and item ids.
        networkService.deleteEditTripItemAppointment(AppPrefs.getPrimaryProfile().getIdServer(), tripsData.getId_server(), tripItem.getId(), isDeleteExpense ? 1 : 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRetrofitCallback<GlobalTripItemSyncResponse>(activity,
                        (TravellerBuddy) activity.getApplication(), ld) {
                    // Empty, so only a successful response finishes the screen.
                    @Override
                    protected void onRequestFinished() {
                    }

                    @Override
                    protected void onRequestSuccess(GlobalTripItemSyncResponse globalTripItemSyncResponse) {
                        // The meeting row is found by the appointment's server id and deleted only
                        // when present.
                        TripItemMeeting tripItemMeeting = session.getTripItemMeetingDao()
                                .queryBuilder()
                                .where(TripItemMeetingDao.Properties.Id_server.eq(tripItem.getId()))
                                .limit(1)
                                .unique();
                        if (tripItemMeeting != null) session.getTripItemMeetingDao().delete(tripItemMeeting);

                        try {
                            List<TripItems> tripItems = session.getTripItemsDao()
                                    .queryBuilder()
                                    .where(TripItemsDao.Properties.Id_server.eq(tripItem.getId()))
                                    .list();
                            session.getTripItemsDao().deleteInTx(tripItems);

                        } catch (Exception ex) {
                            Log.e("TBV-TB", ex.getMessage());
                        }
                        // The sync starts after the local deletes, and the loader is then closed
                        // with animation.
                        SyncManager.startSync(activity.getApplicationContext(), (TravellerBuddy) activity.getApplication());

                        if (ld != null) ld.dismissWithAnimation();

                        AppPrefs.setAfterDeleteTripItem(true);
                        activity.finish();
                    }

                });
    }

    /**
     * Offline delete for an appointment. It purges earlier calls for the id, queues
     * deleteEditTripItemAppointment unless the id contains "offline", deletes the TripItemMeeting
     * row and the TripItems rows, dismisses the loader and finishes.
     */
    public static void deleteAppointmentOffline(final Activity activity, final DaoSession session, final LoadingDialog ld,
                                                final TripItem tripItem, boolean isDeleteExpense) {
        ld.setTitleText(activity.getString(R.string.delete_data));
        ld.show();

        TripsData tripsData = session.getTripsDataDao()
                .queryBuilder()
                .where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId()))
                .limit(1)
                .uniqueOrThrow();

        // The trip's server id is used as the first params field.
        String tripServerId = "";
        if (tripsData != null) tripServerId = tripsData.getId_server();

        List<OfflineApiCall> offlineApiCalls;

        // delete previous apicall if any
        offlineApiCalls = session.getOfflineApiCallDao()
                .queryBuilder()
                .whereOr(OfflineApiCallDao.Properties.Id_server.eq(tripItem.getId()),
                        OfflineApiCallDao.Properties.Api_params.like("%" + tripItem.getId() + "%"))
                .list();
        // Exact field matching on top of the coarse LIKE query.
        offlineApiCalls = callsForItem(offlineApiCalls, tripItem.getId());
        if (offlineApiCalls.size() > 0) session.getOfflineApiCallDao().deleteInTx(offlineApiCalls);

        // only add to offline apicall if existing trip item
        if (!tripItem.getId().contains("offline")) {
            offlineApiCalls = new ArrayList<>();
            OfflineApiCall offlineApiCall = new OfflineApiCall();
            offlineApiCall.setTimestamp(System.currentTimeMillis());
            offlineApiCall.setId_server(tripItem.getId());
            // Matches the NetworkServiceRx method used by deleteAppointmentRemote, not the local
            // table name.
            offlineApiCall.setApi_name("deleteEditTripItemAppointment");

            // Example params: trip "9", expense delete chosen, profile "14" give "9|true|14".
            String params = tripServerId + "|" +
                    isDeleteExpense + "|" +
                    AppPrefs.getPrimaryProfile().getIdServer();
            offlineApiCall.setApi_params(params);
            offlineApiCalls.add(offlineApiCall);

            if (activity instanceof BaseTripSetupActivity) {
                ((BaseTripSetupActivity) activity).saveOfflineApiCall("initAndBeginBackgroundTripSync", offlineApiCalls);
            }
            if (activity instanceof BaseHomeActivity) {
                ((BaseHomeActivity) activity).recordOfflineApiCall("initAndBeginBackgroundTripSync", offlineApiCalls);
            }

            // Inserted in one transaction together with anything the hooks added.
            session.getOfflineApiCallDao().insertInTx(offlineApiCalls);
        }

        // delete local database
        TripItemMeeting tripItemMeeting = session.getTripItemMeetingDao()
                .queryBuilder()
                .where(TripItemMeetingDao.Properties.Id_server.eq(tripItem.getId()))
                .limit(1)
                .unique();
        // Skipped when missing, so the TripItems rows are still deleted.
        if (tripItemMeeting != null) session.getTripItemMeetingDao().delete(tripItemMeeting);

        // This TripItems delete has no try, so a database error propagates and skips the dismiss
        // and finish below.
        List<TripItems> tripItems = session.getTripItemsDao()
                .queryBuilder()
                .where(TripItemsDao.Properties.Id_server.eq(tripItem.getId()))
                .list();

        session.getTripItemsDao().deleteInTx(tripItems);

        ld.dismiss();

        AppPrefs.setAfterDeleteTripItem(true);
        activity.finish();

    }

    /**
     * Sends the land-transport delete to the server, with all of the work in onRequestSuccess. It
     * deletes the TripItemLandTrans row and the TripItems rows, syncs, logs, dismisses the loader,
     * sets the flag and finishes.
     */
    public static void deleteLandTransRemote(final Activity activity, final DaoSession session, final NetworkServiceRx networkService,
                                             final LoadingDialog ld, final TripItem tripItem, boolean isDeleteExpense) {
        ld.setTitleText(activity.getString(R.string.delete_data));
        ld.show();

        TripsData tripsData = session.getTripsDataDao()
                .queryBuilder()
                .where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId()))
                .limit(1)
                .uniqueOrThrow();

        // Same argument order as the other remote deletes.
        networkService.deleteEditTripItemLandTrans(AppPrefs.getPrimaryProfile().getIdServer(), tripsData.getId_server(), tripItem.getId(), isDeleteExpense ? 1 : 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRetrofitCallback<GlobalTripItemSyncResponse>(activity,
                        (TravellerBuddy) activity.getApplication(), ld) {
                    // Empty, so the screen stays open when the request does not succeed.
                    @Override
                    protected void onRequestFinished() {
                    }

                    @Override
                    protected void onRequestSuccess(GlobalTripItemSyncResponse globalTripItemSyncResponse) {
                        TripItemLandTrans tripItemLandTrans = session.getTripItemLandTransDao()
                                .queryBuilder()
                                .where(TripItemLandTransDao.Properties.Id_server.eq(tripItem.getId()))
                                .limit(1)
                                .unique();
                        // The land-transport row is deleted only when found.
                        if (tripItemLandTrans != null) session.getTripItemLandTransDao().delete(tripItemLandTrans);

                        try {
                            List<TripItems> tripItems = session.getTripItemsDao()
                                    .queryBuilder()
                                    .where(TripItemsDao.Properties.Id_server.eq(tripItem.getId()))
                                    .list();
                            session.getTripItemsDao().deleteInTx(tripItems);

                        } catch (Exception ex) {
                            Log.e("TBV-TB", ex.getMessage());
                        }

                        // The sync is started once the local rows are gone.
                        SyncManager.startSync(activity.getApplicationContext(), (TravellerBuddy) activity.getApplication());

                        LogUtil.log("Delete Success " + globalTripItemSyncResponse.toString());

                        // A plain dismiss, then the flag and finish().
                        if (ld != null) ld.dismiss();

                        AppPrefs.setAfterDeleteTripItem(true);
                        activity.finish();
                    }

                });
    }

    /**
     * Offline delete for land transport. It purges earlier calls for the id, queues
     * deleteEditTripItemLandTrans unless the id contains "offline", deletes the local rows with
     * the TripItems part guarded, dismisses the loader and finishes.
     */
    public static void deleteLandTransOffline(final Activity activity, final DaoSession session, final LoadingDialog ld,
                                              final TripItem tripItem, boolean isDeleteExpense) {
        ld.setTitleText(activity.getString(R.string.delete_data));
        ld.show();

        TripsData tripsData = session.getTripsDataDao()
                .queryBuilder()
                .where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId()))
                .limit(1)
                .uniqueOrThrow();

        // The trip's server id fills the first params field.
        String tripServerId = "";
        if (tripsData != null) tripServerId = tripsData.getId_server();

        List<OfflineApiCall> offlineApiCalls;

        // delete previous apicall if any
        offlineApiCalls = session.getOfflineApiCallDao()
                .queryBuilder()
                .whereOr(OfflineApiCallDao.Properties.Id_server.eq(tripItem.getId()),
                        OfflineApiCallDao.Properties.Api_params.like("%" + tripItem.getId() + "%"))
                .list();
        // Narrowed to whole-field matches before deleting.
        offlineApiCalls = callsForItem(offlineApiCalls, tripItem.getId());
        if (offlineApiCalls.size() > 0) session.getOfflineApiCallDao().deleteInTx(offlineApiCalls);

        // only add to offline apicall if existing trip item
        if (!tripItem.getId().contains("offline")) {
            offlineApiCalls = new ArrayList<>();
            OfflineApiCall offlineApiCall = new OfflineApiCall();
            offlineApiCall.setTimestamp(System.currentTimeMillis());
            offlineApiCall.setId_server(tripItem.getId());
            // Matches the NetworkServiceRx method used by deleteLandTransRemote.
            offlineApiCall.setApi_name("deleteEditTripItemLandTrans");

            // Example params: trip "60", no expense delete, profile "1" give "60|false|1".
            String params = tripServerId + "|" +
                    isDeleteExpense + "|" +
                    AppPrefs.getPrimaryProfile().getIdServer();
            offlineApiCall.setApi_params(params);
            offlineApiCalls.add(offlineApiCall);

            if (activity instanceof BaseTripSetupActivity) {
                ((BaseTripSetupActivity) activity).saveOfflineApiCall("initAndBeginBackgroundTripSync", offlineApiCalls);
            }
            if (activity instanceof BaseHomeActivity) {
                ((BaseHomeActivity) activity).recordOfflineApiCall("initAndBeginBackgroundTripSync", offlineApiCalls);
            }

            // The list, including any calls the hooks added, is inserted in one transaction.
            session.getOfflineApiCallDao().insertInTx(offlineApiCalls);
        }

        // delete local database
        TripItemLandTrans tripItemLandTrans = session.getTripItemLandTransDao()
                .queryBuilder()
                .where(TripItemLandTransDao.Properties.Id_server.eq(tripItem.getId()))
                .limit(1)
                .unique();
        // Skipped when missing, and the TripItems cleanup still runs.
        if (tripItemLandTrans != null) session.getTripItemLandTransDao().delete(tripItemLandTrans);

        // TripItems errors are logged under "TBV-TB" and the method goes on to finish.
        try {

            List<TripItems> tripItems = session.getTripItemsDao()
                    .queryBuilder()
                    .where(TripItemsDao.Properties.Id_server.eq(tripItem.getId()))
                    .list();

            session.getTripItemsDao().deleteInTx(tripItems);

        } catch (Exception ex) {
            Log.e("TBV-TB", ex.getMessage());
        }

        ld.dismiss();

        AppPrefs.setAfterDeleteTripItem(true);
        activity.finish();

    }

    /**
     * Removes an item's local rows without any server call or queued call, choosing the detail
     * table from tripItem.getOriginalType(). Nothing is deleted unless both a TripItems row and
     * the detail row exist, and only the first TripItems row for the id is removed.
     * tripItem.getOriginalType() must not be null, because a switch on a null enum throws
     * NullPointerException.
     */
    public static void deleteLocalByType(final DaoSession session, TripItem tripItem) {
        // Only one TripItems row is fetched here, while the per-type delete helpers remove every
        // TripItems row with the id.
        TripItems tripItems = session.getTripItemsDao()
                .queryBuilder()
                .where(TripItemsDao.Properties.Id_server.eq(tripItem.getId()))
                .limit(1)
                .unique();

        // Without a TripItems row the method returns without touching any detail table.
        if (tripItems != null) {

            // Several types share a table: the hotel variants, the homestay variants, the
            // car-rental variants, and TRAIN with PUBLIC_TRANSPORT. A type with no case here
            // deletes nothing.
            switch (tripItem.getOriginalType()) {
                case FLIGHT:
                    TripItemFlights tripItemFlights = session.getTripItemFlightsDao()
                            .queryBuilder()
                            .where(TripItemFlightsDao.Properties.Id_server.eq(tripItem.getId()))
                            .limit(1)
                            .unique();

                    if (tripItemFlights != null) {
                        session.getTripItemFlightsDao().delete(tripItemFlights);
                        // The TripItems row is deleted only together with a found detail row, so
                        // the two are removed as a pair or not at all.
                        session.getTripItemsDao().delete(tripItems);
                    }
                    break;

                // A hotel check-in or check-out removes only the row with this id; the other half
                // of the stay is left in place.
                case HOTEL:
                case HOTEL_CI:
                case HOTEL_CO:
                    TripItemHotel tripItemHotel = session.getTripItemHotelDao()
                            .queryBuilder()
                            .where(TripItemHotelDao.Properties.Id_server.eq(tripItem.getId()))
                            .limit(1)
                            .unique();

                    if (tripItemHotel != null) {
                        session.getTripItemHotelDao().delete(tripItemHotel);
                        session.getTripItemsDao().delete(tripItems);
                    }
                    break;

                case RESTAURANT:
                    TripItemRestaurant tripItemRestaurant = session.getTripItemRestaurantDao()
                            .queryBuilder()
                            .where(TripItemRestaurantDao.Properties.Id_server.eq(tripItem.getId()))
                            .limit(1)
                            .unique();

                    if (tripItemRestaurant != null) {
                        session.getTripItemRestaurantDao().delete(tripItemRestaurant);
                        session.getTripItemsDao().delete(tripItems);
                    }
                    break;

                case LAND_TRANS:
                    TripItemLandTrans tripItemLandTrans = session.getTripItemLandTransDao()
                            .queryBuilder()
                            .where(TripItemLandTransDao.Properties.Id_server.eq(tripItem.getId()))
                            .limit(1)
                            .unique();

                    if (tripItemLandTrans != null) {
                        session.getTripItemLandTransDao().delete(tripItemLandTrans);
                        session.getTripItemsDao().delete(tripItems);
                    }
                    break;

                case POI:
                    TripItemPoi tripItemPoi = session.getTripItemPoiDao()
                            .queryBuilder()
                            .where(TripItemPoiDao.Properties.Id_server.eq(tripItem.getId()))
                            .limit(1)
                            .unique();

                    if (tripItemPoi != null) {
                        session.getTripItemPoiDao().delete(tripItemPoi);
                        session.getTripItemsDao().delete(tripItems);
                    }
                    break;

                case APPOINTMENT:
                    TripItemMeeting tripItemMeeting = session.getTripItemMeetingDao()
                            .queryBuilder()
                            .where(TripItemMeetingDao.Properties.Id_server.eq(tripItem.getId()))
                            .limit(1)
                            .unique();

                    if (tripItemMeeting != null) {
                        session.getTripItemMeetingDao().delete(tripItemMeeting);
                        session.getTripItemsDao().delete(tripItems);
                    }
                    break;

                case CAR_RENTAL:
                case CAR_RENTAL_PICKUP:
                case CAR_RENTAL_DROPOFF:
                    TripItemCarRental tripItemCarRental = session.getTripItemCarRentalDao()
                            .queryBuilder()
                            .where(TripItemCarRentalDao.Properties.Id_server.eq(tripItem.getId()))
                            .limit(1)
                            .unique();

                    if (tripItemCarRental != null) {
                        session.getTripItemCarRentalDao().delete(tripItemCarRental);
                        session.getTripItemsDao().delete(tripItems);
                    }
                    break;

                // Public-transport items are stored in the TripItemTrain table, so both types look
                // there.
                case PUBLIC_TRANSPORT:
                case TRAIN:
                    TripItemTrain tripItemTrain = session.getTripItemTrainDao()
                            .queryBuilder()
                            .where(TripItemTrainDao.Properties.Id_server.eq(tripItem.getId()))
                            .limit(1)
                            .unique();

                    if (tripItemTrain != null) {
                        session.getTripItemTrainDao().delete(tripItemTrain);
                        session.getTripItemsDao().delete(tripItems);
                    }
                    break;

                case CRUISE:
                    TripItemCruise tripItemCruise = session.getTripItemCruiseDao()
                            .queryBuilder()
                            .where(TripItemCruiseDao.Properties.Id_server.eq(tripItem.getId()))
                            .limit(1)
                            .unique();

                    if (tripItemCruise != null) {
                        session.getTripItemCruiseDao().delete(tripItemCruise);
                        session.getTripItemsDao().delete(tripItems);
                    }
                    break;

                case EVENT:
                    TripItemEvent tripItemEvent = session.getTripItemEventDao()
                            .queryBuilder()
                            .where(TripItemEventDao.Properties.Id_server.eq(tripItem.getId()))
                            .limit(1)
                            .unique();

                    if (tripItemEvent != null) {
                        session.getTripItemEventDao().delete(tripItemEvent);
                        session.getTripItemsDao().delete(tripItems);
                    }
                    break;

                case SPORT_EVENT:
                    TripItemSport tripItemSport = session.getTripItemSportDao()
                            .queryBuilder()
                            .where(TripItemSportDao.Properties.Id_server.eq(tripItem.getId()))
                            .limit(1)
                            .unique();

                    if (tripItemSport != null) {
                        session.getTripItemSportDao().delete(tripItemSport);
                        session.getTripItemsDao().delete(tripItems);
                    }
                    break;

                // Each homestay variant looks up the single TripItemHomestay row with this id.
                case HOMESTAY:
                case HOMESTAY_CI:
                case HOMESTAY_CO:
                    TripItemHomestay tripItemHomestay = session.getTripItemHomestayDao()
                            .queryBuilder()
                            .where(TripItemHomestayDao.Properties.Id_server.eq(tripItem.getId()))
                            .limit(1)
                            .unique();

                    if (tripItemHomestay != null) {
                        session.getTripItemHomestayDao().delete(tripItemHomestay);
                        session.getTripItemsDao().delete(tripItems);
                    }
                    break;

                // The last case; every type without a case falls through the switch and deletes
                // nothing.
                case PARKING:
                    TripItemParking tripItemParking = session.getTripItemParkingDao()
                            .queryBuilder()
                            .where(TripItemParkingDao.Properties.Id_server.eq(tripItem.getId()))
                            .limit(1)
                            .unique();

                    if (tripItemParking != null) {
                        session.getTripItemParkingDao().delete(tripItemParking);
                        session.getTripItemsDao().delete(tripItems);
                    }
                    break;

            }

        }

    }

    /**
     * Entry point for deleting a trip item. With a network, it first runs a full sync and shows
     * the delete dialog only after the sync succeeds, then dispatches to the remote delete for the
     * item's type. Without a network, it either shows the dialog (server-known items, whose queued
     * calls the offline helpers purge on confirm) or purges queued calls for the item and deletes
     * at once (ids containing "offline"), using the offline helpers. tripItem.getOriginalType()
     * must not be null, because switching on a null enum
     * throws NullPointerException. The activity must be a BaseActivity wherever the dialog is
     * shown, because it is cast for its fragment manager.
     */
    public static void deleteTripItem(final Activity activity, final DaoSession session, final NetworkServiceRx networkService,
                                      final LoadingDialog ld, final TripItem tripItem) {
        // itemType and itemLabel are assigned exactly once on every path through the switch, which
        // keeps them effectively final. That is what allows the anonymous dialog listener below to
        // read them.
        String itemType;
        String itemLabel;

        // This first switch only builds the dialog's type key and label; the delete itself is
        // chosen again later, in the dialog callbacks.
        switch (tripItem.getOriginalType()) {
            case FLIGHT:
                itemType = "trip_item_flight";
                // The flight label joins the flight number and the arrival airport name with "|".
                // Example: flight "XY12" to "Central" gives "XY12|Central".
                itemLabel = tripItem.getFlight_no() + "|" + tripItem.getFlight_arrival_airport_name();
                break;
            case HOTEL:
            case HOTEL_CI:
            case HOTEL_CO:
                itemType = "trip_item_hotel";
                // Every hotel variant shows the hotel name.
                itemLabel = tripItem.getHotel_name();
                break;
            case RESTAURANT:
                itemType = "trip_item_rest";
                itemLabel = tripItem.getRest_name();
                break;
            case LAND_TRANS:
                itemType = "trip_item_landtrans";
                itemLabel = tripItem.getLandtrans_dropoff_loc();
                break;
            case POI:
                itemType = "trip_item_poi";
                itemLabel = tripItem.getTipoi_name();
                break;
            case APPOINTMENT:
                itemType = "trip_item_meeting";
                itemLabel = tripItem.getMeeting_title();
                break;
            case CAR_RENTAL_PICKUP:
            case CAR_RENTAL_DROPOFF:
            case CAR_RENTAL:
                itemType = "trip_item_car";
                // Car rentals show the drop-off location, whichever of the three car types the
                // item has.
                itemLabel = tripItem.getCarrental_dropoff_loc();
                break;
            case TRAIN:
            case PUBLIC_TRANSPORT:
                itemType = "trip_item_public";
                // Both TRAIN and PUBLIC_TRANSPORT use the "trip_item_public" key and the arrival
                // station.
                itemLabel = tripItem.getTrain_arrival_station();
                break;
            case CRUISE:
                itemType = "trip_item_cruise";
                itemLabel = tripItem.getCruise_arrival_portoffcall();
                break;
            case EVENT:
                itemType = "trip_item_event";
                itemLabel = tripItem.getEvent_name();
                break;
            case SPORT_EVENT:
                itemType = "trip_item_sport";
                itemLabel = tripItem.getSport_name();
                break;
            case HOMESTAY:
            case HOMESTAY_CI:
            case HOMESTAY_CO:
                itemType = "trip_item_homestay";
                itemLabel = tripItem.getHomestay_name();
                break;
            case PARKING:
                itemType = "trip_item_parking";
                itemLabel = tripItem.getParking_name();
                break;
            // An unlisted type gets empty strings, and the later dispatch for such a type
            // dismisses the loader without deleting anything.
            default:
                itemType = "";
                itemLabel = "";
                break;
        }

        // check internet connection
        if (AppUtils.isNetworkAvailable(activity)) {
            // A new SyncManager is created for each delete; nothing is kept between calls.
            SyncManager syncManager = new SyncManager();

            // Only a BaseActivity supplies a progress handler; any other activity passes null to
            // syncAll.
            Handler progressHandler = null;
            if (activity instanceof BaseActivity) {
                progressHandler = ((BaseActivity) activity).getProgressHandler();
            }

            // The dialog is shown only from onSuccess, so when online the user is asked to confirm
            // only after a full sync has finished. The sync refreshes the local rows that the
            // dispatch below checks.
            syncManager.syncAll(activity, (TravellerBuddy) activity.getApplication(), progressHandler, new Callbacks.ResultCallback() {
                @Override
                public void onSuccess() {
                    // The dialog gets the type key and label, and calls back with onConfirm,
                    // onCancel or onConfirmWithExpense.
                    DialogDeleteTripExpense dialogDeleteTripExpense = new DialogDeleteTripExpense(itemType, itemLabel, new DialogDeleteTripExpense.DeleteConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // The refresh flag is set before the delete starts, so it is set even
                            // when the dispatch below finds no row or fails.
                            PageHomeTripPie.setShouldRefresh(true);

                            // The loader is shown here, and each remote helper then sets its title
                            // and shows it again.
                            ld.setTitleText(activity.getString(R.string.delete_data));
                            ld.show();

                            try {
                                // Each branch checks that the local type row exists before
                                // starting a delete. If it is missing, or the type has no case,
                                // nothing is started for this item and the loader is dismissed.
                                // All hotel types go through deleteHotelPair, so both halves of
                                // the stay are removed.
                                switch (tripItem.getOriginalType()) {
                                    case FLIGHT:
                                        TripItemFlights tripItemFlights = session.getTripItemFlightsDao()
                                                .queryBuilder()
                                                .where(TripItemFlightsDao.Properties.Id_server.eq(tripItem.getId()))
                                                .limit(1)
                                                .unique();

                                        // false means the server is told not to delete the
                                        // expenses linked to the flight.
                                        if (tripItemFlights != null) deleteFlightRemote(activity, session, networkService, ld, tripItem, false);
                                        else ld.dismiss();
                                        break;

                                    case HOTEL:
                                    case HOTEL_CI:
                                    case HOTEL_CO:
                                        TripItemHotel tripItemHotel = session.getTripItemHotelDao()
                                                .queryBuilder()
                                                .where(TripItemHotelDao.Properties.Id_server.eq(tripItem.getId()))
                                                .limit(1)
                                                .unique();

                                        // All hotel variants are deleted as a pair, by the pairing
                                        // logic in deleteHotelPair.
                                        if (tripItemHotel != null) deleteHotelPair(activity, session, networkService, ld, tripItem, false);
                                        else ld.dismiss();
                                        break;

                                    case RESTAURANT:
                                        TripItemRestaurant tripItemRestaurant = session.getTripItemRestaurantDao()
                                                .queryBuilder()
                                                .where(TripItemRestaurantDao.Properties.Id_server.eq(tripItem.getId()))
                                                .limit(1)
                                                .unique();

                                        if (tripItemRestaurant != null) deleteRestaurantRemote(activity, session, networkService, ld, tripItem, false);
                                        else ld.dismiss();
                                        break;

                                    case LAND_TRANS:
                                        TripItemLandTrans tripItemLandTrans = session.getTripItemLandTransDao()
                                                .queryBuilder()
                                                .where(TripItemLandTransDao.Properties.Id_server.eq(tripItem.getId()))
                                                .limit(1)
                                                .unique();

                                        if (tripItemLandTrans != null) deleteLandTransRemote(activity, session, networkService, ld, tripItem, false);
                                        else ld.dismiss();
                                        break;

                                    case POI:
                                        TripItemPoi tripItemPoi = session.getTripItemPoiDao()
                                                .queryBuilder()
                                                .where(TripItemPoiDao.Properties.Id_server.eq(tripItem.getId()))
                                                .limit(1)
                                                .unique();

                                        if (tripItemPoi != null) deletePoiRemote(activity, session, networkService, ld, tripItem, false);
                                        else ld.dismiss();
                                        break;

                                    case APPOINTMENT:
                                        TripItemMeeting tripItemMeeting = session.getTripItemMeetingDao()
                                                .queryBuilder()
                                                .where(TripItemMeetingDao.Properties.Id_server.eq(tripItem.getId()))
                                                .limit(1)
                                                .unique();

                                        if (tripItemMeeting != null) deleteAppointmentRemote(activity, session, networkService, ld, tripItem, false);
                                        else ld.dismiss();
                                        break;

                                    case CAR_RENTAL:
                                    case CAR_RENTAL_PICKUP:
                                    case CAR_RENTAL_DROPOFF:
                                        TripItemCarRental tripItemCarRental = session.getTripItemCarRentalDao()
                                                .queryBuilder()
                                                .where(TripItemCarRentalDao.Properties.Id_server.eq(tripItem.getId()))
                                                .limit(1)
                                                .unique();

                                        if (tripItemCarRental != null) deleteCarRentalRemote(activity, session, networkService, ld, tripItem, false);
                                        else ld.dismiss();
                                        break;

                                    case PUBLIC_TRANSPORT:
                                    case TRAIN:
                                        TripItemTrain tripItemTrain = session.getTripItemTrainDao()
                                                .queryBuilder()
                                                .where(TripItemTrainDao.Properties.Id_server.eq(tripItem.getId()))
                                                .limit(1)
                                                .unique();

                                        if (tripItemTrain != null) deleteTrainRemote(activity, session, networkService, ld, tripItem, false);
                                        else ld.dismiss();
                                        break;

                                    case CRUISE:
                                        TripItemCruise tripItemCruise = session.getTripItemCruiseDao()
                                                .queryBuilder()
                                                .where(TripItemCruiseDao.Properties.Id_server.eq(tripItem.getId()))
                                                .limit(1)
                                                .unique();

                                        if (tripItemCruise != null) deleteCruiseRemote(activity, session, networkService, ld, tripItem, false);
                                        else ld.dismiss();
                                        break;

                                    case EVENT:
                                        TripItemEvent tripItemEvent = session.getTripItemEventDao()
                                                .queryBuilder()
                                                .where(TripItemEventDao.Properties.Id_server.eq(tripItem.getId()))
                                                .limit(1)
                                                .unique();

                                        if (tripItemEvent != null) deleteEventRemote(activity, session, networkService, ld, tripItem, false);
                                        else ld.dismiss();
                                        break;

                                    case SPORT_EVENT:
                                        TripItemSport tripItemSport = session.getTripItemSportDao()
                                                .queryBuilder()
                                                .where(TripItemSportDao.Properties.Id_server.eq(tripItem.getId()))
                                                .limit(1)
                                                .unique();

                                        if (tripItemSport != null) deleteSportRemote(activity, session, networkService, ld, tripItem, false);
                                        else ld.dismiss();
                                        break;

                                    case HOMESTAY:
                                    case HOMESTAY_CI:
                                    case HOMESTAY_CO:
                                        TripItemHomestay tripItemHomestay = session.getTripItemHomestayDao()
                                                .queryBuilder()
                                                .where(TripItemHomestayDao.Properties.Id_server.eq(tripItem.getId()))
                                                .limit(1)
                                                .unique();

                                        // Every homestay variant goes to the single-row homestay
                                        // delete; no pairing is done for homestays.
                                        if (tripItemHomestay != null) deleteHomestayRemote(activity, session, networkService, ld, tripItem, false);
                                        else ld.dismiss();
                                        break;

                                    case PARKING:
                                        TripItemParking tripItemParking = session.getTripItemParkingDao()
                                                .queryBuilder()
                                                .where(TripItemParkingDao.Properties.Id_server.eq(tripItem.getId()))
                                                .limit(1)
                                                .unique();

                                        if (tripItemParking != null) deleteParkingRemote(activity, session, networkService, ld, tripItem, false);
                                        else ld.dismiss();
                                        break;

                                    // A type with no case gets only a dismissed loader, and the
                                    // screen stays open.
                                    default:
                                        ld.dismiss();
                                        break;

                                }

                            } catch (DaoException e) {
                                // Catches only DaoException, for example uniqueOrThrow finding no
                                // trip row inside a helper. Errors raised later in the network
                                // callbacks do not reach this catch.
                                e.printStackTrace();

                                ld.dismiss();
                            }
                        }

                        // Cancelling leaves the database, the queue and the screen as they were.
                        @Override
                        public void onCancel() {
                            // no operation needed
                        }

                        // Deletes the item's local expense-assistant rows, then dispatches the
                        // same per-type remote deletes with the expense flag true.
                        @Override
                        public void onConfirmWithExpense() {
                            // Set before any row is removed, as in onConfirm.
                            PageHomeTripPie.setShouldRefresh(true);

                            ld.setTitleText(activity.getString(R.string.delete_data));
                            ld.show();

                            // delete any expense assistance entry
                            List<ExpenseAssistantItems> expenseAssistantItems = session.getExpenseAssistantItemsDao()
                                    .queryBuilder()
                                    .where(ExpenseAssistantItemsDao.Properties.Trip_item_id.eq(tripItem.getId()))
                                    .list();

                            // The expense rows are removed before the type check below. They are
                            // therefore gone even when the item's detail row is missing and no
                            // delete request is sent.
                            if (expenseAssistantItems.size() > 0) {
                                // delete all child items
                                for (ExpenseAssistantItems eai : expenseAssistantItems) {
                                    // Child items and attachments are linked to a parent through
                                    // the parent's Id_server, not through the trip item id.
                                    List<ExpenseAssistantItem> deleteExpItems = session.getExpenseAssistantItemDao()
                                            .queryBuilder()
                                            .where(ExpenseAssistantItemDao.Properties.Expense_items_id_server.eq(eai.getId_server()))
                                            .list();

                                    // Each parent's children are removed in their own transaction
                                    // before the next parent is handled.
                                    if (deleteExpItems.size() > 0) session.getExpenseAssistantItemDao().deleteInTx(deleteExpItems);

                                    // The attachments of the same parent are collected next.
                                    List<ExpenseAssistantItemsAttachment> deleteExpItemAttachments = session.getExpenseAssistantItemsAttachmentDao()
                                            .queryBuilder()
                                            .where(ExpenseAssistantItemsAttachmentDao.Properties.Expense_items_id_server.eq(eai.getId_server()))
                                            .list();

                                    // After this loop the parents themselves are removed in one
                                    // transaction, so no child row is left pointing at a deleted
                                    // parent.
                                    if (deleteExpItemAttachments.size() > 0) session.getExpenseAssistantItemsAttachmentDao().deleteInTx(deleteExpItemAttachments);

                                }

                                // delete all parents items
                                session.getExpenseAssistantItemsDao().deleteInTx(expenseAssistantItems);
                            }

                            // The same per-type dispatch as in onConfirm, with true as the expense
                            // flag.
                            try {
                                switch (tripItem.getOriginalType()) {
                                    case FLIGHT:
                                        TripItemFlights tripItemFlights = session.getTripItemFlightsDao()
                                                .queryBuilder()
                                                .where(TripItemFlightsDao.Properties.Id_server.eq(tripItem.getId()))
                                                .limit(1)
                                                .unique();

                                        // true is sent to the server as 1, asking for the flight's
                                        // expenses to be deleted too.
                                        if (tripItemFlights != null) deleteFlightRemote(activity, session, networkService, ld, tripItem, true);
                                        else ld.dismiss();
                                        break;

                                    case HOTEL:
                                    case HOTEL_CI:
                                    case HOTEL_CO:
                                        TripItemHotel tripItemHotel = session.getTripItemHotelDao()
                                                .queryBuilder()
                                                .where(TripItemHotelDao.Properties.Id_server.eq(tripItem.getId()))
                                                .limit(1)
                                                .unique();

                                        // The hotel pair is deleted with the expense flag true on
                                        // both the check-in and the check-out request.
                                        if (tripItemHotel != null) deleteHotelPair(activity, session, networkService, ld, tripItem, true);
                                        else ld.dismiss();
                                        break;

                                    case RESTAURANT:
                                        TripItemRestaurant tripItemRestaurant = session.getTripItemRestaurantDao()
                                                .queryBuilder()
                                                .where(TripItemRestaurantDao.Properties.Id_server.eq(tripItem.getId()))
                                                .limit(1)
                                                .unique();

                                        if (tripItemRestaurant != null) deleteRestaurantRemote(activity, session, networkService, ld, tripItem, true);
                                        else ld.dismiss();
                                        break;

                                    case LAND_TRANS:
                                        TripItemLandTrans tripItemLandTrans = session.getTripItemLandTransDao()
                                                .queryBuilder()
                                                .where(TripItemLandTransDao.Properties.Id_server.eq(tripItem.getId()))
                                                .limit(1)
                                                .unique();

                                        if (tripItemLandTrans != null) deleteLandTransRemote(activity, session, networkService, ld, tripItem, true);
                                        else ld.dismiss();
                                        break;

                                    case POI:
                                        TripItemPoi tripItemPoi = session.getTripItemPoiDao()
                                                .queryBuilder()
                                                .where(TripItemPoiDao.Properties.Id_server.eq(tripItem.getId()))
                                                .limit(1)
                                                .unique();

                                        if (tripItemPoi != null) deletePoiRemote(activity, session, networkService, ld, tripItem, true);
                                        else ld.dismiss();
                                        break;

                                    case APPOINTMENT:
                                        TripItemMeeting tripItemMeeting = session.getTripItemMeetingDao()
                                                .queryBuilder()
                                                .where(TripItemMeetingDao.Properties.Id_server.eq(tripItem.getId()))
                                                .limit(1)
                                                .unique();

                                        if (tripItemMeeting != null) deleteAppointmentRemote(activity, session, networkService, ld, tripItem, true);
                                        else ld.dismiss();
                                        break;

                                    case CAR_RENTAL:
                                    case CAR_RENTAL_PICKUP:
                                    case CAR_RENTAL_DROPOFF:
                                        TripItemCarRental tripItemCarRental = session.getTripItemCarRentalDao()
                                                .queryBuilder()
                                                .where(TripItemCarRentalDao.Properties.Id_server.eq(tripItem.getId()))
                                                .limit(1)
                                                .unique();

                                        if (tripItemCarRental != null) deleteCarRentalRemote(activity, session, networkService, ld, tripItem, true);
                                        else ld.dismiss();
                                        break;

                                    case PUBLIC_TRANSPORT:
                                    case TRAIN:
                                        TripItemTrain tripItemTrain = session.getTripItemTrainDao()
                                                .queryBuilder()
                                                .where(TripItemTrainDao.Properties.Id_server.eq(tripItem.getId()))
                                                .limit(1)
                                                .unique();

                                        if (tripItemTrain != null) deleteTrainRemote(activity, session, networkService, ld, tripItem, true);
                                        else ld.dismiss();
                                        break;

                                    case CRUISE:
                                        TripItemCruise tripItemCruise = session.getTripItemCruiseDao()
                                                .queryBuilder()
                                                .where(TripItemCruiseDao.Properties.Id_server.eq(tripItem.getId()))
                                                .limit(1)
                                                .unique();

                                        if (tripItemCruise != null) deleteCruiseRemote(activity, session, networkService, ld, tripItem, true);
                                        else ld.dismiss();
                                        break;

                                    case EVENT:
                                        TripItemEvent tripItemEvent = session.getTripItemEventDao()
                                                .queryBuilder()
                                                .where(TripItemEventDao.Properties.Id_server.eq(tripItem.getId()))
                                                .limit(1)
                                                .unique();

                                        if (tripItemEvent != null) deleteEventRemote(activity, session, networkService, ld, tripItem, true);
                                        else ld.dismiss();
                                        break;

                                    case SPORT_EVENT:
                                        TripItemSport tripItemSport = session.getTripItemSportDao()
                                                .queryBuilder()
                                                .where(TripItemSportDao.Properties.Id_server.eq(tripItem.getId()))
                                                .limit(1)
                                                .unique();

                                        if (tripItemSport != null) deleteSportRemote(activity, session, networkService, ld, tripItem, true);
                                        else ld.dismiss();
                                        break;

                                    case HOMESTAY:
                                    case HOMESTAY_CI:
                                    case HOMESTAY_CO:
                                        TripItemHomestay tripItemHomestay = session.getTripItemHomestayDao()
                                                .queryBuilder()
                                                .where(TripItemHomestayDao.Properties.Id_server.eq(tripItem.getId()))
                                                .limit(1)
                                                .unique();

                                        if (tripItemHomestay != null) deleteHomestayRemote(activity, session, networkService, ld, tripItem, true);
                                        else ld.dismiss();
                                        break;

                                    case PARKING:
                                        TripItemParking tripItemParking = session.getTripItemParkingDao()
                                                .queryBuilder()
                                                .where(TripItemParkingDao.Properties.Id_server.eq(tripItem.getId()))
                                                .limit(1)
                                                .unique();

                                        if (tripItemParking != null) deleteParkingRemote(activity, session, networkService, ld, tripItem, true);
                                        else ld.dismiss();
                                        break;

                                    default:
                                        ld.dismiss();
                                        break;

                                }

                            } catch (DaoException e) {
                                // Only DaoException is caught, and the loader is dismissed so it
                                // does not stay on screen.
                                e.printStackTrace();

                                ld.dismiss();
                            }

                        }
                    });
                    // The cast needs a BaseActivity for its support fragment manager. The tag
                    // "delete_trip_item" differs from the offline path's
                    // "delete_trip_item_offline".
                    dialogDeleteTripExpense.show(((BaseActivity) activity).getSupportFragmentManager(), "delete_trip_item");
                }

                @Override
                public void onFailure() {
                    // When the sync fails, no dialog is shown and nothing is deleted; only the
                    // generic error dialog appears.
                    AppUtils.showErrorDialog(activity, activity.getString(R.string.error_went_wrong));
                }
            });
        } else {
            // drop api calls already queued for this item
            List<OfflineApiCall> offlineApiCalls = session.getOfflineApiCallDao()
                    .queryBuilder()
                    .whereOr(OfflineApiCallDao.Properties.Id_server.eq(tripItem.getId()),
                            OfflineApiCallDao.Properties.Api_params.like("%" + tripItem.getId() + "%"))
                    .list();
            // The filtered list is computed for every id, but it is used below only when the id
            // contains "offline".
            offlineApiCalls = callsForItem(offlineApiCalls, tripItem.getId());

            // Items created offline are purged here. For the others the offline helpers purge
            // after the user confirms, so a cancel keeps the queued calls.
            if (offlineApiCalls.size() > 0 && tripItem.getId().contains("offline")) session.getOfflineApiCallDao().deleteInTx(offlineApiCalls);

            // A server-known item gets the confirmation dialog, and nothing is purged, queued or
            // deleted until the user picks an option.
            if (!tripItem.getId().contains("offline")) {
                // The same dialog as the online path, with callbacks that dispatch to the offline
                // helpers.
                DialogDeleteTripExpense dialogDeleteTripExpense = new DialogDeleteTripExpense(itemType, itemLabel, new DialogDeleteTripExpense.DeleteConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Set before the dispatch, so it is set even when no detail row is found.
                        PageHomeTripPie.setShouldRefresh(true);

                        ld.setTitleText(activity.getString(R.string.delete_data));
                        ld.show();

                        // Only DaoException from the helpers, such as a missing trip row, is
                        // caught here.
                        try {
                            switch (tripItem.getOriginalType()) {
                                case FLIGHT:
                                    TripItemFlights tripItemFlights = session.getTripItemFlightsDao()
                                            .queryBuilder()
                                            .where(TripItemFlightsDao.Properties.Id_server.eq(tripItem.getId()))
                                            .limit(1)
                                            .unique();

                                    // false is written into the queued params as "false".
                                    if (tripItemFlights != null) deleteFlightOffline(activity, session, ld, tripItem, false);
                                    break;

                                case HOTEL:
                                case HOTEL_CI:
                                case HOTEL_CO:
                                    TripItemHotel tripItemHotel = session.getTripItemHotelDao()
                                            .queryBuilder()
                                            .where(TripItemHotelDao.Properties.Id_server.eq(tripItem.getId()))
                                            .limit(1)
                                            .unique();

                                    // The pair helper purges and queues calls for both halves of
                                    // the stay.
                                    if (tripItemHotel != null) deleteHotelPairOffline(activity, session, ld, tripItem, false);
                                    break;

                                case RESTAURANT:
                                    TripItemRestaurant tripItemRestaurant = session.getTripItemRestaurantDao()
                                            .queryBuilder()
                                            .where(TripItemRestaurantDao.Properties.Id_server.eq(tripItem.getId()))
                                            .limit(1)
                                            .unique();

                                    if (tripItemRestaurant != null) deleteRestaurantOffline(activity, session, ld, tripItem, false);
                                    break;

                                case LAND_TRANS:
                                    TripItemLandTrans tripItemLandTrans = session.getTripItemLandTransDao()
                                            .queryBuilder()
                                            .where(TripItemLandTransDao.Properties.Id_server.eq(tripItem.getId()))
                                            .limit(1)
                                            .unique();

                                    if (tripItemLandTrans != null) deleteLandTransOffline(activity, session, ld, tripItem, false);
                                    break;

                                case POI:
                                    TripItemPoi tripItemPoi = session.getTripItemPoiDao()
                                            .queryBuilder()
                                            .where(TripItemPoiDao.Properties.Id_server.eq(tripItem.getId()))
                                            .limit(1)
                                            .unique();

                                    if (tripItemPoi != null) deletePoiOffline(activity, session, ld, tripItem, false);
                                    break;

                                case APPOINTMENT:
                                    TripItemMeeting tripItemMeeting = session.getTripItemMeetingDao()
                                            .queryBuilder()
                                            .where(TripItemMeetingDao.Properties.Id_server.eq(tripItem.getId()))
                                            .limit(1)
                                            .unique();

                                    if (tripItemMeeting != null) deleteAppointmentOffline(activity, session, ld, tripItem, false);
                                    break;

                                case CAR_RENTAL:
                                case CAR_RENTAL_PICKUP:
                                case CAR_RENTAL_DROPOFF:
                                    TripItemCarRental tripItemCarRental = session.getTripItemCarRentalDao()
                                            .queryBuilder()
                                            .where(TripItemCarRentalDao.Properties.Id_server.eq(tripItem.getId()))
                                            .limit(1)
                                            .unique();

                                    if (tripItemCarRental != null) deleteCarRentalOffline(activity, session, ld, tripItem, false);
                                    break;

                                case PUBLIC_TRANSPORT:
                                case TRAIN:
                                    TripItemTrain tripItemTrain = session.getTripItemTrainDao()
                                            .queryBuilder()
                                            .where(TripItemTrainDao.Properties.Id_server.eq(tripItem.getId()))
                                            .limit(1)
                                            .unique();

                                    if (tripItemTrain != null) deleteTrainOffline(activity, session, ld, tripItem, false);
                                    break;

                                case CRUISE:
                                    TripItemCruise tripItemCruise = session.getTripItemCruiseDao()
                                            .queryBuilder()
                                            .where(TripItemCruiseDao.Properties.Id_server.eq(tripItem.getId()))
                                            .limit(1)
                                            .unique();

                                    if (tripItemCruise != null) deleteCruiseOffline(activity, session, ld, tripItem, false);
                                    break;

                                case EVENT:
                                    TripItemEvent tripItemEvent = session.getTripItemEventDao()
                                            .queryBuilder()
                                            .where(TripItemEventDao.Properties.Id_server.eq(tripItem.getId()))
                                            .limit(1)
                                            .unique();

                                    if (tripItemEvent != null) deleteEventOffline(activity, session, ld, tripItem, false);
                                    break;

                                case SPORT_EVENT:
                                    TripItemSport tripItemSport = session.getTripItemSportDao()
                                            .queryBuilder()
                                            .where(TripItemSportDao.Properties.Id_server.eq(tripItem.getId()))
                                            .limit(1)
                                            .unique();

                                    if (tripItemSport != null) deleteSportRemote(activity, session, networkService, ld, tripItem, false);
                                    break;

                                case HOMESTAY:
                                case HOMESTAY_CI:
                                case HOMESTAY_CO:
                                    TripItemHomestay tripItemHomestay = session.getTripItemHomestayDao()
                                            .queryBuilder()
                                            .where(TripItemHomestayDao.Properties.Id_server.eq(tripItem.getId()))
                                            .limit(1)
                                            .unique();

                                    if (tripItemHomestay != null) deleteHomestayOffline(activity, session, ld, tripItem, false);
                                    break;

                                case PARKING:
                                    TripItemParking tripItemParking = session.getTripItemParkingDao()
                                            .queryBuilder()
                                            .where(TripItemParkingDao.Properties.Id_server.eq(tripItem.getId()))
                                            .limit(1)
                                            .unique();

                                    if (tripItemParking != null) deleteParkingOffline(activity, session, ld, tripItem, false);
                                    break;

                                // A type with no case dismisses the loader and deletes nothing.
                                default:
                                    ld.dismiss();
                                    break;

                            }

                        } catch (DaoException e) {
                            // The loader is dismissed after a DaoException, so it does not stay on
                            // screen.
                            e.printStackTrace();

                            ld.dismiss();
                        }
                    }

                    // Cancelling leaves the queued calls and the local rows untouched.
                    @Override
                    public void onCancel() {
                        // do nothing
                    }

                    // Deletes the local expense-assistant rows for the item, then dispatches to
                    // the offline helpers with the expense flag true.
                    @Override
                    public void onConfirmWithExpense() {
                        PageHomeTripPie.setShouldRefresh(true);

                        ld.setTitleText(activity.getString(R.string.delete_data));
                        ld.show();

                        // delete any expense assistance entry
                        List<ExpenseAssistantItems> expenseAssistantItems = session.getExpenseAssistantItemsDao()
                                .queryBuilder()
                                .where(ExpenseAssistantItemsDao.Properties.Trip_item_id.eq(tripItem.getId()))
                                .list();

                        // These expense rows are deleted only locally and at once; the queued item
                        // delete carries "true" as its flag.
                        if (expenseAssistantItems.size() > 0) {
                            // delete all child items
                            for (ExpenseAssistantItems eai : expenseAssistantItems) {
                                List<ExpenseAssistantItem> deleteExpItems = session.getExpenseAssistantItemDao()
                                        .queryBuilder()
                                        .where(ExpenseAssistantItemDao.Properties.Expense_items_id_server.eq(eai.getId_server()))
                                        .list();

                                if (deleteExpItems.size() > 0) session.getExpenseAssistantItemDao().deleteInTx(deleteExpItems);

                                List<ExpenseAssistantItemsAttachment> deleteExpItemAttachments = session.getExpenseAssistantItemsAttachmentDao()
                                        .queryBuilder()
                                        .where(ExpenseAssistantItemsAttachmentDao.Properties.Expense_items_id_server.eq(eai.getId_server()))
                                        .list();

                                if (deleteExpItemAttachments.size() > 0) session.getExpenseAssistantItemsAttachmentDao().deleteInTx(deleteExpItemAttachments);

                            }

                            // delete all parents items
                            session.getExpenseAssistantItemsDao().deleteInTx(expenseAssistantItems);
                        }

                        // The same per-type dispatch as onConfirm, with true in place of false.
                        try {
                            switch (tripItem.getOriginalType()) {
                                case FLIGHT:
                                    TripItemFlights tripItemFlights = session.getTripItemFlightsDao()
                                            .queryBuilder()
                                            .where(TripItemFlightsDao.Properties.Id_server.eq(tripItem.getId()))
                                            .limit(1)
                                            .unique();

                                    // The queued flight call carries "true" as its second params
                                    // field.
                                    if (tripItemFlights != null) deleteFlightOffline(activity, session, ld, tripItem, true);
                                    break;

                                case HOTEL:
                                case HOTEL_CI:
                                case HOTEL_CO:
                                    TripItemHotel tripItemHotel = session.getTripItemHotelDao()
                                            .queryBuilder()
                                            .where(TripItemHotelDao.Properties.Id_server.eq(tripItem.getId()))
                                            .limit(1)
                                            .unique();

                                    // Both queued hotel calls carry "true" as their expense field.
                                    if (tripItemHotel != null) deleteHotelPairOffline(activity, session, ld, tripItem, true);
                                    break;

                                case RESTAURANT:
                                    TripItemRestaurant tripItemRestaurant = session.getTripItemRestaurantDao()
                                            .queryBuilder()
                                            .where(TripItemRestaurantDao.Properties.Id_server.eq(tripItem.getId()))
                                            .limit(1)
                                            .unique();

                                    if (tripItemRestaurant != null) deleteRestaurantOffline(activity, session, ld, tripItem, true);
                                    break;

                                case LAND_TRANS:
                                    TripItemLandTrans tripItemLandTrans = session.getTripItemLandTransDao()
                                            .queryBuilder()
                                            .where(TripItemLandTransDao.Properties.Id_server.eq(tripItem.getId()))
                                            .limit(1)
                                            .unique();

                                    if (tripItemLandTrans != null) deleteLandTransOffline(activity, session, ld, tripItem, true);
                                    break;

                                case POI:
                                    TripItemPoi tripItemPoi = session.getTripItemPoiDao()
                                            .queryBuilder()
                                            .where(TripItemPoiDao.Properties.Id_server.eq(tripItem.getId()))
                                            .limit(1)
                                            .unique();

                                    if (tripItemPoi != null) deletePoiOffline(activity, session, ld, tripItem, true);
                                    break;

                                case APPOINTMENT:
                                    TripItemMeeting tripItemMeeting = session.getTripItemMeetingDao()
                                            .queryBuilder()
                                            .where(TripItemMeetingDao.Properties.Id_server.eq(tripItem.getId()))
                                            .limit(1)
                                            .unique();

                                    if (tripItemMeeting != null) deleteAppointmentOffline(activity, session, ld, tripItem, true);
                                    break;

                                case CAR_RENTAL:
                                case CAR_RENTAL_PICKUP:
                                case CAR_RENTAL_DROPOFF:
                                    TripItemCarRental tripItemCarRental = session.getTripItemCarRentalDao()
                                            .queryBuilder()
                                            .where(TripItemCarRentalDao.Properties.Id_server.eq(tripItem.getId()))
                                            .limit(1)
                                            .unique();

                                    if (tripItemCarRental != null) deleteCarRentalOffline(activity, session, ld, tripItem, true);
                                    break;

                                case PUBLIC_TRANSPORT:
                                case TRAIN:
                                    TripItemTrain tripItemTrain = session.getTripItemTrainDao()
                                            .queryBuilder()
                                            .where(TripItemTrainDao.Properties.Id_server.eq(tripItem.getId()))
                                            .limit(1)
                                            .unique();

                                    if (tripItemTrain != null) deleteTrainOffline(activity, session, ld, tripItem, true);
                                    break;

                                case CRUISE:
                                    TripItemCruise tripItemCruise = session.getTripItemCruiseDao()
                                            .queryBuilder()
                                            .where(TripItemCruiseDao.Properties.Id_server.eq(tripItem.getId()))
                                            .limit(1)
                                            .unique();

                                    if (tripItemCruise != null) deleteCruiseOffline(activity, session, ld, tripItem, true);
                                    break;

                                case EVENT:
                                    TripItemEvent tripItemEvent = session.getTripItemEventDao()
                                            .queryBuilder()
                                            .where(TripItemEventDao.Properties.Id_server.eq(tripItem.getId()))
                                            .limit(1)
                                            .unique();

                                    if (tripItemEvent != null) deleteEventOffline(activity, session, ld, tripItem, true);
                                    break;

                                case SPORT_EVENT:
                                    TripItemSport tripItemSport = session.getTripItemSportDao()
                                            .queryBuilder()
                                            .where(TripItemSportDao.Properties.Id_server.eq(tripItem.getId()))
                                            .limit(1)
                                            .unique();

                                    if (tripItemSport != null) deleteSportRemote(activity, session, networkService, ld, tripItem, true);
                                    break;

                                case HOMESTAY:
                                case HOMESTAY_CI:
                                case HOMESTAY_CO:
                                    TripItemHomestay tripItemHomestay = session.getTripItemHomestayDao()
                                            .queryBuilder()
                                            .where(TripItemHomestayDao.Properties.Id_server.eq(tripItem.getId()))
                                            .limit(1)
                                            .unique();

                                    if (tripItemHomestay != null) deleteHomestayOffline(activity, session, ld, tripItem, true);
                                    break;

                                case PARKING:
                                    TripItemParking tripItemParking = session.getTripItemParkingDao()
                                            .queryBuilder()
                                            .where(TripItemParkingDao.Properties.Id_server.eq(tripItem.getId()))
                                            .limit(1)
                                            .unique();

                                    if (tripItemParking != null) deleteParkingOffline(activity, session, ld, tripItem, true);
                                    break;

                                // A type with no case dismisses the loader and deletes nothing.
                                default:
                                    ld.dismiss();
                                    break;
                            }

                        } catch (DaoException e) {
                            e.printStackTrace();

                            ld.dismiss();
                        }

                    }
                });

                // The same BaseActivity cast is needed here, under the tag
                // "delete_trip_item_offline".
                dialogDeleteTripExpense.show(((BaseActivity) activity).getSupportFragmentManager(), "delete_trip_item_offline");
            } else {
                // An id containing "offline" is deleted at once, with no dialog and no expense
                // question. Expense-assistant rows tied to the id are not touched on this path.
                PageHomeTripPie.setShouldRefresh(true);

                ld.setTitleText(activity.getString(R.string.delete_data));
                ld.show();

                // The expense flag is false on every path below, because the user was not asked.
                try {
                    switch (tripItem.getOriginalType()) {
                        case FLIGHT:
                            TripItemFlights tripItemFlights = session.getTripItemFlightsDao()
                                    .queryBuilder()
                                    .where(TripItemFlightsDao.Properties.Id_server.eq(tripItem.getId()))
                                    .limit(1)
                                    .unique();

                            // The queued calls were already purged above. This helper's own purge
                            // therefore finds none, and because the id contains "offline" it
                            // queues nothing.
                            if (tripItemFlights != null) deleteFlightOffline(activity, session, ld, tripItem, false);
                            break;

                        case HOTEL:
                        case HOTEL_CI:
                        case HOTEL_CO:
                            TripItemHotel tripItemHotel = session.getTripItemHotelDao()
                                    .queryBuilder()
                                    .where(TripItemHotelDao.Properties.Id_server.eq(tripItem.getId()))
                                    .limit(1)
                                    .unique();

                            // For a stay picked by an "offline" id, the pair helper deletes both
                            // halves' rows locally without queueing any call.
                            if (tripItemHotel != null) deleteHotelPairOffline(activity, session, ld, tripItem, false);
                            break;

                        case RESTAURANT:
                            TripItemRestaurant tripItemRestaurant = session.getTripItemRestaurantDao()
                                    .queryBuilder()
                                    .where(TripItemRestaurantDao.Properties.Id_server.eq(tripItem.getId()))
                                    .limit(1)
                                    .unique();

                            if (tripItemRestaurant != null) deleteRestaurantOffline(activity, session, ld, tripItem, false);
                            break;

                        case LAND_TRANS:
                            TripItemLandTrans tripItemLandTrans = session.getTripItemLandTransDao()
                                    .queryBuilder()
                                    .where(TripItemLandTransDao.Properties.Id_server.eq(tripItem.getId()))
                                    .limit(1)
                                    .unique();

                            if (tripItemLandTrans != null) deleteLandTransOffline(activity, session, ld, tripItem, false);
                            break;

                        case POI:
                            TripItemPoi tripItemPoi = session.getTripItemPoiDao()
                                    .queryBuilder()
                                    .where(TripItemPoiDao.Properties.Id_server.eq(tripItem.getId()))
                                    .limit(1)
                                    .unique();

                            if (tripItemPoi != null) deletePoiOffline(activity, session, ld, tripItem, false);
                            break;

                        case APPOINTMENT:
                            TripItemMeeting tripItemMeeting = session.getTripItemMeetingDao()
                                    .queryBuilder()
                                    .where(TripItemMeetingDao.Properties.Id_server.eq(tripItem.getId()))
                                    .limit(1)
                                    .unique();

                            if (tripItemMeeting != null) deleteAppointmentOffline(activity, session, ld, tripItem, false);
                            break;

                        case CAR_RENTAL:
                        case CAR_RENTAL_PICKUP:
                        case CAR_RENTAL_DROPOFF:
                            TripItemCarRental tripItemCarRental = session.getTripItemCarRentalDao()
                                    .queryBuilder()
                                    .where(TripItemCarRentalDao.Properties.Id_server.eq(tripItem.getId()))
                                    .limit(1)
                                    .unique();

                            if (tripItemCarRental != null) deleteCarRentalOffline(activity, session, ld, tripItem, false);
                            break;

                        case PUBLIC_TRANSPORT:
                        case TRAIN:
                            TripItemTrain tripItemTrain = session.getTripItemTrainDao()
                                    .queryBuilder()
                                    .where(TripItemTrainDao.Properties.Id_server.eq(tripItem.getId()))
                                    .limit(1)
                                    .unique();

                            if (tripItemTrain != null) deleteTrainOffline(activity, session, ld, tripItem, false);
                            break;

                        case CRUISE:
                            TripItemCruise tripItemCruise = session.getTripItemCruiseDao()
                                    .queryBuilder()
                                    .where(TripItemCruiseDao.Properties.Id_server.eq(tripItem.getId()))
                                    .limit(1)
                                    .unique();

                            if (tripItemCruise != null) deleteCruiseOffline(activity, session, ld, tripItem, false);
                            break;

                        case EVENT:
                            TripItemEvent tripItemEvent = session.getTripItemEventDao()
                                    .queryBuilder()
                                    .where(TripItemEventDao.Properties.Id_server.eq(tripItem.getId()))
                                    .limit(1)
                                    .unique();

                            if (tripItemEvent != null) deleteEventOffline(activity, session, ld, tripItem, false);
                            break;

                        case SPORT_EVENT:
                            TripItemSport tripItemSport = session.getTripItemSportDao()
                                    .queryBuilder()
                                    .where(TripItemSportDao.Properties.Id_server.eq(tripItem.getId()))
                                    .limit(1)
                                    .unique();

                            if (tripItemSport != null) deleteSportRemote(activity, session, networkService, ld, tripItem, false);
                            break;

                        case HOMESTAY:
                        case HOMESTAY_CI:
                        case HOMESTAY_CO:
                            TripItemHomestay tripItemHomestay = session.getTripItemHomestayDao()
                                    .queryBuilder()
                                    .where(TripItemHomestayDao.Properties.Id_server.eq(tripItem.getId()))
                                    .limit(1)
                                    .unique();

                            if (tripItemHomestay != null) deleteHomestayOffline(activity, session, ld, tripItem, false);
                            break;

                        case PARKING:
                            TripItemParking tripItemParking = session.getTripItemParkingDao()
                                    .queryBuilder()
                                    .where(TripItemParkingDao.Properties.Id_server.eq(tripItem.getId()))
                                    .limit(1)
                                    .unique();

                            if (tripItemParking != null) deleteParkingOffline(activity, session, ld, tripItem, false);
                            break;

                        // A type with no case dismisses the loader and deletes nothing.
                        default:
                            ld.dismiss();
                            break;

                    }

                } catch (DaoException e) {
                    // A DaoException, for example from a missing trip row, is printed and the
                    // loader dismissed.
                    e.printStackTrace();

                    ld.dismiss();
                }

            }

        }

    }

    /**
     * Completion hook for migrateHotelCheckout. onDone() is called from its onRequestFinished once
     * the migrate request has ended, and it is not called when no paired hotel row was found.
     */
    public interface DeleteDoneCallback {
        void onDone();

    }

}
