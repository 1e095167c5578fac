package app.sync;

import android.content.Context;
import android.util.Log;
import androidx.core.util.Pair;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.TripItemCarRental;
import com.selvilio.app.entity.TripItemCarRentalDao;
import com.selvilio.app.entity.TripItemCoach;
import com.selvilio.app.entity.TripItemCoachDao;
import com.selvilio.app.entity.TripItemCruise;
import com.selvilio.app.entity.TripItemCruiseDao;
import com.selvilio.app.entity.TripItemEvent;
import com.selvilio.app.entity.TripItemEventDao;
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
import com.selvilio.app.model.TripItenList;
import com.selvilio.app.services.DbService;

import java.util.ArrayList;
import java.util.List;

public class ContextUtil {

    /**
     * Fetched once, when the class is first loaded. Every method here uses this one session.
     */
    private static DaoSession daoSession = DbService.getSessionInstance();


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
}
