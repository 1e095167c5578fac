/*
 * Writes trip items into the device calendar through the CalendarContract provider, and records
 * which calendar event belongs to which trip item. syncTripCalendarEvent first uses the stored
 * HelperCalendar row for the trip to find the event, or else matches by calendar and title. It
 * then updates the matching events or inserts a new one. The resulting event id, title and times
 * are written back to the HelperCalendar table, so the next sync finds the same event.
 * getCalendarAccounts lists the calendars a user can choose from.
 */
package app.sync;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import com.selvilio.app.R;
import com.selvilio.app.activity.PageRoutePlanner;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.HelperCalendar;
import com.selvilio.app.entity.HelperCalendarDao;
import com.selvilio.app.model.CalendarAccount;
import com.selvilio.app.services.DbService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import dialogs.LoadingDialog;

public class CalendarSync {

    /**
     * Times are in milliseconds and the timezone is fixed to GMT. The new row's id is taken from
     * the last path segment of the content URI that insert returns; a URI ending in /events/57
     * yields 57.
     */
    public static long insertEvent(ContentResolver cr,int calId,
                                   String calTitle,String eventLoc, long start,
                                   long end,boolean isAllday, String info){

        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.CALENDAR_ID, calId);
        values.put(CalendarContract.Events.TITLE, calTitle);
        values.put(CalendarContract.Events.DTSTART, start);
        values.put(CalendarContract.Events.DTEND, end);
        values.put(CalendarContract.Events.EVENT_LOCATION, eventLoc);
        values.put(CalendarContract.Events.EVENT_TIMEZONE, "GMT");
        values.put(CalendarContract.Events.ALL_DAY, isAllday ? 1 : 0);
        values.put(CalendarContract.Events.DESCRIPTION, info);


        Uri uri = cr.insert(CalendarContract.Events.CONTENT_URI, values);

        String eventId = uri.getLastPathSegment();

        return Long.parseLong(eventId);
    }

    /**
     * Rewrites every listed column of the event addressed by eventId, and returns that same id no
     * matter how many rows the update changed.
     */
    public static long updateEvent(ContentResolver cr, int _account_id,long eventId,
                                   String title, String location, long start,
                                   long end, boolean isAllDay, String info){
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.CALENDAR_ID, _account_id);
        values.put(CalendarContract.Events.TITLE, title);
        values.put(CalendarContract.Events.DTSTART, start);
        values.put(CalendarContract.Events.DTEND, end);
        // Clears DURATION so that the event's end comes from DTEND alone.
        values.put(CalendarContract.Events.DURATION, (String) null);
        values.put(CalendarContract.Events.EVENT_LOCATION, location);
        values.put(CalendarContract.Events.EVENT_TIMEZONE, "GMT");
        values.put(CalendarContract.Events.ALL_DAY, isAllDay ? 1 : 0);
        values.put(CalendarContract.Events.DESCRIPTION, info);

        Uri updateUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId);

        cr.update(updateUri,values,null,null);

        return eventId;
    }

    /**
     * Returns one CalendarAccount per calendar row, labelled with its name and account name; a
     * calendar named Work under account Personal becomes "Work (Personal)". A null cursor yields
     * an empty list.
     */
    public static List<CalendarAccount> getCalendarAccounts(Context context) {
        List<CalendarAccount> accounts = new ArrayList<>();

        // Define projection with the columns you want to retrieve
        String[] projection = new String[]{
                CalendarContract.Calendars._ID,
                CalendarContract.Calendars.NAME,
                CalendarContract.Calendars.ACCOUNT_NAME,
        };

        // Query the calendar content provider
        Cursor cursor = context.getContentResolver().query(
                CalendarContract.Calendars.CONTENT_URI,
                projection,
                null,
                null,
                null
        );
        if (cursor == null) return accounts;

        // Iterate through the cursor and process the calendar data
        while (cursor.moveToNext()) {
            @SuppressLint("Range") int id = cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
            @SuppressLint("Range") String name = cursor.getString(cursor.getColumnIndex(CalendarContract.Calendars.NAME));
            @SuppressLint("Range") String accountName = cursor.getString(cursor.getColumnIndex(CalendarContract.Calendars.ACCOUNT_NAME));

            CalendarAccount account = new CalendarAccount(id, name + " (" + accountName + ")");
            accounts.add(account);
        }

        // Close the cursor
        cursor.close();

        return accounts;
    }

    /**
     * Calendar access needs run-time permission; the annotation only silences the lint check.
     */
    @SuppressLint("MissingPermission")
    public static void syncTripCalendarEvent(Context context, CalendarAccount account,String _title, String location,
                                             Calendar startCalendar, Calendar endCalendar, String description,
                                             boolean isAllDay, boolean isOpenDialog, String id_trip) {
        // Ends as the id of the last updated event or of the newly inserted one, and that value is
        // stored for the trip.
        long eventID = 0;
        DaoSession daoSession = DbService.getSessionInstance();
        // Check if the event already exists in the calendar
        String[] projection = new String[]{
                CalendarContract.Events._ID,
                CalendarContract.Events.TITLE,
                CalendarContract.Events.CALENDAR_ID
        };

        ContentResolver cr = context.getContentResolver();
        Uri uri = CalendarContract.Events.CONTENT_URI;

        // limit(1) ensures unique() sees at most one helper row for the trip id.
        HelperCalendar helperCalendar = daoSession.getHelperCalendarDao().queryBuilder()
                .where(HelperCalendarDao.Properties.Trip_item_id_server.eq(id_trip))
                .limit(1).unique();
        String selection = null;
        String[] selectionArgs = null;

        // With a stored helper, the search pins both the saved event id and the saved title within
        // the chosen calendar. For example, if trip T was saved as event 42 titled "Rome", only
        // event 42 matches, and only while it still has that title.
        if (helperCalendar != null) {
            selectionArgs = new String[]{""+account.id, helperCalendar.getCalendar_id(), helperCalendar.getCalendar_title()};
            selection = "((" + CalendarContract.Events.CALENDAR_ID + " = ?) AND (" + CalendarContract.Events._ID + " = ?) AND (" + CalendarContract.Events.TITLE + " = ?))";
        } else {
            // search only by account and title
            selectionArgs = new String[]{""+account.id, _title};
            // Without a helper, any event in the chosen calendar with the same title counts as
            // this trip's event.
            selection = "((" + CalendarContract.Events.CALENDAR_ID + " = ?) AND (" + CalendarContract.Events.TITLE + " = ?))";
        }

        Cursor cursor = cr.query(uri,
                projection,
                selection,
                selectionArgs,
                null
        );

        // A null cursor or an empty result falls through to inserting a new event.
        if (cursor != null && cursor.getCount() > 0) {
            // Event already exists, update it
            if (cursor.moveToFirst()) {
                // Every matching row is updated with the new title, place and times. With
                // title-only matching, several events with the same name can all be rewritten, and
                // eventID keeps the last one.
                do {
                    long _id = cursor.getLong(0);

                    // A stored non-blank id overrides the row id; in this branch both are equal,
                    // because the selection already required that id.
                    if (helperCalendar != null && !(FileUtils.isBlank(helperCalendar.getCalendar_id()))) {
                        _id = Long.parseLong(helperCalendar.getCalendar_id());
                    }

                    // Update the event with the new values

                    eventID = updateEvent(cr, account.id, _id, _title,
                            location, startCalendar.getTimeInMillis(),
                            endCalendar.getTimeInMillis(),
                            isAllDay, description);

                } while (cursor.moveToNext());
            }
        } else {
            // Event does not exist, insert a new event
            eventID = insertEvent(cr,account.id,_title,location,startCalendar.getTimeInMillis(),
                    endCalendar.getTimeInMillis(),isAllDay,description);
        }

        // Reads the helper for the trip again instead of reusing the earlier lookup, and creates a
        // new row when none exists.
        HelperCalendar helper = daoSession.getHelperCalendarDao().queryBuilder()
                .where(HelperCalendarDao.Properties.Trip_item_id_server.eq(id_trip))
                .limit(1).unique();

        if (helper == null) {
            helper = new HelperCalendar();
        }

        helper.setTrip_item_id_server(id_trip);
        // In the example above, the helper now holds 42 and the new title, so a renamed event is
        // still found on the next sync.
        helper.setCalendar_id(String.valueOf(eventID));
        helper.setCalendar_title(_title);
        helper.setCalendar_start_date((int) startCalendar.getTimeInMillis());
        helper.setCalendar_start_date_new(new Date(startCalendar.getTimeInMillis()));
        helper.setCalendar_end_date((int) endCalendar.getTimeInMillis());
        helper.setCalendar_end_date_new(new Date(endCalendar.getTimeInMillis()));
        // insertOrReplaceInTx writes the helper inside a transaction and replaces any row that has
        // the same key.
        daoSession.getHelperCalendarDao().insertOrReplaceInTx(helper);

        // The success message depends on the caller: a PageRoutePlanner context gets the
        // route-sync text, and any other context gets the general sync-complete text.
        if (isOpenDialog) {
            if (context instanceof PageRoutePlanner) {
                new LoadingDialog(context, 3)
                        .setTitle(context.getString(R.string.success))
                        .setMessage(context.getString(R.string.route_sync_success))
                        .setPositiveButton(context.getString(R.string.ok))
                        .setPositiveClickListener(new LoadingDialog.DialogClickListener() {
                            @Override
                            public void onClick(LoadingDialog dialog) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                        })
                        .show();
            } else {
                new LoadingDialog(context, 3)
                        .setTitle(context.getString(R.string.success))
                        .setMessage(context.getString(R.string.syc_complete))
                        .setPositiveButton(context.getString(R.string.ok))
                        .setPositiveClickListener(new LoadingDialog.DialogClickListener() {
                            @Override
                            public void onClick(LoadingDialog dialog) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                        })
                        .show();
            }
        }

        // The cursor stays open until this point, after the dialog has been shown.
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Inserts the event into the calendar with id 1, with no description.
     */
    public static long insertEvent(ContentResolver cr, String calTitle, String eventLoc, long start,
                                   long end, boolean isAllday) {
        return insertEvent(cr, 1, calTitle, eventLoc, start, end, isAllday, "");
    }

    /**
     * Updates the event in the calendar with id 1, with no description.
     */
    public static long updateEvent(ContentResolver cr, long eventId, String title, String location,
                                   long start, long end, boolean isAllDay) {
        return updateEvent(cr, 1, eventId, title, location, start, end, isAllDay, "");
    }
}
