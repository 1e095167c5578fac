/*
 * Binds the dialog's views by id and wires the close button. The constructor looks up each
 * required view in the inflated layout and stores it in the dialog's fields; a missing or wrongly
 * typed view fails at bind time with the field name in the message. The close view gets a
 * debouncing click listener that calls backPressedClicked. unbind clears every field and the
 * listener, and may run only once.
 */
package com.selvilio.app.activity.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;

import me.grantland.widget.AutofitTextView;

public class DialogSecondIapuBlur_ViewBinding implements Unbinder {
  private DialogSecondIapuBlur target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View closeView;

  public DialogSecondIapuBlur_ViewBinding(final DialogSecondIapuBlur target, View source) {
    this.target = target;

    View view;
    target.dlgInAppAds_logoImage = Utils.findRequiredViewAsType(source, R.id.dlgInAppAds_logoImage, "field 'dlgInAppAds_logoImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.dlgInAppAdsClose, "field 'dlgInAppAdsClose' and method 'backPressedClicked'");
    target.dlgInAppAdsClose = Utils.castView(view, R.id.dlgInAppAdsClose, "field 'dlgInAppAdsClose'", ImageView.class);
    closeView = view;
    // The debouncing listener drops clicks that arrive right after one it has already handled, so
    // quick double taps call backPressedClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPressedClicked();
      }
    });
    target.dlgInAppAds_title = Utils.findRequiredViewAsType(source, R.id.dlgInAppAds_title, "field 'dlgInAppAds_title'", TextView.class);
    target.dlgInAppAds_subtitle = Utils.findRequiredViewAsType(source, R.id.dlgInAppAds_subtitle, "field 'dlgInAppAds_subtitle'", AutofitTextView.class);
    target.dlgInAppAds_details = Utils.findRequiredViewAsType(source, R.id.dlgInAppAds_details, "field 'dlgInAppAds_details'", TextView.class);
    target.dlgInAppAds_buttonCTA = Utils.findRequiredViewAsType(source, R.id.dlgInAppAds_buttonCTA, "field 'dlgInAppAds_buttonCTA'", Button.class);
    target.lyMainLayout = Utils.findRequiredViewAsType(source, R.id.lyMainLayout, "field 'lyMainLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    DialogSecondIapuBlur target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dlgInAppAds_logoImage = null;
    target.dlgInAppAdsClose = null;
    target.dlgInAppAds_title = null;
    target.dlgInAppAds_subtitle = null;
    target.dlgInAppAds_details = null;
    target.dlgInAppAds_buttonCTA = null;
    target.lyMainLayout = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
