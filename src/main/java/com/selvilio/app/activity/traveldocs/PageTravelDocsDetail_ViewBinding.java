/*
 * Binds the travel-document detail screen onto its target: toolbar home and refresh views, arrival
 * and country texts and one message list, plus back and menu click handlers. It builds on the
 * shared home-screen bindings. The constructor runs bind with Finder.VIEW on the root view; the
 * unbinder keeps the two clicked views so their listeners can be removed on unbind, after the
 * target fields are nulled.
 */
package com.selvilio.app.activity.traveldocs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity$$ViewBinder;
import com.selvilio.app.ui.FixedListView;

/**
 * This object is the caller's Unbinder; its unbind forwards to the unbinder bind returned.
 */
public class PageTravelDocsDetail_ViewBinding<T extends com.selvilio.app.activity.traveldocs.PageTravelDocsDetail> extends BaseHomeActivity$$ViewBinder<T> implements Unbinder {
  /**
   * Unbinder of the bind the constructor runs; ButterKnife.bind calls the constructor.
   */
  private final Unbinder binding;

  /**
   * Every id in bind is required, so construction throws if the layout lacks one or a view has an
   * incompatible type.
   */
  public PageTravelDocsDetail_ViewBinding(T target, View source) {
    binding = bind(Finder.VIEW, target, source);
  }

  @Override
  public void unbind() {
    binding.unbind();
  }

  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The base bindings run first; the cast holds because createUnbinder below returns
    // TravelDocsDetailUnbinder.
    TravelDocsDetailUnbinder unbinder = (TravelDocsDetailUnbinder) super.bind(finder, target, source);

    View view;
    // Unlike the overview screen, home and refresh are only stored as fields here and get no click
    // listeners.
    target.toolbarHome = finder.castView(finder.findRequiredView(source, R.id.tbToolbar_btnHome, "field 'toolbarHome'"), R.id.tbToolbar_btnHome, "field 'toolbarHome'");
    target.toolbarRefresh = finder.castView(finder.findRequiredView(source, R.id.tbToolbar_btnRefresh, "field 'toolbarRefresh'"), R.id.tbToolbar_btnRefresh, "field 'toolbarRefresh'");
    target.txtArrival = finder.castView(finder.findRequiredView(source, R.id.actTrvlDocDetail_arrival, "field 'txtArrival'"), R.id.actTrvlDocDetail_arrival, "field 'txtArrival'");
    target.txtCountry = finder.castView(finder.findRequiredView(source, R.id.actTrvlDocDetail_country, "field 'txtCountry'"), R.id.actTrvlDocDetail_country, "field 'txtCountry'");
    target.listMessages = finder.castView(finder.findRequiredView(source, R.id.actTrvlDocDetail_Messages, "field 'listMessages'"), R.id.actTrvlDocDetail_Messages, "field 'listMessages'");
    // Back and menu get a listener but no target field, so the unbinder's copy is the only handle
    // for removing it.
    view = finder.findRequiredView(source, R.id.tbToolbar_btnBack, "method 'backPress'");
    unbinder.backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.backPress();
      }
    });
    view = finder.findRequiredView(source, R.id.tbToolbar_btnMenu, "method 'toolBarMenuPress'");
    unbinder.menuButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.toolBarMenuPress();
      }
    });
    // The returned unbinder carries the back and menu views that unbindViews needs.
    return unbinder;
  }

  @Override protected TravelDocsDetailUnbinder<T> createUnbinder(T target) {
    return new TravelDocsDetailUnbinder<T>(target);
  }

  /**
   * Holds the two views that received listeners in bind, in package-private fields assigned
   * directly there.
   */
  protected static class TravelDocsDetailUnbinder<T extends com.selvilio.app.activity.traveldocs.PageTravelDocsDetail> extends BaseHomeActivity$$ViewBinder.BaseHomeUnbinder<T> {
    View backButton;

    View menuButton;

    protected TravelDocsDetailUnbinder(final T target) {
      super(target);
    }

    /**
     * The base clearing runs first; then the five target fields are nulled and both listeners are
     * removed.
     */
    @Override protected void unbindViews(T target) {
      super.unbindViews(target);
      target.toolbarHome = null;
      target.toolbarRefresh = null;
      target.txtArrival = null;
      target.txtCountry = null;
      target.listMessages = null;
      backButton.setOnClickListener(null);
      menuButton.setOnClickListener(null);
    }
  }
}
