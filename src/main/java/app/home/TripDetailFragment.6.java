package app.home;

import android.annotation.SuppressLint;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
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
import app.sync.CalendarSync;
import sync.TripSyncHelper;
import sync.ContextUtil;
import sync.TripItemType;
import sync.DateUtil;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Trip detail screen. syncToCalendar pushes the trip identified by tripId2 and its items into a
 * device calendar chosen by the user.
 */
@SuppressLint("ClickableViewAccessibility")
public class TripDetailFragment extends Fragment {

	private long tripId2;
	private TextView titleView;
	private TextView subtitleView;
	private ImageView statusIcon2;
	/**
	 * Static, so every instance shares it; it is passed to TripSyncHelper when a calendar is
	 * chosen.
	 */
	public static TravellerBuddy travellerBuddy;
	private TextView amountText;
	private TextView currencyRateSecond;
	private TextView bottomMainEmpty3;
	private TextView rateView;
	private TextView dayTwoLabel;
	/**
	 * Used for strings, toasts and the fragment manager in syncToCalendar, so it must be non-null
	 * before that is called.
	 */
	AppCompatActivity activity;
	private List<TripItems> tripItems;
	private List<TripItenList> itenLists;
	public int angle;
	public int lastIndex;
	ArrayList<String> countries;
	DaoSession daoSession;
	private TextView cityTitle;
	int dayCount;
	private List<Integer> dayIndexes = new ArrayList<>();
	int docIndex;
	/**
	 * Shows DialogSyncCalendar and, once a calendar is chosen, writes one event for the trip and,
	 * if sync_with_convert is nonzero, one event per trip item. Requires activity and daoSession
	 * to be set.
	 */
	private void syncToCalendar(int sync_with_convert) {
		// These are final so the dialog listener can capture them.
		final long start1;
		final long end1;
		if (tripItems.size()>0){
			// When tripItems is not empty, this assumes itenLists has entries, ordered so that the
			// first holds the trip start and the last holds the trip end.
			start1=itenLists.get(0).getStartDate();
			end1=itenLists.get(itenLists.size()-1).getEndDate();
		}
		else{
			TripsData dataTrip=daoSession.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Id.eq(tripId2)).limit(1).unique();
			if(dataTrip!=null){
				start1=dataTrip.getTrip_start_date_new().getTime();
				end1=dataTrip.getTrip_end_date_new().getTime();
			}
			else {
				// With no trip row, both bounds are 0, so the check below stops the dialog from
				// ever showing.
				start1=0;
				end1=0;
			}
		}


		// Both bounds must be positive. A trip lacking either date produces no dialog and no sync.
		if (start1 > 0 && end1 > 0) {
			DialogSyncCalendar dialog = new DialogSyncCalendar(new DialogSyncCalendar.CalendarSyncListener() {
				@Override
				public void onCalendarSelected(final CalendarAccount selected) {
					// The trip is read again when a calendar is picked, so the server id used is
					// the one stored at that moment.
					TripsData currentTrip = daoSession.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Id.eq(tripId2)).unique();
					if (currentTrip != null) {
						// This runs once per selection, before any calendar event is written.
						TripSyncHelper.startTripCalendarSync(activity, travellerBuddy, currentTrip.getId_server());
						Calendar start = Calendar.getInstance();
						Calendar end = Calendar.getInstance();
						// Calendar months are zero-based, hence the -1. This form of set() leaves
						// seconds and milliseconds as they were at getInstance(), that is, the
						// current time.
						start.set(Integer.parseInt(DateUtil.getYear(start1)),
								Integer.parseInt(DateUtil.getMonth(start1))-1,
								Integer.parseInt(DateUtil.getDay(start1)),
								Integer.parseInt(DateUtil.getHour(start1)),
								Integer.parseInt(DateUtil.getMinute(start1))


						);
						end.set(Integer.parseInt(DateUtil.getYear(end1)),
								Integer.parseInt(DateUtil.getMonth(end1))-1,
								Integer.parseInt(DateUtil.getDay(end1)),
								Integer.parseInt(DateUtil.getHour(end1)),
								Integer.parseInt(DateUtil.getMinute(end1))


						);


						// With no items, only the trip-level event is written, bounded by start1
						// and end1.
						List<TripItems> tripItemsId = ContextUtil.getTripItemsByTripId(currentTrip.getId_server());
						if (!tripItemsId.isEmpty()) {
							for (int i = 0; i < tripItemsId.size(); i++) {
								Calendar calendarStart = Calendar.getInstance();
								Calendar calendarEnd = Calendar.getInstance();
								TripItems itemX = tripItemsId.get(i);
								// startsDate and startTime both start as the same UTC start
								// instant, and likewise for the end. A null UTC date on an item
								// throws here.
								long startsDate = itemX.getUtc_start_date_new().getTime();
								long startTime = itemX.getUtc_start_date_new().getTime();
								long endsDate = itemX.getUtc_end_date_new().getTime();
								long endTime = itemX.getUtc_end_date_new().getTime();
								final String tit;
								final String sub;
								TripItemType itemType = TripItemType.getItemType(itemX.getTripItemType());
								switch (itemType) {
									case FLIGHT:
										TripItemFlights selaRang = daoSession.getTripItemFlightsDao().queryBuilder().where(TripItemFlightsDao.Properties.Id_server.eq(itemX.getId_server())).limit(1).unique();

										if (selaRang != null) {
											tit = selaRang.getFlight_no();
											sub = selaRang.getFlight_depature_airport_name() + " - " + selaRang.getFlight_arrival_airport_name();
											// The per-type dates are used only when either UTC
											// date is 0. Otherwise the type record supplies just
											// the title and subtitle.
											if (startsDate == 0 || endsDate == 0) {
												startsDate = selaRang.getFlight_departure_date_new().getTime();
												endsDate = selaRang.getFlight_arrival_date_new().getTime();
												startTime = selaRang.getFlight_departure_time_new().getTime();
												endTime = selaRang.getFlight_arrival_time_new().getTime();
											}
										} else {
											// If no type record is found, the item is still synced
											// with an empty title and subtitle, using its UTC
											// dates.
											tit = "";
											sub = "";
										}
										break;
									case HOTEL_CI:
										TripItemHotel selaRangHotel = daoSession.getTripItemHotelDao().queryBuilder().where(TripItemHotelDao.Properties.Id_server.eq(itemX.getId_server())).limit(1).unique();

										if (selaRangHotel != null) {
											tit = selaRangHotel.getHotel_name();
											sub = selaRangHotel.getHotel_address();
											if (startsDate == 0 || endsDate == 0) {
												// Check-in items take the check-in date for start
												// and end alike, so the event has zero length.
												startsDate = selaRangHotel.getHotel_checkin_date_new().getTime();
												endsDate = selaRangHotel.getHotel_checkin_date_new().getTime();
												startTime = selaRangHotel.getHotel_checkin_date_new().getTime();
												endTime = selaRangHotel.getHotel_checkin_date_new().getTime();

											}
										} else {
											tit = "";
											sub = "";
										}
										break;
									case HOTEL_CO:
										TripItemHotel selaRangHotelOut = daoSession.getTripItemHotelDao().queryBuilder().where(TripItemHotelDao.Properties.Id_server.eq(itemX.getId_server())).limit(1).unique();

										if (selaRangHotelOut != null) {
											tit = selaRangHotelOut.getHotel_name();
											sub = selaRangHotelOut.getHotel_address();
											if (startsDate == 0 || endsDate == 0) {
												// Checkout items likewise collapse to a single
												// instant at the checkout date.
												startsDate = selaRangHotelOut.getHotel_checkout_date_new().getTime();
												endsDate = selaRangHotelOut.getHotel_checkout_date_new().getTime();
												startTime = selaRangHotelOut.getHotel_checkout_date_new().getTime();
												endTime = selaRangHotelOut.getHotel_checkout_date_new().getTime();

											}
										} else {
											tit = "";
											sub = "";
										}
										break;
									case RESTAURANT:
										TripItemRestaurant selaRangRestoR = daoSession.getTripItemRestaurantDao().queryBuilder().where(TripItemRestaurantDao.Properties.Id_server.eq(itemX.getId_server())).limit(1).unique();

										if (selaRangRestoR != null) {
											tit = selaRangRestoR.getRest_name();
											sub = selaRangRestoR.getRest_address();
											if (startsDate == 0 || endsDate == 0) {
												startsDate = selaRangRestoR.getRest_start_date_new().getTime();
												endsDate = selaRangRestoR.getRest_end_date_new().getTime();
												startTime = selaRangRestoR.getRest_start_time_new().getTime();
												endTime = selaRangRestoR.getRest_end_time_new().getTime();

											}
										} else {
											tit = "";
											sub = "";
										}
										break;
									case LAND_TRANS:
										TripItemLandTrans selaRangLandT = daoSession.getTripItemLandTransDao().queryBuilder().where(TripItemLandTransDao.Properties.Id_server.eq(itemX.getId_server())).limit(1).unique();
										if (selaRangLandT != null) {
											tit = selaRangLandT.getLandtrans_company();
											sub = activity.getString(R.string.pickup) + " : " + selaRangLandT.getLandtrans_pickup_loc() + "\n" + activity.getString(R.string.drop_off) + " : " + selaRangLandT.getLandtrans_dropoff_loc();
											if (startsDate == 0 || endsDate == 0) {
												startsDate = selaRangLandT.getLandtrans_pickup_date_new().getTime();
												endsDate = selaRangLandT.getLandtrans_dropoff_date_new().getTime();
												startTime = selaRangLandT.getLandtrans_pickup_time_new().getTime();
												endTime = selaRangLandT.getLandtrans_dropoff_time_new().getTime();

											}
										} else {
											tit = "";
											sub = "";
										}
										break;
									case POI:
										TripItemPoi selaRangPoi = daoSession.getTripItemPoiDao().queryBuilder().where(TripItemPoiDao.Properties.Id_server.eq(itemX.getId_server())).limit(1).unique();
										if (selaRangPoi != null) {
											tit = selaRangPoi.getTipoi_name();
											sub = selaRangPoi.getTipoi_address();
											if (startsDate == 0 || endsDate == 0) {
												startsDate = selaRangPoi.getTipoi_start_date_new().getTime();
												endsDate = selaRangPoi.getTipoi_end_date_new().getTime();
												startTime = selaRangPoi.getTipoi_start_time_new().getTime();
												endTime = selaRangPoi.getTipoi_end_time_new().getTime();

											}
										} else {
											tit = "";
											sub = "";
										}
										break;
									case APPOINTMENT:
										TripItemMeeting selaRangMeet = daoSession.getTripItemMeetingDao().queryBuilder().where(TripItemMeetingDao.Properties.Id_server.eq(itemX.getId_server())).limit(1).unique();
										if (selaRangMeet != null) {
											tit = selaRangMeet.getMeeting_title();
											sub = selaRangMeet.getMeeting_location();
											if (startsDate == 0 || endsDate == 0) {
												startsDate = selaRangMeet.getMeeting_start_date_new().getTime();
												endsDate = selaRangMeet.getMeeting_end_date_new().getTime();
												startTime = selaRangMeet.getMeeting_start_time_new().getTime();
												endTime = selaRangMeet.getMeeting_end_time_new().getTime();

											}
										} else {
											tit = "";
											sub = "";
										}
										break;
									// All three car rental kinds read the same record by
									// Id_server. Pickup and drop-off items therefore get identical
									// title, subtitle and fallback dates.
									case CAR_RENTAL_PICKUP:
									case CAR_RENTAL_DROPOFF:
									case CAR_RENTAL:
										TripItemCarRental selaRangCar = daoSession.getTripItemCarRentalDao().queryBuilder().where(TripItemCarRentalDao.Properties.Id_server.eq(itemX.getId_server())).limit(1).unique();
										if (selaRangCar != null) {
											tit = selaRangCar.getCarrental_company();
											sub = activity.getString(R.string.pickup) + " : " + selaRangCar.getCarrental_pickup_loc() + "\n" + activity.getString(R.string.drop_off) + " : " + selaRangCar.getCarrental_dropoff_loc();
											if (startsDate == 0 || endsDate == 0) {
												startsDate = selaRangCar.getCarrental_pickup_date_new().getTime();
												endsDate = selaRangCar.getCarrental_dropoff_date_new().getTime();
												startTime = selaRangCar.getCarrental_pickup_time_new().getTime();
												endTime = selaRangCar.getCarrental_dropoff_time_new().getTime();

											}
										} else {
											tit = "";
											sub = "";
										}
										break;
									case TRAIN:
										TripItemTrain selaRangTrain = daoSession.getTripItemTrainDao().queryBuilder().where(TripItemTrainDao.Properties.Id_server.eq(itemX.getId_server())).limit(1).unique();
										if (selaRangTrain != null) {
											tit = selaRangTrain.getTrain_train_no();
											sub = selaRangTrain.getTrain_depature_station() + " - " + selaRangTrain.getTrain_arrival_station();
											if (startsDate == 0 || endsDate == 0) {
												startsDate = selaRangTrain.getTrain_depature_date_new().getTime();
												endsDate = selaRangTrain.getTrain_arrival_date_new().getTime();
												startTime = selaRangTrain.getTrain_depature_time_new().getTime();
												endTime = selaRangTrain.getTrain_arrival_time_new().getTime();

											}
										} else {
											tit = "";
											sub = "";
										}
										break;
									case CRUISE:
										TripItemCruise selaRangCruise = daoSession.getTripItemCruiseDao().queryBuilder().where(TripItemCruiseDao.Properties.Id_server.eq(itemX.getId_server())).limit(1).unique();
										if (selaRangCruise != null) {
											tit = selaRangCruise.getCruise_no();
											sub = selaRangCruise.getCruise_depature_portoffcall() + " - " + selaRangCruise.getCruise_arrival_portoffcall();
											if (startsDate == 0 || endsDate == 0) {
												startsDate = selaRangCruise.getCruise_depature_date_new().getTime();
												endsDate = selaRangCruise.getCruise_arrival_date_new().getTime();
												startTime = selaRangCruise.getCruise_depature_time_new().getTime();
												endTime = selaRangCruise.getCruise_arrival_time_new().getTime();
											}
										} else {
											tit = "";
											sub = "";
										}
										break;
									case EVENT:
										TripItemEvent selaRangEvent = daoSession.getTripItemEventDao().queryBuilder().where(TripItemEventDao.Properties.Id_server.eq(itemX.getId_server())).limit(1).unique();
										if (selaRangEvent != null) {
											tit = selaRangEvent.getEvent_name();
											sub = selaRangEvent.getEvent_address();
											if (startsDate == 0 || endsDate == 0) {
												startsDate = selaRangEvent.getEvent_start_date_new().getTime();
												endsDate = selaRangEvent.getEvent_end_date_new().getTime();
												startTime = selaRangEvent.getEvent_start_time_new().getTime();
												endTime = selaRangEvent.getEvent_end_time_new().getTime();
											}
										} else {
											tit = "";
											sub = "";
										}
										break;
									case SPORT_EVENT:
										TripItemSport selaRangSport = daoSession.getTripItemSportDao().queryBuilder().where(TripItemSportDao.Properties.Id_server.eq(itemX.getId_server())).limit(1).unique();
										if (selaRangSport != null) {
											tit = selaRangSport.getSport_name();
											sub = selaRangSport.getSport_address();
											if (startsDate == 0 || endsDate == 0) {
												startsDate = selaRangSport.getSport_start_date_new().getTime();
												endsDate = selaRangSport.getSport_end_date_new().getTime();
												startTime = selaRangSport.getSport_start_time_new().getTime();
												endTime = selaRangSport.getSport_end_time_new().getTime();
											}
										} else {
											tit = "";
											sub = "";
										}
										break;
									// All three homestay kinds share one record, so check-in and
									// checkout items get the same title and the same check-in to
									// checkout range.
									case HOMESTAY:
									case HOMESTAY_CI:
									case HOMESTAY_CO:
										TripItemHomestay selaRangHomeStay = daoSession.getTripItemHomestayDao().queryBuilder().where(TripItemHomestayDao.Properties.Id_server.eq(itemX.getId_server())).limit(1).unique();
										if (selaRangHomeStay != null) {
											tit = selaRangHomeStay.getHomestay_name();
											sub = selaRangHomeStay.getHomestay_address();
											if (startsDate == 0 || endsDate == 0) {
												startsDate = selaRangHomeStay.getHomestay_checkin_date_new().getTime();
												endsDate = selaRangHomeStay.getHomestay_checkout_date_new().getTime();
												startTime = selaRangHomeStay.getHomestay_checkin_time_new().getTime();
												endTime = selaRangHomeStay.getHomestay_checkout_time_new().getTime();
											}
										} else {
											tit = "";
											sub = "";
										}
										break;
									case PARKING:
										TripItemParking selaRangParking = daoSession.getTripItemParkingDao().queryBuilder().where(TripItemParkingDao.Properties.Id_server.eq(itemX.getId_server())).limit(1).unique();
										if (selaRangParking != null) {
											tit = selaRangParking.getParking_name();
											sub = selaRangParking.getParking_address();
											if (startsDate == 0 || endsDate == 0) {
												startsDate = selaRangParking.getParking_start_date().getTime();
												endsDate = selaRangParking.getParking_end_date().getTime();
												startTime = selaRangParking.getParking_start_time().getTime();
												endTime = selaRangParking.getParking_end_time().getTime();
											}
										} else {
											tit = "";
											sub = "";
										}
										break;
									// Unlisted item types keep their UTC dates and get an empty
									// title and subtitle.
									default:
										tit = "";
										sub = "";
										break;
								}

								// Only when all four values are nonzero are the dates used
								// directly as full instants; otherwise the else branch rebuilds
								// each side from a day start plus a time of day. The values are
								// multiplied by 1000, so they are treated as seconds: 3600 becomes
								// 3,600,000 ms.
								if (startsDate != 0 && endsDate != 0 && startTime != 0 && endTime != 0) {
									calendarStart.setTimeInMillis(startsDate * 1000);
									calendarEnd.setTimeInMillis(endsDate * 1000);
									// In either branch, the first item in list order sets the trip
									// start and the last item sets the trip end. The trip event
									// therefore spans the first to the last item in the order
									// ContextUtil returns them, not necessarily the earliest and
									// latest.
									if (i == 0) {
										start.setTimeInMillis(startsDate * 1000);
									}
									if (i == tripItemsId.size() - 1) {
										end.setTimeInMillis(endsDate * 1000);
									}
									// A sync_with_convert of 0 skips the per-item events, but the
									// trip-level event after the loop is still written.
									if (sync_with_convert != 0) {
										CalendarSync.syncTripCalendarEvent(activity, selected,
												tit,
												sub,
												calendarStart,
												calendarEnd, "", false, false, itemX.getId_server()
										);
									}
								} else {
									// day start plus the hour and minute of the time fields
									long dts = DateUtil.getDayStart(startsDate);
									long dte = DateUtil.getDayStart(endsDate);
									// This is seconds since midnight of the time field. For
									// example, 14:30 gives 14 * SECONDS_PER_HOUR + 30 * 60, which
									// is 14 * SECONDS_PER_HOUR + 1800.
									long st = (Long.parseLong(DateUtil.getHour(startTime)) * DateUtil.SECONDS_PER_HOUR) + (Long.parseLong(DateUtil.getMinute(startTime)) * 60);
									long et = (Long.parseLong(DateUtil.getHour(endTime)) * DateUtil.SECONDS_PER_HOUR) + (Long.parseLong(DateUtil.getMinute(endTime)) * 60);
									// The day comes from the date field and the hour and minute
									// come from the time field, so a start date on some day with a
									// start time of 14:30 yields that day at 14:30.
									long starts = dts + st;
									long ends = dte + et;
									calendarStart.set(Integer.parseInt(DateUtil.getYear(starts)),
											Integer.parseInt(DateUtil.getMonth(starts))-1,
											Integer.parseInt(DateUtil.getDay(starts)),
											Integer.parseInt(DateUtil.getHour(starts)),
											Integer.parseInt(DateUtil.getMinute(starts))


									);

									calendarEnd.set(Integer.parseInt(DateUtil.getYear(ends)),
											Integer.parseInt(DateUtil.getMonth(ends))-1,
											Integer.parseInt(DateUtil.getDay(ends)),
											Integer.parseInt(DateUtil.getHour(ends)),
											Integer.parseInt(DateUtil.getMinute(ends))


									);
									// The trip bounds here take the raw startsDate and endsDate,
									// not the combined starts and ends built above.
									if (i == 0) {
										start.setTimeInMillis(startsDate * 1000);
									}
									if (i == tripItemsId.size() - 1) {
										end.setTimeInMillis(endsDate * 1000);
									}
									if (sync_with_convert != 0) {
										CalendarSync.syncTripCalendarEvent(activity, selected,
												tit,
												sub,
												calendarStart,
												calendarEnd, "", false, false, itemX.getId_server()
										);
									}
								}

							}
							// The trip-level event is always written after the items, so its
							// bounds reflect any overrides made in the loop.
							CalendarSync.syncTripCalendarEvent(activity, selected,
									currentTrip.getTrip_title(),
									"",
									start,
									end, "", false, false, currentTrip.getId_server()
							);
							Toast.makeText(activity, activity.getString(R.string.syc_complete), Toast.LENGTH_SHORT).show();

						} else {
							CalendarSync.syncTripCalendarEvent(activity, selected,
									currentTrip.getTrip_title(),
									"",
									start,
									end, "", false, false, currentTrip.getId_server()
							);
							Toast.makeText(activity, activity.getString(R.string.syc_complete), Toast.LENGTH_SHORT).show();
						}
					}
				}

				@Override
				public void onCancel() {

				}
			});
			FragmentManager fm = activity.getSupportFragmentManager();
			// The dialog is shown only when the trip has positive start and end bounds.
			dialog.show(fm, "dialog_sync_calendar");
		}
	}

}
