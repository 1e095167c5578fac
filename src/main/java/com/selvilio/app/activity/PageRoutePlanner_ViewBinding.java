/*
 * Connects a PageRoutePlanner's view fields and click handlers to the views inside a source view
 * hierarchy, after the parent binding has run with the same target and source. The constructor
 * looks up each required view by id, casts it to the field's type and assigns it to the target.
 * For views that also trigger a method, it keeps the View in a private field and attaches a
 * debouncing click listener that calls the target. unbind reverses this: it nulls the target's
 * fields, detaches each stored listener, calls the parent's unbind, and throws if bindings were
 * already cleared.
 */
package com.selvilio.app.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;

import me.grantland.widget.AutofitTextView;

public class PageRoutePlanner_ViewBinding extends BaseHomeActivity_ViewBinding {
  /**
   * The object whose fields are filled. unbind sets it to null, and a null value is how a second
   * unbind call is detected.
   */
  private PageRoutePlanner target;

  /**
   * Each view* field holds a clicked view only so unbind can remove its listener. From btnAddStops
   * onward, these fields are the only references kept, because the target has no matching field.
   */
  private View viewBtnBack;

  private View viewBtnEdit;

  private View viewTxtPrevDate;

  private View viewTxtNextDate;

  private View viewEdtAddress2;

  private View viewLabelStops;

  private View viewBtnAddStops;

  private View viewBtnSave;

  private View viewBtnCancel;

  private View viewBtnSaveEdit;

  private View viewBtnCancelEdit;

  private View viewMtDirection;

  private View viewBtnShare;

  private View viewBtnSyncCalendar;

  public PageRoutePlanner_ViewBinding(final PageRoutePlanner target, View source) {
    // The parent binding runs first, and unbind mirrors this by calling super.unbind last.
    super(target, source);

    this.target = target;

    // Every lookup is required. If the id is absent from source, or the view has the wrong type,
    // the library throws, and the quoted string names the field or method that needed the view.
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnMenu, "field 'btnMenu'", ImageView.class);
    // The view is fetched untyped first because it serves two roles: castView assigns it to
    // btnBack, and the same instance receives the click listener.
    View view = Utils.findRequiredView(source, R.id.tbToolbar_btnBack, "field 'btnBack' and method 'backAction'");
    target.btnBack = Utils.castView(view, R.id.tbToolbar_btnBack, "field 'btnBack'", ImageView.class);
    this.viewBtnBack = view;
    // The debouncing listener drops rapid repeat taps before doClick forwards to the target. The
    // anonymous class captures the final target parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backAction();
      }
    });
    target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnRefresh, "field 'btnRefresh'", ImageView.class);
    target.btnHome = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnHome, "field 'btnHome'", ImageView.class);
    // btnEdit, edtAddress2 and labelStops all forward to editClicked, so three separate listeners
    // call the same target method.
    view = Utils.findRequiredView(source, R.id.btn_edit_list, "field 'btnEdit' and method 'editClicked'");
    target.btnEdit = Utils.castView(view, R.id.btn_edit_list, "field 'btnEdit'", ImageView.class);
    this.viewBtnEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editClicked();
      }
    });
    // Plain field bindings like this one attach no listener, so unbind only has to null the field.
    target.addressList = Utils.findRequiredViewAsType(source, R.id.addressList, "field 'addressList'", RecyclerView.class);
    // The view is cast to AutofitTextView, so the target's txtTripDate field must accept that
    // type.
    target.txtTripDate = Utils.findRequiredViewAsType(source, R.id.ti_lblTitleDate, "field 'txtTripDate'", AutofitTextView.class);
    target.txtTripName = Utils.findRequiredViewAsType(source, R.id.ti_lblTitleName, "field 'txtTripName'", TextView.class);
    target.lyBtnAdd = Utils.findRequiredViewAsType(source, R.id.lyBtnAdd, "field 'lyBtnAdd'", LinearLayout.class);
    target.addLayout = Utils.findRequiredViewAsType(source, R.id.addLayout, "field 'addLayout'", LinearLayout.class);
    target.edtDestination = Utils.findRequiredViewAsType(source, R.id.edt_destination, "field 'edtDestination'", AutoCompleteTextView.class);
    target.editLayout = Utils.findRequiredViewAsType(source, R.id.editLayout, "field 'editLayout'", LinearLayout.class);
    target.layMapsNav = Utils.findRequiredViewAsType(source, R.id.mapsToolbar, "field 'layMapsNav'", LinearLayout.class);
    target.txtDistance = Utils.findRequiredViewAsType(source, R.id.txt_distance, "field 'txtDistance'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.imgMapOverlay = Utils.findRequiredViewAsType(source, R.id.map_overlay, "field 'imgMapOverlay'", ImageView.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.infoLayout, "field 'infoLayout'", LinearLayout.class);
    target.titleDestination = Utils.findRequiredViewAsType(source, R.id.title_destination, "field 'titleDestination'", TextView.class);
    target.lyNavDates = Utils.findRequiredViewAsType(source, R.id.ly_nav_dates, "field 'lyNavDates'", LinearLayout.class);
    // Tapping txtPrevDate or txtNextDate calls prevDateClicked or nextDateClicked, while
    // txtCurDate between them is bound without a listener.
    view = Utils.findRequiredView(source, R.id.txtPrevDate, "field 'txtPrevDate' and method 'prevDateClicked'");
    target.txtPrevDate = Utils.castView(view, R.id.txtPrevDate, "field 'txtPrevDate'", TextView.class);
    this.viewTxtPrevDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.prevDateClicked();
      }
    });
    target.txtCurDate = Utils.findRequiredViewAsType(source, R.id.txtCurDate, "field 'txtCurDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtNextDate, "field 'txtNextDate' and method 'nextDateClicked'");
    target.txtNextDate = Utils.castView(view, R.id.txtNextDate, "field 'txtNextDate'", TextView.class);
    this.viewTxtNextDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nextDateClicked();
      }
    });
    target.lyCollapsed = Utils.findRequiredViewAsType(source, R.id.lyCollapsed, "field 'lyCollapsed'", LinearLayout.class);
    target.edtAddress1 = Utils.findRequiredViewAsType(source, R.id.edtAddress1, "field 'edtAddress1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edtAddress2, "field 'edtAddress2' and method 'editClicked'");
    target.edtAddress2 = Utils.castView(view, R.id.edtAddress2, "field 'edtAddress2'", TextView.class);
    this.viewEdtAddress2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editClicked();
      }
    });
    target.edtAddress3 = Utils.findRequiredViewAsType(source, R.id.edtAddress3, "field 'edtAddress3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.labelStops, "field 'labelStops' and method 'editClicked'");
    // A RelativeLayout is bound here, so taps anywhere inside that layout reach editClicked.
    target.labelStops = Utils.castView(view, R.id.labelStops, "field 'labelStops'", RelativeLayout.class);
    this.viewLabelStops = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editClicked();
      }
    });
    target.lastAlphaText = Utils.findRequiredViewAsType(source, R.id.lastAlphaText, "field 'lastAlphaText'", TextView.class);
    target.mapLoading = Utils.findRequiredViewAsType(source, R.id.mapLoading, "field 'mapLoading'", ProgressBar.class);
    // From here on the views are bound for clicks only: the description names just a method, and
    // no target field is assigned.
    view = Utils.findRequiredView(source, R.id.btnAddStops, "method 'addStopsClicked'");
    this.viewBtnAddStops = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addStopsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'saveDestinationClicked'");
    this.viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveDestinationClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'cancelDestinationClicked'");
    this.viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelDestinationClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_edit, "method 'saveEditClicked'");
    this.viewBtnSaveEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveEditClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel_edit, "method 'cancelEditClicked'");
    this.viewBtnCancelEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelEditClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.mt_direction, "method 'setDirection'");
    this.viewMtDirection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setDirection();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'shareClicked'");
    this.viewBtnShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sync_calendar, "method 'calendarClicked'");
    this.viewBtnSyncCalendar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.calendarClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and then cleared, so any later call to unbind fails the null
    // check.
    PageRoutePlanner target = this.target;
    if (target != null) {
      this.target = null;
      // Nulling the fields stops the activity from holding on to views after unbinding.
      target.btnMenu = null;
      target.btnBack = null;
      target.btnRefresh = null;
      target.btnHome = null;
      target.btnEdit = null;
      target.addressList = null;
      target.txtTripDate = null;
      target.txtTripName = null;
      target.lyBtnAdd = null;
      target.addLayout = null;
      target.edtDestination = null;
      target.editLayout = null;
      target.layMapsNav = null;
      target.txtDistance = null;
      target.txtTime = null;
      target.imgMapOverlay = null;
      target.infoLayout = null;
      target.titleDestination = null;
      target.lyNavDates = null;
      target.txtPrevDate = null;
      target.txtCurDate = null;
      target.txtNextDate = null;
      target.lyCollapsed = null;
      target.edtAddress1 = null;
      target.edtAddress2 = null;
      target.edtAddress3 = null;
      target.labelStops = null;
      target.lastAlphaText = null;
      target.mapLoading = null;
      // Each listener is removed before its view reference is dropped. The listeners capture
      // target, so leaving them attached would keep the activity reachable from the views.
      this.viewBtnBack.setOnClickListener(null);
      this.viewBtnBack = null;
      this.viewBtnEdit.setOnClickListener(null);
      this.viewBtnEdit = null;
      this.viewTxtPrevDate.setOnClickListener(null);
      this.viewTxtPrevDate = null;
      this.viewTxtNextDate.setOnClickListener(null);
      this.viewTxtNextDate = null;
      this.viewEdtAddress2.setOnClickListener(null);
      this.viewEdtAddress2 = null;
      this.viewLabelStops.setOnClickListener(null);
      this.viewLabelStops = null;
      this.viewBtnAddStops.setOnClickListener(null);
      this.viewBtnAddStops = null;
      this.viewBtnSave.setOnClickListener(null);
      this.viewBtnSave = null;
      this.viewBtnCancel.setOnClickListener(null);
      this.viewBtnCancel = null;
      this.viewBtnSaveEdit.setOnClickListener(null);
      this.viewBtnSaveEdit = null;
      this.viewBtnCancelEdit.setOnClickListener(null);
      this.viewBtnCancelEdit = null;
      this.viewMtDirection.setOnClickListener(null);
      this.viewMtDirection = null;
      this.viewBtnShare.setOnClickListener(null);
      this.viewBtnShare = null;
      this.viewBtnSyncCalendar.setOnClickListener(null);
      this.viewBtnSyncCalendar = null;
      // The parent unbinds last, in the reverse order of the constructor.
      super.unbind();
      return;
    }
    // Reached only when target is already null, which means unbind was called a second time.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
