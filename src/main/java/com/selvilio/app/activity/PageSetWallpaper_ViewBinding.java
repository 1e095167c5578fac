/*
 * Connects PageSetWallpaper's image, title, crop, rotate and spacer views to its fields. It routes
 * the cancel, set and rotate buttons to btnCancelClicked, btnSetClicked and btn_rotateClicked.
 * unbind() nulls the six fields and removes the three listeners. Each lookup is required, so the
 * content view must be set first, and unbind() may run only once.
 */
package com.selvilio.app.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.percentlayout.widget.PercentRelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.selvilio.app.R;

/**
 * Binds the views and click handlers of PageSetWallpaper (ButterKnife's generated form), and clears
 * them again in unbind().
 */
public class PageSetWallpaper_ViewBinding implements Unbinder {
  private PageSetWallpaper target;

  /**
   * Kept only so unbind() can remove each button's listener; the buttons have no fields in the
   * activity.
   */
  private View viewbtn_cancel;

  private View viewbtn_set;

  private View viewbtn_rotate;

  @UiThread
  public PageSetWallpaper_ViewBinding(PageSetWallpaper target) {
    // The decor view is the root, so the lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PageSetWallpaper_ViewBinding(final PageSetWallpaper target, View source) {
    this.target = target;

    View view;
    // A missing id throws, with the quoted field name in the error.
    target.wallpaper_image = Utils.findRequiredViewAsType(source, R.id.wallpaper_image, "field 'wallpaper_image'", ImageView.class);
    target.imgArea = Utils.findRequiredViewAsType(source, R.id.img_wallpaper, "field 'imgArea'", ImageView.class);
    target.titleArea = Utils.findRequiredViewAsType(source, R.id.wallpaper_title, "field 'titleArea'", TextView.class);
    target.cropArea = Utils.findRequiredViewAsType(source, R.id.wallpaper_cropArea, "field 'cropArea'", PercentRelativeLayout.class);
    target.rotateArea = Utils.findRequiredViewAsType(source, R.id.wallpaper_rotateArea, "field 'rotateArea'", FrameLayout.class);
    target.leftArea = Utils.findRequiredViewAsType(source, R.id.leftArea, "field 'leftArea'", View.class);
    // A handler-only binding: the view is found and listened to but not stored on the activity.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'btnCancelClicked'");
    viewbtn_cancel = view;
    // The debouncing listener ignores clicks until the main thread has run once more, so a double
    // tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set, "method 'btnSetClicked'");
    viewbtn_set = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSetClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rotate, "method 'btn_rotateClicked'");
    viewbtn_rotate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_rotateClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PageSetWallpaper target = this.target;
    // target is nulled just below, so a second unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wallpaper_image = null;
    target.imgArea = null;
    target.titleArea = null;
    target.cropArea = null;
    target.rotateArea = null;
    target.leftArea = null;

    // Removing the listeners keeps a late tap from reaching the unbound page.
    viewbtn_cancel.setOnClickListener(null);
    viewbtn_cancel = null;
    viewbtn_set.setOnClickListener(null);
    viewbtn_set = null;
    viewbtn_rotate.setOnClickListener(null);
    viewbtn_rotate = null;
  }
}
