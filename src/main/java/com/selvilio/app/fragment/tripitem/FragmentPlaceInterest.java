/*
 * Shows the detail card for one point-of-interest trip item. The item is loaded from the local
 * database by its server id, and the card has six switchable panels: map, info, participants,
 * notes, contact person and documents. refreshContent is the central pass: it reads the
 * TripItemPoi row, fills the labels (blank values show as "-"), and caches the coordinates,
 * address, phone and email in fields. It then drives the map, note, document and participant
 * sections and reapplies the tab the host activity remembers. The map is filled asynchronously:
 * PlaceInterestMapReadyListener and MarkerRunnable write back into this fragment's googleMap and
 * mapsFails fields. Click handlers launch editing, sharing, calendar sync, mail, calls, routing
 * and note pickers, whose results return through onActivityResult keyed by request code.
 */
package com.selvilio.app.fragment.tripitem;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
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

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvilio.app.R;
import com.selvilio.app.activity.DialogUploadImg;
import com.selvilio.app.activity.dialog.DialogShareNew;
import com.selvilio.app.activity.dialog.DialogSyncCalendar;
import com.selvilio.app.activity.notes.PageNoteIntentAction;
import com.selvilio.app.activity.trips.PageTripItemsDetail;
import com.selvilio.app.activity.tripsetup.PageTripSetupPoi;
import com.selvilio.app.adapter.ListAdapterNoteDocument;
import com.selvilio.app.adapter.RecyAdapterNoteImage;
import com.selvilio.app.adapter.RecyAdapterParticipant;
import com.selvilio.app.entity.NotesHeader;
import com.selvilio.app.entity.TripItemPoi;
import com.selvilio.app.entity.TripItemPoiDao;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripItemsDao;
import com.selvilio.app.model.CalendarAccount;
import com.selvilio.app.model.NoteDocument;
import com.selvilio.app.model.Participant;
import com.selvilio.app.services.DbService;
import com.selvilio.app.ui.FixedListView;
import com.selvilio.app.util.gmap.WorkaroundMapFragment;

import com.selbevia.sweet_alert.AlertPopup;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.sync.AnalyticsLogger;
import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.CalendarSync;
import app.sync.DateUtil;
import app.sync.DisplayUtils;
import app.sync.EmailValidator;
import app.sync.FileUtils;
import app.permission.PermissionHelper;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import com.google.android.gms.maps.GoogleMap;

/**
 * Members used here but not declared in this class, such as daoSession, tripItemIdServer,
 * appContext, tripItemsActivity, trip, unbinder and the note and document helpers, are inherited
 * from TripItemBaseFragment.
 */
public class FragmentPlaceInterest extends TripItemBaseFragment {

    /*********************
     *
     * Member
     *
     *
     *******************/
    @BindView(R.id.ti_btnCalendar)
    ImageView btnCalendar;
    @BindView(R.id.tiPoI_btnMenuMap)
    Button tiPoIBtnMenuMap;
    @BindView(R.id.tiPoI_btnInfo)
    Button tiPoIBtnInfo;
    @BindView(R.id.tiPoI_btnParticipant)
    Button tiPoIBtnParticipant;
    @BindView(R.id.tiPoI_btnNote)
    Button tiPoIBtnNote;
    @BindView(R.id.tiPoI_btnContactPerson)
    Button tiPoIBtnContactPerson;
    @BindView(R.id.tiPoI_btnMenuDoc)
    Button tiPoIBtnMenuDoc;
    /**
     * Not bound by ButterKnife. displayMap assigns it from the child fragment manager, so it is
     * null until the first map request, and the lifecycle callbacks check it for null before
     * forwarding to it.
     */
    WorkaroundMapFragment mapFragment;
    @BindView(R.id.tiPoI_lyMapsExist)
    RelativeLayout mapsExist;
    @BindView(R.id.tiPoI_lyMapsFail)
    RelativeLayout mapsFails;
    @BindView(R.id.tiPoI_lyMaps)
    RelativeLayout tiPoILyMaps;
    @BindView(R.id.tiPoI_lyParticipants)
    LinearLayout tiPoILyParticipants;
    @BindView(R.id.tiPoI_recyParticipants)
    RecyclerView tirRecyParticipants;
    private RecyAdapterParticipant participantAdapter;
    private RecyclerView.LayoutManager layoutManager;
    @BindView(R.id.tiPoI_nodataPatcipants)
    PercentRelativeLayout tirNoParticipants;
    @BindView(R.id.tiPoI_lyInfo)
    LinearLayout tiPoILyInfo;
    @BindView(R.id.tiPoI_lyContactPerson)
    FrameLayout tiPoILyContactPerson;
    @BindView(R.id.tiPoI_lyNotes)
    FrameLayout tiPoILyNotes;
    @BindView(R.id.lyParentDocument)
    LinearLayout lyParentDocument;
    @BindView(R.id.fragmentPhotoPager)
    RecyclerView fragmentPhotoPager;
    @BindView(R.id.trip_item_website)
    TextView tiPoITxtWebsite;
    @BindView(R.id.trip_item_contact_no)
    TextView tiPoITxtContactNo;
    @BindView(R.id.ti_lblBookingRef)
    TextView tiBookingRef;
    @BindView(R.id.tif_lblCarrier)
    TextView tifLblCarrier;
    @BindView(R.id.ti_btnExport)
    ImageView tiBtnExport;
    @BindView(R.id.ti_btnShare)
    ImageView tiBtnShare;
    @BindView(R.id.ti_btnShareTripItem)
    ImageView tiBtnShareTripItem;
    @BindView(R.id.ti_ivIconLeft)
    ImageView tiIvIconLeft;
    @BindView(R.id.ti_lblTitleDate)
    TextView tiLblTitleDate;
    @BindView(R.id.ti_lblTitleName)
    TextView tiLblTitleName;
    @BindView(R.id.tiPoI_lblStartTime)
    TextView tiPoILblStartTime;
    @BindView(R.id.tiPoI_lblEndTime)
    TextView tiPoILblEndTime;
    @BindView(R.id.tiPoI_lblAddressValue)
    TextView tiPoILblAddressValue;
    @BindView(R.id.tiPoI_lblDuration)
    TextView tiPoILblDuration;
    @BindView(R.id.trip_item_cp_tour_agency)
    TextView tripItemCpTourAgency;
    @BindView(R.id.trip_item_cp_tour_agencyLbl)
    TextView tripItemCpTourAgencyLbl;
    @BindView(R.id.trip_item_cp_name)
    TextView tripItemCpName;
    @BindView(R.id.trip_item_cp_nameLbl)
    TextView tripItemCpNameLbl;
    @BindView(R.id.trip_item_cp_phone)
    TextView tripItemCpPhone;
    @BindView(R.id.trip_item_cp_phoneLbl)
    TextView tripItemCpPhoneLbl;
    @BindView(R.id.trip_item_cp_meeting_point)
    TextView tripItemCpMeetingPoint;
    @BindView(R.id.trip_item_cp_meeting_pointLbl)
    TextView tripItemCpMeetingPointLbl;
    @BindView(R.id.trip_item_cp_fees_commission)
    TextView tripItemFeeComm;
    @BindView(R.id.trip_item_cp_fees_commissionLbl)
    TextView tripItemFeeCommLbl;
    @BindView(R.id.ti_lblPriceValue)
    TextView tripItemTotalPrice;

    @BindView(R.id.note_lay_assign_trip)
    LinearLayout noteLayAssignTrip;
    @BindView(R.id.note_txt_content)
    TextView noteTxtContent;
    @BindView(R.id.note_lay_image)
    LinearLayout noteLayImage;
    @BindView(R.id.note_lay_doc)
    LinearLayout noteLayDoc;
    @BindView(R.id.note_list_assign_trip)
    FixedListView noteListAssignTrip;
    @BindView(R.id.note_list_doc)
    FixedListView noteListDoc;
    @BindView(R.id.note_image_recy)
    RecyclerView noteImageRecy;
    @BindView(R.id.notes_img_clip)
    ImageView notesImgClip;
    @BindView(R.id.notes_img_edit)
    ImageView notesImgEdit;
    @BindView(R.id.notes_img_picture)
    ImageView notesImgPicture;
    @BindView(R.id.notes_text_label)
    TextView notesTextLabel;
    @BindView(R.id.note_div_recy_img)
    View noteDivRecyImg;
    @BindView(R.id.note_div_recy_doc)
    View noteDivRecyDoc;
    @BindView(R.id.note_div_content)
    View noteDivContent;
    @BindView(R.id.note_action_lay)
    LinearLayout noteActionLay;
    @BindView(R.id.note_content_lay)
    LinearLayout noteContentLay;
    @BindView(R.id.notes_no_note_asiggned)
    TextView notesNoNoteAsiggned;
    @BindView(R.id.notes_no_note_container)
    PercentRelativeLayout notesNoNoteContainer;
    @BindView(R.id.tiPoI_lyDoc)
    LinearLayout tiPoILyDoc;
    @BindView(R.id.scrollView14)
    ScrollView scrollView;
    /**
     * Set by PlaceInterestMapReadyListener once the map is ready and then read by MarkerRunnable;
     * null before that callback.
     */
    GoogleMap googleMap;
    @BindView(R.id.tiPoI_map_overlay)
    ImageView imgMapOverlay;
    @BindView(R.id.tip_mt_direction)
    ImageView tipBtnDirection;
    @BindView(R.id.tip_mt_maps)
    ImageView tipBtnMaps;
    @BindView(R.id.tip_mapsToolbar)
    LinearLayout tipLayMapsNav;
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
    /**
     * Replaced on each refresh by the parsed participant JSON; it becomes null when that JSON is
     * null or empty.
     */
    private ArrayList<Participant> participants = new ArrayList<>();

    /**
     * Row loaded by refreshContent and null until a query succeeds. The edit, share, calendar,
     * route and map actions all read it.
     */
    private TripItemPoi tripItemPoi;
    /**
     * Note attached to this trip item, or null when there is none. The note edit, picture and PDF
     * actions return early while it is null.
     */
    private NotesHeader noteHeader;

    /**
     * Parsed from the note's image and document JSON, then appended to by the picker results. The
     * whole lists are passed to saveNoteHeader.
     */
    private ArrayList<NoteDocument> noteImages;
    private ArrayList<NoteDocument> noteDocs;
    /**
     * Kept so MarkerRunnable can look up the map failure panel again when the bound field is null.
     */
    View rootView;
    /**
     * Tour operator email and phone, cached by refreshContent for sendEmail and doCall.
     */
    String email = "";
    String phone = "";
    /**
     * Last coordinates and address written by refreshContent. 0,0 counts as unknown and makes
     * updateMapLocation geocode the address instead. CrashReceiver reuses these values to redraw
     * the map.
     */
    Double latitude = 0D;
    Double longitude = 0D;
    String address = "";

    /**
     * Created eagerly, nulled in onStop and recreated in onStart, so each started period registers
     * exactly one instance.
     */
    private CrashReceiver crashReceiver = new CrashReceiver();

    /**
     * Redraws the map when a local broadcast carries a non-null "Map Crash" extra and a map
     * fragment exists. It passes isCrash true, so displayMap skips its isAdded check.
     */
    public class CrashReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String test = intent.getStringExtra("Map Crash");
            if (test != null) {
                if (mapFragment != null) {
                    updateMapLocation(latitude, longitude, address, true);
                }
            }
        }
    }

    /**
     * Both coordinates exactly 0 are read as unknown: FileUtils.GeocodeTask resolves the address
     * in the background, and its callback feeds the pair's first and second values to displayMap
     * as lat and lng. Any other pair, including one with a single zero, is drawn directly.
     * Example: (0, 0, "Main St 1") is geocoded, while (0, 13.4) is drawn as given.
     */
    private void updateMapLocation(double lat, double lng, String address, boolean isCrash) {
        try {
            if (lat == 0D && lng == 0D) {
                FileUtils.GeocodeTask resolver = new FileUtils.GeocodeTask(appContext,
                        (FileUtils.GeocodeTask.Callback) latLng -> displayMap(latLng.first, latLng.second, isCrash));
                resolver.execute(address);
            } else {

                displayMap(lat, lng, isCrash);
            }
        } catch (IllegalStateException e) {
            // An IllegalStateException from starting the task or drawing is logged, and the map is
            // left as it was.
            Log.e("TBV-TB F.PlaceInterest", e.getMessage());
        }
    }

    /**
     * Rebuilds the document photo list with a fresh adapter from setupPhotoPager. A view cache
     * size of 0 keeps no off-screen item views, so rows rebind when scrolled back into view.
     */
    @Override
    protected void onDocumentsChanged() {
        fragmentPhotoPager.setLayoutManager(new LinearLayoutManager(appContext));
        fragmentPhotoPager.setItemViewCacheSize(0);
        fragmentPhotoPager.setAdapter(setupPhotoPager());
    }

    private void setupParticipants(String newData) {
        Type listType = new TypeToken<ArrayList<Participant>>() {
        }.getType();
        // Gson returns null for a null or empty string, so participants can be null here. The
        // adapter receives it as is, and the check below then shows the empty-state view instead
        // of the list.
        participants = new Gson().fromJson(newData, listType);
        layoutManager = new LinearLayoutManager(getContext());
        tirRecyParticipants.setLayoutManager(layoutManager);
        // The adapter also gets the localized "going with" label text, which it displays with the
        // participants.
        participantAdapter = new RecyAdapterParticipant(participants, getContext(), tripItemsActivity.getApplicationContext().getString(R.string.tripSetupPOI_going_with));
        tirRecyParticipants.setAdapter(participantAdapter);
        if (null != participants && participants.size() > 0) {
            tirNoParticipants.setVisibility(View.GONE);
            tirRecyParticipants.setVisibility(View.VISIBLE);
        } else {
            tirNoParticipants.setVisibility(View.VISIBLE);
            tirRecyParticipants.setVisibility(View.GONE);
        }
    }

    /**
     * Scales a fixed ladder of base sizes (8, 11, 12, 13, 15, 17, 20 and 28) by the user's font
     * size preference and applies them in dip. Titles get the larger sizes, field labels extra
     * small, values normal, and the tab buttons the smallest. If one view fails, for example
     * because it is not bound, the stack trace is printed and the views after it keep their
     * earlier size.
     */
    private void applyTextSizes() {
        float xxsmall = DisplayUtils.scaleFontSize(8.0F, AppPrefs.getFontSize());
        float xsmall = DisplayUtils.scaleFontSize(11.0F, AppPrefs.getFontSize());
        float small = DisplayUtils.scaleFontSize(12.0F, AppPrefs.getFontSize());
        float normal = DisplayUtils.scaleFontSize(13.0F, AppPrefs.getFontSize());
        float large = DisplayUtils.scaleFontSize(15.0F, AppPrefs.getFontSize());
        float xlarge = DisplayUtils.scaleFontSize(17.0F, AppPrefs.getFontSize());
        float xxlarge = DisplayUtils.scaleFontSize(20.0F, AppPrefs.getFontSize());
        float max = DisplayUtils.scaleFontSize(28.0F, AppPrefs.getFontSize());

        try {
            tiLblTitleDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, small);
            tiLblTitleName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, xlarge);

            txtTitle1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, xsmall);
            txtTitle2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, xsmall);


            txtTitle3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, normal);
            txtTitle4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, normal);


            txtTitle5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, xsmall);
            txtTitle6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, xsmall);
            txtTitle7.setTextSize(TypedValue.COMPLEX_UNIT_DIP, xsmall);
            txtTitle8.setTextSize(TypedValue.COMPLEX_UNIT_DIP, xsmall);

            tifLblCarrier.setTextSize(TypedValue.COMPLEX_UNIT_DIP, normal);
            tiPoILblAddressValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, normal);
            tiPoILblStartTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, xxlarge);
            tiPoILblEndTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, xxlarge);
            tiPoILblDuration.setTextSize(TypedValue.COMPLEX_UNIT_DIP, normal);
            tiPoITxtWebsite.setTextSize(TypedValue.COMPLEX_UNIT_DIP, normal);
            tiPoITxtContactNo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, normal);
            tripItemTotalPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, normal);
            tiBookingRef.setTextSize(TypedValue.COMPLEX_UNIT_DIP, normal);

            tripItemCpTourAgencyLbl.setTextSize(TypedValue.COMPLEX_UNIT_DIP, xsmall);
            tripItemCpTourAgency.setTextSize(TypedValue.COMPLEX_UNIT_DIP, normal);
            tripItemCpNameLbl.setTextSize(TypedValue.COMPLEX_UNIT_DIP, xsmall);
            tripItemCpName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, normal);
            tripItemCpPhoneLbl.setTextSize(TypedValue.COMPLEX_UNIT_DIP, xsmall);
            tripItemCpPhone.setTextSize(TypedValue.COMPLEX_UNIT_DIP, normal);
            tripItemCpMeetingPointLbl.setTextSize(TypedValue.COMPLEX_UNIT_DIP, xsmall);
            tripItemCpMeetingPoint.setTextSize(TypedValue.COMPLEX_UNIT_DIP, normal);
            tripItemFeeCommLbl.setTextSize(TypedValue.COMPLEX_UNIT_DIP, xsmall);
            tripItemFeeComm.setTextSize(TypedValue.COMPLEX_UNIT_DIP, normal);

            notesTextLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, xsmall);
            noteTxtContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, normal);

            tiPoIBtnMenuMap.setTextSize(TypedValue.COMPLEX_UNIT_DIP, xxsmall);
            tiPoIBtnInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, xxsmall);
            tiPoIBtnParticipant.setTextSize(TypedValue.COMPLEX_UNIT_DIP, xxsmall);
            tiPoIBtnNote.setTextSize(TypedValue.COMPLEX_UNIT_DIP, xxsmall);
            tiPoIBtnContactPerson.setTextSize(TypedValue.COMPLEX_UNIT_DIP, xxsmall);
            tiPoIBtnMenuDoc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, xxsmall);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows the note's document list, backed by noteDocs. Tapping a PDF entry opens it through
     * showPdfDialog at that index; the empty-data and removal callbacks do nothing on this screen.
     */
    void setupDocumentList() {
        noteLayDoc.setVisibility(View.VISIBLE);
        ListAdapterNoteDocument listAdapter = new ListAdapterNoteDocument(getContext(), noteDocs, 2);
        listAdapter.setDocumentCallback(new ListAdapterNoteDocument.DocumentCallback() {
            @Override
            public void isDataEmpty(boolean isEmpty) {
            }

            @Override
            public void PDFClicked(int position) {
                showPdfDialog(getContext(), position, noteDocs);
            }

            @Override
            public void onRemovedDoc(int position) {
            }
        });
        noteListDoc.setAdapter(listAdapter);
    }

    /**
     * A normal refresh stops when the fragment is not attached, while a crash redraw skips that
     * check. The map fragment is looked up in the child fragment manager on every call and asked
     * for its map asynchronously; the listener carries lat and lng on to MarkerRunnable. Any
     * exception, such as the map fragment not being found, is printed and no map is drawn.
     */
    void displayMap(double lat, double lng, boolean isCrash) {
        try {
            if (!isCrash) {
                if (!isAdded()) {
                    return;
                }
            }
            mapFragment = (WorkaroundMapFragment) getChildFragmentManager().findFragmentById(R.id.tiPoI_maps);
            mapFragment.getMapAsync(new PlaceInterestMapReadyListener(this, lat, lng));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void refreshContent() {
        // Text sizes are applied before the isAdded check, so they run even on a detached
        // fragment; failures there are caught inside applyTextSizes.
        applyTextSizes();
        String newData = "";
        Log.e("fillData: ", "FragmentPlaceInterest");
        Log.e("!isAdded(): ", !isAdded() + "");
        if (!isAdded()) {
            return;
        }
        // The header is set for the point-of-interest type on every refresh, and the share,
        // document and calendar controls are made visible.
        tiIvIconLeft.setImageResource(R.drawable.ico_itr_poi_whitered);
        tiLblTitleName.setText(getString(R.string.tripSetupList_poi));
        tiBtnShareTripItem.setVisibility(View.VISIBLE);
        lyParentDocument.setVisibility(View.VISIBLE);
        btnCalendar.setVisibility(View.VISIBLE);
        try {
            // uniqueOrThrow throws when no row matches the server id. The catch below then logs it
            // and every label keeps its old text, while the map, note, document and participant
            // steps after the try still run with the previous field values.
            tripItemPoi = daoSession.getTripItemPoiDao().queryBuilder().where(TripItemPoiDao.Properties.Id_server.eq(tripItemIdServer)).limit(1).uniqueOrThrow();
            String address = "";
            String carrier = "";
            String bookingRef = "";
            String website = "";
            String contactNo = "";
            String duration = "";
            String provider = "";
            String agent = "";
            String totalPrice = "";
            String meetingPoint = "";
            String currency = "";
            String startTime = "";
            String endTime = "";
            String dateStringTitle = "";
            Double lat = 0D;
            Double lng = 0D;
            // The English symbols make '.' the decimal separator when fees are parsed, whatever
            // the device locale.
            DecimalFormat df = new DecimalFormat("#,###.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
            if (tripItemPoi != null) {
                carrier = tripItemPoi.getTipoi_name();
                // Duration is stored as a whole-number string. Null or "-" shows "-"; any other
                // value must parse as an integer, or the catch skips all the label updates.
                duration = tripItemPoi.getDuration() != null && !tripItemPoi.getDuration().equalsIgnoreCase("-") ?
                        DateUtil.formatDuration(Integer.valueOf(tripItemPoi.getDuration())) : "-";
                address = tripItemPoi.getTipoi_address();
                // Cached in fields so the map step after the try and the crash receiver can reuse
                // them. Missing coordinates become 0, which later triggers geocoding of the
                // address.
                this.address = address;
                lat = tripItemPoi.getTipoi_address_lat() != null ? tripItemPoi.getTipoi_address_lat() : 0D;
                latitude = lat;
                lng = tripItemPoi.getTipoi_address_long() != null ? tripItemPoi.getTipoi_address_long() : 0D;
                longitude = lng;
                // Looks up the note linked to this trip item by server id; onNoteUploaded renders
                // it after the try.
                noteHeader = getTripNoteByIdServer(tripItemIdServer);
                provider = tripItemPoi.getTipoi_touropp_name();
                phone = tripItemPoi.getTipoi_touropp_contact();
                agent = tripItemPoi.getTipoi_touropp_contactperson();
                double fees = 0;
                // Fees are cleaned before parsing: letters, then spaces, then commas are removed.
                // So "USD 1,250.50" becomes "1250.50" and parses to 1250.5, and null or all-letter
                // text becomes "0". Text that is still not numeric makes parse throw, ending the
                // pass in the catch.
                String feesStr = tripItemPoi.getTipoi_touropp_totalfees() == null ? "" : tripItemPoi.getTipoi_touropp_totalfees().replaceAll("[a-zA-Z]", "");
                feesStr = feesStr.replace(" ", "");
                feesStr = feesStr.replace(",", "");
                feesStr = feesStr.isEmpty() ? "0" : feesStr;
                fees = df.parse(feesStr).doubleValue();
                // The formatted total is used only when the raw fee text is non-empty. A stored
                // "0" therefore still shows a price, while a missing fee shows "-".
                if (tripItemPoi.getTipoi_touropp_totalfees() != null && (!tripItemPoi.getTipoi_touropp_totalfees().equals("")))
                    totalPrice = FileUtils.formatDoubleLocalized(appContext, df, fees, tripItemPoi.getCurrency());
                else totalPrice = "";
                meetingPoint = tripItemPoi.getTipoi_touropp_meetingpoint();
                email = tripItemPoi.getTipoi_touropp_email();
                // Participant list as JSON, parsed later by setupParticipants; it stays "" when no
                // row was read.
                newData = tripItemPoi.getParticipant_data();

                // A null currency becomes an empty string so it can be prefixed to the price
                // labels below.
                currency = tripItemPoi.getCurrency() == null || tripItemPoi.getCurrency().equals("") ? "" : tripItemPoi.getCurrency();

                //date time
                startTime = DateUtil.formatTime(tripItemPoi.getTipoi_start_time_new().getTime());
                endTime = DateUtil.formatTime(tripItemPoi.getTipoi_end_time_new().getTime());
                dateStringTitle = DateUtil.formatWeekdayFull(tripItemPoi.getTipoi_start_date_new().getTime());
                // The header title is the range built from the start date and the start time.
                dateStringTitle = DateUtil.formatRange(tripItemPoi.getTipoi_start_date_new().getTime(), tripItemPoi.getTipoi_start_time_new().getTime());

                pendingText = tripItemPoi.getSourcebox();

                website = tripItemPoi.getTipoi_website();
                contactNo = tripItemPoi.getTipoi_touropp_contact();
                bookingRef = tripItemPoi.getBooking_reference();
            }

            //set value
            tiPoITxtWebsite.setText(website == null || website.equals("") ? "-" : website);
            // Like the website above, each label below shows "-" for a null or empty value.
            tiPoITxtContactNo.setText(contactNo == null || contactNo.equals("") ? "-" : contactNo);
            // Carrier is the POI name, capitalized by FileUtils.capitalize before display.
            tifLblCarrier.setText((carrier == null || carrier.equals("")) ? "-" : FileUtils.capitalize(carrier));//format capitalize word
            tiLblTitleDate.setText(dateStringTitle == null || dateStringTitle.equals("") ? "-" : dateStringTitle);
            tiPoILblStartTime.setText(startTime == null || startTime.equals("") ? "-" : startTime);
            tiPoILblEndTime.setText(endTime == null || endTime.equals("") ? "-" : endTime);
            // Reads the address field set above, which equals the local copy at this point.
            tiPoILblAddressValue.setText(this.address == null || this.address.equals("") ? "-" : this.address);
            tiPoILblDuration.setText(duration == null || duration.equals("") ? "-" : duration);
            tripItemCpTourAgency.setText(provider == null || provider.equals("") ? "-" : provider);
            tripItemCpName.setText(agent == null || agent.equals("") ? "-" : agent);
            tripItemCpPhone.setText(phone == null || phone.equals("") ? "-" : phone);
            // The price label and the fee/commission label show the same text: the currency, a
            // space, then the formatted total.
            tripItemTotalPrice.setText(totalPrice == null || totalPrice.equals("") ? "-" : (currency + " " + totalPrice));
            tripItemFeeComm.setText(totalPrice == null || totalPrice.equals("") ? "-" : (currency + " " + totalPrice));
            tripItemCpMeetingPoint.setText(meetingPoint == null || meetingPoint.equals("") ? "-" : meetingPoint);

            tiBookingRef.setText(bookingRef == null || bookingRef.equals("") ? "-" : bookingRef);
        } catch (Exception e) {
            Log.e("TBV-TB F.PlaceInterest", "ERROR QUERY : " + e.getMessage());
        }

        // address here is the field, not the try block's local. After a failed query the previous
        // or initial values (0, 0, "") are used.
        updateMapLocation(latitude, longitude, address, false);

        // Renders the note panel, including the empty state when no note was found.
        onNoteUploaded(noteHeader);

        onDocumentsChanged();

        // An empty newData, as left by a failed query, ends in the no-participants view.
        setupParticipants(newData);

        // Checking whether Google Maps is installed
        checkMapsInstalled();

        // Runs last so the tab the host activity remembers is reapplied over the freshly filled
        // panels.
        showSelectedTab();
    }

    /**
     * The package lookup throws NameNotFoundException when the Maps app is not installed, which
     * hides the map toolbar; otherwise the toolbar is shown. The returned info itself is not used.
     */
    public void checkMapsInstalled() {
        try {
            ApplicationInfo info = appContext.getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
            tipLayMapsNav.setVisibility(View.VISIBLE);
        } catch (PackageManager.NameNotFoundException e) {
            tipLayMapsNav.setVisibility(View.GONE);
        }
    }

    /////////////////////////
    ///// HEADER SECTION ////
    /////////////////////////

    @OnClick(R.id.ti_btnEdit)
    public void btnEditClick() {
        // Opens the POI setup screen in edit mode with the row serialized in the bundle.
        // isMissingMap is false only when both coordinates are present and AppUtils.isValidLatLng
        // accepts them; a null row also counts as missing. The primary parameter and the trip item
        // server id travel under param1 and param2.
        Bundle param = new Bundle();
        param.putSerializable("PoiTripModel", tripItemPoi);
        Intent tr = new Intent(appContext, PageTripSetupPoi.class);
        tr.putExtra("editMode", true);
        if (tripItemPoi != null && tripItemPoi.getTipoi_address_lat() != null && tripItemPoi.getTipoi_address_long() != null &&
                AppUtils.isValidLatLng(tripItemsActivity.getApplicationContext(), tripItemPoi.getTipoi_address_lat(),
                        tripItemPoi.getTipoi_address_long())) {
            tr.putExtra("isMissingMap", false);
        } else {
            tr.putExtra("isMissingMap", true);
        }
        tr.putExtra(ARG_PARAM1, primaryParam);
        tr.putExtra(ARG_PARAM2, tripItemIdServer);
        tr.putExtras(param);
        startActivity(tr);
    }

    @OnClick(R.id.ti_btnShareTripItem)
    public void btnShareTripItem() {
        // The map overlay image is shown while the share dialog is open and hidden again from
        // onDismissed. The null check there covers views that were already unbound.
        imgMapOverlay.setVisibility(View.VISIBLE);
        // The trip server id is sent empty unless the trip has a non-blank one.
        String tripIdServer = "";
        if (trip != null) {
            if (trip.getId_server() != null && !FileUtils.isBlank(trip.getId_server())) {
                tripIdServer = trip.getId_server();
            }
        }

        FragmentManager fm = getActivity().getSupportFragmentManager();
        DialogShareNew dialogShareNew = new DialogShareNew("type_trip_item", tripItemPoi.getTipoi_name(), tripItemIdServer, tripIdServer, new DialogShareNew.DismissCallback() {
            @Override
            public void onDismissed() {
                if (imgMapOverlay != null) {
                    imgMapOverlay.setVisibility(View.GONE);
                }
            }
        });
        dialogShareNew.show(fm, "dialog_share_trip_item");
    }

    @OnClick(R.id.ti_btnCalendar)
    public void calendarClicked() {
        int permissionCheck = PermissionHelper.checkCalendarPermission(getActivity());
        // Proceeds only when calendar permission is already granted; any other result ends here.
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            callWithPermission();
        }
    }

    @Override
    @SuppressLint("MissingPermission")
    protected void callWithPermission() throws ParseException {
        super.callWithPermission();
        // Three outcomes. If no row is loaded, or the start or end date is missing, the same
        // missing-date alert is shown. If both dates are present, a calendar picker opens and the
        // chosen account receives the event.
        if (tripItemPoi == null) {
            new AlertPopup(getActivity(), 3)
                    .setTitleText(getString(R.string.calendarsync_missing_startdate_enddate))
                    .setConfirmText(getString(R.string.ok))
                    .setConfirmClickListener(new AlertPopup.OnClickListener() {
                        @Override
                        public void onClick(AlertPopup dialog) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    }).show();
        } else if (tripItemPoi.getTipoi_start_date_new() != null && tripItemPoi.getTipoi_end_date_new() != null) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            DialogSyncCalendar dialogSyncCalendar = new DialogSyncCalendar(new DialogSyncCalendar.CalendarSyncListener() {
                @Override
                public void onCalendarSelected(CalendarAccount account) {
                    // Both Calendar instances start from the current time and are then overwritten
                    // by one of the branches below.
                    Calendar beginTime = Calendar.getInstance();
                    Calendar endTime = Calendar.getInstance();
                    // The TripItems row is looked up by the same server id; with none, nothing is
                    // synced.
                    TripItems tripItems = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(tripItemIdServer)).limit(1).unique();
                    if (tripItems != null) {
                        long utcStartDate = tripItems.getUtc_start_date_new().getTime();
                        long utcStartTime = tripItems.getUtc_start_date_new().getTime();
                        long utcEndDate = tripItems.getUtc_end_date_new().getTime();
                        long utcEndTime = tripItems.getUtc_end_date_new().getTime();
                        // The UTC values are used only when all four are non-zero; otherwise the
                        // row's local date and time fields are used.
                        if (utcStartDate != 0L && utcEndDate != 0L && utcStartTime != 0L && utcEndTime != 0L) {
                            // utc values are stored in seconds
                            beginTime.setTimeInMillis(utcStartDate * 1000L);
                            endTime.setTimeInMillis(utcEndDate * 1000L);
                            CalendarSync.syncTripCalendarEvent(getContext(), account, tripItemPoi.getTipoi_name(),
                                    tripItemPoi.getTipoi_address(), beginTime, endTime, "", false, true,
                                    tripItemPoi.getId_server());
                        } else {
                            // Each part is formatted to a string and parsed back. Year, month and
                            // day come from the date field; hour and minute come from the separate
                            // time field. Calendar months are 0-based, hence the minus one: a
                            // formatted month "03" becomes 2, which is March.
                            beginTime.set(Integer.parseInt(DateUtil.formatYear(tripItemPoi.getTipoi_start_date_new().getTime())),
                                    Integer.parseInt(DateUtil.formatMonth(tripItemPoi.getTipoi_start_date_new().getTime())) - 1,
                                    Integer.parseInt(DateUtil.formatDay(tripItemPoi.getTipoi_start_date_new().getTime())),
                                    Integer.parseInt(DateUtil.formatHour(tripItemPoi.getTipoi_start_time_new().getTime())),
                                    Integer.parseInt(DateUtil.formatMinute(tripItemPoi.getTipoi_start_time_new().getTime())));
                            endTime.set(Integer.parseInt(DateUtil.formatYear(tripItemPoi.getTipoi_end_date_new().getTime())),
                                    Integer.parseInt(DateUtil.formatMonth(tripItemPoi.getTipoi_end_date_new().getTime())) - 1,
                                    Integer.parseInt(DateUtil.formatDay(tripItemPoi.getTipoi_end_date_new().getTime())),
                                    Integer.parseInt(DateUtil.formatHour(tripItemPoi.getTipoi_end_time_new().getTime())),
                                    Integer.parseInt(DateUtil.formatMinute(tripItemPoi.getTipoi_end_time_new().getTime())));
                            CalendarSync.syncTripCalendarEvent(getContext(), account, tripItemPoi.getTipoi_name(),
                                    tripItemPoi.getTipoi_address(), beginTime, endTime, "", false, true,
                                    tripItemPoi.getId_server());
                        }
                    }
                }

                @Override
                public void onCancel() {
                }
            });
            // With no TripItems row found, the selection in the dialog has no effect.
            dialogSyncCalendar.show(fm, "dialog_sync_calendar");
        } else {
            new AlertPopup(getActivity(), 3)
                    .setTitleText(getString(R.string.calendarsync_missing_startdate_enddate))
                    .setConfirmText(getString(R.string.ok))
                    .setConfirmClickListener(new AlertPopup.OnClickListener() {
                        @Override
                        public void onClick(AlertPopup dialog) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    }).show();
        }
    }

    @Override
    @OnClick(R.id.ti_ln_lblEmail)
    protected void sendEmail() {
        super.sendEmail();
        // Only a valid address opens a chooser with a mailto: intent. If starting the chooser
        // fails, the exception text is shown as a toast; an invalid or empty address gets the
        // notvalidemail message.
        if (EmailValidator.isValidEmail(email)) {
            Intent Email = new Intent(Intent.ACTION_SENDTO);
            Email.setType("plain/text");
            Email.setData(Uri.parse("mailto:" + email));
            try {
                startActivity(Intent.createChooser(Email, "Send mail. . ."));
            } catch (Exception ex) {
                Toast.makeText(appContext, ex.toString(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), getString(R.string.notvalidemail), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.tif_btnDirection)
    protected void openRoutePlanner() {
        // Works only when the host is PageTripItemsDetail. The planner gets the POI start date
        // truncated to the day by DateUtil.truncateToDay.
        if (getActivity() != null) {
            if (getActivity() instanceof PageTripItemsDetail) {
                ((PageTripItemsDetail) getActivity()).openRoutePlanner(DateUtil.truncateToDay(tripItemPoi.getTipoi_start_date_new().getTime()));
            }
        }
    }

    @OnClick(R.id.trip_item_contact_no)
    @Override
    @SuppressLint("MissingPermission")
    protected void doCall() {
        super.doCall();
        // Calls only when CALL_PHONE is granted and the phone passes isValidPhone once spaces and
        // '+' are removed. The dialled URI drops only spaces: "+1 555 0100" is checked as
        // "15550100" and dialled as tel:+15550100. Starting the call can fail, which shows a
        // toast.
        int permissionCheck = PermissionHelper.checkCallPhonePermission(getActivity());
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            if (phone != null && EmailValidator.isValidPhone(phone.replace(" ", "").replace("+", ""))) {
                try {
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:" + phone.replace(" ", "")));
                    getContext().startActivity(callIntent);
                } catch (Exception ex) {
                    Toast.makeText(getContext(), "Cannot perform call", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), getString(R.string.phone_invalid), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @OnClick(2131431469)
    public void mapFailClicked() {
        // Reuses the edit flow, so the setup screen opens with the same extras as the edit button.
        btnEditClick();
    }

    @OnClick(R.id.note_btn_new)
    public void noNoteClicked() {
        // Looks up the TripItems rows that share this server id. The new-note page gets NOTE_MODE
        // 3 and, when a row exists, a local row id under TRIP_ITEM_ID (the last one in the list);
        // with no rows, that extra is left out.
        List<TripItems> items = DbService.getSessionInstance().getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(tripItemIdServer)).list();
        Intent intent = new Intent(getContext(), PageNoteIntentAction.class);
        intent.putExtra("NOTE_MODE", 3);

        if (items.size() > 0) {
            for (TripItems item : items) {
                intent.putExtra("TRIP_ITEM_ID", item.getId());
            }
        }
        // Request code 3 returns to the note reload branch of onActivityResult.
        startActivityForResult(intent, 3);
    }

    @OnClick(R.id.note_btn_doc_new)
    public void noDocsClick() {
        // Document upload is handled by the base class; its results come back under the document
        // request codes below.
        openUploadDocument();
    }

    @OnClick(R.id.notes_img_edit)
    public void noteEdit() {
        // Does nothing without a note. Mode 4 opens the note page on this note, and request code
        // 30 reloads the note by local id afterwards.
        if (noteHeader == null) return;
        Bundle param = new Bundle();
        param.putSerializable("NOTE_HEADER_MODEL", noteHeader);
        Intent intent = new Intent(getContext(), PageNoteIntentAction.class);
        intent.putExtra("NOTE_MODE", 4);
        intent.putExtras(param);
        startActivityForResult(intent, 30);
    }

    @OnClick(R.id.notes_img_clip)
    public void takeDocNote() {
        // The PDF chooser result comes back under request code 32, where the file is appended to
        // noteDocs and saved.
        if (noteHeader == null) return;
        Intent intent = new Intent();
        intent.setType("application/pdf");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select PDF Document"), 32);
    }

    @OnClick(R.id.notes_img_picture)
    public void takePictureNote() {
        if (noteHeader == null) return;
        Intent intent = new Intent(getContext(), DialogUploadImg.class);
        // A screenshot of the activity content is Base64-encoded and passed as the background of
        // the upload dialog, which opens without animation. The chosen picture path returns under
        // request code 31.
        View root = getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        Bitmap bitmap = AppUtils.captureScreenshot(root, getActivity());
        String image64 = AppUtils.encodeBitmapToBase64(bitmap);
        intent.putExtra("background", image64);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivityForResult(intent, 31);
    }

    /**
     * Each tab handler stores its tag in the host activity so showSelectedTab can restore the same
     * tab after a refresh; the cast requires PageTripItemsDetail as the host. The map, note and
     * document handlers also log an analytics click before switching.
     */
    @OnClick(R.id.tiPoI_btnMenuMap)
    public void showMapClicked() {
        ((PageTripItemsDetail) getActivity()).setPageTag("showMap");
        analytics = AnalyticsLogger.create(getContext());
        analytics.logClickMaps();
        showMapTab();
    }

    @OnClick(R.id.tiPoI_btnInfo)
    public void showInfoClicked() {
        ((PageTripItemsDetail) getActivity()).setPageTag("showInfo");
        showInfoTab();
    }

    @OnClick(R.id.tiPoI_btnParticipant)
    public void showParticipantClicked() {
        ((PageTripItemsDetail) getActivity()).setPageTag("showParticipant");
        showParticipantTab();
    }

    @OnClick(R.id.tiPoI_btnNote)
    public void showNoteClicked() {
        ((PageTripItemsDetail) getActivity()).setPageTag("showNote");
        analytics = AnalyticsLogger.create(getContext());
        analytics.logClickNotesTripCard();
        showNoteTab();
    }

    @OnClick(R.id.tiPoI_btnContactPerson)
    public void showCpClicked() {
        ((PageTripItemsDetail) getActivity()).setPageTag("showCp");
        showContactPersonTab();
    }

    @OnClick(R.id.tiPoI_btnMenuDoc)
    public void showDocClicked() {
        ((PageTripItemsDetail) getActivity()).setPageTag("showDoc");
        analytics = AnalyticsLogger.create(getContext());
        analytics.logClickDocumentsTripCard();
        showDocumentTab();
    }


    /**
     * Maps the remembered tag to its panel. "showDefault" and unknown tags call showDefaultTab,
     * which does nothing, so the panels keep whatever visibility they already have.
     */
    void showSelectedTab() {
        String tag = ((PageTripItemsDetail) getActivity()).getPageTag();
        switch (tag) {
            case "showDefault":
                showDefaultTab();
                break;
            case "showMap":
                showMapTab();
                break;
            case "showInfo":
                showInfoTab();
                break;
            case "showParticipant":
                showParticipantTab();
                break;
            case "showNote":
                showNoteTab();
                break;
            case "showCp":
                showContactPersonTab();
                break;
            case "showDoc":
                showDocumentTab();
                break;
            default:
                showDefaultTab();
        }
    }

    void showDefaultTab() {

    }

    /**
     * Each show*Tab method makes its own panel visible, hides the other five, gives its button the
     * red icon and tb_lightRed text, and resets the others. Only the map tab also shows the route
     * button. Here a map fragment that is not resumed is resumed, but only when it has a view and
     * the failure panel is hidden.
     */
    public void showMapTab() {
        tiPoILyMaps.setVisibility(View.VISIBLE);
        if (mapFragment != null && !mapFragment.isResumed() && mapsFails != null && mapsFails.getVisibility() == View.GONE) {
            if (mapFragment.getView() != null)
                mapFragment.onResume();
        }
        tiPoILyInfo.setVisibility(View.GONE);
        tiPoILyParticipants.setVisibility(View.GONE);
        tiPoILyNotes.setVisibility(View.GONE);
        tiPoILyContactPerson.setVisibility(View.GONE);
        tipBtnDirection.setVisibility(View.VISIBLE);
        tipBtnMaps.setVisibility(View.GONE);
        tiPoILyDoc.setVisibility(View.GONE);
        tiPoIBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), com.selvilio.app.R.drawable.ico_itenitem_mapmarker_reds, null), null, null);
        tiPoIBtnInfo.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), com.selvilio.app.R.drawable.ico_itenitem_info, null), null, null);
        tiPoIBtnParticipant.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), com.selvilio.app.R.drawable.ico_itenitem_participant, null), null, null);
        tiPoIBtnNote.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), com.selvilio.app.R.drawable.ico_itenitem_note, null), null, null);
        tiPoIBtnContactPerson.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), com.selvilio.app.R.drawable.ico_itenitem_operator, null), null, null);
        tiPoIBtnMenuDoc.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), com.selvilio.app.R.drawable.ico_itenitem_doc, null), null, null);

        tiPoIBtnMenuMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
        tiPoIBtnInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tiPoIBtnParticipant.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tiPoIBtnNote.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tiPoIBtnContactPerson.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tiPoIBtnMenuDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
    }


    /*********************
     *
     *
     * INFO TAB
     *
     *
     *******************/


    public void showInfoTab() {
        // Info panel only; the route and maps buttons are hidden, as in every tab except the map
        // tab.
        tiPoILyMaps.setVisibility(View.GONE);
        tiPoILyInfo.setVisibility(View.VISIBLE);
        tiPoILyParticipants.setVisibility(View.GONE);
        tiPoILyNotes.setVisibility(View.GONE);
        tiPoILyContactPerson.setVisibility(View.GONE);
        tipBtnDirection.setVisibility(View.GONE);
        tipBtnMaps.setVisibility(View.GONE);
        tiPoILyDoc.setVisibility(View.GONE);
        tiPoIBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), com.selvilio.app.R.drawable.ico_itenitem_mapmarker, null), null, null);
        tiPoIBtnInfo.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), com.selvilio.app.R.drawable.ico_itenitem_info_red, null), null, null);
        tiPoIBtnParticipant.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), com.selvilio.app.R.drawable.ico_itenitem_participant, null), null, null);
        tiPoIBtnNote.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), com.selvilio.app.R.drawable.ico_itenitem_note, null), null, null);
        tiPoIBtnContactPerson.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), com.selvilio.app.R.drawable.ico_itenitem_operator, null), null, null);
        tiPoIBtnMenuDoc.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), com.selvilio.app.R.drawable.ico_itenitem_doc, null), null, null);

        tiPoIBtnMenuMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tiPoIBtnInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
        tiPoIBtnParticipant.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tiPoIBtnNote.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tiPoIBtnContactPerson.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tiPoIBtnMenuDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
    }


    /*********************
     *
     *
     * PARTICIPANT TAB
     *
     *
     *******************/

    public void showParticipantTab() {
        // Shows the participant panel, which setupParticipants filled with either the list or the
        // empty-state view.
        tiPoILyMaps.setVisibility(View.GONE);
        tiPoILyInfo.setVisibility(View.GONE);
        tiPoILyParticipants.setVisibility(View.VISIBLE);
        tiPoILyNotes.setVisibility(View.GONE);
        tiPoILyContactPerson.setVisibility(View.GONE);
        tipBtnDirection.setVisibility(View.GONE);
        tipBtnMaps.setVisibility(View.GONE);
        tiPoILyDoc.setVisibility(View.GONE);
        tiPoIBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), com.selvilio.app.R.drawable.ico_itenitem_mapmarker, null), null, null);
        tiPoIBtnInfo.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), com.selvilio.app.R.drawable.ico_itenitem_info, null), null, null);
        tiPoIBtnParticipant.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), com.selvilio.app.R.drawable.ico_itenitem_participant_red, null), null, null);
        tiPoIBtnNote.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), com.selvilio.app.R.drawable.ico_itenitem_note, null), null, null);
        tiPoIBtnContactPerson.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), com.selvilio.app.R.drawable.ico_itenitem_operator, null), null, null);
        tiPoIBtnMenuDoc.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), com.selvilio.app.R.drawable.ico_itenitem_doc, null), null, null);

        tiPoIBtnMenuMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tiPoIBtnInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tiPoIBtnParticipant.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
        tiPoIBtnNote.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tiPoIBtnContactPerson.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tiPoIBtnMenuDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
    }


    /*********************
     *
     *
     * CONTACT PERSON TAB
     *
     *
     *******************/

    public void showContactPersonTab() {
        // Shows the contact person panel with the operator fields filled by refreshContent.
        tiPoILyMaps.setVisibility(View.GONE);
        tiPoILyInfo.setVisibility(View.GONE);
        tiPoILyParticipants.setVisibility(View.GONE);
        tiPoILyNotes.setVisibility(View.GONE);
        tiPoILyContactPerson.setVisibility(View.VISIBLE);
        tipBtnDirection.setVisibility(View.GONE);
        tipBtnMaps.setVisibility(View.GONE);
        tiPoILyDoc.setVisibility(View.GONE);
        tiPoIBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), com.selvilio.app.R.drawable.ico_itenitem_mapmarker, null), null, null);
        tiPoIBtnInfo.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), com.selvilio.app.R.drawable.ico_itenitem_info, null), null, null);
        tiPoIBtnParticipant.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), com.selvilio.app.R.drawable.ico_itenitem_participant, null), null, null);
        tiPoIBtnNote.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), com.selvilio.app.R.drawable.ico_itenitem_note, null), null, null);
        tiPoIBtnContactPerson.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), com.selvilio.app.R.drawable.ico_itenitem_operator_red, null), null, null);
        tiPoIBtnMenuDoc.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), com.selvilio.app.R.drawable.ico_itenitem_doc, null), null, null);

        tiPoIBtnMenuMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tiPoIBtnInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tiPoIBtnParticipant.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tiPoIBtnNote.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tiPoIBtnContactPerson.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
        tiPoIBtnMenuDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
    }


    /*********************
     *
     *
     * NOTE TAB
     *
     *
     *******************/

    @Override
    protected void onNoteUploaded(NotesHeader noteHeader) {
        // A null note shows the empty-state container and hides the note actions and content.
        if (noteHeader == null) {
            notesNoNoteContainer.setVisibility(View.VISIBLE);
            noteActionLay.setVisibility(View.GONE);
            noteContentLay.setVisibility(View.GONE);
        } else {
            notesNoNoteContainer.setVisibility(View.GONE);
            noteActionLay.setVisibility(View.VISIBLE);
            noteContentLay.setVisibility(View.VISIBLE);
            noteTxtContent.setText(noteHeader.getNote());

            Type listType = null;

            listType = new TypeToken<ArrayList<NoteDocument>>() {
            }.getType();
            // Images and documents are stored as JSON arrays of NoteDocument. A null or empty
            // string parses to null, and that null is what hasDocuments receives.
            noteImages = new Gson().fromJson(noteHeader.getNote_image(), listType);
            noteDocs = new Gson().fromJson(noteHeader.getNote_doc(), listType);


            // Each section is built only when hasDocuments accepts its list; otherwise it is
            // hidden.
            if (hasDocuments(noteImages)) {
                setupNoteImages();
            } else {
                noteLayImage.setVisibility(View.GONE);
            }

            if (hasDocuments(noteDocs)) {
                setupDocumentList();
            } else {
                noteLayDoc.setVisibility(View.GONE);
            }
        }
    }

    public void showNoteTab() {
        // Shows the note panel; onNoteUploaded has already chosen between the note content and the
        // empty state.
        tiPoILyMaps.setVisibility(View.GONE);
        tiPoILyInfo.setVisibility(View.GONE);
        tiPoILyParticipants.setVisibility(View.GONE);
        tiPoILyNotes.setVisibility(View.VISIBLE);
        tiPoILyContactPerson.setVisibility(View.GONE);
        tipBtnDirection.setVisibility(View.GONE);
        tipBtnMaps.setVisibility(View.GONE);
        tiPoILyDoc.setVisibility(View.GONE);
        tiPoIBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), com.selvilio.app.R.drawable.ico_itenitem_mapmarker, null), null, null);
        tiPoIBtnInfo.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), com.selvilio.app.R.drawable.ico_itenitem_info, null), null, null);
        tiPoIBtnParticipant.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), com.selvilio.app.R.drawable.ico_itenitem_participant, null), null, null);
        tiPoIBtnNote.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), com.selvilio.app.R.drawable.ico_itenitem_note_red, null), null, null);
        tiPoIBtnContactPerson.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), com.selvilio.app.R.drawable.ico_itenitem_operator, null), null, null);
        tiPoIBtnMenuDoc.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), com.selvilio.app.R.drawable.ico_itenitem_doc, null), null, null);

        tiPoIBtnMenuMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tiPoIBtnInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tiPoIBtnParticipant.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tiPoIBtnNote.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
        tiPoIBtnContactPerson.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tiPoIBtnMenuDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
    }

    /*********************
     *
     *
     * DOCUMENT TAB
     *
     *
     *******************/

    public void showDocumentTab() {
        // Shows the document panel, whose photo list onDocumentsChanged rebuilds.
        tiPoILyMaps.setVisibility(View.GONE);
        tiPoILyInfo.setVisibility(View.GONE);
        tiPoILyParticipants.setVisibility(View.GONE);
        tiPoILyNotes.setVisibility(View.GONE);
        tiPoILyContactPerson.setVisibility(View.GONE);
        tipBtnDirection.setVisibility(View.GONE);
        tipBtnMaps.setVisibility(View.GONE);
        tiPoILyDoc.setVisibility(View.VISIBLE);
        tiPoIBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), com.selvilio.app.R.drawable.ico_itenitem_mapmarker, null), null, null);
        tiPoIBtnInfo.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), com.selvilio.app.R.drawable.ico_itenitem_info, null), null, null);
        tiPoIBtnParticipant.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), com.selvilio.app.R.drawable.ico_itenitem_participant, null), null, null);
        tiPoIBtnNote.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), com.selvilio.app.R.drawable.ico_itenitem_note, null), null, null);
        tiPoIBtnContactPerson.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), com.selvilio.app.R.drawable.ico_itenitem_operator, null), null, null);
        tiPoIBtnMenuDoc.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), com.selvilio.app.R.drawable.ico_itenitem_doc_red, null), null, null);

        tiPoIBtnMenuMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tiPoIBtnInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tiPoIBtnParticipant.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tiPoIBtnNote.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tiPoIBtnContactPerson.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tiPoIBtnMenuDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Branches on request code: 3 for a new note, 30 for an edited note, 31 for a picture, 32
        // for a PDF, and 33 to 35 for document results.
        if (requestCode == 3) {
            // The note is read again by trip item id first. Only if one exists now is the note id
            // returned as selectedTripId loaded and rendered; getInt gives 0 when that key is
            // missing.
            noteHeader = getTripNoteByIdServer(tripItemIdServer);
            if (noteHeader != null) {
                if (data != null && data.getExtras() != null) {
                    int noteIdServer = data.getExtras().getInt("selectedTripId");
                    NotesHeader noteData = getTripNote(noteIdServer);
                    onNoteUploaded(noteData);
                }
            }
            showNoteTab();
        } else if (requestCode == 30) {
            if (noteHeader != null) {
                // Reloaded by local id so changes made on the note page appear.
                NotesHeader noteData = getNoteById(noteHeader.getId());
                onNoteUploaded(noteData);
            }
            showNoteTab();
        } else if (requestCode == 31) {
            if (data != null) {
                if (data.getExtras() != null) {
                    String path = data.getExtras().getString("pictPath");
                    // noteImages is null when the note had no image JSON, so a fresh list is
                    // started before appending. The new entry carries only the picture path.
                    if (noteImages == null) {
                        noteImages = new ArrayList<>();
                    }
                    NoteDocument noteImg = new NoteDocument(null, null, null, path, "", "");
                    noteImages.add(noteImg);
                    // The full lists and the single new item go to saveNoteHeader; the PDF branch
                    // below does the same with noteDocs.
                    saveNoteHeader(noteHeader, noteImages, noteDocs, noteImg, null);
                }
            }
            showNoteTab();
        } else if (requestCode == 32) {
            if (data != null) {
                Uri uri = data.getData();
                // File name and filesystem path are resolved from the returned content URI and
                // stored in the new document entry.
                String fileName = FileUtils.getFileName(getContext(), uri);
                String path = FileUtils.getPathFromUri(getContext(), uri);
                Log.i("TBV-TB F.PlaceInterest", path);
                if (noteDocs == null) {
                    noteDocs = new ArrayList<>();
                }
                NoteDocument noteDoc = new NoteDocument(null, null, fileName, path, null, null);
                noteDocs.add(noteDoc);
                saveNoteHeader(noteHeader, noteImages, noteDocs, null, noteDoc);
            }
            showNoteTab();
        } else if (requestCode == 33) {
            if (null != data && null != data.getExtras()) {
                Bundle returnBundle = data.getExtras();
                if (null != returnBundle) {
                    // savedIdServer keeps the returned document id. The photo list is rebuilt
                    // before that document is assigned to this trip item.
                    savedIdServer = returnBundle.getString("id_server");
                    onDocumentsChanged();
                    assignDocumentBox(tripsCategory, savedIdServer, tripItemIdServer);
                }
            }
        } else if (requestCode == 34) {
            if (null != data && null != data.getExtras()) {
                Bundle returnBundle = data.getExtras();
                if (null != returnBundle) {
                    onDocumentBoxResult(returnBundle);
                }
            }
        } else if (requestCode == 35) {
            if (null != data && null != data.getExtras()) {
                Bundle retData = data.getExtras();
                if (retData != null) {
                    // flag_docs picks the route: true treats the result as a document box result,
                    // false attaches the file named by pictPath. Nothing happens when pictPath is
                    // absent.
                    boolean isDocsFrag = data.getExtras().getBoolean("flag_docs");
                    String fileName = data.getExtras().getString("pictPath");
                    if (fileName != null) {
                        if (isDocsFrag) {
                            onDocumentBoxResult(retData);
                        } else {
                            handleAttachedDocuments(fileName);
                        }
                    }
                }
            }
        }
    }

    /*********************
     *
     *
     * LIFE CYCLE
     *
     *
     *******************/

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup
            container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.frg_trip_item_place_interest, container, false);
        // Binding must happen before any bound view is touched; the unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        // The map tab button starts highlighted, as if the map tab were selected.
        tiPoIBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), com.selvilio.app.R.drawable.ico_itenitem_mapmarker_reds, null), null, null);
        tiPoIBtnMenuMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
        Bundle mapViewBundle = null;
        if (savedInstanceState != null) {
            mapViewBundle = savedInstanceState.getBundle("mapState");
        }
        // Saved map state is replayed only when mapFragment already exists from an earlier
        // displayMap on this instance. On a fresh instance the field is null and the bundle is not
        // used.
        if (mapViewBundle != null && mapFragment != null) {
            mapFragment.onCreate(mapViewBundle);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapFragment != null) {
            // Forwards destruction to the map fragment when one was found.
            mapFragment.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        try{
            // The touch listener is cleared first so the map fragment no longer holds a path back
            // to this fragment. Removal uses commitAllowingStateLoss so it can run after state has
            // been saved. Runtime failures are printed, and the views are still unbound
            // afterwards.
            if (mapFragment != null) {
                mapFragment.setListener(null);
                if (getChildFragmentManager() != null) {
                    getChildFragmentManager().beginTransaction().remove(mapFragment).commitAllowingStateLoss();
                }
            }
        }catch (RuntimeException e){
            e.printStackTrace();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();

    }

    @Override
    public void onPause() {
        if (mapFragment != null) {
            // The map is paused before the fragment's own pause runs.
            mapFragment.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // notifyAdapterChanged comes from the base class. The map fragment is resumed under the
        // same guard as in showMapTab: it must have a view and the failure panel must be hidden.
        notifyAdapterChanged();
        if (mapFragment != null && mapsFails != null && mapsFails.getVisibility() == View.GONE) {
            if (mapFragment.getView() != null)
                mapFragment.onResume();
        }

    }

    void setupNoteImages() {
        noteLayImage.setVisibility(View.VISIBLE);
        // Note images scroll horizontally in one row, backed by noteImages.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        noteImageRecy.setLayoutManager(mLayoutManager);
        RecyAdapterNoteImage noteImgAdapter = new RecyAdapterNoteImage(noteImages, getContext(), 2);
        noteImageRecy.setAdapter(noteImgAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStop nulls the receiver, so a new one is created on each start before registering.
        if (crashReceiver == null) {
            crashReceiver = new CrashReceiver();
        }
        registerCrashReceiver();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistered and dropped on every stop, which pairs it with the registration made in
        // onStart.
        if (crashReceiver != null) {
            unregisterCrashReceiver();
            crashReceiver = null;
        }
    }

    //set maps
    @OnClick(R.id.tip_mt_maps)
    public void setMaps() {
        // Builds a geo: URI from the stored coordinates, such as geo:48.85,2.35. If the Maps app
        // is installed, its map activity is opened explicitly; if the package is missing, the same
        // URI goes to AppUtils.openUrlFromPushNotification.
        String uri = "geo:" + tripItemPoi.getTipoi_address_lat() + "," + tripItemPoi.getTipoi_address_long();
        try {
            ApplicationInfo info = appContext.getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
            // Create a Uri from an intent string. Use the result to create an Intent.
            Uri gmmIntentUri = Uri.parse(uri);
            // Create an Intent from gmmIntentUri. Set the action to ACTION_VIEW
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            // Make the Intent explicit by setting the Google Maps package
            mapIntent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
            startActivity(mapIntent);
        } catch (PackageManager.NameNotFoundException e) {
            AppUtils.openUrlFromPushNotification(appContext, uri);
        }
    }

    //set direction
    @OnClick(R.id.tip_mt_direction)
    @Override
    protected void setDirection() {
        super.setDirection();
        // The destination is "lat,long" unless latitude is null or exactly 0; then the URL-encoded
        // address is used, so "Main St 1" becomes "Main%20St%201".
        String p1 = tripItemPoi.getTipoi_address_lat() + "," + tripItemPoi.getTipoi_address_long();
        if (tripItemPoi.getTipoi_address_lat() == null || tripItemPoi.getTipoi_address_lat() == 0D) {
            p1 = Uri.encode(tripItemPoi.getTipoi_address());
        }

        // Directions URL with the destination in daddr. The same string is used for the Maps app
        // and for both fallback paths.
        String url2 = "http://maps.google.com/maps?f=d&hl=en&daddr=" + p1;
        try {
            ApplicationInfo info = appContext.getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
            // Create a Uri from an intent string. Use the result to create an Intent.
            Uri gmmIntentUri = Uri.parse(url2);
            // Create an Intent from gmmIntentUri. Set the action to ACTION_VIEW
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            // Make the Intent explicit by setting the Google Maps package
            mapIntent.setPackage("com.google.android.apps.maps");
            // Attempt to start an activity that can handle the Intent
            if (mapIntent.resolveActivity(appContext.getPackageManager()) != null) {
                startActivity(mapIntent);
            } else {
                AppUtils.openUrlFromPushNotification(appContext, url2);
            }
        } catch (PackageManager.NameNotFoundException e) {
            AppUtils.openUrlFromPushNotification(appContext, url2);
        }

    }

    //region FragAttr

    /*********************
     *
     *
     * FRAG ATTR
     *
     *
     *******************/

    private static final String ARG_PARAM1 = "param1";
    /**
     * Argument keys, also used as extra names by btnEditClick.
     */
    private static final String ARG_PARAM2 = "param2";
    /**
     * Instance method that builds a separate fragment holding both strings under param1 and
     * param2; the fragment it is called on is not changed.
     */
    public FragmentPlaceInterest newInstance(String param1, String param2) {
        FragmentPlaceInterest fragment = new FragmentPlaceInterest();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    void registerCrashReceiver() {
        // Listens for "crash-broadcast" on the local broadcast manager. A registration failure is
        // printed and reported to Crashlytics with class, message and localized keys instead of
        // being thrown.
        IntentFilter intentFilter = new IntentFilter("crash-broadcast");
        try {
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(crashReceiver, intentFilter);
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().setCustomKey("class", "trip card poi");
            FirebaseCrashlytics.getInstance().setCustomKey("message", ex.getMessage());
            FirebaseCrashlytics.getInstance().setCustomKey("localized", ex.getLocalizedMessage());
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    void unregisterCrashReceiver() {
        // Removes the receiver registered in onStart from the local broadcast manager.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(crashReceiver);
    }

    //endregion
}
