/*
 * Classifies a trip or item as PAST, ACTIVE or FUTURE by comparing the current Unix time from
 * DateUtil against a start and end timestamp. The overloads differ in which clock they read and in
 * how they adjust the window first. Each one then applies the same rule: PAST once now is after
 * the end, ACTIVE while now lies within the inclusive range, and FUTURE otherwise. REPORT is never
 * returned here.
 */
package app.sync;

import android.util.Log;

public enum TripStatus {
    
    PAST,
    ACTIVE,
    FUTURE,
    REPORT,
    ;

    public static TripStatus getTripStatus(Long startDate, Long endDate){
        // local time, with offset added

        java.lang.Long now = DateUtil.getCurrentUnixTimeWithOffset();

        // With start 100 and end 200, now 150 gives ACTIVE, now 250 gives PAST and now 50 gives
        // FUTURE. Both ends are inclusive for ACTIVE, and any null argument throws on unboxing.
        return (startDate < now && now > endDate) ? PAST :
                (startDate <= now && now <= endDate) ? ACTIVE :
                        (startDate > now) ? FUTURE : FUTURE
                ;
    }

    public static TripStatus getTripStatusUtc(Long startTime, Long endTime){
        // UTC time

        java.lang.Long now = DateUtil.getCurrentUnixTime();

        return (startTime < now && now > endTime)  ? PAST :
                (startTime <= now && now <= endTime) ? ACTIVE :
                        (startTime > now)                  ? FUTURE : FUTURE
                ;
    }
    
    /**
     * A FLIGHT start moves earlier by four times DateUtil.secondsPerHour, so the flight reads
     * ACTIVE that much before its stored start time.
     */
    public static TripStatus getTripStatus(Long utcDatetime, Long endDateTimestamp, String itemType){

        // flight start times are shifted back by four hours
        if (itemType.equals(ItemType.FLIGHT.toString()))
            utcDatetime = utcDatetime - (DateUtil.secondsPerHour * 4);

        java.lang.Long now = DateUtil.getCurrentUnixTimeWithOffset();

        return (utcDatetime < now && now > endDateTimestamp) ? PAST :
                (utcDatetime <= now && now <= endDateTimestamp) ? ACTIVE :
                        (utcDatetime > now)                       ? FUTURE : FUTURE
                ;
    }

    public static TripStatus getTripStatus(Long startDateTimestamp, Long endDateTimestamp, Long dueTimeStart, Long dueTimeEnd){

        long startDate = DateUtil.truncateToDay(startDateTimestamp);
        long endDate = DateUtil.truncateToDay(endDateTimestamp);

        // Time of day is rebuilt from the formatted hour and minute. For example, 09:30 adds 9
        // times secondsPerHour plus 1800 to the truncated day. Text that does not parse as a
        // number throws a NumberFormatException.
        long dueTimeStartStamp = Long.parseLong(DateUtil.formatHour(dueTimeStart)) *  DateUtil.secondsPerHour + Long.parseLong(DateUtil.formatMinute(dueTimeStart)) * 60L;
        long dueTimeEndStamp = Long.parseLong(DateUtil.formatHour(dueTimeEnd)) * DateUtil.secondsPerHour + Long.parseLong(DateUtil.formatMinute(dueTimeEnd)) * 60L;

        long startDateTime = startDate + dueTimeStartStamp;
        long endtDateTime = endDate + dueTimeEndStamp;

        long now = DateUtil.getCurrentUnixTimeWithOffset();

        Log.e("status! DATE", startDateTime + " " + endtDateTime + " " + now);

        // The ACTIVE test reduces to startDateTime <= now <= endtDateTime.
        return (now > startDateTime &&
                now > endtDateTime)       ? PAST :
                (now >= startDateTime ||
                        now >= endtDateTime) &&
                        now >= startDateTime &&
                                now <= endtDateTime ? ACTIVE :
                                        FUTURE
                ;
    }

    public static TripStatus getTripStatus(String itemTypeStr, long startDateTimestamp, long endDateTimestamp){

        final long now = DateUtil.getCurrentUnixTimeWithOffset();
        long startTime = startDateTimestamp;
        long endTime   = endDateTimestamp;

        final ItemType itemType = ItemType.getItemType(itemTypeStr);
        // Pickup and check-in types collapse the window to the start and drop-off and check-out
        // types collapse it to the end. With start and end both at 500, now 500 is ACTIVE, now 499
        // is FUTURE and now 501 is PAST.
        switch (itemType){
            case CAR_RENTAL:
            case CAR_RENTAL_PICKUP:
            case HOMESTAY:
            case HOMESTAY_CI:
            case HOTEL:
            case HOTEL_CI:
                // use only startTime
                endTime = startTime;
                break;
            case CAR_RENTAL_DROPOFF:
            case HOMESTAY_CO:
            case HOTEL_CO:
                // use only endTime
                startTime = endTime;
                break;
        }

        return (startTime < now && now > endTime)  ? PAST :
                (startTime <= now && now <= endTime) ? ACTIVE :
                        (startTime > now)                  ? FUTURE : FUTURE
                ;
    }
}
