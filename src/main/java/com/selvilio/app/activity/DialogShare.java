/*
 * Shows share options for a trip whose title, texts and server id arrive as intent extras. The
 * share button asks the server for share text, using the stored profile's server id and the trip
 * id. It then hands that text to the system chooser as plain text. Errors and failures report
 * through NetworkUtil and switch the popup to an error state. isStarted, set in onStart and
 * cleared in onStop, gates both showing the progress popup and acting on a successful response.
 * The email button forwards the title and trip id to DialogShareEmail instead.
 */
package com.selvilio.app.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selbevia.sweet_alert.AlertPopup;
import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.networks.NetworkManager;
import com.selvilio.app.networks.NetworkService;
import com.selvilio.app.networks.response.BaseResponse;
import com.selvilio.app.networks.response.trip.ShareTripResponse;
import app.sync.AppPrefs;
import com.selvilio.app.util.LoadingHelper;
import com.selvilio.app.util.NetworkUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;

public class DialogShare extends AppCompatActivity {
    private AlertPopup dialog;
    private NetworkService networkService = NetworkManager.getInstance();

    /**
     * These defaults hold when the activity starts without extras; with a bundle, a missing key
     * sets the field to null.
     */
    private String tripIdServer = "";
    private String websiteUrl = "www.sample-app.example";
    private String iconUrl = "https://assets.sample-app.example/public_assets/icon-600x600.jpg";
    private boolean isStarted;
    private LoadingHelper loader;
    private String title = "";
    private String content = "";
    private String contentTwitter = "";

    protected TravellerBuddy app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_share);
        ButterKnife.bind(this);

        this.app = (TravellerBuddy) getApplication();
        Bundle bun = getIntent().getExtras();
        if (bun != null) {
            title = bun.getString("title");
            content = bun.getString("content");
            contentTwitter = bun.getString("contenttwitter");
            tripIdServer = bun.getString("tripIdServer");
        }

        // One popup is created here and reused by every outcome of shareClicked, its look switched
        // through changeAlertType.
        dialog = new AlertPopup(DialogShare.this, 5);
    }

    @OnClick(R.id.dlgShare_btnShare)
    public void shareClicked() {
        // The progress popup appears only while started; the error branches below change it only
        // if it is showing, so otherwise they skip the popup but still call NetworkUtil.
        if (isStarted) {
            dialog.changeAlertType(5);
            dialog.setTitleText("Getting message").show();
        }
        if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            loader = LoadingHelper.getInstance(getApplicationContext());
            loader.show();

            Call<ShareTripResponse> call = networkService.getShareTrip(AppPrefs.getProfile().getIdServer(), tripIdServer);
            // enqueue returns at once and Retrofit delivers onResponse or onFailure later on the
            // main thread, which is why isStarted is checked again there.
            call.enqueue(new Callback<ShareTripResponse>() {
                @Override
                public void onResponse(Call<ShareTripResponse> call, Response<ShareTripResponse> response) {

                    if (response.isSuccessful()) {
                        // A successful reply that arrives after onStop is discarded, and the
                        // activity stays as it was.
                        if (isStarted) {
                            try {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                // A null body or data throws here; it is logged and a whoops
                                // toast is shown, after the progress popup is already dismissed.
                                String finalValue = response.body().data.text;
                                Intent sendIntent = new Intent();
                                sendIntent.setAction(Intent.ACTION_SEND);
                                sendIntent.putExtra(Intent.EXTRA_TEXT, finalValue);
                                sendIntent.setType("text/plain");
                                startActivity(Intent.createChooser(sendIntent, "Share using...."));
                                // Finishing after the chooser starts means returning from the
                                // chosen app does not land back on this dialog.
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(DialogShare.this, getString(R.string.whoops), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        String errorMessage = "";
                        try {
                            // The error body is parsed as BaseResponse JSON to take its message;
                            // for example, a body of {"message":"Trip not found"} gives that text.
                            // An unreadable body or malformed JSON leaves errorMessage empty.
                            errorMessage = response.errorBody() != null
                                    ? ((BaseResponse) new Gson().fromJson(new String(response.errorBody().bytes()),
                                            new TypeToken<BaseResponse>() {}.getType())).message
                                    : "";
                        } catch (IOException | RuntimeException e) {
                            e.printStackTrace();
                        }
                        NetworkUtil.handleResponseError(response, errorMessage, getApplicationContext(), app);

                        Log.e("failure: ", response.message());
                        if (dialog != null && dialog.isShowing()) {
                            dialog.changeAlertType(3);
                            // The popup shows the HTTP reason phrase from response.message(), not
                            // the parsed errorMessage.
                            dialog.setTitleText(getString(R.string.whoops)).setContentText(response.message()).
                                    setConfirmText(getString(R.string.ok)).setConfirmClickListener(new AlertPopup.OnConfirmListener() {
                                        @Override
                                        public void onClick(AlertPopup sd) {
                                            // Confirming only dismisses the popup; the activity
                                            // stays open so sharing can be tried again.
                                            dialog.dismiss();
                                        }
                                    });
                        }
                    }
                }


                @Override
                public void onFailure(Call<ShareTripResponse> call, Throwable t) {
                    // onFailure covers requests that got no HTTP response at all, such as a
                    // connection error.
                    NetworkUtil.handleFailure(t, getApplicationContext(), app);
                    if (dialog != null && dialog.isShowing()) {
                        dialog.changeAlertType(3);
                        dialog.setTitleText(getString(R.string.whoops)).
                                setConfirmText(getString(R.string.ok)).setConfirmClickListener(new AlertPopup.OnConfirmListener() {
                                    @Override
                                    public void onClick(AlertPopup sd) {
                                        dialog.dismiss();
                                    }
                                });
                    }
                }
            });
        } else {
            // Without a network no request is made, and the popup is only updated if it is already
            // showing.
            if (dialog != null && dialog.isShowing()) {
                dialog.changeAlertType(3);
                dialog.setTitleText("Internet Connection required in order to share trip").setConfirmText(getString(R.string.ok)).setConfirmClickListener(new AlertPopup.OnConfirmListener() {
                    @Override
                    public void onClick(AlertPopup sd) {
                        dialog.dismiss();
                    }
                });
            }
        }
    }

    @OnClick(R.id.dlgShare_btnEmail)
    public void emailClicked() {
        // The type extra "trip" goes along with the title and trip id, and this dialog finishes so
        // back from the email screen skips it.
        Intent intent = new Intent(DialogShare.this, DialogShareEmail.class);
        intent.putExtra("title", title);
        intent.putExtra("tripIdServer", tripIdServer);
        intent.putExtra("type", "trip");
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.dlgShare_btnPrint)
    public void printClicked() {
        Toast.makeText(DialogShare.this, "Comming Soon", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.dlgTrip_btnClose)
    public void btnCloseClicked() {
        this.onBackPressed();
    }

    @Override
    public void onStart() {
        super.onStart();
        isStarted = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isStarted = false;
    }
}
