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

// This file shows part of the TripHelper class. This part builds trip item lists,
// splits multi-day items and looks up trip items with their drop-offs.
// Used here, declared in other parts:
//   public static String getStartTimeText(TripItems items)
//   public static Pair<String, ItemType> getTripItemDesc(String s, String s1)
//   private static void sortTripItemsByUtcStart(List<TripItems> list)
//   public static void sortTripItems(List<TripItems> list)
//   private static void sortTripItemsByHotelType(List<TripItems> list)
//   private static void sortTripItemsByHotelFlight(List<TripItems> list)
//   public static Pair<String, String> getFlightAirports(TripItems items)
public class TripHelper {

    /**
     * One session, taken when the class loads, serves every method here.
     */
    private static DaoSession daoSession = DbService.getSessionInstance();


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
                if ((Integer.parseInt(DateUtils2.formatHour(specialItens.getStartDate())) >= 8 &&
                        Integer.parseInt(DateUtils2.formatHour(specialItens.getStartDate())) < 18)
                        && (specialItens.getEndDate() - specialItens.getStartDate()) > 60*60*24) {
                    // Only items starting at hour 8 to 17 whose span exceeds 60*60*24 reach here.
                    // All others stay a single segment.
                    Long endTimeOri = specialItens.getEndDate();
                    String strHour = DateUtils2.formatShortDateOrEmpty(specialItens.getStartDate());

                    // Both suffixes name the same hour, and the choice follows the 24-hour
                    // setting. The first segment is cut at that hour on the start date.
                    if(AppPrefs.getDefTimeFormatIs24()) {
                        strHour += " 18:00";
                    } else {
                        strHour += " 06:00 PM";
                    }

                    Long endDateEx = DateUtils2.parseDateTime(strHour);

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

        sortTripItems(list);

        return list;
    }
}
