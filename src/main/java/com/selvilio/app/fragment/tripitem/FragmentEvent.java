/*
 * Shows one event of a trip as a card with map, info, participants, notes and documents panels,
 * and each tab method makes one of them visible. refreshContent reads the event row by server id
 * and fills the info labels. It then sends the coordinates or address down the map path
 * (loadMapLocation, initMap, MapReadyListener, MarkerSetupTask), renders the note and participant
 * JSON, and restores the tab whose tag the host activity keeps. Clicks launch other screens with
 * request codes that onActivityResult matches to refresh or save the note. A local broadcast
 * receiver, registered in onStart and dropped in onStop, reloads the map on a crash signal.
 */
package com.selvilio.app.fragment.tripitem;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvilio.app.R;
import com.selvilio.app.activity.DialogUploadImg;
import com.selvilio.app.activity.dialog.DialogShareNew;
import com.selvilio.app.activity.dialog.DialogSyncCalendar;
import com.selvilio.app.activity.notes.PageNoteIntentAction;
import com.selvilio.app.activity.trips.PageTripItemsDetail;
import com.selvilio.app.activity.tripsetup.PageTripSetupEvent;
import com.selvilio.app.adapter.ListAdapterNoteDocument;
import com.selvilio.app.adapter.RecyAdapterNoteImage;
import com.selvilio.app.adapter.RecyAdapterParticipant;
import com.selvilio.app.entity.NotesHeader;
import com.selvilio.app.entity.TripItemEvent;
import com.selvilio.app.entity.TripItemEventDao;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripItemsDao;
import com.selvilio.app.model.CalendarAccount;
import com.selvilio.app.model.NoteDocument;
import com.selvilio.app.model.Participant;
import com.selvilio.app.services.DbService;
import com.selvilio.app.ui.FixedListView;
import com.selvilio.app.util.gmap.WorkaroundMapFragment;

import app.permission.PermissionHelper;
import app.sync.AnalyticsLogger;
import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.CalendarSync;
import app.sync.DateUtil;
import app.sync.DisplayUtils;
import app.sync.EmailValidator;
import app.sync.FileUtils;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import dialogs.LoadingDialog;
import com.google.android.gms.maps.GoogleMap;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Fields such as daoSession, tripItemIdServer, appContext, tripItemsActivity, splittedDate,
 * unbinder and trip are inherited, not declared here. MapReadyListener, MapTouchListener and
 * MarkerSetupTask read mapFragment, googleMap, scrollView, mapsFails, rootView and
 * tripItemsActivity directly, so these fields must stay reachable from within the package.
 */
public class FragmentEvent extends TripItemBaseFragment {
    /**
     * The five content panels; each show...Tab method sets one of them visible and the other four
     * gone.
     */
    @BindView(R.id.tiEve_lyInfo)
    RelativeLayout tieLyInfo;
    @BindView(R.id.tiEve_lyNotes)
    FrameLayout tieLyNotes;
    @BindView(R.id.tiEve_lyDoc)
    LinearLayout tieLyDoc;

    /**
     * Tab buttons; the selected one gets its red icon variant and tb_lightRed text, while the rest
     * get the plain icon and trip_card_text_color.
     */
    @BindView(R.id.tiEve_btnNote)
    Button tieBtnMenuNote;
    @BindView(R.id.tiEve_btnInfo)
    Button tieBtnMenuInfo;
    @BindView(R.id.tiEve_btnParticipant)
    Button tieBtnMenuParticipant;

    @BindView(R.id.txtTitle2)
    TextView txtTitle2;
    @BindView(R.id.txtTitle3)
    TextView txtTitle3;

    /**
     * fillParticipants switches between the list and its empty-state view, depending on whether
     * any participant was parsed.
     */
    @BindView(R.id.tiEve_lyParticipants)
    LinearLayout tieLyParticipants;
    @BindView(R.id.tiEve_recyParticipants)
    RecyclerView tieRecyParticipants;
    @BindView(R.id.tiEve_nodataPatcipants)
    PercentRelativeLayout tieNoParticipants;

    /**
     * Info labels filled by refreshContent, each falling back to '-' when its value is null or
     * empty.
     */
    @BindView(R.id.tiEve_lblStartTime)
    TextView tieStardTime;
    @BindView(R.id.tiEve_lblEndTime)
    TextView tieEndTime;
    @BindView(R.id.tiEve_lblDuration)
    TextView tieDuration;
    @BindView(R.id.tiEve_lblName)
    TextView tieName;
    @BindView(R.id.tiEve_lblAddressValue)
    TextView tieAddress;
    @BindView(R.id.trip_item_infoEvent_event_organiser_label)
    TextView tieEveOrganiserLbl;
    @BindView(R.id.trip_item_infoEvent_event_organiser)
    TextView tieEveOrganiser;
    @BindView(R.id.trip_item_infoEvent_cp_name_label)
    TextView tieContactPersonLbl;
    @BindView(R.id.trip_item_infoEvent_cp_name)
    TextView tieContactPerson;
    @BindView(R.id.trip_item_infoEvent_cp_phone_label)
    TextView tieContactNoLbl;
    @BindView(R.id.trip_item_infoEvent_cp_phone)
    TextView tieContactNo;
    /**
     * Read by sendEmail and doCall; refreshContent sets them from the event row, so they stay
     * empty until a row has loaded.
     */
    private String organiserEmail = "";
    private String contactNumber = "";

    @BindView(R.id.trip_item_infoEvent_meeting_point_label)
    TextView tieMeetingPointLbl;
    @BindView(R.id.trip_item_infoEvent_meeting_point)
    TextView tieMeetingPoint;
    @BindView(R.id.trip_item_infoEvent_fees_label)
    TextView tieTotalFeesLbl;
    @BindView(R.id.trip_item_infoEvent_fees)
    TextView tieTotalFees;

    @BindView(R.id.txtTitle1)
    TextView txtTitle1;
    @BindView(R.id.txtTitle4)
    TextView txtTitle4;

    /**
     * Outer scroll container of the card; MapTouchListener asks it not to intercept touches that
     * start on the map.
     */
    @BindView(R.id.scrollView8)
    ScrollView scrollView;


    @BindView(R.id.tiEve_lyMaps)
    RelativeLayout tieLyMaps;

    /**
     * Set by initMap from the child fragment manager and null until then, which is why every
     * lifecycle forward below checks it first.
     */
    WorkaroundMapFragment mapFragment;

    /**
     * Assigned by MapReadyListener when the map is ready; MarkerSetupTask adds the pin and moves
     * the camera on it.
     */
    GoogleMap googleMap;

    @BindView(R.id.tie_mt_direction)
    ImageView tieBtnDirection;
    @BindView(R.id.tie_mt_maps)
    ImageView tieBtnMaps;

    /**
     * mapsFails is the overlay MarkerSetupTask shows when the coordinates are not valid; onResume
     * and showMapTab resume the map only while it is gone.
     */
    @BindView(R.id.tiEve_lyMapsExist)
    RelativeLayout mapsExist;
    @BindView(R.id.tiEve_lyMapsFail)
    RelativeLayout mapsFails;

    /**
     * Inflated layout, kept so MarkerSetupTask can find the failure overlay again when the bound
     * field is null.
     */
    View rootView;
    @BindView(R.id.tiEve_btnMenuMap)
    Button tieBtnMenuMap;
    @BindView(R.id.tiEve_btnMenuDoc)
    Button tieBtnMenuDoc;
    /**
     * Toolbar holding the external map buttons; checkMapsInstalled shows it only when the maps app
     * package is installed.
     */
    @BindView(R.id.tie_mapsToolbar)
    LinearLayout tieLayMapsNav;
    @BindView(R.id.fragmentPhotoPager)
    RecyclerView fragmentPhotoPager;
    @BindView(R.id.lyParentDocument)
    LinearLayout lyParentDocument;
    @BindView(R.id.ti_btnExport)
    ImageView tiBtnExport;
    @BindView(R.id.ti_btnShare)
    ImageView tiBtnShare;
    @BindView(R.id.ti_btnShareTripItem)
    ImageView tiBtnShareTripItem;
    @BindView(R.id.ti_btnCalendar)
    ImageView btnCalendar;

    /**
     * The chained initializer sets eventLatitude to 0.0 and then eventLongitude to the same value,
     * so both start at 0.0. That pair makes loadMapLocation geocode the address instead of using
     * coordinates.
     */
    private Double eventLatitude, eventLongitude = eventLatitude = 0d;
    /**
     * Made visible while the share dialog is open and hidden again from its dismiss callback.
     */
    @BindView(R.id.tiEve_map_overlay)
    ImageView imgMapOverlay;

    // Notes
    @BindView(R.id.notes_text_label)
    TextView notesTextLabel;
    @BindView(R.id.notes_img_clip)
    ImageView notesImgClip;
    /**
     * Picture, clip and edit actions for an existing note, hidden while no note is attached.
     */
    @BindView(R.id.note_action_lay)
    LinearLayout noteActionLay;

    /**
     * Picture strip and document list of the attached note, each hidden when its list has no
     * documents.
     */
    @BindView(R.id.note_lay_image)
    LinearLayout noteLayImage;
    @BindView(R.id.note_image_recy)
    RecyclerView noteImageRecy;

    @BindView(R.id.note_lay_doc)
    LinearLayout noteLayDoc;
    @BindView(R.id.note_list_doc)
    FixedListView noteListDoc;

    @BindView(R.id.note_lay_assign_trip)
    LinearLayout noteLayAssignTrip;
    @BindView(R.id.note_list_assign_trip)
    FixedListView noteListAssignTrip;
    @BindView(R.id.notes_no_note_asiggned)
    TextView notesNoNoteAsiggned;
    @BindView(R.id.note_txt_content)
    TextView noteTxtContent;
    @BindView(R.id.notes_img_picture)
    ImageView notesImgPicture;
    @BindView(R.id.notes_img_edit)
    ImageView notesImgEdit;
    /**
     * Placeholder shown instead of the note actions and content when no note is attached.
     */
    @BindView(R.id.notes_no_note_container)
    PercentRelativeLayout notesNoNoteContainer;
    @BindView(R.id.note_content_lay)
    LinearLayout noteContentLay;
    @BindView(R.id.note_div_content)
    View noteDivContent;
    @BindView(R.id.note_div_recy_img)
    View noteDivRecyImg;
    @BindView(R.id.note_div_recy_doc)
    View noteDivRecyDoc;

    private RecyAdapterParticipant participantAdapter;
    private RecyclerView.LayoutManager layoutManager;
    private ArrayList<Participant> participants;
    /**
     * Event row loaded by refreshContent; the map, edit, route and calendar handlers dereference
     * it.
     */
    private TripItemEvent tripItemEvent;

    /**
     * Note attached to this event, or null; the picture, clip and edit handlers return early while
     * it is null.
     */
    private NotesHeader noteHeader;
    /**
     * Start empty and are replaced by onNoteUploaded, which turns a null parse into an empty list,
     * so the result handlers can always append a new picture or PDF before saving.
     */
    private ArrayList<NoteDocument> noteImages = new ArrayList<>();
    private ArrayList<NoteDocument> noteDocuments = new ArrayList<>();
    /**
     * Kept as a field so the crash receiver can geocode again with the same address after
     * refreshContent has returned.
     */
    String eventAddress = "";

    @BindView(R.id.ti_lblTitleDate)
    TextView tiLblTitleDate;

    @BindView(R.id.ti_lblTitleName)
    TextView tiLblTitleName;

    @BindView(R.id.ti_ivIconLeft)
    ImageView tiIvIconLeft;

    /**
     * Lays the note pictures out as a horizontal strip. A new adapter is built over the current
     * noteImages list on every call, so a replaced list is picked up.
     */
    void showImageNotes() {
        noteLayImage.setVisibility(View.VISIBLE);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        noteImageRecy.setLayoutManager(layoutManager);
        RecyAdapterNoteImage imageAdapter = new RecyAdapterNoteImage(noteImages, getContext(), 2);
        noteImageRecy.setAdapter(imageAdapter);
    }

    /**
     * Lists the note PDFs with a new adapter. A tap opens showPdfDialog for that position of
     * noteDocuments, while the removal and empty-list callbacks do nothing here.
     */
    void showDocumentNotes() {
        noteLayDoc.setVisibility(View.VISIBLE);
        ListAdapterNoteDocument documentAdapter = new ListAdapterNoteDocument(getContext(), noteDocuments, 2);
        documentAdapter.setDocumentCallback(new ListAdapterNoteDocument.DocumentCallback() {
            @Override
            public void PDFClicked(int position) {
                showPdfDialog(getContext(), position, noteDocuments);
            }

            @Override
            public void onRemovedDoc(int position) {

            }

            @Override
            public void isDataEmpty(boolean isEmpty) {

            }
        });
        noteListDoc.setAdapter(documentAdapter);
    }

    /**
     * Created with the fragment; onStop drops it to null and onStart creates a new one when
     * needed.
     */
    private MapCrashReceiver mapCrashReceiver = new MapCrashReceiver();

    /**
     * Acts on the local 'crash-broadcast' action only when the intent carries a 'Map Crash' string
     * extra and initMap has already found the map fragment. It then reloads the map with force
     * set, which skips the attached check in initMap, using the coordinates and address last
     * stored by refreshContent.
     */
    public class MapCrashReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getStringExtra("Map Crash") != null) {
                if(mapFragment != null) {
                    loadMapLocation(eventLatitude, eventLongitude, eventAddress, true);
                }
            }
        }
    }

    /**
     * Coordinates of exactly 0.0 and 0.0 count as missing: FileUtils.GeocodeTask geocodes the
     * address in the background, and initMap runs from its callback with the returned pair. Any
     * other pair goes straight to initMap. An IllegalStateException while starting either path is
     * logged, and the map is left unloaded.
     */
    private void loadMapLocation(double latitude, double longitude, String address, boolean force) {
        try {
            if (latitude == 0.0 && longitude == 0.0) {
                new FileUtils.GeocodeTask(appContext, new FileUtils.GeocodeTask.GeocodeCallback() {
                    @Override
                    public void onResult(Pair<Double, Double> latlng) {
                        initMap(latlng.first, latlng.second, force);
                    }
                }).execute(address);
            } else {
                initMap(latitude, longitude, force);
            }
        } catch (IllegalStateException e) {
            Log.e("NTR-F.Event", e.getMessage());
        }
    }

    /**
     * Parses the participants JSON array with Gson and binds a new adapter labelled with the
     * going-with string. Gson returns null for a null or empty string and an empty list for '[]'.
     * In both cases the no-participants view is shown and the list is hidden.
     */
    private void fillParticipants(String people) {
        Type type = new TypeToken<ArrayList<Participant>>() {}.getType();
        participants = new Gson().fromJson(people, type);
        layoutManager = new LinearLayoutManager(getContext());
        tieRecyParticipants.setLayoutManager(layoutManager);
        participantAdapter = new RecyAdapterParticipant(participants, getContext(),
                tripItemsActivity.getApplicationContext().getString(R.string.tripSetupEvent_going_with));
        tieRecyParticipants.setAdapter(participantAdapter);

        if (participants != null && participants.size() > 0) {
            tieNoParticipants.setVisibility(View.GONE);
            tieRecyParticipants.setVisibility(View.VISIBLE);
        } else {
            tieNoParticipants.setVisibility(View.VISIBLE);
            tieRecyParticipants.setVisibility(View.GONE);
        }
    }


    /**
     * Derives each text size from a base size in dip and the stored font-size preference through
     * DisplayUtils.scaleFontSize, giving eight tiers from base 28 down to 8, and applies one tier
     * per label and tab button. An exception, such as an unbound view, is printed and leaves the
     * labels after that point at their layout sizes.
     */
    private void setTextSizes(){
        float TITLE_01 = DisplayUtils.scaleFontSize(28, AppPrefs.getFontSize());
        float TITLE_02 = DisplayUtils.scaleFontSize(20, AppPrefs.getFontSize());
        float TITLE_03 = DisplayUtils.scaleFontSize(17, AppPrefs.getFontSize());
        float TITLE_04 = DisplayUtils.scaleFontSize(15, AppPrefs.getFontSize());
        float CONTENT_01 = DisplayUtils.scaleFontSize(13, AppPrefs.getFontSize());
        float CONTENT_02 = DisplayUtils.scaleFontSize(12, AppPrefs.getFontSize());
        float HINT_01 = DisplayUtils.scaleFontSize(11, AppPrefs.getFontSize());
        float HINT_02 = DisplayUtils.scaleFontSize(8, AppPrefs.getFontSize());

        try {
            tiLblTitleDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, CONTENT_02);
            tiLblTitleName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TITLE_03);
            txtTitle1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, HINT_01);

            txtTitle2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, CONTENT_01);
            txtTitle3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, CONTENT_01);
            txtTitle4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, HINT_01);
            tieName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, CONTENT_01);

            tieStardTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TITLE_02);
            tieEndTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TITLE_02);
            tieDuration.setTextSize(TypedValue.COMPLEX_UNIT_DIP, CONTENT_01);
            tieAddress.setTextSize(TypedValue.COMPLEX_UNIT_DIP, CONTENT_01);
            tieEveOrganiserLbl.setTextSize(TypedValue.COMPLEX_UNIT_DIP, HINT_01);
            tieEveOrganiser.setTextSize(TypedValue.COMPLEX_UNIT_DIP, CONTENT_01);
            tieContactPersonLbl.setTextSize(TypedValue.COMPLEX_UNIT_DIP, HINT_01);
            tieContactPerson.setTextSize(TypedValue.COMPLEX_UNIT_DIP, CONTENT_01);
            tieContactNoLbl.setTextSize(TypedValue.COMPLEX_UNIT_DIP, HINT_01);
            tieContactNo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, CONTENT_01);
            tieMeetingPointLbl.setTextSize(TypedValue.COMPLEX_UNIT_DIP, HINT_01);
            tieMeetingPoint.setTextSize(TypedValue.COMPLEX_UNIT_DIP, CONTENT_01);
            tieTotalFeesLbl.setTextSize(TypedValue.COMPLEX_UNIT_DIP, HINT_01);
            tieTotalFees.setTextSize(TypedValue.COMPLEX_UNIT_DIP, CONTENT_01);

            notesTextLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, HINT_01);
            noteTxtContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, CONTENT_01);

            tieBtnMenuMap.setTextSize(TypedValue.COMPLEX_UNIT_DIP, HINT_02);
            tieBtnMenuInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, HINT_02);
            tieBtnMenuParticipant.setTextSize(TypedValue.COMPLEX_UNIT_DIP, HINT_02);
            tieBtnMenuNote.setTextSize(TypedValue.COMPLEX_UNIT_DIP, HINT_02);
            tieBtnMenuDoc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, HINT_02);
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    /**
     * Registers on the app-local broadcast manager for the 'crash-broadcast' action. A failure is
     * printed and reported to Crashlytics with the class, message and localized message as custom
     * keys, and the fragment carries on without the receiver.
     */
    void registerMapCrashReceiver() {
        IntentFilter intentFilter = new IntentFilter("crash-broadcast");
        try {
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(mapCrashReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().setCustomKey("class", "trip card event");
            FirebaseCrashlytics.getInstance().setCustomKey("message", e.getMessage());
            FirebaseCrashlytics.getInstance().setCustomKey("localized", e.getLocalizedMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Removing a receiver that the local manager does not hold does nothing, so onStart can call
     * this before the first registration.
     */
    void unregisterMapCrashReceiver() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mapCrashReceiver);
    }

    /**
     * Unless forced, returns when the fragment is not attached, since getChildFragmentManager
     * would then throw. It stores the map fragment found under tiEve_maps and requests the map
     * asynchronously, handing the coordinates to MapReadyListener for the pin. Any exception,
     * including one from a null lookup result, is printed, and no map is requested.
     */
    void initMap(double getLat, double getLong, boolean force) {
        try {
            if (!force && !isAdded()) return;
            mapFragment = (WorkaroundMapFragment) getChildFragmentManager()
                    .findFragmentById(R.id.tiEve_maps);

            mapFragment.getMapAsync(new MapReadyListener(this, getLat, getLong));
        } catch (Exception ise) {
            ise.printStackTrace();
        }
    }

    /**
     * Rebuilds the whole card from the local database; after applying text sizes it returns when
     * the fragment is detached. Reading and label filling sit in nested try blocks, so a failed
     * query or parse logs and leaves labels unfilled. The map, note, participant, document and tab
     * steps after them still run with whatever values were set.
     */
    @Override
    void refreshContent(){
        setTextSizes();
        String participant = "";

        Log.e("fillData: ", "FragmentEvent");
        Log.e("!isAdded(): ", "" + !isAdded());
        if (!isAdded()) {
            return;
        }

        lyParentDocument.setVisibility(View.VISIBLE);
        tiIvIconLeft.setImageResource(R.drawable.ico_itr_event_whitered);
        tiLblTitleName.setText(getString(R.string.event));
        tiBtnShareTripItem.setVisibility(View.VISIBLE);
        btnCalendar.setVisibility(View.VISIBLE);

        try {
            // Takes the single event whose server id matches; unique() yields null when there is
            // none, and then every info label falls back to '-'.
            tripItemEvent = daoSession.getTripItemEventDao().queryBuilder()
                    .where(TripItemEventDao.Properties.Id_server.eq(tripItemIdServer)).limit(1).unique();

            String startDate = "";
            String startTime = "";
            String endTime = "";
            String duration = "";
            String site = "";
            String organiser = "";
            String contactPerson = "";
            String contactPhone = "";
            String meetPoint = "";
            String fees = "";
            String name = "";
            String currency = "";

            if (tripItemEvent != null) {
                name = tripItemEvent.getEvent_name();

                startTime = DateUtil.formatTime(tripItemEvent.getEvent_start_time_new().getTime());
                endTime = DateUtil.formatTime(tripItemEvent.getEvent_end_time_new().getTime());
                // A null duration or the literal '-' shows '-'. Any other value must be an integer
                // string for DateUtil.formatDuration. A non-numeric one throws
                // NumberFormatException into the outer catch, and no label is filled.
                duration = tripItemEvent.getDuration() != null && !tripItemEvent.getDuration().equalsIgnoreCase("-") ?
                        DateUtil.formatDuration(Integer.valueOf(tripItemEvent.getDuration())) : "-";
                eventAddress = tripItemEvent.getEvent_address();
                site = tripItemEvent.getEvent_website();
                organiser = tripItemEvent.getEvent_touropp_name();
                contactPerson = tripItemEvent.getEvent_touropp_contactperson();
                contactPhone = tripItemEvent.getEvent_touropp_contact();
                organiserEmail = tripItemEvent.getEvent_touropp_email();
                meetPoint = tripItemEvent.getEvent_touropp_meetingpoint();

                // Strips ASCII letters, spaces and commas before parsing; for example 'EUR
                // 1,250.50' becomes '1250.50' and parses to 1250.5.
                String cleanString = tripItemEvent.getEvent_touropp_totalfees() != null
                        ? tripItemEvent.getEvent_touropp_totalfees().replaceAll("[a-zA-Z]", "").replace(" ", "").replace(",", "")
                        : "";
                // English symbols make '.' the decimal separator whatever the device locale, which
                // matches the comma stripping above.
                DecimalFormat df = new DecimalFormat("#,###.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
                // A fee made only of letters cleans to an empty string, which is set to '0' so
                // parsing does not fail.
                if(cleanString.isEmpty())
                    cleanString = "0";
                double parsed = df.parse(cleanString).doubleValue();
                // The fee label is formatted only when the stored fee text is non-empty. A stored
                // 'free', for instance, is still formatted, from the parsed 0.
                if (tripItemEvent.getEvent_touropp_totalfees() != null && !tripItemEvent.getEvent_touropp_totalfees().equals("")) {
                    fees = FileUtils.formatDoubleLocalized(appContext, df, parsed, tripItemEvent.getCurrency());
                }
                participant = tripItemEvent.getPeople_data();
                organiserEmail = tripItemEvent.getEvent_touropp_email();
                contactNumber = tripItemEvent.getEvent_touropp_contact();
                // The lookup may return null; onNoteUploaded further down then shows the
                // empty-note state.
                noteHeader = getTripNoteByIdServer(tripItemIdServer);

                // These replace the initial 0.0 values and feed loadMapLocation after the try
                // blocks.
                eventLatitude = tripItemEvent.getEvent_address_lat();
                eventLongitude = tripItemEvent.getEvent_address_long();

                String formattedStartDate = DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), tripItemEvent.getEvent_start_date_new().getTime());
                // The title date combines the start date with the start time.
                startDate = DateUtil.formatRange(tripItemEvent.getEvent_start_date_new().getTime(), tripItemEvent.getEvent_start_time_new().getTime());
                currency = tripItemEvent.getCurrency();

            }

            try{
                // A splittedDate value takes precedence over the computed start date; when neither
                // exists, the title shows '-'.
                tiLblTitleDate.setText(splittedDate != null ? splittedDate :
                        startDate.equals("") ? "-" : startDate);
                tieName.setText(name != null && !name.equals("") ? FileUtils.capitalize(name) : "-");
                tieStardTime.setText(startTime != null && !startTime.equals("") ? startTime : "-");
                tieEndTime.setText(endTime != null && !endTime.equals("") ? endTime : "-");
                tieDuration.setText(duration != null && !duration.equals("") ? duration : "-");
                tieAddress.setText(eventAddress != null && !eventAddress.equals("") ? eventAddress : "-");

                tieEveOrganiser.setText(organiser != null && !organiser.equals("") ? organiser : "-");
                tieContactPerson.setText(contactPerson != null && !contactPerson.equals("") ? contactPerson : "-");
                tieContactNo.setText(contactPhone!= null && !contactPhone.equals("") ? contactPhone : "-");
                tieMeetingPoint.setText(meetPoint != null && !meetPoint.equals("") ? meetPoint : "-");
                // The currency is prefixed with a space to the formatted amount; an empty fee
                // shows only '-'.
                tieTotalFees.setText(fees != null && !fees.equals("") ? currency + " " + fees : "-");

                // contactNumber ends equal to the displayed phone value, which doCall validates
                // and dials.
                contactNumber = contactPhone;
            } catch (Exception e) {
                Log.e("Get data from DB", e.getMessage());
            }
        } catch (Exception e) {
            Log.e("Get data from DB", e.getMessage());
        }

        // Runs even after a failed load, with the last stored coordinates and address. force is
        // false, so a fragment detached in the meantime skips the map.
        loadMapLocation(eventLatitude, eventLongitude, eventAddress, false);

        onNoteUploaded(noteHeader);
        // participant stays an empty string when no event row was found, which leaves the
        // participant list in its empty state.
        fillParticipants(participant);
        onDocumentsChanged();


        // Tab restore comes last so the panel chosen before this refresh is shown again over the
        // newly filled content.
        checkMapsInstalled();
        showTabForState();
    }

    /**
     * Shows either the empty-note placeholder or the note text with its picture strip and PDF
     * list. The image and document columns hold JSON arrays of NoteDocument. An absent column
     * parses to null and is replaced by an empty list, so the upload handlers can always append.
     * Each strip is shown only when hasDocuments accepts its list.
     */
    @Override
    protected void onNoteUploaded(NotesHeader noteHeader) {
        if(noteHeader == null) {
            notesNoNoteContainer.setVisibility(View.VISIBLE);
            noteActionLay.setVisibility(View.GONE);
            noteContentLay.setVisibility(View.GONE);
        } else {
            notesNoNoteContainer.setVisibility(View.GONE);
            noteActionLay.setVisibility(View.VISIBLE);
            noteContentLay.setVisibility(View.VISIBLE);
            noteTxtContent.setText(noteHeader.getNote());

            Type typeImg = new TypeToken<ArrayList<NoteDocument>>(){}.getType();
            noteImages = new Gson().fromJson(noteHeader.getNote_image(), typeImg);
            if (noteImages == null) noteImages = new ArrayList<>();
            Type typeDoc = new TypeToken<ArrayList<NoteDocument>>(){}.getType();
            noteDocuments = new Gson().fromJson(noteHeader.getNote_doc(), typeDoc);
            if (noteDocuments == null) noteDocuments = new ArrayList<>();

            if(hasDocuments(noteImages))
                showImageNotes();
            else
                noteLayImage.setVisibility(View.GONE);
            if(hasDocuments(noteDocuments))
                showDocumentNotes();
            else
                noteLayDoc.setVisibility(View.GONE);
        }
    }

    /**
     * Rebinds the document list to a fresh adapter from setupPhotoPager. A view cache size of 0
     * keeps no off-screen rows, so rows scrolling back are rebound by the adapter instead of being
     * reused as they were.
     */
    @Override
    protected void onDocumentsChanged(){
        fragmentPhotoPager.setLayoutManager(new LinearLayoutManager(appContext));
        fragmentPhotoPager.setItemViewCacheSize(0);
        fragmentPhotoPager.setAdapter(setupPhotoPager());
    }

    /**
     * Matches the request codes of the launchers in this class: 3 from noNoteClicked, 30 from
     * noteEdit, 31 from takePictureNote and 32 from takeDocNote. Codes 33 to 35 carry document
     * results. Other codes reach only the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode,resultCode, data);
        if (requestCode == 3) {
            // Code 3 looks the note up again by the event's server id and stores it. Only if one
            // exists and the result has extras is the note with id 'selectedTripId' shown; an
            // absent key reads as 0.
            NotesHeader notesHeader = getTripNoteByIdServer(tripItemIdServer);
            noteHeader = notesHeader;
            if(notesHeader != null) {
                if(data != null && data.getExtras() != null) {
                    int noteId = data.getExtras().getInt("selectedTripId");
                    notesHeader = getTripNote(noteId);
                    onNoteUploaded(notesHeader);
                }
            }
            showNoteTab();
        } else if(requestCode == 30) {
            // Code 30 reloads the edited note by its local id and redraws it; without a stored
            // note nothing is reloaded.
            NotesHeader notesHeader = noteHeader;
            if(notesHeader != null) {
                notesHeader = getNoteById(noteHeader.getId());
                onNoteUploaded(notesHeader);
            }
            showNoteTab();
        } else if(requestCode == 31) {
            if(data != null && data.getExtras() != null) {
                // Code 31 turns the path under 'pictPath' into a new picture NoteDocument, then
                // appends it and saves it with the note. It is passed as the new-image argument,
                // with the new-document argument null.
                String docPath = data.getExtras().getString("pictPath");
                NoteDocument noteDoc = new NoteDocument(null, null, null, docPath, "", "");
                noteImages.add(noteDoc);
                saveNoteHeader(noteHeader, noteImages, noteDocuments, noteDoc, null);
            }
            showNoteTab();
        }
        else if(requestCode == 32) {
            if(data != null) {
                // Code 32 resolves the chosen PDF's display name and file path from its Uri, then
                // appends the document and saves it, this time as the new-document argument.
                Uri selectedPdfUri = data.getData();
                String selectedPdfName = FileUtils.getFileName(getContext(), selectedPdfUri);
                String docPath = FileUtils.getPathFromUri(getContext(), selectedPdfUri);
                NoteDocument noteDoc = new NoteDocument(null, null, selectedPdfName, docPath, null, null);
                noteDocuments.add(noteDoc);
                saveNoteHeader(noteHeader, noteImages, noteDocuments, null, noteDoc);
            }
            showNoteTab();
        } else if(requestCode == 33) {
            if (data != null && data.getExtras() != null) {
                Bundle extras = data.getExtras();
                if(extras != null) {
                    // Code 33 keeps the returned server id in savedIdServer, rebinds the document
                    // list and then assigns that document to this event.
                    savedIdServer = extras.getString("id_server");
                    onDocumentsChanged();
                    assignDocumentBox(tripsCategory, savedIdServer, tripItemIdServer);
                }
            }
        }
        else if (requestCode == 34) {
            if (data != null && data.getExtras() != null) {
                Bundle extras = data.getExtras();
                if(extras != null) onDocumentBoxResult(extras);
            }
        } else if (requestCode == 35) {
            if (data != null && data.getExtras() != null) {
                Bundle extras = data.getExtras();
                if(extras != null) {
                    // Code 35 sends the extras to onDocumentBoxResult when 'flag_docs' is true,
                    // and otherwise attaches the file at 'pictPath'. Nothing happens when that
                    // path is absent.
                    boolean isDocPres = data.getExtras().getBoolean("flag_docs");
                    String filePath = data.getExtras().getString("pictPath");
                    if (filePath != null) {
                        if (isDocPres) {
                            onDocumentBoxResult(extras);
                        }
                        else {
                            handleAttachedDocuments(filePath);
                        }
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflates the card and binds the views; the unbinder is kept for onDestroyView.
        rootView = inflater.inflate(R.layout.frg_trip_item_event, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // The map tab starts highlighted; showTabForState in refreshContent sets the final state.
        tieBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker_reds, null), null, null);
        tieBtnMenuMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));

        // Saved map state under 'mapState' is forwarded only when this instance found its map
        // fragment in an earlier initMap; a new instance has none yet.
        Bundle mapViewSavedInstanceState = savedInstanceState != null ? savedInstanceState.getBundle("mapState") : null;
        if (mapViewSavedInstanceState != null && mapFragment != null) {
            mapFragment.onCreate(mapViewSavedInstanceState);
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mapFragment != null) {
            mapFragment.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        try {
            if (mapFragment != null) {
                mapFragment.setTouchCallback(null);
                if (getChildFragmentManager() != null) {
                    getChildFragmentManager().beginTransaction()
                            .remove(mapFragment)
                            .commitAllowingStateLoss();
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // ButterKnife unbind sets the bound fields to null, so later callbacks on this instance
        // must check them, as the share dismiss callback does.
        if (unbinder != null)
            unbinder.unbind();

        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Forwards the pause to the map fragment before this fragment pauses.
        if (mapFragment != null) {
            mapFragment.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // notifyAdapterChanged runs on each resume, even when no map was found.
        notifyAdapterChanged();

        if (mapFragment == null) {
            return;
        }

        // The map is resumed only when the failure overlay is gone and the map fragment has a
        // view.
        if(mapsFails != null
           && mapsFails.getVisibility() == View.GONE
           && mapFragment.getView() != null) {
            mapFragment.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if(mapCrashReceiver != null) unregisterMapCrashReceiver();
        if(mapCrashReceiver == null) mapCrashReceiver = new MapCrashReceiver();
        registerMapCrashReceiver();
    }

    @Override
    public void onStop() {
        super.onStop();
        if(mapCrashReceiver != null) {
            unregisterMapCrashReceiver();
            mapCrashReceiver = null;
        }
    }

    /**
     * Opens the host's route planner at the day of the event's start date; nothing happens when
     * the host is another activity.
     */
    @OnClick(R.id.tie_mt_route)
    protected void openRoutePlanner(){
        if (getActivity() != null && getActivity() instanceof PageTripItemsDetail)
            ((PageTripItemsDetail) getActivity()).openRoutePlanner(DateUtil.truncateToDay(tripItemEvent.getEvent_start_date_new().getTime()));
    }

    /**
     * Opens a mail chooser for the organiser address when EmailValidator accepts it, and otherwise
     * shows the invalid-email toast. A failure to start the chooser is shown as a toast with the
     * exception text.
     */
    @Override
    @OnClick(R.id.trip_item_infoEvent_cp_email)
    protected void sendEmail() {
        super.sendEmail();
        if (EmailValidator.isValidEmail(organiserEmail)) {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setType(plainTextMimeType);
            intent.setData(Uri.parse("mailto:" + organiserEmail));
            try {
                startActivity(Intent.createChooser(intent, "Send mail. . ."));
            } catch (Exception ex) {
                Toast.makeText(appContext, ex.toString(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), getString(R.string.notvalidemail), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Calls the contact number only when the permission helper returns 0. Spaces and plus signs
     * are removed for validation, but only spaces for dialling: '+1 555 0100' is validated as
     * '15550100' and dialled as 'tel:+15550100'. An invalid or null number shows the invalid-phone
     * toast.
     */
    @Override
    @OnClick(R.id.trip_item_infoEvent_cp_phone)
    @SuppressLint("MissingPermission")
    protected void doCall() {
        super.doCall();
        if (PermissionHelper.checkCallPhonePermission(getActivity()) == 0) {
            if (contactNumber != null && EmailValidator.isValidPhone(contactNumber.replace(" ", "").replace("+", ""))) {
                try {
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:" + contactNumber.replace(" ", "")));
                    getContext().startActivity(callIntent);
                } catch (Exception ex) {
                    Toast.makeText(getContext(), "Cannot perform call", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), getString(R.string.phone_invalid), Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Adds this event to a device calendar. A null event shows a single-button dialog with the
     * missing-dates message and stops. Otherwise the calendar picker opens, and the sync runs from
     * its selection callback.
     */
    @Override
    @SuppressLint("MissingPermission")
    protected void callWithPermission() throws android.net.ParseException {
        super.callWithPermission();
        TripItemEvent event = tripItemEvent;
        if (event == null) {
            new LoadingDialog(tripItemsActivity, 3)
                    .setTitleText(getString(R.string.calendarsync_missing_startdate_enddate))
                    .setConfirmText(getString(R.string.ok))
                    .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            if (dialog != null)
                                dialog.dismiss();
                        }
                    })
                    .show();
            return;
        }

        // Calendar sync needs both a start and an end date
        if (event.getEvent_start_date_new() == null || event.getEvent_end_date_new() == null) {
            new LoadingDialog(tripItemsActivity, 3)
                    .setTitleText(getString(R.string.calendarsync_missing_startdate_enddate))
                    .setConfirmText(getString(R.string.ok))
                    .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            if (dialog != null)
                                dialog.dismiss();
                        }
                    })
                    .show();
            return;
        }

        FragmentManager fm = getActivity().getSupportFragmentManager();
        DialogSyncCalendar dialogSyncCalendar = new DialogSyncCalendar(new DialogSyncCalendar.CalendarSyncListener() {
            @Override
            public void onCalendarSelected(CalendarAccount calendarAccount) {

                java.util.Calendar calendarStart = java.util.Calendar.getInstance();
                Calendar calendarEnd = java.util.Calendar.getInstance();
                // When no trip item has this server id, the sync does not happen.
                TripItems tripItems = daoSession.getTripItemsDao().queryBuilder()
                        .where(TripItemsDao.Properties.Id_server.eq(tripItemIdServer)).limit(1).unique();
                if (tripItems != null) {
                    // startTime and endTime read the same values as startDate and endDate, so the
                    // zero test below checks the two stored UTC dates.
                    long startDate = tripItems.getUtc_start_date_new().getTime();
                    long startTime =  tripItems.getUtc_start_date_new().getTime();
                    long endDate = tripItems.getUtc_end_date_new().getTime();
                    long endTime = tripItems.getUtc_end_date_new().getTime();

                    // When any value is 0, the calendars are built field by field from the event's
                    // local start and end dates and times.
                    if (startDate == 0 || endDate == 0 || startTime == 0 || endTime == 0) {
                        if (tripItemEvent != null) {
                            // Calendar months count from 0, so the parsed month is reduced by 1:
                            // month number 7 becomes 6, July.
                            calendarStart.set(Integer.parseInt(DateUtil.formatYear(tripItemEvent.getEvent_start_date_new().getTime())),
                                    Integer.parseInt(DateUtil.formatMonthNumber(tripItemEvent.getEvent_start_date_new().getTime())) - 1,
                                    Integer.parseInt(DateUtil.formatDayOfMonth(tripItemEvent.getEvent_start_date_new().getTime())),
                                    Integer.parseInt(DateUtil.formatHour(tripItemEvent.getEvent_start_time_new().getTime())),
                                    Integer.parseInt(DateUtil.formatMinute(tripItemEvent.getEvent_start_time_new().getTime())));

                            calendarEnd.set(Integer.parseInt(DateUtil.formatYear(tripItemEvent.getEvent_end_date_new().getTime())),
                                    Integer.parseInt(DateUtil.formatMonthNumber(tripItemEvent.getEvent_end_date_new().getTime())) - 1,
                                    Integer.parseInt(DateUtil.formatDayOfMonth(tripItemEvent.getEvent_end_date_new().getTime())),
                                    Integer.parseInt(DateUtil.formatHour(tripItemEvent.getEvent_end_time_new().getTime())),
                                    Integer.parseInt(DateUtil.formatMinute(tripItemEvent.getEvent_end_time_new().getTime())));

                        }
                    }
                    else {
                        // Otherwise each stored UTC value is multiplied by 1000 and set as the
                        // calendar time.
                        calendarStart.setTimeInMillis(startDate * 1000);
                        calendarEnd.setTimeInMillis(endDate * 1000);
                    }

                    // Syncs the event's name, address and server id together with the two
                    // calendars built above.
                    CalendarSync.syncTripCalendarEvent(getContext(), calendarAccount,
                            tripItemEvent.getEvent_name(), tripItemEvent.getEvent_address(),
                            calendarStart, calendarEnd, "", false, true,
                            tripItemEvent.getId_server());
                }
            }

            @Override
            public void onCancel() {

            }
        });
        dialogSyncCalendar.show(fm, "dialog_sync_calendar");
    }

    @OnClick(R.id.ti_btnCalendar)
    public void calendarClicked() {
        showSyncCalendar();
    }

    /**
     * Goes on to the calendar sync only when the permission helper returns 0.
     */
    public void showSyncCalendar() {
        Log.e("showSynCal: ", "yes");
        if (PermissionHelper.checkCalendarPermission(getActivity()) == 0) {
            callWithPermission();
        }
    }

    /**
     * Opens a geo URI of the event coordinates in the maps app when its package is installed.
     * Otherwise getApplicationInfo throws NameNotFoundException, and the same URI goes to
     * AppUtils.openUrlFromPushNotification.
     */
    @OnClick(R.id.tie_mt_maps)
    public void setMaps() {
        String uriStr = "geo:" + tripItemEvent.getEvent_address_lat() + "," + tripItemEvent.getEvent_address_long();

        try {
            appContext.getPackageManager()
                    .getApplicationInfo("com.google.android.apps.maps", 0);
            Uri gmmIntentUri = Uri.parse(uriStr);
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            // Naming the activity explicitly sends the intent to the maps app rather than to a
            // chooser.
            mapIntent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
            startActivity(mapIntent);
        } catch (PackageManager.NameNotFoundException e) {
            AppUtils.openUrlFromPushNotification(appContext, uriStr);
        }
    }

    /**
     * Builds a directions URL whose destination is the encoded address when the latitude is
     * exactly 0.0, and 'lat,long' otherwise; for 10.5 and 20.25 it ends in 'daddr=10.5,20.25'. It
     * opens in the maps app if installed, and otherwise through
     * AppUtils.openUrlFromPushNotification.
     */
    @Override
    @OnClick(R.id.tie_mt_direction)
    protected void setDirection() {
        super.setDirection();
        String uriStr = "http://maps.google.com/maps?f=d&hl=en&daddr=" + (tripItemEvent.getEvent_address_lat().doubleValue() == 0.0D ?
                Uri.encode(tripItemEvent.getEvent_address()) : tripItemEvent.getEvent_address_lat() + "," + tripItemEvent.getEvent_address_long());

        try {
            appContext.getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
            Uri gmmIntentUri = Uri.parse(uriStr);
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            mapIntent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
            startActivity(mapIntent);
        } catch (PackageManager.NameNotFoundException e) {
            AppUtils.openUrlFromPushNotification(appContext, uriStr);
        }
    }

    /**
     * Opens the event setup screen in edit mode with the event row, the primary parameter and this
     * event's server id. isMissingMap is true when AppUtils.isValidLatLng rejects the stored
     * coordinates. Any exception is logged, and nothing opens.
     */
    @OnClick(R.id.ti_btnEdit)
    public void btnEditClick() {
        try {
            Bundle tripItemFlights = new Bundle();
            tripItemFlights.putSerializable("eventTripModel", tripItemEvent);
            Intent i = new Intent(appContext, PageTripSetupEvent.class);
            i.putExtra("editMode", true);
            if (AppUtils.isValidLatLng(tripItemsActivity.getApplicationContext(), tripItemEvent.getEvent_address_lat(), tripItemEvent.getEvent_address_long())) {
                i.putExtra("isMissingMap", false);
            } else {
                i.putExtra("isMissingMap", true);
            }
            i.putExtra("primaryParam", primaryParam);
            i.putExtra("param2", tripItemIdServer);
            i.putExtras(tripItemFlights);
            startActivity(i);
        } catch (Exception e) {
            Log.e("btnEditClick: ", e.getMessage());
        }
    }

    /**
     * Opens the share dialog for this event with its displayed name and the trip's server id, or
     * an empty id when the trip or its id is missing or blank. The map overlay stays visible until
     * the dialog reports dismissal.
     */
    @OnClick(R.id.ti_btnShare)
    public void btnShareTripItem(){
        imgMapOverlay.setVisibility(View.VISIBLE);
        String tripServerId = trip != null && trip.getId_server() != null && !FileUtils.isBlank(trip.getId_server()) ? trip.getId_server() : "";
        FragmentManager fm = getActivity().getSupportFragmentManager();
        DialogShareNew dialogShareNew = new DialogShareNew("type_trip_item",
                tieName.getText().toString(), tripItemIdServer, tripServerId, new DialogShareNew.DismissCallback() {
            @Override
            public void onDismissed() {
                if (imgMapOverlay != null) imgMapOverlay.setVisibility(View.GONE);
            }
        });
        dialogShareNew.show(fm, "dialog_share_trip_item");
    }

    /**
     * Each tab click stores its tag in the host activity so showTabForState can restore the same
     * panel after a refresh; the cast requires PageTripItemsDetail as host.
     */
    @OnClick(R.id.tiEve_btnNote)
    public void showNoteClicked() {
        ((PageTripItemsDetail) getActivity()).setPageTag("showNote");
        // A fresh analytics logger is created per click. The notes, documents and map tabs log a
        // click; the info and participant tabs do not.
        analytics = AnalyticsLogger.create(getContext());
        analytics.logClickNotesTripCard();
        showNoteTab();
    }

    /**
     * Shows only the notes panel and highlights its button; the direction and maps buttons are
     * hidden here.
     */
    public void showNoteTab() {
        tieLyMaps.setVisibility(View.GONE);
        tieLyInfo.setVisibility(View.GONE);
        tieLyParticipants.setVisibility(View.GONE);
        tieLyNotes.setVisibility(View.VISIBLE);
        tieLyDoc.setVisibility(View.GONE);
        tieBtnDirection.setVisibility(View.GONE);
        tieBtnMaps.setVisibility(View.GONE);

        tieBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker, null), null, null);
        tieBtnMenuInfo.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_info, null), null, null);
        tieBtnMenuParticipant.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_participant, null), null, null);
        tieBtnMenuNote.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note_red, null), null, null);
        tieBtnMenuDoc.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc, null), null, null);

        tieBtnMenuMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tieBtnMenuInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tieBtnMenuParticipant.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tieBtnMenuNote.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
        tieBtnMenuDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));

    }

    @OnClick(R.id.tiEve_btnParticipant)
    public void showParticipantClicked() {
        ((PageTripItemsDetail) getActivity()).setPageTag("showParticipant");
        showParticipantTab();
    }


    @OnClick(R.id.tiEve_btnMenuDoc)
    public void showDocClicked(){
        ((PageTripItemsDetail)getActivity()).setPageTag("showDoc");
        analytics = AnalyticsLogger.create(getContext());
        analytics.logClickDocumentsTripCard();
        showDocTab();
    }

    @OnClick(R.id.tiEve_btnMenuMap)
    public void showMapClicked() {
        ((PageTripItemsDetail) getActivity()).setPageTag("showMap");
        analytics = AnalyticsLogger.create(getContext());
        analytics.logClickMaps();
        showMapTab();
    }

    @OnClick(R.id.tiEve_btnInfo)
    public void showInfoClicked() {
        ((PageTripItemsDetail) getActivity()).setPageTag("showInfo");
        showInfoTab();
    }


    /**
     * Shows only the participants panel and highlights its button.
     */
    public void showParticipantTab() {
        tieLyMaps.setVisibility(View.GONE);
        tieLyInfo.setVisibility(View.GONE);
        tieLyParticipants.setVisibility(View.VISIBLE);
        tieLyNotes.setVisibility(View.GONE);
        tieLyDoc.setVisibility(View.GONE);
        tieBtnDirection.setVisibility(View.GONE);
        tieBtnMaps.setVisibility(View.GONE);
        tieBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker, null), null, null);
        tieBtnMenuInfo.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_info, null), null, null);
        tieBtnMenuParticipant.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_participant_red, null), null, null);
        tieBtnMenuNote.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note, null), null, null);
        tieBtnMenuDoc.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc, null), null, null);

        tieBtnMenuMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tieBtnMenuInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tieBtnMenuParticipant.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
        tieBtnMenuNote.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tieBtnMenuDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));

        // Pending text, when present, is handed to FileUtils.handlePendingText each time this tab
        // is shown.
        if (pendingText != null && !pendingText.isEmpty()) {
            FileUtils.handlePendingText(appContext, pendingText);
        }
    }

    /**
     * Shows only the documents panel and highlights its button.
     */
    public void showDocTab(){
        tieLyMaps.setVisibility(View.GONE);
        tieLyInfo.setVisibility(View.GONE);
        tieLyParticipants.setVisibility(View.GONE);
        tieLyNotes.setVisibility(View.GONE);
        tieLyDoc.setVisibility(View.VISIBLE);
        tieBtnDirection.setVisibility(View.GONE);
        tieBtnMaps.setVisibility(View.GONE);

        tieBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker, null), null, null);
        tieBtnMenuInfo.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_info, null), null, null);
        tieBtnMenuParticipant.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_participant, null), null, null);
        tieBtnMenuNote.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note, null), null, null);
        tieBtnMenuDoc.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc_red, null), null, null);

        tieBtnMenuMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tieBtnMenuInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tieBtnMenuParticipant.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tieBtnMenuNote.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tieBtnMenuDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
    }

    /**
     * Shows only the info panel and highlights its button.
     */
    public void showInfoTab(){
        tieLyMaps.setVisibility(View.GONE);
        tieLyInfo.setVisibility(View.VISIBLE);
        tieLyParticipants.setVisibility(View.GONE);
        tieLyNotes.setVisibility(View.GONE);
        tieLyDoc.setVisibility(View.GONE);
        tieBtnDirection.setVisibility(View.GONE);
        tieBtnMaps.setVisibility(View.GONE);

        tieBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker, null), null, null);
        tieBtnMenuInfo.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_info_red, null), null, null);
        tieBtnMenuParticipant.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_participant, null), null, null);
        tieBtnMenuNote.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note, null), null, null);
        tieBtnMenuDoc.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc, null), null, null);

        tieBtnMenuMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tieBtnMenuInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
        tieBtnMenuParticipant.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tieBtnMenuNote.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tieBtnMenuDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
    }

    /**
     * Shows the map panel and highlights its button. The direction button is visible only in this
     * tab, while the maps button stays hidden in every tab.
     */
    public void showMapTab() {
        tieLyMaps.setVisibility(View.VISIBLE);

        // A map fragment not yet resumed is resumed here, under the same overlay and view
        // conditions as in onResume.
        if (mapFragment != null && !mapFragment.isResumed()) {
            if(mapsFails != null && mapsFails.getVisibility() == View.GONE && mapFragment.getView() != null) {
                mapFragment.onResume();
            }
        }

        tieLyInfo.setVisibility(View.GONE);
        tieLyParticipants.setVisibility(View.GONE);
        tieLyNotes.setVisibility(View.GONE);
        tieLyDoc.setVisibility(View.GONE);
        tieBtnDirection.setVisibility(View.VISIBLE);
        tieBtnMaps.setVisibility(View.GONE);

        tieBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker_reds, null), null, null);
        tieBtnMenuInfo.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_info, null), null, null);
        tieBtnMenuParticipant.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_participant, null), null, null);
        tieBtnMenuNote.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note, null), null, null);
        tieBtnMenuDoc.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc, null), null, null);

        tieBtnMenuMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
        tieBtnMenuInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tieBtnMenuParticipant.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tieBtnMenuNote.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tieBtnMenuDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));

    }

    /**
     * Restores the panel named by the host's page tag. 'showDefault' and unknown tags call
     * showDefaultTab, which changes nothing, so the panels keep their current visibility.
     */
    void showTabForState() {
        String pageTag = ((PageTripItemsDetail) getActivity()).getPageTag();
        switch (pageTag) {
            case "showParticipant":
                showParticipantTab();
                break;
            case "showInfo":
                showInfoTab();
                break;
            case "showNote":
                showNoteTab();
                break;
            case "showDefault":
                showDefaultTab();
                break;
            case "showDoc":
                showDocTab();
                break;
            case "showMap":
                showMapTab();
                break;
            default:
                showDefaultTab();
                break;
        }
    }

    /**
     * Sets the map toolbar's visibility from whether the maps app package is installed;
     * NameNotFoundException means it is not.
     */
    public void checkMapsInstalled() {
        try
        {
            appContext.getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
            tieLayMapsNav.setVisibility(View.VISIBLE);
        } catch (PackageManager.NameNotFoundException e)
        {
            tieLayMapsNav.setVisibility(View.GONE);
        }
    }

    /**
     * Tapping the map-failure overlay opens the same edit screen as the edit button, with
     * isMissingMap set from the coordinates.
     */
    @OnClick(R.id.tiEve_lyMapsFail)
    public void mapFailClicked() {
        btnEditClick();
    }

    @OnClick(R.id.lyNoDocument)
    public void noDocsClick() {
        openUploadDocument();
    }

    /**
     * Opens the note picker in mode 3 for this event with request code 3. Each trip item with this
     * server id writes TRIP_ITEM_ID, so with duplicates the last one wins; with none, the extra is
     * absent.
     */
    @OnClick(R.id.notes_no_note_asiggned)
    public void noNoteClicked() {
        List<TripItems> tripItems = DbService.getSessionInstance().getTripItemsDao()
                .queryBuilder().where(TripItemsDao.Properties.Id_server.eq(tripItemIdServer)).list();
        Intent i = new Intent(getContext(), PageNoteIntentAction.class);
        i.putExtra("NOTE_MODE", 3);
        if(tripItems.size() > 0) for(TripItems item : tripItems) i.putExtra("TRIP_ITEM_ID", item.getId());
        startActivityForResult(i, 3);
    }

    /**
     * Opens the note editor in mode 4 with the current note; the result returns under code 30.
     */
    @OnClick(R.id.notes_img_edit)
    public void noteEdit() {
        if(noteHeader == null) return;
        Bundle data = new Bundle();
        data.putSerializable("NOTE_HEADER_MODEL", noteHeader);
        Intent intent = new Intent(getContext(), PageNoteIntentAction.class);
        intent.putExtra("NOTE_MODE", 4);
        intent.putExtras(data);
        startActivityForResult(intent, 30);
    }

    /**
     * Opens a content chooser for pdfMimeType; the pick returns under code 32.
     */
    @OnClick(R.id.notes_img_clip)
    public void takeDocNote() {
        if(noteHeader == null) return;
        Intent pdfIntent = new Intent();
        pdfIntent.setType(pdfMimeType);
        pdfIntent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(pdfIntent, docChooserLabel), 32);
    }

    /**
     * Opens the picture upload dialog over a screenshot of the current content view, passed
     * Base64-encoded as 'background'. No transition animation plays, and the pick returns under
     * code 31.
     */
    @OnClick(R.id.notes_img_picture)
    public void takePictureNote() {
        if(noteHeader == null) return;
        View rootView = getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        Intent intent = new Intent(getContext(), DialogUploadImg.class);
        String encodedBackground = AppUtils.encodeBitmapToBase64(AppUtils.captureScreenshot(rootView, getActivity()));
        intent.putExtra("background", encodedBackground);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        startActivityForResult(intent, 31);
    }

    /**
     * Returns a new fragment whose arguments carry param1, param2 and splittedDate under those
     * keys; the instance it is called on is not changed.
     */
    public FragmentEvent newInstance(String param1, String param2, String splittedDate) {
        FragmentEvent fragment = new FragmentEvent();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        args.putString("splittedDate", splittedDate);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Leaves every panel as it is.
     */
    void showDefaultTab() { }
}
