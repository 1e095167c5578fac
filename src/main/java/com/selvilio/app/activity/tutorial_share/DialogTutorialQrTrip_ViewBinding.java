/*
 * Binds the pager, the indicator row and two indicator views of DialogTutorialQrTrip when
 * ButterKnife.bind runs in its onCreateView. Each lookup throws if source lacks the id. unbind
 * clears the fields once, and a second call throws.
 */
package com.selvilio.app.activity.tutorial_share;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvilio.app.R;

public class DialogTutorialQrTrip_ViewBinding implements Unbinder {
    private DialogTutorialQrTrip target;

    public DialogTutorialQrTrip_ViewBinding(DialogTutorialQrTrip target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.indicatorArea = Utils.findRequiredViewAsType(source, R.id.tutorialHomescreen_pageControl, "field 'indicatorArea'", LinearLayout.class);
        target.indicator1 = Utils.findRequiredView(source, R.id.indicator1, "field 'indicator1'");
        target.indicator2 = Utils.findRequiredView(source, R.id.indicator2, "field 'indicator2'");
    }

    @Override
    public void unbind() {
        DialogTutorialQrTrip target = this.target;
        // Nulling this.target before clearing the fields makes repeated unbind calls fail fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.indicatorArea = null;
        target.indicator1 = null;
        target.indicator2 = null;
    }
}
