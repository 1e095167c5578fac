/*
 * Shows a dialog-style tutorial for the route planner: a pager of tutorial pages with six dot
 * indicators, above a map that draws a fixed demo route with lettered start and end markers.
 * onCreate binds the views and calls initComponents. initComponents fills static demo labels and
 * requests the map asynchronously; once the map is ready it is styled and given an encoded
 * polyline to draw in drawRoute. The pager adapter's action callback moves forward one page at a
 * time. On the last page it either reports completion to the server, runs a sync and closes, or
 * records the offline status and closes at once, while the page change listener keeps the
 * indicator of the selected page red.
 */
package com.selvilio.app.activity.tutorial_route_planner;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.BaseActivity;
import com.selvilio.app.adapter.FragmentAdapterTutorialRoutePlanner;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.response.BaseResponse;
import com.selvilio.app.services.DbService;
import com.selvilio.app.util.gmap.WorkaroundMapFragment;

import app.sync.AppPrefs;
import app.sync.BaseRetrofitCallback;
import app.sync.StringUtil;
import app.sync.SyncManager;
import app.sync.ThemeManager;
import app.sync.DateUtil;
import app.sync.AppUtils;

import java.util.List;

import me.grantland.widget.AutofitTextView;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.OnMapReadyCallback;
import display.DimensionUtils;
import schedulers.RxSchedulers;
import mainthread.MainThreadScheduler;
import com.google.maps.android.PolyUtil;

/**
 * Runs as an activity but closes like a dialog, either when the user touches outside it or taps
 * the root layout.
 */
public class DialogTutorialRoutePlanner extends BaseActivity {

    /**
     * The code treats the pager as holding six pages, positions 0 to 5; both the action callback's
     * last-page check and the indicator listener depend on that count.
     */
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tutorialHomescreen_pageControl)
    LinearLayout indicatorArea;
    @BindView(R.id.ti_lblTitleName)
    TextView titleName;
    @BindView(R.id.ti_lblTitleDate)
    AutofitTextView titleDate;

    @BindView(R.id.edtAddress1)
    TextView edtAddress1;
    @BindView(R.id.edtAddress3)
    TextView edtAddress3;

    /**
     * One dot per tutorial page; setupPageIndicators paints the selected page's dot red and the
     * other five gray.
     */
    @BindView(R.id.indicator1)
    View indicator1;
    @BindView(R.id.indicator2)
    View indicator2;
    @BindView(R.id.indicator3)
    View indicator3;
    @BindView(R.id.indicator4)
    View indicator4;
    @BindView(R.id.indicator5)
    View indicator5;
    @BindView(R.id.indicator6)
    View indicator6;

    private FragmentAdapterTutorialRoutePlanner pagerAdapter;

    /**
     * Cast from getApplication in onCreate and passed to the network callback and to SyncManager
     * when the tutorial is completed.
     */
    protected TravellerBuddy application;

    /**
     * Assigned in initComponents before the adapter's action callback is set, so it is available
     * when the last page's action fires.
     */
    private NetworkServiceRx networkService;

    private DaoSession dbSession;

    @BindView(R.id.txtCurDate)
    TextView txtCurDate;
    @BindView(R.id.txt_distance)
    TextView txtDistance;
    @BindView(R.id.txt_time)
    TextView txtTime;

    private WorkaroundMapFragment mapFragment;
    /**
     * Null until the OnMapReadyCallback in initComponents assigns it; drawRoute dereferences it
     * directly, so drawRoute must only run from that callback or later.
     */
    private GoogleMap googleMap;

    /**
     * Changes the map style only when the theme mode is "dark"; any other mode keeps the map's
     * default look. A style that fails to parse makes setMapStyle return false and is only logged,
     * and a missing raw resource is caught and logged, so neither stops the dialog.
     */
    protected void applyMapStyle(final GoogleMap map) {
        try {
            if (ThemeManager.getThemeMode().equals("dark")) {
                final boolean success = map.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.style_json));

                if (!success) {
                    Log.e("MapTheme", "Style parsing failed.");
                }
            }
        } catch (final Resources.NotFoundException exception) {
            Log.e("MapTheme", "Can't find style. Error: ", exception);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_tutorial_route_planner);

        // Lets a touch outside the dialog window finish the activity, alongside the root layout
        // click handler at the end of the class.
        setFinishOnTouchOutside(true);

        // Must run before initComponents, because it fills the @BindView fields that
        // initComponents writes to.
        ButterKnife.bind(this);

        application = (TravellerBuddy) getApplication();
        dbSession = DbService.getSessionInstance();

        getIntent().getExtras();

        initComponents();
    }

    /**
     * Maps a letter to its marker drawable. The default label sits on case 'A', so any letter
     * outside 'A' to 'K' gets the 'A' icon.
     */
    private BitmapDescriptor createMarkerIcon(char markerLetter) {
        int drawableIconId;
        switch (markerLetter) {
            default:
            case 'A':
                drawableIconId = R.drawable.marker_a;
                break;
            case 'B':
                drawableIconId = R.drawable.marker_b;
                break;
            case 'C':
                drawableIconId = R.drawable.marker_c;
                break;
            case 'D':
                drawableIconId = R.drawable.marker_d;
                break;
            case 'E':
                drawableIconId = R.drawable.marker_e;
                break;
            case 'F':
                drawableIconId = R.drawable.marker_f;
                break;
            case 'G':
                drawableIconId = R.drawable.marker_g;
                break;
            case 'H':
                drawableIconId = R.drawable.marker_h;
                break;
            case 'I':
                drawableIconId = R.drawable.marker_i;
                break;
            case 'J':
                drawableIconId = R.drawable.marker_j;
                break;
            case 'K':
                drawableIconId = R.drawable.marker_k;
                break;
        }
        // Width and height come from the same dimension, so every icon is scaled to a square
        // whatever the drawable's own proportions; the false flag turns off bilinear filtering
        // during scaling.
        int markerHeight = getResources().getDimensionPixelSize(R.dimen.d8);
        int markerWidth = getResources().getDimensionPixelSize(R.dimen.d8);
        Bitmap markerBitmap = BitmapFactory.decodeResource(getResources(), drawableIconId);
        return BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(markerBitmap, markerWidth, markerHeight, false));
    }

    /**
     * Clears the map, draws the decoded route as a chain of line segments, marks its first and
     * last points, and frames both markers. Later calls replace earlier drawings because of the
     * initial clear.
     */
    private void drawRoute(final String polyline) {
        googleMap.clear();

        List<LatLng> decodedPoints = PolyUtil.decode(polyline);
        // Draws one two-point polyline per consecutive pair of points, so n decoded points give
        // n-1 segments; with 3 points, segments run 0 to 1 and 1 to 2, and the last point starts
        // none.
        for(int now=0; now<decodedPoints.size(); now++){
            LatLng point = decodedPoints.get(now);
            if(now+1 < decodedPoints.size()){
                LatLng nextPoint = decodedPoints.get(now+1);
                googleMap.addPolyline(new PolylineOptions()
                        .add(new LatLng(point.latitude, point.longitude), new LatLng(nextPoint.latitude, nextPoint.longitude))
                        .width(5.0F)
                        .color(getResources().getColor(R.color.polyline))
                        .geodesic(true)
                );
            }
        }

        // The polyline must decode to at least one point, since the first and last entries are
        // read without a size check; with one point, start and end are the same location.
        Double startLat = decodedPoints.get(0).latitude;
        Double startLong = decodedPoints.get(0).longitude;
        Double endLat = decodedPoints.get(decodedPoints.size() - 1).latitude;
        Double endLong = decodedPoints.get(decodedPoints.size() - 1).longitude;

        Marker markerA = null, markerB = null;

        LatLng startPoint = new LatLng(0.0, 0.0), endPoint = new LatLng(0.0, 0.0);
        LatLngBounds.Builder boundBuilder = new LatLngBounds.Builder();

        // Markers are lettered in order: start gets 'A', end gets the next letter
        char currentLetter = 'A';
        int placedMarker = 0;
        // A marker is skipped when either coordinate is exactly 0.0. The letter only advances
        // after the start marker is placed, so the end point gets 'B' normally but 'A' if the
        // start was skipped.
        if (startLat != 0.0 && startLong != 0.0) {
            startPoint = new LatLng(startLat, startLong);
            markerA = googleMap.addMarker(new MarkerOptions().position(startPoint).icon(createMarkerIcon(currentLetter)));
            markerA.setFlat(true);
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(startPoint, 50.0F));
            currentLetter++;
            placedMarker++;
        }
        // The start point is included even when its marker was skipped, which adds (0,0) to the
        // bounds; the bounds are only used when both markers exist, so that case never reaches the
        // camera.
        boundBuilder.include(startPoint);

        if (endLat != 0.0 && endLong != 0.0) {
            endPoint = new LatLng(endLat, endLong);
            markerB = googleMap.addMarker(new MarkerOptions().position(endPoint).icon(createMarkerIcon(currentLetter)));
            // This move replaces the one made for the start marker, so before the loaded callback
            // fires the camera rests on the end point.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(endPoint, 50.0F));
            placedMarker++;
            markerB.setFlat(true);
        }
        boundBuilder.include(endPoint);

        final LatLngBounds bounds = boundBuilder.build();

        // Fit both markers once the map has finished loading
        if (placedMarker > 1) {
            // Padding is 10% of the screen width, truncated to an int; a 1080-pixel-wide display
            // gives 108 pixels around the fitted bounds.
            final int padding = (int) (this.getResources().getDisplayMetrics().widthPixels * 0.10);
            // Fitting to bounds with padding needs the map to have a laid-out size, so the
            // animation waits until the map reports it has loaded.
            googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
                }
            });
        }

        // Hides the map toolbar that would otherwise appear on marker taps.
        googleMap.getUiSettings().setMapToolbarEnabled(false);
    }

    /**
     * Fills every label with fixed demo values, sets up the map and the pager, and wires the
     * pager's action button to either advance or complete the tutorial.
     */
    void initComponents(){
        titleName.setText("Singapore " + getString(R.string.demo).toUpperCase());
        titleDate.setText(DateUtil.formatWithFormat(DateUtil.createWeekdayDateFormat(), 1680324756L).toUpperCase() + " - " + DateUtil.formatWithFormat(DateUtil.createWeekdayDateFormat(), 1680583956L).toUpperCase());
        txtCurDate.setText(DateUtil.formatDayMonthYear(1680411156L));
        edtAddress1.setText(AppUtils.capitalize(getString(R.string.hotel).toLowerCase()) + " - Orange Grove Road, Shangri-La Singapore, Singapore");
        edtAddress3.setText(AppUtils.capitalize(getString(R.string.restaurant).toLowerCase()) + " - Robertson Quay, Wolfgang's Steakhouse Singapore, Singapore");

        // The label part is wrapped in bold tags and Html.fromHtml renders it, so only the label
        // is bold and the value after the colon stays plain.
        String route_distance = "<b>" + getString(R.string.route_distance) + " : </b>3.92 KM";
        txtDistance.setText(Html.fromHtml(route_distance));
        String route_time = "<b>" + getString(R.string.route_time) + " : </b>11M";
        txtTime.setText(Html.fromHtml(route_time));

        // The cast assumes the layout's mapFrag fragment is a WorkaroundMapFragment; the map
        // itself is only available inside the async callback.
        mapFragment = (WorkaroundMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapFrag);
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap mapboxMap) {
                // The style is applied before the map is stored and the route drawn, so the route
                // appears on the styled map.
                applyMapStyle(mapboxMap);
                googleMap = mapboxMap;

                googleMap.clear();

                // Encoded demo route between the hotel and the restaurant
                String polyline = "c`_GeruxRj@s@PONHDBBFAb@IxAd@AxADr@IZMROJOf@mAJYLMDEHCp@_A|AuAj@Q^Cj@?tAIJe@z@_C|@sBnCcGdA_C|@gBLWZRPLTPXXd@h@^d@\\d@`@VVLv@TvAp@hAh@lClAfAb@\\Hr@Dp@@h@C`@IrAe@bEuAl@SpAUrBSNGl@CxAWv@[b@Mb@YdAu@n@e@t@a@XInAk@~C{AjB}@|Ay@h@Y`Bs@rB_AjCaAjAg@|BiAtCiAZIVcBf@cDTiAHy@FgAFsBSCiBk@oC{@eC{@q@iCtA_@F?DD`@vAHNhBn@";
                drawRoute(polyline);
            }
        });

        networkService = NetworkManagerRx.getInstance();
        // The adapter gets the activity's support fragment manager, so its pages are hosted by
        // this activity.
        pagerAdapter = new FragmentAdapterTutorialRoutePlanner(getSupportFragmentManager());
        pagerAdapter.setOnActionClicked(new FragmentAdapterTutorialRoutePlanner.Action() {
            @Override
            public void clicked(int position) {
                // Last page: report the tutorial as done, otherwise advance
                if (position == 5) {
                    if (AppUtils.isNetworkAvailable(getApplicationContext())) {
                        // Reports completion for the primary profile's server id, running the
                        // request on a background scheduler and delivering the result on the main
                        // thread so the callbacks can touch the activity.
                        networkService
                                .getSetRoutePlannerTutorial(AppPrefs.getPrimaryProfile().getIdServer())
                                .subscribeOn(RxSchedulers.background())
                                .observeOn(MainThreadScheduler.get())
                                .subscribe(new BaseRetrofitCallback<BaseResponse>(DialogTutorialRoutePlanner.this.getApplicationContext(), application, null) {
                                    @Override
                                    protected void onRequestFinished() {

                                    }

                                    @Override
                                    protected void onRequestSuccess(BaseResponse response) {
                                        // The dialog closes only after the sync reports
                                        // completion, so the tutorial status is recorded and
                                        // synced before the user returns to the previous screen.
                                        SyncManager.AdListener listener = new SyncManager.AdListener() {
                                            @Override
                                            public void onComplete() {
                                                Log.e("onFinishedLoading: ", "getSetLandingTutorialStatus");
                                                StringUtil.onTutorialStatusSynced();
                                                DialogTutorialRoutePlanner.this.finish();
                                            }
                                        };
                                        SyncManager.runSync(DialogTutorialRoutePlanner.this.getApplicationContext(), application, listener, "");
                                    }
                                });
                    }
                    else{
                        // Without a network the completion is recorded through StringUtil and the
                        // dialog closes immediately, without a server call.
                        StringUtil.onTutorialStatusOffline();
                        finish();
                    }
                }
                else{
                    // Moves to the next page; this branch only runs for positions 0 to 4, so it
                    // never goes past the last page.
                    viewPager.setCurrentItem(position + 1);
                }
            }
        });
        // The listener is attached after the adapter is set, so it responds to page changes, not
        // to the adapter's first display of page 0.
        viewPager.setAdapter(pagerAdapter);
        setupPageIndicators();
        pagerAdapter.notifyDataSetChanged();
        Log.e("initComponent: ", "fragmentAdapter");
    }

    void setupPageIndicators(){
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page i from 1 to 5 lights indicator i+1; for example page 3 paints indicator4
                // red and the other five gray.
                switch (i){
                    case 1:
                        indicator1.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator2.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_red));
                        indicator3.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator4.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator5.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator6.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        break;
                    case 2:
                        indicator1.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator2.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator3.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_red));
                        indicator4.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator5.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator6.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        break;
                    case 3:
                        indicator1.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator2.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator3.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator4.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_red));
                        indicator5.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator6.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        break;
                    case 4:
                        indicator1.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator2.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator3.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator4.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator5.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_red));
                        indicator6.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        break;
                    case 5:
                        indicator1.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator2.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator3.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator4.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator5.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator6.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_red));
                        break;
                    // Covers page 0 and any position outside 1 to 5, lighting only the first dot.
                    default :
                        indicator1.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_red));
                        indicator2.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator3.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator4.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator5.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator6.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Tapping the root layout goes through onBackPressed, which closes the dialog the same way the
     * back button does.
     */
    @OnClick(R.id.lyMainLayout)
    public void setLyMainLayout(){
        onBackPressed();
    }
}
