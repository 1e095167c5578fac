package app.home;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.ResponseCache;
import com.selvilio.app.entity.ResponseCacheDao;
import com.selvilio.app.entity.TripItemFlights;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.WeatherForecastCache;
import com.selvilio.app.entity.WeatherForecastCacheDao;
import com.selvilio.app.model.PassportValidityCheckModel;
import com.selvilio.app.model.WeatherForecastBody;
import com.selvilio.app.model.WeatherForecastNext;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.gson.GForecast;
import com.selvilio.app.networks.gson.GForecasts;
import com.selvilio.app.networks.response.WeatherForecastResponseBulk;
import com.selvilio.app.ui.SeekArcMod;
import java.util.ArrayList;
import java.util.List;
import app.sync.AppUtil;
import app.sync.ErrorToastCallback;
import app.sync.FileUtils;

@SuppressLint("ClickableViewAccessibility")
public class TripDetailFragment extends Fragment {

    public static TravellerBuddy travellerBuddy;

    // ========== FRAGMENT ARGUMENTS ==========
    private String tripIdServer;
    private String secondaryText;
    private Long endDate;
    private TextView dayThreeLabel;
    private ImageView forecastIcon3;
    // ========== WEATHER PROPERTIES ==========
    private long lastUpdatedTime = 0L;
    private List<GForecast> forecasts = new ArrayList<>();
    private List<GForecasts> forecastsList = new ArrayList<>();
    private List<WeatherForecastNext> weatherForecasts = new ArrayList<>();
    private List<WeatherForecastNext> forecastNext = new ArrayList<>();
    Context context;
    String advisoryText;
    float emptyTextSize;
    float baseTextSize;

    // ========== UI COMPONENTS ==========
    private TextView cityTitle;
    private TextView distanceText;
    private TextView countText2;
    private TextView cityLabel;
    private LinearLayout forecastContainer;
    private SeekArcMod seekArc;

    private List<TripItems> allTripItems;
    private List<PassportValidityCheckModel> passportChecks = new ArrayList<>();

    int countInDay;

    // ========== INNER CLASSES ==========

    public class ExchangeRateTask extends AsyncTask<String, Void, Integer> {
        String cityName;
        int checkedCount = 0;
        int endIndex = 0;
        boolean hasCountryMatch = false;
        boolean cached = true;
        String message = "";

        @Override
        protected Integer doInBackground(String... strings) {
            return null;
        }
    }

    /**
     * True for any non-null flight; no field of it is checked.
     */
    boolean hasFlight(TripItemFlights r) {
        return r != null;
    }

    private void initViews() {
        return;
    }

    private void resetViews() {
    }

    private void clearViews() {
    }

    void showLabel () {
        cityLabel.setVisibility(View.VISIBLE);
    }
    DaoSession daoSession;
    /**
     * Rebuilds forecastsList for up to three trip locations, from the network when available and
     * otherwise from the stored response for the same request body. lastUpdatedTime is reset to 0
     * first, so it stays 0 when no data is found.
     */
    void loadForecasts() {
        forecastsList.clear();
        NetworkServiceRx mServiceRx = NetworkManagerRx.getInstance();
        lastUpdatedTime = 0;
        // Keep at most three forecast locations with distinct city names
        for (WeatherForecastNext w1 : weatherForecasts) {
            boolean addOk = false;
            for (int j = 0; j < forecastNext.size(); j++) {
                if (!FileUtils.isBlank(w1.getCity()) && !FileUtils.isBlank(forecastNext.get(j).getCity())) {
                    // Comparison ignores case, so "Paris" and "PARIS" count as one city and the
                    // first one seen is kept.
                    if (w1.getCity().toLowerCase().equals(forecastNext.get(j).getCity().toLowerCase())) {
                        addOk = true;
                        break;
                    }
                }
            }
            if (!addOk && forecastNext.size() < 3) {
                forecastNext.add(w1);
            }
        }
        // From here on weatherForecasts holds only the kept entries, and positions 0, 1 and 2 map
        // to key1, key2 and key3 of the request and the response.
        weatherForecasts.clear();
        weatherForecasts.addAll(forecastNext);

        if (weatherForecasts.size() > 0) {
            // Rows for this trip are deleted before the request is made, whether or not a response
            // arrives.
            List<WeatherForecastCache> l = daoSession.getWeatherForecastCacheDao().queryBuilder()
                    .where(WeatherForecastCacheDao.Properties.Trip_id_server.eq(tripIdServer)).list();
            if (l.size() > 0) {
                daoSession.getWeatherForecastCacheDao().deleteInTx(l);
            }
            
            WeatherForecastBody body = new WeatherForecastBody();
            // Coordinates are used only when both are non-null and neither equals subtitle.
            // Otherwise the city is used, and with no city the location is sent as 0.0, 0.0.
            // Double.valueOf throws NumberFormatException if either value is not numeric.
            if (weatherForecasts.get(0).getLongitude() != null &&
                    !weatherForecasts.get(0).getLongitude().equals(subtitle) &&
                    weatherForecasts.get(0).getLatitude() != null &&
                    !weatherForecasts.get(0).getLatitude().equals(subtitle)) {
                body.locations.key1.type = "geo";
                body.locations.key1.lat = Double.valueOf(weatherForecasts.get(0).latitude);
                body.locations.key1.lng = Double.valueOf(weatherForecasts.get(0).longitude);
            } else if (weatherForecasts.get(0).getCity() != null) {
                body.locations.key1.type = "city";
                body.locations.key1.city = weatherForecasts.get(0).getCity();
            } else {//ZERO
                body.locations.key1.type = "geo";
                body.locations.key1.lat = 0.0;
                body.locations.key1.lng = 0.0;
            }
            if (weatherForecasts.size() > 1) {
                if (weatherForecasts.get(1).getLongitude() != null &&
                        !weatherForecasts.get(1).getLongitude().equals(subtitle) &&
                        weatherForecasts.get(1).getLatitude() != null &&
                        !weatherForecasts.get(1).getLatitude().equals(subtitle)) {
                    body.locations.key2.type = "geo";
                    body.locations.key2.lat = Double.valueOf(weatherForecasts.get(1).latitude);
                    body.locations.key2.lng = Double.valueOf(weatherForecasts.get(1).longitude);
                } else if (weatherForecasts.get(1).getCity() != null) {
                    body.locations.key2.type = "city";
                    body.locations.key2.city = weatherForecasts.get(1).getCity();
                } else {//ZERO
                    body.locations.key2.type = "geo";
                    body.locations.key2.lat = 0.0;
                    body.locations.key2.lng = 0.0;
                }
                if (weatherForecasts.size() > 2) {
                    if (weatherForecasts.get(2).getLongitude() != null &&
                            !weatherForecasts.get(2).getLongitude().equals(subtitle) &&
                            weatherForecasts.get(2).getLatitude() != null &&
                            !weatherForecasts.get(2).getLatitude().equals(subtitle)) {
                        body.locations.key3.type = "geo";
                        body.locations.key3.lat = Double.valueOf(weatherForecasts.get(2).latitude);
                        body.locations.key3.lng = Double.valueOf(weatherForecasts.get(2).longitude);
                    } else if (weatherForecasts.get(2).getCity() != null) {
                        body.locations.key3.type = "city";
                        body.locations.key3.city = weatherForecasts.get(2).getCity();
                    } else {//ZERO
                        body.locations.key3.type = "geo";
                        body.locations.key3.lat = 0.0;
                        body.locations.key3.lng = 0.0;
                    }
                }
            }
            if (weatherForecasts.size() > 0) {
                if (AppUtil.isNetworkAvailable(context)) {
                    mServiceRx.getWeatherForecast("application/json", body)
                            .subscribeOn(re.a_2.b()).observeOn(re.a_2.b())
                            .subscribe(new ErrorToastCallback<WeatherForecastResponseBulk>(context, travellerBuddy, null) {
                                @Override
                                protected void onStartRequest() {

                                }

                                @Override
                                protected void onData(WeatherForecastResponseBulk data) {
                                    // One cache row per request: it is looked up by API name plus
                                    // the Gson JSON of the body, and insertOrReplace overwrites
                                    // that row, so a later offline call finds it only with the
                                    // same locations in the same order.
                                    ResponseCache rc = (ResponseCache) daoSession.getResponseCacheDao().queryBuilder()
                                            .where(ResponseCacheDao.Properties.Api_name.eq("getWeatherForecast"),
                                                    ResponseCacheDao.Properties.Params.eq(new Gson().toJson(body)))
                                            .limit(1)
                                            .unique();
                                    if (rc == null) {
                                        rc = new ResponseCache();
                                    }
                                    rc.setTimestamp(System.currentTimeMillis());
                                    rc.setApi_name("getWeatherForecast");
                                    rc.setParams(new Gson().toJson(body));
                                    rc.setResponse(new Gson().toJson(data));
                                    daoSession.getResponseCacheDao().insertOrReplace(rc);
                                    
                                    if (weatherForecasts.size() > 0) {
                                        // Empty forecast lists are skipped, so forecastsList can
                                        // be shorter than weatherForecasts and its indexes then no
                                        // longer line up with the locations. lastUpdatedTime ends
                                        // as the value of the last non-empty key.
                                        if (!data.data.key1.forecasts.isEmpty()) {
                                            forecasts = data.data.key1.forecasts;
                                            GForecasts gf = new GForecasts();
                                            gf.data = forecasts;
                                            forecastsList.add(gf);
                                            lastUpdatedTime = data.data.key1.last_updated;
                                        }
                                        if (weatherForecasts.size() > 1) {
                                            if (!data.data.key2.forecasts.isEmpty()) {
                                                forecasts = data.data.key2.forecasts;
                                                GForecasts gf = new GForecasts();
                                                gf.data = forecasts;
                                                forecastsList.add(gf);
                                                lastUpdatedTime = data.data.key2.last_updated;
                                            }
                                            if (weatherForecasts.size() > 2) {
                                                if (!data.data.key3.forecasts.isEmpty()) {
                                                    forecasts = data.data.key3.forecasts;
                                                    GForecasts gf = new GForecasts();
                                                    gf.data = forecasts;
                                                    forecastsList.add(gf);
                                                    lastUpdatedTime = data.data.key3.last_updated;
                                                }
                                            }
                                        }
                                    }
                                }

                            });
                } else {
                    // Offline, the body is serialized the same way as when the response was
                    // stored, so the lookup matches only an earlier identical request. With no
                    // stored row, forecastsList stays empty.
                    ResponseCache rc = (ResponseCache) daoSession.getResponseCacheDao().queryBuilder()
                            .where(ResponseCacheDao.Properties.Api_name.eq("getWeatherForecast"),
                                    ResponseCacheDao.Properties.Params.eq(new Gson().toJson(body)))
                            .limit(1)
                            .unique();
                    if (rc != null) {
                        // The stored JSON is parsed back into the same response type and read with
                        // the same key1 to key3 rules as the online path.
                        WeatherForecastResponseBulk data = new Gson().fromJson(rc.getResponse(),
                                new TypeToken<WeatherForecastResponseBulk>() {
                                }.getType());
                        if (weatherForecasts.size() > 0) {
                            if (!data.data.key1.forecasts.isEmpty()) {
                                forecasts = data.data.key1.forecasts;
                                GForecasts gf = new GForecasts();
                                gf.data = forecasts;
                                forecastsList.add(gf);
                                lastUpdatedTime = data.data.key1.last_updated;
                            }
                            if (weatherForecasts.size() > 1) {
                                if (!data.data.key2.forecasts.isEmpty()) {
                                    forecasts = data.data.key2.forecasts;
                                    GForecasts gf = new GForecasts();
                                    gf.data = forecasts;
                                    forecastsList.add(gf);
                                    lastUpdatedTime = data.data.key2.last_updated;
                                }
                                if (weatherForecasts.size() > 2) {
                                    if (!data.data.key3.forecasts.isEmpty()) {
                                        forecasts = data.data.key3.forecasts;
                                        GForecasts gf = new GForecasts();
                                        gf.data = forecasts;
                                        forecastsList.add(gf);
                                        lastUpdatedTime = data.data.key3.last_updated;
                                    }
                                }
                            }
                        }
                    }
                }
                saveForecastCache();
            }
            
        }
    }

    void setWeatherIcon2(String subtitle) {
        // getResources() throws IllegalStateException while the fragment is not attached, so
        // nothing is changed then.
        if (getContext() != null) {
            dayThreeLabel.setTextColor(getResources().getColor(com.selvilio.app.R.color.white));
            forecastIcon3.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, weatherIconForCodeAlt(subtitle)));
        }
    }

    int getSelectedIndex() {
        return selectedIndex;
    }

    public String subtitle;
    public int selectedIndex;
    public int angle;
    public boolean demoFlag;
}
