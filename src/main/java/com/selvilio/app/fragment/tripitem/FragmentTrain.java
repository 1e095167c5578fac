/*
 * Renders the detail card for one train trip item inside the trip-items detail activity.
 * refreshContent reads the item from the local database, first by server id and then by mobile id.
 * It fills the info, booking, reward, note and document views, reopens the tab the activity last
 * recorded, and starts the map when the Google Maps app is installed. On the map, initMapFragment
 * hands off to loadDirections, which redraws cached route points, draws a route from the
 * directions service, or falls back to two station markers joined by a straight line. Clicks
 * switch among five panels or launch note, edit, share and calendar screens, and onActivityResult
 * folds their results back into the shared note lists. A local crash broadcast, registered from
 * onStart until onStop, rebuilds the map fragment.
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
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.DialogUploadImg;
import com.selvilio.app.activity.dialog.DialogShareNew;
import com.selvilio.app.activity.dialog.DialogSyncCalendar;
import com.selvilio.app.activity.notes.PageNoteIntentAction;
import com.selvilio.app.activity.trips.PageTripItemsDetail;
import com.selvilio.app.activity.tripsetup.PageTripSetupPublicTransport;
import com.selvilio.app.adapter.ListAdapterNoteDocument;
import com.selvilio.app.adapter.RecyAdapterNoteImage;
import com.selvilio.app.adapter.RecyAdapterReward;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.NotesHeader;
import com.selvilio.app.entity.TripItemTrain;
import com.selvilio.app.entity.TripItemTrainDao;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripItemsDao;
import com.selvilio.app.model.CalendarAccount;
import com.selvilio.app.model.NoteDocument;
import com.selvilio.app.model.TripReward;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.response.DirectionsDataResponse;
import com.selvilio.app.networks.response.DirectionsResponse;
import com.selvilio.app.services.DbService;
import com.selvilio.app.ui.FixedListView;
import com.selvilio.app.util.gmap.WorkaroundMapFragment;

import app.sync.AnalyticsLogger;
import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.BaseRetrofitCallback;
import app.sync.CalendarSync;
import app.sync.Crypto;
import app.sync.DateUtil;
import app.sync.DisplayUtils;
import app.sync.FileUtils;

import app.permission.PermissionHelper;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import dialogs.LoadingDialog;
import com.google.maps.android.PolyUtil;

/**
 * Inherits tripItemIdServer, primaryParam, appContext, tripItemsActivity, pendingText and the note
 * and document helpers from TripItemBaseFragment, and overrides its refreshContent,
 * onDocumentsChanged, onNoteUploaded, callWithPermission and setDirection hooks.
 */
public class FragmentTrain extends TripItemBaseFragment {

    @BindView(R.id.ti_ivIconLeft)
    ImageView tiIvIconLeft;
    @BindView(R.id.ti_lblTitleName)
    TextView tiLblTitleName;


    @BindView(R.id.ti_lblBookingVia)
    TextView tiLblBookingVia;
    @BindView(R.id.ti_lblBookingViaValue)
    TextView tiLblBookingViaValue;
    @BindView(R.id.ti_lblWebsite)
    TextView tiLblWebsite;
    @BindView(R.id.ti_lblWebsiteValue)
    TextView tiLblWebsiteValue;
    @BindView(R.id.ti_lblReference)
    TextView tiLblReference;
    @BindView(R.id.ti_lblReferenceValue)
    TextView tiLblReferenceValue;
    @BindView(R.id.ti_lblContactNo)
    TextView tiLblContactNo;
    @BindView(R.id.ti_lblContactNoValue)
    TextView tiLblContactNoValue;
    @BindView(R.id.ti_lblPayment)
    TextView tiLblPayment;
    @BindView(R.id.ti_lblPaymentValue)
    TextView tiLblPaymentValue;
    @BindView(R.id.ti_lblPrice)
    TextView tiLblPrice;
    @BindView(R.id.ti_lblPriceValue)
    TextView tiLblPriceValue;
    /**
     * refreshContent always writes "-" into this value label and hides its container
     * lyTermAndPolicies, so train cards never show terms text.
     */
    @BindView(R.id.ti_lblTermAndPolicesValue)
    TextView tiLblTerm;
    @BindView(R.id.lyTermAndPolicies)
    LinearLayout lyTermAndPolicies;
    /**
     * refreshContent always hides the barcode image and shows tiTextBarcode, so the barcode panel
     * shows text only on this card.
     */
    @BindView(R.id.ti_imgBarcode)
    ImageView tiImgBarcode;
    @BindView(R.id.ti_textBarcode)
    TextView tiTextBarcode;
    @BindView(R.id.ti_lblTitleDate)
    TextView tiLblTitleDate;
    @BindView(R.id.ti_btnExport)
    ImageView tiBtnExport;
    @BindView(R.id.ti_btnShare)
    ImageView tiBtnShare;
    @BindView(R.id.ti_recyReward)
    RecyclerView tiRecyReward;
    @BindView(R.id.ti_lblReward)
    TextView tiLblReward;
    @BindView(R.id.ti_imgNote)
    ImageView tiImgNote;
    @BindView(R.id.ti_btnCalendar)
    ImageView btnCalendar;
    /**
     * The direction button is visible only while the map tab is selected; every other tab method
     * hides it.
     */
    @BindView(R.id.tiTrain_mt_direction)
    ImageView ticBtnDirection;
    @BindView(R.id.ti_btnShareTripItem)
    ImageView tiBtnShareTripItem;
    /**
     * Every tab method, including showMapTab, sets this route-planner button to GONE, so it only
     * appears if another path shows it.
     */
    @BindView(R.id.tiTrain_mt_maps)
    ImageView ticBtnMaps;
    /**
     * isMapsAppInstalled shows this toolbar when the Google Maps package is present and hides it
     * otherwise.
     */
    @BindView(R.id.tiTrain_mapsToolbar)
    LinearLayout ticLayMapsNav;
    @BindView(R.id.tiTrain_btnMenuMap)
    Button ticBtnMenuMap;
    /**
     * When this failure layout is anything but GONE, onResume and showMapTab do not forward
     * onResume to the map fragment.
     */
    @BindView(R.id.tiTrain_lyMapsFail)
    RelativeLayout mapsFails;
    @BindView(R.id.tiTrain_lyMapsExist)
    RelativeLayout mapsExist;

    /**
     * onDocumentsChanged rebuilds this list's layout manager and adapter each time it runs.
     */
    @BindView(R.id.fragmentPhotoPager)
    RecyclerView fragmentPhotoPager;

    @BindView(R.id.layoutLicensePlateNumber)
    LinearLayout layoutLicensePlateNumber;
    @BindView(R.id.separatorLicensePlateNumber)
    View separatorLicensePlateNumber;


    @BindView(R.id.tit_lblOperator)
    TextView titLblOperator;
    @BindView(R.id.tic_lblTravelClass)
    TextView titTravelClass;
    @BindView(R.id.tit_lblLineVehicleNR)
    TextView titLblLineVehicleNR;
    @BindView(R.id.tic_lblReservationNo)
    TextView ticLblReservationNo;
    @BindView(R.id.tic_lblPassenger)
    TextView ticLblPassenger;
    @BindView(R.id.tit_lblSeat)
    TextView titLblSeat;
    @BindView(R.id.tit_lblStartAddress)
    TextView titLblStartAddress;
    @BindView(R.id.tit_lblStartTime)
    TextView titLblStartTime;
    @BindView(R.id.tit_lblStartDate)
    TextView titLblStartDate;
    @BindView(R.id.tit_lblEndAddress)
    TextView titLblEndAddress;
    @BindView(R.id.tit_lblEndTime)
    TextView titLblEndTime;
    @BindView(R.id.tit_lblEndDate)
    TextView titLblEndDate;
    @BindView(R.id.tit_lblDepPlatform)
    TextView titLblDepPlatform;
    @BindView(R.id.tit_lblArrPlatform)
    TextView titLblArrPlatform;
    @BindView(R.id.tit_lblDuration)
    TextView titLblDuration;
    @BindView(R.id.tit_lblTicket)
    TextView titLblTicket;
    @BindView(R.id.tit_lay_confirmation)
    LinearLayout titLayConfirmation;

    @BindView(R.id.tifR_btnMenuInfo)
    Button tifRBtnMenuInfo;
    /**
     * One of the five mutually exclusive panels (map, barcode, info, notes, documents); each
     * show...Tab method makes exactly one of them visible.
     */
    @BindView(R.id.tiTrain_lyMaps)
    RelativeLayout ticLyMaps;
    @BindView(R.id.tifR_btnMenuBarcode)
    ImageButton tifRBtnMenuBarcode;
    @BindView(R.id.tifR__lyInfo)
    FrameLayout tifRLyInfo;
    @BindView(R.id.tifR_lyDoc)
    LinearLayout tifRLyDoc;
    @BindView(R.id.doc_pdfAreaLayout)
    RelativeLayout doc_pdfAreaLayout;
    /**
     * Shown, together with doc_pdfAreaLayout, only when pendingText from the loaded item is
     * non-empty; otherwise the no-document placeholder txtTrvDoc is shown instead.
     */
    @BindView(R.id.doc_pdfArea)
    PDFView pdfArea;
    @BindView(R.id.tifR_btnDoc)
    Button tifRBtnDoc;
    @BindView(R.id.tifR_btnNote)
    Button tifRBtnNote;
    @BindView(R.id.tifR_lyNotes)
    FrameLayout tifRLyNotes;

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

    /**
     * Replaced wholesale by loadRewards with whatever the item's reward JSON parses to.
     */
    private ArrayList<TripReward> rewards = new ArrayList<>();
    /**
     * Placeholder shown when the item has no source document; a tap on it opens the upload flow
     * through noDocsClick.
     */
    @BindView(R.id.doc_no_doc_assigned)
    PercentRelativeLayout txtTrvDoc;
    @BindView(R.id.lyParentDocument)
    LinearLayout lyParentDocument;

    /**
     * Visible only when onNoteUploaded receives a null note header; it then hides the note actions
     * and content.
     */
    @BindView(R.id.notes_no_note_container)
    PercentRelativeLayout notesNoNoteContainer;
    @BindView(R.id.note_lay_assign_trip)
    LinearLayout noteLayAssignTrip;
    @BindView(R.id.note_lay_image)
    LinearLayout noteLayImage;
    @BindView(R.id.note_lay_doc)
    LinearLayout noteLayDoc;
    @BindView(R.id.tifR_layBarcode)
    FrameLayout tifRLayBarcode;
    @BindView(R.id.note_txt_content)
    TextView noteTxtContent;
    @BindView(R.id.note_list_assign_trip)
    FixedListView noteListAssignTrip;
    @BindView(R.id.note_list_doc)
    FixedListView noteListDoc;
    @BindView(R.id.note_div_recy_img)
    View noteDivRecyImg;
    @BindView(R.id.note_image_recy)
    RecyclerView noteImageRecy;
    @BindView(R.id.note_div_recy_doc)
    View noteDivRecyDoc;
    @BindView(R.id.note_action_lay)
    LinearLayout noteActionLay;
    @BindView(R.id.note_content_lay)
    LinearLayout noteContentLay;
    @BindView(R.id.notes_img_clip)
    ImageView notesImgClip;
    @BindView(R.id.notes_img_picture)
    ImageView notesImgPicture;
    @BindView(R.id.notes_img_edit)
    ImageView notesImgEdit;
    @BindView(R.id.notes_no_note_asiggned)
    TextView notesNoNoteAsiggned;
    @BindView(R.id.note_div_content)
    View noteDivContent;
    @BindView(R.id.notes_text_label)
    TextView notesTextLabel;
    /**
     * The map touch callback asks this scroll view to stop intercepting touches so that map drags
     * are not taken over as scrolling.
     */
    @BindView(R.id.scrollView)
    ScrollView scrollView;


    private RecyAdapterReward rewardAdapter;
    private RecyclerView.LayoutManager rewardLayoutManager;
    /**
     * Loaded in refreshContent and reloaded in onActivityResult; while it is null, noteEdit,
     * takePictureNote and takeDocNote return without doing anything.
     */
    private NotesHeader noteHeader;
    /**
     * Parsed from the note header's image JSON in onNoteUploaded and appended to in
     * onActivityResult for request code 31 before being saved back.
     */
    private ArrayList<NoteDocument> noteImages = new ArrayList<>();
    /**
     * Parsed from the note header's document JSON in onNoteUploaded and appended to for request
     * code 32; showDocNotes passes this list to the PDF dialog.
     */
    private ArrayList<NoteDocument> noteDocuments = new ArrayList<>();
    /**
     * Set in refreshContent and read by the map, calendar, share, edit, direction and
     * route-planner code; it stays null if neither lookup finds a row.
     */
    private TripItemTrain trainItem;
    /**
     * Taken from DbService once when the fragment object is created and reused for every query
     * here.
     */
    private DaoSession daoSession = DbService.getSessionInstance();
    /**
     * Looked up as a child fragment in initMapFragment; lifecycle calls are forwarded to it
     * manually and it is removed in onDestroyView.
     */
    private WorkaroundMapFragment mapFragment;
    /**
     * Assigned only inside onMapReady; the drawing methods dereference it inside try blocks, so a
     * call before the map is ready ends in the catch.
     */
    private GoogleMap googleMap;
    /**
     * Route points decoded from the last directions response; loadDirections reuses them so that a
     * rebuilt map redraws the route without another request.
     */
    List<LatLng> routePoints;
    @BindView(R.id.flip_view)
    ViewFlipper flipView;

    /**
     * Assigned in onCreateView from NetworkManagerRx.getGoogleInstance.
     */
    NetworkServiceRx googleNetworkService;

    /**
     * Set to null in onStop and recreated in onStart, so it is non-null only while the fragment is
     * started, or before the first onStart.
     */
    private CrashReceiver crashReceiver = new CrashReceiver();

    /**
     * Instance method that builds a separate FragmentTrain and stores the two strings under the
     * argument keys "param1" and "param2"; the receiver itself is left unchanged.
     */
    public FragmentTrain newInstance(String param1, String param2) {
        FragmentTrain fragment = new FragmentTrain();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Scales a fixed set of base sizes (8, 11, 12, 13, 17 and 20) by the font-scale preference and
     * applies them in dip units, so labels get the smaller sizes, values the middle ones and the
     * two times the largest.
     */
    private void applyTextSizes() {
        float fontButton = DisplayUtils.scaleFontSize(8.0f, AppPrefs.getFontScale());
        float fontSmall = DisplayUtils.scaleFontSize(11.0f, AppPrefs.getFontScale());
        float fontLarge = DisplayUtils.scaleFontSize(12.0f, AppPrefs.getFontScale());
        float fontMedium = DisplayUtils.scaleFontSize(13.0f, AppPrefs.getFontScale());
        DisplayUtils.scaleFontSize(15.0f, AppPrefs.getFontScale());
        float fontXXLarge = DisplayUtils.scaleFontSize(17.0f, AppPrefs.getFontScale());
        float fontOutsize = DisplayUtils.scaleFontSize(20.0f, AppPrefs.getFontScale());
        DisplayUtils.scaleFontSize(28.0f, AppPrefs.getFontScale());

        // The try block keeps an unbound view from crashing the refresh, but the first failure
        // skips every size assignment after it.
        try {
            tiLblTitleDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontLarge);
            tiLblTitleName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontXXLarge);

            txtTitle1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSmall);
            txtTitle2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSmall);
            txtTitle3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSmall);
            txtTitle4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSmall);
            txtTitle5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSmall);
            txtTitle6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSmall);

            titLblOperator.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontMedium);
            titLblLineVehicleNR.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontMedium);
            ticLblReservationNo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontMedium);
            ticLblPassenger.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontMedium);
            titTravelClass.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontMedium);
            titLblSeat.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontMedium);
            titLblStartAddress.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontMedium);
            titLblEndAddress.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontMedium);
            titLblStartTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontOutsize);
            titLblEndTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontOutsize);
            titLblStartDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontMedium);
            titLblEndDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontMedium);
            titLblDepPlatform.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontMedium);
            titLblArrPlatform.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontMedium);
            titLblDuration.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontMedium);


            tiLblBookingVia.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSmall);
            tiLblBookingViaValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontMedium);

            tiLblWebsite.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSmall);
            tiLblWebsiteValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontMedium);

            tiLblReference.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSmall);
            tiLblReferenceValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontMedium);

            tiLblContactNo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSmall);
            tiLblContactNoValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontMedium);

            tiLblPayment.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSmall);
            tiLblPaymentValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontMedium);

            tiLblPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSmall);
            tiLblPriceValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontMedium);

            tiLblTerm.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSmall);

            notesTextLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSmall);
            noteTxtContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontMedium);


            // The tab buttons get the smallest size, from base 8.
            ticBtnMenuMap.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontButton);
            tifRBtnMenuInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontButton);
            tifRBtnNote.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontButton);
            tifRBtnDoc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontButton);

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Rebuilds the entire card from the database on each call: it loads the item, normalises every
     * field to "-" when blank, writes the views, refreshes rewards, notes and documents, restores
     * the active tab and, when Maps is installed, starts the map.
     */
    @Override
    protected void refreshContent() {

        // Applied before the isAdded check, so sizes are set even when the fragment is detached
        // and the refresh stops early.
        applyTextSizes();

        Log.e("fillData: ", "FragmentTrain");
        Log.e("!isAdded(): ", String.valueOf(!isAdded()));
        // getString, getChildFragmentManager and getActivity all need an attached fragment, so a
        // detached call stops here and leaves the views as they are.
        if (!isAdded()) return;

        tiIvIconLeft.setImageResource(R.drawable.ico_itr_train_whitered);
        tiLblTitleName.setText(getString(R.string.tripItemNotificationHelper_public_transport).toUpperCase());
        lyParentDocument.setVisibility(View.VISIBLE);
        btnCalendar.setVisibility(View.VISIBLE);
        tiBtnShareTripItem.setVisibility(View.VISIBLE);
        layoutLicensePlateNumber.setVisibility(View.GONE);
        separatorLicensePlateNumber.setVisibility(View.GONE);
        lyTermAndPolicies.setVisibility(View.GONE);

        // Every displayed value starts empty, so any field the lookup below never reaches, because
        // no row was found or an exception was thrown, falls through to the "-" placeholders.
        String titleName = "";
        String titleDate = "";
        String carrier = "";
        String trainNo = "";
        String departurePlatform = "";
        String arrivalPlatform = "";
        String seat = "";
        String startAddress = "";
        String startTime = "";
        String startDate = "";
        String endAddress = "";
        String endTime = "";
        String endDate = "";
        String passenger = "";
        String confirmation = "";
        String pnr = "";
        String ticket = "";
        String bookingVia = "";
        String bookingWebsite = "";
        String bookingReference = "";
        String bookingContact = "";
        String bookingPayment = "";
        String price = "";
        String duration = "";
        String operator = "";
        String travelClass = "";
        String currency = "";
        String rewardLoadData = "";

        try {
            // unique() returns the single matching row or null; limit(1) keeps it from failing
            // when several rows share the server id.
            trainItem = daoSession.getTripItemTrainDao().queryBuilder()
                    .where(TripItemTrainDao.Properties.Id_server.eq(tripItemIdServer)).limit(1).unique();

            // Fallback lookup by mobile id, used when no row carries this server id.
            if (trainItem == null) {
                trainItem = daoSession.getTripItemTrainDao().queryBuilder()
                        .where(TripItemTrainDao.Properties.Mobile_id.eq(primaryParam)).limit(1).unique();
            }

            if (trainItem != null) {
                titleName = getString(R.string.tripSetupList_train).toUpperCase() + " " + FileUtils.safeString(trainItem.getTrain_train_no());

                carrier = trainItem.getTrain_carrier();
                departurePlatform = trainItem.getTrain_depature_platform();

                // A non-empty platform is prefixed with the upper-cased platform label and a
                // space; an empty or null value passes through unchanged and becomes "-" further
                // down.
                if (departurePlatform != null && !trainItem.getTrain_depature_platform().isEmpty()) {
                    departurePlatform = getString(R.string.train_platform_label).toUpperCase() + " " + trainItem.getTrain_depature_platform();
                }

                if (trainItem.getTrain_arrival_platform() != null && !trainItem.getTrain_arrival_platform().isEmpty()) {
                    arrivalPlatform = getString(R.string.train_platform_label).toUpperCase() + " " + trainItem.getTrain_arrival_platform();
                }

                seat = trainItem.getTrain_seat();
                startAddress = trainItem.getTrain_depature_station();
                endAddress = trainItem.getTrain_arrival_station();
                // A null or "-" duration shows "-"; any other value is parsed with
                // Integer.valueOf, so non-numeric text throws and sends control to the catch with
                // the later fields still empty.
                duration = (trainItem.getDuration() == null || trainItem.getDuration().equalsIgnoreCase("-") ? "-" : DateUtil.formatDuration(Integer.valueOf(trainItem.getDuration())));
                passenger = trainItem.getTrain_passenger();
                // Confirmation, PNR and ticket are stored encrypted and are decrypted only for
                // display here.
                confirmation = Crypto.decrypt(trainItem.getTrain_confirmation());
                pnr = Crypto.decrypt(trainItem.getTrain_pnr());
                ticket = Crypto.decrypt(trainItem.getTrain_ticket());

                rewardLoadData = trainItem.getReward_data();

                // Strips letters, spaces and commas before parsing; for example "EUR 1,234.50"
                // becomes "1234.50" and parses to 1234.5 with the English symbols below.
                String price_change = trainItem.getBooking_ttl_cost() == null ? "" : trainItem.getBooking_ttl_cost().replaceAll("[a-zA-Z]", "").replace(" ", "").replace(",", "");
                DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.ENGLISH);
                DecimalFormat format = new DecimalFormat("#,###.##", symbols);
                // An empty cleaned string is parsed as "0" so that format.parse does not throw on
                // empty input.
                double number = format.parse(price_change.isEmpty() ? "0" : price_change).doubleValue();
                // The formatted price is built only when the raw cost is non-blank, so a missing
                // cost is shown as "-" rather than a formatted zero.
                if (trainItem.getBooking_ttl_cost() != null && !trainItem.getBooking_ttl_cost().equals("")) {
                    price = FileUtils.formatPrice(appContext, format, number, trainItem.getCurrency());
                }

                // Reads the note attached to this trip item; a null result makes onNoteUploaded
                // show the no-note placeholder.
                noteHeader = getTripNoteByIdServer(tripItemIdServer);


                // Both dates use the app's configured date pattern and then pass through
                // formatLocation, which upper-cases the text after a single comma.
                startDate = formatLocation(DateUtil.formatWithFormat(DateUtil.getDateFormat(), trainItem.getTrain_depature_date_new().getTime()));
                endDate = formatLocation(DateUtil.formatWithFormat(DateUtil.getDateFormat(), trainItem.getTrain_arrival_date_new().getTime()));
                startTime = DateUtil.formatTime(trainItem.getTrain_depature_time_new().getTime());
                endTime = DateUtil.formatTime(trainItem.getTrain_arrival_time_new().getTime());
                // The header date combines the departure date with the departure time.
                titleDate = DateUtil.formatDateTime(trainItem.getTrain_depature_date_new().getTime(), trainItem.getTrain_depature_time_new().getTime());
                // pendingText is the item's source document; it decides below whether the PDF area
                // or the no-document placeholder is shown.
                pendingText = trainItem.getSourcebox();

                bookingVia = trainItem.getBooking_via();
                bookingWebsite = trainItem.getBooking_website();
                bookingReference = Crypto.decrypt(trainItem.getBooking_reference());
                bookingContact = trainItem.getBooking_contact();
                bookingPayment = trainItem.getBooking_payment();

                operator = trainItem.getTrain_operator();
                travelClass = trainItem.getTrain_travel_class();
                trainNo = trainItem.getTrain_train_no();

                currency = trainItem.getCurrency();
            }
        } catch (Exception e) {
            Log.e("NTR-F.Train", e.getMessage());
        }

        // Null or empty values become "-" so the view never shows a blank line; title name,
        // carrier and PNR are left as they are.
        if (titleDate == null || titleDate.equals("")) {
            titleDate = "-";
        }
        if (titleName == null || titleName.equals("")) {

        }
        if (carrier == null || carrier.equals("")) {

        }
        if (departurePlatform == null || departurePlatform.equals("")) {
            departurePlatform = "-";
        }
        if (arrivalPlatform == null || arrivalPlatform.equals("")) {
            arrivalPlatform = "-";
        }
        if (seat == null || seat.equals("")) {
            seat = "-";
        }
        if (travelClass == null || travelClass.equals("")) {
            travelClass = "-";
        }
        if (operator == null || operator.equals("")) {
            operator = "-";
        }
        if (startAddress == null || startAddress.equals("")) {
            startAddress = "-";
        }
        if (endAddress == null || endAddress.equals("")) {
            endAddress = "-";
        }
        if (startTime == null || startTime.equals("")) {
            startTime = "-";
        }
        if (startDate == null || startDate.equals("")) {
            startDate = "-";
        }
        if (endTime == null || endTime.equals("")) {
            endTime = "-";
        }
        if (endDate == null || endDate.equals("")) {
            endDate = "-";
        }
        if (passenger == null || passenger.equals("")) {
            passenger = "-";
        }
        if (confirmation == null || confirmation.equals("")) {
            confirmation = "-";
        }
        if (pnr == null || pnr.equals("")) {

        }
        if (ticket == null || ticket.equals("")) {
            ticket = "-";
        }
        if (price == null || price.equals("")) {
            price = "-";
        }
        if (duration == null || duration.equals("")) {
            duration = "-";
        }
        if (trainNo == null || trainNo.equals("")) {
            trainNo = "-";
        }
        // An empty currency stays empty, so with no cost the price label reads a space followed by
        // "-".
        if (currency == null || currency.equals("")) {
            currency = "";
        }
        tiLblTitleDate.setText(titleDate);
        titLblOperator.setText(operator);
        titTravelClass.setText(travelClass);
        titLblLineVehicleNR.setText(trainNo);
        titLblSeat.setText(seat);
        titLblStartAddress.setText(startAddress);
        titLblStartDate.setText(startDate);
        titLblStartTime.setText(startTime);
        titLblEndAddress.setText(endAddress);
        titLblEndDate.setText(endDate);
        titLblEndTime.setText(endTime);
        titLblDepPlatform.setText(departurePlatform);
        titLblArrPlatform.setText(arrivalPlatform);
        titLblDuration.setText(duration);
        ticLblPassenger.setText(passenger);
        ticLblReservationNo.setText(confirmation);
        titLblTicket.setText(ticket);
        // Currency and formatted price are joined with one space, for example a currency code, a
        // space and then the amount.
        tiLblPriceValue.setText(currency + " " + price);
        tiLblTerm.setText("-");


        // Barcode panel shows the text view and hides the image for train items.
        tiTextBarcode.setVisibility(View.VISIBLE);
        tiImgBarcode.setVisibility(View.GONE);
        // Rewards and notes are refreshed from the values loaded above; a null note header
        // switches the notes panel to its empty state.
        loadRewards(rewardLoadData);
        onNoteUploaded(noteHeader);

        // A missing source document shows the placeholder and hides both PDF views; INVISIBLE, not
        // GONE, is used in the other branch, so the placeholder keeps its space.
        if (pendingText == null || pendingText.isEmpty()) {
            txtTrvDoc.setVisibility(View.VISIBLE);
            pdfArea.setVisibility(View.GONE);
            doc_pdfAreaLayout.setVisibility(View.GONE);
        } else {
            txtTrvDoc.setVisibility(View.INVISIBLE);
            pdfArea.setVisibility(View.VISIBLE);
            doc_pdfAreaLayout.setVisibility(View.VISIBLE);
        }
        // Rebuilds the photo pager so that it reflects the current documents.
        onDocumentsChanged();

        // The booking fields are normalised and written after the document refresh; the order does
        // not matter because they touch different views.
        if (bookingVia == null || bookingVia.equals("")) {
            bookingVia = "-";
        }
        if (bookingWebsite == null || bookingWebsite.equals("")) {
            bookingWebsite = "-";
        }
        if (bookingReference == null || bookingReference.equals("")) {
            bookingReference = "-";
        }
        if (bookingContact == null || bookingContact.equals("")) {
            bookingContact = "-";
        }
        if (bookingPayment == null || bookingPayment.equals("")) {
            bookingPayment = "-";
        }
        tiLblBookingViaValue.setText(bookingVia);
        tiLblWebsiteValue.setText(bookingWebsite);
        tiLblReferenceValue.setText(bookingReference);
        tiLblContactNoValue.setText(bookingContact);
        // The stored payment value is mapped through the payment string array to its display
        // label.
        tiLblPaymentValue.setText(FileUtils.getArrayLabel(tripItemsActivity.getApplicationContext(), R.array.payment, bookingPayment));
        // Reopens whichever tab the host activity last recorded, so a refresh does not reset the
        // user's tab.
        restoreTab();
        // isMapsAppInstalled also shows or hides the maps toolbar as a side effect, so it runs on
        // every refresh even when the map is already set up.
        if (isMapsAppInstalled()) {
            initMapFragment(false);
        }
    }

    /**
     * Subscribes to the local "crash-broadcast" action; a registration failure is logged to
     * Crashlytics with the class name and message as custom keys instead of being thrown.
     */
    void registerCrashReceiver() {
        IntentFilter filter = new IntentFilter("crash-broadcast");
        try {
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(crashReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().setCustomKey("class", "trip card Train");
            FirebaseCrashlytics.getInstance().setCustomKey("message", e.getMessage());
            FirebaseCrashlytics.getInstance().setCustomKey("localized", e.getLocalizedMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    /**
     * Shows the image row and rebuilds a horizontal list over the current noteImages each time it
     * is called.
     */
    void showImageNotes() {
        noteLayImage.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        noteImageRecy.setLayoutManager(layoutManager);
        RecyAdapterNoteImage noteImageAdapter = new RecyAdapterNoteImage(noteImages, getContext(), 2);
        noteImageRecy.setAdapter(noteImageAdapter);
    }

    /**
     * A view cache size of zero makes the list rebind each item from the new adapter instead of
     * reusing cached item views.
     */
    @Override
    protected void onDocumentsChanged() {
        fragmentPhotoPager.setLayoutManager(new LinearLayoutManager(this.appContext));
        fragmentPhotoPager.setItemViewCacheSize(0);
        fragmentPhotoPager.setAdapter(setupPhotoPager());
    }

    /**
     * Shows the document section and binds noteDocuments; a tap on a PDF opens the dialog at that
     * position, while removal and empty-state callbacks do nothing on this card.
     */
    void showDocNotes() {
        noteLayDoc.setVisibility(View.VISIBLE);

        ListAdapterNoteDocument adapterNoteDocument = new ListAdapterNoteDocument(getContext(), noteDocuments, 2);
        adapterNoteDocument.setDocumentCallback(new ListAdapterNoteDocument.DocumentCallback() {
            @Override
            public void PDFClicked(int position) {
                showPdfDialog(getContext(), position, noteDocuments);
            }

            @Override
            public void onRemovedDoc(int position) {

            }

            @Override
            public void isDataEmpty(boolean isDataEmpty) {

            }
        });
        noteListDoc.setAdapter(adapterNoteDocument);
    }

    /**
     * With a null header only the empty-note placeholder is shown; otherwise the note text is
     * shown and the image and document sections are rebuilt from the header's JSON fields.
     */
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
            // Gson returns null for a null or empty JSON string, so both lists are replaced with
            // empty ones to keep later add calls in onActivityResult from failing.
            noteImages = new Gson().fromJson(noteHeader.getNote_image(), new TypeToken<ArrayList<NoteDocument>>() {
            }.getType());
            if (noteImages == null) noteImages = new ArrayList<>();
            noteDocuments = new Gson().fromJson(noteHeader.getNote_doc(), new TypeToken<ArrayList<NoteDocument>>() {
            }.getType());
            if (noteDocuments == null) noteDocuments = new ArrayList<>();

            // Each section is shown only when hasDocuments accepts its list and is hidden
            // otherwise, so a stale section from an earlier note does not stay visible.
            if (hasDocuments(noteImages))
                showImageNotes();
            else
                noteLayImage.setVisibility(View.GONE);

            if (hasDocuments(noteDocuments))
                showDocNotes();
            else
                noteLayDoc.setVisibility(View.GONE);
        }
    }

    /**
     * Locates the map child fragment and requests the map asynchronously; rebuild is true only
     * from the crash receiver, which lets a re-init run even when the fragment is not added.
     */
    void initMapFragment(final boolean rebuild) {
        try {
            if (!rebuild && !isAdded()) return;
            // A missing fragment or one of another type throws here and is caught below, so the
            // map simply stays empty.
            mapFragment = (WorkaroundMapFragment) getChildFragmentManager().findFragmentById(R.id.tiTrain_maps);

            // onMapReady runs later on the main thread, so googleMap stays null until then and
            // drawing waits for this callback.
            mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap map) {
                    applyMapStyle(map);
                    googleMap = map;

                    if (googleMap != null) {
                        // The touch callback keeps the enclosing scroll view from stealing
                        // vertical drags while the user pans the map.
                        mapFragment.setListener(new WorkaroundMapFragment.MapTouchCallback() {
                            @Override
                            public void onTouch() {
                                scrollView.requestDisallowInterceptTouchEvent(true);
                            }
                        });
                        // Directions are loaded only after the map exists, because every drawing
                        // path writes to googleMap.
                        loadDirections();

                    }
                }
            });
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Fallback drawing used when no route is available: it clears the map, adds a marker for each
     * station with non-zero coordinates, joins the stations with a geodesic line and frames both.
     */
    private void showStationMarkers() {

        try {
            // Clearing first removes any earlier route or markers so a repeat call does not stack
            // overlays.
            googleMap.clear();
            Double depLat = trainItem.getTrain_depature_station_lat();
            Double depLong = trainItem.getTrain_depature_station_long();
            Double arrLat = trainItem.getTrain_arrival_station_lat();
            Double arrLong = trainItem.getTrain_arrival_station_long();
            LatLng locationDep = new LatLng(0, 0);
            LatLng locationArr = new LatLng(0, 0);
            LatLngBounds.Builder builder = new LatLngBounds.Builder();

            // A coordinate pair with either value exactly zero gets no marker, and the location
            // stays at (0,0); that point is still added to the bounds on the next line.
            if (depLat != 0 && depLong != 0) {
                locationDep = new LatLng(depLat, depLong);
                googleMap.addMarker(new MarkerOptions()
                        .position(locationDep)
                        .title(trainItem.getTrain_depature_station())
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_com_mappin_small)))
                        .setVisible(true);
                // This immediate camera move is temporary; the bounds animation set up below
                // reframes the view once the map has loaded.
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(locationDep, 50f));
            }

            builder.include(locationDep);
            if (arrLat != 0 && arrLong != 0) {
                locationArr = new LatLng(arrLat, arrLong);
                Marker arrivalMarker = googleMap.addMarker(new MarkerOptions()
                        .position(locationArr)
                        .title(trainItem.getTrain_arrival_station())
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_com_mappin_small)));
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(locationArr, 50f));
                arrivalMarker.setVisible(true);
            }
            builder.include(locationArr);

            // The line always joins the two raw station coordinates, whether or not markers were
            // drawn for them.
            PolylineOptions mPolylineOptions = new PolylineOptions()
                    .add(new LatLng(depLat, depLong), new LatLng(arrLat, arrLong))
                    .width(3f)
                    .color(getResources().getColor(R.color.polyline))
                    .geodesic(true);

            googleMap.addPolyline(mPolylineOptions);

            LatLngBounds bounds = builder.build();

            // Padding is ten percent of the screen width; for example, 1080 pixels gives 108
            // pixels of margin around the framed bounds.
            int width = getResources().getDisplayMetrics().widthPixels;
            int padding = (int) (width * 0.10);
            // newLatLngBounds with padding needs a laid-out map, so the camera animation waits for
            // the map-loaded callback instead of running at once.
            googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
                }
            });
            // Hides the map's own toolbar that appears when a marker is tapped.
            googleMap.getUiSettings().setMapToolbarEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Decodes the encoded polyline into points, caches them in routePoints for later redraws and
     * draws them.
     */
    private void drawEncodedRoute(String encodedPoints) {
        routePoints = PolyUtil.decode(encodedPoints);
        drawRoute(routePoints);
    }

    /**
     * Prefers cached points; otherwise, when an item is loaded, asks the directions endpoint for a
     * route between the two station names and draws it, falling back to station markers on an
     * empty result or an error.
     */
    private void loadDirections() {
        if (routePoints != null && routePoints.size() > 0) {
            drawRoute(routePoints);
        } else if (trainItem != null) {
            String src = trainItem.getTrain_depature_station();
            String dest = trainItem.getTrain_arrival_station();

            // The request runs on the IO scheduler and its result is delivered on the main thread;
            // the station names are sent as origin and destination with the "driving" mode.
            networkService.getDirections("android", "directions", src, dest, "", "driving")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseRetrofitCallback<DirectionsDataResponse>(appContext, (TravellerBuddy) tripItemsActivity.getApplicationContext(), null) {
                        @Override
                        protected void onRequestSuccess(final DirectionsDataResponse dataResponse) {
                            final DirectionsResponse response = dataResponse.data;
                            // Drawing touches the map, so it is posted to the UI thread.
                            tripItemsActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Only the first route's overview polyline is drawn; an empty
                                    // route list falls back to the straight-line station view.
                                    if (response.getRoutes().size() > 0) {
                                        drawEncodedRoute(response.getRoutes().get(0).getOverviewPolyline().getPoints());
                                    } else {
                                        showStationMarkers();
                                    }
                                }
                            });
                        }

                        @Override
                        protected void onRequestFinished() {

                        }

                        // A failed request still leaves the user a map, by drawing the station
                        // markers.
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            tripItemsActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showStationMarkers();
                                }
                            });
                        }
                    });
        }
    }

    // Upper-cases the part after the comma when the text has exactly two comma-separated parts
    private String formatLocation(String location) {
        // For example, "a,b" becomes "a,B", while "a,b,c" splits into three parts and is returned
        // unchanged; the input must not be null, or split throws.
        String result = location;
        String[] data = location.split(",");
        if (data.length == 2) {
            String s1 = data[0];
            String s2 = data[1].toUpperCase();
            result = s1 + "," + s2;
        }
        return result;
    }

    /**
     * Draws the route as one polyline per consecutive pair of points, so three points give two
     * segments; it then marks and frames the first and last points the same way showStationMarkers
     * does.
     */
    private void drawRoute(List<LatLng> gPlaces) {
        try {
            googleMap.clear();
            // The final index is skipped by the i + 1 check, because it has no following point to
            // connect.
            for (int i = 0; i < gPlaces.size(); i++) {
                LatLng origin = gPlaces.get(i);
                if (i + 1 < gPlaces.size()) {
                    LatLng dest = gPlaces.get(i + 1);

                    PolylineOptions mPolylineOptions = new PolylineOptions()
                            .add(new LatLng(origin.latitude, origin.longitude), new LatLng(dest.latitude, dest.longitude))
                            .width(5f)
                            .color(getResources().getColor(R.color.polyline))
                            .geodesic(true);

                    googleMap.addPolyline(mPolylineOptions);

                }

            }
            // An empty list throws on get(0) and ends in the catch, after the map has already been
            // cleared.
            Double oriLat = gPlaces.get(0).latitude;
            Double oriLong = gPlaces.get(0).longitude;
            Double destLat = gPlaces.get(gPlaces.size() - 1).latitude;
            Double destLong = gPlaces.get(gPlaces.size() - 1).longitude;


            LatLng locationDep = new LatLng(0, 0);
            LatLng locationArr = new LatLng(0, 0);
            LatLngBounds.Builder builder = new LatLngBounds.Builder();

            // As with the stations, an endpoint with a zero latitude or longitude gets no marker
            // but is still included in the bounds at (0,0).
            if (oriLat != 0 && oriLong != 0) {
                locationDep = new LatLng(oriLat, oriLong);
                googleMap.addMarker(new MarkerOptions()
                        .position(locationDep)
                        .title(trainItem.getTrain_depature_station())
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_com_mappin_small)))
                        .setVisible(true);
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(locationDep, 50f));
            }

            builder.include(locationDep);
            if (destLat != 0 && destLong != 0) {
                locationArr = new LatLng(destLat, destLong);
                Marker arrivalMarker = googleMap.addMarker(new MarkerOptions()
                        .position(locationArr)
                        .title(trainItem.getTrain_arrival_station())
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_com_mappin_small)));
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(locationArr, 50f));
                arrivalMarker.setVisible(true);
            }
            builder.include(locationArr);

            LatLngBounds bounds = builder.build();

            int width = getResources().getDisplayMetrics().widthPixels;
            int padding = (int) (width * 0.10);
            googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
                }
            });
            googleMap.getUiSettings().setMapToolbarEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Checks whether the Google Maps package is installed and, as a side effect, shows or hides
     * the maps toolbar to match; the result decides whether refreshContent builds the map.
     */
    public boolean isMapsAppInstalled() {
        try {
            appContext.getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
            ticLayMapsNav.setVisibility(View.VISIBLE);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            ticLayMapsNav.setVisibility(View.GONE);
            return false;
        }
    }

    /**
     * Proceeds only when calendar permission is already granted; otherwise this handler does
     * nothing.
     */
    @OnClick(R.id.ti_btnCalendar)
    public void calendarClicked() {
        int calendarPermission = PermissionHelper.checkCalendarPermission(getActivity());
        if (calendarPermission == PackageManager.PERMISSION_GRANTED) {
            callWithPermission();
        }
    }

    /**
     * Offers to add the trip to a device calendar: a missing item or a missing departure or
     * arrival date shows the same warning dialog, and otherwise a calendar picker opens and the
     * event is written once a calendar is chosen.
     */
    @Override
    @SuppressLint("MissingPermission")
    protected void callWithPermission() throws ParseException {
        super.callWithPermission();
        if (trainItem == null) {
            new LoadingDialog(this.tripItemsActivity, 3)
                    .setTitleText(this.getString(R.string.calendarsync_missing_startdate_enddate))
                    .setConfirmText(this.getString(R.string.ok))
                    .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    }).show();
        } else if (trainItem.getTrain_depature_date_new() != null && trainItem.getTrain_arrival_date_new() != null) {
            // The picker is shown through the activity's fragment manager, so it is not tied to
            // this fragment's child manager.
            FragmentManager fm = getActivity().getSupportFragmentManager();
            DialogSyncCalendar dialogSyncCalendar = new DialogSyncCalendar(new DialogSyncCalendar.CalendarSyncListener() {
                @Override
                public void onCalendarSelected(CalendarAccount calendarAccount) {
                    // The event times come from the generic TripItems row when its UTC start and
                    // end are non-zero, and otherwise from the train's own date and time fields.
                    Calendar mCalendarStart = Calendar.getInstance();
                    Calendar mCalendarEnd = Calendar.getInstance();
                    // The row is matched by server id; when none exists, choosing a calendar
                    // writes nothing.
                    TripItems thisItem = daoSession.getTripItemsDao().queryBuilder()
                            .where(TripItemsDao.Properties.Id_server.eq(tripItemIdServer)).limit(1).unique();

                    if (thisItem != null) {

                        long startDate = thisItem.getUtc_start_date_new().getTime();
                        long startTime = thisItem.getUtc_start_date_new().getTime();
                        long endDate = thisItem.getUtc_end_date_new().getTime();
                        long endTime = thisItem.getUtc_end_date_new().getTime();

                        if (startDate != 0 && endDate != 0 && startTime != 0 && endTime != 0) {
                            mCalendarStart.setTimeInMillis(startDate * 1000);
                            mCalendarEnd.setTimeInMillis(endDate * 1000);
                            CalendarSync.syncTripCalendarEvent(getContext(), calendarAccount, trainItem.getTrain_carrier(), trainItem.getTrain_depature_station(), mCalendarStart, mCalendarEnd, "", false, true, trainItem.getId_server());
                        } else {
                            // fall back to the train's own departure and arrival date and time
                            mCalendarStart.set(Integer.parseInt(DateUtil.getYear(trainItem.getTrain_depature_date_new().getTime())),
                                    Integer.parseInt(DateUtil.getMonth(trainItem.getTrain_depature_date_new().getTime())) - 1,
                                    Integer.parseInt(DateUtil.getDay(trainItem.getTrain_depature_date_new().getTime())),
                                    Integer.parseInt(DateUtil.getHour(trainItem.getTrain_depature_time_new().getTime())),
                                    Integer.parseInt(DateUtil.getMinute(trainItem.getTrain_depature_time_new().getTime())));
                            // Calendar months are zero-based, so one is subtracted from the month
                            // DateUtil returns; a month of 3 becomes Calendar index 2.
                            mCalendarEnd.set(Integer.parseInt(DateUtil.getYear(trainItem.getTrain_arrival_date_new().getTime())),
                                    Integer.parseInt(DateUtil.getMonth(trainItem.getTrain_arrival_date_new().getTime())) - 1,
                                    Integer.parseInt(DateUtil.getDay(trainItem.getTrain_arrival_date_new().getTime())),
                                    Integer.parseInt(DateUtil.getHour(trainItem.getTrain_arrival_time_new().getTime())),
                                    Integer.parseInt(DateUtil.getMinute(trainItem.getTrain_arrival_time_new().getTime())));
                            // Both branches write the same event fields (carrier as title,
                            // departure station as location, the train's server id) and differ
                            // only in how the times were built.
                            CalendarSync.syncTripCalendarEvent(getContext(), calendarAccount, trainItem.getTrain_carrier(), trainItem.getTrain_depature_station(), mCalendarStart, mCalendarEnd, "", false, true, trainItem.getId_server());
                        }
                    }
                }

                @Override
                public void onCancel() {

                }
            });
            dialogSyncCalendar.show(fm, "dialog_sync_calendar");
        } else {
            // Shown when the item exists but either departure or arrival date is null.
            new LoadingDialog(this.tripItemsActivity, 3)
                    .setTitleText(this.getString(R.string.calendarsync_missing_startdate_enddate))
                    .setConfirmText(this.getString(R.string.ok))
                    .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    }).show();
        }
    }

    /**
     * Opens the share dialog for this trip item with the train number; the trip's server id is
     * passed only when the trip exists and its id is non-blank, otherwise an empty string.
     */
    @OnClick(R.id.ti_btnShareTripItem)
    public void btnShareTripItem() {
        String trip_id_server = "";
        if (trip != null) {
            if (trip.getId_server() != null && !FileUtils.isBlank(trip.getId_server())) {
                trip_id_server = trip.getId_server();
            }
        }
        FragmentManager fm = getActivity().getSupportFragmentManager();
        DialogShareNew dialogShareNew = new DialogShareNew("type_trip_item", trainItem.getTrain_train_no(), tripItemIdServer, trip_id_server, new DialogShareNew.DismissCallback() {
            @Override
            public void onDismissed() {

            }
        });
        dialogShareNew.show(fm, "dialog_share_trip_item");
    }

    /**
     * Starts navigation to the departure station: the Maps app is opened directly when installed,
     * otherwise the same URL is opened through AppUtils.
     */
    @Override
    @OnClick(R.id.tiTrain_mt_direction)
    protected void setDirection() {
        super.setDirection();
        String daddr = trainItem.getTrain_depature_station();
        // The station name is URL-encoded so spaces and commas survive as the daddr query value.
        String id = "http://maps.google.com/maps?f=d&hl=en&daddr=" + Uri.encode(daddr);
        try {
            appContext.getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
            Uri gmmIntentUri = Uri.parse(id);
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            // Naming the Maps activity explicitly keeps the URL from opening a browser or chooser
            // when the app exists.
            mapIntent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
            startActivity(mapIntent);
        } catch (PackageManager.NameNotFoundException e) {
            // getApplicationInfo throws NameNotFoundException when Maps is absent, which routes
            // control here.
            AppUtils.openUrl(appContext, id);
        }
    }

    /**
     * Only a PageTripItemsDetail host can open the route planner; it receives the arrival date
     * first and the departure date second, each truncated to the start of its day.
     */
    @OnClick(R.id.tiTrain_mt_maps)
    protected void openRoutePlanner() {
        if (getActivity() != null && getActivity() instanceof PageTripItemsDetail) {
            ((PageTripItemsDetail) getActivity()).openRoutePlannerAlternative(DateUtil.truncateToDay(trainItem.getTrain_arrival_date_new().getTime()), DateUtil.truncateToDay(trainItem.getTrain_depature_date_new().getTime()));
        }
    }

    /**
     * Does nothing, so the default tag leaves the panels as the layout or the previous tab left
     * them.
     */
    void showDefaultTab() {
    }


    /**
     * Each tab method shows one panel, hides the other four and paints only its own button red,
     * with the rest in the normal text color; any new tab must update all five panels and buttons
     * in the same way.
     */
    public void showInfoTab() {
        ticLyMaps.setVisibility(View.GONE);
        tifRLayBarcode.setVisibility(View.GONE);
        tifRLyInfo.setVisibility(View.VISIBLE);
        tifRLyNotes.setVisibility(View.GONE);
        tifRLyDoc.setVisibility(View.GONE);

        ticBtnDirection.setVisibility(View.GONE);
        ticBtnMaps.setVisibility(View.GONE);

        ticBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker, null), null, null);
        tifRBtnMenuBarcode.setImageResource(R.drawable.ico_itenitem_barcode);
        tifRBtnMenuInfo.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_info_red, null), null, null);
        tifRBtnNote.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note, null), null, null);
        tifRBtnDoc.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc, null), null, null);

        ticBtnMenuMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifRBtnMenuInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
        tifRBtnNote.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifRBtnDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
    }

    /**
     * Also resumes the map fragment when it is not yet resumed, has a view and the failure layout
     * is hidden, so a map paused while off screen comes back when this tab opens.
     */
    public void showMapTab() {
        ticLyMaps.setVisibility(View.VISIBLE);
        if (mapFragment != null) {

            if (!mapFragment.isResumed() && mapsFails != null && mapsFails.getVisibility() == View.GONE && mapFragment.getView() != null) {
                mapFragment.onResume();
            }
        }
        tifRLayBarcode.setVisibility(View.GONE);
        tifRLyInfo.setVisibility(View.GONE);
        tifRLyNotes.setVisibility(View.GONE);
        tifRLyDoc.setVisibility(View.GONE);
        ticBtnDirection.setVisibility(View.VISIBLE);
        ticBtnMaps.setVisibility(View.GONE);

        ticBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker_reds, null), null, null);
        tifRBtnMenuBarcode.setImageResource(R.drawable.ico_itenitem_barcode);
        tifRBtnMenuInfo.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_info, null), null, null);
        tifRBtnNote.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note, null), null, null);
        tifRBtnDoc.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc, null), null, null);

        ticBtnMenuMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
        tifRBtnMenuInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifRBtnNote.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifRBtnDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
    }

    /**
     * The barcode button is an ImageButton, so its highlight is done by swapping the image rather
     * than a compound drawable and text color.
     */
    public void showBarcodeTab() {
        ticLyMaps.setVisibility(View.GONE);
        tifRLayBarcode.setVisibility(View.VISIBLE);
        tifRLyInfo.setVisibility(View.GONE);
        tifRLyNotes.setVisibility(View.GONE);
        tifRLyDoc.setVisibility(View.GONE);
        ticBtnDirection.setVisibility(View.GONE);
        ticBtnMaps.setVisibility(View.GONE);

        ticBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker, null), null, null);
        tifRBtnMenuBarcode.setImageResource(R.drawable.ico_itenitem_barcode_red);
        tifRBtnMenuInfo.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_info, null), null, null);
        tifRBtnNote.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note, null), null, null);
        tifRBtnDoc.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc, null), null, null);

        ticBtnMenuMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifRBtnMenuInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifRBtnNote.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifRBtnDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
    }

    public void showNoteTab() {
        ticLyMaps.setVisibility(View.GONE);
        tifRLayBarcode.setVisibility(View.GONE);
        tifRLyInfo.setVisibility(View.GONE);
        tifRLyNotes.setVisibility(View.VISIBLE);
        tifRLyDoc.setVisibility(View.GONE);
        ticBtnDirection.setVisibility(View.GONE);
        ticBtnMaps.setVisibility(View.GONE);

        ticBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker, null), null, null);
        tifRBtnMenuBarcode.setImageResource(R.drawable.ico_itenitem_barcode);
        tifRBtnMenuInfo.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_info, null), null, null);
        tifRBtnNote.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note_red, null), null, null);
        tifRBtnDoc.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc, null), null, null);

        ticBtnMenuMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifRBtnMenuInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifRBtnNote.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
        tifRBtnDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
    }

    public void showDocTab() {
        ticLyMaps.setVisibility(View.GONE);
        tifRLayBarcode.setVisibility(View.GONE);
        tifRLyInfo.setVisibility(View.GONE);
        tifRLyNotes.setVisibility(View.GONE);
        tifRLyDoc.setVisibility(View.VISIBLE);
        ticBtnDirection.setVisibility(View.GONE);
        ticBtnMaps.setVisibility(View.GONE);

        ticBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker, null), null, null);
        tifRBtnMenuBarcode.setImageResource(R.drawable.ico_itenitem_barcode);
        tifRBtnMenuInfo.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_info, null), null, null);
        tifRBtnNote.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note, null), null, null);
        tifRBtnDoc.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc_red, null), null, null);

        ticBtnMenuMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifRBtnMenuInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifRBtnNote.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifRBtnDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
    }

    /**
     * Opens the public-transport setup screen in edit mode with the item, both ids, and
     * isMissingMap set true unless both station coordinate pairs are valid.
     */
    @OnClick(R.id.ti_btnMenuEdit)
    public void btnEditClick() {
        try {
            Bundle bundle = new Bundle();
            bundle.putSerializable("trainTripModel", trainItem);

            Intent i = new Intent(appContext, PageTripSetupPublicTransport.class);
            i.putExtra("editMode", true);
            // The nested checks mean either an invalid departure or an invalid arrival pair marks
            // the map as missing.
            if (AppUtils.isValidLatLng(tripItemsActivity.getApplicationContext(), trainItem.getTrain_depature_station_lat(), trainItem.getTrain_depature_station_long())) {
                if (AppUtils.isValidLatLng(tripItemsActivity.getApplicationContext(), trainItem.getTrain_arrival_station_lat(), trainItem.getTrain_arrival_station_long())) {
                    i.putExtra("isMissingMap", false);
                } else {
                    i.putExtra("isMissingMap", true);
                }
            } else {
                i.putExtra("isMissingMap", true);
            }
            // The same two ids used by refreshContent's lookups are passed on, so the editor can
            // find the same row.
            i.putExtra("param1", primaryParam);
            i.putExtra("param2", tripItemIdServer);
            i.putExtras(bundle);
            startActivity(i);
        } catch (Exception e) {
            Log.e("btnEditClick: ", e.getMessage());
        }
    }

    /**
     * Each tab click records a page tag on the host activity before switching, so restoreTab
     * reopens that tab after the next refresh; the cast assumes the host is PageTripItemsDetail.
     */
    @OnClick(R.id.tifR_btnMenuInfo)
    public void showInfoClicked() {
        ((PageTripItemsDetail) getActivity()).setPageTag("showInfo");
        showInfoTab();
    }

    @OnClick(R.id.tifR_btnMenuBarcode)
    public void showBarcodeClicked() {
        ((PageTripItemsDetail) getActivity()).setPageTag("showBarcode");
        showBarcodeTab();
    }

    @OnClick(R.id.tiTrain_btnMenuMap)
    public void showMapClicked() {
        ((PageTripItemsDetail) getActivity()).setPageTag("showMap");
        // Map, note and document tab clicks each create a fresh analytics logger and log their own
        // click event; the info and barcode tabs log nothing.
        analytics = AnalyticsLogger.create(getContext());
        analytics.logClickMaps();
        showMapTab();
    }

    @OnClick(R.id.tifR_btnNote)
    public void showNoteClicked() {
        ((PageTripItemsDetail) getActivity()).setPageTag("showNote");
        analytics = AnalyticsLogger.create(getContext());
        analytics.logClickNotesTripCard();
        showNoteTab();
    }

    @OnClick(R.id.tifR_btnDoc)
    public void showDocClicked() {
        ((PageTripItemsDetail) getActivity()).setPageTag("showDoc");
        analytics = AnalyticsLogger.create(getContext());
        analytics.logClickDocumentsTripCard();
        showDocTab();
    }

    /**
     * Parses the reward JSON into the rewards list and binds a new vertical adapter on each call;
     * a null or empty string yields a null list from Gson, which is passed on as is.
     */
    protected void loadRewards(String saved_reward) {
        rewards = new Gson().fromJson(saved_reward,
                new TypeToken<ArrayList<TripReward>>() {
                }.getType());
        rewardLayoutManager = new LinearLayoutManager(appContext);
        tiRecyReward.setLayoutManager(rewardLayoutManager);
        rewardAdapter = new RecyAdapterReward(rewards);
        tiRecyReward.setAdapter(rewardAdapter);
    }

    /**
     * Inflates the layout, binds the views and sets up the Google network service; the map tab
     * button is painted red here before refreshContent runs restoreTab.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.frg_trip_item_train, container, false);
        unbinder = ButterKnife.bind(this, view);

        googleNetworkService = NetworkManagerRx.getGoogleInstance();

        this.ticBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker_reds, null), null, null);
        this.ticBtnMenuMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));

        // Restored map state is forwarded only when mapFragment is already set, which on a newly
        // created fragment object it is not.
        Bundle mapViewSavedInstanceState = savedInstanceState != null ? savedInstanceState.getBundle("mapState") : null;
        if (mapViewSavedInstanceState != null) {
            if (mapFragment != null) {
                mapFragment.onCreate(mapViewSavedInstanceState);
            }
        }

        return view;
    }

    /**
     * Routes results by request code: 3 to 32 come from the note flows started in this class, and
     * 33 to 35 carry document-box results.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After creating a note the header is reloaded, and the note selected by "selectedTripId"
        // is shown only when a header now exists and extras came back.
        if (requestCode == 3) {
            noteHeader = getTripNoteByIdServer(tripItemIdServer);
            if (noteHeader != null) {
                if (data != null && data.getExtras() != null) {
                    onNoteUploaded(getTripNote(data.getExtras().getInt("selectedTripId")));
                }
            }
            showNoteTab();
        } else if (requestCode == 30) {
            // After editing, the note is reloaded by its local id so that the edited text and
            // attachments are shown.
            if (noteHeader != null) {
                onNoteUploaded(getNoteById(noteHeader.getId()));
            }
            showNoteTab();
        } else if (requestCode == 31) {
            // A new picture path becomes an image document that is appended to noteImages and
            // saved with the header.
            if (data != null && data.getExtras() != null) {
                String path = data.getExtras().getString("pictPath");
                NoteDocument noteDocument = new NoteDocument(null, null, null, path, "", "");
                noteImages.add(noteDocument);
                saveNoteHeader(noteHeader, noteImages, noteDocuments, noteDocument, null);
            }
            showNoteTab();
        } else if (requestCode == 32) {
            // The picked PDF's name and path are resolved from its content URI, appended to
            // noteDocuments and saved with the header.
            if (data != null) {
                Uri pdfUri = data.getData();
                String pdfName = FileUtils.getFileName(getContext(), pdfUri);
                String pdfPath = FileUtils.getFilePath(getContext(), pdfUri);

                NoteDocument noteDocument = new NoteDocument(null, null, pdfName, pdfPath, null, null);
                noteDocuments.add(noteDocument);
                saveNoteHeader(noteHeader, noteImages, noteDocuments, null, noteDocument);
            }
            showNoteTab();
        } else if (requestCode == 33) {
            // Stores the returned server id, refreshes the pager and assigns the document box to
            // this trip item.
            if (data != null && data.getExtras() != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    savedIdServer = bundle.getString("id_server");
                    onDocumentsChanged();
                    assignDocumentBox(tripsCategory, savedIdServer, tripItemIdServer);
                }
            }
        } else if (requestCode == 34) {
            if (data != null && data.getExtras() != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    onDocumentBoxResult(bundle);
                }
            }
        } else if (requestCode == 35) {
            // A result without "pictPath" is ignored; otherwise flag_docs decides between the
            // document-box handler and attaching the file at that path.
            if (data != null && data.getExtras() != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    boolean flag_docs = data.getExtras().getBoolean("flag_docs");
                    String path = data.getExtras().getString("pictPath");
                    if (path == null) return;
                    if (flag_docs) {
                        onDocumentBoxResult(bundle);
                    } else {
                        handleAttachedDocuments(path);
                    }
                }
            }
        }
    }

    @OnClick(R.id.doc_no_doc_assigned)
    public void noDocsClick() {
        openUploadDocument();
    }

    /**
     * Starts note creation in mode 3 for this trip item with request code 3; each pass of the loop
     * overwrites the same extra, so with several matching rows the last row's id is sent.
     */
    @OnClick(R.id.notes_no_note_asiggned)
    public void noNoteClicked() {
        List<TripItems> tripItems = DbService.getSessionInstance().getTripItemsDao().queryBuilder()
                .where(TripItemsDao.Properties.Id_server.eq(tripItemIdServer))
                .list();
        Intent intent = new Intent(getContext(), PageNoteIntentAction.class);
        intent.putExtra("NOTE_MODE", 3);
        if (tripItems.size() > 0) {
            for (TripItems item : tripItems) {
                intent.putExtra("TRIP_ITEM_ID", item.getId());
            }
        }
        startActivityForResult(intent, 3);
    }

    /**
     * Opens the note editor in mode 4 with the current header; the result returns under request
     * code 30.
     */
    @OnClick(R.id.notes_img_edit)
    public void noteEdit() {
        if (noteHeader == null)
            return;
        Bundle bundle = new Bundle();
        bundle.putSerializable("NOTE_HEADER_MODEL", noteHeader);

        Intent intent = new Intent(getContext(), PageNoteIntentAction.class);
        intent.putExtra("NOTE_MODE", 4);
        intent.putExtras(bundle);
        startActivityForResult(intent, 30);
    }

    /**
     * Passes an encoded screenshot of the activity content as the dialog's background and
     * suppresses the transition animation; the picture path returns under request code 31.
     */
    @OnClick(R.id.notes_img_picture)
    public void takePictureNote() {
        if (noteHeader == null)
            return;

        Intent takePicIntent = new Intent(this.getContext(), DialogUploadImg.class);
        takePicIntent.putExtra("background", AppUtils.encodeBitmap(
                AppUtils.captureView(getActivity().getWindow().getDecorView().findViewById(android.R.id.content), getActivity())));
        takePicIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivityForResult(takePicIntent, 31);
    }

    /**
     * Opens a system chooser for a document of pdfMimeType; the picked URI returns under request
     * code 32.
     */
    @OnClick(R.id.notes_img_clip)
    public void takeDocNote() {
        if (noteHeader == null)
            return;

        Intent intent = new Intent();
        intent.setType(pdfMimeType);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, docChooserLabel), 32);
    }

    /**
     * The map fragment is paused before the base class pauses, matching the manual resume calls.
     */
    @Override
    public void onPause() {
        if (mapFragment != null) {
            mapFragment.onPause();
        }
        super.onPause();
    }

    /**
     * Releases the ButterKnife bindings and removes the map child fragment;
     * commitAllowingStateLoss is used because state may already be saved by this point, when a
     * plain commit would throw.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (mapFragment != null) {

            try {
                mapFragment.setListener(null);
                if (getChildFragmentManager() != null) {
                    getChildFragmentManager().beginTransaction().remove(mapFragment).commitAllowingStateLoss();
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Forwards destruction to the map fragment after the base class has been destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapFragment != null) {
            mapFragment.onDestroy();
        }
    }

    /**
     * Refreshes adapters, then resumes the map only when it has a view and the failure layout is
     * hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        notifyAdapterChanged();
        if (mapFragment != null) {
            if (mapsFails != null && mapsFails.getVisibility() == View.GONE && mapFragment.getView() != null) {
                mapFragment.onResume();
            }
        }
    }

    /**
     * Unregisters any existing receiver before registering again, so repeated starts never leave
     * two registrations of the same receiver.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (crashReceiver != null)
            unregisterCrashReceiver();

        if (crashReceiver == null)
            crashReceiver = new CrashReceiver();

        registerCrashReceiver();
    }

    /**
     * Unregisters and drops the receiver, so crash broadcasts are ignored while the fragment is
     * stopped.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (crashReceiver != null) {
            unregisterCrashReceiver();
            crashReceiver = null;
        }
    }

    /**
     * Maps the activity's stored page tag to a tab method; "showDefault" and unknown tags both
     * call showDefaultTab.
     */
    void restoreTab() {
        PageTripItemsDetail activity = (PageTripItemsDetail) getActivity();
        String pageTag = activity.getPageTag();
        switch (pageTag) {
            case "showDefault":
                showDefaultTab();
                break;
            case "showInfo":
                showInfoTab();
                break;
            case "showMap":
                showMapTab();
                break;
            case "showBarcode":
                showBarcodeTab();
                break;
            case "showNote":
                showNoteTab();
                break;
            case "showDoc":
                showDocTab();
                break;
            default:
                showDefaultTab();
                break;
        }
    }

    /**
     * Must pair with registerCrashReceiver on the same receiver instance; onStart and onStop keep
     * that pairing.
     */
    void unregisterCrashReceiver() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(crashReceiver);
    }

    /**
     * When a local broadcast carries a "Map Crash" extra and a map fragment exists, rebuilds the
     * map with rebuild set to true, which skips the isAdded check and reloads directions.
     */
    public class CrashReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getStringExtra("Map Crash") != null) {
                if (mapFragment != null) {
                    initMapFragment(true);
                }
            }

        }
    }
}
