package com.selvilio.app.fragment.tripitem;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.selvilio.app.R;
import com.selvilio.app.activity.PageInAppWebviewV2;
import com.selvilio.app.activity.deals.PageCategoryDeals;
import com.selvilio.app.activity.trips.PageTripItemsDetail;
import com.selvilio.app.entity.Airport;
import com.selvilio.app.entity.AirportDao;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.Deals;
import com.selvilio.app.entity.DealsDao;
import com.selvilio.app.entity.MsigBanner;
import com.selvilio.app.entity.TripItemFlights;
import com.selvilio.app.entity.TripItemFlightsDao;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.gson.GIntegratedLink;
import com.selvilio.app.networks.response.IntegratedLinkResponse;
import com.selvilio.app.util.gmap.WorkaroundMapFragment;
import app.sync.BaseRetrofitCallback;
import logging.LogUtil;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Trip item page for a flight: draws the departure and arrival airports on a map and opens airport
 * deals for the arrival airport.
 */
public class FragmentFlight extends TripItemBaseFragment {

	private TripItemFlights tripItemFlight;
	private DaoSession daoSession;
	private NetworkServiceRx networkService;

	@BindView(R.id.tif_lyMapsFail)RelativeLayout mapsFails;
	@BindView(R.id.txtMapFail) TextView txtMapFail;

    private WorkaroundMapFragment mapFragment;
    private GoogleMap googleMap;
    private long flightItemId;
    private View rootView;

    @BindView(R.id.scrollView10)
	ScrollView scrollView;

    private boolean mapZoomToggled;

	MsigBanner msigBanner;

	// 1 = departure, 2 = arrival: which geocoded location is shown on the map
	int selectedLocation;

	/**
	 * Starts one geocoding task per known airport. Each task first sets the stored coordinates,
	 * then swaps in the geocoded point when a match is found. execute() puts both tasks on the
	 * shared serial executor, so arrival geocoding starts only after departure finishes.
	 */
	@SuppressLint("StaticFieldLeak")
	private void geocodeAirports() {
		if (departureAirport != null) {
			new AsyncTask<String, Void, List<Address>>() {

				final Geocoder geocoder = new Geocoder(tripItemsActivity.getApplicationContext(), Locale.getDefault());
				String address = "";

				@Override
				protected void onPreExecute() {
					// Runs on the UI thread. The flight is loaded lazily by server id when it has
					// not been set yet; lookup errors are only printed.
					if (tripItemFlight == null) {
						try {
							tripItemFlight = daoSession.getTripItemFlightsDao().queryBuilder()
									.where(TripItemFlightsDao.Properties.Id_server.eq(tripItemIdServer))
									.limit(1).unique();
						} catch (Exception e) { e.printStackTrace(); }
					}

					// Seeds the stored point before geocoding, so doInBackground gets a non-null
					// point unless the flight could not be loaded.
					if (tripItemFlight != null)
						departureLatLng = new LatLng(tripItemFlight.getFlight_depature_airport_lat(), tripItemFlight.getFlight_depature_airport_long());
				}

				@Override
				protected List<Address> doInBackground(String... params) {
					List<Address> result = null;

					// With no flight record the task cancels itself; a cancelled AsyncTask skips
					// onPostExecute, so the map is not touched.
					if (departureLatLng == null) {
						cancel(true);
						return result;
					}

					// Example: airport "Heathrow", IATA "LHR", terminal "5", city "London",
					// country "United Kingdom" gives "Heathrow Airport (LHR) Terminal 5, London,
					// United Kingdom".
					address += departureAirport.getAirport() + " Airport (" + departureAirport.getIata() + ")";

					if (tripItemFlight != null) {
						if (tripItemFlight.getFlight_depature_terminal() != null && !tripItemFlight.getFlight_depature_terminal().isEmpty())
							address += " Terminal " + tripItemFlight.getFlight_depature_terminal();
					}


					// City and country must be non-null here; an empty one is left out so no stray
					// comma is added.
					if (!departureAirport.getCity().isEmpty())
						address += ", "+departureAirport.getCity();
					if (!departureAirport.getCountry().isEmpty())
						address += ", "+departureAirport.getCountry();

					Log.e("flightdep", address);

					try {
						// Only the best match is asked for. An IOException leaves result null, and
						// onPostExecute then keeps the stored coordinates.
						result = geocoder.getFromLocationName(address, 1);
					} catch (IOException e) {
						e.printStackTrace();
					}

					return result;
				}

				@Override
				protected void onPostExecute(List<Address> result) {
					if (tripItemFlight != null) {
						if (result != null && result.size() > 0) {
							departureLatLng = new LatLng(result.get(0).getLatitude(), result.get(0).getLongitude());
							Log.e("flightdeploc", result.get(0).getLatitude()+","+result.get(0).getLongitude());
						} else departureLatLng = new LatLng(tripItemFlight.getFlight_depature_airport_lat(), tripItemFlight.getFlight_depature_airport_long());

						// Only redraws when departure is the selected location, so whichever task
						// finishes second cannot move the map away from the chosen point.
						if (selectedLocation == 1)
							showLocationOnMap(departureLatLng);
					}
				}
			}.execute();
		}

		// Same flow as departure, using the arrival fields and selectedLocation 2.
		if (arrivalAirport != null) {
			new AsyncTask<String, Void, List<Address>>() {

				final Geocoder geocoder = new Geocoder(tripItemsActivity.getApplicationContext(), Locale.getDefault());
				String address = "";

				@Override
				protected void onPreExecute() {
					if (tripItemFlight == null)
						try {
							tripItemFlight = daoSession.getTripItemFlightsDao().queryBuilder()
									.where(TripItemFlightsDao.Properties.Id_server.eq(tripItemIdServer))
									.limit(1).unique();
						} catch (Exception e) { e.printStackTrace(); }

					if (tripItemFlight != null)
						arrivalLatLng = new LatLng(tripItemFlight.getFlight_arrival_airport_lat(), tripItemFlight.getFlight_arrival_airport_long());
				}

				@Override
				protected List<Address> doInBackground(String... params) {
					List<Address> result = null;

					if (arrivalLatLng == null) {
						cancel(true);
						return result;
					}

					address += arrivalAirport.getAirport() + " Airport (" + arrivalAirport.getIata() + ")";

					if (tripItemFlight != null) {
						if (tripItemFlight.getFlight_arrival_terminal() != null && !tripItemFlight.getFlight_arrival_terminal().isEmpty())
							address += " Terminal " + tripItemFlight.getFlight_arrival_terminal();
					}

					if (!arrivalAirport.getCity().isEmpty())
						address += ", "+arrivalAirport.getCity();
					if (!arrivalAirport.getCountry().isEmpty())
						address += ", "+arrivalAirport.getCountry();

					Log.e("flightarr", address);

					try {
						result = geocoder.getFromLocationName(address, 1);
					} catch (IOException e) {
						e.printStackTrace();
					}

					return result;
				}

				@Override
				protected void onPostExecute(List<Address> result) {
					if (tripItemFlight != null) {
						if (result != null && result.size() > 0) {
							arrivalLatLng = new LatLng(result.get(0).getLatitude(), result.get(0).getLongitude());
							Log.e("flightarrloc", result.get(0).getLatitude()+","+result.get(0).getLongitude());
						} else arrivalLatLng = new LatLng(tripItemFlight.getFlight_arrival_airport_lat(), tripItemFlight.getFlight_arrival_airport_long());

						if (selectedLocation == 2) showLocationOnMap(arrivalLatLng);
					}
				}
			}.execute();
		}
	}

	Marker departureMarker, arrivalMarker;

	PolylineOptions polylineOptions;
	LatLng departureLatLng;
	LatLng arrivalLatLng;

    Airport departureAirport;
    Airport arrivalAirport;

	String departureAddress, arrivalAddress;

	Double departureLat, departureLng, arrivalLat, arrivalLng;

	/**
	 * onSuccess gets only a non-empty url and onFailure only a request error, so an empty url from
	 * the server calls neither.
	 */
	private interface Callback {
		void onSuccess(String url);
		void onFailure();
	}

	private void fetchIntegratedLink(GIntegratedLink data, Callback cb) {
		networkService.postIntegratedDealLink("android", data)
				.t(re.a_2.b())
				.n(be.b_2.e())
				.d(
						new BaseRetrofitCallback<IntegratedLinkResponse>(getContext(), travellerBuddy,
								null) {

							@Override protected void onRequestSuccess(IntegratedLinkResponse resBody) {
								if (!resBody.data.url.isEmpty())
									cb.onSuccess(resBody.data.url);
							}

							@Override public void onError(Throwable e) {
								super.onError(e);

								cb.onFailure();

							}

							@Override protected void onRequestFinished() {
							}
						});
	}

	/**
	 * Three paths. Comma-separated ids open the category list for the arrival airport. A single id
	 * asks the server for a link and falls back to the cached deal. An empty id opens the plain
	 * category page. dealsId must be non-null, and the first two paths need tripItemFlight and
	 * msigBanner set.
	 */
	private void openDeals(String category, final String dealsId) {

	String iataCode = "";
	String type = "";

		if (dealsId.contains(",")) {
			// The arrival airport name field is what gets sent as the IATA code.
			iataCode = tripItemFlight.getFlight_arrival_airport_name();
			type = "airport";
			Intent intent = new Intent(getActivity(), PageCategoryDeals.class);
			intent.putExtra("dealsId", dealsId);
			intent.putExtra("category", category);
			intent.putExtra("iataCode", iataCode);
			intent.putExtra("type", type);
			intent.putExtra("ib_id", msigBanner.getTrack_id()+"");
			// Skips the launch when the fragment has no activity or it is finishing.
			if (getActivity() != null && !getActivity().isFinishing()) getActivity().startActivity(intent);
		} else if (!dealsId.isEmpty()){
			GIntegratedLink body = new GIntegratedLink();
			body.type = "airport";
			body.iata_code = tripItemFlight.getFlight_arrival_airport_name();
			body.id = dealsId;
			body.ib_id = msigBanner.getTrack_id();
			fetchIntegratedLink(body, new Callback() {
				@Override
				public void onSuccess(String url) {
					// Links using the app's own schemes go to the system as ACTION_VIEW so the
					// deep-link handler opens them; any other URL opens in the in-app webview. The
					// check is a substring match, not a prefix match.
					if (url.contains("selvilio:") || url.contains("travelerbuddyqa:")) {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(url));
						startActivity(intent);
					} else {
						try {
							Intent intent = new Intent(getContext(), PageInAppWebviewV2.class);
							intent.putExtra("urlWebview", url);
							intent.putExtra("titleWebview", "");
							startActivity(intent);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

				@Override
				public void onFailure() {
					// On a request error, uses the affiliate URL of the locally stored deal. With
					// no stored deal nothing opens.
					Deals deal = daoSession.getDealsDao().queryBuilder().where(DealsDao.Properties.Id_server.eq(dealsId)).limit(1).unique();
					if (deal != null) {
						Intent intent = new Intent(getContext(), PageInAppWebviewV2.class);
						intent.putExtra("urlWebview", deal.getAffiliate());
						intent.putExtra("titleWebview", "");
						startActivity(intent);
					}
				}
			});
		} else {
			Intent intent = new Intent(getActivity(), PageCategoryDeals.class);
			intent.putExtra("category", category);
			startActivity(intent);
		}
	}

	/**
	 * isByUser skips the isAdded check. The map is set up asynchronously: entity coordinates
	 * first, then the airport table for any zero value, then the line, markers and camera, and
	 * last a reverse geocode that decides whether the offline notice shows.
	 */
	private void fillMapsData(boolean isByUser) {
        try {
    		Log.e("fillMapsData: ", "flight");
            if (!isByUser && !isAdded())
                return;

            mapFragment = ((WorkaroundMapFragment)
                    getChildFragmentManager().findFragmentById(R.id.tif_map));
            mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                @SuppressLint("MissingPermission")
                public void onMapReady(GoogleMap map) {
                    applyMapStyle(map);
                    googleMap = map;

                    googleMap.e();
                    // Assumes the host activity is PageTripItemsDetail; any other host throws
                    // ClassCastException, which the outer catch logs.
                    if( ((PageTripItemsDetail) getActivity()).isOffline() ){
                        googleMap.n(true);
                    }

					if (tripItemFlight != null) {
						// A null entity coordinate leaves the field's previous value in place.
						if (tripItemFlight.getFlight_depature_airport_lat() != null) departureLat = tripItemFlight.getFlight_depature_airport_lat();
						if (tripItemFlight.getFlight_depature_airport_long() != null) departureLng = tripItemFlight.getFlight_depature_airport_long();

						if (tripItemFlight.getFlight_arrival_airport_lat() != null) arrivalLat = tripItemFlight.getFlight_arrival_airport_lat();
						if (tripItemFlight.getFlight_arrival_airport_long() != null) arrivalLng = tripItemFlight.getFlight_arrival_airport_long();
					}

					// Zero counts as "no coordinate". The airport table is searched by the code
					// held in the airport name field, and a string that will not parse is caught
					// and logged.
					if (departureLat == 0 || departureLng == 0){
						try{
							Airport dep = daoSession.getAirportDao().queryBuilder().where(AirportDao.Properties.Iata.eq(tripItemFlight.getFlight_depature_airport_name())).limit(1).unique();
							if (dep != null){
								departureLat = Double.valueOf(dep.getLat());
								departureLng = Double.valueOf(dep.getLongi());

								Log.e("!airport nem: ", String.valueOf(tripItemFlight.getFlight_depature_airport_name()));
							}
						} catch (Exception e) {
							Log.e("onMapReady ", "Departure airport error : " + e.getMessage());
						}
					}

					if (arrivalLat == 0 || arrivalLng == 0){
						try {
							Airport arr = daoSession.getAirportDao().queryBuilder().where(AirportDao.Properties.Iata.eq(tripItemFlight.getFlight_arrival_airport_name())).limit(1).unique();
							if (arr != null){
								arrivalLat = Double.valueOf(arr.getLat());
								arrivalLng = Double.valueOf(arr.getLongi());
							}
						} catch (Exception e) {
							Log.e("onMapReady ", "Departure airport error : " + e.getMessage());
						}
					}

					if (googleMap != null ) {

						mapFragment.setListener(new WorkaroundMapFragment.MapTouchCallback() {
							@Override
							public void onTouch() {
								// Keeps the ScrollView from taking over drags that start on the
								// map, so the map can be panned.
								scrollView.requestDisallowInterceptTouchEvent(true);
							}
						});

						try {
							// getResources() needs the fragment attached. Without this check it
							// throws IllegalStateException, which the catch below does not handle.
							if (isAdded()) {
								polylineOptions = new PolylineOptions()
										.add(new LatLng(departureLat, departureLng),
												new LatLng(arrivalLat, arrivalLng))
										.K(3).q(getResources().
												getColor(R.color.polyline)).r(true);
								googleMap.addPolyline(polylineOptions);
							}
						} catch (Resources.NotFoundException e) {
							e.printStackTrace();
						}

                        try {

							new AsyncTask<String, Void, List<Address>>() {

								final Geocoder geocoder = new Geocoder(tripItemsActivity.getApplicationContext(), Locale.getDefault());

								// All marker and camera work happens here on the UI thread; the
								// background step only reverse-geocodes.
								@Override
								protected void onPreExecute() {


									// A missing point stays at (0,0) and still goes into the
									// builder. The bounds are applied only when both points exist,
									// so the placeholder never reaches the camera.
									LatLng dep = new LatLng(0,0);
									LatLng arr = new LatLng(0,0);

									LatLngBounds.Builder builder = new LatLngBounds.Builder();
									int cntr = 0;

									if (departureLat != 0 && departureLng != 0){
										dep = new LatLng(departureLat, departureLng);
										departureMarker = googleMap.addMarker(new MarkerOptions().position(dep).M("").icon(BitmapDescriptorFactory.fromResource(R.drawable.red_round_big)));
										departureMarker.j(true);
										cntr++;
										// Zoom 50 is above the map's range and is clamped to the
										// maximum. When both points exist, the bounds below set
										// the final view.
										googleMap.i(CameraUpdateFactory.newLatLngZoom(dep, 50));
									}

									if (arrivalLat != 0 && arrivalLng != 0){
										arr = new LatLng(arrivalLat, arrivalLng);
										arrivalMarker = googleMap.addMarker(new MarkerOptions().position(arr).M("").icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_com_mappin_small)));
                                        googleMap.i(CameraUpdateFactory.newLatLngZoom(arr, 50));
										arrivalMarker.j(true);
										cntr++;
									}

									builder.include(dep);
									builder.include(arr);


									LatLngBounds bnds = builder.build();
									if (cntr > 1) {
										// padding of 10% of the screen width
										int padding = (int) (appContext.getResources().getDisplayMetrics().widthPixels * 0.1);
										googleMap.c(CameraUpdateFactory.newLatLngBounds(bnds, padding));
									}

									googleMap.h().a(false);
									// Falls back to a direct lookup when the bound view is null.
									if (mapsFails == null)
										mapsFails = (RelativeLayout) rootView.findViewById(R.id.tif_lyMapsFail);
								}

								@Override
								protected List<Address> doInBackground(String... params) {
									List<Address> result = null;

									try {
										// Only departure is reverse-geocoded. Any result means the
										// geocoder answered, so the failure layout is hidden; no
										// result or an IOException shows "OFFLINE MODE".
										result = geocoder.getFromLocation(
												departureLat, departureLng,
												1);
									} catch (IOException e) {
										e.printStackTrace();
									}
									return result;
								}

								@Override
								protected void onPostExecute(List<Address> result) {
									if (result != null && result.size() > 0) {
										result.get(0).getAddressLine(0);

										if (mapsFails != null)
											mapsFails.setVisibility(View.GONE);

									} else {
										if (mapsFails != null) {
											mapsFails.setVisibility(View.VISIBLE);
											txtMapFail.setText("OFFLINE MODE");
										}
									}
								}
							}.execute();


						} catch (Exception e) {
							e.printStackTrace();
						}

                        if (mapZoomToggled){

                        } else {

                        }
                    }
                }
            });
        } catch (Exception e){
            LogUtil.logError(e.toString());
        }

    }
}
