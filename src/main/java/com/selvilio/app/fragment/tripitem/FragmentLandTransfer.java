/*
 * Displays one land transfer booking from the local greenDAO database, with four tabs: map,
 * details, note and documents. refreshContent looks the record up, first by tripItemIdServer and
 * then by primaryParam, and fills every label, using "-" for blank values. It then loads the
 * embedded map, binds the note and the photo pager, and restores the tab saved as the host
 * activity's page tag. The map draws the road route returned by the directions service when one
 * exists; without one, it draws pins joined by a straight line. Results from the note, picture and
 * document screens come back through onActivityResult, and a local broadcast can trigger a map
 * reload.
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

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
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
import com.selvilio.app.activity.tripsetup.PageTripSetupLandTrans;
import com.selvilio.app.adapter.ListAdapterNoteDocument;
import com.selvilio.app.adapter.RecyAdapterNoteImage;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.NotesHeader;
import com.selvilio.app.entity.TripItemLandTrans;
import com.selvilio.app.entity.TripItemLandTransDao;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripItemsDao;
import com.selvilio.app.model.CalendarAccount;
import com.selvilio.app.model.NoteDocument;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.gson.maps.Route;
import com.selvilio.app.networks.response.DirectionsDataResponse;
import com.selvilio.app.networks.response.DirectionsResponse;
import com.selvilio.app.services.DbService;
import com.selvilio.app.ui.FixedListView;
import com.selvilio.app.util.gmap.WorkaroundMapFragment;

import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.AnalyticsLogger;
import app.sync.BaseRetrofitCallback;
import app.sync.CalendarSync;
import app.sync.Crypto;
import app.sync.DateUtil;
import app.sync.DisplayUtils;
import app.sync.EmailValidator;
import app.sync.FileUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import dialogs.LoadingDialog;
import com.google.maps.android.PolyUtil;
import app.permission.PermissionHelper;
import schedulers.RxSchedulers;
import mainthread.MainThreadScheduler;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.greendao.query.QueryBuilder;

import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

/**
 * Fragment for one land transfer trip card. Alongside its own fields it uses inherited members
 * such as appContext, tripItemsActivity, tripItemIdServer, primaryParam, networkService, trip and
 * unbinder, which the methods below read without declaring.
 */
public class FragmentLandTransfer extends TripItemBaseFragment {
    /**
     * Four tab buttons. Each show*Tab method gives its own button the red icon and red text and
     * resets the other three to the default icon and trip_card_text_color.
     */
    @BindView(R.id.tiLT_btnMap)
    Button tiLTBtnMenuMap;
    @BindView(R.id.tiLT_btnMenuInfo)
    Button tiLTBtnMenuInfo;
    @BindView(R.id.tiLT_btnNote)
    Button tiLTBtnNote;
    @BindView(R.id.tiLT_btnDoc)
    Button tiLTBtnDoc;
    /**
     * Phone and message icons. refreshContent hides each one when its value is blank, which by
     * then means "-", so doCall and sendEmail are only reachable for non-blank values.
     */
    @BindView(R.id.tiLT_btnPhone)
    ImageView btnPhone;
    @BindView(R.id.tiLT_btnMessege)
    ImageView btnEmail;

    /**
     * Document tab container. Only showDocTab makes it visible.
     */
    @BindView(R.id.tiLT_lyDoc)
    LinearLayout tiLTLyDoc;
    @BindView(R.id.doc_pdfArea)
    PDFView pdfArea;
    @BindView(R.id.lyParentDocument)
    LinearLayout lyParentDocument;
    @BindView(R.id.scrollView10)
    ScrollView scrollView;

    /**
     * Note tab container. Its children are switched by onNoteUploaded depending on whether a note
     * header exists.
     */
    @BindView(R.id.tiLT_lyNotes)
    FrameLayout tiLTLyNotes;
    @BindView(R.id.notes_no_note_asiggned)
    TextView notesNoNoteAsiggned;


    @BindView(R.id.notes_img_clip)
    ImageView notesImgClip;
    @BindView(R.id.notes_img_edit)
    ImageView notesImgEdit;
    @BindView(R.id.notes_img_picture)
    ImageView notesImgPicture;
    /**
     * Empty-state block shown by onNoteUploaded when there is no note header; noteActionLay and
     * noteContentLay are hidden at the same time.
     */
    @BindView(R.id.notes_no_note_container)
    PercentRelativeLayout notesNoNoteContainer;
    /**
     * Map panels. The visibility of mapsFails decides whether onResume and showMapTab may resume
     * the map fragment, and tapping it opens the edit screen through mapFailClicked.
     */
    @BindView(R.id.tiLT_lyMapExist)
    RelativeLayout mapsExist;
    @BindView(R.id.tiLT_lyMapsFail)
    RelativeLayout mapsFails;
    @BindView(R.id.note_list_assign_trip)
    FixedListView noteListAssignTrip;

    /**
     * Image strip of the note. Shown with a fresh horizontal adapter by setupImageRecycler, or
     * hidden when the note has no images.
     */
    @BindView(R.id.note_lay_image)
    LinearLayout noteLayImage;
    @BindView(R.id.note_image_recy)
    RecyclerView noteImageRecy;
    @BindView(R.id.note_lay_assign_trip)
    LinearLayout noteLayAssignTrip;
    @BindView(R.id.note_div_recy_img)
    View noteDivRecyImg;
    @BindView(R.id.note_div_recy_doc)
    View noteDivRecyDoc;
    /**
     * Document list of the note. Shown by setupDocumentList, or hidden when the note has no
     * documents.
     */
    @BindView(R.id.note_lay_doc)
    LinearLayout noteLayDoc;
    @BindView(R.id.note_list_doc)
    FixedListView noteListDoc;
    @BindView(R.id.doc_no_doc_assigned)
    PercentRelativeLayout txtTrvDoc;
    @BindView(R.id.doc_pdfAreaLayout)
    RelativeLayout doc_pdfAreaLayout;
    @BindView(R.id.note_div_content)
    View noteDivContent;

    @BindView(R.id.note_action_lay)
    LinearLayout noteActionLay;
    @BindView(R.id.note_content_lay)
    LinearLayout noteContentLay;
    /**
     * Photo pager of the documents tab. onDocumentsChanged gives it a new adapter every time
     * documents change.
     */
    @BindView(R.id.fragmentPhotoPager)
    RecyclerView fragmentPhotoPager;
    @BindView(R.id.ti_btnCalendar)
    ImageView btnCalendar;
    /**
     * Image laid over the map while the share dialog is open; the dialog's dismiss callback hides
     * it again.
     */
    @BindView(R.id.tiLT_map_overlay)
    ImageView imgMapOverlay;

    @BindView(R.id.notes_text_label)
    TextView notesTextLabel;
    @BindView(R.id.note_txt_content)
    TextView noteTxtContent;

    @BindView(R.id.ti_ivIconLeft)
    ImageView tiIvIconLeft;
    /**
     * Map tab container and its toolbar. isMapsAppInstalled and the tab methods also change the
     * toolbar's visibility.
     */
    @BindView(R.id.tiLT_lyMap)
    RelativeLayout tihLyMap;
    @BindView(R.id.tiLT_mapsToolbar)
    LinearLayout tihLyMapToolbar;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tif_lblVehicleNo)
    TextView tifLblVehicleNo;
    @BindView(R.id.tih_lyInfo)
    FrameLayout tihLyInfo;
    @BindView(R.id.ti_lblTitleDate)
    TextView tiLblTitleDate;
    @BindView(R.id.ti_lblTitleName)
    TextView tiLblTitleName;
    @BindView(R.id.tiLT_lblAddressPickup)
    TextView tiLTLblAddressPickup;
    @BindView(R.id.tiLT_lblMeetingPoint)
    TextView tiLTLblMeetingPoint;
    /**
     * Section captions. Besides getting text sizes in applyTextSizes they are not changed here, so
     * their text comes from the layout.
     */
    @BindView(R.id.txtTitle1)
    TextView txtTitle1;
    @BindView(R.id.tiLT_lblDropoffDate)
    TextView tiLTLblDropoffDate;
    @BindView(R.id.txtTitle2)
    TextView txtTitle2;
    @BindView(R.id.tiLT_lblPickupDate)
    TextView tiLTLblPickupDate;
    @BindView(R.id.txtTitle3)
    TextView txtTitle3;
    @BindView(R.id.tiLT_lblDropoffTime)
    TextView tiLTLblDropoffTime;
    @BindView(R.id.txtTitle4)
    TextView txtTitle4;
    @BindView(R.id.tiLT_lblPickupTime)
    TextView tiLTLblPickupTime;
    @BindView(R.id.txtTitle5)
    TextView txtTitle5;
    @BindView(R.id.tiLT_lblDropOff)
    TextView tiLTLblDropOff;
    @BindView(R.id.txtTitle6)
    TextView txtTitle6;
    @BindView(R.id.txtTitle7)
    TextView txtTitle7;
    @BindView(R.id.txtTitle8)
    TextView txtTitle8;
    @BindView(R.id.txtTitle9)
    TextView txtTitle9;
    @BindView(R.id.tiLT_lblContactPhoneNo)
    TextView tiLTLblContactPhoneNo;

    @BindView(R.id.tiLT_lblCompany)
    TextView tiLTLblCompany;
    @BindView(R.id.tiLT_lblBookingNo)
    TextView tiLTLblBookingNo;
    @BindView(R.id.tiLT_lblPickupDuration)
    TextView tiLTLblPickupDuration;
    @BindView(R.id.tiLT_lblContactName)
    TextView tiLTLblContactName;
    /**
     * License plate row. refreshContent always hides it for land transfers, even though the
     * vehicle number is still written into tifLblVehicleNo.
     */
    @BindView(R.id.layoutLicensePlateNumber)
    LinearLayout lyLicense;
    @BindView(R.id.lyTermAndPolicies)
    LinearLayout lyTermAndPolicies;

    @BindView(R.id.ti_btnShareTripItem)
    ImageView tiBtnShareTripItem;
    @BindView(R.id.ti_btnShare)
    ImageView tiBtnShare;
    @BindView(R.id.ti_btnExport)
    ImageView tiBtnExport;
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
     * Record being shown, set by refreshContent. Handlers such as btnEditClick, btnShareTripItem,
     * setDirection and the map drawing code read it directly, so they expect refreshContent to
     * have found a record first.
     */
    private TripItemLandTrans tripItem;
    /**
     * Driver contact number and e-mail, copied from the record in refreshContent and replaced by
     * "-" when blank. doCall, sendEmail and the icon visibility checks see these normalized
     * values.
     */
    private String contactNo = "", email = "";
    /**
     * Note attached to this trip item, or null when there is none. noteEdit, takeDocNote and
     * takePictureNote return early on null, and onActivityResult passes it to saveNoteHeader.
     */
    private NotesHeader noteHeader;
    /**
     * Image and document attachments of the note. onNoteUploaded replaces them with Gson output,
     * which is null when the stored JSON is null, so onActivityResult recreates an empty list
     * before appending.
     */
    private ArrayList<NoteDocument> noteImages = new ArrayList<>(), noteDocuments = new ArrayList<>();
    /**
     * Child map fragment, found in loadMapFragment. This fragment forwards onResume, onPause and
     * onDestroy to it by hand and removes it in onDestroyView.
     */
    private WorkaroundMapFragment mapFragment;
    /**
     * Map handed over by onMapReady. The draw methods assume it is set, and their try blocks catch
     * the failure when it is not.
     */
    private GoogleMap googleMap;
    private View rootView;
    NetworkServiceRx googleNetworkService;
    private DaoSession daoSession = DbService.getSessionInstance();
    /**
     * Decoded road route, cached by drawEncodedRoute. Once it holds points, requestRouteDirections
     * redraws from it without another network call.
     */
    List<LatLng> routePoints;

    /**
     * Copies of the stored coordinates, filled in refreshContent. setMaps builds its geo URI from
     * the pickup pair, so before a record loads it uses 0.0,0.0.
     */
    Double pickupLat = 0.0, pickupLng = 0.0, dropoffLat = 0.0, dropoffLng = 0.0;
    /**
     * Pickup and dropoff address strings as displayed, already turned into "-" when blank.
     */
    String pickupLocation = "", dropoffLocation = "";

    /**
     * Scales each base size (8, 11, 12, 13, 17 and 20 dip, among others) by the user's font
     * preference through DisplayUtils.scaledSize, then applies the results in dip units. Sizes are
     * grouped by role: tab buttons at 8, captions at 11, values at 13, dates at 20.
     */
    private void applyTextSizes() {
        // Determining label fontsize
        float fontSize08 = DisplayUtils.scaledSize(8, AppPrefs.getFontSize());
        float fontSize11 = DisplayUtils.scaledSize(11, AppPrefs.getFontSize());
        float fontSize12 = DisplayUtils.scaledSize(12, AppPrefs.getFontSize());
        float fontSize13 = DisplayUtils.scaledSize(13, AppPrefs.getFontSize());
        float fontSize15 = DisplayUtils.scaledSize(15, AppPrefs.getFontSize());
        float fontSize17 = DisplayUtils.scaledSize(17, AppPrefs.getFontSize());
        float fontSize20 = DisplayUtils.scaledSize(20, AppPrefs.getFontSize());
        float fontSize28 = DisplayUtils.scaledSize(28, AppPrefs.getFontSize());

        // One try block covers every label. The first failure, for example a view that is already
        // unbound, stops all later labels and is only printed.
        try {
            tiLblTitleDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize12);
            tiLblTitleName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize17);
            txtTitle1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize11);
            txtTitle2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize11);
            txtTitle3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize13);
            txtTitle4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize13);
            txtTitle5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize11);
            txtTitle6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize11);
            txtTitle7.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize11);
            txtTitle8.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize11);
            txtTitle9.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize11);
            tiLTLblCompany.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize13);
            tiLTLblBookingNo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize13);
            tiLTLblAddressPickup.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize13);
            tiLTLblDropOff.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize13);
            tiLTLblMeetingPoint.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize13);
            tiLTLblContactName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize13);
            tiLTLblContactPhoneNo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize13);
            tifLblVehicleNo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize13);
            tiLTLblPickupDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize20);
            tiLTLblDropoffDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize20);
            tiLTLblPickupTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize13);
            tiLTLblDropoffTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize13);
            tiLTLblPickupDuration.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize13);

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

            notesTextLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize11);
            noteTxtContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize13);

            tiLTBtnMenuInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize08);
            tiLTBtnMenuMap.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize08);
            tiLTBtnNote.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize08);
            tiLTBtnDoc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize08);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws the route without directions data. It is used when there is no network, when the
     * response has no routes, and when the request fails. It places a pin at each stored end whose
     * latitude and longitude are both non-zero, so a coordinate of exactly 0.0 counts as unset.
     */
    private void drawFallbackRoute() {
        try {
            // Removes pins and lines from any earlier draw, so repeated calls do not stack
            // overlays.
            googleMap.clear();
            // Plotting the pickup coordinate
            Double pickupLat = tripItem.getLandtrans_pickup_loc_lat(), pickupLng = tripItem.getLandtrans_pickup_loc_long();
            // These locals hide the fields of the same name, so the method always reads the record
            // rather than the copies made in refreshContent.
            Double dropoffLat = tripItem.getLandtrans_dropoff_loc_lat(), dropoffLng = tripItem.getLandtrans_dropoff_loc_long();

            LatLng latlng_b = new LatLng(0, 0);
            LatLng latlng_a = new LatLng(0, 0);
            LatLngBounds.Builder builder = new LatLngBounds.Builder();

            if (pickupLat != 0.0 && pickupLng != 0.0) {
                latlng_b = new LatLng(pickupLat, pickupLng);
                googleMap.addMarker(new MarkerOptions().position(latlng_b).title(tripItem.getLandtrans_pickup_loc())
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_com_mappin_small)))
                        .setVisible(true);

                // Moves the camera to each pin as soon as it is placed; the final framing that
                // shows both ends is done by the bounds animation once the map has loaded.
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng_b, 50));
                // Only ends that were actually plotted are added, so the bounds cover one pin or
                // both.
                builder.include(latlng_b);
            }

            if (dropoffLat != 0.0 && dropoffLng != 0.0) {
                latlng_a = new LatLng(dropoffLat, dropoffLng);
                Marker markerDestination = googleMap.addMarker(new MarkerOptions().position(latlng_a)
                        .title(tripItem.getLandtrans_dropoff_loc()).icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_com_mappin_small)));
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng_a, 50));
                markerDestination.setVisible(true);
                builder.include(latlng_a);
            }

            // Uses the raw stored coordinates, and is drawn only when both ends are set.
            if (pickupLat != 0.0 && pickupLng != 0.0 && dropoffLat != 0.0 && dropoffLng != 0.0) {
                // A single two-point geodesic segment, 3 pixels wide, in contrast to the traced
                // road route drawn by drawRoutePoints.
                googleMap.addPolyline(new PolylineOptions()
                        .add(new LatLng(pickupLat, pickupLng), new LatLng(dropoffLat, dropoffLng))
                        .width(3)
                        .color(getResources().getColor(R.color.polyline))
                        .geodesic(true)
                );
            }

            // When neither end has coordinates, nothing was included, build() throws
            // IllegalStateException, and the catch below ends the method before the load callback
            // and the toolbar setting.
            LatLngBounds bounds = builder.build();
            int width = getResources().getDisplayMetrics().widthPixels;
            // For example, a 1080-pixel-wide screen gives a padding of 108 pixels on each side of
            // the bounds.
            int padding = (int) (width * 0.10); // offset from edges of the map 10% of screen

            // The bounds animation waits for the load callback because a newLatLngBounds update
            // with padding needs the map view to have its size.
            googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
                }
            });

            // Disabling the mapToolbar
            googleMap.getUiSettings().setMapToolbarEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes an encoded polyline string into points with PolyUtil and keeps them in routePoints,
     * so a later requestRouteDirections reuses them instead of asking the network again.
     */
    private void drawEncodedRoute(String encodedRoute) {
        // decode the encoded routePoints
        routePoints = PolyUtil.decode(encodedRoute);
        drawRoutePoints(routePoints);
    }

    /**
     * Picks the route source in order: cached points first; otherwise, when a record exists and
     * the network is available, a directions request; otherwise the straight-line fallback.
     * Nothing is drawn when tripItem is null and nothing is cached.
     */
    private void requestRouteDirections() {
        // The cache is only filled by drawEncodedRoute, so this branch replays a route that was
        // already fetched, for example after the map is reloaded.
        if (routePoints != null && routePoints.size() > 0) {
            drawRoutePoints(routePoints);
        } else {
            if (tripItem != null) {
                // getting pickup and dropoff locations
                String origin = tripItem.getLandtrans_pickup_loc();
                // The request sends the address strings, not the stored coordinates, so the route
                // depends on how the service resolves the typed addresses.
                String destination = tripItem.getLandtrans_dropoff_loc();
                if (AppUtils.isNetworkAvailable(appContext)) {
                    // Runs the request on the io scheduler and delivers the result on the main
                    // thread. "driving" asks for a road route, and the other fixed arguments are
                    // passed through unchanged.
                    networkService.getDirections("android", "directions", origin, destination, "", "driving")
                            .subscribeOn(RxSchedulers.io()).observeOn(MainThreadScheduler.mainThread())
                            .subscribe(new BaseRetrofitCallback<DirectionsDataResponse>
                                    (appContext, (TravellerBuddy) tripItemsActivity.getApplicationContext(), null) {
                                @Override
                                protected void onRequestSuccess(DirectionsDataResponse response) {
                                    DirectionsResponse directions = response.data;

                                    // Drawing is posted to the activity's UI thread because the
                                    // map may only be changed on that thread.
                                    tripItemsActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Only the first route's overview polyline is used. An
                                            // empty route list falls back to the straight line
                                            // between the stored coordinates.
                                            if (directions.getRoutes().size() > 0) {
                                                Route route = directions.getRoutes().get(0);
                                                String encodedRoute = route.getOverviewPolyline().getPoints();
                                                drawEncodedRoute(encodedRoute);
                                            } else {
                                                drawFallbackRoute();
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    tripItemsActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            drawFallbackRoute();
                                        }
                                    });
                                }

                                @Override
                                protected void onRequestFinished() {
                                    // Do nothing
                                }
                            });
                } else {
                    drawFallbackRoute();
                }
            }
        }
    }

    /**
     * Draws a road route as one 5-pixel polyline per pair of neighbouring points; four points give
     * three segments. It then pins the first and last points, titled with the pickup and dropoff
     * addresses, and frames the view. An empty list throws at points.get(0) after the clear, and
     * the catch leaves the map empty.
     */
    private void drawRoutePoints(List<LatLng> points) {
        try {
            googleMap.clear();

            // Drawing and plotting route points
            for (int i = 0; i < points.size(); i++) {
                LatLng point = points.get(i);
                // The check stops at the last point, which has no successor and adds no segment.
                if (i + 1 < points.size()) {
                    LatLng nextPoint = points.get(i + 1);

                    googleMap.addPolyline(new PolylineOptions()
                            .add(new LatLng(point.latitude, point.longitude),
                                    new LatLng(nextPoint.latitude, nextPoint.longitude))
                            .width(5)
                            .color(getResources().getColor(R.color.polyline))
                            .geodesic(true)
                    );
                }
            }

            // Drawing and plotting start and end markers
            Double start_location_lat = points.get(0).latitude;
            Double start_location_lng = points.get(0).longitude;
            Double end_location_lat = points.get(points.size() - 1).latitude;
            Double end_location_lng = points.get(points.size() - 1).longitude;

            LatLng latlng_b = new LatLng(0, 0);
            LatLng latlng_a = new LatLng(0, 0);
            LatLngBounds.Builder builder = new LatLngBounds.Builder();

            if (start_location_lat != 0.0 && start_location_lng != 0.0) {
                latlng_b = new LatLng(start_location_lat, start_location_lng);
                googleMap.addMarker(new MarkerOptions().position(latlng_b).title(tripItem.getLandtrans_pickup_loc())
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_com_mappin_small)))
                        .setVisible(true);

                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng_b, 50));
            }
            builder.include(latlng_b);

            if (end_location_lat != 0.0 && end_location_lng != 0.0) {
                latlng_a = new LatLng(end_location_lat, end_location_lng);
                Marker markerDestination = googleMap.addMarker(new MarkerOptions().position(latlng_a)
                        .title(tripItem.getLandtrans_dropoff_loc()).icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_com_mappin_small)));
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng_a, 50));
                markerDestination.setVisible(true);
            }
            builder.include(latlng_a);

            LatLngBounds bounds = builder.build();
            int width = getResources().getDisplayMetrics().widthPixels;
            // Same padding rule as the fallback: 10 percent of the screen width, for example 108
            // pixels on 1080.
            int padding = (int) (width * 0.10); // offset from edges of the map 10% of screen

            googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
                }
            });

            // Disabling the mapToolbar
            googleMap.getUiSettings().setMapToolbarEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads the map when a local broadcast, registered for the "crash-broadcast" action, carries
     * a "Map Crash" string extra. It only acts once mapFragment exists, and it passes isCrash as
     * true so the reload skips the isAdded check.
     */
    public class MapCrashReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String msg = intent.getStringExtra("Map Crash");
            if (msg != null && mapFragment != null) {
                loadMapFragment(true);
            }
        }
    }

    /**
     * Created with the fragment, dropped in onStop and created again in onStart, so registration
     * follows the started lifecycle.
     */
    private MapCrashReceiver mapCrashReceiver = new MapCrashReceiver();

    /**
     * Registers the receiver with the local broadcast manager of the current context. A failure is
     * printed and sent to Crashlytics with class, message and localized-message keys instead of
     * ending the fragment.
     */
    void registerCrashReceiver() {
        IntentFilter filter = new IntentFilter("crash-broadcast");
        try {
            LocalBroadcastManager.getInstance(getContext())
                    .registerReceiver(mapCrashReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().setCustomKey("class", "trip card landtrans");
            FirebaseCrashlytics.getInstance().setCustomKey("message", e.getMessage());
            FirebaseCrashlytics.getInstance().setCustomKey("localized", e.getLocalizedMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Counterpart of registerCrashReceiver. onStop calls it only while the receiver field is
     * non-null.
     */
    void unregisterCrashReceiver() {
        LocalBroadcastManager.getInstance(getContext())
                .unregisterReceiver(mapCrashReceiver);
    }

    /**
     * Shows the image section and binds noteImages to a new horizontal adapter. It is called from
     * onNoteUploaded only after hasDocuments has accepted the list.
     */
    void setupImageRecycler() {
        noteLayImage.setVisibility(View.VISIBLE);

        LinearLayoutManager imageManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        noteImageRecy.setLayoutManager(imageManager);
        RecyAdapterNoteImage imageAdapter = new RecyAdapterNoteImage(noteImages, getContext(), 2);
        noteImageRecy.setAdapter(imageAdapter);
    }

    /**
     * Shows the document section and binds noteDocuments to a new adapter. Tapping a PDF opens
     * showPdfDialog for that position; the empty-state and removal callbacks do nothing on this
     * card.
     */
    void setupDocumentList() {
        noteLayDoc.setVisibility(View.VISIBLE);

        ListAdapterNoteDocument adapter = new ListAdapterNoteDocument(getContext(), noteDocuments, 2);
        adapter.setDocumentCallback(new ListAdapterNoteDocument.DocumentCallback() {
            @Override
            public void PDFClicked(int position) {
                // The dialog gets the list held at bind time through the field, so a list later
                // replaced by onNoteUploaded is only shown after this method runs again.
                showPdfDialog(getContext(), position, noteDocuments);
            }

            @Override
            public void isDataEmpty(boolean isEmpty) {
            }

            @Override
            public void onRemovedDoc(int position) {

            }
        });

        noteListDoc.setAdapter(adapter);
    }

    /**
     * Fills the card in a fixed order: text sizes; an early return when the fragment is detached;
     * header icons; record lookup and labels; then the map, the note, the documents and finally
     * the tab. Any exception in the record part is logged, and the steps after the catch still
     * run.
     */
    @Override
    protected void refreshContent() {
        applyTextSizes();
        Log.e("fillData: ", "FragmentLandTransfer");
        Log.e("!isAdded(): ", String.valueOf(!isAdded()));
        // Returning here keeps the view and getString calls below from running while the fragment
        // is not attached to an activity.
        if (!isAdded()) return;

        tiIvIconLeft.setImageResource(R.drawable.ico_itr_landtransfer_whitered);
        tiLblTitleName.setText(getString(R.string.land_transfer));
        lyParentDocument.setVisibility(View.VISIBLE);
        tiBtnShareTripItem.setVisibility(View.VISIBLE);
        btnCalendar.setVisibility(View.VISIBLE);

        // A separate builder for the fallback query, because the first lookup builds its own query
        // on a fresh builder.
        QueryBuilder<TripItemLandTrans> queryBuilder2 = daoSession.getTripItemLandTransDao().queryBuilder();
        try {
            // The server id is tried first. limit(1).unique() returns null when there is no match,
            // which leads to the lookup by primaryParam.
            TripItemLandTrans landTrans2 = daoSession.getTripItemLandTransDao().queryBuilder()
                    .where(TripItemLandTransDao.Properties.Id_server.eq(tripItemIdServer))
                    .limit(1)
                    .unique();
            if (landTrans2 != null) {
                tripItem = landTrans2;
            } else {
                // uniqueOrThrow throws when no row has this mobile id. The catch below then skips
                // every label, and tripItem keeps whatever value it had before.
                TripItemLandTrans landTrans = queryBuilder2.where(TripItemLandTransDao.Properties.Mobile_id.eq(primaryParam)).limit(1).uniqueOrThrow();
                tripItem = landTrans;
            }

            if (tripItem != null) {
                String company = tripItem.getLandtrans_company(), bookingNo = tripItem.getLandtrans_bookingno();
                String dropOffDate = "", dropOffTime = "", pickUpDate = "", pickUpTime = "", pickUpDuration = "", meeting_point = "";
                // A null or "-" duration shows "-". Any other value is parsed as an integer before
                // formatting, and a non-numeric value throws, which stops the rest of the fill.
                pickUpDuration = tripItem.getDuration() != null && !tripItem.getDuration().equalsIgnoreCase("-") ? DateUtil.formatDuration(Integer.valueOf(tripItem.getDuration())) : "-";// pickUpDuration
                pickupLocation = tripItem.getLandtrans_pickup_loc();
                dropoffLocation = tripItem.getLandtrans_dropoff_loc();
                String contactName = tripItem.getLandtrans_contact_driver();
                contactNo = tripItem.getLandtrans_contact_no();
                email = tripItem.getLandtrans_email();
                // The note is read here but only bound after the try block, through
                // onNoteUploaded, so it is shown even when a later label throws.
                noteHeader = getTripNoteByIdServer(tripItemIdServer);
                String vehicleNo = tripItem.getLandtrans_vehicle_no();
                // Strips letters, spaces and commas from the stored cost; for example "USD
                // 1,234.50" becomes "1234.50". The null case becomes an empty string.
                String rawPrice = tripItem.getBooking_ttl_cost() == null ? "" : tripItem.getBooking_ttl_cost().replaceAll("[a-zA-Z]", "").replace(" ", "").replace(",", "");
                DecimalFormat decimalFormat = new DecimalFormat("#,###.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
                if (rawPrice.isEmpty()) rawPrice = "0";
                // Parses with an English-symbol pattern and turns the number back into a string:
                // "1234.50" becomes "1234.5", and the blank case "0" becomes "0.0".
                rawPrice = decimalFormat.parse(rawPrice).doubleValue() + "";
                // An empty or null stored cost shows "-". Otherwise the parsed amount is formatted
                // for the current locale together with the currency.
                String price = tripItem.getBooking_ttl_cost() == null || tripItem.getBooking_ttl_cost().equals("")
                        ? "-" : FileUtils.formatDoubleLocalized(appContext, decimalFormat, Double.parseDouble(rawPrice), tripItem.getCurrency());

                // Field copies of the coordinates used later by setMaps.
                pickupLat = tripItem.getLandtrans_pickup_loc_lat();
                pickupLng = tripItem.getLandtrans_pickup_loc_long();
                dropoffLat = tripItem.getLandtrans_dropoff_loc_lat();
                dropoffLng = tripItem.getLandtrans_dropoff_loc_long();

                meeting_point = tripItem.getMeeting_point();

                // The record's date and time getters are dereferenced without checks, so a missing
                // pickup or dropoff date or time throws here and skips all labels below.
                pickUpDate = DateUtil.formatWithFormat(DateUtil.createWeekdayNoYearFormat(), tripItem.getLandtrans_pickup_date_new().getTime());
                dropOffDate = DateUtil.formatWithFormat(DateUtil.createWeekdayNoYearFormat(), tripItem.getLandtrans_dropoff_date_new().getTime());
                pickUpTime = DateUtil.formatTime(tripItem.getLandtrans_pickup_time_new().getTime());
                dropOffTime = DateUtil.formatTime(tripItem.getLandtrans_dropoff_time_new().getTime());
                // The header date is the range formatted from the pickup date and the pickup time.
                String flightDate = DateUtil.formatRange(tripItem.getLandtrans_pickup_date_new().getTime(), tripItem.getLandtrans_pickup_time_new().getTime());

                pendingText = tripItem.getSourcebox();

                String bookingVia = tripItem.getBooking_via();
                String bookingWebsite = tripItem.getBooking_website();
                // The booking reference is stored encrypted and only decrypted for display.
                String bookingReference = Crypto.decrypt(tripItem.getBooking_reference());
                String bookingContact = tripItem.getBooking_contact();
                // The stored payment value is mapped to a localized entry of the payment string
                // array.
                String payment = FileUtils.getLocalizedStringByValue(tripItemsActivity.getApplicationContext(), R.array.payment, tripItem.getBooking_payment());
                String currency = tripItem.getCurrency();

                // Every blank display value becomes "-", except currency, which becomes empty so
                // that the price label only shows the space and the price.
                flightDate = flightDate == null || flightDate.equals("") ? "-" : flightDate;
                company = company == null || company.equals("") ? "-" : company;
                bookingNo = bookingNo == null || bookingNo.equals("") ? "-" : bookingNo;
                pickUpDate = pickUpDate == null || pickUpDate.equals("") ? "-" : pickUpDate;
                pickUpTime = pickUpTime == null || pickUpTime.equals("") ? "-" : pickUpTime;
                dropOffDate = dropOffDate == null || dropOffDate.equals("") ? "-" : dropOffDate;
                dropOffTime = dropOffTime == null || dropOffTime.equals("") ? "-" : dropOffTime;
                pickupLocation = pickupLocation == null || pickupLocation.equals("") ? "-" : pickupLocation;
                dropoffLocation = dropoffLocation == null || dropoffLocation.equals("") ? "-" : dropoffLocation;
                contactName = contactName == null || contactName.equals("") ? "-" : contactName;
                pickUpDuration = pickUpDuration == null || pickUpDuration.equals("") ? "-" : pickUpDuration;
                vehicleNo = vehicleNo == null || vehicleNo.equals("") ? "-" : vehicleNo;
                contactNo = (contactNo == null || contactNo.equals("")) ? "-" : contactNo;
                email = email == null || email.equals("") ? "-" : email;
                price = price == null || price.equals("") ? "-" : price;
                meeting_point = meeting_point == null || meeting_point.equals("") ? "-" : meeting_point;
                bookingVia = bookingVia == null || bookingVia.equals("") ? "-" : bookingVia;
                bookingWebsite = bookingWebsite == null || bookingWebsite.equals("") ? "-" : bookingWebsite;
                bookingReference = bookingReference == null || bookingReference.equals("") ? "-" : bookingReference;
                bookingContact = bookingContact == null || bookingContact.equals("") ? "-" : bookingContact;
                payment = payment == null || payment.equals("") ? "-" : payment;
                currency = currency == null || currency.equals("") ? "" : currency;

                tiLblTitleDate.setText(flightDate);
                tiLTLblCompany.setText(company);
                tiLTLblBookingNo.setText(bookingNo);
                tiLTLblPickupDate.setText(pickUpDate);
                tiLTLblPickupTime.setText(pickUpTime);
                tiLTLblDropoffDate.setText(dropOffDate);
                tiLTLblDropoffTime.setText(dropOffTime);
                tiLTLblPickupDuration.setText(pickUpDuration);
                tiLTLblAddressPickup.setText(pickupLocation);
                tiLTLblDropOff.setText(dropoffLocation);
                tiLTLblContactName.setText(contactName);
                tiLTLblContactPhoneNo.setText(contactNo);
                tifLblVehicleNo.setText(vehicleNo);
                // Currency and price are joined with a space; with no currency stored and no cost,
                // the label reads " -".
                tiLblPriceValue.setText(currency + " " + price);
                // The terms section is always hidden on this card type.
                lyTermAndPolicies.setVisibility(View.GONE);
                tiLTLblMeetingPoint.setText(meeting_point);
                tiLblBookingViaValue.setText(bookingVia);
                tiLblWebsiteValue.setText(bookingWebsite);
                tiLblReferenceValue.setText(bookingReference);
                tiLblContactNoValue.setText(bookingContact);
                tiLblPaymentValue.setText(payment);

                lyLicense.setVisibility(View.GONE);
                // By now a blank number has become "-", so the "-" test is what actually hides the
                // icon; the same goes for the e-mail check below.
                if (contactNo.isEmpty() || contactNo.equals("-")) {
                    btnPhone.setVisibility(View.GONE);
                } else {
                    btnPhone.setVisibility(View.VISIBLE);
                }
                if (email.isEmpty() || email.equals("-")) {
                    btnEmail.setVisibility(View.GONE);
                } else {
                    btnEmail.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            // Only the message is logged. The map, note, document and tab steps below still run
            // with whatever tripItem holds.
            Log.e("TBV-TB", e.getMessage());
        }

        // The embedded map is only loaded when the Maps app package is present; isMapsAppInstalled
        // also shows or hides the map toolbar as a side effect.
        if (isMapsAppInstalled()) loadMapFragment(false);
        onNoteUploaded(noteHeader);
        onDocumentsChanged();
        updateTabFromPage();
    }

    /**
     * Finds the child map fragment and asks for the map asynchronously. With isCrash set, the
     * isAdded guard is skipped so the crash receiver can force a reload. IllegalStateException
     * from the child fragment manager of a detached fragment is logged instead of being thrown.
     */
    void loadMapFragment(boolean isCrash) {
        try {
            Log.e("fillMapsData: ", "landTransfer");
            if (!isCrash && !isAdded()) return;
            mapFragment = (WorkaroundMapFragment) getChildFragmentManager().findFragmentById(R.id.tiLT_map);
            mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap map) {
                    // The style goes onto the map before it is stored and the route is drawn, so
                    // the first drawn frame already uses the card's style.
                    applyMapStyle(map);
                    googleMap = map;
                    if (googleMap != null) {
                        // While the map is touched, the enclosing ScrollView stops intercepting
                        // touch events, so vertical drags pan the map instead of scrolling the
                        // card.
                        mapFragment.setTouchCallback(new WorkaroundMapFragment.MapTouchCallback() {
                            @Override
                            public void onTouch() {
                                scrollView.requestDisallowInterceptTouchEvent(true);
                            }
                        });
                        requestRouteDirections();
                    }
                }
            });
        } catch (IllegalStateException e) {
            Log.e("NTR-F.LandTransfer", e.getMessage());
        }
    }

    /**
     * Replaces the photo pager's adapter with a new one from setupPhotoPager. A cache size of zero
     * means off-screen item views are not kept, so items rebind as they scroll back in.
     */
    @Override
    public void onDocumentsChanged() {
        fragmentPhotoPager.setLayoutManager(new LinearLayoutManager(appContext));
        fragmentPhotoPager.setItemViewCacheSize(0);
        fragmentPhotoPager.setAdapter(setupPhotoPager());
    }

    @Override
    protected void onNoteUploaded(NotesHeader noteHeader) {
        if (noteHeader == null) {
            notesNoNoteContainer.setVisibility(View.VISIBLE);
            noteActionLay.setVisibility(View.GONE);
            noteContentLay.setVisibility(View.GONE);
            return;
        }
        notesNoNoteContainer.setVisibility(View.GONE);
        noteActionLay.setVisibility(View.VISIBLE);
        noteContentLay.setVisibility(View.VISIBLE);

        noteTxtContent.setText(noteHeader.getNote());
        Gson gson = new Gson();
        // These assignments replace the lists that onActivityResult appends to, so a note bound
        // later resets any unsaved in-memory additions.
        noteImages = gson.fromJson(noteHeader.getNote_image(), new TypeToken<ArrayList<NoteDocument>>() {}.getType());
        noteDocuments = gson.fromJson(noteHeader.getNote_doc(), new TypeToken<ArrayList<NoteDocument>>() {}.getType());

        if (hasDocuments(noteImages)) {
            setupImageRecycler();
        } else {
            noteLayImage.setVisibility(View.GONE);
        }


        if (hasDocuments(noteDocuments)) {
            setupDocumentList();
        } else {
            noteLayDoc.setVisibility(View.GONE);
        }
    }

    /**
     * Shows only the document panel and highlights the document button. Each tab method hides the
     * other three panels and the map toolbar, so exactly one panel is visible afterwards.
     */
    public void showDocTab() {
        tihLyMap.setVisibility(View.GONE);
        tihLyMapToolbar.setVisibility(View.GONE);
        tihLyInfo.setVisibility(View.GONE);
        tiLTLyNotes.setVisibility(View.GONE);
        tiLTLyDoc.setVisibility(View.VISIBLE);
        tiLTBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker, null), null, null);
        tiLTBtnMenuInfo.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_info, null), null, null);
        tiLTBtnNote.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note, null), null, null);
        tiLTBtnDoc.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc_red, null), null, null);
        tiLTBtnMenuMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tiLTBtnMenuInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tiLTBtnNote.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tiLTBtnDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
    }

    /**
     * Shows only the details panel and highlights the info button. The map toolbar is hidden
     * together with the map.
     */
    public void showInfoTab() {
        tihLyMap.setVisibility(View.GONE);
        tihLyMapToolbar.setVisibility(View.GONE);
        tihLyInfo.setVisibility(View.VISIBLE);
        tiLTLyNotes.setVisibility(View.GONE);
        tiLTLyDoc.setVisibility(View.GONE);
        tiLTBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker, null), null, null);
        tiLTBtnMenuInfo.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_info_red, null), null, null);
        tiLTBtnNote.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note, null), null, null);
        tiLTBtnDoc.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc, null), null, null);
        tiLTBtnMenuMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tiLTBtnMenuInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
        tiLTBtnNote.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tiLTBtnDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
    }

    /**
     * Used for a page tag that matches no tab; it changes nothing, so the panels keep their
     * current visibility.
     */
    void showDefaultTab() {
    }

    /**
     * Shows the map panel. When the map fragment is not resumed, it resumes it, but only while the
     * failure panel is gone and the fragment has a view, which are the same conditions onResume
     * checks.
     */
    public void showMapTab() {
        tihLyMap.setVisibility(View.VISIBLE);
        if (mapFragment != null) {
            if (!mapFragment.isResumed()) {
                if (mapsFails != null && mapsFails.getVisibility() == View.GONE && mapFragment.getView() != null) {
                    mapFragment.onResume();
                }
            }
        }
        tihLyMapToolbar.setVisibility(View.VISIBLE);
        tihLyInfo.setVisibility(View.GONE);
        tiLTLyNotes.setVisibility(View.GONE);
        tiLTLyDoc.setVisibility(View.GONE);
        tiLTBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker_reds, null), null, null);
        tiLTBtnMenuInfo.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_info, null), null, null);
        tiLTBtnNote.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note, null), null, null);
        tiLTBtnDoc.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc, null), null, null);
        tiLTBtnMenuMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
        tiLTBtnMenuInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tiLTBtnNote.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tiLTBtnDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
    }

    /**
     * Shows only the note panel and highlights the note button. onActivityResult calls it after
     * every note, picture and document result.
     */
    public void showNoteTab() {
        tihLyMap.setVisibility(View.GONE);
        tihLyMapToolbar.setVisibility(View.GONE);
        tihLyInfo.setVisibility(View.GONE);
        tiLTLyNotes.setVisibility(View.VISIBLE);
        tiLTLyDoc.setVisibility(View.GONE);
        tiLTBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker, null), null, null);
        tiLTBtnMenuInfo.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_info, null), null, null);
        tiLTBtnNote.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note_red, null), null, null);
        tiLTBtnDoc.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc, null), null, null);
        tiLTBtnMenuMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tiLTBtnMenuInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        tiLTBtnNote.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
        tiLTBtnDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
    }

    /**
     * Opens the document upload flow inherited from the base fragment.
     */
    @OnClick(2131428227)
    public void NoDocsClick() {
        openUploadDocument();
    }

    /**
     * Restores the tab stored in the host activity. The cast needs the host to be
     * PageTripItemsDetail, and the tag must be non-null because a switch on a null String throws
     * NullPointerException.
     */
    void updateTabFromPage() {
        String currentTab = ((PageTripItemsDetail) getActivity()).getPageTag();

        switch (currentTab) {
            case "showDoc":
                showDocTab();
                break;
            case "showInfo":
                showInfoTab();
                break;
            case "showMap":
                showMapTab();
                break;
            case "showNote":
                showNoteTab();
                break;
            default:
                showDefaultTab();
        }
    }

    /**
     * Opens the edit screen with the record, serialized under "landTripModel", in edit mode.
     * "isMissingMap" is false only when both the pickup and dropoff coordinates pass
     * AppUtils.isValidLatLng. param1 and param2 carry primaryParam and the server id. Any failure,
     * including a null record, is logged only.
     */
    @OnClick(2131431508)
    public void btnEditClick() {
        try {
            Bundle landTripEditBundle = new Bundle();
            landTripEditBundle.putSerializable("landTripModel", tripItem);
            Intent landEditIntent = new Intent(appContext, PageTripSetupLandTrans.class);
            landEditIntent.putExtra("editMode", true);
            if (AppUtils.isValidLatLng(tripItemsActivity.getApplicationContext(), tripItem.getLandtrans_pickup_loc_lat(), tripItem.getLandtrans_pickup_loc_long()) &&
                    AppUtils.isValidLatLng(tripItemsActivity.getApplicationContext(), tripItem.getLandtrans_dropoff_loc_lat(), tripItem.getLandtrans_dropoff_loc_long()))
                landEditIntent.putExtra("isMissingMap", false);
            else landEditIntent.putExtra("isMissingMap", true);
            landEditIntent.putExtra("param1", primaryParam);
            landEditIntent.putExtra("param2", this.tripItemIdServer);
            landEditIntent.putExtras(landTripEditBundle);
            startActivity(landEditIntent);
        } catch (Exception e) {
            Log.e("btnEditClick: ", e.getMessage());
        }
    }

    /**
     * Covers the map with an overlay image while the share dialog is open; the dismiss callback
     * hides it again if the view is still bound. The trip server id is sent as an empty string
     * when the trip is missing, has no server id or has a blank one.
     */
    @OnClick(2131431510)
    public void btnShareTripItem() {
        imgMapOverlay.setVisibility(View.VISIBLE);
        String trip_server_id = trip != null && trip.getId_server() != null && !FileUtils.isBlank(trip.getId_server()) ? trip.getId_server() : "";
        FragmentManager fm = getActivity().getSupportFragmentManager();
        DialogShareNew dialogShare = new DialogShareNew("type_trip_item", tripItem.getLandtrans_company(), tripItemIdServer, trip_server_id, new DialogShareNew.DismissCallback() {
            @Override
            public void onDismissed() {
                if (imgMapOverlay != null)
                    imgMapOverlay.setVisibility(View.GONE);
            }
        });
        dialogShare.show(fm, "dialog_share_trip_item");
    }

    /**
     * Continues to callWithPermission only when the permission helper returns 0.
     */
    @OnClick(2131431507)
    public void calendarClicked() {
        if (PermissionHelper.checkCalendarPermission(getActivity()) == 0) {
            callWithPermission();
        }
    }

    /**
     * Runs the base handling, then, when the phone check returns 0, validates the number with
     * spaces and plus signs removed and dials it with only spaces removed. For example "+62 812
     * 345" is validated as "62812345" and dialed as "tel:+62812345". ACTION_CALL dials directly,
     * without a confirmation screen.
     */
    @Override
    @OnClick(R.id.tiLT_btnPhone)
    @SuppressLint("MissingPermission")
    protected void doCall() {
        super.doCall();
        if (PermissionHelper.checkCallPhonePermission(getActivity()) == 0) {
            if (EmailValidator.isValidPhoneNumber(contactNo.replace(" ", "").replace("+", ""))) {
                try {
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:" + contactNo.replace(" ", "")));
                    getContext().startActivity(callIntent);
                } catch (Exception e1) {
                    Toast.makeText(getContext(), "Cannot perform call", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), getString(R.string.phone_invalid), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Shows a dialog about the missing start or end date when there is no record, or when either
     * the pickup date or the dropoff date is null. Otherwise it opens the calendar picker and
     * syncs an event for the chosen account.
     */
    @SuppressLint({"MissingPermission"})
    @Override
    protected void callWithPermission() throws ParseException {
        super.callWithPermission();
        if (tripItem == null) {
            new LoadingDialog(tripItemsActivity, 3)
                    .setMessageText(getString(R.string.calendarsync_missing_startdate_enddate))
                    .setConfirmText(getString(R.string.ok)).setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                @Override
                public void onClick(LoadingDialog dia) {
                    if (dia != null)
                        dia.dismiss();
                }
            }).show();
        } else if (tripItem.getLandtrans_pickup_date_new() == null || tripItem.getLandtrans_dropoff_date_new() == null) {
            new LoadingDialog(tripItemsActivity, 3)
                    .setMessageText(getString(R.string.calendarsync_missing_startdate_enddate))
                    .setConfirmText(getString(R.string.ok)).setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                @Override
                public void onClick(LoadingDialog dia) {
                    if (dia != null)
                        dia.dismiss();
                }
            }).show();
        } else {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            DialogSyncCalendar calSyncDialog = new DialogSyncCalendar(new DialogSyncCalendar.CalendarSyncListener() {
                @Override
                public void onCalendarSelected(CalendarAccount calendarAccount) {
                    Calendar beginCal = Calendar.getInstance();
                    Calendar endCal = Calendar.getInstance();
                    // The lookup uses this item's server id on the TripItems table. When no row
                    // matches, choosing a calendar does nothing.
                    TripItems trip = daoSession.getTripItemsDao().queryBuilder()
                            .where(TripItemsDao.Properties.Id_server.eq(tripItemIdServer)).limit(1).unique();

                    if (trip != null) {
                        long tripUtcStartDate = trip.getUtc_start_date_new().getTime();
                        long tripStartDate = trip.getUtc_start_date_new().getTime();
                        long tripUtcEndDate = trip.getUtc_end_date_new().getTime();
                        long tripEndDate = trip.getUtc_end_date_new().getTime();
                        // The stored UTC values are only used when both the start and the end are
                        // non-zero; otherwise the event falls back to the booking's pickup and
                        // dropoff date and time.
                        if (tripUtcStartDate != 0 && tripUtcEndDate != 0 && tripStartDate != 0 && tripEndDate != 0) {
                            // Stored values are multiplied by 1000, so they are taken as seconds
                            // and converted to the milliseconds Calendar expects.
                            beginCal.setTimeInMillis(tripUtcStartDate * 1000);
                            endCal.setTimeInMillis(tripUtcEndDate * 1000);
                        } else {
                            // The date and time are rebuilt from their formatted parts. One is
                            // subtracted from the month because Calendar months start at zero, so
                            // a formatted "03" becomes 2. Seconds and milliseconds keep the values
                            // from Calendar.getInstance().
                            beginCal.set(Integer.parseInt(DateUtil.formatYear(tripItem.getLandtrans_pickup_date_new().getTime())),
                                    (Integer.parseInt(DateUtil.formatMonthNumber(tripItem.getLandtrans_pickup_date_new().getTime())) - 1),
                                    Integer.parseInt(DateUtil.formatDayOfMonth(tripItem.getLandtrans_pickup_date_new().getTime())),
                                    Integer.parseInt(DateUtil.formatHour(tripItem.getLandtrans_pickup_time_new().getTime())),
                                    Integer.parseInt(DateUtil.formatMinute(tripItem.getLandtrans_pickup_time_new().getTime())));
                            endCal.set(Integer.parseInt(DateUtil.formatYear(tripItem.getLandtrans_dropoff_date_new().getTime())),
                                    (Integer.parseInt(DateUtil.formatMonthNumber(tripItem.getLandtrans_dropoff_date_new().getTime())) - 1),
                                    Integer.parseInt(DateUtil.formatDayOfMonth(tripItem.getLandtrans_dropoff_date_new().getTime())),
                                    Integer.parseInt(DateUtil.formatHour(tripItem.getLandtrans_dropoff_time_new().getTime())),
                                    Integer.parseInt(DateUtil.formatMinute(tripItem.getLandtrans_dropoff_time_new().getTime())));
                        }

                        // The event is titled with the company name and placed at the pickup
                        // address, and the item's server id is passed to the sync call.
                        CalendarSync.syncTripCalendarEvent(getContext(), calendarAccount, tripItem.getLandtrans_company(), tripItem.getLandtrans_pickup_loc(), beginCal, endCal, "",
                                false, true, tripItem.getId_server());
                    }
                }

                @Override
                public void onCancel() {

                }
            });

            calSyncDialog.show(fm, "dialog_sync_calendar");
        }
    }

    /**
     * Tapping the map-failure panel opens the edit screen, the same as btnEditClick, so missing
     * coordinates can be entered.
     */
    @OnClick(R.id.tiLT_lyMapsFail)
    public void mapFailClicked() {
        btnEditClick();
    }

    /**
     * Opens the add-note screen in mode 3 with request code 3. Each trip item with this server id
     * overwrites "TRIP_ITEM_ID", so only the last match's local id is sent, and none is sent when
     * there is no match.
     */
    @OnClick(R.id.notes_no_note_asiggned)
    public void noNoteClicked() {
        List<TripItems> tripItems = DbService.getSessionInstance().getTripItemsDao().queryBuilder()
                .where(TripItemsDao.Properties.Id_server.eq(tripItemIdServer))
                .list();
        Intent intentAddNote = new Intent(getContext(), PageNoteIntentAction.class);
        intentAddNote.putExtra("NOTE_MODE", 3);
        if (tripItems.size() > 0)
            for (TripItems item : tripItems) {
                intentAddNote.putExtra("TRIP_ITEM_ID", item.getId());
            }
        startActivityForResult(intentAddNote, 3);
    }

    /**
     * Opens the note screen in mode 4 with the current header and request code 30; it does nothing
     * when there is no note yet.
     */
    @OnClick(R.id.notes_img_edit)
    public void noteEdit() {
        if (noteHeader == null) return;
        Bundle editNote = new Bundle();
        editNote.putSerializable("NOTE_HEADER_MODEL", noteHeader);
        Intent intentEditNote = new Intent(getContext(), PageNoteIntentAction.class);
        intentEditNote.putExtra("NOTE_MODE", 4);
        intentEditNote.putExtras(editNote);
        startActivityForResult(intentEditNote, 30);
    }

    /**
     * Handles results by request code only, without checking resultCode, so a cancelled screen
     * still runs its branch. 3 and 30 reload the note, 31 and 32 append a picture or a document
     * and save them, 33 to 35 handle document-box results, and 31 and 32 also switch to the note
     * tab after 3 and 30.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3) { // Click ADD NOTE TO TRIP CODE ===================
            // The field is refreshed from the database first, and a note is only bound when a note
            // for this item now exists.
            noteHeader = getTripNoteByIdServer(tripItemIdServer);
            if (noteHeader != null) {
                if (data != null && data.getExtras() != null) {
                    // Bundle.getInt returns 0 when "selectedTripId" is absent, so getTripNote is
                    // then called with 0.
                    int newNoteId = data.getExtras().getInt("selectedTripId");
                    // This local hides the field, so the field keeps the header loaded by server
                    // id while the view shows the note returned for the selected id.
                    NotesHeader noteHeader = getTripNote(newNoteId);
                    onNoteUploaded(noteHeader);
                }
            }

            showNoteTab();
        } else if (requestCode == 30) { // EDIT NOTE =============================
            if (noteHeader != null) {
                NotesHeader newHeader = getNoteById(noteHeader.getId());
                onNoteUploaded(newHeader);
            }

            showNoteTab();
        } else if (requestCode == 31) { // CAPTURE NEW PICTURE =================
            if (data != null && data.getExtras() != null) {
                String picPath = data.getExtras().getString("pictPath");
                // A new image entry with only the captured picture path set, appended to the list
                // that saveNoteHeader writes back together with the documents.
                NoteDocument noteImage = new NoteDocument(null, null, null, picPath, "", "");
                if (noteImages == null) {
                    noteImages = new ArrayList<>();
                }
                noteImages.add(noteImage);
                saveNoteHeader(noteHeader, noteImages, noteDocuments, noteImage, null);
            }
            showNoteTab();
        } else if (requestCode == 32) { // BROWSE DOCUMENT ==================
            if (data != null) {
                java.lang.String docName = "", docPath = "";

                // The picked content URI is resolved to a display name and a file path before it
                // is stored as a document entry.
                Uri uri = data.getData();
                docName = FileUtils.getFileName(getContext(), uri);
                docPath = FileUtils.getPathFromUri(getContext(), uri);

                NoteDocument noteDoc = new NoteDocument(null, null, docName, docPath, null, null);
                if (noteDocuments == null) {
                    noteDocuments = new ArrayList<>();
                }
                noteDocuments.add(noteDoc);
                saveNoteHeader(noteHeader, noteImages, noteDocuments, null, noteDoc);
            }
            showNoteTab();
        } else if (requestCode == 33) {
            if (data != null && data.getExtras() != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // Keeps the returned server id, rebuilds the photo pager, then links the
                    // document box to this trip item.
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
                    // When "flag_docs" is set, the bundle goes to the document-box handler and the
                    // method returns; otherwise the "pictPath" value is handled as an attachment
                    // id. Nothing happens when that value is absent.
                    boolean isFromDocuments = data.getExtras().getBoolean("flag_docs");
                    String attachId = data.getExtras().getString("pictPath");

                    if (attachId != null) {
                        if (isFromDocuments) {
                            onDocumentBoxResult(bundle);
                            return;
                        }

                        handleAttachedDocuments(attachId);
                    }
                }
            }
        }
    }

    /**
     * Inflates the layout, binds the views and keeps the unbinder for onDestroyView. It highlights
     * the map button as the starting tab. Saved map state is only passed on when a map fragment
     * from an earlier view still exists, so a first creation ignores it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frg_trip_item_land_transferv2, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        googleNetworkService = NetworkManagerRx.getGoogleInstance();
        tiLTBtnMenuMap.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_mapmarker_reds, null), null, null);
        tiLTBtnMenuMap.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
        Bundle mapViewSavedInstanceState = savedInstanceState != null ? savedInstanceState.getBundle("mapState") : null;
        if (mapViewSavedInstanceState != null && mapFragment != null) {
            mapFragment.onCreate(mapViewSavedInstanceState);
        }
        return rootView;
    }

    /**
     * getApplicationInfo throws NameNotFoundException when the Maps package is not installed. The
     * result also sets the map toolbar's visibility, so calling this method changes the UI.
     */
    public boolean isMapsAppInstalled() {
        try {
            appContext.getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
            tihLyMapToolbar.setVisibility(View.VISIBLE);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            tihLyMapToolbar.setVisibility(View.GONE);
            return false;
        }
    }

    /**
     * Builds a new fragment whose argument bundle holds the two given strings under "param1" and
     * "param2"; the fragment it is called on is left unchanged.
     */
    public FragmentLandTransfer newInstance(String param1, String param2) {
        FragmentLandTransfer fragment = new FragmentLandTransfer();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Forwards the destroy call to the map fragment, because this class drives that fragment's
     * lifecycle callbacks by hand.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapFragment != null) {
            mapFragment.onDestroy();
        }
    }

    /**
     * Clears the map touch callback and removes the map fragment with commitAllowingStateLoss, so
     * the removal does not throw after state has been saved. The views are unbound before super,
     * and a failure in the map part is only printed.
     */
    @Override
    public void onDestroyView() {
        try {
            if (mapFragment != null) {
                mapFragment.setTouchCallback(null);
                if (getChildFragmentManager() != null) {
                    getChildFragmentManager().beginTransaction().remove(mapFragment).commitAllowingStateLoss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    /**
     * Pauses the map fragment before this fragment's own pause, the reverse of the order used in
     * onResume.
     */
    @Override
    public void onPause() {
        if (mapFragment != null) {
            mapFragment.onPause();
        }
        super.onPause();
    }

    /**
     * Refreshes the adapters, then resumes the map only while the failure panel is gone and the
     * map fragment has a view.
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
     * onStop sets the receiver to null, so a restarted fragment creates a new one before
     * registering it.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (mapCrashReceiver == null) mapCrashReceiver = new MapCrashReceiver();
        registerCrashReceiver();
    }

    /**
     * Unregisters and drops the receiver. The null check keeps a second stop from unregistering
     * twice.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mapCrashReceiver != null) {
            unregisterCrashReceiver();
            mapCrashReceiver = null;
        }
    }

    /**
     * Opens the host's route planner for the pickup date truncated to the day. It does nothing
     * without a PageTripItemsDetail host, a record or a pickup date.
     */
    @OnClick(2131431432)
    protected void openRoutePlanner() {
        if (getActivity() != null && getActivity() instanceof PageTripItemsDetail
                && tripItem != null && tripItem.getLandtrans_pickup_date_new() != null) {
            ((PageTripItemsDetail) getActivity()).openRoutePlanner(DateUtil.truncateToDay(tripItem.getLandtrans_pickup_date_new().getTime()));
        }
    }

    /**
     * After the base handling, it opens a mail chooser for the stored address when the address
     * passes validation. "-" and other invalid values show the invalid-email toast, and a launch
     * failure shows the exception text.
     */
    @OnClick(R.id.tiLT_btnMessege)
    @Override
    protected void sendEmail() {
        super.sendEmail();
        if (EmailValidator.isValidEmail(email)) {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setType(plainTextMimeType);
            intent.setData(Uri.parse("mailto:" + email));
            try {
                startActivity(Intent.createChooser(intent, "Send mail. . ."));
            } catch (Exception ex) {
                Toast.makeText(appContext, ex.toString(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), getString(R.string.notvalidemail), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens directions to the pickup point. The destination is "lat,lng", for example
     * "-6.2,106.8", unless the pickup latitude is 0, in which case the URL-encoded pickup address
     * is used. The Maps app is targeted when it is installed and can handle the link; otherwise
     * the same link is opened through AppUtils.
     */
    @OnClick(2131431430)
    @Override
    protected void setDirection() {
        super.setDirection();

        String coordinates = tripItem.getLandtrans_pickup_loc_lat() + "," + tripItem.getLandtrans_pickup_loc_long();
        String location = tripItem.getLandtrans_pickup_loc_lat() == 0 ? Uri.encode(tripItem.getLandtrans_pickup_loc()) : coordinates;
        String browser_link = "http://maps.google.com/maps?f=d&hl=en&daddr=" + location;
        try {
            appContext.getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
            String uri = "http://maps.google.com/maps?f=d&hl=en&daddr=" + location;
            Intent maps_intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            maps_intent.setPackage("com.google.android.apps.maps");
            if (maps_intent.resolveActivity(appContext.getPackageManager()) != null) {
                startActivity(maps_intent);
            } else {
                AppUtils.openUrlFromPushNotification(appContext, browser_link);
            }

        } catch (PackageManager.NameNotFoundException e) {
            AppUtils.openUrlFromPushNotification(appContext, browser_link);
        }
    }

    /**
     * Opens the pickup point as a geo URI in the Maps activity, named explicitly. Without the Maps
     * package, the geo URI itself is passed to AppUtils.openUrlFromPushNotification.
     */
    @OnClick(2131431431)
    public void setMaps() {
        String uri = "geo:" + pickupLat + "," + pickupLng;
        try {
            appContext.getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
            Uri gmmIntentUri = Uri.parse(uri);
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            mapIntent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
            startActivity(mapIntent);
        } catch (PackageManager.NameNotFoundException e) {
            AppUtils.openUrlFromPushNotification(appContext, uri);
        }
    }

    /**
     * Storing the tag in the host lets updateTabFromPage reopen this tab on the next refresh. The
     * document, map and note buttons also log an analytics click; the info button does not.
     */
    @OnClick(R.id.tiLT_btnDoc)
    public void showDocClicked() {
        ((PageTripItemsDetail) getActivity()).setPageTag("showDoc");
        analytics = AnalyticsLogger.create(getContext());
        analytics.logClickDocumentsTripCard();
        showDocTab();
    }

    /**
     * Saves "showInfo" as the page tag and shows the details panel, without an analytics event.
     */
    @OnClick(R.id.tiLT_btnMenuInfo)
    public void showInfoClicked() {
        ((PageTripItemsDetail) getActivity()).setPageTag("showInfo");
        showInfoTab();
    }

    /**
     * Saves "showMap", logs the maps click, then shows the map panel, which may resume the map
     * fragment.
     */
    @OnClick(R.id.tiLT_btnMap)
    public void showMapClicked() {
        ((PageTripItemsDetail) getActivity()).setPageTag("showMap");
        analytics = AnalyticsLogger.create(getContext());
        analytics.logClickMaps();
        showMapTab();
    }

    /**
     * Saves "showNote", logs the notes click and shows the note panel.
     */
    @OnClick(R.id.tiLT_btnNote)
    public void showNoteClicked() {
        ((PageTripItemsDetail) getActivity()).setPageTag("showNote");
        analytics = AnalyticsLogger.create(getContext());
        analytics.logClickNotesTripCard();
        showNoteTab();
    }

    /**
     * Opens a chooser for PDF content with request code 32. It needs an existing note, since the
     * picked file is saved into that note's document list.
     */
    @OnClick(R.id.notes_img_clip)
    public void takeDocNote() {
        if (noteHeader == null) return;
        Intent browseIntent = new Intent();
        browseIntent.setType(pdfMimeType);
        browseIntent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(
                Intent.createChooser(browseIntent, docChooserLabel), 32);
    }

    /**
     * Needs an existing note. It captures the current content view as a bitmap, encodes it as
     * Base64 to serve as the picture dialog's background, opens the dialog without animation, and
     * waits for request code 31.
     */
    @OnClick(R.id.notes_img_picture)
    public void takePictureNote() {
        if (noteHeader == null) return;
        Intent captureIntent = new Intent(getContext(), DialogUploadImg.class);
        captureIntent.putExtra("background",
                AppUtils.encodeBitmapToBase64(AppUtils.captureScreenshot(getActivity().getWindow().getDecorView().findViewById(android.R.id.content), getActivity())));
        captureIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivityForResult(captureIntent, 31);
    }
}
