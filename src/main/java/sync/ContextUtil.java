/*
 * Resolves display details for a trip item by loading the matching type-specific row, keyed by the
 * item's id_server, through the shared greenDAO session. Every lookup follows one pattern. It
 * picks the DAO from the item's type, by type-string comparison, enum ordinal or enum switch
 * depending on the method. It then queries by Id_server with limit(1) and reads one field if a row
 * comes back. getItemCountry adds a second query that maps the country name found, or for flights
 * an airport code, to a Country record. All methods use the static DaoSession taken when the class
 * is initialized, so the database service must be usable before the class is first touched.
 */
package sync;
import android.util.Log;
import androidx.core.util.Pair;
import com.selvilio.app.entity.Airport;
import com.selvilio.app.entity.AirportDao;
import com.selvilio.app.entity.Country;
import com.selvilio.app.entity.CountryDao;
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
import com.selvilio.app.services.DbService;

/**
 * Static helpers only. When no row matches, each method returns a fallback ("-", "", null or an
 * empty description) instead of failing. Database errors still propagate from getItemBackground
 * and getItemCountry, because only getTripItemDesc catches exceptions.
 */
public class ContextUtil {
    /**
     * Tag under which getTripItemDesc logs the lookup errors it catches.
     */
    private static String logTag = "TripHelper";
    // Static help storage
    private static Long profileId = AppPrefs.getPrimaryProfile().getProfileId();
    /**
     * The static fields are evaluated once, in textual order, when the class is initialized: the
     * primary profile's id first, then the session. Later changes to the primary profile are not
     * reflected in profileId. Any exception thrown by these calls aborts class initialization,
     * after which every use of ContextUtil fails with NoClassDefFoundError.
     */
    private static DaoSession daoSession = DbService.getSessionInstance();

    /**
     * Get start time text
     *
     * @param tripItem TripItems-based object
     *
     * @return formatted text
     */
    public static String getStartTimeText(TripItems tripItem) {
        // A missing start time yields the placeholder "-" instead of calling getTime() on null.
        // Otherwise the getTime() value is handed to DateUtil for weekday, date and time
        // formatting.
        if (tripItem.getStart_datetime_new() == null) {
            return "-";
        } else {
            return DateUtil.formatWeekdayDateTime(tripItem.getStart_datetime_new().getTime());
        }
    }

    /**
     * Get item background
     *
     * @param tripItem TripItems-based object
     *
     * @return item background
     */
    public static String getItemBackground(TripItems tripItem) {
        // Stays "" when the type matches no branch, or when the chosen table has no row with this
        // id_server.
        String item_background = "";

        // Branches compare the type string against each ItemType's toString() in order and stop at
        // the first match, so getTripItemType() must be non-null, since equals is called on it.
        // Every branch runs the same query shape: Id_server equals the item's id_server, limit(1),
        // unique(). Because limit(1) returns at most one row, unique() yields that row or null and
        // does not throw on duplicate ids.
        if (tripItem.getTripItemType().equals(ItemType.FLIGHT.toString())) {
            // flight
            TripItemFlights item = daoSession.getTripItemFlightsDao().queryBuilder()
                    .where(TripItemFlightsDao.Properties.Id_server.eq(tripItem.getId_server()))
                    .limit(1)
                    .unique();
            // A null result means the type-specific table has no row for this id_server, so the
            // background keeps its empty default.
            if (item != null) {
                item_background = item.getBackground();
            }
        } else if (tripItem.getTripItemType().equals(ItemType.TRAIN.toString())) {
            // train
            TripItemTrain item = daoSession.getTripItemTrainDao().queryBuilder()
                    .where(TripItemTrainDao.Properties.Id_server.eq(tripItem.getId_server()))
                    .limit(1)
                    .unique();
            if (item != null) {
                item_background = item.getBackground();
            }
        } else if (tripItem.getTripItemType().equals(ItemType.CAR_RENTAL.toString())) {
            // car rental
            TripItemCarRental item = daoSession.getTripItemCarRentalDao().queryBuilder()
                    .where(TripItemCarRentalDao.Properties.Id_server.eq(tripItem.getId_server()))
                    .limit(1)
                    .unique();
            if (item != null) {
                item_background = item.getBackground();
            }
        } else if (tripItem.getTripItemType().equals(ItemType.LAND_TRANS.toString())) {
            // land trans
            TripItemLandTrans item = daoSession.getTripItemLandTransDao().queryBuilder()
                    .where(TripItemLandTransDao.Properties.Id_server.eq(tripItem.getId_server()))
                    .limit(1)
                    .unique();
            if (item != null) {
                item_background = item.getBackground();
            }
        } else if (tripItem.getTripItemType().equals(ItemType.FERRY.toString())) {
            // ferry
            TripItemFerry item = daoSession.getTripItemFerryDao().queryBuilder()
                    .where(TripItemFerryDao.Properties.Id_server.eq(tripItem.getId_server()))
                    .limit(1)
                    .unique();
            if (item != null) {
                item_background = item.getBackground();
            }
        } else if (tripItem.getTripItemType().equals(ItemType.CRUISE.toString())) {
            // cruise
            TripItemCruise item = daoSession.getTripItemCruiseDao().queryBuilder()
                    .where(TripItemCruiseDao.Properties.Id_server.eq(tripItem.getId_server()))
                    .limit(1)
                    .unique();
            if (item != null) {
                item_background = item.getBackground();
            }
        } else if (tripItem.getTripItemType().equals(ItemType.HOTEL_CI.toString())) {
            // hotel checkin
            TripItemHotel item = daoSession.getTripItemHotelDao().queryBuilder()
                    .where(TripItemHotelDao.Properties.Id_server.eq(tripItem.getId_server()))
                    .limit(1)
                    .unique();
            if (item != null) {
                item_background = item.getBackground();
            }
        } else if (tripItem.getTripItemType().equals(ItemType.RESTAURANT.toString())) {
            // restaurant
            TripItemRestaurant item = daoSession.getTripItemRestaurantDao().queryBuilder()
                    .where(TripItemRestaurantDao.Properties.Id_server.eq(tripItem.getId_server()))
                    .limit(1)
                    .unique();
            if (item != null) {
                item_background = item.getBackground();
            }
        } else if (tripItem.getTripItemType().equals(ItemType.POI.toString())) {
            // poi
            TripItemPoi item = daoSession.getTripItemPoiDao().queryBuilder()
                    .where(TripItemPoiDao.Properties.Id_server.eq(tripItem.getId_server()))
                    .limit(1)
                    .unique();
            if (item != null) {
                item_background = item.getBackground();
            }
        } else if (tripItem.getTripItemType().equals(ItemType.COACH.toString())) {
            // coach
            TripItemCoach item = daoSession.getTripItemCoachDao().queryBuilder()
                    .where(TripItemCoachDao.Properties.Id_server.eq(tripItem.getId_server()))
                    .limit(1)
                    .unique();
            if (item != null) {
                item_background = item.getBackground();
            }
        } else if (tripItem.getTripItemType().equals(ItemType.EVENT.toString())) {
            // event
            TripItemEvent item = daoSession.getTripItemEventDao().queryBuilder()
                    .where(TripItemEventDao.Properties.Id_server.eq(tripItem.getId_server()))
                    .limit(1)
                    .unique();
            if (item != null) {
                item_background = item.getBackground();
            }
        } else if (tripItem.getTripItemType().equals(ItemType.SPORT_EVENT.toString())) {
            // sport event
            TripItemSport item = daoSession.getTripItemSportDao().queryBuilder()
                    .where(TripItemSportDao.Properties.Id_server.eq(tripItem.getId_server()))
                    .limit(1)
                    .unique();
            if (item != null) {
                item_background = item.getBackground();
            }
        } else if (tripItem.getTripItemType().equals(ItemType.HOMESTAY.toString())) {
            // homestay
            TripItemHomestay item = daoSession.getTripItemHomestayDao().queryBuilder()
                    .where(TripItemHomestayDao.Properties.Id_server.eq(tripItem.getId_server()))
                    .limit(1)
                    .unique();
            if (item != null) {
                item_background = item.getBackground();
            }
        } else if (tripItem.getTripItemType().equals(ItemType.APPOINTMENT.toString())) {
            // meeting
            TripItemMeeting item = daoSession.getTripItemMeetingDao().queryBuilder()
                    .where(TripItemMeetingDao.Properties.Id_server.eq(tripItem.getId_server()))
                    .limit(1)
                    .unique();
            if (item != null) {
                item_background = item.getBackground();
            }
        } else if (tripItem.getTripItemType().equals(ItemType.HOTEL_CO.toString())) {
            // hotel checkout
            TripItemHotel item = daoSession.getTripItemHotelDao().queryBuilder()
                    .where(TripItemHotelDao.Properties.Id_server.eq(tripItem.getId_server()))
                    .limit(1)
                    .unique();
            // HOTEL_CO reads the same hotel row as HOTEL_CI above, so both entries of one stay
            // show the same background. For example, a HOTEL_CO item with id_server "h42" skips
            // every earlier branch, queries TripItemHotel where Id_server = "h42", and returns
            // that row's background.
            if (item != null) {
                item_background = item.getBackground();
            }
        } else if (tripItem.getTripItemType().equals(ItemType.CAR_RENTAL_DROPOFF.toString()) || tripItem.getTripItemType().equals(ItemType.CAR_RENTAL_PICKUP.toString())) {
            // car rental dropoff
            TripItemCarRental item = daoSession.getTripItemCarRentalDao().queryBuilder()
                    .where(TripItemCarRentalDao.Properties.Id_server.eq(tripItem.getId_server()))
                    .limit(1)
                    .unique();
            // Pickup and dropoff items resolve to the same car rental row as the plain CAR_RENTAL
            // branch earlier, so all three share one background.
            if (item != null) {
                item_background = item.getBackground();
            }
        } else if (tripItem.getTripItemType().equals(ItemType.HOMESTAY_CO.toString()) || tripItem.getTripItemType().equals(ItemType.HOMESTAY_CI.toString())) {
            // homestay checkout
            TripItemHomestay item = daoSession.getTripItemHomestayDao().queryBuilder()
                    .where(TripItemHomestayDao.Properties.Id_server.eq(tripItem.getId_server()))
                    .limit(1)
                    .unique();
            // Homestay check-in and check-out read the same homestay row that the earlier plain
            // HOMESTAY branch uses.
            if (item != null) {
                item_background = item.getBackground();
            }
        } else if (tripItem.getTripItemType().equals(ItemType.PARKING.toString()) || tripItem.getTripItemType().equals(ItemType.PARKING_DO.toString()) || tripItem.getTripItemType().equals(ItemType.PARKING_PU.toString())) {
            // parking
            TripItemParking item = daoSession.getTripItemParkingDao().queryBuilder()
                    .where(TripItemParkingDao.Properties.Id_server.eq(tripItem.getId_server()))
                    .limit(1)
                    .unique();
            // PARKING, PARKING_DO and PARKING_PU all read the single parking row for this
            // id_server.
            if (item != null) {
                item_background = item.getBackground();
            }
        }

        // Any type not named in the chain, or one whose row is missing, returns the initial empty
        // string.
        return item_background;
    }

    /**
     * Get country object based on item address.
     *
     * @param tripItem TripItems-based object
     *
     * @return country object
     */
    public static Country getItemCountry(TripItems tripItem) {
        // item types are matched by their position in ItemType
        int typeOrdinal = ItemType.getItemType(tripItem.getTripItemType()).ordinal();
        // Set from the type-specific row, or for flights from the airport found by code. It stays
        // "" when the ordinal has no case or a lookup finds nothing, and the Country query below
        // still runs with whatever value it holds.
        String itemCountryName = "";

        // Cases are chosen by the enum's ordinal, not its name, so inserting, removing or
        // reordering ItemType constants silently sends items to a different table. Ordinals with
        // no case here (1, 7, 22 and anything above 23) go straight to the country query.
        // ItemType.getItemType must resolve the type string to a constant, since ordinal() is
        // called on its result.
        switch (typeOrdinal) {
            // The event and sport cases read the address country stored on their own row.
            case 17:
                // event
                TripItemEvent eventItem = daoSession.getTripItemEventDao().queryBuilder()
                        .where(TripItemEventDao.Properties.Id_server.eq(tripItem.getId_server()))
                        .limit(1)
                        .unique();
                if (eventItem != null) {
                    itemCountryName = eventItem.getEvent_address_country();
                }
                break;
            case 18:
                // sport event
                TripItemSport eventItemSport = daoSession.getTripItemSportDao().queryBuilder()
                        .where(TripItemSportDao.Properties.Id_server.eq(tripItem.getId_server()))
                        .limit(1)
                        .unique();
                if (eventItemSport != null) {
                    itemCountryName = eventItemSport.getSport_address_country();
                }
                break;
            // Flights take no country from their own row. The arrival airport value is matched
            // against the Airport table's Iata column, and that airport's country becomes the name
            // searched below.
            case 0:
                // flight
                TripItemFlights flightItem = daoSession.getTripItemFlightsDao().queryBuilder()
                        .where(TripItemFlightsDao.Properties.Id_server.eq(tripItem.getId_server()))
                        .limit(1)
                        .unique();
                if (flightItem != null) {
                    // get IATA code
                    String iata_code = flightItem.getFlight_arrival_airport_name();
                    // A null or empty code skips the airport query and leaves the name empty.
                    if (iata_code != null && !iata_code.isEmpty()) {
                        // search on country
                        Airport airport = daoSession.getAirportDao().queryBuilder()
                                .where(AirportDao.Properties.Iata.eq(iata_code))
                                .limit(1)
                                .unique();
                        // If no airport has that code, the name stays empty.
                        if (airport != null) {
                            itemCountryName = airport.getCountry();
                        }
                    }
                }
                break;
            // Three ordinals share the hotel lookup and all read hotel_country. For example, an
            // item resolving to ordinal 3 falls through case 3 into this branch; if its hotel
            // row's country is "France", the Country table is searched for Name = "France".
            case 2:
            case 3:
            case 4:
                // hotel
                TripItemHotel hotelItem = daoSession.getTripItemHotelDao().queryBuilder()
                        .where(TripItemHotelDao.Properties.Id_server.eq(tripItem.getId_server()))
                        .limit(1)
                        .unique();
                if (hotelItem != null) {
                    itemCountryName = hotelItem.getHotel_country();
                }
                break;
            // Three ordinals share the car rental row and use its drop-off country, not the
            // pick-up one.
            case 10:
            case 11:
            case 12:
                // car rental
                TripItemCarRental carRentalItem = daoSession.getTripItemCarRentalDao().queryBuilder()
                        .where(TripItemCarRentalDao.Properties.Id_server.eq(tripItem.getId_server()))
                        .limit(1)
                        .unique();
                if (carRentalItem != null) {
                    itemCountryName = carRentalItem.getCarrental_dropoff_country();
                }
                break;
            // The train, coach, cruise and ferry cases below all use the arrival side of the
            // journey.
            case 13:
                // train
                TripItemTrain trainItem = daoSession.getTripItemTrainDao().queryBuilder()
                        .where(TripItemTrainDao.Properties.Id_server.eq(tripItem.getId_server()))
                        .limit(1)
                        .unique();
                if (trainItem != null) {
                    itemCountryName = trainItem.getTrain_arrival_country();
                }
                break;
            case 14:
                // coach
                TripItemCoach coachItem = daoSession.getTripItemCoachDao().queryBuilder()
                        .where(TripItemCoachDao.Properties.Id_server.eq(tripItem.getId_server()))
                        .limit(1)
                        .unique();
                if (coachItem != null) {
                    itemCountryName = coachItem.getCoach_arrival_country();
                }
                break;
            case 15:
                // cruise
                TripItemCruise cruiseItem = daoSession.getTripItemCruiseDao().queryBuilder()
                        .where(TripItemCruiseDao.Properties.Id_server.eq(tripItem.getId_server()))
                        .limit(1)
                        .unique();
                if (cruiseItem != null) {
                    itemCountryName = cruiseItem.getCruise_arrival_country();
                }
                break;
            case 16:
                // ferry
                TripItemFerry ferryItem = daoSession.getTripItemFerryDao().queryBuilder()
                        .where(TripItemFerryDao.Properties.Id_server.eq(tripItem.getId_server()))
                        .limit(1)
                        .unique();
                if (ferryItem != null) {
                    itemCountryName = ferryItem.getFerry_arrival_country();
                }
                break;
            // Land transport likewise uses the drop-off country.
            case 6:
                // land trans
                TripItemLandTrans landTransItem = daoSession.getTripItemLandTransDao().queryBuilder()
                        .where(TripItemLandTransDao.Properties.Id_server.eq(tripItem.getId_server()))
                        .limit(1)
                        .unique();
                if (landTransItem != null) {
                    itemCountryName = landTransItem.getLandtrans_dropoff_country();
                }
                break;
            // Three ordinals share the homestay lookup and its address country.
            case 19:
            case 20:
            case 21:
                // homestay
                TripItemHomestay homestayItem = daoSession.getTripItemHomestayDao().queryBuilder()
                        .where(TripItemHomestayDao.Properties.Id_server.eq(tripItem.getId_server()))
                        .limit(1)
                        .unique();
                if (homestayItem != null) {
                    itemCountryName = homestayItem.getHomestay_address_country();
                }
                break;
            case 9:
                // meeting
                TripItemMeeting meetingItem = daoSession.getTripItemMeetingDao().queryBuilder()
                        .where(TripItemMeetingDao.Properties.Id_server.eq(tripItem.getId_server()))
                        .limit(1)
                        .unique();
                if (meetingItem != null) {
                    itemCountryName = meetingItem.getMeeting_location_country();
                }
                break;
            case 8:
                // poi
                TripItemPoi poiItem = daoSession.getTripItemPoiDao().queryBuilder()
                        .where(TripItemPoiDao.Properties.Id_server.eq(tripItem.getId_server()))
                        .limit(1)
                        .unique();
                if (poiItem != null) {
                    itemCountryName = poiItem.getTipoi_address_country();
                }
                break;
            case 5:
                // restaurant
                TripItemRestaurant restaurantItem = daoSession.getTripItemRestaurantDao().queryBuilder()
                        .where(TripItemRestaurantDao.Properties.Id_server.eq(tripItem.getId_server()))
                        .limit(1)
                        .unique();
                if (restaurantItem != null) {
                    itemCountryName = restaurantItem.getRest_address_country();
                }
                break;
            // As the last case it ends the switch without a break. Adding a case after it requires
            // adding a break here, or parking items would fall through into the new case.
            case 23:
                // parking
                TripItemParking parkingItem = daoSession.getTripItemParkingDao().queryBuilder()
                        .where(TripItemParkingDao.Properties.Id_server.eq(tripItem.getId_server()))
                        .limit(1)
                        .unique();
                if (parkingItem != null) {
                    itemCountryName = parkingItem.getParking_address_country();
                }
        }

        // search country record
        Country searchedCountry = daoSession.getCountryDao().queryBuilder()
                .where(CountryDao.Properties.Name.eq(itemCountryName))
                .limit(1)
                .unique();
        // The name must equal a Country record's Name exactly. When none does, null is returned,
        // so callers must handle a null country.
        if (searchedCountry != null) {
            return searchedCountry;
        } else {
            return null;
        }
    }

    /**
     * Get Trip Item complementary description
     *
     * @param id_server     item id_server
     * @param item_type     item type
     *
     * @return an Item description and type
     */
    public static Pair<String, ItemType> getTripItemDesc(String id_server, String item_type) {
        // init vars
        String item_desc = "";
        // Resolved outside the try, so an exception from getItemType itself propagates to the
        // caller. The resolved type is returned in the pair, so callers need not resolve it again.
        // If it is null, switching on it throws NullPointerException, which the catch below logs,
        // giving ("", null).
        ItemType type = ItemType.getItemType(item_type);
        // try to get desc
        try {
            // search the item based on item type
            switch (type) {
                // Each case reads one identifying field from its row. Flights, coaches, cruises
                // and trains use their number fields. Stays, events, sports, places, restaurants,
                // parking and meetings use a name or title. Rentals, land transport and ferries
                // use the company or carrier.
                case FLIGHT:
                    // flight
                    TripItemFlights flightItem = daoSession.getTripItemFlightsDao().queryBuilder()
                            .where(TripItemFlightsDao.Properties.Id_server.eq(id_server))
                            .limit(1)
                            .unique();
                    if (flightItem != null) {
                        item_desc = flightItem.getFlight_no();
                    }
                    break;
                // Check-in and check-out share one hotel row, so both report the same hotel name.
                case HOTEL_CI:
                case HOTEL_CO:
                    // Hotel
                    TripItemHotel hotelItem = daoSession.getTripItemHotelDao().queryBuilder()
                            .where(TripItemHotelDao.Properties.Id_server.eq(id_server))
                            .limit(1)
                            .unique();
                    if (hotelItem != null) {
                        item_desc = hotelItem.getHotel_name();
                    }
                    break;
                // All three car rental types return the rental company from the same row.
                case CAR_RENTAL:
                case CAR_RENTAL_PICKUP:
                case CAR_RENTAL_DROPOFF:
                    // car rental
                    TripItemCarRental carRentalItem = daoSession.getTripItemCarRentalDao().queryBuilder()
                            .where(TripItemCarRentalDao.Properties.Id_server.eq(id_server))
                            .limit(1)
                            .unique();
                    if (carRentalItem != null) {
                        item_desc = carRentalItem.getCarrental_company();
                    }
                    break;
                case COACH:
                    // coach
                    TripItemCoach coachItem = daoSession.getTripItemCoachDao().queryBuilder()
                            .where(TripItemCoachDao.Properties.Id_server.eq(id_server))
                            .limit(1)
                            .unique();
                    if (coachItem != null) {
                        item_desc = coachItem.getCoach_no();
                    }
                    break;
                case CRUISE:
                    // cruise
                    TripItemCruise cruiseItem = daoSession.getTripItemCruiseDao().queryBuilder()
                            .where(TripItemCruiseDao.Properties.Id_server.eq(id_server))
                            .limit(1)
                            .unique();
                    if (cruiseItem != null) {
                        item_desc = cruiseItem.getCruise_no();
                    }
                    break;
                case EVENT:
                    // event
                    TripItemEvent eventItem = daoSession.getTripItemEventDao().queryBuilder()
                            .where(TripItemEventDao.Properties.Id_server.eq(id_server))
                            .limit(1)
                            .unique();
                    if (eventItem != null) {
                        item_desc = eventItem.getEvent_name();
                    }
                    break;
                case FERRY:
                    // ferry
                    TripItemFerry ferryItem = daoSession.getTripItemFerryDao().queryBuilder()
                            .where(TripItemFerryDao.Properties.Id_server.eq(id_server))
                            .limit(1)
                            .unique();
                    if (ferryItem != null) {
                        item_desc = ferryItem.getFerry_carrier();
                    }
                    break;
                case LAND_TRANS:
                    // land trans
                    TripItemLandTrans landTransItem = daoSession.getTripItemLandTransDao().queryBuilder()
                            .where(TripItemLandTransDao.Properties.Id_server.eq(id_server))
                            .limit(1)
                            .unique();
                    if (landTransItem != null) {
                        item_desc = landTransItem.getLandtrans_company();
                    }
                    break;
                // HOMESTAY and its check-in and check-out variants all report the same homestay
                // name.
                case HOMESTAY:
                case HOMESTAY_CI:
                case HOMESTAY_CO:
                    // homestay
                    TripItemHomestay homestayItem = daoSession.getTripItemHomestayDao().queryBuilder()
                            .where(TripItemHomestayDao.Properties.Id_server.eq(id_server))
                            .limit(1)
                            .unique();
                    if (homestayItem != null) {
                        item_desc = homestayItem.getHomestay_name();
                    }
                    break;
                case APPOINTMENT:
                    // meeting
                    TripItemMeeting meetingItem = daoSession.getTripItemMeetingDao().queryBuilder()
                            .where(TripItemMeetingDao.Properties.Id_server.eq(id_server))
                            .limit(1)
                            .unique();
                    if (meetingItem != null) {
                        item_desc = meetingItem.getMeeting_title();
                    }
                    break;
                case POI:
                    // poi
                    TripItemPoi poiItem = daoSession.getTripItemPoiDao().queryBuilder()
                            .where(TripItemPoiDao.Properties.Id_server.eq(id_server))
                            .limit(1)
                            .unique();
                    if (poiItem != null) {
                        item_desc = poiItem.getTipoi_name();
                    }
                    break;
                case RESTAURANT:
                    // restaurant
                    TripItemRestaurant restaurantItem = daoSession.getTripItemRestaurantDao().queryBuilder()
                            .where(TripItemRestaurantDao.Properties.Id_server.eq(id_server))
                            .limit(1)
                            .unique();
                    if (restaurantItem != null) {
                        item_desc = restaurantItem.getRest_name();
                    }
                    break;
                case TRAIN:
                    // train
                    TripItemTrain trainItem = daoSession.getTripItemTrainDao().queryBuilder()
                            .where(TripItemTrainDao.Properties.Id_server.eq(id_server))
                            .limit(1)
                            .unique();
                    if (trainItem != null) {
                        item_desc = trainItem.getTrain_train_no();
                    }
                    break;
                case SPORT_EVENT:
                    // sport
                    TripItemSport sportItem = daoSession.getTripItemSportDao().queryBuilder()
                            .where(TripItemSportDao.Properties.Id_server.eq(id_server))
                            .limit(1)
                            .unique();
                    if (sportItem != null) {
                        item_desc = sportItem.getSport_name();
                    }
                    break;
                // Only plain PARKING is handled here. PARKING_DO and PARKING_PU, unlike in
                // getItemBackground, fall out of the switch and keep the empty description.
                case PARKING:
                    // parking
                    TripItemParking parkingItem = daoSession.getTripItemParkingDao().queryBuilder()
                            .where(TripItemParkingDao.Properties.Id_server.eq(id_server))
                            .limit(1)
                            .unique();
                    if (parkingItem != null) {
                        item_desc = parkingItem.getParking_name();
                    }

            }
        } catch (Exception e) {
            // Exceptions from the switch or its queries are logged with the raw type string and
            // swallowed. The pair is still returned, with the description at its "" default, since
            // assignment follows the query, and with the type resolved before the try.
            Log.e(logTag, "getTripItemDesc: type " + item_type + " - error : " + e.getMessage());
        }

        // return
        return new Pair<>(item_desc, type);
    }
}
