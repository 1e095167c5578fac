/*
 * Shows a full-screen dialog with a transparent window and up to three weather cards of five day
 * slots each, built from JSON strings passed in as fragment arguments. newInstance packs the trip
 * start date, trip status, per-card forecast lists, per-card trip legs and a demo flag into a
 * Bundle. onViewCreated decodes them with Gson and calls populateForecasts, which depends on the
 * ButterKnife bindings made in onCreateView. For each card it picks a fill method that anchors
 * slot 0 either on today or on the leg's start day, then chains each later slot to the list entry
 * after the previous one. Per-card index fields carry that chain: the bind methods write them and
 * the fill loops read them back.
 */
package com.selvilio.app.activity.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import base.BaseDialogFragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.model.WeatherForecastNext;
import com.selvilio.app.networks.gson.GForecast;
import com.selvilio.app.networks.gson.GForecasts;
import com.selvilio.app.services.DbService;

import app.sync.FileUtils;
import app.sync.DateUtil;
import app.sync.TripStatus;

import format.TemperatureFormatter;

import java.util.List;

/**
 * Each card has a wrapper LinearLayout and slots numbered from 0. Slot 0 is DayText0 and DateText0
 * with Image1, TemperatureHigh1 and TemperatureLow1, and slot n pairs DayText n and DateText n
 * with the Image, High and Low views numbered n + 1.
 */
public class DialogWeatherForecastBlur extends BaseDialogFragment {

    /**
     * Close icon; its click goes through the overridden dismiss at the end of the class, which may
     * skip closing.
     */
    @BindView(R.id.dlgWeatherClose)
    ImageView dlgWeatherClose;

    //this layout first index
    @BindView(R.id.lyWrapperWeatherFirst)
    LinearLayout lyWrapperWeatherFirst;
    /**
     * First card, slot 0. Its text is written by bindFirstPastCard or bindFirstCardDay1, and its
     * colours and image are then set by the matching icon setter.
     */
    @BindView(R.id.dlgWeatherDayText0)
    TextView txtWeatherDayText0;
    @BindView(R.id.dlgWeatherDateText0)
    TextView txtWeatherDateText0;
    @BindView(R.id.dlgWeatherImage1)
    ImageView imgWeatherImage1;
    @BindView(R.id.dlgWeatherTemperatureHigh1)
    TextView txtTemperatureHigh1;
    @BindView(R.id.dlgWeatherTemperatureLow1)
    TextView txtTemperatureLow1;
    @BindView(R.id.dlgWeatherDayText1)
    TextView txtWeatherDayText1;
    @BindView(R.id.dlgWeatherDateText1)
    TextView txtWeatherDateText1;
    @BindView(R.id.dlgWeatherImage2)
    ImageView imgWeatherImage2;
    @BindView(R.id.dlgWeatherTemperatureHigh2)
    TextView txtTemperatureHigh2;
    @BindView(R.id.dlgWeatherTemperatureLow2)
    TextView txtTemperatureLow2;
    @BindView(R.id.dlgWeatherDayText2)
    TextView txtWeatherDayText2;
    @BindView(R.id.dlgWeatherDateText2)
    TextView txtWeatherDateText2;
    @BindView(R.id.dlgWeatherImage3)
    ImageView imgWeatherImage3;
    @BindView(R.id.dlgWeatherTemperatureHigh3)
    TextView txtTemperatureHigh3;
    @BindView(R.id.dlgWeatherTemperatureLow3)
    TextView txtTemperatureLow3;
    @BindView(R.id.dlgWeatherDayText3)
    TextView txtWeatherDayText3;
    @BindView(R.id.dlgWeatherDateText3)
    TextView txtWeatherDateText3;
    @BindView(R.id.dlgWeatherImage4)
    ImageView imgWeatherImage4;
    @BindView(R.id.dlgWeatherTemperatureHigh4)
    TextView txtTemperatureHigh4;
    @BindView(R.id.dlgWeatherTemperatureLow4)
    TextView txtTemperatureLow4;
    @BindView(R.id.dlgWeatherDayText4)
    TextView txtWeatherDayText4;
    @BindView(R.id.dlgWeatherDateText4)
    TextView txtWeatherDateText4;
    @BindView(R.id.dlgWeatherImage5)
    ImageView imgWeatherImage5;
    @BindView(R.id.dlgWeatherTemperatureHigh5)
    TextView txtTemperatureHigh5;
    @BindView(R.id.dlgWeatherTemperatureLow5)
    TextView txtTemperatureLow5;

    //this layout second index
    @BindView(R.id.lyWrapperWeatherSecond)
    LinearLayout lyWrapperWeatherSecond;
    /**
     * Second-card views mirror the first card one for one under a second prefix; only the Second
     * bind methods and second icon setters write them.
     */
    @BindView(R.id.secondDlgWeatherDayText0)
    TextView secondTxtWeatherDayText0;
    @BindView(R.id.secondDlgWeatherDateText0)
    TextView secondTxtWeatherDateText0;
    @BindView(R.id.secondDlgWeatherImage1)
    ImageView secondImgWeatherImage1;
    @BindView(R.id.secondDlgWeatherTemperatureHigh1)
    TextView secondTxtTemperatureHigh1;
    @BindView(R.id.secondDlgWeatherTemperatureLow1)
    TextView secondTxtTemperatureLow1;
    @BindView(R.id.secondDlgWeatherDayText1)
    TextView secondTxtWeatherDayText1;
    @BindView(R.id.secondDlgWeatherDateText1)
    TextView secondTxtWeatherDateText1;
    @BindView(R.id.secondDlgWeatherImage2)
    ImageView secondImgWeatherImage2;
    @BindView(R.id.secondDlgWeatherTemperatureHigh2)
    TextView secondTxtTemperatureHigh2;
    @BindView(R.id.secondDlgWeatherTemperatureLow2)
    TextView secondTxtTemperatureLow2;
    @BindView(R.id.secondDlgWeatherDayText2)
    TextView secondTxtWeatherDayText2;
    @BindView(R.id.secondDlgWeatherDateText2)
    TextView secondTxtWeatherDateText2;
    @BindView(R.id.secondDlgWeatherImage3)
    ImageView secondImgWeatherImage3;
    @BindView(R.id.secondDlgWeatherTemperatureHigh3)
    TextView secondTxtTemperatureHigh3;
    @BindView(R.id.secondDlgWeatherTemperatureLow3)
    TextView secondTxtTemperatureLow3;
    @BindView(R.id.secondDlgWeatherDayText3)
    TextView secondTxtWeatherDayText3;
    @BindView(R.id.secondDlgWeatherDateText3)
    TextView secondTxtWeatherDateText3;
    @BindView(R.id.secondDlgWeatherImage4)
    ImageView secondImgWeatherImage4;
    @BindView(R.id.secondDlgWeatherTemperatureHigh4)
    TextView secondTxtTemperatureHigh4;
    @BindView(R.id.secondDlgWeatherTemperatureLow4)
    TextView secondTxtTemperatureLow4;
    @BindView(R.id.secondDlgWeatherDayText4)
    TextView secondTxtWeatherDayText4;
    @BindView(R.id.secondDlgWeatherDateText4)
    TextView secondTxtWeatherDateText4;
    @BindView(R.id.secondDlgWeatherImage5)
    ImageView secondImgWeatherImage5;
    @BindView(R.id.secondDlgWeatherTemperatureHigh5)
    TextView secondTxtTemperatureHigh5;
    @BindView(R.id.secondDlgWeatherTemperatureLow5)
    TextView secondTxtTemperatureLow5;

    //this layout third index
    @BindView(R.id.lyWrapperWeatherThird)
    LinearLayout lyWrapperWeatherThird;
    /**
     * Third-card views mirror the first card one for one under a third prefix; only the Third bind
     * methods and third icon setters write them.
     */
    @BindView(R.id.thirdDlgWeatherDayText0)
    TextView thirdTxtWeatherDayText0;
    @BindView(R.id.thirdDlgWeatherDateText0)
    TextView thirdTxtWeatherDateText0;
    @BindView(R.id.thirdDlgWeatherImage1)
    ImageView thirdImgWeatherImage1;
    @BindView(R.id.thirdDlgWeatherTemperatureHigh1)
    TextView thirdTxtTemperatureHigh1;
    @BindView(R.id.thirdDlgWeatherTemperatureLow1)
    TextView thirdTxtTemperatureLow1;
    @BindView(R.id.thirdDlgWeatherDayText1)
    TextView thirdTxtWeatherDayText1;
    @BindView(R.id.thirdDlgWeatherDateText1)
    TextView thirdTxtWeatherDateText1;
    @BindView(R.id.thirdDlgWeatherImage2)
    ImageView thirdImgWeatherImage2;
    @BindView(R.id.thirdDlgWeatherTemperatureHigh2)
    TextView thirdTxtTemperatureHigh2;
    @BindView(R.id.thirdDlgWeatherTemperatureLow2)
    TextView thirdTxtTemperatureLow2;
    @BindView(R.id.thirdDlgWeatherDayText2)
    TextView thirdTxtWeatherDayText2;
    @BindView(R.id.thirdDlgWeatherDateText2)
    TextView thirdTxtWeatherDateText2;
    @BindView(R.id.thirdDlgWeatherImage3)
    ImageView thirdImgWeatherImage3;
    @BindView(R.id.thirdDlgWeatherTemperatureHigh3)
    TextView thirdTxtTemperatureHigh3;
    @BindView(R.id.thirdDlgWeatherTemperatureLow3)
    TextView thirdTxtTemperatureLow3;
    @BindView(R.id.thirdDlgWeatherDayText3)
    TextView thirdTxtWeatherDayText3;
    @BindView(R.id.thirdDlgWeatherDateText3)
    TextView thirdTxtWeatherDateText3;
    @BindView(R.id.thirdDlgWeatherImage4)
    ImageView thirdImgWeatherImage4;
    @BindView(R.id.thirdDlgWeatherTemperatureHigh4)
    TextView thirdTxtTemperatureHigh4;
    @BindView(R.id.thirdDlgWeatherTemperatureLow4)
    TextView thirdTxtTemperatureLow4;
    @BindView(R.id.thirdDlgWeatherDayText4)
    TextView thirdTxtWeatherDayText4;
    @BindView(R.id.thirdDlgWeatherDateText4)
    TextView thirdTxtWeatherDateText4;
    @BindView(R.id.thirdDlgWeatherImage5)
    ImageView thirdImgWeatherImage5;
    @BindView(R.id.thirdDlgWeatherTemperatureHigh5)
    TextView thirdTxtTemperatureHigh5;
    @BindView(R.id.thirdDlgWeatherTemperatureLow5)
    TextView thirdTxtTemperatureLow5;

    /**
     * Card titles. Each is set after its slots are filled, to whatever
     * FileUtils.getCountryNameByLocale returns for that leg's city.
     */
    @BindView(R.id.dlgWeatherTemperatureImageTitle)
    TextView dlgWeatherTemperatureImageTitle;
    @BindView(R.id.secondDlgWeatherTemperatureImageTitle)
    TextView secondDlgWeatherTemperatureImageTitle;
    @BindView(R.id.thirdDlgWeatherTemperatureImageTitle)
    TextView thirdDlgWeatherTemperatureImageTitle;


    /**
     * Taken from the hosting activity's Application in onViewCreated.
     */
    protected TravellerBuddy app;
    /**
     * Obtained from DbService in onViewCreated and passed only to the country-name lookup that
     * fills each card title.
     */
    private DaoSession daoSession;
    /**
     * Stored in onAttach. The drawable lookups and the title lookup read it, so every bind has to
     * run after the fragment is attached.
     */
    private Context context;

    /**
     * Trip start read from the arguments, 0 when the key is missing. Every icon setter compares it
     * with the current time.
     */
    private Long tripStartDate;
    /**
     * Decoded from the status JSON argument. populateForecasts switches on it to choose the fill
     * method for each card.
     */
    private TripStatus tripStatus;
    /**
     * One entry per card, matched by list position to nextForecasts. An entry that is null or has
     * null data is replaced by a five-day placeholder.
     */
    private List<GForecasts> forecasts;
    /**
     * Trip legs, one per card. Each supplies the city for the card title and the start date used
     * by the future checks.
     */
    private List<WeatherForecastNext> nextForecasts;
    /**
     * When true, the today-anchored fill methods bind slot 0 from position 0 instead of from the
     * entry dated today.
     */
    private boolean isDemo = false;
    /**
     * Passed to DateUtil.formatDaysAgo in every comparison with the current time. It is public, so
     * a caller can change it before onViewCreated runs.
     */
    public int utcOffset = 10; //default

    public int initialIndex = -2;
    /**
     * Chain fields for the first card: Card1Index holds the list position bound to slot 0,
     * Card2Index the one bound to slot 1, and so on. The fill loops bind slot k+1 at position
     * Card(k)Index + 1. Starting at -2 gives -2 + 1 = -1, which no loop index equals, so nothing
     * past slot 0 binds until slot 0 has matched.
     */
    public int firstCard1Index = -2;
    public int firstCard2Index = -2;
    public int firstCard3Index = -2;
    public int firstCard4Index = -2;

    /**
     * The same chain for the second card, kept in separate fields so filling one card never shifts
     * another card's slots.
     */
    public int secondCard1Index = -2;
    public int secondCard2Index = -2;
    public int secondCard3Index = -2;
    public int secondCard4Index = -2;

    /**
     * The same chain for the third card, read and written only by the Third fill and bind methods.
     */
    public int thirdCard1Index = -2;
    public int thirdCard2Index = -2;
    public int thirdCard3Index = -2;
    public int thirdCard4Index = -2;

    /**
     * Packs the inputs under fixed keys that onViewCreated reads back. Status, forecasts and next
     * forecasts travel as JSON strings of TripStatus, List<GForecasts> and
     * List<WeatherForecastNext>. Arguments survive fragment re-creation, unlike values set on
     * fields from outside.
     */
    public static DialogWeatherForecastBlur newInstance(Long startDate, String currentTripStatus, String forecasts, String nextForecasts, Boolean isDemo) {
        DialogWeatherForecastBlur dialogWeatherForecastBlur = new DialogWeatherForecastBlur();

        Bundle args = new Bundle();
        args.putLong("tripDataStartdate", startDate);
        args.putString("tripDataCurrentTripStatus", currentTripStatus);
        args.putString("weatherForecasts", forecasts);
        args.putString("weatherNextForecasts", nextForecasts);
        args.putBoolean("weatherForecastIsDemo", isDemo);

        dialogWeatherForecastBlur.setArguments(args);

        return dialogWeatherForecastBlur;
    }

    /**
     * This close icon and the background layout both end in the guarded dismiss override.
     */
    @OnClick(R.id.dlgWeatherClose)
    public void closeButtonClicked() {
        dismiss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the ContextCompat drawable lookups and the country-name lookup made while the
        // cards are filled.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment adds the returned view to its dialog
        // itself.
        View rootView = inflater.inflate(R.layout.dlg_weather_forecast, container, false);
        // A transparent window background means only the inflated layout draws, not the default
        // dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Window features must be requested before the dialog's content is set, which a
        // DialogFragment does after onCreateView returns. Moving this call into onStart would be
        // too late.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // Fills every @BindView field and wires the @OnClick handlers. populateForecasts
        // dereferences these views, so binding has to happen before onViewCreated.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart, once the dialog window is shown, so this full-screen size
        // replaces the default dialog size.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The session and application are fetched before the arguments are decoded, so the title
        // lookups in the fill methods have a session.
        daoSession = DbService.getSessionInstance();
        app = (TravellerBuddy) getActivity().getApplication();

        if (getArguments() != null) {
            // A missing start date becomes 0. The icon setters later pass that value through
            // formatDaysAgo.
            tripStartDate = getArguments().getLong("tripDataStartdate", 0);
            // Each JSON string is decoded with an anonymous TypeToken subclass so Gson keeps the
            // generic type, including the element types of the two lists.
            tripStatus = new Gson().fromJson(
                    getArguments().getString("tripDataCurrentTripStatus", ""),
                    new TypeToken<TripStatus>() {
                    }.getType());
            forecasts = new Gson().fromJson(getArguments().getString("weatherForecasts", ""), new TypeToken<List<GForecasts>>() {
            }.getType());
            nextForecasts = new Gson().fromJson(getArguments().getString("weatherNextForecasts", ""), new TypeToken<List<WeatherForecastNext>>() {
            }.getType());

            // A missing flag means normal, date-driven anchoring.
            isDemo = getArguments().getBoolean("weatherForecastIsDemo", false);
        }

        // Called unconditionally, so it relies on forecasts, nextForecasts and tripStatus having
        // been set from the arguments.
        populateForecasts();
    }

    /**
     * First resets visibility so only the first card shows, then walks forecasts by position: 0
     * fills the first card, 1 the second, 2 the third, and later positions are skipped. The same
     * position indexes nextForecasts, so the two lists have to line up. PAST and ACTIVE trips
     * anchor each card on today. For a FUTURE trip, a leg whose start is still ahead gets
     * today-anchoring on card one and hides cards two and three. A leg that has started is filled
     * from its own start day.
     */
    private void populateForecasts() {

        // The second and third cards stay hidden unless their position has a leg with a non-empty
        // city.
        lyWrapperWeatherFirst.setVisibility(View.VISIBLE);
        lyWrapperWeatherSecond.setVisibility(View.GONE);
        lyWrapperWeatherThird.setVisibility(View.GONE);

        // On each pass a fresh placeholder of five "No Data" days, with zero dates and
        // temperatures, is parsed and then replaced by the real list when the entry and its data
        // exist. A card without data therefore still walks five zero-valued days.
        for (int i = 0; i < forecasts.size(); i++) {

            //placeholder forecast data for a card without data
            List<GForecast> currentCardForecast = new Gson().<List<GForecasts>>fromJson("[\n  {\n    \"data\": [\n      {\n        \"date\": 0,\n        \"icon\": \"\",\n        \"temp_day\": 0,\n        \"temp_night\": 0,\n        \"weather\": \"No Data\"\n      },\n      {\n        \"date\": 0,\n        \"icon\": \"\",\n        \"temp_day\": 0,\n        \"temp_night\": 0,\n        \"weather\": \"No Data\"\n      },\n      {\n        \"date\": 0,\n        \"icon\": \"\",\n        \"temp_day\": 0,\n        \"temp_night\": 0,\n        \"weather\": \"No Data\"\n      },\n      {\n        \"date\": 0,\n        \"icon\": \"\",\n        \"temp_day\": 0,\n        \"temp_night\": 0,\n        \"weather\": \"No Data\"\n      },\n      {\n        \"date\": 0,\n        \"icon\": \"\",\n        \"temp_day\": 0,\n        \"temp_night\": 0,\n        \"weather\": \"No Data\"\n      }\n    ]\n  }\n]", new TypeToken<List<GForecasts>>() {
            }.getType()).get(0).data;

            //if valid data found
            if (forecasts.get(i) != null && forecasts.get(i).data != null)
                currentCardForecast = forecasts.get(i).data;

            //check for first card, if available
            if (i == 0 && nextForecasts.size() >= 1) {
                // The first card only needs nextForecasts to be non-empty; unlike cards two and
                // three, it does not check the city before filling.
                switch (tripStatus) {
                    case PAST:
                    case ACTIVE:
                        populateFirstCard(nextForecasts.get(i), currentCardForecast);
                        break;
                    case FUTURE:
                        // A start still ahead of now uses today-anchoring. Otherwise the future
                        // fill anchors slot 0 on the entry that falls on the leg's start day.
                        if (isDateInFuture(nextForecasts.get(i).getStartDate()))
                            populateFirstCard(nextForecasts.get(i), currentCardForecast);
                        else
                            populateFutureFirstCard(nextForecasts.get(i), currentCardForecast);
                        break;
                }

            } else if (i == 1 && nextForecasts.size() > 1 && nextForecasts.get(i).getCity() != null && !nextForecasts.get(i).getCity().isEmpty()) {

                // Shown before the status switch, because the FUTURE branch may hide it again.
                lyWrapperWeatherSecond.setVisibility(View.VISIBLE);

                switch (tripStatus) {
                    case PAST:
                    case ACTIVE:
                        populateSecondCard(nextForecasts.get(i), currentCardForecast);
                        break;
                    case FUTURE:
                        // A second leg that has not started yet hides the card instead of filling
                        // it.
                        if (isDateInFuture(nextForecasts.get(i).getStartDate()))
                            lyWrapperWeatherSecond.setVisibility(View.GONE);
                        else
                            populateFutureSecondCard(nextForecasts.get(i), currentCardForecast);
                        break;
                }

            } else if (i == 2 && nextForecasts.size() > 2 && nextForecasts.get(i).getCity() != null && !nextForecasts.get(i).getCity().isEmpty()) {

                // Shown first, then possibly hidden again by the FUTURE branch, the same as the
                // second card.
                lyWrapperWeatherThird.setVisibility(View.VISIBLE);

                switch (tripStatus) {
                    case PAST:
                    case ACTIVE:
                        populateThirdCard(nextForecasts.get(i), currentCardForecast);
                        break;
                    case FUTURE:
                        if (isDateInFuture(nextForecasts.get(i).getStartDate()))
                            lyWrapperWeatherThird.setVisibility(View.GONE);
                        else
                            populateFutureThirdCard(nextForecasts.get(i), currentCardForecast);
                        break;
                }
            }

        }
    }

    /**
     * Today-anchored fill for the first card. Each position a is tested against every slot in
     * order: slot 0 binds when the entry is dated today (or when a is 0 in demo mode), and slot
     * k+1 binds when a is one past the position stored for slot k. Example with today at position
     * 1 of five: a=1 binds slot 0 and sets firstCard1Index to 1, a=2 binds slot 1, a=3 slot 2, a=4
     * slot 3, and slot 4 stays unfilled because the list ends. If no entry is today, only the
     * title is set.
     */
    void populateFirstCard(WeatherForecastNext nextForecast, List<GForecast> currentCardForecast) {

        for (int a = 0; a < currentCardForecast.size(); a++) {

            // In demo mode position 0 counts as today, whatever its date.
            if (isDemo) {
                if (a == 0)
                    bindFirstPastCard(currentCardForecast.get(a), a);
            } else if (isToday(currentCardForecast.get(a).date))
                bindFirstPastCard(currentCardForecast.get(a), a);

            // Tested after slot 0 in the same pass, so one position never fills both slot 0 and
            // slot 1: slot 0 sets firstCard1Index to a, and a + 1 never equals a.
            if (getFirstCard1Index() + 1 == a)
                bindFirstCardDay2(currentCardForecast.get(a), a);

            if (getFirstCard2Index() + 1 == a)
                bindFirstCardDay3(currentCardForecast.get(a), a);

            if (getFirstCard3Index() + 1 == a)
                bindFirstCardDay4(currentCardForecast.get(a), a);

            // Slot 4 records no position because no slot follows it.
            if (getFirstCard4Index() + 1 == a)
                bindFirstCardDay5(currentCardForecast.get(a));
        }

        // The title is set even when no slot matched.
        dlgWeatherTemperatureImageTitle.setText(FileUtils.getCountryNameByLocale(context, daoSession, nextForecast.getCity()));

    }

    /**
     * Same chain as populateFirstCard, but slot 0 is anchored on the entry that falls on the leg's
     * start day, and demo mode plays no part. If two entries fall on that day, the later one
     * rebinds slot 0 and restarts the chain from its own position. Example: matches at 0 and 1
     * give slot 0 from position 1, then slots 1 to 3 from positions 2 to 4.
     */
    void populateFutureFirstCard(WeatherForecastNext nextForecast, List<GForecast> currentCardForecast) {

        for (int a = 0; a < currentCardForecast.size(); a++) {

            // A null entry date or null start date fails isSameDay, so such an entry never anchors
            // the card.
            if (isSameDay(currentCardForecast.get(a).date, nextForecast.getStartDate())) {
                bindFirstCardDay1(currentCardForecast.get(a), a);
            }

            if (getFirstCard1Index() + 1 == a) {
                bindFirstCardDay2(currentCardForecast.get(a), a);
            }

            if (getFirstCard2Index() + 1 == a) {
                bindFirstCardDay3(currentCardForecast.get(a), a);
            }

            if (getFirstCard3Index() + 1 == a) {
                bindFirstCardDay4(currentCardForecast.get(a), a);
            }

            if (getFirstCard4Index() + 1 == a) {
                bindFirstCardDay5(currentCardForecast.get(a));
            }
        }

        // Title lookup runs after the loop, whether or not any slot was bound.
        dlgWeatherTemperatureImageTitle.setText(FileUtils.getCountryNameByLocale(context, daoSession, nextForecast.getCity()));
    }

    /**
     * Copy of populateFirstCard for the second card. It writes only second-prefixed views and
     * reads and writes only the secondCard index fields, so the two cards' chains stay
     * independent.
     */
    void populateSecondCard(WeatherForecastNext nextForecast, List<GForecast> currentCardForecast) {

        for (int a = 0; a < currentCardForecast.size(); a++) {

            // In demo mode position 0 stands for today, as in the first card.
            if (isDemo) {
                if (a == 0)
                    bindSecondPastCard(currentCardForecast.get(a), a);
            } else if (isToday(currentCardForecast.get(a).date))
                bindSecondPastCard(currentCardForecast.get(a), a);

            if (getSecondCard1Index() + 1 == a) {
                bindSecondCardDay2(currentCardForecast.get(a), a);
            }

            if (getSecondCard2Index() + 1 == a) {
                bindSecondCardDay3(currentCardForecast.get(a), a);
            }

            if (getSecondCard3Index() + 1 == a) {
                bindSecondCardDay4(currentCardForecast.get(a), a);
            }

            if (getSecondCard4Index() + 1 == a) {
                bindSecondCardDay5(currentCardForecast.get(a));
            }
        }

        // The second card's title comes from its own leg's city.
        secondDlgWeatherTemperatureImageTitle.setText(FileUtils.getCountryNameByLocale(context, daoSession, nextForecast.getCity()));
    }

    /**
     * Start-day-anchored fill for the second card, the counterpart of populateFutureFirstCard.
     * Reached only for a FUTURE trip whose second leg has already started.
     */
    void populateFutureSecondCard(WeatherForecastNext nextForecast, List<GForecast> currentCardForecast) {

        for (int a = 0; a < currentCardForecast.size(); a++) {

            if (isSameDay(currentCardForecast.get(a).date, nextForecast.getStartDate())) {
                bindSecondCardDay1(currentCardForecast.get(a), a);
            }

            if (getSecondCard1Index() + 1 == a) {
                bindSecondCardDay2(currentCardForecast.get(a), a);
            }

            if (getSecondCard2Index() + 1 == a) {
                bindSecondCardDay3(currentCardForecast.get(a), a);
            }

            if (getSecondCard3Index() + 1 == a) {
                bindSecondCardDay4(currentCardForecast.get(a), a);
            }

            if (getSecondCard4Index() + 1 == a) {
                bindSecondCardDay5(currentCardForecast.get(a));
            }
        }

        secondDlgWeatherTemperatureImageTitle.setText(FileUtils.getCountryNameByLocale(context, daoSession, nextForecast.getCity()));
    }

    /**
     * Copy of populateFirstCard for the third card, using the thirdCard index fields and the
     * third-prefixed views.
     */
    void populateThirdCard(WeatherForecastNext nextForecast, List<GForecast> currentCardForecast) {

        for (int a = 0; a < currentCardForecast.size(); a++) {

            // In demo mode position 0 stands for today, as in the other cards.
            if (isDemo) {
                if (a == 0)
                    bindThirdPastCard(currentCardForecast.get(a), a);
            } else if (isToday(currentCardForecast.get(a).date))
                bindThirdPastCard(currentCardForecast.get(a), a);

            if (getThirdCard1Index() + 1 == a) {
                bindThirdCardDay2(currentCardForecast.get(a), a);
            }

            if (getThirdCard2Index() + 1 == a) {
                bindThirdCardDay3(currentCardForecast.get(a), a);
            }

            if (getThirdCard3Index() + 1 == a) {
                bindThirdCardDay4(currentCardForecast.get(a), a);
            }

            if (getThirdCard4Index() + 1 == a) {
                bindThirdCardDay5(currentCardForecast.get(a));
            }
        }

        // The third card's title comes from its own leg's city.
        thirdDlgWeatherTemperatureImageTitle.setText(FileUtils.getCountryNameByLocale(context, daoSession, nextForecast.getCity()));
    }

    /**
     * Start-day-anchored fill for the third card. Reached only for a FUTURE trip whose third leg
     * has already started, and only when that leg has a city.
     */
    void populateFutureThirdCard(WeatherForecastNext nextForecast, List<GForecast> currentCardForecast) {

        for (int a = 0; a < currentCardForecast.size(); a++) {

            if (isSameDay(currentCardForecast.get(a).date, nextForecast.getStartDate())) {
                bindThirdCardDay1(currentCardForecast.get(a), a);
            }

            if (getThirdCard1Index() + 1 == a) {
                bindThirdCardDay2(currentCardForecast.get(a), a);
            }

            if (getThirdCard2Index() + 1 == a) {
                bindThirdCardDay3(currentCardForecast.get(a), a);
            }

            if (getThirdCard3Index() + 1 == a) {
                bindThirdCardDay4(currentCardForecast.get(a), a);
            }

            if (getThirdCard4Index() + 1 == a) {
                bindThirdCardDay5(currentCardForecast.get(a));
            }
        }

        thirdDlgWeatherTemperatureImageTitle.setText(FileUtils.getCountryNameByLocale(context, daoSession, nextForecast.getCity()));
    }

    /**
     * These setters and the getters below are how the bind methods pass slot positions to the fill
     * loops: the bind for slot k writes Card(k)Index, and the loop reads it to find the position
     * for slot k+1.
     */
    public void setFirstCard1Index(int firstCard1Index) {
        this.firstCard1Index = firstCard1Index;
    }

    public void setFirstCard2Index(int firstCard2Index) {
        this.firstCard2Index = firstCard2Index;
    }

    public void setFirstCard3Index(int firstCard3Index) {
        this.firstCard3Index = firstCard3Index;
    }

    public void setFirstCard4Index(int firstCard4Index) {
        this.firstCard4Index = firstCard4Index;
    }

    public void setSecondCard1Index(int firstCard1Index) {
        this.secondCard1Index = firstCard1Index;
    }

    public void setSecondCard2Index(int firstCard2Index) {
        this.secondCard2Index = firstCard2Index;
    }

    public void setSecondCard3Index(int firstCard3Index) {
        this.secondCard3Index = firstCard3Index;
    }

    public void setSecondCard4Index(int firstCard4Index) {
        this.secondCard4Index = firstCard4Index;
    }

    public void setThirdCard1Index(int firstCard1Index) {
        this.thirdCard1Index = firstCard1Index;
    }

    public void setThirdCard2Index(int firstCard2Index) {
        this.thirdCard2Index = firstCard2Index;
    }

    public void setThirdCard3Index(int firstCard3Index) {
        this.thirdCard3Index = firstCard3Index;
    }

    public void setThirdCard4Index(int firstCard4Index) {
        this.thirdCard4Index = firstCard4Index;
    }

    /**
     * Read by the fill loops at every position; a value of -2 means the slot has not been bound
     * yet.
     */
    public int getFirstCard1Index() {
        return this.firstCard1Index;
    }

    public int getFirstCard2Index() {
        return this.firstCard2Index;
    }

    public int getFirstCard3Index() {
        return this.firstCard3Index;
    }

    public int getFirstCard4Index() {
        return this.firstCard4Index;
    }

    public int getSecondCard1Index() {
        return this.secondCard1Index;
    }

    public int getSecondCard2Index() {
        return this.secondCard2Index;
    }

    public int getSecondCard3Index() {
        return this.secondCard3Index;
    }

    public int getSecondCard4Index() {
        return this.secondCard4Index;
    }

    public int getThirdCard1Index() {
        return this.thirdCard1Index;
    }

    public int getThirdCard2Index() {
        return this.thirdCard2Index;
    }

    public int getThirdCard3Index() {
        return this.thirdCard3Index;
    }

    public int getThirdCard4Index() {
        return this.thirdCard4Index;
    }

    /**
     * Writes slot 0 of the first card from one day's entry and records its position, so the loop
     * chains slot 1 onto index + 1. Temperatures are rounded before formatting, rounding halves
     * up: a day value of 21.5 is formatted as 22 and -3.5 as -3. The icon setter used here maps a
     * null code to the windy image once the trip has started.
     */
    void bindFirstPastCard(GForecast card, int index) {
        txtWeatherDayText0.setText(DateUtil.formatWeekdayAbbrev(card.date));
        txtWeatherDateText0.setText(DateUtil.formatDayMonth(card.date));
        txtTemperatureHigh1.setText(TemperatureFormatter.formatTemperature(Math.round(card.temp_day)));
        txtTemperatureLow1.setText(TemperatureFormatter.formatTemperature(Math.round(card.temp_night)));
        setFirstCardIconByTime(card.icon);

        // Without this, firstCard1Index would stay -2 and no later slot of the first card would
        // ever bind.
        setFirstCard1Index(index);
    }

    /**
     * Slot 0 of the second card, filled the same way as bindFirstPastCard, anchoring the
     * secondCard chain.
     */
    void bindSecondPastCard(GForecast card, int index) {
        secondTxtWeatherDayText0.setText(DateUtil.formatWeekdayAbbrev(card.date));
        secondTxtWeatherDateText0.setText(DateUtil.formatDayMonth(card.date));
        secondTxtTemperatureHigh1.setText(TemperatureFormatter.formatTemperature(Math.round(card.temp_day)));
        secondTxtTemperatureLow1.setText(TemperatureFormatter.formatTemperature(Math.round(card.temp_night)));
        setSecondCardIconByTime(card.icon);

        setSecondCard1Index(index);
    }

    /**
     * Slot 0 of the third card, filled the same way as bindFirstPastCard, anchoring the thirdCard
     * chain.
     */
    void bindThirdPastCard(GForecast card, int index) {
        thirdTxtWeatherDayText0.setText(DateUtil.formatWeekdayAbbrev(card.date));
        thirdTxtWeatherDateText0.setText(DateUtil.formatDayMonth(card.date));
        thirdTxtTemperatureHigh1.setText(TemperatureFormatter.formatTemperature(Math.round(card.temp_day)));
        thirdTxtTemperatureLow1.setText(TemperatureFormatter.formatTemperature(Math.round(card.temp_night)));
        setThirdCardIconByTime(card.icon);

        setThirdCard1Index(index);
    }

    /**
     * Same slot 0 writes as bindFirstPastCard. The only difference is setFirstCardIcon, which
     * passes the code to weatherIconRes in both time branches.
     */
    void bindFirstCardDay1(GForecast card, int index) {
        txtWeatherDayText0.setText(DateUtil.formatWeekdayAbbrev(card.date));
        txtWeatherDateText0.setText(DateUtil.formatDayMonth(card.date));
        txtTemperatureHigh1.setText(TemperatureFormatter.formatTemperature(Math.round(card.temp_day)));
        txtTemperatureLow1.setText(TemperatureFormatter.formatTemperature(Math.round(card.temp_night)));
        setFirstCardIcon(card.icon);

        setFirstCard1Index(index);
    }

    /**
     * Start-day-anchored slot 0 for the second card; it records the position in secondCard1Index.
     */
    void bindSecondCardDay1(GForecast card, int index) {
        secondTxtWeatherDayText0.setText(DateUtil.formatWeekdayAbbrev(card.date));
        secondTxtWeatherDateText0.setText(DateUtil.formatDayMonth(card.date));
        secondTxtTemperatureHigh1.setText(TemperatureFormatter.formatTemperature(Math.round(card.temp_day)));
        secondTxtTemperatureLow1.setText(TemperatureFormatter.formatTemperature(Math.round(card.temp_night)));
        setSecondCardIcon(card.icon);

        setSecondCard1Index(index);
    }

    /**
     * Start-day-anchored slot 0 for the third card; it records the position in thirdCard1Index.
     */
    void bindThirdCardDay1(GForecast card, int index) {
        thirdTxtWeatherDayText0.setText(DateUtil.formatWeekdayAbbrev(card.date));
        thirdTxtWeatherDateText0.setText(DateUtil.formatDayMonth(card.date));
        thirdTxtTemperatureHigh1.setText(TemperatureFormatter.formatTemperature(Math.round(card.temp_day)));
        thirdTxtTemperatureLow1.setText(TemperatureFormatter.formatTemperature(Math.round(card.temp_night)));
        setThirdCardIcon(card.icon);

        setThirdCard1Index(index);
    }

    /**
     * Fills slot 1 (DayText1, DateText1, High2, Low2, Image2). It stores its position in
     * firstCard2Index so slot 2 binds at the next position.
     */
    void bindFirstCardDay2(GForecast card, int index) {
        txtWeatherDayText1.setText(DateUtil.formatWeekdayAbbrev(card.date));
        txtWeatherDateText1.setText(DateUtil.formatDayMonth(card.date));
        txtTemperatureHigh2.setText(TemperatureFormatter.formatTemperature(Math.round(card.temp_day)));
        txtTemperatureLow2.setText(TemperatureFormatter.formatTemperature(Math.round(card.temp_night)));
        // The icon code is mapped by weatherIconRes, and the drawable is loaded through the
        // context saved in onAttach.
        imgWeatherImage2.setImageDrawable(ContextCompat.getDrawable(context, weatherIconRes(card.icon)));

        setFirstCard2Index(index);
    }

    /**
     * Slot 1 of the second card; its position feeds the check for slot 2.
     */
    void bindSecondCardDay2(GForecast card, int index) {
        secondTxtWeatherDayText1.setText(DateUtil.formatWeekdayAbbrev(card.date));
        secondTxtWeatherDateText1.setText(DateUtil.formatDayMonth(card.date));
        secondTxtTemperatureHigh2.setText(TemperatureFormatter.formatTemperature(Math.round(card.temp_day)));
        secondTxtTemperatureLow2.setText(TemperatureFormatter.formatTemperature(Math.round(card.temp_night)));
        secondImgWeatherImage2.setImageDrawable(ContextCompat.getDrawable(context, weatherIconRes(card.icon)));

        setSecondCard2Index(index);
    }

    /**
     * Slot 1 of the third card; its position feeds the check for slot 2.
     */
    void bindThirdCardDay2(GForecast card, int index) {
        thirdTxtWeatherDayText1.setText(DateUtil.formatWeekdayAbbrev(card.date));
        thirdTxtWeatherDateText1.setText(DateUtil.formatDayMonth(card.date));
        thirdTxtTemperatureHigh2.setText(TemperatureFormatter.formatTemperature(Math.round(card.temp_day)));
        thirdTxtTemperatureLow2.setText(TemperatureFormatter.formatTemperature(Math.round(card.temp_night)));
        thirdImgWeatherImage2.setImageDrawable(ContextCompat.getDrawable(context, weatherIconRes(card.icon)));

        setThirdCard2Index(index);
    }

    /**
     * Fills slot 2 (DayText2, DateText2, High3, Low3, Image3) and stores its position for slot 3.
     */
    void bindFirstCardDay3(GForecast card, int index) {
        txtWeatherDayText2.setText(DateUtil.formatWeekdayAbbrev(card.date));
        txtWeatherDateText2.setText(DateUtil.formatDayMonth(card.date));
        txtTemperatureHigh3.setText(TemperatureFormatter.formatTemperature(Math.round(card.temp_day)));
        txtTemperatureLow3.setText(TemperatureFormatter.formatTemperature(Math.round(card.temp_night)));
        imgWeatherImage3.setImageDrawable(ContextCompat.getDrawable(context, weatherIconRes(card.icon)));

        setFirstCard3Index(index);
    }

    /**
     * Slot 2 of the second card; it records secondCard3Index.
     */
    void bindSecondCardDay3(GForecast card, int index) {
        secondTxtWeatherDayText2.setText(DateUtil.formatWeekdayAbbrev(card.date));
        secondTxtWeatherDateText2.setText(DateUtil.formatDayMonth(card.date));
        secondTxtTemperatureHigh3.setText(TemperatureFormatter.formatTemperature(Math.round(card.temp_day)));
        secondTxtTemperatureLow3.setText(TemperatureFormatter.formatTemperature(Math.round(card.temp_night)));
        secondImgWeatherImage3.setImageDrawable(ContextCompat.getDrawable(context, weatherIconRes(card.icon)));

        setSecondCard3Index(index);
    }

    /**
     * Slot 2 of the third card; it records thirdCard3Index.
     */
    void bindThirdCardDay3(GForecast card, int index) {
        thirdTxtWeatherDayText2.setText(DateUtil.formatWeekdayAbbrev(card.date));
        thirdTxtWeatherDateText2.setText(DateUtil.formatDayMonth(card.date));
        thirdTxtTemperatureHigh3.setText(TemperatureFormatter.formatTemperature(Math.round(card.temp_day)));
        thirdTxtTemperatureLow3.setText(TemperatureFormatter.formatTemperature(Math.round(card.temp_night)));
        thirdImgWeatherImage3.setImageDrawable(ContextCompat.getDrawable(context, weatherIconRes(card.icon)));

        setThirdCard3Index(index);
    }

    /**
     * Fills slot 3 (DayText3, DateText3, High4, Low4, Image4) and stores its position, the last
     * one any chain needs.
     */
    void bindFirstCardDay4(GForecast card, int index) {
        txtWeatherDayText3.setText(DateUtil.formatWeekdayAbbrev(card.date));
        txtWeatherDateText3.setText(DateUtil.formatDayMonth(card.date));
        txtTemperatureHigh4.setText(TemperatureFormatter.formatTemperature(Math.round(card.temp_day)));
        txtTemperatureLow4.setText(TemperatureFormatter.formatTemperature(Math.round(card.temp_night)));
        imgWeatherImage4.setImageDrawable(ContextCompat.getDrawable(context, weatherIconRes(card.icon)));

        setFirstCard4Index(index);
    }

    /**
     * Slot 3 of the second card; it records secondCard4Index for slot 4's check.
     */
    void bindSecondCardDay4(GForecast card, int index) {
        secondTxtWeatherDayText3.setText(DateUtil.formatWeekdayAbbrev(card.date));
        secondTxtWeatherDateText3.setText(DateUtil.formatDayMonth(card.date));
        secondTxtTemperatureHigh4.setText(TemperatureFormatter.formatTemperature(Math.round(card.temp_day)));
        secondTxtTemperatureLow4.setText(TemperatureFormatter.formatTemperature(Math.round(card.temp_night)));
        secondImgWeatherImage4.setImageDrawable(ContextCompat.getDrawable(context, weatherIconRes(card.icon)));

        setSecondCard4Index(index);
    }

    /**
     * Slot 3 of the third card; it records thirdCard4Index for slot 4's check.
     */
    void bindThirdCardDay4(GForecast card, int index) {
        thirdTxtWeatherDayText3.setText(DateUtil.formatWeekdayAbbrev(card.date));
        thirdTxtWeatherDateText3.setText(DateUtil.formatDayMonth(card.date));
        thirdTxtTemperatureHigh4.setText(TemperatureFormatter.formatTemperature(Math.round(card.temp_day)));
        thirdTxtTemperatureLow4.setText(TemperatureFormatter.formatTemperature(Math.round(card.temp_night)));
        thirdImgWeatherImage4.setImageDrawable(ContextCompat.getDrawable(context, weatherIconRes(card.icon)));

        setThirdCard4Index(index);
    }

    /**
     * Fills the last slot (DayText4, DateText4, High5, Low5, Image5). It takes no index because no
     * slot reads one after it.
     */
    void bindFirstCardDay5(GForecast card) {
        txtWeatherDayText4.setText(DateUtil.formatWeekdayAbbrev(card.date));
        txtWeatherDateText4.setText(DateUtil.formatDayMonth(card.date));
        txtTemperatureHigh5.setText(TemperatureFormatter.formatTemperature(Math.round(card.temp_day)));
        txtTemperatureLow5.setText(TemperatureFormatter.formatTemperature(Math.round(card.temp_night)));
        imgWeatherImage5.setImageDrawable(ContextCompat.getDrawable(context, weatherIconRes(card.icon)));
    }

    /**
     * Last slot of the second card; it ends that card's chain.
     */
    void bindSecondCardDay5(GForecast card) {
        secondTxtWeatherDayText4.setText(DateUtil.formatWeekdayAbbrev(card.date));
        secondTxtWeatherDateText4.setText(DateUtil.formatDayMonth(card.date));
        secondTxtTemperatureHigh5.setText(TemperatureFormatter.formatTemperature(Math.round(card.temp_day)));
        secondTxtTemperatureLow5.setText(TemperatureFormatter.formatTemperature(Math.round(card.temp_night)));
        secondImgWeatherImage5.setImageDrawable(ContextCompat.getDrawable(context, weatherIconRes(card.icon)));
    }

    /**
     * Last slot of the third card; it ends that card's chain.
     */
    void bindThirdCardDay5(GForecast card) {
        thirdTxtWeatherDayText4.setText(DateUtil.formatWeekdayAbbrev(card.date));
        thirdTxtWeatherDateText4.setText(DateUtil.formatDayMonth(card.date));
        thirdTxtTemperatureHigh5.setText(TemperatureFormatter.formatTemperature(Math.round(card.temp_day)));
        thirdTxtTemperatureLow5.setText(TemperatureFormatter.formatTemperature(Math.round(card.temp_night)));
        thirdImgWeatherImage5.setImageDrawable(ContextCompat.getDrawable(context, weatherIconRes(card.icon)));
    }

    /**
     * Compares the trip start, passed through DateUtil.formatDaysAgo with utcOffset and parsed
     * back by parseUnixTime, with the current time. Both branches turn slot 0's four texts white.
     * A start still ahead uses weatherIconRes, and a start already passed uses
     * weatherIconResOrWindy, which maps a null code to the windy image. When the two times are
     * equal, neither branch runs and slot 0 keeps its previous colours and image.
     */
    void setFirstCardIconByTime(String icon) {
        if (DateUtil.parseUnixTime(DateUtil.formatDaysAgo(tripStartDate, utcOffset)) > DateUtil.getCurrentUnixTime()) {

            txtWeatherDayText0.setTextColor(getResources().getColor(R.color.white));
            txtWeatherDateText0.setTextColor(getResources().getColor(R.color.white));
            txtTemperatureHigh1.setTextColor(getResources().getColor(R.color.white));
            txtTemperatureLow1.setTextColor(getResources().getColor(R.color.white));

            imgWeatherImage1.setImageDrawable(ContextCompat.getDrawable(context, weatherIconRes(icon)));

        } else if (DateUtil.parseUnixTime(DateUtil.formatDaysAgo(tripStartDate, utcOffset)) < DateUtil.getCurrentUnixTime()) {
            txtWeatherDayText0.setTextColor(getResources().getColor(R.color.white));
            txtWeatherDateText0.setTextColor(getResources().getColor(R.color.white));
            txtTemperatureHigh1.setTextColor(getResources().getColor(R.color.white));
            txtTemperatureLow1.setTextColor(getResources().getColor(R.color.white));

            // After the trip start, a null icon code shows the windy image instead of reaching the
            // switch in weatherIconRes.
            imgWeatherImage1.setImageDrawable(ContextCompat.getDrawable(context, weatherIconResOrWindy(icon)));
        }
    }

    /**
     * Second-card version of setFirstCardIconByTime. It uses the trip start date, not the second
     * leg's own start.
     */
    void setSecondCardIconByTime(String icon) {
        if (DateUtil.parseUnixTime(DateUtil.formatDaysAgo(tripStartDate, utcOffset)) > DateUtil.getCurrentUnixTime()) {

            secondTxtWeatherDayText0.setTextColor(getResources().getColor(R.color.white));
            secondTxtWeatherDateText0.setTextColor(getResources().getColor(R.color.white));
            secondTxtTemperatureHigh1.setTextColor(getResources().getColor(R.color.white));
            secondTxtTemperatureLow1.setTextColor(getResources().getColor(R.color.white));

            secondImgWeatherImage1.setImageDrawable(ContextCompat.getDrawable(context, weatherIconRes(icon)));

        } else if (DateUtil.parseUnixTime(DateUtil.formatDaysAgo(tripStartDate, utcOffset)) < DateUtil.getCurrentUnixTime()) {
            secondTxtWeatherDayText0.setTextColor(getResources().getColor(R.color.white));
            secondTxtWeatherDateText0.setTextColor(getResources().getColor(R.color.white));
            secondTxtTemperatureHigh1.setTextColor(getResources().getColor(R.color.white));
            secondTxtTemperatureLow1.setTextColor(getResources().getColor(R.color.white));

            secondImgWeatherImage1.setImageDrawable(ContextCompat.getDrawable(context, weatherIconResOrWindy(icon)));
        }
    }

    /**
     * Third-card version of setFirstCardIconByTime, with the same comparison against the trip
     * start date.
     */
    void setThirdCardIconByTime(String icon) {

        if (DateUtil.parseUnixTime(DateUtil.formatDaysAgo(tripStartDate, utcOffset)) > DateUtil.getCurrentUnixTime()) {
            thirdTxtWeatherDayText0.setTextColor(getResources().getColor(R.color.white));
            thirdTxtWeatherDateText0.setTextColor(getResources().getColor(R.color.white));
            thirdTxtTemperatureHigh1.setTextColor(getResources().getColor(R.color.white));
            thirdTxtTemperatureLow1.setTextColor(getResources().getColor(R.color.white));

            thirdImgWeatherImage1.setImageDrawable(ContextCompat.getDrawable(context, weatherIconRes(icon)));

        } else if (DateUtil.parseUnixTime(DateUtil.formatDaysAgo(tripStartDate, utcOffset)) < DateUtil.getCurrentUnixTime()) {
            thirdTxtWeatherDayText0.setTextColor(getResources().getColor(R.color.white));
            thirdTxtWeatherDateText0.setTextColor(getResources().getColor(R.color.white));
            thirdTxtTemperatureHigh1.setTextColor(getResources().getColor(R.color.white));
            thirdTxtTemperatureLow1.setTextColor(getResources().getColor(R.color.white));

            thirdImgWeatherImage1.setImageDrawable(ContextCompat.getDrawable(context, weatherIconResOrWindy(icon)));
        }

    }

    /**
     * Same comparison and white text as setFirstCardIconByTime, but it uses weatherIconRes in both
     * branches, so a null code reaches the switch directly. Equal times again leave slot 0
     * unchanged.
     */
    void setFirstCardIcon(String icon) {
        if (DateUtil.parseUnixTime(DateUtil.formatDaysAgo(tripStartDate, utcOffset)) > DateUtil.getCurrentUnixTime()) {

            txtWeatherDayText0.setTextColor(getResources().getColor(R.color.white));
            txtWeatherDateText0.setTextColor(getResources().getColor(R.color.white));
            txtTemperatureHigh1.setTextColor(getResources().getColor(R.color.white));
            txtTemperatureLow1.setTextColor(getResources().getColor(R.color.white));

            imgWeatherImage1.setImageDrawable(ContextCompat.getDrawable(context, weatherIconRes(icon)));

        } else if (DateUtil.parseUnixTime(DateUtil.formatDaysAgo(tripStartDate, utcOffset)) < DateUtil.getCurrentUnixTime()) {
            txtWeatherDayText0.setTextColor(getResources().getColor(R.color.white));
            txtWeatherDateText0.setTextColor(getResources().getColor(R.color.white));
            txtTemperatureHigh1.setTextColor(getResources().getColor(R.color.white));
            txtTemperatureLow1.setTextColor(getResources().getColor(R.color.white));

            imgWeatherImage1.setImageDrawable(ContextCompat.getDrawable(context, weatherIconRes(icon)));
        }
    }

    /**
     * Second-card version of setFirstCardIcon, used by the start-day-anchored fill.
     */
    void setSecondCardIcon(String icon) {
        if (DateUtil.parseUnixTime(DateUtil.formatDaysAgo(tripStartDate, utcOffset)) > DateUtil.getCurrentUnixTime()) {

            secondTxtWeatherDayText0.setTextColor(getResources().getColor(R.color.white));
            secondTxtWeatherDateText0.setTextColor(getResources().getColor(R.color.white));
            secondTxtTemperatureHigh1.setTextColor(getResources().getColor(R.color.white));
            secondTxtTemperatureLow1.setTextColor(getResources().getColor(R.color.white));

            secondImgWeatherImage1.setImageDrawable(ContextCompat.getDrawable(context, weatherIconRes(icon)));

        } else if (DateUtil.parseUnixTime(DateUtil.formatDaysAgo(tripStartDate, utcOffset)) < DateUtil.getCurrentUnixTime()) {
            secondTxtWeatherDayText0.setTextColor(getResources().getColor(R.color.white));
            secondTxtWeatherDateText0.setTextColor(getResources().getColor(R.color.white));
            secondTxtTemperatureHigh1.setTextColor(getResources().getColor(R.color.white));
            secondTxtTemperatureLow1.setTextColor(getResources().getColor(R.color.white));

            secondImgWeatherImage1.setImageDrawable(ContextCompat.getDrawable(context, weatherIconRes(icon)));
        }
    }

    /**
     * Third-card version of setFirstCardIcon, used by the start-day-anchored fill.
     */
    void setThirdCardIcon(String icon) {
        if (DateUtil.parseUnixTime(DateUtil.formatDaysAgo(tripStartDate, utcOffset)) > DateUtil.getCurrentUnixTime()) {
            thirdTxtWeatherDayText0.setTextColor(getResources().getColor(R.color.white));
            thirdTxtWeatherDateText0.setTextColor(getResources().getColor(R.color.white));
            thirdTxtTemperatureHigh1.setTextColor(getResources().getColor(R.color.white));
            thirdTxtTemperatureLow1.setTextColor(getResources().getColor(R.color.white));

            thirdImgWeatherImage1.setImageDrawable(ContextCompat.getDrawable(context, weatherIconRes(icon)));

        } else if (DateUtil.parseUnixTime(DateUtil.formatDaysAgo(tripStartDate, utcOffset)) < DateUtil.getCurrentUnixTime()) {
            thirdTxtWeatherDayText0.setTextColor(getResources().getColor(R.color.white));
            thirdTxtWeatherDateText0.setTextColor(getResources().getColor(R.color.white));
            thirdTxtTemperatureHigh1.setTextColor(getResources().getColor(R.color.white));
            thirdTxtTemperatureLow1.setTextColor(getResources().getColor(R.color.white));

            thirdImgWeatherImage1.setImageDrawable(ContextCompat.getDrawable(context, weatherIconRes(icon)));
        }
    }

    /**
     * Two times count as the same day when DateUtil.formatDateMonthAbbrev renders them to equal
     * strings, so the match is only as precise as that format. A null time gives false, which
     * keeps the entry from anchoring slot 0.
     */
    boolean isToday(Long unixTimeToday) {
        if (unixTimeToday == null) return false;

        return DateUtil.formatDateMonthAbbrev(unixTimeToday).equals(DateUtil.formatDateMonthAbbrev(DateUtil.getCurrentUnixTime()));
    }

    /**
     * Same string comparison as isToday, but against the leg's start date instead of the current
     * time. A null on either side gives false.
     */
    boolean isSameDay(Long date, Long startDate) {
        if (date == null || startDate == null) return false;

        return DateUtil.formatDateMonthAbbrev(date).equals(DateUtil.formatDateMonthAbbrev(startDate));
    }

    /**
     * Passes the time through formatDaysAgo with utcOffset, parses it back, and reports true only
     * when the result is strictly later than now. populateForecasts uses it to choose between the
     * two fill methods or to hide a card. A null time gives false, which for a FUTURE trip selects
     * start-day anchoring.
     */
    boolean isDateInFuture(Long unixTimeToday) {
        if (unixTimeToday == null) return false;

        return DateUtil.parseUnixTime(DateUtil.formatDaysAgo(unixTimeToday, utcOffset)) > DateUtil.getCurrentUnixTime();
    }

    /**
     * Maps a forecast icon code to a drawable. Codes 03, 04, 09, 11, 13 and 50 share one image for
     * their d and n variants, while 01, 02 and 10 have separate day and night images. Any code not
     * listed falls through to the sunny day drawable together with 01d.
     */
    private int weatherIconRes(String icon) {
        switch (icon) {
            case "01d":
            default:
                return R.drawable.ic_wi_day_sunny;
            case "01n":
                return R.drawable.ic_wi_night_clear;
            case "02d":
                return R.drawable.ic_wi_day_cloudy;
            case "02n":
                return R.drawable.ic_wi_night_alt_cloudy;
            case "03d":
            case "03n":
                return R.drawable.ic_wi_cloud;
            case "04d":
            case "04n":
                return R.drawable.ic_wi_cloudy;
            case "09d":
            case "09n":
                return R.drawable.ic_wi_rain;
            case "10d":
                return R.drawable.ic_wi_day_rain;
            case "10n":
                return R.drawable.ic_wi_night_alt_rain;
            case "11d":
            case "11n":
                return R.drawable.ic_wi_thunderstorm;
            case "13d":
            case "13n":
                return R.drawable.ic_wi_snow;
            case "50d":
            case "50n":
                return R.drawable.ic_wi_windy;
        }
    }

    /**
     * Starts from the windy drawable and replaces it with the mapped icon only for a non-null
     * code, so null gives ic_wi_windy and every other code gives the same result as
     * weatherIconRes.
     */
    private int weatherIconResOrWindy(String icon) {
        int mainIcon = R.drawable.ic_wi_windy;

        if (icon != null)
            mainIcon = weatherIconRes(icon);

        return mainIcon;
    }

    @OnClick(2131429201)
    public void setLyMainConstraintLayout() {

    }

    /**
     * A tap on lyMainLayout closes the dialog through the guarded dismiss below.
     */
    @OnClick(R.id.lyMainLayout)
    public void setLyMainLayout() {
        dismiss();
    }

    /**
     * Dismisses only while the hosting activity's window has a decor view attached to a parent.
     * With a null window or a detached decor view it returns without closing, so callers cannot
     * rely on the dialog being gone afterwards.
     */
    @Override
    public void dismiss() {
        // Called on the hosting activity, so this override assumes the fragment is still attached
        // when a click arrives.
        Window window = getActivity().getWindow();
        if (window == null) return;
        View decorView = window.getDecorView();
        if (decorView != null && decorView.getParent() != null) {
            super.dismiss();
        }
    }
}
