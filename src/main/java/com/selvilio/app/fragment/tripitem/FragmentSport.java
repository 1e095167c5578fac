package com.selvilio.app.fragment.tripitem;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ParseException;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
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
import com.selvilio.app.activity.dialog.DialogShareTripItemBlur;
import com.selvilio.app.activity.dialog.DialogSyncCalendar;
import com.selvilio.app.activity.notes.PageNoteIntentAction;
import com.selvilio.app.activity.trips.PageTripItemsDetail;
import com.selvilio.app.activity.tripsetup.PageTripSetupSport;
import com.selvilio.app.adapter.ListAdapterNoteDocument;
import com.selvilio.app.adapter.RecyAdapterNoteImage;
import com.selvilio.app.adapter.RecyAdapterParticipant;
import com.selvilio.app.entity.NotesHeader;
import com.selvilio.app.entity.TripItemSport;
import com.selvilio.app.entity.TripItemSportDao;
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
import app.sync.AppUtils;
import app.sync.CalendarSync;
import app.sync.DateUtil;
import app.sync.EmailValidator;
import app.sync.FileUtils;

import dialogs.LoadingDialog;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.google.android.gms.maps.GoogleMap;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Relies on TripItemBaseFragment for appContext, daoSession, tripItemIdServer, trip, unbinder,
 * analytics and the note and document helpers. refreshContent must have loaded sportItem before
 * any click handler that dereferences it runs.
 */
public class FragmentSport extends TripItemBaseFragment {
    /**
     * These are the menu buttons of the five tabs. The selected one gets a red icon and
     * tb_lightRed text, and the others get the plain icon and trip_card_text_color.
     */
    @BindView(R.id.tiSpo_btnMenuMap) Button tieBtnMenuMap;
    @BindView(R.id.tiSpo_btnInfo) Button tieBtnMenuInfo;
    @BindView(R.id.tiSpo_btnParticipant) Button tieBtnMenuParticipant;
    @BindView(R.id.tiSpo_btnNote) Button tieBtnMenuNote;
    @BindView(R.id.tiSpo_btnMenuDoc) Button tieBtnMenuDoc;
    @BindView(R.id.tiSpo_lyMapsExist) RelativeLayout mapsExist;
    /**
     * MapMarkerTask shows this layout when the coordinates fail isValidLatLng. While it is
     * visible, neither showMapTab nor onResume resumes the map fragment.
     */
    @BindView(R.id.tiSpo_lyMapsFail) RelativeLayout mapsFails;
    @BindView(R.id.tiSpo_lblName) TextView tieName;
    @BindView(R.id.tiSpo_lblDuration) TextView tieDuration;
    @BindView(R.id.tiSpo_lblStartTime) TextView tieStardTime;
    @BindView(R.id.tiSpo_lblEndTime) TextView tieEndTime;
    @BindView(R.id.tiSpo_lblAddressValue) TextView tieAddress;
    @BindView(R.id.tiSpo_lyParticipants) LinearLayout tieLyParticipants;
    /**
     * tisBtnDirection is visible only on the map tab, and tisBtnMaps is hidden by every tab
     * method.
     */
    @BindView(R.id.tis_mt_direction) ImageView tisBtnDirection;
    @BindView(R.id.tis_mt_maps) ImageView tisBtnMaps;
    /**
     * Shown only when the com.google.android.apps.maps package is installed, as decided by
     * checkMapsInstalled.
     */
    @BindView(R.id.tis_mapsToolbar) LinearLayout tisLayMapsNav;
    @BindView(R.id.tiSpo_lyNotes) FrameLayout tieLyNotes;
    @BindView(R.id.tiSpo_lyMaps) RelativeLayout tieLyMaps;
    @BindView(R.id.tiSpo_lyInfo) RelativeLayout tieLyInfo;
    @BindView(R.id.tiSpo_lyDoc) LinearLayout tieLyDoc;
    /**
     * Covers the map while the share dialog is open and is hidden again by the dialog's dismiss
     * listener.
     */
    @BindView(R.id.tiSpo_map_overlay) ImageView imgMapOverlay;
    @BindView(R.id.fragmentPhotoPager) RecyclerView fragmentPhotoPager;
    /**
     * TouchInterceptListener tells this view to stop intercepting touches when the map is touched,
     * so drags on the map are not taken as scrolling.
     */
    @BindView(R.id.scrollView16) ScrollView scrollView;

    @BindView(R.id.ti_lblTitleName) TextView tiLblTitleName;
    @BindView(R.id.ti_ivIconLeft) ImageView tiIvIconLeft;
    @BindView(R.id.ti_lblTitleDate) TextView tiLblTitleDate;
    @BindView(R.id.ti_btnShare) ImageView tiBtnShare;
    @BindView(R.id.ti_btnShareTripItem) ImageView tiBtnShareTripItem;
    @BindView(R.id.ti_btnCalendar) ImageView btnCalendar;
    @BindView(R.id.ti_btnExport) ImageView tiBtnExport;
    @BindView(R.id.tiSpo_nodataPatcipants) PercentRelativeLayout tieNoParticipants;
    @BindView(R.id.tiSpo_recyParticipants) RecyclerView tieRecyParticipants;

    //Info
    @BindView(R.id.trip_item_infoEvent_event_organiser) TextView tieEveOrganiser;
    @BindView(R.id.trip_item_infoEvent_cp_name) TextView tieContactPerson;
    @BindView(R.id.trip_item_infoEvent_cp_phone) TextView tieContactNo;
    @BindView(R.id.trip_item_infoEvent_meeting_point) TextView tieMeetingPoint;
    @BindView(R.id.trip_item_infoEvent_fees) TextView tieTotalFees;

    //Documents
    @BindView(R.id.lyParentDocument) LinearLayout lyParentDocument;

    //Notes
    @BindView(R.id.note_action_lay) LinearLayout noteActionLay;
    @BindView(R.id.note_content_lay) LinearLayout noteContentLay;
    @BindView(R.id.note_div_content) View noteDivContent;
    @BindView(R.id.note_div_recy_doc) View noteDivRecyDoc;
    @BindView(R.id.note_div_recy_img) View noteDivRecyImg;
    @BindView(R.id.note_image_recy) RecyclerView noteImageRecy;
    @BindView(R.id.note_lay_assign_trip) LinearLayout noteLayAssignTrip;
    @BindView(R.id.note_lay_doc) LinearLayout noteLayDoc;
    @BindView(R.id.note_lay_image) LinearLayout noteLayImage;
    @BindView(R.id.note_list_assign_trip) FixedListView noteListAssignTrip;
    @BindView(R.id.note_list_doc) FixedListView noteListDoc;
    @BindView(R.id.note_txt_content) TextView noteTxtContent;
    @BindView(R.id.notes_img_clip) ImageView notesImgClip;
    @BindView(R.id.notes_img_edit) ImageView notesImgEdit;
    @BindView(R.id.notes_img_picture) ImageView notesImgPicture;
    @BindView(R.id.notes_no_note_asiggned) TextView notesNoNoteAsiggned;
    @BindView(R.id.notes_no_note_container) PercentRelativeLayout notesNoNoteContainer;
    @BindView(R.id.notes_text_label) TextView notesTextLabel;

    /**
     * Filled by refreshContent, and null until a row with the matching server id is found.
     * setMaps, setDirection, doExport, callWithPermission and openRoutePlanner all read it.
     */
    private TripItemSport sportItem;
    /**
     * email and contactNumber are copied from the loaded row for sendEmail and doCall.
     * contactNumber is assigned twice in refreshContent and ends with the same contact value.
     */
    private String email = "";
    private String contactNumber = "";
    private ArrayList<Participant> participants = new ArrayList<>();
    private RecyAdapterParticipant participantAdapter;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * onNoteUploaded parses both lists from the note header's JSON. Results for requests 31 and 32
     * append to them before saveNoteHeader, creating an empty list first when the JSON gave null.
     */
    private ArrayList<NoteDocument> noteImages = new ArrayList<>(), noteDocs = new ArrayList<>();
    private NotesHeader noteHeader;

    /**
     * Both values at 0.0 mean the position is unknown, and locateSportMap then geocodes the
     * address instead. MapCrashReceiver reuses these values and address.
     */
    private Double latitude = 0.0, longitude = 0.0;
    View rootView;
    String address = "";
    /**
     * Assigned in showMapAt from the child fragment manager and null until the first lookup, so
     * every lifecycle forward checks it for null first.
     */
    WorkaroundMapFragment mapFragment;
    /**
     * Set by SportMapReadyCallback once the map is ready and read by MapMarkerTask; null before
     * that.
     */
    GoogleMap googleMap;
    /**
     * Created with the fragment, set to null in onStop and created again in onStart, so it is
     * registered only between those two calls.
     */
    private MapCrashReceiver crashReceiver = new MapCrashReceiver();



    @Override
    protected void onDocumentsChanged() {
        // Builds a fresh layout manager and adapter from setupPhotoPager on every document change.
        // A view cache size of 0 keeps no off-screen rows aside, so scrolled-back rows are always
        // rebound through the adapter.
        fragmentPhotoPager.setLayoutManager(new LinearLayoutManager(appContext));
        fragmentPhotoPager.setItemViewCacheSize(0);
        fragmentPhotoPager.setAdapter(setupPhotoPager());
    }

    /**
     * Shows a horizontal strip of the note's images. onNoteUploaded calls it only when
     * hasDocuments(noteImages) is true.
     */
    void showNoteImages() {
        noteLayImage.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        noteImageRecy.setLayoutManager(layoutManager);
        RecyAdapterNoteImage adapter = new RecyAdapterNoteImage(noteImages, getContext(), 2);
        noteImageRecy.setAdapter(adapter);
    }

    /**
     * Only PDF clicks are handled here. The empty-data and removal callbacks do nothing, so the
     * list cannot be changed from this card.
     */
    void showNoteDocs() {
        noteLayDoc.setVisibility(View.VISIBLE);
        ListAdapterNoteDocument adapterDoc = new ListAdapterNoteDocument(getContext(), noteDocs, 2);
        adapterDoc.setDocumentCallback(new ListAdapterNoteDocument.DocumentCallback() {
            @Override
            public void isDataEmpty(boolean isEmpty) {}


            @Override
            public void onRemovedDoc(int docPosition) {}

            @Override
            public void PDFClicked(int position) {
                // Passes the whole noteDocs list and the tapped index to the inherited PDF dialog.
                showPdfDialog(getContext(), position, noteDocs);
            }
        });
        noteListDoc.setAdapter(adapterDoc);
    }

    /**
     * When both coordinates are exactly 0.0, the address goes to a GeocodeTask and its result
     * reaches showMapAt later through the callback. Any other pair, even one with a single zero
     * such as (0.0, 12.5), is shown directly.
     */
    private void locateSportMap(double latitude, double longitude, String address, final boolean animate) {
        try {
            if (latitude == 0.0 && longitude == 0.0) {
                // The anonymous callback captures animate and passes it on unchanged with the
                // geocoded pair.
                new FileUtils.GeocodeTask(appContext, new FileUtils.GeocodeTask.GeocodeCallback() {
                    @Override
                    public void onResult(Pair<Double, Double> result) {
                        showMapAt(result.first, result.second, animate);
                    }
                }).execute(address);
            } else {
                showMapAt(latitude, longitude, animate);
            }
        } catch (IllegalStateException e) {
            Log.e("NTR-F.Sport", e.getMessage());
        }
    }
    /**
     * Also runs from the geocode result, by which time the fragment may be detached;
     * getChildFragmentManager throws when not attached, hence the isAdded guard. The map fragment
     * is looked up on every call and the coordinates travel in a new SportMapReadyCallback.
     */
    void showMapAt(final double latitude, final double longitude, final boolean animate) {
        if (!isAdded()) {
            return;
        }

        this.mapFragment = (WorkaroundMapFragment) getChildFragmentManager().findFragmentById(R.id.tiSpo_maps);
        // The animate flag stops here, since the callback only carries the coordinates.
        // MapMarkerTask always moves and then animates the camera the same way.
        this.mapFragment.getMapAsync(new SportMapReadyCallback(this, latitude, longitude));
    }


    @Override
    public void onStart() {
        super.onStart();
        // Unregistering first keeps a still-registered receiver from being added twice. The
        // receiver is then rebuilt if onStop cleared it, so registration happens on every start.
        if(crashReceiver!= null) {
            unregisterCrashReceiver();
        }
        if(crashReceiver == null){
            crashReceiver = new MapCrashReceiver();
        }
        registerCrashReceiver();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Setting the field to null is what tells onStart to build a new receiver.
        if(crashReceiver!= null) {
            unregisterCrashReceiver();
            crashReceiver = null;
        }
    }
    /**
     * Listens only for the local "crash-broadcast" action. A registration failure is printed and
     * recorded in Crashlytics with custom keys instead of being thrown.
     */
    void registerCrashReceiver(){
        IntentFilter crFilter = new IntentFilter("crash-broadcast");
        try{
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(crashReceiver, crFilter);
        }catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().setCustomKey("class", "trip card sport");
            FirebaseCrashlytics.getInstance().setCustomKey("message", e.getMessage());
            FirebaseCrashlytics.getInstance().setCustomKey("localized", e.getLocalizedMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
    /**
     * Only onStart and onStop call this, and each does so with a non-null crashReceiver.
     */
    void unregisterCrashReceiver(){
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(crashReceiver);
    }

    /**
     * getApplicationInfo throws NameNotFoundException when the package is absent, and that
     * exception is what hides the navigation toolbar.
     */
    public void checkMapsInstalled(){
        try {
            appContext.getPackageManager().getApplicationInfo("com.google.android.apps.maps",0);
            tisLayMapsNav.setVisibility(View.VISIBLE);
        }catch (PackageManager.NameNotFoundException e){
            tisLayMapsNav.setVisibility(View.GONE);
        }
    }

    /**
     * Reopens the tab last stored on PageTripItemsDetail. "showDefault" and any unknown tag go to
     * showDefaultTab, which changes nothing, so the layout stays as it already was.
     */
    void showTabFromState(){
        switch(((PageTripItemsDetail)getActivity()).getPageTag()){
            case "showParticipant":
                showParticipantTab();
                break;
            case "showMap":
                showMapTab();
                break;
            case "showInfo":
                showInfoTab();
                break;
            case "showNote":
                showNoteTab();
                break;
            case "showDoc":
                showDocTab();
                break;
            case "showDefault":
                showDefaultTab();
                break;
            default:
                showDefaultTab();
                break;
        }
    }

    /**
     * Each button stores its tag before showing its tab, so a later refreshContent returns to the
     * same tab. The map, note and document clicks also create an AnalyticsLogger and log the
     * click. Every refreshContent calls this again and replaces the listeners.
     */
    void setupMenuClicks() {
        this.tieBtnMenuMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PageTripItemsDetail)getActivity()).setPageTag("showMap");
                analytics = AnalyticsLogger.create(getContext());
                analytics.logClickMaps();
                showMapTab();
            }
        });

        this.tieBtnMenuInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PageTripItemsDetail)getActivity()).setPageTag("showInfo");
                showInfoTab();
            }
        });

        this.tieBtnMenuParticipant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PageTripItemsDetail)getActivity()).setPageTag("showParticipant");
                showParticipantTab();
            }
        });

        this.tieBtnMenuNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PageTripItemsDetail)getActivity()).setPageTag("showNote");
                analytics = AnalyticsLogger.create(getContext());
                analytics.logClickNotesTripCard();
                showNoteTab();
            }
        });

        this.tieBtnMenuDoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PageTripItemsDetail)getActivity()).setPageTag("showDoc");
                analytics = AnalyticsLogger.create(getContext());
                analytics.logClickDocumentsTripCard();
            showDocTab();
            }
        });

    }

    /**
     * The map fragment is resumed here only when it is not resumed yet, the failure layout is
     * hidden and its view exists, the same conditions that onResume checks.
     */
    public void showMapTab(){
        ((PageTripItemsDetail)getActivity()).setPageTag("showMap");
        tieLyMaps.setVisibility(View.VISIBLE);
        if (mapFragment != null && !mapFragment.isResumed()){
            if (mapsFails != null && mapsFails.getVisibility() == View.GONE && mapFragment.getView() != null)
                mapFragment.onResume();
        }
        tieLyInfo.setVisibility(View.GONE);
        tieLyParticipants.setVisibility(View.GONE);
        tieLyNotes.setVisibility(View.GONE);
        tieLyDoc.setVisibility(View.GONE);
        tisBtnDirection.setVisibility(View.VISIBLE);
        tisBtnMaps.setVisibility(View.GONE);

        // The selected button gets its red icon and the other four are reset, so only one tab
        // looks active. The text colours below follow the same rule.
        tieBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker_reds, null),null,null);
        tieBtnMenuInfo.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_info, null),null,null);
        tieBtnMenuParticipant.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_participant, null),null,null);
        tieBtnMenuNote.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note, null),null,null);
        tieBtnMenuDoc.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc, null),null,null);

        tieBtnMenuMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
        tieBtnMenuInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tieBtnMenuParticipant.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tieBtnMenuNote.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tieBtnMenuDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
    }

    /**
     * Follows the same pattern as showMapTab for the info section, and hides both map toolbar
     * buttons.
     */
    public void showInfoTab(){
        ((PageTripItemsDetail)getActivity()).setPageTag("showInfo");
        tieLyMaps.setVisibility(View.GONE);
        tieLyInfo.setVisibility(View.VISIBLE);
        tieLyParticipants.setVisibility(View.GONE);
        tieLyNotes.setVisibility(View.GONE);
        tieLyDoc.setVisibility(View.GONE);
        tisBtnDirection.setVisibility(View.GONE);
        tisBtnMaps.setVisibility(View.GONE);

        tieBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker, null),null,null);
        tieBtnMenuInfo.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_info_red, null),null,null);
        tieBtnMenuParticipant.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_participant, null),null,null);
        tieBtnMenuNote.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note, null),null,null);
        tieBtnMenuDoc.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc, null),null,null);

        tieBtnMenuMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tieBtnMenuInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
        tieBtnMenuParticipant.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tieBtnMenuNote.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tieBtnMenuDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
    }

    /**
     * Follows the same pattern for the participants section.
     */
    public void showParticipantTab(){
        ((PageTripItemsDetail)getActivity()).setPageTag("showParticipant");
        tieLyMaps.setVisibility(View.GONE);
        tieLyInfo.setVisibility(View.GONE);
        tieLyParticipants.setVisibility(View.VISIBLE);
        tieLyNotes.setVisibility(View.GONE);
        tieLyDoc.setVisibility(View.GONE);
        tisBtnDirection.setVisibility(View.GONE);
        tisBtnMaps.setVisibility(View.GONE);

        tieBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker, null),null,null);
        tieBtnMenuInfo.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_info, null),null,null);
        tieBtnMenuParticipant.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_participant_red, null),null,null);
        tieBtnMenuNote.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note, null),null,null);
        tieBtnMenuDoc.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc, null),null,null);

        tieBtnMenuMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tieBtnMenuInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tieBtnMenuParticipant.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
        tieBtnMenuNote.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tieBtnMenuDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));

        // When pendingText holds any text, it is opened as a URL each time this tab is shown.
        if (pendingText != null && !pendingText.isEmpty()) {
            FileUtils.openUrl(appContext, pendingText);
        }
    }

    @Override
    protected void onNoteUploaded(final NotesHeader notesHeader) {
        if (notesHeader == null) {
            notesNoNoteContainer.setVisibility(View.VISIBLE);
            noteActionLay.setVisibility(View.GONE);
            noteContentLay.setVisibility(View.GONE);
            return;
        }
        notesNoNoteContainer.setVisibility(View.GONE);
        noteActionLay.setVisibility(View.VISIBLE);
        noteContentLay.setVisibility(View.VISIBLE);

        noteTxtContent.setText(notesHeader.getNote());

        // Gson returns null for a null JSON string, so either list can be null after parsing.
        // hasDocuments then decides whether each section is shown.
        ArrayList<NoteDocument> tempImage = new Gson().fromJson(notesHeader.getNote_image(), new TypeToken<ArrayList<NoteDocument>>(){}.getType());
        ArrayList<NoteDocument> tempDocs = new Gson().fromJson(notesHeader.getNote_doc(), new TypeToken<ArrayList<NoteDocument>>(){}.getType());
        // The parsed lists replace the previous ones, so later appends from requests 31 and 32
        // start from what this header holds.
        this.noteImages = tempImage;noteDocs = tempDocs;

        if (hasDocuments(noteImages)) {
            showNoteImages();
        } else {
            noteLayImage.setVisibility(View.GONE);
        }
        if (hasDocuments(noteDocs)) {
            showNoteDocs();
        } else {
            noteLayDoc.setVisibility(View.GONE);
        }
    }

    /**
     * Follows the same pattern for the notes section.
     */
    public void showNoteTab(){
        ((PageTripItemsDetail)getActivity()).setPageTag("showNote");
        tieLyMaps.setVisibility(View.GONE);
        tieLyInfo.setVisibility(View.GONE);
        tieLyParticipants.setVisibility(View.GONE);
        tieLyNotes.setVisibility(View.VISIBLE);
        tieLyDoc.setVisibility(View.GONE);
        tisBtnDirection.setVisibility(View.GONE);
        tisBtnMaps.setVisibility(View.GONE);

        tieBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker, null),null,null);
        tieBtnMenuInfo.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_info, null),null,null);
        tieBtnMenuParticipant.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_participant, null),null,null);
        tieBtnMenuNote.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note_red, null),null,null);
        tieBtnMenuDoc.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc, null),null,null);

        tieBtnMenuMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tieBtnMenuInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tieBtnMenuParticipant.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tieBtnMenuNote.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
        tieBtnMenuDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
    }

    /**
     * Follows the same pattern for the documents section.
     */
    public void showDocTab(){
        ((PageTripItemsDetail)getActivity()).setPageTag("showDoc");
        tieLyMaps.setVisibility(View.GONE);
        tieLyInfo.setVisibility(View.GONE);
        tieLyParticipants.setVisibility(View.GONE);
        tieLyNotes.setVisibility(View.GONE);
        tieLyDoc.setVisibility(View.VISIBLE);
        tisBtnDirection.setVisibility(View.GONE);
        tisBtnMaps.setVisibility(View.GONE);

        tieBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker, null),null,null);
        tieBtnMenuInfo.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_info, null),null,null);
        tieBtnMenuParticipant.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_participant, null),null,null);
        tieBtnMenuNote.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note, null),null,null);
        tieBtnMenuDoc.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc_red, null),null,null);

        tieBtnMenuMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tieBtnMenuInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tieBtnMenuParticipant.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tieBtnMenuNote.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tieBtnMenuDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
    }

    /**
     * Leaves every section and button style as it is, so the tab from the previous state stays
     * visible.
     */
    void showDefaultTab(){
    }

    /**
     * Re-places the map with animation when a "crash-broadcast" carries a non-null "Map Crash"
     * extra. It does so only if a map fragment was found earlier, and uses the last coordinates
     * and address that refreshContent set.
     */
    public class MapCrashReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getStringExtra("Map Crash")!= null) {
                if(mapFragment != null){
                    locateSportMap(latitude, longitude, address, true);
                }
            }
        }
    }

    /**
     * Gson gives null for null or empty JSON, which happens when no row was loaded. The adapter is
     * still attached, and the no-participants layout replaces the list. The "going with" label is
     * read through the host activity's application context.
     */
    private void loadParticipants(String participantsData) {
        participants = new Gson().fromJson(participantsData, new TypeToken<ArrayList<Participant>>(){}.getType());
        layoutManager = new LinearLayoutManager(getContext());
        tieRecyParticipants.setLayoutManager(layoutManager);
        participantAdapter = new RecyAdapterParticipant(participants, getContext(), tripItemsActivity.getApplicationContext().getString(R.string.tripSetupSport_going_with));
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
     * Builds a geo: URI from the stored coordinates, so 48.85 and 2.35 give "geo:48.85,2.35", and
     * targets MapsActivity in the maps package. If that package is missing, the same URI string
     * goes to AppUtils.openUrlFromPushNotification.
     */
    @OnClick(R.id.tis_mt_maps)
    public void setMaps(){
        String uriBegin = "geo:" + sportItem.getSport_address_lat() + ","  + sportItem.getSport_address_long();

        try {
            appContext.getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0 );
            Uri gmmIntentUri = Uri.parse(uriBegin);
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            mapIntent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
            startActivity(mapIntent);
        }catch (PackageManager.NameNotFoundException e){
            AppUtils.openUrlFromPushNotification(appContext, uriBegin);
        }
    }

    @Override
    @OnClick(R.id.tis_mt_direction)
    protected void setDirection() {
        super.setDirection();
        String position = sportItem.getSport_address_lat() + "," + sportItem.getSport_address_long();
        String directionURL = "http://maps.google.com/maps?f=d&hl=en&daddr=";
        String uri = directionURL + (sportItem.getSport_address_lat() == 0 ? Uri.encode(sportItem.getSport_address()) : position);
        try {
            appContext.getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0 );
            Uri gmmIntentUri = Uri.parse(uri);
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            mapIntent.setPackage("com.google.android.apps.maps");
            // resolveActivity returns null when nothing in the maps package handles the intent,
            // and the URL fallback is used in that case too.
            if (mapIntent.resolveActivity(appContext.getPackageManager()) != null) {
                startActivity(mapIntent);
            }else{
                AppUtils.openUrlFromPushNotification(appContext, uri);
            }
        }catch (PackageManager.NameNotFoundException e){
            AppUtils.openUrlFromPushNotification(appContext, uri);
        }
    }

    /**
     * Although it is an instance method, it ignores this fragment and returns a new one with the
     * two strings stored under "param1" and "param2".
     */
    public FragmentSport newInstance(String param1, String param2) {
        FragmentSport fragment = new FragmentSport();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    void refreshContent() {
        Log.e("fillData: ", "FragmentSport");
        Log.e("!isAdded(): ", String.valueOf(!isAdded()));
        if (!isAdded()) {
            return;
        }
        /*HardCode*/
        tiIvIconLeft.setImageResource(R.drawable.ico_itr_event_whitered);
        tiLblTitleName.setText(getString(R.string.event));
        btnCalendar.setVisibility(View.VISIBLE);
        tiBtnShareTripItem.setVisibility(View.VISIBLE);
        lyParentDocument.setVisibility(View.VISIBLE);
        String sportName="";
        String sportStartTime="";
        String sportEndTime="";
        String sportDuration="";
        String sportOrganiser="";
        String sportContactPerson="";
        String sportContactNumber="";
        String sportContactEmail="";
        String sportMeetingPoint="";
        String sportTotalFees="";
        String currency="";
        String peopleData = "";
        String titleDate = "";
        double fees = 0.0;
        try {
            // With no matching row, sportItem becomes null and every local stays "", so every
            // label reads "-". latitude, longitude and address keep their earlier values, which
            // are 0.0, 0.0 and "" before the first load.
            sportItem = daoSession.getTripItemSportDao().queryBuilder()
                    .where(
                            TripItemSportDao.Properties.Id_server.eq(tripItemIdServer)).limit(1).unique();
            if (sportItem != null) {
                sportName = sportItem.getSport_name();
                sportStartTime = DateUtil.formatTime(sportItem.getSport_start_time_new().getTime());
                sportEndTime = DateUtil.formatTime(sportItem.getSport_end_time_new().getTime());

                // A null or "-" duration shows "-". Otherwise the text must be an integer, so "90"
                // goes to DateUtil.formatDuration(90), while non-numeric text throws into the
                // catch.
                sportDuration = sportItem.getDuration() != null && !sportItem.getDuration().equalsIgnoreCase("-") ?
                        DateUtil.formatDuration(Integer.valueOf(sportItem.getDuration())) : "-";
                address = sportItem.getSport_address();
                String website = sportItem.getSport_website();
                sportOrganiser = sportItem.getSport_touropp_name();
                sportContactPerson = sportItem.getSport_touropp_contactperson();
                sportContactNumber = sportItem.getSport_touropp_contact();
                sportContactEmail = sportItem.getSport_touropp_email();
                sportMeetingPoint = sportItem.getSport_touropp_meetingpoint();
                // Everything except digits, '.' and '-' is stripped, e.g. "USD 1,250.50" becomes
                // "1250.50" and parses to 1250.5; text without any digits becomes "" and then "0".
                // Currency symbols and other characters are removed as well.
                String stringFees = sportItem.getSport_touropp_totalfees() == null ? "" :
                        sportItem.getSport_touropp_totalfees().replaceAll("[^0-9.\\-]","").replace(" ","").replace(",", "");
                if(stringFees.isEmpty())
                    stringFees = "0";

                // English symbols fix '.' as the decimal separator and ',' as the grouping
                // separator whatever the device locale, which matches the stripped string. The
                // same format is also passed to formatDoubleLocalized for display.
                DecimalFormat df = new DecimalFormat("#,###.##",DecimalFormatSymbols.getInstance(Locale.ENGLISH));
                fees = df.parse(stringFees).doubleValue();

                // A null or empty raw fee shows "-" rather than a formatted 0. For "" the code
                // above still parses "0" into fees = 0.0, but the label ends as "-".
                if(sportItem.getSport_touropp_totalfees() == null || sportItem.getSport_touropp_totalfees().equals("")) {
                    sportTotalFees = "";
                } else {
                    sportTotalFees = FileUtils.formatDoubleLocalized(appContext, df, fees, sportItem.getCurrency());
                }

                peopleData = sportItem.getPeople_data();
                email = sportItem.getSport_touropp_email();
                contactNumber = sportItem.getSport_touropp_contact();
                // The header is only reloaded when a row is found. Otherwise the previous
                // noteHeader stays and is what onNoteUploaded receives below.
                noteHeader = getTripNoteByIdServer(tripItemIdServer);
                latitude = sportItem.getSport_address_lat();
                longitude = sportItem.getSport_address_long();

                String startDate = DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), sportItem.getSport_start_date_new().getTime());
                // The title joins the start date with the start time, and the end values play no
                // part in it.
                titleDate = DateUtil.formatRange(sportItem.getSport_start_date_new().getTime(), sportItem.getSport_start_time_new().getTime());
                currency = sportItem.getCurrency() == null || sportItem.getCurrency().equals("") ? "" : sportItem.getCurrency();
            }

            /*SetValue*/
            tiLblTitleDate.setText((titleDate==null || titleDate.equals("")? "-": titleDate));
            tieName.setText((sportName==null || sportName.equals("")? "-": FileUtils.capitalize(sportName)));
            tieStardTime.setText((sportStartTime==null || sportStartTime.equals("")? "-": sportStartTime));
            tieEndTime.setText((sportEndTime==null || sportEndTime.equals("")? "-": sportEndTime));
            tieDuration.setText((sportDuration==null || sportDuration.equals("")? "-": sportDuration));
            tieAddress.setText((address==null || address.equals("")? "-": address));
            tieEveOrganiser.setText((sportOrganiser==null || sportOrganiser.equals("")? "-": sportOrganiser));
            tieContactPerson.setText((sportContactPerson==null || sportContactPerson.equals("")? "-": sportContactPerson));
            tieContactNo.setText((sportContactNumber==null || sportContactNumber.equals("")? "-": sportContactNumber));
            tieMeetingPoint.setText((sportMeetingPoint==null || sportMeetingPoint.equals("")? "-": sportMeetingPoint));
            tieTotalFees.setText((sportTotalFees==null || sportTotalFees.equals("")? "-": currency + " " + sportTotalFees));
            // Sets contactNumber to the same contact value again, or to "" when no row was found.
            contactNumber = sportContactNumber;
        }catch (Exception e){
            Log.e("TBV-TB", e.getMessage());
        }
        // Order matters: the map, notes, participants and documents are rebuilt before
        // setupMenuClicks and showTabFromState choose the visible tab. The map is placed without
        // animation here.
        locateSportMap(latitude,longitude,address, false);
        onNoteUploaded(noteHeader);
        loadParticipants(peopleData);
        onDocumentsChanged();
        checkMapsInstalled();
        setupMenuClicks();
        showTabFromState();
    }

    @OnClick(R.id.ti_btnShareTripItem)
    public void btnShareTripItem(){
        // The overlay is shown before the dialog and hidden by its DismissListener, whose null
        // check covers a dismissal after the views were unbound. An empty trip id is sent when the
        // trip or its server id is missing or blank.
        imgMapOverlay.setVisibility(View.VISIBLE);
        String tripIdServer = "";
        if(trip != null && trip.getId_server() != null && !FileUtils.isBlank(trip.getId_server())){
            tripIdServer = trip.getId_server();
        }
        FragmentManager fm = getActivity().getSupportFragmentManager();
        DialogShareTripItemBlur dialogShareTripItemBlur = DialogShareTripItemBlur.newInstance(sportItem.getSport_name(), tripItemIdServer,tripIdServer, new DialogShareTripItemBlur.DismissListener(){
            @Override
            public void onDismissed(){
                if(imgMapOverlay != null) {
                    imgMapOverlay.setVisibility(View.GONE);
                }
            }
        });
        dialogShareTripItemBlur.show(fm, "dialog_share_trip_item");
    }

    @OnClick(R.id.ti_btnCalendar)
    public void calendarClicked() {
        requestCalendarSync();
    }

    /**
     * Goes on to callWithPermission only when checkCalendarPermission returns 0, and does nothing
     * here for any other result.
     */
    public void requestCalendarSync(){
        if(PermissionHelper.checkCalendarPermission(getActivity()) == 0){callWithPermission();}
    }

    @OnClick(R.id.ti_btnExport)
    public void doExport(){
        if (AppUtils.isNetworkAvailable(getContext())) {
            Bundle bndlSport = new Bundle();
            bndlSport.putSerializable("sportTripModel", sportItem);
            Intent editTrip = new Intent(appContext, PageTripSetupSport.class);
            editTrip.putExtra("editMode", true);
            if (AppUtils.isValidLatLng(tripItemsActivity.getApplicationContext(), sportItem.getSport_address_lat(), sportItem.getSport_address_long())) {
                editTrip.putExtra("isMissingMap", false);
            } else {
                editTrip.putExtra("isMissingMap", true);
            }
            editTrip.putExtra("param1", primaryParam);
            editTrip.putExtra("param2", tripItemIdServer);
            editTrip.putExtras(bndlSport);
            startActivity(editTrip);
        } else {
            showOfflineError(getContext(), getString(R.string.alert_error_offline_content_trip));
        }
    }

    @OnClick(2131431490)
    public void mapFailClicked() {
        doExport();
    }

    @Override
    @OnClick(R.id.trip_item_infoEvent_cp_call)
    @SuppressLint("MissingPermission")
    protected void doCall() {
        super.doCall();
        if (PermissionHelper.checkCallPhonePermission(getActivity()) == 0){
            if (contactNumber == null || !EmailValidator.isValidPhone(contactNumber.replace(" ","").replace("+",""))) { /* remove special character before check */
                Toast.makeText(getContext(), getString(R.string.phone_invalid), Toast.LENGTH_SHORT).show();
            } else {
                try {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + contactNumber.replace(" ",""))); // this is the phone number calling
                    getContext().startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(getContext(), "Cannot perform call", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    @OnClick(2131431882)
    protected void sendEmail() {
        super.sendEmail();
        // The stored address must pass isValidEmail. Any exception from starting the chooser is
        // shown as a toast with its text.
        if (EmailValidator.isValidEmail(email)) {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setType(plainTextMimeType);
            intent.setData(Uri.parse("mailto:" + email));
            try {
                startActivity(Intent.createChooser(intent, "Send mail..."));
            } catch (Exception e) {
                Toast.makeText(appContext, e.toString(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), getString(R.string.notvalidemail), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    @SuppressLint("MissingPermission")
    protected void callWithPermission() throws ParseException {
        super.callWithPermission();
        if(sportItem == null) {
            new LoadingDialog(tripItemsActivity, 3)
                    .setTitleText(getString(R.string.calendarsync_missing_startdate_enddate))
                    .setConfirmText(getString(R.string.ok))
                    .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog mDialog) {
                            if(mDialog != null) { mDialog.dismiss(); }
                        }
                    })
                    .show();
            return;
        }
        if(sportItem.getSport_start_date_new() == null || sportItem.getSport_end_date_new() == null) {
            new LoadingDialog(tripItemsActivity, 3)
                    .setTitleText(getString(R.string.calendarsync_missing_startdate_enddate))
                    .setConfirmText(getString(R.string.ok))
                    .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog mDialog) {
                            if(mDialog != null) { mDialog.dismiss(); }
                        }
                    })
                    .show();
            return;
        }
        FragmentManager fm = getActivity().getSupportFragmentManager();
        DialogSyncCalendar dialogSyncCalendar = new DialogSyncCalendar(new DialogSyncCalendar.CalendarSyncListener() {
            @Override
            public void onCancel() { }
            @Override
            public void onCalendarSelected(CalendarAccount calendarAccount) {
                java.util.Calendar utcStart = java.util.Calendar.getInstance();
                java.util.Calendar utcEnd = java.util.Calendar.getInstance();

                // With no matching row, nothing is synced.
                TripItems tripItem = daoSession.getTripItemsDao().queryBuilder()
                        .where(
                                TripItemsDao.Properties.Id_server.eq(tripItemIdServer)).limit(1).unique();

                if(tripItem != null){
                    long utcStartTime = tripItem.getUtc_start_date_new().getTime();
                    long startTz = tripItem.getUtc_start_date_new().getTime();
                    long utcEndTime = tripItem.getUtc_end_date_new().getTime();
                    long endTz = tripItem.getUtc_end_date_new().getTime();
                    // If any stored UTC value is 0, the event times are rebuilt in the device's
                    // default time zone from the sport row's local date and time parts. Otherwise
                    // the stored values are treated as seconds.
                    if( utcStartTime == 0 || utcEndTime ==0 || startTz == 0 || endTz == 0) {
                        if(sportItem!=null){
                            // Calendar months are zero-based, hence the -1, so a month string "03"
                            // becomes 2. Only year through minute are set, so seconds and
                            // milliseconds keep the values from getInstance.
                            utcStart.set(Integer.parseInt(DateUtil.formatYear(sportItem.getSport_start_date_new().getTime())),
                                    Integer.parseInt(DateUtil.formatMonthNumber(sportItem.getSport_start_date_new().getTime())) - 1,
                                    Integer.parseInt(DateUtil.formatDayOfMonth(sportItem.getSport_start_date_new().getTime())),
                                    Integer.parseInt(DateUtil.formatHour(sportItem.getSport_start_time_new().getTime())),
                                    Integer.parseInt(DateUtil.formatMinute(sportItem.getSport_start_time_new().getTime())));
                            utcEnd.set(Integer.parseInt(DateUtil.formatYear(sportItem.getSport_end_date_new().getTime())),
                                    Integer.parseInt(DateUtil.formatMonthNumber(sportItem.getSport_end_date_new().getTime())) - 1,
                                    Integer.parseInt(DateUtil.formatDayOfMonth(sportItem.getSport_end_date_new().getTime())),
                                    Integer.parseInt(DateUtil.formatHour(sportItem.getSport_end_time_new().getTime())),
                                    Integer.parseInt(DateUtil.formatMinute(sportItem.getSport_end_time_new().getTime())));
                        }
                        CalendarSync.syncTripCalendarEvent(getContext(), calendarAccount, sportItem.getSport_name(), sportItem.getSport_address(), utcStart, utcEnd,
                                "", false, true, sportItem.getId_server());
                    } else {
                        // The seconds are scaled to milliseconds, so 1700000000 becomes
                        // 1700000000000.
                        utcStart.setTimeInMillis(utcStartTime * 1000);
                        utcEnd.setTimeInMillis(utcEndTime * 1000);
                        CalendarSync.syncTripCalendarEvent(getContext(), calendarAccount, sportItem.getSport_name(), sportItem.getSport_address(), utcStart, utcEnd,
                                "", false, true, sportItem.getId_server());
                    }
                }
            }
        });
        dialogSyncCalendar.show(fm, "dialog_sync_calendar");
    }

    @OnClick(R.id.notes_img_picture)
    public void takePictureNote() {
        if (noteHeader == null) {
            return;
        }
        Intent picIntent = new Intent(getContext(), DialogUploadImg.class);

        View screen = getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        Bitmap screenImage = AppUtils.captureScreenshot(screen,getActivity());
        picIntent.putExtra("background",AppUtils.encodeBitmapToBase64(screenImage));
        picIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivityForResult(picIntent, 31);
    }

    @OnClick(R.id.notes_img_clip)
    public void takeDocNote() {
        if (noteHeader == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setType(pdfMimeType);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, docChooserLabel), 32);
    }

    @OnClick(R.id.noNote_lay_upload_docs)
    public void noDocsClick() {
        openUploadDocument();
    }

    @OnClick(2131429489)
    public void noteEdit() {
        if (AppUtils.isNetworkAvailable(getContext())) {
            if (noteHeader == null){
                return;
            }
            Intent intent = new Intent(getContext(), PageNoteIntentAction.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("NOTE_HEADER_MODEL", noteHeader);
            intent.putExtra("NOTE_MODE", 4);
            intent.putExtras(bundle);
            startActivityForResult(intent, 30);
        } else {
            showOfflineError(getContext(), getString(R.string.alert_error_offline_content_trip));
        }
    }

    @OnClick(2131429491)
    public void noNoteClicked() {

        // Works only online. It opens the note page in NOTE_MODE 3, and the result comes back
        // under request code 3.
        if (AppUtils.isNetworkAvailable(getContext())) {
            List<TripItems>  listTripItems = DbService.getSessionInstance().getTripItemsDao().queryBuilder()
                    .where(TripItemsDao.Properties.Id_server.eq(tripItemIdServer)).list();

            Intent intent = new Intent(getContext(), PageNoteIntentAction.class);
            intent.putExtra("NOTE_MODE", 3);

            // Each matching row overwrites TRIP_ITEM_ID, so the last row in the query result wins.
            // With no match, the extra is absent.
            if (listTripItems.size() > 0) {
                for (TripItems tripItems : listTripItems) {
                    intent.putExtra("TRIP_ITEM_ID", tripItems.getId());
                }
            }
            startActivityForResult(intent, 3);
        } else {
            showOfflineError(getContext(), getString(R.string.alert_error_offline_content_trip));
        }
    }

    @OnClick(2131431747)
    protected void openRoutePlanner() {
        // Acts only when the host is PageTripItemsDetail, and passes the sport start date
        // truncated to its day.
        if (getActivity() != null && getActivity() instanceof PageTripItemsDetail) {
            ((PageTripItemsDetail) getActivity()).openRoutePlanner(DateUtil.truncateToDay(sportItem.getSport_start_date_new().getTime()));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Adapters are refreshed first. The map fragment is then resumed only while the failure
        // layout is hidden and the map view exists.
        notifyAdapterChanged();
        if (mapFragment != null && mapsFails != null && mapsFails.getVisibility() == View.GONE && mapFragment.getView() != null)
            mapFragment.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Forwards destroy to the map fragment after this fragment's own teardown.
        if (mapFragment != null) {
            mapFragment.onDestroy();
        }
    }

    /**
     * The touch callback holds SportMapReadyCallback, which holds this fragment, so it is cleared
     * first. Errors in the map teardown are printed and swallowed so unbinding always runs, and
     * super is called last.
     */
    @Override
    public void onDestroyView() {
        try {
            if (mapFragment != null) {
                mapFragment.setMapTouchCallback(null);
                if (getChildFragmentManager() != null) {
                    getChildFragmentManager().beginTransaction().remove(mapFragment).commitAllowingStateLoss();
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // The map fragment is paused before this fragment's own onPause.
        if (mapFragment != null) {
            mapFragment.onPause();
        }
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frg_trip_item_sports , container, false);
        // The unbinder kept here is released in onDestroyView. The map button starts red, just as
        // showMapTab styles it.
        unbinder = ButterKnife.bind(this,rootView);
        tieBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker_reds, null),null,null);
        tieBtnMenuMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));

        Bundle mapStates = null;
        if (savedInstanceState != null) {
            mapStates = savedInstanceState.getBundle("mapState");
        }
        // Saved map state is applied only when showMapAt has already assigned mapFragment on this
        // instance.
        if (mapStates != null && mapFragment != null) {
            mapFragment.onCreate(mapStates);
        }
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 3, 30, 31 and 32 match the launches in noNoteClicked, noteEdit, takePictureNote
        // and takeDocNote, and each of those branches ends on the note tab whatever resultCode is.
        // Codes 33 to 35 pass document results to inherited helpers.
        if (requestCode == 3) {
            // noteHeader is reloaded by server id, but the note displayed comes from
            // selectedTripId, and a missing extra reads as 0.
            NotesHeader header = getTripNoteByIdServer(tripItemIdServer);
            noteHeader = header;
            if (noteHeader != null && data != null && data.getExtras() != null) {
                Bundle extras = data.getExtras();
                int selectedTripId = extras.getInt("selectedTripId");
                NotesHeader selectedTripItem = getTripNote(selectedTripId);
                onNoteUploaded(selectedTripItem);
            }
            showNoteTab();
        } else if (requestCode == 30) {
            if (noteHeader != null) {
                // Reloads the edited header by its local id, so the card shows the saved text and
                // attachments.
                NotesHeader notesHeader = getNoteById(noteHeader.getId());
                onNoteUploaded(notesHeader);
            }
            showNoteTab();
        } else if (requestCode == 31) {
            // The picture path is appended to noteImages and saved with the note; an empty list
            // is created first when the note had no images.
            if (data != null && data.getExtras() != null){
                Bundle bundle = data.getExtras();
                String pictPath = bundle.getString("pictPath");
                NoteDocument noteImage = new NoteDocument(null, null,null, pictPath, "", "");
                if (this.noteImages == null) this.noteImages = new ArrayList<>();
                this.noteImages.add(noteImage);
                saveNoteHeader(noteHeader, noteImages, noteDocs, noteImage, null );
            }
            showNoteTab();
        } else if (requestCode == 32) {
            if (data != null) {
                // The chosen content URI is resolved to a display name and a file path for the new
                // NoteDocument.
                Uri pdfUri = data.getData();
                String fileName = FileUtils.getFileName(getContext(), pdfUri);
                String path = FileUtils.getPathFromUri(getContext(), pdfUri);
                NoteDocument noteDoc = new NoteDocument(null,null, fileName,path, null,null);
                if (this.noteDocs == null) this.noteDocs = new ArrayList<>();
                this.noteDocs.add(noteDoc);
                saveNoteHeader(noteHeader, noteImages, noteDocs, null, noteDoc);
            }
            showNoteTab();
        } else if (requestCode == 33){
            if (data != null && data.getExtras() != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    // The returned server id is kept in savedIdServer, the photo list is rebuilt,
                    // and the document is assigned to this trip item under tripsCategory.
                    savedIdServer = extras.getString("id_server");
                    onDocumentsChanged();
                    assignDocumentBox(tripsCategory, savedIdServer,tripItemIdServer);
                }
            }
        } else if (requestCode == 34) {
            if (data != null && data.getExtras() != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    onDocumentBoxResult(extras);
                }
            }
        } else if (requestCode == 35) {
            if (data != null && data.getExtras() != null){
                Bundle extras = data.getExtras();
                if (extras != null) {
                    // When flag_docs is true the extras go to onDocumentBoxResult, and when it is
                    // false the file at pictPath is attached. A null path does nothing.
                    boolean flag = data.getExtras().getBoolean("flag_docs");
                    String pictPath = data.getExtras().getString("pictPath");
                    if (pictPath != null) {
                        if (flag) onDocumentBoxResult(extras);
                        else handleAttachedDocuments(pictPath);
                    }
                }
            }
        }
    }
}
