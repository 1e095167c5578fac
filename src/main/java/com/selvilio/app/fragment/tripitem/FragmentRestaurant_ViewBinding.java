/*
 * Connects a FragmentRestaurant to its inflated layout using ButterKnife's Utils helpers. The
 * constructor looks up each view by resource id under a root view, casts it and stores it in a
 * field of the fragment. It also attaches debouncing click listeners that forward taps to methods
 * on the fragment. The fourteen views that carry listeners are also kept in this object's own
 * fields, because unbind must later detach those listeners. The fragment's bound fields stay unset
 * until the constructor has run, and unbind clears every reference and may run only once per
 * binding.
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
 * Implements Unbinder so the owner can release every view binding and listener through a single
 * unbind call.
 */
public class FragmentRestaurant_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and reset to null by unbind; unbind checks for this null value to
   * refuse a second call.
   */
  private FragmentRestaurant target;

  /**
   * Each View field below keeps one view that received a click listener, so unbind can call
   * setOnClickListener(null) on it; they are not read for anything else.
   */
  private View exportButton;

  private View shareTripItemButton;

  private View emailButton;

  private View callButton;

  private View noNoteAssignedView;

  private View noteEditImage;

  private View notePictureImage;

  private View noteClipImage;

  private View directionButton;

  private View mapsButton;

  private View mapsFailView;

  private View calendarButton;

  /**
   * This view and routePlannerView are held only here, since no fragment field receives them; the
   * fragment reaches them solely through the noDocsClick and openRoutePlanner callbacks.
   */
  private View noDocsContainer;

  private View routePlannerView;

  /**
   * Every lookup is required. Utils.findRequiredView throws when source has no view with the id,
   * and castView throws when the view has another class; the quoted description names the field or
   * method in the error message. A failure stops the constructor partway, leaving the fields bound
   * so far assigned on the target.
   */
  public FragmentRestaurant_ViewBinding(final FragmentRestaurant target, View source) {
    this.target = target;

    // Reused for every view that also gets a click listener, so one raw View can be both cast into
    // the fragment field and stored in this object.
    View view;
    target.tiIvIconLeft = Utils.findRequiredViewAsType(source, R.id.ti_ivIconLeft, "field 'tiIvIconLeft'", ImageView.class);
    target.tiLblTitleDate = Utils.findRequiredViewAsType(source, R.id.ti_lblTitleDate, "field 'tiLblTitleDate'", TextView.class);
    target.tiLblTitleName = Utils.findRequiredViewAsType(source, R.id.ti_lblTitleName, "field 'tiLblTitleName'", TextView.class);
    // The description names both the field and the handler, so a missing ti_btnExport reports both
    // uses; the handler wired to this view is btnEditClicked.
    view = Utils.findRequiredView(source, R.id.ti_btnExport, "field 'tiBtnExport' and method 'btnEditClicked'");
    target.tiBtnExport = Utils.castView(view, R.id.ti_btnExport, "field 'tiBtnExport'", ImageView.class);
    // Kept so unbind can detach the listener added next.
    exportButton = view;
    // DebouncingOnClickListener shares one enable flag across all its instances and resets it on
    // the next main-thread post. A double tap therefore calls btnEditClicked once, and a tap on
    // another debounced view in the same instant is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEditClicked();
      }
    });
    // Only bound as a field; unlike ti_btnShareTripItem below, no click handler is attached to
    // this view.
    target.tiBtnShare = Utils.findRequiredViewAsType(source, R.id.ti_btnShare, "field 'tiBtnShare'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ti_btnShareTripItem, "field 'tiBtnShareTripItem' and method 'btnShareTripItem'");
    target.tiBtnShareTripItem = Utils.castView(view, R.id.ti_btnShareTripItem, "field 'tiBtnShareTripItem'", ImageView.class);
    shareTripItemButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnShareTripItem();
      }
    });
    // Plain field lookups for the restaurant detail labels; findRequiredViewAsType does the lookup
    // and the class check in one call.
    target.tirLblRestaurantName = Utils.findRequiredViewAsType(source, R.id.tir_lblRestaurantName, "field 'tirLblRestaurantName'", TextView.class);
    target.tirLblValueReservation = Utils.findRequiredViewAsType(source, R.id.tir_lblValueReservation, "field 'tirLblValueReservation'", TextView.class);
    target.tirLblBookedBy = Utils.findRequiredViewAsType(source, R.id.tir_lblBookedBy, "field 'tirLblBookedBy'", TextView.class);
    target.tirLblStartTime = Utils.findRequiredViewAsType(source, R.id.tir_lblStartTime, "field 'tirLblStartTime'", TextView.class);
    target.tirLblTitlePax = Utils.findRequiredViewAsType(source, R.id.tir_lblTitlePax, "field 'tirLblTitlePax'", TextView.class);
    target.tirLblDuration = Utils.findRequiredViewAsType(source, R.id.tir_lblDuration, "field 'tirLblDuration'", TextView.class);
    target.tirLblEndTime = Utils.findRequiredViewAsType(source, R.id.tir_lblEndTime, "field 'tirLblEndTime'", TextView.class);
    target.tirLblValueAddress = Utils.findRequiredViewAsType(source, R.id.tir_lblValueAddress, "field 'tirLblValueAddress'", TextView.class);
    target.tirLblValuePhoneNumber = Utils.findRequiredViewAsType(source, R.id.tir_lblValuePhoneNumber, "field 'tirLblValuePhoneNumber'", TextView.class);
    // The email and call buttons forward to sendEmail and doCall on the fragment, and both views
    // are kept for unbind.
    view = Utils.findRequiredView(source, R.id.tir_btn_email, "field 'tirBtnEmail' and method 'sendEmail'");
    target.tirBtnEmail = Utils.castView(view, R.id.tir_btn_email, "field 'tirBtnEmail'", ImageView.class);
    emailButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.tir_btn_call, "field 'tirBtnCall' and method 'doCall'");
    target.tirBtnCall = Utils.castView(view, R.id.tir_btn_call, "field 'tirBtnCall'", ImageView.class);
    callButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doCall();
      }
    });
    // Containers for the maps, participants and notes sections are only stored; none gets a
    // listener.
    target.tirLyMaps = Utils.findRequiredViewAsType(source, R.id.tir_lyMaps, "field 'tirLyMaps'", RelativeLayout.class);
    target.tirRecyParticipants = Utils.findRequiredViewAsType(source, R.id.tir_recyParticipants, "field 'tirRecyParticipants'", RecyclerView.class);
    target.tirNodataPatcipants = Utils.findRequiredViewAsType(source, R.id.tir_nodataPatcipants, "field 'tirNodataPatcipants'", PercentRelativeLayout.class);
    target.tirLyParticipats = Utils.findRequiredViewAsType(source, R.id.tir_lyParticipats, "field 'tirLyParticipats'", LinearLayout.class);
    target.notesNoNoteContainer = Utils.findRequiredViewAsType(source, R.id.notes_no_note_container, "field 'notesNoNoteContainer'", PercentRelativeLayout.class);
    // The no-note prompt is clickable and routes to noNoteClicked, while its surrounding
    // notes_no_note_container is only stored.
    view = Utils.findRequiredView(source, R.id.notes_no_note_asiggned, "field 'notesNoNoteAsiggned' and method 'noNoteClicked'");
    target.notesNoNoteAsiggned = Utils.castView(view, R.id.notes_no_note_asiggned, "field 'notesNoNoteAsiggned'", TextView.class);
    noNoteAssignedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.noNoteClicked();
      }
    });
    target.notesTextLabel = Utils.findRequiredViewAsType(source, R.id.notes_text_label, "field 'notesTextLabel'", TextView.class);
    // The three note action icons are wired in this order: edit to noteEdit, picture to
    // takePictureNote, clip to takeDocNote.
    view = Utils.findRequiredView(source, R.id.notes_img_edit, "field 'notesImgEdit' and method 'noteEdit'");
    target.notesImgEdit = Utils.castView(view, R.id.notes_img_edit, "field 'notesImgEdit'", ImageView.class);
    noteEditImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.noteEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.notes_img_picture, "field 'notesImgPicture' and method 'takePictureNote'");
    target.notesImgPicture = Utils.castView(view, R.id.notes_img_picture, "field 'notesImgPicture'", ImageView.class);
    notePictureImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.takePictureNote();
      }
    });
    view = Utils.findRequiredView(source, R.id.notes_img_clip, "field 'notesImgClip' and method 'takeDocNote'");
    target.notesImgClip = Utils.castView(view, R.id.notes_img_clip, "field 'notesImgClip'", ImageView.class);
    noteClipImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.takeDocNote();
      }
    });
    target.noteActionLay = Utils.findRequiredViewAsType(source, R.id.note_action_lay, "field 'noteActionLay'", LinearLayout.class);
    target.noteTxtContent = Utils.findRequiredViewAsType(source, R.id.note_txt_content, "field 'noteTxtContent'", TextView.class);
    // Divider views are fetched with findRequiredView and no cast, so their fields hold plain View
    // instances.
    target.noteDivContent = Utils.findRequiredView(source, R.id.note_div_content, "field 'noteDivContent'");
    target.noteImageRecy = Utils.findRequiredViewAsType(source, R.id.note_image_recy, "field 'noteImageRecy'", RecyclerView.class);
    target.noteLayImage = Utils.findRequiredViewAsType(source, R.id.note_lay_image, "field 'noteLayImage'", LinearLayout.class);
    target.noteDivRecyImg = Utils.findRequiredView(source, R.id.note_div_recy_img, "field 'noteDivRecyImg'");
    // FixedListView is checked by class like every other typed lookup, so a layout using a
    // different list class fails here.
    target.noteListDoc = Utils.findRequiredViewAsType(source, R.id.note_list_doc, "field 'noteListDoc'", FixedListView.class);
    target.noteLayDoc = Utils.findRequiredViewAsType(source, R.id.note_lay_doc, "field 'noteLayDoc'", LinearLayout.class);
    target.noteDivRecyDoc = Utils.findRequiredView(source, R.id.note_div_recy_doc, "field 'noteDivRecyDoc'");
    target.noteListAssignTrip = Utils.findRequiredViewAsType(source, R.id.note_list_assign_trip, "field 'noteListAssignTrip'", FixedListView.class);
    target.noteLayAssignTrip = Utils.findRequiredViewAsType(source, R.id.note_lay_assign_trip, "field 'noteLayAssignTrip'", LinearLayout.class);
    target.noteContentLay = Utils.findRequiredViewAsType(source, R.id.note_content_lay, "field 'noteContentLay'", LinearLayout.class);
    target.tirLyNotes = Utils.findRequiredViewAsType(source, R.id.tir_lyNotes, "field 'tirLyNotes'", FrameLayout.class);
    target.tirLyCalSync = Utils.findRequiredViewAsType(source, R.id.tir_lyCalSync, "field 'tirLyCalSync'", LinearLayout.class);
    target.tirLyDoc = Utils.findRequiredViewAsType(source, R.id.tir_lyDoc, "field 'tirLyDoc'", LinearLayout.class);
    // The four section menu buttons are only stored; this binding attaches no listener to any of
    // them.
    target.tirBtnMenuMap = Utils.findRequiredViewAsType(source, R.id.tir_btnMenuMap, "field 'tirBtnMenuMap'", Button.class);
    target.tirBtnParticipant = Utils.findRequiredViewAsType(source, R.id.tir_btnParticipant, "field 'tirBtnParticipant'", Button.class);
    target.tirBtnNote = Utils.findRequiredViewAsType(source, R.id.tir_btnNote, "field 'tirBtnNote'", Button.class);
    target.tirBtnMenuDoc = Utils.findRequiredViewAsType(source, R.id.tir__btnMenuDoc, "field 'tirBtnMenuDoc'", Button.class);
    // The field lyNoDocs takes the doc_no_doc_assigned view, while the doc_no_doc_container view
    // is bound further down for clicks only.
    target.lyNoDocs = Utils.findRequiredViewAsType(source, R.id.doc_no_doc_assigned, "field 'lyNoDocs'", PercentRelativeLayout.class);
    // The direction and maps toolbar icons call setDirection and setMaps with no arguments, so the
    // handlers never see which view was clicked.
    view = Utils.findRequiredView(source, R.id.tir_mt_direction, "field 'tirBtnDirection' and method 'setDirection'");
    target.tirBtnDirection = Utils.castView(view, R.id.tir_mt_direction, "field 'tirBtnDirection'", ImageView.class);
    directionButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setDirection();
      }
    });
    view = Utils.findRequiredView(source, R.id.tir_mt_maps, "field 'tirBtnMaps' and method 'setMaps'");
    target.tirBtnMaps = Utils.castView(view, R.id.tir_mt_maps, "field 'tirBtnMaps'", ImageView.class);
    mapsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setMaps();
      }
    });
    // The PDFView from the pdfviewer library, the WebView and their enclosing layout are all bound
    // for the document area.
    target.pdfArea = Utils.findRequiredViewAsType(source, R.id.doc_pdfArea, "field 'pdfArea'", PDFView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.doc_pdfAreaLayout = Utils.findRequiredViewAsType(source, R.id.doc_pdfAreaLayout, "field 'doc_pdfAreaLayout'", RelativeLayout.class);
    target.tirLayMapsNav = Utils.findRequiredViewAsType(source, R.id.tir_mapsToolbar, "field 'tirLayMapsNav'", LinearLayout.class);
    // The map failure layout is itself clickable and routes to mapFailClicked; mapsExist, bound
    // next, gets no listener.
    view = Utils.findRequiredView(source, R.id.tir_lyMapsFail, "field 'mapsFails' and method 'mapFailClicked'");
    target.mapsFails = Utils.castView(view, R.id.tir_lyMapsFail, "field 'mapsFails'", RelativeLayout.class);
    mapsFailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mapFailClicked();
      }
    });
    target.mapsExist = Utils.findRequiredViewAsType(source, R.id.tir_lyMapsExist, "field 'mapsExist'", RelativeLayout.class);
    target.lyParentDocument = Utils.findRequiredViewAsType(source, R.id.lyParentDocument, "field 'lyParentDocument'", LinearLayout.class);
    target.fragmentPhotoPager = Utils.findRequiredViewAsType(source, R.id.fragmentPhotoPager, "field 'fragmentPhotoPager'", RecyclerView.class);
    // The field scrollView is bound to the id scrollView15.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView15, "field 'scrollView'", ScrollView.class);
    // The calendar icon forwards to calendarClicked and is kept for unbind like the other
    // clickable views.
    view = Utils.findRequiredView(source, R.id.ti_btnCalendar, "field 'btnCalendar' and method 'calendarClicked'");
    target.btnCalendar = Utils.castView(view, R.id.ti_btnCalendar, "field 'btnCalendar'", ImageView.class);
    calendarButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.calendarClicked();
      }
    });
    target.imgMapOverlay = Utils.findRequiredViewAsType(source, R.id.tir_map_overlay, "field 'imgMapOverlay'", ImageView.class);
    // Seven title labels are bound one by one, and unbind clears each of them.
    target.txtTitle1 = Utils.findRequiredViewAsType(source, R.id.txtTitle1, "field 'txtTitle1'", TextView.class);
    target.txtTitle2 = Utils.findRequiredViewAsType(source, R.id.txtTitle2, "field 'txtTitle2'", TextView.class);
    target.txtTitle3 = Utils.findRequiredViewAsType(source, R.id.txtTitle3, "field 'txtTitle3'", TextView.class);
    target.txtTitle4 = Utils.findRequiredViewAsType(source, R.id.txtTitle4, "field 'txtTitle4'", TextView.class);
    target.txtTitle5 = Utils.findRequiredViewAsType(source, R.id.txtTitle5, "field 'txtTitle5'", TextView.class);
    target.txtTitle6 = Utils.findRequiredViewAsType(source, R.id.txtTitle6, "field 'txtTitle6'", TextView.class);
    target.txtTitle7 = Utils.findRequiredViewAsType(source, R.id.txtTitle7, "field 'txtTitle7'", TextView.class);
    // No fragment field receives this view, so the description mentions only the method, and an
    // error for a missing id names just noDocsClick.
    view = Utils.findRequiredView(source, R.id.doc_no_doc_container, "method 'noDocsClick'");
    noDocsContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.noDocsClick();
      }
    });
    // Last binding: the route icon has no field and exists for the fragment only as the
    // openRoutePlanner callback.
    view = Utils.findRequiredView(source, R.id.tir_mt_route, "method 'openRoutePlanner'");
    routePlannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openRoutePlanner();
      }
    });
  }

  /**
   * Releases the fragment's view references and detaches all fourteen listeners, so the views no
   * longer call into the fragment; a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    FragmentRestaurant target = this.target;
    // The target check comes first, so a repeated call fails before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the binding counts as released from this point on.
    this.target = null;

    // Each field the constructor assigned on the target is set back to null in the same order, so
    // the fragment keeps no view references after this call.
    target.tiIvIconLeft = null;
    target.tiLblTitleDate = null;
    target.tiLblTitleName = null;
    target.tiBtnExport = null;
    target.tiBtnShare = null;
    target.tiBtnShareTripItem = null;
    target.tirLblRestaurantName = null;
    target.tirLblValueReservation = null;
    target.tirLblBookedBy = null;
    target.tirLblStartTime = null;
    target.tirLblTitlePax = null;
    target.tirLblDuration = null;
    target.tirLblEndTime = null;
    target.tirLblValueAddress = null;
    target.tirLblValuePhoneNumber = null;
    target.tirBtnEmail = null;
    target.tirBtnCall = null;
    target.tirLyMaps = null;
    target.tirRecyParticipants = null;
    target.tirNodataPatcipants = null;
    target.tirLyParticipats = null;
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
    target.tirLyNotes = null;
    target.tirLyCalSync = null;
    target.tirLyDoc = null;
    target.tirBtnMenuMap = null;
    target.tirBtnParticipant = null;
    target.tirBtnNote = null;
    target.tirBtnMenuDoc = null;
    target.lyNoDocs = null;
    target.tirBtnDirection = null;
    target.tirBtnMaps = null;
    target.pdfArea = null;
    target.webView = null;
    target.doc_pdfAreaLayout = null;
    target.tirLayMapsNav = null;
    target.mapsFails = null;
    target.mapsExist = null;
    target.lyParentDocument = null;
    target.fragmentPhotoPager = null;
    target.scrollView = null;
    target.btnCalendar = null;
    target.imgMapOverlay = null;
    target.txtTitle1 = null;
    target.txtTitle2 = null;
    target.txtTitle3 = null;
    target.txtTitle4 = null;
    target.txtTitle5 = null;
    target.txtTitle6 = null;
    target.txtTitle7 = null;

    // These views are never null here: the constructor assigned each one or threw, and the target
    // check stops a second pass. Removing the listener also drops the anonymous class that
    // captured the target.
    exportButton.setOnClickListener(null);
    exportButton = null;
    shareTripItemButton.setOnClickListener(null);
    shareTripItemButton = null;
    emailButton.setOnClickListener(null);
    emailButton = null;
    callButton.setOnClickListener(null);
    callButton = null;
    noNoteAssignedView.setOnClickListener(null);
    noNoteAssignedView = null;
    noteEditImage.setOnClickListener(null);
    noteEditImage = null;
    notePictureImage.setOnClickListener(null);
    notePictureImage = null;
    noteClipImage.setOnClickListener(null);
    noteClipImage = null;
    directionButton.setOnClickListener(null);
    directionButton = null;
    mapsButton.setOnClickListener(null);
    mapsButton = null;
    mapsFailView.setOnClickListener(null);
    mapsFailView = null;
    calendarButton.setOnClickListener(null);
    calendarButton = null;
    noDocsContainer.setOnClickListener(null);
    noDocsContainer = null;
    // The last pair mirrors the final binding in the constructor; every clickable binding needs a
    // matching field, a listener removal and a null reset here.
    routePlannerView.setOnClickListener(null);
    routePlannerView = null;
  }
}
