/*
 * Shows a settings screen where two spinners choose the date pattern and the 12- or 24-hour time
 * pattern. onCreate fills parallel label and pattern lists, attaches both adapters and listeners,
 * then restoreSelections moves each spinner to the stored choice. Selection callbacks write the
 * date pattern, the time pattern, the 24-hour flag and a combined date-time pattern to AppPrefs,
 * with a shared counter skipping the first callback. Toolbar back, refresh and home bindings work
 * as on the notification settings screen.
 */
package com.selvilio.app.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.util.ActivityRefresher;
import app.sync.AppPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings screen with two spinners that choose the date pattern and the 12- or 24-hour clock.
 * Each choice is saved to AppPrefs together with the combined date-time pattern.
 */
public class PageSettingTimeDate extends AppCompatActivity
{
    protected TravellerBuddy app;

    @BindView(R.id.tbToolbar_lblTitle)
    TextView tbToolbarTitle;

    @BindView(R.id.settingDateFormat_spnDate)
    Spinner spnDateFormat;
    @BindView(R.id.settingDateFormat_spnTime)
    Spinner spnTimeFormat;

    @BindView(R.id.tbToolbar_btnHome)
    ImageView tbToolbarBtnHome;
    @BindView(R.id.tbToolbar_btnMenu)
    ImageView tbMenu;

    /**
     * Shown labels and stored patterns are parallel lists: index i of dateLabels is the text for
     * index i of datePatterns, so both must keep the same order and length.
     */
    private List<String> dateLabels;
    private List<String> datePatterns;
    private List<String> timeLabels;
    private ArrayAdapter<String> dateAdapter;
    private ArrayAdapter<String> timeAdapter;
    /**
     * Counts selection callbacks from both spinners together; onItemSelected saves only when the
     * count is above 1, so the first callback from either spinner writes nothing.
     */
    private int selectionCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_setting_timedatev2);
        ButterKnife.bind(this);
        tbToolbarTitle.setText(R.string.settings);
        tbMenu.setVisibility(View.GONE);
        tbToolbarBtnHome.setVisibility(View.GONE);

        app = (TravellerBuddy)getApplication();

        // bind the date formats to the dropdowns
        dateLabels = new ArrayList<>();
        dateLabels.add("DD MMM YYYY");
        dateLabels.add("DD MM YY");
        dateLabels.add("MM DD YY");

        datePatterns = new ArrayList<>();
        // Spinner positions index this list directly: picking "MM DD YY" at position 2 stores "MM
        // dd yy".
        datePatterns.add("dd MMM yyyy");
        datePatterns.add("dd MM yy");
        datePatterns.add("MM dd yy");

        timeLabels = new ArrayList<>();
        // Position 0 is the 12-hour choice and position 1 the 24-hour one; the time listener and
        // restoreSelections both rely on that order.
        timeLabels.add("AM / PM");
        timeLabels.add("24 Hour");

        dateAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item, dateLabels);
        timeAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item, timeLabels);

        spnDateFormat.setAdapter(dateAdapter);
        spnTimeFormat.setAdapter(timeAdapter);

        spnDateFormat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectionCount++;

                if(selectionCount > 1) {
                    // The date pattern is stored before the combined value is built, since that
                    // value reads the date pattern back from AppPrefs; for example "dd MM yy" with
                    // time "HH:mm" gives "dd MM yy HH:mm".
                    AppPrefs.setDateFormat(datePatterns.get(position));
                    AppPrefs.setDateTimeFormat(AppPrefs.getDateFormat() + " " + AppPrefs.getTimeFormat());
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spnTimeFormat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectionCount++;

                if(selectionCount > 1) {
                    if (position == 0) {
                        // 12 hr clock is used
                        AppPrefs.set24HourFormat(false);
                        // hh is the 1-12 hour field in Java date patterns, so 14:05 shows as
                        // 02:05; HH in the other branch keeps 14:05.
                        AppPrefs.setTimeFormat("hh:mm");
                        AppPrefs.setDateTimeFormat(AppPrefs.getDateFormat() + " hh:mm");
                    } else {
                        // 24 hr clock is used
                        AppPrefs.set24HourFormat(true);
                        AppPrefs.setTimeFormat("HH:mm");
                        AppPrefs.setDateTimeFormat(AppPrefs.getDateFormat() + " HH:mm");
                    }
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Runs after both listeners are attached, so selection callbacks from these initial
        // positions pass through them and advance selectionCount.
        restoreSelections();
    }

    private void restoreSelections()
    {
        // select the saved formats in the dropdowns
        String savedPattern = AppPrefs.getDateFormat();

        // If the stored pattern matches none of the three, no selection is made and the spinner
        // stays at its default first position.
        for(int i = 0; i < datePatterns.size(); i++) {
            if(datePatterns.get(i).equals(savedPattern)) {
                spnDateFormat.setSelection(i);
            }
        }

        String hrFormat = AppPrefs.getTimeFormat();

        // Only the exact string "HH:mm" selects 24 Hour; any other stored value, including
        // "hh:mm", falls back to position 0.
        if(hrFormat.equals("HH:mm")) {
            spnTimeFormat.setSelection(1);
        }
        else {
            spnTimeFormat.setSelection(0);
        }
    }

    @OnClick(R.id.tbToolbar_btnBack)
    public void backPress()
    {
        onBackPressed();
    }

    @OnClick(R.id.tbToolbar_btnRefresh)
    public void refressPress()
    {
        ActivityRefresher.refresh(this, app);
    }

    @OnClick(R.id.tbToolbar_btnHome)
    public void homeLogoPress()
    {
        Intent mainMenuIntent = new Intent(getApplicationContext(), PageHomeTripPie.class);
        mainMenuIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mainMenuIntent);
    }
}
