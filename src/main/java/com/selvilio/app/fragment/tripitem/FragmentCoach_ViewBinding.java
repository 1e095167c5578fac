/*
 * Connects a FragmentCoach instance to the views found under source. The constructor first looks
 * up eleven views by integer id and gives each one a debounced click listener that calls a
 * no-argument method on the fragment. It then looks up the remaining views by R.id, casts each to
 * the class it is given, and stores it in a fragment field. The eleven clickable views are kept
 * only in this binder's own fields, never on the fragment, so unbind() can still reach them to
 * remove their listeners. Every lookup is a required one, so a missing id or a view of the wrong
 * class makes the constructor throw before binding finishes.
 */
package com.selvilio.app.fragment.tripitem;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
 * Binds the views of FragmentCoach to its fields and routes their clicks to its handler methods, as
 * ButterKnife.bind finds it. unbind() clears the fields and detaches the listeners.
 */
public class FragmentCoach_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields this binder fills. unbind() sets this to null, and that null is how a
     * second unbind() call is detected.
     */
    private FragmentCoach target;

    /**
     * Each of these eleven fields keeps one view that gets a listener in the constructor. The
     * constructor never stores these views on the fragment, so these fields are the only
     * references unbind() can use to detach the listeners.
     */
    private View viewBtnEditClicked0;
    private View viewBtnShareTripItem0;
    private View viewCalendarClicked0;
    private View viewNoDocsClick0;
    private View viewNoNoteClicked0;
    private View viewNoteEdit0;
    private View viewShowDocClicked0;
    private View viewShowInfoClicked0;
    private View viewShowNoteClicked0;
    private View viewTakeDocNote0;
    private View viewTakePictureNote0;

    /**
     * Lookups run strictly in the order written. If one throws, the listeners and fields set
     * before it stay in place, and none after it are set. In that case no binder is returned to
     * the caller.
     */
    public FragmentCoach_ViewBinding(final FragmentCoach target, View source) {
        this.target = target;

        // view is reused for every clickable lookup. Its value is copied into the matching binder
        // field before the next lookup overwrites it.
        View view;
        // The id is an integer literal, so a view with exactly that id must exist under source.
        // The description string only appears in the exception message when the view is missing.
        view = Utils.findRequiredView(source, 2131431508, "method 'btnEditClicked'");
        viewBtnEditClicked0 = view;
        // DebouncingOnClickListener drops any click that arrives before an earlier click has been
        // handled on the main thread. A rapid double tap therefore reaches btnEditClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnEditClicked();
            }
        });
        // The same pattern repeats for each handler below: look up the view, keep it in its binder
        // field, then attach a debounced listener that calls exactly one fragment method.
        view = Utils.findRequiredView(source, 2131431510, "method 'btnShareTripItem'");
        viewBtnShareTripItem0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnShareTripItem();
            }
        });
        view = Utils.findRequiredView(source, 2131431507, "method 'calendarClicked'");
        viewCalendarClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.calendarClicked();
            }
        });
        // noDocsClick and the other handlers below are called on the fragment captured as the
        // final parameter target. That is the instance passed in, even after this.target is
        // cleared.
        view = Utils.findRequiredView(source, 2131428227, "method 'noDocsClick'");
        viewNoDocsClick0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.noDocsClick();
            }
        });
        view = Utils.findRequiredView(source, 2131429491, "method 'noNoteClicked'");
        viewNoNoteClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.noNoteClicked();
            }
        });
        view = Utils.findRequiredView(source, 2131429489, "method 'noteEdit'");
        viewNoteEdit0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.noteEdit();
            }
        });
        // The three show handlers are bound the same way as the rest. The binder adds no link
        // between them, so any switching between sections happens inside the fragment's own
        // methods.
        view = Utils.findRequiredView(source, 2131431547, "method 'showDocClicked'");
        viewShowDocClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showDocClicked();
            }
        });
        view = Utils.findRequiredView(source, 2131431549, "method 'showInfoClicked'");
        viewShowInfoClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showInfoClicked();
            }
        });
        view = Utils.findRequiredView(source, 2131431552, "method 'showNoteClicked'");
        viewShowNoteClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showNoteClicked();
            }
        });
        view = Utils.findRequiredView(source, 2131429488, "method 'takeDocNote'");
        viewTakeDocNote0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.takeDocNote();
            }
        });
        view = Utils.findRequiredView(source, 2131429490, "method 'takePictureNote'");
        viewTakePictureNote0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.takePictureNote();
            }
        });
        // From here on, each view goes into a fragment field. findRequiredViewAsType checks that
        // the view exists and casts it to the given class. If the layout changes a view's type,
        // the failure shows up here with the field name, not later inside the fragment.
        target.tiIvIconLeft = Utils.findRequiredViewAsType(source, R.id.ti_ivIconLeft, "field 'tiIvIconLeft'", ImageView.class);
        target.tiLblTitleName = Utils.findRequiredViewAsType(source, R.id.ti_lblTitleName, "field 'tiLblTitleName'", TextView.class);
        target.ticLyDoc = Utils.findRequiredViewAsType(source, R.id.tic_lyDoc, "field 'ticLyDoc'", LinearLayout.class);
        target.ticLyNotes = Utils.findRequiredViewAsType(source, R.id.tic_lyNotes, "field 'ticLyNotes'", FrameLayout.class);
        target.ticLyInfo = Utils.findRequiredViewAsType(source, R.id.tic__lyInfo, "field 'ticLyInfo'", FrameLayout.class);
        target.ticBtnMenuInfo = Utils.findRequiredViewAsType(source, R.id.tic_btnMenuInfo, "field 'ticBtnMenuInfo'", Button.class);
        target.ticBtnNote = Utils.findRequiredViewAsType(source, R.id.tic_btnNote, "field 'ticBtnNote'", Button.class);
        target.ticBtnDoc = Utils.findRequiredViewAsType(source, R.id.tic_btnDoc, "field 'ticBtnDoc'", Button.class);
        target.ticLblCarrier = Utils.findRequiredViewAsType(source, R.id.tic_lblCarrier, "field 'ticLblCarrier'", TextView.class);
        target.ticLblStartAddress = Utils.findRequiredViewAsType(source, R.id.tic_lblStartAddress, "field 'ticLblStartAddress'", TextView.class);
        target.ticLblStartDate = Utils.findRequiredViewAsType(source, R.id.tic_lblStartDate, "field 'ticLblStartDate'", TextView.class);
        target.ticLblStartTime = Utils.findRequiredViewAsType(source, R.id.tic_lblStartTime, "field 'ticLblStartTime'", TextView.class);
        target.ticLblDuration = Utils.findRequiredViewAsType(source, R.id.tic_lblDuration, "field 'ticLblDuration'", TextView.class);
        target.ticLblEndAddress = Utils.findRequiredViewAsType(source, R.id.tic_lblEndAddress, "field 'ticLblEndAddress'", TextView.class);
        target.ticLblEndTime = Utils.findRequiredViewAsType(source, R.id.tic_lblEndTime, "field 'ticLblEndTime'", TextView.class);
        target.titLblEndDate = Utils.findRequiredViewAsType(source, R.id.tit_lblEndDate, "field 'titLblEndDate'", TextView.class);
        target.ticLblVehicle = Utils.findRequiredViewAsType(source, R.id.tic_lblVehicle, "field 'ticLblVehicle'", TextView.class);
        target.ticLblPnr = Utils.findRequiredViewAsType(source, R.id.tic_lblPnr, "field 'ticLblPnr'", TextView.class);
        target.ticLblPassenger = Utils.findRequiredViewAsType(source, R.id.tic_lblPassenger, "field 'ticLblPassenger'", TextView.class);
        target.ticLblSeat = Utils.findRequiredViewAsType(source, R.id.tic_lblSeat, "field 'ticLblSeat'", TextView.class);
        target.tiLblPrice = Utils.findRequiredViewAsType(source, R.id.ti_lblPrice, "field 'tiLblPrice'", TextView.class);
        target.tiLblPriceValue = Utils.findRequiredViewAsType(source, R.id.ti_lblPriceValue, "field 'tiLblPriceValue'", TextView.class);
        // The field name and the id differ here. The id decides which view is bound, so tiLblTerm
        // holds the view at ti_lblTermAndPolicesValue.
        target.tiLblTerm = Utils.findRequiredViewAsType(source, R.id.ti_lblTermAndPolicesValue, "field 'tiLblTerm'", TextView.class);
        // The class argument, not the field name, decides the type. This field receives a
        // PercentRelativeLayout, so the fragment must declare it with a type that accepts one.
        target.txtTrvDoc = Utils.findRequiredViewAsType(source, R.id.doc_no_doc_assigned, "field 'txtTrvDoc'", PercentRelativeLayout.class);
        target.tiLblBookingVia = Utils.findRequiredViewAsType(source, R.id.ti_lblBookingVia, "field 'tiLblBookingVia'", TextView.class);
        target.tiLblBookingViaValue = Utils.findRequiredViewAsType(source, R.id.ti_lblBookingViaValue, "field 'tiLblBookingViaValue'", TextView.class);
        target.tiLblWebsite = Utils.findRequiredViewAsType(source, R.id.ti_lblWebsite, "field 'tiLblWebsite'", TextView.class);
        target.tiLblWebsiteValue = Utils.findRequiredViewAsType(source, R.id.ti_lblWebsiteValue, "field 'tiLblWebsiteValue'", TextView.class);
        target.tiLblReference = Utils.findRequiredViewAsType(source, R.id.ti_lblReference, "field 'tiLblReference'", TextView.class);
        target.tiLblReferenceValue = Utils.findRequiredViewAsType(source, R.id.ti_lblReferenceValue, "field 'tiLblReferenceValue'", TextView.class);
        target.tiLblContactNo = Utils.findRequiredViewAsType(source, R.id.ti_lblContactNo, "field 'tiLblContactNo'", TextView.class);
        target.tiLblContactNoValue = Utils.findRequiredViewAsType(source, R.id.ti_lblContactNoValue, "field 'tiLblContactNoValue'", TextView.class);
        target.tiLblPaymentValue = Utils.findRequiredViewAsType(source, R.id.ti_lblPaymentValue, "field 'tiLblPaymentValue'", TextView.class);
        target.tiLblTitleDate = Utils.findRequiredViewAsType(source, R.id.ti_lblTitleDate, "field 'tiLblTitleDate'", TextView.class);
        target.tiBtnExport = Utils.findRequiredViewAsType(source, R.id.ti_btnExport, "field 'tiBtnExport'", ImageView.class);
        target.tiBtnShare = Utils.findRequiredViewAsType(source, R.id.ti_btnShare, "field 'tiBtnShare'", ImageView.class);
        // btnCalendar is only stored here and gets no listener from this line. Calendar clicks go
        // through the literal-id view bound above to calendarClicked.
        target.btnCalendar = Utils.findRequiredViewAsType(source, R.id.ti_btnCalendar, "field 'btnCalendar'", ImageView.class);
        target.ticLblOperator = Utils.findRequiredViewAsType(source, R.id.tic_lblOperator, "field 'ticLblOperator'", TextView.class);
        target.ticLblLineVehicleNR = Utils.findRequiredViewAsType(source, R.id.tic_lblLineVehicleNR, "field 'ticLblLineVehicleNR'", TextView.class);
        target.ticLblReservationNo = Utils.findRequiredViewAsType(source, R.id.tic_lblReservationNo, "field 'ticLblReservationNo'", TextView.class);
        target.ticLblTravelClass = Utils.findRequiredViewAsType(source, R.id.tic_lblTravelClass, "field 'ticLblTravelClass'", TextView.class);
        target.lyParentDocument = Utils.findRequiredViewAsType(source, R.id.lyParentDocument, "field 'lyParentDocument'", LinearLayout.class);
        // Both fragmentPhotoPager and noteImageRecy are plain RecyclerViews. The binder only
        // assigns them, and setting their adapters is left to the fragment.
        target.fragmentPhotoPager = Utils.findRequiredViewAsType(source, R.id.fragmentPhotoPager, "field 'fragmentPhotoPager'", RecyclerView.class);
        // tiBtnShareTripItem is stored without a listener. The share handler is attached only to
        // the view found by integer id above.
        target.tiBtnShareTripItem = Utils.findRequiredViewAsType(source, R.id.ti_btnShareTripItem, "field 'tiBtnShareTripItem'", ImageView.class);
        target.noteActionLay = Utils.findRequiredViewAsType(source, R.id.note_action_lay, "field 'noteActionLay'", LinearLayout.class);
        target.notesNoNoteContainer = Utils.findRequiredViewAsType(source, R.id.notes_no_note_container, "field 'notesNoNoteContainer'", PercentRelativeLayout.class);
        target.notesImgClip = Utils.findRequiredViewAsType(source, R.id.notes_img_clip, "field 'notesImgClip'", ImageView.class);
        target.notesImgPicture = Utils.findRequiredViewAsType(source, R.id.notes_img_picture, "field 'notesImgPicture'", ImageView.class);
        target.notesImgEdit = Utils.findRequiredViewAsType(source, R.id.notes_img_edit, "field 'notesImgEdit'", ImageView.class);
        target.noteContentLay = Utils.findRequiredViewAsType(source, R.id.note_content_lay, "field 'noteContentLay'", LinearLayout.class);
        target.noteTxtContent = Utils.findRequiredViewAsType(source, R.id.note_txt_content, "field 'noteTxtContent'", TextView.class);
        target.noteLayImage = Utils.findRequiredViewAsType(source, R.id.note_lay_image, "field 'noteLayImage'", LinearLayout.class);
        target.noteImageRecy = Utils.findRequiredViewAsType(source, R.id.note_image_recy, "field 'noteImageRecy'", RecyclerView.class);
        // Typed as View, so the cast accepts any view class at this id. The same holds for
        // noteDivContent and noteDivRecyDoc.
        target.noteDivRecyImg = Utils.findRequiredViewAsType(source, R.id.note_div_recy_img, "field 'noteDivRecyImg'", View.class);
        target.noteDivContent = Utils.findRequiredViewAsType(source, R.id.note_div_content, "field 'noteDivContent'", View.class);
        target.noteLayDoc = Utils.findRequiredViewAsType(source, R.id.note_lay_doc, "field 'noteLayDoc'", LinearLayout.class);
        // FixedListView is the app's own list class. Any other class at this id makes the cast
        // fail.
        target.noteListDoc = Utils.findRequiredViewAsType(source, R.id.note_list_doc, "field 'noteListDoc'", FixedListView.class);
        target.noteDivRecyDoc = Utils.findRequiredViewAsType(source, R.id.note_div_recy_doc, "field 'noteDivRecyDoc'", View.class);
        target.noteLayAssignTrip = Utils.findRequiredViewAsType(source, R.id.note_lay_assign_trip, "field 'noteLayAssignTrip'", LinearLayout.class);
        target.noteListAssignTrip = Utils.findRequiredViewAsType(source, R.id.note_list_assign_trip, "field 'noteListAssignTrip'", FixedListView.class);
        // webView and pdfArea are only assigned. Loading content into them is done elsewhere.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.pdfArea = Utils.findRequiredViewAsType(source, R.id.doc_pdfArea, "field 'pdfArea'", PDFView.class);
        target.doc_pdfAreaLayout = Utils.findRequiredViewAsType(source, R.id.doc_pdfAreaLayout, "field 'doc_pdfAreaLayout'", RelativeLayout.class);
        target.layoutLicensePlateNumber = Utils.findRequiredViewAsType(source, R.id.layoutLicensePlateNumber, "field 'layoutLicensePlateNumber'", LinearLayout.class);
        target.separatorLicensePlateNumber = Utils.findRequiredViewAsType(source, R.id.separatorLicensePlateNumber, "field 'separatorLicensePlateNumber'", View.class);
        // The ViewFlipper is bound like any other field. Choosing which child it shows is left to
        // the fragment.
        target.flipView = Utils.findRequiredViewAsType(source, R.id.flip_view, "field 'flipView'", ViewFlipper.class);
        target.notesNoNoteAsiggned = Utils.findRequiredViewAsType(source, R.id.notes_no_note_asiggned, "field 'notesNoNoteAsiggned'", TextView.class);
        target.notesTextLabel = Utils.findRequiredViewAsType(source, R.id.notes_text_label, "field 'notesTextLabel'", TextView.class);
        // This is the last lookup. Once it succeeds, every field that unbind() nulls has been set.
        target.tiImgNote = Utils.findRequiredViewAsType(source, R.id.ti_imgNote, "field 'tiImgNote'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The fragment is read into a local before the field is cleared. The rest of the method
        // can still use it while the binder already counts as cleared.
        FragmentCoach target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the fragment's references are nulled. The views themselves are not changed here, so
        // any text, visibility or state the fragment set on them stays.
        target.tiIvIconLeft = null;
        target.tiLblTitleName = null;
        target.ticLyDoc = null;
        target.ticLyNotes = null;
        target.ticLyInfo = null;
        target.ticBtnMenuInfo = null;
        target.ticBtnNote = null;
        target.ticBtnDoc = null;
        target.ticLblCarrier = null;
        target.ticLblStartAddress = null;
        target.ticLblStartDate = null;
        target.ticLblStartTime = null;
        target.ticLblDuration = null;
        target.ticLblEndAddress = null;
        target.ticLblEndTime = null;
        target.titLblEndDate = null;
        target.ticLblVehicle = null;
        target.ticLblPnr = null;
        target.ticLblPassenger = null;
        target.ticLblSeat = null;
        target.tiLblPrice = null;
        target.tiLblPriceValue = null;
        target.tiLblTerm = null;
        target.txtTrvDoc = null;
        target.tiLblBookingVia = null;
        target.tiLblBookingViaValue = null;
        target.tiLblWebsite = null;
        target.tiLblWebsiteValue = null;
        target.tiLblReference = null;
        target.tiLblReferenceValue = null;
        target.tiLblContactNo = null;
        target.tiLblContactNoValue = null;
        target.tiLblPaymentValue = null;
        target.tiLblTitleDate = null;
        target.tiBtnExport = null;
        target.tiBtnShare = null;
        target.btnCalendar = null;
        target.ticLblOperator = null;
        target.ticLblLineVehicleNR = null;
        target.ticLblReservationNo = null;
        target.ticLblTravelClass = null;
        target.lyParentDocument = null;
        target.fragmentPhotoPager = null;
        target.tiBtnShareTripItem = null;
        target.noteActionLay = null;
        target.notesNoNoteContainer = null;
        target.notesImgClip = null;
        target.notesImgPicture = null;
        target.notesImgEdit = null;
        target.noteContentLay = null;
        target.noteTxtContent = null;
        target.noteLayImage = null;
        target.noteImageRecy = null;
        target.noteDivRecyImg = null;
        target.noteDivContent = null;
        target.noteLayDoc = null;
        target.noteListDoc = null;
        target.noteDivRecyDoc = null;
        target.noteLayAssignTrip = null;
        target.noteListAssignTrip = null;
        target.webView = null;
        target.pdfArea = null;
        target.doc_pdfAreaLayout = null;
        target.layoutLicensePlateNumber = null;
        target.separatorLicensePlateNumber = null;
        target.flipView = null;
        target.notesNoNoteAsiggned = null;
        target.notesTextLabel = null;
        // The fields are cleared before the listeners are removed. This order does not matter for
        // correctness, because the listeners call methods on the fragment, not on these fields.
        target.tiImgNote = null;

        // Each listener is removed through the binder's own view reference, since the fragment
        // never held these views. After this, a click on the view no longer reaches
        // btnEditClicked.
        viewBtnEditClicked0.setOnClickListener(null);
        // Dropping the reference means the binder no longer holds the view once unbinding is done.
        viewBtnEditClicked0 = null;
        viewBtnShareTripItem0.setOnClickListener(null);
        viewBtnShareTripItem0 = null;
        viewCalendarClicked0.setOnClickListener(null);
        viewCalendarClicked0 = null;
        viewNoDocsClick0.setOnClickListener(null);
        viewNoDocsClick0 = null;
        viewNoNoteClicked0.setOnClickListener(null);
        viewNoNoteClicked0 = null;
        viewNoteEdit0.setOnClickListener(null);
        viewNoteEdit0 = null;
        viewShowDocClicked0.setOnClickListener(null);
        viewShowDocClicked0 = null;
        viewShowInfoClicked0.setOnClickListener(null);
        viewShowInfoClicked0 = null;
        viewShowNoteClicked0.setOnClickListener(null);
        viewShowNoteClicked0 = null;
        viewTakeDocNote0.setOnClickListener(null);
        viewTakeDocNote0 = null;
        viewTakePictureNote0.setOnClickListener(null);
        // After the eleventh listener is removed, nothing in this binder refers to the fragment or
        // its views.
        viewTakePictureNote0 = null;
    }
}
