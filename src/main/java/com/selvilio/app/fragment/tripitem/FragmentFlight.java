/*
 * Shows one flight trip item as a tabbed card, with refreshContent as the entry point: it reads
 * the TripItemFlights row by server id, fills every label, picks the opening tab, and then starts
 * the map, geocoding, check-in window, rewards, change history, notes, banner and link steps. The
 * map path runs through fillMapsData, two geocoding AsyncTasks and showLocationOnMap, which share
 * the airport coordinate, marker and googleMap fields. Check-in state (checkInHours,
 * checkInAvailable, hasPendingChange) is worked out during a refresh and read later by the click
 * handlers. A local crash broadcast receiver is registered in onCreateView and onStart and
 * unregistered in onStop.
 */
package com.selvilio.app.fragment.tripitem;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.BindView;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.selvilio.app.R;
import com.selvilio.app.adapter.CustomAdapterType;
import com.selvilio.app.adapter.RecyAdapterReward;
import com.selvilio.app.entity.Airport;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.DocumentBoxDetail;
import com.selvilio.app.entity.MsigBanner;
import com.selvilio.app.entity.NotesHeader;
import com.selvilio.app.entity.TripItemFlights;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.model.NoteDocument;
import com.selvilio.app.model.TripFs_history;
import com.selvilio.app.model.TripReward;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.ui.FixedListView;
import com.selvilio.app.util.gmap.WorkaroundMapFragment;
import app.sync.AnalyticsLogger;
import java.util.ArrayList;
import java.util.List;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Looper;
import android.util.Log;
import android.widget.AdapterView;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.selvilio.app.entity.Airlines;
import com.selvilio.app.entity.AirlinesDao;
import com.selvilio.app.entity.TripItemFlightsDao;
import com.selvilio.app.entity.TripItemsDao;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.services.DbService;
import app.sync.DateUtil;
import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.AsyncTask;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.selvilio.app.activity.PageInAppWebviewV2;
import com.selvilio.app.activity.deals.PageCategoryDeals;
import com.selvilio.app.activity.trips.PageTripItemsDetail;
import com.selvilio.app.entity.AirportDao;
import com.selvilio.app.entity.Deals;
import com.selvilio.app.entity.DealsDao;
import com.selvilio.app.networks.gson.GIntegratedLink;
import com.selvilio.app.networks.response.IntegratedLinkResponse;
import app.sync.BaseRetrofitCallback;
import logging.LogUtil;
import java.io.IOException;
import java.util.Locale;
import android.graphics.PorterDuff;
import androidx.core.content.ContextCompat;
import com.squareup.picasso.Picasso;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.entity.Credit;
import com.selvilio.app.entity.CreditDao;
import com.selvilio.app.entity.MsigBannerDao;
import com.selvilio.app.entity.TripItemCruiseDao;
import app.sync.AppPrefs;
import app.sync.DisplayUtils;
import android.util.TypedValue;
import app.sync.FileUtils;
import app.sync.Crypto;
import app.sync.GuestHelper;
import app.sync.TripStatus;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvilio.app.networks.response.BaseResponse;
import com.selvilio.app.networks.gson.GIntegratedTrack;
import app.permission.PermissionHelper;
import schedulers.RxSchedulers;
import mainthread.MainThreadScheduler;
import app.sync.EmailValidator;
import app.sync.FileUtils;
import android.content.IntentFilter;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import butterknife.OnClick;
import com.selvilio.app.activity.dialog.DialogShareNew;
import com.selvilio.app.activity.dialog.DialogUpgradeToPro;
import com.selvilio.app.activity.trips.PageMobileCheckIn;
import com.selvilio.app.activity.tripsetup.PageTripSetupFlight;
import com.selvilio.app.adapter.ListAdapterNoteDocument;
import com.selvilio.app.adapter.RecyAdapterNoteImage;
import com.selvilio.app.networks.gson.credit.GConsumeCreditBody;
import com.selvilio.app.networks.response.ConsumeCreditResponse;
import app.sync.AppUtils;
import android.net.ParseException;
import com.selvilio.app.activity.dialog.DialogSyncCalendar;
import com.selvilio.app.activity.notes.PageNoteIntentAction;
import com.selvilio.app.entity.Country;
import com.selvilio.app.entity.CountryDao;
import com.selvilio.app.entity.TripItemCarRental;
import com.selvilio.app.entity.TripItemCarRentalDao;
import com.selvilio.app.entity.TripItemCoach;
import com.selvilio.app.entity.TripItemCoachDao;
import com.selvilio.app.entity.TripItemCruise;
import com.selvilio.app.entity.TripItemEvent;
import com.selvilio.app.entity.TripItemEventDao;
import com.selvilio.app.entity.TripItemHomestay;
import com.selvilio.app.entity.TripItemHomestayDao;
import com.selvilio.app.entity.TripItemHotel;
import com.selvilio.app.entity.TripItemHotelDao;
import com.selvilio.app.entity.TripItemLandTrans;
import com.selvilio.app.entity.TripItemLandTransDao;
import com.selvilio.app.entity.TripItemMeeting;
import com.selvilio.app.entity.TripItemMeetingDao;
import com.selvilio.app.entity.TripItemPoi;
import com.selvilio.app.entity.TripItemPoiDao;
import com.selvilio.app.entity.TripItemRestaurant;
import com.selvilio.app.entity.TripItemRestaurantDao;
import com.selvilio.app.entity.TripItemSport;
import com.selvilio.app.entity.TripItemSportDao;
import com.selvilio.app.entity.TripItemTrain;
import com.selvilio.app.entity.TripItemTrainDao;
import com.selvilio.app.model.CalendarAccount;
import app.sync.CalendarSync;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;
import dialogs.LoadingDialog;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.core.content.res.ResourcesCompat;
import butterknife.ButterKnife;
import com.selvilio.app.activity.dialog.DialogFlightLink;
import app.sync.SyncManager;
import locale.LocaleUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.sync.AnimationHelper;
import app.sync.StringUtil;
import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.FocusShape;
import me.toptas.fancyshowcase.listener.DismissListener;
import me.toptas.fancyshowcase.listener.OnViewInflateListener;
import android.graphics.Bitmap;
import com.selvilio.app.activity.DialogUploadImg;

/**
 * Trip item page for a flight: draws the departure and arrival airports on a map and opens airport
 * deals for the arrival airport.
 *
 * Trip card for a single flight item. It handles sharing, online check-in, editing, adding to the
 * calendar, the banner, and the note attachments.
 *
 * Fragment for one flight trip item. It switches between tabbed panels, works out whether online
 * check-in is open from the airline's check-in hours, and opens map, directions and seat pages for
 * the departure airport.
 *
 * Trip item screen for a flight. Each show*Tab method shows one panel, hides the others and
 * highlights only its own menu button, so any tab can follow any other.
 */
public class FragmentFlight extends TripItemBaseFragment
{
	/**
	 * PDF viewer and its container for the document panel; the views bound through this file are
	 * null again after onDestroyView unbinds them, which is why several delayed callbacks check
	 * them for null first.
	 */
	@BindView (R.id.doc_pdfArea) PDFView pdfArea;
	@BindView (R.id.doc_pdfAreaLayout) RelativeLayout doc_pdfAreaLayout;
    @BindView (R.id.doc_no_doc_assigned) PercentRelativeLayout lyNoDocs;
    @BindView (R.id.lyParentDocument) LinearLayout lyParentDocument;
    @BindView (R.id.lyTopForm) LinearLayout lyTopForm;
    @BindView (R.id.lyHeaderCard) RelativeLayout lyHeaderCard;
    @BindView (R.id.lyParent) LinearLayout lyParent;

	@BindView (R.id.lyRewardInfo) LinearLayout lyRewardInfo;
	@BindView (R.id.lyTermAndPolicies) LinearLayout lyTermAndPolicies;
	@BindView (R.id.ti_lblRewardDetails) TextView tiLblReward;
	@BindView (R.id.ti_lblRewardValue) TextView tiLblRewardValue;
	@BindView (R.id.ti_recyRewardInfo) RecyclerView tiRecyRewardInfo;

    @BindView (R.id.scrollView10) ScrollView scrollView;
    @BindView (R.id.layoutLicensePlateNumber) LinearLayout layoutLicensePlateNumber;
    @BindView (R.id.separatorLicensePlateNumber) View separatorLicensePlateNumber;
    
    /**
     * Gray row that shows the previously scheduled values from the flight status history;
     * showGrayOldValue and hideOldValueLayout toggle it together with dividerGrayLayout.
     */
    @BindView (R.id.lyGrayLayout) LinearLayout lyGrayOldValueLayout;
    @BindView (R.id.dividerGrayLayout) View dividerGrayLayout;
    /**
     * Titles of the scheduled (gray) and actual (normal) rows; bindChangeHistory shows both only
     * when a status history exists.
     */
    @BindView (R.id.grayLayoutTitleScheduled) TextView grayLayoutTitleScheduled;
    @BindView (R.id.tif_lblFlightDepDateGray) TextView depDateGray;
	@BindView (R.id.tif_lblFlightDepTimeGray) TextView depTimeGray;
	@BindView (R.id.tif_lblFlightDepTerminalGray) TextView depTerminalGray;
	@BindView (R.id.tif_imageFlightDuration) ImageView imageFlightDuration;
	@BindView (R.id.tif_lblFlightDurationGray) TextView durationGray;
	@BindView (R.id.tif_lblFlightArrDateGray) TextView arrDateGray;
	@BindView (R.id.tif_lblFlightArrTimeGray) TextView arrTimeGray;
	@BindView (R.id.tif_lblFlightArrTerminalGray) TextView arrTerminalGray;
	@BindView (R.id.headsUpText) TextView headsUpText;
	/**
	 * Yellow heads-up strip for gate, terminal or schedule changes; showHeadsUp and hideHeadsUp
	 * always switch it together with dividerHeadsUp, and updateHeadsUp reads its visibility.
	 */
	@BindView (R.id.lyHeadsUp) LinearLayout lyYellowHeadsUp;
	/**
	 * Strip shown for a cancelled flight; showFlightCancelled and hideCancelledLayout switch it
	 * together with its bottom divider.
	 */
	@BindView (R.id.lyFlightCancelled) LinearLayout lyFlightCancelled;
	@BindView (R.id.dividerHeadsUp) View dividerHeadsUp;
	@BindView (R.id.dividerFlightCancelledTop) View dividerFlightCancelledTop;
	@BindView (R.id.dividerFlightCancelledBottom) View dividerFlightCancelledBottom;
	@BindView (R.id.closeHeadsUp) ImageView closeHeadsUp;
	@BindView (R.id.closeFlightCancelled) ImageView closeFlightCancelled;
    @BindView (R.id.normalLayoutTitleActual) TextView normalLayoutTitleActual;

	/*Tab labels*/
	@BindView (R.id.ti_lblGuide) TextView lblGuide;

	/**
	 * Child map fragment, looked up in fillMapsData; it stays null until then, so the lifecycle
	 * methods that forward onCreate, onResume, onPause and onDestroy to it check for null first.
	 */
	private WorkaroundMapFragment mapFragment;

	@BindView (R.id.tif_flightCarrierLabel)TextView carrierLabel;
	@BindView (R.id.tif_confirmationLabel) TextView confirmationLabel;
	@BindView (R.id.tif_ticketLabel) TextView ticketLabel;
	@BindView (R.id.tif_flightPassengerNameLabel) TextView passengerNameLabel;
	@BindView (R.id.tif_classLabel) TextView classLabel;
	@BindView (R.id.tif_seatLabel)TextView seatLabel;
	@BindView (R.id.tif_gateLabel) TextView gateLabel;

	/**
	 * The flight row shown on the card, loaded by server id in refreshContent and again in
	 * refreshFlightDetails; most click handlers dereference it and so rely on a refresh having
	 * found the row.
	 */
	private TripItemFlights flight;
	private RecyclerView.LayoutManager layoutManager;
	private RecyAdapterReward rewardAdapter;
	/**
	 * Note attached to this trip item; null when none exists, and the picture and document note
	 * actions return early in that case.
	 */
	private NotesHeader notesHeader;

	/**
	 * No access modifier, so these fields are package-private and visible to other classes in
	 * com.selvilio.app.fragment.tripitem.
	 */
	List<MsigBanner>msigBanners;
	/**
	 * Spinner adapter for the three map views; refreshFlightDetails builds a new one on every
	 * refresh.
	 */
	CustomAdapterType adapter;
	/**
	 * Labels for the spinner in order: whole flight map, departure airport, arrival airport; the
	 * index of each matches selectedTabIndex and selectedLocation.
	 */
	List<String> labelList;
	/**
	 * Geodesic line between the two airports, built in onMapReady; showLocationOnMap adds it again
	 * after clearing the map for the whole-route view, since clear removes all polylines.
	 */
	PolylineOptions polylineOptions;
	/**
	 * Focus points for spinner entries 1 and 2: first the stored coordinates of the flight, then
	 * replaced by the geocoder's first match when one comes back.
	 */
	LatLng departureLatLng, arrivalLatLng;
	/**
	 * Airport rows matched by IATA code in refreshContent; null when no row matches, and
	 * geocodeAirports then skips that side entirely.
	 */
	Airport departureAirport, arrivalAirport;
	/**
	 * Filled by loadFlightLinks. departureAirportCode, arrivalLabel and departureAirportLabel go
	 * to the flight link dialog and are set to null when their web search does not answer;
	 * arrivalAirportLabel holds the airline's web link that openCarrierLink opens.
	 */
	String departureAirportCode, arrivalLabel, departureAirportLabel, arrivalAirportLabel;

	/*Msig banner*/
	@BindView (R.id.msig_banner) RelativeLayout msigBanner;
	@BindView (R.id.msig_title) TextView msigTitle;
	@BindView (R.id.msig_subtitle) TextView msigSubTitle;
	@BindView (R.id.bannerClose) ImageView msigClose;
	@BindView (R.id.icon_umbrella) ImageView msigIcon;
	@BindView (R.id.ti_btnExport) ImageView tiBtnExport;
	@BindView (R.id.notes_text_label) TextView notesTextLabel;
	@BindView (R.id.ic_flight_link) ImageView iconFlightLink;

	//dynamic data
	private List<TripItems> tripItems;
	@BindView (R.id.note_div_recy_img) View noteDivRecyImg;
	@BindView (R.id.notes_img_picture) ImageView notesImgPicture;
	@BindView (R.id.note_image_recy) RecyclerView noteImageRecy;
	@BindView (R.id.note_lay_image) LinearLayout noteLayImage;
	@BindView (R.id.note_div_recy_doc) View noteDivRecyDoc;
	@BindView (R.id.notes_img_clip) ImageView notesImgClip;
	@BindView (R.id.note_list_doc) FixedListView noteListDoc;
	@BindView (R.id.note_lay_doc) LinearLayout noteLayDoc;
	@BindView (R.id.note_div_content) View noteDivContent;
	@BindView (R.id.notes_img_edit) ImageView notesImgEdit;
	@BindView (R.id.note_txt_content) TextView noteTxtContent;
	@BindView (R.id.note_content_lay) LinearLayout noteContentLay;
	@BindView (R.id.note_action_lay) LinearLayout noteActionLay;
	@BindView (R.id.note_lay_assign_trip) LinearLayout noteLayAssignTrip;
	@BindView (R.id.note_list_assign_trip) FixedListView noteListAssignTrip;

	@BindView (R.id.notes_no_note_container) PercentRelativeLayout notesNoNoteContainer;
	@BindView (R.id.notes_no_note_asiggned) TextView notesNoNoteAsiggned;

	@BindView (R.id.fragmentPhotoPager) RecyclerView fragmentPhotoPager;
    @BindView (R.id.bottomBar) LinearLayout bottomBar;
	
	/*Header labels*/
	@BindView (R.id.tif_lblFlightDepDate) TextView tifLblFlightDepDate;
	@BindView (R.id.tif_lblFlightDepTime) TextView tifLblFlightDepTime;
	@BindView (R.id.tif_lblFlightDepName) TextView tifLblFlightDepName;
	@BindView (R.id.tif_lblFlightDepTerminal) TextView tifLblFlightDepTerminal;
	@BindView (R.id.tif_lblFlightArrDate) TextView tifLblFlightArrDate;
	@BindView (R.id.tif_lblFlightArrTime) TextView tifLblFlightArrTime;
	@BindView (R.id.tif_lblFlightArrName) TextView tifLblFlightArrName;
	@BindView (R.id.tif_lblFlightArrTerminal) TextView tifLblFlightArrTerminal;
	@BindView (R.id.tif_lblSeat) TextView tifLblSeat;
	@BindView (R.id.tif_lblGate) TextView tifLblGate;
	@BindView (R.id.tif_lblFlightDuration) TextView tifLblFlightDuration;
	@BindView (R.id.tif_lblFlightCarrier) TextView tifLblFlightCarrier;
	@BindView (R.id.tif_lblConfirmation) TextView tifLblConfirmation;
	@BindView (R.id.tif_lblTicket) TextView tifLblTicket;
	@BindView (R.id.tif_lblFlightPassengerName) TextView tifLblFlightPassengerName;
	//Start of Body
	//Bind Flight
	@BindView (R.id.tif_lblClass) TextView tifLblClass;
	@BindView (R.id.bannerExplore) ImageView bannerExplore;
	@BindView (R.id.txtExplore) TextView txtExplore;
	@BindView (R.id.txtWiki) TextView txtWiki;

	@BindView (R.id.ti_btnCalendar) ImageView btnCalendar;
	@BindView (R.id.ti_btnShare) ImageView tiBtnShare;
	@BindView (R.id.ti_imgBarcode) ImageView tiImgBarcode;
	@BindView (R.id.ti_imgNote) ImageView tiImgNote;
	//Bind TitleBar
	@BindView (R.id.ti_ivIconLeft) ImageView tiIvIconLeft;
	@BindView (R.id.ti_lblBookingVia) TextView tiLblBookingVia;
	//Bind Footing
	@BindView (R.id.ti_lblBookingViaValue) TextView tiLblBookingViaValue;
	@BindView (R.id.ti_lblContactNo) TextView tiLblContactNo;
	@BindView (R.id.ti_lblContactNoValue) TextView tiLblContactNoValue;
	@BindView (R.id.ti_lblPayment) TextView tiLblPayment;
	@BindView (R.id.ti_lblPaymentValue) TextView tiLblPaymentValue;
	@BindView (R.id.ti_lblPrice) TextView tiLblPrice;
	//Bind Card Bottom
	@BindView (R.id.ti_lblPriceValue) TextView tiLblPriceValue;
	@BindView (R.id.ti_lblReference) TextView tiLblReference;
	@BindView (R.id.ti_lblReferenceValue) TextView tiLblReferenceValue;
	@BindView (R.id.ti_lblTitleDate) TextView tiLblTitleDate;
	//Title Components
	@BindView (R.id.ti_lblTitleName) TextView tiLblTitleName;
	@BindView (R.id.ti_lblWebsite) TextView tiLblWebsite;
	@BindView (R.id.ti_lblWebsiteValue) TextView tiLblWebsiteValue;
	@BindView (R.id.ti_textBarcode) TextView tiTextBarcode;
	@BindView (R.id.spinnerSelection) Spinner spinnerSelection;

	@BindView (R.id.tif_mapsToolbar) LinearLayout tifLayMapsNav;
	@BindView (R.id.tif_map_overlay) ImageView imgMapOverlay;
    @BindView (R.id.containerCheckIn) RelativeLayout containerCheckIn;
    @BindView (R.id.containerDirection) RelativeLayout containerDirection;
    @BindView (R.id.containerTimeRequired) RelativeLayout containerTimeRequired;
	@BindView (R.id.tif_lyCta) FrameLayout tifLyCta;
	@BindView (R.id.tif_lyBarcodea) FrameLayout tifLyBarcodea;
	@BindView (R.id.tif_lyGuide) FrameLayout tifLyGuide;
	@BindView (R.id.tif_lyMap) RelativeLayout tifLyMap;
	@BindView (R.id.tif_lyInfo) FrameLayout tifLyInfo;
	@BindView (R.id.tif_lyNote) FrameLayout tifLyNote;
	@BindView (R.id.tif_lyDoc) LinearLayout tifLyDoc;
	@BindView (R.id.tif_btnMenuCheckIn) Button tifBtnMenuCheckIn;
	@BindView (R.id.tif_btnMenuGuide) Button tifBtnMenuGuide;
	@BindView (R.id.tif_btnMenuBarcode) ImageView tifBtnMenuBarcode;
	@BindView (R.id.tif_btnMenuMap) Button tifBtnMenuMap;
	@BindView (R.id.tif_btnMenuInfo) Button tifBtnMenuInfo;
	@BindView (R.id.tif_btnMenuNotes) Button tifBtnMenuNotes;
	@BindView (R.id.tif_btnMenuDoc) Button tifBtnMenuDoc;

	@BindView (R.id.tripItemCheckIn_SeatsSubtitle) TextView tripItemCheckIn_SeatsSubtitle;
	@BindView (R.id.tripItemCheckIn_SeatsTitle) TextView tripItemCheckIn_SeatsTitle;
	@BindView (R.id.tripItemCheckIn_checkInSubtitle) TextView tripItemCheckIn_checkInSubtitle;
	@BindView (R.id.tripItemCheckIn_checkInTitle) TextView tripItemCheckIn_checkInTitle;
	@BindView (R.id.tripItemCheckIn_directionSubtitle) TextView tripItemCheckIn_directionSubtitle;
	@BindView (R.id.tripItemCheckIn_directionTitle) TextView tripItemCheckIn_directionTitle;
	@BindView (R.id.tripItemCheckIn_timeRequiredSubtitle) TextView tripItemCheckIn_timeRequiredSubtitle;
	@BindView (R.id.tripItemCheckIn_timeRequiredTitle) TextView tripItemCheckIn_timeRequiredTitle;

    @BindView (R.id.tif_lyMapsExist) RelativeLayout mapsExist;
	@BindView (R.id.tif_lyMapsFail) RelativeLayout mapsFails;
	@BindView (R.id.txtMapFail) TextView txtMapFail;
    @BindView(R.id.ti_btnShareTripItem) ImageView tiBtnShareTripItem;
	private ArrayList<TripReward> tripRewards;
	private TripFs_history tripFsHistory;
	private ArrayList<NoteDocument> noteImageList;
	private ArrayList<NoteDocument> noteDocList;
	private long tripItemId;
	private long tripId;
	private View rootView;
	private AnalyticsLogger analyticsLogger;
	private FancyShowCaseView fancyShowCase;
	private boolean isShowcaseShown;
	private Animation animation;
	private boolean isFirstLoad;
	private boolean isRefreshing;
	private String extraInfo;

	@BindView (R.id.webView) WebView webView;

	private boolean isMapLoaded;

	MsigBanner currentMsigBanner;
	boolean msigBannerClosed;
	boolean msigBannerShown;
	int selectedIndex;
	boolean isPdfLoaded;
	boolean isDocLoaded;
	private MapCrashReceiver mapCrashReceiver;
	Runnable delayedRunnable;

    private final String TAG = "FragmentFlight";
    /**
     * Rewards parsed from the flight's reward JSON in loadRewards; Gson gives null for null or
     * empty JSON, so the list may be null.
     */
    private ArrayList<TripReward> rewards = new ArrayList<>();
    /**
     * Previous flight status values parsed from the flight's fs_history JSON in bindChangeHistory,
     * compared field by field with the current flight.
     */
    private TripFs_history fsHistory = new TripFs_history();
    /**
     * Image and document attachments of the note, parsed from the note header's JSON;
     * onActivityResult appends new items here before calling saveNoteHeader with both lists.
     */
    private ArrayList<NoteDocument> noteImages = new ArrayList<>();
    private ArrayList<NoteDocument> documentNotes = new ArrayList<>();
    /**
     * greenDAO session; daoSession37 below refers to this same object, so queries through either
     * name hit the same cache and tables.
     */
    private DaoSession daoSession = DbService.getSessionInstance();
    /**
     * Network service; networkService6 below refers to the same object.
     */
    private NetworkServiceRx networkService = NetworkManagerRx.getInstance();

    /**
     * Taken from argument param4; when true, refreshContent chooses the map or check-in tab from
     * goToMapTab, the user category and the trip item's is_aig flag, otherwise it opens the map
     * tab.
     */
    private boolean ctaReady = false;
    private boolean barcodeShown = false;
    private boolean stateFlag = true;
    private boolean extraFlag = false;
    /**
     * Airport coordinates filled in onMapReady; 0.0 on either axis means unknown, which triggers a
     * lookup in the Airport table and leaves that side without a marker if that also fails.
     */
    Double departureLat = 0.0;
    Double departureLng = 0.0;
    Double arrivalLat = 0.0;
    Double arrivalLng = 0.0;
    /**
     * Set to "check-in" when the mobile check-in page is launched, so onResume reopens the
     * check-in tab when the user comes back.
     */
    String activeLayout = "";
    public List<DocumentBoxDetail> documentBoxDetails = new ArrayList<>();

    private AnalyticsLogger analytics;
    private boolean isDownloading = false;
    /**
     * Departure moment from DateUtil.parseDateTime of the formatted departure date and time; both
     * check-in windows are measured backwards from it.
     */
    private long checkInTimeMillis;
    /**
     * Hours before departure that check-in opens, taken from the matching Airlines row; 0 when the
     * airline or its value is missing, and 0 makes the check-in card grey with the "empty" text.
     */
    private long checkInHours;
    /**
     * Handler created with the fragment; it posts refreshTask for the check-in card pop-in.
     */
    Handler handler = new Handler();
    /**
     * Lets the pop-in animation run only on the first showCheckInTab call of this fragment
     * instance.
     */
    private boolean containerAnimated = false;
    /**
     * True only while the current time lies inside the check-in window; btnCheckInClicked does
     * nothing when false, and for free users it also gates the seat map, timing and direction
     * buttons.
     */
    private boolean checkInAvailable = false;
    /**
     * Banner click URL with its query string, built by buildBannerUrl and opened by
     * clickMsigBanner.
     */
    private String bannerUrl = "";
    /**
     * Banner currently shown, picked from msigBanners by the stored flight banner index; the click
     * and close handlers and sendIntegratedTrack read it.
     */
    MsigBanner banner = null;
    /**
     * From the showReminder argument; when false, refreshContent leaves out banners of type
     * trip_reminder.
     */
    boolean isAirlineFound = false;
    /**
     * Set for a free user who still has online_checkin credit that was not spent on this flight;
     * btnCheckInClicked then asks the server to consume one credit before opening check-in.
     */
    boolean hasPendingChange = false;
    /**
     * Spinner entry: 0 whole route, 1 departure airport, 2 arrival airport; refreshFlightDetails
     * sets it from the current time and the listener from the user's choice.
     */
    int selectedTabIndex = 0;
    /**
     * True when loadFlightLinks found a non-empty airline web link; openCarrierLink does nothing
     * otherwise.
     */
    boolean canOpenCarrierLink = false;
    /**
     * Set for free users who have no online_checkin credit left or no credit record at all.
     */
    boolean isCancelled = false;

    /**
     * Receiver for the crash-broadcast action; onStop unregisters it and sets it to null, and
     * onStart creates a new one before registering again.
     */
    private MapCrashReceiver crashReceiver = new MapCrashReceiver();

    /**
     * Scales the check-in card from 0 back to full size over 350 ms; showCheckInTab sets the scale
     * to 0 and posts this task 100 ms later.
     */
    Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // The post may run after the view is unbound, so the container is checked for null
            // before animating.
            if(containerCheckIn != null)
                containerCheckIn.animate().scaleX(1.0f).scaleY(1.0f).setDuration(350)
                        .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // onAnimationEnd also runs when the animation is cancelled, so the scale
                        // is pinned to full here to leave the card fully visible in every case.
                        if(containerCheckIn != null) {
                            containerCheckIn.setScaleX(1.0f);
                            containerCheckIn.setScaleY(1.0f);
                        }
                    }
                });
        }
    };

	/**
	 * Second copy of the flight row, loaded by server id in the pre-execute step of
	 * geocodeAirports; the map code reads airport coordinates from this field, not from flight.
	 */
	private TripItemFlights tripItemFlight;
    /**
     * Map handed over by onMapReady; showLocationOnMap draws nothing while it is null.
     */
    private GoogleMap googleMap;
    private long flightItemId;

    private boolean mapZoomToggled;

	// 1 = departure, 2 = arrival: which geocoded location is shown on the map
	int selectedLocation;

	Marker departureMarker, arrivalMarker;

	String departureAddress, arrivalAddress;
    private boolean ctaFlagFlight;
    /**
     * Argument keys written by newInstance; onCreateView reads the same keys as literal strings.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM4 = "param4";
    private static final String ARG_PARAM5 = "param5";
    private static final String ARG_PARAM6 = "param6";
    private static final String ARG_REMINDER = "showReminder";
    Runnable pendingTask;

    /**
     * Same objects as networkService and daoSession, copied when the fragment is constructed.
     */
    private NetworkServiceRx networkService6 = networkService;
    private DaoSession daoSession37 = daoSession;

    private Animation blinkAnimation;
    /**
     * From param5; onCreateView defaults it to true when arguments exist but the key is missing.
     */
    private boolean goToMapTab;
    private long itemTimeMillis;
    /**
     * From param6; when true, refreshContent switches to the check-in tab after the first tab
     * choice, for free users only if the trip item is_aig.
     */
    private boolean openCheckInTab;
    /**
     * Check-in tutorial overlay, built once in showCheckInTab and reused; onDetach checks it to
     * decide whether to start a sync update.
     */
    private FancyShowCaseView showcaseView;

	// Reloads the map data when a map crash is reported.
	/**
	 * Non-static inner class, so each receiver holds a reference to the fragment that created it
	 * and reads that fragment's mapFragment when a broadcast arrives. It can only be constructed
	 * through a FragmentFlight instance.
	 *
	 * Refills the map with the crash flag set to true. It acts only when the broadcast carries a
	 * "Map Crash" string extra and the map fragment exists; other broadcasts are ignored.
	 */
	public class MapCrashReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent){
			if(intent.getStringExtra("Map Crash")!=null) {
				// fillMapsData(true) skips the isAdded check, so the map reload still runs when
				// the fragment is not attached.
				if (mapFragment!=null)fillMapsData(true);
			}
		}
	}

    /**
     * Empty public constructor, which the framework needs to recreate the fragment; arguments
     * arrive through the Bundle that newInstance sets.
     */
    public FragmentFlight() {}

    /**
     * Redraws the map for a spinner choice: a null location shows both airports, the route line
     * and bounds that fit them; a non-null location zooms in on that airport. The drawing is
     * posted to the main looper.
     */
    private void showLocationOnMap(final LatLng location) {
        // The handler is created on first use and bound to the main looper, so the posted drawing
        // runs on the UI thread.
        if (uiHandler == null) {
            uiHandler = new Handler(Looper.getMainLooper());
        }

        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (googleMap != null) {
                    if (location == null) {
                        // clear removes markers and the polyline, so both markers and
                        // polylineOptions are added again below.
                        googleMap.clear();

                        LatLng departure = new LatLng(departureLat, departureLng);
                        departureMarker = googleMap.addMarker(new MarkerOptions().position(departure).title("")
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.red_round_big)));
                        departureMarker.setVisible(true);

                        LatLng arrival = new LatLng(arrivalLat, arrivalLng);
                        arrivalMarker = googleMap.addMarker(new MarkerOptions().position(arrival).title("")
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_com_mappin_small)));
                        arrivalMarker.setVisible(true);

                        googleMap.addPolyline(polylineOptions);

                        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
                        boundsBuilder.include(departure);
                        boundsBuilder.include(arrival);
                        LatLngBounds bounds = boundsBuilder.build();

                        // Padding is 10% of the screen width, e.g. a 1080 px wide screen gives 108
                        // px around the two airports.
                        int width = appContext.getResources().getDisplayMetrics().widthPixels;
                        int padding = (int) (width * 0.10);

                        // newLatLngBounds without a size throws when the map view has not been
                        // laid out yet; syncMapHeight measures and stretches the map container
                        // before the second try.
                        try {
                            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
                        } catch (Exception e) {
                            e.printStackTrace();
                            syncMapHeight();
                            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
                        }
                    } else {
                        googleMap.clear();
                        try {
                            // The my-location layer needs location permission; a SecurityException
                            // is logged and the camera still moves.
                            googleMap.setMyLocationEnabled(true);
                        } catch (SecurityException e) {
                            e.printStackTrace();
                        }
                        // First animates to the airport at zoom 17, then issues a zoomTo(18) with
                        // a 1 ms duration.
                        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(location, 17f));
                        googleMap.animateCamera(CameraUpdateFactory.zoomTo(18f),
                                1, null);
                    }
                }
            }
        });
    }

    /**
     * Upper-cases the part after the comma when the string has exactly one comma, e.g. "Mon, 12
     * jan" becomes "Mon, 12 JAN"; strings with no comma or more than one are returned unchanged.
     */
    private String formatLocationCode(String code){
        String[] city_airport = code.split(",");
        return city_airport.length == 2 ? city_airport[0]+","+city_airport[1].toUpperCase() : code;
    }

    /**
     * Reloads the flight by server id, finds the airline's check-in hours, decides whether the
     * check-in window is open and styles the check-in card, then rebuilds the map spinner and
     * picks its entry from the trip item's UTC start and end. With no matching flight row it only
     * logs.
     */
    private void refreshFlightDetails() {
        flight = daoSession.getTripItemFlightsDao().queryBuilder()
                .where(TripItemFlightsDao.Properties.Id_server.eq(tripItemIdServer)).limit(1).unique();

        if (flight != null) {
            // Airline looked up by carrier name in lower case, so it matches only rows whose Name
            // column is stored in lower case.
            Airlines airline = daoSession.getAirlinesDao().queryBuilder()
                    .where(AirlinesDao.Properties.Name.eq(flight.getFlight_carrier().toLowerCase())).limit(1).unique();

            if (airline != null) {
                // A null check-in hour count is set to 0 on the entity (not saved), which the test
                // below treats as no online check-in.
                if(airline.getHours_checkin() == null) airline.setHours_checkin(0);
                checkInHours = airline.getHours_checkin();
            } else {
                // Fallback by IATA code: the first two characters of the flight number,
                // upper-cased, e.g. "sq318" gives "SQ"; a flight number of one character is used
                // whole.
                String word = (flight.getFlight_no()).toUpperCase();
                if (flight.getFlight_no().length() > 1) {
                    word = flight.getFlight_no().substring(0, 2).toUpperCase();
                }

                airline = daoSession.getAirlinesDao().queryBuilder()
                        .where(AirlinesDao.Properties.Iata.eq(word)).limit(1).unique();

                if (airline != null) {
                    if(airline.getHours_checkin() == null) airline.setHours_checkin(0);
                    checkInHours = airline.getHours_checkin();
                } else {
                    checkInHours = 0;
                }
            }

            // The literal text "null" counts as a missing check-in URL, just like a real null.
            if (checkInHours == 0 || flight.getCheckin_url() == null || flight.getCheckin_url().equals("null")) {
                Log.i("testTimeCT", "Check in time and URL are null, so CTA is not available");
                containerCheckIn.setBackground(getResources().getDrawable(R.drawable.btn_sidemenu_grey));
                tripItemCheckIn_checkInSubtitle.setText(getResources().getString(R.string.cta_is_empty));
                resetState();
            } else {
                Log.i("testTimeCT", "Check in time and URL are available, so CTA is available");
                String flightDate = DateUtil.formatWithFormat(DateUtil.createShortDateFormat(),
                        flight.getFlight_departure_date_new().getTime());
                String flightTime = DateUtil.formatTime(flight.getFlight_departure_time_new().getTime());
                // Departure date and time are formatted separately and parsed back as one moment
                // for the window arithmetic.
                checkInTimeMillis = DateUtil.parseDateTime(flightDate+" "+flightTime);

                // Check-in is open from checkInHours before departure until secondsPer90Minutes before it
                long nowTime = DateUtil.nowLocalSeconds();
                // E.g. with a departure at T and 24 check-in hours, check-in opens at T minus 24 ×
                // secondsPerHour and closes at T minus secondsPer90Minutes.
                long openCheckIn = checkInTimeMillis - (checkInHours * DateUtil.secondsPerHour);
                long closeCheckIn = checkInTimeMillis - DateUtil.secondsPer90Minutes;

                // Both bounds are exclusive: exactly at the opening second the window is still
                // closed.
                if(nowTime > openCheckIn && nowTime < closeCheckIn) checkInAvailable = true;
                else checkInAvailable = false;

                if (checkInAvailable) {
                    containerCheckIn.setBackground(getResources().getDrawable(R.drawable.frm_round_red_anapi));

                } else {
                    containerCheckIn.setBackground(getResources().getDrawable(R.drawable.btn_sidemenu_grey));

                    // Outside the window but after opening means check-in has closed; before
                    // opening the subtitle shows the flight's check-in time text in place of
                    // "[x]".
                    if (nowTime > openCheckIn) {
                        tripItemCheckIn_checkInSubtitle.setText(getResources().getString(R.string.cta_unavailable));
                        resetState();
                    } else {
                        String openAt = getResources().getString(R.string.cta_checkin_open_x)
                                .replace("[x]",flight.getCheckin_time());
                        tripItemCheckIn_checkInSubtitle.setText(openAt);
                        resetState();
                    }
                }
            }

            // Set up the spinner tabs: flight map, departure airport and arrival airport
            if (labelList == null) labelList = new ArrayList<>();
            // Cleared first, so a repeated refresh does not append the three labels again.
            labelList.clear();
            labelList.add(getString(R.string.flight_map));
            labelList.add(getString(R.string.pageTravelDocs_map_requirements) + ": " + flight.getFlight_depature_airport_name());
            labelList.add(getString(R.string.pageTravelDocs_map_requirements) + ": " + flight.getFlight_arrival_airport_name());

            // Current Unix time, compared below with the trip item's UTC start and end.
            long nowTime = DateUtil.getCurrentUnixTime();
            TripItems items = daoSession.getTripItemsDao().queryBuilder()
                    .where(TripItemsDao.Properties.Id_server.eq(tripItemIdServer)).limit(1).unique();

            if (items != null) {
                long startDate = 0, endDate = 0;

                // Prefers the newer Date fields; falls back to the older numeric fields through
                // intValue, and both stay 0 when neither is set.
                if (items.getUtc_start_date_new() != null) startDate = items.getUtc_start_date_new().getTime();
                else if (items.getUtc_start_date() != null) startDate = items.getUtc_start_date().intValue();

                if (items.getUtc_end_date_new() != null) endDate = items.getUtc_end_date_new().getTime();
                else if (items.getUtc_end_date() != null) endDate = items.getUtc_end_date().intValue();

                Log.e("comparetime",nowTime+" "+startDate+" "+endDate);
                // Entry chosen by time: from 2 hours before start until start → departure airport
                // (1); 3 hours or more after end → whole route (0); otherwise after start →
                // arrival airport (2); any other time keeps the previous value. E.g. start 10:00,
                // now 08:30 → 1.
                if (nowTime >= startDate - 2 * DateUtil.secondsPerHour &&
                        nowTime < startDate) {
                    selectedTabIndex = 1;
                } else if (endDate + 3 * DateUtil.secondsPerHour <= nowTime) {
                    selectedTabIndex = 0;
                } else if (startDate < nowTime) {
                    selectedTabIndex = 2;
                }
            }

            // The adapter receives the labels and the chosen index; the listener later updates the
            // same index through setHidingItemIndex.
            adapter = new CustomAdapterType(appContext, R.layout.spinner_whats_new, labelList.toArray(new String[labelList.size()]), true, selectedTabIndex);
            spinnerSelection.setAdapter(adapter);
            spinnerSelection.setSelection(selectedTabIndex);
            spinnerSelection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long idL) {
                    // selectedLocation is also read by the geocoding tasks, which redraw only when
                    // their airport is the entry currently chosen.
                    selectedTabIndex = selectedLocation = position;
                    adapter.setHidingItemIndex(position);

                    // Each entry logs its own analytics event and then redraws: 0 whole route, 1
                    // departure point, 2 arrival point.
                    if(position == 0) {
                        analytics = AnalyticsLogger.create(getContext());
                        analytics.logClickFlightMapAirportMap();
                        showLocationOnMap(null);
                    } else if(position == 1) {
                        analytics = AnalyticsLogger.create(getContext());
                        analytics.logClickDeptAirportAirportMap();
                        showLocationOnMap(departureLatLng);
                    } else {
                        analytics = AnalyticsLogger.create(getContext());
                        analytics.logClickArrivalAirportAirportMap();
                        showLocationOnMap(arrivalLatLng);
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) { }
            });
        } else {
            Log.i("testTimeCT", "Trip Items Flight Data is Null");
        }
    }

	@SuppressLint("StaticFieldLeak")
	private void geocodeAirports() {
		if (departureAirport != null) {
			new AsyncTask<String, Void, List<Address>>() {

				// Geocoder with the device's default locale, created when the task object is
				// created.
				final Geocoder geocoder = new Geocoder(tripItemsActivity.getApplicationContext(), Locale.getDefault());
				String address = "";

				@Override
				protected void onPreExecute() {
					// Loads tripItemFlight only if no earlier run has loaded it; a query failure
					// is logged and leaves it null.
					if (tripItemFlight == null) {
						try {
							tripItemFlight = daoSession.getTripItemFlightsDao().queryBuilder()
									.where(TripItemFlightsDao.Properties.Id_server.eq(tripItemIdServer))
									.limit(1).unique();
						} catch (Exception e) { e.printStackTrace(); }
					}

					// The stored coordinates are the starting point; without a flight row
					// departureLatLng keeps its earlier value.
					if (tripItemFlight != null)
						departureLatLng = new LatLng(tripItemFlight.getFlight_depature_airport_lat(), tripItemFlight.getFlight_depature_airport_long());
				}

				@Override
				protected List<Address> doInBackground(String... params) {
					List<Address> result = null;

					// Without a starting point the task cancels itself; a cancelled AsyncTask
					// skips onPostExecute, so nothing is redrawn.
					if (departureLatLng == null) {
						cancel(true);
						return result;
					}

					// The query reads like "Name Airport (ABC) Terminal 2, City, Country"; the
					// terminal, city and country parts are added only when present.
					address += departureAirport.getAirport() + " Airport (" + departureAirport.getIata() + ")";

					if (tripItemFlight != null) {
						if (tripItemFlight.getFlight_depature_terminal() != null && !tripItemFlight.getFlight_depature_terminal().isEmpty())
							address += " Terminal " + tripItemFlight.getFlight_depature_terminal();
					}


					// A null or empty city or country is left out so no stray comma is added.
					if (departureAirport.getCity() != null && !departureAirport.getCity().isEmpty())
						address += ", "+departureAirport.getCity();
					if (departureAirport.getCountry() != null && !departureAirport.getCountry().isEmpty())
						address += ", "+departureAirport.getCountry();

					Log.e("flightdep", address);

					try {
						// Asks for at most one match; an IOException such as having no network
						// leaves the result null.
						result = geocoder.getFromLocationName(address, 1);
					} catch (IOException e) {
						e.printStackTrace();
					}

					return result;
				}

				@Override
				protected void onPostExecute(List<Address> result) {
					if (tripItemFlight != null) {
						if (result != null && result.size() > 0) {
							// The first match replaces the starting point; with no match the
							// stored coordinates are set again.
							departureLatLng = new LatLng(result.get(0).getLatitude(), result.get(0).getLongitude());
							Log.e("flightdeploc", result.get(0).getLatitude()+","+result.get(0).getLongitude());
						} else departureLatLng = new LatLng(tripItemFlight.getFlight_depature_airport_lat(), tripItemFlight.getFlight_depature_airport_long());

						// Redraws only when the departure entry is selected, so a late result does
						// not move the map away from another entry.
						if (selectedLocation == 1)
							showLocationOnMap(departureLatLng);
					}
				}
			}.execute();
		}

		if (arrivalAirport != null) {
			// Same steps as the departure task, for the arrival airport and spinner entry 2.
			new AsyncTask<String, Void, List<Address>>() {

				final Geocoder geocoder = new Geocoder(tripItemsActivity.getApplicationContext(), Locale.getDefault());
				String address = "";

				@Override
				protected void onPreExecute() {
					if (tripItemFlight == null)
						try {
							tripItemFlight = daoSession.getTripItemFlightsDao().queryBuilder()
									.where(TripItemFlightsDao.Properties.Id_server.eq(tripItemIdServer))
									.limit(1).unique();
						} catch (Exception e) { e.printStackTrace(); }

					if (tripItemFlight != null)
						arrivalLatLng = new LatLng(tripItemFlight.getFlight_arrival_airport_lat(), tripItemFlight.getFlight_arrival_airport_long());
				}

				@Override
				protected List<Address> doInBackground(String... params) {
					List<Address> result = null;

					if (arrivalLatLng == null) {
						cancel(true);
						return result;
					}

					// Arrival query in the same shape, e.g. "Name Airport (XYZ) Terminal 1, City,
					// Country".
					address += arrivalAirport.getAirport() + " Airport (" + arrivalAirport.getIata() + ")";

					if (tripItemFlight != null) {
						if (tripItemFlight.getFlight_arrival_terminal() != null && !tripItemFlight.getFlight_arrival_terminal().isEmpty())
							address += " Terminal " + tripItemFlight.getFlight_arrival_terminal();
					}

					// City and country are left out when null or empty, so no stray comma is
					// added.
					if (arrivalAirport.getCity() != null && !arrivalAirport.getCity().isEmpty())
						address += ", "+arrivalAirport.getCity();
					if (arrivalAirport.getCountry() != null && !arrivalAirport.getCountry().isEmpty())
						address += ", "+arrivalAirport.getCountry();

					Log.e("flightarr", address);

					try {
						result = geocoder.getFromLocationName(address, 1);
					} catch (IOException e) {
						e.printStackTrace();
					}

					return result;
				}

				@Override
				protected void onPostExecute(List<Address> result) {
					if (tripItemFlight != null) {
						if (result != null && result.size() > 0) {
							arrivalLatLng = new LatLng(result.get(0).getLatitude(), result.get(0).getLongitude());
							Log.e("flightarrloc", result.get(0).getLatitude()+","+result.get(0).getLongitude());
						} else arrivalLatLng = new LatLng(tripItemFlight.getFlight_arrival_airport_lat(), tripItemFlight.getFlight_arrival_airport_long());

						// Redraws only when the arrival entry is the one selected.
						if (selectedLocation == 2) showLocationOnMap(arrivalLatLng);
					}
				}
			}.execute();
		}
	}

	/**
	 * Result of fetchIntegratedLink: onSuccess receives a non-empty URL, onFailure runs on a
	 * network error; an empty URL calls neither.
	 */
	private interface Callback {
		void onSuccess(String url);
		void onFailure();
	}

	private void fetchIntegratedLink(GIntegratedLink data, Callback cb) {
		// Posts the deal link request for platform "android" on the io scheduler and handles the
		// answer on the main thread.
		networkService.postIntegratedDealLink("android", data)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						new BaseRetrofitCallback<IntegratedLinkResponse>(getContext(), travellerBuddy,
								null) {

							@Override protected void onRequestSuccess(IntegratedLinkResponse resBody) {
								// An empty URL calls neither callback, so the tap has no visible
								// effect.
								if (!resBody.data.url.isEmpty())
									cb.onSuccess(resBody.data.url);
							}

							@Override public void onError(Throwable e) {
								// The base error handling runs first, then the caller's fallback.
								super.onError(e);

								cb.onFailure();

							}

							@Override protected void onRequestFinished() {
							}
						});
	}

	/**
	 * Three paths. Comma-separated ids open the category list for the arrival airport. A single id
	 * asks the server for a link and falls back to the cached deal. An empty id opens the plain
	 * category page. dealsId must be non-null, and the first two paths need tripItemFlight and
	 * banner set.
	 */
	private void openDeals(String category, final String dealsId) {

	String iataCode = "";
	String type = "";

		// E.g. "12,15" opens the deals list for the arrival airport; "12" asks the server for a
		// link; "" opens the plain category page.
		if (dealsId.contains(",")) {
			iataCode = tripItemFlight.getFlight_arrival_airport_name();
			type = "airport";
			Intent intent = new Intent(getActivity(), PageCategoryDeals.class);
			intent.putExtra("dealsId", dealsId);
			intent.putExtra("category", category);
			intent.putExtra("iataCode", iataCode);
			intent.putExtra("type", type);
			// The banner's track id is passed as a String extra.
			intent.putExtra("ib_id", banner.getTrack_id()+"");
			// Starts only while the host activity exists and is not finishing.
			if (getActivity() != null && !getActivity().isFinishing()) getActivity().startActivity(intent);
		} else if (!dealsId.isEmpty()){
			GIntegratedLink body = new GIntegratedLink();
			body.type = "airport";
			body.iata_code = tripItemFlight.getFlight_arrival_airport_name();
			body.id = dealsId;
			body.ib_id = banner.getTrack_id();
			fetchIntegratedLink(body, new Callback() {
				@Override
				public void onSuccess(String url) {
					// Links with the app's own schemes go out as ACTION_VIEW so the system routes
					// them; any other URL opens in the in-app web view.
					if (url.contains("selvilio:") || url.contains("travelerbuddyqa:")) {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(url));
						startActivity(intent);
					} else {
						try {
							Intent intent = new Intent(getContext(), PageInAppWebviewV2.class);
							intent.putExtra("urlWebview", url);
							intent.putExtra("titleWebview", "");
							startActivity(intent);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

				@Override
				public void onFailure() {
					// On failure the cached deal's affiliate URL is opened; when no Deals row has
					// this id, nothing opens.
					Deals deal = daoSession.getDealsDao().queryBuilder().where(DealsDao.Properties.Id_server.eq(dealsId)).limit(1).unique();
					if (deal != null) {
						Intent intent = new Intent(getContext(), PageInAppWebviewV2.class);
						intent.putExtra("urlWebview", deal.getAffiliate());
						intent.putExtra("titleWebview", "");
						startActivity(intent);
					}
				}
			});
		} else {
			// Without an id only the category goes to the deals page.
			Intent intent = new Intent(getActivity(), PageCategoryDeals.class);
			intent.putExtra("category", category);
			startActivity(intent);
		}
	}

	/**
	 * Finds the child map fragment and, once the map is ready, places airport markers, the route
	 * line and the camera, then reverse-geocodes the departure point to decide whether to show the
	 * offline overlay. isByUser true (from the crash receiver) bypasses the isAdded check.
	 */
	private void fillMapsData(boolean isByUser) {
        try {
    		Log.e("fillMapsData: ", "flight");
            if (!isByUser && !isAdded())
                return;

            // If the child fragment is absent, the getMapAsync call throws and the outer catch
            // logs it.
            mapFragment = ((WorkaroundMapFragment)
                    getChildFragmentManager().findFragmentById(R.id.tif_map));
            mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                @SuppressLint("MissingPermission")
                public void onMapReady(GoogleMap map) {
                    applyMapStyle(map);
                    googleMap = map;

                    googleMap.clear();
                    // The my-location layer is turned on only when the host activity reports
                    // offline mode; the cast requires the host to be PageTripItemsDetail.
                    if( ((PageTripItemsDetail) getActivity()).isOffline() ){
                        googleMap.setMyLocationEnabled(true);
                    }

					// Null coordinate fields keep the previous values, which start at 0.0.
					if (tripItemFlight != null) {
						if (tripItemFlight.getFlight_depature_airport_lat() != null) departureLat = tripItemFlight.getFlight_depature_airport_lat();
						if (tripItemFlight.getFlight_depature_airport_long() != null) departureLng = tripItemFlight.getFlight_depature_airport_long();

						if (tripItemFlight.getFlight_arrival_airport_lat() != null) arrivalLat = tripItemFlight.getFlight_arrival_airport_lat();
						if (tripItemFlight.getFlight_arrival_airport_long() != null) arrivalLng = tripItemFlight.getFlight_arrival_airport_long();
					}

					// Zero on either axis counts as unknown, so coordinates come from the Airport
					// row for the IATA code; any failure, including a conversion error, is logged
					// and leaves that side at 0.
					if (departureLat == 0 || departureLng == 0){
						try{
							Airport dep = daoSession.getAirportDao().queryBuilder().where(AirportDao.Properties.Iata.eq(tripItemFlight.getFlight_depature_airport_name())).limit(1).unique();
							if (dep != null){
								departureLat = Double.valueOf(dep.getLat());
								departureLng = Double.valueOf(dep.getLongi());

								Log.e("!airport nem: ", String.valueOf(tripItemFlight.getFlight_depature_airport_name()));
							}
						} catch (Exception e) {
							Log.e("onMapReady ", "Departure airport error : " + e.getMessage());
						}
					}

					if (arrivalLat == 0 || arrivalLng == 0){
						try {
							Airport arr = daoSession.getAirportDao().queryBuilder().where(AirportDao.Properties.Iata.eq(tripItemFlight.getFlight_arrival_airport_name())).limit(1).unique();
							if (arr != null){
								arrivalLat = Double.valueOf(arr.getLat());
								arrivalLng = Double.valueOf(arr.getLongi());
							}
						} catch (Exception e) {
							Log.e("onMapReady ", "Departure airport error : " + e.getMessage());
						}
					}

					if (googleMap != null ) {

						// Touches on the map stop the outer ScrollView from intercepting, so
						// panning the map does not scroll the card.
						mapFragment.setListener(new WorkaroundMapFragment.MapTouchCallback() {
							@Override
							public void onTouch() {
								scrollView.requestDisallowInterceptTouchEvent(true);
							}
						});

						try {
							// getResources needs an attached fragment, so the line is built only
							// when added.
							if (isAdded()) {
								polylineOptions = new PolylineOptions()
										.add(new LatLng(departureLat, departureLng),
												new LatLng(arrivalLat, arrivalLng))
										.width(3).color(getResources().
												getColor(R.color.polyline)).geodesic(true);
								googleMap.addPolyline(polylineOptions);
							}
						} catch (Resources.NotFoundException e) {
							e.printStackTrace();
						}

                        try {

							// onPreExecute runs on the main thread and draws the markers and
							// camera; doInBackground reverse-geocodes the departure point;
							// onPostExecute shows or hides the failure overlay.
							new AsyncTask<String, Void, List<Address>>() {

								final Geocoder geocoder = new Geocoder(tripItemsActivity.getApplicationContext(), Locale.getDefault());

								@Override
								protected void onPreExecute() {


									// Sides without coordinates stay at (0,0); they still go into
									// the bounds, but the bounds are used only when both markers
									// exist.
									LatLng dep = new LatLng(0,0);
									LatLng arr = new LatLng(0,0);

									LatLngBounds.Builder builder = new LatLngBounds.Builder();
									// Counts markers placed, 0 to 2.
									int cntr = 0;

									if (departureLat != 0 && departureLng != 0){
										dep = new LatLng(departureLat, departureLng);
										departureMarker = googleMap.addMarker(new MarkerOptions().position(dep).title("").icon(BitmapDescriptorFactory.fromResource(R.drawable.red_round_big)));
										departureMarker.setVisible(true);
										cntr++;
										// Centres the camera on the marker; when both markers
										// exist, the bounds animation below replaces this view.
										googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(dep, 50));
									}

									if (arrivalLat != 0 && arrivalLng != 0){
										arr = new LatLng(arrivalLat, arrivalLng);
										arrivalMarker = googleMap.addMarker(new MarkerOptions().position(arr).title("").icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_com_mappin_small)));
                                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(arr, 50));
										arrivalMarker.setVisible(true);
										cntr++;
									}

									builder.include(dep);
									builder.include(arr);


									LatLngBounds bnds = builder.build();
									// Fits both airports only when two real points exist; one
									// point keeps the marker-centred camera.
									if (cntr > 1) {
										// padding of 10% of the screen width
										int padding = (int) (appContext.getResources().getDisplayMetrics().widthPixels * 0.1);
										googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bnds, padding));
									}

									googleMap.getUiSettings().setMapToolbarEnabled(false);
									// mapsFails may not be bound yet, so it is looked up in
									// rootView.
									if (mapsFails == null)
										mapsFails = rootView.findViewById(R.id.tif_lyMapsFail);
								}

								@Override
								protected List<Address> doInBackground(String... params) {
									List<Address> result = null;

									try {
										// One reverse-geocoding match for the departure point; the
										// result serves only to choose the overlay state.
										result = geocoder.getFromLocation(
												departureLat, departureLng,
												1);
									} catch (IOException e) {
										e.printStackTrace();
									}
									return result;
								}

								@Override
								protected void onPostExecute(List<Address> result) {
									// Any match hides the failure overlay.
									if (result != null && result.size() > 0) {
										result.get(0).getAddressLine(0);

										if (mapsFails != null)
											mapsFails.setVisibility(View.GONE);

									} else {
										// No match or an IOException shows the overlay with the
										// "OFFLINE MODE" text.
										if (mapsFails != null) {
											mapsFails.setVisibility(View.VISIBLE);
											txtMapFail.setText("OFFLINE MODE");
										}
									}
								}
							}.execute();


						} catch (Exception e) {
							e.printStackTrace();
						}

                        if (mapZoomToggled){

                        } else {

                        }
                    }
                }
            });
        } catch (Exception e){
            LogUtil.logError(e.toString());
        }

    }

    @Override
    protected void refreshContent() {
        // Font sizes are set first, so every label below uses the user's font scale.
        applyTextSizes();

        Log.i("testTimeCTA", "fill data");

        Log.e("fillData: ", "FragmentFlight");
        Log.e("!isAdded(): ", String.valueOf(!isAdded()));
        if (!isAdded()) {
            return;
        }

        // Get data
        try {
            // First lookup by server id; an error is logged and leaves flight as it was.
            flight = daoSession.getTripItemFlightsDao().queryBuilder()
                    .where(TripItemFlightsDao.Properties.Id_server.eq(tripItemIdServer)).limit(1).unique();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Fallback by mobile id (primaryParam); uniqueOrThrow throws when no row matches, and
            // the catch leaves flight null.
            if (flight == null) {
                flight = daoSession.getTripItemFlightsDao().queryBuilder()
                        .where(TripItemFlightsDao.Properties.Mobile_id.eq(primaryParam)).limit(1).uniqueOrThrow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Set visibility.
        try {
            // If the views are already unbound, the first call throws and the refresh stops here.
            lyParentDocument.setVisibility(View.VISIBLE);
            btnCalendar.setVisibility(View.VISIBLE);
            lyRewardInfo.setVisibility(View.VISIBLE);
            tiBtnShareTripItem.setVisibility(View.VISIBLE);
            layoutLicensePlateNumber.setVisibility(View.GONE);
            separatorLicensePlateNumber.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }


        // For free users the check-in menu and the pending-credit state come from is_aig and the
        // online_checkin credit; any other category always gets the menu.
        if (BaseHomeActivity.getUserCategory().equals(BaseHomeActivity.FREE_CATEGORY)) {
            //default - visible
            TripItems tripItems = daoSession.getTripItemsDao().queryBuilder()
                    .where(TripItemsDao.Properties.Id_server.eq(tripItemIdServer))
                    .limit(1)
                    .unique();

            if (tripItems != null) {
                if (tripItems.getIs_aig() != null && tripItems.getIs_aig()) {
                    //if proper flight visible checkin menu
                    tifBtnMenuCheckIn.setVisibility(View.VISIBLE);
                } else {
                    //check the online check-in credit
                    Credit credit = daoSession.getCreditDao().queryBuilder()
                            .where(CreditDao.Properties.Category.eq("online_checkin"))
                            .limit(1)
                            .unique();

                    if (credit != null) {
                        // Credits left, e.g. total 3 and used 3 gives 0, which leads to the
                        // exhausted branch.
                        int remaining = credit.getTotal() - credit.getUsed();

                        // Reloads the flight if both lookups above failed, since the credit check
                        // reads its checkin_credit flag.
                        if (flight == null) {
                            try {
                                flight = daoSession.getTripItemFlightsDao().queryBuilder()
                                        .where(TripItemFlightsDao.Properties.Id_server.eq(tripItemIdServer))
                                        .limit(1)
                                        .unique();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                        //if credit already used for this flight enable menu
                        if (flight != null && flight.getCheckin_credit() != null && flight.getCheckin_credit()) {
                            // A credit already spent on this flight shows the menu with nothing
                            // pending.
                            tifBtnMenuCheckIn.setVisibility(View.VISIBLE);
                        } else if (remaining > 0) {
                            //if credit avail enable menu w/ note
                            hasPendingChange = true;
                            tifBtnMenuCheckIn.setVisibility(View.VISIBLE);
                        } else {
                            //if credit exhausted enable menu w/ cancelled
                            isCancelled = true;
                            tifBtnMenuCheckIn.setVisibility(View.VISIBLE);
                        }
                    } else {
                        //if no credit record enable menu w/ cancelled
                        isCancelled = true;
                        tifBtnMenuCheckIn.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                //if no trip item hide menu
                tifBtnMenuCheckIn.setVisibility(View.GONE);
            }

        } else {
            //if premium or paid show menu
            tifBtnMenuCheckIn.setVisibility(View.VISIBLE);
        }

        // Icon Left
        tiIvIconLeft.setImageResource(R.drawable.ico_itr_flight_whitered);
        // Provisional title; it is replaced below with "flight" plus the flight number.
        tiLblTitleName.setText(getString(R.string.flight));


        // DB Variable
        String tDate = "",
                depTime = "", arrTime = "",
                depDate = "", arrDate = "",
                depAirportCode = "", arrAirportCode = "",
                depAirportName = "", arrAirportName = "",
                carrier = "", flightNum = "",
                depTerminal = "", arrTerminal = "",
                depGate = "", duration = "",
                passengerName = "", Class = "",
                seatNum = "", confirmationNumber = "",
                ticketNumber = "",
                defPrice = "-",
                rewardInfo = "", flighthistory = "",
                cancelStatus = "",
                bookingVia = "", bookingWebsite = "",
                bookingReference = "", bookingContact = "",
                bookingPayment = "";

        // Parsing Text
        if (flight != null) {
            // Flight Title Case
            // FLIGHT_NUM
            flightNum = flight.getFlight_no().isEmpty() ? "-" : flight.getFlight_no();

            // DEP_GATE
            depGate = flight.getFlight_depature_gate().isEmpty() ? "-" : flight.getFlight_depature_gate();

            // SEAT
            seatNum = (flight.getFlight_seat() == null || flight.getFlight_seat().equals("")) ? "" : flight.getFlight_seat();
            // CLASS
            Class = (flight.getFlight_class() == null || flight.getFlight_class().equals("")) ? "" : flight.getFlight_class();

            // DEP - ARR DATE&TIME
            // AIRPORT_CODE
            depAirportCode = flight.getFlight_depature_airport_name().trim();
            // TERMINAL
            depTerminal = getString(R.string.tripSetupFlight_terminal) + " " + (flight.getFlight_depature_terminal() == null ? "" : flight.getFlight_depature_terminal());

            // Codes are trimmed, since they are also used as IATA keys for the Airport table.
            arrAirportCode = flight.getFlight_arrival_airport_name().trim();
            // The terminal label always starts with the localized "Terminal " word; with no
            // terminal it is just that prefix, which the later check turns into " - ".
            arrTerminal = getString(R.string.tripSetupFlight_terminal) + " " + (flight.getFlight_arrival_terminal() == null ? "" : flight.getFlight_arrival_terminal());

            // DURATION
            duration = (flight.getDuration() != null && !flight.getDuration().equalsIgnoreCase("-")) ? DateUtil.formatDuration(Integer.valueOf(flight.getDuration())) : "-";

            // Airport rows by IATA code give the city names shown after the codes and feed
            // geocodeAirports and the guide links; missing rows or cities give an empty name.
            departureAirport = daoSession.getAirportDao().queryBuilder().where(AirportDao.Properties.Iata.eq(depAirportCode)).limit(1).unique();
            depAirportName = departureAirport != null && departureAirport.getCity() != null ? departureAirport.getCity() : "";
            arrivalAirport = daoSession.getAirportDao().queryBuilder().where(AirportDao.Properties.Iata.eq(arrAirportCode)).limit(1).unique();
            arrAirportName = arrivalAirport != null && arrivalAirport.getCity() != null ? arrivalAirport.getCity() : "";

            // The guide label uses the arrival city, else the country, else stays empty.
            String strGuide = "";
            if (arrivalAirport != null) {
                if (arrivalAirport.getCity() != null) {
                    strGuide = arrivalAirport.getCity();
                } else if (arrivalAirport.getCountry() != null) {
                    strGuide = arrivalAirport.getCountry();
                }

                // fetchGuideUrls gets city and country as they are, nulls included.
                fetchGuideUrls(arrivalAirport.getCity(), arrivalAirport.getCountry());
            }

            // E.g. the guide_x text with "[x]" replaced by the city, then upper-cased.
            lblGuide.setText(getString(R.string.guide_x).replace("[x]", strGuide).toUpperCase());

            // Flight Credential Set
            carrier = flight.getFlight_carrier();

            // Comma-separated passengers become one per line, and a space left on either side of a
            // break is removed, e.g. "ANN LEE, BO TAN" becomes "ANN LEE\nBO TAN".
            passengerName = flight.getFlight_passenger().trim()
                    .replace(",", "\n")
                    .replace(" \n", "\n")
                    .replace("\n ", "\n")
                    .replace(" \n ", "\n");

            // CONFIRMATION
            try {
                // Confirmation, PNR and ticket are stored encrypted. Any decrypt failure blanks
                // only the ticket; a confirmation already decrypted before the failure stays.
                // Commas in the ticket list become spaces.
                confirmationNumber = Crypto.decrypt(flight.getFlight_confirmation());
                Crypto.decrypt(flight.getFlight_pnr());
                ticketNumber = Crypto.decrypt(flight.getFlight_ticket()).replace(",", " ");
            } catch (Exception e) {
                ticketNumber = "";
                e.printStackTrace();
            }

            // Currency format
            Pattern ptn = Pattern.compile("[0-9]");
            // A null currency is set to empty on the entity, so the string calls below can run.
            if (flight.getCurrency() == null) {
                flight.setCurrency("");
            }
            // The matcher finds any digit in the currency with spaces removed; a digit means the
            // currency is not a plain three-letter code.
            Matcher match = ptn.matcher(flight.getCurrency().replace(" ", ""));

            // PRICE
            if (flight.getBooking_total_cost() != null && !flight.getBooking_total_cost().equals("")) {
                // Letters, spaces and commas are stripped before parsing, e.g. "SGD 1,234.50"
                // becomes 1234.5.
                double cost = Double.parseDouble(flight.getBooking_total_cost()
                        .replaceAll("[a-zA-Z]", "")
                        .replace(" ", "")
                        .replace(",", ""));

                // English symbols give "." as decimal point and "," for grouping; the pattern
                // alone would turn 1234.5 into "1,234.5".
                DecimalFormatSymbols otherSymbols = DecimalFormatSymbols.getInstance(Locale.ENGLISH);

                DecimalFormat format = new DecimalFormat("#,###.##", otherSymbols);

                // a three-letter currency without digits is shown as a code prefix
                if (flight.getCurrency().replace(" ", "").length() == 3 && !match.find()) {
                    // A three-letter code with no digits is put in front, e.g. "USD" followed by a
                    // space and the formatted amount.
                    defPrice = flight.getCurrency() + " " + FileUtils.formatDoubleLocalized(appContext, format, cost, flight.getCurrency());
                } else {
                    try {
                        defPrice = FileUtils.formatDoubleLocalized(appContext, format, cost, flight.getCurrency());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        defPrice = "";
                    }
                }

                // An empty or null result shows as "-".
                defPrice = (defPrice == null || defPrice.equals("")) ? "-" : defPrice;
            }

            // Set flight reward
            rewardInfo = flight.getReward_data();

            // Set flight history
            flighthistory = flight.getFs_history() != null && !flight.getFs_history().equals("") ? flight.getFs_history() : "";

            // Set Cancel Status
            cancelStatus = flight.getCancel_status() != null && !flight.getCancel_status().equals("") ? flight.getCancel_status() : "";

            // Set header
            notesHeader = getTripNoteByIdServer(tripItemIdServer);

            // Bottom

            bookingVia = flight.getBooking_via();
            bookingWebsite = flight.getBooking_website();
            try {
                // The booking reference is stored encrypted; a failure shows it as "-" through the
                // empty value.
                bookingReference = Crypto.decrypt(flight.getBooking_reference());
            } catch (Exception e) {
                e.printStackTrace();
                bookingReference = "";
            }

            bookingContact = flight.getBooking_contact();
            bookingPayment = flight.getBooking_payment();

            //Parse Date Text
            depDate = formatLocationCode(DateUtil.formatWithFormat(DateUtil.createWeekdayNoYearFormat(), flight.getFlight_departure_date_new().getTime()));
            // Dates are formatted with the weekday and no year, then the part after the comma is
            // upper-cased.
            arrDate = formatLocationCode(DateUtil.formatWithFormat(DateUtil.createWeekdayNoYearFormat(), flight.getFlight_arrival_date_new().getTime()));

            //Format from long time to String
            depTime = DateUtil.formatTime(flight.getFlight_departure_time_new().getTime());
            // The arrival time comes from the older numeric field through intValue, while the
            // departure time uses the newer Date field.
            arrTime = DateUtil.formatTime(flight.getFlight_arrival_time().intValue());

            // Title date from the departure date and time
            String dateTitle = DateUtil.formatRange(flight.getFlight_departure_date_new().getTime(), flight.getFlight_departure_time_new().getTime());
            // Title date built from the departure date and time through DateUtil.formatRange.
            tDate = dateTitle;
        }

        Log.i("passangerFlight ", passengerName);

        // Set UI
        // Date
        tDate = tDate == null || tDate.equals("") ? "-" : tDate;
        // Every value label below falls back to "-" when its text is null or empty, so the card
        // never shows a blank field.
        tiLblTitleDate.setText(tDate);

        // Title
        tiLblTitleName.setText(getString(R.string.flight).concat(" ").concat(FileUtils.capitalize(flightNum)));

        // The gate turns red only when a real gate is known.
        depGate = depGate == null || depGate.equals("") ? "-" : depGate;
        tifLblGate.setText(depGate);
        if (!tifLblGate.getText().toString().equals("-")) {
            tifLblGate.setTextColor(ContextCompat.getColor(getContext(), R.color.red_text));
        }

        // Seat
        String strSeat = (seatNum == null || seatNum.equals("")) ? "" : seatNum;

        tifLblSeat.setText(strSeat);
        if (strSeat.equals("")) {
            tifLblSeat.setText("-");
        }

        // Class
        String strClass = (Class == null || Class.equals("")) ? "" : Class;

        tifLblClass.setText(strClass);
        if (strClass.equals("")) {
            tifLblClass.setText("-");
        }

        // Shown as code, dash, city, e.g. "ABC - City"; a missing city leaves "ABC - ".
        tifLblFlightDepName.setText(depAirportCode + " - " + depAirportName);

        tifLblFlightArrName.setText(arrAirportCode + " - " + arrAirportName);

        // Time & Date
        depTime = depTime == null || depTime.equals("") ? "-" : depTime;
        tifLblFlightDepTime.setText(depTime);

        depDate = depDate == null || depDate.equals("") ? "-" : depDate;
        tifLblFlightDepDate.setText(depDate);

        // Equal to the bare "Terminal " prefix means no terminal, shown as " - ".
        depTerminal = (depTerminal == null || depTerminal.equals(getString(R.string.tripSetupFlight_terminal) + " ")) ? " - " : depTerminal;
        tifLblFlightDepTerminal.setText(depTerminal);

        arrTime = arrTime == null || arrTime.equals("") ? "-" : arrTime;
        tifLblFlightArrTime.setText(arrTime);

        arrDate = arrDate == null || arrDate.equals("") ? "-" : arrDate;
        tifLblFlightArrDate.setText(arrDate);

        arrTerminal = (arrTerminal == null || arrTerminal.equals(getString(R.string.tripSetupFlight_terminal) + " ")) ? " - " : arrTerminal;
        tifLblFlightArrTerminal.setText(arrTerminal);

        // Duration & Carrier
        tifLblFlightDuration.setText(duration == null || duration.equals("") ? "-" : duration);

        carrier = carrier == null || carrier.equals("") ? "-" : carrier;
        tifLblFlightCarrier.setText(carrier);

        // Passenger Name
        passengerName = passengerName == null || passengerName.equals("") ? "-" : passengerName;
        tifLblFlightPassengerName.setText(passengerName);

        // Confirmation & Ticket
        confirmationNumber = confirmationNumber == null || confirmationNumber.equals("") ? "-" : confirmationNumber;
        tifLblConfirmation.setText(confirmationNumber);

        ticketNumber = ticketNumber == null || ticketNumber.equals("") ? "-" : ticketNumber;
        tifLblTicket.setText(ticketNumber);

        // Price
        tiLblPriceValue.setText(defPrice);

        lyTermAndPolicies.setVisibility(View.GONE);

        tiLblBookingViaValue.setText(bookingVia == null || bookingVia.equals("") ? "-" : bookingVia);
        tiLblWebsiteValue.setText(bookingWebsite == null || bookingWebsite.equals("") ? "-" : bookingWebsite);
        tiLblReferenceValue.setText(bookingReference == null || bookingReference.equals("") ? "-" : bookingReference);
        tiLblContactNoValue.setText(bookingContact == null || bookingContact.equals("") ? "-" : bookingContact);
        // The stored payment value is shown through the localized payment string array.
        tiLblPaymentValue.setText(FileUtils.getLocalizedStringByValue(tripItemsActivity.getApplicationContext(),
                R.array.payment,
                (bookingPayment == null || bookingPayment.equals("")) ? "-" : bookingPayment));

        // Barcode
        tiTextBarcode.setVisibility(View.VISIBLE);
        tiImgBarcode.setVisibility(View.GONE);

        Log.i("FromNotification", String.valueOf(ctaReady));

        // Opening tab: with ctaReady, goToMapTab → map, a paid user → check-in, a free user →
        // check-in only when is_aig, else map; without ctaReady → map. showActiveView may override
        // this below.
        if (ctaReady) {
            Log.i("FromNotification", "Overview From Notif" + String.valueOf(goToMapTab));

            if (goToMapTab)
                showMapTab();
            else if (!BaseHomeActivity.getUserCategory().equals(BaseHomeActivity.FREE_CATEGORY))
                showCheckInTab();
            else {
                //default - visible
                TripItems tripItems = daoSession.getTripItemsDao().queryBuilder()
                        .where(TripItemsDao.Properties.Id_server.eq(tripItemIdServer))
                        .limit(1)
                        .unique();

                if (tripItems != null) {
                    if (Boolean.TRUE.equals(tripItems.getIs_aig())) {
                        //if proper flight visible checkin menu
                        showCheckInTab();
                    } else {
                        showMapTab();
                    }
                } else {
                    showMapTab();
                }
            }

        } else {
            showMapTab();
        }


        // The map callback and the geocoding tasks are only started here and finish later on the
        // main thread; refreshFlightDetails then sets checkInAvailable and the map spinner.
        fillMapsData(false);
        geocodeAirports();
        refreshFlightDetails();

        loadRewards(rewardInfo);
        // A non-blank cancel status greys the card and shows the cancelled strip.
        updateHeadsUp(cancelStatus);

        try {
            // The arrival city goes in as the message placed inside the heads-up text; errors are
            // logged and the rest of the refresh continues.
            bindChangeHistory(flight, flighthistory, arrAirportName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        onNoteUploaded(notesHeader);
        onDocumentsChanged();
        checkMapsInstalled();

        // openCheckInTab may switch to check-in after the map was chosen; for free users only when
        // the trip item is_aig.
        if (openCheckInTab) {
            if (!BaseHomeActivity.getUserCategory().equals(BaseHomeActivity.FREE_CATEGORY))
                showCheckInTab();
            else {
                TripItems tripItems = daoSession.getTripItemsDao().queryBuilder()
                        .where(TripItemsDao.Properties.Id_server.eq(tripItemIdServer))
                        .limit(1)
                        .unique();
                if (tripItems != null) {
                    if (Boolean.TRUE.equals(tripItems.getIs_aig())) {
                        showCheckInTab();
                    }
                }
            }
        }

        // A page tag stored on the activity, set by the last tab button pressed, wins over both
        // choices above.
        showActiveView();

        // Banners load only when GuestHelper allows. Four query pairs depend on isAirlineFound and
        // on whether the gold banner was closed: a closed banner drops type blog, and
        // isAirlineFound false drops type trip_reminder. Each pair lists banners with a priority
        // in ascending order, then appends those whose priority is null.
        if (GuestHelper.isAvailable()) {
            Log.e("hotelreminder", "showreminder:" + isAirlineFound);
            if (isAirlineFound) {
                if (flight != null && (flight.getGold_banner_closed() == null || (flight.getGold_banner_closed() != null && !flight.getGold_banner_closed()))) {
                    // A null flight takes the same path as a closed gold banner, the else branch.
                    msigBanners = daoSession.getMsigBannerDao().queryBuilder()
                            .where(MsigBannerDao.Properties.Position.eq("flight_card"))
                            .where(MsigBannerDao.Properties.Priority.isNotNull())
                            .orderCustom(MsigBannerDao.Properties.Priority, "ASC")
                            .list();
                    List<MsigBanner> banners = daoSession.getMsigBannerDao().queryBuilder()
                            .where(MsigBannerDao.Properties.Position.eq("flight_card"))
                            .where(MsigBannerDao.Properties.Priority.isNull())
                            .list();

                    msigBanners.addAll(banners);
                } else {
                    msigBanners = daoSession.getMsigBannerDao().queryBuilder()
                            .where(MsigBannerDao.Properties.Position.eq("flight_card"))
                            .where(MsigBannerDao.Properties.Priority.isNotNull())
                            .where(MsigBannerDao.Properties.Type.notEq("blog"))
                            .orderCustom(MsigBannerDao.Properties.Priority, "ASC")
                            .list();
                    List<MsigBanner> banners = daoSession.getMsigBannerDao().queryBuilder()
                            .where(MsigBannerDao.Properties.Position.eq("flight_card"))
                            .where(MsigBannerDao.Properties.Priority.isNull())
                            .where(MsigBannerDao.Properties.Type.notEq("blog"))
                            .list();
                    msigBanners.addAll(banners);
                }
            } else {
                if (flight != null && (flight.getGold_banner_closed() == null || (flight.getGold_banner_closed() != null && !flight.getGold_banner_closed()))) {
                    msigBanners = daoSession.getMsigBannerDao().queryBuilder()
                            .where(MsigBannerDao.Properties.Position.eq("flight_card"))
                            .where(MsigBannerDao.Properties.Priority.isNotNull())
                            .where(MsigBannerDao.Properties.Type.notEq("trip_reminder"))
                            .orderCustom(MsigBannerDao.Properties.Priority, "ASC")
                            .list();
                    List<MsigBanner> banners = daoSession.getMsigBannerDao().queryBuilder()
                            .where(MsigBannerDao.Properties.Position.eq("flight_card"))
                            .where(MsigBannerDao.Properties.Priority.isNull())
                            .where(MsigBannerDao.Properties.Type.notEq("trip_reminder"))
                            .list();
                    msigBanners.addAll(banners);
                } else {
                    msigBanners = daoSession.getMsigBannerDao().queryBuilder()
                            .where(MsigBannerDao.Properties.Position.eq("flight_card"))
                            .where(MsigBannerDao.Properties.Priority.isNotNull())
                            .where(MsigBannerDao.Properties.Type.notEq("blog"))
                            .where(MsigBannerDao.Properties.Type.notEq("trip_reminder"))
                            .orderCustom(MsigBannerDao.Properties.Priority, "ASC")
                            .list();
                    List<MsigBanner> banners = daoSession.getMsigBannerDao().queryBuilder()
                            .where(MsigBannerDao.Properties.Position.eq("flight_card"))
                            .where(MsigBannerDao.Properties.Priority.isNull())
                            .where(MsigBannerDao.Properties.Type.notEq("blog"))
                            .where(MsigBannerDao.Properties.Type.notEq("trip_reminder"))
                            .list();
                    msigBanners.addAll(banners);
                }
            }
            // tripItems becomes every item of the same trip ordered by start; buildBannerUrl and
            // the trip status check below read its first and last entries.
            TripItems currentItem = daoSession.getTripItemsDao().queryBuilder()
                    .where(TripItemsDao.Properties.Id_server.eq(tripItemIdServer))
                    .limit(1)
                    .unique();

            if (currentItem != null) {
                tripItems = daoSession.getTripItemsDao().queryBuilder()
                        .where(TripItemsDao.Properties.Trip_id_server.eq(currentItem.getTrip_id_server()))
                        .orderCustom(TripItemsDao.Properties.Start_datetime_new, "ASC")
                        .list();
            }

            // The stored rotation index wraps to 0 when it runs past the list, e.g. index 3 with 3
            // banners becomes 0.
            if (AppPrefs.getFlightBannerIdx() >= msigBanners.size())
                AppPrefs.setFlightBannerIdx(0);

            Log.e("hotelreminder", "idx flight card " + AppPrefs.getFlightBannerIdx());
            if (msigBanners != null && msigBanners.size() > 0) {
                banner = msigBanners.get(AppPrefs.getFlightBannerIdx());
                // Blog banners get a gold background with black text and icons; other types get
                // the banner background with white.
                if (banner.getType().equals("blog")) {
                    Log.e("goldBanner", flight.getGold_banner_closed() + " ");
                    msigBanner.setBackgroundColor(ContextCompat.getColor(appContext, R.color.gold_banner));
                    msigTitle.setTextColor(ContextCompat.getColor(appContext, R.color.black));
                    msigSubTitle.setTextColor(ContextCompat.getColor(appContext, R.color.black));
                    msigIcon.setColorFilter(ContextCompat.getColor(appContext, R.color.black), PorterDuff.Mode.MULTIPLY);
                    msigClose.setColorFilter(ContextCompat.getColor(appContext, R.color.black), PorterDuff.Mode.MULTIPLY);
                } else {
                    msigBanner.setBackgroundColor(ContextCompat.getColor(appContext, R.color.msig_banner_bg));
                    msigTitle.setTextColor(ContextCompat.getColor(appContext, R.color.white));
                    msigSubTitle.setTextColor(ContextCompat.getColor(appContext, R.color.white));
                    msigIcon.setColorFilter(ContextCompat.getColor(appContext, R.color.white), PorterDuff.Mode.MULTIPLY);
                    msigClose.setColorFilter(ContextCompat.getColor(appContext, R.color.white), PorterDuff.Mode.MULTIPLY);
                }
                // Text and icon are set, and the banner shown and tracked, only when TripStatus
                // reports the trip as future from its first item's UTC start and end.
                if (tripItems != null && banner != null)
                    if (TripStatus.getTripStatusUtc(tripItems.get(0).getUtc_start_date_new().getTime(), tripItems.get(0).getUtc_end_date_new().getTime()).equals(TripStatus.FUTURE)) {
                        Log.e("SHOW MSIG", banner.getHeader());
                        msigTitle.setText(banner.getHeader());
                        msigSubTitle.setText(banner.getBody());
                        // A non-empty second body line is added under the first.
                        if (!banner.getBody2().isEmpty())
                            msigSubTitle.setText(msigSubTitle.getText().toString() + "\n" + banner.getBody2());
                        // The category picks the icon; every branch builds the click URL first.
                        switch (banner.getCategory()) {
                            case "finance":
                                buildBannerUrl(banner.getUrl());
                                Picasso.get().load(R.drawable.finance)
                                        .fit().centerCrop()
                                        .into(msigIcon);
                                break;
                            case "shopping":
                            case "travel_gear":
                                buildBannerUrl(banner.getUrl());
                                Picasso.get().load(R.drawable.icon_shop)
                                        .fit().centerCrop()
                                        .into(msigIcon);
                                break;
                            case "accomodation":
                                buildBannerUrl(banner.getUrl());
                                Picasso.get().load(R.drawable.tpitm50_hotels)
                                        .fit().centerCrop()
                                        .into(msigIcon);
                                break;
                            default:
                                buildBannerUrl(banner.getUrl());
                                if (banner.getType().equals("blog")) {
                                    Picasso.get().load(R.drawable.ic_multimedia)
                                            .fit().centerCrop()
                                            .into(msigIcon);
                                } else {
                                    Picasso.get().load(R.drawable.ic_travel_insurance_umbrella)
                                            .fit().centerCrop()
                                            .into(msigIcon);
                                }
                                break;
                        }
                        msigBanner.setVisibility(View.VISIBLE);

                        // Reports that the banner was shown.
                        sendIntegratedTrack(banner, "showed");
                    }
            }
        }

        // Fills the flight number and carrier links from the flight and the airport rows found
        // above.
        loadFlightLinks();

        // Moves the banner rotation on after the banner was chosen, so the next refresh shows the
        // next one.
        loadBanner();
    }

    /**
     * Decides the heads-up and old-values rows from the comparisons, and later checks can undo
     * earlier ones. E.g. old gate "" and new "B4" with the same times: the gate change shows the
     * heads-up, then the empty old gate hides it again; the old-values row stays hidden.
     */
    void checkFlightChanges(TripItemFlights newItem, TripFs_history flightHistory) {
        Log.e("checkEachOriginal1", isGateChanged(newItem, flightHistory) + "");
        Log.e("checkEachOriginal2", isTerminalChanged(newItem, flightHistory) + "");
        Log.e("checkEachOriginal3", isScheduleChanged(newItem, flightHistory) + "");
        Log.e("checkEachOriginal4", isGateAssignedNow(newItem, flightHistory) + "");
        Log.e("checkEachOriginal5", isFlightUnchanged(newItem, flightHistory) + "");
        if (isGateChanged(newItem, flightHistory)) {
            hideOldValueLayout();
            showHeadsUp();
        }
        // An old gate of "" or "-" never keeps the heads-up, whatever else changed before this
        // check.
        if (flightHistory.getFlight_depature_gate().equals("") || flightHistory.getFlight_depature_gate().equals("-")) {
            Log.e("close yellow", "getFlight_depature_gate");
            hideHeadsUp();
        }
        if (isGateAssignedNow(newItem, flightHistory)) {
            Log.e("close yellow", "checkGateIsNotChanged");
            hideHeadsUp();
        }
        if (isTerminalChanged(newItem, flightHistory)) {
            hideOldValueLayout();
            showHeadsUp();
        }
        if (isScheduleChanged(newItem, flightHistory)) {
            showGrayOldValue();
            showHeadsUp();
        }
        if (isFlightUnchanged(newItem, flightHistory)) {
            hideOldValueLayout();
        }
    }

    @Override
    protected void onDocumentsChanged() {
        // A new adapter from setupPhotoPager is set each time the documents change; a view cache
        // size of 0 keeps no off-screen rows, so each one is bound again when it returns.
        fragmentPhotoPager.setLayoutManager(new LinearLayoutManager(appContext));
        fragmentPhotoPager.setItemViewCacheSize(0);
        fragmentPhotoPager.setAdapter(setupPhotoPager());
    }

    /**
     * True only when the old gate was "" and a gate is set now; an old gate of "-" does not count
     * here.
     */
    boolean isGateAssignedNow(TripItemFlights newItem, TripFs_history flightHistory) {
        return !newItem.getFlight_depature_gate().equals("") && flightHistory.getFlight_depature_gate().equals("");
    }

    @Override
    protected void onNoteUploaded(NotesHeader notesHeader) {
        // A null header shows the no-note placeholder and hides the note actions and content.
        if(notesHeader==null){
            notesNoNoteContainer.setVisibility(View.VISIBLE);
            noteActionLay.setVisibility(View.GONE);
            noteContentLay.setVisibility(View.GONE);
        }else {
            notesNoNoteContainer.setVisibility(View.GONE);
            noteActionLay.setVisibility(View.VISIBLE);
            noteContentLay.setVisibility(View.VISIBLE);
            noteTxtContent.setText(notesHeader.getNote());
            // Gson gives null for null or empty JSON, so either list may be null here;
            // hasDocuments decides whether each section shows.
            noteImages = new Gson().fromJson(notesHeader.getNote_image (),
                    new TypeToken<ArrayList<NoteDocument>>() {
                    }.getType());

            documentNotes = new Gson().fromJson(notesHeader.getNote_doc (),
                    new TypeToken<ArrayList<NoteDocument>>() {
                    }.getType ());
            if(hasDocuments(noteImages)){
                showImageNotes();
            }else{
                noteLayImage.setVisibility (View.GONE);
            }
            if(hasDocuments(documentNotes)){
                showDocumentNotes();
            }else{
                noteLayDoc.setVisibility (View.GONE);
            }
        }
    }

    /**
     * True only when all eight values match: departure and arrival dates and times, both
     * terminals, the gate and the duration. Dates and times are compared as Date.getTime against
     * the stored history numbers.
     */
    boolean isFlightUnchanged(TripItemFlights newItem, TripFs_history flightHistory) {
        return (newItem.getFlight_departure_date_new().getTime() == flightHistory.getFlight_depature_date()) &&
                (newItem.getFlight_departure_time_new().getTime() == flightHistory.getFlight_depature_time()) &&
                (newItem.getFlight_depature_terminal().equals(flightHistory.getFlight_depature_terminal())) &&
                (newItem.getFlight_arrival_date_new().getTime() == flightHistory.getFlight_arrival_date()) &&
                (newItem.getFlight_arrival_time_new().getTime() == flightHistory.getFlight_arrival_time()) &&
                (newItem.getFlight_depature_gate().equals(flightHistory.getFlight_depature_gate())) &&
                (newItem.getFlight_arrival_terminal().equals(flightHistory.getFlight_arrival_terminal())) &&
                (newItem.getDuration().equals(flightHistory.getDuration()));
    }

    /**
     * True when any of the four date or time values differ; terminals and gate are not part of
     * this test.
     */
    boolean isScheduleChanged(TripItemFlights newItem, TripFs_history flightHistory) {
        return (newItem.getFlight_departure_date_new().getTime() != flightHistory.getFlight_depature_date()) ||
                (newItem.getFlight_departure_time_new().getTime() != flightHistory.getFlight_depature_time()) ||
                (newItem.getFlight_arrival_date_new().getTime() != flightHistory.getFlight_arrival_date()) ||
                (newItem.getFlight_arrival_time_new().getTime() != flightHistory.getFlight_arrival_time());
    }

    /**
     * The gate texts are compared exactly, so "" against "-" also counts as a change.
     */
    boolean isGateChanged(TripItemFlights newItem, TripFs_history flightHistory) {
        return (!newItem.getFlight_depature_gate().equals(flightHistory.getFlight_depature_gate()));
    }

    /**
     * True when either the departure or the arrival terminal differs.
     */
    boolean isTerminalChanged(TripItemFlights newItem, TripFs_history flightHistory) {
        return (!newItem.getFlight_depature_terminal().equals(flightHistory.getFlight_depature_terminal())) ||
                (!newItem.getFlight_arrival_terminal().equals(flightHistory.getFlight_arrival_terminal()));
    }

    void updateHeadsUp(String message) {
        // A non-blank cancel status greys the card and shows the old values; otherwise the old
        // values stay only while the heads-up strip is visible.
        if (!FileUtils.isBlank(message)) {
            applyLabelStyle(message);
            showGrayOldValue();
        } else {
            if (lyYellowHeadsUp.getVisibility() == View.VISIBLE) {
                showGrayOldValue();
            } else {
                hideOldValueLayout();
            }
        }
    }

    /**
     * An empty history JSON hides all change UI. Otherwise the current values are written again,
     * the history parsed, checkFlightChanges and the alert text applied, the gray row filled from
     * history and each changed current value turned red. Any exception (bad JSON, a null field, a
     * non-numeric duration) hides everything as in the empty case.
     */
    public void bindChangeHistory(TripItemFlights newItem, String json, String message) {
        try {
            if (json.equals("")) {
                Log.e("close yellow", "data.equals(\"\")");
                hideHeadsUp();
                grayLayoutTitleScheduled.setVisibility(View.GONE);
                normalLayoutTitleActual.setVisibility(View.GONE);
                hideOldValueLayout();
            } else {
                grayLayoutTitleScheduled.setVisibility(View.VISIBLE);
                normalLayoutTitleActual.setVisibility(View.VISIBLE);
                bindFlightDetails(newItem);
                fsHistory = new Gson().fromJson(json, new TypeToken<TripFs_history>() {
                }.getType());

                checkFlightChanges(newItem, fsHistory);
                showChangedAlert(fsHistory, message);

                depTimeGray.setText(DateUtil.formatTime(fsHistory.getFlight_depature_time()));
                depDateGray.setText(formatLocationCode(DateUtil.formatWithFormat(DateUtil.createWeekdayNoYearFormat(), fsHistory.getFlight_depature_date())));
                depTerminalGray.setText(fsHistory.getFlight_depature_terminal() == null || fsHistory.getFlight_depature_terminal().isEmpty() ? "-" :
                        (getString(R.string.tripSetupFlight_terminal) + " " + fsHistory.getFlight_depature_terminal()));
                // The duration is stored as numeric text; "-" makes Integer.valueOf throw, which
                // lands in the catch below.
                durationGray.setText(DateUtil.formatDuration(Integer.valueOf(fsHistory.getDuration()).intValue()));
                arrTimeGray.setText(DateUtil.formatTime(fsHistory.getFlight_arrival_time()));
                arrDateGray.setText(formatLocationCode(DateUtil.formatWithFormat(DateUtil.createWeekdayNoYearFormat(), fsHistory.getFlight_arrival_date())));
                arrTerminalGray.setText(fsHistory.getFlight_arrival_terminal() == null || fsHistory.getFlight_arrival_terminal().isEmpty() ? "-" :
                        (getString(R.string.tripSetupFlight_terminal) + " " + fsHistory.getFlight_arrival_terminal()));
                // Each current value that differs from its history value turns red; equal values
                // keep their current colour.
                if (newItem.getFlight_departure_time_new().getTime() != fsHistory.getFlight_depature_time()) {
                    tifLblFlightDepTime.setTextColor(appContext.getResources().getColor(R.color.red_text));
                }
                if (newItem.getFlight_departure_date_new().getTime() != fsHistory.getFlight_depature_date()) {
                    tifLblFlightDepDate.setTextColor(appContext.getResources().getColor(R.color.red_text));
                }
                if (!newItem.getFlight_depature_terminal().equals(fsHistory.getFlight_depature_terminal())) {
                    tifLblFlightDepTerminal.setTextColor(appContext.getResources().getColor(R.color.red_text));
                }
                if (!newItem.getDuration().equals(fsHistory.getDuration())) {
                    tifLblFlightDuration.setTextColor(appContext.getResources().getColor(R.color.red_text));
                }
                // The arrival time is compared through the older numeric field here.
                if (newItem.getFlight_arrival_time().intValue() != fsHistory.getFlight_arrival_time()) {
                    tifLblFlightArrTime.setTextColor(appContext.getResources().getColor(R.color.red_text));
                }
                if (newItem.getFlight_arrival_date_new().getTime() != fsHistory.getFlight_arrival_date()) {
                    tifLblFlightArrDate.setTextColor(appContext.getResources().getColor(R.color.red_text));
                }
                if (!newItem.getFlight_arrival_terminal().equals(fsHistory.getFlight_arrival_terminal())) {
                    tifLblFlightArrTerminal.setTextColor(appContext.getResources().getColor(R.color.red_text));
                }
                // Only when the old gate was real: the gate reads "new (old)" with just the new
                // part linkified, e.g. "B4 (A2)", and the rest grey; the click callback does
                // nothing.
                if (!FileUtils.isBlank(fsHistory.getFlight_depature_gate()) && !fsHistory.getFlight_depature_gate().equals("-")) {
                    if (!newItem.getFlight_depature_gate().equals(fsHistory.getFlight_depature_gate())) {
                        tifLblGate.setTextColor(getResources().getColor(R.color.gray));
                        FileUtils.linkifyText(newItem.getFlight_depature_gate() + " (" + fsHistory.getFlight_depature_gate() + ")", newItem.getFlight_depature_gate(), tifLblGate, getContext(), new FileUtils.ClickCallback() {
                            @Override
                            public void onClick() {
                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.logError(e.toString());
            Log.e("close yellow", e.toString());
            hideHeadsUp();
            grayLayoutTitleScheduled.setVisibility(View.GONE);
            normalLayoutTitleActual.setVisibility(View.GONE);
            hideOldValueLayout();
        }

    }

    /**
     * Writes the time, date, terminal and duration labels from newItem; terminals show "-" when
     * empty, the other values have no fallback.
     */
    void bindFlightDetails(TripItemFlights newItem) {
        tifLblFlightDepTime.setText(DateUtil.formatTime(newItem.getFlight_departure_time_new().getTime()));
        tifLblFlightDepDate.setText(formatLocationCode(DateUtil.formatWithFormat(DateUtil.createWeekdayNoYearFormat(), newItem.getFlight_departure_date_new().getTime())));
        tifLblFlightDepTerminal.setText(newItem.getFlight_depature_terminal() == null || newItem.getFlight_depature_terminal().isEmpty() ? "-" :
                (getString(R.string.tripSetupFlight_terminal) + " " + newItem.getFlight_depature_terminal()));
        tifLblFlightDuration.setText(DateUtil.formatDuration(Integer.valueOf(newItem.getDuration()).intValue()));
        tifLblFlightArrTime.setText(DateUtil.formatTime(newItem.getFlight_arrival_time().intValue()));
        tifLblFlightArrDate.setText(formatLocationCode(DateUtil.formatWithFormat(DateUtil.createWeekdayNoYearFormat(), newItem.getFlight_arrival_date_new().getTime())));
        tifLblFlightArrTerminal.setText(newItem.getFlight_arrival_terminal() == null || newItem.getFlight_arrival_terminal().isEmpty() ? "-" :
                (getString(R.string.tripSetupFlight_terminal) + " " + newItem.getFlight_arrival_terminal()));
    }

    /**
     * Parses the reward JSON, shows the list when it has items and the "no reward" value label
     * otherwise, and attaches an adapter even for a null list. Any exception is logged and leaves
     * the views as they were.
     */
    protected void loadRewards(String rewardList) {
        try {
            rewards = new Gson().fromJson(rewardList, new TypeToken<ArrayList<TripReward>>() {
            }.getType());
            layoutManager = new LinearLayoutManager(appContext);
            tiRecyRewardInfo.setLayoutManager(layoutManager);

            if (rewards != null) {
                if (rewards.size() > 0) {
                    tiRecyRewardInfo.setVisibility(View.VISIBLE);
                    tiLblRewardValue.setVisibility(View.GONE);
                } else {
                    tiRecyRewardInfo.setVisibility(View.GONE);
                    tiLblRewardValue.setVisibility(View.VISIBLE);
                }
            } else {
                tiRecyRewardInfo.setVisibility(View.GONE);
                tiLblRewardValue.setVisibility(View.VISIBLE);
            }

            rewardAdapter = new RecyAdapterReward(rewards);
            rewardAdapter.setListener(new RecyAdapterReward.RewardListern() {
                @SuppressLint("MissingPermission")
                @Override
                public void onCall(TripReward item) {
                    // The base class's doCall runs before the permission check.
                    FragmentFlight.super.doCall();
                    if (PermissionHelper.checkCallPhonePermission(getActivity()) == PackageManager.PERMISSION_GRANTED) {
                        // The membership number must pass EmailValidator.isValidPhone once spaces
                        // and "+" are removed; otherwise a toast reports an invalid phone.
                        if (EmailValidator.isValidPhone(item.getMembership_no().replace(" ", "").replace("+", ""))) {
                            // The tel: URI keeps "+" and drops spaces, e.g. "+65 1234" becomes
                            // "tel:+651234".
                            String uri = "tel:" + item.getMembership_no().replace(" ", "");
                            try {
                                // ACTION_CALL dials at once and needs CALL_PHONE, checked above; a
                                // failure shows a short toast.
                                Intent intentCall = new Intent(Intent.ACTION_CALL);
                                intentCall.setData(Uri.parse(uri));
                                getContext().startActivity(intentCall);

                            } catch (Exception e) {
                                Toast.makeText(getContext(), "Cannot perform call", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getContext(), getString(R.string.phone_invalid), Toast.LENGTH_SHORT).show();
                        }
                    }


                }
            });

            tiRecyRewardInfo.setAdapter(rewardAdapter);

        } catch (Exception e) {
            LogUtil.logError(e.toString());
        }
    }

    void showChangedAlert(TripFs_history fsHistory, String message) {
        // A history marked read hides the heads-up; the text is set in either case.
        if (fsHistory.isIs_read() == true) {
            Log.e("close yellow", "isread");
            hideHeadsUp();
        }
        // E.g. the alert prefix, a space, the arrival city, a space and the alert suffix.
        headsUpText.setText(getString(R.string.tripSetupFlight_flightChangedAlert) + " " + message + " " + getString(R.string.tripSetupFlight_flightChangedAlertSuffix));
    }

    void hideCancelledLayout() {
        lyFlightCancelled.setVisibility(View.GONE);
        dividerFlightCancelledBottom.setVisibility(View.GONE);
    }

    void hideOldValueLayout() {
        lyGrayOldValueLayout.setVisibility(View.GONE);
        dividerGrayLayout.setVisibility(View.GONE);
    }

    public void checkMapsInstalled() {
        try {
            // The toolbar that opens the maps app shows only when that package is installed;
            // NameNotFoundException hides it.
            appContext.getPackageManager().
                    getApplicationInfo("com.google.android.apps.maps", 0);

            tifLayMapsNav.setVisibility(View.VISIBLE);
        } catch (PackageManager.NameNotFoundException e) {
            tifLayMapsNav.setVisibility(View.GONE);
        }
    }


    /**
     * Builds and returns a new fragment with the given arguments and leaves the instance it is
     * called on untouched; onCreateView reads only the four booleans.
     */
    public FragmentFlight newInstance(String param1,
                                      String param2, boolean param4,
                                      boolean param5, boolean param6, boolean showReminder) {
        FragmentFlight fragment = new FragmentFlight();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putBoolean(ARG_PARAM4, param4);
        args.putBoolean(ARG_PARAM5, param5);
        args.putBoolean(ARG_PARAM6, param6);
        args.putBoolean(ARG_REMINDER, showReminder);
        fragment.setArguments(args);
        return fragment;
    }

    void loadCancelStatus() {
        // Tells the server the cancellation was seen; on success the row is saved with
        // cancel_status "readed", which applyLabelStyle uses to hide the cancelled strip on a
        // later refresh.
        networkService.getFsHistoryCancelStatus(AppPrefs.getPrimaryProfile().getIdServer(), flight.getId_server())
                .subscribeOn(RxSchedulers.background())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new BaseRetrofitCallback<BaseResponse>(tripItemsActivity.getApplicationContext(), travellerBuddy, null) {
                    @Override
                    protected void onRequestSuccess(BaseResponse response) {
                        flight.setCancel_status("readed");
                        daoSession.update(flight);
                    }

                    @Override
                    protected void onRequestFinished() {

                    }
                });
    }

    @OnClick(R.id.share_trip_item)
    public void btnShareTripItem() {
        // The overlay covers the map while the share dialog is open; the dismiss callback hides it
        // again.
        imgMapOverlay.setVisibility(View.VISIBLE); // show overlay

        // start DialogShare
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

        String idTripServer;
        // The trip server id is passed as "" when there is no trip or its id is blank.
        if (trip != null && trip.getId_server() != null && !FileUtils.isBlank(trip.getId_server())) {
            idTripServer = trip.getId_server();
        } else {
            idTripServer = "";
        }
        DialogShareNew dialogShareNew = new DialogShareNew("type_trip_item", flight.getFlight_no(), tripItemIdServer, idTripServer,
                new DialogShareNew.DismissCallback() {
                    @Override
                    public void onDismissed() {
                        // hide overlay
                        if (imgMapOverlay != null) imgMapOverlay.setVisibility(View.GONE);
                    }
                });
        dialogShareNew.show(fragmentManager, "dialog_share_trip_item");

    }

    @OnClick(R.id.btnMsCheckIn)
    public void btnCheckInClicked() {
        // Nothing happens outside the check-in window.
        if (checkInAvailable) {
            analytics = AnalyticsLogger.create(getContext());
            analytics.logClickOnlineCheckinNowIcon();

            // Free user with a pending credit: a credit is consumed on the server first, and on
            // acceptance the row is saved with checkin_credit true and check-in opens; a refusal
            // shows an error and the upgrade dialog.
            if (hasPendingChange && !flight.getCheckin_credit()) {
                GConsumeCreditBody b = new GConsumeCreditBody();
                b.category = "online_checkin";
                b.ref_id = flight.getId_server();

                networkService6.postConsumeCredit(
                        AppPrefs.getPrimaryProfile().getIdServer(), b
                ).subscribeOn(RxSchedulers.background())
                        .observeOn(MainThreadScheduler.get())
                        .subscribe(new BaseRetrofitCallback<ConsumeCreditResponse>(getActivity(), travellerBuddy, null) {
                            @Override
                            protected void onRequestFinished() {
                            }

                            @Override
                            protected void onRequestSuccess(ConsumeCreditResponse mdl) {
                                if (mdl.data.accepted) {
                                    hasPendingChange = false;
                                    flight.setCheckin_credit(true);
                                    daoSession37.getTripItemFlightsDao().update(flight);
                                    // Marks check-in as the tab to restore in onResume.
                                    activeLayout = "check-in";

                                    Intent i = new Intent(appContext, PageMobileCheckIn.class);
                                    Gson gson = new Gson();
                                    // The whole flight row goes to the check-in page as a JSON
                                    // extra.
                                    String _json = gson.toJson(flight);
                                    i.putExtra("tripItemFlight", _json);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    startActivity(i);

                                } else {
                                    Toast.makeText(appContext, appContext.getString(R.string.error_went_wrong), Toast.LENGTH_SHORT).show();
                                    FragmentManager fragmentManager = tripItemsActivity.getSupportFragmentManager();
                                    DialogUpgradeToPro dialogUpgradeToPro = new DialogUpgradeToPro("checkin_mode");
                                    dialogUpgradeToPro.show(fragmentManager, "dialog_upgrade_to_pro");
                                }
                            }
                        });
            } else if (AppUtils.getUserCategory().equals(BaseHomeActivity.FREE_CATEGORY)) {
                // Free users with no pending credit get the upgrade dialog; paid users open
                // check-in directly below.
                FragmentManager fragmentManager = tripItemsActivity.getSupportFragmentManager();
                DialogUpgradeToPro dialogUpgradeToPro = new DialogUpgradeToPro("checkin_mode");
                dialogUpgradeToPro.show(fragmentManager, "dialog_upgrade_to_pro");
            } else {
                activeLayout = "check-in";

                Intent i = new Intent(appContext, PageMobileCheckIn.class);
                Gson gson = new Gson();
                String _json = gson.toJson(flight);
                i.putExtra("tripItemFlight", _json);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);

            }
        }
    }

    @OnClick(R.id.trip_card_edit)
    public void btnEditClicked() {
        // Opens the flight setup page in edit mode with the entity as a Serializable extra and
        // both ids.
        Bundle args = new Bundle();
        args.putSerializable("flightTripModel", flight);
        Intent i = new Intent(appContext, PageTripSetupFlight.class);
        i.putExtra("editMode", true);
        i.putExtra("param1", primaryParam);
        i.putExtra("param2", tripItemIdServer);
        i.putExtras(args);
        startActivity(i);
    }

    // Requests the flight status history; the response is not used here
    void loadFlightStatusHistory(TripItemFlights flights) {
        networkService6.getFsHistory(AppPrefs.getPrimaryProfile().getIdServer(), flights.getId_server())
                .subscribeOn(RxSchedulers.background())
                .observeOn(MainThreadScheduler.get())
                .subscribe(new BaseRetrofitCallback<BaseResponse>(tripItemsActivity.getApplicationContext(), travellerBuddy, null) {
                    @Override
                    protected void onRequestFinished() {
                    }

                    @Override
                    protected void onRequestSuccess(BaseResponse response) {
                    }
                });
    }

    @OnClick(R.id.tif_lyCalendar)
    public void calendarClicked() {
        // Continues only when the permission check returns 0 (PERMISSION_GRANTED); a
        // ParseException is rethrown unchecked.
        if (PermissionHelper.checkCalendarPermission(getActivity()) == 0) {
            try {
                callWithPermission();
            } catch (ParseException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Measures the top form and the map container without constraints and stretches the map to the
     * form's height when the form is taller, e.g. form 600 px and map 400 px gives a 600 px map.
     * Any error, such as non-FrameLayout params, is logged.
     */
    public void syncMapHeight() {
        try {
            lyTopForm.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View
                    .MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            tifLyMap.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View
                    .MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            int topHeight = lyTopForm.getMeasuredHeight();
            int mapHeight = tifLyMap.getMeasuredHeight();
            if (topHeight > mapHeight) {
                FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) tifLyMap.getLayoutParams();
                param.height = topHeight;
                tifLyMap.setLayoutParams(param);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.msig_banner)
    public void clickMsigBanner() {
        Intent intent = new Intent(getContext(), PageInAppWebviewV2.class);
        // Blog banners add the arrival city as a query, with spaces as %20, e.g. "Kuala Lumpur"
        // adds "&query_type=city&query=Kuala%20Lumpur".
        if (banner.getType().equals("blog")) {
            org.greenrobot.greendao.query.Query<Airport> airportQuery = daoSession37.getAirportDao().queryBuilder().where(AirportDao.Properties.Iata.eq(flight.getFlight_arrival_airport_name())).build();
            Airport airport = airportQuery.unique();
            String url = bannerUrl;
            if (airport != null && airport.getCity() != null)
                url += "&query_type=city&query=" + airport.getCity().replace(" ", "%20");
            intent.putExtra("urlWebview", url);
            intent.putExtra("titleWebview", "");
            startActivity(intent);
        } else if (banner.getType().equals("trip_reminder")) {
            // Trip reminder banners open accommodation deals by the banner's deals id; other types
            // open bannerUrl as it is.
            openDeals("accomodation", banner.getDeals_id());
        } else {
            intent.putExtra("urlWebview", bannerUrl);
            intent.putExtra("titleWebview", "");
            startActivity(intent);
        }

    }

    @OnClick(R.id.msig_close)
    public void closeMsigBanner() {
        // The close is tracked first; for blog banners gold_banner_closed is saved, so later
        // refreshes leave blog banners out.
        sendIntegratedTrack(banner, "closed");
        if (banner.getType().equals("blog")) {
            flight.setGold_banner_closed(true);
            daoSession37.getTripItemFlightsDao().update(flight);
        }

        msigBanner.setVisibility(View.GONE);
    }

    void registerCrashReceiver() {
        // Local broadcast with action "crash-broadcast"; a registration failure is logged and
        // recorded to Crashlytics with the class and message keys.
        IntentFilter intentFilter = new IntentFilter("crash-broadcast");
        try {
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(crashReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setCustomKey("class", "trip card flight");
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setCustomKey("message", e.getMessage());
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setCustomKey("localized", e.getLocalizedMessage());
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @OnClick(2131427923)
    public void flightCancelledClicked() {
        // The cancelled strip stays visible, and the server is told it was read.
        showFlightCancelled();
        loadCancelStatus();
    }

    void showImageNotes() {
        noteLayImage.setVisibility(View.VISIBLE);

        // Horizontal list of the note's images.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        noteImageRecy.setLayoutManager(layoutManager);
        RecyAdapterNoteImage adapterNoteImage = new RecyAdapterNoteImage(noteImages, getContext(), 2);
        noteImageRecy.setAdapter(adapterNoteImage);
    }

    void showDocumentNotes() {
        noteLayDoc.setVisibility(View.VISIBLE);
        ListAdapterNoteDocument adapterListNoteDocument = new ListAdapterNoteDocument(getContext(), documentNotes, 2);
        // Tapping a PDF opens showPdfDialog at that position; the other two callbacks do nothing.
        adapterListNoteDocument.setDocumentCallback(new ListAdapterNoteDocument.DocumentCallback() {
            @Override
            public void PDFClicked(int position) {
                showPdfDialog(getContext(), position, documentNotes);
            }

            @Override
            public void isDataEmpty(boolean isEmpty) {
            }

            @Override
            public void onRemovedDoc(int currentDocSize) {
            }
        });
        noteListDoc.setAdapter(adapterListNoteDocument);
    }

    void hideHeadsUp() {
        lyYellowHeadsUp.setVisibility(View.GONE);
        dividerHeadsUp.setVisibility(View.GONE);
    }

    public void buildBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;

        // With no "?" yet, a "/" is added if missing and then "?"; a URL that already has a query
        // gets "&".
        if (!bannerUrl.contains("?")) {
            if (!this.bannerUrl.endsWith("/")) {
                this.bannerUrl += "/";
            }
            this.bannerUrl += "?";
        } else {
            this.bannerUrl += "&";
        }

        this.bannerUrl += "depart=";
        try {
            // Dates are written with slashes and URL-encoded, so each "/" becomes %2F.
            this.bannerUrl += URLEncoder.encode(DateUtil.formatDateSlash(tripItems.get(0).getStart_datetime_new().getTime()), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        this.bannerUrl += "&arrive=";
        try {
            this.bannerUrl += URLEncoder.encode(DateUtil.formatDateSlash(tripItems.get(tripItems.size() - 1).getEnd_datetime_new().getTime()), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        this.bannerUrl += "&country_code=";
        String code = "";
        // Walks the items in start order; each type reads its own table by server id, takes a
        // country name and maps it to a code through the Country table. Since a code other than ""
        // or "SG" is never replaced, the first such country wins, e.g. SG, SG, JP, US gives JP.
        for (TripItems tripItem : tripItems) {
            if (code.isEmpty() || code.equals("SG")) { // keep looking while no code or only "SG" has been found
                // Types not listed leave the code unchanged, as do items with no row, no country
                // or no matching Country row.
                switch (tripItem.getTripItemType()) {
                    case "CAR_RENTAL":
                    case "CAR_RENTAL_PICKUP":
                    case "CAR_RENTAL_DROPOFF":
                        TripItemCarRental carRental = daoSession37.getTripItemCarRentalDao().queryBuilder().where(TripItemCarRentalDao.Properties.Id_server.eq(tripItem.getId_server())).limit(1).unique();
                        if (carRental != null && carRental.getCarrental_dropoff_country() != null) {
                            Country country = daoSession37.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.eq(carRental.getCarrental_dropoff_country())).limit(1).unique();
                            if (country != null) {
                                code = country.getCode();
                            }
                        }
                        break;
                    case "HOMESTAY":
                    case "HOMESTAY_CO":
                    case "HOMESTAY_CI":
                        TripItemHomestay homestay = daoSession37.getTripItemHomestayDao().queryBuilder().where(TripItemHomestayDao.Properties.Id_server.eq(tripItem.getId_server())).limit(1).unique();
                        if (homestay != null && homestay.getHomestay_address_country() != null) {
                            Country country = daoSession37.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.eq(homestay.getHomestay_address_country())).limit(1).unique();
                            if (country != null) {
                                code = country.getCode();
                            }
                        }
                        break;
                    case "SPORT_EVENT":
                        TripItemSport sport = daoSession37.getTripItemSportDao().queryBuilder().where(TripItemSportDao.Properties.Id_server.eq(tripItem.getId_server())).limit(1).unique();
                        if (sport != null && sport.getSport_address_country() != null) {
                            Country country = daoSession37.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.eq(sport.getSport_address_country())).limit(1).unique();
                            if (country != null) {
                                code = country.getCode();
                            }
                        }
                        break;
                    case "RESTAURANT":
                        TripItemRestaurant restaurant = daoSession37.getTripItemRestaurantDao().queryBuilder().where(TripItemRestaurantDao.Properties.Id_server.eq(tripItem.getId_server())).limit(1).unique();
                        if (restaurant != null && restaurant.getRest_address_country() != null) {
                            Country country = daoSession37.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.eq(restaurant.getRest_address_country())).limit(1).unique();
                            if (country != null) {
                                code = country.getCode();
                            }
                        }
                        break;
                    case "POI":
                        TripItemPoi poi = daoSession37.getTripItemPoiDao().queryBuilder().where(TripItemPoiDao.Properties.Id_server.eq(tripItem.getId_server())).limit(1).unique();
                        if (poi != null && poi.getTipoi_address_country() != null) {
                            Country country = daoSession37.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.eq(poi.getTipoi_address_country())).limit(1).unique();
                            if (country != null) {
                                code = country.getCode();
                            }
                        }
                        break;
                    case "COACH":
                        TripItemCoach coach = daoSession37.getTripItemCoachDao().queryBuilder().where(TripItemCoachDao.Properties.Id_server.eq(tripItem.getId_server())).limit(1).unique();
                        if (coach != null && coach.getCoach_arrival_country() != null) {
                            Country country = daoSession37.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.eq(coach.getCoach_arrival_country())).limit(1).unique();
                            if (country != null) {
                                code = country.getCode();
                            }
                        }
                        break;
                    case "EVENT":
                        TripItemEvent event = daoSession37.getTripItemEventDao().queryBuilder().where(TripItemEventDao.Properties.Id_server.eq(tripItem.getId_server())).limit(1).unique();
                        if (event != null && event.getEvent_address_country() != null) {
                            Country country = daoSession37.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.eq(event.getEvent_address_country())).limit(1).unique();
                            if (country != null) {
                                code = country.getCode();
                            }
                        }
                        break;
                    case "TRAIN":
                    case "PUBLIC_TRANSPORT":
                        TripItemTrain train = daoSession37.getTripItemTrainDao().queryBuilder().where(TripItemTrainDao.Properties.Id_server.eq(tripItem.getId_server())).limit(1).unique();
                        if (train != null && train.getTrain_arrival_country() != null) {
                            Country country = daoSession37.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.eq(train.getTrain_arrival_country())).limit(1).unique();
                            if (country != null) {
                                code = country.getCode();
                            }
                        }
                        break;
                    case "HOTEL_CI":
                    case "HOTEL_CO":
                        TripItemHotel hotel = daoSession37.getTripItemHotelDao().queryBuilder().where(TripItemHotelDao.Properties.Id_server.eq(tripItem.getId_server())).limit(1).unique();
                        if (hotel != null && hotel.getHotel_country() != null) {
                            Country country = daoSession37.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.eq(hotel.getHotel_country())).limit(1).unique();
                            if (country != null) {
                                code = country.getCode();
                            }
                        }
                        break;
                    case "LAND_TRANS":
                        TripItemLandTrans landTrans = daoSession37.getTripItemLandTransDao().queryBuilder().where(TripItemLandTransDao.Properties.Id_server.eq(tripItem.getId_server())).limit(1).unique();
                        if (landTrans != null && landTrans.getLandtrans_dropoff_country() != null) {
                            Country country = daoSession37.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.eq(landTrans.getLandtrans_dropoff_country())).limit(1).unique();
                            if (country != null) {
                                code = country.getCode();
                            }
                        }
                        break;
                    case "APPOINTMENT":
                        TripItemMeeting meeting = daoSession37.getTripItemMeetingDao().queryBuilder().where(TripItemMeetingDao.Properties.Id_server.eq(tripItem.getId_server())).limit(1).unique();
                        if (meeting != null && meeting.getMeeting_location_country() != null) {
                            Country country = daoSession37.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.eq(meeting.getMeeting_location_country())).limit(1).unique();
                            if (country != null) {
                                code = country.getCode();
                            }
                        }
                        break;
                    case "CRUISE":
                        TripItemCruise cruise = daoSession37.getTripItemCruiseDao().queryBuilder().where(TripItemCruiseDao.Properties.Id_server.eq(tripItem.getId_server())).limit(1).unique();
                        if (cruise != null && cruise.getCruise_arrival_country() != null) {
                            Country country = daoSession37.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.eq(cruise.getCruise_arrival_country())).limit(1).unique();
                            if (country != null) {
                                code = country.getCode();
                            }
                        }
                        break;
                    case "FLIGHT":
                        // Flight items use the country of their arrival airport; the local
                        // variable named flight hides the field inside this case.
                        TripItemFlights flight = daoSession37.getTripItemFlightsDao().queryBuilder().where(TripItemFlightsDao.Properties.Id_server.eq(tripItem.getId_server())).limit(1).unique();
                        if (flight != null && flight.getFlight_arrival_airport_name() != null) {
                            Airport airport = daoSession37.getAirportDao().queryBuilder().where(AirportDao.Properties.Iata.eq(flight.getFlight_arrival_airport_name())).limit(1).unique();
                            if (airport != null && airport.getCountry() != null) {
                                Country country = daoSession37.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.eq(airport.getCountry())).limit(1).unique();
                                if (country != null) {
                                    code = country.getCode();
                                }
                            }
                        }
                        break;

                }
            }
        }

        // With no code found, "country_code=" stays empty.
        if (!code.isEmpty()) {
            this.bannerUrl += code;
        }

        this.bannerUrl += "&tb_email_address=";
        try {
            // The user's email from AppPrefs is URL-encoded into the last parameter.
            this.bannerUrl += URLEncoder.encode(AppPrefs.getEmail(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.e("URL BANNER MSIG", this.bannerUrl);

    }

    /**
     * After the base behaviour, either shows a dialog about missing dates or opens the calendar
     * picker. The chosen calendar gets an event from the trip item's UTC start and end, or from
     * the flight's own date and time fields when any of those values is 0.
     */
    @SuppressLint("MissingPermission")
    @Override
    protected void callWithPermission() throws ParseException {
        super.callWithPermission();

        if (flight == null) {
            // No dialog is shown while the activity is finishing.
            if (getActivity().isFinishing())
                return;

            new LoadingDialog(tripItemsActivity, 3)
                    .setMessage(getString(R.string.calendarsync_missing_startdate_enddate))
                    .setButtonText(getString(R.string.ok))
                    .setButtonClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            if (dialog!=null) {
                                dialog.dismiss();
                            }
                        }
                    })
                    .show();
        } else {
            // Both departure and arrival dates are needed for an event.
            if (flight.getFlight_departure_date_new() == null || flight.getFlight_arrival_date_new() == null) {
                if (getActivity().isFinishing())
                    return;

                new LoadingDialog(tripItemsActivity, 3)
                        .setMessage(getString(R.string.calendarsync_missing_startdate_enddate))
                        .setButtonText(getString(R.string.ok))
                        .setButtonClickListener(new LoadingDialog.DialogClickListener() {
                            @Override
                            public void onClick(LoadingDialog dialog) {
                                if (dialog!=null) {
                                    dialog.dismiss();
                                }
                            }
                        })
                        .show();
            } else {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                DialogSyncCalendar calenderSync = new DialogSyncCalendar(new DialogSyncCalendar.CalendarSyncListener() {
                    @Override
                    public void onCalendarSelected(CalendarAccount calendarAccount) {
                        Calendar beginTime = Calendar.getInstance();
                        Calendar endTime = Calendar.getInstance();

                        // When no TripItems row has this tripItemIdServer, the sync is skipped.
                        TripItems items = daoSession37.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(tripItemIdServer)).limit(1).unique();

                        if(items!=null) {
                            long utcStart = items.getUtc_start_date_new().getTime();
                            long startDate = items.getUtc_start_date_new().getTime();

                            long utcEnd = items.getUtc_end_date_new().getTime();
                            long endDate = items.getUtc_end_date_new().getTime();


                            // Zero means unset; the fields then come from formatting the flight's
                            // dates and times and parsing the numbers back, with the month minus 1
                            // because Calendar months start at 0.
                            if (utcStart == 0 || utcEnd == 0 || startDate == 0 || endDate == 0) {
                                beginTime.set(
                                        Integer.parseInt(DateUtil.formatYear(flight.getFlight_departure_date_new().getTime())),
                                        Integer.parseInt(DateUtil.formatMonthNumber(flight.getFlight_departure_date_new().getTime())) - 1,
                                        Integer.parseInt(DateUtil.formatDayOfMonth(flight.getFlight_departure_date_new().getTime())),
                                        Integer.parseInt(DateUtil.formatHour(flight.getFlight_departure_time_new().getTime())),
                                        Integer.parseInt(DateUtil.formatMinute(flight.getFlight_departure_time_new().getTime()))
                                );

                                endTime.set(
                                        Integer.parseInt(DateUtil.formatYear(flight.getFlight_arrival_date_new().getTime())),
                                        Integer.parseInt(DateUtil.formatMonthNumber(flight.getFlight_arrival_date_new().getTime())) - 1,
                                        Integer.parseInt(DateUtil.formatDayOfMonth(flight.getFlight_arrival_date_new().getTime())),
                                        Integer.parseInt(DateUtil.formatHour(flight.getFlight_arrival_time().intValue())),
                                        Integer.parseInt(DateUtil.formatMinute(flight.getFlight_arrival_time().intValue()))
                                );
                                CalendarSync.syncTripCalendarEvent(getContext(), calendarAccount,
                                        flight.getFlight_no(),
                                        flight.getFlight_depature_airport_name(),
                                        beginTime,
                                        endTime,
                                        "",
                                        false,
                                        true,
                                        flight.getId_server());
                            } else {
                                // The UTC values are in seconds and Calendar takes milliseconds,
                                // e.g. 1700000000 becomes 1700000000000.
                                beginTime.setTimeInMillis(utcStart * 1000);
                                endTime.setTimeInMillis(utcEnd * 1000);
                                CalendarSync.syncTripCalendarEvent(getContext(), calendarAccount,
                                        flight.getFlight_no(),
                                        flight.getFlight_depature_airport_name(),
                                        beginTime,
                                        endTime,
                                        "",
                                        false,
                                        true,
                                        flight.getId_server());
                            }
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });

                calenderSync.show(fragmentManager, "dialog_sync_calendar");
            }
        }
    }

    @OnClick(R.id.mapFail)
    public void mapFailClicked() {
        // Tapping the map failure overlay opens the edit page, where the airports can be
        // corrected.
        btnEditClicked();
    }

    void showHeadsUp() {
        lyYellowHeadsUp.setVisibility(View.VISIBLE);
        dividerHeadsUp.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.noDocs)
    public void noDocsClick() {
        openUploadDocument();
    }


    @OnClick(R.id.noNote)
    public void noNoteClicked() {
        // Note editor in mode 3 with request code 3; when several rows match, the last id is kept
        // because each putExtra overwrites the one before.
        List<TripItems> tripItems = DbService.getSessionInstance().getTripItemsDao().queryBuilder()
                .where(TripItemsDao.Properties.Id_server.eq(tripItemIdServer))
                .list();
        Intent intentNotesEditor = new Intent(getContext(), PageNoteIntentAction.class);
        intentNotesEditor.putExtra("NOTE_MODE", 3);
        if (tripItems.size() > 0) {
            for (TripItems tripItem : tripItems) {
                intentNotesEditor.putExtra("TRIP_ITEM_ID", tripItem.getId());
            }
        }
        startActivityForResult(intentNotesEditor, 3);
    }

    @OnClick(R.id.noteEdit)
    public void noteEdit() {
        // Editing needs an existing note; the result returns with request code 30.
        if (notesHeader == null) return;

        Bundle bundle = new Bundle();
        bundle.putSerializable("NOTE_HEADER_MODEL", notesHeader);
        Intent intentNotesEditor = new Intent(getContext(), PageNoteIntentAction.class);
        intentNotesEditor.putExtra("NOTE_MODE", 4);
        intentNotesEditor.putExtras(bundle);
        startActivityForResult(intentNotesEditor, 30);
    }

    /**
     * Greys every label, value, header, icon and map pin for a cancelled flight and shows the
     * cancelled strip; a status of "readed" hides the strip again after the greying.
     */
    void applyLabelStyle(String strStatus){
        showFlightCancelled();

        seatLabel.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.gray_flight_label));
        classLabel.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.gray_flight_label));
        tifLblSeat.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.gray_flight_content));
        tifLblClass.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.gray_flight_content));
        gateLabel.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.gray_flight_label));
        tifLblGate.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.gray_flight_content));
        carrierLabel.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.gray_flight_label));
        tifLblFlightCarrier.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.gray_flight_content));
        passengerNameLabel.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.gray_flight_label));
        tifLblFlightPassengerName.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.gray_flight_content));
        confirmationLabel.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.gray_flight_label));
        tifLblConfirmation.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.gray_flight_content));
        ticketLabel.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.gray_flight_label));
        tifLblTicket.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.gray_flight_content));

        tifLblFlightDepName.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.gray_flight_content));
        tifLblFlightDepTime.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.gray_flight_content));
        tifLblFlightDepDate.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.gray_flight_content));
        tifLblFlightDepTerminal.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.gray_flight_content));
        tifLblFlightDuration.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.gray_flight_label));
        tifLblFlightArrName.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.gray_flight_content));
        tifLblFlightArrTime.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.gray_flight_content));
        tifLblFlightArrDate.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.gray_flight_content));
        tifLblFlightArrTerminal.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.gray_flight_content));

        imageFlightDuration.setImageResource(R.drawable.ico_arrow_gray);
        lyHeaderCard.setBackgroundColor(appContext.getResources().getColor(R.color.gray_text));

        tifLblFlightDepName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_com_mappin_small_gray, 0, 0, 0);
        tifLblFlightArrName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_com_mappin_small_gray, 0);

        tiIvIconLeft.setImageResource(R.drawable.ico_itr_flight_whitegray);

        if (strStatus.equals("readed")) {
            hideCancelledLayout();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 3 new note, 30 edited note, 31 note picture, 32 note document, 33 saved
        // document box, 34 document box result, 35 document tab picture.
        if (requestCode == 3) {
            // The new note is shown only when the reloaded header exists and the result carries
            // extras; selectedTripId picks the note.
            notesHeader = getTripNoteByIdServer(tripItemIdServer);
            // saved notes goes here
            if (notesHeader != null) {
                if (data != null && data.getExtras() != null) {
                    onNoteUploaded(getTripNote(data.getExtras().getInt("selectedTripId")));
                }
            }

            showNoteTab();

        } else if (requestCode == 30) {

            // edited notes goes here
            if (notesHeader != null) {
                // An edited note is reread by its id so the shown text and attachments match the
                // saved copy.
                onNoteUploaded(getNoteById(notesHeader.getId()));
            }
            showNoteTab();

        } else if (requestCode == 31) {

            if (data != null && data.getExtras() != null) {

                String pictPath = data.getExtras().getString("pictPath");

                // The picture path becomes a new NoteDocument; the list is created if parsing left
                // it null, and saveNoteHeader saves the header with both lists.
                NoteDocument noteImage = new NoteDocument(null, null, null, pictPath, "", "");
                if (noteImages == null) {
                    noteImages = new ArrayList<>();
                }
                noteImages.add(noteImage);
                saveNoteHeader(notesHeader, noteImages, documentNotes, noteImage, null);

            }
            showNoteTab();

        } else if (requestCode == 32) {

            if (data != null) {

                // Display name and local path are both worked out from the returned content URI.
                Uri dataPath = data.getData();
                String displayName = FileUtils.getFileName(getContext(), dataPath);
                String pathLocal = FileUtils.getPathFromUri(getContext(), dataPath);

                NoteDocument noteDocument = new NoteDocument(null, null, displayName, pathLocal, null, null);
                if (documentNotes == null) {
                    documentNotes = new ArrayList<>();
                }
                documentNotes.add(noteDocument);
                saveNoteHeader(notesHeader, noteImages, documentNotes, null, noteDocument);

            }
            showNoteTab();

        } else if (requestCode == 33) {

            if (data != null && data.getExtras() != null) {

                Bundle bundle = data.getExtras();

                if (bundle != null) {
                    // The saved document's server id is kept, the list rebuilt and the document
                    // assigned to this trip item.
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

                    // flag_docs true saves through the document box; false attaches the picture
                    // path; a missing path does nothing.
                    boolean saveRequest = data.getExtras().getBoolean("flag_docs");
                    String pictPath = data.getExtras().getString("pictPath");

                    if (pictPath != null) {
                        if (saveRequest) {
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

    /**
     * Inflates and binds the views, reads the arguments, passes any saved map state on and
     * registers the crash receiver. On a fresh creation mapFragment is still null here, so the
     * saved map bundle reaches only a fragment instance already holding one.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.frg_trip_item_flight, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // The info button starts highlighted red.
        tifBtnMenuInfo.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_info_red, null), null, null);

        Bundle args = getArguments();
        if (args != null) {
            // If no arguments are given, all four flags stay false. That includes goToMapTab,
            // which otherwise defaults to true when the key is missing.
            ctaReady = args.getBoolean("param4");
            goToMapTab = args.getBoolean("param5", true);

            openCheckInTab = args.getBoolean("param6", false);
            isAirlineFound = args.getBoolean("showReminder", false);
        }

        Bundle map = null;
        if (savedInstanceState != null) {
            map = savedInstanceState.getBundle("mapState");
        }

        if (map != null) {
            // The saved map state is forwarded only when a map fragment exists.
            if (mapFragment != null) mapFragment.onCreate(map);
        }

        registerCrashReceiver();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Forwards destroy to the child map fragment after the fragment's own teardown.
        if (mapFragment != null) mapFragment.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Removes the map touch listener and the child map fragment, allowing state loss, before
        // the views are unbound; errors are logged.
        try {
            if (mapFragment != null) {
                mapFragment.setListener(null);

                if (getChildFragmentManager() != null)
                    getChildFragmentManager().beginTransaction().remove(mapFragment).commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (unbinder != null) {
            unbinder.unbind();
        }

        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // If the check-in tutorial was shown (isDownloading is set together with it), a sync
        // update starts as the fragment leaves.
        if (showcaseView != null && isDownloading && tripItemsActivity != null) {
            SyncManager.startSyncUpdate(tripItemsActivity.getApplicationContext(), travellerBuddy);
        }
    }

    @Override
    public void onPause() {
        // Pauses the child map before the fragment itself.
        if (mapFragment != null) mapFragment.onPause();

        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("activeLayout",activeLayout);
        // Coming back from the check-in page reopens the check-in tab.
        if (activeLayout.equals("check-in")){
            showCheckInTab();
        }
        notifyAdapterChanged();

        // The map is resumed only when the failure overlay is hidden and the map view exists.
        if (mapFragment != null && mapsFails != null) {
            if (mapsFails.getVisibility() == View.GONE && mapFragment.getView() != null) {
                mapFragment.onResume();
            }
        }
        try {
            // The flight link icon shows while at least one of the three links is still set.
            if (departureAirportCode == null && arrivalLabel == null && departureAirportLabel == null) {
                iconFlightLink.setVisibility(View.GONE);
            }else{
                iconFlightLink.setVisibility(View.VISIBLE);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Unregisters before registering, so each start leaves one registration; after onStop set
        // the field to null, a new receiver is created.
        if (crashReceiver != null) {
            unregisterBannerReceiver();
        }
        if (crashReceiver == null) crashReceiver = new com.selvilio.app.fragment.tripitem.FragmentFlight.MapCrashReceiver();
        registerCrashReceiver();
    }

    @Override
    public void onStop() {
        super.onStop();

        // The receiver is unregistered and dropped, so no crash broadcast reaches a stopped
        // fragment.
        if (crashReceiver != null) {
            unregisterBannerReceiver();
            crashReceiver = null;
        }
    }
    @OnClick({R.id.tif_btnCarrierLink, R.id.tif_lblFlightCarrier})
    public void openCarrierLink() {
        // Opens the airline website that loadFlightLinks stored in arrivalAirportLabel, titled
        // with the carrier; it returns without a message when offline.
        if (canOpenCarrierLink) {
            analytics = AnalyticsLogger.create(getContext());
            analytics.logClickCarrierFlightCard();

            if (!AppUtils.isNetworkAvailable(appContext)) return;
            if (getActivity() == null) return;

            Intent intent = new Intent(getActivity(), PageInAppWebviewV2.class);
            intent.putExtra("urlWebview", arrivalAirportLabel);
            intent.putExtra("titleWebview", flight.getFlight_carrier());
            startActivity(intent);
        }
    }

    @OnClick(R.id.ti_btnGuide)
    public void openExplore() {
        analytics = AnalyticsLogger.create(getContext());
        analytics.logClickExploreTripItemCard();

        // exploreUrl from the base fragment is used when set; otherwise a search URL is built from
        // the encoded arrival city (or country) and the language code, e.g. city "New York" gives
        // "q=New+York&lang=" followed by the code.
        if (exploreUrl == null || exploreUrl.isEmpty()) {

            String destinationCity = "";
            String languageCode = "https://travel-guide.example/explore/?q=";

            if (arrivalAirport != null) {
                if (arrivalAirport.getCity() != null) {
                    destinationCity = arrivalAirport.getCity();
                } else if (arrivalAirport.getCountry() != null) {
                    destinationCity = arrivalAirport.getCountry();
                }
            }

            try {
                languageCode = "https://travel-guide.example/explore/?q="
                        + URLEncoder.encode(destinationCity, "utf-8") + "&lang=" + LocaleUtils.getLanguageCode(appContext);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            if (!AppUtils.isNetworkAvailable(appContext)) return;
            if (getActivity() == null) return;

            Intent intent = new Intent(getActivity(), PageInAppWebviewV2.class);
            intent.putExtra("urlWebview", languageCode);
            intent.putExtra("titleWebview", getString(R.string.guide_x).replace("[x]", destinationCity).toUpperCase());
            startActivity(intent);

        } else {
            if (!AppUtils.isNetworkAvailable(appContext)) return;
            if (getActivity() == null) return;

            Intent intent = new Intent(getActivity(), PageInAppWebviewV2.class);
            intent.putExtra("urlWebview", exploreUrl);
            intent.putExtra("titleWebview", lblGuide.getText().toString().toUpperCase());
            startActivity(intent);
        }
    }

    @OnClick({R.id.tif_lblFlightNo, R.id.ic_flight_link})
    public void openFlightLink() {
        // Works only while the link icon is visible, meaning at least one checked link remains;
        // the three link values go to DialogFlightLink, nulls included.
        if (iconFlightLink.getVisibility() == View.VISIBLE) {
            analytics = AnalyticsLogger.create(getContext());
            analytics.logClickFlightNumberFlightCard();

            if (!AppUtils.isNetworkAvailable(appContext)) return;
            if (getActivity() == null) return;
            // The overlay covers the map while the dialog is open; its dismiss listener hides it.
            imgMapOverlay.setVisibility(View.VISIBLE);

            FragmentManager fm = getActivity().getSupportFragmentManager();
            DialogFlightLink dialogLink = new DialogFlightLink(flight.getFlight_no().toUpperCase(), departureAirportCode, arrivalLabel, departureAirportLabel,
                    new DialogFlightLink.DismissListener() {
                        @Override
                        public void onDismiss() {
                            if (imgMapOverlay != null)
                                imgMapOverlay.setVisibility(View.GONE);
                        }
                    });
            dialogLink.show(fm, "dialog_flight_link");
        }
    }

    @OnClick(R.id.arb_btnShowRate)
    protected void openRoutePlanner() {
        // Passes the arrival and departure dates truncated to the day, arrival first, when the
        // host is PageTripItemsDetail.
        if (getActivity() != null && getActivity() instanceof PageTripItemsDetail) {
            ((PageTripItemsDetail) getActivity()).openRoutePlannerAlternative(DateUtil.truncateToDay(flight.getFlight_arrival_date_new().getTime()),
                    DateUtil.truncateToDay(flight.getFlight_departure_date_new().getTime()));
        }
    }

    @OnClick(R.id.ti_btnWiki)
    public void openWiki() {
        analytics = AnalyticsLogger.create(getContext());
        analytics.logClickWikiVoyageTripItemCard();

        // Like openExplore but with a wiki URL prefixed by the language code; the city is
        // URL-encoded, e.g. "Köln" becomes "K%C3%B6ln".
        if (wikivoyageUrl == null || wikivoyageUrl.isEmpty()) {
            String destinationCity = "";
            String languageCode = "https://" + LocaleUtils.getLanguageCode(appContext) + ".m.wikivoyage.org/wiki/";

            if (arrivalAirport != null) {
                if (arrivalAirport.getCity() != null) {
                    destinationCity = arrivalAirport.getCity();
                } else if (arrivalAirport.getCountry() != null) {
                    destinationCity = arrivalAirport.getCountry();
                }
            }

            try {
                languageCode += URLEncoder.encode(destinationCity, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            if (!AppUtils.isNetworkAvailable(appContext)) return;
            if (getActivity() == null) return;

            Intent intent = new Intent(getActivity(), PageInAppWebviewV2.class);
            intent.putExtra("urlWebview", languageCode);
            intent.putExtra("titleWebview", getString(R.string.guide_x).replace("[x]", destinationCity).toUpperCase());
            startActivity(intent);
        } else {
            if (!AppUtils.isNetworkAvailable(appContext)) return;
            if (getActivity() == null) return;

            Intent intent = new Intent(getActivity(), PageInAppWebviewV2.class);
            intent.putExtra("urlWebview", wikivoyageUrl);
            intent.putExtra("titleWebview", lblGuide.getText().toString().toUpperCase());
            startActivity(intent);
        }

    }

    void showFlightCancelled(){
        lyFlightCancelled.setVisibility(View.VISIBLE);
        dividerFlightCancelledBottom.setVisibility(View.VISIBLE);
    }

    /**
     * The barcode button is an ImageView, so its highlight is set with setImageResource while the
     * other buttons get compound drawables; barcodeShown stays false here.
     */
    public void showBarcodeTab() {
        barcodeShown = false;
        tifLyBarcodea.setVisibility(View.VISIBLE);
        tifLyInfo.setVisibility(View.GONE);
        tifLyNote.setVisibility(View.GONE);
        tifLyMap.setVisibility(View.GONE);
        tifLyDoc.setVisibility(View.GONE);
        tifLyCta.setVisibility(View.GONE);
        tifLyGuide.setVisibility(View.GONE);
        tifBtnMenuBarcode.setImageResource(R.drawable.ico_itenitem_barcode_red);
        tifBtnMenuInfo.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_info, null), null, null);
        tifBtnMenuNotes.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note, null), null, null);
        tifBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker, null), null, null);
        tifBtnMenuDoc.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc, null), null, null);
        tifBtnMenuCheckIn.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_checkin, null), null, null);
        tifBtnMenuGuide.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ic_guide, null), null, null);

        tifBtnMenuInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifBtnMenuNotes.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifBtnMenuMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifBtnMenuDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifBtnMenuCheckIn.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifBtnMenuGuide.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
    }

    /**
     * Shows the check-in panel, pops the card in once, scrolls to the bottom, builds the tutorial
     * overlay and shows it if not seen, then recomputes the window in milliseconds and sets
     * checkInAvailable and the card's look.
     */
    public void showCheckInTab() {
        boolean canCheckIn;
        barcodeShown = true;
        // The barcode panel is made INVISIBLE, keeping its space, while the other panels are GONE.
        tifLyBarcodea.setVisibility(View.INVISIBLE);
        tifLyInfo.setVisibility(View.GONE);
        tifLyCta.setVisibility(View.VISIBLE);
        animation = AnimationHelper.loadFadeInAnimation(tripItemsActivity.getApplicationContext());
        // The card starts at scale 0 and grows back through refreshTask after 100 ms, only on the
        // first call.
        if (!containerAnimated) {
            containerCheckIn.setScaleX(0f);
            containerCheckIn.setScaleY(0f);
            handler.postDelayed(refreshTask, 100);
            containerAnimated = true;
        }

        tifLyNote.setVisibility(View.GONE);
        tifLyMap.setVisibility(View.GONE);
        tifLyDoc.setVisibility(View.GONE);
        tifLyGuide.setVisibility(View.GONE);

        // Posted so that scrolling and the tutorial run after the layout pass.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                if(scrollView != null) scrollView.scrollTo(0, scrollView.getBottom());
                // The tutorial overlay is built once, only while the activity exists.
                if (showcaseView == null && getActivity() != null) {
                    showcaseView = new FancyShowCaseView.Builder(getActivity())
                            .focusOn(containerCheckIn)
                            .customView(R.layout.dlg_tutorial_checkin, new OnViewInflateListener() {
                                @Override
                                public void onViewInflated(View view) {
                                    view.findViewById(R.id.lyDismissable).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (showcaseView != null) showcaseView.hide();
                                        }
                                    });
                                    view.findViewById(R.id.firstTutorialImageHand).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (showcaseView != null) showcaseView.hide();
                                        }
                                    });
                                    view.findViewById(R.id.dlgClose).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (showcaseView != null) {
                                                // The close button sets a dismiss listener before
                                                // hiding, so that closing tells the server the
                                                // tutorial was seen and then starts a tips sync; the
                                                // other two targets only hide.
                                                showcaseView.setDismissListener(new DismissListener() {
                                                    @Override
                                                    public void onDismiss(String id) {
                                                        networkService.postSetCheckinTutorialStatus(AppPrefs.getPrimaryProfile().getIdServer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseRetrofitCallback<BaseResponse>(tripItemsActivity.getApplicationContext(), travellerBuddy, null) {
                                                            @Override
                                                            protected void onRequestSuccess(BaseResponse baseResponse) {
                                                                SyncManager.startSyncTips(tripItemsActivity.getApplicationContext(), travellerBuddy, "");
                                                            }

                                                            @Override
                                                            protected void onRequestFinished() {

                                                            }
                                                        });
                                                    }

                                                    @Override
                                                    public void onSkipped(String id) {

                                                    }
                                                });
                                                showcaseView.hide();
                                            }
                                        }
                                    });
                                }
                            })
                            .dismissListener(new DismissListener() {
                                @Override
                                public void onDismiss(String id) {
                                    Log.e("onDismiss: ", "dismiss");
                                }

                                @Override
                                public void onSkipped(String id) {
                                    Log.e("onSkipped: ", "onSkipped");
                                }
                            })
                            .fitSystemWindows(false)
                            .closeOnTouch(false)
                            .focusShape(FocusShape.ROUNDED_RECTANGLE)
                            .roundRectRadius(0)
                            .backgroundColor(getResources().getColor(R.color.tutorial_checkin_background))
                            .disableFocusAnimation().build();
                }
                // Shown only if the tutorial was not yet seen; the pop-in is cancelled and the
                // scale set to full so the highlight frames the card at its final size.
                if (!StringUtil.hasSeenCheckinTutorial() && showcaseView != null) {
                    if (containerCheckIn != null) {
                        containerCheckIn.animate().cancel();
                        containerCheckIn.setScaleX(1f);
                        containerCheckIn.setScaleY(1f);
                    }
                    showcaseView.show();
                    isDownloading = true;
                }
            }
        });

        tifBtnMenuBarcode.setImageResource(R.drawable.ico_itenitem_barcode);
        tifBtnMenuInfo.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_info, null), null, null);
        tifBtnMenuCheckIn.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_checkin_red, null), null, null);
        tifBtnMenuNotes.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note, null), null, null);
        tifBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker, null), null, null);
        tifBtnMenuDoc.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc, null), null, null);
        tifBtnMenuGuide.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ic_guide, null), null, null);

        tifBtnMenuInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifBtnMenuNotes.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifBtnMenuMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifBtnMenuDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifBtnMenuCheckIn.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
        tifBtnMenuGuide.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));

        if (flight != null) {
            // Same airline lookup as in refreshFlightDetails: by lower-case name, then by the
            // flight number's two-letter prefix, else 0 hours.
            Airlines airlines = daoSession.getAirlinesDao().queryBuilder().where(
                    AirlinesDao.Properties.Name.eq(flight.getFlight_carrier().toLowerCase()))
                    .limit(1).unique();
            if (airlines != null) {
                if (airlines.getHours_checkin() == null) airlines.setHours_checkin(0);
                checkInHours = airlines.getHours_checkin();
            } else {
                String carrierCode = flight.getFlight_no().toUpperCase();
                if (flight.getFlight_no().length() > 1)
                    carrierCode = flight.getFlight_no().substring(0, 2).toUpperCase();
                airlines = daoSession.getAirlinesDao().queryBuilder().where(AirlinesDao.Properties.Iata.eq(carrierCode))
                        .limit(1).unique();
                if (airlines != null) {
                    if (airlines.getHours_checkin() == null) airlines.setHours_checkin(0);
                    checkInHours = airlines.getHours_checkin();
                } else {
                    checkInHours = 0;
                }
            }

            if (checkInHours != 0 && flight.getCheckin_url() != null && !flight.getCheckin_url().equals("null")) {
                Log.i("testTimeCT", "Check in time and URL are available, so CTA is available");
                // Here the date uses the default date format, while refreshFlightDetails uses the
                // short format.
                String dateCI = DateUtil.formatDate(DateUtil.getDefaultDateFormat(), flight.getFlight_departure_date_new().getTime())
                        + " " + DateUtil.formatTime(flight.getFlight_departure_time_new().getTime());
                checkInTimeMillis = DateUtil.parseDateTime(dateCI);
                long now = DateUtil.getCurrentTimeMillis();
                long checkInFormat = checkInTimeMillis - (checkInHours * DateUtil.HOUR_IN_MILLIS);
                // Check-in is open from the airline's check-in start until the closing offset before departure
                if (now <= checkInFormat || now >= checkInTimeMillis - DateUtil.CHECK_IN_CLOSE_MILLIS) {
                    canCheckIn = false;
                } else canCheckIn = true;
                checkInAvailable = canCheckIn;
                Log.i("testTimeCTANow", "" + now);
                Log.i("testTimeCTADep", "" + checkInTimeMillis);
                Log.i("testTimeCTACekIn", "" + (checkInHours * DateUtil.CHECK_IN_CLOSE_MILLIS));
                Log.i("testTimeCTACekInDep", "" + checkInFormat);
                if (canCheckIn) {
                    containerCheckIn.setBackground(getResources().getDrawable(R.drawable.frm_round_red_anapi));
                } else {
                    containerCheckIn.setBackground(getResources().getDrawable(R.drawable.btn_sidemenu_grey));
                    // After opening but closed means too late; before opening the subtitle shows
                    // the check-in time text in place of "[x]".
                    if (now > checkInFormat) {
                        tripItemCheckIn_checkInSubtitle.setText(getResources().getString(R.string.cta_unavailable));
                        resetState();
                    } else {
                        String ctaAvailableAt = getResources().getString(R.string.cta_checkin_open_x);
                        ctaAvailableAt = ctaAvailableAt.replace("[x]", flight.getCheckin_time());
                        tripItemCheckIn_checkInSubtitle.setText(ctaAvailableAt);
                        resetState();
                    }
                }
            } else {
                Log.i("testTimeCT", "Check in time and URL are null, so CTA is not available");
                containerCheckIn.setBackground(getResources().getDrawable(R.drawable.btn_sidemenu_grey));
                tripItemCheckIn_checkInSubtitle.setText(getResources().getString(R.string.cta_is_empty));
                resetState();
            }
        } else {
            Log.i("testTimeCT", "Trip Item Flight is null");
        }
    }

    @OnClick(R.id.tif_btnMenuBarcode)
    public void showBarcodeClicked() {
        ((PageTripItemsDetail) getActivity()).setPageTag("showBarcode");
        showBarcodeTab();
    }

    @OnClick(R.id.btnCloseHeadsUp)
    public void setCloseHeadsUpClicked() {
        // Closing the heads-up requests the status history and hides the strip at once.
        loadFlightStatusHistory(flight);
        Log.e("close yellow", "setCloseHeadsUpClicked");
        hideHeadsUp();
    }

    @Override
    @OnClick(R.id.tif_btnViewOnMap)
    protected void setDirection() {
        // Driving directions to the departure airport, by name when the Airport row exists, else
        // by coordinates; the maps app is used if installed and able to handle it, otherwise the
        // URL is opened through AppUtils.
        super.setDirection();

        Airport airport = daoSession.getAirportDao().queryBuilder()
                .where(AirportDao.Properties.Iata.eq(flight.getFlight_depature_airport_name()))
                .limit(1)
                .unique();
        String url = "http://maps.google.com/maps?f=d&hl=en&daddr=";
        if (airport != null) url += airport.getAirport() + " airport";
        else
            url += flight.getFlight_depature_airport_lat() + "," +
                    flight.getFlight_depature_airport_long();

        try {
            appContext.getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
            Uri gmmIntentUri = Uri.parse(url);
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            mapIntent.setPackage("com.google.android.apps.maps");
            if (mapIntent.resolveActivity(appContext.getPackageManager()) != null) {
                startActivity(mapIntent);
            } else {
                AppUtils.openUrlFromPushNotification(appContext, url);
            }
        } catch (PackageManager.NameNotFoundException e) {
            AppUtils.openUrlFromPushNotification(appContext, url);
        }
    }

    @OnClick(R.id.tif_lyMap)
    public void setMaps() {
        // A geo: URI with the departure coordinates, opened in the maps app's own activity;
        // without that app the URI goes to AppUtils.
        String url = "geo:" + flight.getFlight_depature_airport_lat() + "," + flight.getFlight_depature_airport_long();
        try {
            appContext.getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
            Uri gmmIntentUri = Uri.parse(url);
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            mapIntent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
            startActivity(mapIntent);
        } catch (PackageManager.NameNotFoundException e) {
            AppUtils.openUrlFromPushNotification(appContext, url);
        }
    }

    @OnClick(R.id.tripItemCheckIn_btnSeatsReview)
    public void setSeatsReviewClicked() {
        // Allowed when the window is open and the credit was spent, or for any user not in the
        // free category; everyone else gets the upgrade dialog.
        if (checkInAvailable && flight.getCheckin_credit() || !AppUtils.getUserCategory().equals(BaseHomeActivity.FREE_CATEGORY)) {
            String carr = "", flnbr = "";

            analytics = AnalyticsLogger.create(getContext());
            analytics.logClickSeatMapCard();

            // The carrier is the first two characters upper-cased and the number the remaining
            // digits, e.g. "sq318" gives SQ and 318.
            if (flight.getFlight_no().length() > 1) {
                carr = flight.getFlight_no().substring(0, 2).toUpperCase();
                flnbr = flight.getFlight_no().toUpperCase().replace(carr, "");
                flnbr = flnbr.replaceAll("[^0-9]", "");
            }
            String url = "https://www.seatguru.com/seatmap/flights/num?airline=" + carr + "&flight_num=" + flnbr + "&depart_date=" + DateUtil.formatDateForUrl(flight.getFlight_departure_date_new().getTime());
            Log.e("URL seats", url);
            Intent webview = new Intent(appContext, PageInAppWebviewV2.class);
            webview.putExtra("urlWebview", url);
            webview.putExtra("titleWebview", "");
            startActivity(webview);
        } else {
            FragmentManager manager = tripItemsActivity.getSupportFragmentManager();
            DialogUpgradeToPro dialogUpgradeToPro = new DialogUpgradeToPro("checkin_mode");
            dialogUpgradeToPro.show(manager, "dialog_upgrade_to_pro");
        }
    }

    @OnClick(R.id.tripItemCheckIn_btnCheckInTimeRequired)
    public void setCheckInTimeRequiredClicked() {
        // Same permission rule as the seat map; opens driving directions to the departure airport
        // in the maps app's own activity.
        if (checkInAvailable && flight.getCheckin_credit() || !AppUtils.getUserCategory().equals(BaseHomeActivity.FREE_CATEGORY)) {
            Airport airport = daoSession.getAirportDao().queryBuilder()
                    .where(AirportDao.Properties.Iata.eq(flight.getFlight_depature_airport_name()))
                    .limit(1)
                    .unique();
            String url = "http://maps.google.com/maps?f=d&hl=en&daddr=";
            if (airport != null) url += airport.getAirport() + " airport";
            else
                url += flight.getFlight_depature_airport_lat() + "," +
                        flight.getFlight_depature_airport_long();

            try {
                appContext.getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
                Uri gmmIntentUri = Uri.parse(url);
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                startActivity(mapIntent);
            } catch (PackageManager.NameNotFoundException e) {
                AppUtils.openUrlFromPushNotification(appContext, url);
            }

        } else {
            FragmentManager manager = tripItemsActivity.getSupportFragmentManager();
            DialogUpgradeToPro dialogUpgradeToPro = new DialogUpgradeToPro("checkin_mode");
            dialogUpgradeToPro.show(manager, "dialog_upgrade_to_pro");
        }
    }

    @OnClick(R.id.tripItemCheckIn_btnDirectionToAirport)
    public void setCheckInDirectionClicked() {
        // Same permission rule; a google.navigation: URI starts turn-by-turn navigation to the
        // departure airport.
        if (checkInAvailable && flight.getCheckin_credit() || !AppUtils.getUserCategory().equals(BaseHomeActivity.FREE_CATEGORY)) {
            Airport airport = daoSession.getAirportDao().queryBuilder()
                    .where(AirportDao.Properties.Iata.eq(flight.getFlight_depature_airport_name()))
                    .limit(1)
                    .unique();
            String url = "google.navigation:q=";
            if (airport != null) url += airport.getAirport() + " airport";
            else
                url += flight.getFlight_depature_airport_lat() + "," +
                        flight.getFlight_depature_airport_long();

            try {
                appContext.getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
                Uri gmmIntentUri = Uri.parse(url);
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                startActivity(mapIntent);
            } catch (PackageManager.NameNotFoundException e) {
                AppUtils.openUrlFromPushNotification(appContext, url);
            }
        } else {
            FragmentManager manager = tripItemsActivity.getSupportFragmentManager();
            DialogUpgradeToPro dialogUpgradeToPro = new DialogUpgradeToPro("checkin_mode");
            dialogUpgradeToPro.show(manager, "dialog_upgrade_to_pro");
        }
    }

    void releaseResources() {

    }

    @OnClick(R.id.tif_btnMenuInfo) public void showInfoClicked() {
        ((PageTripItemsDetail)getActivity()).setPageTag("showInfo");
        showInfoTab();
    }

    public void showInfoTab() {
        barcodeShown = false;
        tifLyBarcodea.setVisibility(View.INVISIBLE);
        tifLyInfo.setVisibility(View.VISIBLE);
        tifLyNote.setVisibility(View.GONE);
        tifLyMap.setVisibility(View.GONE);
        tifLyDoc.setVisibility(View.GONE);
        tifLyCta.setVisibility(View.GONE);
        tifLyGuide.setVisibility(View.GONE);

        tifBtnMenuBarcode.setImageResource(R.drawable.ico_itenitem_barcode);
        tifBtnMenuInfo.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_info_red, null), null, null);
        tifBtnMenuNotes.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note, null), null, null);
        tifBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker, null), null, null);
        tifBtnMenuDoc.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc, null), null, null);
        tifBtnMenuCheckIn.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_checkin, null), null, null);
        tifBtnMenuGuide.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ic_guide, null), null, null);

        tifBtnMenuInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
        tifBtnMenuNotes.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifBtnMenuMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifBtnMenuDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifBtnMenuCheckIn.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifBtnMenuGuide.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
    }

    @OnClick(R.id.tif_btnMenuNotes) public void showNoteClicked() {
        ((PageTripItemsDetail)getActivity()).setPageTag("showNote");
        analytics = AnalyticsLogger.create(getContext());
        analytics.logClickNotesTripCard();
        showNoteTab();
    }

    public void showNoteTab() {
        barcodeShown = false;
        tifLyBarcodea.setVisibility(View.INVISIBLE);
        tifLyInfo.setVisibility(View.GONE);
        tifLyNote.setVisibility(View.VISIBLE);
        tifLyMap.setVisibility(View.GONE);
        tifLyDoc.setVisibility(View.GONE);
        tifLyCta.setVisibility(View.GONE);
        tifLyGuide.setVisibility(View.GONE);


        tifBtnMenuBarcode.setImageResource(R.drawable.ico_itenitem_barcode);
        tifBtnMenuInfo.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_info, null), null, null);
        tifBtnMenuNotes.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note_red, null), null, null);
        tifBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker, null), null, null);
        tifBtnMenuDoc.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc, null), null, null);
        tifBtnMenuCheckIn.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_checkin, null), null, null);
        tifBtnMenuGuide.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ic_guide, null), null, null);

        tifBtnMenuInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifBtnMenuNotes.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
        tifBtnMenuMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifBtnMenuDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifBtnMenuCheckIn.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifBtnMenuGuide.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
    }

    @OnClick(R.id.tif_btnMenuMap) public void showMapClicked() {
        ((PageTripItemsDetail)getActivity()).setPageTag("showMap");
        analytics = AnalyticsLogger.create(getContext());
        analytics.logClickMaps();
        showMapTab();
    }

    public void showMapTab() {
        tifLyMap.setVisibility(View.VISIBLE);

        // The map is resumed only if paused, the failure overlay hidden and its view present; a
        // map that is already ready has its data reloaded.
        if (mapFragment != null && !mapFragment.isResumed() && mapsFails != null && mapsFails.getVisibility() == View.GONE) {
            if (mapFragment.getView() != null)
                mapFragment.onResume();
        }

        if (googleMap != null && mapFragment != null) {
            fillMapsData(false);
        }

        barcodeShown = false;
        tifLyBarcodea.setVisibility(View.INVISIBLE);
        tifLyInfo.setVisibility(View.GONE);
        tifLyNote.setVisibility(View.GONE);
        tifLyDoc.setVisibility(View.GONE);
        tifLyCta.setVisibility(View.GONE);
        tifLyGuide.setVisibility(View.GONE);

        tifBtnMenuBarcode.setImageResource(R.drawable.ico_itenitem_barcode);
        tifBtnMenuInfo.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_info, null), null, null);
        tifBtnMenuNotes.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note, null), null, null);
        tifBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker_reds, null), null, null);
        tifBtnMenuDoc.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc, null), null, null);
        tifBtnMenuCheckIn.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_checkin, null), null, null);
        tifBtnMenuGuide.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ic_guide, null), null, null);

        tifBtnMenuInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifBtnMenuNotes.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifBtnMenuMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
        tifBtnMenuDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifBtnMenuCheckIn.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifBtnMenuGuide.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
    }

    @OnClick(R.id.tif_btnMenuDoc) public void showDocClicked() {
        ((PageTripItemsDetail)getActivity()).setPageTag("showDoc");
        analytics = AnalyticsLogger.create(getContext());
        analytics.logClickDocumentsTripCard();
        showDocTab();
    }

    public void showDocTab() {
        barcodeShown = false;
        tifLyBarcodea.setVisibility(View.INVISIBLE);
        tifLyInfo.setVisibility(View.GONE);
        tifLyNote.setVisibility(View.GONE);
        tifLyMap.setVisibility(View.GONE);
        tifLyDoc.setVisibility(View.VISIBLE);
        tifLyCta.setVisibility(View.GONE);
        tifLyGuide.setVisibility(View.GONE);

        tifBtnMenuBarcode.setImageResource(R.drawable.ico_itenitem_barcode);
        tifBtnMenuInfo.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_info, null), null, null);
        tifBtnMenuNotes.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note, null), null, null);
        tifBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker, null), null, null);
        tifBtnMenuDoc.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc_red, null), null, null);
        tifBtnMenuCheckIn.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_checkin, null), null, null);
        tifBtnMenuGuide.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ic_guide, null), null, null);

        tifBtnMenuInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifBtnMenuNotes.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifBtnMenuMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifBtnMenuDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
        tifBtnMenuCheckIn.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifBtnMenuGuide.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
    }

    @OnClick(2131431595) public void showCTAClicked() {
        ((PageTripItemsDetail)getActivity()).setPageTag("showCTA");
        analytics = AnalyticsLogger.create(getContext());
        analytics.logClickOnlineCheckinTripCard();
        // Advance to the next banner, wrapping around after the last one
        int nextIndex = AppPrefs.getCtaBannerIndex() + 1;
        if (msigBanners == null || nextIndex >= msigBanners.size()) {
            AppPrefs.setCtaBannerIndex(0);
        } else {
            AppPrefs.setCtaBannerIndex(nextIndex);
        }
        showCtaTab();
    }

    @OnClick(R.id.tif_btnMenuGuide) public void showGuideClicked() {
        ((PageTripItemsDetail)getActivity()).setPageTag("showGuide");
        analytics = AnalyticsLogger.create(getContext());
        analytics.logClickGuidesTripItemCard();
        showGuideTab();
    }

    @OnClick(2131431648)
    protected void showDropdown() {
        // Opens the map spinner's dropdown as if the spinner itself were tapped.
        spinnerSelection.performClick();
    }

    public void showGuideTab() {
        barcodeShown = false;
        tifLyBarcodea.setVisibility(View.INVISIBLE);
        tifLyInfo.setVisibility(View.GONE);
        tifLyNote.setVisibility(View.GONE);
        tifLyMap.setVisibility(View.GONE);
        tifLyDoc.setVisibility(View.GONE);
        tifLyCta.setVisibility(View.GONE);
        tifLyGuide.setVisibility(View.VISIBLE);

        tifBtnMenuBarcode.setImageResource(R.drawable.ico_itenitem_barcode);
        tifBtnMenuInfo.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_info, null), null, null);
        tifBtnMenuNotes.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note, null), null, null);
        tifBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker, null), null, null);
        tifBtnMenuDoc.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc, null), null, null);
        tifBtnMenuCheckIn.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_checkin, null), null, null);
        tifBtnMenuGuide.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ic_guide_red, null), null, null);

        tifBtnMenuInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifBtnMenuNotes.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifBtnMenuMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifBtnMenuDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifBtnMenuCheckIn.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tifBtnMenuGuide.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
    }

    @OnClick(2131429490) public void takePictureNote() {
        // Needs an existing note; a screenshot of the content view, Base64-encoded, is passed as
        // the upload dialog's background and the result returns with code 31.
        if (notesHeader == null) return;
        Intent intent = new Intent(getContext(), DialogUploadImg.class);
        Bitmap bitmap2 = AppUtils.captureScreenshot(getActivity().getWindow().getDecorView().findViewById(android.R.id.content), getActivity());
        String imgString = AppUtils.encodeBitmapToBase64(bitmap2);
        intent.putExtra("background", imgString);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivityForResult(intent, 31);
    }

    @OnClick(2131429488) public void takeDocNote() {
        // Needs an existing note; opens a picker for the PDF type with the chooser label and
        // returns with code 32.
        if (notesHeader == null) return;
        Intent intent = new Intent();
        intent.setType(pdfMimeType);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, docChooserLabel), 32);
    }

    /**
     * Validate First Url Details
     */
    public class FirstUrlValidationTask extends AsyncTask<String, Void, Boolean> {

        @Override
        protected Boolean doInBackground(String... strings) {
            // The HEAD check runs on the background thread.
            return isUrlReachable(strings[0]);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            Log.e("validate url1", departureAirportCode + " " + result);
            // An unreachable page drops the departure code, which hides its link in the dialog.
            if (result.equals(false)) {
                departureAirportCode = null;
            }

            try {
                // The icon hides only when all three links are gone; the views may already be
                // unbound, hence the catch.
                if (departureAirportCode == null && arrivalLabel == null && departureAirportLabel == null) {
                    iconFlightLink.setVisibility(View.GONE);
                } else {
                    iconFlightLink.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Validate Second Url Details
     */
    public class SecondUrlValidationTask extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... strings) {
            return isUrlReachable(strings[0]);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // An unreachable page drops the arrival label.
            if (result.equals(false)) {
                arrivalLabel = null;
            }
            Log.e("validate url2", arrivalLabel + " " + result);

            try {
                if (departureAirportCode == null && arrivalLabel == null && departureAirportLabel == null) {
                    iconFlightLink.setVisibility(View.GONE);
                } else {
                    iconFlightLink.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Validate Third Url Details
     */
    public class ThirdUrlValidationTask extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... strings) {
            return isUrlReachable(strings[0]);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // An unreachable page drops the departure airport label.
            if (result.equals(false)) {
                departureAirportLabel = null;
            }
            Log.e("validate url3", departureAirportLabel + " " + result);

            try {
                if (departureAirportCode == null && arrivalLabel == null && departureAirportLabel == null) {
                    iconFlightLink.setVisibility(View.GONE);
                } else {
                    iconFlightLink.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    void showGrayOldValue () {
        lyGrayOldValueLayout.setVisibility(View.VISIBLE);
        dividerGrayLayout.setVisibility(View.VISIBLE);
    }

    private void resetState() {
    }

    /**
     * Counterpart of registerCrashReceiver. A receiver that was never registered is ignored.
     */
    void unregisterBannerReceiver() {
        try {
            // An error, such as the receiver never having been registered, is logged.
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(crashReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a banner event ("showed", "closed") for the integrated banner; fire-and-forget, as
     * on the trip item list.
     */
    void sendIntegratedTrack(MsigBanner banner, String eventType) {
        if (banner == null) return;
        GIntegratedTrack params = new GIntegratedTrack();
        params.track_id = banner.getTrack_id();
        params.ref_id = banner.getRef_id();
        // Events are sent with ref_user "android" and the banner's track and ref ids.
        params.ref_user = "android";
        params.type = eventType;
        networkService.postIntegratedTrack(params)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new BaseRetrofitCallback<BaseResponse>(tripItemsActivity.getApplicationContext(), travellerBuddy, null) {
                    @Override
                    protected void onRequestFinished() {
                    }

                    @Override
                    protected void onRequestSuccess(BaseResponse response) {
                    }
                });
    }

    /**
     * True when a HEAD request to the url answers below 400. Runs on the caller's thread, so only
     * from the URL validation tasks.
     */
    static boolean isUrlReachable(String url) {
        try {
            java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            connection.setRequestMethod("HEAD");
            // 5 s to connect and 5 s to read, so each check waits about 10 seconds at most.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            int code = connection.getResponseCode();
            connection.disconnect();
            // Redirects (3xx) count as reachable; any exception counts as not reachable.
            return code < 400;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Base sizes in dip, scaled by the user's font scale from AppPrefs: labels 11, values 13,
     * times 20, title 17 and tab buttons 8.
     */
    private void applyTextSizes() {
        float fontButton = DisplayUtils.scaleFontSize(8.0f, AppPrefs.getFontScale());
        float fontSmall = DisplayUtils.scaleFontSize(11.0f, AppPrefs.getFontScale());
        // The title date uses 12.
        float fontLarge = DisplayUtils.scaleFontSize(12.0f, AppPrefs.getFontScale());
        float fontMedium = DisplayUtils.scaleFontSize(13.0f, AppPrefs.getFontScale());
        float fontXXLarge = DisplayUtils.scaleFontSize(17.0f, AppPrefs.getFontScale());
        float fontOutsize = DisplayUtils.scaleFontSize(20.0f, AppPrefs.getFontScale());

        try {
            tiLblTitleDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontLarge);
            tiLblTitleName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontXXLarge);

            carrierLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSmall);
            confirmationLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSmall);
            ticketLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSmall);
            passengerNameLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSmall);
            classLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSmall);
            seatLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSmall);
            gateLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSmall);

            tifLblFlightDepTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontOutsize);
            tifLblFlightArrTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontOutsize);
            tifLblFlightDepDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontMedium);
            tifLblFlightArrDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontMedium);
            tifLblFlightDepName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontMedium);
            tifLblFlightArrName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontMedium);
            tifLblFlightDepTerminal.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontMedium);
            tifLblFlightArrTerminal.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontMedium);
            tifLblFlightDuration.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontMedium);
            tifLblFlightCarrier.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontMedium);
            tifLblConfirmation.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontMedium);
            tifLblTicket.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontMedium);
            tifLblFlightPassengerName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontMedium);
            tifLblClass.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontMedium);
            tifLblSeat.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontMedium);
            tifLblGate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontMedium);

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

            notesTextLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSmall);
            noteTxtContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontMedium);

            tifBtnMenuInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontButton);
            tifBtnMenuMap.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontButton);
            tifBtnMenuNotes.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontButton);
            tifBtnMenuDoc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontButton);
            tifBtnMenuCheckIn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontButton);
            tifBtnMenuGuide.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontButton);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reopens the tab named by the activity's page tag, the one the user last chose. "showDefault"
     * and unknown tags leave the tab chosen in refreshContent.
     */
    void showActiveView() {
        // The cast requires the host activity to be PageTripItemsDetail.
        String pageTag = ((PageTripItemsDetail) getActivity()).getPageTag();
        switch (pageTag) {
            case "showBarcode":
                showBarcodeTab();
                break;
            case "showInfo":
                showInfoTab();
                break;
            case "showNote":
                showNoteTab();
                break;
            case "showMap":
                showMapTab();
                break;
            case "showDoc":
                showDocTab();
                break;
            case "showCTA":
                showCtaTab();
                break;
            case "showGuide":
                showGuideTab();
                break;
            default:
                break;
        }
    }

    /**
     * The check-in call to action: the check-in tab.
     */
    void showCtaTab() {
        showCheckInTab();
    }

    /**
     * Fills the links of the flight number and of the carrier. The flight link dialog gets the
     * departure airport code and the two airport names; each is checked on the web in the
     * background and dropped when its page does not answer. The carrier link is the airline's
     * website, found by carrier name or else by the flight number's IATA prefix.
     */
    void loadFlightLinks() {
        if (flight == null) return;

        // Each label falls back to the trimmed code when no airport name is known.
        departureAirportCode = flight.getFlight_depature_airport_name() == null ? null : flight.getFlight_depature_airport_name().trim();
        departureAirportLabel = departureAirport != null && departureAirport.getAirport() != null ? departureAirport.getAirport() : departureAirportCode;
        String arrivalCode = flight.getFlight_arrival_airport_name() == null ? null : flight.getFlight_arrival_airport_name().trim();
        arrivalLabel = arrivalAirport != null && arrivalAirport.getAirport() != null ? arrivalAirport.getAirport() : arrivalCode;

        // E.g. the search prefix followed by the encoded text "AB123 XYZ flight status"; each task
        // clears its value when the page does not answer.
        if (departureAirportCode != null && flight.getFlight_no() != null)
            new FirstUrlValidationTask().execute(FLIGHT_SEARCH_URL + Uri.encode(flight.getFlight_no().toUpperCase() + " " + departureAirportCode + " flight status"));
        if (arrivalLabel != null)
            new SecondUrlValidationTask().execute(FLIGHT_SEARCH_URL + Uri.encode(arrivalLabel + " airport"));
        if (departureAirportLabel != null)
            new ThirdUrlValidationTask().execute(FLIGHT_SEARCH_URL + Uri.encode(departureAirportLabel + " airport"));

        Airlines airline = null;
        if (flight.getFlight_carrier() != null) {
            airline = daoSession.getAirlinesDao().queryBuilder()
                    .where(AirlinesDao.Properties.Name.eq(flight.getFlight_carrier().toLowerCase())).limit(1).unique();
        }
        if (airline == null && flight.getFlight_no() != null && flight.getFlight_no().length() > 1) {
            airline = daoSession.getAirlinesDao().queryBuilder()
                    .where(AirlinesDao.Properties.Iata.eq(flight.getFlight_no().substring(0, 2).toUpperCase())).limit(1).unique();
        }
        // The carrier link is the airline's web link, or null when no airline matches.
        arrivalAirportLabel = airline != null ? airline.getWeb_link() : null;
        // The text "null" counts as no link, as does an empty string.
        canOpenCarrierLink = arrivalAirportLabel != null && !arrivalAirportLabel.isEmpty() && !arrivalAirportLabel.equals("null");
    }

    /**
     * Moves the flight card banner rotation on, so the next refresh shows the next banner of
     * msigBanners; refreshContent wraps the index past the end of the list.
     */
    void loadBanner() {
        if (msigBanners != null && !msigBanners.isEmpty()) {
            // Advanced only when banners exist; the index may pass the list end, which
            // refreshContent resets to 0.
            AppPrefs.setFlightBannerIdx(AppPrefs.getFlightBannerIdx() + 1);
        }
    }

    /** Web search the flight link dialog opens its links in. */
    private static final String FLIGHT_SEARCH_URL = "https://www.google.com/search?q=";
}
