/*
 * Shows one coach trip item in three tabs (info, notes and documents) and handles the actions
 * started from them. refreshContent loads the item from the local database by server id, falling
 * back to the mobile id, and turns its fields into label text, using "-" for missing values. It
 * then passes the linked note to onNoteUploaded, rebuilds the document list and reapplies the tab
 * that was last saved in the host activity. Note and document actions start other activities with
 * request codes 3 and 30 to 35, and onActivityResult routes each code back to refresh or save the
 * note and its files. The loaded item and note header stay in fields, so the edit, calendar and
 * note buttons act on what was last shown.
 */
package com.selvilio.app.fragment.tripitem;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.ParseException;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import butterknife.Unbinder;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvilio.app.R;
import com.selvilio.app.activity.DialogUploadImg;
import com.selvilio.app.activity.dialog.DialogShareTripItemBlur;
import com.selvilio.app.activity.notes.PageNoteIntentAction;
import com.selvilio.app.activity.trips.PageTripItemsDetail;
import com.selvilio.app.activity.tripsetup.PageTripSetupCoach;
import com.selvilio.app.adapter.ListAdapterNoteDocument;
import com.selvilio.app.adapter.RecyAdapterNoteImage;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.NotesHeader;
import com.selvilio.app.entity.TripItemCoach;
import com.selvilio.app.entity.TripItemCoachDao;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripItemsDao;
import com.selvilio.app.model.NoteDocument;
import com.selvilio.app.services.DbService;
import com.selvilio.app.ui.FixedListView;

import dialogs.LoadingDialog;
import locale.LocaleUtils;
import app.permission.PermissionHelper;
import app.sync.AnalyticsLogger;
import app.sync.AppUtils;
import app.sync.Crypto;
import app.sync.DateUtil;
import app.sync.FileUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Reads tripItemIdServer, primaryParam, trip, itemSubType and the note and document helpers from
 * TripItemBaseFragment, and overrides its refresh, note, document and calendar hooks.
 */
public class FragmentCoach extends TripItemBaseFragment {

    /**
     * Kept so that onDestroyView can release the ButterKnife bindings made in onCreateView.
     */
    public Unbinder unbinder;
    @BindView(R.id.ti_ivIconLeft) ImageView tiIvIconLeft;
    @BindView(R.id.ti_lblTitleName) TextView tiLblTitleName;
    @BindView(R.id.tic_lyDoc) LinearLayout ticLyDoc;
    @BindView(R.id.tic_lyNotes) FrameLayout ticLyNotes;
    @BindView(R.id.tic__lyInfo) FrameLayout ticLyInfo;
    @BindView(R.id.tic_btnMenuInfo) Button ticBtnMenuInfo;
    @BindView(R.id.tic_btnNote) Button ticBtnNote;
    @BindView(R.id.tic_btnDoc) Button ticBtnDoc;

    @BindView(R.id.tic_lblCarrier) TextView ticLblCarrier;
    @BindView(R.id.tic_lblStartAddress) TextView ticLblStartAddress;
    @BindView(R.id.tic_lblStartDate) TextView ticLblStartDate;
    @BindView(R.id.tic_lblStartTime) TextView ticLblStartTime;
    @BindView(R.id.tic_lblDuration) TextView ticLblDuration;
    @BindView(R.id.tic_lblEndAddress) TextView ticLblEndAddress;
    @BindView(R.id.tic_lblEndTime) TextView ticLblEndTime;
    @BindView(R.id.tit_lblEndDate) TextView titLblEndDate;
    @BindView(R.id.tic_lblVehicle) TextView ticLblVehicle;
    @BindView(R.id.tic_lblPnr) TextView ticLblPnr;
    @BindView(R.id.tic_lblPassenger) TextView ticLblPassenger;
    @BindView(R.id.tic_lblSeat) TextView ticLblSeat;
    @BindView(R.id.ti_lblPrice) TextView tiLblPrice;
    @BindView(R.id.ti_lblPriceValue) TextView tiLblPriceValue;
    @BindView(R.id.ti_lblTermAndPolicesValue) TextView tiLblTerm;
    @BindView(R.id.doc_no_doc_assigned) PercentRelativeLayout txtTrvDoc;

    @BindView(R.id.ti_lblBookingVia) TextView tiLblBookingVia;
    @BindView(R.id.ti_lblBookingViaValue) TextView tiLblBookingViaValue;
    @BindView(R.id.ti_lblWebsite) TextView tiLblWebsite;
    @BindView(R.id.ti_lblWebsiteValue) TextView tiLblWebsiteValue;
    @BindView(R.id.ti_lblReference) TextView tiLblReference;
    @BindView(R.id.ti_lblReferenceValue) TextView tiLblReferenceValue;
    @BindView(R.id.ti_lblContactNo) TextView tiLblContactNo;
    @BindView(R.id.ti_lblContactNoValue) TextView tiLblContactNoValue;
    @BindView(R.id.ti_lblPaymentValue) TextView tiLblPaymentValue;
    @BindView(R.id.ti_lblTitleDate) TextView tiLblTitleDate;
    @BindView(R.id.ti_btnExport) ImageView tiBtnExport;
    @BindView(R.id.ti_btnShare) ImageView tiBtnShare;

    @BindView(R.id.ti_btnCalendar) ImageView btnCalendar;
    @BindView(R.id.tic_lblOperator) TextView ticLblOperator;
    @BindView(R.id.tic_lblLineVehicleNR) TextView ticLblLineVehicleNR;
    @BindView(R.id.tic_lblReservationNo) TextView ticLblReservationNo;
    @BindView(R.id.tic_lblTravelClass) TextView ticLblTravelClass;

     /*Document Setup*/
    @BindView(R.id.lyParentDocument) LinearLayout lyParentDocument;
    @BindView(R.id.fragmentPhotoPager) RecyclerView fragmentPhotoPager;

    /**
     * Set by refreshContent and null until then, or when neither the server-id lookup nor the
     * mobile-id lookup finds a row; the edit and calendar actions read it.
     */
    private TripItemCoach tripItemCoach;
    /**
     * The session is fetched once, when the fragment object is constructed, and every DAO query
     * here goes through it.
     */
    private DaoSession daoSession = DbService.getSessionInstance();

    @BindView(R.id.ti_btnShareTripItem) ImageView tiBtnShareTripItem;

    @BindView(R.id.note_action_lay) LinearLayout noteActionLay;
    @BindView(R.id.notes_no_note_container) PercentRelativeLayout notesNoNoteContainer;
    @BindView(R.id.notes_img_clip) ImageView notesImgClip;
    @BindView(R.id.notes_img_picture) ImageView notesImgPicture;
    @BindView(R.id.notes_img_edit) ImageView notesImgEdit;
    @BindView(R.id.note_content_lay) LinearLayout noteContentLay;
    @BindView(R.id.note_txt_content) TextView noteTxtContent;
    @BindView(R.id.note_lay_image) LinearLayout noteLayImage;
    @BindView(R.id.note_image_recy) RecyclerView noteImageRecy;
    @BindView(R.id.note_div_recy_img) View noteDivRecyImg;
    @BindView(R.id.note_div_content) View noteDivContent;
    @BindView(R.id.note_lay_doc) LinearLayout noteLayDoc;
    @BindView(R.id.note_list_doc) FixedListView noteListDoc;
    @BindView(R.id.note_div_recy_doc) View noteDivRecyDoc;
    @BindView(R.id.note_lay_assign_trip) LinearLayout noteLayAssignTrip;
    @BindView(R.id.note_list_assign_trip) FixedListView noteListAssignTrip;

    @BindView(R.id.webView) WebView webView;
    @BindView(R.id.doc_pdfArea) PDFView pdfArea;
    @BindView(R.id.doc_pdfAreaLayout) RelativeLayout doc_pdfAreaLayout;

    //Line /Vehicle License Plate
    @BindView(R.id.layoutLicensePlateNumber) LinearLayout layoutLicensePlateNumber;
    @BindView(R.id.separatorLicensePlateNumber) View separatorLicensePlateNumber;

    @BindView(R.id.flip_view) ViewFlipper flipView;
    @BindView(R.id.notes_no_note_asiggned) TextView notesNoNoteAsiggned;
    @BindView(R.id.notes_text_label) TextView notesTextLabel;
    @BindView(R.id.ti_imgNote) ImageView tiImgNote;

    /**
     * Assigned in refreshContent only when an item was found, and again on result 3; the note
     * edit, picture and document buttons return early while it is null.
     */
    private NotesHeader noteHeader;
    /**
     * Both lists are replaced by the Gson parse in onNoteUploaded, where a null JSON string yields
     * null, and they grow on results 31 and 32 before the whole header is saved.
     */
    private ArrayList<NoteDocument> noteImages = new ArrayList<>();
    private ArrayList<NoteDocument> noteDocuments = new ArrayList<>();

    @Override
    protected void refreshContent(){
        Log.e("fillData: ","FragmentCoach");
        Log.e("!isAdded(): ",( (!isAdded())) + "");
        // Returns before any bound view or resource is touched when the fragment has no host,
        // because getString and getContext need one.
        if(!isAdded()) return;
        tiIvIconLeft.setImageResource(R.drawable.ico_itr_train_whitered);
        tiLblTitleName.setText(getString(R.string.tripItemNotificationHelper_public_transport).toUpperCase());
        lyParentDocument.setVisibility(View.VISIBLE);
        btnCalendar.setVisibility(View.VISIBLE);
        tiBtnShareTripItem.setVisibility(View.VISIBLE);
        layoutLicensePlateNumber.setVisibility(View.GONE);
        separatorLicensePlateNumber.setVisibility(View.GONE);
        try {
            String coach_carrier = "";
            String coach_arrival_station = "";
            String coach_depature_station= "";
            String duration= "";

            String coach_vehicle= "";
            String coach_passenger= "";

            String pnr= "";

            String price= "";

            String arrivalTime= "";
            String arrivalDate= "";

            String coach_ticketno= "";
            String coach_seat= "";

            String booking_via= "";
            String booking_website= "";

            String booking_reference= "";
            String booking_contact= "";

            String booking_payment= "";
            String coach_travel_class= "";
            String coach_confirmation= "";

            String title= "";

            String coach_no= "";
            String coach_operator= "";
            String coach_depature_time= "";
            String coach_depature_date= "";
            String bookingTerms= "";
            // The server id is tried first; limit(1).unique() gives at most one row, or null when
            // nothing matches.
            tripItemCoach = daoSession.getTripItemCoachDao().queryBuilder().where(
                    TripItemCoachDao.Properties.Id_server.eq(tripItemIdServer)).limit(1).unique();
            if(tripItemCoach == null){
                // Nothing is found by server id, so the item is looked up by its mobile id
                // instead; when that also finds nothing, tripItemCoach stays null and the labels
                // below show their placeholders.
                tripItemCoach = daoSession.getTripItemCoachDao().queryBuilder().where(TripItemCoachDao.Properties.Mobile_id.eq(primaryParam)).limit(1).unique();
            }
            // Every field is read only when a row was found; otherwise all locals keep their empty
            // strings and the checks below turn them into "-".
            if(tripItemCoach!=null){
                coach_carrier = tripItemCoach.getCoach_carrier();
                coach_depature_station = tripItemCoach.getCoach_depature_station();
                coach_arrival_station = tripItemCoach.getCoach_arrival_station();

                // Duration is stored as a string: null or "-" shows "-", and anything else is
                // parsed with Integer.valueOf. A non-numeric value throws NumberFormatException,
                // which the catch below logs, and every label update left in this block is
                // skipped, while the note and tab steps after the try still run.
                if(tripItemCoach.getDuration()==null || tripItemCoach.getDuration().equalsIgnoreCase("-"))
                    duration = "-";
                else
                    duration = DateUtil.formatDuration(Integer.valueOf(tripItemCoach.getDuration()));
                coach_ticketno = Crypto.decrypt(tripItemCoach.getCoach_ticketno());
                coach_vehicle = tripItemCoach.getCoach_vehicle();
                coach_passenger = tripItemCoach.getCoach_passenger();
                coach_seat = tripItemCoach.getCoach_seat();
                // The separators come from LocaleUtils.usesDotDecimalSeparator and not from the
                // default locale's own symbols, so the price always uses either the dot-decimal or
                // the comma-decimal style.
                DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.getDefault());
                if (LocaleUtils.usesDotDecimalSeparator(getContext())) {
                    otherSymbols.setDecimalSeparator('.');
                    otherSymbols.setGroupingSeparator(',');
                } else {
                    otherSymbols.setDecimalSeparator(',');
                    otherSymbols.setGroupingSeparator('.');
                }
                // The two fraction-digit calls override the three zeros in the pattern, so prices
                // always show two decimals in groups of three. For example, "1,234.5" has its
                // comma removed, becomes 1234.5 and shows as "1,234.50" in the dot style or
                // "1.234,50" in the comma style.
                DecimalFormat df = new DecimalFormat("#,###,##0.000", otherSymbols);
                df.setMinimumFractionDigits(2);
                df.setMaximumFractionDigits(2);
                df.getCurrency();

                // Commas in the stored cost are removed before parsing, so the value is read with
                // a dot as the decimal point: "12,50" becomes 1250 and shows as "1,250.00" in the
                // dot style.
                if(tripItemCoach.getBooking_ttl_cost()!=null && !tripItemCoach.getBooking_ttl_cost().equals(""))
                price = df.format(Float.parseFloat(tripItemCoach.getBooking_ttl_cost().replace(",","")));

                // The note is looked up by the item's server id here, so noteHeader changes only
                // when an item was found.
                noteHeader = getTripNoteByIdServer(tripItemIdServer);
                booking_via = tripItemCoach.getBooking_via();
                booking_website = tripItemCoach.getBooking_website();
                // The booking reference and the coach confirmation are decrypted with Crypto
                // before they reach the labels.
                booking_reference = Crypto.decrypt(tripItemCoach.getBooking_reference());
                booking_contact = tripItemCoach.getBooking_contact();
                booking_payment = tripItemCoach.getBooking_payment();

                // For label text
                coach_depature_date = tripItemCoach.getCoach_depature_date_new() == null ? "" : DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), tripItemCoach.getCoach_depature_date_new().getTime());
                // Dates go through the short date format and times through formatTime; a null date
                // or time gives "", which the checks below turn into "-".
                arrivalDate = tripItemCoach.getCoach_arrival_date_new() == null ? "" : DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), tripItemCoach.getCoach_arrival_date_new().getTime());
                coach_depature_time = tripItemCoach.getCoach_depature_time_new() == null ? "" : DateUtil.formatTime(tripItemCoach.getCoach_depature_time_new().getTime());
                arrivalTime  = tripItemCoach.getCoach_arrival_time_new() == null ? "" : DateUtil.formatTime(tripItemCoach.getCoach_arrival_time_new().getTime());

                // For title text
                if (tripItemCoach.getCoach_depature_date_new() != null && tripItemCoach.getCoach_depature_time_new() != null)
                    title = DateUtil.formatRange(tripItemCoach.getCoach_depature_date_new().getTime(), tripItemCoach.getCoach_depature_time_new().getTime());
                // The header title is set only when both the departure date and the departure time
                // exist; otherwise it stays "" and becomes "-" below.
                coach_operator = tripItemCoach.getCoach_operator();
                coach_no = tripItemCoach.getCoach_no();
                coach_confirmation = Crypto.decrypt(tripItemCoach.getCoach_confirmation());
                coach_travel_class = tripItemCoach.getCoach_travel_class();
                pendingText = tripItemCoach.getSourcebox();
            }

            // Each null or empty value is replaced with "-" so that no label is left blank; the
            // assignments that follow rely on this.
            if(title == null || title.equals("")) {
                title = "-";
            }

            if(coach_carrier==null || coach_carrier.equals("")) {
                coach_carrier = "-";
            }
            if(coach_depature_station==null || coach_depature_station.equals("")) {
                coach_depature_station = "-";
            }
            if(coach_depature_time==null || coach_depature_time.equals("")) {
                coach_depature_time = "-";
            }
            if(coach_depature_date==null || coach_depature_date.equals("")) {
                coach_depature_date = "-";
            }
            if(coach_arrival_station==null || coach_arrival_station.equals("")) {
                coach_arrival_station = "-";
            }
            if(arrivalTime==null || arrivalTime.equals("")) {
                arrivalTime = "-";
            }
            if(arrivalDate==null || arrivalDate.equals("")) {
                arrivalDate = "-";
            }
            if(duration==null || duration.equals("")) {
                duration = "-";
            }
            if(coach_ticketno==null || coach_ticketno.equals("")) {
            }
            if(pnr.equals("")) {
                pnr = "-";
            }
            if(coach_vehicle==null || coach_vehicle.equals("")) {
                coach_vehicle = "-";
            }
            if(coach_passenger==null || coach_passenger.equals("")) {
                coach_passenger = "-";
            }
            if(coach_seat==null || coach_seat.equals("")) {
                coach_seat = "-";
            }
            if(price==null || price.equals("")) {
                price = "-";
            }
            if(bookingTerms.equals("")) {
                bookingTerms = "-";
            }
            if(coach_operator==null || coach_operator.equals("")) {
                coach_operator = "-";
            }
            if(coach_no==null || coach_no.equals("")) {
                coach_no = "-";
            }
            if(coach_confirmation==null || coach_confirmation.equals("")) {
                coach_confirmation = "-";
            }
            if(coach_travel_class==null || coach_travel_class.equals("")) {
                coach_travel_class = "-";
            }

            // The labels are filled only after the placeholder pass above, so each one gets either
            // a value or "-".
            tiLblTitleDate.setText(title);
            ticLblCarrier.setText(coach_carrier);
            ticLblStartAddress.setText(coach_depature_station);
            ticLblStartDate.setText(coach_depature_date);
            ticLblStartTime.setText(coach_depature_time);

            ticLblDuration.setText(duration);

            ticLblEndAddress.setText(coach_arrival_station);
            ticLblEndTime.setText(arrivalTime);
            titLblEndDate.setText(arrivalDate);

            ticLblPnr.setText(pnr);
            ticLblVehicle.setText(coach_vehicle);
            ticLblPassenger.setText(coach_passenger);
            ticLblSeat.setText(coach_seat);
            tiLblPriceValue.setText(price);
            tiLblTerm.setText(bookingTerms);

            // The booking fields get the same "-" rule, applied after the main labels have been
            // set.
            if(booking_via==null || booking_via.equals("")) {
                booking_via = "-";
            }
            if(booking_website==null || booking_website.equals("")) {
                booking_website = "-";
            }
            if(booking_reference==null || booking_reference.equals("")) {
                booking_reference = "-";
            }
            if(booking_contact==null || booking_contact.equals("")) {
                booking_contact = "-";
            }
            if(booking_payment==null || booking_payment.equals("")) {
                booking_payment = "-";
            }

            tiLblBookingViaValue.setText(booking_via);
            tiLblWebsiteValue.setText(booking_website);
            tiLblReferenceValue.setText(booking_reference);
            tiLblContactNoValue.setText(booking_contact);
            // The payment label is the localized entry that the payment array lookup finds for the
            // stored value, and the lookup also runs for "-".
            String label = FileUtils.getLocalizedStringByValue(tripItemsActivity.getApplicationContext(),R.array.payment,booking_payment);
            tiLblPaymentValue.setText(label);

            ticLblOperator.setText(coach_operator);
            ticLblLineVehicleNR.setText(coach_no);
            ticLblReservationNo.setText(coach_confirmation);
            ticLblTravelClass.setText(coach_travel_class);

        } catch (Exception e){
            // Any exception ends the label updates here and is only logged; the note, document and
            // tab steps below still run.
            Log.e("TBV-TB",e.getMessage());
        }

        // This runs even when no item was found or the try failed; a null noteHeader shows the
        // empty-note placeholder.
        onNoteUploaded(noteHeader);
        onDocumentsChanged();
        // The tab is restored last so that the pane the user had open stays visible after the
        // content reloads.
        restoreTabState();
    }

    @Override
    protected void onDocumentsChanged(){
        // A new layout manager and a new adapter from setupPhotoPager are set on each call, so the
        // list reflects the current documents.
        fragmentPhotoPager.setLayoutManager(new LinearLayoutManager(appContext));
        // An item view cache of 0 keeps no off-screen rows cached, so rows that scroll back into
        // view are rebound by the adapter.
        fragmentPhotoPager.setItemViewCacheSize(0);
        fragmentPhotoPager.setAdapter(setupPhotoPager());
    }

    @Override
    protected void onNoteUploaded(NotesHeader notesHeader){
        // With no note, only the placeholder container is visible, and the action and content
        // layouts are hidden.
        if (notesHeader == null) {
            notesNoNoteContainer.setVisibility(View.VISIBLE);
            noteActionLay.setVisibility(View.GONE);
            noteContentLay.setVisibility(View.GONE);
            return;
        }
        notesNoNoteContainer.setVisibility(View.GONE);
        noteActionLay.setVisibility(View.VISIBLE);
        noteContentLay.setVisibility(View.VISIBLE);
        noteTxtContent.setText(notesHeader.getNote());

        Gson gson = new Gson();
        // The note stores its images and documents as JSON arrays of NoteDocument; Gson returns
        // null for a null string, so either list can end up null.
        noteImages = gson.fromJson(notesHeader.getNote_image(),
                new TypeToken<ArrayList<NoteDocument>>(){}.getType());
        noteDocuments = gson.fromJson(notesHeader.getNote_doc(),
                new TypeToken<ArrayList<NoteDocument>>(){}.getType());

        //Note Images
        if(hasDocuments(noteImages)) showNoteImages();
        else {
            // The image section is hidden when hasDocuments reports nothing to show, and the
            // document section below follows the same rule.
            noteLayImage.setVisibility(View.GONE);
        }

        //NoteDocuments
        if(hasDocuments(noteDocuments)) showNoteDocuments();
        else {
            noteLayDoc.setVisibility(View.GONE);
        }
    }

    /*
     * Button Section
     * */
    @OnClick(2131431508) public void btnEditClicked(){
        // The network check comes first; when offline, only the error is shown and the setup page
        // is not opened.
        if(!AppUtils.isNetworkAvailable(getContext())) {
            showOfflineError(getContext(),this.getString(R.string.alert_error_offline_content_trip));
            return;
        }

        try{
            Bundle bundle = new Bundle();
            bundle.putSerializable("coachModel", tripItemCoach);
            Intent intent = new Intent(appContext, PageTripSetupCoach.class);
            intent.putExtra("editMode",true);

            // isMissingMap is false only when both the departure and the arrival station
            // coordinates pass isValidLatLng. If no item was loaded, this line throws, the catch
            // only logs, and nothing opens.
            if (AppUtils.isValidLatLng(tripItemsActivity.getApplicationContext(),tripItemCoach.getCoach_depature_station_lat(),tripItemCoach.getCoach_depature_station_long())
                && AppUtils.isValidLatLng(tripItemsActivity.getApplicationContext(),tripItemCoach.getCoach_arrival_station_lat(),tripItemCoach.getCoach_arrival_station_long()))
                intent.putExtra("isMissingMap",false);
            else
                intent.putExtra("isMissingMap",true);

            intent.putExtra("param1",primaryParam);           //mobile_id
            intent.putExtra("param2",tripItemIdServer);       //id_server
            intent.putExtra("param3",itemSubType);
            // The current item travels serialized under "coachModel", together with the edit flag
            // and the ids.
            intent.putExtras(bundle);
            startActivity(intent);
        }catch(Exception e) {
            Log.e("btnEditClicked: ",e.getMessage());
        }
    }

    @OnClick(2131431510) public void btnShareTripItem(){
        // Stays empty unless the trip exists and has a non-blank server id.
        String tripIdServer = "";
        if(trip!=null && trip.getId_server()!=null && !FileUtils.isBlank(trip.getId_server()))
            tripIdServer = trip.getId_server();

        FragmentManager fm = getActivity().getSupportFragmentManager();
        // The first argument is the text currently shown in the line/vehicle number label, so it
        // is "-" when that value was missing. The dismiss listener does nothing.
        DialogShareTripItemBlur dialogFragment = DialogShareTripItemBlur.newInstance(ticLblLineVehicleNR.getText().toString(),tripItemIdServer,tripIdServer, new DialogShareTripItemBlur.DismissListener() {
            @Override
            public void onDismissed() {

            }
        });
        dialogFragment.show(fm, "dialog_share_trip_item");
    }

    @OnClick(2131431507) public void calendarClicked(){
        // The calendar action runs only when the permission helper returns 0.
        if(PermissionHelper.checkCalendarPermission(getActivity()) == 0) callWithPermission();
    }

    @Override
    @SuppressLint("MissingPermission")
    protected void callWithPermission() throws ParseException {
        // The base implementation runs first; this override adds only the missing-data dialog,
        // shown when no item is loaded or when either date is absent.
        super.callWithPermission();
        if(tripItemCoach == null) {
            new LoadingDialog(tripItemsActivity,3)
                    .setMessage(getString(R.string.calendarsync_missing_startdate_enddate))
                    .setPositiveButtonText(getString(R.string.ok))
                    .setPositiveListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog aDialog) {
                            if (aDialog != null) {
                                aDialog.dismiss();
                            }
                        }
                    })
                    .show();
        } else {
            // Both the departure date and the arrival date are required; the time fields are not
            // checked here.
            if(tripItemCoach.getCoach_depature_date_new()==null || tripItemCoach.getCoach_arrival_date_new()==null) {
                new LoadingDialog(tripItemsActivity,3)
                        .setMessage(getString(R.string.calendarsync_missing_startdate_enddate))
                        .setPositiveButtonText(getString(R.string.ok))
                        .setPositiveListener(new LoadingDialog.DialogClickListener() {
                            @Override
                            public void onClick(LoadingDialog aDialog) {
                                if (aDialog != null) {
                                    aDialog.dismiss();
                                }
                            }
                        })
                        .show();
            }
        }
    }

    /**
     * Starts the base class's document upload flow.
     */
    @OnClick(2131428227) public void noDocsClick() {
        openUploadDocument();
    }

    @OnClick(2131429491) public void noNoteClicked() {
        if (!AppUtils.isNetworkAvailable(getContext())) {
            showOfflineError(getContext(), this.getString(R.string.alert_error_offline_content_trip));
            return;
        }
        // All trip item rows with this server id are fetched. Each loop pass overwrites the same
        // TRIP_ITEM_ID extra, so the last row's id is sent, and none is sent when the list is
        // empty. The result returns with request code 3.
        List<TripItems> tripItems = DbService.getSessionInstance().getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(tripItemIdServer)).list();
        Intent intent = new Intent(getContext(), PageNoteIntentAction.class);
        intent.putExtra("NOTE_MODE", 3);
        if (tripItems.size() > 0) {
            for (TripItems ti : tripItems) {
                intent.putExtra("TRIP_ITEM_ID", ti.getId());
            }
        }
        startActivityForResult(intent, 3);
    }

    @OnClick(2131429489) public void noteEdit() {

        if (!AppUtils.isNetworkAvailable(getContext())) {
            showOfflineError(getContext(), this.getString(R.string.alert_error_offline_content_trip));
            return;
        }

        // Editing needs a loaded note; the note is passed serialized under NOTE_HEADER_MODEL and
        // the result returns with code 30.
        if (noteHeader == null) return;

        Bundle bundle = new Bundle();
        bundle.putSerializable("NOTE_HEADER_MODEL", noteHeader);
        Intent intent = new Intent(getContext(), PageNoteIntentAction.class);
        intent.putExtra("NOTE_MODE", 4);
        intent.putExtras(bundle);
        startActivityForResult(intent, 30);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 3 and 30 reload a note, 31 and 32 add a picture or a file to it, and 33 to 35
        // handle the document box.
        if (requestCode == 3) {
            // The note is read again by server id. Only when one exists is the note to display
            // fetched by the "selectedTripId" extra from the result. The notes tab is shown either
            // way.
            noteHeader = getTripNoteByIdServer(tripItemIdServer);
            if (noteHeader != null) {
                int notId = data.getExtras().getInt("selectedTripId");
                NotesHeader noteHead = getTripNote(notId);
                onNoteUploaded(noteHead);
            }
            showNotesView();
        } else if (requestCode == 30) {
            if(noteHeader != null) {
                // The note is read again by its id so that the edits made on the note page appear.
                NotesHeader noteHead = getNoteById(noteHeader.getId());
                onNoteUploaded(noteHead);
            }
            showNotesView();
        } else if (requestCode == 31) {
            // A cancelled picture step, with no data or no extras, only switches to the notes tab.
            if(data == null || data.getExtras() == null) {
                showNotesView();
                return;
            }
            String pictPath = data.getExtras().getString("pictPath");

            // The new image entry carries only the picture path. It is added to the in-memory
            // list, and the whole header is then saved with this image as the changed item.
            NoteDocument imageModel = new NoteDocument(null, null, null, pictPath, "", "");
            if (noteImages == null) noteImages = new ArrayList<>();
            noteImages.add(imageModel);
            saveNoteHeader(noteHeader, noteImages, noteDocuments, imageModel, null);
            showNotesView();
        } else if (requestCode == 32) {
            if(data == null) {
                showNotesView();
                return;
            }
            // The picked URI is resolved to a file name and a path; the document is appended and
            // saved the same way as an image.
            Uri uri = data.getData();
            String fileName = FileUtils.getFileName(getContext(), uri);
            String filePath = FileUtils.getPathFromUri(getContext(), uri);
            NoteDocument document = new NoteDocument(null, null, fileName, filePath, null, null);
            if (noteDocuments == null) noteDocuments = new ArrayList<>();
            noteDocuments.add(document);
            saveNoteHeader(noteHeader, noteImages, noteDocuments, null, document);
            showNotesView();
        }
        else if(requestCode == 33){
            // With no extras, code 33 returns without changing the tab.
            if(data == null || data.getExtras() == null) return;
            BaseBundle baseBundle = data.getExtras();

            if (baseBundle != null) {
                // The returned server id is stored in the inherited savedIdServer field. The photo
                // list is refreshed, and then the document box is assigned to this trip item.
                savedIdServer = baseBundle.getString("id_server");
                onDocumentsChanged();
                assignDocumentBox(tripsCategory,savedIdServer,tripItemIdServer);
            }
        }
        else if (requestCode == 34){
            if(data == null || data.getExtras() == null) return;
            Bundle bundle = data.getExtras();
            if (bundle != null){
                onDocumentBoxResult(bundle);
            }
        }
        else if(requestCode == 35){
            if (data == null || data.getExtras() == null) return;
            final Bundle bundle = data.getExtras();

            if(bundle != null) {
                // flag_docs decides whether the result goes to the document box or to the
                // attached-document handler; nothing happens when pictPath is null.
                boolean flag_docs = data.getExtras().getBoolean("flag_docs");
                String pictPath = data.getExtras().getString("pictPath");
                if (pictPath != null){
                    if (flag_docs){
                        onDocumentBoxResult(bundle);
                    }else{
                        handleAttachedDocuments(pictPath);
                    }
                }
            }
        }
    }

    @Override public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.frg_trip_item_coach, container, false);
        // The bound fields can be used only after this bind, and they stay bound until
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        // The info button starts highlighted with the red icon and light red text, matching
        // showInfoView, but the pane visibility is left to the layout.
        ticBtnMenuInfo.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_info_red, null), null, null);
        ticBtnMenuInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));

        return view;
    }

    /*
     * General Method Section
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bindings are released when the view goes away, and no bound view may be used after
        // this.
        if (unbinder!=null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks the base class to refresh its adapters each time the fragment returns to the
        // foreground.
        notifyAdapterChanged();
    }

    /**
     * This is an instance method: it builds and returns a new fragment with param1 and param2 as
     * arguments and leaves this instance unchanged.
     */
    public FragmentCoach newInstance(String param1, String param2) {
        FragmentCoach fragment = new FragmentCoach();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    void showNoteImages() {
        noteLayImage.setVisibility(View.VISIBLE);
        // Note images are shown in a horizontal strip, and a new adapter over the current
        // noteImages list is set on each call.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        noteImageRecy.setLayoutManager(layoutManager);
        RecyAdapterNoteImage adapter = new RecyAdapterNoteImage(noteImages, getContext(), 2);
        noteImageRecy.setAdapter(adapter);
    }

    void showNoteDocuments() {
        noteLayDoc.setVisibility(View.VISIBLE);
        // Tapping a PDF opens the dialog over the whole noteDocuments list at the tapped position;
        // the empty-data and remove callbacks do nothing.
        ListAdapterNoteDocument documentAdapter = new ListAdapterNoteDocument(getContext(), noteDocuments, 2);
        documentAdapter.setDocumentCallback(new ListAdapterNoteDocument.DocumentCallback() {
            @Override
            public void PDFClicked(int position) {
                showPdfDialog(getContext(), position, noteDocuments);
            }

            @Override
            public void isDataEmpty(boolean isEmpty) {

            }

            @Override
            public void onRemovedDoc(int position) {

            }
        });
        noteListDoc.setAdapter(documentAdapter);
    }

    /*
     * Button Section
     * */
    @OnClick(2131431547) public void showDocClicked() {
        ((PageTripItemsDetail)getActivity()).setPageTag("showDoc");
        // The tag is saved in the host activity before the switch, so restoreTabState reopens this
        // tab after a refresh. A new analytics logger is created on each click.
        analytics = AnalyticsLogger.create(getContext());
        analytics.logClickDocumentsTripCard();
        showDocView();
    }

    @OnClick(2131431549) public void showInfoClicked() {
        ((PageTripItemsDetail)getActivity()).setPageTag("showInfo");
        showInfoView();
    }

    @OnClick(2131431552) public void showNoteClicked() {
        ((PageTripItemsDetail)getActivity()).setPageTag("showNote");
        analytics = AnalyticsLogger.create(getContext());
        analytics.logClickNotesTripCard();
        showNotesView();
    }

    /**
     * Each show*View method makes exactly one of the three panes visible and marks its button with
     * the red icon and light red text, and resets the other two buttons.
     */
    public void showDocView() {
        ticLyInfo.setVisibility(View.GONE);
        ticLyNotes.setVisibility(View.GONE);
        ticLyDoc.setVisibility(View.VISIBLE);

        ticBtnMenuInfo.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_info, null), null, null);
        ticBtnNote.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note, null), null, null);
        ticBtnDoc.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc_red, null), null, null);

        ticBtnMenuInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        ticBtnNote.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        ticBtnDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
    }

    @OnClick(2131429488) public void takeDocNote() {
        // Needs an existing note. The picker is filtered by pdfMimeType, and its result arrives as
        // request code 32.
        if (noteHeader == null) return;
        Intent intent = new Intent();
        intent.setType(pdfMimeType);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, docChooserLabel), 32);
    }

    @OnClick(2131429490) public void takePictureNote() {
        if (noteHeader == null) return;
        Intent intent = new Intent(getContext(), DialogUploadImg.class);
        // A screenshot of the activity's content view is encoded as base64 and passed as the
        // "background" extra for the upload dialog; the result arrives as code 31.
        intent.putExtra("background", AppUtils.encodeBitmapToBase64(AppUtils.captureScreenshot(getActivity().getWindow().getDecorView().findViewById(android.R.id.content), getActivity())));
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivityForResult(intent, 31);
    }

    public void showInfoView() {
        ticLyInfo.setVisibility(View.VISIBLE);
        ticLyNotes.setVisibility(View.GONE);
        ticLyDoc.setVisibility(View.GONE);

        ticBtnMenuInfo.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_info_red, null), null, null);
        ticBtnNote.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note, null), null, null);
        ticBtnDoc.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc, null), null, null);

        ticBtnMenuInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
        ticBtnNote.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        ticBtnDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
    }

    public void showNotesView() {
        ticLyInfo.setVisibility(View.GONE);
        ticLyNotes.setVisibility(View.VISIBLE);
        ticLyDoc.setVisibility(View.GONE);

        ticBtnMenuInfo.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_info, null), null, null);
        ticBtnNote.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_note_red, null), null, null);
        ticBtnDoc.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.drawable.ico_itenitem_doc, null), null, null);

        ticBtnMenuInfo.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
        ticBtnNote.setTextColor(ContextCompat.getColor(getActivity(), R.color.tb_lightRed));
        ticBtnDoc.setTextColor(ContextCompat.getColor(getActivity(), R.color.trip_card_text_color));
    }

    void restoreTabState() {
        // The host must be PageTripItemsDetail, since the saved tab tag is read from it.
        String tag = ((PageTripItemsDetail)getActivity()).getPageTag();

        switch (tag) {
            case "showInfo":
                showInfoView();
                break;
            case "showNote":
                showNotesView();
                break;
            // Both "showDefault" and an unknown tag call showDefaultView, which changes nothing,
            // so the panes stay as they are.
            case "showDefault":
                showDefaultView();
                break;
            case "showDoc":
                showDocView();
                break;
            default:
                showDefaultView();
                break;
        }
    }

    void showDefaultView() {
        // the default tab keeps the current layout
    }
}
