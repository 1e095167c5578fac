package com.selvilio.app.fragment.tripitem;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.ParseException;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import com.selvilio.app.R;
import com.selvilio.app.activity.dialog.DialogSyncCalendar;
import com.selvilio.app.activity.notes.PageNoteIntentAction;
import com.selvilio.app.entity.Airport;
import com.selvilio.app.entity.AirportDao;
import com.selvilio.app.entity.Country;
import com.selvilio.app.entity.CountryDao;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.NotesHeader;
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
import com.selvilio.app.model.CalendarAccount;
import com.selvilio.app.services.DbService;

import app.sync.AppPrefs;
import app.sync.CalendarSync;
import app.sync.DateUtils2;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.List;

import ui.LoadingDialog;

public class FragmentFlight extends TripItemBaseFragment {

    private List<TripItems> tripItems;

    private String bannerUrl;
    private boolean flagParam5;
    private NotesHeader notesHeader;

    private DaoSession daoSession37;
    private TripItemFlights flight;

    private RecyclerView.LayoutManager layoutManager;

    @BindView(R.id.lyHeadsUp) LinearLayout lyYellowHeadsUp;
    @BindView(R.id.dividerHeadsUp) View dividerHeadsUp;

    /**
     * Appends depart, arrive, country_code and tb_email_address query parameters to the given base
     * URL and keeps the result in bannerUrl. The argument must not be null. tripItems must be
     * non-empty, or get(0) throws, and daoSession37 must be set. Depart comes from the first item
     * and arrive from the last, so the list order decides the date range.
     */
    public void buildBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;

        // A base without a query gets a trailing slash and "?", while one that already has a query
        // gets "&". For example, "a/b" becomes "a/b/?" and "a/b?x=1" becomes "a/b?x=1&".
        if (!bannerUrl.contains("?")) {
            if (!this.bannerUrl.endsWith("/")) {
                this.bannerUrl += "/";
            }
            this.bannerUrl += "?";
        } else {
            this.bannerUrl += "&";
        }

        this.bannerUrl += "depart=";
        try {
            // The formatted date is percent-encoded so characters such as "/" stay inside the
            // query value.
            this.bannerUrl += URLEncoder.encode(DateUtils2.formatDateSlash(tripItems.get(0).getStart_datetime_new().getTime()), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        this.bannerUrl += "&arrive=";
        try {
            this.bannerUrl += URLEncoder.encode(DateUtils2.formatDateSlash(tripItems.get(tripItems.size() - 1).getEnd_datetime_new().getTime()), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        this.bannerUrl += "&country_code=";
        String code = "";
        for (TripItems tripItem : tripItems) {
            // The first code other than "SG" ends the search, because the condition is false from
            // then on. A later item may still replace "SG". For example, items resolving to SG, JP
            // and US in that order give JP, while items that all resolve to SG give SG. An item
            // whose detail row, country field or Country match is missing leaves the code as it
            // was, so the next item is tried.
            if (code.isEmpty() || code.equals("SG")) { // keep looking while no code or only "SG" has been found
                // Each case loads the type's detail row by Id_server, then maps its country name
                // to a Country code. Types not listed here are skipped.
                switch (tripItem.getTripItemType()) {
                    case "CAR_RENTAL":
                    case "CAR_RENTAL_PICKUP":
                    case "CAR_RENTAL_DROPOFF":
                        TripItemCarRental carRental = daoSession37.getTripItemCarRentalDao().queryBuilder().where(TripItemCarRentalDao.Properties.Id_server.eq(tripItem.getId_server())).limit(1).unique();
                        if (carRental != null && carRental.getCarrental_dropoff_country() != null) {
                            Country country = daoSession37.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.eq(carRental.getCarrental_dropoff_country())).limit(1).unique();
                            if (country != null) {
                                code = country.getCode();
                            }
                        }
                        break;
                    case "HOMESTAY":
                    case "HOMESTAY_CO":
                    case "HOMESTAY_CI":
                        TripItemHomestay homestay = daoSession37.getTripItemHomestayDao().queryBuilder().where(TripItemHomestayDao.Properties.Id_server.eq(tripItem.getId_server())).limit(1).unique();
                        if (homestay != null && homestay.getHomestay_address_country() != null) {
                            Country country = daoSession37.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.eq(homestay.getHomestay_address_country())).limit(1).unique();
                            if (country != null) {
                                code = country.getCode();
                            }
                        }
                        break;
                    case "SPORT_EVENT":
                        TripItemSport sport = daoSession37.getTripItemSportDao().queryBuilder().where(TripItemSportDao.Properties.Id_server.eq(tripItem.getId_server())).limit(1).unique();
                        if (sport != null && sport.getSport_address_country() != null) {
                            Country country = daoSession37.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.eq(sport.getSport_address_country())).limit(1).unique();
                            if (country != null) {
                                code = country.getCode();
                            }
                        }
                        break;
                    case "RESTAURANT":
                        TripItemRestaurant restaurant = daoSession37.getTripItemRestaurantDao().queryBuilder().where(TripItemRestaurantDao.Properties.Id_server.eq(tripItem.getId_server())).limit(1).unique();
                        if (restaurant != null && restaurant.getRest_address_country() != null) {
                            Country country = daoSession37.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.eq(restaurant.getRest_address_country())).limit(1).unique();
                            if (country != null) {
                                code = country.getCode();
                            }
                        }
                        break;
                    case "POI":
                        TripItemPoi poi = daoSession37.getTripItemPoiDao().queryBuilder().where(TripItemPoiDao.Properties.Id_server.eq(tripItem.getId_server())).limit(1).unique();
                        if (poi != null && poi.getTipoi_address_country() != null) {
                            Country country = daoSession37.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.eq(poi.getTipoi_address_country())).limit(1).unique();
                            if (country != null) {
                                code = country.getCode();
                            }
                        }
                        break;
                    case "COACH":
                        TripItemCoach coach = daoSession37.getTripItemCoachDao().queryBuilder().where(TripItemCoachDao.Properties.Id_server.eq(tripItem.getId_server())).limit(1).unique();
                        if (coach != null && coach.getCoach_arrival_country() != null) {
                            Country country = daoSession37.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.eq(coach.getCoach_arrival_country())).limit(1).unique();
                            if (country != null) {
                                code = country.getCode();
                            }
                        }
                        break;
                    case "EVENT":
                        TripItemEvent event = daoSession37.getTripItemEventDao().queryBuilder().where(TripItemEventDao.Properties.Id_server.eq(tripItem.getId_server())).limit(1).unique();
                        if (event != null && event.getEvent_address_country() != null) {
                            Country country = daoSession37.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.eq(event.getEvent_address_country())).limit(1).unique();
                            if (country != null) {
                                code = country.getCode();
                            }
                        }
                        break;
                    case "TRAIN":
                    case "PUBLIC_TRANSPORT":
                        TripItemTrain train = daoSession37.getTripItemTrainDao().queryBuilder().where(TripItemTrainDao.Properties.Id_server.eq(tripItem.getId_server())).limit(1).unique();
                        if (train != null && train.getTrain_arrival_country() != null) {
                            Country country = daoSession37.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.eq(train.getTrain_arrival_country())).limit(1).unique();
                            if (country != null) {
                                code = country.getCode();
                            }
                        }
                        break;
                    case "HOTEL_CI":
                    case "HOTEL_CO":
                        TripItemHotel hotel = daoSession37.getTripItemHotelDao().queryBuilder().where(TripItemHotelDao.Properties.Id_server.eq(tripItem.getId_server())).limit(1).unique();
                        if (hotel != null && hotel.getHotel_country() != null) {
                            Country country = daoSession37.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.eq(hotel.getHotel_country())).limit(1).unique();
                            if (country != null) {
                                code = country.getCode();
                            }
                        }
                        break;
                    case "LAND_TRANS":
                        TripItemLandTrans landTrans = daoSession37.getTripItemLandTransDao().queryBuilder().where(TripItemLandTransDao.Properties.Id_server.eq(tripItem.getId_server())).limit(1).unique();
                        if (landTrans != null && landTrans.getLandtrans_dropoff_country() != null) {
                            Country country = daoSession37.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.eq(landTrans.getLandtrans_dropoff_country())).limit(1).unique();
                            if (country != null) {
                                code = country.getCode();
                            }
                        }
                        break;
                    case "APPOINTMENT":
                        TripItemMeeting meeting = daoSession37.getTripItemMeetingDao().queryBuilder().where(TripItemMeetingDao.Properties.Id_server.eq(tripItem.getId_server())).limit(1).unique();
                        if (meeting != null && meeting.getMeeting_location_country() != null) {
                            Country country = daoSession37.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.eq(meeting.getMeeting_location_country())).limit(1).unique();
                            if (country != null) {
                                code = country.getCode();
                            }
                        }
                        break;
                    case "CRUISE":
                        TripItemCruise cruise = daoSession37.getTripItemCruiseDao().queryBuilder().where(TripItemCruiseDao.Properties.Id_server.eq(tripItem.getId_server())).limit(1).unique();
                        if (cruise != null && cruise.getCruise_arrival_country() != null) {
                            Country country = daoSession37.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.eq(cruise.getCruise_arrival_country())).limit(1).unique();
                            if (country != null) {
                                code = country.getCode();
                            }
                        }
                        break;
                    case "FLIGHT":
                        // This local variable shadows the flight field, so the field is not
                        // changed by the banner lookup.
                        TripItemFlights flight = daoSession37.getTripItemFlightsDao().queryBuilder().where(TripItemFlightsDao.Properties.Id_server.eq(tripItem.getId_server())).limit(1).unique();
                        if (flight != null && flight.getFlight_arrival_airport_name() != null) {
                            // The arrival field of the flight is matched against the airport IATA
                            // column. That airport's country name is then looked up in the Country
                            // table to get the code.
                            Airport airport = daoSession37.getAirportDao().queryBuilder().where(AirportDao.Properties.Iata.eq(flight.getFlight_arrival_airport_name())).limit(1).unique();
                            if (airport != null && airport.getCountry() != null) {
                                Country country = daoSession37.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.eq(airport.getCountry())).limit(1).unique();
                                if (country != null) {
                                    code = country.getCode();
                                }
                            }
                        }
                        break;

                }
            }
        }

        // The country_code key is always present. When nothing resolves, its value is empty.
        if (!code.isEmpty()) {
            this.bannerUrl += code;
        }

        this.bannerUrl += "&tb_email_address=";
        try {
            // The user's email is encoded because it can contain "@" and "+", which would
            // otherwise change the query.
            this.bannerUrl += URLEncoder.encode(AppPrefs.getEmail(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.e("URL BANNER MSIG", this.bannerUrl);

    }

    /**
     * Opens the calendar picker for this flight. If the flight or either of its departure and
     * arrival dates is missing, it shows a message and does not sync.
     */
    @SuppressLint("MissingPermission")
    @Override
    protected void callWithPermission() throws ParseException {
        super.callWithPermission();

        if (flight == null) {
            // No dialog is shown while the hosting activity is finishing.
            if (getActivity().isFinishing())
                return;

            new LoadingDialog(tripItemsActivity.getApplicationContext(), 3)
                    .setMessage(getString(R.string.calendarsync_missing_startdate_enddate))
                    .setButtonText(getString(R.string.ok))
                    .setButtonClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            if (dialog!=null) {
                                dialog.dismiss();
                            }
                        }
                    })
                    .show();
        } else {
            if (flight.getFlight_departure_date_new() == null || flight.getFlight_arrival_date_new() == null) {
                if (getActivity().isFinishing())
                    return;

                new LoadingDialog(tripItemsActivity.getApplicationContext(), 3)
                        .setMessage(getString(R.string.calendarsync_missing_startdate_enddate))
                        .setButtonText(getString(R.string.ok))
                        .setButtonClickListener(new LoadingDialog.DialogClickListener() {
                            @Override
                            public void onClick(LoadingDialog dialog) {
                                if (dialog!=null) {
                                    dialog.dismiss();
                                }
                            }
                        })
                        .show();
            } else {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                DialogSyncCalendar calenderSync = new DialogSyncCalendar(new DialogSyncCalendar.CalendarSyncListener() {
                    @Override
                    public void onCalendarSelected(CalendarAccount calendarAccount) {
                        Calendar beginTime = Calendar.getInstance();
                        Calendar endTime = Calendar.getInstance();

                        // uniqueOrThrow throws when no TripItems row has this tripItemIdServer, so
                        // the callback fails at this point rather than skipping the sync.
                        TripItems items = daoSession37.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(tripItemIdServer)).limit(1).uniqueOrThrow();

                        if(items!=null) {
                            long utcStart = items.getUtc_start_date_new().getTime();
                            long startDate = items.getUtc_start_date_new().getTime();

                            long utcEnd = items.getUtc_end_date_new().getTime();
                            long endDate = items.getUtc_end_date_new().getTime();


                            // A zero in any UTC value is treated as unset. Start and end are then
                            // rebuilt from the flight's own date and time fields instead.
                            if (utcStart == 0 || utcEnd == 0 || startDate == 0 || endDate == 0) {
                                // Calendar months are zero-based, so a formatted month of "03"
                                // becomes 2. Seconds and milliseconds are not set here, so they
                                // keep the current time's values from getInstance().
                                beginTime.set(
                                        Integer.parseInt(DateUtils2.formatYear(flight.getFlight_departure_date_new().getTime())),
                                        Integer.parseInt(DateUtils2.formatMonthNumber(flight.getFlight_departure_date_new().getTime())) - 1,
                                        Integer.parseInt(DateUtils2.formatDayOfMonth(flight.getFlight_departure_date_new().getTime())),
                                        Integer.parseInt(DateUtils2.formatHour(flight.getFlight_departure_time_new().getTime())),
                                        Integer.parseInt(DateUtils2.formatMinute(flight.getFlight_departure_time_new().getTime()))
                                );

                                endTime.set(
                                        Integer.parseInt(DateUtils2.formatYear(flight.getFlight_arrival_date_new().getTime())),
                                        Integer.parseInt(DateUtils2.formatMonthNumber(flight.getFlight_arrival_date_new().getTime())) - 1,
                                        Integer.parseInt(DateUtils2.formatDayOfMonth(flight.getFlight_arrival_date_new().getTime())),
                                        Integer.parseInt(DateUtils2.formatHour(flight.getFlight_arrival_time().intValue())),
                                        Integer.parseInt(DateUtils2.formatMinute(flight.getFlight_arrival_time().intValue()))
                                );
                                // The flight number becomes the event title and the departure
                                // airport name becomes its location.
                                CalendarSync.syncTripCalendarEvent(getContext(), calendarAccount,
                                        flight.getFlight_no(),
                                        flight.getFlight_depature_airport_name(),
                                        beginTime,
                                        endTime,
                                        "",
                                        false,
                                        true,
                                        flight.getId_server());
                            } else {
                                // The UTC fields hold seconds, so they are scaled to milliseconds.
                                // For example, 1700000000 becomes 1700000000000. The product is a
                                // long, so it cannot overflow here.
                                beginTime.setTimeInMillis(utcStart * 1000);
                                endTime.setTimeInMillis(utcEnd * 1000);
                                CalendarSync.syncTripCalendarEvent(getContext(), calendarAccount,
                                        flight.getFlight_no(),
                                        flight.getFlight_depature_airport_name(),
                                        beginTime,
                                        endTime,
                                        "",
                                        false,
                                        true,
                                        flight.getId_server());
                            }
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });

                calenderSync.show(fragmentManager, "dialog_sync_calendar");
            }
        }
    }

    /**
     * A tap on the failed map opens the same edit flow as the edit button.
     */
    @OnClick(R.id.mapFail)
    public void mapFailClicked() {
        btnEditClicked();
    }

    void showHeadsUp() {
        lyYellowHeadsUp.setVisibility(View.VISIBLE);
        dividerHeadsUp.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.noDocs)
    public void noDocsClick() {
        openUploadDocument();
    }


    @OnClick(R.id.noNote)
    public void noNoteClicked() {
        List<TripItems> tripItems = DbService.getSessionInstance().getTripItemsDao().queryBuilder()
                .where(TripItemsDao.Properties.Id_server.eq(tripItemIdServer))
                .list();
        Intent intentNotesEditor = new Intent(getContext(), PageNoteIntentAction.class);
        intentNotesEditor.putExtra("NOTE_MODE", 3);
        // Each matching row overwrites TRIP_ITEM_ID, so the last row's id is the one sent. With no
        // match the extra is absent, and the editor opens in mode 3 with no item.
        if (tripItems.size() > 0) {
            for (TripItems tripItem : tripItems) {
                intentNotesEditor.putExtra("TRIP_ITEM_ID", tripItem.getId());
            }
        }
        startActivityForResult(intentNotesEditor, 3);
    }

    @OnClick(R.id.noteEdit)
    public void noteEdit() {
        // Without a loaded note header there is nothing to edit, so the click is ignored.
        if (notesHeader == null) return;

        Bundle bundle = new Bundle();
        // The note header travels as a Serializable in the extras. Its class therefore has to stay
        // serializable for this hand-off.
        bundle.putSerializable("NOTE_HEADER_MODEL", notesHeader);
        Intent intentNotesEditor = new Intent(getContext(), PageNoteIntentAction.class);
        intentNotesEditor.putExtra("NOTE_MODE", 4);
        intentNotesEditor.putExtras(bundle);
        // Results come back under request code 30, separate from the code 3 used when creating a
        // note.
        startActivityForResult(intentNotesEditor, 30);
    }
}
