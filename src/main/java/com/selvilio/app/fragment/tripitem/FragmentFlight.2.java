package com.selvilio.app.fragment.tripitem;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.selvilio.app.R;
import com.selvilio.app.adapter.CustomAdapterType;
import com.selvilio.app.adapter.RecyAdapterReward;
import com.selvilio.app.entity.Airlines;
import com.selvilio.app.entity.AirlinesDao;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.DocumentBoxDetail;
import com.selvilio.app.entity.MsigBanner;
import com.selvilio.app.entity.TripItemFlights;
import com.selvilio.app.entity.TripItemFlightsDao;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripItemsDao;
import com.selvilio.app.model.NoteDocument;
import com.selvilio.app.model.TripFs_history;
import com.selvilio.app.model.TripReward;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.services.DbService;
import app.sync.AnalyticsLogger;
import app.sync.DateUtils2;
import java.util.ArrayList;
import java.util.List;

import maps.CameraUpdates;
import maps.GoogleMapWrapper;
import mapmodel.MapMarker;
import mapmodel.MarkerIconFactory;

public class FragmentFlight extends TripItemBaseFragment {

    private final String TAG = "FragmentFlight";

    @BindView(R.id.containerCheckIn) RelativeLayout containerCheckIn;
    @BindView(R.id.tripItemCheckIn_checkInSubtitle) TextView tripItemCheckIn_checkInSubtitle;
    @BindView(R.id.spinnerSelection) Spinner spinnerSelection;

    private TripItemFlights flight;
    private RecyAdapterReward rewardAdapter;
    private ArrayList<TripReward> rewards = new ArrayList<>();
    private TripFs_history fsHistory = new TripFs_history();
    private ArrayList<NoteDocument> noteImages = new ArrayList<>();
    private ArrayList<NoteDocument> documentNotes = new ArrayList<>();
    private DaoSession daoSession = DbService.getSessionInstance();
    private NetworkServiceRx networkService = NetworkManagerRx.getInstance();

    private boolean ctaReady = false;
    private boolean barcodeShown = false;
    private boolean stateFlag = true;
    private boolean extraFlag = false;

    List<String> labelList;
    CustomAdapterType adapter;
    Double departureLat = 0.0;
    Double departureLng = 0.0;
    Double arrivalLat = 0.0;
    Double arrivalLng = 0.0;
    String activeLayout = "";

    private GoogleMapWrapper googleMap;
    MapMarker departureMarker;
    MapMarker arrivalMarker;
    PolylineOptions polylineOptions;
    LatLng departureLatLng;
    LatLng arrivalLatLng;
    public List<DocumentBoxDetail> documentBoxDetails = new ArrayList<>();

    private AnalyticsLogger analytics;
    private boolean isDownloading = false;
    private long checkInTimeMillis;
    private long checkInHours;
    Handler handler = new Handler();
    private boolean containerAnimated = false;
    private boolean checkInAvailable = false;
    private String bannerUrl = "";
    MsigBanner banner = null;
    boolean isAirlineFound = false;
    boolean hasPendingChange = false;
    int selectedTabIndex = 0;
    boolean canOpenCarrierLink = false;
    boolean isCancelled = false;
    List<MsigBanner> msigBanners;

    public FragmentFlight() {}

    private MapCrashReceiver crashReceiver = new MapCrashReceiver();
    public class MapCrashReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The map is refilled only when the "Map Crash" extra is present and a map fragment
            // exists.
            if (intent.getStringExtra("Map Crash") != null && mapFragment != null) {
                fillMapsData(true);
            }
        }
    }

    private void showLocationOnMap(final LatLng location) {
        // The handler is created lazily on the main looper, so map changes always run on the UI
        // thread whichever thread calls this.
        if (uiHandler == null) {
            uiHandler = new Handler(Looper.getMainLooper());
        }

        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (googleMap != null) {
                    // A null location means the whole route with both markers and the line.
                    // Otherwise the camera zooms to that single point.
                    if (location == null) {
                        googleMap.clear();

                        LatLng departure = new LatLng(departureLat, departureLng);
                        departureMarker = googleMap.addMarker(new MarkerOptions().position(departure).M("")
                                .icon(MarkerIconFactory.fromResource(R.drawable.red_round_big)));
                        departureMarker.setVisible(true);

                        LatLng arrival = new LatLng(arrivalLat, arrivalLng);
                        arrivalMarker = googleMap.addMarker(new MarkerOptions().position(arrival).M("")
                                .icon(MarkerIconFactory.fromResource(R.drawable.ico_com_mappin_small)));
                        arrivalMarker.setVisible(true);

                        googleMap.addPolyline(polylineOptions);

                        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
                        boundsBuilder.include(departure);
                        boundsBuilder.include(arrival);
                        LatLngBounds bounds = boundsBuilder.build();

                        int width = appContext.getResources().getDisplayMetrics().widthPixels;
                        // Padding is 10% of the screen width, for example 108 px on a 1080 px wide
                        // screen.
                        int padding = (int) (width * 0.10);

                        // If the bounds move throws, syncMapHeight runs and the move is retried
                        // once. A second failure is not caught here.
                        try {
                            googleMap.moveCamera(CameraUpdates.forBounds(bounds, padding));
                        } catch (Exception e) {
                            e.printStackTrace();
                            syncMapHeight();
                            googleMap.moveCamera(CameraUpdates.forBounds(bounds, padding));
                        }
                    } else {
                        googleMap.clear();
                        googleMap.setAllGesturesEnabled(true);
                        // The camera first animates to zoom 17, then a 1 ms timed animation moves
                        // it to zoom 18.
                        googleMap.animateCamera(CameraUpdates.forLocation(location, 17f));
                        googleMap.animateCameraTimed(CameraUpdates.forZoom(18f),
                                1, null);
                    }
                }
            }
        });
    }

    /**
     * Only a "city,code" pair with exactly one comma is changed: "Paris,cdg" becomes "Paris,CDG".
     * Any other input, including "Paris," (whose empty trailing part split drops), is returned
     * unchanged.
     */
    private String formatLocationCode(String code){
        String[] city_airport = code.split(",");
        return city_airport.length == 2 ? city_airport[0]+","+city_airport[1].toUpperCase() : code;
    }

    Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // The view may already be unbound when this runs, hence the null checks here and at
            // the animation end. The end callback pins the scale at 1.0 after the 350 ms
            // animation.
            if(containerCheckIn != null)
                containerCheckIn.animate().scaleX(1.0f).scaleY(1.0f).setDuration(350)
                        .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if(containerCheckIn != null) {
                            containerCheckIn.setScaleX(1.0f);
                            containerCheckIn.setScaleY(1.0f);
                        }
                    }
                });
        }
    };

    private void refreshFlightDetails() {
        flight = daoSession.getTripItemFlightsDao().queryBuilder()
                .where(TripItemFlightsDao.Properties.Id_server.eq(tripItemIdServer)).limit(1).unique();

        // Without a flight for this server id, neither the CTA nor the spinner is set up, and the
        // case is only logged.
        if (flight != null) {
            Airlines airline = daoSession.getAirlinesDao().queryBuilder()
                    .where(AirlinesDao.Properties.Name.eq(flight.getFlight_carrier().toLowerCase())).limit(1).unique();

            if (airline != null) {
                // A null hours value is replaced with 0 so the unboxing below cannot throw. The 0
                // then disables the CTA.
                if(airline.getHours_checkin() == null) airline.setHours_checkin(0);
                checkInHours = airline.getHours_checkin();
            } else {
                // This is the fallback when the carrier name has no match: the first two
                // characters of the flight number are looked up as an IATA code, so "SQ321"
                // becomes "SQ". A one-character number is used whole.
                String word = (flight.getFlight_no()).toUpperCase();
                if (flight.getFlight_no().length() > 1) {
                    word = flight.getFlight_no().substring(0, 2).toUpperCase();
                }

                airline = daoSession.getAirlinesDao().queryBuilder()
                        .where(AirlinesDao.Properties.Iata.eq(word)).limit(1).unique();

                if (airline != null) {
                    if(airline.getHours_checkin() == null) airline.setHours_checkin(0);
                    checkInHours = airline.getHours_checkin();
                } else {
                    checkInHours = 0;
                }
            }

            // With no check-in hours or no check-in URL, the CTA is greyed out. A URL stored as
            // the literal text "null" counts as missing.
            if (checkInHours == 0 || flight.getCheckin_url() == null || flight.getCheckin_url().equals("null")) {
                Log.i("testTimeCT", "Check in time and URL are null, so CTA is not available");
                containerCheckIn.setBackground(getResources().getDrawable(R.drawable.btn_sidemenu_grey));
                tripItemCheckIn_checkInSubtitle.setText(getResources().getString(R.string.cta_is_empty));
                resetState();
            } else {
                Log.i("testTimeCT", "Check in time and URL are available, so CTA is available");
                String flightDate = DateUtils2.formatWithFormat(DateUtils2.createShortDateFormat(),
                        flight.getFlight_departure_date_new().getTime());
                String flightTime = DateUtils2.formatTime(flight.getFlight_departure_time_new().getTime());
                // The departure moment is rebuilt by formatting date and time to text and parsing
                // it back. It is compared in the same unit as nowLocalSeconds.
                checkInTimeMillis = DateUtils2.parseDateTime(flightDate+" "+flightTime);

                // Check-in is open from checkInHours before departure until secondsPer90Minutes before it
                long nowTime = DateUtils2.nowLocalSeconds();
                // The check-in window opens checkInHours before departure and closes
                // secondsPer90Minutes before it. For example, with checkInHours 24 it opens 24
                // hours ahead and closes 90 minutes ahead. Both ends are strict, so the exact
                // opening or closing second counts as unavailable.
                long openCheckIn = checkInTimeMillis - (checkInHours * DateUtils2.secondsPerHour);
                long closeCheckIn = checkInTimeMillis - DateUtils2.secondsPer90Minutes;

                if(nowTime > openCheckIn && nowTime < closeCheckIn) checkInAvailable = true;
                else checkInAvailable = false;

                if (checkInAvailable) {
                    containerCheckIn.setBackground(getResources().getDrawable(R.drawable.frm_round_red_anapi));

                } else {
                    containerCheckIn.setBackground(getResources().getDrawable(R.drawable.btn_sidemenu_grey));

                    // Being past the opening time while unavailable means the window has already
                    // closed. Otherwise it has not opened yet, and the stored check-in time is
                    // shown.
                    if (nowTime > openCheckIn) {
                        tripItemCheckIn_checkInSubtitle.setText(getResources().getString(R.string.cta_unavailable));
                        resetState();
                    } else {
                        String openAt = getResources().getString(R.string.cta_checkin_open_x)
                                .replace("[x]",flight.getCheckin_time());
                        tripItemCheckIn_checkInSubtitle.setText(openAt);
                        resetState();
                    }
                }
            }

            // Set up the spinner tabs: flight map, departure airport and arrival airport
            if (labelList == null) labelList = new ArrayList<>();
            labelList.clear();
            labelList.add(getString(R.string.flight_map));
            labelList.add(getString(R.string.pageTravelDocs_map_requirements) + ": " + flight.getFlight_depature_airport_name());
            labelList.add(getString(R.string.pageTravelDocs_map_requirements) + ": " + flight.getFlight_arrival_airport_name());

            long nowTime = DateUtils2.getCurrentUnixTime();
            TripItems items = daoSession.getTripItemsDao().queryBuilder()
                    .where(TripItemsDao.Properties.Id_server.eq(tripItemIdServer)).limit(1).unique();

            if (items != null) {
                long startDate = 0, endDate = 0;

                // The newer date field is preferred, with the legacy value as fallback. If both
                // are null, the date stays 0.
                if (items.getUtc_start_date_new() != null) startDate = items.getUtc_start_date_new().getTime();
                else if (items.getUtc_start_date() != null) startDate = items.getUtc_start_date().intValue();

                if (items.getUtc_end_date_new() != null) endDate = items.getUtc_end_date_new().getTime();
                else if (items.getUtc_end_date() != null) endDate = items.getUtc_end_date().intValue();

                Log.e("comparetime",nowTime+" "+startDate+" "+endDate);
                // The order of these checks matters. Within 2 hours before the start, the
                // departure tab is chosen. From 3 hours after the end onward, the map tab is
                // chosen. Any other time after the start picks the arrival tab. Before that
                // window, the previous selectedTabIndex is kept.
                if (nowTime >= startDate - 2 * DateUtils2.secondsPerHour &&
                        nowTime < startDate) {
                    selectedTabIndex = 1;
                } else if (endDate + 3 * DateUtils2.secondsPerHour <= nowTime) {
                    selectedTabIndex = 0;
                } else if (startDate < nowTime) {
                    selectedTabIndex = 2;
                }
            }

            adapter = new CustomAdapterType(appContext, R.layout.spinner_whats_new, labelList.toArray(new String[labelList.size()]), true, selectedTabIndex);
            spinnerSelection.setAdapter(adapter);
            spinnerSelection.setSelection(selectedTabIndex);
            spinnerSelection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long idL) {
                    selectedTabIndex = position;
                    adapter.setHidingItemIndex(position);

                    if(position == 0) {
                        // A new logger is created on each tab selection.
                        analytics = AnalyticsLogger.create(getContext());
                        analytics.logMapTabSelected();
                        showLocationOnMap(null);
                    } else if(position == 1) {
                        analytics = AnalyticsLogger.create(getContext());
                        analytics.logDepartureTabSelected();
                        showLocationOnMap(departureLatLng);
                    } else {
                        analytics = AnalyticsLogger.create(getContext());
                        analytics.logArrivalTabSelected();
                        showLocationOnMap(arrivalLatLng);
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) { }
            });
        } else {
            Log.i("testTimeCT", "Trip Items Flight Data is Null");
        }
    }
}
