/*
 * Shows one homestay trip item as a card with info, map, note, document and guide panels.
 * refreshContent loads the TripItemHomestay row by server id, turns its fields into display text
 * (mostly "-" when a value is missing), fills the info views and starts the map load, then applies
 * the tab chosen by the host PageTripItemsDetail. The map path runs from showMapAt, through
 * optional geocoding and loadMapAsync, to MapReadyCallback and MarkerPlacer, which write googleMap
 * and mapsFails back onto this fragment. Note, picture, document and edit actions launch
 * activities whose request codes come back to onActivityResult, which updates the shared
 * notesHeader, noteImages and noteDocuments and then re-shows the matching tab. A local broadcast
 * receiver, registered in onStart and removed in onStop, reloads the map when a crash broadcast
 * arrives.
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
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvilio.app.R;
import com.selvilio.app.activity.DialogUploadImg;
import com.selvilio.app.activity.PageInAppWebviewV2;
import com.selvilio.app.activity.dialog.DialogShareNew;
import com.selvilio.app.activity.dialog.DialogSyncCalendar;
import com.selvilio.app.activity.notes.PageNoteIntentAction;
import com.selvilio.app.activity.trips.PageTripItemsDetail;
import com.selvilio.app.activity.tripsetup.PageTripSetupHomestay;
import com.selvilio.app.adapter.ListAdapterNoteDocument;
import com.selvilio.app.adapter.RecyAdapterNoteImage;
import com.selvilio.app.entity.NotesHeader;
import com.selvilio.app.entity.TripItemHomestay;
import com.selvilio.app.entity.TripItemHomestayDao;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripItemsDao;
import com.selvilio.app.model.CalendarAccount;
import com.selvilio.app.model.NoteDocument;
import com.selvilio.app.model.TripReward;
import com.selvilio.app.services.DbService;
import com.selvilio.app.ui.FixedListView;
import com.selvilio.app.util.gmap.WorkaroundMapFragment;

import locale.LocaleUtils;
import app.permission.PermissionHelper;
import app.sync.AnalyticsLogger;
import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.CalendarSync;
import app.sync.DateUtil;
import app.sync.DisplayUtils;
import app.sync.EmailValidator;
import app.sync.FileUtils;
import app.sync.ItemType;

import com.google.android.gms.maps.GoogleMap;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import dialogs.LoadingDialog;

/**
 * Fields used here but not declared here, such as daoSession, tripItemIdServer, itemSubType,
 * appContext, trip, unbinder and the note and document helpers, are inherited from
 * TripItemBaseFragment.
 */
public class FragmentHomestay extends TripItemBaseFragment {

    /**
     * Child map fragment, looked up in loadMapAsync. It stays null until the first map load, so
     * before then the forwarding in onCreateView, onPause, onResume and onDestroy does nothing.
     * MapReadyCallback reads it to install the touch listener.
     */
    WorkaroundMapFragment mapFragment;
    /**
     * Set by MapReadyCallback once the map is ready. MarkerPlacer draws the pin and moves the
     * camera on it.
     */
    GoogleMap googleMap;

    /* Note */
    @BindView(R.id.tiCR_lyNotes)
    FrameLayout tiCRLyNotes;

    @BindView(R.id.doc_pdfAreaLayout)
    RelativeLayout doc_pdfAreaLayout;

    @BindView(R.id.doc_pdfArea)
    PDFView pdfArea;

    @BindView(R.id.fragmentPhotoPager)
    RecyclerView fragmentPhotoPager;

    /**
     * Shown over the map while the share dialog is open and hidden again when the dialog is
     * dismissed.
     */
    @BindView(R.id.tih_map_overlay)
    ImageView imgMapOverlay;

    /* Note Field */
    @BindView(R.id.notes_text_label)
    TextView notesTextLabel;

    @BindView(R.id.notes_img_edit)
    ImageView notesImgEdit;

    @BindView(R.id.notes_img_clip)
    ImageView notesImgClip;

    @BindView(R.id.notes_img_picture)
    ImageView notesImgPicture;

    @BindView(R.id.notes_no_note_container)
    PercentRelativeLayout notesNoNoteContainer;

    @BindView(R.id.notes_no_note_asiggned)
    TextView notesNoNoteAsiggned;

    @BindView(R.id.note_action_lay)
    LinearLayout noteActionLay;

    @BindView(R.id.note_content_lay)
    LinearLayout noteContentLay;

    @BindView(R.id.note_txt_content)
    TextView noteTxtContent;

    @BindView(R.id.note_div_content)
    View noteDivContent;

    @BindView(R.id.note_list_assign_trip)
    FixedListView noteListAssignTrip;

    @BindView(R.id.note_lay_assign_trip)
    LinearLayout noteLayAssignTrip;

    @BindView(R.id.note_div_recy_img)
    View noteDivRecyImg;

    @BindView(R.id.note_lay_image)
    LinearLayout noteLayImage;

    @BindView(R.id.note_image_recy)
    RecyclerView noteImageRecy;

    @BindView(R.id.note_div_recy_doc)
    View noteDivRecyDoc;

    @BindView(R.id.note_lay_doc)
    LinearLayout noteLayDoc;

    @BindView(R.id.note_list_doc)
    FixedListView noteListDoc;

    /* Untuk cek select */
    @BindView(R.id.tih_lyInfo)
    FrameLayout tihLyInfo;

    @BindView(R.id.tih_lyMaps)
    RelativeLayout tihLyMaps;

    @BindView(R.id.tih_lyDoc)
    LinearLayout tihLyDoc;

    @BindView(R.id.tih_lyGuide)
    FrameLayout tihLyGuide;

    @BindView(R.id.ti_ivIconLeft)
    ImageView tiIvIconLeft;

    @BindView(R.id.ti_lblTitleName)
    TextView tiLblTitleName;

    @BindView(R.id.ti_btnShare)
    ImageView tiBtnShare;

    @BindView(R.id.ti_btnShareTripItem)
    ImageView tiBtnShareTripItem;

    @BindView(R.id.ti_lblTitleDate)
    TextView tiLblTitleDate;

    /* Info */

    //txt
    @BindView(R.id.tih_lblHomestayName)
    TextView tihLblHomestayName;

    @BindView(R.id.tih_lblHomestayHostName)
    TextView tihLblHomestayHostName;

    @BindView(R.id.tih_lblChecInDate)
    TextView tihLblCheckInDate;

    @BindView(R.id.tih_lblCheckOutDate)
    TextView tihLblCheckOutDate;

    @BindView(R.id.tih_lblCheckInTime)
    TextView tihLblCheckInTime;

    @BindView(R.id.tih_lblCheckOutTime)
    TextView tihLblCheckOutTime;

    @BindView(R.id.ti_lblCheckInTime)
    TextView checkInTimeTitle;

    @BindView(R.id.ti_lblCheckInTimeValue)
    TextView checkInTimeTxt;

    @BindView(R.id.ti_lblCheckOutTime)
    TextView checkOutTimeTitle;

    @BindView(R.id.ti_lblCheckOutTimeValue)
    TextView checkOutTimeTxt;

    @BindView(R.id.ti_lblGuide)
    TextView lblGuide;

    @BindView(R.id.tih_lblDuration)
    TextView tihLblDuration;

    @BindView(R.id.tih_lblAddress)
    TextView tihLblAddress;

    @BindView(R.id.tih_lblContact)
    TextView tihLblContact;

    @BindView(R.id.tih_lblReservation)
    TextView reservationCode;

    @BindView(R.id.ti_lblBookingVia)
    TextView tiLblBookingVia;

    @BindView(R.id.ti_lblBookingViaValue)
    TextView tiLblBookingViaValue;

    @BindView(R.id.ti_lblPrice)
    TextView tiLblPrice;

    @BindView(R.id.ti_lblPriceValue)
    TextView tiLblPriceValue;

    @BindView(R.id.ti_lblPayment)
    TextView tiLblPayment;

    @BindView(R.id.ti_lblPaymentValue)
    TextView tiLblPaymentValue;

    @BindView(R.id.ti_btnExport)
    ImageView tiBtnExport;

    //txt title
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

    //image and icon
    @BindView(R.id.tih_btnEmail)
    ImageView btnEmail;

    @BindView(R.id.tih_btnPhone)
    ImageView btnPhone;

    @BindView(R.id.ti_btnCalendar)
    ImageView btnCalendar;

    /* Tab buttons */
    @BindView(R.id.tih_btnInfo)
    Button tihBtnInfo;
    @BindView(R.id.tih_btnDoc)
    Button tihBtnDoc;
    @BindView(R.id.tih_btnGuide)
    Button tihBtnGuide;
    @BindView(R.id.tih_btnNote)
    Button tihBtnNote;
    @BindView(R.id.tih_btnMap)
    Button tihBtnMap;


    @BindView(R.id.txtExplore)
    TextView txtExplore;

    @BindView(R.id.txtWiki)
    TextView txtWiki;

    @BindView(R.id.webView)
    WebView webView;
    /**
     * Outer scroll view. HomestayMapTouchListener stops it from intercepting touches that start on
     * the map.
     */
    @BindView(R.id.scrollView11)
    ScrollView scrollView;


    /**
     * Inflated layout. MarkerPlacer also uses it to look up the map-failure overlay when that
     * binding is null.
     */
    View rootView;
    /**
     * Row loaded by refreshContent. It is null before the first load and when no row matches the
     * server id. The edit, share, calendar, route and map actions all read it.
     */
    private TripItemHomestay homestayItem;
    private NotesHeader notesHeader;

    /**
     * Both values at 0.0 mean no stored position, and showMapAt then geocodes the address instead.
     * Each refresh that finds a row overwrites them with the stored coordinates.
     */
    private Double latitude = 0.0, longitude = 0.0;
    private String dateText, homestayName, checkInDateText, checkOutDateText, durationText, reservationText,
            bookingVia, priceText, paymentText, checkInTimeText, checkOutTimeText, hostName, currency;

    /**
     * contactNumber becomes the stored number or "-". emailAddress is copied straight from the row
     * and can be null, which hides the email button.
     */
    private String contactNumber = "", emailAddress = "", address;
    private String contactText;
    private String tripItemJson;
    private ArrayList<TripReward> tripRewards = new ArrayList<>();
    /**
     * Replaced with the parsed note JSON in onNoteUploaded and appended to by the picture and PDF
     * results. Either list can become null when the note has no JSON for it, so the result
     * handlers recreate it before adding.
     */
    private ArrayList<NoteDocument> noteImages = new ArrayList<>();
    private ArrayList<NoteDocument> noteDocuments = new ArrayList<>();

    @BindView(R.id.tih_lyMapsExist)
    RelativeLayout mapsExist;
    /**
     * Shown when the coordinates are judged invalid. While it is visible, neither onResume nor
     * showMapTab resumes the map fragment. MarkerPlacer sets its visibility.
     */
    @BindView(R.id.tih_lyMapsFail)
    RelativeLayout mapsFails;

    @BindView(R.id.doc_no_doc_assigned)
    PercentRelativeLayout lyNoDocs;

    @BindView(R.id.lyParentDocument)
    LinearLayout lyParentDocument;

    /**
     * Map toolbar container, toggled by checkMapsInstalled depending on whether the Google Maps
     * app is present.
     */
    @BindView(R.id.tih_mapsToolbar)
    LinearLayout tihLayMapsNav;

    @BindView(R.id.tih_mt_maps)
    ImageButton tihBtnMaps;

    @BindView(R.id.tih_mt_direction)
    ImageButton tihBtnDirection;
    @BindView(R.id.lyCheckInTime)
    LinearLayout lyCheckInTime;
    @BindView(R.id.lyCheckOutTime)
    LinearLayout lyCheckOutTime;

    //Layout Content
    @BindView(R.id.layoutLicensePlateNumber)
    LinearLayout layoutLicensePlateNumber;

    @BindView(R.id.layoutReference)
    LinearLayout layoutReference;

    @BindView(R.id.layoutContact)
    LinearLayout layoutContact;

    @BindView(R.id.layoutWebsite)
    LinearLayout layoutWebsite;

    @BindView(R.id.lyTermAndPolicies)
    LinearLayout lyTermAndPolicies;

    @BindView(R.id.layoutPayment)
    LinearLayout layoutPayment;
    /**
     * Created here, set to null in onStop and recreated in onStart, so every start registers a
     * live receiver.
     */
    MapCrashReceiver mapCrashReceiver = new MapCrashReceiver();

    /**
     * Changes nothing, so the panels and buttons keep the state they already have. On first
     * display that is the layout's own state plus the red Map button set in onCreateView.
     */
    void showDefaultTab(){
    }
    /**
     * Builds a separate fragment instead of configuring this one. The three values are stored
     * under param1 to param3, the same keys btnEditClicked uses for its extras.
     */
    public FragmentHomestay newInstance(String id, String id_server, String type) {
        FragmentHomestay fragment = new FragmentHomestay();
        Bundle args = new Bundle();
        args.putString("param1", id);
        args.putString("param2", id_server);
        args.putString("param3", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Scales each base size, in dp, by the user's font scale from AppPrefs through DisplayUtils,
     * and applies it with COMPLEX_UNIT_DIP. It runs at the start of every refreshContent, so a
     * changed font preference takes effect on the next refresh.
     */
    private void applyTextSizes() {
        float sizeSmall = DisplayUtils.scaleTextSize(8.0f, AppPrefs.getFontScale());
        float sizeNormal = DisplayUtils.scaleTextSize(11.0f, AppPrefs.getFontScale());


        float sizeMed = DisplayUtils.scaleTextSize(12.0f, AppPrefs.getFontScale());
        float sizeLarge = DisplayUtils.scaleTextSize(13.0f, AppPrefs.getFontScale());


        float sizeTitleSmall = DisplayUtils.scaleTextSize(15.0f, AppPrefs.getFontScale());
        float sizeTitleLarge = DisplayUtils.scaleTextSize(17.0f, AppPrefs.getFontScale());

        float sizeHeader = DisplayUtils.scaleTextSize(20.0f, AppPrefs.getFontScale());
        float sizeHeaderLarge = DisplayUtils.scaleTextSize(28.0f, AppPrefs.getFontScale());


        // An exception here, for example from a view that is no longer bound, stops the remaining
        // setters. Sizes already applied stay as they are.
        try {


            //Set Title
            tiLblTitleDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeMed);
            tiLblTitleName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeTitleLarge);

            /**
             * Info Case
             * */
            //txt tittle
            txtTitle1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeNormal);
            txtTitle2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeNormal);
            txtTitle3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeNormal);
            txtTitle4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeNormal);
            txtTitle5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeNormal);
            txtTitle6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeLarge);
            txtTitle7.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeLarge);

            //txt value
            tihLblHomestayName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeLarge);

            tihLblCheckInDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeHeader);
            tihLblCheckOutDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeHeader);

            tihLblCheckInTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeLarge);
            tihLblCheckOutTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeLarge);

            tihLblHomestayHostName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeLarge);



            reservationCode.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeLarge);

            tihLblAddress.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeLarge);
            tihLblContact.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeLarge);

            tiLblBookingVia.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeNormal);
            tiLblBookingViaValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeLarge);

            tiLblPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeNormal);
            tiLblPriceValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeLarge);
            tiLblPayment.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeNormal);
            tiLblPaymentValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeLarge);


            //Note Field
            notesTextLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeNormal);
            noteTxtContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeLarge);

            //Check In
            checkInTimeTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeNormal);
            checkInTimeTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeLarge);

            //Check out
            checkOutTimeTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeNormal);
            checkOutTimeTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeLarge);


            //Guide Field
            lblGuide.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeNormal);
            txtExplore.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeNormal);
            txtWiki.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeNormal);

            //Tab buttons
            tihBtnMap.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeSmall);
            tihBtnInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeSmall);
            tihBtnNote.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeSmall);
            tihBtnDoc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeSmall);
            tihBtnGuide.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeSmall);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Either loads the map right away or first resolves coordinates from the address. isCrash is
     * only passed on to loadMapAsync.
     */
    private void showMapAt(double latitude, double longitude, String address, boolean isCrash) {
        // When the fragment is detached, nothing is done, because loading the map needs the child
        // fragment manager.
        if (!isAdded()) return;
        try {
            // Exactly 0.0 for both coordinates is the "unknown position" value, and only then is
            // the address geocoded. The address passed in may be the "-" placeholder that
            // refreshContent stores for an empty address.
            if (latitude == 0.0 && longitude == 0.0) {
                // No stored coordinates: look them up from the address first
                new FileUtils.GeocodeTask(appContext, new FileUtils.GeocodeTask.Callback() {
                    @Override
                    public void onLocationFound(Pair<Double, Double> location) {
                        loadMapAsync(location.first, location.second, isCrash);
                    }
                }).execute(address);
            } else {
                loadMapAsync(latitude, longitude, isCrash);
            }
        } catch (IllegalStateException e) {
            // An IllegalStateException is only logged, and the map stays unloaded.
            Log.e("TB-FragmentItemHomestay", e.getMessage());
        }
    }

    /**
     * Listens for the local "crash-broadcast" action. A registration failure is printed and
     * reported to Crashlytics, with the class label and both exception messages as custom keys,
     * instead of being thrown.
     */
    void registerCrashReceiver() {
        IntentFilter filter = new IntentFilter("crash-broadcast");
        try {
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(mapCrashReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().setCustomKey("class", "trip card homestay");
            FirebaseCrashlytics.getInstance().setCustomKey("message", e.getMessage());
            FirebaseCrashlytics.getInstance().setCustomKey("localized", e.getLocalizedMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Note Attachment
     */
    void showImageNotes() {
        // Builds a fresh horizontal adapter over the current noteImages list on every call, so the
        // strip always shows the latest parse or append.
        noteLayImage.setVisibility(View.VISIBLE);
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        noteImageRecy.setLayoutManager(horizontalLayoutManager);
        RecyAdapterNoteImage adapter = new RecyAdapterNoteImage(noteImages, getContext(), 2);
        noteImageRecy.setAdapter(adapter);
    }

    void showDocumentNotes() {
        // Tapping a PDF opens it in a dialog at that position in noteDocuments. The remove and
        // empty callbacks do nothing on this card.
        noteLayDoc.setVisibility(View.VISIBLE);
        ListAdapterNoteDocument adapter = new ListAdapterNoteDocument(getContext(), noteDocuments, 2);
        adapter.setDocumentCallback(new ListAdapterNoteDocument.DocumentCallback() {
            @Override
            public void onRemovedDoc(int position) {

            }

            @Override
            public void PDFClicked(int pos) {
                showPdfDialog(getContext(), pos, noteDocuments);
            }

            @Override
            public void isDataEmpty(boolean isCleared) {

            }

        });
        noteListDoc.setAdapter(adapter);
    }

    /**
     * Finds the map child fragment and requests the map asynchronously. MapReadyCallback carries
     * the coordinates for the marker. The cast requires the tih_maps fragment to be a
     * WorkaroundMapFragment.
     */
    void loadMapAsync(double latitude, double longitude, boolean isCrash) {
        // Checked again because this method is also reached from the geocoding callback, possibly
        // after the fragment has detached.
        if (!isAdded()) return;

        mapFragment = (WorkaroundMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.tih_maps);
        mapFragment.getMapAsync(new MapReadyCallback(this, latitude, longitude));
    }

    /**
     * Rebuilds the whole card from the database. At the end, the content, map and note views are
     * filled first, and showSelectedTab runs last so the chosen tab's visibility settings override
     * the setters before it.
     */
    @Override
    protected void refreshContent() {
        applyTextSizes();
        Log.e("fillData: ", "FragmentHomestay");
        Log.e("!isAdded(): ", String.valueOf(!isAdded()));
        // Text sizes are applied before this check. Everything after it needs an attached fragment
        // for getString and resources.
        if (!isAdded()) return;
        if (tiIvIconLeft != null) {
            tiIvIconLeft.setImageResource(R.drawable.icon_itr_homestay_white);
        }
        tiLblTitleName.setText(getString(R.string.homestay));
        lyParentDocument.setVisibility(View.VISIBLE);
        btnCalendar.setVisibility(View.VISIBLE);
        tiBtnShareTripItem.setVisibility(View.VISIBLE);
        try {
            // Looks up the homestay by server id, and unique() yields null when there is no row.
            // In that case every text field keeps its previous value, which is null on the first
            // load.
            homestayItem = daoSession.getTripItemHomestayDao().queryBuilder().where(TripItemHomestayDao.Properties.Id_server.eq(tripItemIdServer)).limit(1).unique();
            if (homestayItem != null) {
                // The title date depends on which part of the stay this card shows: the check-in
                // date, the check-out date, or the full stay as "check-in - check-out". A subtype
                // matching none of these leaves dateText unchanged. A null subtype throws into the
                // catch below.
                if (itemSubType.equals(ItemType.HOMESTAY_CI.toString())) {
                    if (homestayItem.getHomestay_checkin_date_new() == null || homestayItem.getHomestay_checkin_date_new().equals(""))
                        dateText = "-";
                    else
                        dateText = DateUtil.formatWithFormat(DateUtil.createWeekdayDateFormat(), homestayItem.getHomestay_checkin_date_new().getTime());
                } else if (itemSubType.equals(ItemType.HOMESTAY_CO.toString())) {

                    if (homestayItem.getHomestay_checkout_date_new() == null || homestayItem.getHomestay_checkout_date_new().equals(""))
                        dateText = "-";
                    else
                        dateText = DateUtil.formatWithFormat(DateUtil.createWeekdayDateFormat(), homestayItem.getHomestay_checkout_date_new().getTime());
                } else if (itemSubType.equals(ItemType.HOMESTAY.toString())) {
                    if ((homestayItem.getHomestay_checkin_date_new() == null || homestayItem.getHomestay_checkin_date_new().equals("")) || (homestayItem.getHomestay_checkout_date_new() == null || homestayItem.getHomestay_checkout_date_new().equals("")))
                        dateText = "-";
                    else
                        dateText = DateUtil.formatWithFormat(DateUtil.createWeekdayDateFormat(), homestayItem.getHomestay_checkin_date_new().getTime()) + " - " + DateUtil.formatWithFormat(DateUtil.createWeekdayDateFormat(), homestayItem.getHomestay_checkout_date_new().getTime());
                }

                if (homestayItem.getHomestay_name() == null || homestayItem.getHomestay_name().equals(""))
                    homestayName = "-";
                else
                    homestayName = FileUtils.capitalize(homestayItem.getHomestay_name());

                if (homestayItem.getHomestay_host_name() == null || homestayItem.getHomestay_host_name().equals(""))
                    hostName = "-";
                else
                    hostName = FileUtils.capitalize(homestayItem.getHomestay_host_name());


                // The info panel dates use the weekday format without the year, while the title
                // uses the weekday date format.
                if (homestayItem.getHomestay_checkin_date_new() == null || homestayItem.getHomestay_checkin_date_new().equals(""))
                    checkInDateText = "-";
                else
                    checkInDateText = DateUtil.formatWithFormat(DateUtil.createWeekdayNoYearFormat(), homestayItem.getHomestay_checkin_date_new().getTime());

                if (homestayItem.getHomestay_checkout_date_new() == null || homestayItem.getHomestay_checkout_date_new().equals(""))
                    checkOutDateText = "-";
                else
                    checkOutDateText = DateUtil.formatWithFormat(DateUtil.createWeekdayNoYearFormat(), homestayItem.getHomestay_checkout_date_new().getTime());

                // The duration is stored as a string, and null or a literal "-" becomes "-". For
                // example, "3" is parsed to 3 and formatted by DateUtil.formatDuration.
                if (homestayItem.getDuration() == null || homestayItem.getDuration().equalsIgnoreCase("-")) {
                    durationText = "-";
                } else {
                    // A non-numeric duration is shown as "-".
                    try {
                        int duration = Integer.valueOf(homestayItem.getDuration());
                        durationText = DateUtil.formatDuration(duration);
                    } catch (NumberFormatException e) {
                        durationText = "-";
                    }
                }


                if (homestayItem.getHomestay_address() == null || homestayItem.getHomestay_address().equals(""))
                    address = "-";
                else
                    address = homestayItem.getHomestay_address();

                if (homestayItem.getHomestay_contact_no() == null || homestayItem.getHomestay_contact_no().equals(""))
                    contactNumber = "-";
                else
                    contactNumber = homestayItem.getHomestay_contact_no();


                // The email is stored as-is, so a null value hides the email button later. The
                // coordinates overwrite the fields that showMapAt uses below.
                emailAddress = homestayItem.getHomestay_email_address();
                latitude = homestayItem.getHomestay_address_lat();
                longitude = homestayItem.getHomestay_address_long();


                // Uses the same rule as contactNumber but is kept in its own field.
                if (homestayItem.getHomestay_contact_no() == null || homestayItem.getHomestay_contact_no().equals(""))
                    contactText = "-";
                else
                    contactText = homestayItem.getHomestay_contact_no();

                // The row's source-box text goes into the inherited pendingText field.
                pendingText = homestayItem.getSourcebox();

                // The note is looked up by the item's server id and shown later by onNoteUploaded.
                // A null result means the "no note" placeholder.
                notesHeader = getTripNoteByIdServer(tripItemIdServer);

                if (homestayItem.getBooking_via() == null || homestayItem.getBooking_via().equals(""))
                    bookingVia = "-";
                else
                    bookingVia = homestayItem.getBooking_via();


                // Letters, spaces and commas are stripped before parsing, so "USD 1,250.50"
                // becomes "1250.50", which the English-symbol DecimalFormat reads as 1250.5. An
                // empty result is replaced by "0". If parse still fails, its ParseException
                // reaches the outer catch, and the fields after this point keep their previous
                // values.
                String stringMoney = (homestayItem.getBooking_total_cost() == null ? "" : homestayItem.getBooking_total_cost()).replaceAll("[a-zA-Z]", "").replace(" ", "").replace(",", "");
                DecimalFormat decimalFormat = new DecimalFormat("#,###.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
                if (stringMoney.isEmpty()) {
                    stringMoney = "0";
                }
                double priceMoney = decimalFormat.parse(stringMoney).doubleValue();
                // The "-" test uses the raw cost, so a cost made only of letters is stripped to
                // "0" and formatted as 0 instead of "-".
                if (homestayItem.getBooking_total_cost() == null || homestayItem.getBooking_total_cost().equals(""))
                    priceText = "-";
                else
                    priceText = FileUtils.formatDoubleLocalized(appContext, decimalFormat, priceMoney, homestayItem.getCurrency());

                // The price label is always built as currency + " " + priceText. With no currency
                // and no cost it therefore reads " -", with a leading space.
                if (homestayItem.getCurrency() == null || homestayItem.getCurrency().equals(""))
                    currency = "";
                else
                    currency = homestayItem.getCurrency();

                if (homestayItem.getHomestay_reservation() == null || homestayItem.getHomestay_reservation().equals(""))
                    reservationText = "-";
                else
                    reservationText = homestayItem.getHomestay_reservation();


                // A null check-in or check-out time is shown as "-".
                checkInTimeText = homestayItem.getHomestay_checkin_time_new() == null ? "-" : DateUtil.formatTime(homestayItem.getHomestay_checkin_time_new().getTime());
                checkOutTimeText = homestayItem.getHomestay_checkout_time_new() == null ? "-" : DateUtil.formatTime(homestayItem.getHomestay_checkout_time_new().getTime());


                // The guide label prefers the city and falls back to the country. With neither, it
                // stays empty and the heading shows the guide template with [x] replaced by
                // nothing. fetchGuideUrls receives both raw values.
                String exploreGuideLabel = "";
                if (homestayItem.getHomestay_address_city() != null && !homestayItem.getHomestay_address_city().isEmpty()) {
                    exploreGuideLabel = homestayItem.getHomestay_address_city();
                } else if (homestayItem.getHomestay_address_country() != null && !homestayItem.getHomestay_address_country().isEmpty()) {
                    exploreGuideLabel = homestayItem.getHomestay_address_country();
                }
                fetchGuideUrls(homestayItem.getHomestay_address_city(), homestayItem.getHomestay_address_country());
                lblGuide.setText(getString(R.string.guide_x).replace("[x]", exploreGuideLabel).toUpperCase());

                if (homestayItem.getBooking_payment() == null || homestayItem.getBooking_payment().equals(""))
                    paymentText = "-";
                else
                    paymentText = homestayItem.getBooking_payment();
            }
        } catch (Exception e) {
            // Any failure while reading the row lands here. The setters below still run with
            // whatever the fields currently hold.
            Log.e("test ini", e.getMessage());
        }

        // These setters run even when no row was found, so the views may receive values from an
        // earlier refresh, or null.
        tiLblTitleDate.setText(dateText);
        tihLblHomestayName.setText(homestayName);
        tihLblHomestayHostName.setText(hostName);
        tihLblCheckInDate.setText(checkInDateText);
        tihLblCheckOutDate.setText(checkOutDateText);
        // The inline time labels are hidden, and the times appear in the separate check-in and
        // check-out rows filled below.
        tihLblCheckInTime.setVisibility(View.GONE);
        tihLblCheckOutTime.setVisibility(View.GONE);

        tihLblDuration.setText(durationText);
        tihLblAddress.setText(address);
        tihLblContact.setText(contactNumber);

        // The phone button appears only for a real number, not for the "-" placeholder or empty
        // text.
        if (!contactNumber.isEmpty() && !contactNumber.equals("-")) {
            btnPhone.setVisibility(View.VISIBLE);
        } else {
            btnPhone.setVisibility(View.GONE);
        }

        if (emailAddress == null || emailAddress.isEmpty()) {
            btnEmail.setVisibility(View.GONE);
        } else {
            btnEmail.setVisibility(View.VISIBLE);
        }

        reservationCode.setText(reservationText);

        tiLblBookingViaValue.setText(bookingVia);
        tiLblPriceValue.setText(currency + " " + priceText);
        // The stored payment value is mapped to a localized label through the payment string
        // array.
        tiLblPaymentValue.setText(FileUtils.getLocalizedStringByValue(tripItemsActivity.getApplicationContext(), R.array.payment, paymentText));

        // These sections do not apply to homestays, so they are hidden.
        lyTermAndPolicies.setVisibility(View.GONE);
        layoutLicensePlateNumber.setVisibility(View.GONE);
        layoutWebsite.setVisibility(View.GONE);
        layoutReference.setVisibility(View.GONE);
        layoutContact.setVisibility(View.GONE);


        lyCheckInTime.setVisibility(View.VISIBLE);
        lyCheckOutTime.setVisibility(View.VISIBLE);
        checkInTimeTxt.setText(checkInTimeText);
        checkOutTimeTxt.setText(checkOutTimeText);
        // Starts the map load with the latest coordinates. isCrash false marks a normal load, as
        // opposed to a reload from MapCrashReceiver.
        showMapAt(latitude, longitude, address, false);

        // onTripItemLoaded is an empty hook in this class.
        onTripItemLoaded(tripItemJson);
        onNoteUploaded(notesHeader);
        onDocumentsChanged();
        checkMapsInstalled();
        // Runs last so the tab from the host page decides which panel is visible after the
        // refresh.
        showSelectedTab();
    }

    /**
     * Rebinds the photo pager with a fresh adapter from setupPhotoPager. A view cache size of 0
     * keeps no off-screen item views, so items are rebound each time they scroll back into view.
     */
    @Override
    protected void onDocumentsChanged() {
        fragmentPhotoPager.setLayoutManager(new LinearLayoutManager(appContext));
        fragmentPhotoPager.setItemViewCacheSize(0);
        fragmentPhotoPager.setAdapter(setupPhotoPager());
    }

    /**
     * Every show*Tab method follows the same pattern. It shows one panel and hides the others,
     * hides the map toolbar buttons except on the map tab, and gives only the selected button its
     * red icon and light-red text. Adding a panel means updating each of these methods.
     */
    public void showDocTab() {
        /*Set Linear Layout view*/
        tihLyMaps.setVisibility(View.GONE);
        tihLyInfo.setVisibility(View.GONE);
        tiCRLyNotes.setVisibility(View.GONE);
        tihLyDoc.setVisibility(View.VISIBLE);
        tihLyGuide.setVisibility(View.GONE);

    /*Set Button view*/
        tihBtnDirection.setVisibility(View.GONE);
        tihBtnMaps.setVisibility(View.GONE);


    /*Set Button Image*/
        tihBtnInfo.setCompoundDrawablesWithIntrinsicBounds(
                null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_info, null),
                null,
                null
        );

        tihBtnMap.setCompoundDrawablesWithIntrinsicBounds(
                null,
                ResourcesCompat.getDrawable(getResources(),R.drawable.ico_itenitem_mapmarker, null),
                null,
                null
        );
        tihBtnNote.setCompoundDrawablesWithIntrinsicBounds(
                null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note, null),
                null,
                null
        );

        tihBtnDoc.setCompoundDrawablesWithIntrinsicBounds(
                null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc_red, null),
                null,
                null
        );

        tihBtnGuide.setCompoundDrawablesWithIntrinsicBounds(
                null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ic_guide, null),
                null,
                null
        );


    /*Text color*/
        tihBtnInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tihBtnMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tihBtnNote.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        // Only the selected tab's text uses tb_lightRed. The others go back to
        // trip_card_text_color.
        tihBtnDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
        tihBtnGuide.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
    }

    /**
     * Switches between the "no note" placeholder and the note content. It replaces the shared
     * noteImages and noteDocuments with the note's parsed JSON. Gson returns null for a null JSON
     * string, which is why the result handlers check these lists for null before appending.
     */
    @Override
    protected void onNoteUploaded(NotesHeader note) {
        if (note == null) {
            notesNoNoteContainer.setVisibility(View.VISIBLE);
            noteActionLay.setVisibility(View.GONE);
            noteContentLay.setVisibility(View.GONE);
        } else {
            notesNoNoteContainer.setVisibility(View.GONE);
            noteActionLay.setVisibility(View.VISIBLE);
            noteContentLay.setVisibility(View.VISIBLE);

            noteTxtContent.setText(note.getNote());

            noteImages = new Gson().fromJson(note.getNote_image(), new TypeToken<ArrayList<NoteDocument>>() {
            }.getType());
            noteDocuments = new Gson().fromJson(note.getNote_doc(), new TypeToken<ArrayList<NoteDocument>>() {
            }.getType());

            // Each attachment section is shown only when hasDocuments accepts its list. Otherwise
            // the section is hidden, so content from an earlier note does not stay visible.
            if (hasDocuments(noteImages))
                showImageNotes();
            else
                noteLayImage.setVisibility(View.GONE);

            if (hasDocuments(noteDocuments))
                showDocumentNotes();
            else
                noteLayDoc.setVisibility(View.GONE);

        }
    }

    /**
     * Same pattern as showDocTab, with the guide panel and the red guide icon.
     */
    public void showGuideTab() {
        /*Set Linear Layout view*/
        tihLyMaps.setVisibility(View.GONE);
        tihLyInfo.setVisibility(View.GONE);
        tiCRLyNotes.setVisibility(View.GONE);
        tihLyDoc.setVisibility(View.GONE);
        tihLyGuide.setVisibility(View.VISIBLE);

    /*Set Button view*/
        tihBtnDirection.setVisibility(View.GONE);
        tihBtnMaps.setVisibility(View.GONE);


    /*Set Button Image*/
        tihBtnInfo.setCompoundDrawablesWithIntrinsicBounds(
                null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_info, null),
                null,
                null
        );

        tihBtnMap.setCompoundDrawablesWithIntrinsicBounds(
                null,
                ResourcesCompat.getDrawable(getResources(),R.drawable.ico_itenitem_mapmarker, null),
                null,
                null
        );
        tihBtnNote.setCompoundDrawablesWithIntrinsicBounds(
                null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note, null),
                null,
                null
        );

        tihBtnDoc.setCompoundDrawablesWithIntrinsicBounds(
                null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc, null),
                null,
                null
        );

        tihBtnGuide.setCompoundDrawablesWithIntrinsicBounds(
                null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ic_guide_red, null),
                null,
                null
        );


    /*Text color*/
        tihBtnInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tihBtnMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tihBtnNote.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tihBtnDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tihBtnGuide.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
    }

    /**
     * Same pattern as showDocTab, with the info panel and the red info icon.
     */
    public void showInfoTab() {
        /*Set Linear Layout view*/
        tihLyMaps.setVisibility(View.GONE);
        tiCRLyNotes.setVisibility(View.GONE);
        tihLyInfo.setVisibility(View.VISIBLE);
        tihLyDoc.setVisibility(View.GONE);
        tihLyGuide.setVisibility(View.GONE);

    /*Set Button view*/
        tihBtnDirection.setVisibility(View.GONE);
        tihBtnMaps.setVisibility(View.GONE);


    /*Set Button Image*/
        tihBtnInfo.setCompoundDrawablesWithIntrinsicBounds(
                null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_info_red, null),
                null,
                null
        );

        tihBtnMap.setCompoundDrawablesWithIntrinsicBounds(
                null,
                ResourcesCompat.getDrawable(getResources(),R.drawable.ico_itenitem_mapmarker, null),
                null,
                null
        );
        tihBtnNote.setCompoundDrawablesWithIntrinsicBounds(
                null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note, null),
                null,
                null
        );

        tihBtnDoc.setCompoundDrawablesWithIntrinsicBounds(
                null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc, null),
                null,
                null
        );

        tihBtnGuide.setCompoundDrawablesWithIntrinsicBounds(
                null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ic_guide, null),
                null,
                null
        );


    /*Text color*/
        tihBtnInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
        tihBtnMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tihBtnNote.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tihBtnDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tihBtnGuide.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
    }

    /**
     * Unlike the other tabs, this one shows the direction button.
     */
    public void showMapTab() {
        /*Set Linear Layout view*/
        tihLyMaps.setVisibility(View.VISIBLE);

        // Resumes the map fragment when its panel becomes visible, but only if it is not already
        // resumed, the failure overlay is hidden and its view exists. This is the same check
        // onResume uses.
        if (mapFragment != null && !mapFragment.isResumed()) {
            if (mapsFails != null && mapsFails.getVisibility() == View.GONE && mapFragment.getView() != null) {
                mapFragment.onResume();
            }
        }

        tiCRLyNotes.setVisibility(View.GONE);
        tihLyInfo.setVisibility(View.GONE);
        tihLyDoc.setVisibility(View.GONE);
        tihLyGuide.setVisibility(View.GONE);

    /*Set Button view*/
        tihBtnDirection.setVisibility(View.VISIBLE);
        tihBtnMaps.setVisibility(View.GONE);


    /*Set Button Image*/
        tihBtnInfo.setCompoundDrawablesWithIntrinsicBounds(
                null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_info, null),
                null,
                null
        );

        tihBtnMap.setCompoundDrawablesWithIntrinsicBounds(
                null,
                ResourcesCompat.getDrawable(getResources(),R.drawable.ico_itenitem_mapmarker_reds, null),
                null,
                null
        );
        tihBtnNote.setCompoundDrawablesWithIntrinsicBounds(
                null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note, null),
                null,
                null
        );

        tihBtnDoc.setCompoundDrawablesWithIntrinsicBounds(
                null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc, null),
                null,
                null
        );

        tihBtnGuide.setCompoundDrawablesWithIntrinsicBounds(
                null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ic_guide, null),
                null,
                null
        );


    /*Text color*/
        tihBtnInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tihBtnMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
        tihBtnNote.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tihBtnDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tihBtnGuide.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
    }

    /**
     * Same pattern as showDocTab, with the notes panel and the red note icon. The note result
     * handlers call it so the user lands back on the notes.
     */
    public void showNoteTab() {
    /*Set Linear Layout view*/
        tihLyMaps.setVisibility(View.GONE);
        tihLyInfo.setVisibility(View.GONE);
        tiCRLyNotes.setVisibility(View.VISIBLE);
        tihLyDoc.setVisibility(View.GONE);
        tihLyGuide.setVisibility(View.GONE);

    /*Set Button view*/
        tihBtnDirection.setVisibility(View.GONE);
        tihBtnMaps.setVisibility(View.GONE);


    /*Set Button Image*/
        tihBtnInfo.setCompoundDrawablesWithIntrinsicBounds(
                null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_info, null),
                null,
                null
        );

        tihBtnMap.setCompoundDrawablesWithIntrinsicBounds(
                null,
                ResourcesCompat.getDrawable(getResources(),R.drawable.ico_itenitem_mapmarker, null),
                null,
                null
        );
        tihBtnNote.setCompoundDrawablesWithIntrinsicBounds(
                null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note_red, null),
                null,
                null
        );

        tihBtnDoc.setCompoundDrawablesWithIntrinsicBounds(
                null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc, null),
                null,
                null
        );

        tihBtnGuide.setCompoundDrawablesWithIntrinsicBounds(
                null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ic_guide, null),
                null,
                null
        );


    /*Text color*/
        tihBtnInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tihBtnMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tihBtnNote.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
        tihBtnDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tihBtnGuide.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
    }

    /**
     * Hides the map, note, document and guide panels and resets their buttons. The info panel and
     * the info button are left unchanged.
     */
    public void showRewardTab() {
    /*Set Linear Layout view*/
        tihLyMaps.setVisibility(View.GONE);
        tiCRLyNotes.setVisibility(View.GONE);
        tihLyDoc.setVisibility(View.GONE);
        tihLyGuide.setVisibility(View.GONE);

    /*Set Button view*/
        tihBtnDirection.setVisibility(View.GONE);
        tihBtnMaps.setVisibility(View.GONE);


    /*Set Button Image*/
        tihBtnMap.setCompoundDrawablesWithIntrinsicBounds(
                null,
                ResourcesCompat.getDrawable(getResources(),R.drawable.ico_itenitem_mapmarker, null),
                null,
                null
        );
        tihBtnNote.setCompoundDrawablesWithIntrinsicBounds(
                null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note, null),
                null,
                null
        );

        tihBtnDoc.setCompoundDrawablesWithIntrinsicBounds(
                null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc, null),
                null,
                null
        );

        tihBtnGuide.setCompoundDrawablesWithIntrinsicBounds(
                null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ic_guide, null),
                null,
                null
        );


    /*Text color*/
        tihBtnMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tihBtnNote.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tihBtnDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tihBtnGuide.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
    }

    /**
     * Pairs with registerCrashReceiver. onStop calls it only while the receiver is non-null, then
     * clears the field.
     */
    void unregisterCrashReceiver() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mapCrashReceiver);
    }

    /**
     * The page tag comes from the host activity, which must be a PageTripItemsDetail or the cast
     * throws. "showDefault" and unknown tags both call showDefaultTab, and no tag leads to the
     * guide tab.
     */
    void showSelectedTab() {
        switch (((PageTripItemsDetail) getActivity()).getPageTag()) {
            case "showDefault":
                showDefaultTab();
                break;
            case "showInfo":
                showInfoTab();
                break;
            case "showMap":
                showMapTab();
                break;
            case "showReward":
                showRewardTab();
                break;
            case "showDoc":
                showDocTab();
                break;
            case "showNote":
                showNoteTab();
                break;
            default:
                showDefaultTab();
                break;
        }
    }

    /**
     * Opens the homestay setup screen in edit mode with the serialized row and the fragment's
     * three params. A null homestayItem throws inside the try and is only logged.
     */
    @OnClick(2131431508)
    public void btnEditClicked() {
        try {
            Bundle bundle = new Bundle();
            bundle.putSerializable("homestayTripModel", homestayItem);
            Log.e("tihtih: ", new Gson().toJson(homestayItem));
            Intent intent = new Intent(appContext, PageTripSetupHomestay.class);
            intent.putExtra("editMode", true);

            // isMissingMap is the negation of AppUtils.isValidLatLng on the stored coordinates,
            // which tells the editor that the saved position cannot be used.
            if (AppUtils.isValidLatLng(tripItemsActivity.getApplicationContext(), homestayItem.getHomestay_address_lat(), homestayItem.getHomestay_address_long()))
                intent.putExtra("isMissingMap", false);
            else
                intent.putExtra("isMissingMap", true);

            intent.putExtra("param1", primaryParam);
            intent.putExtra("param2", tripItemIdServer);
            intent.putExtra("param3", itemSubType);
            intent.putExtras(bundle);
            startActivity(intent);
        } catch (Exception e) {
            Log.e("btnEditClicked: ", e.getMessage());
        }
    }

    @OnClick(2131431510)
    public void btnShareTripItem() {
        // Covers the map while the share dialog is open. The overlay is removed on dismissal, and
        // the null check is needed because the views may have been unbound by then.
        imgMapOverlay.setVisibility(View.VISIBLE);

        String tripID = "";
        // The trip id stays empty when there is no trip, or when its server id is null or blank.
        if (trip != null && trip.getId_server() != null && !FileUtils.isBlank(trip.getId_server()))
            tripID = trip.getId_server();

        FragmentManager ft = getActivity().getSupportFragmentManager();
        DialogShareNew dialog = new DialogShareNew("type_trip_item", homestayItem.getHomestay_name(), tripItemIdServer, tripID, new DialogShareNew.DismissCallback() {
            @Override
            public void onDismissed() {
                if (imgMapOverlay != null)
                    imgMapOverlay.setVisibility(View.GONE);
            }
        });
        dialog.show(ft, "dialog_share_trip_item");
    }

    /**
     * Calendar sync runs only when the calendar permission is already granted. Otherwise this
     * method does nothing.
     */
    @OnClick(2131431507)
    public void calendarClicked() {
        if (PermissionHelper.checkCalendarPermission(getActivity()) == PermissionChecker.PERMISSION_GRANTED) {
            callWithPermission();
        }
    }

    /**
     * A tap on the map-failure area reuses the edit flow, where the location can be entered again.
     */
    @OnClick(2131431678)
    public void mapFailClicked() {
        btnEditClicked();
    }

    /**
     * Request codes pair with the launchers in this class: 3 for a new note, 30 for note edit, 31
     * for a picture and 32 for a PDF. Codes 33 to 35 carry document results. The note branches end
     * on the Note tab and code 35 ends on the Doc tab.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("requestCodeHomestay: ", String.valueOf(requestCode));
        if (requestCode == 3) {
            // The note is re-read by server id first. Only when one exists and the result carries
            // extras is the note for "selectedTripId" shown, and getInt gives 0 when that key is
            // missing.
            notesHeader = getTripNoteByIdServer(tripItemIdServer);
            if (notesHeader != null) {
                if (data != null && data.getExtras() != null) {
                    int selectedId = data.getExtras().getInt("selectedTripId");

                    NotesHeader note = getTripNote(selectedId);
                    onNoteUploaded(note);
                }
            }
            showNoteTab();
        } else if (requestCode == 30) {
            if (notesHeader != null) {
                // Re-reads the edited note by its local id so the card shows the saved text and
                // attachments.
                NotesHeader note = getNoteById(notesHeader.getId());
                onNoteUploaded(note);
            }
            showNoteTab();
        } else if (requestCode == 31) {
            if (data != null && data.getExtras() != null) {
                String pictPath = data.getExtras().getString("pictPath");
                // The picked picture is appended to the shared list and saved along with the
                // existing documents. The new image is also passed on its own as the item just
                // added.
                NoteDocument noteImage = new NoteDocument(null, null, null, pictPath, "", "");
                if (noteImages == null) {
                    noteImages = new ArrayList<>();
                }
                noteImages.add(noteImage);
                saveNoteHeader(notesHeader, noteImages, noteDocuments, noteImage, null);
            }
            showNoteTab();
        } else if (requestCode == 32) {
            if (data != null) {
                Uri resultData = data.getData();
                // The returned URI is resolved to a display name and a file path, and both are
                // stored on a new note document.
                String fileName = FileUtils.getFileName(getContext(), resultData);
                String pictPath = FileUtils.getPathFromUri(getContext(), resultData);
                Log.i("TB-FragmentItemHomestay", pictPath);
                NoteDocument document = new NoteDocument(null, null, fileName, pictPath, null, null);
                if (noteDocuments == null) {
                    noteDocuments = new ArrayList<>();
                }
                noteDocuments.add(document);
                saveNoteHeader(notesHeader, noteImages, noteDocuments, null, document);
            }
            showNoteTab();
        } else if (requestCode == 33) {
            if (data != null && data.getExtras() != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // Keeps the returned server id in savedIdServer, refreshes the photo pager,
                    // and then assigns the document box to this trip item.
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
            if (data != null && data.getExtras() != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // When flag_docs is true, the bundle is a document-box result. When it is
                    // false, pictPath is attached as a file. A null path changes nothing, but the
                    // Doc tab is still shown.
                    boolean flagDocument = data.getExtras().getBoolean("flag_docs");
                    String pictPath = data.getExtras().getString("pictPath");
                    Log.e("hotelpicPath: ",String.valueOf(pictPath));
                    if (pictPath != null) {
                        Log.e("hotelflagDocument: ",String.valueOf(flagDocument));
                        if (flagDocument) {
                            onDocumentBoxResult(bundle);
                        } else {
                            handleAttachedDocuments(pictPath);
                        }
                    }
                }
            }
            showDocTab();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is stored in the inherited unbinder and released in onDestroyView.
        rootView = inflater.inflate(R.layout.frg_trip_item_homestay, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // The Map button starts in its selected red style, matching the initial tab state.
        tihBtnMap.setCompoundDrawablesWithIntrinsicBounds(
            null,
                ResourcesCompat.getDrawable(getResources(),R.drawable.ico_itenitem_mapmarker_reds, null),
            null,
            null
        );

        tihBtnMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));


            Bundle mapSavedInstanceState = null;
            if (savedInstanceState != null) {
                mapSavedInstanceState = savedInstanceState.getBundle("mapState");
            }
            // Saved map state is restored only when mapFragment is already set on this instance,
            // which only loadMapAsync does. A freshly created instance therefore skips this.
            if (mapSavedInstanceState != null && mapFragment != null) {
                mapFragment.onCreate(mapSavedInstanceState);
            }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Forwards destruction to the map fragment after the fragment's own onDestroy.
        if (mapFragment != null) {
            mapFragment.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        try {
            if (mapFragment != null) {
                // Clearing the touch callback drops HomestayMapTouchListener, which reaches this
                // fragment's scroll view through MapReadyCallback.
                mapFragment.setTouchCallback(null);
                if (getChildFragmentManager() != null) {
                    // commitAllowingStateLoss removes the map child fragment without throwing when
                    // state has already been saved.
                    getChildFragmentManager().beginTransaction().remove(mapFragment).commitAllowingStateLoss();
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // Views are unbound before super.onDestroyView, so bound fields must not be used after
        // this point.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @OnClick(R.id.doc_no_doc_assigned)
    public void noDocsClick() {
        Log.e("noDocsClick: ","true");
        // Tapping the "no documents" placeholder starts the upload flow directly.
        openUploadDocument();
    }

    @OnClick(2131429491)
    public void noNoteClicked() {
        // Finds the local rows for this server id. With several, each putExtra overwrites the
        // previous one, so the last row's id is sent. With none, no TRIP_ITEM_ID extra is added.
        List<TripItems> tripItems = DbService.getSessionInstance().getTripItemsDao().queryBuilder()
                .where(TripItemsDao.Properties.Id_server.eq(tripItemIdServer)).list();
        Intent intent = new Intent(getContext(), PageNoteIntentAction.class);

        intent.putExtra("NOTE_MODE", 3);

        if (tripItems.size() > 0) {
            for (TripItems dt : tripItems)
                intent.putExtra("TRIP_ITEM_ID", dt.getId());
        }

        // Request code 3 brings the result back to the new-note branch of onActivityResult.
        startActivityForResult(intent, 3);
    }

    @OnClick(R.id.notes_img_edit)
    public void noteEdit() {
        // Only an existing note can be edited. The whole NotesHeader is passed serialized, and the
        // result returns with code 30.
        if (notesHeader != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("NOTE_HEADER_MODEL", notesHeader);


            Intent intent = new Intent(getContext(), PageNoteIntentAction.class);
            intent.putExtra("NOTE_MODE", 4);
            intent.putExtras(bundle);

            startActivityForResult(intent, 30);
        }
    }

    @OnClick(R.id.notes_img_picture)
    public void takePictureNote() {
        // Requires an existing note, because the result is appended to its images and saved
        // against it.
        if (notesHeader != null) {
            Intent intent = new Intent(getContext(), DialogUploadImg.class);
            // A screenshot of the current content view is encoded as Base64 and passed as
            // "background" to the upload dialog activity, which starts without animation.
            Bitmap backgroundBitmap = AppUtils.captureScreenshot(
                    getActivity().getWindow().getDecorView().findViewById(android.R.id.content),
                    getActivity());
            String compressedBackgroundBitmap = AppUtils.encodeBitmapToBase64(backgroundBitmap);
            intent.putExtra("background", compressedBackgroundBitmap);

            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivityForResult(intent, 31);
        }
    }

    @OnClick(R.id.notes_img_clip)
    public void takeDocNote() {
        if (notesHeader != null) {
            Intent intent = new Intent();
            // Asks for content of the inherited pdfMimeType through a system chooser. The chosen
            // URI returns with code 32.
            intent.setType(pdfMimeType);
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, docChooserLabel), 32);
        }
    }

    @Override
    @OnClick(R.id.tih_btnEmail)
    protected void sendEmail() {
        // The base handler runs first, then the mail chooser opens.
        super.sendEmail();

        // Only an address accepted by EmailValidator gets a mailto intent. Any launch failure is
        // shown as a toast with the exception text.
        if (EmailValidator.isValidEmail(emailAddress)) {
            try {
                Intent email = new Intent(Intent.ACTION_SENDTO);
                email.setType(plainTextMimeType);
                email.setData(Uri.parse("mailto:" + emailAddress));
                startActivity(Intent.createChooser(email, "Send mail. . ."));
            } catch (Exception e) {
                Toast.makeText(appContext, e.toString(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), getString(R.string.notvalidemail), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    @SuppressLint("MissingPermission")
    @OnClick(R.id.tih_btnPhone)
    protected void doCall() {
        super.doCall();
        // Requires the call permission to be granted already. Otherwise nothing happens here.
        if (PermissionHelper.checkCallPhonePermission(getActivity()) == PermissionChecker.PERMISSION_GRANTED) {
            // Validation drops spaces and "+", but the dialled number keeps the "+". For example,
            // "+62 812 345" is checked as "62812345" and dialled as "tel:+62812345".
            if (EmailValidator.isValidPhone(contactNumber.replace(" ", "").replace("+", ""))) {
                try {
                    Intent call = new Intent(Intent.ACTION_CALL);
                    call.setData(Uri.parse("tel:" + contactNumber.replace(" ", "")));
                    getContext().startActivity(call);
                } catch (Exception e) {
                    Toast.makeText(getContext(), "Cannot perform call", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), getString(R.string.phone_invalid), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    @SuppressLint("MissingPermission")
    protected void callWithPermission() throws ParseException {
        super.callWithPermission();
        // With no loaded row, the same missing-dates dialog is shown as when a date is missing.
        if (homestayItem == null) {
            new LoadingDialog(tripItemsActivity, 3)
                    .setTitleText(getString(R.string.calendarsync_missing_startdate_enddate))
                    .setConfirmText(getString(R.string.ok))
                    .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    })
                    .show();
            return;
        }

        // Calendar sync is offered only when both the check-in and the check-out date exist.
        if (homestayItem.getHomestay_checkin_date_new() != null && homestayItem.getHomestay_checkout_date_new() != null) {
            FragmentManager ft = getActivity().getSupportFragmentManager();
            DialogSyncCalendar dialog = new DialogSyncCalendar(new DialogSyncCalendar.CalendarSyncListener() {
                @Override
                public void onCalendarSelected(CalendarAccount selectedCalendar) {

                    Calendar startCal = Calendar.getInstance();
                    Calendar endCal = Calendar.getInstance();
                    // When no trip item row has this server id, nothing is synced.
                    TripItems tripdetailys = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(tripItemIdServer)).limit(1).unique();
                    if (tripdetailys != null) {
                        long itemBeginDateUnix = tripdetailys.getUtc_start_date_new().getTime();
                        long homestayCheckinDateUnix = tripdetailys.getUtc_start_date_new().getTime();
                        long itemEndDateUnix = tripdetailys.getUtc_end_date_new().getTime();
                        long homestayCheckoutDateUnix = tripdetailys.getUtc_end_date_new().getTime();

                        // A single zero timestamp is enough to switch to the local dates. In both
                        // Calendar.set calls the month gets -1 because Calendar months start at 0,
                        // so a formatted "03" becomes 2, March.
                        if (itemBeginDateUnix == 0 || itemEndDateUnix == 0 || homestayCheckinDateUnix == 0 || homestayCheckoutDateUnix == 0) {
                            // No UTC times stored: build the event from the local check-in/check-out dates
                            startCal.set(
                                    Integer.parseInt(DateUtil.formatYear(homestayItem.getHomestay_checkin_date_new().getTime())),
                                    Integer.parseInt(DateUtil.formatMonthNumber(homestayItem.getHomestay_checkin_date_new().getTime())) - 1,
                                    Integer.parseInt(DateUtil.formatDayOfMonth(homestayItem.getHomestay_checkin_date_new().getTime())),
                                    Integer.parseInt(DateUtil.formatHour(homestayItem.getHomestay_checkin_date_new().getTime())),
                                    Integer.parseInt(DateUtil.formatMinute(homestayItem.getHomestay_checkin_date_new().getTime())));

                            endCal.set(
                                    Integer.parseInt(DateUtil.formatYear(homestayItem.getHomestay_checkout_date_new().getTime())),
                                    Integer.parseInt(DateUtil.formatMonthNumber(homestayItem.getHomestay_checkout_date_new().getTime())) - 1,
                                    Integer.parseInt(DateUtil.formatDayOfMonth(homestayItem.getHomestay_checkout_date_new().getTime())),
                                    Integer.parseInt(DateUtil.formatHour(homestayItem.getHomestay_checkout_date_new().getTime())),
                                    Integer.parseInt(DateUtil.formatMinute(homestayItem.getHomestay_checkout_date_new().getTime())));

                            // Both branches send the same title, location and flags. Only the
                            // start and end calendars differ.
                            CalendarSync.syncTripCalendarEvent(getContext(), selectedCalendar,
                                    homestayItem.getHomestay_name(),
                                    homestayItem.getHomestay_address(),
                                    startCal,
                                    endCal,
                                    "",
                                    false,
                                    true, homestayItem.getId_server());
                        } else {
                            startCal.setTimeInMillis(itemBeginDateUnix * 1000);
                            endCal.setTimeInMillis(itemEndDateUnix * 1000);

                            CalendarSync.syncTripCalendarEvent(getContext(), selectedCalendar,
                                    homestayItem.getHomestay_name(),
                                    homestayItem.getHomestay_address(),
                                    startCal,
                                    endCal,
                                    "",
                                    false,
                                    true, homestayItem.getId_server());
                        }
                    }

                }

                @Override
                public void onCancel() {
                }
            });
            // The dialog is shown on the activity's fragment manager, so it is not tied to this
            // fragment's child manager.
            dialog.show(ft, "dialog_sync_calendar");
        } else {
            new LoadingDialog(tripItemsActivity, 3)
                    .setTitleText(getString(R.string.calendarsync_missing_startdate_enddate))
                    .setConfirmText(getString(R.string.ok))
                    .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    })
                    .show();
        }

    }

    @Override
    public void onPause() {
        if (mapFragment != null) {
            // The map pauses before the fragment itself.
            mapFragment.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapters are refreshed on every resume. The map is resumed under the same
        // overlay-and-view check that showMapTab uses.
        notifyAdapterChanged();
        if (mapFragment != null) {
            if (mapsFails != null && mapsFails.getVisibility() == View.GONE && mapFragment.getView() != null) {
                mapFragment.onResume();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Recreates the receiver if onStop cleared it, then registers it, so registration lasts
        // from start to stop.
        if (mapCrashReceiver == null) {
            mapCrashReceiver = new MapCrashReceiver();
        }
        registerCrashReceiver();


    }

    @Override
    public void onStop() {
        super.onStop();
        if (mapCrashReceiver != null) {
            unregisterCrashReceiver();
            mapCrashReceiver = null;
        }
    }

    @OnClick(2131427698)
    public void openExplore() {
        analytics = AnalyticsLogger.create(getContext());
        analytics.logClickExploreTripItemCard();
        // A non-empty exploreUrl takes priority, and the method returns after it even without
        // network, in which case nothing opens.
        if (exploreUrl != null && !exploreUrl.isEmpty()) {
            if (AppUtils.isNetworkAvailable(appContext)) {
                if (getActivity() != null) {
                    Intent i = new Intent(getActivity(), PageInAppWebviewV2.class);
                    i.putExtra("urlWebview", exploreUrl);
                    i.putExtra("titleWebview", lblGuide.getText().toString().toUpperCase());
                    startActivity(i);
                }
            }
            return;
        }
        String exploreGuideLabel = "";
        String urlExplorer = "https://www.tripguide.example/explore/?q=";
        if (homestayItem != null) {
            if (homestayItem.getHomestay_address_city() != null && !homestayItem.getHomestay_address_city().isEmpty()) {
                exploreGuideLabel = homestayItem.getHomestay_address_city();
            } else if (homestayItem.getHomestay_address_country() != null && !homestayItem.getHomestay_address_country().isEmpty()) {
                exploreGuideLabel = homestayItem.getHomestay_address_country();
            }
        }
        try {
            // The label is URL-encoded as UTF-8 with spaces turned into "+", so "São Paulo"
            // becomes "S%C3%A3o+Paulo". The app language code is appended after it.
            urlExplorer += URLEncoder.encode(exploreGuideLabel, "utf-8") + "&lang=" + LocaleUtils.getLanguageCode(appContext);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Nothing opens when there is no network or no host activity.
        if (AppUtils.isNetworkAvailable(appContext)) {
            if (getActivity() != null) {
                Intent i = new Intent(getActivity(), PageInAppWebviewV2.class);
                i.putExtra("urlWebview", urlExplorer);
                i.putExtra("titleWebview", getString(R.string.guide_x).replace("[x]", exploreGuideLabel).toUpperCase());
                startActivity(i);
            }
        }
    }

    @OnClick(2131431685)
    protected void openRoutePlanner() {
        if (getActivity() != null) {
            if (getActivity() instanceof PageTripItemsDetail) {
                // Today's start is used only when it falls strictly after the check-in day and
                // before the check-out day. With check-in on the 10th and check-out on the 14th,
                // today the 12th opens the 12th. On the 10th, full-stay and check-in cards open
                // the check-in day, and check-out cards open the check-out day. Both dates must be
                // set.
                long dateNow = DateUtil.getTodayStartUnix();
                if (dateNow > DateUtil.truncateToDay(homestayItem.getHomestay_checkin_date_new().getTime()) &&
                        dateNow < DateUtil.truncateToDay(homestayItem.getHomestay_checkout_date_new().getTime())) {
                    // within the duration of the trip item
                    ((PageTripItemsDetail) getActivity()).openRoutePlanner(dateNow);
                } else if (itemSubType.equals(ItemType.HOMESTAY.toString()) || itemSubType.equals(ItemType.HOMESTAY_CI.toString())) {
                    ((PageTripItemsDetail) getActivity()).openRoutePlanner(DateUtil.truncateToDay(homestayItem.getHomestay_checkin_date_new().getTime()));
                } else
                    ((PageTripItemsDetail) getActivity()).openRoutePlanner(DateUtil.truncateToDay(homestayItem.getHomestay_checkout_date_new().getTime()));
            }
        }
    }

    @OnClick(2131427700)
    public void openWiki() {
        analytics = AnalyticsLogger.create(getContext());
        analytics.logClickWikiVoyageTripItemCard();
        // Follows the same pattern as openExplore. A non-empty wikivoyageUrl is used first and the
        // method returns after it.
        if (wikivoyageUrl != null && !wikivoyageUrl.isEmpty()) {
            if (AppUtils.isNetworkAvailable(appContext)) {
                if (getActivity() != null) {
                    Intent i = new Intent(getActivity(), PageInAppWebviewV2.class);
                    i.putExtra("urlWebview", wikivoyageUrl);
                    i.putExtra("titleWebview", lblGuide.getText().toString().toUpperCase());
                    startActivity(i);
                }
            }
            return;
        }
        String exploreGuideLabel = "";
        // The fallback uses the app language code as the Wikivoyage subdomain and the encoded
        // label as the article path.
        String urlWikivoyage = "https://" + LocaleUtils.getLanguageCode(appContext) + ".m.wikivoyage.org/wiki/";
        if (homestayItem != null) {
            if (homestayItem.getHomestay_address_city() != null && !homestayItem.getHomestay_address_city().isEmpty()) {
                exploreGuideLabel = homestayItem.getHomestay_address_city();
            } else if (homestayItem.getHomestay_address_country() != null && !homestayItem.getHomestay_address_country().isEmpty()) {
                exploreGuideLabel = homestayItem.getHomestay_address_country();
            }
        }
        try {
            urlWikivoyage += URLEncoder.encode(exploreGuideLabel, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (AppUtils.isNetworkAvailable(appContext)) {
            if (getActivity() != null) {
                Intent i = new Intent(getActivity(), PageInAppWebviewV2.class);
                i.putExtra("urlWebview", urlWikivoyage);
                i.putExtra("titleWebview", getString(R.string.guide_x).replace("[x]", exploreGuideLabel).toUpperCase());
                startActivity(i);
            }
        }
    }

    @Override
    @OnClick(2131431683)
    protected void setDirection() {
        super.setDirection();

        // The destination is "lat,long" unless the latitude is exactly 0, in which case the
        // encoded address is used instead.
        String lat_long = homestayItem.getHomestay_address_lat() + "," + homestayItem.getHomestay_address_long();
        String googleMapsUrl = "http://maps.google.com/maps?f=d&hl=en&daddr=" +
                (homestayItem.getHomestay_address_lat() == 0 ? Uri.encode(homestayItem.getHomestay_address()) : lat_long);

        try {
            // Throws NameNotFoundException when the Google Maps app is missing, which sends the
            // URL to the fallback opener.
            appContext.getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);

            Uri gmmIntentUri = Uri.parse(googleMapsUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            intent.setPackage("com.google.android.apps.maps");

            // Even with the app installed, the fallback is used when nothing resolves the intent.
            if (intent.resolveActivity(appContext.getPackageManager()) != null) {
                startActivity(intent);
            } else {
                AppUtils.openUrlFromPushNotification(appContext, googleMapsUrl);
            }
        } catch (PackageManager.NameNotFoundException e) {
            AppUtils.openUrlFromPushNotification(appContext, googleMapsUrl);
        }
    }

    @OnClick(R.id.tih_mt_maps)
    public void setMaps() {

        // A geo URI at the stored coordinates is opened in the Google Maps activity named
        // explicitly.
        String googleMapsUrl = "geo:" + homestayItem.getHomestay_address_lat() + "," + homestayItem.getHomestay_address_long();

        try {

            appContext.getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);

            Uri gmmIntentUri = Uri.parse(googleMapsUrl);
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            mapIntent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
            startActivity(mapIntent);

        } catch (PackageManager.NameNotFoundException e) {
            AppUtils.openUrlFromPushNotification(appContext, googleMapsUrl);
        }
    }

    @OnClick(R.id.tih_btnInfo)
    public void showInfoClicked() {
        // Info is the only tab click that logs no analytics event.
        showInfoTab();
    }

    @OnClick(R.id.tih_btnMap)
    public void showMapClicked() {
        // Each tab click creates a new AnalyticsLogger, logs its event, and then switches tab.
        analytics = AnalyticsLogger.create(getContext());
        analytics.logClickMaps();
        showMapTab();
    }

    @OnClick(R.id.tih_btnNote)
    public void showNoteClicked() {
        analytics = AnalyticsLogger.create(getContext());
        analytics.logClickNotesTripCard();
        showNoteTab();
    }

    @OnClick(R.id.tih_btnDoc)
    public void showDocClicked() {
        analytics = AnalyticsLogger.create(getContext());
        analytics.logClickDocumentsTripCard();
        showDocTab();
    }

    @OnClick(R.id.tih_btnGuide)
    public void showGuideClicked() {
        analytics = AnalyticsLogger.create(getContext());
        analytics.logClickGuidesTripItemCard();
        showGuideTab();
    }


    public void checkMapsInstalled() {
        // The map toolbar is visible only while the Google Maps package is installed. This is
        // checked again on every refresh.
        try {
            appContext.getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
            tihLayMapsNav.setVisibility(View.VISIBLE);
        } catch (PackageManager.NameNotFoundException e) {
            tihLayMapsNav.setVisibility(View.GONE);
        }
    }

    /**
     * Empty in this class. refreshContent calls it with tripItemJson after the info views are
     * filled.
     */
    protected void onTripItemLoaded(String jsonData) {
    }

    /**
     * Reloads the map with the fragment's current coordinates and address, passing isCrash true.
     * It does so only when the broadcast carries a "Map Crash" extra and a map fragment already
     * exists, and ignores all other broadcasts.
     */
    public class MapCrashReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String data = intent.getStringExtra("Map Crash");
            if (data != null) {
                if (mapFragment != null) {
                    showMapAt(latitude, longitude, address, true);
                }
            }
        }
    }
}
