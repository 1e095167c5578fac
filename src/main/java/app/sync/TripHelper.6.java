package app.sync;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import androidx.core.util.Pair;
import com.selvilio.app.R;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.Notifications;
import com.selvilio.app.entity.NotificationsDao;
import com.selvilio.app.entity.TripItemFlights;
import com.selvilio.app.entity.TripItemFlightsDao;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripItemsDao;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.entity.TripsDataDao;
import com.selvilio.app.model.TripItenList;
import com.selvilio.app.services.DbService;
import java.util.Iterator;
import java.util.List;

/**
 * Static helpers for trip screens. All database reads go through one session taken when the class
 * loads, so DbService must already hold a session by then.
 */
public class TripHelper {

    //trip related helpers: item icons, next trip banner, next trip item notification, flight airports

    private static Long profileId = AppPrefs.getPrimaryProfile().getProfileId();
    private static DaoSession daoSession = DbService.getSessionInstance();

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
        Long currentMillis = DateUtils2.getCurrentUnixTime();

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
                            text += " " + context.getString(R.string.tripHelper_startingIn) + " " + DateUtils2.formatDurationBetween(context, currentMillis, tripItem.getStart_datetime_new().getTime());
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
                                + DateUtils2.formatDurationBetween(context, DateUtils2.getCurrentUnixTime(), tripItenList.getUtcDateTime())
                                + ", " + DateUtils2.formatWeekdayDayMonthShort(tripItenList.getStartDate())
                                + ", " + departureAirport + "\n"
                                + context.getString(R.string.bannerInfo_flightArrival).toUpperCase() + " "
                                + context.getString(R.string.bannerInfo_in) + " "
                                + DateUtils2.formatDurationBetween(context, DateUtils2.getCurrentUnixTime(), tripItenList.getUtcDateTimeEnd())
                                + ", " + DateUtils2.formatWeekdayDayMonthShort(tripItenList.getEndDate())
                                + ", " + arrivalAirport;

                    } else {
                        Log.e("now time",DateUtils2.getCurrentUnixTime()+" event time:"+tripItenList.getUtcDateTime());
                        text =  context.getString(R.string.homePie_nextEvent).toUpperCase() + " "
                                + getItemCategoryName(context, tripItenList.getItenType().toString()).toUpperCase() + " "
                                + context.getString(R.string.bannerInfo_in) + " " + DateUtils2.formatDurationBetween(context, DateUtils2.getCurrentUnixTime(), tripItenList.getUtcDateTime());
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
}
