package com.selvilio.app.fragment.tripitem;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;
import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.PageInAppWebviewV2;
import com.selvilio.app.activity.dialog.DialogUpgradeToPro;
import com.selvilio.app.activity.trips.PageTripItemsDetail;
import com.selvilio.app.entity.Airlines;
import com.selvilio.app.entity.AirlinesDao;
import com.selvilio.app.entity.Airport;
import com.selvilio.app.entity.AirportDao;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.TripItemFlights;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.response.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.sync.AnalyticsLogger;
import app.sync.AnimationHelper;
import app.sync.AppPrefs;
import app.sync.AppUtil;
import app.sync.BaseRetrofitCallback;
import app.sync.DateUtils2;
import app.sync.ProfileDefaults;
import app.sync.SyncManager;

import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.FocusShape;
import me.toptas.fancyshowcase.listener.DismissListener;
import me.toptas.fancyshowcase.listener.OnViewInflateListener;

/**
 * Fragment for one flight trip item. It switches between tabbed panels, works out whether online
 * check-in is open from the airline's check-in hours, and opens map, directions and seat pages for
 * the departure airport.
 */
public class FragmentFlight extends TripItemBaseFragment {

    Runnable refreshTask;
    @BindView(R.id.tif_btnMenuBarcode)
    ImageView tifBtnMenuBarcode;
    @BindView(R.id.tripItemCheckIn_checkInSubtitle)
    TextView tripItemCheckIn_checkInSubtitle;
    @BindView(R.id.tif_btnMenuInfo)
    Button tifBtnMenuInfo;
    @BindView(R.id.tif_btnMenuNotes)
    Button tifBtnMenuNotes;
    @BindView(R.id.tif_btnMenuCheckIn)
    Button tifBtnMenuCheckIn;
    @BindView(R.id.tif_btnMenuMap)
    Button tifBtnMenuMap;
    @BindView(R.id.tif_btnMenuDoc)
    Button tifBtnMenuDoc;
    @BindView(R.id.tif_lyBarcodea)
    FrameLayout tifLyBarcodea;
    @BindView(R.id.tif_lyInfo)
    FrameLayout tifLyInfo;
    @BindView(R.id.tif_lyNote)
    FrameLayout tifLyNote;
    @BindView(R.id.tif_lyCta)
    FrameLayout tifLyCta;
    @BindView(R.id.tif_lyMap)
    RelativeLayout tifLyMap;
    @BindView(R.id.tif_lyDoc)
    LinearLayout tifLyDoc;
    @BindView(R.id.containerCheckIn)
    RelativeLayout containerCheckIn;
    @BindView(R.id.scrollView10)
    ScrollView scrollView;
    @BindView(R.id.tif_btnMenuGuide)
    Button tifBtnMenuGuide;
    @BindView(R.id.tif_lyGuide)
    FrameLayout tifLyGuide;
    private TripItemFlights flight;
    /**
     * Despite its name, this holds the departure date-time in millis (see showCheckInTab), not the
     * moment check-in opens.
     */
    private long checkInTimeMillis;
    /**
     * Hours before departure that check-in opens. Zero means no airline match or no hours known,
     * and then the check-in panel stays disabled.
     */
    private long checkInHours;
    private Animation animation;
    private Handler handler;
    /**
     * checkInAvailable is only set in showCheckInTab, so it stays false until that tab has been
     * shown. Free users are blocked from the check-in actions until then.
     */
    private boolean checkInAvailable, ctaReady, barcodeShown, isDownloading;
    private AnalyticsLogger analytics;
    private boolean containerAnimated;
    @BindView(R.id.lyFlightCancelled)
    LinearLayout lyFlightCancelled;
    @BindView(R.id.dividerFlightCancelledBottom)
    View dividerFlightCancelledBottom;
    private FancyShowCaseView showcaseView;
    private DaoSession daoSession;
    private NetworkServiceRx networkService;

    void showFlightCancelled(){
        lyFlightCancelled.setVisibility(View.VISIBLE);
        dividerFlightCancelledBottom.setVisibility(View.VISIBLE);
    }

    public void showBarcodeTab() {
        barcodeShown = false;
        tifLyBarcodea.setVisibility(View.VISIBLE);
        tifLyInfo.setVisibility(View.GONE);
        tifLyNote.setVisibility(View.GONE);
        tifLyMap.setVisibility(View.GONE);
        tifLyDoc.setVisibility(View.GONE);
        tifLyCta.setVisibility(View.GONE);
        tifLyGuide.setVisibility(View.GONE);
        tifBtnMenuBarcode.setImageResource(R.drawable.ico_itenitem_barcode_red);
        tifBtnMenuInfo.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_info, null), null, null);
        tifBtnMenuNotes.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note, null), null, null);
        tifBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker, null), null, null);
        tifBtnMenuDoc.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc, null), null, null);
        tifBtnMenuCheckIn.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_checkin, null), null, null);
        tifBtnMenuGuide.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ic_guide, null), null, null);

        tifBtnMenuInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifBtnMenuNotes.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifBtnMenuMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifBtnMenuDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifBtnMenuCheckIn.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifBtnMenuGuide.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
    }

    /**
     * Shows the check-in panel and the one-time tutorial overlay. It also recomputes whether
     * check-in is open now and styles the panel to match.
     */
    public void showCheckInTab() {
        boolean canCheckIn;
        barcodeShown = true;
        tifLyBarcodea.setVisibility(View.INVISIBLE);
        tifLyInfo.setVisibility(View.GONE);
        tifLyCta.setVisibility(View.VISIBLE);
        animation = AnimationHelper.loadFadeInAnimation(tripItemsActivity.getApplicationContext());
        // The container starts at scale 0 and refreshTask is posted 100 ms later. This happens
        // only on the first showing per fragment instance, so switching tabs again does not
        // restart it.
        if (!containerAnimated) {
            containerCheckIn.setScaleX(0f);
            containerCheckIn.setScaleY(0f);
            handler.postDelayed(refreshTask, 100);
            containerAnimated = true;
        }

        tifLyNote.setVisibility(View.GONE);
        tifLyMap.setVisibility(View.GONE);
        tifLyDoc.setVisibility(View.GONE);
        tifLyGuide.setVisibility(View.GONE);

        // Posted so it runs after layout. The scroll to the bottom needs measured sizes. The view
        // may be unbound by the time this runs, hence the null check.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                if(scrollView != null) scrollView.scrollTo(0, scrollView.getBottom());
                // The overlay is built once per fragment instance, and only while attached to an
                // activity.
                if (showcaseView == null && getActivity() != null) {
                    showcaseView = new FancyShowCaseView.Builder(getActivity())
                            .focusOn(containerCheckIn)
                            .customView(R.layout.dlg_tutorial_checkin, new OnViewInflateListener() {
                                @Override
                                public void onViewInflated(View view) {
                                    view.findViewById(R.id.lyDismissable).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Tapping the dismissable area or the hand image
                                            // closes the overlay without reporting the tutorial
                                            // status to the server.
                                            if (showcaseView != null) showcaseView.K();
                                        }
                                    });
                                    view.findViewById(R.id.firstTutorialImageHand).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (showcaseView != null) showcaseView.K();
                                        }
                                    });
                                    view.findViewById(R.id.dlgClose).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Only the close button attaches a listener that
                                            // reports the tutorial status after dismissal. On
                                            // success it restarts the tips sync.
                                            if (showcaseView != null) {
                                                showcaseView.setDismissListener(new DismissListener() {
                                                    @Override
                                                    public void onDismiss(String id) {
                                                        networkService.postSetCheckinTutorialStatus(AppPrefs.getPrimaryProfile().getIdServer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseRetrofitCallback<BaseResponse>(tripItemsActivity.getApplicationContext(), travellerBuddy, null) {
                                                            @Override
                                                            protected void onRequestSuccess(BaseResponse baseResponse) {
                                                                SyncManager.startSyncTips(tripItemsActivity.getApplicationContext(), travellerBuddy, "");
                                                            }

                                                            @Override
                                                            protected void onRequestFinished() {

                                                            }
                                                        });
                                                    }

                                                    @Override
                                                    public void onSkipped(String id) {

                                                    }
                                                });
                                                showcaseView.K();
                                            }
                                        }
                                    });
                                }
                            })
                            .dismissListener(new DismissListener() {
                                @Override
                                public void onDismiss(String id) {
                                    Log.e("onDismiss: ", "dismiss");
                                }

                                @Override
                                public void onSkipped(String id) {
                                    Log.e("onSkipped: ", "onSkipped");
                                }
                            })
                            .g(false)
                            .c(false)
                            .focusShape(FocusShape.ROUNDED_RECTANGLE)
                            .j(0)
                            .a(getResources().getColor(R.color.tutorial_checkin_background))
                            .e().b();
                }
                // Any running scale animation is cancelled and the scale set to full size.
                // Otherwise the focus highlight would be drawn around a container still shrunk
                // from the scale of 0 set above.
                if (!ProfileDefaults.hasSeenCheckinTutorial() && showcaseView != null) {
                    if (containerCheckIn != null) {
                        containerCheckIn.animate().cancel();
                        containerCheckIn.setScaleX(1f);
                        containerCheckIn.setScaleY(1f);
                    }
                    showcaseView.T();
                    isDownloading = true;
                }
            }
        });

        tifBtnMenuBarcode.setImageResource(R.drawable.ico_itenitem_barcode);
        tifBtnMenuInfo.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_info, null), null, null);
        tifBtnMenuCheckIn.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_checkin_red, null), null, null);
        tifBtnMenuNotes.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note, null), null, null);
        tifBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker, null), null, null);
        tifBtnMenuDoc.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc, null), null, null);
        tifBtnMenuGuide.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ic_guide, null), null, null);

        tifBtnMenuInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifBtnMenuNotes.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifBtnMenuMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifBtnMenuDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifBtnMenuCheckIn.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
        tifBtnMenuGuide.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));

        if (flight != null) {
            // The carrier name is lowercased before an exact match, so only stored names in
            // lowercase will match. If the name fails, the first two characters of the flight
            // number are tried as an IATA code.
            Airlines airlines = daoSession.getAirlinesDao().queryBuilder().where(
                    AirlinesDao.Properties.Name.eq(flight.getFlight_carrier().toLowerCase()))
                    .limit(1).unique();
            if (airlines != null) {
                // A missing value is treated as 0 hours, which also avoids a NullPointerException
                // when it is unboxed into the long below.
                if (airlines.getHours_checkin() == null) airlines.setHours_checkin(0);
                checkInHours = airlines.getHours_checkin();
            } else {
                // For "ba123" the code is "BA". A one-character flight number is used whole, and
                // an empty one gives an empty code.
                String carrierCode = flight.getFlight_no().toUpperCase();
                if (flight.getFlight_no().length() > 1)
                    carrierCode = flight.getFlight_no().substring(0, 2).toUpperCase();
                airlines = daoSession.getAirlinesDao().queryBuilder().where(AirlinesDao.Properties.Iata.eq(carrierCode))
                        .limit(1).unique();
                if (airlines != null) {
                    if (airlines.getHours_checkin() == null) airlines.setHours_checkin(0);
                    checkInHours = airlines.getHours_checkin();
                } else {
                    checkInHours = 0;
                }
            }

            // Both the hours and a URL are required. The URL is also compared with the literal
            // text "null", which is treated the same as no URL.
            if (checkInHours != 0 && flight.getCheckin_url() != null && !flight.getCheckin_url().equals("null")) {
                Log.i("testTimeCT", "Check in time and URL are available, so CTA is available");
                // The departure date and time are formatted into one string and parsed back. Both
                // steps must agree on the default date format or parseDateTime will not read it.
                String dateCI = DateUtils2.formatDate(DateUtils2.getDefaultDateFormat(), flight.getFlight_departure_date_new().getTime())
                        + " " + DateUtils2.formatTime(flight.getFlight_departure_time_new().getTime());
                checkInTimeMillis = DateUtils2.parseDateTime(dateCI);
                long now = DateUtils2.getCurrentTimeMillis();
                // Example: departure at 10:00 with checkInHours = 24 opens check-in at 10:00 the
                // previous day. Both bounds are exclusive, so at exactly the opening instant it
                // still counts as closed.
                long checkInFormat = checkInTimeMillis - (checkInHours * DateUtils2.HOUR_IN_MILLIS);
                // Check-in is open from the airline's check-in start until the closing offset before departure
                if (now <= checkInFormat || now >= checkInTimeMillis - DateUtils2.CHECK_IN_CLOSE_MILLIS) {
                    canCheckIn = false;
                } else canCheckIn = true;
                checkInAvailable = canCheckIn;
                Log.i("testTimeCTANow", "" + now);
                Log.i("testTimeCTADep", "" + checkInTimeMillis);
                Log.i("testTimeCTACekIn", "" + (checkInHours * DateUtils2.CHECK_IN_CLOSE_MILLIS));
                Log.i("testTimeCTACekInDep", "" + checkInFormat);
                if (canCheckIn) {
                    containerCheckIn.setBackground(getResources().getDrawable(R.drawable.frm_round_red_anapi));
                } else {
                    containerCheckIn.setBackground(getResources().getDrawable(R.drawable.btn_sidemenu_grey));
                    // Past the opening time but not open means the closing offset has passed. At
                    // exactly the opening instant the "opens at" text is shown instead.
                    if (now > checkInFormat) {
                        tripItemCheckIn_checkInSubtitle.setText(getResources().getString(R.string.cta_unavailable));
                        resetState();
                    } else {
                        String ctaAvailableAt = getResources().getString(R.string.cta_checkin_open_x);
                        // The "[x]" placeholder in the resource string is replaced with the
                        // flight's own check-in time text.
                        ctaAvailableAt = ctaAvailableAt.replace("[x]", flight.getCheckin_time());
                        tripItemCheckIn_checkInSubtitle.setText(ctaAvailableAt);
                        resetState();
                    }
                }
            } else {
                Log.i("testTimeCT", "Check in time and URL are null, so CTA is not available");
                containerCheckIn.setBackground(getResources().getDrawable(R.drawable.btn_sidemenu_grey));
                tripItemCheckIn_checkInSubtitle.setText(getResources().getString(R.string.cta_is_empty));
                resetState();
            }
        } else {
            Log.i("testTimeCT", "Trip Item Flight is null");
        }
    }

    @OnClick(R.id.tif_btnMenuBarcode)
    public void showBarcodeClicked() {
        ((PageTripItemsDetail) getActivity()).setPageTag("showBarcode");
        showBarcodeTab();
    }

    @OnClick(R.id.btnCloseHeadsUp)
    public void setCloseHeadsUpClicked() {
        // The history fetch is started before the heads-up is hidden.
        fetchFsHistory(flight);
        Log.e("close yellow", "setCloseHeadsUpClicked");
        hideHeadsUp();
    }

    @Override
    @OnClick(R.id.tif_btnViewOnMap)
    protected void setDirection() {
        super.setDirection();

        Airport airport = daoSession.getAirportDao().queryBuilder()
                .where(AirportDao.Properties.Iata.eq(flight.getFlight_depature_airport_name()))
                .limit(1)
                .unique();
        // Driving directions to the airport. The airport is looked up by the departure airport
        // name used as an IATA code. If none is found, the raw coordinates are used.
        String url = "http://maps.google.com/maps?f=d&hl=en&daddr=";
        if (airport != null) url += airport.getAirport() + " airport";
        else
            url += flight.getFlight_depature_airport_lat() + "," +
                    flight.getFlight_depature_airport_long();

        try {
            // getApplicationInfo throws NameNotFoundException when the maps app is not installed,
            // and that falls back to opening the URL through AppUtil.
            appContext.getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
            Uri gmmIntentUri = Uri.parse(url);
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            mapIntent.setPackage("com.google.android.apps.maps");
            // The app may be installed but not handle this URI, so resolution is checked before
            // starting it.
            if (mapIntent.resolveActivity(appContext.getPackageManager()) != null) {
                startActivity(mapIntent);
            } else {
                AppUtil.openUrlFromPushNotification(appContext, url);
            }
        } catch (PackageManager.NameNotFoundException e) {
            AppUtil.openUrlFromPushNotification(appContext, url);
        }
    }

    @OnClick(R.id.tif_lyMap)
    public void setMaps() {
        // A geo: URI for the departure coordinates. The fallback path receives this same geo:
        // string.
        String url = "geo:" + flight.getFlight_depature_airport_lat() + "," + flight.getFlight_depature_airport_long();
        try {
            appContext.getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
            Uri gmmIntentUri = Uri.parse(url);
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            mapIntent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
            startActivity(mapIntent);
        } catch (PackageManager.NameNotFoundException e) {
            AppUtil.openUrlFromPushNotification(appContext, url);
        }
    }

    @OnClick(R.id.tripItemCheckIn_btnSeatsReview)
    public void setSeatsReviewClicked() {
        // && binds tighter than ||, so this reads (check-in open and the flight has check-in
        // credit) or the user is not in the free category.
        if (checkInAvailable && flight.getCheckin_credit() || !AppUtil.getUserCategory().equals(BaseHomeActivity.FREE_CATEGORY)) {
            String carr = "", flnbr = "";

            analytics = AnalyticsLogger.create(getContext());
            analytics.logSeatsReview();

            // Example: "ba 123" gives carr "BA", then " 123" after removing "BA", then "123" after
            // stripping non-digits. Every occurrence of the two letters is removed, not just the
            // leading one. Flight numbers under two characters leave both parts empty.
            if (flight.getFlight_no().length() > 1) {
                carr = flight.getFlight_no().substring(0, 2).toUpperCase();
                flnbr = flight.getFlight_no().toUpperCase().replace(carr, "");
                flnbr = flnbr.replaceAll("[^0-9]", "");
            }
            String url = "https://www.seatguru.com/seatmap/flights/num?airline=" + carr + "&flight_num=" + flnbr + "&depart_date=" + DateUtils2.formatDateForUrl(flight.getFlight_departure_date_new().getTime());
            Log.e("URL seats", url);
            Intent webview = new Intent(appContext, PageInAppWebviewV2.class);
            webview.putExtra("urlWebview", url);
            webview.putExtra("titleWebview", "");
            startActivity(webview);
        } else {
            FragmentManager manager = tripItemsActivity.getSupportFragmentManager();
            DialogUpgradeToPro dialogUpgradeToPro = new DialogUpgradeToPro("checkin_mode");
            dialogUpgradeToPro.show(manager, "dialog_upgrade_to_pro");
        }
    }

    @OnClick(R.id.tripItemCheckIn_btnCheckInTimeRequired)
    public void setCheckInTimeRequiredClicked() {
        if (checkInAvailable && flight.getCheckin_credit() || !AppUtil.getUserCategory().equals(BaseHomeActivity.FREE_CATEGORY)) {
            Airport airport = daoSession.getAirportDao().queryBuilder()
                    .where(AirportDao.Properties.Iata.eq(flight.getFlight_depature_airport_name()))
                    .limit(1)
                    .unique();
            String url = "http://maps.google.com/maps?f=d&hl=en&daddr=";
            if (airport != null) url += airport.getAirport() + " airport";
            else
                url += flight.getFlight_depature_airport_lat() + "," +
                        flight.getFlight_depature_airport_long();

            try {
                appContext.getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
                Uri gmmIntentUri = Uri.parse(url);
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                startActivity(mapIntent);
            } catch (PackageManager.NameNotFoundException e) {
                AppUtil.openUrlFromPushNotification(appContext, url);
            }

        } else {
            FragmentManager manager = tripItemsActivity.getSupportFragmentManager();
            DialogUpgradeToPro dialogUpgradeToPro = new DialogUpgradeToPro("checkin_mode");
            dialogUpgradeToPro.show(manager, "dialog_upgrade_to_pro");
        }
    }

    @OnClick(R.id.tripItemCheckIn_btnDirectionToAirport)
    public void setCheckInDirectionClicked() {
        if (checkInAvailable && flight.getCheckin_credit() || !AppUtil.getUserCategory().equals(BaseHomeActivity.FREE_CATEGORY)) {
            Airport airport = daoSession.getAirportDao().queryBuilder()
                    .where(AirportDao.Properties.Iata.eq(flight.getFlight_depature_airport_name()))
                    .limit(1)
                    .unique();
            // google.navigation: starts turn-by-turn navigation in the maps app. The fallback
            // receives this same string.
            String url = "google.navigation:q=";
            if (airport != null) url += airport.getAirport() + " airport";
            else
                url += flight.getFlight_depature_airport_lat() + "," +
                        flight.getFlight_depature_airport_long();

            try {
                appContext.getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
                Uri gmmIntentUri = Uri.parse(url);
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                startActivity(mapIntent);
            } catch (PackageManager.NameNotFoundException e) {
                AppUtil.openUrlFromPushNotification(appContext, url);
            }
        } else {
            FragmentManager manager = tripItemsActivity.getSupportFragmentManager();
            DialogUpgradeToPro dialogUpgradeToPro = new DialogUpgradeToPro("checkin_mode");
            dialogUpgradeToPro.show(manager, "dialog_upgrade_to_pro");
        }
    }

}
