/*
 * Wires PageIntro's views by id when ButterKnife.bind runs. Each required view is looked up in the
 * source view and cast to its field type, and a missing or wrongly typed view fails with the
 * quoted description. The footer label is both a field and a click target, so its view is kept
 * here to detach the listener in unbind.
 */
package com.selvilio.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.selvilio.app.R;

public class PageIntro_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind, which is how a second unbind is detected.
   */
  private PageIntro target;

  private View footerGetStartedView;

  public PageIntro_ViewBinding(final PageIntro target, View source) {
    this.target = target;

    View view;
    target.offlineIndicator = Utils.findRequiredViewAsType(source, R.id.offline_indicator, "field 'offlineIndicator'", TextView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.intro_viewpager, "field 'vp'", ViewPager2.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.lyIntroFooter = Utils.findRequiredViewAsType(source, R.id.pageIntro_footer, "field 'lyIntroFooter'", LinearLayout.class);
    // The description names both the field and the method, so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.pageIntro_footerGetStarted, "field 'lblGetStarted' and method 'setLblGetStarted'");
    target.lblGetStarted = Utils.castView(view, R.id.pageIntro_footerGetStarted, "field 'lblGetStarted'", TextView.class);
    footerGetStartedView = view;
    // Debounced clicks keep a quick double tap from starting the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLblGetStarted();
      }
    });
  }

  @Override
  public void unbind() {
    PageIntro target = this.target;
    // Only the first unbind passes. It then nulls the five view fields and removes the footer
    // listener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.offlineIndicator = null;
    target.vp = null;
    target.tabLayout = null;
    target.lyIntroFooter = null;
    target.lblGetStarted = null;

    footerGetStartedView.setOnClickListener(null);
    footerGetStartedView = null;
  }
}
