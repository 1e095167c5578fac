package app.home;

import android.annotation.SuppressLint;
import androidx.fragment.app.Fragment;
import app.sync.DateUtils2;
import app.sync.FileUtils;
import app.sync.ItemType;
import com.selvilio.app.entity.Airport;
import com.selvilio.app.entity.AirportDao;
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
import java.util.ArrayList;
import java.util.List;

/**
 * This lint suppression only silences the touch-listener accessibility warning and does not change
 * behaviour.
 */
@SuppressLint("ClickableViewAccessibility")
public class TripDetailFragment extends Fragment {
    /**
     * These are the items walked by findLongestStayCountry, in list order.
     */
    private List<TripItems> tripItems;

    /**
     * This supplies every per-type DAO queried below and must be set before findLongestStayCountry
     * runs.
     */
    DaoSession daoSession;

    int dayCount;
    private List<Integer> dayIndexes = new ArrayList<>();

    // Sums the time between each item's end and the next item's start per run of the same country
    // and returns the country whose run was found longest.
    private String findLongestStayCountry() {
        // An empty value means no run is open yet.
        String prevCountry = "";
        // This holds the running total for the country currently held in prevCountry.
        long currentStay = 0;
        // This holds the best total seen so far, paired with longestStayCountry.
        long longestStay = 0;
        String longestStayCountry = "";

        // Items are taken in list order and each is paired with the one after it. Nothing here
        // sorts them, so tripItems must already be in trip order and non-null. An empty list
        // returns "". Each item is looked up once as the current item and again as the successor
        // of the one before it.
        for (int i = 0; i < tripItems.size(); i++) {
            TripItems tripItem1 = tripItems.get(i);

            // These defaults hold for a type not listed below or a row that was not found: an
            // empty country and a zero end date and time.
            String arrivalCountry = "";
            long endDate = 0L;
            long endTime = 0L;

            if (tripItem1.getTripItemType().equals(ItemType.FLIGHT.toString())) {
                // greenDAO's unique() throws when more than one row matches and returns null when
                // none match. The limit keeps duplicate Id_server rows from throwing, and the null
                // check below covers the missing row.
                TripItemFlights flightItem = daoSession.getTripItemFlightsDao().queryBuilder().where(TripItemFlightsDao.Properties.Id_server.eq(tripItem1.getId_server())).limit(1).unique();
                if (flightItem != null) {
                    // Only the row is null-checked. Its arrival date and time are dereferenced
                    // directly, so a matched row must carry both.
                    endDate = flightItem.getFlight_arrival_date_new().getTime();
                    endTime = flightItem.getFlight_arrival_time_new().getTime();
                    flightItem.getFlight_depature_airport_name();
                    String arrivalAirport = flightItem.getFlight_arrival_airport_name();
                    if (!FileUtils.isBlank(arrivalAirport)) {
                        // The arrival airport name is matched against the Iata column. A blank
                        // name or no matching airport leaves the country empty.
                        Airport airport = daoSession.getAirportDao().queryBuilder().where(AirportDao.Properties.Iata.eq(arrivalAirport)).limit(1).unique();
                        if(airport != null) {
                            arrivalCountry = airport.getCountry();
                        }else{
                            arrivalCountry = "";
                        }
                    }else{
                        arrivalCountry = "";
                    }
                }
            }else if (tripItem1.getTripItemType().equals(ItemType.TRAIN.toString())) {
                TripItemTrain trainItem = daoSession.getTripItemTrainDao().queryBuilder().where(TripItemTrainDao.Properties.Id_server.eq(tripItem1.getId_server())).limit(1).unique();
                if (trainItem != null) {
                    arrivalCountry = trainItem.getTrain_arrival_country();
                    endDate = trainItem.getTrain_arrival_date_new().getTime();
                    endTime = trainItem.getTrain_arrival_time_new().getTime();
                }
            }else if (tripItem1.getTripItemType().equals(ItemType.CAR_RENTAL.toString())) {
                // CAR_RENTAL and CAR_RENTAL_DROPOFF read the same row and both end at the dropoff.
                TripItemCarRental carRentalItem = daoSession.getTripItemCarRentalDao().queryBuilder().where(TripItemCarRentalDao.Properties.Id_server.eq(tripItem1.getId_server())).limit(1).unique();
                if (carRentalItem != null) {
                    arrivalCountry = carRentalItem.getCarrental_dropoff_country();
                    endDate = carRentalItem.getCarrental_dropoff_date_new().getTime();
                    endTime = carRentalItem.getCarrental_dropoff_time_new().getTime();
                }
            }else if (tripItem1.getTripItemType().equals(ItemType.LAND_TRANS.toString())) {
                TripItemLandTrans landTransItem = daoSession.getTripItemLandTransDao().queryBuilder().where(TripItemLandTransDao.Properties.Id_server.eq(tripItem1.getId_server())).limit(1).unique();
                if (landTransItem != null) {
                    arrivalCountry = landTransItem.getLandtrans_dropoff_country();
                    endDate = landTransItem.getLandtrans_dropoff_date_new().getTime();
                    endTime = landTransItem.getLandtrans_dropoff_time_new().getTime();
                }
            }else if (tripItem1.getTripItemType().equals(ItemType.FERRY.toString())) {
                TripItemFerry ferryItem = daoSession.getTripItemFerryDao().queryBuilder().where(TripItemFerryDao.Properties.Id_server.eq(tripItem1.getId_server())).limit(1).unique();
                if (ferryItem != null) {
                    arrivalCountry = ferryItem.getFerry_arrival_country();
                    endDate = ferryItem.getFerry_arrival_date_new().getTime();
                    endTime = ferryItem.getFerry_arrival_time_new().getTime();
                }
            }else if (tripItem1.getTripItemType().equals(ItemType.CRUISE.toString())) {
                TripItemCruise cruiseItem = daoSession.getTripItemCruiseDao().queryBuilder().where(TripItemCruiseDao.Properties.Id_server.eq(tripItem1.getId_server())).limit(1).unique();
                if (cruiseItem != null) {
                    arrivalCountry = cruiseItem.getCruise_arrival_country();
                    endDate = cruiseItem.getCruise_arrival_date_new().getTime();
                    endTime = cruiseItem.getCruise_arrival_time_new().getTime();
                }
            }else if (tripItem1.getTripItemType().equals(ItemType.HOTEL_CI.toString())) {
                // HOTEL_CI and HOTEL_CO read the same hotel row, and both take their end from the
                // checkout field.
                TripItemHotel hotelItem = daoSession.getTripItemHotelDao().queryBuilder().where(TripItemHotelDao.Properties.Id_server.eq(tripItem1.getId_server())).limit(1).unique();
                if (hotelItem != null) {
                    arrivalCountry = hotelItem.getHotel_country();
                    endDate = hotelItem.getHotel_checkout_date_new().getTime();
                    endTime = hotelItem.getHotel_checkout_date_new().getTime();
                }
            }else if (tripItem1.getTripItemType().equals(ItemType.RESTAURANT.toString())) {
                TripItemRestaurant restItem = daoSession.getTripItemRestaurantDao().queryBuilder().where(TripItemRestaurantDao.Properties.Id_server.eq(tripItem1.getId_server())).limit(1).unique();
                if (restItem != null) {
                    arrivalCountry = restItem.getRest_address_country();
                    endDate = restItem.getRest_end_date_new().getTime();
                    endTime = restItem.getRest_end_time_new().getTime();
                }
            }else if (tripItem1.getTripItemType().equals(ItemType.POI.toString())) {
                TripItemPoi poiItem = daoSession.getTripItemPoiDao().queryBuilder().where(TripItemPoiDao.Properties.Id_server.eq(tripItem1.getId_server())).limit(1).unique();
                if (poiItem != null) {
                    arrivalCountry = poiItem.getTipoi_address_country();
                    endDate = poiItem.getTipoi_end_date_new().getTime();
                    endTime = poiItem.getTipoi_end_time_new().getTime();
                }
            }else if (tripItem1.getTripItemType().equals(ItemType.COACH.toString())) {
                TripItemCoach coachItem = daoSession.getTripItemCoachDao().queryBuilder().where(TripItemCoachDao.Properties.Id_server.eq(tripItem1.getId_server())).limit(1).unique();
                if (coachItem != null) {
                    arrivalCountry = coachItem.getCoach_arrival_country();
                    endDate = coachItem.getCoach_arrival_date_new().getTime();
                    endTime = coachItem.getCoach_arrival_time_new().getTime();
                }
            }else if (tripItem1.getTripItemType().equals(ItemType.EVENT.toString())) {
                TripItemEvent eventItem = daoSession.getTripItemEventDao().queryBuilder().where(TripItemEventDao.Properties.Id_server.eq(tripItem1.getId_server())).limit(1).unique();
                if (eventItem != null) {
                    arrivalCountry = eventItem.getEvent_address_country();
                    endDate = eventItem.getEvent_end_date_new().getTime();
                    endTime = eventItem.getEvent_end_time_new().getTime();
                }
            }else if (tripItem1.getTripItemType().equals(ItemType.SPORT_EVENT.toString())) {
                TripItemSport sportItem = daoSession.getTripItemSportDao().queryBuilder().where(TripItemSportDao.Properties.Id_server.eq(tripItem1.getId_server())).limit(1).unique();
                if (sportItem != null) {
                    arrivalCountry = sportItem.getSport_address_country();
                    endDate = sportItem.getSport_end_date_new().getTime();
                    endTime = sportItem.getSport_end_time_new().getTime();
                }
            }else if (tripItem1.getTripItemType().equals(ItemType.HOMESTAY.toString())) {
                // HOMESTAY and HOMESTAY_CO read the same row and both end at the checkout.
                TripItemHomestay homestayItem = daoSession.getTripItemHomestayDao().queryBuilder().where(TripItemHomestayDao.Properties.Id_server.eq(tripItem1.getId_server())).limit(1).unique();
                if (homestayItem != null) {
                    arrivalCountry = homestayItem.getHomestay_address_country();
                    endDate = homestayItem.getHomestay_checkout_date_new().getTime();
                    endTime = homestayItem.getHomestay_checkout_time_new().getTime();
                }
            }else if (tripItem1.getTripItemType().equals(ItemType.APPOINTMENT.toString())) {
                TripItemMeeting meetingItem = daoSession.getTripItemMeetingDao().queryBuilder().where(TripItemMeetingDao.Properties.Id_server.eq(tripItem1.getId_server())).limit(1).unique();
                if (meetingItem != null) {
                    arrivalCountry = meetingItem.getMeeting_location_country();
                    endDate = meetingItem.getMeeting_end_date_new().getTime();
                    endTime = meetingItem.getMeeting_end_time_new().getTime();
                }
            }else if (tripItem1.getTripItemType().equals(ItemType.HOTEL_CO.toString())) {
                TripItemHotel hotelItemCO = daoSession.getTripItemHotelDao().queryBuilder().where(TripItemHotelDao.Properties.Id_server.eq(tripItem1.getId_server())).limit(1).unique();
                if (hotelItemCO != null) {
                    arrivalCountry = hotelItemCO.getHotel_country();
                    endDate = hotelItemCO.getHotel_checkout_date_new().getTime();
                    endTime = hotelItemCO.getHotel_checkout_date_new().getTime();
                }
            }else if (tripItem1.getTripItemType().equals(ItemType.CAR_RENTAL_DROPOFF.toString())) {
                TripItemCarRental carRentalItem = daoSession.getTripItemCarRentalDao().queryBuilder().where(TripItemCarRentalDao.Properties.Id_server.eq(tripItem1.getId_server())).limit(1).unique();
                if (carRentalItem != null) {
                    arrivalCountry = carRentalItem.getCarrental_dropoff_country();
                    endDate = carRentalItem.getCarrental_dropoff_date_new().getTime();
                    endTime = carRentalItem.getCarrental_dropoff_time_new().getTime();
                }
            }else if (tripItem1.getTripItemType().equals(ItemType.HOMESTAY_CO.toString())) {
                TripItemHomestay homestayItem = daoSession.getTripItemHomestayDao().queryBuilder().where(TripItemHomestayDao.Properties.Id_server.eq(tripItem1.getId_server())).limit(1).unique();
                if (homestayItem != null) {
                    arrivalCountry = homestayItem.getHomestay_address_country();
                    endDate = homestayItem.getHomestay_checkout_date_new().getTime();
                    endTime = homestayItem.getHomestay_checkout_time_new().getTime();
                }
            }else if (tripItem1.getTripItemType().equals(ItemType.PARKING.toString())) {
                // Parking reads the end date and time getters without the _new suffix that every
                // other type uses.
                TripItemParking parkingItem = daoSession.getTripItemParkingDao().queryBuilder().where(TripItemParkingDao.Properties.Id_server.eq(tripItem1.getId_server())).limit(1).unique();
                if (parkingItem != null) {
                    arrivalCountry = parkingItem.getParking_address_country();
                    endDate = parkingItem.getParking_end_date().getTime();
                    endTime = parkingItem.getParking_end_time().getTime();
                }
            }

            // The stay stays 0 for the last item, which has no successor.
            long stay = 0;
            if (i + 1 < tripItems.size()) {
                TripItems tripItem2 = tripItems.get(i + 1);
                // The zero start values remain when the next item's type is not listed or its row
                // is missing, and they are still passed to the difference below.
                long startDate2 = 0L;
                long startTime2 = 0L;

                if (tripItem2.getTripItemType().equals(ItemType.FLIGHT.toString())) {
                    TripItemFlights flightItem2 = daoSession.getTripItemFlightsDao().queryBuilder().where(TripItemFlightsDao.Properties.Id_server.eq(tripItem2.getId_server())).limit(1).unique();
                    if (flightItem2 != null) {
                        startDate2 = flightItem2.getFlight_departure_date_new().getTime();
                        startTime2 = flightItem2.getFlight_departure_time_new().getTime();
                        flightItem2.getFlight_depature_airport_name();
                        flightItem2.getFlight_arrival_airport_name();

                    }
                }else if (tripItem2.getTripItemType().equals(ItemType.TRAIN.toString())) {
                    TripItemTrain trainItem2 = daoSession.getTripItemTrainDao().queryBuilder().where(TripItemTrainDao.Properties.Id_server.eq(tripItem2.getId_server())).limit(1).unique();
                    if (trainItem2 != null) {
                        startDate2 = trainItem2.getTrain_depature_date_new().getTime();
                        startTime2 = trainItem2.getTrain_depature_time_new().getTime();
                    }
                }else if (tripItem2.getTripItemType().equals(ItemType.CAR_RENTAL.toString())) {
                    TripItemCarRental carRentalItem2 = daoSession.getTripItemCarRentalDao().queryBuilder().where(TripItemCarRentalDao.Properties.Id_server.eq(tripItem2.getId_server())).limit(1).unique();
                    if (carRentalItem2 != null) {
                        startDate2 = carRentalItem2.getCarrental_pickup_date_new().getTime();
                        startTime2 = carRentalItem2.getCarrental_pickup_time_new().getTime();
                    }
                }else if (tripItem2.getTripItemType().equals(ItemType.LAND_TRANS.toString())) {
                    TripItemLandTrans landTransItem2 = daoSession.getTripItemLandTransDao().queryBuilder().where(TripItemLandTransDao.Properties.Id_server.eq(tripItem2.getId_server())).limit(1).unique();
                    if (landTransItem2 != null) {
                        startDate2 = landTransItem2.getLandtrans_pickup_date_new().getTime();
                        startTime2 = landTransItem2.getLandtrans_pickup_time_new().getTime();
                    }
                }else if (tripItem2.getTripItemType().equals(ItemType.FERRY.toString())) {
                    TripItemFerry ferryItem2 = daoSession.getTripItemFerryDao().queryBuilder().where(TripItemFerryDao.Properties.Id_server.eq(tripItem2.getId_server())).limit(1).unique();
                    if (ferryItem2 != null) {
                        startDate2 = ferryItem2.getFerry_depature_date_new().getTime();
                        startTime2 = ferryItem2.getFerry_depature_time_new().getTime();
                    }
                }else if (tripItem2.getTripItemType().equals(ItemType.CRUISE.toString())) {
                    TripItemCruise cruiseItem2 = daoSession.getTripItemCruiseDao().queryBuilder().where(TripItemCruiseDao.Properties.Id_server.eq(tripItem2.getId_server())).limit(1).unique();
                    if (cruiseItem2 != null) {
                        startDate2 = cruiseItem2.getCruise_depature_date_new().getTime();
                        startTime2 = cruiseItem2.getCruise_depature_time_new().getTime();
                    }
                }else if (tripItem2.getTripItemType().equals(ItemType.HOTEL_CI.toString())) {
                    TripItemHotel hotelItem2 = daoSession.getTripItemHotelDao().queryBuilder().where(TripItemHotelDao.Properties.Id_server.eq(tripItem2.getId_server())).limit(1).unique();
                    if (hotelItem2 != null) {
                        startDate2 = hotelItem2.getHotel_checkin_date_new().getTime();
                        startTime2 = hotelItem2.getHotel_checkin_date_new().getTime();
                    }
                }else if (tripItem2.getTripItemType().equals(ItemType.RESTAURANT.toString())) {
                    TripItemRestaurant restItem2 = daoSession.getTripItemRestaurantDao().queryBuilder().where(TripItemRestaurantDao.Properties.Id_server.eq(tripItem2.getId_server())).limit(1).unique();
                    if (restItem2 != null) {
                        startDate2 = restItem2.getRest_start_date_new().getTime();
                        startTime2 = restItem2.getRest_start_time_new().getTime();
                    }
                }else if (tripItem2.getTripItemType().equals(ItemType.POI.toString())) {
                    TripItemPoi poiItem2 = daoSession.getTripItemPoiDao().queryBuilder().where(TripItemPoiDao.Properties.Id_server.eq(tripItem2.getId_server())).limit(1).unique();
                    if (poiItem2 != null) {
                        startDate2 = poiItem2.getTipoi_start_date_new().getTime();
                        startTime2 = poiItem2.getTipoi_start_time_new().getTime();
                    }
                }else if (tripItem2.getTripItemType().equals(ItemType.COACH.toString())) {
                    TripItemCoach coachItem2 = daoSession.getTripItemCoachDao().queryBuilder().where(TripItemCoachDao.Properties.Id_server.eq(tripItem2.getId_server())).limit(1).unique();
                    if (coachItem2 != null) {
                        startDate2 = coachItem2.getCoach_depature_date_new().getTime();
                        startTime2 = coachItem2.getCoach_depature_time_new().getTime();
                    }
                }else if (tripItem2.getTripItemType().equals(ItemType.EVENT.toString())) {
                    TripItemEvent eventItem2 = daoSession.getTripItemEventDao().queryBuilder().where(TripItemEventDao.Properties.Id_server.eq(tripItem2.getId_server())).limit(1).unique();
                    if (eventItem2 != null) {
                        startDate2 = eventItem2.getEvent_start_date_new().getTime();
                        startTime2 = eventItem2.getEvent_start_time_new().getTime();
                    }
                }else if (tripItem2.getTripItemType().equals(ItemType.SPORT_EVENT.toString())) {
                    TripItemSport sportItem2 = daoSession.getTripItemSportDao().queryBuilder().where(TripItemSportDao.Properties.Id_server.eq(tripItem2.getId_server())).limit(1).unique();
                    if (sportItem2 != null) {
                        startDate2 = sportItem2.getSport_start_date_new().getTime();
                        startTime2 = sportItem2.getSport_start_time_new().getTime();
                    }
                }else if (tripItem2.getTripItemType().equals(ItemType.HOMESTAY.toString())) {
                    TripItemHomestay homestayItem2 = daoSession.getTripItemHomestayDao().queryBuilder().where(TripItemHomestayDao.Properties.Id_server.eq(tripItem2.getId_server())).limit(1).unique();
                    if (homestayItem2 != null) {
                        startDate2 = homestayItem2.getHomestay_checkin_date_new().getTime();
                        startTime2 = homestayItem2.getHomestay_checkin_time_new().getTime();
                    }
                }else if (tripItem2.getTripItemType().equals(ItemType.APPOINTMENT.toString())) {
                    TripItemMeeting meetingItem2 = daoSession.getTripItemMeetingDao().queryBuilder().where(TripItemMeetingDao.Properties.Id_server.eq(tripItem2.getId_server())).limit(1).unique();
                    if (meetingItem2 != null) {
                        startDate2 = meetingItem2.getMeeting_start_date_new().getTime();
                        startTime2 = meetingItem2.getMeeting_start_time_new().getTime();
                    }
                }else if (tripItem2.getTripItemType().equals(ItemType.HOTEL_CO.toString())) {
                    TripItemHotel hotelItemCO2 = daoSession.getTripItemHotelDao().queryBuilder().where(TripItemHotelDao.Properties.Id_server.eq(tripItem2.getId_server())).limit(1).unique();
                    if (hotelItemCO2 != null) {
                        // For checkout and dropoff entries (HOTEL_CO, CAR_RENTAL_DROPOFF,
                        // HOMESTAY_CO), the next item's start is the checkout or dropoff moment
                        // itself. This is the same moment the first pass reads as their end.
                        startDate2 = hotelItemCO2.getHotel_checkout_date_new().getTime();
                        startTime2 = hotelItemCO2.getHotel_checkout_date_new().getTime();
                    }
                }else if (tripItem2.getTripItemType().equals(ItemType.CAR_RENTAL_DROPOFF.toString())) {
                    TripItemCarRental carRentalItem2 = daoSession.getTripItemCarRentalDao().queryBuilder().where(TripItemCarRentalDao.Properties.Id_server.eq(tripItem2.getId_server())).limit(1).unique();
                    if (carRentalItem2 != null) {
                        startDate2 = carRentalItem2.getCarrental_dropoff_date_new().getTime();
                        startTime2 = carRentalItem2.getCarrental_dropoff_time_new().getTime();
                    }
                }else if (tripItem2.getTripItemType().equals(ItemType.HOMESTAY_CO.toString())) {
                    TripItemHomestay homestayItem2 = daoSession.getTripItemHomestayDao().queryBuilder().where(TripItemHomestayDao.Properties.Id_server.eq(tripItem2.getId_server())).limit(1).unique();
                    if (homestayItem2 != null) {
                        startDate2 = homestayItem2.getHomestay_checkout_date_new().getTime();
                        startTime2 = homestayItem2.getHomestay_checkout_time_new().getTime();
                    }
                }else if (tripItem2.getTripItemType().equals(ItemType.PARKING.toString())) {
                    TripItemParking parkingItem2 = daoSession.getTripItemParkingDao().queryBuilder().where(TripItemParkingDao.Properties.Id_server.eq(tripItem2.getId_server())).limit(1).unique();
                    if (parkingItem2 != null) {
                        // Parking likewise takes its start from the getters without the _new
                        // suffix.
                        startDate2 = parkingItem2.getParking_start_date().getTime();
                        startTime2 = parkingItem2.getParking_start_time().getTime();
                    }
                }

                // The arguments go as end date, next start date, end time, next start time. The
                // date pair and the time pair are passed separately, so keep that order.
                stay = DateUtils2.getTimeDifferenceSeconds(endDate, startDate2, endTime, startTime2);
            }


            // While no country is held, this branch seeds both the open run and the best-so-far
            // from the current item. The first run therefore counts as best before any comparison
            // is made.
            if (prevCountry.isEmpty()) {
                // Concatenating with "" turns a null country into the text "null", so prevCountry
                // is never null and isEmpty or equals on it cannot throw.
                prevCountry = "" + arrivalCountry;
                longestStayCountry = prevCountry;
                longestStay = stay;
                currentStay = longestStay;
            } else if (prevCountry.equals(arrivalCountry)) {
                // Consecutive items in the same country add their gaps. The gap after an item is
                // charged to that item's country, even when the next item lies elsewhere.
                currentStay += stay;
            } else {
                // The comparison is strict, so on equal totals the country whose run closed first
                // is kept. Example: FR items with stays 10 and 5, then DE with 20, then ES with 0.
                // FR opens at 10 and grows to 15. DE closes FR, and 15 > 10 keeps FR as best. ES
                // closes DE, and 20 > 15 makes DE best, which is returned.
                if (currentStay > longestStay) {
                    longestStayCountry = prevCountry;
                    longestStay = currentStay;
                }
                prevCountry = "" + arrivalCountry;
                currentStay = stay;
            }
        }
        // The result is "" when the list is empty or no item yields a country.
        return longestStayCountry;
    }

}
