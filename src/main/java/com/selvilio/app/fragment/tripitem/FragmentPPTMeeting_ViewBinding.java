/*
 * Binds FragmentPPTMeeting's views through ButterKnife's Finder interface. The constructor runs
 * bind with Finder.VIEW on the given source and keeps the returned Unbinder, and its own unbind()
 * delegates to that. bind looks up each view by R.id, casts it to the target field's type and
 * assigns it. For eight clickable views it also records the view on a PPTMeetingUnbinder and
 * attaches a debounced listener that calls a no-argument fragment method. clearBindings later
 * nulls the same fields and removes those listeners, using the views the unbinder recorded.
 */
package com.selvilio.app.fragment.tripitem;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.selvilio.app.R;

/**
 * ButterKnife binder that assigns each bound view to the fragment's field and connects the click
 * methods. findRequiredView throws when an id is missing, so every id used here must exist in the
 * inflated layout.
 */
public class FragmentPPTMeeting_ViewBinding<T extends FragmentPPTMeeting> implements ViewBinder<T>, Unbinder {
  /**
   * Unbinder of the bind the constructor runs; ButterKnife.bind calls the constructor.
   */
  private final Unbinder binding;

  /**
   * source is passed to bind as an Object, and Finder.VIEW treats it as the View whose descendants
   * are searched.
   */
  public FragmentPPTMeeting_ViewBinding(T target, View source) {
    binding = bind(Finder.VIEW, target, source);
  }

  /**
   * A second call throws from PPTMeetingUnbinder.unbind, because the delegate has already cleared
   * its target.
   */
  @Override
  public void unbind() {
    binding.unbind();
  }

  /**
   * The finder decides how source is searched, so the same lookups work for whatever source kind
   * the chosen Finder handles. Each call builds a fresh unbinder. A caller that invokes bind
   * directly must keep the result and unbind it itself.
   */
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Views that have click handlers are kept on the unbinder, so their listeners can still be
    // removed after the target's fields are set to null.
    PPTMeetingUnbinder<T> unbinder = createUnbinder(target);
    // view holds the current clickable lookup, so one found object can be cast for the field,
    // saved on the unbinder and given a listener.
    View view;
    // castView converts the found view to the field's declared type, which is inferred from the
    // assignment. A mismatch throws, and the message names the field.
    target.noteActionLay = finder.castView(finder.findRequiredView(source, R.id.note_action_lay, "field 'noteActionLay'"), R.id.note_action_lay, "field 'noteActionLay'");
    target.noteContentLay = finder.castView(finder.findRequiredView(source, R.id.note_content_lay, "field 'noteContentLay'"), R.id.note_content_lay, "field 'noteContentLay'");
    // These three divider fields take the found View with no cast, so any view class is accepted
    // at these ids.
    target.noteDivContent = finder.findRequiredView(source, R.id.note_div_content, "field 'noteDivContent'");
    target.noteDivRecyDoc = finder.findRequiredView(source, R.id.note_div_recy_doc, "field 'noteDivRecyDoc'");
    target.noteDivRecyImg = finder.findRequiredView(source, R.id.note_div_recy_img, "field 'noteDivRecyImg'");
    target.noteImageRecy = finder.castView(finder.findRequiredView(source, R.id.note_image_recy, "field 'noteImageRecy'"), R.id.note_image_recy, "field 'noteImageRecy'");
    target.noteLayAssignTrip = finder.castView(finder.findRequiredView(source, R.id.note_lay_assign_trip, "field 'noteLayAssignTrip'"), R.id.note_lay_assign_trip, "field 'noteLayAssignTrip'");
    target.noteLayDoc = finder.castView(finder.findRequiredView(source, R.id.note_lay_doc, "field 'noteLayDoc'"), R.id.note_lay_doc, "field 'noteLayDoc'");
    target.noteLayImage = finder.castView(finder.findRequiredView(source, R.id.note_lay_image, "field 'noteLayImage'"), R.id.note_lay_image, "field 'noteLayImage'");
    target.noteListAssignTrip = finder.castView(finder.findRequiredView(source, R.id.note_list_assign_trip, "field 'noteListAssignTrip'"), R.id.note_list_assign_trip, "field 'noteListAssignTrip'");
    target.noteListDoc = finder.castView(finder.findRequiredView(source, R.id.note_list_doc, "field 'noteListDoc'"), R.id.note_list_doc, "field 'noteListDoc'");
    target.noteTxtContent = finder.castView(finder.findRequiredView(source, R.id.note_txt_content, "field 'noteTxtContent'"), R.id.note_txt_content, "field 'noteTxtContent'");
    // The description names both the field and the handler, so a missing view reports both in the
    // exception.
    view = finder.findRequiredView(source, R.id.notes_img_clip, "field 'notesImgClip' and method 'takeDocNote'");
    target.notesImgClip = finder.castView(view, R.id.notes_img_clip, "field 'notesImgClip'");
    unbinder.clipView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takeDocNote();
      }
    });
    view = finder.findRequiredView(source, R.id.notes_img_edit, "field 'notesImgEdit' and method 'noteEdit'");
    target.notesImgEdit = finder.castView(view, R.id.notes_img_edit, "field 'notesImgEdit'");
    unbinder.editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noteEdit();
      }
    });
    view = finder.findRequiredView(source, R.id.notes_img_picture, "field 'notesImgPicture' and method 'takePictureNote'");
    target.notesImgPicture = finder.castView(view, R.id.notes_img_picture, "field 'notesImgPicture'");
    unbinder.pictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePictureNote();
      }
    });
    view = finder.findRequiredView(source, R.id.notes_no_note_asiggned, "field 'notesNoNoteAsiggned' and method 'noNoteClicked'");
    target.notesNoNoteAsiggned = finder.castView(view, R.id.notes_no_note_asiggned, "field 'notesNoNoteAsiggned'");
    unbinder.noNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noNoteClicked();
      }
    });
    target.notesNoNoteContainer = finder.castView(finder.findRequiredView(source, R.id.notes_no_note_container, "field 'notesNoNoteContainer'"), R.id.notes_no_note_container, "field 'notesNoNoteContainer'");
    target.notesTextLabel = finder.castView(finder.findRequiredView(source, R.id.notes_text_label, "field 'notesTextLabel'"), R.id.notes_text_label, "field 'notesTextLabel'");
    // The export button's listener calls btnEditClick. The handler named in the call, not the
    // field name, decides what runs.
    view = finder.findRequiredView(source, R.id.ti_btnExport, "field 'tiBtnExport' and method 'btnEditClick'");
    target.tiBtnExport = finder.castView(view, R.id.ti_btnExport, "field 'tiBtnExport'");
    unbinder.exportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnEditClick();
      }
    });
    // tiBtnShare is bound without a listener, so this binder attaches nothing to its clicks.
    target.tiBtnShare = finder.castView(finder.findRequiredView(source, R.id.ti_btnShare, "field 'tiBtnShare'"), R.id.ti_btnShare, "field 'tiBtnShare'");
    target.tiIvIconLeft = finder.castView(finder.findRequiredView(source, R.id.ti_ivIconLeft, "field 'tiIvIconLeft'"), R.id.ti_ivIconLeft, "field 'tiIvIconLeft'");
    target.tiLblTitleDate = finder.castView(finder.findRequiredView(source, R.id.ti_lblTitleDate, "field 'tiLblTitleDate'"), R.id.ti_lblTitleDate, "field 'tiLblTitleDate'");
    target.tiLblTitleName = finder.castView(finder.findRequiredView(source, R.id.ti_lblTitleName, "field 'tiLblTitleName'"), R.id.ti_lblTitleName, "field 'tiLblTitleName'");
    // The field name and the id differ here. The view at tim_mapsToolbar is the one stored in
    // timLayMapsNav.
    target.timLayMapsNav = finder.castView(finder.findRequiredView(source, R.id.tim_mapsToolbar, "field 'timLayMapsNav'"), R.id.tim_mapsToolbar, "field 'timLayMapsNav'");
    // The direction and maps buttons follow the clickable pattern, calling setDirection and
    // setMaps respectively.
    view = finder.findRequiredView(source, R.id.tim_mt_direction, "field 'timBtnDirection' and method 'setDirection'");
    target.timBtnDirection = finder.castView(view, R.id.tim_mt_direction, "field 'timBtnDirection'");
    unbinder.directionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDirection();
      }
    });
    view = finder.findRequiredView(source, R.id.tim_mt_maps, "field 'timBtnMaps' and method 'setMaps'");
    target.timBtnMaps = finder.castView(view, R.id.tim_mt_maps, "field 'timBtnMaps'");
    unbinder.mapsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setMaps();
      }
    });
    // The tiram_ views from here down are plain field bindings with no listeners. Only mapsFails
    // among them gets a click handler.
    target.tiramBtnMenuMap = finder.castView(finder.findRequiredView(source, R.id.tiram_btnMenuMap, "field 'tiramBtnMenuMap'"), R.id.tiram_btnMenuMap, "field 'tiramBtnMenuMap'");
    target.tiramBtnNote = finder.castView(finder.findRequiredView(source, R.id.tiram_btnNote, "field 'tiramBtnNote'"), R.id.tiram_btnNote, "field 'tiramBtnNote'");
    target.tiramBtnParticipant = finder.castView(finder.findRequiredView(source, R.id.tiram_btnParticipant, "field 'tiramBtnParticipant'"), R.id.tiram_btnParticipant, "field 'tiramBtnParticipant'");
    target.tiramBtnScyCalender = finder.castView(finder.findRequiredView(source, R.id.tiram_btnScyCalender, "field 'tiramBtnScyCalender'"), R.id.tiram_btnScyCalender, "field 'tiramBtnScyCalender'");
    target.tiramLblEndTime = finder.castView(finder.findRequiredView(source, R.id.tiram_lblEndTime, "field 'tiramLblEndTime'"), R.id.tiram_lblEndTime, "field 'tiramLblEndTime'");
    target.tiramLblDuration = finder.castView(finder.findRequiredView(source, R.id.tiram_lblDuration, "field 'tiramLblDuration'"), R.id.tiram_lblDuration, "field 'tiramLblDuration'");
    target.tiramLblLocation = finder.castView(finder.findRequiredView(source, R.id.tiram_lblLocation, "field 'tiramLblLocation'"), R.id.tiram_lblLocation, "field 'tiramLblLocation'");
    target.tiramLblTitleStart = finder.castView(finder.findRequiredView(source, R.id.tiram_lblTitleStart, "field 'tiramLblTitleStart'"), R.id.tiram_lblTitleStart, "field 'tiramLblTitleStart'");
    target.tiramLblStartTime = finder.castView(finder.findRequiredView(source, R.id.tiram_lblStartTime, "field 'tiramLblStartTime'"), R.id.tiram_lblStartTime, "field 'tiramLblStartTime'");
    target.tiramLblValueTitle = finder.castView(finder.findRequiredView(source, R.id.tiram_lblValueTitle, "field 'tiramLblValueTitle'"), R.id.tiram_lblValueTitle, "field 'tiramLblValueTitle'");
    target.tiramLblVenue = finder.castView(finder.findRequiredView(source, R.id.tiram_lblVenue, "field 'tiramLblVenue'"), R.id.tiram_lblVenue, "field 'tiramLblVenue'");
    target.tiramLyMaps = finder.castView(finder.findRequiredView(source, R.id.tiram_lyMaps, "field 'tiramLyMaps'"), R.id.tiram_lyMaps, "field 'tiramLyMaps'");
    target.tiramLyNotes = finder.castView(finder.findRequiredView(source, R.id.tiram_lyNotes, "field 'tiramLyNotes'"), R.id.tiram_lyNotes, "field 'tiramLyNotes'");
    target.tiramLyParticipats = finder.castView(finder.findRequiredView(source, R.id.tiram_lyParticipats, "field 'tiramLyParticipats'"), R.id.tiram_lyParticipats, "field 'tiramLyParticipats'");
    target.tiramLySynCalender = finder.castView(finder.findRequiredView(source, R.id.tiram_lySynCalender, "field 'tiramLySynCalender'"), R.id.tiram_lySynCalender, "field 'tiramLySynCalender'");
    target.tiramNodataPatcipants = finder.castView(finder.findRequiredView(source, R.id.tiram_nodataPatcipants, "field 'tiramNodataPatcipants'"), R.id.tiram_nodataPatcipants, "field 'tiramNodataPatcipants'");
    target.tiramRecyParticipants = finder.castView(finder.findRequiredView(source, R.id.tiram_recyParticipants, "field 'tiramRecyParticipants'"), R.id.tiram_recyParticipants, "field 'tiramRecyParticipants'");
    // mapsFails is the last clickable view bound. Its listener calls mapFailClicked.
    view = finder.findRequiredView(source, R.id.tiram_lyMapsFail, "field 'mapsFails' and method 'mapFailClicked'");
    target.mapsFails = finder.castView(view, R.id.tiram_lyMapsFail, "field 'mapsFails'");
    unbinder.mapsFailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mapFailClicked();
      }
    });
    target.mapsExist = finder.castView(finder.findRequiredView(source, R.id.tiram_lyMapsExist, "field 'mapsExist'"), R.id.tiram_lyMapsExist, "field 'mapsExist'");
    // The field is scrollView, but the id is scrollView4, and the layout must define that exact
    // id.
    target.scrollView = finder.castView(finder.findRequiredView(source, R.id.scrollView4, "field 'scrollView'"), R.id.scrollView4, "field 'scrollView'");
    // The returned unbinder holds all eight clickable views, set in the lines above.
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can supply its own unbinder.
   */
  protected PPTMeetingUnbinder<T> createUnbinder(T target) {
    // Each call yields a new unbinder. Two bind calls therefore produce two independent unbinders
    // that each clear the same fragment fields.
    return new PPTMeetingUnbinder<T>(target);
  }

  /**
   * Holds the target and the clickable views until unbind is called.
   */
  protected static class PPTMeetingUnbinder<T extends FragmentPPTMeeting> implements Unbinder {
    /**
     * Not final, so unbind can set it to null to mark the bindings as cleared.
     */
    private T target;

    /**
     * clipView keeps the view whose listener calls takeDocNote. editView, pictureView and
     * noNoteView do the same for noteEdit, takePictureNote and noNoteClicked.
     */
    View clipView;

    View editView;

    View pictureView;

    View noNoteView;

    /**
     * exportView is paired with btnEditClick, directionView with setDirection, mapsView with
     * setMaps and mapsFailView with mapFailClicked.
     */
    View exportView;

    View directionView;

    View mapsView;

    View mapsFailView;

    protected PPTMeetingUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first call sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // clearBindings receives the target as a parameter and runs before the field is nulled, so
      // an override can still reach the fragment.
      clearBindings(target);
      target = null;
    }

    /**
     * For each clickable view, the listener is cleared through the saved view reference before the
     * matching field is set to null.
     */
    protected void clearBindings(T target) {
      // Fields without listeners are only nulled. Views keep any state the fragment set on them.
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
      clipView.setOnClickListener(null);
      target.notesImgClip = null;
      editView.setOnClickListener(null);
      target.notesImgEdit = null;
      pictureView.setOnClickListener(null);
      target.notesImgPicture = null;
      noNoteView.setOnClickListener(null);
      target.notesNoNoteAsiggned = null;
      target.notesNoNoteContainer = null;
      target.notesTextLabel = null;
      // Removing this listener stops clicks on the export view from reaching btnEditClick.
      exportView.setOnClickListener(null);
      target.tiBtnExport = null;
      // tiBtnShare had no listener attached in bind, so only its field is cleared.
      target.tiBtnShare = null;
      target.tiIvIconLeft = null;
      target.tiLblTitleDate = null;
      target.tiLblTitleName = null;
      target.timLayMapsNav = null;
      directionView.setOnClickListener(null);
      target.timBtnDirection = null;
      mapsView.setOnClickListener(null);
      target.timBtnMaps = null;
      target.tiramBtnMenuMap = null;
      target.tiramBtnNote = null;
      target.tiramBtnParticipant = null;
      target.tiramBtnScyCalender = null;
      target.tiramLblEndTime = null;
      target.tiramLblDuration = null;
      target.tiramLblLocation = null;
      target.tiramLblTitleStart = null;
      target.tiramLblStartTime = null;
      target.tiramLblValueTitle = null;
      target.tiramLblVenue = null;
      target.tiramLyMaps = null;
      target.tiramLyNotes = null;
      target.tiramLyParticipats = null;
      target.tiramLySynCalender = null;
      target.tiramNodataPatcipants = null;
      target.tiramRecyParticipants = null;
      // mapsFailView is the eighth and last listener removed. After this, no view bound by bind
      // still calls into the fragment.
      mapsFailView.setOnClickListener(null);
      target.mapsFails = null;
      target.mapsExist = null;
      // With scrollView cleared, every field that bind assigned has been set back to null.
      target.scrollView = null;
    }
  }
}
