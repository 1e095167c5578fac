/*
 * Connects a FragmentHotel instance to the views of its inflated layout, using ButterKnife's
 * runtime helpers, and later disconnects it. The constructor looks up each view by resource id
 * under the given root view, casts it to the type of the matching fragment field and stores it
 * there. Views that trigger fragment behaviour also get a DebouncingOnClickListener that forwards
 * the click to a no-argument fragment method, and the raw view is kept in a private field of this
 * class. unbind() may run once after construction: it nulls every fragment field the constructor
 * set, then detaches every listener it installed.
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

/**
 * Implements ButterKnife's Unbinder, so whoever holds this object calls unbind() when the
 * fragment's views are torn down. The binder is the only link between the fragment and the
 * listeners it installs.
 */
public class FragmentHotel_ViewBinding implements Unbinder {
  /**
   * Doubles as the "still bound" flag. It is non-null from construction until the first unbind(),
   * which checks it and then clears it.
   */
  private FragmentHotel fragment;

  /**
   * Each private View field from here down holds a view that received a click listener in the
   * constructor. The fragment fields are nulled before listeners are removed, so unbind() needs
   * these separate references to reach the same views again and detach them.
   */
  private View exportButton;

  private View shareTripItemButton;

  private View noNoteButton;

  private View editNoteButton;

  private View pictureNoteButton;

  private View clipNoteButton;

  private View showMapButton;

  private View showInfoButton;

  private View showRewardButton;

  private View showNoteButton;

  private View showDocButton;

  private View showGuideButton;

  private View directionButton;

  private View mapsButton;

  private View mapFailView;

  private View calendarButton;

  private View emailButton;

  private View phoneButton;

  private View noDocsContainer;

  private View routeView;

  private View exploreBanner;

  private View wikiBanner;

  /**
   * Runs the lookups top to bottom and fails fast. Utils.findRequiredView throws
   * IllegalStateException when an id is absent from source, and castView throws when the view has
   * a different class. Fields assigned before such a failure keep their values and listeners
   * already set stay attached, because nothing undoes them. source must be the root that contains
   * every id listed here.
   */
  public FragmentHotel_ViewBinding(final FragmentHotel target, View source) {
    this.fragment = target;

    // The quoted text is used only to build the error message if the lookup or cast fails, so it
    // names the fragment field rather than the resource id.
    target.tiIvIconLeft = Utils.findRequiredViewAsType(source, R.id.ti_ivIconLeft, "field 'tiIvIconLeft'", ImageView.class);
    target.tiLblTitleDate = Utils.findRequiredViewAsType(source, R.id.ti_lblTitleDate, "field 'tiLblTitleDate'", TextView.class);
    target.tiLblTitleName = Utils.findRequiredViewAsType(source, R.id.ti_lblTitleName, "field 'tiLblTitleName'", TextView.class);
    // Reused for every clickable lookup. Each one follows the same sequence: find the untyped
    // view, cast it into the fragment field, remember it in a binder field, then attach the
    // listener.
    View view;
    // The description mentions both the field and the handler method, so a missing id reports
    // which click handler could not be wired.
    view = Utils.findRequiredView(source, R.id.ti_btnExport, "field 'tiBtnExport' and method 'btnEditClicked'");
    // castView returns the same object that was found, only typed as ImageView. The fragment field
    // and exportButton therefore refer to one view.
    target.tiBtnExport = Utils.castView(view, R.id.ti_btnExport, "field 'tiBtnExport'", ImageView.class);
    exportButton = view;
    // DebouncingOnClickListener calls doClick instead of onClick and drops a click that arrives
    // while an earlier one is still being handled. A fast double tap therefore calls
    // btnEditClicked once. The anonymous class captures target, so the view keeps the fragment
    // reachable until unbind() clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnEditClicked();
      }
    });
    // tiBtnShare gets only a field and no listener. Any click handling for it has to be set up by
    // the fragment itself, unlike tiBtnShareTripItem just below.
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
    target.tihLblHotelName = Utils.findRequiredViewAsType(source, R.id.tih_lblHotelName, "field 'tihLblHotelName'", TextView.class);
    // The resource id is spelled tih_lblChecInDate while the field is tihLblCheckInDate. Renaming
    // either one means updating this line to match the layout exactly.
    target.tihLblCheckInDate = Utils.findRequiredViewAsType(source, R.id.tih_lblChecInDate, "field 'tihLblCheckInDate'", TextView.class);
    target.tihLblCheckInTime = Utils.findRequiredViewAsType(source, R.id.tih_lblCheckInTime, "field 'tihLblCheckInTime'", TextView.class);
    target.tihLblDuration = Utils.findRequiredViewAsType(source, R.id.tih_lblDuration, "field 'tihLblDuration'", TextView.class);
    target.tihLblCheckOutDate = Utils.findRequiredViewAsType(source, R.id.tih_lblCheckOutDate, "field 'tihLblCheckOutDate'", TextView.class);
    target.tihLblCheckOutTime = Utils.findRequiredViewAsType(source, R.id.tih_lblCheckOutTime, "field 'tihLblCheckOutTime'", TextView.class);
    target.tihLblRoom = Utils.findRequiredViewAsType(source, R.id.tih_lblRoom, "field 'tihLblRoom'", TextView.class);
    target.tihLblReservation = Utils.findRequiredViewAsType(source, R.id.tih_lblReservation, "field 'tihLblReservation'", TextView.class);
    target.tihLblAddress = Utils.findRequiredViewAsType(source, R.id.tih_lblAddress, "field 'tihLblAddress'", TextView.class);
    target.tihLblContact = Utils.findRequiredViewAsType(source, R.id.tih_lblContact, "field 'tihLblContact'", TextView.class);
    target.tihLyMaps = Utils.findRequiredViewAsType(source, R.id.tih_lyMaps, "field 'tihLyMaps'", RelativeLayout.class);
    target.tihLyInfo = Utils.findRequiredViewAsType(source, R.id.tih_lyInfo, "field 'tihLyInfo'", FrameLayout.class);
    target.tihLyGuide = Utils.findRequiredViewAsType(source, R.id.tih_lyGuide, "field 'tihLyGuide'", FrameLayout.class);
    target.tiRecyReward = Utils.findRequiredViewAsType(source, R.id.ti_recyReward, "field 'tiRecyReward'", RecyclerView.class);
    target.tihLyReward = Utils.findRequiredViewAsType(source, R.id.tih_lyReward, "field 'tihLyReward'", FrameLayout.class);
    // Typed as PercentRelativeLayout from androidx.percentlayout. If the layout changes this
    // container's class, the cast here fails at bind time.
    target.notesNoNoteContainer = Utils.findRequiredViewAsType(source, R.id.notes_no_note_container, "field 'notesNoNoteContainer'", PercentRelativeLayout.class);
    // The no-note text view is both a field and a click target. Tapping it calls noNoteClicked on
    // the fragment.
    view = Utils.findRequiredView(source, R.id.notes_no_note_asiggned, "field 'notesNoNoteAsiggned' and method 'noNoteClicked'");
    target.notesNoNoteAsiggned = Utils.castView(view, R.id.notes_no_note_asiggned, "field 'notesNoNoteAsiggned'", TextView.class);
    noNoteButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noNoteClicked();
      }
    });
    target.notesTextLabel = Utils.findRequiredViewAsType(source, R.id.notes_text_label, "field 'notesTextLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.notes_img_edit, "field 'notesImgEdit' and method 'noteEdit'");
    target.notesImgEdit = Utils.castView(view, R.id.notes_img_edit, "field 'notesImgEdit'", ImageView.class);
    editNoteButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noteEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.notes_img_picture, "field 'notesImgPicture' and method 'takePictureNote'");
    target.notesImgPicture = Utils.castView(view, R.id.notes_img_picture, "field 'notesImgPicture'", ImageView.class);
    pictureNoteButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePictureNote();
      }
    });
    view = Utils.findRequiredView(source, R.id.notes_img_clip, "field 'notesImgClip' and method 'takeDocNote'");
    target.notesImgClip = Utils.castView(view, R.id.notes_img_clip, "field 'notesImgClip'", ImageView.class);
    clipNoteButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takeDocNote();
      }
    });
    target.noteActionLay = Utils.findRequiredViewAsType(source, R.id.note_action_lay, "field 'noteActionLay'", LinearLayout.class);
    target.noteTxtContent = Utils.findRequiredViewAsType(source, R.id.note_txt_content, "field 'noteTxtContent'", TextView.class);
    // Bound with findRequiredView and no cast, so the fragment field only needs to be a plain
    // View. The same holds for the other divider views below.
    target.noteDivContent = Utils.findRequiredView(source, R.id.note_div_content, "field 'noteDivContent'");
    target.noteImageRecy = Utils.findRequiredViewAsType(source, R.id.note_image_recy, "field 'noteImageRecy'", RecyclerView.class);
    target.noteLayImage = Utils.findRequiredViewAsType(source, R.id.note_lay_image, "field 'noteLayImage'", LinearLayout.class);
    target.noteDivRecyImg = Utils.findRequiredView(source, R.id.note_div_recy_img, "field 'noteDivRecyImg'");
    // FixedListView is the app's own list class. The cast requires the layout to declare exactly
    // that type or a subclass of it.
    target.noteListDoc = Utils.findRequiredViewAsType(source, R.id.note_list_doc, "field 'noteListDoc'", FixedListView.class);
    target.noteLayDoc = Utils.findRequiredViewAsType(source, R.id.note_lay_doc, "field 'noteLayDoc'", LinearLayout.class);
    target.noteDivRecyDoc = Utils.findRequiredView(source, R.id.note_div_recy_doc, "field 'noteDivRecyDoc'");
    target.noteListAssignTrip = Utils.findRequiredViewAsType(source, R.id.note_list_assign_trip, "field 'noteListAssignTrip'", FixedListView.class);
    target.noteLayAssignTrip = Utils.findRequiredViewAsType(source, R.id.note_lay_assign_trip, "field 'noteLayAssignTrip'", LinearLayout.class);
    target.noteContentLay = Utils.findRequiredViewAsType(source, R.id.note_content_lay, "field 'noteContentLay'", LinearLayout.class);
    target.tiCRLyNotes = Utils.findRequiredViewAsType(source, R.id.tiCR_lyNotes, "field 'tiCRLyNotes'", FrameLayout.class);
    target.tihLyDoc = Utils.findRequiredViewAsType(source, R.id.tih_lyDoc, "field 'tihLyDoc'", LinearLayout.class);
    // Six buttons are bound in the same way, from map through guide. Each forwards to its own
    // show...Clicked method, so the fragment decides what switching between them does.
    view = Utils.findRequiredView(source, R.id.tih_btnMap, "field 'tihBtnMap' and method 'showMapClicked'");
    target.tihBtnMap = Utils.castView(view, R.id.tih_btnMap, "field 'tihBtnMap'", Button.class);
    showMapButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMapClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tih_btnInfo, "field 'tihBtnInfo' and method 'showInfoClicked'");
    target.tihBtnInfo = Utils.castView(view, R.id.tih_btnInfo, "field 'tihBtnInfo'", Button.class);
    showInfoButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showInfoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tih_btnReward, "field 'tihBtnReward' and method 'showRewardClicked'");
    target.tihBtnReward = Utils.castView(view, R.id.tih_btnReward, "field 'tihBtnReward'", Button.class);
    showRewardButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRewardClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tih_btnNote, "field 'tihBtnNote' and method 'showNoteClicked'");
    target.tihBtnNote = Utils.castView(view, R.id.tih_btnNote, "field 'tihBtnNote'", Button.class);
    showNoteButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showNoteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tih_btnDoc, "field 'tihBtnDoc' and method 'showDocClicked'");
    target.tihBtnDoc = Utils.castView(view, R.id.tih_btnDoc, "field 'tihBtnDoc'", Button.class);
    showDocButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDocClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tih_btnGuide, "field 'tihBtnGuide' and method 'showGuideClicked'");
    target.tihBtnGuide = Utils.castView(view, R.id.tih_btnGuide, "field 'tihBtnGuide'", Button.class);
    showGuideButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showGuideClicked();
      }
    });
    // lyNoDocs is bound to doc_no_doc_assigned. The clickable doc_no_doc_container further down is
    // a different id and is not stored in any fragment field.
    target.lyNoDocs = Utils.findRequiredViewAsType(source, R.id.doc_no_doc_assigned, "field 'lyNoDocs'", PercentRelativeLayout.class);
    target.tiLblBookingVia = Utils.findRequiredViewAsType(source, R.id.ti_lblBookingVia, "field 'tiLblBookingVia'", TextView.class);
    target.tiLblBookingViaValue = Utils.findRequiredViewAsType(source, R.id.ti_lblBookingViaValue, "field 'tiLblBookingViaValue'", TextView.class);
    target.tiLblPrice = Utils.findRequiredViewAsType(source, R.id.ti_lblPrice, "field 'tiLblPrice'", TextView.class);
    target.tiLblPriceValue = Utils.findRequiredViewAsType(source, R.id.ti_lblPriceValue, "field 'tiLblPriceValue'", TextView.class);
    target.tiLblTerm = Utils.findRequiredViewAsType(source, R.id.ti_lblTerms, "field 'tiLblTerm'", TextView.class);
    // The id ti_lblTermAndPolicesValue differs from the field name tiLblTermValue. The id comes
    // from the layout, and only the field name is chosen here.
    target.tiLblTermValue = Utils.findRequiredViewAsType(source, R.id.ti_lblTermAndPolicesValue, "field 'tiLblTermValue'", TextView.class);
    target.tiLblWebsite = Utils.findRequiredViewAsType(source, R.id.ti_lblWebsite, "field 'tiLblWebsite'", TextView.class);
    target.tiLblWebsiteValue = Utils.findRequiredViewAsType(source, R.id.ti_lblWebsiteValue, "field 'tiLblWebsiteValue'", TextView.class);
    target.tiLblReference = Utils.findRequiredViewAsType(source, R.id.ti_lblReference, "field 'tiLblReference'", TextView.class);
    target.tiLblReferenceValue = Utils.findRequiredViewAsType(source, R.id.ti_lblReferenceValue, "field 'tiLblReferenceValue'", TextView.class);
    target.tiLblContactNo = Utils.findRequiredViewAsType(source, R.id.ti_lblContactNo, "field 'tiLblContactNo'", TextView.class);
    target.tiLblContactNoValue = Utils.findRequiredViewAsType(source, R.id.ti_lblContactNoValue, "field 'tiLblContactNoValue'", TextView.class);
    target.tiLblPayment = Utils.findRequiredViewAsType(source, R.id.ti_lblPayment, "field 'tiLblPayment'", TextView.class);
    target.tiLblPaymentValue = Utils.findRequiredViewAsType(source, R.id.ti_lblPaymentValue, "field 'tiLblPaymentValue'", TextView.class);
    target.ti_lblReward = Utils.findRequiredViewAsType(source, R.id.ti_lblReward, "field 'ti_lblReward'", TextView.class);
    // The id tih_mt_direction feeds a field named tihBtnDirection, cast to ImageButton. A click
    // calls setDirection.
    view = Utils.findRequiredView(source, R.id.tih_mt_direction, "field 'tihBtnDirection' and method 'setDirection'");
    target.tihBtnDirection = Utils.castView(view, R.id.tih_mt_direction, "field 'tihBtnDirection'", ImageButton.class);
    directionButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDirection();
      }
    });
    view = Utils.findRequiredView(source, R.id.tih_mt_maps, "field 'tihBtnMaps' and method 'setMaps'");
    target.tihBtnMaps = Utils.castView(view, R.id.tih_mt_maps, "field 'tihBtnMaps'", ImageButton.class);
    mapsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setMaps();
      }
    });
    // PDFView is the android-pdf-viewer widget. Both it and the WebView below are looked up
    // unconditionally, so the layout must contain both, even if only one is shown at a time.
    target.pdfArea = Utils.findRequiredViewAsType(source, R.id.doc_pdfArea, "field 'pdfArea'", PDFView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.doc_pdfAreaLayout = Utils.findRequiredViewAsType(source, R.id.doc_pdfAreaLayout, "field 'doc_pdfAreaLayout'", RelativeLayout.class);
    target.tihLayMapsNav = Utils.findRequiredViewAsType(source, R.id.tih_mapsToolbar, "field 'tihLayMapsNav'", LinearLayout.class);
    // A RelativeLayout used as a click target. Tapping the map-failure area calls mapFailClicked,
    // while tih_lyMapsExist below is bound without a listener.
    view = Utils.findRequiredView(source, R.id.tih_lyMapsFail, "field 'mapsFails' and method 'mapFailClicked'");
    target.mapsFails = Utils.castView(view, R.id.tih_lyMapsFail, "field 'mapsFails'", RelativeLayout.class);
    mapFailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mapFailClicked();
      }
    });
    target.mapsExist = Utils.findRequiredViewAsType(source, R.id.tih_lyMapsExist, "field 'mapsExist'", RelativeLayout.class);
    target.fragmentPhotoPager = Utils.findRequiredViewAsType(source, R.id.fragmentPhotoPager, "field 'fragmentPhotoPager'", RecyclerView.class);
    target.lyParentDocument = Utils.findRequiredViewAsType(source, R.id.lyParentDocument, "field 'lyParentDocument'", LinearLayout.class);
    // The field scrollView is bound to the id scrollView11. The name mismatch matters only when
    // editing the layout.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView11, "field 'scrollView'", ScrollView.class);
    // The calendar ImageView is wired to calendarClicked using the same find, cast, store and
    // listen sequence as the earlier buttons.
    view = Utils.findRequiredView(source, R.id.ti_btnCalendar, "field 'btnCalendar' and method 'calendarClicked'");
    target.btnCalendar = Utils.castView(view, R.id.ti_btnCalendar, "field 'btnCalendar'", ImageView.class);
    calendarButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.calendarClicked();
      }
    });
    target.layoutLicensePlateNumber = Utils.findRequiredViewAsType(source, R.id.layoutLicensePlateNumber, "field 'layoutLicensePlateNumber'", LinearLayout.class);
    // Untyped lookup, like the note dividers. The fragment can toggle its visibility together with
    // layoutLicensePlateNumber without knowing its concrete class.
    target.separatorLicensePlateNumber = Utils.findRequiredView(source, R.id.separatorLicensePlateNumber, "field 'separatorLicensePlateNumber'");
    target.imgMapOverlay = Utils.findRequiredViewAsType(source, R.id.tih_map_overlay, "field 'imgMapOverlay'", ImageView.class);
    // The email and phone icons forward to sendEmail and call. Both are kept in binder fields so
    // unbind() can detach them.
    view = Utils.findRequiredView(source, R.id.tih_btnEmail, "field 'btnEmail' and method 'sendEmail'");
    target.btnEmail = Utils.castView(view, R.id.tih_btnEmail, "field 'btnEmail'", ImageView.class);
    emailButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.tih_btnPhone, "field 'btnPhone' and method 'call'");
    target.btnPhone = Utils.castView(view, R.id.tih_btnPhone, "field 'btnPhone'", ImageView.class);
    phoneButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.call();
      }
    });
    target.lblGuide = Utils.findRequiredViewAsType(source, R.id.ti_lblGuide, "field 'lblGuide'", TextView.class);
    target.txtExplore = Utils.findRequiredViewAsType(source, R.id.txtExplore, "field 'txtExplore'", TextView.class);
    target.txtWiki = Utils.findRequiredViewAsType(source, R.id.txtWiki, "field 'txtWiki'", TextView.class);
    // The seven title labels are plain TextView bindings with no listeners. Adding or removing one
    // means editing both this block and the matching nulls in unbind().
    target.txtTitle1 = Utils.findRequiredViewAsType(source, R.id.txtTitle1, "field 'txtTitle1'", TextView.class);
    target.txtTitle2 = Utils.findRequiredViewAsType(source, R.id.txtTitle2, "field 'txtTitle2'", TextView.class);
    target.txtTitle3 = Utils.findRequiredViewAsType(source, R.id.txtTitle3, "field 'txtTitle3'", TextView.class);
    target.txtTitle4 = Utils.findRequiredViewAsType(source, R.id.txtTitle4, "field 'txtTitle4'", TextView.class);
    target.txtTitle5 = Utils.findRequiredViewAsType(source, R.id.txtTitle5, "field 'txtTitle5'", TextView.class);
    target.txtTitle6 = Utils.findRequiredViewAsType(source, R.id.txtTitle6, "field 'txtTitle6'", TextView.class);
    target.txtTitle7 = Utils.findRequiredViewAsType(source, R.id.txtTitle7, "field 'txtTitle7'", TextView.class);
    // The description names only a method because this view has no fragment field. noDocsContainer
    // is the only reference to it, and unbind() relies on that reference to clear the listener.
    view = Utils.findRequiredView(source, R.id.doc_no_doc_container, "method 'noDocsClick'");
    noDocsContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noDocsClick();
      }
    });
    // The route view is click-only, like the no-docs container. A tap calls openRoutePlanner.
    view = Utils.findRequiredView(source, R.id.tih_mt_route, "method 'openRoutePlanner'");
    routeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openRoutePlanner();
      }
    });
    // The explore banner is click-only and forwards to openExplore. The text inside it is reached
    // separately through the txtExplore field.
    view = Utils.findRequiredView(source, R.id.bannerExplore, "method 'openExplore'");
    exploreBanner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openExplore();
      }
    });
    // The wiki banner is the last listener installed. It mirrors the explore banner and forwards
    // to openWiki, and wikiBanner is cleared last in unbind().
    view = Utils.findRequiredView(source, R.id.bannerWiki, "method 'openWiki'");
    wikiBanner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openWiki();
      }
    });
  }

  /**
   * Releases the fragment's view references and the listeners that point back at it. After this
   * call the fragment's bound fields are null, so fragment code must not touch them until a new
   * binding is created.
   */
  @Override
  public void unbind() {
    // Copied to a local first so the fragment fields can still be reached after this.fragment is
    // cleared two lines later.
    FragmentHotel target = this.fragment;
    // A second call finds fragment already null and throws. Callers must therefore pair each
    // binder with exactly one unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later step throws, a repeated call is still
    // rejected rather than repeating partial work.
    this.fragment = null;

    // Nulls each field the constructor assigned, in the same order. This lets the fragment outlive
    // its views without keeping the old view tree reachable.
    target.tiIvIconLeft = null;
    target.tiLblTitleDate = null;
    target.tiLblTitleName = null;
    target.tiBtnExport = null;
    target.tiBtnShare = null;
    target.tiBtnShareTripItem = null;
    target.tihLblHotelName = null;
    target.tihLblCheckInDate = null;
    target.tihLblCheckInTime = null;
    target.tihLblDuration = null;
    target.tihLblCheckOutDate = null;
    target.tihLblCheckOutTime = null;
    target.tihLblRoom = null;
    target.tihLblReservation = null;
    target.tihLblAddress = null;
    target.tihLblContact = null;
    target.tihLyMaps = null;
    target.tihLyInfo = null;
    target.tihLyGuide = null;
    target.tiRecyReward = null;
    target.tihLyReward = null;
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
    target.tiCRLyNotes = null;
    target.tihLyDoc = null;
    target.tihBtnMap = null;
    target.tihBtnInfo = null;
    target.tihBtnReward = null;
    target.tihBtnNote = null;
    target.tihBtnDoc = null;
    target.tihBtnGuide = null;
    target.lyNoDocs = null;
    target.tiLblBookingVia = null;
    target.tiLblBookingViaValue = null;
    target.tiLblPrice = null;
    target.tiLblPriceValue = null;
    target.tiLblTerm = null;
    target.tiLblTermValue = null;
    target.tiLblWebsite = null;
    target.tiLblWebsiteValue = null;
    target.tiLblReference = null;
    target.tiLblReferenceValue = null;
    target.tiLblContactNo = null;
    target.tiLblContactNoValue = null;
    target.tiLblPayment = null;
    target.tiLblPaymentValue = null;
    target.ti_lblReward = null;
    target.tihBtnDirection = null;
    target.tihBtnMaps = null;
    target.pdfArea = null;
    target.webView = null;
    target.doc_pdfAreaLayout = null;
    target.tihLayMapsNav = null;
    target.mapsFails = null;
    target.mapsExist = null;
    target.fragmentPhotoPager = null;
    target.lyParentDocument = null;
    target.scrollView = null;
    target.btnCalendar = null;
    target.layoutLicensePlateNumber = null;
    target.separatorLicensePlateNumber = null;
    target.imgMapOverlay = null;
    target.btnEmail = null;
    target.btnPhone = null;
    target.lblGuide = null;
    target.txtExplore = null;
    target.txtWiki = null;
    target.txtTitle1 = null;
    target.txtTitle2 = null;
    target.txtTitle3 = null;
    target.txtTitle4 = null;
    target.txtTitle5 = null;
    target.txtTitle6 = null;
    // Fields are nulled before listeners are removed. A click that arrives after this point cannot
    // reach the fragment once its listener is cleared below.
    target.txtTitle7 = null;

    // Each stored view has its listener set to null and is then forgotten. This breaks the
    // view-to-listener-to-fragment chain created by the anonymous classes in the constructor.
    exportButton.setOnClickListener(null);
    exportButton = null;
    shareTripItemButton.setOnClickListener(null);
    shareTripItemButton = null;
    noNoteButton.setOnClickListener(null);
    noNoteButton = null;
    editNoteButton.setOnClickListener(null);
    editNoteButton = null;
    pictureNoteButton.setOnClickListener(null);
    pictureNoteButton = null;
    clipNoteButton.setOnClickListener(null);
    clipNoteButton = null;
    showMapButton.setOnClickListener(null);
    showMapButton = null;
    showInfoButton.setOnClickListener(null);
    showInfoButton = null;
    showRewardButton.setOnClickListener(null);
    showRewardButton = null;
    showNoteButton.setOnClickListener(null);
    showNoteButton = null;
    showDocButton.setOnClickListener(null);
    showDocButton = null;
    showGuideButton.setOnClickListener(null);
    showGuideButton = null;
    directionButton.setOnClickListener(null);
    directionButton = null;
    mapsButton.setOnClickListener(null);
    mapsButton = null;
    mapFailView.setOnClickListener(null);
    mapFailView = null;
    calendarButton.setOnClickListener(null);
    calendarButton = null;
    emailButton.setOnClickListener(null);
    emailButton = null;
    phoneButton.setOnClickListener(null);
    phoneButton = null;
    // The four click-only views are cleared the same way. Without these stored references, their
    // listeners would stay attached and keep calling the fragment after unbind.
    noDocsContainer.setOnClickListener(null);
    noDocsContainer = null;
    routeView.setOnClickListener(null);
    routeView = null;
    exploreBanner.setOnClickListener(null);
    exploreBanner = null;
    wikiBanner.setOnClickListener(null);
    wikiBanner = null;
  }
}
