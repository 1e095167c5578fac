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

import me.toptas.fancyshowcase.d_2;
import format.DateFormatter;
import maps.GoogleMapWrapper;

public class FragmentFlight extends TripItemBaseFragment
{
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
     * Binding follows the resource id, not the field name. This field and the id lyGrayLayout
     * differ in name but refer to the same view. Renaming either one alone does not break binding,
     * but changing the id must be matched in the annotation.
     */
    @BindView (R.id.lyGrayLayout) LinearLayout lyGrayOldValueLayout;
    @BindView (R.id.dividerGrayLayout) View dividerGrayLayout;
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
	 * The field name differs from the id lyHeadsUp. The view is resolved from the id in the
	 * annotation.
	 */
	@BindView (R.id.lyHeadsUp) LinearLayout lyYellowHeadsUp;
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
	 * Not annotated, so ButterKnife leaves mapFragment and googleMap alone. They stay null until
	 * assigned, which is why the crash receiver checks mapFragment before using it.
	 */
	private WorkaroundMapFragment mapFragment;
	private GoogleMapWrapper googleMap;

	@BindView (R.id.tif_flightCarrierLabel)TextView carrierLabel;
	@BindView (R.id.tif_confirmationLabel) TextView confirmationLabel;
	@BindView (R.id.tif_ticketLabel) TextView ticketLabel;
	@BindView (R.id.tif_flightPassengerNameLabel) TextView passengerNameLabel;
	@BindView (R.id.tif_classLabel) TextView classLabel;
	@BindView (R.id.tif_seatLabel)TextView seatLabel;
	@BindView (R.id.tif_gateLabel) TextView gateLabel;

	private TripItemFlights flight;
	private RecyclerView.LayoutManager layoutManager;
	private RecyAdapterReward rewardAdapter;
	private NotesHeader notesHeader;

	/**
	 * No access modifier, so these fields are package-private and visible to other classes in
	 * com.selvilio.app.fragment.tripitem.
	 */
	List<MsigBanner>msigBanners;
	CustomAdapterType adapter;
	List<String> labelList;

	DateFormatter departureMarker, arrivalMarker;
	PolylineOptions polylineOptions;
	LatLng departureLatLng, arrivalLatLng;
	Airport departureAirport, arrivalAirport;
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
	@BindView (R.id.tif_lblClass) TextView tifLblClass;
	@BindView (R.id.bannerExplore) ImageView bannerExplore;
	@BindView (R.id.txtExplore) TextView txtExplore;
	@BindView (R.id.txtWiki) TextView txtWiki;

	@BindView (R.id.ti_btnCalendar) ImageView btnCalendar;
	@BindView (R.id.ti_btnShare) ImageView tiBtnShare;
	@BindView (R.id.ti_imgBarcode) ImageView tiImgBarcode;
	@BindView (R.id.ti_imgNote) ImageView tiImgNote;
	@BindView (R.id.ti_ivIconLeft) ImageView tiIvIconLeft;
	@BindView (R.id.ti_lblBookingVia) TextView tiLblBookingVia;
	@BindView (R.id.ti_lblBookingViaValue) TextView tiLblBookingViaValue;
	@BindView (R.id.ti_lblContactNo) TextView tiLblContactNo;
	@BindView (R.id.ti_lblContactNoValue) TextView tiLblContactNoValue;
	@BindView (R.id.ti_lblPayment) TextView tiLblPayment;
	@BindView (R.id.ti_lblPaymentValue) TextView tiLblPaymentValue;
	@BindView (R.id.ti_lblPrice) TextView tiLblPrice;
	@BindView (R.id.ti_lblPriceValue) TextView tiLblPriceValue;
	@BindView (R.id.ti_lblReference) TextView tiLblReference;
	@BindView (R.id.ti_lblReferenceValue) TextView tiLblReferenceValue;
	@BindView (R.id.ti_lblTitleDate) TextView tiLblTitleDate;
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

	/**
	 * A final field with no initializer must be assigned exactly once in every constructor, or the
	 * class will not compile.
	 */
	private final String TAG;
	private ArrayList<TripReward> tripRewards;
	private TripFs_history tripFsHistory;
	private ArrayList<NoteDocument> noteImageList;
	private ArrayList<NoteDocument> noteDocList;
	private DaoSession daoSession;
	private NetworkServiceRx networkService;
	/**
	 * Primitive ids default to 0 until assigned, so 0 means no id has been set here.
	 */
	private long tripItemId;
	private long tripId;
	private View rootView;
	private AnalyticsLogger analyticsLogger;
	private d_2 fancyShowCase;
	/**
	 * These flags start as false under Java defaults. Any logic that checks them before the first
	 * assignment sees false.
	 */
	private boolean isShowcaseShown;
	private Handler handler;
	private Animation animation;
	private boolean isFirstLoad;
	private boolean isRefreshing;

	private boolean isDownloading;
	private boolean checkInAvailable;
	private String extraInfo;

	@BindView (R.id.webView) WebView webView;

	/**
	 * Both flags default to false.
	 */
	private boolean ctaReady, isMapLoaded;

	/**
	 * Boxed Double, so these coordinates start as null rather than 0.0. Unboxing one before it is
	 * assigned, for example in arithmetic or when passing it where a double is expected, throws
	 * NullPointerException.
	 */
	Double departureLat, departureLng, arrivalLat, arrivalLng;
	String activeLayout;
	public List<DocumentBoxDetail> documentBoxDetails;

	MsigBanner currentMsigBanner;
	boolean msigBannerClosed;
	boolean msigBannerShown;
	/**
	 * Defaults to 0 until assigned, which is also a valid first position.
	 */
	int selectedIndex;
	boolean isPdfLoaded;
	boolean isDocLoaded;
	/**
	 * Holds the receiver instance. Because the receiver keeps a reference to this fragment, the
	 * fragment stays reachable for as long as the receiver is registered.
	 */
	private MapCrashReceiver mapCrashReceiver;
	Runnable delayedRunnable;

	/**
	 * Non-static inner class, so each receiver holds a reference to the fragment that created it
	 * and reads that fragment's mapFragment when a broadcast arrives. It can only be constructed
	 * through a FragmentFlight instance.
	 */
	public class MapCrashReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent){
			// Only the presence of the "Map Crash" string extra matters; its value is never read.
			// getStringExtra returns null when the extra is missing, so broadcasts without it are
			// ignored.
			if(intent.getStringExtra("Map Crash")!=null) {
				// With no map fragment there is nothing to refill, so the crash signal is dropped
				// and fillMapsData is not called. When a map fragment exists, the map data is
				// refilled with the argument true.
				if (mapFragment!=null)fillMapsData(true);
			}
		}
	}
}
