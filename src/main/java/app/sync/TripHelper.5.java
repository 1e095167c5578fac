package app.sync;

import android.content.Context;
import android.util.Log;
import com.selvilio.app.R;
import com.selvilio.app.entity.Airport;
import com.selvilio.app.entity.AirportDao;
import com.selvilio.app.entity.CurrencyCode;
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
import com.selvilio.app.services.DbService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Resolves a country string for a trip item. The generic TripItems row is looked up by its server
 * id, and its type selects which detail table to query with the same id.
 */
public class TripHelper {
    private static String logTag = "TripHelper";
    /**
     * Fetched once when the class is first loaded. Every static method here uses this one session.
     */
    private static DaoSession daoSession = DbService.getSessionInstance();

    /**
     * Returns the destination-side country of the item. Transport items give the arrival or
     * drop-off country; CAR_RENTAL gives the pickup country. Place-based items give their single
     * address country. Returns an empty string when the id is blank, when no TripItems row
     * matches, when no detail row matches, or when the type has no case below.
     */
    public static String getCountryFromTripItem(String idServer) {
        // Returns before any database query for ids that FileUtils.isBlank rejects.
        if (FileUtils.isBlank(idServer)) return "";
        String result = "";
        TripItems tripItem = null;
        // limit(1) makes unique() return the first matching row, or null when none match. Without
        // it, unique() would fail when several rows share an Id_server.
        tripItem = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(idServer)).limit(1).unique();
        if (tripItem != null) {
            // The type stored on the parent row decides which detail table is read. A detail row
            // of another kind with the same id is never consulted.
            ItemType type = ItemType.getItemType(tripItem.getTripItemType());
            try {
                switch (type) {
                    case FLIGHT:
                        TripItemFlights tripItemFlights = daoSession.getTripItemFlightsDao().queryBuilder().where(TripItemFlightsDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (tripItemFlights != null) {
                            // The arrival field holds an IATA code that is matched against
                            // Airport.Iata. If no airport matches, the getCountry call throws. The
                            // catch below handles it and the method returns an empty string.
                            Airport airport = daoSession.getAirportDao().queryBuilder().where(AirportDao.Properties.Iata.eq(tripItemFlights.getFlight_arrival_airport_name())).limit(1).unique();
                            result = airport.getCountry();
                        }
                        break;
                    // HOTEL_CI and HOTEL_CO read the same hotel row and the same country field.
                    // Check-in and check-out therefore always give the same answer.
                    case HOTEL_CI:
                        TripItemHotel tripItemHotel = daoSession.getTripItemHotelDao().queryBuilder().where(TripItemHotelDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (tripItemHotel != null)
                            result = tripItemHotel.getHotel_country();
                        break;
                    case HOTEL_CO:
                        TripItemHotel tripItemHotelCO = daoSession.getTripItemHotelDao().queryBuilder().where(TripItemHotelDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (tripItemHotelCO != null)
                            result = tripItemHotelCO.getHotel_country();
                        break;
                    case RESTAURANT:
                        TripItemRestaurant tripItemRestaurant = daoSession.getTripItemRestaurantDao().queryBuilder().where(TripItemRestaurantDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (tripItemRestaurant != null)
                            result = tripItemRestaurant.getRest_address_country();
                        break;
                    case LAND_TRANS:
                        TripItemLandTrans tripItemLandTrans = daoSession.getTripItemLandTransDao().queryBuilder().where(TripItemLandTransDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (tripItemLandTrans != null)
                            result = tripItemLandTrans.getLandtrans_dropoff_country();
                        break;
                    case POI:
                        TripItemPoi tripItemPoi = daoSession.getTripItemPoiDao().queryBuilder().where(TripItemPoiDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (tripItemPoi != null)
                            result = tripItemPoi.getTipoi_address_country();
                        break;
                    case APPOINTMENT:
                        TripItemMeeting tripItemMeeting = daoSession.getTripItemMeetingDao().queryBuilder().where(TripItemMeetingDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (tripItemMeeting != null)
                            result = tripItemMeeting.getMeeting_location_country();
                        break;
                    // Unlike the other transport types, a plain CAR_RENTAL yields the pickup
                    // country here. getNextCountryFromTripItem switches it to drop-off once the
                    // item is no longer FUTURE.
                    case CAR_RENTAL:
                        TripItemCarRental tripItemCarRental = daoSession.getTripItemCarRentalDao().queryBuilder().where(TripItemCarRentalDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (tripItemCarRental != null)
                            result = tripItemCarRental.getCarrental_pickup_country();
                        break;
                    // Both CAR_RENTAL_DROPOFF and CAR_RENTAL_PICKUP read the same car rental row.
                    // Only the country field differs.
                    case CAR_RENTAL_DROPOFF:
                        TripItemCarRental tripItemCarRentalDropOFF = daoSession.getTripItemCarRentalDao().queryBuilder().where(TripItemCarRentalDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (tripItemCarRentalDropOFF != null)
                            result = tripItemCarRentalDropOFF.getCarrental_dropoff_country();
                        break;
                    case CAR_RENTAL_PICKUP:
                        TripItemCarRental tripItemCarRentalPickUp = daoSession.getTripItemCarRentalDao().queryBuilder().where(TripItemCarRentalDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (tripItemCarRentalPickUp != null)
                            result = tripItemCarRentalPickUp.getCarrental_pickup_country();
                        break;
                    case TRAIN:
                        TripItemTrain tripItemTrain = daoSession.getTripItemTrainDao().queryBuilder().where(TripItemTrainDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (tripItemTrain != null)
                            result = tripItemTrain.getTrain_arrival_country();
                        break;
                    case COACH:
                        TripItemCoach tripItemCoach = daoSession.getTripItemCoachDao().queryBuilder().where(TripItemCoachDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (tripItemCoach != null)
                            result = tripItemCoach.getCoach_arrival_country();
                        break;
                    case CRUISE:
                        TripItemCruise tripItemCruise = daoSession.getTripItemCruiseDao().queryBuilder().where(TripItemCruiseDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (tripItemCruise != null)
                            result = tripItemCruise.getCruise_arrival_country();
                        break;
                    case FERRY:
                        TripItemFerry tripItemFerry = daoSession.getTripItemFerryDao().queryBuilder().where(TripItemFerryDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (tripItemFerry != null)
                            result = tripItemFerry.getFerry_arrival_country();
                        break;
                    case EVENT:
                        TripItemEvent tripItemEvent = daoSession.getTripItemEventDao().queryBuilder().where(TripItemEventDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (tripItemEvent != null)
                            result = tripItemEvent.getEvent_address_country();
                        break;
                    case SPORT_EVENT:
                        TripItemSport tripItemSport = daoSession.getTripItemSportDao().queryBuilder().where(TripItemSportDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (tripItemSport != null)
                            result = tripItemSport.getSport_address_country();
                        break;
                    // All three homestay types share one detail row and one address country.
                    case HOMESTAY:
                    case HOMESTAY_CI:
                    case HOMESTAY_CO:
                        TripItemHomestay tripItemHomestay = daoSession.getTripItemHomestayDao().queryBuilder().where(TripItemHomestayDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (tripItemHomestay != null)
                            result = tripItemHomestay.getHomestay_address_country();
                        break;
                    case PARKING:
                        TripItemParking tripItemParking = daoSession.getTripItemParkingDao().queryBuilder().where(TripItemParkingDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (tripItemParking != null)
                            result = tripItemParking.getParking_address_country();
                        break;
                }
            } catch (Exception ex) {
                Log.e(logTag, "getCountryFromTripItem error : " + ex.getMessage());
            }
        }
        // May be null if the chosen detail field is null. An empty string only comes from the
        // cases listed above.
        return result;
    }

    // For items still in the future the departure/pickup country is returned, otherwise the arrival/dropoff one.
    public static String getNextCountryFromTripItem(String idServer) {
        // The same blank-id and missing-row rules as getCountryFromTripItem apply here. Only
        // FLIGHT, LAND_TRANS, CAR_RENTAL, TRAIN, COACH, CRUISE and FERRY depend on the trip
        // status. Every other type returns exactly what getCountryFromTripItem would.
        if (FileUtils.isBlank(idServer)) return "";
        String result = "";
        TripItems tripItem = null;
        tripItem = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(idServer)).limit(1).unique();
        if (tripItem != null) {
            ItemType type = ItemType.getItemType(tripItem.getTripItemType());
            try {
                switch (type) {
                    case FLIGHT:
                        TripItemFlights tripItemFlights = daoSession.getTripItemFlightsDao().queryBuilder().where(TripItemFlightsDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (tripItemFlights != null) {
                            // The status is computed from the UTC start and end dates of the
                            // parent TripItems row, not from the flight row. Only FUTURE selects
                            // the departure airport; any other status selects arrival. If either
                            // date is null, the getTime call throws and is caught below, giving an
                            // empty string.
                            if (TripStatus.getTripStatusUtc(Long.valueOf(tripItem.getUtc_start_date_new().getTime()), Long.valueOf(tripItem.getUtc_end_date_new().getTime())).equals(TripStatus.FUTURE)) {
                                // The departure field is also matched as an IATA code. A missing
                                // airport ends in the catch block, the same as on the arrival
                                // path.
                                Airport airport = daoSession.getAirportDao().queryBuilder().where(AirportDao.Properties.Iata.eq(tripItemFlights.getFlight_depature_airport_name())).limit(1).unique();
                                result = airport.getCountry();
                            } else {
                                Airport airport = daoSession.getAirportDao().queryBuilder().where(AirportDao.Properties.Iata.eq(tripItemFlights.getFlight_arrival_airport_name())).limit(1).unique();
                                result = airport.getCountry();
                            }
                        }
                        break;
                    case HOTEL_CI:
                        TripItemHotel tripItemHotel = daoSession.getTripItemHotelDao().queryBuilder().where(TripItemHotelDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (tripItemHotel != null)
                            result = tripItemHotel.getHotel_country();
                        break;
                    case HOTEL_CO:
                        TripItemHotel tripItemHotelCO = daoSession.getTripItemHotelDao().queryBuilder().where(TripItemHotelDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (tripItemHotelCO != null)
                            result = tripItemHotelCO.getHotel_country();
                        break;
                    case RESTAURANT:
                        TripItemRestaurant tripItemRestaurant = daoSession.getTripItemRestaurantDao().queryBuilder().where(TripItemRestaurantDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (tripItemRestaurant != null)
                            result = tripItemRestaurant.getRest_address_country();
                        break;
                    case LAND_TRANS:
                        TripItemLandTrans tripItemLandTrans = daoSession.getTripItemLandTransDao().queryBuilder().where(TripItemLandTransDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (tripItemLandTrans != null) {
                            if (TripStatus.getTripStatusUtc(Long.valueOf(tripItem.getUtc_start_date_new().getTime()), Long.valueOf(tripItem.getUtc_end_date_new().getTime())).equals(TripStatus.FUTURE)) {
                                result = tripItemLandTrans.getLandtrans_pickup_country();
                            } else {
                                result = tripItemLandTrans.getLandtrans_dropoff_country();
                            }
                        }
                        break;
                    case POI:
                        TripItemPoi tripItemPoi = daoSession.getTripItemPoiDao().queryBuilder().where(TripItemPoiDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (tripItemPoi != null)
                            result = tripItemPoi.getTipoi_address_country();
                        break;
                    case APPOINTMENT:
                        TripItemMeeting tripItemMeeting = daoSession.getTripItemMeetingDao().queryBuilder().where(TripItemMeetingDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (tripItemMeeting != null)
                            result = tripItemMeeting.getMeeting_location_country();
                        break;
                    case CAR_RENTAL:
                        TripItemCarRental tripItemCarRental = daoSession.getTripItemCarRentalDao().queryBuilder().where(TripItemCarRentalDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (tripItemCarRental != null) {
                            // A rental that has not started reports where the car is picked up.
                            // Once it is under way or finished, it reports where the car is
                            // returned.
                            if (TripStatus.getTripStatusUtc(Long.valueOf(tripItem.getUtc_start_date_new().getTime()), Long.valueOf(tripItem.getUtc_end_date_new().getTime())).equals(TripStatus.FUTURE)) {
                                result = tripItemCarRental.getCarrental_pickup_country();
                            } else {
                                result = tripItemCarRental.getCarrental_dropoff_country();
                            }
                        }
                        break;
                    case CAR_RENTAL_DROPOFF:
                        TripItemCarRental tripItemCarRentalDropOFF = daoSession.getTripItemCarRentalDao().queryBuilder().where(TripItemCarRentalDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (tripItemCarRentalDropOFF != null)
                            result = tripItemCarRentalDropOFF.getCarrental_dropoff_country();
                        break;
                    case CAR_RENTAL_PICKUP:
                        TripItemCarRental tripItemCarRentalPickUp = daoSession.getTripItemCarRentalDao().queryBuilder().where(TripItemCarRentalDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (tripItemCarRentalPickUp != null)
                            result = tripItemCarRentalPickUp.getCarrental_pickup_country();
                        break;
                    case TRAIN:
                        TripItemTrain tripItemTrain = daoSession.getTripItemTrainDao().queryBuilder().where(TripItemTrainDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (tripItemTrain != null) {
                            if (TripStatus.getTripStatusUtc(Long.valueOf(tripItem.getUtc_start_date_new().getTime()), Long.valueOf(tripItem.getUtc_end_date_new().getTime())).equals(TripStatus.FUTURE)) {
                                result = tripItemTrain.getTrain_depature_country();
                            } else {
                                result = tripItemTrain.getTrain_arrival_country();
                            }
                        }
                        break;
                    case COACH:
                        TripItemCoach tripItemCoach = daoSession.getTripItemCoachDao().queryBuilder().where(TripItemCoachDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (tripItemCoach != null) {
                            if (TripStatus.getTripStatusUtc(Long.valueOf(tripItem.getUtc_start_date_new().getTime()), Long.valueOf(tripItem.getUtc_end_date_new().getTime())).equals(TripStatus.FUTURE)) {
                                result = tripItemCoach.getCoach_depature_country();
                            } else {
                                result = tripItemCoach.getCoach_arrival_country();
                            }
                        }
                        break;
                    case CRUISE:
                        TripItemCruise tripItemCruise = daoSession.getTripItemCruiseDao().queryBuilder().where(TripItemCruiseDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (tripItemCruise != null) {
                            if (TripStatus.getTripStatusUtc(Long.valueOf(tripItem.getUtc_start_date_new().getTime()), Long.valueOf(tripItem.getUtc_end_date_new().getTime())).equals(TripStatus.FUTURE)) {
                                result = tripItemCruise.getCruise_depature_country();
                            } else {
                                result = tripItemCruise.getCruise_arrival_country();
                            }
                        }
                        break;
                    case FERRY:
                        TripItemFerry tripItemFerry = daoSession.getTripItemFerryDao().queryBuilder().where(TripItemFerryDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (tripItemFerry != null) {
                            if (TripStatus.getTripStatusUtc(Long.valueOf(tripItem.getUtc_start_date_new().getTime()), Long.valueOf(tripItem.getUtc_end_date_new().getTime())).equals(TripStatus.FUTURE)) {
                                result = tripItemFerry.getFerry_depature_country();
                            } else {
                                result = tripItemFerry.getFerry_arrival_country();
                            }
                        }
                        break;
                    case EVENT:
                        TripItemEvent tripItemEvent = daoSession.getTripItemEventDao().queryBuilder().where(TripItemEventDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (tripItemEvent != null)
                            result = tripItemEvent.getEvent_address_country();
                        break;
                    case SPORT_EVENT:
                        TripItemSport tripItemSport = daoSession.getTripItemSportDao().queryBuilder().where(TripItemSportDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (tripItemSport != null)
                            result = tripItemSport.getSport_address_country();
                        break;
                    case HOMESTAY:
                    case HOMESTAY_CI:
                    case HOMESTAY_CO:
                        TripItemHomestay tripItemHomestay = daoSession.getTripItemHomestayDao().queryBuilder().where(TripItemHomestayDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (tripItemHomestay != null)
                            result = tripItemHomestay.getHomestay_address_country();
                        break;
                    case PARKING:
                        TripItemParking tripItemParking = daoSession.getTripItemParkingDao().queryBuilder().where(TripItemParkingDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (tripItemParking != null)
                            result = tripItemParking.getParking_address_country();
                        break;
                }
            } catch (Exception ex) {
                Log.e(logTag, "getCountryNextFromTripItem error : " + ex.getMessage());
            }
        }
        return result;
    }

    /**
     * Orders currency codes alphabetically, ignoring case. Every code must be non-null, or compare
     * throws.
     */
    public static class CurrencyCodeComparator implements Comparator<CurrencyCode> {

        @Override
        public int compare(CurrencyCode cc1, CurrencyCode cc2) {
            // With case ignored, "usd" and "USD" compare as equal. Collections.sort is stable, so
            // such pairs keep their load order.
            return cc1.getCode().compareToIgnoreCase(cc2.getCode());
        }
    }

    /**
     * Builds the list of choices in a fixed order. First comes one empty entry, then the resource
     * list top_currencies in its own order, then every remaining stored code sorted by
     * CurrencyCodeComparator. Example: top = [USD, EUR] and stored = [JPY, EUR, AUD, USD] give
     * ["", "USD", "EUR", "AUD", "JPY"]. With no stored codes, the result is just the empty entry
     * followed by the top list.
     */
    public static String[] getSortedCurrencyCodes(Context context) {
        List<CurrencyCode> currencyCodes = daoSession.getCurrencyCodeDao().loadAll();
        // The top entries are added even when no stored code matches them. Their order comes from
        // the resource, not from sorting.
        List<String> commonCurrencies = Arrays.asList(context.getResources().getStringArray(R.array.top_currencies));
        // Sorting happens before filtering, so the remaining codes come out already in order.
        Collections.sort(currencyCodes, new CurrencyCodeComparator());
        List<String> resultStr = new ArrayList<String>();
        // The empty first entry always sits at index 0, ahead of the common currencies. Code that
        // maps positions back to currencies must allow for it.
        resultStr.add("");
        resultStr.addAll(commonCurrencies);
        boolean isAdd = true;
        for (CurrencyCode data : currencyCodes) {
            isAdd = true;
            // A stored code is skipped only if it equals a top entry exactly, including case. With
            // top = [USD], a stored "usd" is still appended. Duplicate stored codes are each
            // appended. The check costs one pass over the top list per stored code.
            for (int i = 0; i < commonCurrencies.size(); i++) {
                if (data.getCode().equals(commonCurrencies.get(i))) {
                    isAdd = false;
                    break;
                }
            }
            if (isAdd) resultStr.add(data.getCode());
        }
        // The returned array always has at least one element: the leading empty string.
        String[] result = resultStr.toArray(new String[resultStr.size()]);
        return result;
    }

}
