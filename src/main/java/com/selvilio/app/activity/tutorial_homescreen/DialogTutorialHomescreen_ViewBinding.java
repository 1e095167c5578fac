/*
 * Connects DialogTutorialHomescreen's layout to its fields, in ButterKnife's generated form. The
 * one-argument constructor takes the window's decor view as the root and delegates to the
 * two-argument one, which looks up every required view, casts it to the field's type and stores it
 * in the activity. Only the main layout gets a click listener, which calls setLyMainLayout, so it
 * is the one view this binding keeps for unbind(). unbind() nulls the activity fields, removes
 * that listener, and may run only once.
 */
package com.selvilio.app.activity.tutorial_homescreen;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.selvilio.app.R;
import com.selvilio.app.ui.SeekArcMod;
import me.grantland.widget.AutofitTextView;

/**
 * Binds the views and click handlers of DialogTutorialHomescreen (ButterKnife's generated form), and clears
 * them again in unbind().
 */
public class DialogTutorialHomescreen_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind(); the null left by unbind() is what rejects a second
   * call.
   */
  private DialogTutorialHomescreen target;

  /**
   * Kept so that unbind() can detach the listener, which captures target.
   */
  private View viewmainLayout_ly;

  @UiThread
  public DialogTutorialHomescreen_ViewBinding(DialogTutorialHomescreen target) {
    // The decor view is the window's root, so every id below is searched across the whole activity
    // layout, toolbar included.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogTutorialHomescreen_ViewBinding(final DialogTutorialHomescreen target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException with the quoted field description if the
    // id is absent or the view is not of the given class, so the layout must contain all of these
    // views.
    target.indicatorArea = Utils.findRequiredViewAsType(source, R.id.tutorialHomescreen_pageControl, "field 'indicatorArea'", LinearLayout.class);
    // Seven indicator views, indicator1 to indicator7, are bound to one field each.
    target.indicator1 = Utils.findRequiredViewAsType(source, R.id.indicator1, "field 'indicator1'", View.class);
    target.indicator2 = Utils.findRequiredViewAsType(source, R.id.indicator2, "field 'indicator2'", View.class);
    target.indicator3 = Utils.findRequiredViewAsType(source, R.id.indicator3, "field 'indicator3'", View.class);
    target.indicator4 = Utils.findRequiredViewAsType(source, R.id.indicator4, "field 'indicator4'", View.class);
    target.indicator5 = Utils.findRequiredViewAsType(source, R.id.indicator5, "field 'indicator5'", View.class);
    target.indicator6 = Utils.findRequiredViewAsType(source, R.id.indicator6, "field 'indicator6'", View.class);
    target.indicator7 = Utils.findRequiredViewAsType(source, R.id.indicator7, "field 'indicator7'", View.class);
    // The toolbar views are found under the same source as the page content.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.tbToolbar_lblTitle, "field 'toolbarTitle'", AutofitTextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnBack, "field 'btnBack'", ImageView.class);
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnMenu, "field 'btnMenu'", ImageView.class);
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.homeTrip_bg_frg, "field 'imgBg'", ImageView.class);
    target.arch = Utils.findRequiredViewAsType(source, R.id.homePie_archViews, "field 'arch'", SeekArcMod.class);
    target.lblDesc = Utils.findRequiredViewAsType(source, R.id.homePie_lblDesc, "field 'lblDesc'", TextView.class);
    target.lblTripName = Utils.findRequiredViewAsType(source, R.id.homePie_lblTripName, "field 'lblTripName'", TextView.class);
    target.lblStartDay = Utils.findRequiredViewAsType(source, R.id.homePie_lblStartDay, "field 'lblStartDay'", TextView.class);
    target.lblStartDate = Utils.findRequiredViewAsType(source, R.id.homePie_lblStartDate, "field 'lblStartDate'", TextView.class);
    target.lblStartMonth = Utils.findRequiredViewAsType(source, R.id.homePie_lblStartMonth, "field 'lblStartMonth'", TextView.class);
    target.lblEndDay = Utils.findRequiredViewAsType(source, R.id.homePie_lblEndDay, "field 'lblEndDay'", TextView.class);
    target.lblEndDate = Utils.findRequiredViewAsType(source, R.id.homePie_lblEndDate, "field 'lblEndDate'", TextView.class);
    target.lblEndMonth = Utils.findRequiredViewAsType(source, R.id.homePie_lblEndMonth, "field 'lblEndMonth'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The main layout is found without a cast, because the activity stores no field for it; only
    // its click matters.
    view = Utils.findRequiredView(source, R.id.mainLayout_ly, "method 'setLyMainLayout'");
    viewmainLayout_ly = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLyMainLayout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying this.target into a local and then clearing it makes the check above fire on any
    // later call.
    DialogTutorialHomescreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicatorArea = null;
    target.indicator1 = null;
    target.indicator2 = null;
    target.indicator3 = null;
    target.indicator4 = null;
    target.indicator5 = null;
    target.indicator6 = null;
    target.indicator7 = null;
    target.toolbarTitle = null;
    target.btnBack = null;
    target.btnMenu = null;
    target.imgBg = null;
    target.arch = null;
    target.lblDesc = null;
    target.lblTripName = null;
    target.lblStartDay = null;
    target.lblStartDate = null;
    target.lblStartMonth = null;
    target.lblEndDay = null;
    target.lblEndDate = null;
    target.lblEndMonth = null;
    target.viewPager = null;

    // The listener is removed after the fields are cleared; detaching it drops the last reference
    // this binding keeps to the activity.
    viewmainLayout_ly.setOnClickListener(null);
    viewmainLayout_ly = null;
  }
}
