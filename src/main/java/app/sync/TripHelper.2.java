package app.sync;
import android.util.Log;

import androidx.fragment.app.FragmentManager;
import com.selvilio.app.entity.Airport;
import com.selvilio.app.entity.AirportDao;
import com.selvilio.app.entity.BannerIapu;
import com.selvilio.app.entity.BannerIapuDao;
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

public class TripHelper {

    private static String logTag = "TripHelper";

    private static DaoSession daoSession = DbService.getSessionInstance();

    /**
     * Picks an in-app reminder banner for the profile's active and upcoming trips and shows it.
     */
    public static void showTripBanner(FragmentManager manager) {

        // Only trips of the primary profile are searched.
        long profileId = AppPrefs.getPrimaryProfile().getProfileId();

        // This list only decides whether to search at all. When none of these four categories are
        // stored, no trip is examined and the credits popup is allowed at the bottom.
        List<BannerIapu> iapus = daoSession.getBannerIapuDao().queryBuilder()
                .whereOr(
                        BannerIapuDao.Properties.Category.eq("flights"),
                        BannerIapuDao.Properties.Category.eq("sightseeing"),
                        BannerIapuDao.Properties.Category.eq("accomodation"),
                        BannerIapuDao.Properties.Category.eq("public_transport")
                )
                .orderCustom(BannerIapuDao.Properties.Priority, "ASC")
                .list();

        if (iapus != null && !iapus.isEmpty()) {
            String firstTripMessage = "";
            boolean messageShown = false;
            // All trips of the current profile, earliest first
            List<TripsData> activeTrips = daoSession.getTripsDataDao().queryBuilder()
                    .where(TripsDataDao.Properties.Profile_id.eq(profileId))
                    .orderCustom(TripsDataDao.Properties.Trip_start_date, "ASC")
                    .list();

            // Trips are ordered by start date, so the earliest qualifying trip gets the first
            // chance at a banner.
            for (TripsData trip : activeTrips) {

                // The item loop also stops once messageShown is set, so this break is what ends
                // the trip loop after one banner has been shown.
                if (messageShown) break;

                // Trips that are neither active nor in the future are skipped entirely.
                TripStatus tripStatus = TripStatus.getTripStatus(trip.getTrip_start_date_new().getTime(), trip.getTrip_end_date_new().getTime());

                if (tripStatus.equals(TripStatus.ACTIVE) || tripStatus.equals(TripStatus.FUTURE)) {

                    // The ascending UTC start order matters: the scan below treats index order as
                    // time order for "before" and "after".
                    List<TripItems> tripItems = daoSession.getTripItemsDao().queryBuilder()
                            .where(TripItemsDao.Properties.Trip_id_server.eq(trip.getId_server()))
                            .orderCustom(TripItemsDao.Properties.Utc_start_date_new, "ASC")
                            .list();

                    // This stays 0 when the trip has no items, and the item loop then does not
                    // run. It is passed to every findIapuMessage call for this trip.
                    long utcStart = 0;
                    if (tripItems.size() > 0) {
                        utcStart = tripItems.get(0).getUtc_start_date_new().getTime();
                        tripItems.get(tripItems.size() - 1).getUtc_end_date_new().getTime();
                    }
                    // This holds the last foreign country already prompted for accommodation in
                    // this trip. It resets per trip so each trip can prompt again.
                    String lastResidenceCountry = "";
                    //Loop each item only on active
                    for (int i = 0; i < tripItems.size() && !messageShown; i++) {

                        TripItems i1 = tripItems.get(i);

                        TripStatus currentStatus = TripStatus.getTripStatusUtc(i1.getUtc_end_date_new().getTime(), i1.getUtc_end_date_new().getTime());
                        // Transport arrival and drop-off country codes in the scan below are
                        // compared against this value.
                        String country = getCountryFromTripItem2(i1.getId_server());


                        if (currentStatus.equals(TripStatus.ACTIVE) || currentStatus.equals(TripStatus.FUTURE)) {

                            //Loop for checking previous and next items
                            boolean arriveByTransport = false;
                            boolean changeFlight = false;
                            boolean hasAccommodation = false;
                            boolean arriveDoaHome = false;
                            boolean hasSightseeing = false;
                            boolean arriveDoaOtherCountry = false;
                            boolean changeCar = false;
                            // Every item of the trip is rescanned for each current item, and
                            // earlier hotel or transport items each cost a database lookup. Work
                            // grows with the square of the item count.
                            for (int j = 0; j < tripItems.size(); j++) {

                                TripItems i2 = tripItems.get(j);

                                //Items before the current one
                                if (j < i) {
                                    // Any earlier flight counts, whatever its destination.
                                    if (i2.getTripItemType().equals(ItemType.FLIGHT.toString())) {
                                        arriveDoaHome = true;
                                    } else if (i2.getTripItemType().equals(ItemType.HOTEL_CI.toString()) || i2.getTripItemType().equals(ItemType.HOTEL.toString())) {

                                        // info1 is the current item's hotel row and info2 the
                                        // earlier item's. Both must exist for the city and country
                                        // test.
                                        TripItemHotel info1 = daoSession.getTripItemHotelDao().queryBuilder()
                                                .where(TripItemHotelDao.Properties.Id_server.eq(tripItems.get(i).getId_server()))
                                                .limit(1).unique();

                                        TripItemHotel info2 = daoSession.getTripItemHotelDao().queryBuilder()
                                                .where(TripItemHotelDao.Properties.Id_server.eq(tripItems.get(j).getId_server()))
                                                .limit(1).unique();

                                        // Earlier hotel in the same city and country
                                        if (info1 != null && info2 != null && info1.getHotel_city().equals(info2.getHotel_city()) && info1.getHotel_country().equals(info2.getHotel_country())) {
                                            arriveDoaHome = true;
                                        }

                                    } else if (i2.getTripItemType().equals(ItemType.PUBLIC_TRANSPORT.toString())
                                            || i2.getTripItemType().equals(ItemType.TRAIN.toString())
                                            || i2.getTripItemType().equals(ItemType.PARKING.toString())
                                            || i2.getTripItemType().equals(ItemType.PARKING_PU.toString())
                                            || i2.getTripItemType().equals(ItemType.PARKING_DO.toString())
                                            || i2.getTripItemType().equals(ItemType.CAR_RENTAL.toString())
                                            || i2.getTripItemType().equals(ItemType.CAR_RENTAL_PICKUP.toString())
                                            || i2.getTripItemType().equals(ItemType.CAR_RENTAL_DROPOFF.toString())
                                            || i2.getTripItemType().equals(ItemType.LAND_TRANS.toString())) {

                                        String countryCode = "";
                                        // This switch has no default. The outer condition limits
                                        // it to the listed types, and when no detail row is found
                                        // countryCode stays empty.
                                        switch (ItemType.getItemType(i2.getTripItemType())) {
                                            case PUBLIC_TRANSPORT:
                                            case TRAIN:
                                                // Public transport items are read from the train
                                                // table, the same as trains.
                                                TripItemTrain tripItemPublic = daoSession.getTripItemTrainDao().queryBuilder()
                                                        .where(TripItemTrainDao.Properties.Id_server.eq(i2.getId_server()))
                                                        .limit(1).unique();
                                                if (tripItemPublic != null)
                                                    countryCode = tripItemPublic.getTrain_arrival_country_code();
                                                break;
                                            case CAR_RENTAL:
                                            case CAR_RENTAL_PICKUP:
                                            case CAR_RENTAL_DROPOFF:
                                                TripItemCarRental tripItemCarRental = daoSession.getTripItemCarRentalDao().queryBuilder()
                                                        .where(TripItemCarRentalDao.Properties.Id_server.eq(i2.getId_server()))
                                                        .limit(1).unique();
                                                if (tripItemCarRental != null)
                                                    countryCode = tripItemCarRental.getCarrental_dropoff_country_code();
                                                break;

                                            case PARKING:
                                            case PARKING_DO:
                                            case PARKING_PU:
                                                TripItemParking parking = daoSession.getTripItemParkingDao().queryBuilder()
                                                        .where(TripItemParkingDao.Properties.Id_server.eq(i2.getId_server()))
                                                        .limit(1).unique();
                                                if (parking != null)
                                                    countryCode = parking.getParking_address_country_code();
                                                break;

                                            case LAND_TRANS:
                                                TripItemLandTrans landTrans = daoSession.getTripItemLandTransDao().queryBuilder()
                                                        .where(TripItemLandTransDao.Properties.Id_server.eq(i2.getId_server()))
                                                        .limit(1).unique();
                                                if (landTrans != null)
                                                    countryCode = landTrans.getLandtrans_dropoff_country_code();
                                                break;
                                        }

                                        // An earlier transport item arrives in or drops off in the
                                        // current item's country.
                                        if (countryCode.equals(country)) {
                                            arriveByTransport = true;
                                        }
                                    }
                                }
                                //Items after the current one
                                if (j > i) {
                                    // Once a later flight is seen, no accommodation after it
                                    // counts. Only accommodation before the next flight sets
                                    // hasAccommodation, which relies on j running in ascending
                                    // order.
                                    if (i2.getTripItemType().equals(ItemType.FLIGHT.toString()))
                                        changeFlight = true;

                                    if (!changeFlight && (i2.getTripItemType().equals(ItemType.HOTEL.toString())
                                            || i2.getTripItemType().equals(ItemType.HOTEL_CI.toString())
                                            || i2.getTripItemType().equals(ItemType.HOTEL_CO.toString())
                                            || i2.getTripItemType().equals(ItemType.HOMESTAY.toString())
                                            || i2.getTripItemType().equals(ItemType.HOMESTAY_CI.toString())
                                            || i2.getTripItemType().equals(ItemType.HOMESTAY_CO.toString())))
                                        hasAccommodation = true;

                                    // Any later point of interest counts, wherever it is.
                                    if (i2.getTripItemType().equals(ItemType.POI.toString()))
                                        hasSightseeing = true;

                                    if (i2.getTripItemType().equals(ItemType.PUBLIC_TRANSPORT.toString())
                                            || i2.getTripItemType().equals(ItemType.TRAIN.toString())
                                            || i2.getTripItemType().equals(ItemType.PARKING.toString())
                                            || i2.getTripItemType().equals(ItemType.PARKING_PU.toString())
                                            || i2.getTripItemType().equals(ItemType.PARKING_DO.toString())
                                            || i2.getTripItemType().equals(ItemType.CAR_RENTAL.toString())
                                            || i2.getTripItemType().equals(ItemType.CAR_RENTAL_PICKUP.toString())
                                            || i2.getTripItemType().equals(ItemType.CAR_RENTAL_DROPOFF.toString())
                                            || i2.getTripItemType().equals(ItemType.LAND_TRANS.toString())) {

                                        //Arrival country code by item type
                                        String countryCode = "";
                                        switch (ItemType.getItemType(i2.getTripItemType())) {
                                            case PUBLIC_TRANSPORT:
                                            case TRAIN:
                                                TripItemTrain tripItemPublic = daoSession.getTripItemTrainDao().queryBuilder()
                                                        .where(TripItemTrainDao.Properties.Id_server.eq(i2.getId_server()))
                                                        .limit(1).unique();
                                                if (tripItemPublic != null)
                                                    countryCode = tripItemPublic.getTrain_arrival_country_code();
                                                break;
                                            case CAR_RENTAL:
                                            case CAR_RENTAL_PICKUP:
                                            case CAR_RENTAL_DROPOFF:
                                                TripItemCarRental tripItemCarRental = daoSession.getTripItemCarRentalDao().queryBuilder()
                                                        .where(TripItemCarRentalDao.Properties.Id_server.eq(i2.getId_server()))
                                                        .limit(1).unique();
                                                if (tripItemCarRental != null)
                                                    countryCode = tripItemCarRental.getCarrental_dropoff_country_code();
                                                break;

                                            case PARKING:
                                            case PARKING_DO:
                                            case PARKING_PU:
                                                TripItemParking parking = daoSession.getTripItemParkingDao().queryBuilder()
                                                        .where(TripItemParkingDao.Properties.Id_server.eq(i2.getId_server()))
                                                        .limit(1).unique();
                                                if (parking != null)
                                                    countryCode = parking.getParking_address_country_code();
                                                break;

                                            case LAND_TRANS:
                                                TripItemLandTrans landTrans = daoSession.getTripItemLandTransDao().queryBuilder()
                                                        .where(TripItemLandTransDao.Properties.Id_server.eq(i2.getId_server()))
                                                        .limit(1).unique();
                                                if (landTrans != null)
                                                    countryCode = landTrans.getLandtrans_dropoff_country_code();
                                                break;

                                        }

                                        // A later transport item reaches the current item's
                                        // country.
                                        if (countryCode.equals(country)) {
                                            arriveDoaOtherCountry = true;
                                        }
                                    }


                                    if (i2.getTripItemType().equals(ItemType.CAR_RENTAL.toString())
                                            || i2.getTripItemType().equals(ItemType.CAR_RENTAL_PICKUP.toString())
                                            || i2.getTripItemType().equals(ItemType.CAR_RENTAL_DROPOFF.toString())) {

                                        //Drop-off country code of the car rental
                                        String countryCode = "";
                                        // The outer condition already limits this to car rental
                                        // types. Only the drop-off country code is used.
                                        switch (ItemType.getItemType(i2.getTripItemType())) {
                                            case CAR_RENTAL:
                                            case CAR_RENTAL_PICKUP:
                                            case CAR_RENTAL_DROPOFF:
                                                TripItemCarRental tripItemCarRental = daoSession.getTripItemCarRentalDao().queryBuilder()
                                                        .where(TripItemCarRentalDao.Properties.Id_server.eq(i2.getId_server()))
                                                        .limit(1).unique();
                                                if (tripItemCarRental != null)
                                                    countryCode = tripItemCarRental.getCarrental_dropoff_country_code();
                                                break;

                                        }

                                        // A later car rental drops off in the current item's
                                        // country.
                                        if (countryCode.equals(country))
                                            changeCar = true;

                                    }

                                }

                            }

                            // This is the key passed to findIapuMessage: server id, a pipe, the
                            // location summary, and a trailing pipe. For id 42 it reads "42|" +
                            // summary + "|".
                            String location = tripItems.get(i).getId_server() + "|" + getLocationSummary(tripItems.get(i)) + "|";

                            // The case order sets which banner kinds are tried for each item type.
                            // Within a case, the first non-empty message wins.
                            switch (ItemType.getItemType(i1.getTripItemType())) {

                                case FLIGHT: {
                                    TripItemFlights tripFlight = daoSession.getTripItemFlightsDao().queryBuilder()
                                            .where(TripItemFlightsDao.Properties.Id_server.eq(tripItems.get(i).getId_server()))
                                            .limit(1).unique();

                                    //Skip when the next flight leaves the arrival airport on the same day
                                    if (i != tripItems.size() - 1) {
                                        // Only the immediately following item is checked. A flight
                                        // two items later does not suppress this one.
                                        if (tripItems.get(i + 1).getTripItemType().equals(ItemType.FLIGHT.toString())) {
                                            TripItemFlights tripNextFlight = daoSession.getTripItemFlightsDao().queryBuilder()
                                                    .where(TripItemFlightsDao.Properties.Id_server.eq(tripItems.get(i + 1).getId_server()))
                                                    .limit(1).unique();
                                            // continue moves to the next item of the trip, so a
                                            // connecting flight gets no banner checks at all, not
                                            // even accommodation. Both sides go through the same
                                            // short-date format and parse, so only what that
                                            // format keeps is compared.
                                            if (tripFlight != null && tripNextFlight != null && tripFlight.getFlight_arrival_airport_name() != null && tripNextFlight.getFlight_depature_airport_name() != null &&
                                                    tripFlight.getFlight_arrival_airport_name().equals(tripNextFlight.getFlight_depature_airport_name()) &&
                                                    DateUtils2.parseShortDate(DateUtils2.formatShortDate(tripItems.get(i).getEnd_datetime_new().getTime())) ==
                                                            DateUtils2.parseShortDate(DateUtils2.formatShortDate(tripItems.get(i + 1).getStart_datetime_new().getTime()))) {

                                                //Has immediate next flight dont show
                                                continue;
                                            }
                                        }
                                    }

                                    String destinationCountry = "";

                                    //Get destination country based on Airport detail
                                    if (tripFlight != null && tripFlight.getFlight_arrival_airport_name() != null) {
                                        // The arrival airport field is matched against the
                                        // airport's IATA column. When no airport row is found,
                                        // destinationCountry stays empty.
                                        Airport destinationAirport = daoSession.getAirportDao().queryBuilder()
                                                .where(AirportDao.Properties.Iata.eq(tripFlight.getFlight_arrival_airport_name()))
                                                .limit(1)
                                                .unique();

                                        if (destinationAirport != null) {
                                            destinationCountry = destinationAirport.getCountry();
                                        }
                                    }

                                    //Check if user has imported accommodation
                                    if (!ProfileDefaults.getResidenceCountry().equals(destinationCountry) && !hasAccommodation) {

                                        List<BannerIapu> banner = daoSession.getBannerIapuDao().queryBuilder()
                                                .where(BannerIapuDao.Properties.Category.eq("accomodation"))
                                                .orderCustom(BannerIapuDao.Properties.Priority, "ASC")
                                                .list();

                                        if (banner != null && !banner.isEmpty()) {

                                            // Each category is queried twice. false gives the
                                            // message to show now, and true gives a fallback
                                            // candidate. Only the first non-empty fallback across
                                            // all items and trips is kept.
                                            String iapuHotel = findIapuMessage(banner, location, false, utcStart);
                                            if (firstTripMessage.isEmpty())
                                                firstTripMessage = findIapuMessage(banner, location, true, utcStart);
                                            if (!iapuHotel.isEmpty()) {
                                                Log.e("IAPU HOTEL1", iapuHotel);
                                                showInAppReminder(manager, iapuHotel);
                                                messageShown = true;

                                                // This break leaves only the switch. The item loop
                                                // ends through its !messageShown condition, and the
                                                // trip loop ends at its top check.
                                                break;
                                            }
                                        }

                                        // This is reached only when no accommodation banner was
                                        // shown. Later points of interest or items in this country
                                        // then skip the accommodation prompt.
                                        lastResidenceCountry = destinationCountry;
                                    }

                                    //Check if user already imported the public transport
                                    List<BannerIapu> banner = daoSession.getBannerIapuDao().queryBuilder()
                                            .where(BannerIapuDao.Properties.Category.eq("public_transport"))
                                            .orderCustom(BannerIapuDao.Properties.Priority, "ASC")
                                            .list();

                                    // The public transport banner is offered when no later
                                    // transport item reaches this flight's country.
                                    if (!arriveDoaOtherCountry && banner != null && !banner.isEmpty()) {

                                        String iapuCar = findIapuMessage(banner, location, false, utcStart);
                                        if (firstTripMessage.isEmpty())
                                            firstTripMessage = findIapuMessage(banner, location, true, utcStart);
                                        if (!iapuCar.isEmpty()) {
                                            Log.e("IAPU PUBLIC", iapuCar);
                                            showInAppReminder(manager, iapuCar);
                                            messageShown = true;
                                            break;

                                        }
                                    }
                                    break;
                                }
                                // Hotel check-outs are looked up in the homestay table by the
                                // branch below. A plain HOTEL item does not match any of these
                                // labels and is handled by default.
                                case HOMESTAY_CI:
                                case HOTEL_CI:
                                case HOTEL_CO:
                                case HOMESTAY: {
                                    // This stays empty when no detail row exists, and the flights
                                    // prompt below then does not apply.
                                    String destinationCountry2 = "";

                                    if (ItemType.getItemType(i1.getTripItemType()).equals(ItemType.HOTEL) || ItemType.getItemType(i1.getTripItemType()).equals(ItemType.HOTEL_CI)) {
                                        TripItemHotel tripHotel = daoSession.getTripItemHotelDao().queryBuilder()
                                                .where(TripItemHotelDao.Properties.Id_server.eq(i1.getId_server()))
                                                .limit(1)
                                                .unique();
                                        if (tripHotel != null)
                                            destinationCountry2 = tripHotel.getHotel_country();
                                    } else {
                                        TripItemHomestay tripItemHomestay = daoSession.getTripItemHomestayDao().queryBuilder()
                                                .where(TripItemHomestayDao.Properties.Id_server.eq(i1.getId_server()))
                                                .limit(1)
                                                .unique();
                                        if (tripItemHomestay != null)
                                            destinationCountry2 = tripItemHomestay.getHomestay_address_country();
                                    }

                                    //No earlier flight or hotel in the same city and staying abroad
                                    if (!arriveDoaHome && !destinationCountry2.isEmpty() && !ProfileDefaults.getResidenceCountry().equals(destinationCountry2)) {
                                        // This is reached for a foreign stay with no earlier
                                        // flight and no earlier hotel in the same city and
                                        // country.
                                        List<BannerIapu> banner = daoSession.getBannerIapuDao().queryBuilder()
                                                .where(BannerIapuDao.Properties.Category.eq("flights"))
                                                .orderCustom(BannerIapuDao.Properties.Priority, "ASC")
                                                .list();

                                        if (banner != null && !banner.isEmpty()) {
                                            String iapuFlight = findIapuMessage(banner, location, false, utcStart);
                                            if (firstTripMessage.isEmpty())
                                                firstTripMessage = findIapuMessage(banner, location, true, utcStart);
                                            if (!iapuFlight.isEmpty()) {
                                                Log.e("IAPU FLIGHT", iapuFlight);
                                                showInAppReminder(manager, iapuFlight);
                                                messageShown = true;
                                                break;
                                            }
                                        }
                                    }

                                    //Check if user already imported the sightseeing
                                    List<BannerIapu> banner = daoSession.getBannerIapuDao().queryBuilder()
                                            .where(BannerIapuDao.Properties.Category.eq("sightseeing"))
                                            .orderCustom(BannerIapuDao.Properties.Priority, "ASC")
                                            .list();

                                    // Sightseeing is prompted when no point of interest follows
                                    // this stay anywhere in the trip.
                                    if (!hasSightseeing && banner != null && !banner.isEmpty()) {

                                        String iapuPoi = findIapuMessage(banner, location, false, utcStart);
                                        if (firstTripMessage.isEmpty())
                                            firstTripMessage = findIapuMessage(banner, location, true, utcStart);
                                        if (!iapuPoi.isEmpty()) {
                                            Log.e("IAPU SIGHT", iapuPoi);
                                            showInAppReminder(manager, iapuPoi);
                                            messageShown = true;
                                            break;
                                        }
                                    }

                                    // Check if transport imported
                                    List<BannerIapu> banner2 = daoSession.getBannerIapuDao().queryBuilder()
                                            .where(BannerIapuDao.Properties.Category.eq("public_transport"))
                                            .orderCustom(BannerIapuDao.Properties.Priority, "ASC")
                                            .list();

                                    // Public transport is prompted when either no later transport
                                    // reaches this country or no earlier transport arrived in it.
                                    if ((!arriveDoaOtherCountry || !arriveByTransport) && banner2 != null && !banner2.isEmpty()) {

                                        String iapuCar = findIapuMessage(banner2, location, false, utcStart);
                                        if (firstTripMessage.isEmpty())
                                            firstTripMessage = findIapuMessage(banner2, location, true, utcStart);
                                        if (!iapuCar.isEmpty()) {
                                            Log.e("IAPU PUBLIC", iapuCar);
                                            showInAppReminder(manager, iapuCar);
                                            messageShown = true;
                                            break;
                                        }
                                    }

                                    // Check if car rental imported
                                    List<BannerIapu> banner3 = daoSession.getBannerIapuDao().queryBuilder()
                                            .where(BannerIapuDao.Properties.Category.eq("car_rental"))
                                            .orderCustom(BannerIapuDao.Properties.Priority, "ASC")
                                            .list();

                                    // Car rental is prompted unless a later car rental drops off
                                    // in this country.
                                    if (!changeCar && banner3 != null && !banner3.isEmpty()) {

                                        String iapuCar = findIapuMessage(banner3, location, false, utcStart);
                                        if (firstTripMessage.isEmpty())
                                            firstTripMessage = findIapuMessage(banner3, location, true, utcStart);
                                        if (!iapuCar.isEmpty()) {
                                            showInAppReminder(manager, iapuCar);
                                            messageShown = true;
                                            break;
                                        }
                                    }

                                    break;
                                }
                                // Point of interest items never reach default, so the POI branch
                                // inside default is not used by them.
                                case POI: {

                                    List<BannerIapu> banner2 = daoSession.getBannerIapuDao().queryBuilder()
                                            .where(BannerIapuDao.Properties.Category.eq("public_transport"))
                                            .orderCustom(BannerIapuDao.Properties.Priority, "ASC")
                                            .list();

                                    //Check if user already imported the public transport
                                    if ((!arriveByTransport) && banner2 != null && !banner2.isEmpty()) {

                                        String iapuCar = findIapuMessage(banner2, location, false, utcStart);
                                        if (firstTripMessage.isEmpty())
                                            firstTripMessage = findIapuMessage(banner2, location, true, utcStart);
                                        if (!iapuCar.isEmpty()) {
                                            Log.e("IAPU PUBLIC", iapuCar);
                                            showInAppReminder(manager, iapuCar);
                                            messageShown = true;
                                            break;
                                        }
                                    }

                                    // Only accommodation before the next flight suppresses this.
                                    if (!hasAccommodation) {

                                        //Check if user has imported the accommodation AND if POI is from other country
                                        String destinationCountry3 = "";

                                        TripItemPoi tripPoi = daoSession.getTripItemPoiDao().queryBuilder()
                                                .where(TripItemPoiDao.Properties.Id_server.eq(i1.getId_server()))
                                                .limit(1).unique();
                                        if (tripPoi != null)
                                            destinationCountry3 = tripPoi.getTipoi_address_country();

                                        if (!destinationCountry3.isEmpty() && !ProfileDefaults.getResidenceCountry().equals(destinationCountry3)) {
                                            // A country already prompted for accommodation in this
                                            // trip is not prompted again.
                                            if (!lastResidenceCountry.equals(destinationCountry3)) {

                                                List<BannerIapu> banner = daoSession.getBannerIapuDao().queryBuilder()
                                                        .where(BannerIapuDao.Properties.Category.eq("accomodation"))
                                                        .orderCustom(BannerIapuDao.Properties.Priority, "ASC")
                                                        .list();

                                                if (banner != null && !banner.isEmpty()) {

                                                    String iapuHotel = findIapuMessage(banner, location, false, utcStart);
                                                    if (firstTripMessage.isEmpty())
                                                        firstTripMessage = findIapuMessage(banner, location, true, utcStart);
                                                    if (!iapuHotel.isEmpty()) {
                                                        Log.e("IAPU HOTEL2", iapuHotel);
                                                        showInAppReminder(manager, iapuHotel);
                                                        messageShown = true;
                                                        break;
                                                    }
                                                }

                                                // This is skipped when a banner was shown, because
                                                // the break leaves the switch first.
                                                lastResidenceCountry = destinationCountry3;

                                            }
                                        }
                                    }
                                    break;
                                }

                                // Every remaining type is mapped to its own country field. Types
                                // not listed get an empty country and are not checked.
                                default: {

                                    if (!hasAccommodation) {

                                        String countryCheck = "";
                                        // These are the country fields, not the country-code
                                        // fields used by the flag scan, and they are compared with
                                        // the residence country.
                                        switch (ItemType.getItemType(i1.getTripItemType())) {

                                            case DINING:
                                                TripItemRestaurant dining = daoSession.getTripItemRestaurantDao().queryBuilder()
                                                        .where(TripItemRestaurantDao.Properties.Id_server.eq(i1.getId_server()))
                                                        .limit(1).unique();
                                                if (dining != null)
                                                    countryCheck = dining.getRest_address_country();
                                                break;

                                            case POI:
                                                TripItemPoi poi = daoSession.getTripItemPoiDao().queryBuilder()
                                                        .where(TripItemPoiDao.Properties.Id_server.eq(i1.getId_server()))
                                                        .limit(1).unique();
                                                if (poi != null)
                                                    countryCheck = poi.getTipoi_address_country();
                                                break;

                                            case MEETING:
                                                TripItemMeeting meeting = daoSession.getTripItemMeetingDao().queryBuilder()
                                                        .where(TripItemMeetingDao.Properties.Id_server.eq(i1.getId_server()))
                                                        .limit(1).unique();
                                                if (meeting != null)
                                                    countryCheck = meeting.getMeeting_location_country();
                                                break;

                                            case BUS:
                                                TripItemCoach coach = daoSession.getTripItemCoachDao().queryBuilder()
                                                        .where(TripItemCoachDao.Properties.Id_server.eq(i1.getId_server()))
                                                        .limit(1).unique();
                                                if (coach != null)
                                                    countryCheck = coach.getCoach_arrival_country();
                                                break;

                                            // Only TRAIN is listed. A public transport item
                                            // reaching here gets an empty country.
                                            case TRAIN:
                                                TripItemTrain tripItemPublic = daoSession.getTripItemTrainDao().queryBuilder()
                                                        .where(TripItemTrainDao.Properties.Id_server.eq(i1.getId_server()))
                                                        .limit(1).unique();
                                                if (tripItemPublic != null)
                                                    countryCheck = tripItemPublic.getTrain_arrival_country();
                                                break;

                                            case CAR_RENTAL:
                                            case CAR_RENTAL_PICKUP:
                                            case CAR_RENTAL_DROPOFF:
                                                TripItemCarRental tripItemCarRental = daoSession.getTripItemCarRentalDao().queryBuilder()
                                                        .where(TripItemCarRentalDao.Properties.Id_server.eq(i1.getId_server()))
                                                        .limit(1).unique();
                                                if (tripItemCarRental != null)
                                                    countryCheck = tripItemCarRental.getCarrental_dropoff_country();
                                                break;

                                            case CRUISE:
                                                TripItemCruise tripCruise = daoSession.getTripItemCruiseDao().queryBuilder()
                                                        .where(TripItemCruiseDao.Properties.Id_server.eq(i1.getId_server()))
                                                        .limit(1).unique();
                                                if (tripCruise != null)
                                                    countryCheck = tripCruise.getCruise_arrival_country();
                                                break;

                                            case FERRY:
                                                TripItemFerry tripFerry = daoSession.getTripItemFerryDao().queryBuilder()
                                                        .where(TripItemFerryDao.Properties.Id_server.eq(i1.getId_server()))
                                                        .limit(1).unique();
                                                if (tripFerry != null)
                                                    countryCheck = tripFerry.getFerry_arrival_country();
                                                break;

                                            case LAND_TRANS:
                                                TripItemLandTrans landTrans = daoSession.getTripItemLandTransDao().queryBuilder()
                                                        .where(TripItemLandTransDao.Properties.Id_server.eq(i1.getId_server()))
                                                        .limit(1).unique();
                                                if (landTrans != null)
                                                    countryCheck = landTrans.getLandtrans_dropoff_country();
                                                break;

                                            case PARKING:
                                                TripItemParking tripItemParking = daoSession.getTripItemParkingDao().queryBuilder()
                                                        .where(TripItemParkingDao.Properties.Id_server.eq(i1.getId_server()))
                                                        .limit(1).unique();
                                                if (tripItemParking != null)
                                                    countryCheck = tripItemParking.getParking_address_country();
                                                break;

                                            case EVENT:
                                                TripItemEvent tripItemEvent = daoSession.getTripItemEventDao().queryBuilder()
                                                        .where(TripItemEventDao.Properties.Id_server.eq(i1.getId_server()))
                                                        .limit(1).unique();
                                                if (tripItemEvent != null)
                                                    countryCheck = tripItemEvent.getEvent_address_country();
                                                break;

                                            case SPORT:
                                                TripItemSport tripItemSport = daoSession.getTripItemSportDao().queryBuilder()
                                                        .where(TripItemSportDao.Properties.Id_server.eq(i1.getId_server()))
                                                        .limit(1).unique();
                                                if (tripItemSport != null)
                                                    countryCheck = tripItemSport.getSport_address_country();
                                                break;

                                            default:
                                                countryCheck = "";
                                                break;

                                        }


                                        // The item must have a known country that differs from the
                                        // residence country.
                                        if (!countryCheck.isEmpty() && !ProfileDefaults.getResidenceCountry().equals(countryCheck)) {
                                            // This suppresses a repeat accommodation prompt for
                                            // the country last prompted in this trip.
                                            if (!lastResidenceCountry.equals(countryCheck)) {

                                                //Check if user has imported the accommodation AND if the item is in another country
                                                List<BannerIapu> banner = daoSession.getBannerIapuDao().queryBuilder()
                                                        .where(BannerIapuDao.Properties.Category.eq("accomodation"))
                                                        .orderCustom(BannerIapuDao.Properties.Priority, "ASC")
                                                        .list();

                                                if (banner != null && !banner.isEmpty()) {

                                                    String iapuHotel = findIapuMessage(banner, location, false, utcStart);
                                                    if (firstTripMessage.isEmpty())
                                                        firstTripMessage = findIapuMessage(banner, location, true, utcStart);
                                                    if (!iapuHotel.isEmpty()) {
                                                        Log.e("IAPU HOTEL2", iapuHotel);
                                                        showInAppReminder(manager, iapuHotel);
                                                        messageShown = true;
                                                        break;
                                                    }
                                                }

                                                // This is recorded only when no banner was shown,
                                                // the same as in the flight and point of interest
                                                // branches.
                                                lastResidenceCountry = countryCheck;
                                            }
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }

            }

            //No banner shown for any trip item
            if (!messageShown) {
                //Remember the first fallback message
                AppPrefs.setRecordTripReminderIAPU(firstTripMessage);
                // The fallback is recorded above even when it is empty. It is shown only when some
                // category produced one.
                if (!firstTripMessage.isEmpty()) {
                    Log.e("IAPU FIRST", firstTripMessage);
                    showInAppReminder(manager, firstTripMessage);
                } else {
                    // The credits popup is allowed on every path except when the fallback reminder
                    // is shown.
                    AppPrefs.setCanShowPopupCredits(true);
                }
            } else {
                // A banner was already shown for an item, yet the credits popup is still allowed.
                AppPrefs.setCanShowPopupCredits(true);
            }
        } else {
            // No banners exist in the four gating categories.
            AppPrefs.setCanShowPopupCredits(true);
        }
    }

}
