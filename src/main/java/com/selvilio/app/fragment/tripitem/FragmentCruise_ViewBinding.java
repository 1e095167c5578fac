/*
 * Looks up the cruise trip-item screen's views by id in a given view hierarchy, stores them in the
 * fragment's fields, and routes clicks on 18 views to no-argument handler methods on that
 * fragment. The constructor does all the lookups and listener wiring in one pass. It keeps its own
 * reference to each clickable view so that unbind can later detach those listeners. The two calls
 * have a fixed order: one constructor run against a fully inflated layout, then at most one
 * unbind, after which every bound fragment field is null.
 */
package com.selvilio.app.fragment.tripitem;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.selvilio.app.R;
import com.selvilio.app.ui.FixedListView;

/**
 * Implements ButterKnife's Unbinder contract, so each instance serves exactly one bind of one
 * fragment to one view tree and is discarded after unbind.
 */
public class FragmentCruise_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null afterwards is the only record that the bindings
   * were already cleared.
   */
  private FragmentCruise target;

  /**
   * Each of these view fields holds a view that received a click listener. The fragment never sees
   * them through this class; they exist so unbind can call setOnClickListener(null) on the same
   * objects.
   */
  private View viewExport;

  private View viewShare;

  private View viewShareTripItem;

  private View viewNoNoteAssigned;

  private View viewNoteEdit;

  private View viewNotePicture;

  private View viewNoteClip;

  private View viewMenuBarcode;

  private View viewMenuInfo;

  private View viewMenuReward;

  private View viewNote;

  private View viewDoc;

  private View viewCalendar;

  private View viewMenuMap;

  private View viewDirection;

  private View viewRoutePlanner;

  private View viewMenuStops;

  /**
   * Unlike the other 17 clickable views, this one has no fragment field, so this reference is the
   * only handle unbind has for detaching its listener.
   */
  private View viewNoDocContainer;

  /**
   * Precondition: source must already contain every id used below, each with a compatible widget
   * class. The first missing or mistyped view throws, which leaves the fragment with only the
   * fields assigned before that point. target is final because each anonymous listener captures
   * it.
   */
  public FragmentCruise_ViewBinding(final FragmentCruise target, View source) {
    this.target = target;

    // Scratch variable reused for every clickable view. Each use reassigns it before the listener
    // is attached, so no listener ever sees a stale view.
    View view;
    // findRequiredViewAsType does the lookup and the cast together. If the id is missing or the
    // class differs, ButterKnife throws an IllegalStateException whose message includes the quoted
    // description, which makes the failing field easy to find.
    target.tiIvIconLeft = Utils.findRequiredViewAsType(source, R.id.ti_ivIconLeft, "field 'tiIvIconLeft'", ImageView.class);
    target.tiLblTitleDate = Utils.findRequiredViewAsType(source, R.id.ti_lblTitleDate, "field 'tiLblTitleDate'", TextView.class);
    target.tiLblTitleName = Utils.findRequiredViewAsType(source, R.id.ti_lblTitleName, "field 'tiLblTitleName'", TextView.class);
    // Clickable views use a two-step lookup: find the plain View first, then cast it for the
    // field. This lets the same View object serve both the typed fragment field and the listener,
    // and the description names the field and the handler so an error points at both.
    view = Utils.findRequiredView(source, R.id.ti_btnExport, "field 'tiBtnExport' and method 'doExport'");
    target.tiBtnExport = Utils.castView(view, R.id.ti_btnExport, "field 'tiBtnExport'", ImageView.class);
    // Saved before the listener is attached so that unbind can detach exactly this listener.
    viewExport = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier click from any
    // such listener is still waiting to be re-enabled by a posted runnable. A quick double tap
    // therefore usually produces one handler call, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view v is not passed on, so the handler cannot tell which view fired. This
        // matters only if a handler is ever shared between buttons.
        target.doExport();
      }
    });
    view = Utils.findRequiredView(source, R.id.ti_btnShare, "field 'tiBtnShare' and method 'btnShareClicked'");
    target.tiBtnShare = Utils.castView(view, R.id.ti_btnShare, "field 'tiBtnShare'", ImageView.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The share button and the share-trip-item button below go to two different handlers, even
        // though both are bound as ImageView.
        target.btnShareClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ti_btnShareTripItem, "field 'tiBtnShareTripItem' and method 'btnShareTripItem'");
    target.tiBtnShareTripItem = Utils.castView(view, R.id.ti_btnShareTripItem, "field 'tiBtnShareTripItem'", ImageView.class);
    viewShareTripItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnShareTripItem();
      }
    });
    // From here through the confirmation layout, fields are bound without listeners. unbind only
    // nulls them and has nothing to detach.
    target.ticLblBoarding = Utils.findRequiredViewAsType(source, R.id.tic_lblBoarding, "field 'ticLblBoarding'", TextView.class);
    target.ticLblBerth = Utils.findRequiredViewAsType(source, R.id.tic_lblBerth, "field 'ticLblBerth'", TextView.class);
    target.ticLblCabin = Utils.findRequiredViewAsType(source, R.id.tic_lblCabin, "field 'ticLblCabin'", TextView.class);
    target.ticLblStartAddress = Utils.findRequiredViewAsType(source, R.id.tic_lblStartAddress, "field 'ticLblStartAddress'", TextView.class);
    target.ticLblStartTime = Utils.findRequiredViewAsType(source, R.id.tic_lblStartTime, "field 'ticLblStartTime'", TextView.class);
    target.ticLblStartDate = Utils.findRequiredViewAsType(source, R.id.tic_lblStartDate, "field 'ticLblStartDate'", TextView.class);
    target.ticLblDuration = Utils.findRequiredViewAsType(source, R.id.tic_lblDuration, "field 'ticLblDuration'", TextView.class);
    target.ticLblEndAddress = Utils.findRequiredViewAsType(source, R.id.tic_lblEndAddress, "field 'ticLblEndAddress'", TextView.class);
    target.ticLblEndTime = Utils.findRequiredViewAsType(source, R.id.tic_lblEndTime, "field 'ticLblEndTime'", TextView.class);
    target.ticLblEndDate = Utils.findRequiredViewAsType(source, R.id.tic_lblEndDate, "field 'ticLblEndDate'", TextView.class);
    target.ticLblVesselName = Utils.findRequiredViewAsType(source, R.id.tic_lblVesselName, "field 'ticLblVesselName'", TextView.class);
    // Container layouts such as this one are bound next to their labels. This gives the fragment
    // access to both the text and the surrounding row, for example to hide a whole row.
    target.ticLayVessel = Utils.findRequiredViewAsType(source, R.id.tic_lay_vessel, "field 'ticLayVessel'", LinearLayout.class);
    target.ticLblCarrier = Utils.findRequiredViewAsType(source, R.id.tic_lblCarrier, "field 'ticLblCarrier'", TextView.class);
    target.ticLblPassenger = Utils.findRequiredViewAsType(source, R.id.tic_lblPassenger, "field 'ticLblPassenger'", TextView.class);
    target.ticLblConfirmation = Utils.findRequiredViewAsType(source, R.id.tic_lblTravelClass, "field 'ticLblConfirmation'", TextView.class);
    target.ticLblTicket = Utils.findRequiredViewAsType(source, R.id.tic_lblTicket, "field 'ticLblTicket'", TextView.class);
    target.ticLayConfirmation = Utils.findRequiredViewAsType(source, R.id.tic_lay_confirmation, "field 'ticLayConfirmation'", LinearLayout.class);
    target.tiTextBarcode = Utils.findRequiredViewAsType(source, R.id.ti_textBarcode, "field 'tiTextBarcode'", TextView.class);
    target.tiImgBarcode = Utils.findRequiredViewAsType(source, R.id.ti_imgBarcode, "field 'tiImgBarcode'", ImageView.class);
    // The barcode text, image and container are bound separately, so the image and its caption can
    // be updated independently.
    target.ticLayBarcode = Utils.findRequiredViewAsType(source, R.id.tic_layBarcode, "field 'ticLayBarcode'", FrameLayout.class);
    target.tiImgNote = Utils.findRequiredViewAsType(source, R.id.ti_imgNote, "field 'tiImgNote'", ImageView.class);
    target.tiLblPrice = Utils.findRequiredViewAsType(source, R.id.ti_lblPrice, "field 'tiLblPrice'", TextView.class);
    target.tiLblPriceValue = Utils.findRequiredViewAsType(source, R.id.ti_lblPriceValue, "field 'tiLblPriceValue'", TextView.class);
    target.tiLblTerm = Utils.findRequiredViewAsType(source, R.id.ti_lblTermAndPolicesValue, "field 'tiLblTerm'", TextView.class);
    target.ticLyInfo = Utils.findRequiredViewAsType(source, R.id.tic__lyInfo, "field 'ticLyInfo'", FrameLayout.class);
    target.tiLblReward = Utils.findRequiredViewAsType(source, R.id.ti_lblReward, "field 'tiLblReward'", TextView.class);
    // Binding only gives the fragment the RecyclerView instance. No adapter or layout manager is
    // set here.
    target.tiRecyReward = Utils.findRequiredViewAsType(source, R.id.ti_recyReward, "field 'tiRecyReward'", RecyclerView.class);
    target.ticLyReward = Utils.findRequiredViewAsType(source, R.id.tic_lyReward, "field 'ticLyReward'", FrameLayout.class);
    // The notes section begins here: an empty-state container, a clickable placeholder, and three
    // action icons, each routed to its own handler.
    target.notesNoNoteContainer = Utils.findRequiredViewAsType(source, R.id.notes_no_note_container, "field 'notesNoNoteContainer'", PercentRelativeLayout.class);
    // The field name, the id and the description all use this spelling. The description string is
    // used only in error messages, but the field and the id must match the fragment and the layout
    // exactly.
    view = Utils.findRequiredView(source, R.id.notes_no_note_asiggned, "field 'notesNoNoteAsiggned' and method 'noNoteClicked'");
    target.notesNoNoteAsiggned = Utils.castView(view, R.id.notes_no_note_asiggned, "field 'notesNoNoteAsiggned'", TextView.class);
    viewNoNoteAssigned = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.noNoteClicked();
      }
    });
    target.notesTextLabel = Utils.findRequiredViewAsType(source, R.id.notes_text_label, "field 'notesTextLabel'", TextView.class);
    // The edit, picture and clip icons below all follow the same pattern: the typed ImageView goes
    // into the fragment, and the plain View is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.notes_img_edit, "field 'notesImgEdit' and method 'noteEdit'");
    target.notesImgEdit = Utils.castView(view, R.id.notes_img_edit, "field 'notesImgEdit'", ImageView.class);
    viewNoteEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.noteEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.notes_img_picture, "field 'notesImgPicture' and method 'takePictureNote'");
    target.notesImgPicture = Utils.castView(view, R.id.notes_img_picture, "field 'notesImgPicture'", ImageView.class);
    viewNotePicture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.takePictureNote();
      }
    });
    view = Utils.findRequiredView(source, R.id.notes_img_clip, "field 'notesImgClip' and method 'takeDocNote'");
    target.notesImgClip = Utils.castView(view, R.id.notes_img_clip, "field 'notesImgClip'", ImageView.class);
    viewNoteClip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.takeDocNote();
      }
    });
    target.noteActionLay = Utils.findRequiredViewAsType(source, R.id.note_action_lay, "field 'noteActionLay'", LinearLayout.class);
    target.noteTxtContent = Utils.findRequiredViewAsType(source, R.id.note_txt_content, "field 'noteTxtContent'", TextView.class);
    // Bound with findRequiredView and no type, so the field receives a plain View and any widget
    // class in the layout is accepted. The same holds for the other divider fields and the license
    // plate separator.
    target.noteDivContent = Utils.findRequiredView(source, R.id.note_div_content, "field 'noteDivContent'");
    target.noteImageRecy = Utils.findRequiredViewAsType(source, R.id.note_image_recy, "field 'noteImageRecy'", RecyclerView.class);
    target.noteLayImage = Utils.findRequiredViewAsType(source, R.id.note_lay_image, "field 'noteLayImage'", LinearLayout.class);
    target.noteDivRecyImg = Utils.findRequiredView(source, R.id.note_div_recy_img, "field 'noteDivRecyImg'");
    // FixedListView is a class from the app's ui package. Only its type is checked here; nothing
    // about its behavior is configured.
    target.noteListDoc = Utils.findRequiredViewAsType(source, R.id.note_list_doc, "field 'noteListDoc'", FixedListView.class);
    target.noteLayDoc = Utils.findRequiredViewAsType(source, R.id.note_lay_doc, "field 'noteLayDoc'", LinearLayout.class);
    target.noteDivRecyDoc = Utils.findRequiredView(source, R.id.note_div_recy_doc, "field 'noteDivRecyDoc'");
    target.noteListAssignTrip = Utils.findRequiredViewAsType(source, R.id.note_list_assign_trip, "field 'noteListAssignTrip'", FixedListView.class);
    target.noteLayAssignTrip = Utils.findRequiredViewAsType(source, R.id.note_lay_assign_trip, "field 'noteLayAssignTrip'", LinearLayout.class);
    target.noteContentLay = Utils.findRequiredViewAsType(source, R.id.note_content_lay, "field 'noteContentLay'", LinearLayout.class);
    target.ticLyNotes = Utils.findRequiredViewAsType(source, R.id.tic_lyNotes, "field 'ticLyNotes'", FrameLayout.class);
    target.ticLyDoc = Utils.findRequiredViewAsType(source, R.id.tic_lyDoc, "field 'ticLyDoc'", LinearLayout.class);
    // The flipper is bound before the menu buttons whose handlers are attached next. By the time
    // any of those clicks can arrive, the field is already set.
    target.flipView = Utils.findRequiredViewAsType(source, R.id.flip_view, "field 'flipView'", ViewFlipper.class);
    view = Utils.findRequiredView(source, R.id.tic_btnMenuBarcode, "field 'ticBtnMenuBarcode' and method 'showBarcodeClicked'");
    // This menu entry is cast to ImageButton while the neighboring menu entries are Button.
    // Changing the widget class in the layout for any of them requires changing the class argument
    // here, or castView throws.
    target.ticBtnMenuBarcode = Utils.castView(view, R.id.tic_btnMenuBarcode, "field 'ticBtnMenuBarcode'", ImageButton.class);
    viewMenuBarcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showBarcodeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tic_btnMenuInfo, "field 'ticBtnMenuInfo' and method 'showInfoClicked'");
    target.ticBtnMenuInfo = Utils.castView(view, R.id.tic_btnMenuInfo, "field 'ticBtnMenuInfo'", Button.class);
    viewMenuInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showInfoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tic_btnMenuReward, "field 'ticBtnMenuReward' and method 'showRewardClicked'");
    target.ticBtnMenuReward = Utils.castView(view, R.id.tic_btnMenuReward, "field 'ticBtnMenuReward'", Button.class);
    viewMenuReward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showRewardClicked();
      }
    });
    // The note and document tab buttons below route to separate handlers, independent of the notes
    // action icons bound earlier.
    view = Utils.findRequiredView(source, R.id.tic_btnNote, "field 'ticBtnNote' and method 'showNoteClicked'");
    target.ticBtnNote = Utils.castView(view, R.id.tic_btnNote, "field 'ticBtnNote'", Button.class);
    viewNote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showNoteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tic_btnDoc, "field 'ticBtnDoc' and method 'showDocClicked'");
    target.ticBtnDoc = Utils.castView(view, R.id.tic_btnDoc, "field 'ticBtnDoc'", Button.class);
    viewDoc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDocClicked();
      }
    });
    // The field is typed PercentRelativeLayout and bound to the doc_no_doc_assigned id. Its name
    // does not describe its type, so the class argument here is what determines it.
    target.txtTrvDoc = Utils.findRequiredViewAsType(source, R.id.doc_no_doc_assigned, "field 'txtTrvDoc'", PercentRelativeLayout.class);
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
    // The PDFView from the barteksc pdfviewer library must be present in this layout even if a
    // trip item has no document, because the lookup is required.
    target.pdfArea = Utils.findRequiredViewAsType(source, R.id.doc_pdfArea, "field 'pdfArea'", PDFView.class);
    target.doc_pdfAreaLayout = Utils.findRequiredViewAsType(source, R.id.doc_pdfAreaLayout, "field 'doc_pdfAreaLayout'", RelativeLayout.class);
    target.fragmentPhotoPager = Utils.findRequiredViewAsType(source, R.id.fragmentPhotoPager, "field 'fragmentPhotoPager'", RecyclerView.class);
    target.lyParentDocument = Utils.findRequiredViewAsType(source, R.id.lyParentDocument, "field 'lyParentDocument'", LinearLayout.class);
    // The calendar button uses the ti_ prefix like the header buttons, while its field name has no
    // prefix. The id string is what the layout must provide.
    view = Utils.findRequiredView(source, R.id.ti_btnCalendar, "field 'btnCalendar' and method 'calendarClicked'");
    target.btnCalendar = Utils.castView(view, R.id.ti_btnCalendar, "field 'btnCalendar'", ImageView.class);
    viewCalendar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.calendarClicked();
      }
    });
    target.layoutLicensePlateNumber = Utils.findRequiredViewAsType(source, R.id.layoutLicensePlateNumber, "field 'layoutLicensePlateNumber'", LinearLayout.class);
    target.separatorLicensePlateNumber = Utils.findRequiredView(source, R.id.separatorLicensePlateNumber, "field 'separatorLicensePlateNumber'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // The map section ids use a tiCruise_ prefix instead of tic_, so they must be defined under
    // those exact names in the cruise layout.
    view = Utils.findRequiredView(source, R.id.tiCruise_btnMenuMap, "field 'ticBtnMenuMap' and method 'showMapClicked'");
    target.ticBtnMenuMap = Utils.castView(view, R.id.tiCruise_btnMenuMap, "field 'ticBtnMenuMap'", Button.class);
    viewMenuMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showMapClicked();
      }
    });
    target.ticLyMaps = Utils.findRequiredViewAsType(source, R.id.tiCruise_lyMaps, "field 'ticLyMaps'", RelativeLayout.class);
    target.ticLayMapsNav = Utils.findRequiredViewAsType(source, R.id.tiCruise_mapsToolbar, "field 'ticLayMapsNav'", LinearLayout.class);
    // Only the direction and route buttons in the map toolbar get listeners. The maps icon bound
    // just after is assigned without one, and unbind does not detach anything from it.
    view = Utils.findRequiredView(source, R.id.tiCruise_mt_direction, "field 'ticBtnDirection' and method 'setDirection'");
    target.ticBtnDirection = Utils.castView(view, R.id.tiCruise_mt_direction, "field 'ticBtnDirection'", ImageView.class);
    viewDirection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setDirection();
      }
    });
    target.ticBtnMaps = Utils.findRequiredViewAsType(source, R.id.tiCruise_mt_maps, "field 'ticBtnMaps'", ImageView.class);
    // The failure and success map containers are bound as separate RelativeLayouts, so the
    // fragment can switch between them by visibility.
    target.mapsFails = Utils.findRequiredViewAsType(source, R.id.tiCruise_lyMapsFail, "field 'mapsFails'", RelativeLayout.class);
    target.mapsExist = Utils.findRequiredViewAsType(source, R.id.tiCruise_lyMapsExist, "field 'mapsExist'", RelativeLayout.class);
    target.lyTermAndPolicies = Utils.findRequiredViewAsType(source, R.id.lyTermAndPolicies, "field 'lyTermAndPolicies'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tiCruise_mt_route, "field 'ticBtnRoutePlanner' and method 'openRoutePlanner'");
    target.ticBtnRoutePlanner = Utils.castView(view, R.id.tiCruise_mt_route, "field 'ticBtnRoutePlanner'", ImageView.class);
    viewRoutePlanner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openRoutePlanner();
      }
    });
    // The stops menu button and the stops RecyclerView bound next are independent lookups.
    // Clicking the button calls showStopsClicked and does not touch the list here.
    view = Utils.findRequiredView(source, R.id.tic_btnMenuStops, "field 'ticBtnMenuStops' and method 'showStopsClicked'");
    target.ticBtnMenuStops = Utils.castView(view, R.id.tic_btnMenuStops, "field 'ticBtnMenuStops'", Button.class);
    viewMenuStops = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showStopsClicked();
      }
    });
    target.rvListStops = Utils.findRequiredViewAsType(source, R.id.lyRecListStops, "field 'rvListStops'", RecyclerView.class);
    // lyMainA and lyMainB are bound as LinearLayouts; nothing in this class relates them to each
    // other.
    target.lyMainA = Utils.findRequiredViewAsType(source, R.id.lyMainA, "field 'lyMainA'", LinearLayout.class);
    target.lyMainB = Utils.findRequiredViewAsType(source, R.id.lyMainB, "field 'lyMainB'", LinearLayout.class);
    // The nine title fields follow a numbered id pattern. Adding a tenth would need a matching id,
    // a fragment field, a lookup here and a null assignment in unbind.
    target.txtTitle1 = Utils.findRequiredViewAsType(source, R.id.txtTitle1, "field 'txtTitle1'", TextView.class);
    target.txtTitle2 = Utils.findRequiredViewAsType(source, R.id.txtTitle2, "field 'txtTitle2'", TextView.class);
    target.txtTitle3 = Utils.findRequiredViewAsType(source, R.id.txtTitle3, "field 'txtTitle3'", TextView.class);
    target.txtTitle4 = Utils.findRequiredViewAsType(source, R.id.txtTitle4, "field 'txtTitle4'", TextView.class);
    target.txtTitle5 = Utils.findRequiredViewAsType(source, R.id.txtTitle5, "field 'txtTitle5'", TextView.class);
    target.txtTitle6 = Utils.findRequiredViewAsType(source, R.id.txtTitle6, "field 'txtTitle6'", TextView.class);
    target.txtTitle7 = Utils.findRequiredViewAsType(source, R.id.txtTitle7, "field 'txtTitle7'", TextView.class);
    target.txtTitle8 = Utils.findRequiredViewAsType(source, R.id.txtTitle8, "field 'txtTitle8'", TextView.class);
    target.txtTitle9 = Utils.findRequiredViewAsType(source, R.id.txtTitle9, "field 'txtTitle9'", TextView.class);
    // The last typed field binding. Every field assigned from the start of the constructor up to
    // here is set back to null in unbind.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // This binding has no field: the description names only the method, and the view is kept
    // solely in viewNoDocContainer for listener wiring and later removal.
    view = Utils.findRequiredView(source, R.id.doc_no_doc_container, "method 'noDocsClick'");
    viewNoDocContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.noDocsClick();
      }
    });
  }

  /**
   * Must be called once, after the fragment's view is no longer needed. Calling it before the
   * constructor completes is impossible, and calling it twice throws.
   */
  @Override
  public void unbind() {
    FragmentCruise target = this.target;
    // Reading the field into a local first means the check and the clearing below work on one
    // snapshot. A second call finds null and fails with this message instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Marked unbound before any field is cleared, so even if a later line throws, a repeated call
    // still stops at the guard.
    this.target = null;

    // Setting every bound fragment field to null means the fragment no longer holds the old view
    // tree. Fragment code that reads these fields after unbind sees null, not a stale view.
    target.tiIvIconLeft = null;
    target.tiLblTitleDate = null;
    target.tiLblTitleName = null;
    target.tiBtnExport = null;
    target.tiBtnShare = null;
    target.tiBtnShareTripItem = null;
    target.ticLblBoarding = null;
    target.ticLblBerth = null;
    target.ticLblCabin = null;
    target.ticLblStartAddress = null;
    target.ticLblStartTime = null;
    target.ticLblStartDate = null;
    target.ticLblDuration = null;
    target.ticLblEndAddress = null;
    target.ticLblEndTime = null;
    target.ticLblEndDate = null;
    target.ticLblVesselName = null;
    target.ticLayVessel = null;
    target.ticLblCarrier = null;
    target.ticLblPassenger = null;
    target.ticLblConfirmation = null;
    target.ticLblTicket = null;
    target.ticLayConfirmation = null;
    target.tiTextBarcode = null;
    target.tiImgBarcode = null;
    target.ticLayBarcode = null;
    target.tiImgNote = null;
    target.tiLblPrice = null;
    target.tiLblPriceValue = null;
    target.tiLblTerm = null;
    target.ticLyInfo = null;
    target.tiLblReward = null;
    target.tiRecyReward = null;
    target.ticLyReward = null;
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
    target.ticLyNotes = null;
    target.ticLyDoc = null;
    target.flipView = null;
    target.ticBtnMenuBarcode = null;
    target.ticBtnMenuInfo = null;
    target.ticBtnMenuReward = null;
    target.ticBtnNote = null;
    target.ticBtnDoc = null;
    // Cleared together with the other fields whatever its widget class, since the null assignment
    // does not depend on the type.
    target.txtTrvDoc = null;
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
    target.pdfArea = null;
    target.doc_pdfAreaLayout = null;
    target.fragmentPhotoPager = null;
    target.lyParentDocument = null;
    target.btnCalendar = null;
    target.layoutLicensePlateNumber = null;
    target.separatorLicensePlateNumber = null;
    target.scrollView = null;
    target.ticBtnMenuMap = null;
    target.ticLyMaps = null;
    target.ticLayMapsNav = null;
    target.ticBtnDirection = null;
    target.ticBtnMaps = null;
    target.mapsFails = null;
    target.mapsExist = null;
    target.lyTermAndPolicies = null;
    target.ticBtnRoutePlanner = null;
    target.ticBtnMenuStops = null;
    target.rvListStops = null;
    target.lyMainA = null;
    target.lyMainB = null;
    target.txtTitle1 = null;
    target.txtTitle2 = null;
    target.txtTitle3 = null;
    target.txtTitle4 = null;
    target.txtTitle5 = null;
    target.txtTitle6 = null;
    target.txtTitle7 = null;
    target.txtTitle8 = null;
    target.txtTitle9 = null;
    // Only fragment fields are cleared up to here. The listener references held by this class are
    // handled in the block below.
    target.progressBar = null;

    // Each anonymous listener captures the fragment, so detaching it removes the path from a
    // surviving view back to the fragment. Nulling the binding's own field then drops the view.
    // There are 18 such pairs, one per clickable view.
    viewExport.setOnClickListener(null);
    viewExport = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewShareTripItem.setOnClickListener(null);
    viewShareTripItem = null;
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
    viewMenuInfo.setOnClickListener(null);
    viewMenuInfo = null;
    viewMenuReward.setOnClickListener(null);
    viewMenuReward = null;
    viewNote.setOnClickListener(null);
    viewNote = null;
    viewDoc.setOnClickListener(null);
    viewDoc = null;
    viewCalendar.setOnClickListener(null);
    viewCalendar = null;
    viewMenuMap.setOnClickListener(null);
    viewMenuMap = null;
    viewDirection.setOnClickListener(null);
    viewDirection = null;
    // The route planner and stops views are detached in the same way as the rest, independent of
    // the order in which their listeners were attached.
    viewRoutePlanner.setOnClickListener(null);
    viewRoutePlanner = null;
    viewMenuStops.setOnClickListener(null);
    viewMenuStops = null;
    // The only place this view's listener is removed, since no fragment field refers to it.
    viewNoDocContainer.setOnClickListener(null);
    viewNoDocContainer = null;
  }
}
