/*
 * Builds a spinner of every time zone ID reported by java.util.TimeZone, each followed by its
 * short standard-time name, and writes the chosen entry string to AppPrefs. onCreate fills the
 * list, attaches the adapter and listener, then moves the spinner to the row equal to the stored
 * value. The listener skips its first event so that this setup step is not saved as a user choice.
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
import java.util.TimeZone;

/**
 * Settings page that lists every time zone ID the runtime knows and saves the user's pick to
 * AppPrefs.
 */
public class PageSettingTimeZone extends AppCompatActivity {
    protected TravellerBuddy app;
    //layout Views
    @BindView(R.id.tbToolbar_lblTitle)
    TextView tbToolbarTitle;
    @BindView(R.id.tbToolbar_btnMenu)
    ImageView tbMenu;
    @BindView(R.id.tbToolbar_btnHome)
    ImageView tbToolbarBtnHome;
    @BindView(R.id.settingTimezone_spn)
    Spinner spnTimezone;

    /**
     * Number of onItemSelected events received since creation; only events after the first are
     * saved.
     */
    private int selectionCount = 0;
    /**
     * Spinner rows in the same order as TimeZone.getAvailableIDs(), so a spinner position indexes
     * this list directly.
     */
    private List<String> timezoneIds;
    private ArrayAdapter<String> timezoneAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_setting_timezonev2);
        ButterKnife.bind(this);

        // Title
        tbToolbarTitle.setText(R.string.settings);
        tbMenu.setVisibility(View.GONE);
        tbToolbarBtnHome.setVisibility(View.GONE);
        app = (TravellerBuddy) getApplication();

        // Spinner
        //   Setup Content
        timezoneIds = new ArrayList<>(); // Each entry holds the timezone ID followed by its short display name.
        String[] availableIDs = TimeZone.getAvailableIDs();
        for (String displayName : availableIDs) {
            TimeZone timezone = TimeZone.getTimeZone(displayName);
            // getDisplayName(false, SHORT) gives the standard-time abbreviation in the default
            // locale, so each row is the ID, a space and that abbreviation; selectCurrentTimezone
            // only matches a stored value built the same way.
            String localeFormattedId = timezone.getID() + " " + timezone.getDisplayName(false, TimeZone.SHORT);
            timezoneIds.add(localeFormattedId);
        }
        //   Setup Adapter
        timezoneAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item, timezoneIds);
        spnTimezone.setAdapter(timezoneAdapter);
        //   Setup Listener
        spnTimezone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // The first call moves selectionCount from 0 to 1 and stores nothing; the second call
            // (count 2) and every later call save the row at position i.
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Increase the count @ first
                selectionCount++;
                // Ignore the first selection event.
                if (selectionCount > 1) {
                    // Store the selected timezone.
                    AppPrefs.setTimezone(timezoneIds.get(i));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Select Current timezone
        selectCurrentTimezone();
    }

    /**
     * Scans every row for an exact string match with the stored preference and selects it; if
     * nothing matches, including when the preference is null, the spinner stays on its first row.
     */
    private void selectCurrentTimezone() {
        String currentTimezone = AppPrefs.getTimezone();
        for (int x = 0; x < timezoneIds.size(); x++) {
            String current = timezoneIds.get(x);
            if (current.equals(currentTimezone)) {
                spnTimezone.setSelection(x);
            }
        }
    }

    @OnClick(R.id.tbToolbar_btnBack) public void backPress() { onBackPressed(); }
    @OnClick(R.id.tbToolbar_btnRefresh) public void refressPress() {
        ActivityRefresher.refresh(this, app);
    }
    /**
     * FLAG_ACTIVITY_CLEAR_TOP closes any activities stacked above an existing home page instead of
     * adding another one.
     */
    @OnClick(R.id.tbToolbar_btnHome) public void homeLogoPress() { startActivity(new Intent(getApplicationContext(), PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)); }
}
