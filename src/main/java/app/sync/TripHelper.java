package app.sync;

import android.util.Log;
import androidx.core.util.Pair;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.Immigration;
import com.selvilio.app.entity.ImmigrationDao;
import com.selvilio.app.entity.TripItemFlights;
import com.selvilio.app.entity.TripItemFlightsDao;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripItemsDao;
import com.selvilio.app.model.TripItenList;
import com.selvilio.app.services.DbService;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import androidx.fragment.app.FragmentManager;
import com.selvilio.app.entity.Airport;
import com.selvilio.app.entity.AirportDao;
import com.selvilio.app.entity.BannerIapu;
import com.selvilio.app.entity.BannerIapuDao;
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
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.entity.TripsDataDao;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvilio.app.activity.trips.PageTripItemsDetail;
import com.selvilio.app.adapter.ListAdapterPretravelCheck;
import com.selvilio.app.entity.SherpaCountry;
import com.selvilio.app.entity.SherpaCountryDao;
import com.selvilio.app.entity.TravelDocs;
import com.selvilio.app.entity.TravelDocsDao;
import com.selvilio.app.networks.gson.traveldoc.GPreTravelDocMessage;
import alerts.FlightAlertHelper;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Comparator;
import com.selvilio.app.R;
import com.selvilio.app.entity.CurrencyCode;
import java.util.Arrays;
import android.graphics.drawable.Drawable;
import com.selvilio.app.entity.Notifications;
import com.selvilio.app.entity.NotificationsDao;
import java.util.Iterator;
import com.selvilio.app.model.WeatherForecastNext;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import display.DimensionUtils;
import com.selvilio.app.activity.dialog.DialogInAppReminderBlur;
import com.selvilio.app.entity.Country;
import com.selvilio.app.entity.CountryDao;

// Trip item lookups, map navigation, sorting helpers and visa/in-app reminder display.
/*
 * Trip helpers: sorting of trip items and itinerary lists, lookup of in-app reminder
 * (IAPU and visa) messages, splitting of overlapping itinerary entries, and lookup of
 * the country and city of a trip item.
 */
/**
 * Static helpers that resolve a city name for a trip item by its server id. Each public method
 * reads the generic TripItems row first to learn the type, then reads the type-specific table with
 * the same id_server.
 *
 * Resolves a country string for a trip item. The generic TripItems row is looked up by its server
 * id, and its type selects which detail table to query with the same id.
 *
 * Static helpers for trip screens. All database reads go through one session taken when the class
 * loads, so DbService must already hold a session by then.
 *
 * Resolves a trip item, looked up by its server id, to a place and a time that a weather forecast
 * can use. Each item type keeps these in its own detail table, so this class chooses the table by
 * type.
 *
 * Static helper that reads trip items from the local database. The DAO session is taken once, when
 * the class is first loaded, and is shared by every call.
 *
 * Static helpers that read trip data through one shared DaoSession and turn item type codes into
 * location summaries, marker icons and display names.
 *
 * Static lookups that find a trip item's detail row by its id_server through the shared DAO
 * session and read display fields from it: background, country and description. Missing rows give
 * a default value: empty string, null country or empty description.
 */
public class TripHelper {

    // DB service
    /**
     * One session, taken when the class loads, serves every method here.
     *
     * The session is taken once at class load and shared by every static method here.
     *
     * Taken once at class load and shared by every call, so DbService must be able to hand out a
     * session before this class is first touched.
     * Runs in the static initializer. An exception thrown here surfaces as
     * ExceptionInInitializerError on first use of the class, not at the call site.
     *
     * Fetched once when the class is first loaded. Every static method here uses this one session.
     *
     * The session is taken once, when the class is first loaded, and all later lookups share it.
     *
     * The session is captured at class load, and every query in this class goes through it.
     *
     * The session is fetched once when the class loads, and every helper here shares it.
     *
     * Fetched once, when the class is first loaded. Every method here uses this one session.
     *
     * The session is also captured once at class load and shared by every lookup below.
     *
     * Both static fields are evaluated once, when this class is first loaded, so the primary
     * profile and the DAO session must already be available at that point. A session or primary
     * profile set up later is never picked up by these methods.
     */
    private static DaoSession daoSession = DbService.getSessionInstance();

    // classname for logging
    /**
     * Tag used when getTripItemDesc logs a swallowed failure.
     */
    private static String logTag = "TripHelper";

    //trip related helpers: item icons, next trip banner, next trip item notification, flight airports
    // Static help storage
    /**
     * Read once at class load. A profile switch later in the process is not reflected in this
     * field.
     *
     * Read once when the class loads. getNextFutureTripId reads it again before querying, so a
     * primary profile change made later is picked up there.
     *
     * Evaluated once when the class is first loaded, so a later change of primary profile is not
     * reflected here.
     */
    private static Long profileId = AppPrefs.getPrimaryProfile().getProfileId();


    /**
     * Builds one display row per entry of the split list, so a split item gives several rows with
     * the same ids. Returns an empty list when serverId is null or the trip has no items.
     */
    public static ArrayList<TripItenList> getTripItenList(String serverId) {
        ArrayList<TripItenList> list = new ArrayList<TripItenList>();
        list.clear();

        if (serverId != null) {
            List<TripItems> tripItems = getTripItems(serverId);

            if (tripItems.size() == 0) {
                Log.e("getTripItemListModel", "Trip Items is null");
            } else {
                List<Immigration> immList = daoSession.getImmigrationDao().queryBuilder()
                        .where(ImmigrationDao.Properties.Trip_id_server.eq(serverId)).list();
                boolean needImmigration = false;

                // Any immigration record for the trip marks every row as needing immigration. Only
                // the first record's arrival flight is matched below.
                if(immList.size() > 0) {
                    needImmigration = true;
                }

                for (int i = 0; i < tripItems.size(); i++) {
                    try {
                        TripItems tripIten = tripItems.get(i);
                        Pair<String, ItemType> descr = getTripItemDesc(tripIten.getId_server(), tripIten.getTripItemType());
                        Pair<String, String> airports = getFlightAirports(tripIten);
                        String itenDate = getStartTimeText(tripIten);
                        boolean canSync = false;

                        // Only these five types get canSync set; every other type, flights
                        // included, keeps false.
                        if (descr.second.equals(ItemType.APPOINTMENT)
                                || descr.second.equals(ItemType.RESTAURANT)
                                || descr.second.equals(ItemType.POI)
                                || descr.second.equals(ItemType.SPORT_EVENT)
                                || descr.second.equals(ItemType.EVENT)) {
                            canSync = true;
                        }

                        //on a trip with immigration, flag the flight that matches the immigration arrival flight
                        if(tripIten.getTripItemType().equals("FLIGHT") && needImmigration) {
                            TripItemFlights flightItem = daoSession.getTripItemFlightsDao().queryBuilder()
                                    .where(TripItemFlightsDao.Properties.Id_server.eq(tripIten.getId_server()))
                                    .limit(1).unique();

                            // The flight row is flagged as the immigration item only when its
                            // flight number equals that arrival flight number. A missing flight
                            // row or a null arrival number leaves it unflagged.
                            if(flightItem != null && (immList.get(0).getArrival_flight_no() != null &&
                                    immList.get(0).getArrival_flight_no().equals(flightItem.getFlight_no()))) {
                                list.add(new TripItenList(tripIten.getMobile_id(), tripIten.getId_server(), descr.first,
                                        itenDate, descr.second, TripStatus.getTripStatusUtc(tripIten.getUtc_start_date_new().getTime(),
                                        tripIten.getUtc_end_date_new().getTime()), canSync, false, false,
                                        tripIten.getStart_datetime_new().getTime(),
                                        tripIten.getEnd_datetime_new().getTime(), needImmigration,
                                        airports.first, airports.second, true, false, false,
                                        tripIten.getUtc_start_date_new().getTime(), tripIten.getUtc_end_date_new().getTime()));
                            }
                            else {
                                list.add(new TripItenList(tripIten.getMobile_id(), tripIten.getId_server(), descr.first,
                                        itenDate, descr.second, TripStatus.getTripStatusUtc(tripIten.getUtc_start_date_new().getTime(),
                                        tripIten.getUtc_end_date_new().getTime()), canSync, false, false,
                                        tripIten.getStart_datetime_new().getTime(),
                                        tripIten.getEnd_datetime_new().getTime(), needImmigration,
                                        airports.first, airports.second, false, false, false,
                                        tripIten.getUtc_start_date_new().getTime(), tripIten.getUtc_end_date_new().getTime()));
                            }
                        }
                        else {
                            list.add(new TripItenList(tripIten.getMobile_id(), tripIten.getId_server(), descr.first,
                                    itenDate, descr.second, TripStatus.getTripStatusUtc(tripIten.getUtc_start_date_new().getTime(),
                                    tripIten.getUtc_end_date_new().getTime()), canSync, false, false,
                                    tripIten.getStart_datetime_new().getTime(),
                                    tripIten.getEnd_datetime_new().getTime(), needImmigration,
                                    airports.first, airports.second, false, false, false,
                                    tripIten.getUtc_start_date_new().getTime(), tripIten.getUtc_end_date_new().getTime()));
                        }
                    } catch (Exception e) {
                        // Catching per item means a row that throws, for example on a null type or
                        // date, is logged and left out while the rest are still built.
                        Log.e("TBV-TB", e.getMessage());
                    }
                }
            }
        }

        return list;
    }

    /**
     * Loads the trip's items by UTC start and repeats each item once per row it should produce,
     * then sorts the result.
     */
    public static ArrayList<TripItems> getSplitTripItems(String serverId) {
        List<TripItems> tripItems = daoSession.getTripItemsDao().queryBuilder()
                .where(TripItemsDao.Properties.Trip_id_server.eq(serverId))
                .orderCustom(TripItemsDao.Properties.Utc_start_date_new, "ASC")
                .list();

        ArrayList<TripItems> splitList = new ArrayList<TripItems>();
        ArrayList<TripItenList> specialList = new ArrayList<TripItenList>(); //holding event and appointment items with their splits

        for (int i = 0; i < tripItems.size(); i++) {
            TripItems item = tripItems.get(i);
            Pair<String, String> airports = getFlightAirports(item);

            if(item.getTripItemType().equals("FLIGHT")) {
                splitList.add(item);
            } else if(item.getTripItemType().equals("CAR_RENTAL")) {
                splitList.add(item);
                splitList.add(item);
            } else if(item.getTripItemType().equals(ItemType.HOMESTAY.toString())) {
                splitList.add(item);
                splitList.add(item);
            } else if(item.getTripItemType().equals(ItemType.PARKING.toString())) {
                splitList.add(item); //check in/out
                splitList.add(item);
            } else if (item.getTripItemType().equals(ItemType.EVENT.toString())
                    || item.getTripItemType().equals(ItemType.APPOINTMENT.toString())) {
                TripItenList specialItens = null;
                List<TripItenList> maybeList = new ArrayList<>(); //extra items for the following days of a multi-day item

                // Events and appointments are both built as EVENT with an empty title and date.
                // Their local and UTC times come straight from the item.
                specialItens = new TripItenList(
                        item.getMobile_id()
                        , item.getId_server()
                        , ""
                        , ""
                        , ItemType.EVENT
                        , TripStatus.getTripStatusUtc(item.getUtc_start_date_new().getTime(), item.getUtc_end_date_new().getTime())
                        , false
                        , false
                        , false
                        , item.getStart_datetime_new().getTime()
                        , item.getEnd_datetime_new().getTime()
                        , false
                        , airports.first
                        , airports.second
                        , true
                        , true
                        , false
                        , item.getUtc_start_date_new().getTime()
                        , item.getUtc_end_date_new().getTime()
                );

                //add multiple day check
                if ((Integer.parseInt(DateUtil.formatHour(specialItens.getStartDate())) >= 8 &&
                        Integer.parseInt(DateUtil.formatHour(specialItens.getStartDate())) < 18)
                        && (specialItens.getEndDate() - specialItens.getStartDate()) > 60*60*24) {
                    // Only items starting at hour 8 to 17 whose span exceeds 60*60*24 reach here.
                    // All others stay a single segment.
                    Long endTimeOri = specialItens.getEndDate();
                    String strHour = DateUtil.formatShortDateOrEmpty(specialItens.getStartDate());

                    // Both suffixes name the same hour, and the choice follows the 24-hour
                    // setting. The first segment is cut at that hour on the start date.
                    if(AppPrefs.getDefTimeFormatIs24()) {
                        strHour += " 18:00";
                    } else {
                        strHour += " 06:00 PM";
                    }

                    Long endDateEx = DateUtil.parseDateTime(strHour);

                    //first change endDate to above endDateEx
                    specialItens.setItenDate(""); //forget about this date, status below not using this date
                    specialItens.setEndDate(endDateEx);
                    // The UTC end moves by the same amount as the local end, so the UTC span
                    // equals the new local span: UTC start plus (endDateEx minus local start).
                    specialItens.setUtcDateTimeEnd(item.getUtc_start_date_new().getTime() + (endDateEx - specialItens.getStartDate()));
                    specialItens.setTripStatus(TripStatus.getTripStatusUtc(specialItens.getUtcDateTime(), specialItens.getUtcDateTimeEnd()));

                    //make clone for process multiple day
                    Long newStartEpoch = specialItens.getStartDate() + (60*60*24);
                    Long newEndEpoch = endDateEx + (60*60*24);
                    Long newUtcStartEpoch = specialItens.getUtcDateTime() + (60*60*24);
                    // The clone's UTC end keeps the clone's local span, newEndEpoch minus
                    // newStartEpoch. Both pairs then advance by the same step, so every clone
                    // keeps that span.
                    Long newUtcEndEpoch = newUtcStartEpoch + (newEndEpoch - newStartEpoch);

                    // With start 0, endDateEx 100 and endTimeOri 172850, the first pass clones
                    // 86400..86500. Then newEndEpoch 172900 is not below 172850 and the loop
                    // stops. newStartEpoch 172800 is still within the end, so a last segment
                    // 172800..172850 follows.
                    while (newEndEpoch < endTimeOri) { //clone while the clone ends before the original end

                        TripStatus ts = TripStatus.getTripStatusUtc(newUtcStartEpoch, newUtcEndEpoch);
                        Log.e("CHECKOVP split add", "" + "");
                        maybeList.add(new TripItenList(
                                        specialItens.getItenMobileId()
                                        , specialItens.getItenServerId()
                                        , specialItens.getItenTitle()
                                        , ""
                                        , specialItens.getItenType()
                                        , ts
                                        , specialItens.isCanSync()
                                        , specialItens.isEditable()
                                        , specialItens.isMissingHotel()
                                        , newStartEpoch
                                        , newEndEpoch //split date only
                                        , specialItens.getImmigrationNeeded()
                                        , specialItens.getAirportDeparture()
                                        , specialItens.getAirportArrival()
                                        , specialItens.getImmigrationItem()
                                        , specialItens.getIsChecked()
                                        , specialItens.isMissingMap()
                                        , newUtcStartEpoch
                                        , newUtcEndEpoch
                                )
                        );
                        // Each segment adds the same TripItems reference again. The returned list
                        // therefore holds one entry per clone, one for the last segment and one
                        // for the original added below.
                        splitList.add(item); //add to master list also

                        newStartEpoch += (60 * 60 * 24);
                        newEndEpoch += (60 * 60 * 24);
                        newUtcStartEpoch += (60*60*24);
                        newUtcEndEpoch += (60*60*24);
                    }

                    Log.e("CHECKOVP split last date", "" + newStartEpoch + " ori:" + endTimeOri);
                    // Reached when a segment start still falls on or before the original end. This
                    // last piece runs from there to the original local and UTC end.
                    if(newStartEpoch <= endTimeOri) {
                        TripStatus ts = TripStatus.getTripStatusUtc(newUtcStartEpoch, item.getUtc_end_date_new().getTime());
                        Log.e("CHECKOVP split add last", "" + "");
                        maybeList.add(new TripItenList(
                                        specialItens.getItenMobileId()
                                        , specialItens.getItenServerId()
                                        , specialItens.getItenTitle()
                                        , ""
                                        , specialItens.getItenType()
                                        , ts
                                        , specialItens.isCanSync()
                                        , specialItens.isEditable()
                                        , specialItens.isMissingHotel()
                                        , newStartEpoch
                                        , endTimeOri //last loop date only
                                        , specialItens.getImmigrationNeeded()
                                        , specialItens.getAirportDeparture()
                                        , specialItens.getAirportArrival()
                                        , specialItens.getImmigrationItem()
                                        , specialItens.getIsChecked()
                                        , specialItens.isMissingMap()
                                        , newUtcStartEpoch
                                        , item.getUtc_end_date_new().getTime()
                                )
                        );

                        splitList.add(item); //add to master last time
                    } else {
                        //no last item needed, just extend the last saved item to the original end
                        TripStatus ts;
                        // This branch is only reached after the loop ran at least once. Before the
                        // loop, newStartEpoch is start plus 60*60*24, and the multi-day check
                        // keeps that below endTimeOri, so maybeList is never empty here.
                        TripItenList lastItem = maybeList.get(maybeList.size() - 1);
                        ts = TripStatus.getTripStatusUtc(lastItem.getUtcDateTime(), item.getUtc_end_date_new().getTime());
                        lastItem.setEndDate(endTimeOri);
                        lastItem.setUtcDateTimeEnd(item.getUtc_end_date_new().getTime());
                        lastItem.setTripStatus(ts);
                    }
                }

                specialList.add(specialItens);
                splitList.add(item);
                specialList.addAll(maybeList);
            } else {
                splitList.add(item);
            }
        }

        // The three sorts run in this order, each on what the earlier one left. Reordering the
        // calls may change the final order.
        sortTripItemsByHotelType(splitList);
        sortTripItemsByUtcStart(splitList);
        sortTripItemsByHotelFlight(splitList);
        return splitList;
    }

    /**
     * Returns the split list, not the raw rows. Car rentals, homestays and parking appear twice,
     * and multi-day events and appointments appear once per segment.
     */
    public static List<TripItems> getTripItems(String tripId) {
        //call helper for getSplitTripItems
        return getSplitTripItems(tripId);
    }

    public static List<TripItems> getTripItemsWithDropoffs(String serverId) {
        // Rows come ordered by UTC start. Entries appended below land at the end until
        // sortTripItems reorders the whole list.
        List<TripItems> list = daoSession.getTripItemsDao().queryBuilder()
                .where(TripItemsDao.Properties.Trip_id_server.eq(serverId))
                .orderCustom(TripItemsDao.Properties.Utc_start_date_new, "ASC")
                .list();

        // The bound is read on every pass, so entries appended inside the loop are visited too.
        // Their type is CAR_RENTAL_DROPOFF or HOMESTAY_CO, which matches neither test below, and
        // that is what lets the loop end. Appending a type that matched a test would never end.
        for (int i = 0; i < list.size(); i++) {
            //if carrental, create new object dropoff
           if (list.get(i).getTripItemType().equals(ItemType.CAR_RENTAL.toString())) {

                // The drop-off keeps the rental's ids and uses the rental's end for both its start
                // and end, in the local, UTC and offset fields. Each date is a fresh Date, so
                // changing the drop-off's dates leaves the rental's unchanged.
                list.add(new TripItems(
                                list.get(i).getId(),
                                list.get(i).getMobile_id(),
                                list.get(i).getTrip_id(),
                                list.get(i).getId_server(),
                                list.get(i).getTripItemId(),
                                ItemType.CAR_RENTAL_DROPOFF.toString(),
                                list.get(i).getEnd_datetime(),
                                list.get(i).getEnd_datetime(),
                                list.get(i).getIs_original(),
                                list.get(i).getNote_id(),
                                list.get(i).getSync(),
                                list.get(i).getUtc_end_date(),
                                list.get(i).getUtc_end_time(),
                                list.get(i).getUtc_end_date(),
                                list.get(i).getUtc_end_time(),
                                list.get(i).getIs_aig(),
                                list.get(i).getItem_tz_end_string(),
                                list.get(i).getItem_tz_end_string(),
                                list.get(i).getTz_offset_end(),
                                list.get(i).getTz_offset_end(),
                                new Date(list.get(i).getEnd_datetime_new().getTime()),
                                new Date(list.get(i).getEnd_datetime_new().getTime()),
                                new Date(list.get(i).getUtc_end_date_new().getTime()),
                                new Date(list.get(i).getUtc_end_time_new().getTime()),
                                new Date(list.get(i).getUtc_end_date_new().getTime()),
                                new Date(list.get(i).getUtc_end_time_new().getTime()),
                                new Date(list.get(i).getTz_offset_end_new().getTime()),
                                new Date(list.get(i).getTz_offset_end_new().getTime()),
                                false,
                                false,
                                list.get(i).getTrip_id_server(),
                                null
                        ));


           }

            //if homestay, create new object
            if (list.get(i).getTripItemType().equals(ItemType.HOMESTAY.toString())) {
                list.add(new TripItems(
                        list.get(i).getId(),
                        list.get(i).getMobile_id(),
                        list.get(i).getTrip_id(),
                        list.get(i).getId_server(),
                        list.get(i).getTripItemId(),
                        ItemType.HOMESTAY_CO.toString(),
                        list.get(i).getEnd_datetime(),
                        list.get(i).getEnd_datetime(),
                        list.get(i).getIs_original(),
                        list.get(i).getNote_id(),
                        list.get(i).getSync(),
                        list.get(i).getUtc_end_date(),
                        list.get(i).getUtc_end_time(),
                        list.get(i).getUtc_end_date(),
                        list.get(i).getUtc_end_time(),
                        list.get(i).getIs_aig(),
                        list.get(i).getItem_tz_end_string(),
                        list.get(i).getItem_tz_end_string(),
                        list.get(i).getTz_offset_end(),
                        list.get(i).getTz_offset_end(),
                        new Date(list.get(i).getEnd_datetime_new().getTime()),
                        new Date(list.get(i).getEnd_datetime_new().getTime()),
                        new Date(list.get(i).getUtc_end_date_new().getTime()),
                        new Date(list.get(i).getUtc_end_time_new().getTime()),
                        new Date(list.get(i).getUtc_end_date_new().getTime()),
                        new Date(list.get(i).getUtc_end_time_new().getTime()),
                        new Date(list.get(i).getTz_offset_end_new().getTime()),
                        new Date(list.get(i).getTz_offset_end_new().getTime()),
                        false,
                        false,
                        list.get(i).getTrip_id_server(),
                        null
                ));
            }
        }

        sortTripItemsByUtcStart(list);

        return list;
    }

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
                        String country = getDepartureCountryFromTripItem(i1.getId_server());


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
                                                    DateUtil.parseShortDate(DateUtil.formatShortDate(tripItems.get(i).getEnd_datetime_new().getTime())) ==
                                                            DateUtil.parseShortDate(DateUtil.formatShortDate(tripItems.get(i + 1).getStart_datetime_new().getTime()))) {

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
                                    if (!StringUtil.getResidenceCountry().equals(destinationCountry) && !hasAccommodation) {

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
                                    if (!arriveDoaHome && !destinationCountry2.isEmpty() && !StringUtil.getResidenceCountry().equals(destinationCountry2)) {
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

                                        if (!destinationCountry3.isEmpty() && !StringUtil.getResidenceCountry().equals(destinationCountry3)) {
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

                                            case RESTAURANT:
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

                                            case APPOINTMENT:
                                                TripItemMeeting meeting = daoSession.getTripItemMeetingDao().queryBuilder()
                                                        .where(TripItemMeetingDao.Properties.Id_server.eq(i1.getId_server()))
                                                        .limit(1).unique();
                                                if (meeting != null)
                                                    countryCheck = meeting.getMeeting_location_country();
                                                break;

                                            case COACH:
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

                                            case SPORT_EVENT:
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
                                        if (!countryCheck.isEmpty() && !StringUtil.getResidenceCountry().equals(countryCheck)) {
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
                    // The credits popup is allowed on every path except when a reminder is
                    // shown.
                    AppPrefs.setCanShowPopupCredits(true);
                }
            } else {
                // A banner was already shown for an item, so the credits popup stays disabled.
                AppPrefs.setCanShowPopupCredits(false);
            }
        } else {
            // No banners exist in the four gating categories.
            AppPrefs.setCanShowPopupCredits(true);
        }
    }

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
                                                    if (!FileUtils.isBlank(airepoDepCode)) {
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

                                                    if (!FileUtils.isBlank(airepoArrCode)) {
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
                        AppUtils.openUrlFromPushNotification(context, navigationUrl);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    AppUtils.openUrlFromPushNotification(context, navigationUrl);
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
                    FlightAlertHelper.setActiveFlight(tripItemId);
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
                // date. The same pairs on different dates return 0. The reversed pairs on the same
                // date return 1, and every other pair returns 0.
                if (!item2.getItenType().equals(ItemType.HOTEL_CI) || !item1.getItenType().equals(ItemType.FLIGHT)) {
                    if (!item2.getItenType().equals(ItemType.FLIGHT) || !item1.getItenType().equals(ItemType.HOTEL_CO)) {
                        if (((item1.getItenType().equals(ItemType.HOTEL_CI) && item2.getItenType().equals(ItemType.FLIGHT))
                                || (item1.getItenType().equals(ItemType.FLIGHT) && item2.getItenType().equals(ItemType.HOTEL_CO)))
                                && DateUtil.formatShortDateOrEmpty(item2.getUtcDateTime()).equals(DateUtil.formatShortDateOrEmpty(item1.getUtcDateTime()))) {
                            return 1;
                        }
                        return 0;
                    }
                    // Check-out followed by flight: the same short date puts the check-out first.
                    if (DateUtil.formatShortDateOrEmpty(item2.getUtcDateTime()).equals(DateUtil.formatShortDateOrEmpty(item1.getUtcDateTime()))) {
                        return -1;
                    }
                    return 0;
                }
                // Flight followed by check-in: the same short date puts the flight first.
                if (DateUtil.formatShortDateOrEmpty(item2.getUtcDateTime()).equals(DateUtil.formatShortDateOrEmpty(item1.getUtcDateTime()))) {
                    return -1;
                }
                return 0;
            }
        });
    }

    /**
     * Returns "" for a blank id, an id with no TripItems row, a type with no case below, or any
     * exception. Otherwise it returns the stored field as is, which may itself be null or empty.
     */
    public static String getDepartureCity(String id_server) {
        String ret = "";
        // Skips the database entirely when there is no id.
        if (FileUtils.isBlank(id_server)) return ret;
        // limit(1) keeps greenDAO's unique() from throwing when several rows share the id.
        // Whichever row comes first wins.
        TripItems item = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(id_server)).limit(1).unique();
        if (item != null) {
            ItemType itemType = ItemType.getItemType(item.getTripItemType());
            // The try covers the whole switch, so a failed lookup still leaves ret at "" rather
            // than reaching the caller. A null itemType would also throw on the switch and be
            // absorbed here.
            try {
                switch (itemType) {
                    case FLIGHT:
                        // Each type has its own table keyed by the same id_server. A missing
                        // detail row is treated like an unknown item.
                        TripItemFlights flight = daoSession.getTripItemFlightsDao().queryBuilder().where(TripItemFlightsDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        // The flight row holds an IATA code that is resolved through the Airport
                        // table. If no airport matches, unique() gives null and getCity() throws;
                        // the catch turns that into "".
                        if (flight != null)
                            ret = daoSession.getAirportDao().queryBuilder().where(AirportDao.Properties.Iata.eq(flight.getFlight_depature_airport_name())).limit(1).unique().getCity();
                        break;
                    case LAND_TRANS:
                        TripItemLandTrans landtrans = daoSession.getTripItemLandTransDao().queryBuilder().where(TripItemLandTransDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (landtrans != null)
                            ret = landtrans.getLandtrans_pickup_city();
                        break;
                    case CAR_RENTAL:
                    case CAR_RENTAL_PICKUP:
                    // Every car rental subtype departs from the pickup city, including the dropoff
                    // leg.
                    case CAR_RENTAL_DROPOFF:
                        TripItemCarRental carrental = daoSession.getTripItemCarRentalDao().queryBuilder().where(TripItemCarRentalDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (carrental != null)
                            ret = carrental.getCarrental_pickup_city();
                        break;
                    case TRAIN:
                        TripItemTrain train = daoSession.getTripItemTrainDao().queryBuilder().where(TripItemTrainDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (train != null)
                            ret = train.getTrain_depature_city();
                        break;
                    case COACH:
                        TripItemCoach coach = daoSession.getTripItemCoachDao().queryBuilder().where(TripItemCoachDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (coach != null)
                            ret = coach.getCoach_depature_city();
                        break;
                    case CRUISE:
                        TripItemCruise cruise = daoSession.getTripItemCruiseDao().queryBuilder().where(TripItemCruiseDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (cruise != null)
                            ret = cruise.getCruise_depature_city();
                        break;
                    case FERRY:
                        TripItemFerry ferry = daoSession.getTripItemFerryDao().queryBuilder().where(TripItemFerryDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (ferry != null)
                            ret = ferry.getFerry_depature_city();
                        break;
                }
            } catch (Exception ex) {
                // The same message text is logged by all three methods, so the tag alone does not
                // tell which one failed.
                Log.e(logTag, "getCityFromTripItem error : " + ex.getMessage());
            }
        }
        // Hotels, restaurants and other stationary types have no case in this method and yield "".
        return ret;
    }

    /**
     * Returns the single city where the item takes place. For moving types that is the start
     * point, as in getDepartureCity, with one exception: a rental dropoff uses the dropoff city.
     * Empty and failure results match getDepartureCity.
     */
    public static String getItemCity(String id_server) {
        String ret = "";
        // Blank id short-circuits to "" without a query.
        if (FileUtils.isBlank(id_server)) return ret;
        // limit(1) lets unique() return the first match instead of throwing on duplicates.
        TripItems item = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(id_server)).limit(1).unique();
        if (item != null) {
            ItemType itemType = ItemType.getItemType(item.getTripItemType());
            // Same catch-all as getDepartureCity: an unmatched airport code or a null type ends as
            // "".
            try {
                switch (itemType) {
                    case FLIGHT:
                        TripItemFlights flight = daoSession.getTripItemFlightsDao().queryBuilder().where(TripItemFlightsDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (flight != null)
                            ret = daoSession.getAirportDao().queryBuilder().where(AirportDao.Properties.Iata.eq(flight.getFlight_depature_airport_name())).limit(1).unique().getCity();
                        break;
                    case HOTEL_CI:
                    // Check-in and check-out rows both live in the hotel table and share one city.
                    case HOTEL_CO:
                        TripItemHotel hotel = daoSession.getTripItemHotelDao().queryBuilder().where(TripItemHotelDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (hotel != null)
                            ret = hotel.getHotel_city();
                        break;
                    case RESTAURANT:
                        TripItemRestaurant restaurant = daoSession.getTripItemRestaurantDao().queryBuilder().where(TripItemRestaurantDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (restaurant != null)
                            ret = restaurant.getRest_address_city();
                        break;
                    case LAND_TRANS:
                        TripItemLandTrans landtrans = daoSession.getTripItemLandTransDao().queryBuilder().where(TripItemLandTransDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (landtrans != null)
                            ret = landtrans.getLandtrans_pickup_city();
                        break;
                    case HOMESTAY:
                    case HOMESTAY_CI:
                    // All three homestay types read the same table and field.
                    case HOMESTAY_CO:
                        TripItemHomestay homestay = daoSession.getTripItemHomestayDao().queryBuilder().where(TripItemHomestayDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (homestay != null)
                            ret = homestay.getHomestay_address_city();
                        break;
                    case PARKING:
                        TripItemParking parking = daoSession.getTripItemParkingDao().queryBuilder().where(TripItemParkingDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (parking != null)
                            ret = parking.getParking_address_city();
                        break;
                    case POI:
                        TripItemPoi poi = daoSession.getTripItemPoiDao().queryBuilder().where(TripItemPoiDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (poi != null)
                            ret = poi.getTipoi_address_city();
                        break;
                    case APPOINTMENT:
                        TripItemMeeting meeting = daoSession.getTripItemMeetingDao().queryBuilder().where(TripItemMeetingDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (meeting != null)
                            ret = meeting.getMeeting_location_city();
                        break;
                    case EVENT:
                        TripItemEvent event = daoSession.getTripItemEventDao().queryBuilder().where(TripItemEventDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (event != null)
                            ret = event.getEvent_address_city();
                        break;
                    case SPORT_EVENT:
                        TripItemSport sport = daoSession.getTripItemSportDao().queryBuilder().where(TripItemSportDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (sport != null)
                            ret = sport.getSport_address_city();
                        break;
                    case CAR_RENTAL:
                    // A generic rental and its pickup leg both use the pickup city.
                    case CAR_RENTAL_PICKUP:
                        TripItemCarRental carrental = daoSession.getTripItemCarRentalDao().queryBuilder().where(TripItemCarRentalDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (carrental != null)
                            ret = carrental.getCarrental_pickup_city();
                        break;
                    // Unlike in getDepartureCity, the dropoff leg here reports where the car is
                    // returned.
                    case CAR_RENTAL_DROPOFF:
                        TripItemCarRental dropoffRental = daoSession.getTripItemCarRentalDao().queryBuilder().where(TripItemCarRentalDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (dropoffRental != null)
                            ret = dropoffRental.getCarrental_dropoff_city();
                        break;
                    case TRAIN:
                        TripItemTrain train = daoSession.getTripItemTrainDao().queryBuilder().where(TripItemTrainDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (train != null)
                            ret = train.getTrain_depature_city();
                        break;
                    case COACH:
                        TripItemCoach coach = daoSession.getTripItemCoachDao().queryBuilder().where(TripItemCoachDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (coach != null)
                            ret = coach.getCoach_depature_city();
                        break;
                    case CRUISE:
                        TripItemCruise cruise = daoSession.getTripItemCruiseDao().queryBuilder().where(TripItemCruiseDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (cruise != null)
                            ret = cruise.getCruise_depature_city();
                        break;
                    case FERRY:
                        TripItemFerry ferry = daoSession.getTripItemFerryDao().queryBuilder().where(TripItemFerryDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (ferry != null)
                            ret = ferry.getFerry_depature_city();
                        break;
                }
            } catch (Exception ex) {
                // Swallowed and logged so a caller always gets a String back.
                Log.e(logTag, "getCityFromTripItem error : " + ex.getMessage());
            }
        }
        return ret;
    }

    /**
     * Mirror of getDepartureCity for the end point. Stationary types such as hotels, restaurants
     * and events report their own city, so arrival and departure can coincide. Returns "" on a
     * blank id, an unknown item, an unmapped type or any failure.
     */
    public static String getArrivalCity(String id_server) {
        String ret = "";
        // Blank id short-circuits to "" without a query.
        if (FileUtils.isBlank(id_server)) return ret;
        // limit(1) lets unique() return the first match instead of throwing on duplicates.
        TripItems item = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(id_server)).limit(1).unique();
        if (item != null) {
            ItemType itemType = ItemType.getItemType(item.getTripItemType());
            // An airport code with no Airport row, or a null type, is caught below and leaves ret
            // at "".
            try {
                switch (itemType) {
                    case FLIGHT:
                        TripItemFlights flight = daoSession.getTripItemFlightsDao().queryBuilder().where(TripItemFlightsDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (flight != null)
                            ret = daoSession.getAirportDao().queryBuilder().where(AirportDao.Properties.Iata.eq(flight.getFlight_arrival_airport_name())).limit(1).unique().getCity();
                        break;
                    case HOTEL_CI:
                    case HOTEL_CO:
                        TripItemHotel hotel = daoSession.getTripItemHotelDao().queryBuilder().where(TripItemHotelDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (hotel != null)
                            ret = hotel.getHotel_city();
                        break;
                    case RESTAURANT:
                        TripItemRestaurant restaurant = daoSession.getTripItemRestaurantDao().queryBuilder().where(TripItemRestaurantDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (restaurant != null)
                            ret = restaurant.getRest_address_city();
                        break;
                    case LAND_TRANS:
                        TripItemLandTrans landtrans = daoSession.getTripItemLandTransDao().queryBuilder().where(TripItemLandTransDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (landtrans != null)
                            ret = landtrans.getLandtrans_dropoff_city();
                        break;
                    case HOMESTAY:
                    case HOMESTAY_CI:
                    case HOMESTAY_CO:
                        TripItemHomestay homestay = daoSession.getTripItemHomestayDao().queryBuilder().where(TripItemHomestayDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (homestay != null)
                            ret = homestay.getHomestay_address_city();
                        break;
                    case PARKING:
                        TripItemParking parking = daoSession.getTripItemParkingDao().queryBuilder().where(TripItemParkingDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (parking != null)
                            ret = parking.getParking_address_city();
                        break;
                    case POI:
                        TripItemPoi poi = daoSession.getTripItemPoiDao().queryBuilder().where(TripItemPoiDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (poi != null)
                            ret = poi.getTipoi_address_city();
                        break;
                    case APPOINTMENT:
                        TripItemMeeting meeting = daoSession.getTripItemMeetingDao().queryBuilder().where(TripItemMeetingDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (meeting != null)
                            ret = meeting.getMeeting_location_city();
                        break;
                    case EVENT:
                        TripItemEvent event = daoSession.getTripItemEventDao().queryBuilder().where(TripItemEventDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (event != null)
                            ret = event.getEvent_address_city();
                        break;
                    case SPORT_EVENT:
                        TripItemSport sport = daoSession.getTripItemSportDao().queryBuilder().where(TripItemSportDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (sport != null)
                            ret = sport.getSport_address_city();
                        break;
                    case CAR_RENTAL:
                    // A generic rental and its dropoff leg both end at the dropoff city.
                    case CAR_RENTAL_DROPOFF:
                        TripItemCarRental carrental = daoSession.getTripItemCarRentalDao().queryBuilder().where(TripItemCarRentalDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (carrental != null)
                            ret = carrental.getCarrental_dropoff_city();
                        break;
                    // A pickup leg ends where it starts, so its arrival city is the pickup city.
                    case CAR_RENTAL_PICKUP:
                        TripItemCarRental pickupRental = daoSession.getTripItemCarRentalDao().queryBuilder().where(TripItemCarRentalDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (pickupRental != null)
                            ret = pickupRental.getCarrental_pickup_city();
                        break;
                    case TRAIN:
                        TripItemTrain train = daoSession.getTripItemTrainDao().queryBuilder().where(TripItemTrainDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (train != null)
                            ret = train.getTrain_arrival_city();
                        break;
                    case COACH:
                        TripItemCoach coach = daoSession.getTripItemCoachDao().queryBuilder().where(TripItemCoachDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (coach != null)
                            ret = coach.getCoach_arrival_city();
                        break;
                    case CRUISE:
                        TripItemCruise cruise = daoSession.getTripItemCruiseDao().queryBuilder().where(TripItemCruiseDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (cruise != null)
                            ret = cruise.getCruise_arrival_city();
                        break;
                    case FERRY:
                        TripItemFerry ferry = daoSession.getTripItemFerryDao().queryBuilder().where(TripItemFerryDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (ferry != null)
                            ret = ferry.getFerry_arrival_city();
                        break;
                }
            } catch (Exception ex) {
                // Swallowed and logged so a caller always gets a String back.
                Log.e(logTag, "getCityFromTripItem error : " + ex.getMessage());
            }
        }
        return ret;
    }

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
     *
     * Orders currency codes case-insensitively, so "usd" and "USD" compare equal. A null code on
     * the left side throws.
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
        return resultStr.toArray(new String[resultStr.size()]);
    }

    /**
     * PAST and FUTURE share the plain icon set, and every other status gets the red set. OTHER,
     * DOC and unlisted types use the same non-red icon in both sets.
     */
    public static Drawable getItenIcon(Context context, ItemType itemType, TripStatus status) {
        switch(status) {
            case PAST:
            case FUTURE:
                switch(itemType) {
                    case FLIGHT:
                        return context.getResources().getDrawable(R.drawable.ico_iten_flight);
                    case HOTEL_CI:
                        return context.getResources().getDrawable(R.drawable.ico_iten_hotelci);
                    case HOTEL_CO:
                        return context.getResources().getDrawable(R.drawable.ico_iten_hotelco);
                    case RESTAURANT:
                        return context.getResources().getDrawable(R.drawable.ico_iten_restaurant);
                    case LAND_TRANS:
                        return context.getResources().getDrawable(R.drawable.ico_iten_ltrans);
                    case POI:
                        return context.getResources().getDrawable(R.drawable.ico_iten_poi);
                    case APPOINTMENT:
                        return context.getResources().getDrawable(R.drawable.ico_iten_meeting);
                    case CAR_RENTAL:
                    case CAR_RENTAL_PICKUP:
                    case CAR_RENTAL_DROPOFF:
                        return context.getResources().getDrawable(R.drawable.ico_iten_carrent);
                    case COACH:
                    case TRAIN:
                        return context.getResources().getDrawable(R.drawable.ico_iten_train);
                    case CRUISE:
                        return context.getResources().getDrawable(R.drawable.ico_iten_cruise);
                    case FERRY:
                        return context.getResources().getDrawable(R.drawable.ico_iten_ferry);
                    case EVENT:
                        return context.getResources().getDrawable(R.drawable.ico_iten_event);
                    case SPORT_EVENT:
                        return context.getResources().getDrawable(R.drawable.ico_iten_sports);
                    case HOMESTAY:
                    case HOMESTAY_CI:
                    case HOMESTAY_CO:
                        return context.getResources().getDrawable(R.drawable.ico_iten_homestay);
                    case PARKING:
                    case PARKING_PU:
                    case PARKING_DO:
                        return context.getResources().getDrawable(R.drawable.ico_iten_parking);
                    case OTHER:
                        return context.getResources().getDrawable(R.drawable.ico_iten_homestay);
                    case DOC:
                        return context.getResources().getDrawable(R.drawable.ico_iten_immigration);
                    case HOTEL:
                        return context.getResources().getDrawable(R.drawable.ico_iten_hotel);
                    default:
                        return context.getResources().getDrawable(R.drawable.ico_iten_homestay);
                }
            // Every status other than PAST and FUTURE lands here.
            default:
                //ongoing items get the red icons
                switch(itemType) {
                    case FLIGHT:
                        return context.getResources().getDrawable(R.drawable.ico_itr_flight_red);
                    case HOTEL_CI:
                    case HOTEL:
                        return context.getResources().getDrawable(R.drawable.ico_itr_hotels_red);
                    case HOTEL_CO:
                        return context.getResources().getDrawable(R.drawable.ico_itr_hotels_red);
                    case RESTAURANT:
                        return context.getResources().getDrawable(R.drawable.ico_itr_restaurant_red);
                    case LAND_TRANS:
                        return context.getResources().getDrawable(R.drawable.ico_itr_landtransfer_red);
                    case POI:
                        return context.getResources().getDrawable(R.drawable.ico_itr_poi_red);
                    case APPOINTMENT:
                        return context.getResources().getDrawable(R.drawable.ico_itr_meetingappt_red);
                    case CAR_RENTAL:
                    case CAR_RENTAL_PICKUP:
                    case CAR_RENTAL_DROPOFF:
                        return context.getResources().getDrawable(R.drawable.ico_itr_carrental_red);
                    case COACH:
                    case TRAIN:
                        return context.getResources().getDrawable(R.drawable.ico_itr_train_red);
                    case CRUISE:
                        return context.getResources().getDrawable(R.drawable.ico_itr_cruise_red);
                    case FERRY:
                        return context.getResources().getDrawable(R.drawable.ico_itr_cruise_red);
                    case EVENT:
                        return context.getResources().getDrawable(R.drawable.ico_itr_event_red);
                    case SPORT_EVENT:
                        return context.getResources().getDrawable(R.drawable.ico_itr_sports_red);
                    case HOMESTAY:
                    case HOMESTAY_CI:
                    case HOMESTAY_CO:
                        return context.getResources().getDrawable(R.drawable.icon_itr_homestay_red);
                    case PARKING:
                    case PARKING_PU:
                    case PARKING_DO:
                        return context.getResources().getDrawable(R.drawable.ico_itr_parking_red);
                    case OTHER:
                        return context.getResources().getDrawable(R.drawable.ico_iten_homestay);
                    case DOC:
                        return context.getResources().getDrawable(R.drawable.ico_iten_immigration);
                    default:
                        return context.getResources().getDrawable(R.drawable.ico_iten_homestay);
                }
        }

    }

    /**
     * Trips are scanned by ascending start date, so the earliest trip with status FUTURE decides
     * the text and later trips are never examined. When no trip qualifies, only the upper-cased
     * heading is returned.
     */
    public static String getNextTripBanner(Context context) {
        profileId = AppPrefs.getPrimaryProfile().getProfileId();
        Long currentMillis = DateUtil.getCurrentUnixTime();

        List<TripsData> tripsData = daoSession.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Profile_id.eq(profileId)).orderCustom(TripsDataDao.Properties.Trip_start_date_new, "ASC").list();

        String text = context.getString(R.string.homePie_nextTrip).toUpperCase();
        for (TripsData tripData : tripsData) {

            // The trip's own start and end dates are the fallback span. When the trip has
            // itinerary entries, the first entry's start and the last entry's end are used
            // instead.
            List<TripItenList> tripItenLists = buildTripItenList(tripData.getId_server());
            Long firstItenMillis = tripData.getTrip_start_date_new().getTime();
            Long lastItemMillis = tripData.getTrip_end_date_new().getTime();
            if (tripItenLists.size() > 0) {
                firstItenMillis = tripItenLists.get(0).getUtcDateTime();
                lastItemMillis = tripItenLists.get(tripItenLists.size() - 1).getUtcDateTimeEnd();
            }

            TripStatus tripStatus = TripStatus.getTripStatusUtc(firstItenMillis, lastItemMillis);
            if(tripStatus.equals(TripStatus.FUTURE)) {

                text = context.getString(R.string.homePie_nextTrip).toUpperCase() ;
                // Only items that have not started yet get a countdown, so ongoing or past items
                // of a future trip are skipped. If no item qualifies, the heading comes back
                // without a countdown.
                List<TripItems> tripItems = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Trip_id_server.eq(tripData.getId_server())).orderCustom(TripItemsDao.Properties.Utc_start_date_new, "ASC").list();
                if(tripItems.size() > 0) {
                    for(TripItems tripItem: tripItems) {
                        TripStatus status = TripStatus.getTripStatusUtc(tripItem.getUtc_start_date_new().getTime(), tripItem.getUtc_end_date_new().getTime());
                        if(status.equals(TripStatus.FUTURE)) {
                            // The countdown runs from now to the item's start_datetime_new, while
                            // the status check above uses the UTC start and end.
                            text += " " + context.getString(R.string.tripHelper_startingIn) + " " + DateUtil.formatDurationBetween(context, currentMillis, tripItem.getStart_datetime_new().getTime());
                            return text;
                        }
                    }
                }

                return text;
            }
        }

        return text;
    }



    /**
     * Returns an empty string when the trip has no future entry. Only the first future entry, in
     * list order, is described.
     */
    public static String getNextTripNotification(Context context, TripsData tripData) {

            List<TripItenList> tripItenLists = buildTripItenList(tripData.getId_server());
            String text = "";

        // All stored notifications, oldest update first. The override loop below keeps the last
        // match rather than stopping at the first, so the most recently updated notification for
        // an item wins.
        List<Notifications> notifications = daoSession.getNotificationsDao().queryBuilder()
                .orderCustom(NotificationsDao.Properties.Last_updated_new, "ASC")
                .list();

            for(TripItenList tripItenList: tripItenLists) {
                TripStatus tripStatus = TripStatus.getTripStatusUtc(tripItenList.getUtcDateTime(), tripItenList.getUtcDateTimeEnd());
                if(tripStatus.equals(TripStatus.FUTURE)) {
                    if(tripItenList.getItenType().equals(ItemType.FLIGHT)) {
                        TripItemFlights flights = daoSession.getTripItemFlightsDao().queryBuilder()
                                .where(TripItemFlightsDao.Properties.Id_server.eq(tripItenList.getItenServerId()))
                                .limit(1)
                                .unique();

                        String departureAirport = "";
                        String arrivalAirport = "";
                        // With no flight row, both airport names stay empty and the text is still
                        // built with blank names.
                        if(flights != null) {
                            departureAirport = flights.getFlight_depature_airport_name();
                            arrivalAirport = flights.getFlight_arrival_airport_name();
                        }

                        // Builds two lines: departure countdown, date and airport, then arrival
                        // countdown, date and airport. Both countdowns are measured from the
                        // current time.
                        text = context.getString(R.string.bannerInfo_flightDeparture).toUpperCase() + " "
                                + context.getString(R.string.bannerInfo_in) + " "
                                + DateUtil.formatDurationBetween(context, DateUtil.getCurrentUnixTime(), tripItenList.getUtcDateTime())
                                + ", " + DateUtil.formatWeekdayDayMonthShort(tripItenList.getStartDate())
                                + ", " + departureAirport + "\n"
                                + context.getString(R.string.bannerInfo_flightArrival).toUpperCase() + " "
                                + context.getString(R.string.bannerInfo_in) + " "
                                + DateUtil.formatDurationBetween(context, DateUtil.getCurrentUnixTime(), tripItenList.getUtcDateTimeEnd())
                                + ", " + DateUtil.formatWeekdayDayMonthShort(tripItenList.getEndDate())
                                + ", " + arrivalAirport;

                    } else {
                        Log.e("now time",DateUtil.getCurrentUnixTime()+" event time:"+tripItenList.getUtcDateTime());
                        text =  context.getString(R.string.homePie_nextEvent).toUpperCase() + " "
                                + getItemCategoryName(context, tripItenList.getItenType().toString()).toUpperCase() + " "
                                + context.getString(R.string.bannerInfo_in) + " " + DateUtil.formatDurationBetween(context, DateUtil.getCurrentUnixTime(), tripItenList.getUtcDateTime());
                    }

                    //a stored notification for this item overrides the generated text
                    for(Notifications notification: notifications) {
                        if(tripItenList.getItenServerId().equals(notification.getTrip_item_id_server())) {
                            // Stored messages carry a literal backslash followed by n. It is
                            // turned into a real line break here so the banner shows two lines.
                            text = notification.getMessage().replace("\\n", "\n");
                        }
                    }
                    // Stops after the first future entry so a later entry cannot replace the text.
                    break;
                }
            }

            return text;
    }

    /**
     * Returns ("", "") for any non-flight item and for a flight with no stored flight row. Found
     * names are trimmed of surrounding whitespace.
     */
    public static Pair<String, String> getFlightAirports(TripItems tripItems) {
        String tripItemId = tripItems.getId_server();
        String startAirport = "";
        String endAirport = "";

        ItemType itemType = ItemType.getItemType(tripItems.getTripItemType());
        switch(itemType) {
            case FLIGHT:
                // With limit(1), unique() yields at most one row, or null when no row has this id.
                TripItemFlights flights = daoSession.getTripItemFlightsDao().queryBuilder()
                        .where(TripItemFlightsDao.Properties.Id_server.eq(tripItemId))
                        .limit(1)
                        .unique();

                if(flights != null) {
                    startAirport = flights.getFlight_depature_airport_name().trim();
                    endAirport = flights.getFlight_arrival_airport_name().trim();
                }
                break;
        }

        return new Pair<String, String>(startAirport, endAirport);

    }

    /**
     * Never returns null. A blank id, an unknown id, an unhandled type or a failed lookup all give
     * a WeatherForecastNext with whatever fields were set before the point where it stopped,
     * possibly none.
     */
    public static WeatherForecastNext getGeoAndCityFromTripItem(String idServer) {
        WeatherForecastNext tmp = new WeatherForecastNext();

        // A blank id returns at once without a query. The result is the same empty object the
        // caller would get from an id with no match.
        if (FileUtils.isBlank(idServer)) return new WeatherForecastNext();

        // With limit(1), unique() returns the first match or null, and does not throw when several
        // rows share the server id.
        TripItems item = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(idServer)).limit(1).unique();
        if (item != null) {
            // The detail rows below are looked up by the same id_server as the TripItems row. The
            // stored type decides which of them is read, and which of its fields count as the
            // location and the date.
            ItemType type = ItemType.getItemType(item.getTripItemType());
            try {
                switch (type) {
                    case FLIGHT:
                        // Flights have no coordinates of their own. The departure value is matched
                        // against the Airport IATA column, and the airport's position and city are
                        // used instead.
                        TripItemFlights d1 = daoSession.getTripItemFlightsDao().queryBuilder().where(TripItemFlightsDao.Properties.Id_server.eq(idServer))
                                .limit(1).unique();
                        if (d1 != null) {
                            // When no airport matches, tmpAirport is null. The next line then
                            // throws, the catch below handles it, and tmp is returned with none of
                            // its fields set.
                            Airport tmpAirport = daoSession.getAirportDao().queryBuilder().where(AirportDao.Properties.Iata.eq(d1.getFlight_depature_airport_name()))
                                    .limit(1).unique();

                            // These airport values are assigned as they are, while every other
                            // type converts its coordinates with String.valueOf.
                            tmp.latitude = tmpAirport.getLat();
                            tmp.longitude = tmpAirport.getLongi();
                            tmp.city = tmpAirport.getCity();
                            // startDate always comes from getTime() on the type's own date field:
                            // departure for transport, check-in or check-out for stays, and start
                            // for events.
                            tmp.startDate = d1.getFlight_departure_date_new().getTime();
                        }
                        break;
                    // Hotel check-in and check-out read the same hotel row and place. They differ
                    // only in which date becomes startDate.
                    case HOTEL_CI:
                        TripItemHotel hotel1 = daoSession.getTripItemHotelDao().queryBuilder().where(TripItemHotelDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (hotel1 != null) {
                            tmp.latitude = String.valueOf(hotel1.getHotel_address_lat());
                            tmp.longitude = String.valueOf(hotel1.getHotel_address_long());
                            tmp.city = hotel1.getHotel_city();
                            tmp.startDate = hotel1.getHotel_checkin_date_new().getTime();
                        }
                        break;
                    case HOTEL_CO:
                        TripItemHotel hotel2 = daoSession.getTripItemHotelDao().queryBuilder().where(TripItemHotelDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (hotel2 != null) {
                            tmp.latitude = String.valueOf(hotel2.getHotel_address_lat());
                            tmp.longitude = String.valueOf(hotel2.getHotel_address_long());
                            tmp.city = hotel2.getHotel_city();
                            tmp.startDate = hotel2.getHotel_checkout_date_new().getTime();
                        }
                        break;
                    case RESTAURANT:
                        TripItemRestaurant restaurant = daoSession.getTripItemRestaurantDao().queryBuilder().where(TripItemRestaurantDao.Properties.Id_server.eq(idServer))
                                .limit(1).unique();
                        if (restaurant != null) {
                            tmp.latitude = String.valueOf(restaurant.getRest_address_lat());
                            tmp.longitude = String.valueOf(restaurant.getRest_address_long());
                            tmp.city = restaurant.getRest_address_city();
                            tmp.startDate = restaurant.getRest_start_date_new().getTime();
                        }
                        break;
                    case LAND_TRANS:
                        TripItemLandTrans trans = daoSession.getTripItemLandTransDao().queryBuilder().where(TripItemLandTransDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (trans != null) {
                            tmp.latitude = String.valueOf(trans.getLandtrans_pickup_loc_lat());
                            tmp.longitude = String.valueOf(trans.getLandtrans_pickup_loc_long());
                            tmp.city = trans.getLandtrans_pickup_city();
                            tmp.startDate = trans.getLandtrans_pickup_date_new().getTime();
                        }
                        break;
                    case POI:
                        TripItemPoi poi = daoSession.getTripItemPoiDao().queryBuilder().where(TripItemPoiDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (poi != null) {
                            tmp.latitude = String.valueOf(poi.getTipoi_address_lat());
                            tmp.longitude = String.valueOf(poi.getTipoi_address_long());
                            tmp.city = poi.getTipoi_address_city();
                            tmp.startDate = poi.getTipoi_start_date_new().getTime();
                        }
                        break;
                    case APPOINTMENT:
                        TripItemMeeting meeting = daoSession.getTripItemMeetingDao().queryBuilder().where(TripItemMeetingDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (meeting != null) {
                            tmp.latitude = String.valueOf(meeting.getMeeting_location_lat());
                            tmp.longitude = String.valueOf(meeting.getMeeting_location_long());
                            tmp.city = meeting.getMeeting_location_city();
                            tmp.startDate = meeting.getMeeting_start_date_new().getTime();
                        }
                        break;
                    // Plain CAR_RENTAL is treated the same as CAR_RENTAL_PICKUP: pickup place and
                    // pickup date. Only CAR_RENTAL_DROPOFF reads the drop-off fields.
                    case CAR_RENTAL:
                        TripItemCarRental carRental1 = daoSession.getTripItemCarRentalDao().queryBuilder().where(TripItemCarRentalDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (carRental1 != null) {
                            tmp.latitude = String.valueOf(carRental1.getCarrental_pickup_loc_lat());
                            tmp.longitude = String.valueOf(carRental1.getCarrental_pickup_loc_long());
                            tmp.city = carRental1.getCarrental_pickup_city();
                            tmp.startDate = carRental1.getCarrental_pickup_date_new().getTime();
                        }
                        break;
                    case CAR_RENTAL_DROPOFF:
                        TripItemCarRental carRental2 = daoSession.getTripItemCarRentalDao().queryBuilder().where(TripItemCarRentalDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (carRental2 != null) {
                            tmp.latitude = String.valueOf(carRental2.getCarrental_dropoff_loc_lat());
                            tmp.longitude = String.valueOf(carRental2.getCarrental_dropoff_loc_long());
                            tmp.city = carRental2.getCarrental_dropoff_city();
                            tmp.startDate = carRental2.getCarrental_dropoff_date_new().getTime();
                        }
                        break;
                    case CAR_RENTAL_PICKUP:
                        TripItemCarRental carRental3 = daoSession.getTripItemCarRentalDao().queryBuilder().where(TripItemCarRentalDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (carRental3 != null) {
                            tmp.latitude = String.valueOf(carRental3.getCarrental_pickup_loc_lat());
                            tmp.longitude = String.valueOf(carRental3.getCarrental_pickup_loc_long());
                            tmp.city = carRental3.getCarrental_pickup_city();
                            tmp.startDate = carRental3.getCarrental_pickup_date_new().getTime();
                        }
                        break;
                    case TRAIN:
                        TripItemTrain train = daoSession.getTripItemTrainDao().queryBuilder().where(TripItemTrainDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (train != null) {
                            tmp.latitude = String.valueOf(train.getTrain_depature_station_lat());
                            tmp.longitude = String.valueOf(train.getTrain_depature_station_long());
                            tmp.city = train.getTrain_depature_city();
                            tmp.startDate = train.getTrain_depature_date_new().getTime();
                        }
                        break;
                    case COACH:
                        TripItemCoach coach = daoSession.getTripItemCoachDao().queryBuilder().where(TripItemCoachDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (coach != null) {
                            tmp.latitude = String.valueOf(coach.getCoach_depature_station_lat());
                            tmp.longitude = String.valueOf(coach.getCoach_depature_station_long());
                            tmp.city = coach.getCoach_depature_city();
                            tmp.startDate = coach.getCoach_depature_date_new().getTime();
                        }
                        break;
                    case CRUISE:
                        TripItemCruise cruise = daoSession.getTripItemCruiseDao().queryBuilder().where(TripItemCruiseDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (cruise != null) {
                            // For cruises only, a null departure coordinate falls back to zero
                            // before conversion. The other types pass their values straight to
                            // String.valueOf.
                            tmp.latitude = String.valueOf(cruise.getCruise_depature_lat() != null ? cruise.getCruise_depature_lat() : 0);
                            tmp.longitude = String.valueOf(cruise.getCruise_depature_long() != null ? cruise.getCruise_depature_long() : 0);
                            tmp.city = cruise.getCruise_depature_city();
                            tmp.startDate = cruise.getCruise_depature_date_new().getTime();
                        }
                        break;
                    case FERRY:
                        TripItemFerry ferry = daoSession.getTripItemFerryDao().queryBuilder().where(TripItemFerryDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (ferry != null) {
                            tmp.latitude = String.valueOf(ferry.getFerry_depature_terminal_lat());
                            tmp.longitude = String.valueOf(ferry.getFerry_depature_terminal_long());
                            tmp.city = ferry.getFerry_depature_city();
                            tmp.startDate = ferry.getFerry_depature_date_new().getTime();
                        }
                        break;
                    case EVENT:
                        TripItemEvent event1 = daoSession.getTripItemEventDao().queryBuilder().where(TripItemEventDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (event1 != null) {
                            tmp.latitude = String.valueOf(event1.getEvent_address_lat());
                            tmp.longitude = String.valueOf(event1.getEvent_address_long());
                            tmp.city = event1.getEvent_address_city();
                            tmp.startDate = event1.getEvent_start_date_new().getTime();
                        }
                        break;
                    case SPORT_EVENT:
                        TripItemSport sport = daoSession.getTripItemSportDao().queryBuilder().where(TripItemSportDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (sport != null) {
                            tmp.latitude = String.valueOf(sport.getSport_address_lat());
                            tmp.longitude = String.valueOf(sport.getSport_address_long());
                            tmp.city = sport.getSport_address_city();
                            tmp.startDate = sport.getSport_start_date_new().getTime();
                        }
                        break;
                    // HOMESTAY falls through to HOMESTAY_CI, so a homestay with no stated phase
                    // uses the check-in date.
                    case HOMESTAY:
                    case HOMESTAY_CI:
                        TripItemHomestay homestay1 = daoSession.getTripItemHomestayDao().queryBuilder().where(TripItemHomestayDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (homestay1 != null) {
                            tmp.latitude = String.valueOf(homestay1.getHomestay_address_lat());
                            tmp.longitude = String.valueOf(homestay1.getHomestay_address_long());
                            tmp.city = homestay1.getHomestay_address_city();
                            tmp.startDate = homestay1.getHomestay_checkin_date_new().getTime();
                        }
                        break;
                    // Same row and place as check-in. Only the date switches to check-out.
                    case HOMESTAY_CO:
                        TripItemHomestay homestay2 = daoSession.getTripItemHomestayDao().queryBuilder().where(TripItemHomestayDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (homestay2 != null) {
                            tmp.latitude = String.valueOf(homestay2.getHomestay_address_lat());
                            tmp.longitude = String.valueOf(homestay2.getHomestay_address_long());
                            tmp.city = homestay2.getHomestay_address_city();
                            tmp.startDate = homestay2.getHomestay_checkout_date_new().getTime();
                        }
                        break;
                    case PARKING:
                        TripItemParking parking = daoSession.getTripItemParkingDao().queryBuilder().where(TripItemParkingDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (parking != null) {
                            tmp.latitude = String.valueOf(parking.getParking_address_lat());
                            tmp.longitude = String.valueOf(parking.getParking_address_long());
                            tmp.city = parking.getParking_address_city();
                            // Parking reads getParking_start_date() rather than a "_new" date
                            // field like the other types.
                            tmp.startDate = parking.getParking_start_date().getTime();
                        }
                        break;
                    // Types not listed here leave tmp empty. This is not treated as an error.
                    default:
                        break;
                }
            } catch (Exception e) {
                // Any exception inside the switch ends up here and is only logged, for example a
                // missing airport row or a null date field. Fields assigned before the throw stay
                // set. This can leave latitude, longitude and city filled while startDate still
                // has its initial value.
                Log.e(logTag, "getGeoAndCityFromTripItem error : " + e.getMessage());
            }
        }

        // This is the same object for both found and not-found items. Callers need to inspect its
        // fields to tell whether a location was resolved.
        return tmp;
    }


    /**
     * Get the latitude, longitude, city of a trip item from an ID_Server
     *
     * @param idServer id_server of the trip item
     * @return a WeatherForecastNext object containing latitude, longitude, city, startDate
     */
    public static WeatherForecastNext getGeoAndCityNext(String idServer) {
        WeatherForecastNext weatherForecastNext = new WeatherForecastNext();

        // A blank id returns a fresh empty object without touching the database.
        if (FileUtils.isBlank(idServer)) {
            return new WeatherForecastNext();
        }

        // At most one TripItems row is read for this id_server. The type-specific row is then
        // fetched by the same id_server from its own table.
        TripItems tmpitem = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(idServer)).limit(1).unique();

        // With no matching trip item, the empty object created above is returned unchanged.
        if (tmpitem == null) {
            return weatherForecastNext;
        }

        // If the type lookup yields null, the switch below throws a NullPointerException inside
        // the try. The result is then an empty object, as if the item were missing.
        ItemType type = ItemType.getItemType(tmpitem.getTripItemType());

        try {
            switch (type) {
                // HOMESTAY and HOMESTAY_CI share this branch, so both take the check-in date as
                // startDate. Only HOMESTAY_CO below uses the check-out date.
                case HOMESTAY:
                case HOMESTAY_CI:
                    //                    Ci
                    TripItemHomestay tihomestay = daoSession.getTripItemHomestayDao().queryBuilder().where(TripItemHomestayDao.Properties.Id_server.eq(idServer)).limit(1).unique();

                    if (tihomestay != null) {
                        weatherForecastNext.latitude = String.valueOf(tihomestay.getHomestay_address_lat());
                        weatherForecastNext.longitude = String.valueOf(tihomestay.getHomestay_address_long());
                        weatherForecastNext.city =  tihomestay.getHomestay_address_city();
                        weatherForecastNext.startDate = tihomestay.getHomestay_checkin_date_new().getTime();
                    }
                    break;
                // Check-out uses the same homestay row and address as check-in, and only the date
                // differs.
                case HOMESTAY_CO:

                    //                    Co
                    TripItemHomestay tihomestayco = daoSession.getTripItemHomestayDao().queryBuilder().where(TripItemHomestayDao.Properties.Id_server.eq(idServer)).limit(1).unique();

                    if (tihomestayco != null) {
                        weatherForecastNext.latitude = String.valueOf(tihomestayco.getHomestay_address_lat());
                        weatherForecastNext.longitude = String.valueOf(tihomestayco.getHomestay_address_long());
                        weatherForecastNext.city =  tihomestayco.getHomestay_address_city();
                        weatherForecastNext.startDate = tihomestayco.getHomestay_checkout_date_new().getTime();
                    }

                    break;
                case HOTEL_CI:
                    //                    Ci
                    TripItemHotel tihotel = daoSession.getTripItemHotelDao().queryBuilder().where(TripItemHotelDao.Properties.Id_server.eq(idServer)).limit(1).unique();

                    if (tihotel != null) {
                        weatherForecastNext.latitude = String.valueOf(tihotel.getHotel_address_lat());
                        weatherForecastNext.longitude = String.valueOf(tihotel.getHotel_address_long());
                        weatherForecastNext.city =  tihotel.getHotel_city();
                        weatherForecastNext.startDate = tihotel.getHotel_checkin_date_new().getTime();
                    }

                    break;
                // Check-out uses the same hotel row and address as check-in, and only the date
                // differs.
                case HOTEL_CO:

                    //                    Co
                    TripItemHotel tihotelco = daoSession.getTripItemHotelDao().queryBuilder().where(TripItemHotelDao.Properties.Id_server.eq(idServer)).limit(1).unique();

                    if (tihotelco != null) {
                        weatherForecastNext.latitude = String.valueOf(tihotelco.getHotel_address_lat());
                        weatherForecastNext.longitude = String.valueOf(tihotelco.getHotel_address_long());
                        weatherForecastNext.city =  tihotelco.getHotel_city();
                        weatherForecastNext.startDate = tihotelco.getHotel_checkout_date_new().getTime();
                    }

                    break;
                case PARKING:
                    TripItemParking tiparking = daoSession.getTripItemParkingDao().queryBuilder().where(TripItemParkingDao.Properties.Id_server.eq(idServer)).limit(1).unique();

                    if (tiparking != null) {
                        weatherForecastNext.latitude =String.valueOf( tiparking.getParking_address_lat());
                        weatherForecastNext.longitude = String.valueOf(tiparking.getParking_address_long());
                        weatherForecastNext.city =  tiparking.getParking_address_city();
                        weatherForecastNext.startDate = tiparking.getParking_start_date().getTime();
                    }

                    break;
                case RESTAURANT:
                    TripItemRestaurant tirest = daoSession.getTripItemRestaurantDao().queryBuilder().where(TripItemRestaurantDao.Properties.Id_server.eq(idServer)).limit(1).unique();

                    if (tirest != null) {
                        weatherForecastNext.latitude = String.valueOf(tirest.getRest_address_lat());
                        weatherForecastNext.longitude = String.valueOf(tirest.getRest_address_long());
                        weatherForecastNext.city =  tirest.getRest_address_city();
                        weatherForecastNext.startDate = tirest.getRest_start_date_new().getTime();
                    }

                    break;
                case SPORT_EVENT:
                    //                    Start
                    TripItemSport tisport = daoSession.getTripItemSportDao().queryBuilder().where(TripItemSportDao.Properties.Id_server.eq(idServer)).limit(1).unique();

                    if (tisport != null) {
                        weatherForecastNext.latitude =String.valueOf(tisport.getSport_address_lat());
                        weatherForecastNext.longitude =String.valueOf(tisport.getSport_address_long());
                        weatherForecastNext.city =  tisport.getSport_address_city();
                        weatherForecastNext.startDate = tisport.getSport_start_date_new().getTime();
                    }

                    break;
                case EVENT:

                    //                    Start
                    TripItemEvent tievent = daoSession.getTripItemEventDao().queryBuilder().where(TripItemEventDao.Properties.Id_server.eq(idServer)).limit(1).unique();

                    if (tievent != null) {
                        weatherForecastNext.latitude =String.valueOf(tievent.getEvent_address_lat());
                        weatherForecastNext.longitude =String.valueOf(tievent.getEvent_address_long());
                        weatherForecastNext.city = tievent.getEvent_address_city();
                        weatherForecastNext.startDate = tievent.getEvent_start_date_new().getTime();
                    }

                    break;
                // Ferry, cruise, flight, coach and train items are placed at their arrival end,
                // with the arrival date as startDate.
                case FERRY:

                    //                    Arrival
                    TripItemFerry tiferry = daoSession.getTripItemFerryDao().queryBuilder().where(TripItemFerryDao.Properties.Id_server.eq(idServer)).limit(1).unique();

                    if (tiferry != null) {
                        weatherForecastNext.latitude =String.valueOf(tiferry.getFerry_arrival_terminal_lat());
                        weatherForecastNext.longitude =String.valueOf(tiferry.getFerry_arrival_terminal_long());
                        weatherForecastNext.city = tiferry.getFerry_arrival_city();
                        weatherForecastNext.startDate = tiferry.getFerry_arrival_date_new().getTime();
                    }

                    break;
                case CRUISE:
                    //                    Arrival
                    TripItemCruise ticruise = daoSession.getTripItemCruiseDao().queryBuilder().where(TripItemCruiseDao.Properties.Id_server.eq(idServer)).limit(1).unique();

                    if (ticruise != null) {
                        // Cruise items always report "0.0" for both coordinates, so only the city
                        // and date locate them.
                        weatherForecastNext.latitude = String.valueOf(0.0);
                        weatherForecastNext.longitude = String.valueOf(0.0);
                        weatherForecastNext.city =  ticruise.getCruise_arrival_city();
                        weatherForecastNext.startDate = ticruise.getCruise_arrival_date_new().getTime();
                    }

                    break;
                case FLIGHT:
                    //                    Arrival Flight
                    TripItemFlights tiflight = daoSession.getTripItemFlightsDao().queryBuilder().where(TripItemFlightsDao.Properties.Id_server.eq(idServer)).limit(1).unique();

                    if (tiflight != null) {
                        // The airport row is looked up by matching its Iata column against the
                        // flight's arrival airport name field. If no row matches, airport is null
                        // and the next line throws. The catch below then leaves latitude,
                        // longitude, city and startDate unset for this flight.
                        Airport airport = daoSession.getAirportDao().queryBuilder().where(AirportDao.Properties.Iata.eq(tiflight.getFlight_arrival_airport_name())).limit(1).unique();
                        // Unlike the other cases, latitude and longitude are copied as the
                        // airport's stored values rather than converted with String.valueOf.
                        weatherForecastNext.latitude =airport.getLat();
                        weatherForecastNext.longitude = airport.getLongi();
                        weatherForecastNext.city = airport.getCity();
                        weatherForecastNext.startDate = tiflight.getFlight_arrival_date_new().getTime();
                    }

                    break;
                case COACH:
                    //                    Arrival
                    TripItemCoach ticoach = daoSession.getTripItemCoachDao().queryBuilder().where(TripItemCoachDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                    if (ticoach != null) {
                        weatherForecastNext.latitude =String.valueOf(ticoach.getCoach_arrival_station_lat());
                        weatherForecastNext.longitude =String.valueOf(ticoach.getCoach_arrival_station_long());
                        weatherForecastNext.city =  ticoach.getCoach_arrival_city();
                        weatherForecastNext.startDate = ticoach.getCoach_arrival_date_new().getTime();
                    }

                    break;
                case TRAIN:
                    //                    Arrival
                    TripItemTrain titrain = daoSession.getTripItemTrainDao().queryBuilder().where(TripItemTrainDao.Properties.Id_server.eq(idServer)).limit(1).unique();

                    if (titrain != null) {
                        weatherForecastNext.latitude = String.valueOf(titrain.getTrain_arrival_station_lat());
                        weatherForecastNext.longitude = String.valueOf(titrain.getTrain_arrival_station_long());
                        weatherForecastNext.city = titrain.getTrain_arrival_city();
                        weatherForecastNext.startDate = titrain.getTrain_arrival_date_new().getTime();
                    }

                    break;
                case CAR_RENTAL_PICKUP:
                    //      CarRental Pickup
                    TripItemCarRental ticarpick = daoSession.getTripItemCarRentalDao().queryBuilder().where(TripItemCarRentalDao.Properties.Id_server.eq(idServer)).limit(1).unique();

                    if (ticarpick != null) {
                        weatherForecastNext.latitude =String.valueOf(ticarpick.getCarrental_pickup_loc_lat());
                        weatherForecastNext.longitude =String.valueOf(ticarpick.getCarrental_pickup_loc_long());
                        weatherForecastNext.city =  ticarpick.getCarrental_pickup_city();
                        weatherForecastNext.startDate = ticarpick.getCarrental_pickup_date_new().getTime();

                    }

                    break;
                case CAR_RENTAL_DROPOFF:
                    //     CarRental Dropoff
                    TripItemCarRental ticardrop = daoSession.getTripItemCarRentalDao().queryBuilder().where(TripItemCarRentalDao.Properties.Id_server.eq(idServer)).limit(1).unique();

                    if (ticardrop != null) {
                        weatherForecastNext.latitude =String.valueOf(ticardrop.getCarrental_dropoff_loc_lat());
                        weatherForecastNext.longitude =String.valueOf(ticardrop.getCarrental_dropoff_loc_long());
                        weatherForecastNext.city = ticardrop.getCarrental_dropoff_city();
                        weatherForecastNext.startDate = ticardrop.getCarrental_dropoff_date_new().getTime();
                    }

                    break;
                // A plain CAR_RENTAL entry reads the drop-off location and drop-off date, the same
                // fields as CAR_RENTAL_DROPOFF.
                case CAR_RENTAL:
                    //      CarRental
                    TripItemCarRental ticar = daoSession.getTripItemCarRentalDao().queryBuilder().where(TripItemCarRentalDao.Properties.Id_server.eq(idServer)).limit(1).unique();

                    if (ticar != null) {
                        weatherForecastNext.latitude =String.valueOf(ticar.getCarrental_dropoff_loc_lat());
                        weatherForecastNext.longitude =String.valueOf(ticar.getCarrental_dropoff_loc_long());
                        weatherForecastNext.city =  ticar.getCarrental_dropoff_city();
                        weatherForecastNext.startDate = ticar.getCarrental_dropoff_date_new().getTime();
                    }

                    break;

                case APPOINTMENT:
                    //        Meeting
                    TripItemMeeting timeeting = daoSession.getTripItemMeetingDao().queryBuilder().where(TripItemMeetingDao.Properties.Id_server.eq(idServer)).limit(1).unique();

                    if (timeeting != null) {
                        weatherForecastNext.latitude =String.valueOf(timeeting.getMeeting_location_lat());
                        weatherForecastNext.longitude =String.valueOf(timeeting.getMeeting_location_long());
                        weatherForecastNext.city =  timeeting.getMeeting_location_city();
                        weatherForecastNext.startDate = timeeting.getMeeting_start_date_new().getTime();
                    }

                    break;
                // Land transport is placed at its drop-off point and time, not its pickup.
                case LAND_TRANS:
                    //        LandTrans
                    TripItemLandTrans tiland = daoSession.getTripItemLandTransDao().queryBuilder().where(TripItemLandTransDao.Properties.Id_server.eq(idServer)).limit(1).unique();

                    if (tiland != null) {
                        weatherForecastNext.latitude =String.valueOf(tiland.getLandtrans_dropoff_loc_lat());
                        weatherForecastNext.longitude =String.valueOf(tiland.getLandtrans_dropoff_loc_long());
                        weatherForecastNext.city =  tiland.getLandtrans_dropoff_city();
                        weatherForecastNext.startDate = tiland.getLandtrans_dropoff_date_new().getTime();
                    }

                    break;
                case POI:
                    //                    Poi
                    TripItemPoi ti_poi = daoSession.getTripItemPoiDao().queryBuilder().where(TripItemPoiDao.Properties.Id_server.eq(idServer)).limit(1).unique();

                    if (ti_poi != null) {
                        weatherForecastNext.latitude =String.valueOf(ti_poi.getTipoi_address_lat());
                        weatherForecastNext.longitude =String.valueOf(ti_poi.getTipoi_address_long());
                        weatherForecastNext.city =  ti_poi.getTipoi_address_city();
                        weatherForecastNext.startDate = ti_poi.getTipoi_start_date_new().getTime();
                    }

                    break;

                // Trip item types not listed above return the object with no fields set.
                default:
                    break;
            }
        } catch (Exception e) {
            Log.e(logTag, "getGeoAndCityNextFromTripItem error : " + e.getMessage());
        }

        return weatherForecastNext;
    }

    // Returns "airport,<name>", "city,<city>,<country>" or "country,<country>" for the item's destination, or ""
    private static String getLocationSummary(TripItems tripItem) {
        String locationCity = "";
        String locationCountry = "";
        String locationAirport = "";

        // Only FLIGHT fills the airport. Every other handled type fills city and country. Types
        // without a case here, such as PUBLIC_TRANSPORT, PARKING_PU and PARKING_DO, leave all
        // three empty, so the summary is "".
        switch (ItemType.getItemType(tripItem.getTripItemType())) {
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
     * Maps a marker label to its drawable and returns it as a square, scaled BitmapDescriptor. Labels
     * run "A" to "Z" and then "AA" to "AF", 32 in all. An unknown label keeps the marker_a
     * default. A null label throws from the String switch.
     */
    public static BitmapDescriptor getMarkerBitmap(Context context, String markerCode) {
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
        return BitmapDescriptorFactory.fromBitmap(result);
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
        profileId = AppPrefs.getPrimaryProfile().getProfileId();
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

            TripStatus tripStatus = TripStatus.getTripStatusUtc(tripStartDate, tripEndDate);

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
                TripStatus tripItemStatus = TripStatus.getTripStatusUtc(tripItems.getUtc_start_date_new().getTime(), tripItems.getUtc_end_date_new().getTime());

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
            TripStatus tripItemStatus = TripStatus.getTripStatusUtc(tripItems.getUtc_start_date_new().getTime(), tripItems.getUtc_end_date_new().getTime());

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
        ItemType itemType = ItemType.getItemType(tripItemTypeCode);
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
        ItemType itemType = ItemType.getItemType(tripItemTypeCode);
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
            if (getDepartureCountryFromTripItem(tripItem_id_server_).equals(StringUtil.getResidenceCountry())) {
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


    public static ArrayList<TripItenList> buildTripItenList(String trips_server_id) {
        // Rows come in ascending UTC start order. An unknown trip id yields no rows and an empty
        // result.
        List<TripItems> tripItemsList = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Trip_id_server.eq(trips_server_id)).orderCustom(TripItemsDao.Properties.Utc_start_date_new, "ASC").list();
        ArrayList<TripItenList> nd_iten_list = new ArrayList<>();

        // Every item needs its local and UTC start and end dates set. A null one throws
        // NullPointerException when its time is read.
        for (int itemIndex = 0; itemIndex < tripItemsList.size(); itemIndex++) {
            TripItems tripItem = tripItemsList.get(itemIndex);
            Pair<String, ItemType> title_desc = getTripItemDesc(tripItem.getId_server(), tripItem.getTripItemType());
            Pair<String, String> flightAirportItem = getFlightAirports(tripItem);
            // True for the appointment, restaurant, POI, sport event, event and parking types.
            boolean immigrationItem = title_desc.second.equals(ItemType.APPOINTMENT)
                    || title_desc.second.equals(ItemType.RESTAURANT) || title_desc.second.equals(ItemType.POI)
                    || title_desc.second.equals(ItemType.SPORT_EVENT) || title_desc.second.equals(ItemType.EVENT) || title_desc.second.equals(ItemType.PARKING) ? true : false;
            if (tripItem.getTripItemType().equals("FLIGHT")) {
                TripItemFlights tripItemFlights = daoSession.getTripItemFlightsDao().queryBuilder().where(TripItemFlightsDao.Properties.Id_server.eq(tripItem.getId_server())).limit(1).unique();
                nd_iten_list.add(new TripItenList(tripItem.getMobile_id(), tripItem.getId_server(), title_desc.first, "", title_desc.second, TripStatus.getTripStatusUtc(tripItem.getUtc_start_date_new().getTime(), tripItem.getUtc_end_date_new().getTime()), immigrationItem, false, false,
                        tripItem.getStart_datetime_new().getTime(), tripItem.getEnd_datetime_new().getTime(), false, flightAirportItem.first, flightAirportItem.second, true, false, false,tripItem.getUtc_start_date_new().getTime(), tripItem.getUtc_end_date_new().getTime()));
            } else if (tripItem.getTripItemType().equals("CAR_RENTAL")) {
                // Car rentals, homestays and parking each become two entries, one at the start and
                // one at the end. Each entry's status is computed from a single instant, start to
                // start or end to end.
                nd_iten_list.add(new TripItenList(tripItem.getMobile_id(), tripItem.getId_server(), title_desc.first, "", ItemType.CAR_RENTAL_PICKUP, TripStatus.getTripStatusUtc(tripItem.getUtc_start_date_new().getTime(), tripItem.getUtc_start_date_new().getTime()), immigrationItem, false, false,
                        tripItem.getStart_datetime_new().getTime(), tripItem.getEnd_datetime_new().getTime(), false, flightAirportItem.first, flightAirportItem.second, false, false, false,tripItem.getUtc_start_date_new().getTime(), tripItem.getUtc_start_date_new().getTime()));
                nd_iten_list.add(new TripItenList(tripItem.getMobile_id(), tripItem.getId_server(), title_desc.first, "", ItemType.CAR_RENTAL_DROPOFF, TripStatus.getTripStatusUtc(tripItem.getUtc_end_date_new().getTime(), tripItem.getUtc_end_date_new().getTime()), immigrationItem, false, false,
                        tripItem.getEnd_datetime_new().getTime(), tripItem.getEnd_datetime_new().getTime(), false, flightAirportItem.first, flightAirportItem.second, false, false, false, tripItem.getUtc_end_date_new().getTime(), tripItem.getUtc_end_date_new().getTime()));
            } else if (tripItem.getTripItemType().equals(ItemType.HOMESTAY.toString())) {
                nd_iten_list.add(new TripItenList(tripItem.getMobile_id(), tripItem.getId_server(), title_desc.first, "", ItemType.HOMESTAY_CI, TripStatus.getTripStatusUtc(tripItem.getUtc_start_date_new().getTime(), tripItem.getUtc_start_date_new().getTime()), immigrationItem, false, false,
                        tripItem.getStart_datetime_new().getTime(), tripItem.getEnd_datetime_new().getTime(), false, flightAirportItem.first, flightAirportItem.second, false, false, false,tripItem.getUtc_start_date_new().getTime(), tripItem.getUtc_start_date_new().getTime()));
                nd_iten_list.add(new TripItenList(tripItem.getMobile_id(), tripItem.getId_server(), title_desc.first, "", ItemType.HOMESTAY_CO, TripStatus.getTripStatusUtc(tripItem.getUtc_end_date_new().getTime(), tripItem.getUtc_end_date_new().getTime()), immigrationItem, false, false,
                        tripItem.getEnd_datetime_new().getTime(), tripItem.getEnd_datetime_new().getTime(), false, flightAirportItem.first, flightAirportItem.second, false, false, false, tripItem.getUtc_end_date_new().getTime(), tripItem.getUtc_end_date_new().getTime()));
            } else if (tripItem.getTripItemType().equals(ItemType.PARKING.toString())) {
                nd_iten_list.add(new TripItenList(tripItem.getMobile_id(), tripItem.getId_server(), title_desc.first, "", ItemType.PARKING_DO, TripStatus.getTripStatusUtc(tripItem.getUtc_start_date_new().getTime(), tripItem.getUtc_start_date_new().getTime()), immigrationItem, false, false,
                        tripItem.getStart_datetime_new().getTime(), tripItem.getStart_datetime_new().getTime(), false, flightAirportItem.first, flightAirportItem.second, false, true, false,tripItem.getUtc_start_date_new().getTime(), tripItem.getUtc_start_date_new().getTime()));
                nd_iten_list.add(new TripItenList(tripItem.getMobile_id(), tripItem.getId_server(), title_desc.first, "", ItemType.PARKING_PU, TripStatus.getTripStatusUtc(tripItem.getUtc_end_date_new().getTime(), tripItem.getUtc_end_date_new().getTime()), immigrationItem, false, false,
                        tripItem.getEnd_datetime_new().getTime(), tripItem.getEnd_datetime_new().getTime(), false, flightAirportItem.first, flightAirportItem.second, false, true, false, tripItem.getUtc_end_date_new().getTime(), tripItem.getUtc_end_date_new().getTime()));
            } else if (tripItem.getTripItemType().equals(ItemType.EVENT.toString()) || tripItem.getTripItemType().equals(ItemType.APPOINTMENT.toString())) {
                List<TripItenList> ovpItenList = new ArrayList<>();
                TripItenList tIten = new TripItenList(tripItem.getMobile_id(), tripItem.getId_server(), title_desc.first, "", title_desc.second,
                        TripStatus.getTripStatusUtc(tripItem.getUtc_start_date_new().getTime(), tripItem.getUtc_end_date_new().getTime()), immigrationItem, false, false,
                        tripItem.getStart_datetime_new().getTime(), tripItem.getEnd_datetime_new().getTime(), false, flightAirportItem.first, flightAirportItem.second, true, true, false,tripItem.getUtc_start_date_new().getTime(), tripItem.getUtc_end_date_new().getTime());
                // A daytime item lasting longer than a day is cut at 18:00 and continued as one entry per following day
                if (Integer.parseInt(DateUtil.formatHour(tIten.getStartDate())) >= 8 && Integer.parseInt(DateUtil.formatHour(tIten.getStartDate())) < 18) {
                    // The same 86400 step is used for every shift below. Changing it here without
                    // changing the others misaligns the copies with the first entry.
                    if (tIten.getEndDate() - tIten.getStartDate() > 86400l) {
                        // Saved before the entry's end is replaced with the first day's 18:00 cut.
                        long origEndDate = tIten.getEndDate();
                        String tDate = DateUtil.formatShortDateOrEmpty(tIten.getStartDate());
                        // The cut time is spelled in the clock format the preference selects. Both
                        // strings mean 18:00.
                        String oEndDate = AppPrefs.getDefTimeFormatIs24() ? "18:00" : "06:00 PM";
                        Long endDate = DateUtil.parseDateTime(tDate + " " + oEndDate);
                        tIten.setItenDate("");
                        tIten.setEndDate(endDate);
                        // The UTC end keeps the same offset from the UTC start as the local cut
                        // has from the local start, so no time zone lookup is needed. Example: a
                        // local start of 10:00 and a cut of 18:00 give 8 hours, so a UTC start of
                        // 02:00 gets a UTC end of 10:00.
                        tIten.setUtcDateTimeEnd(tripItem.getUtc_start_date_new().getTime() + (endDate - tIten.getStartDate()));
                        // The status is recomputed because the UTC range was just shortened.
                        tIten.setTripStatus(TripStatus.getTripStatusUtc(tIten.getUtcDateTime(), tIten.getUtcDateTimeEnd()));

                        long endOrStartDate1 = tIten.getStartDate() + 86400;
                        long endOrStartDate2 = endDate + 86400;
                        long utcDateName1 = tIten.getUtcDateTime() + 86400;
                        long utcDateName2 = utcDateName1 + (endOrStartDate2 - endOrStartDate1);
                        // Each pass adds a copy for the next day's window, from the start plus k
                        // times 86400 to the cut plus k times 86400, while that window ends before
                        // the original end. The UTC bounds move by the same step and keep the
                        // window's length.
                        while (endOrStartDate2 < origEndDate) {
                            TripStatus status = TripStatus.getTripStatusUtc(utcDateName1, utcDateName2);
                            Log.e("CHECKOVP split add", "" + "");
                            // Copies reuse the first entry's ids, title, type and flags, so every
                            // copy points at the same trip item.
                            ovpItenList.add(new TripItenList(tIten.getItenMobileId(), tIten.getItenServerId(), tIten.getItenTitle(), "", tIten.getItenType(),
                                    status, tIten.isCanSync(), tIten.isEditable(), tIten.isMissingHotel(), endOrStartDate1, endOrStartDate2, tIten.getImmigrationNeeded(), tIten.getAirportDeparture(),
                                    tIten.getAirportArrival(), tIten.getImmigrationItem(), tIten.getIsChecked(), tIten.isMissingMap(), utcDateName1, utcDateName2));

                            endOrStartDate1 += 86400;
                            endOrStartDate2 += 86400;
                            utcDateName1 += 86400;
                            utcDateName2 += 86400;
                        }
                        Log.e("CHECKOVP split last date", endOrStartDate1 + " ori:" + origEndDate);
                        // The loop stops once a window would reach the original end. If the next
                        // window's start still lies at or before that end, the remainder becomes a
                        // final copy that ends at the original local and UTC end.
                        if (endOrStartDate1 <= origEndDate) {
                            TripStatus status = TripStatus.getTripStatusUtc(utcDateName1, tripItem.getUtc_end_date_new().getTime());
                            Log.e("CHECKOVP split add last", "" + "");
                            ovpItenList.add(new TripItenList(tIten.getItenMobileId(), tIten.getItenServerId(), tIten.getItenTitle(), "", tIten.getItenType(),
                                    status, tIten.isCanSync(), tIten.isEditable(), tIten.isMissingHotel(), endOrStartDate1, origEndDate, tIten.getImmigrationNeeded(), tIten.getAirportDeparture(),
                                    tIten.getAirportArrival(), tIten.getImmigrationItem(), tIten.getIsChecked(), tIten.isMissingMap(), utcDateName1, tripItem.getUtc_end_date_new().getTime()));
                        } else {
                            // Reaching this branch needs at least one copy. With no copies the
                            // next start is the original start plus 86400, which the length check
                            // above keeps below the original end, so the first branch runs
                            // instead. Here the original end falls after the last cut but before
                            // the next day's start time, so the last copy is stretched to it
                            // instead of adding a short extra entry.
                            TripItenList lst = ovpItenList.get(ovpItenList.size() - 1);
                            TripStatus status = TripStatus.getTripStatusUtc(lst.getUtcDateTime(), tripItem.getUtc_end_date_new().getTime());
                            lst.setEndDate(origEndDate);
                            lst.setUtcDateTimeEnd(tripItem.getUtc_end_date_new().getTime());
                            lst.setTripStatus(status);
                        }
                    }
                }
                // The first day's entry goes in before its copies. The sorts below decide the
                // final order.
                nd_iten_list.add(tIten);
                nd_iten_list.addAll(ovpItenList);

            } else {
                // Every other type, including SPORT_EVENT, gets a single entry and is never split
                // by day.
                nd_iten_list.add(new TripItenList(tripItem.getMobile_id(), tripItem.getId_server(), title_desc.first, "", title_desc.second, TripStatus.getTripStatusUtc(tripItem.getUtc_start_date_new().getTime(), tripItem.getUtc_end_date_new().getTime()), immigrationItem, false, false,
                        tripItem.getStart_datetime_new().getTime(), tripItem.getEnd_datetime_new().getTime(), false, flightAirportItem.first, flightAirportItem.second, false, false, false,tripItem.getUtc_start_date_new().getTime(), tripItem.getUtc_end_date_new().getTime()));
            }
        }
        // The type sort runs first so that, if the date sort is stable, entries with the same UTC
        // time keep their type order. Swapping the two calls loses that tiebreak.
        sortItenListByType(nd_iten_list);
        sortItenListByUtcDate(nd_iten_list);
        // The bound is re-read on every pass, so any change splitOverlappingItenList makes to the
        // list length is honoured. The last entry is never passed in as the starting item.
        for (int count = 0; nd_iten_list.size() > 1 && count < (nd_iten_list.size() - 1); count++) {
            if (nd_iten_list.get(count).getItenType().toString().equals(ItemType.EVENT.toString())
                || nd_iten_list.get(count).getItenType().toString().equals(ItemType.APPOINTMENT.toString())
                || nd_iten_list.get(count).getItenType().toString().equals(ItemType.SPORT_EVENT.toString())) {
                splitOverlappingItenList(count, nd_iten_list, nd_iten_list.get(count));
            }
        }
        // Runs last because it works on the list once it is in date order.
        sortHotelsAroundFlights(nd_iten_list);
        return nd_iten_list;
    }



    /**
     * Returns the is_map_valid flag stored on the detail row whose server id matches. The result
     * stays false when no row matches, when the flag is null, or when the type has no detail table
     * here (FERRY, DOC, OTHER and any unlisted type). If getItemType returns null, the switch
     * throws NullPointerException.
     */
    public static boolean getTripItemMissingMap(String itemType, Context mContext, String id_server) {
        boolean missingMap = false;
        switch (ItemType.getItemType(itemType)) {
            case CAR_RENTAL_PICKUP: {
                Log.i("getTripitemMissingMap: ", "car rental");
                // limit(1) keeps unique() from failing when several rows share this server id. It
                // returns null when none match.
                TripItemCarRental tripItemDetails = daoSession.getTripItemCarRentalDao().queryBuilder().where(TripItemCarRentalDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                if (tripItemDetails != null) {
                    if (tripItemDetails.getIs_map_valid() != null)
                        missingMap = tripItemDetails.getIs_map_valid();
                } break;
            }
            case CAR_RENTAL_DROPOFF: {
                Log.i("getTripitemMissingMap: ", "car rental");
                TripItemCarRental tripItemDetails = daoSession.getTripItemCarRentalDao().queryBuilder().where(TripItemCarRentalDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                if (tripItemDetails != null) {
                    if (tripItemDetails.getIs_map_valid() != null)
                        missingMap = tripItemDetails.getIs_map_valid();
                }

                break;
            }
            case CAR_RENTAL: {
                Log.i("getTripitemMissingMap: ", "car rental");
                TripItemCarRental tripItemDetails = daoSession.getTripItemCarRentalDao().queryBuilder().where(TripItemCarRentalDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                if (tripItemDetails != null) {
                    if (tripItemDetails.getIs_map_valid() != null)
                        missingMap = tripItemDetails.getIs_map_valid();
                } break;
            }
            case EVENT: {
                Log.i("getTripitemMissingMap: ", "event");
                TripItemEvent tripItemDetails = daoSession.getTripItemEventDao().queryBuilder().where(TripItemEventDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                if (tripItemDetails != null) {
                    if (tripItemDetails.getIs_map_valid() != null)
                        missingMap = tripItemDetails.getIs_map_valid();
                } break;
            }
            case HOTEL_CI: {
                int count = daoSession.getTripItemHotelDao().queryBuilder().where(TripItemHotelDao.Properties.Id_server.eq(id_server)).list().size();
                Log.i("getTripitemMissingMap: ", "hotel ci");
                TripItemHotel tripItemDetails = daoSession.getTripItemHotelDao().queryBuilder().where(TripItemHotelDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                if (tripItemDetails != null) {
                    if (tripItemDetails.getIs_map_valid() != null)
                        missingMap = tripItemDetails.getIs_map_valid();
                }
                break;
            }
            case HOTEL_CO: {
                Log.i("getTripitemMissingMap: ", "hotel co");
                TripItemHotel tripItemDetails = daoSession.getTripItemHotelDao().queryBuilder().where(TripItemHotelDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                if (tripItemDetails != null) {
                    if (tripItemDetails.getIs_map_valid() != null)
                        missingMap = tripItemDetails.getIs_map_valid();
                }
                break;
            }
            case HOTEL: {
                Log.i("getTripitemMissingMap: ", "hotel");
                TripItemHotel tripItemDetails = daoSession.getTripItemHotelDao().queryBuilder().where(TripItemHotelDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                if (tripItemDetails != null) {
                    if (tripItemDetails.getIs_map_valid() != null)
                        missingMap = tripItemDetails.getIs_map_valid();
                }
                break;
            }
            // All three homestay types read the same homestay row.
            case HOMESTAY:
            case HOMESTAY_CO:
            case HOMESTAY_CI:{
                Log.i("getTripitemMissingMap: ", "homestay");
                TripItemHomestay tripItemDetails = daoSession.getTripItemHomestayDao().queryBuilder().where(TripItemHomestayDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                if (tripItemDetails != null) {
                    if (tripItemDetails.getIs_map_valid() != null)
                        missingMap = tripItemDetails.getIs_map_valid();
                }

                break;
            }
            case PARKING:{
                Log.i("getTripitemMissingMap: ", "parking");
                TripItemParking tripItemDetails = daoSession.getTripItemParkingDao().queryBuilder().where(TripItemParkingDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                if (tripItemDetails != null) {
                    if (tripItemDetails.getIs_map_valid() != null)
                        missingMap = tripItemDetails.getIs_map_valid();
                }

                break;
            }
            case TRAIN: {
                Log.i("getTripitemMissingMap: ", "train");
                TripItemTrain tripItemDetails = daoSession.getTripItemTrainDao().queryBuilder().where(TripItemTrainDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                if (tripItemDetails != null) {
                    if (tripItemDetails.getIs_map_valid() != null)
                        missingMap = tripItemDetails.getIs_map_valid();
                } break;
            }
            case COACH: {
                Log.i("getTripitemMissingMap: ", "coach");
                TripItemCoach tripItemDetails = daoSession.getTripItemCoachDao().queryBuilder().where(TripItemCoachDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                if (tripItemDetails != null) {
                    if (tripItemDetails.getIs_map_valid() != null)
                        missingMap = tripItemDetails.getIs_map_valid();
                } break;
            }
            case CRUISE: {
                Log.i("getTripitemMissingMap: ", "cruise");
                TripItemCruise tripItemDetails = daoSession.getTripItemCruiseDao().queryBuilder().where(TripItemCruiseDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                if (tripItemDetails != null) {
                    if (tripItemDetails.getIs_map_valid() != null)
                        missingMap = tripItemDetails.getIs_map_valid();
                } break;
            }
            case RESTAURANT: {
                Log.i("getTripitemMissingMap: ", "rest");
                TripItemRestaurant tripItemDetails = daoSession.getTripItemRestaurantDao().queryBuilder().where(TripItemRestaurantDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                if (tripItemDetails != null) {
                    if (tripItemDetails.getIs_map_valid() != null)
                        missingMap = tripItemDetails.getIs_map_valid();
                }
                break;
            }
            case POI: {
                Log.i("getTripitemMissingMap: ", "poi");
                TripItemPoi tripItemDetails = daoSession.getTripItemPoiDao().queryBuilder().where(TripItemPoiDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                if (tripItemDetails != null) {
                    if (tripItemDetails.getIs_map_valid() != null)
                        missingMap = tripItemDetails.getIs_map_valid();
                }  break;
            }
            case LAND_TRANS: {
                Log.i("getTripitemMissingMap: ", "landtrans");
                TripItemLandTrans tripItemDetails = daoSession.getTripItemLandTransDao().queryBuilder().where(TripItemLandTransDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                if (tripItemDetails != null) {
                    if (tripItemDetails.getIs_map_valid() != null)
                        missingMap = tripItemDetails.getIs_map_valid();
                }  break;
            }
            case FERRY:
                Log.i("getTripitemMissingMap: ", "ferry");
                break;
            case DOC:
                Log.i("getTripitemMissingMap: ", "docs");
                break;
            case APPOINTMENT: {
                Log.i("getTripitemMissingMap: ", "appt");
                TripItemMeeting tripItemDetails = daoSession.getTripItemMeetingDao().queryBuilder().where(TripItemMeetingDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                if (tripItemDetails != null) {
                    if (tripItemDetails.getIs_map_valid() != null)
                        missingMap = tripItemDetails.getIs_map_valid();
                }  break;
            }
            case SPORT_EVENT: {
                Log.i("getTripitemMissingMap: ", "spoort");
                TripItemSport tripItemDetails = daoSession.getTripItemSportDao().queryBuilder().where(TripItemSportDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                if (tripItemDetails != null) {
                    if (tripItemDetails.getIs_map_valid() != null)
                        missingMap = tripItemDetails.getIs_map_valid();
                }  break;
            }
            case OTHER:
                Log.i("getTripitemMissingMap: ", "other");
                break;
            default:
                break;
        }
        return missingMap;
    }

    public static void sortTripItemsByDate(List<TripItems> ori) {
        Collections.sort(ori, new Comparator<TripItems>() {
            public int compare(TripItems trip1, TripItems trip2) {
                // The sort key adds the getTime() values of the start date and the start time. For
                // example, 86,400,000 + 3,600,000 = 90,000,000. A null date or time throws
                // NullPointerException during the sort.
                long long1 = trip1.getUtc_start_date_new().getTime() + trip1.getUtc_start_time_new().getTime();
                long long2 = trip2.getUtc_start_date_new().getTime() + trip2.getUtc_start_time_new().getTime();
                // Long.compare is used instead of subtracting the keys, because a difference of
                // two long values can overflow and flip the sign.
                return Long.compare(long1, long2);
            }
        });
    }

    private static void sortItenListByType(List<TripItenList> ItenItem) {
        Collections.sort(ItenItem, new Comparator<TripItenList>() {
            public int compare(TripItenList iten1, TripItenList iten2) {
                // A hotel or homestay check-in with the same UTC time as the other entry goes
                // first. Collections.sort is stable, so pairs that return 0 keep their current
                // order.
                if (iten1.getItenType().equals(ItemType.HOTEL_CI)) {
                    if (iten2.getUtcDateTime() == iten1.getUtcDateTime()) {
                        return -1;
                    }
                    return 0;
                } else if (iten1.getItenType().equals(ItemType.HOMESTAY_CI)) {
                    if (iten2.getUtcDateTime() == iten1.getUtcDateTime()) {
                        return -1;
                    }
                    return 0;
                } else {
                    return 1;
                }
            }
        });
    }

    private static void sortTripItemsByHotelType(List<TripItems> ItenItem) {
        Collections.sort(ItenItem, new Comparator<TripItems>() {
            public int compare(TripItems trip1, TripItems trip2) {
                // The stored type is a string, so it is compared with the enum's toString() form.
                if (trip1.getTripItemType().equals(ItemType.HOTEL_CI.toString())) {
                    if (trip2.getUtc_start_date_new().getTime() == trip1.getUtc_start_date_new().getTime()
                            ) {
                        return -1;
                    }
                    return 0;
                } else if (trip1.getTripItemType().equals(ItemType.HOMESTAY_CI.toString())) {
                    if (trip2.getUtc_start_date_new().getTime() == trip1.getUtc_start_date_new().getTime()
                            ) {
                        return -1;
                    }
                    return 0;
                } else {
                    return 1;
                }
            }
        });
    }

    private static void sortTripItemsByHotelFlight(List<TripItems> ItenItem) {
        Collections.sort(ItenItem, new Comparator<TripItems>() {
            public int compare(TripItems trip1, TripItems trip2) {
                if (trip2.getTripItemType().equals(ItemType.HOTEL_CI.toString()) && trip1.getTripItemType().equals(ItemType.FLIGHT.toString())) {
                    // Matching uses the formatted short date, so any two times on the same
                    // calendar day count as equal. A flight is placed before a same-day hotel
                    // check-in.
                    if (DateUtil.formatShortDateOrEmpty(trip2.getUtc_start_date_new().getTime()).equals(DateUtil.formatShortDateOrEmpty(trip1.getUtc_start_date_new().getTime()))
                            ) {
                        return -1;
                    }
                    return 0;
                } else if (trip2.getTripItemType().equals(ItemType.FLIGHT.toString()) && trip1.getTripItemType().equals(ItemType.HOTEL_CO.toString())) {
                    if (DateUtil.formatShortDateOrEmpty(trip2.getUtc_start_date_new().getTime()).equals(DateUtil.formatShortDateOrEmpty(trip1.getUtc_start_date_new().getTime()))
                            ) {
                        return -1;
                    }
                    return 0;
                } else {
                    return 1;
                }
            }
        });
    }

    public static void showInAppReminder(FragmentManager fragment, String dataInAppReminder) {
        // Credit popups are disabled before the reminder dialog is shown. The "dialog_iapu" tag
        // identifies this dialog in the FragmentManager.
        AppPrefs.setCanShowPopupCredits(false);
        DialogInAppReminderBlur dialogInAppReminder = new DialogInAppReminderBlur(dataInAppReminder);
        dialogInAppReminder.show(fragment, "dialog_iapu");
    }

    /*
     * Returns the first reminder record whose time window contains the current time and
     * which has not been shown yet (or any matching one when forced); shown records are
     * remembered so each is used only once.
     */
    private static String findIapuMessage(List<BannerIapu> lb, String messageInAppReminder, boolean isForceCannotUseIapu, long createdUnix) {
        // An empty list skips the loop and returns "".
        int size = lb.size();
        String datas = "";
        Log.e("IAPU size", String.valueOf(size));

        for (BannerIapu bin : lb) {
            // Both hour offsets are subtracted from createdUnix, so the window is non-empty only
            // when the start hour is larger than the end hour. For example, createdUnix 1,000,000
            // with start 48 and end 24 gives [827,200, 913,600). The 60L factor makes the product
            // long, so large hour values cannot overflow int arithmetic.
            long startTimeIAPU = createdUnix - (bin.getInapp_start_hour() * 60L * 60L);
            long endTimeIAPU = createdUnix - (bin.getInapp_end_hour() * 60L * 60L);
            long currentTime = DateUtil.getCurrentUnixTime();

            if (currentTime >= startTimeIAPU && currentTime < endTimeIAPU) {
                if (bin.getDeals_id() != null && !bin.getDeals_id().isEmpty()) {
                    // deals_id is comma-separated, and each deal forms its own
                    // track|deal|redirection record, so one reminder record can be shown once per
                    // deal.
                    for (String dealId : bin.getDeals_id().split(",")) {
                        String record = bin.getTrack_id() + "|" + dealId + "|" + bin.getInapp_redirection();
                        String cookieRecord = AppPrefs.getRecordTripReminderIAPU();
                        // The store is one space-separated string searched with contains(). An
                        // unseen record is appended and returned, so the same record is not
                        // returned again unless forced.
                        if (cookieRecord.contains(messageInAppReminder + record) == false) {
                            AppPrefs.setRecordTripReminderIAPU(cookieRecord + " " + messageInAppReminder + record);
                            datas = messageInAppReminder + record;
                            break;
                        } else {
                            // When forced, an already recorded entry is still returned, and it is
                            // not appended a second time.
                            if (isForceCannotUseIapu) {
                                datas = messageInAppReminder + record;
                                break;
                            }
                        }
                    }
                    // The break inside the deal loop only leaves that loop. This break stops the
                    // scan of further reminder records once a message is found.
                    if (!datas.isEmpty()) {
                        break;
                    }
                } else {
                    // With no deals, a single blank deal field keeps the record at three fields.
                    String record = bin.getTrack_id() + "| |" + bin.getInapp_redirection();
                    String cookieRecord = AppPrefs.getRecordTripReminderIAPU();
                    if (cookieRecord.contains(messageInAppReminder + record) == false) {
                        AppPrefs.setRecordTripReminderIAPU(cookieRecord + " " + messageInAppReminder + record);
                        datas = messageInAppReminder + record;
                        break;
                    } else {
                        if (isForceCannotUseIapu) {
                            datas = messageInAppReminder + record;
                            break;
                        }
                    }
                }
            }
        }
        return datas;
    }

    /**
     * Returns the first record not yet in the visa store, or "" when the list is empty or every
     * record is recorded. There is no time window and no forced mode, and these records are kept
     * apart from the IAPU store.
     */
    private static String findVisaReminder(List<BannerIapu> lb, String messageInAppReminder) {
        String data = "";
        for (BannerIapu bin : lb) {
            String record =  bin.getTrack_id() + "|visa_reminder|" + bin.getInapp_redirection();
            String cookieRecord = AppPrefs.getRecordVisaReminderIAPU();
            Log.e("VS record", cookieRecord);
            Log.e("VS record contains", ""+cookieRecord.contains(messageInAppReminder + record));
            if (cookieRecord.contains(messageInAppReminder + record) == false) {
                AppPrefs.setRecordVisaReminderIAPU(cookieRecord + " " + messageInAppReminder + record);
                data = messageInAppReminder + record;
                break;
            }
        }
        return data;
    }

    /*
     * Cuts the entry at the given position short where following entries start inside it,
     * and inserts a continuation of it after those entries.
     */
    private static void splitOverlappingItenList(int position, List<TripItenList> ItenItem, TripItenList checkItem) {
        TripItenList tempInsert = null;
        // Both end values are read before the loop, so the continuation keeps the original end
        // even when checkItem is the entry whose end date is rewritten below.
        Long end_time = checkItem.getEndDate();
        Long end_time_utc = checkItem.getUtcDateTimeEnd();
        int i = position + 1;
        while (i < ItenItem.size()) {

            // An entry overlaps when it has a different server id and starts strictly after
            // checkItem's start and strictly before its original end. Only the run of such entries
            // directly after position is examined; the first entry that does not overlap ends the
            // scan.
            if (ItenItem.get(i).getItenServerId().equals(checkItem.getItenServerId()) == false
                    && ItenItem.get(i).getStartDate() > checkItem.getStartDate() && ItenItem.get(i).getStartDate() < end_time) {
                // Only the first overlapping entry shortens the original. Its end becomes that
                // entry's start, its date label is cleared and its status is recomputed between
                // the two UTC starts.
                if (i == position + 1) {
                    TripStatus stat = TripStatus.getTripStatusUtc(checkItem.getUtcDateTime(), ItenItem.get(i).getUtcDateTime());
                    ItenItem.get(position).setItenDate("");
                    ItenItem.get(position).setEndDate(ItenItem.get(i).getStartDate());
                    ItenItem.get(position).setTripStatus(stat);
                }

                // The continuation is rebuilt for every overlapping entry. It runs from the end of
                // the latest overlapping entry to the original end, so the last entry in the run
                // sets its start.
                TripStatus stat2 = TripStatus.getTripStatusUtc(ItenItem.get(i).getUtcDateTimeEnd(), end_time_utc);
                tempInsert = new TripItenList(checkItem.getItenMobileId(), checkItem.getItenServerId(), checkItem.getItenTitle(), "",
                        checkItem.getItenType(), stat2, checkItem.isCanSync(),
                        checkItem.isEditable(), checkItem.isMissingHotel(), ItenItem.get(i).getEndDate(), end_time, checkItem.getImmigrationNeeded(),
                        checkItem.getAirportDeparture(), checkItem.getAirportArrival(), checkItem.getImmigrationItem(),
                        checkItem.getIsChecked(), checkItem.isMissingMap(), ItenItem.get(i).getUtcDateTimeEnd(), end_time_utc);
                // At the end of the list the loop never reaches the else branch, so the
                // continuation is inserted here. Clearing tempInsert stops a second insert on the
                // next pass, which visits the inserted copy and then breaks because it shares
                // checkItem's server id.
                if (i == ItenItem.size() - 1) {
                    ItenItem.add(i + 1, tempInsert);
                    tempInsert = null;
                }

            } else {

                if (tempInsert != null) {
                    // Places the continuation just before the first entry that does not overlap,
                    // which is right after the last overlapping one.
                    ItenItem.add(i, tempInsert);
                }
                break;
            }
            i++;

        }
    }

    /**
     * Retrieve Country information from TripItem.
     *
     * @param id_item server ID
     * @return a country.
     */
    public static String getDepartureCountryFromTripItem(String id_item) {
        String hasil = "";
        // A blank id returns "" without querying the database.
        if (FileUtils.isBlank(id_item)) {
            return "";
        }

        // greenDAO's unique() throws when more than one row matches; limit(1) keeps it to at most
        // one, and it returns null when nothing matches.
        TripItems it = daoSession.getTripItemsDao().queryBuilder()
                .where(TripItemsDao.Properties.Id_server.eq(id_item))
                .limit(1).unique();

        if (it != null) {
            // If getItemType yields null, the switch throws NullPointerException, and the catch
            // below turns that into an empty result.
            ItemType type = ItemType.getItemType(it.getTripItemType());
            try {

                // Country comes from the departure or pickup side. Types without a case, such as
                // hotels, return "".
                switch (type) {
                    case FLIGHT:
                        TripItemFlights flights = daoSession.getTripItemFlightsDao().queryBuilder()
                                .where(TripItemFlightsDao.Properties.Id_server.eq(id_item))
                                .limit(1).unique();
                        if (flights != null) {
                            // When no airport matches the departure IATA code, getCountry() throws
                            // on null, and the catch makes the result "".
                            Airport airport = daoSession.getAirportDao().queryBuilder()
                                    .where(AirportDao.Properties.Iata.eq(flights.getFlight_depature_airport_name())).limit(1).unique();
                            hasil = airport.getCountry();
                        }
                        break;
                    case LAND_TRANS:
                        TripItemLandTrans land = daoSession.getTripItemLandTransDao().queryBuilder()
                                .where(TripItemLandTransDao.Properties.Id_server.eq(id_item))
                                .limit(1).unique();
                        if (land != null) {
                            hasil = land.getLandtrans_pickup_country();
                        }
                        break;
                    case CAR_RENTAL:
                    case CAR_RENTAL_DROPOFF:
                    case CAR_RENTAL_PICKUP:
                        TripItemCarRental car = daoSession.getTripItemCarRentalDao().queryBuilder()
                                .where(TripItemCarRentalDao.Properties.Id_server.eq(id_item))
                                .limit(1).unique();
                        if (car != null) {
                            hasil = car.getCarrental_pickup_country();
                        }
                        break;
                    case TRAIN:
                        TripItemTrain train = daoSession.getTripItemTrainDao().queryBuilder()
                                .where(TripItemTrainDao.Properties.Id_server.eq(id_item))
                                .limit(1).unique();
                        if (train != null) {
                            hasil = train.getTrain_depature_country();
                        }
                        break;
                    case COACH:
                        TripItemCoach coach = daoSession.getTripItemCoachDao().queryBuilder()
                                .where(TripItemCoachDao.Properties.Id_server.eq(id_item))
                                .limit(1).unique();
                        if (coach != null) {
                            hasil = coach.getCoach_depature_country();
                        }
                        break;
                    case CRUISE:
                        TripItemCruise cruise = daoSession.getTripItemCruiseDao().queryBuilder()
                                .where(TripItemCruiseDao.Properties.Id_server.eq(id_item))
                                .limit(1).unique();
                        if (cruise != null) {
                            hasil = cruise.getCruise_depature_country();
                        }
                        break;
                    case FERRY:
                        TripItemFerry ferry = daoSession.getTripItemFerryDao().queryBuilder()
                                .where(TripItemFerryDao.Properties.Id_server.eq(id_item))
                                .limit(1).unique();
                        if (ferry != null) {
                            hasil = ferry.getFerry_depature_country();
                        }
                        break;

                }

            } catch (Exception ex) {
                // Any failure is only logged, and the result keeps the value it had, which is ""
                // unless it was already set.
                Log.e(logTag, "getCountryFromTripItem error : " + ex.getMessage());
            }
        }

        return hasil;
    }


    /**
     * Retrieve City information from TripItem.
     *
     * @param id_item server ID
     * @return a city.
     */
    public static String getCityFromTripItem(String id_item) {

        String hasil = "";
        if (FileUtils.isBlank(id_item)) {
            return "";
        }

        TripItems it = daoSession.getTripItemsDao().queryBuilder()
                .where(TripItemsDao.Properties.Id_server.eq(id_item))
                .limit(1).unique();

        if (it != null) {
            ItemType type = ItemType.getItemType(it.getTripItemType());
            try {

                switch (type) {
                    case FLIGHT:
                        TripItemFlights flights = daoSession.getTripItemFlightsDao().queryBuilder()
                                .where(TripItemFlightsDao.Properties.Id_server.eq(id_item))
                                .limit(1).unique();
                        if (flights != null) {
                            // City comes from the arrival or drop-off side, unlike the country
                            // lookup, which uses the departure side.
                            Airport airport = daoSession.getAirportDao().queryBuilder()
                                    .where(AirportDao.Properties.Iata.eq(flights.getFlight_arrival_airport_name())).limit(1).unique();
                            hasil = airport.getCity();
                        }
                        break;
                    case HOTEL_CI:
                        TripItemHotel hotel = daoSession.getTripItemHotelDao().queryBuilder()
                                .where(TripItemHotelDao.Properties.Id_server.eq(id_item))
                                .limit(1).unique();
                        if (hotel != null) {
                            hasil = hotel.getHotel_city();
                        }
                        break;
                    // Check-in and check-out entries share one hotel row, so both report the same
                    // city.
                    case HOTEL_CO:
                        TripItemHotel hotelCO = daoSession.getTripItemHotelDao().queryBuilder()
                                .where(TripItemHotelDao.Properties.Id_server.eq(id_item))
                                .limit(1).unique();
                        if (hotelCO != null) {
                            hasil = hotelCO.getHotel_city();
                        }
                        break;
                    case HOMESTAY:
                    case HOMESTAY_CI:
                    case HOMESTAY_CO:
                        TripItemHomestay homestay = daoSession.getTripItemHomestayDao().queryBuilder()
                                .where(TripItemHomestayDao.Properties.Id_server.eq(id_item))
                                .limit(1).unique();
                        if (homestay != null) {
                            hasil = homestay.getHomestay_address_city();
                        }
                        break;

                    case PARKING:
                        TripItemParking parking = daoSession.getTripItemParkingDao().queryBuilder()
                                .where(TripItemParkingDao.Properties.Id_server.eq(id_item))
                                .limit(1).unique();
                        if (parking != null) {
                            hasil = parking.getParking_address_city();
                        }
                        break;
                    case EVENT:
                        TripItemEvent event = daoSession.getTripItemEventDao().queryBuilder()
                                .where(TripItemEventDao.Properties.Id_server.eq(id_item))
                                .limit(1).unique();
                        if (event != null) {
                            hasil = event.getEvent_address_city();
                        }
                        break;
                    case SPORT_EVENT:
                        TripItemSport sport = daoSession.getTripItemSportDao().queryBuilder()
                                .where(TripItemSportDao.Properties.Id_server.eq(id_item))
                                .limit(1).unique();
                        if (sport != null) {
                            hasil = sport.getSport_address_city();
                        }
                        break;
                    // A whole car rental and its drop-off both report the drop-off city; only the
                    // pickup entry reports the pickup city.
                    case CAR_RENTAL:
                    case CAR_RENTAL_DROPOFF:
                        TripItemCarRental car = daoSession.getTripItemCarRentalDao().queryBuilder()
                                .where(TripItemCarRentalDao.Properties.Id_server.eq(id_item))
                                .limit(1).unique();
                        if (car != null) {
                            hasil = car.getCarrental_dropoff_city();
                        }
                        break;
                    case CAR_RENTAL_PICKUP:
                        TripItemCarRental carP = daoSession.getTripItemCarRentalDao().queryBuilder()
                                .where(TripItemCarRentalDao.Properties.Id_server.eq(id_item))
                                .limit(1).unique();
                        if (carP != null) {
                            hasil = carP.getCarrental_pickup_city();
                        }
                        break;
                    case LAND_TRANS:
                        TripItemLandTrans land = daoSession.getTripItemLandTransDao().queryBuilder()
                                .where(TripItemLandTransDao.Properties.Id_server.eq(id_item))
                                .limit(1).unique();
                        if (land != null) {
                            hasil = land.getLandtrans_dropoff_city();
                        }
                        break;
                    case RESTAURANT:
                        TripItemRestaurant resto = daoSession.getTripItemRestaurantDao().queryBuilder()
                                .where(TripItemRestaurantDao.Properties.Id_server.eq(id_item))
                                .limit(1).unique();
                        if (resto != null) {
                            hasil = resto.getRest_address_city();
                        }
                        break;
                    case POI:
                        TripItemPoi poi = daoSession.getTripItemPoiDao().queryBuilder()
                                .where(TripItemPoiDao.Properties.Id_server.eq(id_item))
                                .limit(1).unique();
                        if (poi != null) {
                            hasil = poi.getTipoi_address_city();
                        }
                        break;
                    case APPOINTMENT:
                        TripItemMeeting meet = daoSession.getTripItemMeetingDao().queryBuilder()
                                .where(TripItemMeetingDao.Properties.Id_server.eq(id_item))
                                .limit(1).unique();
                        if (meet != null) {
                            hasil = meet.getMeeting_location_city();
                        }
                        break;
                    case TRAIN:
                        TripItemTrain train = daoSession.getTripItemTrainDao().queryBuilder()
                                .where(TripItemTrainDao.Properties.Id_server.eq(id_item))
                                .limit(1).unique();
                        if (train != null) {
                            hasil = train.getTrain_arrival_city();
                        }
                        break;
                    case COACH:
                        TripItemCoach coach = daoSession.getTripItemCoachDao().queryBuilder()
                                .where(TripItemCoachDao.Properties.Id_server.eq(id_item))
                                .limit(1).unique();
                        if (coach != null) {
                            hasil = coach.getCoach_arrival_city();
                        }
                        break;
                    case CRUISE:
                        TripItemCruise cruise = daoSession.getTripItemCruiseDao().queryBuilder()
                                .where(TripItemCruiseDao.Properties.Id_server.eq(id_item))
                                .limit(1).unique();
                        if (cruise != null) {
                            hasil = cruise.getCruise_arrival_city();
                        }
                        break;
                    case FERRY:
                        TripItemFerry ferry = daoSession.getTripItemFerryDao().queryBuilder()
                                .where(TripItemFerryDao.Properties.Id_server.eq(id_item))
                                .limit(1).unique();
                        if (ferry != null) {
                            hasil = ferry.getFerry_arrival_city();
                        }
                        break;
                }

            } catch (Exception ex) {
                Log.e(logTag, "getCityFromTripItem error : " + ex.getMessage());
            }
        }

        return hasil;
    }

    /**
     * Get start time text
     *
     * @param tripItem TripItems-based object
     *
     * @return formatted text
     */
    public static String getStartTimeText(TripItems tripItem) {
        // Items with no start date yield "-" instead of a formatted value, so the result can be
        // shown directly.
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
        String item_background = "";

        // Types are compared as strings against ItemType.toString(), so the stored type text must
        // match that form exactly. A type matching no branch returns the empty string, as does a
        // branch whose detail row is missing.
        if (tripItem.getTripItemType().equals(ItemType.FLIGHT.toString())) {
            // flight
            TripItemFlights item = daoSession.getTripItemFlightsDao().queryBuilder()
                    .where(TripItemFlightsDao.Properties.Id_server.eq(tripItem.getId_server()))
                    .limit(1)
                    .unique();
            // limit(1) before unique() keeps unique() from throwing when several rows share an
            // id_server; one of them is used. Null means no row has this id_server, and the
            // background then stays empty. Every lookup in this class follows the same pattern.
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
            // Checkout reads the same hotel row as check-in, so both entries show the same
            // background.
            if (item != null) {
                item_background = item.getBackground();
            }
        } else if (tripItem.getTripItemType().equals(ItemType.CAR_RENTAL_DROPOFF.toString()) || tripItem.getTripItemType().equals(ItemType.CAR_RENTAL_PICKUP.toString())) {
            // car rental dropoff
            TripItemCarRental item = daoSession.getTripItemCarRentalDao().queryBuilder()
                    .where(TripItemCarRentalDao.Properties.Id_server.eq(tripItem.getId_server()))
                    .limit(1)
                    .unique();
            // Drop-off reads the same car rental row as the rental entry, so both show the same
            // background.
            if (item != null) {
                item_background = item.getBackground();
            }
        } else if (tripItem.getTripItemType().equals(ItemType.HOMESTAY_CO.toString()) || tripItem.getTripItemType().equals(ItemType.HOMESTAY_CI.toString())) {
            // homestay checkout
            TripItemHomestay item = daoSession.getTripItemHomestayDao().queryBuilder()
                    .where(TripItemHomestayDao.Properties.Id_server.eq(tripItem.getId_server()))
                    .limit(1)
                    .unique();
            // Homestay checkout reads the same row as the homestay entry.
            if (item != null) {
                item_background = item.getBackground();
            }
        } else if (tripItem.getTripItemType().equals(ItemType.PARKING.toString()) || tripItem.getTripItemType().equals(ItemType.PARKING_DO.toString()) || tripItem.getTripItemType().equals(ItemType.PARKING_PU.toString())) {
            // parking
            TripItemParking item = daoSession.getTripItemParkingDao().queryBuilder()
                    .where(TripItemParkingDao.Properties.Id_server.eq(tripItem.getId_server()))
                    .limit(1)
                    .unique();
            // All three parking types share one parking row and one background.
            if (item != null) {
                item_background = item.getBackground();
            }
        }

        // Empty string when the type is unmatched or no row was found; otherwise the background
        // field as stored on the row.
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
        String itemCountryName = "";

        // Cases are keyed on the ordinal of the ItemType constant, not its name, so inserting,
        // removing or reordering ItemType constants silently changes which table each type reads.
        // The case comments name the item each ordinal is expected to be. Ordinals with no case
        // here (1, 7, 22 and any above 23) leave the country name empty.
        switch (typeOrdinal) {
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
            // For flights the country comes from an Airport record, not from a field on the flight
            // row, so an arrival code with no Airport entry yields no country.
            case 0:
                // flight
                TripItemFlights flightItem = daoSession.getTripItemFlightsDao().queryBuilder()
                        .where(TripItemFlightsDao.Properties.Id_server.eq(tripItem.getId_server()))
                        .limit(1)
                        .unique();
                if (flightItem != null) {
                    // get IATA code
                    String iata_code = flightItem.getFlight_arrival_airport_name();
                    // The arrival airport field is used as an IATA code and looked up against
                    // Airport.Iata. An empty value skips the airport query and leaves the country
                    // name empty.
                    if (iata_code != null && !iata_code.isEmpty()) {
                        // search on country
                        Airport airport = daoSession.getAirportDao().queryBuilder()
                                .where(AirportDao.Properties.Iata.eq(iata_code))
                                .limit(1)
                                .unique();
                        if (airport != null) {
                            itemCountryName = airport.getCountry();
                        }
                    }
                }
                break;
            // The three hotel ordinals share one TripItemHotel row found by id_server, so they all
            // resolve to the same country.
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
            case 10:
            case 11:
            // All three car rental ordinals read the same row and use its drop-off country, so
            // pick-up and drop-off entries both resolve to where the car is returned.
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
            // Transport items (train here, coach, cruise, ferry and land trans below) take their
            // arrival or drop-off country, so the result is the destination rather than the
            // origin.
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
            // The three homestay ordinals share one TripItemHomestay row and therefore one
            // country.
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
            // This is the last case, so leaving out the break cannot fall through into another
            // branch.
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
        // Country rows are matched by exact Name equality, so the country text stored on the item
        // must use the same spelling and case as the Country table. Null comes back when no row
        // matches, and the query still runs with the empty name when the item row, its type case
        // or its country field supplied nothing.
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
        // The type is resolved outside the try block, so anything thrown while resolving it
        // reaches the caller; everything after it is caught below.
        ItemType type = ItemType.getItemType(item_type);
        // try to get desc
        try {
            // search the item based on item type
            switch (type) {
                // The description field differs per type: a number for flights, coaches, cruises
                // and trains, a name, title, carrier or company for the others.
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
                // Check-in and check-out share one hotel row, so both are described by the hotel
                // name.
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
                // All three car rental types are described by the rental company of the same row.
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
                // All three homestay types are described by the homestay name of the same row.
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
                // Only PARKING has a case here; other parking types keep the empty description.
                // This is the last case, so the missing break changes nothing.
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
            // Any failure while querying, including a switch on a null type, is logged with the
            // raw type string and swallowed. The description then stays empty and is returned with
            // the resolved type.
            Log.e(logTag, "getTripItemDesc: type " + item_type + " - error : " + e.getMessage());
        }

        // return
        return new Pair<>(item_desc, type);
    }

    /**
     * The server id of the item getNextTripBanner counts down to: the first item not started yet
     * of the first future trip (trips by ascending start date); "" when there is none.
     */
    public static String getNextTripItemIdServer() {
        Long nxProfile = AppPrefs.getPrimaryProfile().getProfileId();
        Iterator<TripsData> nxTrips = daoSession.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Profile_id.eq(nxProfile)).orderCustom(TripsDataDao.Properties.Trip_start_date_new, "ASC").list().iterator();
        while (nxTrips.hasNext()) {
            TripsData nxTrip = nxTrips.next();
            List<TripItenList> nxItens = buildTripItenList(nxTrip.getId_server());
            Long nxFirst = nxTrip.getTrip_start_date_new().getTime();
            Long nxLast = nxTrip.getTrip_end_date_new().getTime();
            if (nxItens.size() > 0) {
                nxFirst = nxItens.get(0).getUtcDateTime();
                nxLast = nxItens.get(nxItens.size() - 1).getUtcDateTimeEnd();
            }
            if (!TripStatus.getTripStatusUtc(nxFirst, nxLast).equals(TripStatus.FUTURE)) continue;
            Iterator<TripItems> nxItems = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Trip_id_server.eq(nxTrip.getId_server())).orderCustom(TripItemsDao.Properties.Utc_start_date_new, "ASC").list().iterator();
            while (nxItems.hasNext()) {
                TripItems nxItem = nxItems.next();
                if (TripStatus.getTripStatusUtc(nxItem.getUtc_start_date_new().getTime(), nxItem.getUtc_end_date_new().getTime()).equals(TripStatus.FUTURE)) {
                    return nxItem.getId_server();
                }
            }
            return "";
        }
        return "";
    }
}
