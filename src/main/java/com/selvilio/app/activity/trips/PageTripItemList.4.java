package com.selvilio.app.activity.trips;
import android.util.Log;

import com.selvilio.app.activity.BaseHomeActivity;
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
import com.selvilio.app.entity.TripItemsDao;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.services.DbService;
import app.sync.ProfileDefaults;
import app.sync.TripHelper;
import app.sync.ItemType;
import app.sync.TripStatus;
import app.sync.DateUtils2;
import app.sync.FileUtils;
import java.util.List;

public class PageTripItemList extends BaseHomeActivity implements
        com.google.android.gms.common.api.d_2.b_2,
        com.google.android.gms.common.api.d_2.c_2 {

    /**
     * The DAO session is fetched once, when the activity object is created, and every query in
     * this class uses it.
     */
    private DaoSession daoSession29 = DbService.getSessionInstance();

    // define country
    String dateFormatShort = ProfileDefaults.getResidenceCountry();

    /**
     * Picks the background image for a trip card. A past trip uses the trip's own image. Any other
     * status walks the trip's items to choose one. The result is an empty string when nothing is
     * found.
     */
    private String getTripBackground(TripsData compatTrip_01, TripStatus currStatus){
        String bgPicAddress = "";
        String imgUrl = "";
        long deltaTime = 0;

        // Past trips never query items, so item backgrounds and the flight rules do not apply to
        // them.
        if(currStatus.equals(TripStatus.PAST)){
            imgUrl = compatTrip_01.getImg_url();
        }
        else{
            //get from item
            try{
                // get current itemsID from current trip
                List<TripItems> tripItemsList = daoSession29.getTripItemsDao().queryBuilder().
                        where(TripItemsDao.Properties.Trip_id_server.eq(compatTrip_01.getId_server())).orderCustom(TripItemsDao.Properties.Utc_start_date_new, "ASC").list();

                // check item
                for (int k = 0 ; k < tripItemsList.size() ; k++ ) {
                    // Items come in ascending Utc_start_date_new order, and each match overwrites
                    // bgPicAddress. The last item processed before the loop stops decides the
                    // result, so changing the sort order changes the picture.
                    TripItems tripItems_30 = tripItemsList.get(k);

                    // These bounds come from utc_start_date and utc_end_date and feed the past
                    // check and the connection gap. They are separate from the _new fields used by
                    // the stopping check at the bottom.
                    long deltaUtc = tripItems_30.getUtc_start_date().intValue();

                    long nextUtc = tripItems_30.getUtc_end_date().intValue();
                    if(currStatus.equals(TripStatus.ACTIVE) || currStatus.equals(TripStatus.FUTURE)){
                        // For an active or future trip, items that have already ended take their
                        // background from TripHelper and skip the type lookup and the stopping
                        // check below. The background therefore follows the latest finished item
                        // until the first unfinished one is reached.
                        if(TripStatus.getTripStatusUtc(deltaUtc,nextUtc).equals(TripStatus.PAST)){
                            bgPicAddress = TripHelper.getItemBackground(tripItems_30);
                            // The type branches below are skipped for this item, so country rules
                            // never apply to items that are already over.
                            continue;
                        }

                    }
                    // The item type is matched as a string against ItemType.toString(). A type
                    // that matches no branch leaves the background unchanged but still reaches the
                    // stopping check.
                    if(tripItems_30.getTripItemType().equals(ItemType.FLIGHT.toString())){
                        // get from query
                        TripItemFlights tripItemFlights_30 = daoSession29.getTripItemFlightsDao().queryBuilder().
                                where(TripItemFlightsDao.Properties.Id_server.eq(tripItems_30.getId_server())).limit(1).unique();
                        // A trip item with no matching flight row is skipped, and the background
                        // stays as it was.
                        if(tripItemFlights_30 != null){

                            // Each getTime call throws on a null date. That ends the scan through
                            // the catch below, even though these values do not decide the
                            // background.
                            long departureDate = tripItemFlights_30.getFlight_departure_date_new().getTime();
                            long arrivalDate = tripItemFlights_30.getFlight_arrival_date_new().getTime();
                            long departureTime = tripItemFlights_30.getFlight_departure_time_new().getTime();
                            long arrivalTime = tripItemFlights_30.getFlight_arrival_time_new().getTime();

                            // selected countries and if both is domestic, then domestic picture
                            String depAirport = tripItemFlights_30.getFlight_depature_airport_name();
                            // Both airport "name" fields are matched against the Iata column
                            // below, so they are expected to hold airport codes.
                            String arrAirport = tripItemFlights_30.getFlight_arrival_airport_name();
                            String depCountry = "";
                            // With a blank airport, or a code that has no Airport row, the country
                            // stays empty. The flight can then be neither domestic nor counted as
                            // arriving home.
                            if (!FileUtils.isBlank(depAirport)) {
                                Airport airport = daoSession29.getAirportDao().queryBuilder()
                                        .where(AirportDao.Properties.Iata.eq(depAirport))
                                        .limit(1).unique();
                                if (airport != null) {
                                    depCountry = airport.getCountry();
                                }
                            }
                            String arrCountry = "";
                            if (!FileUtils.isBlank(arrAirport)) {
                                Airport airport = daoSession29.getAirportDao().queryBuilder()
                                        .where(AirportDao.Properties.Iata.eq(arrAirport))
                                        .limit(1).unique();
                                if (airport != null) {
                                    arrCountry = airport.getCountry();
                                }
                            }

                            boolean domesticFlight = false;
                            // Both endpoints must match the residence country. That country is
                            // read into dateFormatShort once, when this activity object is
                            // created, so a later change in the profile is not seen here.
                            if(depCountry.equals(dateFormatShort) && arrCountry.equals(dateFormatShort)){
                                domesticFlight=true;
                            }

                            // for multiflight
                            boolean orbits = false;
                            // Snapshot of the background before this flight is considered. The
                            // connection chain uses it to fall back to the pre-flight picture when
                            // a leg returns home.
                            String bgLastFlight = "" + bgPicAddress;
                            if(tripItemsList.size()>0){
                                // An international flight that lands in the residence country only
                                // fills the background when nothing was chosen yet. Otherwise the
                                // picture from earlier items is kept instead of a home picture.
                                // currStatus is never PAST inside this branch, so only the country
                                // tests decide here.
                                if(!currStatus.equals(TripStatus.PAST)&&!domesticFlight&&arrCountry.equals(dateFormatShort)){
                                    if(bgLastFlight.isEmpty() && bgPicAddress.isEmpty()){
                                        bgPicAddress = tripItemFlights_30.getBackground();
                                    }
                                }
                                else{
                                    // Reached for domestic flights and for flights that land
                                    // outside the residence country. This flight's background is
                                    // taken first, then possibly replaced by a connecting leg.
                                    bgPicAddress = tripItemFlights_30.getBackground();
                                    // follow connecting flights that leave within 12 hours of the previous arrival
                                    int k2 = k + 1;
                                    while (k2 < tripItemsList.size()) {
                                        TripItems tripItems_302 = tripItemsList.get(k2);
                                        long deltaUtc2 = tripItems_302.getUtc_start_date().intValue();
                                        // Read only to become the reference end time for the
                                        // following leg.
                                        long nextUtc2 = tripItems_302.getUtc_end_date().intValue();
                                        // must be flight only
                                        TripItemFlights tripItemFlights2 = daoSession29.getTripItemFlightsDao().queryBuilder().
                                                where(TripItemFlightsDao.Properties.Id_server.eq(tripItems_302.getId_server())).limit(1).unique();
                                        // The chain only follows flights. The first later item
                                        // that has no flight row ends it, even if another flight
                                        // comes after it.
                                        if (tripItemFlights2 == null) {
                                            break;
                                        }
                                        // to save which location last
                                        String arrCountry2="";

                                        // cek arrival
                                        List<Airport> airportArrList = daoSession29.getAirportDao().queryBuilder()
                                                .where(AirportDao.Properties.Iata.eq(tripItemFlights2.getFlight_arrival_airport_name()))
                                                .list();
                                        // When several airports share the code, the country of the
                                        // last match wins. When none match, arrCountry2 stays
                                        // empty and is not treated as the residence country.
                                        for (Airport airport3 : airportArrList) {
                                            arrCountry2 = airport3.getCountry();
                                        }

                                        long deltaTime2 = deltaUtc2 - nextUtc;

                                        // Ends the connection chain when the next leg starts at or
                                        // before the previous arrival, or when the gap reaches
                                        // twelve times SECONDS_PER_HOUR. For example, a gap of 3 ×
                                        // SECONDS_PER_HOUR continues the chain, and a gap of 0
                                        // from overlapping legs stops it. The UTC fields are
                                        // therefore compared as seconds.
                                        if (deltaTime2 <= 0 || deltaTime2 >= DateUtils2.SECONDS_PER_HOUR * 12L) {
                                            break;
                                        }
                                        // If a connecting leg lands in the residence country, the
                                        // background that was in effect before this flight is
                                        // restored, if there was one. Otherwise the leg's own
                                        // background replaces it, so the last leg of the chain
                                        // decides.
                                        if (arrCountry2.equals(dateFormatShort) && !bgLastFlight.isEmpty()) {
                                            bgPicAddress = bgLastFlight;
                                        } else {
                                            bgPicAddress = tripItemFlights2.getBackground();
                                        }
                                        k2++;
                                        // Measures the next gap from this leg's arrival rather
                                        // than the first flight's, so a chain of short layovers
                                        // can run on past twelve hours in total.
                                        nextUtc = nextUtc2;
                                    }
                                }
                            }

                            Log.e("FLIGHT STATUS!",""+ depAirport +"-"+arrAirport + " domestic:" + domesticFlight + " transit:" + orbits +" url:"+bgPicAddress);
                        }
                    }
                    else if(tripItems_30.getTripItemType().equals(ItemType.TRAIN.toString())){
                        // get from query
                        TripItemTrain tripItem = daoSession29.getTripItemTrainDao().queryBuilder().
                                where(TripItemTrainDao.Properties.Id_server.eq(tripItems_30.getId_server())).limit(1).unique();
                        if(tripItem != null){
                            String depCountry = tripItem.getTrain_depature_country();
                            String arrCountry = tripItem.getTrain_arrival_country();
                            long departureDate = tripItem.getTrain_depature_date_new().getTime();
                            long arrivalDate = tripItem.getTrain_arrival_date_new().getTime();
                            long departureTime = tripItem.getTrain_depature_time_new().getTime();
                            long arrivalTime = tripItem.getTrain_arrival_time_new().getTime();


                            boolean domesticFlight = false;
                            if(depCountry.equals(dateFormatShort) && arrCountry.equals(dateFormatShort)){
                                domesticFlight=true;
                            }
                            // Same rule as flights, without the connection chain. The background
                            // is taken unless the leg comes from abroad into the residence
                            // country, in which case the earlier background stays.
                            if(currStatus.equals(TripStatus.PAST)||domesticFlight||!arrCountry.equals(dateFormatShort)){
                                bgPicAddress = tripItem.getBackground();
                            }

                        }
                    }
                    else if(tripItems_30.getTripItemType().equals(ItemType.CAR_RENTAL.toString())){
                        // get from query
                        TripItemCarRental tripItem = daoSession29.getTripItemCarRentalDao().queryBuilder().
                                where(TripItemCarRentalDao.Properties.Id_server.eq(tripItems_30.getId_server())).limit(1).unique();
                        if(tripItem != null){
                            String depCountry = tripItem.getCarrental_pickup_country();
                            String arrCountry = tripItem.getCarrental_dropoff_country();
                            long departureDate = tripItem.getCarrental_pickup_date_new().getTime();
                            long arrivalDate = tripItem.getCarrental_dropoff_date_new().getTime();
                            long departureTime = tripItem.getCarrental_pickup_time_new().getTime();
                            long arrivalTime = tripItem.getCarrental_dropoff_time_new().getTime();


                            boolean domesticFlight = false;
                            if(depCountry.equals(dateFormatShort) && arrCountry.equals(dateFormatShort)){
                                domesticFlight=true;
                            }
                            if(currStatus.equals(TripStatus.PAST)||domesticFlight||!arrCountry.equals(dateFormatShort)){
                                bgPicAddress = tripItem.getBackground();
                            }

                        }
                    }
                    else if(tripItems_30.getTripItemType().equals(ItemType.LAND_TRANS.toString())){
                        // get from query
                        TripItemLandTrans tripItem = daoSession29.getTripItemLandTransDao().queryBuilder().
                                where(TripItemLandTransDao.Properties.Id_server.eq(tripItems_30.getId_server())).limit(1).unique();
                        if(tripItem != null){
                            String depCountry = tripItem.getLandtrans_pickup_country();
                            String arrCountry = tripItem.getLandtrans_dropoff_country();
                            long departureDate = tripItem.getLandtrans_pickup_date_new().getTime();
                            long arrivalDate = tripItem.getLandtrans_dropoff_date_new().getTime();
                            long departureTime = tripItem.getLandtrans_pickup_time_new().getTime();
                            long arrivalTime = tripItem.getLandtrans_dropoff_time_new().getTime();


                            boolean domesticFlight = false;
                            if(depCountry.equals(dateFormatShort) && arrCountry.equals(dateFormatShort)){
                                domesticFlight=true;
                            }
                            if(currStatus.equals(TripStatus.PAST)||domesticFlight||!arrCountry.equals(dateFormatShort)){
                                bgPicAddress = tripItem.getBackground();
                            }

                        }
                    }
                    else if(tripItems_30.getTripItemType().equals(ItemType.FERRY.toString())){
                        // get from query
                        TripItemFerry tripItem = daoSession29.getTripItemFerryDao().queryBuilder().
                                where(TripItemFerryDao.Properties.Id_server.eq(tripItems_30.getId_server())).limit(1).unique();
                        if(tripItem != null){
                            String depCountry = tripItem.getFerry_depature_country();
                            String arrCountry = tripItem.getFerry_arrival_country();
                            long departureDate = tripItem.getFerry_depature_date_new().getTime();
                            long arrivalDate = tripItem.getFerry_arrival_date_new().getTime();
                            long departureTime = tripItem.getFerry_depature_time_new().getTime();
                            long arrivalTime = tripItem.getFerry_arrival_time_new().getTime();


                            boolean domesticFlight = false;
                            if(depCountry.equals(dateFormatShort) && arrCountry.equals(dateFormatShort)){
                                domesticFlight=true;
                            }
                            if(currStatus.equals(TripStatus.PAST)||domesticFlight||!arrCountry.equals(dateFormatShort)){
                                bgPicAddress = tripItem.getBackground();
                            }

                        }
                    }
                    else if(tripItems_30.getTripItemType().equals(ItemType.CRUISE.toString())){
                        // get from query
                        TripItemCruise tripItem = daoSession29.getTripItemCruiseDao().queryBuilder().
                                where(TripItemCruiseDao.Properties.Id_server.eq(tripItems_30.getId_server())).limit(1).unique();
                        if(tripItem != null){
                            String depCountry = tripItem.getCruise_depature_country();
                            String arrCountry = tripItem.getCruise_arrival_country();
                            long departureDate = tripItem.getCruise_depature_date_new().getTime();
                            long arrivalDate = tripItem.getCruise_arrival_date_new().getTime();
                            long departureTime = tripItem.getCruise_depature_time_new().getTime();
                            long arrivalTime = tripItem.getCruise_arrival_time_new().getTime();


                            boolean domesticFlight = false;
                            if(depCountry.equals(dateFormatShort) && arrCountry.equals(dateFormatShort)){
                                domesticFlight=true;
                            }
                            if(currStatus.equals(TripStatus.PAST)||domesticFlight||!arrCountry.equals(dateFormatShort)){
                                bgPicAddress = tripItem.getBackground();
                            }

                        }
                    }
                    else if(tripItems_30.getTripItemType().equals(ItemType.HOTEL_CI.toString())){
                        // get from query
                        TripItemHotel tripItem = daoSession29.getTripItemHotelDao().queryBuilder().
                                where(TripItemHotelDao.Properties.Id_server.eq(tripItems_30.getId_server())).limit(1).unique();
                        if(tripItem != null){
                            String depCountry = tripItem.getHotel_country();
                            long departureDate = tripItem.getHotel_checkin_date_new().getTime();
                            long arrivalDate = tripItem.getHotel_checkout_date_new().getTime();
                            long departureTime = tripItem.getHotel_checkin_date_new().getTime();
                            long arrivalTime = tripItem.getHotel_checkout_date_new().getTime();


                            boolean domesticFlight = false;
                            // A single-location item is domestic when its country is the residence
                            // country. The test below then holds whether or not it is domestic, so
                            // a found hotel, restaurant, POI, event, sport, homestay, meeting or
                            // parking item always replaces the background.
                            if(depCountry.equals(dateFormatShort)){
                                domesticFlight=true;
                            }
                            if(currStatus.equals(TripStatus.PAST)||domesticFlight||!depCountry.equals(dateFormatShort)){
                                bgPicAddress = tripItem.getBackground();
                            }

                        }
                    }
                    else if(tripItems_30.getTripItemType().equals(ItemType.RESTAURANT.toString())){
                        // get from query
                        TripItemRestaurant tripItem = daoSession29.getTripItemRestaurantDao().queryBuilder().
                                where(TripItemRestaurantDao.Properties.Id_server.eq(tripItems_30.getId_server())).limit(1).unique();
                        if(tripItem != null){
                            String depCountry = tripItem.getRest_address_country();
                            long departureDate = tripItem.getRest_start_date_new().getTime();
                            long arrivalDate = tripItem.getRest_end_date_new().getTime();
                            long departureTime = tripItem.getRest_start_time_new().getTime();
                            long arrivalTime = tripItem.getRest_end_time_new().getTime();


                            boolean domesticFlight = false;
                            if(depCountry.equals(dateFormatShort)){
                                domesticFlight=true;
                            }
                            if(currStatus.equals(TripStatus.PAST)||domesticFlight||!depCountry.equals(dateFormatShort)){
                                bgPicAddress = tripItem.getBackground();
                            }

                        }
                    }
                    else if(tripItems_30.getTripItemType().equals(ItemType.POI.toString())){
                        // get from query
                        TripItemPoi tripItem = daoSession29.getTripItemPoiDao().queryBuilder().
                                where(TripItemPoiDao.Properties.Id_server.eq(tripItems_30.getId_server())).limit(1).unique();
                        if(tripItem != null){
                            String depCountry = tripItem.getTipoi_address_country();
                            long departureDate = tripItem.getTipoi_start_date_new().getTime();
                            long arrivalDate = tripItem.getTipoi_end_date_new().getTime();
                            long departureTime = tripItem.getTipoi_start_time_new().getTime();
                            long arrivalTime = tripItem.getTipoi_end_time_new().getTime();


                            boolean domesticFlight = false;
                            if(depCountry.equals(dateFormatShort)){
                                domesticFlight=true;
                            }
                            if(currStatus.equals(TripStatus.PAST)||domesticFlight||!depCountry.equals(dateFormatShort)){
                                bgPicAddress = tripItem.getBackground();
                            }

                        }
                    }
                    else if(tripItems_30.getTripItemType().equals(ItemType.COACH.toString())){
                        // get from query
                        TripItemCoach tripItem = daoSession29.getTripItemCoachDao().queryBuilder().
                                where(TripItemCoachDao.Properties.Id_server.eq(tripItems_30.getId_server())).limit(1).unique();
                        if(tripItem != null){
                            String depCountry = tripItem.getCoach_depature_country();
                            String arrCountry = tripItem.getCoach_arrival_country();
                            long departureDate = tripItem.getCoach_depature_date_new().getTime();
                            long arrivalDate = tripItem.getCoach_arrival_date_new().getTime();
                            long departureTime = tripItem.getCoach_depature_time_new().getTime();
                            long arrivalTime = tripItem.getCoach_arrival_time_new().getTime();


                            boolean domesticFlight = false;
                            if(depCountry.equals(dateFormatShort) && arrCountry.equals(dateFormatShort)){
                                domesticFlight=true;
                            }
                            if(currStatus.equals(TripStatus.PAST)||domesticFlight||!arrCountry.equals(dateFormatShort)){
                                bgPicAddress = tripItem.getBackground();
                            }

                        }
                    }
                    else if(tripItems_30.getTripItemType().equals(ItemType.EVENT.toString())){
                        // get from query
                        TripItemEvent tripItem = daoSession29.getTripItemEventDao().queryBuilder().
                                where(TripItemEventDao.Properties.Id_server.eq(tripItems_30.getId_server())).limit(1).unique();
                        if(tripItem != null){
                            String depCountry = tripItem.getEvent_address_country();
                            long departureDate = tripItem.getEvent_start_date_new().getTime();
                            long arrivalDate = tripItem.getEvent_end_date_new().getTime();
                            long departureTime = tripItem.getEvent_start_time_new().getTime();
                            long arrivalTime = tripItem.getEvent_end_time_new().getTime();


                            boolean domesticFlight = false;
                            if(depCountry.equals(dateFormatShort)){
                                domesticFlight=true;
                            }
                            if(currStatus.equals(TripStatus.PAST)||domesticFlight||!depCountry.equals(dateFormatShort)){
                                bgPicAddress = tripItem.getBackground();
                            }
                            Log.e("EVENT BG",""+tripItem.getBackground()+" bgurl:"+bgPicAddress);

                        }
                    }
                    else if(tripItems_30.getTripItemType().equals(ItemType.SPORT_EVENT.toString())){
                        // get from query
                        TripItemSport tripItem = daoSession29.getTripItemSportDao().queryBuilder().
                                where(TripItemSportDao.Properties.Id_server.eq(tripItems_30.getId_server())).limit(1).unique();
                        if(tripItem != null){
                            String depCountry = tripItem.getSport_address_country();
                            long departureDate = tripItem.getSport_start_date_new().getTime();
                            long arrivalDate = tripItem.getSport_end_date_new().getTime();
                            long departureTime = tripItem.getSport_start_time_new().getTime();
                            long arrivalTime = tripItem.getSport_end_time_new().getTime();


                            boolean domesticFlight = false;
                            if(depCountry.equals(dateFormatShort)){
                                domesticFlight=true;
                            }
                            if(currStatus.equals(TripStatus.PAST)||domesticFlight||!depCountry.equals(dateFormatShort)){
                                bgPicAddress = tripItem.getBackground();
                            }

                        }
                    }
                    else if(tripItems_30.getTripItemType().equals(ItemType.HOMESTAY.toString())){
                        // get from query
                        TripItemHomestay tripItem = daoSession29.getTripItemHomestayDao().queryBuilder().
                                where(TripItemHomestayDao.Properties.Id_server.eq(tripItems_30.getId_server())).limit(1).unique();
                        if(tripItem != null){
                            String depCountry = tripItem.getHomestay_address_country();
                            long departureDate = tripItem.getHomestay_checkin_date_new().getTime();
                            long arrivalDate = tripItem.getHomestay_checkout_date_new().getTime();
                            long departureTime = tripItem.getHomestay_checkin_time_new().getTime();
                            long arrivalTime = tripItem.getHomestay_checkout_time_new().getTime();


                            boolean domesticFlight = false;
                            if(depCountry.equals(dateFormatShort)){
                                domesticFlight=true;
                            }
                            if(currStatus.equals(TripStatus.PAST)||domesticFlight||!depCountry.equals(dateFormatShort)){
                                bgPicAddress = tripItem.getBackground();
                            }
                        }
                    }
                    else if(tripItems_30.getTripItemType().equals(ItemType.APPOINTMENT.toString())){
                        // get from query
                        TripItemMeeting tripItem = daoSession29.getTripItemMeetingDao().queryBuilder().
                                where(TripItemMeetingDao.Properties.Id_server.eq(tripItems_30.getId_server())).limit(1).unique();
                        if(tripItem != null){
                            String depCountry = tripItem.getMeeting_location_country();
                            long departureDate = tripItem.getMeeting_start_date_new().getTime();
                            long arrivalDate = tripItem.getMeeting_end_date_new().getTime();
                            long departureTime = tripItem.getMeeting_start_time_new().getTime();
                            long arrivalTime = tripItem.getMeeting_end_time_new().getTime();


                            boolean domesticFlight = false;
                            if(depCountry.equals(dateFormatShort)){
                                domesticFlight=true;
                            }
                            if(currStatus.equals(TripStatus.PAST)||domesticFlight||!depCountry.equals(dateFormatShort)){
                                bgPicAddress = tripItem.getBackground();
                            }
                        }
                    }
                    else if(tripItems_30.getTripItemType().equals(ItemType.HOTEL_CO.toString())){
                        // get from query
                        TripItemHotel tripItem = daoSession29.getTripItemHotelDao().queryBuilder().
                                where(TripItemHotelDao.Properties.Id_server.eq(tripItems_30.getId_server())).limit(1).unique();
                        // Check-out items read the same hotel row as check-in items, found by the
                        // same id_server, so both produce the same background.
                        if(tripItem != null){
                            String depCountry = tripItem.getHotel_country();
                            long departureDate = tripItem.getHotel_checkout_date_new().getTime();
                            long arrivalDate = tripItem.getHotel_checkout_date_new().getTime();
                            long departureTime = tripItem.getHotel_checkout_date_new().getTime();
                            long arrivalTime = tripItem.getHotel_checkout_date_new().getTime();


                            boolean domesticFlight = false;
                            if(depCountry.equals(dateFormatShort)){
                                domesticFlight=true;
                            }
                            if(currStatus.equals(TripStatus.PAST)||domesticFlight||!depCountry.equals(dateFormatShort)){
                                bgPicAddress = tripItem.getBackground();
                            }

                        }
                    }
                    else if(tripItems_30.getTripItemType().equals(ItemType.CAR_RENTAL_DROPOFF.toString())){
                        // get from query
                        TripItemCarRental tripItem = daoSession29.getTripItemCarRentalDao().queryBuilder().
                                where(TripItemCarRentalDao.Properties.Id_server.eq(tripItems_30.getId_server())).limit(1).unique();
                        // Drop-off items reuse the car rental row and apply the same country rule
                        // as the pick-up item, with the drop-off country as the arrival.
                        if(tripItem != null){
                            String depCountry = tripItem.getCarrental_pickup_country();
                            String arrCountry = tripItem.getCarrental_dropoff_country();
                            long departureDate = tripItem.getCarrental_dropoff_date_new().getTime();
                            long arrivalDate = tripItem.getCarrental_dropoff_date_new().getTime();
                            long departureTime = tripItem.getCarrental_dropoff_time_new().getTime();
                            long arrivalTime = tripItem.getCarrental_dropoff_time_new().getTime();


                            boolean domesticFlight = false;
                            if(depCountry.equals(dateFormatShort) && arrCountry.equals(dateFormatShort)){
                                domesticFlight=true;
                            }
                            if(currStatus.equals(TripStatus.PAST)||domesticFlight||!arrCountry.equals(dateFormatShort)){
                                bgPicAddress = tripItem.getBackground();
                            }

                        }
                    }
                    else if(tripItems_30.getTripItemType().equals(ItemType.HOMESTAY_CO.toString())){
                        // get from query
                        TripItemHomestay tripItem = daoSession29.getTripItemHomestayDao().queryBuilder().
                                where(TripItemHomestayDao.Properties.Id_server.eq(tripItems_30.getId_server())).limit(1).unique();
                        // Check-out items reuse the homestay row, so they produce the same
                        // background as the check-in item.
                        if(tripItem != null){
                            String depCountry = tripItem.getHomestay_address_country();
                            long departureDate = tripItem.getHomestay_checkout_date_new().getTime();
                            long arrivalDate = tripItem.getHomestay_checkout_date_new().getTime();
                            long departureTime = tripItem.getHomestay_checkout_time_new().getTime();
                            long arrivalTime = tripItem.getHomestay_checkout_time_new().getTime();


                            boolean domesticFlight = false;
                            if(depCountry.equals(dateFormatShort)){
                                domesticFlight=true;
                            }
                            if(currStatus.equals(TripStatus.PAST)||domesticFlight||!depCountry.equals(dateFormatShort)){
                                bgPicAddress = tripItem.getBackground();
                            }
                        }
                    }
                    else if(tripItems_30.getTripItemType().equals(ItemType.PARKING.toString())){
                        // get from query
                        TripItemParking tripItem = daoSession29.getTripItemParkingDao().queryBuilder().
                                where(TripItemParkingDao.Properties.Id_server.eq(tripItems_30.getId_server())).limit(1).unique();
                        if(tripItem != null){
                            String depCountry = tripItem.getParking_address_country();
                            long departureDate = tripItem.getParking_start_date().getTime();
                            long arrivalDate = tripItem.getParking_end_date().getTime();
                            long departureTime = tripItem.getParking_start_time().getTime();
                            long arrivalTime = tripItem.getParking_end_time().getTime();


                            boolean domesticFlight = false;
                            if(depCountry.equals(dateFormatShort)){
                                domesticFlight=true;
                            }
                            if(currStatus.equals(TripStatus.PAST)||domesticFlight||!depCountry.equals(dateFormatShort)){
                                bgPicAddress = tripItem.getBackground();
                            }

                        }
                    }
                    // check future utc
                    TripStatus itemStatus = TripStatus.getTripStatusUtc(tripItems_30.getUtc_start_date_new().getTime(),
                            tripItems_30.getUtc_end_date_new().getTime());
                    // Stops the scan at the first item whose _new UTC range is active or future,
                    // so that item's background is the last one considered and later items never
                    // change the result. This test reads the _new date fields, not the
                    // utc_start_date and utc_end_date values used in the past check above, so the
                    // two tests can disagree for one item.
                    if(itemStatus.equals(TripStatus.ACTIVE)||itemStatus.equals(TripStatus.FUTURE)){
                        break;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.e("PASTBG2A list", " " + bgPicAddress);
        Log.e("PASTBG2ADURATION", " " + deltaTime);
        Log.e("PASTBG2B list", " " + imgUrl );
        String output;
        // The two sources are kept separate so that only a past trip returns the trip image, and
        // every other status returns the image chosen from items.
        if(currStatus.equals(TripStatus.PAST)){
            output = imgUrl;
        }
        else{
            output = bgPicAddress;
        }
        return output;
    }

}
