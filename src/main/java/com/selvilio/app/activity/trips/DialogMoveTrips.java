package com.selvilio.app.activity.trips;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvilio.app.R;

import app.sync.DateUtil;

/**
 * Summary shown after trip items were moved to another trip: how many items went to which trip,
 * and when that trip starts. Opened with the extras "targetTitle", "targetStartTime" (seconds) and
 * "totalItems"; OK closes it.
 */
public class DialogMoveTrips extends AppCompatActivity {

    @BindView(R.id.dlgMoveTrips_txtTitle)
    TextView txtTitle;
    @BindView(R.id.dlgMoveTrips_txtMessage)
    TextView txtMessage;
    @BindView(R.id.dlgMoveTrips_txtStartDate)
    TextView txtStartDate;
    @BindView(R.id.dlgMoveTrips_btnOk)
    Button btnOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.bottom_up, R.anim.bottom_down);
        setContentView(R.layout.dlg_move_trips);
        ButterKnife.bind(this);

        String targetTitle = "";
        long targetStartTime = 0;
        int totalItems = 0;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            targetTitle = extras.getString("targetTitle", "");
            targetStartTime = extras.getLong("targetStartTime", 0);
            totalItems = extras.getInt("totalItems", 0);
        }
        txtTitle.setText(targetTitle);
        txtMessage.setText(getString(R.string.move_trips_items_moved, totalItems, targetTitle));
        txtStartDate.setText(targetStartTime > 0 ? DateUtil.formatDate(targetStartTime) : "");
    }

    @OnClick(R.id.dlgMoveTrips_btnOk)
    public void okClicked() {
        finish();
    }
}
