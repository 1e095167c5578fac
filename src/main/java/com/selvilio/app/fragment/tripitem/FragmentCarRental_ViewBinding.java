/*
 * Connects a FragmentCarRental to the views of its inflated layout and to its click handlers. The
 * constructor looks up each required view in source by resource id and stores it in a fragment
 * field. For each clickable view it also installs a debouncing listener that calls a no-argument
 * method on the fragment. Views that get a listener are also kept in this object's own fields, so
 * unbind can detach those listeners after the fragment's fields are cleared. The constructor runs
 * once the layout exists, and unbind may run only once, because a second call throws.
 */
package com.selvilio.app.fragment.tripitem;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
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

public class FragmentCarRental_ViewBinding implements Unbinder {
  /**
   * The bound fragment, set by the constructor and cleared by unbind; null here marks the bindings
   * as already released, which is how unbind detects a repeated call.
   */
  private FragmentCarRental target;

  /**
   * This and the View fields below each keep a view whose click listener this object installed, so
   * unbind can remove the listener without going through the fragment fields it has already
   * nulled.
   */
  private View exportButton;

  private View shareTripItemButton;

  private View noteEditButton;

  private View notePictureButton;

  private View noteClipButton;

  private View infoMenuButton;

  private View rewardMenuButton;

  private View noteMenuButton;

  private View docMenuButton;

  private View noNoteAssignedView;

  private View mapButton;

  private View mapsButton;

  private View mapsFailView;

  private View directionButton;

  private View pdfContainerView;

  private View calendarButton;

  private View emailButton;

  private View phoneButton;

  /**
   * Unlike the other listener views, this one is never stored on the fragment, so this field is
   * the only reference unbind has to it.
   */
  private View routeView;

  /**
   * Runs every lookup and listener setup in one pass, so the fragment must not touch its bound
   * fields before this returns. Every lookup is required, and the first id missing from source, or
   * of the wrong view type, ends the constructor with an exception. Views bound before that point
   * stay assigned on the fragment.
   */
  public FragmentCarRental_ViewBinding(final FragmentCarRental target, View source) {
    this.target = target;

    // Reused scratch holder for each view that is both assigned to a field and given a listener,
    // so the same instance is cast, stored here and wired up.
    View view;
    // The quoted text only labels the binding in the exception raised when the id is absent or the
    // view is not a TextView. For example, a layout without ti_lblTitleDate fails here with a
    // message that mentions field 'tiLblTitleDate'.
    target.tiLblTitleDate = Utils.findRequiredViewAsType(source, R.id.ti_lblTitleDate, "field 'tiLblTitleDate'", TextView.class);
    target.tiLblTitleName = Utils.findRequiredViewAsType(source, R.id.ti_lblTitleName, "field 'tiLblTitleName'", TextView.class);
    // The lookup is split from the cast so the untyped View can be kept for unbinding. Its
    // description names both the field and the handler, so a failure points at both bindings.
    view = Utils.findRequiredView(source, R.id.ti_btnExport, "field 'tiBtnExport' and method 'btnEditClick'");
    // castView checks the found view against ImageView; a mismatch throws instead of leaving a
    // wrongly typed field.
    target.tiBtnExport = Utils.castView(view, R.id.ti_btnExport, "field 'tiBtnExport'", ImageView.class);
    exportButton = view;
    // DebouncingOnClickListener passes a click to doClick only when no other debounced click is
    // still pending, so a fast double tap runs btnEditClick once. The anonymous class captures the
    // final constructor parameter, not this.target, so clearing this.target alone would not
    // release the fragment from the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Clicking the export control calls btnEditClick, so the handler name and the view id
        // differ.
        target.btnEditClick();
      }
    });
    // tiBtnShare is only looked up and gets no listener here, while tiBtnShareTripItem below is
    // the one wired to a click handler.
    target.tiBtnShare = Utils.findRequiredViewAsType(source, R.id.ti_btnShare, "field 'tiBtnShare'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ti_btnShareTripItem, "field 'tiBtnShareTripItem' and method 'btnShareTripItem'");
    target.tiBtnShareTripItem = Utils.castView(view, R.id.ti_btnShareTripItem, "field 'tiBtnShareTripItem'", ImageView.class);
    shareTripItemButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnShareTripItem();
      }
    });
    // The car rental detail labels below are plain lookups with no listeners; the fragment fills
    // them in and does not need them cleared of listeners later.
    target.tiCRLblCompany = Utils.findRequiredViewAsType(source, R.id.tiCR_lblCompany, "field 'tiCRLblCompany'", TextView.class);
    target.tiCRLblBookingNo = Utils.findRequiredViewAsType(source, R.id.tiCR_lblBookingNo, "field 'tiCRLblBookingNo'", TextView.class);
    target.tiCRLblPickupDate = Utils.findRequiredViewAsType(source, R.id.tiCR_lblPickupDate, "field 'tiCRLblPickupDate'", TextView.class);
    target.tiCRLblPickupTime = Utils.findRequiredViewAsType(source, R.id.tiCR_lblPickupTime, "field 'tiCRLblPickupTime'", TextView.class);
    target.tiCRLblCarDuration = Utils.findRequiredViewAsType(source, R.id.tiCR_lblCarDuration, "field 'tiCRLblCarDuration'", TextView.class);
    target.tiCRLblDropoffDate = Utils.findRequiredViewAsType(source, R.id.tiCR_lblDropoffDate, "field 'tiCRLblDropoffDate'", TextView.class);
    target.tiCRLblDropoffTime = Utils.findRequiredViewAsType(source, R.id.tiCR_lblDropoffTime, "field 'tiCRLblDropoffTime'", TextView.class);
    target.tiCRLblCarAddressPickup = Utils.findRequiredViewAsType(source, R.id.tiCR_lblCarAddressPickup, "field 'tiCRLblCarAddressPickup'", TextView.class);
    target.tiCRLblCarAddressDropOff = Utils.findRequiredViewAsType(source, R.id.tiCR_lblCarAddressDropOff, "field 'tiCRLblCarAddressDropOff'", TextView.class);
    target.tiCRLblContactName = Utils.findRequiredViewAsType(source, R.id.tiCR_lblContactName, "field 'tiCRLblContactName'", TextView.class);
    target.tiCRLblContactPhoneNo = Utils.findRequiredViewAsType(source, R.id.tiCR_lblContactPhoneNo, "field 'tiCRLblContactPhoneNo'", TextView.class);
    target.tiCRLblDriverName = Utils.findRequiredViewAsType(source, R.id.tiCR_lblDriverName, "field 'tiCRLblDriverName'", TextView.class);
    target.tiCRLblDriverLicense = Utils.findRequiredViewAsType(source, R.id.tiCR_lblDriverLicense, "field 'tiCRLblDriverLicense'", TextView.class);
    target.tiCRLblTotalPrice = Utils.findRequiredViewAsType(source, R.id.tiCR_lblTotalPrice, "field 'tiCRLblTotalPrice'", TextView.class);
    target.tiCRImgCar = Utils.findRequiredViewAsType(source, R.id.tiCR_imgCar, "field 'tiCRImgCar'", ImageView.class);
    target.tiCRLblVehicleName = Utils.findRequiredViewAsType(source, R.id.tiCR_lblVehicleName, "field 'tiCRLblVehicleName'", TextView.class);
    target.tiCRLblCarAddOn = Utils.findRequiredViewAsType(source, R.id.tiCR_lblCarAddOn, "field 'tiCRLblCarAddOn'", TextView.class);
    // The tiCR_ly* containers bound from here on are typed as LinearLayout or FrameLayout, and the
    // layout must use matching view classes or the cast fails.
    target.tiCRLyInfo = Utils.findRequiredViewAsType(source, R.id.tiCR_lyInfo, "field 'tiCRLyInfo'", LinearLayout.class);
    target.notesTextLabel = Utils.findRequiredViewAsType(source, R.id.notes_text_label, "field 'notesTextLabel'", TextView.class);
    // The three note action icons (edit, picture, clip) each get their own listener and their own
    // stored reference, so each is detached on its own in unbind.
    view = Utils.findRequiredView(source, R.id.notes_img_edit, "field 'notesImgEdit' and method 'noteEdit'");
    target.notesImgEdit = Utils.castView(view, R.id.notes_img_edit, "field 'notesImgEdit'", ImageView.class);
    noteEditButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noteEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.notes_img_picture, "field 'notesImgPicture' and method 'takePictureNote'");
    target.notesImgPicture = Utils.castView(view, R.id.notes_img_picture, "field 'notesImgPicture'", ImageView.class);
    notePictureButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePictureNote();
      }
    });
    view = Utils.findRequiredView(source, R.id.notes_img_clip, "field 'notesImgClip' and method 'takeDocNote'");
    target.notesImgClip = Utils.castView(view, R.id.notes_img_clip, "field 'notesImgClip'", ImageView.class);
    noteClipButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takeDocNote();
      }
    });
    target.tiCRLyNotes = Utils.findRequiredViewAsType(source, R.id.tiCR_lyNotes, "field 'tiCRLyNotes'", FrameLayout.class);
    target.tiLblReward = Utils.findRequiredViewAsType(source, R.id.ti_lblReward, "field 'tiLblReward'", TextView.class);
    target.tiRecyReward = Utils.findRequiredViewAsType(source, R.id.ti_recyReward, "field 'tiRecyReward'", RecyclerView.class);
    target.tiCRLyReward = Utils.findRequiredViewAsType(source, R.id.tiCR_lyReward, "field 'tiCRLyReward'", FrameLayout.class);
    target.tiCRLyDoc = Utils.findRequiredViewAsType(source, R.id.tiCR_lyDoc, "field 'tiCRLyDoc'", FrameLayout.class);
    // The four menu buttons (info, reward, note, doc) are bound as Button, so the layout views for
    // these ids must be Button or a subclass of it.
    view = Utils.findRequiredView(source, R.id.tiCR_btnMenuInfo, "field 'tiCRBtnMenuInfo' and method 'showInfoClicked'");
    target.tiCRBtnMenuInfo = Utils.castView(view, R.id.tiCR_btnMenuInfo, "field 'tiCRBtnMenuInfo'", Button.class);
    infoMenuButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showInfoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tiCR_btnMenuReward, "field 'tiCRBtnMenuReward' and method 'showRewardClicked'");
    target.tiCRBtnMenuReward = Utils.castView(view, R.id.tiCR_btnMenuReward, "field 'tiCRBtnMenuReward'", Button.class);
    rewardMenuButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRewardClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tiCR_btnNote, "field 'tiCRBtnNote' and method 'showNoteClicked'");
    target.tiCRBtnNote = Utils.castView(view, R.id.tiCR_btnNote, "field 'tiCRBtnNote'", Button.class);
    noteMenuButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showNoteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tiCR_btnDoc, "field 'tiCRBtnDoc' and method 'showDocClicked'");
    target.tiCRBtnDoc = Utils.castView(view, R.id.tiCR_btnDoc, "field 'tiCRBtnDoc'", Button.class);
    docMenuButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDocClicked();
      }
    });
    target.tiIvIconLeft = Utils.findRequiredViewAsType(source, R.id.ti_ivIconLeft, "field 'tiIvIconLeft'", ImageView.class);
    target.noteTxtContent = Utils.findRequiredViewAsType(source, R.id.note_txt_content, "field 'noteTxtContent'", TextView.class);
    // findRequiredView is used here without a type, so noteDivContent may be any View class in the
    // layout, and no cast check takes place.
    target.noteDivContent = Utils.findRequiredView(source, R.id.note_div_content, "field 'noteDivContent'");
    target.noteImageRecy = Utils.findRequiredViewAsType(source, R.id.note_image_recy, "field 'noteImageRecy'", RecyclerView.class);
    target.noteLayImage = Utils.findRequiredViewAsType(source, R.id.note_lay_image, "field 'noteLayImage'", LinearLayout.class);
    target.noteDivRecyImg = Utils.findRequiredView(source, R.id.note_div_recy_img, "field 'noteDivRecyImg'");
    // FixedListView is the app's own list class, and the layout must declare exactly that class or
    // a subclass for the cast to succeed.
    target.noteListDoc = Utils.findRequiredViewAsType(source, R.id.note_list_doc, "field 'noteListDoc'", FixedListView.class);
    target.noteLayDoc = Utils.findRequiredViewAsType(source, R.id.note_lay_doc, "field 'noteLayDoc'", LinearLayout.class);
    target.noteDivRecyDoc = Utils.findRequiredView(source, R.id.note_div_recy_doc, "field 'noteDivRecyDoc'");
    target.noteListAssignTrip = Utils.findRequiredViewAsType(source, R.id.note_list_assign_trip, "field 'noteListAssignTrip'", FixedListView.class);
    target.noteLayAssignTrip = Utils.findRequiredViewAsType(source, R.id.note_lay_assign_trip, "field 'noteLayAssignTrip'", LinearLayout.class);
    // The empty-note placeholder and its clickable text are separate bindings; only the text view
    // with id notes_no_note_asiggned receives the noNoteClicked listener.
    target.notesNoNoteContainer = Utils.findRequiredViewAsType(source, R.id.notes_no_note_container, "field 'notesNoNoteContainer'", PercentRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.notes_no_note_asiggned, "field 'notesNoNoteAsiggned' and method 'noNoteClicked'");
    target.notesNoNoteAsiggned = Utils.castView(view, R.id.notes_no_note_asiggned, "field 'notesNoNoteAsiggned'", TextView.class);
    noNoteAssignedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noNoteClicked();
      }
    });
    target.noteActionLay = Utils.findRequiredViewAsType(source, R.id.note_action_lay, "field 'noteActionLay'", LinearLayout.class);
    target.noteContentLay = Utils.findRequiredViewAsType(source, R.id.note_content_lay, "field 'noteContentLay'", LinearLayout.class);
    // The field txtTrvDoc is filled from id doc_no_doc_assigned and typed as
    // PercentRelativeLayout, not a TextView, so code using it gets a layout container.
    target.txtTrvDoc = Utils.findRequiredViewAsType(source, R.id.doc_no_doc_assigned, "field 'txtTrvDoc'", PercentRelativeLayout.class);
    target.tiLblLicensePlateNumber = Utils.findRequiredViewAsType(source, R.id.ti_lblLicensePlateNumber, "field 'tiLblLicensePlateNumber'", TextView.class);
    target.tiLblLicensePlateNumberValue = Utils.findRequiredViewAsType(source, R.id.ti_lblLicensePlateNumberValue, "field 'tiLblLicensePlateNumberValue'", TextView.class);
    target.tiLblBookingVia = Utils.findRequiredViewAsType(source, R.id.ti_lblBookingVia, "field 'tiLblBookingVia'", TextView.class);
    target.tiLblBookingViaValue = Utils.findRequiredViewAsType(source, R.id.ti_lblBookingViaValue, "field 'tiLblBookingViaValue'", TextView.class);
    target.tiLblWebsite = Utils.findRequiredViewAsType(source, R.id.ti_lblWebsite, "field 'tiLblWebsite'", TextView.class);
    target.tiLblWebsiteValue = Utils.findRequiredViewAsType(source, R.id.ti_lblWebsiteValue, "field 'tiLblWebsiteValue'", TextView.class);
    target.tiLblReference = Utils.findRequiredViewAsType(source, R.id.ti_lblReference, "field 'tiLblReference'", TextView.class);
    target.tiLblReferenceValue = Utils.findRequiredViewAsType(source, R.id.ti_lblReferenceValue, "field 'tiLblReferenceValue'", TextView.class);
    target.tiLblContactNo = Utils.findRequiredViewAsType(source, R.id.ti_lblContactNo, "field 'tiLblContactNo'", TextView.class);
    target.tiLblContactNoValue = Utils.findRequiredViewAsType(source, R.id.ti_lblContactNoValue, "field 'tiLblContactNoValue'", TextView.class);
    target.lyTotalPrice = Utils.findRequiredViewAsType(source, R.id.lyTotalPrice, "field 'lyTotalPrice'", LinearLayout.class);
    target.tiLblPayment = Utils.findRequiredViewAsType(source, R.id.ti_lblPayment, "field 'tiLblPayment'", TextView.class);
    target.tiLblPaymentValue = Utils.findRequiredViewAsType(source, R.id.ti_lblPaymentValue, "field 'tiLblPaymentValue'", TextView.class);
    // Map section bindings follow. The map, maps toolbar button, failure panel and direction
    // button each have a handler, while lyMaps, tiCRLayMapsNav and mapsExist are lookups only.
    target.lyMaps = Utils.findRequiredViewAsType(source, R.id.tiCR_lyMaps, "field 'lyMaps'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tiCR_btnMap, "field 'tiCRBtnMap' and method 'showMapClicked'");
    target.tiCRBtnMap = Utils.castView(view, R.id.tiCR_btnMap, "field 'tiCRBtnMap'", Button.class);
    mapButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMapClicked();
      }
    });
    // The stored field is named tiCRBtnMaps, but the id is tiCR_mt_maps and the bound type is
    // ImageButton, unlike the Button used for tiCRBtnMap above.
    view = Utils.findRequiredView(source, R.id.tiCR_mt_maps, "field 'tiCRBtnMaps' and method 'setMaps'");
    target.tiCRBtnMaps = Utils.castView(view, R.id.tiCR_mt_maps, "field 'tiCRBtnMaps'", ImageButton.class);
    mapsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setMaps();
      }
    });
    target.tiCRLayMapsNav = Utils.findRequiredViewAsType(source, R.id.tiCR_mapsToolbar, "field 'tiCRLayMapsNav'", LinearLayout.class);
    // The panel for a failed map load is itself clickable, so mapFailClicked runs when the user
    // taps anywhere on that RelativeLayout.
    view = Utils.findRequiredView(source, R.id.tiCR_lyMapsFail, "field 'mapsFails' and method 'mapFailClicked'");
    target.mapsFails = Utils.castView(view, R.id.tiCR_lyMapsFail, "field 'mapsFails'", RelativeLayout.class);
    mapsFailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mapFailClicked();
      }
    });
    target.mapsExist = Utils.findRequiredViewAsType(source, R.id.tiCR_lyMapsExist, "field 'mapsExist'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tiCR_mt_direction, "field 'tiCRBtnDirection' and method 'setDirection'");
    target.tiCRBtnDirection = Utils.castView(view, R.id.tiCR_mt_direction, "field 'tiCRBtnDirection'", ImageButton.class);
    directionButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDirection();
      }
    });
    // Document area bindings follow, ending with the PDFView and WebView that the fragment
    // switches between; these are plain lookups.
    target.fragmentPhotoPager = Utils.findRequiredViewAsType(source, R.id.fragmentPhotoPager, "field 'fragmentPhotoPager'", RecyclerView.class);
    target.emptyDocLayout = Utils.findRequiredViewAsType(source, R.id.emptyDocLayout, "field 'emptyDocLayout'", LinearLayout.class);
    target.lyParentDocument = Utils.findRequiredViewAsType(source, R.id.lyParentDocument, "field 'lyParentDocument'", LinearLayout.class);
    // The container with id doc_no_doc_container is stored as pdfContainer and forwards taps to
    // noDocsClick.
    view = Utils.findRequiredView(source, R.id.doc_no_doc_container, "field 'pdfContainer' and method 'noDocsClick'");
    target.pdfContainer = Utils.castView(view, R.id.doc_no_doc_container, "field 'pdfContainer'", PercentRelativeLayout.class);
    pdfContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noDocsClick();
      }
    });
    // The field scrollView is bound to id scrollView5.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView5, "field 'scrollView'", ScrollView.class);
    // PDFView comes from the android-pdf-viewer library, and the layout must declare that class at
    // doc_pdfAreaLayout's child id doc_pdfArea.
    target.pdfArea = Utils.findRequiredViewAsType(source, R.id.doc_pdfArea, "field 'pdfArea'", PDFView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.doc_pdfAreaLayout = Utils.findRequiredViewAsType(source, R.id.doc_pdfAreaLayout, "field 'doc_pdfAreaLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ti_btnCalendar, "field 'btnCalendar' and method 'calendarClicked'");
    target.btnCalendar = Utils.castView(view, R.id.ti_btnCalendar, "field 'btnCalendar'", ImageView.class);
    calendarButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.calendarClicked();
      }
    });
    target.imgMapOverlay = Utils.findRequiredViewAsType(source, R.id.tiCR_map_overlay, "field 'imgMapOverlay'", ImageView.class);
    // The view with id tiCR_btnMessege is stored as btnEmail and forwards taps to sendEmail.
    view = Utils.findRequiredView(source, R.id.tiCR_btnMessege, "field 'btnEmail' and method 'sendEmail'");
    target.btnEmail = Utils.castView(view, R.id.tiCR_btnMessege, "field 'btnEmail'", ImageView.class);
    emailButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.tiCR_btnPhone, "field 'btnPhone' and method 'doCall'");
    target.btnPhone = Utils.castView(view, R.id.tiCR_btnPhone, "field 'btnPhone'", ImageView.class);
    phoneButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doCall();
      }
    });
    // The terms and policies block and its twelve title labels are plain TextView lookups, taken
    // in numeric order from txtTitle1 to txtTitle12.
    target.lyTermAndPolicies = Utils.findRequiredViewAsType(source, R.id.lyTermAndPolicies, "field 'lyTermAndPolicies'", LinearLayout.class);
    target.txtTitle1 = Utils.findRequiredViewAsType(source, R.id.txtTitle1, "field 'txtTitle1'", TextView.class);
    target.txtTitle2 = Utils.findRequiredViewAsType(source, R.id.txtTitle2, "field 'txtTitle2'", TextView.class);
    target.txtTitle3 = Utils.findRequiredViewAsType(source, R.id.txtTitle3, "field 'txtTitle3'", TextView.class);
    target.txtTitle4 = Utils.findRequiredViewAsType(source, R.id.txtTitle4, "field 'txtTitle4'", TextView.class);
    target.txtTitle5 = Utils.findRequiredViewAsType(source, R.id.txtTitle5, "field 'txtTitle5'", TextView.class);
    target.txtTitle6 = Utils.findRequiredViewAsType(source, R.id.txtTitle6, "field 'txtTitle6'", TextView.class);
    target.txtTitle7 = Utils.findRequiredViewAsType(source, R.id.txtTitle7, "field 'txtTitle7'", TextView.class);
    target.txtTitle8 = Utils.findRequiredViewAsType(source, R.id.txtTitle8, "field 'txtTitle8'", TextView.class);
    target.txtTitle9 = Utils.findRequiredViewAsType(source, R.id.txtTitle9, "field 'txtTitle9'", TextView.class);
    target.txtTitle10 = Utils.findRequiredViewAsType(source, R.id.txtTitle10, "field 'txtTitle10'", TextView.class);
    target.txtTitle11 = Utils.findRequiredViewAsType(source, R.id.txtTitle11, "field 'txtTitle11'", TextView.class);
    target.txtTitle12 = Utils.findRequiredViewAsType(source, R.id.txtTitle12, "field 'txtTitle12'", TextView.class);
    // This view is bound for its click only: its description lists just the method, and it is kept
    // in routeView and never assigned to the fragment.
    view = Utils.findRequiredView(source, R.id.tiCR_mt_route, "method 'openRoutePlanner'");
    routeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openRoutePlanner();
      }
    });
  }

  /**
   * Releases every view reference the constructor created, so a fragment whose view is destroyed
   * keeps no views and its views keep no fragment. It must be called exactly once per binding; a
   * second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    // The field is read into a local first, so the fragment stays reachable for the clearing below
    // after this.target is nulled.
    FragmentCarRental target = this.target;
    // The null check is the only guard against double release; without it a second call would fail
    // later with a NullPointerException on the already-cleared listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This field is cleared before any other work, so even if a later step throws, a retry fails
    // fast at the guard above.
    this.target = null;

    // Each fragment field set in the constructor is nulled here, so code in the fragment that runs
    // after unbind sees null rather than a detached view.
    target.tiLblTitleDate = null;
    target.tiLblTitleName = null;
    target.tiBtnExport = null;
    target.tiBtnShare = null;
    target.tiBtnShareTripItem = null;
    target.tiCRLblCompany = null;
    target.tiCRLblBookingNo = null;
    target.tiCRLblPickupDate = null;
    target.tiCRLblPickupTime = null;
    target.tiCRLblCarDuration = null;
    target.tiCRLblDropoffDate = null;
    target.tiCRLblDropoffTime = null;
    target.tiCRLblCarAddressPickup = null;
    target.tiCRLblCarAddressDropOff = null;
    target.tiCRLblContactName = null;
    target.tiCRLblContactPhoneNo = null;
    target.tiCRLblDriverName = null;
    target.tiCRLblDriverLicense = null;
    target.tiCRLblTotalPrice = null;
    target.tiCRImgCar = null;
    target.tiCRLblVehicleName = null;
    target.tiCRLblCarAddOn = null;
    target.tiCRLyInfo = null;
    target.notesTextLabel = null;
    target.notesImgEdit = null;
    target.notesImgPicture = null;
    target.notesImgClip = null;
    target.tiCRLyNotes = null;
    target.tiLblReward = null;
    target.tiRecyReward = null;
    target.tiCRLyReward = null;
    target.tiCRLyDoc = null;
    target.tiCRBtnMenuInfo = null;
    target.tiCRBtnMenuReward = null;
    target.tiCRBtnNote = null;
    target.tiCRBtnDoc = null;
    target.tiIvIconLeft = null;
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
    target.notesNoNoteContainer = null;
    target.notesNoNoteAsiggned = null;
    target.noteActionLay = null;
    target.noteContentLay = null;
    target.txtTrvDoc = null;
    target.tiLblLicensePlateNumber = null;
    target.tiLblLicensePlateNumberValue = null;
    target.tiLblBookingVia = null;
    target.tiLblBookingViaValue = null;
    target.tiLblWebsite = null;
    target.tiLblWebsiteValue = null;
    target.tiLblReference = null;
    target.tiLblReferenceValue = null;
    target.tiLblContactNo = null;
    target.tiLblContactNoValue = null;
    target.lyTotalPrice = null;
    target.tiLblPayment = null;
    target.tiLblPaymentValue = null;
    target.lyMaps = null;
    target.tiCRBtnMap = null;
    target.tiCRBtnMaps = null;
    target.tiCRLayMapsNav = null;
    target.mapsFails = null;
    target.mapsExist = null;
    target.tiCRBtnDirection = null;
    target.fragmentPhotoPager = null;
    target.emptyDocLayout = null;
    target.lyParentDocument = null;
    target.pdfContainer = null;
    target.scrollView = null;
    target.pdfArea = null;
    target.webView = null;
    target.doc_pdfAreaLayout = null;
    target.btnCalendar = null;
    target.imgMapOverlay = null;
    target.btnEmail = null;
    target.btnPhone = null;
    target.lyTermAndPolicies = null;
    target.txtTitle1 = null;
    target.txtTitle2 = null;
    target.txtTitle3 = null;
    target.txtTitle4 = null;
    target.txtTitle5 = null;
    target.txtTitle6 = null;
    target.txtTitle7 = null;
    target.txtTitle8 = null;
    target.txtTitle9 = null;
    target.txtTitle10 = null;
    target.txtTitle11 = null;
    target.txtTitle12 = null;

    // Listeners are removed through this object's own View fields, because the fragment fields
    // pointing at the same views were nulled above. Each removal drops the anonymous listener and
    // with it the captured fragment.
    exportButton.setOnClickListener(null);
    exportButton = null;
    shareTripItemButton.setOnClickListener(null);
    shareTripItemButton = null;
    noteEditButton.setOnClickListener(null);
    noteEditButton = null;
    notePictureButton.setOnClickListener(null);
    notePictureButton = null;
    noteClipButton.setOnClickListener(null);
    noteClipButton = null;
    infoMenuButton.setOnClickListener(null);
    infoMenuButton = null;
    rewardMenuButton.setOnClickListener(null);
    rewardMenuButton = null;
    noteMenuButton.setOnClickListener(null);
    noteMenuButton = null;
    docMenuButton.setOnClickListener(null);
    docMenuButton = null;
    noNoteAssignedView.setOnClickListener(null);
    noNoteAssignedView = null;
    mapButton.setOnClickListener(null);
    mapButton = null;
    mapsButton.setOnClickListener(null);
    mapsButton = null;
    mapsFailView.setOnClickListener(null);
    mapsFailView = null;
    directionButton.setOnClickListener(null);
    directionButton = null;
    pdfContainerView.setOnClickListener(null);
    pdfContainerView = null;
    calendarButton.setOnClickListener(null);
    calendarButton = null;
    emailButton.setOnClickListener(null);
    emailButton = null;
    phoneButton.setOnClickListener(null);
    phoneButton = null;
    // routeView is cleared last, and like the others its listener is removed before the reference
    // is dropped, so the view no longer calls openRoutePlanner on a released fragment.
    routeView.setOnClickListener(null);
    routeView = null;
  }
}
