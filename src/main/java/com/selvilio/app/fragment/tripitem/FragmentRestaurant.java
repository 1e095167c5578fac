/*
 * Shows one restaurant booking: refreshContent reads the restaurant row matching tripItemIdServer
 * from the local database, fills the labels, then builds the map, participant list, note panel and
 * photo pager and reapplies the tab saved in the host activity. showMapAt geocodes the address
 * when the coordinates are 0,0 and passes them to initMap, whose RestaurantMapReadyListener places
 * the marker. Four tab buttons switch among the map, participant, note and document panels and
 * store the choice as the host's page tag. onActivityResult routes note, picture, PDF and
 * document-box results by request code, and a local broadcast receiver, live between onStart and
 * onStop, redraws the map after a map-crash broadcast.
 */
package com.selvilio.app.fragment.tripitem;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ParseException;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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
import butterknife.Unbinder;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvilio.app.R;
import com.selvilio.app.activity.DialogUploadImg;
import com.selvilio.app.activity.dialog.DialogShareNew;
import com.selvilio.app.activity.dialog.DialogSyncCalendar;
import com.selvilio.app.activity.notes.PageNoteIntentAction;
import com.selvilio.app.activity.trips.PageTripItemsDetail;
import com.selvilio.app.activity.tripsetup.PageTripSetupRestaurant;
import com.selvilio.app.adapter.ListAdapterNoteDocument;
import com.selvilio.app.adapter.RecyAdapterNoteImage;
import com.selvilio.app.adapter.RecyAdapterParticipant;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.NotesHeader;
import com.selvilio.app.entity.TripItemRestaurant;
import com.selvilio.app.entity.TripItemRestaurantDao;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripItemsDao;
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
import app.sync.EmailValidator;
import app.sync.FileUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FragmentRestaurant extends TripItemBaseFragment {
    /**
     * Argument keys under which newInstance stores its two strings; ARG_PARAM2 is used the same
     * way on the next line.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.fragmentPhotoPager)
    RecyclerView fragmentPhotoPager;
    @BindView(R.id.scrollView15)
    ScrollView scrollView;
    @BindView(R.id.txtTitle1)
    TextView txtTitle1;
    @BindView(R.id.txtTitle2)
    TextView txtTitle2;
    @BindView(R.id.txtTitle3)
    TextView txtTitle3;
    @BindView(R.id.txtTitle4)
    TextView txtTitle4;
    @BindView(R.id.txtTitle5)
    TextView txtTitle5;
    @BindView(R.id.txtTitle6)
    TextView txtTitle6;
    @BindView(R.id.txtTitle7)
    TextView txtTitle7;
    /**
     * Child map fragment looked up in initMap; it stays null until initMap runs, which is why
     * every lifecycle forward below checks it first. RestaurantMapReadyListener also reads it to
     * install the touch callback.
     */
    WorkaroundMapFragment mapFragment;
    /**
     * Set by RestaurantMapReadyListener once the map is ready, and read by
     * RestaurantMarkerSetupTask to add the pin and move the camera.
     */
    GoogleMap googleMap;
    @BindView(R.id.tir_mapsToolbar)
    LinearLayout tirLayMapsNav;
    @BindView(R.id.tir_btn_email)
    ImageView tirBtnEmail;
    @BindView(R.id.tir_btn_call)
    ImageView tirBtnCall;
    @BindView(R.id.tir_mt_direction)
    ImageView tirBtnDirection;
    @BindView(R.id.tir_mt_maps)
    ImageView tirBtnMaps;
    @BindView(R.id.tir_btnMenuMap)
    Button tirBtnMenuMap;
    @BindView(R.id.tir_btnParticipant)
    Button tirBtnParticipant;
    @BindView(R.id.tir_btnNote)
    Button tirBtnNote;
    @BindView(R.id.tir__btnMenuDoc)
    Button tirBtnMenuDoc;
    @BindView(R.id.tir_lyMaps)
    RelativeLayout tirLyMaps;
    @BindView(R.id.tir_lyParticipats)
    LinearLayout tirLyParticipats;
    @BindView(R.id.tir_lyNotes)
    FrameLayout tirLyNotes;
    @BindView(R.id.tir_lyDoc)
    LinearLayout tirLyDoc;
    @BindView(R.id.tir_lyCalSync)
    LinearLayout tirLyCalSync;
    @BindView(R.id.tir_lblRestaurantName)
    TextView tirLblRestaurantName;
    @BindView(R.id.tir_lblBookedBy)
    TextView tirLblBookedBy;
    @BindView(R.id.tir_lblStartTime)
    TextView tirLblStartTime;
    @BindView(R.id.tir_lblEndTime)
    TextView tirLblEndTime;
    @BindView(R.id.tir_lblDuration)
    TextView tirLblDuration;
    @BindView(R.id.tir_lblValueAddress)
    TextView tirLblValueAddress;
    @BindView(R.id.tir_recyParticipants)
    RecyclerView tirRecyParticipants;
    @BindView(R.id.tir_nodataPatcipants)
    PercentRelativeLayout tirNodataPatcipants;
    @BindView(R.id.notes_img_picture)
    ImageView notesImgPicture;
    @BindView(R.id.notes_img_edit)
    ImageView notesImgEdit;
    @BindView(R.id.notes_img_clip)
    ImageView notesImgClip;
    @BindView(R.id.lyParentDocument)
    LinearLayout lyParentDocument;
    @BindView(R.id.notes_no_note_asiggned)
    TextView notesNoNoteAsiggned;
    @BindView(R.id.notes_no_note_container)
    PercentRelativeLayout notesNoNoteContainer;
    @BindView(R.id.note_txt_content)
    TextView noteTxtContent;
    @BindView(R.id.note_div_content)
    View noteDivContent;
    @BindView(R.id.note_image_recy)
    RecyclerView noteImageRecy;
    @BindView(R.id.note_div_recy_img)
    View noteDivRecyImg;
    @BindView(R.id.note_list_doc)
    FixedListView noteListDoc;
    @BindView(R.id.note_div_recy_doc)
    View noteDivRecyDoc;
    @BindView(R.id.note_list_assign_trip)
    FixedListView noteListAssignTrip;
    @BindView(R.id.note_lay_assign_trip)
    LinearLayout noteLayAssignTrip;
    @BindView(R.id.doc_pdfArea)
    PDFView pdfArea;
    @BindView(R.id.doc_pdfAreaLayout)
    RelativeLayout doc_pdfAreaLayout;
    @BindView(R.id.doc_no_doc_assigned)
    PercentRelativeLayout lyNoDocs;
    @BindView(R.id.note_action_lay)
    LinearLayout noteActionLay;
    @BindView(R.id.note_content_lay)
    LinearLayout noteContentLay;
    @BindView(R.id.note_lay_image)
    LinearLayout noteLayImage;
    @BindView(R.id.note_lay_doc)
    LinearLayout noteLayDoc;
    @BindView(R.id.tir_lblValueReservation)
    TextView tirLblValueReservation;
    @BindView(R.id.tir_lblValuePhoneNumber)
    TextView tirLblValuePhoneNumber;
    @BindView(R.id.tir_lblTitlePax)
    TextView tirLblTitlePax;
    @BindView(R.id.notes_text_label)
    TextView notesTextLabel;
    @BindView(R.id.tir_map_overlay)
    ImageView imgMapOverlay;
    @BindView(R.id.ti_btnShareTripItem)
    ImageView tiBtnShareTripItem;
    @BindView(R.id.ti_btnShare)
    ImageView tiBtnShare;
    @BindView(R.id.ti_btnExport)
    ImageView tiBtnExport;
    @BindView(R.id.ti_ivIconLeft)
    ImageView tiIvIconLeft;
    @BindView(R.id.ti_lblTitleName)
    TextView tiLblTitleName;
    @BindView(R.id.ti_lblTitleDate)
    TextView tiLblTitleDate;
    @BindView(R.id.ti_btnCalendar)
    ImageView btnCalendar;
    /**
     * Overlay shown by RestaurantMarkerSetupTask when the coordinates fail validation; while it is
     * visible, showMapTab and onResume do not resume the map fragment.
     */
    @BindView(R.id.tir_lyMapsFail)
    RelativeLayout mapsFails;
    @BindView(R.id.tir_lyMapsExist)
    RelativeLayout mapsExist;
    private RecyclerView.LayoutManager layoutManager;
    private RecyAdapterParticipant participantAdapter;
    /**
     * Copied from the restaurant row in refreshContent and read by sendEmail; phone on the next
     * line is read by doCall in the same way.
     */
    private String email = "";
    private String phone = "";
    /**
     * Replaced in full each time loadParticipants parses the dining JSON, so any adapter built
     * earlier keeps pointing at the old list.
     */
    private ArrayList<Participant> participants = new ArrayList<>();
    /**
     * Note images and documents parsed from the note JSON in onNoteUploaded; onActivityResult
     * appends to them for request codes 31 and 32 and passes them to saveNoteHeader.
     */
    private ArrayList<NoteDocument> noteImages = new ArrayList<>();
    private ArrayList<NoteDocument> noteDocs = new ArrayList<>();
    /**
     * Note linked to this trip item, or null when there is none; the picture, clip and edit
     * handlers return early while it is null.
     */
    private NotesHeader noteHeader;
    /**
     * Inflated layout, kept so RestaurantMarkerSetupTask can look up the map-failure overlay when
     * the bound field is null.
     */
    View rootView;
    public Unbinder unbinder;
    private DaoSession daoSession = DbService.getSessionInstance();
    /**
     * Row loaded by refreshContent, null when no row has the server id; the edit, share, calendar,
     * direction, maps and route-planner handlers read it.
     */
    private TripItemRestaurant restaurant;
    /**
     * Held as a field so CrashReceiver can geocode the same address again after refreshContent has
     * returned.
     */
    String address = "";
    /**
     * Set to null in onStop after unregistering and recreated in onStart, so registration follows
     * the fragment's started lifetime.
     */
    private CrashReceiver crashReceiver = new CrashReceiver();
    /**
     * On a local broadcast carrying a "Map Crash" extra, passes 0,0 to showMapAt so the position
     * is resolved again from the stored address, with forced true so initMap runs even if the
     * fragment is not added.
     */
    public class CrashReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getStringExtra("Map Crash") != null) {
                if (mapFragment != null) {
                    showMapAt(0, 0, address, true);
                }
            }
        }
    }

    /**
     * Shows the map at the given location, resolving the address first when no coordinates are known.
     */
    private void showMapAt(final double lat, final double lon, final String address, boolean forced) {
        try {
            // An exact 0,0 pair counts as "no coordinates": the address is handed to GeocodeTask,
            // and its callback passes the resulting pair to initMap. For example, 0,0 with address
            // "Via Roma 1" runs execute("Via Roma 1") and later initMap(first, second, forced),
            // while 41.9,12.5 goes straight to initMap.
            if (lat == 0 && lon == 0) {
                new FileUtils.GeocodeTask(appContext, new FileUtils.GeocodeTask.GeocodeCallback() {
                    @Override
                    public void onResult(Pair<Double, Double> results) {
                        initMap(results.first, results.second, forced);
                    }
                }).execute(address);
            } else {
                initMap(lat, lon, forced);
            }
        } catch (IllegalStateException ex) {
            Log.e("NTR-F.Restaurant", ex.getMessage());
        }
    }

    /**
     * Parses the participants JSON and shows it in the participant list.
     */
    private void loadParticipants(String json) {
        // The anonymous TypeToken subclass keeps the generic type ArrayList<Participant>, so Gson
        // builds Participant objects instead of plain maps.
        Type listType = new TypeToken<ArrayList<Participant>>() {
        }.getType();
        // Gson returns null for a null or empty string, which is the case when refreshContent
        // found no restaurant and left dining_data as "".
        participants = new Gson()
                .fromJson(json, listType);

        layoutManager = new LinearLayoutManager(getContext());
        tirRecyParticipants.setLayoutManager(layoutManager);
        participantAdapter = new RecyAdapterParticipant(participants, getContext(), tripItemsActivity.getApplicationContext().getString(R.string.tripSetupRestaurant_dining_title));
        tirRecyParticipants.setAdapter(participantAdapter);

        // Null and empty lists are treated alike: the no-data panel is shown and the list is
        // hidden.
        if (participants != null && participants.size() > 0) {
            tirNodataPatcipants.setVisibility(View.GONE);
            tirRecyParticipants.setVisibility(View.VISIBLE);
        } else {
            tirNodataPatcipants.setVisibility(View.VISIBLE);
            tirRecyParticipants.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the scaled font sizes to the views
     */
    private void applyTextSizes()
    {
        // Base sizes in dp before scaling; each is passed with the user's font-size preference
        // from AppPrefs through DisplayUtils.scaledSize, and the scaled values are applied below
        // with COMPLEX_UNIT_DIP.
        final float defaultButton = 8;
        final float defaultRecYLabel = 11;
        final float defaultSmall = 12;
        final float defaultMedium = 13;
        final float defaultLarge = 15;
        final float defaultNumber = 17;
        final float defaultTime = 20;
        final float defaultinLocationName = 28;

        final float fontButton = DisplayUtils.scaledSize(defaultButton, AppPrefs.getFontSize());
        final float fontRecYLabel = DisplayUtils.scaledSize(defaultRecYLabel, AppPrefs.getFontSize());
        final float fontSmall = DisplayUtils.scaledSize(defaultSmall, AppPrefs.getFontSize());
        final float fontMedium = DisplayUtils.scaledSize(defaultMedium, AppPrefs.getFontSize());
        final float fontLarge = DisplayUtils.scaledSize(defaultLarge, AppPrefs.getFontSize());
        final float fontNumber = DisplayUtils.scaledSize(defaultNumber, AppPrefs.getFontSize());
        final float fontTime = DisplayUtils.scaledSize(defaultTime, AppPrefs.getFontSize());
        final float fontLocation = DisplayUtils.scaledSize(defaultinLocationName, AppPrefs.getFontSize());


        // Any exception is only printed, and it stops the sizing at the failing view, leaving the
        // views after it at their layout sizes.
        try
        {
            tiLblTitleDate. setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSmall);
            tiLblTitleName. setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontNumber);

            txtTitle1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontRecYLabel);
            txtTitle2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontRecYLabel);
            txtTitle3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontRecYLabel);
            txtTitle4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontRecYLabel);
            txtTitle5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontRecYLabel);

            txtTitle6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontMedium);
            txtTitle7.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontMedium);

            tirLblRestaurantName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontMedium);
            tirLblBookedBy.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontMedium);
            tirLblValueReservation.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontMedium);
            tirLblValueAddress.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontMedium);
            tirLblValuePhoneNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontMedium);

            // Start and end times get the 20 dp base size, the largest used in this list.
            tirLblStartTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontTime);
            tirLblEndTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontTime);

            tirLblDuration.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontMedium);
            tirLblTitlePax.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontMedium);

            notesTextLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontRecYLabel);
            noteTxtContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontMedium);

            tirBtnMenuMap.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontButton);
            tirBtnParticipant.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontButton);
            tirBtnNote.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontButton);
            tirBtnMenuDoc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontButton);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new horizontal adapter over the current noteImages on every call, so it has to run
     * after onNoteUploaded has replaced the list.
     */
    void showNoteImages() {
        noteLayImage.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        noteImageRecy.setLayoutManager(layoutManager);
        RecyAdapterNoteImage adapterNoteImage = new RecyAdapterNoteImage(noteImages, getContext(), 2);
        noteImageRecy.setAdapter(adapterNoteImage);
    }

    /**
     * Builds a document list over noteDocs; tapping a PDF opens showPdfDialog at that position,
     * and the empty-data and removed-document callbacks do nothing.
     */
    void showNoteDocs() {
        noteLayDoc.setVisibility(View.VISIBLE);
        ListAdapterNoteDocument adapterNoteDocument = new ListAdapterNoteDocument(getContext(), noteDocs, 2);
        adapterNoteDocument.setDocumentCallback(new ListAdapterNoteDocument.DocumentCallback() {
            @Override
            public void isDataEmpty(boolean empty) {

            }

            @Override
            public void PDFClicked(int pos) {
                showPdfDialog(getContext(), pos, noteDocs);
            }

            @Override
            public void onRemovedDoc(int position) {

            }
        });
        noteListDoc.setAdapter(adapterNoteDocument);
    }

    /**
     * Each button first stores its tab name as the host activity's page tag, so restoreTab shows
     * the same tab after the next refresh. The map, note and document buttons also log an
     * analytics event, while the participant button does not. refreshContent calls this on every
     * run, and each call replaces the listeners.
     */
    void setupButtonListeners() {
        tirBtnMenuMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((PageTripItemsDetail) getActivity()).setPageTag("showMap");
                // The base-class analytics field is recreated on every click before logging.
                analytics = AnalyticsLogger.create(getContext());
                analytics.logClickMaps();
                showMapTab();
            }
        });

        tirBtnParticipant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((PageTripItemsDetail) getActivity()).setPageTag("showParticipant");
                showParticipantTab();
            }
        });

        tirBtnNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((PageTripItemsDetail) getActivity()).setPageTag("showNote");
                analytics = AnalyticsLogger.create(getContext());
                analytics.logClickNotesTripCard();
                showNoteTab();
            }
        });

        tirBtnMenuDoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((PageTripItemsDetail) getActivity()).setPageTag("showDoc");
                analytics = AnalyticsLogger.create(getContext());
                analytics.logClickDocumentsTripCard();
                showDocTab();
            }
        });
    }

    /**
     * Loads the map fragment and places the marker at the given location once the map is ready.
     */
    void initMap(final double lat, final double lon, boolean forced) {
        try {
            if (forced || isAdded()) {
                mapFragment = ((WorkaroundMapFragment) getChildFragmentManager()
                        .findFragmentById(R.id.tir_maps));
                mapFragment.getMapAsync(new RestaurantMapReadyListener(this, lat, lon));
            }
        } catch (IllegalStateException ex) {
            Log.e("NTR-F.Restaurant", ex.getMessage());
        }
    }

    @Override
    protected void refreshContent(){
        applyTextSizes();
        Log.e("fillData: ", "FragmentRestaurant");
        Log.e("!isAdded(): ", "" + !isAdded());
        if(!isAdded()) return;
        tiIvIconLeft.setImageResource(R.drawable.ico_itr_restaurant_whitered);
        lyParentDocument.setVisibility(View.VISIBLE);
        tiLblTitleName.setText(getString(R.string.restaurant));
        tiBtnShareTripItem.setVisibility(View.VISIBLE);
        btnCalendar.setVisibility(View.VISIBLE);
        // Both stay 0 when no row is found or loading throws, so showMapAt then takes the
        // geocoding path with whatever address holds.
        double latitude = 0, longitude = 0;
        String dining_data = "";
        try {
            // Returns the single matching row or null; limit(1) keeps unique from seeing more than
            // one.
            restaurant = daoSession.getTripItemRestaurantDao().queryBuilder()
                    .where(TripItemRestaurantDao.Properties.Id_server.eq(tripItemIdServer)).limit(1)
                    .unique();
            String dateRange = "";
            String restaurantName = "";
            String reserveName = "";
            String duration = "";
            String bookedBy = "";
            String contact = "";
            String startTime = "";
            String endTime = "";
            String pax = "";

            if (restaurant != null) {
                restaurantName = restaurant.getRest_name();
                reserveName = restaurant.getRest_reserve_name();
                duration = "-";
                // A null duration or "-" stays "-"; any other value is parsed as an integer and
                // formatted. Non-numeric text throws NumberFormatException, which jumps to the
                // catch below and skips every label update in this block.
                if (restaurant.getDuration() != null && !restaurant.getDuration().equalsIgnoreCase("-")) {
                    duration = DateUtil.formatDuration(Integer.valueOf(restaurant.getDuration()));
                }
                address = restaurant.getRest_address();
                contact = restaurant.getRest_contact();
                dining_data = restaurant.getDining_data();
                email = restaurant.getRest_email();
                // Only refreshed when a row exists; otherwise noteHeader keeps its previous value.
                noteHeader = getTripNoteByIdServer(tripItemIdServer);
                latitude = restaurant.getRest_address_lat();
                longitude = restaurant.getRest_address_long();
                pax = restaurant.getRest_pax();
                startTime = DateUtil.formatTime(restaurant.getRest_start_time_new().getTime());
                endTime = DateUtil.formatTime(restaurant.getRest_end_time_new().getTime());
                String startDate = DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), restaurant.getRest_start_date_new().getTime());
                // The header range combines the start date with the start time.
                dateRange = DateUtil.formatRange(restaurant.getRest_start_date_new().getTime(), restaurant.getRest_start_time_new().getTime());
                bookedBy = restaurant.getBooking_via();
                pendingText = restaurant.getSourcebox();
            }

            // Each label falls back to "-" when its value is null or empty; pax gets a suffix, so
            // "4" shows as "4 PAX".
            tiLblTitleDate.setText(dateRange.equals("") ? "-" : dateRange);
            tirLblRestaurantName.setText(restaurantName != null && !restaurantName.equals("") ? FileUtils.capitalize(restaurantName) : "-");
            tirLblValueReservation.setText(reserveName != null && !reserveName.equals("") ? reserveName : "-");
            tirLblStartTime.setText(startTime != null && !startTime.equals("") ? startTime : "-");
            tirLblEndTime.setText(endTime != null && !endTime.equals("") ? endTime : "-");
            tirLblDuration.setText(duration != null && !duration.equals("") ? duration : "-");
            tirLblValueAddress.setText(address != null && !address.equals("") ? address : "-");
            tirLblValuePhoneNumber.setText(contact != null && !contact.equals("") ? contact : "-");
            tirLblTitlePax.setText(pax != null && !pax.equals("") ? pax + " PAX" : "-");
            tirLblBookedBy.setText(bookedBy != null && !bookedBy.equals("") ? bookedBy : "-");
            // The call and email buttons are hidden when their value is missing; this method never
            // sets them visible.
            phone = contact;
            if (phone == null || phone.isEmpty()) {
                tirBtnCall.setVisibility(View.GONE);
            }

            if (email == null || email.isEmpty()) {
                tirBtnEmail.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            Log.e("TBV-TB", e.getMessage());
        }
        // These steps sit outside the try, so they run even when loading the row failed.
        // restoreTab comes last so the stored tab is applied after every panel has been filled.
        showMapAt(latitude, longitude, address, false);

        loadParticipants(dining_data);
        onNoteUploaded(noteHeader);
        onDocumentsChanged();
        updateMapsNavVisibility();
        setupButtonListeners();
        restoreTab();
    }

    /**
     * Empty body, so the "showDefault" tag and any unknown tag leave panel visibility and button
     * highlights as they were.
     */
    void showDefaultTab() {
    }

    /**
     * Like the other show*Tab methods: one panel is made visible, the rest and the calendar-sync
     * panel are hidden, and only the chosen button gets the red icon and tb_lightRed text. The
     * direction and maps buttons are hidden here.
     */
    public void showDocTab() {
        tirLyMaps.setVisibility(View.GONE);
        tirLyParticipats.setVisibility(View.GONE);
        tirLyNotes.setVisibility(View.GONE);
        tirLyCalSync.setVisibility(View.GONE);
        tirLyDoc.setVisibility(View.VISIBLE);
        tirBtnDirection.setVisibility(View.GONE);
        tirBtnMaps.setVisibility(View.GONE);

        tirBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker, null), null, null);
        tirBtnParticipant.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_participant, null), null, null);
        tirBtnNote.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note, null), null, null);
        tirBtnMenuDoc.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc_red, null), null, null);

        tirBtnMenuMap.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tirBtnParticipant.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tirBtnNote.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tirBtnMenuDoc.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
    }

    @Override
    protected void onDocumentsChanged() {
        fragmentPhotoPager
                .setLayoutManager(new LinearLayoutManager(appContext));
        fragmentPhotoPager.setItemViewCacheSize(0);
        fragmentPhotoPager.setAdapter(setupPhotoPager());
    }

    /**
     * Resumes the map fragment only when it exists, is not yet resumed, the failure overlay is
     * hidden and its view exists, the same guard onResume uses. Only the direction button is shown
     * in this tab.
     */
    public void showMapTab() {
        tirLyMaps.setVisibility(View.VISIBLE);

        if (mapFragment != null && !mapFragment.isResumed()) {
            if (mapsFails != null) {
                if (mapsFails.getVisibility() == View.GONE) {
                    if (mapFragment.getView() != null) {
                        mapFragment.onResume();
                    }

                }
            }
        }
        tirLyParticipats.setVisibility(View.GONE);
        tirLyNotes.setVisibility(View.GONE);
        tirLyCalSync.setVisibility(View.GONE);
        tirLyDoc.setVisibility(View.GONE);
        tirBtnDirection.setVisibility(View.VISIBLE);
        tirBtnMaps.setVisibility(View.GONE);

        tirBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker_reds, null), null, null);
        tirBtnParticipant.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_participant, null), null, null);
        tirBtnNote.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note, null), null, null);
        tirBtnMenuDoc.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc, null), null, null);

        tirBtnMenuMap.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
        tirBtnParticipant.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tirBtnNote.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tirBtnMenuDoc.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
    }

    @Override
    protected void onNoteUploaded(NotesHeader noteHeader) {
        if (noteHeader == null) {
            notesNoNoteContainer.setVisibility(View.VISIBLE);
            noteActionLay.setVisibility(View.GONE);
            noteContentLay.setVisibility(View.GONE);
        } else {
            notesNoNoteContainer.setVisibility(View.GONE);
            noteActionLay.setVisibility(View.VISIBLE);
            noteContentLay.setVisibility(View.VISIBLE);

            noteTxtContent.setText(noteHeader.getNote());
            noteImages = new Gson()
                    .fromJson(noteHeader.getNote_image(), new TypeToken<ArrayList<NoteDocument>>() {
                    }.getType());
            if (noteImages == null) noteImages = new ArrayList<>();
            noteDocs = new Gson()
                    .fromJson(noteHeader.getNote_doc(), new TypeToken<ArrayList<NoteDocument>>() {
                    }.getType());
            if (noteDocs == null) noteDocs = new ArrayList<>();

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
    }

    /**
     * Shows only the notes panel and highlights the note button.
     */
    public void showNoteTab() {
        tirLyMaps.setVisibility(View.GONE);
        tirLyParticipats.setVisibility(View.GONE);
        tirLyNotes.setVisibility(View.VISIBLE);
        tirLyCalSync.setVisibility(View.GONE);
        tirLyDoc.setVisibility(View.GONE);
        tirBtnDirection.setVisibility(View.GONE);
        tirBtnMaps.setVisibility(View.GONE);

        tirBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker, null), null, null);
        tirBtnParticipant.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_participant, null), null, null);
        tirBtnNote.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note_red, null), null, null);
        tirBtnMenuDoc.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc, null), null, null);

        tirBtnMenuMap.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tirBtnParticipant.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tirBtnNote.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
        tirBtnMenuDoc.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
    }

    /**
     * Shows only the participant panel and highlights the participant button.
     */
    public void showParticipantTab() {
        tirLyMaps.setVisibility(View.GONE);
        tirLyParticipats.setVisibility(View.VISIBLE);
        tirLyNotes.setVisibility(View.GONE);
        tirLyCalSync.setVisibility(View.GONE);
        tirLyDoc.setVisibility(View.GONE);
        tirBtnDirection.setVisibility(View.GONE);
        tirBtnMaps.setVisibility(View.GONE);

        tirBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker, null), null, null);
        tirBtnParticipant.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_participant_red, null), null, null);
        tirBtnNote.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note, null), null, null);
        tirBtnMenuDoc.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc, null), null, null);

        tirBtnMenuMap.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tirBtnParticipant.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
        tirBtnNote.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tirBtnMenuDoc.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
    }

    /**
     * Registers for the "crash-broadcast" action through LocalBroadcastManager. On failure the
     * custom keys are set before recordException so they travel with that report.
     */
    void registerCrashReceiver(){
        IntentFilter filter = new IntentFilter("crash-broadcast");
        try {
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(crashReceiver, filter);
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().setCustomKey("class","trip card rest");
            FirebaseCrashlytics.getInstance().setCustomKey("message",e.getMessage());
            FirebaseCrashlytics.getInstance().setCustomKey("localized",e.getLocalizedMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Called only from onStop, and only while crashReceiver is non-null.
     */
    void unregisterCrashReceiver(){
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(crashReceiver);
    }

    /**
     * Requires the host to be PageTripItemsDetail and the tag to be non-null, since a switch on a
     * null String throws NullPointerException.
     */
    void restoreTab() {
        String tag = ((PageTripItemsDetail) getActivity()).getPageTag();
        switch (tag) {
            case "showDefault":
                showDefaultTab();
                break;
            case "showMap":
                showMapTab();
                break;
            case "showNote":
                showNoteTab();
                break;
            case "showParticipant":
                showParticipantTab();
                break;
            case "showDoc":
                showDocTab();
                break;
            default:
                showDefaultTab();
        }
    }

    @OnClick(2131431508)
    public void btnEditClicked() {
        try {
            Bundle args = new Bundle();
            args.putSerializable("restaurantTripModel", restaurant);
            Intent intent = new Intent(appContext, PageTripSetupRestaurant.class);
            intent.putExtra("editMode", true);

            if (AppUtils.isValidLatLng(tripItemsActivity.getApplicationContext(), restaurant.getRest_address_lat(), restaurant.getRest_address_long())){
                intent.putExtra("isMissingMap", false);
            }else{
                intent.putExtra("isMissingMap", true);
            }

            intent.putExtra("param1", primaryParam);
            intent.putExtra("param2", tripItemIdServer);
            intent.putExtras(args);
            startActivity(intent);
        } catch (Exception e) {
            Log.e("btnEditClicked: ", e.getMessage());
        }
    }

    @OnClick(2131431510)
    public void btnShareTripItem() {
        imgMapOverlay.setVisibility(View.VISIBLE);
        String id_server = "";

        if (this.trip != null) {
            if (this.trip.getId_server() != null && !FileUtils.isBlank(this.trip.getId_server())) {
                id_server = this.trip.getId_server();
            }
        }

        FragmentManager fm = getActivity().getSupportFragmentManager();
        DialogShareNew dialogFragment = new DialogShareNew("type_trip_item", restaurant != null ? restaurant.getRest_name() : "", tripItemIdServer, id_server, new DialogShareNew.DismissCallback() {
            @Override
            public void onDismissed() {
                if (imgMapOverlay != null) {
                    imgMapOverlay.setVisibility(View.GONE);
                }
            }
        });
        dialogFragment.show(fm, "dialog_share_trip_item");
    }

    @OnClick(R.id.ti_btnCalendar)
    public void calendarClicked() {
        if (PermissionHelper.checkCalendarPermission(getActivity()) == 0) {
            callWithPermission();
        }
    }

    @Override
    @OnClick(R.id.tir_btn_call)
    @SuppressLint("MissingPermission")
    protected void doCall() {
        super.doCall();
        if (PermissionHelper.checkCallPhonePermission(getActivity()) == 0 ) {
            if (EmailValidator.isValidPhone(phone.replace(" ", "").replace("+", ""))) {
                try {
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:" + phone.replace(" ", "")));
                    getContext().startActivity(callIntent);
                } catch (Exception e) {
                    Toast.makeText(getContext(), "Cannot perform call", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), getString(R.string.phone_invalid), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    protected void callWithPermission() throws ParseException {
        super.callWithPermission();
        if (restaurant == null) {
            new LoadingDialog(tripItemsActivity, 3)
                    .setMessage(getString(R.string.calendarsync_missing_startdate_enddate))
                    .setPositiveButtonText(getString(R.string.ok))
                    .setPositiveClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            if (dialog != null)
                                dialog.dismiss();
                        }
                    })
                    .show();
        } else if (restaurant.getRest_start_date_new() == null || restaurant.getRest_end_date_new() == null) {
            new LoadingDialog(tripItemsActivity, 3)
                    .setMessage(getString(R.string.calendarsync_missing_startdate_enddate))
                    .setPositiveButtonText(getString(R.string.ok))
                    .setPositiveClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            if (dialog != null)
                                dialog.dismiss();
                        }
                    })
                    .show();
        } else {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            DialogSyncCalendar dialogFragment = new DialogSyncCalendar(new DialogSyncCalendar.CalendarSyncListener() {
                @Override
                public void onCalendarSelected(CalendarAccount calendarAccount) {
                    Calendar beginTime = Calendar.getInstance();
                    Calendar endTime = Calendar.getInstance();

                    TripItems tItem = daoSession.getTripItemsDao().queryBuilder()
                            .where(TripItemsDao.Properties.Id_server.eq(tripItemIdServer)).limit(1).unique();

                    if(tItem != null) {
                        long startDate = tItem.getUtc_start_date_new().getTime();
                        long startTime = tItem.getUtc_start_date_new().getTime();
                        long endDate = tItem.getUtc_end_date_new().getTime();
                        long endDateTime = tItem.getUtc_end_date_new().getTime();

                        if (startDate == 0 || endDate == 0 || startTime == 0 || endDateTime == 0) {
                            // Fallback when any UTC value is 0: the begin and end Calendars are
                            // built from the restaurant's local date and time fields. The month is
                            // reduced by one because Calendar months start at 0, so month number 5
                            // becomes index 4.
                            beginTime.set(Integer.parseInt(DateUtil.formatYear(restaurant.getRest_start_date_new().getTime())),
                                    Integer.parseInt(DateUtil.formatMonthNumber(restaurant.getRest_start_date_new().getTime())) - 1,
                                    Integer.parseInt(DateUtil.formatDayOfMonth(restaurant.getRest_start_date_new().getTime())),
                                    Integer.parseInt(DateUtil.formatHour(restaurant.getRest_start_time_new().getTime())),
                                    Integer.parseInt(DateUtil.formatMinute(restaurant.getRest_start_time_new().getTime())));
                            endTime.set(Integer.parseInt(DateUtil.formatYear(restaurant.getRest_end_date_new().getTime())),
                                    Integer.parseInt(DateUtil.formatMonthNumber(restaurant.getRest_end_date_new().getTime())) - 1,
                                    Integer.parseInt(DateUtil.formatDayOfMonth(restaurant.getRest_end_date_new().getTime())),
                                    Integer.parseInt(DateUtil.formatHour(restaurant.getRest_end_time_new().getTime())),
                                    Integer.parseInt(DateUtil.formatMinute(restaurant.getRest_end_time_new().getTime())));

                            CalendarSync.syncTripCalendarEvent(getContext(), calendarAccount, restaurant.getRest_name(),
                                    restaurant.getRest_address(), beginTime, endTime, "",
                                    false, true, restaurant.getId_server());
                        } else {
                            beginTime.setTimeInMillis(startDate * 1000);
                            endTime.setTimeInMillis(endDate * 1000);

                            CalendarSync.syncTripCalendarEvent(getContext(), calendarAccount, restaurant.getRest_name(),
                                    restaurant.getRest_address(), beginTime, endTime, "",
                                    false, true, restaurant.getId_server());
                        }
                    }
                }

                @Override
                public void onCancel() {

                }
            });
            dialogFragment.show(fm, "dialog_sync_calendar");
        }
    }

    @OnClick(R.id.tir_lyMapsFail)
    public void mapFailClicked() {
        btnEditClicked();
    }

    @OnClick(R.id.doc_no_doc_assigned)
    public void noDocsClick() {
        openUploadDocument();
    }

    @OnClick(R.id.notes_no_note_asiggned)
    public void noNoteClicked() {
        List<TripItems> tripItemses = DbService.getSessionInstance().getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq((tripItemIdServer))).list();
        Intent addNoteActivity = new Intent(getContext(), PageNoteIntentAction.class);
        addNoteActivity.putExtra("NOTE_MODE", 3);
        if (tripItemses.size() > 0) {
            for (TripItems m : tripItemses) {
                addNoteActivity.putExtra("TRIP_ITEM_ID", m.getId());
            }
        }

        startActivityForResult(addNoteActivity, 3);
    }

    @OnClick(R.id.notes_img_edit)
    public void noteEdit() {
        if (noteHeader == null) return;

        Bundle args = new Bundle();
        args.putSerializable("NOTE_HEADER_MODEL", noteHeader);
        Intent addNoteActivity = new Intent(getContext(), PageNoteIntentAction.class);
        addNoteActivity.putExtra("NOTE_MODE", 4);
        addNoteActivity.putExtras(args);

        startActivityForResult(addNoteActivity, 30);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Re-reads the note by server id, then shows the note found by the "selectedTripId" extra;
        // with no note or no extras nothing is redrawn besides the tab.
        if (requestCode == 3) {
            noteHeader = getTripNoteByIdServer(tripItemIdServer);
            if (noteHeader != null) {
                if (data != null && data.getExtras() != null) {
                    onNoteUploaded(getTripNote(data.getExtras().getInt("selectedTripId")));
                } else {
                    Log.i("FragRestaurantActResult", "Data From Intent is Null");
                }
            }
            showNoteTab();
        } else if (requestCode == 30) {
            if (noteHeader != null) {
                onNoteUploaded(getNoteById(noteHeader.getId()));
            }
            showNoteTab();
        } else if (requestCode == 31) {
            // Appends the returned picture path as a new image and saves the note with that image
            // as the added item; takePictureNote only starts this flow when noteHeader is set.
            if (data != null && data.getExtras() != null) {
                String pictPath = data.getExtras().getString("pictPath");
                NoteDocument newPicNote = new NoteDocument(null, null, null, pictPath, "", "");
                noteImages.add(newPicNote);
                saveNoteHeader(noteHeader, noteImages, noteDocs, newPicNote, null);
            }
            showNoteTab();
        } else if (requestCode == 32) {
            // Takes the file name and path from the returned content URI and saves the note with
            // the PDF as the added document.
            if (data != null) {
                Uri uri = data.getData();
                String fileName = FileUtils.getFileName(getContext(), uri);
                String pathPDF = FileUtils.getPathFromUri(getContext(), uri);
                NoteDocument newPDFNote = new NoteDocument(null, null, fileName, pathPDF, null, null);
                noteDocs.add(newPDFNote);
                saveNoteHeader(noteHeader, noteImages, noteDocs, null, newPDFNote);
            }
            showNoteTab();
        } else if (requestCode == 33) {
            // Stores the returned server id, rebuilds the photo pager, then assigns the document
            // box to this trip item.
            if (data != null && data.getExtras() != null) {
                Bundle dataBundle = data.getExtras();
                if (dataBundle != null) {
                    savedIdServer = dataBundle.getString("id_server");
                    onDocumentsChanged();
                    assignDocumentBox(tripsCategory, savedIdServer, tripItemIdServer);
                }
            }
        } else if (requestCode == 34) {
            if (data != null && data.getExtras() != null) {
                Bundle dataBundle = data.getExtras();
                if (dataBundle != null) {
                    onDocumentBoxResult(dataBundle);
                }
            }
        } else if (requestCode == 35) {
            if (data != null && data.getExtras() != null) {
                Bundle dataBundle = data.getExtras();
                if (dataBundle != null) {
                    // With a picture path present, flag_docs chooses between the document-box
                    // result and attaching the path; a null path does nothing.
                    boolean flag_docs = data.getExtras().getBoolean("flag_docs");
                    String pictPath = data.getExtras().getString("pictPath");
                    if (pictPath != null) {
                        if (flag_docs) {
                            onDocumentBoxResult(dataBundle);
                        } else {
                            handleAttachedDocuments(pictPath);
                        }
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.frg_trip_item_restaurant, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        tirBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker_reds, null), null, null);
        tirBtnMenuMap.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
        // Restore the saved map state, if any
        Bundle mapState = null;
        if (savedInstanceState != null) {
            mapState = savedInstanceState.getBundle("mapState");
        }
        if (mapState != null) {
            if (mapFragment != null) {
                mapFragment.onCreate(mapState);
            }
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapFragment != null) {
            mapFragment.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        try {
            if (mapFragment != null) {
                mapFragment.setTouchCallback(null);
                if (getChildFragmentManager() != null) {
                    getChildFragmentManager().beginTransaction().remove(mapFragment).commitAllowingStateLoss();
                }
            }
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        if (mapFragment != null) {
            mapFragment.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        notifyAdapterChanged();
        if (mapFragment != null) {
            if (mapsFails != null) {
                if (mapsFails.getVisibility() == View.GONE) {
                    if (mapFragment.getView() != null) {
                        mapFragment.onResume();
                    }

                }
            }
        }
    }

    @Override
    public void onStart(){
        super.onStart();
        if (crashReceiver==null) crashReceiver = new CrashReceiver();
        registerCrashReceiver();
    }

    @Override
    public void onStop(){
        super.onStop();
        if (crashReceiver!=null){
            unregisterCrashReceiver();
            crashReceiver = null;
        }
    }
    @Override
    @OnClick(R.id.tir_mt_direction)
    protected void setDirection() {
        super.setDirection();
        String data = restaurant.getRest_address_lat() + "," + restaurant.getRest_address_long();
        String map = "http://maps.google.com/maps?f=d&hl=en";
        String geoXY = "daddr="+(restaurant.getRest_address_lat() == 0 ? Uri.encode(restaurant.getRest_address()) : data);
        String newposition = map + "&"+geoXY;

        try {
            PackageManager pm = appContext.getPackageManager();
            pm.getApplicationInfo("com.google.android.apps.maps", 0);
            Uri mapsUri = Uri.parse(newposition);
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, mapsUri);
            mapIntent.setPackage("com.google.android.apps.maps");

            if (mapIntent.resolveActivity(appContext.getPackageManager()) != null) {
                startActivity(mapIntent);
            } else {
                // Google Maps cannot handle the link, open it another way
                AppUtils.openUrlFromPushNotification(appContext, newposition);
            }
        } catch (PackageManager.NameNotFoundException e) {
            AppUtils.openUrlFromPushNotification(appContext, newposition);
        }
    }

    @OnClick(2131431722)
    protected void openRoutePlanner() {
        if (getActivity() != null) {
            if (getActivity() instanceof PageTripItemsDetail) {
                ((PageTripItemsDetail) getActivity()).openRoutePlanner(DateUtil.truncateToDay(restaurant.getRest_start_date_new().getTime()));
            }
        }
    }

    @OnClick(R.id.tir_btn_email)
    @Override
    protected void sendEmail() {
        super.sendEmail();
        if (EmailValidator.isValidEmail(email)) {
            Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO);
            emailIntent.setType(plainTextMimeType);
            emailIntent.setData(Uri.parse("mailto:" + email));

            try {
                startActivity(Intent.createChooser(emailIntent, "Send mail..."));
            } catch (Exception ex) {
                Toast.makeText(appContext, ex.toString(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), getString(R.string.notvalidemail), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.tir_mt_maps)
    public void setMaps() {
        String map = "geo:";
        String geoXY = ""+restaurant.getRest_address_lat()+","+restaurant.getRest_address_long()+ "";
        String newposition = map + geoXY;

        try {
            android.content.pm.PackageManager pm = appContext.getPackageManager();
            pm.getApplicationInfo("com.google.android.apps.maps", 0);
            Uri mapsUri = Uri.parse(newposition);
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, mapsUri);
            mapIntent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");

            startActivity(mapIntent);
        } catch (PackageManager.NameNotFoundException e) {
            // Google Maps is not installed, open the location another way
            AppUtils.openUrlFromPushNotification(appContext, newposition);
        }
    }

    @OnClick(R.id.notes_img_clip)
    public void takeDocNote() {
        if (noteHeader == null) return;

        Intent intentPDF = new Intent();
        intentPDF.setType(pdfMimeType);
        intentPDF.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intentPDF, docChooserLabel), 32);
    }

    @OnClick(R.id.notes_img_picture)
    public void takePictureNote() {
        if (noteHeader == null) return;

        Intent intentCam = new Intent(getContext(), DialogUploadImg.class);
        intentCam.putExtra("background",
                AppUtils.encodeBitmapToBase64(AppUtils.captureScreenshot(getActivity().getWindow().getDecorView().findViewById(android.R.id.content), getActivity())));
        intentCam.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivityForResult(intentCam, 31);
    }

    /**
     * The maps toolbar is shown only when the maps package is installed, as detected by
     * getApplicationInfo throwing NameNotFoundException.
     */
    public void updateMapsNavVisibility() {
        // determine gmaps install status
        try {
            PackageManager pm = appContext.getPackageManager();
            pm.getApplicationInfo("com.google.android.apps.maps", 0);
            tirLayMapsNav.setVisibility(View.VISIBLE);
        } catch (PackageManager.NameNotFoundException e) {
            tirLayMapsNav.setVisibility(View.GONE);
        }
    }

    /**
     * Returns a separate new fragment carrying the two strings as arguments; the instance it is
     * called on is not changed.
     */
    public FragmentRestaurant newInstance(String TripItemsCategoryModel, String tripid) {
        FragmentRestaurant fragmentRes = new FragmentRestaurant();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, TripItemsCategoryModel);
        args.putString(ARG_PARAM2, tripid);
        fragmentRes.setArguments(args);
        return fragmentRes;
    }
}
