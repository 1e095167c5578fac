/*
 * Connects a FragmentFlight instance to the views of an inflated layout, then later releases that
 * connection. The constructor looks up each view by resource ID under a given root and casts it to
 * the expected widget type. It writes the view straight into a fragment field, and for tappable
 * views it installs a debouncing listener that forwards the tap to a no-argument method on the
 * fragment. The views that carry listeners are also kept in this object's own fields so unbind can
 * detach them. The constructor must run before unbind, and unbind may run only once.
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
import android.widget.Spinner;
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
 * Implements ButterKnife's Unbinder contract. The target field doubles as the "still bound" flag:
 * it is non-null from construction until unbind, and unbind treats null as already cleared.
 */
public class FragmentFlight_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields get filled. It is set in the constructor and set to null first thing
   * in unbind, which is what makes a second unbind call throw.
   */
  private FragmentFlight target;

  /**
   * Each view that received a click listener is kept in a field like this one, because unbind
   * needs the exact view to remove the listener. This field holds ti_lblTitleName, whose tap calls
   * openFlightLink.
   */
  private View viewTitleName;

  /**
   * Holds the ti_btnExport view. Its tap calls btnEditClicked on the fragment, so look for
   * btnEditClicked when changing what this button does.
   */
  private View viewBtnExport;

  private View viewBtnShareTripItem;

  /**
   * Holds tif_lblFlightCarrier. Its tap calls openCarrierLink, the same handler as the view in
   * viewCarrierLabel, so either view leads to one method.
   */
  private View viewFlightCarrier;

  private View viewNoNoteAssigned;

  private View viewNoteEdit;

  private View viewNotePicture;

  private View viewNoteClip;

  /**
   * Anchors for the bottom menu entries, from barcode through doc. Each one forwards to its own
   * show...Clicked method on the fragment.
   */
  private View viewMenuBarcode;

  private View viewMenuMap;

  private View viewMenuCheckIn;

  private View viewMenuInfo;

  private View viewMenuGuide;

  private View viewMenuNotes;

  private View viewMenuDoc;

  /**
   * Holds the tif_lyMapsFail container. The whole RelativeLayout is tappable and calls
   * mapFailClicked.
   */
  private View viewMapsFail;

  private View viewContainerCheckIn;

  private View viewContainerDirection;

  private View viewContainerTimeRequired;

  private View viewCloseHeadsUp;

  private View viewCloseFlightCancelled;

  /**
   * Holds tif_flightCarrierLabel. It is the second view wired to openCarrierLink; it is kept
   * separately so unbind detaches both listeners.
   */
  private View viewCarrierLabel;

  private View viewCalendar;

  private View viewInsuranceBanner;

  private View viewInsuranceBannerClose;

  /**
   * Holds ic_flight_link. It is the second view wired to openFlightLink, alongside the title name
   * label in viewTitleName.
   */
  private View viewFlightLink;

  private View viewBannerExplore;

  /**
   * This view has no matching field on the fragment: doc_no_doc_container is bound only for its
   * click handler. This field is therefore the only reference the binding keeps to it, and the
   * same holds for the fields from here down.
   */
  private View viewNoDocContainer;

  private View viewMapsDirection;

  private View viewMapsIndoor;

  private View viewMapsRoute;

  private View viewMaps;

  private View viewContainerSeats;

  private View viewBannerWiki;

  /**
   * Requires source to be a root whose subtree contains every ID looked up below. Lookups run in
   * order, and the first absent ID or wrong widget type throws. In that case the fragment is left
   * partly bound and no binding object is returned, so unbind cannot be called. For example, if
   * bottomBar were absent, lyParent and lyTopForm would already be assigned when the exception
   * leaves the constructor.
   */
  public FragmentFlight_ViewBinding(final FragmentFlight target, View source) {
    // Stored only for unbind. The listeners below do not read this field; they capture the final
    // parameter target directly, so clearing this field alone would not release the fragment from
    // them.
    this.target = target;

    // Scratch variable reused by every click-bound view. The view is looked up untyped, cast for
    // the fragment field, saved as a listener anchor, and then given its listener.
    View view;
    // The description string is used only in the exception message when the lookup fails, naming
    // the fragment field so the error points at the broken binding. Since this class assigns the
    // field directly, the field cannot be private on FragmentFlight.
    target.lyParent = Utils.findRequiredViewAsType(source, R.id.lyParent, "field 'lyParent'", LinearLayout.class);
    target.lyTopForm = Utils.findRequiredViewAsType(source, R.id.lyTopForm, "field 'lyTopForm'", LinearLayout.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", LinearLayout.class);
    target.tiIvIconLeft = Utils.findRequiredViewAsType(source, R.id.ti_ivIconLeft, "field 'tiIvIconLeft'", ImageView.class);
    target.tiLblTitleDate = Utils.findRequiredViewAsType(source, R.id.ti_lblTitleDate, "field 'tiLblTitleDate'", TextView.class);
    // Uses the untyped lookup rather than findRequiredViewAsType because the same View object is
    // needed both for the cast field and for setOnClickListener. The message names both the field
    // and the handler so a failure identifies both.
    view = Utils.findRequiredView(source, R.id.ti_lblTitleName, "field 'tiLblTitleName' and method 'openFlightLink'");
    // castView throws if the layout's widget with this ID is not a TextView. The ID is only
    // repeated so that the error message can include it.
    target.tiLblTitleName = Utils.castView(view, R.id.ti_lblTitleName, "field 'tiLblTitleName'", TextView.class);
    // Saved before the listener is attached, so unbind has a reference to clear it from even after
    // the fragment field is set to null.
    viewTitleName = view;
    // DebouncingOnClickListener drops clicks arriving on this or any other debouncing view until
    // the re-enable step it posts has run. A fast double tap therefore reaches openFlightLink
    // once. Setting any click listener also marks the view clickable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the handler without the tapped view, since p0 is ignored. openFlightLink cannot
        // tell whether the title label or ic_flight_link was tapped.
        target.openFlightLink();
      }
    });
    view = Utils.findRequiredView(source, R.id.ti_btnExport, "field 'tiBtnExport' and method 'btnEditClicked'");
    target.tiBtnExport = Utils.castView(view, R.id.ti_btnExport, "field 'tiBtnExport'", ImageView.class);
    viewBtnExport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards the export button's tap with no argument. Any state the handler needs must
        // already be on the fragment.
        target.btnEditClicked();
      }
    });
    // tiBtnShare is bound as a field only. This binding sets no click handler on it, unlike
    // tiBtnShareTripItem next to it.
    target.tiBtnShare = Utils.findRequiredViewAsType(source, R.id.ti_btnShare, "field 'tiBtnShare'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ti_btnShareTripItem, "field 'tiBtnShareTripItem' and method 'btnShareTripItem'");
    target.tiBtnShareTripItem = Utils.castView(view, R.id.ti_btnShareTripItem, "field 'tiBtnShareTripItem'", ImageView.class);
    viewBtnShareTripItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards taps on ti_btnShareTripItem to btnShareTripItem, a handler with the same name
        // as its view's field minus the prefix.
        target.btnShareTripItem();
      }
    });
    // Flight detail labels follow as plain typed lookups with no listener. Changing any of them in
    // the layout to a non-TextView makes binding fail here rather than later when text is set.
    target.tifLblGate = Utils.findRequiredViewAsType(source, R.id.tif_lblGate, "field 'tifLblGate'", TextView.class);
    target.tifLblSeat = Utils.findRequiredViewAsType(source, R.id.tif_lblSeat, "field 'tifLblSeat'", TextView.class);
    target.tifLblClass = Utils.findRequiredViewAsType(source, R.id.tif_lblClass, "field 'tifLblClass'", TextView.class);
    target.tifLblFlightDepName = Utils.findRequiredViewAsType(source, R.id.tif_lblFlightDepName, "field 'tifLblFlightDepName'", TextView.class);
    target.tifLblFlightDepTime = Utils.findRequiredViewAsType(source, R.id.tif_lblFlightDepTime, "field 'tifLblFlightDepTime'", TextView.class);
    target.tifLblFlightDepDate = Utils.findRequiredViewAsType(source, R.id.tif_lblFlightDepDate, "field 'tifLblFlightDepDate'", TextView.class);
    target.tifLblFlightDepTerminal = Utils.findRequiredViewAsType(source, R.id.tif_lblFlightDepTerminal, "field 'tifLblFlightDepTerminal'", TextView.class);
    target.tifLblFlightDuration = Utils.findRequiredViewAsType(source, R.id.tif_lblFlightDuration, "field 'tifLblFlightDuration'", TextView.class);
    target.tifLblFlightArrName = Utils.findRequiredViewAsType(source, R.id.tif_lblFlightArrName, "field 'tifLblFlightArrName'", TextView.class);
    target.tifLblFlightArrTime = Utils.findRequiredViewAsType(source, R.id.tif_lblFlightArrTime, "field 'tifLblFlightArrTime'", TextView.class);
    target.tifLblFlightArrDate = Utils.findRequiredViewAsType(source, R.id.tif_lblFlightArrDate, "field 'tifLblFlightArrDate'", TextView.class);
    target.tifLblFlightArrTerminal = Utils.findRequiredViewAsType(source, R.id.tif_lblFlightArrTerminal, "field 'tifLblFlightArrTerminal'", TextView.class);
    // Same untyped-then-cast pattern as the title, so the carrier label can be both a TextView
    // field and a click target for openCarrierLink.
    view = Utils.findRequiredView(source, R.id.tif_lblFlightCarrier, "field 'tifLblFlightCarrier' and method 'openCarrierLink'");
    target.tifLblFlightCarrier = Utils.castView(view, R.id.tif_lblFlightCarrier, "field 'tifLblFlightCarrier'", TextView.class);
    viewFlightCarrier = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCarrierLink();
      }
    });
    // Passenger, confirmation, ticket and barcode views are display-only here. The barcode pair
    // splits text and image into separate fields.
    target.tifLblFlightPassengerName = Utils.findRequiredViewAsType(source, R.id.tif_lblFlightPassengerName, "field 'tifLblFlightPassengerName'", TextView.class);
    target.tifLblConfirmation = Utils.findRequiredViewAsType(source, R.id.tif_lblConfirmation, "field 'tifLblConfirmation'", TextView.class);
    target.tifLblTicket = Utils.findRequiredViewAsType(source, R.id.tif_lblTicket, "field 'tifLblTicket'", TextView.class);
    target.tiTextBarcode = Utils.findRequiredViewAsType(source, R.id.ti_textBarcode, "field 'tiTextBarcode'", TextView.class);
    target.tiImgBarcode = Utils.findRequiredViewAsType(source, R.id.ti_imgBarcode, "field 'tiImgBarcode'", ImageView.class);
    // The field keeps the ID's spelling, tifLyBarcodea, so searching the layout for the field name
    // finds it.
    target.tifLyBarcodea = Utils.findRequiredViewAsType(source, R.id.tif_lyBarcodea, "field 'tifLyBarcodea'", FrameLayout.class);
    target.tiImgNote = Utils.findRequiredViewAsType(source, R.id.ti_imgNote, "field 'tiImgNote'", ImageView.class);
    target.tiLblPrice = Utils.findRequiredViewAsType(source, R.id.ti_lblPrice, "field 'tiLblPrice'", TextView.class);
    target.tiLblPriceValue = Utils.findRequiredViewAsType(source, R.id.ti_lblPriceValue, "field 'tiLblPriceValue'", TextView.class);
    target.lyTermAndPolicies = Utils.findRequiredViewAsType(source, R.id.lyTermAndPolicies, "field 'lyTermAndPolicies'", LinearLayout.class);
    target.tifLyInfo = Utils.findRequiredViewAsType(source, R.id.tif_lyInfo, "field 'tifLyInfo'", FrameLayout.class);
    // RecyclerView is only located here. Its adapter and layout manager are not set by this
    // binding.
    target.tiRecyRewardInfo = Utils.findRequiredViewAsType(source, R.id.ti_recyRewardInfo, "field 'tiRecyRewardInfo'", RecyclerView.class);
    target.tifLyCta = Utils.findRequiredViewAsType(source, R.id.tif_lyCta, "field 'tifLyCta'", FrameLayout.class);
    target.tifLyGuide = Utils.findRequiredViewAsType(source, R.id.tif_lyGuide, "field 'tifLyGuide'", FrameLayout.class);
    // The cast to PercentRelativeLayout means the layout must use that exact class, or a subclass
    // of it, for notes_no_note_container.
    target.notesNoNoteContainer = Utils.findRequiredViewAsType(source, R.id.notes_no_note_container, "field 'notesNoNoteContainer'", PercentRelativeLayout.class);
    // The ID and field keep the spelling asiggned. A rename in the layout or in FragmentFlight
    // must be matched in every lookup that names it.
    view = Utils.findRequiredView(source, R.id.notes_no_note_asiggned, "field 'notesNoNoteAsiggned' and method 'noNoteClicked'");
    target.notesNoNoteAsiggned = Utils.castView(view, R.id.notes_no_note_asiggned, "field 'notesNoNoteAsiggned'", TextView.class);
    viewNoNoteAssigned = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Tapping the no-note text calls noNoteClicked. The surrounding container,
        // notesNoNoteContainer, gets no listener of its own.
        target.noNoteClicked();
      }
    });
    target.notesTextLabel = Utils.findRequiredViewAsType(source, R.id.notes_text_label, "field 'notesTextLabel'", TextView.class);
    // The three note action images get separate handlers: noteEdit, takePictureNote and
    // takeDocNote, each bound the same way.
    view = Utils.findRequiredView(source, R.id.notes_img_edit, "field 'notesImgEdit' and method 'noteEdit'");
    target.notesImgEdit = Utils.castView(view, R.id.notes_img_edit, "field 'notesImgEdit'", ImageView.class);
    viewNoteEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noteEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.notes_img_picture, "field 'notesImgPicture' and method 'takePictureNote'");
    target.notesImgPicture = Utils.castView(view, R.id.notes_img_picture, "field 'notesImgPicture'", ImageView.class);
    viewNotePicture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePictureNote();
      }
    });
    view = Utils.findRequiredView(source, R.id.notes_img_clip, "field 'notesImgClip' and method 'takeDocNote'");
    target.notesImgClip = Utils.castView(view, R.id.notes_img_clip, "field 'notesImgClip'", ImageView.class);
    viewNoteClip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takeDocNote();
      }
    });
    target.noteActionLay = Utils.findRequiredViewAsType(source, R.id.note_action_lay, "field 'noteActionLay'", LinearLayout.class);
    target.noteTxtContent = Utils.findRequiredViewAsType(source, R.id.note_txt_content, "field 'noteTxtContent'", TextView.class);
    // Dividers are bound as plain View with no cast, so any widget type using this ID is accepted.
    target.noteDivContent = Utils.findRequiredView(source, R.id.note_div_content, "field 'noteDivContent'");
    target.noteImageRecy = Utils.findRequiredViewAsType(source, R.id.note_image_recy, "field 'noteImageRecy'", RecyclerView.class);
    target.noteLayImage = Utils.findRequiredViewAsType(source, R.id.note_lay_image, "field 'noteLayImage'", LinearLayout.class);
    target.noteDivRecyImg = Utils.findRequiredView(source, R.id.note_div_recy_img, "field 'noteDivRecyImg'");
    // FixedListView is this app's own list class. The cast fails if the layout uses a plain
    // ListView here.
    target.noteListDoc = Utils.findRequiredViewAsType(source, R.id.note_list_doc, "field 'noteListDoc'", FixedListView.class);
    target.noteLayDoc = Utils.findRequiredViewAsType(source, R.id.note_lay_doc, "field 'noteLayDoc'", LinearLayout.class);
    target.noteDivRecyDoc = Utils.findRequiredView(source, R.id.note_div_recy_doc, "field 'noteDivRecyDoc'");
    target.noteListAssignTrip = Utils.findRequiredViewAsType(source, R.id.note_list_assign_trip, "field 'noteListAssignTrip'", FixedListView.class);
    target.noteLayAssignTrip = Utils.findRequiredViewAsType(source, R.id.note_lay_assign_trip, "field 'noteLayAssignTrip'", LinearLayout.class);
    target.noteContentLay = Utils.findRequiredViewAsType(source, R.id.note_content_lay, "field 'noteContentLay'", LinearLayout.class);
    target.tifLyNote = Utils.findRequiredViewAsType(source, R.id.tif_lyNote, "field 'tifLyNote'", FrameLayout.class);
    target.tifLyMap = Utils.findRequiredViewAsType(source, R.id.tif_lyMap, "field 'tifLyMap'", RelativeLayout.class);
    target.tifLyDoc = Utils.findRequiredViewAsType(source, R.id.tif_lyDoc, "field 'tifLyDoc'", LinearLayout.class);
    // The barcode menu entry is cast to ImageView, while the other menu entries are cast to
    // Button. Each cast must match the widget actually used in the layout.
    view = Utils.findRequiredView(source, R.id.tif_btnMenuBarcode, "field 'tifBtnMenuBarcode' and method 'showBarcodeClicked'");
    target.tifBtnMenuBarcode = Utils.castView(view, R.id.tif_btnMenuBarcode, "field 'tifBtnMenuBarcode'", ImageView.class);
    viewMenuBarcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showBarcodeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tif_btnMenuMap, "field 'tifBtnMenuMap' and method 'showMapClicked'");
    target.tifBtnMenuMap = Utils.castView(view, R.id.tif_btnMenuMap, "field 'tifBtnMenuMap'", Button.class);
    viewMenuMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMapClicked();
      }
    });
    // The check-in menu button calls showCTAClicked. The check-in container bound later calls
    // btnCheckInClicked instead, so the two are separate paths.
    view = Utils.findRequiredView(source, R.id.tif_btnMenuCheckIn, "field 'tifBtnMenuCheckIn' and method 'showCTAClicked'");
    target.tifBtnMenuCheckIn = Utils.castView(view, R.id.tif_btnMenuCheckIn, "field 'tifBtnMenuCheckIn'", Button.class);
    viewMenuCheckIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCTAClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tif_btnMenuInfo, "field 'tifBtnMenuInfo' and method 'showInfoClicked'");
    target.tifBtnMenuInfo = Utils.castView(view, R.id.tif_btnMenuInfo, "field 'tifBtnMenuInfo'", Button.class);
    viewMenuInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showInfoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tif_btnMenuGuide, "field 'tifBtnMenuGuide' and method 'showGuideClicked'");
    target.tifBtnMenuGuide = Utils.castView(view, R.id.tif_btnMenuGuide, "field 'tifBtnMenuGuide'", Button.class);
    viewMenuGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showGuideClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tif_btnMenuNotes, "field 'tifBtnMenuNotes' and method 'showNoteClicked'");
    target.tifBtnMenuNotes = Utils.castView(view, R.id.tif_btnMenuNotes, "field 'tifBtnMenuNotes'", Button.class);
    viewMenuNotes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Notes and docs menu entries forward to showNoteClicked and showDocClicked, matching the
        // notes and doc sections bound above.
        target.showNoteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tif_btnMenuDoc, "field 'tifBtnMenuDoc' and method 'showDocClicked'");
    target.tifBtnMenuDoc = Utils.castView(view, R.id.tif_btnMenuDoc, "field 'tifBtnMenuDoc'", Button.class);
    viewMenuDoc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDocClicked();
      }
    });
    // The field name differs from its ID: lyNoDocs is bound to doc_no_doc_assigned. The separate
    // doc_no_doc_container, bound near the end, receives only a click handler.
    target.lyNoDocs = Utils.findRequiredViewAsType(source, R.id.doc_no_doc_assigned, "field 'lyNoDocs'", PercentRelativeLayout.class);
    target.tiLblBookingVia = Utils.findRequiredViewAsType(source, R.id.ti_lblBookingVia, "field 'tiLblBookingVia'", TextView.class);
    target.tiLblBookingViaValue = Utils.findRequiredViewAsType(source, R.id.ti_lblBookingViaValue, "field 'tiLblBookingViaValue'", TextView.class);
    target.tiLblWebsite = Utils.findRequiredViewAsType(source, R.id.ti_lblWebsite, "field 'tiLblWebsite'", TextView.class);
    target.tiLblWebsiteValue = Utils.findRequiredViewAsType(source, R.id.ti_lblWebsiteValue, "field 'tiLblWebsiteValue'", TextView.class);
    target.tiLblReference = Utils.findRequiredViewAsType(source, R.id.ti_lblReference, "field 'tiLblReference'", TextView.class);
    target.tiLblReferenceValue = Utils.findRequiredViewAsType(source, R.id.ti_lblReferenceValue, "field 'tiLblReferenceValue'", TextView.class);
    target.tiLblContactNo = Utils.findRequiredViewAsType(source, R.id.ti_lblContactNo, "field 'tiLblContactNo'", TextView.class);
    target.tiLblContactNoValue = Utils.findRequiredViewAsType(source, R.id.ti_lblContactNoValue, "field 'tiLblContactNoValue'", TextView.class);
    target.tiLblPayment = Utils.findRequiredViewAsType(source, R.id.ti_lblPayment, "field 'tiLblPayment'", TextView.class);
    target.tiLblPaymentValue = Utils.findRequiredViewAsType(source, R.id.ti_lblPaymentValue, "field 'tiLblPaymentValue'", TextView.class);
    // tiLblReward is bound to ti_lblRewardDetails, not to an ID sharing its name.
    target.tiLblReward = Utils.findRequiredViewAsType(source, R.id.ti_lblRewardDetails, "field 'tiLblReward'", TextView.class);
    target.tiLblRewardValue = Utils.findRequiredViewAsType(source, R.id.ti_lblRewardValue, "field 'tiLblRewardValue'", TextView.class);
    // PDFView comes from the barteksc PDF viewer library. The layout must declare that class for
    // this cast to succeed.
    target.pdfArea = Utils.findRequiredViewAsType(source, R.id.doc_pdfArea, "field 'pdfArea'", PDFView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // The field doc_pdfAreaLayout keeps the ID's underscore form rather than the camel case used
    // by its neighbours.
    target.doc_pdfAreaLayout = Utils.findRequiredViewAsType(source, R.id.doc_pdfAreaLayout, "field 'doc_pdfAreaLayout'", RelativeLayout.class);
    // tifLayMapsNav is bound to tif_mapsToolbar. The tif_mt_* entries that get method-only
    // handlers at the end of the constructor are separate IDs.
    target.tifLayMapsNav = Utils.findRequiredViewAsType(source, R.id.tif_mapsToolbar, "field 'tifLayMapsNav'", LinearLayout.class);
    // The entire tif_lyMapsFail RelativeLayout becomes tappable and calls mapFailClicked.
    // mapsExist, bound next, gets no listener.
    view = Utils.findRequiredView(source, R.id.tif_lyMapsFail, "field 'mapsFails' and method 'mapFailClicked'");
    target.mapsFails = Utils.castView(view, R.id.tif_lyMapsFail, "field 'mapsFails'", RelativeLayout.class);
    viewMapsFail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mapFailClicked();
      }
    });
    target.mapsExist = Utils.findRequiredViewAsType(source, R.id.tif_lyMapsExist, "field 'mapsExist'", RelativeLayout.class);
    target.txtMapFail = Utils.findRequiredViewAsType(source, R.id.txtMapFail, "field 'txtMapFail'", TextView.class);
    // The check-in, direction and time-required containers are each a tappable RelativeLayout with
    // its own handler. Their title and subtitle labels are bound after them.
    view = Utils.findRequiredView(source, R.id.containerCheckIn, "field 'containerCheckIn' and method 'btnCheckInClicked'");
    target.containerCheckIn = Utils.castView(view, R.id.containerCheckIn, "field 'containerCheckIn'", RelativeLayout.class);
    viewContainerCheckIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCheckInClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.containerDirection, "field 'containerDirection' and method 'setCheckInDirectionClicked'");
    target.containerDirection = Utils.castView(view, R.id.containerDirection, "field 'containerDirection'", RelativeLayout.class);
    viewContainerDirection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCheckInDirectionClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.containerTimeRequired, "field 'containerTimeRequired' and method 'setCheckInTimeRequiredClicked'");
    target.containerTimeRequired = Utils.castView(view, R.id.containerTimeRequired, "field 'containerTimeRequired'", RelativeLayout.class);
    viewContainerTimeRequired = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCheckInTimeRequiredClicked();
      }
    });
    // These title and subtitle fields keep the tripItemCheckIn_ prefix of their IDs. The Seats
    // pair belongs to containerSeats, which has no field and only a click handler.
    target.tripItemCheckIn_checkInTitle = Utils.findRequiredViewAsType(source, R.id.tripItemCheckIn_checkInTitle, "field 'tripItemCheckIn_checkInTitle'", TextView.class);
    target.tripItemCheckIn_checkInSubtitle = Utils.findRequiredViewAsType(source, R.id.tripItemCheckIn_checkInSubtitle, "field 'tripItemCheckIn_checkInSubtitle'", TextView.class);
    target.tripItemCheckIn_timeRequiredTitle = Utils.findRequiredViewAsType(source, R.id.tripItemCheckIn_timeRequiredTitle, "field 'tripItemCheckIn_timeRequiredTitle'", TextView.class);
    target.tripItemCheckIn_timeRequiredSubtitle = Utils.findRequiredViewAsType(source, R.id.tripItemCheckIn_timeRequiredSubtitle, "field 'tripItemCheckIn_timeRequiredSubtitle'", TextView.class);
    target.tripItemCheckIn_directionTitle = Utils.findRequiredViewAsType(source, R.id.tripItemCheckIn_directionTitle, "field 'tripItemCheckIn_directionTitle'", TextView.class);
    target.tripItemCheckIn_directionSubtitle = Utils.findRequiredViewAsType(source, R.id.tripItemCheckIn_directionSubtitle, "field 'tripItemCheckIn_directionSubtitle'", TextView.class);
    target.tripItemCheckIn_SeatsTitle = Utils.findRequiredViewAsType(source, R.id.tripItemCheckIn_SeatsTitle, "field 'tripItemCheckIn_SeatsTitle'", TextView.class);
    target.tripItemCheckIn_SeatsSubtitle = Utils.findRequiredViewAsType(source, R.id.tripItemCheckIn_SeatsSubtitle, "field 'tripItemCheckIn_SeatsSubtitle'", TextView.class);
    target.fragmentPhotoPager = Utils.findRequiredViewAsType(source, R.id.fragmentPhotoPager, "field 'fragmentPhotoPager'", RecyclerView.class);
    target.lyParentDocument = Utils.findRequiredViewAsType(source, R.id.lyParentDocument, "field 'lyParentDocument'", LinearLayout.class);
    // The field scrollView is bound to scrollView10.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView10, "field 'scrollView'", ScrollView.class);
    // lyYellowHeadsUp is bound to lyHeadsUp. Its close image, closeHeadsUp, calls
    // setCloseHeadsUpClicked.
    target.lyYellowHeadsUp = Utils.findRequiredViewAsType(source, R.id.lyHeadsUp, "field 'lyYellowHeadsUp'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.closeHeadsUp, "field 'closeHeadsUp' and method 'setCloseHeadsUpClicked'");
    target.closeHeadsUp = Utils.castView(view, R.id.closeHeadsUp, "field 'closeHeadsUp'", ImageView.class);
    viewCloseHeadsUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCloseHeadsUpClicked();
      }
    });
    target.dividerHeadsUp = Utils.findRequiredView(source, R.id.dividerHeadsUp, "field 'dividerHeadsUp'");
    // lyGrayOldValueLayout is bound to lyGrayLayout. The labels with a Gray suffix that follow
    // mirror the departure, duration and arrival labels bound earlier.
    target.lyGrayOldValueLayout = Utils.findRequiredViewAsType(source, R.id.lyGrayLayout, "field 'lyGrayOldValueLayout'", LinearLayout.class);
    target.dividerGrayLayout = Utils.findRequiredView(source, R.id.dividerGrayLayout, "field 'dividerGrayLayout'");
    target.depTimeGray = Utils.findRequiredViewAsType(source, R.id.tif_lblFlightDepTimeGray, "field 'depTimeGray'", TextView.class);
    target.depDateGray = Utils.findRequiredViewAsType(source, R.id.tif_lblFlightDepDateGray, "field 'depDateGray'", TextView.class);
    target.depTerminalGray = Utils.findRequiredViewAsType(source, R.id.tif_lblFlightDepTerminalGray, "field 'depTerminalGray'", TextView.class);
    target.durationGray = Utils.findRequiredViewAsType(source, R.id.tif_lblFlightDurationGray, "field 'durationGray'", TextView.class);
    target.arrTimeGray = Utils.findRequiredViewAsType(source, R.id.tif_lblFlightArrTimeGray, "field 'arrTimeGray'", TextView.class);
    target.arrDateGray = Utils.findRequiredViewAsType(source, R.id.tif_lblFlightArrDateGray, "field 'arrDateGray'", TextView.class);
    target.arrTerminalGray = Utils.findRequiredViewAsType(source, R.id.tif_lblFlightArrTerminalGray, "field 'arrTerminalGray'", TextView.class);
    target.headsUpText = Utils.findRequiredViewAsType(source, R.id.headsUpText, "field 'headsUpText'", TextView.class);
    target.grayLayoutTitleScheduled = Utils.findRequiredViewAsType(source, R.id.grayLayoutTitleScheduled, "field 'grayLayoutTitleScheduled'", TextView.class);
    target.normalLayoutTitleActual = Utils.findRequiredViewAsType(source, R.id.normalLayoutTitleActual, "field 'normalLayoutTitleActual'", TextView.class);
    // The two flight-cancelled dividers are plain Views. The close image for that block,
    // closeFlightCancelled, calls flightCancelledClicked.
    target.dividerFlightCancelledTop = Utils.findRequiredView(source, R.id.dividerFlightCancelledTop, "field 'dividerFlightCancelledTop'");
    target.dividerFlightCancelledBottom = Utils.findRequiredView(source, R.id.dividerFlightCancelledBottom, "field 'dividerFlightCancelledBottom'");
    target.lyFlightCancelled = Utils.findRequiredViewAsType(source, R.id.lyFlightCancelled, "field 'lyFlightCancelled'", LinearLayout.class);
    target.lyHeaderCard = Utils.findRequiredViewAsType(source, R.id.lyHeaderCard, "field 'lyHeaderCard'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.closeFlightCancelled, "field 'closeFlightCancelled' and method 'flightCancelledClicked'");
    target.closeFlightCancelled = Utils.castView(view, R.id.closeFlightCancelled, "field 'closeFlightCancelled'", ImageView.class);
    viewCloseFlightCancelled = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.flightCancelledClicked();
      }
    });
    target.imageFlightDuration = Utils.findRequiredViewAsType(source, R.id.tif_imageFlightDuration, "field 'imageFlightDuration'", ImageView.class);
    target.gateLabel = Utils.findRequiredViewAsType(source, R.id.tif_gateLabel, "field 'gateLabel'", TextView.class);
    target.seatLabel = Utils.findRequiredViewAsType(source, R.id.tif_seatLabel, "field 'seatLabel'", TextView.class);
    target.classLabel = Utils.findRequiredViewAsType(source, R.id.tif_classLabel, "field 'classLabel'", TextView.class);
    // A second view is wired to openCarrierLink. The message still names this field and handler,
    // so a missing tif_flightCarrierLabel is reported separately from tif_lblFlightCarrier.
    view = Utils.findRequiredView(source, R.id.tif_flightCarrierLabel, "field 'carrierLabel' and method 'openCarrierLink'");
    target.carrierLabel = Utils.castView(view, R.id.tif_flightCarrierLabel, "field 'carrierLabel'", TextView.class);
    viewCarrierLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCarrierLink();
      }
    });
    target.passengerNameLabel = Utils.findRequiredViewAsType(source, R.id.tif_flightPassengerNameLabel, "field 'passengerNameLabel'", TextView.class);
    target.confirmationLabel = Utils.findRequiredViewAsType(source, R.id.tif_confirmationLabel, "field 'confirmationLabel'", TextView.class);
    target.ticketLabel = Utils.findRequiredViewAsType(source, R.id.tif_ticketLabel, "field 'ticketLabel'", TextView.class);
    // The calendar image calls calendarClicked, bound with the same untyped-lookup-then-cast
    // pattern.
    view = Utils.findRequiredView(source, R.id.ti_btnCalendar, "field 'btnCalendar' and method 'calendarClicked'");
    target.btnCalendar = Utils.castView(view, R.id.ti_btnCalendar, "field 'btnCalendar'", ImageView.class);
    viewCalendar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.calendarClicked();
      }
    });
    target.lyRewardInfo = Utils.findRequiredViewAsType(source, R.id.lyRewardInfo, "field 'lyRewardInfo'", LinearLayout.class);
    // The license plate layout and its separator are only located here, with no handler.
    target.layoutLicensePlateNumber = Utils.findRequiredViewAsType(source, R.id.layoutLicensePlateNumber, "field 'layoutLicensePlateNumber'", LinearLayout.class);
    target.separatorLicensePlateNumber = Utils.findRequiredView(source, R.id.separatorLicensePlateNumber, "field 'separatorLicensePlateNumber'");
    target.imgMapOverlay = Utils.findRequiredViewAsType(source, R.id.tif_map_overlay, "field 'imgMapOverlay'", ImageView.class);
    // The whole msig_banner RelativeLayout is tappable and calls clickMsigBanner. Its close image,
    // bound below, calls a different method, closeMsigBanner.
    view = Utils.findRequiredView(source, R.id.msig_banner, "field 'msigBanner' and method 'clickMsigBanner'");
    target.msigBanner = Utils.castView(view, R.id.msig_banner, "field 'msigBanner'", RelativeLayout.class);
    viewInsuranceBanner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMsigBanner();
      }
    });
    target.msigTitle = Utils.findRequiredViewAsType(source, R.id.msig_title, "field 'msigTitle'", TextView.class);
    target.msigSubTitle = Utils.findRequiredViewAsType(source, R.id.msig_subtitle, "field 'msigSubTitle'", TextView.class);
    // msigIcon is bound to icon_umbrella, and msigClose is bound to bannerClose, so the ID names
    // differ from the field names.
    target.msigIcon = Utils.findRequiredViewAsType(source, R.id.icon_umbrella, "field 'msigIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bannerClose, "field 'msigClose' and method 'closeMsigBanner'");
    target.msigClose = Utils.castView(view, R.id.bannerClose, "field 'msigClose'", ImageView.class);
    viewInsuranceBannerClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeMsigBanner();
      }
    });
    // The spinner is located but given no listener here; any selection handling is outside this
    // binding.
    target.spinnerSelection = Utils.findRequiredViewAsType(source, R.id.spinnerSelection, "field 'spinnerSelection'", Spinner.class);
    // The second route to openFlightLink, next to the title name label bound at the top.
    view = Utils.findRequiredView(source, R.id.ic_flight_link, "field 'iconFlightLink' and method 'openFlightLink'");
    target.iconFlightLink = Utils.castView(view, R.id.ic_flight_link, "field 'iconFlightLink'", ImageView.class);
    viewFlightLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openFlightLink();
      }
    });
    target.lblGuide = Utils.findRequiredViewAsType(source, R.id.ti_lblGuide, "field 'lblGuide'", TextView.class);
    target.txtExplore = Utils.findRequiredViewAsType(source, R.id.txtExplore, "field 'txtExplore'", TextView.class);
    target.txtWiki = Utils.findRequiredViewAsType(source, R.id.txtWiki, "field 'txtWiki'", TextView.class);
    // bannerExplore is an ImageView that calls openExplore. Its text, txtExplore, is bound as a
    // separate field without a handler.
    view = Utils.findRequiredView(source, R.id.bannerExplore, "field 'bannerExplore' and method 'openExplore'");
    target.bannerExplore = Utils.castView(view, R.id.bannerExplore, "field 'bannerExplore'", ImageView.class);
    viewBannerExplore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openExplore();
      }
    });
    // Method-only bindings start here. The message names only the handler, no fragment field is
    // assigned, and the view is referenced only by this binding's own field.
    view = Utils.findRequiredView(source, R.id.doc_no_doc_container, "method 'noDocsClick'");
    viewNoDocContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noDocsClick();
      }
    });
    // setDirection is a click handler taking no value. The tif_mt_* entries each call their own
    // method: setDirection, showDropdown, openRoutePlanner and setMaps.
    view = Utils.findRequiredView(source, R.id.tif_mt_direction, "method 'setDirection'");
    viewMapsDirection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDirection();
      }
    });
    view = Utils.findRequiredView(source, R.id.tif_mt_indoor, "method 'showDropdown'");
    viewMapsIndoor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDropdown();
      }
    });
    view = Utils.findRequiredView(source, R.id.tif_mt_route, "method 'openRoutePlanner'");
    viewMapsRoute = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openRoutePlanner();
      }
    });
    view = Utils.findRequiredView(source, R.id.tif_mt_maps, "method 'setMaps'");
    viewMaps = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setMaps();
      }
    });
    // containerSeats has no fragment field, unlike the other check-in containers. Only its tap
    // reaches the fragment, through setSeatsReviewClicked.
    view = Utils.findRequiredView(source, R.id.containerSeats, "method 'setSeatsReviewClicked'");
    viewContainerSeats = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSeatsReviewClicked();
      }
    });
    // The last lookup; after it the constructor returns and the binding is complete. txtWiki was
    // bound earlier as a field, and bannerWiki is only a click target.
    view = Utils.findRequiredView(source, R.id.bannerWiki, "method 'openWiki'");
    viewBannerWiki = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openWiki();
      }
    });
  }

  /**
   * Must follow a completed constructor and may run only once; a second call throws
   * IllegalStateException. Fragment fields are nulled first, then listeners are removed from the
   * anchored views.
   */
  @Override
  public void unbind() {
    // Copied to a local because the field is cleared on the next lines, while the rest of the
    // method still needs the fragment.
    FragmentFlight target = this.target;
    // A null target means unbind already ran, so repeating it fails loudly rather than nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so from this point on the binding reads as unbound.
    this.target = null;

    // Every view field the constructor assigned on the fragment becomes null. Fragment code that
    // may run after unbind must check for null before touching a view.
    target.lyParent = null;
    target.lyTopForm = null;
    target.bottomBar = null;
    target.tiIvIconLeft = null;
    target.tiLblTitleDate = null;
    target.tiLblTitleName = null;
    target.tiBtnExport = null;
    target.tiBtnShare = null;
    target.tiBtnShareTripItem = null;
    target.tifLblGate = null;
    target.tifLblSeat = null;
    target.tifLblClass = null;
    target.tifLblFlightDepName = null;
    target.tifLblFlightDepTime = null;
    target.tifLblFlightDepDate = null;
    target.tifLblFlightDepTerminal = null;
    target.tifLblFlightDuration = null;
    target.tifLblFlightArrName = null;
    target.tifLblFlightArrTime = null;
    target.tifLblFlightArrDate = null;
    target.tifLblFlightArrTerminal = null;
    target.tifLblFlightCarrier = null;
    target.tifLblFlightPassengerName = null;
    target.tifLblConfirmation = null;
    target.tifLblTicket = null;
    target.tiTextBarcode = null;
    target.tiImgBarcode = null;
    target.tifLyBarcodea = null;
    target.tiImgNote = null;
    target.tiLblPrice = null;
    target.tiLblPriceValue = null;
    target.lyTermAndPolicies = null;
    target.tifLyInfo = null;
    target.tiRecyRewardInfo = null;
    target.tifLyCta = null;
    target.tifLyGuide = null;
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
    target.tifLyNote = null;
    target.tifLyMap = null;
    target.tifLyDoc = null;
    target.tifBtnMenuBarcode = null;
    target.tifBtnMenuMap = null;
    target.tifBtnMenuCheckIn = null;
    target.tifBtnMenuInfo = null;
    target.tifBtnMenuGuide = null;
    target.tifBtnMenuNotes = null;
    target.tifBtnMenuDoc = null;
    target.lyNoDocs = null;
    target.tiLblBookingVia = null;
    target.tiLblBookingViaValue = null;
    target.tiLblWebsite = null;
    target.tiLblWebsiteValue = null;
    target.tiLblReference = null;
    target.tiLblReferenceValue = null;
    target.tiLblContactNo = null;
    target.tiLblContactNoValue = null;
    target.tiLblPayment = null;
    target.tiLblPaymentValue = null;
    target.tiLblReward = null;
    target.tiLblRewardValue = null;
    target.pdfArea = null;
    target.webView = null;
    // Cleared under the same underscore name it was bound with, so a rename must change both
    // places.
    target.doc_pdfAreaLayout = null;
    target.tifLayMapsNav = null;
    target.mapsFails = null;
    target.mapsExist = null;
    target.txtMapFail = null;
    target.containerCheckIn = null;
    target.containerDirection = null;
    target.containerTimeRequired = null;
    target.tripItemCheckIn_checkInTitle = null;
    target.tripItemCheckIn_checkInSubtitle = null;
    target.tripItemCheckIn_timeRequiredTitle = null;
    target.tripItemCheckIn_timeRequiredSubtitle = null;
    target.tripItemCheckIn_directionTitle = null;
    target.tripItemCheckIn_directionSubtitle = null;
    target.tripItemCheckIn_SeatsTitle = null;
    target.tripItemCheckIn_SeatsSubtitle = null;
    target.fragmentPhotoPager = null;
    target.lyParentDocument = null;
    target.scrollView = null;
    target.lyYellowHeadsUp = null;
    target.closeHeadsUp = null;
    target.dividerHeadsUp = null;
    target.lyGrayOldValueLayout = null;
    target.dividerGrayLayout = null;
    target.depTimeGray = null;
    target.depDateGray = null;
    target.depTerminalGray = null;
    target.durationGray = null;
    target.arrTimeGray = null;
    target.arrDateGray = null;
    target.arrTerminalGray = null;
    target.headsUpText = null;
    target.grayLayoutTitleScheduled = null;
    target.normalLayoutTitleActual = null;
    target.dividerFlightCancelledTop = null;
    target.dividerFlightCancelledBottom = null;
    target.lyFlightCancelled = null;
    target.lyHeaderCard = null;
    target.closeFlightCancelled = null;
    // Labels bound without listeners only need their fragment field nulled; no anchor here refers
    // to them.
    target.imageFlightDuration = null;
    target.gateLabel = null;
    target.seatLabel = null;
    target.classLabel = null;
    target.carrierLabel = null;
    target.passengerNameLabel = null;
    target.confirmationLabel = null;
    target.ticketLabel = null;
    target.btnCalendar = null;
    target.lyRewardInfo = null;
    target.layoutLicensePlateNumber = null;
    target.separatorLicensePlateNumber = null;
    target.imgMapOverlay = null;
    target.msigBanner = null;
    target.msigTitle = null;
    target.msigSubTitle = null;
    target.msigIcon = null;
    target.msigClose = null;
    target.spinnerSelection = null;
    target.iconFlightLink = null;
    target.lblGuide = null;
    target.txtExplore = null;
    target.txtWiki = null;
    target.bannerExplore = null;

    // The listeners capture the fragment through the constructor's final parameter. Removing them
    // stops these views from keeping the fragment reachable. The clickable flag set at bind time
    // is not reset.
    viewTitleName.setOnClickListener(null);
    // Nulling the anchor drops this binding's own reference to the view, so a binding object held
    // longer than its layout does not keep the view alive.
    viewTitleName = null;
    viewBtnExport.setOnClickListener(null);
    viewBtnExport = null;
    viewBtnShareTripItem.setOnClickListener(null);
    viewBtnShareTripItem = null;
    viewFlightCarrier.setOnClickListener(null);
    viewFlightCarrier = null;
    viewNoNoteAssigned.setOnClickListener(null);
    viewNoNoteAssigned = null;
    viewNoteEdit.setOnClickListener(null);
    viewNoteEdit = null;
    viewNotePicture.setOnClickListener(null);
    viewNotePicture = null;
    viewNoteClip.setOnClickListener(null);
    viewNoteClip = null;
    viewMenuBarcode.setOnClickListener(null);
    viewMenuBarcode = null;
    viewMenuMap.setOnClickListener(null);
    viewMenuMap = null;
    viewMenuCheckIn.setOnClickListener(null);
    viewMenuCheckIn = null;
    viewMenuInfo.setOnClickListener(null);
    viewMenuInfo = null;
    viewMenuGuide.setOnClickListener(null);
    viewMenuGuide = null;
    viewMenuNotes.setOnClickListener(null);
    viewMenuNotes = null;
    viewMenuDoc.setOnClickListener(null);
    viewMenuDoc = null;
    viewMapsFail.setOnClickListener(null);
    viewMapsFail = null;
    viewContainerCheckIn.setOnClickListener(null);
    viewContainerCheckIn = null;
    viewContainerDirection.setOnClickListener(null);
    viewContainerDirection = null;
    viewContainerTimeRequired.setOnClickListener(null);
    viewContainerTimeRequired = null;
    viewCloseHeadsUp.setOnClickListener(null);
    viewCloseHeadsUp = null;
    viewCloseFlightCancelled.setOnClickListener(null);
    viewCloseFlightCancelled = null;
    // The second openCarrierLink view. Both carrier views must be detached, or the one still
    // holding a listener keeps a path to the fragment.
    viewCarrierLabel.setOnClickListener(null);
    viewCarrierLabel = null;
    viewCalendar.setOnClickListener(null);
    viewCalendar = null;
    viewInsuranceBanner.setOnClickListener(null);
    viewInsuranceBanner = null;
    viewInsuranceBannerClose.setOnClickListener(null);
    viewInsuranceBannerClose = null;
    // Detaches the second openFlightLink view; the title label's listener was removed at the top
    // of this block.
    viewFlightLink.setOnClickListener(null);
    viewFlightLink = null;
    viewBannerExplore.setOnClickListener(null);
    viewBannerExplore = null;
    // Method-only views from here down have no fragment field. Once their anchor is nulled, this
    // binding holds no reference to them at all.
    viewNoDocContainer.setOnClickListener(null);
    viewNoDocContainer = null;
    viewMapsDirection.setOnClickListener(null);
    viewMapsDirection = null;
    viewMapsIndoor.setOnClickListener(null);
    viewMapsIndoor = null;
    viewMapsRoute.setOnClickListener(null);
    viewMapsRoute = null;
    viewMaps.setOnClickListener(null);
    viewMaps = null;
    viewContainerSeats.setOnClickListener(null);
    viewContainerSeats = null;
    // The last anchor. After this line the binding holds neither the fragment nor any view.
    viewBannerWiki.setOnClickListener(null);
    viewBannerWiki = null;
  }
}
