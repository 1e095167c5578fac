/*
 * Shows one stored meeting trip item and lets the user act on it from four tabs: map,
 * participants, attached note and device calendar sync. refreshContent drives the screen. It loads
 * the meeting row matching tripItemIdServer and fills the header labels. It then builds the map,
 * participant list and note panels, and re-selects the tab whose key the hosting
 * PageTripItemsDetail keeps in its page tag. Note edits, pictures and documents go out through
 * startActivityForResult and come back in onActivityResult under request codes 3, 30, 31 and 32.
 * Calendar sync keeps one HelperCalendar row per meeting, so a later sync can update the event it
 * created instead of adding another.
 */
package com.selvilio.app.fragment.tripitem;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.CalendarContract;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selbevia.sweet_alert.SweetAlertDialog;
import com.selvilio.app.R;
import com.selvilio.app.activity.DialogUploadImg;
import com.selvilio.app.activity.notes.PageNoteIntentAction;
import com.selvilio.app.activity.trips.PageTripItemsDetail;
import com.selvilio.app.activity.tripsetup.PageTripSetupAppt;
import com.selvilio.app.adapter.ListAdapterNoteDocument;
import com.selvilio.app.adapter.RecyAdapterNoteImage;
import com.selvilio.app.adapter.RecyAdapterParticipant;
import com.selvilio.app.entity.HelperCalendar;
import com.selvilio.app.entity.HelperCalendarDao;
import com.selvilio.app.entity.NotesHeader;
import com.selvilio.app.entity.TripItemMeeting;
import com.selvilio.app.entity.TripItemMeetingDao;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripItemsDao;
import com.selvilio.app.model.NoteDocument;
import com.selvilio.app.model.Participant;
import com.selvilio.app.services.DaoSessionProvider;
import com.selvilio.app.ui.FixedListView;
import app.sync.CalendarSync;
import app.sync.DateUtil;
import app.sync.FileUtils;
import com.selvilio.app.util.NetworkUtil;
import com.selvilio.app.util.gmap.WorkaroundMapFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Detail screen for one meeting trip item: header labels, a map tab, participants, an attached
 * note and calendar sync. The meeting is read from the local DAO session by tripItemIdServer, and
 * the note by the same server id.
 */
public class FragmentPPTMeeting extends TripItemBaseFragment {
    /**
     * Inflated layout. ButterKnife's unbind does not clear it, so loadMap can still find the map
     * failure overlay through it by id.
     */
    private View rootView;
    private GoogleMap map;
    private WorkaroundMapFragment mapFragment;
    private RecyclerView.LayoutManager layoutManager;
    private RecyAdapterParticipant participantAdapter;
    public Unbinder unbinder;
    /**
     * Row id of the device calendar event matched by syncCalendar's query. updateEvent receives
     * this value in update mode, and it holds the last row the cursor read.
     */
    long calendarId;
    /**
     * Note attached to this trip item, or null when there is none. The picture, document and edit
     * actions do nothing while it is null. onActivityResult reloads it after the note screens
     * return.
     */
    private NotesHeader noteHeader;
    /**
     * Image entries of the note. onNoteUploaded replaces the list with Gson output, and a returned
     * picture appends to it. Gson gives null for null or empty JSON, which is why a null check
     * comes before each add.
     */
    private ArrayList<NoteDocument> noteImages = new ArrayList<>();
    /**
     * Document entries of the note. They follow the same rules as noteImages: they are replaced
     * from JSON in onNoteUploaded, appended to when a document comes back, and may be null.
     */
    private ArrayList<NoteDocument> noteDocs = new ArrayList<>();
    /**
     * Participants parsed from the meeting's JSON. The list is null when that JSON is null or
     * empty.
     */
    private ArrayList<Participant> participants = new ArrayList<>();
    /**
     * Meeting row loaded by refreshContent. It stays null if the lookup failed; syncCalendar
     * checks for that, and btnEditClick logs the resulting exception.
     */
    private TripItemMeeting tripItemMeeting;

    /**
     * Every view field below is injected by ButterKnife.bind in onCreateView and set back to null
     * by unbind in onDestroyView.
     */
    @BindView(R.id.note_action_lay)
    LinearLayout noteActionLay;
    @BindView(R.id.note_content_lay)
    LinearLayout noteContentLay;
    @BindView(R.id.note_div_content)
    View noteDivContent;
    @BindView(R.id.note_div_recy_doc)
    View noteDivRecyDoc;
    @BindView(R.id.note_div_recy_img)
    View noteDivRecyImg;
    @BindView(R.id.note_image_recy)
    RecyclerView noteImageRecy;
    @BindView(R.id.note_lay_assign_trip)
    LinearLayout noteLayAssignTrip;
    @BindView(R.id.note_lay_doc)
    LinearLayout noteLayDoc;
    @BindView(R.id.note_lay_image)
    LinearLayout noteLayImage;
    @BindView(R.id.note_list_assign_trip)
    FixedListView noteListAssignTrip;
    @BindView(R.id.note_list_doc)
    FixedListView noteListDoc;
    @BindView(R.id.note_txt_content)
    TextView noteTxtContent;
    @BindView(R.id.notes_img_clip)
    ImageView notesImgClip;
    @BindView(R.id.notes_img_edit)
    ImageView notesImgEdit;
    @BindView(R.id.notes_img_picture)
    ImageView notesImgPicture;
    @BindView(R.id.notes_no_note_asiggned)
    TextView notesNoNoteAsiggned;
    @BindView(R.id.notes_no_note_container)
    PercentRelativeLayout notesNoNoteContainer;
    @BindView(R.id.notes_text_label)
    TextView notesTextLabel;
    @BindView(R.id.ti_btnExport)
    ImageView tiBtnExport;
    @BindView(R.id.ti_btnShare)
    ImageView tiBtnShare;
    @BindView(R.id.ti_ivIconLeft)
    ImageView tiIvIconLeft;
    @BindView(R.id.ti_lblTitleDate)
    TextView tiLblTitleDate;
    @BindView(R.id.ti_lblTitleName)
    TextView tiLblTitleName;
    @BindView(R.id.tim_mapsToolbar)
    LinearLayout timLayMapsNav;
    @BindView(R.id.tim_mt_direction)
    ImageView timBtnDirection;
    @BindView(R.id.tim_mt_maps)
    ImageView timBtnMaps;
    @BindView(R.id.tiram_btnMenuMap)
    Button tiramBtnMenuMap;
    @BindView(R.id.tiram_btnNote)
    Button tiramBtnNote;
    @BindView(R.id.tiram_btnParticipant)
    Button tiramBtnParticipant;
    @BindView(R.id.tiram_btnScyCalender)
    Button tiramBtnScyCalender;
    @BindView(R.id.tiram_lblDuration)
    TextView tiramLblDuration;
    @BindView(R.id.tiram_lblEndTime)
    TextView tiramLblEndTime;
    @BindView(R.id.tiram_lblTitleStart)
    TextView tiramLblTitleStart;
    @BindView(R.id.tiram_lblStartTime)
    TextView tiramLblStartTime;
    @BindView(R.id.tiram_lblValueTitle)
    TextView tiramLblValueTitle;
    @BindView(R.id.tiram_lblVenue)
    TextView tiramLblVenue;
    @BindView(R.id.tiram_lyMaps)
    RelativeLayout tiramLyMaps;
    @BindView(R.id.tiram_lblLocation)
    TextView tiramLblLocation;
    @BindView(R.id.tiram_lyNotes)
    FrameLayout tiramLyNotes;
    @BindView(R.id.tiram_lyParticipats)
    LinearLayout tiramLyParticipats;
    @BindView(R.id.tiram_lySynCalender)
    LinearLayout tiramLySynCalender;
    @BindView(R.id.tiram_nodataPatcipants)
    PercentRelativeLayout tiramNodataPatcipants;
    @BindView(R.id.tiram_recyParticipants)
    RecyclerView tiramRecyParticipants;
    @BindView(R.id.scrollView4)
    ScrollView scrollView;
    @BindView(R.id.tiram_lyMapsFail)
    RelativeLayout mapsFails;
    @BindView(R.id.tiram_lyMapsExist)
    RelativeLayout mapsExist;

    /**
     * Stores both strings as fragment arguments under the keys param1 and param2. Arguments set
     * this way are kept when the system recreates the fragment.
     */
    public static FragmentPPTMeeting newInstance(String param1, String param2) {
        FragmentPPTMeeting fragment = new FragmentPPTMeeting();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.frg_trip_item_appt_meeting, container, false);
        // The returned Unbinder is kept so onDestroyView can release these bindings.
        unbinder = ButterKnife.bind(this, rootView);
        // Starts the map button in its selected look, with a red icon and tb_lightRed text. This
        // matches the map panel that the default tab shows before any other tab is picked.
        tiramBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(),R.drawable.ico_itenitem_mapmarker_reds,null), null, null);
        tiramBtnMenuMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
        return rootView;
    }

    /**
     * Handles the results of the note flows started from this fragment. Only the request code
     * picks the branch and resultCode is not read, so the picture and document branches test data
     * for null themselves.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 3 comes from noNoteClicked. It reloads the note by server id and, if one now
        // exists, shows the note for the trip id that the note screen returned in selectedTripId.
        if (requestCode == 3){
            noteHeader = getTripNoteByIdServer(tripItemIdServer);
            if (noteHeader != null){
                showNoteHeader(getTripNote(data.getExtras().getInt("selectedTripId")));
            }
        }else if (requestCode == 30){
            // Code 30 comes from noteEdit. It reloads the edited note by its local id, so the
            // panel shows the saved text and attachments.
            if (noteHeader != null){
                showNoteHeader(getNoteById(noteHeader.getId()));
            }
        }else if (requestCode == 31){
            // Code 31 comes from the DialogUploadImg picture flow. The new image is appended to
            // noteImages, then the whole note is saved through saveNoteHeader with the image
            // passed as the added item.
            if (data != null && data.getExtras() !=null ){
                String pictPath = data.getExtras().getString("pictPath");
                NoteDocument model = new NoteDocument(null,null,null,pictPath,"","");
                // The list can be null here because onNoteUploaded fills it straight from Gson.
                if (noteImages == null){
                    noteImages = new ArrayList<>();
                }
                noteImages.add(model);
                saveNoteHeader(noteHeader,noteImages,noteDocs,model,null);
            }
        }else if (requestCode == 32){
            // Code 32 comes from the document chooser. FileUtils turns the returned content Uri
            // into a file path and a display name, then the entry is appended and the note saved
            // with it as the added document.
            if (data != null){
                Uri sourceUri = data.getData();
                String realPath = FileUtils.getPathFromUri(getContext(), sourceUri);
                String fileName = FileUtils.getFileName(getContext(), sourceUri);
                NoteDocument model = new NoteDocument(null,null,realPath,fileName,null,null);
                if (noteDocs == null){
                    noteDocs = new ArrayList<>();
                }
                noteDocs.add(model);
                saveNoteHeader(noteHeader,noteImages,noteDocs,null,model);
            }
        }
    }

    /**
     * Rebuilds the whole screen from local storage. The locals start as empty strings and 0.0. If
     * the meeting lookup throws, the labels keep their layout text and the map still loads, at
     * 0.0, 0.0, which loadMap then judges through NetworkUtil.isValidLocation.
     */
    @Override
    protected void refreshContent() {
        tiIvIconLeft.setImageResource(R.drawable.ico_itr_meetingappt_whitered);
        tiLblTitleName.setText(getString(R.string.appt_meeting));

        String meetingTitle = "";
        String meetingDate = "";
        String meetingTime = "";
        String meetingTitleDate = "";
        String meetingStartTime = "";
        String meetingEndTime = "";
        String meetingDuration = "";
        String meetingLocation = "";
        String meetingVenue = "";
        Double mapLat = 0.0;
        Double mapLng = 0.0;
        String ParticipantData = "";

        try{
            // uniqueOrThrow throws when no row, or more than one row, has this server id. The
            // catch below then only logs, and every label update is skipped.
            tripItemMeeting = daoSession.getTripItemMeetingDao().queryBuilder()
                    .where(TripItemMeetingDao.Properties.Id_server.eq(tripItemIdServer))
                    .uniqueOrThrow();
            if (tripItemMeeting != null){
                meetingTitle = tripItemMeeting.getMeeting_title();
                // Duration is derived by DateUtil from the start and end times.
                meetingDuration = DateUtil.formatDurationBetween(getContext(), tripItemMeeting.getMeeting_start_time(), tripItemMeeting.getMeeting_end_time());
                meetingLocation = tripItemMeeting.getMeeting_location();
                meetingVenue = tripItemMeeting.getMeeting_venue();
                mapLat = tripItemMeeting.getMeeting_location_lat();
                mapLng = tripItemMeeting.getMeeting_location_long();
                ParticipantData = tripItemMeeting.getParticipant_data();
                // Loaded here so that showNoteHeader below receives it. If the lookup above
                // throws, noteHeader keeps whatever value it had before.
                noteHeader = getTripNoteByIdServer(tripItemIdServer);
                meetingStartTime = DateUtil.formatTime(tripItemMeeting.getMeeting_start_time());
                meetingEndTime = DateUtil.formatTime(tripItemMeeting.getMeeting_end_time());
                meetingDate = DateUtil.formatDate(tripItemMeeting.getMeeting_start_date());
                meetingTime = meetingDate.concat(", ").concat(meetingStartTime);

                // The header date combines the start date and the start time in one DateUtil
                // string.
                meetingTitleDate = DateUtil.formatDateTime(tripItemMeeting.getMeeting_start_date(), tripItemMeeting.getMeeting_start_time());

                // Hands the meeting's sourcebox text to the base class through the inherited
                // pendingText field.
                pendingText = tripItemMeeting.getSourcebox();

            }
            // Empty values are shown as "-" rather than as a blank label. For example, a meeting
            // whose venue is null or "" shows "-" under venue.
            tiLblTitleDate.setText(meetingTitleDate.equals("") ? "-" : meetingTitleDate);
            tiramLblValueTitle.setText(meetingTitle == null || meetingTitle.equals("") ? "-" : meetingTitle);
            tiramLblStartTime.setText(meetingStartTime.equals("") ? "-" : meetingStartTime);
            tiramLblEndTime.setText(meetingEndTime == null || meetingEndTime.equals("") ? "-" : meetingEndTime);
            tiramLblDuration.setText(meetingDuration == null || meetingDuration.equals("") ? "-" : meetingDuration);
            tiramLblLocation.setText(meetingLocation == null || meetingLocation.equals("") ? "-" : meetingLocation);
            tiramLblVenue.setText(meetingVenue == null || meetingVenue.equals("") ? "-" : meetingVenue);
        }catch (Exception e){
            Log.e("TBV-TB",e.getMessage());
        }

        // This runs even after a failed lookup, with the 0.0 defaults as coordinates.
        loadMap(mapLat,mapLng);

        // After a failed lookup ParticipantData is still "". Gson then yields null, and the
        // no-participants panel is shown.
        setupParticipants(ParticipantData);

        showNoteHeader(noteHeader);
        checkMapsAppInstalled();
        setupClickListeners();
        // Tab selection runs last so it acts on panels the steps above have already filled.
        // Restoring the calendar tab here also runs syncCalendar again.
        restoreMenuState();

    }

    /**
     * Each button stores its tab in PageTripItemsDetail's page tag before switching, so the
     * choice is still there for the next restoreMenuState. showMapTab does not set the flag
     * itself, which is why setPageTag is called here.
     */
    void setupClickListeners(){
        tiramBtnMenuMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PageTripItemsDetail) getActivity()).setPageTag("showMap");
                showMapTab();
            }
        });
        tiramBtnParticipant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PageTripItemsDetail) getActivity()).setPageTag("showParticipants");
                showParticipantsTab();
            }
        });
        tiramBtnNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PageTripItemsDetail) getActivity()).setPageTag("showNote");
                showNoteTab();
            }
        });
        tiramBtnScyCalender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PageTripItemsDetail) getActivity()).setPageTag("synCal");
                showCalendarTab();
            }
        });
    }

    /**
     * Selects the tab named by the host activity's page tag. Both "showDefault" and any unknown
     * key give the default tab. The host must be a PageTripItemsDetail with a non-null tag,
     * because a switch on a null String throws NullPointerException.
     */
    void restoreMenuState(){
        Log.e("validationForFlagMenu: ","Meeting");
        switch(((PageTripItemsDetail) getActivity()).getPageTag()){
            case "showMap":
                showMapTab();
                break;
            case "showParticipants":
                showParticipantsTab();
                break;
            case "showNote":
                showNoteTab();
                break;
            case "synCal":
                showCalendarTab();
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
     * Finds the map fragment nested in this fragment's layout and sets the map up once it is
     * ready. Only IllegalStateException is caught; getChildFragmentManager throws it when the
     * fragment is not attached.
     */
    private void loadMap(final double latitude, final double longitude){
        try {
            mapFragment = (WorkaroundMapFragment) getChildFragmentManager().findFragmentById(R.id.tiram_maps);
            mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    map = googleMap;
                    if (map != null) {

                        //We prevent the scrollview from intercepting the touch event when the map is touched.
                        mapFragment.setMapTouchListener(new WorkaroundMapFragment.MapTouchListener() {
                            @Override
                            public void onTouch() {
                                // ViewGroup clears this flag at the start of each new gesture, so
                                // it has to be set again on every touch of the map.
                                scrollView.requestDisallowInterceptTouchEvent(true);
                            }
                        });
                        // Marker and camera work is posted to the main thread's queue, so it runs
                        // after onMapReady has returned.
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            public void run() {
                                LatLng latLng = new LatLng(latitude, longitude);
                                map.addMarker(new MarkerOptions().position(latLng).title("").icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_com_mappin_small)));
                                // The camera jumps to zoom 15 on the location, then animates to 16
                                // over 1 millisecond, so the map settles at zoom 16.
                                map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
                                map.animateCamera(CameraUpdateFactory.zoomTo(16), 1, null);
                                // Hides the map's built-in toolbar. The fragment has its own
                                // direction and maps buttons in timLayMapsNav.
                                map.getUiSettings().setMapToolbarEnabled(false);
                                // The overlay is looked up again from rootView when the bound
                                // field is null, as it is once unbind has run.
                                if (mapsFails == null) {
                                    mapsFails = rootView.findViewById(R.id.tiram_lyMapsFail);
                                }
                                // The failure overlay is hidden only when NetworkUtil accepts the
                                // coordinates. Otherwise it covers the map, and tapping it opens
                                // the editor through mapFailClicked.
                                if (NetworkUtil.isValidLocation(appContext, latitude, longitude)) {
                                    Log.e("mapsFails: ", String.valueOf(mapsFails == null));
                                    mapsFails.setVisibility(View.GONE);
                                } else {
                                    mapsFails.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                }
            });
        }catch (IllegalStateException e){
            Log.e("NTR-F.PPTMeeting",e.getMessage());
        }
    }


    /**
     * getApplicationInfo throws NameNotFoundException when the Google Maps package is not
     * installed. The exception itself is therefore the not-installed branch, and it hides the
     * navigation toolbar.
     */
    public void checkMapsAppInstalled(){
        try {
            tripItemsActivity.getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
            timLayMapsNav.setVisibility(View.VISIBLE);
        }catch (PackageManager.NameNotFoundException e){
            timLayMapsNav.setVisibility(View.GONE);
        }
    }

    /**
     * Parses the JSON array into participants and builds a fresh vertical list on each call. Gson
     * returns null for null or empty input, so the adapter may receive null. Visibility rests on
     * the null and size check: for example, "[]" gives an empty list and shows the no-data panel.
     */
    private void setupParticipants(String P_Data){
        Type listType = new TypeToken<ArrayList<Participant>>(){}.getType();
        participants  = new Gson().fromJson(P_Data,listType);

        layoutManager = new LinearLayoutManager(getContext());
        tiramRecyParticipants.setLayoutManager(layoutManager);
        participantAdapter = new RecyAdapterParticipant(participants,getContext(),"PARTICIPANTS...");
        tiramRecyParticipants.setAdapter(participantAdapter);
        if (participants !=null && participants.size() > 0){
            tiramRecyParticipants.setVisibility(View.VISIBLE);
            tiramNodataPatcipants.setVisibility(View.GONE);
        }else{
            tiramRecyParticipants.setVisibility(View.GONE);
            tiramNodataPatcipants.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows a note header, the same as a header whose upload has finished.
     */
    void showNoteHeader(NotesHeader header) {
        onNoteUploaded(header);
    }

    /**
     * Refreshes the note panel from a header; showNoteHeader also uses it. A null header shows the
     * empty state with the assign prompt; otherwise the text, images and documents are shown. It
     * replaces noteImages and noteDocs with the header's JSON contents but leaves the noteHeader
     * field as it was.
     */
    @Override
    protected void onNoteUploaded(NotesHeader header){
        if (header == null){
            notesNoNoteContainer.setVisibility(View.VISIBLE);
            noteActionLay.setVisibility(View.GONE);
            noteContentLay.setVisibility(View.GONE);
        }else{
            notesNoNoteContainer.setVisibility(View.GONE);
            noteActionLay.setVisibility(View.VISIBLE);
            noteContentLay.setVisibility(View.VISIBLE);

            noteTxtContent.setText(header.getNote());

            // One TypeToken serves both lists, since images and documents are both stored as JSON
            // arrays of NoteDocument.
            Type listType = new TypeToken<ArrayList<NoteDocument>>(){}.getType();
            noteImages = new Gson().fromJson(header.getNote_image(),listType);
            noteDocs  = new Gson().fromJson(header.getNote_doc(),listType);
            // When hasDocuments rejects a list, its section is hidden, so a note without images
            // leaves no empty image strip.
            if (hasDocuments(noteImages)){
                showNoteImages();
            }else{
                noteLayImage.setVisibility(View.GONE);
            }
            if (hasDocuments(noteDocs)){
                showNoteDocs();
            }else{
                noteLayDoc.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the images in a horizontal strip, with a new adapter built over the current noteImages
     * list each time.
     */
    void showNoteImages(){
        noteLayImage.setVisibility(View.VISIBLE);
        LinearLayoutManager imageLayoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false);
        noteImageRecy.setLayoutManager(imageLayoutManager);
        RecyAdapterNoteImage imageAdapter = new RecyAdapterNoteImage(noteImages,getContext(),2);
        noteImageRecy.setAdapter(imageAdapter);
    }

    /**
     * Lists the documents with a new adapter. Of the three callbacks, only PDF taps are acted on.
     * They pass the tapped index and the noteDocs field, as read at tap time, to showPdfDialog.
     */
    void showNoteDocs(){
        noteLayDoc.setVisibility(View.VISIBLE);
        ListAdapterNoteDocument adapterNoteDocument = new ListAdapterNoteDocument(getContext(),noteDocs,2);
        adapterNoteDocument.setDocumentCallback(new ListAdapterNoteDocument.DocumentCallback() {
            @Override
            public void onRemovedDoc(int size) {}

            @Override
            public void isDataEmpty(boolean isEmpty) {}

            @Override
            public void PDFClicked(int index) {
                showPdfDialog(getContext(), index, noteDocs);
            }
        });
        noteListDoc.setAdapter(adapterNoteDocument);
    }

    /**
     * Opens the note screen to assign a note, but only when online. Every TripItems row with this
     * server id writes TRIP_ITEM_ID. With several rows the last one's local id is sent; with none
     * the extra is left out. Request code 3 brings the result back to onActivityResult.
     */
    @OnClick(R.id.notes_no_note_asiggned)
    public void noNoteClicked(){
        if (NetworkUtil.isNetworkAvailable(getContext())){
            List<TripItems> dataItems = DaoSessionProvider.getDaoSession().getTripItemsDao().queryBuilder()
                    .where(TripItemsDao.Properties.Id_server.eq(tripItemIdServer))
                    .list();

            Intent intentNote = new Intent(getContext(), PageNoteIntentAction.class);
            intentNote.putExtra("NOTE_MODE",3);
            if (dataItems.size() > 0){
                for (TripItems ti : dataItems){
                    intentNote.putExtra("TRIP_ITEM_ID", ti.getId());
                }
            }
            startActivityForResult(intentNote, 3);
        }else{
            // The offline dialog only informs the user. Its confirm button dismisses it, and
            // nothing is retried.
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getContext(), 3);
            sweetAlertDialog.setTitleText(getString(R.string.whoops))
                    .setContentText(getString(R.string.offline_message))
                    .setConfirmText(getString(R.string.ok)).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                }
            }).show();
        }
    }

    /**
     * Edits the current note, passing it as a Serializable under NOTE_HEADER_MODEL. With no note,
     * nothing happens even when online. Request code 30 triggers the reload in onActivityResult.
     */
    @OnClick(R.id.notes_img_edit)
    public void noteEdit(){
        if (NetworkUtil.isNetworkAvailable(getContext())){
            if (noteHeader != null){
                Bundle bundle = new Bundle();
                bundle.putSerializable("NOTE_HEADER_MODEL",noteHeader);
                Intent intentNote = new Intent(getContext(), PageNoteIntentAction.class);
                intentNote.putExtra("NOTE_MODE",4);
                intentNote.putExtras(bundle);
                startActivityForResult(intentNote, 30);
            }
        }else{
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getContext(), 3);
            sweetAlertDialog.setTitleText(getString(R.string.whoops))
                    .setContentText(getString(R.string.offline_message))
                    .setConfirmText(getString(R.string.ok)).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                }
            }).show();
        }
    }

    /**
     * Picks a document for the current note, using pdfMimeType as the type filter. An existing
     * note is required because the result is saved into it under request code 32.
     */
    @OnClick(R.id.notes_img_clip)
    public void takeDocNote(){
        if (noteHeader != null){
            // setup file picker
            Intent intent = new Intent();
            intent.setType(pdfMimeType);
            intent.setAction(Intent.ACTION_GET_CONTENT);
            // createChooser with docChooserLabel lets the user choose which app supplies the file.
            startActivityForResult(Intent.createChooser(intent, docChooserLabel), 32);
        }
    }

    /**
     * Starts the picture dialog under request code 31. Like the document picker, it needs an
     * existing note to attach the image to.
     */
    @OnClick(R.id.notes_img_picture)
    public void takePictureNote(){
        if (noteHeader != null){
            Intent childintent = new Intent(getContext(), DialogUploadImg.class);
            startActivityForResult(childintent, 31);
        }
    }

    /**
     * Opens the appointment setup screen in edit mode, passing the meeting as a Serializable, but
     * only when online. Any exception while building the intent is logged and nothing opens. A
     * null meeting after a failed load is one such case.
     */
    @OnClick(R.id.ti_btnExport)
    public void btnEditClick() {
        if (NetworkUtil.isNetworkAvailable(getContext())){
            try {
                Bundle bundle = new Bundle();
                bundle.putSerializable("meetingTripModel", tripItemMeeting);

                Intent i = new Intent(tripItemsActivity, PageTripSetupAppt.class);
                i.putExtra("editMode", true);
                // isMissingMap is true exactly when NetworkUtil rejects the stored coordinates.
                if(NetworkUtil.isValidLocation(appContext,
                        tripItemMeeting.getMeeting_location_lat(),
                        tripItemMeeting.getMeeting_location_long())){
                    i.putExtra("isMissingMap",false);
                }else{
                    i.putExtra("isMissingMap",true);
                }
                // The editor receives primaryParam and the meeting's server id under param1 and
                // param2, the same keys that newInstance uses.
                i.putExtra("param1", primaryParam);
                i.putExtra("param2", tripItemIdServer);

                i.putExtras(bundle);

                startActivity(i);
            }catch (Exception e){
                Log.e("btnEditClicked: ",e.getMessage());
            }
        }else{
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getContext(), 3);
            sweetAlertDialog.setTitleText(getString(R.string.whoops))
                    .setContentText(getString(R.string.offline_message))
                    .setConfirmText(getString(R.string.ok)).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                }
            }).show();
        }

    }

    /**
     * Tapping the map failure overlay goes straight to the editor, with the same network check as
     * the export button.
     */
    @OnClick(R.id.tiram_lyMapsFail)
    public void mapFailClicked(){
        btnEditClick();
    }

    /**
     * Shows the map panel and hides the other three. The map button gets the red icon and
     * tb_lightRed text, while the rest return to plain icons and bg_app text. Of the map toolbar,
     * only the direction button is shown.
     */
    public void showMapTab(){
        tiramLyMaps.setVisibility(View.VISIBLE);
        tiramLyParticipats.setVisibility(View.GONE);
        tiramLyNotes.setVisibility(View.GONE);
        tiramLySynCalender.setVisibility(View.GONE);

        timBtnDirection.setVisibility(View.VISIBLE);
        timBtnMaps.setVisibility(View.GONE);

        tiramBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(),R.drawable.ico_itenitem_mapmarker_reds,null), null, null);
        tiramBtnNote.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(),R.drawable.ico_itenitem_note,null), null, null);
        tiramBtnParticipant.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(),R.drawable.ico_itenitem_participant,null), null, null);
        tiramBtnScyCalender.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(),R.drawable.ico_itenitem_calsync,null), null, null);

        tiramBtnMenuMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
        tiramBtnNote.setTextColor(ContextCompat.getColor(getActivity(), R.color.bg_app));
        tiramBtnParticipant.setTextColor(ContextCompat.getColor(getActivity(), R.color.bg_app));
        tiramBtnScyCalender.setTextColor(ContextCompat.getColor(getActivity(), R.color.bg_app));
    }

    /**
     * Gives exactly the same visible state as showMapTab. restoreMenuState uses it when the tag is
     * "showDefault" or unknown.
     */
    void showDefaultTab(){
        tiramLyMaps.setVisibility(View.VISIBLE);
        tiramLyParticipats.setVisibility(View.GONE);
        tiramLyNotes.setVisibility(View.GONE);
        tiramLySynCalender.setVisibility(View.GONE);

        timBtnDirection.setVisibility(View.VISIBLE);
        timBtnMaps.setVisibility(View.GONE);

        tiramBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(),R.drawable.ico_itenitem_mapmarker_reds,null), null, null);
        tiramBtnNote.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(),R.drawable.ico_itenitem_note,null), null, null);
        tiramBtnParticipant.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(),R.drawable.ico_itenitem_participant,null), null, null);
        tiramBtnScyCalender.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(),R.drawable.ico_itenitem_calsync,null), null, null);

        tiramBtnMenuMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
        tiramBtnNote.setTextColor(ContextCompat.getColor(getActivity(), R.color.bg_app));
        tiramBtnParticipant.setTextColor(ContextCompat.getColor(getActivity(), R.color.bg_app));
        tiramBtnScyCalender.setTextColor(ContextCompat.getColor(getActivity(), R.color.bg_app));
    }

    /**
     * Saves its own page tag, so a call from restoreMenuState keeps the tag as well. Both map
     * toolbar buttons are hidden because no map is visible on this tab.
     */
    public void showParticipantsTab(){
        ((PageTripItemsDetail) getActivity()).setPageTag("showParticipants");
        tiramLyMaps.setVisibility(View.GONE);
        tiramLyParticipats.setVisibility(View.VISIBLE);
        tiramLyNotes.setVisibility(View.GONE);
        tiramLySynCalender.setVisibility(View.GONE);

        timBtnDirection.setVisibility(View.GONE);
        timBtnMaps.setVisibility(View.GONE);

        tiramBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(),R.drawable.ico_itenitem_mapmarker,null), null, null);
        tiramBtnNote.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(),R.drawable.ico_itenitem_note,null), null, null);
        tiramBtnParticipant.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(),R.drawable.ico_itenitem_participant_red,null), null, null);
        tiramBtnScyCalender.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(),R.drawable.ico_itenitem_calsync,null), null, null);

        tiramBtnMenuMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.bg_app));
        tiramBtnNote.setTextColor(ContextCompat.getColor(getActivity(), R.color.bg_app));
        tiramBtnParticipant.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
        tiramBtnScyCalender.setTextColor(ContextCompat.getColor(getActivity(), R.color.bg_app));
    }

    /**
     * Like showParticipantsTab, it records its own tag, showNote, and highlights only the note
     * button.
     */
    public void showNoteTab(){
        ((PageTripItemsDetail) getActivity()).setPageTag("showNote");
        tiramLyMaps.setVisibility(View.GONE);
        tiramLyParticipats.setVisibility(View.GONE);
        tiramLyNotes.setVisibility(View.VISIBLE);
        tiramLySynCalender.setVisibility(View.GONE);

        timBtnDirection.setVisibility(View.GONE);
        timBtnMaps.setVisibility(View.GONE);

        tiramBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(),R.drawable.ico_itenitem_mapmarker,null), null, null);
        tiramBtnNote.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(),R.drawable.ico_itenitem_note_red,null), null, null);
        tiramBtnParticipant.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(),R.drawable.ico_itenitem_participant,null), null, null);
        tiramBtnScyCalender.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(),R.drawable.ico_itenitem_calsync,null), null, null);

        tiramBtnMenuMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.bg_app));
        tiramBtnNote.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
        tiramBtnParticipant.setTextColor(ContextCompat.getColor(getActivity(), R.color.bg_app));
        tiramBtnScyCalender.setTextColor(ContextCompat.getColor(getActivity(), R.color.bg_app));
    }

    /**
     * Highlights the calendar button and then syncs at once. Each time this tab is shown, whether
     * by tap or by restoreMenuState, an insert or update runs and the success dialog appears.
     */
    public void showCalendarTab(){
        ((PageTripItemsDetail) getActivity()).setPageTag("synCal");
        tiramLyMaps.setVisibility(View.GONE);
        tiramLyParticipats.setVisibility(View.GONE);
        tiramLyNotes.setVisibility(View.GONE);
        tiramLySynCalender.setVisibility(View.VISIBLE);

        timBtnDirection.setVisibility(View.GONE);
        timBtnMaps.setVisibility(View.GONE);

        tiramBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(),R.drawable.ico_itenitem_mapmarker,null), null, null);
        tiramBtnNote.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(),R.drawable.ico_itenitem_note,null), null, null);
        tiramBtnParticipant.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(),R.drawable.ico_itenitem_participant,null), null, null);
        tiramBtnScyCalender.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(),R.drawable.ico_itenitem_calsync_red,null), null, null);

        tiramBtnMenuMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.bg_app));
        tiramBtnNote.setTextColor(ContextCompat.getColor(getActivity(), R.color.bg_app));
        tiramBtnParticipant.setTextColor(ContextCompat.getColor(getActivity(), R.color.bg_app));
        tiramBtnScyCalender.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
        syncCalendar();
    }

    /**
     * Starts navigation in Google Maps to the meeting's location text through a google.navigation
     * URI. setClassName pins the intent to the Maps app, whose toolbar checkMapsAppInstalled hides
     * when the app is absent.
     */
    @OnClick(R.id.tim_mt_direction)
    public void setDirection(){
        Uri gmmIntentUri = Uri.parse("google.navigation:q="+tripItemMeeting.getMeeting_location());
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        startActivity(mapIntent);
    }

    /**
     * Opens the coordinates in Google Maps through a geo URI. For example, latitude 48.85 and
     * longitude 2.35 give "geo:48.85,2.35".
     */
    @OnClick(R.id.tim_mt_maps)
    public void setMaps(){
        Uri gmmIntentUri = Uri.parse("geo:"+tripItemMeeting.getMeeting_location_lat()+","+tripItemMeeting.getMeeting_location_long());
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        startActivity(mapIntent);
    }

    /**
     * Writes the meeting into the device calendar, inserting a new event or updating the one
     * recorded earlier in HelperCalendar. The recorded event counts only when an event row has
     * both the stored id and the meeting's current title, so a retitled meeting gets a new event.
     */
    private void syncCalendar(){
        Calendar beginTime = Calendar.getInstance();
        Calendar endTime = Calendar.getInstance();

        if (tripItemMeeting != null){
            // Calendar months run from 0, so the parsed month is reduced by one: a month value of
            // 3 becomes 2, Calendar.MARCH. Year, month and day come from the date fields; hour and
            // minute come from the time fields.
            beginTime.set(
                    Integer.parseInt(DateUtil.getYear(tripItemMeeting.getMeeting_start_date())),
                    Integer.parseInt(DateUtil.getMonth(tripItemMeeting.getMeeting_start_date()))-1,
                    Integer.parseInt(DateUtil.getDay(tripItemMeeting.getMeeting_start_date())),
                    Integer.parseInt(DateUtil.getHour(tripItemMeeting.getMeeting_start_time())),
                    Integer.parseInt(DateUtil.getMinute(tripItemMeeting.getMeeting_start_time()))
            );
            endTime.set(
                    Integer.parseInt(DateUtil.getYear(tripItemMeeting.getMeeting_end_date())),
                    Integer.parseInt(DateUtil.getMonth(tripItemMeeting.getMeeting_end_date()))-1,
                    Integer.parseInt(DateUtil.getDay(tripItemMeeting.getMeeting_end_date())),
                    Integer.parseInt(DateUtil.getHour(tripItemMeeting.getMeeting_end_time())),
                    Integer.parseInt(DateUtil.getMinute(tripItemMeeting.getMeeting_end_time()))
            );
        }

        // Counts the event rows matched below. A count of 0 selects insert mode.
        int response = 0;

        // Column 0 is the events table's _id, read back into calendarId. Calendars._ID and
        // Events._ID name the same _id column.
        String[] projection = new String[]{
                CalendarContract.Calendars._ID,
                CalendarContract.Events.TITLE,
                CalendarContract.Events.CALENDAR_ID};

        ContentResolver cr = tripItemsActivity.getContentResolver();
        Uri uri = CalendarContract.Events.CONTENT_URI;

        // The meeting is needed for the HelperCalendar lookup and for both sync calls. Without it,
        // no event is written and no dialog appears.
        if (tripItemMeeting == null){
            return;
        }
        // unique() returns null when this meeting has no HelperCalendar row. The event query is
        // then skipped and response stays 0, which means insert mode.
        HelperCalendar helperCalendar = daoSession.getHelperCalendarDao().queryBuilder()
                .where(HelperCalendarDao.Properties.Trip_item_id_server.eq(tripItemMeeting.getId_server()))
                .unique();


        if (helperCalendar != null){
            // The meeting title and the stored event id fill the two ? placeholders as selection
            // arguments.
            Cursor mCur = cr.query(uri, projection,
                    "((" + CalendarContract.Events.TITLE + " = ?) AND ("
                            + CalendarContract.Events._ID + " = ?))",
                    new String[]{tripItemMeeting.getMeeting_title(), helperCalendar.getCalendar_id()}, null);


            // With more than one match, calendarId ends as the last row's id, and that is the
            // event that gets updated.
            while (mCur.moveToNext()) {
                calendarId = 0;
                calendarId = mCur.getLong(0);
                String title = mCur.getString(1);
                Log.e("calID: ", String.valueOf(calendarId));
                Log.e("TITLE: ", title);
                response++;
            }
            mCur.close();
        }
        long eventId;
        //insert mode
        if(response == 0){
            // onCalendarSynced stores the returned value as the calendar id that the next sync
            // matches against the events _id column.
            eventId = CalendarSync.insertEvent(
                    tripItemsActivity.getContentResolver(),
                    tripItemMeeting.getMeeting_title(),
                    tripItemMeeting.getMeeting_location(),
                    beginTime.getTimeInMillis(),
                    endTime.getTimeInMillis(),
                    false);
        }else{
            // update mode
            eventId = CalendarSync.updateEvent(
                    tripItemsActivity.getContentResolver(),
                    calendarId,
                    tripItemMeeting.getMeeting_title(),
                    tripItemMeeting.getMeeting_location(),
                    beginTime.getTimeInMillis(),
                    endTime.getTimeInMillis(),
                    false);
        }
        onCalendarSynced(eventId,beginTime, endTime);

    }
    /**
     * Shows the success dialog and upserts the HelperCalendar row keyed by the meeting's server
     * id. An existing row is reused so that it keeps its key, which makes insertOrReplace
     * overwrite it instead of adding a second row.
     */
    void onCalendarSynced(long calVal, Calendar start, Calendar end){
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getContext(), 3);
        sweetAlertDialog.setTitleText(getString(R.string.sync_calendar_success))
                .setConfirmText(getString(R.string.ok)).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        }).show();

        HelperCalendar helperCalendar = daoSession.getHelperCalendarDao().queryBuilder()
                .where(HelperCalendarDao.Properties.Trip_item_id_server.eq(tripItemMeeting.getId_server()))
                .unique();

        if (helperCalendar == null){
            helperCalendar = new HelperCalendar();
        }
        helperCalendar.setTrip_item_id_server(tripItemMeeting.getId_server());
        helperCalendar.setCalendar_id(String.valueOf(calVal));
        helperCalendar.setCalendar_title(tripItemMeeting.getMeeting_title());
        helperCalendar.setCalendar_start_date((int)start.getTimeInMillis());
        helperCalendar.setCalendar_end_date((int)end.getTimeInMillis());

        // insertOrReplaceInTx writes the row inside a database transaction.
        daoSession.getHelperCalendarDao().insertOrReplaceInTx(helperCalendar);
    }

    /**
     * Same flow as noNoteClicked, but started with startActivity. No result comes back, so
     * onActivityResult does not refresh the note panel afterwards.
     */
    public void noteClicked(){
        if (NetworkUtil.isNetworkAvailable(getContext())){
            List<TripItems> dataItems = DaoSessionProvider.getDaoSession().getTripItemsDao().queryBuilder()
                    .where(TripItemsDao.Properties.Id_server.eq(tripItemIdServer))
                    .list();
            Intent intentNote = new Intent(getContext(), PageNoteIntentAction.class);
            intentNote.putExtra("NOTE_MODE",3);
            if (dataItems.size() > 0){
                for (TripItems ti : dataItems){
                    intentNote.putExtra("TRIP_ITEM_ID", ti.getId());
                }
            }
            startActivity(intentNote);
        }else{
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getContext(), 3);
            sweetAlertDialog.setTitleText(getString(R.string.whoops))
                    .setContentText(getString(R.string.offline_message))
                    .setConfirmText(getString(R.string.ok)).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                }
            }).show();
        }
    }


    /**
     * Removes the map fragment in its own transaction and logs any RuntimeException, such as the
     * IllegalStateException from a commit after state was saved. It then unbinds, so the bound
     * view fields become null, and code that runs later must not use them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            if (mapFragment != null) {
                getFragmentManager().beginTransaction().remove(mapFragment).commit();
            }
        }catch (RuntimeException exception) {
            Log.e("NTR-F.PPTMeeting", exception.toString());
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
