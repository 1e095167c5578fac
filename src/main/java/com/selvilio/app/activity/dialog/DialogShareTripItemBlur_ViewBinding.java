/*
 * Binds DialogShareTripItemBlur's view fields and its five click handlers to an inflated layout,
 * and clears them on unbind. Each view is looked up by id, and a missing or mistyped view fails
 * the binding. The two arrows are both fields and click targets. Share, email and close are click
 * targets only; they are kept in private fields so unbind can reach them.
 */
package com.selvilio.app.activity.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;

public class DialogShareTripItemBlur_ViewBinding implements Unbinder {
  private DialogShareTripItemBlur target;

  private View viewArrowDown;

  private View viewArrowUp;

  private View viewBtnShare;

  private View viewBtnEmail;

  private View viewBtnClose;

  public DialogShareTripItemBlur_ViewBinding(final DialogShareTripItemBlur target, View source) {
    this.target = target;

    View view;
    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialogTitle, "field 'dialogTitle'", TextView.class);
    target.chkShareDetails = Utils.findRequiredViewAsType(source, R.id.chkShareDetails, "field 'chkShareDetails'", CheckBox.class);
    target.txtShareDetails = Utils.findRequiredViewAsType(source, R.id.txtShareDetails, "field 'txtShareDetails'", TextView.class);
    // A single lookup fills the arrowDown field and takes the click; the description string is
    // used in the error message if the id is missing.
    view = Utils.findRequiredView(source, R.id.arrowDownShareDetails, "field 'arrowDown' and method 'btnArrowDownClicked'");
    target.arrowDown = Utils.castView(view, R.id.arrowDownShareDetails, "field 'arrowDown'", ImageView.class);
    viewArrowDown = view;
    // The debouncing listener ignores a click that arrives while an earlier bound click is still
    // pending, so a double tap on an arrow toggles only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnArrowDownClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.arrowUpShareDetails, "field 'arrowUp' and method 'btnArrowUpClicked'");
    target.arrowUp = Utils.castView(view, R.id.arrowUpShareDetails, "field 'arrowUp'", ImageView.class);
    viewArrowUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnArrowUpClicked();
      }
    });
    target.shareDetailsContainer = Utils.findRequiredViewAsType(source, R.id.shareDetailsContainerParent, "field 'shareDetailsContainer'", RelativeLayout.class);
    // The share, email and close views have no field in the target, so only these private
    // references keep them for unbind.
    view = Utils.findRequiredView(source, R.id.dlgShare_btnShare, "method 'shareClicked'");
    viewBtnShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.dlgShare_btnEmail, "method 'emailClicked'");
    viewBtnEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.emailClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.dlgTrip_btnClose, "method 'btnCloseClicked'");
    viewBtnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnCloseClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DialogShareTripItemBlur target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogTitle = null;
    target.chkShareDetails = null;
    target.txtShareDetails = null;
    target.arrowDown = null;
    target.arrowUp = null;
    target.shareDetailsContainer = null;

    // Clearing the listeners releases the anonymous classes that hold the target, for views that
    // outlive the binding.
    viewArrowDown.setOnClickListener(null);
    viewArrowDown = null;
    viewArrowUp.setOnClickListener(null);
    viewArrowUp = null;
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;
    viewBtnEmail.setOnClickListener(null);
    viewBtnEmail = null;
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
  }
}
