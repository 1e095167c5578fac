package app.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.sync.AppPrefs;
import sync.AppUtils;
import sync.Analytics;
import sync.CountryUtil;
import sync.DateUtil;
import app.sync.ErrorToastCallback;
import app.sync.TripStatus;
import sync.TripSyncHelper;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.dialog.DialogPVCInternationalBlur;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.ResponseCache;
import com.selvilio.app.entity.ResponseCacheDao;
import com.selvilio.app.entity.TravelRestriction;
import com.selvilio.app.entity.TravelRestrictionDao;
import com.selvilio.app.entity.TravelRisk;
import com.selvilio.app.entity.TravelRiskDao;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.entity.WeatherForecast;
import com.selvilio.app.entity.WeatherForecastDao;
import com.selvilio.app.model.HomeCircleItem;
import com.selvilio.app.model.WeatherForecastNext;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.gson.GForecast;
import com.selvilio.app.networks.gson.GForecasts;
import com.selvilio.app.networks.response.WeatherForecastResponse;
import com.selvilio.app.ui.SeekArcMod;
import id.SwipeGestureListener;
import scheduling.RxSchedulers;
import java.util.ArrayList;
import java.util.List;

/**
 * The methods below expect context, activity, daoSession, tripStatus and the views to be non-null.
 * Results from background threads reach the views only through uiHandler.
 */
@SuppressLint("ClickableViewAccessibility")
public class TripDetailFragment extends Fragment{

    SwipeCallback swipeListener;
    /**
     * Static, so every instance shares one application reference.
     */
    public static TravellerBuddy application;

    TripStatus tripStatus;

    String tripName, advisoryText, homeCountry2, countryCode, adviceText;
    private String tripIdServer;
    private String cityTag;
    private String tripLabel;
    private LinearLayout amountWrapper;
    private LinearLayout forecastContainer;
    float baseTextSize;

    AppCompatActivity activity;
    public int loadedCount;

    TripsData trip;
    public String currencyLabelA;
    private String baseCurrency;
    private String currencyToCode;
    private String altBaseCurrency;
    private String altQuoteCurrency;


    private TextView amountText;
    private TextView countryLabel;
    private TextView currencyRateSecond;
    private TextView currencySymbolSecond;

    private LinearLayout actionLayout;

    private SeekArcMod seekArc;

    Handler uiHandler;
    private ImageView iconA;
    private String cityName2;
    private TextView countText2;
    private TextView subtitleView;
    private String assistantId;

    private TextView durationView;
    private String activeTimeZone;
    private String destTimeLabel;
    private String docsId;

    private String carName;
    private ArrayList<Drawable> thumbDrawables;
    Context context;


    private ShimmerFrameLayout shimmerLayout, riskShimmer;
    private LinearLayout loadingLayout;
    private LinearLayout bottomMainEmptyLayout;
    private LinearLayout contentLayout;
    LinearLayout rightPanelTop;
    private LinearLayout bottomLayout;
    private LinearLayout bottomLayout2;
    private LinearLayout passportLayout;
    LinearLayout covidLayout;

    // Divider
    private View bottomDivider;
    private View dividerOne;
    private View dividerTwo;
    private View dividerThree;

    private TextView countText;
    private TextView pretravelCheckRisk, pretravelCheckCovid;
    private ImageView statusIcon;

    private TextView titleView;
    private TextView visaText;



    private TextView dateLabel;
    private TextView dateText2;
    private TextView cityLabel;
    private ImageView arrowIcon;
    private ImageView weatherIcon, forecastIcon2, forecastIcon3;
    private TextView durationLabel;
    private TextView deadlineLabel;
    private String destOffsetLabel;
    private String destZoneLabel;


    DaoSession daoSession;
    public String amberStatusText,footerText,footerSubtext;
    /**
     * Stays 0 until a city forecast with at least one entry arrives.
     */
    private long lastUpdatedTime = 0;
    /**
     * forecasts holds the latest list; forecastsList gains one wrapper per city response.
     */
    private List<GForecast> forecasts = new ArrayList<>();
    private List<GForecasts> forecastsList = new ArrayList<>();
    private int cityIndex = 0;
    private View overlayView;
    private String cityName;
    public String subtitle;

    int currentIndex  = 0;

    private List<WeatherForecastNext> weatherForecasts = new ArrayList<>();
    private List<WeatherForecastNext> forecastNext = new ArrayList<>();

    private List<HomeCircleItem> homeCircleItems;

    private List<TripItems> tripItems;

    /**
     * Fixed sample rates that agree with each other: 1.00 SGD = 23.73 THB, so 10.00 THB ≈ 0.42
     * SGD.
     */
    private void showCurrencyDefaults() {

        amountText.setText("23.73 THB");
        baseCurrency = "SGD";
        currencyToCode = "THB";
        countryLabel.setText("1.00 " + baseCurrency);
        currencyRateSecond.setText("0.42 SGD");
        altQuoteCurrency = "SGD";
        altBaseCurrency = "THB";
        currencySymbolSecond.setText("10.00 " + altBaseCurrency);
    }

    private void loadWeatherForecast(String city) {

        // city must not be null. An empty city falls back to the first entry's city, so
        // weatherForecasts needs at least one entry in that case or get(0) throws.
        if (city.isEmpty()) {
            city = weatherForecasts.get(0).getCity();
        }
        loadForecasts();
        NetworkServiceRx mNetworkService = NetworkManagerRx.getInstance();
        // Past trips never go to the network. They show the stored forecast icon for this trip in
        // all four icon views, or clear them all when none is stored.
        if (tripStatus.equals(TripStatus.PAST)) {
            WeatherForecast weatherForecast1 = daoSession.getWeatherForecastDao().queryBuilder()
                    .where(WeatherForecastDao.Properties.Trip_id_server.eq(tripIdServer)).limit(1).unique();

            if (weatherForecast1 != null) {
                weatherIcon.setImageDrawable(ContextCompat.getDrawable(context, weatherIconForCode(weatherForecast1.getIcon())));
                forecastIcon2.setImageDrawable(ContextCompat.getDrawable(context, weatherIconForCode(weatherForecast1.getIcon())));
                forecastIcon3.setImageDrawable(ContextCompat.getDrawable(context, weatherIconForCode(weatherForecast1.getIcon())));
                statusIcon.setImageDrawable(ContextCompat.getDrawable(context, weatherIconForCode(weatherForecast1.getIcon())));
            } else {
                weatherIcon.setImageDrawable(null);
                forecastIcon2.setImageDrawable(null);
                forecastIcon3.setImageDrawable(null);
                statusIcon.setImageDrawable(null);
                hideLoadingIcon();
            }
        } else if (tripStatus.equals(TripStatus.ACTIVE) || tripStatus.equals(TripStatus.FUTURE)) {
            if (weatherForecasts.size() > 0) {
                boolean isUseCoordinate = false;

                // Coordinates are used only when latitude and longitude are both non-null and
                // neither equals subtitle; otherwise the city lookup below runs.
                if (weatherForecasts.get(0).getLongitude() != null &&
                        weatherForecasts.get(0).getLongitude() != null &&
                        !weatherForecasts.get(0).getLongitude().equals(subtitle)) {

                    if (weatherForecasts.get(0).getLatitude() != null &&
                            !weatherForecasts.get(0).getLatitude().equals(subtitle)) {
                    isUseCoordinate = true;
                }}

                if (isUseCoordinate) {

                    if (AppUtils.isNetworkAvailable(context)) {


                        showLoadingIcon();

                        // Both scheduler calls use the background scheduler, so onData runs off
                        // the main thread. It writes to the DAO directly and hands all view work
                        // to uiHandler.
                        mNetworkService.getWeatherForecastGeo(
                                "application/json",
                                "geo",
                                weatherForecasts.get(0).getLatitude(),
                                weatherForecasts.get(0).getLongitude())
                                .t(RxSchedulers.background())
                                .n(RxSchedulers.background())
                                .d(new ErrorToastCallback<WeatherForecastResponse>(context, application, null) {
                                    @Override
                                    protected void onStartRequest() {

                                    }

                                    @Override
                                    protected void onData(WeatherForecastResponse data) {
                                        // The cache key is the API name plus the Gson JSON of
                                        // "geo|lat|lon". For example, lat 13.75 and lon 100.5 give
                                        // the quoted string "geo|13.75|100.5". The offline lookup
                                        // below builds the key the same way, so any change here
                                        // must be made there too.
                                        ResponseCache existingCache = daoSession.getResponseCacheDao().queryBuilder()
                                                .where(ResponseCacheDao.Properties.Api_name.eq("getWeatherForecastGeo"),
                                                        ResponseCacheDao.Properties.Params.eq(new Gson().toJson("geo|"+weatherForecasts.get(0).getLatitude()+"|"+weatherForecasts.get(0).getLongitude()))).limit(1).unique();
                                        if (existingCache == null) {
                                            existingCache = new ResponseCache();
                                        }
                                        existingCache.setTimestamp(System.currentTimeMillis());
                                        existingCache.setApi_name("getWeatherForecastGeo");
                                        existingCache.setParams(new Gson().toJson("geo|"+weatherForecasts.get(0).getLatitude()+"|"+weatherForecasts.get(0).getLongitude()));
                                        existingCache.setResponse(new Gson().toJson(data));
                                        // A row found by the lookup above is reused, so each
                                        // coordinate pair keeps one cached response, stamped with
                                        // the time of the latest fetch.
                                        daoSession.getResponseCacheDao().insertOrReplace(existingCache);
                                        // The response is cached even when the fragment has no
                                        // activity or handler; it is then not shown until a later
                                        // load.
                                        if (activity != null&&uiHandler != null) {
                                            uiHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // The list is checked again when the runnable runs,
                                                    // since it may have changed after the post.
                                                    if (weatherForecasts.size() > 0) {
                                                        handleForecastResponse(weatherForecasts.get(0), data);
                                                    }
                                                }
                                            });
                                        }
                                    }
                                });
                    } else {
                        // No network: use cached coordinate result if available
                        ResponseCache cached = daoSession.getResponseCacheDao()
                                .queryBuilder()
                                .where(ResponseCacheDao.Properties.Api_name.eq("getWeatherForecastGeo"),
                                        ResponseCacheDao.Properties.Params.eq(new Gson().toJson("geo|" + weatherForecasts.get(0).getLatitude() + "|" + weatherForecasts.get(0).getLongitude())))
                                .limit(1)
                                .unique();
                        // With no cached entry and no network, nothing is updated and the current
                        // icons stay.
                        if (cached != null) {
                            final WeatherForecastResponse cachedData = new Gson().fromJson(
                                    cached.getResponse(),
                                    new TypeToken<WeatherForecastResponse>() {}.getType());
                            if (activity != null&&uiHandler != null) {
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {

                                        if (weatherForecasts.size() > 0) {
                                            handleForecastResponse(weatherForecasts.get(0), cachedData);
                                        }
                                    }
                                });
                            }
                        }
                    }
                } else {
                    // Fallback by city when coordinates are not usable

                    if (AppUtils.isNetworkAvailable(context)) {

                        showLoadingIcon();
                        // A blank city sends no request.
                        if (!CountryUtil.isBlank(city)) {

                            // The copy is needed for the anonymous callback, and it keeps the
                            // cache key identical to the city that was queried.
                            final String cityFinal = city;
                            mNetworkService.getWeatherForecastCity(
                                    "application/json",
                                    "city",
                                    city)
                                    .t(RxSchedulers.background())
                                    .n(RxSchedulers.background())
                                    .d(new ErrorToastCallback<WeatherForecastResponse>(context, application, null) {
                                        @Override
                                        protected void onStartRequest() {

                                        }

                                        @Override
                                        protected void onData(WeatherForecastResponse data) {

                                            ResponseCache existingCache = daoSession.getResponseCacheDao().queryBuilder()
                                                    .where(ResponseCacheDao.Properties.Api_name.eq("getWeatherForecastCity"),
                                                            ResponseCacheDao.Properties.Params.eq(new Gson().toJson("city|" + cityFinal))).limit(1).unique();
                                            if (existingCache == null) {
                                                existingCache = new ResponseCache();
                                            }
                                            existingCache.setTimestamp(System.currentTimeMillis());
                                            existingCache.setApi_name("getWeatherForecastCity");
                                            existingCache.setParams(new Gson().toJson("city|" + cityFinal));
                                            existingCache.setResponse(new Gson().toJson(data));
                                            daoSession.getResponseCacheDao().insertOrReplace(existingCache);
                                            if (activity != null&&uiHandler != null) {
                                                uiHandler.post(new Runnable() {
                                                    @Override
                                                    public void run() {

                                                        // Unlike the coordinate path, this path also keeps
                                                        // the forecast list and last_updated. Each non-empty
                                                        // response appends one more GForecasts wrapper, so
                                                        // forecastsList grows with every load.
                                                        if (weatherForecasts.get(0) != null) {
                                                            if (!data.data.forecasts.isEmpty()) {
                                                                forecasts = data.data.forecasts;
                                                                GForecasts g = new GForecasts();
                                                                g.data = forecasts;
                                                                forecastsList.add(g);
                                                                lastUpdatedTime = data.data.last_updated;
                                                            }
                                                            handleForecastResponse(weatherForecasts.get(0), data);
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    });

                        }
                    } else {

                        // This uses the same "city|" key that onData writes, so only cities
                        // fetched online before can be shown offline.
                        ResponseCache cached = daoSession.getResponseCacheDao().queryBuilder()
                                .where(ResponseCacheDao.Properties.Api_name.eq("getWeatherForecastCity"),
                                        ResponseCacheDao.Properties.Params.eq(new Gson().toJson("city|" + city)))
                                .limit(1)
                                .unique();
                        if (cached != null) {
                            final WeatherForecastResponse cachedData = new Gson().fromJson(
                                    cached.getResponse(),
                                    new TypeToken<WeatherForecastResponse>() {}.getType());
                            if (activity != null&&uiHandler != null) {
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {

                                        if (weatherForecasts.get(0) != null) {
                                            if (!cachedData.data.forecasts.isEmpty()) {
                                                forecasts = cachedData.data.forecasts;
                                                GForecasts g = new GForecasts();
                                                g.data = forecasts;
                                                forecastsList.add(g);
                                                lastUpdatedTime = cachedData.data.last_updated;
                                            }
                                            handleForecastResponse(weatherForecasts.get(0), cachedData);
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
            }
        }
    }

    private void applyTextSize(TextView textView){
        // The size is forced only when the font size preference is 0; any other value leaves the
        // view's size as it is.
        if (AppPrefs.getFontSize() == 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, baseTextSize);

        }
    }


    /**
     * A blank trip title counts as having no city name.
     */
    private boolean hasCityName() {
        return !CountryUtil.isBlank(getTripTitle());
    }

    private void showCityTimes() {
        // Fixed demo values for the origin and destination clocks, not derived from the trip.
        titleView.setText("BANGKOK");
        countText2.setText("06:40");
        subtitleView.setText(CountryUtil.getCountryNameByLocale(context, daoSession, "Singapore"));

        durationView.setText("07:40");

        assistantId = "BANGKOK";
        cityName2 = "06:40";
        docsId = "GMT +7H";
        carName = "ICT +1H";
        activeTimeZone = "SINGAPORE";
        destTimeLabel = "07:40";
        destOffsetLabel = "GMT +8H";
        destZoneLabel = "SGT -1H";

        actionLayout.setOnClickListener(null);
        // This replaces any earlier listener, and a new Analytics tracker is created on every
        // click.
        actionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tracker = Analytics.create(context);
                tracker.logClickTimeDifferenceHome();
                showTimeDiffDialog();
            }
        });

    }
    Analytics tracker;

    private void setupTouchListeners() {

        dateText2.setVisibility(View.VISIBLE);
        arrowIcon.setVisibility(View.VISIBLE);

        passportLayout.setOnTouchListener(new SwipeGestureListener(context) {
            @Override
            public void onSwipeDown() {

                // Past trips ignore swipes unless they are demo trips. The page moves before
                // swipeListener is told, so swipeListener must be non-null by the first swipe.
                if (tripStatus.equals(TripStatus.PAST) && !isDemoTrip(trip)) {
                    return;
                }

                moveToPreviousPage();
                swipeListener.swipedDown(getPreferenceValue());
                super.onSwipeDown();
            }

            @Override
            public void onSwipeUp() {

                if (tripStatus.equals(TripStatus.PAST) && !isDemoTrip(trip)) {
                    return;
                }

                moveToNextPage();
                swipeListener.swipedUp(getPreferenceValue());
                super.onSwipeUp();
            }

            @Override
            public void onTap() {

                // Home refresh is switched off before the demo dialog opens. The passport and visa
                // dialogs differ only in title, last argument (-1 and 0) and tag.
                PageHomeTripPie.setShouldRefresh(false);
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                DialogPVCInternationalBlur dialogPVCInternationalBlur = DialogPVCInternationalBlur.newInstance("Demo Passport", 0, "", -1);
                dialogPVCInternationalBlur.S(fragmentManager, "dialog_pvc_demo_pass");
            }

        });

        visaText.setVisibility(View.VISIBLE);
        iconA.setVisibility(View.VISIBLE);
        bottomLayout.setOnTouchListener(new SwipeGestureListener(context) {

            @Override
            public void onSwipeDown() {

                if (tripStatus.equals(TripStatus.PAST) && !isDemoTrip(trip)) {
                    return;
                }
                moveToPreviousPage();
                swipeListener.swipedDown(getPreferenceValue());
                super.onSwipeDown();
            }

            @Override
            public void onSwipeUp() {

                if (tripStatus.equals(TripStatus.PAST) && !isDemoTrip(trip)) {
                    return;
                }
                moveToNextPage();
                swipeListener.swipedUp(getPreferenceValue());
                super.onSwipeUp();
            }

            @Override
            public void onTap() {
                PageHomeTripPie.setShouldRefresh(false);
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                DialogPVCInternationalBlur dialogPVCInternationalBlur = DialogPVCInternationalBlur.newInstance("Demo Visa", 0, "", 0);
                dialogPVCInternationalBlur.S(fragmentManager, "dialog_pvc_demo_visa");
            }

        });
        pretravelCheckRisk.setVisibility(View.VISIBLE);
        pretravelCheckCovid.setVisibility(View.VISIBLE);
        // Fixed demo values: the trip starts now and ends 10000 units of getCurrentUnixTime later,
        // with Thailand / TH as the destination.
        loadTravelRisk(DateUtil.getCurrentUnixTime(), DateUtil.getCurrentUnixTime() + (long) 10000, DateUtil.getCurrentUnixTime(), homeCountry2, "Thailand", countryCode, "TH");
    }

    private void loadTravelRisk(final long tripStartTime, final long tripEndTime, final long nowTime, final String homeCountry, final String currentCountry, String curCountryCode, String isoCountryCode) {

        // The status comes from the times passed in, not from the fragment's tripStatus.
        final TripStatus durationStatus = TripStatus.getTripStatusUtc(tripStartTime, tripEndTime);
        Log.e("TravelRisk params", homeCountry+" "+curCountryCode+" - "+currentCountry+" "+isoCountryCode+"(" + tripStartTime + " - " + tripEndTime + ")");
        // An empty risk table starts a sync. The method calls itself again only if rows exist
        // afterwards, so a sync that stays empty does not loop. A failed sync leaves the panel
        // unchanged.
        if (daoSession.getTravelRiskDao().loadAll().size() == 0) {
            TripSyncHelper.runSyncWithPinCallback(context, application, new TripSyncHelper.SyncResultCallback() {
                @Override
                public void onSuccess() {
                    if (daoSession.getTravelRiskDao().loadAll().size() > 0) {
                        loadTravelRisk(tripStartTime, tripEndTime, nowTime, homeCountry, currentCountry, curCountryCode, isoCountryCode);
                    }

                }

                @Override
                public void onFailure() {

                }
            });

        } else {


            TravelRisk risk = null;
            TravelRestriction covid = null;

            // Lookup order is exact country name, then ISO code, then a match on the second word
            // of the name.
            risk = daoSession.getTravelRiskDao().queryBuilder().where(TravelRiskDao.Properties.Country.eq(currentCountry)).limit(1).unique();
            if (risk == null && isoCountryCode != null) {

                risk = daoSession.getTravelRiskDao().queryBuilder().where(TravelRiskDao.Properties.Country_code.eq(isoCountryCode)).limit(1).unique();
            }
            covid = daoSession.getTravelRestrictionDao().queryBuilder().where(TravelRestrictionDao.Properties.Country.eq(currentCountry)).limit(1).unique();
            if (covid == null && isoCountryCode != null) {

                covid = daoSession.getTravelRestrictionDao().queryBuilder().where(TravelRestrictionDao.Properties.Country_code.eq(isoCountryCode)).limit(1).unique();
            }
            // When either record is still missing, both are queried again by the second word. For
            // example, "United States" becomes like "%states%", and that result can replace or
            // clear a record found earlier. Names of one word skip this step.
            if (covid == null || risk == null) {
                String[] cc = currentCountry.split(" ");
                if (cc.length >= 2) {
                    risk = daoSession.getTravelRiskDao().queryBuilder().where(TravelRiskDao.Properties.Country.like("%" + cc[1].toLowerCase() + "%")).limit(1).unique();
                    covid = daoSession.getTravelRestrictionDao().queryBuilder().where(TravelRestrictionDao.Properties.Country.like("%" + cc[1].toLowerCase() + "%")).limit(1).unique();
                }
            }

            // A past non-demo trip, or a country with no risk row, gets the done and error state,
            // and the touch handlers on both panels are removed.
            if ((durationStatus.equals(TripStatus.PAST) && !isDemoTrip(trip)) || risk==null) {

                // Wait until the host activity is attached
                while (true) {
                    if(activity != null) {


                        break;
                    }
                }
                // With no handler, nothing is shown for this result.
                if(uiHandler != null) {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showDoneState();
                            rightPanelTop.setOnTouchListener(null);
                            showErrorIcon();
                            covidLayout.setOnTouchListener(null);
                        }
                    });
                }
            } else {
                // Wait until the host activity is attached
                while (true) {
                    if(activity != null) {


                        break;
                    }
                }
                if(uiHandler != null) {
                    // covid may be null here; only risk is known to be non-null.
                    uiHandler.post(new TripRiskTask(this, risk, currentCountry, durationStatus, nowTime, tripStartTime, tripEndTime, curCountryCode,isoCountryCode, covid));
                }
            }
        }
    }

    /**
     * Dividers are made INVISIBLE rather than GONE, so they keep their space in the layout while
     * the empty panel shows.
     */
    private void showPrimaryPanel() {

        bottomMainEmptyLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);

        bottomLayout2.setVisibility(View.GONE);
        dividerOne.setVisibility(View.INVISIBLE);
        dividerTwo.setVisibility(View.INVISIBLE);
        dividerThree.setVisibility(View.INVISIBLE);

        bottomDivider.setVisibility(View.INVISIBLE);
    }

    /**
     * Segment i covers [position i, position i+1), and the last segment ends at 360. With
     * positions 0, 120 and 240, index 130 picks thumb 1, and index 120 picks thumb 0, because the
     * boundary goes to the earlier segment. Positions must be ascending, and thumbDrawables needs
     * an entry for every item. When nothing matches, the last thumb set stays. show false leaves
     * the thumb unchanged.
     */
    private void updateSeekThumb(int index, boolean show) {
        if (show) {
            for (int i = 0; i < homeCircleItems.size(); i++) {
                int fromAngle = homeCircleItems.get(i).getTripItemPosition();
                int toAngle = (i != homeCircleItems.size() - 1) ? homeCircleItems.get(i + 1).getTripItemPosition() : 360;
                if (fromAngle <= index && index < toAngle) {
                    seekArc.setThumbDraw(thumbDrawables.get(i));

                    break;
                } else if (index == toAngle) {
                    seekArc.setThumbDraw(thumbDrawables.get(i));

                    break;
                } else {
                    seekArc.setThumbDraw(thumbDrawables.get(i));
                }


            }
        }
    }

    /**
     * Both arguments must be non-null. Lowercasing uses the default locale.
     */
    private boolean equalsIgnoreCase(String string2, String string1) {
        return string2.toLowerCase().equals(string1.toLowerCase());
    }



}
