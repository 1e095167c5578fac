/*
 * Connects a FragmentPlaceInterest to the views of an inflated layout. The constructor looks up
 * each view by resource id under source and casts it to its declared widget type. It stores the
 * view in the matching fragment field and, for tappable views, attaches a debounced click listener
 * that forwards the tap to one of the fragment's handler methods. Views that carry a listener are
 * also kept in this class's own fields, so unbind can detach those listeners later. unbind clears
 * the fragment fields, all listeners and the stored target; a second call throws.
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
 * Implementing Unbinder lets the fragment hold this object by that interface alone and call unbind
 * when it is finished with the views, without knowing about the twenty stored views or the field
 * assignments below.
 */
public class FragmentPlaceInterest_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields the constructor filled. It is set to null at the start of
   * unbind, and that null is how a repeated unbind is detected.
   */
  private FragmentPlaceInterest target;

  /**
   * Each View field from here down keeps one view that received a click listener in the
   * constructor. It is read only in unbind, where the listener is removed and the reference
   * dropped.
   */
  private View btnExportView;

  private View btnShareTripItemView;

  /**
   * Holds the same view as the fragment's notesNoNoteAsiggned field. Keeping a separate reference
   * means unbind can still reach it after the fragment field has been nulled.
   */
  private View noNoteAssignedView;

  private View noteImgEditView;

  private View noteImgPictureView;

  private View noteImgClipView;

  private View btnMenuMapView;

  private View btnInfoView;

  private View btnParticipantView;

  private View btnNoteView;

  private View btnContactPersonView;

  private View btnMenuDocView;

  private View btnDirectionView;

  private View btnMapsView;

  /**
   * Holds a RelativeLayout rather than a button. Any view type can take a click listener, so the
   * whole maps failure area acts as a tap target.
   */
  private View mapsFailView;

  private View btnCalendarView;

  /**
   * The fragment has no field for this view or for the three after it. This class's reference is
   * the only way unbind can reach them to remove their listeners.
   */
  private View noDocContainerView;

  private View btnEmailView;

  private View btnPhoneView;

  private View btnRouteView;

  /**
   * Precondition: every id looked up here must exist under source and have the expected widget
   * type. Otherwise ButterKnife's Utils throws an exception whose message uses the quoted field
   * and method description, and binding stops partway through.
   */
  public FragmentPlaceInterest_ViewBinding(final FragmentPlaceInterest target, View source) {
    this.target = target;

    // Scratch reference reused for every view that gets a click handler. It lets one lookup serve
    // the field cast, the retained reference and the listener registration.
    View view;
    // Views with no click handler use findRequiredViewAsType, which finds and casts in a single
    // call. Nothing is retained here for them, because unbind only needs to null the fragment
    // field.
    target.tiIvIconLeft = Utils.findRequiredViewAsType(source, R.id.ti_ivIconLeft, "field 'tiIvIconLeft'", ImageView.class);
    target.tiLblTitleDate = Utils.findRequiredViewAsType(source, R.id.ti_lblTitleDate, "field 'tiLblTitleDate'", TextView.class);
    target.tiLblTitleName = Utils.findRequiredViewAsType(source, R.id.ti_lblTitleName, "field 'tiLblTitleName'", TextView.class);
    // Clickable views take two steps: an untyped lookup, then castView. The untyped view is kept
    // in btnExportView for unbind, and the cast result goes to the fragment. The id and handler
    // method are paired exactly as written here.
    view = Utils.findRequiredView(source, R.id.ti_btnExport, "field 'tiBtnExport' and method 'btnEditClick'");
    target.tiBtnExport = Utils.castView(view, R.id.ti_btnExport, "field 'tiBtnExport'", ImageView.class);
    btnExportView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still
    // pending. A quick double tap therefore reaches btnEditClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler uses the final constructor parameter, not this.target, so nulling
        // this.target does not stop it. Only removing the listener in unbind does.
        target.btnEditClick();
      }
    });
    // tiBtnShare is bound as a plain field with no listener, unlike tiBtnShareTripItem next to it.
    // Any tap handling for it has to be set up by the fragment itself.
    target.tiBtnShare = Utils.findRequiredViewAsType(source, R.id.ti_btnShare, "field 'tiBtnShare'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ti_btnShareTripItem, "field 'tiBtnShareTripItem' and method 'btnShareTripItem'");
    target.tiBtnShareTripItem = Utils.castView(view, R.id.ti_btnShareTripItem, "field 'tiBtnShareTripItem'", ImageView.class);
    btnShareTripItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnShareTripItem();
      }
    });
    // Straight field bindings for the header and detail text views. The cast type must match the
    // widget class in the layout or the lookup fails.
    target.tifLblCarrier = Utils.findRequiredViewAsType(source, R.id.tif_lblCarrier, "field 'tifLblCarrier'", TextView.class);
    target.tiPoILblStartTime = Utils.findRequiredViewAsType(source, R.id.tiPoI_lblStartTime, "field 'tiPoILblStartTime'", TextView.class);
    target.tiPoILblDuration = Utils.findRequiredViewAsType(source, R.id.tiPoI_lblDuration, "field 'tiPoILblDuration'", TextView.class);
    target.tiPoILblEndTime = Utils.findRequiredViewAsType(source, R.id.tiPoI_lblEndTime, "field 'tiPoILblEndTime'", TextView.class);
    target.tiPoILblAddressValue = Utils.findRequiredViewAsType(source, R.id.tiPoI_lblAddressValue, "field 'tiPoILblAddressValue'", TextView.class);
    target.tiPoILyMaps = Utils.findRequiredViewAsType(source, R.id.tiPoI_lyMaps, "field 'tiPoILyMaps'", RelativeLayout.class);
    target.tiPoILyInfo = Utils.findRequiredViewAsType(source, R.id.tiPoI_lyInfo, "field 'tiPoILyInfo'", LinearLayout.class);
    // Cast to PercentRelativeLayout. If the layout declares this id with another container class,
    // the cast fails at bind time instead of when the field is first used.
    target.notesNoNoteContainer = Utils.findRequiredViewAsType(source, R.id.notes_no_note_container, "field 'notesNoNoteContainer'", PercentRelativeLayout.class);
    // The id and field name are spelled notes_no_note_asiggned and notesNoNoteAsiggned. Both must
    // match the layout and the fragment exactly as written.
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
    // The three note action icons, edit, picture and clip, each bind a field and a separate
    // handler: noteEdit, takePictureNote and takeDocNote.
    view = Utils.findRequiredView(source, R.id.notes_img_edit, "field 'notesImgEdit' and method 'noteEdit'");
    target.notesImgEdit = Utils.castView(view, R.id.notes_img_edit, "field 'notesImgEdit'", ImageView.class);
    noteImgEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.noteEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.notes_img_picture, "field 'notesImgPicture' and method 'takePictureNote'");
    target.notesImgPicture = Utils.castView(view, R.id.notes_img_picture, "field 'notesImgPicture'", ImageView.class);
    noteImgPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.takePictureNote();
      }
    });
    view = Utils.findRequiredView(source, R.id.notes_img_clip, "field 'notesImgClip' and method 'takeDocNote'");
    target.notesImgClip = Utils.castView(view, R.id.notes_img_clip, "field 'notesImgClip'", ImageView.class);
    noteImgClipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.takeDocNote();
      }
    });
    target.noteActionLay = Utils.findRequiredViewAsType(source, R.id.note_action_lay, "field 'noteActionLay'", LinearLayout.class);
    target.noteTxtContent = Utils.findRequiredViewAsType(source, R.id.note_txt_content, "field 'noteTxtContent'", TextView.class);
    // Dividers are looked up with findRequiredView and no cast, so the fragment fields receive
    // plain View instances of whatever class the layout declares.
    target.noteDivContent = Utils.findRequiredView(source, R.id.note_div_content, "field 'noteDivContent'");
    target.noteImageRecy = Utils.findRequiredViewAsType(source, R.id.note_image_recy, "field 'noteImageRecy'", RecyclerView.class);
    target.noteLayImage = Utils.findRequiredViewAsType(source, R.id.note_lay_image, "field 'noteLayImage'", LinearLayout.class);
    target.noteDivRecyImg = Utils.findRequiredView(source, R.id.note_div_recy_img, "field 'noteDivRecyImg'");
    // FixedListView is a class from the app's own ui package. The layout must declare that exact
    // class or a subclass for this cast to succeed.
    target.noteListDoc = Utils.findRequiredViewAsType(source, R.id.note_list_doc, "field 'noteListDoc'", FixedListView.class);
    target.noteLayDoc = Utils.findRequiredViewAsType(source, R.id.note_lay_doc, "field 'noteLayDoc'", LinearLayout.class);
    target.noteDivRecyDoc = Utils.findRequiredView(source, R.id.note_div_recy_doc, "field 'noteDivRecyDoc'");
    target.noteListAssignTrip = Utils.findRequiredViewAsType(source, R.id.note_list_assign_trip, "field 'noteListAssignTrip'", FixedListView.class);
    target.noteLayAssignTrip = Utils.findRequiredViewAsType(source, R.id.note_lay_assign_trip, "field 'noteLayAssignTrip'", LinearLayout.class);
    target.noteContentLay = Utils.findRequiredViewAsType(source, R.id.note_content_lay, "field 'noteContentLay'", LinearLayout.class);
    target.tiPoILyDoc = Utils.findRequiredViewAsType(source, R.id.tiPoI_lyDoc, "field 'tiPoILyDoc'", LinearLayout.class);
    target.tiPoILyParticipants = Utils.findRequiredViewAsType(source, R.id.tiPoI_lyParticipants, "field 'tiPoILyParticipants'", LinearLayout.class);
    target.tiPoILyNotes = Utils.findRequiredViewAsType(source, R.id.tiPoI_lyNotes, "field 'tiPoILyNotes'", FrameLayout.class);
    target.tiPoILyContactPerson = Utils.findRequiredViewAsType(source, R.id.tiPoI_lyContactPerson, "field 'tiPoILyContactPerson'", FrameLayout.class);
    // The six menu buttons, map, info, participant, note, contact person and doc, are cast to
    // Button. Each forwards to its own show handler, so the fragment decides which panel becomes
    // visible.
    view = Utils.findRequiredView(source, R.id.tiPoI_btnMenuMap, "field 'tiPoIBtnMenuMap' and method 'showMapClicked'");
    target.tiPoIBtnMenuMap = Utils.castView(view, R.id.tiPoI_btnMenuMap, "field 'tiPoIBtnMenuMap'", Button.class);
    btnMenuMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showMapClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tiPoI_btnInfo, "field 'tiPoIBtnInfo' and method 'showInfoClicked'");
    target.tiPoIBtnInfo = Utils.castView(view, R.id.tiPoI_btnInfo, "field 'tiPoIBtnInfo'", Button.class);
    btnInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showInfoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tiPoI_btnParticipant, "field 'tiPoIBtnParticipant' and method 'showParticipantClicked'");
    target.tiPoIBtnParticipant = Utils.castView(view, R.id.tiPoI_btnParticipant, "field 'tiPoIBtnParticipant'", Button.class);
    btnParticipantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showParticipantClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tiPoI_btnNote, "field 'tiPoIBtnNote' and method 'showNoteClicked'");
    target.tiPoIBtnNote = Utils.castView(view, R.id.tiPoI_btnNote, "field 'tiPoIBtnNote'", Button.class);
    btnNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showNoteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tiPoI_btnContactPerson, "field 'tiPoIBtnContactPerson' and method 'showCpClicked'");
    target.tiPoIBtnContactPerson = Utils.castView(view, R.id.tiPoI_btnContactPerson, "field 'tiPoIBtnContactPerson'", Button.class);
    btnContactPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showCpClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tiPoI_btnMenuDoc, "field 'tiPoIBtnMenuDoc' and method 'showDocClicked'");
    target.tiPoIBtnMenuDoc = Utils.castView(view, R.id.tiPoI_btnMenuDoc, "field 'tiPoIBtnMenuDoc'", Button.class);
    btnMenuDocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDocClicked();
      }
    });
    // Several fields here are bound to ids with different names, for example tiPoITxtWebsite to
    // trip_item_website and tripItemTotalPrice to ti_lblPriceValue. Renaming an id means changing
    // the R reference on the matching line.
    target.tiPoITxtWebsite = Utils.findRequiredViewAsType(source, R.id.trip_item_website, "field 'tiPoITxtWebsite'", TextView.class);
    target.tiPoITxtContactNo = Utils.findRequiredViewAsType(source, R.id.trip_item_contact_no, "field 'tiPoITxtContactNo'", TextView.class);
    target.tripItemTotalPrice = Utils.findRequiredViewAsType(source, R.id.ti_lblPriceValue, "field 'tripItemTotalPrice'", TextView.class);
    target.tripItemCpTourAgencyLbl = Utils.findRequiredViewAsType(source, R.id.trip_item_cp_tour_agencyLbl, "field 'tripItemCpTourAgencyLbl'", TextView.class);
    target.tripItemCpTourAgency = Utils.findRequiredViewAsType(source, R.id.trip_item_cp_tour_agency, "field 'tripItemCpTourAgency'", TextView.class);
    target.tripItemCpNameLbl = Utils.findRequiredViewAsType(source, R.id.trip_item_cp_nameLbl, "field 'tripItemCpNameLbl'", TextView.class);
    target.tripItemCpName = Utils.findRequiredViewAsType(source, R.id.trip_item_cp_name, "field 'tripItemCpName'", TextView.class);
    target.tripItemCpPhoneLbl = Utils.findRequiredViewAsType(source, R.id.trip_item_cp_phoneLbl, "field 'tripItemCpPhoneLbl'", TextView.class);
    target.tripItemCpPhone = Utils.findRequiredViewAsType(source, R.id.trip_item_cp_phone, "field 'tripItemCpPhone'", TextView.class);
    target.tripItemCpMeetingPointLbl = Utils.findRequiredViewAsType(source, R.id.trip_item_cp_meeting_pointLbl, "field 'tripItemCpMeetingPointLbl'", TextView.class);
    target.tripItemCpMeetingPoint = Utils.findRequiredViewAsType(source, R.id.trip_item_cp_meeting_point, "field 'tripItemCpMeetingPoint'", TextView.class);
    target.tripItemFeeCommLbl = Utils.findRequiredViewAsType(source, R.id.trip_item_cp_fees_commissionLbl, "field 'tripItemFeeCommLbl'", TextView.class);
    target.tripItemFeeComm = Utils.findRequiredViewAsType(source, R.id.trip_item_cp_fees_commission, "field 'tripItemFeeComm'", TextView.class);
    // The participants list and its empty-state container are bound separately. The id
    // tiPoI_nodataPatcipants is used with that spelling.
    target.tirRecyParticipants = Utils.findRequiredViewAsType(source, R.id.tiPoI_recyParticipants, "field 'tirRecyParticipants'", RecyclerView.class);
    target.tirNoParticipants = Utils.findRequiredViewAsType(source, R.id.tiPoI_nodataPatcipants, "field 'tirNoParticipants'", PercentRelativeLayout.class);
    target.tipLayMapsNav = Utils.findRequiredViewAsType(source, R.id.tip_mapsToolbar, "field 'tipLayMapsNav'", LinearLayout.class);
    // The maps toolbar icons, direction and maps, bind both a field and a handler. The route icon
    // further down binds only a handler.
    view = Utils.findRequiredView(source, R.id.tip_mt_direction, "field 'tipBtnDirection' and method 'setDirection'");
    target.tipBtnDirection = Utils.castView(view, R.id.tip_mt_direction, "field 'tipBtnDirection'", ImageView.class);
    btnDirectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setDirection();
      }
    });
    view = Utils.findRequiredView(source, R.id.tip_mt_maps, "field 'tipBtnMaps' and method 'setMaps'");
    target.tipBtnMaps = Utils.castView(view, R.id.tip_mt_maps, "field 'tipBtnMaps'", ImageView.class);
    btnMapsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setMaps();
      }
    });
    // The field is named mapsFails and the handler mapFailClicked. The view is a RelativeLayout,
    // so tapping anywhere in the failure area calls the handler.
    view = Utils.findRequiredView(source, R.id.tiPoI_lyMapsFail, "field 'mapsFails' and method 'mapFailClicked'");
    target.mapsFails = Utils.castView(view, R.id.tiPoI_lyMapsFail, "field 'mapsFails'", RelativeLayout.class);
    mapsFailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mapFailClicked();
      }
    });
    target.mapsExist = Utils.findRequiredViewAsType(source, R.id.tiPoI_lyMapsExist, "field 'mapsExist'", RelativeLayout.class);
    // The scroll container's id is scrollView14 in the layout, while the fragment field is named
    // scrollView.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView14, "field 'scrollView'", ScrollView.class);
    target.fragmentPhotoPager = Utils.findRequiredViewAsType(source, R.id.fragmentPhotoPager, "field 'fragmentPhotoPager'", RecyclerView.class);
    target.lyParentDocument = Utils.findRequiredViewAsType(source, R.id.lyParentDocument, "field 'lyParentDocument'", LinearLayout.class);
    // btnCalendar is an ImageView whose taps go to calendarClicked. Its view is also kept in
    // btnCalendarView for unbind.
    view = Utils.findRequiredView(source, R.id.ti_btnCalendar, "field 'btnCalendar' and method 'calendarClicked'");
    target.btnCalendar = Utils.castView(view, R.id.ti_btnCalendar, "field 'btnCalendar'", ImageView.class);
    btnCalendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.calendarClicked();
      }
    });
    target.imgMapOverlay = Utils.findRequiredViewAsType(source, R.id.tiPoI_map_overlay, "field 'imgMapOverlay'", ImageView.class);
    target.tiBookingRef = Utils.findRequiredViewAsType(source, R.id.ti_lblBookingRef, "field 'tiBookingRef'", TextView.class);
    // Eight title labels bound one per id, with no handlers. All of them must exist in the layout
    // as TextViews.
    target.txtTitle1 = Utils.findRequiredViewAsType(source, R.id.txtTitle1, "field 'txtTitle1'", TextView.class);
    target.txtTitle2 = Utils.findRequiredViewAsType(source, R.id.txtTitle2, "field 'txtTitle2'", TextView.class);
    target.txtTitle3 = Utils.findRequiredViewAsType(source, R.id.txtTitle3, "field 'txtTitle3'", TextView.class);
    target.txtTitle4 = Utils.findRequiredViewAsType(source, R.id.txtTitle4, "field 'txtTitle4'", TextView.class);
    target.txtTitle5 = Utils.findRequiredViewAsType(source, R.id.txtTitle5, "field 'txtTitle5'", TextView.class);
    target.txtTitle6 = Utils.findRequiredViewAsType(source, R.id.txtTitle6, "field 'txtTitle6'", TextView.class);
    target.txtTitle7 = Utils.findRequiredViewAsType(source, R.id.txtTitle7, "field 'txtTitle7'", TextView.class);
    target.txtTitle8 = Utils.findRequiredViewAsType(source, R.id.txtTitle8, "field 'txtTitle8'", TextView.class);
    // The description names only a method, because no fragment field receives this view. Only
    // noDocContainerView keeps it, for unbind.
    view = Utils.findRequiredView(source, R.id.doc_no_doc_container, "method 'noDocsClick'");
    noDocContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.noDocsClick();
      }
    });
    // The email and phone buttons in the contact person section are handler-only bindings. A tap
    // calls sendEmail or doCall directly.
    view = Utils.findRequiredView(source, R.id.trip_item_cp_btn_email, "method 'sendEmail'");
    btnEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.trip_item_cp_btn_phone, "method 'doCall'");
    btnPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doCall();
      }
    });
    // The last listener registered. The route icon has no field on the fragment, so btnRouteView
    // is its only retained reference.
    view = Utils.findRequiredView(source, R.id.tip_mt_route, "method 'openRoutePlanner'");
    btnRouteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openRoutePlanner();
      }
    });
  }

  /**
   * Reverses the constructor. It must run at most once per instance, and no fragment field bound
   * here should be used after it returns, because they are all null.
   */
  @Override
  public void unbind() {
    // Copies the target into a local first, so the fields can still be cleared after this.target
    // is set to null on the following lines.
    FragmentPlaceInterest target = this.target;
    // A second unbind finds this.target already null and throws, instead of clearing fields on an
    // instance that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before anything else means a repeated unbind throws on its null check,
    // even if this call fails partway through.
    this.target = null;

    // Nulls every fragment field set in the constructor, so the fragment stops referencing views
    // that belong to a discarded layout. Any later fragment code that reads these fields gets
    // null.
    target.tiIvIconLeft = null;
    target.tiLblTitleDate = null;
    target.tiLblTitleName = null;
    target.tiBtnExport = null;
    target.tiBtnShare = null;
    target.tiBtnShareTripItem = null;
    target.tifLblCarrier = null;
    target.tiPoILblStartTime = null;
    target.tiPoILblDuration = null;
    target.tiPoILblEndTime = null;
    target.tiPoILblAddressValue = null;
    target.tiPoILyMaps = null;
    target.tiPoILyInfo = null;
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
    target.tiPoILyDoc = null;
    target.tiPoILyParticipants = null;
    target.tiPoILyNotes = null;
    target.tiPoILyContactPerson = null;
    target.tiPoIBtnMenuMap = null;
    target.tiPoIBtnInfo = null;
    target.tiPoIBtnParticipant = null;
    target.tiPoIBtnNote = null;
    target.tiPoIBtnContactPerson = null;
    target.tiPoIBtnMenuDoc = null;
    target.tiPoITxtWebsite = null;
    target.tiPoITxtContactNo = null;
    target.tripItemTotalPrice = null;
    target.tripItemCpTourAgencyLbl = null;
    target.tripItemCpTourAgency = null;
    target.tripItemCpNameLbl = null;
    target.tripItemCpName = null;
    target.tripItemCpPhoneLbl = null;
    target.tripItemCpPhone = null;
    target.tripItemCpMeetingPointLbl = null;
    target.tripItemCpMeetingPoint = null;
    target.tripItemFeeCommLbl = null;
    target.tripItemFeeComm = null;
    target.tirRecyParticipants = null;
    target.tirNoParticipants = null;
    target.tipLayMapsNav = null;
    target.tipBtnDirection = null;
    target.tipBtnMaps = null;
    target.mapsFails = null;
    target.mapsExist = null;
    target.scrollView = null;
    target.fragmentPhotoPager = null;
    target.lyParentDocument = null;
    target.btnCalendar = null;
    target.imgMapOverlay = null;
    target.tiBookingRef = null;
    target.txtTitle1 = null;
    target.txtTitle2 = null;
    target.txtTitle3 = null;
    target.txtTitle4 = null;
    target.txtTitle5 = null;
    target.txtTitle6 = null;
    target.txtTitle7 = null;
    target.txtTitle8 = null;

    // Removes the listener from each of the twenty retained views, then drops the reference. Once
    // this runs, taps on those views no longer reach the fragment's handlers, even though the
    // listeners captured the fragment.
    btnExportView.setOnClickListener(null);
    btnExportView = null;
    btnShareTripItemView.setOnClickListener(null);
    btnShareTripItemView = null;
    noNoteAssignedView.setOnClickListener(null);
    noNoteAssignedView = null;
    noteImgEditView.setOnClickListener(null);
    noteImgEditView = null;
    noteImgPictureView.setOnClickListener(null);
    noteImgPictureView = null;
    noteImgClipView.setOnClickListener(null);
    noteImgClipView = null;
    btnMenuMapView.setOnClickListener(null);
    btnMenuMapView = null;
    btnInfoView.setOnClickListener(null);
    btnInfoView = null;
    btnParticipantView.setOnClickListener(null);
    btnParticipantView = null;
    btnNoteView.setOnClickListener(null);
    btnNoteView = null;
    btnContactPersonView.setOnClickListener(null);
    btnContactPersonView = null;
    btnMenuDocView.setOnClickListener(null);
    btnMenuDocView = null;
    btnDirectionView.setOnClickListener(null);
    btnDirectionView = null;
    btnMapsView.setOnClickListener(null);
    btnMapsView = null;
    mapsFailView.setOnClickListener(null);
    mapsFailView = null;
    btnCalendarView.setOnClickListener(null);
    btnCalendarView = null;
    // These last four views have no fragment field, so the references in this class are the only
    // way their listeners can be removed.
    noDocContainerView.setOnClickListener(null);
    noDocContainerView = null;
    btnEmailView.setOnClickListener(null);
    btnEmailView = null;
    btnPhoneView.setOnClickListener(null);
    btnPhoneView = null;
    btnRouteView.setOnClickListener(null);
    btnRouteView = null;
  }
}
