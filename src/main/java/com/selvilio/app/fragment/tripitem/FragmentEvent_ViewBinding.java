/*
 * Connects the views of an inflated layout to the fields and click handlers of a FragmentEvent
 * instance, and later disconnects them. The constructor looks up each required view id in the
 * source view and casts it to the declared widget class. It then stores it in a field of the
 * target. For clickable views it also installs a DebouncingOnClickListener that forwards to a
 * method of the target, and keeps the view in a private field of this binder. unbind must run
 * once, after the constructor, and reverses that work: it nulls every target field it set, then
 * detaches the listeners and drops the kept views.
 */
package com.selvilio.app.fragment.tripitem;

import android.view.View;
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

import com.selvilio.app.R;
import com.selvilio.app.ui.FixedListView;

/**
 * Instances are created with a fragment and its root view and are handed out as an Unbinder. The
 * same object must be kept so unbind can reach its private view references. The four views bound
 * only to a method (no-doc container, email, phone and route) are reachable for cleanup only
 * through this object.
 */
public class FragmentEvent_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and the first unbind; unbind treats null here as the sign that
     * bindings were already cleared.
     */
    private FragmentEvent target;

    /**
     * Each of these private fields keeps a clickable view so unbind can remove its listener. By
     * that point the target's own field has been nulled, and the method-only views never had a
     * target field, so these references are the only path back to the views.
     */
    private View viewBtnExport;
    private View viewBtnShareTripItem;
    private View viewNoNoteAssigned;
    private View viewNoteEdit;
    private View viewNotePicture;
    private View viewNoteClip;
    private View viewMenuDoc;
    private View viewMenuInfo;
    private View viewMenuParticipant;
    private View viewMenuNote;
    private View viewMenuMap;
    private View viewMaps;
    private View viewRoutePlanner;
    private View viewCall;
    private View viewCalendar;
    private View viewSendEmail;
    private View viewNoDocContainer;
    private View viewMapsFail;
    private View viewDirection;

    /**
     * source must contain every id looked up below. The first missing id or wrong widget class
     * makes Butterknife throw, and fields already assigned on target stay set because nothing
     * rolls them back. target is final so the anonymous listeners can capture it.
     */
    public FragmentEvent_ViewBinding(final FragmentEvent target, View source) {
        this.target = target;

        // findRequiredViewAsType combines lookup and cast; the quoted text only names the field in
        // the exception message when the view is absent or of another class.
        target.tiIvIconLeft = Utils.findRequiredViewAsType(source, R.id.ti_ivIconLeft, "field 'tiIvIconLeft'", ImageView.class);
        target.tiLblTitleDate = Utils.findRequiredViewAsType(source, R.id.ti_lblTitleDate, "field 'tiLblTitleDate'", TextView.class);
        target.tiLblTitleName = Utils.findRequiredViewAsType(source, R.id.ti_lblTitleName, "field 'tiLblTitleName'", TextView.class);
        // Clickable views are fetched untyped first so one reference can be cast into the target
        // field, kept in a binder field and given a listener. The message names both field and
        // handler because a missing view breaks both.
        View view2 = Utils.findRequiredView(source, R.id.ti_btnExport, "field 'tiBtnExport' and method 'btnEditClick'");
        // castView checks the class separately from presence, so an id that resolves to a view
        // that is not an ImageView fails here rather than in findRequiredView.
        target.tiBtnExport = Utils.castView(view2, R.id.ti_btnExport, "field 'tiBtnExport'", ImageView.class);
        // Kept because the listener added next must be removed in unbind even after
        // target.tiBtnExport has been nulled.
        viewBtnExport = view2;
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still pending, so a fast double tap runs the handler once. The anonymous class captures
        // target, which is why unbind replaces it with null.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The export view triggers btnEditClick; id and handler name differ, so trace this
                // button by the method name.
                target.btnEditClick();
            }
        });
        // tiBtnShare is bound as a field only: no listener, no binder field, and its only cleanup
        // is being nulled in unbind.
        target.tiBtnShare = Utils.findRequiredViewAsType(source, R.id.ti_btnShare, "field 'tiBtnShare'", ImageView.class);
        // Same sequence as the export button: untyped lookup, cast into the target field, keep the
        // reference, then attach a forwarding listener.
        View view = Utils.findRequiredView(source, R.id.ti_btnShareTripItem, "field 'tiBtnShareTripItem' and method 'btnShareTripItem'");
        target.tiBtnShareTripItem = Utils.castView(view, R.id.ti_btnShareTripItem, "field 'tiBtnShareTripItem'", ImageView.class);
        viewBtnShareTripItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnShareTripItem();
            }
        });
        // Plain display fields for the event details. Every lookup must succeed, so a layout
        // lacking any of these label or value views cannot be bound.
        target.tieName = Utils.findRequiredViewAsType(source, R.id.tiEve_lblName, "field 'tieName'", TextView.class);
        target.tieStardTime = Utils.findRequiredViewAsType(source, R.id.tiEve_lblStartTime, "field 'tieStardTime'", TextView.class);
        target.tieEndTime = Utils.findRequiredViewAsType(source, R.id.tiEve_lblEndTime, "field 'tieEndTime'", TextView.class);
        target.tieDuration = Utils.findRequiredViewAsType(source, R.id.tiEve_lblDuration, "field 'tieDuration'", TextView.class);
        target.tieAddress = Utils.findRequiredViewAsType(source, R.id.tiEve_lblAddressValue, "field 'tieAddress'", TextView.class);
        target.tieEveOrganiserLbl = Utils.findRequiredViewAsType(source, R.id.trip_item_infoEvent_event_organiser_label, "field 'tieEveOrganiserLbl'", TextView.class);
        target.tieEveOrganiser = Utils.findRequiredViewAsType(source, R.id.trip_item_infoEvent_event_organiser, "field 'tieEveOrganiser'", TextView.class);
        target.tieContactPersonLbl = Utils.findRequiredViewAsType(source, R.id.trip_item_infoEvent_cp_name_label, "field 'tieContactPersonLbl'", TextView.class);
        target.tieContactPerson = Utils.findRequiredViewAsType(source, R.id.trip_item_infoEvent_cp_name, "field 'tieContactPerson'", TextView.class);
        target.tieContactNoLbl = Utils.findRequiredViewAsType(source, R.id.trip_item_infoEvent_cp_phone_label, "field 'tieContactNoLbl'", TextView.class);
        target.tieContactNo = Utils.findRequiredViewAsType(source, R.id.trip_item_infoEvent_cp_phone, "field 'tieContactNo'", TextView.class);
        target.tieMeetingPointLbl = Utils.findRequiredViewAsType(source, R.id.trip_item_infoEvent_meeting_point_label, "field 'tieMeetingPointLbl'", TextView.class);
        target.tieMeetingPoint = Utils.findRequiredViewAsType(source, R.id.trip_item_infoEvent_meeting_point, "field 'tieMeetingPoint'", TextView.class);
        target.tieTotalFeesLbl = Utils.findRequiredViewAsType(source, R.id.trip_item_infoEvent_fees_label, "field 'tieTotalFeesLbl'", TextView.class);
        target.tieTotalFees = Utils.findRequiredViewAsType(source, R.id.trip_item_infoEvent_fees, "field 'tieTotalFees'", TextView.class);
        // The class arguments here, RecyclerView and then PercentRelativeLayout, must match both
        // the layout XML and the field types in FragmentEvent; changing one side alone makes
        // binding throw.
        target.tieRecyParticipants = Utils.findRequiredViewAsType(source, R.id.tiEve_recyParticipants, "field 'tieRecyParticipants'", RecyclerView.class);
        target.tieNoParticipants = Utils.findRequiredViewAsType(source, R.id.tiEve_nodataPatcipants, "field 'tieNoParticipants'", PercentRelativeLayout.class);

        // Notes section: the tappable no-note text and the edit, picture and clip actions each
        // forward to their own fragment method, while the containers and lists around them are
        // display fields.
        target.notesNoNoteContainer = Utils.findRequiredViewAsType(source, R.id.notes_no_note_container, "field 'notesNoNoteContainer'", PercentRelativeLayout.class);
        // view3 is introduced here and reused for every remaining clickable view.
        View view3 = Utils.findRequiredView(source, R.id.notes_no_note_asiggned, "field 'notesNoNoteAsiggned' and method 'noNoteClicked'");
        target.notesNoNoteAsiggned = Utils.castView(view3, R.id.notes_no_note_asiggned, "field 'notesNoNoteAsiggned'", TextView.class);
        viewNoNoteAssigned = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.noNoteClicked();
            }
        });
        target.notesTextLabel = Utils.findRequiredViewAsType(source, R.id.notes_text_label, "field 'notesTextLabel'", TextView.class);
        // Reassigning view3 is safe because the previous view is already held in
        // viewNoNoteAssigned; the same holds for each later reassignment.
        view3 = Utils.findRequiredView(source, R.id.notes_img_edit, "field 'notesImgEdit' and method 'noteEdit'");
        target.notesImgEdit = Utils.castView(view3, R.id.notes_img_edit, "field 'notesImgEdit'", ImageView.class);
        viewNoteEdit = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.noteEdit();
            }
        });
        view3 = Utils.findRequiredView(source, R.id.notes_img_picture, "field 'notesImgPicture' and method 'takePictureNote'");
        target.notesImgPicture = Utils.castView(view3, R.id.notes_img_picture, "field 'notesImgPicture'", ImageView.class);
        viewNotePicture = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.takePictureNote();
            }
        });
        view3 = Utils.findRequiredView(source, R.id.notes_img_clip, "field 'notesImgClip' and method 'takeDocNote'");
        target.notesImgClip = Utils.castView(view3, R.id.notes_img_clip, "field 'notesImgClip'", ImageView.class);
        viewNoteClip = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.takeDocNote();
            }
        });
        target.noteActionLay = Utils.findRequiredViewAsType(source, R.id.note_action_lay, "field 'noteActionLay'", LinearLayout.class);
        target.noteTxtContent = Utils.findRequiredViewAsType(source, R.id.note_txt_content, "field 'noteTxtContent'", TextView.class);
        // Divider views are looked up with findRequiredView and no type, so any View class in the
        // layout is accepted.
        target.noteDivContent = Utils.findRequiredView(source, R.id.note_div_content, "field 'noteDivContent'");
        target.noteImageRecy = Utils.findRequiredViewAsType(source, R.id.note_image_recy, "field 'noteImageRecy'", RecyclerView.class);
        target.noteLayImage = Utils.findRequiredViewAsType(source, R.id.note_lay_image, "field 'noteLayImage'", LinearLayout.class);
        target.noteDivRecyImg = Utils.findRequiredView(source, R.id.note_div_recy_img, "field 'noteDivRecyImg'");
        // FixedListView is the app's own list class; the cast fails if the layout declares a
        // different widget under this id.
        target.noteListDoc = Utils.findRequiredViewAsType(source, R.id.note_list_doc, "field 'noteListDoc'", FixedListView.class);
        target.noteLayDoc = Utils.findRequiredViewAsType(source, R.id.note_lay_doc, "field 'noteLayDoc'", LinearLayout.class);
        target.noteDivRecyDoc = Utils.findRequiredView(source, R.id.note_div_recy_doc, "field 'noteDivRecyDoc'");
        target.noteListAssignTrip = Utils.findRequiredViewAsType(source, R.id.note_list_assign_trip, "field 'noteListAssignTrip'", FixedListView.class);
        target.noteLayAssignTrip = Utils.findRequiredViewAsType(source, R.id.note_lay_assign_trip, "field 'noteLayAssignTrip'", LinearLayout.class);
        target.noteContentLay = Utils.findRequiredViewAsType(source, R.id.note_content_lay, "field 'noteContentLay'", LinearLayout.class);

        // Map, info, participant, note and doc buttons each forward to a show method, and each
        // button lookup is followed by a layout lookup. These buttons are cast to Button, unlike
        // the header and toolbar actions, which are ImageView.
        view3 = Utils.findRequiredView(source, R.id.tiEve_btnMenuMap, "field 'tieBtnMenuMap' and method 'showMapClicked'");
        target.tieBtnMenuMap = Utils.castView(view3, R.id.tiEve_btnMenuMap, "field 'tieBtnMenuMap'", Button.class);
        viewMenuMap = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showMapClicked();
            }
        });
        // The layouts paired with the menu buttons use different classes (RelativeLayout,
        // LinearLayout, FrameLayout); each argument must match the XML or binding throws.
        target.tieLyMaps = Utils.findRequiredViewAsType(source, R.id.tiEve_lyMaps, "field 'tieLyMaps'", RelativeLayout.class);
        view3 = Utils.findRequiredView(source, R.id.tiEve_btnInfo, "field 'tieBtnMenuInfo' and method 'showInfoClicked'");
        target.tieBtnMenuInfo = Utils.castView(view3, R.id.tiEve_btnInfo, "field 'tieBtnMenuInfo'", Button.class);
        viewMenuInfo = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showInfoClicked();
            }
        });
        target.tieLyInfo = Utils.findRequiredViewAsType(source, R.id.tiEve_lyInfo, "field 'tieLyInfo'", RelativeLayout.class);
        view3 = Utils.findRequiredView(source, R.id.tiEve_btnParticipant, "field 'tieBtnMenuParticipant' and method 'showParticipantClicked'");
        target.tieBtnMenuParticipant = Utils.castView(view3, R.id.tiEve_btnParticipant, "field 'tieBtnMenuParticipant'", Button.class);
        viewMenuParticipant = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showParticipantClicked();
            }
        });
        target.tieLyParticipants = Utils.findRequiredViewAsType(source, R.id.tiEve_lyParticipants, "field 'tieLyParticipants'", LinearLayout.class);
        view3 = Utils.findRequiredView(source, R.id.tiEve_btnNote, "field 'tieBtnMenuNote' and method 'showNoteClicked'");
        target.tieBtnMenuNote = Utils.castView(view3, R.id.tiEve_btnNote, "field 'tieBtnMenuNote'", Button.class);
        viewMenuNote = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showNoteClicked();
            }
        });
        target.tieLyNotes = Utils.findRequiredViewAsType(source, R.id.tiEve_lyNotes, "field 'tieLyNotes'", FrameLayout.class);
        view3 = Utils.findRequiredView(source, R.id.tiEve_btnMenuDoc, "field 'tieBtnMenuDoc' and method 'showDocClicked'");
        target.tieBtnMenuDoc = Utils.castView(view3, R.id.tiEve_btnMenuDoc, "field 'tieBtnMenuDoc'", Button.class);
        viewMenuDoc = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showDocClicked();
            }
        });
        target.tieLyDoc = Utils.findRequiredViewAsType(source, R.id.tiEve_lyDoc, "field 'tieLyDoc'", LinearLayout.class);
        target.tieLayMapsNav = Utils.findRequiredViewAsType(source, R.id.tie_mapsToolbar, "field 'tieLayMapsNav'", LinearLayout.class);
        // Direction and maps toolbar actions get both a target field and a listener; the route
        // action is bound later with a listener only.
        view3 = Utils.findRequiredView(source, R.id.tie_mt_direction, "field 'tieBtnDirection' and method 'setDirection'");
        target.tieBtnDirection = Utils.castView(view3, R.id.tie_mt_direction, "field 'tieBtnDirection'", ImageView.class);
        viewDirection = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setDirection();
            }
        });
        view3 = Utils.findRequiredView(source, R.id.tie_mt_maps, "field 'tieBtnMaps' and method 'setMaps'");
        target.tieBtnMaps = Utils.castView(view3, R.id.tie_mt_maps, "field 'tieBtnMaps'", ImageView.class);
        viewMaps = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setMaps();
            }
        });
        // mapsFails is both a target field and clickable, so unbind nulls it in the field block
        // and removes its listener through viewMapsFail.
        view3 = Utils.findRequiredView(source, R.id.tiEve_lyMapsFail, "field 'mapsFails' and method 'mapFailClicked'");
        target.mapsFails = Utils.castView(view3, R.id.tiEve_lyMapsFail, "field 'mapsFails'", RelativeLayout.class);
        viewMapsFail = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mapFailClicked();
            }
        });
        // mapsExist is a display field only; mapsFails above is the clickable one.
        target.mapsExist = Utils.findRequiredViewAsType(source, R.id.tiEve_lyMapsExist, "field 'mapsExist'", RelativeLayout.class);
        // The id scrollView8 and the field scrollView are linked only by this call, so renaming
        // either side means editing this line.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView8, "field 'scrollView'", ScrollView.class);
        view3 = Utils.findRequiredView(source, R.id.ti_btnCalendar, "field 'btnCalendar' and method 'calendarClicked'");
        target.btnCalendar = Utils.castView(view3, R.id.ti_btnCalendar, "field 'btnCalendar'", ImageView.class);
        viewCalendar = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.calendarClicked();
            }
        });
        // fragmentPhotoPager requires a RecyclerView, or a subclass, under this id.
        target.fragmentPhotoPager = Utils.findRequiredViewAsType(source, R.id.fragmentPhotoPager, "field 'fragmentPhotoPager'", RecyclerView.class);
        target.lyParentDocument = Utils.findRequiredViewAsType(source, R.id.lyParentDocument, "field 'lyParentDocument'", LinearLayout.class);
        target.imgMapOverlay = Utils.findRequiredViewAsType(source, R.id.tiEve_map_overlay, "field 'imgMapOverlay'", ImageView.class);

        // Four title text views bound with no listener.
        target.txtTitle1 = Utils.findRequiredViewAsType(source, R.id.txtTitle1, "field 'txtTitle1'", TextView.class);
        target.txtTitle2 = Utils.findRequiredViewAsType(source, R.id.txtTitle2, "field 'txtTitle2'", TextView.class);
        target.txtTitle3 = Utils.findRequiredViewAsType(source, R.id.txtTitle3, "field 'txtTitle3'", TextView.class);
        target.txtTitle4 = Utils.findRequiredViewAsType(source, R.id.txtTitle4, "field 'txtTitle4'", TextView.class);

        // From here on, views are bound to a method only. The description names no field and the
        // target receives no reference, so the binder field is the sole handle used to detach the
        // listener in unbind.
        view3 = Utils.findRequiredView(source, R.id.doc_no_doc_container, "method 'noDocsClick'");
        viewNoDocContainer = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.noDocsClick();
            }
        });
        // The email and phone handlers take no arguments, so whatever data they use must already
        // be on the fragment when the click arrives.
        view3 = Utils.findRequiredView(source, R.id.trip_item_infoEvent_cp_btn_email, "method 'sendEmail'");
        viewSendEmail = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sendEmail();
            }
        });
        view3 = Utils.findRequiredView(source, R.id.trip_item_infoEvent_cp_btn_phone, "method 'doCall'");
        viewCall = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doCall();
            }
        });
        // Looked up last among the toolbar actions and bound to openRoutePlanner only.
        view3 = Utils.findRequiredView(source, R.id.tie_mt_route, "method 'openRoutePlanner'");
        viewRoutePlanner = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openRoutePlanner();
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the rest of the method can still work on the fragment after
        // this.target is cleared.
        FragmentEvent target = this.target;
        // A second call finds null and throws IllegalStateException before any listener field is
        // touched. Without this check, the later setOnClickListener calls would hit the
        // already-nulled binder fields and fail with NullPointerException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the field work so that, even if something below throws, a repeat call is
        // refused.
        this.target = null;

        // Nulls every view field the constructor set on the fragment, in the same grouping, so the
        // fragment stops holding views of a discarded layout. Fragment code reading these fields
        // after unbind sees null.
        target.tiIvIconLeft = null;
        target.tiLblTitleDate = null;
        target.tiLblTitleName = null;
        target.tiBtnExport = null;
        target.tiBtnShare = null;
        target.tiBtnShareTripItem = null;

        target.tieName = null;
        target.tieStardTime = null;
        target.tieEndTime = null;
        target.tieDuration = null;
        target.tieAddress = null;
        target.tieEveOrganiserLbl = null;
        target.tieEveOrganiser = null;
        target.tieContactPersonLbl = null;
        target.tieContactPerson = null;
        target.tieContactNoLbl = null;
        target.tieContactNo = null;
        target.tieMeetingPointLbl = null;
        target.tieMeetingPoint = null;
        target.tieTotalFeesLbl = null;
        target.tieTotalFees = null;
        target.tieRecyParticipants = null;
        target.tieNoParticipants = null;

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

        target.tieBtnMenuMap = null;
        target.tieLyMaps = null;
        target.tieBtnMenuInfo = null;
        target.tieLyInfo = null;
        target.tieBtnMenuParticipant = null;
        target.tieLyParticipants = null;
        target.tieBtnMenuNote = null;
        target.tieLyNotes = null;
        target.tieBtnMenuDoc = null;
        target.tieLyDoc = null;
        target.tieLayMapsNav = null;
        target.tieBtnDirection = null;
        target.tieBtnMaps = null;
        target.mapsFails = null;
        target.mapsExist = null;
        target.scrollView = null;

        target.btnCalendar = null;
        target.fragmentPhotoPager = null;
        target.lyParentDocument = null;
        target.imgMapOverlay = null;

        target.txtTitle1 = null;
        target.txtTitle2 = null;
        target.txtTitle3 = null;
        target.txtTitle4 = null;

        // Listeners are detached after the target's fields are cleared. Each listener captured
        // target, so one left installed would keep the fragment reachable from its view and let a
        // late click call into it.
        viewBtnExport.setOnClickListener(null);
        viewBtnExport = null;
        viewBtnShareTripItem.setOnClickListener(null);
        viewBtnShareTripItem = null;
        viewNoNoteAssigned.setOnClickListener(null);
        viewNoNoteAssigned = null;
        viewNoteEdit.setOnClickListener(null);
        viewNoteEdit = null;
        viewNotePicture.setOnClickListener(null);
        viewNotePicture = null;
        viewNoteClip.setOnClickListener(null);
        viewNoteClip = null;
        viewMenuMap.setOnClickListener(null);
        viewMenuMap = null;
        viewMenuInfo.setOnClickListener(null);
        viewMenuInfo = null;
        viewMenuParticipant.setOnClickListener(null);
        viewMenuParticipant = null;
        viewMenuNote.setOnClickListener(null);
        viewMenuNote = null;
        viewMenuDoc.setOnClickListener(null);
        viewMenuDoc = null;
        viewDirection.setOnClickListener(null);
        viewDirection = null;
        viewMaps.setOnClickListener(null);
        viewMaps = null;
        viewMapsFail.setOnClickListener(null);
        viewMapsFail = null;
        viewCalendar.setOnClickListener(null);
        viewCalendar = null;

        // The four method-only views are cleaned up the same way. Across both blocks, each of the
        // 19 views stored by the constructor has its listener removed and its field nulled, one to
        // one.
        viewNoDocContainer.setOnClickListener(null);
        viewNoDocContainer = null;
        viewSendEmail.setOnClickListener(null);
        viewSendEmail = null;
        viewCall.setOnClickListener(null);
        viewCall = null;
        viewRoutePlanner.setOnClickListener(null);
        viewRoutePlanner = null;
    }
}
