/*
 * Copies the tutorial share dialog's views into fields of a DialogTutorialShareTrip and later
 * clears them. The constructor looks up each view by id inside the given source view and stores it
 * on the target. unbind nulls the same fields and may run only once per binding.
 */
package com.selvilio.app.activity.tutorial_share;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvilio.app.R;

public class DialogTutorialShareTrip_ViewBinding implements Unbinder {
    /**
     * Holds the dialog until unbind; null afterwards marks the bindings as already cleared.
     */
    private DialogTutorialShareTrip target;

    public DialogTutorialShareTrip_ViewBinding(DialogTutorialShareTrip target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent from source or the view has the wrong
        // class. The quoted text names the field in that error message.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.indicatorArea = Utils.findRequiredViewAsType(source, R.id.tutorialHomescreen_pageControl, "field 'indicatorArea'", LinearLayout.class);
        // The five page indicators are kept as plain View, so no cast is done and any view type is
        // accepted.
        target.indicator1 = Utils.findRequiredView(source, R.id.indicator1, "field 'indicator1'");
        target.indicator2 = Utils.findRequiredView(source, R.id.indicator2, "field 'indicator2'");
        target.indicator3 = Utils.findRequiredView(source, R.id.indicator3, "field 'indicator3'");
        target.indicator4 = Utils.findRequiredView(source, R.id.indicator4, "field 'indicator4'");
        target.indicator5 = Utils.findRequiredView(source, R.id.indicator5, "field 'indicator5'");
        target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialogTitle, "field 'dialogTitle'", TextView.class);
        target.txtQr = Utils.findRequiredViewAsType(source, R.id.txt_qr, "field 'txtQr'", TextView.class);
        target.imgQr = Utils.findRequiredViewAsType(source, R.id.img_qr, "field 'imgQr'", ImageView.class);
        target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'txtEmail'", TextView.class);
        target.imgEmail = Utils.findRequiredViewAsType(source, R.id.img_email, "field 'imgEmail'", ImageView.class);
        target.txtOthers = Utils.findRequiredViewAsType(source, R.id.txt_others, "field 'txtOthers'", TextView.class);
        target.imgOthers = Utils.findRequiredViewAsType(source, R.id.img_others, "field 'imgOthers'", ImageView.class);
        target.txtLink = Utils.findRequiredViewAsType(source, R.id.txt_link, "field 'txtLink'", TextView.class);
        target.imgLink = Utils.findRequiredViewAsType(source, R.id.img_link, "field 'imgLink'", ImageView.class);
    }

    @Override
    public void unbind() {
        DialogTutorialShareTrip target = this.target;
        // A second call to unbind fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the binding no longer holds
        // the dialog even if a later line fails.
        this.target = null;

        target.viewPager = null;
        target.indicatorArea = null;
        target.indicator1 = null;
        target.indicator2 = null;
        target.indicator3 = null;
        target.indicator4 = null;
        target.indicator5 = null;
        target.dialogTitle = null;
        target.txtQr = null;
        target.imgQr = null;
        target.txtEmail = null;
        target.imgEmail = null;
        target.txtOthers = null;
        target.imgOthers = null;
        target.txtLink = null;
        target.imgLink = null;
    }
}
