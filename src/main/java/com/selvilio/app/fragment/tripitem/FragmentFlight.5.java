package com.selvilio.app.fragment.tripitem;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvilio.app.R;
import com.selvilio.app.adapter.CustomAdapterType;
import com.selvilio.app.adapter.RecyAdapterReward;
import com.selvilio.app.entity.Airport;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.MsigBanner;
import com.selvilio.app.entity.NotesHeader;
import com.selvilio.app.entity.TripItemFlights;
import com.selvilio.app.model.NoteDocument;
import com.selvilio.app.model.TripFs_history;
import com.selvilio.app.model.TripReward;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.response.BaseResponse;
import java.util.ArrayList;
import java.util.List;
import format.DateFormatter;
import logging.LogUtil;
import app.permission.PermissionHelper;
import rx.RxSchedulers;
import rxandroid.MainThreadScheduler;
import app.sync.AppPrefs;
import app.sync.BaseRetrofitCallback;
import app.sync.DateUtils2;
import util.PhoneValidator;
import util.StringHelper;

public class FragmentFlight extends TripItemBaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM4 = "param4";
    private static final String ARG_PARAM5 = "param5";
    private static final String ARG_PARAM6 = "param6";
    private static final String ARG_REMINDER = "showReminder";
    @BindView(R.id.tif_lblFlightDepTime)
    TextView tifLblFlightDepTime;
    @BindView(R.id.tif_lblFlightDepDate)
    TextView tifLblFlightDepDate;
    @BindView(R.id.tif_lblFlightDepTerminal)
    TextView tifLblFlightDepTerminal;
    @BindView(R.id.tif_lblFlightArrTime)
    TextView tifLblFlightArrTime;
    @BindView(R.id.tif_lblFlightArrDate)
    TextView tifLblFlightArrDate;
    @BindView(R.id.tif_lblFlightArrTerminal)
    TextView tifLblFlightArrTerminal;
    @BindView(R.id.tif_lblFlightDuration)
    TextView tifLblFlightDuration;
    @BindView(R.id.tif_lblFlightDepTimeGray)
    TextView depTimeGray;
    @BindView(R.id.tif_lblFlightDepDateGray)
    TextView depDateGray;
    @BindView(R.id.tif_lblFlightDepTerminalGray)
    TextView depTerminalGray;
    @BindView(R.id.tif_lblFlightDurationGray)
    TextView durationGray;
    @BindView(R.id.tif_lblFlightArrTimeGray)
    TextView arrTimeGray;
    @BindView(R.id.tif_lblFlightArrDateGray)
    TextView arrDateGray;
    @BindView(R.id.tif_lblFlightArrTerminalGray)
    TextView arrTerminalGray;
    @BindView(R.id.tif_lblGate)
    TextView tifLblGate;
    @BindView(R.id.fragmentPhotoPager)
    RecyclerView fragmentPhotoPager;
    @BindView(R.id.headsUpText)
    TextView headsUpText;
    @BindView(R.id.ti_recyRewardInfo)
    RecyclerView tiRecyRewardInfo;
    @BindView(R.id.ti_lblRewardValue)
    TextView tiLblRewardValue;
    @BindView(R.id.lyHeadsUp)
    LinearLayout lyYellowHeadsUp;
    @BindView(R.id.lyGrayLayout)
    LinearLayout lyGrayOldValueLayout;
    @BindView(R.id.lyFlightCancelled)
    LinearLayout lyFlightCancelled;
    @BindView(R.id.grayLayoutTitleScheduled)
    TextView grayLayoutTitleScheduled;
    @BindView(R.id.normalLayoutTitleActual)
    TextView normalLayoutTitleActual;
    @BindView(R.id.dividerFlightCancelledBottom)
    View dividerFlightCancelledBottom;
    @BindView(R.id.dividerGrayLayout)
    View dividerGrayLayout;
    @BindView(R.id.notes_no_note_container)
    PercentRelativeLayout notesNoNoteContainer;
    @BindView(R.id.note_action_lay)
    LinearLayout noteActionLay;
    @BindView(R.id.note_txt_content)
    TextView noteTxtContent;
    @BindView(R.id.note_lay_image)
    LinearLayout noteLayImage;
    @BindView(R.id.note_lay_doc)
    LinearLayout noteLayDoc;
    @BindView(R.id.note_content_lay)
    LinearLayout noteContentLay;
    private DaoSession daoSession;
    private TripItemFlights flight;
    private TripFs_history fsHistory;
    private ArrayList<TripReward> rewards;
    private RecyAdapterReward rewardAdapter;
    private RecyclerView.LayoutManager layoutManager;
    private NetworkServiceRx networkService;

    DateFormatter departureMarker;
    DateFormatter arrivalMarker;
    Airport arrivalAirport;
    CustomAdapterType adapter;
    List<MsigBanner> msigBanners;
    LatLng departureLatLng;
    LatLng arrivalLatLng;
    List<String> labelList;
    String arrivalLabel;
    String departureAirportCode;
    int selectedTabIndex;
    boolean canOpenCarrierLink;
    private ArrayList<NoteDocument> noteImages;
    private ArrayList<NoteDocument> documentNotes;
    boolean hasPendingChange;
    boolean isCancelled;
    private BannerReceiver crashReceiver;
    Runnable pendingTask;

    private interface Callback {
        void onLinkResolved(String url);

        void onDismissed();
    }

    /**
     * Order matters: each step can undo an earlier one. A gate change shows the heads-up, but an
     * old gate that is empty or "-" or a newly assigned gate hides it again. A terminal or
     * schedule change then shows it once more. The old-value panel is hidden for gate and terminal
     * changes, but a schedule change shows it again.
     */
    void checkFlightChanges(TripItemFlights newItem, TripFs_history flightHistory) {
        Log.e("checkEachOriginal1", isGateChanged(newItem, flightHistory) + "");
        Log.e("checkEachOriginal2", isTerminalChanged(newItem, flightHistory) + "");
        Log.e("checkEachOriginal3", isScheduleChanged(newItem, flightHistory) + "");
        Log.e("checkEachOriginal4", isGateAssignedNow(newItem, flightHistory) + "");
        Log.e("checkEachOriginal5", isFlightUnchanged(newItem, flightHistory) + "");
        if (isGateChanged(newItem, flightHistory)) {
            hideOldValueLayout();
            showHeadsUp();
        }
        // An old gate of "" or "-" means no gate was known before. So a gate change alone raises
        // no heads-up, though the terminal and schedule checks below can still show it.
        if (flightHistory.getFlight_depature_gate().equals("") || flightHistory.getFlight_depature_gate().equals("-")) {
            Log.e("close yellow", "getFlight_depature_gate");
            hideHeadsUp();
        }
        if (isGateAssignedNow(newItem, flightHistory)) {
            Log.e("close yellow", "checkGateIsNotChanged");
            hideHeadsUp();
        }
        if (isTerminalChanged(newItem, flightHistory)) {
            hideOldValueLayout();
            showHeadsUp();
        }
        if (isScheduleChanged(newItem, flightHistory)) {
            showGrayOldValue();
            showHeadsUp();
        }
        if (isFlightUnchanged(newItem, flightHistory)) {
            hideOldValueLayout();
        }
    }

    @Override
    protected void onDocumentsChanged() {
        fragmentPhotoPager.setLayoutManager(new LinearLayoutManager(appContext));
        // A cache size of 0 sends off-screen item views straight to the recycled pool, so they are
        // rebound on return. A new layout manager and adapter are set on every call.
        fragmentPhotoPager.setItemViewCacheSize(0);
        fragmentPhotoPager.setAdapter(adapter());
    }

    /**
     * This only covers an old gate of exactly ""; an old gate of "-" is handled by the check in
     * checkFlightChanges.
     */
    boolean isGateAssignedNow(TripItemFlights newItem, TripFs_history flightHistory) {
        return !newItem.getFlight_depature_gate().equals("") && flightHistory.getFlight_depature_gate().equals("");
    }

    @Override
    protected void onNoteUploaded(NotesHeader notesHeader) {
        // A null header switches to the empty-note state and hides both note panels.
        if(notesHeader==null){
            notesNoNoteContainer.setVisibility(View.VISIBLE);
            noteActionLay.setVisibility(View.GONE);
            noteContentLay.setVisibility(View.GONE);
        }else {
            notesNoNoteContainer.setVisibility(View.GONE);
            noteActionLay.setVisibility(View.VISIBLE);
            noteContentLay.setVisibility(View.VISIBLE);
            noteTxtContent.setText(notesHeader.getNote());
            // Images and documents are stored as JSON arrays of NoteDocument. Each panel is shown
            // only when its list has documents.
            noteImages = new Gson().fromJson(notesHeader.getNote_image (),
                    new TypeToken<ArrayList<NoteDocument>>() {
                    }.getType());

            documentNotes = new Gson().fromJson(notesHeader.getNote_doc (),
                    new TypeToken<ArrayList<NoteDocument>>() {
                    }.getType ());
            if(hasDocuments(noteImages)){
                showImageNotes();
            }else{
                noteLayImage.setVisibility (View.GONE);
            }
            if(hasDocuments(documentNotes)){
                showDocumentNotes();
            }else{
                noteLayDoc.setVisibility (View.GONE);
            }
        }
    };

    /**
     * This is not the opposite of isScheduleChanged: it also compares gate, both terminals and
     * duration. Times and dates must match to the exact value, so any difference counts as a
     * change.
     */
    boolean isFlightUnchanged(TripItemFlights newItem, TripFs_history flightHistory) {
        return (newItem.getFlight_departure_date_new().getTime() == flightHistory.getFlight_depature_date()) &&
                (newItem.getFlight_departure_time_new().getTime() == flightHistory.getFlight_depature_time()) &&
                (newItem.getFlight_depature_terminal().equals(flightHistory.getFlight_depature_terminal())) &&
                (newItem.getFlight_arrival_date_new().getTime() == flightHistory.getFlight_arrival_date()) &&
                (newItem.getFlight_arrival_time_new().getTime() == flightHistory.getFlight_arrival_time()) &&
                (newItem.getFlight_depature_gate().equals(flightHistory.getFlight_depature_gate())) &&
                (newItem.getFlight_arrival_terminal().equals(flightHistory.getFlight_arrival_terminal())) &&
                (newItem.getDuration().equals(flightHistory.getDuration()));
    }

    /**
     * Only dates and times count here; gate, terminal and duration changes leave this false.
     */
    boolean isScheduleChanged(TripItemFlights newItem, TripFs_history flightHistory) {
        return (newItem.getFlight_departure_date_new().getTime() != flightHistory.getFlight_depature_date()) ||
                (newItem.getFlight_departure_time_new().getTime() != flightHistory.getFlight_depature_time()) ||
                (newItem.getFlight_arrival_date_new().getTime() != flightHistory.getFlight_arrival_date()) ||
                (newItem.getFlight_arrival_time_new().getTime() != flightHistory.getFlight_arrival_time());
    }

    boolean isGateChanged(TripItemFlights newItem, TripFs_history flightHistory) {
        return (!newItem.getFlight_depature_gate().equals(flightHistory.getFlight_depature_gate()));
    }

    /**
     * This is true if either the departure or the arrival terminal differs.
     */
    boolean isTerminalChanged(TripItemFlights newItem, TripFs_history flightHistory) {
        return (!newItem.getFlight_depature_terminal().equals(flightHistory.getFlight_depature_terminal())) ||
                (!newItem.getFlight_arrival_terminal().equals(flightHistory.getFlight_arrival_terminal()));
    }

    /**
     * A blank message keeps the old-value panel only while the yellow heads-up is visible;
     * otherwise the panel is hidden.
     */
    void updateHeadsUp(String message) {
        if (!StringHelper.isBlank(message)) {
            applyLabelStyle(message);
            showGrayOldValue();
        } else {
            if (lyYellowHeadsUp.getVisibility() == View.VISIBLE) {
                showGrayOldValue();
            } else {
                hideOldValueLayout();
            }
        }
    }

    /**
     * An empty json means there is no change history, so all history views are hidden. Any
     * exception, including a null json, a non-numeric duration or a null field in the comparisons,
     * falls to the catch, which hides the same views.
     */
    public void bindChangeHistory(TripItemFlights newItem, String json, String message) {
        try {
            if (json.equals("")) {
                Log.e("close yellow", "data.equals(\"\")");
                hideHeadsUp();
                grayLayoutTitleScheduled.setVisibility(View.GONE);
                normalLayoutTitleActual.setVisibility(View.GONE);
                hideOldValueLayout();
            } else {
                grayLayoutTitleScheduled.setVisibility(View.VISIBLE);
                normalLayoutTitleActual.setVisibility(View.VISIBLE);
                // Current values are bound before parsing, so they stay visible even if the
                // history fails to parse.
                bindFlightDetails(newItem);
                fsHistory = new Gson().fromJson(json, new TypeToken<TripFs_history>() {
                }.getType());

                // This must run before showChangedAlert, because a history already marked read
                // hides the heads-up that checkFlightChanges may have just shown.
                checkFlightChanges(newItem, fsHistory);
                showChangedAlert(fsHistory, message);

                depTimeGray.setText(DateUtils2.formatTime(fsHistory.getFlight_depature_time()));
                depDateGray.setText(formatLocationCode(DateUtils2.formatWithFormat(DateUtils2.createWeekdayNoYearFormat(), fsHistory.getFlight_depature_date())));
                depTerminalGray.setText(fsHistory.getFlight_depature_terminal() == null || fsHistory.getFlight_depature_terminal().isEmpty() ? "-" :
                        (getString(R.string.tripSetupFlight_terminal) + " " + fsHistory.getFlight_depature_terminal()));
                // The duration is held as text and parsed here. A non-numeric value throws and
                // sends the whole method to the catch.
                durationGray.setText(DateUtils2.formatDuration(Integer.valueOf(fsHistory.getDuration()).intValue()));
                arrTimeGray.setText(DateUtils2.formatTime(fsHistory.getFlight_arrival_time()));
                arrDateGray.setText(formatLocationCode(DateUtils2.formatWithFormat(DateUtils2.createWeekdayNoYearFormat(), fsHistory.getFlight_arrival_date())));
                arrTerminalGray.setText(fsHistory.getFlight_arrival_terminal() == null || fsHistory.getFlight_arrival_terminal().isEmpty() ? "-" :
                        (getString(R.string.tripSetupFlight_terminal) + " " + fsHistory.getFlight_arrival_terminal()));
                if (newItem.getFlight_departure_time_new().getTime() != fsHistory.getFlight_depature_time()) {
                    tifLblFlightDepTime.setTextColor(appContext.getResources().getColor(R.color.red_text));
                }
                if (newItem.getFlight_departure_date_new().getTime() != fsHistory.getFlight_depature_date()) {
                    tifLblFlightDepDate.setTextColor(appContext.getResources().getColor(R.color.red_text));
                }
                if (!newItem.getFlight_depature_terminal().equals(fsHistory.getFlight_depature_terminal())) {
                    tifLblFlightDepTerminal.setTextColor(appContext.getResources().getColor(R.color.red_text));
                }
                if (!newItem.getDuration().equals(fsHistory.getDuration())) {
                    tifLblFlightDuration.setTextColor(appContext.getResources().getColor(R.color.red_text));
                }
                // Arrival time reads getFlight_arrival_time, the same field bindFlightDetails
                // displays, not a _new field.
                if (newItem.getFlight_arrival_time().intValue() != fsHistory.getFlight_arrival_time()) {
                    tifLblFlightArrTime.setTextColor(appContext.getResources().getColor(R.color.red_text));
                }
                if (newItem.getFlight_arrival_date_new().getTime() != fsHistory.getFlight_arrival_date()) {
                    tifLblFlightArrDate.setTextColor(appContext.getResources().getColor(R.color.red_text));
                }
                if (!newItem.getFlight_arrival_terminal().equals(fsHistory.getFlight_arrival_terminal())) {
                    tifLblFlightArrTerminal.setTextColor(appContext.getResources().getColor(R.color.red_text));
                }
                // The gate is shown as "new (old)" only when the old gate was a real value, not
                // blank and not "-". For example, "B12 (A4)".
                if (!StringHelper.isBlank(fsHistory.getFlight_depature_gate()) && !fsHistory.getFlight_depature_gate().equals("-")) {
                    if (!newItem.getFlight_depature_gate().equals(fsHistory.getFlight_depature_gate())) {
                        tifLblGate.setTextColor(getResources().getColor(R.color.gray));
                        // The click callback is left empty, so the text is styled but tapping it
                        // does nothing.
                        StringHelper.setSpannableText(newItem.getFlight_depature_gate() + " (" + fsHistory.getFlight_depature_gate() + ")", newItem.getFlight_depature_gate(), tifLblGate, getContext(), new StringHelper.ClickCallback() {
                            @Override
                            public void onClick() {
                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.logError(e.toString());
            Log.e("close yellow", e.toString());
            hideHeadsUp();
            grayLayoutTitleScheduled.setVisibility(View.GONE);
            normalLayoutTitleActual.setVisibility(View.GONE);
            hideOldValueLayout();
        }

    }

    void bindFlightDetails(TripItemFlights newItem) {
        tifLblFlightDepTime.setText(DateUtils2.formatTime(newItem.getFlight_departure_time_new().getTime()));
        tifLblFlightDepDate.setText(formatLocationCode(DateUtils2.formatWithFormat(DateUtils2.createWeekdayNoYearFormat(), newItem.getFlight_departure_date_new().getTime())));
        tifLblFlightDepTerminal.setText(newItem.getFlight_depature_terminal() == null || newItem.getFlight_depature_terminal().isEmpty() ? "-" :
                (getString(R.string.tripSetupFlight_terminal) + " " + newItem.getFlight_depature_terminal()));
        tifLblFlightDuration.setText(DateUtils2.formatDuration(Integer.valueOf(newItem.getDuration()).intValue()));
        tifLblFlightArrTime.setText(DateUtils2.formatTime(newItem.getFlight_arrival_time().intValue()));
        tifLblFlightArrDate.setText(formatLocationCode(DateUtils2.formatWithFormat(DateUtils2.createWeekdayNoYearFormat(), newItem.getFlight_arrival_date_new().getTime())));
        tifLblFlightArrTerminal.setText(newItem.getFlight_arrival_terminal() == null || newItem.getFlight_arrival_terminal().isEmpty() ? "-" :
                (getString(R.string.tripSetupFlight_terminal) + " " + newItem.getFlight_arrival_terminal()));
    }

    protected void loadRewards(String rewardList) {
        try {
            rewards = new Gson().fromJson(rewardList, new TypeToken<ArrayList<TripReward>>() {
            }.getType());
            layoutManager = new LinearLayoutManager(appContext);
            tiRecyRewardInfo.setLayoutManager(layoutManager);

            // A null result, which Gson gives for null input, is treated like an empty list: the
            // list is hidden and the reward-value label is shown. The adapter is still built with
            // that null list.
            if (rewards != null) {
                if (rewards.size() > 0) {
                    tiRecyRewardInfo.setVisibility(View.VISIBLE);
                    tiLblRewardValue.setVisibility(View.GONE);
                } else {
                    tiRecyRewardInfo.setVisibility(View.GONE);
                    tiLblRewardValue.setVisibility(View.VISIBLE);
                }
            } else {
                tiRecyRewardInfo.setVisibility(View.GONE);
                tiLblRewardValue.setVisibility(View.VISIBLE);
            }

            rewardAdapter = new RecyAdapterReward(rewards);
            // This listener runs later on tap, outside the surrounding try, so its exceptions are
            // not caught by the catch below.
            rewardAdapter.setListener(new RecyAdapterReward.RewardListern() {
                @SuppressLint("MissingPermission")
                @Override
                public void onCall(TripReward item) {
                    // doCall runs before the permission check, so it happens even when the call is
                    // not placed.
                    FragmentFlight.super.doCall();
                    if (PermissionHelper.checkCallPhonePermission(getActivity()) == PackageManager.PERMISSION_GRANTED) {
                        // Validation strips spaces and '+', but the dialed URI keeps '+'. For
                        // example, "+65 1234 5678" is validated as "6512345678" and dialed as
                        // "tel:+6512345678".
                        if (PhoneValidator.isValidPhone(item.getMembership_no().replace(" ", "").replace("+", ""))) {
                            String uri = "tel:" + item.getMembership_no().replace(" ", "");
                            try {
                                Intent intentCall = new Intent(Intent.ACTION_CALL);
                                intentCall.setData(Uri.parse(uri));
                                getContext().startActivity(intentCall);

                            } catch (Exception e) {
                                Toast.makeText(getContext(), "Cannot perform call", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getContext(), getString(R.string.phone_invalid), Toast.LENGTH_SHORT).show();
                        }
                    }


                }
            });

            tiRecyRewardInfo.setAdapter(rewardAdapter);

        } catch (Exception e) {
            LogUtil.logError(e.toString());
        }
    }

    void showChangedAlert(TripFs_history fsHistory, String message) {
        if (fsHistory.isIs_read() == true) {
            Log.e("close yellow", "isread");
            hideHeadsUp();
        }
        // The text is set even when the heads-up was just hidden, so a later show displays the
        // current message. A null message is printed as "null" by string concatenation.
        headsUpText.setText(getString(R.string.tripSetupFlight_flightChangedAlert) + " " + message + " " + getString(R.string.tripSetupFlight_flightChangedAlertSuffix));
    }

    /**
     * This hides the cancelled banner together with its divider, so no stray divider is left
     * behind.
     */
    void hideCancelledLayout() {
        lyFlightCancelled.setVisibility(View.GONE);
        dividerFlightCancelledBottom.setVisibility(View.GONE);
    }

    /**
     * This hides the old-value panel and its divider together.
     */
    void hideOldValueLayout() {
        lyGrayOldValueLayout.setVisibility(View.GONE);
        dividerGrayLayout.setVisibility(View.GONE);
    }

    /**
     * getApplicationInfo throws NameNotFoundException when the Google Maps package is not
     * installed, and that hides the navigation option.
     */
    public void checkMapsInstalled() {
        try {
            appContext.getPackageManager().
                    getApplicationInfo("com.google.android.apps.maps", 0);

            tifLayMapsNav.setVisibility(View.VISIBLE);
        } catch (PackageManager.NameNotFoundException e) {
            tifLayMapsNav.setVisibility(View.GONE);
        }
    }


    /**
     * This is an instance method but builds and returns a separate fragment. The instance it is
     * called on is not configured. Passing the values through arguments keeps them across fragment
     * recreation.
     */
    public FragmentFlight newInstance(String param1,
                                      String param2, boolean param4,
                                      boolean param5, boolean param6, boolean showReminder) {
        FragmentFlight fragment = new FragmentFlight();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putBoolean(ARG_PARAM4, param4);
        args.putBoolean(ARG_PARAM5, param5);
        args.putBoolean(ARG_PARAM6, param6);
        args.putBoolean(ARG_REMINDER, showReminder);
        fragment.setArguments(args);
        return fragment;
    }

    void loadCancelStatus() {
        // The request runs on a background scheduler and its result is handled on the main thread,
        // where the flight is updated and saved.
        networkService.getFsHistoryCancelStatus(AppPrefs.getPrimaryProfile().getIdServer(), flight.getId_server())
                .subscribeOn(RxSchedulers.background())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new BaseRetrofitCallback<BaseResponse>(travellerBuddy.getApplicationContext(), tripItemsActivity, null) {
                    @Override
                    protected void onRequestSuccess(BaseResponse response) {
                        // Only a successful response marks the cancel status as "readed" and saves
                        // it. Otherwise the stored status is left unchanged.
                        flight.setCancel_status("readed");
                        daoSession.update(flight);
                    }

                    @Override
                    protected void onRequestFinished() {

                    }
                });
    }
}
