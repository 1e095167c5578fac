/*
 * Displays one car rental trip item as a tabbed card with info, map, notes, documents and rewards
 * panels. The show…Tab methods make one panel visible and tint its tab button. refreshContent
 * loads the TripItemCarRental record by server id, falling back to mobile id, and fills every
 * label, putting "-" where a value is missing. It then rebuilds the notes, rewards and documents,
 * starts the map and restores the tab named by the host activity's page tag. The map lives in a
 * child WorkaroundMapFragment whose lifecycle this fragment forwards by hand, and a local crash
 * broadcast received while started redraws it. Button handlers start calendar sync, sharing,
 * directions, email, calls, route planning and editing, and note actions return through
 * onActivityResult by request code.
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
import android.os.Handler;
import android.os.Looper;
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
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.selvilio.app.R;
import com.selvilio.app.activity.DialogUploadImg;
import com.selvilio.app.activity.dialog.DialogShareNew;
import com.selvilio.app.activity.dialog.DialogSyncCalendar;
import com.selvilio.app.activity.notes.PageNoteIntentAction;
import com.selvilio.app.activity.trips.PageTripItemsDetail;
import com.selvilio.app.activity.tripsetup.PageTripSetupCar;
import com.selvilio.app.adapter.ListAdapterNoteDocument;
import com.selvilio.app.adapter.RecyAdapterNoteImage;
import com.selvilio.app.adapter.RecyAdapterReward;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.NotesHeader;
import com.selvilio.app.entity.TripItemCarRental;
import com.selvilio.app.entity.TripItemCarRentalDao;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripItemsDao;
import com.selvilio.app.model.CalendarAccount;
import com.selvilio.app.model.NoteDocument;
import com.selvilio.app.model.TripReward;
import com.selvilio.app.services.DbService;
import com.selvilio.app.ui.FixedListView;
import com.selvilio.app.util.gmap.WorkaroundMapFragment;

import dialogs.LoadingDialog;

import imaging.RoundedTransformation;

import app.permission.PermissionHelper;

import state.BundleSaver;

import app.sync.AnalyticsLogger;
import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.CalendarSync;
import app.sync.Crypto;
import app.sync.DateUtil;
import app.sync.DisplayUtils;
import app.sync.EmailValidator;
import app.sync.FileUtils;
import app.sync.ItemType;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

/**
 * Fields used here but not declared, such as appContext, tripItemIdServer, primaryParam,
 * transferType, itemSubType, tripItemsActivity, trip, analytics and unbinder, are inherited from
 * TripItemBaseFragment. Most click handlers read tripItemCarRental, so they expect refreshContent
 * to have loaded it first.
 */
public class FragmentCarRental extends TripItemBaseFragment {

    /**
     * Record shown by the card. It is null until refreshContent finds a row by server id or mobile
     * id, and it is read later by the map, calendar, directions, edit and route planner code.
     */
    private TripItemCarRental tripItemCarRental;
    /**
     * Rewards parsed from the record's reward JSON in setRewards. The list is replaced on every
     * refresh, together with its adapter.
     */
    private ArrayList<TripReward> rewards = new ArrayList<>();
    private RecyAdapterReward recyAdapterReward;
    private RecyclerView.LayoutManager layoutManager;
    //notes
    private NotesHeader notesHeader;
    /**
     * Images and documents of the current note. onNoteUploaded parses them from the note's JSON
     * columns, and the picture and document results append to them before the note is saved again.
     * A missing JSON value leaves them null, which is why the result handlers recreate them before
     * adding.
     */
    private ArrayList<NoteDocument> noteImages = new ArrayList<>();
    private ArrayList<NoteDocument> noteDocs = new ArrayList<>();
    /**
     * Session fetched once when the fragment is constructed and used by refreshContent and the
     * calendar sync. noNoteClicked fetches its own session instead.
     */
    private DaoSession daoSession = DbService.getSessionInstance();
    /**
     * Contact email and phone number captured in refreshContent for sendEmail and doCall. The
     * phone number is normalised to "-" when missing, but the email is not.
     */
    private String email = "";
    private String contactNo = "";

    @BindView(R.id.doc_pdfArea)
    PDFView pdfArea;

    @BindView(R.id.scrollView5)
    ScrollView scrollView;

    @BindView(R.id.doc_pdfAreaLayout)
    RelativeLayout doc_pdfAreaLayout;

    /**
     * Map panel container. Only showMapTab makes it visible; every other tab method hides it.
     */
    @BindView(R.id.tiCR_lyMaps)
    RelativeLayout lyMaps;

    //start Report
    @BindView(R.id.lyParentDocument)
    LinearLayout lyParentDocument;

    @BindView(R.id.ti_btnExport)
    ImageView tiBtnExport;

    @BindView(R.id.ti_btnShare)
    ImageView tiBtnShare;

    @BindView(R.id.ti_btnCalendar)
    ImageView btnCalendar;


    @BindView(R.id.ti_btnShareTripItem)
    ImageView tiBtnShareTripItem;

    @BindView(R.id.tiCR_btnMessege)
    ImageView btnEmail;

    @BindView(R.id.tiCR_btnPhone)
    ImageView btnPhone;

    //end Report

    //Maps
    WorkaroundMapFragment mapFragment;
    /**
     * Map delivered by MapReadyCallback and used by MapMarkerSetup to add the marker and move the
     * camera.
     */
    GoogleMap googleMap;
    /**
     * The chained initialisation sets both latitude and longitude to 0.0. refreshContent
     * overwrites them with the pickup coordinates, and MapCrashReceiver redraws the map from them.
     */
    private Double latitude, longitude = latitude = 0.0d;
    /**
     * Pickup address kept with the coordinates, so a redraw triggered by a crash broadcast can
     * geocode it when both coordinates are 0.
     */
    String pickupLocation = "";

    /**
     * Navigation button that every tab method hides. setMaps is bound to it.
     */
    @BindView(R.id.tiCR_mt_maps)
    ImageButton tiCRBtnMaps;

    @BindView(R.id.tiCR_mt_direction)
    ImageButton tiCRBtnDirection;

    /**
     * Overlay placed over the map while the share dialog is open and removed when the dialog is
     * dismissed.
     */
    @BindView(R.id.tiCR_map_overlay)
    ImageView imgMapOverlay;

    /**
     * Failure overlay shown by MapMarkerSetup when the coordinates are rejected. Tapping it opens
     * the edit screen, and while it is visible onResume and showMapTab do not resume the map.
     */
    @BindView(R.id.tiCR_lyMapsFail)
    RelativeLayout mapsFails;

    @BindView(R.id.tiCR_lyMapsExist)
    RelativeLayout mapsExist;

    /**
     * Maps toolbar, visible only when checkMapsInstalled finds the Google Maps package.
     */
    @BindView(R.id.tiCR_mapsToolbar)
    LinearLayout tiCRLayMapsNav;

    /**
     * These five tab buttons get their top icon and text colour swapped by the show…Tab methods.
     * Each one also has its own click handler that stores the page tag.
     */
    @BindView(R.id.tiCR_btnMap)
    Button tiCRBtnMap;

    @BindView(R.id.tiCR_btnDoc)
    Button tiCRBtnDoc;

    @BindView(R.id.tiCR_btnNote)
    Button tiCRBtnNote;

    @BindView(R.id.tiCR_btnMenuInfo)
    Button tiCRBtnMenuInfo;

    @BindView(R.id.tiCR_btnMenuReward)
    Button tiCRBtnMenuReward;

    /**
     * The four content panels (info, documents, notes, rewards) plus lyMaps form the set that the
     * tab methods switch between, so exactly one is visible after any tab method.
     */
    @BindView(R.id.tiCR_lyInfo)
    LinearLayout tiCRLyInfo;

    @BindView(R.id.tiCR_lyDoc)
    FrameLayout tiCRLyDoc;

    @BindView(R.id.tiCR_lyNotes)
    FrameLayout tiCRLyNotes;

    @BindView(R.id.tiCR_lyReward)
    FrameLayout tiCRLyReward;

    @BindView(R.id.ti_ivIconLeft)
    ImageView tiIvIconLeft;

    @BindView(R.id.ti_lblTitleDate)
    TextView tiLblTitleDate;

    @BindView(R.id.ti_lblTitleName)
    TextView tiLblTitleName;

    @BindView(R.id.ti_lblReward)
    TextView tiLblReward;

    @BindView(R.id.tiCR_lblCompany)
    TextView tiCRLblCompany;

    @BindView(R.id.tiCR_lblBookingNo)
    TextView tiCRLblBookingNo;

    @BindView(R.id.tiCR_lblCarDuration)
    TextView tiCRLblCarDuration;

    @BindView(R.id.tiCR_lblPickupDate)
    TextView tiCRLblPickupDate;
    @BindView(R.id.tiCR_lblPickupTime)
    TextView tiCRLblPickupTime;
    @BindView(R.id.tiCR_lblDropoffDate)
    TextView tiCRLblDropoffDate;
    @BindView(R.id.tiCR_lblDropoffTime)
    TextView tiCRLblDropoffTime;

    @BindView(R.id.tiCR_lblCarAddressPickup)
    TextView tiCRLblCarAddressPickup;

    @BindView(R.id.tiCR_lblCarAddressDropOff)
    TextView tiCRLblCarAddressDropOff;

    @BindView(R.id.tiCR_lblContactName)
    TextView tiCRLblContactName;

    @BindView(R.id.tiCR_lblContactPhoneNo)
    TextView tiCRLblContactPhoneNo;

    @BindView(R.id.tiCR_lblDriverName)
    TextView tiCRLblDriverName;

    @BindView(R.id.tiCR_lblDriverLicense)
    TextView tiCRLblDriverLicense;

    @BindView(R.id.tiCR_lblTotalPrice)
    TextView tiCRLblTotalPrice;

    @BindView(R.id.tiCR_lblVehicleName)
    TextView tiCRLblVehicleName;

    @BindView(R.id.tiCR_lblCarAddOn)
    TextView tiCRLblCarAddOn;

    @BindView(R.id.ti_lblLicensePlateNumber)
    TextView tiLblLicensePlateNumber;

    @BindView(R.id.ti_lblLicensePlateNumberValue)
    TextView tiLblLicensePlateNumberValue;

    /**
     * txtTitle1 to txtTitle12 are caption labels that receive their sizes in applyTextSizes.
     * Titles 3 and 4 use the normal size and the rest use the smaller one.
     */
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

    @BindView(R.id.txtTitle10)
    TextView txtTitle10;

    @BindView(R.id.txtTitle11)
    TextView txtTitle11;

    @BindView(R.id.txtTitle12)
    TextView txtTitle12;

    @BindView(R.id.lyTermAndPolicies)
    LinearLayout lyTermAndPolicies;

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

    /**
     * Total price row. refreshContent fills its label and then hides the row on every refresh.
     */
    @BindView(R.id.lyTotalPrice)
    LinearLayout lyTotalPrice;
    //end

    @BindView(R.id.tiCR_imgCar)
    ImageView tiCRImgCar;

    //Rewards
    @BindView(R.id.ti_recyReward)
    RecyclerView tiRecyReward;

    //Start Notes
    @BindView(R.id.notes_no_note_container)
    PercentRelativeLayout notesNoNoteContainer;

    /**
     * The note views below switch between the empty placeholder and the content layout in
     * onNoteUploaded. The image and document sections inside the content are shown separately.
     */
    @BindView(R.id.note_action_lay)
    LinearLayout noteActionLay;

    @BindView(R.id.note_txt_content)
    TextView noteTxtContent;

    @BindView(R.id.notes_text_label)
    TextView notesTextLabel;

    @BindView(R.id.note_div_content)
    View noteDivContent;

    @BindView(R.id.note_lay_image)
    LinearLayout noteLayImage;

    @BindView(R.id.note_lay_doc)
    LinearLayout noteLayDoc;

    @BindView(R.id.note_content_lay)
    LinearLayout noteContentLay;

    @BindView(R.id.note_image_recy)
    RecyclerView noteImageRecy;

    @BindView(R.id.note_list_doc)
    FixedListView noteListDoc;

    @BindView(R.id.notes_no_note_asiggned)
    TextView notesNoNoteAsiggned;

    @BindView(R.id.notes_img_edit)
    ImageView notesImgEdit;

    @BindView(R.id.notes_img_clip)
    ImageView notesImgClip;

    @BindView(R.id.notes_img_picture)
    ImageView notesImgPicture;

    //Start Document
    @BindView(R.id.doc_no_doc_container)
    PercentRelativeLayout pdfContainer;

    @BindView(R.id.doc_no_doc_assigned)
    PercentRelativeLayout txtTrvDoc;


    /**
     * Document list. onDocumentsChanged installs a new layout manager and adapter on it whenever
     * documents change.
     */
    @BindView(R.id.fragmentPhotoPager)
    RecyclerView fragmentPhotoPager;

    @BindView(R.id.emptyDocLayout)
    LinearLayout emptyDocLayout;

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.note_list_assign_trip)
    FixedListView noteListAssignTrip;
    @BindView(R.id.note_lay_assign_trip)
    LinearLayout noteLayAssignTrip;
    @BindView(R.id.note_div_recy_doc)
    View noteDivRecyDoc;
    @BindView(R.id.note_div_recy_img)
    View noteDivRecyImg;

    /**
     * Inflated layout, kept so MapMarkerSetup can look up the failure overlay again after the
     * bound field has been cleared.
     */
    View rootView;
    /**
     * The receiver is created with the fragment, set to null in onStop and recreated in onStart,
     * so it is registered only while the fragment is started.
     */
    private FragmentCarRental.MapCrashReceiver crashReceiver = new FragmentCarRental.MapCrashReceiver();

    /**
     * Creates a new fragment with the four strings stored under their param keys in the arguments
     * bundle. It is an instance method, so a caller needs an existing instance to reach it.
     */
    public FragmentCarRental newInstance(String param1, String param2, String param7, String param3) {
        FragmentCarRental fragment = new FragmentCarRental();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        args.putString("param7", param7);
        args.putString("param3", param3);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Listens on the local "crash-broadcast" action. If registration fails, the error is printed
     * and reported to Crashlytics with the class label and both messages as custom keys, and the
     * fragment carries on without the receiver.
     */
    void registerCrashReceiver() {
        IntentFilter filter = new IntentFilter("crash-broadcast");

        try {
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(crashReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().setCustomKey("class","trip card car");
            FirebaseCrashlytics.getInstance().setCustomKey("message",e.getMessage());
            FirebaseCrashlytics.getInstance().setCustomKey("localized",e.getLocalizedMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * LocalBroadcastManager ignores a receiver it does not hold, and onStart relies on this when
     * it unregisters before registering.
     */
    void unregisterCrashReceiver() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(crashReceiver);
    }

    /**
     * Redraws the map when a crash broadcast carries a "Map Crash" extra and a map fragment
     * already exists. It always uses the stored pickup coordinates and address, and passes
     * forceCreateNew so showMapAt skips its isAdded check.
     */
    public class MapCrashReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("Map Crash");
            if (message != null && mapFragment != null) {
                geocodeAndShowMap(latitude, longitude, pickupLocation, true);
            }
        }
    }

    /**
     * Shows only the notes panel and hides the direction and maps buttons. Each of the five tab
     * methods resets all five tab icons and text colours and then gives only its own tab the red
     * icon and light red text, so they can be called in any order.
     */
    public void showNoteTab() {
        lyMaps.setVisibility(View.GONE);
        tiCRLyInfo.setVisibility(View.GONE);
        tiCRLyReward.setVisibility(View.GONE);
        tiCRLyNotes.setVisibility(View.VISIBLE);
        tiCRLyDoc.setVisibility(View.GONE);
        tiCRBtnDirection.setVisibility(View.GONE);
        tiCRBtnMaps.setVisibility(View.GONE);

        //untuk icon ada gambar
        tiCRBtnMap.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker, null),
                null, null);
        tiCRBtnMenuInfo.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_info, null),
                null, null);
        tiCRBtnMenuReward.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_detail, null),
                null, null);
        tiCRBtnNote.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note_red, null),
                null, null);
        tiCRBtnDoc.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc, null),
                null, null);
        //untuk text, dan perubahan icon dan text saat di tab

        tiCRBtnMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tiCRBtnMenuInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tiCRBtnMenuReward.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tiCRBtnNote.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
        tiCRBtnDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
    }

    /**
     * Same pattern as showNoteTab for the rewards panel. The reward tab uses the detail icon, red
     * when selected.
     */
    public void showRewardTab() {
        lyMaps.setVisibility(View.GONE);
        tiCRLyInfo.setVisibility(View.GONE);
        tiCRLyReward.setVisibility(View.VISIBLE);
        tiCRLyNotes.setVisibility(View.GONE);
        tiCRLyDoc.setVisibility(View.GONE);
        tiCRBtnDirection.setVisibility(View.GONE);
        tiCRBtnMaps.setVisibility(View.GONE);

        //untuk icon ada gambar
        tiCRBtnMap.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker, null),
                null, null);
        tiCRBtnMenuInfo.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_info, null),
                null, null);
        tiCRBtnMenuReward.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_detail_red, null),
                null, null);
        tiCRBtnNote.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note, null),
                null, null);
        tiCRBtnDoc.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc, null),
                null, null);
        //untuk text, dan perubahan icon dan text saat di tab

        tiCRBtnMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tiCRBtnMenuInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tiCRBtnMenuReward.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
        tiCRBtnNote.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tiCRBtnDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
    }

    /**
     * Same pattern for the booking info panel. Both navigation buttons are hidden, as on every tab
     * except the map.
     */
    public void showInfoTab() {
        lyMaps.setVisibility(View.GONE);
        tiCRLyInfo.setVisibility(View.VISIBLE);
        tiCRLyReward.setVisibility(View.GONE);
        tiCRLyNotes.setVisibility(View.GONE);
        tiCRLyDoc.setVisibility(View.GONE);
        tiCRBtnDirection.setVisibility(View.GONE);
        tiCRBtnMaps.setVisibility(View.GONE);

        //untuk icon ada gambar
        tiCRBtnMap.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker, null),
                null, null);
        tiCRBtnMenuInfo.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_info_red, null),
                null, null);
        tiCRBtnMenuReward.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_detail, null),
                null, null);
        tiCRBtnNote.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note, null),
                null, null);
        tiCRBtnDoc.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc, null),
                null, null);
        //untuk text, dan perubahan icon dan text saat di tab

        tiCRBtnMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tiCRBtnMenuInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
        tiCRBtnMenuReward.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tiCRBtnNote.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tiCRBtnDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
    }

    /**
     * Same pattern for the map panel, except that this is the only tab method that shows the
     * direction button.
     */
    public void showMapTab() {
        lyMaps.setVisibility(View.VISIBLE);
        // The child map fragment is resumed here only if it is not already resumed, the failure
        // overlay is hidden and its view exists. A map that failed to validate or was never
        // created stays untouched.
        if (mapFragment != null && !mapFragment.isResumed() && mapsFails != null && mapsFails.getVisibility() == View.GONE && mapFragment.getView() != null) {
            mapFragment.onResume();
        }
        tiCRLyInfo.setVisibility(View.GONE);
        tiCRLyReward.setVisibility(View.GONE);
        tiCRLyNotes.setVisibility(View.GONE);
        tiCRLyDoc.setVisibility(View.GONE);
        tiCRBtnDirection.setVisibility(View.VISIBLE);
        tiCRBtnMaps.setVisibility(View.GONE);

        //untuk icon ada gambar
        tiCRBtnMap.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker_reds, null),
                null, null);
        tiCRBtnMenuInfo.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_info, null),
                null, null);
        tiCRBtnMenuReward.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_detail, null),
                null, null);
        tiCRBtnNote.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note, null),
                null, null);
        tiCRBtnDoc.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc, null),
                null, null);
        //untuk text, dan perubahan icon dan text saat di tab

        tiCRBtnMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
        tiCRBtnMenuInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tiCRBtnMenuReward.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tiCRBtnNote.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tiCRBtnDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
    }

    /**
     * Same pattern for the documents panel. Result code 35 in onActivityResult always returns
     * here.
     */
    public void showDocTab() {
        lyMaps.setVisibility(View.GONE);
        tiCRLyInfo.setVisibility(View.GONE);
        tiCRLyReward.setVisibility(View.GONE);
        tiCRLyNotes.setVisibility(View.GONE);
        tiCRLyDoc.setVisibility(View.VISIBLE);
        tiCRBtnDirection.setVisibility(View.GONE);
        tiCRBtnMaps.setVisibility(View.GONE);

        //untuk icon ada gambar
        tiCRBtnMap.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker, null),
                null, null);
        tiCRBtnMenuInfo.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_info, null),
                null, null);
        tiCRBtnMenuReward.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_detail, null),
                null, null);
        tiCRBtnNote.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note, null),
                null, null);
        tiCRBtnDoc.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc_red, null),
                null, null);
        //untuk text, dan perubahan icon dan text saat di tab

        tiCRBtnMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tiCRBtnMenuInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tiCRBtnMenuReward.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tiCRBtnNote.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tiCRBtnDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));

    }

    /**
     * Each base size in dp is scaled by the font size preference before use. Header titles use
     * small and large, field captions use smaller, values use normal, the pickup and drop-off
     * dates use xlarge, and the tab buttons use smallest.
     */
    private void applyTextSizes() {
        Float smallest = 8f;
        Float smaller = 11f;
        Float Small = 12f;
        Float Normal = 13f;
        Float Medium = 15f;
        Float Large = 17f;
        Float xlarge = 20f;
        Float xxlarge = 28f;
        smallest = DisplayUtils.scaleFontSize(smallest, AppPrefs.getFontSize());
        smaller = DisplayUtils.scaleFontSize(smaller, AppPrefs.getFontSize());
        Small = DisplayUtils.scaleFontSize(Small, AppPrefs.getFontSize());
        Normal = DisplayUtils.scaleFontSize(Normal, AppPrefs.getFontSize());
        Medium = DisplayUtils.scaleFontSize(Medium, AppPrefs.getFontSize());
        Large = DisplayUtils.scaleFontSize(Large, AppPrefs.getFontSize());
        xlarge = DisplayUtils.scaleFontSize(xlarge, AppPrefs.getFontSize());
        xxlarge = DisplayUtils.scaleFontSize(xxlarge, AppPrefs.getFontSize());
        // A failure while sizing, such as an unbound view, is printed, and the sizes after it are
        // skipped.
        try {
            tiLblTitleDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Small);
            tiLblTitleName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Large);
            txtTitle1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smaller);
            txtTitle2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smaller);
            txtTitle3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Normal);
            txtTitle4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Normal);
            txtTitle5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smaller);
            txtTitle6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smaller);
            txtTitle7.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smaller);
            txtTitle8.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smaller);
            txtTitle9.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smaller);
            txtTitle10.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smaller);
            txtTitle11.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smaller);
            txtTitle12.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smaller);
            tiCRLblCarDuration.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Normal);
            tiCRLblCompany.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Normal);
            tiCRLblBookingNo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Normal);
            tiCRLblCarAddressPickup.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Normal);
            tiCRLblCarAddressDropOff.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Normal);
            tiCRLblContactName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Normal);
            tiCRLblContactPhoneNo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Normal);
            tiCRLblDriverName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Normal);
            tiCRLblDriverLicense.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Normal);
            tiCRLblPickupDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, xlarge);
            tiCRLblDropoffDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, xlarge);
            tiCRLblPickupTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Normal);
            tiCRLblDropoffTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Normal);
            tiCRLblTotalPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Normal);
            tiCRLblVehicleName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Normal);
            tiCRLblCarAddOn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Normal);
            tiLblLicensePlateNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smaller);
            tiLblLicensePlateNumberValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Normal);
            tiLblBookingVia.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smaller);
            tiLblBookingViaValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Normal);
            tiLblWebsite.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smaller);
            tiLblWebsiteValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Normal);
            tiLblReference.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smaller);
            tiLblReferenceValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Normal);
            tiLblContactNo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smaller);
            tiLblContactNoValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Normal);
            tiLblPayment.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smaller);
            tiLblPaymentValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Normal);
            notesTextLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smaller);
            noteTxtContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Normal);
            tiCRBtnMenuInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallest);
            tiCRBtnMenuReward.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallest);
            tiCRBtnNote.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallest);
            tiCRBtnDoc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates the layout and binds the views with ButterKnife, storing the unbinder that
     * onDestroyView releases. The map tab is marked as selected before any data is loaded,
     * matching its initial red state.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.frg_trip_item_car_rental, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        //restart icon
        tiCRBtnMap.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker_reds, null),
                null, null);
        tiCRBtnMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
        return rootView;
    }

    /**
     * Releases this fragment's saved bundle state and forwards destruction to the map fragment,
     * whose lifecycle this class drives by hand.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        BundleSaver.release(this);
        if (mapFragment != null) {
            mapFragment.onDestroy();
        }
    }

    /**
     * Clears the map's touch callback so it no longer reaches the scroll view, then removes the
     * child map fragment with commitAllowingStateLoss, which tolerates state that was already
     * saved. A RuntimeException here is printed so the views are still unbound before super runs.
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

    /**
     * The map fragment is paused before this fragment, mirroring the manual resume in onResume.
     */
    @Override
    public void onPause() {
        if (mapFragment != null) mapFragment.onPause();
        super.onPause();
    }

    /**
     * Refreshes adapters through the base class, then resumes the map if the failure overlay is
     * hidden and the map view exists. Unlike showMapTab, it does not first check whether the map
     * is already resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        notifyAdapterChanged();
        if (mapFragment != null && mapsFails != null && mapsFails.getVisibility() == View.GONE && mapFragment.getView() != null) {
            mapFragment.onResume();
        }
    }

    /**
     * Removes any existing registration first, so the same receiver is never registered twice. It
     * recreates the receiver if onStop cleared it, then registers it.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (crashReceiver != null) {
            unregisterCrashReceiver();
        }
        if (crashReceiver == null) {
            crashReceiver = new FragmentCarRental.MapCrashReceiver();
        }
        registerCrashReceiver();
    }

    /**
     * Unregisters the receiver and drops it, so no map redraw can be triggered while the fragment
     * is stopped.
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
     * Applies text sizes first, then stops unless the fragment is attached. Otherwise it loads the
     * record, normalises and shows every field, rebuilds notes, rewards, the car image and
     * documents, draws the map for the current transfer type, checks for the maps app and restores
     * the selected tab.
     */
    @Override
    protected void refreshContent() {
        applyTextSizes();
        Log.e("fillData: ", "FragmentCarRental");
        Log.e("!isAdded(): ", String.valueOf(!isAdded()));
        if (!isAdded()) return;
        //set icon
        tiIvIconLeft.setImageResource(R.drawable.ico_itr_carrental_whitered);
        //set title
        tiLblTitleName.setText(getString(R.string.car_rental));

        // The document, calendar and share controls are shown on every refresh for this item type.
        lyParentDocument.setVisibility(View.VISIBLE);
        btnCalendar.setVisibility(View.VISIBLE);
        tiBtnShareTripItem.setVisibility(View.VISIBLE);

        // question becomes the header's date range and token becomes the reward JSON. Both keep
        // their defaults when no record is found.
        String question = "";
        String token = "";
        try {
            // The lookup tries the server id first. When that yields null, the mobile id held in
            // primaryParam is tried, and if both miss the record stays null and every label falls
            // back to "-".
            tripItemCarRental = daoSession.getTripItemCarRentalDao().queryBuilder().where(TripItemCarRentalDao.Properties.Id_server.eq(tripItemIdServer)).limit(1).unique();
            if (tripItemCarRental == null) {
                tripItemCarRental = daoSession.getTripItemCarRentalDao().queryBuilder().where(TripItemCarRentalDao.Properties.Mobile_id.eq(primaryParam)).limit(1).unique();
            }

            String company = "";
            String bookingNo = "";

            String carduration = "";
            String address_pickup = "";
            String address_dropoff = "";
            String contact = "";
            String driver = "";
            String driverLicenseNo = "";
            String pickupDate = "";
            String dropOffDate = "";
            String pickupTime = "-";
            String dropOffTime = "-";
            String total_cost = "";
            String cost_per_day = "";
            String vehicle = "";
            String addOn = "";
            String licensePlateNumber = "-";
            String bookingVia = "";
            String website = "";
            String paymentVal = "";
            String bookingReference = "";
            String bookingContact = "";
            String currency = "-";

            if (tripItemCarRental != null) {
                company = tripItemCarRental.getCarrental_company();
                bookingNo = tripItemCarRental.getCarrental_reservation();
                // A null or "-" duration shows "-". Any other value must parse as an integer for
                // DateUtil.formatDuration, and a NumberFormatException there ends this try block
                // before any label is set.
                if (tripItemCarRental.getDuration() != null && !tripItemCarRental.getDuration().equalsIgnoreCase("-")) {
                    carduration = DateUtil.formatDuration(Integer.valueOf(tripItemCarRental.getDuration()));
                } else {
                    carduration = "-";
                }
                address_pickup = tripItemCarRental.getCarrental_pickup_loc();
                address_dropoff = tripItemCarRental.getCarrental_dropoff_loc();
                contact = tripItemCarRental.getCarrental_contact_person();
                contactNo = tripItemCarRental.getCarrental_contact_no();
                email = tripItemCarRental.getCarrental_email();
                driver = tripItemCarRental.getCarrental_driver();
                driverLicenseNo = tripItemCarRental.getCarrental_intlicense();
                // Amounts are cleaned before parsing by removing letters and spaces and then
                // commas. For example, "USD 1,250.50" becomes "1250.50", which parses to 1250.5.
                String strTotalValue = tripItemCarRental.getBooking_cost_per_day() == null ? "" : tripItemCarRental.getBooking_cost_per_day().replaceAll("[a-zA-Z ]", "").replace(",", "");
                String strTotalTTLValue = tripItemCarRental.getBooking_ttl_cost() == null ? "" : tripItemCarRental.getBooking_ttl_cost().replaceAll("[a-zA-Z ]", "").replace(",", "");
                // The English symbols make the dot the decimal separator whatever the device
                // locale. An empty string is parsed as "0", giving 0.0, and unparseable text
                // throws and ends the try block.
                DecimalFormat formatter = new DecimalFormat("#,###.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
                double convertedValue = formatter.parse(strTotalValue.isEmpty() ? "0" : strTotalValue).doubleValue();
                double convertedTTLValue = formatter.parse(strTotalTTLValue.isEmpty() ? "0" : strTotalTTLValue).doubleValue();
                //startTotalPrice
                if (tripItemCarRental.getBooking_ttl_cost() != null && !tripItemCarRental.getBooking_ttl_cost().equals("")) {
                    total_cost = FileUtils.formatDoubleLocalized(appContext, formatter, convertedTTLValue, tripItemCarRental.getCurrency());
                } else {
                    total_cost = "";
                }
                //endTotalPrice
                //startPrice/day
                if (tripItemCarRental.getBooking_cost_per_day() != null && !tripItemCarRental.getBooking_cost_per_day().equals("")) {
                    cost_per_day = FileUtils.formatDoubleLocalized(appContext, formatter, convertedValue, tripItemCarRental.getCurrency());
                } else {
                    cost_per_day = "";
                }
                //endPrice/day
                vehicle = tripItemCarRental.getCarrental_vehicle();
                addOn = tripItemCarRental.getCarrental_add_on();
                // The note is found by the trip item's server id but is shown only after the try
                // block, through onNoteUploaded.
                notesHeader = getTripNoteByIdServer(tripItemIdServer);

                token = tripItemCarRental.getReward_data();

                // Dates use a weekday format without the year, and times use DateUtil.formatTime.
                // A null date or time becomes an empty string, which the checks below replace with
                // "-".
                SimpleDateFormat localSdf = DateUtil.createWeekdayNoYearFormat();
                pickupDate = tripItemCarRental.getCarrental_pickup_date_new() == null ? "" : DateUtil.formatWithFormat(localSdf, tripItemCarRental.getCarrental_pickup_date_new().getTime());
                dropOffDate = tripItemCarRental.getCarrental_dropoff_date_new() == null ? "" : DateUtil.formatWithFormat(localSdf, tripItemCarRental.getCarrental_dropoff_date_new().getTime());
                pickupTime = tripItemCarRental.getCarrental_pickup_time_new() == null ? "" : DateUtil.formatTime(tripItemCarRental.getCarrental_pickup_time_new().getTime());
                dropOffTime = tripItemCarRental.getCarrental_dropoff_time_new() == null ? "" : DateUtil.formatTime(tripItemCarRental.getCarrental_dropoff_time_new().getTime());
                localSdf = DateUtil.createShortDateFormat();
                // The header range needs both the pickup date and the pickup time. Without either,
                // question stays empty and is shown as "-".
                if (tripItemCarRental.getCarrental_pickup_date_new() != null && tripItemCarRental.getCarrental_pickup_time_new() != null) {
                    DateUtil.formatWithFormat(localSdf, tripItemCarRental.getCarrental_pickup_date_new().getTime());
                    question = DateUtil.formatRange(tripItemCarRental.getCarrental_pickup_date_new().getTime(), tripItemCarRental.getCarrental_pickup_time_new().getTime());
                }

                // pendingText is not declared in this class; it receives the record's source box
                // value.
                pendingText = tripItemCarRental.getSourcebox();
                licensePlateNumber = tripItemCarRental.getCarrental_license_plate();
                currency = tripItemCarRental.getCurrency();
                bookingVia = tripItemCarRental.getBooking_via();
                website = tripItemCarRental.getBooking_website();
                bookingReference = tripItemCarRental.getBooking_reference();
                // The stored booking reference goes through Crypto.decrypt before it is shown.
                bookingReference = Crypto.decrypt(bookingReference);
                bookingContact = tripItemCarRental.getBooking_contact();
                paymentVal = tripItemCarRental.getBooking_payment();
            }

            // From here every display value is normalised the same way: null or empty becomes "-",
            // so each label shows a placeholder rather than blank text.
            if (question != null) {
                if (question.equals("")) {
                    question = "-";
                }
            } else {
                question = "-";
            }

            if (company != null) {
                if (company.equals("")) {
                    company = "-";
                }
            } else {
                company = "-";
            }


            if (bookingNo != null) {
                if (bookingNo.equals("")) {
                    bookingNo = "-";
                }
            } else {
                bookingNo = "-";
            }

            if (pickupDate != null) {
                if (pickupDate.equals("")) {
                    pickupDate = "-";
                }
            } else {
                pickupDate = "-";
            }

            if (pickupTime != null) {
                if (pickupTime.equals("")) {
                    pickupTime = "-";
                }
            } else {
                pickupTime = "-";
            }

            if (dropOffDate != null) {
                if (dropOffDate.equals("")) {
                    dropOffDate = "-";
                }
            } else {
                dropOffDate = "-";
            }

            if (dropOffTime != null) {
                if (dropOffTime.equals("")) {
                    dropOffTime = "-";
                }
            } else {
                dropOffTime = "-";
            }

            if (address_pickup != null) {
                if (address_pickup.equals("")) {
                    address_pickup = "-";
                }
            } else {
                address_pickup = "-";
            }

            if (address_dropoff != null) {
                if (address_dropoff.equals("")) {
                    address_dropoff = "-";
                }
            } else {
                address_dropoff = "-";
            }

            if (contact != null) {
                if (contact.equals("")) {
                    contact = "-";
                }
            } else {
                contact = "-";
            }

            if (contactNo == null || contactNo.equals("")) {
                contactNo = "-";
            }

            if (driver == null || driver.equals("")) {
                driver = "-";
            }

            if (driverLicenseNo == null || driverLicenseNo.equals("")) {
                driverLicenseNo = "-";
            }

            if (total_cost == null || total_cost.equals("")) {
                total_cost = "-";
            }

            // The per-day cost gets a space and the upper-cased per_day string appended, but only
            // when it has a value. Otherwise it becomes "-".
            if (cost_per_day != null && !cost_per_day.equals("")) {
                cost_per_day = cost_per_day + " " + getString(R.string.per_day).toUpperCase();
            } else {
                cost_per_day = "-";
            }

            if (vehicle == null || vehicle.equals("")) {
                vehicle = "-";
            }

            if (addOn == null || addOn.equals("")) {
                addOn = "-";
            }

            if (carduration == null || carduration.equals("")) {
                carduration = "-";
            }
            if (bookingVia == null || bookingVia.equals("")) {
                bookingVia = "-";
            }
            if (licensePlateNumber == null || licensePlateNumber.equals("")) {
                licensePlateNumber = "-";
            }
            if (website == null || website.equals("")) {
                website = "-";
            }
            if (bookingReference == null || bookingReference.equals("")) {
                bookingReference = "-";
            }

            if (bookingContact == null || bookingContact.equals("")) {
                bookingContact = "-";
            }

            if (paymentVal == null || paymentVal.equals("")) {
                paymentVal = "-";
            }

            if (currency == null || currency.equals("")) {
                currency = "-";
            }

            tiLblTitleDate.setText(question);
            tiCRLblCompany.setText(company);
            tiCRLblBookingNo.setText(bookingNo);
            tiCRLblPickupDate.setText(pickupDate);
            tiCRLblPickupTime.setText(pickupTime);
            tiCRLblDropoffDate.setText(dropOffDate);
            tiCRLblDropoffTime.setText(dropOffTime);
            tiCRLblCarDuration.setText(carduration);
            tiCRLblCarAddressPickup.setText(address_pickup);
            tiCRLblCarAddressDropOff.setText(address_dropoff);
            tiCRLblContactName.setText(contact);
            tiCRLblContactPhoneNo.setText(contactNo);
            tiCRLblDriverName.setText(driver);
            tiCRLblDriverLicense.setText(driverLicenseNo);
            // Two lines, each prefixed with the currency and a space: the total, then the per-day
            // cost. A missing currency therefore shows "- " before both amounts. The row itself is
            // hidden just after.
            tiCRLblTotalPrice.setText(currency + " " + total_cost.concat("\n").concat(currency + " " + cost_per_day));
            tiCRLblVehicleName.setText(vehicle);
            tiCRLblCarAddOn.setText(addOn);
            tiLblBookingViaValue.setText(bookingVia);
            tiLblLicensePlateNumberValue.setText(licensePlateNumber);
            tiLblWebsiteValue.setText(website);
            tiLblReferenceValue.setText(bookingReference);
            tiLblContactNoValue.setText(bookingContact);
            lyTotalPrice.setVisibility(View.GONE);
            lyTermAndPolicies.setVisibility(View.GONE);
            // The stored payment value is mapped to a localized label through the payment string
            // array.
            tiLblPaymentValue.setText(FileUtils.getLocalizedStringByValue(tripItemsActivity.getApplicationContext(), R.array.payment, paymentVal));

            // The phone button is shown only for a real number. The "-" it checks for comes from
            // the normalisation above.
            if (contactNo.isEmpty() || contactNo.equals("-")) {
                btnPhone.setVisibility(View.GONE);
            } else {
                btnPhone.setVisibility(View.VISIBLE);
            }

            // The email is not normalised, so a null or empty value hides the button. The address
            // itself is validated only when clicked.
            if (email == null || email.isEmpty()) {
                btnEmail.setVisibility(View.GONE);
            } else {
                btnEmail.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Any loading or formatting failure is logged, and the rest of the refresh still runs.
            Log.e("TBV-TB", e.getMessage());
        }
        // This runs even without a record. In that case notesHeader keeps whatever value it held
        // before this refresh.
        onNoteUploaded(notesHeader);
        //setRewards
        setRewards(token);

        // Called with an empty name, so the car image view is made invisible.
        loadCarImage("");
        onDocumentsChanged();

        // The coordinates stored for crash redraws are always the pickup ones, while the drawn map
        // follows transferType: "PICKUP" shows the pickup point and any other value the drop-off
        // point. With no record, the exception is printed and no map is drawn.
        try {
            latitude = tripItemCarRental.getCarrental_pickup_loc_lat();
            longitude = tripItemCarRental.getCarrental_pickup_loc_long();
            pickupLocation = tripItemCarRental.getCarrental_pickup_loc();
            if (transferType.equals("PICKUP")) {
                geocodeAndShowMap(tripItemCarRental.getCarrental_pickup_loc_lat(), tripItemCarRental.getCarrental_pickup_loc_long(), tripItemCarRental.getCarrental_pickup_loc(), false);
            } else {
                geocodeAndShowMap(tripItemCarRental.getCarrental_dropoff_loc_lat(), tripItemCarRental.getCarrental_dropoff_loc_long(), tripItemCarRental.getCarrental_dropoff_loc(), false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs on each refresh, so the maps toolbar reflects whether Google Maps is currently
        // installed.
        checkMapsInstalled();
        showTabForMode();
    }

    /**
     * Offers calendar sync only when both the pickup and drop-off dates exist. With no record or a
     * missing date it shows the missing start and end date dialog, whose OK button only dismisses
     * it.
     */
    @Override
    @SuppressLint("MissingPermission")
    protected void callWithPermission() throws ParseException {
        super.callWithPermission();
        if (tripItemCarRental == null) {
            new LoadingDialog(tripItemsActivity, 3)
                    .setMessage(getString(R.string.calendarsync_missing_startdate_enddate)).setPositiveText(getString(R.string.ok)).setClickListener(new LoadingDialog.DialogClickListener() {
                @Override
                public void onClick(LoadingDialog dialog) {
                    if (dialog != null)
                        dialog.dismiss();
                }
            }).show();
        } else if (tripItemCarRental.getCarrental_dropoff_date_new() != null && tripItemCarRental.getCarrental_pickup_date_new() != null) {
            // The picker dialog is shown through the activity's fragment manager. The sync itself
            // happens only after the user picks a calendar account.
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            DialogSyncCalendar dialogSyncCalendar = new DialogSyncCalendar(new DialogSyncCalendar.CalendarSyncListener() {
                @Override
                public void onCalendarSelected(CalendarAccount account) {
                    // The event carries the company and the pickup address. Its times come from
                    // the matching TripItems row's UTC start and end values when all are non-zero;
                    // otherwise they are rebuilt from the rental's date and time parts. If no row
                    // matches, nothing is synced.
                    Calendar beginTime = Calendar.getInstance();
                    Calendar endTime = Calendar.getInstance();
                    TripItems tripItems = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(tripItemIdServer)).limit(1).unique();
                    if (tripItems != null) {
                        long utcStart = (tripItems.getUtc_start_date_new().getTime());
                        long utcStartNew = (tripItems.getUtc_start_date_new().getTime());
                        long utcEnd = (tripItems.getUtc_end_date_new().getTime());
                        long utcEndNew = (tripItems.getUtc_end_date_new().getTime());
                        if (utcStart != 0 && utcEnd != 0 && utcStartNew != 0 && utcEndNew != 0) {
                            beginTime.setTimeInMillis(utcStart * 1000);
                            endTime.setTimeInMillis(utcEnd * 1000);
                            CalendarSync.syncTripCalendarEvent(getContext(), account, tripItemCarRental.getCarrental_company(), tripItemCarRental.getCarrental_pickup_loc(), beginTime, endTime,
                                    "", false, true, tripItemCarRental.getId_server());
                        } else {
                            // Calendar months are zero-based, so the formatted month number is
                            // reduced by one; month 3 becomes index 2. Seconds and milliseconds
                            // keep the values Calendar.getInstance gave.
                            beginTime.set(Integer.parseInt(DateUtil.formatYear(tripItemCarRental.getCarrental_pickup_date_new().getTime())),
                                    Integer.parseInt(DateUtil.formatMonthNumber(tripItemCarRental.getCarrental_pickup_date_new().getTime())) - 1,
                                    Integer.parseInt(DateUtil.formatDayOfMonth(tripItemCarRental.getCarrental_pickup_date_new().getTime())),
                                    Integer.parseInt(DateUtil.formatHour(tripItemCarRental.getCarrental_pickup_time_new().getTime())),
                                    Integer.parseInt(DateUtil.formatMinute(tripItemCarRental.getCarrental_pickup_time_new().getTime())));
                            endTime.set(Integer.parseInt(DateUtil.formatYear(tripItemCarRental.getCarrental_dropoff_date_new().getTime())),
                                    Integer.parseInt(DateUtil.formatMonthNumber(tripItemCarRental.getCarrental_dropoff_date_new().getTime())) - 1,
                                    Integer.parseInt(DateUtil.formatDayOfMonth(tripItemCarRental.getCarrental_dropoff_date_new().getTime())),
                                    Integer.parseInt(DateUtil.formatHour(tripItemCarRental.getCarrental_dropoff_time_new().getTime())),
                                    Integer.parseInt(DateUtil.formatMinute(tripItemCarRental.getCarrental_dropoff_time_new().getTime())));
                            CalendarSync.syncTripCalendarEvent(getContext(), account, tripItemCarRental.getCarrental_company(), tripItemCarRental.getCarrental_pickup_loc(), beginTime, endTime,
                                    "", false, true, tripItemCarRental.getId_server());
                        }
                    }
                }

                @Override
                public void onCancel() {

                }
            });
            dialogSyncCalendar.show(fragmentManager, "dialog_sync_calendar");
        } else {
            new LoadingDialog(tripItemsActivity, 3)
                    .setMessage(getString(R.string.calendarsync_missing_startdate_enddate)).setPositiveText(getString(R.string.ok)).setClickListener(new LoadingDialog.DialogClickListener() {
                @Override
                public void onClick(LoadingDialog dialog) {
                    if (dialog != null)
                        dialog.dismiss();
                }
            }).show();
        }
    }

    /**
     * getApplicationInfo throws NameNotFoundException when the Google Maps package is absent, and
     * that exception hides the maps toolbar.
     */
    public void checkMapsInstalled() {
        try {
            appContext.getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
            tiCRLayMapsNav.setVisibility(View.VISIBLE);
        } catch (PackageManager.NameNotFoundException e) {
            tiCRLayMapsNav.setVisibility(View.GONE);
        }
    }

    /**
     * Coordinates of exactly 0 and 0 mean none were stored. The address is then geocoded in the
     * background and the map is drawn from the result; otherwise the map is drawn directly. An
     * IllegalStateException raised while starting is logged.
     */
    private void geocodeAndShowMap(double lat, double lng, String address, boolean forceCreateNew) {
        try {
            if (lat == 0f && lng == 0f) {
                // no coordinates stored, resolve them from the address first
                FileUtils.GeocodeTask geocodeTask  = new FileUtils.GeocodeTask(appContext, new FileUtils.GeocodeTask.GeocodeCallback() {
                    @Override
                    public void onResult(Pair<Double, Double> latLng) {
                        showMapAt(latLng.first, latLng.second, forceCreateNew);
                    }
                });
                geocodeTask.execute(address);
            } else {
                showMapAt(lat, lng, forceCreateNew);
            }
        } catch (IllegalStateException er) {
            Log.e("NTR-F.CarRental", er.getMessage());
        }
    }

    /**
     * Unless forced, it stops when the fragment is no longer added, which matters because a
     * geocode result can arrive late. It takes the child map fragment from the layout and requests
     * the map asynchronously, and any failure, including a missing map fragment, is printed.
     */
    void showMapAt(double lat, double lng, boolean forceCreateNew) {
        try {
            Log.e("fillMapsData: ", "car");
            if (!forceCreateNew && !isAdded()) {
                return;
            }
            mapFragment = (WorkaroundMapFragment) getChildFragmentManager().findFragmentById(R.id.tiCR_maps);
            mapFragment.getMapAsync(new MapReadyCallback(this, lat, lng));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each change installs a fresh vertical layout manager and a fresh adapter from
     * setupPhotoPager rather than updating the existing one.
     */
    @Override
    protected void onDocumentsChanged() {
        fragmentPhotoPager.setLayoutManager(new LinearLayoutManager(appContext));
        fragmentPhotoPager.setAdapter(setupPhotoPager());
    }

    /**
     * With no note it shows the empty placeholder and hides the actions and content. With a note
     * it shows the text and parses the image and document JSON arrays into NoteDocument lists.
     */
    @Override
    protected void onNoteUploaded(NotesHeader requestedNote) {
        if (requestedNote == null) {
            notesNoNoteContainer.setVisibility(View.VISIBLE);
            noteActionLay.setVisibility(View.GONE);
            noteContentLay.setVisibility(View.GONE);
        } else {
            notesNoNoteContainer.setVisibility(View.GONE);
            noteActionLay.setVisibility(View.VISIBLE);
            noteContentLay.setVisibility(View.VISIBLE);
            noteTxtContent.setText(requestedNote.getNote());
            Gson gson = new Gson();
            noteImages = gson.fromJson(requestedNote.getNote_image(), new TypeToken<ArrayList<NoteDocument>>() {
            }.getType());
            noteDocs = gson.fromJson(requestedNote.getNote_doc(), new TypeToken<ArrayList<NoteDocument>>() {
            }.getType());
            // Each section appears only when hasDocuments accepts its list; otherwise the section
            // is hidden.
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
     * Horizontal strip of note images backed by the current noteImages list.
     */
    void showNoteImages() {
        noteLayImage.setVisibility(View.VISIBLE);
        LinearLayoutManager llmPhotos = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        noteImageRecy.setLayoutManager(llmPhotos);
        RecyAdapterNoteImage recyAdapterNoteImage = new RecyAdapterNoteImage(noteImages, getContext(), 2);
        noteImageRecy.setAdapter(recyAdapterNoteImage);
    }

    /**
     * Only PDF clicks do anything, opening the PDF dialog at the clicked index of noteDocs.
     * Removal and empty-list callbacks are ignored here.
     */
    void showNoteDocs() {
        noteLayDoc.setVisibility(View.VISIBLE);
        ListAdapterNoteDocument docList = new ListAdapterNoteDocument(getContext(), noteDocs, 2);
        docList.setDocumentCallback(new ListAdapterNoteDocument.DocumentCallback() {
            @Override
            public void onRemovedDoc(int index) {
            }

            @Override
            public void isDataEmpty(boolean isEmpty) {
            }

            @Override
            public void PDFClicked(int index) {
                showPdfDialog(getContext(), index, noteDocs);
            }
        });
        noteListDoc.setAdapter(docList);
    }

    /**
     * Dispatches on the request code. Codes 3 and 30 come from creating and editing a note, and 31
     * and 32 from the picture and document pickers opened by the note buttons. Codes 33 to 35
     * handle document box results. The note codes always end on the notes tab and 35 on the
     * documents tab.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3) {
            // The header is reloaded first. The display updates only when a header now exists and
            // the result carries the selected trip id.
            notesHeader = getTripNoteByIdServer(tripItemIdServer);
            if (notesHeader != null && data != null && data.getExtras() != null) {
                NotesHeader requestedNote = getTripNote(data.getExtras().getInt("selectedTripId"));
                onNoteUploaded(requestedNote);
            }
            showNoteTab();
        } else if (requestCode == 30) {
            if (notesHeader != null) {
                // After an edit the note is reloaded by its local id and redisplayed, if a header
                // was known.
                onNoteUploaded(getNoteById(notesHeader.getId()));
            }
            showNoteTab();
        } else if (requestCode == 31) {
            //picture result
            if (data != null && data.getExtras() != null) {
                // The picked image becomes a NoteDocument holding only its path. It is appended to
                // the image list and saved with the header, passed as the newly added image.
                String pictPath = data.getExtras().getString("pictPath");
                NoteDocument itemDoc = new NoteDocument(null, null, null, pictPath, "", "");
                if (noteImages == null) {
                    noteImages = new ArrayList<>();
                }
                noteImages.add(itemDoc);
                saveNoteHeader(notesHeader, noteImages, noteDocs, itemDoc, null);
            }
            showNoteTab();
        } else if (requestCode == 32) {
            //document result
            if (data != null) {
                // The chosen document URI is resolved to a file name and a file path. The new
                // entry is appended to the document list and saved with the header as the newly
                // added document.
                Uri selectedDoc = data.getData();
                String docFileName = FileUtils.getFileName(getContext(), selectedDoc);
                String docSelectedPath = FileUtils.getPathFromUri(getContext(), selectedDoc);
                NoteDocument itemDoc = new NoteDocument(null, null, docFileName, docSelectedPath, null, null);
                if (noteDocs == null) {
                    noteDocs = new ArrayList<>();
                }
                noteDocs.add(itemDoc);
                saveNoteHeader(notesHeader, noteImages, noteDocs, null, itemDoc);
            }
            showNoteTab();
        } else if (requestCode == 33) {
            if (data != null && data.getExtras() != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    // The returned server id is remembered, the document list is rebuilt and the
                    // document is assigned to this trip item.
                    savedIdServer = extras.getString("id_server");
                    onDocumentsChanged();
                    assignDocumentBox(tripsCategory, savedIdServer, tripItemIdServer);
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
            if (data != null && data.getExtras() != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    // Nothing happens without a path. flag_docs decides whether the result is
                    // handled as a document box result or the path is attached as a document.
                    boolean flag_docs = data.getExtras().getBoolean("flag_docs");

                    String pictPath = data.getExtras().getString("pictPath");
                    if (pictPath != null) {
                        if (flag_docs) {
                            onDocumentBoxResult(extras);
                        } else {
                            handleAttachedDocuments(pictPath);
                        }
                    }
                }
            }
            showDocTab();
        }
    }

    /**
     * The host activity's page tag, set by the tab click handlers, picks the tab to restore after
     * a refresh. "showDefault" and unknown tags call showDefaultTab, which changes nothing, so the
     * panels keep their current visibility. The host must be PageTripItemsDetail for the cast.
     */
    void showTabForMode() {
        switch (((PageTripItemsDetail) getActivity()).getPageTag()) {
            case "showMap":
                showMapTab();
                break;
            case "showDoc":
                showDocTab();
                break;
            case "showNote":
                showNoteTab();
                break;
            case "showInfo":
                showInfoTab();
                break;
            case "showReward":
                showRewardTab();
                break;
            case "showDefault":
                showDefaultTab();
                break;
            default:
                showDefaultTab();
        }
    }

    void showDefaultTab() {
    }

    /**
     * Builds the destination for the current transfer type as "lat,lng", or as the address when
     * the latitude is exactly 0. Uri.encode keeps the comma unescaped. The URL opens in Google
     * Maps when the app is installed and can handle it; otherwise AppUtils opens it.
     */
    @Override
    @OnClick(R.id.tiCR_mt_direction)
    protected void setDirection() {
        super.setDirection();
        String latlong;
        if (transferType.equals("PICKUP")) {
            latlong = tripItemCarRental.getCarrental_pickup_loc_lat() + "," + tripItemCarRental.getCarrental_pickup_loc_long();
            if (tripItemCarRental.getCarrental_pickup_loc_lat() == 0d) {
                latlong = tripItemCarRental.getCarrental_pickup_loc();
            }
        } else {
            latlong = tripItemCarRental.getCarrental_dropoff_loc_lat() + "," + tripItemCarRental.getCarrental_dropoff_loc_long();
            if (tripItemCarRental.getCarrental_dropoff_loc_lat() == 0d) {
                latlong = tripItemCarRental.getCarrental_dropoff_loc();
            }
        }

        String uriString = "http://maps.google.com/maps?f=d&hl=en&daddr=" + Uri.encode(latlong, ",");
        try {
            appContext.getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
            Uri uri = Uri.parse(uriString);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.google.android.apps.maps");
            if (intent.resolveActivity(appContext.getPackageManager()) != null) {
                startActivity(intent);
            } else {
                AppUtils.openUrlFromPushNotification(appContext, uriString);
            }
        } catch (PackageManager.NameNotFoundException e) {
            AppUtils.openUrlFromPushNotification(appContext, uriString);
        }
    }

    /**
     * Opens a mail chooser addressed to the stored email only when EmailValidator accepts it. A
     * launch failure shows the exception text in a toast, and an invalid address shows the
     * not-valid-email message.
     */
    @Override
    @OnClick(R.id.tiCR_btnMessege)
    protected void sendEmail() {
        super.sendEmail();
        if (EmailValidator.isValidEmail(email)) {
            Intent Email = new Intent(Intent.ACTION_SENDTO);
            Email.setType(plainTextMimeType);
            Email.setData(Uri.parse("mailto:" + email));
            try {
                startActivity(Intent.createChooser(Email, "Send mail. . ."));
            } catch (Exception e) {
                Toast.makeText(appContext, e.toString(),
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), getString(R.string.notvalidemail), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Parses the reward JSON into TripReward objects and installs a new adapter on each call. For
     * a null or empty string Gson returns null, so the adapter receives null rather than an empty
     * list.
     */
    protected void setRewards(String json) {
        // Create gson instance
        Gson gson = new Gson();

        // Convert json string to object
        Type listType = new TypeToken<ArrayList<TripReward>>() {
        }.getType();
        rewards = gson.fromJson(json, listType);

        // use a linear layout manager
        layoutManager = new LinearLayoutManager(appContext);
        tiRecyReward.setLayoutManager(layoutManager);
        recyAdapterReward = new RecyAdapterReward(rewards);
        tiRecyReward.setAdapter(recyAdapterReward);
    }

    /**
     * A non-empty path is loaded by Picasso, fitted, center-cropped and rounded, with the info
     * icon as both placeholder and error image. An empty or null name makes the view INVISIBLE,
     * which keeps its space in the layout.
     */
    private void loadCarImage(String filename) {
        if (filename != null && !filename.equals("")) {
            Picasso.get().load(filename).fit().centerCrop().error(getContext().getResources().getDrawable(R.drawable.ico_profile_infoblue)).placeholder(getContext().getResources().getDrawable(R.drawable.ico_profile_infoblue))
                    .transform(new RoundedTransformation()).into(tiCRImgCar);
            tiCRImgCar.setVisibility(View.VISIBLE);
        } else {
            tiCRImgCar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Works only once a note exists. It opens a chooser for the PDF mime type, and the result
     * returns as request code 32.
     */
    @OnClick(R.id.notes_img_clip)
    public void takeDocNote() {
        if (notesHeader == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setType(pdfMimeType);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, docChooserLabel), 32);
    }

    /**
     * Works only once a note exists. A screenshot of the current content view is Base64-encoded
     * and passed as the "background" extra to the upload dialog, which opens without animation and
     * returns as request code 31.
     */
    @OnClick(R.id.notes_img_picture)
    public void takePictureNote() {
        if (notesHeader == null) {
            return;
        }
        Intent cameraIntent = new Intent(getContext(), DialogUploadImg.class);
        cameraIntent.putExtra("background", AppUtils.encodeBitmapToBase64(AppUtils.captureScreenshot(getActivity().getWindow().getDecorView().findViewById(android.R.id.content), getActivity())));
        cameraIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivityForResult(cameraIntent, 31);
    }

    @OnClick(2131429491)
    public void noNoteClicked() {
        DaoSession daoSession = DbService.getSessionInstance();
        List<TripItems> tripItems = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(tripItemIdServer)).list();
        Intent nn = new Intent(getContext(), PageNoteIntentAction.class);
        nn.putExtra("NOTE_MODE", 3);
        if (tripItems.size() > 0) {
            for (TripItems ti : tripItems) {
                nn.putExtra("TRIP_ITEM_ID", ti.getId());
            }
        }
        startActivityForResult(nn, 3);
    }

    /**
     * Proceeds only when the permission helper returns 0. The number is validated with spaces and
     * plus signs removed but dialed with only spaces removed, so "+12 345 678" is checked as
     * "12345678" and dialed as "tel:+12345678". ACTION_CALL places the call without a dialer step.
     */
    @Override
    @OnClick(R.id.tiCR_btnPhone)
    @SuppressLint("MissingPermission")
    protected void doCall() {
        super.doCall();
        if (PermissionHelper.checkCallPhonePermission(getActivity()) == 0) {
            if (EmailValidator.isValidPhone(contactNo.replace(" ", "").replace("+", ""))) {
                try {
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:" + contactNo.replace(" ", "")));
                    getContext().startActivity(callIntent);
                } catch (Exception e) {
                    Toast.makeText(getContext(), "Cannot perform call",
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), getString(R.string.phone_invalid),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Opens the document upload flow when the empty documents placeholder is tapped.
     */
    @OnClick(R.id.doc_no_doc_container)
    public void noDocsClick() {
        openUploadDocument();
    }

    /**
     * Each tab handler stores its tag on the host activity so showTabForMode restores the same tab
     * after the next refresh. The document, map and note handlers also log an analytics click.
     */
    @OnClick(R.id.tiCR_btnDoc)
    public void showDocClicked() {
        ((PageTripItemsDetail) getActivity()).setPageTag("showDoc");
        analytics = AnalyticsLogger.create(getContext());
        analytics.logClickDocumentsTripCard();
        showDocTab();
    }

    @OnClick(R.id.tiCR_btnMap)
    public void showMapClicked() {
        ((PageTripItemsDetail) getActivity()).setPageTag("showMap");
        analytics = AnalyticsLogger.create(getContext());
        analytics.logClickMaps();
        showMapTab();
    }

    @OnClick(R.id.tiCR_btnNote)
    public void showNoteClicked() {
        ((PageTripItemsDetail) getActivity()).setPageTag("showNote");
        analytics = AnalyticsLogger.create(getContext());
        analytics.logClickNotesTripCard();
        showNoteTab();
    }

    /**
     * The info and reward handlers store their tag and switch tabs but log no analytics event.
     */
    @OnClick(R.id.tiCR_btnMenuInfo)
    public void showInfoClicked() {
        ((PageTripItemsDetail) getActivity()).setPageTag("showInfo");
        showInfoTab();
    }

    @OnClick(R.id.tiCR_btnMenuReward)
    public void showRewardClicked() {
        ((PageTripItemsDetail) getActivity()).setPageTag("showReward");
        showRewardTab();
    }

    /**
     * Starts calendar sync only when the calendar permission helper returns 0.
     */
    @OnClick(R.id.ti_btnCalendar)
    public void calendarClicked() {
        if (PermissionHelper.checkCalendarPermission(getActivity()) == 0) {
            callWithPermission();
        }
    }

    /**
     * Covers the map with the overlay while the share dialog is open and removes it on dismiss.
     * The dialog receives the company label's current text, this item's server id, and the trip's
     * server id or an empty string when the trip has none.
     */
    @OnClick(R.id.ti_btnShareTripItem)
    public void btnShareTripItem() {
        imgMapOverlay.setVisibility(View.VISIBLE);
        String serverID = "";
        if (trip != null && trip.getId_server() != null && !FileUtils.isBlank(trip.getId_server())) {
            serverID = trip.getId_server();
        }
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        DialogShareNew dialogShare = new DialogShareNew("type_trip_item", tiCRLblCompany.getText().toString(), tripItemIdServer, serverID, new DialogShareNew.DismissCallback() {
            @Override
            public void onDismissed() {
                if (imgMapOverlay != null) {
                    imgMapOverlay.setVisibility(View.GONE);
                }
            }
        });
        dialogShare.show(fragmentManager, "dialog_share_trip_item");
    }

    /**
     * Launches turn-by-turn navigation in the Google Maps activity, aimed at the coordinates for
     * the current transfer type. When the app is not installed, the navigation string is handed to
     * AppUtils.openUrlFromPushNotification instead.
     */
    @OnClick(R.id.tiCR_mt_maps)
    public void setMaps() {
        String latlong = "google.navigation:q=" + tripItemCarRental.getCarrental_pickup_loc_lat() + "," + tripItemCarRental.getCarrental_pickup_loc_long();
        try {
            appContext.getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
            Uri uri;
            if (transferType.equals("PICKUP")) {
                latlong = "google.navigation:q=" + tripItemCarRental.getCarrental_pickup_loc_lat() + "," + tripItemCarRental.getCarrental_pickup_loc_long();
                uri = Uri.parse(latlong);
            } else {
                latlong = "google.navigation:q=" + tripItemCarRental.getCarrental_dropoff_loc_lat() + "," + tripItemCarRental.getCarrental_dropoff_loc_long();
                uri = Uri.parse(latlong);
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
            startActivity(intent);
        } catch (PackageManager.NameNotFoundException e) {
            AppUtils.openUrlFromPushNotification(appContext, latlong);
        }
    }

    @OnClick(2131431371)
    protected void openRoutePlanner() {
        if (getActivity() != null && getActivity() instanceof PageTripItemsDetail) {
            if (itemSubType.equals(ItemType.CAR_RENTAL_PICKUP.toString())) {
                ((PageTripItemsDetail) getActivity()).openRoutePlanner(DateUtil.truncateToDay(tripItemCarRental.getCarrental_pickup_date_new().getTime()));
            } else {
                ((PageTripItemsDetail) getActivity()).openRoutePlanner(DateUtil.truncateToDay(tripItemCarRental.getCarrental_dropoff_date_new().getTime()));
            }
        }
    }

    /**
     * Tapping the map failure overlay opens the edit screen so the location can be corrected.
     */
    @OnClick(R.id.tiCR_lyMapsFail)
    public void mapFailClicked() {
        btnEditClick();
    }

    @OnClick(2131431508)
    public void btnEditClick() {
        try {
            Bundle bundle = new Bundle();
            bundle.putSerializable("carRentalModel", tripItemCarRental);

            Intent carRental = new Intent(appContext, PageTripSetupCar.class);
            carRental.putExtra("editMode", true);
            if ((!AppUtils.isValidLatLng(tripItemsActivity.getApplicationContext(), tripItemCarRental.getCarrental_pickup_loc_lat(), tripItemCarRental.getCarrental_pickup_loc_long()))
                    || (!AppUtils.isValidLatLng(tripItemsActivity.getApplicationContext(), tripItemCarRental.getCarrental_dropoff_loc_lat(), tripItemCarRental.getCarrental_dropoff_loc_long()))) {
                carRental.putExtra("isMissingMap", true);
            } else {
                carRental.putExtra("isMissingMap", false);
            }
            carRental.putExtra("param1", primaryParam);
            carRental.putExtra("param2", tripItemIdServer);
            carRental.putExtra("param3", itemSubType);
            carRental.putExtras(bundle);
            startActivity(carRental);
        } catch (Exception e) {
            Log.e("btnEditClick: ", e.getMessage());
        }
    }

    /**
     * Works only once a note exists. It opens the note editor in mode 4 with the serialized
     * header, and the result returns as request code 30.
     */
    @OnClick(R.id.notes_img_edit)
    public void noteEdit() {
        if (notesHeader == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("NOTE_HEADER_MODEL", notesHeader);
        Intent ian = new Intent(getContext(), PageNoteIntentAction.class);
        ian.putExtra("NOTE_MODE", 4);
        ian.putExtras(bundle);
        startActivityForResult(ian, 30);
    }

    /**
     * Static callback that holds the fragment and the target coordinates explicitly.
     * ScrollLockListener and MapMarkerSetup reach the fragment through it.
     */
    static class MapReadyCallback implements OnMapReadyCallback {
        final FragmentCarRental fragment;
        final double lat, lng;

        MapReadyCallback(FragmentCarRental fragment, double lat, double lng) {
            this.fragment = fragment;
            this.lat = lat;
            this.lng = lng;
        }

        @Override
        public void onMapReady(GoogleMap map) {
            // The style is applied before the map is stored. The touch callback and the marker
            // setup are installed only when a map was actually delivered.
            fragment.applyMapStyle(map);
            fragment.googleMap = map;
            if (fragment.googleMap != null) {
                fragment.mapFragment.setMapTouchCallback(new ScrollLockListener(this));
                // Marker and camera work is posted to the main looper as a separate task rather
                // than run inside the callback.
                new Handler(Looper.getMainLooper()).post(new MapMarkerSetup(this));
            }
        }
    }

    /**
     * On each map touch the enclosing scroll view is told not to intercept the touch stream, so
     * drags pan the map instead of scrolling the card.
     */
    static class ScrollLockListener implements WorkaroundMapFragment.MapTouchCallback {
        final MapReadyCallback callback;

        ScrollLockListener(MapReadyCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onMapTouched() {
            callback.fragment.scrollView.requestDisallowInterceptTouchEvent(true);
        }
    }

    /**
     * Places a single untitled pin at the callback's coordinates and then decides whether the
     * failure overlay covers the map.
     */
    static class MapMarkerSetup implements Runnable {
        final MapReadyCallback callback;

        MapMarkerSetup(MapReadyCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            LatLng coordinate = new LatLng(callback.lat, callback.lng);
            callback.fragment.googleMap.addMarker(new MarkerOptions()
                    .position(coordinate).title("").icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_com_mappin_small)));
            // The camera jumps to zoom 15 on the point and then animates to zoom 16 over 1 ms. The
            // map toolbar is disabled afterwards.
            callback.fragment.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(coordinate, 15.0F));
            callback.fragment.googleMap.animateCamera(CameraUpdateFactory.zoomTo(16.0F), 1, null);
            callback.fragment.googleMap.getUiSettings().setMapToolbarEnabled(false);
            // The bound field can already be null after unbinding, so the overlay is looked up
            // again from rootView.
            if (callback.fragment.mapsFails == null) {
                callback.fragment.mapsFails = callback.fragment.rootView.findViewById(R.id.tiCR_lyMapsFail);
            }
            // When AppUtils.isValidLatLng rejects the coordinates, the overlay is shown and a tap
            // opens the edit screen. Otherwise it is hidden, which also lets onResume and
            // showMapTab resume the map.
            if (!AppUtils.isValidLatLng(callback.fragment.tripItemsActivity.getApplicationContext(), callback.lat, callback.lng)) {
                callback.fragment.mapsFails.setVisibility(View.VISIBLE);
            } else {
                callback.fragment.mapsFails.setVisibility(View.GONE);
            }
        }
    }
}
