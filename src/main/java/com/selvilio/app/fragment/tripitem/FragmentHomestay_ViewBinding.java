/*
 * Links a FragmentHomestay's widget fields to views inside an inflated layout and sends clicks on
 * some of those views to the fragment's handler methods. The constructor finds each widget in the
 * source view by resource id, casts it to the type the field expects and assigns it on the target.
 * For each clickable widget it also keeps its own reference and installs a
 * DebouncingOnClickListener that calls the matching no-argument method on the target. unbind
 * reverses all of this once: it nulls the fragment's fields, detaches every listener it installed
 * and drops its own references.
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
 * One instance serves one fragment and one inflated view; after unbind it is spent and cannot be
 * reused.
 */
public class FragmentHomestay_ViewBinding implements Unbinder {
  /**
   * The fragment being filled; set by the constructor and nulled by unbind, and that null is how
   * unbind detects a second call.
   */
  private FragmentHomestay target;

  /**
   * The binding's own reference to each clicked view is kept because unbind nulls the fragment's
   * fields before it removes the listeners, so it cannot reach the views through the target.
   */
  private View tiBtnExport;

  private View tiBtnShareTripItem;

  private View notesNoNoteAsiggned;

  private View notesImgEdit;

  private View notesImgPicture;

  private View notesImgClip;

  private View tihBtnMap;

  private View tihBtnNote;

  private View tihBtnDoc;

  private View tihBtnGuide;

  private View tihBtnDirection;

  private View tihBtnMaps;

  private View mapsFails;

  private View btnCalendar;

  private View tihBtnInfo;

  private View btnEmail;

  private View btnPhone;

  /**
   * This and the three fields below hold clickable views that have no field on the fragment, so
   * these references are the only way unbind can detach their listeners.
   */
  private View noDocsContainer;

  private View routePlannerView;

  private View exploreBanner;

  private View wikiBanner;

  /**
   * The target parameter is final so the anonymous listeners can capture it; each installed
   * listener keeps the fragment reachable from its view until unbind replaces that listener with
   * null.
   */
  public FragmentHomestay_ViewBinding(final FragmentHomestay target, View source) {
    this.target = target;

    // Each Utils lookup throws if the id is absent from source or the view is not of the requested
    // class, and the description string names the field in that error; the first failure stops
    // binding, leaving fields and listeners assigned so far in place with no binding returned to
    // undo them.
    target.tiIvIconLeft = Utils.findRequiredViewAsType(source, R.id.ti_ivIconLeft, "field 'tiIvIconLeft'", ImageView.class);
    target.tiLblTitleDate = Utils.findRequiredViewAsType(source, R.id.ti_lblTitleDate, "field 'tiLblTitleDate'", TextView.class);
    target.tiLblTitleName = Utils.findRequiredViewAsType(source, R.id.ti_lblTitleName, "field 'tiLblTitleName'", TextView.class);
    // Clickable views use a two-step pattern: findRequiredView returns an untyped View, castView
    // types it for the fragment field, and the untyped copy is kept here for its listener; the
    // description names both the field and the method so a failure identifies both.
    View view = Utils.findRequiredView(source, R.id.ti_btnExport, "field 'tiBtnExport' and method 'btnEditClicked'");
    target.tiBtnExport = Utils.castView(view, R.id.ti_btnExport, "field 'tiBtnExport'", ImageView.class);
    tiBtnExport = view;
    // In ButterKnife the debounce flag is shared by all such listeners and is re-enabled only when
    // a posted task runs on the main thread, so a fast double tap, or a tap on a second bound view
    // in the same frame, calls a single handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnEditClicked();
      }
    });
    // tiBtnShare is bound without a listener, so taps on it are not routed to the fragment here;
    // only tiBtnShareTripItem reaches btnShareTripItem.
    target.tiBtnShare = Utils.findRequiredViewAsType(source, R.id.ti_btnShare, "field 'tiBtnShare'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ti_btnShareTripItem, "field 'tiBtnShareTripItem' and method 'btnShareTripItem'");
    target.tiBtnShareTripItem = Utils.castView(view, R.id.ti_btnShareTripItem, "field 'tiBtnShareTripItem'", ImageView.class);
    tiBtnShareTripItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnShareTripItem();
      }
    });
    target.tihLblHomestayName = Utils.findRequiredViewAsType(source, R.id.tih_lblHomestayName, "field 'tihLblHomestayName'", TextView.class);
    target.tihLblHomestayHostName = Utils.findRequiredViewAsType(source, R.id.tih_lblHomestayHostName, "field 'tihLblHomestayHostName'", TextView.class);
    // The link between a field and a layout view is only the id passed here, and the field name
    // and id need not match, so renaming an id in the layout means changing this call too.
    target.tihLblCheckInDate = Utils.findRequiredViewAsType(source, R.id.tih_lblChecInDate, "field 'tihLblCheckInDate'", TextView.class);
    target.tihLblCheckInTime = Utils.findRequiredViewAsType(source, R.id.tih_lblCheckInTime, "field 'tihLblCheckInTime'", TextView.class);
    target.tihLblDuration = Utils.findRequiredViewAsType(source, R.id.tih_lblDuration, "field 'tihLblDuration'", TextView.class);
    target.tihLblCheckOutDate = Utils.findRequiredViewAsType(source, R.id.tih_lblCheckOutDate, "field 'tihLblCheckOutDate'", TextView.class);
    target.tihLblCheckOutTime = Utils.findRequiredViewAsType(source, R.id.tih_lblCheckOutTime, "field 'tihLblCheckOutTime'", TextView.class);
    target.tihLblAddress = Utils.findRequiredViewAsType(source, R.id.tih_lblAddress, "field 'tihLblAddress'", TextView.class);
    target.tihLblContact = Utils.findRequiredViewAsType(source, R.id.tih_lblContact, "field 'tihLblContact'", TextView.class);
    target.tihLyMaps = Utils.findRequiredViewAsType(source, R.id.tih_lyMaps, "field 'tihLyMaps'", RelativeLayout.class);
    // PercentRelativeLayout comes from the AndroidX percent layout library, so the layout must
    // declare this id with that class or the cast fails.
    target.notesNoNoteContainer = Utils.findRequiredViewAsType(source, R.id.notes_no_note_container, "field 'notesNoNoteContainer'", PercentRelativeLayout.class);
    // A TextView serves as a click target here; any View accepts a click listener, so the handler
    // fires on taps anywhere on the text.
    view = Utils.findRequiredView(source, R.id.notes_no_note_asiggned, "field 'notesNoNoteAsiggned' and method 'noNoteClicked'");
    target.notesNoNoteAsiggned = Utils.castView(view, R.id.notes_no_note_asiggned, "field 'notesNoNoteAsiggned'", TextView.class);
    notesNoNoteAsiggned = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noNoteClicked();
      }
    });
    target.notesTextLabel = Utils.findRequiredViewAsType(source, R.id.notes_text_label, "field 'notesTextLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.notes_img_edit, "field 'notesImgEdit' and method 'noteEdit'");
    target.notesImgEdit = Utils.castView(view, R.id.notes_img_edit, "field 'notesImgEdit'", ImageView.class);
    notesImgEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noteEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.notes_img_picture, "field 'notesImgPicture' and method 'takePictureNote'");
    target.notesImgPicture = Utils.castView(view, R.id.notes_img_picture, "field 'notesImgPicture'", ImageView.class);
    notesImgPicture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePictureNote();
      }
    });
    view = Utils.findRequiredView(source, R.id.notes_img_clip, "field 'notesImgClip' and method 'takeDocNote'");
    target.notesImgClip = Utils.castView(view, R.id.notes_img_clip, "field 'notesImgClip'", ImageView.class);
    notesImgClip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takeDocNote();
      }
    });
    target.noteActionLay = Utils.findRequiredViewAsType(source, R.id.note_action_lay, "field 'noteActionLay'", LinearLayout.class);
    target.noteTxtContent = Utils.findRequiredViewAsType(source, R.id.note_txt_content, "field 'noteTxtContent'", TextView.class);
    // findRequiredView without a type returns a plain View, so noteDivContent must be declared as
    // View or a supertype of it; no cast is checked.
    target.noteDivContent = Utils.findRequiredView(source, R.id.note_div_content, "field 'noteDivContent'");
    target.noteImageRecy = Utils.findRequiredViewAsType(source, R.id.note_image_recy, "field 'noteImageRecy'", RecyclerView.class);
    target.noteLayImage = Utils.findRequiredViewAsType(source, R.id.note_lay_image, "field 'noteLayImage'", LinearLayout.class);
    target.noteDivRecyImg = Utils.findRequiredView(source, R.id.note_div_recy_img, "field 'noteDivRecyImg'");
    // FixedListView is the app's own class; the layout must declare exactly that class for
    // note_list_doc or the cast throws.
    target.noteListDoc = Utils.findRequiredViewAsType(source, R.id.note_list_doc, "field 'noteListDoc'", FixedListView.class);
    target.noteLayDoc = Utils.findRequiredViewAsType(source, R.id.note_lay_doc, "field 'noteLayDoc'", LinearLayout.class);
    target.noteDivRecyDoc = Utils.findRequiredView(source, R.id.note_div_recy_doc, "field 'noteDivRecyDoc'");
    target.noteListAssignTrip = Utils.findRequiredViewAsType(source, R.id.note_list_assign_trip, "field 'noteListAssignTrip'", FixedListView.class);
    target.noteLayAssignTrip = Utils.findRequiredViewAsType(source, R.id.note_lay_assign_trip, "field 'noteLayAssignTrip'", LinearLayout.class);
    target.noteContentLay = Utils.findRequiredViewAsType(source, R.id.note_content_lay, "field 'noteContentLay'", LinearLayout.class);
    target.tiCRLyNotes = Utils.findRequiredViewAsType(source, R.id.tiCR_lyNotes, "field 'tiCRLyNotes'", FrameLayout.class);
    target.tihLyDoc = Utils.findRequiredViewAsType(source, R.id.tih_lyDoc, "field 'tihLyDoc'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tih_btnMap, "field 'tihBtnMap' and method 'showMapClicked'");
    target.tihBtnMap = Utils.castView(view, R.id.tih_btnMap, "field 'tihBtnMap'", Button.class);
    tihBtnMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMapClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tih_btnNote, "field 'tihBtnNote' and method 'showNoteClicked'");
    target.tihBtnNote = Utils.castView(view, R.id.tih_btnNote, "field 'tihBtnNote'", Button.class);
    tihBtnNote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showNoteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tih_btnDoc, "field 'tihBtnDoc' and method 'showDocClicked'");
    target.tihBtnDoc = Utils.castView(view, R.id.tih_btnDoc, "field 'tihBtnDoc'", Button.class);
    tihBtnDoc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDocClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tih_btnGuide, "field 'tihBtnGuide' and method 'showGuideClicked'");
    target.tihBtnGuide = Utils.castView(view, R.id.tih_btnGuide, "field 'tihBtnGuide'", Button.class);
    tihBtnGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showGuideClicked();
      }
    });
    // lyNoDocs is bound to doc_no_doc_assigned, while the sibling doc_no_doc_container further
    // down receives the noDocsClick listener and has no fragment field.
    target.lyNoDocs = Utils.findRequiredViewAsType(source, R.id.doc_no_doc_assigned, "field 'lyNoDocs'", PercentRelativeLayout.class);
    // The field tihBtnDirection is bound to the id tih_mt_direction, and setDirection is invoked
    // with no arguments on each debounced tap.
    view = Utils.findRequiredView(source, R.id.tih_mt_direction, "field 'tihBtnDirection' and method 'setDirection'");
    target.tihBtnDirection = Utils.castView(view, R.id.tih_mt_direction, "field 'tihBtnDirection'", ImageButton.class);
    tihBtnDirection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDirection();
      }
    });
    view = Utils.findRequiredView(source, R.id.tih_mt_maps, "field 'tihBtnMaps' and method 'setMaps'");
    target.tihBtnMaps = Utils.castView(view, R.id.tih_mt_maps, "field 'tihBtnMaps'", ImageButton.class);
    tihBtnMaps = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setMaps();
      }
    });
    // PDFView comes from the barteksc Android PDF viewer library; the id must name that view class
    // in the layout.
    target.pdfArea = Utils.findRequiredViewAsType(source, R.id.doc_pdfArea, "field 'pdfArea'", PDFView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.doc_pdfAreaLayout = Utils.findRequiredViewAsType(source, R.id.doc_pdfAreaLayout, "field 'doc_pdfAreaLayout'", RelativeLayout.class);
    target.tihLayMapsNav = Utils.findRequiredViewAsType(source, R.id.tih_mapsToolbar, "field 'tihLayMapsNav'", LinearLayout.class);
    // A RelativeLayout is the click target for mapFailClicked, so a tap anywhere inside its bounds
    // that no child consumes calls the handler.
    view = Utils.findRequiredView(source, R.id.tih_lyMapsFail, "field 'mapsFails' and method 'mapFailClicked'");
    target.mapsFails = Utils.castView(view, R.id.tih_lyMapsFail, "field 'mapsFails'", RelativeLayout.class);
    mapsFails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mapFailClicked();
      }
    });
    // mapsExist and mapsFails are separate layouts looked up independently; both must exist in the
    // inflated view, whichever one the fragment later shows.
    target.mapsExist = Utils.findRequiredViewAsType(source, R.id.tih_lyMapsExist, "field 'mapsExist'", RelativeLayout.class);
    target.fragmentPhotoPager = Utils.findRequiredViewAsType(source, R.id.fragmentPhotoPager, "field 'fragmentPhotoPager'", RecyclerView.class);
    target.lyParentDocument = Utils.findRequiredViewAsType(source, R.id.lyParentDocument, "field 'lyParentDocument'", LinearLayout.class);
    // The field scrollView is tied to the id scrollView11, not to an id of the same name.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView11, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.ti_btnCalendar, "field 'btnCalendar' and method 'calendarClicked'");
    target.btnCalendar = Utils.castView(view, R.id.ti_btnCalendar, "field 'btnCalendar'", ImageView.class);
    btnCalendar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.calendarClicked();
      }
    });
    // tihBtnInfo joins tihBtnMap, tihBtnNote, tihBtnDoc and tihBtnGuide as Buttons whose taps each
    // call their own show handler on the fragment.
    view = Utils.findRequiredView(source, R.id.tih_btnInfo, "field 'tihBtnInfo' and method 'showInfoClicked'");
    target.tihBtnInfo = Utils.castView(view, R.id.tih_btnInfo, "field 'tihBtnInfo'", Button.class);
    tihBtnInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showInfoClicked();
      }
    });
    target.tihLyInfo = Utils.findRequiredViewAsType(source, R.id.tih_lyInfo, "field 'tihLyInfo'", FrameLayout.class);
    target.tihLyGuide = Utils.findRequiredViewAsType(source, R.id.tih_lyGuide, "field 'tihLyGuide'", FrameLayout.class);
    target.tiLblBookingVia = Utils.findRequiredViewAsType(source, R.id.ti_lblBookingVia, "field 'tiLblBookingVia'", TextView.class);
    target.tiLblBookingViaValue = Utils.findRequiredViewAsType(source, R.id.ti_lblBookingViaValue, "field 'tiLblBookingViaValue'", TextView.class);
    target.tiLblPrice = Utils.findRequiredViewAsType(source, R.id.ti_lblPrice, "field 'tiLblPrice'", TextView.class);
    target.tiLblPriceValue = Utils.findRequiredViewAsType(source, R.id.ti_lblPriceValue, "field 'tiLblPriceValue'", TextView.class);
    target.tiLblPayment = Utils.findRequiredViewAsType(source, R.id.ti_lblPayment, "field 'tiLblPayment'", TextView.class);
    target.tiLblPaymentValue = Utils.findRequiredViewAsType(source, R.id.ti_lblPaymentValue, "field 'tiLblPaymentValue'", TextView.class);
    target.lyTermAndPolicies = Utils.findRequiredViewAsType(source, R.id.lyTermAndPolicies, "field 'lyTermAndPolicies'", LinearLayout.class);
    target.layoutLicensePlateNumber = Utils.findRequiredViewAsType(source, R.id.layoutLicensePlateNumber, "field 'layoutLicensePlateNumber'", LinearLayout.class);
    target.layoutWebsite = Utils.findRequiredViewAsType(source, R.id.layoutWebsite, "field 'layoutWebsite'", LinearLayout.class);
    target.layoutReference = Utils.findRequiredViewAsType(source, R.id.layoutReference, "field 'layoutReference'", LinearLayout.class);
    target.layoutContact = Utils.findRequiredViewAsType(source, R.id.layoutContact, "field 'layoutContact'", LinearLayout.class);
    target.layoutPayment = Utils.findRequiredViewAsType(source, R.id.layoutPayment, "field 'layoutPayment'", LinearLayout.class);
    target.lyCheckInTime = Utils.findRequiredViewAsType(source, R.id.lyCheckInTime, "field 'lyCheckInTime'", LinearLayout.class);
    // checkInTimeTitle uses ti_lblCheckInTime, a different id from tih_lblCheckInTime bound to
    // tihLblCheckInTime above; both must be present in the same source view.
    target.checkInTimeTitle = Utils.findRequiredViewAsType(source, R.id.ti_lblCheckInTime, "field 'checkInTimeTitle'", TextView.class);
    target.checkInTimeTxt = Utils.findRequiredViewAsType(source, R.id.ti_lblCheckInTimeValue, "field 'checkInTimeTxt'", TextView.class);
    target.lyCheckOutTime = Utils.findRequiredViewAsType(source, R.id.lyCheckOutTime, "field 'lyCheckOutTime'", LinearLayout.class);
    target.checkOutTimeTitle = Utils.findRequiredViewAsType(source, R.id.ti_lblCheckOutTime, "field 'checkOutTimeTitle'", TextView.class);
    target.checkOutTimeTxt = Utils.findRequiredViewAsType(source, R.id.ti_lblCheckOutTimeValue, "field 'checkOutTimeTxt'", TextView.class);
    target.imgMapOverlay = Utils.findRequiredViewAsType(source, R.id.tih_map_overlay, "field 'imgMapOverlay'", ImageView.class);
    target.reservationCode = Utils.findRequiredViewAsType(source, R.id.tih_lblReservation, "field 'reservationCode'", TextView.class);
    // btnEmail and btnPhone are ImageViews whose taps call sendEmail and doCall.
    view = Utils.findRequiredView(source, R.id.tih_btnEmail, "field 'btnEmail' and method 'sendEmail'");
    target.btnEmail = Utils.castView(view, R.id.tih_btnEmail, "field 'btnEmail'", ImageView.class);
    btnEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.tih_btnPhone, "field 'btnPhone' and method 'doCall'");
    target.btnPhone = Utils.castView(view, R.id.tih_btnPhone, "field 'btnPhone'", ImageView.class);
    btnPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doCall();
      }
    });
    target.lblGuide = Utils.findRequiredViewAsType(source, R.id.ti_lblGuide, "field 'lblGuide'", TextView.class);
    target.txtExplore = Utils.findRequiredViewAsType(source, R.id.txtExplore, "field 'txtExplore'", TextView.class);
    target.txtWiki = Utils.findRequiredViewAsType(source, R.id.txtWiki, "field 'txtWiki'", TextView.class);
    // The seven txtTitle fields are bound in numbered order, and each id must be a TextView in
    // this layout.
    target.txtTitle1 = Utils.findRequiredViewAsType(source, R.id.txtTitle1, "field 'txtTitle1'", TextView.class);
    target.txtTitle2 = Utils.findRequiredViewAsType(source, R.id.txtTitle2, "field 'txtTitle2'", TextView.class);
    target.txtTitle3 = Utils.findRequiredViewAsType(source, R.id.txtTitle3, "field 'txtTitle3'", TextView.class);
    target.txtTitle4 = Utils.findRequiredViewAsType(source, R.id.txtTitle4, "field 'txtTitle4'", TextView.class);
    target.txtTitle5 = Utils.findRequiredViewAsType(source, R.id.txtTitle5, "field 'txtTitle5'", TextView.class);
    target.txtTitle6 = Utils.findRequiredViewAsType(source, R.id.txtTitle6, "field 'txtTitle6'", TextView.class);
    target.txtTitle7 = Utils.findRequiredViewAsType(source, R.id.txtTitle7, "field 'txtTitle7'", TextView.class);
    // The description names only a method because no fragment field receives this view; the
    // binding keeps the sole reference in noDocsContainer for unbind.
    view = Utils.findRequiredView(source, R.id.doc_no_doc_container, "method 'noDocsClick'");
    noDocsContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noDocsClick();
      }
    });
    // The route view is looked up without a cast, so any View class with this id works as long as
    // it exists.
    view = Utils.findRequiredView(source, R.id.tih_mt_route, "method 'openRoutePlanner'");
    routePlannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openRoutePlanner();
      }
    });
    // The explore and wiki banners are bound only for their clicks; txtExplore and txtWiki above
    // are separate text fields with no listener.
    view = Utils.findRequiredView(source, R.id.bannerExplore, "method 'openExplore'");
    exploreBanner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openExplore();
      }
    });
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
   * Must run at most once and after the constructor completed; it clears the fragment's references
   * to views from the inflated layout and removes every listener this binding installed.
   */
  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the rest of the method can
    // still clear the fragment's fields.
    FragmentHomestay target = this.target;
    // A second call finds target already null and throws IllegalStateException rather than quietly
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means that even if a later step throws, the next call reports the
    // bindings as already cleared instead of repeating partial work.
    this.target = null;

    // After this block, any fragment code that reads these fields sees null, so reads after unbind
    // must be guarded or avoided.
    target.tiIvIconLeft = null;
    target.tiLblTitleDate = null;
    target.tiLblTitleName = null;
    target.tiBtnExport = null;
    target.tiBtnShare = null;
    target.tiBtnShareTripItem = null;
    target.tihLblHomestayName = null;
    target.tihLblHomestayHostName = null;
    target.tihLblCheckInDate = null;
    target.tihLblCheckInTime = null;
    target.tihLblDuration = null;
    target.tihLblCheckOutDate = null;
    target.tihLblCheckOutTime = null;
    target.tihLblAddress = null;
    target.tihLblContact = null;
    target.tihLyMaps = null;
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
    target.tihBtnNote = null;
    target.tihBtnDoc = null;
    target.tihBtnGuide = null;
    target.lyNoDocs = null;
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
    target.tihBtnInfo = null;
    target.tihLyInfo = null;
    target.tihLyGuide = null;
    target.tiLblBookingVia = null;
    target.tiLblBookingViaValue = null;
    target.tiLblPrice = null;
    target.tiLblPriceValue = null;
    target.tiLblPayment = null;
    target.tiLblPaymentValue = null;
    target.lyTermAndPolicies = null;
    target.layoutLicensePlateNumber = null;
    target.layoutWebsite = null;
    target.layoutReference = null;
    target.layoutContact = null;
    target.layoutPayment = null;
    target.lyCheckInTime = null;
    target.checkInTimeTitle = null;
    target.checkInTimeTxt = null;
    target.lyCheckOutTime = null;
    target.checkOutTimeTitle = null;
    target.checkOutTimeTxt = null;
    target.imgMapOverlay = null;
    target.reservationCode = null;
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
    target.txtTitle7 = null;

    // Listeners are removed through the binding's own references because the fragment fields are
    // already null and four of these views never had one; detaching each listener drops its
    // captured reference to the fragment.
    tiBtnExport.setOnClickListener(null);
    tiBtnExport = null;
    tiBtnShareTripItem.setOnClickListener(null);
    tiBtnShareTripItem = null;
    notesNoNoteAsiggned.setOnClickListener(null);
    notesNoNoteAsiggned = null;
    notesImgEdit.setOnClickListener(null);
    notesImgEdit = null;
    notesImgPicture.setOnClickListener(null);
    notesImgPicture = null;
    notesImgClip.setOnClickListener(null);
    notesImgClip = null;
    tihBtnMap.setOnClickListener(null);
    tihBtnMap = null;
    tihBtnNote.setOnClickListener(null);
    tihBtnNote = null;
    tihBtnDoc.setOnClickListener(null);
    tihBtnDoc = null;
    tihBtnGuide.setOnClickListener(null);
    tihBtnGuide = null;
    tihBtnDirection.setOnClickListener(null);
    tihBtnDirection = null;
    tihBtnMaps.setOnClickListener(null);
    tihBtnMaps = null;
    mapsFails.setOnClickListener(null);
    mapsFails = null;
    btnCalendar.setOnClickListener(null);
    btnCalendar = null;
    tihBtnInfo.setOnClickListener(null);
    tihBtnInfo = null;
    btnEmail.setOnClickListener(null);
    btnEmail = null;
    btnPhone.setOnClickListener(null);
    btnPhone = null;
    noDocsContainer.setOnClickListener(null);
    noDocsContainer = null;
    routePlannerView.setOnClickListener(null);
    routePlannerView = null;
    exploreBanner.setOnClickListener(null);
    exploreBanner = null;
    wikiBanner.setOnClickListener(null);
    wikiBanner = null;
  }
}
