/*
 * Connects a FragmentParking instance to the views of an already inflated layout, using
 * ButterKnife's lookup helpers. The constructor finds each view by resource id, casts it to its
 * declared widget type and stores it in a field on the fragment. For sixteen views it also
 * installs a debouncing click listener that forwards to a no-argument handler method on the
 * fragment, and it keeps a private reference to each of those views. unbind() undoes this: it
 * nulls the fragment's view fields, then detaches and drops every listener view, and it may run
 * only once per binding.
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
 * Holds the fragment being bound plus the clickable views whose listeners it installed, so that
 * both can be released together in unbind(); it works as an Unbinder that the caller keeps and
 * invokes when the fragment's views go away.
 */
public class FragmentParking_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses a null value to detect that the
   * bindings were already cleared.
   */
  private FragmentParking target;

  /**
   * Each of the sixteen private View fields below holds the view that received a click listener,
   * so unbind() can call setOnClickListener(null) on it even when the fragment has no field for
   * that view or that field has already been nulled.
   */
  private View tiBtnExportView;

  private View tiBtnShareTripItemView;

  private View notesNoNoteAsiggnedView;

  private View notesImgEditView;

  private View notesImgPictureView;

  private View notesImgClipView;

  private View tipBtnMenuMapView;

  private View tipBtnMenuInfoView;

  private View tipBtnMenuNoteView;

  private View tipBtnMenuDocView;

  private View tipBtnDirectionView;

  private View tipBtnMapsView;

  private View mapsFailsView;

  private View btnCalendarView;

  private View noDocContainerView;

  private View tipRouteView;

  /**
   * Every lookup here is required: if an id is missing from source, or a view has a different
   * widget type, the ButterKnife helper throws IllegalStateException and construction stops
   * partway, leaving earlier fragment fields assigned. Because of this, source must be the root of
   * the layout that contains all these ids.
   */
  public FragmentParking_ViewBinding(final FragmentParking target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a cast field and a listener; it is
    // overwritten at every such step, so its value only matters for the few lines that follow each
    // assignment.
    View view;
    // findRequiredViewAsType looks the id up under source and casts it in one step; the quoted
    // description only feeds the exception message, e.g. "field 'tiIvIconLeft'", so a failure
    // names the member that could not be bound.
    target.tiIvIconLeft = Utils.findRequiredViewAsType(source, R.id.ti_ivIconLeft, "field \'tiIvIconLeft\'", ImageView.class);
    target.tiLblTitleDate = Utils.findRequiredViewAsType(source, R.id.ti_lblTitleDate, "field \'tiLblTitleDate\'", TextView.class);
    target.tiLblTitleName = Utils.findRequiredViewAsType(source, R.id.ti_lblTitleName, "field \'tiLblTitleName\'", TextView.class);
    // For clickable views the lookup and the cast are split into two steps: the uncast View is
    // needed both for the listener and for the private reference, while the cast result goes to
    // the fragment field.
    view = Utils.findRequiredView(source, R.id.ti_btnExport, "field \'tiBtnExport\' and method \'btnEditClick\'");
    // castView checks that the found view is an ImageView and throws IllegalStateException with
    // the field description if it is not, so a layout change to another widget type fails here
    // rather than later in the fragment.
    target.tiBtnExport = Utils.castView(view, R.id.ti_btnExport, "field \'tiBtnExport\'", ImageView.class);
    // Stored so unbind() can remove this listener; without it the view would keep a listener that
    // still points at the fragment.
    tiBtnExportView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run the reset it
    // posts after a click, so a fast double tap calls btnEditClick once. In ButterKnife that
    // enabled flag is shared by all such listeners, so a tap on another bound button in the same
    // window is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls a handler whose name does not match the export button it is attached to; the
        // mapping comes only from the ids and method names written in this constructor.
        target.btnEditClick();
      }
    });
    // Bound as a field only, with no click listener here, unlike the trip-item share button bound
    // next; any click handling for tiBtnShare has to be set up by the fragment itself.
    target.tiBtnShare = Utils.findRequiredViewAsType(source, R.id.ti_btnShare, "field \'tiBtnShare\'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ti_btnShareTripItem, "field \'tiBtnShareTripItem\' and method \'btnShareTripItem\'");
    target.tiBtnShareTripItem = Utils.castView(view, R.id.ti_btnShareTripItem, "field \'tiBtnShareTripItem\'", ImageView.class);
    tiBtnShareTripItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnShareTripItem();
      }
    });
    // The tiPark_* ids bind the parking detail texts (name, confirmation number, start and end
    // date and time, duration, address); all of them are plain TextView lookups the fragment fills
    // in.
    target.tipName = Utils.findRequiredViewAsType(source, R.id.tiPark_lblName, "field \'tipName\'", TextView.class);
    target.tipConfirmNo = Utils.findRequiredViewAsType(source, R.id.tiPark_confirm_no, "field \'tipConfirmNo\'", TextView.class);
    target.tipStartDate = Utils.findRequiredViewAsType(source, R.id.tiPark_lblStartDate, "field \'tipStartDate\'", TextView.class);
    target.tipEndDate = Utils.findRequiredViewAsType(source, R.id.tiPark_lblEndDate, "field \'tipEndDate\'", TextView.class);
    target.tipStartTime = Utils.findRequiredViewAsType(source, R.id.tiPark_lblStartTime, "field \'tipStartTime\'", TextView.class);
    target.tipEndTime = Utils.findRequiredViewAsType(source, R.id.tiPark_lblEndTime, "field \'tipEndTime\'", TextView.class);
    target.tipDuration = Utils.findRequiredViewAsType(source, R.id.tiPark_lblDuration, "field \'tipDuration\'", TextView.class);
    target.tipAddress = Utils.findRequiredViewAsType(source, R.id.tiPark_lblAddressValue, "field \'tipAddress\'", TextView.class);
    // The layout must use a PercentRelativeLayout here, because the cast fails for any other
    // container type.
    target.notesNoNoteContainer = Utils.findRequiredViewAsType(source, R.id.notes_no_note_container, "field \'notesNoNoteContainer\'", PercentRelativeLayout.class);
    // The same view serves as the notesNoNoteAsiggned field and as the click target for
    // noNoteClicked, so the id spelling has to match the layout exactly.
    view = Utils.findRequiredView(source, R.id.notes_no_note_asiggned, "field \'notesNoNoteAsiggned\' and method \'noNoteClicked\'");
    target.notesNoNoteAsiggned = Utils.castView(view, R.id.notes_no_note_asiggned, "field \'notesNoNoteAsiggned\'", TextView.class);
    notesNoNoteAsiggnedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noNoteClicked();
      }
    });
    target.notesTextLabel = Utils.findRequiredViewAsType(source, R.id.notes_text_label, "field \'notesTextLabel\'", TextView.class);
    view = Utils.findRequiredView(source, R.id.notes_img_edit, "field \'notesImgEdit\' and method \'noteEdit\'");
    target.notesImgEdit = Utils.castView(view, R.id.notes_img_edit, "field \'notesImgEdit\'", ImageView.class);
    notesImgEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noteEdit();
      }
    });
    // The picture and clip icons in the notes action row each forward to a separate handler,
    // takePictureNote and takeDocNote.
    view = Utils.findRequiredView(source, R.id.notes_img_picture, "field \'notesImgPicture\' and method \'takePictureNote\'");
    target.notesImgPicture = Utils.castView(view, R.id.notes_img_picture, "field \'notesImgPicture\'", ImageView.class);
    notesImgPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePictureNote();
      }
    });
    view = Utils.findRequiredView(source, R.id.notes_img_clip, "field \'notesImgClip\' and method \'takeDocNote\'");
    target.notesImgClip = Utils.castView(view, R.id.notes_img_clip, "field \'notesImgClip\'", ImageView.class);
    notesImgClipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takeDocNote();
      }
    });
    target.noteActionLay = Utils.findRequiredViewAsType(source, R.id.note_action_lay, "field \'noteActionLay\'", LinearLayout.class);
    target.noteTxtContent = Utils.findRequiredViewAsType(source, R.id.note_txt_content, "field \'noteTxtContent\'", TextView.class);
    // Bound as a plain View with no cast, so any widget type in the layout is accepted for this
    // divider, and the same holds for noteDivRecyImg and noteDivRecyDoc.
    target.noteDivContent = Utils.findRequiredView(source, R.id.note_div_content, "field \'noteDivContent\'");
    target.noteImageRecy = Utils.findRequiredViewAsType(source, R.id.note_image_recy, "field \'noteImageRecy\'", RecyclerView.class);
    target.noteLayImage = Utils.findRequiredViewAsType(source, R.id.note_lay_image, "field \'noteLayImage\'", LinearLayout.class);
    target.noteDivRecyImg = Utils.findRequiredView(source, R.id.note_div_recy_img, "field \'noteDivRecyImg\'");
    // FixedListView is the app's own list class from com.selvilio.app.ui; the layout has to use
    // that class at note_list_doc and note_list_assign_trip or the cast throws.
    target.noteListDoc = Utils.findRequiredViewAsType(source, R.id.note_list_doc, "field \'noteListDoc\'", FixedListView.class);
    target.noteLayDoc = Utils.findRequiredViewAsType(source, R.id.note_lay_doc, "field \'noteLayDoc\'", LinearLayout.class);
    target.noteDivRecyDoc = Utils.findRequiredView(source, R.id.note_div_recy_doc, "field \'noteDivRecyDoc\'");
    target.noteListAssignTrip = Utils.findRequiredViewAsType(source, R.id.note_list_assign_trip, "field \'noteListAssignTrip\'", FixedListView.class);
    target.noteLayAssignTrip = Utils.findRequiredViewAsType(source, R.id.note_lay_assign_trip, "field \'noteLayAssignTrip\'", LinearLayout.class);
    target.noteContentLay = Utils.findRequiredViewAsType(source, R.id.note_content_lay, "field \'noteContentLay\'", LinearLayout.class);
    // The four menu buttons (map, info, note, doc) are Button widgets, each bound next to the
    // layout it is paired with (tipLyMaps, tipLyInfo, tipLyNotes, tipLyDoc), and each forwards to
    // its own show handler.
    view = Utils.findRequiredView(source, R.id.tiPark_btnMenuMap, "field \'tipBtnMenuMap\' and method \'showMapClicked\'");
    target.tipBtnMenuMap = Utils.castView(view, R.id.tiPark_btnMenuMap, "field \'tipBtnMenuMap\'", Button.class);
    tipBtnMenuMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMapClicked();
      }
    });
    target.tipLyMaps = Utils.findRequiredViewAsType(source, R.id.tiPark_lyMaps, "field \'tipLyMaps\'", RelativeLayout.class);
    target.tipMapsTool = Utils.findRequiredViewAsType(source, R.id.tip_mapsToolbar, "field \'tipMapsTool\'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tiPark_btnInfo, "field \'tipBtnMenuInfo\' and method \'showInfoClicked\'");
    target.tipBtnMenuInfo = Utils.castView(view, R.id.tiPark_btnInfo, "field \'tipBtnMenuInfo\'", Button.class);
    tipBtnMenuInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showInfoClicked();
      }
    });
    target.tipLyInfo = Utils.findRequiredViewAsType(source, R.id.tiPark_lyInfo, "field \'tipLyInfo\'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tiPark_btnNote, "field \'tipBtnMenuNote\' and method \'showNoteClicked\'");
    target.tipBtnMenuNote = Utils.castView(view, R.id.tiPark_btnNote, "field \'tipBtnMenuNote\'", Button.class);
    tipBtnMenuNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showNoteClicked();
      }
    });
    // The notes panel is a FrameLayout, while the info and doc panels are LinearLayouts, so
    // changing a container type in the layout requires changing the matching cast here.
    target.tipLyNotes = Utils.findRequiredViewAsType(source, R.id.tiPark_lyNotes, "field \'tipLyNotes\'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tiPark_btnMenuDoc, "field \'tipBtnMenuDoc\' and method \'showDocClicked\'");
    target.tipBtnMenuDoc = Utils.castView(view, R.id.tiPark_btnMenuDoc, "field \'tipBtnMenuDoc\'", Button.class);
    tipBtnMenuDocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDocClicked();
      }
    });
    target.tipLyDoc = Utils.findRequiredViewAsType(source, R.id.tiPark_lyDoc, "field \'tipLyDoc\'", LinearLayout.class);
    // The map toolbar icons bound here and further below (direction, maps, route) each call their
    // own fragment handler.
    view = Utils.findRequiredView(source, R.id.tip_mt_direction, "field \'tipBtnDirection\' and method \'setDirection\'");
    target.tipBtnDirection = Utils.castView(view, R.id.tip_mt_direction, "field \'tipBtnDirection\'", ImageView.class);
    tipBtnDirectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDirection();
      }
    });
    view = Utils.findRequiredView(source, R.id.tip_mt_maps, "field \'tipBtnMaps\' and method \'setMaps\'");
    target.tipBtnMaps = Utils.castView(view, R.id.tip_mt_maps, "field \'tipBtnMaps\'", ImageView.class);
    tipBtnMapsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setMaps();
      }
    });
    // A RelativeLayout container, not a button, is made clickable here: the whole map failure area
    // forwards to mapFailClicked, while mapsExist, bound next, gets no listener.
    view = Utils.findRequiredView(source, R.id.tiPark_lyMapsFail, "field \'mapsFails\' and method \'mapFailClicked\'");
    target.mapsFails = Utils.castView(view, R.id.tiPark_lyMapsFail, "field \'mapsFails\'", RelativeLayout.class);
    mapsFailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mapFailClicked();
      }
    });
    target.mapsExist = Utils.findRequiredViewAsType(source, R.id.tiPark_lyMapsExist, "field \'mapsExist\'", RelativeLayout.class);
    // The field name differs from the resource id scrollView16, so finding this binding by
    // searching the layout for scrollView will not match the id.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView16, "field \'scrollView\'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.ti_btnCalendar, "field \'btnCalendar\' and method \'calendarClicked\'");
    target.btnCalendar = Utils.castView(view, R.id.ti_btnCalendar, "field \'btnCalendar\'", ImageView.class);
    btnCalendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.calendarClicked();
      }
    });
    // Although the name suggests a pager, this is bound and cast as a RecyclerView.
    target.fragmentPhotoPager = Utils.findRequiredViewAsType(source, R.id.fragmentPhotoPager, "field \'fragmentPhotoPager\'", RecyclerView.class);
    target.lyParentDocument = Utils.findRequiredViewAsType(source, R.id.lyParentDocument, "field \'lyParentDocument\'", LinearLayout.class);
    target.imgMapOverlay = Utils.findRequiredViewAsType(source, R.id.tiPark_map_overlay, "field \'imgMapOverlay\'", ImageView.class);
    target.tipParkLot = Utils.findRequiredViewAsType(source, R.id.tiPark_lblParkLot, "field \'tipParkLot\'", TextView.class);
    target.tiLblBookingVia = Utils.findRequiredViewAsType(source, R.id.ti_lblBookingVia, "field \'tiLblBookingVia\'", TextView.class);
    target.tiLblBookingViaValue = Utils.findRequiredViewAsType(source, R.id.ti_lblBookingViaValue, "field \'tiLblBookingViaValue\'", TextView.class);
    target.tiLblWebsite = Utils.findRequiredViewAsType(source, R.id.ti_lblWebsite, "field \'tiLblWebsite\'", TextView.class);
    target.tiLblWebsiteValue = Utils.findRequiredViewAsType(source, R.id.ti_lblWebsiteValue, "field \'tiLblWebsiteValue\'", TextView.class);
    target.tiLblContactNo = Utils.findRequiredViewAsType(source, R.id.ti_lblContactNo, "field \'tiLblContactNo\'", TextView.class);
    target.tiLblContactNoValue = Utils.findRequiredViewAsType(source, R.id.ti_lblContactNoValue, "field \'tiLblContactNoValue\'", TextView.class);
    target.tiLblTotalFee = Utils.findRequiredViewAsType(source, R.id.ti_lblTotalFee, "field \'tiLblTotalFee\'", TextView.class);
    target.tiLblTotalFeeValue = Utils.findRequiredViewAsType(source, R.id.ti_lblTotalFeeValue, "field \'tiLblTotalFeeValue\'", TextView.class);
    target.tiLblPayment = Utils.findRequiredViewAsType(source, R.id.ti_lblPayment, "field \'tiLblPayment\'", TextView.class);
    target.tiLblPaymentValue = Utils.findRequiredViewAsType(source, R.id.ti_lblPaymentValue, "field \'tiLblPaymentValue\'", TextView.class);
    // The six numbered title labels are bound purely by id; their order in the layout does not
    // matter to this code.
    target.txtTitle1 = Utils.findRequiredViewAsType(source, R.id.txtTitle1, "field \'txtTitle1\'", TextView.class);
    target.txtTitle2 = Utils.findRequiredViewAsType(source, R.id.txtTitle2, "field \'txtTitle2\'", TextView.class);
    target.txtTitle3 = Utils.findRequiredViewAsType(source, R.id.txtTitle3, "field \'txtTitle3\'", TextView.class);
    target.txtTitle4 = Utils.findRequiredViewAsType(source, R.id.txtTitle4, "field \'txtTitle4\'", TextView.class);
    target.txtTitle5 = Utils.findRequiredViewAsType(source, R.id.txtTitle5, "field \'txtTitle5\'", TextView.class);
    target.txtTitle6 = Utils.findRequiredViewAsType(source, R.id.txtTitle6, "field \'txtTitle6\'", TextView.class);
    // Bound only for its click handler: the fragment has no field for this view, so the private
    // noDocContainerView is the only reference to it, and the description names only the method.
    view = Utils.findRequiredView(source, R.id.doc_no_doc_container, "method \'noDocsClick\'");
    noDocContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noDocsClick();
      }
    });
    // Like the no-document container, the route icon has a listener and a private reference but no
    // fragment field; openRoutePlanner is the last handler wired.
    view = Utils.findRequiredView(source, R.id.tip_mt_route, "method \'openRoutePlanner\'");
    tipRouteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openRoutePlanner();
      }
    });
  }

  /**
   * Releases the fragment's view references and the listeners installed by the constructor; it
   * must be called at most once for each binding object.
   */
  @Override
  public void unbind() {
    FragmentParking target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of running
    // the clearing steps again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding field is cleared before any view work, so later calls fail at the check above;
    // the local copy still lets the remaining lines null the fragment's fields.
    this.target = null;

    // Every field assigned in the constructor is set back to null, which lets the views be
    // collected even while the fragment object stays alive; fragment code that touches these
    // fields after unbind() will see null.
    target.tiIvIconLeft = null;
    target.tiLblTitleDate = null;
    target.tiLblTitleName = null;
    target.tiBtnExport = null;
    target.tiBtnShare = null;
    target.tiBtnShareTripItem = null;
    target.tipName = null;
    target.tipConfirmNo = null;
    target.tipStartDate = null;
    target.tipEndDate = null;
    target.tipStartTime = null;
    target.tipEndTime = null;
    target.tipDuration = null;
    target.tipAddress = null;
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
    target.tipBtnMenuMap = null;
    target.tipLyMaps = null;
    target.tipMapsTool = null;
    target.tipBtnMenuInfo = null;
    target.tipLyInfo = null;
    target.tipBtnMenuNote = null;
    target.tipLyNotes = null;
    target.tipBtnMenuDoc = null;
    target.tipLyDoc = null;
    target.tipBtnDirection = null;
    target.tipBtnMaps = null;
    target.mapsFails = null;
    target.mapsExist = null;
    target.scrollView = null;
    target.btnCalendar = null;
    target.fragmentPhotoPager = null;
    target.lyParentDocument = null;
    target.imgMapOverlay = null;
    target.tipParkLot = null;
    target.tiLblBookingVia = null;
    target.tiLblBookingViaValue = null;
    target.tiLblWebsite = null;
    target.tiLblWebsiteValue = null;
    target.tiLblContactNo = null;
    target.tiLblContactNoValue = null;
    target.tiLblTotalFee = null;
    target.tiLblTotalFeeValue = null;
    target.tiLblPayment = null;
    target.tiLblPaymentValue = null;
    target.txtTitle1 = null;
    target.txtTitle2 = null;
    target.txtTitle3 = null;
    target.txtTitle4 = null;
    target.txtTitle5 = null;
    target.txtTitle6 = null;

    // Each stored view has its listener removed before the reference is dropped; the listeners
    // capture the fragment, so leaving them on views that outlive this binding would keep the
    // fragment reachable and could still deliver clicks to it.
    tiBtnExportView.setOnClickListener(null);
    tiBtnExportView = null;
    tiBtnShareTripItemView.setOnClickListener(null);
    tiBtnShareTripItemView = null;
    notesNoNoteAsiggnedView.setOnClickListener(null);
    notesNoNoteAsiggnedView = null;
    notesImgEditView.setOnClickListener(null);
    notesImgEditView = null;
    notesImgPictureView.setOnClickListener(null);
    notesImgPictureView = null;
    notesImgClipView.setOnClickListener(null);
    notesImgClipView = null;
    tipBtnMenuMapView.setOnClickListener(null);
    tipBtnMenuMapView = null;
    tipBtnMenuInfoView.setOnClickListener(null);
    tipBtnMenuInfoView = null;
    tipBtnMenuNoteView.setOnClickListener(null);
    tipBtnMenuNoteView = null;
    tipBtnMenuDocView.setOnClickListener(null);
    tipBtnMenuDocView = null;
    tipBtnDirectionView.setOnClickListener(null);
    tipBtnDirectionView = null;
    tipBtnMapsView.setOnClickListener(null);
    tipBtnMapsView = null;
    mapsFailsView.setOnClickListener(null);
    mapsFailsView = null;
    btnCalendarView.setOnClickListener(null);
    btnCalendarView = null;
    // These last two views exist only in the private fields, so without this step their listeners
    // could not be removed from here at all.
    noDocContainerView.setOnClickListener(null);
    noDocContainerView = null;
    tipRouteView.setOnClickListener(null);
    tipRouteView = null;
  }
}
