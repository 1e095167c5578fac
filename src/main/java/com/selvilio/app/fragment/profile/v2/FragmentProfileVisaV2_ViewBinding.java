/*
 * Connects FragmentProfileVisaV2's annotated view fields and click methods to its inflated layout,
 * and undoes that on unbind. The constructor finds each required view by id and casts it; for the
 * banner, its close icon and the add button it also keeps the view and sets a debouncing listener
 * that calls the fragment method. unbind nulls the fields and removes those listeners.
 */
package com.selvilio.app.fragment.profile.v2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;

public class FragmentProfileVisaV2_ViewBinding implements Unbinder {
  private FragmentProfileVisaV2 target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View visaBannerView;

  private View visaBannerCloseView;

  private View btnAddView;

  @UiThread
  public FragmentProfileVisaV2_ViewBinding(final FragmentProfileVisaV2 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, when the id is missing or the view
    // has another type.
    target.txtEmptyDesc = Utils.findRequiredViewAsType(source, R.id.frgProfileNew_txtEmptyDesc, "field 'txtEmptyDesc'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.frgProfileNew_recyclerView, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.visa_banner, "field 'visaBanner' and method 'visaBannerClicked'");
    target.visaBanner = Utils.castView(view, R.id.visa_banner, "field 'visaBanner'", RelativeLayout.class);
    visaBannerView = view;
    // DebouncingOnClickListener guards against rapid repeated taps running the handler more than
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.visaBannerClicked();
      }
    });
    target.visaIcon = Utils.findRequiredViewAsType(source, R.id.icon_banner, "field 'visaIcon'", ImageView.class);
    target.visaBannerTitle = Utils.findRequiredViewAsType(source, R.id.visa_banner_title, "field 'visaBannerTitle'", TextView.class);
    target.visaBannerSubtitle = Utils.findRequiredViewAsType(source, R.id.visa_banner_subtitle, "field 'visaBannerSubtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.visa_banner_close, "field 'visaBannerClose' and method 'visaBannerCloseClicked'");
    target.visaBannerClose = Utils.castView(view, R.id.visa_banner_close, "field 'visaBannerClose'", AppCompatImageView.class);
    visaBannerCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.visaBannerCloseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.frgProfileNew_btnAdd, "field 'btnAdd' and method 'btnAddProfileVisaClicked'");
    target.btnAdd = Utils.castView(view, R.id.frgProfileNew_btnAdd, "field 'btnAdd'", Button.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAddProfileVisaClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentProfileVisaV2 target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling fields drops the fragment's references to views of a destroyed layout.
    target.txtEmptyDesc = null;
    target.listView = null;
    target.visaBanner = null;
    target.visaIcon = null;
    target.visaBannerTitle = null;
    target.visaBannerSubtitle = null;
    target.visaBannerClose = null;
    target.btnAdd = null;

    // Removing listeners drops the views' references back to the fragment.
    visaBannerView.setOnClickListener(null);
    visaBannerView = null;
    visaBannerCloseView.setOnClickListener(null);
    visaBannerCloseView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
