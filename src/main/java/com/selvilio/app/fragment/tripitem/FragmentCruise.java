/*
 * Shows one cruise booking as a tabbed card inside a trip detail screen. The tabs are schedule and
 * booking info, a map of the departure and arrival ports, a stop list with a clustered stop map,
 * notes with images and PDFs, rewards and a barcode panel. refreshContent loads the cruise row by
 * server id, falling back to the mobile id, and fills every label, with "-" for blanks. It then
 * starts the asynchronous map load and restores the tab saved as the host activity's page tag.
 * Port coordinates come from stored values or from chained geocoder lookups, departure first, and
 * the resulting waypoint fields are shared by the route map and the stops map. Note and document
 * actions start other screens whose results come back through onActivityResult by request code.
 */
package com.selvilio.app.fragment.tripitem;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.net.ParseException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvilio.app.R;
import com.selvilio.app.activity.DialogUploadImg;
import com.selvilio.app.activity.dialog.DialogShareNew;
import com.selvilio.app.activity.dialog.DialogSyncCalendar;
import com.selvilio.app.activity.notes.PageNoteIntentAction;
import com.selvilio.app.activity.trips.PageTripItemsDetail;
import com.selvilio.app.activity.tripsetup.PageTripSetupCruise;
import com.selvilio.app.adapter.ListAdapterNoteDocument;
import com.selvilio.app.adapter.RecyAdapterNoteImage;
import com.selvilio.app.adapter.RecyAdapterReward;
import com.selvilio.app.adapter.RecyAdapterStopsAddressNonEdt;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.NotesHeader;
import com.selvilio.app.entity.TripItemCruise;
import com.selvilio.app.entity.TripItemCruiseDao;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripItemsDao;
import com.selvilio.app.model.CalendarAccount;
import com.selvilio.app.model.NoteDocument;
import com.selvilio.app.model.TripReward;
import com.selvilio.app.model.Waypoint;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.services.DbService;
import com.selvilio.app.ui.FixedListView;
import com.selvilio.app.util.gmap.WorkaroundMapFragment;

import app.permission.PermissionHelper;
import app.sync.AnalyticsLogger;
import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.CalendarSync;
import app.sync.Crypto;
import app.sync.DateUtil;
import app.sync.DisplayUtils;
import app.sync.FileUtils;
import app.sync.TripHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import dialogs.LoadingDialog;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.algo.NonHierarchicalDistanceBasedAlgorithm;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.CameraUpdateFactory;

/**
 * Cruise card fragment. Fields it reads without declaring them, such as trip, tripItemIdServer,
 * primaryParam, appContext, tripItemsActivity, unbinder, analytics and savedIdServer, come from
 * its superclass chain. Most handlers cast the host activity to PageTripItemsDetail, so the
 * fragment has to be hosted by that activity.
 */
public class FragmentCruise extends TripItemBaseFragment {

    /**
     * Root of the inflated card layout, kept from onCreateView. takePictureNote declares its own
     * local rootView for the activity's content view and does not use this one.
     */
    private View rootView;
    NetworkServiceRx networkService;

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.ti_lblTitleDate)
    TextView tiLblTitleDate;
    @BindView(R.id.ti_ivIconLeft)
    ImageView tiIvIconLeft;
    @BindView(R.id.ti_btnShare)
    ImageView tiBtnShare;
    @BindView(R.id.ti_lblTitleName)
    TextView tiLblTitleName;
    @BindView(R.id.ti_imgNote)
    ImageView tiImgNote;
    @BindView(R.id.ti_btnCalendar)
    ImageView btnCalendar;
    @BindView(R.id.ti_btnExport)
    ImageView tiBtnExport;
    @BindView(R.id.ti_btnShareTripItem)
    ImageView tiBtnShareTripItem;

    /**
     * Opens the share dialog for this cruise item. The trip's server id is passed only when the
     * trip exists and has a non-empty server id; otherwise an empty string is passed. cruiseItem
     * is read for its cruise number, so refreshContent must have found the row first. The dismiss
     * callback does nothing.
     */
    @OnClick(R.id.ti_btnShare)
    public void btnShareClicked() {
        String idServerTrip = "";
        if (trip != null && trip.getId_server() != null && !FileUtils.isNullOrEmpty(trip.getId_server())) {
            idServerTrip = trip.getId_server();
        }
        FragmentManager fm = getActivity().getSupportFragmentManager();
        DialogShareNew dialogShareNew = new DialogShareNew("type_trip_item", cruiseItem.getCruise_no(), tripItemIdServer, idServerTrip, new DialogShareNew.DismissCallback() {
            @Override
            public void onDismissed() {

            }
        });
        dialogShareNew.show(fm, "dialog_share_trip_item");
    }

    /**
     * Opens the same dialog with the same arguments as btnShareClicked, for the second share
     * button that refreshContent makes visible. Both handlers register the dialog under the same
     * fragment tag.
     */
    @OnClick(R.id.ti_btnShareTripItem)
    public void btnShareTripItem() {
        String idServerTrip = "";
        if (trip != null && trip.getId_server() != null && !FileUtils.isNullOrEmpty(trip.getId_server())) {
            idServerTrip = trip.getId_server();
        }
        FragmentManager fm = getActivity().getSupportFragmentManager();
        DialogShareNew dialogShareNew = new DialogShareNew("type_trip_item", cruiseItem.getCruise_no(), tripItemIdServer, idServerTrip, new DialogShareNew.DismissCallback() {
            @Override
            public void onDismissed() {

            }
        });
        dialogShareNew.show(fm, "dialog_share_trip_item");
    }

    //Map Fragment
    private WorkaroundMapFragment mapFragment;
    /**
     * Map handle delivered by getMapAsync in loadMap. It is null until the first onMapReady, which
     * is why showRouteOnMap starts a map load instead of drawing while it is still null.
     */
    private GoogleMap googleMap;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;


    //Photo Pager
    @BindView(R.id.flip_view)
    ViewFlipper flipView;
    @BindView(R.id.fragmentPhotoPager)
    RecyclerView fragmentPhotoPager;
    /**
     * Adapter for the stop list. refreshStops builds a new one over the shared stops list on every
     * call.
     */
    RecyAdapterStopsAddressNonEdt stopsAdapter;
    /**
     * Port waypoints shared by the route map and the stops map. They are set from stored
     * coordinates or from a geocoder result and then kept across redraws. A later showRouteOnMap
     * or showStopsWhenReady can reuse them without another lookup.
     */
    Waypoint departureWaypoint, arrivalWaypoint;

    @BindView(R.id.lyMainA)
    LinearLayout lyMainA;
    @BindView(R.id.lyMainB)
    LinearLayout lyMainB;
    @BindView(R.id.layoutLicensePlateNumber)
    LinearLayout layoutLicensePlateNumber;
    @BindView(R.id.separatorLicensePlateNumber)
    View separatorLicensePlateNumber;
    @BindView(R.id.lyParentDocument)
    LinearLayout lyParentDocument;

    @BindView(R.id.tic_lblBoarding)
    TextView ticLblBoarding;
    @BindView(R.id.tic_lblStartDate)
    TextView ticLblStartDate;
    @BindView(R.id.tic_lblStartAddress)
    TextView ticLblStartAddress;
    @BindView(R.id.tic_lblBerth)
    TextView ticLblBerth;
    @BindView(R.id.tic_lblStartTime)
    TextView ticLblStartTime;
    @BindView(R.id.tiCruise_lyMaps)
    RelativeLayout ticLyMaps;
    @BindView(R.id.tic_lblEndAddress)
    TextView ticLblEndAddress;
    @BindView(R.id.tic_lblEndDate)
    TextView ticLblEndDate;
    @BindView(R.id.tic_lblCabin)
    TextView ticLblCabin;
    @BindView(R.id.tiCruise_mapsToolbar)
    LinearLayout ticLayMapsNav;
    @BindView(R.id.tic_lblEndTime)
    TextView ticLblEndTime;
    @BindView(R.id.tic_lyNotes)
    FrameLayout ticLyNotes;

    @BindView(R.id.tic_lblDuration)
    TextView ticLblDuration;
    @BindView(R.id.tic_lay_vessel)
    LinearLayout ticLayVessel;

    @BindView(R.id.tic_lblVesselName)
    TextView ticLblVesselName;
    @BindView(R.id.tic_lblCarrier)
    TextView ticLblCarrier;
    @BindView(R.id.tic_lblPassenger)
    TextView ticLblPassenger;
    @BindView(R.id.tic_lay_confirmation)
    LinearLayout ticLayConfirmation;
    @BindView(R.id.tic_lblTravelClass)
    TextView ticLblConfirmation;
    @BindView(R.id.tic_lblTicket)
    TextView ticLblTicket;

    @BindView(R.id.ti_lblPriceValue)
    TextView tiLblPriceValue;
    @BindView(R.id.ti_lblTermAndPolicesValue)
    TextView tiLblTerm;
    @BindView(R.id.ti_lblBookingViaValue)
    TextView tiLblBookingViaValue;
    @BindView(R.id.ti_lblWebsiteValue)
    TextView tiLblWebsiteValue;
    @BindView(R.id.ti_lblReferenceValue)
    TextView tiLblReferenceValue;
    @BindView(R.id.ti_lblContactNoValue)
    TextView tiLblContactNoValue;
    @BindView(R.id.ti_lblPaymentValue)
    TextView tiLblPaymentValue;

    @BindView(R.id.lyTermAndPolicies)
    LinearLayout lyTermAndPolicies;
    @BindView(R.id.tiCruise_lyMapsExist)
    RelativeLayout mapsExist;
    @BindView(R.id.tiCruise_lyMapsFail)
    RelativeLayout mapsFails;
    @BindView(R.id.tiCruise_mt_route)
    ImageView ticBtnRoutePlanner;
    @BindView(R.id.tiCruise_mt_direction)
    ImageView ticBtnDirection;
    @BindView(R.id.tiCruise_mt_maps)
    ImageView ticBtnMaps;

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
    @BindView(R.id.txtTitle8)
    TextView txtTitle8;
    @BindView(R.id.txtTitle9)
    TextView txtTitle9;

    @BindView(R.id.ti_lblBookingVia)
    TextView tiLblBookingVia;
    @BindView(R.id.ti_lblWebsite)
    TextView tiLblWebsite;
    @BindView(R.id.ti_lblReference)
    TextView tiLblReference;
    @BindView(R.id.ti_lblContactNo)
    TextView tiLblContactNo;
    @BindView(R.id.ti_lblPayment)
    TextView tiLblPayment;
    @BindView(R.id.ti_lblPrice)
    TextView tiLblPrice;
    @BindView(R.id.ti_lblReward)
    TextView tiLblReward;

    /**
     * Cruise row loaded by refreshContent. It is null before the first load or when neither id
     * matches a row. Several click handlers and map routines read it without a null check.
     */
    private TripItemCruise cruiseItem;
    private RecyAdapterReward rewardAdapter;
    @BindView(R.id.tic_lyReward)
    FrameLayout ticLyReward;
    @BindView(R.id.ti_recyReward)
    RecyclerView tiRecyReward;

    @BindView(R.id.tic__lyInfo)
    FrameLayout ticLyInfo;
    @BindView(R.id.tic_lyDoc)
    LinearLayout ticLyDoc;
    @BindView(R.id.tic_btnDoc)
    Button ticBtnDoc;
    @BindView(R.id.tic_btnNote)
    Button ticBtnNote;
    @BindView(R.id.tic_btnMenuReward)
    Button ticBtnMenuReward;
    @BindView(R.id.tic_btnMenuInfo)
    Button ticBtnMenuInfo;
    @BindView(R.id.tiCruise_btnMenuMap)
    Button ticBtnMenuMap;
    @BindView(R.id.tic_btnMenuBarcode)
    ImageButton ticBtnMenuBarcode;
    @BindView(R.id.tic_btnMenuStops)
    Button ticBtnMenuStops;

    @BindView(R.id.tic_layBarcode)
    FrameLayout ticLayBarcode;
    @BindView(R.id.ti_textBarcode)
    TextView tiTextBarcode;
    @BindView(R.id.ti_imgBarcode)
    ImageView tiImgBarcode;

    private ArrayList<TripReward> tripRewards = new ArrayList<>();
    /**
     * Database session taken once when the fragment object is built. It serves the cruise lookup
     * and the trip item lookups in the calendar and note actions.
     */
    private DaoSession daoSession = DbService.getSessionInstance();

    /**
     * Receiver for map crash broadcasts. onStop unregisters it and sets it to null, and onStart
     * creates a new one when it is null, so it is registered only between onStart and onStop.
     */
    private CrashReceiver crashReceiver = new FragmentCruise.CrashReceiver();

    /**
     * Ordered list for the stops tab: the departure waypoint, then the stops parsed from the
     * cruise record, then the arrival waypoint. refreshStops clears and rebuilds it.
     * renderStopMarkers writes a letter code and an adjusted position into each entry that has
     * coordinates.
     */
    ArrayList<Waypoint> stops = new ArrayList<>();

    /**
     * renderStopMarkers replaces it with a new instance each time it draws at least one stop.
     * showRouteOnMap clears its items before drawing the port markers.
     */
    private ClusterManager<Waypoint> clusterManager;

    // offset applied to markers that share the same position
    final float coordinateOffset = 0.00002f;

    /**
     * notes UI
     */
    @BindView(R.id.notes_text_label)
    TextView notesTextLabel;
    @BindView(R.id.notes_img_clip)
    ImageView notesImgClip;
    @BindView(R.id.notes_img_edit)
    ImageView notesImgEdit;
    @BindView(R.id.note_txt_content)
    TextView noteTxtContent;
    @BindView(R.id.note_content_lay)
    LinearLayout noteContentLay;
    /** assign trip */
    @BindView(R.id.note_lay_assign_trip)
    LinearLayout noteLayAssignTrip;
    /** doc */
    @BindView(R.id.note_lay_doc)
    LinearLayout noteLayDoc;
    @BindView(R.id.note_image_recy)
    RecyclerView noteImageRecy;

    @BindView(R.id.note_lay_image)
    LinearLayout noteLayImage;
    @BindView(R.id.note_list_doc)
    FixedListView noteListDoc;
    @BindView(R.id.note_list_assign_trip)
    FixedListView noteListAssignTrip;
    @BindView(R.id.notes_no_note_asiggned)
    TextView notesNoNoteAsiggned;
    @BindView(R.id.notes_img_picture)
    ImageView notesImgPicture;

    @BindView(R.id.note_div_content)
    View noteDivContent;
    @BindView(R.id.note_div_recy_doc)
    View noteDivRecyDoc;
    @BindView(R.id.note_div_recy_img)
    View noteDivRecyImg;
    @BindView(R.id.note_action_lay)
    LinearLayout noteActionLay;

    @BindView(R.id.notes_no_note_container)
    PercentRelativeLayout notesNoNoteContainer;

    @BindView(R.id.doc_no_doc_assigned)
    PercentRelativeLayout txtTrvDoc;

    @BindView(R.id.doc_pdfArea)
    PDFView pdfArea;
    @BindView(R.id.doc_pdfAreaLayout)
    RelativeLayout doc_pdfAreaLayout;

    /**
     * Image and document attachments of the current note, parsed from JSON in onNoteUploaded. They
     * stay null until a note is loaded, and onActivityResult creates empty lists before it appends
     * a new picture or PDF.
     */
    private ArrayList<NoteDocument> noteImages, noteDocs;
    /**
     * Note linked to this trip item. refreshContent looks it up by server id, and onActivityResult
     * reloads it after a new note is created. The edit, clip and picture actions return at once
     * while it is null.
     */
    private NotesHeader noteHeader;

    @BindView(R.id.lyRecListStops)
    RecyclerView rvListStops;

    /**
     * Returns a position that no earlier stop uses, by shifting the longitude east by
     * coordinateOffset until no exact match remains; the latitude is passed through unchanged.
     * Example: with (10.0, 20.0) and (10.0, about 20.00002) already taken, a third stop at (10.0,
     * 20.0) matches the first entry and retries at about 20.00002. That matches the second entry,
     * so it retries at about 20.00004 and returns it. The comparison is exact double equality, so
     * points that differ at all are left where they are.
     */
    private LatLng findUniquePosition(ArrayList<LatLng> p, Double lat, Double lng) {
        for (LatLng coord : p) {
            if (coord.latitude == lat && coord.longitude == lng) {
                // Each retry restarts the scan over the whole list, so a spot shared by n stops
                // costs up to n nested calls.
                return findUniquePosition(p, lat, lng + coordinateOffset);
            }
        }
        return new LatLng(lat, lng);
    }

    /**
     * Scales each base size by the user's font-size preference through DisplayUtils and applies it
     * to the card's labels and menu buttons. Sizes are set in dip, which the system font scale
     * does not affect, so only the app preference changes them.
     */
    private void setTextSizes () {
        float fontSize8 = DisplayUtils.scaleFontSize(8, AppPrefs.getFontSize());
        float fontSize11 = DisplayUtils.scaleFontSize(11, AppPrefs.getFontSize());
        float fontSize12 = DisplayUtils.scaleFontSize(12, AppPrefs.getFontSize());
        float fontSize13 = DisplayUtils.scaleFontSize(13, AppPrefs.getFontSize());
        float fontSize15 = DisplayUtils.scaleFontSize(15, AppPrefs.getFontSize());
        float fontSize17 = DisplayUtils.scaleFontSize(17, AppPrefs.getFontSize());
        float fontSize20 = DisplayUtils.scaleFontSize(20, AppPrefs.getFontSize());
        float fontSize28 = DisplayUtils.scaleFontSize(28, AppPrefs.getFontSize());

        // Any exception, such as a null label when the views are not bound, is printed. The labels
        // after the failing one keep their previous sizes.
        try{
            tiLblTitleDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize12);
            tiLblTitleName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize17);
            txtTitle1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize11);
            txtTitle2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize11);
            txtTitle3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize11);
            txtTitle4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize11);
            txtTitle5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize11);
            txtTitle6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize11);
            txtTitle7.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize11);
            txtTitle8.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize11);
            txtTitle9.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize11);
            ticLblBoarding.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize13);
            ticLblBerth.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize13);
            ticLblCabin.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize13);
            ticLblVesselName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize13);
            ticLblCarrier.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize13);
            ticLblPassenger.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize13);
            ticLblConfirmation.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize13);
            ticLblTicket.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize13);
            ticLblStartAddress.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize13);
            ticLblEndAddress.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize13);
            ticLblStartTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize20);
            ticLblEndTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize20);
            ticLblStartDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize13);
            ticLblEndDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize13);
            ticLblDuration.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize13);
            tiLblBookingVia.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize11);
            tiLblBookingViaValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize13);
            tiLblWebsite.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize11);
            tiLblWebsiteValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize13);
            tiLblReference.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize11);
            tiLblReferenceValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize13);
            tiLblContactNo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize11);
            tiLblContactNoValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize13);
            tiLblPayment.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize11);
            tiLblPaymentValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize13);
            tiLblPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize11);
            tiLblPriceValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize13);
            tiLblTerm.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize11);
            notesTextLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize11);
            noteTxtContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize13);
            ticBtnMenuMap.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize8);
            ticBtnMenuInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize8);
            ticBtnMenuReward.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize8);
            ticBtnNote.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize8);
            ticBtnDoc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize8);
            ticBtnMenuStops.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize8);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * show departure and arrival ports on the map.
     */
    @SuppressLint("StaticFieldLeak")
    private void showRouteOnMap() {
        // With no map yet, a map load starts only when the Maps app is installed. onMapReady then
        // calls showMapView or showStopsView, and showMapView comes back here with a map. With a
        // map, all markers are removed before the two port markers are redrawn.
        if (googleMap == null) {
            if(isGoogleMapsInstalled()) {
                loadMap(false);
            }
        } else {
            googleMap.clear();

            // Emptying the cluster manager stops stop markers from the stops tab from being
            // re-added by a later cluster pass after googleMap.clear().
            if (clusterManager != null) {
                clusterManager.clearItems();
            }

            // Stored coordinates replace any earlier waypoint values only when all four are
            // present. If any one is missing, the fields keep what an earlier lookup left, and if
            // both fields are still null the geocoder branch below runs.
            if (cruiseItem.getCruise_depature_lat() != null && cruiseItem.getCruise_depature_long() != null &&
                    cruiseItem.getCruise_arrival_lat() != null && cruiseItem.getCruise_arrival_long() != null) {
                arrivalWaypoint = new Waypoint(null, cruiseItem.getCruise_arrival_portoffcall(), cruiseItem.getCruise_arrival_lat(), cruiseItem.getCruise_arrival_long(), null, null);
                departureWaypoint = new Waypoint(null, cruiseItem.getCruise_depature_portoffcall(), cruiseItem.getCruise_depature_lat(), cruiseItem.getCruise_depature_long(), null, null);
            }

            LatLngBounds.Builder boundsRoute = new LatLngBounds.Builder();

            if (departureWaypoint != null && arrivalWaypoint != null) {
                LatLng poinDepart = new LatLng(departureWaypoint.lat, departureWaypoint.lng);
                googleMap.addMarker(new MarkerOptions().position(poinDepart)
                        .title(cruiseItem.getCruise_depature_portoffcall())
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_com_mappin_small))).setVisible(true);
                // Each marker also moves the camera straight to itself at zoom 50, which the map
                // clamps to its maximum. The final framing comes from the bounds animation set up
                // below.
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(poinDepart, 50.0f));
                boundsRoute.include(poinDepart);

                LatLng poinArrive = new LatLng(arrivalWaypoint.lat, arrivalWaypoint.lng);
                googleMap.addMarker(new MarkerOptions().position(poinArrive)
                        .title(cruiseItem.getCruise_arrival_portoffcall())
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_com_mappin_small))).setVisible(true);
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(poinArrive, 50.0f));
                boundsRoute.include(poinArrive);

                final LatLngBounds bounds = boundsRoute.build();
                // Padding is a tenth of the screen width in pixels, cast down to an int. For
                // example, a 1080 px wide screen gives 108 px.
                int screenWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.10);

                // The bounds animation waits until the map has loaded, because newLatLngBounds
                // with a padding needs the map view to have been laid out.
                googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                    @Override
                    public void onMapLoaded() {
                        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, screenWidth));
                    }
                });

                // Hides the toolbar that the map shows when a marker is tapped. The card has its
                // own direction and route-planner buttons.
                googleMap.getUiSettings().setMapToolbarEnabled(false);

            } else {
                // Second lookup in the chain. It resolves the arrival port by name, adds its
                // marker, and then frames whatever the bounds builder holds, which can include the
                // departure point from the first lookup.
                final AsyncTask<String, Void, List<Address>>   arrival = new AsyncTask<String, Void, List<Address>>() {

                    // Geocoder results are requested in the device's default locale.
                    Geocoder coder = new Geocoder(appContext, Locale.getDefault());

                    @Override
                    protected void onPreExecute() {

                    }

                    @Override
                    protected List<Address> doInBackground(String... strings) {

                        List<Address> results = null;
                        try {
                            // Asks for at most one match. A missing port name or a geocoder
                            // exception leaves the result null, which onPostExecute treats as no
                            // result.
                            if (cruiseItem != null && cruiseItem.getCruise_arrival_portoffcall() != null)
                                results = coder.getFromLocationName(cruiseItem.getCruise_arrival_portoffcall(), 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        return results;
                    }

                    @Override
                    protected void onPostExecute(List<Address> results) {
                        try {
                            if (results != null && results.size() > 0) {
                                // Coordinates are rounded half up to seven decimals; for example
                                // 1.23456785 becomes 1.2345679. They are written into cruiseItem
                                // in memory, so a later showRouteOnMap in this fragment sees all
                                // four coordinates only when both lookups succeeded.
                                Double lat = BigDecimal.valueOf(results.get(0).getLatitude()).setScale(7, RoundingMode.HALF_UP).doubleValue();
                                Double lng = BigDecimal.valueOf(results.get(0).getLongitude()).setScale(7, RoundingMode.HALF_UP).doubleValue();

                                cruiseItem.setCruise_arrival_lat(lat);
                                cruiseItem.setCruise_arrival_long(lng);
                                arrivalWaypoint = new Waypoint(null, cruiseItem.getCruise_arrival_portoffcall(), lat, lng, null, null);

                                LatLng poinDepart = new LatLng(lat, lng);
                                googleMap.addMarker(new MarkerOptions().position(poinDepart)
                                        .title(cruiseItem.getCruise_arrival_portoffcall())
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_com_mappin_small))).setVisible(true);
                                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(poinDepart, 50.0f));
                                boundsRoute.include(poinDepart);
                            }

                            // If neither port was found, the builder is empty and build() throws
                            // IllegalStateException. The catch below absorbs it and the camera
                            // stays where it was.
                            final LatLngBounds bounds = boundsRoute.build();
                            int screenWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.10);

                            googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                                @Override
                                public void onMapLoaded() {
                                    googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, screenWidth));
                                }
                            });

                            googleMap.getUiSettings().setMapToolbarEnabled(false);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };

                // First lookup in the chain. It resolves the departure port, adds its marker and
                // bounds point, and only then starts the arrival task, so the two lookups run one
                // after another and share boundsRoute.
                final AsyncTask<String, Void, List<Address>>   depart = new AsyncTask<String, Void, List<Address>>() {

                    Geocoder coder = new Geocoder(appContext, Locale.getDefault());

                    @Override
                    protected void onPreExecute() {

                    }

                    @Override
                    protected List<Address> doInBackground(String... strings) {

                        List<Address> results = null;
                        try {
                            if (cruiseItem != null && cruiseItem.getCruise_depature_portoffcall() != null)
                                results = coder.getFromLocationName(cruiseItem.getCruise_depature_portoffcall(), 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        return results;
                    }

                    @Override
                    protected void onPostExecute(List<Address> results) {
                        try {
                            if (results != null && results.size() > 0) {
                                Double lat = BigDecimal.valueOf(results.get(0).getLatitude()).setScale(7, RoundingMode.HALF_UP).doubleValue();
                                Double lng = BigDecimal.valueOf(results.get(0).getLongitude()).setScale(7, RoundingMode.HALF_UP).doubleValue();

                                cruiseItem.setCruise_depature_lat(lat);
                                cruiseItem.setCruise_depature_long(lng);
                                departureWaypoint = new Waypoint(null, cruiseItem.getCruise_depature_portoffcall(), lat, lng, null, null);

                                LatLng poinDepart = new LatLng(lat, lng);
                                googleMap.addMarker(new MarkerOptions().position(poinDepart)
                                        .title(cruiseItem.getCruise_depature_portoffcall())
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_com_mappin_small))).setVisible(true);
                                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(poinDepart, 50.0f));
                                boundsRoute.include(poinDepart);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs even when the departure lookup failed, so the arrival port is still
                        // tried.
                        arrival.execute();
                    }
                };

                // Only the departure task is started here; its onPostExecute starts the arrival
                // task.
                depart.execute();
            }
        }
    }


    /**
     * Shows the progress bar and draws the stops map. When either port waypoint is still unknown,
     * both ports are geocoded first and drawing waits for the callback. renderStopMarkers hides
     * the progress bar again in both cases.
     */
    private void showStopsWhenReady() {
        progressBar.setVisibility(View.VISIBLE);

        if (departureWaypoint != null && arrivalWaypoint != null) {
            renderStopMarkers();
        } else {
            resolvePortWaypoints(new OnReadyListener() {
                @Override
                public void onReady() {
                    renderStopMarkers();
                }
            });
        }
    }

    /**
     * Rebuilds the stop list and its adapter and clears the map. When there is a map and at least
     * one stop, it clusters the stops under letter-coded markers and frames them. Stops without
     * coordinates stay in the list but get no marker and no bounds point.
     */
    private void renderStopMarkers() {

        refreshStops();

        if (googleMap != null)
            googleMap.clear();
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        if (stops.size() >= 1 && googleMap != null) {
            // A new cluster manager is built on every render, and only when at least one stop
            // exists. With no stops, the map keeps whatever state it had after googleMap.clear().
            clusterManager = new ClusterManager<Waypoint>(appContext, googleMap);
            // The WaypointClusterRenderer constructor reads clusterManager, so the field has to be
            // assigned before the renderer is created.
            clusterManager.setRenderer(new WaypointClusterRenderer());
            NonHierarchicalDistanceBasedAlgorithm<Waypoint> algo = new NonHierarchicalDistanceBasedAlgorithm<>();
            // The algorithm merges items that lie within this distance of each other at the
            // current zoom into one cluster. Together with shouldRenderAsCluster, two or more
            // merged stops show as a single count bubble.
            algo.setMaxDistanceBetweenClusteredItems(10);
            clusterManager.setAlgorithm(algo);

            // Tapping a cluster zooms to the bounds of its stops with the same 10% padding.
            // Returning true consumes the tap, so the default marker behaviour does not also run.
            clusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<Waypoint>() {
                @Override
                public boolean onClusterClick(Cluster<Waypoint> cluster) {
                    LatLngBounds.Builder builder = LatLngBounds.builder();

                    for (Waypoint re : cluster.getItems()) {
                        builder.include(new LatLng(re.lat, re.lng));
                    }

                    LatLngBounds cekbound = builder.build();

                    try {
                        int screenWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.10);
                        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(cekbound, screenWidth));
                    } catch (Exception e) {
                        Log.e("TAG_SNAP", "onClusterClick: " + e.getMessage());
                    }

                    return true;
                }
            });

            // Camera-idle and marker-click events go to the cluster manager. This way clusters are
            // recomputed after each zoom and marker taps reach the cluster listeners.
            googleMap.setOnCameraIdleListener(clusterManager);
            googleMap.setOnMarkerClickListener(clusterManager);

            ArrayList<LatLng> pos = new ArrayList<>();

            LatLngBounds.Builder boundsMaps = new LatLngBounds.Builder();
            // The letter advances once per list index, including stops skipped for missing
            // coordinates, so each letter is tied to a list position. The departure is A, the
            // first parsed stop B, and so on.
            char c = 'A';
            for (int j = 0; j < stops.size(); j++) {
                if (stops.get(j).lat != null && stops.get(j).lng != null) {
                    LatLng p = findUniquePosition(pos, stops.get(j).lat, stops.get(j).lng);
                    pos.add(p);
                    stops.get(j).setPosition(p);

                    // stops after 'Z' get two-letter codes
                    String iconAlphabet = "" + c;
                    // For the 27th to 32nd entries (j from 26 to 31), the single letter is
                    // replaced by AA to AF.
                    if (j + 1 > 26) {
                        if (j + 1 == 27) iconAlphabet = "AA";
                        if (j + 1 == 28) iconAlphabet = "AB";
                        if (j + 1 == 29) iconAlphabet = "AC";
                        if (j + 1 == 30) iconAlphabet = "AD";
                        if (j + 1 == 31) iconAlphabet = "AE";
                        if (j + 1 == 32) iconAlphabet = "AF";
                    }
                    stops.get(j).iconCode = iconAlphabet;

                    clusterManager.addItem(stops.get(j));

                    boundsMaps.include(p);
                }

                c++;
            }

            // The bounds cover only the stops that received a marker in the loop above.
            final LatLngBounds bounds = boundsMaps.build();
            int screenWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.10);

            googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, screenWidth));
                }
            });
            googleMap.getUiSettings().setMapToolbarEnabled(false);

            // Runs the first clustering pass; later passes come from the camera-idle listener.
            clusterManager.cluster();
        }
    }


    /**
     * Upper-cases the text after the comma when the input splits into exactly two comma-separated
     * parts, and returns any other input unchanged. Example: "abc, de" becomes "abc, DE" with its
     * space kept, while "a, b, c" stays as it is. refreshContent applies it to the formatted
     * departure and arrival dates.
     */
    private String capitalizeRegion(String response) {

        String[] split_ = response.split(",");
        if (split_.length == 2) {
            response = split_[0] + "," + split_[1].toUpperCase();
        }

        return response;
    }


    /**
     * Geocodes the departure port and then the arrival port by name, and stores each result found
     * as departureWaypoint or arrivalWaypoint without drawing anything. A failed lookup leaves
     * that field unchanged. The listener fires once, after the arrival lookup, whether or not
     * either lookup succeeded.
     */
    @SuppressLint("StaticFieldLeak")
    private void resolvePortWaypoints(final OnReadyListener listener) {
        final AsyncTask<String, Void, List<Address>>   arrival = new AsyncTask<String, Void, List<Address>>() {

            Geocoder coder = new Geocoder(appContext, Locale.getDefault());

            @Override
            protected void onPreExecute() {

            }

            @Override
            protected List<Address> doInBackground(String... strings) {

                List<Address> results = null;
                try {
                    if (cruiseItem != null && cruiseItem.getCruise_arrival_portoffcall() != null)
                        results = coder.getFromLocationName(cruiseItem.getCruise_arrival_portoffcall(), 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return results;
            }

            @Override
            protected void onPostExecute(List<Address> results) {
                try {
                    if (results != null && results.size() > 0) {
                        Double lat = BigDecimal.valueOf(results.get(0).getLatitude()).setScale(7, RoundingMode.HALF_UP).doubleValue();
                        Double lng = BigDecimal.valueOf(results.get(0).getLongitude()).setScale(7, RoundingMode.HALF_UP).doubleValue();

                        arrivalWaypoint = new Waypoint(null, cruiseItem.getCruise_arrival_portoffcall(), lat, lng, null, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The call sits outside the try, so rendering still happens when reading the
                // result fails. renderStopMarkers then works with whatever waypoints are set.
                listener.onReady();
            }
        };

        // The departure lookup runs first. Its onPostExecute starts the arrival lookup, so the two
        // geocoder calls of one invocation do not overlap.
        final AsyncTask<String, Void, List<Address>>   depart = new AsyncTask<String, Void, List<Address>>() {

            Geocoder coder = new Geocoder(appContext, Locale.getDefault());

            @Override
            protected void onPreExecute() {

            }

            @Override
            protected List<Address> doInBackground(String... strings) {

                List<Address> results = null;
                try {
                    if (cruiseItem != null && cruiseItem.getCruise_depature_portoffcall() != null)
                        results = coder.getFromLocationName(cruiseItem.getCruise_depature_portoffcall(), 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return results;
            }

            @Override
            protected void onPostExecute(List<Address> results) {
                try {
                    if (results != null && results.size() > 0) {
                        Double lat = BigDecimal.valueOf(results.get(0).getLatitude()).setScale(7, RoundingMode.HALF_UP).doubleValue();
                        Double lng = BigDecimal.valueOf(results.get(0).getLongitude()).setScale(7, RoundingMode.HALF_UP).doubleValue();

                        departureWaypoint = new Waypoint(null, cruiseItem.getCruise_depature_portoffcall(), lat, lng, null, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                arrival.execute();
            }
        };

        depart.execute();
    }

    /**
     * Creates a new fragment with the given parameters.
     */
    public FragmentCruise newInstance(String param1, String param2) {
        // Builds a separate fragment that carries the two strings under "param1" and "param2".
        // Because this is an instance method, it needs an existing FragmentCruise to be called on.
        FragmentCruise fragment = new FragmentCruise();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Fragments need a public no-argument constructor so that the system can recreate them from
     * saved state.
     */
    public FragmentCruise() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.frg_trip_item_cruise, container, false);

        // ButterKnife to bind view.
        unbinder = ButterKnife.bind(this, rootView);

        networkService = NetworkManagerRx.getGoogleInstance();

        // The map tab's icon and text start in the highlighted red, matching showMapView, until
        // refreshContent restores the saved tab.
        ticBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker_reds, null), null, null);
        ticBtnMenuMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));

        // The saved map bundle is forwarded only when a map fragment reference is already held. On
        // a fresh instance mapFragment is still null here, so nothing is forwarded.
        Bundle mapState = null;
        if (savedInstanceState != null) {
            mapState = savedInstanceState.getBundle("mapState");
        }
        if (mapState != null && mapFragment != null) {
            mapFragment.onCreate(mapState);
        }

        return rootView;
    }

    /**
     * Forwards the destroy call to the held map fragment after this fragment's own onDestroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapFragment != null) {
            mapFragment.onDestroy();
        }
    }

    /**
     * Teardown runs in this order: clear the reward adapter's listener, unbind the views, then
     * detach the map's touch listener and remove the map child fragment. commitAllowingStateLoss
     * lets the removal go through after state has been saved. A RuntimeException during removal is
     * printed, not thrown.
     */
    @Override
    public void onDestroyView() {
        if(rewardAdapter != null) {
            rewardAdapter.setListener(null);
        }

        if(unbinder != null) {
            unbinder.unbind();
        }
        try {
            if (mapFragment != null) {
                mapFragment.setListener(null);
                if (getChildFragmentManager() != null) {
                    getChildFragmentManager().beginTransaction().remove(mapFragment).commitAllowingStateLoss();
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        super.onDestroyView();
    }

    /**
     * Pauses the map fragment before this fragment's own onPause.
     */
    @Override
    public void onPause() {
        if (mapFragment != null) {
            mapFragment.onPause();
        }
        super.onPause();
    }

    /**
     * Refreshes adapters through the base class. The map is then resumed only when the map failure
     * layout is hidden and the map fragment has a view.
     */
    @Override
    public void onResume() {
        super.onResume();
        notifyAdapterChanged();
        if (mapFragment != null && mapsFails != null && mapsFails.getVisibility() == View.GONE
                && mapFragment.getView() != null) {
            mapFragment.onResume();
        }
    }

    /**
     * Reloads the map when a local broadcast carries a "Map Crash" extra and a map fragment is
     * held. loadMap(true) skips the isAdded check that a normal load applies.
     */
    public class CrashReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getStringExtra("Map Crash") != null) {
                if (mapFragment != null)
                    loadMap(true);
            }
        }
    }

    /**
     * Registers for "crash-broadcast" with the local broadcast manager. On failure the exception
     * is printed, then recorded in Crashlytics after the class label, message and localized
     * message are set as custom keys.
     */
    void registerCrashReceiver() {
        IntentFilter intentFilter = new IntentFilter("crash-broadcast");
        try {
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(crashReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().setCustomKey("class", "trip card cruise");
            FirebaseCrashlytics.getInstance().setCustomKey("message", e.getMessage());
            FirebaseCrashlytics.getInstance().setCustomKey("localized", e.getLocalizedMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * load all data.
     */
    @Override
    protected void refreshContent() {
        // Loads the cruise row and fills every label. It then starts the map load, fills the notes
        // panel and photo list, and restores the saved tab. Text sizes are applied before the
        // isAdded check, so they change even when the rest is skipped for a detached fragment.
        setTextSizes();
        Log.e("fillData: ", "FragmentCruise");
        Log.e("!isAdded(): ", !isAdded() + "");
        if (!isAdded()) return;

        // Every display value starts empty. Anything the try block does not reach is turned into
        // "-" below, except currency, which stays empty.
        String titleDate = "", titleName = "", berth = "", cabin = "", durationText = "",
                vesselName = "", carrier = "", passenger = "", confirmation = "", pnr = "", ticketNo = "",
                rewardData = "", totalCost = "", priceLabel = "", departPort = "", arrivalPort = "",
                departDate = "", arrivalDate = "", departTime = "", arrivalTime = "", bookingVia = "",
                bookingWebsite = "", bookingReference = "", bookingContact = "", bookingPayment = "", currency = "";

        // These header settings and visibilities are applied before the database read, so they
        // hold even when no cruise row is found.
        tiIvIconLeft.setImageResource(R.drawable.ico_itr_cruise_whitered);
        tiLblTitleName.setText(getString(R.string.cruise));
        lyParentDocument.setVisibility(View.VISIBLE);
        btnCalendar.setVisibility(View.VISIBLE);
        tiBtnShareTripItem.setVisibility(View.VISIBLE);

        layoutLicensePlateNumber.setVisibility(View.GONE);
        separatorLicensePlateNumber.setVisibility(View.GONE);
        // Looks up by server id first and falls back to the mobile id in primaryParam when nothing
        // matches. Both queries use unique(), which returns null when no row matches.
        try {
            cruiseItem = daoSession.getTripItemCruiseDao().queryBuilder()
                    .where(TripItemCruiseDao.Properties.Id_server.eq(tripItemIdServer)).limit(1).unique();
            if(cruiseItem == null)
                cruiseItem = daoSession.getTripItemCruiseDao().queryBuilder()
                        .where(TripItemCruiseDao.Properties.Mobile_id.eq(primaryParam)).limit(1).unique();

            if(cruiseItem != null) {
                titleName = "CRUISE ".concat(FileUtils.capitalize(cruiseItem.getCruise_no()));
                cabin = cruiseItem.getCruise_cabin();
                berth = FileUtils.joinWithSeparator(cruiseItem.getCruise_depature_berth(),
                        cruiseItem.getCruise_depature_gate(),"/");
                // DateUtil.formatDuration receives the duration as an integer, and a null or "-"
                // value shows "-". A non-numeric value throws, the catch logs it, and every field
                // assigned after this point shows "-".
                durationText = cruiseItem.getDuration() != null && !cruiseItem.getDuration().equalsIgnoreCase("-") ? DateUtil.formatDuration(Integer.valueOf(cruiseItem.getDuration())) : "-";
                vesselName = cruiseItem.getCruise_vessel_name();
                carrier = cruiseItem.getCruise_carrier();

                passenger = cruiseItem.getCruise_passenger();
                // Confirmation, PNR, ticket number and booking reference are stored encrypted and
                // are decrypted only for display.
                confirmation = Crypto.decrypt(cruiseItem.getCruise_confirmation());
                pnr = Crypto.decrypt(cruiseItem.getCruise_pnr());
                ticketNo = Crypto.decrypt(cruiseItem.getCruise_ticketno());
                rewardData = cruiseItem.getReward_data();

                // To parse the cost, letters, spaces and commas are stripped and the rest is
                // parsed with English symbols. For example "USD 1,234.50" becomes "1234.50", which
                // parses to 1234.5. An input that ends up empty is parsed as "0".
                double ttlCost = 0;
                DecimalFormat decimalFormat = null;
                // A null getBooking_ttl_cost() is treated as empty. Any exception in this
                // block jumps to the catch, and every field not yet assigned then shows "-".
                String input = cruiseItem.getBooking_ttl_cost() == null ? "" : cruiseItem.getBooking_ttl_cost().replaceAll("[a-zA-Z]", "").replace(" ", "").replace(",", "");
                decimalFormat = new DecimalFormat("#,###.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
                Number number = decimalFormat.parse(input.isEmpty() ? "0" : input);
                ttlCost = number.doubleValue();

                // A null or empty stored cost leaves totalCost empty, so the label shows "-"
                // instead of a formatted zero. Otherwise FileUtils formats the parsed value with
                // the item's currency.
                if(cruiseItem.getBooking_ttl_cost() != null && !cruiseItem.getBooking_ttl_cost().equals("")){
                    totalCost = FileUtils.formatDoubleLocalized(appContext, decimalFormat, ttlCost, cruiseItem.getCurrency());
                }

                priceLabel = "-";

                // The note is fetched here so that onNoteUploaded below can show it. If the block
                // fails before this point, noteHeader keeps its earlier value.
                noteHeader = getTripNoteByIdServer(tripItemIdServer);

                /** assign variable to text. */
                departPort = cruiseItem.getCruise_depature_portoffcall();
                arrivalPort = cruiseItem.getCruise_arrival_portoffcall();
                // The date, time and title values need the new-style date and time fields to be
                // non-null. A null one throws, and every field after it falls back to "-".
                departDate = capitalizeRegion(DateUtil.formatDate(DateUtil.getDisplayDateFormat(), cruiseItem.getCruise_depature_date_new().getTime()));
                arrivalDate = capitalizeRegion(DateUtil.formatDate(DateUtil.getDisplayDateFormat(), cruiseItem.getCruise_arrival_date_new().getTime()));

                departTime = DateUtil.formatTime(cruiseItem.getCruise_depature_time_new().getTime());
                arrivalTime = DateUtil.formatTime(cruiseItem.getCruise_arrival_time_new().getTime());
                titleDate = DateUtil.formatDateTime(cruiseItem.getCruise_depature_date_new().getTime(), cruiseItem.getCruise_depature_time_new().getTime());

                pendingText = cruiseItem.getSourcebox();
                bookingVia = cruiseItem.getBooking_via();
                bookingWebsite = cruiseItem.getBooking_website();
                bookingReference = Crypto.decrypt(cruiseItem.getBooking_reference());
                bookingContact = cruiseItem.getBooking_contact();
                bookingPayment = cruiseItem.getBooking_payment();
                currency = cruiseItem.getCurrency();
            }
        } catch (Exception e) {
            // The error is only logged under the NTR-F.Cruise tag, and the card still renders with
            // the defaults below.
            Log.e("NTR-F.Cruise", e.getMessage());
        }

        /** set empty data with "-" */
        if (titleDate == null || titleDate.equals("")) titleDate = "-";
        if (titleName == null || titleName.equals("")) titleName = "-";
        if (berth == null || berth.equals("")) berth = "-";
        if (cabin == null || cabin.equals("")) cabin = "-";
        if (departPort == null || departPort.equals("")) departPort = "-";
        if (departTime == null || departTime.equals("")) departTime = "-";
        if (departDate == null || departDate.equals("")) departDate = "-";
        if (arrivalPort == null || arrivalPort.equals("")) arrivalPort = "-";
        if (arrivalTime == null || arrivalTime.equals("")) arrivalTime = "-";
        if (arrivalDate == null || arrivalDate.equals("")) arrivalDate = "-";
        if (vesselName == null || vesselName.equals("")) vesselName = "-";
        if (carrier == null || carrier.equals("")) carrier = "-";
        if (passenger == null || passenger.equals("")) passenger = "-";
        if (confirmation == null || confirmation.equals("")) confirmation = "-";
        if (pnr == null || pnr.equals("")) pnr = "-";
        if (ticketNo == null || ticketNo.equals("")) ticketNo = "-";
        if (rewardData == null || rewardData.equals("")) rewardData = "-";
        if (totalCost == null || totalCost.equals("")) totalCost = "-";
        if (priceLabel == null || priceLabel.equals("")) priceLabel = "-";
        if (durationText == null || durationText.equals("")) durationText = "-";
        if (bookingVia == null || bookingVia.equals("")) bookingVia = "-";
        if (bookingWebsite == null || bookingWebsite.equals("")) bookingWebsite = "-";
        if (bookingReference == null || bookingReference.equals("")) bookingReference = "-";
        if (bookingContact == null || bookingContact.equals("")) bookingContact = "-";
        if (bookingPayment == null || bookingPayment.equals("")) bookingPayment = "-";
        // Currency falls back to an empty string instead of "-". The price line therefore reads
        // the currency, a space and the amount, or " -" when both are missing.
        if (currency == null || currency.equals("")) currency = "";

        /** show text to UI. */
        tiLblTitleDate.setText(titleDate);
        tiLblTitleName.setText(titleName);
        ticLblBerth.setText(berth);
        ticLblCabin.setText(cabin);
        ticLblStartTime.setText(departTime);
        ticLblStartDate.setText(departDate);
        ticLblStartAddress.setText(departPort);
        ticLblEndAddress.setText(arrivalPort);
        ticLblEndDate.setText(arrivalDate);
        ticLblEndTime.setText(arrivalTime);
        ticLblVesselName.setText(vesselName);
        ticLblCarrier.setText(carrier);
        ticLblDuration.setText(durationText);

        ticLblPassenger.setText(passenger);
        ticLblConfirmation.setText(confirmation);
        ticLblTicket.setText(ticketNo);
        tiLblPriceValue.setText(currency + " " + totalCost);
        lyTermAndPolicies.setVisibility(View.GONE);
        tiTextBarcode.setVisibility(View.VISIBLE);
        tiImgBarcode.setVisibility(View.GONE);
        tiLblBookingViaValue.setText(bookingVia);
        tiLblWebsiteValue.setText(bookingWebsite);
        tiLblReferenceValue.setText(bookingReference);
        tiLblContactNoValue.setText(bookingContact);
        // FileUtils maps the stored payment value to a localized label through the payment string
        // array.
        tiLblPaymentValue.setText(FileUtils.getLocalizedStringByValue(tripItemsActivity.getApplicationContext(), R.array.payment, bookingPayment));

        // load the google map.
        if(isGoogleMapsInstalled()) {
            // The map loads asynchronously, so its onMapReady can switch to the map or stops panel
            // after applyTabFromState below has already run.
            loadMap(false);
        }

        /** set notes view. */
        onNoteUploaded(noteHeader);

        // Called after the notes panel is filled. The photo list comes from the base class's
        // setupPhotoPager.
        showPhotoPager();

        // Restores the tab saved as the activity's page tag. applyTabFromState has no case for the
        // stops tab; onMapReady shows that tab instead.
        applyTabFromState();
    }

    /**
     * Shows the note's images in a horizontal list. onNoteUploaded calls it when hasDocuments
     * reports at least one image.
     */
    void setupImageList() {
        /** show photo UI */
        noteLayImage.setVisibility(View.VISIBLE);

        /** setup recy view. */
        LinearLayoutManager layoutImage = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        noteImageRecy.setLayoutManager(layoutImage);

        RecyAdapterNoteImage recyAdapterNoteImage = new RecyAdapterNoteImage(noteImages, getContext(), 2);
        noteImageRecy.setAdapter(recyAdapterNoteImage);
    }

    /**
     * Rebuilds the stop list from the current port waypoints and the cruise record's JSON stops,
     * then attaches a new adapter. cruiseItem must be loaded, because a null cruiseItem throws
     * before the adapter is touched.
     */
    void refreshStops() {
        stops.clear();

        if (departureWaypoint != null) stops.add(departureWaypoint);

        // cruiseItem.getStops() is parsed as a JSON array of Waypoint; a null or empty value
        // parses to null and adds no stop.
        ArrayList<Waypoint> arrayStops = new Gson().fromJson(cruiseItem.getStops(),
                new TypeToken<ArrayList<Waypoint>>() {}.getType());

        if (arrayStops != null) stops.addAll(arrayStops);

        if (arrivalWaypoint != null) stops.add(arrivalWaypoint);

        try {

            // A new adapter and layout manager are set on every rebuild, and item animation is
            // turned off. An error while attaching them is printed, not thrown.
            stopsAdapter = new RecyAdapterStopsAddressNonEdt(tripItemsActivity, stops);
            rvListStops.setAdapter(stopsAdapter);
            rvListStops.setLayoutManager(new LinearLayoutManager(appContext));
            rvListStops.setItemAnimator(null);

            stopsAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Fills the photo list with the base class's photo adapter.
    protected void showPhotoPager() {
        //setup recy view.
        fragmentPhotoPager.setLayoutManager(new LinearLayoutManager(appContext));
        // With a view cache size of zero, photo rows that scroll off screen are rebound when they
        // come back instead of being taken from the cache.
        fragmentPhotoPager.setItemViewCacheSize(0);
        fragmentPhotoPager.setAdapter(setupPhotoPager());
    }

    /**
     * Shows the note's PDF list. Tapping an entry opens the PDF dialog at that position in
     * noteDocs. The empty-state and removal callbacks do nothing.
     */
    void setupDocumentList() {
        /** show doc UI */
        noteLayDoc.setVisibility(View.VISIBLE);

        //fill list
        ListAdapterNoteDocument noteDocumentAdapter = new ListAdapterNoteDocument(getContext(), noteDocs, 2);
        noteDocumentAdapter.setDocumentCallback(new ListAdapterNoteDocument.DocumentCallback() {
            @Override
            public void PDFClicked(int pos) {
                showPdfDialog(getContext(), pos, noteDocs);
            }

            @Override
            public void isDataEmpty(boolean isEmpty) {

            }

            @Override
            public void onRemovedDoc(int pos) {

            }
        });
        noteListDoc.setAdapter(noteDocumentAdapter);
    }

    /**
     * Switches the notes panel between its empty state and the note's content. With a note, its
     * text is shown and its image and document JSON are parsed into noteImages and noteDocs. Each
     * attachment list is shown when hasDocuments reports entries and hidden otherwise.
     */
    @Override
    protected void onNoteUploaded(NotesHeader notesHeader) {
        /** check if exist */
        if(notesHeader ==null){
            /** doesn't exist. */
            /** show no note container */
            notesNoNoteContainer.setVisibility(View.VISIBLE);
            noteActionLay.setVisibility(View.GONE);
            noteContentLay.setVisibility(View.GONE);
        }
        else {
            /** exist. */
            /** show note container */
            notesNoNoteContainer.setVisibility(View.GONE);
            noteActionLay.setVisibility(View.VISIBLE);
            noteContentLay.setVisibility(View.VISIBLE);

            /** initiate note content */
            noteTxtContent.setText(notesHeader.getNote());

            /** initiate Images */
            noteImages = new Gson().fromJson(notesHeader.getNote_image(),
                    new TypeToken<ArrayList<NoteDocument>>() {
                    }.getType());
            noteDocs = new Gson().fromJson(notesHeader.getNote_doc(),
                    new TypeToken<ArrayList<NoteDocument>>() {
                    }.getType());

            /** check if image has least 1 doc. */
            if(hasDocuments(noteImages)){
                setupImageList();
            }else{
                noteLayImage.setVisibility(View.GONE);
            }

            /** check if doc has least 1 doc. */
            if(hasDocuments(noteDocs))
            {
                setupDocumentList();
            }else{
                noteLayDoc.setVisibility(View.GONE);
            }
        }
    }




    /*LOAD MAP*/
    void loadMap(boolean crash) {
        // Finds the map child fragment and requests the map asynchronously. A normal load is
        // skipped when the fragment is detached, while a crash reload (crash true) goes ahead
        // anyway. Any exception, such as a missing map fragment, is printed and the map stays
        // unloaded.
        try {
            /** fix issue with WorkaroundMapFragment access to null obj. */
            if(!crash && !isAdded()) return;

            FragmentManager fm = getChildFragmentManager();
            mapFragment = (WorkaroundMapFragment) fm.findFragmentById(R.id.tiCruise_maps);
            mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMapObject) {
                    // The style is applied before the map is stored in googleMap, so every later
                    // drawing happens on the styled map.
                    applyMapStyle(googleMapObject);
                    googleMap = googleMapObject;
                    if (googleMap != null) {
                        // While a finger is on the map, the surrounding ScrollView is told not to
                        // intercept touches. Dragging then pans the map instead of scrolling the
                        // card.
                        mapFragment.setListener(new WorkaroundMapFragment.OnTouchListener() {
                            @Override
                            public void onTouch() {
                                scrollView.requestDisallowInterceptTouchEvent(true);
                            }
                        });

                        // With the stops tab saved, the stop clusters are drawn. Any other page
                        // tag calls showMapView, which also switches the visible panels to the map
                        // tab.
                        if(((PageTripItemsDetail) getActivity()).getPageTag().equals("showStops"))
                            showStopsView();
                        else
                            showMapView();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace(); /** avoid crash. */
        }
    }

    void unregisterCrashReceiver() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(crashReceiver);
    }

    /**
     * Maps the activity's saved page tag to a panel. Unknown tags and "showDefault" go to
     * showDefaultView, whose body is empty, so the panels keep their current state.
     */
    void applyTabFromState() {
        String pageTag = ((PageTripItemsDetail) getActivity()).getPageTag();
        switch (pageTag) {
            case "showInfo":
                showInfoView();
                break;
            case "showNote":
                showNoteView();
                break;
            case "showBarcode":
                showBarcodeView();
                break;
            case "showReward":
                showRewardView();
                break;
            case "showDefault":
                showDefaultView();
                break;
            case "showDoc":
                showDocView();
                break;
            case "showMap":
                showMapView();
                break;
            default:
                showDefaultView();
                break;
        }
    }

    /*CLICKING TOP MENU*/
    // go to barcode
    @OnClick(R.id.tic_btnMenuBarcode)
    public void showBarcodeClicked() {
        ((PageTripItemsDetail) getActivity()).setPageTag("showBarcode");

        // The tab is saved as the activity's page tag before the switch. refreshContent and the
        // map callback restore the same tab later.
        showBarcodeView();
    }

    // go to doc
    @OnClick(R.id.tic_btnDoc)
    public void showDocClicked() {
        ((PageTripItemsDetail) getActivity()).setPageTag("showDoc");

        // Logs a documents-tab click to analytics, then switches to the documents panel.
        analytics = AnalyticsLogger.getInstance(getContext());
        analytics.logClickDocumentsTripCard();

        showDocView();
    }

    // go to info
    @OnClick(R.id.tic_btnMenuInfo)
    public void showInfoClicked() {
        ((PageTripItemsDetail) getActivity()).setPageTag("showInfo");

        // Saves "showInfo" as the page tag so the info panel is restored on the next refresh.
        showInfoView();
    }

    // go to map
    @OnClick(R.id.tiCruise_btnMenuMap)
    public void showMapClicked() {
        ((PageTripItemsDetail) getActivity()).setPageTag("showMap");

        // Logs a maps click and then switches. showMapView also redraws the port route.
        analytics = AnalyticsLogger.getInstance(getContext());
        analytics.logClickMaps();

        showMapView();
    }

    // go to note
    @OnClick(R.id.tic_btnNote)
    public void showNoteClicked() {
        ((PageTripItemsDetail) getActivity()).setPageTag("showNote");

        // Logs a notes-tab click to analytics, then switches to the notes panel.
        analytics = AnalyticsLogger.getInstance(getContext());
        analytics.logClickNotesTripCard();

        showNoteView();
    }

    // go to reward
    @OnClick(R.id.tic_btnMenuReward)
    public void showRewardClicked() {
        ((PageTripItemsDetail) getActivity()).setPageTag("showReward");

        // Saves "showReward" as the page tag so the reward panel is restored on the next refresh.
        showRewardView();
    }

    /**
     * Saving "showStops" makes a later onMapReady draw the stop clusters instead of the port
     * route. The click also logs a stops event to analytics.
     */
    @OnClick(R.id.tic_btnMenuStops)
    public void showStopsClicked() {
        ((PageTripItemsDetail) getActivity()).setPageTag("showStops");

        analytics = AnalyticsLogger.getInstance(getContext());
        analytics.logClickStopsCruise();

        showStopsView();
    }

    /*MENU ON TOOLBAR*/
    @OnClick(R.id.ti_btnCalendar)
    public void calendarClicked() {
        // Calendar sync goes ahead only when the permission helper returns 0; any other result
        // does nothing here.
        if (PermissionHelper.checkCalendarPermission(getActivity()) == 0) {
            callWithPermission();
        }
    }

    /*MENU ON TOOLBAR*/
    @OnClick(R.id.ti_btnExport)
    public void doExport () {
        // Opens the cruise setup screen in edit mode with the cruise row as a serializable extra,
        // along with the three ids. When cruiseItem is null, that null goes into the bundle and no
        // map flag is set.
        Bundle bundle = new Bundle();
        bundle.putSerializable("cruiseTripModel", cruiseItem);
        Intent in = new Intent(appContext, PageTripSetupCruise.class);
        in.putExtra("editMode", true);
        // isMissingMap is set to true when the departure port is empty but the arrival port has a
        // value.
        if(cruiseItem != null) {
            // no map atau partial no map
            if (!AppUtils.hasValue(tripItemsActivity.getApplicationContext(), cruiseItem.getCruise_depature_portoffcall()) &&
                    AppUtils.hasValue(tripItemsActivity.getApplicationContext(), cruiseItem.getCruise_arrival_portoffcall())) {
                in.putExtra("isMissingMap", true);

                // Inside that case the flag is turned back to false when the departure country or
                // city has a value.
                if (!AppUtils.hasValue(tripItemsActivity.getApplicationContext(), cruiseItem.getCruise_depature_portoffcall())
                        && (AppUtils.hasValue(tripItemsActivity.getApplicationContext(), cruiseItem.getCruise_depature_country())
                        || AppUtils.hasValue(tripItemsActivity.getApplicationContext(), cruiseItem.getCruise_depature_city())
                )) {
                    in.putExtra("isMissingMap", false);
                }
                if (!AppUtils.hasValue(tripItemsActivity.getApplicationContext(), cruiseItem.getCruise_arrival_portoffcall())
                        && (AppUtils.hasValue(tripItemsActivity.getApplicationContext(), cruiseItem.getCruise_arrival_country())
                        || AppUtils.hasValue(tripItemsActivity.getApplicationContext(), cruiseItem.getCruise_arrival_city()))
                ) {
                    in.putExtra("isMissingMap", false);
                }
            }
        }
        in.putExtra("param1", primaryParam);
        in.putExtra("param2", tripItemIdServer);
        in.putExtra("param3", itemSubType);
        in.putExtras(bundle);
        startActivity(in);
    }

    /*TOOLBAR MENU ACTION*/
    @SuppressLint("MissingPermission")
    @Override
    protected void callWithPermission() throws ParseException {
        // Checks that a cruise row and both dates exist, showing a one-button dialog otherwise,
        // then opens the calendar picker. The event is created only after a calendar is chosen.
        super.callWithPermission();

        if(cruiseItem == null) {
            new LoadingDialog(tripItemsActivity, 3)
                    .setTitleText(getString(R.string.calendarsync_missing_startdate_enddate))
                    .setConfirmText(getString(R.string.ok))
                    .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialogLoading) {
                            if (dialogLoading != null)
                                dialogLoading.dismiss();
                        }
                    }).show();
            return;
        }

        Date startDate = cruiseItem.getCruise_depature_date_new();
        Date endDate = cruiseItem.getCruise_arrival_date_new();

        if(startDate == null || endDate == null){
            new LoadingDialog(tripItemsActivity, 3)
                    .setTitleText(getString(R.string.calendarsync_missing_startdate_enddate))
                    .setConfirmText(getString(R.string.ok))
                    .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialogLoading) {
                            if (dialogLoading != null)
                                dialogLoading.dismiss();
                        }
                    }).show();
            return;
        }

        FragmentManager fm = getActivity().getSupportFragmentManager();
        DialogSyncCalendar calendarDialog = new DialogSyncCalendar(new DialogSyncCalendar.CalendarSyncListener() {
            @Override
            public void onCalendarSelected(CalendarAccount calendarAccount) {
                // After a calendar is picked, the trip item row with the same server id supplies
                // the UTC start and end. If no such row exists, nothing is synced.
                Calendar startCal = Calendar.getInstance();
                Calendar endCal = Calendar.getInstance();

                TripItems utc = daoSession.getTripItemsDao().queryBuilder()
                        .where(TripItemsDao.Properties.Id_server.eq(tripItemIdServer)).limit(1).unique();

                if(utc != null){
                    long start = utc.getUtc_start_date_new().getTime();
                    long startCheck = utc.getUtc_start_date_new().getTime();
                    long end = utc.getUtc_end_date_new().getTime();
                    long endCheck = utc.getUtc_end_date_new().getTime();

                    // When any UTC value is zero, the event times are rebuilt from the cruise's
                    // local date and time fields. Calendar months count from zero, so a month
                    // string of "03" becomes 2, which is March.
                    if (start == 0 || end == 0 || startCheck == 0 || endCheck == 0){
                        startCal.set(
                                Integer.parseInt(DateUtil.getYear(cruiseItem.getCruise_depature_date_new().getTime())),
                                Integer.parseInt(DateUtil.getMonth(cruiseItem.getCruise_depature_date_new().getTime())) - 1,
                                Integer.parseInt(DateUtil.getDayOfMonth(cruiseItem.getCruise_depature_date_new().getTime())),
                                Integer.parseInt(DateUtil.getHourOfDay(cruiseItem.getCruise_depature_time_new().getTime())),
                                Integer.parseInt(DateUtil.getMinute(cruiseItem.getCruise_depature_time_new().getTime()))
                        );
                        endCal.set(
                                Integer.parseInt(DateUtil.getYear(cruiseItem.getCruise_arrival_date_new().getTime())),
                                Integer.parseInt(DateUtil.getMonth(cruiseItem.getCruise_arrival_date_new().getTime())) - 1,
                                Integer.parseInt(DateUtil.getDayOfMonth(cruiseItem.getCruise_arrival_date_new().getTime())),
                                Integer.parseInt(DateUtil.getHourOfDay(cruiseItem.getCruise_arrival_time_new().getTime())),
                                Integer.parseInt(DateUtil.getMinute(cruiseItem.getCruise_arrival_time_new().getTime()))
                        );

                        // Both branches pass the same vessel name, departure port, empty string,
                        // flags and server id; only the start and end times differ.
                        CalendarSync.syncTripCalendarEvent(getContext(), calendarAccount,cruiseItem.getCruise_vessel_name(), cruiseItem.getCruise_depature_portoffcall(),
                                startCal, endCal, "", false, true, cruiseItem.getId_server());
                    } else {
                        // In this branch the stored UTC values are multiplied by 1000 before being
                        // used as milliseconds.
                        startCal.setTimeInMillis(start * 1000L);
                        endCal.setTimeInMillis(end * 1000L);

                        CalendarSync.syncTripCalendarEvent(getContext(), calendarAccount,cruiseItem.getCruise_vessel_name(), cruiseItem.getCruise_depature_portoffcall(),
                                startCal, endCal, "", false, true, cruiseItem.getId_server());
                    }
                }
            }

            @Override
            public void onCancel() {

            }
        });

        calendarDialog.show(fm, "dialog_sync_calendar");
    }


    /*CLICKING MODE OF VIEW*/
    // show barcode view
    public void showBarcodeView() {
        // Each show…View method sets the same group of panels and menu icons, so exactly one panel
        // is visible and only the chosen tab's icon and text are red. The barcode button is an
        // image button, so only its icon changes and it has no text colour.
        ticLyMaps.setVisibility(View.GONE);
        lyMainA.setVisibility(View.VISIBLE);
        lyMainB.setVisibility(View.GONE);
        ticLyDoc.setVisibility(View.GONE);
        ticLyInfo.setVisibility(View.GONE);
        ticLyNotes.setVisibility(View.GONE);
        ticLyReward.setVisibility(View.GONE);
        ticLayBarcode.setVisibility(View.VISIBLE);
        ticBtnDirection.setVisibility(View.GONE);
        ticBtnMaps.setVisibility(View.GONE);
        ticBtnRoutePlanner.setVisibility(View.GONE);
        ticBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker, null), null, null);
        ticBtnMenuBarcode.setImageResource(R.drawable.ico_itenitem_barcode_red);
        ticBtnMenuInfo.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_info, null), null, null);
        ticBtnMenuReward.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_detail, null), null, null);
        ticBtnNote.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note, null), null, null);
        ticBtnDoc.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc, null), null, null);
        ticBtnMenuStops.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ic_cruise_stops, null), null, null);

        ticBtnMenuMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        ticBtnMenuInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        ticBtnMenuReward.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        ticBtnNote.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        ticBtnDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        ticBtnMenuStops.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
    }

    // show doc view
    public void showDocView() {
        // Shows the documents panel, switches the documents icon and label to red and resets every
        // other tab to the normal colour.
        ticLyMaps.setVisibility(View.GONE);
        lyMainA.setVisibility(View.VISIBLE);
        lyMainB.setVisibility(View.GONE);
        ticLyDoc.setVisibility(View.VISIBLE);
        ticLyInfo.setVisibility(View.GONE);
        ticLyNotes.setVisibility(View.GONE);
        ticLyReward.setVisibility(View.GONE);
        ticLayBarcode.setVisibility(View.GONE);
        ticBtnDirection.setVisibility(View.GONE);
        ticBtnMaps.setVisibility(View.GONE);
        ticBtnRoutePlanner.setVisibility(View.GONE);
        ticBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker, null), null, null);
        ticBtnMenuBarcode.setImageResource(R.drawable.ico_itenitem_barcode);
        ticBtnMenuInfo.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_info, null), null, null);
        ticBtnMenuReward.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_detail, null), null, null);
        ticBtnNote.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note, null), null, null);
        ticBtnDoc.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc_red, null), null, null);
        ticBtnMenuStops.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ic_cruise_stops, null), null, null);

        ticBtnMenuMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        ticBtnMenuInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        ticBtnMenuReward.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        ticBtnNote.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        ticBtnDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
        ticBtnMenuStops.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
    }

    // show info view
    public void showInfoView() {
        // Shows the info panel with the booking details and hides the map toolbar buttons.
        ticLyMaps.setVisibility(View.GONE);
        lyMainA.setVisibility(View.VISIBLE);
        lyMainB.setVisibility(View.GONE);
        ticLyDoc.setVisibility(View.GONE);
        ticLyInfo.setVisibility(View.VISIBLE);
        ticLyNotes.setVisibility(View.GONE);
        ticLyReward.setVisibility(View.GONE);
        ticLayBarcode.setVisibility(View.GONE);
        ticBtnDirection.setVisibility(View.GONE);
        ticBtnMaps.setVisibility(View.GONE);
        ticBtnRoutePlanner.setVisibility(View.GONE);
        ticBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker, null), null, null);
        ticBtnMenuBarcode.setImageResource(R.drawable.ico_itenitem_barcode);
        ticBtnMenuInfo.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_info_red, null), null, null);
        ticBtnMenuReward.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_detail, null), null, null);
        ticBtnNote.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note, null), null, null);
        ticBtnDoc.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc, null), null, null);
        ticBtnMenuStops.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ic_cruise_stops, null), null, null);

        ticBtnMenuMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        ticBtnMenuInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
        ticBtnMenuReward.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        ticBtnNote.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        ticBtnDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        ticBtnMenuStops.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
    }

    // show map view
    public void showMapView() {
        // Shows the map area, resumes the map fragment when needed, and shows the direction and
        // route-planner buttons before drawing the port route.
        ticLyMaps.setVisibility(View.VISIBLE);
        lyMainA.setVisibility(View.VISIBLE);
        lyMainB.setVisibility(View.GONE);
        // The map is resumed only when it is not already resumed, the map failure layout is hidden
        // and the map fragment has a view.
        if (mapFragment != null && !mapFragment.isResumed() && mapsFails != null && mapsFails.getVisibility() == View.GONE) {
            if (mapFragment.getView() != null) {
                mapFragment.onResume();
            }

        }
        ticLyDoc.setVisibility(View.GONE);
        ticLyInfo.setVisibility(View.GONE);
        ticLyNotes.setVisibility(View.GONE);
        ticLyReward.setVisibility(View.GONE);
        ticLayBarcode.setVisibility(View.GONE);
        ticBtnDirection.setVisibility(View.VISIBLE);
        ticBtnMaps.setVisibility(View.GONE);
        ticBtnRoutePlanner.setVisibility(View.VISIBLE);
        ticBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker_reds, null), null, null);
        ticBtnMenuBarcode.setImageResource(R.drawable.ico_itenitem_barcode);
        ticBtnMenuInfo.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_info, null), null, null);
        ticBtnMenuReward.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_detail, null), null, null);
        ticBtnNote.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note, null), null, null);
        ticBtnDoc.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc, null), null, null);
        ticBtnMenuStops.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ic_cruise_stops, null), null, null);

        ticBtnMenuMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
        ticBtnMenuInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        ticBtnMenuReward.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        ticBtnNote.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        ticBtnDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        ticBtnMenuStops.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));

        // Because the route is drawn here, each map-tab click clears and redraws the markers. It
        // can also start new geocoder lookups while coordinates are still missing.
        showRouteOnMap();
    }

    /**
     * Replaces lyMainA with lyMainB so the stop list takes the place of the usual card body. The
     * map area stays visible and every map toolbar button is hidden before the stop clusters are
     * drawn.
     */
    public void showStopsView() {
        ticLyMaps.setVisibility(View.VISIBLE);
        lyMainA.setVisibility(View.GONE);
        lyMainB.setVisibility(View.VISIBLE);
        ticLyDoc.setVisibility(View.GONE);
        ticLyInfo.setVisibility(View.GONE);
        ticLyNotes.setVisibility(View.GONE);
        ticLyReward.setVisibility(View.GONE);
        ticLayBarcode.setVisibility(View.GONE);
        ticBtnDirection.setVisibility(View.GONE);
        ticBtnMaps.setVisibility(View.GONE);
        ticBtnRoutePlanner.setVisibility(View.GONE);
        ticBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker, null), null, null);
        ticBtnMenuBarcode.setImageResource(R.drawable.ico_itenitem_barcode);
        ticBtnMenuInfo.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_info, null), null, null);
        ticBtnMenuReward.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_detail, null), null, null);
        ticBtnNote.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note, null), null, null);
        ticBtnDoc.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc, null), null, null);
        ticBtnMenuStops.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ic_cruise_stops_red, null), null, null);

        ticBtnMenuMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        ticBtnMenuInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        ticBtnMenuReward.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        ticBtnNote.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        ticBtnDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        ticBtnMenuStops.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));

        // The progress bar stays visible until renderStopMarkers runs, which can wait for two
        // geocoder lookups.
        showStopsWhenReady();
    }

    // show note view
    public void showNoteView() {
        // Shows the notes panel and switches the note icon and label to red.
        ticLyMaps.setVisibility(View.GONE);
        lyMainA.setVisibility(View.VISIBLE);
        lyMainB.setVisibility(View.GONE);
        ticLyDoc.setVisibility(View.GONE);
        ticLyInfo.setVisibility(View.GONE);
        ticLyNotes.setVisibility(View.VISIBLE);
        ticLyReward.setVisibility(View.GONE);
        ticLayBarcode.setVisibility(View.GONE);
        ticBtnDirection.setVisibility(View.GONE);
        ticBtnMaps.setVisibility(View.GONE);
        ticBtnRoutePlanner.setVisibility(View.GONE);
        ticBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker, null), null, null);
        ticBtnMenuBarcode.setImageResource(R.drawable.ico_itenitem_barcode);
        ticBtnMenuInfo.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_info, null), null, null);
        ticBtnMenuReward.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_detail, null), null, null);
        ticBtnNote.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note_red, null), null, null);
        ticBtnDoc.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc, null), null, null);
        ticBtnMenuStops.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ic_cruise_stops, null), null, null);

        ticBtnMenuMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        ticBtnMenuInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        ticBtnMenuReward.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        ticBtnNote.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
        ticBtnDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        ticBtnMenuStops.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
    }

    // show reward view
    public void showRewardView() {
        // Shows the reward panel and switches the reward icon and label to red.
        ticLyMaps.setVisibility(View.GONE);
        lyMainA.setVisibility(View.VISIBLE);
        lyMainB.setVisibility(View.GONE);
        ticLyDoc.setVisibility(View.GONE);
        ticLyInfo.setVisibility(View.GONE);
        ticLyNotes.setVisibility(View.GONE);
        ticLyReward.setVisibility(View.VISIBLE);
        ticLayBarcode.setVisibility(View.GONE);
        ticBtnDirection.setVisibility(View.GONE);
        ticBtnMaps.setVisibility(View.GONE);
        ticBtnRoutePlanner.setVisibility(View.GONE);
        ticBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker, null), null, null);
        ticBtnMenuBarcode.setImageResource(R.drawable.ico_itenitem_barcode);
        ticBtnMenuInfo.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_info, null), null, null);
        ticBtnMenuReward.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_detail_red, null), null, null);
        ticBtnNote.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note, null), null, null);
        ticBtnDoc.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc, null), null, null);
        ticBtnMenuStops.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ic_cruise_stops, null), null, null);

        ticBtnMenuMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        ticBtnMenuInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        ticBtnMenuReward.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
        ticBtnNote.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        ticBtnDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        ticBtnMenuStops.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
    }

    // show default view

    void showDefaultView() {

    }

    /**
     * Callback that resolvePortWaypoints fires once both port lookups have finished.
     */
    public interface OnReadyListener {
        void onReady();
    }

    /**
     * Draws clusters of two or more stops as red circles and single stops as letter markers titled
     * with their address. It is an inner class because its constructor reads appContext, googleMap
     * and clusterManager from the fragment, and all three must be set before it is created.
     */
    private class WaypointClusterRenderer extends DefaultClusterRenderer<Waypoint> {

        public WaypointClusterRenderer() {
            super(appContext, googleMap, clusterManager);
        }

        /**
         * The default renderer rounds sizes down to bucket values and shows them with a "+".
         * Returning the exact size, and stripping "+" in getClusterText, makes a cluster of 13
         * read 13 instead of 10+.
         */
        @Override
        protected int getBucket(Cluster<Waypoint> cluster) {
            return cluster.getSize();
        }

        @Override
        protected String getClusterText(int clusterSize) {
            return super.getClusterText(clusterSize).replace("+", "");
        }

        /**
         * Sets the red-circle background and the cluster_view layout on the icon before the
         * cluster marker is first added. onClusterUpdated repeats the same steps for markers
         * already on the map.
         */
        @Override
        protected void onBeforeClusterRendered(Cluster<Waypoint> cluster, MarkerOptions markerOptions) {
            IconGenerator iconFactory = new IconGenerator(appContext);

            int bucket = cluster.getSize();

            iconFactory.setBackground(appContext.getResources().getDrawable(R.drawable.bg_circle_red));
            LayoutInflater inflater = (LayoutInflater) appContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View clusterView = inflater.inflate(R.layout.cluster_view, null, false);

            iconFactory.setContentView(clusterView);
            iconFactory.makeIcon(String.valueOf(bucket));

            // A new icon factory and layout are inflated for each cluster. The count drawn is the
            // number taken from cluster.getSize().
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(iconFactory.makeIcon()));
        }

        /**
         * Runs the same icon steps as onBeforeClusterRendered on a marker that is already on the
         * map when its cluster changes.
         */
        @Override
        protected void onClusterUpdated(Cluster<Waypoint> cluster, Marker marker) {
            IconGenerator iconFactory = new IconGenerator(appContext);

            int bucket = cluster.getSize();

            iconFactory.setBackground(appContext.getResources().getDrawable(R.drawable.bg_circle_red));
            LayoutInflater inflater = (LayoutInflater) appContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View clusterView = inflater.inflate(R.layout.cluster_view, null, false);

            iconFactory.setContentView(clusterView);
            iconFactory.makeIcon(String.valueOf(bucket));

            marker.setIcon(BitmapDescriptorFactory.fromBitmap(iconFactory.makeIcon()));
        }

        /**
         * A single stop is drawn as its own marker; two or more merged stops become a cluster.
         */
        @Override
        protected boolean shouldRenderAsCluster(Cluster cluster) {
            return cluster.getSize() > 1;
        }

        /**
         * Single-stop markers use the letter code set in renderStopMarkers and take the stop's
         * address as their title.
         */
        @Override
        protected void onBeforeClusterItemRendered(Waypoint item, MarkerOptions markerOptions) {
            markerOptions
                    .icon(TripHelper.getMarkerBitmap(appContext, item.iconCode))
                    .title(item.address);
        }

        @Override
        protected void onClusterItemUpdated(Waypoint item, Marker infowin) {
            infowin.setIcon(TripHelper.getMarkerBitmap(appContext, item.iconCode));
            infowin.setTitle(item.address);
        }
    }

    /**
     * Unregisters first so the receiver is not registered twice, creates a new one if onStop left
     * the field null, and then registers it.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (crashReceiver  != null) {
            unregisterCrashReceiver();
        }

        if (crashReceiver == null) {
            crashReceiver = new CrashReceiver();
        }
        registerCrashReceiver();
    }

    /**
     * Unregisters and drops the receiver, so crash broadcasts are ignored until the next onStart.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (crashReceiver != null) {
            unregisterCrashReceiver();
            crashReceiver = null;
        }
    }

    //ROUTEPLANNER
    @OnClick(R.id.tiCruise_mt_route)
    protected void openRoutePlanner() {
        // Passes the day-truncated arrival and departure dates to the host activity's route
        // planner. It does nothing under any other host activity, and it needs cruiseItem and both
        // dates to be set.
        if (getActivity() != null && getActivity() instanceof PageTripItemsDetail) {
            // The end date is passed first and the start date second, in the order
            // openRoutePlannerAlternative takes them.
            long endDate = DateUtil.truncateToDay(cruiseItem.getCruise_arrival_date_new().getTime());
            long startDate = DateUtil.truncateToDay(cruiseItem.getCruise_depature_date_new().getTime());
            ((PageTripItemsDetail) getActivity()).openRoutePlannerAlternative(endDate, startDate);
        }
    }

    //Direction
    @Override
    @OnClick(R.id.tiCruise_mt_direction)
    protected void setDirection() {
        super.setDirection();
        // The destination is the URL-encoded departure port name, and hl=en sets the language
        // parameter.
        String uri = "http://maps.google.com/maps?f=d&hl=en&daddr="+Uri.encode(cruiseItem.getCruise_depature_portoffcall());
        Intent intent;
        try{
            // getApplicationInfo throws NameNotFoundException when the Maps app is absent, and the
            // catch then opens the URL in a browser. Otherwise the intent targets the Maps
            // activity by explicit class name.
            appContext.getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0 );
            intent = new Intent(android.content.Intent.ACTION_VIEW,
                    Uri.parse(uri));
            intent.setClassName("com.google.android.apps.maps",
                    "com.google.android.maps.MapsActivity");
            startActivity(intent);
        }catch (PackageManager.NameNotFoundException e) {
            AppUtils.openInBrowser(appContext, uri);
        }
    }

    /**
     * Checks whether the Maps app is installed and, as a side effect, shows or hides the map
     * toolbar to match. Every caller therefore also updates that toolbar.
     */
    public boolean isGoogleMapsInstalled() {
        try
        {
            appContext.getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0 );
            ticLayMapsNav.setVisibility(View.VISIBLE);
            return true;
        }
        catch ( PackageManager.NameNotFoundException e )
        {
            ticLayMapsNav.setVisibility(View.GONE);
            return false;
        }
    }

    /**
     * no doc.
     */
    @OnClick({R.id.doc_no_doc_assigned})
    public void noDocsClick() {
        /** open dialog imp */
        openUploadDocument();
    }

    /**
     * no note clicked.
     */
    @OnClick(R.id.notes_no_note_asiggned)
    public void noNoteClicked() {
        // Opens the note screen in mode 3 for this trip item. When several rows share the server
        // id, each putExtra overwrites the one before, so the last row's id is sent; with no rows,
        // no id is sent. The result comes back as request 3.
        List<TripItems> ti = DbService.getSessionInstance().getTripItemsDao().queryBuilder()
                .where(TripItemsDao.Properties.Id_server.eq(tripItemIdServer))
                .list();
        Intent intent = new Intent(getContext(), PageNoteIntentAction.class);
        intent.putExtra("NOTE_MODE", 3);
        if (ti.size() > 0) {
            for (TripItems i : ti) {
                intent.putExtra("TRIP_ITEM_ID", i.getId());
            }
        }
        startActivityForResult(intent, 3);
    }

    /**
     * note edit clicked.
     */
    @OnClick(R.id.notes_img_edit)
    public void noteEdit(){
        // Opens the current note for editing in mode 4, passed as a serializable extra. The result
        // comes back as request 30.
        if(noteHeader == null) return;

            Bundle bundle = new Bundle();
            bundle.putSerializable("NOTE_HEADER_MODEL", noteHeader);

            Intent intent = new Intent(getContext(), PageNoteIntentAction.class);
            intent.putExtra("NOTE_MODE", 4);
            intent.putExtras(bundle);

            startActivityForResult(intent, 30);
        }


    /**
     * take doc clicked.
     */
    @OnClick(R.id.notes_img_clip)
    public void takeDocNote(){
        // Starts a chooser for the base class's PDF MIME type. The picked file comes back as
        // request 32 and is appended to noteDocs.
        if(noteHeader == null) return;

        Intent doc = new Intent();
        doc.setType(pdfMimeType);
        doc.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(doc, docChooserLabel), 32);
    }

    /**
     * take picture clicked.
     */
    @OnClick(R.id.notes_img_picture)
    public void takePictureNote(){
        // Captures the activity's content view and passes it, encoded, as the upload dialog's
        // background. The chosen picture path comes back as request 31.
        if(noteHeader == null) return;

        /** show activity upload img. */
        Intent intent = new Intent(getContext(), DialogUploadImg.class);
        View rootView = getActivity().getWindow().getDecorView().findViewById(android.R.id.content);

        intent.putExtra("background", AppUtils.encodeBitmap(AppUtils.captureView(rootView, getActivity())));
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivityForResult(intent, 31);
    }


    /**
     * Dispatches on requestCode: 3 new note, 30 edited note, 31 picture, 32 PDF, and 33 to 35
     * document-box actions. Each branch depends on the request code and the returned data, not on
     * resultCode. Branches 3 to 32 end by switching to the notes tab.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /** handle note action. */
        if(requestCode == 3){
            /** new note created.
             * show notes.
             */
            noteHeader = getTripNoteByIdServer(tripItemIdServer);

            // The note is reloaded by server id. When it exists and the result has extras, the
            // note for the returned selectedTripId is shown; a missing selectedTripId reads as 0.
            if (noteHeader != null) {
                /** show data */
                if (data != null && data.getExtras() != null) {
                    int idTrip = data.getExtras().getInt("selectedTripId");
                    /** get note. */
                    NotesHeader notes = getTripNote(idTrip);

                    /** initiate data. */
                    onNoteUploaded(notes);
                }
            }

            showNoteView();

        }
        /** edit note. */
        else if(requestCode == 30){
            /** edited note.
             * show notes.
             */
            if (noteHeader != null) {
                /** show data */
                /** get note. */
                NotesHeader notes = getNoteById(noteHeader.getId());

                /** initiate data. */
                onNoteUploaded(notes);
            }

            showNoteView();
        }
        /** image from dialog . */
        else if(requestCode == 31){
            /** from dialog. */
            if(data != null && data.getExtras() != null){
                /** get picturePath. */
                String path = data.getExtras().getString("pictPath");

                /** save image. */
                /** check img list if null. */
                if (noteImages == null) {
                    // The list is created on the first image. The new entry is appended before
                    // saveNoteHeader is called, so the saved header holds the full list, and the
                    // entry itself is also passed on.
                    noteImages = new ArrayList<>();
                }

                NoteDocument docImage = new NoteDocument(null,
                        null, null, path,
                        "", "");

                noteImages.add(docImage);
                saveNoteHeader(noteHeader, noteImages, noteDocs, docImage, null);
            }

            showNoteView();
        }
        /** docs action. */
        else if (requestCode == 32) {
            if (data != null) {
                Uri uri = data.getData();
                // FileUtils resolves the name and path from the returned content URI, and the new
                // document entry carries both.
                String name = FileUtils.getFileName(getContext(), uri);
                String path = FileUtils.getFilePath(getContext(), uri);

                Log.i("NTR-F.Cruise", path);

                /** save doc. */
                if (noteDocs == null) {
                    noteDocs = new ArrayList<>();
                }

                NoteDocument docs = new NoteDocument(null,
                        null, name, path,
                        null, null);

                noteDocs.add(docs);
                saveNoteHeader(noteHeader, noteImages, noteDocs, null, docs);
            }

            showNoteView();
        } else if (requestCode == 33) {
            // Request 33 stores the returned id_server in the base-class field, refreshes the
            // photo list and assigns the document box to this trip item.
            if (data != null && data.getExtras() != null) {
                /** get access data id server and assign. */
                BaseBundle bundle = data.getExtras();
                if (bundle != null) {
                    savedIdServer = bundle.getString("id_server");
                    showPhotoPager();
                    assignDocumentBox(tripsCategory, savedIdServer, tripItemIdServer);
                }
            }
        } else if (requestCode == 34) {
            if (data != null && data.getExtras() != null) {
                /** get access data id server. */
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    onDocumentBoxResult(bundle);
                }
            }
        } else if (requestCode == 35) {
            if (data != null && data.getExtras() != null) {
                /** get access data id server. */
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // Request 35 acts only when a pictPath string is returned. With flag_docs true
                    // the bundle goes to onDocumentBoxResult; otherwise that string is attached
                    // through handleAttachedDocuments.
                    boolean isFlag = data.getExtras().getBoolean("flag_docs");
                    String encryptedId = data.getExtras().getString("pictPath");
                    if(encryptedId != null) {
                        if(isFlag)
                            /** process document. */
                            onDocumentBoxResult(bundle);
                        else /** process adding docs. */
                            handleAttachedDocuments(encryptedId);
                    }
                }
            }
        }

    }
}
