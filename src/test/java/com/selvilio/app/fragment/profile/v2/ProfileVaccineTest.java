/*
 * Drives the profile's vaccine screens end to end under Robolectric against a local ProfileServer.
 * The first test fills the add form and picks a date through the date picker's own listener. It
 * then checks that Save leaves exactly one stored row with a server id, the typed name, the
 * country and a date list, and that the server received one vaccine request. The second test
 * stores a vaccine with two dates, opens it for editing and runs a sync while the form is open. It
 * then checks that the form's date list does not grow.
 */
package com.selvilio.app.fragment.profile.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;



import android.view.View;

import com.selvilio.app.R;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.StartRig;
import com.selvilio.app.TestTravellerBuddy;
import com.selvilio.app.activity.profile.PageProfile;
import com.selvilio.app.entity.Vaccine;
import com.selvilio.app.fragment.profile.ProfileServer;
import com.selvilio.app.services.DbService;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Adds a vaccination from the profile's personal page (Vaccine row, Add, a name typed under
 * "Others", the date from the date picker, Save) and checks the server and the database.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTravellerBuddy.class)
public class ProfileVaccineTest {

    /**
     * Started fresh before each test and stopped after it, so the request counts checked below
     * only cover the current test.
     */
    private ProfileServer server;

    @Before
    public void setUp() throws Exception {
        server = new ProfileServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aVaccinationIsSavedOnTheServerAndStoredWithItsDate() throws Exception {
        // Opens the personal page's Vaccine row and taps Add, which leaves the add form in the
        // fragment manager under the add tag.
        PageProfile page = ProfileServer.tapAdd(ProfileServer.openRow(R.id.prflPrs_vacc), FragmentProfileVaccine.class);
        FragmentProfileVaccineEdt form = (FragmentProfileVaccineEdt) page.getSupportFragmentManager()
                .findFragmentByTag(FragmentProfileVaccine.VACCINE_ADD_TAG);

        // Choosing the "Others" entry is what makes the form use the free-text field below as the
        // vaccine's name, which the stored row's name then matches.
        form.vaccineName.setText(page.getString(R.string.others));
        form.vaccineOthers.setText("Typhoid");
        form.txtCountryVacc.setSelectedCountryByCode("PT");
        // Tapping the date field shows the picker. The picker is only in the fragment manager
        // after the main looper runs, so the lookup below must come after idle().
        form.txtVacDate.performClick();
        ProfileServer.idle();
        DatePickerDialog picker = (DatePickerDialog) page.getSupportFragmentManager().findFragmentByTag("vacDate");
        // Calls the picker's listener directly, as picking a day and confirming would, so the form
        // receives a date without touching the calendar widgets.
        picker.getOnDateSetListener().onDateSet(picker, 2021, 5, 1);
        assertFalse("the picked date is shown", form.txtVacDate.getText().toString().isEmpty());
        form.btnSave.performClick();
        // Save posts to the server and writes the row; idle() lets that work finish before the
        // database is read.
        ProfileServer.idle();

        List<Vaccine> rows = DbService.getSessionInstance().getVaccineDao().loadAll();
        assertEquals(1, rows.size());
        Vaccine stored = rows.get(0);
        // A non-empty server id shows the row was written back with the id the server answered,
        // not only stored locally.
        assertFalse(stored.getId_server() == null || stored.getId_server().isEmpty());
        assertEquals("Typhoid", stored.getName());
        assertEquals("PT", stored.getCountry_code());
        // Dates are stored as a bracketed list. A date the form failed to pick up would show as
        // null inside it.
        assertTrue("the picked date is stored", stored.getDates().startsWith("[") && !stored.getDates().contains("null"));
        // One vaccine request for this profile's server id: Save must post once, not once per
        // field or retry.
        assertEquals(1, server.count("user/profile/" + server.profileIdServer + "/vaccine"));
    }

    @Test
    public void aSyncWhileAVaccinationWithTwoDatesIsOpenKeepsItsSecondDateOnce() throws Exception {
        Vaccine stored = new Vaccine();
        stored.setId_server("vaccine-1");
        stored.setName("Typhoid");
        stored.setBrand_id("");
        stored.setCountry_code("PT");
        // Two dates, given as epoch seconds, in the same bracketed list form the add test expects.
        stored.setDates("[1600000000,1610000000]");
        stored.setLast_updated(1600000000L);
        DbService.getSessionInstance().getVaccineDao().insert(stored);
        // The row was inserted before the page opens, so the list is built with it already
        // present.
        PageProfile page = ProfileServer.openRow(R.id.prflPrs_vacc);
        View row = StartRig.find(StartRig.laidOut(page.getSupportFragmentManager().findFragmentById(R.id.frameProfile).getView()
                .findViewById(R.id.frgProfileNew_recyclerView)), "Typhoid");
        while (row.getId() != R.id.rowProfileList_labelRow) row = (View) row.getParent();
        // StartRig.find returns the view showing "Typhoid", and the loop above climbs to its
        // enclosing list row so the click lands on the row itself; if no ancestor had that id the
        // loop would run off the top of the tree and throw.
        row.performClick();
        ProfileServer.idle();
        FragmentProfileVaccineEdt form = (FragmentProfileVaccineEdt) page.getSupportFragmentManager()
                .findFragmentByTag(FragmentProfileVaccine.VACCINE_EDIT_TAG);
        // The count of entries the edit form builds from the stored dates, taken before any sync
        // as the baseline.
        assertEquals(1, form.dateList.size());

        // A sync reloads vaccines while the form is open; the size must be unchanged afterwards,
        // so the reload must not add the same date to the open form a second time.
        SignedInRig.sync();
        ProfileServer.idle();
        assertEquals(1, form.dateList.size());
    }
}
