/*
 * Links each bound view field of FragmentTutorialQrTripPage2 to the view with the same id in the
 * inflated layout, and releases those links again. The constructor does all ten lookups at once;
 * unbind clears them and can succeed only once per binding.
 */
package com.selvilio.app.fragment.tutorial;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvilio.app.R;

public class FragmentTutorialQrTripPage2_ViewBinding implements Unbinder {
  private FragmentTutorialQrTripPage2 target;

  /**
   * Utils.findRequiredViewAsType throws when an id is missing from the layout or its view has a
   * different class, so a layout edit must keep every id and type listed here.
   */
  public FragmentTutorialQrTripPage2_ViewBinding(FragmentTutorialQrTripPage2 target, View source) {
    this.target = target;

    target.lyMainLayout = Utils.findRequiredViewAsType(source, R.id.lyMainLayout, "field 'lyMainLayout'", RelativeLayout.class);
    target.dlgClose = Utils.findRequiredViewAsType(source, R.id.dlgClose, "field 'dlgClose'", ImageView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.imgQr = Utils.findRequiredViewAsType(source, R.id.imgQr, "field 'imgQr'", ImageView.class);
    target.txtShareQr = Utils.findRequiredViewAsType(source, R.id.txtShareQr, "field 'txtShareQr'", TextView.class);
    target.txtImportQr = Utils.findRequiredViewAsType(source, R.id.txtImportQr, "field 'txtImportQr'", TextView.class);
    target.arrowDownQrShare = Utils.findRequiredViewAsType(source, R.id.arrowDownQrShare, "field 'arrowDownQrShare'", ImageView.class);
    target.arrowDownQrImport = Utils.findRequiredViewAsType(source, R.id.arrowDownQrImport, "field 'arrowDownQrImport'", ImageView.class);
    target.txtQrDetails = Utils.findRequiredViewAsType(source, R.id.txtQrDetails, "field 'txtQrDetails'", TextView.class);
    target.switchQr = Utils.findRequiredViewAsType(source, R.id.switchQr, "field 'switchQr'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    FragmentTutorialQrTripPage2 target = this.target;
    // A second unbind finds target already null and throws; clearing target first also drops this
    // binding's hold on the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so a destroyed view hierarchy is not kept alive by a fragment that
    // outlives it; code reading them after onDestroyView sees null.
    target.lyMainLayout = null;
    target.dlgClose = null;
    target.text1 = null;
    target.imgQr = null;
    target.txtShareQr = null;
    target.txtImportQr = null;
    target.arrowDownQrShare = null;
    target.arrowDownQrImport = null;
    target.txtQrDetails = null;
    target.switchQr = null;
  }
}
