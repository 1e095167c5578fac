/*
 * Turns a confirmed delete of one trip item into a call on TripItemDeleter, after resolving
 * offline placeholder ids. Both confirm handlers run the same sequence. They flag the home pie
 * page for refresh and show the shared loading dialog. Then they swap an offline item id and an
 * offline server id for their live ids through the OfflineIdReferral table. Finally they pick the
 * entity table from the item's original type and check that a row with that server id exists
 * locally. The two handlers differ only in the final boolean they pass to TripItemDeleter: true
 * from onDeleteWithServer and false from onDeleteLocalOnly. All state is read from, and written
 * back to, the DeleteTripItemListener that created this callback.
 */
package app.sync;

import android.widget.Toast;

import com.selvilio.app.R;
import com.selvilio.app.activity.dialog.DialogDeleteTripExpense;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.entity.OfflineIdReferral;
import com.selvilio.app.entity.OfflineIdReferralDao;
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

import org.greenrobot.greendao.DaoException;

/**
 * Callback of the delete confirmation dialog: maps offline ids to their live
 * ids and hands the trip item to TripItemDeleter according to its original type.
 */
class DeleteDialogCallback implements DialogDeleteTripExpense.DeleteConfirmListener {

    /**
     * Source of the activity, loading dialog, DAO session, network service and trip item. The trip
     * item is the same object the listener holds, so the id rewrite below is visible through the
     * listener too.
     */
    private final DeleteTripItemListener listener;

    /**
     * Keeps the listener by reference instead of copying its fields, so each handler reads them
     * when the user confirms, not when the dialog is built.
     */
    DeleteDialogCallback(DeleteTripItemListener listener) {
        this.listener = listener;
    }

    /**
     * Runs when the user confirms the delete. It ends either with the loading dialog dismissed
     * here or with the dialog and the item handed to a TripItemDeleter method.
     */
    @Override
    public void onDeleteWithServer() {
        // Set before any check, so the home pie page is flagged for refresh even when an id lookup
        // below fails and the method returns early.
        PageHomeTripPie.setShouldRefresh(true);
        // The message comes from the activity's string resources, so it follows the app's current
        // locale.
        listener.loadingDialog.setMessage(listener.activity.getString(R.string.delete_data));
        // Shown before the database lookups. Each branch below that does not reach TripItemDeleter
        // dismisses it again.
        listener.loadingDialog.show();

        // Pass ID offline to live
        if (listener.tripItem.getId().contains("offline")) {
            // An id containing the substring offline is treated as a placeholder and resolved by
            // exact match on Offline_id. limit(1) keeps greenDAO's unique() from throwing when
            // several referral rows share that offline id, and unique() returns null when there is
            // no row.
            OfflineIdReferral ref = listener.daoSession.getOfflineIdReferralDao().queryBuilder().where(OfflineIdReferralDao.Properties.Offline_id.eq(listener.tripItem.getId())).limit(1).unique();
            // A referral row that exists but holds a null or empty live id counts as unresolved,
            // the same as no row at all.
            if (ref != null && ref.getLive_id() != null && !ref.getLive_id().isEmpty()) {
                // Example: an item id of offline-7 whose referral row has live id 4521 becomes
                // 4521 here, and the entity query below then matches Id_server 4521.
                listener.tripItem.setId(ref.getLive_id());
            } else {
                // An unresolved id stops the delete: the dialog is dismissed and a generic error
                // toast shown, so no TripItemDeleter call is made with a placeholder id.
                listener.loadingDialog.dismiss();
                Toast.makeText(listener.activity, listener.activity.getString(R.string.error_went_wrong), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // The server id kept in AppPrefs goes through the same resolution. On success the live id
        // replaces it through AppPrefs.setServerId, not just for this call.
        if (AppPrefs.getServerId().contains("offline")) {
            OfflineIdReferral ref = listener.daoSession.getOfflineIdReferralDao().queryBuilder().where(OfflineIdReferralDao.Properties.Offline_id.eq(AppPrefs.getServerId())).limit(1).unique();
            if (ref != null && ref.getLive_id() != null && !ref.getLive_id().isEmpty()) {
                AppPrefs.setServerId(ref.getLive_id());
            } else {
                listener.loadingDialog.dismiss();
                Toast.makeText(listener.activity, listener.activity.getString(R.string.error_went_wrong), Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // The catch covers the entity queries in every branch and any DaoException thrown out of
        // the TripItemDeleter calls.
        try {
            // Several original types share one table. HOTEL, HOTEL_CI and HOTEL_CO use the hotel
            // table. CAR_RENTAL_PICKUP, CAR_RENTAL_DROPOFF and CAR_RENTAL use the car rental
            // table. TRAIN and PUBLIC_TRANSPORT use the train table, and the three HOMESTAY types
            // use the homestay table.
            switch (listener.tripItem.getOriginalType()) {
                case FLIGHT:
                    // Each branch has this shape. Find at most one local row whose Id_server
                    // equals the item id, which may have been rewritten above. If there is none,
                    // dismiss the dialog. Otherwise call the type's deleter with the activity,
                    // session, network service, the still visible loading dialog and the item.
                    TripItemFlights flights = listener.daoSession.getTripItemFlightsDao().queryBuilder().where(TripItemFlightsDao.Properties.Id_server.eq(listener.tripItem.getId())).limit(1).unique();
                    // The row itself is not passed on; the query only confirms the item exists
                    // locally. On the deleter path this method does not dismiss the dialog but
                    // hands it over.
                    if (flights == null) listener.loadingDialog.dismiss(); else
                        TripItemDeleter.deleteFlightRemote(listener.activity, listener.daoSession, listener.networkService, listener.loadingDialog, listener.tripItem, true);
                    break;
                // All three hotel variants reach deleteHotelPair, so confirming on a check-in or
                // check-out entry makes the same call as on the hotel entry.
                case HOTEL:
                case HOTEL_CI:
                case HOTEL_CO:
                    TripItemHotel hotel = listener.daoSession.getTripItemHotelDao().queryBuilder().where(TripItemHotelDao.Properties.Id_server.eq(listener.tripItem.getId())).limit(1).unique();
                    if (hotel == null) listener.loadingDialog.dismiss(); else
                        TripItemDeleter.deleteHotelPair(listener.activity, listener.daoSession, listener.networkService, listener.loadingDialog, listener.tripItem, true);
                    break;
                case RESTAURANT:
                    TripItemRestaurant restaurant = listener.daoSession.getTripItemRestaurantDao().queryBuilder().where(TripItemRestaurantDao.Properties.Id_server.eq(listener.tripItem.getId())).limit(1).unique();
                    if (restaurant == null) listener.loadingDialog.dismiss(); else
                        TripItemDeleter.deleteRestaurantRemote(listener.activity, listener.daoSession, listener.networkService, listener.loadingDialog, listener.tripItem, true);
                    break;
                case LAND_TRANS:
                    TripItemLandTrans landTrans = listener.daoSession.getTripItemLandTransDao().queryBuilder().where(TripItemLandTransDao.Properties.Id_server.eq(listener.tripItem.getId())).limit(1).unique();
                    if (landTrans == null) listener.loadingDialog.dismiss(); else
                        TripItemDeleter.deleteLandTransRemote(listener.activity, listener.daoSession, listener.networkService, listener.loadingDialog, listener.tripItem, true);
                    break;
                case POI:
                    TripItemPoi poi = listener.daoSession.getTripItemPoiDao().queryBuilder().where(TripItemPoiDao.Properties.Id_server.eq(listener.tripItem.getId())).limit(1).unique();
                    if (poi == null) listener.loadingDialog.dismiss(); else
                        TripItemDeleter.deletePoiRemote(listener.activity, listener.daoSession, listener.networkService, listener.loadingDialog, listener.tripItem, true);
                    break;
                case APPOINTMENT:
                    TripItemMeeting meeting = listener.daoSession.getTripItemMeetingDao().queryBuilder().where(TripItemMeetingDao.Properties.Id_server.eq(listener.tripItem.getId())).limit(1).unique();
                    if (meeting == null) listener.loadingDialog.dismiss(); else
                        TripItemDeleter.deleteAppointmentRemote(listener.activity, listener.daoSession, listener.networkService, listener.loadingDialog, listener.tripItem, true);
                    break;
                case CAR_RENTAL_PICKUP:
                case CAR_RENTAL_DROPOFF:
                case CAR_RENTAL:
                    TripItemCarRental car = listener.daoSession.getTripItemCarRentalDao().queryBuilder().where(TripItemCarRentalDao.Properties.Id_server.eq(listener.tripItem.getId())).limit(1).unique();
                    if (car == null) listener.loadingDialog.dismiss(); else
                        TripItemDeleter.deleteCarRentalRemote(listener.activity, listener.daoSession, listener.networkService, listener.loadingDialog, listener.tripItem, true);
                    break;
                case TRAIN:
                case PUBLIC_TRANSPORT:
                    TripItemTrain train = listener.daoSession.getTripItemTrainDao().queryBuilder().where(TripItemTrainDao.Properties.Id_server.eq(listener.tripItem.getId())).limit(1).unique();
                    if (train == null) listener.loadingDialog.dismiss(); else
                        TripItemDeleter.deleteTrainRemote(listener.activity, listener.daoSession, listener.networkService, listener.loadingDialog, listener.tripItem, true);
                    break;
                case CRUISE:
                    TripItemCruise cruise = listener.daoSession.getTripItemCruiseDao().queryBuilder().where(TripItemCruiseDao.Properties.Id_server.eq(listener.tripItem.getId())).limit(1).unique();
                    if (cruise == null) listener.loadingDialog.dismiss(); else
                        TripItemDeleter.deleteCruiseRemote(listener.activity, listener.daoSession, listener.networkService, listener.loadingDialog, listener.tripItem, true);
                    break;
                case EVENT:
                    TripItemEvent event = listener.daoSession.getTripItemEventDao().queryBuilder().where(TripItemEventDao.Properties.Id_server.eq(listener.tripItem.getId())).limit(1).unique();
                    if (event == null) listener.loadingDialog.dismiss(); else
                        TripItemDeleter.deleteEventRemote(listener.activity, listener.daoSession, listener.networkService, listener.loadingDialog, listener.tripItem, true);
                    break;
                case SPORT_EVENT:
                    TripItemSport sport = listener.daoSession.getTripItemSportDao().queryBuilder().where(TripItemSportDao.Properties.Id_server.eq(listener.tripItem.getId())).limit(1).unique();
                    if (sport == null) listener.loadingDialog.dismiss(); else
                        TripItemDeleter.deleteSportRemote(listener.activity, listener.daoSession, listener.networkService, listener.loadingDialog, listener.tripItem, true);
                    break;
                case HOMESTAY:
                case HOMESTAY_CI:
                case HOMESTAY_CO:
                    TripItemHomestay homestay = listener.daoSession.getTripItemHomestayDao().queryBuilder().where(TripItemHomestayDao.Properties.Id_server.eq(listener.tripItem.getId())).limit(1).unique();
                    if (homestay == null) listener.loadingDialog.dismiss(); else
                        TripItemDeleter.deleteHomestayRemote(listener.activity, listener.daoSession, listener.networkService, listener.loadingDialog, listener.tripItem, true);
                    break;
                case PARKING:
                    TripItemParking parking = listener.daoSession.getTripItemParkingDao().queryBuilder().where(TripItemParkingDao.Properties.Id_server.eq(listener.tripItem.getId())).limit(1).unique();
                    if (parking == null) listener.loadingDialog.dismiss(); else
                        TripItemDeleter.deleteParkingRemote(listener.activity, listener.daoSession, listener.networkService, listener.loadingDialog, listener.tripItem, true);
                    break;
                // Types without a branch end here, with the dialog dismissed, no toast and no
                // deletion.
                default:
                    listener.loadingDialog.dismiss();
                    break;
            }
        } catch (DaoException e) {
            // Only a stack trace is logged and no toast is shown, so the user sees the dialog
            // close without a message.
            e.printStackTrace();
            listener.loadingDialog.dismiss();
        }
    }

    /**
     * Same flow as onDeleteWithServer, step for step, except that each TripItemDeleter call gets
     * false as its last argument. A change to the id resolution or the type routing has to be made
     * in both methods.
     */
    @Override
    public void onDeleteLocalOnly() {
        // As in onDeleteWithServer, the refresh flag is set even if the id resolution then fails.
        PageHomeTripPie.setShouldRefresh(true);
        listener.loadingDialog.setMessage(listener.activity.getString(R.string.delete_data));
        listener.loadingDialog.show();

        // Pass ID offline to live
        if (listener.tripItem.getId().contains("offline")) {
            // Resolves the offline item id exactly as onDeleteWithServer does, rewriting the
            // shared trip item on success.
            OfflineIdReferral ref = listener.daoSession.getOfflineIdReferralDao().queryBuilder().where(OfflineIdReferralDao.Properties.Offline_id.eq(listener.tripItem.getId())).limit(1).unique();
            if (ref != null && ref.getLive_id() != null && !ref.getLive_id().isEmpty()) {
                listener.tripItem.setId(ref.getLive_id());
            } else {
                listener.loadingDialog.dismiss();
                Toast.makeText(listener.activity, listener.activity.getString(R.string.error_went_wrong), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // The server id in AppPrefs is also rewritten when resolved, even though this path passes
        // false to the deleter.
        if (AppPrefs.getServerId().contains("offline")) {
            OfflineIdReferral ref = listener.daoSession.getOfflineIdReferralDao().queryBuilder().where(OfflineIdReferralDao.Properties.Offline_id.eq(AppPrefs.getServerId())).limit(1).unique();
            if (ref != null && ref.getLive_id() != null && !ref.getLive_id().isEmpty()) {
                AppPrefs.setServerId(ref.getLive_id());
            } else {
                listener.loadingDialog.dismiss();
                Toast.makeText(listener.activity, listener.activity.getString(R.string.error_went_wrong), Toast.LENGTH_SHORT).show();
                return;
            }
        }

        try {
            switch (listener.tripItem.getOriginalType()) {
                case FLIGHT:
                    TripItemFlights flights = listener.daoSession.getTripItemFlightsDao().queryBuilder().where(TripItemFlightsDao.Properties.Id_server.eq(listener.tripItem.getId())).limit(1).unique();
                    // False is passed here. The local row check still requires the item to exist
                    // under its live id.
                    if (flights == null) listener.loadingDialog.dismiss(); else
                        TripItemDeleter.deleteFlightRemote(listener.activity, listener.daoSession, listener.networkService, listener.loadingDialog, listener.tripItem, false);
                    break;
                // Hotel variants are grouped the same way as in onDeleteWithServer.
                case HOTEL:
                case HOTEL_CI:
                case HOTEL_CO:
                    TripItemHotel hotel = listener.daoSession.getTripItemHotelDao().queryBuilder().where(TripItemHotelDao.Properties.Id_server.eq(listener.tripItem.getId())).limit(1).unique();
                    if (hotel == null) listener.loadingDialog.dismiss(); else
                        TripItemDeleter.deleteHotelPair(listener.activity, listener.daoSession, listener.networkService, listener.loadingDialog, listener.tripItem, false);
                    break;
                case RESTAURANT:
                    TripItemRestaurant restaurant = listener.daoSession.getTripItemRestaurantDao().queryBuilder().where(TripItemRestaurantDao.Properties.Id_server.eq(listener.tripItem.getId())).limit(1).unique();
                    if (restaurant == null) listener.loadingDialog.dismiss(); else
                        TripItemDeleter.deleteRestaurantRemote(listener.activity, listener.daoSession, listener.networkService, listener.loadingDialog, listener.tripItem, false);
                    break;
                case LAND_TRANS:
                    TripItemLandTrans landTrans = listener.daoSession.getTripItemLandTransDao().queryBuilder().where(TripItemLandTransDao.Properties.Id_server.eq(listener.tripItem.getId())).limit(1).unique();
                    if (landTrans == null) listener.loadingDialog.dismiss(); else
                        TripItemDeleter.deleteLandTransRemote(listener.activity, listener.daoSession, listener.networkService, listener.loadingDialog, listener.tripItem, false);
                    break;
                case POI:
                    TripItemPoi poi = listener.daoSession.getTripItemPoiDao().queryBuilder().where(TripItemPoiDao.Properties.Id_server.eq(listener.tripItem.getId())).limit(1).unique();
                    if (poi == null) listener.loadingDialog.dismiss(); else
                        TripItemDeleter.deletePoiRemote(listener.activity, listener.daoSession, listener.networkService, listener.loadingDialog, listener.tripItem, false);
                    break;
                case APPOINTMENT:
                    TripItemMeeting meeting = listener.daoSession.getTripItemMeetingDao().queryBuilder().where(TripItemMeetingDao.Properties.Id_server.eq(listener.tripItem.getId())).limit(1).unique();
                    if (meeting == null) listener.loadingDialog.dismiss(); else
                        TripItemDeleter.deleteAppointmentRemote(listener.activity, listener.daoSession, listener.networkService, listener.loadingDialog, listener.tripItem, false);
                    break;
                case CAR_RENTAL_PICKUP:
                case CAR_RENTAL_DROPOFF:
                case CAR_RENTAL:
                    TripItemCarRental car = listener.daoSession.getTripItemCarRentalDao().queryBuilder().where(TripItemCarRentalDao.Properties.Id_server.eq(listener.tripItem.getId())).limit(1).unique();
                    if (car == null) listener.loadingDialog.dismiss(); else
                        TripItemDeleter.deleteCarRentalRemote(listener.activity, listener.daoSession, listener.networkService, listener.loadingDialog, listener.tripItem, false);
                    break;
                case TRAIN:
                case PUBLIC_TRANSPORT:
                    TripItemTrain train = listener.daoSession.getTripItemTrainDao().queryBuilder().where(TripItemTrainDao.Properties.Id_server.eq(listener.tripItem.getId())).limit(1).unique();
                    if (train == null) listener.loadingDialog.dismiss(); else
                        TripItemDeleter.deleteTrainRemote(listener.activity, listener.daoSession, listener.networkService, listener.loadingDialog, listener.tripItem, false);
                    break;
                case CRUISE:
                    TripItemCruise cruise = listener.daoSession.getTripItemCruiseDao().queryBuilder().where(TripItemCruiseDao.Properties.Id_server.eq(listener.tripItem.getId())).limit(1).unique();
                    if (cruise == null) listener.loadingDialog.dismiss(); else
                        TripItemDeleter.deleteCruiseRemote(listener.activity, listener.daoSession, listener.networkService, listener.loadingDialog, listener.tripItem, false);
                    break;
                case EVENT:
                    TripItemEvent event = listener.daoSession.getTripItemEventDao().queryBuilder().where(TripItemEventDao.Properties.Id_server.eq(listener.tripItem.getId())).limit(1).unique();
                    if (event == null) listener.loadingDialog.dismiss(); else
                        TripItemDeleter.deleteEventRemote(listener.activity, listener.daoSession, listener.networkService, listener.loadingDialog, listener.tripItem, false);
                    break;
                case SPORT_EVENT:
                    TripItemSport sport = listener.daoSession.getTripItemSportDao().queryBuilder().where(TripItemSportDao.Properties.Id_server.eq(listener.tripItem.getId())).limit(1).unique();
                    if (sport == null) listener.loadingDialog.dismiss(); else
                        TripItemDeleter.deleteSportRemote(listener.activity, listener.daoSession, listener.networkService, listener.loadingDialog, listener.tripItem, false);
                    break;
                case HOMESTAY:
                case HOMESTAY_CI:
                case HOMESTAY_CO:
                    TripItemHomestay homestay = listener.daoSession.getTripItemHomestayDao().queryBuilder().where(TripItemHomestayDao.Properties.Id_server.eq(listener.tripItem.getId())).limit(1).unique();
                    if (homestay == null) listener.loadingDialog.dismiss(); else
                        TripItemDeleter.deleteHomestayRemote(listener.activity, listener.daoSession, listener.networkService, listener.loadingDialog, listener.tripItem, false);
                    break;
                case PARKING:
                    TripItemParking parking = listener.daoSession.getTripItemParkingDao().queryBuilder().where(TripItemParkingDao.Properties.Id_server.eq(listener.tripItem.getId())).limit(1).unique();
                    if (parking == null) listener.loadingDialog.dismiss(); else
                        TripItemDeleter.deleteParkingRemote(listener.activity, listener.daoSession, listener.networkService, listener.loadingDialog, listener.tripItem, false);
                    break;
                // Unrouted types end here with only the dialog dismissed.
                default:
                    listener.loadingDialog.dismiss();
                    break;
            }
        } catch (DaoException e) {
            // Logged and the dialog dismissed, again without a toast.
            e.printStackTrace();
            listener.loadingDialog.dismiss();
        }
    }

    /**
     * There is nothing to undo: the loading dialog is shown only inside the two delete handlers,
     * and no id has been rewritten before one of them runs.
     */
    @Override
    public void onCancel() {
        // No-op
    }
}
