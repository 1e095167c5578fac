package app.sync;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvilio.app.activity.trips.PageTripItemsDetail;
import com.selvilio.app.adapter.ListAdapterPretravelCheck;
import com.selvilio.app.entity.Airport;
import com.selvilio.app.entity.AirportDao;
import com.selvilio.app.entity.BannerIapu;
import com.selvilio.app.entity.BannerIapuDao;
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
import com.selvilio.app.model.TripItenList;
import com.selvilio.app.networks.gson.traveldoc.GPreTravelDocMessage;
import com.selvilio.app.services.DbService;

import flight.FlightTracker;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

// Trip item lookups, map navigation, sorting helpers and visa/in-app reminder display.
public class TripHelper {

    private static String logTag = "TripHelper";
    /**
     * Read once at class load. A profile switch later in the process is not reflected in this
     * field.
     */
    private static Long profileId = AppPrefs.getInstance().getProfileId();


    /**
     * The session is taken once at class load and shared by every static method here.
     */
    private static DaoSession daoSession = DbService.getSessionInstance();

public static void showVisaReminder(FragmentManager mFragmentManager){
    // Banners come sorted by ascending priority, so findVisaReminder sees the lowest priority
    // value first.
    List<BannerIapu> iapuList = daoSession.getBannerIapuDao().queryBuilder()
            .where(BannerIapuDao.Properties.Position.eq("iapu")
            ,BannerIapuDao.Properties.Inapp_show_criteria.eq("VISA_REMINDER_SHERPA")
            ).orderCustom(BannerIapuDao.Properties.Priority,"ASC").list();

    Log.e("VS iapu banner",""+iapuList.isEmpty());
    boolean showBanner = false;
    if(!iapuList.isEmpty()) {
                    // The current profile id is read on every call. The class-level profileId is
                    // read only once, when the class loads, and this local shadows it.
                    final long profileId = AppPrefs.getInstance().getProfileId();
                    List<TripsData> tripsDataList = daoSession.getTripsDataDao().queryBuilder()
                            .where(TripsDataDao.Properties.Profile_id.eq(profileId))
                            .orderCustom(TripsDataDao.Properties.Trip_start_date,"ASC").list();

                    for (TripsData trip: tripsDataList) {
                                // Set once a visa reminder has been shown. No later trip is
                                // inspected after that.
                                if(showBanner) break;

                                TripStatus tripStatus = TripStatus.getTripStatus(
                                        trip.getTrip_start_date_new().getTime(),
                                        trip.getTrip_end_date_new().getTime()
                                );

                                if (tripStatus.equals(TripStatus.ACTIVE) ||
                                        tripStatus.equals(TripStatus.FUTURE)) {

                                    List<TripItems> tripItems = daoSession.getTripItemsDao().queryBuilder()
                                            .where(TripItemsDao.Properties.Trip_id_server.eq(trip.getId_server()))
                                            .orderCustom(TripItemsDao.Properties.Utc_start_date_new,"ASC")
                                            .list();

                                    for (int i = 0; i < tripItems.size(); i++) {
                                        TripItems item = tripItems.get(i);

                                        // The item's end time is passed as both bounds, so this
                                        // status depends on that one instant alone. The trip's own
                                        // start date plays no part here.
                                        TripStatus endDate = TripStatus.getTripStatusUtc(
                                                                item.getUtc_end_date_new().getTime(),
                                                                item.getUtc_end_date_new().getTime());


                                        // Only a future trip whose item also ends in the future
                                        // can raise the reminder. Active trips pass the outer
                                        // filter and their items are still loaded, but they never
                                        // get past this check.
                                        if(tripStatus.equals(TripStatus.FUTURE) 
                                                && endDate.equals(TripStatus.FUTURE))
                                        {
                                            if (item.getTripItemType().equals(ItemType.FLIGHT.toString())) {
                                                
                                                TripItemFlights tripItemFlights = daoSession.getTripItemFlightsDao().queryBuilder()
                                                        .where(TripItemFlightsDao.Properties.Id_server.eq(item.getId_server()))
                                                        .limit(1).unique();

                                                if(tripItemFlights != null) {
                                                    TravelDocs showedPopUpVisa = null;
                                                    String countryDep = null;
                                                    String countryArr = null;

                                                    String airepoDepCode = tripItemFlights.getFlight_depature_airport_name();
                                                    String airepoArrCode = tripItemFlights.getFlight_arrival_airport_name();

                                                    Long depDate =  tripItemFlights.getFlight_departure_date_new().getTime();
                                                    Long arrDate =  tripItemFlights.getFlight_arrival_date_new().getTime();

                                                    // take the first airport with that code that has a country
                                                    if (!StringHelper.isBlank(airepoDepCode)) {
                                                        List<Airport> airport = daoSession.getAirportDao().queryBuilder()
                                                                .where(AirportDao.Properties.Iata.eq(airepoDepCode)).list();

                                                        // Several airports can share one IATA code. The
                                                        // first one with a non-null country wins. If none
                                                        // has a country, countryDep stays null and the
                                                        // flight is skipped.
                                                        for(Airport b:airport){
                                                            countryDep = b.getCountry();
                                                            if(countryDep != null){
                                                                break;
                                                            }
                                                        }
                                                    }

                                                    if (!StringHelper.isBlank(airepoArrCode)) {
                                                        List<Airport> airport = daoSession.getAirportDao().queryBuilder()
                                                                .where(AirportDao.Properties.Iata.eq(airepoArrCode)).list();

                                                        // Same rule as for departure. Without an arrival
                                                        // country, no travel doc lookup is made.
                                                        for(Airport b:airport){
                                                            countryArr = b.getCountry();
                                                            if(countryArr != null){
                                                                break;
                                                            }
                                                        }
                                                    }

                                                    // A travel doc is looked up only when both countries
                                                    // are known. Its match also requires both flight
                                                    // dates, compared as epoch milliseconds.
                                                    if (countryDep != null && countryArr != null) {

                                                               showedPopUpVisa = daoSession.getTravelDocsDao().queryBuilder()
                                                            .where(TravelDocsDao.Properties.Country_departure.eq(countryDep))
                            .where(TravelDocsDao.Properties.Country_arrival.eq(countryArr))
                            .where(TravelDocsDao.Properties.Departure_date.eq(arrDate))
                            .where(TravelDocsDao.Properties.Arrival_date.eq(depDate))
                                                            .limit(1)
                                                            .unique();

                                                        if (showedPopUpVisa != null) {
                                                            SherpaCountry tempSherpa = daoSession.getSherpaCountryDao().queryBuilder()
                                                                    .where(SherpaCountryDao.Properties.Name.eq(showedPopUpVisa.getCountry_arrival()))
                                                                    .limit(1)
                                                                    .unique();

                                                            if(tempSherpa != null) {

                                                                Gson gson = new Gson();
                                                                Type type = new TypeToken<ArrayList<GPreTravelDocMessage>>() {
                                                                }.getType();
                                                                // Gson returns null for null or empty JSON input.
                                                                // That is why both null and empty are checked before
                                                                // the messages are scanned.
                                                                ArrayList<GPreTravelDocMessage> templsLevel1Messages = gson.fromJson(showedPopUpVisa.getLevel1_messages(), type);

                                                                Boolean isRedLevel = false;
                                                                if (templsLevel1Messages != null) {
                                                                    if (!templsLevel1Messages.isEmpty()) {
                                                                        // The loop does not stop at the first red message.
                                                                        // Any RED_TAG or RED_NONE_TAG status in the list
                                                                        // marks the doc as red level.
                                                                        for (GPreTravelDocMessage msg : templsLevel1Messages) {
                                                                            if (msg.message_status.equals(ListAdapterPretravelCheck.RED_TAG)
                                                                                    || msg.message_status.equals(ListAdapterPretravelCheck.RED_NONE_TAG)) {
                                                                                isRedLevel = true;
                                                                            }
                                                                        }

                                                                        if (isRedLevel) {

                                                                            // This key is matched against the in-app banners. It
                                                                            // is the trip item id and the travel doc id, each
                                                                            // followed by a pipe. For example, item "A1" and doc
                                                                            // "D9" give "A1|D9|".
                                                                            String info = item.getId_server() + "|" + showedPopUpVisa.getId_server() + "|";
                                                                            Log.e("VS info", info);
                                                                            String inappText = findVisaReminder(iapuList, info);
                                                                            // An empty result means no banner matches this item
                                                                            // and doc pair. Scanning then continues with the
                                                                            // next flight item.
                                                                            if (!inappText.isEmpty()) {
                                                                                Log.e("VS show", "true");
                                                                                showInAppReminder(mFragmentManager, inappText);

                                                                                showBanner = true;

                                                                                // This break leaves only the item loop. The check at
                                                                                // the top of the trip loop then stops the remaining
                                                                                // trips, so at most one reminder is shown per call.
                                                                                break;
                                                                            }
                                                                        }
                                                                    }
                                                                }

                                                            }

                                                        }



                                                    }
                                                }
                                            }
                                        }

                                    }

                                }

                    }
    }



    // The trip banner appears only when no visa reminder was shown. That includes an empty banner
    // list, trips with no future flight, and flights whose countries or travel doc could not be
    // found.
    if(!showBanner) {
        showTripBanner(mFragmentManager);
    }

}

    public static void openDirectionsToTripItem(Context context, String idServer){
        TripItems tripItems = daoSession.getTripItemsDao().queryBuilder()
                .where(TripItemsDao.Properties.Id_server.eq(idServer))
                .limit(1)
                .unique();

        if(tripItems != null) {

            // Stays empty if the item type has no case, the typed row is missing, or a lookup
            // throws. The maps URL is then built with an empty destination.
            String location = "";

            // Each case below loads the typed row by the same server id as the generic trip item.
            ItemType itemType = ItemType.getItemType(tripItems.getTripItemType());
            try {
                switch (itemType) {
                    case FLIGHT:

                        TripItemFlights tripItem = daoSession.getTripItemFlightsDao().queryBuilder()
                                .where(TripItemFlightsDao.Properties.Id_server.eq(idServer))
                                .limit(1)
                                .unique();

                        // Flights navigate to the departure airport. Its name is used when the
                        // IATA code is found locally, otherwise its coordinates.
                        if (tripItem != null) {
                            Airport airport = daoSession.getAirportDao().queryBuilder()
                                    .where(AirportDao.Properties.Iata.eq(tripItem.getFlight_depature_airport_name()))
                                    .limit(1)
                                    .unique();
                            if(airport != null){
                                location = airport.getAirport() + " airport";
                            }
                            else{
                                location = tripItem.getFlight_depature_airport_lat()+","
                                            +tripItem.getFlight_depature_airport_long();
                            }
                        }

                        break;

                    case HOTEL_CO:
                    case HOTEL_CI:

                        TripItemHotel itemHotel = daoSession.getTripItemHotelDao().queryBuilder()
                                .where(TripItemHotelDao.Properties.Id_server.eq(idServer))
                                .limit(1)
                                .unique();
                        if (itemHotel != null) {
                            location = itemHotel.getHotel_address_lat()+","+itemHotel.getHotel_address_long();
                            // A latitude of exactly 0 is taken to mean no coordinates, and the
                            // address text is used instead. Only the latitude is tested, so a real
                            // point on the equator also falls back to the address. The same rule
                            // applies in every case below.
                            if(itemHotel.getHotel_address_lat() == 0) {
                                location = itemHotel.getHotel_address();
                            }
                        }

                        break;

                    case RESTAURANT:

                        TripItemRestaurant itemRestaurant = daoSession.getTripItemRestaurantDao().queryBuilder()
                                .where(TripItemRestaurantDao.Properties.Id_server.eq(idServer))
                                .limit(1)
                                .unique();
                        if (itemRestaurant != null) {
                            location = itemRestaurant.getRest_address_lat()+","+itemRestaurant.getRest_address_long();
                            if(itemRestaurant.getRest_address_lat() == 0) {
                                location = itemRestaurant.getRest_address();
                            }
                        }
                        break;

                    case LAND_TRANS:

                        TripItemLandTrans itemLandTrans = daoSession.getTripItemLandTransDao().queryBuilder()
                                .where(TripItemLandTransDao.Properties.Id_server.eq(idServer))
                                .limit(1)
                                .unique();
                        if (itemLandTrans != null) {
                            location = itemLandTrans.getLandtrans_pickup_loc_lat()+","+itemLandTrans.getLandtrans_pickup_loc_long();
                            if(itemLandTrans.getLandtrans_pickup_loc_lat() == 0) {
                                location = itemLandTrans.getLandtrans_pickup_loc();
                            }
                        }
                        break;

                    case POI:

                        TripItemPoi itemPoi = daoSession.getTripItemPoiDao().queryBuilder()
                                .where(TripItemPoiDao.Properties.Id_server.eq(idServer))
                                .limit(1)
                                .unique();
                        if (itemPoi != null) {
                            location = itemPoi.getTipoi_address_lat()+","+itemPoi.getTipoi_address_long();
                            if(itemPoi.getTipoi_address_lat() == 0) {
                                location = itemPoi.getTipoi_address();
                            }
                        }
                        break;

                    case APPOINTMENT:

                        TripItemMeeting itemMeeting = daoSession.getTripItemMeetingDao().queryBuilder()
                                .where(TripItemMeetingDao.Properties.Id_server.eq(idServer))
                                .limit(1)
                                .unique();
                        if (itemMeeting != null) {
                            location = itemMeeting.getMeeting_location_lat() +","+itemMeeting.getMeeting_location_long();
                            if(itemMeeting.getMeeting_location_lat() == 0) {
                                location = itemMeeting.getMeeting_location();
                            }
                        }
                        break;

                    // A plain car rental navigates to the pickup location, the same as
                    // CAR_RENTAL_PICKUP.
                    case CAR_RENTAL:

                        TripItemCarRental itemCarRental = daoSession.getTripItemCarRentalDao().queryBuilder()
                                .where(TripItemCarRentalDao.Properties.Id_server.eq(idServer))
                                .limit(1)
                                .unique();
                        if (itemCarRental != null) {
                            location = itemCarRental.getCarrental_pickup_loc_lat()+","+itemCarRental.getCarrental_pickup_loc_long();
                            if(itemCarRental.getCarrental_pickup_loc_lat() == 0) {
                                location = itemCarRental.getCarrental_pickup_loc();
                            }
                        }
                        break;

                    case CAR_RENTAL_DROPOFF:

                        TripItemCarRental itemCarRentalDO = daoSession.getTripItemCarRentalDao().queryBuilder()
                                .where(TripItemCarRentalDao.Properties.Id_server.eq(idServer))
                                .limit(1)
                                .unique();
                        if (itemCarRentalDO != null) {
                            location = itemCarRentalDO.getCarrental_dropoff_loc_lat()+","+itemCarRentalDO.getCarrental_dropoff_loc_long();
                            if(itemCarRentalDO.getCarrental_dropoff_loc_lat() == 0) {
                                location = itemCarRentalDO.getCarrental_dropoff_loc();
                            }
                        }
                        break;

                    case CAR_RENTAL_PICKUP:

                        TripItemCarRental itemCarRentalPU = daoSession.getTripItemCarRentalDao().queryBuilder()
                                .where(TripItemCarRentalDao.Properties.Id_server.eq(idServer))
                                .limit(1)
                                .unique();
                        if (itemCarRentalPU != null) {
                            location = itemCarRentalPU.getCarrental_pickup_loc_lat()+","+itemCarRentalPU.getCarrental_pickup_loc_long();
                            if(itemCarRentalPU.getCarrental_pickup_loc_lat() == 0) {
                                location = itemCarRentalPU.getCarrental_pickup_loc();
                            }
                        }
                        break;

                    case TRAIN:

                        TripItemTrain itemTrain = daoSession.getTripItemTrainDao().queryBuilder()
                                .where(TripItemTrainDao.Properties.Id_server.eq(idServer))
                                .limit(1)
                                .unique();
                        if (itemTrain != null) {
                            location = itemTrain.getTrain_depature_station_lat()+","+itemTrain.getTrain_depature_station_long();
                            if(itemTrain.getTrain_depature_station_lat() == 0) {
                                location = itemTrain.getTrain_depature_station();
                            }
                        }
                        break;

                    case COACH:

                        TripItemCoach itemCoach = daoSession.getTripItemCoachDao().queryBuilder()
                                .where(TripItemCoachDao.Properties.Id_server.eq(idServer))
                                .limit(1)
                                .unique();
                        if (itemCoach != null) {
                            location = itemCoach.getCoach_depature_station_lat()+","+itemCoach.getCoach_depature_station_long();
                            if(itemCoach.getCoach_depature_station_lat() == 0) {
                                location = itemCoach.getCoach_depature_station();
                            }
                        }
                        break;

                    case CRUISE:

                        TripItemCruise itemCruise = daoSession.getTripItemCruiseDao().queryBuilder()
                                .where(TripItemCruiseDao.Properties.Id_server.eq(idServer))
                                .limit(1)
                                .unique();
                        if (itemCruise != null) {
                            // Cruises have no coordinate branch. The departure port text is always
                            // the destination.
                            location = itemCruise.getCruise_depature_portoffcall();
                        }
                        break;

                    case FERRY:

                        TripItemFerry itemFerry = daoSession.getTripItemFerryDao().queryBuilder()
                                .where(TripItemFerryDao.Properties.Id_server.eq(idServer))
                                .limit(1)
                                .unique();
                        if (itemFerry != null) {
                            location = itemFerry.getFerry_depature_terminal_lat()+","+itemFerry.getFerry_depature_terminal_long();
                            if(itemFerry.getFerry_depature_terminal_lat() == 0) {
                                location = itemFerry.getFerry_depature_terminal();
                            }
                        }
                        break;

                    case EVENT:

                        TripItemEvent itemEvent = daoSession.getTripItemEventDao().queryBuilder()
                                .where(TripItemEventDao.Properties.Id_server.eq(idServer))
                                .limit(1)
                                .unique();
                        if (itemEvent != null) {
                            location = itemEvent.getEvent_address_lat()+","+itemEvent.getEvent_address_long();
                            if(itemEvent.getEvent_address_lat() == 0) {
                                location = itemEvent.getEvent_address();
                            }
                        }
                        break;

                    case SPORT_EVENT:

                        TripItemSport itemSport= daoSession.getTripItemSportDao().queryBuilder()
                                .where(TripItemSportDao.Properties.Id_server.eq(idServer))
                                .limit(1)
                                .unique();
                        if (itemSport!= null) {
                            location = itemSport.getSport_address_lat()+","+itemSport.getSport_address_long();
                            if(itemSport.getSport_address_lat() == 0) {
                                location = itemSport.getSport_address();
                            }
                        }
                        break;

                    case HOMESTAY:
                    case HOMESTAY_CO:
                    case HOMESTAY_CI:

                        TripItemHomestay itemHomestay= daoSession.getTripItemHomestayDao().queryBuilder()
                                .where(TripItemHomestayDao.Properties.Id_server.eq(idServer))
                                .limit(1)
                                .unique();
                        if (itemHomestay!= null) {
                            location = itemHomestay.getHomestay_address_lat()+","+itemHomestay.getHomestay_address_long();
                            if(itemHomestay.getHomestay_address_lat() == 0) {
                                location = itemHomestay.getHomestay_address();
                            }
                        }
                        break;

                    case PARKING:

                        TripItemParking itemParking = daoSession.getTripItemParkingDao().queryBuilder()
                                .where(TripItemParkingDao.Properties.Id_server.eq(idServer))
                                .limit(1)
                                .unique();
                        if (itemParking != null) {
                            location = itemParking.getParking_address_lat()+","+itemParking.getParking_address_long();
                            if(itemParking.getParking_address_lat() == 0) {
                                location = itemParking.getParking_address();
                            }
                        }
                        break;

                    default:
                        break;
                }
            } catch (Exception e) {
                Log.e(logTag, "getCityFromTripItem error : " + e.getMessage());
            }

            String navigationUrl = "http://maps.google.com/maps?f=d&hl=en&daddr="+location;

                try {
                    // Throws NameNotFoundException when the Google Maps app is not installed. The
                    // URL is then opened through the general URL helper.
                    context.getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
                    Uri mapURI = Uri.parse(navigationUrl);
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, mapURI);
                    mapIntent.setPackage("com.google.android.apps.maps");
                    // The Maps package may be present yet unable to handle the intent, for example
                    // when disabled. In that case the URL helper is used too.
                    if (mapIntent.resolveActivity(context.getPackageManager()) != null) {                        
                        context.startActivity(mapIntent);
                    } else {
                        GeneralHelper.openUrlFromPushNotification(context, navigationUrl);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    GeneralHelper.openUrlFromPushNotification(context, navigationUrl);
                }
        }
    }

    /**
     * Opens the trip item pager positioned at the first upcoming item. tripItemId is passed
     * through as the notification item and is not used to pick the position.
     */
    public static void openTripDetail(Context context, TripsData trip, String tripItemId){
        // Stays 0, the first item, when the trip has no future item.
        int currentIndex = 0;
        int count = 0;
        boolean isFlightType = false;

        Intent i = new Intent(context, PageTripItemsDetail.class);
        ArrayList<TripItenList> listItems = TripHelper.buildTripItenList(trip.getId_server());

        // open at the first upcoming item
        for (TripItenList item : listItems) {
            if (item.getTripStatus().equals(TripStatus.FUTURE)) {
                currentIndex = count;
                // Only the first future item is checked for type. Flight tracking is told about
                // tripItemId, not about that item's own id.
                if (item.getItenType().equals(ItemType.FLIGHT)) {
                    FlightTracker.onFlightItemOpened(tripItemId);
                    isFlightType = true;
                }

                break;
            }
            count++;
        }

        // The extra keys here must match the ones PageTripItemsDetail reads.
        i.putParcelableArrayListExtra("listmodel", listItems);
        i.putExtra("tripIdServer",trip.getId_server());
        i.putExtra("tripTitle",trip.getTrip_title());
        i.putExtra("position",currentIndex);
        // Added only when the first future item is a flight. Otherwise the extra is absent.
        if(isFlightType){
            i.putExtra("flagFromFlight", true);
        }
        i.putExtra("notifTripItemId",tripItemId);
        context.startActivity(i);
    }

    /**
     * Sorts in place by UTC time, ascending. Long.compare is used instead of subtraction, which
     * could overflow.
     */
    private static void sortItenListByUtcDate(List<TripItenList> iten) {
        Collections.sort(iten, new Comparator<TripItenList>() {
            public int compare(TripItenList item1, TripItenList item2)
            {
                return Long.compare(item1.getUtcDateTime(), item2.getUtcDateTime());
            }
        });
    }

    /**
     * Sorts in place by UTC start date, ascending. Every item needs a non-null start date.
     */
    private static void sortTripItemsByUtcStart(List<TripItems> items){
        Collections.sort(items, new Comparator<TripItems>() {
            public int compare(TripItems item1, TripItems item2)
            {
                return Long.compare(item1.getUtc_start_date_new().getTime(), item2.getUtc_start_date_new().getTime());
            }
        });
    }

    /**
     * Sorts in place to place hotel check-ins and check-outs next to flights that fall on the same
     * day.
     */
    private static void sortHotelsAroundFlights(List<TripItenList> items){
        Collections.sort(items, new Comparator<TripItenList>() {
            public int compare(TripItenList item1, TripItenList item2)
            {
                // Only two kinds of pair are ordered. A flight goes before a hotel check-in, and a
                // hotel check-out goes before a flight, when both share the same formatted short
                // date. The same pairs on different dates return 0. Every other pair returns 1,
                // whatever the argument order.
                if (!item2.getItenType().equals(ItemType.HOTEL_CI) || !item1.getItenType().equals(ItemType.FLIGHT)) {
                    if (!item2.getItenType().equals(ItemType.FLIGHT) || !item1.getItenType().equals(ItemType.HOTEL_CO)) {
                        return 1;
                    }
                    // Check-out followed by flight: the same short date puts the check-out first.
                    if (DateHelper.formatShortDateOrEmpty(item2.getUtcDateTime()).equals(DateHelper.formatShortDateOrEmpty(item1.getUtcDateTime()))) {
                        return -1;
                    }
                    return 0;
                }
                // Flight followed by check-in: the same short date puts the flight first.
                if (DateHelper.formatShortDateOrEmpty(item2.getUtcDateTime()).equals(DateHelper.formatShortDateOrEmpty(item1.getUtcDateTime()))) {
                    return -1;
                }
                return 0;
            }
        });
    }

}
