/*
 * Shows and edits regional preferences on one settings screen: date format, 12- or 24-hour time,
 * timezone, currency and temperature unit. initViews builds the fixed format lists, lets
 * applyMenuTextSizes create the four spinner adapters and their listeners, then restores each
 * control from AppPrefs and fetches the timezone list for the residence country in the background.
 * The user-triggered spinner listeners and click handlers share one LoadingDialog. With a
 * connection they write AppPrefs and call SyncManager or TemperatureFormatter; without one they
 * turn the dialog into a no-connection notice and save nothing. When no residence country is set,
 * the timezone and currency pickers are replaced by prompts that open the profile.
 */
package com.selvilio.app.activity.settings;

import android.content.Intent;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mainthread.MainThreadScheduler;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.activity.profile.PageProfile;
import com.selvilio.app.activity.profile.PageProfilePin;
import com.selvilio.app.entity.CurrencyCode;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.response.timezone.TimeZoneListResponse;
import com.selvilio.app.services.DbService;

import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.AnalyticsLogger;
import app.sync.DisplayUtils;
import app.sync.ErrorToastCallback;
import app.sync.FileUtils;
import app.sync.StringUtil;
import app.sync.RxUtils;
import app.sync.SyncManager;

import format.TemperatureFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import dialogs.LoadingDialog;

import schedulers.RxSchedulers;

public class PageSettingRegionalSettings extends BaseHomeActivity {
    /**
     * One dialog is reused for loading, timezone updates and no-connection notices. It is created
     * in initViews, and every use checks it for null.
     */
    public LoadingDialog loadingDialog;
    /**
     * Used only to log the toolbar home-button click in homeLogoPress.
     */
    AnalyticsLogger homeService;
    /**
     * The application object, cast in initViews. It is passed to SyncManager,
     * TemperatureFormatter, the timezone request callback and the foreground sync.
     */
    protected TravellerBuddy travellerBuddy;
    /**
     * Built in applyMenuTextSizes around the lists below. Each spinner position indexes straight
     * into the matching value list.
     */
    private ArrayAdapter<String> dateFormatAdapter, timeFormatAdapter, timezoneAdapter, currencyAdapter;
    /**
     * Only currencyCodes gets an instance here; the other lists stay null until initViews creates
     * them, so applyMenuTextSizes must run after that. dateFormats and dateFormatPatterns are
     * parallel lists, and so are timezoneNames and timezoneCodes. For example, label "DD/MM/YYYY"
     * at index 0 goes with pattern "dd/MMM/yyyy" at index 0.
     */
    private List<String> dateFormats, dateFormatPatterns, timeFormats, timezoneNames, timezoneCodes, currencyCodes = new ArrayList<>();
    @BindView(R.id.tbToolbar_lblTitle)
    TextView tbToolbarTitle;
    @BindView(R.id.tbToolbar_btnHome)
    ImageView tbToolbarBtnHome;
    @BindView(R.id.tbToolbar_btnRefresh)
    ImageView tbToolbarRefresh;
    @BindView(R.id.tbToolbar_btnMenu)
    ImageView tbMenu;
    @BindView(R.id.settingDateFormat_spnDate)
    Spinner spnDateFormat;
    @BindView(R.id.settingDateFormat_spnTime)
    Spinner spnTimeFormat;
    @BindView(R.id.pageRegionalSetting_timezoneSpinner)
    Spinner spnTimezone;
    @BindView(R.id.pageRegionalSetting_currencySpinner)
    Spinner spnCurrency;
    @BindView(R.id.lyTemperatureFahrenheit)
    LinearLayout lyTemperatureFahrenheit;
    @BindView(R.id.lyCheckMarkFahrenheit)
    RelativeLayout lyCheckMarkFahrenheit;
    @BindView(R.id.lyTemperatureCelcius)
    LinearLayout lyTemperatureCelcius;
    @BindView(R.id.lyCheckMarkCelcius)
    RelativeLayout lyCheckMarkCelcius;
    @BindView(R.id.lySwitchTime)
    RelativeLayout lySwitchTime;
    @BindView(R.id.pageRegionalSetting_timezoneArrow)
    ImageView timezoneArrow;
    @BindView(R.id.pageRegionalSetting_textResidenceEmpty)
    TextView textResidenceEmpty;
    @BindView(R.id.imgCheckmark)
    ImageView imgCheckmark;
    @BindView(R.id.pageRegionalSetting_currencyArrow)
    ImageView currencyArrow;
    @BindView(R.id.pageRegionalSetting_textResidenceEmptyCurrency)
    TextView textResidenceEmptyCurrency;

    /**
     * Ten section labels whose sizes applyMenuTextSizes sets from the user's font-size preference.
     */
    @BindView(R.id.txtTitle1) TextView txtTitle1;
    @BindView(R.id.txtTitle2) TextView txtTitle2;
    @BindView(R.id.txtTitle3) TextView txtTitle3;
    @BindView(R.id.txtTitle4) TextView txtTitle4;
    @BindView(R.id.txtTitle5) TextView txtTitle5;
    @BindView(R.id.txtTitle6) TextView txtTitle6;
    @BindView(R.id.txtTitle7) TextView txtTitle7;
    @BindView(R.id.txtTitle8) TextView txtTitle8;
    @BindView(R.id.txtTitle9) TextView txtTitle9;
    @BindView(R.id.txtTitle10) TextView txtTitle10;

    // Selection counters let the listeners skip the selections made while the spinners are set up
    private int dateSelectCount = 0, timeSelectCount = 0, timezoneSelectCount = 0, currencySelectCount = 0;

    /**
     * Besides sizing labels, this builds all four adapters and attaches their selection listeners,
     * so it must run exactly once and only after the lists exist. Three sizes come from
     * DisplayUtils.scaledFontSize with bases 12, 13 and 14 and AppPrefs.getFontSize(). The
     * smallest of the three is used for spinner text.
     */
    private void applyMenuTextSizes() {
        float smallText = DisplayUtils.scaledFontSize(12f, AppPrefs.getFontSize());
        float largeText = DisplayUtils.scaledFontSize(13f, AppPrefs.getFontSize());
        float titleText = DisplayUtils.scaledFontSize(14f, AppPrefs.getFontSize());

        // Titles 1, 4, 7 and 9 get the largest size. Titles 2, 3, 5, 6, 8 and 10 get the middle
        // size.
        txtTitle1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleText);
        txtTitle4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleText);
        txtTitle7.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleText);
        txtTitle9.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleText);

        txtTitle2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, largeText);
        txtTitle3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, largeText);
        txtTitle5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, largeText);
        txtTitle6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, largeText);
        txtTitle8.setTextSize(TypedValue.COMPLEX_UNIT_DIP, largeText);
        txtTitle10.setTextSize(TypedValue.COMPLEX_UNIT_DIP, largeText);

        // getDropDownView calls getView, so each dropdown row inflates the same layout as the
        // closed spinner. The row is then restyled with the small size, a dark text colour and
        // padding: dp25ToPx on the left, dp10ToPx on top and bottom, and none on the right.
        dateFormatAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_white_background_white_text, dateFormats) {
            @NonNull
            @Override
            public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                TextView tv = v.findViewById(android.R.id.text1);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallText);
                tv.setTextColor(getResources().getColor(R.color.black_dark_mode));
                tv.setPadding(AppUtils.dp25ToPx(PageSettingRegionalSettings.this), AppUtils.dp10ToPx(PageSettingRegionalSettings.this), 0, AppUtils.dp10ToPx(PageSettingRegionalSettings.this));
                return v;
            }
        };
        // Same row styling as the date adapter. getPosition only logs the looked-up item and then
        // delegates.
        timeFormatAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_white_background_white_text, timeFormats) {
            @Override
            public int getPosition(@Nullable String item) {
                Log.e("getPositionXXx: ", item);
                return super.getPosition(item);
            }

            @NonNull
            @Override
            public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                TextView tv = v.findViewById(android.R.id.text1);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallText);
                tv.setTextColor(getResources().getColor(R.color.black_dark_mode));
                tv.setPadding(AppUtils.dp25ToPx(PageSettingRegionalSettings.this), AppUtils.dp10ToPx(PageSettingRegionalSettings.this), 0, AppUtils.dp10ToPx(PageSettingRegionalSettings.this));
                return v;
            }
        };
        // Wraps the timezoneNames list itself. That lets loadTimezones refill the list and call
        // notifyDataSetChanged instead of building a new adapter.
        timezoneAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_white_background_white_text, timezoneNames) {
            @Override
            public int getPosition(@Nullable String item) {
                Log.e("getPositionXXx: ", item);
                return super.getPosition(item);
            }

            @NonNull
            @Override
            public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                TextView tv = v.findViewById(android.R.id.text1);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallText);
                tv.setTextColor(getResources().getColor(R.color.black_dark_mode));
                tv.setPadding(AppUtils.dp25ToPx(PageSettingRegionalSettings.this), AppUtils.dp10ToPx(PageSettingRegionalSettings.this), 0, AppUtils.dp10ToPx(PageSettingRegionalSettings.this));
                return v;
            }
        };
        // loadCurrencyList fills currencyCodes as a side effect and returns an array built from
        // it. From here on, spinner positions and currencyCodes indices line up one to one.
        currencyAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_white_background_white_text, loadCurrencyList()) {
            @Override
            public int getPosition(@Nullable String item) {
                Log.e("getPositionXXx: ", item);
                return super.getPosition(item);
            }

            @NonNull
            @Override
            public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                TextView tv = v.findViewById(android.R.id.text1);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallText);
                tv.setTextColor(getResources().getColor(R.color.black_dark_mode));
                tv.setPadding(AppUtils.dp25ToPx(PageSettingRegionalSettings.this), AppUtils.dp10ToPx(PageSettingRegionalSettings.this), 0, AppUtils.dp10ToPx(PageSettingRegionalSettings.this));

                return v;
            }
        };
        spnDateFormat.setAdapter(dateFormatAdapter);
        spnTimeFormat.setAdapter(timeFormatAdapter);
        spnTimezone.setAdapter(timezoneAdapter);
        spnCurrency.setAdapter(currencyAdapter);


        // Each event first shrinks the text of the view shown in the closed spinner,
        // parent.getChildAt(0), which can be null.
        spnDateFormat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TextView lblTitle = (TextView) parent.getChildAt(0);
                if (lblTitle != null)
                    lblTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallText);

                dateSelectCount++;

                // The counter is incremented before the test, so the first event is skipped and
                // every later one saves. Example: choosing "MM/DD/YYYY" (position 1) stores "MMM
                // dd yyyy", taken from "MMM/dd/yyyy" with slashes replaced by spaces. It then
                // rebuilds the date-time format from the short date pref plus the time format and
                // starts a sync reset.
                if(dateSelectCount > 1){
                    if (AppUtils.isNetworkAvailable(getApplicationContext())) {
                        AppPrefs.setDefDateFormat(dateFormatPatterns.get(position).replace("/", " "));
                        AppPrefs.setDefDateTimeFormat(AppPrefs.getDefDateFormatShort() + " " + AppPrefs.getDefTimeFormat());
                        SyncManager.startSyncReset(PageSettingRegionalSettings.this, travellerBuddy);
                    } else {
                        // Offline, nothing is saved. The shared dialog is shown and, if it
                        // appears, its text becomes a no-connection message whose OK button
                        // dismisses it.
                        if (loadingDialog != null) loadingDialog.show();
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.setMessage(getString(R.string.no_connection))
                                    .setPositiveText(getString(R.string.ok))
                                    .setPositiveListener(new LoadingDialog.DialogClickListener() {
                                        @Override
                                        public void onClick(LoadingDialog loadingDialog) {
                                            if (PageSettingRegionalSettings.this.loadingDialog != null)
                                                PageSettingRegionalSettings.this.loadingDialog.dismiss();
                                        }
                                    });
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spnTimeFormat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                TextView lblTitle = (TextView) parent.getChildAt(0);
                if (lblTitle != null)
                    lblTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallText);

                // This listener keeps its own count, so its initial selection event is ignored
                // and every later event saves and starts a sync.
                timeSelectCount++;
                if(timeSelectCount > 1){
                    if (AppUtils.isNetworkAvailable(getApplicationContext())) {
                        // Position 0 ("AM / PM") maps to "hh:mm" with the 24-hour flag off.
                        // Position 1 ("24 Hour") maps to "HH:mm" with the flag on. The date-time
                        // format is rebuilt as the short date plus the same time pattern.
                        if (position == 0) {
                            AppPrefs.setDefTimeFormatIs24(false);
                            AppPrefs.setDefTimeFormat("hh:mm");
                            AppPrefs.setDefDateTimeFormat(AppPrefs.getDefDateFormatShort() + " hh:mm");
                        } else {
                            AppPrefs.setDefTimeFormatIs24(true);
                            AppPrefs.setDefTimeFormat("HH:mm");
                            AppPrefs.setDefDateTimeFormat(AppPrefs.getDefDateFormatShort() + " HH:mm");
                        }
                        SyncManager.startSyncReset(PageSettingRegionalSettings.this, travellerBuddy);
                    } else {
                        if (loadingDialog != null) loadingDialog.show();
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.setMessage(getString(R.string.no_connection))
                                    .setPositiveText(getString(R.string.ok))
                                    .setPositiveListener(new LoadingDialog.DialogClickListener() {
                                        @Override
                                        public void onClick(LoadingDialog loadingDialog) {
                                            if (PageSettingRegionalSettings.this.loadingDialog != null)
                                                PageSettingRegionalSettings.this.loadingDialog.dismiss();
                                        }
                                    });
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Sends the chosen timezone code to TemperatureFormatter.setTimezone, with the same
        // offline notice as the other spinners.
        spnTimezone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                TextView lblTitle = (TextView) parent.getChildAt(0);
                if (lblTitle != null)
                    lblTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallText);

                // Here the count is tested before the increment at the end of the method, so again
                // only the first event is skipped.
                if (timezoneSelectCount > 0) {
                    if (AppUtils.isNetworkAvailable(getApplicationContext())) {
                        TemperatureFormatter.UpdateCallback callback = new TemperatureFormatter.UpdateCallback() {
                            @Override
                            public void onComplete() {
                                if (loadingDialog != null) loadingDialog.dismiss();
                            }
                        };

                        // A dialog already on screen is dismissed first. The loading dialog is
                        // then shown, and the callback closes it when its onComplete is called.
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        if (loadingDialog != null) loadingDialog.show();
                        // The code, not the display name, is sent. A row shown as "America/New
                        // York" sends "America/New_York". The home page is flagged to refresh
                        // right away, without waiting for the update.
                        TemperatureFormatter.setTimezone(PageSettingRegionalSettings.this, travellerBuddy, timezoneCodes.get(position), callback);
                        PageHomeTripPie.setShouldRefresh(true);

                    } else {
                        if (loadingDialog != null) loadingDialog.show();
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.setMessage(getString(R.string.no_connection))
                                    .setPositiveText(getString(R.string.ok))
                                    .setPositiveListener(new LoadingDialog.DialogClickListener() {
                                        @Override
                                        public void onClick(LoadingDialog loadingDialog) {
                                            if (PageSettingRegionalSettings.this.loadingDialog != null)
                                                PageSettingRegionalSettings.this.loadingDialog.dismiss();
                                        }
                                    });
                        }
                    }
                }
                timezoneSelectCount++;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Uses the same first-event skip as the timezone listener. Online, the code at the same
        // position goes to TemperatureFormatter.setCurrency with no loading dialog; position 0 is
        // the empty entry.
        spnCurrency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                TextView lblTitle = (TextView) parent.getChildAt(0);
                if (lblTitle != null)
                    lblTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallText);

                if (currencySelectCount > 0) {
                    if (AppUtils.isNetworkAvailable(getApplicationContext())) {
                        TemperatureFormatter.setCurrency(PageSettingRegionalSettings.this, travellerBuddy, currencyCodes.get(position));
                    } else {
                        if (loadingDialog != null) loadingDialog.show();
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.setMessage(getString(R.string.no_connection))
                                    .setPositiveText(getString(R.string.ok))
                                    .setPositiveListener(new LoadingDialog.DialogClickListener() {
                                        @Override
                                        public void onClick(LoadingDialog loadingDialog) {
                                            if (PageSettingRegionalSettings.this.loadingDialog != null)
                                                PageSettingRegionalSettings.this.loadingDialog.dismiss();
                                        }
                                    });
                        }
                    }
                }
                currencySelectCount++;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Selects the date entry whose pattern, with slashes turned into spaces, equals the stored
     * short date format. With no match the spinner keeps its current position. The time spinner
     * goes to position 1 only for exactly "HH:mm"; any other stored value shows "AM / PM".
     */
    private void restoreDateTimeFormat() {
        String dateAndTimeFormat = AppPrefs.getDefDateFormatShort();
        for (int i = 0; i < dateFormatPatterns.size(); i++) {
            if (dateFormatPatterns.get(i).replace("/", " ").equals(dateAndTimeFormat)) {
                spnDateFormat.setSelection(i);
            }
        }

        if (AppPrefs.getDefTimeFormat().equals("HH:mm")) {
            spnTimeFormat.setSelection(1);
        } else {
            spnTimeFormat.setSelection(0);
        }
    }

    /**
     * Currency is offered only once a residence country is set; otherwise the prompt text takes
     * the spinner's place.
     */
    private void refreshCurrencyVisibility() {
        if (FileUtils.isBlank(StringUtil.getResidenceCountry())) {
            hideCurrencySpinner();
        } else {
            showCurrencySpinner();
        }
    }

    /**
     * The checkmark mirrors the 24-hour flag. layoutOnClick calls this again after toggling that
     * flag.
     */
    private void refreshTimeFormatCheckmark() {
        if (AppPrefs.getDefTimeFormatIs24()) {
            imgCheckmark.setVisibility(View.VISIBLE);
        } else {
            imgCheckmark.setVisibility(View.GONE);
        }
    }

    /**
     * With no residence country, the spinner is swapped for the prompt and nothing is fetched.
     * Otherwise the shared dialog is shown and the list is requested for that country. The work
     * runs on a background scheduler, and results arrive on the main thread, where the adapter may
     * be touched.
     */
    private void loadTimezones() {
        if (FileUtils.isBlank(StringUtil.getResidenceCountry())) {
            hideTimezoneSpinner();
            return;
        }
        showTimezoneSpinner();
        Log.i("LoginSyncUtil", "getTimezoneList - call");

        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        if (AppUtils.isNetworkAvailable(getApplicationContext())) {
            // A failed request is resubscribed through RxUtils.RetryWithDelay before reaching
            // ErrorToastCallback, which is also given the dialog.
            NetworkManagerRx.getInstance()
                    .getTimezoneList(StringUtil.getResidenceCountry())
                    .retryWhen(new RxUtils.RetryWithDelay(2, 2000))
                    .subscribeOn(RxSchedulers.background())
                    .observeOn(MainThreadScheduler.get())
                    .subscribe(new ErrorToastCallback<TimeZoneListResponse>(this, travellerBuddy, loadingDialog) {
                        @Override
                        protected void onData(TimeZoneListResponse tz) {
                            Log.i("LoginSyncUtil", "getTimezoneList - success");
                            // An empty response leaves the old lists untouched. Otherwise both
                            // lists are rebuilt with an empty entry at index 0 and only non-empty
                            // timezone IDs, keeping names and codes parallel. For example,
                            // "Europe/Isle_of_Man" is shown as "Europe/Isle of Man" while its code
                            // keeps the underscores.
                            if (tz.data.size() > 0) {
                                timezoneNames.clear();
                                timezoneCodes.clear();
                                timezoneNames.add("");
                                timezoneCodes.add("");
                                for (int i = 0; i < tz.data.size(); i++) {
                                    if (tz.data.get(i).timezone.length() > 0) {
                                        String replacedUnder = tz.data.get(i).timezone.replace("_", " ");
                                        timezoneNames.add(replacedUnder);
                                        timezoneCodes.add(tz.data.get(i).timezone);
                                    }
                                }
                            }
                            // If dismissing throws, the method returns before refreshing the
                            // adapter or restoring the selection.
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                try {
                                    loadingDialog.dismiss();
                                }catch (Exception e){
                                    e.printStackTrace();
                                    return;
                                }
                            }
                            // The adapter holds timezoneNames, so notifying it shows the new rows.
                            // Only after this can restoreTimezoneSelection find the saved code.
                            timezoneAdapter.notifyDataSetChanged();
                            restoreTimezoneSelection();
                            Log.i("LoginSyncUtil", "getTimezoneList - saved");
                        }

                        @Override
                        protected void onStartRequest() {
                        }
                    });
        } else {
            // Offline, the dialog shown just above becomes a no-connection notice. No request is
            // made, so the timezone lists keep whatever they held.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.setType(3);
                loadingDialog.setMessage(getString(R.string.no_connection))
                        .setPositiveText(getString(R.string.ok))
                        .setPositiveListener(new LoadingDialog.DialogClickListener() {
                            @Override
                            public void onClick(LoadingDialog loadingDialog) {
                                if (PageSettingRegionalSettings.this.loadingDialog != null)
                                    PageSettingRegionalSettings.this.loadingDialog.dismiss();
                            }
                        });
            }
        }
    }

    /**
     * INVISIBLE rather than GONE, so both temperature rows keep their layout space.
     */
    void hideTemperatureCheckmarks() {
        lyCheckMarkCelcius.setVisibility(View.INVISIBLE);
        lyCheckMarkFahrenheit.setVisibility(View.INVISIBLE);
    }

    /**
     * Celsius is marked first, so a checkmark is visible even when restoreTemperatureSelection
     * changes nothing offline.
     */
    void initTemperatureView() {
        showCelsiusCheckmark();
        restoreTemperatureSelection();
    }

    void showCurrencySpinner() {
        spnCurrency.setVisibility(View.VISIBLE);
        currencyArrow.setVisibility(View.VISIBLE);
        textResidenceEmptyCurrency.setVisibility(View.GONE);
    }

    void hideCurrencySpinner() {
        spnCurrency.setVisibility(View.GONE);
        currencyArrow.setVisibility(View.GONE);
        textResidenceEmptyCurrency.setVisibility(View.VISIBLE);
    }

    void showCelsiusCheckmark() {
        lyCheckMarkCelcius.setVisibility(View.VISIBLE);
        lyCheckMarkFahrenheit.setVisibility(View.INVISIBLE);
    }

    /**
     * Marks the given view and sends "C" through TemperatureFormatter.setTemperatureUnit.
     * restoreTemperatureSelection calls this too, so opening the page online sends the stored unit
     * again.
     */
    void selectCelsius(View c) {
        hideTemperatureCheckmarks();
        c.setVisibility(View.VISIBLE);
        TemperatureFormatter.setTemperatureUnit(PageSettingRegionalSettings.this, travellerBuddy, "C");
    }

    /**
     * Fahrenheit counterpart of selectCelsius, sending "F".
     */
    void selectFahrenheit(View f) {
        hideTemperatureCheckmarks();
        f.setVisibility(View.VISIBLE);
        TemperatureFormatter.setTemperatureUnit(PageSettingRegionalSettings.this, travellerBuddy, "F");
    }

    void showTimezoneSpinner() {
        spnTimezone.setVisibility(View.VISIBLE);
        timezoneArrow.setVisibility(View.VISIBLE);
        textResidenceEmpty.setVisibility(View.GONE);
    }

    void hideTimezoneSpinner() {
        spnTimezone.setVisibility(View.GONE);
        timezoneArrow.setVisibility(View.GONE);
        textResidenceEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_setting_regionalsettings;
    }

    /**
     * Order matters here. The lists must exist before applyMenuTextSizes builds adapters around
     * them, and loadCurrencyList inside it must fill currencyCodes before restoreCurrencySelection
     * searches it.
     */
    @Override
    protected void initViews() {
        travellerBuddy = (TravellerBuddy) getApplication();
        homeService = AnalyticsLogger.create(this);
        loadingDialog = new LoadingDialog(this, 5);
        loadingDialog.getSpinner().setColor(getResources().getColor(R.color.progress_color));
        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.setCancelable(false);

        dateFormats = new ArrayList<>();
        dateFormats.add("DD/MM/YYYY");
        dateFormats.add("MM/DD/YYYY");
        dateFormatPatterns = new ArrayList<>();
        dateFormatPatterns.add("dd/MMM/yyyy");
        dateFormatPatterns.add("MMM/dd/yyyy");
        timeFormats = new ArrayList<>();
        timeFormats.add("AM / PM");
        timeFormats.add("24 Hour");

        timezoneNames = new ArrayList<>();
        timezoneCodes = new ArrayList<>();

        applyMenuTextSizes();

        // timezoneCodes is still empty at this point, so this call selects nothing. The call from
        // the loadTimezones callback does the actual restore.
        restoreTimezoneSelection();
        restoreCurrencySelection();
        refreshTimeFormatCheckmark();
        restoreDateTimeFormat();
        initTemperatureView();
        loadTimezones();
        refreshCurrencyVisibility();
    }

    /**
     * Sets the toolbar title and hides the menu, home and refresh buttons.
     */
    @Override
    protected void initData() {
        tbToolbarTitle.setText(R.string.pageSettingRegionalSettings_title);
        tbMenu.setVisibility(View.GONE);
        tbToolbarBtnHome.setVisibility(View.GONE);
        tbToolbarRefresh.setVisibility(View.GONE);
    }

    @OnClick(R.id.tbToolbar_btnBack)
    public void backPress() {
        onBackPressed();
    }

    /**
     * Logs the click, then opens the home screen with FLAG_ACTIVITY_CLEAR_TOP. If that screen is
     * already in the task, the activities above it are closed.
     */
    @OnClick(R.id.tbToolbar_btnHome)
    public void homeLogoPress() {
        homeService.logClickHomeButton();
        startActivity(new Intent(this.getApplicationContext(), PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * Flips between "hh:mm" and "HH:mm" the same way the time spinner does, updates the checkmark
     * and starts a sync reset. Offline it only shows the notice.
     */
    @OnClick(R.id.lySwitchTime)
    public void layoutOnClick() {
        if (AppUtils.isNetworkAvailable(getApplicationContext())) {

            if (AppPrefs.getDefTimeFormatIs24()) {
                AppPrefs.setDefTimeFormatIs24(false);
                AppPrefs.setDefTimeFormat("hh:mm");
                AppPrefs.setDefDateTimeFormat(AppPrefs.getDefDateFormatShort() + " hh:mm");
            } else {
                AppPrefs.setDefTimeFormatIs24(true);
                AppPrefs.setDefTimeFormat("HH:mm");
                AppPrefs.setDefDateTimeFormat(AppPrefs.getDefDateFormatShort() + " HH:mm");
            }
            refreshTimeFormatCheckmark();
            SyncManager.startSyncReset(PageSettingRegionalSettings.this, travellerBuddy);
        } else {
            if (loadingDialog != null) loadingDialog.show();
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.setMessage(getString(R.string.no_connection))
                        .setPositiveText(getString(R.string.ok))
                        .setPositiveListener(new LoadingDialog.DialogClickListener() {
                            @Override
                            public void onClick(LoadingDialog loadingDialog) {
                                if (PageSettingRegionalSettings.this.loadingDialog != null)
                                    PageSettingRegionalSettings.this.loadingDialog.dismiss();
                            }
                        });
            }
        }
    }

    /**
     * Tapping an arrow image opens its spinner's dropdown through performClick.
     */
    @OnClick(R.id.pageRegionalSetting_currencyArrow)
    public void onArrowCurrencyClicked() {
        spnCurrency.performClick();
    }


    @OnClick(R.id.pageRegionalSetting_timezoneArrow)
    public void onArrowTimezoneClicked() {
        spnTimezone.performClick();
    }

    /**
     * Any bound ID other than the two listed falls through to Celsius.
     */
    @OnClick({R.id.lyTemperatureCelcius, R.id.lyTemperatureFahrenheit})
    public void onClickLayout(View v) {
        if (AppUtils.isNetworkAvailable(getApplicationContext())) {

            switch (v.getId()) {
                case R.id.lyTemperatureCelcius:
                    selectCelsius(lyCheckMarkCelcius);
                    break;
                case R.id.lyTemperatureFahrenheit:
                    selectFahrenheit(lyCheckMarkFahrenheit);
                    break;
                default:
                    selectCelsius(lyCheckMarkCelcius);
                    break;
            }
        } else {
            if (loadingDialog != null) loadingDialog.show();
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.setMessage(getString(R.string.no_connection))
                        .setPositiveText(getString(R.string.ok))
                        .setPositiveListener(new LoadingDialog.DialogClickListener() {
                            @Override
                            public void onClick(LoadingDialog loadingDialog) {
                                if (PageSettingRegionalSettings.this.loadingDialog != null)
                                    PageSettingRegionalSettings.this.loadingDialog.dismiss();
                            }
                        });
            }
        }
    }

    /**
     * Selects the first currency code equal to the stored one and stops. A blank stored value, or
     * no match, leaves the spinner where it is.
     */
    void restoreCurrencySelection() {
        if (!FileUtils.isBlank(AppPrefs.getUserSettingDetailCurrency())) {
            Log.e("PrefManager.getUserSettingDetailCurrency(): ", String.valueOf(AppPrefs.getUserSettingDetailCurrency()));
            for (int i = 0; i < currencyCodes.size(); i++) {
                Log.e("listOfCurrency.equals(PrefManager.getUserSettingDetailCurrency()): ", String.valueOf(currencyCodes.get(i).equals(AppPrefs.getUserSettingDetailCurrency())));
                if (currencyCodes.get(i).equals(AppPrefs.getUserSettingDetailCurrency())) {
                    Log.e("spinnerPosition: ", String.valueOf(i));
                    if (currencyCodes.size() > 0) {
                        spnCurrency.setSelection(i);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Starts a foreground sync through BaseHomeActivity, using the inherited handler.
     */
    @OnClick(R.id.tbToolbar_btnRefresh)
    public void refressPress() {
        BaseHomeActivity.triggerSyncForegroundAsync(this, travellerBuddy, handler);
    }

    /**
     * Same lookup as restoreCurrencySelection, but over timezoneCodes. Because names and codes
     * share indices, the selected position shows the matching name.
     */
    void restoreTimezoneSelection() {
        if (!FileUtils.isBlank(AppPrefs.getUserSettingDetailTimezone())) {
            Log.e("PrefManager.getUserSettingDetailTimezone(): ", String.valueOf(AppPrefs.getUserSettingDetailTimezone()));
            for (int i = 0; i < timezoneCodes.size(); i++) {
                Log.e("timezone.equals(PrefManager.getUserSettingDetailTimezone()): ", String.valueOf(timezoneCodes.get(i).equals(AppPrefs.getUserSettingDetailTimezone())));
                if (timezoneCodes.get(i).equals(AppPrefs.getUserSettingDetailTimezone())) {
                    Log.e("spinnerPosition: ", String.valueOf(i));
                    if (timezoneNames.size() > 0) {
                        spnTimezone.setSelection(i);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Both residence prompts open the profile so that a residence country can be set.
     */
    @OnClick({R.id.pageRegionalSetting_textResidenceEmpty, R.id.pageRegionalSetting_textResidenceEmptyCurrency})
    public void setOnClickWhenResidenceCountryEmpty() {
        openResidenceSettings();
    }

    /**
     * Builds the list as an empty entry first, then the top_currencies array in resource order,
     * then every stored code sorted ignoring case, minus those already listed. Example: top [USD,
     * EUR] and stored [JPY, EUR, AUD] give ["", USD, EUR, AUD, JPY]. Each call appends to
     * currencyCodes without clearing it; it is called once, from applyMenuTextSizes.
     */
    public String[] loadCurrencyList() {
        List<CurrencyCode> currencyCodeList = DbService.getSessionInstance().getCurrencyCodeDao().loadAll();
        List<String> topCurrencies = Arrays.asList(getApplicationContext().getResources().getStringArray(R.array.top_currencies));
        Collections.sort(currencyCodeList, new CurrencyCodeComparator());
        currencyCodes.add("");
        currencyCodes.addAll(topCurrencies);
        // Top currencies are already listed first
        for (CurrencyCode code : currencyCodeList) {
            if (!topCurrencies.contains(code.getCode())) {
                currencyCodes.add(code.getCode());
            }
        }
        return currencyCodes.toArray(new String[currencyCodes.size()]);
    }

    /**
     * Online, a stored "C" marks Celsius and any other value marks Fahrenheit, and either choice
     * also sends the unit. Offline, the dialog becomes a notice only if it is already showing at
     * this point.
     */
    void restoreTemperatureSelection() {
        if (AppUtils.isNetworkAvailable(getApplicationContext())) {
            if (AppPrefs.getUserSettingDetail().equals("C")) {
                selectCelsius(lyCheckMarkCelcius);
            } else {
                selectFahrenheit(lyCheckMarkFahrenheit);
            }
        } else {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.setType(3);
                loadingDialog.setMessage(getString(R.string.no_connection))
                        .setPositiveText(getString(R.string.ok))
                        .setPositiveListener(new LoadingDialog.DialogClickListener() {
                            @Override
                            public void onClick(LoadingDialog loadingDialog) {
                                if (PageSettingRegionalSettings.this.loadingDialog != null)
                                    PageSettingRegionalSettings.this.loadingDialog.dismiss();
                            }
                        });
            }
        }
    }

    /**
     * With a profile PIN status set, the PIN screen opens with profileDetailRedirectPage.
     * Otherwise the profile opens with residenceCountryPopup.
     */
    void openResidenceSettings() {
        if (AppPrefs.getProfilePinStatus()) {
            Intent residencePage = new Intent(getApplicationContext(), PageProfilePin.class);
            residencePage.putExtra("profileDetailRedirectPage", true);
            startActivity(residencePage);
        } else {
            Intent residencePage = new Intent(getApplicationContext(), PageProfile.class);
            residencePage.putExtra("residenceCountryPopup", true);
            startActivity(residencePage);
        }
    }

    /**
     * Orders currency codes alphabetically ignoring case. loadCurrencyList uses it to sort the
     * stored codes.
     */
    public class CurrencyCodeComparator implements Comparator<CurrencyCode> {
        @Override
        public int compare(CurrencyCode lhs, CurrencyCode rhs) {
            return lhs.getCode().compareToIgnoreCase(rhs.getCode());
        }
    }

}
