/*
 * Wires a FragmentTrain instance to its inflated layout. The constructor first handles fifteen
 * views that need a click handler: each is looked up under source, optionally cast into a fragment
 * field, remembered in a private field here, and given a debounced listener that calls a
 * no-argument method on the fragment. It then binds the remaining display-only views straight into
 * fragment fields. unbind() reverses both steps: it nulls every fragment field, then detaches each
 * listener through the private fields. The constructor must complete before unbind(), and unbind()
 * works only once.
 */
package com.selvilio.app.fragment.tripitem;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.annotation.CallSuper;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.github.barteksc.pdfviewer.PDFView;
import com.selvilio.app.R;
import com.selvilio.app.ui.FixedListView;

/**
 * Binds the views of FragmentTrain to its fields and routes their clicks to its handler methods, as
 * ButterKnife.bind finds it. unbind() clears the fields and detaches the listeners.
 */
public class FragmentTrain_ViewBinding implements Unbinder {
    /**
     * Fragment being bound. A non-null value means the bindings are live; unbind() sets it to null
     * and treats a null it finds on entry as a repeated call.
     */
    private FragmentTrain target;

    /**
     * One field per view that received a listener, fifteen in all. Views such as the edit button
     * have no fragment field, so these private references are the only way unbind() can reach
     * every listener it must remove.
     */
    private View viewCalendarClicked0;
    private View viewBtnShareTripItem0;
    private View viewSetDirection0;
    private View viewOpenRoutePlanner0;
    private View viewBtnEditClick0;
    private View viewShowInfoClicked0;
    private View viewShowBarcodeClicked0;
    private View viewShowMapClicked0;
    private View viewShowNoteClicked0;
    private View viewShowDocClicked0;
    private View viewNoDocsClick0;
    private View viewNoNoteClicked0;
    private View viewNoteEdit0;
    private View viewTakePictureNote0;
    private View viewTakeDocNote0;

    /**
     * Each Utils lookup throws IllegalStateException with the quoted description when the id is
     * absent under source or the view has the wrong class. A throw stops the constructor part way,
     * leaving the earlier fragment fields assigned and the earlier listeners attached, so the
     * layout under source must hold every id below with the stated class.
     */
    public FragmentTrain_ViewBinding(final FragmentTrain target, View source) {
        this.target = target;

        // Scratch variable reused by every click block: found once, cast into the fragment field
        // where there is one, copied into the private field, then given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.ti_btnCalendar, "field 'btnCalendar' and method 'calendarClicked'");
        target.btnCalendar = Utils.castView(view, R.id.ti_btnCalendar, "field 'btnCalendar'", ImageView.class);
        viewCalendarClicked0 = view;
        // The listener calls the constructor parameter target, which it captures, rather than
        // this.target, so nulling the field in unbind() alone would not stop it; detaching the
        // listener does. DebouncingOnClickListener ignores a click that arrives before the
        // re-enable it posts to the main thread has run, so a fast double tap calls
        // calendarClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.calendarClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ti_btnShareTripItem, "field 'tiBtnShareTripItem' and method 'btnShareTripItem'");
        target.tiBtnShareTripItem = Utils.castView(view, R.id.ti_btnShareTripItem, "field 'tiBtnShareTripItem'", ImageView.class);
        viewBtnShareTripItem0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnShareTripItem();
            }
        });
        // Direction and route buttons use ids specific to this layout. The maps button stored as
        // ticBtnMaps forwards to openRoutePlanner, and this class wires no setMaps handler.
        view = Utils.findRequiredView(source, R.id.tiTrain_mt_direction, "field 'ticBtnDirection' and method 'setDirection'");
        target.ticBtnDirection = Utils.castView(view, R.id.tiTrain_mt_direction, "field 'ticBtnDirection'", ImageView.class);
        viewSetDirection0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setDirection();
            }
        });
        view = Utils.findRequiredView(source, R.id.tiTrain_mt_maps, "field 'ticBtnMaps' and method 'openRoutePlanner'");
        target.ticBtnMaps = Utils.castView(view, R.id.tiTrain_mt_maps, "field 'ticBtnMaps'", ImageView.class);
        viewOpenRoutePlanner0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openRoutePlanner();
            }
        });
        // The edit button is bound only for its click; no fragment field receives it, and a
        // missing id still throws.
        view = Utils.findRequiredView(source, R.id.ti_btnMenuEdit, "method 'btnEditClick'");
        viewBtnEditClick0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnEditClick();
            }
        });
        // Each of the five menu controls below is both a fragment field and a click target.
        // tifRBtnMenuBarcode is cast to ImageButton while the other four are cast to Button, so
        // the layout must declare matching classes or castView throws.
        view = Utils.findRequiredView(source, R.id.tifR_btnMenuInfo, "field 'tifRBtnMenuInfo' and method 'showInfoClicked'");
        target.tifRBtnMenuInfo = Utils.castView(view, R.id.tifR_btnMenuInfo, "field 'tifRBtnMenuInfo'", Button.class);
        viewShowInfoClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showInfoClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tifR_btnMenuBarcode, "field 'tifRBtnMenuBarcode' and method 'showBarcodeClicked'");
        target.tifRBtnMenuBarcode = Utils.castView(view, R.id.tifR_btnMenuBarcode, "field 'tifRBtnMenuBarcode'", ImageButton.class);
        viewShowBarcodeClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showBarcodeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tiTrain_btnMenuMap, "field 'ticBtnMenuMap' and method 'showMapClicked'");
        target.ticBtnMenuMap = Utils.castView(view, R.id.tiTrain_btnMenuMap, "field 'ticBtnMenuMap'", Button.class);
        viewShowMapClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showMapClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tifR_btnNote, "field 'tifRBtnNote' and method 'showNoteClicked'");
        target.tifRBtnNote = Utils.castView(view, R.id.tifR_btnNote, "field 'tifRBtnNote'", Button.class);
        viewShowNoteClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showNoteClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tifR_btnDoc, "field 'tifRBtnDoc' and method 'showDocClicked'");
        target.tifRBtnDoc = Utils.castView(view, R.id.tifR_btnDoc, "field 'tifRBtnDoc'", Button.class);
        viewShowDocClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showDocClicked();
            }
        });
        // txtTrvDoc is cast to PercentRelativeLayout, so the element at doc_no_doc_assigned must
        // be that class. Tapping it calls noDocsClick.
        view = Utils.findRequiredView(source, R.id.doc_no_doc_assigned, "field 'txtTrvDoc' and method 'noDocsClick'");
        target.txtTrvDoc = Utils.castView(view, R.id.doc_no_doc_assigned, "field 'txtTrvDoc'", PercentRelativeLayout.class);
        viewNoDocsClick0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.noDocsClick();
            }
        });
        // notesNoNoteAsiggned is cast to TextView and carries the noNoteClicked handler, so the
        // same view is both shown through the field and tapped.
        view = Utils.findRequiredView(source, R.id.notes_no_note_asiggned, "field 'notesNoNoteAsiggned' and method 'noNoteClicked'");
        target.notesNoNoteAsiggned = Utils.castView(view, R.id.notes_no_note_asiggned, "field 'notesNoNoteAsiggned'", TextView.class);
        viewNoNoteClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.noNoteClicked();
            }
        });
        // notesImgEdit serves as both field and trigger for noteEdit. It is found once and cast,
        // so the fragment field and the listener share one view object.
        view = Utils.findRequiredView(source, R.id.notes_img_edit, "field 'notesImgEdit' and method 'noteEdit'");
        target.notesImgEdit = Utils.castView(view, R.id.notes_img_edit, "field 'notesImgEdit'", ImageView.class);
        viewNoteEdit0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.noteEdit();
            }
        });
        view = Utils.findRequiredView(source, R.id.notes_img_picture, "field 'notesImgPicture' and method 'takePictureNote'");
        target.notesImgPicture = Utils.castView(view, R.id.notes_img_picture, "field 'notesImgPicture'", ImageView.class);
        viewTakePictureNote0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.takePictureNote();
            }
        });
        view = Utils.findRequiredView(source, R.id.notes_img_clip, "field 'notesImgClip' and method 'takeDocNote'");
        target.notesImgClip = Utils.castView(view, R.id.notes_img_clip, "field 'notesImgClip'", ImageView.class);
        viewTakeDocNote0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.takeDocNote();
            }
        });
        // Display-only bindings follow. findRequiredViewAsType does the lookup and cast in one
        // call and throws on a missing id or a wrong class, exactly as the click blocks do.
        target.tiIvIconLeft = Utils.findRequiredViewAsType(source, R.id.ti_ivIconLeft, "field 'tiIvIconLeft'", ImageView.class);
        target.tiLblTitleName = Utils.findRequiredViewAsType(source, R.id.ti_lblTitleName, "field 'tiLblTitleName'", TextView.class);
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
        target.tiLblPrice = Utils.findRequiredViewAsType(source, R.id.ti_lblPrice, "field 'tiLblPrice'", TextView.class);
        target.tiLblPriceValue = Utils.findRequiredViewAsType(source, R.id.ti_lblPriceValue, "field 'tiLblPriceValue'", TextView.class);
        // tiLblTerm is bound to the id ti_lblTermAndPolicesValue, and lyTermAndPolicies is its
        // surrounding LinearLayout, stored separately.
        target.tiLblTerm = Utils.findRequiredViewAsType(source, R.id.ti_lblTermAndPolicesValue, "field 'tiLblTerm'", TextView.class);
        target.lyTermAndPolicies = Utils.findRequiredViewAsType(source, R.id.lyTermAndPolicies, "field 'lyTermAndPolicies'", LinearLayout.class);
        // The barcode image and its text are stored as fields only; no handler is attached to them
        // here.
        target.tiImgBarcode = Utils.findRequiredViewAsType(source, R.id.ti_imgBarcode, "field 'tiImgBarcode'", ImageView.class);
        target.tiTextBarcode = Utils.findRequiredViewAsType(source, R.id.ti_textBarcode, "field 'tiTextBarcode'", TextView.class);
        target.tiLblTitleDate = Utils.findRequiredViewAsType(source, R.id.ti_lblTitleDate, "field 'tiLblTitleDate'", TextView.class);
        // tiBtnExport and tiBtnShare are stored without any listener in this class, so taps on
        // them reach the fragment only through a listener it sets itself.
        target.tiBtnExport = Utils.findRequiredViewAsType(source, R.id.ti_btnExport, "field 'tiBtnExport'", ImageView.class);
        target.tiBtnShare = Utils.findRequiredViewAsType(source, R.id.ti_btnShare, "field 'tiBtnShare'", ImageView.class);
        // tiRecyReward is cast to RecyclerView, so the layout element must be that class or a
        // subclass.
        target.tiRecyReward = Utils.findRequiredViewAsType(source, R.id.ti_recyReward, "field 'tiRecyReward'", RecyclerView.class);
        target.tiLblReward = Utils.findRequiredViewAsType(source, R.id.ti_lblReward, "field 'tiLblReward'", TextView.class);
        target.tiImgNote = Utils.findRequiredViewAsType(source, R.id.ti_imgNote, "field 'tiImgNote'", ImageView.class);
        target.ticLayMapsNav = Utils.findRequiredViewAsType(source, R.id.tiTrain_mapsToolbar, "field 'ticLayMapsNav'", LinearLayout.class);
        target.mapsFails = Utils.findRequiredViewAsType(source, R.id.tiTrain_lyMapsFail, "field 'mapsFails'", RelativeLayout.class);
        target.mapsExist = Utils.findRequiredViewAsType(source, R.id.tiTrain_lyMapsExist, "field 'mapsExist'", RelativeLayout.class);
        target.fragmentPhotoPager = Utils.findRequiredViewAsType(source, R.id.fragmentPhotoPager, "field 'fragmentPhotoPager'", RecyclerView.class);
        // separatorLicensePlateNumber is typed as plain View, so any widget at that id passes the
        // cast.
        target.layoutLicensePlateNumber = Utils.findRequiredViewAsType(source, R.id.layoutLicensePlateNumber, "field 'layoutLicensePlateNumber'", LinearLayout.class);
        target.separatorLicensePlateNumber = Utils.findRequiredViewAsType(source, R.id.separatorLicensePlateNumber, "field 'separatorLicensePlateNumber'", View.class);
        // These labels mix tit_ and tic_ id prefixes; each R.id constant must match the layout
        // exactly or the lookup throws.
        target.titLblOperator = Utils.findRequiredViewAsType(source, R.id.tit_lblOperator, "field 'titLblOperator'", TextView.class);
        target.titTravelClass = Utils.findRequiredViewAsType(source, R.id.tic_lblTravelClass, "field 'titTravelClass'", TextView.class);
        target.titLblLineVehicleNR = Utils.findRequiredViewAsType(source, R.id.tit_lblLineVehicleNR, "field 'titLblLineVehicleNR'", TextView.class);
        target.ticLblReservationNo = Utils.findRequiredViewAsType(source, R.id.tic_lblReservationNo, "field 'ticLblReservationNo'", TextView.class);
        target.ticLblPassenger = Utils.findRequiredViewAsType(source, R.id.tic_lblPassenger, "field 'ticLblPassenger'", TextView.class);
        target.titLblSeat = Utils.findRequiredViewAsType(source, R.id.tit_lblSeat, "field 'titLblSeat'", TextView.class);
        target.titLblStartAddress = Utils.findRequiredViewAsType(source, R.id.tit_lblStartAddress, "field 'titLblStartAddress'", TextView.class);
        target.titLblStartTime = Utils.findRequiredViewAsType(source, R.id.tit_lblStartTime, "field 'titLblStartTime'", TextView.class);
        target.titLblStartDate = Utils.findRequiredViewAsType(source, R.id.tit_lblStartDate, "field 'titLblStartDate'", TextView.class);
        target.titLblEndAddress = Utils.findRequiredViewAsType(source, R.id.tit_lblEndAddress, "field 'titLblEndAddress'", TextView.class);
        target.titLblEndTime = Utils.findRequiredViewAsType(source, R.id.tit_lblEndTime, "field 'titLblEndTime'", TextView.class);
        target.titLblEndDate = Utils.findRequiredViewAsType(source, R.id.tit_lblEndDate, "field 'titLblEndDate'", TextView.class);
        target.titLblDepPlatform = Utils.findRequiredViewAsType(source, R.id.tit_lblDepPlatform, "field 'titLblDepPlatform'", TextView.class);
        target.titLblArrPlatform = Utils.findRequiredViewAsType(source, R.id.tit_lblArrPlatform, "field 'titLblArrPlatform'", TextView.class);
        target.titLblDuration = Utils.findRequiredViewAsType(source, R.id.tit_lblDuration, "field 'titLblDuration'", TextView.class);
        target.titLblTicket = Utils.findRequiredViewAsType(source, R.id.tit_lblTicket, "field 'titLblTicket'", TextView.class);
        target.titLayConfirmation = Utils.findRequiredViewAsType(source, R.id.tit_lay_confirmation, "field 'titLayConfirmation'", LinearLayout.class);
        target.ticLyMaps = Utils.findRequiredViewAsType(source, R.id.tiTrain_lyMaps, "field 'ticLyMaps'", RelativeLayout.class);
        // Panel containers: tifRLyInfo and tifRLyNotes are cast to FrameLayout, tifRLyDoc to
        // LinearLayout and ticLyMaps to RelativeLayout. The id tifR__lyInfo contains a double
        // underscore, and the resource must carry that exact name.
        target.tifRLyInfo = Utils.findRequiredViewAsType(source, R.id.tifR__lyInfo, "field 'tifRLyInfo'", FrameLayout.class);
        target.tifRLyDoc = Utils.findRequiredViewAsType(source, R.id.tifR_lyDoc, "field 'tifRLyDoc'", LinearLayout.class);
        target.doc_pdfAreaLayout = Utils.findRequiredViewAsType(source, R.id.doc_pdfAreaLayout, "field 'doc_pdfAreaLayout'", RelativeLayout.class);
        // pdfArea is cast to PDFView from the barteksc pdfviewer library, so the layout must
        // declare that view class at doc_pdfArea.
        target.pdfArea = Utils.findRequiredViewAsType(source, R.id.doc_pdfArea, "field 'pdfArea'", PDFView.class);
        target.tifRLyNotes = Utils.findRequiredViewAsType(source, R.id.tifR_lyNotes, "field 'tifRLyNotes'", FrameLayout.class);
        // Six generic title labels follow, each looked up by its own id.
        target.txtTitle1 = Utils.findRequiredViewAsType(source, R.id.txtTitle1, "field 'txtTitle1'", TextView.class);
        target.txtTitle2 = Utils.findRequiredViewAsType(source, R.id.txtTitle2, "field 'txtTitle2'", TextView.class);
        target.txtTitle3 = Utils.findRequiredViewAsType(source, R.id.txtTitle3, "field 'txtTitle3'", TextView.class);
        target.txtTitle4 = Utils.findRequiredViewAsType(source, R.id.txtTitle4, "field 'txtTitle4'", TextView.class);
        target.txtTitle5 = Utils.findRequiredViewAsType(source, R.id.txtTitle5, "field 'txtTitle5'", TextView.class);
        target.txtTitle6 = Utils.findRequiredViewAsType(source, R.id.txtTitle6, "field 'txtTitle6'", TextView.class);
        target.lyParentDocument = Utils.findRequiredViewAsType(source, R.id.lyParentDocument, "field 'lyParentDocument'", LinearLayout.class);
        target.notesNoNoteContainer = Utils.findRequiredViewAsType(source, R.id.notes_no_note_container, "field 'notesNoNoteContainer'", PercentRelativeLayout.class);
        target.noteLayAssignTrip = Utils.findRequiredViewAsType(source, R.id.note_lay_assign_trip, "field 'noteLayAssignTrip'", LinearLayout.class);
        target.noteLayImage = Utils.findRequiredViewAsType(source, R.id.note_lay_image, "field 'noteLayImage'", LinearLayout.class);
        target.noteLayDoc = Utils.findRequiredViewAsType(source, R.id.note_lay_doc, "field 'noteLayDoc'", LinearLayout.class);
        // tifRLayBarcode is cast to FrameLayout; the barcode image and text bound earlier are
        // separate fields.
        target.tifRLayBarcode = Utils.findRequiredViewAsType(source, R.id.tifR_layBarcode, "field 'tifRLayBarcode'", FrameLayout.class);
        target.noteTxtContent = Utils.findRequiredViewAsType(source, R.id.note_txt_content, "field 'noteTxtContent'", TextView.class);
        // FixedListView comes from the app's ui package; both note lists must be declared with
        // that class.
        target.noteListAssignTrip = Utils.findRequiredViewAsType(source, R.id.note_list_assign_trip, "field 'noteListAssignTrip'", FixedListView.class);
        target.noteListDoc = Utils.findRequiredViewAsType(source, R.id.note_list_doc, "field 'noteListDoc'", FixedListView.class);
        target.noteDivRecyImg = Utils.findRequiredViewAsType(source, R.id.note_div_recy_img, "field 'noteDivRecyImg'", View.class);
        target.noteImageRecy = Utils.findRequiredViewAsType(source, R.id.note_image_recy, "field 'noteImageRecy'", RecyclerView.class);
        target.noteDivRecyDoc = Utils.findRequiredViewAsType(source, R.id.note_div_recy_doc, "field 'noteDivRecyDoc'", View.class);
        target.noteActionLay = Utils.findRequiredViewAsType(source, R.id.note_action_lay, "field 'noteActionLay'", LinearLayout.class);
        target.noteContentLay = Utils.findRequiredViewAsType(source, R.id.note_content_lay, "field 'noteContentLay'", LinearLayout.class);
        target.noteDivContent = Utils.findRequiredViewAsType(source, R.id.note_div_content, "field 'noteDivContent'", View.class);
        target.notesTextLabel = Utils.findRequiredViewAsType(source, R.id.notes_text_label, "field 'notesTextLabel'", TextView.class);
        // scrollView is looked up under R.id.scrollView, and flipView is cast to ViewFlipper, so
        // the layout must contain both.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.flipView = Utils.findRequiredViewAsType(source, R.id.flip_view, "field 'flipView'", ViewFlipper.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentTrain target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every fragment field set by the constructor is nulled so the fragment keeps no views
        // from this hierarchy. No step depends on another, so the order is free.
        target.tiIvIconLeft = null;
        target.tiLblTitleName = null;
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
        target.tiLblPrice = null;
        target.tiLblPriceValue = null;
        target.tiLblTerm = null;
        target.lyTermAndPolicies = null;
        target.tiImgBarcode = null;
        target.tiTextBarcode = null;
        target.tiLblTitleDate = null;
        target.tiBtnExport = null;
        target.tiBtnShare = null;
        target.tiRecyReward = null;
        target.tiLblReward = null;
        target.tiImgNote = null;
        // Fields that also carry listeners are nulled in this same pass. Their listeners are
        // removed separately below, because nulling a field does not detach a listener.
        target.btnCalendar = null;
        target.ticBtnDirection = null;
        target.tiBtnShareTripItem = null;
        target.ticBtnMaps = null;
        target.ticLayMapsNav = null;
        target.ticBtnMenuMap = null;
        target.mapsFails = null;
        target.mapsExist = null;
        target.fragmentPhotoPager = null;
        target.layoutLicensePlateNumber = null;
        target.separatorLicensePlateNumber = null;
        target.titLblOperator = null;
        target.titTravelClass = null;
        target.titLblLineVehicleNR = null;
        target.ticLblReservationNo = null;
        target.ticLblPassenger = null;
        target.titLblSeat = null;
        target.titLblStartAddress = null;
        target.titLblStartTime = null;
        target.titLblStartDate = null;
        target.titLblEndAddress = null;
        target.titLblEndTime = null;
        target.titLblEndDate = null;
        target.titLblDepPlatform = null;
        target.titLblArrPlatform = null;
        target.titLblDuration = null;
        target.titLblTicket = null;
        target.titLayConfirmation = null;
        target.tifRBtnMenuInfo = null;
        target.ticLyMaps = null;
        target.tifRBtnMenuBarcode = null;
        target.tifRLyInfo = null;
        target.tifRLyDoc = null;
        target.doc_pdfAreaLayout = null;
        target.pdfArea = null;
        target.tifRBtnDoc = null;
        target.tifRBtnNote = null;
        target.tifRLyNotes = null;
        target.txtTitle1 = null;
        target.txtTitle2 = null;
        target.txtTitle3 = null;
        target.txtTitle4 = null;
        target.txtTitle5 = null;
        target.txtTitle6 = null;
        target.txtTrvDoc = null;
        target.lyParentDocument = null;
        target.notesNoNoteContainer = null;
        target.noteLayAssignTrip = null;
        target.noteLayImage = null;
        target.noteLayDoc = null;
        target.tifRLayBarcode = null;
        target.noteTxtContent = null;
        target.noteListAssignTrip = null;
        target.noteListDoc = null;
        target.noteDivRecyImg = null;
        target.noteImageRecy = null;
        target.noteDivRecyDoc = null;
        target.noteActionLay = null;
        target.noteContentLay = null;
        target.notesImgClip = null;
        target.notesImgPicture = null;
        target.notesImgEdit = null;
        target.notesNoNoteAsiggned = null;
        target.noteDivContent = null;
        target.notesTextLabel = null;
        target.scrollView = null;
        target.flipView = null;

        // Each listener is removed through its private field, and the field is then nulled. This
        // covers views with no fragment field, such as the edit button, that nothing else could
        // reach.
        viewCalendarClicked0.setOnClickListener(null);
        viewCalendarClicked0 = null;
        viewBtnShareTripItem0.setOnClickListener(null);
        viewBtnShareTripItem0 = null;
        viewSetDirection0.setOnClickListener(null);
        viewSetDirection0 = null;
        viewOpenRoutePlanner0.setOnClickListener(null);
        viewOpenRoutePlanner0 = null;
        // The edit button is reachable only through this private field, because the constructor
        // stored it on no fragment field.
        viewBtnEditClick0.setOnClickListener(null);
        viewBtnEditClick0 = null;
        viewShowInfoClicked0.setOnClickListener(null);
        viewShowInfoClicked0 = null;
        viewShowBarcodeClicked0.setOnClickListener(null);
        viewShowBarcodeClicked0 = null;
        viewShowMapClicked0.setOnClickListener(null);
        viewShowMapClicked0 = null;
        viewShowNoteClicked0.setOnClickListener(null);
        viewShowNoteClicked0 = null;
        viewShowDocClicked0.setOnClickListener(null);
        viewShowDocClicked0 = null;
        viewNoDocsClick0.setOnClickListener(null);
        viewNoDocsClick0 = null;
        viewNoNoteClicked0.setOnClickListener(null);
        viewNoNoteClicked0 = null;
        viewNoteEdit0.setOnClickListener(null);
        viewNoteEdit0 = null;
        viewTakePictureNote0.setOnClickListener(null);
        viewTakePictureNote0 = null;
        viewTakeDocNote0.setOnClickListener(null);
        viewTakeDocNote0 = null;
    }
}
