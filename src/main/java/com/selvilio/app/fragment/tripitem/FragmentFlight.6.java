package com.selvilio.app.fragment.tripitem;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import com.google.gson.Gson;
import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.PageInAppWebviewV2;
import com.selvilio.app.activity.dialog.DialogShareNew;
import com.selvilio.app.activity.dialog.DialogUpgradeToPro;
import com.selvilio.app.activity.trips.PageMobileCheckIn;
import com.selvilio.app.activity.tripsetup.PageTripSetupFlight;
import com.selvilio.app.adapter.ListAdapterNoteDocument;
import com.selvilio.app.adapter.RecyAdapterNoteImage;
import com.selvilio.app.entity.Airport;
import com.selvilio.app.entity.AirportDao;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.MsigBanner;
import com.selvilio.app.entity.TripItemFlights;
import com.selvilio.app.model.NoteDocument;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.gson.credit.GConsumeCreditBody;
import com.selvilio.app.networks.response.BaseResponse;
import com.selvilio.app.networks.response.ConsumeCreditResponse;
import com.selvilio.app.ui.FixedListView;

import app.permission.PermissionHelper;
import app.sync.AnalyticsLogger;
import app.sync.AppPrefs;
import app.sync.AppUtil;
import app.sync.BaseRetrofitCallback;
import app.sync.FileUtils;
import mainthread.MainThreadScheduler;
import java.text.ParseException;
import java.util.ArrayList;
import scheduling.RxSchedulers;

/**
 * Trip card for a single flight item. It handles sharing, online check-in, editing, adding to the
 * calendar, the banner, and the note attachments.
 */
public class FragmentFlight extends TripItemBaseFragment {

    private NetworkServiceRx networkService6;
    private DaoSession daoSession37;
    private TripItemFlights flight;
    boolean hasPendingChange;
    private boolean checkInAvailable;
    String activeLayout;

    @BindView(R.id.tif_map_overlay)
    ImageView imgMapOverlay;

    private Animation blinkAnimation;

    @OnClick(R.id.share_trip_item)
    public void btnShareTripItem() {
        // The overlay stays visible while the share dialog is open and is hidden by the dismiss
        // callback. That callback checks for null because the view may already be unbound by then.
        imgMapOverlay.setVisibility(View.VISIBLE); // show overlay

        // start DialogShare
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

        // A trip without a server id is passed to the dialog as an empty string, never null.
        String idTripServer;
        if (trip != null && trip.getId_server() != null && !FileUtils.isBlank(trip.getId_server())) {
            idTripServer = trip.getId_server();
        } else {
            idTripServer = "";
        }
        DialogShareNew dialogShareNew = new DialogShareNew("type_trip_item", flight.getFlight_no(), tripItemIdServer, idTripServer,
                new DialogShareNew.DismissCallback() {
                    @Override
                    public void onDismissed() {
                        // hide overlay
                        if (imgMapOverlay != null) imgMapOverlay.setVisibility(View.GONE);
                    }
                });
        dialogShareNew.show(fragmentManager, "dialog_share_trip_item");

    }

    @OnClick(R.id.btnMsCheckIn)
    public void btnCheckInClicked() {
        if (checkInAvailable) {
            analytics = AnalyticsLogger.create(getContext());
            analytics.logClickOnlineCheckinNowIcon();

            // A credit is consumed only while a change is pending and this flight has not been
            // credited yet. Once accepted, both flags are cleared, so the next tap falls through
            // to the category check below.
            if (hasPendingChange && !flight.getCheckin_credit()) {
                GConsumeCreditBody b = new GConsumeCreditBody();
                b.category = "online_checkin";
                b.ref_id = flight.getId_server();

                networkService6.postConsumeCredit(
                        AppPrefs.getPrimaryProfile().getIdServer(), b
                ).t(RxSchedulers.background())
                        .n(MainThreadScheduler.get())
                        .d(new BaseRetrofitCallback<ConsumeCreditResponse>(getActivity(), travellerBuddy, null) {
                            @Override
                            protected void onRequestFinished() {
                            }

                            @Override
                            protected void onRequestSuccess(ConsumeCreditResponse mdl) {
                                // The credit flag is stored in the database before the flight is
                                // serialized, so the check-in page receives checkin_credit set to
                                // true.
                                if (mdl.data.accepted) {
                                    hasPendingChange = false;
                                    flight.setCheckin_credit(true);
                                    daoSession37.getTripItemFlightsDao().update(flight);
                                    activeLayout = "check-in";

                                    Intent i = new Intent(appContext, PageMobileCheckIn.class);
                                    Gson gson = new Gson();
                                    // The check-in page receives the whole flight as a Gson JSON
                                    // string under "tripItemFlight", so both sides must share the
                                    // TripItemFlights field names.
                                    String _json = gson.toJson(flight);
                                    i.putExtra("tripItemFlight", _json);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    startActivity(i);

                                } else {
                                    Toast.makeText(appContext, appContext.getString(R.string.error_went_wrong), Toast.LENGTH_SHORT).show();
                                    FragmentManager fragmentManager = tripItemsActivity.getSupportFragmentManager();
                                    DialogUpgradeToPro dialogUpgradeToPro = new DialogUpgradeToPro("checkin_mode");
                                    dialogUpgradeToPro.show(fragmentManager, "dialog_upgrade_to_pro");
                                }
                            }
                        });
            } else if (AppUtil.getUserCategory().equals(BaseHomeActivity.FREE_CATEGORY)) {
                FragmentManager fragmentManager = tripItemsActivity.getSupportFragmentManager();
                DialogUpgradeToPro dialogUpgradeToPro = new DialogUpgradeToPro("checkin_mode");
                dialogUpgradeToPro.show(fragmentManager, "dialog_upgrade_to_pro");
            } else {
                activeLayout = "check-in";

                Intent i = new Intent(appContext, PageMobileCheckIn.class);
                Gson gson = new Gson();
                String _json = gson.toJson(flight);
                i.putExtra("tripItemFlight", _json);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);

            }
        }
    }

    @OnClick(R.id.trip_card_edit)
    public void btnEditClicked() {
        Bundle args = new Bundle();
        // The edit page receives the flight as a Serializable under "flightTripModel", together
        // with editMode set to true.
        args.putSerializable("flightTripModel", flight);
        Intent i = new Intent(appContext, PageTripSetupFlight.class);
        i.putExtra("editMode", true);
        i.putExtra("param1", primaryParam);
        i.putExtra("param2", tripItemIdServer);
        i.putExtras(args);
        startActivity(i);
    }

    // Requests the flight status history; the response is not used here
    void loadFlightStatusHistory(TripItemFlights flights) {
        networkService6.getFsHistory(AppPrefs.getPrimaryProfile().getIdServer(), flights.getId_server())
                .t(RxSchedulers.background())
                .n(MainThreadScheduler.get())
                .d(new BaseRetrofitCallback<BaseResponse>(tripItemsActivity.getApplicationContext(), travellerBuddy, null) {
                    @Override
                    protected void onRequestFinished() {
                    }

                    @Override
                    protected void onRequestSuccess(BaseResponse response) {
                    }
                });
    }

    @OnClick(R.id.tif_lyCalendar)
    public void calendarClicked() {
        // The calendar action runs only when the permission check returns 0. The checked
        // ParseException is rethrown unchecked.
        if (PermissionHelper.checkCalendarPermission(getActivity()) == 0) {
            try {
                callWithPermission();
            } catch (ParseException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @BindView(R.id.lyTopForm)
    LinearLayout lyTopForm;

    @BindView(R.id.tif_lyMap)
    RelativeLayout tifLyMap;

    /**
     * Both views are measured with UNSPECIFIED specs to get their natural heights. The map is only
     * ever stretched to match the top form, never shrunk. For example, a top of 420 px and a map
     * of 300 px sets the map to 420 px, while 300 px against 420 px leaves it unchanged.
     */
    public void syncMapHeight() {
        try {
            lyTopForm.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View
                    .MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            tifLyMap.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View
                    .MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            int topHeight = lyTopForm.getMeasuredHeight();
            int mapHeight = tifLyMap.getMeasuredHeight();
            if (topHeight > mapHeight) {
                // This cast assumes the map's parent is a FrameLayout. Any exception here is
                // printed and the height is left as it was.
                FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) tifLyMap.getLayoutParams();
                param.height = topHeight;
                tifLyMap.setLayoutParams(param);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    MsigBanner banner;
    private String bannerUrl;

    @OnClick(R.id.msig_banner)
    public void clickMsigBanner() {
        Intent intent = new Intent(getContext(), PageInAppWebviewV2.class);
        if (banner.getType().equals("blog")) {
            // The arrival airport field is matched against the IATA column to find the city for
            // the query.
            org.greenrobot.greendao.query.Query<Airport> airportQuery = daoSession37.getAirportDao().queryBuilder().where(AirportDao.Properties.Iata.eq(flight.getFlight_arrival_airport_name())).build();
            Airport airport = airportQuery.unique();
            // Spaces in the city name are replaced with %20, so "New York" is sent as
            // "New%20York".
            String url = bannerUrl + "&query_type=city&query=" + airport.getCity().replace(" ", "%20");
            intent.putExtra("urlWebview", url);
            intent.putExtra("titleWebview", "");
            startActivity(intent);
        } else if (banner.getType().equals("trip_reminder")) {
            openDeals("accomodation", banner.getDeals_id());
        } else {
            intent.putExtra("urlWebview", bannerUrl);
            intent.putExtra("titleWebview", "");
            startActivity(intent);
        }

    }

    @OnClick(R.id.msig_close)
    public void closeMsigBanner() {
        // The close is tracked before the banner is hidden. Only a blog banner's closure is stored
        // on the flight, so other banner types are hidden just for this view.
        sendIntegratedTrack(banner, "closed");
        if (banner.getType().equals("blog")) {
            flight.setGold_banner_closed(true);
            daoSession37.getTripItemFlightsDao().update(flight);
        }

        msigBanner.setVisibility(View.GONE);
    }

    private BannerReceiver crashReceiver;
    private boolean flagParam5;

    /**
     * A failed registration is not rethrown. It is printed and reported to Crashlytics with the
     * class name and messages as custom keys.
     */
    void registerCrashReceiver() {
        IntentFilter intentFilter = new IntentFilter("crash-broadcast");
        try {
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(crashReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setCustomKey("class", "trip card flight");
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setCustomKey("message", e.getMessage());
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setCustomKey("localized", e.getLocalizedMessage());
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @OnClick(2131427923)
    public void flightCancelledClicked() {
        // The cancellation options are shown first, then the flight status is updated.
        showCancelledFlightOptions();
        updateFlightStatus();
    }

    @BindView(R.id.msig_banner)
    RelativeLayout msigBanner;

    boolean canOpenCarrierLink;

    @BindView(R.id.lyHeadsUp)
    LinearLayout lyYellowHeadsUp;

    @BindView(R.id.dividerHeadsUp)
    View dividerHeadsUp;

    @BindView(R.id.note_lay_image)
    LinearLayout noteLayImage;

    @BindView(R.id.note_lay_doc)
    LinearLayout noteLayDoc;

    @BindView(R.id.note_list_doc)
    FixedListView noteListDoc;

    @BindView(R.id.note_image_recy)
    RecyclerView noteImageRecy;

    private ArrayList<NoteDocument> noteImages;
    private ArrayList<NoteDocument> documentNotes;
    private AnalyticsLogger analytics;

    void showImageNotes() {
        noteLayImage.setVisibility(View.VISIBLE);

        // Image notes scroll horizontally in a single row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        noteImageRecy.setLayoutManager(layoutManager);
        RecyAdapterNoteImage adapterNoteImage = new RecyAdapterNoteImage(noteImages, getContext(), 2);
        noteImageRecy.setAdapter(adapterNoteImage);
    }

    void showDocumentNotes() {
        noteLayDoc.setVisibility(View.VISIBLE);
        ListAdapterNoteDocument adapterListNoteDocument = new ListAdapterNoteDocument(getContext(), documentNotes, 2);
        adapterListNoteDocument.setDocumentCallback(new ListAdapterNoteDocument.DocumentCallback() {
            @Override
            public void PDFClicked(int position) {
                // The tapped position indexes into documentNotes, the same list given to the
                // adapter.
                showPdfDialog(getContext(), position, documentNotes);
            }

            @Override
            public void isDataEmpty(boolean isEmpty) {
            }

            @Override
            public void onRemovedDoc(int currentDocSize) {
            }
        });
        noteListDoc.setAdapter(adapterListNoteDocument);
    }

    void hideHeadsUp() {
        lyYellowHeadsUp.setVisibility(View.GONE);
        dividerHeadsUp.setVisibility(View.GONE);
    }
}
