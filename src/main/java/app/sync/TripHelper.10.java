package app.sync;
import android.util.Log;

import androidx.core.util.Pair;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvilio.app.adapter.ListAdapterPretravelCheck;
import com.selvilio.app.entity.Airport;
import com.selvilio.app.entity.AirportDao;
import com.selvilio.app.entity.CurrencyCode;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.SherpaCountry;
import com.selvilio.app.entity.SherpaCountryDao;
import com.selvilio.app.entity.TravelDocs;
import com.selvilio.app.entity.TravelDocsDao;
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
import com.selvilio.app.networks.gson.traveldoc.GPreTravelDocMessage;
import com.selvilio.app.services.DbService;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class TripHelper {

    /**
     * The session is fetched once when the class loads, and every helper here shares it.
     */
    private static DaoSession daoSession = DbService.getSessionInstance();
    private static String logTag = "TripHelper";

    /**
     * Orders currency codes case-insensitively, so "usd" and "USD" compare equal. A null code on
     * the left side throws.
     */
    public static class CurrencyCodeComparator implements Comparator<CurrencyCode> {
        @Override
        public int compare(CurrencyCode left, CurrencyCode right) {
            return left.getCode().compareToIgnoreCase(right.getCode());
        }
    }

    /**
     * Returns the country and end time in epoch millis for a trip item looked up by server id. A
     * blank id or an unknown item gives ("", 0).
     */
    public static Pair<String, Long> getCountryAndTime(String tripItem_id_server_) {
        String country = "";
        Long dateEnd = 0L;
        if (FileUtils.isBlank(tripItem_id_server_)) return new Pair<>("", 0L);

        TripItems tripItem = null;
        // limit(1) keeps greenDAO's unique() from throwing when several rows share an id_server.
        // With no match, unique() returns null.
        tripItem = daoSession.getTripItemsDao().queryBuilder()
                .where(TripItemsDao.Properties.Id_server.eq(tripItem_id_server_)).limit(1)
                .unique();

        if (tripItem != null) {
            ItemType rawType = ItemType.getItemType(tripItem.getTripItemType());
            try {
                // Any failure inside, such as a null item type, a missing airport row or a null
                // date, is caught and logged. Fields already set are kept. For example, a hotel
                // with a country but a null checkout date returns (country, 0).
                switch (rawType) {
                    case FLIGHT:
                        TripItemFlights flightItem;
                        flightItem = daoSession.getTripItemFlightsDao().queryBuilder()
                                .where(TripItemFlightsDao.Properties.Id_server.eq(tripItem_id_server_)).limit(1)
                                .unique();
                        if (flightItem != null) {
                            // The airport lookup result is dereferenced directly. An IATA code
                            // with no airport row throws before dateEnd is set, so the flight
                            // yields ("", 0).
                            country = daoSession.getAirportDao().queryBuilder()
                                    .where(AirportDao.Properties.Iata.eq(flightItem.getFlight_arrival_airport_name()))
                                    .limit(1).unique().getCountry();
                            dateEnd = flightItem.getFlight_arrival_date_new().getTime();
                        }
                        break;

                    // Check-in and check-out both report the hotel's country and checkout time, so
                    // both ends of a stay give the same pair.
                    case HOTEL_CI:
                    case HOTEL_CO:
                        TripItemHotel hotelItem;
                        hotelItem = daoSession.getTripItemHotelDao().queryBuilder()
                                .where(TripItemHotelDao.Properties.Id_server.eq(tripItem_id_server_)).limit(1)
                                .unique();
                        if (hotelItem != null) {
                            country = hotelItem.getHotel_country();
                            dateEnd = hotelItem.getHotel_checkout_date_new().getTime();
                        }
                        break;

                    case RESTAURANT:
                        TripItemRestaurant restItem;
                        restItem = daoSession.getTripItemRestaurantDao().queryBuilder()
                                .where(TripItemRestaurantDao.Properties.Id_server.eq(tripItem_id_server_)).limit(1)
                                .unique();
                        if (restItem != null) {
                            country = restItem.getRest_address_country();
                            dateEnd = restItem.getRest_end_date_new().getTime();
                        }
                        break;

                    case LAND_TRANS:
                        TripItemLandTrans landtransItem;
                        landtransItem = daoSession.getTripItemLandTransDao().queryBuilder()
                                .where(TripItemLandTransDao.Properties.Id_server.eq(tripItem_id_server_)).limit(1)
                                .unique();
                        if (landtransItem != null) {
                            country = landtransItem.getLandtrans_dropoff_country();
                            dateEnd = landtransItem.getLandtrans_dropoff_date_new().getTime();
                        }
                        break;

                    case POI:
                        TripItemPoi poiItem;
                        poiItem = daoSession.getTripItemPoiDao().queryBuilder()
                                .where(TripItemPoiDao.Properties.Id_server.eq(tripItem_id_server_)).limit(1)
                                .unique();
                        if (poiItem != null) {
                            country = poiItem.getTipoi_address_country();
                            dateEnd = poiItem.getTipoi_end_date_new().getTime();
                        }
                        break;

                    case APPOINTMENT:
                        TripItemMeeting meetingItem;
                        meetingItem = daoSession.getTripItemMeetingDao().queryBuilder()
                                .where(TripItemMeetingDao.Properties.Id_server.eq(tripItem_id_server_)).limit(1)
                                .unique();
                        if (meetingItem != null) {
                            country = meetingItem.getMeeting_location_country();
                            dateEnd = meetingItem.getMeeting_end_date_new().getTime();
                        }
                        break;

                    case CAR_RENTAL:
                    case CAR_RENTAL_PICKUP:
                        TripItemCarRental carrentItem;
                        carrentItem = daoSession.getTripItemCarRentalDao().queryBuilder()
                                .where(TripItemCarRentalDao.Properties.Id_server.eq(tripItem_id_server_)).limit(1)
                                .unique();
                        if (carrentItem != null) {
                            country = carrentItem.getCarrental_pickup_country();
                            dateEnd = carrentItem.getCarrental_dropoff_date_new().getTime();
                        }
                        break;

                    // Drop-off uses the drop-off country, while the other two rental types use the
                    // pickup country. All three report the drop-off time.
                    case CAR_RENTAL_DROPOFF:
                        TripItemCarRental carrentDropoffItem;
                        carrentDropoffItem = daoSession.getTripItemCarRentalDao().queryBuilder()
                                .where(TripItemCarRentalDao.Properties.Id_server.eq(tripItem_id_server_)).limit(1)
                                .unique();
                        if (carrentDropoffItem != null) {
                            country = carrentDropoffItem.getCarrental_dropoff_country();
                            dateEnd = carrentDropoffItem.getCarrental_dropoff_date_new().getTime();
                        }
                        break;

                    case TRAIN:
                        TripItemTrain trainItem;
                        trainItem = daoSession.getTripItemTrainDao().queryBuilder()
                                .where(TripItemTrainDao.Properties.Id_server.eq(tripItem_id_server_)).limit(1)
                                .unique();
                        if (trainItem != null) {
                            country = trainItem.getTrain_arrival_country();
                            dateEnd = trainItem.getTrain_arrival_date_new().getTime();
                        }
                        break;

                    case COACH:
                        TripItemCoach coachItem;
                        coachItem = daoSession.getTripItemCoachDao().queryBuilder()
                                .where(TripItemCoachDao.Properties.Id_server.eq(tripItem_id_server_)).limit(1)
                                .unique();
                        if (coachItem != null) {
                            country = coachItem.getCoach_arrival_country();
                            dateEnd = coachItem.getCoach_arrival_date_new().getTime();
                        }
                        break;

                    case CRUISE:
                        TripItemCruise cruiseItem;
                        cruiseItem = daoSession.getTripItemCruiseDao().queryBuilder()
                                .where(TripItemCruiseDao.Properties.Id_server.eq(tripItem_id_server_)).limit(1)
                                .unique();
                        if (cruiseItem != null) {
                            country = cruiseItem.getCruise_arrival_country();
                            dateEnd = cruiseItem.getCruise_arrival_date_new().getTime();
                        }
                        break;

                    case FERRY:
                        TripItemFerry ferryItem;
                        ferryItem = daoSession.getTripItemFerryDao().queryBuilder()
                                .where(TripItemFerryDao.Properties.Id_server.eq(tripItem_id_server_)).limit(1)
                                .unique();
                        if (ferryItem != null) {
                            country = ferryItem.getFerry_arrival_country();
                            dateEnd = ferryItem.getFerry_arrival_date_new().getTime();
                        }
                        break;

                    case EVENT:
                        TripItemEvent eventItem;
                        eventItem = daoSession.getTripItemEventDao().queryBuilder()
                                .where(TripItemEventDao.Properties.Id_server.eq(tripItem_id_server_)).limit(1)
                                .unique();
                        if (eventItem != null) {
                            country = eventItem.getEvent_address_country();
                            dateEnd = eventItem.getEvent_end_date_new().getTime();
                        }
                        break;

                    case SPORT_EVENT:
                        TripItemSport sportItem;
                        sportItem = daoSession.getTripItemSportDao().queryBuilder()
                                .where(TripItemSportDao.Properties.Id_server.eq(tripItem_id_server_)).limit(1)
                                .unique();
                        if (sportItem != null) {
                            country = sportItem.getSport_address_country();
                            dateEnd = sportItem.getSport_end_date_new().getTime();
                        }
                        break;

                    // All three homestay types read the same row and report the checkout time.
                    case HOMESTAY:
                    case HOMESTAY_CI:
                    case HOMESTAY_CO:
                        TripItemHomestay homestayItem;
                        homestayItem = daoSession.getTripItemHomestayDao().queryBuilder()
                                .where(TripItemHomestayDao.Properties.Id_server.eq(tripItem_id_server_)).limit(1)
                                .unique();
                        if (homestayItem != null) {
                            country = homestayItem.getHomestay_address_country();
                            dateEnd = homestayItem.getHomestay_checkout_date_new().getTime();
                        }
                        break;

                    case PARKING:
                        TripItemParking parkingItem;
                        parkingItem = daoSession.getTripItemParkingDao().queryBuilder()
                                .where(TripItemParkingDao.Properties.Id_server.eq(tripItem_id_server_)).limit(1)
                                .unique();
                        if (parkingItem != null) {
                            country = parkingItem.getParking_address_country();
                            dateEnd = parkingItem.getParking_end_date().getTime();
                        }
                        break;

                    default:
                        break;
                }
            } catch (Exception e) {
                Log.e(logTag, "getPairCountryFromTripItem error : " + e.getMessage());
            }
        }
        return new Pair<>(country, dateEnd);
    }

    // get timezone_string key value
    public static String getTimezoneFromTripItem(String tripItem_id_server_) {
        String tz_end_string = "";
        if (FileUtils.isBlank(tripItem_id_server_)) return "";
        TripItems tripItem = null;

        tripItem = daoSession.getTripItemsDao().queryBuilder()
                .where(TripItemsDao.Properties.Id_server.eq(tripItem_id_server_)).limit(1)
                .unique();

        if (tripItem != null) {
            // fetch tripItem timezone only if it is the same as traveler's residence country
            if (getCountryFromTripItem2(tripItem_id_server_).equals(ProfileDefaults.getResidenceCountry())) {
                tz_end_string = tripItem.getItem_tz_start_string();
            }

            if (tz_end_string == null || tz_end_string.isEmpty()) {
                // A null item type makes the switch throw. The catch logs it, and the result falls
                // through to "".
                ItemType rawType = ItemType.getItemType(tripItem.getTripItemType());

                try {
                    // target tz values to use
                    switch (rawType) {
                        case FLIGHT:
                            tz_end_string = tripItem.getItem_tz_end_string();
                            break;
                        case HOTEL_CI:
                            tz_end_string = tripItem.getItem_tz_start_string();
                            break;
                        case HOTEL_CO:
                            tz_end_string = tripItem.getItem_tz_end_string();
                            break;
                        case RESTAURANT:
                            tz_end_string = tripItem.getItem_tz_start_string();
                            break;
                        case LAND_TRANS:
                            tz_end_string = tripItem.getItem_tz_end_string();
                            break;
                        case POI:
                            tz_end_string = tripItem.getItem_tz_start_string();
                            break;
                        case APPOINTMENT:
                            tz_end_string = tripItem.getItem_tz_start_string();
                            break;
                        case CAR_RENTAL:
                            tz_end_string = tripItem.getItem_tz_start_string();
                            break;
                        case CAR_RENTAL_PICKUP:
                            tz_end_string = tripItem.getItem_tz_start_string();
                            break;
                        case CAR_RENTAL_DROPOFF:
                            tz_end_string = tripItem.getItem_tz_end_string();
                            break;
                        case TRAIN:
                            tz_end_string = tripItem.getItem_tz_end_string();
                            break;
                        case COACH:
                            tz_end_string = tripItem.getItem_tz_end_string();
                            break;
                        case CRUISE:
                            tz_end_string = tripItem.getItem_tz_end_string();
                            break;
                        case FERRY:
                            tz_end_string = tripItem.getItem_tz_end_string();
                            break;
                        case EVENT:
                            tz_end_string = tripItem.getItem_tz_start_string();
                            break;
                        case SPORT_EVENT:
                            tz_end_string = tripItem.getItem_tz_start_string();
                            break;
                        case HOMESTAY:
                        case HOMESTAY_CI:
                            // The homestay row is only checked for existence. The zone still comes
                            // from the TripItems row, and it stays empty when no homestay row
                            // matches.
                            TripItemHomestay homestayItem;
                            homestayItem = daoSession.getTripItemHomestayDao().queryBuilder()
                                    .where(TripItemHomestayDao.Properties.Id_server.eq(tripItem_id_server_)).limit(1)
                                    .unique();
                            if (homestayItem != null) {
                                tz_end_string = tripItem.getItem_tz_start_string();
                            }
                            break;
                        case HOMESTAY_CO:
                            TripItemHomestay homestayItem_;
                            homestayItem_ = daoSession.getTripItemHomestayDao().queryBuilder()
                                    .where(TripItemHomestayDao.Properties.Id_server.eq(tripItem_id_server_)).limit(1)
                                    .unique();
                            if (homestayItem_ != null) {
                                tz_end_string = tripItem.getItem_tz_end_string();
                            }
                            break;
                        case PARKING:
                            tz_end_string = tripItem.getItem_tz_start_string();
                            break;
                        default:
                            break;
                    }

                } catch (Exception e) {
                    Log.e(logTag, "getTimezoneFromTripItem error : " + e.getMessage());
                }
            }



        }

        if (tz_end_string == null) tz_end_string = "";
        // The literal text "null" stored as a zone maps to "UTC", while a real null or empty value
        // is returned as "".
        if (tz_end_string.equals("null")) return "UTC";
        return tz_end_string;
    }

    /**
     * Returns the server id of the first travel doc with a red alert for an upcoming flight in
     * this trip, or "" when none is found or the trip row does not exist.
     */
    public static String findWarnedTravelDocId(long tripData_id_)
    {
        String travelDocId = "";
        TripsData tripsData =  daoSession.getTripsDataDao().queryBuilder()
                .where(TripsDataDao.Properties.Id.eq(tripData_id_))
                .limit(1).unique();
        if(tripsData !=null )
        {
            // The trip status comes from the trip's local start and end dates, while each item's
            // status below uses the UTC variant.
            TripStatus tripStatus = TripStatus.getTripStatus(tripsData.getTrip_start_date_new().getTime(),
                    tripsData.getTrip_end_date_new().getTime());

            // Past trips and any other status return "" without reading items.
            if(tripStatus.equals(TripStatus.ACTIVE)||
                    tripStatus.equals(TripStatus.FUTURE)) {
                List<TripItems> tripItems =  daoSession.getTripItemsDao().queryBuilder()
                        .where(TripItemsDao.Properties.Trip_id_server.eq(tripsData.getId_server()))
                        .orderCustom(TripItemsDao.Properties.Utc_start_date_new,"ASC").list();

                for (int i = 0; i < tripItems.size(); i++) {
                    TripItems titem = tripItems.get(i);
                    TripStatus itemStatus = TripStatus.getTripStatusUtc(titem.getUtc_end_date_new().getTime(),
                            titem.getUtc_end_date_new().getTime());

                    // Only flights count, and only when both the trip and the item are FUTURE. For
                    // an ACTIVE trip the loop runs but can never match, so the result stays "".
                    if (tripStatus.equals(TripStatus.FUTURE)&&itemStatus.equals(TripStatus.FUTURE) &&
                            (titem.getTripItemType().equals(ItemType.FLIGHT.toString()))) {
                        TripItemFlights flights_ = daoSession.getTripItemFlightsDao().queryBuilder()
                                .where(TripItemFlightsDao.Properties.Id_server.eq(titem.getId_server()))
                                .limit(1).unique();

                        if(flights_ != null)
                        {
                            String depart_airport = flights_.getFlight_depature_airport_name();
                            String arrival_airport = flights_.getFlight_arrival_airport_name();

                            Long depart_date = flights_.getFlight_departure_date_new().getTime();
                            Long arrival_date =  flights_.getFlight_arrival_date_new().getTime();

                            String country_depart = null;
                            if(!FileUtils.isBlank(depart_airport))
                            {
                                List<Airport> airports = daoSession.getAirportDao()
                                        .queryBuilder().where(AirportDao.Properties.Iata.eq(depart_airport)).list();

                                // One IATA code can match several airport rows. The first row with
                                // a non-null country wins, and rows without a country are ignored.
                                for(Airport airport:airports)
                                {
                                    if(airport.getCountry() == null) continue;
                                    country_depart = airport.getCountry();
                                    break;
                                }
                            }

                            String country_arrival = null;
                            if(!FileUtils.isBlank(arrival_airport))
                            {
                                List<Airport> airports = daoSession.getAirportDao()
                                        .queryBuilder().where(AirportDao.Properties.Iata.eq(arrival_airport)).list();

                                for(Airport airport:airports)
                                {
                                    if(airport.getCountry() == null) continue;
                                    country_arrival = airport.getCountry();
                                    break;
                                }
                            }

                            // A missing country on either end skips only this flight and moves on
                            // to the next item; the doc lookup below needs both countries to
                            // match.
                            if(country_depart== null || country_arrival == null) continue;
                            // checks only for arrival travel doc
                            // with depart and arrival date for Flight
                            TravelDocs docs = daoSession.getTravelDocsDao().queryBuilder()
                                    .where(TravelDocsDao.Properties.Country_departure.eq(country_depart))
                                    .where(TravelDocsDao.Properties.Country_arrival.eq(country_arrival))
                                    .where(TravelDocsDao.Properties.Departure_date.eq(arrival_date))
                                    .where(TravelDocsDao.Properties.Arrival_date.eq(depart_date))
                                    .limit(1).unique();


                            if (docs != null) {

                                SherpaCountry country = daoSession.getSherpaCountryDao().queryBuilder()
                                        .where(SherpaCountryDao.Properties.Name.eq(docs.getCountry_arrival()))
                                        .limit(1).unique();
                                // The SherpaCountry row is only used as a gate. A flight whose
                                // arrival country has no such row is never reported, even with red
                                // alerts.
                                if(country == null) continue;

                                // check for red or red tags
                                ArrayList<GPreTravelDocMessage> alerts =
                                        new Gson().fromJson(docs.getLevel1_messages(),
                                                new TypeToken<ArrayList<GPreTravelDocMessage>>(){}.getType());

                                // An absent or empty message list means nothing to warn about, so
                                // the flight is skipped.
                                if(alerts == null || alerts.isEmpty()) continue;

                                boolean findRed = false;
                                // Any single alert with either red status is enough. The loop
                                // keeps scanning after a hit, but the outcome does not change.
                                for(GPreTravelDocMessage alert: alerts)
                                {
                                    if(alert.message_status.equals(ListAdapterPretravelCheck.RED_TAG) ||
                                            alert.message_status.equals(ListAdapterPretravelCheck.RED_NONE_TAG))
                                    {
                                        findRed = true;
                                    }
                                }
                                if(findRed)
                                {
                                    travelDocId = docs.getId_server();
                                    // This break leaves the loop over trip items, not the alert
                                    // loop. Items are sorted by UTC start ascending, so the
                                    // earliest future flight with a red alert decides the result.
                                    break;
                                }

                            }
                        }
                    }
                }
            }
        }
        return travelDocId;
    }

}
