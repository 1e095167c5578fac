/*
 * Connects DialogShareQrCode's view fields and click handlers to the views of an inflated layout,
 * and undoes this on unbind. The constructor looks up each view by id, fails on a missing or
 * mistyped view and stores it in the target's field. Views with a handler get a debouncing click
 * listener and are also kept in private fields, so unbind can remove their listeners.
 */
package com.selvilio.app.activity.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;

public class DialogShareQrCode_ViewBinding implements Unbinder {
  private DialogShareQrCode target;

  private View viewTxtShareQr;

  private View viewTxtImportQr;

  private View viewLyOutside;

  private View viewBtnBack;

  public DialogShareQrCode_ViewBinding(final DialogShareQrCode target, View source) {
    this.target = target;

    View view;
    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialogTitle, "field 'dialogTitle'", TextView.class);
    target.imgQr = Utils.findRequiredViewAsType(source, R.id.imgQr, "field 'imgQr'", ImageView.class);
    // One lookup serves both the field and the click handler; the description string goes into the
    // error message if the id is missing.
    view = Utils.findRequiredView(source, R.id.txtShareQr, "field 'txtShareQr' and method 'toggleSwitchShare'");
    target.txtShareQr = Utils.castView(view, R.id.txtShareQr, "field 'txtShareQr'", TextView.class);
    viewTxtShareQr = view;
    // The debouncing listener drops a click that arrives while an earlier bound click is still
    // pending, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toggleSwitchShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtImportQr, "field 'txtImportQr' and method 'toggleSwitchImport'");
    target.txtImportQr = Utils.castView(view, R.id.txtImportQr, "field 'txtImportQr'", TextView.class);
    viewTxtImportQr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toggleSwitchImport();
      }
    });
    target.arrowDownQrShare = Utils.findRequiredViewAsType(source, R.id.arrowDownQrShare, "field 'arrowDownQrShare'", ImageView.class);
    target.arrowDownQrImport = Utils.findRequiredViewAsType(source, R.id.arrowDownQrImport, "field 'arrowDownQrImport'", ImageView.class);
    target.txtQrDetails = Utils.findRequiredViewAsType(source, R.id.txtQrDetails, "field 'txtQrDetails'", TextView.class);
    target.switchQr = Utils.findRequiredViewAsType(source, R.id.switchQr, "field 'switchQr'", SwitchCompat.class);
    // ly_outside and btnBack have handlers but no fields, so only these private references keep
    // them for unbind.
    view = Utils.findRequiredView(source, R.id.ly_outside, "method 'btnCloseClicked'");
    viewLyOutside = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnCloseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'goBack'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
  }

  @Override
  public void unbind() {
    DialogShareQrCode target = this.target;
    // A second unbind fails instead of passing silently, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogTitle = null;
    target.imgQr = null;
    target.txtShareQr = null;
    target.txtImportQr = null;
    target.arrowDownQrShare = null;
    target.arrowDownQrImport = null;
    target.txtQrDetails = null;
    target.switchQr = null;

    // Removing the listeners stops views that outlive the binding from keeping the target
    // reachable through the anonymous classes.
    viewTxtShareQr.setOnClickListener(null);
    viewTxtShareQr = null;
    viewTxtImportQr.setOnClickListener(null);
    viewTxtImportQr = null;
    viewLyOutside.setOnClickListener(null);
    viewLyOutside = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
