package app.sync;
import android.util.Log;

import androidx.fragment.app.FragmentManager;
import com.selvilio.app.activity.dialog.DialogInAppReminderBlur;
import com.selvilio.app.entity.Airport;
import com.selvilio.app.entity.AirportDao;
import com.selvilio.app.entity.BannerIapu;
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
import com.selvilio.app.model.TripItenList;
import com.selvilio.app.services.DbService;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/*
 * Trip helpers: sorting of trip items and itinerary lists, lookup of in-app reminder
 * (IAPU and visa) messages, splitting of overlapping itinerary entries, and lookup of
 * the country and city of a trip item.
 */
public class ContextUtil {

    private static String logTag = "TripHelper";
    /**
     * Evaluated once when the class is first loaded, so a later change of primary profile is not
     * reflected here.
     */
    private static Long profileId = MobileIdProvider.getPrimaryProfile().getProfileId();
    /**
     * The session is also captured once at class load and shared by every lookup below.
     */
    private static DaoSession daoSession = DbService.getSessionInstance();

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
                if (iten1.getItenType().equals(TripItemType.HOTEL_CI)) {
                    if (iten2.getUtcDateTime() == iten1.getUtcDateTime()) {
                        return -1;
                    }
                    return 0;
                } else if (iten1.getItenType().equals(TripItemType.HOMESTAY_CI)) {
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
                if (trip1.getTripItemType().equals(TripItemType.HOTEL_CI.toString())) {
                    if (trip2.getUtc_start_date_new().getTime() == trip1.getUtc_start_date_new().getTime()
                            ) {
                        return -1;
                    }
                    return 0;
                } else if (trip1.getTripItemType().equals(TripItemType.HOMESTAY_CI.toString())) {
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
                if (trip2.getTripItemType().equals(TripItemType.HOTEL_CI.toString()) && trip1.getTripItemType().equals(TripItemType.FLIGHT.toString())) {
                    // Matching uses the formatted short date, so any two times on the same
                    // calendar day count as equal. A flight is placed before a same-day hotel
                    // check-in.
                    if (DateUtil.formatShortDateOrEmpty(trip2.getUtc_start_date_new().getTime()).equals(DateUtil.formatShortDateOrEmpty(trip1.getUtc_start_date_new().getTime()))
                            ) {
                        return -1;
                    }
                    return 0;
                } else if (trip2.getTripItemType().equals(TripItemType.FLIGHT.toString()) && trip1.getTripItemType().equals(TripItemType.HOTEL_CO.toString())) {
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
        MobileIdProvider.setCanShowPopupCredits(false);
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
                        String cookieRecord = MobileIdProvider.getRecordTripReminderIAPU();
                        // The store is one space-separated string searched with contains(). An
                        // unseen record is appended and returned, so the same record is not
                        // returned again unless forced.
                        if (cookieRecord.contains(messageInAppReminder + record) == false) {
                            MobileIdProvider.setRecordTripReminderIAPU(cookieRecord + " " + messageInAppReminder + record);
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
                    String cookieRecord = MobileIdProvider.getRecordTripReminderIAPU();
                    if (cookieRecord.contains(messageInAppReminder + record) == false) {
                        MobileIdProvider.setRecordTripReminderIAPU(cookieRecord + " " + messageInAppReminder + record);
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
            String cookieRecord = MobileIdProvider.getRecordVisaReminderIAPU();
            Log.e("VS record", cookieRecord);
            Log.e("VS record contains", ""+cookieRecord.contains(messageInAppReminder + record));
            if (cookieRecord.contains(messageInAppReminder + record) == false) {
                MobileIdProvider.setRecordVisaReminderIAPU(cookieRecord + " " + messageInAppReminder + record);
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
    public static String getCountryFromTripItem(String id_item) {
        String hasil = "";
        // A blank id returns "" without querying the database.
        if (CountryUtil.isBlank(id_item)) {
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
            TripItemType type = TripItemType.getItemType(it.getTripItemType());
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
        if (CountryUtil.isBlank(id_item)) {
            return "";
        }

        TripItems it = daoSession.getTripItemsDao().queryBuilder()
                .where(TripItemsDao.Properties.Id_server.eq(id_item))
                .limit(1).unique();

        if (it != null) {
            TripItemType type = TripItemType.getItemType(it.getTripItemType());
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

}
