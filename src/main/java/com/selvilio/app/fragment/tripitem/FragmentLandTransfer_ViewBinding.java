/*
 * Binds the views of an inflated layout onto the fields of a FragmentLandTransfer and routes
 * clicks on some of them to methods of that fragment, then undoes both. The constructor looks up
 * each view by resource id under `source`, checks its type and stores it in a fragment field. For
 * every clickable view it also keeps the view in a private field of this class and attaches a
 * DebouncingOnClickListener that calls one fragment method. The caller must call unbind once,
 * after construction. It nulls the fragment's fields, removes every listener and drops the kept
 * views; a second call throws.
 */
package com.selvilio.app.fragment.tripitem;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.selvilio.app.R;
import com.selvilio.app.ui.FixedListView;

/**
 * Implements ButterKnife's Unbinder, so the holder of this object only needs to keep it and call
 * unbind when the fragment's view hierarchy is torn down.
 */
public class FragmentLandTransfer_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind runs. After that it is null, and unbind uses the null to
     * detect a repeated call.
     */
    private FragmentLandTransfer target;

    /**
     * This field and the ones after it keep each view that received a click listener. Without them
     * unbind could not reach the listeners to detach them, because some of these views have no
     * field on the fragment.
     */
    private View exportView;

    private View shareTripItemView;

    private View noNoteView;

    private View noteEditView;

    private View notePictureView;

    private View noteClipView;

    private View menuInfoView;

    private View menuMapView;

    private View menuNoteView;

    private View menuDocView;

    private View mapsFailView;

    private View calendarView;

    private View emailView;

    private View phoneView;

    private View noDocContainerView;

    /**
     * The direction, route and maps views below are bound only for their clicks. These private
     * fields are the only references this class keeps to them.
     */
    private View directionView;

    private View routeView;

    private View mapsView;

    /**
     * Every id looked up here must exist under `source` and have the expected type. Otherwise the
     * Utils lookup fails with an exception whose message uses the quoted description, so that text
     * names the field or method that could not be bound. `target` is final so the anonymous
     * listeners can capture it.
     */
    public FragmentLandTransfer_ViewBinding(final FragmentLandTransfer target, View source) {
        this.target = target;

        // A single local is reused for each clickable view, between its lookup and the point where
        // it is stored in its private field.
        View view;
        target.tiIvIconLeft = Utils.findRequiredViewAsType(source, R.id.ti_ivIconLeft, "field 'tiIvIconLeft'", ImageView.class);
        target.tiLblTitleDate = Utils.findRequiredViewAsType(source, R.id.ti_lblTitleDate, "field 'tiLblTitleDate'", TextView.class);
        target.tiLblTitleName = Utils.findRequiredViewAsType(source, R.id.ti_lblTitleName, "field 'tiLblTitleName'", TextView.class);
        // Clickable views are bound in two steps: findRequiredView, then castView on the same
        // object. This way one View both fills the typed fragment field and gets the listener. The
        // description names both the field and the method, so a missing view is reported against
        // each of them.
        view = Utils.findRequiredView(source, R.id.ti_btnExport, "field 'tiBtnExport' and method 'btnEditClick'");
        target.tiBtnExport = Utils.castView(view, R.id.ti_btnExport, "field 'tiBtnExport'", ImageView.class);
        exportView = view;
        // The debouncing listener collapses rapid repeated taps into one call. A double tap on the
        // export button therefore runs btnEditClick once, not twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The click on the export button goes to btnEditClick. The listener calls the
                // captured constructor parameter, not this.target, so it would still reach the
                // fragment after unbind if it were not detached there.
                target.btnEditClick();
            }
        });
        // The share button is stored in a field but gets no listener here. Only the separate
        // share-trip-item view below is wired to a method.
        target.tiBtnShare = Utils.findRequiredViewAsType(source, R.id.ti_btnShare, "field 'tiBtnShare'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ti_btnShareTripItem, "field 'tiBtnShareTripItem' and method 'btnShareTripItem'");
        target.tiBtnShareTripItem = Utils.castView(view, R.id.ti_btnShareTripItem, "field 'tiBtnShareTripItem'", ImageView.class);
        shareTripItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnShareTripItem();
            }
        });
        // The transfer detail labels that follow use findRequiredViewAsType, which finds the view
        // and checks its class in one call, because none of them needs a listener.
        target.tiLTLblCompany = Utils.findRequiredViewAsType(source, R.id.tiLT_lblCompany, "field 'tiLTLblCompany'", TextView.class);
        target.tiLTLblBookingNo = Utils.findRequiredViewAsType(source, R.id.tiLT_lblBookingNo, "field 'tiLTLblBookingNo'", TextView.class);
        target.tiLTLblPickupDate = Utils.findRequiredViewAsType(source, R.id.tiLT_lblPickupDate, "field 'tiLTLblPickupDate'", TextView.class);
        target.tiLTLblPickupTime = Utils.findRequiredViewAsType(source, R.id.tiLT_lblPickupTime, "field 'tiLTLblPickupTime'", TextView.class);
        target.tiLTLblPickupDuration = Utils.findRequiredViewAsType(source, R.id.tiLT_lblPickupDuration, "field 'tiLTLblPickupDuration'", TextView.class);
        target.tiLTLblDropoffDate = Utils.findRequiredViewAsType(source, R.id.tiLT_lblDropoffDate, "field 'tiLTLblDropoffDate'", TextView.class);
        target.tiLTLblDropoffTime = Utils.findRequiredViewAsType(source, R.id.tiLT_lblDropoffTime, "field 'tiLTLblDropoffTime'", TextView.class);
        target.tiLTLblAddressPickup = Utils.findRequiredViewAsType(source, R.id.tiLT_lblAddressPickup, "field 'tiLTLblAddressPickup'", TextView.class);
        target.tiLTLblDropOff = Utils.findRequiredViewAsType(source, R.id.tiLT_lblDropOff, "field 'tiLTLblDropOff'", TextView.class);
        target.tiLTLblContactName = Utils.findRequiredViewAsType(source, R.id.tiLT_lblContactName, "field 'tiLTLblContactName'", TextView.class);
        target.tiLTLblContactPhoneNo = Utils.findRequiredViewAsType(source, R.id.tiLT_lblContactPhoneNo, "field 'tiLTLblContactPhoneNo'", TextView.class);
        target.tifLblVehicleNo = Utils.findRequiredViewAsType(source, R.id.tif_lblVehicleNo, "field 'tifLblVehicleNo'", TextView.class);
        target.tihLyInfo = Utils.findRequiredViewAsType(source, R.id.tih_lyInfo, "field 'tihLyInfo'", FrameLayout.class);
        target.tiLblPrice = Utils.findRequiredViewAsType(source, R.id.ti_lblPrice, "field 'tiLblPrice'", TextView.class);
        target.tiLblPriceValue = Utils.findRequiredViewAsType(source, R.id.ti_lblPriceValue, "field 'tiLblPriceValue'", TextView.class);
        target.lyTermAndPolicies = Utils.findRequiredViewAsType(source, R.id.lyTermAndPolicies, "field 'lyTermAndPolicies'", LinearLayout.class);
        target.tiLblBookingVia = Utils.findRequiredViewAsType(source, R.id.ti_lblBookingVia, "field 'tiLblBookingVia'", TextView.class);
        target.tiLblBookingViaValue = Utils.findRequiredViewAsType(source, R.id.ti_lblBookingViaValue, "field 'tiLblBookingViaValue'", TextView.class);
        target.tiLblWebsite = Utils.findRequiredViewAsType(source, R.id.ti_lblWebsite, "field 'tiLblWebsite'", TextView.class);
        target.tiLblWebsiteValue = Utils.findRequiredViewAsType(source, R.id.ti_lblWebsiteValue, "field 'tiLblWebsiteValue'", TextView.class);
        target.tiLblReference = Utils.findRequiredViewAsType(source, R.id.ti_lblReference, "field 'tiLblReference'", TextView.class);
        target.tiLblReferenceValue = Utils.findRequiredViewAsType(source, R.id.ti_lblReferenceValue, "field 'tiLblReferenceValue'", TextView.class);
        target.tiLblContactNo = Utils.findRequiredViewAsType(source, R.id.ti_lblContactNo, "field 'tiLblContactNo'", TextView.class);
        target.tiLblContactNoValue = Utils.findRequiredViewAsType(source, R.id.ti_lblContactNoValue, "field 'tiLblContactNoValue'", TextView.class);
        target.tiLblPayment = Utils.findRequiredViewAsType(source, R.id.ti_lblPayment, "field 'tiLblPayment'", TextView.class);
        target.tiLblPaymentValue = Utils.findRequiredViewAsType(source, R.id.ti_lblPaymentValue, "field 'tiLblPaymentValue'", TextView.class);
        // The lookup uses the resource id, and the field name plays no part in it. Here the id
        // tiLT_lyMap fills the field tihLyMap, and tiLT_mapsToolbar fills tihLyMapToolbar.
        target.tihLyMap = Utils.findRequiredViewAsType(source, R.id.tiLT_lyMap, "field 'tihLyMap'", RelativeLayout.class);
        target.tihLyMapToolbar = Utils.findRequiredViewAsType(source, R.id.tiLT_mapsToolbar, "field 'tihLyMapToolbar'", LinearLayout.class);
        target.notesNoNoteContainer = Utils.findRequiredViewAsType(source, R.id.notes_no_note_container, "field 'notesNoNoteContainer'", PercentRelativeLayout.class);
        // The text shown when no note exists is itself clickable. Tapping it calls noNoteClicked.
        view = Utils.findRequiredView(source, R.id.notes_no_note_asiggned, "field 'notesNoNoteAsiggned' and method 'noNoteClicked'");
        target.notesNoNoteAsiggned = Utils.castView(view, R.id.notes_no_note_asiggned, "field 'notesNoNoteAsiggned'", TextView.class);
        noNoteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.noNoteClicked();
            }
        });
        target.notesTextLabel = Utils.findRequiredViewAsType(source, R.id.notes_text_label, "field 'notesTextLabel'", TextView.class);
        // The three note actions that follow each go to their own fragment method. The edit image
        // calls noteEdit, the picture image calls takePictureNote and the clip image calls
        // takeDocNote.
        view = Utils.findRequiredView(source, R.id.notes_img_edit, "field 'notesImgEdit' and method 'noteEdit'");
        target.notesImgEdit = Utils.castView(view, R.id.notes_img_edit, "field 'notesImgEdit'", ImageView.class);
        noteEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.noteEdit();
            }
        });
        view = Utils.findRequiredView(source, R.id.notes_img_picture, "field 'notesImgPicture' and method 'takePictureNote'");
        target.notesImgPicture = Utils.castView(view, R.id.notes_img_picture, "field 'notesImgPicture'", ImageView.class);
        notePictureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.takePictureNote();
            }
        });
        view = Utils.findRequiredView(source, R.id.notes_img_clip, "field 'notesImgClip' and method 'takeDocNote'");
        target.notesImgClip = Utils.castView(view, R.id.notes_img_clip, "field 'notesImgClip'", ImageView.class);
        noteClipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.takeDocNote();
            }
        });
        target.noteActionLay = Utils.findRequiredViewAsType(source, R.id.note_action_lay, "field 'noteActionLay'", LinearLayout.class);
        target.noteTxtContent = Utils.findRequiredViewAsType(source, R.id.note_txt_content, "field 'noteTxtContent'", TextView.class);
        // The note dividers are looked up with findRequiredView and no class. Their fields take
        // any View, so no type check is made for them.
        target.noteDivContent = Utils.findRequiredView(source, R.id.note_div_content, "field 'noteDivContent'");
        target.noteImageRecy = Utils.findRequiredViewAsType(source, R.id.note_image_recy, "field 'noteImageRecy'", RecyclerView.class);
        target.noteLayImage = Utils.findRequiredViewAsType(source, R.id.note_lay_image, "field 'noteLayImage'", LinearLayout.class);
        target.noteDivRecyImg = Utils.findRequiredView(source, R.id.note_div_recy_img, "field 'noteDivRecyImg'");
        // Both the document list and the assigned-trip list are bound as the app's FixedListView
        // type. A layout that uses a different list class for these ids fails at this cast.
        target.noteListDoc = Utils.findRequiredViewAsType(source, R.id.note_list_doc, "field 'noteListDoc'", FixedListView.class);
        target.noteLayDoc = Utils.findRequiredViewAsType(source, R.id.note_lay_doc, "field 'noteLayDoc'", LinearLayout.class);
        target.noteDivRecyDoc = Utils.findRequiredView(source, R.id.note_div_recy_doc, "field 'noteDivRecyDoc'");
        target.noteListAssignTrip = Utils.findRequiredViewAsType(source, R.id.note_list_assign_trip, "field 'noteListAssignTrip'", FixedListView.class);
        target.noteLayAssignTrip = Utils.findRequiredViewAsType(source, R.id.note_lay_assign_trip, "field 'noteLayAssignTrip'", LinearLayout.class);
        target.noteContentLay = Utils.findRequiredViewAsType(source, R.id.note_content_lay, "field 'noteContentLay'", LinearLayout.class);
        target.tiLTLyNotes = Utils.findRequiredViewAsType(source, R.id.tiLT_lyNotes, "field 'tiLTLyNotes'", FrameLayout.class);
        target.tiLTLyDoc = Utils.findRequiredViewAsType(source, R.id.tiLT_lyDoc, "field 'tiLTLyDoc'", LinearLayout.class);
        // The four menu buttons are bound as Button, and each calls its own show method. The map
        // button's id is tiLT_btnMap, while its field is named tiLTBtnMenuMap.
        view = Utils.findRequiredView(source, R.id.tiLT_btnMenuInfo, "field 'tiLTBtnMenuInfo' and method 'showInfoClicked'");
        target.tiLTBtnMenuInfo = Utils.castView(view, R.id.tiLT_btnMenuInfo, "field 'tiLTBtnMenuInfo'", Button.class);
        menuInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showInfoClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tiLT_btnMap, "field 'tiLTBtnMenuMap' and method 'showMapClicked'");
        target.tiLTBtnMenuMap = Utils.castView(view, R.id.tiLT_btnMap, "field 'tiLTBtnMenuMap'", Button.class);
        menuMapView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showMapClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tiLT_btnNote, "field 'tiLTBtnNote' and method 'showNoteClicked'");
        target.tiLTBtnNote = Utils.castView(view, R.id.tiLT_btnNote, "field 'tiLTBtnNote'", Button.class);
        menuNoteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showNoteClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tiLT_btnDoc, "field 'tiLTBtnDoc' and method 'showDocClicked'");
        target.tiLTBtnDoc = Utils.castView(view, R.id.tiLT_btnDoc, "field 'tiLTBtnDoc'", Button.class);
        menuDocView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showDocClicked();
            }
        });
        // The id doc_no_doc_assigned is bound as a PercentRelativeLayout into txtTrvDoc, so that
        // field holds a layout, not a text view.
        target.txtTrvDoc = Utils.findRequiredViewAsType(source, R.id.doc_no_doc_assigned, "field 'txtTrvDoc'", PercentRelativeLayout.class);
        target.pdfArea = Utils.findRequiredViewAsType(source, R.id.doc_pdfArea, "field 'pdfArea'", PDFView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.doc_pdfAreaLayout = Utils.findRequiredViewAsType(source, R.id.doc_pdfAreaLayout, "field 'doc_pdfAreaLayout'", RelativeLayout.class);
        target.tiLTLblMeetingPoint = Utils.findRequiredViewAsType(source, R.id.tiLT_lblMeetingPoint, "field 'tiLTLblMeetingPoint'", TextView.class);
        // The layout shown when maps fail is clickable and calls mapFailClicked. The layout shown
        // when a map exists, bound just after, has no listener.
        view = Utils.findRequiredView(source, R.id.tiLT_lyMapsFail, "field 'mapsFails' and method 'mapFailClicked'");
        target.mapsFails = Utils.castView(view, R.id.tiLT_lyMapsFail, "field 'mapsFails'", RelativeLayout.class);
        mapsFailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mapFailClicked();
            }
        });
        target.mapsExist = Utils.findRequiredViewAsType(source, R.id.tiLT_lyMapExist, "field 'mapsExist'", RelativeLayout.class);
        target.fragmentPhotoPager = Utils.findRequiredViewAsType(source, R.id.fragmentPhotoPager, "field 'fragmentPhotoPager'", RecyclerView.class);
        target.lyParentDocument = Utils.findRequiredViewAsType(source, R.id.lyParentDocument, "field 'lyParentDocument'", LinearLayout.class);
        // The fragment's scrollView field is filled from the id scrollView10.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView10, "field 'scrollView'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.ti_btnCalendar, "field 'btnCalendar' and method 'calendarClicked'");
        target.btnCalendar = Utils.castView(view, R.id.ti_btnCalendar, "field 'btnCalendar'", ImageView.class);
        calendarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.calendarClicked();
            }
        });
        target.imgMapOverlay = Utils.findRequiredViewAsType(source, R.id.tiLT_map_overlay, "field 'imgMapOverlay'", ImageView.class);
        // The id tiLT_btnMessege fills btnEmail, and a tap on it calls sendEmail. The phone button
        // below calls doCall.
        view = Utils.findRequiredView(source, R.id.tiLT_btnMessege, "field 'btnEmail' and method 'sendEmail'");
        target.btnEmail = Utils.castView(view, R.id.tiLT_btnMessege, "field 'btnEmail'", ImageView.class);
        emailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sendEmail();
            }
        });
        view = Utils.findRequiredView(source, R.id.tiLT_btnPhone, "field 'btnPhone' and method 'doCall'");
        target.btnPhone = Utils.castView(view, R.id.tiLT_btnPhone, "field 'btnPhone'", ImageView.class);
        phoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doCall();
            }
        });
        target.lyLicense = Utils.findRequiredViewAsType(source, R.id.layoutLicensePlateNumber, "field 'lyLicense'", LinearLayout.class);
        // The nine title labels are bound one to one, from txtTitle1 up to txtTitle9.
        target.txtTitle1 = Utils.findRequiredViewAsType(source, R.id.txtTitle1, "field 'txtTitle1'", TextView.class);
        target.txtTitle2 = Utils.findRequiredViewAsType(source, R.id.txtTitle2, "field 'txtTitle2'", TextView.class);
        target.txtTitle3 = Utils.findRequiredViewAsType(source, R.id.txtTitle3, "field 'txtTitle3'", TextView.class);
        target.txtTitle4 = Utils.findRequiredViewAsType(source, R.id.txtTitle4, "field 'txtTitle4'", TextView.class);
        target.txtTitle5 = Utils.findRequiredViewAsType(source, R.id.txtTitle5, "field 'txtTitle5'", TextView.class);
        target.txtTitle6 = Utils.findRequiredViewAsType(source, R.id.txtTitle6, "field 'txtTitle6'", TextView.class);
        target.txtTitle7 = Utils.findRequiredViewAsType(source, R.id.txtTitle7, "field 'txtTitle7'", TextView.class);
        target.txtTitle8 = Utils.findRequiredViewAsType(source, R.id.txtTitle8, "field 'txtTitle8'", TextView.class);
        target.txtTitle9 = Utils.findRequiredViewAsType(source, R.id.txtTitle9, "field 'txtTitle9'", TextView.class);
        // From here on the views are bound only for their clicks. The description names just the
        // method, no fragment field is set, and the view survives only in this class's private
        // field.
        view = Utils.findRequiredView(source, R.id.doc_no_doc_container, "method 'NoDocsClick'");
        noDocContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.NoDocsClick();
            }
        });
        // Tapping the direction view calls setDirection.
        view = Utils.findRequiredView(source, R.id.tiLT_mt_direction, "method 'setDirection'");
        directionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setDirection();
            }
        });
        // Tapping the route view calls openRoutePlanner.
        view = Utils.findRequiredView(source, R.id.tiLT_mt_route, "method 'openRoutePlanner'");
        routeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openRoutePlanner();
            }
        });
        // Tapping the maps view calls setMaps.
        view = Utils.findRequiredView(source, R.id.tiLT_mt_maps, "method 'setMaps'");
        mapsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setMaps();
            }
        });
    }

    /**
     * Undoes the constructor in three steps. It first clears and checks this.target, then nulls
     * every view field the constructor set on the fragment, and then detaches and drops each kept
     * clickable view.
     */
    @Override
    public void unbind() {
        // Copies the field into a local before clearing it. The rest of the method still needs the
        // fragment after this.target has been set to null.
        FragmentLandTransfer target = this.target;
        // A repeated unbind ends here with IllegalStateException, because the first call left
        // this.target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // This is cleared before any other work, so even if a later step throws, a second call is
        // still treated as already cleared.
        this.target = null;

        // After these assignments the fragment no longer holds its views, so the old view
        // hierarchy can be freed while the fragment object lives on. Fragment code that reads any
        // of these fields after unbind sees null.
        target.tiIvIconLeft = null;
        target.tiLblTitleDate = null;
        target.tiLblTitleName = null;
        target.tiBtnExport = null;
        target.tiBtnShare = null;
        target.tiBtnShareTripItem = null;
        target.tiLTLblCompany = null;
        target.tiLTLblBookingNo = null;
        target.tiLTLblPickupDate = null;
        target.tiLTLblPickupTime = null;
        target.tiLTLblPickupDuration = null;
        target.tiLTLblDropoffDate = null;
        target.tiLTLblDropoffTime = null;
        target.tiLTLblAddressPickup = null;
        target.tiLTLblDropOff = null;
        target.tiLTLblContactName = null;
        target.tiLTLblContactPhoneNo = null;
        target.tifLblVehicleNo = null;
        target.tihLyInfo = null;
        target.tiLblPrice = null;
        target.tiLblPriceValue = null;
        target.lyTermAndPolicies = null;
        target.tiLblBookingVia = null;
        target.tiLblBookingViaValue = null;
        target.tiLblWebsite = null;
        target.tiLblWebsiteValue = null;
        target.tiLblReference = null;
        target.tiLblReferenceValue = null;
        target.tiLblContactNo = null;
        target.tiLblContactNoValue = null;
        target.tiLblPayment = null;
        target.tiLblPaymentValue = null;
        target.tihLyMap = null;
        target.tihLyMapToolbar = null;
        target.notesNoNoteContainer = null;
        target.notesNoNoteAsiggned = null;
        target.notesTextLabel = null;
        target.notesImgEdit = null;
        target.notesImgPicture = null;
        target.notesImgClip = null;
        target.noteActionLay = null;
        target.noteTxtContent = null;
        target.noteDivContent = null;
        target.noteImageRecy = null;
        target.noteLayImage = null;
        target.noteDivRecyImg = null;
        target.noteListDoc = null;
        target.noteLayDoc = null;
        target.noteDivRecyDoc = null;
        target.noteListAssignTrip = null;
        target.noteLayAssignTrip = null;
        target.noteContentLay = null;
        target.tiLTLyNotes = null;
        target.tiLTLyDoc = null;
        target.tiLTBtnMenuInfo = null;
        target.tiLTBtnMenuMap = null;
        target.tiLTBtnNote = null;
        target.tiLTBtnDoc = null;
        target.txtTrvDoc = null;
        target.pdfArea = null;
        target.webView = null;
        target.doc_pdfAreaLayout = null;
        target.tiLTLblMeetingPoint = null;
        target.mapsFails = null;
        target.mapsExist = null;
        target.fragmentPhotoPager = null;
        target.lyParentDocument = null;
        target.scrollView = null;
        target.btnCalendar = null;
        target.imgMapOverlay = null;
        target.btnEmail = null;
        target.btnPhone = null;
        target.lyLicense = null;
        target.txtTitle1 = null;
        target.txtTitle2 = null;
        target.txtTitle3 = null;
        target.txtTitle4 = null;
        target.txtTitle5 = null;
        target.txtTitle6 = null;
        target.txtTitle7 = null;
        target.txtTitle8 = null;
        target.txtTitle9 = null;

        // Each kept view is non-null here, because an instance exists only if the constructor
        // finished every lookup. Setting the listener to null removes the anonymous listener,
        // which holds the captured fragment, and so cuts the link from the views back to the
        // fragment.
        exportView.setOnClickListener(null);
        exportView = null;
        shareTripItemView.setOnClickListener(null);
        shareTripItemView = null;
        noNoteView.setOnClickListener(null);
        noNoteView = null;
        noteEditView.setOnClickListener(null);
        noteEditView = null;
        notePictureView.setOnClickListener(null);
        notePictureView = null;
        noteClipView.setOnClickListener(null);
        noteClipView = null;
        menuInfoView.setOnClickListener(null);
        menuInfoView = null;
        menuMapView.setOnClickListener(null);
        menuMapView = null;
        menuNoteView.setOnClickListener(null);
        menuNoteView = null;
        menuDocView.setOnClickListener(null);
        menuDocView = null;
        mapsFailView.setOnClickListener(null);
        mapsFailView = null;
        calendarView.setOnClickListener(null);
        calendarView = null;
        emailView.setOnClickListener(null);
        emailView = null;
        phoneView.setOnClickListener(null);
        phoneView = null;
        // The three views bound only for clicks are released the same way as the others. After
        // this, this object keeps no reference to any view.
        noDocContainerView.setOnClickListener(null);
        noDocContainerView = null;
        // Removing the direction listener means a tap delivered after unbind no longer calls
        // setDirection on a fragment whose views have been cleared.
        directionView.setOnClickListener(null);
        directionView = null;
        routeView.setOnClickListener(null);
        routeView = null;
        // The maps view is the last one the constructor stored, and once it is released every
        // field of this object is null.
        mapsView.setOnClickListener(null);
        mapsView = null;
    }
}
