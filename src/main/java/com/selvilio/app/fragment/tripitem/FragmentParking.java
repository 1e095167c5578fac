/*
 * Shows one parking trip item as a card with info, map, note and document tabs, reading its row
 * from the local database by server id and falling back to the mobile id. refreshContent fills
 * every label, then loads the note, rebuilds the document list, places the map and reopens the tab
 * whose tag the host PageTripItemsDetail remembers through setPageTag and getPageTag. The map is
 * drawn through ParkingMapReadyListener, which writes googleMap back into this fragment and hooks
 * ParkingMapTouchListener to scrollView. A local "crash-broadcast" receiver, registered in onStart
 * and dropped in onStop, redraws the map on request. Child screens report back through request
 * codes 3 and 30 to 35 in onActivityResult, and through intentLauncher for the edit screen.
 */
package com.selvilio.app.fragment.tripitem;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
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
import com.selvilio.app.activity.tripsetup.PageTripSetupParking;
import com.selvilio.app.adapter.ListAdapterNoteDocument;
import com.selvilio.app.adapter.RecyAdapterNoteImage;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.NotesHeader;
import com.selvilio.app.entity.TripItemParking;
import com.selvilio.app.entity.TripItemParkingDao;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripItemsDao;
import com.selvilio.app.model.CalendarAccount;
import com.selvilio.app.model.NoteDocument;
import com.selvilio.app.services.DbService;
import com.selvilio.app.ui.FixedListView;
import com.selvilio.app.util.gmap.WorkaroundMapFragment;

import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.AnalyticsLogger;
import app.sync.CalendarSync;
import app.sync.DateUtil;
import app.sync.DisplayUtils;
import app.sync.FileUtils;
import app.sync.ItemType;

import app.permission.PermissionHelper;

import com.google.android.gms.maps.GoogleMap;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import dialogs.LoadingDialog;
import androidx.activity.result.contract.ActivityResultContracts;

public class FragmentParking extends TripItemBaseFragment {
    /**
     * Looked up from the child fragment manager in fillMapsData; stays null until then, so the
     * lifecycle forwards and the crash receiver test it before use.
     */
    WorkaroundMapFragment mapFragment;
    /**
     * Assigned from ParkingMapReadyListener.onMapReady, not from this class.
     */
    GoogleMap googleMap;
    /**
     * Shown while the share dialog is open and hidden again by the dialog's dismiss callback.
     */
    @BindView(R.id.tiPark_map_overlay)
    ImageView imgMapOverlay;
    @BindView(R.id.note_action_lay)
    LinearLayout noteActionLay;
    @BindView(R.id.tiPark_lyMapsExist)
	RelativeLayout mapsExist;
    @BindView(R.id.tiPark_lblName)
    TextView tipName;
    @BindView(R.id.tiPark_lblAddressValue)
    TextView tipAddress;
    @BindView(R.id.tiPark_lblParkLot)
    TextView tipParkLot;
    @BindView(R.id.tiPark_lblStartDate)
    TextView tipStartDate;
    @BindView(R.id.tiPark_lblStartTime)
    TextView tipStartTime;
    @BindView(R.id.tiPark_lblEndDate)
    TextView tipEndDate;
    @BindView(R.id.tiPark_lblEndTime)
    TextView tipEndTime;
    @BindView(R.id.tiPark_lblDuration)
    TextView tipDuration;
    @BindView(R.id.tiPark_confirm_no)
    TextView tipConfirmNo;
    @BindView(R.id.tip_mt_maps)
    ImageView tipBtnMaps;
    @BindView(R.id.tip_mt_direction)
    ImageView tipBtnDirection;
    @BindView(R.id.tip_mapsToolbar)
    LinearLayout tipMapsTool;
    @BindView(R.id.fragmentPhotoPager)
    RecyclerView fragmentPhotoPager;

    @BindView(R.id.tiPark_btnInfo)
    Button tipBtnMenuInfo;
    @BindView(R.id.tiPark_btnMenuMap)
    Button tipBtnMenuMap;
    @BindView(R.id.tiPark_btnNote)
    Button tipBtnMenuNote;
    @BindView(R.id.tiPark_btnMenuDoc)
    Button tipBtnMenuDoc;
    @BindView(R.id.tiPark_lyInfo)
    LinearLayout tipLyInfo;
    @BindView(R.id.tiPark_lyDoc)
    LinearLayout tipLyDoc;
    @BindView(R.id.tiPark_lyMaps)
	RelativeLayout tipLyMaps;
    @BindView(R.id.tiPark_lyNotes)
    FrameLayout tipLyNotes;
    @BindView(R.id.note_image_recy)
    RecyclerView noteImageRecy;
    @BindView(R.id.note_list_doc)
    FixedListView noteListDoc;
    @BindView(R.id.note_lay_assign_trip)
    LinearLayout noteLayAssignTrip;
    @BindView(R.id.note_list_assign_trip)
    FixedListView noteListAssignTrip;
    @BindView(R.id.notes_no_note_container)
    PercentRelativeLayout notesNoNoteContainer;
    @BindView(R.id.note_content_lay)
    LinearLayout noteContentLay;
    @BindView(R.id.note_txt_content)
    TextView noteTxtContent;
    @BindView(R.id.note_lay_image)
    LinearLayout noteLayImage;
    @BindView(R.id.note_lay_doc)
    LinearLayout noteLayDoc;
    @BindView(R.id.note_div_recy_img)
    View noteDivRecyImg;
    @BindView(R.id.note_div_recy_doc)
    View noteDivRecyDoc;
    @BindView(R.id.note_div_content)
    View noteDivContent;
    @BindView(R.id.lyParentDocument)
    LinearLayout lyParentDocument;

    /* Head */
    @BindView(R.id.ti_btnExport)
    ImageView tiBtnExport;
    @BindView(R.id.ti_btnShare)
    ImageView tiBtnShare;
    @BindView(R.id.ti_btnCalendar)
    ImageView btnCalendar;

    @BindView(R.id.ti_lblBookingVia)
    TextView tiLblBookingVia;
    @BindView(R.id.ti_lblBookingViaValue)
    TextView tiLblBookingViaValue;
    @BindView(R.id.ti_lblWebsite)
    TextView tiLblWebsite;
    @BindView(R.id.ti_lblWebsiteValue)
    TextView tiLblWebsiteValue;
    @BindView(R.id.ti_lblContactNo)
    TextView tiLblContactNo;
    @BindView(R.id.ti_lblContactNoValue)
    TextView tiLblContactNoValue;
    @BindView(R.id.ti_lblPayment)
    TextView tiLblPayment;
    @BindView(R.id.ti_lblPaymentValue)
    TextView tiLblPaymentValue;
    @BindView(R.id.ti_lblTotalFee)
    TextView tiLblTotalFee;
    @BindView(R.id.ti_lblTotalFeeValue)
    TextView tiLblTotalFeeValue;

    // Head
    @BindView(R.id.ti_lblTitleName)
    TextView tiLblTitleName;
    @BindView(R.id.ti_lblTitleDate)
    TextView tiLblTitleDate;
    @BindView(R.id.ti_ivIconLeft)
    ImageView tiIvIconLeft;
    @BindView(R.id.ti_btnShareTripItem)
    ImageView tiBtnShareTripItem;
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

    // Notes
    @BindView(R.id.notes_text_label)
    TextView notesTextLabel;

    //No Notes
    @BindView(R.id.notes_no_note_asiggned)
    TextView notesNoNoteAsiggned;
    @BindView(R.id.notes_img_edit)
    ImageView notesImgEdit;
    @BindView(R.id.notes_img_picture)
    ImageView notesImgPicture;
    @BindView(R.id.notes_img_clip)
    ImageView notesImgClip;

    // Maps Failover
    @BindView(R.id.tiPark_lyMapsFail)
    RelativeLayout mapsFails;
    View rootView;
    /**
     * ParkingMapTouchListener reaches this field to stop the scroll view from intercepting
     * gestures that start on the map.
     */
    @BindView(R.id.scrollView16)
    ScrollView scrollView;
    // Parking
    private TripItemParking tripItemParking;
    // Trip Note
    private NotesHeader currentNoteHeader;
    // Document List
    private ArrayList<NoteDocument> noteImages = new ArrayList<>();
    /**
     * Both lists are replaced wholesale in onNoteUploaded and appended to by the picture (31) and
     * document (32) results before saveNoteHeader persists them.
     */
    private ArrayList<NoteDocument> noteDocuments = new ArrayList<>();
    /**
     * Taken once when the fragment object is built and used for every entity query in this class.
     */
    private DaoSession daoSession = DbService.getSessionInstance();
    /**
     * Holds "-" rather than an empty value when the booking has no contact, matching what the
     * label shows.
     */
    private String bookingContact = "";
    /**
     * Latitude 0.0 together with longitude 0.0 is treated as "no coordinates" by
     * geocodeAndFillMap, which then geocodes the address instead.
     */
    private Double parkingLat = 0.0;
    private Double parkingLng = 0.0;
    /**
     * Kept so the crash receiver can redraw the map with the same address that the last refresh
     * used.
     */
    String parkingAddress = "";
    /**
     * Set to null in onStop and rebuilt in onStart, so it is only non-null while the fragment is
     * started.
     */
    private CrashBroadcastReceiver crashReceiver = new CrashBroadcastReceiver();

    /**
     * Opens the edit screen; its callback, registered in onCreateView, reloads the card with the
     * server id returned on RESULT_OK.
     */
    ActivityResultLauncher<Intent> intentLauncher;

    /**
     * Each size is a base value in dp scaled by the user's text-size preference, so, for example,
     * body text starts from 13 and headings from 17 before scaling.
     */
    private void setTextSizes() {
        float txtSizeButtonSmall = DisplayUtils.scaleTextSize(8, AppPrefs.getTextSizeSetting());
        float txtSizeFontSmall = DisplayUtils.scaleTextSize(11, AppPrefs.getTextSizeSetting());
        float txtSizeFontMedium = DisplayUtils.scaleTextSize(12, AppPrefs.getTextSizeSetting());
        float txtSizeFontBody = DisplayUtils.scaleTextSize(13, AppPrefs.getTextSizeSetting());
        float txtSizeFontLarge = DisplayUtils.scaleTextSize(15, AppPrefs.getTextSizeSetting());
        float txtSizeFontHuge = DisplayUtils.scaleTextSize(17, AppPrefs.getTextSizeSetting());
        float txtSizeFontBigger = DisplayUtils.scaleTextSize(20, AppPrefs.getTextSizeSetting());
        float txtSizeFontXXBig = DisplayUtils.scaleTextSize(28, AppPrefs.getTextSizeSetting());

        // refreshContent calls this before its isAdded check, so the views may already be unbound;
        // any resulting exception is printed and the remaining labels keep their old sizes.
        try {
            // Header
            tiLblTitleDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeFontMedium);
            tiLblTitleName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeFontHuge);
            txtTitle1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeFontSmall);
            txtTitle2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeFontSmall);
            txtTitle3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeFontBody);
            txtTitle4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeFontBody);
            txtTitle5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeFontSmall);
            txtTitle6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeFontSmall);
            // Info
            tipName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeFontBody);
            tipConfirmNo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeFontBody);
            tipAddress.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeFontBody);
            tipParkLot.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeFontBody);
            tipStartTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeFontBody);
            tipEndTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeFontBody);
            tipDuration.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeFontBody);
            tiLblBookingVia.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeFontSmall);
            tiLblBookingViaValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeFontBody);
            tiLblWebsite.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeFontSmall);
            tiLblWebsiteValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeFontBody);
            tiLblContactNo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeFontSmall);
            tiLblContactNoValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeFontBody);
            tiLblTotalFee.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeFontSmall);
            tiLblTotalFeeValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeFontBody);
            // Notes
            notesTextLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeFontSmall);
            noteTxtContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeFontBody);
            tiLblPayment.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeFontSmall);
            tiLblPaymentValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeFontBody);
            // Footer
            tipBtnMenuMap.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeButtonSmall);
            tipBtnMenuInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeButtonSmall);
            tipBtnMenuNote.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeButtonSmall);
            tipBtnMenuDoc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSizeButtonSmall);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks between stored coordinates and a background geocode of the address; the map is filled
     * in both cases, but in the geocode case only when the task's callback returns.
     */
    private void geocodeAndFillMap(double lat, double lng, String address, final boolean forceRedraw) {
        try {
            // Both values exactly 0.0 is the "unknown" marker, so a point with only one zero
            // coordinate is still drawn directly.
            if (lat == 0.0 && lng == 0.0) {
                new FileUtils.GeocodeTask(appContext, new FileUtils.GeocodeTask.GeocodeCallback() {
                    @Override
                    public void onResult(Pair<Double, Double> latlng) {
                        // Runs when the geocode task finishes, possibly after the fragment has
                        // left its activity; fillMapsData then decides from forceRedraw whether to
                        // draw.
                        fillMapsData(latlng.first, latlng.second, forceRedraw);
                    }
                }).execute(address);
            } else {
                fillMapsData(lat, lng, forceRedraw);
            }
        } catch (IllegalStateException e) {
            // Only IllegalStateException is handled here; other exceptions propagate to the
            // caller, which in refreshContent is wrapped in its own try.
            Log.e("NTR-F.Parking", e.getMessage());
        }
    }

    /**
     * Listens on the local broadcast manager only, so only broadcasts sent inside this app reach
     * CrashBroadcastReceiver.
     */
    void registerCrashReceiver() {
        IntentFilter intentFilter = new IntentFilter("crash-broadcast");

        // A failed registration is not retried; instead the exception is recorded in Crashlytics
        // with the keys "class", "message" and "localized" so the report names this card.
        try {
            LocalBroadcastManager.getInstance(this.getContext()).registerReceiver(crashReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();

            FirebaseCrashlytics
                    .getInstance()
                    .setCustomKey("class", "trip card parking");

            FirebaseCrashlytics
                    .getInstance()
                    .setCustomKey("message", e.getMessage());

            FirebaseCrashlytics
                    .getInstance()
                    .setCustomKey("localized", e.getLocalizedMessage());

            FirebaseCrashlytics
                    .getInstance()
                    .recordException(e);
        }
    }

    /**
     * A new horizontal adapter is built on each call from the current noteImages, so later changes
     * to that list need another call to show up.
     */
    void setupImageList(){
        noteLayImage.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        noteImageRecy.setLayoutManager(linearLayoutManager);
        RecyAdapterNoteImage adapter = new RecyAdapterNoteImage(noteImages,getContext(),2);
        noteImageRecy.setAdapter(adapter);
    }

    /**
     * The adapter's PDF click opens the viewer on the list held at click time; the empty and
     * removal callbacks do nothing on this card.
     */
    void setupDocumentList(){
        noteLayDoc.setVisibility(View.VISIBLE);
        ListAdapterNoteDocument adapter = new ListAdapterNoteDocument(getContext(),noteDocuments,2);
        adapter.setDocumentCallback(new ListAdapterNoteDocument.DocumentCallback(){

            @Override
            public void PDFClicked(int pos) {
                // Reads the field noteDocuments when the click happens, which may be a newer list
                // than the one passed to the adapter if onNoteUploaded ran in between.
                showPdfDialog(getContext(),pos,noteDocuments);
            }

            @Override
            public void isDataEmpty(boolean block_page) {
            }

            @Override
            public void onRemovedDoc(int pos) {
            }
        });
        noteListDoc.setAdapter(adapter);
    }

    /**
     * Skips drawing once the fragment is detached, unless forceRedraw is set, as it is by the
     * crash receiver. ParkingMapReadyListener carries the coordinates to the ready callback. Any
     * failure here is printed and ignored.
     */
    void fillMapsData(double lat, double lng, boolean forceRedraw) {
        try {
            Log.e("fillMapsData: ", "car");
            // A redraw requested by the crash receiver passes forceRedraw, so it proceeds even
            // when isAdded is false.
            if (!(forceRedraw) && !isAdded()) {
                return;
            }

            // A missing child fragment leaves mapFragment null and getMapAsync throws, which the
            // catch below prints; the ready callback then never runs.
            mapFragment = (WorkaroundMapFragment) getChildFragmentManager().findFragmentById(R.id.tiPark_maps);
            mapFragment.getMapAsync(new ParkingMapReadyListener(this, lat, lng));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other three tab methods, this one does not store a page tag; showDocClicked
     * stores "showDoc" before calling it.
     */
    public void showDocTab() {
        tipLyMaps.setVisibility(View.GONE);
        tipLyInfo.setVisibility(View.GONE);
        tipLyNotes.setVisibility(View.GONE);
        tipLyDoc.setVisibility(View.VISIBLE);

        // Both map toolbar buttons are hidden on every tab except the map tab, which shows only
        // the direction button.
        tipBtnDirection.setVisibility(View.GONE);
        tipBtnMaps.setVisibility(View.GONE);
        // Icon
        tipBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker, null), null, null);
        tipBtnMenuInfo.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_info, null), null, null);
        tipBtnMenuNote.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note, null), null, null);
        tipBtnMenuDoc.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc_red, null), null, null);
        // Text Color
        tipBtnMenuMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tipBtnMenuInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tipBtnMenuNote.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tipBtnMenuDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
    }

    /**
     * Rebuilds the whole card from the database; it is also rerun by the edit screen's result
     * after tripItemIdServer is replaced.
     */
    @Override
    void refreshContent() {
        // Styles
        setTextSizes();

        // Header edit
        if (!isAdded()) {
            // Stops before any getString or getResources call, which need the fragment to be
            // attached.
            return;
        }
        tiIvIconLeft.setImageResource(R.drawable.ico_itr_parking_whitered);
        tiLblTitleName.setText(getString(R.string.parking).toUpperCase());
        btnCalendar.setVisibility(View.VISIBLE);
        tiBtnShareTripItem.setVisibility(View.VISIBLE);
        lyParentDocument.setVisibility(View.VISIBLE);
        try {
            // The lookup is by server id first; a row saved locally and not yet synced is found by
            // its mobile id in primaryParam instead.
            tripItemParking = daoSession.getTripItemParkingDao().queryBuilder()
                    .where(TripItemParkingDao.Properties.Id_server.eq(tripItemIdServer))
                    .limit(1)
                    .unique();
            // If neither lookup finds a row, the card keeps its header but every detail label, the
            // notes and the map stay as they were.
            if (tripItemParking == null) {
                tripItemParking = daoSession.getTripItemParkingDao().queryBuilder()
                        .where(TripItemParkingDao.Properties.Mobile_id.eq(primaryParam))
                        .limit(1)
                        .unique();
            }
            if (tripItemParking != null) {
                // notes
                currentNoteHeader = getTripNoteByIdServer(tripItemIdServer);
                // Assign Dates
                if (itemSubType.equals(ItemType.PARKING_DO.toString())) {
                    // The sub-type decides which instant heads the card: drop-off uses the start
                    // date and time, pick-up uses the end date and time, and plain parking shows
                    // both dates in weekday format; any other sub-type leaves the title date
                    // untouched.
                    tiLblTitleDate.setText(DateUtil.formatRange(tripItemParking.getParking_start_date().getTime(), tripItemParking.getParking_start_time().getTime()));
                } else if (itemSubType.equals(ItemType.PARKING_PU.toString())) {
                    tiLblTitleDate.setText(DateUtil.formatRange(tripItemParking.getParking_end_date().getTime(), tripItemParking.getParking_end_time().getTime()));
                } else if (itemSubType.equals(ItemType.PARKING.toString())) {
                    tiLblTitleDate.setText((DateUtil.formatWithFormat(DateUtil.createWeekdayDateFormat(), tripItemParking.getParking_start_date().getTime())) + " - " + (DateUtil.formatWithFormat(DateUtil.createWeekdayDateFormat(), tripItemParking.getParking_end_date().getTime())));
                }
                // Info
                tipName.setText((tripItemParking.getParking_name() == null || tripItemParking.getParking_name().isEmpty()) ? "-" : tripItemParking.getParking_name());
                tipConfirmNo.setText((tripItemParking.getParking_confirmation_no() == null || tripItemParking.getParking_confirmation_no().isEmpty()) ? "-" : tripItemParking.getParking_confirmation_no());

                // Dates and times are stored as separate fields, so each is formatted on its own
                // and shown in its own label.
                String fStartDate = DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), tripItemParking.getParking_start_date().getTime());
                String fEndDate = DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), tripItemParking.getParking_end_date().getTime());
                String fStartTime = DateUtil.formatTime(tripItemParking.getParking_start_time().getTime());
                String fEndTime = DateUtil.formatTime(tripItemParking.getParking_end_time().getTime());
                String fDuration;
                // Null or "-" means no duration; any other value must parse as an integer, and a
                // non-numeric value throws out of this try, skipping the rest of the card.
                if (tripItemParking.getDuration() == null || tripItemParking.getDuration().equalsIgnoreCase("-")) {
                    fDuration = "-";
                } else {
                    fDuration = DateUtil.formatDuration(Integer.valueOf(tripItemParking.getDuration()));
                }
                tipStartDate.setText(fStartDate);
                tipStartTime.setText(fStartTime);
                tipEndDate.setText(fEndDate);
                tipEndTime.setText(fEndTime);
                tipDuration.setText(fDuration);

                this.parkingAddress = tripItemParking.getParking_address();
                tipAddress.setText(this.parkingAddress);
                tipParkLot.setText((tripItemParking.getParking_lot() == null || tripItemParking.getParking_lot().isEmpty()) ? "-" : tripItemParking.getParking_lot());
                tiLblBookingViaValue.setText((tripItemParking.getBooking_via() == null || tripItemParking.getBooking_via().isEmpty()) ? "-" : tripItemParking.getBooking_via());
                tiLblWebsiteValue.setText((tripItemParking.getBooking_website() == null || tripItemParking.getBooking_website().isEmpty()) ? "-" : tripItemParking.getBooking_website());
                bookingContact = (tripItemParking.getBooking_contact() == null || tripItemParking.getBooking_contact().isEmpty()) ? "-" : tripItemParking.getBooking_contact();
                tiLblContactNoValue.setText(bookingContact);

                String tCost;

                // Letters, spaces and commas are stripped before parsing, so "EUR 1,234.50"
                // becomes "1234.50" and parses to 1234.5, while a null cost becomes "" and then
                // parses as "0".
                tCost = tripItemParking.getBooking_total_cost() == null ? "" : tripItemParking.getBooking_total_cost().replaceAll("[a-zA-Z]", "").replace(" ", "").replace(",", "");
                String dFormat = "#,###.##";
                // English symbols make "." the decimal separator whatever the device locale; a
                // leftover character that DecimalFormat cannot read makes parse throw, and the
                // outer catch then skips notes, documents and map.
                DecimalFormatSymbols otherSymbols = DecimalFormatSymbols.getInstance(Locale.ENGLISH);
                DecimalFormat formatter = new DecimalFormat(dFormat, otherSymbols);
                Number number = formatter.parse(tCost.isEmpty() ? "0" : tCost);
                double parsedVal = number.doubleValue();

                // FARE
                String finalTotalHotelPrice = (tripItemParking.getBooking_total_cost() != null && !tripItemParking.getBooking_total_cost().isEmpty()) ? FileUtils.formatDoubleLocalized(appContext, formatter, parsedVal, tripItemParking.getCurrency()) : "";
                tiLblTotalFeeValue.setText(finalTotalHotelPrice.isEmpty() ? "-" : ((tripItemParking.getCurrency() != null && !tripItemParking.getCurrency().equals("")) ? tripItemParking.getCurrency() : "") + " " + finalTotalHotelPrice);
                // Payment
                tCost = tripItemParking.getBooking_payment() == null || tripItemParking.getBooking_payment().equals("") ? "-" : tripItemParking.getBooking_payment();
                tiLblPaymentValue.setText(FileUtils.getLocalizedStringByValue(tripItemsActivity.getApplicationContext(), R.array.payment, tCost));

                // Must follow the currentNoteHeader lookup above; a null header switches the notes
                // tab to its "no note" layout.
                onNoteUploaded(currentNoteHeader);
                onDocumentsChanged();
                // Maps
                try {
                    // These fields are refreshed on every load so the crash receiver redraws the
                    // latest location rather than the first one seen.
                    parkingLat = tripItemParking.getParking_address_lat();
                    parkingLng = tripItemParking.getParking_address_long();
                    parkingAddress = tripItemParking.getParking_address();
                    // forceRedraw is false, so a card that is no longer attached skips drawing.
                    geocodeAndFillMap(parkingLat, parkingLng, parkingAddress, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Runs after the map setup but before showSelectedTab, which hides the two toolbar
                // buttons again on tabs other than the map tab.
                checkMapsAppInstalled();
                // Check which tabs are open previously
                showSelectedTab();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the tag in the host activity so a later refresh reopens this tab; the cast assumes
     * the host is PageTripItemsDetail.
     */
    public void showInfoTab() {
        ((PageTripItemsDetail) getActivity()).setPageTag("showInfo");

        tipLyMaps.setVisibility(View.GONE);
        tipLyInfo.setVisibility(View.VISIBLE);
        tipLyNotes.setVisibility(View.GONE);
        tipLyDoc.setVisibility(View.GONE);

        tipBtnDirection.setVisibility(View.GONE);
        tipBtnMaps.setVisibility(View.GONE);
        // Icon
        tipBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker, null), null, null);
        tipBtnMenuInfo.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_info_red, null), null, null);
        tipBtnMenuNote.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note, null), null, null);
        tipBtnMenuDoc.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc, null), null, null);
        // Text Color
        tipBtnMenuMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tipBtnMenuInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
        tipBtnMenuNote.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tipBtnMenuDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
    }

    @Override
    protected void onDocumentsChanged() {
        // The list is rebuilt from setupPhotoPager each time, so the displayed documents reflect
        // whatever that method returns at this moment.
        fragmentPhotoPager.setLayoutManager(new LinearLayoutManager(appContext));
        fragmentPhotoPager.setAdapter(setupPhotoPager());
    }

    /**
     * Besides switching tabs, this resumes the map fragment when it is paused, its view exists and
     * the failover layout is hidden, so the map is live when it becomes visible.
     */
    public void showMapTab() {
        ((PageTripItemsDetail) getActivity()).setPageTag("showMap");

        tipLyMaps.setVisibility(View.VISIBLE);
        if (mapFragment != null && !mapFragment.isResumed() && mapsFails != null && mapsFails.getVisibility() == View.GONE) {
            if (mapFragment.getView() != null) {
                mapFragment.onResume();
            }
        }
        tipLyInfo.setVisibility(View.GONE);
        tipLyNotes.setVisibility(View.GONE);
        tipLyDoc.setVisibility(View.GONE);

        tipBtnDirection.setVisibility(View.VISIBLE);
        tipBtnMaps.setVisibility(View.GONE);
        // Icon
        tipBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker_reds, null), null, null);
        tipBtnMenuInfo.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_info, null), null, null);
        tipBtnMenuNote.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note, null), null, null);
        tipBtnMenuDoc.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc, null), null, null);
        // Text Color
        tipBtnMenuMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
        tipBtnMenuInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tipBtnMenuNote.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tipBtnMenuDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
    }

    @Override
    protected void onNoteUploaded(NotesHeader header) {
        // A null header switches to the "no note" layout and leaves noteImages and noteDocuments
        // as they were. Otherwise both lists are replaced from the header's JSON, and the null that
        // Gson gives for a null JSON string becomes an empty list. Each section shows only when
        // hasDocuments accepts its list.
        if (header == null) {
            notesNoNoteContainer.setVisibility(View.VISIBLE);
            noteActionLay.setVisibility(View.GONE);
            noteContentLay.setVisibility(View.GONE);
        } else {
            notesNoNoteContainer.setVisibility(View.GONE);
            noteActionLay.setVisibility(View.VISIBLE);
            noteContentLay.setVisibility(View.VISIBLE);

            noteTxtContent.setText(header.getNote());
            noteImages = new Gson().fromJson(header.getNote_image(), new TypeToken<ArrayList<NoteDocument>>() {
            }.getType());
            if (noteImages == null) noteImages = new ArrayList<>();
            noteDocuments = new Gson().fromJson(header.getNote_doc(), new TypeToken<ArrayList<NoteDocument>>() {
            }.getType());
            if (noteDocuments == null) noteDocuments = new ArrayList<>();
            if (hasDocuments(noteImages)) setupImageList();
            else noteLayImage.setVisibility(View.GONE);

            if (hasDocuments(noteDocuments)) setupDocumentList();
            else noteLayDoc.setVisibility(View.GONE);
        }
    }

    /**
     * Also called at the end of each note-related activity result so the user lands back on the
     * notes after adding or editing.
     */
    public void showNoteTab() {
        ((PageTripItemsDetail) getActivity()).setPageTag("showNote");

        tipLyMaps.setVisibility(View.GONE);
        tipLyInfo.setVisibility(View.GONE);
        tipLyNotes.setVisibility(View.VISIBLE);
        tipLyDoc.setVisibility(View.GONE);

        tipBtnDirection.setVisibility(View.GONE);
        tipBtnMaps.setVisibility(View.GONE);
        // Icon
        tipBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker, null), null, null);
        tipBtnMenuInfo.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_info, null), null, null);
        tipBtnMenuNote.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note_red, null), null, null);
        tipBtnMenuDoc.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc, null), null, null);
        // Text Color
        tipBtnMenuMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tipBtnMenuInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tipBtnMenuNote.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
        tipBtnMenuDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
    }

    /**
     * Unregistering a receiver that is not registered is ignored by LocalBroadcastManager, which
     * onStart relies on.
     */
    void unregisterCrashReceiver() {
        LocalBroadcastManager.getInstance(this.getContext()).unregisterReceiver(crashReceiver);
    }

    // Check previous instantiated tab
    void showSelectedTab() {
        // The tag lives in the host activity, not in this fragment, so it survives this fragment
        // being rebuilt; an unknown tag leaves the tabs unchanged, and a null tag makes the switch
        // throw NullPointerException, which refreshContent's catch absorbs.
        String pageTag = ((PageTripItemsDetail) getActivity()).getPageTag();

        switch (pageTag) {
            case "showInfo":
                showInfoTab();
                break;
            case "showNote":
                showNoteTab();
                break;
            case "showDoc":
                showDocTab();
                break;
            case "showMap":
                showMapTab();
                break;
        }
    }

    /**
     * With no loaded parking the getter below throws, and the exception is only logged, so nothing
     * opens.
     */
    @OnClick(R.id.ti_btnEdit)
    public void btnEditClick() {
        try {
            Bundle bundle = new Bundle();
            bundle.putSerializable("parkingModel", tripItemParking);
            Intent in = new Intent(appContext, PageTripSetupParking.class);
            in.putExtra("editMode", true);
            // isMissingMap tells the edit screen whether the stored coordinates pass
            // AppUtils.isValidLatLng.
            if (AppUtils.isValidLatLng(tripItemsActivity.getApplicationContext(), tripItemParking.getParking_address_lat(), tripItemParking.getParking_address_long())) {
                in.putExtra("isMissingMap", false);
            } else {
                in.putExtra("isMissingMap", true);
            }
            in.putExtra("param1", primaryParam);
            in.putExtra("param2", tripItemIdServer);
            in.putExtras(bundle);
            // Launched through intentLauncher rather than startActivityForResult, so its result
            // goes to the callback registered in onCreateView, not to onActivityResult.
            intentLauncher.launch(in);
        } catch (Exception e) {
            Log.e("btnEditClick: ", e.getMessage());
        }
    }

    @OnClick(R.id.ti_btnShareTripItem)
    public void btnShareTripItem() {
        imgMapOverlay.setVisibility(View.VISIBLE);
        // A trip without a non-blank server id is shared with an empty trip id.
        String value = trip != null && trip.getId_server() != null && !FileUtils.isBlank(trip.getId_server()) ? trip.getId_server() : "";
        FragmentManager fm = getActivity().getSupportFragmentManager();
        DialogShareNew dialog = new DialogShareNew("type_trip_item", tipName.getText().toString(), tripItemIdServer, value, new DialogShareNew.DismissCallback() {
            @Override
            public void onDismissed() {
                if (imgMapOverlay != null)
                    imgMapOverlay.setVisibility(View.GONE);
            }
        });
        dialog.show(fm, "dialog_share_trip_item");
    }

    /**
     * The calendar flow starts only when the permission check returns 0; other results leave the
     * dialog unopened here.
     */
    @OnClick(R.id.ti_btnCalendar)
    public void calendarClicked() {
        if (PermissionHelper.checkCalendarPermission(getActivity()) == 0) {
            callWithPermission();
        }
    }

    /**
     * Shows the same "missing start or end date" dialog when no parking is loaded or either date
     * is null; otherwise lets the user pick a calendar and writes the event there.
     */
    @SuppressLint("MissingPermission")
    @Override
    protected void callWithPermission() throws ParseException {
        super.callWithPermission();

        if (tripItemParking == null) {
            LoadingDialog alertDialog = new LoadingDialog(tripItemsActivity, 3);
            alertDialog.setTitleText(getString(R.string.calendarsync_missing_startdate_enddate))
                    .setConfirmText(getString(R.string.ok))
                    .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    });
            alertDialog.show();
        } else if (tripItemParking.getParking_start_date() == null ||
        tripItemParking.getParking_end_date() == null) {
            LoadingDialog alertDialog = new LoadingDialog(tripItemsActivity, 3);
            alertDialog.setTitleText(getString(R.string.calendarsync_missing_startdate_enddate))
                    .setConfirmText(getString(R.string.ok))
                    .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    });
            alertDialog.show();
        } else {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            DialogSyncCalendar dialog = new DialogSyncCalendar(new DialogSyncCalendar.CalendarSyncListener() {
                @Override
                public void onCalendarSelected(CalendarAccount account) {
                    Calendar beginTime = Calendar.getInstance();
                    Calendar endTime = Calendar.getInstance();
                    // Times are taken from the generic trip item row with the same server id; if
                    // that row is missing, no event is written.
                    TripItems tripItem = daoSession.getTripItemsDao().queryBuilder()
                            .where(TripItemsDao.Properties.Id_server.eq(tripItemIdServer))
                            .limit(1)
                            .unique();
                    if (tripItem != null) {
                        long utcStartDate = tripItem.getUtc_start_date_new().getTime();
                        long localStartDate = tripItem.getUtc_start_date_new().getTime();
                        long utcEndDate = tripItem.getUtc_end_date_new().getTime();
                        long localEndDate = tripItem.getUtc_end_date_new().getTime();
                        // All four stored times must be non-zero to use the stored times;
                        // otherwise the start and end are rebuilt from the parking's own date and
                        // time fields.
                        if (utcStartDate != 0 && utcEndDate != 0 && localStartDate != 0 && localEndDate != 0) {
                            beginTime.setTimeInMillis(utcStartDate * 1000);
                            endTime.setTimeInMillis(utcEndDate * 1000);
                            CalendarSync.syncTripCalendarEvent(getContext(), account, tripItemParking.getParking_name(), tripItemParking.getParking_address(), beginTime, endTime, "", false, true, tripItemParking.getId_server());
                        } else {
                            // Calendar months are zero-based, so the formatted month number is
                            // reduced by one: a month of "03" becomes 2, which Calendar reads as
                            // March.
                            beginTime.set(
                                    Integer.parseInt(DateUtil.formatYear(tripItemParking.getParking_start_date().getTime())),
                                    Integer.parseInt(DateUtil.formatMonthNumber(tripItemParking.getParking_start_date().getTime())) - 1,
                                    Integer.parseInt(DateUtil.formatDayOfMonth(tripItemParking.getParking_start_date().getTime())),
                                    Integer.parseInt(DateUtil.formatHour(tripItemParking.getParking_start_time().getTime())),
                                    Integer.parseInt(DateUtil.formatMinute(tripItemParking.getParking_start_time().getTime())));
                            endTime.set(
                                    Integer.parseInt(DateUtil.formatYear(tripItemParking.getParking_end_date().getTime())),
                                    Integer.parseInt(DateUtil.formatMonthNumber(tripItemParking.getParking_end_date().getTime())) - 1,
                                    Integer.parseInt(DateUtil.formatDayOfMonth(tripItemParking.getParking_end_date().getTime())),
                                    Integer.parseInt(DateUtil.formatHour(tripItemParking.getParking_end_time().getTime())),
                                    Integer.parseInt(DateUtil.formatMinute(tripItemParking.getParking_end_time().getTime())));
                            CalendarSync.syncTripCalendarEvent(getContext(), account, tripItemParking.getParking_name(), tripItemParking.getParking_address(), beginTime, endTime, "", false, true, tripItemParking.getId_server());
                        }
                    }
                }

                @Override
                public void onCancel() {
                }
            });
            dialog.show(fm, "dialog_sync_calendar");
        }
    }

    /**
     * The failover layout replaces the map when it cannot be drawn; tapping it opens the edit
     * screen so a location can be supplied.
     */
    @OnClick(R.id.tiPark_lyMapsFail)
    public void mapFailClicked() {
        btnEditClick();
    }

    @OnClick(R.id.note_no_doc)
    public void noDocsClick() {
        openUploadDocument();
    }

    @OnClick(R.id.notes_no_notes)
    public void noNoteClicked(){
        // If several rows match, each pass overwrites the extra, so the id sent is that of the
        // last row in the list; with no rows the screen opens without a trip item id.
        List<TripItems> listItems = DbService.getSessionInstance().getTripItemsDao().queryBuilder()
                .where(TripItemsDao.Properties.Id_server.eq(tripItemIdServer))
                .list();
        Intent goIntent = new Intent(getContext(), PageNoteIntentAction.class);
        goIntent.putExtra("NOTE_MODE", 3);
        if (listItems.size() > 0){
            for (TripItems item :listItems){
                goIntent.putExtra("TRIP_ITEM_ID", item.getId());
            }
        }
        // Mode 3 with request code 3; the result is handled in onActivityResult by reloading the
        // note by server id.
        startActivityForResult(goIntent, 3);
    }

    @OnClick(R.id.notes_edit)
    public void noteEdit(){
        // Editing needs an existing note; with none, the tap does nothing.
        if (currentNoteHeader == null) return;
        Bundle bundle = new Bundle();
        bundle.putSerializable("NOTE_HEADER_MODEL", currentNoteHeader);
        Intent goIntent = new Intent(getContext(), PageNoteIntentAction.class);
        goIntent.putExtra("NOTE_MODE", 4);
        goIntent.putExtras(bundle);
        startActivityForResult(goIntent, 30);
    }

    /**
     * Request codes: 3 new note, 30 edited note, 31 picture, 32 document file, 33 and 34 document
     * box results, 35 an attachment that is either a document-box result or a plain file.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == 3){
            // The note is reloaded even without result data, so a note created elsewhere still
            // becomes current; the UI is refreshed only when a note exists and extras are present.
            currentNoteHeader = getTripNoteByIdServer(tripItemIdServer);
            if (currentNoteHeader != null && data != null && data.getExtras() != null) {
                onNoteUploaded(getTripNote(data.getExtras().getInt("selectedTripId")));
            }
            showNoteTab();
        }else if(requestCode == 30){
            if (currentNoteHeader != null)
                onNoteUploaded(getNoteById(currentNoteHeader.getId()));
            showNoteTab();
        }else if(requestCode == 31){
            if (data != null && data.getExtras() != null) {
                String picPath = data.getExtras().getString("pictPath");
                // The picture path fills the fourth constructor slot and empty strings the last
                // two; the new entry is appended before saveNoteHeader writes both lists.
                NoteDocument noteDocument = new NoteDocument(null, null, null, picPath, "", "");
                noteImages.add(noteDocument);
                saveNoteHeader(currentNoteHeader, noteImages, noteDocuments, noteDocument, null);
            }
            showNoteTab();
        }else if(requestCode == 32){
            if (data != null) {
                Uri uri = data.getData();
                // Title and path are both derived from the returned content URI; no null check is
                // made on the URI itself.
                String uriTitle = FileUtils.getFileName(getContext(), uri);
                String uriPath = FileUtils.getPathFromUri(getContext(), uri);
                NoteDocument noteDocument = new NoteDocument(null, null, uriTitle, uriPath, null, null);
                noteDocuments.add(noteDocument);
                saveNoteHeader(currentNoteHeader, noteImages, noteDocuments, null, noteDocument);
            }
            showNoteTab();
        } else if (requestCode == 33) {
            if (data != null && data.getExtras() != null) {
                Bundle bundle = data.getExtras();

                if (bundle != null) {
                    // The returned server id is stored in the base field before the list is
                    // rebuilt and the document is assigned to this trip item.
                    savedIdServer = bundle.getString("id_server");
                    onDocumentsChanged();
                    assignDocumentBox(tripsCategory, savedIdServer, tripItemIdServer);
                }
            }
        } else if (requestCode == 34) {
            if (data != null && data.getExtras() != null) {
                Bundle bundle = data.getExtras();

                if (bundle != null)
                    onDocumentBoxResult(bundle);
            }
        } else if (requestCode == 35) {
            Bundle bundle;
            if (data != null && data.getExtras() != null) {
                bundle = data.getExtras();

                if (bundle != null) {
                    // flag_docs picks the path: true hands the whole bundle to
                    // onDocumentBoxResult, false treats pictPath as a file to attach; a null
                    // pictPath ignores the result.
                    boolean flagDocs = data.getExtras().getBoolean("flag_docs");
                    String temp = data.getExtras().getString("pictPath");

                    if (temp != null) {
                        if (flagDocs)
                            onDocumentBoxResult(bundle);
                        else
                            handleAttachedDocuments(temp);
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.frg_trip_item_parking, container, false);
        // Views must be bound before the map button below is styled; the binding is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);

        // The map button starts highlighted; showSelectedTab later moves the highlight to the
        // remembered tab.
        tipBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker_reds, null), null, null);
        tipBtnMenuMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));


        // Maps
        Bundle mapsData = null;
        // The saved map state is only replayed when mapFragment is already set, which happens only
        // if fillMapsData ran earlier on this same object.
        if (savedInstanceState != null) {
            mapsData = savedInstanceState.getBundle("mapState");
        }
        if (mapsData != null && mapFragment != null) {
            mapFragment.onCreate(mapsData);
        }

        // Reloads the card with the server id returned by the edit screen
        intentLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Only RESULT_OK reloads; the returned "serverId" replaces tripItemIdServer, and a
                // missing key gives "", which makes refreshContent fall back to the mobile id
                // lookup.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    tripItemIdServer = data.getExtras().getString("serverId", "");
                    refreshContent();
                }
            }
        });

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map fragment is told about destruction explicitly, matching the manual onPause and
        // onResume forwards below.
        if (mapFragment != null) {
            mapFragment.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        // The touch callback is cleared first so the map no longer reaches scrollView once the
        // views are unbound; commitAllowingStateLoss lets the removal run after state has been
        // saved.
        try {
            if (mapFragment != null) {
                mapFragment.setTouchCallback(null);
                if (getChildFragmentManager() != null) {
                    getChildFragmentManager().beginTransaction().remove(mapFragment).commitAllowingStateLoss();
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // Unbinding happens before super.onDestroyView, so every bound view field is unusable from
        // here on.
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
        // The map is resumed only when the failover layout is hidden and the map fragment has a
        // view, so a failed map is not restarted.
        if (mapFragment != null && mapsFails != null && mapsFails.getVisibility() == View.GONE) {
            if (mapFragment.getView() != null) {
                mapFragment.onResume();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Any earlier registration is dropped first so the receiver is never registered twice;
        // after onStop the field is null and a new receiver is created.
        if (crashReceiver != null) {
            unregisterCrashReceiver();
        }
        if (crashReceiver == null) {
            crashReceiver = new CrashBroadcastReceiver();
        }
        registerCrashReceiver();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Nulling the field marks the receiver as unregistered for the next onStart.
        if (crashReceiver != null) {
            unregisterCrashReceiver();
            crashReceiver = null;
        }
    }

    @OnClick(R.id.tip_mt_openplanner)
    protected void openRoutePlanner() {
        if (getActivity() instanceof PageTripItemsDetail) {
            // Drop-off and plain parking plan the day of the start date; every other sub-type,
            // such as pick-up, plans the day of the end date.
            if (itemSubType.equals(ItemType.PARKING.toString()) || itemSubType.equals(ItemType.PARKING_DO.toString())) {
                ((PageTripItemsDetail) getActivity()).openRoutePlanner(DateUtil.truncateToDay(tripItemParking.getParking_start_date().getTime()));
            } else {
                ((PageTripItemsDetail) getActivity()).openRoutePlanner(DateUtil.truncateToDay(tripItemParking.getParking_end_date().getTime()));
            }
        }
    }

    @Override
    @OnClick(R.id.tip_mt_direction)
    protected void setDirection() {
        super.setDirection();

        // Directions are requested by address, URL-encoded, not by stored coordinates, so this
        // works even when latitude and longitude are 0.
        String url = "http://maps.google.com/maps?f=d&hl=en&daddr=" + Uri.encode(tripItemParking.getParking_address());
        try {
            // Throws NameNotFoundException when the Maps app is absent, which sends the user to
            // the web URL instead.
            appContext.getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);

            Uri gmmIntentUri = Uri.parse(url);
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            mapIntent.setPackage("com.google.android.apps.maps");
            // Even with the package present, the web URL is used if no activity in it accepts the
            // view intent.
            if (mapIntent.resolveActivity(appContext.getPackageManager()) != null) {
                startActivity(mapIntent);
            } else {
                // Open Google Maps Web
                AppUtils.openUrlFromPushNotification(appContext, url);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Open Google Maps Web
            AppUtils.openUrlFromPushNotification(appContext, url);
        }
    }

    @OnClick(R.id.tip_mt_maps)
    public void setMaps() {
        // The stored coordinates are put into a geo URI as they are, for example latitude 48.1 and
        // longitude 11.5 give "geo:48.1,11.5".
        String fUrl = "geo:" + tripItemParking.getParking_address_lat() + "," + tripItemParking.getParking_address_long();
        try {
            appContext.getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);

            Uri gmmIntentUri = Uri.parse(fUrl);
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            // Targets a named activity inside the Maps app instead of letting Android choose a
            // handler.
            mapIntent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
            startActivity(mapIntent);
        } catch (PackageManager.NameNotFoundException e) {
            AppUtils.openUrlFromPushNotification(appContext, fUrl);
        }
    }


    @OnClick(R.id.tiPark_btnInfo)
    public void showInfoClicked() {
        ((PageTripItemsDetail) getActivity()).setPageTag("showInfo");
        // The tag is stored here and again inside showInfoTab.
        showInfoTab();
    }

    @OnClick(R.id.tiPark_btnMenuDoc)
    public void showDocClicked() {
        ((PageTripItemsDetail) getActivity()).setPageTag("showDoc");
        // A fresh analytics logger is created on each tap and kept in the base field.
        analytics = AnalyticsLogger.create(getContext());
        analytics.logClickDocumentsTripCard();
        showDocTab();
    }

    @OnClick(R.id.tiPark_btnMenuMap)
    public void showMapClicked() {
        ((PageTripItemsDetail) getActivity()).setPageTag("showMap");
        analytics = AnalyticsLogger.create(getContext());
        analytics.logClickMaps();
        showMapTab();
    }

    @OnClick(R.id.tiPark_btnNote)
    public void showNoteClicked() {
        ((PageTripItemsDetail) getActivity()).setPageTag("showNote");
        analytics = AnalyticsLogger.create(getContext());
        analytics.logClickNotesTripCard();
        showNoteTab();
    }


    @OnClick(R.id.notes_img_clip)
    public void takeDocNote() {
        // Attaching needs an existing note header, because the result handler for 32 saves into
        // it.
        if (currentNoteHeader == null) return;
        Intent intent = new Intent();
        intent.setType(pdfMimeType);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The chosen file returns through onActivityResult with request code 32.
        startActivityForResult(Intent.createChooser(intent, docChooserLabel), 32);
    }

    @OnClick(R.id.notes_img_picture)
    public void takePictureNote() {
        if (currentNoteHeader == null) return;
        Intent go = new Intent(getContext(), DialogUploadImg.class);
        // A screenshot of the current content view is Base64-encoded and passed as "background" to
        // the upload dialog; the picture returns with request code 31.
        go.putExtra("background", AppUtils.encodeBitmapToBase64(AppUtils.captureScreenshot(getActivity().getWindow().getDecorView().findViewById(android.R.id.content), getActivity())));
        go.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivityForResult(go, 31);
    }

    /**
     * The toolbar with map actions is shown only when the Maps package is installed.
     */
    public void checkMapsAppInstalled() {
        try {
            appContext.getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
            tipMapsTool.setVisibility(View.VISIBLE);
        } catch (PackageManager.NameNotFoundException e) {
            tipMapsTool.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new fragment carrying the three strings under "param1" to "param3"; the instance
     * this is called on is not changed.
     */
    public FragmentParking newInstance(String param1, String param2, String param3) {
        FragmentParking fragment = new FragmentParking();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        args.putString("param3", param3);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Redraws the map when a local "crash-broadcast" carries a non-null "Map Crash" extra, reusing
     * the last stored coordinates and address with forceRedraw so it runs even while detached.
     */
    public class CrashBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String temp = intent.getStringExtra("Map Crash");
            if (temp != null) {
                if (mapFragment != null) {
                    // Zero coordinates make this geocode the stored address again before drawing.
                    geocodeAndFillMap(parkingLat, parkingLng, parkingAddress, true);
                }
            }
        }
    }
}
