/*
 * Binds DialogSyncTrip's two radio buttons, the radio group and the yes and no buttons from the
 * inflated layout. The two buttons forward clicks to btnYesClicked and btnNoClicked. unbind nulls
 * every bound field and detaches both listeners, and it throws if the binding has already been
 * released.
 */
package com.selvilio.app.activity.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;

public class DialogSyncTrip_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null value makes any later unbind call fail.
   */
  private DialogSyncTrip target;

  private View btnYesView;

  private View btnNoView;

  public DialogSyncTrip_ViewBinding(final DialogSyncTrip target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name is included in the error.
    target.btnOption1 = Utils.findRequiredViewAsType(source, R.id.option1, "field 'btnOption1'", RadioButton.class);
    target.btnOption2 = Utils.findRequiredViewAsType(source, R.id.option2, "field 'btnOption2'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    // The view found here becomes both btnYes and the listener holder kept in btnYesView.
    view = Utils.findRequiredView(source, R.id.btn_yes, "field 'btnYes' and method 'btnYesClicked'");
    target.btnYes = Utils.castView(view, R.id.btn_yes, "field 'btnYes'", Button.class);
    btnYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnYesClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_no, "field 'btnNo' and method 'btnNoClicked'");
    target.btnNo = Utils.castView(view, R.id.btn_no, "field 'btnNo'", Button.class);
    btnNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNoClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DialogSyncTrip target = this.target;
    // Stops a second release from touching the view references that the first call already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnOption1 = null;
    target.btnOption2 = null;
    target.radioGroup = null;
    target.btnYes = null;
    target.btnNo = null;

    // Listeners are detached so the button views no longer keep the dialog reachable.
    btnYesView.setOnClickListener(null);
    btnYesView = null;
    btnNoView.setOnClickListener(null);
    btnNoView = null;
  }
}
