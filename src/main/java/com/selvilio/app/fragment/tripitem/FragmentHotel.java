/*
 * Trip-card screen for one hotel booking. refreshContent loads the TripItemHotel row whose server
 * id matches tripItemIdServer, turns each field into display text with "-" for missing values,
 * fills the labels, then starts the map, rewards, notes and documents sections. The map is drawn
 * in one of two ways: directly from stored coordinates through HotelMapCallback and
 * HotelMarkerPlacer, or, when both coordinates are 0.0, by geocoding the address in a background
 * task. Six tab buttons switch which content layout is visible, and the first tab shown comes from
 * the hosting PageTripItemsDetail's page tag. Button handlers launch calls, mail, maps, sharing,
 * calendar sync, editing and note or document pickers, and onActivityResult folds their results
 * back into the note and document state.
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
import android.os.Bundle;
import android.util.Log;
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
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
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
import com.google.android.gms.maps.model.MarkerOptions;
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
import com.selvilio.app.activity.tripsetup.PageTripSetupHotel;
import com.selvilio.app.adapter.ListAdapterNoteDocument;
import com.selvilio.app.adapter.RecyAdapterNoteImage;
import com.selvilio.app.adapter.RecyAdapterReward;
import com.selvilio.app.entity.NotesHeader;
import com.selvilio.app.entity.TripItemHotel;
import com.selvilio.app.entity.TripItemHotelDao;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripItemsDao;
import com.selvilio.app.model.CalendarAccount;
import com.selvilio.app.model.NoteDocument;
import com.selvilio.app.model.TripReward;
import com.selvilio.app.services.DbService;
import com.selvilio.app.ui.FixedListView;
import com.selvilio.app.util.gmap.WorkaroundMapFragment;

import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.AnalyticsLogger;
import app.sync.CalendarSync;
import app.sync.Crypto;
import app.sync.DateUtil;
import app.sync.DisplayUtils;
import app.sync.EmailValidator;
import app.sync.FileUtils;
import app.sync.ItemType;
import app.permission.PermissionHelper;
import locale.LocaleUtils;
import logging.LogUtil;
import dialogs.LoadingDialog;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Reads state inherited from TripItemBaseFragment, such as appContext, daoSession,
 * tripItemIdServer, itemSubType, tripItemsActivity and the check-in and check-out subtype
 * constants. refreshContent uses these to pick the booking and the header date format.
 */
public class FragmentHotel extends TripItemBaseFragment {

    /**
     * Root of the inflated layout, kept so HotelMarkerPlacer can look up the map-failure layout
     * again when its bound field is null.
     */
    View rootView;
    /**
     * Set from map-ready callbacks (the anonymous one in loadMapLocation and HotelMapCallback).
     * The geocoding result handler and HotelMarkerPlacer draw on it, so it stays null until a map
     * has been delivered.
     */
    GoogleMap googleMap;

    /**
     * Document list; onDocumentsChanged replaces its layout manager and adapter each time the
     * documents change.
     */
    @BindView(R.id.fragmentPhotoPager)
    RecyclerView fragmentPhotoPager;
    @BindView(R.id.ti_btnCalendar)
    ImageView btnCalendar;
    @BindView(R.id.ti_btnExport)
    ImageView tiBtnExport;
    @BindView(R.id.ti_btnShare)
    ImageView tiBtnShare;
    @BindView(R.id.tiCR_lyNotes)
    FrameLayout tiCRLyNotes;
    @BindView(R.id.ti_btnShareTripItem)
    ImageView tiBtnShareTripItem;
    /**
     * Visible only while the maps app package is installed; see updateMapsNavVisibility.
     */
    @BindView(R.id.tih_mapsToolbar)
    LinearLayout tihLayMapsNav;
    @BindView(R.id.tih_mt_direction)
    ImageButton tihBtnDirection;
    @BindView(R.id.tih_mt_maps)
    ImageButton tihBtnMaps;
    @BindView(R.id.tih_btnPhone)
    ImageView btnPhone;
    @BindView(R.id.tih_btnEmail)
    ImageView btnEmail;

    //Map
    @BindView(R.id.tih_lyMaps)
    RelativeLayout tihLyMaps;
    @BindView(R.id.tih_lyMapsExist)
    RelativeLayout mapsExist;
    /**
     * HotelMarkerPlacer makes this visible when the coordinates fail AppUtils.isValidLatLng.
     * Tapping it opens the edit screen. While it is visible, onResume and showMapTab skip resuming
     * the map fragment.
     */
    @BindView(R.id.tih_lyMapsFail)
    RelativeLayout mapsFails;
    @BindView(R.id.tih_lyInfo)
    FrameLayout tihLyInfo;
    @BindView(R.id.tih_lyGuide)
    FrameLayout tihLyGuide;
    @BindView(R.id.tih_lyDoc)
    LinearLayout tihLyDoc;
    /**
     * Parent scroll container. Map touch callbacks ask it not to intercept touches, so dragging on
     * the map moves the map and not the card.
     */
    @BindView(R.id.scrollView11)
    ScrollView scrollView;
    @BindView(R.id.tih_lyReward)
    FrameLayout tihLyReward;

    //Labels
    @BindView(R.id.ti_lblTitleName)
    TextView tiLblTitleName;
    @BindView(R.id.tih_lblHotelName)
    TextView tihLblHotelName;
    @BindView(R.id.ti_lblTitleDate)
    TextView tiLblTitleDate;
    @BindView(R.id.tih_lblChecInDate)
    TextView tihLblCheckInDate;
    @BindView(R.id.tih_lblCheckOutDate)
    TextView tihLblCheckOutDate;
    @BindView(R.id.tih_lblCheckInTime)
    TextView tihLblCheckInTime;
    @BindView(R.id.tih_lblCheckOutTime)
    TextView tihLblCheckOutTime;
    @BindView(R.id.tih_lblDuration)
    TextView tihLblDuration;
    @BindView(R.id.tih_lblRoom)
    TextView tihLblRoom;
    @BindView(R.id.tih_lblReservation)
    TextView tihLblReservation;
    @BindView(R.id.tih_lblAddress)
    TextView tihLblAddress;
    @BindView(R.id.tih_lblContact)
    TextView tihLblContact;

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

    @BindView(R.id.ti_lblTerms)
    TextView tiLblTerm;
    @BindView(R.id.ti_lblTermAndPolicesValue)
    TextView tiLblTermValue;

    //Reward
    @BindView(R.id.ti_recyReward)
    RecyclerView tiRecyReward;
    @BindView(R.id.ti_lblReward)
    TextView ti_lblReward;
    @BindView(R.id.lyParentDocument)
    LinearLayout lyParentDocument;

    //Notes
    @BindView(R.id.ti_ivIconLeft)
    ImageView tiIvIconLeft;
    @BindView(R.id.note_txt_content)
    TextView noteTxtContent;
    @BindView(R.id.notes_text_label)
    TextView notesTextLabel;
    @BindView(R.id.note_list_assign_trip)
    FixedListView noteListAssignTrip;
    @BindView(R.id.note_list_doc)
    FixedListView noteListDoc;
    @BindView(R.id.note_image_recy)
    RecyclerView noteImageRecy;
    @BindView(R.id.note_content_lay)
    LinearLayout noteContentLay;
    @BindView(R.id.note_action_lay)
    LinearLayout noteActionLay;
    @BindView(R.id.note_lay_assign_trip)
    LinearLayout noteLayAssignTrip;
    @BindView(R.id.note_lay_image)
    LinearLayout noteLayImage;
    @BindView(R.id.note_lay_doc)
    LinearLayout noteLayDoc;
    @BindView(R.id.note_div_content)
    View noteDivContent;
    @BindView(R.id.note_div_recy_img)
    View noteDivRecyImg;
    @BindView(R.id.note_div_recy_doc)
    View noteDivRecyDoc;
    @BindView(R.id.notes_img_picture)
    ImageView notesImgPicture;
    @BindView(R.id.notes_img_clip)
    ImageView notesImgClip;
    @BindView(R.id.notes_img_edit)
    ImageView notesImgEdit;
    @BindView(R.id.notes_no_note_container)
    PercentRelativeLayout notesNoNoteContainer;
    @BindView(R.id.notes_no_note_asiggned)
    TextView notesNoNoteAsiggned;

    // PDFViewing
    @BindView(R.id.doc_pdfAreaLayout)
    RelativeLayout doc_pdfAreaLayout;
    @BindView(R.id.doc_pdfArea)
    PDFView pdfArea;
    @BindView(R.id.doc_no_doc_assigned)
    PercentRelativeLayout lyNoDocs;

    @BindView(R.id.tih_btnMap)
    Button tihBtnMap;
    @BindView(R.id.tih_btnInfo)
    Button tihBtnInfo;
    @BindView(R.id.tih_btnReward)
    Button tihBtnReward;
    @BindView(R.id.tih_btnNote)
    Button tihBtnNote;
    @BindView(R.id.tih_btnDoc)
    Button tihBtnDoc;
    @BindView(R.id.tih_btnGuide)
    Button tihBtnGuide;

    @BindView(R.id.layoutLicensePlateNumber)
    LinearLayout layoutLicensePlateNumber;
    @BindView(R.id.separatorLicensePlateNumber)
    View separatorLicensePlateNumber;

    /**
     * The reward list is rebuilt by setupRewards each time refreshContent runs; the layout manager
     * and adapter are replaced with it.
     */
    private RecyclerView.LayoutManager rewardLayoutManager;
    private RecyAdapterReward rewardAdapter;
    /**
     * refreshContent replaces contactPhone with "-" when the booking has no number, and the phone
     * button is hidden for that placeholder. email stays "" when absent, and that empty value
     * hides the mail button.
     */
    private String contactPhone = "", email = "";
    private ArrayList<TripReward> rewardList = new ArrayList<>();

    /**
     * Display strings that refreshContent assembles from tripItemHotel and then copies into the
     * labels. "-" is the placeholder for a missing value; roomCountText uses "" instead.
     */
    private String hotelNameText;
    private String checkInText;
    private String checkOutText;
    private String durationText;
    private String roomTypeText;
    private String roomCountText;
    private String reservationText;
    private String addressText;
    private String websiteText;

    private String bookingViaText;
    private String referenceText;
    private String contactText;
    private String paymentText;
    private String priceText;
    private String cancellationText;
    /**
     * Raw reward JSON from the booking, parsed by setupRewards.
     */
    private String rewardData;

    /**
     * Note attached to this trip item, or null. The note edit, picture and document buttons return
     * at once while it is null.
     */
    private NotesHeader notesHeader;
    /**
     * Coordinates copied from tripItemHotel in refreshContent. When both are exactly 0.0,
     * loadMapLocation geocodes the address instead. The crash receiver reuses these values to
     * reload the map.
     */
    private Double latitude = 0.0, longitude = 0.0;
    /**
     * Created here for the first start. onStop sets it to null and onStart creates a new one, so
     * each start registers a live receiver.
     */
    private MapCrashReceiver crashReceiver = new MapCrashReceiver();

    /**
     * Booking row loaded in refreshContent. It is null until then or when no row matches, and most
     * click handlers read from it.
     */
    private TripItemHotel tripItemHotel;
    private String dateText;
    /**
     * Note attachments decoded from the note's JSON in onNoteUploaded. Activity results append to
     * them before saveNoteHeader is called. Either list is recreated empty there if the decoded
     * JSON gave null.
     */
    private ArrayList<NoteDocument> noteImages = new ArrayList<>();
    private ArrayList<NoteDocument> noteDocs = new ArrayList<>();
    /**
     * Child map fragment found under R.id.tih_maps whenever a map load starts. The lifecycle
     * methods forward pause, resume and destroy to it.
     */
    WorkaroundMapFragment mapFragment;

    /**
     * Shown when the share dialog opens and hidden again from that dialog's dismiss callback.
     */
    @BindView(R.id.tih_map_overlay)
    ImageView imgMapOverlay;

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
    @BindView(R.id.txtExplore)
    TextView txtExplore;
    @BindView(R.id.txtWiki)
    TextView txtWiki;

    /**
     * Guide tab title. When a prepared guide URL exists, its text is reused as the web view title.
     */
    @BindView(R.id.ti_lblGuide)
    TextView lblGuide;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * Scales eight base sizes, from 8 to 28, by the user's font-size preference through
     * DisplayUtils.scaleTextSize and applies them in dip. Tab buttons get the smallest size, the
     * check-in and check-out dates get 20 and the title gets 17. An exception, such as an unbound
     * view, is printed, and the labels after the failing one keep their old size.
     */
    private void setTextSizes() {
        float x = DisplayUtils.scaleTextSize(8, AppPrefs.getFontSize());
        float xs = DisplayUtils.scaleTextSize(11, AppPrefs.getFontSize());
        float s = DisplayUtils.scaleTextSize(12, AppPrefs.getFontSize());
        float m = DisplayUtils.scaleTextSize(13, AppPrefs.getFontSize());
        float l = DisplayUtils.scaleTextSize(15, AppPrefs.getFontSize());
        float xl = DisplayUtils.scaleTextSize(17, AppPrefs.getFontSize());
        float xxl = DisplayUtils.scaleTextSize(20, AppPrefs.getFontSize());
        float xxxl = DisplayUtils.scaleTextSize(28, AppPrefs.getFontSize());
        /*note: process the label*/
        try {
            tiLblTitleDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, s);
            tiLblTitleName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, xl);
        /*lbl*/
            txtTitle1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, xs);
            txtTitle2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, m);
            txtTitle3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, m);
            txtTitle4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, xs);
            txtTitle5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, xs);
            txtTitle6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, xs);
            txtTitle7.setTextSize(TypedValue.COMPLEX_UNIT_DIP, xs);
            tihLblHotelName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, m);
            tihLblCheckInDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, xxl);
            tihLblCheckOutDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, xxl);
            tihLblCheckInTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, m);
            tihLblCheckOutTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, m);
            tihLblRoom.setTextSize(TypedValue.COMPLEX_UNIT_DIP, m);
            tihLblReservation.setTextSize(TypedValue.COMPLEX_UNIT_DIP, m);
            tihLblAddress.setTextSize(TypedValue.COMPLEX_UNIT_DIP, m);
            tihLblContact.setTextSize(TypedValue.COMPLEX_UNIT_DIP, m);
            tiLblBookingVia.setTextSize(TypedValue.COMPLEX_UNIT_DIP, xs);
            tiLblBookingViaValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, m);
            tiLblWebsite.setTextSize(TypedValue.COMPLEX_UNIT_DIP, xs);
            tiLblWebsiteValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, m);
            tiLblReference.setTextSize(TypedValue.COMPLEX_UNIT_DIP, xs);
            tiLblReferenceValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, m);
            tiLblContactNo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, xs);
            tiLblContactNoValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, m);
            tiLblPayment.setTextSize(TypedValue.COMPLEX_UNIT_DIP, xs);
            tiLblPaymentValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, m);
            tiLblPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, xs);
            tiLblPriceValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, m);
            tiLblTerm.setTextSize(TypedValue.COMPLEX_UNIT_DIP, xs);
            tiLblTermValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, m);
            ti_lblReward.setTextSize(TypedValue.COMPLEX_UNIT_DIP, xs);
            notesTextLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, xs);
            noteTxtContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, m);
            lblGuide.setTextSize(TypedValue.COMPLEX_UNIT_DIP, xs);
            txtExplore.setTextSize(TypedValue.COMPLEX_UNIT_DIP, xs);
            txtWiki.setTextSize(TypedValue.COMPLEX_UNIT_DIP, xs);

            /*tab button*/
            tihBtnMap.setTextSize(TypedValue.COMPLEX_UNIT_DIP, x);
            tihBtnInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, x);
            tihBtnReward.setTextSize(TypedValue.COMPLEX_UNIT_DIP, x);
            tihBtnNote.setTextSize(TypedValue.COMPLEX_UNIT_DIP, x);
            tihBtnDoc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, x);
            tihBtnGuide.setTextSize(TypedValue.COMPLEX_UNIT_DIP, x);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * getApplicationInfo throws NameNotFoundException when the maps app package is missing. The
     * catch hides the maps toolbar in that case; otherwise the toolbar is shown.
     */
    public void updateMapsNavVisibility() {
        try {
            appContext.getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
            tihLayMapsNav.setVisibility(View.VISIBLE);
        } catch (PackageManager.NameNotFoundException e) {
            tihLayMapsNav.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the hotel on the map. With stored coordinates it hands off to loadMapNow. When both
     * are exactly 0.0, it prepares the map, geocodes tripItemHotel's address in a background task,
     * then places a pin and fits the camera. isCrashMap lets the crash receiver reload even when
     * the fragment is not added; otherwise a detached fragment returns at once.
     */
    @SuppressLint("StaticFieldLeak")
    private void loadMapLocation(final double latitude, final double longitude, String address, boolean isCrashMap) {
        if (!isCrashMap && !isAdded()) return;

        try {

            if (latitude == 0.0 && longitude == 0.0) {
                // The lookup runs on every call, so a recreated child fragment is picked up.
                mapFragment = (WorkaroundMapFragment) getChildFragmentManager().findFragmentById(R.id.tih_maps);

                // This first map-ready callback only styles the map, stores it and hooks the
                // scroll lock. The pin is placed later, in onPostExecute, once geocoding has
                // finished.
                mapFragment.getMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(GoogleMap map) {
                        FragmentHotel.this.applyMapStyle(map);
                        googleMap = map;
                        if (googleMap != null) {
                            mapFragment.setListener(new WorkaroundMapFragment.MapTouchCallback() {
                                @Override
                                public void disallowScrollIntercept() {
                                    scrollView.requestDisallowInterceptTouchEvent(true);
                                }
                            });
                        }
                    }
                });


                // Collects the geocoded point so the camera can later be fitted around it once the
                // map has loaded.
                final LatLngBounds.Builder builder = new LatLngBounds.Builder();
                new AsyncTask<String, Void, List<Address>>() {
                    // Uses the device's default locale and is created together with the task
                    // object, before the background work starts.
                    Geocoder geocoder = new Geocoder(appContext, Locale.getDefault());

                    @Override
                    protected void onPreExecute() {

                    }

                    // Runs off the main thread and asks for at most one match for the hotel
                    // address. Lookup errors are printed and yield null, the same result as when
                    // there is no booking or no address.
                    @Override
                    protected List<Address> doInBackground(String... params) {

                        List<Address> addresses = null;
                        try {
                            if (tripItemHotel != null && tripItemHotel.getHotel_address() != null) {
                                addresses = geocoder.getFromLocationName(tripItemHotel.getHotel_address(), 1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return addresses;
                    }

                    @Override
                    protected void onPostExecute(final List<Address> results) {
                        // If the map is not ready yet, this waits for it, stores it and re-enters
                        // onPostExecute with the same results. The pin and camera work therefore
                        // runs only once a map exists.
                        if (googleMap == null && mapFragment != null) {
                            mapFragment.getMapAsync(new OnMapReadyCallback() {
                                @Override
                                public void onMapReady(GoogleMap map) {
                                    googleMap = map;
                                    onPostExecute(results);
                                }
                            });
                            return;
                        }

                        try {
                            // Only the first address is used. Its coordinates are rounded half-up
                            // to 7 decimals before being written onto tripItemHotel; for example,
                            // 52.520008449 becomes 52.5200084.
                            if (results != null && results.size() > 0) {
                                double latDouble = results.get(0).getLatitude();
                                double longDouble = results.get(0).getLongitude();
                                Double lat = BigDecimal.valueOf(latDouble).setScale(7, RoundingMode.HALF_UP).doubleValue();
                                Double lng = BigDecimal.valueOf(longDouble).setScale(7, RoundingMode.HALF_UP).doubleValue();
                                tripItemHotel.setHotel_address_lat(lat);
                                tripItemHotel.setHotel_address_long(lng);

                                LatLng mapCenter = new LatLng(lat, lng);
                                googleMap.addMarker(new MarkerOptions()
                                        .position(mapCenter)
                                        .title(tripItemHotel.getHotel_address())
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_com_mappin_small))).setVisible(true);
                                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mapCenter, 50));
                                builder.include(mapCenter);
                            }

                            // With no geocoded point the builder is empty, and
                            // LatLngBounds.Builder.build throws IllegalStateException. The catch
                            // below absorbs it, and the map is left without a pin or camera fit.
                            LatLngBounds bounds = builder.build();

                            // Padding is 10% of the screen width; for example, a 1080 px wide
                            // display gives 108 px.
                            int padding = (int) (getResources().getDisplayMetrics().widthPixels * 0.10); // offset from edges of the map in pixels
                            // Bounds fitting waits for the map-loaded callback, because a
                            // newLatLngBounds update needs the map view to have its size.
                            googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                                @Override
                                public void onMapLoaded() {
                                    googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
                                }
                            });
                            // Turns off the built-in map toolbar that appears when a marker is
                            // tapped.
                            googleMap.getUiSettings().setMapToolbarEnabled(false);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.execute();
            } else {
                // Coordinates are already stored, so no geocoding is needed.
                loadMapNow(latitude, longitude, isCrashMap);
            }
        }catch (IllegalStateException e) {
            Log.e("TB-FragmentItemHotel", e.getMessage());
        }
    }

    /**
     * Builds a new fragment with param1 as the local id, param2 as the server id and param3 as the
     * item subtype.
     */
    public FragmentHotel newInstance(String idLocal, String idServer, String itemSubType) {
        FragmentHotel fragment = new FragmentHotel();
        Bundle args = new Bundle();
        args.putString("param1", idLocal);
        args.putString("param2", idServer);
        args.putString("param3", itemSubType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Listens for the local "crash-broadcast" action. A registration failure does not propagate;
     * it is printed and reported to Crashlytics with class, message and localized-message keys.
     */
    void registerCrashReceiver() {
        IntentFilter intentFilter = new IntentFilter("crash-broadcast");

        try {
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(crashReceiver , intentFilter);
        }catch (Exception e) {
            e.printStackTrace();

            FirebaseCrashlytics.getInstance().setCustomKey("class", "trip card hotel");
            FirebaseCrashlytics.getInstance().setCustomKey("message", e.getMessage());
            FirebaseCrashlytics.getInstance().setCustomKey("localized", e.getLocalizedMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Pairs with registerCrashReceiver. onStart calls it before re-registering, and onStop calls
     * it before dropping the receiver.
     */
    void unregisterCrashReceiver() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(crashReceiver);
    }

    /**
     * Acts only on broadcasts carrying a "Map Crash" extra, and only after a map fragment has been
     * found. It reloads the map with isCrashMap set to true, so the isAdded check is skipped,
     * using the last stored latitude and longitude.
     */
    public class MapCrashReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getStringExtra("Map Crash") != null) {
                if (mapFragment != null) {
                    loadMapLocation(latitude, longitude, addressText, true);
                }
            }
        }
    }

    /**
     * Shows the note pictures in a horizontal list bound to the current noteImages. onNoteUploaded
     * calls it only when hasDocuments reports pictures.
     */
    void showImageNotes() {
        noteLayImage.setVisibility(View.VISIBLE);

        //setup the view photo pager
        LinearLayoutManager llm = new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false);
        noteImageRecy.setLayoutManager(llm);
        RecyAdapterNoteImage pagerAdapter = new RecyAdapterNoteImage(noteImages, this.getContext(), 2);
        noteImageRecy.setAdapter(pagerAdapter);
    }

    /**
     * Binds noteDocs to the document list. Tapping a PDF opens showPdfDialog at that position; the
     * removal and empty-state callbacks have no effect here.
     */
    void showDocNotes() {
        noteLayDoc.setVisibility(View.VISIBLE);

        ListAdapterNoteDocument listAdapterNoteDocument = new ListAdapterNoteDocument(this.getContext(),noteDocs,2);
        listAdapterNoteDocument.setDocumentCallback(new ListAdapterNoteDocument.DocumentCallback() {
            @Override
            public void onRemovedDoc(int position) {

            }

            @Override
            public void PDFClicked(int position) {
                showPdfDialog(getContext(), position, noteDocs);
            }

            @Override
            public void isDataEmpty(boolean isDataEmpty) {

            }
        });

        noteListDoc.setAdapter(listAdapterNoteDocument);
    }

    /**
     * Rebuilds the whole card. It sizes the text first, then stops if the fragment is not added.
     * Every field is converted inside one try block, so an exception there skips the fields after
     * it, and the labels below show whatever those fields held from an earlier run, or null. After
     * the labels it starts the map, rewards, notes and documents, updates the maps toolbar and
     * restores the tab.
     */
    @Override
    protected void refreshContent() {
        setTextSizes();
        // Holds the city if present, otherwise the country, otherwise "". It fills the [x] in the
        // guide label.
        String guideCity = "";

        Log.e("fillData: ", "FragmentHotel");
        Log.e("!isAdded(): ", String.valueOf(!isAdded()));
        if (!isAdded()) return;

        if (tiIvIconLeft != null)
            tiIvIconLeft.setImageResource(R.drawable.ico_itr_hotels_whitered);
        tiLblTitleName.setText(getString(R.string.hotel));
        lyParentDocument.setVisibility(View.VISIBLE);
        btnCalendar.setVisibility(View.VISIBLE);
        tiBtnShareTripItem.setVisibility(View.VISIBLE);
        layoutLicensePlateNumber.setVisibility(View.GONE);
        separatorLicensePlateNumber.setVisibility(View.GONE);

        try {
            // Takes at most one row with this server id. A null result leaves every text field as
            // it was.
            tripItemHotel = daoSession.getTripItemHotelDao().queryBuilder()
                    .where(TripItemHotelDao.Properties.Id_server.eq(tripItemIdServer))
                    .limit(1).unique();
            if (tripItemHotel != null) {

                // The header date depends on the subtype. A check-in card shows the check-in day,
                // a check-out card shows the check-out day, and a plain HOTEL card shows both as
                // "start - end". All use the weekday-with-year format, and a missing date gives
                // "-". Any other subtype leaves dateText unchanged.
                if (itemSubType.equals(hotelCheckInType)) {
                    if (tripItemHotel.getHotel_checkin_date_new() != null && !tripItemHotel.getHotel_checkin_date_new().equals("")) {
                        String date = DateUtil.formatWithFormat(DateUtil.createWeekdayDateFormat(),tripItemHotel.getHotel_checkin_date_new().getTime());
                        dateText = date;
                    } else {
                        dateText = "-";
                    }
                } else if (itemSubType.equals(hotelCheckOutType)) {
                    if (tripItemHotel.getHotel_checkout_date_new() != null && !tripItemHotel.getHotel_checkout_date_new().equals("")) {
                        String date = DateUtil.formatWithFormat(DateUtil.createWeekdayDateFormat(),tripItemHotel.getHotel_checkout_date_new().getTime());
                        dateText = date;
                    } else {
                        dateText = "-";
                    }
                } else if (itemSubType.equals(ItemType.HOTEL.toString())) {
                    if (tripItemHotel.getHotel_checkin_date_new() != null && !tripItemHotel.getHotel_checkin_date_new().equals("")
                            && tripItemHotel.getHotel_checkout_date_new() != null && !tripItemHotel.getHotel_checkout_date_new().equals("")) {
                        String checkIn = DateUtil.formatWithFormat(DateUtil.createWeekdayDateFormat(),tripItemHotel.getHotel_checkin_date_new().getTime());
                        String checkOut = DateUtil.formatWithFormat(DateUtil.createWeekdayDateFormat(),tripItemHotel.getHotel_checkout_date_new().getTime());
                        dateText = checkIn + " - " + checkOut;
                    } else {
                        dateText = "-";
                    }
                }
                //end of date string

                if (tripItemHotel.getHotel_name() != null && !tripItemHotel.getHotel_name().equals("")) {
                    hotelNameText = FileUtils.capitalize(tripItemHotel.getHotel_name());
                } else {
                    hotelNameText = "-";
                }

                // The check-in and check-out labels use the weekday format without the year,
                // unlike the header.
                if (tripItemHotel.getHotel_checkin_date_new() != null && !tripItemHotel.getHotel_checkin_date_new().equals("")) {
                    String date = DateUtil.formatWithFormat(DateUtil.createWeekdayNoYearFormat(),tripItemHotel.getHotel_checkin_date_new().getTime());
                    checkInText = date;
                } else {
                    checkInText = "-";
                }

                if (tripItemHotel.getHotel_checkout_date_new() != null && !tripItemHotel.getHotel_checkout_date_new().equals("")) {
                    String date = DateUtil.formatWithFormat(DateUtil.createWeekdayNoYearFormat(),tripItemHotel.getHotel_checkout_date_new().getTime());
                    checkOutText = date;
                } else {
                    checkOutText = "-";
                }

                // "-" marks an unknown duration. Any other value that is not an integer also
                // shows "-".
                if (tripItemHotel.getDuration() != null && !tripItemHotel.getDuration().equalsIgnoreCase("-") && tripItemHotel.getDuration().matches("[+-]?\\d+")) {
                    // For example, "3" passes the pattern and goes through
                    // DateUtil.formatDuration(3), while "3.5" or "abc" fail it. A digit string too
                    // long for an int makes Integer.valueOf throw, which lands in the catch below.
                    durationText = DateUtil.formatDuration(Integer.valueOf(tripItemHotel.getDuration()));
                } else {
                    durationText = "-";
                }
                //end of duration string


                if (tripItemHotel.getHotel_room_type() != null && !tripItemHotel.getHotel_room_type().equals("")) {
                    roomTypeText = tripItemHotel.getHotel_room_type();
                } else {
                    roomTypeText = "-";
                }

                // A room count of "0" is treated like no count and gives "" rather than "-".
                if (tripItemHotel.getHotel_no_of_rooms() != null && !tripItemHotel.getHotel_no_of_rooms().equals("") && !tripItemHotel.getHotel_no_of_rooms().equals("0")) {
                    roomCountText = tripItemHotel.getHotel_no_of_rooms();
                } else {
                    roomCountText = "";
                }

                if (tripItemHotel.getHotel_reservation() != null && !tripItemHotel.getHotel_reservation().equals("")) {
                    reservationText = tripItemHotel.getHotel_reservation();
                } else {
                    reservationText = "-";
                }

                if (tripItemHotel.getHotel_address() != null && !tripItemHotel.getHotel_address().equals("")) {
                    addressText = tripItemHotel.getHotel_address();
                } else {
                    addressText = "-";
                }

                if (tripItemHotel.getHotel_contact_no() != null && !tripItemHotel.getHotel_contact_no().equals("")) {
                    contactPhone = tripItemHotel.getHotel_contact_no();
                } else {
                    contactPhone = "-";
                }

                // No "-" placeholder for email, so the mail button test below only checks for an
                // empty string.
                email = tripItemHotel.getHotel_email_addrs() != null ? tripItemHotel.getHotel_email_addrs() : "";

                // Both may be 0.0 when no coordinates were saved; that later sends loadMapLocation
                // to geocoding.
                latitude = tripItemHotel.getHotel_address_lat();
                longitude = tripItemHotel.getHotel_address_long();

                // Letters, spaces and commas are stripped before parsing. A stored "USD 1,234.50"
                // becomes "1234.50" and parses to 1234.5, and the label shows the currency, a
                // space, then the amount formatted by FileUtils.formatDoubleLocalized. English
                // symbols keep '.' as the decimal point. An empty cost shows "-". Leftover text
                // that is not a number makes parse throw into the catch below.
                String tempBookingCost = tripItemHotel.getBooking_total_cost() == null ? "" : tripItemHotel.getBooking_total_cost().replaceAll("[a-zA-Z]", "").replace(" ", "").replace(",", "");
                DecimalFormat format2 = new DecimalFormat("#,###.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
                format2.setParseBigDecimal(true);
                double cost = 0;
                if (!tempBookingCost.isEmpty()) {
                    cost = format2.parse(tempBookingCost).doubleValue();
                }
                priceText = tempBookingCost.equals("") ? "-" : tripItemHotel.getCurrency() + " " + FileUtils.formatDoubleLocalized(appContext, format2, cost, tripItemHotel.getCurrency());

                if (tripItemHotel.getCancellation_policy() != null && !tripItemHotel.getCancellation_policy().equals("")) {
                    cancellationText = tripItemHotel.getCancellation_policy();
                } else {
                    cancellationText = "-";
                }

                if (tripItemHotel.getBooking_via() != null && !tripItemHotel.getBooking_via().equals("")) {
                    bookingViaText = tripItemHotel.getBooking_via();
                } else {
                    bookingViaText = "-";
                }

                if (tripItemHotel.getBooking_website() != null && !tripItemHotel.getBooking_website().equals(""))
                    websiteText = tripItemHotel.getBooking_website();
                else
                    websiteText = "-";

                // The booking reference goes through Crypto.decrypt before display. A null or
                // empty result shows "-".
                if ((Crypto.decrypt(tripItemHotel.getBooking_reference()) != null) && (!Crypto.decrypt(tripItemHotel.getBooking_reference()).equals("")))
                    referenceText = Crypto.decrypt(tripItemHotel.getBooking_reference());
                else
                    referenceText = "-";

                if (tripItemHotel.getBooking_contact() != null && !tripItemHotel.getBooking_contact().equals(""))
                    contactText = tripItemHotel.getBooking_contact();
                else
                    contactText = "-";

                if (tripItemHotel.getBooking_payment() != null && !tripItemHotel.getBooking_payment().equals(""))
                    paymentText = tripItemHotel.getBooking_payment();
                else
                    paymentText = "-";

                rewardData = tripItemHotel.getReward_data();

                pendingText = tripItemHotel.getSourcebox();

                // The note is looked up by the same server id. A null result means no note, and
                // onNoteUploaded then shows the empty state.
                notesHeader = getTripNoteByIdServer(tripItemIdServer);

                if (tripItemHotel.getHotel_city() != null && !tripItemHotel.getHotel_city().isEmpty()) {
                    guideCity = tripItemHotel.getHotel_city();
                } else if (tripItemHotel.getHotel_country() != null && !tripItemHotel.getHotel_country().isEmpty()) {
                    guideCity = tripItemHotel.getHotel_country();
                }
                fetchGuideUrls(tripItemHotel.getHotel_city(), tripItemHotel.getHotel_country());
                // For example, a city of "Lisbon" replaces [x] in the guide_x string, and the
                // whole label is upper-cased.
                lblGuide.setText(getString(R.string.guide_x).replace("[x]", guideCity).toUpperCase());
            }
        }catch (Exception e) {
            Log.e("test ini", e.getMessage());
        }


        // Labels are written even when loading failed or found no row. Fields that were never set
        // reach setText as null.
        tiLblTitleDate.setText(dateText);
        tihLblHotelName.setText(hotelNameText);
        tihLblCheckInDate.setText(checkInText);
        tihLblCheckOutDate.setText(checkOutText);
        // Check-in and check-out times are always hidden on this card.
        tihLblCheckInTime.setVisibility(View.GONE);
        tihLblCheckOutTime.setVisibility(View.GONE);
        tihLblDuration.setText(durationText);
        tihLblRoom.setText(roomTypeText);
        tihLblReservation.setText(reservationText);
        tihLblAddress.setText(addressText);
        tihLblContact.setText(contactPhone);
        // The phone button is hidden both for an empty string and for the "-" placeholder set when
        // the booking has no number.
        if (contactPhone.isEmpty() || contactPhone.equals("-"))
            btnPhone.setVisibility(View.GONE);
        else
            btnPhone.setVisibility(View.VISIBLE); 
        if (email.isEmpty())
            btnEmail.setVisibility(View.GONE);
        else
            btnEmail.setVisibility(View.VISIBLE);
        tiLblPriceValue.setText(priceText);
        tiLblTermValue.setText(cancellationText);
        tiLblBookingViaValue.setText(bookingViaText);
        tiLblWebsiteValue.setText(websiteText);
        tiLblReferenceValue.setText(referenceText);
        tiLblContactNoValue.setText(contactText);
        // The stored payment value is mapped through R.array.payment to its localized text.
        String paymentNewText = FileUtils.getLocalizedStringByValue(tripItemsActivity.getApplicationContext(), R.array.payment, paymentText);
        tiLblPaymentValue.setText(paymentNewText);

        //Map Methods
        loadMapLocation(latitude, longitude, addressText, false);
        setupRewards(rewardData);
        // A null header shows the no-note state.
        onNoteUploaded(notesHeader);

        onDocumentsChanged();

        updateMapsNavVisibility();
        // Runs last, so the tab named by the host's page tag is applied after all content is in
        // place.
        showTabFromState();
    }

    /**
     * Reads the page tag from the hosting PageTripItemsDetail and shows the matching tab.
     * "showDefault" and any unknown tag go to showDefaultTab. No tag selects the guide tab.
     */
    void showTabFromState() {
        PageTripItemsDetail parentRef = (PageTripItemsDetail) getActivity();
            String tag = parentRef.getPageTag();
            switch (tag) {
                case "showMap":
                    showMapTab();
                    break;
                case "showInfo":
                    showInfoTab();
                    break;
                case "showReward":
                    showRewardTab();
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
     * Makes no view changes. The visibility set by the layout and the map-button highlight from
     * onCreateView stay in place.
     */
    void showDefaultTab() {

    }

    /**
     * Looks up the map fragment and registers HotelMapCallback with the given coordinates; that
     * callback styles the map and posts HotelMarkerPlacer. Exceptions are printed, so a missing
     * map fragment leaves the map blank. A detached fragment returns early unless this is a crash
     * reload.
     */
    void loadMapNow(double lat, double lng, boolean isCrashMap) {

        try {
            if (!isCrashMap && !isAdded()) {
                return;
            }
            mapFragment = (WorkaroundMapFragment) getChildFragmentManager().findFragmentById(R.id.tih_maps);
            mapFragment.getMapAsync(new HotelMapCallback(this, lat, lng));
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Rebuilds the document list from scratch: a new layout manager, no cached item views so that
     * each item is rebound, and a fresh adapter from setupPhotoPager. It runs on every refresh and
     * when a document result returns with request code 33.
     */
    @Override
    protected void onDocumentsChanged() {

        fragmentPhotoPager.setLayoutManager(new LinearLayoutManager(appContext));
        fragmentPhotoPager.setItemViewCacheSize(0);

        RecyclerView.Adapter recyAdapter = setupPhotoPager();
        fragmentPhotoPager.setAdapter(recyAdapter);
    }

    /**
     * Switches between the empty-note state and the note content. With a note, its image and
     * document JSON arrays are decoded into new noteImages and noteDocs lists, replacing the old
     * ones. Each section is shown only when hasDocuments says it has entries, and is hidden
     * otherwise.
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
            noteTxtContent.setText( notesHeader.getNote());

            noteImages = new Gson().fromJson(notesHeader.getNote_image(), new TypeToken<ArrayList<NoteDocument>>() {}.getType());
            noteDocs = new Gson().fromJson(notesHeader.getNote_doc(), new TypeToken<ArrayList<NoteDocument>>() {}.getType());

            if (hasDocuments(noteImages)) {
                showImageNotes();
            } else {
                noteLayImage.setVisibility(View.GONE);
            }
            if (hasDocuments(noteDocs)) {
                showDocNotes();
            } else {
                noteLayDoc.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Dispatches on the request code: 3 for a new note, 30 for an edited note, 31 for a note
     * picture, 32 for a note PDF, and 33 to 35 for document results. Only the request code and the
     * presence of data decide what happens. The note codes end on the notes tab, and 35 ends on
     * the documents tab.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        Log.e("requestCodeHotel: ", String.valueOf(requestCode));
        // After a note is created, it is reloaded by server id. When the result carries extras,
        // the note of the trip id in "selectedTripId" is shown.
        if (requestCode == 3) {
            this.notesHeader = getTripNoteByIdServer(tripItemIdServer);
            if (notesHeader != null) {
                if (data != null && data.getExtras() != null) {
                    int tripId = data.getExtras().getInt("selectedTripId");
                    onNoteUploaded(getTripNote(tripId));
                }
            }
            showNoteTab();
        } else if (requestCode == 30) {
            if (notesHeader != null) {
                NotesHeader tempNote = getNoteById(notesHeader.getId());
                onNoteUploaded(tempNote);
            }
            showNoteTab();
        } else if (requestCode == 31) {
            // The picture path from DialogUploadImg becomes a new NoteDocument appended to
            // noteImages. The note is then saved with that image passed as the one just added.
            if (data != null && data.getExtras() != null) {
                String imagePath = data.getExtras().getString("pictPath");
                NoteDocument imgDoc = new NoteDocument(null,
                        null,
                        null,
                        imagePath,
                        "",
                        "");
                if (noteImages == null) {
                    noteImages = new ArrayList<>();
                }
                noteImages.add(imgDoc);

                saveNoteHeader(notesHeader, noteImages, noteDocs , imgDoc, null);
            }
            showNoteTab();
        }else if (requestCode == 32) {
            // The picked PDF's path and display name are resolved from its content URI. The
            // document is appended to noteDocs and saved with the note.
            if (data != null) {
                Uri uri = data.getData();
                String path = FileUtils.getFilePath(getContext(), uri);
                String docName = FileUtils.getFileName(getContext(), uri);
                Log.i("TB-FragmentItemHotel", docName);
                NoteDocument docDoc = new NoteDocument(null , null , path, docName , null , null);
                if (noteDocs == null) {
                    noteDocs = new ArrayList<>();
                }
                noteDocs.add(docDoc);
                saveNoteHeader(notesHeader, noteImages, noteDocs , null, docDoc);
            }
            showNoteTab();
        } else if (requestCode == 33) {
            if (data != null && data.getExtras() != null) {
                Bundle dataReceive = data.getExtras();
                if (dataReceive != null) {
                    // Keeps the returned server id, refreshes the document list and assigns the
                    // document box under this item's category.
                    savedIdServer = dataReceive.getString("id_server");
                    onDocumentsChanged();
                    assignDocumentBox(tripsCategory, savedIdServer, tripItemIdServer);
                }
            }
        } else if (requestCode == 34) {
            if(data != null && data.getExtras() != null) {
                Bundle dataReceive = data.getExtras();
                if (dataReceive != null) {
                    onDocumentBoxResult(dataReceive);
                }
            }
        }  else if (requestCode == 35) {
            // With "flag_docs" true, the result is handled as a document box entry; otherwise the
            // captured picture is attached straight to the trip card. Nothing is added when
            // "pictPath" is absent, but the documents tab is still shown.
            if (data != null && data.getExtras() != null) {
                Bundle dataReceive = data.getExtras();
                if (dataReceive != null) {
                    boolean flagDocument = data.getExtras().getBoolean("flag_docs");
                    String picPath = data.getExtras().getString("pictPath");
                    Log.e("hotelpicPath: ", String.valueOf(picPath));
                    if (picPath != null) {
                        String capturedImagePath = picPath;
                        Log.e("hotelflagDocument: ", String.valueOf(flagDocument));
                        if (flagDocument) {
                            onDocumentBoxResult(dataReceive);
                        } else {
                            //Func: Quick add Document from Trip Card
                            handleAttachedDocuments(capturedImagePath);
                        }
                    }
                }
            }
            showDocTab();
        }
    }

    /**
     * Goes on to calendar sync only when calendar permission is already granted.
     */
    @OnClick(R.id.ti_btnCalendar)
    public void calendarClicked() {
        int calendarPermission = PermissionHelper.checkCalendarPermission(getActivity());
        if (calendarPermission == PackageManager.PERMISSION_GRANTED) {
            callWithPermission();
        }
    }

    /**
     * Dials contactPhone directly once call permission is granted. Validation strips spaces and
     * '+', while the dialled URI drops only spaces. For example, "+12 345 678" is checked as
     * "12345678" and dialled as "tel:+12345678". A launch failure shows a toast.
     */
    @OnClick(R.id.tih_btnPhone)
    @SuppressLint("MissingPermission")
    public void call() {
        int phonePermission = PermissionHelper.checkCallPhonePermission(getActivity());
        if (phonePermission == PackageManager.PERMISSION_GRANTED) {
            String phoneString = contactPhone;
            if (EmailValidator.isValidPhone(contactPhone.replace(" ", "").replace("+", ""))) {
                try {
                    //Handle call
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + phoneString.replace(" ", "")));
                    getContext().startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(getContext(), "Cannot perform call", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), getString(R.string.phone_invalid), Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Calendar sync needs the booking and both its check-in and check-out dates. If any is
     * missing, an OK-only dialog about missing dates is shown. Otherwise the user picks a calendar
     * in DialogSyncCalendar, and the event is written with the hotel name, address and server id.
     */
    @Override
    @SuppressLint("MissingPermission")
    protected void callWithPermission() throws ParseException {
        super.callWithPermission();
        if (tripItemHotel == null) {
            try {
                LoadingDialog loadingDialog = new LoadingDialog(tripItemsActivity, 3);
                loadingDialog.setContentText(getString(R.string.calendarsync_missing_startdate_enddate))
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
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (tripItemHotel.getHotel_checkin_date_new() == null
                    || tripItemHotel.getHotel_checkout_date_new() == null) {
                try {
                    LoadingDialog loadingDialog = new LoadingDialog(tripItemsActivity, 3);
                    loadingDialog.setContentText(getString(R.string.calendarsync_missing_startdate_enddate))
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
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                new DialogSyncCalendar(new DialogSyncCalendar.CalendarSyncListener() {
                    @Override
                    public void onCalendarSelected(CalendarAccount calAccount) {
                        // Nothing is synced when no TripItems row has this server id. When any
                        // stored UTC start or end value is 0, the times are rebuilt from the hotel
                        // dates' formatted year, month, day, hour and minute. The month is reduced
                        // by 1 because Calendar months start at 0, so "03" becomes 2, which is
                        // March.
                        Calendar beginTime = Calendar.getInstance();
                        Calendar endTime = Calendar.getInstance();
                        TripItems tripItem = daoSession.getTripItemsDao().queryBuilder()
                                .where(TripItemsDao.Properties.Id_server.eq(tripItemIdServer)).limit(1).unique();
                        if (tripItem != null) {
                            long utcStartDateNew = tripItem.getUtc_start_date_new().getTime();
                            long originTimezoneStartDate = tripItem.getUtc_start_date_new().getTime();
                            long utcEndDateNew = tripItem.getUtc_end_date_new().getTime();
                            long originTimezoneEndDate = tripItem.getUtc_end_date_new().getTime();
                            if (utcStartDateNew == 0 || utcEndDateNew == 0 || originTimezoneStartDate == 0 || originTimezoneEndDate == 0) {
                                beginTime.set(Integer.parseInt(DateUtil.formatYear(tripItemHotel.getHotel_checkin_date_new().getTime())),
                                        Integer.parseInt(DateUtil.formatMonthNumber(tripItemHotel.getHotel_checkin_date_new().getTime())) - 1,
                                        Integer.parseInt(DateUtil.formatDayOfMonth(tripItemHotel.getHotel_checkin_date_new().getTime())),
                                        Integer.parseInt(DateUtil.formatHour(tripItemHotel.getHotel_checkin_date_new().getTime())),
                                        Integer.parseInt(DateUtil.formatMinute(tripItemHotel.getHotel_checkin_date_new().getTime())));

                                endTime.set(Integer.parseInt(DateUtil.formatYear(tripItemHotel.getHotel_checkout_date_new().getTime())),
                                        Integer.parseInt(DateUtil.formatMonthNumber(tripItemHotel.getHotel_checkout_date_new().getTime())) - 1,
                                        Integer.parseInt(DateUtil.formatDayOfMonth(tripItemHotel.getHotel_checkout_date_new().getTime())),
                                        Integer.parseInt(DateUtil.formatHour(tripItemHotel.getHotel_checkout_date_new().getTime())),
                                        Integer.parseInt(DateUtil.formatMinute(tripItemHotel.getHotel_checkout_date_new().getTime())));
                                CalendarSync.syncTripCalendarEvent(getContext(), calAccount, tripItemHotel.getHotel_name(),
                                        tripItemHotel.getHotel_address(), beginTime, endTime, "", false, true, tripItemHotel.getId_server());
                            } else {
                                beginTime.setTimeInMillis(utcStartDateNew * 1000);
                                endTime.setTimeInMillis(utcEndDateNew * 1000);
                                CalendarSync.syncTripCalendarEvent(getContext(), calAccount, tripItemHotel.getHotel_name(),
                                        tripItemHotel.getHotel_address(), beginTime, endTime, "", false, true, tripItemHotel.getId_server());
                            }
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show(fragmentManager, "dialog_sync_calendar");
            }
        }
    }

    /**
     * Tapping the empty-documents area starts the upload flow.
     */
    @OnClick(R.id.doc_no_doc_assigned)
    public void noDocsClick() {
        Log.e("noDocsClick: ", "true");
        openUploadDocument();
    }

    @OnClick(R.id.tih_btnMap)
    public void showMapClicked() {
        // Each tab click that logs analytics creates a fresh AnalyticsLogger before logging, then
        // switches the tab.
        analytics = AnalyticsLogger.create(getContext());
        analytics.logClickMaps();
        showMapTab();
    }

    @OnClick(R.id.tih_btnInfo)
    public void showInfoClicked() {
        showInfoTab();
    }

    @OnClick(R.id.tih_btnReward)
    public void showRewardClicked() {
        showRewardTab();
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

    /**
     * The map-failure area opens the edit screen, which is told through isMissingMap whether the
     * coordinates are valid.
     */
    @OnClick(R.id.tih_lyMapsFail)
    public void mapFailClicked() {
        btnEditClicked();
    }

    /**
     * Chooses the time passed to the host's route planner. It uses now when the current moment
     * falls strictly between check-in and check-out. Otherwise it uses check-out for subtypes
     * other than HOTEL and check-in, and check-in for those two. Does nothing when the host is not
     * a PageTripItemsDetail.
     */
    @OnClick(2131431685)
    protected void openRoutePlanner() {
        if (getActivity() != null && getActivity() instanceof PageTripItemsDetail) {
            long now = DateUtil.getCurrentUnixTime();
            if (now > DateUtil.toUnixTime(tripItemHotel.getHotel_checkin_date_new().getTime())
                    && now < DateUtil.toUnixTime(tripItemHotel.getHotel_checkout_date_new().getTime())) {
                ((PageTripItemsDetail) getActivity()).openRoutePlanner(now);
            } else if (!itemSubType.equals(ItemType.HOTEL.toString()) && !itemSubType.equals(hotelCheckInType.toString())) {
                ((PageTripItemsDetail) getActivity()).openRoutePlanner(DateUtil.toUnixTime(tripItemHotel.getHotel_checkout_date_new().getTime()));
            } else {
                ((PageTripItemsDetail) getActivity()).openRoutePlanner(DateUtil.toUnixTime(tripItemHotel.getHotel_checkin_date_new().getTime()));
            }
        }
    }

    /**
     * Builds a directions URL to the stored coordinates, or to the encoded address when latitude
     * is 0; for example, lat 41.9 and long 12.5 give daddr=41.9,12.5. The maps app opens it when
     * installed and able to resolve the intent. Otherwise AppUtils.openUrlFromPushNotification
     * opens the URL.
     */
    @OnClick(R.id.tih_mt_direction)
    @Override
    protected void setDirection() {
        super.setDirection();
        String destination = tripItemHotel.getHotel_address_lat()
                + ","
                + tripItemHotel.getHotel_address_long();
        String mapsUrl = "http://maps.google.com/maps?" +
                "f=d&hl=en&daddr=" +
                (tripItemHotel.getHotel_address_lat() == 0
                        ? Uri.encode(tripItemHotel.getHotel_address())
                        : destination);
        try {
            appContext.getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0 );
            Uri gmmIntentUri = Uri.parse(mapsUrl);
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            mapIntent.setPackage("com.google.android.apps.maps");
            if (mapIntent.resolveActivity(appContext.getPackageManager()) != null) {
                startActivity(mapIntent);
            }else {
                AppUtils.openUrlFromPushNotification(appContext, mapsUrl);
            }
        } catch (PackageManager.NameNotFoundException e) {
            AppUtils.openUrlFromPushNotification(appContext, mapsUrl);
        }
    }

    /**
     * Opens a geo: URI at the stored coordinates in the maps app's MapsActivity. Without the app,
     * the same geo: string is passed to AppUtils.openUrlFromPushNotification.
     */
    @OnClick(R.id.tih_mt_maps)
    public void setMaps() {
        String destination = "geo:"
                + tripItemHotel.getHotel_address_lat()
                + ","
                + tripItemHotel.getHotel_address_long();
        try {
            appContext.getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0 );
            Uri gmmIntentUri = Uri.parse(destination);
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            mapIntent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
            startActivity(mapIntent);
        } catch (PackageManager.NameNotFoundException e) {
            AppUtils.openUrlFromPushNotification(appContext, destination);
        }
    }

    /**
     * Opens a mail chooser addressed to email only after EmailValidator accepts it; otherwise an
     * invalid-email toast is shown. Launch errors are shown as a toast with the exception text.
     */
    @Override
    @OnClick(R.id.tih_btnEmail)
    protected void sendEmail() {
        super.sendEmail();
        if (EmailValidator.isValidEmail(email)){
            try {
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setType(plainTextMimeType);
                intent.setData(Uri.parse("mailto:" + email));
                startActivity(Intent.createChooser(intent, "Send mail. . ."));

            } catch (Exception e) {
                Toast.makeText(appContext, e.toString(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), getString(R.string.notvalidemail), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.ti_btnShareTripItem)
    public void btnShareTripItem() {
        // The overlay stays visible until the share dialog reports its dismissal.
        imgMapOverlay.setVisibility(View.VISIBLE);

        // Empty string when the trip or its server id is missing, or when FileUtils.isEmptyValue
        // counts the id as empty.
        String tripIdSvr = trip != null
                && trip.getId_server() != null
                && !FileUtils.isEmptyValue(trip.getId_server())
                ? trip.getId_server()
                : "";

        // Share trip

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        new DialogShareNew("type_trip_item", tripItemHotel.getHotel_name(), tripItemIdServer, tripIdSvr, new DialogShareNew.DismissCallback() {
            @Override
            public void onDismissed() {
                if (imgMapOverlay != null) {
                    imgMapOverlay.setVisibility(View.GONE);
                }
            }
        }).show(fragmentManager, "dialog_share_trip_item");
    }

    /**
     * Starts the note editor in new-note mode for this trip item, with the result returning under
     * request code 3. When several TripItems rows share the server id, each overwrites
     * TRIP_ITEM_ID, so the last row in the query result is sent. With no rows the extra is left
     * out.
     */
    @OnClick(2131429491)
    public void noNoteClicked() {
        List<TripItems> TripItemsList = DbService.getSessionInstance().getTripItemsDao().queryBuilder()
                .where(TripItemsDao.Properties.Id_server.eq(tripItemIdServer)).list();

        final Intent i = new Intent(getContext(), PageNoteIntentAction.class);
        i.putExtra("NOTE_MODE", 3);// new note
        if (TripItemsList.size() > 0) {
            for (TripItems items1 : TripItemsList) {
                i.putExtra("TRIP_ITEM_ID", items1.getId());
            }
        }
        startActivityForResult(i, 3);
    }

    /**
     * Opens the current note for editing, passed whole as a serializable extra. Does nothing
     * without a note. The result arrives as request code 30.
     */
    @OnClick(2131429489)
    public void noteEdit() {
        if (notesHeader == null) return;
        Bundle noteDataBundle = new Bundle();
        noteDataBundle.putSerializable("NOTE_HEADER_MODEL", notesHeader);

        final Intent i = new Intent(getContext(), PageNoteIntentAction.class);
        i.putExtra("NOTE_MODE", 4);// edit note
        i.putExtras(noteDataBundle);
        startActivityForResult(i, 30);
    }

    /**
     * Opens a PDF chooser for the current note. The picked file comes back as request code 32.
     */
    @OnClick(2131429488)
    public void takeDocNote() {
        if (notesHeader == null) return;

        Intent intent = new Intent();
        intent.setType(pdfMimeType);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, docChooserLabel), 32);
    }

    /**
     * Captures the current screen content as a bitmap, encodes it as Base64 for DialogUploadImg's
     * "background" extra and opens that dialog without a transition animation. The picture path
     * returns as request code 31.
     */
    @OnClick(2131429490)
    public void takePictureNote() {
        if (notesHeader == null) return;

        Intent i = new Intent(getContext(), DialogUploadImg.class);
        String encodedB64 = AppUtils.encodeBitmapToBase64(AppUtils.captureViewBitmap(
                getActivity().getWindow().getDecorView().findViewById(android.R.id.content), getActivity()));
        i.putExtra("background", encodedB64);
        i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivityForResult(i, 31);
    }

    /**
     * Opens the hotel setup screen in edit mode, with the booking as a serializable extra plus the
     * ids and subtype. isMissingMap is true when AppUtils.isValidLatLng rejects the stored
     * coordinates. Any exception, including one from a null booking, is logged and nothing opens.
     */
    @OnClick(R.id.ti_btnExport)
    public void btnEditClicked() {
        try {
            Bundle bundle = new Bundle();
            bundle.putSerializable("hotelTripModel", tripItemHotel);
            final Intent i = new Intent(appContext, PageTripSetupHotel.class);
            i.putExtra("editMode", true);
            if (AppUtils.isValidLatLng(tripItemsActivity.getApplicationContext(), tripItemHotel.getHotel_address_lat(), tripItemHotel.getHotel_address_long())) {
                i.putExtra("isMissingMap", false);
            } else {
                i.putExtra("isMissingMap", true);
            }
            i.putExtra("primaryParam", primaryParam);
            i.putExtra("param2", tripItemIdServer);
            i.putExtra("param3", itemSubType);
            i.putExtras(bundle);
            startActivity(i);
        } catch (Exception e) {
            Log.e("btnEditClicked: ", e.getMessage());
        }

    }

    @OnClick(R.id.tih_btnGuide)
    public void showGuideClicked() {
        analytics = AnalyticsLogger.create(getContext());
        analytics.logClickGuidesTripItemCard();
        showGuideTab();
    }

    /**
     * Uses the prepared wikivoyageUrl when present. Otherwise it builds a mobile Wikivoyage
     * article URL in the app language, ending in the hotel's city, or the country if there is no
     * city, URL-encoded; for example, "New York" becomes "New+York". The page opens in
     * PageInAppWebviewV2 only when the network is available and the fragment has an activity;
     * otherwise nothing happens.
     */
    @OnClick(2131427700)
    public void openWiki() {
        analytics = AnalyticsLogger.create(getContext());
        analytics.logClickWikiVoyageTripItemCard();
        String toLoadUrl = "";
        if(wikivoyageUrl != null && !wikivoyageUrl.isEmpty()) {
            toLoadUrl = wikivoyageUrl;
            if (AppUtils.isNetworkAvailable(appContext)) {
                if (getActivity() != null) {
                    Intent i = new Intent(getActivity(), PageInAppWebviewV2.class);
                    i.putExtra("urlWebview", toLoadUrl);
                    i.putExtra("titleWebview", lblGuide.getText().toString().toUpperCase());
                    startActivity(i);
                }
            }
        } else {
            String query = "";
            toLoadUrl = "https://" + LocaleUtils.getLanguageCode(appContext) + ".m.wikivoyage.org/wiki/";
            if(tripItemHotel!=null) {
                if(tripItemHotel.getHotel_city()!=null && !tripItemHotel.getHotel_city().isEmpty()) {
                    query = tripItemHotel.getHotel_city();
                }else if(tripItemHotel.getHotel_country()!=null && !tripItemHotel.getHotel_country().isEmpty()) {
                    query = tripItemHotel.getHotel_country();
                }
            }
            try {
                toLoadUrl = toLoadUrl + URLEncoder.encode(query, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (AppUtils.isNetworkAvailable(appContext)) {
                if (getActivity() != null) {
                    Intent i = new Intent(getActivity(), PageInAppWebviewV2.class);
                    i.putExtra("urlWebview", toLoadUrl);
                    i.putExtra("titleWebview", getString(R.string.guide_x).replace("[x]", query).toUpperCase());
                    startActivity(i);
                }
            }
        }

    }

    /**
     * Same flow as openWiki but for the explore page. The built URL carries the encoded city or
     * country as the query and the app language as the lang parameter. The web view title uses the
     * guide_x string with [x] replaced by that query.
     */
    @OnClick(2131427698)
    public void openExplore() {
        analytics = AnalyticsLogger.create(getContext());
        analytics.logClickExploreTripItemCard();
        String toLoadUrl = "";
        if(this.exploreUrl != null && !exploreUrl.isEmpty()) {
            toLoadUrl = exploreUrl;
            if (AppUtils.isNetworkAvailable(appContext)) {
                if (getActivity() != null) {
                    Intent i = new Intent(getActivity(), PageInAppWebviewV2.class);
                    i.putExtra("urlWebview", toLoadUrl);
                    i.putExtra("titleWebview", lblGuide.getText().toString().toUpperCase());
                    startActivity(i);
                }
            }
        } else {
            String query = "";
            toLoadUrl = "https://www.guides.example/explore/?q=";
            if(tripItemHotel!=null) {
                if(tripItemHotel.getHotel_city()!=null && !tripItemHotel.getHotel_city().isEmpty()) {
                    query = tripItemHotel.getHotel_city();
                }else if(tripItemHotel.getHotel_country()!=null && !tripItemHotel.getHotel_country().isEmpty()) {
                    query = tripItemHotel.getHotel_country();
                }
            }
            try {
                toLoadUrl = "https://www.guides.example/explore/?q=" + URLEncoder.encode(query, "utf-8") + "&lang=" + LocaleUtils.getLanguageCode(appContext);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (AppUtils.isNetworkAvailable(appContext)) {
                if (getActivity() != null) {
                    Intent i = new Intent(getActivity(), PageInAppWebviewV2.class);
                    i.putExtra("urlWebview", toLoadUrl);
                    i.putExtra("titleWebview", getString(R.string.guide_x).replace("[x]", query).toUpperCase());
                    startActivity(i);
                }
            }
        }
    }

    /**
     * Parses the reward JSON into TripReward items and binds them to a vertical list. A reward's
     * call action runs the base doCall, then dials its membership number with the same permission
     * check, validation and tel: rules as call(). Parse or binding errors are logged, and the list
     * keeps its previous contents.
     */
    protected void setupRewards(String rewardsJson) {
        try {
            Gson gson = new Gson();
            Type listType = new TypeToken<ArrayList<TripReward>>() {
            }.getType();
            rewardList = gson.fromJson(rewardsJson, listType);
            rewardLayoutManager = new LinearLayoutManager(appContext);
            tiRecyReward.setLayoutManager(rewardLayoutManager);

            rewardAdapter = new RecyAdapterReward(rewardList);
            rewardAdapter.setListener(new RecyAdapterReward.RewardListern() {
                @Override
                @SuppressLint("MissingPermission")
                public void onCall(TripReward tripReward) {
                    FragmentHotel.super.doCall();
                    int phonePermission = PermissionHelper.checkCallPhonePermission(getActivity());
                    if (phonePermission == PackageManager.PERMISSION_GRANTED) {
                        if (EmailValidator.isValidPhone(tripReward.getMembership_no().replace(" ", "").replace("+", ""))) {
                            try {
                                //Handle call
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                intent.setData(Uri.parse("tel:" + tripReward.getMembership_no().replace(" ", "")));
                                getContext().startActivity(intent);
                            } catch (Exception e) {
                                Toast.makeText(getContext(), "Cannot perform call", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getContext(), getString(R.string.phone_invalid), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
            tiRecyReward.setAdapter(rewardAdapter);
        } catch (Exception e) {
            LogUtil.logError(e.toString());
        }
    }

    /**
     * Inflates and binds the layout, then highlights the map tab button in red to match the map
     * tab shown first. Saved map state is handed to mapFragment only when that field is already
     * set at this point.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.frg_trip_item_hotel, container, false);
        unbinder = ButterKnife.bind(this, view);

        rootView = view;
        tihBtnMap.setCompoundDrawablesWithIntrinsicBounds(
                null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker_reds, null),
                null,
                null);
        tihBtnMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));

        Bundle mapViewSavedInstanceState = savedInstanceState != null ? savedInstanceState.getBundle("mapState") : null;
        if (mapViewSavedInstanceState != null ) {
            if(mapFragment != null) {
                mapFragment.onCreate(mapViewSavedInstanceState);
            }
        }

        return view;
    }




    /**
     * The map fragment is destroyed after the fragment's own onDestroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mapFragment != null) {
            mapFragment.onDestroy();
        }
    }

    /**
     * Clears the map touch listener and removes the map child fragment, allowing state loss,
     * before ButterKnife unbinds the views that listener uses. Runtime errors from the removal are
     * printed, and unbinding still runs.
     */
    @Override public void onDestroyView() {
        try {
            if(mapFragment != null) {
                mapFragment.setListener(null);
                if(getChildFragmentManager() != null ) {
                    getChildFragmentManager().beginTransaction().remove(mapFragment).commitAllowingStateLoss();
                }
            }
        }catch (RuntimeException e) {
            e.printStackTrace();
        }

        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    /**
     * The map fragment pauses before the fragment itself.
     */
    @Override public void onPause() {
        if(mapFragment != null) {
            mapFragment.onPause();
        }
        super.onPause();
    }

    /**
     * notifyAdapterChanged refreshes the adapters. The map is resumed only when the failure layout
     * is hidden and the map view exists.
     */
    @Override public void onResume() {
        super.onResume();
        notifyAdapterChanged();
        if(mapFragment != null && mapsFails != null) {
            if(mapsFails.getVisibility()==View.GONE) {
                if(mapFragment.getView() != null) {
                    mapFragment.onResume();
                }
            }
        }
    }
    /**
     * Drops any current registration, creates a receiver if onStop cleared it, then registers. A
     * start after a stop therefore gets a fresh receiver, and a repeated start does not add a
     * second registration.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (crashReceiver != null) {
            unregisterCrashReceiver();
        }

        if (crashReceiver == null) {
            crashReceiver = new MapCrashReceiver();
        }

        registerCrashReceiver();
    }

    /**
     * Unregisters and clears the receiver so the next onStart creates a new one. A second stop
     * with no start in between returns early.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (crashReceiver == null) return;
        unregisterCrashReceiver();
        crashReceiver = null;
    }

    //show doc mode
    public void showDocTab(){
            // Documents tab: only the document layout is visible, both map toolbar buttons are
            // hidden, and only the document button gets the red icon and tb_lightRed text; the
            // other buttons revert to plain icons and text color.
            tihLyMaps.setVisibility(View.GONE);
            tihLyInfo.setVisibility(View.GONE);
            tihLyReward.setVisibility(View.GONE);
            tiCRLyNotes.setVisibility(View.GONE);
            tihLyDoc.setVisibility(View.VISIBLE);
            tihLyGuide.setVisibility(View.GONE);
            tihBtnDirection.setVisibility(View.GONE);
            tihBtnMaps.setVisibility(View.GONE);

            tihBtnMap.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker, null),
                    null,
                    null);
            tihBtnInfo.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_info, null),
                    null,
                    null);
            tihBtnReward.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_detail, null),
                    null,
                    null);
            tihBtnNote.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note, null),
                    null,
                    null);
            tihBtnDoc.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc_red, null),
                    null,
                    null);
            tihBtnGuide.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ResourcesCompat.getDrawable(getResources(), R.drawable.ic_guide, null),
                    null,
                    null);
            tihBtnMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
            tihBtnInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
            tihBtnReward.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
            tihBtnNote.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
            tihBtnDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
            tihBtnGuide.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
    }
    /**
     * Guide tab: only the guide layout is visible, the map toolbar buttons are hidden, and the
     * guide button alone is drawn red.
     */
    public void showGuideTab(){
            tihLyMaps.setVisibility(View.GONE);
            tihLyInfo.setVisibility(View.GONE);
            tihLyReward.setVisibility(View.GONE);
            tiCRLyNotes.setVisibility(View.GONE);
            tihLyDoc.setVisibility(View.GONE);
            tihLyGuide.setVisibility(View.VISIBLE);
            tihBtnDirection.setVisibility(View.GONE);
            tihBtnMaps.setVisibility(View.GONE);

            tihBtnMap.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker, null),
                    null,
                    null);
            tihBtnInfo.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_info, null),
                    null,
                    null);
            tihBtnReward.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_detail, null),
                    null,
                    null);
            tihBtnNote.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note, null),
                    null,
                    null);
            tihBtnDoc.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc, null),
                    null,
                    null);
            tihBtnGuide.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ResourcesCompat.getDrawable(getResources(), R.drawable.ic_guide_red, null),
                    null,
                    null);
            tihBtnMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
            tihBtnInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
            tihBtnReward.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
            tihBtnNote.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
            tihBtnDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
            tihBtnGuide.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
    }

    /**
     * Info tab: only the info layout is visible, the map toolbar buttons are hidden, and the info
     * button alone is drawn red.
     */
    public void showInfoTab(){
            tihLyMaps.setVisibility(View.GONE);
            tihLyInfo.setVisibility(View.VISIBLE);
            tihLyReward.setVisibility(View.GONE);
            tiCRLyNotes.setVisibility(View.GONE);
            tihLyDoc.setVisibility(View.GONE);
            tihLyGuide.setVisibility(View.GONE);
            tihBtnDirection.setVisibility(View.GONE);
            tihBtnMaps.setVisibility(View.GONE);

            tihBtnMap.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker, null),
                    null,
                    null);
            tihBtnInfo.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_info_red, null),
                    null,
                    null);
            tihBtnReward.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_detail, null),
                    null,
                    null);
            tihBtnNote.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note, null),
                    null,
                    null);
            tihBtnDoc.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc, null),
                    null,
                    null);
            tihBtnGuide.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ResourcesCompat.getDrawable(getResources(), R.drawable.ic_guide, null),
                    null,
                    null);
            tihBtnMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
            tihBtnInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
            tihBtnReward.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
            tihBtnNote.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
            tihBtnDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
            tihBtnGuide.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
    }

    //show Map

    public void showMapTab(){
            // Map tab: besides the usual visibility swap, it resumes the map fragment when that
            // fragment is not resumed, the failure layout is hidden and the map view exists. It is
            // the only tab that shows the directions button.
            tihLyMaps.setVisibility(View.VISIBLE);
            Fragment mapFragmentFromLayout = mapFragment;
            if (mapFragmentFromLayout != null && !mapFragmentFromLayout.isResumed()) {
                if (mapsFails != null) {
                    if (mapsFails.getVisibility() == View.GONE) {
                        if (mapFragmentFromLayout.getView() != null) {
                            mapFragmentFromLayout.onResume();
                        }
                    }
                }
            }

            tihLyInfo.setVisibility(View.GONE);
            tihLyReward.setVisibility(View.GONE);
            tiCRLyNotes.setVisibility(View.GONE);
            tihLyDoc.setVisibility(View.GONE);
            tihLyGuide.setVisibility(View.GONE);
            tihBtnDirection.setVisibility(View.VISIBLE);
            tihBtnMaps.setVisibility(View.GONE);

            tihBtnMap.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker_reds, null),
                    null,
                    null);
            tihBtnInfo.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_info, null),
                    null,
                    null);
            tihBtnReward.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_detail, null),
                    null,
                    null);
            tihBtnNote.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note, null),
                    null,
                    null);
            tihBtnDoc.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc, null),
                    null,
                    null);
            tihBtnGuide.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ResourcesCompat.getDrawable(getResources(), R.drawable.ic_guide, null),
                    null,
                    null);
            tihBtnMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
            tihBtnInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
            tihBtnReward.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
            tihBtnNote.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
            tihBtnDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
            tihBtnGuide.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
    }

    /**
     * Notes tab, which every note-related activity result returns to: only the notes layout is
     * visible and the note button alone is drawn red.
     */
    public void showNoteTab(){
            tihLyMaps.setVisibility(View.GONE);
            tihLyInfo.setVisibility(View.GONE);
            tihLyReward.setVisibility(View.GONE);
            tiCRLyNotes.setVisibility(View.VISIBLE);
            tihLyDoc.setVisibility(View.GONE);
            tihLyGuide.setVisibility(View.GONE);
            tihBtnDirection.setVisibility(View.GONE);
            tihBtnMaps.setVisibility(View.GONE);

            tihBtnMap.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker, null),
                    null,
                    null);
            tihBtnInfo.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_info, null),
                    null,
                    null);
            tihBtnReward.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_detail, null),
                    null,
                    null);
            tihBtnNote.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note_red, null),
                    null,
                    null);
            tihBtnDoc.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc, null),
                    null,
                    null);
            tihBtnGuide.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ResourcesCompat.getDrawable(getResources(), R.drawable.ic_guide, null),
                    null,
                    null);
            tihBtnMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
            tihBtnInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
            tihBtnReward.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
            tihBtnNote.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
            tihBtnDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
            tihBtnGuide.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
    }

    /**
     * Rewards tab: only the reward layout is visible, the map toolbar buttons are hidden, and the
     * reward button alone is drawn red.
     */
    public void showRewardTab(){
            tihLyMaps.setVisibility(View.GONE);
            tihLyInfo.setVisibility(View.GONE);
            tihLyReward.setVisibility(View.VISIBLE);
            tiCRLyNotes.setVisibility(View.GONE);
            tihLyDoc.setVisibility(View.GONE);
            tihLyGuide.setVisibility(View.GONE);
            tihBtnDirection.setVisibility(View.GONE);
            tihBtnMaps.setVisibility(View.GONE);

            tihBtnMap.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker, null),
                    null,
                    null);
            tihBtnInfo.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_info, null),
                    null,
                    null);
            tihBtnReward.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_detail_red, null),
                    null,
                    null);
            tihBtnNote.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note, null),
                    null,
                    null);
            tihBtnDoc.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc, null),
                    null,
                    null);
            tihBtnGuide.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ResourcesCompat.getDrawable(getResources(), R.drawable.ic_guide, null),
                    null,
                    null);
            tihBtnMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
            tihBtnInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
            tihBtnReward.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
            tihBtnNote.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
            tihBtnDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
            tihBtnGuide.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
    }
}
