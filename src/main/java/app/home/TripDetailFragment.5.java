package app.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.dialog.DialogSyncTrip;
import com.selvilio.app.entity.Country;
import com.selvilio.app.entity.CountryDao;
import com.selvilio.app.entity.CurrencyRates;
import com.selvilio.app.entity.CurrencyRatesDao;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.networks.gson.GForecast;
import com.selvilio.app.networks.gson.GForecasts;

import app.sync.AppPrefs;
import app.sync.AppUtil;
import app.sync.FileUtils;
import format.TemperatureFormatter;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@SuppressLint("ClickableViewAccessibility")
public class TripDetailFragment extends Fragment {
    /**
     * Filled only by appending in the forecast loaders and never cleared here.
     */
    private List<GForecasts> forecastsList = new ArrayList<>();
    private List<String> cityList = new ArrayList<>();
    String tripName2, homeCountry2;
    private long tripId2;
    private String baseCurrency;
    private String currencyToCode;
    AppCompatActivity activity;
    private boolean defaultPairMode;
    private boolean countryCurrencyMode;
    ArrayList<String> countries;
    private List<TripItems> tripItems;
    public boolean hasPendingSync, hasOfflineData;

    public static TravellerBuddy travellerBuddy;
    DaoSession daoSession;
    Context context;
    public String currencyLabelA, currencyLabelB, currencyLabelC, destinationCountry, localImagePath;
    public int angle;

    public boolean hasAmberAlert;

    private String altBaseCurrency;
    private String altQuoteCurrency;
    private TextView bottomMainEmpty3;
    private TextView amountText;
    private TextView currencyRateSecond;
    private TextView countryLabel;
    private TextView currencySymbolSecond;

    private void loadForecastsFromCache() {
        String forecastJson = AppUtil.readDemoWeather(context);
        if (!FileUtils.isBlank(forecastJson)) {
            Type collectionType = new TypeToken<List<GForecast>>() {
            }.getType();
            List<GForecast> gForecasts = new Gson().fromJson(forecastJson, collectionType);
            GForecasts forecasts = new GForecasts();
            forecasts.data = gForecasts;
            // Each load appends to forecastsList without clearing it, so an entry's index depends
            // on the order of the load calls, and repeated loads add duplicates.
            forecastsList.add(forecasts);
            // This requires at least four entries in the cached list. A shorter list throws
            // IndexOutOfBoundsException before all four slots are filled.
            showFirstForecast(TemperatureFormatter.formatTemperature(Math.round(gForecasts.get(0).temp_day)), gForecasts.get(0));
            // Only the second slot is passed a fixed city name. The other three take none.
            showSecondForecast("Bangkok", TemperatureFormatter.formatTemperature(Math.round(gForecasts.get(1).temp_day)), gForecasts.get(1));
            showThirdForecast(TemperatureFormatter.formatTemperature(Math.round(gForecasts.get(2).temp_day)), gForecasts.get(2));
            showFourthForecast(TemperatureFormatter.formatTemperature(Math.round(gForecasts.get(3).temp_day)), gForecasts.get(3));
        }
    }

    private void updateCurrencyRates(String countryCode) {

        CurrencyRates currencyRate = daoSession.getCurrencyRatesDao().queryBuilder().where(CurrencyRatesDao.Properties.Code.eq(baseCurrency)).limit(1).unique();
        float base = 0f;
        if (currencyRate != null) {
            base = currencyRate.getRate();
        }

        currencyRate = daoSession.getCurrencyRatesDao().queryBuilder().where(CurrencyRatesDao.Properties.Code.eq(currencyToCode)).limit(1).unique();
        float quote = 0f;
        if (currencyRate != null) {
            quote = currencyRate.getRate();
        }

        // quote1 and base1 are read with the alternate pair from before this call. Each branch
        // below falls back to them when its own lookup finds no row.
        currencyRate = daoSession.getCurrencyRatesDao().queryBuilder().where(CurrencyRatesDao.Properties.Code.eq(altQuoteCurrency)).limit(1).unique();
        float quote1 = 0f;
        if (currencyRate != null) {
            quote1 = currencyRate.getRate();
        }

        currencyRate = daoSession.getCurrencyRatesDao().queryBuilder().where(CurrencyRatesDao.Properties.Code.eq(altBaseCurrency)).limit(1).unique();
        float base1 = 0f;
        if (currencyRate != null) {
            base1 = currencyRate.getRate();
        }

        // English symbols pin the pattern's comma grouping and dot decimal whatever the device
        // locale, e.g. 1234.5 formats as "1,234.5" with at most two decimals.
        DecimalFormat df = new DecimalFormat("#,###.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        String labelDisplay = baseCurrency + "-" + currencyToCode;
        String labelDisplay2 = currencyToCode + "-" + baseCurrency;
        // Both rates are read against one shared reference, so quote / base converts one unit of
        // base into quote, e.g. base 1.0 and quote 0.92 give 0.92. A missing row leaves 0, which
        // gives Infinity or NaN in float division.
        String amountText = FileUtils.formatFloatLocalized(travellerBuddy, df, quote / base, currencyToCode);
        String valueCurrencyShow = FileUtils.formatFloatLocalized(travellerBuddy, df, base / quote, baseCurrency);

        // This first pass shows the stored pairs, but every branch below overwrites the same views
        // and calls updateExchangeRates again. The codes each branch assigns become the stored
        // pair for the next call.
        countryLabel.setText(labelDisplay);
        currencySymbolSecond.setText(labelDisplay2);
        this.amountText.setText(amountText + " " + currencyToCode);
        currencyRateSecond.setText(valueCurrencyShow + " " + baseCurrency);

        updateExchangeRates(base, quote);

        // Rates not found below keep the values read above
        if (isUnitedStatesTrip()) {
            // A United States trip always shows fixed pairs, USD-EUR as the main pair and USD-GBP
            // as the alternate.
            baseCurrency = "USD";
            currencyToCode = "EUR";

            altBaseCurrency = "USD";
            altQuoteCurrency = "GBP";

            currencyRate = daoSession.getCurrencyRatesDao().queryBuilder().where(CurrencyRatesDao.Properties.Code.eq(baseCurrency)).limit(1).unique();
            if (currencyRate != null) {
                base = currencyRate.getRate();
            }

            currencyRate = daoSession.getCurrencyRatesDao().queryBuilder().where(CurrencyRatesDao.Properties.Code.eq(currencyToCode)).limit(1).unique();
            if (currencyRate != null) {
                quote = currencyRate.getRate();
            }

            currencyRate = daoSession.getCurrencyRatesDao().queryBuilder().where(CurrencyRatesDao.Properties.Code.eq(altQuoteCurrency)).limit(1).unique();
            float b;

            if (currencyRate != null) {
                b = currencyRate.getRate();
            } else {
                b = quote1;
            }

            currencyRate = daoSession.getCurrencyRatesDao().queryBuilder().where(CurrencyRatesDao.Properties.Code.eq(altBaseCurrency)).limit(1).unique();
            float d;

            if (currencyRate != null) {
                d = currencyRate.getRate();
            } else {
                d = base1;
            }

            labelDisplay = baseCurrency + "-" + currencyToCode;
            labelDisplay2 = altBaseCurrency + "-" + altQuoteCurrency;

            amountText = FileUtils.formatFloatLocalized(travellerBuddy, df, quote / base, currencyToCode);
            // b / d is the GBP rate over the USD rate, but the text is still suffixed with
            // baseCurrency.
            valueCurrencyShow = FileUtils.formatFloatLocalized(travellerBuddy, df, b / d, baseCurrency);


            countryLabel.setText(labelDisplay);
            currencySymbolSecond.setText(labelDisplay2);

            this.amountText.setText(amountText + " " + currencyToCode);
            currencyRateSecond.setText(valueCurrencyShow + " " + baseCurrency);

            updateExchangeRates(base, quote);
        } else {
            if (isSameCountryTrip()) {
                // LIKE with wildcards on both sides matches any country whose name contains
                // countryCode, and limit(1) takes the first such row. With no match, currencyCode
                // stays "" and the lookups below keep the earlier rates.
                Country currencyCountry = daoSession.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.like("%" + countryCode + "%")).limit(1).unique();
                String currencyCode = "";
                if (currencyCountry != null) {
                    currencyCode = currencyCountry.getCurrency_code();
                }

                // A same-country trip shows the local currency against USD, with the reverse pair
                // as the alternate.
                baseCurrency = currencyCode;
                currencyToCode = "USD";

                altBaseCurrency = "USD";
                altQuoteCurrency = currencyCode;

                CurrencyRates currencyRate1 = daoSession.getCurrencyRatesDao().queryBuilder().where(CurrencyRatesDao.Properties.Code.eq(baseCurrency)).limit(1).unique();
                if (currencyRate1 != null) {
                    base = currencyRate1.getRate();
                }

                currencyRate1 = daoSession.getCurrencyRatesDao().queryBuilder().where(CurrencyRatesDao.Properties.Code.eq(currencyToCode)).limit(1).unique();
                if (currencyRate1 != null) {
                    quote = currencyRate1.getRate();
                }

                currencyRate1 = daoSession.getCurrencyRatesDao().queryBuilder().where(CurrencyRatesDao.Properties.Code.eq(altQuoteCurrency)).limit(1).unique();
                float b;

                if (currencyRate1 != null) {
                    b = currencyRate1.getRate();
                } else {
                    b = quote1;
                }

                currencyRate1 = daoSession.getCurrencyRatesDao().queryBuilder().where(CurrencyRatesDao.Properties.Code.eq(altBaseCurrency)).limit(1).unique();
                float d;

                if (currencyRate1 != null) {
                    d = currencyRate1.getRate();
                } else {
                    d = base1;
                }

                labelDisplay = baseCurrency + "-" + currencyToCode;
                labelDisplay2 = altBaseCurrency + "-" + altQuoteCurrency;

                amountText = FileUtils.formatFloatLocalized(travellerBuddy, df, quote / base, currencyToCode);
                valueCurrencyShow = FileUtils.formatFloatLocalized(travellerBuddy, df, b / d, baseCurrency);


                countryLabel.setText(labelDisplay);
                currencySymbolSecond.setText(labelDisplay2);

                this.amountText.setText(amountText + " " + currencyToCode);
                currencyRateSecond.setText(valueCurrencyShow + " " + baseCurrency);

                updateExchangeRates(base, quote);
            } else {
                String homeCurrency = AppPrefs.getUserSettingDetailCurrency();
                Country homeCurrencyCountry = null;
                // The country lookup runs only when no home currency is set in preferences.
                // Otherwise homeCurrencyCountry stays null and the preference value is kept.
                if (FileUtils.isBlank(homeCurrency)) {
                    homeCurrencyCountry = daoSession.getCountryDao().queryBuilder()
                            .where(CountryDao.Properties.Name.like("%" + homeCountry2 + "%")).limit(1).unique();
                    homeCurrency = "";
                }
                Country currencyCountry = daoSession.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.like("%" + countryCode + "%")).limit(1).unique();
                String currencyCode = "";
                if (currencyCountry != null) {
                    currencyCode = currencyCountry.getCurrency_code();
                }
                if (homeCurrencyCountry != null) {
                    homeCurrency = homeCurrencyCountry.getCurrency_code();
                }

                //Determine base and quote currencies
                baseCurrency = homeCurrency;
                currencyToCode = currencyCode;

                // The alternate pair is the main pair reversed. When both rows exist, b / d equals
                // base / quote here.
                altBaseCurrency = currencyCode;
                altQuoteCurrency = homeCurrency;

                currencyRate = daoSession.getCurrencyRatesDao().queryBuilder().where(CurrencyRatesDao.Properties.Code.eq(baseCurrency)).limit(1).unique();
                if (currencyRate != null) {
                    base = currencyRate.getRate();
                }

                currencyRate = daoSession.getCurrencyRatesDao().queryBuilder().where(CurrencyRatesDao.Properties.Code.eq(currencyToCode)).limit(1).unique();
                if (currencyRate != null) {
                    quote = currencyRate.getRate();
                }

                currencyRate = daoSession.getCurrencyRatesDao().queryBuilder().where(CurrencyRatesDao.Properties.Code.eq(altQuoteCurrency)).limit(1).unique();
                float b;

                if (currencyRate != null) {
                    b = currencyRate.getRate();
                } else {
                    b = quote1;
                }

                currencyRate = daoSession.getCurrencyRatesDao().queryBuilder().where(CurrencyRatesDao.Properties.Code.eq(altBaseCurrency)).limit(1).unique();
                float d;

                if (currencyRate != null) {
                    d = currencyRate.getRate();
                } else {
                    d = base1;
                }

                labelDisplay = baseCurrency + "-" + currencyToCode;
                labelDisplay2 = altBaseCurrency + "-" + altQuoteCurrency;

                amountText = FileUtils.formatFloatLocalized(travellerBuddy, df, quote / base, currencyToCode);
                valueCurrencyShow = FileUtils.formatFloatLocalized(travellerBuddy, df, b / d, baseCurrency);
                countryLabel.setText(labelDisplay);
                currencySymbolSecond.setText(labelDisplay2);
                this.amountText.setText(amountText + " " + currencyToCode);
                currencyRateSecond.setText(valueCurrencyShow + " " + baseCurrency);

                updateExchangeRates(base, quote);
            }
        }

    }


    private boolean isNextEventOrTrip() {

        // tripName2 must be non-null. The resources are upper-cased with the default locale before
        // the exact comparison.
        return tripName2.equals(getString(R.string.homePie_nextEvent).toUpperCase()) || tripName2.equals(getString(R.string.homePie_nextTrip).toUpperCase());
    }

    private void loadSecondaryForecasts() {
        String forecastJson = AppUtil.readDemoWeatherRatchaburi(context);
        if (!FileUtils.isBlank(forecastJson)) {
            Type collectionType = new TypeToken<List<GForecast>>() {
            }.getType();
            List<GForecast> gForecasts = new Gson().fromJson(forecastJson, collectionType);
            GForecasts forecasts = new GForecasts();
            forecasts.data = gForecasts;
            forecastsList.add(forecasts);
        }
    }

    private void showSyncDialog() {
        FragmentManager fm = activity.getSupportFragmentManager();
        // With no trip items, the choice dialog is skipped and the sync runs with option 0.
        // Cancelling the dialog does nothing.
        if (tripItems.size() > 0) {
            new DialogSyncTrip(new DialogSyncTrip.TripSyncListener() {
                @Override
                public void onOptionSelected(int selectedOption) {
                    syncToCalendar(selectedOption);
                }

                @Override
                public void onCancelled() {
                }
            }).show(fm, "dialog_sync_trip");
        } else {
            syncToCalendar(0);
        }
    }

    private boolean hasCityName2() {
        // True only when resolveSelectedId returns a non-blank value.
        return !FileUtils.isBlank(resolveSelectedId());
    }

    private void loadTertiaryForecasts() {
        String forecastJson = AppUtil.readDemoWeatherSingapore(context);
        if (!FileUtils.isBlank(forecastJson)) {
            Type collectionType = new TypeToken<List<GForecast>>() {
            }.getType();
            List<GForecast> gForecasts = new Gson().fromJson(forecastJson, collectionType);
            GForecasts forecasts = new GForecasts();
            forecasts.data = gForecasts;
            forecastsList.add(forecasts);
        }
    }

    private void reloadAll() {
        showAllIcons();
        showClockIcon();
    }

}
