package app.sync;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import com.selvilio.app.R;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.TripItemCarRental;
import com.selvilio.app.entity.TripItemCarRentalDao;
import com.selvilio.app.entity.TripItemCoach;
import com.selvilio.app.entity.TripItemCoachDao;
import com.selvilio.app.entity.TripItemCruise;
import com.selvilio.app.entity.TripItemCruiseDao;
import com.selvilio.app.entity.TripItemEvent;
import com.selvilio.app.entity.TripItemEventDao;
import com.selvilio.app.entity.TripItemFerry;
import com.selvilio.app.entity.TripItemFerryDao;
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
import com.selvilio.app.services.DbService;
import java.util.List;
import markers.MarkerIcon;
import markers.MarkerIconFactory;
import utils.DimensionUtils;

/**
 * Static helpers that read trip data through one shared DaoSession and turn item type codes into
 * location summaries, marker icons and display names.
 */
public class TripHelper {
    private static String logTag = "TripHelper";
    /**
     * Read once when the class loads. getNextFutureTripId reads it again before querying, so a
     * primary profile change made later is picked up there.
     */
    private static Long profileId = MobileIdProvider.getPrimaryProfile().getProfileId();
    /**
     * The session is captured at class load, and every query in this class goes through it.
     */
    private static DaoSession daoSession = DbService.getSessionInstance();

    // Returns "airport,<name>", "city,<city>,<country>" or "country,<country>" for the item's destination, or ""
    private static String getLocationSummary(TripItems tripItem) {
        String locationCity = "";
        String locationCountry = "";
        String locationAirport = "";

        // Only FLIGHT fills the airport. Every other handled type fills city and country. Types
        // without a case here, such as PUBLIC_TRANSPORT, PARKING_PU and PARKING_DO, leave all
        // three empty, so the summary is "".
        switch (TripItemType.getItemType(tripItem.getTripItemType())) {
            case FLIGHT:
                // Looks up the detail row by the item's server id. limit(1) keeps unique() from
                // failing when several rows share that id, and the result is null when no row
                // matches.
                TripItemFlights tripItemFlights = daoSession.getTripItemFlightsDao().queryBuilder()
                        .where(TripItemFlightsDao.Properties.Id_server.eq(tripItem.getId_server()))
                        .limit(1).unique();

                if (tripItemFlights != null) {
                    locationAirport = tripItemFlights.getFlight_arrival_airport_name();
                }
                break;

            case PARKING:
                TripItemParking tripItemParking = daoSession.getTripItemParkingDao().queryBuilder()
                        .where(TripItemParkingDao.Properties.Id_server.eq(tripItem.getId_server()))
                        .limit(1).unique();

                if (tripItemParking != null) {
                    locationCity = tripItemParking.getParking_address_city();
                    locationCountry = tripItemParking.getParking_address_country();
                }
                break;

            case HOTEL:
            // Plain, check-in and check-out hotel codes all read the same hotel row and give the
            // same location.
            case HOTEL_CI:
            case HOTEL_CO:
                TripItemHotel tripItemHotel = daoSession.getTripItemHotelDao().queryBuilder()
                        .where(TripItemHotelDao.Properties.Id_server.eq(tripItem.getId_server()))
                        .limit(1).unique();

                if (tripItemHotel != null) {
                    locationCity = tripItemHotel.getHotel_city();
                    locationCountry = tripItemHotel.getHotel_country();
                }
                break;

            case RESTAURANT:
                TripItemRestaurant tripItemRestaurant = daoSession.getTripItemRestaurantDao().queryBuilder()
                        .where(TripItemRestaurantDao.Properties.Id_server.eq(tripItem.getId_server()))
                        .limit(1).unique();

                if (tripItemRestaurant != null) {
                    locationCity = tripItemRestaurant.getRest_address_city();
                    locationCountry = tripItemRestaurant.getRest_address_country();
                }
                break;
            case LAND_TRANS:
                TripItemLandTrans tripItemLandTrans = daoSession.getTripItemLandTransDao().queryBuilder()
                        .where(TripItemLandTransDao.Properties.Id_server.eq(tripItem.getId_server()))
                        .limit(1).unique();

                if (tripItemLandTrans != null) {
                    locationCity = tripItemLandTrans.getLandtrans_dropoff_city();
                    locationCountry = tripItemLandTrans.getLandtrans_dropoff_country();
                }
                break;

            case POI:
                TripItemPoi tripItemPoi = daoSession.getTripItemPoiDao().queryBuilder()
                        .where(TripItemPoiDao.Properties.Id_server.eq(tripItem.getId_server()))
                        .limit(1).unique();

                if (tripItemPoi != null) {
                    locationCity = tripItemPoi.getTipoi_address_city();
                    locationCountry = tripItemPoi.getTipoi_address_country();
                }
                break;

            case APPOINTMENT:
                TripItemMeeting tripItemMeeting = daoSession.getTripItemMeetingDao().queryBuilder()
                        .where(TripItemMeetingDao.Properties.Id_server.eq(tripItem.getId_server()))
                        .limit(1).unique();

                if (tripItemMeeting != null) {
                    locationCity = tripItemMeeting.getMeeting_location_city();
                    locationCountry = tripItemMeeting.getMeeting_location_country();
                }
                break;

            // Pick-up and plain rental codes also report the drop-off city and country, not the
            // pick-up place.
            case CAR_RENTAL_DROPOFF:
            case CAR_RENTAL:
            case CAR_RENTAL_PICKUP:
                TripItemCarRental tripItemCarRental = daoSession.getTripItemCarRentalDao().queryBuilder()
                        .where(TripItemCarRentalDao.Properties.Id_server.eq(tripItem.getId_server()))
                        .limit(1).unique();

                if (tripItemCarRental != null) {
                    locationCity = tripItemCarRental.getCarrental_dropoff_city();
                    locationCountry = tripItemCarRental.getCarrental_dropoff_country();
                }
                break;

            case TRAIN:
                TripItemTrain tripItemTrain = daoSession.getTripItemTrainDao().queryBuilder()
                        .where(TripItemTrainDao.Properties.Id_server.eq(tripItem.getId_server()))
                        .limit(1).unique();

                if (tripItemTrain != null) {
                    locationCity = tripItemTrain.getTrain_arrival_city();
                    locationCountry = tripItemTrain.getTrain_arrival_country();
                }
                break;

            case COACH:
                TripItemCoach tripItemCoach = daoSession.getTripItemCoachDao().queryBuilder()
                        .where(TripItemCoachDao.Properties.Id_server.eq(tripItem.getId_server()))
                        .limit(1).unique();

                if (tripItemCoach != null) {
                    locationCity = tripItemCoach.getCoach_arrival_city();
                    locationCountry = tripItemCoach.getCoach_arrival_country();
                }
                break;

            case CRUISE:
                TripItemCruise tripItemCruise = daoSession.getTripItemCruiseDao().queryBuilder()
                        .where(TripItemCruiseDao.Properties.Id_server.eq(tripItem.getId_server()))
                        .limit(1).unique();

                if (tripItemCruise != null) {
                    locationCity = tripItemCruise.getCruise_arrival_city();
                    locationCountry = tripItemCruise.getCruise_arrival_country();
                }
                break;

            case FERRY:
                TripItemFerry tripItemFerry = daoSession.getTripItemFerryDao().queryBuilder()
                        .where(TripItemFerryDao.Properties.Id_server.eq(tripItem.getId_server()))
                        .limit(1).unique();

                if (tripItemFerry != null) {
                    locationCity = tripItemFerry.getFerry_arrival_city();
                    locationCountry = tripItemFerry.getFerry_arrival_country();
                }
                break;

            case EVENT:
                TripItemEvent tripItemEvent = daoSession.getTripItemEventDao().queryBuilder()
                        .where(TripItemEventDao.Properties.Id_server.eq(tripItem.getId_server()))
                        .limit(1).unique();

                if (tripItemEvent != null) {
                    locationCity = tripItemEvent.getEvent_address_city();
                    locationCountry = tripItemEvent.getEvent_address_country();
                }
                break;

            case SPORT_EVENT:
                TripItemSport tripItemSport = daoSession.getTripItemSportDao().queryBuilder()
                        .where(TripItemSportDao.Properties.Id_server.eq(tripItem.getId_server()))
                        .limit(1).unique();

                if (tripItemSport != null) {
                    locationCity = tripItemSport.getSport_address_city();
                    locationCountry = tripItemSport.getSport_address_country();
                }
                break;

            // All three homestay codes share one row, just like the hotel codes above.
            case HOMESTAY:
            case HOMESTAY_CI:
            case HOMESTAY_CO:
                TripItemHomestay tripItemHomestay = daoSession.getTripItemHomestayDao().queryBuilder()
                        .where(TripItemHomestayDao.Properties.Id_server.eq(tripItem.getId_server()))
                        .limit(1).unique();

                if (tripItemHomestay != null) {
                    locationCity = tripItemHomestay.getHomestay_address_city();
                    locationCountry = tripItemHomestay.getHomestay_address_country();
                }
                break;

        }

        String locationSummary = "";
        // Priority is airport, then city with country, then country alone. For example, city
        // "Paris" and country "France" give "city,Paris,France". A city with no country gives "",
        // because the city is never used on its own.
        if (locationAirport != null && !locationAirport.isEmpty()) {
            locationSummary = "airport" + "," + locationAirport;
        } else if (locationCity != null && !locationCity.isEmpty() && locationCountry != null && !locationCountry.isEmpty()) {
            locationSummary = "city" + "," + locationCity + "," + locationCountry;
        } else if (locationCountry != null && !locationCountry.isEmpty()) {
            locationSummary = "country" + "," + locationCountry;
        } else {
            locationSummary = "";
        }
        return locationSummary;
    }

    /**
     * Maps a marker label to its drawable and returns it as a square, scaled MarkerIcon. Labels
     * run "A" to "Z" and then "AA" to "AF", 32 in all. An unknown label keeps the marker_a
     * default. A null label throws from the String switch.
     */
    public static MarkerIcon getMarkerBitmap(Context context, String markerCode) {
        int bitmapResIdentifier = R.drawable.marker_a;
        switch (markerCode) {
            case "A":
                bitmapResIdentifier = R.drawable.marker_a;
                break;
            case "B":
                bitmapResIdentifier = R.drawable.marker_b;
                break;
            case "C":
                bitmapResIdentifier = R.drawable.marker_c;
                break;
            case "D":
                bitmapResIdentifier = R.drawable.marker_d;
                break;
            case "E":
                bitmapResIdentifier = R.drawable.marker_e;
                break;
            case "F":
                bitmapResIdentifier = R.drawable.marker_f;
                break;
            case "G":
                bitmapResIdentifier = R.drawable.marker_g;
                break;
            case "H":
                bitmapResIdentifier = R.drawable.marker_h;
                break;
            case "I":
                bitmapResIdentifier = R.drawable.marker_i;
                break;
            case "J":
                bitmapResIdentifier = R.drawable.marker_j;
                break;
            case "K":
                bitmapResIdentifier = R.drawable.marker_k;
                break;
            case "L":
                bitmapResIdentifier = R.drawable.marker_l;
                break;
            case "M":
                bitmapResIdentifier = R.drawable.marker_m;
                break;
            case "N":
                bitmapResIdentifier = R.drawable.marker_n;
                break;
            case "O":
                bitmapResIdentifier = R.drawable.marker_o;
                break;
            case "P":
                bitmapResIdentifier = R.drawable.marker_p;
                break;
            case "Q":
                bitmapResIdentifier = R.drawable.marker_q;
                break;
            case "R":
                bitmapResIdentifier = R.drawable.marker_r;
                break;
            case "S":
                bitmapResIdentifier = R.drawable.marker_s;
                break;
            case "T":
                bitmapResIdentifier = R.drawable.marker_t;
                break;
            case "U":
                bitmapResIdentifier = R.drawable.marker_u;
                break;
            case "V":
                bitmapResIdentifier = R.drawable.marker_v;
                break;
            case "W":
                bitmapResIdentifier = R.drawable.marker_w;
                break;
            case "X":
                bitmapResIdentifier = R.drawable.marker_x;
                break;
            case "Y":
                bitmapResIdentifier = R.drawable.marker_y;
                break;
            case "Z":
                bitmapResIdentifier = R.drawable.marker_z;
                break;
            case "AA":
                bitmapResIdentifier = R.drawable.marker_aa;
                break;
            case "AB":
                bitmapResIdentifier = R.drawable.marker_ab;
                break;
            case "AC":
                bitmapResIdentifier = R.drawable.marker_ac;
                break;
            case "AD":
                bitmapResIdentifier = R.drawable.marker_ad;
                break;
            case "AE":
                bitmapResIdentifier = R.drawable.marker_ae;
                break;
            case "AF":
                bitmapResIdentifier = R.drawable.marker_af;
                break;
        }
        // Width and height come from the same dimension, so every marker is square whatever the
        // source image's proportions.
        int height = DimensionUtils.dpToPx(context, context.getResources().getDimension(R.dimen.d8));
        int width = DimensionUtils.dpToPx(context, context.getResources().getDimension(R.dimen.d8));
        // Passing false disables filtering, so the scaled bitmap uses nearest-neighbour sampling.
        Bitmap result = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), bitmapResIdentifier), width, height, false);
        MarkerIcon markerTest = MarkerIconFactory.create(result);
        return markerTest;
    }

    /**
     * Returns the id of the first future item in the earliest future trip. If that trip has no
     * items, it returns the trip's own id. It returns "" when no trip is in the future, or when
     * the found trip has items but none of them is future. Callers therefore get either a trip id
     * or an item id.
     */
    public static String getNextFutureTripId() {
        String nextTripId = "";
        boolean foundFutureTrip = false;
        // Refreshed on each call, so the query uses the current primary profile and not the one
        // seen at class load.
        profileId = MobileIdProvider.getPrimaryProfile().getProfileId();
        // Ascending start date makes the first future match the earliest upcoming trip.
        List<TripsData> tripsDataList = daoSession.getTripsDataDao().queryBuilder()
                .where(TripsDataDao.Properties.Profile_id.eq(profileId))
                .orderCustom(TripsDataDao.Properties.Trip_start_date_new, "ASC")
                .list();

        for (TripsData trip : tripsDataList) {
            List<TripItems> tripItemsList = TripHelper.getTripItems(trip.getId_server());

            Long tripStartDate = trip.getTrip_start_date_new().getTime();
            Long tripEndDate = trip.getTrip_end_date_new().getTime();

            // When items exist, the first item's start and the last item's end replace the trip's
            // stored dates. The list from getTripItems is therefore expected in chronological
            // order. If it is not, the span used for the status is wrong.
            if (tripItemsList.size() > 0) {
                tripStartDate = tripItemsList.get(0).getUtc_start_date_new().getTime();
                tripEndDate = tripItemsList.get(tripItemsList.size() - 1).getUtc_end_date_new().getTime();
            }

            String tripStatus = TripStatus.getTripStatusUtc(tripStartDate, tripEndDate);

            // The loop stops at the first FUTURE trip, so later future trips are never considered.
            if (tripStatus.equals(TripStatus.FUTURE)) {
                nextTripId = trip.getId_server();
                foundFutureTrip = true;
                break;
            }
        }

        // With no future trip, nextTripId is still "".
        if (!foundFutureTrip) {
            return nextTripId;
        }

        // If the trip has items, the id of its first future item is returned instead of the trip id
        List<TripItems> tripItemsDatabaseModels = daoSession.getTripItemsDao().queryBuilder()
                .where(TripItemsDao.Properties.Trip_id_server.eq(nextTripId))
                .orderCustom(TripItemsDao.Properties.Utc_start_date_new, "ASC")
                .list();

        if (tripItemsDatabaseModels.size() > 0) {
            // Cleared before the scan. A future trip whose items are all past or in progress then
            // yields "" instead of falling back to the trip id.
            nextTripId = "";
            for (TripItems tripItems : tripItemsDatabaseModels) {
                String tripItemStatus = TripStatus.getTripStatusUtc(tripItems.getUtc_start_date_new().getTime(), tripItems.getUtc_end_date_new().getTime());

                if (tripItemStatus.equals(TripStatus.FUTURE)) {
                    nextTripId = tripItems.getId_server();
                    break;
                }
            }
        }
        return nextTripId;
    }

    /**
     * Returns the server id of the first FUTURE item, in the order getTripItems returns them. It
     * returns "" when the trip has no items or none is future.
     */
    public static String getNextFutureItemId(TripsData trips) {
        String nextTripItemsId = "";
        List<TripItems> tripItemsList = TripHelper.getTripItems(trips.getId_server());

        for (TripItems tripItems : tripItemsList) {
            String tripItemStatus = TripStatus.getTripStatusUtc(tripItems.getUtc_start_date_new().getTime(), tripItems.getUtc_end_date_new().getTime());

            if (tripItemStatus.equals(TripStatus.FUTURE)) {
                nextTripItemsId = tripItems.getId_server();
                break;
            }
        }
        return nextTripItemsId;
    }

    /**
     * Returns the localized name for an item type code, or "" for types without a case. Plain
     * HOTEL and the parking pick-up and drop-off codes have no case here. The switch sits inside
     * the try, so a null type from getItemType is caught and logged, and the method returns ""
     * instead of throwing.
     */
    public static String getItemTypeName(Context context, String tripItemTypeCode) {
        String name = "";
        TripItemType itemType = TripItemType.getItemType(tripItemTypeCode);
        try {
            switch (itemType) {
                case FLIGHT:
                    name = context.getString(R.string.tripItemNotificationHelper_flight);
                    break;
                case HOTEL_CI:
                    name = context.getString(R.string.tripItemNotificationHelper_hotel_ci);
                    break;
                case HOTEL_CO:
                    name = context.getString(R.string.tripItemNotificationHelper_hotel_co);
                    break;
                case RESTAURANT:
                    name = context.getString(R.string.tripItemNotificationHelper_restaurant);
                    break;
                case LAND_TRANS:
                    name = context.getString(R.string.tripItemNotificationHelper_land_transfer);
                    break;
                case POI:
                    name = context.getString(R.string.tripItemNotificationHelper_point_of_interest);
                    break;
                case APPOINTMENT:
                    name = context.getString(R.string.tripItemNotificationHelper_meeting);
                    break;
                // All three car rental codes share one string.
                case CAR_RENTAL_PICKUP:
                    name = context.getString(R.string.tripItemNotificationHelper_car_rental);
                    break;
                case CAR_RENTAL:
                    name = context.getString(R.string.tripItemNotificationHelper_car_rental);
                    break;
                case CAR_RENTAL_DROPOFF:
                    name = context.getString(R.string.tripItemNotificationHelper_car_rental);
                    break;
                case TRAIN:
                    name = context.getString(R.string.tripItemNotificationHelper_train);
                    break;
                case COACH:
                    name = context.getString(R.string.tripItemNotificationHelper_coach);
                    break;
                case CRUISE:
                    name = context.getString(R.string.tripItemNotificationHelper_cruise);
                    break;
                case FERRY:
                    name = context.getString(R.string.tripItemNotificationHelper_ferry);
                    break;
                case EVENT:
                    name = context.getString(R.string.tripItemNotificationHelper_event);
                    break;
                case SPORT_EVENT:
                    name = context.getString(R.string.tripItemNotificationHelper_sport_event);
                    break;
                case HOMESTAY:
                case HOMESTAY_CI:
                case HOMESTAY_CO:
                    name = context.getString(R.string.tripItemNotificationHelper_homestay);
                    break;
                case PUBLIC_TRANSPORT:
                    name = context.getString(R.string.tripItemNotificationHelper_public_transport);
                    break;
                case PARKING:
                    name = context.getString(R.string.parking);
                    break;
            }
        } catch (Exception e) {
            Log.e(logTag, "getItemType: " + e.getMessage());
        }
        return name;
    }

    /**
     * Same shape as getItemTypeName, with two differences. TRAIN and COACH are grouped under the
     * public transport string. PARKING_PU and PARKING_DO map to the parking string. Plain HOTEL
     * still has no case and gives "".
     */
    public static String getItemCategoryName(Context context, String tripItemTypeCode) {
        String name = "";
        TripItemType itemType = TripItemType.getItemType(tripItemTypeCode);
        try {
            switch (itemType) {
                case FLIGHT:
                    name = context.getString(R.string.tripItemNotificationHelper_flight);
                    break;
                case HOTEL_CI:
                    name = context.getString(R.string.tripItemNotificationHelper_hotel_ci);
                    break;
                case HOTEL_CO:
                    name = context.getString(R.string.tripItemNotificationHelper_hotel_co);
                    break;
                case RESTAURANT:
                    name = context.getString(R.string.tripItemNotificationHelper_restaurant);
                    break;
                case LAND_TRANS:
                    name = context.getString(R.string.tripItemNotificationHelper_land_transfer);
                    break;
                case POI:
                    name = context.getString(R.string.tripItemNotificationHelper_point_of_interest);
                    break;
                case APPOINTMENT:
                    name = context.getString(R.string.tripItemNotificationHelper_meeting);
                    break;
                case CAR_RENTAL_PICKUP:
                    name = context.getString(R.string.tripItemNotificationHelper_car_rental);
                    break;
                case CAR_RENTAL:
                    name = context.getString(R.string.tripItemNotificationHelper_car_rental);
                    break;
                case CAR_RENTAL_DROPOFF:
                    name = context.getString(R.string.tripItemNotificationHelper_car_rental);
                    break;
                case TRAIN:
                    // Here train and coach are categorised as public transport, whereas
                    // getItemTypeName gives each its own name.
                    name = context.getString(R.string.tripItemNotificationHelper_public_transport);
                    break;
                case COACH:
                    name = context.getString(R.string.tripItemNotificationHelper_public_transport);
                    break;
                case CRUISE:
                    name = context.getString(R.string.tripItemNotificationHelper_cruise);
                    break;
                case FERRY:
                    name = context.getString(R.string.tripItemNotificationHelper_ferry);
                    break;
                case EVENT:
                    name = context.getString(R.string.tripItemNotificationHelper_event);
                    break;
                case SPORT_EVENT:
                    name = context.getString(R.string.tripItemNotificationHelper_sport_event);
                    break;
                case HOMESTAY:
                case HOMESTAY_CI:
                case HOMESTAY_CO:
                    name = context.getString(R.string.tripItemNotificationHelper_homestay);
                    break;
                case PUBLIC_TRANSPORT:
                    name = context.getString(R.string.tripItemNotificationHelper_public_transport);
                    break;
                // The pick-up and drop-off parking codes are named only in this method.
                // getItemTypeName returns "" for them.
                case PARKING:
                case PARKING_PU:
                case PARKING_DO:
                    name = context.getString(R.string.parking);
                    break;
            }
        } catch (Exception e) {
            Log.e(logTag, "getItemType: " + e.getMessage());
        }
        return name;
    }
}
