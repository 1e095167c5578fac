/*
 * Shows one meeting trip item with four tabs: map, participants, notes and documents.
 * refreshContent loads the TripItemMeeting row that matches tripItemIdServer and fills the header
 * labels. It then starts the map, geocoding the location text when both coordinates are 0.0,
 * parses the participant and note JSON, rebuilds the document pager and re-selects the tab whose
 * tag the host PageTripItemsDetail holds. Note, picture and document pickers report back through
 * onActivityResult by request code. Lifecycle calls are forwarded to the child map fragment by
 * hand, and a local broadcast receiver, live between onStart and onStop, reloads the map after a
 * map crash.
 */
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

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvilio.app.R;
import com.selvilio.app.activity.DialogUploadImg;
import com.selvilio.app.activity.dialog.DialogShareNew;
import com.selvilio.app.activity.dialog.DialogSyncCalendar;
import com.selvilio.app.activity.notes.PageNoteIntentAction;
import com.selvilio.app.activity.trips.PageTripItemsDetail;
import com.selvilio.app.activity.tripsetup.PageTripSetupAppt;
import com.selvilio.app.adapter.ListAdapterNoteDocument;
import com.selvilio.app.adapter.RecyAdapterNoteImage;
import com.selvilio.app.adapter.RecyAdapterParticipant;
import com.selvilio.app.entity.NotesHeader;
import com.selvilio.app.entity.TripItemMeeting;
import com.selvilio.app.entity.TripItemMeetingDao;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripItemsDao;
import com.selvilio.app.model.AttachmentList;
import com.selvilio.app.model.CalendarAccount;
import com.selvilio.app.model.NoteDocument;
import com.selvilio.app.model.Participant;
import com.selvilio.app.services.DbService;
import com.selvilio.app.ui.FixedListView;
import com.selvilio.app.util.gmap.WorkaroundMapFragment;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import dialogs.LoadingDialog;
import com.google.android.gms.maps.GoogleMap;
import app.permission.PermissionHelper;
import app.sync.AnalyticsLogger;
import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.CalendarSync;
import app.sync.DateUtil;
import app.sync.DisplayUtils;
import app.sync.FileUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FragmentMeeting extends TripItemBaseFragment {

    /**
     * Failure overlay over the map. Its visibility decides whether showMapTab and onResume resume
     * the map fragment, and MapSetupRunnable sets it from the coordinate check.
     */
    @BindView(R.id.tiram_lyMapsFail)
    RelativeLayout mapsFails;
    @BindView(R.id.tiram_lyMaps)
    RelativeLayout tiramLyMaps;
    @BindView(R.id.tiram_lyNotes)
    FrameLayout tiramLyNotes;
    @BindView(R.id.tiram_lyParticipats)
    LinearLayout tiramLyParticipats;
    @BindView(R.id.tiram_lyDoc)
    LinearLayout tiramLyDoc;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; once unbound,
     * the bound view fields are null.
     */
    public Unbinder unbinder;
    /**
     * Kept so MapSetupRunnable can look up the failure overlay again after the bound field has
     * been cleared.
     */
    View rootView;
    @BindView(R.id.notes_no_note_container)
    PercentRelativeLayout notesNoNoteContainer;
    @BindView(R.id.tiram_recyParticipants)
    RecyclerView tiramRecyParticipants;
    @BindView(R.id.tiram_nodataPatcipants)
    PercentRelativeLayout tiramNodataPatcipants;
    /**
     * MapTouchCallback stops this scroll view from intercepting touches, so drags on the embedded
     * map move the map.
     */
    @BindView(R.id.scrollView4)
    ScrollView scrollView;

    @BindView(R.id.tiram_lyMapsExist)
    RelativeLayout mapsExist;

    /**
     * Shown over the map while the share dialog is open and hidden again when the dialog is
     * dismissed.
     */
    @BindView(R.id.tiram_map_overlay)
    ImageView imgMapOverlay;

    @BindView(R.id.note_txt_content)
    TextView noteTxtContent;
    @BindView(R.id.note_list_doc)
    FixedListView noteListDoc;
    @BindView(R.id.note_lay_doc)
    LinearLayout noteLayDoc;
    @BindView(R.id.note_image_recy)
    RecyclerView noteImageRecy;
    @BindView(R.id.note_lay_image)
    LinearLayout noteLayImage;
    @BindView(R.id.note_div_recy_doc)
    View noteDivRecyDoc;
    @BindView(R.id.note_content_lay)
    LinearLayout noteContentLay;
    @BindView(R.id.note_div_content)
    View noteDivContent;
    @BindView(R.id.note_action_lay)
    LinearLayout noteActionLay;

    @BindView(R.id.notes_img_picture)
    ImageView notesImgPicture;
    @BindView(R.id.notes_text_label)
    TextView notesTextLabel;
    @BindView(R.id.notes_img_clip)
    ImageView notesImgClip;
    @BindView(R.id.notes_no_note_asiggned)
    TextView notesNoNoteAsiggned;
    @BindView(R.id.lyParentDocument)
    LinearLayout lyParentDocument;
    @BindView(R.id.tiram_lblValueTitle)
    TextView tiramLblValueTitle;
    @BindView(R.id.tiram_lblLocation)
    TextView tiramLblLocation;
    @BindView(R.id.fragmentPhotoPager)
    RecyclerView fragmentPhotoPager;

    /**
     * Directions button; of the four tab methods, only showMapTab makes it visible.
     */
    @BindView(R.id.tim_mt_direction)
    ImageView timBtnDirection;
    /**
     * Each of the four tab methods sets this button to GONE.
     */
    @BindView(R.id.tim_mt_maps)
    ImageView timBtnMaps;
    @BindView(R.id.tiram_lblDuration)
    TextView tiramLblDuration;
    @BindView(R.id.tiram_lblStartTime)
    TextView tiramLblStartTime;
    @BindView(R.id.tiram_lblEndTime)
    TextView tiramLblEndTime;
    @BindView(R.id.notes_img_edit)
    ImageView notesImgEdit;
    /**
     * Visible only when checkMapsApp finds the maps package installed.
     */
    @BindView(R.id.tim_mapsToolbar)
    LinearLayout timLayMapsNav;
    @BindView(R.id.txtTitle1)
    TextView txtTitle1;
    @BindView(R.id.txtTitle2)
    TextView txtTitle2;
    @BindView(R.id.txtTitle3)
    TextView txtTitle3;
    @BindView(R.id.txtTitle4)
    TextView txtTitle4;
    @BindView(R.id.tiram_btnMenuDoc)
    Button tiramBtnMenuDoc;
    @BindView(R.id.tiram_btnNote)
    Button tiramBtnNote;
    @BindView(R.id.tiram_btnParticipant)
    Button tiramBtnParticipant;
    @BindView(R.id.tiram_btnMenuMap)
    Button tiramBtnMenuMap;
    @BindView(R.id.note_list_assign_trip)
    FixedListView noteListAssignTrip;
    @BindView(R.id.note_lay_assign_trip)
    LinearLayout noteLayAssignTrip;
    @BindView(R.id.note_div_recy_img)
    View noteDivRecyImg;
    @BindView(R.id.ti_btnShareTripItem)
    ImageView tiBtnShareTripItem;
    @BindView(R.id.ti_lblTitleDate)
    TextView tiLblTitleDate;
    @BindView(R.id.ti_lblTitleName)
    TextView tiLblTitleName;
    @BindView(R.id.ti_btnCalendar)
    ImageView btnCalendar;
    @BindView(R.id.ti_btnShare)
    ImageView tiBtnShare;
    @BindView(R.id.ti_btnExport)
    ImageView tiBtnExport;
    @BindView(R.id.ti_ivIconLeft)
    ImageView tiIvIconLeft;

    /**
     * Read by the click handlers and by the calendar sync, which assume refreshContent has already
     * set it.
     */
    private TripItemMeeting tripItemMeeting;
    /**
     * Note attached to this trip item. While it is null the no-note placeholder shows, and the
     * edit, picture and document actions return at once.
     */
    private NotesHeader notesHeader;
    private RecyAdapterParticipant participantAdapter;
    private RecyclerView.LayoutManager participantLayoutManager;
    /**
     * onNoteUploaded replaces these lists when it parses a note, swapping a null parse for an
     * empty list, so they are never null. onActivityResult appends new entries to them before
     * saving.
     */
    private ArrayList<NoteDocument> noteImages = new ArrayList<>();
    private ArrayList<NoteDocument> noteDocs = new ArrayList<>();
    private ArrayList<Participant> participants = new ArrayList<>();

    public List<AttachmentList> attachmentList = new ArrayList<>();

    /**
     * Coordinates and location text of the meeting, kept in fields so CrashReceiver can reload the
     * map with the same values. The pair (0.0, 0.0) means no stored position and triggers
     * geocoding.
     */
    Double latitude = 0.0, longitude = 0.0;
    String location = "";
    /**
     * Assigned only by showMap, so it stays null until the first map request has found the child
     * fragment.
     */
    WorkaroundMapFragment mapFragment;
    /**
     * Assigned by MeetingMapReadyCallback once the map is ready; MapSetupRunnable draws on it.
     */
    GoogleMap googleMap;
    /**
     * onStop sets this to null after unregistering it, so onStart builds a new one before
     * registering.
     */
    private CrashReceiver crashReceiver = new CrashReceiver();

    /**
     * Only the exact pair (0.0, 0.0) counts as missing, so (0.0, 13.4) is shown as it is. The
     * crashed flag becomes showMap's force argument. Only IllegalStateException is caught here,
     * because showMap catches its own failures.
     */
    private void loadMapLocation(double lat, double lng, String loc, boolean crashed) {
        try {
            if (lat == 0.0 && lng == 0.0) {
                // No stored coordinates: look them up from the location text
                FileUtils.GeocodeTask mapMarkerPin = new FileUtils.GeocodeTask(appContext, new FileUtils.GeocodeTask.GeocodeCallback() {
                    @Override
                    public void onResult(Pair<Double, Double> result) {
                        // result.first is taken as the latitude and result.second as the
                        // longitude.
                        showMap(result.first, result.second, crashed);
                    }
                });
                mapMarkerPin.execute(loc);
            } else {
                showMap(lat, lng, crashed);
            }
        } catch (IllegalStateException ex) {
            Log.e("NTR-F.PPTMeeting", ex.getMessage());
        }
    }

    /**
     * Parses the participant JSON array into Participant objects and binds a fresh vertical
     * adapter. It shows the list for one or more entries, and the no-data placeholder when the
     * parse gives null or an empty list. refreshContent passes an empty string when no meeting row
     * was read.
     */
    private void fillParticipants(String participant_data) {
        Gson gSon = new Gson();
        Type type = new TypeToken<ArrayList<Participant>>() {
        }.getType();
        participants = gSon.fromJson(participant_data, type);
        participantLayoutManager = new LinearLayoutManager(getContext());
        tiramRecyParticipants.setLayoutManager(participantLayoutManager);
        // The adapter's third argument is the localized participants label, read through the
        // activity's application context.
        participantAdapter = new RecyAdapterParticipant(participants, getContext(), tripItemsActivity.getApplicationContext().getString(R.string.participants));
        tiramRecyParticipants.setAdapter(participantAdapter);
        if (participants != null && participants.size() > 0) {
            tiramRecyParticipants.setVisibility(View.VISIBLE);
            tiramNodataPatcipants.setVisibility(View.GONE);
        } else {
            tiramRecyParticipants.setVisibility(View.GONE);
            tiramNodataPatcipants.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Finds the child map fragment and requests the map; MeetingMapReadyCallback places the marker
     * once it is ready. If the child fragment is missing, the exception lands in the catch and
     * mapFragment stays null. The lifecycle methods below check for that.
     */
    private void showMap(double latitude, double longitude, boolean force) {
        try {
            // Only while attached, unless forced after a map crash
            if (force || isAdded()) {
                mapFragment = (WorkaroundMapFragment) getChildFragmentManager().findFragmentById(R.id.tiram_maps);

                // The callback keeps the coordinates passed in here rather than the fragment
                // fields, so a reload with new values needs a new request.
                mapFragment.getMapAsync(new MeetingMapReadyCallback(this, latitude, longitude));
            }
        } catch (Exception exe) {
            exe.printStackTrace();
        }
    }

    @Override
    protected void refreshContent() {
        // Text sizes are applied before the isAdded check, so they are reset even when the rest of
        // the refresh is skipped.
        applyTextSizes();
        Log.e("fillData: ", "FragmentMeeting");
        Log.e("!isAdded(): ", String.valueOf(!isAdded()));
        // A detached fragment cannot resolve strings through getString, which throws
        // IllegalStateException, so the refresh stops here.
        if (!isAdded()) return;

        lyParentDocument.setVisibility(View.VISIBLE);
        tiBtnShareTripItem.setVisibility(View.VISIBLE);
        tiIvIconLeft.setImageResource(R.drawable.ico_itr_meetingappt_whitered);
        tiLblTitleName.setText(getString(R.string.appt_meeting));
        btnCalendar.setVisibility(View.VISIBLE);

        String participant_data = "";

        try {
            // Any exception in this block, the query included, lands in the catch below. The
            // labels then keep their previous text, and the steps after the try still run with
            // whatever field values are current.
            tripItemMeeting = daoSession.getTripItemMeetingDao().queryBuilder().where(TripItemMeetingDao.Properties.Id_server.eq(tripItemIdServer)).limit(1).uniqueOrThrow();

            String meeting_date = "", meeting_time = "", venue = "", title = "", endTime = "", startTime = "", category = "-", duration = "";
            if (tripItemMeeting != null) {
                title = tripItemMeeting.getMeeting_title();
                // A duration of "-" or null shows "-". Any other value must parse as an integer,
                // or the NumberFormatException ends the block through the catch.
                if (tripItemMeeting != null && tripItemMeeting.getDuration() != null && !tripItemMeeting.getDuration().equalsIgnoreCase("-"))
                    duration = DateUtil.formatDuration(Integer.valueOf(tripItemMeeting.getDuration()));
                else
                    duration = "-";
                location = tripItemMeeting.getMeeting_location();
                venue = tripItemMeeting.getMeeting_venue();
                latitude = tripItemMeeting.getMeeting_location_lat();
                longitude = tripItemMeeting.getMeeting_location_long();
                participant_data = tripItemMeeting.getParticipant_data();
                // The note is looked up by the same server id as the meeting.
                notesHeader = getTripNoteByIdServer(tripItemIdServer);
                startTime = DateUtil.formatTime(tripItemMeeting.getMeeting_start_time_new().getTime());
                endTime = DateUtil.formatTime(tripItemMeeting.getMeeting_end_time());
                meeting_date = DateUtil.formatWeekdayFull(tripItemMeeting.getMeeting_start_date_new().getTime()).concat(", ").concat(startTime);
                meeting_date = DateUtil.formatRange(tripItemMeeting.getMeeting_start_date_new().getTime(), tripItemMeeting.getMeeting_start_time_new().getTime());

                pendingText = tripItemMeeting.getSourcebox();
            } else {
                // When the query returns null, an empty meeting object is used so later handlers
                // find no null reference; the labels then fall back to "-".
                tripItemMeeting = new TripItemMeeting();
            }
            // A splittedDate set on the fragment takes priority over the meeting's own date text.
            tiLblTitleDate.setText(splittedDate != null ? splittedDate : (meeting_date.equals("") ? "-" : meeting_date));
            tiramLblValueTitle.setText((title != null && !title.equals("") ? FileUtils.capitalize(title) : "-"));
            tiramLblStartTime.setText((startTime.equals("") ? "-" : startTime));
            tiramLblEndTime.setText((endTime == null || endTime.equals("") ? "-" : endTime));
            tiramLblDuration.setText((duration == null || duration.equals("") ? "-" : duration));
            // An empty or null location shows category, which is fixed at "-" here.
            tiramLblLocation.setText((location != null && !location.equals("") ? location : category));
        } catch (Exception ex) {
            Log.e("TBV-TB", ex.getMessage());
        }
        // These calls sit outside the try, so they run even when the query failed. restoreTab
        // comes last so that the saved tab decides the final panel visibility.
        loadMapLocation(latitude, longitude, location, false);
        fillParticipants(participant_data);
        onNoteUploaded(notesHeader);
        onDocumentsChanged();
        checkMapsApp();
        setupTabButtons();
        restoreTab();
    }

    /**
     * Each listener first stores its tab tag on the host activity, so restoreTab can pick the same
     * tab after the next refresh, and then switches panels. The cast assumes the host is
     * PageTripItemsDetail. The map, notes and documents buttons also log an analytics click;
     * participants does not.
     */
    void setupTabButtons() {
        tiramBtnMenuMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PageTripItemsDetail) getActivity()).setPageTag("showMap");
                analytics = AnalyticsLogger.create(getContext());
                analytics.logClickMaps();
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
                analytics = AnalyticsLogger.create(getContext());
                analytics.logClickNotesTripCard();
                showNotesTab();
            }
        });
        tiramBtnMenuDoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PageTripItemsDetail) getActivity()).setPageTag("showDoc");
                analytics = AnalyticsLogger.create(getContext());
                analytics.logClickDocumentsTripCard();
                showDocsTab();
            }

        });
    }

    /**
     * Leaves every panel's visibility as it is. It serves both the "showDefault" tag and any
     * unknown tag.
     */
    void showDefaultTab() {
    }

    /**
     * Builds a new horizontal image strip over the current noteImages list each time a note is
     * shown.
     */
    void showImageNotes() {
        noteLayImage.setVisibility(View.VISIBLE);
        RecyclerView.LayoutManager recyLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        noteImageRecy.setLayoutManager(recyLayoutManager);
        RecyAdapterNoteImage recyAdapterNoteImage = new RecyAdapterNoteImage(noteImages, getContext(), 2);
        noteImageRecy.setAdapter(recyAdapterNoteImage);

    }

    /**
     * Only a PDF click is handled; it opens the dialog for the tapped position in noteDocs. The
     * removal and empty-state callbacks do nothing in this view.
     */
    void showDocNotes() {
        noteLayDoc.setVisibility(View.VISIBLE);
        ListAdapterNoteDocument listAdapterNoteDocument = new ListAdapterNoteDocument(getContext(), noteDocs, 2);
        listAdapterNoteDocument.setDocumentCallback(new ListAdapterNoteDocument.DocumentCallback() {
            @Override
            public void PDFClicked(int position) {
                showPdfDialog(getContext(), position, noteDocs);
            }

            @Override
            public void onRemovedDoc(int position) {
                //not used in this
            }

            @Override
            public void isDataEmpty(boolean isEmpty) {
                //not used in this
            }

        });
        noteListDoc.setAdapter(listAdapterNoteDocument);
    }

    /**
     * All four tab methods follow one pattern. Each shows its own panel and hides the other three,
     * then gives its own button the red icon and red text while the others get the plain icon and
     * the card text color.
     */
    public void showMapTab() {
        tiramLyMaps.setVisibility(View.VISIBLE);
        // The map fragment is resumed only when it is not already resumed, the failure overlay is
        // hidden and the fragment has a view. onResume applies the same test, and both null-check
        // mapsFails because it is null once the views are unbound.
        if (mapFragment != null && !mapFragment.isResumed()) {
            if (mapsFails != null && mapsFails.getVisibility() == View.GONE && mapFragment.getView() != null)
                mapFragment.onResume();
        }
        tiramLyParticipats.setVisibility(View.GONE);
        tiramLyNotes.setVisibility(View.GONE);
        tiramLyDoc.setVisibility(View.GONE);
        // Directions are offered only on the map tab.
        timBtnDirection.setVisibility(View.VISIBLE);
        timBtnMaps.setVisibility(View.GONE);

        tiramBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker_reds, null), null, null);
        tiramBtnNote.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note, null), null, null);
        tiramBtnParticipant.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_participant, null), null, null);
        tiramBtnMenuDoc.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc, null), null, null);

        tiramBtnMenuMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
        tiramBtnNote.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tiramBtnParticipant.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tiramBtnMenuDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
    }

    public void showDocsTab() {
        tiramLyMaps.setVisibility(View.GONE);
        tiramLyParticipats.setVisibility(View.GONE);
        tiramLyNotes.setVisibility(View.GONE);
        tiramLyDoc.setVisibility(View.VISIBLE);
        timBtnDirection.setVisibility(View.GONE);
        timBtnMaps.setVisibility(View.GONE);

        tiramBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker, null), null, null);
        tiramBtnNote.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note, null), null, null);
        tiramBtnParticipant.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_participant, null), null, null);
        tiramBtnMenuDoc.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc_red, null), null, null);

        tiramBtnMenuMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tiramBtnNote.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tiramBtnParticipant.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tiramBtnMenuDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));

    }

    public void showParticipantsTab() {
        tiramLyMaps.setVisibility(View.GONE);
        tiramLyParticipats.setVisibility(View.VISIBLE);
        tiramLyNotes.setVisibility(View.GONE);
        tiramLyDoc.setVisibility(View.GONE);
        timBtnDirection.setVisibility(View.GONE);
        timBtnMaps.setVisibility(View.GONE);

        tiramBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker, null), null, null);
        tiramBtnNote.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note, null), null, null);
        tiramBtnParticipant.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_participant_red, null), null, null);
        tiramBtnMenuDoc.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc, null), null, null);

        tiramBtnMenuMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tiramBtnNote.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tiramBtnParticipant.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
        tiramBtnMenuDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));

    }

    public void showNotesTab() {
        tiramLyMaps.setVisibility(View.GONE);
        tiramLyParticipats.setVisibility(View.GONE);
        tiramLyNotes.setVisibility(View.VISIBLE);
        tiramLyDoc.setVisibility(View.GONE);
        timBtnDirection.setVisibility(View.GONE);
        timBtnMaps.setVisibility(View.GONE);

        tiramBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker, null), null, null);
        tiramBtnNote.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note_red, null), null, null);
        tiramBtnParticipant.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_participant, null), null, null);
        tiramBtnMenuDoc.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc, null), null, null);

        tiramBtnMenuMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tiramBtnNote.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
        tiramBtnParticipant.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tiramBtnMenuDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
    }

    /**
     * Maps the tag saved by the tab listeners back to a tab method. A null tag throws
     * NullPointerException from the string switch, so the host must hold a non-null value.
     */
    void restoreTab() {
        String page_tag = ((PageTripItemsDetail) getActivity()).getPageTag();
        switch (page_tag) {
            case "showNote":
                showNotesTab();
                break;
            case "showMap":
                showMapTab();
                break;
            case "showParticipants":
                showParticipantsTab();
                break;
            case "showDefault":
                showDefaultTab();
                break;
            case "showDoc":
                showDocsTab();
                break;
            default:
                showDefaultTab();
        }
    }

    /**
     * With no note, shows the placeholder and hides the note content and actions. Otherwise it
     * shows the note text and parses the image and document JSON, both with the NoteDocument list
     * type.
     */
    @Override
    protected void onNoteUploaded(NotesHeader notesHeader) {
        if (notesHeader == null) {
            notesNoNoteContainer.setVisibility(View.VISIBLE);
            noteActionLay.setVisibility(View.GONE);
            noteContentLay.setVisibility(View.GONE);
        } else {
            notesNoNoteContainer.setVisibility(View.GONE);
            noteActionLay.setVisibility(View.VISIBLE);
            noteContentLay.setVisibility(View.VISIBLE);

            noteTxtContent.setText(notesHeader.getNote());
            Gson gSon = new Gson();

            Type type = new TypeToken<ArrayList<NoteDocument>>() {
            }.getType();
            noteImages = gSon.fromJson(notesHeader.getNote_image(), type);
            // A null parse becomes an empty list, so the add() calls in onActivityResult always
            // have a list to append to.
            if (noteImages == null) noteImages = new ArrayList<>();
            noteDocs = gSon.fromJson(notesHeader.getNote_doc(), type);
            if (noteDocs == null) noteDocs = new ArrayList<>();
            if (hasDocuments(noteImages)) showImageNotes();
            else noteLayImage.setVisibility(View.GONE);

            if (hasDocuments(noteDocs)) showDocNotes();
            else noteLayDoc.setVisibility(View.GONE);

        }

    }

    /**
     * Starts the note screen in mode 3 under request code 3. Each matching TripItems row writes
     * TRIP_ITEM_ID again, so with several matches the extra holds the last row's local id; with no
     * match the extra is absent.
     */
    @OnClick(2131429491)
    public void noNoteClicked() {
        List<TripItems> tis = DbService.getSessionInstance().getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(tripItemIdServer)).list();
        Intent intent = new Intent(getContext(), PageNoteIntentAction.class);
        intent.putExtra("NOTE_MODE", 3);
        if (tis.size() > 0) {
            for (TripItems ti : tis) {
                intent.putExtra("TRIP_ITEM_ID", ti.getId());
            }
        }
        startActivityForResult(intent, 3);
    }

    /**
     * Needs a loaded note. The note is passed whole as a serializable extra, and the result comes
     * back under request code 30.
     */
    @OnClick(R.id.notes_img_edit)
    public void noteEdit() {
        if (notesHeader == null) return;
        Bundle bundle = new Bundle();
        bundle.putSerializable("NOTE_HEADER_MODEL", notesHeader);
        Intent intent = new Intent(getContext(), PageNoteIntentAction.class);
        intent.putExtra("NOTE_MODE", 4);
        intent.putExtras(bundle);
        startActivityForResult(intent, 30);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3) {// adding note
            // The field is refreshed by server id first. The note actually shown is then fetched
            // by the "selectedTripId" extra, which Bundle.getInt reads as 0 when absent. The local
            // notesHeader shadows the field, so the field keeps the server-id result.
            notesHeader = getTripNoteByIdServer(tripItemIdServer);
            if (notesHeader != null && data != null) {
                if (data.getExtras() != null) {
                    int noteId = data.getExtras().getInt("selectedTripId");
                    NotesHeader notesHeader = getTripNote(noteId);
                    onNoteUploaded(notesHeader);
                }
            }
            showNotesTab();
        } else if (requestCode == 30) { // edit note
            if (notesHeader != null) {
                // Reloads the edited note by the id of the note already held.
                onNoteUploaded(getNoteById(notesHeader.getId()));
            }
            showNotesTab();
        } else if (requestCode == 31) { //add note picture
            // The new picture is appended to noteImages before saving. noteImages is non-null
            // here, since onNoteUploaded replaces a null parse result with an empty list.
            if (data != null && data.getExtras() != null) {
                String picPath = data.getExtras().getString("pictPath");
                // The picture path goes into the fourth constructor argument. The same object is
                // also passed to saveNoteHeader as its new-image argument.
                NoteDocument noteDocument = new NoteDocument(null, null, null, picPath, "", "");
                noteImages.add(noteDocument);
                saveNoteHeader(notesHeader, noteImages, noteDocs, noteDocument, null);
            }
            showNotesTab();
        } else if (requestCode == 32) { //add note doc

            // The picked URI is resolved to a display name and a file path. The new entry goes
            // onto noteDocs and is passed to saveNoteHeader as its new-document argument,
            // mirroring the picture branch.
            if (data != null) {
                Uri uri = data.getData();
                String fileName = FileUtils.getFileName(getContext(), uri);
                String filePath = FileUtils.getPathFromUri(getContext(), uri);
                NoteDocument noteDocument = new NoteDocument(null, null, fileName, filePath, null, null);
                noteDocs.add(noteDocument);
                saveNoteHeader(notesHeader, noteImages, noteDocs, null, noteDocument);
            }
            showNotesTab();

        } else if (requestCode == 33) {


            if (data != null && data.getExtras() != null) {
                Bundle b = data.getExtras();
                if (b != null) {
                    // Stores the returned server id, rebuilds the document pager, then links that
                    // box to this trip item under tripsCategory.
                    savedIdServer = b.getString("id_server");

                    onDocumentsChanged();
                    assignDocumentBox(tripsCategory, savedIdServer, tripItemIdServer);
                }
            }
        } else if (requestCode == 34) {
            if (data != null && data.getExtras() != null) {
                Bundle b = data.getExtras();
                if (b != null) {
                    // Hands the whole returned bundle to onDocumentBoxResult.
                    onDocumentBoxResult(b);
                }
            }
        } else if (requestCode == 35) {
            if (data != null && data.getExtras() != null) {
                Bundle b = data.getExtras();
                if (b != null) {
                    // flag_docs reads as false when missing, so the bundle path is taken only on
                    // an explicit true. A null pictPath ignores the result altogether.
                    boolean flag_docs = data.getExtras().getBoolean("flag_docs");
                    String picPath = data.getExtras().getString("pictPath");
                    if (picPath != null) {
                        if (flag_docs == true) onDocumentBoxResult(b);
                        else handleAttachedDocuments(picPath);
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout and binds the views, starting with the map button highlighted to
        // match the map tab.
        rootView = inflater.inflate(R.layout.frg_trip_item_appt_meeting, container, false);
        unbinder = butterknife.ButterKnife.bind(this, rootView);
        tiramBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker_reds, null), null, null);
        tiramBtnMenuMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
        Bundle mapViewSavedInstanceState = savedInstanceState != null ? savedInstanceState.getBundle("mapState") : null;


        // Map state saved under "mapState" reaches the map only if mapFragment is already set on
        // this instance, since only showMap assigns it.
        if (mapViewSavedInstanceState != null) {
            WorkaroundMapFragment mapView = mapFragment;
            if (mapView != null) {
                mapView.onCreate(mapViewSavedInstanceState);
            }
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Destruction is forwarded to the map fragment after this fragment's own onDestroy.
        super.onDestroy();
        if (mapFragment != null)
            mapFragment.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The map fragment is removed with commitAllowingStateLoss because this can run after the
        // activity has saved its state, where a plain commit throws IllegalStateException. Runtime
        // failures are only printed, so unbinding still happens.
        try {
            if (mapFragment != null) {
                // Dropping the listener breaks the chain map fragment → MapTouchCallback →
                // MeetingMapReadyCallback → this fragment.
                mapFragment.setTouchListener(null);
                if (getChildFragmentManager() != null)
                    getChildFragmentManager()
                            .beginTransaction()
                            .remove(mapFragment)
                            .commitAllowingStateLoss();
            }
        } catch (RuntimeException exe) {
            exe.printStackTrace();
        }
        // Unbinding clears the bound view fields; later null checks on mapsFails and imgMapOverlay
        // depend on that.
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // The map is paused before this fragment, the reverse of the order in onResume.
        if (mapFragment != null)
            mapFragment.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // notifyAdapterChanged runs first. The map then resumes only when the failure overlay is
        // hidden and the map view exists.
        notifyAdapterChanged();
        if (mapFragment != null && mapsFails != null && mapsFails.getVisibility() == View.GONE && mapFragment.getView() != null) mapFragment.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (crashReceiver == null)
            crashReceiver = new CrashReceiver();
        registerCrashReceiver();
    }


    /**
     * Any broadcast that carries a non-null "Map Crash" string reloads the map with the stored
     * coordinates and force set to true, so showMap runs even while the fragment is not added.
     * Nothing happens before a map fragment has been found.
     */
    public class CrashReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String str = intent.getStringExtra("Map Crash");

            if (str != null) {
                if (mapFragment != null)
                    loadMapLocation(latitude, longitude, location, true);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering here pairs with registering in onStart, so the receiver listens only while
        // the fragment is started.
        if (crashReceiver != null) {
            unregisterCrashReceiver();
            crashReceiver = null;
        }
    }

    void registerCrashReceiver() {
        // Listens for the local "crash-broadcast" action. A failed registration is not thrown; it
        // is recorded to Crashlytics with the exception's messages as custom keys.
        IntentFilter filter = new IntentFilter("crash-broadcast");
        try {
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(crashReceiver, filter);
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().setCustomKey("class", "trip card meet");
            FirebaseCrashlytics.getInstance().setCustomKey("message", ex.getMessage());
            FirebaseCrashlytics.getInstance().setCustomKey("localized", ex.getLocalizedMessage());
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    void unregisterCrashReceiver() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(crashReceiver);
    }

    /**
     * Runs only inside PageTripItemsDetail and passes the meeting start date truncated to its day;
     * tripItemMeeting and its start date must already be set.
     */
    @OnClick(2131431689)
    protected void openRoutePlanner() {
        if (getActivity() != null && getActivity() instanceof PageTripItemsDetail) {
            PageTripItemsDetail act = (PageTripItemsDetail) getActivity();
            act.openRoutePlanner(DateUtil.truncateToDay(tripItemMeeting.getMeeting_start_date_new().getTime()));
        }
    }


    /**
     * Builds a driving-directions URL. The destination is "lat,lng" when the latitude is non-zero,
     * so 48.85 and 2.35 give daddr=48.85,2.35, and the URL-encoded location text when the latitude
     * is exactly 0.0. The maps app gets the intent when it is installed and can resolve it;
     * otherwise the URL opens through AppUtils.
     */
    @Override
    @OnClick(R.id.tim_mt_direction)
    public void setDirection() {
        String geoLoc = tripItemMeeting.getMeeting_location_lat().doubleValue() == 0.0 ? Uri.encode(tripItemMeeting.getMeeting_location()) : tripItemMeeting.getMeeting_location_lat() + "," + tripItemMeeting.getMeeting_location_long();
        String uri = "http://maps.google.com/maps?f=d&hl=en&daddr=" + geoLoc;
        try {
            // getApplicationInfo throws NameNotFoundException when the package is missing, which
            // selects the URL fallback.
            appContext.getPackageManager()
                    .getApplicationInfo("com.google.android.apps.maps", 0);
            Uri gmmIntentUri = Uri.parse(uri);
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            mapIntent.setPackage("com.google.android.apps.maps");
            if (mapIntent.resolveActivity(appContext.getPackageManager()) != null) {
                startActivity(mapIntent);
            } else {
                AppUtils.openUrlFromPushNotification(appContext, uri);
            }
        } catch (PackageManager.NameNotFoundException e) {
            AppUtils.openUrlFromPushNotification(appContext, uri);
        }
    }


    /**
     * Sends a geo: URI such as geo:48.85,2.35 to an explicit activity class in the maps package.
     * When that package is absent, the same string goes to AppUtils instead.
     */
    @OnClick(R.id.tim_mt_maps)
    public void setMaps() {
        String geoLoc = "geo:" + tripItemMeeting.getMeeting_location_lat() + "," + tripItemMeeting.getMeeting_location_long();
        try {
            appContext.getPackageManager()
                    .getApplicationInfo("com.google.android.apps.maps", 0);
            Uri gmmIntentUri = Uri.parse(geoLoc);
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            mapIntent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
            startActivity(mapIntent);
        } catch (PackageManager.NameNotFoundException e) {
            AppUtils.openUrlFromPushNotification(appContext, geoLoc);
        }
    }

    /**
     * Needs a loaded note. Opens a content chooser filtered by pdfMimeType, and the picked URI
     * comes back under request code 32.
     */
    @OnClick(R.id.notes_img_clip)
    public void takeDocNote() {
        if (notesHeader == null) return;

        Intent intent = new Intent();
        intent.setType(pdfMimeType);
        intent.setAction(Intent.ACTION_GET_CONTENT);

        startActivityForResult(Intent.createChooser(intent, docChooserLabel), 32);
    }

    /**
     * Needs a loaded note. A screenshot of the current content view goes to DialogUploadImg as a
     * Base64 string under "background", started without animation. The picture path comes back
     * under request code 31.
     */
    @OnClick(R.id.notes_img_picture)
    public void takePictureNote() {
        if (notesHeader == null) return;

        Intent intent1 = new Intent(getContext(), DialogUploadImg.class);
        Bitmap bitmap = AppUtils.captureScreenshot(getActivity().getWindow().getDecorView().findViewById(android.R.id.content), getActivity());
        String base64Image = AppUtils.encodeBitmapToBase64(bitmap);
        intent1.putExtra("background", base64Image);
        intent1.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivityForResult(intent1, 31);
    }


    @OnClick(R.id.lyParentDocument)
    public void noDocsClick() {
        openUploadDocument();
    }


    /**
     * Tapping the map failure overlay opens the same edit screen as the edit button.
     */
    @OnClick(R.id.tiram_lyMapsFail)
    public void mapFailClicked() {
        btnEditClick();
    }


    @OnClick(R.id.ti_btnCalendar)
    public void calendarClicked() {
        // Calendar sync goes ahead only when PermissionHelper returns 0.
        if (PermissionHelper.checkCalendarPermission(getActivity()) == 0) {
            callWithPermission();
        }
    }

    /**
     * Shows a missing-dates dialog when no meeting is loaded or when either its start or end date
     * is null. Otherwise it opens the calendar picker, and the chosen account receives one event
     * titled and located from the meeting.
     */
    @Override
    @SuppressLint("MissingPermission")
    protected void callWithPermission() throws ParseException {
        super.callWithPermission();
        if (tripItemMeeting == null) {
            LoadingDialog loadingDialog = new LoadingDialog(tripItemsActivity, 3)
                    .setTitleText(getString(R.string.calendarsync_missing_startdate_enddate))
                    .setConfirmText(getString(R.string.ok))
                    .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog loadingDialog) {
                            if (loadingDialog != null) loadingDialog.dismiss();
                        }
                    });
            loadingDialog.show();
        } else {
            if (tripItemMeeting.getMeeting_start_date_new() != null && tripItemMeeting.getMeeting_end_date_new() != null) {
                FragmentManager fm = getActivity().getSupportFragmentManager();
                DialogSyncCalendar dialogSyncCalendar = new DialogSyncCalendar(new DialogSyncCalendar.CalendarSyncListener() {
                    @Override
                    public void onCalendarSelected(CalendarAccount calendarAccount) {
                        Calendar startDate = Calendar.getInstance();
                        Calendar endDate = Calendar.getInstance();

                        // If no trip item row matches, nothing is synced.
                        TripItems ti = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(tripItemIdServer)).limit(1).unique();
                        if (ti != null) {
                            long t_startDate = ti.getUtc_start_date_new().getTime();
                            long t_startTime = ti.getUtc_start_date_new().getTime();
                            long t_endDate = ti.getUtc_end_date_new().getTime();
                            long t_endTime = ti.getUtc_end_date_new().getTime();
                            // The stored UTC values are used only when all four reads are
                            // non-zero; each is multiplied by 1000 before setTimeInMillis.
                            if (t_startDate != 0L && t_endDate != 0L && t_startTime != 0L && t_endTime != 0L) {

                                startDate.setTimeInMillis(t_startDate * 1000L);
                                endDate.setTimeInMillis(t_endDate * 1000L);
                                CalendarSync.syncTripCalendarEvent(getContext(), calendarAccount, tripItemMeeting.getMeeting_title(), tripItemMeeting.getMeeting_location(), startDate, endDate, "", false, true, tripItemMeeting.getId_server());
                            } else {
                                // Otherwise both dates are rebuilt field by field from formatted
                                // strings. Calendar months count from 0, hence the minus one on
                                // the parsed month. Seconds and milliseconds keep the values that
                                // Calendar.getInstance() gave.
                                if (tripItemMeeting != null) {
                                    startDate.set(Integer.parseInt(DateUtil.formatYear(tripItemMeeting.getMeeting_start_date_new().getTime())),
                                            Integer.parseInt(DateUtil.formatMonthNumber(tripItemMeeting.getMeeting_start_date_new().getTime())) - 1,
                                            Integer.parseInt(DateUtil.formatDayOfMonth(tripItemMeeting.getMeeting_start_date_new().getTime())),
                                            Integer.parseInt(DateUtil.formatHour(tripItemMeeting.getMeeting_start_time_new().getTime())),
                                            Integer.parseInt(DateUtil.formatMinute(tripItemMeeting.getMeeting_start_time_new().getTime())));
                                    endDate.set(Integer.parseInt(DateUtil.formatYear(tripItemMeeting.getMeeting_end_date_new().getTime())),
                                            Integer.parseInt(DateUtil.formatMonthNumber(tripItemMeeting.getMeeting_end_date_new().getTime())) - 1,
                                            Integer.parseInt(DateUtil.formatDayOfMonth(tripItemMeeting.getMeeting_end_date_new().getTime())),
                                            Integer.parseInt(DateUtil.formatHour(tripItemMeeting.getMeeting_end_time())),
                                            Integer.parseInt(DateUtil.formatMinute(tripItemMeeting.getMeeting_end_time())));
                                }
                                CalendarSync.syncTripCalendarEvent(getContext(), calendarAccount, tripItemMeeting.getMeeting_title(), tripItemMeeting.getMeeting_location(), startDate, endDate, "", false, true, tripItemMeeting.getId_server());
                            }
                        }

                    }

                    @Override
                    public void onCancel() {
                    }
                });

                dialogSyncCalendar.show(fm, "dialog_sync_calendar");
            } else {
                LoadingDialog loadingDialog = new LoadingDialog(tripItemsActivity, 3)
                        .setTitleText(getString(R.string.calendarsync_missing_startdate_enddate))
                        .setConfirmText(getString(R.string.ok))
                        .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                            @Override
                            public void onClick(LoadingDialog loadingDialog) {
                                if (loadingDialog != null) loadingDialog.dismiss();
                            }
                        });
                loadingDialog.show();
            }
        }

    }

    /**
     * Opens the appointment setup screen in edit mode with the meeting as a serializable extra;
     * isMissingMap is true when AppUtils rejects the coordinates. Any exception is only logged, so
     * a failed launch leaves the screen as it was.
     */
    @OnClick(R.id.ti_btnEdit)
    public void btnEditClick() {
        try {
            Bundle bundle = new Bundle();
            bundle.putSerializable("meetingTripModel", tripItemMeeting);
            Intent mainIntent = new Intent(appContext, PageTripSetupAppt.class);
            mainIntent.putExtra("editMode", true);
            if (AppUtils.isValidLatLng(tripItemsActivity.getApplicationContext(), tripItemMeeting.getMeeting_location_lat(), tripItemMeeting.getMeeting_location_long()))
                mainIntent.putExtra("isMissingMap", false);
            else
                mainIntent.putExtra("isMissingMap", true);
            mainIntent.putExtra("param1", primaryParam);
            mainIntent.putExtra("param2", tripItemIdServer);
            mainIntent.putExtras(bundle);
            startActivity(mainIntent);
        } catch (Exception ex) {
            Log.e("btnEditClicked: ", ex.getMessage());
        }
    }

    /**
     * Covers the map with an overlay while the share dialog is open. The overlay is hidden on
     * dismiss behind a null check, because the dialog can outlive the bound views. A null title is
     * replaced with "" on the meeting object itself, and a missing or blank trip server id is sent
     * as "".
     */
    @OnClick(2131431510)
    public void btnShareTripItem() {
        imgMapOverlay.setVisibility(View.VISIBLE);
        String id_server = "";
        if (trip != null && trip.getId_server() != null && !FileUtils.isBlank(trip.getId_server()))
            id_server = trip.getId_server();
        FragmentManager fm = getActivity().getSupportFragmentManager();
        if (tripItemMeeting.getMeeting_title() == null)
            tripItemMeeting.setMeeting_title("");
        DialogShareNew dialogShare = new DialogShareNew("type_trip_item", tripItemMeeting.getMeeting_title(), tripItemIdServer, id_server, new DialogShareNew.DismissCallback() {
            @Override
            public void onDismissed() {
                if (imgMapOverlay != null)
                    imgMapOverlay.setVisibility(View.GONE);
            }
        });
        dialogShare.show(fm, "dialog_share_trip_item");
    }

    /**
     * Shows the map navigation toolbar only when getApplicationInfo finds the maps package
     * installed.
     */
    public void checkMapsApp() {
        try {
            appContext.getPackageManager()
                    .getApplicationInfo("com.google.android.apps.maps", 0);
            timLayMapsNav.setVisibility(View.VISIBLE);
        } catch (PackageManager.NameNotFoundException e) {
            timLayMapsNav.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the document pager with a fresh layout manager and adapter on each change. A view
     * cache size of 0 keeps no off-screen rows aside, so every row scrolled back into view is
     * rebound.
     */
    @Override
    protected void onDocumentsChanged() {

        fragmentPhotoPager.setLayoutManager(new LinearLayoutManager(tripItemsActivity.getApplicationContext()));
        fragmentPhotoPager.setItemViewCacheSize(0);
        fragmentPhotoPager.setAdapter(setupPhotoPager());
    }

    /**
     * Although it is an instance method, it builds and returns a separate fragment and leaves the
     * receiver untouched. The three strings go into the argument bundle under param1, param2 and
     * splittedDate.
     */
    public FragmentMeeting newInstance(String param1, String param2, String splittedDate) {
        FragmentMeeting fragment = new FragmentMeeting();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        args.putString("splittedDate", splittedDate);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Scales fixed base sizes, from 8 up to 28, by the user's font-size preference and applies
     * them in dip units. The try absorbs failures from views that are not bound, since
     * refreshContent calls this before its isAdded check.
     */
    private void applyTextSizes() {
        float smallSize = DisplayUtils.scaleTextSize(11, AppPrefs.getFontSize());
        float extraSmallSize = DisplayUtils.scaleTextSize(8, AppPrefs.getFontSize());
        float textMediumSize = DisplayUtils.scaleTextSize(12, AppPrefs.getFontSize());
        float textNormalSize = DisplayUtils.scaleTextSize(13, AppPrefs.getFontSize());
        float textMediumBoldSize = DisplayUtils.scaleTextSize(15, AppPrefs.getFontSize());
        float textBoldSize = DisplayUtils.scaleTextSize(17, AppPrefs.getFontSize());
        float textTripCardHeaderSize = DisplayUtils.scaleTextSize(20, AppPrefs.getFontSize());
        float textTripHeaderSize = DisplayUtils.scaleTextSize(28, AppPrefs.getFontSize());
        try {
            tiLblTitleDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textMediumSize);
            tiLblTitleName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textBoldSize);
            txtTitle1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallSize);
            txtTitle2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallSize);
            txtTitle3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textNormalSize);
            txtTitle4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textNormalSize);
            tiramLblValueTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textNormalSize);
            tiramLblLocation.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textNormalSize);
            tiramLblStartTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textTripCardHeaderSize);
            tiramLblEndTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textTripCardHeaderSize);
            tiramLblDuration.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textNormalSize);
            notesTextLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallSize);
            noteTxtContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textNormalSize);
            tiramBtnMenuMap.setTextSize(TypedValue.COMPLEX_UNIT_DIP, extraSmallSize);
            tiramBtnNote.setTextSize(TypedValue.COMPLEX_UNIT_DIP, extraSmallSize);
            tiramBtnParticipant.setTextSize(TypedValue.COMPLEX_UNIT_DIP, extraSmallSize);
            tiramBtnMenuDoc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, extraSmallSize);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
