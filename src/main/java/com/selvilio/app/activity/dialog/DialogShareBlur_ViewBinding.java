/*
 * Fills DialogShareBlur's view fields from an inflated layout and connects its five clickable
 * views to the matching handlers through debouncing click listeners. The constructor does all the
 * lookups and throws if a required view is missing. It keeps each clickable view so that unbind
 * can remove its listener.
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

public class DialogShareBlur_ViewBinding implements Unbinder {
  private DialogShareBlur target;

  private View arrowDownView;

  private View arrowUpView;

  private View shareView;

  private View emailView;

  private View closeView;

  /**
   * The two arrow views are both stored in fields and given click handlers; the share, email and
   * close buttons only get handlers.
   */
  public DialogShareBlur_ViewBinding(DialogShareBlur target, View source) {
    this.target = target;

    View view;
    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialogTitle, "field \'dialogTitle\'", TextView.class);
    target.chkShareDetails = Utils.findRequiredViewAsType(source, R.id.chkShareDetails, "field \'chkShareDetails\'", CheckBox.class);
    target.txtShareDetails = Utils.findRequiredViewAsType(source, R.id.txtShareDetails, "field \'txtShareDetails\'", TextView.class);
    view = Utils.findRequiredView(source, R.id.arrowDownShareDetails, "field \'arrowDown\' and method \'btnArrowDownClicked\'");
    target.arrowDown = Utils.castView(view, R.id.arrowDownShareDetails, "field \'arrowDown\'", ImageView.class);
    arrowDownView = view;
    // DebouncingOnClickListener ignores quick repeated taps, so a double tap does not start two
    // requests or open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnArrowDownClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.arrowUpShareDetails, "field \'arrowUp\' and method \'btnArrowUpClicked\'");
    target.arrowUp = Utils.castView(view, R.id.arrowUpShareDetails, "field \'arrowUp\'", ImageView.class);
    arrowUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnArrowUpClicked();
      }
    });
    target.shareDetailsContainer = Utils.findRequiredViewAsType(source, R.id.shareDetailsContainerParent, "field \'shareDetailsContainer\'", RelativeLayout.class);
    target.lyParent = Utils.findRequiredViewAsType(source, R.id.lyParent, "field \'lyParent\'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.dlgShare_btnShare, "method \'shareClicked\'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.dlgShare_btnEmail, "method \'emailClicked\'");
    emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emailClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.dlgTrip_btnClose, "method \'btnCloseClicked\'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCloseClicked();
      }
    });
  }

  /**
   * Clears the fragment's view fields and removes every listener. A second call throws because
   * target is already null.
   */
  @Override
  public void unbind() {
    DialogShareBlur target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogTitle = null;
    target.chkShareDetails = null;
    target.txtShareDetails = null;
    target.arrowDown = null;
    target.arrowUp = null;
    target.shareDetailsContainer = null;
    target.lyParent = null;

    arrowDownView.setOnClickListener(null);
    arrowDownView = null;
    arrowUpView.setOnClickListener(null);
    arrowUpView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    emailView.setOnClickListener(null);
    emailView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
