/*
 * Wires the views of a share dialog layout into fields of DialogShareNew and routes taps on them
 * to its handler methods, using ButterKnife. The constructor looks each view up by id under the
 * given root, stores it on the target or keeps it locally, and attaches click listeners. unbind
 * reverses this and must come after construction, at most once. The target and the held view
 * references are the state shared between the two.
 */
package com.selvilio.app.activity.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;

public class DialogShareNew_ViewBinding implements Unbinder {
  private DialogShareNew target;

  /**
   * Each held view is kept only so unbind can later detach the listener set on it; none is exposed
   * to the target.
   */
  private View viewArrowDown;

  private View viewArrowUp;

  private View viewOutside;

  private View viewQr;

  private View viewEmail;

  private View viewOthers;

  private View viewLink;

  /**
   * Every lookup here is required, so a layout lacking any of these ids fails during construction
   * rather than leaving a null field to fail later.
   */
  public DialogShareNew_ViewBinding(DialogShareNew target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent or the view has another type.
    target.lyWindow = Utils.findRequiredViewAsType(source, R.id.lyWindow, "field 'lyWindow'", LinearLayout.class);
    target.chkShareDetails = Utils.findRequiredViewAsType(source, R.id.chkShareDetails, "field 'chkShareDetails'", CheckBox.class);
    target.txtShareDetails = Utils.findRequiredViewAsType(source, R.id.txtShareDetails, "field 'txtShareDetails'", TextView.class);
    // The arrow views need both a field and a click handler, so the plain lookup comes first and
    // the cast follows as a separate step, letting one view serve both roles.
    view = Utils.findRequiredView(source, R.id.arrowDownShareDetails, "field 'arrowDown' and method 'btnArrowDownClicked'");
    target.arrowDown = Utils.castView(view, R.id.arrowDownShareDetails, "field 'arrowDown'", ImageView.class);
    viewArrowDown = view;
    // The debouncing listener filters rapid repeat taps, so a quick double tap should not run the
    // handler twice.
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
    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialogTitle, "field 'dialogTitle'", TextView.class);
    target.txtQr = Utils.findRequiredViewAsType(source, R.id.txt_qr, "field 'txtQr'", TextView.class);
    target.imgQr = Utils.findRequiredViewAsType(source, R.id.img_qr, "field 'imgQr'", ImageView.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'txtEmail'", TextView.class);
    target.imgEmail = Utils.findRequiredViewAsType(source, R.id.img_email, "field 'imgEmail'", ImageView.class);
    target.txtOthers = Utils.findRequiredViewAsType(source, R.id.txt_others, "field 'txtOthers'", TextView.class);
    target.imgOthers = Utils.findRequiredViewAsType(source, R.id.img_others, "field 'imgOthers'", ImageView.class);
    target.txtLink = Utils.findRequiredViewAsType(source, R.id.txt_link, "field 'txtLink'", TextView.class);
    target.imgLink = Utils.findRequiredViewAsType(source, R.id.img_link, "field 'imgLink'", ImageView.class);
    // The outside area and the four share rows only trigger actions; the target gets no field for
    // them, and only this class keeps a reference.
    view = Utils.findRequiredView(source, R.id.ly_outside, "method 'btnCloseClicked'");
    viewOutside = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnCloseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_qr, "method 'qrClicked'");
    viewQr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.qrClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_email, "method 'emailClicked'");
    viewEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.emailClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_others, "method 'othersClicked'");
    viewOthers = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.othersClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_link, "method 'linkClicked'");
    viewLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.linkClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the nulling below still
    // reaches the dialog.
    DialogShareNew target = this.target;
    // A second call finds the field already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the dialog from holding views after unbinding.
    target.lyWindow = null;
    target.chkShareDetails = null;
    target.txtShareDetails = null;
    target.arrowDown = null;
    target.arrowUp = null;
    target.shareDetailsContainer = null;
    target.dialogTitle = null;
    target.txtQr = null;
    target.imgQr = null;
    target.txtEmail = null;
    target.imgEmail = null;
    target.txtOthers = null;
    target.imgOthers = null;
    target.txtLink = null;
    target.imgLink = null;

    // The listeners capture the dialog, so removing them also breaks the path from each view back
    // to it. Each held view is then dropped.
    viewArrowDown.setOnClickListener(null);
    viewArrowDown = null;
    viewArrowUp.setOnClickListener(null);
    viewArrowUp = null;
    viewOutside.setOnClickListener(null);
    viewOutside = null;
    viewQr.setOnClickListener(null);
    viewQr = null;
    viewEmail.setOnClickListener(null);
    viewEmail = null;
    viewOthers.setOnClickListener(null);
    viewOthers = null;
    viewLink.setOnClickListener(null);
    viewLink = null;
  }
}
