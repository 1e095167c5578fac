/*
 * Covers the searchable spinner's filter and dialog, and the travel-document adapter's date
 * warnings. The filter test calls filterPositions directly; the spinner test opens the real dialog
 * by clicking, types into its search field, clicks the first result and runs the main looper
 * before reading the selection. The date test changes stored destinations in place and reads the
 * warnings again.
 */
package com.selvilio.app.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.selvilio.app.R;
import com.selvilio.app.model.PreTravelDocument;
import com.selvilio.app.ui.TBSearchableSpinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/**
 * The searchable spinner's filter and search dialog, and the destination form's date checks.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchAndDestinationRulesTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void searchMatchesAnyPartOfTheLabelIgnoringCase() {
        TBSearchableAdapter<String> adapter = new TBSearchableAdapter<>(activity,
                R.layout.spinner_white_background_black_text, new String[]{"", "Germany", "Niger", "France"});

        // Spaces around the query and its case do not stop a match: " GER " finds Germany and
        // Niger, given as original positions 1 and 2; an empty query returns all four, the blank
        // first entry included.
        assertEquals(Arrays.asList(1, 2), adapter.filterPositions(" GER "));
        assertEquals(Arrays.asList(0, 1, 2, 3), adapter.filterPositions(""));
        assertEquals(Arrays.<Integer>asList(), adapter.filterPositions("spain"));
    }

    @Test
    public void pickingASearchResultSelectsItInTheSpinner() {
        TBSearchableSpinner spinner = new TBSearchableSpinner(activity);
        spinner.setAdapter(new TBSearchableAdapter<>(activity,
                R.layout.spinner_white_background_black_text, new String[]{"", "Germany", "Niger", "France"}));
        spinner.setTitle("Country");

        spinner.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        LinearLayout content = (LinearLayout) Shadows.shadowOf(dialog).getView();
        ((EditText) content.getChildAt(0)).setText("nig");
        ListView results = (ListView) content.getChildAt(1);
        results.performItemClick(null, 0, 0);
        // Lets any work the click posted run before the selection is read.
        ShadowLooper.idleMainLooper();

        assertEquals(2, spinner.getSelectedItemPosition());
    }

    @Test
    public void destinationsMayNotGoBackInTime() {
        ListRecyclerAdapterTravelDoc adapter = new ListRecyclerAdapterTravelDoc(activity);
        // This destination arrives at 2000 and departs at 1000, so it leaves before it arrives and
        // gets the earlier-departure warning; moving the departure to 3000 clears it.
        adapter.add(destination(2000L, 1000L));
        assertEquals(activity.getString(R.string.alert_error_earlier_departureDate), adapter.getWarningTextSingleMode());

        adapter.getListPreTravelDocument().get(0).setDeparture_date(3000L);
        assertEquals("", adapter.getWarningTextSingleMode());
        // The second destination arrives at 1500, before the first's arrival at 2000, and
        // getWarningText reports it; an arrival of 2500 clears the warning even though it falls
        // before the first's departure at 3000.
        adapter.add(destination(1500L, 11111L));
        assertEquals(activity.getString(R.string.alert_error_earlier_departureDate), adapter.getWarningText());
        adapter.getListPreTravelDocument().get(1).setArrival_date(2500L);
        assertEquals("", adapter.getWarningText());
    }

    /**
     * Takes arrival then departure but passes them to the constructor departure first.
     */
    private static PreTravelDocument destination(long arrival, long departure) {
        return new PreTravelDocument("Switzerland", "CH", "Germany", "DE", "", "", departure, arrival, 11111L, false);
    }
}
