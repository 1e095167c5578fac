package com.selvilio.app.activity.trips;

import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.dialog.DialogSyncCalendar;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.TripItemCarRental;
import com.selvilio.app.entity.TripItemCarRentalDao;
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
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.entity.TripsDataDao;
import com.selvilio.app.model.CalendarAccount;
import com.selvilio.app.model.TripItenList;
import com.selvilio.app.services.DbService;
import app.sync.CalendarSync;
import app.sync.DateUtils2;
import app.sync.ItemType;
import app.sync.SyncManager;
import app.sync.TripHelper;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Trip item list screen. The code here pushes a trip and its items into a device calendar chosen
 * in a dialog.
 */
public class PageTripItemList extends BaseHomeActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

	/**
	 * Local row id of the trip. Both lookups of TripsData go through it, and the server id used
	 * for syncing comes from that row.
	 */
	private long tripDbId;
	private ArrayList<TripItenList> tripItems;
	/**
	 * Session taken once when the activity object is created, and shared by every lookup in this
	 * class.
	 */
	private DaoSession daoSession29 = DbService.getSessionInstance();
	private boolean isDataLoaded = false;
    private boolean isFromTripSetup = false;

	/**
	 * Shows a calendar picker and writes the trip, and optionally each of its items, as events in
	 * the chosen calendar. Nothing is written until a calendar is picked, and cancelling writes
	 * nothing. A non-zero should_delete also writes one event per item; zero writes only the
	 * trip-wide event.
	 */
	private void syncTripItemsToCalendar(final int should_delete){
		long trip_date_from = 0, trip_date_to = 0;
		// The list's first entry gives the start and its last entry gives the end, so this relies
		// on the list's order.
		if(tripItems.size() > 0){
				trip_date_from = tripItems.get(0).getStartDate();
				trip_date_to = tripItems.get(tripItems.size()-1).getEndDate();

		} else {
			// When the list is empty, the range falls back to the stored trip row. If there is no
			// row, both bounds stay 0.
			TripsData trpData = daoSession29.getTripsDataDao().queryBuilder().
					where(TripsDataDao.Properties.Id.eq(tripDbId)).limit(1).unique();
			if(trpData != null) {
				trip_date_from = trpData.getTrip_start_date_new().getTime();
				trip_date_to = trpData.getTrip_end_date_new().getTime();
			}
		}

		// If either bound is missing, no dialog is shown and nothing is synced. This includes the
		// case where no stored trip row exists.
		if (trip_date_from <= 0 || trip_date_to <= 0) {
			return;
		}
		// Final copies are needed because the listener below captures them.
		final long dateFrom = trip_date_from;
		final long dateTo = trip_date_to;

		FragmentManager fragmentManager = getSupportFragmentManager();
		DialogSyncCalendar dialogSyncCalendar = new DialogSyncCalendar(new DialogSyncCalendar.CalendarSyncListener() {
			@Override
			public void onCalendarSelected(CalendarAccount calendarAccount) {
				// The trip is read again at selection time, so the server id and title reflect the
				// row as it is when a calendar is picked.
				TripsData trpData = daoSession29.getTripsDataDao().queryBuilder().
						where(TripsDataDao.Properties.Id.eq(tripDbId)).unique();
				if (trpData != null) {
					// Started before any calendar event below is written.
					SyncManager.startTripCalendarSync(PageTripItemList.this, app, trpData.getId_server());

					Calendar calTripStart = Calendar.getInstance();
					Calendar calTripEnd = Calendar.getInstance();
					// Calendar months count from 0, so the parsed month number is lowered by one.
					// Seconds and milliseconds keep the values from Calendar.getInstance(),
					// because the five-field set leaves them unchanged.
					calTripStart.set(
                            Integer.parseInt(DateUtils2.formatYear(dateFrom)),
                            Integer.parseInt(DateUtils2.formatMonthNumber(dateFrom))-1,
                            Integer.parseInt(DateUtils2.formatDayOfMonth(dateFrom)),
                            Integer.parseInt(DateUtils2.formatHour(dateFrom)),
                            Integer.parseInt(DateUtils2.formatMinute(dateFrom))
                    );
					calTripEnd.set(
                            Integer.parseInt(DateUtils2.formatYear(dateTo)),
                            Integer.parseInt(DateUtils2.formatMonthNumber(dateTo))-1,
                            Integer.parseInt(DateUtils2.formatDayOfMonth(dateTo)),
                            Integer.parseInt(DateUtils2.formatHour(dateTo)),
                            Integer.parseInt(DateUtils2.formatMinute(dateTo))
                    );

					// An empty result still writes the trip-wide event in the else branch.
					final List<TripItems> lTripSynced = TripHelper.getTripItemsWithDropoffs(trpData.getId_server());
					if (!lTripSynced.isEmpty()) {
						// Each item gets fresh Calendar objects, so fields left unset by set()
						// never carry over from the previous item.
						for (int i=0;i < lTripSynced.size();i++) {
                            Calendar calStart = Calendar.getInstance();
                            Calendar calEnd = Calendar.getInstance();

							// Title and description stay empty when no matching record is found.
							String title = "";
							String desc = "";
							TripItems tItemSynced = lTripSynced.get(i);
							long tDateStart = tItemSynced.getUtc_start_date_new().getTime();
							// The time values start out equal to the date values, both taken from
							// the UTC start and end.
							long tTimeStart = tItemSynced.getUtc_start_date_new().getTime();
							long tDateEnd = tItemSynced.getUtc_end_date_new().getTime();
							long tTimeEnd = tItemSynced.getUtc_end_date_new().getTime();
							switch (ItemType.getItemType(tItemSynced.getTripItemType())) {
								case FLIGHT :
									TripItemFlights flight = daoSession29.getTripItemFlightsDao().queryBuilder().
											where(TripItemFlightsDao.Properties.Id_server.eq(tItemSynced.getId_server())).limit(1).unique();
									if (flight != null) {
										title = flight.getFlight_no();
										desc = flight.getFlight_depature_airport_name() + " - " + flight.getFlight_arrival_airport_name();
										// The type-specific dates are used only when the UTC start
										// or end is 0, and only if the record was found. Otherwise
										// the UTC values stand.
										if (tDateStart == 0 || tDateEnd == 0) {
											tDateStart = flight.getFlight_departure_date_new().getTime();
											tDateEnd = flight.getFlight_arrival_date_new().getTime();
											tTimeStart = flight.getFlight_departure_time_new().getTime();
											tTimeEnd = flight.getFlight_arrival_time_new().getTime();
										}
									}
									break;
								case CAR_RENTAL :
								// All three car rental types read the same record by id_server, so
								// pickup and drop-off entries get the same title, text and
								// fallback times.
								case CAR_RENTAL_PICKUP :
								case CAR_RENTAL_DROPOFF :
									TripItemCarRental carRental = daoSession29.getTripItemCarRentalDao().queryBuilder().
											where(TripItemCarRentalDao.Properties.Id_server.eq(tItemSynced.getId_server())).limit(1).unique();
									if (carRental != null) {
										title = carRental.getCarrental_company();
										desc = getString(R.string.pickup) + " : " + carRental.getCarrental_pickup_loc() +
												"\n" + getString(R.string.drop_off) + " : " + carRental.getCarrental_dropoff_loc();
										if (tDateStart == 0 || tDateEnd == 0) {
											tDateStart = carRental.getCarrental_pickup_date_new().getTime();
											tDateEnd = carRental.getCarrental_dropoff_date_new().getTime();
											tTimeStart = carRental.getCarrental_pickup_time_new().getTime();
											tTimeEnd = carRental.getCarrental_dropoff_time_new().getTime();
										}
									}
									break;
								case HOTEL_CI:
									TripItemHotel hotelCI = daoSession29.getTripItemHotelDao().queryBuilder().
											where(TripItemHotelDao.Properties.Id_server.eq(tItemSynced.getId_server())).limit(1).unique();
									if (hotelCI != null) {
										title = hotelCI.getHotel_name();
										desc = hotelCI.getHotel_address();
										if (tDateStart == 0 || tDateEnd == 0) {
											// A hotel check-in becomes a zero-length event: all
											// four values are the check-in date.
											tDateStart = hotelCI.getHotel_checkin_date_new().getTime();
											tDateEnd = hotelCI.getHotel_checkin_date_new().getTime();
											tTimeStart = hotelCI.getHotel_checkin_date_new().getTime();
											tTimeEnd = hotelCI.getHotel_checkin_date_new().getTime();
										}
									}
									break;
								case HOTEL_CO:
									TripItemHotel hotelCO = daoSession29.getTripItemHotelDao().queryBuilder().
											where(TripItemHotelDao.Properties.Id_server.eq(tItemSynced.getId_server())).limit(1).unique();
									if (hotelCO != null) {
										title = hotelCO.getHotel_name();
										desc = hotelCO.getHotel_address();
										if (tDateStart == 0 || tDateEnd == 0) {
											// A hotel check-out is likewise zero-length at the
											// check-out date.
											tDateStart = hotelCO.getHotel_checkout_date_new().getTime();
											tDateEnd = hotelCO.getHotel_checkout_date_new().getTime();
											tTimeStart = hotelCO.getHotel_checkout_date_new().getTime();
											tTimeEnd = hotelCO.getHotel_checkout_date_new().getTime();
										}
									}
									break;
								case APPOINTMENT :
									TripItemMeeting meeting = daoSession29.getTripItemMeetingDao().queryBuilder().
											where(TripItemMeetingDao.Properties.Id_server.eq(tItemSynced.getId_server())).limit(1).unique();
									if (meeting != null) {
										title = meeting.getMeeting_title();
										desc = meeting.getMeeting_location();
										if (tDateStart == 0 || tDateEnd == 0) {
											tDateStart = meeting.getMeeting_start_date_new().getTime();
											tDateEnd = meeting.getMeeting_end_date_new().getTime();
											tTimeStart = meeting.getMeeting_start_time_new().getTime();
											tTimeEnd = meeting.getMeeting_end_time_new().getTime();
										}
									}
									break;
								case LAND_TRANS:
									TripItemLandTrans landTransport = daoSession29.getTripItemLandTransDao().queryBuilder().
											where(TripItemLandTransDao.Properties.Id_server.eq(tItemSynced.getId_server())).limit(1).unique();
									if (landTransport != null) {
										title = landTransport.getLandtrans_company();
										desc = getString(R.string.pickup) + " : " + landTransport.getLandtrans_pickup_loc() +
												"\n" + getString(R.string.drop_off) + " : " + landTransport.getLandtrans_dropoff_loc();
										if (tDateStart == 0 || tDateEnd == 0) {
											tDateStart = landTransport.getLandtrans_pickup_date_new().getTime();
											tDateEnd = landTransport.getLandtrans_dropoff_date_new().getTime();
											tTimeStart = landTransport.getLandtrans_pickup_time_new().getTime();
											tTimeEnd = landTransport.getLandtrans_dropoff_time_new().getTime();
										}
									}
									break;
								case RESTAURANT:
									TripItemRestaurant restaurant = daoSession29.getTripItemRestaurantDao().queryBuilder().
											where(TripItemRestaurantDao.Properties.Id_server.eq(tItemSynced.getId_server())).limit(1).unique();
									if (restaurant != null) {
										title = restaurant.getRest_name();
										desc = restaurant.getRest_address();
										if (tDateStart == 0 || tDateEnd == 0) {
											tDateStart = restaurant.getRest_start_date_new().getTime();
											tDateEnd = restaurant.getRest_end_date_new().getTime();
											tTimeStart = restaurant.getRest_start_time_new().getTime();
											tTimeEnd = restaurant.getRest_end_time_new().getTime();
										}
									}
									break;
								case TRAIN:
									TripItemTrain train = daoSession29.getTripItemTrainDao().queryBuilder().
											where(TripItemTrainDao.Properties.Id_server.eq(tItemSynced.getId_server())).limit(1).unique();
									if (train != null) {
										title = train.getTrain_train_no();
										desc = train.getTrain_depature_station() + " - " + train.getTrain_arrival_station();
										if (tDateStart == 0 || tDateEnd == 0) {
											tDateStart = train.getTrain_depature_date_new().getTime();
											tDateEnd = train.getTrain_arrival_date_new().getTime();
											tTimeStart = train.getTrain_depature_time_new().getTime();
											tTimeEnd = train.getTrain_arrival_time_new().getTime();
										}
									}
									break;
								case CRUISE:
									TripItemCruise cruise = daoSession29.getTripItemCruiseDao().queryBuilder().
											where(TripItemCruiseDao.Properties.Id_server.eq(tItemSynced.getId_server())).limit(1).unique();
									if (cruise != null) {
										title = cruise.getCruise_no();
										desc = cruise.getCruise_depature_portoffcall() + " - " + cruise.getCruise_arrival_portoffcall();
										if (tDateStart == 0 || tDateEnd == 0) {
											tDateStart = cruise.getCruise_depature_date_new().getTime();
											tDateEnd = cruise.getCruise_arrival_date_new().getTime();
											tTimeStart = cruise.getCruise_depature_time_new().getTime();
											tTimeEnd = cruise.getCruise_arrival_time_new().getTime();
										}
									}
									break;
								case POI:
									TripItemPoi poi = daoSession29.getTripItemPoiDao().queryBuilder().
											where(TripItemPoiDao.Properties.Id_server.eq(tItemSynced.getId_server())).limit(1).unique();
									if (poi != null) {
										title = poi.getTipoi_name();
										desc = poi.getTipoi_address();
										if (tDateStart == 0 || tDateEnd == 0) {
											tDateStart = poi.getTipoi_start_date_new().getTime();
											tDateEnd = poi.getTipoi_end_date_new().getTime();
											tTimeStart = poi.getTipoi_start_time_new().getTime();
											tTimeEnd = poi.getTipoi_end_time_new().getTime();
										}
									}
									break;
								case EVENT:
									TripItemEvent event = daoSession29.getTripItemEventDao().queryBuilder().
											where(TripItemEventDao.Properties.Id_server.eq(tItemSynced.getId_server())).limit(1).unique();
									if (event != null) {
										title = event.getEvent_name();
										desc = event.getEvent_address();
										if (tDateStart == 0 || tDateEnd == 0) {
											tDateStart = event.getEvent_start_date_new().getTime();
											tDateEnd = event.getEvent_end_date_new().getTime();
											tTimeStart = event.getEvent_start_time_new().getTime();
											tTimeEnd = event.getEvent_end_time_new().getTime();
										}
									}
									break;
								case SPORT_EVENT:
									TripItemSport sportEvent = daoSession29.getTripItemSportDao().queryBuilder().
											where(TripItemSportDao.Properties.Id_server.eq(tItemSynced.getId_server())).limit(1).unique();
									if (sportEvent != null) {
										title = sportEvent.getSport_name();
										desc = sportEvent.getSport_address();
										if (tDateStart == 0 || tDateEnd == 0) {
											tDateStart = sportEvent.getSport_start_date_new().getTime();
											tDateEnd = sportEvent.getSport_end_date_new().getTime();
											tTimeStart = sportEvent.getSport_start_time_new().getTime();
											tTimeEnd = sportEvent.getSport_end_time_new().getTime();
										}
									}
									break;
								case HOMESTAY:
								// All homestay types share one record, so they also share the
								// check-in to check-out span.
								case HOMESTAY_CI:
								case HOMESTAY_CO:
									TripItemHomestay homestay = daoSession29.getTripItemHomestayDao().queryBuilder().
											where(TripItemHomestayDao.Properties.Id_server.eq(tItemSynced.getId_server())).limit(1).unique();
									if (homestay != null) {
										title = homestay.getHomestay_name();
										desc = homestay.getHomestay_address();
										if (tDateStart == 0 || tDateEnd == 0) {
											tDateStart = homestay.getHomestay_checkin_date_new().getTime();
											tDateEnd = homestay.getHomestay_checkout_date_new().getTime();
											tTimeStart = homestay.getHomestay_checkin_time_new().getTime();
											tTimeEnd = homestay.getHomestay_checkout_time_new().getTime();
										}
									}
									break;
								case PARKING:
									TripItemParking parking = daoSession29.getTripItemParkingDao().queryBuilder().
											where(TripItemParkingDao.Properties.Id_server.eq(tItemSynced.getId_server())).limit(1).unique();
									if (parking != null) {
										title = parking.getParking_name();
										desc = parking.getParking_address();
										if (tDateStart == 0 || tDateEnd == 0) {
											tDateStart = parking.getParking_start_date().getTime();
											tDateEnd = parking.getParking_end_date().getTime();
											tTimeStart = parking.getParking_start_time().getTime();
											tTimeEnd = parking.getParking_end_time().getTime();
										}
									}
									break;
								// Unknown types keep an empty title and description, and keep
								// their UTC times.
								default :
									break;
							}

							// Any zero among the four values sends the item to the combining
							// branch below.
							if (tDateStart != 0 && tDateEnd != 0 && tTimeStart != 0 && tTimeEnd != 0) {
								// Item times are treated as seconds, so they are scaled by 1000
								// for setTimeInMillis. With all four values set, start and end
								// come from the date values alone and the time values are not
								// used.
								calStart.setTimeInMillis(tDateStart * 1000);
								calEnd.setTimeInMillis(tDateEnd * 1000);
								// The trip-wide event is stretched to the first item's start and
								// the last item's end, in list order rather than by minimum and
								// maximum. This replaces the range set from dateFrom and dateTo.
								if (i == 0) calTripStart.setTimeInMillis(tDateStart * 1000);
								if (i == lTripSynced.size() - 1) calTripEnd.setTimeInMillis(tDateEnd * 1000);

								// Per-item events are written only for a non-zero should_delete,
								// but the trip span above is updated either way.
								if (should_delete != 0) {
									CalendarSync.syncTripCalendarEvent(PageTripItemList.this, calendarAccount, title, desc, calStart, calEnd, "", false, false, tItemSynced.getId_server());
								}
							} else {
								// Combine the item's day with its time of day
								long tDayStart = DateUtils2.truncateToDay(tDateStart);
								long tDayEnd = DateUtils2.truncateToDay(tDateEnd);
								long tTimeStartInS = (Long.parseLong(DateUtils2.formatHour(tTimeStart)) * DateUtils2.secondsPerHour) +
										(Long.parseLong(DateUtils2.formatMinute(tTimeStart)) * 60);
								long tTimeEndInS = (Long.parseLong(DateUtils2.formatHour(tTimeEnd)) * DateUtils2.secondsPerHour) +
										(Long.parseLong(DateUtils2.formatMinute(tTimeEnd)) * 60);
								// Example: a start day D in seconds and a time of 14:30 give D +
								// 14 * secondsPerHour + 1800.
								long tStartInS = tDayStart + tTimeStartInS;
								long tEndInS = tDayEnd + tTimeEndInS;

								// Like the trip calendars, seconds and milliseconds keep the
								// current time's values.
								calStart.set(
										Integer.parseInt(DateUtils2.formatYear(tStartInS)),
										Integer.parseInt(DateUtils2.formatMonthNumber(tStartInS)) - 1,
										Integer.parseInt(DateUtils2.formatDayOfMonth(tStartInS)),
										Integer.parseInt(DateUtils2.formatHour(tStartInS)),
										Integer.parseInt(DateUtils2.formatMinute(tStartInS))
								);
								calEnd.set(
										Integer.parseInt(DateUtils2.formatYear(tEndInS)),
										Integer.parseInt(DateUtils2.formatMonthNumber(tEndInS)) - 1,
										Integer.parseInt(DateUtils2.formatDayOfMonth(tEndInS)),
										Integer.parseInt(DateUtils2.formatHour(tEndInS)),
										Integer.parseInt(DateUtils2.formatMinute(tEndInS))
								);
								// Unlike the item event, the trip span here uses the raw
								// tDateStart and tDateEnd, not the combined tStartInS and tEndInS.
								if (i == 0) calTripStart.setTimeInMillis(tDateStart * 1000);
								if (i == lTripSynced.size() - 1)
									calTripEnd.setTimeInMillis(tDateEnd * 1000);
								if (should_delete != 0) {
									CalendarSync.syncTripCalendarEvent(PageTripItemList.this, calendarAccount, title, desc, calStart, calEnd, "", false, false, tItemSynced.getId_server());
								}
							}
						}

						// Written after the loop so it carries the span taken from the first and
						// last items.
						CalendarSync.syncTripCalendarEvent(PageTripItemList.this, calendarAccount, trpData.getTrip_title(), "", calTripStart, calTripEnd, "", false, false, trpData.getId_server());

						Toast.makeText(PageTripItemList.this, getString(R.string.syc_complete), Toast.LENGTH_SHORT).show();
					} else {
						// With no items, the trip event uses only the range found before the
						// dialog was shown.
						CalendarSync.syncTripCalendarEvent(PageTripItemList.this, calendarAccount, trpData.getTrip_title(), "", calTripStart, calTripEnd, "", false, false, trpData.getId_server());

						Toast.makeText(PageTripItemList.this, getString(R.string.syc_complete), Toast.LENGTH_SHORT).show();
					}
				}
			}

			@Override
			public void onCancel() {
				//do nothing
			}
		});
		dialogSyncCalendar.show(fragmentManager, "dialog_sync_calendar");
	}

}
