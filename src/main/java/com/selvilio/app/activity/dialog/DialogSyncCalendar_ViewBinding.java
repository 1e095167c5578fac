/*
 * Binds DialogSyncCalendar's two buttons and its calendar list from the inflated layout. Clicks on
 * the yes and no buttons are routed to btnOkClicked and btnCancelClicked. unbind clears the fields
 * and listeners, and a second call to it throws.
 */
package com.selvilio.app.activity.dialog;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;

public class DialogSyncCalendar_ViewBinding implements Unbinder {
  private DialogSyncCalendar target;

  /**
   * Kept so unbind can remove the listener after the dialog's btnNo field has been nulled.
   */
  private View btnNoView;

  private View btnYesView;

  public DialogSyncCalendar_ViewBinding(final DialogSyncCalendar target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view makes the lookup throw, and the quoted description
    // identifies the field in the message.
    view = Utils.findRequiredView(source, R.id.btn_yes, "field 'btnYes' and method 'btnOkClicked'");
    target.btnYes = Utils.castView(view, R.id.btn_yes, "field 'btnYes'", Button.class);
    btnYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnOkClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_no, "field 'btnNo' and method 'btnCancelClicked'");
    target.btnNo = Utils.castView(view, R.id.btn_no, "field 'btnNo'", Button.class);
    btnNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCancelClicked();
      }
    });
    target.listCalendars = Utils.findRequiredViewAsType(source, R.id.listCalendars, "field 'listCalendars'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DialogSyncCalendar target = this.target;
    // The nulled target marks the binding as already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnYes = null;
    target.btnNo = null;
    target.listCalendars = null;

    // Clearing the listeners drops the anonymous classes that reference the dialog.
    btnYesView.setOnClickListener(null);
    btnYesView = null;
    btnNoView.setOnClickListener(null);
    btnNoView = null;
  }
}
