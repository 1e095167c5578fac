/*
 * Checks the rules of several list and spinner adapters. Each test builds its adapter over the
 * bare activity and parent from setUp, calls the adapter's own methods or getView and
 * getDropDownView, and asserts what comes back. Row callbacks go to small listeners that add an
 * item to a local list when it is reported checked and remove it when unchecked, so the final list
 * shows which rows ended up checked. The helper builders at the end fill only the entity fields
 * these tests read.
 */
package com.selvilio.app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selvilio.app.R;
import com.selvilio.app.entity.CurrencyRates;
import com.selvilio.app.entity.ProfileRewardProgrammes;
import com.selvilio.app.model.PreTravelCheck;
import com.selvilio.app.networks.gson.trip.GTripData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The rules of the list and spinner adapters: which row a spinner hides, which reward programme
 * belongs to a flight, how a currency is found, which rows start checked, and select-all.
 */
@RunWith(RobolectricTestRunner.class)
public class AdapterRulesTest {

    /**
     * A plain activity taken through its start-up by setup(), giving the adapters a context to
     * inflate their layouts with; setUp builds a new one before each test.
     */
    private Activity activity;
    /**
     * Passed as the parent to getView and getDropDownView; it is never attached to the activity,
     * it only gives inflation a parent.
     */
    private FrameLayout parent;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        parent = new FrameLayout(activity);
    }

    @Test
    public void typeSpinnerHidesTheSelectedRowFromTheDropDown() {
        // The last two arguments are true and 0; the first assertion shows that with them the row
        // at index 0 starts hidden from the drop-down.
        CustomAdapterType adapter = new CustomAdapterType(activity, R.layout.spinner_whats_new,
                new String[]{"Map", "Departure", "Arrival"}, true, 0);

        assertEquals(View.GONE, adapter.getDropDownView(0, null, parent).getVisibility());
        // Moving the hidden index to 2 brings row 0 back as VISIBLE with its own label "Map", and
        // makes row 2 the one returned as GONE.
        adapter.setHidingItemIndex(2);
        View shown = adapter.getDropDownView(0, null, parent);
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertEquals("Map", ((TextView) shown).getText().toString());
        assertEquals(View.GONE, adapter.getDropDownView(2, null, parent).getVisibility());
    }

    @Test
    public void frequentFlyerProgrammeIsMatchedByAirlineCodeOrCarrier() {
        // Each operator label starts with a two-letter airline code, and the second also carries
        // the carrier name in brackets, so it can be found either by code or by carrier.
        ProfileRewardProgrammes krisFlyer = programme("SQ KrisFlyer", "111");
        ProfileRewardProgrammes milesAndMore = programme("LH Miles & More (Lufthansa)", "222");
        List<ProfileRewardProgrammes> all = new ArrayList<>(Arrays.asList(krisFlyer, milesAndMore));
        SpinnerAdapterMobileCheckinFrequentFlyer adapter =
                new SpinnerAdapterMobileCheckinFrequentFlyer(activity, R.layout.row_spinner_travel_doc, all);

        // The code "lh" matches the LH programme despite its case, and the result holds only that
        // programme; with the unknown code "XX", the carrier "lufthansa" still finds it, and the
        // answer is its position, 1, as a string.
        assertEquals(Arrays.asList(milesAndMore), adapter.checkAndRemoveProfileReward(all, "lh", null));
        assertEquals("1", adapter.getOperatorWithValidation(all, "XX", "lufthansa"));
        // No programme of the airline: the list stays as it is and nothing is selected.
        assertEquals(all, adapter.checkAndRemoveProfileReward(all, "BA", "British Airways"));
        assertNull(adapter.getOperatorWithValidation(all, "BA", "British Airways"));
        // Position 1 of the adapter's list is the Miles & More programme, so its membership number
        // "222" comes back.
        assertEquals("222", adapter.getMembershipNoByPosition(1));
    }

    @Test
    public void currencyIsFoundByCodeOrNameIgnoringCase() {
        // Two rates with distinct codes and names; the assertions below look them up in lower
        // case.
        List<CurrencyRates> rates = Arrays.asList(
                new CurrencyRates(1L, "en", "USD", 1, "US Dollar"),
                new CurrencyRates(2L, "en", "CHF", 1, "Swiss Franc"));
        SpinnerAdapterCurrencyRates adapter =
                new SpinnerAdapterCurrencyRates(activity, R.layout.row_spinner_currency_rates, rates);

        // "chf" and "swiss franc" both resolve to row 1, so matching covers both the code and the
        // name and ignores case.
        assertEquals(1, adapter.getPositionByCurrencyName("chf"));
        assertEquals(1, adapter.getPositionByCurrencyName("swiss franc"));
        // A currency not in the list gives 0, the position of the first row.
        assertEquals(0, adapter.getPositionByCurrencyName("JPY"));
        assertEquals("CHF", adapter.getCodeByPosition(1));
    }

    @Test
    public void tripTheCombineScreenWasOpenedForStartsChecked() {
        // The trip whose image field holds ListAdapterCombineList.CHECKED is the one expected to
        // be reported checked; the other has an empty image field.
        GTripData opened = trip("t1", ListAdapterCombineList.CHECKED);
        GTripData other = trip("t2", "");
        ListAdapterCombineList adapter = new ListAdapterCombineList(activity, Arrays.asList(opened, other));
        final List<GTripData> selected = new ArrayList<>();
        adapter.setOnListActionClicked(new ListAdapterCombineList.ListAction() {
            @Override
            public void onCheckedChanged(GTripData item, boolean isChecked) {
                if (isChecked) selected.add(item);
                else selected.remove(item);
            }
        });

        // Row 0 is bound twice, as when a list view redraws it; the expected list holds the trip
        // only once, so after both bindings the listener's adds and removes net to one entry.
        adapter.getView(0, null, parent);
        adapter.getView(1, null, parent);
        adapter.getView(0, null, parent);

        assertEquals(Arrays.asList(opened), selected);
    }

    @Test
    public void selectAllReportsEveryCheckAndDeleteModeToggles() {
        // Two checks that differ in tag and in their last argument; select-all must report both.
        List<PreTravelCheck> checks = Arrays.asList(
                new PreTravelCheck("1", "Trip A", "CH - DE", "Arrival", ListAdapterPretravelCheck.GREEN_TAG, 0, 0, "", null),
                new PreTravelCheck("2", "Trip B", "DE - FR", "Arrival", ListAdapterPretravelCheck.RED_TAG, 0, 0, "", "g1"));
        ListAdapterPretravelCheck adapter = new ListAdapterPretravelCheck(activity, checks);
        final List<PreTravelCheck> selected = new ArrayList<>();
        adapter.setOnListActionClicked(new ListAdapterPretravelCheck.ListAction() {
            @Override
            public void deletePreTravel(PreTravelCheck preTravelCheck, int position) {
            }

            @Override
            public void onCheckedChanged(PreTravelCheck preTravelCheck, boolean isChecked) {
                if (isChecked) selected.add(preTravelCheck);
                else selected.remove(preTravelCheck);
            }

            @Override
            public void openPreTravelDetail(PreTravelCheck preTravelCheck, int position) {
            }
        });

        assertFalse(adapter.getDeleteMode());
        // Delete mode starts off and one switchMode call turns it on; select-all is then run in
        // that mode.
        adapter.switchMode();
        assertTrue(adapter.getDeleteMode());
        // Checking all reports the rows in list order, since the result must equal checks exactly;
        // unchecking all reports each as unchecked, which empties the list.
        adapter.switchCheckAll(true);
        assertEquals(checks, selected);
        adapter.switchCheckAll(false);
        assertTrue(selected.isEmpty());
        // lightFor maps a tag to a drawable, and RED_NONE_TAG maps to the red landing icon.
        assertEquals(R.drawable.ico_landing_red, ListAdapterPretravelCheck.lightFor(ListAdapterPretravelCheck.RED_NONE_TAG));
    }

    /**
     * Fills only the operator label and the membership number, the two fields the matching and the
     * lookup by position read.
     */
    private static ProfileRewardProgrammes programme(String operator, String membership) {
        ProfileRewardProgrammes programme = new ProfileRewardProgrammes();
        programme.setOperator(operator);
        programme.setMembership_no(membership);
        return programme;
    }

    /**
     * The title is derived from the id ("Trip t1"), and the image field is what the combine
     * adapter reads to decide the starting check.
     */
    private static GTripData trip(String id, String image) {
        GTripData trip = new GTripData();
        trip.setTrip_id(id);
        trip.setTrip_title("Trip " + id);
        trip.setTrip_image(image);
        return trip;
    }
}
