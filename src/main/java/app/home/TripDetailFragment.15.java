package app.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import app.sync.AnalyticsLogger;
import app.sync.AppPrefs;
import app.sync.AppUtil;
import app.sync.DateUtils2;
import app.sync.ItemType;
import app.sync.SyncManager;
import app.sync.TripHelper;
import app.sync.TripStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.dialog.DialogWeatherForecastBlur;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.activity.settings.PageSettingRegionalSettings;
import com.selvilio.app.activity.tips.PageTips;
import com.selvilio.app.entity.TravelDocs;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.model.HomeCircleItem;
import com.selvilio.app.model.PassportValidityCheckModel;
import com.selvilio.app.model.Segment;
import com.selvilio.app.model.TravelDoc;
import com.selvilio.app.model.TripItenList;
import com.selvilio.app.model.VisaValidityCheck;
import com.selvilio.app.model.WeatherForecastNext;
import com.selvilio.app.networks.gson.GForecast;
import com.selvilio.app.networks.gson.GForecasts;
import format.TemperatureFormatter;
import state.BundleSaver;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

// This file holds part of the TripDetailFragment class: the forecast binding, trip index
// lookup, tip and travel-doc navigation, and the currency and argument handling. Members
// declared in other parts of the class and called from here:
//   private int weatherIconForCode(String code)
//   private int weatherIconForCodeAlt(String code)
//   int getDayTwoIndex()
//   int getDayThreeIndex()
//   void setDayTwoForecast(WeatherForecastNext next, String label, GForecast forecast, int index, Long timestamp)
//   void setDayThreeForecast(String label, GForecast forecast, int index, Long timestamp)
//   void setDayFourForecast(String label, GForecast forecast, int index, Long timestamp)
//   void setDayOneIndex(int index)
//   public void showOfflineDialog(Context context, String message)
//   boolean isSameDate(Long first, Long second)
//   void setDefaultWeatherIcon(String code)
//   void bindWeatherForecast(String label, GForecast forecast, int index, Long timestamp)
//   int getSelectedIndex()
@SuppressLint("ClickableViewAccessibility")
public class TripDetailFragment extends Fragment {
    private int dayOneFlightIndex = 0;
    int selectedFlightIndex = 0;
    int forecastIndex;
    int lastBoundIndex = 0;
    private List<TripsData> trips = new ArrayList<>();
    private List<Integer> upcomingTripIndexes = new ArrayList<>();
    private List<Integer> pastTripIndexes = new ArrayList<>();
    private List<GForecasts> forecastsList = new ArrayList<>();
    private List<String> cityList = new ArrayList<>();
    private List<WeatherForecastNext> weatherForecasts = new ArrayList<>();
    private List<PassportValidityCheckModel> passportChecks = new ArrayList<>();
    private List<VisaValidityCheck> visaChecks = new ArrayList<>();

    TripsData trip;
    AnalyticsLogger tracker;
    TripStatus tripStatus;
    Context context;
    public static TravellerBuddy application;
    AppCompatActivity activity;
    Handler uiHandler;

    private Long tripId;
    private long tripId2;
    private String cityName;
    private String tripName;
    private String deadlineLabel;
    private String destinationTitle;
    private String tripIdServer;
    private String countryCodeDestination;
    private String detailText;
    private String forecastsJson;
    private int cardCount;
    private int tripIndex;
    private boolean hasPendingSync;
    SwipeCallback swipeListener;
    private androidx.core.util.Pair<Double, Double> coordinates;
    private String baseCurrency;
    private String altBaseCurrency;
    private String currencyToCode;
    private String altQuoteCurrency;
    private ArrayList<Drawable> thumbDrawables;
    int docIndex;
    List<Segment> segments;
    String segmentLabel;
    long segmentTime;
    TravelDoc travelDoc;
    String activeTimeZone;
    private String currentLabel;
    private final int cardLayoutRes;
    public int cardStartY;
    public int loadedCount;
    public int footerHeight;
    public int bottomHeight;
    public int topOffset;
    public int bottomOffset;

    private ImageView weatherIcon;
    private ImageView statusIcon;
    private TextView dateText;
    private TextView amountText;
    private TextView currencyRateSecond;
    private TextView currencySymbolSecond;
    private TextView countryLabel;
    private TextView dayFourLabel;
    private ConstraintLayout currencyCardLayout;
    private ConstraintLayout landingBottomWrapper;
    private List<HomeCircleItem> homeCircleItems;
    private String cachedTitle;
    private String cachedKey;

    void openRegionalSettings() {
        Intent intent = new Intent(context, PageSettingRegionalSettings.class);
        startActivity(intent);
    }

    void addItineraryIcon(TripItenList iten) {
        Drawable icon = TripHelper.getItenIcon(context, iten.getItenType(), tripStatus);
        thumbDrawables.add(icon);
    }

    void collectTripItemIds(TripItems item) {
        // Each handled type appends exactly one entry to cityList and one to weatherForecasts, so
        // the two lists stay aligned by index. Types not listed add nothing to either.
        switch (ItemType.getItemType(item.getTripItemType())) {
            case FLIGHT:
                // Moving items (flight, land transport, train, cruise, coach, ferry) use the
                // arrival city and getGeoAndCityNext. Stationary items use the item's own city.
                cityList.add(TripHelper.getArrivalCity(item.getId_server()));
                weatherForecasts.add(TripHelper.getGeoAndCityNext(item.getId_server()));
                break;
            case HOTEL_CI:
                cityList.add(TripHelper.getItemCity(item.getId_server()));
                weatherForecasts.add(TripHelper.getGeoAndCityFromTripItem(item.getId_server()));
                break;
            case HOTEL_CO:
                cityList.add(TripHelper.getItemCity(item.getId_server()));
                weatherForecasts.add(TripHelper.getGeoAndCityFromTripItem(item.getId_server()));
                break;
            case RESTAURANT:
                cityList.add(TripHelper.getItemCity(item.getId_server()));
                weatherForecasts.add(TripHelper.getGeoAndCityFromTripItem(item.getId_server()));
                break;
            case LAND_TRANS:
                cityList.add(TripHelper.getArrivalCity(item.getId_server()));
                weatherForecasts.add(TripHelper.getGeoAndCityNext(item.getId_server()));
                break;
            case POI:
                cityList.add(TripHelper.getItemCity(item.getId_server()));
                weatherForecasts.add(TripHelper.getGeoAndCityFromTripItem(item.getId_server()));
                break;
            case APPOINTMENT:
                cityList.add(TripHelper.getItemCity(item.getId_server()));
                weatherForecasts.add(TripHelper.getGeoAndCityFromTripItem(item.getId_server()));
                break;
            case CAR_RENTAL_PICKUP:
                cityList.add(TripHelper.getItemCity(item.getId_server()));
                weatherForecasts.add(TripHelper.getGeoAndCityFromTripItem(item.getId_server()));
                break;
            case CAR_RENTAL_DROPOFF:
                // Drop-off takes the arrival city like the transport types, but its forecast
                // source is getGeoAndCityFromTripItem.
                cityList.add(TripHelper.getArrivalCity(item.getId_server()));
                weatherForecasts.add(TripHelper.getGeoAndCityFromTripItem(item.getId_server()));
                break;
            case CAR_RENTAL:
                cityList.add(TripHelper.getItemCity(item.getId_server()));
                weatherForecasts.add(TripHelper.getGeoAndCityFromTripItem(item.getId_server()));
                break;
            case TRAIN:
                cityList.add(TripHelper.getArrivalCity(item.getId_server()));
                weatherForecasts.add(TripHelper.getGeoAndCityNext(item.getId_server()));
                break;
            case CRUISE:
                cityList.add(TripHelper.getArrivalCity(item.getId_server()));
                weatherForecasts.add(TripHelper.getGeoAndCityNext(item.getId_server()));
                break;
            case EVENT:
                cityList.add(TripHelper.getItemCity(item.getId_server()));
                weatherForecasts.add(TripHelper.getGeoAndCityFromTripItem(item.getId_server()));
                break;
            case SPORT_EVENT:
                cityList.add(TripHelper.getItemCity(item.getId_server()));
                weatherForecasts.add(TripHelper.getGeoAndCityFromTripItem(item.getId_server()));
                break;
            case HOMESTAY:
            case HOMESTAY_CI:
            case HOMESTAY_CO:
                cityList.add(TripHelper.getItemCity(item.getId_server()));
                weatherForecasts.add(TripHelper.getGeoAndCityFromTripItem(item.getId_server()));
                break;
            case PARKING:
                cityList.add(TripHelper.getItemCity(item.getId_server()));
                weatherForecasts.add(TripHelper.getGeoAndCityFromTripItem(item.getId_server()));
                break;
            case COACH:
                cityList.add(TripHelper.getArrivalCity(item.getId_server()));
                weatherForecasts.add(TripHelper.getGeoAndCityNext(item.getId_server()));
                break;
            case FERRY:
                cityList.add(TripHelper.getArrivalCity(item.getId_server()));
                weatherForecasts.add(TripHelper.getGeoAndCityNext(item.getId_server()));
                break;
            default:
                break;
        }
    }

    //region Forecast binding
    void bindStartDateForecast(WeatherForecastNext next, GForecast forecast, int index, Long timestamp) {
        TemperatureFormatter.format(0);
        // Math.round rounds half up to a long before formatting, e.g. 23.5 becomes 24 and 23.4
        // becomes 23.
        String label = TemperatureFormatter.format(Math.round(forecast.temp_day));
        // Day one is bound only when the trip has a start date and the forecast falls on that same
        // date.
        if (next.getStartDate() != null && isSameDate(forecast.date, next.getStartDate())) {
            bindWeatherForecast(label, forecast, index, timestamp);
        }
        // Each later day is keyed off the index of the day before it: day two is the entry after
        // the selected one, day three follows day two, and day four follows day three.
        if (getSelectedIndex() + 1 == index) {
            setDayTwoForecast(next, label, forecast, index, timestamp);
        }
        if (getDayTwoIndex() + 1 == index) {
            setDayThreeForecast(label, forecast, index, timestamp);
        }
        if (getDayThreeIndex() + 1 == index) {
            setDayFourForecast(label, forecast, index, timestamp);
        }
    }

    void bindTodayForecast(String label, GForecast forecast, int index, Long timestamp) {
        // The label and timestamp are not used here. Only the date, icon and index of today's
        // forecast are applied.
        dateText.setText(DateUtils2.formatForecastDate(forecast.date.longValue()));
        weatherIcon.setImageDrawable(ContextCompat.getDrawable(context, weatherIconForCode(forecast.icon)));
        setDefaultWeatherIcon(forecast.icon);
        // Records this entry as day one, the anchor for the following days.
        setDayOneIndex(index);
    }

    void bindCurrentForecast(WeatherForecastNext next, GForecast forecast, int index, Long timestamp) {
        TemperatureFormatter.format(0);
        String label = TemperatureFormatter.format(Math.round(forecast.temp_day));
        // Same chain as bindStartDateForecast, except day one is matched against the current time
        // instead of the trip start date.
        if (isSameDate(forecast.date, DateUtils2.getCurrentTimestamp())) {
            bindTodayForecast(label, forecast, index, timestamp);
        }
        if (getSelectedIndex() + 1 == index) {
            setDayTwoForecast(next, label, forecast, index, timestamp);
        }
        if (getDayTwoIndex() + 1 == index) {
            setDayThreeForecast(label, forecast, index, timestamp);
        }
        if (getDayThreeIndex() + 1 == index) {
            setDayFourForecast(label, forecast, index, timestamp);
        }
    }
    //endregion

    //region Operations with params
    public int findActiveTripIndex(List<TripsData> tripsDataList) {
        Long mil = DateUtils2.getCurrentUnixTimeWithOffset();
        upcomingTripIndexes.clear();
        pastTripIndexes.clear();
        int upcoming = 0;
        int temp = 0;
        // Clears both index lists first so repeated calls do not pile up indexes from earlier
        // runs.
        for (int i = 0; i < tripsDataList.size(); i++) {
            // ACTIVE and FUTURE trips both go into upcomingTripIndexes, so the result is whichever
            // of them comes first in list order, not the nearest by date.
            if(TripStatus.getTripStatus(tripsDataList.get(i).getTrip_start_date_new().getTime(), tripsDataList.get(i).getTrip_end_date_new().getTime()).equals(TripStatus.ACTIVE)){
                upcomingTripIndexes.add(i);
            }else if(TripStatus.getTripStatus(tripsDataList.get(i).getTrip_start_date_new().getTime(), tripsDataList.get(i).getTrip_end_date_new().getTime()).equals(TripStatus.FUTURE)){
                // For a future trip the gap is start time minus now. For a past trip below it is
                // now minus start time. Both are kept in temp and upcoming.
                int daysDiff = (int) (tripsDataList.get(i).getTrip_start_date_new().getTime() - mil);
                if(temp == 0){
                    temp = daysDiff;
                    upcoming = i;
                } else {
                    if(daysDiff < temp){
                        temp = daysDiff;
                        upcoming = i;
                    }
                }
                upcomingTripIndexes.add(i);
            }else if (TripStatus.getTripStatus(tripsDataList.get(i).getTrip_start_date_new().getTime(), tripsDataList.get(i).getTrip_end_date_new().getTime()).equals(TripStatus.PAST)) {
                int daysDiff = (int) (mil - tripsDataList.get(i).getTrip_start_date_new().getTime());
                if(temp == 0){
                    temp = daysDiff;
                    upcoming = i;
                } else {
                    if(daysDiff < temp){
                        temp = daysDiff;
                        upcoming = i;
                    }
                }
                pastTripIndexes.add(i);
            }
        }

        // Priority is the first active or future trip, then the last past trip in list order. An
        // empty list returns 0.
        if (upcomingTripIndexes.size() > 0) {
            return upcomingTripIndexes.get(0);
        } else if (pastTripIndexes.size() > 0) {
            return pastTripIndexes.get(pastTripIndexes.size() - 1);
        } else {
            return upcoming;
        }
    }

    void openTips() {
        tracker = AnalyticsLogger.create(context);
        tracker.logClickTipsHome();

        // Syncs the trip by its server id before the tips page opens.
        SyncManager.syncWithId(context, application, tripIdServer);
        Intent intent = new Intent(context, PageTips.class);
        // PageTips reads the trip through this server id extra.
        intent.putExtra("pageTipsTripIdServer", tripIdServer);
        startActivity(intent);
    }

    void openTravelDocs(TravelDocs docs) {
        tracker = AnalyticsLogger.create(context);
        tracker.logClickTipsHome();

        SyncManager.syncWithId(context, application, tripIdServer);
        Intent intent = new Intent(context, PageTips.class);
        intent.putExtra("pageTipsTripIdServer", tripIdServer);
        // The travel docs are passed as a JSON string under a second extra. Otherwise the launch
        // matches openTips, including the same analytics event.
        intent.putExtra("pageTipsTraveldocs", new Gson().toJson(docs));
        startActivity(intent);
    }

    void showWeatherDialog() {
        // Clears the refresh flag before any branch runs, so it is cleared even when no dialog is
        // shown.
        PageHomeTripPie.setShouldRefresh(false);
        if (forecastsList.size() > 0){
            FragmentManager fm = activity.getSupportFragmentManager();
            // Without a loaded trip, the dialog is treated as not a demo.
            Boolean flagDemo = false;
            if (trip != null) {
                flagDemo = trip.getIs_demo();
            }

            // Both lists are serialized to JSON because the dialog receives its data as strings.
            forecastsJson = new Gson().toJson(forecastsList);
            detailText = new Gson().toJson(weatherForecasts);
            DialogWeatherForecastBlur f = DialogWeatherForecastBlur.newInstance(tripId, new Gson().toJson(tripStatus), forecastsJson, detailText, flagDemo);
            f.show(fm, "dialog_weatherforecast");
        } else {
            // With no forecasts, an online device gets a short toast, and an offline one gets the
            // offline dialog.
            if (AppUtil.isNetworkAvailable(context)) {
                Toast.makeText(context, getString(R.string.homePopupWeather_alert), Toast.LENGTH_SHORT).show();
            } else {
                showOfflineDialog(context, getString(R.string.offline_message));
            }
        }
    }
    //endregion

    //region Getter Setter
    public void setSwipeListener(SwipeCallback swipeListener) {
        this.swipeListener = swipeListener;
    }

    public void setPageIndex(int index) {
        // The page index passed in is stored in loadedCount.
        this.loadedCount = index;
    }

    int getPreferenceValue() {
        return AppPrefs.getPreferenceValue();
    }

    void applyWeatherIcon(String icon) {
        // getResources throws when the fragment is not attached to a context, so nothing is
        // applied while detached.
        if (getContext() != null) {
            dayFourLabel.setTextColor(getResources().getColor(R.color.white));
            statusIcon.setImageDrawable(ContextCompat.getDrawable(context, weatherIconForCodeAlt(icon)));
        }
    }

    String getTripTitle() {
        // Returns cityName, not tripName.
        return cityName;
    }

    void setStartDateLabel(String startDateText) {
        // The start date text is kept in cachedKey.
        cachedKey = startDateText;
    }

    void setEndDateLabel(String endDateText) {
        // The end date text is kept in cachedTitle.
        cachedTitle = endDateText;
    }

    void setDeadlineLabel(String deadlineText) {
        deadlineLabel = deadlineText;
    }
    //endregion

    public interface SwipeCallback {
        void swipedDown(int position);
        void swipedUp(int position);
        void hideLoading();
    }

    //region onCreates
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment instance across configuration changes instead of recreating it.
        setRetainInstance(true);
        // Saved state is restored before the arguments are read, so any field set from the
        // arguments takes the argument's value.
        BundleSaver.restoreInstanceState(this, savedInstanceState);

        if (getArguments() != null) {
            tripId2 = getArguments().getLong("param0");
            tripName = getArguments().getString("param1");
            tripIdServer = getArguments().getString("param2");
            tripIndex = getArguments().getInt("position");
            cardCount = getArguments().getInt("size");
            countryCodeDestination = getArguments().getString("showedData");
            hasPendingSync = getArguments().getBoolean("isHideDeals");

            // TypeToken keeps the generic element type, which Gson needs to build TripsData
            // objects rather than untyped maps.
            Type listType = new TypeToken<ArrayList<TripsData>>() {
            }.getType();
            // The "showedData" argument carries the trip list as JSON, stored in
            // countryCodeDestination. If it is absent, Gson returns null for a null string and
            // trips becomes null.
            trips = new Gson().fromJson(countryCodeDestination, listType);
        }

        AppPrefs.setNextEventMsg(null);
        // Handler bound to the main looper, so posted work runs on the UI thread.
        uiHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The currency card and bottom wrapper must already be bound by now. They are made visible
        // on every activity creation.
        currencyCardLayout.setVisibility(View.VISIBLE);
        landingBottomWrapper.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A demo trip ignores currency results. A non-demo trip and no trip at all get identical
        // handling.
        if (trip != null) {
            if (!trip.getIs_demo()) {
                // Request code 16 updates the first currency pair: amountText, baseCurrency,
                // currencyToCode and countryLabel.
                if (requestCode == 16) {
                    if (data != null) {
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            // Only the second base rate and the two currency codes are used. The
                            // other reads are discarded.
                            extras.getString("resultCurrencyRatesFirst");
                            extras.getString("resultCurrencyRatesSecond");
                            extras.getString("resultCurrencyBaseRatesFirst");
                            String resultBase2 = extras.getString("resultCurrencyBaseRatesSecond");
                            String result1 = extras.getString("resultCurrencyCodeFirst");
                            String result2 = extras.getString("resultCurrencyCodeSecond");
                            amountText.setText(resultBase2);
                            baseCurrency = result1;
                            currencyToCode = result2;
                            // The pair label joins the codes with a hyphen, e.g. "USD" and "EUR"
                            // give "USD-EUR". Missing codes show as "null" by string
                            // concatenation.
                            countryLabel.setText(baseCurrency + "-" + currencyToCode);
                        }
                    }
                } else if (requestCode == 17) {
                    if (data != null) {
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            extras.getString("resultCurrencyRatesFirst");
                            extras.getString("resultCurrencyRatesSecond");
                            extras.getString("resultCurrencyBaseRatesFirst");
                            String resultBase2 = extras.getString("resultCurrencyBaseRatesSecond");
                            String result1 = extras.getString("resultCurrencyCodeFirst");
                            String result2 = extras.getString("resultCurrencyCodeSecond");
                            currencyRateSecond.setText(resultBase2);
                            altQuoteCurrency = result2;
                            altBaseCurrency = result1;
                            currencySymbolSecond.setText(altBaseCurrency + "-" + altQuoteCurrency);
                        }
                    }
                }
            }
        } else {
            if (requestCode == 16) {
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        extras.getString("resultCurrencyRatesFirst");
                        extras.getString("resultCurrencyRatesSecond");
                        extras.getString("resultCurrencyBaseRatesFirst");
                        String resultBase2 = extras.getString("resultCurrencyBaseRatesSecond");
                        String result1 = extras.getString("resultCurrencyCodeFirst");
                        String result2 = extras.getString("resultCurrencyCodeSecond");
                        amountText.setText(resultBase2);
                        baseCurrency = result1;
                        currencyToCode = result2;
                        countryLabel.setText(baseCurrency + "-" + currencyToCode);
                    }
                }
            } else if (requestCode == 17) {
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        extras.getString("resultCurrencyRatesFirst");
                        extras.getString("resultCurrencyRatesSecond");
                        extras.getString("resultCurrencyBaseRatesFirst");
                        String resultBase2 = extras.getString("resultCurrencyBaseRatesSecond");
                        String result1 = extras.getString("resultCurrencyCodeFirst");
                        String result2 = extras.getString("resultCurrencyCodeSecond");
                        currencyRateSecond.setText(resultBase2);
                        altQuoteCurrency = result2;
                        altBaseCurrency = result1;
                        currencySymbolSecond.setText(altBaseCurrency + "-" + altQuoteCurrency);
                    }
                }
            }
        }
    }
    //endregion
}
