/*
 * Confirms sharing of a trip whose data is incomplete: onCreate copies the share details from the
 * launching intent into fields, and the OK handler forwards the title and server trip id to
 * DialogShare. Both button handlers depend on onCreate having run, since they read the bound views
 * and the copied fields. Cancel only closes the screen, and onStart and onStop keep a flag saying
 * whether the activity is visible.
 */
package com.selvilio.app.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbevia.sweet_alert.SweetAlertDialog;
import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.networks.NetworkManager;
import com.selvilio.app.networks.NetworkService;

public class DialogShareMissingData extends AppCompatActivity {
    private NetworkService networkService = NetworkManager.getInstance();
    protected TravellerBuddy app;
    private boolean started;
    private SweetAlertDialog sweetAlertDialog;
    private String title = "";
    private String content = "";
    private String contentTwitter = "";
    private String tripIdServer = "";

    @BindView(R.id.btn_OK) Button btnOk;
    @BindView(R.id.btn_Cancel) Button btnCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.dlg_share_trips_missing_data);
        ButterKnife.bind(this);

        app = (TravellerBuddy) getApplication();

        // With no extras, all four strings keep their empty defaults; a missing key makes
        // getString return null, and that null replaces the default.
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            title = extra.getString("title");
            content = extra.getString("content");
            contentTwitter = extra.getString("contenttwitter");
            tripIdServer = extra.getString("tripIdServer");
        }


        // 5 is the progress dialog type
        sweetAlertDialog = new SweetAlertDialog(this, 5);

    }

    @Override
    public void onStart()
    {
        super.onStart();
        started = true;
    }

    @Override
    public void onStop()
    {
        super.onStop();
        started = false;
    }

    @OnClick(R.id.btn_OK)
    public void btnOkClicked() {
        // With default back handling this finishes the screen before DialogShare starts, so
        // leaving DialogShare does not return here.
        onBackPressed();
        Intent intent = new Intent(this,DialogShare.class);
        // Of the four values read in onCreate, only title and tripIdServer go to DialogShare.
        intent.putExtra("title", title);
        intent.putExtra("tripIdServer", tripIdServer);
        startActivity(intent);
    }

    @OnClick(R.id.btn_Cancel)
    public void btnCancelClicked() {
        onBackPressed();
    }
}
