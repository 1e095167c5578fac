/*
 * Connects a FragmentMeeting instance to the views of its inflated layout and later disconnects
 * it. The constructor looks up each view by resource id under a given root, stores it in a field
 * of the fragment, and attaches debounced click listeners that call the fragment's handler
 * methods. The clickable views are also kept in this object so that unbind() can detach their
 * listeners and drop every reference again. The order of calls is fixed: construct once with the
 * root view, then call unbind() exactly once, because a second call throws.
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
 * One instance serves one binding of one fragment to one view tree; the fragment fields it writes
 * must be reachable from this package.
 */
public class FragmentMeeting_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() treats null as "already cleared" and
   * throws.
   */
  private FragmentMeeting target;

  /**
   * These View fields exist only so unbind() can remove click listeners; only views that received
   * a listener are kept, so plain lookups such as tiBtnShare have no entry here.
   */
  private View notesImgClipView;

  private View notesImgEditView;

  private View notesImgPictureView;

  private View notesNoNoteView;

  private View tiBtnExportView;

  private View tiBtnShareTripItemView;

  private View timBtnDirectionView;

  private View timBtnMapsView;

  private View mapsFailsView;

  private View btnCalendarView;

  private View noDocContainerView;

  private View routeView;

  /**
   * Every id below must exist in source, or the lookups throw IllegalStateException and the
   * constructor stops partway. Fields assigned before the failing id stay set on the fragment, and
   * no unbinder is returned to clear them.
   */
  public FragmentMeeting_ViewBinding(final FragmentMeeting target, View source) {
    this.target = target;

    // Reused as scratch for each view that needs both a field and a listener; its value is
    // overwritten at each such step.
    View view;
    // The quoted text is not a value but the description placed in the exception message when the
    // id is missing or the view is not a LinearLayout.
    target.noteActionLay = Utils.findRequiredViewAsType(source, R.id.note_action_lay, "field 'noteActionLay'", LinearLayout.class);
    target.noteContentLay = Utils.findRequiredViewAsType(source, R.id.note_content_lay, "field 'noteContentLay'", LinearLayout.class);
    target.noteDivContent = Utils.findRequiredView(source, R.id.note_div_content, "field 'noteDivContent'");
    target.noteDivRecyDoc = Utils.findRequiredView(source, R.id.note_div_recy_doc, "field 'noteDivRecyDoc'");
    target.noteDivRecyImg = Utils.findRequiredView(source, R.id.note_div_recy_img, "field 'noteDivRecyImg'");
    target.noteImageRecy = Utils.findRequiredViewAsType(source, R.id.note_image_recy, "field 'noteImageRecy'", RecyclerView.class);
    target.noteLayAssignTrip = Utils.findRequiredViewAsType(source, R.id.note_lay_assign_trip, "field 'noteLayAssignTrip'", LinearLayout.class);
    target.noteLayDoc = Utils.findRequiredViewAsType(source, R.id.note_lay_doc, "field 'noteLayDoc'", LinearLayout.class);
    target.noteLayImage = Utils.findRequiredViewAsType(source, R.id.note_lay_image, "field 'noteLayImage'", LinearLayout.class);
    target.noteListAssignTrip = Utils.findRequiredViewAsType(source, R.id.note_list_assign_trip, "field 'noteListAssignTrip'", FixedListView.class);
    target.noteListDoc = Utils.findRequiredViewAsType(source, R.id.note_list_doc, "field 'noteListDoc'", FixedListView.class);
    target.noteTxtContent = Utils.findRequiredViewAsType(source, R.id.note_txt_content, "field 'noteTxtContent'", TextView.class);
    // Clickable views take three steps: find as a plain View, cast to the field's type, then keep
    // the raw view for unbind(). The description names both the field and the method, so a missing
    // id says which binding failed.
    view = Utils.findRequiredView(source, R.id.notes_img_clip, "field 'notesImgClip' and method 'takeDocNote'");
    target.notesImgClip = Utils.castView(view, R.id.notes_img_clip, "field 'notesImgClip'", ImageView.class);
    notesImgClipView = view;
    // The listener captures the constructor's final target parameter, not this.target. That is why
    // unbind() must remove it: nulling this.target alone would leave the view holding a path back
    // to the fragment. DebouncingOnClickListener passes a click on to doClick but suppresses rapid
    // repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.takeDocNote();
      }
    });
    view = Utils.findRequiredView(source, R.id.notes_img_edit, "field 'notesImgEdit' and method 'noteEdit'");
    target.notesImgEdit = Utils.castView(view, R.id.notes_img_edit, "field 'notesImgEdit'", ImageView.class);
    notesImgEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.noteEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.notes_img_picture, "field 'notesImgPicture' and method 'takePictureNote'");
    target.notesImgPicture = Utils.castView(view, R.id.notes_img_picture, "field 'notesImgPicture'", ImageView.class);
    notesImgPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.takePictureNote();
      }
    });
    // The holder for this view is named notesNoNoteView while the fragment field is
    // notesNoNoteAsiggned; both refer to the same view from notes_no_note_asiggned.
    view = Utils.findRequiredView(source, R.id.notes_no_note_asiggned, "field 'notesNoNoteAsiggned' and method 'noNoteClicked'");
    target.notesNoNoteAsiggned = Utils.castView(view, R.id.notes_no_note_asiggned, "field 'notesNoNoteAsiggned'", TextView.class);
    notesNoNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.noNoteClicked();
      }
    });
    target.notesNoNoteContainer = Utils.findRequiredViewAsType(source, R.id.notes_no_note_container, "field 'notesNoNoteContainer'", PercentRelativeLayout.class);
    target.notesTextLabel = Utils.findRequiredViewAsType(source, R.id.notes_text_label, "field 'notesTextLabel'", TextView.class);
    // A click on the tiBtnExport view runs btnEditClick; field and handler are linked only by this
    // listener.
    view = Utils.findRequiredView(source, R.id.ti_btnExport, "field 'tiBtnExport' and method 'btnEditClick'");
    target.tiBtnExport = Utils.castView(view, R.id.ti_btnExport, "field 'tiBtnExport'", ImageView.class);
    tiBtnExportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEditClick();
      }
    });
    // tiBtnShare is looked up without a listener, so any click handling for it has to be set
    // elsewhere.
    target.tiBtnShare = Utils.findRequiredViewAsType(source, R.id.ti_btnShare, "field 'tiBtnShare'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ti_btnShareTripItem, "field 'tiBtnShareTripItem' and method 'btnShareTripItem'");
    target.tiBtnShareTripItem = Utils.castView(view, R.id.ti_btnShareTripItem, "field 'tiBtnShareTripItem'", ImageView.class);
    tiBtnShareTripItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnShareTripItem();
      }
    });
    target.tiIvIconLeft = Utils.findRequiredViewAsType(source, R.id.ti_ivIconLeft, "field 'tiIvIconLeft'", ImageView.class);
    target.tiLblTitleDate = Utils.findRequiredViewAsType(source, R.id.ti_lblTitleDate, "field 'tiLblTitleDate'", TextView.class);
    target.tiLblTitleName = Utils.findRequiredViewAsType(source, R.id.ti_lblTitleName, "field 'tiLblTitleName'", TextView.class);
    // The field name and the id differ: timLayMapsNav is filled from tim_mapsToolbar, and the
    // lookup goes only by the id.
    target.timLayMapsNav = Utils.findRequiredViewAsType(source, R.id.tim_mapsToolbar, "field 'timLayMapsNav'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tim_mt_direction, "field 'timBtnDirection' and method 'setDirection'");
    target.timBtnDirection = Utils.castView(view, R.id.tim_mt_direction, "field 'timBtnDirection'", ImageView.class);
    timBtnDirectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setDirection();
      }
    });
    view = Utils.findRequiredView(source, R.id.tim_mt_maps, "field 'timBtnMaps' and method 'setMaps'");
    target.timBtnMaps = Utils.castView(view, R.id.tim_mt_maps, "field 'timBtnMaps'", ImageView.class);
    timBtnMapsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setMaps();
      }
    });
    // These four buttons are stored but receive no listener here, so they have no holder field and
    // unbind() only nulls them on the fragment.
    target.tiramBtnMenuMap = Utils.findRequiredViewAsType(source, R.id.tiram_btnMenuMap, "field 'tiramBtnMenuMap'", Button.class);
    target.tiramBtnNote = Utils.findRequiredViewAsType(source, R.id.tiram_btnNote, "field 'tiramBtnNote'", Button.class);
    target.tiramBtnParticipant = Utils.findRequiredViewAsType(source, R.id.tiram_btnParticipant, "field 'tiramBtnParticipant'", Button.class);
    target.tiramBtnMenuDoc = Utils.findRequiredViewAsType(source, R.id.tiram_btnMenuDoc, "field 'tiramBtnMenuDoc'", Button.class);
    target.tiramLblEndTime = Utils.findRequiredViewAsType(source, R.id.tiram_lblEndTime, "field 'tiramLblEndTime'", TextView.class);
    target.tiramLblDuration = Utils.findRequiredViewAsType(source, R.id.tiram_lblDuration, "field 'tiramLblDuration'", TextView.class);
    target.tiramLblLocation = Utils.findRequiredViewAsType(source, R.id.tiram_lblLocation, "field 'tiramLblLocation'", TextView.class);
    target.tiramLblStartTime = Utils.findRequiredViewAsType(source, R.id.tiram_lblStartTime, "field 'tiramLblStartTime'", TextView.class);
    target.tiramLblValueTitle = Utils.findRequiredViewAsType(source, R.id.tiram_lblValueTitle, "field 'tiramLblValueTitle'", TextView.class);
    target.tiramLyMaps = Utils.findRequiredViewAsType(source, R.id.tiram_lyMaps, "field 'tiramLyMaps'", RelativeLayout.class);
    target.tiramLyNotes = Utils.findRequiredViewAsType(source, R.id.tiram_lyNotes, "field 'tiramLyNotes'", FrameLayout.class);
    target.tiramLyParticipats = Utils.findRequiredViewAsType(source, R.id.tiram_lyParticipats, "field 'tiramLyParticipats'", LinearLayout.class);
    target.tiramLyDoc = Utils.findRequiredViewAsType(source, R.id.tiram_lyDoc, "field 'tiramLyDoc'", LinearLayout.class);
    target.tiramNodataPatcipants = Utils.findRequiredViewAsType(source, R.id.tiram_nodataPatcipants, "field 'tiramNodataPatcipants'", PercentRelativeLayout.class);
    target.tiramRecyParticipants = Utils.findRequiredViewAsType(source, R.id.tiram_recyParticipants, "field 'tiramRecyParticipants'", RecyclerView.class);
    // Clicking the container for the failed-map state calls mapFailClicked. Its companion
    // mapsExist, found just after, gets no listener.
    view = Utils.findRequiredView(source, R.id.tiram_lyMapsFail, "field 'mapsFails' and method 'mapFailClicked'");
    target.mapsFails = Utils.castView(view, R.id.tiram_lyMapsFail, "field 'mapsFails'", RelativeLayout.class);
    mapsFailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mapFailClicked();
      }
    });
    target.mapsExist = Utils.findRequiredViewAsType(source, R.id.tiram_lyMapsExist, "field 'mapsExist'", RelativeLayout.class);
    // The id is scrollView4 even though the field is scrollView; renaming either side needs the
    // other kept in step.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView4, "field 'scrollView'", ScrollView.class);
    target.fragmentPhotoPager = Utils.findRequiredViewAsType(source, R.id.fragmentPhotoPager, "field 'fragmentPhotoPager'", RecyclerView.class);
    target.lyParentDocument = Utils.findRequiredViewAsType(source, R.id.lyParentDocument, "field 'lyParentDocument'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ti_btnCalendar, "field 'btnCalendar' and method 'calendarClicked'");
    target.btnCalendar = Utils.castView(view, R.id.ti_btnCalendar, "field 'btnCalendar'", ImageView.class);
    btnCalendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.calendarClicked();
      }
    });
    target.imgMapOverlay = Utils.findRequiredViewAsType(source, R.id.tiram_map_overlay, "field 'imgMapOverlay'", ImageView.class);
    target.txtTitle1 = Utils.findRequiredViewAsType(source, R.id.txtTitle1, "field 'txtTitle1'", TextView.class);
    target.txtTitle2 = Utils.findRequiredViewAsType(source, R.id.txtTitle2, "field 'txtTitle2'", TextView.class);
    target.txtTitle3 = Utils.findRequiredViewAsType(source, R.id.txtTitle3, "field 'txtTitle3'", TextView.class);
    target.txtTitle4 = Utils.findRequiredViewAsType(source, R.id.txtTitle4, "field 'txtTitle4'", TextView.class);
    // This view is not stored on the fragment at all; the description names only the method. The
    // view is held solely in noDocContainerView so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.doc_no_doc_container, "method 'noDocsClick'");
    noDocContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.noDocsClick();
      }
    });
    // Same pattern as the no-doc container: no fragment field, only a listener to openRoutePlanner
    // and a holder for unbind().
    view = Utils.findRequiredView(source, R.id.tim_mt_route, "method 'openRoutePlanner'");
    routeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openRoutePlanner();
      }
    });
  }

  /**
   * Reverses the constructor. It clears this.target first, so a repeat call fails on the guard
   * instead of touching views twice.
   */
  @Override
  public void unbind() {
    // A local copy keeps the fragment reachable for the rest of this method after the field is
    // nulled.
    FragmentMeeting target = this.target;
    // A second unbind() on the same instance, or one after an earlier call, throws instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field leaves the fragment with no reference to the view tree. Any later access
    // to these fields in the fragment then sees null, so fragment code running after unbind() must
    // check for it.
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
    target.tiBtnExport = null;
    target.tiBtnShare = null;
    target.tiBtnShareTripItem = null;
    target.tiIvIconLeft = null;
    target.tiLblTitleDate = null;
    target.tiLblTitleName = null;
    target.timLayMapsNav = null;
    target.timBtnDirection = null;
    target.timBtnMaps = null;
    target.tiramBtnMenuMap = null;
    target.tiramBtnNote = null;
    target.tiramBtnParticipant = null;
    target.tiramBtnMenuDoc = null;
    target.tiramLblEndTime = null;
    target.tiramLblDuration = null;
    target.tiramLblLocation = null;
    target.tiramLblStartTime = null;
    target.tiramLblValueTitle = null;
    target.tiramLyMaps = null;
    target.tiramLyNotes = null;
    target.tiramLyParticipats = null;
    target.tiramLyDoc = null;
    target.tiramNodataPatcipants = null;
    target.tiramRecyParticipants = null;
    target.mapsFails = null;
    target.mapsExist = null;
    target.scrollView = null;
    target.fragmentPhotoPager = null;
    target.lyParentDocument = null;
    target.btnCalendar = null;
    target.imgMapOverlay = null;
    target.txtTitle1 = null;
    target.txtTitle2 = null;
    target.txtTitle3 = null;
    target.txtTitle4 = null;

    // Each listener holds the fragment through the captured target, so detaching it breaks the
    // path from the view back to the fragment. Every one of the twelve holder fields is
    // dereferenced here without a null check, which relies on the constructor having finished.
    notesImgClipView.setOnClickListener(null);
    notesImgClipView = null;
    notesImgEditView.setOnClickListener(null);
    notesImgEditView = null;
    notesImgPictureView.setOnClickListener(null);
    notesImgPictureView = null;
    notesNoNoteView.setOnClickListener(null);
    notesNoNoteView = null;
    tiBtnExportView.setOnClickListener(null);
    tiBtnExportView = null;
    tiBtnShareTripItemView.setOnClickListener(null);
    tiBtnShareTripItemView = null;
    timBtnDirectionView.setOnClickListener(null);
    timBtnDirectionView = null;
    timBtnMapsView.setOnClickListener(null);
    timBtnMapsView = null;
    mapsFailsView.setOnClickListener(null);
    mapsFailsView = null;
    btnCalendarView.setOnClickListener(null);
    btnCalendarView = null;
    noDocContainerView.setOnClickListener(null);
    noDocContainerView = null;
    routeView.setOnClickListener(null);
    routeView = null;
  }
}
