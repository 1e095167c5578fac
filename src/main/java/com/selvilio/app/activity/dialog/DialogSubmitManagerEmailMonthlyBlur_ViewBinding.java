/*
 * Binds the views of a DialogSubmitManagerEmailMonthlyBlur dialog from an inflated layout and
 * clears them again. The constructor looks up each view in the source layout and stores it in the
 * dialog's package-visible fields. It also attaches click listeners that forward to the dialog's
 * submitPressed, addManagerPressed and closeSubmittedPressed handlers. unbind reverses all of this
 * and may be called only once per binding instance.
 */
package com.selvilio.app.activity.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;

public class DialogSubmitManagerEmailMonthlyBlur_ViewBinding implements Unbinder {
  /**
   * The dialog whose fields are filled in. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private DialogSubmitManagerEmailMonthlyBlur target;

  /**
   * Kept separately because unbind clears the dialog's button fields first and still needs the
   * same view instance to remove its click listener.
   */
  private View btnSubmitView;

  private View btnAddManagerView;

  private View btnCloseView;

  public DialogSubmitManagerEmailMonthlyBlur_ViewBinding(final DialogSubmitManagerEmailMonthlyBlur target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source, and the quoted description
    // names the field in the message. castView likewise rejects a view of the wrong type.
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'txtEmail'", TextView.class);
    target.popupTitle = Utils.findRequiredViewAsType(source, R.id.popupTitle, "field 'popupTitle'", TextView.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edtEmail'", EditText.class);
    target.laySpinner = Utils.findRequiredViewAsType(source, R.id.spinner_email_container, "field 'laySpinner'", LinearLayout.class);
    target.spnEmail = Utils.findRequiredViewAsType(source, R.id.spiiner_email, "field 'spnEmail'", Spinner.class);
    // One lookup serves both the button field and its click handler, so the stored button and the
    // view carrying the listener are the same instance.
    view = Utils.findRequiredView(source, R.id.dlgTrip_btnSend, "field 'btnSubmit' and method 'submitPressed'");
    target.btnSubmit = Utils.castView(view, R.id.dlgTrip_btnSend, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // The debouncing listener suppresses a rapid repeat click that arrives before the previous one
    // has been handled, so a double tap does not call submitPressed twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.dlgTrip_btnAddManager, "field 'btnAddManager' and method 'addManagerPressed'");
    target.btnAddManager = Utils.castView(view, R.id.dlgTrip_btnAddManager, "field 'btnAddManager'", Button.class);
    btnAddManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addManagerPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.dlgTrip_btnClose, "field 'btnClose' and method 'closeSubmittedPressed'");
    target.btnClose = Utils.castView(view, R.id.dlgTrip_btnClose, "field 'btnClose'", Button.class);
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeSubmittedPressed();
      }
    });
    target.imgEmail = Utils.findRequiredViewAsType(source, R.id.iconMail, "field 'imgEmail'", ImageView.class);
  }

  @Override
  public void unbind() {
    DialogSubmitManagerEmailMonthlyBlur target = this.target;
    // A second unbind fails here, before it can dereference the view references that the first
    // call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtEmail = null;
    target.popupTitle = null;
    target.edtEmail = null;
    target.laySpinner = null;
    target.spnEmail = null;
    target.btnSubmit = null;
    target.btnAddManager = null;
    target.btnClose = null;
    target.imgEmail = null;

    // Removing the listeners stops the views from holding the anonymous listener classes, which
    // capture the dialog.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    btnAddManagerView.setOnClickListener(null);
    btnAddManagerView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
