/*
 * Wires a FragmentSport instance to its inflated layout. The constructor looks up each required
 * view under the source root and stores it in a field of the fragment. For fourteen of those views
 * it also attaches a debounced click listener that calls a no-argument handler on the fragment.
 * Each clickable view is kept in a private field here as well, because unbind() needs those
 * references to detach the listeners after it has nulled the fragment's fields. An instance is
 * single-use: the constructor runs first, and unbind() may run only once, since a second call
 * finds target null and throws.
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
import androidx.annotation.CallSuper;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.selvilio.app.R;
import com.selvilio.app.ui.FixedListView;

/**
 * Binds the views of FragmentSport to its fields and routes their clicks to its handler methods, as
 * ButterKnife.bind finds it. unbind() clears the fields and detaches the listeners.
 */
public class FragmentSport_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the bound views. It is non-null from construction until the first
     * unbind(), which treats null here as proof that the bindings were already cleared.
     */
    private FragmentSport target;

    /**
     * Each of these fourteen fields holds one view that got a click listener, including views
     * looked up only for their click and never stored on the fragment. unbind() uses them to call
     * setOnClickListener(null) on exactly the views the constructor wired.
     */
    private View viewSetMaps0;
    private View viewSetDirection0;
    private View viewBtnShareTripItem0;
    private View viewCalendarClicked0;
    private View viewDoExport0;
    private View viewMapFailClicked0;
    private View viewDoCall0;
    private View viewSendEmail0;
    private View viewTakePictureNote0;
    private View viewTakeDocNote0;
    private View viewNoDocsClick0;
    private View viewNoteEdit0;
    private View viewNoNoteClicked0;
    private View viewOpenRoutePlanner0;

    /**
     * findRequiredView throws IllegalStateException quoting the description string when an id is
     * absent under source. castView throws when the view is not of the given class. Either failure
     * stops the constructor part way, leaving earlier fragment fields set and earlier listeners
     * attached, so every id used below must exist, with the stated class, in the layout under
     * source.
     */
    public FragmentSport_ViewBinding(final FragmentSport target, View source) {
        this.target = target;

        // Scratch variable reused by each click block: the block assigns it, copies it into the
        // matching private field, then attaches the listener. That keeps the private field
        // pointing at the same object that carries the listener.
        View view;
        view = Utils.findRequiredView(source, R.id.tis_mt_maps, "field 'tisBtnMaps' and method 'setMaps'");
        target.tisBtnMaps = Utils.castView(view, R.id.tis_mt_maps, "field 'tisBtnMaps'", ImageView.class);
        viewSetMaps0 = view;
        // The anonymous listeners capture the constructor parameter target, not the field, so they
        // keep reaching the fragment even after this.target is nulled; only detaching them in
        // unbind() breaks that link. ButterKnife's DebouncingOnClickListener drops a click that
        // arrives before its posted re-enable has run on the main thread, so a fast double tap
        // calls setMaps once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setMaps();
            }
        });
        view = Utils.findRequiredView(source, R.id.tis_mt_direction, "field 'tisBtnDirection' and method 'setDirection'");
        target.tisBtnDirection = Utils.castView(view, R.id.tis_mt_direction, "field 'tisBtnDirection'", ImageView.class);
        viewSetDirection0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setDirection();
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
        view = Utils.findRequiredView(source, R.id.ti_btnCalendar, "field 'btnCalendar' and method 'calendarClicked'");
        target.btnCalendar = Utils.castView(view, R.id.ti_btnCalendar, "field 'btnCalendar'", ImageView.class);
        viewCalendarClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.calendarClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ti_btnExport, "field 'tiBtnExport' and method 'doExport'");
        target.tiBtnExport = Utils.castView(view, R.id.ti_btnExport, "field 'tiBtnExport'", ImageView.class);
        viewDoExport0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doExport();
            }
        });
        // This view is looked up by a literal numeric id instead of an R.id constant, and it is
        // kept only in the private field, not on the fragment. The lookup still throws if no view
        // with that id exists under source.
        view = Utils.findRequiredView(source, 2131431490, "method 'mapFailClicked'");
        viewMapFailClicked0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mapFailClicked();
            }
        });
        // Click-only bindings need no cast, because setOnClickListener is available on every View.
        view = Utils.findRequiredView(source, R.id.trip_item_infoEvent_cp_call, "method 'doCall'");
        viewDoCall0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doCall();
            }
        });
        view = Utils.findRequiredView(source, 2131431882, "method 'sendEmail'");
        viewSendEmail0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendEmail();
            }
        });
        // A view that is both a field and a click target is found once and then cast, so the
        // fragment field and the listener share one object and the view is not looked up a second
        // time.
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
        view = Utils.findRequiredView(source, R.id.noNote_lay_upload_docs, "method 'noDocsClick'");
        viewNoDocsClick0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.noDocsClick();
            }
        });
        // noteEdit and noNoteClicked are also wired through literal ids. The fragment fields
        // notesImgEdit and notesNoNoteAsiggned are bound further down under R.id constants and get
        // no listener in this class.
        view = Utils.findRequiredView(source, 2131429489, "method 'noteEdit'");
        viewNoteEdit0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.noteEdit();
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
        // openRoutePlanner gets its own view here, separate from tisBtnMaps, which is wired to
        // setMaps above.
        view = Utils.findRequiredView(source, 2131431747, "method 'openRoutePlanner'");
        viewOpenRoutePlanner0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openRoutePlanner();
            }
        });
        // The remaining assignments are plain field bindings with no click handler.
        // findRequiredViewAsType combines the lookup and the cast, so a missing view or one of
        // another class throws here just as in the blocks above.
        target.tieBtnMenuMap = Utils.findRequiredViewAsType(source, R.id.tiSpo_btnMenuMap, "field 'tieBtnMenuMap'", Button.class);
        target.tieBtnMenuInfo = Utils.findRequiredViewAsType(source, R.id.tiSpo_btnInfo, "field 'tieBtnMenuInfo'", Button.class);
        target.tieBtnMenuParticipant = Utils.findRequiredViewAsType(source, R.id.tiSpo_btnParticipant, "field 'tieBtnMenuParticipant'", Button.class);
        target.tieBtnMenuNote = Utils.findRequiredViewAsType(source, R.id.tiSpo_btnNote, "field 'tieBtnMenuNote'", Button.class);
        target.tieBtnMenuDoc = Utils.findRequiredViewAsType(source, R.id.tiSpo_btnMenuDoc, "field 'tieBtnMenuDoc'", Button.class);
        target.mapsExist = Utils.findRequiredViewAsType(source, R.id.tiSpo_lyMapsExist, "field 'mapsExist'", RelativeLayout.class);
        target.mapsFails = Utils.findRequiredViewAsType(source, R.id.tiSpo_lyMapsFail, "field 'mapsFails'", RelativeLayout.class);
        target.tieName = Utils.findRequiredViewAsType(source, R.id.tiSpo_lblName, "field 'tieName'", TextView.class);
        target.tieDuration = Utils.findRequiredViewAsType(source, R.id.tiSpo_lblDuration, "field 'tieDuration'", TextView.class);
        target.tieStardTime = Utils.findRequiredViewAsType(source, R.id.tiSpo_lblStartTime, "field 'tieStardTime'", TextView.class);
        target.tieEndTime = Utils.findRequiredViewAsType(source, R.id.tiSpo_lblEndTime, "field 'tieEndTime'", TextView.class);
        target.tieAddress = Utils.findRequiredViewAsType(source, R.id.tiSpo_lblAddressValue, "field 'tieAddress'", TextView.class);
        target.tieLyParticipants = Utils.findRequiredViewAsType(source, R.id.tiSpo_lyParticipants, "field 'tieLyParticipants'", LinearLayout.class);
        target.tisLayMapsNav = Utils.findRequiredViewAsType(source, R.id.tis_mapsToolbar, "field 'tisLayMapsNav'", LinearLayout.class);
        target.tieLyNotes = Utils.findRequiredViewAsType(source, R.id.tiSpo_lyNotes, "field 'tieLyNotes'", FrameLayout.class);
        target.tieLyMaps = Utils.findRequiredViewAsType(source, R.id.tiSpo_lyMaps, "field 'tieLyMaps'", RelativeLayout.class);
        target.tieLyInfo = Utils.findRequiredViewAsType(source, R.id.tiSpo_lyInfo, "field 'tieLyInfo'", RelativeLayout.class);
        target.tieLyDoc = Utils.findRequiredViewAsType(source, R.id.tiSpo_lyDoc, "field 'tieLyDoc'", LinearLayout.class);
        target.imgMapOverlay = Utils.findRequiredViewAsType(source, R.id.tiSpo_map_overlay, "field 'imgMapOverlay'", ImageView.class);
        // fragmentPhotoPager, tieRecyParticipants and noteImageRecy are cast to RecyclerView, so
        // their layout elements must be that class or a subclass of it.
        target.fragmentPhotoPager = Utils.findRequiredViewAsType(source, R.id.fragmentPhotoPager, "field 'fragmentPhotoPager'", RecyclerView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView16, "field 'scrollView'", ScrollView.class);
        target.tiLblTitleName = Utils.findRequiredViewAsType(source, R.id.ti_lblTitleName, "field 'tiLblTitleName'", TextView.class);
        target.tiIvIconLeft = Utils.findRequiredViewAsType(source, R.id.ti_ivIconLeft, "field 'tiIvIconLeft'", ImageView.class);
        target.tiLblTitleDate = Utils.findRequiredViewAsType(source, R.id.ti_lblTitleDate, "field 'tiLblTitleDate'", TextView.class);
        target.tiBtnShare = Utils.findRequiredViewAsType(source, R.id.ti_btnShare, "field 'tiBtnShare'", ImageView.class);
        target.tieNoParticipants = Utils.findRequiredViewAsType(source, R.id.tiSpo_nodataPatcipants, "field 'tieNoParticipants'", PercentRelativeLayout.class);
        target.tieRecyParticipants = Utils.findRequiredViewAsType(source, R.id.tiSpo_recyParticipants, "field 'tieRecyParticipants'", RecyclerView.class);
        target.tieEveOrganiser = Utils.findRequiredViewAsType(source, R.id.trip_item_infoEvent_event_organiser, "field 'tieEveOrganiser'", TextView.class);
        target.tieContactPerson = Utils.findRequiredViewAsType(source, R.id.trip_item_infoEvent_cp_name, "field 'tieContactPerson'", TextView.class);
        target.tieContactNo = Utils.findRequiredViewAsType(source, R.id.trip_item_infoEvent_cp_phone, "field 'tieContactNo'", TextView.class);
        target.tieMeetingPoint = Utils.findRequiredViewAsType(source, R.id.trip_item_infoEvent_meeting_point, "field 'tieMeetingPoint'", TextView.class);
        target.tieTotalFees = Utils.findRequiredViewAsType(source, R.id.trip_item_infoEvent_fees, "field 'tieTotalFees'", TextView.class);
        target.lyParentDocument = Utils.findRequiredViewAsType(source, R.id.lyParentDocument, "field 'lyParentDocument'", LinearLayout.class);
        target.noteActionLay = Utils.findRequiredViewAsType(source, R.id.note_action_lay, "field 'noteActionLay'", LinearLayout.class);
        target.noteContentLay = Utils.findRequiredViewAsType(source, R.id.note_content_lay, "field 'noteContentLay'", LinearLayout.class);
        // The three divider fields are typed as plain View, so any widget at those ids passes the
        // cast.
        target.noteDivContent = Utils.findRequiredViewAsType(source, R.id.note_div_content, "field 'noteDivContent'", View.class);
        target.noteDivRecyDoc = Utils.findRequiredViewAsType(source, R.id.note_div_recy_doc, "field 'noteDivRecyDoc'", View.class);
        target.noteDivRecyImg = Utils.findRequiredViewAsType(source, R.id.note_div_recy_img, "field 'noteDivRecyImg'", View.class);
        target.noteImageRecy = Utils.findRequiredViewAsType(source, R.id.note_image_recy, "field 'noteImageRecy'", RecyclerView.class);
        target.noteLayAssignTrip = Utils.findRequiredViewAsType(source, R.id.note_lay_assign_trip, "field 'noteLayAssignTrip'", LinearLayout.class);
        target.noteLayDoc = Utils.findRequiredViewAsType(source, R.id.note_lay_doc, "field 'noteLayDoc'", LinearLayout.class);
        target.noteLayImage = Utils.findRequiredViewAsType(source, R.id.note_lay_image, "field 'noteLayImage'", LinearLayout.class);
        // FixedListView comes from the app's own ui package; the cast needs the layout to declare
        // that class, or a subclass, at these ids.
        target.noteListAssignTrip = Utils.findRequiredViewAsType(source, R.id.note_list_assign_trip, "field 'noteListAssignTrip'", FixedListView.class);
        target.noteListDoc = Utils.findRequiredViewAsType(source, R.id.note_list_doc, "field 'noteListDoc'", FixedListView.class);
        target.noteTxtContent = Utils.findRequiredViewAsType(source, R.id.note_txt_content, "field 'noteTxtContent'", TextView.class);
        target.notesImgEdit = Utils.findRequiredViewAsType(source, R.id.notes_img_edit, "field 'notesImgEdit'", ImageView.class);
        target.notesNoNoteAsiggned = Utils.findRequiredViewAsType(source, R.id.notes_no_note_asiggned, "field 'notesNoNoteAsiggned'", TextView.class);
        target.notesNoNoteContainer = Utils.findRequiredViewAsType(source, R.id.notes_no_note_container, "field 'notesNoNoteContainer'", PercentRelativeLayout.class);
        target.notesTextLabel = Utils.findRequiredViewAsType(source, R.id.notes_text_label, "field 'notesTextLabel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentSport target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every fragment field the constructor set is nulled here, including fields that also
        // carry listeners, so the fragment stops holding views from this hierarchy. No step reads
        // another, so their order does not matter.
        target.tieBtnMenuMap = null;
        target.tieBtnMenuInfo = null;
        target.tieBtnMenuParticipant = null;
        target.tieBtnMenuNote = null;
        target.tieBtnMenuDoc = null;
        target.mapsExist = null;
        target.mapsFails = null;
        target.tieName = null;
        target.tieDuration = null;
        target.tieStardTime = null;
        target.tieEndTime = null;
        target.tieAddress = null;
        target.tieLyParticipants = null;
        target.tisBtnDirection = null;
        target.tisBtnMaps = null;
        target.tisLayMapsNav = null;
        target.tieLyNotes = null;
        target.tieLyMaps = null;
        target.tieLyInfo = null;
        target.tieLyDoc = null;
        target.imgMapOverlay = null;
        target.fragmentPhotoPager = null;
        target.scrollView = null;
        target.tiLblTitleName = null;
        target.tiIvIconLeft = null;
        target.tiLblTitleDate = null;
        target.tiBtnShare = null;
        target.tiBtnShareTripItem = null;
        target.btnCalendar = null;
        target.tiBtnExport = null;
        target.tieNoParticipants = null;
        target.tieRecyParticipants = null;
        target.tieEveOrganiser = null;
        target.tieContactPerson = null;
        target.tieContactNo = null;
        target.tieMeetingPoint = null;
        target.tieTotalFees = null;
        target.lyParentDocument = null;
        target.noteActionLay = null;
        target.noteContentLay = null;
        target.noteDivContent = null;
        target.noteDivRecyDoc = null;
        target.noteDivRecyImg = null;
        target.noteImageRecy = null;
        target.noteLayAssignTrip = null;
        target.noteLayDoc = null;
        target.noteLayImage = null;
        target.noteListAssignTrip = null;
        target.noteListDoc = null;
        target.noteTxtContent = null;
        target.notesImgClip = null;
        target.notesImgEdit = null;
        target.notesImgPicture = null;
        target.notesNoNoteAsiggned = null;
        target.notesNoNoteContainer = null;
        target.notesTextLabel = null;

        // Listeners are detached through the private fields because several of these views, such
        // as the one wired to mapFailClicked, have no fragment field. Nulling each private field
        // afterwards drops the last view reference this binding holds.
        viewSetMaps0.setOnClickListener(null);
        viewSetMaps0 = null;
        viewSetDirection0.setOnClickListener(null);
        viewSetDirection0 = null;
        viewBtnShareTripItem0.setOnClickListener(null);
        viewBtnShareTripItem0 = null;
        viewCalendarClicked0.setOnClickListener(null);
        viewCalendarClicked0 = null;
        viewDoExport0.setOnClickListener(null);
        viewDoExport0 = null;
        viewMapFailClicked0.setOnClickListener(null);
        viewMapFailClicked0 = null;
        viewDoCall0.setOnClickListener(null);
        viewDoCall0 = null;
        viewSendEmail0.setOnClickListener(null);
        viewSendEmail0 = null;
        viewTakePictureNote0.setOnClickListener(null);
        viewTakePictureNote0 = null;
        viewTakeDocNote0.setOnClickListener(null);
        viewTakeDocNote0 = null;
        viewNoDocsClick0.setOnClickListener(null);
        viewNoDocsClick0 = null;
        viewNoteEdit0.setOnClickListener(null);
        viewNoteEdit0 = null;
        viewNoNoteClicked0.setOnClickListener(null);
        viewNoNoteClicked0 = null;
        viewOpenRoutePlanner0.setOnClickListener(null);
        viewOpenRoutePlanner0 = null;
    }
}
