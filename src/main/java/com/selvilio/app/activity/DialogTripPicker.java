/*
 * Builds the picker from its extras and the local database in onCreate, then waits for one of two
 * buttons. items and the adapter's labels are filled in step, so list position i always stands for
 * items.get(i), and the initial checks and the Done handler both rely on that pairing. Done turns
 * the checked positions back into entities and finishes with RESULT_OK. Close finishes without
 * setting a result, which reaches the caller as RESULT_CANCELED.
 */
package com.selvilio.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.selvilio.app.R;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripItemsDao;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.entity.TripsDataDao;
import com.selvilio.app.services.DbService;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks the trip items a note belongs to. Every stored trip item is listed under its trip's title;
 * those already assigned (the note's own, "NOTE_ID", or the ones in "TRIPS_ASSIGNED") start
 * checked. Done returns the checked items as JSON in "ITEMS_ASSIGNED".
 */
public class DialogTripPicker extends AppCompatActivity {

    ListView listItems;
    Button btnDone;
    ImageView btnClose;

    /**
     * Entities in display order, filled once in onCreate, where index i matches list row i.
     */
    private final List<TripItems> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_trip_picker);
        listItems = findViewById(R.id.dlgTripPicker_list);
        btnDone = findViewById(R.id.dlgTripPicker_btnDone);
        btnClose = findViewById(R.id.dlgTripPicker_btnClose);

        // getExtras() is null when the intent carries no extras at all. A NOTE_ID of any type
        // other than Long is ignored, which leaves noteId null so no row is checked through the
        // note.
        Object noteIdExtra = getIntent().getExtras() != null ? getIntent().getExtras().get("NOTE_ID") : null;
        Long noteId = noteIdExtra instanceof Long ? (Long) noteIdExtra : null;
        List<Long> assignedIds = new ArrayList<>();
        String assigned = getIntent().getStringExtra("TRIPS_ASSIGNED");
        // A null or empty TRIPS_ASSIGNED adds no ids, and entries without an id are skipped.
        if (assigned != null && !assigned.isEmpty()) {
            for (TripsData t : new Gson().fromJson(assigned, TripsData[].class)) {
                if (t.getId() != null) assignedIds.add(t.getId());
            }
        }

        DaoSession daoSession = DbService.getSessionInstance();
        List<String> labels = new ArrayList<>();
        DateFormat format = DateFormat.getDateInstance(DateFormat.MEDIUM);
        // Trips come in ascending Id order and each trip's items in ascending start time. An item
        // is matched to its trip through the server id, not the local one.
        for (TripsData trip : daoSession.getTripsDataDao().queryBuilder().orderAsc(TripsDataDao.Properties.Id).list()) {
            for (TripItems item : daoSession.getTripItemsDao().queryBuilder()
                    .where(TripItemsDao.Properties.Trip_id_server.eq(trip.getId_server()))
                    .orderAsc(TripItemsDao.Properties.Start_datetime_new).list()) {
                items.add(item);
                // The label is the trip title and the item type joined by " - ". The medium-style
                // date in parentheses is appended only when the item has a start time.
                labels.add(trip.getTrip_title() + " - " + item.getTripItemType()
                        + (item.getStart_datetime_new() != null ? " (" + format.format(item.getStart_datetime_new()) + ")" : ""));
            }
        }
        // Multiple choice mode must be set before setItemChecked and isItemChecked keep a checked
        // state for each row.
        listItems.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listItems.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, labels));
        for (int i = 0; i < items.size(); i++) {
            TripItems item = items.get(i);
            boolean checked = (noteId != null && noteId.equals(item.getNote_id())) || assignedIds.contains(item.getId());
            listItems.setItemChecked(i, checked);
        }

        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<TripItems> picked = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    if (listItems.isItemChecked(i)) picked.add(items.get(i));
                }
                // Gson serialises the whole picked entities, and with nothing checked the extra is
                // "[]".
                setResult(RESULT_OK, new Intent().putExtra("ITEMS_ASSIGNED", new Gson().toJson(picked)));
                finish();
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
